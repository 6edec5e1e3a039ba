/*
 * Wraps the native ranking control and shows its data through a tdxGridView tied to the native
 * control pointer. GetAddView hands out the grid's view rather than this control, so hosts add the
 * grid. SetHqMaxState passes the maximised state to native code.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxGridView;

// 行情排名控件, 同自选股控件一样用tdxGridView显示c++的数据
public class mobileHq extends baseContrlView
{
	private static final int JAMSG_SETMAXSTATE = 1;

	private tdxGridView mGridView = null;

	public mobileHq(Context context)
	{
		super(context);
		mType = CTRLDef.CTRL_TYPE_HQ;
		mszNativeCtrlClass = "UMobileHq";
	}

	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase)
	{
		// The grid needs nNativeCtlPtr, which the base InitControl sets.
		int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
		mGridView = new tdxGridView(context, nNativeCtlPtr);
		mGridView.SetRelateNativePtr();
		return nPtr;
	}

	public void SetHqMaxState(boolean bMaxState)
	{
		tdxParam lpMsgParams = new tdxParam();
		// true is sent as "1" and false as "0" in slot 0.
		lpMsgParams.setTdxParam(0, 0, bMaxState ? "1" : "0");
		OnCtrlNotify(JAMSG_SETMAXSTATE, lpMsgParams);
	}

	@Override
	public View GetAddView()
	{
		// mGridView exists only after InitControl, so the control must be initialised before its
		// view is requested.
		return mGridView.GetAddView();
	}
}
