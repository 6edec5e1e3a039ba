/*
 * Checks UIViewManage through AppRun: how the stack flags passed to Open decide what Back returns
 * to, and which top-bar buttons each screen shows and what they do. It also checks how
 * App.GetResDrawable resolves pictures by name. TopBarButton and Shown read the top bar's view
 * tree directly.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.View.UIHqGgView;
import com.syvitix.View.UIHqZxgView;
import com.syvitix.javaControl.tdxEditText;

/** Opening screens by type id with each stack flag, the top bar's per-screen buttons, pictures by name. */
@RunWith(RobolectricTestRunner.class)
public class ViewManageTest
{
	private static View TopBarButton(int nId)
	{
		// Finds a top-bar child by view id; the ids used are 2, 3 and 4.
		return AppRun.GetApp().GetViewManage().GetTopBar().GetShowView().findViewById(nId);
	}

	private static boolean Shown(int nId)
	{
		// A button counts as shown only when its layout width is positive, so this check reads the
		// bar's hiding as a zero width, not as visibility.
		return TopBarButton(nId).getLayoutParams().width > 0;
	}

	@Test
	public void replaceAndOnlyOneFlagsShapeWhatBackReturnsTo()
	{
		AppRun.Start();
		UIViewBase aMarket = AppRun.Cur();
		// An unknown type id leaves the current screen in place, still shown.
		assertSame(aMarket, AppRun.Open(0x7F7F0000, 2, null));	// unknown id
		assertTrue(aMarket.GetShowView().isShown());

		AppRun.Open(0x20500000, 2, null);
		// Flag 1 replaces the settings screen, so Back skips it and returns to the market.
		assertTrue(AppRun.Open(0x2C000000, 1, null) instanceof UIHqGgView);	// replaces the settings
		assertSame(aMarket, AppRun.Back());

		AppRun.Open(0x20500000, 2, null);
		// Flag 4 leaves nothing below the new screen, so Back returns that same screen and keeps
		// it shown.
		UIViewBase aZxg = AppRun.Open(0x20070000, 4, null);
		assertTrue(aZxg instanceof UIHqZxgView);
		assertSame(aZxg, AppRun.Back());	// nothing below it
		assertTrue(aZxg.GetShowView().isShown());
	}

	@Test
	public void topBarShowsEachScreensButtonsAndTheyAct()
	{
		AppRun.Start();
		assertTrue(Shown(3) && !Shown(4));	// market: find, no back
		AppRun.Open(0x20500000, 2, null);
		assertTrue(Shown(4) && !Shown(3));	// settings: back
		assertTrue(ShellTest.TextOf(TopBarButton(2)).contains("系统设置"));

		TopBarButton(4).performClick();
		AppRun.Idle();
		// The back button returns to the market, whose bar hides back again until the engine's
		// request below.
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
		assertTrue(!Shown(4));
		AppRun.Post(1342177360, 4, 0, null);	// the engine asks for the bar with back
		assertTrue(Shown(4));

		// The find button opens a dialog with exactly one tdxEditText.
		TopBarButton(3).performClick();
		Dialog aDialog = ShadowDialog.getLatestDialog();
		assertTrue(aDialog.isShowing());
		List<tdxEditText> aEdits = new ArrayList<tdxEditText>();
		ShellTest.FindAll(aDialog.getWindow().getDecorView(), tdxEditText.class, aEdits);
		assertEquals(1, aEdits.size());
	}

	@Test
	public void picturesAreFoundByName()
	{
		AppRun.Start();
		App aApp = AppRun.GetApp();
		assertTrue(aApp.GetResDrawable("bkg_topbar") instanceof BitmapDrawable);
		// A name ending in ".9" yields a NinePatchDrawable, a plain name a BitmapDrawable, and an
		// unknown name null.
		assertTrue(aApp.GetResDrawable("btn_keyboard.9") instanceof NinePatchDrawable);
		assertNull(aApp.GetResDrawable("no_such_picture"));
	}
}
