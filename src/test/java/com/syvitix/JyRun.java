package com.syvitix;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvitix.Android.RootView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.jyView.JyFuncManage;

import engine.Engine;
import engine.ShadowRootView;

/** Test helper for the trade screens: the engine's login/credit states, the pages web views load, and driving what is shown. */
public final class JyRun
{
	/** The engine's system states: [1] logged in, [5] credit account. */
	@Implements(RootView.class)
	public static class ShadowXtState extends ShadowRootView
	{
		static int[] mState = new int[32];

		@Implementation
		protected int nativeGetXtState(int nType, int nRootPtr)
		{
			return mState[nType];
		}
	}

	/** Every page a web view was asked to load. */
	@Implements(WebView.class)
	public static class ShadowPages extends ShadowWebView
	{
		static String mLoaded = "";

		@Implementation
		protected void loadUrl(String szUrl)
		{
			mLoaded += szUrl + "\n";
			super.loadUrl(szUrl);
		}
	}

	static void Start(int nLogin, int nCredit)
	{
		ShadowXtState.mState = new int[32];
		ShadowXtState.mState[1] = nLogin;
		ShadowXtState.mState[5] = nCredit;
		ShadowPages.mLoaded = "";
		AppRun.Start();
	}

	/** A parameter as the engine builds it: Integer → type 0, String → type 3. */
	static tdxParam P(Object... aValues)
	{
		tdxParam p = new tdxParam();
		for (int i = 0; i < aValues.length; i++)
			p.setTdxParam(i, aValues[i] instanceof Integer ? 0 : 3, String.valueOf(aValues[i]));
		return p;
	}

	/** The engine's message to a view; returns the current view after it. */
	static UIViewBase Notify(UIViewBase aView, int nMsgId, Object... aValues)
	{
		aView.onNotify(nMsgId, P(aValues), 0);
		AppRun.Idle();
		return AppRun.Cur();
	}

	/** A trade function as the menus run it; returns the current view after it. */
	static UIViewBase Act(String szAction, String szPage, Bundle data)
	{
		new JyFuncManage(AppRun.mActivity).ProcessJyAction(szAction, szPage, data);
		AppRun.Idle();
		return AppRun.Cur();
	}

	/** The Java view of this class with the given text (or hint) under aRoot. */
	static <T extends TextView> T Find(View aRoot, Class<T> aClass, String szText)
	{
		List<T> aFound = new ArrayList<T>();
		ShellTest.FindAll(aRoot, aClass, aFound);
		for (T v : aFound)
			if (szText.equals(v.getText().toString()) || szText.equals(String.valueOf(v.getHint())))
				return v;
		throw new AssertionError("no " + aClass.getSimpleName() + " \"" + szText + "\"");
	}

	/** Taps the text (a list row: its row) under aRoot. */
	static void Tap(View aRoot, String szText, boolean bRow)
	{
		TextView v = Find(aRoot, TextView.class, szText);
		(bRow ? (View)v.getParent() : v).performClick();
		AppRun.Idle();
	}

	/** Types into the edits of the view with the given ids, one after the other. */
	static void Type(UIViewBase aView, Object... aIdText)
	{
		for (int i = 0; i < aIdText.length; i += 2)
		{
			AppRun.Key((TextView)aView.GetShowView().findViewById((Integer)aIdText[i]), (String)aIdText[i + 1]);
			AppRun.Idle();
		}
	}

	/** The view on screen that holds the text (a form by its big button). */
	static UIViewBase ViewWith(Class<? extends TextView> aClass, String szText)
	{
		return Engine.ViewOf(Find(AppRun.Cur().GetShowView(), aClass, szText));
	}

	static String DialogText()
	{
		return ShellTest.TextOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** Presses OK (the last button) of the latest dialog. */
	static void PressDialogOk()
	{
		List<CTRLButton> aButtons = new ArrayList<CTRLButton>();
		ShellTest.FindAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CTRLButton.class, aButtons);
		Engine.Press(aButtons.get(aButtons.size() - 1));
		AppRun.Idle();
	}
}
