/*
 * Base for trading screens. InitView builds a root RelativeLayout with top, middle and bottom
 * bands, places a ScrollView in the middle band for subclasses to fill, and creates a shared
 * button whose click calls the overridable ProcessBtnOk. onNotify turns a JAMSG_RECJYANS message
 * into a parsed tdxT2EEReuslt and passes it, with its function name, to OnRecJyAns, which
 * subclasses override to handle replies. Subclasses send requests by posting JAMSG_SENDJYREQ, and
 * OemJyLogin posts JAMSG_LOGINSUC after login.
 */
package com.syvitix.oem;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxJsonJx;
import com.syvitix.Android.tdxParam;
import com.syvitix.Android.tdxT2EEReuslt;
import com.syvitix.javaControl.tdxButton;

public class OemJyViewBase extends UIViewBase{
	/**
	 * For both the request and the reply message, param 0 is the function name and param 1 is the
	 * JSON text.
	 */
	public static final int JAMSG_SENDJYREQ = 0x0000F001;
	public static final int JAMSG_RECJYANS  = 0x0000F002;
	public static final int JAMSG_LOGINSUC	= 0x0000F003;
	public OemJyViewBase(Context context) {
		super(context);
		mNativeClass = "COemJyBase";
	}
	/**
	 * Distinct ids, so the middle band's BELOW and ABOVE rules can refer to the top and bottom
	 * bands.
	 */
	private static final int UIJYBASEVIEW_TOP 	= 0x00001f01;
	private static final int UIJYBASEVIEW_VIEW 	= 0x00001f02;
	private static final int UIJYBASEVIEW_BOTTOM= 0x00001f03;

	/**
	 * All of these are null until InitView runs, so subclasses must call super.InitView before
	 * using them.
	 */
	protected tdxButton mBtnOkBig = null;
	protected ScrollView mJyMainView = null;
	protected RelativeLayout mLayoutTop = null;
	protected RelativeLayout mLayoutView = null;
	protected RelativeLayout mLayoutBottom = null;
	protected RelativeLayout mLayoutBase = null;
	
	@Override
	public View InitView(Handler ahandler,Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		int nHMargin = (int) (10 * myApp.GetHRate());
		mJyMainView = new ScrollView(context);
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		this.SetShowView(layout);
		mLayoutBase = layout;
		mLayoutTop = new RelativeLayout(context);
		mLayoutView = new RelativeLayout(context);
		mLayoutBottom = new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());

		RelativeLayout.LayoutParams LP_MyView = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// Fills the middle band, which is added to it at the end of InitView.
		mJyMainView.setLayoutParams(LP_MyView);
		//顶部
		mLayoutTop.setId(UIJYBASEVIEW_TOP);
		mLayoutTop.setLayoutParams(LP_Top);
		//中间
		mLayoutView.setId(UIJYBASEVIEW_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		//底部
		mLayoutBottom.setId(UIJYBASEVIEW_BOTTOM);
		mLayoutBottom.setLayoutParams(LP_Bottom);
		//顶部居于父窗口的上面
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		// mainView居于顶部和底部之间，并随顶部\底部自适应大小
		LP_View.addRule(RelativeLayout.BELOW, mLayoutTop.getId());
		// The BELOW and ABOVE rules refer to ids set just above, which keeps the middle band
		// between the top and the bottom band as they change size.
		LP_View.addRule(RelativeLayout.ABOVE, mLayoutBottom.getId());
		//底部居于父窗口的底部
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
		//顶部添加到窗口，底部，View添加到窗口
		layout.addView(mLayoutTop);
		layout.addView(mLayoutView);
		layout.addView(mLayoutBottom);
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LinearLayout.LayoutParams LP_giveView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP_childlayout);
		// The top band's height becomes 0 here, so the middle band starts at the top of the root.
		LP_Top.height = 0;
		// The button is not placed in any band here; subclasses decide where it goes, as
		// OemJyLogin does.
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Does nothing unless a subclass overrides ProcessBtnOk.
				ProcessBtnOk();
			}
		});
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		mLayoutView.addView(mJyMainView);
		layout.setBackgroundColor(myApp.GetXtColorSet("CTRL_JyDlgBackColor"));
		return layout;
	}

	protected  void ProcessBtnOk(){
	}

	//界面接收UIMessage的消息回调
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case JAMSG_RECJYANS:
				//接收交易返回数据
				String szFuncName = param.getParamByNo(0);
				String szCont = param.getParamByNo(1);
				//解析json数据
				tdxT2EEReuslt aT2eeResult = tdxJsonJx.ProecessT2EEResult(szCont);
				OnRecJyAns(szFuncName, aT2eeResult);
			break;
			default:
			break;
		}
		// Every message, including JAMSG_RECJYANS, is then passed to UIViewBase.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	//virtual
	protected void OnRecJyAns(String szFuncName,tdxT2EEReuslt aT2eeReuslt){
			
	}


}
