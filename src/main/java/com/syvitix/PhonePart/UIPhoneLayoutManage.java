package com.syvitix.PhonePart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.MyMainLayout;
import com.syvitix.Android.UILayoutManage;
import com.syvitix.Android.UIViewBase;

/**
 * Phone frame: top bar, view, marquee and bottom bar from top to bottom. The start-up view fills
 * the screen until LoadDefaultLayout. Phone has no sub view, so the pad methods keep the base's
 * empty versions.
 */
public class UIPhoneLayoutManage extends UILayoutManage
{
	public UIPhoneLayoutManage(Context context)
	{
		super(context);
		mMainlayout = new MyMainLayout(context);
		mMainlayout.setId(mMainlayoutId);
		mTopBarLayout = new RelativeLayout(context);
		mTopBarLayout.setId(mTopBarLayoutId);
		mViewLayout = new tdxRelativeLayout(context);
		mViewLayout.setId(mViewLayoutId);
		mBottomBarLayout = new RelativeLayout(context);
		mBottomBarLayout.setId(mBottomBarLayoutId);
		mPmdLayout = new RelativeLayout(context);
		mPmdLayout.setId(mPmdLayoutId);

		LP_TopBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, myApp.GetTopBarHeight());
		LP_TopBar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		LP_BottomBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, myApp.GetBottomBarHeight());
		LP_BottomBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		LP_Pmd = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mbPmdShow ? myApp.GetPmdHeight() : 0);
		LP_Pmd.addRule(RelativeLayout.ABOVE, mBottomBarLayoutId);
		LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_View.addRule(RelativeLayout.BELOW, mTopBarLayoutId);
		LP_View.addRule(RelativeLayout.ABOVE, mPmdLayoutId);
		LP_Page = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// The marquee height is read through getLayoutParams before the default layout is loaded.
		mTopBarLayout.setLayoutParams(LP_TopBar);
		mViewLayout.setLayoutParams(LP_View);
		mPmdLayout.setLayoutParams(LP_Pmd);
		mBottomBarLayout.setLayoutParams(LP_BottomBar);
	}

	@Override
	public void AddInitView(View ainitview)
	{
		mMainlayout.removeAllViews();
		SetAreaView(mMainlayout, ainitview);
	}

	/**
	 * Replaces the start-up view with the frame. A repeat call builds the same frame again.
	 */
	@Override
	public void LoadDefaultLayout()
	{
		mMainlayout.removeAllViews();
		mMainlayout.addView(mTopBarLayout);
		mMainlayout.addView(mBottomBarLayout);
		mMainlayout.addView(mPmdLayout);
		mMainlayout.addView(mViewLayout);
	}

	@Override
	public void AddMainView(UIViewBase aView)
	{
		SetAreaView(mViewLayout, aView.GetShowView());
	}

	/**
	 * aView, taken from its former parent, alone fills aArea; null leaves the area as it is.
	 */
	protected void SetAreaView(RelativeLayout aArea, View aView)
	{
		if(aView == null)
			return;
		aArea.removeAllViews();
		if(aView.getParent() != null)
			((ViewGroup)aView.getParent()).removeView(aView);
		aArea.addView(aView, LP_Page);
	}
}
