/*
 * Exercises the quote screens under Robolectric with the engine replaced by the static Engine
 * double. A test sets Engine.mReply to answer a view's requests by calling onNotify back on that
 * view, and checks the outgoing lines in Engine.Sent through AppRun.Sent. The static helpers here
 * (P, All, Ptr, Get, Tap, PressOk, Root) are also imported by OemTest and SettingsTest. Because
 * mReply and DialogItems are static, NoReply clears them after every test so one test's answers
 * can't reach the next.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLHisFst;
import com.syvitix.Android.tdxParam;
import com.syvitix.View.UIHqFxtView;
import com.syvitix.View.UIHqGgHorizontalView;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqPmView;
import com.syvitix.View.UIHqScView;
import com.syvitix.View.UIHqScrollView;
import com.syvitix.View.UIHqXxpkView;
import com.syvitix.View.UIHqZxgView;
import com.syvitix.View.UIInitView;
import com.syvitix.View.UIHqscScrollView;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.hqControl.mobileHqscZone;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.javaControl.HorizontialListView;

import engine.Engine;

/** The quote screens, as the user and the engine meet them. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest
{
	/** The engine's parameter: numbers as type 0, other text as type 3. */
	static tdxParam P(String... a)
	{
		// Each argument goes to the slot of its index; for example, P("-1", "100", "10.50", "")
		// gives types 0, 0, 3, 3, since decimals and empty text don't match the integer pattern.
		tdxParam p = new tdxParam();
		for (int i = 0; i < a.length; i++)
			p.setTdxParam(i, a[i].matches("-?\\d+") ? 0 : 3, a[i]);
		return p;
	}

	static <T> List<T> All(View v, Class<T> aClass)
	{
		// Callers pick results by index, such as get(0), so they rely on the order in which
		// ShellTest.FindAll visits the tree.
		List<T> aFound = new ArrayList<T>();
		ShellTest.FindAll(v, aClass, aFound);
		return aFound;
	}

	/** The view's engine number. */
	static String Ptr(UIViewBase aView)
	{
		// The number is read reflectively from the private nNativeViewPtr and turned into text, to
		// match lines such as "ViewNotify <ptr> 1 [4660]".
		return String.valueOf(Get(aView, UIViewBase.class, "nNativeViewPtr"));
	}

	/** What the engine knows without asking, e.g. the view owning a control. */
	static Object Get(Object o, Class<?> aClass, String szField)
	{
		try
		{
			// getDeclaredField looks only in aClass itself, not its superclasses, so callers pass
			// the declaring class, such as baseContrlView for mOwnerView.
			Field f = aClass.getDeclaredField(szField);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (ReflectiveOperationException e)
		{
			// A missing field or blocked access fails the test as an AssertionError, so callers
			// need no throws clause.
			throw new AssertionError(e);
		}
	}

	/** The user taps the item of a tab strip. */
	static void Tap(HorizontialListView aStrip, int nItem)
	{
		// The tabs are the children of the strip's first child, and the touch lands at the tab's
		// horizontal centre, 5 pixels down.
		View aTab = ((ViewGroup)aStrip.getChildAt(0)).getChildAt(nItem);
		float x = (aTab.getLeft() + aTab.getRight()) / 2f;
		// A down and an up at the same point, 10 ms apart, is a tap rather than a drag.
		aStrip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		aStrip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
		AppRun.Idle();
	}

	/** The engine reports the message box's OK (id 1) pressed. */
	static void PressOk(Dialog aDialog)
	{
		// Every CTRLButton with id 1 is pressed and all others are left alone; a dialog without
		// one is left unchanged.
		for (CTRLButton b : All(aDialog.getWindow().getDecorView(), CTRLButton.class))
			if (b.getCtrlID() == 1)
				Engine.Press(b);
		AppRun.Idle();
	}

	/** A root notification from the engine. */
	static void Root(int nMsgID, String... a)
	{
		AppRun.GetApp().GetRootView().onNotify(nMsgID, P(a), 0);
		AppRun.Idle();
	}

	@After
	public void NoReply()
	{
		// Both fields are static, so a reply left behind would answer the next test's views.
		Engine.mReply = null;
		Engine.DialogItems = null;
	}

	@Test
	public void marketHomeShowsTabsZonesAndAZoneOpensItsRanking()
	{
		List<UIViewBase> aPages = new ArrayList<UIViewBase>();
		// When the market home asks (id 1), the reply gives it two tabs and then message 4; when
		// each page asks (id 3), it is recorded in aPages and told it has 2 zones. ArrayList.add
		// always returns true, so that condition is decided by the type and the id alone.
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UIHqscScrollView && id == 1)
			{
				v.onNotify(2, P("7", "沪深"), 0);
				v.onNotify(2, P("9", "港股"), 0);
				v.onNotify(4, null, 0);
			}
			if (v instanceof UIHqScView && id == 3 && aPages.add(v))
				v.onNotify(4, P("2"), 0);
		};
		AppRun.Start();
		View aHome = AppRun.Cur().GetShowView();
		assertTrue(ShellTest.TextOf(aHome).contains("沪深\n港股"));

		// the first page's zones: the engine names and sizes zone 0, the user folds and unfolds it
		UIViewBase aPage = aPages.get(0);
		List<mobileHqscZone> aZones = All(aPage.GetShowView(), mobileHqscZone.class);
		assertEquals(2, aZones.size());
		// Zone 0 is named 指数 and sized to 300; each click on its title then toggles the height
		// between 0 and 300.
		aPage.onNotify(268488751, P("0", "指数", "more"), 0);
		aPage.onNotify(268488750, P("300", "0"), 0);
		TextView aTitle = (TextView)((View)aZones.get(0).getParent()).findViewById(1);
		assertEquals("指数", aTitle.getText().toString());
		aTitle.performClick();
		assertEquals(0, aZones.get(0).getLayoutParams().height);
		aTitle.performClick();
		assertEquals(300, aZones.get(0).getLayoutParams().height);

		((ViewGroup)aTitle.getParent()).getChildAt(2).performClick();
		assertTrue(AppRun.Sent("CtrlNotify", aZones.get(0).GetNativeCtrlPtr() + " 3 []"));

		// the user taps the second tab: the pager shows and activates that page
		Tap(All(aHome, HorizontialListView.class).get(0), 1);
		assertEquals(1, All(aHome, ViewPager.class).get(0).getCurrentItem());

		// the zone's "more" link: the engine names the ranking, which opens and asks for its list
		aPage.onNotify(268488753, P("涨幅排名", "10|0|5|1|AB"), 0);
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIHqPmView);
		assertTrue(AppRun.Sent("CtrlNotify", " 268488741 [10, 涨幅排名, 0, AB, 1, 5]"));
		AppRun.Cur().onNotify(2, P("1", "涨幅排名 AB股"), 0);
		assertTrue(ShellTest.TextOf(AppRun.GetApp().GetViewManage().GetTopBar().GetShowView()).contains("涨幅排名 AB股"));
	}

	@Test
	public void homeMenuSectorsAskForTheirRankingWhoseTitleSelectorSendsThePickToIt()
	{
		AppRun.Start();
		// The menu item is opened by its id 21 and name alone, and the ranking then asks for its
		// list with 268488739.
		ShellTest.ClickTab(1).onNotify(3, P("21", "HOME_ZHBK"), 0);	// opened by its id, without data
		AppRun.Idle();
		UIViewBase aRanking = AppRun.Cur();
		assertTrue(aRanking instanceof UIHqPmView);
		assertTrue(AppRun.Sent(" 268488739 [538968064]"));

		// the engine makes the title a selector of the ranking's rows; the user picks the second
		Engine.DialogItems = new String[] {"沪深A股", "创业板"};
		AppRun.GetApp().GetViewManage().GetTopBar().onNotify(0x50000052, P("2", Ptr(aRanking)), 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aRanking) + " 268451841 [1, 100]"));
	}

	@Test
	public void aListRowOpensItsStockInAPagerWhoseToolbarBuys()
	{
		// The array gives the lambda somewhere to store the captured view, since a captured local
		// must be effectively final.
		UIViewBase[] aStock = new UIViewBase[1];
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UIHqScrollView && id == 1)
				v.onNotify(2, P("5", "0"), 0);
			// Of the detail pages, only the one whose 268488735 request carries "3" as its second
			// parameter is kept.
			if (v instanceof UIHqGgView && id == 268488735 && p.getParamByNo(1).equals("3"))
				aStock[0] = v;
		};
		AppRun.Start();
		Root(268464151, "3", "4660");
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(AppRun.Cur()) + " 1 [4660]"));
		assertTrue(AppRun.Sent("SetActive " + Ptr(aStock[0]) + " true"));

		// 下单 shows 买入, which asks the engine to buy; the engine then opens the order form
		ViewGroup aToolbar = (ViewGroup)aStock[0].GetShowView().findViewById(4103);
		// The first toolbar child shows the buy button, and the second (买入) sends 5 to the stock
		// view.
		aToolbar.getChildAt(0).performClick();
		aToolbar.getChildAt(1).performClick();
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aStock[0]) + " 5 []"));
		Root(268464149, "0", "0");
		assertEquals(0x51200000, AppRun.Cur().mViewType);
	}

	@Test
	public void startUpScreenShowsTheEnginesProgressThenTheFirstScreen()
	{
		// The activity is built directly, not through AppRun.Start, so the view classes are
		// registered first and the activity is stored in AppRun.mActivity for the later checks.
		UIViewManage.RegisterClass();
		AppRun.mActivity = Robolectric.buildActivity(TdxAndroidActivity.class).create().get();
		UIViewBase aInit = AppRun.Cur();
		assertTrue(aInit instanceof UIInitView);
		// Laid out at the same 480 by 800 as Drawn's bitmap, so drawing has a real size.
		aInit.GetShowView().layout(0, 0, 480, 800);
		aInit.onNotify(268460034, P("0", "正在连接行情主站"), 0);
		// The drawing is compared before and after 268460033, which must move the progress
		// highlight while keeping the caption.
		String szBefore = Drawn(aInit);
		aInit.onNotify(268460033, null, 0);
		assertNotEquals(szBefore, Drawn(aInit));
		assertTrue(Drawn(aInit).startsWith("正在连接行情主站\n"));
		// the answer to an engine dialog goes back to the engine
		aInit.onNotify(1342177297, P("4144", "0"), 0);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aInit) + " 4144 [1]"));
		// the engine asks for the SMS registration: its box's Cancel goes back as [2]
		aInit.onNotify(268460036, P("0", "+8610658"), 0);
		Dialog aSms = ShadowDialog.getLatestDialog();
		assertTrue(aSms.isShowing() && AppRun.Sent("1 [短信注册]"));
		// Every button in the SMS box is pressed, and the answer expected is [2] for Cancel.
		for (CTRLButton b : All(aSms.getWindow().getDecorView(), CTRLButton.class))
			Engine.Press(b);
		assertFalse(aSms.isShowing());
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aInit) + " 4144 [2]"));
		AppRun.Idle();
		// After the idle, the start screen has given way to the first screen.
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
	}

	/** The caption, then where the progress highlight is drawn. */
	private static String Drawn(UIViewBase aView)
	{
		// Drawn returns the first text drawn, a newline, then the canvas description from
		// "img_process_hl" on; if that image isn't drawn, indexOf gives -1 and substring throws,
		// failing the test.
		Canvas c = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		aView.GetShowView().draw(c);
		String szPics = shadowOf(c).getDescription();
		return shadowOf(c).getDrawnTextEvent(0).text + "\n" + szPics.substring(szPics.indexOf("img_process_hl"));
	}

	@Test
	public void chartScreensFlingToTheirNeighbourAndTheQuoteOpensTrading()
	{
		AppRun.Start();
		Root(268464130, "537657344", "2");
		assertTrue(AppRun.Cur() instanceof UIHqFxtView);
		// The fling message replaces the chart screen with its neighbour, the UIHqXxpkView.
		AppRun.Cur().onNotify(1342177342, null, 0);
		AppRun.Idle();
		UIViewBase aXxpk = AppRun.Cur();
		assertTrue(aXxpk instanceof UIHqXxpkView);

		// the engine asks for the trade login
		aXxpk.onNotify(4097, null, 0);
		AppRun.Idle();
		assertEquals(0x50010000, AppRun.Cur().mViewType);

		// the self-selected prompt was confirmed: the quote control is told
		aXxpk.onNotify(1342177297, P("8193", "0"), 0);
		mobileXxpk aCtrl = All(aXxpk.GetShowView(), mobileXxpk.class).get(0);
		assertTrue(AppRun.Sent("CtrlNotify " + aCtrl.GetNativeCtrlPtr() + " 4100 []"));
	}

	@Test
	public void historicalIntradayDialogOpensOnTheEnginesAskAndClosesOnItsWord()
	{
		AppRun.Start();
		Root(268464133, "4104", "0");
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(aDialog.isShowing());
		CTRLHisFst aChart = All(aDialog.getWindow().getDecorView(), CTRLHisFst.class).get(0);
		((UIViewBase)Get(aChart, baseContrlView.class, "mOwnerView")).onNotify(4104, null, 0);
		assertFalse(aDialog.isShowing());
	}

	@Test
	public void leavingTradingShowsTheWatchListAndScreenOffOrATouchReachesTheTradeLock()
	{
		AppRun.Start();
		// This root notification leaves trading: ExitJy is sent and the watch list becomes
		// current.
		Root(1342177297, "12290", "0");
		assertTrue(AppRun.Sent("ExitJy"));
		assertTrue(AppRun.Cur() instanceof UIHqZxgView);

		// Turning the screen off sends 8232, and a later touch anywhere in the activity sends
		// 8208.
		AppRun.mActivity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify", " 8232 []"));
		AppRun.mActivity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(AppRun.Sent("ViewNotify", " 8208 []"));
	}

	@Test
	public void analysisPageShowsThePeriodListTheEngineAsksForAndSendsThePick()
	{
		UIViewBase[] aPage = new UIViewBase[1];
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UIHqScrollView && id == 1)
				v.onNotify(2, P("3", "0"), 0);
			if (v instanceof UIHqGgHorizontalView && id == 268488735 && p.getParamByNo(1).equals("1"))
				aPage[0] = v;
		};
		AppRun.Start();
		Root(268464152, "1", "4660");
		// The analysis page asks for the period list, which opens as the app's newest popup
		// window.
		aPage[0].onNotify(268488743, P("-1", "100"), 0);
		PopupWindow aPopup = shadowOf(AppRun.GetApp()).getLatestPopupWindow();
		ListView aList = All(aPopup.getContentView(), ListView.class).get(0);
		// Row 5 is built straight from the adapter, so its text can be checked without scrolling.
		View aRow = aList.getAdapter().getView(5, null, aList);
		assertEquals("周线", ShellTest.TextOf(aRow).trim());
		((ViewGroup)aRow).getChildAt(0).performClick();
		assertFalse(aPopup.isShowing());
		// The row is built again after the pick to see the mark, which turns its text
		// Color.LTGRAY.
		TextView aMarked = (TextView)((ViewGroup)aList.getAdapter().getView(5, null, aList)).getChildAt(0);
		assertEquals(Color.LTGRAY, aMarked.getCurrentTextColor());	// light text on the dark mark
		mobileFxt aChart = All(aPage[0].GetShowView(), mobileFxt.class).get(0);
		// The picked index 5 reaches the chart control as 268488746 [5].
		assertTrue(AppRun.Sent("CtrlNotify " + aChart.GetNativeCtrlPtr() + " 268488746 [5]"));
	}
}
