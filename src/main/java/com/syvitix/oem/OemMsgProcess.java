/*
 * OemApp registers this listener for the platform's message hooks. The constructor keeps the
 * context and its application object as an OemApp, and every handler returns null or 0 without
 * other effect.
 */
package com.syvitix.oem;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxOnMsgProcessImp;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.tdxWebView;

/*
	类名：OemMsgProcess 
	功能：处理专属交易插件功能
 */

public class OemMsgProcess implements tdxOnMsgProcessImp.OnTdxMsgHandleListener{
	public OemMsgProcess(Context context) {
		mContext = context;
		// The cast assumes the application object is an OemApp; any other application class throws
		// ClassCastException here.
		myOemApp = (OemApp)context.getApplicationContext();
		
	}
	private Context mContext;
	private OemApp myOemApp = null;
	
	public UIViewBase onPreCreateView(Context aContextint,int nViewType, Bundle data) {
		return null;
	}

	public int OnJywebViewNotify(int nMsgID, tdxParam myParam, int nCtrlPtr,UIJyWebview jyWebView){
		return 0;
	}
	
	public int onActivityMsgHandle(Message msg){
		int what = msg.what;
		return 0;
	}

	@Override
	public int OnAndroid_SendData(String ID, String szJsCallBackType,
								  String szJsCallBackFuntion, int nCallBackID,
								  String msg, String szType,tdxWebView aTdxWebView) {
		return 0;
	}




	@Override
	public int OnRootViewNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		return 0;
	}
}
