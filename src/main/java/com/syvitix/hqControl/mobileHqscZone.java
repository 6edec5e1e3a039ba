/*
 * Builds a collapsible zone: a vertical LinearLayout holding a toolbar row (title text,
 * expand/collapse image button, "more" text button) above this control's own view. InitControl
 * creates that layout and its layout params, so it must run before SetZoneHeight, SetZoneTitle,
 * SetZoneNoMoreBtnFlag or any click, since those all change mLayout or those params. Clicking the
 * title or the image toggles the shared mbOpenFlag, which sets the zone view's height to 0 or back
 * to mZoneHeight; SetTitleText then swaps the image to match. The "more" button and
 * SetHqscViewInfo pass messages up through OnCtrlNotify.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

//此类为行情深程的Zone部分
public class mobileHqscZone extends baseContrlView{
    /**
     * Outer vertical container returned by GetAddView; it holds the toolbar first and this view
     * second.
     */
    private LinearLayout mLayout;
    /**
     * Params of this view inside mLayout; its height is 0 while collapsed and mZoneHeight while
     * expanded.
     */
    private LinearLayout.LayoutParams mLP_ZoneView;
    private LinearLayout.LayoutParams mLP_ToolBar;
    RelativeLayout.LayoutParams mLP_BtnMore = null;
    private RelativeLayout mToolBarLayout;
    /**
     * Message ids passed to OnCtrlNotify by this zone.
     */
    private static final int JAMSG_SETHQSCVIEWINFO = 1;
    private static final int JAMSG_SETZONEHEIGHT = 2;
    private static final int JAMSG_CLICKMORE = 3;

    private int    mZoneNo = 0;
    /**
     * Height restored on expand; it starts as MATCH_PARENT, so expanding before any SetZoneHeight
     * call fills the parent.
     */
    private int    mZoneHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private tdxTextView mTitleTxt;
    private tdxTextView mBtnMore;
    protected tdxImageButton mImageZkhb = null;
    private String mszTitle = "",mOpenFlag = "",mCloseFlag = "";
    /**
     * True while expanded; it starts true, which matches the img_zk image set in the constructor.
     */
    private boolean  mbOpenFlag = true;
    public mobileHqscZone(Context context) {
        super(context);

        mszNativeCtrlClass = "CUMobileHqZone";
        //标题
        mTitleTxt = new tdxTextView(context,1);
        // Id 1 lets the image button's RIGHT_OF rule in InitControl place it right after this
        // title.
        mTitleTxt.setId(1);
        mTitleTxt.SetCommboxFlag(true);
        mTitleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTitleTxt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				 // Collapsing sets the zone height to 0. Expanding restores mZoneHeight, which
				 // fills the space until SetZoneHeight is called. The image button below toggles the same
				 // way.
				 if ( mbOpenFlag )
				 {
				   mbOpenFlag = false;
				   //隐藏
				   mLP_ZoneView.height = 0;
				   SetTitleText();
				 }
				 else
				 {
				   mbOpenFlag = true;
				   //展开
				   mLP_ZoneView.height = mZoneHeight;
				   SetTitleText();
				 }
				 mLayout.requestLayout();
			}

        });
        //more
        mBtnMore = new tdxTextView(context,1);
        mBtnMore.SetCommboxFlag(true);
        mBtnMore.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mBtnMore.setText("●●●");
        mBtnMore.setTextSize( myApp.GetNormalSize() * 0.7f );
        mBtnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnCtrlNotify( JAMSG_CLICKMORE,null);
			}
		});
        
        mImageZkhb = new tdxImageButton(context);
        // Background alpha 0 hides the button's background so only its image shows.
        mImageZkhb.getBackground().setAlpha( 0 );
        mImageZkhb.SetResName("img_zk", "img_zk");
        mImageZkhb.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				 // Same toggle as the title's click; both act on the shared mbOpenFlag, so either
				 // one reverses the other.
				 if ( mbOpenFlag )
				 {
				   mbOpenFlag = false;
				   //隐藏
				   mLP_ZoneView.height = 0;
				   SetTitleText();
				 }
				 else
				 {
				   mbOpenFlag = true;
				   //展开
				   mLP_ZoneView.height = mZoneHeight;
				   SetTitleText();
				 }
				 mLayout.requestLayout();
			}
        });
        // Padding scales with the horizontal rate, e.g. a rate of 1.5 gives (int)10.5 = 10 pixels
        // on each side.
        int space = (int)( 7*myApp.GetHRate() );
        mImageZkhb.setPadding(space, space, space, space);
    }

    public int InitControl(int nCtrlID,int aNativeParentViewPtr,Handler ahandler,Context context,UIViewBase aViewBase)
    {
    	 // The base call runs first, and its returned pointer is handed back unchanged.
    	 int nPtr =  super.InitControl(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase);

         mLayout = new LinearLayout(context);
         mLayout.setOrientation( LinearLayout.VERTICAL );

         mToolBarLayout = new RelativeLayout(context);
         // Toolbar is 50 units tall scaled by the vertical rate; SetZoneTitle can later set this
         // height to 0.
         mLP_ToolBar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)( 50 * myApp.GetVRate()) );
         mLayout.addView(mToolBarLayout, mLP_ToolBar);

         RelativeLayout.LayoutParams LP_TitleTxt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
         // -1 is RelativeLayout.TRUE, so the rule is on.
         LP_TitleTxt.addRule( RelativeLayout.ALIGN_PARENT_LEFT,-1);
         mToolBarLayout.addView(mTitleTxt, LP_TitleTxt);

         // A square of 35 units scaled by the horizontal rate, centred vertically and placed right
         // of the title.
         RelativeLayout.LayoutParams LP_TitleFlag = new RelativeLayout.LayoutParams((int)(35*myApp.GetHRate()), (int)(35*myApp.GetHRate()));
         LP_TitleFlag.addRule(RelativeLayout.RIGHT_OF,mTitleTxt.getId());
         LP_TitleFlag.addRule(RelativeLayout.CENTER_VERTICAL,-1);
         LP_TitleFlag.setMargins((int)(10*myApp.GetHRate()),0,0,0);
         mToolBarLayout.addView(mImageZkhb, LP_TitleFlag);

         // The "more" button is 200 units wide scaled by the horizontal rate and pinned to the
         // right edge.
         mLP_BtnMore = new RelativeLayout.LayoutParams((int)(200*myApp.GetHRate()), ViewGroup.LayoutParams.MATCH_PARENT);
         mLP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
         mToolBarLayout.addView(mBtnMore, mLP_BtnMore);

         mToolBarLayout.setBackgroundColor( myApp.GetXtColorSet("HqscTitleBarBackColor") );

         mLP_ZoneView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         // Adds this control itself under the toolbar, at first filling all remaining space.
         mLayout.addView(this, mLP_ZoneView);

         return nPtr;
    }
    //初始化行情属性信息
    public void SetHqscViewInfo(int nNativeHqscViewPtr,int nZoneNo)
    {
    	mZoneNo = nZoneNo;
        tdxParam lpMsgParam = new tdxParam();
        // Slot 0 carries the native view pointer and slot 1 the zone number, each as decimal text
        // with type code 0.
        lpMsgParam.setTdxParam(0, 0, nNativeHqscViewPtr + "");
        lpMsgParam.setTdxParam(1, 0, mZoneNo + "");
        this.OnCtrlNotify(JAMSG_SETHQSCVIEWINFO, lpMsgParam);
    }

    //设置高度
    public void SetZoneHeight(int nHeight)
    {
    	// Stored so a later expand restores it, and applied at once whatever mbOpenFlag is.
    	mZoneHeight = nHeight;
    	mLP_ZoneView.height = mZoneHeight;
    	mLayout.requestLayout();
    }

    public void SetZoneTitle(String szTitle,String szMore)
    {
    	mszTitle = szTitle;
    	SetTitleText();
    	// "notitle" shrinks the whole toolbar row to height 0; the title text is still set before
    	// that.
    	if ( mszTitle.equals("notitle") )
    	{
    		mLP_ToolBar.height = 0;
    		mLayout.requestLayout();
    	}

    	// "nomore" hides the button by zero height only; neither this method nor
    	// SetZoneNoMoreBtnFlag restores it.
    	if ( szMore.equals("nomore") )
    	{
    		//隐藏more功能
    		mLP_BtnMore.height = 0;
    		mLayout.requestLayout();
    	}

    }
    //设置more按钮
    public void SetZoneNoMoreBtnFlag(int nFlag)
    {
    	// Any positive flag hides the button; zero or a negative value leaves it as it is.
    	if ( nFlag > 0 )
    	{
    		mLP_BtnMore.height = 0;
    		mLayout.requestLayout();
    	}
    }
    /**
     * Returns the container, not this view, so the caller adds the toolbar and the zone together.
     */
    public View GetAddView()
    {
    	return mLayout;
    }
    private void SetTitleText()
    {
    	// Both branches set the same text; only the image differs, img_zk while open and img_hb
    	// while collapsed.
    	if ( mbOpenFlag )
    	{
    		mTitleTxt.setText( "" + mszTitle);
    		mImageZkhb.SetResName("img_zk", "img_zk");
    	}
    	else
    	{
    		mTitleTxt.setText("" + mszTitle);
    		mImageZkhb.SetResName("img_hb", "img_hb");
    	}
    }
}
