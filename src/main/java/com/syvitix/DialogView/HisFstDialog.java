/*
 * Builds a dialog whose body is a single history control filling its content area, and closes that
 * dialog on two kinds of notification. InitView creates the layouts and the control, and registers
 * this dialog as the control's owner so the control's notifications come back through onNotify.
 * Every path in onNotify ends by handing the message to the base class.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIDialogBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLHisFst;

public class HisFstDialog extends UIDialogBase {
	
	private final static int SINGLESELDIALOG_TOP = 0x01001;
	private final static int SINGLESELDIALOG_VIEW = 0x01002;
	
	public HisFstDialog(Context context) {
		super(context);
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		
		RelativeLayout HisFstRootLayout = new RelativeLayout(context);
		super.SetShowView(HisFstRootLayout);
		
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);

		
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		layoutTop.setId(SINGLESELDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(SINGLESELDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);


		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());

		HisFstRootLayout.addView(layoutView);

		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		CTRLHisFst HisFst = new CTRLHisFst(context);
		// The control's id is mViewType + 5; onNotify recovers such offsets by subtracting
		// mViewType from a control's id.
		HisFst.InitControl(mViewType + 5 , nNativeViewPtr, ahandler, context, this);
		
		HisFst.setLayoutParams(LP);
		layoutView.addView(HisFst);
		HisFstRootLayout.setBackgroundColor(mClrBackGroud);

		return HisFstRootLayout;
	}
	@Override
	public int onNotify(int wMsgID, tdxParam ntdxParam, int nSubID) {
		switch(wMsgID)
		{
		// This message id cancels the dialog and then breaks to the base-class call at the end of
		// the method.
		case 4104:
			mDialog.cancel();
			break;
		case 268435459:
			baseContrlView aCtrl=GetControlByHashCode(nSubID);
			// Control ids are offsets from mViewType. Offset 2 cancels the dialog; any other
			// offset falls through to default, which only forwards the message.
			switch(aCtrl.getCtrlID()-mViewType)
			{
			case 2:  // close
				mDialog.cancel();
				return super.onNotify(wMsgID, ntdxParam, nSubID);
			}
		default:
			return super.onNotify(wMsgID, ntdxParam, nSubID);
		}
		return super.onNotify(wMsgID, ntdxParam, nSubID);
	}
}
