/*
 * Builds a dialog-style screen of three stacked regions: a top strip with an optional title, a
 * middle region hosting a scroll view, and a bottom strip whose OK and/or Cancel buttons are
 * picked by mBtnType. onNotify is the central dispatcher. It maps button presses back to
 * ProcessBtnOk or ProcessBtnCancel by subtracting mViewType from the control ID, and forwards
 * dialog results as JAMSG_* codes through OnViewNotify. Keyboard messages resize a blank spacer
 * through mLp_blank. mBtnType must be set before InitView, since only InitView reads it. The
 * Process* hooks and CleanCtrl are empty here and act only when overridden.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.Android.UIDialogBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxButton;

public class UIJyBaseView extends UIDialogBase
{
	public static final String KEY_ZQDN = "zqdm";
	public static final String KEY_DOMAIN = "domain";
	/**
	 * Added to mViewType to form each button's control ID; onNotify subtracts mViewType again to
	 * recognise which button was pressed.
	 */
	public static final int UIJYBASEVIEW_BTNOK = 3841;
	public static final int UIJYBASEVIEW_BTNCANCEL = 3842;
	/**
	 * Values for mBtnType; only 1, 2 and 3 put a button in the bottom row, and any other value
	 * leaves it empty.
	 */
	public static final int UIJYBASEVIEW_NO = 0;
	public static final int UIJYBASEVIEW_OK = 1;
	public static final int UIJYBASEVIEW_CANCEL = 2;
	public static final int UIJYBASEVIEW_OKCANCEL = 3;
	
	/**
	 * Dialog IDs matched in onNotify against the first parameter of dialog-result messages to
	 * choose which JAMSG_* code to forward.
	 */
	protected static final int DIALOG_WTQR = 16129;
	protected static final int DIALOG_WTOK = 16130;
	protected static final int DIALOG_RECONN = 16131;
	protected static final int DIALOG_ERROR = 16132;
	protected static final int DIALOG_REWTQR = 16133;
	protected static final int DIALOG_ERRTS = 16134;
	protected static final int DIALOG_JYCDOP = 16135;  //撤单登录

	
	/**
	 * Codes passed to OnViewNotify so the surrounding logic can act on presses and dialog results.
	 */
	protected static final int JAMSG_SENDWT = 12034;
	protected static final int JAMSG_CLOSEJYDLG = 12037;
	
	protected static final int JAMSG_LIST_STATECHANGE = 12035;
	protected static final int JAMSG_SENDWTCANCEL = 12036;
	
	protected static final int JAMSG_PRESSOKBTN = 12033;
	protected static final int JAMSG_RECONNJY = 12038;
	protected static final int JAMSG_RESENDWT = 12039;
	protected static final int JAMSG_ENABLECTRL = 12040;
	
	/**
	 * Defaults only; the constructor replaces all four with the app's configured margins.
	 */
	protected int JD_MARGIN_L = 10;
	protected int JD_MARGIN_R = 10 ;
	protected int JD_MARGIN_T = 15 ;
	protected int JD_MARGIN_B = 15;	
	/**
	 * IDs given to the three regions so RelativeLayout BELOW/ABOVE rules can anchor the middle
	 * region to the other two.
	 */
	private final static int UIJYBASEVIEW_TOP = 7937;
	private final static int UIJYBASEVIEW_VIEW = 7938;
	private final static int UIJYBASEVIEW_BOTTOM = 7939;

	private CTRLButton mBtnOk = null;
	
	protected tdxButton mBtnOkBig = null;
	protected ScrollView mJyMainView = null;
	protected int mBtnType = 3; //1:确定 2:取消  3:确定 取消

	protected RelativeLayout mLayoutTop = null;
	protected RelativeLayout mLayoutView = null;
	protected RelativeLayout mLayoutBottom = null;

	
	protected LinearLayout mJyScrollView = null;
	protected LinearLayout mLayoutBlank = null;
	protected LinearLayout.LayoutParams  mLp_blank = null;
	/**
	 * Spacer height while the keyboard is up; the constructor sets it to 40% of screen height,
	 * e.g. a 1920 px screen gives 768.
	 */
	protected int mBlankMax = 0;
	protected RelativeLayout mLayoutBase=null;

	public UIJyBaseView(Context context) 
	{
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar";
		
		
		JD_MARGIN_L = myApp.GetMarginLeft();
		JD_MARGIN_R = myApp.GetMarginRight();
		JD_MARGIN_T = myApp.GetMarginTop();
		JD_MARGIN_B = myApp.GetMarginButtom();
		
		
		if (mBlankMax == 0)
		{
			mBlankMax =(int) (myApp.GetHeight()*0.4f);
		}
		
		mLayoutBlank = new LinearLayout(context);
		// Height starts at 0 so the spacer takes no room until a keyboard-shown message or
		// tdxActivity raises it.
		mLp_blank = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
		mLayoutBlank.setLayoutParams(mLp_blank);

	}
	
	/**
	 * Does the base initialisation and keeps the handler but builds no layout, returning null
	 * where InitView returns the built layout.
	 */
	public View InitZdyView(Handler ahandler, Context context)
	{
		super.InitJyView(ahandler, context);
		mHandler = ahandler;
		return null;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitJyView(ahandler, context);
		mHandler = ahandler;
		mJyMainView = new ScrollView(context);
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// The root layout is registered as the shown view first; the regions are added to it
		// below.
		SetShowView(layout);
		mLayoutBase=layout;
		mLayoutTop = new RelativeLayout(context);
		mLayoutView = new RelativeLayout(context);
		mLayoutBottom = new RelativeLayout(context);
		
		
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT ,
				myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT ,myApp.GetDlgBottomHeight());
		
		RelativeLayout.LayoutParams LP_MyView = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		mJyMainView.setLayoutParams(LP_MyView);
		mLayoutTop.setId(UIJYBASEVIEW_TOP);
		mLayoutTop.setLayoutParams(LP_Top);
		mLayoutView.setId(UIJYBASEVIEW_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		mLayoutBottom.setId(UIJYBASEVIEW_BOTTOM);
		mLayoutBottom.setLayoutParams(LP_Bottom);
		
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		
		// The middle region fills the space between the top and bottom strips; the anchor IDs were
		// set above, before these rules refer to them.
		LP_View.addRule(RelativeLayout.BELOW,mLayoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE,mLayoutBottom.getId());
		LP_View.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		
		layout.addView(mLayoutTop);
		layout.addView(mLayoutView);
		layout.addView(mLayoutBottom);
		

		
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				 android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 
				 myApp.GetDlgBottomHeight());
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				 android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				 android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP_childlayout);
		
		
		//标题
		if(mszTitle != null)
		{
			CTRLDlgTitle	ctrlDlgTitle = new CTRLDlgTitle(context);
			ctrlDlgTitle.InitControl(mViewType + 3 , nNativeViewPtr, ahandler, context, this);
			ctrlDlgTitle.setLayoutParams( LP );
			ctrlDlgTitle.setText( mszTitle );
			ctrlDlgTitle.SetTextColor(mClrTitle);
			mLayoutTop.addView(ctrlDlgTitle);
		}
		else
		{
			// With no title the top strip collapses to zero height, so the middle region starts at
			// the parent's top.
			LP_Top.height=0;
		}
		//确定
	    int nSpace = JD_MARGIN_L;
		// Half the screen minus two margins, e.g. width 1080 and margin 30 give 540-30-30 = 480,
		// so two buttons plus their outer margins span 1020.
		int nBtnWidth = (int)((myApp.GetWidth()/2- JD_MARGIN_L - nSpace));
		//交易大图
		if (JyFuncManage.mbJyDialogType ){
			// When mbJyDialogType is set, the width is fixed at 100 units scaled by the horizontal
			// rate instead.
			nBtnWidth = (int)(100 * myApp.GetHRate() );
		}
		// Width of a lone button: screen minus three margins, e.g. 1080-90 = 990.
		int nSingle = (myApp.GetWidth()-JD_MARGIN_L*3);
		
		mBtnOk = new CTRLButton( context );
		// The control ID carries the mViewType offset that onNotify removes when the button is
		// pressed.
		mBtnOk.InitControl(mViewType + UIJYBASEVIEW_BTNOK , nNativeViewPtr, ahandler, context, this);
		mBtnOk.setId(UIJYBASEVIEW_BTNOK);
        mBtnOk.setText( "确定" );
        LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(
				 nBtnWidth, 
				 android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        LP_BtnOK.setMargins(nSpace,(int)(5*myApp.GetVRate()),0,3);
        //取消
		CTRLButton	BtnCancel  = new CTRLButton(context);	
		BtnCancel.InitControl(mViewType + UIJYBASEVIEW_BTNCANCEL , nNativeViewPtr, ahandler, context, this);
		BtnCancel.setId(UIJYBASEVIEW_BTNCANCEL);
		BtnCancel.setText("取消");
		LinearLayout.LayoutParams LP_BtnCance = new LinearLayout.LayoutParams(
				 nBtnWidth, 
				 android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_BtnCance.setMargins(0,(int)(5*myApp.GetVRate()),nSpace,3);
		
		LinearLayout.LayoutParams LP_BtnSingle = new LinearLayout.LayoutParams(
				 nSingle, 
				 android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_BtnSingle.setMargins(0,(int)(5*myApp.GetVRate()),0,3);
		
		// Cancel is added before OK, so Cancel sits on the left in the two-button row.
		if (mBtnType  == 3)
		{
			mBtnOk.setLayoutParams(LP_BtnOK);
			BtnCancel.setLayoutParams(LP_BtnCance);
			
			layoutBtn.addView(BtnCancel);
			layoutBtn.addView(mBtnOk);
		}else if (mBtnType == 1)
		{
			mBtnOk.setLayoutParams(LP_BtnSingle);
			layoutBtn.addView(mBtnOk);
		}else if (mBtnType == 2)
		{
			BtnCancel.setLayoutParams(LP_BtnSingle);
			layoutBtn.addView(BtnCancel);
		}
		
		mLayoutBottom.addView(layoutBtn);
		mLayoutView.addView(mJyMainView);
		
		layout.setBackgroundColor( myApp.GetXtColorSet("CTRL_JyDlgBackColor") );
		
		return layout;
	}
	
	@Override
	public int onNotify( int nMsgID , tdxParam aParam, int nCtrlPtr )
	{

		switch( nMsgID )
		{
		case 268435459:   //控件按下
			// nCtrlPtr identifies the pressed control; presses on controls not found, or with
			// other IDs, fall through with no action here.
			baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
			if ( aCtrl != null )
			{
				switch(aCtrl.getCtrlID() - mViewType)
				{
				case UIJYBASEVIEW_BTNOK:
					ProcessBtnOk(aParam);
					break;
				case UIJYBASEVIEW_BTNCANCEL:
					ProcessBtnCancel(aParam);
					break;
				}
			}
			break;
		case JAMSG_CLOSEJYDLG :
			if (mDialog != null)
			{
				mDialog.cancel();
			}
			break;
		case 1342177297:   //对话框按下确定
			// Handled only when the message carries exactly two parameters and the first has type
			// 0; that first parameter is parsed as the dialog ID, and parseInt throws if it is not
			// numeric.
			if (aParam.getParamNum() == 2 &&
			aParam.getParamTypeByNo(0) == 0)
			{
				int nDialogId = Integer.parseInt(aParam.getParamByNo(0) );
				
				switch(nDialogId)
				{
				case DIALOG_WTOK:
					{
						if( mDialog != null )
						{
							mDialog.cancel();
						}
					}
					break;
				case DIALOG_RECONN:
					{
						OnViewNotify(JAMSG_RECONNJY, aParam);
					}
					break;
				case DIALOG_ERROR:
					ProcessJyRecError();
					break;
				case DIALOG_WTQR:
					{
						OnViewNotify(JAMSG_SENDWT, aParam);
					}
					break;
				case DIALOG_REWTQR:
					{
						OnViewNotify(JAMSG_RESENDWT, aParam);
					}
					break;
				case DIALOG_ERRTS:
					{
						OnViewNotify(JAMSG_ENABLECTRL, aParam);
					}
					break;
				}
			}
			break;
			// Of the known dialogs, only DIALOG_WTQR reacts to cancel; others are ignored.
			case 1342177302:   //对话框按下取消
				if (aParam.getParamNum() == 2 &&
				aParam.getParamTypeByNo(0) == 0 )
				{
					int nDialogId = Integer.parseInt(aParam.getParamByNo(0) );
					switch(nDialogId)
					{
					case DIALOG_WTQR:
						{
							OnViewNotify(JAMSG_SENDWTCANCEL, aParam);
							Log.i("=====TDXMSG_MSGDIALOG_PRESSOK====", "DIALOG_WTQR");
						}
						break;
					}
				}
				break;
		case 268451841:   //列表项状态改变
			OnViewNotify( JAMSG_LIST_STATECHANGE,aParam);
			break;
		// Both message codes lead to the same re-enable.
		case 268484610:
		case 1342177399:
			EnableCtrl();
			break;
		case 268484609:
			DisableCtrl();
			break;
		case 268484611:
			CleanCtrl();
			break;
		case 1342177310:   //输入框最大长度删除
			if (aParam.getParamNum() == 2 &&
			aParam.getParamTypeByNo(0) == 0 )
			{
				int nEditId = Integer.parseInt(aParam.getParamByNo(0) );
				ProcessEditMaxDel(nEditId);
			}
			break;
		case 1342177296:   //输入框达到最大长度
			if (aParam.getParamNum() == 2 &&
			aParam.getParamTypeByNo(0) == 0 && aParam.getParamTypeByNo(1) == 3)
			{
				int nEditId = Integer.parseInt(aParam.getParamByNo(0) );
				String szContent = aParam.getParamByNo(1);
				ProcessTdxEditMax(nEditId,szContent);
			}
			break;
		case 1342177295:   //输入框内容改变
			if (aParam.getParamNum() == 2 &&
			aParam.getParamTypeByNo(0) == 0 && aParam.getParamTypeByNo(1) == 3)
			{
				int nEditId = Integer.parseInt(aParam.getParamByNo(0) );
				String szContent = aParam.getParamByNo(1);
				ProcessTdxEditChange(nEditId,szContent);
			}
			break;
		case 1342177409:   //键盘回车
			ProcessKeyBoardEnter(nCtrlPtr);
			break;
		case 1342177411:   //键盘弹出
			// Raises the spacer to mBlankMax and re-lays out the scroll content; nothing changes
			// if no scroll container was assigned.
			if( mJyScrollView != null )
			{
				mLp_blank.height = mBlankMax;
				mJyScrollView.requestLayout();
			}
			break;
		case 1342177412:   //键盘收起
			if( mJyScrollView != null )
			{
				mLp_blank.height = 0;
				mJyScrollView.requestLayout();
			}
			break;
		}
		
		
		// Every message, handled here or not, is also passed to the base class.
		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
		// Without an owner view the open flag is reset; with one, the owner is notified instead.
		if(mOwnerView == null)
			JyFuncManage.ResetOpenJyFlag();
		if(mOwnerView != null)
		{
			mOwnerView.SendNotify( 1342177313, 0, 0 ,0);
		}
	}
	
	@Override
	protected void DisableCtrl()
	{
		// mBtnOk exists only after InitView, so this must not run before it.
		mBtnOk.SetDisableState(true);
		if( mBtnOkBig != null )
		{
			mBtnOkBig.setClickable(false);
		}
	}
	
	@Override
	protected void EnableCtrl()
	{
		mBtnOk.SetDisableState(false);
		if( mBtnOkBig != null )
		{
			mBtnOkBig.setClickable(true);
		}
	}
	
	@Override
	protected void CleanCtrl()
	{
	}
	
	protected void ProcessBtnCancel( tdxParam aParam )
	{
		// Re-enables the buttons, then closes the hosting dialog if there is one; otherwise posts
		// message 1342177300 to the handler.
		EnableCtrl();
		if ( mDialog != null )
		{
			mDialog.cancel();
		}
		else
		{
			Message msg = new Message();
			msg.what = 1342177300;
			mHandler.sendMessage( msg );
		}
	}
	
	//点击确定按钮时
	protected void ProcessBtnOk( tdxParam aParam )
	{
		// The keyboard is hidden before the press is forwarded.
		myApp.GetTdxKeyBoard().HideKey();
		OnViewNotify(JAMSG_PRESSOKBTN, aParam);
	}

	//点击enter、done ，处理
	protected void ProcessKeyBoardEnter(int nCtrlPtr)
	{
		// Enter is treated as an OK press with no parameters, then the keyboard is hidden and the
		// spacer collapsed.
		ProcessBtnOk(null);
		myApp.GetTdxKeyBoard().HideKey();
		if( mJyScrollView != null )
		{
			mLp_blank.height = 0;
			mJyScrollView.requestLayout();
		}
	}

/**
 * Empty; subclasses override this and the next three hooks, which onNotify calls for edit-field
 * and error-dialog messages.
 */
protected void ProcessEditMaxDel(int nEditId)
{
	
}
protected void ProcessTdxEditMax(int nEditId,String szItemContent)
{
	
}

protected void ProcessTdxEditChange(int nEditId,String szItemContent)
{
	
}



protected void ProcessJyRecError()
{
	
}

@Override
public void tdxActivity()
{
	super.tdxActivity();
	// Each time tdxActivity runs, the spacer height is matched to whether the keyboard is
	// currently showing.
	if( myApp.GetTdxKeyBoard().IsKeyBoardShow())
	{
		if( mJyScrollView != null )
		{
			mLp_blank.height = mBlankMax;
			mJyScrollView.requestLayout();
		}
	}
	else
	{
		if( mJyScrollView != null )
		{
			mLp_blank.height = 0;
			mJyScrollView.requestLayout();
		}
	}
}

@Override
public void tdxReActivity()
{
	super.tdxReActivity();
	myApp.GetRootView().OnViewNotify(8203,null);
}


public void OpenGgjymmsrDlg( int DialogId )
{
	// The dialog is placed against the right edge, e.g. screen 1080 and main view 720 give x =
	// 360, directly below the top bar, with a fixed height of 400.
	int nXPos = myApp.GetWidth() - myApp.GetMainViewWidth();
	int nYPos = myApp.GetTopBarHeight();
	int nWidth = myApp.GetMainViewWidth();
	int nHeight = 400;
	
	OpenHqDialogEx( nNativeViewPtr,DialogId, 806354944 ,"交易密码输入", -1 ,
			  "确定", "取消",-1,0, nXPos ,nYPos , nWidth ,nHeight,1.0f);
}
	
}
