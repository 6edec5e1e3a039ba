package com.syvitix;

import static com.syvitix.QuoteScreensTest.All;
import static com.syvitix.QuoteScreensTest.Get;
import static com.syvitix.QuoteScreensTest.P;
import static com.syvitix.QuoteScreensTest.Ptr;
import static com.syvitix.QuoteScreensTest.Root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.View.UISearchGgView;
import com.syvitix.javaControl.tdxEditText;

import engine.Engine;

/** Stock search: the pop-up from the top bar, and the code search of the buy form. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
	@After
	public void NoReply()
	{
		Engine.mReply = null;
	}

	@Test
	public void searchDialogSendsTheTypedCodeAndClosesWhenTheEnginePicksARow()
	{
		AppRun.Start();
		AppRun.GetApp().GetViewManage().GetTopBar().GetShowView().findViewById(3).performClick();
		AppRun.Idle();
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(aDialog.isShowing());
		assertTrue(AppRun.Sent("NotifyNdkRoot 4098 "));
		All(aDialog.getWindow().getDecorView(), tdxEditText.class).get(0).setText("pa");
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
		Engine.mReply = (v, id, p) -> {
			if (v instanceof UISearchGgView && id == 3)
				aSearch[0] = v;
		};
		AppRun.Start();
		Root(268464149, "0", "0");
		UIViewBase aFind = aSearch[0];
		All(aFind.GetShowView(), tdxEditText.class).get(0).setText("pf");
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aFind) + " 1 [PF]"));

		// the engine keeps the search in the history and reads it back
		aFind.onNotify(268464161, P("600000 浦发银行;", "0"), 0);
		assertEquals("1", aFind.GetJavaViewInfo(20481));
		assertEquals("600000 浦发银行;", aFind.GetJavaViewInfo(20482));

		aFind.onNotify(4, P("1", "600000"), 0);
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify " + Ptr(aFind) + " 5 []"));
		assertTrue(ShellTest.TextOf(AppRun.Cur().GetShowView()).contains("证券代码\n600000"));
	}
}
