package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;

/**
 * Page marker strip of the stock chart pages: one small block per page, the current one
 * highlighted.
 */
public class UIFlagBar extends UIViewBase
{
	private static final int FLAG_NUM = 4;	// the four pages of the fling carousel

	protected int mCurFlagNum = 0;

	public UIFlagBar(Context context, Handler aHandler)
	{
		super(context);
		mHandler = aHandler;
	}

	/**
	 * Must be set before InitView.
	 */
	public void SetCurFlagNum(int nNum)
	{
		mCurFlagNum = nNum;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		int nSize = (int)(6 * myApp.GetVRate());
		for(int i = 0; i < FLAG_NUM; i++)
		{
			View aFlag = new View(context);
			aFlag.setBackgroundColor(i == mCurFlagNum ? Color.WHITE : Color.GRAY);
			LinearLayout.LayoutParams LP_Flag = new LinearLayout.LayoutParams(nSize, nSize);
			LP_Flag.setMargins(nSize, 0, 0, 0);
			layout.addView(aFlag, LP_Flag);
		}
		SetShowView(layout);
		return layout;
	}
}
