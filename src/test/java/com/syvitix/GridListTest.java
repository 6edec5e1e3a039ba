/*
 * Tests that drive real touch sequences at engine-filled lists: the ranking grid with its
 * horizontal sync and pull actions, the watchlist editor's drag and remove, and the index picker's
 * taps, long-press drag and save. Touch builds each event in screen coordinates and then shifts it
 * back to local ones, so raw and local positions agree with the view's place on screen. Drag and
 * Tap sleep and then idle so that animations and posted work finish before the next check. Grids
 * are filled by calling, through reflected fields, the same setters the engine uses.
 */
package com.syvitix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.AndroidNew.R;
import com.syvitix.hqControl.mobileZxgEdit;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControl.tdxGridCell;
import com.syvitix.javaControl.tdxGridHScrollView;
import com.syvitix.javaControl.tdxGridView;
import com.syvitix.javaControl.tdxGridViewZxgEdit;

import engine.Engine;

/** Engine-filled lists: the ranking grid with its pulls, the watchlist editor, the index picker. */
@RunWith(RobolectricTestRunner.class)
public class GridListTest
{
	/** A finger on v at (x, y), with the screen coordinates a real touch has. */
	static void Touch(View v, long t, int nAction, int x, int y)
	{
		int[] xy = new int[2];
		v.getLocationOnScreen(xy);
		// Down time is set 1000 ms in the past and the event time is down time plus t, so a t of
		// up to 1000 ms never lies in the future.
		MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis() - 1000, SystemClock.uptimeMillis() - 1000 + t, nAction, x + xy[0], y + xy[1], 0);
		// After the shift, getRawX/Y keep the screen point while getX/Y become local to v.
		ev.offsetLocation(-xy[0], -xy[1]);
		v.dispatchTouchEvent(ev);
	}

	/** A finger drag on v from (x0, y0) to (x1, y1) in a few moves. */
	static void Drag(View v, int x0, int y0, int x1, int y1)
	{
		Touch(v, 0, MotionEvent.ACTION_DOWN, x0, y0);
		// Four evenly spaced moves: a drag from x 250 to 50 passes 200, 150, 100 and 50.
		for (int i = 1; i <= 4; i++)
			Touch(v, 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
		Touch(v, 100, MotionEvent.ACTION_UP, x1, y1);
		// The list's drop animation runs on the clock.
		SystemClock.sleep(1000);
		AppRun.Idle();
	}

	static String Footer(XListView aList)
	{
		// The footer is the list's last child; its trimmed text shows the load state.
		return ShellTest.TextOf(aList.getChildAt(aList.getChildCount() - 1)).trim();
	}

	@Test
	public void rankingGridShowsTheEngineRowsAndPullsForMore()
	{
		AppRun.Start();
		UIViewBase aView = AppRun.Open(0x20080000, 2, null);
		// The engine sizes the grid through the object it was given by nativeRelateNativeCtrl.
		tdxGridView aGrid = ReflectionHelpers.getField(ReflectionHelpers.getField(aView, "mHqzxg"), "mGridView");
		// 4 columns, 6 rows, with both load-more and refresh turned on, so both pulls below are
		// live.
		aGrid.SetGridColNum(4, 1);
		aGrid.SetGridRow(6);
		aGrid.SetLoadNextStat(1);
		aGrid.SetLoadPreStat(1);
		AppRun.Idle();
		XListView aList = ControlTest.Find(aView.GetShowView(), XListView.class);
		List<tdxGridCell> aCells = new ArrayList<tdxGridCell>();
		ShellTest.FindAll(aList, tdxGridCell.class, aCells);
		assertEquals(5 * 4, aCells.size());
		// A row dragged sideways takes the header and the other rows along.
		List<tdxGridHScrollView> aScrolls = new ArrayList<tdxGridHScrollView>();
		ShellTest.FindAll(aView.GetShowView(), tdxGridHScrollView.class, aScrolls);
		// Row scroller 1 is dragged 200 px left; the header (index 0) and another row (index 3)
		// must end at the same scroll.
		Drag(aScrolls.get(1), 250, 10, 50, 10);
		int nLeft = aScrolls.get(1).getScrollX();
		assertTrue(nLeft > 0);
		assertEquals(nLeft, aScrolls.get(0).getScrollX());
		assertEquals(nLeft, aScrolls.get(3).getScrollX());
		assertEquals("加载更多", Footer(aList));

		// An upward drag from the bottom asks for more rows; onDataReced must end the loading
		// state.
		Drag(aList, 100, aList.getHeight() - 10, 100, 10);
		assertEquals("正在加载...", Footer(aList));
		aGrid.onDataReced();
		AppRun.Idle();
		assertEquals("加载更多", Footer(aList));

		// A downward drag from the top starts a refresh in the header child; after the data
		// arrives, the header collapses to height 0.
		Drag(aList, 100, 10, 100, aList.getHeight() - 10);
		assertEquals("正在刷新...", ShellTest.TextOf(aList.getChildAt(0)).trim());
		aGrid.onDataReced();
		AppRun.Idle();
		assertEquals(0, aList.getChildAt(0).getHeight());
	}

	/** The middle of child, in v's coordinates. */
	static int[] Mid(View v, View child)
	{
		int[] a = new int[2], b = new int[2];
		v.getLocationOnScreen(a);
		child.getLocationOnScreen(b);
		// Screen positions are subtracted; for example, v at (0, 100) and a 40×60 child at (20,
		// 160) give (40, 90).
		return new int[] { b[0] - a[0] + child.getWidth() / 2, b[1] - a[1] + child.getHeight() / 2 };
	}

	static void Tap(View v, View child)
	{
		int[] m = Mid(v, child);
		Touch(v, 0, MotionEvent.ACTION_DOWN, m[0], m[1]);
		Touch(v, 50, MotionEvent.ACTION_UP, m[0], m[1]);
		SystemClock.sleep(1000);
		AppRun.Idle();
	}

	@Test
	public void watchlistEditorDragsToReorderAndTapsToDelete()
	{
		AppRun.Start();
		UIViewBase aView = AppRun.Open(0x20070000, 4, null);
		View aTopBar = AppRun.GetApp().GetViewManage().GetTopBar().GetShowView();
		// Top bar button 11 switches the page to edit mode before the editor grid is filled.
		aTopBar.findViewById(11).performClick();
		AppRun.Idle();
		mobileZxgEdit aEdit = ReflectionHelpers.getField(aView, "mZxgEdit");
		((tdxGridViewZxgEdit)ReflectionHelpers.getField(aEdit, "mGridView")).SetGridRow(3);
		AppRun.Idle();
		DragSortListView aList = (DragSortListView)aEdit.GetAddView().findViewById(android.R.id.list);
		List<tdxGridCell> aCells = new ArrayList<tdxGridCell>();
		ShellTest.FindAll(aList, tdxGridCell.class, aCells);
		assertEquals(3 * 3, aCells.size());

		// Row 2's drag handle is moved to the top, which gives the order 2, 0, 1; removing the new
		// first row then leaves 0, 1.
		int[] m = Mid(aList, aList.getChildAt(2).findViewById(R.id.drag_handle));
		Drag(aList, m[0], m[1], m[0], 0);
		assertArrayEquals(new int[] { 2, 0, 1 }, aEdit.SaveCurZxgState());
		Tap(aList, aList.getChildAt(0).findViewById(R.id.click_remove));
		assertArrayEquals(new int[] { 0, 1 }, aEdit.SaveCurZxgState());
		assertEquals(2, aList.getCount());

		// Button 12 ends editing and must send the edit message with 12 first.
		aTopBar.findViewById(12).performClick();
		AppRun.Idle();
		assertTrue(AppRun.Sent("ViewNotify", "1342181502 [12"));
	}

	@Test
	public void indexPickerMovesItemsByTapAndSavesTheDraggedOrder()
	{
		AppRun.Start();
		Bundle data = new Bundle();
		// The native pointer 77 travels in the bundle and must come back to the engine as " 4
		// [77]".
		data.putInt("hqscnativeptr", 77);
		UIViewBase aView = AppRun.Open(0x2F120000, 2, data);
		String[] szNames = { "上证指数", "深证成指", "创业板指", "沪深300" };
		for (int i = 0; i < 4; i++)
			aView.onNotify(i < 3 ? 2 : 5, ControlTest.Param("" + (i + 1), szNames[i]), 0);
		AppRun.Idle();
		List<DraggableGridViewBottom> aGrids = new ArrayList<DraggableGridViewBottom>();
		ShellTest.FindAll(aView.GetShowView(), DraggableGridViewBottom.class, aGrids);
		DraggableGridViewBottom aSel = aGrids.get(0), aUnsel = aGrids.get(1);
		// A tap moves 沪深300 up and 上证指数 down.
		Tap(aUnsel, aUnsel.getChildAt(0));
		Tap(aSel, aSel.getChildAt(0));
		assertEquals(3, aSel.getChildCount());
		assertEquals(1, aUnsel.getChildCount());
		// A long press picks the first up; it is dropped on the third.
		int[] m0 = Mid(aSel, aSel.getChildAt(0)), m2 = Mid(aSel, aSel.getChildAt(2));
		Touch(aSel, 0, MotionEvent.ACTION_DOWN, m0[0], m0[1]);
		// Sleeping past the long-press delay before moving is what turns the touch into a drag.
		SystemClock.sleep(1000);
		AppRun.Idle();
		Touch(aSel, 1000, MotionEvent.ACTION_MOVE, m2[0], m2[1]);
		Touch(aSel, 1050, MotionEvent.ACTION_UP, m2[0], m2[1]);
		AppRun.Idle();
		aView.GetShowView().findViewById(0xa000).performClick();
		AppRun.Idle();
		String szSent = Engine.Sent.toString();
		// Selected ids after the taps are 2, 3, 4; dragging the first onto the third gives 3, 4,
		// 2, which is the order in which they must be sent.
		int n3 = szSent.indexOf(" 3 [3]"), n4 = szSent.indexOf(" 3 [4]"), n2 = szSent.indexOf(" 3 [2]");
		assertTrue(n3 > 0 && n3 < n4 && n4 < n2);
		// Id 1, the one left in the lower grid, must also be sent, and the save must move on to
		// view 0x2F140000.
		assertTrue(AppRun.Sent(" 6 [1]"));
		assertTrue(AppRun.Sent(" 4 [77]"));
		assertEquals(0x2F140000, AppRun.Cur().mViewType);
	}
}
