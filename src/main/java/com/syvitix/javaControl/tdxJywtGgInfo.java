/*
 * Builds a bordered quote panel for a trade entry form. The first row holds code, name and latest
 * price; the second row holds change percent and the limit prices. When the constructor's flag is
 * set, an exchange rate takes the down-limit slot and a third row for market quota is added. Both
 * constructors go through the private method with the class's name, which builds every view once;
 * the caller places the view from GetShowView, fills it with the Set methods and blanks the values
 * with CleanCont. Clicks on most fields and on the panel itself are forwarded to the owner view as
 * fixed notify codes.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

public class tdxJywtGgInfo {
	private App		mApp = null;
	private UIViewBase	mOwnerView = null;

	/**
	 * Read while the views are built and again inside the mTxtDt click handler.
	 */
	private	boolean		mGgtWtFlag = false;

	// 综合显示的
	private tdxTextView		mTxtZqDm = null;
	private tdxTextView		mTxtZqmc = null;
	private tdxTextView		mTxtZf = null;
	private tdxTextView		mTxtDt = null;
	private tdxTextView		mTxtZt = null;
	private tdxTextView		mTxtZxjg = null;

	private tdxTextView		mTxtSckyed = null;

	private tdxTextView    mLabelZxjg = null;
	private tdxTextView		mLabelZf = null;
	private tdxTextView		mLabelDt = null;
	private tdxTextView		mLabelZt = null;

	private tdxTextView     mLabelSckyed = null;

	private LinearLayout	mLayout = null;	
	private LinearLayout  mLayoutBottom = null;  
	private LinearLayout  mLayoutBottom2 = null;  
	
	public tdxJywtGgInfo(Context context, UIViewBase ownerView) {
		tdxJywtGgInfo(context,ownerView);
	}
	
	/**
	 * The flag must be assigned before the builder call, because the builder reads it to choose
	 * labels, colours and rows; the two-argument constructor leaves it false.
	 */
	public tdxJywtGgInfo(Context context, UIViewBase ownerView, boolean bGgtFlag) {
		mGgtWtFlag = bGgtFlag;
		tdxJywtGgInfo(context,ownerView);
	}
	
	/**
	 * This is an ordinary method, not a constructor, despite sharing the class name; both
	 * constructors call it to build the views.
	 */
	private void	tdxJywtGgInfo(Context context, UIViewBase ownerView)
	{
		mApp = (App) context.getApplicationContext();
		mOwnerView = ownerView;
		int nLabelTxtColor = Color.rgb(80, 80, 80);
		
		int nLabelWidth = (int)(60*mApp.GetHRate());
		// Each column gets a third of the screen width less 8 scaled units. For example, width 480
		// and rate 1 give (480-8)/3 = 157 px, and the two-column LP_LayoutHl below gets twice
		// that, 314.
		int nLayoutWidht = (int)((mApp.GetWidth()-8*mApp.GetHRate())/3.0f);
		float nTxtTextSize = mApp.GetNormalSize() * 0.8f;
		float nLabelTxtSize = mApp.GetNormalSize() * 0.83f;
		// These LayoutParams objects are shared by many views, so changing a field on one, such as
		// LP_Label.width, resizes every view that holds it.
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(nLabelWidth, -1);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(-1, -1);
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(nLayoutWidht, -1);
		LinearLayout.LayoutParams LP_LayoutHl = new LinearLayout.LayoutParams(nLayoutWidht * 2, -1);
		LinearLayout.LayoutParams LP_RowLayout = new LinearLayout.LayoutParams(-1,(int)(46*mApp.GetVRate()));
		mTxtZqDm = new tdxTextView(context,1);
		mTxtZqDm.setTextSize(mApp.GetNormalSize() * 1.5f);
		mTxtZqDm.SetCommboxFlag(true);
		mTxtZqDm.setTextColor(-1);
		// The code, the name, the change label and value, the down-limit label and, in normal
		// mode, the down-limit value all send this same code to the owner when tapped.
		mTxtZqDm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mTxtZqDm.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		mTxtZqmc = new tdxTextView(context,1);
		mTxtZqmc.setTextSize(mApp.GetNormalSize() * 1.15f);
		mTxtZqmc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setTextColor(-1);
		mTxtZqmc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mLabelZxjg = new tdxTextView(context,1);
		mLabelZxjg.setTextColor(nLabelTxtColor);
		mLabelZxjg.setText("最新");
		mLabelZxjg.setTextSize(nLabelTxtSize);
		mLabelZxjg.setLayoutParams(LP_Label);
		mTxtZxjg = new tdxTextView(context,1);
		mTxtZxjg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtZxjg.setTextSize(mApp.GetNormalSize() * 1.25f);
		mTxtZxjg.setLayoutParams(LP_Txt);
		mLabelZf = new tdxTextView(context,1);
		mLabelZf.setTextColor(nLabelTxtColor);
		mLabelZf.setText("涨幅");
		mLabelZf.setTextSize(nLabelTxtSize);
		mLabelZf.setLayoutParams(LP_Label);
		mLabelZf.SetCommboxFlag(true);
		mLabelZf.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mLabelZf.setPadding(0, 0, 0, 0);
		mTxtZf = new tdxTextView(context,1);	
		mTxtZf.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtZf.setLayoutParams(LP_Txt);
		mTxtZf.setTextSize(nTxtTextSize);
		mTxtZf.SetCommboxFlag(true);
		mTxtZf.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mTxtZf.setPadding(0, 0, 0, 0);
		mLabelDt = new tdxTextView(context,1);
		mLabelDt.setTextColor(nLabelTxtColor);
		mLabelDt.setTextSize(nLabelTxtSize);
		// With the flag set, this label and mTxtDt show the exchange rate instead of the down
		// limit, which is why SetHl and SetDt write the same view.
		if( mGgtWtFlag == true) {
			mLabelDt.setText("汇率");
		} else {
			mLabelDt.setText("跌停");
		}
		mLabelDt.setLayoutParams( LP_Label);
		mLabelDt.SetCommboxFlag(true);
		mLabelDt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mOwnerView.SendNotify(1342177401, 0, 0, 0);
			}
		});
		mLabelDt.setPadding(0, 0, 0, 0);
		mTxtDt = new tdxTextView(context,1);
		mTxtDt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtDt.setLayoutParams(LP_Txt);
		if( mGgtWtFlag == false)
			mTxtDt.setTextColor(mApp.GetXtColorSet("Grid_Down_Color"));
		mTxtDt.setTextSize(nTxtTextSize);
		mTxtDt.SetCommboxFlag(true);
		mTxtDt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// In flag mode this sends the same code as tapping the whole panel instead of the
				// field code.
				if( mGgtWtFlag == false)
					mOwnerView.SendNotify(1342177401, 0, 0, 0);
				else
					mOwnerView.SendNotify(1342177404, 0, 0, 0);
			}
		});
		mTxtDt.setPadding(0, 0, 0, 0);
		mLabelZt = new tdxTextView(context,1);
		mLabelZt.setTextColor(nLabelTxtColor);
		mLabelZt.setTextSize(nLabelTxtSize);
		mLabelZt.setLayoutParams(LP_Label);
		mLabelZt.setText("涨停");
		mLabelZt.setPadding(0, 0, 0, 0);
		mTxtZt = new tdxTextView(context,1);	
		mTxtZt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtZt.setLayoutParams(LP_Txt);
		mTxtZt.setTextSize(nTxtTextSize);
		mTxtZt.setPadding(0, 0, 0, 0);
		if( mGgtWtFlag == false)
			mTxtZt.setTextColor(mApp.GetXtColorSet("Grid_Up_Color"));
		else
			mTxtZt.setTextColor(mApp.GetXtColorSet("Grid_Level_Color"));
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayoutBottom = new LinearLayout(context);
		mLayoutBottom2 = new LinearLayout(context);

		LinearLayout LayoutFirst = new LinearLayout(context);
		LayoutFirst.setOrientation(LinearLayout.HORIZONTAL);
		LayoutFirst.setLayoutParams(LP_RowLayout);
		// The first row gives code, name and latest price one equal column each.
		LayoutFirst.addView(mTxtZqDm, LP_Layout);
		LayoutFirst.addView(mTxtZqmc, LP_Layout);
		LayoutFirst.addView(mTxtZxjg, LP_Layout);
		LinearLayout LayoutSec = new LinearLayout(context);
		LayoutSec.setOrientation(LinearLayout.HORIZONTAL);
		LayoutSec.setLayoutParams(LP_RowLayout);

		LinearLayout LayoutZf = new LinearLayout(context);
		LayoutZf.setLayoutParams(LP_Layout);
		LayoutZf.addView(mLabelZf);
		LayoutZf.addView(mTxtZf);

		LinearLayout LayoutZt = new LinearLayout(context);
		if( mGgtWtFlag == false)
			LayoutZt.setLayoutParams(LP_Layout);
		else
			LayoutZt.setLayoutParams(LP_Txt);
		LayoutZt.addView(mLabelZt);
		LayoutZt.addView(mTxtZt);

		LinearLayout LayoutDt = new LinearLayout(context);
		// In flag mode the second row is change (one column) plus exchange rate (two columns);
		// otherwise change, down limit and up limit take one column each, in that order.
		if( mGgtWtFlag == false)
			LayoutDt.setLayoutParams( LP_Layout);
		else
			LayoutDt.setLayoutParams( LP_LayoutHl);
		LayoutDt.addView(mLabelDt);
		LayoutDt.addView(mTxtDt);

		LayoutSec.addView(LayoutZf);
		LayoutSec.addView(LayoutDt);

		if( mGgtWtFlag == false)
			LayoutSec.addView(LayoutZt);

		// 港股通委托需要可用额度
		LinearLayout LayoutThr = new LinearLayout(context);
		LayoutThr.setOrientation(LinearLayout.HORIZONTAL);
		LayoutThr.setLayoutParams(LP_RowLayout);
		LinearLayout.LayoutParams LP_SckyedLabel = new LinearLayout.LayoutParams( (int)(nLabelWidth*2.4f), -1);
		LinearLayout.LayoutParams LP_SckyedTxt = new LinearLayout.LayoutParams( -1, -1);
		mLabelSckyed = new tdxTextView(context,1);
		mLabelSckyed.setTextColor(nLabelTxtColor);
		mLabelSckyed.setTextSize(nLabelTxtSize);
		mLabelSckyed.setText("市场可用额度");
		mLabelSckyed.setLayoutParams(LP_SckyedLabel);

		mTxtSckyed = new tdxTextView(context,1);
		mTxtSckyed.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtSckyed.setLayoutParams(LP_SckyedTxt);
		mTxtSckyed.setTextColor(mApp.GetXtColorSet("Grid_Level_Color"));
		mTxtSckyed.setTextSize(nTxtTextSize);
		LayoutThr.addView(mLabelSckyed);
		LayoutThr.addView(mTxtSckyed);

		mLayout.addView(LayoutFirst);
		mLayout.addView(LayoutSec);
		if( mGgtWtFlag == true) {
			//港股通还加一个可用额度
			mLayout.addView(LayoutThr);
		}
		mLayout.setBackgroundColor(mApp.GetXtColorSet("HQ_BACKCOLOR"));
		mLayout.setBackgroundDrawable(mApp.GetResDrawable("shzq_yzzz_commbox"));
		// A tap on the panel area that no child listener handles sends a separate code, and only
		// when an owner view exists.
		mLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if( mOwnerView != null )
				{
					mOwnerView.SendNotify(1342177404,0,0,0);	
				}
			}
		});
		// mLayout sits inside mLayoutBottom, which sits inside mLayoutBottom2 with an unscaled 2
		// px bottom margin, leaving a 2 px gap below the panel where the outer background shows.
		mLayoutBottom.addView(mLayout, LP_Txt);
		mLayoutBottom.setBackgroundColor(mApp.GetXtColorSet("HQ_BACKCOLOR"));
		LinearLayout.LayoutParams LP_Bottom2 = new LinearLayout.LayoutParams(-1, -1);
		LP_Bottom2.bottomMargin = 2;
		mLayoutBottom2.addView(mLayoutBottom, LP_Bottom2);
		mLayoutBottom2.setBackgroundColor(mApp.GetXtColorSet("HQ_BACKCOLOR"));
	}
	
	public View	GetShowView()
	{
		return mLayoutBottom2;
	}
	
	/**
	 * The sign of nColorRef picks the colour: positive gives up, negative gives down, zero gives
	 * level. For example, SetZxjg("10.50", 1) shows the price in Grid_Up_Color.
	 */
	public void	SetZxjg(String szZxjg, int nColorRef)
	{
		if( nColorRef > 0 )
			mTxtZxjg.setTextColor(mApp.GetXtColorSet("Grid_Up_Color"));
		else if( nColorRef < 0 )
			mTxtZxjg.setTextColor(mApp.GetXtColorSet("Grid_Down_Color"));
		else
			mTxtZxjg.setTextColor(mApp.GetXtColorSet("Grid_Level_Color"));
		
        mTxtZxjg.setText(szZxjg); 
	}
	
	public void	SetZf(String szZf, int nColorRef)
	{
		if( nColorRef > 0 )
			mTxtZf.setTextColor(mApp.GetXtColorSet("Grid_Up_Color"));
		else if( nColorRef < 0 )
			mTxtZf.setTextColor(mApp.GetXtColorSet("Grid_Down_Color"));
		else
			mTxtZf.setTextColor(mApp.GetXtColorSet("Grid_Level_Color"));
		
        mTxtZf.setText(szZf); 
	}
	
	public void	SetZt(String szZt)
	{
        mTxtZt.setText(szZt); 
	}
	
	public void	SetDt(String szDt)
	{
        mTxtDt.setText(szDt); 
	}

	public void	SetZqdm(String szZqdm)
	{
		mTxtZqDm.setText(szZqdm);
	}
	public void	SetZqmc(String szZqmc)
	{
		mTxtZqmc.setText(szZqmc);
	}
	/**
	 * Writes the same view as SetDt; in flag mode that field is labelled as the exchange rate.
	 */
	public void	SetHl(String szHl)
	{
		mTxtDt.setText(szHl);
	}
	/**
	 * The quota row is attached only in flag mode; otherwise the text is set on a view that is not
	 * shown.
	 */
	public void	SetKeyed(String szKeyed)
	{
		mTxtSckyed.setText(szKeyed);
	}
	
	/**
	 * Clears text only; colours set by SetZxjg and SetZf remain until those methods are called
	 * again.
	 */
	public void	CleanCont()
	{
		mTxtZqDm.setText("");
		mTxtZqmc.setText("");
		mTxtZxjg.setText("");
        mTxtZf.setText(""); 
        mTxtZt.setText(""); 
        mTxtDt.setText(""); 
		mTxtSckyed.setText(""); 
	}
}
