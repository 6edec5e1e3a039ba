/*
 * Robolectric tests that each start the app through AppRun and then push one edge case through the
 * shell: parsing an engine answer, wiping the cache folder on first run, toasts, orientation, the
 * web bridge, dialog links, search history, the watchlist edit grid and the add/remove icon.
 * Private helpers build two-slot tdxParam values and search view trees with ShellTest.FindAll. The
 * CacheDirAnswer shadow reads its folder from a static field, so the test sets that field before
 * AppRun.Start, after which the old file is expected to be gone.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.Android.RootView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxJsonJx;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.DialogView.SearchGgRecord;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxGridCell;
import com.syvitix.javaControl.tdxGridViewZxgEdit;
import com.syvitix.javaControl.tdxImageButton;

import engine.ShadowRootView;

/** Corner cases of jobs across the shell, dialogs and controls: each test shows the right result of the job. */
@RunWith(RobolectricTestRunner.class)
public class CornerCasesTest
{
	/** The engine's answer to the cache folder question (4118), which the plain stand-in leaves empty. */
	@Implements(RootView.class)
	public static class CacheDirAnswer extends ShadowRootView
	{
		/**
		 * Static, so a value set by one test stays for any later test that installs this shadow;
		 * set it before AppRun.Start.
		 */
		static String szDir = "";

		@Implementation
		protected String nativeGetViewStringInfo(int nInfoType, int nViewPtr)
		{
			// Every other info type falls through to ShadowRootView, so only this one answer
			// changes.
			return nInfoType == 4118 ? szDir : super.nativeGetViewStringInfo(nInfoType, nViewPtr);
		}
	}

	/**
	 * Fills slots 0 and 1 with a type and a text; for example, Param(0, "1", 0, "0") gives two
	 * type-0 entries, "1" and "0".
	 */
	private static tdxParam Param(int nType0, String sz0, int nType1, String sz1)
	{
		tdxParam p = new tdxParam();
		p.setTdxParam(0, nType0, sz0);
		p.setTdxParam(1, nType1, sz1);
		return p;
	}

	/**
	 * Takes the first match in FindAll order; with no match, get(0) throws
	 * IndexOutOfBoundsException rather than returning null.
	 */
	private static <T> T First(View v, Class<T> aClass)
	{
		List<T> aFound = new ArrayList<T>();
		ShellTest.FindAll(v, aClass, aFound);
		return aFound.get(0);
	}

	/**
	 * Exact text match, and the first hit wins; the AssertionError names the missing text.
	 */
	private static TextView TextView(View v, String szText)
	{
		List<TextView> aFound = new ArrayList<TextView>();
		ShellTest.FindAll(v, TextView.class, aFound);
		for (TextView t : aFound)
			if (t.getText().toString().equals(szText))
				return t;
		throw new AssertionError("no text " + szText);
	}

	@Test
	public void answerWithLeadingBlanksIsParsedAndMobileNumberRejectsComma()
	{
		// The answer starts with two blanks. Row 0 of the result takes the status array, whose
		// only 1 (third element) comes back as Num. The type row is skipped, so row 1 is the data
		// row keyed by the column names: ZQMC maps to PF.
		ArrayList<HashMap<String, String>> aRows = tdxJsonJx.parseNewprotocal1("  [[0,ok,1,ck,0],[\"ZQDM\",\"ZQMC\"],[\"t\",\"t\"],[\"600000\",\"PF\"]]");
		assertEquals("1", aRows.get(0).get("Num"));
		assertEquals("PF", aRows.get(1).get("ZQMC"));
		// Eleven digits pass; the same length with a comma in place of a digit must fail.
		assertTrue(tdxJsonJx.isMobileNO("13812345678"));
		assertFalse(tdxJsonJx.isMobileNO("1,812345678"));
	}

	@Test
	@Config(shadows = CacheDirAnswer.class)
	public void firstRunEmptiesTheCacheDir() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// A folder named after the package under the app's cache dir, seeded with one file, whose
		// path is then handed to the shadow.
		File aDir = new File(app.getCacheDir(), app.getPackageName());
		File aOld = new File(aDir, "old.dat");
		aDir.mkdirs();
		aOld.createNewFile();
		CacheDirAnswer.szDir = aDir.getPath();
		AppRun.Start();
		// The contents go, but the folder itself must remain.
		assertFalse(aOld.exists());
		assertTrue(aDir.isDirectory());
	}

	@Test
	public void centredToastShowsTheGivenText()
	{
		AppRun.Start();
		AppRun.mActivity.SetToast("委托已提交", 0, 0, 0);
		assertEquals("委托已提交", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orientationToggleRequestsTheOtherOrientationWithItsLayout()
	{
		AppRun.Start();
		AppRun.Post(1342177327, 0, 0, null);
		// 0 and 1 are Android's landscape and portrait request values; the first toggle from the
		// default portrait asks for landscape.
		assertEquals(0, AppRun.mActivity.getRequestedOrientation());
		assertTrue(AppRun.GetApp().isLandscape());
		// Robolectric does not rotate on request, so the qualifier is switched by hand so that the
		// second toggle sees landscape and asks for portrait.
		RuntimeEnvironment.setQualifiers("+land");
		AppRun.Post(1342177327, 0, 0, null);
		assertEquals(1, AppRun.mActivity.getRequestedOrientation());
		assertTrue(AppRun.GetApp().isPortait());
	}

	@Test
	public void pageDzqyCheckHandsItsIdToTheOwner() throws Exception
	{
		AppRun.Start();
		// A one-element array lets the anonymous owner store what it receives.
		final String[] szGot = { null };
		UIViewBase aOwner = new UIViewBase(AppRun.mActivity)
		{
			@Override
			public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
			{
				if (nMsgID == 1342177406)
					szGot[0] = param.getParamByNo(0);
				return 0;
			}
		};
		tdxWebView aWeb = new tdxWebView(AppRun.GetApp().GetHandler(), AppRun.mActivity, aOwner, 0, 1);
		// The object the web view registered under "tdx_java" is fetched from its shadow and
		// called by reflection, as page script would call it.
		Object aBridge = shadowOf(aWeb.GetWebView()).getJavascriptInterface("tdx_java");
		Method m = aBridge.getClass().getMethod("Android_SendData", String.class, String.class, String.class, int.class, String.class, String.class);
		m.setAccessible(true);
		// The first argument, "7", is the id the owner must receive; the third names the action.
		m.invoke(aBridge, "7", "", "DzqyCheck", 0, "", "");
		// The call reaches the owner through the handler, so the looper must run before the check.
		AppRun.Idle();
		assertEquals("7", szGot[0]);
	}

	@Test
	public void zoneFlagInParameterOneHidesTheMoreButton()
	{
		AppRun.Start();
		UIViewBase aView = UIViewManage.CreateViewBase(AppRun.mActivity, 0x2F130000, null);
		aView.mViewType = 0x2F130000;
		aView.onNotify(4, Param(0, "1", 0, "0"), 0);	// the engine's zone count, as it answers during InitView
		View aShow = aView.InitView(AppRun.GetApp().GetHandler(), AppRun.mActivity);
		// Parameter one set to "1" is the zone flag; the "●●●" button must end up with height 0.
		aView.onNotify(268488756, Param(0, "0", 0, "1"), 0);
		assertEquals(0, TextView(aShow, "●●●").getLayoutParams().height);
	}

	@Test
	public void messageDialogShowsLinks()
	{
		AppRun.Start();
		AppRun.Cur().OpenDialog(1, "提示", "详见 http://www.example.com/a", "确定", null);
		AppRun.Idle();
		TextView t = TextView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "详见 http://www.example.com/a");
		Spanned szText = (Spanned)t.getText();
		// Exactly one URLSpan must have been made from the plain text.
		assertEquals(1, szText.getSpans(0, t.length(), URLSpan.class).length);
		Layout aLayout = t.getLayout();
		// The screen position of "example", inside the link, is found from the layout. x is the
		// glyph offset plus left padding minus scroll; y is the middle of its line. This keeps the
		// tap on the link whatever the font metrics.
		int nOffset = szText.toString().indexOf("example");
		int nLine = aLayout.getLineForOffset(nOffset);
		float x = aLayout.getPrimaryHorizontal(nOffset) + t.getTotalPaddingLeft() - t.getScrollX();
		float y = (aLayout.getLineTop(nLine) + aLayout.getLineBottom(nLine)) / 2 + t.getTotalPaddingTop() - t.getScrollY();
		// A down and an up at the same point count as a link tap, which must start an activity
		// whose data is the URL.
		t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals("http://www.example.com/a", shadowOf(AppRun.mActivity).getNextStartedActivity().getDataString());
	}

	/** Clears the history, then empties the search field; the list and the clear row are sized for no records. */
	private static void ClearThenEmptyInput(View aRoot, int nListIndex)
	{
		TextView aDel = TextView(aRoot, "点击清除历史查询记录");
		aDel.performClick();
		ViewGroup aList = (ViewGroup)aDel.getParent();
		// The list child's height is taken just after clearing; typing "6" and then deleting it
		// must bring back the same height, and the clear row must stay collapsed.
		int nFull = aList.getChildAt(nListIndex).getLayoutParams().height;
		tdxEditText aEdit = First(aRoot, tdxEditText.class);
		AppRun.Key(aEdit, "6");
		AppRun.Key(aEdit, "");
		AppRun.Idle();
		// Guards against both heights being 0, which would make the equality check pass for
		// nothing.
		assertTrue(nFull > 0);
		assertEquals(nFull, aList.getChildAt(nListIndex).getLayoutParams().height);
		assertEquals(0, aDel.getLayoutParams().height);
	}

	private static void SeedRecords(String szName)
	{
		// The count and the text must agree: 2 records, each ending in ';'.
		RuntimeEnvironment.getApplication().getSharedPreferences(szName, 0).edit()
			.putInt(SearchGgRecord.RECORD_NUM, 2).putString(SearchGgRecord.RECORD_TXT, "A;B;").commit();
	}

	@Test
	public void clearingTheSearchHistorySizesTheListForNoRecords()
	{
		// Both stores are seeded so that each of the two searches below starts with records and
		// shows its clear row.
		SeedRecords(SearchGgRecord.SEARCH_RECORD);
		SeedRecords("JYGG_RECORD");
		AppRun.Start();
		// Top bar button 3 opens the search as a dialog; the second search is opened as a view of
		// type 0x2F150000.
		AppRun.GetApp().GetViewManage().GetTopBar().GetShowView().findViewById(3).performClick();
		AppRun.Idle();
		ClearThenEmptyInput(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 2);
		ClearThenEmptyInput(AppRun.Open(0x2F150000, 2, null).GetShowView(), 2);
	}

	@Test
	public void searchRecordKeepsANameThatLooksLikeAPatternAndMatchesOnlyWholeRecords()
	{
		AppRun.Start();
		UIViewBase aView = AppRun.Open(0x2F150000, 2, null);
		// The same record is sent twice: the count must stay 1. The leading '*' must be stored
		// literally, not read as a pattern.
		aView.onNotify(268464161, Param(3, "*ST金泰;", 0, "0"), 0);
		aView.onNotify(268464161, Param(3, "*ST金泰;", 0, "0"), 0);
		assertEquals("*ST金泰;", aView.GetJavaViewInfo(20482));
		assertEquals("1", aView.GetJavaViewInfo(20481));
		aView.onNotify(268464161, Param(3, "1000001;", 0, "0"), 0);
		aView.onNotify(268464161, Param(3, "000001;", 0, "0"), 0);	// inside the record before it
		// Newest first; "000001;" sits inside "1000001;" yet is still added, so the duplicate
		// check compares whole records.
		assertEquals("000001;1000001;*ST金泰;", aView.GetJavaViewInfo(20482));
		assertEquals("3", aView.GetJavaViewInfo(20481));
	}

	@Test
	public void watchlistEditGridTakesTheNewRowCountAndNumbersRowsByCursor()
	{
		AppRun.Start();
		tdxGridViewZxgEdit aGrid = new tdxGridViewZxgEdit(AppRun.mActivity, 1);
		// Shrinking from 3 rows to 2 must change the adapter count, not just the display.
		aGrid.SetGridRow(3);
		aGrid.SetGridRow(2);
		DragSortListView aList = First(aGrid.GetAddView(), DragSortListView.class);
		SimpleDragSortCursorAdapter aAdapter = (SimpleDragSortCursorAdapter)aList.getInputAdapter();
		assertEquals(2, aAdapter.getCount());
		// drop(1, 0) moves cursor row 1 to the top. Position 0 then shows the cell numbered 2, so
		// numbers follow the cursor row and not the list position.
		aAdapter.drop(1, 0);
		View aRow = aAdapter.getView(0, null, aList);
		assertEquals(2, First(aRow, tdxGridCell.class).GetRowNo());
	}

	@Test
	public void zxgStateChangesTheAddRemoveIcon()
	{
		AppRun.Start();
		UIViewBase aView = AppRun.Open(0x2C000000, 2, null);
		List<tdxImageButton> aBtns = new ArrayList<tdxImageButton>();
		ShellTest.FindAll(aView.GetShowView(), tdxImageButton.class, aBtns);
		tdxImageButton aBtn = null;
		for (tdxImageButton b : aBtns)
			if (b.getId() == 1)
				aBtn = b;
		// Message 1 with "1" must show the delete picture and with "0" the add picture; assertSame
		// checks for the very bitmaps held in the app's picture cache.
		aView.onNotify(1, Param(0, "1", 0, "0"), 0);
		assertSame(AppRun.GetApp().GetCachePic("btn_gg_delzxg"), ((BitmapDrawable)aBtn.getDrawable()).getBitmap());
		aView.onNotify(1, Param(0, "0", 0, "0"), 0);
		assertSame(AppRun.GetApp().GetCachePic("btn_gg_addzxg"), ((BitmapDrawable)aBtn.getDrawable()).getBitmap());
	}
}
