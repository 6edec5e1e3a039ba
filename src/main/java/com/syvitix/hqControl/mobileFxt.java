/*
 * Wraps a natively drawn chart control and exposes two commands that reach it through OnCtrlNotify
 * with their own message IDs.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

// 分析图(K线)控件, 由c++绘制
public class mobileFxt extends baseContrlView
{
	private static final int JAMSG_RESETSTK = 0x00001003, JAMSG_RESETSTKZQ = 0x00001004;

	public mobileFxt(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_FXT;
		mszNativeCtrlClass = "CUMobileFxt";
	}

	//当前证券重置命令
	public void ResetCurStk()
	{
		// The command carries no data, so the param is null.
		OnCtrlNotify(JAMSG_RESETSTK, null);
	}

	// 重置当前证券并切换周期, 4日线 5周线 6月线
	public void ResetCurStkZq(int nZq)
	{
		tdxParam lpMsgParam = new tdxParam();
		// The period goes as text in slot 0, e.g. 5 is sent as "5".
		lpMsgParam.setTdxParam(0, 0, "" + nZq);
		OnCtrlNotify(JAMSG_RESETSTKZQ, lpMsgParam);
	}
}
