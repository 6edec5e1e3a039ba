/*
 * Declares a native-backed control of type 16389 bound to native class CUMobileHqZx, with no added
 * behaviour.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

// 资讯控件
public class mobileHqzx extends baseContrlView{
	
	public mobileHqzx(Context context) {
		super(context);
		mType = 16389;
		mszNativeCtrlClass = "CUMobileHqZx";
	}
	
}
