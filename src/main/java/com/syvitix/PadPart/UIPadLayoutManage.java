package com.syvitix.PadPart;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.PhonePart.UIPhoneLayoutManage;

/**
 * Pad frame: the phone one, but the view area holds the main view on the left, as wide as
 * App.GetMainViewWidth, and the sub view filling the rest. Layout style 1 shows both, 2 the main
 * view alone, 3 the sub view alone.
 */
public class UIPadLayoutManage extends UIPhoneLayoutManage
{
	private static final int LAYOUTSTYLE_NORMAL  = 1;
	private static final int LAYOUTSTYLE_FULLMAIN = 2;
	private static final int LAYOUTSTYLE_FULLSUB  = 3;

	private int mnLayoutStyle = LAYOUTSTYLE_NORMAL;

	public UIPadLayoutManage(Context context)
	{
		super(context);
		mMainViewLayout = new tdxRelativeLayout(context);
		mMainViewLayout.setId(mMainViewLayoutId);
		mSubViewLayout = new tdxRelativeLayout(context);
		mSubViewLayout.setId(mSubViewLayouttId);

		LP_MainView = new RelativeLayout.LayoutParams(myApp.GetMainViewWidth(), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_MainView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SubView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SubView.addRule(RelativeLayout.RIGHT_OF, mMainViewLayoutId);

		mViewLayout.addView(mMainViewLayout, LP_MainView);
		mViewLayout.addView(mSubViewLayout, LP_SubView);
	}

	@Override
	public void AddMainView(UIViewBase aView)
	{
		SetAreaView(mMainViewLayout, aView.GetShowView());
	}

	@Override
	public void AddSubView(View aView)
	{
		SetAreaView(mSubViewLayout, aView);
	}

	@Override
	public int GetLayoutStyle()
	{
		return mnLayoutStyle;
	}

	/**
	 * Widths of the two areas; a hidden area is 0 wide and the other one fills the view area.
	 */
	private void ShowArea(boolean bMain, boolean bSub)
	{
		LP_MainView.width = bMain ? (bSub ? myApp.GetMainViewWidth() : RelativeLayout.LayoutParams.MATCH_PARENT) : 0;
		LP_SubView.width = bSub ? RelativeLayout.LayoutParams.MATCH_PARENT : 0;
		mViewLayout.requestLayout();
	}

	@Override
	public void SetFullMainView()
	{
		mnLayoutStyle = LAYOUTSTYLE_FULLMAIN;
		ShowArea(true, false);
	}

	@Override
	public void SetFullSubView()
	{
		mnLayoutStyle = LAYOUTSTYLE_FULLSUB;
		ShowArea(false, true);
	}

	@Override
	public void SetRestoreView()
	{
		mnLayoutStyle = LAYOUTSTYLE_NORMAL;
		ShowArea(true, true);
	}

	/**
	 * Widens the main view for now; the layout style stays until SetRestoreView.
	 */
	@Override
	public void SetTmpFullMainView()
	{
		ShowArea(true, false);
	}

	/**
	 * true widens the main view over the sub view, false restores both.
	 */
	@Override
	public int ChgMainViewStat(boolean bShowMainView)
	{
		if(bShowMainView)
			SetFullMainView();
		else
			SetRestoreView();
		return mnLayoutStyle;
	}

	/**
	 * Hides the sub view when it shows, else restores both.
	 */
	@Override
	public int ChgSubViewStat()
	{
		if(mnLayoutStyle == LAYOUTSTYLE_FULLMAIN)
			SetRestoreView();
		else
			SetFullMainView();
		return mnLayoutStyle;
	}

	@Override
	public void initPadPmdBtn()
	{
		initFloatView();
	}
}
