/*
 * Drives the whole app through AppRun under Robolectric: it starts the app, taps bottom-bar tabs
 * by view id, presses Back and answers the exit dialog. Each test then checks which screen
 * AppRun.Cur() reports and which messages the engine stub logged. The static helpers ClickTab,
 * FindAll and TextOf walk the live view tree, and the other test classes reuse FindAll and TextOf.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Control.CTRLButton;
import com.syvitix.View.UIHqZxView;
import com.syvitix.View.UIHqZxgView;
import com.syvitix.View.UIHqscScrollView;
import com.syvitix.View.UISyMenuView;
import com.syvitix.View.UISysSetView;
import com.syvitix.jyView.UIJyLoginView;
import com.syvitix.oem.OemJyLogin;

import engine.Engine;

/** The start, the bottom bar, Back and the exit question, as the user meets them. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest
{
	/**
	 * Looks the tab up by view id inside the bottom bar's shown view and clicks it. Idle then runs
	 * the work the click posted, so Cur() returns the screen the tab opened rather than the one
	 * before it. An id the bar lacks gives null and fails on the click.
	 */
	static UIViewBase ClickTab(int nTabId)
	{
		View aTab = AppRun.GetApp().GetViewManage().GetBottomBar().GetShowView().findViewById(nTabId);
		aTab.performClick();
		AppRun.Idle();
		return AppRun.Cur();
	}

	@Test
	public void startShowsTheMarketScreenWithBothBars()
	{
		AppRun.Start();
		UIViewManage aManage = AppRun.GetApp().GetViewManage();
		assertTrue(AppRun.Cur() instanceof UIHqscScrollView);
		// 0x2F140000 is the view type the started market screen carries, and the other tests
		// expect it after returning to the market.
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
		assertTrue(AppRun.Cur().GetShowView().isShown());
		assertTrue(aManage.GetTopBar().GetShowView().isShown());
		assertTrue(aManage.GetBottomBar().GetShowView().isShown());
	}

	@Test
	public void bottomBarTabsOpenTheirScreens()
	{
		AppRun.Start();
		assertTrue(ClickTab(6) instanceof UIHqZxgView);
		assertTrue(ClickTab(9) instanceof UIHqZxView);
		assertTrue(ClickTab(1) instanceof UISyMenuView);
		// Tab 7 leads back to the market type, so the tabs can be walked in any order and still
		// come home.
		assertEquals(0x2F140000, ClickTab(7).mViewType);
	}

	@Test
	public void backReturnsToThePreviousScreenThenAsksBeforeExit()
	{
		AppRun.Start();
		// Flag 2 opens the settings on top of the market, so Back below lands on the market again.
		assertTrue(AppRun.Open(0x20500000, 2, null) instanceof UISysSetView);
		assertEquals(0x2F140000, AppRun.Back().mViewType);

		// This Back comes from the market itself, with nothing under it, so the app asks first and
		// the market stays current while the dialog shows.
		AppRun.mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRun.Idle();
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertNotNull(aDialog);
		assertTrue(aDialog.isShowing());
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
		assertTrue(TextOf(aDialog.getWindow().getDecorView()).contains("是否退出系统"));

		// FindAll returns the dialog's buttons in tree order, so index 1 is the second CTRLButton.
		// Engine.Press delivers the engine's pressed notice to the view that owns the button,
		// which closes the dialog and logs ViewNotify with 8204.
		List<CTRLButton> aButtons = new ArrayList<CTRLButton>();
		FindAll(aDialog.getWindow().getDecorView(), CTRLButton.class, aButtons);
		Engine.Press(aButtons.get(1));
		AppRun.Idle();
		assertFalse(aDialog.isShowing());
		assertTrue(AppRun.Sent("ViewNotify", " 8204 "));
	}

	@Test
	public void oemTradeTabOpensTheOemLogin()
	{
		AppRun.Start();
		// Under the default test application the 交易 tab (id 8) opens OemJyLogin, while with TdxApp
		// as the application the next test gets UIJyLoginView.
		assertTrue(ClickTab(8) instanceof OemJyLogin);
	}

	@Test
	@Config(application = TdxApp.class)
	public void plainTradeTabOpensTheTradeLogin()
	{
		AppRun.Start();
		assertTrue(ClickTab(8) instanceof UIJyLoginView);
	}

	/**
	 * Depth-first, parent before children. A matching ViewGroup is still searched inside, so
	 * nested matches of the same class are all collected in tree order.
	 */
	static <T> void FindAll(View v, Class<T> aClass, List<T> aFound)
	{
		if (aClass.isInstance(v))
			aFound.add(aClass.cast(v));
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup)v).getChildCount(); i++)
				FindAll(((android.view.ViewGroup)v).getChildAt(i), aClass, aFound);
	}

	/**
	 * Gathers every TextView's text, subclasses such as buttons included, each followed by a
	 * newline, depth-first. Callers only test it with contains, so the order matters little.
	 */
	static String TextOf(View v)
	{
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView)
			sb.append(((TextView)v).getText()).append('\n');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup)v).getChildCount(); i++)
				sb.append(TextOf(((android.view.ViewGroup)v).getChildAt(i)));
		return sb.toString();
	}
}
