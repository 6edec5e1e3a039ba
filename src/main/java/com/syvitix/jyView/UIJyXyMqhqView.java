/*
 * Builds a trading entry form whose confirm button reads 买券还券 and keeps it in sync with a native
 * counterpart named by mNativeClass. InitView picks the phone or the pad layout, and that layout
 * creates the controls. Every other method dereferences those controls, so InitView must run
 * first. Values come in through onNotify, where each message ID writes one parameter into a
 * control. They go out through GetJavaViewInfo, which returns trimmed field text by info type, and
 * through OnViewNotify messages such as JAMSG_ZQDMMAX, JAMSG_REQZDWT and JAMSG_SETLSH.
 * SetTradeInfo fills the form from a repayment contract, and the phone layout creates several
 * controls that the pad layout leaves null.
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
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;

//买券还券
public class UIJyXyMqhqView extends UIJyBaseView{
	/**
	 * Control IDs passed to setId. onNotify compares nCtrlPtr against them, so a click on the
	 * control with ID 12 (UIJYXYMQHQVIEW_EDITWTSL) is what sends JAMSG_REQZDWT.
	 */
	private static final int UIJYXYMQHQVIEW_TXTXZGD  = 1;//选择股东
	private static final int UIJYXYMQHQVIEW_COMMXZGD = 2;
	private static final int UIJYXYMQHQVIEW_EDITZQDM = 4;
	private static final int UIJYXYMQHQVIEW_TXTZQDM  = 3;
	private static final int UIJYXYMQHQVIEW_COMMBJFS = 6;
	private static final int UIJYXYMQHQVIEW_TXTBJFS  = 5;
	private static final int UIJYXYMQHQVIEW_TXTMRGP  = 20;
	private static final int UIJYXYMQHQVIEW_TXTMRSL  = 21;
	private static final int UIJYXYMQHQVIEW_EDITMRJG = 8;
	private static final int UIJYXYMQHQVIEW_TXTMRJG  = 7;
	private static final int UIJYXYMQHQVIEW_TXTZDKR  = 9;
	private static final int UIJYXYMQHQVIEW_EDITZDKR = 10;
	private static final int UIJYXYMQHQVIEW_TXTWTSL  = 11;
	private static final int UIJYXYMQHQVIEW_EDITWTSL = 12;
	private static final int UIJYXYMQHQVIEW_TXTZQMC  = 13;
	private static final int UIJYXYMQHQVIEW_EDITZQMC = 14;
	private static final int UIJYXYMQHQVIEW_CTRLXXPK = 16;
	private static final int UIJYXYMQHQVIEW_XXPK     = 17;
	private static final int UIJYXYMQHQVIEW_YHSL     = 18;
	private static final int UIJYXYMQHQVIEW_TXTYHSL  = 19;
	private static final int UIJYXYMQHQVIEW_EDITZDJY  = 23;
	private static final int UIJYXYMQHQVIEW_BTNCOMMBOX  = 27;
	private static final int UIJYXYMQHQVIEW_TXTZDJY  = 22;

	/**
	 * Dialog IDs given to OpenSingleDialog. The list-selection message hands the same ID back as
	 * its first parameter, and these IDs are matched only there, so their overlap with the control
	 * IDs above does not clash.
	 */
	private static final int UIJYXYMQHQVIEW_BJFSDIALOG  = 1;
	private static final int UIJYXYMQHQVIEW_XZGDDIALOG  = 2;
	private static final int UIJYXYMQHQVIEW_XZZQDIALOG  = 3;
	private static final int UIJYXYMQHQVIEW_WTSLDIALOG  = 4;

	/**
	 * Keys accepted by GetJavaViewInfo; any other key is answered by the base class.
	 */
	public final static int INFOTYPE_GPCODE  = 0x01;
	public final static int INFOTYPE_WTSL    = 0x02;
	public final static int INFOTYPE_WTJG    = 0x03;
	public final static int INFOTYPE_GPNAME  = 0x04;
	public final static int INFOTYPE_ZDWT    = 0x05;

	/**
	 * onNotify handles both the public JAMSG_ and the private SET_ IDs. JAMSG_ZQDMMAX,
	 * JAMSG_REQZDWT and JAMSG_SETLSH are not handled here; they are sent outward through
	 * OnViewNotify.
	 */
	public final static int JAMSG_SETWTJG    = 0x1001;
	private static final int SET_WTJG        = 0x2002;
	public final static int JAMSG_SETGDDM    = 0x1002;
	public final static int JAMSG_SETBJFS    = 0x1003;
	private static final int SET_XXPK	   	 = 0x2001;
	public final static int JAMSG_SETZQMC    = 0x1004;
	public final static int JAMSG_SETZDWT    = 0x1005;
	public final static int JAMSG_ZQDMMAX    = 0x1007;
	public final static int JAMSG_REQZDWT    = 0x100b;
	public final static int JAMSG_SETLSH    = 0x100c;
	public final static int JAMSG_SETWTSL    = 0x1006;
	public final static int JAMSG_SETYHSL   = 0x100a;
	public final static int JAMSG_SETZQDM   = 0x1009;
	public final static int JAMSG_SETWTJGRO   = 0x1008;

	/**
	 * Keys for GetViewStringInfo that supply the initial text of the two selector controls in both
	 * layouts.
	 */
	private static final int GET_STR_INITGDDM= 0x4001;
	private static final int GET_STR_INITBJFS= 0x4002;

	private tdxTextView mCommXzgd = null;
	private tdxEditText  mEditZqdm = null;
	private tdxTextView mCommBjfs = null;
	private tdxTextView mCommMrsl = null;
	private tdxAdjustEdit mEditMrjg = null;
	private tdxTextView mTxtZdkr = null;
	private tdxEditText  mEditWtsl = null;
	private tdxTextView mTxtZqmc = null;
	private CTRLXxpk mCtrlXxpk = null;
	private tdxLabel mLabelZqdm = null;
	private tdxLabel mLabelWtsl = null;
	private tdxTextView mTxtYhsl  = null;
	private tdxLabel mLabelZdjy = null;
	private tdxTextView mEditZdjy  = null;
	private tdxShzqHyxxCtrl mHyxxCtrl = null;
	private UIViewBase mShzqChView = null;
	/**
	 * Contract number from the last SetTradeInfo call. It starts empty and is sent as the only
	 * parameter of JAMSG_SETLSH.
	 */
	private String mszLsh = "";
	public UIJyXyMqhqView(Context context) {
		super(context);
		mNativeClass = "CUIJyXyMqhqView";
	}

	/**
	 * The stored view receives the notification sent when the contract info control's back button
	 * is clicked; until this is called, that click does nothing.
	 */
	public void SetShzqChView(UIViewBase aViewBase)
	{
		mShzqChView = aViewBase;
	}

	/**
	 * 初始化
	 * @param ahandler 消息处理
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		myApp.GetNormalSize();
		RelativeLayout Layout = (RelativeLayout) super.InitView(ahandler, context);
		// The handler must be stored before the style initialisers run, because they pass mHandler
		// to each tdxEditText, tdxAdjustEdit and CTRLXxpk they create.
		mHandler = ahandler;

		// The phone layout adds its own confirm button, mBtnOkBig, to its scroll column and
		// removes mLayoutBottom from the root. The pad layout keeps mLayoutBottom.
		if (myApp.IsPhoneStyle()){
			initPhoneStyle(context);
			Layout.removeView(mLayoutBottom);
		}
		else
			initPadStyle(context);
		return Layout;
	}

	//消息处理
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Each case acts only when the parameter count and types match. Whether or not a case
		// acts, the message still reaches the base class through the final super call.
		String strCont = "";
		int SetCode = 0;
		String szCode = "";
		switch (nMsgID) {
			// Parameter type 3 is read as text and type 0 as integer text, the same shape
			// ProcessTdxEditMax builds. A null text leaves the control unchanged.
			case JAMSG_SETWTJG:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null){
						mEditMrjg.setText(strCont);
					}
				}
				break;
			case JAMSG_SETGDDM:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null){
						mCommXzgd.setText(strCont);
					}
				}
				break;
			case JAMSG_SETBJFS:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null){
						mCommBjfs.setText(strCont);
					}
				}
				break;
			// Needs integer text and then a text parameter; for example, "7" and "X" call
			// SetStkInfo(7, "X"). Skipped when mCtrlXxpk is null, as it is in the pad layout.
			case SET_XXPK:
				if(param.getParamNum() == 2&&
						param.getParamTypeByNo(0)==0&&
						param.getParamTypeByNo(1)==3){
					SetCode = Integer.parseInt(param.getParamByNo(0));
					szCode = param.getParamByNo(1);
					if(mCtrlXxpk!=null){
						mCtrlXxpk.SetStkInfo(SetCode, szCode);
					}
				}
				break;
			case JAMSG_SETZQMC:
				if(param.getParamNum() == 2&&
						param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null&&mLabelZqdm!=null){
						mLabelZqdm.SetBtnText(strCont);
					}
				}
				break;
			// One text value goes to up to three places: the quantity label's suffix and the two
			// max-quantity views. The phone layout fills the label and mEditZdjy; the pad layout
			// fills only mTxtZdkr.
			case JAMSG_SETZDWT:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null){
						if(mLabelWtsl!=null)
							mLabelWtsl.SetSuffixText(strCont);
						if(mTxtZdkr!=null)
							mTxtZdkr.setText(strCont);
						if(mEditZdjy!=null)
							mEditZdjy.setText(strCont);
					}
				}
				break;
			case JAMSG_SETWTSL:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null&&mEditWtsl!=null){
						mEditWtsl.setText(strCont);
					}
				}
				break;
			// A positive flag disables the price editor and turns its adjust state off; zero or a
			// negative flag turns both back on. For example, "1" locks the editor and "0" unlocks
			// it.
			case JAMSG_SETWTJGRO:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==0){
					int nFlag = Integer.parseInt(param.getParamByNo(0));
					if(nFlag>0){
						mEditMrjg.SetEnableCtrl(false);
						mEditMrjg.SetAdjustEditState(false);
					}
					else{
						mEditMrjg.SetEnableCtrl(true);
						mEditMrjg.SetAdjustEditState(true);
					}

				}
				break;
			// The form is cleared before the new code is written, because CleanCtrl also empties
			// mEditZqdm. Reversing the two calls would wipe the code just set.
			case JAMSG_SETZQDM:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null){
						CleanCtrl();
						mEditZqdm.setText(strCont);
					}
				}
				break;
			// Row 2 of the contract info control gets the same text with 股 appended, so "500"
			// shows as "500股".
			case JAMSG_SETYHSL:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null&&mTxtYhsl!=null){
						mTxtYhsl.setText(strCont);
					}
					if(mHyxxCtrl!=null)
						mHyxxCtrl.SetTxt(2, strCont+"股");
				}
				break;
			case SET_WTJG:
				if(param.getParamNum() == 2&&param.getParamTypeByNo(0)==3){
					strCont = param.getParamByNo(0);
					if(strCont!=null){
						mEditMrjg.setText(strCont);
					}
				}
				break;
			// Only a selection from the securities dialog has an effect here: it opens that dialog
			// again with the title 选择证券. Results from the 报价方式 and 选择股东 dialogs fall through with
			// no action.
			case 1342177308://列表选择
				int nId = 0;
				if(param.getParamNum() == 1&&param.getParamTypeByNo(0)==0){//参数0为对话框id
					nId = Integer.parseInt(param.getParamByNo(0));
					switch(nId){
						case UIJYXYMQHQVIEW_BJFSDIALOG:
							break;
						case UIJYXYMQHQVIEW_XZGDDIALOG:
							break;
						case UIJYXYMQHQVIEW_XZZQDIALOG:
							OpenSingleDialog(nNativeViewPtr, UIJYXYMQHQVIEW_XZZQDIALOG, "选择证券", 0, null, "取消");
							break;
					}
				}
				break;
			// Here nCtrlPtr carries the clicked control's ID. A click on the quantity edit sends
			// JAMSG_REQZDWT with no parameters; any other ID does nothing.
			case 1342177353://按钮点击
				switch(nCtrlPtr){
					case UIJYXYMQHQVIEW_EDITWTSL:
						OnViewNotify(JAMSG_REQZDWT,null);
						break;
					default:
						break;
				}
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * 获取信息
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType){
		// Known keys return the control's text trimmed, so a field holding only spaces reads as
		// "".
		String szInfo = "";
		switch(nInfoType){
			case INFOTYPE_GPCODE:
				szInfo = mEditZqdm.getText().toString().trim();
				break;
			case INFOTYPE_WTSL:
				szInfo = mEditWtsl.getText().toString().trim();
				break;
			case INFOTYPE_WTJG:
				szInfo = mEditMrjg.getText().toString().trim();
				break;
			case INFOTYPE_GPNAME:
				szInfo = mTxtZqmc.getText().toString().trim();
				break;
			// The pad layout never creates mEditZdjy, so this key yields "" there.
			case INFOTYPE_ZDWT:
				if(mEditZdjy!=null)
					szInfo = mEditZdjy.getText().toString().trim();
				break;
			default:
				return super.GetJavaViewInfo(nInfoType);
		}
		return szInfo;
	}

	/**
	 * 点击最大值发送
	 */
	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData) {
		// Parameter 0 is the edit's ID as integer text (type 0) and parameter 1 is the data as
		// text (type 3).
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(nEditId));
		param.setTdxParam(1, 3, szData);
		OnViewNotify(JAMSG_ZQDMMAX, param);
	}

	/**清空界面数据*/
	@Override
	protected void CleanCtrl(){
		// Base fields are cleared first, then this form's own fields. The price is cleared only
		// while IsAdjustEditEnable reports true.
		super.CleanCtrl();
		mEditZqdm.setText("");
		if(mEditMrjg.IsAdjustEditEnable()){
			mEditMrjg.setText("");
		}
		if(mTxtYhsl!=null)
			mTxtYhsl.setText("");
		mEditWtsl.setText("");
		if(mEditZdjy!=null)
			mEditZdjy.setText("");
		// Clears the CTRLXxpk panel, which only the phone layout creates.
		if(mCtrlXxpk!=null)
			mCtrlXxpk.CleanStkInfo();
	}

	/**失能控件*/
	@Override
	protected void DisableCtrl(){
		super.DisableCtrl();
		// Beyond what the base class disables, only the code field is made read-only.
		mEditZqdm.SetReadOnly(true);
	}

	/**使能控件*/
	@Override
	protected void EnableCtrl(){
		super.EnableCtrl();
		mEditZqdm.SetReadOnly(false);
		// The price editor is re-enabled only while IsAdjustEditEnable reports true.
		if(mEditMrjg.IsAdjustEditEnable()){
			mEditMrjg.SetEnableCtrl(true);
		}
	}

	/**最大值删除*/
	@Override
	protected void ProcessEditMaxDel(int nEditId){
		// Reacts only to a max-delete on the code edit; other edit IDs do nothing. Everything
		// shown for the code is reset, and the code label's button text returns to 选择.
		if(nEditId == mEditZqdm.getId()){
			if(mEditMrjg.IsAdjustEditEnable()){
				mEditMrjg.setText("");
			}
			if(mTxtZdkr!=null)
				mTxtZdkr.setText("");
			mEditWtsl.setText("");
			mTxtZqmc.setText("");
			if(mTxtYhsl!=null)
				mTxtYhsl.setText("");
			if(mLabelWtsl!=null)
				mLabelWtsl.SetSuffixText("");
			if(mLabelZqdm!=null)
				mLabelZqdm.SetBtnText("选择");
		}
	}

	//设置还券合约信息
	public void SetTradeInfo(String szCode,String szName,String szHyNo,String szNum,String szLx)
	{
		// CleanCtrl runs first because it empties mEditZqdm, and the code is written afterwards.
		// mTxtYhsl and mHyxxCtrl are used without null checks, so this expects the phone layout to
		// have been built.
		CleanCtrl();
		mEditZqdm.setText(szCode);
		// The name is shown as name(code); for example, "N" and "C" give "N(C)".
		mTxtZqmc.setText(szName+"("+szCode+")");
		mTxtYhsl.setText(szNum);
		tdxParam aParam = new tdxParam();
		mszLsh = szHyNo;
		// A null or empty contract number shows 系统自动顺序还劵 in row 0 instead.
		if(szHyNo!=null&&szHyNo.length()>0)
		{
			mHyxxCtrl.SetTxt(0, szHyNo);
		}
		else
		{
			mHyxxCtrl.SetTxt(0, "系统自动顺序还劵");
		}
		mHyxxCtrl.SetTxt(1, szName+"("+szCode+")");//股票信息
		// Row 2 is hidden only when both the contract number and the quantity are non-null empty
		// strings. For example, ("","") hides it, while (null,"") writes "股" and ("","300") writes
		// "300股".
		if(szHyNo!=null&&szHyNo.length()==0&&szNum!=null&&szNum.length()==0)
			mHyxxCtrl.SetHideNo(2);
		else
			mHyxxCtrl.SetTxt(2, szNum+"股");//应还数量
		// The stored number goes out as JAMSG_SETLSH, and then JAMSG_ZQDMMAX is sent with no
		// parameters, in that order.
		aParam.setTdxParam(0, 3, mszLsh);
		OnViewNotify(JAMSG_SETLSH, aParam);
		OnViewNotify(JAMSG_ZQDMMAX,null);
	}

	/**初始化控件-手机--*/
	private void initPhoneStyle(Context context){
		float nTxtSize = myApp.GetNormalSize();
		// Rows use 80% of the standard control height, so 100 becomes 80. The left padding scales
		// 50 by the horizontal rate.
		int nCtrlHeight = (int) (myApp.GetCtrlHeight()*0.8);
		int nPaddingLeft = (int) (50*myApp.GetHRate());

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		// Half the screen width less one and a half left margins. For example, a width of 1080
		// with JD_MARGIN_L at 20 gives 540 - 20 - 10 = 510.
		int nWidth = myApp.GetWidth()/2-JD_MARGIN_L-JD_MARGIN_L/2;

		LinearLayout layoutH = new LinearLayout(context);
		layoutH.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams LP_L = new LinearLayout.LayoutParams(nWidth,nCtrlHeight);
		LP_L.setMargins(0, 0, JD_MARGIN_L, 0);
		LinearLayout.LayoutParams LP_R = new LinearLayout.LayoutParams(nWidth,nCtrlHeight);
		LP_R.setMargins(0, 0, 0, 0);
		int nLeftMargin = (int) (37*myApp.GetHRate());
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				nCtrlHeight);
		// Rows added with LP_childlayout are indented by nLeftMargin and leave half of JD_MARGIN_B
		// below them.
		LP_childlayout.setMargins(nLeftMargin, 0, 0, JD_MARGIN_B/2);
		tdxLabel LabelXzgd = new tdxLabel(context, this);
		LabelXzgd.setId(1);
		LabelXzgd.SetLabelText("股东代码:");
		LabelXzgd.setLabelWidth(0);
		mCommXzgd = new tdxTextView(context, 1);
		mCommXzgd.setId(2);
		mCommXzgd.setTextSize(nTxtSize);
		// The initial text comes from GET_STR_INITGDDM. A tap opens the dialog with ID
		// UIJYXYMQHQVIEW_XZGDDIALOG.
		mCommXzgd.setText(GetViewStringInfo(GET_STR_INITGDDM));
		mCommXzgd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHQVIEW_XZGDDIALOG, "选择股东", 0, null, "取消");
			}
		});
		LabelXzgd.SetLabelView(mCommXzgd);

		/**添加股东代码控件*/
		layoutH.addView(LabelXzgd.GetLabelView(), LP_L);

		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.setId(5);
		LabelBjfs.SetLabelText("报价方式:");
		LabelBjfs.setLabelWidth(0);
		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(6);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setText(GetViewStringInfo(GET_STR_INITBJFS));
		mCommBjfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHQVIEW_BJFSDIALOG, "报价方式", 0, null,"取消");
			}
		});
		LabelBjfs.SetLabelView(mCommBjfs);

		/**添加报价方式控件*/
		layoutH.addView(LabelBjfs.GetLabelView(), LP_R);

		/**添加证券代码*/
		mLabelZqdm = new tdxLabel(context, this);
		mLabelZqdm.setId(UIJYXYMQHQVIEW_TXTZQDM);
		mLabelZqdm.SetLabelText("证券代码:");
		mLabelZqdm.setLabelWidth(0);
		// Style 3 with the caption 查找 at width nWidth. ProcessEditMaxDel later resets this caption
		// to 选择 through SetBtnText.
		mLabelZqdm.SetLabelStyle(3, "查找", nWidth, -1, -1);
		mLabelZqdm.SetBtnName("btn_xz","textbutton");

		/**添加证券代码控件*/
		mEditZqdm = new tdxEditText(context, this, mHandler);
		mEditZqdm.setId(UIJYXYMQHQVIEW_EDITZQDM);
		mEditZqdm.setTextSize(nTxtSize);
		// Same length and type settings as the pad layout's code edit.
		mEditZqdm.SetTdxLen(6);
		mEditZqdm.SetTdxType(4);

		mLabelZqdm.SetLabelView(mEditZqdm, nWidth);

		tdxLabel LabelZqmc = new tdxLabel(context, this);
		LabelZqmc.setId(UIJYXYMQHQVIEW_TXTZQMC);
		LabelZqmc.SetLabelText("还券标的");
		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(UIJYXYMQHQVIEW_EDITZQMC);
		mTxtZqmc.setTextSize(nTxtSize);
		mTxtZqmc.setText("");
		mTxtZqmc.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTxtZqmc.setPadding(nPaddingLeft, 0, 0, 0);
		LabelZqmc.SetLabelView(mTxtZqmc);


		/**添加股票信息栏*/
		tdxLabel LabelYhsl = new tdxLabel(context, this);
		LabelYhsl.setId(UIJYXYMQHQVIEW_YHSL);
		LabelYhsl.SetLabelText("尚欠数量:");
		mTxtYhsl = new tdxTextView(context, 1);
		mTxtYhsl.setId(UIJYXYMQHQVIEW_TXTYHSL);
		mTxtYhsl.setTextSize(nTxtSize);
		mTxtYhsl.setText("");
		mTxtYhsl.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTxtYhsl.setPadding(nPaddingLeft, 0, 0, 0);
		LabelYhsl.SetLabelView(mTxtYhsl);

		//合约信息控件
		LinearLayout.LayoutParams LP_Hyxx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Its rows 0 to 2 are written by SetTradeInfo and JAMSG_SETYHSL. Its back button forwards
		// a notification to mShzqChView only when one is set.
		mHyxxCtrl = new tdxShzqHyxxCtrl(mContext,3,nLeftMargin);
		mHyxxCtrl.SetOnClickHyxxListener(new tdxShzqHyxxCtrl.OnClickHyxxListener() {
			@Override
			public void onClickBackBtn() {
				if(mShzqChView!=null)
				{
					mShzqChView.SendNotify(1342177404, 0, 0, 0);
				}
			}
		});
		mHyxxCtrl.SetLabelTxt(2,"应还数量");
		layoutScroll.addView(mHyxxCtrl.GetShowView(), LP_Hyxx);

		/**买入价格*/
		int i = (int) (myApp.GetLabelWidth() * 0.6);
		int i1 = myApp.GetWidth() / 3 - 10;
		tdxLabel LabelMrjg = new tdxLabel(context, this);
		LabelMrjg.setId(UIJYXYMQHQVIEW_TXTMRJG);
		LabelMrjg.SetLabelText("买入价格:");
		LabelMrjg.setLabelWidth(0);

		/**添加买入价格控件*/
		mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
		mEditMrjg.setId(UIJYXYMQHQVIEW_EDITMRJG);
		mEditMrjg.setTextSize(nTxtSize);
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		mEditMrjg.setGravity(Gravity.CENTER);
		LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());

		layoutScroll.addView(LabelMrjg.GetLabelView(),LP_childlayout);

		// 买入数量
		tdxTextView aMcslLabel = new tdxTextView(context, 1);
		aMcslLabel.setText("买入数量");
		// Its width later comes from LP_Label, which is GetLabelWidth times 0, so zero pixels.
		aMcslLabel.setTextSize(myApp.GetNormalSize() * 0.8f);
		aMcslLabel.setGravity(Gravity.CENTER);
		aMcslLabel.setId(48);

		/**添加委托数量控件*/
		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYXYMQHQVIEW_TXTWTSL);
		mLabelWtsl.SetLabelText("买入数量:");
		mLabelWtsl.setLabelWidth(0);
		/**添加委托数量控件*/
		mEditWtsl = new tdxEditText(context, this, mHandler);
		mEditWtsl.setId(UIJYXYMQHQVIEW_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		mEditWtsl.SetTdxType(1);
		mEditWtsl.setBackgroundDrawable(null);
		mLabelWtsl.SetLabelView(mEditWtsl);

		// 最大买入
		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYXYMQHQVIEW_TXTZDJY);
		// The label style with a 股 suffix wraps mEditZdjy. mEditZdjy receives JAMSG_SETZDWT text
		// and is read back through INFOTYPE_ZDWT.
		mLabelZdjy.setTextColor(Color.rgb(100, 100, 100));
		mLabelZdjy.setLabelWidth((int) (55 * myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mLabelZdjy.SetLabelStyle(2, "股", (int) (35 * myApp.GetHRate()), -1, -1);
		mLabelZdjy.SetLabelText("可买量");

		// 最大买入数字
		mEditZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);
		mEditZdjy.setId(UIJYXYMQHQVIEW_EDITZDJY);
		mEditZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mEditZdjy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mLabelZdjy.SetLabelView(mEditZdjy);

		tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox","btn_commbox");
		btnComm.setId(UIJYXYMQHQVIEW_BTNCOMMBOX);
		btnComm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the dialog with ID UIJYXYMQHQVIEW_WTSLDIALOG; the list-selection branch in
				// onNotify has no case for this ID.
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHQVIEW_WTSLDIALOG, "选择仓位", 0, null,"取消" ,0x800000);
			}
		});

		LinearLayout layoutKmsl = new LinearLayout(context);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
				(int) (myApp.GetLabelWidth() * 0f),
				LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_Cont= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout layoutSl = new RelativeLayout(context);
		int nBtnWidth = (int) (60 * myApp.GetHRate());
		int nWtslWidth = (int) (175 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(
				nBtnWidth, nCtrlHeight);
		// The quantity label is pinned left at nWtslWidth and the button right at nBtnWidth. The
		// 可买量 label stretches between them through RIGHT_OF and LEFT_OF on their IDs. getId is
		// read when each rule is added, so both IDs must already be set.
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.getId());
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		layoutSl.addView(mLabelWtsl.GetLabelView(), LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(), LP_SL_zdwt);
		layoutSl.addView(btnComm,LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		layoutKmsl.addView(aMcslLabel, LP_Label);
		layoutKmsl.addView(layoutSl, LP_Cont);

		layoutScroll.addView(layoutKmsl, LP_childlayout);

		//确定按钮
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		LP_btn.leftMargin = nLeftMargin;
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setText("买券还券");
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		// The later setTextColor call wins, so the text is white whatever JY_LabelTextColor holds.
		mBtnOkBig.setTextColor(Color.WHITE);
		layoutScroll.addView(mBtnOkBig, LP_btn);

		// The panel is 300 scaled by the vertical rate and sits below a top margin of JD_MARGIN_T.
		// Its control number is mViewType offset by UIJYXYMQHQVIEW_XXPK.
		int nXxpkHeight = (int) (300*myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, nXxpkHeight);
		LP_Xxpklayout.setMargins(0, JD_MARGIN_T, 0, 0);
		mCtrlXxpk = new CTRLXxpk(context);
		mCtrlXxpk.InitControl(mViewType+UIJYXYMQHQVIEW_XXPK,
				nNativeViewPtr, mHandler, context, this);
		mCtrlXxpk.setId(UIJYXYMQHQVIEW_XXPK);
		mCtrlXxpk.setLayoutParams(LP_Xxpklayout);
		layoutScroll.addView(mCtrlXxpk);

		// layoutScroll is the only view this method adds to mJyMainView.
		mJyMainView.addView(layoutScroll);
	}

	/**初始化控件-PAD--*/
	private void initPadStyle(Context context){
		float nTxtSize = myApp.GetNormalSize();
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// The pad layout uses one full-width row per field, each GetCtrlHeight tall, with literal
		// IDs equal to the constants above. It never creates mHyxxCtrl, mCtrlXxpk, mTxtYhsl,
		// mLabelZqdm, mLabelWtsl or mEditZdjy, so those stay null.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				myApp.GetCtrlHeight());
		tdxLabel LabelXzgd = new tdxLabel(context, this);
		LabelXzgd.setId(1);
		LabelXzgd.SetLabelText("股东代码");
		mCommXzgd = new tdxTextView(context, 1);
		mCommXzgd.setId(2);
		mCommXzgd.setTextSize(nTxtSize);
		mCommXzgd.setText(GetViewStringInfo(GET_STR_INITGDDM));
		mCommXzgd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHQVIEW_XZGDDIALOG, "选择股东", 0, null, "取消");
			}
		});
		LabelXzgd.SetLabelView(mCommXzgd);
		/**添加股东代码控件*/
		layoutScroll.addView(LabelXzgd.GetLabelView(),LP_childlayout);

		tdxLabel LabelZqdm = new tdxLabel(context, this);
		LabelZqdm.setId(3);
		LabelZqdm.SetLabelText("证券代码");
		// Here the code label shows 选择 from the start.
		LabelZqdm.SetLabelStyle(3,"选择");

		/**添加证券代码控件*/
		mEditZqdm = new tdxEditText(context, this, mHandler);
		mEditZqdm.setId(4);
		mEditZqdm.setTextSize(nTxtSize);
		mEditZqdm.SetTdxLen(6);
		mEditZqdm.SetTdxType(4);
		LabelZqdm.SetLabelView(mEditZqdm);
		layoutScroll.addView(LabelZqdm.GetLabelView(),LP_childlayout);

		tdxLabel LabelZqmc = new tdxLabel(context, this);
		LabelZqmc.setId(13);
		LabelZqmc.SetLabelText("证券名称");
		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(14);
		mTxtZqmc.setTextSize(nTxtSize);
		LabelZqmc.SetLabelView(mTxtZqmc);
		layoutScroll.addView(LabelZqmc.GetLabelView(),LP_childlayout);

		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.setId(5);
		LabelBjfs.SetLabelText("报价方式");
		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(6);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setText(GetViewStringInfo(GET_STR_INITBJFS));
		mCommBjfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHQVIEW_BJFSDIALOG, "报价方式", 0, null,"取消");
			}
		});
		LabelBjfs.SetLabelView(mCommBjfs);
		layoutScroll.addView(LabelBjfs.GetLabelView(), LP_childlayout);

		tdxLabel LabelMrjg = new tdxLabel(context, this);
		LabelMrjg.setId(7);
		LabelMrjg.SetLabelText("买入价格");
		/**添加买入价格控件*/
		mEditMrjg = new tdxAdjustEdit(context, this, mHandler);
		mEditMrjg.setId(8);
		mEditMrjg.setTextSize(nTxtSize);
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		LabelMrjg.SetLabelView(mEditMrjg.GetLayoutView());
		layoutScroll.addView(LabelMrjg.GetLabelView(),LP_childlayout);

		tdxLabel LabelZdkr = new tdxLabel(context, this);
		LabelZdkr.setId(9);
		LabelZdkr.SetLabelText("最大可买");
		// Only the pad layout creates mTxtZdkr, which JAMSG_SETZDWT and ProcessEditMaxDel update.
		mTxtZdkr = new tdxTextView(context, 1);
		mTxtZdkr.setId(10);
		mTxtZdkr.setTextSize(nTxtSize);
		LabelZdkr.SetLabelView(mTxtZdkr);
		layoutScroll.addView(LabelZdkr.GetLabelView(),LP_childlayout);

		tdxLabel LabelWtsl = new tdxLabel(context, this);
		LabelWtsl.setId(11);
		LabelWtsl.SetLabelText("买入数量");
		/**添加委托数量控件*/
		mEditWtsl = new tdxEditText(context, this, mHandler);
		mEditWtsl.setId(12);
		mEditWtsl.setTextSize(nTxtSize);
		LabelWtsl.SetLabelView(mEditWtsl);
		layoutScroll.addView(LabelWtsl.GetLabelView(),LP_childlayout);

		mJyMainView.addView(layoutScroll);
	}
}
