/*
 * Builds a top bar with a two-line centred title and an image button at the right edge that opens
 * a drop-down popup. The constructor creates the widgets and reads both title lines from the root
 * view once, and InitView places them on a new RelativeLayout. The first click builds the popup
 * around a separately created view base and keeps it in mPopupView, so later clicks only show it
 * again. ExitView exits that view base and dismisses the popup.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class UIPhoneTopBar_JY extends UITopBar {

	protected tdxImageButton mZhqhBtn = null;
	
	protected PopupWindow mPopupView = null;
	protected UIViewBase mVBDlzhgl = null;
	protected View mViewGlzhgl = null;
	
	protected LinearLayout mTitleLayout;
	protected tdxTextView mTxtTitle;
	protected tdxTextView mTxtSubTitle;
	/*
	 * 交易一级功能栏支持选择资金账号
	 * 交易一级功能展示交易类型和客户ID
	*/
	public UIPhoneTopBar_JY(Context context, Handler aHandler)
	{
		super(context, aHandler);
		mZhqhBtn = new tdxImageButton(context);
		mZhqhBtn.getBackground().setAlpha(0);
		mZhqhBtn.SetResName("btn_xzzh", "btn_xzzh");
		mZhqhBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(mPopupView == null)
				{
					// The row count comes from root-view state 17, and zero or a negative value
					// falls back to three rows.
					int nZhNum = myApp.GetRootView().GetXtState(17);
					if(nZhNum <= 0)
					{
						nZhNum = 3;
					}
					
					// Each row is 62.5 high plus 6 of padding, scaled vertically. Four rows at
					// rate 1.0 give 256, which is then capped at the screen height minus three
					// bottom-bar heights.
					int nHeight = (int)(62.5 * myApp.GetVRate() * nZhNum + 6 * myApp.GetVRate());
					
					int nMaxHeight = myApp.GetHeight() - myApp.GetBottomBarHeight() * 3;
					
					if(nMaxHeight < nHeight)
					{
						nHeight = nMaxHeight;
					}
					
					// The popup content is a view base created by id and initialised with this
					// bar's handler. It is kept in a field so ExitView can exit it.
					mVBDlzhgl = UIViewManage.CreateViewBase(mContext, 
							 				 790036480, null);			
					mViewGlzhgl = mVBDlzhgl.InitView(mHandler, mContext);
					mPopupView = new PopupWindow(mContext);
					mPopupView.setContentView(mViewGlzhgl);
					mPopupView.setHeight(nHeight);
					mPopupView.setWidth((int)(myApp.GetWidth()-50*myApp.GetHRate()));
					mPopupView.setBackgroundDrawable(myApp.GetResDrawable("editbox_focus"));
					mPopupView.setOutsideTouchable(true);
				}
				
				// Clicks that arrive while the popup is already showing are ignored.
				if(!mPopupView.isShowing())
				{
					mPopupView.showAsDropDown(mZhqhBtn);
					mPopupView.update();
				}
			}
		});
		
		//配置按钮位置大小
		int nBtnWidth = (int)(65 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_ZhqhBtn = new RelativeLayout.LayoutParams(
				nBtnWidth,
				nBtnWidth);
		LP_ZhqhBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_ZhqhBtn.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		mZhqhBtn.setLayoutParams(LP_ZhqhBtn);
		
		// The title spans the width minus two button widths and is centred, which leaves a
		// button-wide gap on each side; a width of 720 at rate 1.5 gives a 97 button and a 526
		// title.
		RelativeLayout.LayoutParams LP_TitleLayout = new RelativeLayout.LayoutParams(
				myApp.GetWidth() - nBtnWidth * 2,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_TitleLayout.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		
		mTitleLayout = new LinearLayout(context);
		mTitleLayout.setOrientation(LinearLayout.VERTICAL);
		mTitleLayout.setLayoutParams(LP_TitleLayout);
		
		// The main line gets a fixed 37-unit height and is bottom-aligned, while the subtitle
		// fills the rest and is top-aligned, so the two lines meet in the middle.
		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(37 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_SubTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_SubTitle.setMargins(0, 0, 0, (int)(3 * myApp.GetVRate()));
		
		mTxtTitle = new tdxTextView(context,1);
		String szJylx = myApp.GetRootView().GetViewStringInfo(4116);
		// A null result leaves the line blank.
		if(szJylx != null)
			mTxtTitle.setText(szJylx);
		mTxtTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		
		mTxtSubTitle = new tdxTextView(context,1);
		mTxtSubTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		mTxtSubTitle.setTextSize(myApp.GetNormalSize() * 0.80f);
		String szKhh = myApp.GetRootView().GetViewStringInfo(4117);
		if(szKhh != null)
			mTxtSubTitle.setText(szKhh);
		
		mTitleLayout.addView(mTxtTitle,LP_Title);
		mTitleLayout.addView(mTxtSubTitle,LP_SubTitle);
	}
	
    @Override
    public View InitView(Handler ahandler,Context context)
    {
    	super.InitView(ahandler, context);
    	
    	mHandler = ahandler;
    	mlayout = new RelativeLayout(context);
    	
    	int nBackClr = myApp.GetXtColorSet("TopBarColor");
    	mlayout.setBackgroundColor(nBackClr);
    	
    	SetShowView(mlayout);
    	
    	mlayout.addView(mTitleLayout);
    	mlayout.addView(mZhqhBtn);
    	
    	return mlayout;
    }
    
    @Override
    public void ExitView()
    {
    	super.ExitView();
    	// The popup's view base exits first, and the popup is dismissed only if it is showing.
    	// Both are null if the button was never clicked.
    	if(mVBDlzhgl!=null)
    		mVBDlzhgl.ExitView();
    	if(mPopupView != null && mPopupView.isShowing())
    	{
    		mPopupView.dismiss();
    	}
    }
}
