/*
 * Extends the platform application: after the base OemInit it registers an OemMsgProcess listener
 * and binds two custom view ids to their classes.
 */
package com.syvitix.oem;

import android.content.Context;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewManage;

public class OemApp extends TdxApp {
	@Override
	public void OemInit(Context context) {
		super.OemInit(context);
		AddMsgProcessListener(new OemMsgProcess(this));
		RegisterView();
	}
	/**
	 * Each id maps to a fully qualified class name string, so moving or renaming either view class
	 * means updating the string here too.
	 */
	private void RegisterView() {
		//登录界面
		UIViewManage.RegisterClass(UIOemViewDef.OEMVIEW_JYLOGIN,"com.syvitix.oem.OemJyLogin");
		//第一个交易界面
		UIViewManage.RegisterClass(UIOemViewDef.OEMVIEW_FIRSTJYVIEW,"com.syvitix.oem.OemDemoJyView");
	}
	//OEM自定义的类id
	public static class UIOemViewDef{
		//第一个交易界面(模拟一个交易视图)
		public static final int OEMVIEW_FIRSTJYVIEW = 0x51200000;
		//登录页面
		public static final int OEMVIEW_JYLOGIN	 = 0x50010000;
	}
}
