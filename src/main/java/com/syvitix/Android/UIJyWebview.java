/*
 * Hosts a tdxWebView inside a native view and connects the two in both directions: native
 * notifications arriving in onNotify open dialogs, choice popups and file or message requests, and
 * results go back to the page by loading "javascript:" URLs that call named page functions.
 * InitView builds the layout once. If the index URL contains "cd.html" it adds a bottom bar with
 * three buttons; otherwise it adds a single floating refresh button. The index URL must be set
 * through SetUrl or setBundleData before InitView, and it is loaded either there or, when
 * SetLoadUrlLaterFlag(true) was called, on the first tdxActivity. Pending dialog button callbacks
 * wait in mDlgIdMap, keyed by dialog ID, until a button is pressed.
 */
package com.syvitix.Android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidNew.R;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyWebview extends UIViewBase implements tdxWebView.tdxWebViewListener {

	private static final int UIJYWEBVIEW_TDXWEBVIEW = 1;

	/**
	 * Keys and values in this block name JSON fields and parameters read from page requests;
	 * KEY_MBID through KEY_MBCB2 are the fields the message-box case of onNotify reads.
	 */
	public static final String KEY_TITLECLICK = "CLICKABLE";
	public static final String KEY_UPANCHOR = "UPANCHOR";
	public static final String KEY_TITLECALLBACK = "ONCLICK";
	public static final String KEY_TITLE = "TITLE";
	public static final String KEY_ACTION = "action";
	public static final String KEY_INDEXURL = "indexurl";
	public final static int MSG_TXMSM = 1;
	public final static int MSG_TXPHOTO = 2;
	public final static int MSG_STAT = 3;
	public final static int MSG_SENDFILE = 4;
	public final static int MSG_GETIMGCONFIG = 5;
	public final static int MSG_GETMESSAGECONFIG = 6;
	public final static int MSG_REGESITSUC = 7;

	public static final String KEY_CHOICECALLBACK = "ONCALLBACK";
	public static final String KEY_CHOICEITEM = "ITEM";

	public static final String KEY_ACTIONPARAM = "actionparam";
	public static final String KEY_MBID = "ID";
	public static final String KEY_MBTILE = "TITLE";
	public static final String KEY_MBCONT = "CONT";
	public static final String KEY_MBBTNTXT = "BTNTXT";
	public static final String KEY_MBCB1 = "CALLBACK1";
	public static final String KEY_MBCB2 = "CALLBACK2";
	public static final String FUNCNAME = "name";
	public static final String CALLBACK = "callback";
	public static final String ID = "id";
	public static final String FUNCID = "funcid";
	public static final String FUNCDATA = "data";
	public static final String KEY_BACKBTNFLAG = "BACKBTN";
	public static final String NDKPTR = "ndkPtr";
	
	public static final String SHOW_TITLE_BAR = "SHOW_TITLE_BAR";
	public static final String TITLE_BAR_TITLE = "TITLE_BAR_TITLE";
	public static final String TITLE_BAR_TYPE = "TITLE_BAR_TYPE";
	public static final String TITLE_BAR_EVENT = "TITLE_BAR_EVENT";
	public static final String TITLE_BAR_UPPAGE = "TITLE_BAR_UPPAGE";
	public static final String TITLE_BAR_LIST_ITEM_EVENT = "TITLE_BAR_LIST_ITEM_EVENT";

	public static final String SHOW_LEFT_BAR = "SHOW_LEFT_BAR";
	public static final String LEFT_BAR_TITLE = "LEFT_BAR_TITLE";
	public static final String LEFT_BAR_TYPE = "LEFT_BAR_TYPE";
	public static final String LEFT_BAR_EVENT = "LEFT_BAR_EVENT";

	public static final String SHOW_RIGHT_BAR = "SHOW_RIGHT_BAR";
	public static final String RIGHT_BAR_TITLE = "RIGHT_BAR_TITLE";
	public static final String RIGHT_BAR_TYPE = "RIGHT_BAR_TYPE";
	public static final String RIGHT_BAR_EVENT = "RIGHT_BAR_EVENT";

	public static boolean flag = false;

	/**
	 * Receives action and parameter strings from the page when onNotify gets the web-button
	 * message; stays null until SetClickWebBtnListener is called, and that message is then
	 * ignored.
	 */
	private ClickWebBtnListener mWebBtnListener = null;
	/**
	 * Spinner shown while a page loads; created in InitView, so onProgressChanged relies on
	 * InitView having run first.
	 */
	private ProgressDialog dialog = null;
	protected tdxWebView mTdxWebView = null;
	protected LinearLayout mlayout = null;
	protected String mCurCatalog = "";
	/**
	 * When true, ExitView skips the base class teardown so the same object can be shown again.
	 */
	private boolean mbStaticObject = false;
	private String mszIndexUrl = "";
	/**
	 * Set when InitView is called again after the layout already exists.
	 */
	private boolean mbNeedReload = false;
	private String mszTitleCallBack = "";
	private String mszUpAnchor = "";
	private String mszChoiceCallBack = "";
	private String mszRightBtnCallBack = "";
	/**
	 * Maps a dialog ID sent by the page to the JavaScript callbacks of its two buttons; an entry
	 * is removed as soon as either button press is handled.
	 */
	private Map<Integer, Object> mDlgIdMap = new HashMap<Integer, Object>();
	private AlertDialog mWebDialog = null;
	private boolean bActivity = false;
	private String mRiskContent = "";
	private String Title = "";
	/**
	 * Together with mbHasLoadUrl, defers the first load of mszIndexUrl from InitView to
	 * tdxActivity and turns later activations into page refreshes.
	 */
	private boolean mbLoadUrlLater = false;

	private boolean mbHasLoadUrl = false;
	public UIJyWebview(Context context) {
		super(context);
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_WEBVIEW;
		mbStaticObject = false;
		mNativeClass = "CUIJyWebView";
	}

	/**
	 * bStatic marks an instance that is meant to outlive ExitView; see mbStaticObject.
	 */
	public UIJyWebview(Context context, boolean bStatic) {
		super(context);
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_WEBVIEW;
		mbStaticObject = bStatic;
		mNativeClass = "CUIJyWebView";
	}


	/**
	 * Must be called before InitView to have any effect, because InitView reads the flag when it
	 * decides whether to hand the index URL to the web view.
	 */
	public void SetLoadUrlLaterFlag(boolean bFlag) {
		mbLoadUrlLater = bFlag;
	}
	@SuppressLint("NewApi")
	@Override
	public View InitView(Handler ahandler, Context context) {
		// The layout is built only on the first call; every later call returns the same mlayout
		// and only raises the reload flag.
		if (mlayout == null) {
			super.InitView(ahandler, context);
			dialog = new ProgressDialog(context);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        dialog.setMessage("请稍后...");  
	        dialog.setIndeterminate(false);
	        dialog.setCancelable(true);

			
			mTdxWebView = new tdxWebView(ahandler, context, UIJyWebview.this,
					nNativeViewPtr, UIJYWEBVIEW_TDXWEBVIEW);
			mTdxWebView.SetTdxWebViewListener(this);
			mHandler = ahandler;
			mlayout = new LinearLayout(context);

			mlayout.setBackgroundColor(myApp
					.GetXtColorSet("HQ_BACKCOLOR"));
			mlayout.setOrientation(LinearLayout.VERTICAL);
			SetShowView(mlayout);
			LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			LP_FF.setMargins(0, 0, 0, 0);
			// The "cd.html" page gets a RelativeLayout: the web area fills the space above a
			// bottom bar of height GetVRate()*110, e.g. 165 px at a rate of 1.5.
			if(mszIndexUrl.contains("cd.html")){
				RelativeLayout aRelativeLayout = new RelativeLayout(context);
				RelativeLayout aRelativeWebView = new RelativeLayout(context);
				// Explicit IDs are needed because the ABOVE and LEFT_OF rules below refer to
				// sibling views by ID.
				aRelativeWebView.setId(1001);
				RelativeLayout aRelativeBottomBtn = new RelativeLayout(context);
				aRelativeBottomBtn.setId(1002);
				RelativeLayout.LayoutParams LP_BottomBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(myApp.GetVRate()*110));
				RelativeLayout.LayoutParams LP_WebView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				LP_WebView.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.LayoutParams.FILL_PARENT);
				LP_WebView.addRule(RelativeLayout.ABOVE, aRelativeBottomBtn.getId());
				LP_BottomBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.FILL_PARENT);
				aRelativeLayout.addView(aRelativeWebView, LP_WebView);
				aRelativeLayout.addView(aRelativeBottomBtn, LP_BottomBtn);
				aRelativeWebView.addView(mTdxWebView.GetShowView(), LP_FF);
				tdxButton aFreshBtn = new tdxButton(context);
				aFreshBtn.SetResName("btn_jywebrefresh","btn_jywebrefresh");
				aFreshBtn.setId(1003);
				if(myApp.GetSdkVersion() >= 11)
					aFreshBtn.setAlpha(0.9f);
				aFreshBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each bottom button asks the page to act by calling its Ret_Query
						// function with a different first argument: Refresh, Checked or Checkall.
						String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				tdxButton aCdBtn = new tdxButton(context);
				aCdBtn.SetResName("btn_jywebcd","btn_jywebcd");
				aCdBtn.setId(1004);
				aCdBtn.setAlpha(0.9f);
				aCdBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String szJsFunc = "javascript:Ret_Query('Checked','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				tdxButton aCdAllBtn = new tdxButton(context);
				aCdAllBtn.SetResName("btn_jywebcdall","btn_jywebcdall");
				aCdAllBtn.setId(1005);
				if(myApp.GetSdkVersion() >= 11)
					aCdAllBtn.setAlpha(0.9f);
				aCdAllBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String szJsFunc = "javascript:Ret_Query('Checkall','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				// All three buttons are square with side GetHRate()*90; at a rate of 1.5 each is
				// 135 px.
				RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams((int)(myApp.GetHRate()*90), (int)(myApp.GetHRate()*90));
				RelativeLayout.LayoutParams LP_BtnCd = new RelativeLayout.LayoutParams((int)(myApp.GetHRate()*90), (int)(myApp.GetHRate()*90));
				RelativeLayout.LayoutParams LP_BtnCdAll = new RelativeLayout.LayoutParams((int)(myApp.GetHRate()*90), (int)(myApp.GetHRate()*90));
				LP_BtnFresh.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.LayoutParams.FILL_PARENT);
				LP_BtnCdAll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.FILL_PARENT);
				// The middle button is placed just left of the rightmost button, so the right edge
				// holds the two buttons and the left edge holds refresh.
				LP_BtnCd.addRule(RelativeLayout.LEFT_OF, aCdAllBtn.getId());
				LP_BtnFresh.setMargins((int)(myApp.GetHRate()*20), (int)(myApp.GetVRate()*15), 0, 0);
				LP_BtnCd.setMargins(0, (int)(myApp.GetVRate()*15), (int)(myApp.GetHRate()*20), 0);
				LP_BtnCdAll.setMargins(0, (int)(myApp.GetVRate()*15), (int)(myApp.GetHRate()*20), 0);
				aRelativeBottomBtn.addView(aFreshBtn, LP_BtnFresh);
				aRelativeBottomBtn.addView(aCdAllBtn, LP_BtnCdAll);
				aRelativeBottomBtn.addView(aCdBtn, LP_BtnCd);
				mlayout.addView(aRelativeLayout, LP_FF);
			}else{
				// Any other page gets a FrameLayout in which the refresh button floats over the
				// bottom-left corner of the web view.
				FrameLayout aFrameLayout = new FrameLayout(context);
				
				FrameLayout.LayoutParams LP_BtnFresh = new FrameLayout.LayoutParams((int)(myApp.GetHRate()*90), (int)(myApp.GetHRate()*90));
				FrameLayout.LayoutParams LP_WebView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
				LP_BtnFresh.gravity = Gravity.BOTTOM;
				LP_BtnFresh.setMargins((int) (myApp.GetHRate() * 10), 0, 0,
						(int) (myApp.GetHRate() * 15));
				tdxButton aFreshBtn = new tdxButton(context);
				if(myApp.GetSdkVersion() >= 11)
					aFreshBtn.setAlpha(0.9f);
				aFreshBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
						mTdxWebView.loadUrl(szJsFunc);
					}
				});
				aFreshBtn.SetResName("btn_jywebrefresh","btn_jywebrefresh");
				aFrameLayout.addView(mTdxWebView.GetShowView(), LP_WebView);
				aFrameLayout.addView(aFreshBtn, LP_BtnFresh);
				mlayout.addView(aFrameLayout, LP_FF);
			}
			// With deferred loading the URL is not set here; tdxActivity loads it on the first
			// activation.
			if (!mbLoadUrlLater) {
				mTdxWebView.SetIndexUrl(mszIndexUrl);
			}
			mTdxWebView.SetWebViewStr();
		} else
			mbNeedReload = true;

		return mlayout;
	}

	public void SetUnStatic() {
		mbStaticObject = false;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Every case falls through to super.onNotify after its own handling, so the base class
		// also sees each message.
		switch (nMsgID) {
		// first button of a web dialog pressed
		case 1342177297:
		{
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			WebDlgCallBack callback = (WebDlgCallBack) mDlgIdMap.get(nDlgID);
			if (callback != null) {
				if (callback.mszWebDlgBtn1CallBack != null) {
					String szJsFunc = "javascript:"
							+ callback.mszWebDlgBtn1CallBack
							+ "()";
					mTdxWebView.loadUrl(szJsFunc);
				}
				// The entry is removed whether or not a callback name was stored, so any later
				// press for the same ID does nothing.
				mDlgIdMap.remove(Integer.valueOf(nDlgID));
			}
		}
			break;
		// second button of a web dialog pressed
		case 1342177302:
		{
			int nDlgID = Integer.parseInt(param.getParamByNo(0));
			WebDlgCallBack callback = (WebDlgCallBack) mDlgIdMap.get(nDlgID);
			if (callback != null) {
				if (callback.mszWebDlgBtn2CallBack != null) {
					String szJsFunc = "javascript:"
							+ callback.mszWebDlgBtn2CallBack
							+ "()";
					mTdxWebView.loadUrl(szJsFunc);
				}
				mDlgIdMap.remove(Integer.valueOf(nDlgID));
			}
		}
			break;
		case 1342177383: {
			// Re-applies the web view's own string setup, the same call InitView makes once after
			// building the layout.
			mTdxWebView.SetWebViewStr();
		}
			break;
		case 1342177384: {
			// Forwards the page's first parameter, with a fixed function name, to the host as a
			// MSG_TXMSM notification.
			String code = param.getParamByNo(0);
			String funName1 = "PUL:sm";
			tdxParam Param = new tdxParam();
			Param.setTdxParam(0, 3, code);
			Param.setTdxParam(1, 3, funName1);
			OnViewNotify(MSG_TXMSM, Param);
		}
			break;
		case 1342177390: {
			String photonames = param.getParamByNo(0);
			// Builds the path from the user path without its first character, then the images
			// folder and the name plus ".png"; e.g. name "front" yields the file name "front.png"
			// sent with MSG_SENDFILE.
			String url = TdxAndroidActivity.GetUserPath().substring(1,TdxAndroidActivity.GetUserPath().length())+ "xckh/images/"+ photonames + ".png";
			String funName = photonames + ".png";
			tdxParam params = new tdxParam();
			params.setTdxParam(0, 3, funName);
			params.setTdxParam(1, 3, url);
			OnViewNotify(MSG_SENDFILE, params);
		}
			break;
		case 1342177413:
			if (mWebBtnListener != null) {
				String szAction = param.getParamByNo(0);
				String szParam = param.getParamByNo(1);
				mWebBtnListener.onClickWebBtn(szAction, szParam);
			}
			break;
		case 1342181493:
		{
			mTdxWebView.GoBack();
		}
			break;
		// choice list requested by the page
		case 1342181497: {
			String szId1 = param.getParamByNo(0);
			String szName1 = param.getParamByNo(1);
			String mesage1 = param.getParamByNo(2);
			String szCallback1 = param.getParamByNo(3);

			// The third parameter is JSON: ITEM holds the rows separated by '|' and ONCALLBACK
			// names the page function that receives the chosen index. For example, "A|B|C" gives
			// three rows.
			if (mesage1 != null) {
				tdxJsonIXComm tmpIXComm = new tdxJsonIXComm(mesage1, true);
				try {
					String ItemStrings = tmpIXComm.GetString(KEY_CHOICEITEM);
					String[] Items = ItemStrings.split("\\|");
					mszChoiceCallBack = tmpIXComm.GetString(KEY_CHOICECALLBACK);
					// Passing -1 as x makes showPopupWindow center the list horizontally.
					showPopupWindow(Items, -1, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			break;
		// title clicked
		case 1342181498:
			// The title click reaches the page only when a callback name is stored; an empty name
			// makes the click a no-op.
			if (mszTitleCallBack.length() > 0) {
					String szJsFunc = "javascript:" + mszTitleCallBack
							+ "()";
					mTdxWebView.loadUrl(szJsFunc);
				
			}
			break;
		// message box requested by the page
		case 1342181499:
		{
			String szId = param.getParamByNo(0);
			String szName = param.getParamByNo(1);
			String mesage2 = param.getParamByNo(2);
			String szCallback = param.getParamByNo(3);
			
			if (mesage2 != null) {
				tdxJsonIXComm tmpIXComm = new tdxJsonIXComm(mesage2, true);
				try {
					int nDlgID = tmpIXComm.GetInt(KEY_MBID);
					String szTitle = tmpIXComm.GetString(KEY_MBTILE);
					String szCont = tmpIXComm.GetString(KEY_MBCONT);
					// The special content value "RiskContent" is replaced by the stored risk text,
					// with a leading '|'.
					if (szCont.equals("RiskContent")) {
						szCont = "|" + mRiskContent;
					}
					String szBtnTxt = tmpIXComm.GetString(KEY_MBBTNTXT);
					// BTNTXT separates button labels with '|'. "OK|Cancel" gives two buttons, "OK"
					// gives one, and any other count opens the dialog with no button labels.
					String[] BtnItems = szBtnTxt.split("\\|");
					WebDlgCallBack aWebCallBack = new WebDlgCallBack();
					aWebCallBack.mszWebDlgBtn1CallBack = tmpIXComm
							.GetString(KEY_MBCB1);
					aWebCallBack.mszWebDlgBtn2CallBack = tmpIXComm
							.GetString(KEY_MBCB2);
					// The callbacks are stored before the dialog opens, so a press on either
					// button can find them by the same ID; a repeated ID replaces the earlier
					// entry.
					mDlgIdMap.put(nDlgID, aWebCallBack);
					// The page marks line breaks with <br>, and the native dialog needs CRLF
					// instead.
					szCont = szCont.replaceAll("<br>", "\r\n");
					int nBtnNum = BtnItems.length;
					if (nBtnNum == 1) {
						OpenDialog(nDlgID, szTitle, szCont, BtnItems[0], null);
					} else if (nBtnNum == 2) {
						OpenDialog(nDlgID, szTitle, szCont, BtnItems[0],
								BtnItems[1]);
					} else {
						OpenDialog(nDlgID, szTitle, szCont, null, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			break;
		case 1342181502: {
			String szStatus1 = param.getParamByNo(0);
			Integer.parseInt(szStatus1);
		}
			break;
		// picture configuration requested by the page
		case 1342181504: {
			String szId = param.getParamByNo(0);
			String szName = param.getParamByNo(1);
			String szCallback = param.getParamByNo(3);
			
			// Reads a local config file, strips CRLF pairs and every backslash, and returns it to
			// the page's callback with result 0; JsTpAns then swaps single quotes for double
			// quotes.
			String str = myApp.GetRootView().GetLocalFile("syscfg/webpic.json", "0");
			
			String str1 = str.replaceAll("\r\n","");
			String str2 = str1.replaceAll("\\\\","");

			JsTpAns(szId, 0, szName, str2, szCallback);
		}
			break;
		// message configuration requested by the page
		case 1342181505: {
			String szId = param.getParamByNo(0);
			String szName = param.getParamByNo(1);
			String szCallback = param.getParamByNo(3);
			
			String str = myApp.GetRootView().GetLocalFile("syscfg/webmesage.json", "0");
			
			String str1 = str.replaceAll("\r\n","");
			String str2 = str1.replaceAll("\\\\","");

			JsTpAns(szId, 0, szName, str2, szCallback);
		}
			break;
		case 1342181508: {
			String id = param.getParamByNo(0);
			String name = param.getParamByNo(1);
			String callback = param.getParamByNo(3);
			// Delegates to OpenPEDialog, which does nothing in this class, so the message has an
			// effect only in a subclass that overrides it.
			OpenPEDialog(id, name, callback);
		}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * A null URL is ignored and the previous URL is kept.
	 */
	public void SetUrl(String szUrl) {
		if (szUrl != null) {
			mszIndexUrl = szUrl;
		}
	}


	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		boolean bFromWo = false;
		if (data != null) {
			bFromWo = data.getBoolean("fromwo");
			if (bFromWo) {
				mViewType = 1879113728;
			}
		}
		// A page name from the app, when present, overrides any URL set earlier with a file URL
		// under the user path's jyhtml folder.
		String szCont = myApp.GetWebPage();
		if (szCont != null) {
			mszIndexUrl = "file://" + TdxAndroidActivity.GetUserPath()
					+ "jyhtml/" + szCont;
		}
	}


	@Override
	public int JsTpAns(String id, int nResult, String szName, String SzCont,
			String szCallback) {
		// Does nothing unless a callback name and content exist. Single quotes in the content
		// become double quotes so it cannot end the single-quoted JavaScript argument. For
		// example, id "3", name "n", content {'a':1} gives javascript:cb('3','n',0,'{"a":1}').
		// Always returns 0.
		if (szCallback != null && szCallback.length() != 0 && SzCont!=null ) {
			System.out.println("szCont"+SzCont);
			String szTmp = SzCont.replaceAll("'", "\"");
			String szJsFunc = "javascript:" + szCallback + "('" + id
					+ "','" + szName + "'," + nResult + ",'"
					+ szTmp
					+ "')";
			mTdxWebView.loadUrl(szJsFunc);
		}
		return 0;
	}

	@Override
	public int JsJyAns(String id, int funcId, int type, byte[] buff,
			String szCallback) {
		// The buffer must hold a JSON array, which is embedded as a literal, not a string. For
		// example, id "7", funcId 1100, type 0 and buffer [1,2] give
		// javascript:cb('7','FuncID:1100',0,[1,2]). Returns 1 whenever a callback name exists,
		// even if parsing fails and nothing is sent.
		if (szCallback != null && szCallback.length() != 0 ) {
			if (type == 0) {
				String szCont = new String(buff);
				JSONArray jsonObjs;
				try {
					jsonObjs = new JSONArray(szCont);

					String szJsFunc = "javascript:" + szCallback + "('" + id
							+ "','FuncID:" + funcId + "'," + type + "," + jsonObjs + ")";
					mTdxWebView.loadUrl(szJsFunc);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				String szCont = new String(buff);
				JSONArray jsonObjs;
				try {
					jsonObjs = new JSONArray(szCont);
					String szJsFunc = "javascript:" + szCallback + "('" + id
							+ "','FuncID:" + funcId + "'," + type + "," + jsonObjs + ")";
					mTdxWebView.loadUrl(szJsFunc);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return 1;
		} else
			return 0;
	}

	@Override
	public void tdxUnActivity() {
		super.tdxUnActivity();
		bActivity = false;
		// The extra message is posted only in portrait orientation on pad-style layouts.
		if (myApp.isPortait()) {
			if (myApp.IsPadStyle()) {
				Message msg2 = new Message();
				msg2.what = 1342177327;
				msg2.arg1 = 11;
				mHandler.sendMessage(msg2);
			}
		}
	}

	@Override
	public void tdxReActivity() {
		System.out.println("mszIndexUrl" + mszIndexUrl);
		// Calls the base activation directly, so the deferred-load and refresh steps in this
		// class's tdxActivity do not run on reactivation.
		super.tdxActivity();

	}

	@Override
	public void tdxActivity() {
		super.tdxActivity();
		// Deferred mode: the first activation loads the index URL, and each later one asks the
		// page to refresh through Ret_Query. Without deferred mode, neither branch runs.
		if(mbLoadUrlLater && !mbHasLoadUrl){
			mbHasLoadUrl = true;
			mTdxWebView.loadUrl(mszIndexUrl);
		}
		else if(mbHasLoadUrl && mbLoadUrlLater){
			String szJsFunc = "javascript:Ret_Query('Refresh','FuncID:0',0,0)";
			mTdxWebView.loadUrl(szJsFunc);
		}
		mTdxWebView.WebViewActivity();
	}

	@Override
	public void ExitView() {
		if (!mbStaticObject) {
			super.ExitView();
		}
		bActivity = false;
	}
  

	/**
	 * Empty hook reached from onNotify; subclasses supply the dialog.
	 */
	protected void OpenPEDialog(String id, String name, String callback) {
	}

	public String bitmaptoString(Bitmap bitmap) {

		String string = null;
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// The PNG is lossless, so the quality argument has no effect; Base64.DEFAULT inserts line
		// breaks into the result.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		string = Base64.encodeToString(bytes, Base64.DEFAULT);

		return string;
	}

	

	public void SetOemFlag(int nFlag) {
		// The flag reaches the web view only after InitView has created it; the bar class switch
		// applies for any positive flag.
		if (mTdxWebView != null)
			mTdxWebView.SetOemFlag(nFlag);
		if (nFlag > 0) {
			mBottomBarClass = "com.syvitix.toolbar.UIPhoneBottomBarDf";
			mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarDf";
		}
	}

	@Override
	public void beginLoadUrl(int nWebId) {

	}

	@Override
	public void LoadFinished(int nWebId) {
		mlayout.requestLayout();
	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress) {
		// Shows the spinner for every progress value below 100 and hides it once loading reports
		// 100.
		if (newProgress < 100) {
			dialog.show();
		} else {
			dialog.hide();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// With no anchor, or the anchor NULLANCHOR, the back key is left unconsumed by
			// returning false; otherwise the page's Ret_back receives the anchor and the key is
			// consumed.
			if (mszUpAnchor.equals("NULLANCHOR")||mszUpAnchor.length()==0) {
				return false;
			} else {

				String szJsFunc = "javascript:Ret_back('" + mszUpAnchor
						+ "')";
				mTdxWebView.loadUrl(szJsFunc);

				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Holds the open choice popup; it is reset to null after a selection, so one popup handles one
	 * click.
	 */
	PopupWindow mPopupView = null;
	public void showPopupWindow(String[] Items, int x, int y) {
		LinearLayout layout = new LinearLayout(mContext);
		LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		ListView listView = new ListView(mContext);
		layout.addView(listView, LP_Listview);
		WebChoiceListAdapter aAdapter = new WebChoiceListAdapter();
		aAdapter.SetItems(Items);
		listView.setAdapter(aAdapter);
		ColorDrawable dw = new ColorDrawable(0x00FFFFFF);

		mPopupView = new PopupWindow(mContext);
		mPopupView.setAnimationStyle(R.style.PopupWindowAnimation);
		mPopupView.setBackgroundDrawable(new BitmapDrawable());
		// The popup is two thirds of the screen wide and one third high; on a 1080x1920 screen
		// that is 720x640, and x = -1 becomes (1080 - 720) / 2 = 180.
		int nWidth = myApp.GetWidth() * 2 / 3;
		int nHeight = myApp.GetHeight() / 3;
		mPopupView.setWidth(nWidth);
		mPopupView.setHeight(nHeight);
		mPopupView.setOutsideTouchable(true);
		mPopupView.setFocusable(true);
		mPopupView.setContentView(layout);

		// This transparent drawable replaces the BitmapDrawable set above as the popup background.
		mPopupView.setBackgroundDrawable(dw);
		// -1 centers the popup horizontally
		if (x == -1) {
			x = (myApp.GetWidth() - nWidth) / 2;
		}

		// Anchored below the top bar view, so mUITopBar must exist when a choice list is shown.
		mPopupView.showAsDropDown(mUITopBar.GetShowView(),
				x, y);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				if (mPopupView != null) {
					// Sends the zero-based row position, e.g. javascript:cb(2) for the third row,
					// then dismisses and forgets the popup.
					if (mszChoiceCallBack != null) {
						String szJsFunc = "javascript:" + mszChoiceCallBack + "("+ position+")";
						mTdxWebView.loadUrl(szJsFunc);
					}
					mPopupView.dismiss();
					mPopupView = null;
				}
			}

		});
		mPopupView.update();
	}

	public void SetClickWebBtnListener(ClickWebBtnListener l) {
		mWebBtnListener = l;
	}

	public interface ClickWebBtnListener {
		void onClickWebBtn(String szAction, String szParam);
	}

	/**
	 * Shows each item as a single black-on-white text row; getItem and getItemId carry no data, so
	 * clicks are resolved by position alone.
	 */
	private class WebChoiceListAdapter extends BaseAdapter {
		private String[] mItems = null;
		private int mCount = 0;

		void SetItems(String[] Items) {
			mItems = Items;
			// The count is fixed when the items are set, so getCount matches the array passed in.
			mCount = mItems.length;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new row on every call without reusing convertView; each row's height comes
			// from the app's control height.
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView aTextView = new tdxTextView(mContext, 1);
			ImageView aConditionTipView = new ImageView(mContext);


			aTextView.setId(1);
			aTextView.setTextColor(Color.BLACK);
			aTextView.setBackgroundColor(Color.WHITE);
					
			aTextView.setText(mItems[position]);
			aTextView.setHeight(myApp.GetCtrlHeight());


			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			aTextView.setLayoutParams(LP_childlayout);
			layout.addView(aTextView);
			layout.setId(position);
			return layout;
		}

	}

	/**
	 * Holds the page function names for a dialog's two buttons; a null name means that button
	 * calls nothing in the page.
	 */
	private class WebDlgCallBack {
		public String mszWebDlgBtn1CallBack = null;
		public String mszWebDlgBtn2CallBack = null;
	}

}
