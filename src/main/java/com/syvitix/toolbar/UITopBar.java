/*
 * Base class for top bars. It holds the handler and the RelativeLayout that subclasses build in
 * InitView, and offers empty hooks that subclasses may override. The only behaviour it adds is
 * posting Messages to the handler, so the handler must be non-null before SetCancelTopbar or
 * SetVisiable is called.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;

public class UITopBar extends UIViewBase {

	public static final String KEY_TOPBAR_TITLEBTNCONT="titlebtn";//取标题按钮通知关联控件信息
	protected RelativeLayout mlayout = null;
	protected Handler mHandler = null;
	/**
	 * GetBarClassName returns this value, and none of the bars here assign it.
	 */
	protected String mClassName = "com.syvitix.toolbar.UITopBar";
	public UITopBar(Context context, Handler aHandler) {
		super(context);
		mHandler = aHandler;
	}

	public String GetBarClassName()
	{
		return mClassName;
	}
	/**
	 * 修改工具栏显示
	 * @param nViewType  View类型
	 * @param nLayoutStype 横版竖板	  
	 */
	public void SetToolbarType(int nViewType,int nLayoutStype)
	{
		
	}

	/**
	 * 设置工具栏的文本信息
	 * @param str  设置文本
	 */
	public void SetToolBarText(String str)
	{

	}

	/**
	 * 取消通知对应布局改变横版操作
	 */
	public void SetCancelTopbar()
	{
		// This only posts a fresh Message, and the handler decides what the code means.
		Message msg = new Message();
		msg.what = 1342181506;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * 设置是否显示
	 * @param nFlag 0不显示 ;1显示
	 */
	public void SetVisiable(int nFlag)
	{
		// Before InitView builds mlayout, the call is silently ignored.
		if(mlayout != null)
		{
			// Any nonzero flag is treated as show.
			if(nFlag == 0)
			{
				// A message is posted only when the requested state differs from the current one,
				// so repeated calls send nothing. isShown also reports false when an ancestor is
				// hidden.
				if(mlayout.isShown() == true)
				{
					Message msg = new Message();
					msg.what = 1342181500;
					msg.arg1 = 0;
					mHandler.sendMessage(msg);
				}
			}
			else
			{
				if(mlayout.isShown() == false)
				{
					Message msg = new Message();
					msg.what = 1342181500;
					msg.arg1 = 1;
					mHandler.sendMessage(msg);
				}
			}
		}
	}
	
	/*
	 * 设置竖版工具栏按钮显示类型
	 * @param nType 显示类型
	 * */
	public void SetTopBarType(int nType)
	{
		
	}
	
	/**
     * 设置竖版股票选择按钮样式 文本形式
     * @param szText 文本
     */
	public void SetTitleBtnInfo(String szText,int nAction)
	{
		
	}
	
	/**
     * 设置竖版股票列表表头显示 文本形式
     * @param tdxgridheaderTxt 表头
     * @param nNativeViewPtr View类型
     */
	public void SetGridheaderType(int tdxgridheaderTxt,int nNativeViewPtr)
	{
		
	}
	
	public void SetTopBarPortrait()
	{
	}
}
