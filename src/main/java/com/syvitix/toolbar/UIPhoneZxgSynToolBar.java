/*
 * Builds a horizontal strip with an upload button and a download button. Both listeners call
 * onClickBtn, which tells the buttons apart by view id and sends root-view notification 8228 with
 * "0" or "1". When an owning top bar is set, it then sends that bar a further notify.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;

public class UIPhoneZxgSynToolBar extends UIViewBase{
	
	/**
	 * View ids that onClickBtn uses to dispatch; a click from any other id is ignored.
	 */
	private final static int UIPHONEZXGSYN_SC = 1;//上传
	private final static int UIPHONEZXGSYN_XZ = 2;//下载
	
	protected LinearLayout mLayout = null;
	
	protected tdxButton mScBtn = null;
	protected tdxButton mXzBtn = null;
	
	public UIPhoneZxgSynToolBar(Context context)
	{
		super(context);
		
		mScBtn = new tdxButton(context);
		mScBtn.setId(UIPHONEZXGSYN_SC);
		mScBtn.setText("上传");
		mScBtn.SetTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mScBtn.setTextSize(myApp.GetNormalSize());
		mScBtn.SetResName("bkg_topbar", "bkg_topbar");
		mScBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onClickBtn(v);
			}			
		});
		
		mXzBtn = new tdxButton(context);
		mXzBtn.setId(UIPHONEZXGSYN_XZ);
		mXzBtn.setText("下载");
		mXzBtn.SetTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mXzBtn.setTextSize(myApp.GetNormalSize());
		mXzBtn.SetResName("bkg_topbar", "bkg_topbar");
		mXzBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onClickBtn(v);
			}	
		});
	}
	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler, context);
		mLayout = new LinearLayout(context);	
		
		// A single params object is shared by both buttons, each 75 scaled units wide, which is
		// 112 at rate 1.5.
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams((int)(75*myApp.GetHRate()), LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mScBtn,LP_Btn);
		mLayout.addView(mXzBtn,LP_Btn);
		
		SetShowView(mLayout);
		return mLayout;
	}
	
	private void onClickBtn(View v)
	{
		if(v != null)
		{
			int nId = v.getId();
			switch(nId)
			{
			case UIPHONEZXGSYN_SC:
			{
				tdxParam param = new tdxParam();
				// The third argument is the only difference between the two branches: "0" here and
				// "1" for download.
				param.setTdxParam(0, 0, "0");
				myApp.GetRootView().OnViewNotify(8228, param);
				// When mUITopBar is unset, the follow-up notify is skipped.
				if(mUITopBar != null)
				{
					mUITopBar.SendNotify(1342177373,0,0,0);
				}
			}
			break;
			case UIPHONEZXGSYN_XZ:
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "1");
				myApp.GetRootView().OnViewNotify(8228, param);
				if(mUITopBar != null)
				{
					mUITopBar.SendNotify(1342177373,0,0,0);
				}
			}
			break;
			}
		}
	}
}
