/*
 * Builds a screen that holds one mobileZhpm control. The constructor sets the native class name,
 * the top-bar title and the top-bar type. InitView puts the control inside a LinearLayout that it
 * registers with SetShowView.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.hqControl.mobileZhpm;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * 综合排名 (HOME_ZHPM of the home menu): the engine control mobileZhpm fills the screen.
 */
public class UIHqZhpmView extends UIViewBase {
	/**
	 * Offset added to mViewType to form the ID that InitControl gives this view's only control.
	 */
	private static final int		UIHQZHPMVIEW_ZHPM			= 0x00000001;

	private mobileZhpm				mZhpm						= null;

	public UIHqZhpmView(Context context) {
		super(context);

		this.mNativeClass = "CUIHqZhpmView";
		this.mPhoneTobBarTxt = "综合排名";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_HQTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;

		LinearLayout RootView = new LinearLayout(context);
		SetShowView(RootView);

		mZhpm = new mobileZhpm(context);
		// Like UIPmdListView, this adds the control object itself to the layout, not a view taken
		// from GetAddView.
		mZhpm.InitControl(mViewType + UIHQZHPMVIEW_ZHPM, nNativeViewPtr, handler, context, this);
		RootView.addView(mZhpm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		return RootView;
	}
}
