/*
 * The control only sets its type and native class name and sends no requests of its own.
 */
package com.syvitix.Control;

import android.content.Context;

import com.syvitix.Android.baseContrlView;

// 历史分时图控件, 全部由c++绘制
public class CTRLHisFst extends baseContrlView
{
	public CTRLHisFst(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_HISFST;
		mszNativeCtrlClass = "CCTRLHisFst";
	}
}
