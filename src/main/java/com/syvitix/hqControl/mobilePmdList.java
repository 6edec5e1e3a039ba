/*
 * Declares a native-backed control of type 16394 bound to native class CUMobilePmd, with no added
 * behaviour.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

public class mobilePmdList extends baseContrlView{
	public mobilePmdList(Context context){
		super(context);
		mType = 16394;
		mszNativeCtrlClass = "CUMobilePmd";
	}
}
