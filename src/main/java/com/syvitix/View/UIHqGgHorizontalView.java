/*
 * Builds a landscape quote screen whose single content zone stacks three panels, hosting
 * mobileFst, mobileXxpk and mobileFxt. Only one panel is visible at a time; the others are hidden
 * by setting their width to 0. A UILabTextView tab bar in the zone's bottom area sends action
 * strings, and onNotify handles them to switch panels and, for the mobileFxt panel, reset its
 * period first. Other notify IDs open a popup list of indicator, period or adjustment labels, and
 * the tapped index is forwarded to mhqfxt. SetScrollInfo has to come before the first InitView for
 * its stored values to reach the controls.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.AndroidNew.R;
import com.syvitix.hqControl.mobileFst;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.javaControl.tdxTextView;

/*
 * 行情分析界面
 */
public class UIHqGgHorizontalView extends UIViewBase{
	
	/**
	 * Labels for the ZB_POPUPTYPE popup; the row index, not the text, is sent to mhqfxt, so the
	 * order matters.
	 */
	private static final String[] m_ZB = { "VOL", "MACD", "DMA", "KDJ", "MA", "BIAS",
	    "BIAS36", "TRIX", "BRAR", "CR", "VR", "OBV",
	    "EMV", "RSI", "WR", "CCI", "ROC", "MTM",
	    "BOLL", "PSY", "CHO", "DPO" };
	  
	/**
	 * Labels for the ZQ_POPUPTYPE popup, also forwarded by index.
	 */
	private static final String[] m_ZQ = { "5分","15分", "30分", "60分",
	    "日线", "周线", "月线"};
	
	  /**
	   * Labels for the FQ_POPUPTYPE popup, also forwarded by index.
	   */
	  private static final String[] m_GBBQ = { "不复权", "前复权", "后复权" };
	/**
	 * View ids given to the four panel layouts by setId.
	 */
	private static final int UIHQVIEW_FSTLAYOUT = 1;
	private static final int UIHQVIEW_FXTLAYOUT = 2;
	private static final int UIHQVIEW_XXPKLAYOUT = 3;
	private static final int UIHQVIEW_HQGGLAYOUT = 4;

	/**
	 * View ids of the controls, also added to mViewType to form each control's number;
	 * UIHQVIEW_FXTLAB is the id that onNotify matches for tab actions.
	 */
	private static final int UIHQVIEW_HQXXPK = 4097;
    private static final int UIHQVIEW_HQZST = 4098;
    private static final int UIHQVIEW_HQFXT = 4099;
    private static final int UIHQVIEW_MAIN = 4100;
    private static final int UIHQVIEW_FXTLAB = 4101;
    private static final int UIHQVIEW_HQGG = 4102;
    
    /**
     * Size of the zone arrays; only slot 0 is ever filled.
     */
    private static final int UIHQGG_RCNUM = 1;
    /**
     * Stored by each adapter to choose which notify ID a tapped row sends to mhqfxt.
     */
    private static final int ZB_POPUPTYPE = 1;
    private static final int ZQ_POPUPTYPE = 2;
    private static final int FQ_POPUPTYPE = 3;
    
	protected RelativeLayout mShowLayout = null;
	protected LinearLayout mScrolayout = null;
	protected LinearLayout mlayout = null;
	
	protected LinearLayout[] mRcLayoutArray = null;
	protected ViewRcZone[] mRcZoneArray = null;
	
	protected RelativeLayout mHqGgLayout = null;
	protected RelativeLayout mFstLayout = null;
	protected RelativeLayout mFxtLayout = null;
	protected RelativeLayout mXxpkLayout = null;
	
	private mobileHqGg mHqGg = null;
	private mobileFst mHqfst = null;
	private mobileFxt mhqfxt =null;
	private mobileXxpk mhqXxpk = null;
	private UILabTextView mFxtLab = null;
	
	/**
	 * Base 60, scaled by the vertical rate in the constructor; it only sizes the zone's top strip,
	 * which is multiplied by 0.
	 */
	private int HQGG_HEIGHT = 60;
	/**
	 * Stays true until SetScrollInfo runs; when false, initControl forwards mHqCtrlPtr and
	 * mStkInfoNo to all three controls.
	 */
	private boolean mGetCurStkInfo = true;
	private int mHqCtrlPtr = 0;
	private int mStkInfoNo = 0;
	/**
	 * 60% of the screen width, for example 1080 → 648, used for the tab bar and for the zone's
	 * bottom area.
	 */
	private int mAllLbWidth = 0;
	
	private PopupWindow mPopupView = null;
	/**
	 * -1 highlights no popup row; the value is set by a notify or by a tap.
	 */
	private int mCurFxtSel = -1;

	public UIHqGgHorizontalView(Context context) {
		super(context);
		HQGG_HEIGHT = (int)(HQGG_HEIGHT*myApp.GetVRate());
		mAllLbWidth =(int)(myApp.GetWidth()*0.6);
		mRcLayoutArray = new LinearLayout[UIHQGG_RCNUM];
		mRcZoneArray = new ViewRcZone[UIHQGG_RCNUM];
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;
		// A repeated call does not rebuild the controls; it returns the existing show layout.
		if(mScrolayout!=null)
			return mShowLayout;
		
		// mScrolayout doubles as the built flag checked above, so it is assigned first.
		mScrolayout = new LinearLayout(context);

		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
    	LayoutParams LP_main = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	mlayout.setId(UIHQVIEW_MAIN);
    	mlayout.setLayoutParams(LP_main);
    	
    	mShowLayout = new RelativeLayout(context);
    	LayoutParams LP_Scroll = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	mShowLayout.addView(mScrolayout, LP_Scroll);
    	
    	SetShowView(mShowLayout);
    	
    	mScrolayout.addView(mlayout);
    	// Runs after mHandler is set, because initControl passes mHandler into every control and
    	// into the tab bar.
    	initLayout(context);
    	mScrolayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

		return mShowLayout;
	}

	/**
	 * The ViewRcZone constructor reads HQGG_HEIGHT and mAllLbWidth, so it relies on the
	 * constructor having scaled them; initControl then fills the zone.
	 */
	private void initLayout(Context context) {
		// 初始化个股窗口
		mRcLayoutArray[0] = new LinearLayout(context);
		mRcZoneArray[0] = new ViewRcZone(context);
		RelativeLayout.LayoutParams LP_RcZone =
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		mRcLayoutArray[0].addView(mRcZoneArray[0].GetShowView(), LP_RcZone);
		mlayout.addView(mRcLayoutArray[0]);
		
		initControl(context);
	}
	
    protected void initControl(Context context)
    {
    	mHqGgLayout = new RelativeLayout(context);
    	mHqGgLayout.setId(UIHQVIEW_HQGGLAYOUT);
    	mFstLayout = new RelativeLayout(context);
    	mFstLayout.setId(UIHQVIEW_FSTLAYOUT);
    	mXxpkLayout = new RelativeLayout(context);
    	mXxpkLayout.setId(UIHQVIEW_XXPKLAYOUT);
    	mFxtLayout = new RelativeLayout(context);
    	mFxtLayout.setId(UIHQVIEW_FXTLAYOUT);
    	// The tab bar gets this view as its parent, and its InitView must follow SetLbWidth and
    	// setLabType so that they take effect.
    	mFxtLab = new UILabTextView(context,this);
    	mFxtLab.SetLbWidth(mAllLbWidth);
    	mFxtLab.mViewType = 0x2D000000;
    	mFxtLab.setLabType("FxNodes");
    	mFxtLab.InitView(mHandler, context);
    	mFxtLab.setId(UIHQVIEW_FXTLAB);
    	
    	// addView gives each panel default layout params, which the width assignments below read
    	// through getLayoutParams, so the panels must be added first.
    	mRcZoneArray[0].mRcCont.addView(mFstLayout);
    	mRcZoneArray[0].mRcCont.addView(mXxpkLayout);
    	mRcZoneArray[0].mRcCont.addView(mFxtLayout);
    	mRcZoneArray[0].mRcBottom.addView(mFxtLab.GetShowView());
    	mFxtLab.SetSelectedNo(myApp.GetShowIndex());
    	// The app's show mark chooses the starting panel: 20483 leaves mobileXxpk visible, 20482
    	// leaves mobileFxt visible, and any other value leaves mobileFst visible.
    	if(myApp.GetShowMark() == 20483)
    	{
    		mFxtLayout.getLayoutParams().width = 0;
    		mFstLayout.getLayoutParams().width = 0;
    	}else if(myApp.GetShowMark() == 20482){
    		mXxpkLayout.getLayoutParams().width = 0;
    		mFstLayout.getLayoutParams().width = 0;
    	}else{
    		mXxpkLayout.getLayoutParams().width = 0;
        	mFxtLayout.getLayoutParams().width = 0;
    	}
        // One params object is shared by all three controls, so each fills its panel.
        LinearLayout.LayoutParams LP =
        		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	
		mHqfst = new mobileFst(context);
		mHqfst.InitControl(mViewType+UIHQVIEW_HQZST, nNativeViewPtr, mHandler, context, this);
		mHqfst.setId(UIHQVIEW_HQZST);
		mHqfst.setLayoutParams(LP);
    	
		mFstLayout.addView(mHqfst);//分时线
		
		mhqXxpk = new mobileXxpk(context);
		mhqXxpk.InitControl(mViewType+UIHQVIEW_HQXXPK, nNativeViewPtr, mHandler, context, this);
		mhqXxpk.setId(UIHQVIEW_HQXXPK);
		mhqXxpk.setLayoutParams(LP);
		mXxpkLayout.addView(mhqXxpk);
		
		mhqfxt = new mobileFxt(context);
		mhqfxt.InitControl(mViewType+UIHQVIEW_HQFXT, nNativeViewPtr, mHandler, context, this);
		mhqfxt.setId(UIHQVIEW_HQFXT);
		mhqfxt.setLayoutParams(LP);
		mFxtLayout.addView(mhqfxt);//K线图
		
		// Runs only if SetScrollInfo came first; slot 0 carries the pointer and slot 1 the number,
		// both as decimal strings, and the same param goes to each control and to this view.
		if(!mGetCurStkInfo){
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 0, ""+mHqCtrlPtr);
			param.setTdxParam(1, 0, ""+mStkInfoNo);
			mhqXxpk.OnCtrlNotify(268488735, param);
			mhqfxt.OnCtrlNotify(268488735, param);
			mHqfst.OnCtrlNotify(268488735, param);
			OnViewNotify(268488735,param);
		}
    }
    
	@Override
	public void setBundleData(Bundle bd) {

	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		int nXPoit,nYpoit=0;
		switch(nMsgID){
		// For the three popup IDs, slots 0 and 1 hold x and y as decimal strings, and y is moved
		// down by the state-title height; text that is not numeric throws NumberFormatException.
		case 268488742:
			nXPoit = Integer.parseInt(param.getParamByNo(0)) ;
			nYpoit = Integer.parseInt(param.getParamByNo(1))+myApp.GetStateTitleHeight();
			showPopupWindow(ZB_POPUPTYPE, m_ZB, nXPoit, nYpoit);
			break;
		case 268488743:
			nXPoit = Integer.parseInt(param.getParamByNo(0)) ;
			nYpoit = Integer.parseInt(param.getParamByNo(1))+myApp.GetStateTitleHeight();
			showPopupWindow(ZQ_POPUPTYPE, m_ZQ, nXPoit, nYpoit);
			break;
		case 268488744:
			nXPoit = Integer.parseInt(param.getParamByNo(0)) ;
			nYpoit = Integer.parseInt(param.getParamByNo(1))+myApp.GetStateTitleHeight();
			showPopupWindow(FQ_POPUPTYPE, m_GBBQ, nXPoit, nYpoit);
			break;
		// Keeps the row index that the next popup highlights.
		case 268488748:
			mCurFxtSel = Integer.parseInt(param.getParamByNo(0));
			break;
		// Both IDs read the action from slot 1; for 268488749 the target id comes from slot 0,
		// otherwise nCtrlPtr is used.
		case 268488749:
		case 1342177364:
			String szAction= param.getParamByNo(1);
			int nId = nCtrlPtr;
			if(nMsgID == 268488749)
				nId = Integer.parseInt(param.getParamByNo(0))	;			
			switch(nId){
			case UIHQVIEW_FXTLAB:{
				// Each action makes one panel MATCH_PARENT and zeroes the other two; the three
				// mobileFxt actions first pass 4, 5 or 6 to ResetCurStkZq.
				if(szAction.contentEquals("LAB_ZST")){
					mFxtLayout.getLayoutParams().width = 0;
					mXxpkLayout.getLayoutParams().width = 0;
					mFstLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
				}
				else if(szAction.contentEquals("LAB_FXT")){
					mhqfxt.ResetCurStkZq(4);
					mFxtLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
					mFstLayout.getLayoutParams().width = 0;
					mXxpkLayout.getLayoutParams().width = 0;
				}else if(szAction.contentEquals("LAB_XXPK")){
					mXxpkLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
					mFstLayout.getLayoutParams().width = 0;
					mFxtLayout.getLayoutParams().width = 0;
				}else if(szAction.contentEquals("LAB_FXT_Z")){
					mhqfxt.ResetCurStkZq(5);
					mFxtLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
					mFstLayout.getLayoutParams().width = 0;
					mXxpkLayout.getLayoutParams().width = 0;
				}else if(szAction.contentEquals("LAB_FXT_Y")){
					mhqfxt.ResetCurStkZq(6);
					mFxtLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
					mFstLayout.getLayoutParams().width = 0;
					mXxpkLayout.getLayoutParams().width = 0;
				}

				// Changing width on existing params does not lay the views out again by itself, so
				// the content area is asked to do so.
				mRcZoneArray[0].mRcCont.requestLayout();
			}
			// Tab actions stop here and skip super.onNotify; an unmatched id breaks out of the
			// switches and reaches super.
			return 1;
		default: break ;
			}
		break;
		}	
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Values are only stored, and initControl runs just once, so a call after the first InitView
	 * does not reach the controls.
	 */
	@Override
	public void SetScrollInfo(int nInfoPtr, int nNo){
		super.SetScrollInfo(nInfoPtr, nNo);

		mGetCurStkInfo = false;
		mHqCtrlPtr = nInfoPtr;
		mStkInfoNo = nNo;
	}
	
	@Override
	public void tdxActivity(){
		super.tdxActivity();
	}
	
    /**
     * Closes any open popup and lets the tab bar release its own state.
     */
    @Override
    public void ExitView()
    {
    	super.ExitView();
    	if(mPopupView!=null){
    		mPopupView.dismiss();
    		mPopupView = null;
    	}
    	if(mFxtLab!=null)
    		mFxtLab.ExitView();
    }
    
	/**
	 * Three RelativeLayouts stacked in mLayout: a zero-height top strip, the content area below it
	 * that fills the zone, and a bottom area as wide as mAllLbWidth aligned to the parent's
	 * bottom.
	 */
	protected class ViewRcZone{

		/**
		 * Ids that the BELOW rules use to refer to the sibling layouts.
		 */
		private static final int VIEWRCLAYOUT_TOP = 1;
		private static final int VIEWRCLAYOUT_CONT = 2;
		private static final int VIEWRCLAYOUT_BOTTOM = 3;
		
		public RelativeLayout mRcTop = null;
		public RelativeLayout mRcCont = null;
		public RelativeLayout mRcBottom = null;
		public RelativeLayout mLayout = null;

		
		public ViewRcZone(Context context)
		{
			mRcTop = new RelativeLayout(context);
			mRcTop.setId(VIEWRCLAYOUT_TOP);
			mRcCont = new RelativeLayout(context);
			mRcCont.setId(VIEWRCLAYOUT_CONT);
			mRcBottom = new RelativeLayout(context);
			mRcBottom.setId(VIEWRCLAYOUT_BOTTOM);
			mLayout  = new RelativeLayout(context);
			
			// Because the content area is placed BELOW this strip, a zero height lets it start at
			// the zone's top.
			LayoutParams LP_Top = new LayoutParams(LayoutParams.MATCH_PARENT,0*HQGG_HEIGHT);//隐藏个股窗口
    		LayoutParams LP_Cont = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    		LayoutParams LP_Bottom = new LayoutParams(mAllLbWidth,0);
    		   
    		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);//顶部对齐
    		LP_Cont.addRule(RelativeLayout.BELOW, mRcTop.getId());
    		LP_Bottom.addRule(RelativeLayout.BELOW, mRcCont.getId());
    		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//底部对齐
    		
    		mRcTop.setLayoutParams(LP_Top);
    		mRcCont.setLayoutParams(LP_Cont);
    		mRcBottom.setLayoutParams(LP_Bottom);
    		
			mLayout.addView(mRcTop);
			mLayout.addView(mRcCont);
			mLayout.addView(mRcBottom);
		}
	
		public View GetShowView(){
			return mLayout;
		}
	}
	
	/**
	 * Each call builds a fresh list and adapter and replaces mPopupView. Width is 100 scaled by
	 * the horizontal rate, and height runs from y to the screen bottom, for example 1920 − 300 =
	 * 1620. An x of 200 with a screen of 1080 becomes (1080 − 200) / 2 = 440 when x is −1.
	 */
	public void showPopupWindow(int nPopupType, String[] Items,int x,int y) {
		// 实例化视图界面中的LinearLayout
		LinearLayout layout = new LinearLayout(mContext); 
		LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ListView listView = new ListView(mContext); 
		layout.addView(listView, LP_Listview);
		FxtChoiceListAdapter aAdapter = new FxtChoiceListAdapter(nPopupType);
		aAdapter.SetItems(Items);
		listView.setAdapter(aAdapter);
		ColorDrawable dw = new ColorDrawable(0xffffff);
		// 实例化PopupWindow
		mPopupView = new PopupWindow(mContext);
		mPopupView.setAnimationStyle(R.style.PopupWindowAnimation);
		mPopupView.setBackgroundDrawable(new BitmapDrawable());
		
		int nWidth = (int)(100*myApp.GetHRate());
		int nHeight = myApp.GetHeight()-y;
		mPopupView.setWidth(nWidth);
		mPopupView.setHeight(nHeight);
		
		// Outside-touchable together with focusable lets a touch outside the popup close it.
		mPopupView.setOutsideTouchable(true);
		mPopupView.setFocusable(true);
		mPopupView.setContentView(layout); // 设置PopupWindow要显示的内容
		mPopupView.setBackgroundDrawable(dw);
		
		// x为-1时水平居中
		if(x==-1){
			x = (myApp.GetWidth() - nWidth)/2;
		}
		// mlayout only supplies the window; x and y are offsets from the top-left corner.
		mPopupView.showAtLocation(mlayout, Gravity.TOP|Gravity.LEFT, x,y);
		mPopupView.update();
	}
	
	/**
	 * Each row is a new LinearLayout wrapping a text view; convertView is not reused, and getItem
	 * and getItemId return placeholder values.
	 */
	private class FxtChoiceListAdapter extends BaseAdapter
	{
		private String[] mItems = null;
		private int mCount = 0;
		private int mPoupuType = 0;
		public FxtChoiceListAdapter(int nPopupType)
		{
			mPoupuType = nPopupType;
		}
		/**
		 * Has to be called before setAdapter, since getCount returns the cached length; a null
		 * array throws.
		 */
		void SetItems(String[] Items)
		{
			mItems = Items;
			mCount = mItems.length;
		}
		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView aTextView = new tdxTextView(mContext,1);
			aTextView.setTag(position);
			// The single mCurFxtSel serves all three popup types, so the highlighted row is the
			// last index chosen or notified, whichever list is open.
			if(mCurFxtSel==position){
				aTextView.setBackgroundColor(Color.DKGRAY);
				aTextView.setTextColor(Color.LTGRAY);
			}else{
				aTextView.setBackgroundColor(Color.WHITE);
				aTextView.setTextColor(Color.BLACK);
			}
			aTextView.setText(mItems[position]);
			aTextView.setHeight(myApp.GetCtrlHeight());
			aTextView.SetCommboxFlag(true);
			LayoutParams LP_childlayout = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			aTextView.setLayoutParams(LP_childlayout);
			aTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads back the position stored in the tag when the row was built.
					int nPos = (Integer)v.getTag();
					mCurFxtSel = nPos;
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, ""+nPos);
					// The popup type picks the notify ID, and slot 0 carries the row index as a
					// string.
					if(mPoupuType==ZB_POPUPTYPE)
						mhqfxt.OnCtrlNotify(268488745, param);
					else if(mPoupuType==ZQ_POPUPTYPE)
						mhqfxt.OnCtrlNotify(268488746, param);
					else if(mPoupuType==FQ_POPUPTYPE)
						mhqfxt.OnCtrlNotify(268488747, param);
					// Dismisses the popup and clears the reference, so ExitView does not dismiss
					// it again.
					mPopupView.dismiss();
					mPopupView = null;
				}
			});
			layout.addView(aTextView);
			layout.setId(position);
			return layout;
		}
	}
}
