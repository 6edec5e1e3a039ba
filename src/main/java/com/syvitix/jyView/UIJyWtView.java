/*
 * Builds a trade order form as one vertical column and links it to the native view named by
 * mNativeClass: a code edit with its info block, a row for 股东代码 and 报价方式, a price adjust edit, a
 * quantity row with the maximum-quantity text and a position button, the confirm button and a
 * quote panel. The engine pushes values in through onNotify with JAMSG_* ids and reads the form
 * back through GetJavaViewInfo with INFOTYPE_* ids. The view reports its own events upward through
 * OnViewNotify. mWtFlag, mbXgsg and mClickXzgpListener are read while InitView builds the
 * controls, so setBundleData and SetClickXzgpListener must come before it. Methods that touch the
 * controls assume InitView has already created them.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLXxpk;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxJywtGgInfo;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

/**
 * A股委托界面：买入(mmflag 0)、卖出(其它)、新股申购(xgsg)。
 * 提交走 UIJyBaseView 的流程(12033，确认对话框 16129 确定后 12034)，引擎通过 GetJavaViewInfo 取值。
 */
public class UIJyWtView extends UIJyBaseView
{
	/**
	 * Dialog ids passed to OpenSingleDialog: UIJYWT_BJFSDIALOG from a tap on the 报价方式 text,
	 * UIJYWT_WTSLDIALOG from the position button in the quantity row.
	 */
	private final static int UIJYWT_BJFSDIALOG = 1;
	private final static int UIJYWT_WTSLDIALOG = 3;

	/**
	 * Control ids given with setId; they are also compared in onNotify, sent as the edit id by
	 * ProcessTdxEditMax, and UIJYWT_BTNCC is the LEFT_OF anchor inside the quantity row, so these
	 * values must stay distinct within the form.
	 */
	private final static int UIJYWT_LABELGDDM  = 1;
	private final static int UIJYWT_COMMGDDM   = 2;
	private final static int UIJYWT_LABELZQDM  = 3;
	private final static int UIJYWT_EDITZQDM   = 4;
	private final static int UIJYWT_LABELWTJG  = 5;
	private final static int UIJYWT_EDITWTJG   = 6;
	private final static int UIJYWT_LABELBJFS  = 7;
	private final static int UIJYWT_COMMBJFS   = 8;
	private final static int UIJYWT_LABELZDJY  = 15;
	private final static int UIJYWT_TXTZDJY    = 16;
	private final static int UIJYWT_LABELWTSL  = 17;
	private final static int UIJYWT_EDITWTSL   = 18;
	private final static int UIJYWT_BTNCC      = 19;
	private final static int UIJYWT_XXPK       = 23;

	/**
	 * Message ids used in both directions: SETWTFLAG, ZQDMMAX, OPENHQGG, CLEANJYXX and REQZDWT are
	 * sent with OnViewNotify, and the others are received in onNotify.
	 */
	private final static int JAMSG_SETWTFLAG   = 0x0001;
	private final static int JAMSG_ZQDMMAX     = 0x0002;
	private final static int JAMSG_SETZQDM     = 0x0003;
	private final static int JAMSG_SETZQMC     = 0x0004;
	private final static int JAMSG_SETWTJG     = 0x0005;
	private final static int JAMSG_SETZDJY     = 0x0008;
	private final static int JAMSG_SETZT       = 0x0009;   //涨停
	private final static int JAMSG_SETDT       = 0x000A;   //跌停
	private final static int JAMSG_SETGDDM     = 0x000B;
	private final static int JAMSG_SETBJFS     = 0x000C;
	private final static int JAMSG_SETWTSL     = 0x000F;
	private final static int JAMSG_OPENHQGG    = 0x0010;
	private final static int JAMSG_CLEANJYXX   = 0x0011;
	private final static int JAMSG_REQZDWT     = 0x0012;
	private final static int JAMSG_SETXXPK     = 0x2001;

	/**
	 * Ids answered by GetJavaViewInfo; any other id falls through to the base class.
	 */
	private final static int INFOTYPE_ZQDM = 0x1001;
	private final static int INFOTYPE_WTJG = 0x1002;
	private final static int INFOTYPE_WTSL = 0x1003;
	private final static int INFOTYPE_ZQMC = 0x1004;
	private final static int INFOTYPE_ZDKM = 0x2001;

	private int mWtFlag = 0;	//0 买入 其它 卖出
	/**
	 * When true, all wording switches to 申购, but the text color still follows mWtFlag, so a
	 * subscription form is drawn in the buy color only when mWtFlag is 0.
	 */
	private boolean mbXgsg = false;
	/**
	 * Sent as the third parameter of every JAMSG_ZQDMMAX ("1" or "0"); only SetCodeInfo changes
	 * it, so a code typed by hand reuses the last value set there.
	 */
	private boolean mbRzrqFlag = true;
	/**
	 * Name pushed by the engine; it answers INFOTYPE_ZQMC and is the parameter for opening the
	 * quote page, and CleanWtxx resets it to "".
	 */
	private String mszZqmc = "";

	/**
	 * Target for the forwarded 1342177404 notify; while null that notify does nothing here.
	 */
	private UIViewBase mShzqWtView = null;
	private ClickXzgpListener mClickXzgpListener = null;
	private UIJyRqmcCxView mJyRqmcCxView = null;
	private UIJyDbpmcCxView mJyDbpmcCxView = null;

	private tdxJywtGgInfo mJyWtGgInfo = null;
	private tdxLabel mLabelZqdm = null;
	private tdxLabel mLabelWtjg = null;
	private tdxLabel mLabelWtsl = null;
	private tdxLabel mLabelZdjy = null;
	private tdxEditText mEditZqdm = null;
	private tdxEditText mEditWtsl = null;
	private tdxAdjustEdit mEditWtjg = null;
	private tdxTextView mCommGddm = null;
	private tdxTextView mCommBjfs = null;
	private tdxTextView mTextZdjy = null;
	private CTRLXxpk mCtrlXxpk = null;

	public interface ClickXzgpListener
	{
		public void onXzgpBtn();
	}

	public UIJyWtView(Context context)
	{
		super(context);
		mNativeClass = "CUIJyWtView";
		// Blank space limit of 30% of the screen height, e.g. a height of 1920 gives 576.
		mBlankMax = (int)(myApp.GetHeight()*0.3f);
	}

	public void SetShzqWtView(UIViewBase View)
	{
		mShzqWtView = View;
	}

	public void SetClickXzgpListener(ClickXzgpListener listener)
	{
		mClickXzgpListener = listener;
	}

	public void SetJyRqmcCxView(UIJyRqmcCxView aView)
	{
		mJyRqmcCxView = aView;
		aView.SetJyWtView(this);
	}

	public void SetJyDbpmcCxView(UIJyDbpmcCxView aView)
	{
		mJyDbpmcCxView = aView;
		aView.SetJyWtView(this);
	}

	public String GetJyZqdm()
	{
		// Null before InitView has built the edit; after that, the trimmed edit text.
		if (mEditZqdm == null)
			return null;
		return mEditZqdm.getText().toString().trim();
	}

	//融券/担保品列表给出的最大可卖量
	public void SetZdMcSl(String szSl)
	{
		// A null value keeps the shown maximum; mTextZdjy must already exist.
		if (szSl != null)
			mTextZdjy.setText(szSl);
	}

	public void SetCodeInfo(String szCode)
	{
		// Uses true for mbRzrqFlag, the same value the field starts with.
		SetCodeInfo(szCode, true);
	}

	/**
	 * 与输入满长度的代码一样通知引擎；bRzrqFlag false 为担保品卖出。
	 */
	public void SetCodeInfo(String szCode, boolean bRzrqFlag)
	{
		// The flag is set first because ProcessTdxEditMax reads it, and CleanCtrl runs before the
		// new code is written so old price, quantity, name and quote data are not left next to it;
		// the linked lists refresh their limits last.
		mbRzrqFlag = bRzrqFlag;
		CleanCtrl();
		mEditZqdm.setText(szCode);
		mJyWtGgInfo.SetZqdm(szCode);
		ProcessTdxEditMax(UIJYWT_EDITZQDM, szCode);
		if (mJyRqmcCxView != null)
			mJyRqmcCxView.SetJyMcZdsl(szCode);
		if (mJyDbpmcCxView != null)
			mJyDbpmcCxView.SetJyMcZdsl(szCode);
	}

	@Override
	public void setBundleData(Bundle bundledata)
	{
		super.setBundleData(bundledata);
		if (bundledata != null)
		{
			// Bundle.getInt gives 0 and getBoolean gives false for a missing key, so a bundle
			// without these keys yields a buy form without subscription.
			mWtFlag = bundledata.getInt("mmflag");
			mbXgsg = bundledata.getBoolean("xgsg");
		}
	}

	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData)
	{
		// Builds the engine parameters. For example, edit 4 with "600000" and mbRzrqFlag true
		// gives {0: "4" as type 0, 1: "600000" as type 3, 2: "1" as type 0}.
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nEditId));
		aParam.setTdxParam(1, 3, szData);
		aParam.setTdxParam(2, 0, mbRzrqFlag ? "1" : "0");
		OnViewNotify(JAMSG_ZQDMMAX, aParam);
	}

	@Override
	protected void ProcessEditMaxDel(int nEditId)
	{
		// Only the code edit clears the rest of the order when it drops below its full length; the
		// code text itself is left as typed.
		if (nEditId == UIJYWT_EDITZQDM)
			CleanWtxx();
	}

	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		//价格框回车转到数量框
		if (nEditId == UIJYWT_EDITWTJG)
			mEditWtsl.requestFocus();
		else
			super.ProcessKeyBoardEnter(nEditId);
	}

	@Override
	protected void CleanCtrl()
	{
		// The base class clears its part first, then the code edit, then everything CleanWtxx
		// covers.
		super.CleanCtrl();
		mEditZqdm.setText("");
		CleanWtxx();
	}

	//清除代码以外的委托信息，引擎锁定的价格保留
	private void CleanWtxx()
	{
		if (mEditWtjg.IsAdjustEditEnable())
			mEditWtjg.setText("");
		mEditWtsl.setText("");
		mTextZdjy.setText("");
		mszZqmc = "";
		// The info block and the quote panel are emptied too, so figures from the previous code do
		// not stay on screen.
		mJyWtGgInfo.CleanCont();
		mCtrlXxpk.CleanStkInfo();
	}

	@Override
	protected void DisableCtrl()
	{
		super.DisableCtrl();
		SetWtCtrlEnable(false);
	}

	@Override
	protected void EnableCtrl()
	{
		super.EnableCtrl();
		SetWtCtrlEnable(true);
	}

	private void SetWtCtrlEnable(boolean bEnable)
	{
		// The two edits become read-only rather than disabled, and the 报价方式 text only loses
		// clickability.
		mEditZqdm.SetReadOnly(!bEnable);
		mEditWtsl.SetReadOnly(!bEnable);
		mCommBjfs.setClickable(bEnable);
		// Disabling always reaches the price edit, but enabling reaches it only when
		// IsAdjustEditEnable is true, so a price that stays locked is not unlocked by EnableCtrl.
		if (!bEnable || mEditWtjg.IsAdjustEditEnable())
			mEditWtjg.SetEnableCtrl(bEnable);
	}

	//引擎的值：{0:i,1:s} 时在参数1，否则在参数0
	private String GetParamCont(tdxParam aParam)
	{
		// For example, a value of ("5", "12.30") with the first part of type 0 yields "12.30", a
		// single value "12.30" yields itself, and a pair whose first part is not of type 0 yields
		// the first part.
		if (aParam.getParamNum() == 2 && aParam.getParamTypeByNo(0) == 0)
			return aParam.getParamByNo(1);
		return aParam.getParamByNo(0);
	}

	private void SetParamCont(TextView aView, tdxParam aParam)
	{
		// A null value leaves the view's current text unchanged.
		String szCont = GetParamCont(aParam);
		if (szCont != null)
			aView.setText(szCont);
	}

	@Override
	public int onNotify(int nMsgId, tdxParam aParam, int nCtrlPtr)
	{
		String szCont = null;
		// Every message, handled here or not, still goes to super.onNotify after the switch.
		switch (nMsgId)
		{
		case JAMSG_SETZQDM:
			// The engine's code goes into the edit and the info block directly, without the
			// JAMSG_ZQDMMAX report used for codes typed or set through SetCodeInfo.
			szCont = GetParamCont(aParam);
			if (szCont != null)
			{
				mEditZqdm.setText(szCont);
				mJyWtGgInfo.SetZqdm(szCont);
			}
			break;
		case JAMSG_SETZQMC:
			szCont = GetParamCont(aParam);
			if (szCont != null)
			{
				mszZqmc = szCont;
				mJyWtGgInfo.SetZqmc(szCont);
			}
			break;
		case JAMSG_SETWTJG:
			szCont = GetParamCont(aParam);
			if (szCont != null)
				mEditWtjg.setText(szCont);
			break;
		case JAMSG_SETZT:
			szCont = GetParamCont(aParam);
			if (szCont != null)
				mJyWtGgInfo.SetZt(szCont);
			break;
		case JAMSG_SETDT:
			szCont = GetParamCont(aParam);
			if (szCont != null)
				mJyWtGgInfo.SetDt(szCont);
			break;
		case JAMSG_SETZDJY:
			SetParamCont(mTextZdjy, aParam);
			break;
		case JAMSG_SETGDDM:
			SetParamCont(mCommGddm, aParam);
			break;
		case JAMSG_SETBJFS:
			SetParamCont(mCommBjfs, aParam);
			break;
		case JAMSG_SETWTSL:
			SetParamCont(mEditWtsl, aParam);
			break;
		case JAMSG_SETXXPK:
			// Only the two-part shape with an integer first part is applied; any other shape is
			// ignored, and a non-numeric first part makes parseInt throw.
			if (aParam.getParamNum() == 2 && aParam.getParamTypeByNo(0) == 0)
				mCtrlXxpk.SetStkInfo(Integer.parseInt(aParam.getParamByNo(0)), aParam.getParamByNo(1));
			break;
		case 268484636:   //最新价
			// Here the text is read from part 1 and the integer from part 0, without the shape
			// check used for JAMSG_SETXXPK.
			mJyWtGgInfo.SetZxjg(aParam.getParamByNo(1), Integer.parseInt(aParam.getParamByNo(0)));
			break;
		case 268484637:   //涨幅
			mJyWtGgInfo.SetZf(aParam.getParamByNo(1), Integer.parseInt(aParam.getParamByNo(0)));
			break;
		case 1342177401:  //点击个股信息：打开行情
			tdxParam aHqggParam = new tdxParam();
			// The name goes out as one text parameter of type 3; before the engine has sent a
			// name, it is "".
			aHqggParam.setTdxParam(0, 3, mszZqmc.trim());
			OnViewNotify(JAMSG_OPENHQGG, aHqggParam);
			break;
		case 1342177404:  //回到选股
			if (mShzqWtView != null)
				mShzqWtView.SendNotify(1342177404, 0, 0, nCtrlPtr);
			break;
		case 1342177407:
			// The form is cleared locally first, and then the engine is told, with the same
			// parameters passed on unchanged.
			CleanCtrl();
			OnViewNotify(JAMSG_CLEANJYXX, aParam);
			break;
		case 1342177353:
			// Only this notify from the quantity edit asks the engine for the maximum quantity.
			if (nCtrlPtr == UIJYWT_EDITWTSL)
				OnViewNotify(JAMSG_REQZDWT, null);
			break;
		case 1342177308:
			// A single integer parameter holds the id of the tapped label: tapping the
			// maximum-quantity label copies its trimmed text into the quantity edit, and tapping
			// the code label calls the listener if one is set.
			if (aParam.getParamNum() == 1 && aParam.getParamTypeByNo(0) == 0)
			{
				int nId = Integer.parseInt(aParam.getParamByNo(0));
				if (nId == UIJYWT_LABELZDJY)
					mEditWtsl.setText(mTextZdjy.getText().toString().trim());
				else if (nId == UIJYWT_LABELZQDM && mClickXzgpListener != null)
					mClickXzgpListener.onXzgpBtn();
			}
			break;
		}
		return super.onNotify(nMsgId, aParam, nCtrlPtr);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		switch (nInfoType)
		{
		case INFOTYPE_ZQDM:
			// Each answer is trimmed text read at the moment the engine asks, so it reflects
			// whatever the controls show then.
			return mEditZqdm.getText().toString().trim();
		case INFOTYPE_WTJG:
			return mEditWtjg.getText().toString().trim();
		case INFOTYPE_WTSL:
			return mEditWtsl.getText().toString().trim();
		case INFOTYPE_ZQMC:
			return mszZqmc.trim();
		case INFOTYPE_ZDKM:
			return mTextZdjy.getText().toString().trim();
		}
		return super.GetJavaViewInfo(nInfoType);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		// Side margins are zeroed before the super call, so any use of them while the base builds
		// its layout already sees zero.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		mHandler = handler;

		//买入、申购红色，卖出蓝色
		int nWtColor = (mWtFlag == 0) ? myApp.GetXtColorSet("Grid_Up_Color") : Color.BLUE;
		// Subscription wording takes priority; otherwise mWtFlag 0 gives 买入 and any other value
		// gives 卖出.
		String szWt = mbXgsg ? "申购" : ((mWtFlag == 0) ? "买入" : "卖出");
		float nTxtSize = myApp.GetNormalSize() * 0.9f;
		int nCtrlHeight = (int)(myApp.GetCtrlHeight()*0.93);
		int nHMargin = myApp.GetMarginLeft();
		// Width of the 股东代码 column. For example, a screen width of 1080 and a margin of 30 give
		// 540 - 30 - 15 = 495, and the 报价方式 column takes the rest.
		int nWidth = (myApp.GetWidth() / 2) - nHMargin - (nHMargin / 2);

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		mJyScrollView = layoutScroll;
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		// Rows get side margins and three quarters of JD_MARGIN_B below them.
		LP_childlayout.setMargins(nHMargin, 0, nHMargin, (int)(JD_MARGIN_B * 0.75));

		//证券代码，有选股监听时带"选股"按钮
		mLabelZqdm = new tdxLabel(context, this);
		mLabelZqdm.setId(UIJYWT_LABELZQDM);
		mLabelZqdm.SetLabelText("证券代码");
		// The 选股 button appears only if the listener was set before InitView; setting it later
		// still makes label taps work, but adds no button.
		if (mClickXzgpListener != null)
			mLabelZqdm.SetLabelStyle(3, "选股", (int)(100.0f * myApp.GetHRate()), -1, -1);
		mEditZqdm = new tdxEditText(context, this, mHandler);
		mEditZqdm.setId(UIJYWT_EDITZQDM);
		mEditZqdm.SetTdxLen(6);
		mEditZqdm.setTextSize(nTxtSize);
		mEditZqdm.SetTdxType(4);
		mLabelZqdm.SetLabelView(mEditZqdm);
		layoutScroll.addView(mLabelZqdm.GetLabelView(), LP_childlayout);

		mJyWtGgInfo = new tdxJywtGgInfo(context, this);
		layoutScroll.addView(mJyWtGgInfo.GetShowView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		//股东代码 | 报价方式
		LinearLayout layoutH = new LinearLayout(context);
		layoutH.setOrientation(LinearLayout.HORIZONTAL);
		tdxLabel LabelGddm = new tdxLabel(context, this);
		LabelGddm.setId(UIJYWT_LABELGDDM);
		LabelGddm.setLabelWidth(0);
		LabelGddm.SetLabelText("股东代码");
		mCommGddm = new tdxTextView(context, 1);
		mCommGddm.setId(UIJYWT_COMMGDDM);
		mCommGddm.setTextSize(nTxtSize);
		LabelGddm.SetLabelView(mCommGddm);
		layoutH.addView(LabelGddm.GetLabelView(), new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT));

		tdxLabel LabelBjfs = new tdxLabel(context, this);
		LabelBjfs.setId(UIJYWT_LABELBJFS);
		LabelBjfs.setLabelWidth(0);
		LabelBjfs.SetLabelText("报价方式");
		mCommBjfs = new tdxTextView(context, 1);
		mCommBjfs.setId(UIJYWT_COMMBJFS);
		mCommBjfs.setTextSize(nTxtSize);
		mCommBjfs.setGravity(Gravity.CENTER);
		mCommBjfs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWT_BJFSDIALOG, "报价方式", 0, null, "取消");
			}
		});
		LabelBjfs.SetLabelView(mCommBjfs);
		layoutH.addView(LabelBjfs.GetLabelView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layoutScroll.addView(layoutH, LP_childlayout);

		//委托价格
		mLabelWtjg = new tdxLabel(context, this);
		mLabelWtjg.setId(UIJYWT_LABELWTJG);
		mLabelWtjg.setLabelWidth(0);
		mLabelWtjg.SetLabelStyle(2, "元", 0, -1, -1);
		mEditWtjg = new tdxAdjustEdit(context, this, mHandler);
		mEditWtjg.setId(UIJYWT_EDITWTJG);
		mEditWtjg.setTextSize(myApp.GetNormalSize() * 1.5f);
		mEditWtjg.SetAdjustType(2);
		mEditWtjg.SetTdxType(3);
		mEditWtjg.setGravity(Gravity.CENTER);
		mLabelWtjg.SetLabelView(mEditWtjg.GetLayoutView());
		layoutScroll.addView(mLabelWtjg.GetLabelView(), LP_childlayout);

		//委托数量 | 最大可买(卖)量 | 选择仓位
		mLabelWtsl = new tdxLabel(context, this);
		mLabelWtsl.setId(UIJYWT_LABELWTSL);
		mLabelWtsl.setLabelWidth(0);
		mEditWtsl = new tdxEditText(context, this, mHandler);
		mEditWtsl.setId(UIJYWT_EDITWTSL);
		mEditWtsl.setTextSize(nTxtSize);
		// The edit's own background is removed because the whole quantity row carries the
		// editbox_shwtsl background set below.
		mEditWtsl.setBackgroundDrawable(null);
		mEditWtsl.SetTdxType(1);
		mLabelWtsl.SetLabelView(mEditWtsl);

		mLabelZdjy = new tdxLabel(context, this);
		mLabelZdjy.setId(UIJYWT_LABELZDJY);
		mLabelZdjy.setTextColor(Color.rgb(220, 220, 220));
		mLabelZdjy.setLabelWidth((int)(60*myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
		mLabelZdjy.SetLabelStyle(2, "股", (int)(30.0f * myApp.GetHRate()), -1, -1);
		mTextZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);
		mTextZdjy.setId(UIJYWT_TXTZDJY);
		mTextZdjy.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mLabelZdjy.SetLabelView(mTextZdjy);

		tdxButton btnComm = new tdxButton(context);
		btnComm.SetResName("btn_commbox", "btn_commbox");
		btnComm.setId(UIJYWT_BTNCC);
		btnComm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OpenSingleDialog(nNativeViewPtr, UIJYWT_WTSLDIALOG, "选择仓位", 0, null, "取消", 8388608);
			}
		});

		// Quantity row: the edit is fixed at 180 * HRate on the left, the button is 60 * HRate on
		// the right, and the maximum-quantity label fills the gap through LEFT_OF plus a left
		// margin equal to the edit width. For example, HRate 1.5 gives 270 and 90.
		int nWtslWidth = (int)(180 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams((int)(60 * myApp.GetHRate()), nCtrlHeight);
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, UIJYWT_BTNCC);
		LP_SL_zdwt.setMargins(nWtslWidth, 0, 0, 0);
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		RelativeLayout layoutSl = new RelativeLayout(context);
		layoutSl.addView(mLabelWtsl.GetLabelView(), LP_SL_wtsl);
		layoutSl.addView(mLabelZdjy.GetLabelView(), LP_SL_zdwt);
		layoutSl.addView(btnComm, LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		layoutScroll.addView(layoutSl, LP_childlayout);

		//确定按钮
		mBtnOkBig = new tdxButton(mContext);
		// A tap starts the base class's submit path with ProcessBtnOk(null).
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
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
		LP_btn.setMargins(nHMargin, 0, nHMargin, 0);
		layoutScroll.addView(mBtnOkBig, LP_btn);

		//行情盘口
		LinearLayout.LayoutParams LP_Xxpk = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(300 * myApp.GetVRate()));
		LP_Xxpk.setMargins(0, (int)(20 * myApp.GetVRate()), 0, 0);
		mCtrlXxpk = new CTRLXxpk(context);
		// The panel's id is offset from this view's mViewType, which ties it to this form.
		mCtrlXxpk.InitControl(mViewType + UIJYWT_XXPK, nNativeViewPtr, mHandler, context, this);
		mCtrlXxpk.setId(UIJYWT_XXPK);
		mCtrlXxpk.setLayoutParams(LP_Xxpk);
		layoutScroll.addView(mCtrlXxpk);

		// Colors and wording are applied only after every control exists; a sell form also
		// switches the confirm button to the textbutton skin.
		mLabelWtjg.setTextColor(nWtColor);
		mLabelWtsl.setTextColor(nWtColor);
		mTextZdjy.setTextColor(nWtColor);
		mLabelWtjg.SetLabelText(szWt + "价格");
		mLabelWtsl.SetLabelText(szWt + "数量");
		mEditWtjg.setHint(szWt + "价");
		mEditWtsl.setHint(szWt + "量");
		mBtnOkBig.setText(szWt);
		mLabelZdjy.SetLabelText(mbXgsg ? "可申购" : ((mWtFlag == 0) ? "可买量" : "可卖量"));
		if (mWtFlag != 0)
			mBtnOkBig.SetResName("textbutton_p", "textbutton");

		// The column goes into mJyMainView, the base bottom layout is taken out, and the blank
		// filler is added last, so it sits below the quote panel.
		mJyMainView.addView(layoutScroll);
		layout.removeView(mLayoutBottom);
		mJyScrollView.addView(mLayoutBlank);

		//设置委托标识
		tdxParam aParam = new tdxParam();
		// The engine learns the form type last, as two integer parameters; for example, a plain
		// sell form with mWtFlag 1 sends "1" and "0".
		aParam.setTdxParam(0, 0, String.valueOf(mWtFlag));
		aParam.setTdxParam(1, 0, mbXgsg ? "1" : "0");
		OnViewNotify(JAMSG_SETWTFLAG, aParam);
		return layout;
	}
}
