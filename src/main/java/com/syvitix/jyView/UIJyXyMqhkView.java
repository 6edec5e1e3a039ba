/*
 * Builds and drives a form for selling held stock to pay back an amount owed ("卖出股票", "应还金额",
 * "卖券还款"), on top of the shared trade view in UIJyBaseView. InitView first lets the base class
 * build its frame, then fills it with either a phone layout or a pad layout, and each layout
 * creates a different set of controls. Afterwards the native side pushes values in through
 * onNotify message ids, and Java code pulls field text back out through GetJavaViewInfo.
 * SetTradeInfo loads one chosen debt entry: it clears the form, fills the summary, stores the
 * serial string and sends two notifications back to native. The estimated repayment is computed
 * locally as quantity times price whenever either field reports a change.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxFixList;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;

/**
 * Relies on members that are used here but declared in UIJyBaseView or above it, such as mHandler,
 * myApp, mJyMainView, mBtnOkBig and nNativeViewPtr. Every control field below stays null until
 * InitView has chosen a layout.
 */
public class UIJyXyMqhkView extends UIJyBaseView {

	//控件ID定义
	
	private static final int UIJYXYMQHKVIEW_TXTXZGD      = 1;
	/**
	 * Control ids are passed to setId. They also come back as the first parameter of message
	 * 1342177295, where only UIJYXYMQHKVIEW_EDITWTSL and UIJYXYMQHKVIEW_EDITMRJG lead to any
	 * action.
	 */
	private static final int UIJYXYMQHKVIEW_COMMXZGD     = 2;
	
	private static final int UIJYXYMQHKVIEW_TXTZQDM      = 3;
	private static final int UIJYXYMQHKVIEW_EDITZQDM     = 4;
	
	private static final int UIJYXYMQHKVIEW_TXTBJFS      = 5;
	private static final int UIJYXYMQHKVIEW_COMMBJFS     = 6;
	
	private static final int UIJYXYMQHKVIEW_TXTMRJG      = 7;
	private static final int UIJYXYMQHKVIEW_EDITMRJG     = 8;
	
	private static final int UIJYXYMQHKVIEW_TXTZDKR      = 9;
	private static final int UIJYXYMQHKVIEW_EDITZDKR     = 10;
	
	private static final int UIJYXYMQHKVIEW_TXTWTSL      = 11;
	private static final int UIJYXYMQHKVIEW_EDITWTSL     = 12;
	
	private static final int UIJYXYMQHKVIEW_TXTZQMC      = 13;
	private static final int UIJYXYMQHKVIEW_EDITZQMC     = 14;
	private static final int UIJYXYMQHKVIEW_CTRLXXPK     = 16;
	private static final int UIJYXYMQHKVIEW_XXPK         = 17;
	private static final int UIJYXYMQHKVIEW_YHJE         = 18;
	private static final int UIJYXYMQHKVIEW_EDITYHJE		= 19;
	private static final int UIJYXYMQHKVIEW_TXTMCGP		= 20;
	private static final int UIJYXYMQHKVIEW_COMMMCGP		= 21;
	private static final int UIJYXYMQHKVIEW_HKJE			= 22;
	private static final int UIJYXYMQHKVIEW_TXTMCSL		= 23;
	private static final int UIJYXYMQHKVIEW_TXTNOTICE	= 24;
	private static final int UIJYXYMQHKVIEW_TXTZDJY		= 25;
	private static final int UIJYXYMQHKVIEW_EDITZDJY		= 26;
	private static final int UIJYXYMQHKVIEW_BTNCOMMBOX 	= 27;

	//弹出框控件ID
	
	private static final int UIJYXYMQHKVIEW_BJFSDIALOG   = 1;
	/**
	 * Dialog ids are numbered from 1 separately from the control ids. They are passed as the
	 * second argument of OpenSingleDialog, so the same number can stand for a control and for a
	 * dialog without a clash.
	 */
	private static final int UIJYXYMQHKVIEW_XZGDDIALOG   = 2;
	private static final int UIJYXYMQHKVIEW_XZZQDIALOG   = 3;
	private static final int UIJYXYMQHKVIEW_WTSLDIALOG   = 4;
	
	/**
	 * Keys passed to GetViewStringInfo, used only by the pad layout, to get the starting text of
	 * the shareholder and quote-type fields.
	 */
	private static final int GET_STR_INITGDDM   = 0x4001; //初始化股东代码
	private static final int GET_STR_INITBJFS   = 0x4002; //初始化报价方式
	
	//消息定义
	
	private static final int JAMSG_SETWTJG     = 4097;
	/**
	 * Most of these ids arrive in the second switch of onNotify. JAMSG_ZQDMMAX, JAMSG_SETLSH and
	 * JAMSG_REQGFXX go the other way and are sent to native through OnViewNotify.
	 */
	private static final int JAMSG_SETGDDM     = 4098;
	private static final int JAMSG_SETBJFS     = 4099;
	private static final int JAMSG_SETZQMC     = 4100;
	private static final int JAMSG_SETZDWT     = 4101;
	private static final int JAMSG_SETWTSL     = 4102;
	private static final int JAMSG_ZQDMMAX     = 4103;
	private static final int JAMSG_SETWTJGRO   = 4104;
	private static final int JAMSG_SETZQDM     = 4105;
	private static final int JAMSG_REQGFXX     = 4106;
	private static final int JSMSG_SETGFXX     = 4107;
	private static final int JAMSG_SETLSH      = 4108;
	private static final int JAMSG_SETYHJE     = 4109;
	private static final int JAMSG_SETHKJE     = 4110;
	private static final int JAMSG_CLICKLIST   = 4111;
	private static final int JAMSG_SETZXSZ     = 4112;
	
	/**
	 * Both ids are handled in the same switch as the JAMSG ids; their values sit in a separate
	 * range, so they cannot collide with 4097 to 4112.
	 */
	private static final int SET_XXPK          = 8193;
	private static final int SET_WTJG          = 8194;
	
	//控件信息编码
	
	private final static int INFOTYPE_GPCODE   = 1; //股票代码
	/**
	 * Selects which field's trimmed text GetJavaViewInfo returns; any other code is passed on to
	 * the base class.
	 */
	private final static int INFOTYPE_WTSL     = 2; //委托数量
	private final static int INFOTYPE_WTJG     = 3; //委托价格
	private final static int INFOTYPE_GPNAME   = 4; //股票名称
	private final static int INFOTYPE_ZDWT  =  5; //最大可卖
	
	/**
	 * Set as the text of mTxtNotice in the phone layout.
	 */
	private static final String NOTICE_STRING = "\u6ce8\uff1a1\u3001\u9884\u4f30\u8fd8\u6b3e\u4e3a\u4f30\u7b97\u503c,\u5b9e\u9645\u8fd8\u6b3e\u91d1\u989d\u4f1a\u5c0f\u4e8e\u6b64\u503c\n            2\u3001\u5b9e\u9645\u8fd8\u6b3e\u91d1\u989d\u5927\u4e8e\u5e94\u8fd8\u91d1\u989d\u65f6,\u5dee\u989d\u5c06\u6309\u5408\u540c\u7ea6\u5b9a\u507f\u8fd8\u5176\u5b83\u8d1f\u503a";
	
	//设置信息列表
	
	private static final String[] mszFixList = new String[] {"名称","可卖数量", "最新市值", "浮动盈亏"};
	
	/**
	 * Which of these fields become non-null depends on the layout chosen in InitView. For that
	 * reason, handlers that reach phone-only controls check them for null first.
	 */
	private tdxTextView      mCommXzgd  = null;
	private tdxEditText      mEditZqdm  = null; 
	private tdxTextView      mCommBjfs  = null;
	private tdxTextView      mCommMcgp  = null;
	private tdxTextView		 mCommMcsl  = null;
	private tdxAdjustEdit    mEditMrjg  = null;
	private tdxTextView      mTxtZdkr   = null;
	private tdxEditText      mEditWtsl  = null;
	private tdxTextView      mTxtZqmc   = null;
	private tdxTextView      mTxtYhje   = null;
	private tdxTextView		 mTxtHkje   = null;
	private tdxTextView      mTxtNotice = null;
	private tdxLabel		 mLabelZqdm = null;
	private tdxLabel		 mLabelWtsl	= null;
	private CTRLXxpk         mCtrlXxpk  = null;		
	private tdxLabel		 mLabelZdjy = null;
	private tdxTextView  	 mEditZdjy  = null;
	private tdxFixList       mFixList   = null;
	private tdxShzqHyxxCtrl  mHyxxCtrl  = null;
	
	private tdxLabel		 mLabelZxsz  = null;
	private tdxTextView  	 mEditzxsz  = null;
	/**
	 * Holds the szHyNo argument of the last SetTradeInfo call and is sent to native as the
	 * JAMSG_SETLSH payload.
	 */
	private String           mszLsh     = "";
	
	/**
	 * Set only through SetShzqChView. While it is null, the back button of the summary control
	 * does nothing.
	 */
	private UIViewBase       mShzqChView = null;
	private RelativeLayout   mLayoutWtgp = null;
	
	public UIJyXyMqhkView(Context context) {
		super(context);
		
		// Set before InitView can run, so the base class already has the native class name when it
		// builds the view.
		mNativeClass = "CUIJyXyMqhkView";
	}
	
	/**
	 * InitView 函数用于初始化本地控件
	 */
	@Override
	public View InitView(Handler aHandler, Context context) {
		myApp.GetNormalSize();
		// The base class must build its RelativeLayout first, because mJyMainView and
		// mLayoutBottom, which the layout builders use, come from that step.
		RelativeLayout MainView = (RelativeLayout)super.InitView(aHandler, context);
		// Assigned before either builder runs, because tdxEditText, tdxAdjustEdit and CTRLXxpk are
		// constructed with mHandler.
		mHandler = aHandler;
		
		if(myApp.IsPhoneStyle())
		{
			initPhoneStyle(context);
			// The phone layout has its own large confirm button, mBtnOkBig, so the base bottom bar
			// is taken out of the finished view.
			MainView.removeView(mLayoutBottom);
		}
		else
			initPadStyle(context);
		
		return MainView;
	}
	
	public void SetShzqChView(UIViewBase aViewBase){
		mShzqChView = aViewBase;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// The first switch handles literal message ids. No case here shares a value with the
		// second switch, so each message takes at most one branch before reaching super.
		switch (nMsgID) {
		case 1342177295://根据数量和价格计算预估还款
			// The expected shape is a parameter of type 0 holding the id of the changed control as
			// digits, then a type 3 string holding that control's new text. Any other shape leaves
			// the estimate as it is.
			if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 0) && 
					(param.getParamTypeByNo(1) == 3)) {
				int nId  = Integer.parseInt(param.getParamByNo(0));//返回控件id
				String szData = param.getParamByNo(1);
				if(nId == UIJYXYMQHKVIEW_EDITWTSL){
					try {
						int nWtsl = Integer.parseInt(szData);
						String szWtje = mEditMrjg.getText().toString().trim();
						double dWtje = Double.parseDouble(szWtje);
						// The quantity comes from the message and the price from mEditMrjg. For
						// example, a quantity of "100" and a price of "12.34" give 1234.0, which
						// is shown as "1234.00".
						double dYgje = nWtsl*dWtje;
						String szYgje = String.format("%.2f", dYgje);
						mTxtHkje.setText(szYgje);
					} catch (Exception e) {
						mTxtHkje.setText("");
					}
				}else if(nId == UIJYXYMQHKVIEW_EDITMRJG){
					try {
						double dWtje = Double.parseDouble(szData);
						String szWtsl = mEditWtsl.getText().toString().trim();
						int nWtsl = Integer.parseInt(szWtsl);
						double dYgje = nWtsl*dWtje;
						String szYgje = String.format("%.2f", dYgje);
						mTxtHkje.setText(szYgje);
					} catch (Exception e) {
						mTxtHkje.setText("");
					} 
				}
			}
			break;
		case 1342177308://打开选择证券对话框
			if(param.getParamNum() == 1 && (param.getParamTypeByNo(0)==0))
			{
				int nType = Integer.parseInt(param.getParamByNo(0));
				// Only type 3 opens the security picker; other values fall through to super
				// without a dialog.
				if(nType == 3)
					OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_XZZQDIALOG, "选择证券", 0, null, "取消");
			}
			break;
		}
		
		switch (nMsgID) {
		case JAMSG_SETWTJG:
        	// Like most cases below, this one requires two parameters but reads only the first, a
        	// string.
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			mEditMrjg.setText(strCont);
        		}
        	}
        	break;
		case JAMSG_SETGDDM:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			mCommXzgd.setText(strCont);
        		}
        	}
        	break;
		case JAMSG_SETBJFS:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			mCommBjfs.setText(strCont);
        		}
        	}
        	break;
		case JAMSG_SETZQMC:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			// Both targets are null-checked because the shown layouts never assign
        			// mLabelZqdm, and mCommMcgp exists only in the phone layout.
        			if(mLabelZqdm != null){
        				mLabelZqdm.SetBtnText(strCont);
        			}
        			if(mCommMcgp != null){
        				mCommMcgp.setText(strCont);
        			}
        		}
        	}
        	break;
		case JAMSG_SETZDWT:
			if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if(strCont != null){
					// An empty value is shown as "0", so the available quantity never appears
					// blank.
					if(strCont.length() == 0)
						strCont = "0";
					if(mLabelWtsl != null)
						mLabelWtsl.SetSuffixText(strCont);
					if(mEditZdjy != null)
						mEditZdjy.setText(strCont);
				}
        	}
			break;
		case JAMSG_SETWTSL:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			mEditWtsl.setText(strCont);
        		}
        	}
			break;
        case JAMSG_SETWTJGRO:
			if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 0)) {
        		int nFlag = Integer.parseInt(param.getParamByNo(0));
        		// A positive flag locks the price field and turns off its adjust buttons; zero or
        		// a negative value unlocks both. CleanCtrl checks this state and keeps a locked
        		// price.
        		if(nFlag > 0){
        			mEditMrjg.SetEnableCtrl(false);
            		mEditMrjg.SetAdjustEditState(false);
        		}else{
        			mEditMrjg.SetEnableCtrl(true);
        			mEditMrjg.SetAdjustEditState(true);
        		}
        			
        	}
			break;
        case JAMSG_SETZQDM:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			// CleanCtrl runs before the new code is written. CleanCtrl itself empties
        			// mEditZqdm, so reversing the order would erase the code just received.
        			CleanCtrl();
        			mEditZqdm.setText(strCont);
        		}
        	}
        	break;
        case JAMSG_SETZXSZ:
			{
				// Writes the value and puts back the "最新市值" label text that CleanCtrl blanks, so
				// the label reappears only once a value has arrived.
				String strCont = param.getParamByNo(0);
				if(mEditzxsz != null)
				{
					mEditzxsz.setText(strCont);}
				if(mLabelZxsz != null)
					{mLabelZxsz.SetLabelText("最新市值");}
			}
        	break;
        case JAMSG_SETYHJE:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			if(mTxtYhje != null)
        				mTxtYhje.setText(strCont);
        			if(mHyxxCtrl != null){
        				// Slot 2 of the summary control is the same slot SetTradeInfo fills with
        				// the amount owed, so both places stay in step.
        				mHyxxCtrl.SetTxt(2, strCont);
        			}
        		}
        	}
        	break;
        case SET_XXPK:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)) {
        		// The numeric code is forwarded unchanged to CTRLXxpk.SetStkInfo, together with
        		// the string payload.
        		int SetCode = Integer.parseInt(param.getParamByNo(0));
        		String szCode = param.getParamByNo(1);
        		
        		if (mCtrlXxpk != null) {
        			mCtrlXxpk.SetStkInfo(SetCode, szCode);
				}
           	}
        	break;
		case SET_WTJG:
        	if (param.getParamNum() == 2 && (param.getParamTypeByNo(0) == 3)) {
        		String strCont = param.getParamByNo(0);
        		if (strCont != null) {
        			mEditMrjg.setText(strCont);
        		}
        	}
			break;
        }
	    
		// Every message, handled above or not, is also passed to the base class, and its result is
		// what onNotify returns.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * User For: GetJavaViewInfo 函数用于提供JAVA控件给外部调用，方便外部调用
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// The default stays "" only for INFOTYPE_ZDWT when mEditZdjy is null, as in the pad
		// layout.
		String ret = "";
		
		switch(nInfoType)
		{
		case INFOTYPE_GPCODE:
			ret = mEditZqdm.getText().toString().trim();
			break;
		case INFOTYPE_WTSL:
			ret = mEditWtsl.getText().toString().trim();
			break;
		case INFOTYPE_WTJG:
			ret = mEditMrjg.getText().toString().trim();
			break;
		case INFOTYPE_GPNAME:
			ret = mTxtZqmc.getText().toString().trim();
			break;
		case INFOTYPE_ZDWT:
			if(mEditZdjy != null)
				ret = mEditZdjy.getText().toString().trim();
			break;
		default:
			ret = super.GetJavaViewInfo(nInfoType);
			break;
		}
		
		return ret;
	}

	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData) {
		
        // Packs the edit id as a type 0 value and the text as a type 3 string. This is the same
        // shape that message 1342177295 uses in the opposite direction.
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 0, String.valueOf(nEditId));
        param.setTdxParam(1, 3, szData);
        OnViewNotify(JAMSG_ZQDMMAX, param);
	}

	@Override
	protected void CleanCtrl() {
		
		// The base class clears its controls first. mEditZqdm and mEditMrjg are used
		// without null checks, so this must not run before InitView has built the layout.
		super.CleanCtrl();
		
		mEditZqdm.setText("");
		// A price locked by JAMSG_SETWTJGRO has its adjust state turned off, so that price is kept
		// when the form is cleared.
		if(mEditMrjg.IsAdjustEditEnable()){
			mEditMrjg.setText("");
		}
		if(mEditzxsz != null)
		{
			mEditzxsz.setText("");
		}
		if(mLabelZxsz != null)
			mLabelZxsz.SetLabelText("");
		// Null-checked because CTRLXxpk, like mEditzxsz and mLabelZxsz, is created only in the
		// phone layout.
		if(mCtrlXxpk != null)
			mCtrlXxpk.CleanStkInfo();
	}
	
	@Override
	protected void DisableCtrl() {
		
		super.DisableCtrl();
	}
	
	@Override
	protected void EnableCtrl() {
		
		super.EnableCtrl();
	}
	
	@Override
	protected void ProcessEditMaxDel(int nEditId) {
		
		if(mEditZqdm.getId() == nEditId){
			
		}
	}
	
	/**
	 * Loads one debt entry into the phone layout: the form is cleared first, then the summary
	 * fields and the stored serial are set from the arguments.
	 */
	public void SetTradeInfo(String szCode, String szName, String szHyNo, String szNum, String szLx){
		CleanCtrl();
		// The name and code are combined as name(code); for example, "ABC" and "600000" give
		// "ABC(600000)". The same text goes into summary slot 1.
		mTxtZqmc.setText(szName + "(" + szCode + ")");
		if(szHyNo != null && szHyNo.length() > 0){
			mHyxxCtrl.SetTxt(0, szHyNo);
		}else{
			mHyxxCtrl.SetTxt(0, "系统自动顺序还款");
		}
		mHyxxCtrl.SetTxt(1, szName + "(" + szCode + ")");
		// Slot 2 is hidden only when both szHyNo and szNum are non-null and empty. A null szHyNo
		// with an empty szNum still reaches SetTxt with the empty amount.
		if(szHyNo != null && szHyNo.length() == 0 && szNum != null && szNum.length() == 0){
			mHyxxCtrl.SetHideNo(2);
		}else{
			mHyxxCtrl.SetTxt(2, szNum);
		}
		mTxtYhje.setText(szNum);
		mszLsh = szHyNo;
	
		tdxParam aParam = new tdxParam();
		// The serial is sent before the request that follows, so native already holds the selected
		// entry when JAMSG_REQGFXX arrives. JAMSG_REQGFXX carries no parameters.
		aParam.setTdxParam(0, 3, mszLsh);
		OnViewNotify(JAMSG_SETLSH, aParam);
		OnViewNotify(JAMSG_REQGFXX, null);
	}
	
	/**
	 * Builds the phone form as one vertical column: summary control, stock picker row, price,
	 * quantity row, estimate, confirm button and the CTRLXxpk panel. The column is then added to
	 * mJyMainView.
	 */
	private void initPhoneStyle(Context context){
		float nTxtSize = myApp.GetNormalSize();
		LinearLayout layoutScroll = new LinearLayout(context);	
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		int nPaddingLeft = (int)(55*myApp.GetHRate());
		int nWidth = myApp.GetWidth()/2 - JD_MARGIN_L - JD_MARGIN_L/2;
		// Rows are 85% of the app's control height, and text rows are 80% of that. For example, 80
		// gives 68 for rows and 54 for text rows.
		int nCtrlHeight = (int)(myApp.GetCtrlHeight()*0.85);
		LinearLayout layoutH = new LinearLayout(context);
		layoutH.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams LP_L = new LinearLayout.LayoutParams(nWidth, nCtrlHeight);
		LP_L.setMargins(0, 0, JD_MARGIN_L, 0);
		LinearLayout.LayoutParams LP_R = new LinearLayout.LayoutParams(nWidth, nCtrlHeight);
		LP_R.setMargins(0, 0, 0, 0);
		
		int nLeftMargin = (int)(37*myApp.GetHRate());
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		LinearLayout.LayoutParams LP_txtlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(nCtrlHeight*0.8));
		LP_txtlayout.setMargins(nLeftMargin, 0, 0, 0);
		LP_childlayout.setMargins(nLeftMargin, 0, 0, (int)(JD_MARGIN_B*0.65));
		
		// These three are created but never added to the phone layout. Without them, the unguarded
		// setText calls in onNotify, CleanCtrl and GetJavaViewInfo would hit null fields.
		mEditZqdm  = new tdxEditText(context, this, mHandler);
		mCommBjfs  = new tdxTextView(context, 1);
		mCommXzgd = new tdxTextView(context, 1);
		
		//交易公用信息层
		tdxLabel LabelZqmc = new tdxLabel(context, this);
		LabelZqmc.setId(UIJYXYMQHKVIEW_TXTZQMC);
		LabelZqmc.SetLabelText("还款标的");
		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(UIJYXYMQHKVIEW_EDITZQMC);
		mTxtZqmc.setText("");
		mTxtZqmc.setTextSize(nTxtSize);
		mTxtZqmc.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtZqmc.setPadding(nPaddingLeft, 0, 0, 0);
		LabelZqmc.SetLabelView(mTxtZqmc);
		
		tdxLabel LabelYhje = new tdxLabel(context, this);
		LabelYhje.setId(UIJYXYMQHKVIEW_YHJE);
		LabelYhje.SetLabelText("应还金额");
		mTxtYhje = new tdxTextView(context, 1);
		mTxtYhje.setId(UIJYXYMQHKVIEW_EDITYHJE);
		mTxtYhje.setText("");
		mTxtYhje.setTextSize(nTxtSize);
		mTxtYhje.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtYhje.setPadding(nPaddingLeft, 0, 0, 0);
		LabelYhje.SetLabelView(mTxtYhje);
		
		LinearLayout.LayoutParams LP_Hyxx = new LinearLayout.LayoutParams(-1, -2);
		// Its rows are filled through SetTxt slots 0 to 2 by SetTradeInfo and JAMSG_SETYHJE.
		mHyxxCtrl = new tdxShzqHyxxCtrl(mContext, 3, nLeftMargin);
		mHyxxCtrl.SetOnClickHyxxListener(new tdxShzqHyxxCtrl.OnClickHyxxListener(){

			@Override
			public void onClickBackBtn() {
				if(mShzqChView != null){
					// Clears the chosen sell stock before telling mShzqChView to go back, so a
					// return trip starts with the picker empty.
					mCommMcgp.setText("");
					mShzqChView.SendNotify(1342177404, 0,
							0, 0);
				}
			}
			
		});
		layoutScroll.addView(mHyxxCtrl.GetShowView(), LP_Hyxx);
		
		//卖出股票
		tdxLabel LabelMcgp = new tdxLabel(context, this);
		LabelMcgp.setId(UIJYXYMQHKVIEW_TXTMCGP);
		LabelMcgp.SetLabelText("卖出股票:");
		LabelMcgp.setLabelWidth(0);
		mCommMcgp = new tdxTextView(context, 1);
		mCommMcgp.setId(UIJYXYMQHKVIEW_COMMMCGP);
		mCommMcgp.setTextSize(nTxtSize*0.85f);
		mCommMcgp.setText("");
		mCommMcgp.setHint("请选择当前持仓股票");
		mCommMcgp.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		LabelMcgp.SetLabelView(mCommMcgp);
		
		mLabelZxsz  = new tdxLabel(context, this);
		mLabelZxsz.setId(UIJYXYMQHKVIEW_TXTZDJY);
		mLabelZxsz.setTextColor(Color.rgb(100, 100, 100));
		mLabelZxsz.setLabelWidth((int)(75*myApp.GetHRate()));
		mLabelZxsz.setTextSize(myApp.GetNormalSize()*0.65f);
		mLabelZxsz.SetLabelStyle(2, "", (int)(3*myApp.GetHRate()), -1, -1);
		mLabelZxsz.SetLabelText("");
		mEditzxsz = new tdxTextView(context, tdxTextView.NO_PADDING);
		mEditzxsz.setId(UIJYXYMQHKVIEW_EDITZDJY);
		mEditzxsz.setTextSize(myApp.GetNormalSize()*0.65f);
		mEditzxsz.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mLabelZxsz.SetLabelView(mEditzxsz);
		
		tdxButton btnXzmcgp = new tdxButton(context);
		btnXzmcgp.SetResName("btn_commbox", "btn_commbox");
		// The id is set before LP_zxsz.addRule reads it through getId, because the rule keeps the
		// id value it receives at that moment.
		btnXzmcgp.setId(12290);
		btnXzmcgp.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr,	UIJYXYMQHKVIEW_XZZQDIALOG, "卖出股票", 0, null, "取消");
			}
			
		});
		
		// The row places the sell-stock label on the left, the latest-value label to the left of
		// the picker button, and the button against the right edge. All three share one background
		// drawable.
		mLayoutWtgp = new RelativeLayout(context);
		int nBtnXzgpWidth = (int)(60*myApp.GetHRate());
		int nWtgpWidth = (int)(180*myApp.GetHRate());
		RelativeLayout.LayoutParams LP_wtgp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_zxsz = new RelativeLayout.LayoutParams(nWtgpWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_wtgp_R = new RelativeLayout.LayoutParams(nBtnXzgpWidth, nCtrlHeight);
		LP_wtgp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_wtgp.addRule(RelativeLayout.RIGHT_OF, LabelMcgp.GetLabelView().getId());
		LP_zxsz.addRule(RelativeLayout.LEFT_OF, btnXzmcgp.getId());
		LP_wtgp_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mLayoutWtgp.addView(LabelMcgp.GetLabelView(), LP_wtgp);
		mLayoutWtgp.addView(mLabelZxsz.GetLabelView(), LP_zxsz);
		mLayoutWtgp.addView(btnXzmcgp, LP_wtgp_R);
		
		mLayoutWtgp.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		layoutScroll.addView(mLayoutWtgp, LP_childlayout);
		
		//卖出价格
		tdxLabel LabelMrjg = new tdxLabel(context, this);
		LabelMrjg.setId(UIJYXYMQHKVIEW_TXTMRJG);
		LabelMrjg.SetLabelText("卖出价格");
		LabelMrjg.setLabelWidth(0);
		mEditMrjg  = new tdxAdjustEdit(context, this, mHandler);
		mEditMrjg.setId(UIJYXYMQHKVIEW_EDITMRJG);
		mEditMrjg.setTextSize(nTxtSize);
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		mEditMrjg.setGravity(Gravity.CENTER);
		LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
		layoutScroll.addView(LabelMrjg.GetLabelView(), LP_childlayout);

		//卖出数量
		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYXYMQHKVIEW_TXTWTSL);
		mLabelWtsl.SetLabelText("卖出数量:");
		mLabelWtsl.setLabelWidth(0);
		mEditWtsl  = new tdxEditText(context, this, mHandler);
		mEditWtsl.setId(UIJYXYMQHKVIEW_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		mEditWtsl.SetTdxType(1);
		mEditWtsl.setBackgroundDrawable(null);
		mEditWtsl.setHint("卖出量");
		mLabelWtsl.SetLabelView(mEditWtsl);
		
		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYXYMQHKVIEW_TXTZDJY);
		mLabelZdjy.setLabelWidth((int)(55*myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize()*0.65f);
		mLabelZdjy.SetLabelStyle(2, "股", (int)(35*myApp.GetHRate()), -1, -1);
		mLabelZdjy.SetLabelText("可卖量");
		mEditZdjy  = new tdxTextView(context, tdxTextView.NO_PADDING);
		mEditZdjy.setId(UIJYXYMQHKVIEW_EDITZDJY);
		mEditZdjy.setTextSize(myApp.GetNormalSize()*0.65f);
		mEditZdjy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mLabelZdjy.SetLabelView(mEditZdjy);
		
		tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setId(UIJYXYMQHKVIEW_BTNCOMMBOX);
		btnComm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				// Opens the position dialog. It is the only OpenSingleDialog call in the file that
				// passes an extra trailing argument, 8388608.
				OpenSingleDialog(nNativeViewPtr,	UIJYXYMQHKVIEW_WTSLDIALOG, "选择仓位", 0, null, "取消",8388608);
			}
			
		});
		
		LinearLayout layoutKmsl = new LinearLayout(context);
		LinearLayout.LayoutParams LP_label = new LinearLayout.LayoutParams((int)(myApp.GetLabelWidth()*0.9f), -1);
		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		RelativeLayout layoutSl = new RelativeLayout(context);
		int nBtnWidth = (int)(60*myApp.GetHRate());
		int nWtslWidth = (int)(175*myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.getId());
		// btnComm was given its id before this rule, so the available-quantity label is placed
		// between the quantity label and the button.
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutSl.addView(mLabelWtsl.GetLabelView(), LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(), LP_SL_zdwt);
		layoutSl.addView(btnComm, LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		
		layoutKmsl.addView(layoutSl, LP_Cont);
		layoutScroll.addView(layoutKmsl,LP_childlayout);
		
		//预估还款
		tdxLabel LabelHkje = new tdxLabel(context, this);
		LabelHkje.setId(UIJYXYMQHKVIEW_HKJE);
		LabelHkje.SetLabelText("预估还款");
		LabelHkje.setTextColor(myApp.GetXtColorSet("CTRL_TextColor"));
		// Filled by the quantity-times-price case in onNotify. It reuses UIJYXYMQHKVIEW_EDITYHJE
		// as its id.
		mTxtHkje = new tdxTextView(context, 1);
		mTxtHkje.setId(UIJYXYMQHKVIEW_EDITYHJE);
		mTxtHkje.setText("");
		mTxtHkje.setTextSize(nTxtSize);
		mTxtHkje.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtHkje.setPadding(nPaddingLeft, 0, 0, 0);
		LabelHkje.SetLabelView(mTxtHkje);
		
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
		LP_btn.setMargins(nLeftMargin, 0, 0, 0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener(){
	
			@Override
			public void onClick(View v) {
				// Passes null as the argument, so the base class's ProcessBtnOk handles the phone
				// button the same way whatever the sender.
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setText("卖券还款");
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		// This call replaces the theme colour set two lines earlier, so the button text ends up
		// white.
		mBtnOkBig.setTextColor(Color.WHITE);
		layoutScroll.addView(mBtnOkBig, LP_btn);
		
		LinearLayout.LayoutParams LP_NOTICE = new LinearLayout.LayoutParams(-1, -2);
		LP_NOTICE.setMargins(nLeftMargin, (int)(3*myApp.GetVRate()), 0, 0);
		mTxtNotice = new tdxTextView(context, 0);
		mTxtNotice.setId(UIJYXYMQHKVIEW_TXTNOTICE);
		mTxtNotice.setText(NOTICE_STRING);
		mTxtNotice.setTextSize(nTxtSize*0.7f);
		mTxtNotice.setTextColor(myApp.GetXtColorSet("CTRL_TextColor"));

		// The panel height scales with the vertical rate; for example, a rate of 1.5 gives 450.
		int nXxpkHeight = (int)(300*myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nXxpkHeight);
		LP_Xxpklayout.setMargins(0, JD_MARGIN_T, 0, 0);
		mCtrlXxpk = new CTRLXxpk(context);
		// Its native control id is offset by mViewType, while its view id is the plain
		// UIJYXYMQHKVIEW_CTRLXXPK.
		mCtrlXxpk.InitControl(mViewType+UIJYXYMQHKVIEW_CTRLXXPK, nNativeViewPtr, mHandler, context, this);
		mCtrlXxpk.setId(UIJYXYMQHKVIEW_CTRLXXPK);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);
		layoutScroll.addView(mCtrlXxpk);
		layoutScroll.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

        mJyMainView.addView(layoutScroll);
	}
	
	/**
	 * Builds the pad form as a column of label rows of equal height. Only mCommXzgd, mEditZqdm,
	 * mTxtZqmc, mCommBjfs, mEditMrjg, mTxtZdkr and mEditWtsl are created, so phone-only fields
	 * stay null.
	 */
	private void initPadStyle(Context context){
		float nTxtSize = myApp.GetNormalSize();
		LinearLayout layoutScroll = new LinearLayout(context);	
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		//交易公用信息层
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());	
		
		tdxLabel LabelXzgd = new tdxLabel(context, this);
		LabelXzgd.setId(UIJYXYMQHKVIEW_TXTXZGD);
		LabelXzgd.SetLabelText("股东代码");
		mCommXzgd = new tdxTextView(context, 1);
		mCommXzgd.setId(UIJYXYMQHKVIEW_COMMXZGD);
		mCommXzgd.setTextSize(nTxtSize);
		// Starts with the text native gives for GET_STR_INITGDDM. JAMSG_SETGDDM in onNotify later
		// overwrites this same control.
		mCommXzgd.setText(GetViewStringInfo(GET_STR_INITGDDM));
		mCommXzgd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_XZGDDIALOG, "选择股东", 0, null, "取消");	
			}
		});
		LabelXzgd.SetLabelView(mCommXzgd);
		layoutScroll.addView(LabelXzgd.GetLabelView(), LP_childlayout);
		
		tdxLabel LabelZqdm = new tdxLabel(context, this);
		LabelZqdm.setId(UIJYXYMQHKVIEW_TXTZQDM);
		LabelZqdm.SetLabelText("证券代码");
		LabelZqdm.SetLabelStyle(3, "选择");
		mEditZqdm  = new tdxEditText(context, this, mHandler);
		mEditZqdm.setId(UIJYXYMQHKVIEW_EDITZQDM);
		mEditZqdm.setTextSize(nTxtSize);
		mEditZqdm.SetTdxLen(6);
		mEditZqdm.SetTdxType(4);
		LabelZqdm.SetLabelView(mEditZqdm);
		layoutScroll.addView(LabelZqdm.GetLabelView(), LP_childlayout);
		
		tdxLabel LabelZqmc = new tdxLabel(context, this);
		LabelZqmc.setId(UIJYXYMQHKVIEW_TXTZQMC);
		LabelZqmc.SetLabelText("证券名称");
		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(UIJYXYMQHKVIEW_EDITZQMC);
		mTxtZqmc.setTextSize(nTxtSize);
		LabelZqmc.SetLabelView(mTxtZqmc);
		layoutScroll.addView(LabelZqmc.GetLabelView(), LP_childlayout);
		
		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.setId(UIJYXYMQHKVIEW_TXTBJFS);
		LabelBjfs.SetLabelText("报价方式");
		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(UIJYXYMQHKVIEW_COMMBJFS);
		mCommBjfs.setTextSize(nTxtSize);
		// Starts with the text native gives for GET_STR_INITBJFS. JAMSG_SETBJFS in onNotify later
		// overwrites this same control.
		mCommBjfs.setText(GetViewStringInfo(GET_STR_INITBJFS));
		mCommBjfs.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_BJFSDIALOG, "报价方式", 0, null, "取消");	
			}
		});
		LabelBjfs.SetLabelView(mCommBjfs);
		layoutScroll.addView(LabelBjfs.GetLabelView(), LP_childlayout);
		
		tdxLabel LabelMrjg = new tdxLabel(context, this);
		LabelMrjg.setId(UIJYXYMQHKVIEW_TXTMRJG);
		LabelMrjg.SetLabelText("卖出价格");
		mEditMrjg  = new tdxAdjustEdit(context, this, mHandler);
		mEditMrjg.setId(UIJYXYMQHKVIEW_EDITMRJG);
		mEditMrjg.setTextSize(nTxtSize);
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
		layoutScroll.addView(LabelMrjg.GetLabelView(), LP_childlayout);
		
		tdxLabel LabelZdkr = new tdxLabel(context, this);
		LabelZdkr.setId(UIJYXYMQHKVIEW_TXTZDKR);
		LabelZdkr.SetLabelText("最大可卖");
		mTxtZdkr = new tdxTextView(context, 1);
		mTxtZdkr.setId(UIJYXYMQHKVIEW_EDITZDKR);
		mTxtZdkr.setTextSize(nTxtSize);
		LabelZdkr.SetLabelView(mTxtZdkr);
		layoutScroll.addView(LabelZdkr.GetLabelView(), LP_childlayout);
		
		
		tdxLabel LabelWtsl = new tdxLabel(context, this);
		LabelWtsl.setId(UIJYXYMQHKVIEW_TXTWTSL);
		LabelWtsl.SetLabelText("卖出数量");
		mEditWtsl  = new tdxEditText(context, this, mHandler);
		mEditWtsl.setId(UIJYXYMQHKVIEW_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		mEditWtsl.SetTdxType(1);
		LabelWtsl.SetLabelView(mEditWtsl);
		layoutScroll.addView(LabelWtsl.GetLabelView(), LP_childlayout);

        // Added to mJyMainView, which the base class created in super.InitView, so this must run
        // after that call.
        mJyMainView.addView(layoutScroll);
	}

}
