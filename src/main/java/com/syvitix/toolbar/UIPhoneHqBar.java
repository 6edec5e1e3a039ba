/*
 * Builds a top bar with an icon toggle at the left, a text label beside it, and two trade buttons
 * at the right. The constructor creates all four widgets and their RelativeLayout rules, and
 * InitView attaches them afterwards, so it must run after the constructor. Clicks are forwarded to
 * the root view through NotifyNdkRoot. A removal first goes through a confirmation dialog, whose
 * result comes back through onNotify, which then flips bAddZxg and the icon.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.Android.baseContrlView.CTRLDef;

public class UIPhoneHqBar extends UITopBar{

	/**
	 * Dialog id, not a view id, so sharing the value 1 with TOOLBAR_BUY does no harm; onNotify
	 * compares the returned id with the literal 1.
	 */
	protected static final int TOOLBAR_OPZXGDLG = 1;//打开自选股标记
	private static final int TOOLBAR_BUY = 1;//买入
	private static final int TOOLBAR_TEXT = 2;//中间的字符
	private static final int TOOLBAR_SELL = 3;//卖出
	/**
	 * View ids that the layout rules below use to refer to each other, so each id must be set
	 * before a rule names it.
	 */
	private static final int TOOLBAR_ZXGBTN = 4;//自选加减

	/**
	 * Unscaled widths that are multiplied by GetHRate when the params are built; at a rate of 1.5
	 * the label is 255 pixels wide and each button is 150.
	 */
	private static int TOOLBAR_TEXT_WIDTH = 170;
	private static int TOOLBAR_BTN_WIDTH = 100;

	protected tdxTextView mTextView = null;
	protected tdxImageButton mZxgBtn = null;
	protected tdxButton mBuyBtn = null;
	protected tdxButton mSellBtn = null;
	
	protected RelativeLayout.LayoutParams LP_BUY = null;
	protected RelativeLayout.LayoutParams LP_TEXT = null;
	protected RelativeLayout.LayoutParams LP_SELL = null;
	protected RelativeLayout.LayoutParams LP_ZXGBTN = null;


	/**
	 * Tracks which icon is shown. It starts from the root view and changes only in the click
	 * handler or in a confirmed dialog result.
	 */
	protected boolean bAddZxg = true;//true 加自选 false 减自选

	/*
	 * 行情二级功能栏支持按钮操作
	 * 买入卖出按钮根据系统状态决定是否显示
	*/
	public UIPhoneHqBar(Context context, Handler aHandler)
	{
		super(context, aHandler);

		bAddZxg = myApp.GetRootView().IsAddZxg();
		mZxgBtn = new tdxImageButton(context);
		mZxgBtn.setId(TOOLBAR_ZXGBTN);
		mZxgBtn.getBackground().setAlpha(0);
		if (bAddZxg)
			mZxgBtn.SetResName("btn_spin_up", "btn_spin_up_p");
		else
			mZxgBtn.SetResName("btn_spin_down", "btn_spin_down_p");
		// Adding takes effect at once: the root view is notified and the icon changes. Removing
		// only opens the dialog, and the notify and the flag change happen later in onNotify.
		mZxgBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(bAddZxg)
				{
					bAddZxg=false;
					myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_TOPZXG, "ZXG");
					mZxgBtn.SetResName("btn_spin_down", "btn_spin_down_p");
				}
				else
					OpenDialog(TOOLBAR_OPZXGDLG, "提示", "确定删除自选股？", "确定", "取消");
			}			
		});

		// Buttons get 1.2 times the normal size and the label gets 1.15 times that, truncated each
		// time, so a normal size of 16 gives 19 and then 21.
		int nFont = (int) (myApp.GetNormalSize() * 1.2);
		mBuyBtn = new tdxButton(context);
		mBuyBtn.setId(TOOLBAR_BUY);
		mBuyBtn.setText("买入");
		mBuyBtn.setTextSize(nFont);
		mBuyBtn.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mBuyBtn.getBackground().setAlpha(0);
		mBuyBtn.SetResName("textbutton", "textbutton_p");
		mBuyBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The argument separates the two directions: this button sends "0" and the sell
				// button sends "1".
				myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_DOTRADE, "0");
			}
		});

		mSellBtn = new tdxButton(context);
		mSellBtn.setId(TOOLBAR_SELL);
		mSellBtn.setText("卖出");
		mSellBtn.setTextSize(nFont);
		mSellBtn.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mSellBtn.getBackground().setAlpha(0);
		mSellBtn.SetResName("textbutton", "textbutton_p");
		mSellBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {	
				myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_DOTRADE, "1");
			}
		});

		mTextView = new tdxTextView(context,1);
		mTextView.setId(TOOLBAR_TEXT);
		mTextView.setTextSize((int)(nFont*1.15));
		mTextView.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// The label is filled once here, and nothing in this class changes it afterwards.
		String str = myApp.GetRootView().GetTopBarInfo();
		mTextView.setText(str);

		//********************设计对象的位置信息
		int nTop = (int)(5.0f * myApp.GetHRate());
		int nRight = (int)(10.0f * myApp.GetHRate());

		LP_ZXGBTN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout.TRUE, the value that parent-alignment rules expect.
		LP_ZXGBTN.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_ZXGBTN.setMargins(0, nTop, 0, 0);

		LP_TEXT = new RelativeLayout.LayoutParams((int)(TOOLBAR_TEXT_WIDTH*myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_TEXT.addRule(RelativeLayout.RIGHT_OF,mZxgBtn.getId());

		LP_BUY= new RelativeLayout.LayoutParams((int)(TOOLBAR_BTN_WIDTH*myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		// Buy sits to the left of sell, which is pinned to the right edge; this works only because
		// mSellBtn already received its id above.
		LP_BUY.addRule(RelativeLayout.LEFT_OF,mSellBtn.getId());
		LP_BUY.setMargins(0, nTop, nRight, nTop);

		LP_SELL = new RelativeLayout.LayoutParams((int)(TOOLBAR_BTN_WIDTH*myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_SELL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_SELL.setMargins(0, nTop, nRight, nTop);



		mZxgBtn.setLayoutParams(LP_ZXGBTN);
		mTextView.setLayoutParams(LP_TEXT);
		mBuyBtn.setLayoutParams(LP_BUY);
		mSellBtn.setLayoutParams(LP_SELL);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mlayout = new RelativeLayout(context);

		int nBackClr = myApp.GetXtColorSet("HQ_BACKCOLOR");
		mlayout.setBackgroundColor(nBackClr);
		SetShowView(mlayout);

		mlayout.addView(mZxgBtn);
		mlayout.addView(mTextView);

		// Both trade buttons are always built in the constructor, but they are attached only in
		// this case.
		if(myApp.GetRootView().GetXtState(4) == 0)//支持买入卖出
		{	
			mlayout.addView(mBuyBtn);
			mlayout.addView(mSellBtn);
		}

		return mlayout;
	}

	/**
	 * 通知关联控件
	 * @param nMsgID
	 * @param param
	 * @param nCtrlPtr
	 */
	@Override
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr)
	{		
		switch(nMsgID)
		{
		// Handled as a dialog result. It needs exactly two parameters, and the first must be of
		// type 0 and hold the dialog id as a decimal string.
		case 1342177297:
		{
			if(param.getParamNum()==2)
			{
				if(param.getParamTypeByNo(0) == 0)
				{
					String szRet = param.getParamByNo(0);
					int nDialogId = Integer.parseInt(szRet);
					// Only the removal dialog uses id 1. The flag toggles either way, but this
					// path is reached while bAddZxg is false, so it normally ends true.
					if(nDialogId == 1)
					{
						myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_TOPZXG, "ZXG");
						if(bAddZxg)
						{
							bAddZxg=false;
							mZxgBtn.SetResName("btn_spin_down", "btn_spin_down_p");
						}
						else
						{
							bAddZxg=true;
							mZxgBtn.SetResName("btn_spin_up", "btn_spin_up_p");
						}
					}
				}
			}
		}
		break;
		}
		// Every message, handled or not, is passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
