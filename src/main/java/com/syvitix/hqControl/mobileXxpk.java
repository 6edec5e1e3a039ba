/*
 * Declares a native-backed control whose native class is picked by App.IsPadStyle, and routes some
 * notifications. OnCtrlNotify forwards the two trade messages to the owner view and turns a dialog
 * message naming MOBILEXXPK_ZXGMPDLG into a JAMSG_ZXGCZQR notification. Every path, whether
 * matched or not, ends by passing the original message to the base class. ResetCurStk and ZxgCzQr
 * send their ids with empty parameters through the same method.
 */
package com.syvitix.hqControl;

import android.content.Context;

import com.syvitix.Android.App;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

@SuppressWarnings("static-access")
public class mobileXxpk extends baseContrlView{
	public static final int  JAMSG_LOGINJY           = 0x00001001, JAMSG_OPENJYWT = 0x00001002, JAMSG_RESETSTK = 0x00001003, JAMSG_ZXGCZQR = 0x00001004;
	public static final int MOBILEXXPK_ZXGMPDLG = 0x00002001;   //自选股卖盘的弹窗

    public mobileXxpk(Context context) {
        super(context);
        mType = 16388;
        mszNativeCtrlClass = "CMobileXxpkNew";
        App myApp = (App)context.getApplicationContext();
        if( myApp.IsPadStyle() ){
            mszNativeCtrlClass = "CMobileXxpkPad";
        }
    }

	/**
	 * Both branches set the same type and phone class; only when L2Flag is false is the pad class
	 * checked, so true always keeps CMobileXxpkNew.
	 */
	public mobileXxpk(Context context, boolean L2Flag) {
	    super(context);
	    App myApp = (App)context.getApplicationContext();
	    if(L2Flag){ 
	        mType = 16388;
	        mszNativeCtrlClass = "CMobileXxpkNew";
	    }else{
	        mType = 16388;
	        mszNativeCtrlClass = "CMobileXxpkNew";
	        if( myApp.IsPadStyle() ){
	            mszNativeCtrlClass = "CMobileXxpkPad";
	        }
	    }
    }
	
	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam lpMsgParam) {
		 switch(nMsgId){
	     case JAMSG_LOGINJY:  //登录交易成功
	     {
	         // With no owner view, forwarding is skipped, but the message still reaches the base
	         // class below.
	         if ( mOwnerView != null )
	             mOwnerView.onNotify(nMsgId,  lpMsgParam, nNativeParentViewPtr);
	      }
	         break;
	     case JAMSG_OPENJYWT:
	     {
	         if ( mOwnerView != null )
	             mOwnerView.onNotify(nMsgId,  lpMsgParam, nNativeParentViewPtr);
	     }
	         break;
	     case 1342177297:
	     {
	         int nDialogId = 0;
	         // Needs exactly two parameters with type code 0 in slot 0; otherwise break skips
	         // straight to the base call. parseInt throws on text that isn't an integer.
	         if ( lpMsgParam.getParamNum() != 2) break;
	         if ( lpMsgParam.getParamTypeByNo(0) != 0) break;
	         //对话框ID
	         nDialogId = Integer.parseInt(lpMsgParam.getParamByNo(0));
	         switch( nDialogId )
	         {
	             case MOBILEXXPK_ZXGMPDLG:
	             {
	             //自选股卖盘对话框
	                 OnCtrlNotify(JAMSG_ZXGCZQR,lpMsgParam);
	             }
	             break;
	             default:break;
	         }
	     }
	         break;
	     }
		return super.OnCtrlNotify(nMsgId, lpMsgParam);
	}
		//当前证券重置命令
		public void ResetCurStk(){
		    tdxParam lpMsgParam = new tdxParam();
		    OnCtrlNotify(JAMSG_RESETSTK,lpMsgParam);
		}
		//自选股操作确认
		public void ZxgCzQr() {
		    tdxParam lpMsgParam = new tdxParam();
		    OnCtrlNotify(JAMSG_ZXGCZQR, lpMsgParam);
		}
}
