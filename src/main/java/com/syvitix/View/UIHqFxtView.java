/*
 * Builds the K线图 screen: a vertical layout holding an optional bar row, then a RelativeLayout that
 * stacks the mobileFxt chart control with a flag bar aligned to its bottom edge. Both the bar row
 * and the flag bar are added only in phone style. ResetCurStk and the notify and fling hooks all
 * reach the chart control or the app's root view. InitView must run before ResetCurStk, because it
 * creates the chart control.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;
import com.syvitix.toolbar.UIPhoneTopBar;

/*
 * 分析图
 */
public class UIHqFxtView extends UIViewBase{
	
	/**
	 * Stays null until InitView creates it, so ResetCurStk called earlier would throw a
	 * NullPointerException.
	 */
	private mobileFxt mhqfxt = null;
	
	/**
	 * Serves as the chart's view id, and is added to mViewType to give the control number passed
	 * to InitControl.
	 */
	private static final int UIHQFXTVIEW_FXT = 1;

	public UIHqFxtView(Context context) {
		super(context);
		mNativeClass = "CUIHqFxtView";
		mPhoneTobBarTxt = "K线图";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_GGTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layout);
		
		LinearLayout.LayoutParams LP_fxt =
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mhqfxt = new mobileFxt(context);
		// The chart registers with the native view pointer, the handler and this view, so its
		// notifications come back through onNotify.
		mhqfxt.InitControl(mViewType+UIHQFXTVIEW_FXT, nNativeViewPtr, handler, context, this);
		mhqfxt.setId(UIHQFXTVIEW_FXT);
		mhqfxt.setLayoutParams(LP_fxt);

		LinearLayout.LayoutParams LP_AddZxg =
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());
		LP_AddZxg.bottomMargin = 2;
		UIPhoneHqBar nHqBar = new UIPhoneHqBar(context,handler);
		// The bar is always constructed, but its view is built and attached only in phone style.
		if(myApp.IsPhoneStyle())
			layout.addView(nHqBar.InitView(handler, context),LP_AddZxg);

		RelativeLayout layoutOverlap = new RelativeLayout(context);
		layoutOverlap.addView(mhqfxt, LP_fxt);
		// The flag bar's height is 15 scaled by the vertical rate, for example 15 × 2.0 = 30 px;
		// it is added after the chart, so it draws over the chart's lower strip.
		RelativeLayout.LayoutParams LP_flag =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(15*myApp.GetVRate()));
		LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		UIFlagBar flagBar = new UIFlagBar(context, handler);
		flagBar.SetCurFlagNum(1);
		if(myApp.IsPhoneStyle())
			layoutOverlap.addView(flagBar.InitView(handler, context),LP_flag);


		layout.addView(layoutOverlap, LP_fxt);
		
		return layout;
	}

	public void ResetCurStk()//设置当前股
	{
		mhqfxt.ResetCurStk();
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// One message ID is turned into a fixed-what message posted to mHandler; every ID,
		// including that one, still reaches super.onNotify.
		switch(nMsgID){
		case 268488725:
			Message msgTxt = new Message();
			msgTxt.what = 1342177333;
			mHandler.sendMessage(msgTxt);
			break;
		default: break ;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	protected void OnFlingGesture(int nDirect)
	{
		super.OnFlingGesture(nDirect);
		// Only in phone style are directions 1 and 2 forwarded to the root view, each with a
		// different second argument; any other direction does nothing beyond the base handling.
		if(myApp.IsPhoneStyle())
		{
			switch(nDirect)
			{
			case 1:
				myApp. GetRootView().SendNotify(0x10007002, 0x200D0000, 1, 0);
				break;
			case 2:
				myApp. GetRootView().SendNotify(0x10007002, 0x200B0000, 1, 0);
				break;
			default:
				break;
			}
		}
	}
}
