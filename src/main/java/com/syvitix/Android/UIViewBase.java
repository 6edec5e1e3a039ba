package com.syvitix.Android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitix.DialogView.JyWtQrMsgDialog;
import com.syvitix.toolbar.UITopBar;

import java.util.HashMap;

/**
 * Base of every screen. It is not an Android View: the screen's root view is given with
 * SetShowView. InitView creates the native counterpart named by mNativeClass; OnViewNotify and the
 * Get*Info queries go to it, and the native side answers through onNotify. SendNotify stays in
 * Java and calls onNotify directly.
 */
public class UIViewBase
{
	public static interface ViewActiveListener
	{
		void onViewActivity(int nId);
	}

	protected App myApp = null;
	protected Context mContext = null;
	protected Handler mHandler = null;
	protected String mNativeClass = "";
	public int mViewType = 0;
	protected int nNativeViewPtr = 0;
	protected String mPhoneTobBarTxt = null;
	protected int mPhoneTopbarType = 0;
	protected String mTopBarClass = null;
	protected String mBottomBarClass = null;
	protected static UITopBar mUITopBar = null;

	private View mShowView = null;
	private int mId = 0;
	// Native parent given by a dialog opener, used when the counterpart is created.
	private int mParentPtr = 0;
	private ViewActiveListener mViewActiveListener = null;
	private int mViewActiveFlag = 0;
	private HashMap<Integer, baseContrlView> mControlMap = new HashMap<Integer, baseContrlView>();

	public UIViewBase(Context context)
	{
		mContext = context;
		myApp = (App)context.getApplicationContext();
		// Preset, because some views InitView their children inside their own constructor.
		mHandler = myApp.GetHandler();
	}

	/**
	 * Runs after mViewType is set. The counterpart is created only while the pointer is 0, so a
	 * second call keeps the first one. Returns the show view, null until a subclass sets it.
	 */
	public View InitView(Handler ahandler, Context context)
	{
		mHandler = ahandler;
		mContext = context;
		if (nNativeViewPtr == 0)
			nNativeViewPtr = nativeInitView(mViewType, mNativeClass, mParentPtr, this);
		return GetShowView();
	}

	public View GetShowView()
	{
		return mShowView;
	}

	protected void SetShowView(View aView)
	{
		mShowView = aView;
	}

	public void tdxActivity()
	{
		if (nNativeViewPtr != 0)
			nativeSetActive(nNativeViewPtr, true);
		if (mViewActiveListener != null)
			mViewActiveListener.onViewActivity(mViewActiveFlag);
	}

	public void tdxReActivity()
	{
	}

	public void tdxUnActivity()
	{
		if (nNativeViewPtr != 0)
			nativeSetActive(nNativeViewPtr, false);
	}

	public void ExitView()
	{
		if (nNativeViewPtr != 0)
		{
			nativeExitView(nNativeViewPtr);
			nNativeViewPtr = 0;
		}
		mControlMap.clear();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	public void setBundleData(Bundle data)
	{
	}

	// Subclasses that need the pager's pointer and page number keep them themselves.
	public void SetScrollInfo(int nNativePtr, int nNo)
	{
	}

	public int getId()
	{
		return mId;
	}

	public void setId(int nId)
	{
		mId = nId;
	}

	public int GetViewID()
	{
		return mViewType;
	}

	public void OnNormalState()
	{
	}

	public void OnMaxState()
	{
	}

	public void OnMinState()
	{
	}

	public void SetOnViewActiveListener(ViewActiveListener l)
	{
		mViewActiveListener = l;
	}

	public void SetViewActiveListenerFlag(int nFlag)
	{
		mViewActiveFlag = nFlag;
	}

	public static void SetUITopBar(UITopBar aTopBar)
	{
		mUITopBar = aTopBar;
	}

	//送到c++
	public int OnViewNotify(int nMsgID, tdxParam param)
	{
		if (param == null)
			param = new tdxParam();
		return nativeOnViewNotify(nMsgID, param, nNativeViewPtr);
	}

	// May return null.
	public String GetViewStringInfo(int nInfoType)
	{
		return nativeGetViewStringInfo(nInfoType, nNativeViewPtr);
	}

	public int GetViewInfo(int nInfoType)
	{
		return nativeGetViewInfo(nInfoType, nNativeViewPtr);
	}

	/**
	 * Called by native and by Java senders; param may be null. 1342177342 (left fling) and
	 * 1342177343 (right fling) become OnFlingGesture(1) and (2). Returns 0.
	 */
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 1342177342:
			OnFlingGesture(1);
			break;
		case 1342177343:
			OnFlingGesture(2);
			break;
		default:
			break;
		}
		return 0;
	}

	public void addMenuItem(String szResFile, int nClickId, String menuName, int IsCatalog, int IsFullSceen, int nUpdateFlag, int TabNo, int nExpandFlag, int nGroupId)
	{
	}

	public String GetJavaViewInfo(int nInfoType)
	{
		return "";
	}

	public int JsTpAns(String id, int nResult, String szName, String szCont, String szCallback)
	{
		return 0;
	}

	public int JsTpAns(int nWebId, String id, int nResult, String szName, String szCont, String szCallback)
	{
		return 0;
	}

	public int JsJyAns(String id, int funcId, int type, byte[] buff, String szCallback)
	{
		return 0;
	}

	// The SendNotify overloads stay in Java: ints go in as type 0, strings as type 3.
	public int SendNotify(int nMsgID, int nParam1, int nParam2, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(nParam1));
		param.setTdxParam(1, 0, String.valueOf(nParam2));
		return onNotify(nMsgID, param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		return onNotify(nMsgID, param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, int nParam1, String szParam2, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(nParam1));
		param.setTdxParam(1, 3, szParam2);
		return onNotify(nMsgID, param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, String szParam1, String szParam2, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3, szParam1);
		param.setTdxParam(1, 3, szParam2);
		return onNotify(nMsgID, param, nCtrlPtr);
	}

	public int SendNotify(int nMsgID, int nParam1, String szParam2, String szParam3, int nCtrlPtr)
	{
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(nParam1));
		param.setTdxParam(1, 3, szParam2);
		param.setTdxParam(2, 3, szParam3);
		return onNotify(nMsgID, param, nCtrlPtr);
	}

	protected void AddControlMap(Integer nCtrlPtr, baseContrlView aCtrl)
	{
		mControlMap.put(nCtrlPtr, aCtrl);
	}

	protected baseContrlView GetControlByHashCode(int nCtrlPtr)
	{
		return mControlMap.get(Integer.valueOf(nCtrlPtr));
	}

	protected void OnFlingGesture(int nDirect)
	{
	}

	// Button or list row of a dialog opened by this view: nWhich is a DialogInterface.BUTTON_*
	// value or the row.
	protected void OnDialogProcess(int nDialogId, int nWhich)
	{
	}

	/**
	 * Shows the registered view nViewType in a Dialog owned by this view. nOwnerPtr is the native
	 * parent. -1 for both nLeft and nTop centres the dialog.
	 */
	public Dialog OpenHqDialogEx(int nOwnerPtr, int nDialogId, int nViewType, String szTitle, int nTitleFlag, String szOkBtn, String szCancelBtn, int nBkColor, int nFlag, int nLeft, int nTop, int nWidth, int nHeight, float fAlpha)
	{
		UIViewBase aView = UIViewManage.CreateViewBase(mContext, nViewType, null);
		if (aView == null)
			return null;
		aView.mViewType = nViewType;
		return ShowDialog(null, aView, nOwnerPtr, nDialogId, szTitle, szOkBtn, szCancelBtn, nBkColor,
				myApp.GetXtColorSet("CTRL_DlgTextColor"), nLeft, nTop, nWidth, nHeight, fAlpha);
	}

	public Dialog OpenHqDialog(int nOwnerPtr, int nDialogId, int nViewType, String szTitle, int nTitleFlag, String szOkBtn, String szCancelBtn)
	{
		// right and bottom hold width and height
		Rect rc = tdxDialogPosMan.GetHqDialogSize(nDialogId);
		return OpenHqDialogEx(nOwnerPtr, nDialogId, nViewType, szTitle, nTitleFlag, szOkBtn, szCancelBtn,
				Color.rgb(240, 240, 240), 0, rc.left, rc.top, rc.right, rc.bottom, 1.0f);
	}

	/**
	 * Message box (JyWtQrMsgDialog). A null button text hides that button. OK and Cancel come back
	 * to this view as SendNotify(1342177297 / 1342177302, nDialogId, 0, 0).
	 */
	public Dialog OpenDialog(int nDialogId, String szTitle, String szCont, String szOkBtn, String szCancelBtn)
	{
		Rect rc = tdxDialogPosMan.GetHqDialogSize(nDialogId);
		return OpenDialogEx(nDialogId, szTitle, szCont, szOkBtn, szCancelBtn, myApp.GetXtColorSet("CTRL_JyDlgBackColor"),
				myApp.GetXtColorSet("CTRL_DlgTextColor"), rc.left, rc.top, rc.right, rc.bottom, 1.0f);
	}

	public Dialog OpenDialogEx(int nDialogId, String szTitle, String szCont, String szOkBtn, String szCancelBtn, int nBkColor, int nTxtColor, int nLeft, int nTop, int nWidth, int nHeight, float fAlpha)
	{
		JyWtQrMsgDialog aView = new JyWtQrMsgDialog(mContext);
		aView.mszCont = (szCont == null) ? "" : szCont;
		return ShowDialog(null, aView, nNativeViewPtr, nDialogId, szTitle, szOkBtn, szCancelBtn, nBkColor, nTxtColor,
				nLeft, nTop, nWidth, nHeight, fAlpha);
	}

	public Dialog tdxMessageBox(int nDialogId, String szTitle, String szCont, String szOkBtn, String szCancelBtn)
	{
		return OpenDialog(nDialogId, szTitle, szCont, szOkBtn, szCancelBtn);
	}

	public Dialog OpenSingleDialog(int nOwnerPtr, int nDialogId, String szTitle, int nSel, String szOkBtn, String szCancelBtn)
	{
		return OpenSingleDialog(nOwnerPtr, nDialogId, szTitle, nSel, szOkBtn, szCancelBtn, 0);
	}

	/**
	 * Single-choice list whose rows come from the native counterpart nOwnerPtr. A chosen row goes
	 * as 268451841 (row, dialog id) to this view, or through the engine to nOwnerPtr when that is
	 * another counterpart; then 1342177308 (dialog id) goes to this view after the dialog is
	 * closed. Rows and buttons also reach OnDialogProcess.
	 */
	public Dialog OpenSingleDialog(int nOwnerPtr, int nDialogId, String szTitle, int nSel, String szOkBtn, String szCancelBtn, int nStyle)
	{
		final int nId = nDialogId;
		String[] szItems = nativeGetDialogItems(nDialogId, nStyle, nOwnerPtr);
		DialogInterface.OnClickListener aListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				OnDialogProcess(nId, which);
				if (which >= 0)
				{
					dialog.dismiss();
					tdxParam aRow = new tdxParam();
					aRow.setTdxParam(0, 0, String.valueOf(which));
					aRow.setTdxParam(1, 0, String.valueOf(nId));
					if (nOwnerPtr == nNativeViewPtr)
						SendNotify(268451841, aRow, 0);
					else
						nativeOnViewNotify(268451841, aRow, nOwnerPtr);
					tdxParam param = new tdxParam();
					param.setTdxParam(0, 0, String.valueOf(nId));
					SendNotify(1342177308, param, 0);
				}
			}
		};
		AlertDialog aDialog = new AlertDialog.Builder(mContext).setTitle(szTitle)
				.setSingleChoiceItems(szItems == null ? new String[0] : szItems, nSel, aListener)
				.setPositiveButton(szOkBtn, aListener).setNegativeButton(szCancelBtn, aListener).create();
		return ShowDialog(aDialog, null, 0, nDialogId, null, null, null, 0, 0, -1, -1, 0, 0, 1.0f);
	}

	public Dialog OpenWebViewDialgog(int nDialogId, String szTitle, String szUrl)
	{
		WebView aWebView = new WebView(mContext);
		aWebView.getSettings().setJavaScriptEnabled(true);
		aWebView.setWebViewClient(new WebViewClient());
		aWebView.loadUrl(szUrl);
		Dialog aDialog = new Dialog(mContext);
		aDialog.setTitle(szTitle);
		aDialog.setContentView(aWebView);
		Rect rc = tdxDialogPosMan.GetHqDialogSize(nDialogId);
		return ShowDialog(aDialog, null, 0, nDialogId, null, null, null, Color.WHITE, 0, rc.left, rc.top, rc.right, rc.bottom, 1.0f);
	}

	/**
	 * Shared by every opener. With aView the dialog fields are filled, the view is InitView'ed and
	 * its show view becomes the content of a new Dialog; closing the dialog exits the view. A
	 * ready aDialog is only placed and shown. nBkColor 0 keeps the theme background; a size of 0
	 * wraps the content.
	 */
	private Dialog ShowDialog(Dialog aDialog, final UIViewBase aView, int nParentPtr, int nDialogId, String szTitle, String szOkBtn, String szCancelBtn, int nBkColor, int nTxtColor, int nLeft, int nTop, int nWidth, int nHeight, float fAlpha)
	{
		if (aView != null)
		{
			if (aView instanceof UIDialogBase)
			{
				UIDialogBase aDlgView = (UIDialogBase)aView;
				aDlgView.mDialogId = nDialogId;
				aDlgView.mOwnerView = this;
				aDlgView.mszTitle = szTitle;
				aDlgView.mszPositiveBtn = szOkBtn;
				aDlgView.mszNegativeBtn = szCancelBtn;
				aDlgView.mClrBackGroud = nBkColor;
				aDlgView.mClrContBackGroud = nBkColor;
				aDlgView.mClrTitle = nTxtColor;
				aDlgView.mPositiveBtnTxtColor = nTxtColor;
				aDlgView.mNegativeBtnTxtColor = nTxtColor;
				aDlgView.mDialogWidth = nWidth;
			}
			aView.mParentPtr = nParentPtr;
			View aShowView = aView.InitView(mHandler, mContext);
			if (aView.GetShowView() != null)
				aShowView = aView.GetShowView();
			aDialog = new Dialog(mContext);
			aDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (aShowView != null)
				aDialog.setContentView(aShowView);
			if (aView instanceof UIDialogBase)
				((UIDialogBase)aView).mDialog = aDialog;
			aDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					// UIDialogBase.ExitView clears mDialog, so a view that already exited is not
					// exited twice.
					if (!(aView instanceof UIDialogBase) || ((UIDialogBase)aView).mDialog == dialog)
						aView.ExitView();
				}
			});
		}
		Window aWindow = aDialog.getWindow();
		if (nBkColor != 0)
			aWindow.setBackgroundDrawable(new ColorDrawable(nBkColor));
		WindowManager.LayoutParams lp = aWindow.getAttributes();
		if (nLeft != -1 || nTop != -1)
		{
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.x = nLeft;
			lp.y = nTop;
		}
		lp.width = (nWidth > 0) ? nWidth : WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = (nHeight > 0) ? nHeight : WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = fAlpha;
		aWindow.setAttributes(lp);
		aDialog.show();
		return aDialog;
	}

	private native int nativeInitView(int nViewType, String szViewClass, int nParentPtr, UIViewBase aView);
	private native int nativeOnViewNotify(int nMsgID, tdxParam Param, int nViewPtr);
	private native String nativeGetViewStringInfo(int nInfoType, int nViewPtr);
	private native int nativeGetViewInfo(int nInfoType, int nViewPtr);
	private native void nativeSetActive(int nViewPtr, boolean bActive);
	private native void nativeExitView(int nViewPtr);
	private native String[] nativeGetDialogItems(int nDialogId, int nStyle, int nOwnerPtr);
}
