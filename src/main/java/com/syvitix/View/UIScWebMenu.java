package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIScWebMenu extends UIViewBase {
	private static final int UISCWEBMENU_WEBVIEW = 0x00000001;
	
	/**
	 * Per instance, so the web view is loaded once per menu and uses that menu's context and handler.
	 */
	private tdxWebView						mWebView 				= null;		//市场web
	private static int						mHqscScrollViewPtr 		= 0;		// 模块和个股的容器ptr
	private RelativeLayout 					mLayout				 	= null;
	
	public UIScWebMenu(Context context) {
		super(context);
		
		this.mNativeClass = "";
		this.mPhoneTobBarTxt = "市    场";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_ZGNTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		
		// Only the first InitView of an instance creates and loads the page; later calls add the existing web
		// view to a new layout.
		if(mWebView == null){
			mWebView = new tdxWebView(handler, context, this, 0, UISCWEBMENU_WEBVIEW);
			String szXwUrl = "file:///" + TdxAndroidActivity.GetUserPath()+ "mainhtml/market.html";
			mWebView.loadUrl(szXwUrl);
		}
		
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);
		mLayout.addView(mWebView.GetShowView(), LP);
		mLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_defualt"));
		
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case 1342177400: {
			Bundle		data = new Bundle();
			data.putInt("hqscnativeptr", mHqscScrollViewPtr);
			
			Message		mes = new Message();
			mes.what	= 1342177281;
			mes.arg1 	= 789708800;
			mes.arg2	= 2;
			mes.setData(data);
			
			mHandler.sendMessage(mes);

			break;
		}
			
		default:
			break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	

	@Override
	public void setBundleData(Bundle bData) {
		super.setBundleData(bData);
		
		if (bData != null)
		{
			// The value is kept in a static field, so the last bundle set overwrites it for every
			// instance. It becomes 0 when the key is absent.
			mHqscScrollViewPtr = bData.getInt("hqscnativeptr");
		}
	}

	
	@Override
	public void ExitView() {
		super.ExitView();
		// Detaching the web view here matters: Android lets a view have only one parent, so
		// the next InitView could not add it otherwise.
		mLayout.removeAllViews();
	}
}
