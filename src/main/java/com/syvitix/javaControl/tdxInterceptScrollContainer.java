package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of header cells inside the grid header's tdxGridHScrollView (R.layout.gridview). The
 * enclosing scroll view takes horizontal drags; taps reach the cells.
 */
public class tdxInterceptScrollContainer extends LinearLayout
{
	public tdxInterceptScrollContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
