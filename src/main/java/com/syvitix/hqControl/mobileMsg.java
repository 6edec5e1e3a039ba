/*
 * Declares a native-backed control of type 16560 bound to native class CUMobileMsg, with no added
 * behaviour.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

public class mobileMsg extends baseContrlView{
	public mobileMsg(Context context) {
		super(context);
		mType = 16560;
		mszNativeCtrlClass = "CUMobileMsg";
	}

}
