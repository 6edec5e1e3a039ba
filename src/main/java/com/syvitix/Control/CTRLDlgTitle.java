/*
 * Each setter wraps the title text (type 3) or the colour (type 0, as a decimal string) in a
 * one-slot tdxParam and sends it through OnCtrlNotify.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

// 对话框标题控件, 由c++绘制; 标题文字和颜色转给对应的c++控件
public class CTRLDlgTitle extends baseContrlView
{
	/**
	 * These are the same ids with the same meanings as in CTRLButton.
	 */
	private static final int JAMSG_SETTEXT = 0x00000001, JAMSG_SETTEXTCOLOR = 0x00000002;

	public CTRLDlgTitle(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_DLGTITLE;
		mszNativeCtrlClass = "CCTRLDlgTitle";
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
		lpMsgParam.setTdxParam(0, 0, "" + nColor);
		OnCtrlNotify(JAMSG_SETTEXTCOLOR, lpMsgParam);
	}
}
