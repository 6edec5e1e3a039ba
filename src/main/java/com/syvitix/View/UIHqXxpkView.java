/*
 * Lays out a mobileXxpk control with, in phone style only, a UIPhoneHqBar above it and a UIFlagBar
 * pinned over its bottom edge. onNotify maps two local message ids to trade actions through
 * JyFuncManage and maps one dialog result to a call on the control. OnFlingGesture sends one of
 * two root-view notifications, only in phone style.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.jyView.JyFuncManage;
import com.syvitix.toolbar.UIFlagBar;
import com.syvitix.toolbar.UIPhoneHqBar;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.jyView.UIJyLoginView;

public class UIHqXxpkView extends UIViewBase {
	
	/**
	 * Android view id given to the mobileXxpk control.
	 */
	private static final int UIHQXXPKVIEW_XXPK = 1;
	
	private mobileXxpk 	mhqXxpk = null;	

	public UIHqXxpkView(Context context) {
		super(context);
		mNativeClass = "CUIHqXxpkView";
		mPhoneTobBarTxt = "\u8be6\u7ec6\u76d8\u53e3";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_GGTYPE;
	}
	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);
		mHandler = ahandler;
		
		LinearLayout aLinearLayout = new LinearLayout(context);
		aLinearLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(aLinearLayout);
		
		// 详细盘口
		LinearLayout.LayoutParams LP_xxpk = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		mhqXxpk = new mobileXxpk(context);
		// Initialised before setId and setLayoutParams, with control id mViewType + 1 as in
		// UIHqPmView.
		mhqXxpk.InitControl(mViewType + 1, nNativeViewPtr, ahandler, context, this);
		mhqXxpk.setId(UIHQXXPKVIEW_XXPK);
		mhqXxpk.setLayoutParams(LP_xxpk);
		
		LinearLayout.LayoutParams LP_AddZxg = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						myApp.GetCtrlHeight());
         // Bar height comes from myApp.GetCtrlHeight, with a 2-pixel gap below it.
         LP_AddZxg.bottomMargin = 2;
		// 增加自选股按钮
		UIPhoneHqBar nHqBar = new UIPhoneHqBar(context,ahandler);
		// The bar is created in every style but added only in phone style.
		if (myApp.IsPhoneStyle())
		{
			aLinearLayout.addView(nHqBar.InitView(ahandler, context), LP_AddZxg);
		}
		//添加Flag按钮
		RelativeLayout layoutOverlap = new RelativeLayout(context);
		layoutOverlap.addView(mhqXxpk, LP_xxpk);
		
		RelativeLayout.LayoutParams LP_flag = 
				new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						(int)(15.f * myApp.GetVRate()));
		// -1 is RelativeLayout.TRUE, which pins the bar to the parent's bottom.
		LP_flag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		UIFlagBar flagBar = new UIFlagBar(context, ahandler);
		flagBar.SetCurFlagNum(2);
		if (myApp.IsPhoneStyle())
		{
			layoutOverlap.addView(flagBar.InitView(ahandler, context), LP_flag);
		}
		
		aLinearLayout.addView(layoutOverlap, LP_xxpk);
		
		return aLinearLayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nCtrlPtr) {
		switch( nMsgID )
		{
		// Starts the trade login with the JYWT login action.
		case 4097:
			JyFuncManage aJyFun = new JyFuncManage(mContext);
			Bundle aData = new Bundle();
			aData.putInt("loginaction", UIJyLoginView.LOGINACTION_JYWT);
			aJyFun.ProcessJyAction("TM_LOGIN", null, aData);
			break;
		case 4098:
			JyFuncManage aJyFunCon = new JyFuncManage(mContext);
			Bundle bData = new Bundle();
			// Pad style adds sdjy to the bundle, while hasInfo is set in every style.
			if (myApp.IsPadStyle())
				bData.putBoolean("sdjy", true);
			bData.putBoolean("hasInfo", true);
			aJyFunCon.ProcessJyAction("TM_MRWT", null, bData);
			break;
		case 1342177297:
			// Only two-param messages with a numeric first param are read; dialog id 8193 calls
			// ZxgCzQr, and any other id does nothing here.
			if (aParam.getParamNum() == 2 && aParam.getParamTypeByNo(0) == 0)
			{
				int nDialogId = Integer.parseInt(aParam.getParamByNo(0));
				switch (nDialogId)
				{
				case 8193:
					mhqXxpk.ZxgCzQr();
					break;
				}
			}
			break;
		}
		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}
	
	public void ResetCurStk()
	{
		// Requires InitView to have created mhqXxpk.
		mhqXxpk.ResetCurStk();
	}
	
	@Override
	protected void OnFlingGesture(int nDirect)
	{
		super.OnFlingGesture(nDirect);
		// Outside phone style, and for directions other than 1 and 2, nothing is sent beyond the
		// base handling; the two cases notify the root view with different target values.
		if (myApp.IsPhoneStyle())
		{
			switch(nDirect)
			{
			case 1:
				myApp.GetRootView().SendNotify(268464130, 549453824, 1, 0);
				break;
			case 2:
				myApp.GetRootView().SendNotify(268464130, 537657344, 1, 0);
				break;
			default:
				break;
			}
		}
	}
}
