package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.jyView.UIJyLoginView;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.oem.OemDemoJyView;
import com.syvitix.oem.OemJyLogin;

import engine.Engine;

/** Trade login in both programs, opened from the bottom bar's 交易 tab while nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest
{
	/** Starts the app, taps 交易, types account and password into the edits with the given ids. */
	private static UIViewBase OpenLogin(int nYhmId, int nMmId)
	{
		AppRun.Start();
		AppRun.GetApp().GetViewManage().GetBottomBar().GetShowView().findViewById(8).performClick();
		AppRun.Idle();
		View aShow = AppRun.Cur().GetShowView();
		((TextView)aShow.findViewById(nYhmId)).setText("10001");
		((TextView)aShow.findViewById(nMmId)).setText("8888");
		return AppRun.Cur();
	}

	/** The Java view with the given text (or hint). */
	static <T extends TextView> T Find(View aRoot, Class<T> aClass, String szText)
	{
		List<T> aFound = new ArrayList<T>();
		ShellTest.FindAll(aRoot, aClass, aFound);
		for (T v : aFound)
			if (szText.equals(v.getText().toString()) || szText.equals(String.valueOf(v.getHint())))
				return v;
		throw new AssertionError("no " + aClass.getSimpleName() + " \"" + szText + "\"");
	}

	/** A parameter as the engine builds it: Integer → type 0, String → type 3. */
	static tdxParam P(Object... aValues)
	{
		tdxParam p = new tdxParam();
		for (int i = 0; i < aValues.length; i++)
			p.setTdxParam(i, aValues[i] instanceof Integer ? 0 : 3, String.valueOf(aValues[i]));
		return p;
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

		aLogin.onNotify(268484609, new tdxParam(), 0);	// the engine: logging in
		assertEquals("登录中...", aBtn.getText().toString());
		assertFalse(aBtn.isClickable());	// slip 14: the login's own mBtnOkBig hid the base's

		aLogin.onNotify(268480514, new tdxParam(), 0);	// the engine: logged in
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIJyScrollView);
	}

	@Test
	public void oemLoginSendsRequestAsksShareholdersAndOpensFirstTradeView()
	{
		UIViewBase aLogin = OpenLogin(2, 4);
		assertTrue(aLogin instanceof OemJyLogin);
		Find(aLogin.GetShowView(), TextView.class, "立即登录").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 61441 [tdx:khjy", "\"F120\":\"10001\"", "\"F134\":\"8888\""));

		aLogin.onNotify(61442, P("tdx:khjy", "[[0,\"\",1,\"\"],[\"F120\",\"F1212\"],[],[\"10001\",\"1\"]]"), 0);
		assertTrue(AppRun.Sent("ViewNotify", " 61443 ", "10001"));
		assertTrue(AppRun.Sent("ViewNotify", " 61441 [tdx:gdcx"));

		aLogin.onNotify(61442, P("tdx:gdcx", "[[0,\"\",1,\"\"],[\"F123\",\"F124\",\"F125\"],[],[\"A001\",\"张三\",\"0\"]]"), 0);
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(ShellTest.TextOf(aDialog.getWindow().getDecorView()).contains("登陆交易成功"));
		List<CTRLButton> aButtons = new ArrayList<CTRLButton>();
		ShellTest.FindAll(aDialog.getWindow().getDecorView(), CTRLButton.class, aButtons);
		Engine.Press(aButtons.get(0));
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof OemDemoJyView);
	}

	@Test
	@Config(application = TdxApp.class)
	public void brokerThenBranchPickersRecordTheChoiceAndReturnToTheLogin()
	{
		UIViewBase aLogin = OpenLogin(6, 8);
		Find(aLogin.GetShowView(), TextView.class, "选择券商").performClick();
		AppRun.Idle();
		UIViewBase aQs = AppRun.Cur();
		assertTrue(AppRun.Sent("ViewNotify", " 1 [0]"));
		aQs.onNotify(2, P(31, "甲证券"), 0);
		aQs.onNotify(2, P(58, "乙证券"), 0);
		AppRun.Idle();
		Find(aQs.GetShowView(), TextView.class, "乙证券").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 3 [58]"));

		aQs.onNotify(4, new tdxParam(), 0);	// the engine: now pick the branch
		AppRun.Idle();
		UIViewBase aYyb = AppRun.Cur();
		assertTrue(AppRun.Sent("ViewNotify", " 1 [0, 58]"));
		aYyb.onNotify(2, P(7, "某营业部"), 0);
		AppRun.Idle();
		Find(aYyb.GetShowView(), TextView.class, "某营业部").performClick();
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify", " 3 [7]"));
		assertSame(aLogin, AppRun.Cur());
	}
}
