package com.syvitix.javaControl;

import android.content.Context;

import com.syvitix.Android.UIViewBase;

/**
 * Page header tabs (带层次的页面表头); they behave as tdxTab, sending 1342177341 with the chosen
 * index.
 */
public class tdxDycyTab extends tdxTab
{
	public tdxDycyTab(Context context, UIViewBase owner)
	{
		super(context, owner);
	}
}
