/*
 * Builds and drives a trading login screen. InitView stacks a header with a broker picker, a
 * horizontal tab list, branch, account, password, communication-password and verification-code
 * rows, and a login button, filling their first texts from GetViewStringInfo and GetViewInfo
 * queries. Incoming events reach onNotify, which refreshes or clears those fields, shows or hides
 * the communication-password and verification rows by changing their layout heights, and on the
 * login-success case dispatches follow-up work according to mLoginAction. Outward, GetJavaViewInfo
 * hands back the trimmed field texts, and ProcessBtnOk submits after a local verification-code
 * check. setBundleData has to run before InitView if a default account is to be picked.
 */
package com.syvitix.jyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.JylxAdapter;
import com.syvitix.javaControl.slipButton;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * Login view that collects account credentials and chooses what happens after a successful login
 * from the action number passed in its bundle.
 */
@SuppressLint("NewApi")
public class UIJyLoginView extends UIJyBaseView
{
	private tdxTextView mCommDlfs = null;
	private tdxTextView mCommZhlx = null;

	private tdxLabel mLabelYhm = null;
	private tdxEditText mEditYhm = null;

	private tdxEditText mEditMm = null;
	private tdxEditText mEditTxMm = null;

	private tdxTextView mCommAqfs = null;
	private tdxLabel mLabelYzfs = null;
	private tdxEditText mEditYzfs = null;

	private tdxTextView mCommYyb = null;
	private tdxButton mBtnCancel = null;

	/**
	 * Set true only in the login-success branch of onNotify; ExitView reads it to decide whether
	 * to post its exit messages.
	 */
	private boolean bLoginOk = false;

	private tdxLabel mTxtTxmm = null;
	
	/**
	 * Current verification-code text fetched with GET_STR_YZM; ProcessBtnOk and ProcessTdxEditMax
	 * compare the typed code against it, so it is refetched whenever the code is reset.
	 */
	private String mStrYzm = null;
	
	/**
	 * Chooses the onNotify branch run after a successful login; setBundleData overwrites it, and
	 * Bundle.getInt yields 0 (LOGINACTION_NORMAL) when the key is absent.
	 */
	private int mLoginAction = LOGINACTION_NORMAL;  //0帐号登录1交易委托2免登委托3删除文件4下载文件 5财富交换
	/**
	 * Read only for LOGINACTION_JYWT: 0 leads to "TM_MRWT" and any other value to "TM_MCWT", and
	 * the flag is copied into the bundle as "mmflag".
	 */
	private int mMmFlag = 0;
	
	/**
	 * Built and initialised in InitView; it runs "TM_DEFAULTCX" after a normal login outside phone
	 * style.
	 */
	protected JyFuncManage mJyManage = null; 
	
	// 登陆页面所有控件的id中，从1开始
	private static final int UIJYLOGINVIEW_TXTDLFS = 1;
	/**
	 * View ids for the controls, starting at 1; ProcessKeyBoardEnter switches on EDITYHM and
	 * EDITYHMM, so those two must stay equal to the ids given to the account and password edits.
	 */
	private static final int UIJYLOGINVIEW_COMMDLFS = 2;
	private static final int UIJYLOGINVIEW_TXTZHLX = 3;
	private static final int UIJYLOGINVIEW_COMMZHLX = 4;
	private static final int UIJYLOGINVIEW_TXTYHM = 5;
	private static final int UIJYLOGINVIEW_EDITYHM = 6;
	private static final int UIJYLOGINVIEW_TXTYHMM = 7;
	private static final int UIJYLOGINVIEW_EDITYHMM = 8;
	private static final int UIJYLOGINVIEW_TXTBCZH = 9;
	private static final int UIJYLOGINVIEW_BTNBCZH = 10;
	private static final int UIJYLOGINVIEW_TXTAQFS = 11;
	private static final int UIJYLOGINVIEW_COMMAQFS = 12;
	private static final int UIJYLOGINVIEW_TXTYZFS = 13;
	private static final int UIJYLOGINVIEW_COMMYZFS = 14;
	private static final int UIJYLOGINVIEW_LABELYYB = 15;
	private static final int UIJYLOGINVIEW_COMMYYB = 16;
	private static final int UIJYLOGINVIEW_LABELDTLP = 17;
	private static final int UIJYLOGINVIEW_EDITDTLP = 18;
	private static final int UIJYLOGINVIEW_TXTTXMM = 19;
	private static final int UIJYLOGINVIEW_EDITTXMM = 20;
	
	/**
	 * Query keys passed to GetViewStringInfo (GET_STR_*) or GetViewInfo (GET_INT_*) to fetch texts
	 * and flags for the controls.
	 */
	private static final int GET_STR_ZHLX = 16386;          //账号类型
	private static final int GET_STR_LABELYHM = 16387;      //账号描述
	private static final int GET_STR_LABELYZFS = 16388;     //安全方式标题
	private static final int GET_STR_YZFS = 16389;          //验证方式描述 
	private static final int GET_STR_INITYHM = 16390;       //登陆用户名
	private static final int GET_INT_RECORDFLAG = 16391;    //是否保存帐号
	private static final int GET_STR_YZM = 16392;           //图形码
	private static final int GET_STR_YYB = 16393;           //登陆营业部描述
	private static final int GET_INT_HOSTTYPE = 16394;      //主站站点类型
	private static final int GET_INT_TXMMBJ = 16395;        //是否使用通讯密码
	private static final int GET_INT_DTKLBJ = 16396;        //是否使用动态口令	
	
	/**
	 * Keys answered by GetJavaViewInfo; each one maps to one edit field's trimmed text.
	 */
	private static final int INFOTYPE_YHM = 1;             //用户名
	private static final int INFOTYPE_YHMM = 2;             //用户密码
	private static final int INFOTYPE_DTLP = 3;             //动态密码
	private static final int INFOTYPE_TXMM = 4;             //通讯密码
	
	/**
	 * Values of mYzfsFlag: 0 means a verification code checked against mStrYzm with a 4-character
	 * limit, 1 means a dynamic token with a 20-character limit.
	 */
	private static final int LOGIN_ANFS_YZM = 0; 
	private static final int LOGIN_ANFS_DTLP = 1; 
//登录界面使用的消息号
	private static final int JAMSG_SETRECORDSTAT = 4097;    //JAMSG_SETRECORDSTAT设置初始帐号保存状态
	private static final int JAMSG_SETDLFS = 4098;          //JAMSG_SETDLFS 设置登陆方式
	private static final int JAMSG_SETZHLX = 4099;          //JAMSG_SETZHLX 设置账号类型
	private static final int JAMSG_SETYZFS = 4100;          //JAMSG_SETYZFS 设置验证方式
	private static final int JAMSG_CHGZHLX = 4101;          //JAMSG_CHGZHLX 账号切换		
	private static final int JAMSG_SETYHM = 4102;           //JAMSG_SETYHM 设置用户名
	private static final int JAMSG_SETYYB = 4103;           //设置营业部	
	private static final int JAMSG_KHXYERR0R = 4104;          //风险协议签署弹框返回 
	/**
	 * The two public ids, 8193 and 8194, sit apart from the 4097–4108 block used by the private
	 * ids.
	 */
	public static final int JAMSG_SETJYLXTAB = 8194;		//设置交易列表  
	private static final int JAMSG_SETYHXXINDEX = 4107;		//设置用户信息索引  
	private static final int JAMSG_SETLASTYHM = 4108;		//设置最后的用户信息
	public static final int JAMSG_SETJYLX = 8193;		//设置交易类型
	
	/**
	 * Holds the LOGIN_ANFS_* mode parsed from parameter 0 of JAMSG_SETYZFS; it stays 0
	 * (verification-code mode) until such a message arrives.
	 */
	private int mYzfsFlag = 0;
	/**
	 * Account chosen by the caller; the "none" sentinel, compared case-insensitively, makes
	 * InitView fall back to JAMSG_SETLASTYHM.
	 */
	private String mszDefaultDlzh = "none";   //指定默认登录用户信息帐号
	/**
	 * Shared layout params of the verification row; height starts at 0 so the row is hidden, and
	 * only the JAMSG_KHXYERR0R case in code-mode gives it a real height.
	 */
	private LinearLayout.LayoutParams mYzfslayout = null;
	/**
	 * Shared layout params of the communication-password row; setting height 0 collapses the row,
	 * and JAMSG_SETYYB recomputes the height whenever the branch changes.
	 */
	private LinearLayout.LayoutParams mLpLayoutTxmm = null;
	
	/**
	 * Dialog ids passed to OpenSingleDialog; id 5 (branch) is also matched in the 1342177308 case,
	 * which then opens the account dialog (id 4).
	 */
	private static final int UIJYXYMQHKVIEW_ZHLXDIALOG = 2;
	private static final int UIJYXYMQHKVIEW_AQFSDIALOG = 3;
	private static final int UIJYXYMQHKVIEW_YHMDIALOG = 4;
	private static final int UIJYXYMQHKVIEW_XZYYBDIALOG = 5;//选择营业部dialog
	private JylxAdapter mScAdapter;
	
	/**
	 * Bundle keys read by setBundleData.
	 */
	public static final String KEY_YHXXDLZH = "yhxxdlzh";
	public static final String KEY_LOGINACTION = "loginaction";
	public static final int   LOGINACTION_NORMAL = 0;
	public static final int   LOGINACTION_JYWT = 1;
	public static final int   LOGINACTION_JYWTNONE = 2;
	public static final int   LOGINACTION_SCWJ = 3;//删除文件
	public static final int   LOGINACTION_XZWJ = 4;
	public static final int   LOGINACTION_CFJH = 5;
	public static final int   LOGINACTION_SDJY = 6;
	public static final int   LOGINACTION_SCHQ = 7;
	public static final int   LOGINACTION_NOACTION = 8;
	
	/**
	 * Sets the native class name, top bar class, title and top bar type in the constructor so they
	 * are in place before InitView runs.
	 */
	public UIJyLoginView(Context context)
	{
		super(context);
		mNativeClass = "CUIJyLoginView";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar";
		mPhoneTobBarTxt = "交易登录";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_JYCDTYPE;
	}

    @Override
	public View InitView(final Handler handler, final Context context) 
	{
    	// Margins are zeroed before super.InitView is called; nSpace and nBtnWidth below are
    	// derived from them, so at a width of 1080 the cancel button width comes to 1080/2 - 0 - 0
    	// = 540.
    	JD_MARGIN_L = 0;
    	JD_MARGIN_R = 0;
    	JD_MARGIN_T = 0;
    	JD_MARGIN_B = 0;
    	// Horizontal margin scaled by the width rate; for example, a rate of 1.5 gives 15 pixels
    	// on each side of every row.
    	int nHMargin = (int)(10*myApp.GetHRate());

    	// The manager is created and given the handler before super.InitView, so it already exists
    	// when the login-success branch uses it.
    	mJyManage = new JyFuncManage(context);
    	mJyManage.InitView(handler, context);
		App app = (App)context.getApplicationContext();
    	float nTxtSize = app.GetNormalSize();
		// The base view builds the outer RelativeLayout; the rows built below go into mJyMainView,
		// and the base bottom bar is removed later.
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		mHandler = handler;
		
		mYzfslayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		// Height 0 keeps the verification row collapsed until the JAMSG_KHXYERR0R case expands it.
		mYzfslayout.height = 0;
		
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight()*1));
		LP_Firstchildlayout.setMargins(nHMargin, (int) (5 * myApp.GetVRate()),
				nHMargin, (int) (5 * myApp.GetVRate()));
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight()*1));
		LP_childlayout.setMargins(nHMargin, (int) (5 * myApp.GetVRate()),
				nHMargin, (int) (5 * myApp.GetVRate()));

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams LP_TuiJianGuZhuang = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (70 * myApp.GetHRate()));

//   	   关闭按钮
		RelativeLayout LayoutColse = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams(
				(int) (57*myApp.GetHRate()), (int) (57*myApp.GetHRate()));
		LP_Close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_Close.setMargins((int) (15 * myApp.GetHRate()), (int) (15 * myApp.GetVRate()), 
				(int) (15 * myApp.GetHRate()), (int) (3 * myApp.GetVRate()));
		tdxButton btnClose = new tdxButton(context);
		btnClose.SetResName("btn_close", "btn_close");
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The close button follows the same path as the cancel button.
				ProcessBtnCancel(null);
			}
		});
		LayoutColse.addView(btnClose,LP_Close);
//    证券公司
		LinearLayout.LayoutParams LP_childKh = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * myApp.GetVRate()));
		RelativeLayout LayoutKh = new RelativeLayout(context);
		
		tdxTextView txtJydl = new tdxTextView(context,1);
		txtJydl.setPadding((int)(0*myApp.GetHRate()), 0,0, 0);
		txtJydl.setTextSize(myApp.GetNormalSize()*1.2f);
		txtJydl.setText("登录交易");
		txtJydl.setTextColor(Color.WHITE);
		
		tdxTextView txtkh = new tdxTextView(context,1);
		txtkh.setText("选择券商");
		txtkh.setTextColor(Color.WHITE);
		txtkh.SetCommboxFlag(true);
		txtkh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The current host type goes into the bundle as "hosttype" for the view that this
				// click opens.
				int nHostType = GetViewInfo(GET_INT_HOSTTYPE);
				Bundle data = new Bundle();
				data.putInt("hosttype", nHostType);
				myApp.OpenMainView(1367343104, 2, data);
			}
		});

		RelativeLayout.LayoutParams LP_Jydl = new RelativeLayout.LayoutParams(
				(int) (200*myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_Jydl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_Jydl.setMargins((int) (120  * myApp.GetHRate()), 0, 0,0);

        RelativeLayout.LayoutParams LP_btnKh = new RelativeLayout.LayoutParams(
        		(int) (120*myApp.GetHRate()), (int) (40*myApp.GetVRate()));
        LP_btnKh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        LP_btnKh.setMargins(0, (int) (20 * myApp.GetVRate()), (int) (3 * myApp.GetHRate()),(int) (10 * myApp.GetVRate()));

        LayoutKh.addView(txtJydl,LP_Jydl);
		LayoutKh.addView(txtkh, LP_btnKh);
		LayoutKh.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));

		layoutScroll.addView(LayoutKh, LP_childKh);
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetCtrlHeight());
		LP_list.setMargins(0, (int)( 2 * myApp.GetVRate()), 0, (int)( 5 * myApp.GetVRate()));
		// Adapter for the horizontal tab list; JAMSG_SETJYLXTAB later moves the selection by
		// index, and tab 0 is selected at start.
		mScAdapter = new JylxAdapter(handler,context,this);
		//设置第一个
		mScAdapter.SetSelectedNo(0);
		HorizontialListView listview = new HorizontialListView(context,handler);
		listview.setAdapter(mScAdapter);
		layoutScroll.addView(listview,LP_list);
//    营业部
    	tdxLabel txtYyb = new tdxLabel(context,this);
    	txtYyb.setId( UIJYLOGINVIEW_LABELYYB);
    	txtYyb.SetLabelText("营  业  部");
    	txtYyb.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		mCommYyb = new tdxTextView(context,1);
		mCommYyb.setId(UIJYLOGINVIEW_COMMYYB);
		mCommYyb.setTextSize(nTxtSize);
		mCommYyb.setHint("请先添加券商");
		// The hint is shown only when the branch text fetched here is empty.
		mCommYyb.setText(GetViewStringInfo(GET_STR_YYB));
		mCommYyb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the branch dialog, id 5.
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_XZYYBDIALOG,
						"选择营业部", 0, null, "取消");
			}
		});
		txtYyb.SetLabelView(mCommYyb);
		layoutScroll.addView(txtYyb.GetLabelView(), LP_childlayout);
		
//   账号类型
		tdxLabel txtZhlx = new tdxLabel(context,this);
		txtZhlx.setId(UIJYLOGINVIEW_TXTZHLX);
		txtZhlx.SetLabelText("账号类型:");
		mCommZhlx = new tdxTextView(context,1);
		mCommZhlx.setId(UIJYLOGINVIEW_COMMZHLX);
		mCommZhlx.setTextSize(nTxtSize);
		mCommZhlx.setText(GetViewStringInfo(GET_STR_ZHLX));
		mCommZhlx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_ZHLXDIALOG,"账号类型", 0, null,"取消");
			}
		});
		txtZhlx.SetLabelView(mCommZhlx);
		
		int nWitdh = (int) (80 * myApp.GetHRate());

//   用户名
		mLabelYhm = new tdxLabel(context,this);
		mLabelYhm.setId( UIJYLOGINVIEW_TXTYHM);
		// Style 3 with width nWitdh*0 = 0 gives this label no suffix area; the "btn_xz" button is
		// attached to it instead.
		mLabelYhm.SetLabelStyle(3, "", nWitdh*0,
				myApp.GetXtColorSet("JY_LabelTextColor"), -1);
		mLabelYhm.SetBtnName("btn_xz","btn_xz");
		mLabelYhm.SetLabelText("账         号:");
		mEditYhm = new tdxEditText(context,this,mHandler);
		mEditYhm.setId(UIJYLOGINVIEW_EDITYHM);
		mEditYhm.setTextSize(nTxtSize);
		mEditYhm.setHint("请输入交易账号或手机号");
		mEditYhm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		// Prefilled from GET_STR_INITYHM; JAMSG_SETDLFS, JAMSG_CHGZHLX and JAMSG_SETYHM later
		// replace the text.
		mEditYhm.setText(GetViewStringInfo(GET_STR_INITYHM));
		mEditYhm.SetTdxType(4);
		mEditYhm.setBackgroundDrawable(null);
		mEditYhm.SetNoBackGround();			//无边框
		mLabelYhm.SetLabelView(mEditYhm);
		mLabelYhm.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		layoutScroll.addView(mLabelYhm.GetLabelView(), LP_Firstchildlayout);

//   密码
		tdxLabel txtYhmm = new tdxLabel(context,this);
		txtYhmm.setId(UIJYLOGINVIEW_TXTYHMM);
		txtYhmm.SetLabelText("密          码:");
		mEditMm = new tdxEditText(context,this, mHandler);
		mEditMm.setId(UIJYLOGINVIEW_EDITYHMM);
		mEditMm.setHint("请输入密码");
		mEditMm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditMm.setTextSize(nTxtSize);
		mEditMm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditMm.SetTdxType(4);
		// Input type is set to plain text first and then switched to password through
		// SetTypePassword, so the order of these two calls matters.
		mEditMm.SetTypePassword();
		mEditMm.setBackgroundDrawable(null);
		mEditMm.SetNoBackGround();			//无边框
		txtYhmm.SetLabelView(mEditMm);
		txtYhmm.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		layoutScroll.addView(txtYhmm.GetLabelView(), LP_childlayout);
		
		// 通讯密码
		int nTxmmBj = GetViewInfo(GET_INT_TXMMBJ);
		mTxtTxmm = new tdxLabel(context,this);
		mTxtTxmm.setId(UIJYLOGINVIEW_TXTTXMM);
		mTxtTxmm.SetLabelText("通讯密码:");
		mEditTxMm = new tdxEditText(context,this,mHandler);
		mEditTxMm.setId(UIJYLOGINVIEW_EDITTXMM);
		mEditTxMm.setHint("没有通讯密码可不填");
		mEditTxMm.setHintTextColor(myApp.GetXtColorSet("JY_HintTextColor"));
		mEditTxMm.setTextSize(nTxtSize);
		mEditTxMm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditTxMm.SetTdxType(4);
		mEditTxMm.SetTypePassword();
		mEditTxMm.setBackgroundDrawable(null);
		mEditTxMm.SetNoBackGround();			//无边框
		mTxtTxmm.SetLabelView(mEditTxMm);
		mTxtTxmm.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		mLpLayoutTxmm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight()*1));
		mLpLayoutTxmm.setMargins(nHMargin, (int) (5 * myApp.GetVRate()),
				nHMargin, (int) (5 * myApp.GetVRate()));
		layoutScroll.addView(mTxtTxmm.GetLabelView(), mLpLayoutTxmm);
		if(nTxmmBj == 0)
		{
			mLpLayoutTxmm.height = 0;
		}

		
//       安全方式
		tdxLabel txtAqfs = new tdxLabel(context,this);
		txtAqfs.setId(UIJYLOGINVIEW_TXTAQFS);
		txtAqfs.SetLabelText("安全方式");
		mCommAqfs = new tdxTextView(context,1);
		mCommAqfs.setId(UIJYLOGINVIEW_COMMAQFS);
		mCommAqfs.setTextSize(nTxtSize);
		mCommAqfs.setText(GetViewStringInfo(GET_STR_YZFS));
		mCommAqfs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_AQFSDIALOG,"安全方式", 0, null, "取消");
			}
		});
		txtAqfs.SetLabelView(mCommAqfs);
//    验证码
		mLabelYzfs = new tdxLabel(context,this);
		mLabelYzfs.setId(UIJYLOGINVIEW_TXTYZFS);
		mStrYzm = GetViewStringInfo(GET_STR_YZM);
		// Style 2 puts the current code text mStrYzm beside the label, in a suffix 80*HRate pixels
		// wide.
		mLabelYzfs.SetLabelStyle(2, mStrYzm, nWitdh,
				myApp.GetXtColorSet("JY_LabelTextColor"), -1);
		mLabelYzfs.SetTextBkg("bkg_label_text", "bkg_label_text");
		mLabelYzfs.SetLabelText("验   证   码");
		mLabelYzfs.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		mEditYzfs = new tdxEditText(context,this,mHandler);
		mEditYzfs.setId(UIJYLOGINVIEW_COMMYZFS);
		mEditYzfs.setTextSize(nTxtSize);
		// A 4-character limit fits code mode; JAMSG_SETYZFS switches it to 20 for dynamic-token
		// mode.
		mEditYzfs.SetTdxLen(4);
		mEditYzfs.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditYzfs.SetTdxType(4);
		mEditYzfs.SetNoBackGround();						//无边框
		mEditYzfs.setBackgroundDrawable(myApp.GetResDrawable("editbox_focus"));
		mLabelYzfs.SetLabelView(mEditYzfs);
		// The row is given the shared mYzfslayout, so any later change to its height and a
		// setLayoutParams call resize this same row.
		mLabelYzfs.GetLabelView().setLayoutParams(mYzfslayout);
		layoutScroll.addView(mLabelYzfs.GetLabelView());
		// Sends JAMSG_SETYZFS with a null parameter through OnViewNotify so the mode, label suffix
		// and length get applied at start.
		OnViewNotify(JAMSG_SETYZFS, null);			//验证码和动态令牌切换
		
//  保存账号
		tdxLabel txtBczh = new tdxLabel(context,this);
		txtBczh.setId(UIJYLOGINVIEW_TXTBCZH);
		txtBczh.SetLabelText("保存账号:");
		slipButton sBtnBczh = new slipButton(this,context);
		sBtnBczh.setId(UIJYLOGINVIEW_BTNBCZH);
		sBtnBczh.SetSlibBtnStr("是", "否");
		// Any positive record flag turns the "是/否" slip switch on, and 0 or a negative value turns
		// it off.
		if(GetViewInfo(GET_INT_RECORDFLAG) > 0)
		{
			sBtnBczh.SetSlipState(true);
		}
		else
		{
			sBtnBczh.SetSlipState(false);
		}
		txtBczh.SetLabelView(sBtnBczh);
		new LinearLayout.LayoutParams((int)(myApp.GetLabelWidth() * 2.5), myApp.GetCtrlHeight());
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgBottomHeight());
		LP_btn.setMargins(nHMargin, (int) (5 * myApp.GetVRate()),
				nHMargin, nHMargin);
		// mBtnOkBig's click goes through ProcessBtnOk, so the local code check runs before
		// submission; DisableCtrl and EnableCtrl change its text and resource.
		mBtnOkBig = new tdxButton(mContext);
        mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setText("立即登录");
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		
		mBtnCancel = new tdxButton(mContext);
		mBtnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ProcessBtnCancel(null);
			}
		});
		mBtnCancel.setText("取  消");
		mBtnCancel.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnCancel.setTextSize(myApp.GetNormalSize());

        //立即设置参数
		int nSpace = JD_MARGIN_L;
		int nBtnWidth = myApp.GetWidth() / 2 - JD_MARGIN_L - nSpace;

		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_BtnOK.setMargins(0, (int) (0 * myApp.GetVRate()), JD_MARGIN_R, 0);
		mBtnOkBig.setLayoutParams(LP_BtnOK);

		LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams(
				nBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_BtnCance.setMargins(nSpace, (int) (5 * myApp.GetVRate()), 0, 3);
		mBtnCancel.setLayoutParams(LP_BtnCance);

		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		// Only the login button is added to the button row; it fills the row through its
		// MATCH_PARENT params.
		layoutBtn.addView(mBtnOkBig);
		
		layoutScroll.addView(layoutBtn, LP_btn);
		mJyMainView.addView(layoutScroll);
		// Removes the base view's bottom bar from the outer layout.
		layout.removeView(mLayoutBottom);
		
		// Default-account selection runs last because those notifications are expected to fill
		// controls that have to exist by then; the parameter carries the account as entry 0 with
		// type 3.
		if(!mszDefaultDlzh.equalsIgnoreCase("none"))
		{
			tdxParam yhIndexParam = new tdxParam();
			yhIndexParam.setTdxParam(0, 3, mszDefaultDlzh);
			OnViewNotify(JAMSG_SETYHXXINDEX, yhIndexParam);
		}
		else
			OnViewNotify(JAMSG_SETLASTYHM, null);
		return layout;
	}
	/**
	 * Starts a login request by sending message 268480513 with an empty tdxParam through
	 * OnViewNotify.
	 */
	protected void LoginJy()
	{
		tdxParam Param = new tdxParam();
		OnViewNotify(268480513, Param);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) 
	{
 		switch (nMsgID) 
		{
			case JAMSG_SETDLFS:							//登录的方式,登录不显示
//				登录方式切换的时候更新一下账号列表 清空之前的内容
				mCommZhlx.setText(GetViewStringInfo(GET_STR_ZHLX));
				mEditYhm.setText(GetViewStringInfo(GET_STR_INITYHM));
				mCommYyb.setText(GetViewStringInfo(GET_STR_YYB));
				mEditMm.setText("");
				mEditTxMm.setText("");
				mEditYzfs.setText("");
				break;
			case JAMSG_SETZHLX:							//账号类型
				// Entry 1 of the parameter becomes the account label's text; entry 0 is not read
				// here.
				String szZhlx = param.getParamByNo(1);	//底下txt显示的账号类型
				if(mLabelYhm != null)
				{
					mLabelYhm.SetLabelText(szZhlx);
				}
				break;
			case JAMSG_SETYZFS:						//验证方式改变
				// Acts only on exactly two entries with entry 0 of type 0, and entry 0 must parse
				// as an integer; for example, ("1", text) picks token mode, with an empty suffix
				// and a 20-character limit.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					mCommAqfs.setText(GetViewStringInfo(GET_STR_YZFS));
					mYzfsFlag = Integer.parseInt(param.getParamByNo(0));
					String strCont = param.getParamByNo(1);
					// A null entry 1 still updates mYzfsFlag and the security-mode text, but
					// leaves the edit, suffix and length unchanged.
					if(strCont != null && mLabelYzfs != null)
					{
						mEditYzfs.setText("");
						if(mYzfsFlag == LOGIN_ANFS_YZM)
						{
							mStrYzm = GetViewStringInfo(GET_STR_YZM);
							mLabelYzfs.SetSuffixText(mStrYzm);
							mEditYzfs.SetTdxLen(4);
						}
						else
						{
							mLabelYzfs.SetSuffixText("");
							mEditYzfs.SetTdxLen(20);
						}
						
					}
				}
				break;
			case JAMSG_CHGZHLX:   //账号切换
				mCommZhlx.setText(GetViewStringInfo(GET_STR_ZHLX));
				mEditYhm.setText(GetViewStringInfo(GET_STR_INITYHM));
				mEditMm.setText("");
				mEditTxMm.setText("");
				mEditYzfs.setText("");
				break;			
			case JAMSG_SETYHM:					//设置用户名
				String szDlzh = param.getParamByNo(1);
				mEditYhm.setText(szDlzh);
				mEditMm.setText("");
				mEditTxMm.setText("");
				mEditYzfs.setText("");
				break;
			case 	JAMSG_SETYYB:					//营业部改变
				// Needs two entries with entry 0 of type 3; entry 0 is shown as the branch name,
				// and the communication-password flag is queried again because it can differ per
				// branch.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String strCont = param.getParamByNo(0);
				
					if(strCont != null)
					{
						mCommYyb.setText(strCont);
						int nTxmmBj = GetViewInfo(GET_INT_TXMMBJ);   //是否使用通讯密码
						if(nTxmmBj == 0)
						{
							mLpLayoutTxmm.height = 0;
						}
						else
						{
							mLpLayoutTxmm.height = myApp.GetCtrlHeight();
						}

						mEditTxMm.setText("");					//清空通讯密码
						// setLayoutParams with the mutated shared params forces the row to
						// relayout at its new height, either 0 or one control height.
						mTxtTxmm.GetLabelView().setLayoutParams(mLpLayoutTxmm);
					}
				}	
				break;
			case JAMSG_KHXYERR0R:
				// The verification row is shown only in code mode; in token mode it keeps the
				// height it had.
				if(mYzfsFlag == LOGIN_ANFS_YZM) //有图形码才显示
				{
					mYzfslayout.height = myApp.GetCtrlHeight();
					mLabelYzfs.GetLabelView().setLayoutParams(mYzfslayout);
				}
				break;
			case JAMSG_SETJYLX:
				// The same parameter is forwarded unchanged through OnViewNotify under the same
				// id.
				OnViewNotify(JAMSG_SETJYLX, param);  //根据交易类型来处理
				break;
			case JAMSG_SETJYLXTAB:
				// Entry 0 must be a numeric string; for example, "2" selects tab index 2 in the
				// adapter.
				int nNo = Integer.parseInt(param.getParamByNo(0));
				mScAdapter.SetSelectedNo(nNo);   //设置选中
                break;
			case 	1342177307:
				if(param.getParamNum() == 1 && param.getParamTypeByNo(0) == 0)
				{
					Integer.parseInt(param.getParamByNo(0));
					OnViewNotify(JAMSG_SETRECORDSTAT, param);
				}
				break;
			case  268480514:	//通知登陆成功
				// Dispatches on mLoginAction; any value matching no branch, including values above
				// 8, still falls through to setting bLoginOk and cancelling the dialog.
				if(mLoginAction== LOGINACTION_NORMAL)
				{
					// Phone style posts a menu message to the handler; otherwise the manager runs
					// "TM_DEFAULTCX" and an empty message is posted.
					if(myApp.IsPhoneStyle())
					{
						Message msg = new Message();
						msg.what = 1342177281;
						msg.arg1 = 1361051648;//进入菜单界面
						msg.arg2 = 4;
						mHandler.sendMessage(msg);
					}
					else
					{
						mJyManage.ProcessJyAction("TM_DEFAULTCX",null,null);
						mHandler.sendEmptyMessage(1342177352);
					}
					
				}
				else if(mLoginAction== LOGINACTION_JYWT)
				{  
					// A new JyFuncManage is made here instead of using mJyManage; the bundle
					// carries "hasInfo" and the "mmflag" value that picked the action.
					JyFuncManage jyManage = new JyFuncManage(mContext);
					Bundle data = new Bundle();
					data.putBoolean("hasInfo", true);
					mHandler.sendEmptyMessage(1342177300);
					if(mMmFlag == 0)
					{
						data.putInt("mmflag", 0);
						jyManage.ProcessJyAction("TM_MRWT",null,data);
					}
					else
					{
						data.putInt("mmflag", 1);
						jyManage.ProcessJyAction("TM_MCWT",null,data);
					}
				}
				else if(mLoginAction== LOGINACTION_JYWTNONE)
				{
					JyFuncManage jyManage = new JyFuncManage(mContext);
					mHandler.sendEmptyMessage(1342177300);
					jyManage.ProcessJyAction("TM_MRWT",null,null);
				}
				else if(mLoginAction == LOGINACTION_SDJY)
				{
					Bundle data = new Bundle();
					data.putBoolean("sdjy", true);
					JyFuncManage jyManage = new JyFuncManage(mContext);
					jyManage.ProcessJyAction("TM_MRWT",null,data);
				}
				else if(mLoginAction== LOGINACTION_SCWJ || mLoginAction==LOGINACTION_XZWJ)
				{
					//下载自选股文件或者删除自选股
					if(mLoginAction == LOGINACTION_SCWJ)
						myApp.GetRootView().UpDownZxgFile(1);
					else
						myApp.GetRootView().UpDownZxgFile(0);
				}
				else if(mLoginAction == LOGINACTION_CFJH)
				{
					// Posts two messages in a fixed order: first 1342177321, then the menu
					// message.
					Message msg1 = new Message();
					msg1.what = 1342177321;
					mHandler.sendMessage(msg1);
					Message msgmenu = new Message();
					msgmenu.what = 1342177281;
					msgmenu.arg1 = 687865856;
					msgmenu.arg2 = 4;
					mHandler.sendMessage(msgmenu);
				}
				else if(mLoginAction == LOGINACTION_SCHQ)
				{
					// This branch sets bLoginOk and cancels the dialog itself because it returns
					// before the shared code below.
					Message msgmenu = new Message();
					msgmenu.what = 1342177281;
					msgmenu.arg1 = 788529152;
					msgmenu.arg2 = 4;
					msgmenu.arg1 = 789839872;
					mHandler.sendMessage(msgmenu);
					bLoginOk = true;
					if(mDialog != null)
					{
						mDialog.cancel();
					}
					// This early return skips super.onNotify.
					return 0;
				}
				else if(mLoginAction == LOGINACTION_NOACTION){
					
					mHandler.sendEmptyMessage(1342177300);
				}
				
				// Marks the login complete so ExitView does not post its exit messages, then
				// closes any open dialog.
				bLoginOk = true;
				if(mDialog != null)
				{
					mDialog.cancel();
				}
				break;
			case 1342177308:
				// Acts only when the single type-0 entry names the branch dialog id 5; it then
				// opens the account dialog.
				if(param.getParamNum() == 1 && param.getParamTypeByNo(0) == 0
						  && Integer.parseInt(param.getParamByNo(0)) == UIJYXYMQHKVIEW_XZYYBDIALOG)
				{
					OpenSingleDialog(nNativeViewPtr, UIJYXYMQHKVIEW_YHMDIALOG,"选择账号", 0, null, "取消");
				}
				break;
		}
 		// Every case, apart from the early return above, goes on to the base handler.
 		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	protected void ProcessTdxEditChange(int nEditId, String szData) 
	{
		// Changing the account text clears the password, communication-password and verification
		// fields, so none of them is submitted with a different account.
		if(mEditYhm.getId() == nEditId)
		{
			mEditMm.setText("");
			mEditTxMm.setText("");
			mEditYzfs.setText("");
		}
	}
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String strContent = null;
		switch (nInfoType) 
		{
			case INFOTYPE_YHM:
				// Each value is trimmed, so "  123456 " comes back as "123456"; types other than 1
				// to 4 are answered by the base class.
				strContent = mEditYhm.getText().toString().trim();
				break;
			case INFOTYPE_YHMM:
				strContent = mEditMm.getText().toString().trim();
				break;
			case INFOTYPE_DTLP:
				// The same edit holds either the verification code or the dynamic token, depending
				// on mYzfsFlag.
				strContent = mEditYzfs.getText().toString().trim();
				break;
			case INFOTYPE_TXMM:
				strContent = mEditTxMm.getText().toString().trim();
				break;	
			default:
				strContent = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return strContent;
	}
	@Override
	protected void ProcessBtnOk(tdxParam param)
	{
		// The local check runs only in code mode and only while the verification row has a
		// non-zero height, which the JAMSG_KHXYERR0R case sets; otherwise the request goes
		// straight to 12033.
		if(mYzfsFlag == LOGIN_ANFS_YZM && mYzfslayout.height != 0)   //有图形码
		{
			String szYzm = mEditYzfs.getText().toString().trim();
			// The comparison is exact and case-sensitive after trimming, so "abcd" does not match
			// "ABCD".
			if(szYzm.compareTo(mStrYzm) != 0)
			{
				// On a mismatch the field is cleared, a fresh code is fetched and shown, a prompt
				// dialog opens, and the request is not sent.
				mEditYzfs.setText("");
				mStrYzm =GetViewStringInfo(GET_STR_YZM);
				mLabelYzfs.SetSuffixText(mStrYzm);
				OpenDialog(4369, "提示", "输入验证码不正确,请重新输入验证码！", "确定", null);
				return;
			}
		}
		OnViewNotify(12033,param);
	}
	
	@Override
	protected void DisableCtrl()
	{
		super.DisableCtrl();
		// Relabels the button and makes all four edits read-only; EnableCtrl reverses each step.
		mBtnOkBig.setText("登录中...");
		mBtnOkBig.SetResName("textbutton_p", "textbutton_p");
		mEditYhm.SetReadOnly(true);
		mEditMm.SetReadOnly(true);
		mEditTxMm.SetReadOnly(true);
		mEditYzfs.SetReadOnly(true);
	}
	@Override
	protected void EnableCtrl()
	{
		super.EnableCtrl();
		mBtnOkBig.setText("立即登录");
		mBtnOkBig.SetResName("textbutton", "textbutton_p");
		mEditYhm.SetReadOnly(false);
		mEditMm.SetReadOnly(false);
		mEditTxMm.SetReadOnly(false);
		mEditYzfs.SetReadOnly(false);
	}

	@Override
	public void setBundleData(Bundle data) 
	{
		if(data != null)
		{
			// A missing key gives 0 for both integers and "none" for the account; mszDefaultDlzh
			// is read only in InitView, so this call must come first to have any effect.
			mLoginAction = data.getInt(KEY_LOGINACTION);
			mMmFlag = data.getInt("mmflag");
			mszDefaultDlzh = data.getString(KEY_YHXXDLZH, "none");
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void ExitView()
	{
		// Messages go out only when the login-success branch has not run; pad style adds a second
		// message.
		if(!bLoginOk)
		{
			Message msg = new Message();
			msg.what = 1342177294;
			mHandler.sendMessage(msg);
			
			if(myApp.IsPadStyle())
			{
				Message msg1 = new Message();
				msg1.what = 1342177336;
				mHandler.sendMessage(msg1);
			}
		}
		super.ExitView();
	}
	
	@Override
	protected void ProcessJyRecError()
	{
		super.ProcessJyRecError();

		// After the base error handling, the secret fields are emptied and a new code is fetched;
		// the code is shown as the suffix only in code mode.
		mEditMm.setText("");
		mEditTxMm.setText("");
		mEditYzfs.setText("");
		mStrYzm =GetViewStringInfo(GET_STR_YZM);
		if(mYzfsFlag == LOGIN_ANFS_YZM)
		{
			mLabelYzfs.SetSuffixText(mStrYzm);
		}
		else
		{
			mLabelYzfs.SetSuffixText("");
		}
	}
	
	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData) 
	{
		// The base handler runs first; the keyboard is then hidden only when the verification
		// field reaches its length limit holding the current code exactly.
		super.ProcessEditMaxDel(nEditId);
		if(nEditId == mEditYzfs.getId() && szData.compareTo(mStrYzm) == 0)
		{
			myApp.GetTdxKeyBoard().HideKey();
		}
	}

	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		// Enter on the account field moves focus to the password field, and Enter on the password
		// field moves it to the verification field, skipping the communication password; every
		// other id goes to the base class.
		switch (nEditId) 
		{
		case UIJYLOGINVIEW_EDITYHM:
			mEditMm.requestFocus();
			break;
		case UIJYLOGINVIEW_EDITYHMM:
			mEditYzfs.requestFocus();
			break;
		default:
			super.ProcessKeyBoardEnter(nEditId);
			break;
		}
	}
}
