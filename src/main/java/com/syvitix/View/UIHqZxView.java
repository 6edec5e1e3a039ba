/*
 * Stacks two engine controls vertically in one LinearLayout: the list mobileHqzx above its content
 * mobileHqzxCont. Each control gets an ID made of mViewType plus its own offset. Both get the same
 * native view pointer, handler and owner view, and each takes half the height.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.hqControl.mobileHqzx;
import com.syvitix.hqControl.mobileHqzxCont;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * 资讯 view (one-level 0x2F0B0000 and two-level 0x2F180000): the news list mobileHqzx above its
 * content mobileHqzxCont.
 */
public class UIHqZxView extends UIViewBase {
	/**
	 * Offsets 1 and 2 keep the IDs of the two controls apart under the same mViewType.
	 */
	private static final int		UIHQZXVIEW_HQZX				= 0x00000001;
	private static final int		UIHQZXVIEW_HQZXCONT			= 0x00000002;

	private mobileHqzx				mHqzx						= null;
	private mobileHqzxCont			mHqzxCont					= null;

	public UIHqZxView(Context context) {
		super(context);

		this.mNativeClass = "CUIHqZxView";
		this.mPhoneTobBarTxt = "资讯";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_ZXTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;

		LinearLayout RootView = new LinearLayout(context);
		RootView.setOrientation(LinearLayout.VERTICAL);
		SetShowView(RootView);

		mHqzx = new mobileHqzx(context);
		mHqzx.InitControl(mViewType + UIHQZXVIEW_HQZX, nNativeViewPtr, handler, context, this);
		mHqzxCont = new mobileHqzxCont(context);
		mHqzxCont.InitControl(mViewType + UIHQZXVIEW_HQZXCONT, nNativeViewPtr, handler, context, this);

		// 列表与内容各占一半
		LinearLayout.LayoutParams LP_Half = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
		// A height of 0 with weight 1.0 on both children makes the vertical layout split its
		// height equally, whatever their content. One LayoutParams object serves both children.
		RootView.addView(mHqzx.GetAddView(), LP_Half);
		RootView.addView(mHqzxCont.GetAddView(), LP_Half);

		return RootView;
	}
}
