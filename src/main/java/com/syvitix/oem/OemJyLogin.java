/*
 * Trading login screen. ProcessBtnOk checks the account and password fields, builds a login
 * request as JSON and sends it through OnViewNotify under the name "tdx:khjy". The reply returns
 * through the base onNotify into OnRecJyAns, which on success reports the login with
 * JAMSG_LOGINSUC and calls ReqGddm. ReqGddm reuses the account and password kept in mszYhm and
 * mszYhmm, so it depends on ProcessBtnOk having run first. The "tdx:gdcx" reply fills mGdinfoList
 * and raises message box 1, and a dialog notification with id 1 makes onNotify open the first
 * trading view.
 */
package com.syvitix.oem;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.Android.tdxJsonIXComm;
import com.syvitix.Android.tdxParam;
import com.syvitix.Android.tdxT2EEReuslt;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

import org.json.JSONException;

/**
 *   OemJyLogin:登录界面
 * */
public class OemJyLogin extends OemJyViewBase {
    /**
     * Dialog id checked in onNotify; it has the same value as the literal 1 that OnRecJyAns passes
     * to tdxMessageBox once the shareholder query succeeds.
     */
    private static final int JYLGDLG_JYDLSUC = 1;
    //界面ID
	private static final int UIJYLOGINVIEW_TXTYHM  = 0X00000001;
	/**
	 * View ids 1 to 4, given to the two labels and two edit boxes with setId.
	 */
	private static final int UIJYLOGINVIEW_EDITYHM = 0X00000002;
	private static final int UIJYLOGINVIEW_TXTYHMM = 0X00000003;
	private static final int UIJYLOGINVIEW_EDITYHMM= 0X00000004;
	//界面组件
	private tdxLabel mLabelYhm = null;
	private tdxEditText mEditYhm = null;
	private tdxEditText mEditMm = null;

	//账号和密码
	private String mszYhm = "";
	/**
	 * Both fields are set in ProcessBtnOk only after the login JSON is built, and ReqGddm reads
	 * them, so the shareholder query sends the last submitted account and password rather than
	 * whatever is in the edit boxes now.
	 */
	private String mszYhmm = "";
	//gdxInfo类,读取股东时候用到
	public class tdxGdInfo	{
		//股东代码
		public String	mstrGddm;
		//股东名称
		public String	mstrGdmc;
		//账户类型
		public int		mZhlb;
	};
	/**
	 * Gets one entry per row of a successful shareholder reply, in reply order.
	 */
	private ArrayList<tdxGdInfo> mGdinfoList = new ArrayList<tdxGdInfo>();
	/*
	 * 登录请求使用的营业部ID
	 */
	private static final int mVirtualYybid = 1;

	public OemJyLogin(Context context) {
		super(context);
	}

	/*
	 * 视图初始化
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {

		int nHMargin = (int) (10 *  myApp.GetHRate());
		float nTxtSize = myApp.GetNormalSize();
		// The base InitView must come first: it creates mJyMainView and mBtnOkBig, which are used
		// further down.
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		mHandler = ahandler;
		//账号
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int) (20 * myApp.GetVRate()), nHMargin, (int) (5 * myApp.GetVRate()));

		//密码
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_childlayout.setMargins(nHMargin, (int) (5 * myApp.GetVRate()), nHMargin, (int) (5 * myApp.GetVRate()));

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		// Header bar 60 units tall (scaled by the vertical rate), with the title on the left and
		// the "模拟交易" box on the right.
		LinearLayout.LayoutParams LP_childKh = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * myApp.GetVRate()));

		RelativeLayout LayoutKh = new RelativeLayout(context);

		tdxTextView txtJydl = new tdxTextView(context, 1);
		txtJydl.setPadding((int) (0 * myApp.GetHRate()), 0, 0, 0);
		txtJydl.setTextSize(myApp.GetNormalSize() * 1.2f);
		txtJydl.setText("登录交易");
		txtJydl.setTextColor(Color.WHITE);

		tdxTextView txtkh = new tdxTextView(context, 1);
		txtkh.setText("模拟交易");
		txtkh.setTextColor(Color.WHITE);
		txtkh.SetCommboxFlag(true);
		txtkh.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) {
			}
		});

		RelativeLayout.LayoutParams LP_Jydl = new RelativeLayout.LayoutParams(
				(int) (200 *  myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout.TRUE, the value for rules that take no anchor view.
		LP_Jydl.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
		LP_Jydl.setMargins((int) (120*myApp.GetHRate()), 0, 0, 0);

		RelativeLayout.LayoutParams LP_btnKh = new RelativeLayout.LayoutParams(
				(int) (120 *  myApp.GetHRate()), (int) (40 * myApp.GetVRate()));
		LP_btnKh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		LP_btnKh.setMargins(0, (int) (20 * myApp.GetVRate()), (int) (3*myApp.GetHRate()) , (int) (10 * myApp.GetVRate()));

		LayoutKh.addView(txtJydl, LP_Jydl);
		LayoutKh.addView(txtkh, LP_btnKh);
		LayoutKh.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		layoutScroll.addView(LayoutKh, LP_childKh);

		int i = (int) (80 *  myApp.GetHRate());
		mLabelYhm = new tdxLabel(context, this);
		mLabelYhm.setId(UIJYLOGINVIEW_TXTYHM);
		mLabelYhm.SetLabelText("账        号:");

		mEditYhm = new tdxEditText(context, this, mHandler);
		mEditYhm.setId(UIJYLOGINVIEW_EDITYHM);
		mEditYhm.setTextSize(nTxtSize);
		mEditYhm.setHint(" 请输入交易账号");
		mEditYhm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditYhm.SetTdxType(4);
		mEditYhm.setBackgroundDrawable(null);
		mEditYhm.SetNoBackGround();
		mLabelYhm.SetLabelView(mEditYhm);
		mLabelYhm.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		// The row added to the column is the view returned by GetLabelView, not the label itself;
		// the same holds for the password row.
		layoutScroll.addView(mLabelYhm.GetLabelView(), LP_Firstchildlayout);
		// 密码
		tdxLabel txtYhmm = new tdxLabel(context, this);
		txtYhmm.setId(UIJYLOGINVIEW_TXTYHMM);
		txtYhmm.SetLabelText("密        码:");

		mEditMm = new tdxEditText(context, this, mHandler);
		mEditMm.setId(UIJYLOGINVIEW_EDITYHMM);
		mEditMm.setHint(" 请输入密码");
		mEditMm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditMm.setTextSize(nTxtSize);
		mEditMm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditMm.SetTdxType(4);
		mEditMm.SetTypePassword();
		mEditMm.setBackgroundDrawable(null);
		mEditMm.SetNoBackGround();
		txtYhmm.SetLabelView(mEditMm);
		txtYhmm.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		layoutScroll.addView(txtYhmm.GetLabelView(), LP_childlayout);

		//登录按钮
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LP_btn.setMargins(nHMargin,  (int) (30 * myApp.GetVRate()), nHMargin, nHMargin);
		// mBtnOkBig comes from the base class, whose click listener calls ProcessBtnOk, so tapping
		// this button starts the login below.
		mBtnOkBig.setText("立即登录");
		layoutScroll.addView(mBtnOkBig, LP_btn);

		mJyMainView.addView(layoutScroll);

		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		int nDialogId = 0;
		switch (nMsgID)
		{
			//对话框通知
			case 0x50000011:
				// For message 0x50000011 the first parameter is parsed as the dialog id; a
				// non-numeric value makes parseInt throw NumberFormatException.
				nDialogId = Integer.parseInt(param.getParamByNo(0));
				switch (nDialogId){
					case JYLGDLG_JYDLSUC:
						Bundle adata = new Bundle();
						adata.putString(OemDemoJyView.KEY_TEST, "test");
						// 登录成功
						myApp.OpenMainView(OemApp.UIOemViewDef.OEMVIEW_FIRSTJYVIEW, 4, adata);
						break;
					default:break;
				}
				break;
		}
		// Every message, handled here or not, still goes to the base onNotify, which is where
		// JAMSG_RECJYANS replies are parsed and passed to OnRecJyAns.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	/**
	 *  交易登录
	*/
	@Override
	protected void ProcessBtnOk() {
		super.ProcessBtnOk();
		//用户名交易界面密码输入框验证合法性
		String szYhm = mEditYhm.getText().toString().trim();
		// Account and password are trimmed first, so input of only spaces also counts as empty; an
		// empty field shows a short toast and sends nothing.
		if(szYhm.length() == 0){
			Toast.makeText(mContext, "请输入交易账号！", Toast.LENGTH_SHORT).show();
			return;
		}
		String szMm = mEditMm.getText().toString().trim();
		if(szMm.length() == 0){
			Toast.makeText(mContext, "请输入交易登陆密码！", Toast.LENGTH_SHORT).show();
			return;
		}
		//构造json格式
		tdxJsonIXComm aKhjyIxComm = new tdxJsonIXComm();
		try{
			// F120 carries the entered account and F134 the password; the remaining values are
			// fixed.
			aKhjyIxComm.Add("FuncID", "100");
			aKhjyIxComm.Add("F120",szYhm);
			aKhjyIxComm.Add("F134",szMm);
			aKhjyIxComm.Add("F125","9");//账户类别
			aKhjyIxComm.Add("F1206","32");
			aKhjyIxComm.Add("BranchID", mVirtualYybid);
			// Saved only after every Add has succeeded, so a JSONException leaves the previous
			// values in place for ReqGddm.
			mszYhm = szYhm;
			mszYhmm = szMm;
		}catch(JSONException e){
			e.printStackTrace();
			return;
		}
		//将json组合放到tdxParam里面
		tdxParam aParam = new tdxParam();
		// Slot 0 holds the function name that OnRecJyAns matches replies on; slot 1 holds the JSON
		// text.
		aParam.setTdxParam(0, 3, "tdx:khjy");
		aParam.setTdxParam(1, 3, aKhjyIxComm.GetString());
		this.OnViewNotify(OemJyLogin.JAMSG_SENDJYREQ, aParam);
	}

	protected void OnRecJyAns(String szFuncName, tdxT2EEReuslt aT2eeReuslt) {
		super.OnRecJyAns(szFuncName, aT2eeReuslt);
		// contentEquals throws NullPointerException if szFuncName is null.
		if(szFuncName.contentEquals("tdx:khjy")){
			//登录应答
			if(aT2eeReuslt.mErrorCode != 0){
				//tdxMessageBox提示的返回code，0表示错误，1表示成功，后续按照对话框ID走
				tdxMessageBox(0, "提示", aT2eeReuslt.mErrorInfo, "确定",null);
			}else{
				//登录账号，股东依赖这个账号请求
				String szKhh = aT2eeReuslt.GetReturnItem("F120");
				// If the reply's F120 item is empty, the F0 item is used as the account instead.
				if(szKhh.length() == 0){
					szKhh = aT2eeReuslt.GetReturnItem("F0");
				}
				//营业部id
				String szYybId = aT2eeReuslt.GetReturnItem("F1212");
				tdxJsonIXComm aLoginSucIxComm = new tdxJsonIXComm();
				try{
					aLoginSucIxComm.Add("F120",szKhh);
					aLoginSucIxComm.Add("F1212", szYybId);
				}catch(JSONException ex){
					ex.printStackTrace();
					return;
				}
				tdxParam aParam = new tdxParam();
				aParam.setTdxParam(0, 3, aLoginSucIxComm.GetString());
				// JAMSG_LOGINSUC carries only the account and the F1212 value as JSON in slot 0;
				// the shareholder query follows immediately.
				OnViewNotify(OemJyLogin.JAMSG_LOGINSUC, aParam);
				ReqGddm();
			}
		}else if(szFuncName.contentEquals("tdx:gdcx")){
			//请求股东成功
			if(aT2eeReuslt.mErrorCode == 0){
				// Row i of the reply gives F123, F124 and F125; F125 goes through parseInt, so a
				// non-numeric value throws and no success box is shown.
				int nRowNum = aT2eeReuslt.mReturnNum;
				for(int i = 0; i < nRowNum; ++i){
					tdxGdInfo theGdInf = new tdxGdInfo();
					theGdInf.mstrGddm = aT2eeReuslt.GetReturnItem("F123", i);
					theGdInf.mstrGdmc = aT2eeReuslt.GetReturnItem("F124", i);
					theGdInf.mZhlb = Integer.parseInt(aT2eeReuslt.GetReturnItem("F125", i));
					mGdinfoList.add(theGdInf);
				}
				// Message box 1 matches JYLGDLG_JYDLSUC, which is how onNotify later moves to the
				// trading view.
				tdxMessageBox(1, "提示", "登陆交易成功", "确定",null);
			}else{
				//请求股东失败
				tdxMessageBox(0, "提示", aT2eeReuslt.mErrorInfo, "确定",null);
			}
		}
	}

	//请求股东
	protected void ReqGddm(){
		// FuncID 1122 sent under the name "tdx:gdcx", so its reply takes the second branch of
		// OnRecJyAns.
		tdxJsonIXComm aKhjyIxComm = new tdxJsonIXComm();
		try{
			aKhjyIxComm.Add("FuncID", "1122");
			aKhjyIxComm.Add("F120", mszYhm);
			aKhjyIxComm.Add("F134", mszYhmm);
		}catch(JSONException e){
			e.printStackTrace();
			return;
		}
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, "tdx:gdcx");
		aParam.setTdxParam(1, 3, aKhjyIxComm.GetString());
		this.OnViewNotify(OemJyLogin.JAMSG_SENDJYREQ, aParam);
	}
}
