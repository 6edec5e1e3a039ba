/*
 * Relays three screen broadcasts from the platform to a single ScreenStateListener. The one
 * receiver field and the stored listener are shared: begin stores the listener before registering,
 * so every callback reaches the listener from the latest begin, and unregisterListener must follow
 * a begin on the same context.
 */
package com.syvitix.Android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听: screen on, screen off and unlock. These broadcasts are only delivered to a
 * receiver registered at run time, so begin registers one and unregisterListener removes it.
 */
public class ScreenListener
{
	public static interface ScreenStateListener
	{
		void onScreenOn();
		void onScreenOff();
		void onUserPresent();
	}

	private Context mContext = null;
	private ScreenStateListener mScreenStateListener = null;
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String szAction = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(szAction))
				mScreenStateListener.onScreenOn();
			else if (Intent.ACTION_SCREEN_OFF.equals(szAction))
				mScreenStateListener.onScreenOff();
			else if (Intent.ACTION_USER_PRESENT.equals(szAction))
				mScreenStateListener.onUserPresent();
		}
	};

	public ScreenListener(Context context)
	{
		mContext = context;
	}

	/**
	 * The filter lists only these three actions, so the receiver's else-if chain never sees any
	 * other action.
	 */
	public void begin(ScreenStateListener l)
	{
		mScreenStateListener = l;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	public void unregisterListener()
	{
		// Android throws IllegalArgumentException when the receiver is not registered, so call
		// this only once per begin.
		mContext.unregisterReceiver(mScreenReceiver);
	}
}
