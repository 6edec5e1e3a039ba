/*
 * Tests that open dialogs from view actions or root-view messages, press their engine-drawn
 * buttons through Engine.Press, and then check what reached the engine with AppRun.Sent. Box
 * checks that the latest dialog is showing and contains the text, and returns its CTRLButtons in
 * tree order. Root wraps integer strings as type-0 parameters, delivers the message to the root
 * view and runs the looper, so each dialog change is visible right after the call.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ListView;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.DialogView.SingleSelDialog;
import com.syvitix.DialogView.XtMsgDialog;
import com.syvitix.View.UISysSetView;

import engine.Engine;

/** Message boxes, the single-choice list, the engine's progress dialog, as their owners meet them. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest
{
	/** The latest dialog, which must show the text; its engine-drawn buttons: 0 cancel, 1 OK. */
	private static List<CTRLButton> Box(String szText)
	{
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(aDialog.isShowing());
		// TextOf gathers all text under the dialog's window, so any part of the message can be
		// matched.
		assertTrue(ShellTest.TextOf(aDialog.getWindow().getDecorView()).contains(szText));
		List<CTRLButton> aButtons = new ArrayList<CTRLButton>();
		ShellTest.FindAll(aDialog.getWindow().getDecorView(), CTRLButton.class, aButtons);
		return aButtons;
	}

	private static void Root(int nMsgID, String... szInts)
	{
		tdxParam p = new tdxParam();
		// Every value goes in as type 0, the integer type, in argument order.
		for (int i = 0; i < szInts.length; i++)
			p.setTdxParam(i, 0, szInts[i]);
		AppRun.GetApp().GetRootView().onNotify(nMsgID, p, 0);
		AppRun.Idle();
	}

	@Test
	public void messageBoxOkReachesTheViewThatOpenedIt()
	{
		AppRun.Start();
		UIViewBase aSet = AppRun.Open(0x20500000, 2, null);
		List<ListView> aLists = new ArrayList<ListView>();
		ShellTest.FindAll(aSet.GetShowView(), ListView.class, aLists);
		aLists.get(0).performItemClick(null, 6, 0);	// 公司电话
		// Button 1 is OK; the call must reach the settings view and start a dial intent.
		Engine.Press(Box("确定拨打客服电话").get(1));
		AppRun.Idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent aIntent = shadowOf(AppRun.mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, aIntent.getAction());
	}

	@Test
	public void rootDialogCancelReachesTheEngineThroughTheMessageListener()
	{
		AppRun.Start();
		// With no parameters this root message opens the quit prompt; cancel (button 0) must send
		// 8205 and must not send 8204.
		Root(8206);
		Engine.Press(Box("是否退出系统").get(0));
		AppRun.Idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppRun.Sent("ViewNotify", " 8205 "));
		assertFalse(AppRun.Sent("ViewNotify", " 8204 "));
	}

	@Test
	public void singleChoiceRowReachesTheOwner()
	{
		AppRun.Start();
		UIViewBase aZ2Y = AppRun.Open(0x50080000, 2, null);
		// DialogItems is static, so it is reset in finally to keep the rows out of later tests
		// even when an assertion fails.
		Engine.DialogItems = new String[] {"银行转证券", "证券转银行"};
		try
		{
			aZ2Y.GetShowView().findViewById(4).performClick();	// 选择银行
			AlertDialog aDialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(aDialog.isShowing());
			shadowOf(aDialog).clickOnItem(1);
			AppRun.Idle();
			assertFalse(aDialog.isShowing());
			// Choosing row 1 must close the list and notify the owner with these values.
			assertTrue(AppRun.Sent("ViewNotify", " 12035 [1, 2]"));
		}
		finally
		{
			Engine.DialogItems = null;
		}
	}

	@Test
	public void engineRequestedDialogHostsItsRegisteredViewInItsPlace()
	{
		AppRun.Start();
		Root(268464133, "4112", "0");	// 参数设置
		Box("交易锁屏间隔");
		WindowManager.LayoutParams lp = ShadowDialog.getLatestDialog().getWindow().getAttributes();
		// The hosted view is 9 control rows tall and centred vertically: y = (screen height −
		// dialog height) / 2. For example, an 800 px screen and a 450 px dialog give y = 175.
		assertEquals(9 * AppRun.GetApp().GetCtrlHeight(), lp.height);
		assertEquals((AppRun.GetApp().GetHeight() - lp.height) / 2, lp.y);
	}

	@Test
	public void lockedTradeWebMenuShowsTheLockPromptWhoseOkReachesTheEngine() throws Exception
	{
		AppRun.Start();
		Engine.XtState.put(1, 1);	// logged in to trading
		Engine.XtState.put(2, 1);	// trading locked
		// The web menu call arrives as from page script while trading is locked, so a lock prompt
		// is built instead of the page.
		WebBridgeTest.Js(AppRun.Open(0x2F060000, 2, null), "Android_WebMenu", "4", "新股申购", "FGN_XGSG", "", "", "", "");
		assertTrue(AppRun.Sent("InitView", "JyWtQrMsgDialog", "300b0000"));
		// Box("") accepts any dialog text, since every string contains the empty string.
		Engine.Press(Box("").get(1));	// 确定
		AppRun.Idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppRun.Sent("ViewNotify", " 1342177297 [6656, 0]"));
	}

	@Test
	public void engineListDialogHandsTheChosenRowOn()
	{
		AppRun.Start();
		Root(268464133, "4102", "0");	// 设置周期
		// Engine.Last returns the most recently made SingleSelDialog, whose pointer must have been
		// bound to a list control.
		UIViewBase aList = Engine.Last(SingleSelDialog.class);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppRun.Sent("InitControl", "CCTRLListbox", " " + QuoteScreensTest.Ptr(aList) + " "));
		aList.onNotify(268451841, QuoteScreensTest.P("2", "4102"), 0);	// the engine's list: row 2 chosen
		AppRun.Idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppRun.Sent("ViewNotify", " 268451841 [2, 4102]"));
	}

	@Test
	public void settingsRowOpensItsPageWithItsTitleAndCancelGoesBack()
	{
		AppRun.Start();
		UIViewBase aSet = AppRun.Open(0x20500000, 2, null);
		QuoteScreensTest.All(aSet.GetShowView(), ListView.class).get(0).performItemClick(null, 1, 0);	// 网络状态
		AppRun.Idle();
		// The row opens a page that replaces the settings view and puts its title in the top bar;
		// its first button, cancel, must return to UISysSetView.
		assertTrue(AppRun.Cur() instanceof XtMsgDialog);
		assertTrue(ShellTest.TextOf(AppRun.GetApp().GetViewManage().GetTopBar().GetShowView()).contains("网络状态"));
		Engine.Press(QuoteScreensTest.All(AppRun.Cur().GetShowView(), CTRLButton.class).get(0));	// 取消
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UISysSetView);
	}

	@Test
	public void engineProgressDialogFollowsTheRootMessages()
	{
		AppRun.Start();
		// The progress dialog opens; the next two messages set its maximum (200) and progress
		// (50), and the last closes it.
		Root(268464144);
		ProgressDialog aDialog = (ProgressDialog)ShadowDialog.getLatestDialog();
		assertTrue(aDialog.isShowing());
		Root(268464141, "200", "0");
		Root(268464142, "50", "0");
		assertEquals(200, aDialog.getMax());
		assertEquals(50, aDialog.getProgress());
		Root(268464143);
		assertFalse(aDialog.isShowing());
	}
}
