package com.syvitix.toolbar;

import android.content.Context;

/**
 * Pad bottom bar: the phone bottom bar's sections; the hide requests close its 更多 popup.
 */
public class UIPadBottomBar extends UIPhoneBottomBar
{
	public UIPadBottomBar(Context context)
	{
		super(context);
	}

	/**
	 * 隐藏系统菜单
	 */
	public void HideXtDlg()
	{
		ClosePupoView();
	}

	/**
	 * 隐藏系统菜单,不返回
	 */
	public void HideXtDlgNoBack()
	{
		ClosePupoView();
	}
}
