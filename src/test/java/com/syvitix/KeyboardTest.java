/*
 * Drives the app's own keyboard view under Robolectric. Each test opens a field (the top bar's
 * stock search or the login screen), clicks keys found by their visible labels, then checks the
 * field's text, whether the keyboard is up, and the lines recorded in Engine.Sent. Kb fetches the
 * keyboard from the running app, Key finds a shown key by its exact label, and Press clicks labels
 * in order, idling after each one. The 上指 key marks which layout is up: the tests expect it on the
 * code keyboard and not on the letters or on the login's number pad.
 */
package com.syvitix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.syvitix.Android.TdxApp;
import com.syvitix.javaControl.tdxEditText;

import engine.Engine;
import softKeyboard.tdxKeyBoardView;

/** The app's own soft keyboards, as the user types with them into the screens' fields. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest
{
	/**
	 * Looked up on every call, so it always follows the app that AppRun started for the current
	 * test.
	 */
	private static tdxKeyBoardView Kb()
	{
		return AppRun.GetApp().GetTdxKeyBoard();
	}

	/** The shown key labelled szLabel, or null. */
	private static View Key(String szLabel)
	{
		// Hidden TextViews are collected too, so the isShown check below is what limits the match
		// to the layout currently on screen; if several shown keys share a label, the first in
		// tree order wins.
		List<TextView> aKeys = new ArrayList<TextView>();
		ShellTest.FindAll(Kb().GetView(), TextView.class, aKeys);
		for (TextView v : aKeys)
			if (v.isShown() && v.getText().toString().equals(szLabel))
				return v;
		// Returning null lets a test assert that a key is absent.
		return null;
	}

	/**
	 * A label that isn't shown makes Key return null, so the click throws and the test fails at
	 * that key; the idle after each click runs whatever the key posted before the next press.
	 */
	static void Press(String... szLabels)
	{
		for (String s : szLabels)
		{
			Key(s).performClick();
			AppRun.Idle();
		}
	}

	/** The top bar's search: the stock-code field and its keyboard. */
	private static tdxEditText OpenSearch()
	{
		AppRun.Start();
		// The top bar's view with id 3 opens the search dialog.
		AppRun.GetApp().GetViewManage().GetTopBar().GetShowView().findViewById(3).performClick();
		// The field pops its keyboard up 200 ms after the dialog is built.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		// The field is the first tdxEditText in the newest dialog's window.
		return ControlTest.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tdxEditText.class);
	}

	@Test
	public void stockSearchTypesCodeAndPrefixesOnTheCodeKeyboard()
	{
		tdxEditText aEdit = OpenSearch();
		assertTrue(Kb().IsKeyBoardShow());
		assertNotNull(Key("上指"));
		// "600" is a single key, so these four presses give six characters: 600 + 5 + 1 + 9 =
		// "600519".
		Press("600", "5", "1", "9");
		assertEquals("600519", aEdit.getText().toString());
		// The sixth digit is reported once more as the maximum length; a seventh doesn't go in.
		Press("8");
		assertEquals("600519", aEdit.getText().toString());
		// Each matching line is one report of the full code: once for the sixth digit and once
		// more for the refused "8", which gives the expected 2.
		int nFull = 0;
		for (String s : Engine.Sent)
			nFull += s.endsWith("NotifyNdkRoot 4098 600519") ? 1 : 0;
		assertEquals(2, nFull);
		Press("删除");
		assertTrue(AppRun.Sent("NotifyNdkRoot 4098 60051"));
		Press("清空");
		assertEquals("", aEdit.getText().toString());
	}

	@Test
	public void lettersKeyboardTypesBothCasesAndSwitchesBack()
	{
		tdxEditText aEdit = OpenSearch();
		Press("ABC");
		assertNull(Key("上指"));
		// The field shows "Pa" while the engine is sent "PA", so the text is sent upper-cased.
		Press("P", "Aa", "a");
		assertEquals("Pa", aEdit.getText().toString());
		assertTrue(AppRun.Sent("NotifyNdkRoot 4098 PA"));
		Press("123");
		assertNotNull(Key("上指"));
		Press("ABC", "隐藏");
		assertFalse(Kb().IsKeyBoardShow());
		// Tapping the field again brings the keyboard back on the code layout, not on the letters
		// last used.
		GridListTest.Tap(aEdit, aEdit);
		assertTrue(Kb().IsKeyBoardShow());
		assertNotNull(Key("上指"));
	}

	@Config(application = TdxApp.class)
	@Test
	public void numberKeypadTypesIntoTheLoginAndEnterMovesOn()
	{
		AppRun.Start();
		View aView = AppRun.Open(0x50010000, 2, null).GetShowView();
		tdxEditText aUser = (tdxEditText)aView.findViewById(6);
		tdxEditText aPass = (tdxEditText)aView.findViewById(8);
		// The prefilled password is expected to be empty once the user field has been tapped and
		// typed into.
		aPass.setText("secret");
		GridListTest.Tap(aUser, aUser);
		assertTrue(Kb().IsKeyBoardShow());
		InputMethodManager aImm = (InputMethodManager)AppRun.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The system soft input stays hidden while the app's own keyboard is up.
		assertFalse(Shadows.shadowOf(aImm).isSoftInputVisible());
		assertNull(Key("上指"));
		Press("1", "2");
		assertEquals("12", aUser.getText().toString());
		assertEquals("", aPass.getText().toString());
		// 确定 moves focus to the password field, so the next key goes there.
		Press("确定");
		assertTrue(aPass.hasFocus());
		Press("7");
		assertEquals("7", aPass.getText().toString());
	}
}
