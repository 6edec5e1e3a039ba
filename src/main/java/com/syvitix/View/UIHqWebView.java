/*
 * Shows a local HTML page in a tdxWebView and returns script answers to it. setBundleData only
 * keeps the Bundle; InitView reads name, webpage and action from it, reports the action to the
 * native side, and loads the page from the mainhtml folder under the user path. JsTpAns builds a
 * javascript: URL that calls the page's callback with the answer's id, name, result and content.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIHqWebView extends UIViewBase implements tdxWebView.tdxWebViewListener {
	
	private static final int JAMSG_SETGNINFO = 1; // 设置功能基本信息
		
	private tdxWebView mTdxWebView = null;
	/**
	 * Stored by setBundleData; a null argument leaves it unchanged.
	 */
	private Bundle mData = null;
	
	private static final int UIHQVIEW_WEBID = 4097;
	
	public UIHqWebView(Context context) {
		super(context);
		mNativeClass = "CUIHqWebView";
		mPhoneTobBarTxt = ""; 
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_WEBINHQTYPE;
	}

	@Override
	public View InitView(Handler ahandler,Context context) 
	{
		super.InitView(ahandler,context);
		mHandler = ahandler;	

		// web控件
		mTdxWebView = new tdxWebView(mHandler, context, this, nNativeViewPtr, 0);			
		
		LinearLayout aLinearLayout = new LinearLayout(context);
		
		SetShowView(aLinearLayout);
		
		String szWebPage = "";
		if(mData!=null)
		{	
			// 设置顶部工具条文字
			mPhoneTobBarTxt = mData.getString("name");
			
			szWebPage = mData.getString("webpage");
			String szId = mData.getString("action");
			tdxParam aParam = new tdxParam();
			// The action is reported only when it is non-empty, paired with the fixed text 999.
			if (szId != null && szId.length() > 0)
			{
				aParam.setTdxParam(0, 3, szId);
				aParam.setTdxParam(1, 3, "999");
				OnViewNotify(JAMSG_SETGNINFO, aParam);
			}
		}
		
		mTdxWebView.setId(UIHQVIEW_WEBID);
		mTdxWebView.SetTdxWebViewListener(this);
		
		String szXwUrl="file:///"+TdxAndroidActivity.GetUserPath() + 
				"mainhtml/"+szWebPage;
		
		mTdxWebView.loadUrl(szXwUrl);
		
		LinearLayout.LayoutParams LP_WEB = 
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		aLinearLayout.addView(mTdxWebView.GetShowView(), LP_WEB);
		return aLinearLayout;
	}
	
	@Override
	public void setBundleData(Bundle aData)
	{
		if (aData!=null)
		{
			mData = aData;
		}
	}	
	
	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nCtrlPtr) 
	{
		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}


	public void SetHqStkInfo(int aNativePtr, int nNo)
	{
		
	}

	@Override
	public int JsTpAns(int tdxWebId, String id, int nResult, String szName,
			String SzCont, String szCallback) {
		// With no callback name or no content, nothing is sent; every path returns 0.
		if( szCallback == null || szCallback.length() == 0 ||
				SzCont == null )
			return 0;
		
		// CRLF pairs in the content become <br /> before escaping, so lone CR or LF come out as \r
		// or \n; e.g. callback f, id "a", name "b", result 1 and content x, CRLF, y give
		// javascript:f('a','b',1,'x<br />y').
		String szJsFunc = "javascript:" + szCallback + "('" + JsEscape(id) + "','" + JsEscape(szName) + "'," + nResult + ",'"+
				JsEscape(SzCont.replace("\r\n", "<br />")) + "')";	
		mTdxWebView.loadUrl(szJsFunc);		
	
		return 0;
	}
	
	// 转义单引号字符串中的特殊字符，防止内容破坏脚本
	private static String JsEscape(String szText)
	{
		if( szText == null )
			return null;
		return szText.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\r", "\\r").replace("\n", "\\n");
	}
	
	@Override
	public void tdxActivity(){
		super.tdxActivity();
	}
	
	@Override
	public void ExitView() {
		super.ExitView();
	}	
	
	@Override
	public void beginLoadUrl(int nWebId) {
		
	}
	
	@Override
	public void LoadFinished(int nWebId) {
		
	}
	
	@Override
	public void onProgressChanged(int nWebId,int newProgress) {
	}
	
	
}
