/*
 * Builds an empty, centered horizontal row and registers it as the bar's shown view, returning the
 * same layout from InitView.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;

/**
 * "更多" secondary bar shown in a popup above the bottom bar.
 */
public class UIPhoneSecBottomBar extends UIViewBase
{
	public UIPhoneSecBottomBar(Context context)
	{
		super(context);
	}

	/**
	 * Accepts the owning bottom bar but keeps no reference to it.
	 */
	public void SetBottombarView(UIPhoneBottomBar aBottomBar)
	{
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		SetShowView(layout);
		return layout;
	}
}
