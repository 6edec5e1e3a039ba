/*
 * Declares only the control type and native class name; baseContrlView supplies the rest.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

// 分时图控件, 全部由c++绘制
public class mobileFst extends baseContrlView
{
	public mobileFst(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_FST;
		mszNativeCtrlClass = "CUMobileFst";
	}
}
