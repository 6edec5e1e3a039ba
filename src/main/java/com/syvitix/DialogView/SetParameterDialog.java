/*
 * Builds a parameter-settings dialog with these controls: a switch for automatically finding the
 * fastest server, a network-settings button, an auto-refresh switch, three interval edits (quote
 * refresh in seconds, ranking refresh in seconds, trade lock in minutes) and a button that clears
 * saved trading accounts. The constructor creates every control and loads the current interval
 * strings from the root view. InitView then arranges the controls in either the pad layout or the
 * phone layout. onNotify forces an edit back to 1 when it loses focus holding a bad value. SetTime
 * runs from the OK button, validates the edits again and sends the root view only the values that
 * differ from those loaded at construction.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvitix.Android.RootView;
import com.syvitix.Android.UIDialogBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.slipButton;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.Android.baseContrlView.CTRLDef;

public class SetParameterDialog extends UIDialogBase{
	/**
	 * View IDs passed to setId. onNotify compares the first notify parameter against DIALOG_HQE,
	 * DIALOG_PHE and DIALOG_JYE to tell which edit lost focus, and DIALOG_BTNQCZH is the ID given
	 * to the clear-account confirmation dialog.
	 */
	private static final int DIALOG_TOP=0x1001;
	private static final int DIALOG_VIEW=0x1002;
	private static final int DIALOG_BOTTOM=0x1003;
	private static final int DIALOG_FINDZZTEXT=0X1004;
	private static final int DIALOG_PMDOFF=0X1005;
	private static final int DIALOG_SETNET=0X1006;
	private static final int DIALOG_AUTOREFRESH=0X1007;
	private static final int DIALOG_AUTOSLIP=0X1008;
	private static final int DIALOG_HQT=0X1009;
	private static final int DIALOG_PHT=0X1020;
	private static final int DIALOG_JYT=0X1040;
	private static final int DIALOG_HQE=0X1010;
	private static final int DIALOG_PHE=0X1030;
	private static final int DIALOG_JYE=0X1050;
	private static final int DIALOG_LABELQCZH=0X1060;
	private static final int DIALOG_BTNQCZH=0X1070;
	
	/**
	 * Interval strings as loaded in the constructor; SetTime compares the validated edit text
	 * against them, so an unchanged field is never sent.
	 */
	private String mStrHqTime=null,mStrPhTime=null,
			mStrJyLockTime=null;
	private tdxEditText mEditHq=null,mEditPh=null,
		    mEditJy=null;
	private slipButton mCtrlSlipButton=null;
	private tdxButton mBtnSetNet=null;
	private tdxTextView mTagAutoRefresh=null;
	private slipButton mAutoSlipButton=null;
	private tdxTextView mTagSetNet=null;
	private tdxLabel mLabelHqTime=null;
	private tdxLabel mLabelPhTime=null;
	private tdxLabel mLabelJyTime=null;
	private tdxLabel mLabelQczh=null;
	private tdxButton mBtnQczh=null;
	private tdxTextView mTagFind=null;
	private tdxButton mBtnCancel=null, mBtnOkBig=null;
	private LinearLayout mLayoutBtn=null;
	/**
	 * Defaults only: the constructor replaces the text size with the app's normal size and the
	 * width with 63% of the main view width.
	 */
	private float mTextSize=18.0f;
	private int mTextWidth=(int)(200);
	/**
	 * Margins in unscaled units; the constructor multiplies them by the horizontal or vertical
	 * rate, e.g. MARGIN_L 3 with an HRate of 1.5 becomes (int)4.5 = 4.
	 */
	private int MARGIN_L=3;
	private int MARGIN_T=5;
	private int MARGIN_R=3;
	private int MARGIN_B=5;
	private int mColor=0;
	
	public SetParameterDialog(Context context) {
		super(context);
		mPhoneTobBarTxt="参数设置";
		mPhoneTopbarType=UIPhoneTopBar.UIPHONETOPBAR_SZTYPE;
		mColor=myApp.GetXtColorSet("Grid_Level_Color");	
		mTextSize=myApp.GetNormalSize();
		// E.g. a main view 480 wide gives (int)(480*0.63) = 302, the width every label column
		// uses.
		mTextWidth=(int)(myApp.GetMainViewWidth()*0.63);
		MARGIN_L=(int)(MARGIN_L*myApp.GetHRate());
		MARGIN_R=(int)(MARGIN_R*myApp.GetHRate());
		MARGIN_T=(int)(MARGIN_T*myApp.GetVRate());
		MARGIN_B=(int)(MARGIN_B*myApp.GetVRate());
		mTagFind=new tdxTextView(context, 1);
		mTagFind.setId(DIALOG_FINDZZTEXT);
		mTagFind.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		mTagFind.setTextColor(mColor);
		mTagFind.setText("自动查找最快主站");
		mCtrlSlipButton =new slipButton(this, context);
		mCtrlSlipButton.setId(DIALOG_PMDOFF);
		
		// The find-fastest switch starts on when root state 6 is positive, and off when it is zero
		// or negative; InitPadStyle checks the same state to disable the network button.
		if( myApp.GetRootView().GetXtState(6) > 0 )
			mCtrlSlipButton.SetSlipState(true);
		else
			mCtrlSlipButton.SetSlipState(false);
		
		mTagSetNet=new tdxTextView(context, 1);
		mTagSetNet.setId(DIALOG_SETNET);
		mTagSetNet.setTextColor(mColor);
		mTagSetNet.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		mTagSetNet.setText("网    络    设    置");
		mBtnSetNet=new tdxButton(context);
		mBtnSetNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				// On a pad the network settings open as a host dialog placed over the main view
				// instead of going through the handler.
				if( myApp.IsPhoneStyle())
				{
					// phone: ask the host to open the network settings page
					Message msg=new Message();
					msg.what= 1342177281;
					msg.arg1=805961728;
					msg.arg2=2;
					mHandler.sendMessage(msg);
				}
				else
				{
		        	// The dialog covers the main view area: x is the space left of it and the
		        	// height excludes both bars, e.g. width 1280 and main view 800 give x 480, and
		        	// height 800 with bars of 60 and 50 give 690.
		        	int nXPos=myApp.GetWidth()-myApp.GetMainViewWidth();
			        int nYPos=myApp.GetTopBarHeight();
					int nWidth = myApp.GetMainViewWidth();				
					int nHeight = myApp.GetHeight()-myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();
			        OpenHqDialogEx(RootView.ROOTVIEWID, 4160, 805961728,
			        		"设置主站", 0, "确定" , "取消", Color.rgb(240, 240, 240), 0, 
			        		nXPos,nYPos,nWidth,nHeight, 1.0f);
				}
			}
		});
		mBtnSetNet.setText("设置");
		mBtnSetNet.setTextSize(mTextSize);
		mBtnSetNet.setTextColor(myApp.GetXtColorSet("CTRL_BtnTextColor"));
		mTagAutoRefresh=new tdxTextView(context, 1);
		mTagAutoRefresh.setId(DIALOG_AUTOREFRESH);
		mTagAutoRefresh.setTextColor(mColor);
		mTagAutoRefresh.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		mTagAutoRefresh.setText("自动刷新行情");
		mAutoSlipButton=new slipButton(this,context);
		mAutoSlipButton.setId(DIALOG_AUTOSLIP);
		mLabelHqTime=new tdxLabel(context,this);
		mLabelHqTime.setId(DIALOG_HQT);
		mLabelHqTime.setLabelWidth(mTextWidth);
		mLabelHqTime.setTextColor(mColor);
		mLabelHqTime.SetLabelText(" 行情刷新间隔(秒)");
		mEditHq=new tdxEditText(context, this,mHandler);
		mEditHq.setId(DIALOG_HQE);
		mEditHq.setTextSize(mTextSize);		
		mEditHq.SetTdxType(1);
		// The loaded text is kept in mStrHqTime as well as shown, because SetTime needs the
		// original value to detect a change.
		mStrHqTime = myApp.GetRootView().GetViewStringInfo(16593);
		mEditHq.setText(mStrHqTime);
		// Puts the cursor after the loaded text; the other two edits keep the default selection.
		mEditHq.setSelection(mStrHqTime.length());
		mEditHq.setGravity(android.view.Gravity.CENTER_HORIZONTAL
			| android.view.Gravity.CENTER_VERTICAL);
		mEditHq.SetNoBackGround();
		// Pairs the edit with its label; GetLabelView later returns the combined row that both
		// layouts add.
		mLabelHqTime.SetLabelView(mEditHq);
		mLabelPhTime=new tdxLabel(context,this);
		mLabelPhTime.setId(DIALOG_PHT);
		mLabelPhTime.setLabelWidth(mTextWidth);
		mLabelPhTime.setTextColor(mColor);
		mLabelPhTime.SetLabelText(" 排行刷新间隔(秒)");
		mEditPh=new tdxEditText(context, this,mHandler);
		mEditPh.setId(DIALOG_PHE);
		mEditPh.setTextSize(mTextSize);		
		mEditPh.SetTdxType(1);
		mStrPhTime = myApp.GetRootView().GetViewStringInfo(16594);
		mEditPh.setText(mStrPhTime);
		mEditPh.setGravity(android.view.Gravity.CENTER_HORIZONTAL
			| android.view.Gravity.CENTER_VERTICAL);
		mEditPh.SetNoBackGround();
		mLabelPhTime.SetLabelView(mEditPh);
		mLabelJyTime=new tdxLabel(context,this);
		mLabelJyTime.setId(DIALOG_JYT);
		mLabelJyTime.setLabelWidth(mTextWidth);
		mLabelJyTime.setTextColor(mColor);
		mLabelJyTime.SetLabelText(" 交易锁屏间隔(分)");
		mEditJy=new tdxEditText(context, this,mHandler);
		mEditJy.setId(DIALOG_JYE);
		mEditJy.setTextSize(mTextSize);		
		mEditJy.SetTdxType(1);
		mEditJy.setGravity(android.view.Gravity.CENTER_HORIZONTAL
			| android.view.Gravity.CENTER_VERTICAL);
		mStrJyLockTime = myApp.GetRootView().GetViewStringInfo(16595);
		mEditJy.setText(mStrJyLockTime);
		mEditJy.SetNoBackGround();
		mLabelJyTime.SetLabelView(mEditJy);
		
		mLabelQczh=new tdxLabel(context,this);
		mLabelQczh.setId(DIALOG_LABELQCZH);
		mLabelQczh.setLabelWidth(mTextWidth);
		mLabelQczh.SetLabelText("清除保存的交易账号");
		mBtnQczh=new tdxButton(context);
		mBtnQczh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a confirmation dialog with ID DIALOG_BTNQCZH, sized 320 by 240 scaled by
				// the horizontal and vertical rates.
				OpenDialogEx(DIALOG_BTNQCZH, "提示", "确定清"
						+ "除交易账号？", "确定", "取消", -1, Color.BLACK,
						-1, -1, (int)(320*myApp.GetHRate()), (int)(240*myApp.GetVRate()), 1.0f);
			}
		});
		mBtnQczh.setText("清除");
		mBtnQczh.setTextSize(mTextSize);
		mBtnQczh.setTextColor(myApp.GetXtColorSet("CTRL_BtnTextColor"));
		mLabelQczh.SetLabelView(mBtnQczh);
	}

	@Override
	public View InitView(Handler handler, Context context) {
		// The base InitView runs first, then the handler is stored so the OK and cancel listeners
		// post to the handler passed in here.
		super.InitView(handler, context);
		mHandler=handler;
		RelativeLayout mLayoutAll=new RelativeLayout(context);
		mLayoutAll.setBackgroundColor(myApp.GetXtColorSet("GridBackColor"));
		// The outer layout is registered as the shown view before its children are built; the
		// children are added to it below.
		SetShowView(mLayoutAll);
		
		RelativeLayout mLayoutView = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayoutView.setId(DIALOG_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		View mLayoutStyle;
		// Pad style builds the full sectioned form, and every other style uses the phone builder.
		if (myApp.IsPadStyle())
			mLayoutStyle = InitPadStyle(context);
		else
			mLayoutStyle = InitPhoneStyle(context);
		mLayoutView.addView(mLayoutStyle);
		mLayoutAll.addView(mLayoutView);
		return mLayoutAll;
	}
	
	@Override
	public int onNotify( int nMsgID, tdxParam param, int nCtrlPtr )
	{
		// Only one message ID is handled here, and every message, that one included, still goes on
		// to the base onNotify.
		switch( nMsgID )
		{
		case 1342177408:
				// an edit lost focus: keep its interval at least 1
				int nEditId=Integer.parseInt(param.getParamByNo(0));
				int nFocusFlag = Integer.parseInt(param.getParamByNo(1));
				// Only a focus flag of 0 triggers the check; any other flag leaves the text as
				// typed.
				if (nFocusFlag==0)
				{
					switch (nEditId) {
					case DIALOG_HQE: {
						// "0" or "-3" parses and is below 1, so it becomes "1"; empty text,
						// letters or a number beyond int range makes parseInt throw, and the catch
						// also writes "1". Both paths show the same toast.
						try {
							String szTime = mEditHq.getText().toString();
							int nTime = Integer.parseInt(szTime);
							if (nTime < 1) {
								mEditHq.setText("1");
								Toast.makeText(mContext,
										"行情刷新间隔最少为1秒!", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							mEditHq.setText("1");
							Toast.makeText(mContext, "行情刷新间隔最少为1秒!",
									Toast.LENGTH_SHORT).show();
						}
					}
						break;
					case DIALOG_PHE: {
						try {
							String szTime = mEditPh.getText().toString();
							int nTime = Integer.parseInt(szTime);
							if (nTime < 1) {
								mEditPh.setText("1");
								Toast.makeText(mContext,
										"排行刷新间隔最少为1秒!", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							mEditPh.setText("1");
							Toast.makeText(mContext, "排行刷新间隔最少为1秒!",
									Toast.LENGTH_SHORT).show();
						}
					}
						break;
					case DIALOG_JYE: {
						try {
							String szTime = mEditJy.getText().toString();
							int nTime = Integer.parseInt(szTime);
							if (nTime < 1) {
								mEditJy.setText("1");
								Toast.makeText(mContext,
										"交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							mEditJy.setText("1");
							Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!",
									Toast.LENGTH_SHORT).show();
						}
					}
						break;
					default:
						break;
					}
				}
				break;
		}
		
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	/**
	 * Validates all three edits the same way onNotify does, but works on local strings and does
	 * not write back to the edits. A field that parses to 1 or more is kept exactly as typed.
	 */
	public void SetTime(){
		String szHqTime = "";
		try {
			szHqTime = mEditHq.getText().toString();
			int nTime = Integer.parseInt(szHqTime);
			if (nTime < 1) {
				szHqTime = "1";
				Toast.makeText(mContext, "行情刷新间隔最少为1秒!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// Any parse failure (empty, non-digit, spaces, too large) falls back to "1" with the
			// same toast as the below-1 case.
			szHqTime = "1";
			Toast.makeText(mContext, "行情刷新间隔最少为1秒!", Toast.LENGTH_SHORT)
					.show();
		}
		
		String szPhTime = "";
		try {
			szPhTime = mEditPh.getText().toString();
			int nTime = Integer.parseInt(szPhTime);
			if (nTime < 1) {
				szPhTime = "1";
				Toast.makeText(mContext, "排行刷新间隔最少为1秒!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			szPhTime = "1";
			Toast.makeText(mContext, "排行刷新间隔最少为1秒!", Toast.LENGTH_SHORT)
					.show();
		}
		
		String szJyLockTime = "";
		try {
			szJyLockTime = mEditJy.getText().toString();
			int nTime = Integer.parseInt(szJyLockTime);
			if (nTime < 1) {
				szJyLockTime = "1";
				Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			szJyLockTime = "1";
			Toast.makeText(mContext, "交易锁屏间隔最少为1分钟!", Toast.LENGTH_SHORT)
					.show();
		}

		// The comparison is textual, not numeric: if "5" was loaded and the edit reads "05", the
		// text differs and "05" is sent, while a field still reading "5" sends nothing.
		if (!mStrHqTime.contentEquals(szHqTime)) {
			// Each setting goes to the root view under its own control type, so the three
			// notifications are independent and can happen in any combination.
			myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_HQTIME, szHqTime);
		}
		if (!mStrPhTime.contentEquals(szPhTime)) {
			myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_PHTIME, szPhTime);
		}
		if (!mStrJyLockTime.contentEquals(szJyLockTime)) {
			myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_JYLOCKTIME, szJyLockTime);
		}
	}
	
	private View InitPhoneStyle(Context context) {
		// Phone layout: a vertical column whose params give each control a fixed control-height
		// row; the tag texts share one width-mTextWidth params object.
		LinearLayout mLayoutContainer = new LinearLayout(context);
		mLayoutContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_layoutContainer = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		// The top and bottom margins are a raw 3 pixels, and only the right margin is scaled, to 6
		// times HRate.
		LP_layoutContainer.setMargins(0, 3, (int) (myApp.GetHRate() * 6), 3);
		LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams(
				mTextWidth,
				myApp.GetCtrlHeight());
		mTagFind.setLayoutParams(LP_TextView);
		LinearLayout.LayoutParams LP_FindSlip = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		// The switch and button fill the width the tag leaves and get mMARGINV above and below
		// inside their row.
		LP_FindSlip.topMargin=mMARGINV;
		LP_FindSlip.bottomMargin=mMARGINV;
		mCtrlSlipButton.setLayoutParams(LP_FindSlip);
	
		mTagSetNet.setLayoutParams(LP_TextView);
		LinearLayout.LayoutParams LP_btnSetNet=new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		LP_btnSetNet.topMargin=mMARGINV;
		LP_btnSetNet.bottomMargin=mMARGINV;
		mBtnSetNet.setLayoutParams(LP_btnSetNet);
		
		mTagAutoRefresh.setLayoutParams(LP_TextView);
		LinearLayout.LayoutParams LP_AutoSlip =new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		LP_AutoSlip.topMargin=mMARGINV;
		LP_AutoSlip.bottomMargin=mMARGINV;
		mAutoSlipButton.setLayoutParams(LP_AutoSlip);
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		LinearLayout layoutFind = new LinearLayout(context);
		layoutFind.setOrientation(LinearLayout.HORIZONTAL);
		layoutFind.setLayoutParams(LP_childlayout);
		layoutFind.addView(mTagFind);
		layoutFind.addView(mCtrlSlipButton);
		LinearLayout layoutSetNet=new LinearLayout(context);
		layoutSetNet.setOrientation(LinearLayout.HORIZONTAL);
		layoutSetNet.setLayoutParams(LP_childlayout);
		layoutSetNet.addView(mTagSetNet);
		layoutSetNet.addView(mBtnSetNet);
		LinearLayout layoutAuto=new LinearLayout(context);
		layoutAuto.setOrientation(LinearLayout.HORIZONTAL);
		layoutAuto.setLayoutParams(LP_childlayout);
		layoutAuto.addView(mTagAutoRefresh);
		layoutAuto.addView(mAutoSlipButton);
		
		// In this layout the column receives the trade-lock row and then the button bar.
		mLayoutContainer.addView(mLabelJyTime.GetLabelView(),LP_layoutContainer);
		// The button bar is 1.3 times the control height, e.g. 60 gives (int)78.0 = 78.
		LinearLayout.LayoutParams LP_layoutBtn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(myApp.GetCtrlHeight()*1.3));
		// addView above took this same params object, so these new margins apply to the trade-lock
		// row on its next layout; the bar uses LP_layoutBtn.
		LP_layoutContainer.setMargins(0, (int) (myApp.GetHRate() * 15), (int) (myApp.GetHRate() * 3), 3);
		// mLayoutBtn is null until InitBtn runs, so this call must come before the bar is added.
		InitBtn(context);
		mLayoutContainer.addView(mLayoutBtn,LP_layoutBtn);
		
		return mLayoutContainer;
	}
	
	/**
	 * OK first runs SetTime and then posts the same close message that cancel posts, so only OK
	 * sends changed intervals to the root view.
	 */
	private void InitBtn(Context context) {
		mBtnOkBig = new tdxButton(context);
		
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SetTime();
				Message msg=new Message(); 
				msg.what= 1342177300;
				mHandler.sendMessage(msg);
			}
		});
		mBtnOkBig.setText("确定");
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		mBtnCancel = new tdxButton(context);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Message msg=new Message(); 
				msg.what= 1342177300;
				mHandler.sendMessage(msg);
			}
		});
		mBtnCancel.setText("取 消");
		mBtnCancel.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnCancel.setTextSize(myApp.GetNormalSize());
		int nSpace = (int) (myApp.GetHRate() * 10);
		// Each button is half the screen minus two spaces. E.g. a width of 720 and an HRate of 1.5
		// give nSpace 15 and a width of 330; with the 15 right margin on OK and the 15 left margin
		// on cancel, 690 pixels are used and the centred bar has 15 spare on each side.
		int nBtnWidth = (myApp.GetWidth() / 2 - nSpace * 2);
		LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				nBtnWidth, myApp.GetCtrlHeight());
		// The top margin is scaled by the vertical rate (5 × VRate), and the bottom margin is a
		// fixed 3 pixels.
		LP_BtnOK.setMargins(0, (int) (myApp.GetVRate() * 5), nSpace, 3);
		mBtnOkBig.setLayoutParams(LP_BtnOK);
		LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams(
				nBtnWidth, myApp.GetCtrlHeight());
		LP_BtnCance.setMargins(nSpace, (int) (myApp.GetVRate() * 5), 0, 3);
		mBtnCancel.setLayoutParams(LP_BtnCance);
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		mLayoutBtn = new LinearLayout(context);
		mLayoutBtn.setGravity(android.view.Gravity.CENTER);
		mLayoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutBtn.setLayoutParams(LP_btn);
		mLayoutBtn.addView(mBtnOkBig);
		mLayoutBtn.addView(mBtnCancel);
	}

	/**
	 * Pad layout: three titled sections (server, quotes, trade), each with a body on the
	 * mClrContBackGroud background. Server holds the find switch and network rows, quotes holds
	 * auto-refresh and the two refresh intervals, and trade holds the lock interval and the
	 * clear-account row.
	 */
	private View InitPadStyle(Context context) {
		tdxTextView titleZzsz=new tdxTextView(context,1);
		titleZzsz.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		titleZzsz.setText("主站设置");
		tdxTextView titleHqsz=new tdxTextView(context,1);
		titleHqsz.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		titleHqsz.setText("行情设置");
		tdxTextView titleJysz=new tdxTextView(context,1);
		titleJysz.setGravity(android.view.Gravity.LEFT|android.view.Gravity.CENTER_VERTICAL);
		titleJysz.setText("交易设置");
		// There is no else branch, so when the state is 0 or less the button keeps whatever
		// disabled state it already had.
		if(myApp.GetRootView().GetXtState(6)>0)
			mBtnSetNet.SetDisableState(true);
		LinearLayout mLayoutContainer = new LinearLayout(context);
		mLayoutContainer.setOrientation(LinearLayout.VERTICAL);
		// Titles and rows are added with these params, so each is 0.9 times the control height,
		// e.g. 60 gives 54.
		LinearLayout.LayoutParams LP_layoutContainer = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(myApp.GetCtrlHeight()*0.9f));
		// Tags take mTextWidth and the full row height, and the paired controls fill the remaining
		// width with mMARGINV above and below.
		LinearLayout.LayoutParams LP_TextView = new LinearLayout.LayoutParams(
				mTextWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mTagFind.setLayoutParams(LP_TextView);	
		LinearLayout.LayoutParams LP_FindSlip =new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LP_FindSlip.topMargin=mMARGINV;
		LP_FindSlip.bottomMargin=mMARGINV;
		mCtrlSlipButton.setLayoutParams(LP_FindSlip);
		
		mTagSetNet.setLayoutParams(LP_TextView);
		LinearLayout.LayoutParams LP_btnSetNet=new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LP_btnSetNet.topMargin=mMARGINV;
		LP_btnSetNet.bottomMargin=mMARGINV;
		mBtnSetNet.setLayoutParams(LP_btnSetNet);
		
		mTagAutoRefresh.setLayoutParams(LP_TextView);
		LinearLayout.LayoutParams LP_AutoSlip =new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LP_AutoSlip.topMargin=mMARGINV;
		LP_AutoSlip.bottomMargin=mMARGINV;
		mAutoSlipButton.setLayoutParams(LP_AutoSlip);
		
		// These params are replaced when the rows are added with LP_layoutContainer below, so the
		// rows end up at 0.9 times the control height.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				myApp.GetCtrlHeight());
		LinearLayout layoutFind = new LinearLayout(context);
		layoutFind.setOrientation(LinearLayout.HORIZONTAL);
		layoutFind.setLayoutParams(LP_childlayout);
		layoutFind.addView(mTagFind);
		layoutFind.addView(mCtrlSlipButton);
		LinearLayout layoutSetNet=new LinearLayout(context);
		layoutSetNet.setOrientation(LinearLayout.HORIZONTAL);
		layoutSetNet.setLayoutParams(LP_childlayout);
		layoutSetNet.addView(mTagSetNet);
		layoutSetNet.addView(mBtnSetNet);
		LinearLayout layoutAuto=new LinearLayout(context);
		layoutAuto.setOrientation(LinearLayout.HORIZONTAL);
		layoutAuto.setLayoutParams(LP_childlayout);
		layoutAuto.addView(mTagAutoRefresh);
		layoutAuto.addView(mAutoSlipButton);
		mLayoutContainer.addView(titleZzsz,LP_layoutContainer);
		LinearLayout mLayoutContainer1 = new LinearLayout(context);
		mLayoutContainer1.setOrientation(LinearLayout.VERTICAL);
		mLayoutContainer1.setBackgroundColor(mClrContBackGroud);
		
		// The section bodies are added without explicit params, so the LinearLayout applies its
		// default params to them.
		mLayoutContainer1.addView(layoutFind,LP_layoutContainer);
		
		mLayoutContainer1.addView(layoutSetNet,LP_layoutContainer);
		mLayoutContainer.addView(mLayoutContainer1);
		mLayoutContainer.addView(titleHqsz,LP_layoutContainer);
		LinearLayout mLayoutContainer2 = new LinearLayout(context);
		mLayoutContainer2.setOrientation(LinearLayout.VERTICAL);
		mLayoutContainer2.setBackgroundColor(mClrContBackGroud);
		mLayoutContainer2.addView(layoutAuto,LP_layoutContainer);
		mLayoutContainer2.addView(mLabelHqTime.GetLabelView(),LP_layoutContainer);
		mLayoutContainer2.addView(mLabelPhTime.GetLabelView(),LP_layoutContainer);
		mLayoutContainer.addView(mLayoutContainer2);
		mLayoutContainer.addView(titleJysz,LP_layoutContainer);
		LinearLayout mLayoutContainer3 = new LinearLayout(context);
		mLayoutContainer3.setOrientation(LinearLayout.VERTICAL);
		mLayoutContainer3.setBackgroundColor(mClrContBackGroud);
		mLayoutContainer3.addView(mLabelJyTime.GetLabelView(),LP_layoutContainer);
		mLayoutContainer3.addView(mLabelQczh.GetLabelView(),LP_layoutContainer);
		mLayoutContainer.addView(mLayoutContainer3);
		// Label widths are set again to the same mTextWidth that the constructor used.
		mLabelHqTime.setLabelWidth(mTextWidth);
		mLabelPhTime.setLabelWidth(mTextWidth);
		mLabelJyTime.setLabelWidth(mTextWidth);
		mLabelQczh.setLabelWidth(mTextWidth);
		return mLayoutContainer;
	}
}
