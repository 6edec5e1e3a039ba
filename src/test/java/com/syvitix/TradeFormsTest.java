/*
 * Exercises the trade menus and forms under TdxApp, with JyRun's shadows standing in for the
 * engine's state table and for page loading. Act runs a menu action, Type and AppRun.Key fill
 * edits, and Tap presses labelled controls. Notify plays the engine's answers back into a view,
 * and some of these calls return the screen that answer opened. Each check reads the lines Engine
 * logged, or uses Pull to see what a form hands the engine for each field type.
 */
package com.syvitix;

import static com.syvitix.JyRun.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;

import com.syvitix.jyView.*;

import engine.Engine;

/** The trade menus' functions and the trade forms they open, in the plain program. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TdxApp.class, shadows = { JyRun.ShadowXtState.class, JyRun.ShadowPages.class })
public class TradeFormsTest
{
	/** Taps the form's big button and checks the request reached the engine. */
	private static void Submit(UIViewBase aView, String szBtn)
	{
		// The log is emptied first, so the check that follows can only match the 12033 sent by
		// this tap and not one left over from opening the form.
		Engine.Sent.clear();
		Tap(aView.GetShowView(), szBtn, false);
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
	}

	/** The engine's reading of the form's fields. */
	private static String Pull(UIViewBase aView, int... aTypes)
	{
		// Joins GetJavaViewInfo for each requested type with single spaces. For example,
		// Pull(aForm, 0x1001, 0x1003) after typing 732001 and 1000 gives "732001 1000". No types
		// gives "".
		String sz = "";
		for (int n : aTypes)
			sz += aView.GetJavaViewInfo(n) + " ";
		return sz.trim();
	}

	@Test
	public void tradeMenuActionsOpenTheirScreens()
	{
		Start(0, 0);
		Bundle aLogin = new Bundle();
		// loginaction 8 together with an account makes the login send 4107 with that account, here
		// [10001].
		aLogin.putInt("loginaction", 8);
		aLogin.putString("yhxxdlzh", "10001");
		assertTrue(Act("TM_LOGIN", null, aLogin) instanceof UIJyLoginView);
		assertTrue(AppRun.Sent("ViewNotify", " 4107 [10001]"));

		UIViewBase aView = Act("TM_MRWT", null, null);	// nobody logged in: the login first
		assertTrue(aView instanceof UIJyLoginView);
		// Sets slot 1 of the shadow's state table before the engine's notice, so the waiting login
		// goes on to UIJyScrollView instead of staying.
		ShadowXtState.mState[1] = 1;
		assertTrue(Notify(aView, 268480514) instanceof UIJyScrollView);

		assertTrue(Act("TM_XGMM", null, null) instanceof UIJyXgmmView);
		assertTrue(Act("TM_Y2ZZZ", null, null) instanceof UIJyY2ZView);
		assertTrue(Act("TM_Z2YZZ", null, null) instanceof UIJyZ2YView);
		// Quitting trade is seen only in the log, as the ExitJy call.
		Act("TM_TCJY", null, null);
		assertTrue(AppRun.Sent("ExitJy"));
		assertTrue(Act("TM_DEFAULTCX", null, null) instanceof UIJyWebview && ShadowPages.mLoaded.contains("jyhtml/query/zjgf.html"));
		// An empty action with a page path loads that path under jyhtml/, so "query/cd.html"
		// becomes "jyhtml/query/cd.html".
		assertTrue(Act("", "query/cd.html", null) instanceof UIJyWebview && ShadowPages.mLoaded.contains("jyhtml/query/cd.html"));
		// Neither action nor page gives a dialog, and the check reads its text.
		Act(null, null, null);
		assertTrue(DialogText().contains("尚未添加功能"));
	}

	@Test
	public void newShareSubscriptionTakesTheCodeAndSubmitsAndTheTabsLoadTheirPages()
	{
		Start(1, 0);
		UIViewBase aXgsg = AppRun.Open(0x51C00000, 2, null);
		// The form is not AppRun.Cur(), so it is found by the view that holds a button with this
		// label.
		UIViewBase aForm = ViewWith(tdxButton.class, "申购");
		assertTrue(AppRun.Sent("ViewNotify", " 1 [0, 1]"));
		Type(aForm, 4, "732001");
		// Typing the code into edit 4 is reported at once with the edit id, the text and a
		// trailing 1.
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 732001, 1]"));
		Notify(aForm, 8, 0, "15000");
		AppRun.Key(Find(aForm.GetShowView(), tdxEditText.class, "申购量"), "1000");
		Submit(aForm, "申购");
		assertEquals("732001 1000", Pull(aForm, 0x1001, 0x1003));

		List<ViewPager> aPager = new ArrayList<ViewPager>();	// 配号 and 中签 loaded each other's page
		ShellTest.FindAll(aXgsg.GetShowView(), ViewPager.class, aPager);
		// The pager is moved to page 2 before the engine's tab notice, and each notice must load
		// only its own page: index 2 loads ph.html, and zq.html waits for index 3.
		aPager.get(0).setCurrentItem(2);
		Notify(aXgsg, 0x50000055, 2, 0);
		assertTrue(ShadowPages.mLoaded.contains("jyhtml/query/ph.html"));
		assertFalse(ShadowPages.mLoaded.contains("jyhtml/query/zq.html"));
		Notify(aXgsg, 0x50000055, 3, 0);
		assertTrue(ShadowPages.mLoaded.contains("jyhtml/query/zq.html"));
	}

	/** Old, new, Enter, confirm, 修改: Enter moves on, then the three passwords are submitted. */
	private static void ChangePassword(UIViewBase aView)
	{
		// Type takes pairs of edit id and text: old password into edit 4's predecessor field 2,
		// new into 4.
		Type(aView, 2, "111111", 4, "222222");
		((tdxEditText)aView.GetShowView().findViewById(4)).InputEnter();	// Enter here submitted the form
		// Enter in the new-password edit only moves focus to the confirm edit 6 and sends no
		// 12033.
		assertTrue(aView.GetShowView().findViewById(6).isFocused());
		assertFalse(AppRun.Sent(" 12033 "));
		Type(aView, 6, "333333");
		Submit(aView, "修改");
		// Slots 1, 2 and 3 read back old, new and confirm in that order.
		assertEquals("111111 222222 333333", Pull(aView, 1, 2, 3));
	}

	@Test
	public void tradingPasswordChangeSubmitsAndOnSuccessLogsInAgain()
	{
		Start(1, 0);
		UIViewBase aView = Act("TM_XGMM", null, null);
		ChangePassword(aView);
		aView.OpenDialog(1, "提示", "修改密码成功", "确定", "取消");	// the engine's success
		// After the success dialog's OK the user is logged out (ExitJy) and shown the login.
		PressDialogOk();
		assertTrue(AppRun.Sent("ExitJy"));
		assertTrue(AppRun.Cur() instanceof UIJyLoginView);
	}

	@Test
	public void fundPasswordChangeSubmits()
	{
		Start(1, 0);
		// The fund password form at 0x50060000 must behave like the trading one through the same
		// steps.
		ChangePassword(AppRun.Open(0x50060000, 2, null));
	}

	@Test
	public void bankTransfersSubmitAndSwitchDirection()
	{
		Start(1, 0);
		UIViewBase aView = Act("TM_Y2ZZZ", null, null);
		Notify(aView, 8197, 3, "");	// the engine: both passwords wanted
		// Edits 6, 8 and 10 take the two passwords and the amount, yet Pull(1, 2, 3) gives "500
		// 111111 222222": the amount comes first.
		Type(aView, 6, "111111", 8, "222222", 10, "500");
		Submit(aView, "转账");
		assertEquals("500 111111 222222", Pull(aView, 1, 2, 3));

		aView = Notify(aView, 8196);	// the engine: the other direction
		assertTrue(aView instanceof UIJyZ2YView);
		// The new form announces itself with 8198 as soon as it opens.
		assertTrue(AppRun.Sent("ViewNotify", " 8198 []"));
		Type(aView, 10, "300");
		Submit(aView, "转账");
		// The reverse form is given no password notice here, and slot 1 carries the amount alone.
		assertEquals("300", Pull(aView, 1));
	}

	@Test
	public void fundCollectionAndTokenSyncSubmitThroughTheOkButton()
	{
		Start(1, 0);
		UIViewBase aView = AppRun.Open(0x50090000, 2, null);
		Notify(aView, 1, "6222000011112222", "");	// the engine's collection account
		// 3841 is the id of the form's OK control. It is engine-drawn, so it is pressed through
		// Engine.Press rather than performClick.
		Engine.Press((baseContrlView)aView.GetShowView().findViewById(3841));
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));

		aView = AppRun.Open(0x500A0000, 2, null);
		Type(aView, 3, "123456", 4, "654321");
		// The log still holds the first form's 12033, so it is cleared before this check.
		Engine.Sent.clear();
		Engine.Press((baseContrlView)aView.GetShowView().findViewById(3841));
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		// Slots 6 and 7 give the two codes typed into edits 3 and 4.
		assertEquals("123456 654321", Pull(aView, 6, 7));
	}

	@Test
	public void accountManagementExitsAddsAndLogsInAccounts()
	{
		Start(1, 0);
		UIViewBase aView = AppRun.Open(0x2F160000, 2, null);
		assertTrue(AppRun.Sent("ViewNotify", " 1 []"));
		// The engine's account list as JSON rows; each row's fourth field is the account number
		// the rows are tapped by.
		Notify(aView, 2, 0, "[[1,\"普通\",\"某券商\",\"10001\",\"\"],[0,\"普通\",\"某券商\",\"10002\",\"\"]]");
		Tap(aView.GetShowView(), "10001", true);
		PressDialogOk();
		// Tapping account 10001 asks first, and only the dialog's OK sends 3 with the account.
		assertTrue(AppRun.Sent("ViewNotify", " 3 [10001]"));

		Tap(aView.GetShowView(), "+添加新账号", true);	// without loginaction 8 the login went on to trade home
		// The engine's notice brings the user back to account management, which the next tap
		// relies on.
		assertTrue(Notify(AppRun.Cur(), 268480514) instanceof UIJyzhglView);
		Tap(aView.GetShowView(), "10002", true);
		assertTrue(AppRun.Cur() instanceof UIJyLoginView);
		// Tapping the other account opens the login with that account, announced with 4107.
		assertTrue(AppRun.Sent("ViewNotify", " 4107 [10002]"));
	}

	@Test
	public void accountSwitchListsTheEnginesAccountsAndSwitches()
	{
		Start(1, 0);
		AppRun.Open(0x51200000, 4, null);	// trade home; its top bar's account button opens the list
		List<tdxImageButton> aBtn = new ArrayList<tdxImageButton>();
		ShellTest.FindAll(AppRun.GetApp().GetViewManage().GetTopBar().GetShowView(), tdxImageButton.class, aBtn);
		aBtn.get(0).performClick();
		AppRun.Idle();	// the list is shown before the engine's answer comes
		// The account list is not the current screen, so its view is taken as the newest
		// UIJyDlzhglView counterpart the engine stub made.
		UIViewBase aView = Engine.Last(UIJyDlzhglView.class);
		assertTrue(AppRun.Sent("ViewNotify", " 1 []"));
		Notify(aView, 2, 0, "[[1,\"普通\",\"某券商\",\"10001\"],[0,\"信用\",\"某券商\",\"10002\"]]");
		// The rows live in a popup window, found through the application's Robolectric shadow.
		View aList = Shadows.shadowOf(AppRun.GetApp()).getLatestPopupWindow().getContentView();
		Tap(aList, "10002", true);	// the list was not told and showed no rows
		assertTrue(AppRun.Sent("ViewNotify", " 3 [1, 10002]"));
		// The engine's notice 4 takes the user to the trade scroll screen.
		assertTrue(Notify(aView, 4) instanceof UIJyScrollView);
	}
}
