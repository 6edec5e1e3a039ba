/*
 * Hosts the watchlist control and swaps it in place for the edit control. InitView shows mobileZxg
 * and asks it to read data. onNotify reacts to the top bar's custom buttons by calling
 * SetEditMode. SetEditMode empties mLayout, adds the chosen control, makes it read data and posts
 * the new top-bar type to the handler. mbEditMode records which control is shown, and the edit
 * control is built on the first switch into edit mode and then reused.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileZxg;
import com.syvitix.hqControl.mobileZxgEdit;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * 自选 (watchlist) view. It shows mobileZxg; the top bar's 编辑 button swaps in mobileZxgEdit,
 * 完成 swaps back, and 同步 opens the sync bar under the top bar.
 */
public class UIHqZxgView extends UIViewBase {
	private static final int		UIHQZXGVIEW_ZXG				= 0x00000001;
	private static final int		UIHQZXGVIEW_ZXGEDIT			= 0x00000002;

	private LinearLayout			mLayout						= null;
	private mobileZxg				mZxg						= null;
	private mobileZxgEdit			mZxgEdit					= null;
	/**
	 * True while mobileZxgEdit is the shown control; it decides what the second custom button
	 * does.
	 */
	private boolean					mbEditMode					= false;

	public UIHqZxgView(Context context) {
		super(context);

		this.mNativeClass = "CUIHqZxgView";
		this.mPhoneTobBarTxt = "自选";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_ZXGTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);

		mZxg = new mobileZxg(context);
		mZxg.InitControl(mViewType + UIHQZXGVIEW_ZXG, nNativeViewPtr, handler, context, this);
		mLayout.addView(mZxg.GetAddView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Data is requested once the control is in the layout; SetEditMode does the same each time
		// it swaps a control in.
		mZxg.SetReadData();

		return mLayout;
	}

	// 切换自选股列表与编辑列表，顶部工具条随之切换
	private void SetEditMode(boolean bEdit) {
		mbEditMode = bEdit;
		// Both controls take turns in mLayout, so the current one is removed before the other is
		// added; neither is discarded.
		mLayout.removeAllViews();
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		if (bEdit) {
			// Built on first use with mHandler, which InitView stores, so SetEditMode needs
			// InitView to have run first.
			if (mZxgEdit == null) {
				mZxgEdit = new mobileZxgEdit(mContext);
				mZxgEdit.InitControl(mViewType + UIHQZXGVIEW_ZXGEDIT, nNativeViewPtr, mHandler, mContext, this);
			}
			mLayout.addView(mZxgEdit.GetAddView(), LP_FF);
			mZxgEdit.SetReadData();
			mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_ZXGEDITTYPE;
		} else {
			mLayout.addView(mZxg.GetAddView(), LP_FF);
			mZxg.SetReadData();
			mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_ZXGTYPE;
		}
		// The updated top-bar type goes to the handler as arg1, so the top bar can follow the mode
		// just set.
		Message msg = new Message();
		msg.what = 1342177360;
		msg.arg1 = mPhoneTopbarType;
		mHandler.sendMessage(msg);
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case 1342181502:
			// 顶部工具条自定义按钮: slot 0 is the button id (11 编辑, 12 同步/完成)
			if (param != null && param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
				// The engine hears every button, so it can read the new order on 完成.
				OnViewNotify(nMsgID, param);
				// Example: TOOLBAR_ZDYBTN1 while not editing enters edit mode, and TOOLBAR_ZDYBTN2
				// while editing leaves it. TOOLBAR_ZDYBTN2 otherwise sends 1342177373 to the top
				// bar, and TOOLBAR_ZDYBTN1 while editing changes nothing here.
				int nBtnId = Integer.parseInt(param.getParamByNo(0));
				if (nBtnId == UIPhoneTopBar.TOOLBAR_ZDYBTN1 && !mbEditMode) {
					SetEditMode(true);
				} else if (nBtnId == UIPhoneTopBar.TOOLBAR_ZDYBTN2) {
					if (mbEditMode) {
						SetEditMode(false);
					} else if (mUITopBar != null) {
						mUITopBar.SendNotify(1342177373, 1, 0, 0);
					}
				}
			}
			break;
		default:
			break;
		}

		// Every message, handled above or not, still goes on to the base onNotify.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
