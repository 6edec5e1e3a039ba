package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Control.tdxWebView;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * Each instance of this menu keeps its own trade page web view; a repeated InitView re-binds it
 * and then loads the page again.
 */
public class UIJyWebMenu extends UIViewBase 
{
	
	private static final int UIJYWEBMENU_WEBVIEW = 1;
	private tdxWebView mWebView = null;
	
	private final static String PTJYWEBHTML = "trade.html";
	private final static String XYJYWEBHTML = "trade_xy.html";
	
	public UIJyWebMenu(Context context)
	{
		super(context);
		
		mPhoneTobBarTxt 		= "交        易";
		mPhoneTopbarType		= UIPhoneTopBar.UIPHONETOPBAR_JYCDTYPE;
		
		mNativeClass = "CUIJyWebView";
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		
		// The web view is built once per instance. Later calls re-point it at this view and its
		// nNativeViewPtr so events reach the current counterpart.
		if(mWebView == null)
		{
			mWebView = new tdxWebView(handler,context,this,nNativeViewPtr,UIJYWEBMENU_WEBVIEW);
		}else
			mWebView.ReSetViewInfo(this, nNativeViewPtr);

		// A positive state 5 loads jyhtml/sdtxy/cx.html. Zero or below loads jyhtml/sdt/cx.html.
		if(myApp.GetRootView().GetXtState(5) > 0)
		{
			/**信用交易**/
			String szXwUrl = "file:///" + TdxAndroidActivity.GetUserPath() +"jyhtml/sdtxy/cx.html";
			mWebView.loadUrl(szXwUrl);
		}
		else
		{
			/**普通交易**/
			String szXwUrl = "file:///" + TdxAndroidActivity.GetUserPath() +"jyhtml/sdt/cx.html";
			mWebView.loadUrl(szXwUrl);

		}
		
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		
		mLayout = new RelativeLayout(context);
		
		SetShowView(mLayout);
		
		mLayout.addView(mWebView.GetShowView(), LP);
		
		return mLayout;
	}

	
	
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		
		mWebView.WebViewActivity();
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		
		// The web view must leave this layout. Android lets a view have only one parent, so
		// the next InitView's addView would throw otherwise.
		mLayout.removeAllViews();

	}
		
	private RelativeLayout mLayout = null;
}
