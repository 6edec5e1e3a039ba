/*
 * Fills the screen with one mobilePmdList inside a LinearLayout. The constructor sets the native
 * class name, the title and the message top-bar type. InitView gives the list an ID of mViewType
 * plus its offset and adds the control itself at full width and height.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.hqControl.mobilePmdList;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * 跑马灯信息 list on phone (opened on the engine's 1342177314); the list is the engine control
 * mobilePmdList.
 */
public class UIPmdListView extends UIViewBase {
	/**
	 * Offset added to mViewType to form the ID of the list control.
	 */
	private static final int		UIPMDLISTVIEW_PMD			= 0x00000001;

	private mobilePmdList			mPmdList					= null;

	public UIPmdListView(Context context) {
		super(context);

		this.mNativeClass = "CUIPmdListView";
		this.mPhoneTobBarTxt = "跑马灯信息";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_MSGTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;

		LinearLayout RootView = new LinearLayout(context);
		SetShowView(RootView);

		mPmdList = new mobilePmdList(context);
		mPmdList.InitControl(mViewType + UIPMDLISTVIEW_PMD, nNativeViewPtr, handler, context, this);
		RootView.addView(mPmdList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		return RootView;
	}
}
