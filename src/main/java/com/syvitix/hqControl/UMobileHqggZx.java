/*
 * Thin Java wrapper over a natively drawn control: the constructor names the native class, and
 * SetTypeId forwards a category number to it as a message.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

// 个股资讯列表控件, 由c++绘制; 宿主直接加入本控件并改它的高度
public class UMobileHqggZx extends baseContrlView
{
	private static final int JAMSG_SETTYPEID = 0x00000001;

	public UMobileHqggZx(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_HQGGZX;
		mszNativeCtrlClass = "CUMobileHqggZx";
	}

	// 资讯类别
	public void SetTypeId(int nTypeId)
	{
		tdxParam lpMsgParam = new tdxParam();
		// The category travels as decimal text in slot 0, e.g. 7 becomes "7".
		lpMsgParam.setTdxParam(0, 0, "" + nTypeId);
		OnCtrlNotify(JAMSG_SETTYPEID, lpMsgParam);
	}
}
