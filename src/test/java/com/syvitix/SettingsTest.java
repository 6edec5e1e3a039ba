/*
 * Covers the home menu, the system settings list, the parameter dialog and the stock searches,
 * with the engine stood in for by Engine's static hooks. mReply fills the menu or captures a view
 * when that view asks, and the outgoing lines are checked through AppRun.Sent. The helpers come
 * from QuoteScreensTest, and NoReply clears mReply after each test.
 */
package com.syvitix;

import static com.syvitix.QuoteScreensTest.All;
import static com.syvitix.QuoteScreensTest.Get;
import static com.syvitix.QuoteScreensTest.P;
import static com.syvitix.QuoteScreensTest.PressOk;
import static com.syvitix.QuoteScreensTest.Ptr;
import static com.syvitix.QuoteScreensTest.Root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.DialogView.SetParameterDialog;
import com.syvitix.View.UISearchGgView;
import com.syvitix.View.UISyMenuView;
import com.syvitix.View.UISyWebView;
import com.syvitix.View.UISysSetView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;

import engine.Engine;

/** The home menu, the settings screens and the stock search. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	@After
	public void NoReply()
	{
		Engine.mReply = null;
	}

	@Test
	public void homeMenuShowsTheEnginesItemsAndOpensTheScreenOfTheTappedOne()
	{
		// When the menu asks (id 1), it is given two items, with ids 21 and 22.
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UISyMenuView && id == 1)
			{
				v.addMenuItem("img_sy_zhpm", 21, "综合排名", 0, 0, 0, 0, 0, 0);
				v.addMenuItem("img_sy_xtsz", 22, "系统设置", 0, 0, 0, 0, 0, 0);
			}
		};
		AppRun.Start();
		UIViewBase aMenu = AppRun.Open(0x200A0000, 4, null);
		assertTrue(ShellTest.TextOf(aMenu.GetShowView()).contains("系统设置"));
		GridView aGrid = All(aMenu.GetShowView(), GridView.class).get(0);
		// Grid position 1 is the second item added, so its id 22 is sent as [22, 0].
		aGrid.performItemClick(aGrid, 1, 0);
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aMenu) + " 2 [22, 0]"));
		// The engine's answer 3 with the item's id and name is what opens the settings screen.
		aMenu.onNotify(3, P("22", "HOME_XTSZ"), 0);
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UISysSetView);
	}

	@Test
	public void systemSettingsRowsOpenTheWebsiteAndDialTheHotlineOnceConfirmed()
	{
		AppRun.Start();
		UIViewBase aSet = AppRun.Open(0x20500000, 2, null);
		ListView aList = All(aSet.GetShowView(), ListView.class).get(0);
		// Row 5 opens the web view; Back returns to the list before row 6 is tried.
		aList.performItemClick(aList, 5, 0);
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UISyWebView);
		AppRun.Back();

		aList.performItemClick(aList, 6, 0);
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(ShellTest.TextOf(aDialog.getWindow().getDecorView()).contains("确定拨打客服电话"));
		// Dialling only starts once OK is pressed in the confirmation box.
		PressOk(aDialog);
		assertFalse(aDialog.isShowing());
		assertEquals(Intent.ACTION_DIAL, shadowOf(AppRun.mActivity).getNextStartedActivity().getAction());
	}

	@Test
	public void parameterSettingsKeepAtLeastOneMinuteAndSendOnlyTheChangedValue()
	{
		AppRun.Start();
		// This root notification opens the parameter dialog as the current view.
		AppRun.GetApp().GetRootView().onNotify(268464147, P("805830656", "2"), 0);
		AppRun.Idle();
		UIViewBase aSet = AppRun.Cur();
		assertTrue(aSet instanceof SetParameterDialog);
		tdxEditText aLock = All(aSet.GetShowView(), tdxEditText.class).get(0);
		// Focus is taken first so that clearFocus is a real loss of focus, which raises the value
		// 0 to 1 and shows the toast.
		aLock.requestFocus();
		aLock.setText("0");
		aLock.clearFocus();
		assertEquals("1", aLock.getText().toString());
		assertEquals("交易锁屏间隔最少为1分钟!", ShadowToast.getTextOfLatestToast());

		aLock.setText("5");
		All(aSet.GetShowView(), tdxButton.class).get(0).performClick();
		AppRun.Idle();
		// Only the changed value goes out: 16595 with 5 is sent, and no line starts with 16593.
		assertTrue(AppRun.Sent("NotifyNdkRoot 16595 5"));
		assertFalse(AppRun.Sent("NotifyNdkRoot 16593"));
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
	}

	@Test
	public void searchDialogSendsTheTypedCodeAndClosesWhenTheEnginePicksARow()
	{
		AppRun.Start();
		AppRun.GetApp().GetViewManage().GetTopBar().GetShowView().findViewById(3).performClick();
		AppRun.Idle();
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(aDialog.isShowing());
		// Opening the search sends the empty query first.
		assertTrue(AppRun.Sent("NotifyNdkRoot 4098 "));
		// The typed "pa" is sent upper-cased, as "PA".
		AppRun.Key(All(aDialog.getWindow().getDecorView(), tdxEditText.class).get(0), "pa");
		AppRun.Idle();
		assertTrue(AppRun.Sent("NotifyNdkRoot 4098 PA"));
		// the engine's list reports the picked row: the dialog closes and the root is told
		CTRLListbox aList = All(aDialog.getWindow().getDecorView(), CTRLListbox.class).get(0);
		((UIViewBase)Get(aList, baseContrlView.class, "mOwnerView")).onNotify(268464164, null, 0);
		assertFalse(aDialog.isShowing());
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(AppRun.GetApp().GetRootView()) + " 268464164 []"));
	}

	@Test
	@Config(application = TdxApp.class)
	public void buyFormsCodeSearchAsksTheEngineAndAPickedRowFillsTheForm()
	{
		UIViewBase[] aSearch = new UIViewBase[1];
		// The search view is captured when it asks with id 3, since the buy form opens it on its
		// own.
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UISearchGgView && id == 3)
				aSearch[0] = v;
		};
		AppRun.Start();
		Root(268464149, "0", "0");
		UIViewBase aFind = aSearch[0];
		AppRun.Key(All(aFind.GetShowView(), tdxEditText.class).get(0), "pf");
		AppRun.Idle();
		// The typed code goes to the search view as 1 and is sent upper-cased, as [PF].
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aFind) + " 1 [PF]"));

		// the engine keeps the search in the history and reads it back
		aFind.onNotify(268464161, P("600000 浦发银行;", "0"), 0);
		// Info 20481 gives the history's count and 20482 its text, exactly as the engine handed
		// them in.
		assertEquals("1", aFind.GetJavaViewInfo(20481));
		assertEquals("600000 浦发银行;", aFind.GetJavaViewInfo(20482));

		// The engine's pick (4 with the code) closes the search with 5, and the form then shows
		// the code under 证券代码.
		aFind.onNotify(4, P("1", "600000"), 0);
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aFind) + " 5 []"));
		assertTrue(ShellTest.TextOf(AppRun.Cur().GetShowView()).contains("证券代码\n600000"));
	}
}
