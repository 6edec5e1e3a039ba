/*
 * Builds a settings screen: a three-tab header above a mobileSetSystem control that fills the
 * rest. onNotify forwards one message to that control and handles a dialog-result message that has
 * two parameters, the first of type 0, by parsing the dialog id from it. DIALOG_EXIT posts a
 * message to the handler, and DIALOG_CLEANJYZH sends JAMSG_CLEANJYZH with an empty-string
 * parameter to the control. After this handling, every message also reaches the base class
 * onNotify.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileSetSystem;
import com.syvitix.javaControl.tdxDycyTab;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UISetSystemView extends UIViewBase {
	/**
	 * Added to mViewType to give the settings control its id.
	 */
	private static final int		UIHQPMVIEW_SYS				= 0x00000001;
	
	private static final int		JAMSG_CLEANJYZH				= 0x3030;
	
	private static final int		DIALOG_EXIT					= 0x3002;		//退出
	private static final int		DIALOG_CLEANJYZH			= 0x3003;		//清除交易账户
	
	private tdxDycyTab				mTabCtrl					= null;	
	private mobileSetSystem			mSys						= null;	

	public UISetSystemView(Context context) {
		super(context);
		
		this.mNativeClass = "CUISetSystemView";
		this.mPhoneTobBarTxt = "系统设置";
		this.mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_SZTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;
		
		LinearLayout		    RootView = new LinearLayout(context);
		RootView.setOrientation(LinearLayout.VERTICAL);
		SetShowView(RootView);
		
		// 初始化带层次的页面表头
		mTabCtrl = new tdxDycyTab(context, this);
		mTabCtrl.SetTabNum(3);		
		// The tab row is 70 units tall, scaled by the vertical rate.
		LinearLayout.LayoutParams LP_Tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(70 * myApp.GetVRate()));
		mTabCtrl.SetTabText("功能选项", 0);
		mTabCtrl.SetTabText("交易选项", 1);
		mTabCtrl.SetTabText("用户帮助", 2);
	
		mSys = new mobileSetSystem(context);
		mSys.InitControl(mViewType + UIHQPMVIEW_SYS, nNativeViewPtr, handler, context, this);
		
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		RootView.addView(mTabCtrl.GetView(), LP_Tab);
		RootView.addView(mSys, LP_FF);
		
		return RootView;
	}
	
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		switch(nMsgID){
		// Passes the incoming param unchanged to the settings control under a different code.
		case 1342177341: {
			mSys.OnCtrlNotify(268488719, param); 
			break;
		}	
		
		case 1342177297: 
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
				// The first parameter holds the dialog id; a non-numeric value makes parseInt
				// throw.
				int			nDialogId = Integer.parseInt(param.getParamByNo(0));
				switch (nDialogId) {
				case DIALOG_EXIT: {
					Message mes = new Message();
					mes.what	= 1342177309;
					mes.arg1 	= 1;
					mHandler.sendMessage(mes);
					break;
				}
				
				case DIALOG_CLEANJYZH: {
					tdxParam	jJparam = new tdxParam();
					jJparam.setTdxParam(0, 3, "");
					// mSys is only assigned in InitView, so it is checked for null before use.
					if (mSys != null)
					{
						mSys.OnCtrlNotify(JAMSG_CLEANJYZH, jJparam);
					}
				}
				
				default:
					break;	
			}
		}
		
		default:
			break;
		}
		 
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
}
