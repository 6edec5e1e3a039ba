/*
 * Builds a cash-repayment form and keeps it in step with a native counterpart. InitView lays out a
 * contract-info block, a repayment-amount row (editor, read-only "可用…元" figure and a position
 * picker button) and a large confirm button in one vertical column. The native side pushes figures
 * in through onNotify message IDs and reads the typed amount back through GetJavaViewInfo.
 * SetTradeInfo fills the form for one contract and must run after InitView, since it writes to
 * controls that InitView creates; it then sends the serial number and a funds request back out
 * through OnViewNotify.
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
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;

public class UIJyXyXjhkView extends UIJyBaseView {
	/**
	 * These values become view IDs through setId; the RelativeLayout rules built in InitView look
	 * up sibling views by these IDs.
	 */
	private final static int UIJYXYXJHKVIEW_TXTXZBZ = 1;			//币种下拉项信息
	private final static int UIJYXYXJHKVIEW_COMMXZBZ = 2;			//币种下拉项
	private final static int UIJYXYXJHKVIEW_TXTKYZJ = 3;			//可用资金信息
	private final static int UIJYXYXJHKVIEW_COMMKYZJ = 4;			//可用资金
	private final static int UIJYXYXJHKVIEW_TXTXHKE = 5;			//信息偿还额度信息
	private final static int UIJYXYXJHKVIEW_COMMXHKE = 6;			//信息偿还额度信息
	private final static int UIJYXYXJHKVIEW_TXTHKJE = 7;			//还款金额信息
	private final static int UIJYXYXJHKVIEW_COMMHKJE = 8;			//还款金额
	private final static int UIJYXYXJHKVIEW_TXTRZFY = 9;			//融资费用
	private final static int UIJYXYXJHKVIEW_TXTWTSL = 12;			//委托数量信息
	private final static int UIJYXYXJHKVIEW_EDITWTSL = 13;			//委托数量编辑框
	private final static int UIJYXYXJHKVIEW_LABELRZFY = 16;			//融资费用Label
	private final static int UIJYXYXJHKVIEW_TXTRZJE = 17;			//融资金额
	private final static int UIJYXYXJHKVIEW_LABELRZJE = 18;			//融资金额Label
	private final static int UIJYXYXJHKVIEW_TXTZQMC = 19;			//证券名称
	private final static int UIJYXYXJHKVIEW_EDITZQMC = 20;			//证券名称编辑框
	private final static int UIJYXYXJHKVIEW_TXTZDJY = 25;			//最大交易量
	private final static int UIJYXYXJHKVIEW_EDITZDJY = 26;			//最大交易量编辑框
	private final static int UIJYXYXJHKVIEW_BTNCOMMBOX = 27;		//选择仓位按钮

	/**
	 * Dialog identifiers passed as the second argument of OpenSingleDialog, so they are separate
	 * from the view IDs above even where the numbers repeat.
	 */
	private final static int UIJYXYXJHKVIEW_BZDIALOG = 1;			//选择币种下列框
	private final static int UIJYXYXJHKVIEW_WTSLDIALOG = 2;			//选择仓位

	/**
	 * Message IDs 0x1001 to 0x1007 arrive through onNotify; JAMSG_SETLSH and JAMSG_REQKYZJ are
	 * only sent outward from SetTradeInfo.
	 */
	private final static int JAMSG_SETKYJE = 0x1001;
	private final static int JAMSG_SETXHKE = 0x1002;
	private final static int JAMSG_SETBZ = 0x1003;
	private final static int JAMSG_SETRZFY = 0x1005;
	private final static int JAMSG_SETRZJE = 0x1006;
	private final static int JAMSG_SETWTSL = 0x1007;
	private final static int JAMSG_SETLSH = 0x1008;
	private final static int JAMSG_REQKYZJ = 0x1004;
	
	/**
	 * Request code passed to GetViewStringInfo to fetch the currency text shown when the form
	 * first opens.
	 */
	private final static int GET_STR_INITBZ = 0x4001;

	/**
	 * Info types answered by GetJavaViewInfo when the native side reads back user input.
	 */
	private final static int INFOTYPE_HKJE = 1;
	private final static int INFOTYPE_ZDWT = 2;		
	
	private tdxTextView mCommXzbz = null;							//币种下列框
	private tdxTextView mTxtKyzj  = null;							//可用资金信息
	private tdxTextView mTxtXhke = null;							//信息偿还额度信息
	private tdxTextView mTxtRzfy = null;							//融资费用
	private tdxTextView mTxtRzje = null;							//融资金额
	private tdxTextView mTxtZqmc = null;							//证券名称
	private tdxAdjustEdit mEditHkje = null;							//还款金额
	private tdxLabel mLabelWtsl = null;								//委托数量
	private tdxEditText mEditWtsl = null;							//委托数量编辑框
	private tdxLabel mLabelZdjy = null;								//最大交易量
	private tdxTextView mEditZdjy = null;							//最大交易量
	private tdxShzqHyxxCtrl mHyxxCtrl = null;						//还款信息
	/**
	 * Holds the szHyNo from the latest SetTradeInfo call, unchanged, so it may be null or empty.
	 */
	private String mszLsh = "";										//流水号
	/**
	 * Receives the back-button notification from mHyxxCtrl; while it is null, that button does
	 * nothing.
	 */
	private UIViewBase mShzqChView = null;

	public UIJyXyXjhkView(Context context) {
		super(context);
		mNativeClass = "CUIJyXyXjhkView";
	}

	public void SetShzqChView(UIViewBase aViewBase)
	{
		mShzqChView = aViewBase;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		int nCtrlHeight = (int) (myApp.GetCtrlHeight() * 0.8);
		int nPaddingLeft = (int) (50 * myApp.GetHRate());
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler,
				context);
		// Stored before mEditWtsl is built, because the tdxEditText constructor below receives
		// mHandler.
		mHandler = ahandler;

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		int nLeftMargin = (int) (myApp.GetHRate() * 37);

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_childlayout
				.setMargins(nLeftMargin, 0, 0, JD_MARGIN_B);

		tdxLabel LabelXzbz = new tdxLabel(context, this);
		LabelXzbz.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_TXTXZBZ);
		LabelXzbz.SetLabelText("币        种:");
		mCommXzbz = new tdxTextView(context, 1);
		mCommXzbz.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_COMMXZBZ);
		mCommXzbz.setTextSize(nTxtSize);
		// The first currency text comes from the native side; a later JAMSG_SETBZ in onNotify
		// replaces it.
		mCommXzbz.setText(GetViewStringInfo(GET_STR_INITBZ));
		mCommXzbz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the single-choice currency dialog, identified by UIJYXYXJHKVIEW_BZDIALOG,
				// with a cancel button.
				OpenSingleDialog(nNativeViewPtr, UIJYXYXJHKVIEW_BZDIALOG,
						"选择币种", 0, null, "取消");
			}
		});
		LabelXzbz.SetLabelView(mCommXzbz);

		tdxLabel LabelKyzj = new tdxLabel(context, this);
		LabelKyzj.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_TXTKYZJ);
		mTxtKyzj = new tdxTextView(context, 1);
		mTxtKyzj.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_COMMKYZJ);
		mTxtKyzj.setTextSize(nTxtSize);
		mTxtKyzj.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtKyzj.SetCommBoxBkg("bkg_text_real", "bkg_text_real");
		LabelKyzj.SetLabelView(mTxtKyzj);

		tdxLabel LabelRzJe = new tdxLabel(context, this);
		LabelRzJe.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_LABELRZJE);
		mTxtRzje = new tdxTextView(context, 1);
		mTxtRzje.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_TXTRZJE);
		mTxtRzje.setTextSize(nTxtSize);
		mTxtRzje.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtRzje.SetCommBoxBkg("bkg_text_real", "bkg_text_real");
		LabelRzJe.SetLabelView(mTxtRzje);

		tdxLabel LabelRzfy = new tdxLabel(context, this);
		LabelRzfy.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_LABELRZFY);
		LabelRzfy.SetLabelText("融资费用:");
		mTxtRzfy = new tdxTextView(context, 1);
		mTxtRzfy.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_TXTRZFY);
		mTxtRzfy.setTextSize(nTxtSize);
		mTxtRzfy.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtRzfy.SetCommBoxBkg("bkg_text_real", "bkg_text_real");
		LabelRzfy.SetLabelView(mTxtRzfy);
		
		
		tdxLabel LabelZqmc = new tdxLabel(context, this);
		LabelZqmc.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_TXTZQMC);
		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_EDITZQMC);
		mTxtZqmc.setTextSize(nTxtSize);
		mTxtZqmc.setText("");
		mTxtZqmc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtZqmc.setPadding(nPaddingLeft, 0, 0, 0);
		LabelZqmc.SetLabelView(mTxtZqmc);

		tdxLabel LabelXhke = new tdxLabel(context, this);
		LabelXhke.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_TXTXHKE);
		LabelXhke.SetLabelText("应还金额:");
		mTxtXhke = new tdxTextView(context, 1);
		mTxtXhke.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_COMMXHKE);
		mTxtXhke.setTextSize(nTxtSize);
		mTxtXhke.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtXhke.setPadding(nPaddingLeft, 0, 0, 0);
		LabelXhke.SetLabelView(mTxtXhke);

		// 合约信息
		LinearLayout.LayoutParams LP_Hyxx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Built with mContext from the base class rather than the context parameter, and given the
		// same left margin as the other rows.
		mHyxxCtrl = new tdxShzqHyxxCtrl(mContext, 3, nLeftMargin);
		mHyxxCtrl
		.SetOnClickHyxxListener(new tdxShzqHyxxCtrl.OnClickHyxxListener() {
			@Override
			public void onClickBackBtn() {
				// The back action is forwarded as a notification with zero arguments, and only
				// when a target view has been attached through SetShzqChView.
				if (mShzqChView != null)
				{
					mShzqChView.SendNotify(1342177404, 0,0,0);
				}
			}
		});
		
		// The contract-info block goes in first, so it sits at the top of the column.
		layoutScroll.addView(mHyxxCtrl.GetShowView(), LP_Hyxx);
		
		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYXYXJHKVIEW_TXTWTSL);
		mLabelWtsl.SetLabelText("还款金额");
		// A label width of zero gives the whole fixed-width cell to the amount editor.
		mLabelWtsl.setLabelWidth(0);
		mEditWtsl = new tdxEditText(context, this, mHandler);
		mEditWtsl.setId(UIJYXYXJHKVIEW_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		mEditWtsl.SetTdxType(3);
		// The background is removed because layoutSl draws a shared edit-box background behind the
		// whole row.
		mEditWtsl.setBackgroundDrawable(null);
		mLabelWtsl.SetLabelView(mEditWtsl);

		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYXYXJHKVIEW_TXTZDJY);
		mLabelZdjy.setTextColor(Color.rgb(100, 100, 100));
		mLabelZdjy.setLabelWidth((int) (myApp.GetHRate() * 45));
		mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		// Adds the "元" unit suffix after the available figure.
		mLabelZdjy.SetLabelStyle(2, "元", (int) (35 * myApp.GetHRate()), -1, -1);
		mLabelZdjy.SetLabelText("可用");
		mEditZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);
		mEditZdjy.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_EDITZDJY);
		mEditZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mEditZdjy.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mLabelZdjy.SetLabelView(mEditZdjy);

		final tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setId(UIJyXyXjhkView.UIJYXYXJHKVIEW_BTNCOMMBOX);
		btnComm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the position dialog, UIJYXYXJHKVIEW_WTSLDIALOG, with an extra numeric flag
				// passed to OpenSingleDialog.
				OpenSingleDialog(nNativeViewPtr, UIJYXYXJHKVIEW_WTSLDIALOG,
						"选择仓位", 0, null, "取消",
						8388608);
			}
		});

		LinearLayout layoutKmsl = new LinearLayout(context);
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
				(int) (myApp.GetLabelWidth() * 0.9f),
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Row layout: the editor is pinned left at 190×rate wide and the button is pinned right at
		// 60×rate, so with a rate of 1.5 they take 285 and 90 px. The available figure fills the
		// space between them.
		RelativeLayout layoutSl = new RelativeLayout(context);

		int nBtnWidth = (int) (60 * myApp.GetHRate());
		int nWtslWidth = (int) (190 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(
				nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(
				nBtnWidth, nCtrlHeight);
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		// RIGHT_OF and LEFT_OF refer to sibling IDs, so the label view and btnComm need their IDs
		// set before the views are laid out; -1 is the RelativeLayout "true" value for the
		// alignment rules.
		LP_SL_zdwt
				.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.GetLabelView().getId());
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		layoutSl.addView(mLabelWtsl.GetLabelView(), LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(), LP_SL_zdwt);
		layoutSl.addView(btnComm, LP_SL_R);
		// The row background frames the editor, the available figure and the button as a single
		// box.
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));

		layoutKmsl.addView(layoutSl, LP_Cont);
		layoutScroll.addView(layoutKmsl, LP_childlayout);

		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.leftMargin = nLeftMargin;
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes null to ProcessBtnOk, since the button has no extra argument to forward.
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setText("现金还款");
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		mBtnOkBig.setTextColor(Color.WHITE);
		layoutScroll.addView(mBtnOkBig, LP_btn);

	    
		mJyMainView.addView(layoutScroll);
		// In phone style the base view's bottom layout is removed, leaving the confirm button in
		// the column as the only submit control.
		if (myApp.IsPhoneStyle())
			layout.removeView(mLayoutBottom);
		return layout;
	}

	// 消息通知绑定
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Each handled case requires exactly two parameters, with parameter 0 of type 3, and reads
		// parameter 0 as text. Messages that fail that check are ignored here. Handled messages
		// break and still reach super.onNotify at the end, so the base class sees every message.
		switch (nMsgID) {
		case JAMSG_SETKYJE:
		{
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mTxtKyzj.setText(strCont);			//可用资金
				}
				// Outside the null check, so the "可用" figure beside the editor is always
				// overwritten with the same value as the available-funds text.
				mEditZdjy.setText(strCont);
			}
		}
			break;

		case JAMSG_SETXHKE:
		{
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mTxtXhke.setText(strCont);
				}
				// The amount due is also copied into row 2 of the contract-info block.
				if (mHyxxCtrl != null)
				{
					mHyxxCtrl.SetTxt(2,strCont);
				}
			}
		}
			break;

		case JAMSG_SETBZ:
		{
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mCommXzbz.setText(strCont);
				}
			}
		}
			break;

		case JAMSG_SETRZFY:
		{
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mTxtRzfy.setText(strCont);
				}
			}
		}
			break;
		case JAMSG_SETRZJE:
		{
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mTxtRzje.setText(strCont);
				}
			}
		}
			break;
		case JAMSG_SETWTSL:
		{
			if ((param.getParamNum() == 2)
					&& (param.getParamTypeByNo(0) == 3)) {
				String strCont = param.getParamByNo(0);
				if (strCont != null) {
					mEditWtsl.setText(strCont);
				}
			}
		}
			break;

		default:
			return super.onNotify(nMsgID, param, nCtrlPtr);
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}	
	//获取java视图数据
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String szInfo = "";
		switch (nInfoType) {
		case INFOTYPE_HKJE:			//还款金额
			szInfo = mEditWtsl.getText().toString().trim();
			break;
		case INFOTYPE_ZDWT:
			szInfo = mEditZdjy.getText().toString().trim();
			break;
		default:
			szInfo = super.GetJavaViewInfo(nInfoType);
		}
		return szInfo;
	}

	// 禁用控件
	@Override
	protected void DisableCtrl() {
		super.DisableCtrl();
	}

	// 启用控件
	@Override
	protected void EnableCtrl() {
		super.EnableCtrl();
	}
	
	public void SetTradeInfo(String szCode, String szName, String szHyNo,
			String szNum, String szLx) {
		// CleanCtrl runs first so that fields from a previous contract are cleared before the new
		// values are written.
		CleanCtrl();
		mEditWtsl.setText("");
		// Name and code are combined as name(code), so "ABC" and "600000" give "ABC(600000)"; a
		// null name or code appears as "null".
		mTxtZqmc.setText(szName + "(" + szCode + ")");
		mTxtXhke.setText(szNum);
		tdxParam param = new tdxParam();
		mszLsh = szHyNo;
		// Row 0 shows the contract number, or the automatic-sequence text when szHyNo is null or
		// empty.
		if (szHyNo != null && szHyNo.length() > 0)
		{
			mHyxxCtrl.SetTxt(0, szHyNo);
		}
		else 
		{
			mHyxxCtrl.SetTxt(0, "系统自动顺序还款");
		}
		mHyxxCtrl.SetTxt(1, szName + "(" + szCode + ")");
		// Row 2 is hidden only when both szHyNo and szNum are non-null and empty. If szHyNo is
		// null, row 2 is still set to szNum, even when szNum is empty.
		if (szHyNo != null && (szHyNo.length() == 0) && (szNum != null) && szNum.length() == 0)
		{
			mHyxxCtrl.SetHideNo(2);
		}
		else 
		{
			mHyxxCtrl.SetTxt(2, szNum);
		}
		// The serial number goes out first as parameter 0, with type 3; after that, the funds
		// request is sent with an empty tdxParam.
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, mszLsh);
		OnViewNotify(JAMSG_SETLSH, aParam);
		OnViewNotify(JAMSG_REQKYZJ, param);
	}
}
