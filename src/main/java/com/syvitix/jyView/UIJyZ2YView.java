/*
 * Builds a securities-to-bank transfer form with bank and currency selectors, fund-password and
 * bank-password rows, an amount field, a transfer button and a margin-ratio notice. Initial
 * selector texts and the password type come from GetViewStringInfo and GetViewInfo. A password row
 * is hidden by setting the height of its own LayoutParams to 0 and shown by restoring
 * GetCtrlHeight. onNotify refreshes the selectors, the password rows and the maximum-transferable
 * text. GetJavaViewInfo hands back the typed entries, and ExitView launches the TM_Y2ZZZ action
 * only after JAMSG_CHGZ2YZZ has been received. InitView must run first, since the fields and
 * layout params stay null until then.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyZ2YView extends UIJyBaseView {
	/**
	 * Message IDs switched on in onNotify; InitView also sends JAMSG_ZDKZCX itself through
	 * OnViewNotify.
	 */
	public static final int JAMSG_SETBZ = 8193;					// 增设 币种选择
	public static final int JAMSG_CHGZ2YZZ = 8196;               // 对话框返回 证券转银行转账
	public static final int JAMSG_RESETZZYH = 8197;              // 选择修改转账银行
	public static final int JAMSG_ZDKZCX = 8198;              // 查询最大可转银行
	public static final int JAMSG_SETZDKZ = 8199;              // 返回最大可转

	/**
	 * Keys passed to GetViewStringInfo or GetViewInfo to fetch the current selector text or the
	 * password type.
	 */
	public static final int GET_STR_ZZFS = 0x1001;		// 转账方式
	public static final int GET_STR_ZZYH = 0x1002;		// 转账银行
	/**
	 * Its values are the same as the YZZZ_* constants below.
	 */
	public static final int GET_INT_MMTYPE = 0x1003;		// 密码类型 0 不需要密码 1 资金密码 2 银行密码 3 都需要
	public static final int GET_STR_XZBZ = 0x1004;	//币种

	/**
	 * Keys accepted by GetJavaViewInfo; any other key falls through to the base class.
	 */
	public static final int INFORTYPE_ZZJE = 1;	// 转账金额
	public static final int INFORTYPE_ZJMM = 2;    //	资金密码
	public static final int INFORTYPE_YHMM = 3;    //	银行密码

	/**
	 * View IDs; ProcessKeyBoardEnter switches on the two password edit IDs to move focus.
	 */
	private static final int UIJYZ2YVIEW_TXTZZFS = 1;            //转账方式文本
	private static final int UIJYZ2YVIEW_COMMZZFS = 2;            //转账方式选择
	private static final int UIJYZ2YVIEW_TXTXZYH = 3;            //选择银行文本
	private static final int UIJYZ2YVIEW_COMMXZYH = 4;            //选择银行组合
	private static final int UIJYZ2YVIEW_TXTXZJMM = 5;            //资金密码文本
	private static final int UIJYZ2YVIEW_EDITZJMM = 6;            //资金密码编辑
	private static final int UIJYZ2YVIEW_TXTXYHMM = 7;            //银行密码文本
	private static final int UIJYZ2YVIEW_EDITYHMM = 8;            //银行密码编辑
	private static final int UIJYZ2YVIEW_TXTXZZJE = 9;		//转账金额文本
	private static final int UIJYZ2YVIEW_EDITZZJE = 10;		//转账金额编辑
	private static final int UIJYZ2YVIEW_TXTXZBZ = 11;            //选择币种文本
	private static final int UIJYZ2YVIEW_COMMXZBZ = 12;            //选择币种组合

	/**
	 * Dialog IDs passed to OpenSingleDialog, so the bank and transfer-mode dialogs can be told
	 * apart.
	 */
	private static final int UIJYZ2YVIEW_ZZFS = 1;                      // 转账方式
	private static final int UIJYZ2YVIEW_XZYH = 2;                       // 选择银行
	private static final int UIJYZ2YVIEW_XZBZ = 3;                       // 选择币种

	private tdxTextView mCommZzfs = null;
	private tdxTextView mCommXzyh = null;
	private tdxTextView mCommXzbz = null;
	private tdxEditText mEditZjmm = null;
	private tdxEditText mEditYhmm = null;
	private tdxTextView mEditZdkz = null;
	private tdxEditText mEditZzje = null;
	private tdxTextView mTxtNotice = null;
	private tdxLabel mLabelYhmm = null;
	private tdxLabel mLabelZjmm = null;

	private final static int YZZZ_NONEEDMM = 0;
	private final static int YZZZ_NEEDZJMM = 1;
	private final static int YZZZ_NEEDYHMM = 2;
	private final static int YZZZ_NEEDALLMM = 3;
	private final static String NOTICE_STRING= "注：只有维持担保比例>=300%时，才可以进行“证券转银行”";
	/**
	 * Set only by JAMSG_CHGZ2YZZ and read only in ExitView.
	 */
	private boolean mbMsgCancel = false;
	/**
	 * Kept as fields so onNotify can change a password row's height after layout, and
	 * ProcessKeyBoardEnter can test whether the bank-password row is hidden (height 0).
	 */
	private LinearLayout.LayoutParams LP_Yhmm = null;
	private LinearLayout.LayoutParams LP_Zjmm = null;
	private RelativeLayout mLayout = null;
	
	public UIJyZ2YView(Context context) {
		super(context);
		mNativeClass = "CUIJyZ2YView";
		mbMsgCancel = false;
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_JYGNTYPE;
	}
	@Override
	public View InitView(Handler ahandler, Context context) {
		float fTextSize = myApp.GetNormalSize();
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		mLayout = (RelativeLayout)super.InitView(ahandler, context);
		mHandler = ahandler;
		// Row height scaled by the vertical rate; for example, a rate of 2.0 gives (int)(62.5*2.0)
		// = 125 px.
		int nHeight = (int)(62.5*myApp.GetVRate());

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// The vertical form is stored as mJyScrollView, so the blank filler and later
		// requestLayout calls act on it.
		mJyScrollView = layoutScroll;

		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				nHeight);
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);

		// Each password row gets its own LayoutParams instance, so its height can be toggled
		// without affecting the other row.
		LP_Yhmm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				myApp.GetCtrlHeight());
		LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);

		LP_Zjmm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				myApp.GetCtrlHeight());
		LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);

		//转账方式
		tdxLabel txtZzfs = new tdxLabel(context, this);
		txtZzfs.setId(UIJYZ2YVIEW_TXTZZFS);
		txtZzfs.SetLabelText("转账方式:");

		mCommZzfs = new tdxTextView(context, 1);
		mCommZzfs.setId(UIJYZ2YVIEW_COMMZZFS);
		mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
		mCommZzfs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single-choice dialog with only a cancel button, tagged UIJYZ2YVIEW_ZZFS.
				OpenSingleDialog(nNativeViewPtr, UIJYZ2YVIEW_ZZFS, "转账方式",
						0, null, "取消");
			}
		});
		txtZzfs.SetLabelView(mCommZzfs);

		//背景色
		final int nCtlBkgColor = myApp.GetXtColorSet("BottomBarColor");
		final int nTextColor = myApp.GetXtColorSet("HQ_NORMALCOLOR");

		//选择银行
		tdxLabel txtXzyh = new tdxLabel(context, this);
		txtXzyh.setId(UIJYZ2YVIEW_TXTXZYH);
		txtXzyh.SetLabelText("选择银行:");
		txtXzyh.setBackgroundColor(nCtlBkgColor);

		mCommXzyh = new tdxTextView(context, 1);
		mCommXzyh.setId(UIJYZ2YVIEW_COMMXZYH);
		mCommXzyh.setTextSize((int)(0.8*myApp.GetNormalSize()));
		mCommXzyh.setTextColor(nTextColor);
		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		mCommXzyh.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
		mCommXzyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tagged UIJYZ2YVIEW_XZYH, which keeps it apart from the transfer-mode dialog
				// opened on the same nNativeViewPtr.
				OpenSingleDialog(nNativeViewPtr, UIJYZ2YVIEW_XZYH, "选择银行",
						0, null, "取消");
			}
		});
		mCommXzyh.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		txtXzyh.SetLabelView(mCommXzyh);
		LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nHeight);
		// The first row gets a scaled 30-unit gap above it.
		LP_childXzyh.setMargins(0, (int)(30*myApp.GetVRate()), 0, JD_MARGIN_B);
		layoutScroll.addView(txtXzyh.GetLabelView(), LP_childXzyh);

		//币种选择
		tdxLabel txtXzbz = new tdxLabel(context, this);
		txtXzbz.setId(UIJYZ2YVIEW_TXTXZBZ);
		txtXzbz.SetLabelText("币        种:");
		txtXzbz.setBackgroundColor(nCtlBkgColor);

		// The currency selector has no click listener; its text changes only when JAMSG_SETBZ
		// arrives.
		mCommXzbz = new tdxTextView(context, 1);
		mCommXzbz.setId(UIJYZ2YVIEW_COMMXZBZ);
		mCommXzbz.setTextSize(myApp.GetNormalSize());
		mCommXzbz.setTextColor(nTextColor);
		mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
		mCommXzbz.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		mCommXzbz.setPadding(0, 0, (int)(33*myApp.GetHRate()), 0);
		txtXzbz.SetLabelView(mCommXzbz);

		layoutScroll.addView(txtXzbz.GetLabelView(), LP_childlayout);

		mLabelZjmm = new tdxLabel(context, this);
		mLabelZjmm.setId(UIJYZ2YVIEW_TXTXZJMM);
		mLabelZjmm.SetLabelText("资金密码:");
		mLabelZjmm.setLabelWidth(0);
		mLabelZjmm.setBackgroundColor(nCtlBkgColor);
		//资金密码
		mEditZjmm = new tdxEditText(context, this, ahandler);
		mEditZjmm.setId(UIJYZ2YVIEW_EDITZJMM);
		mEditZjmm.setTextSize(fTextSize);
		mEditZjmm.SetTypePassword();
		mEditZjmm.setTextColor(nTextColor);
		mEditZjmm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditZjmm.setHint("资金密码");
		mEditZjmm.setBackgroundDrawable(null);
		mEditZjmm.SetNoBackGround();
		mLabelZjmm.SetLabelView(mEditZjmm);
		// This call replaces the margins set earlier, giving the fund-password row a scaled top
		// gap and no bottom margin.
		LP_Zjmm.setMargins(0, (int)(30*myApp.GetVRate()), 0, 0);
		layoutScroll.addView(mLabelZjmm.GetLabelView(),LP_Zjmm);

		mLabelYhmm = new tdxLabel(context, this);
		mLabelYhmm.setId(UIJYZ2YVIEW_TXTXYHMM);
		mLabelYhmm.SetLabelText("银行密码:");
		mLabelYhmm.setLabelWidth(0);
		mLabelYhmm.setBackgroundColor(nCtlBkgColor);
		//银行密码
		mEditYhmm = new tdxEditText(context, this, ahandler);
		mEditYhmm.setId(UIJYZ2YVIEW_EDITYHMM);
		mEditYhmm.setTextSize(fTextSize);
		mEditYhmm.SetTypePassword();
		mEditYhmm.setTextColor(nTextColor);
		mEditYhmm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditYhmm.setHint("银行密码");
		mEditYhmm.setBackgroundDrawable(null);
		mEditYhmm.SetNoBackGround();
		mLabelYhmm.SetLabelView(mEditYhmm);
		layoutScroll.addView(mLabelYhmm.GetLabelView(),LP_Yhmm);

		// 最大可转
		tdxLabel txtZdkz = new tdxLabel(context, this);
		txtZdkz.setId(UIJYZ2YVIEW_TXTXZZJE);
		txtZdkz.SetLabelText("最大可转:");

		// Filled only by JAMSG_SETZDKZ.
		mEditZdkz = new tdxTextView(context, 1);
		mEditZdkz.setId(UIJYZ2YVIEW_EDITZZJE);
		txtZdkz.SetLabelView(mEditZdkz);

		//转账金额
		tdxLabel txtZzje = new tdxLabel(context, this);
		txtZzje.setId(UIJYZ2YVIEW_TXTXZZJE);
		txtZzje.SetLabelText("转账金额:");
		txtZzje.setLabelWidth(0);
		txtZzje.setBackgroundColor(nCtlBkgColor);
		//转账金额
		mEditZzje = new tdxEditText(context, this, ahandler);
		mEditZzje.setId(UIJYZ2YVIEW_EDITZZJE);
		mEditZzje.setTextSize(fTextSize);
		mEditZzje.SetTdxType(3);
		mEditZzje.setTextColor(nTextColor);
		mEditZzje.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditZzje.setHint("转账金额");
		mEditZzje.SetTdxType(3);
		mEditZzje.setBackgroundDrawable(null);
		mEditZzje.SetNoBackGround();
		txtZzje.SetLabelView(mEditZzje);
		layoutScroll.addView(txtZzje.GetLabelView(),LP_childlayout);
		//确定
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission is left to the base class's ProcessBtnOk.
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setTextColor(0xffffffff);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, nHeight);
		LP_BtnOK.setMargins((int)(15*myApp.GetHRate()), (int)(30*myApp.GetVRate()),
				(int)(15*myApp.GetHRate()),0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("转账");
		layoutScroll.addView(mBtnOkBig);

		LinearLayout.LayoutParams LP_NOTICE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_NOTICE.setMargins(0, (int)(3*myApp.GetVRate()), 0, 0);
		mTxtNotice = new tdxTextView(context, 0);
		mTxtNotice.setText(NOTICE_STRING);
		mTxtNotice.setTextSize(0.7f*fTextSize);
		mTxtNotice.setTextColor(nTextColor);
		layoutScroll.addView(mTxtNotice, LP_NOTICE);
		layoutScroll.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mJyMainView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mJyScrollView.addView(mLayoutBlank);//放在ScrollView中的控件，要求之间不要有剩余
		mJyMainView.addView(layoutScroll);
		// The base layout's bottom bar is removed, so mBtnOkBig inside the form is the only
		// confirm control.
		mLayout.removeView(mLayoutBottom);
		// Rows are only hidden here, never restored. For example, type 1 hides the bank-password
		// row, type 3 keeps both rows, and any unknown value leaves both at GetCtrlHeight.
		int nMmType = GetViewInfo(GET_INT_MMTYPE);
		if(nMmType == YZZZ_NONEEDMM)
		{
			LP_Yhmm.height = 0;
			LP_Zjmm.height = 0;
		}else if(nMmType == YZZZ_NEEDZJMM){
			LP_Yhmm.height = 0;
		}else if(nMmType == YZZZ_NEEDYHMM){
			LP_Zjmm.height = 0;
		}
		tdxParam Param = new tdxParam();
		// Sends the maximum-transferable query right away, with an empty parameter set.
		OnViewNotify(JAMSG_ZDKZCX, Param);
		return mLayout;
	}
	@Override
	public int onNotify(int nMsgID, tdxParam data, int nCtrlPtr) {
		String strCont;
		switch(nMsgID)
		{
			case JAMSG_SETBZ:
				if(mCommXzbz != null){
					mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
				}
				break;
			case JAMSG_RESETZZYH:
				// Needs exactly two parameters, the first of type 0. Its text is parsed as the new
				// password type, so non-numeric text throws NumberFormatException. The else branch
				// breaks without a relayout.
				if((data.getParamNum() == 2)&&(data.getParamTypeByNo(0) == 0))
				{
					if(mCommXzyh != null)
					{
						mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
					}
					strCont = data.getParamByNo(0);
					int nMmtype = Integer.parseInt(strCont);
					if(nMmtype == YZZZ_NONEEDMM)
					{
						LP_Yhmm.height = 0;
						LP_Zjmm.height = 0;
					}else if(nMmtype == YZZZ_NEEDZJMM){
						// Unlike InitView, every branch here sets both heights, so a row hidden
						// earlier can reappear. An unknown type leaves both heights as they were.
						LP_Zjmm.height = myApp.GetCtrlHeight();
						LP_Yhmm.height = 0;
					}else if(nMmtype == YZZZ_NEEDYHMM){
						LP_Yhmm.height = myApp.GetCtrlHeight();
						LP_Zjmm.height = 0;
					}else if(nMmtype == YZZZ_NEEDALLMM){
						LP_Yhmm.height = myApp.GetCtrlHeight();
						LP_Zjmm.height = myApp.GetCtrlHeight();
					}
				}else
					break;
				// Changing a LayoutParams height does not relayout by itself, so the layout is
				// requested explicitly.
				mJyScrollView.requestLayout();
				break;
			case JAMSG_ZDKZCX:
				break;
			case JAMSG_CHGZ2YZZ:
				// The flag makes ExitView start the TM_Y2ZZZ action afterwards.
				mbMsgCancel = true;
				if(mDialog != null)
					mDialog.cancel();
				else
				{
					// With no dialog open, a message with this fixed code is sent to the handler
					// instead.
					Message msg = new Message();
					msg.what = 1342177300;
					mHandler.sendMessage(msg);
				}
				break;
			case JAMSG_SETZDKZ:
				// Accepted only with two parameters whose first is of type 3; a null value leaves
				// the old text.
				if((data.getParamNum() == 2)&&(data.getParamTypeByNo(0) == 3))
				{
					strCont = data.getParamByNo(0);
					if(strCont != null)
						mEditZdkz.setText(strCont);
				}
				break;
		}
		// Every message, handled here or not, is also passed to the base class.
		return super.onNotify(nMsgID, data, nCtrlPtr);
	}
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		switch(nInfoType)
		{
			case INFORTYPE_ZZJE:
				// Trimmed, so a whitespace-only entry comes back as an empty string.
				return mEditZzje.getText().toString().trim();
			case INFORTYPE_ZJMM:
				return mEditZjmm.getText().toString().trim();
			case INFORTYPE_YHMM:
				return mEditYhmm.getText().toString().trim();
		}
		return super.GetJavaViewInfo(nInfoType);
	}
	@Override
	public void ExitView() {
		super.ExitView();
		// The base ExitView runs first; the follow-up action runs only if JAMSG_CHGZ2YZZ set the
		// flag.
		if(mbMsgCancel)
		{
			JyFuncManage jyFuncMan = new JyFuncManage(mContext);
			jyFuncMan.ProcessJyAction("TM_Y2ZZZ",null, null);
		}
	}
	@Override
	protected void CleanCtrl() {
		// Clears only the two passwords and the amount; the selectors keep their text.
		super.CleanCtrl();
		mEditYhmm.setText("");
		mEditZjmm.setText("");
		mEditZzje.setText("");
	}
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		switch(nEditId)
		{
			case UIJYZ2YVIEW_EDITZJMM:
				// For example, when the bank-password row is hidden (height 0), Enter in the fund
				// password skips straight to the amount field.
				if(LP_Yhmm.height == 0)
					mEditZzje.requestFocus();
				else
					mEditYhmm.requestFocus();
				break;
			case UIJYZ2YVIEW_EDITYHMM:
				mEditZzje.requestFocus();
				break;
			default:
				super.ProcessKeyBoardEnter(nEditId);
				break;
		}
	}
}
