/*
 * Binds a native control of type 16644 to an editable grid view and sends it commands. InitControl
 * must run before GetAddView or SaveCurZxgState, because both use mGridView, which is created
 * there from nNativeCtlPtr after the base call. The other setters send message ids, with
 * parameters where needed, through OnCtrlNotify, using the same ids as the non-editable grid
 * control.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxGridViewZxgEdit;

public class mobileZxgEdit extends baseContrlView {
	
	private static final int JAMSG_SETMAXSTATE = 1, JAMSG_READDATA = 2;
	private tdxGridViewZxgEdit mGridView = null;
	
	public mobileZxgEdit(Context context) {
		super(context);
		mType = 16644;
		mszNativeCtrlClass = "UMobileHqZxgEdit";
	}
	
	@Override
    public int InitControl(int nCtrlID, int aNativeParentViewPtr, Handler ahandler, Context context,  
    		UIViewBase aViewBase) {
		int nPtr =  super.InitControl(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase);
		mGridView = new tdxGridViewZxgEdit(context, nNativeCtlPtr);
		mGridView.SetRelateNativePtr();
		
		return nPtr;
	}
	
	@Override
	public View GetAddView() {
		return mGridView.GetAddView();
	}
	
	public void SetHqMaxState(boolean bMaxState) {
		// Sent as text in slot 0: "1" for the maximised state and "0" otherwise.
		int maxFlag = 0 ;
		
		if( bMaxState)
			maxFlag = 1;
		
		tdxParam lpMsgParams = new tdxParam();
		lpMsgParams.setTdxParam( 0, 0, String.valueOf(maxFlag));
		OnCtrlNotify(JAMSG_SETMAXSTATE, lpMsgParams);
	}
	
	public void SetReadData() {
		tdxParam lpMsgParams = new tdxParam();
		OnCtrlNotify(JAMSG_READDATA, lpMsgParams);
	}
	
	public void SetRefresh() {
		tdxParam lpMsgParams = new tdxParam();
		OnCtrlNotify(268488710, lpMsgParams);
	}
	
	public void SetSwtichPage(boolean bNext) {
		tdxParam lpMsgParams = new tdxParam();
		// Next page sends 268488711 and previous page sends 268488712, each with empty parameters.
		if( bNext)
			OnCtrlNotify( 268488711, lpMsgParams);
		else
			OnCtrlNotify( 268488712, lpMsgParams);
	}
	
	/**
	 * Returns the array exactly as the grid's GetCurNo gives it, for the caller to keep.
	 */
	public int[] SaveCurZxgState() {
		  int[] nCurNo = mGridView.GetCurNo();
		  return nCurNo;
	 }
}
