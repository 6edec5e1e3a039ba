/*
 * A WebView that loads a local news page from the user path with JavaScript on and caching off. It
 * then fills the page's title, date and body by loading javascript: URLs that call setTitle,
 * setDate and setContent.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvitix.Android.TdxAndroidActivity;

public class tdxZxWebView extends WebView {
	
	private Context mContext = null;
	
	public tdxZxWebView(Context context){
		super(context);
		mContext = context;
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true); // 支持js
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		setHorizontalScrollBarEnabled(false);//水平不显示
		String url = "file:///" + TdxAndroidActivity.GetUserPath() + "mainhtml/zxinfo/zxcont.html";
		loadUrl(url);
	}

	//转义为js单引号字符串内容
	private static String EscapeJsString(String szText){
		// Backslashes are doubled first, so the backslashes added later for quotes and line breaks
		// are not doubled again; the result can sit inside a single-quoted JavaScript literal.
		return szText.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
	}
	
	/*
	 * 设置资讯标题
	 * szTitle : 资讯标题  
	 */
	public void SetZxTitle(String szTitle){
		if(null != szTitle){
			// CRLF pairs become <br /> before escaping, so only a lone \r or \n is escaped, e.g.
			// a\r\nb becomes a<br />b.
			String szNewCont = szTitle.replaceAll("\r\n", "<br />");
			String szJsFunc = "javascript:setTitle('"+EscapeJsString(szNewCont)+"')";
			loadUrl(szJsFunc);
		}
	}
	
	/*
	 * 设置移动资讯子标题
	 * szSubTitle ：资讯更新日期
	 */
	public void SetZxSubTitle(String szSubTitle) {
		// Null input is ignored; the date text is escaped but gets no line-break conversion.
		if (null != szSubTitle) {
			String szJsFunc = "javascript:setDate('" + EscapeJsString(szSubTitle) + "')";
			loadUrl(szJsFunc);
		}
	}

	/*
	 * 设置资讯详细显示内容
	 * szCont:资讯显内容
	 */
	public void SetZxCont(String szCont){
		if(null != szCont){
			// The same CRLF-to-<br /> conversion as the title, done before escaping.
			String szNewCont = szCont.replace("\r\n","<br />");
			String szJsFunc = "javascript:setContent('"+EscapeJsString(szNewCont)+"')";
			loadUrl(szJsFunc);
		}
	}
}
