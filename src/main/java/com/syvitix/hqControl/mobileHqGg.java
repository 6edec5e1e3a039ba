/*
 * Declares only the control type and native class name; baseContrlView supplies the rest.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

// 个股行情头控件, 全部由c++绘制
public class mobileHqGg extends baseContrlView
{
	public mobileHqGg(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_HQGG;
		mszNativeCtrlClass = "CUMobileHqGg";
	}
}
