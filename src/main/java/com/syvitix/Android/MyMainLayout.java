package com.syvitix.Android;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Root layout of the activity. The layout managers place the top bar, view, marquee and bottom
 * bar layouts in it by their ids.
 */
public class MyMainLayout extends RelativeLayout
{
	public MyMainLayout(Context context)
	{
		super(context);
	}
}
