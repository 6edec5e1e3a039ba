/*
 * Shows a full-screen list of branch offices (营业部) and reports the one the user taps. InitView
 * builds the list and asks the native side for branches with JAMSG_GETYYBXX, passing the host type
 * and qsid stored by setBundleData. The native side answers with JAMSG_SETYYBXX messages, and
 * onNotify adds each one's id and name at the same index. A tap sends the id at the tapped index
 * back as JAMSG_RECORDYYB and then posts message 1342177300 to the handler.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;

import java.util.ArrayList;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyXzyybView extends UIViewBase{
	public static final String KEY_HOSTTYPE = "hosttype";
	private int mHostType = 0;
	public static final String KEY_QSID = "qsid";
	private int mQsid = 0;	
	private ListView mListView;
	//项列表
	private tdxListAdapter mTdxListAdapter;
	//营业部id
	private ArrayList<Integer> mListYybid;
	//返回功能号定义
	//获取营业部信息
	private final static int JAMSG_GETYYBXX = 1;
	private final static int JAMSG_SETYYBXX = 2;
	private final static int JAMSG_RECORDYYB = 3;
	public UIJyXzyybView(Context context) {
		super(context);
		mNativeClass = "CUIJyXzyybView";
		mPhoneTobBarTxt = "选择营业部";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_SETTYPE;
		mListYybid = new ArrayList<Integer>();
	}

	@Override
	public View InitView(Handler handler, Context context){
		//初始化UI
		super.InitView(handler, context);		
		//记录句柄
		mHandler = handler;
		// 布局						
		RelativeLayout layout = new RelativeLayout(context);		
				
		layout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		
		SetShowView(layout);
		
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(-1, -1);
		
				
		mTdxListAdapter = new tdxListAdapter(context);
		mTdxListAdapter.SetTdxListViewListener(new tdxListAdapter.OnTdxListViewListener() {		
			
			@Override
			public void OnListViewClick(int position) {
				//记录选择的营业部号
				tdxParam param = new tdxParam();
				// position indexes mListYybid. It matches the adapter's names only because
				// onNotify always adds to both lists together.
				param.setTdxParam(0, 0, ""+mListYybid.get(position));
				OnViewNotify(JAMSG_RECORDYYB, param);	
				//发送返回消息
				mHandler.sendEmptyMessage(1342177300);
				mHandler.sendEmptyMessage(1342177300);
			}
		});
		mListView = new ListView(context);
		mListView.setAdapter(mTdxListAdapter);
		mListView.setLayoutParams(LP_View);
		mListView.setFadingEdgeLength(0);
		layout.addView(mListView);
		//获取营业部的列表
		tdxParam param = new tdxParam();
		// Slot 0 carries the host type and slot 1 the qsid, both as decimal strings.
		param.setTdxParam(0, 0, mHostType+"");
		param.setTdxParam(1, 0, mQsid+"");
		OnViewNotify(JAMSG_GETYYBXX, param);		
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		switch (nMsgID) {
		case JAMSG_SETYYBXX:{//获取返回信息	
			// Param 0 must be a decimal integer string, or Integer.parseInt throws
			// NumberFormatException.
			int nYybid = Integer.parseInt(param.getParamByNo(0));
			String szYybmc = param.getParamByNo(1);			
			mListYybid.add(nYybid);//保存营业部id
			mTdxListAdapter.mListStr.add(szYybmc);//添加营业部名
		}
		default:
			break;
		}

		// Every message, handled or not, is still passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void setBundleData(Bundle bData) {
		super.setBundleData(bData);
		// Bundle.getInt gives 0 for a missing key. Only InitView's request reads these values, so
		// they must be set before InitView runs.
		if(bData != null){
			//获取主机类型
			mHostType = bData.getInt(KEY_HOSTTYPE);
			//获取券商
			mQsid = bData.getInt(KEY_QSID);
		}
	}
	

}
