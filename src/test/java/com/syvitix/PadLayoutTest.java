/*
 * Runs the app in the pad layout style, set on the App before AppRun.Start. In this layout the
 * ranking view and the stock detail are both shown side by side. Size modes are switched by posted
 * messages and checked through the width of the area holding each view. The bottom bar's buttons
 * open sections, and two messages close its 更多 popup. The credit repay forms are filled from
 * engine notifications.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqZxgView;
import com.syvitix.View.UIPadPmMaxView;
import com.syvitix.oem.OemJyLogin;
import com.syvitix.toolbar.UIBottomBar;

/** The pad layout: the ranking view on the left, the stock detail on the right, their size modes, and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class PadLayoutTest
{
	@Test
	public void padStartShowsTheListLeftAndTheDetailRight()
	{
		((App)RuntimeEnvironment.getApplication()).SetLayoutStyle(App.APP_LAYOUTSTYLE_PAD);
		// Start comes after SetLayoutStyle in each test, so the pad layout is in place when the
		// app builds its views.
		AppRun.Start();
		UIViewManage aManage = AppRun.GetApp().GetViewManage();
		UIViewBase aMain = AppRun.Cur();
		// In this layout the detail is the manager's sub view, kept apart from the current view.
		UIViewBase aSub = aManage.GetSubView();
		assertTrue(aMain instanceof UIPadPmMaxView);
		assertTrue(aSub instanceof UIHqGgView);
		assertTrue(aMain.GetShowView().isShown());
		assertTrue(aSub.GetShowView().isShown());

		// Widths are read on the parents, the areas holding each view, not on the views
		// themselves.
		View aMainArea = (View)aMain.GetShowView().getParent();
		View aSubArea = (View)aSub.GetShowView().getParent();
		AppRun.Post(1342177320, 0, 0, null);	// the detail takes the whole width
		// A main area width of 0 means the list is collapsed, leaving the detail on its own.
		assertEquals(0, aMainArea.getLayoutParams().width);
		AppRun.Post(1342177319, 0, 0, null);	// both again
		// Restoring both views gives the main area exactly GetMainViewWidth, with a nonzero width
		// for the detail.
		assertEquals(AppRun.GetApp().GetMainViewWidth(), aMainArea.getLayoutParams().width);
		assertTrue(aSubArea.getLayoutParams().width != 0);
		AppRun.Post(1342177321, 0, 0, null);	// the list takes the whole width
		assertEquals(0, aSubArea.getLayoutParams().width);
	}

	@Test
	public void padBottomBarOpensTheSectionsAndTheHideRequestsCloseItsMorePopup()
	{
		((App)RuntimeEnvironment.getApplication()).SetLayoutStyle(App.APP_LAYOUTSTYLE_PAD);
		AppRun.Start();
		UIBottomBar aBar = AppRun.GetApp().GetViewManage().GetBottomBar();
		View aZxg = aBar.GetShowView().findViewById(6);
		// The button must be laid out with a real size, not merely present in the tree.
		assertTrue(aZxg.isShown() && aZxg.getWidth() > 0 && aZxg.getHeight() > 0);
		aZxg.performClick();
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIHqZxgView);
		aBar.GetShowView().findViewById(8).performClick();
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof OemJyLogin);

		// Each message is checked on its own: the popup is reopened with the 更多 button before each
		// one and must be closed after it.
		for (int nHide : new int[] {1342177344, 1342177351})
		{
			aBar.SoftClickBtn(11);	// 更多
			PopupWindow aPopup = shadowOf(AppRun.GetApp()).getLatestPopupWindow();
			assertTrue(aPopup.isShowing());
			AppRun.Post(nHide, 0, 0, null);
			assertFalse(aPopup.isShowing());
		}
	}

	@Test
	public void padCreditRepayFormsTakeTheEnginesCodeShareholderAndQuantity()
	{
		((App)RuntimeEnvironment.getApplication()).SetLayoutStyle(App.APP_LAYOUTSTYLE_PAD);
		AppRun.Start();
		// Both form types take the same three notifications: code, shareholder, then quantity.
		for (int nType : new int[] {0x500D0000, 0x500E0000})	// buy to return, sell to repay: code, shareholder, quantity
		{
			UIViewBase aView = AppRun.Open(nType, 2, null);
			aView.onNotify(0x1009, JyRun.P("600000", ""), 0);
			aView.onNotify(0x1002, JyRun.P("A123456", ""), 0);
			aView.onNotify(0x1006, JyRun.P("300", ""), 0);
			// Info 1 is the code and info 2 the quantity, while info 5 is expected empty, hence
			// the trailing space in "600000 300 ".
			assertEquals("600000 300 ", aView.GetJavaViewInfo(1) + " " + aView.GetJavaViewInfo(2) + " " + aView.GetJavaViewInfo(5));
			assertTrue(aView.GetShowView().findViewById(12).isShown());
			JyRun.Find(aView.GetShowView(), TextView.class, "A123456");
		}
	}
}
