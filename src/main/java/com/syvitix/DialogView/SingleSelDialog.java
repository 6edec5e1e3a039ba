/*
 * InitView stacks the title, the list and Cancel top to bottom on the background colour. Each
 * control's id is mViewType plus an offset: title 3, list 4 and Cancel 2. onNotify uses that
 * offset to tell Cancel apart from the other controls.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIDialogBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.Control.CTRLListbox;

/**
 * Choice list whose rows are the engine's (设置周期, 设置指标, 币种设置, 复权设置, 选择行情主站): the
 * title, the engine-drawn list and the Cancel the opener gives. A chosen row (268451841 [row,
 * dialog id], from the engine's list) and Cancel go to the owner, and the dialog closes.
 */
public class SingleSelDialog extends UIDialogBase {

	public SingleSelDialog(Context context) {
		super(context);
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;

		LinearLayout SingleSelRootLayout = new LinearLayout(context);
		SingleSelRootLayout.setOrientation(LinearLayout.VERTICAL);
		super.SetShowView(SingleSelRootLayout);

		CTRLDlgTitle DlgTitle = new CTRLDlgTitle(context);
		DlgTitle.InitControl(mViewType + 3, nNativeViewPtr, ahandler, context, this);
		DlgTitle.setText(mszTitle);
		DlgTitle.SetTextColor(mClrTitle);
		SingleSelRootLayout.addView(DlgTitle, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, myApp.GetDlgTopHeight()));

		CTRLListbox Listbox = new CTRLListbox(context);
		Listbox.InitControl(mViewType + 4, nNativeViewPtr, ahandler, context, this);
		// A height of 0 with weight 1 lets the list take all the height left between the
		// fixed-height title and Cancel.
		SingleSelRootLayout.addView(Listbox, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0f));

		CTRLButton CancelBtn = new CTRLButton(context);
		CancelBtn.InitControl(mViewType + 2, nNativeViewPtr, ahandler, context, this);
		CancelBtn.SetResName("btn_dialog_full", "btn_dialog_full");
		CancelBtn.SetTextColor(mNegativeBtnTxtColor);
		CancelBtn.setText(mszNegativeBtn);
		SingleSelRootLayout.addView(CancelBtn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, myApp.GetDlgBottomHeight()));
		SingleSelRootLayout.setBackgroundColor(mClrBackGroud);

		return SingleSelRootLayout;
	}
	@Override
	public int onNotify(int wMsgID, tdxParam ntdxParam, int nSubID) {
		switch(wMsgID)
		{
		case 268435459:
			// Offset 2 is Cancel as built in InitView, so a click on the title or the list falls
			// through. For example, with mViewType 0x1000, Cancel's id is 0x1002, and 0x1002 -
			// 0x1000 = 2.
			if (GetControlByHashCode(nSubID).getCtrlID() - mViewType == 2)
			{
				//取消
				mOwnerView.SendNotify(1342177302, mDialogId, 0, 0);
				// The owner is notified first, so it hears of the cancel before the dialog closes.
				mDialog.cancel();
			}
			break;
		case 268451841:
			// The row message is forwarded with its param unchanged, so the owner reads the row
			// and dialog id from it.
			mOwnerView.SendNotify(wMsgID, ntdxParam, nSubID);
			mDialog.cancel();
			break;
		default:
			break;
		}
		// This runs for every message, handled here or not, so the base class also sees the clicks
		// and the chosen row.
		return super.onNotify(wMsgID, ntdxParam, nSubID);
	}
}
