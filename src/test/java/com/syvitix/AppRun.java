package com.syvitix;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.syvitix.Android.App;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.javaControl.tdxEditText;

import engine.Engine;

/** Test helper: starts the launcher activity as the host does and sends it the app's handler messages. */
public final class AppRun
{
	public static TdxAndroidActivity mActivity;

	private AppRun()
	{
	}

	/** Starts the activity and runs the main looper until the start-up has ended. */
	public static TdxAndroidActivity Start()
	{
		// The registry is static: a test of one program must not see the other's registrations.
		UIViewManage.RegisterClass();
		Engine.Sent.clear();
		Engine.XtState.clear();
		mActivity = Robolectric.buildActivity(TdxAndroidActivity.class).setup().get();
		Idle();
		return mActivity;
	}

	public static App GetApp()
	{
		return (App)mActivity.getApplication();
	}

	public static UIViewBase Cur()
	{
		return GetApp().GetViewManage().mCurVIew;
	}

	public static void Idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a handler message through the app's handler and lets it run. */
	public static void Post(int what, int arg1, int arg2, Bundle data)
	{
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		if (data != null)
			msg.setData(data);
		GetApp().GetHandler().sendMessage(msg);
		Idle();
	}

	/** Opens a view by type id, as the app does with message 1342177281. */
	public static UIViewBase Open(int nViewType, int nFlag, Bundle data)
	{
		Post(1342177281, nViewType, nFlag, data);
		return Cur();
	}

	/** Back, as the app does with message 1342177300. */
	public static UIViewBase Back()
	{
		Post(1342177300, 0, 0, null);
		return Cur();
	}

	/** Types into an edit as the app's keyboard does: the edit reports keyed changes only. */
	public static void Key(TextView aEdit, String szText)
	{
		if (aEdit instanceof tdxEditText)
			((tdxEditText)aEdit).SetFromKeyFlag();
		aEdit.setText(szText);
	}

	/** True when a line that reached the engine contains every given piece. */
	public static boolean Sent(String... pieces)
	{
		for (String szLine : Engine.Sent)
		{
			boolean bAll = true;
			for (String p : pieces)
				bAll &= szLine.contains(p);
			if (bAll)
				return true;
		}
		return false;
	}
}
