/*
 * SetStkInfo sends id 1 with the market code as type 0 in slot 0 and the security code as type 3
 * in slot 1. CleanStkInfo sends id 2.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

// 交易界面的五档盘口控件, 由c++绘制; 当前证券转给对应的c++控件
public class CTRLXxpk extends baseContrlView
{
	private static final int JAMSG_SETSTKINFO = 0x00000001, JAMSG_CLEANSTKINFO = 0x00000002;

	public CTRLXxpk(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_CTRLXXPK;
		mszNativeCtrlClass = "CCTRLXxpk";
	}

	// 市场代码和证券代码
	public void SetStkInfo(int nSetCode, String szCode)
	{
		tdxParam lpMsgParam = new tdxParam();
		lpMsgParam.setTdxParam(0, 0, "" + nSetCode);
		lpMsgParam.setTdxParam(1, 3, szCode);
		OnCtrlNotify(JAMSG_SETSTKINFO, lpMsgParam);
	}

	public void CleanStkInfo()
	{
		// This request has no parameters, so null is passed instead of an empty tdxParam.
		OnCtrlNotify(JAMSG_CLEANSTKINFO, null);
	}
}
