/*
 * Builds the bank-to-securities transfer form: a bank picker, a currency field, fund and bank
 * password edits, an amount edit, and a transfer button that calls ProcessBtnOk. Initial texts and
 * the password type come from the native side through GetViewStringInfo and GetViewInfo. Later
 * native messages in onNotify reload the bank and currency texts and change which password rows
 * are shown. The native side reads the typed values back through GetJavaViewInfo. A password row
 * is hidden by setting the height of its LayoutParams field to 0, and ProcessKeyBoardEnter checks
 * that same height to choose where focus moves.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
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

public class UIJyY2ZView extends UIJyBaseView {

	/*
	 * 获取转账方式
	 */
	public static final int GET_STR_ZZFS = 4097;
	/*
	 * 获取转出银行
	 */
	public static final int GET_STR_ZZYH = 4098;
	/*
	 * 获取币种
	 */
	public static final int GET_STR_XZBZ = 4100;	
	/*
	 * 获取密码类型
	 */
	public static final int GET_INT_MMTYPE = 4099;
	
	
	/*
	 * 信息类型_转账金额
	 */
	public static final int INFORTYPE_ZZJE = 1;
	/*
	 * 信息类型_资金密码
	 */
	public static final int INFORTYPE_ZJMM = 2;
	/*
	 * 信息类型_银行密码
	 */
	public static final int INFORTYPE_YHMM = 3;	
	
	
	//===================控件号===================
	private static final int UIJYY2ZVIEW_ZZFS = 1;
	/**
	 * Passed to OpenSingleDialog as the control number when the bank field is tapped.
	 */
	private static final int UIJYY2ZVIEW_XZYH = 2;
	private static final int UIJYY2ZVIEW_XZBZ = 3;
	/**
	 * These values are set as view ids on the three edits, and ProcessKeyBoardEnter switches on
	 * them to move focus.
	 */
	private static final int UIJYY2ZVIEW_EDITZJMM = 6;
	private static final int UIJYY2ZVIEW_EDITYHMM = 8;
	private static final int UIJYY2ZVIEW_EDITZZJE = 10;
	
	
	/*
	 * FUNCID：取消并返回 == 8196
	 */	
	public static final int JAMSG_CHGZ2YZZ = 8196; 
	
	/*
	 * FUNCID：重置转账银行 == 8197
	 * PARAM：（数据）
	 * 	0：密码类型 INT
	 */
	public static final int JAMSG_RESETZZYH = 8197;
	
	/*
	 * FUNCID：重置币种 == 8198
	 */
	public static final int JAMSG_SETBZ = 8198;
	
	//==============控件定义==============
	//转账方式
	private tdxTextView mCommZzfs = null;
	//选择银行
	private tdxTextView mCommXzyh = null;
	//选择币种
	private tdxTextView mCommXzbz = null;

	/**
	 * Fund password input. GetJavaViewInfo reads it as INFORTYPE_ZJMM, and CleanCtrl empties it.
	 */
	private tdxEditText mEditZjmm = null;
	  
	/**
	 * Bank password input, read as INFORTYPE_YHMM and emptied by CleanCtrl.
	 */
	private tdxEditText mEditYhmm = null;
	  
	/**
	 * Amount input, read as INFORTYPE_ZZJE and emptied by CleanCtrl.
	 */
	private tdxEditText mEditZzje = null;
	
	private tdxLabel mLabelYhmm = null;
	  
	private tdxLabel mLabelZjmm = null;
	
	//标记是否消息反馈后执行的取消
	private boolean mbMsgCancel = false; 
	
	// 银行密码布局参数
	private LinearLayout.LayoutParams LP_Yhmm = null;
	// 资金密码布局参数
	private LinearLayout.LayoutParams LP_Zjmm = null;
	/**
	 * Root layout returned by the base InitView. InitView removes mLayoutBottom from it and
	 * returns it.
	 */
	private RelativeLayout mLayout = null;
	//滚动layout
	private LinearLayout mLayoutScroll = null;
	
	private static final int UIJYY2ZVIEW_TXTZZFS = 1;
	private static final int UIJYY2ZVIEW_COMMZZFS = 2;
	private static final int UIJYY2ZVIEW_TXTXZYH = 3;
	private static final int UIJYY2ZVIEW_COMMXZYH = 4;
	private static final int UIJYY2ZVIEW_TXTXZJMM = 5;
	private static final int UIJYY2ZVIEW_TXTXYHMM = 7;
	private static final int UIJYY2ZVIEW_TXTXZZJE = 9;
	private static final int UIJYY2ZVIEW_COMMXZBZ = 11;
	private static final int UIJYY2ZVIEW_TXTXZBZ = 12;
	
	// 0 不需要输入 1 需要资金密码 2 需要银行密码 3 2个都要输入
	private static final int YZZZ_NONEEDMM = 0;
	/**
	 * Password type values, as returned for GET_INT_MMTYPE or carried in param 0 of
	 * JAMSG_RESETZZYH.
	 */
	private static final int YZZZ_NEEDZJMM = 1;
	private static final int YZZZ_NEEDYHMM = 2;
	private static final int YZZZ_NEEDALLMM = 3;
	
	public UIJyY2ZView(Context context) {
		super(context);
		mNativeClass = "CUIJyY2ZView";
		mbMsgCancel = false;
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_JYGNTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		float nTxtSize = myApp.GetNormalSize();
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		// The bottom margin of 2 is reused below as the gap under each row.
		JD_MARGIN_B = 2;
		mLayout = (RelativeLayout)super.InitView(handler, context);
		mHandler = handler;	

		///////////////////////////////////////////////转账方式////////////
		int nCtrlHeight = (int)(62.5 * myApp.GetVRate());
		// -1 is MATCH_PARENT, so every row spans the full width.
		int nCtrlWidth = -1;
		
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// This column is used as the scroll container. mLayoutBlank is appended to it after the
		// button.
		mJyScrollView = layoutScroll;
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				nCtrlWidth, nCtrlHeight);
		// LP_childlayout is shared by the currency row and the amount row.
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		//银行密码
		LP_Yhmm = new LinearLayout.LayoutParams(nCtrlWidth,
				myApp.GetCtrlHeight());
		// LP_Yhmm and LP_Zjmm are kept as fields, so later code can hide a row by setting its
		// height to 0 or show it again with GetCtrlHeight.
		LP_Yhmm.setMargins(0, 0, 0, JD_MARGIN_B);
		//资金密码
		LP_Zjmm = new LinearLayout.LayoutParams(nCtrlWidth,
				myApp.GetCtrlHeight());
		LP_Zjmm.setMargins(0, 0, 0, JD_MARGIN_B);
		
		//////////////////////////////////////////////////////////////////////////////
		//转账方式
		tdxLabel txtZzfs = new tdxLabel(context, this);
		txtZzfs.setId(UIJYY2ZVIEW_TXTZZFS);
		txtZzfs.SetLabelText("转账方式:");
		//控制
		mCommZzfs = new tdxTextView(context, 1);
		mCommZzfs.setId(UIJYY2ZVIEW_COMMZZFS);
		//从信息中获取
		mCommZzfs.setText(GetViewStringInfo(GET_STR_ZZFS));
		mCommZzfs.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, 
						UIJYY2ZVIEW_ZZFS, 
						"转账方式",
						0, 
						null, "取消");
			}
		});
		txtZzfs.SetLabelView(mCommZzfs);
		//////////////////////////////////////////////////////////
		//选择银行
		int nCtlBkgColor = myApp.GetXtColorSet(
						"BottomBarColor");
		int nTextColor = myApp.GetXtColorSet(
						"HQ_NORMALCOLOR");
		
		tdxLabel txtXzyh = new tdxLabel(context, this);
		txtXzyh.setId(UIJYY2ZVIEW_TXTXZYH);
		txtXzyh.SetLabelText("选择银行:");
		txtXzyh.setBackgroundColor(nCtlBkgColor);
		//控制
		mCommXzyh = new tdxTextView(context, 1);
		mCommXzyh.setId(UIJYY2ZVIEW_COMMXZYH);		
		// The bank name comes from the native side. It changes only when JAMSG_RESETZZYH reloads
		// it.
		mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));
		mCommXzyh.setTextSize((int) (myApp.GetNormalSize() * 0.8));
		mCommXzyh.setTextColor(nTextColor);
		mCommXzyh.SetCommBoxBkg("shzq_yzzz_commbox", "shzq_yzzz_commbox");
		mCommXzyh.setSingleLine(true);
		// Opens a single-choice dialog identified by UIJYY2ZVIEW_XZYH, with a cancel button and no
		// preset choice list.
		mCommXzyh.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//调用系统弹出框
				OpenSingleDialog(nNativeViewPtr, 
						UIJYY2ZVIEW_XZYH, 
						"选择银行",
						0, 
						null, "取消");
			}
		});
		
		mCommXzyh.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		txtXzyh.SetLabelView(mCommXzyh);
		LinearLayout.LayoutParams LP_childXzyh = new LinearLayout.LayoutParams(
				nCtrlWidth, nCtrlHeight);
		// Only the bank row has a top margin, 30 scaled by the vertical rate, which leaves a gap
		// above the first row.
		LP_childXzyh.setMargins(0, (int)(30*myApp.GetVRate()), 0, JD_MARGIN_B);
		layoutScroll.addView(txtXzyh.GetLabelView(),LP_childXzyh);
		/////////////////////////////////////////////////////////////////
		//币种
		tdxLabel txtXzbz = new tdxLabel(context, this);
		txtXzbz.setId(UIJYY2ZVIEW_TXTXZBZ);
		txtXzbz.SetLabelText("币        种:");
		txtXzbz.setBackgroundColor(nCtlBkgColor);
		// The currency field has no click listener. It only displays text, which JAMSG_SETBZ
		// reloads.
		mCommXzbz = new tdxTextView(context, 1);
		mCommXzbz.setId(UIJYY2ZVIEW_COMMXZBZ);
		mCommXzbz.setTextSize(myApp.GetNormalSize());
		mCommXzbz.setTextColor(nTextColor);
		mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
		mCommXzbz.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		mCommXzbz.setPadding(0, 0, (int)(33*myApp.GetHRate()), 0);
		txtXzbz.SetLabelView(mCommXzbz);
		layoutScroll.addView(txtXzbz.GetLabelView(),LP_childlayout);
		///////////////////////////////////////////////////////////////////////////////////////////
		//资金密码		
		mLabelZjmm = new tdxLabel(context, this);
		mLabelZjmm.setId(UIJYY2ZVIEW_TXTXZJMM);
		mLabelZjmm.SetLabelText("资金密码:");
		mLabelZjmm.setLabelWidth(0);
		mLabelZjmm.setBackgroundColor(nCtlBkgColor);
		mEditZjmm =new tdxEditText(context,this,mHandler);
		mEditZjmm.setId(UIJYY2ZVIEW_EDITZJMM);
		mEditZjmm.setTextSize(nTxtSize);
		mEditZjmm.SetTypePassword();
		mEditZjmm.setTextColor(nTextColor);	
		mEditZjmm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditZjmm.setHint("资金密码");
		mEditZjmm.setBackgroundDrawable(null);
		mEditZjmm.SetNoBackGround();
		mLabelZjmm.SetLabelView(mEditZjmm);
		// This replaces the margins set on LP_Zjmm earlier: the fund password row gets a top gap
		// and no bottom gap.
		LP_Zjmm.setMargins(0, (int)(30*myApp.GetVRate()), 0, 0);
		layoutScroll.addView(mLabelZjmm.GetLabelView(),LP_Zjmm);
		//银行密码
		mLabelYhmm = new tdxLabel(context, this);
		mLabelYhmm.setId(UIJYY2ZVIEW_TXTXYHMM);
		mLabelYhmm.SetLabelText("银行密码:");
		mLabelYhmm.setLabelWidth(0);
		mLabelYhmm.setBackgroundColor(nCtlBkgColor);
		mEditYhmm =new tdxEditText(context,this,mHandler);
		mEditYhmm.setId(UIJYY2ZVIEW_EDITYHMM);
		mEditYhmm.setTextSize(nTxtSize);
		mEditYhmm.SetTypePassword();
		mEditYhmm.setTextColor(nTextColor);	
		mEditYhmm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditYhmm.setHint("银行密码");
		
		mEditYhmm.setBackgroundDrawable(null);
		mEditYhmm.SetNoBackGround();
		mLabelYhmm.SetLabelView(mEditYhmm);
		layoutScroll.addView(mLabelYhmm.GetLabelView(),LP_Yhmm);
		//转账金额
		tdxLabel txtZzje = new tdxLabel(context, this);
		txtZzje.setId(UIJYY2ZVIEW_TXTXZZJE);
		txtZzje.SetLabelText("转账金额:");
		txtZzje.setLabelWidth(0);
		txtZzje.setBackgroundColor(nCtlBkgColor);
		mEditZzje = new tdxEditText(context,this,mHandler);
		mEditZzje.setId(UIJYY2ZVIEW_EDITZZJE);
		mEditZzje.setTextSize(nTxtSize);
		mEditZzje.SetTdxType(3);
		mEditZzje.setTextColor(nTextColor);		
		mEditZzje.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditZzje.setHint("转账金额");
		mEditZzje.SetNoBackGround();
		mEditZzje.setBackgroundDrawable(null);
		// The amount edit is wrapped by its label in the same way as the password edits.
		txtZzje.SetLabelView(mEditZzje);
		layoutScroll.addView(txtZzje.GetLabelView(),LP_childlayout);
		
		///////////////////////////////////////////////////////////////////
		//ok按钮
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(-1, nCtrlHeight);
		// The button is inset 15 on each side, scaled by the horizontal rate, and 30 from the
		// amount row, scaled by the vertical rate.
		LP_BtnOK.setMargins((int)(15*myApp.GetHRate()), (int)(30*myApp.GetVRate()), (int)(15*myApp.GetHRate()), 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		mBtnOkBig.setText("转账");
		layoutScroll.addView(mBtnOkBig);
		
		layoutScroll.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mJyMainView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mJyScrollView.addView(mLayoutBlank);
		mJyMainView.addView(layoutScroll);
		//复用部分，去除下层
		mLayout.removeView(mLayoutBottom);
		//获取银行密码类型
		int nMmType = GetViewInfo(GET_INT_MMTYPE);
		// Both rows start at GetCtrlHeight, so only hiding is needed here. Type 3, or any unknown
		// value, leaves both rows visible.
		if(nMmType == YZZZ_NONEEDMM)//银行证券都不需要密码
		{
			//不需要密码，都隐藏
			LP_Yhmm.height = 0;			
			LP_Zjmm.height = 0;
		}
		else if(nMmType == YZZZ_NEEDZJMM)//需要证金的
		{
			//隐藏银行密码
			LP_Yhmm.height = 0;			
		}
		else if(nMmType == YZZZ_NEEDYHMM)
		{
			//证券不需要输入密码
			LP_Zjmm.height = 0;		
		}
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {		
		switch (nMsgID) {
		// The flag makes ExitView start the TM_Z2YZZ action. If a dialog is open, it is only
		// cancelled; otherwise message 1342177300 is posted to the handler.
		case JAMSG_CHGZ2YZZ:				
			//标记为后台将取消
			mbMsgCancel = true;
			if(mDialog != null)
				mDialog.cancel();
			else
			{
				Message msg = new Message();
				msg.what = 1342177300;
				mHandler.sendMessage(msg);
			}
			break;
		case JAMSG_RESETZZYH:{
			// This runs only when there are exactly two params and param 0 has type code 0, and
			// param 0 must parse as an integer. Unlike InitView, each known type sets both
			// heights, so a row hidden earlier can appear again; an unknown type changes nothing.
			// requestLayout follows because the LayoutParams were changed in place.
			if( param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 ){
				//重置银行信息
				if(mCommXzyh != null)
					mCommXzyh.setText(GetViewStringInfo(GET_STR_ZZYH));	
				//银行密码类型
				int nMmType = Integer.parseInt(param.getParamByNo(0));				
				if(nMmType == YZZZ_NONEEDMM)//银行证券都不需要密码
				{
					//不需要密码，都隐藏
					LP_Yhmm.height = 0;			
					LP_Zjmm.height = 0;
				}
				else if(nMmType == YZZZ_NEEDZJMM)//需要资金密码
				{
					LP_Yhmm.height = 0;			
					LP_Zjmm.height = myApp.GetCtrlHeight();
				}
				else if(nMmType == YZZZ_NEEDYHMM)//需要银行密码
				{
					LP_Yhmm.height = myApp.GetCtrlHeight();			
					LP_Zjmm.height = 0;
				}
				else if(nMmType == YZZZ_NEEDALLMM)//银行证券都需要密码
				{
					LP_Yhmm.height = myApp.GetCtrlHeight();			
					LP_Zjmm.height = myApp.GetCtrlHeight();
				}
				//重新布局整体
				mJyScrollView.requestLayout();
			}
			break;
		}
		// Reloads the currency text from the native side, and does nothing if InitView has not yet
		// created the field.
		case JAMSG_SETBZ:
			//重置币种
			if(mCommXzbz != null)
				mCommXzbz.setText(GetViewStringInfo(GET_STR_XZBZ));
			break;
		default:
			break;
		}
				
		// Every message, handled or not, still reaches the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	@Override
	protected void CleanCtrl(){
		// InitView must have run first, because the edits are null until then.
		super.CleanCtrl();
		//数据清掉
		mEditYhmm.setText("");
		mEditZjmm.setText("");
		mEditZzje.setText("");
	}

	@Override
	public String GetJavaViewInfo(int nInfoType){
		// Types 1 to 3 return the trimmed text of the matching edit, so "  100 " comes back as
		// "100". Any other type is answered by the base view.
		String resultString = "";
		switch (nInfoType) {
		case INFORTYPE_ZJMM:
			//获取资金密码
			resultString = mEditZjmm.getText().toString().trim();
			break;
		case INFORTYPE_YHMM:
			//获取银行密码
			resultString = mEditYhmm.getText().toString().trim();
			break;
		case INFORTYPE_ZZJE:
			//获取转账金额
			resultString = mEditZzje.getText().toString().trim();
			break;
		default:
			resultString = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return resultString;
	}
	
	@Override
	public void ExitView(){
		super.ExitView();
		// Only JAMSG_CHGZ2YZZ sets mbMsgCancel, so any other exit skips the TM_Z2YZZ action.
		if(mbMsgCancel)
		{
			//反馈后将点了取消的
			String p_paraList = "TM_Z2YZZ";
			JyFuncManage func = new JyFuncManage(mContext);
			func.ProcessJyAction(p_paraList, null, null);
		}
	}
	
	@Override
	protected void ProcessKeyBoardEnter(int nEditId){
		//根据输入框切换焦点
		switch (nEditId) {
		case UIJYY2ZVIEW_EDITZJMM:{
			//判断是切换到银行密码还是直接到转账金额
			if(LP_Yhmm.height == 0){
                  mEditZzje.requestFocus();
            }else {
                  mEditYhmm.requestFocus();
            }     
			break;
		}
		case UIJYY2ZVIEW_EDITYHMM:{
			//直接切换到转账金额
			mEditZzje.requestFocus();
			break;
		}
		default:
			// Enter on any other edit, including the amount, is handled by the base view.
			super.ProcessKeyBoardEnter(nEditId);
			break;
		}
	}
}
