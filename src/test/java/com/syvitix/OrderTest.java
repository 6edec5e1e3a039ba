package com.syvitix;

import static com.syvitix.TradeLoginTest.Find;
import static com.syvitix.TradeLoginTest.P;
import static org.junit.Assert.assertEquals;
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

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.RootView;
import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Control.CTRLButton;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.jyView.JyFuncManage;
import com.syvitix.jyView.UIJyScrollView;

import engine.Engine;
import engine.ShadowRootView;

/** Buy and sell from trade home (the plain program's 0x51200000), the engine's answers handed to the forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TdxApp.class, shadows = OrderTest.ShadowXtState.class)
public class OrderTest
{
	/** The engine's system states: [1] logged in, [5] credit account. */
	@Implements(RootView.class)
	public static class ShadowXtState extends ShadowRootView
	{
		static int[] mState = new int[32];

		@Implementation
		protected int nativeGetXtState(int nType, int nRootPtr)
		{
			return mState[nType];
		}
	}

	static void Start(int nLogin, int nCredit)
	{
		ShadowXtState.mState = new int[32];
		ShadowXtState.mState[1] = nLogin;
		ShadowXtState.mState[5] = nCredit;
		AppRun.Start();
	}

	/** Quick buy/sell (1342177403) with mmflag and an optional code, as the quote screens send it. */
	private static UIViewBase QuickTrade(int nMmFlag, String szCode, boolean bRzrq)
	{
		Bundle b = new Bundle();
		b.putBoolean("fromksmm", true);
		b.putInt("mmflag", nMmFlag);
		if (szCode != null)
			b.putString("zqdm", szCode);
		b.putBoolean("rzrqflag", bRzrq);
		AppRun.Post(1342177403, 0, 0, b);
		return AppRun.Cur();
	}

	/** The view on screen that holds the Java view with this text (a form by its big button). */
	static UIViewBase ViewWith(Class<? extends TextView> aClass, String szText)
	{
		return Engine.ViewOf(Find(AppRun.Cur().GetShowView(), aClass, szText));
	}

	/** Presses OK (the last button) of the latest dialog. */
	static void PressDialogOk()
	{
		List<CTRLButton> aButtons = new ArrayList<CTRLButton>();
		ShellTest.FindAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CTRLButton.class, aButtons);
		Engine.Press(aButtons.get(aButtons.size() - 1));
		AppRun.Idle();
	}

	@Test
	public void buyFromQuickTradeFillsTheFormSubmitsAndSendsOnConfirmation()
	{
		Start(1, 0);
		assertTrue(QuickTrade(0, "600000", true) instanceof UIJyScrollView);
		UIViewBase aForm = ViewWith(tdxButton.class, "买入");
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600000, 1]"));
		assertEquals("600000", aForm.GetJavaViewInfo(0x1001));

		aForm.onNotify(4, P(0, "浦发银行"), 0);
		aForm.onNotify(5, P(0, "10.50"), 0);
		aForm.onNotify(8, P(0, "3000"), 0);
		((TextView)aForm.GetShowView().findViewById(18)).setText("100");
		Find(aForm.GetShowView(), tdxButton.class, "买入").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("10.50", aForm.GetJavaViewInfo(0x1002));
		assertEquals("100", aForm.GetJavaViewInfo(0x1003));
		assertEquals("浦发银行", aForm.GetJavaViewInfo(0x1004));
		assertEquals("3000", aForm.GetJavaViewInfo(0x2001));

		aForm.OpenDialog(16129, "委托确认", "买入 浦发银行 100股", "确定", "取消");	// the engine's confirmation
		PressDialogOk();
		assertTrue(AppRun.Sent("ViewNotify", " 12034 [16129, 0]"));
	}

	@Test
	public void creditSellTakesShortSellAndCollateralPicksWithTheirMaximum()
	{
		Start(1, 1);
		new JyFuncManage(AppRun.mActivity).ProcessJyAction("TM_MCWT", null, null);
		AppRun.Idle();
		UIViewBase aRqmc = ViewWith(TextView.class, "以下为融券卖出标的");
		View aSearch = Engine.ViewOf((View)aRqmc.GetShowView().getParent()).GetShowView();
		aRqmc.onNotify(2, P(0, "[[\"600000\",\"浦发银行\",\"5000\",\"卖出\"]]"), 0);
		AppRun.Idle();
		Find(aRqmc.GetShowView(), TextView.class, "卖出").performClick();
		UIViewBase aForm = ViewWith(tdxButton.class, "卖出");
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600000, 1]"));
		assertEquals("5000", aForm.GetJavaViewInfo(0x2001));

		Find(aForm.GetShowView(), TextView.class, "选股").performClick();	// back to the search
		AppRun.Idle();
		Find(aSearch, TextView.class, " 请输入股票代码/首字母").setText("6");
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify", " 4 [6]"));
		UIViewBase aDbpmc = ViewWith(TextView.class, "以下为股份信息");
		aDbpmc.onNotify(2, P(0, "[[\"600036\",\"招商银行\",\"800\",\"卖出\"]]"), 0);
		AppRun.Idle();
		Find(aDbpmc.GetShowView(), TextView.class, "卖出").performClick();
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600036, 0]"));
		assertEquals("800", aForm.GetJavaViewInfo(0x2001));
	}

	@Test
	public void quickTradeOpensTradeHomeFreshWithoutACodeAndKeepsTheCollateralFlag()
	{
		Start(1, 0);
		for (int nMmFlag = 0; nMmFlag < 2; nMmFlag++)	// slip 13: a bundle without zqdm threw
		{
			assertTrue(QuickTrade(nMmFlag, null, true) instanceof UIJyScrollView);
			AppRun.Back();
		}
		QuickTrade(1, "600036", false);	// slip 12: a collateral sell opened fresh went out as credit
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600036, 0]"));
	}

	@Test
	public void leavingTradeHomeExitsTheHkOrderForms()
	{
		Start(1, 0);
		QuickTrade(0, "00700", true);
		assertTrue(AppRun.Sent("ViewNotify", ", 00700]"));	// the HK buy form asks for the code
		AppRun.Back();
		int nForms = 0;
		for (String szLine : new ArrayList<String>(Engine.Sent))	// slip 9: the buy page never exited its HK form
			if (szLine.contains("InitView UIJyGgtWtView"))
			{
				nForms++;
				assertTrue(szLine, Engine.Sent.contains("engine <- ExitView " + szLine.substring(szLine.lastIndexOf(' ') + 1)));
			}
		assertEquals(2, nForms);
	}
}
