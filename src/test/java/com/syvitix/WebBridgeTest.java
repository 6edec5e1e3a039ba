package com.syvitix;

import static com.syvitix.QuoteScreensTest.All;
import static com.syvitix.QuoteScreensTest.P;
import static com.syvitix.QuoteScreensTest.PressOk;
import static com.syvitix.QuoteScreensTest.Ptr;
import static com.syvitix.QuoteScreensTest.Root;
import static com.syvitix.QuoteScreensTest.Tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.jyView.UIJyY2ZView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqWebView;
import com.syvitix.View.UIHqscEditView;
import com.syvitix.View.UILabTextView;
import com.syvitix.View.UIScWebMenu;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.javaControl.HorizontialListView;

import engine.Engine;

/** Web pages calling the app through the bridge object tdx_java, and the answers reaching them. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest
{
	/** Calls a method of the bridge object of the screen's web view, as the page's script does. */
	static Object Js(UIViewBase aView, String szMethod, Object... args) throws Exception
	{
		Object aBridge = shadowOf(All(aView.GetShowView(), WebView.class).get(0)).getJavascriptInterface("tdx_java");
		for (Method m : aBridge.getClass().getMethods())
			if (m.getName().equals(szMethod))
			{
				m.setAccessible(true);
				Object o = m.invoke(aBridge, args);
				AppRun.Idle();
				return o;
			}
		throw new NoSuchMethodException(szMethod);
	}

	/** What the screen's (first) web view loaded last. */
	static String Url(UIViewBase aView)
	{
		return shadowOf(All(aView.GetShowView(), WebView.class).get(0)).getLastLoadedUrl();
	}

	@After
	public void NoReply()
	{
		Engine.mReply = null;
	}

	@Test
	public void marketMenuPageOpensTheTabEditorWhichSavesTheOrder() throws Exception
	{
		AppRun.Start();
		String szHome = Ptr(AppRun.Cur());
		AppRun.Cur().GetShowView().findViewById(4097).performClick();
		AppRun.Idle();
		UIViewBase aMenu = AppRun.Cur();
		assertTrue(aMenu instanceof UIScWebMenu);
		assertTrue(Url(aMenu).endsWith("mainhtml/market.html"));

		Js(aMenu, "Android_WebMenu", "0", "行情配置", "FGN_HQPZ", "", "", "", "");
		UIViewBase aEdit = AppRun.Cur();
		assertTrue(aEdit instanceof UIHqscEditView);
		String szEdit = Ptr(aEdit);
		assertTrue(AppRun.Sent("ViewNotify " + szEdit + " 1 [" + szHome + "]"));

		aEdit.onNotify(2, P("11", "上证指数"), 0);
		aEdit.onNotify(2, P("12", "深证成指"), 0);
		aEdit.onNotify(5, P("13", "创业板指"), 0);
		Engine.Sent.clear();
		aEdit.GetShowView().findViewById(0xa000).performClick();
		AppRun.Idle();
		String[] szSaved = { " 3 [11]", " 3 [12]", " 6 [13]", " 4 [" + szHome + "]" };
		for (int i = 0; i < szSaved.length; i++)
			assertEquals("engine <- ViewNotify " + szEdit + szSaved[i], Engine.Sent.get(i));
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
	}

	@Test
	public void webMenuOpensALocalPageWhoseDataRequestIsAnswered() throws Exception
	{
		TdxAndroidActivity aActivity = AppRun.Start();
		Js(AppRun.Open(0x2F060000, 2, null), "Android_WebMenu", "2", "新股日历", "HQ_XGRL", "xgrl.html", "", "", "");
		UIViewBase aPage = AppRun.Cur();
		assertTrue(aPage instanceof UIHqWebView);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aPage) + " 1 [HQ_XGRL, 999]"));
		assertTrue(Url(aPage).endsWith("mainhtml/xgrl.html"));

		// a link to another local page stays with the bridge; one to another site goes to the browser
		WebView aWeb = All(aPage.GetShowView(), WebView.class).get(0);
		WebViewClient aClient = shadowOf(aWeb).getWebViewClient();
		assertFalse(aClient.shouldOverrideUrlLoading(aWeb, Url(aPage).replace("xgrl.html", "xgxq.html")));
		assertTrue(aClient.shouldOverrideUrlLoading(aWeb, "https://example.com/x.html"));
		assertEquals("https://example.com/x.html", shadowOf(aActivity).getNextStartedActivity().getDataString());

		assertEquals(0, Js(aPage, "Android_SendData", "7", "XGRL", "", 2, "{}", "onData"));
		assertTrue(AppRun.Sent("JsWebReq 0 HQ 7 XGRL {} onData " + Ptr(aPage)));
		aPage.JsTpAns(0, "7", 0, "XGRL", "it's\r\nok", "onData");
		assertEquals("javascript:onData('7','XGRL',0,'it\\'s<br />ok')", Url(aPage));
	}

	@Test
	public void cancelOrderPageSendsItsRequestsAndGetsTheAnswersAndItsMessageBox() throws Exception
	{
		AppRun.Start();
		Root(268464162);
		UIViewBase aPage = AppRun.Cur();
		assertTrue(aPage instanceof UIJyWebview);
		assertTrue(Url(aPage).endsWith("jyhtml/query/cd.html"));
		aPage.GetShowView().findViewById(1004).performClick();
		assertEquals("javascript:Ret_Query('Checked','FuncID:0',0,0)", Url(aPage));

		assertEquals(1, Js(aPage, "Android_SendData", "5", "FuncID:1104", "JY", 0, "[{\"F140\":\"000001\"}]", "onAns"));
		assertTrue(AppRun.Sent("JsJyReq 5 1104 F140=000001&  onAns " + Ptr(aPage)));
		Js(aPage, "Android_SendData", "6", "FuncID:uinfo", "JY", 0, "", "onU");
		Js(aPage, "Android_SendData", "7", "GetInfo", "TP", 2, "{}", "onTp");
		assertTrue(AppRun.Sent("JsUinfoReq 6 0 onU " + Ptr(aPage)) && AppRun.Sent("JsTpReq 7 GetInfo {} onTp " + Ptr(aPage)));
		aPage.JsJyAns("5", 1104, 0, "[[\"0\"]]".getBytes(), "onAns");
		assertEquals("javascript:onAns('5','FuncID:1104',0,[[\"0\"]])", Url(aPage));
		aPage.JsTpAns("6", 0, "TP", "it's", "onTp");
		assertEquals("javascript:onTp('6','TP',0,'it\"s')", Url(aPage));

		// the page's own message box, whose button answers the page
		Js(aPage, "Android_SendData", "7", "PUL:tdxMessageBox", "Local", 0,
				"{\"ID\":77,\"TITLE\":\"提示\",\"CONT\":\"确认撤单?\",\"BTNTXT\":\"确定|取消\",\"CALLBACK1\":\"onOk\",\"CALLBACK2\":\"onNo\"}", "");
		PressOk(ShadowDialog.getLatestDialog());
		assertEquals("javascript:onOk()", Url(aPage));

		// the page's local storage: a value that is no JSON object stores nothing; a pair is kept and read back
		String szKey = "\"key\":\"{\\\"0\\\":\\\"k\\\"}\"";
		Js(aPage, "Android_SendData", "9", "PUL:TdxLocalStorage", "Local", 0, "[{\"LocalStorageType\":\"set\"," + szKey + ",\"value\":\"v\"}]", "");
		Js(aPage, "Android_SendData", "9", "PUL:TdxLocalStorage", "Local", 0,
				"[{\"LocalStorageType\":\"set\"," + szKey + ",\"value\":\"{\\\"0\\\":\\\"v\\\"}\"}]", "");
		Js(aPage, "Android_SendData", "9", "PUL:TdxLocalStorage", "Local", 0, "[{\"LocalStorageType\":\"get\"," + szKey + ",\"value\":\"\"}]", "onGet");
		assertEquals("javascript:onGet('{\"k\":\"v\"}')", Url(aPage));

		// the page's 银证转账 link opens the transfer form
		Js(aPage, "Android_SendData", "8", "", "YZZZ", 0, "", "");
		assertTrue(AppRun.Cur() instanceof UIJyY2ZView);
	}

	@Test
	public void stockDetailFromAPageSwitchesItsTabsByTheEnginesActions() throws Exception
	{
		List<UIViewBase> aStrips = new ArrayList<UIViewBase>();
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UILabTextView && id == 4097 && aStrips.add(v))
			{
				v.addMenuItem("LAB_ZST", 1, "分时", 0, 0, 0, 0, 0, 0);
				v.addMenuItem("LAB_FXT", 2, "日K", 0, 0, 0, 0, 0, 0);
			}
		};
		AppRun.Start();
		Js(AppRun.Open(0x2F060000, 2, null), "Android_WebMenu", "0", "浦发银行", "HOME_HQGG", "", "1", "600000", "");
		UIViewBase aStock = AppRun.Cur();
		assertTrue(aStock instanceof UIHqGgView);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aStock) + " 3 [1, 600000, , 浦发银行]"));

		// the user taps 日K: the engine names its action, and the K-line chart gets the day period
		Tap(All(aStrips.get(0).GetShowView(), HorizontialListView.class).get(0), 1);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aStrips.get(0)) + " 4099 [日K]"));
		aStrips.get(0).onNotify(4100, P("0", "LAB_FXT", ""), 0);
		mobileFxt aChart = All(aStock.GetShowView(), mobileFxt.class).get(0);
		assertTrue(AppRun.Sent("CtrlNotify " + aChart.GetNativeCtrlPtr() + " 4100 [4]"));

		// a finance tab whose page is local: the page loads, and the engine's data reaches it
		aStrips.get(1).onNotify(4100, P("0", "", "stock_zjlx.html"), 0);
		assertTrue(Url(aStock).endsWith("mainhtml/stock_zjlx.html"));
		aStock.JsTpAns(8192, "1", 0, "ok", "a'b", "onZj");
		assertEquals("javascript:onZj('1','ok',0,'a\\u0027b')", Url(aStock));
	}
}
