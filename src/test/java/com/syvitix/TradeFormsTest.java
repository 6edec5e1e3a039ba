package com.syvitix;

import static com.syvitix.TradeLoginTest.Find;
import static com.syvitix.TradeLoginTest.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.jyView.JyFuncManage;
import com.syvitix.jyView.UIJyDlzhglView;
import com.syvitix.jyView.UIJyLoginView;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.jyView.UIJyXgmmView;
import com.syvitix.jyView.UIJyY2ZView;
import com.syvitix.jyView.UIJyZ2YView;
import com.syvitix.jyView.UIJyzhglView;

import engine.Engine;

/** The trade menus' functions and the trade forms they open, in the plain program. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TdxApp.class, shadows = { OrderTest.ShadowXtState.class, TradeFormsTest.ShadowPages.class })
public class TradeFormsTest
{
	private static UIViewBase Act(String szAction, String szPage, Bundle data)
	{
		new JyFuncManage(AppRun.mActivity).ProcessJyAction(szAction, szPage, data);
		AppRun.Idle();
		return AppRun.Cur();
	}

	/** Types into the edits of the current view with the given ids, in order. */
	private static void Type(UIViewBase aView, Object... aIdText)
	{
		for (int i = 0; i < aIdText.length; i += 2)
			((TextView)aView.GetShowView().findViewById((Integer)aIdText[i])).setText((String)aIdText[i + 1]);
		AppRun.Idle();
	}

	/** Every page a web view was asked to load, in order. */
	@Implements(WebView.class)
	public static class ShadowPages extends ShadowWebView
	{
		static String mLoaded = "";

		@Implementation
		protected void loadUrl(String szUrl)
		{
			mLoaded += szUrl + "\n";
			super.loadUrl(szUrl);
		}
	}

	private static void Start(int nLogin)
	{
		ShadowPages.mLoaded = "";
		OrderTest.Start(nLogin, 0);
	}

	@Test
	public void tradeMenuActionsOpenTheirScreens()
	{
		Start(0);
		Bundle aLogin = new Bundle();
		aLogin.putInt("loginaction", 8);
		aLogin.putString("yhxxdlzh", "10001");
		assertTrue(Act("TM_LOGIN", null, aLogin) instanceof UIJyLoginView);
		assertTrue(AppRun.Sent("ViewNotify", " 4107 [10001]"));

		UIViewBase aView = Act("TM_MRWT", null, null);	// nobody logged in: the login first
		assertTrue(aView instanceof UIJyLoginView);
		OrderTest.ShadowXtState.mState[1] = 1;
		aView.onNotify(268480514, new tdxParam(), 0);
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIJyScrollView);

		assertTrue(Act("TM_XGMM", null, null) instanceof UIJyXgmmView);
		assertTrue(Act("TM_Y2ZZZ", null, null) instanceof UIJyY2ZView);
		assertTrue(Act("TM_Z2YZZ", null, null) instanceof UIJyZ2YView);
		Act("TM_TCJY", null, null);
		assertTrue(AppRun.Sent("ExitJy"));
		assertTrue(Act("TM_DEFAULTCX", null, null) instanceof UIJyWebview && ShadowPages.mLoaded.contains("jyhtml/query/zjgf.html"));
		assertTrue(Act("", "query/cd.html", null) instanceof UIJyWebview && ShadowPages.mLoaded.contains("jyhtml/query/cd.html"));
		Act(null, null, null);
		assertTrue(ShellTest.TextOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("尚未添加功能"));
	}

	@Test
	public void newShareSubscriptionTakesTheCodeAndSubmitsAndTheTabsLoadTheirPages()
	{
		Start(1);
		UIViewBase aXgsg = AppRun.Open(0x51C00000, 2, null);
		UIViewBase aForm = OrderTest.ViewWith(tdxButton.class, "申购");
		assertTrue(AppRun.Sent("ViewNotify", " 1 [0, 1]"));
		Type(aForm, 4, "732001");
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 732001, 1]"));
		aForm.onNotify(8, P(0, "15000"), 0);
		Find(aForm.GetShowView(), TextView.class, "申购量").setText("1000");
		Find(aForm.GetShowView(), tdxButton.class, "申购").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("732001", aForm.GetJavaViewInfo(0x1001));
		assertEquals("1000", aForm.GetJavaViewInfo(0x1003));

		View aRoot = aXgsg.GetShowView();	// slip 8: 配号 and 中签 loaded each other's page
		List<android.support.v4.view.ViewPager> aPager = new ArrayList<android.support.v4.view.ViewPager>();
		ShellTest.FindAll(aRoot, android.support.v4.view.ViewPager.class, aPager);
		aPager.get(0).setCurrentItem(2);
		AppRun.Idle();
		aXgsg.onNotify(0x50000055, P(2, 0), 0);
		assertTrue(ShadowPages.mLoaded.contains("jyhtml/query/ph.html"));
		assertFalse(ShadowPages.mLoaded.contains("jyhtml/query/zq.html"));
		aXgsg.onNotify(0x50000055, P(3, 0), 0);
		assertTrue(ShadowPages.mLoaded.contains("jyhtml/query/zq.html"));
	}

	/** Old, new (Enter), confirm, 修改: the form moves on Enter, then submits the three passwords. */
	private static void ChangePassword(UIViewBase aView)
	{
		Type(aView, 2, "111111", 4, "222222");
		((tdxEditText)aView.GetShowView().findViewById(4)).InputEnter();	// slip 10: Enter here submitted the form
		assertTrue(aView.GetShowView().findViewById(6).isFocused());
		assertFalse(AppRun.Sent(" 12033 "));
		Type(aView, 6, "222222");
		Find(aView.GetShowView(), tdxButton.class, "修改").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("111111", aView.GetJavaViewInfo(1));
		assertEquals("222222", aView.GetJavaViewInfo(2));
		assertEquals("222222", aView.GetJavaViewInfo(3));
	}

	@Test
	public void tradingPasswordChangeSubmitsAndOnSuccessLogsInAgain()
	{
		Start(1);
		UIViewBase aView = Act("TM_XGMM", null, null);
		ChangePassword(aView);
		aView.OpenDialog(1, "提示", "修改密码成功", "确定", "取消");	// the engine's success
		OrderTest.PressDialogOk();
		assertTrue(AppRun.Sent("ExitJy"));
		assertTrue(AppRun.Cur() instanceof UIJyLoginView);
	}

	@Test
	public void fundPasswordChangeSubmits()
	{
		Start(1);
		ChangePassword(AppRun.Open(0x50060000, 2, null));
	}

	@Test
	public void bankTransfersSubmitAndSwitchDirection()
	{
		Start(1);
		UIViewBase aView = Act("TM_Y2ZZZ", null, null);
		aView.onNotify(8197, P(3, ""), 0);	// the engine: both passwords wanted
		Type(aView, 6, "111111", 8, "222222", 10, "500");
		Find(aView.GetShowView(), tdxButton.class, "转账").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("500", aView.GetJavaViewInfo(1));
		assertEquals("111111", aView.GetJavaViewInfo(2));
		assertEquals("222222", aView.GetJavaViewInfo(3));

		aView.onNotify(8196, new tdxParam(), 0);	// the engine: the other direction
		AppRun.Idle();
		aView = AppRun.Cur();
		assertTrue(aView instanceof UIJyZ2YView);
		assertTrue(AppRun.Sent("ViewNotify", " 8198 []"));
		Type(aView, 10, "300");
		Engine.Sent.clear();
		Find(aView.GetShowView(), tdxButton.class, "转账").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("300", aView.GetJavaViewInfo(1));
	}

	@Test
	public void fundCollectionAndTokenSyncSubmitThroughTheOkButton()
	{
		Start(1);
		UIViewBase aView = AppRun.Open(0x50090000, 2, null);
		aView.onNotify(1, P("6222000011112222", ""), 0);
		assertTrue(ShellTest.TextOf(aView.GetShowView()).contains("6222000011112222"));
		Engine.Press((baseContrlView)aView.GetShowView().findViewById(3841));
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));

		aView = AppRun.Open(0x500A0000, 2, null);
		Type(aView, 3, "123456", 4, "654321");
		Engine.Sent.clear();
		Engine.Press((baseContrlView)aView.GetShowView().findViewById(3841));
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("123456", aView.GetJavaViewInfo(6));
		assertEquals("654321", aView.GetJavaViewInfo(7));
	}

	@Test
	public void accountManagementExitsAddsAndLogsInAccounts()
	{
		Start(1);
		UIViewBase aView = AppRun.Open(0x2F160000, 2, null);
		assertTrue(AppRun.Sent("ViewNotify", " 1 []"));
		aView.onNotify(2, P(0, "[[1,\"普通\",\"某券商\",\"10001\",\"\"],[0,\"普通\",\"某券商\",\"10002\",\"\"]]"), 0);
		AppRun.Idle();
		((View)Find(aView.GetShowView(), TextView.class, "10001").getParent()).performClick();
		OrderTest.PressDialogOk();
		assertTrue(AppRun.Sent("ViewNotify", " 3 [10001]"));

		((View)Find(aView.GetShowView(), TextView.class, "+添加新账号").getParent()).performClick();
		AppRun.Idle();
		AppRun.Cur().onNotify(268480514, new tdxParam(), 0);	// slip 11: without loginaction 8 it went on to trade home
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIJyzhglView);

		((View)Find(aView.GetShowView(), TextView.class, "10002").getParent()).performClick();
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIJyLoginView);
		assertTrue(AppRun.Sent("ViewNotify", " 4107 [10002]"));
	}

	@Test
	public void accountSwitchListsTheEnginesAccountsAndSwitches()
	{
		Start(1);
		AppRun.Open(0x51200000, 4, null);	// trade home; its top bar's account button opens the list
		List<tdxImageButton> aBtn = new ArrayList<tdxImageButton>();
		ShellTest.FindAll(AppRun.GetApp().GetViewManage().GetTopBar().GetShowView(), tdxImageButton.class, aBtn);
		aBtn.get(0).performClick();
		AppRun.Idle();
		UIViewBase aView = Engine.Last(UIJyDlzhglView.class);
		assertTrue(AppRun.Sent("ViewNotify", " 1 []"));
		aView.onNotify(2, P(0, "[[1,\"普通\",\"某券商\",\"10001\"],[0,\"信用\",\"某券商\",\"10002\"]]"), 0);
		AppRun.Idle();	// slip 15: the list was not told and showed no rows
		View aList = org.robolectric.Shadows.shadowOf(AppRun.GetApp()).getLatestPopupWindow().getContentView();
		((View)Find(aList, TextView.class, "10002").getParent()).performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 3 [1, 10002]"));
		aView.onNotify(4, new tdxParam(), 0);
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIJyScrollView);
	}
}
