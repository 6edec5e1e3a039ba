package com.syvitix.Android;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Base of the views shown inside a dialog. The opener in UIViewBase fills the fields below before
 * InitView and sets mDialog; with mDialog null the same view works as a full page.
 */
public class UIDialogBase extends UIViewBase
{
	protected Dialog mDialog = null;
	protected int mDialogId = 0;
	protected UIViewBase mOwnerView = null;
	protected String mszTitle = null;
	protected String mszCont = "";
	protected String mszPositiveBtn = null;
	protected String mszNegativeBtn = null;
	protected int mClrTitle = 0;
	protected int mClrContBackGroud = 0;
	protected int mClrBackGroud = 0;
	protected int mPositiveBtnTxtColor = 0;
	protected int mNegativeBtnTxtColor = 0;
	protected int mDialogWidth = 0;
	protected int mMARGINV = 0;

	public UIDialogBase(Context context)
	{
		super(context);
		mMARGINV = (int)(5 * myApp.GetVRate());
	}

	// Plain UIViewBase initialisation, for subclasses that build their own dialog frame.
	public View InitJyView(Handler ahandler, Context context)
	{
		return super.InitView(ahandler, context);
	}

	public void SetCont(String szCont)
	{
		mszCont = szCont;
	}

	protected void DisableCtrl()
	{
	}

	protected void EnableCtrl()
	{
	}

	protected void CleanCtrl()
	{
	}

	/**
	 * Also closes the hosting dialog. mDialog is cleared first, so the dialog's dismiss does not
	 * exit the view again.
	 */
	@Override
	public void ExitView()
	{
		super.ExitView();
		if (mDialog != null)
		{
			Dialog aDialog = mDialog;
			mDialog = null;
			aDialog.cancel();
		}
	}
}
