package com.syvitix;

import static com.syvitix.JyRun.*;
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.jyView.UIJyScrollView;

import engine.Engine;

/** Buy and sell from trade home (the plain program's 0x51200000), the engine's answers handed to the forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TdxApp.class, shadows = JyRun.ShadowXtState.class)
public class OrderTest
{
	/** Quick buy/sell (1342177403) as the quote screens send it. */
	private static UIViewBase QuickTrade(int nMmFlag, String szCode, boolean bRzrq)
	{
		Bundle b = new Bundle();
		b.putBoolean("fromksmm", true);
		b.putInt("mmflag", nMmFlag);
		b.putString("zqdm", szCode);
		b.putBoolean("rzrqflag", bRzrq);
		AppRun.Post(1342177403, 0, 0, b);
		return AppRun.Cur();
	}

	@Test
	public void buyFromQuickTradeFillsTheFormSubmitsAndSendsOnConfirmation()
	{
		Start(1, 0);
		assertTrue(QuickTrade(0, "600000", true) instanceof UIJyScrollView);
		UIViewBase aForm = ViewWith(tdxButton.class, "买入");
		// the code set by the program goes to the engine once; only keyed input counts as typing
		assertEquals(1, engine.Engine.Sent.stream().filter(l -> l.contains(" 2 [4, 600000, 1]")).count());
		Notify(aForm, 4, 0, "浦发银行");
		Notify(aForm, 5, 0, "10.50");
		Notify(aForm, 8, 0, "3000");
		AppRun.Key(Find(aForm.GetShowView(), TextView.class, "买入量"), "100");
		Tap(aForm.GetShowView(), "买入", false);
		assertTrue(AppRun.Sent("ViewNotify", " 12033 []"));
		assertEquals("600000 10.50 100 浦发银行 3000", aForm.GetJavaViewInfo(0x1001) + " " + aForm.GetJavaViewInfo(0x1002) + " "
			+ aForm.GetJavaViewInfo(0x1003) + " " + aForm.GetJavaViewInfo(0x1004) + " " + aForm.GetJavaViewInfo(0x2001));

		aForm.OpenDialog(16129, "委托确认", "买入 浦发银行 100股", "确定", "取消");	// the engine's confirmation
		PressDialogOk();
		assertTrue(AppRun.Sent("ViewNotify", " 12034 [16129, 0]"));
	}

	@Test
	public void creditSellTakesShortSellAndCollateralPicksWithTheirMaximum()
	{
		Start(1, 1);
		Act("TM_MCWT", null, null);
		UIViewBase aRqmc = ViewWith(TextView.class, "以下为融券卖出标的");
		View aSearch = Engine.ViewOf((View)aRqmc.GetShowView().getParent()).GetShowView();
		Notify(aRqmc, 2, 0, "[[\"600000\",\"浦发银行\",\"5000\",\"卖出\"]]");
		Tap(aRqmc.GetShowView(), "卖出", false);
		UIViewBase aForm = ViewWith(tdxButton.class, "卖出");
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600000, 1]"));
		assertEquals("5000", aForm.GetJavaViewInfo(0x2001));

		Tap(aForm.GetShowView(), "选股", false);	// back to the search, where typing shows the collateral list
		AppRun.Key(Find(aSearch, TextView.class, " 请输入股票代码/首字母"), "6");
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify", " 4 [6]"));
		UIViewBase aDbpmc = ViewWith(TextView.class, "以下为股份信息");
		Notify(aDbpmc, 2, 0, "[[\"600036\",\"招商银行\",\"800\",\"卖出\"]]");
		Tap(aDbpmc.GetShowView(), "卖出", false);
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600036, 0]"));
		assertEquals("800", aForm.GetJavaViewInfo(0x2001));
	}

	@Test
	public void quickTradeOpensTradeHomeFreshWithoutACodeAndKeepsTheCollateralFlag()
	{
		Start(1, 0);
		for (int nMmFlag = 0; nMmFlag < 2; nMmFlag++)	// a bundle without zqdm threw
		{
			assertTrue(QuickTrade(nMmFlag, null, true) instanceof UIJyScrollView);
			AppRun.Back();
		}
		QuickTrade(1, "600036", false);	// a collateral sell opened fresh went out as credit
		assertTrue(AppRun.Sent("ViewNotify", " 2 [4, 600036, 0]"));
	}

	@Test
	public void webLinksOpenTradeHomeOnTheirTabInThePlainAndCreditTabs() throws Exception
	{
		String[] szLinks = { "WEB_CD", "撤单", "WEB_CX", "更多", "WEB_CH", "偿还" };
		Start(1, 0);
		for (int i = 0; i < 10; i += 2)	// 撤单 and 更多 of the plain tabs, then all three of the credit tabs
		{
			ShadowXtState.mState[5] = i < 4 ? 0 : 1;
			WebBridgeTest.Js(AppRun.Open(0x2F060000, 2, null), "Android_WebMenu", "0", "", szLinks[i % 6], "", "", "", "");
			View aHome = AppRun.Cur().GetShowView();
			int nTab = QuoteScreensTest.All(aHome, ViewPager.class).get(0).getCurrentItem();
			assertEquals(szLinks[i % 6 + 1], ShellTest.TextOf(QuoteScreensTest.All(aHome, HorizontialListView.class).get(0)).split("\n")[nTab]);
			AppRun.Back();
		}
	}

	@Test
	public void leavingTradeHomeExitsTheHkOrderForms()
	{
		Start(1, 0);
		QuickTrade(0, "00700", true);
		assertTrue(AppRun.Sent("ViewNotify", ", 00700]"));	// the HK buy form asks for the code
		AppRun.Back();
		int nForms = 0;
		for (String szLine : new ArrayList<String>(Engine.Sent))	// the buy page never exited its HK form
			if (szLine.contains("InitView UIJyGgtWtView"))
			{
				nForms++;
				assertTrue(szLine, Engine.Sent.contains("engine <- ExitView " + szLine.substring(szLine.lastIndexOf(' ') + 1)));
			}
		assertEquals(2, nForms);
	}
}
