/*
 * Declares a native-backed control of type 16448 whose SetCurPageNo sends the page number as
 * decimal text in parameter slot 0.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

public class mobileZhpm extends baseContrlView{
	
	private static final int JAMSG_SETCURPAGE = 0x00000001; 
	
	public mobileZhpm(Context context) {
        super(context);
        mType = 16448;
        mszNativeCtrlClass = "UMobileMultiplePm";
    }
	
	 public void SetCurPageNo(int nCurNo)
	 {
		 tdxParam lpMsgParam = new tdxParam();
		 lpMsgParam.setTdxParam(0, 0,  "" + nCurNo);
		 OnCtrlNotify(JAMSG_SETCURPAGE, lpMsgParam);
	 }
}
