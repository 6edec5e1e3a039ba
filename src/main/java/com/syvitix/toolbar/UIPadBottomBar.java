package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Pad bottom bar: a plain strip in the bottom-bar colour. It opens no system-settings popup of
 * its own, so there is nothing for the hide requests to close.
 */
public class UIPadBottomBar extends UIBottomBar
{
	public UIPadBottomBar(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(myApp.GetXtColorSet("BottomBarColor"));
		SetShowView(layout);
		return layout;
	}

	/**
	 * 隐藏系统菜单
	 */
	public void HideXtDlg()
	{
	}

	/**
	 * 隐藏系统菜单,不返回
	 */
	public void HideXtDlgNoBack()
	{
	}
}
