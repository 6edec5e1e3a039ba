package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Control.tdxWebView;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * Web page view (0x20F00000). UISysSetView opens it for the company site, whose address is the
 * root's string 4100; the engine steers the page through OpWebView.
 */
public class UISyWebView extends UIViewBase {
	private static final int		WEBOP_BACK					= 1;	// 后退
	private static final int		WEBOP_REFRESH				= 2;	// 刷新

	private tdxWebView				mTdxWebView					= null;

	public UISyWebView(Context context) {
		super(context);

		this.mNativeClass = "CUISyWebView";
		this.mPhoneTobBarTxt = "公司网站";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_WEBVIEW;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;

		LinearLayout RootView = new LinearLayout(context);
		SetShowView(RootView);

		mTdxWebView = new tdxWebView(mHandler, context, this, nNativeViewPtr, 0);
		// 公司网站地址, as UISysSetView shows it
		String szUrl = myApp.GetRootView().GetViewStringInfo(4100);
		if (szUrl != null && szUrl.length() > 0) {
			if (!szUrl.contains("://")) {
				szUrl = "http://" + szUrl;
			}
			mTdxWebView.loadUrl(szUrl);
		}
		RootView.addView(mTdxWebView.GetShowView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		return RootView;
	}

	// 网页操作 (handler 1342177325, arg1)
	public void OpWebView(int nOp) {
		switch (nOp) {
		case WEBOP_BACK:
			mTdxWebView.GoBack();
			break;
		case WEBOP_REFRESH:
			mTdxWebView.Refresh();
			break;
		default:
			break;
		}
	}
}
