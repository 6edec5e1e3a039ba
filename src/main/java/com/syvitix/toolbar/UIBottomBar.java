package com.syvitix.toolbar;

import android.content.Context;
import android.view.View;

import com.syvitix.Android.UIViewBase;
import com.syvitix.jyView.JyFuncManage;

/**
 * Base bottom bar. The setters here do nothing and are left for subclasses to override.
 */
public class UIBottomBar extends UIViewBase
{
	protected String mClassName = "com.syvitix.toolbar.UIBottomBar";
	protected JyFuncManage mJyManage = null;

	public UIBottomBar(Context context)
	{
		super(context);
		mJyManage = new JyFuncManage(context);
	}

	protected void OnClickImageBtn(View vView)
	{
	}

	/**
	 * 按界面类型设置焦点按钮
	 * @param nViewType 界面类型
	 */
	public void SetFoucsBtn(int nViewType)
	{
	}

	/**
	 * 模拟点击按钮
	 * @param nKey 按钮号
	 */
	public void SoftClickBtn(int nKey)
	{
	}

	public void UnSetBtnFoucs()
	{
	}

	public void SetLastFoucsBtnSel()
	{
	}

	/**
	 * 设置指数信息
	 * @param szZsInfo 指数信息
	 * @param nNum 个数
	 */
	public void SetZsInfo(String szZsInfo, int nNum)
	{
	}
}
