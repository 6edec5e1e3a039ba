/*
 * Builds a toolbar for a trading query screen inside a RelativeLayout, which the caller gets from
 * GetView and places itself. The toolbar has refresh, operation, next-page and previous-page
 * buttons on the right and a page-info text on the left. Only the refresh button and the page text
 * are attached when the toolbar is built; the caller attaches or detaches the other buttons and
 * the page text with the Add/Del method pairs. Every button click goes through ProcessBtnOnclick.
 * It sends refresh to the app's root view and the other buttons to the owner view as fixed notify
 * codes, choosing the operation code from the operation button's current caption.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;

// 交易查询的功能栏
public class tdxJycxToolbar extends View {

	//mBtnOp即是操作按钮，如果没有卖出功能则为操作，如果有卖出功能则为卖出
	
	private static final int JYCXTOOLBAR_BTNRF = 0x1;
	/**
	 * These ids, with BTNRF above, are set on the child views so ProcessBtnOnclick can tell which
	 * one was clicked, so all five must stay distinct.
	 */
	private static final int JYCXTOOLBAR_BTNOP = 0x2;
	private static final int JYCXTOOLBAR_BTNNEXT = 0x3;
	private static final int JYCXTOOLBAR_BTNPRE = 0x4;
	private static final int JYCXTOOLBAR_PAGEINFP = 0x5;
	
	protected tdxButton mBtnRefresh = null;
	protected tdxButton mBtnOp      = null;
	protected tdxButton mBtnNext    = null;
	protected tdxButton mBtnPre     = null;
	
	protected tdxTextView mTxtPageInfo = null;
	
	protected RelativeLayout.LayoutParams  LP_Refresh = null;
	protected RelativeLayout.LayoutParams  LP_Op      = null;
	protected RelativeLayout.LayoutParams  LP_Next    = null;
	protected RelativeLayout.LayoutParams  LP_Pre     = null;
	protected RelativeLayout.LayoutParams  LP_PageInfo= null;
		
	protected RelativeLayout mlayout  = null;
	
	private App                          myApp      = null;	
	protected UIViewBase                 mOwnerView = null;
	
	private String mszBtnName      = "textbutton";
	private String mszBtnPressName = "textbutton_p";
	
	/**
	 * Sizes here are in unscaled units. The constructor multiplies the width and the left and
	 * right margins by GetHRate, and the top and bottom margins by GetVRate, so afterwards the
	 * fields hold scaled values.
	 */
	private int    mBtnLen        = 65;
	private int    MARGIN_L       = 3;
	private int    MARGIN_R       = 3;
	private int    MARGIN_T       = 5;
	private int    MARGIN_B       = 5;
		
	/**
	 * Substrings looked for in the operation button's caption; the caption text, not a flag,
	 * decides which notify code a click sends.
	 */
	private static final String KEY_OPBTN_MC = "卖出";
	private static final String KEY_OPBTN_JJCD = "撤单";
	private static final String KEY_OPBTN_SH = "赎回";
	private static final String KEY_OPBTN_CD = "操作";
	
	public tdxJycxToolbar(Context context, UIViewBase OwnerView) {
		super(context);
		mOwnerView = OwnerView;
		myApp  = (App)context.getApplicationContext();
		
		mBtnLen = (int)(mBtnLen*myApp.GetHRate());		
		
		float fBtnTextSize = myApp.GetNormalSize();
		
		MARGIN_L = (int)(MARGIN_L*myApp.GetHRate());
		MARGIN_R = (int)(MARGIN_R*myApp.GetHRate());
		MARGIN_T = (int)(MARGIN_T*myApp.GetVRate());
		MARGIN_B = (int)(MARGIN_B*myApp.GetVRate());
		
		//刷新按钮
		mBtnRefresh = new tdxButton(context);
		mBtnRefresh.setId(JYCXTOOLBAR_BTNRF);
		mBtnRefresh.setTextSize(fBtnTextSize);
		mBtnRefresh.setText("刷新");
		mBtnRefresh.SetResName(mszBtnPressName, mszBtnName);
		mBtnRefresh.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnOnclick(v);
			}			
		});
		
		//操作按钮
		mBtnOp = new tdxButton(context);
		mBtnOp.setId(JYCXTOOLBAR_BTNOP);
		mBtnOp.setTextSize(fBtnTextSize);
		mBtnOp.setText("操作");
		mBtnOp.SetResName(mszBtnPressName, mszBtnName);
		mBtnOp.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnOnclick(v);
			}			
		});
		
		//下一页
		mBtnNext = new tdxButton(context);
		mBtnNext.setId(JYCXTOOLBAR_BTNNEXT);
		mBtnNext.setTextSize(fBtnTextSize);
		mBtnNext.setText("下页");
		mBtnNext.SetResName(mszBtnPressName, mszBtnName);
		mBtnNext.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnOnclick(v);
			}			
		});
		
		//上一页
		mBtnPre = new tdxButton(context);
		mBtnPre.setId(JYCXTOOLBAR_BTNPRE);
		mBtnPre.setTextSize(fBtnTextSize);
		mBtnPre.setText("上页");
		mBtnPre.SetResName(mszBtnPressName, mszBtnName);
		mBtnPre.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ProcessBtnOnclick(v);
			}			
		});
				
		//刷新按钮layout
		LP_Refresh       = new RelativeLayout.LayoutParams(mBtnLen,ViewGroup.LayoutParams.FILL_PARENT);
		LP_Refresh.setMargins(MARGIN_L, MARGIN_T, MARGIN_R, MARGIN_B);
		mBtnRefresh.setLayoutParams(LP_Refresh);
		
		//操作按钮layout
		LP_Op = new RelativeLayout.LayoutParams(mBtnLen,ViewGroup.LayoutParams.FILL_PARENT);
		mBtnOp.setLayoutParams(LP_Op);
		// setMargins must stay before the rightMargin assignment further down, which overwrites
		// only the right margin; if the order were reversed, the offset would reset and this
		// button would sit on top of refresh.
		LP_Op.setMargins(MARGIN_L, MARGIN_T, MARGIN_R, MARGIN_B);
		
		//下一页
		LP_Next = new RelativeLayout.LayoutParams(mBtnLen,ViewGroup.LayoutParams.FILL_PARENT);
		mBtnNext.setLayoutParams(LP_Next);
		LP_Next.setMargins(MARGIN_L, MARGIN_T, MARGIN_R, MARGIN_B);
		
		//上一页
		LP_Pre = new RelativeLayout.LayoutParams(mBtnLen,ViewGroup.LayoutParams.FILL_PARENT);
		mBtnPre.setLayoutParams(LP_Pre);
		LP_Pre.setMargins(MARGIN_L, MARGIN_T, MARGIN_R, MARGIN_B);		
		
		//设置按钮位置
		LP_Refresh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,    -1);
		LP_Op.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,         -1);
		LP_Op.rightMargin      = mBtnLen + MARGIN_L + MARGIN_R;
		LP_Next.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,       -1);
		LP_Next.rightMargin    = (mBtnLen + MARGIN_L + MARGIN_R)*2;
		LP_Pre.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,       -1);
		LP_Pre.rightMargin    = (mBtnLen + MARGIN_L + MARGIN_R)*3;

		//分页说明
		LP_PageInfo = new RelativeLayout.LayoutParams((int)(150*myApp.GetHRate()),ViewGroup.LayoutParams.FILL_PARENT);
		LP_PageInfo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		mTxtPageInfo = new tdxTextView(context, 1);
		mTxtPageInfo.setId(JYCXTOOLBAR_PAGEINFP);
		mTxtPageInfo.setLayoutParams(LP_PageInfo);
		if( myApp.IsPadStyle() )
		{
			LP_PageInfo.width = (int)(180*myApp.GetHRate());
			mTxtPageInfo.setTextColor(myApp.GetXtColorSet("CTRL_JyPadToolbarBtnTxtColor"));
		}
		
		//创建父layout
		mlayout = new RelativeLayout(context);
		//底图
		mlayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		
		//添加到父layout中
		mlayout.addView(mBtnRefresh);
		mlayout.addView(mTxtPageInfo);
	}
	
	public View  GetView()
	{
		return mlayout;
	}
	
	/**
	 * Removing before adding makes every Add method safe to repeat: addView throws if the child
	 * already has a parent, while removeView of a child that is not attached does nothing.
	 */
	public void  AddPageInfo()
	{
		mlayout.removeView(mTxtPageInfo);
		mlayout.addView(mTxtPageInfo);
	}
	
	public void  DelPageInfo()
	{
		mlayout.removeView(mTxtPageInfo);
	}
	
	public void  SetPageInfo(String szCont)
	{
		mTxtPageInfo.setText(szCont);
	}
	
	public void  AddPreBtn()
	{
		mlayout.removeView(mBtnPre);
		mlayout.addView(mBtnPre);
	}
	
	public void  DelPreBtn()
	{
		mlayout.removeView(mBtnPre);
	}
	
	public void AddNextBtn()
	{
		mlayout.removeView(mBtnNext);
		mlayout.addView(mBtnNext);
	}
	
	public void DelNextBtn()
	{
		mlayout.removeView(mBtnNext);
	}
	
	/**
	 * Changing the caption also changes what the operation button does, because ProcessBtnOnclick
	 * matches on it; null text is ignored.
	 */
	public void SetOpBtnText( String szText )
	{
		if( (mBtnOp != null) && (szText != null))
		{
			mBtnOp.setText(szText);
		}
	}
	
	public void AddOpBtn()
	{
		mlayout.removeView(mBtnOp);
		mlayout.addView(mBtnOp);
	}
	
	public void DelOpBtn()
	{
		mlayout.removeView(mBtnOp);
	}
	
	/*****************************************************
    功能描述 :处理各种按钮的点击事件
    参数说明 :View v
    返回值     void 
    *****************************************************/
	private void ProcessBtnOnclick(View v)
	{
		if( v != null )
		{
			// The switch uses the view id set in the constructor; an unknown id falls to default
			// and does nothing.
			int  nId = v.getId();
			switch ( nId )
			{
				//刷新按钮
				case JYCXTOOLBAR_BTNRF:
				{
					// Refresh goes to the app's root view with an empty tdxParam and a fixed code,
					// so it works even when no owner view was given; the op, next and prev cases
					// return silently when mOwnerView is null.
					tdxParam param = new tdxParam();
					myApp.GetRootView().OnViewNotify(8202,param);
				}
				break;
				case JYCXTOOLBAR_BTNOP:
				{
					//调用respond反应到mOwnerView
					if (mOwnerView == null) 
						return;
					
					// Caption checks run in order: sell, then redeem, then cancel, else the
					// generic code. A caption containing 卖出 sends the first code, and the initial
					// caption 操作, which matches none of the three keys, sends the last.
					tdxParam param = new tdxParam();
					String szText = mBtnOp.getText().toString();
					if( szText.contains(KEY_OPBTN_MC))
					{
						mOwnerView.onNotify(1342177355, param, 0);
					}
					else if( szText.contains(KEY_OPBTN_SH))
					{
						mOwnerView.onNotify(1342177356, param, 0);
					}
					else if( szText.contains(KEY_OPBTN_JJCD))
					{
						mOwnerView.onNotify(1342177357, param, 0);
					}
					else
					{
						mOwnerView.onNotify(1342177337, param, 0);
					}					
				}
				break;
				case JYCXTOOLBAR_BTNNEXT:
				{
					//调用respond反应到mOwnerView
					if (mOwnerView == null) 
						return;
					
					// Next and prev each send their own fixed code to the owner with an empty
					// param and zero as the last argument.
					tdxParam param = new tdxParam();
					mOwnerView.onNotify(1342177338, param, 0);
				}
				break;
				case JYCXTOOLBAR_BTNPRE:
				{
					//调用respond反应到mOwnerView
					if (mOwnerView == null) 
						return;
					
					tdxParam param = new tdxParam();
					mOwnerView.onNotify(1342177339, param, 0);
				}
 				break;
				default:
				break;
			}
		}
	}
}
