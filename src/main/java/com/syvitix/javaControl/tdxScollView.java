package com.syvitix.javaControl;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Vertical page scroller holding one column of (native drawn) controls.
 */
public class tdxScollView extends ScrollView
{
	public tdxScollView(Context context)
	{
		super(context);
	}
}
