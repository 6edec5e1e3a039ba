package com.syvitix;

import static com.syvitix.JyRun.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.TextView;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.jyView.UIJyLoginView;
import com.syvitix.jyView.UIJyScrollView;

/** Trade login of the plain program (OemTest has the OEM one), opened from the bottom bar's 交易 tab while nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest
{
	/** Starts the app, taps 交易, types account and password into the edits with the given ids. */
	private static UIViewBase OpenLogin(int nYhmId, int nMmId)
	{
		AppRun.Start();
		AppRun.GetApp().GetViewManage().GetBottomBar().GetShowView().findViewById(8).performClick();
		AppRun.Idle();
		Type(AppRun.Cur(), nYhmId, "10001", nMmId, "8888");
		return AppRun.Cur();
	}

	@Test
	@Config(application = TdxApp.class)
	public void plainLoginSendsRequestLocksButtonAndOpensTradeHome()
	{
		UIViewBase aLogin = OpenLogin(6, 8);
		assertTrue(aLogin instanceof UIJyLoginView);
		TextView aBtn = Find(aLogin.GetShowView(), TextView.class, "立即登录");
		aBtn.performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 12033 "));
		assertEquals("10001", aLogin.GetJavaViewInfo(1));
		assertEquals("8888", aLogin.GetJavaViewInfo(2));

		Notify(aLogin, 268484609);	// the engine: logging in
		assertEquals("登录中...", aBtn.getText().toString());
		assertFalse(aBtn.isClickable());	// the login's own mBtnOkBig hid the base's
		assertTrue(Notify(aLogin, 268480514) instanceof UIJyScrollView);	// the engine: logged in
	}

	@Test
	@Config(application = TdxApp.class)
	public void brokerThenBranchPickersRecordTheChoiceAndReturnToTheLogin()
	{
		UIViewBase aLogin = OpenLogin(6, 8);
		Tap(aLogin.GetShowView(), "选择券商", false);
		UIViewBase aQs = AppRun.Cur();
		assertTrue(AppRun.Sent("ViewNotify", " 1 [0]"));
		Notify(aQs, 2, 58, "乙证券");
		Tap(aQs.GetShowView(), "乙证券", false);
		assertTrue(AppRun.Sent("ViewNotify", " 3 [58]"));

		UIViewBase aYyb = Notify(aQs, 4);	// the engine: now pick the branch
		assertTrue(AppRun.Sent("ViewNotify", " 1 [0, 58]"));
		Notify(aYyb, 2, 7, "某营业部");
		Tap(aYyb.GetShowView(), "某营业部", false);
		assertTrue(AppRun.Sent("ViewNotify", " 3 [7]"));
		assertSame(aLogin, AppRun.Cur());
	}
}
