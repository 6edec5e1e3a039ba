/*
 * Each style value goes in slot 0 as a decimal string of type 0, plain styles with id 1 and
 * extended ones with id 2.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

// 下拉列表控件, 由c++绘制; 风格位转给对应的c++控件
public class CTRLListbox extends baseContrlView
{
	private static final int JAMSG_ADDSTYLE = 0x00000001, JAMSG_ADDEXSTYLE = 0x00000002;

	public CTRLListbox(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_LISTBOX;
		mszNativeCtrlClass = "CCTRLListbox";
	}

	public void AddStyle(int nStyle)
	{
		tdxParam lpMsgParam = new tdxParam();
		// A value with the top bit set, such as 0x80000000, is sent as "-2147483648".
		lpMsgParam.setTdxParam(0, 0, "" + nStyle);
		OnCtrlNotify(JAMSG_ADDSTYLE, lpMsgParam);
	}

	public void AddExStyle(int nExStyle)
	{
		tdxParam lpMsgParam = new tdxParam();
		lpMsgParam.setTdxParam(0, 0, "" + nExStyle);
		OnCtrlNotify(JAMSG_ADDEXSTYLE, lpMsgParam);
	}
}
