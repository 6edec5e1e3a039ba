/*
 * Each setter packs its arguments into a new tdxParam and sends it through OnCtrlNotify with its
 * own message id. Text goes as type 3, and numbers go as decimal strings of type 0.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

// 按钮控件, 由c++绘制; 文字、字体、颜色和图片都转给对应的c++控件
public class CTRLButton extends baseContrlView
{
	/**
	 * These ids are only meaningful per control: CTRLListbox uses 1 and 2 for style requests, so
	 * an id alone does not identify a request.
	 */
	private static final int JAMSG_SETTEXT = 0x00000001, JAMSG_SETTEXTCOLOR = 0x00000002, JAMSG_SETFONT = 0x00000003, JAMSG_SETRESNAME = 0x00000004;

	public CTRLButton(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_BUTTON;
		mszNativeCtrlClass = "CCTRLButton";
	}

	public void setText(String szText)
	{
		tdxParam lpMsgParam = new tdxParam();
		lpMsgParam.setTdxParam(0, 3, szText);
		OnCtrlNotify(JAMSG_SETTEXT, lpMsgParam);
	}

	public void SetTextColor(int nColor)
	{
		tdxParam lpMsgParam = new tdxParam();
		// The colour goes as its decimal text, so 0xFF000000 is sent as "-16777216".
		lpMsgParam.setTdxParam(0, 0, "" + nColor);
		OnCtrlNotify(JAMSG_SETTEXTCOLOR, lpMsgParam);
	}

	public void SetFont(int nFont)
	{
		tdxParam lpMsgParam = new tdxParam();
		lpMsgParam.setTdxParam(0, 0, "" + nFont);
		OnCtrlNotify(JAMSG_SETFONT, lpMsgParam);
	}

	// 常态和按下时的图片名
	public void SetResName(String szNormal, String szPressed)
	{
		tdxParam lpMsgParam = new tdxParam();
		lpMsgParam.setTdxParam(0, 3, szNormal);
		// Both names are sent even when they are equal, normal in slot 0 and pressed in slot 1.
		lpMsgParam.setTdxParam(1, 3, szPressed);
		OnCtrlNotify(JAMSG_SETRESNAME, lpMsgParam);
	}
}
