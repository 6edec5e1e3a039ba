/*
 * Each test starts the app through AppRun, drives one screen by posting handler messages, calling
 * onNotify or clicking views, then checks the view tree, the latest dialog or the lines recorded
 * by the engine. The static helpers find views, build engine parameters, reach strip items and
 * compare backgrounds.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.Android.TdxApp;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.View.UIPmdListView;
import com.syvitix.javaControl.AutoScrollTextView;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTab;

/** Java-built controls on the screens that use them: marquee, form rows, tab strips. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest
{
	static <T> T Find(View v, Class<T> aClass)
	{
		List<T> aFound = new ArrayList<T>();
		ShellTest.FindAll(v, aClass, aFound);
		// Returns the first match; if there is none, get(0) throws and the test fails there.
		return aFound.get(0);
	}

	static tdxParam Param(String... szValues)
	{
		tdxParam p = new tdxParam();
		for (int i = 0; i < szValues.length; i++)
			p.setTdxParam(i, i == 0 ? 0 : 3, szValues[i]);
		return p;
	}

	static View Item(HorizontialListView aStrip, int i)
	{
		// The item is reached through the strip's first child, then the i-th entry, then that
		// entry's first child.
		return ((ViewGroup)((ViewGroup)aStrip.getChildAt(0)).getChildAt(i)).getChildAt(0);
	}

	/** True when the view's background is the named picture. */
	static boolean Shows(View v, String szPic)
	{
		// The match is by identity with the cached bitmap, so it holds only when the picture
		// manager hands back the same cached instance.
		return v.getBackground() instanceof BitmapDrawable
				&& ((BitmapDrawable)v.getBackground()).getBitmap() == AppRun.GetApp().GetPicMan().GetCachePic(szPic);
	}

	@Test
	public void marqueeShowsTheEngineTextAndOpensTheMessageList()
	{
		AppRun.Start();
		Bundle data = new Bundle();
		data.putString("txt", "沪指收涨1%");
		AppRun.Post(1342177287, 0, 0, data);
		AutoScrollTextView aPmd = AppRun.mActivity.GetPmdTextView();
		assertTrue(aPmd.isShown());
		assertEquals("沪指收涨1%", aPmd.getText().toString());
		aPmd.performClick();
		AppRun.Idle();
		assertTrue(AppRun.Cur() instanceof UIPmdListView);
		assertEquals(0x200E0000, AppRun.Cur().mViewType);
	}

	@Config(application = TdxApp.class)
	@Test
	public void loginRowButtonOpensTheAccountList()
	{
		AppRun.Start();
		// Row id 5 of the login screen; its third child is the button being tapped.
		View aRow = AppRun.Open(0x50010000, 2, null).GetShowView().findViewById(5);
		((ViewGroup)aRow).getChildAt(2).performClick();
		AppRun.Idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShellTest.TextOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择账号"));
	}

	@Config(application = TdxApp.class)
	@Test
	public void stripTapsReachTheirScreens()
	{
		// The market screen's strip: its tabs come from the engine, a tap turns to that page.
		AppRun.Start();
		UIViewBase aView = AppRun.Cur();
		// Two tab entries are sent with the integer-first shape, and then message 4 comes before
		// the strip is read.
		aView.onNotify(2, Param("1", "沪深"), 0);
		aView.onNotify(2, Param("2", "港股"), 0);
		aView.onNotify(4, new tdxParam(), 0);
		AppRun.Idle();
		HorizontialListView aStrip = Find(aView.GetShowView(), HorizontialListView.class);
		assertTrue(ShellTest.TextOf(aStrip).contains("港股"));
		GridListTest.Tap(aStrip, Item(aStrip, 1));
		// The page count comes from the engine's answer inside InitView, which the stand-in
		// doesn't give, so the turn is seen by the highlight moving to the tapped tab.
		assertTrue(Shows(Item(aStrip, 1), "bkg_shzqtop_sel"));
		assertTrue(Shows(Item(aStrip, 0), "bkg_shzqtop_unsel"));

		// The trade login's 信用交易 goes to the engine.
		aView = AppRun.Open(0x50010000, 2, null);
		aStrip = Find(aView.GetShowView(), HorizontialListView.class);
		GridListTest.Tap(aStrip, Item(aStrip, 1));
		// Passes when any recorded engine line contains both pieces.
		assertTrue(AppRun.Sent("ViewNotify", " 8193 [1]"));
	}

	@Test
	public void tradeMenuTabShowsItsOwnMenu()
	{
		AppRun.Start();
		UIViewBase aView = AppRun.Open(0x50040000, 2, null);
		// The two items differ in the seventh argument (0 and 1), and after the second tab is
		// tapped, only the item with 1 should be shown.
		aView.addMenuItem("", 1, "买入", 1, 0, 0, 0, 0, -1);
		aView.addMenuItem("", 2, "基金认购", 1, 0, 0, 1, 0, -1);
		tdxTab aTab = Find(aView.GetShowView(), tdxTab.class);
		aTab.getChildAt(1).performClick();
		AppRun.Idle();
		String szShown = ShellTest.TextOf(aView.GetShowView());
		assertTrue(szShown.contains("基金认购"));
		assertFalse(szShown.contains("买入"));
	}
}
