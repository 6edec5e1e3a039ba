/*
 * Tests that open the host views of engine-drawn blocks from a bottom tab, the marquee or a menu
 * message, then check that the engine was asked to initialise the matching control and that the
 * block is laid out with height. Click performs the click, runs the looper and returns the current
 * view, so each step sees the view that results. Shown yields the first control of a class only
 * when it is on screen, which lets one test tell the watchlist from its editor after the top bar
 * buttons swap them.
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileHqzx;
import com.syvitix.hqControl.mobilePmdList;
import com.syvitix.hqControl.mobileZhpm;
import com.syvitix.javaControl.AutoScrollTextView;
import com.syvitix.javaControl.XListView;
import com.syvitix.View.UIHqZhpmView;
import com.syvitix.View.UIPmdListView;

/** The host views of the engine-drawn blocks, each opened from its button or message. */
@RunWith(RobolectricTestRunner.class)
public class HostViewsTest
{
	private static View TopBar()
	{
		return AppRun.GetApp().GetViewManage().GetTopBar().GetShowView();
	}

	private static UIViewBase Click(View v)
	{
		v.performClick();
		AppRun.Idle();
		return AppRun.Cur();
	}

	private static UIViewBase Tab(int nTabId)
	{
		return Click(AppRun.GetApp().GetViewManage().GetBottomBar().GetShowView().findViewById(nTabId));
	}

	private static <T extends View> T Shown(UIViewBase aView, Class<T> aClass)
	{
		List<T> aFound = new ArrayList<T>();
		ShellTest.FindAll(aView.GetShowView(), aClass, aFound);
		// Only the first match counts; null means either none was found or it is hidden.
		return aFound.isEmpty() || !aFound.get(0).isShown() ? null : aFound.get(0);
	}

	@Test
	public void watchlistTabShowsTheListAndTopBarSwitchesToEditAndSync()
	{
		AppRun.Start();
		UIViewBase aView = Tab(6);
		assertTrue(AppRun.Sent("InitControl UMobileHqZxg "));
		assertTrue(Shown(aView, XListView.class) != null);
		TextView aBtn1 = (TextView)TopBar().findViewById(11), aBtn2 = (TextView)TopBar().findViewById(12);
		assertEquals("编辑", aBtn1.getText().toString());

		// Edit mode must notify the engine, init the edit control and show the drag list. Button
		// 12 reads 完成, and button 11 collapses to width 0.
		Click(aBtn1);
		assertTrue(AppRun.Sent("ViewNotify", " 1342181502 [11, 0]"));
		assertTrue(AppRun.Sent("InitControl UMobileHqZxgEdit "));
		assertTrue(Shown(aView, DragSortListView.class) != null);
		assertEquals("完成", aBtn2.getText().toString());
		assertTrue(aBtn2.getLayoutParams().width > 0);
		assertEquals(0, aBtn1.getLayoutParams().width);

		// 完成 brings the plain list back and restores button 11's width.
		Click(aBtn2);
		assertTrue(Shown(aView, DragSortListView.class) == null);
		assertTrue(Shown(aView, XListView.class) != null);
		assertTrue(aBtn1.getLayoutParams().width > 0);

		// 同步 (button 12 outside edit mode) opens the sync bar under the top bar; 上传 asks the engine and closes it
		AppRun.Post(0x5000107E, 12, 0, null);
		// The sync bar is added straight to the window manager, so it is the last view that the
		// shadow recorded.
		ShadowWindowManagerImpl aWm = Shadow.extract(AppRun.mActivity.getSystemService(Context.WINDOW_SERVICE));
		View aPopup = aWm.getViews().get(aWm.getViews().size() - 1);
		assertTrue(ShellTest.TextOf(aPopup).contains("下载"));
		// Button 1 of the bar must send 8228 [0] and remove the bar from the window.
		Click(aPopup.findViewById(1));
		assertTrue(AppRun.Sent("ViewNotify", " 8228 [0]"));
		assertFalse(aWm.getViews().contains(aPopup));
	}

	@Test
	public void newsTabShowsTheListAboveItsContent()
	{
		AppRun.Start();
		UIViewBase aView = Tab(9);
		assertTrue(AppRun.Sent("InitControl CUMobileHqZx "));
		assertTrue(AppRun.Sent("InitControl CUMobileHqZxCont "));
		// A height above 0 shows the news list was laid out, not just created.
		assertTrue(Shown(aView, mobileHqzx.class).getHeight() > 0);
		assertTrue(ShellTest.TextOf(aView.GetShowView()).contains("欢迎阅读资讯！"));
	}

	@Test
	public void marqueeTapOpensTheMarqueeListOnPhone()
	{
		AppRun.Start();
		List<AutoScrollTextView> aPmd = new ArrayList<AutoScrollTextView>();
		ShellTest.FindAll(AppRun.mActivity.getWindow().getDecorView(), AutoScrollTextView.class, aPmd);
		UIViewBase aView = Click(aPmd.get(0));
		assertTrue(aView instanceof UIPmdListView);
		assertTrue(AppRun.Sent("InitControl CUMobilePmd "));
		assertTrue(Shown(aView, mobilePmdList.class).getHeight() > 0);
	}

	@Test
	public void homeMenuZhpmOpensTheMultiRanking()
	{
		AppRun.Start();
		tdxParam aParam = new tdxParam();
		// A type-0 "0" and a type-3 name, sent to the home tab as message 3, must open the
		// multi-ranking view with its title in the top bar.
		aParam.setTdxParam(0, 0, "0");
		aParam.setTdxParam(1, 3, "HOME_ZHPM");
		Tab(1).onNotify(3, aParam, 0);
		AppRun.Idle();
		UIViewBase aView = AppRun.Cur();
		assertTrue(aView instanceof UIHqZhpmView);
		assertTrue(AppRun.Sent("InitControl UMobileMultiplePm "));
		assertTrue(Shown(aView, mobileZhpm.class).getHeight() > 0);
		assertTrue(ShellTest.TextOf(TopBar()).contains("综合排名"));
	}
}
