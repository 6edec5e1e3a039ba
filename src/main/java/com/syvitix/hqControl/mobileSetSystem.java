/*
 * Declares a native-backed control of type 16480 bound to native class UMobileSetSystem, with no
 * added behaviour.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

public class mobileSetSystem extends baseContrlView{

	public mobileSetSystem(Context context) {
		super(context);
		mType = 16480;
		mszNativeCtrlClass = "UMobileSetSystem";
	}

}
