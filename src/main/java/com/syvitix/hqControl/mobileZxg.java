/*
 * Binds a native control of type 16393 to a grid view and sends it commands. InitControl must run
 * first: after the base call it builds mGridView from nNativeCtlPtr, and GetAddView returns that
 * grid's view, so calling GetAddView earlier fails on a null grid. The setters send message ids,
 * with parameters where needed, through OnCtrlNotify.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxGridView;

public class mobileZxg extends baseContrlView{

	private static final int JAMSG_SETMAXSTATE = 1, JAMSG_READDATA = 2;

	private tdxGridView mGridView = null;
	
	public mobileZxg(Context context) {
		super(context);
		mType = 16393;
		mszNativeCtrlClass = "UMobileHqZxg";

	}
	
	 public int InitControl(int nCtrlID, int aNativeParentViewPtr, Handler ahandler,  
             Context context, UIViewBase aViewBase) {
		 int nPtr =  super.InitControl(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase);
		 
		 // Built after the base call so that nNativeCtlPtr holds the value the grid needs.
		 mGridView = new tdxGridView(context, nNativeCtlPtr);
		 mGridView.SetRelateNativePtr();
		 return nPtr;
	}
	
	public void SetHqMaxState(boolean bMaxState)
	{
		// Sent as text in slot 0: "1" for the maximised state and "0" otherwise.
		int maxFlag = 0 ;
		
		if( bMaxState)
		{
			maxFlag = 1;
		}
		
		tdxParam lpMsgParams = new tdxParam();
		lpMsgParams.setTdxParam( 0, 0, String.valueOf(maxFlag));
		OnCtrlNotify(JAMSG_SETMAXSTATE, lpMsgParams);
	}
	
	public void SetReadData()
	{
		tdxParam lpMsgParams = new tdxParam();
		OnCtrlNotify(JAMSG_READDATA, lpMsgParams);
	}
	
	public void SetRefresh()
	{
		tdxParam lpMsgParams = new tdxParam();
		OnCtrlNotify(268488710, lpMsgParams);
	}
	
	public void SetSwtichPage(boolean bNext)
	{
		tdxParam lpMsgParams = new tdxParam();
		// Next page sends 268488711 and previous page sends 268488712, each with empty parameters.
		if( bNext)
			OnCtrlNotify( 268488711, lpMsgParams);
		else
			OnCtrlNotify( 268488712, lpMsgParams);
	}

    @Override
    public View GetAddView() {
        return mGridView.GetAddView();
    }
	 
}
