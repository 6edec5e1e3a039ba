/*
 * Shows the collection account in a single selector row added to the base view's main area.
 * Tapping it opens a single-choice dialog tagged DIALOG_GJZH. A SET_GJZH message replaces the
 * shown text, and every message is then passed on to the base class.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class UIJyZjgjView extends UIJyBaseView {
	private static final int SET_GJZH = 1;

	private static final int GET_STR_GJZH = 0x1002;//归集账户

	private static final int UIJYZJZZVIEW_TXTZXZZH = 1;     //资金账号标签
	private static final int UIJYZJZZVIEW_COMMXZZH = 2;     //选择账号组合

	private static final int DIALOG_GJZH = 1;

	private tdxTextView mCommGjzh = null;

	public UIJyZjgjView(Context context) {
		super(context);
		mNativeClass = "CUIJyZjgjView";
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		float fTextSize = myApp.GetNormalSize();

		RelativeLayout rLayout = (RelativeLayout)super.InitView(ahandler, context);
		mHandler = ahandler;

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		//归集账号
		tdxLabel txtGjzh = new tdxLabel(context, this);
		txtGjzh.setId(UIJYZJZZVIEW_TXTZXZZH);
		txtGjzh.SetLabelText("归集账号");

		mCommGjzh = new tdxTextView(context, 1);
		mCommGjzh.setId(UIJYZJZZVIEW_COMMXZZH);
		mCommGjzh.setTextSize(fTextSize);
		mCommGjzh.setText(GetViewStringInfo(GET_STR_GJZH));
		mCommGjzh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, DIALOG_GJZH, "转入账号",
						0, null, "取消");
			}
		});
		txtGjzh.SetLabelView(mCommGjzh);
		layoutScroll.addView(txtGjzh.GetLabelView());
		mJyMainView.addView(layoutScroll);

		return rLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam data, int nCtrlPtr) {
		switch(nMsgID)
		{
			case SET_GJZH:
				// Accepted only with two parameters whose first is of type 3; a null value leaves
				// the old text.
				if((data.getParamNum() == 2)&&(data.getParamTypeByNo(0) == 3))
				{
					String strCont = data.getParamByNo(0);
					if(strCont != null)
						mCommGjzh.setText(strCont);
				}else
					break;
				break;
		}
		return super.onNotify(nMsgID, data, nCtrlPtr);
	}
}
