/*
 * Builds and drives a buy-or-sell order-entry screen with code, price and quantity inputs, info
 * rows and a quote panel below, styled from the flag read in setBundleData. InitView creates every
 * control and its layout once, and the control fields stay null until it has run. Afterwards
 * onNotify maps incoming message ids onto control text and the shared tdxJywtGgInfo panel, while
 * user actions leave through OnViewNotify, OpenSingleDialog and ProcessBtnOk. Callers read entered
 * values back through GetJavaViewInfo. setBundleData must run before InitView, because InitView
 * reads the flag once to pick colours and labels and to send JAMSG_SETGGTFLAG.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJywtGgInfo;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

import java.text.DecimalFormat;

public class UIJyGgtWtView extends UIJyBaseView {
	// 港股通委托标识
	public static final String KEY_GGTWTFLAG = "ggtwtflag";
	// 港股通买入 or 卖出标识
	public static final int GGTWT_MR   = 0x0001; // 买入标识
	/**
	 * Both of these count as sell: the code only ever tests for GGTWT_MR, so any flag other than
	 * 0x0001 gets the sell styling.
	 */
	public static final int GGTWT_ZSMC = 0x0002;
	public static final int GGTWT_CGMC = 0x0003;
	
	/**
	 * Display and input controls; all are created in InitView, so any callback that touches them
	 * must not run before it.
	 */
	private tdxTextView mCommGddm = null; 
	private tdxEditText mEditZqdm = null;     
	private tdxTextView mCommBjfs = null;     
	private tdxAdjustEdit mEditWtJg = null;
	private tdxTextView mTextKyzj = null;     
	private tdxTextView mTextCkhl = null;     
	private tdxTextView mTextMsgs = null;
	private tdxTextView mTextZdjy = null;
	private tdxEditText mEditWtSl = null; 
	private tdxTextView mCommCjlx = null;
	private tdxTextView mTextZxbdjw = null; // 最小报单价位
	
	private tdxLabel mLabelZqmc = null;
	private tdxLabel mLabelWtjg = null;
	private tdxLabel mLabelWtsl = null;
	private tdxLabel mLabelZdjy = null;
	private CTRLXxpk mCtrlXxpk = null;
	/**
	 * Shared layout params of the deal-type row; onNotify changes this object in place to show or
	 * hide that row.
	 */
	private LinearLayout.LayoutParams mLP_Cjlx = null;
	
	/**
	 * Dialog ids passed to OpenSingleDialog so each chooser can be told apart.
	 */
	private final static int UIJYGGTWTVIEW_BJFSDIALOG = 1;
	private final static int UIJYGGTWTVIEW_CJFSDIALOG = 2;
	private final static int UIJYGGTWTVIEW_WTSLDIALOG = 3;
	
	/**
	 * View ids set on the controls with setId; ProcessEditMaxDel, ProcessTdxEditChange,
	 * ProcessKeyBoardEnter and onNotify compare incoming edit or control ids against them.
	 */
	private final static int UIJYGGTWT_LABELGGDM = 1;
	private final static int UIJYGGTWT_COMMGGDM  = 2;
	private final static int UIJYGGTWT_LABELZQDM = 3;
	private final static int UIJYGGTWT_EDITZQDM  = 4;
	private final static int UIJYGGTWT_COMMBJFS  = 8;
	private final static int UIJYGGTWT_LABELBJFS = 7;
	private final static int UIJYGGTWT_LABELWTJG = 5;
	private final static int UIJYGGTWT_EDITWTJG  = 6;
	private final static int UIJYGGTWT_LABELKYZJ = 9;
	private final static int UIJYGGTWT_TXTKYZJ   = 10;
	private final static int UIJYGGTWT_LABELCKHL = 11;
	private final static int UIJYGGTWT_TXTCKHL   = 12;
	private final static int UIJYGGTWT_LABELMSGS = 13;
	private final static int UIJYGGTWT_TXTMSGS   = 14;
	private final static int UIJYGGTWT_LABELZDJY = 15;
	private final static int UIJYGGTWT_TXTZDJY   = 16;
	private final static int UIJYGGTWT_LABELWTSL = 17;
	private final static int UIJYGGTWT_EDITWTSL  = 18;
	private final static int UIJYGGTWT_LABELCJLX = 19;
	private final static int UIJYGGTWT_COMMCJLX  = 20;
	private final static int UIJYGGTWT_LABELZXBDJW = 21;
	private final static int UIJYGGTWT_TXTZXBDJW = 22;
	private final static int UIJYGGTWT_XXPK = 23;
	
	/**
	 * Message ids sent through OnViewNotify or received in onNotify; JAMSG_SETGGTFLAG,
	 * JAMSG_ZQDMMAX, JAMSG_SETWTJG and JAMSG_SETCJSXXSFLAG are defined through view-id constants,
	 * so they share numbers with UIJYGGTWT_LABELGGDM, _COMMGGDM, _LABELWTJG and _LABELMSGS.
	 */
	private final static int JAMSG_SETGGTFLAG  = UIJYGGTWT_LABELGGDM;
	private final static int JAMSG_ZQDMMAX     = UIJYGGTWT_COMMGGDM; 	
	private final static int JAMSG_SETZQDM     = 0x0003; 
	private final static int JAMSG_SETZQMC     = 0x0004;  
	private final static int JAMSG_SETWTJG     = UIJYGGTWT_LABELWTJG;  
	private final static int JAMSG_SETKYZJ     = 0x0006;  
	private final static int JAMSG_SETMSGS     = 0x0007;  
	private final static int JAMSG_SETZDJY     = 0x0008;  
	private final static int JAMSG_SETKYED     = 0x0009;  
	private final static int JAMSG_SETCKHL     = 0x000A;  
	private final static int JAMSG_SETGDDM     = 0x000B;  
	private final static int JAMSG_SETBJFS     = 0x000C;  
	private final static int JAMSG_SETCJSXXSFLAG = UIJYGGTWT_LABELMSGS;  
	private final static int JAMSG_SETCJSX     = 0x000E;
	private final static int JAMSG_SETWTSL     = 0x000F;
	private final static int JAMSG_OPENHQGG    = 0x0010;  
	private final static int JAMSG_CLEANJYXX   = 0x0011; 
	private final static int JAMSG_REQZDWT     = 0x0012;
	
	/**
	 * Info-type ids answered by GetJavaViewInfo; any other type goes to the base class.
	 */
	private final static int INFOTYPE_ZDKM = 0x2001;   //最大卖出or买入数量
	private final static int JAMSG_GET_ZQDM = 0x1001;   //获取证券代码
	private final static int JAMSG_GET_WTJG = 0x1002;   //获取委托价格
	private final static int JAMSG_GET_WTSL = 0x1003;   //获取委托数量
	private final static int JAMSG_GET_ZQMC = 0x1004;   //获取证券名称
	
	private tdxJywtGgInfo mJyWtGgInfo = null; //个股详情
	    
	/**
	 * Second view that receives one forwarded notification from onNotify; while it is null, that
	 * forward is skipped.
	 */
	private UIViewBase mShzqWtView = null;
	
	public void SetShzqWtView(UIViewBase View){		
		mShzqWtView = View;
	}
	
	/***
	 * GGTWT_MR 买入;  其它 卖出;
	 * ***/
	private int mGgtWtFlag = GGTWT_MR;
	
	/**
	 * Packs the edit id as param 0 (type 0) and the edit text as param 1 (type 3) and sends
	 * JAMSG_ZQDMMAX; SetCodeInfo builds the same two-slot layout.
	 */
	@Override
	protected void ProcessTdxEditMax(int nEditId , String szData){
		tdxParam openParm = new tdxParam();
		openParm.setTdxParam(0, 0, String.valueOf(nEditId));
		openParm.setTdxParam(1, 3, szData);
		OnViewNotify(JAMSG_ZQDMMAX, openParm);
	}
	@Override
	protected void ProcessEditMaxDel(int nEditId){
		// Acts only for the code edit and clears what belonged to the previous code: price (only
		// while adjustable), quantity, name suffix, lot size, max quantity, funds and rate.
		if(nEditId == UIJYGGTWT_EDITZQDM){
			if(mEditWtJg.IsAdjustEditEnable()!=false){
				mEditWtJg.setText("");
			}	
			
			mEditWtSl.setText("");
			mLabelZqmc.SetSuffixText("");
			mTextMsgs.setText("");
			mTextZdjy.setText("");
			
			mTextKyzj.setText("");
			mTextCkhl.setText("");
			
			mTextMsgs.setText("");
		}		
	}
		
	/***
	 * 读取买卖标识
	 * ***/
	@Override
	public void setBundleData(Bundle bundledata) {
		// A null bundle keeps the default GGTWT_MR, but a bundle without the key yields 0 from
		// getInt, which InitView treats as sell.
		super.setBundleData(bundledata);
		if(bundledata!=null){			
			mGgtWtFlag = bundledata.getInt(KEY_GGTWTFLAG);
		}
    }
	
	@Override
    protected void DisableCtrl(){
		// Locks the code and quantity edits, disables the price edit and stops the two chooser
		// fields from reacting to taps.
		super.DisableCtrl();
		mEditZqdm.SetReadOnly(true);
		mEditWtJg.SetEnableCtrl(false);
		mEditWtSl.SetReadOnly(true);
		mCommBjfs.setClickable(false);
		mCommGddm.setClickable(false);	
    }
	
	@Override
    protected void EnableCtrl(){
		super.EnableCtrl();
		mEditZqdm.SetReadOnly(false);
		// The price edit is re-enabled only while IsAdjustEditEnable reports true, the same check
		// CleanCtrl and ProcessEditMaxDel make before clearing it.
		if(mEditWtJg.IsAdjustEditEnable()!=false){
			mEditWtJg.SetEnableCtrl(true);
		}
		mEditWtSl.SetReadOnly(false);
		mCommBjfs.setClickable(true);
		mCommGddm.setClickable(true);
    }
	
	@Override
    protected void ProcessTdxEditChange(int nEditId ,String szData){
		super.ProcessTdxEditChange(nEditId, szData);
		// Each change to the price edit recomputes the tick-size text from the trimmed price, so
		// the two stay in step while typing.
		if(nEditId == UIJYGGTWT_EDITWTJG){				
			mTextZxbdjw.setText(CalcGgWtjg(mEditWtJg.getText().toString().trim()));
		}
    }
	
	@Override
    protected void CleanCtrl(){
		// Unlike ProcessEditMaxDel, this also clears the code, the tick-size text and the info
		// panel, but it leaves funds and rate untouched.
		super.CleanCtrl();
		mEditZqdm.setText("");
		if(mEditWtJg.IsAdjustEditEnable()!=false){
			mEditWtJg.setText("");
		}
		mEditWtSl.setText("");
		mLabelZqmc.SetSuffixText("");
		mTextMsgs.setText("");
		mTextZxbdjw.setText("");
		mTextZdjy.setText("");		
		mJyWtGgInfo.CleanCont();
    }
	
	public UIJyGgtWtView(Context context) {
		super(context);
		mNativeClass = "CUIJyGgtWtView";
		// Reserves 30 percent of the screen height for the blank area, e.g. 1920 px gives 576.
		mBlankMax = (int)(myApp.GetHeight()*0.3f);
	}
	
	@Override
	public int onNotify(int nMsgId, tdxParam openParm, int nCtrlPtr) {
		String strCont = null;
		int ColorRef;
		switch (nMsgId) {		
		case JAMSG_SETKYED:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {				
				// The pattern is the four literal characters backslash, r, backslash, n, not a CR
				// LF pair; e.g. "a\r\nKy:1000\r\nb" written that way splits into "a", "Ky:1000"
				// and "b", and the value handed to SetKeyed is "1000".
				strCont = strCont.replace("\\r\\n", "|");
				String[] Edarray = strCont.split("\\|",3);
				if(Edarray.length != 3) {
					return 0;
				}					
				
				// The limit of 2 splits at the first colon only, so colons inside the value
				// survive.
				String[] Kyedarray = Edarray[1].split(":", 2);
				if(Kyedarray.length != 2) {
					return 0;
				}					
				
				mJyWtGgInfo.SetKeyed(Kyedarray[1]);
			}
			break;
			
		// Passes the received params on unchanged as JAMSG_CLEANJYXX.
		case 1342177407:		
			OnViewNotify(JAMSG_CLEANJYXX, openParm);
			break;
		
		case JAMSG_SETZQDM:
			strCont = openParm.getParamByNo(1);

			if (strCont != null) {
				// The edit and the info panel are updated together so both show the same code.
				mEditZqdm.setText(strCont);
				mJyWtGgInfo.SetZqdm(strCont);
			}
			break;
		case JAMSG_SETZQMC:	
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {
				mLabelZqmc.SetSuffixText(strCont);
				mJyWtGgInfo.SetZqmc(strCont);
			}
			break;			
		case JAMSG_SETWTJG:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {	
				// The tick size is recomputed right here from the received text rather than from
				// the edit.
				mEditWtJg.setText(strCont);				
				mTextZxbdjw.setText(CalcGgWtjg(strCont));
			}
			break;
		case JAMSG_SETKYZJ:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {
				mTextKyzj.setText(strCont);				
			}
			break;
		
		case JAMSG_SETMSGS:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {								
				mTextMsgs.setText(strCont);				
			}
			break;
		case JAMSG_SETZDJY:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {				
				mTextZdjy.setText(strCont);
			}
			break;
		case JAMSG_SETCKHL:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {				
				mTextCkhl.setText(strCont);
				mJyWtGgInfo.SetHl(strCont);
			}
			break;
		case JAMSG_SETGDDM:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {				
				mCommGddm.setText(strCont);
			}
			break;
		case JAMSG_SETBJFS:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {				
				mCommBjfs.setText(strCont);
			}
			break;
		case JAMSG_SETCJSXXSFLAG:
			// Integer.parseInt throws NumberFormatException if param 0 is not an integer; 0
			// collapses the deal-type row to zero height and margins, any other value restores
			// control height and side margins.
			int nFlag = Integer.parseInt(openParm.getParamByNo(0));
			if(nFlag == 0) {
				mLP_Cjlx.height = 0;
				mLP_Cjlx.setMargins(0, 0, 0, 0);
			}else {
				mLP_Cjlx.height = myApp.GetCtrlHeight();
				mLP_Cjlx.setMargins(JD_MARGIN_L, 0, JD_MARGIN_R, 0);				
			}
			// The row shares mLP_Cjlx by reference, so requesting layout on the scroll container
			// is what makes the new height take effect.
			mJyScrollView.requestLayout();			
			break;
		case JAMSG_SETCJSX:
			strCont = openParm.getParamByNo(1);
			if (strCont != null) {				
				mCommCjlx.setText(strCont);
			}
			break;
		case JAMSG_SETWTSL:
			// This message carries the quantity in param 0, unlike the others, which use param 1.
			strCont = openParm.getParamByNo(0);
			if(strCont != null) {
				mEditWtSl.setText(strCont);
			}
			break;		
		case 1342177401:
			// Sends the current name suffix as a type-3 param 0 with JAMSG_OPENHQGG.
			tdxParam openHqggParm = new tdxParam();
			openHqggParm.setTdxParam(0, 3,  
					mLabelZqmc.GetSuffixText().toString().trim());	
			OnViewNotify(JAMSG_OPENHQGG,openHqggParm);
			break;

		case 1342177308:
			// Expects exactly one type-0 param holding a view id; for the max-quantity label it
			// copies the shown max quantity into the quantity edit, and other ids are ignored.
			if(openParm.getParamNum() == 1){
				if(openParm.getParamTypeByNo(0) == 0){
					int nId = Integer.parseInt(openParm.getParamByNo(0));
					switch(nId){
						case UIJYGGTWT_LABELZDJY:
							strCont = mTextZdjy.getText().toString().trim();
							if (strCont != null) {
								mEditWtSl.setText(strCont);
							}
							break;
					}
				}
			}
			break;
		
		case 268484636:
			// The null check covers messages that arrive before InitView; param 0 is parsed as a
			// colour int and param 1 is the text.
			if(mJyWtGgInfo != null){
				ColorRef = Integer.parseInt(openParm.getParamByNo(0));
				String szCont = openParm.getParamByNo(1);	
				mJyWtGgInfo.SetZxjg(szCont, ColorRef);
			}
			
			break;
			
		case 268484637:
			if(mJyWtGgInfo != null){
				ColorRef = Integer.parseInt(openParm.getParamByNo(0));
				String szCont = openParm.getParamByNo(1);	
				mJyWtGgInfo.SetZf(szCont, ColorRef);
			}
			
			break;
		case 1342177353:
			// Only a notification from the quantity edit asks for JAMSG_REQZDWT, which is sent
			// with no params.
			if(nCtrlPtr == UIJYGGTWT_EDITWTSL){
				OnViewNotify(JAMSG_REQZDWT, null);
			}
			break;
		case 1342177404:
			// Forwards the message id and control pointer to mShzqWtView when one was set.
			if(mShzqWtView != null){
				mShzqWtView.SendNotify(1342177404,0,0,nCtrlPtr);
			}
			break;
		}
		return super.onNotify(nMsgId, openParm, nCtrlPtr);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType){
		// Each known type returns trimmed text, e.g. JAMSG_GET_ZQMC reads the name suffix and
		// INFOTYPE_ZDKM the max-quantity text.
		String szRet = "";
		switch(nInfoType){
		case JAMSG_GET_ZQDM:
			szRet = mEditZqdm.getText().toString().trim();
			break;
		case JAMSG_GET_WTJG:
			szRet = mEditWtJg.getText().toString().trim();
			break;
		case JAMSG_GET_WTSL:
			szRet = mEditWtSl.getText().toString().trim();
			break;
		case JAMSG_GET_ZQMC:
			szRet = mLabelZqmc.GetSuffixText().toString().trim();
			break;
		case INFOTYPE_ZDKM:
			szRet = mTextZdjy.getText().toString().trim();
			break;
		default:
			szRet = super.GetJavaViewInfo(nInfoType);
		}		
		return szRet;
	}
	
	@Override
    public View InitView(Handler handler, Context context){
		// Both side margins are zeroed before the layout params below read them: LP_L's right
		// margin and the deal-type row margins set in onNotify.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		int nUpRedColor = myApp.GetXtColorSet("Grid_Up_Color");
        RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
        mHandler = handler;		
                      
        // Inputs use 90 percent of the normal text size and rows 93 percent of the control height.
        float nTxtSize = myApp.GetNormalSize() * 0.9f;
        int nCtrlHeight = (int)(myApp.GetCtrlHeight()*0.93);
        int nHMargin = myApp.GetMarginLeft();
        // Half the screen less one and a half side margins, e.g. width 1080 and margin 20 give 540
        // - 20 - 10 = 510.
        int nWidth = (myApp.GetWidth() / 2) - nHMargin - (nHMargin / 2);
       
        LinearLayout layoutH      = new LinearLayout(context);
        LinearLayout layoutHGgt   = new LinearLayout(context);
        layoutH.setOrientation(LinearLayout.HORIZONTAL);
        layoutHGgt.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout.LayoutParams LP_L  = new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_L.setMargins(0, 0, JD_MARGIN_L, 0);
        LinearLayout.LayoutParams LP_R = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LP_R.setMargins(0, 0, 0, 0);
        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);
        // This plain vertical container is what onNotify calls requestLayout on and what receives
        // the blank view at the end.
        mJyScrollView = layoutScroll;
        
    	//对象根据高度定位
    	LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);  
    	// Every ordinary row is full width with side margins and a bottom gap of 75 percent of
    	// JD_MARGIN_B.
    	LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int)(JD_MARGIN_B * 0.75));   
    	
    	//成交类型行高度动态变化，初始隐藏
    	mLP_Cjlx = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)LP_childlayout);
    	// The copy constructor takes LP_childlayout's size and margins, then height and margins
    	// are zeroed, so the deal-type row starts collapsed until a non-zero JAMSG_SETCJSXXSFLAG
    	// arrives.
    	mLP_Cjlx.setMargins(0, 0, 0, 0);
    	mLP_Cjlx.height = 0;
    	
    	// The name is shown as this label's suffix text, which JAMSG_SETZQMC writes and
    	// GetJavaViewInfo and the JAMSG_OPENHQGG case read.
    	mLabelZqmc = new tdxLabel(context, this);
        mLabelZqmc.setId(UIJYGGTWT_LABELZQDM);
        mLabelZqmc.SetLabelText("证券代码");
        mLabelZqmc.SetLabelStyle(2, "", (int)(100.0f * myApp.GetHRate()), -1, -1);
        /***
         * 证券代码
         * */
        mEditZqdm = new tdxEditText(context,this, mHandler);           
        mEditZqdm.setId(UIJYGGTWT_EDITZQDM);
        mEditZqdm.SetTdxLen(5);
        mEditZqdm.setTextSize(nTxtSize);
        mEditZqdm.SetTdxType(4);
        mLabelZqmc.SetLabelView(mEditZqdm);       
        
        // The info panel is the first child of the scroll container, above all input rows.
        mJyWtGgInfo = new tdxJywtGgInfo(context, this,true);
		LinearLayout.LayoutParams LP_GgInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutScroll.addView(mJyWtGgInfo.GetShowView(),LP_GgInfo);	

        tdxLabel LabelMsgs = new tdxLabel(context,this);
        LabelMsgs.setId(UIJYGGTWT_LABELMSGS);
        LabelMsgs.SetLabelText("每手股数");
        LabelMsgs.setLabelWidth((int)(myApp.GetLabelWidth()*0.9));
        LabelMsgs.setTextSize(nTxtSize);
        LabelMsgs.SetLabelStyle(2, "股", (int)(30.0f * myApp.GetHRate()), -1, -1);      	
	       
        /***
         * 每手股数
         * */
        mTextMsgs = new tdxTextView(context, 1);
        mTextMsgs.setId(UIJYGGTWT_TXTMSGS);
        mTextMsgs.setTextSize(nTxtSize);
        LabelMsgs.SetLabelView(mTextMsgs);   
        // Lot size and tick size share one row: the left cell has the fixed width nWidth and the
        // right cell fills the rest.
        layoutHGgt.addView(LabelMsgs.GetLabelView(), LP_L);
        
        tdxLabel LabelZxbdjw = new tdxLabel(context, this);
        LabelZxbdjw.setId(UIJYGGTWT_LABELZXBDJW);
        LabelZxbdjw.SetLabelText("最小价差");
        LabelZxbdjw.setLabelWidth((int)(myApp.GetLabelWidth()*0.9f));
        LabelZxbdjw.setTextSize(nTxtSize);
        LabelZxbdjw.SetLabelStyle(2, "港币", (int)(45.0f * myApp.GetHRate()), -1, -1);
        
        /***
         * 最小报单价位
         * */
        mTextZxbdjw = new tdxTextView(context, 1);
        mTextZxbdjw.setId(UIJYGGTWT_TXTZXBDJW);
        mTextZxbdjw.setTextSize(nTxtSize);
        
        LabelZxbdjw.SetLabelView(mTextZxbdjw);
        layoutHGgt.addView(LabelZxbdjw.GetLabelView(), LP_R);
        layoutScroll.addView(layoutHGgt,LP_childlayout);
        
        tdxLabel LabelGddm = new tdxLabel(context, this);
        LabelGddm.setId(UIJYGGTWT_LABELGGDM);
        LabelGddm.setLabelWidth(0);
        LabelGddm.SetLabelText("股东代码");
        
        mCommGddm = new tdxTextView(context, 1);
        mCommGddm.setId(UIJYGGTWT_COMMGGDM);
        mCommGddm.setTextSize(nTxtSize);
        mCommGddm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}  		           
        });
        LabelGddm.SetLabelView(mCommGddm);
        layoutH.addView(LabelGddm.GetLabelView(), LP_L);
           
        tdxLabel LabelBjfs = new tdxLabel(context, this);
        LabelBjfs.setId(UIJYGGTWT_LABELBJFS);
        LabelBjfs.SetLabelText("报价方式");
        LabelBjfs.setLabelWidth(0);        

        mCommBjfs = new tdxTextView(context, 1);
        mCommBjfs.setId(UIJYGGTWT_COMMBJFS);
        mCommBjfs.setTextSize(nTxtSize);
        mCommBjfs.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
					OpenSingleDialog(nNativeViewPtr, UIJYGGTWTVIEW_BJFSDIALOG, "报价方式", 0, null, "取消");								
			}  		           
        });
        mCommBjfs.setGravity(Gravity.CENTER);
        LabelBjfs.SetLabelView(mCommBjfs);        
        layoutH.addView(LabelBjfs.GetLabelView(), LP_R);

        layoutScroll.addView(layoutH,LP_childlayout);
        
        mLabelWtjg = new tdxLabel(context, this);
        mLabelWtjg.setId(UIJYGGTWT_LABELWTJG);
        mLabelWtjg.setLabelWidth(0);
        mLabelWtjg.SetLabelStyle(2, "元", (int)(0.0f * myApp.GetHRate()), -1, -1);
        
        /***
         * 委托价格
         * */           
        mEditWtJg = new tdxAdjustEdit(context,this,mHandler);
        mEditWtJg.setId(UIJYGGTWT_EDITWTJG);
        mEditWtJg.setTextSize(myApp.GetNormalSize() * 1.5f);
        mEditWtJg.SetAdjustType(2);
        mEditWtJg.SetTdxType(3);
        mEditWtJg.setGravity(Gravity.CENTER);
        mEditWtJg.SetUseGgMode(true);     
        mLabelWtjg.SetLabelView(mEditWtJg.GetLayoutView()); 
       

        layoutScroll.addView(mLabelWtjg.GetLabelView(),LP_childlayout);
           
        /**
         * 成交方式
         */                
        tdxLabel LabelCjlx = new tdxLabel(context, this);
        LabelCjlx.setId(UIJYGGTWT_LABELCJLX);
        LabelCjlx.SetLabelText("成交类型");  
        mCommCjlx = new tdxTextView(context, 1);
        mCommCjlx.setId(UIJYGGTWT_COMMCJLX);
        mCommCjlx.setTextSize(nTxtSize);
        mCommCjlx.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
					OpenSingleDialog(nNativeViewPtr, UIJYGGTWTVIEW_CJFSDIALOG, "成交方式", 0, null, "取消");								
			}  		           
        });
        LabelCjlx.SetLabelView(mCommCjlx); 
        // Added with mLP_Cjlx itself, so later changes to that object resize this row.
        layoutScroll.addView(LabelCjlx.GetLabelView(), mLP_Cjlx);
        
        /***
         * 可用资金
         * **/
        tdxLabel LabelKyzj = new tdxLabel(context, this);
        LabelKyzj.setId(UIJYGGTWT_LABELKYZJ);
        LabelKyzj.SetLabelText("可用资金");        
        mTextKyzj = new tdxTextView(context, 1);
        mTextKyzj.setId(UIJYGGTWT_TXTKYZJ);  
        LabelKyzj.SetLabelView(mTextKyzj); 
       
        /**
         * 参考汇率
         */
        tdxLabel LabelCkhl = new tdxLabel(context, this);
        LabelCkhl.setId(UIJYGGTWT_LABELCKHL);
        LabelCkhl.SetLabelText("参考汇率");
        mTextCkhl = new tdxTextView(context, 1);
        mTextCkhl.setId(UIJYGGTWT_TXTCKHL);  
        LabelCkhl.SetLabelView(mTextCkhl);  
                
        mLabelZdjy = new tdxLabel(context, this);
        mLabelZdjy.setId(UIJYGGTWT_LABELZDJY);
        mLabelZdjy.SetLabelText("可买量");
        mLabelZdjy.setTextColor(Color.rgb(220, 220, 220));
        mLabelZdjy.setLabelWidth((int)(60*myApp.GetHRate()));
        mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);     
        mLabelZdjy.SetLabelStyle(2, "股", (int)(30.0f * myApp.GetHRate()), -1, -1);   
        /***
         * 最大可买/可卖量
         * 
         **/
        mTextZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);        
        mTextZdjy.setId(UIJYGGTWT_TXTZDJY);
        // This colour is overwritten below once the buy or sell branch runs.
        mTextZdjy.setTextColor(nUpRedColor);
        mTextZdjy.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mLabelZdjy.SetLabelView(mTextZdjy);
        
                        
        mLabelWtsl = new tdxLabel(context, this);
        mLabelWtsl.setId(UIJYGGTWT_LABELWTSL);        
        mLabelWtsl.setLabelWidth(0);        
        
        /***
         * 委托数量
         * */         
        mEditWtSl = new tdxEditText(context, this, mHandler);
        mEditWtSl.setId(UIJYGGTWT_EDITWTSL);
        mEditWtSl.setTextSize(nTxtSize);                    
        mEditWtSl.setBackgroundDrawable(null);
        mEditWtSl.SetTdxType(1);
        
        mEditWtSl.setHighlightColor(Color.rgb(100, 100, 100));
        mLabelWtsl.SetLabelView(mEditWtSl);  
        
        tdxButton btnComm = new tdxButton(context);
        btnComm.SetResName("btn_commbox", "btn_commbox");
        btnComm.setId(UIJYGGTWT_LABELZQDM);
        btnComm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYGGTWTVIEW_WTSLDIALOG, "选择仓位",  0, null, "取消",8388608);										
			}
        });
        
        RelativeLayout layoutSl = new RelativeLayout(context);
        int nBtnWidth = (int)(60 * myApp.GetHRate());
        int nWtslWidth = (int)(180 * myApp.GetHRate());
        //对象根据高度定位
    	RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth,nCtrlHeight);    	     	    	  
    	RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,nCtrlHeight);    	
    	RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth,nCtrlHeight);
    	LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1); 
    	LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.getId());   
    	LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());  
    	LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1); 
    	 
    	// A left margin equal to the quantity width keeps the max-quantity label clear of the
    	// quantity field, and it stretches toward the button; e.g. an HRate of 2 gives a 360 px
    	// field and a 120 px button.
    	LP_SL_zdwt.setMargins(nWtslWidth, 0, 0, 0); 
    	layoutSl.addView(mLabelWtsl.GetLabelView(),LP_SL_wtsl);	
    	layoutSl.addView(mLabelZdjy.GetLabelView(),LP_SL_zdwt);	
    	layoutSl.addView(btnComm,LP_SL_R);	
    	layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));

    	layoutScroll.addView(layoutSl,LP_childlayout);	
    	// The scroll container holding every row goes into the base main view.
    	mJyMainView.addView(layoutScroll);
        LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LP_btn.setMargins(nHMargin, 0, nHMargin, 0);

        /**
         * 添加确定按钮
         */
        mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both buy and sell go through ProcessBtnOk with a null argument.
				ProcessBtnOk(null);
			}  		           
        });
        mBtnOkBig.setTextColor(Color.WHITE);
        mBtnOkBig.setTextSize(myApp.GetNormalSize());
        layoutScroll.addView(mBtnOkBig,LP_btn);
               
		// The quote panel is 300 units tall with a 20-unit top gap, both scaled by the vertical
		// rate.
		int nXxpaHHeight = (int)(300 * myApp.GetVRate());
		int nMargin = (int)(20 * myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nXxpaHHeight);  
		LP_Xxpklayout.setMargins(0, nMargin, 0, 0);   
		
		/**
		 * 向下添加行情盘口
		 */
		mCtrlXxpk = new CTRLXxpk(context);
	    // The panel is initialised with mViewType plus its own view id, 23.
	    mCtrlXxpk.InitControl(mViewType + UIJYGGTWT_XXPK, nNativeViewPtr, mHandler, context, this);  
	    mCtrlXxpk.setId(UIJYGGTWT_XXPK);
	    mCtrlXxpk.setLayoutParams(LP_Xxpklayout);
	    layoutScroll.addView(mCtrlXxpk);
	    
	    //判断是买入类型还是卖出类型
	    if(mGgtWtFlag == GGTWT_MR){
	    	//买入
	    	mLabelWtjg.setTextColor(nUpRedColor);
	    	// Buy uses the configured up colour; the else branch gives every other flag value blue
	    	// text and a different button resource.
	    	mLabelWtsl.setTextColor(nUpRedColor);
	    	mTextZxbdjw.setTextColor(nUpRedColor);
	    	mTextMsgs.setTextColor(nUpRedColor);
	    	mTextZdjy.setTextColor(nUpRedColor);
	    	
	    	mLabelWtjg.SetLabelText("买入价格");
	    	mLabelWtsl.SetLabelText("买入数量");
	    	mEditWtJg.setHint("买入价");
	    	mEditWtSl.setHint("买入量");
	    	mBtnOkBig.setText("买入");
	    	mLabelZdjy.SetLabelText("可买量");

	    	
	    }else{
	    	//卖出
	    	mLabelWtjg.setTextColor(Color.BLUE);
	    	mLabelWtsl.setTextColor(Color.BLUE);
	    	mTextZxbdjw.setTextColor(Color.BLUE);
	    	mTextMsgs.setTextColor(Color.BLUE);
	    	mTextZdjy.setTextColor(Color.BLUE);
	    	
	    	mLabelWtjg.SetLabelText("卖出价格");
	    	mLabelWtsl.SetLabelText("卖出数量");
	    	mEditWtJg.setHint("卖出价");
	    	mEditWtSl.setHint("卖出量");
	    	mBtnOkBig.setText("卖出");
	    	mLabelZdjy.SetLabelText("可卖量");
	    	mBtnOkBig.SetResName("textbutton_p", "textbutton");
	    }
	    
	    //设置委托标识
	    tdxParam openParm = new tdxParam();
	    // The flag goes out as decimal text in a type-0 param, e.g. "1" for buy.
	    openParm.setTdxParam(0, 0, mGgtWtFlag+"");
	    OnViewNotify(JAMSG_SETGGTFLAG,openParm);
	    
	    // The bottom layout is removed from the root, and the blank view is appended at the end of
	    // the scroll container instead.
	    layout.removeView(mLayoutBottom);
	    mJyScrollView.addView(mLayoutBlank);
		return layout;
	}
	
	/***
	 * 计算委托价格输入 所对应的最小价差
	 * ***/
	protected String CalcGgWtjg(String szWtjz){
		// Maps a price to its minimum step by price band and returns it with three decimals, or an
		// empty string when the price does not parse.
		String strZxbdjw = ""; // 最小报单价位
		try {
			 double dWtjz = Double.parseDouble(szWtjz);
			 // The price is scaled to thousandths and truncated; e.g. "12.5" gives 12500, which
			 // falls in the band above 10000 and up to 20000, so the step is 20 and the result is
			 // "0.020".
			 int nWtjz = (int)(dWtjz*1000);
			 int nZxbdjw = 0;
			 if(nWtjz <= 250){
				 nZxbdjw = 1;
			 }else if(nWtjz > 250  && nWtjz <= 500){
				 nZxbdjw = 5;
			 }else if(nWtjz > 500  && nWtjz <= 10000){
				 nZxbdjw = 10;
			 }else if(nWtjz > 10000  && nWtjz <= 20000){
				 nZxbdjw = 20;
			 }else if(nWtjz > 20000  && nWtjz <= 100000){
				 nZxbdjw = 50;
			 }else if(nWtjz > 100000  && nWtjz <= 200000){
				 nZxbdjw = 100;
			 }else if(nWtjz > 200000  && nWtjz <= 500000){
				 nZxbdjw = 200;
			 }else if(nWtjz > 500000  && nWtjz <= 1000000){
				 nZxbdjw = 500;
			 }else if(nWtjz > 1000000  && nWtjz <= 2000000){
				 nZxbdjw = 1000;
			 }else if(nWtjz > 2000000  && nWtjz <= 5000000){
				 nZxbdjw = 2000;
			 }else {
				 // Anything above 5000000 lands here, including prices so large that the int cast
				 // saturates at Integer.MAX_VALUE.
				 nZxbdjw = 5000;
			 }

			 DecimalFormat df=new DecimalFormat("0.000");  
			 strZxbdjw = df.format(nZxbdjw/1000.0);
		} catch (Exception e) {		
		}		
		// Empty, null or non-numeric input throws inside the try and leaves the empty string.
		return strZxbdjw;
	}
	
	public void SetCodeInfo(String szWtZqdm, int nCodeNo){
		// Clears first so no values from the previous code remain, then announces the new code
		// with the same JAMSG_ZQDMMAX layout that ProcessTdxEditMax uses.
		CleanCtrl();
		mEditZqdm.setText(szWtZqdm);
		mJyWtGgInfo.SetZqdm(szWtZqdm);	
		tdxParam openParm = new tdxParam();
		openParm.setTdxParam(0, 0, mEditZqdm.getId()+"");
		openParm.setTdxParam(1, 3, szWtZqdm);
		OnViewNotify(JAMSG_ZQDMMAX,openParm);	

		if(nCodeNo<0){
			// A negative code number is replaced by a fixed default before the quote panel is
			// given the stock.
			nCodeNo = 71;
		}
		mCtrlXxpk.SetStkInfo(nCodeNo, szWtZqdm);
	}
	
	public interface GgtClickXzgpListener{
		public void onXzgpBtn();
		
	}

	private GgtClickXzgpListener mGgtClickXzgpListener = null;

	public void SetGgtClickXzgpListener(GgtClickXzgpListener listener){
		// Stores the listener for the stock-pick action; passing null clears it.
		mGgtClickXzgpListener = listener;
	}
	
	@Override
	protected void ProcessKeyBoardEnter(int nEditId){
		switch(nEditId){
		case UIJYGGTWT_EDITWTJG:
			// Enter in the price edit moves focus to the quantity edit; every other edit keeps the
			// base behaviour.
			mEditWtSl.requestFocus();
			break;
		default:
			super.ProcessKeyBoardEnter(nEditId);
			break;
		}
	}
}
