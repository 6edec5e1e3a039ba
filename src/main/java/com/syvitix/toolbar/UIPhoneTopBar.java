/*
 * Builds and drives a phone top bar: one RelativeLayout holding a logo, a back button, two text
 * buttons, a centred title header, a clickable image and a row of image buttons on the right. The
 * constructor creates every child view and its layout params once. InitView must run next, because
 * it creates the layout that the children are added to, and later calls anchor or animate that
 * layout. SetTopBarType picks which controls are visible by giving them a nonzero width. Clicks
 * are passed on as handler Messages or root-view notifications, and onNotify handles three message
 * ids itself before deferring to the parent class.
 */
package com.syvitix.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.Android.RootView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.AndroidNew.R;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxGridHeader;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyView.JyFuncManage;

public class UIPhoneTopBar extends UITopBar {
	public final static String KEY_TOPBARTXT="topbartxt";

	/**
	 * Child view ids. The RIGHT_OF and LEFT_OF rules below place views by these ids, so each id
	 * must stay unique within the layout.
	 */
	private final static int TOOLBAR_ICON = 1;
	private final static int TOOLBAR_TEXT = 2;
	private final static int TOOLBAR_FINDBTN = 3;
	private final static int TOOLBAR_BACKBTN = 4;
	private final static int TOOLBAR_ZXGBTN = 5;
	private final static int TOOLBAR_MSGBTN = 6;
	private final static int TOOLBAR_JYCXFRESHBTN = 8;
	private final static int TOOLBAR_FONTSIZEBTN = 9;
	private final static int TOOLBAR_IMGCLICK = 10;
	public final static int TOOLBAR_ZDYBTN1 = 11;
	public final static int TOOLBAR_ZDYBTN2 = 12;
	
	/**
	 * Values accepted by SetTopBarType. Each value maps to a set of visible controls, and any
	 * value not listed in its switch hides every side button.
	 */
	public final static int UIPHONETOPBAR_BKTYPE = 4; //班卡全屏带返回键
	public final static int UIPHONETOPBAR_ZXTYPE = 5; //当期页面自选股投顾
	public final static int UIPHONETOPBAR_MSGTYPE = 15; //mes消息
	public final static int UIPHONETOPBAR_HQTYPE = 3; //当期页面行情
	public final static int UIPHONETOPBAR_WEBINHQTYPE = 14; //网页烟呼起
	public final static int UIPHONETOPBAR_JYTYPE = 6; //交易
	public final static int UIPHONETOPBAR_JYGNTYPE = 9; //交易功能顶部FFFB
	public final static int UIPHONETOPBAR_JYCDTYPE = 7; //交易功能顶部Fxxx行情主页
	public final static int UIPHONETOPBAR_JYEJCDTYPE = 8; //交易功能顶部Fxxx行情子页
	public final static int UIPHONETOPBAR_SZTYPE = 13;
	public final static int UIPHONETOPBAR_GGTYPE = 11; //当期页面体验
	public final static int UIPHONETOPBAR_LOGINGTYPE = 18; //门禁登录页面
	public final static int UIPHONETOPBAR_ZXXXTYPE = 12; //当期页面自选股资讯
	public final static int UIPHONETOPBAR_SYTYPE = 1; //当期页面首页
	public final static int UIPHONETOPBAR_ZXGTYPE = 2; //当期页面自选股
	public final static int UIPHONETOPBAR_ZXGEDITTYPE = 16; //当期页面自选股编辑
	public final static int UIPHONETOPBAR_ZCTYPE = 17; //当期页面注册
	public final static int UIPHONETOPBAR_SETTYPE = 19; //设置
	public final static int UIPHONETOPBAR_MCREDITTYPE = 20; //两融
	public final static int UIPHONETOPBAR_RISK = 21; //风评
	public final static int UIPHONETOPBAR_WEBVIEW = 22; //网页
	public final static int UIPHONETOPBAR_LCTYPE = 10; //App体验
	public final static int UIPHONETOPBAR_STATICZXTYPE = 32; //无标题栏
	public final static int UIPHONETOPBAR_ZGNTYPE = 33; //资讯工具栏
	public final static int UIPHONETOPBAR_HQSCSCROLL = 34; //行情选股市场滚动条
	

	
	/**
	 * Sizes in unscaled units. initCtrlSize multiplies ICON, TEXT, IMG and FONTSIZE by the screen
	 * rate, but replaces BTN, MIDBTN and ZDYBTN with fixed values of 55, 40 and 70 before scaling
	 * them. The initial values of those three are therefore never used.
	 */
	private int TOOLBAR_ICON_WIDTH = 100;
	private int TOOLBAR_TEXT_WIDTH = 125;
	private int TOOLBAR_BTN_WIDTH = 57;
	private int TOOLBAR_MIDBTN_WIDTH = 40;
	private int TOOLBAR_ZDYBTN_WIDTH = 50;
	private int TOOLBAR_IMG_WIDTH = 0;
	private int TOOLBAR_BTNFONTSIZE_WIDTH = 85;
	private int MARGIN_RIGHT = 0;
	private int MARGIN_LEFT = 0;

	/**
	 * Created once in the constructor and reused. A control is shown or hidden by the width in its
	 * matching LP_ field, not by setVisibility.
	 */
	protected tdxButton  mLogo = null;
	protected tdxGridHeader mTextView = null;
	protected tdxImageButton mImageFind = null;
	protected tdxImageButton mBackBtn = null;
	protected tdxTextView mZdyBtn1 = null;
	protected tdxTextView mZdyBtn2 = null;
	protected tdxImageButton mMsgBtn = null;
	protected tdxImageButton mJycxFreshBtn = null;
	protected tdxImageButton mFontSizeBtn = null;
	protected ImageView mClickableImg = null;

	
	/**
	 * Each view holds the same params object as its field here. Writing a width or margin on these
	 * fields is how SetTopBarType and SetGridheaderType change the layout.
	 */
	protected RelativeLayout.LayoutParams LP_ICON = null;
	protected RelativeLayout.LayoutParams LP_TEXT = null;
	protected RelativeLayout.LayoutParams LP_FINDBTN = null;
	protected RelativeLayout.LayoutParams LP_BACKBTN = null;
	protected RelativeLayout.LayoutParams LP_ZDYBTN1 = null;
	protected RelativeLayout.LayoutParams LP_ZDYBTN2 = null;
	protected RelativeLayout.LayoutParams LP_MSGBTN = null;
	protected RelativeLayout.LayoutParams LP_JYCXFRESHBTN = null;
	protected RelativeLayout.LayoutParams LP_FONTSIZEBTN = null;
	protected RelativeLayout.LayoutParams LP_CLICKABELIMG = null;

	protected boolean bAddZxg = true;
	/**
	 * When false, SetToolBarText ignores every call and the title keeps its current text.
	 */
	protected boolean bNeedSetText = true;
	
	protected JyFuncManage mJyManage = null;
	/**
	 * The sync bar and its popup are created together the first time onNotify is asked to show
	 * them, then reused.
	 */
	private PopupWindow mZxgSynPW = null;
	private UIPhoneZxgSynToolBar mZxgSynBar = null;
	
	public UIPhoneTopBar(Context context,Handler aHandler)
	{
		super(context,aHandler);
		mClassName = "com.syvitix.toolbar.UIPhoneTopBar";
		UIViewBase.SetUITopBar(this);
		mJyManage =  new JyFuncManage(context);

		// Must run before any layout params are built, because the params copy the scaled widths.
		// A second call would scale ICON, TEXT, IMG and FONTSIZE again on top of their already
		// scaled values.
		initCtrlSize();
		mLogo = new tdxButton(context);
		mLogo.setId(TOOLBAR_ICON);
		mLogo.setText("示例行情");
		mLogo.SetFakeBoldText(false);
		mLogo.SetTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mLogo.setTextSize((int) myApp.GetNormalSize());
		mLogo.SetResName("bkg_topbar", "bkg_topbar");
		
		mBackBtn = new tdxImageButton(context);
		mBackBtn.setId(TOOLBAR_BACKBTN);
		// Makes the default button background transparent so only the named images show.
		mBackBtn.getBackground().setAlpha(0);
		mBackBtn.SetResName("btn_topbar_back","btn_topbar_back_p");
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back only posts a message. What it does is decided by whoever owns mHandler.
				Message msg = new Message();
				msg.what = 0x50000014;
				mHandler.sendMessage(msg);
			}
		});
		
		mZdyBtn1= new tdxTextView(context,1);
		mZdyBtn1.setId(TOOLBAR_ZDYBTN1);
		mZdyBtn1.setText("编辑");
		mZdyBtn1.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mZdyBtn1.setTextSize(myApp.GetNormalSize());
		mZdyBtn1.SetCommboxFlag(true);
		mZdyBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both custom buttons send the same message id and put the clicked view id in
				// arg1, 11 or 12. The receiver tells them apart by arg1, which is why those ids
				// are public.
				Message msg = new Message();
				msg.what = 0x5000107E;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
			}
		});

		mZdyBtn2= new tdxTextView(context,1);
		mZdyBtn2.setId(TOOLBAR_ZDYBTN2);
		mZdyBtn2.setText("同步");
		mZdyBtn2.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mZdyBtn2.setTextSize(myApp.GetNormalSize());
		mZdyBtn2.SetCommboxFlag(true);
		mZdyBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0x5000107E;
				msg.arg1 = v.getId();
				mHandler.sendMessage(msg);
			}
		});

		// The header gets this bar as its owner. InitView adds the header's GetShowView(), not the
		// header itself.
		mTextView = new tdxGridHeader(context,this);
		mTextView.setId(TOOLBAR_TEXT);
		mTextView.setTextSize((int) (myApp.GetNormalSize()*1.2));
		mTextView.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setText("");
		
		mClickableImg = new ImageView(context);
		mClickableImg.setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
		mClickableImg.setId(TOOLBAR_IMGCLICK);
		
		mImageFind = new tdxImageButton(context);
		mImageFind.setId(TOOLBAR_FINDBTN);
		mImageFind.getBackground().setAlpha(0);
		mImageFind.SetResName("btn_topbar_find","btn_topbar_find_p");
		mImageFind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a dialog sized to the full app width and height. The open call may return
				// null, so the cancel flag is only set on a real dialog.
				Dialog aDialog = OpenHqDialogEx(RootView.ROOTVIEWID,
						4098, 0x30040000, "个股搜索", 0, null
					, "取消", Color.rgb(240, 240, 240),
					0, -1, -1,
						myApp.GetWidth(), myApp.GetHeight(), 1.0f);
				if (aDialog != null) {
					aDialog.setCancelable(true);	//返回键取消
				}
			}
		});

		mMsgBtn = new tdxImageButton(context);
		mMsgBtn.setId(TOOLBAR_MSGBTN);
		mMsgBtn.getBackground().setAlpha(0);
		mMsgBtn.SetResName("btn_topbar_msg","btn_topbar_msg_p");
		mMsgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0x50000001;
				msg.arg1 = 0x20B00000;
				msg.arg2 = 2;
				mHandler.sendMessage(msg);
			}
		});

		mJycxFreshBtn = new tdxImageButton(context);
		mJycxFreshBtn.setId(TOOLBAR_JYCXFRESHBTN);
		mJycxFreshBtn.getBackground().setAlpha(0);
		mJycxFreshBtn.SetResName("btn_topbar_fresh","btn_topbar_fresh_p");
		mJycxFreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tdxParam keyparam=new tdxParam();
				// The root view receives 0x200A with an empty param.
				myApp.GetRootView().OnViewNotify(0x200A,keyparam);
			}	
		});
		mFontSizeBtn = new tdxImageButton(context);
		mFontSizeBtn.setId(TOOLBAR_FONTSIZEBTN);
		mFontSizeBtn.getBackground().setAlpha(0);
		// Reads state 9 once to pick the starting icon: 1 shows the small icon and any other value
		// shows the big one.
		int nZxFontType = myApp.GetRootView().GetXtState(9);
		if(nZxFontType == 1)
			mFontSizeBtn.SetResName("btn_zxfont_small","btn_zxfont_small");
		else
			mFontSizeBtn.SetResName("btn_zxfont_big","btn_zxfont_big");
		mFontSizeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads state 9 again on every click and flips it: 1 becomes 2, and anything else
				// becomes 1. For example, state 1 gives 2 and the big icon, while 0 or 2 gives 1
				// and the small icon. The new value goes to the root view first as a string, then
				// to the handler in arg1.
				int nZxFontType = myApp.GetRootView().GetXtState(9);
				if(nZxFontType == 1)
					nZxFontType = 2;
				else
					nZxFontType = 1;
				
				if(nZxFontType == 1)
					mFontSizeBtn.SetResName("btn_zxfont_small","btn_zxfont_small");
				else
					mFontSizeBtn.SetResName("btn_zxfont_big","btn_zxfont_big");
				//修改状态
				tdxParam keyparam=new tdxParam();
				keyparam.setTdxParam(0, 0, String.valueOf(nZxFontType));
				myApp.GetRootView().OnViewNotify(0x10007020,keyparam);
				
				Message msg=new Message();
				msg.what = 0x50000073;
				msg.arg1 = nZxFontType;
				mHandler.sendMessage(msg);	
			}	
		});

		// The logo starts at button width, but SetTopBarType always sets it to zero and no case
		// gives it width back. After any type is applied, the logo takes no space.
		LP_ICON = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ICON.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		
		
		// Left chain: logo at the parent's left, back right of the logo, ZDYBTN1 right of back,
		// ZDYBTN2 right of ZDYBTN1. A zero-width view collapses, so the next one in the chain
		// moves left.
		LP_BACKBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH, TOOLBAR_BTN_WIDTH);
		LP_BACKBTN.addRule(RelativeLayout.RIGHT_OF, mLogo.getId());
		LP_BACKBTN.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_BACKBTN.setMargins(MARGIN_LEFT, 0, 0, 0);
		LP_BACKBTN.width=0;

		LP_ZDYBTN1 = new RelativeLayout.LayoutParams(TOOLBAR_ZDYBTN_WIDTH,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZDYBTN1.addRule(RelativeLayout.RIGHT_OF, mBackBtn.getId());
		LP_ZDYBTN1.width=0;
		LP_ZDYBTN1.setMargins(MARGIN_LEFT, 0, 0, 0);
		
		LP_ZDYBTN2= new RelativeLayout.LayoutParams(TOOLBAR_ZDYBTN_WIDTH,RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_ZDYBTN2.addRule(RelativeLayout.RIGHT_OF, mZdyBtn1.getId());
		LP_ZDYBTN2.width=0;
		LP_ZDYBTN2.setMargins(MARGIN_LEFT, 0, 0, 0);

		// The title is centred in the parent no matter what the side buttons are. For header type
		// 1, SetTopBarType narrows it so it clears both sides.
		LP_TEXT = new RelativeLayout.LayoutParams(TOOLBAR_TEXT_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_TEXT.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		LP_CLICKABELIMG = new RelativeLayout.LayoutParams(TOOLBAR_IMG_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_CLICKABELIMG.addRule(RelativeLayout.RIGHT_OF, mTextView.getId());
		LP_CLICKABELIMG.width=0;
		

		
		// Right chain: font size at the parent's right, refresh left of it, find left of refresh,
		// message left of find. Unlike the others, the find params keep their width here, so the
		// find button shows until SetTopBarType runs.
		LP_MSGBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_MSGBTN.addRule(RelativeLayout.LEFT_OF, mImageFind.getId());
		LP_MSGBTN.width=0;
		// 0 times the rate is 0, so the left margin is always 0. The right margin here is replaced
		// whenever SetTopBarType runs.
		LP_MSGBTN.setMargins((int) (0 * myApp.GetHRate()), 0, MARGIN_RIGHT, 0);
		
		LP_FINDBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTN_WIDTH, TOOLBAR_BTN_WIDTH);
		LP_FINDBTN.addRule(RelativeLayout.LEFT_OF, mJycxFreshBtn.getId());
		LP_FINDBTN.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_FINDBTN.setMargins((int) (0 * myApp.GetHRate()), 0, MARGIN_RIGHT, 0);
		
		LP_JYCXFRESHBTN = new RelativeLayout.LayoutParams(TOOLBAR_MIDBTN_WIDTH, TOOLBAR_BTN_WIDTH);
		LP_JYCXFRESHBTN.addRule(RelativeLayout.LEFT_OF, mFontSizeBtn.getId());
		LP_JYCXFRESHBTN.width=0;
		LP_JYCXFRESHBTN.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_JYCXFRESHBTN.setMargins((int) (0 * myApp.GetHRate()), 0, MARGIN_RIGHT, 0);
		
		LP_FONTSIZEBTN = new RelativeLayout.LayoutParams(TOOLBAR_BTNFONTSIZE_WIDTH, RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_FONTSIZEBTN.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		LP_FONTSIZEBTN.width=0;
		LP_FONTSIZEBTN.setMargins((int) (0 * myApp.GetHRate()), 0, MARGIN_RIGHT, 0);
		
		// The rules above call getId(), so each id had to be set before its params were built.
		mLogo.setLayoutParams(LP_ICON);
		mBackBtn.setLayoutParams(LP_BACKBTN);
		mZdyBtn1.setLayoutParams(LP_ZDYBTN1);
		mZdyBtn2.setLayoutParams(LP_ZDYBTN2);
		mTextView.setLayoutParams(LP_TEXT);
		mMsgBtn.setLayoutParams(LP_MSGBTN);
		mImageFind.setLayoutParams(LP_FINDBTN);
		mJycxFreshBtn.setLayoutParams(LP_JYCXFRESHBTN);
		mFontSizeBtn.setLayoutParams(LP_FONTSIZEBTN);
		mClickableImg.setLayoutParams(LP_CLICKABELIMG);

	}
	/**
	 * Scales by GetHRate and truncates to int. For example, with a rate of 1.5 the button width is
	 * 82 (from 82.5), ZDYBTN is 105, the title is 187, MARGIN_RIGHT is 18 and MARGIN_LEFT is 15.
	 */
	protected void initCtrlSize()
	{
		TOOLBAR_ICON_WIDTH = (int) (TOOLBAR_ICON_WIDTH * myApp.GetHRate());
		TOOLBAR_TEXT_WIDTH = (int) (TOOLBAR_TEXT_WIDTH * myApp.GetHRate());
		TOOLBAR_IMG_WIDTH = (int) (TOOLBAR_IMG_WIDTH * myApp.GetHRate());
		TOOLBAR_BTN_WIDTH = (int) (55 * myApp.GetHRate());
		TOOLBAR_MIDBTN_WIDTH = (int) (40 * myApp.GetHRate());
		TOOLBAR_ZDYBTN_WIDTH = (int) (70 * myApp.GetHRate());
		TOOLBAR_BTNFONTSIZE_WIDTH= (int) (TOOLBAR_BTNFONTSIZE_WIDTH * myApp.GetHRate());
		MARGIN_RIGHT = (int) (12 * myApp.GetHRate());
		MARGIN_LEFT = (int) (10 * myApp.GetHRate());
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) 
	{		
		// Creates a new layout on each call. A view can have only one parent, so a second call
		// would fail when it adds children that are already attached.
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mlayout = new RelativeLayout(context);
		mlayout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));

		SetShowView(mlayout);
		mlayout.addView(mLogo);
		mlayout.addView(mBackBtn);
		mlayout.addView(mZdyBtn1);
		mlayout.addView(mZdyBtn2);
		
		mlayout.addView(mTextView.GetShowView());
		
		mlayout.addView(mMsgBtn);
		mlayout.addView(mImageFind);
		mlayout.addView(mJycxFreshBtn);
		mlayout.addView(mFontSizeBtn);
		// Added last so it draws above the title, which it overlaps when the header type is 2.
		mlayout.addView(mClickableImg);
		return mlayout;
	}

	
	/**
	 * Measures the text with a paint at 1.2 times the normal size and compares it with the scaled
	 * TOOLBAR_TEXT_WIDTH, not with the current LP_TEXT width. For example, with a normal size of
	 * 16 the text is measured at 19.2. If it is wider than 187 the title drops to 14.4; otherwise
	 * it is 19 after the int cast.
	 */
	@Override
	public void SetToolBarText(String str) {
		if(bNeedSetText)
		{
			Paint aPaint = getTextPaint(myApp.GetNormalSize()*1.2f);
			float tWidth = aPaint.measureText(str);
			if(tWidth>TOOLBAR_TEXT_WIDTH)
			{
				mTextView.setTextSize(myApp.GetNormalSize()*0.9f);
			}
			else{
				 mTextView.setTextSize((int) (myApp.GetNormalSize()*1.2));
			}
			mTextView.setText(str);
		}
	}
	@Override
	public void SetGridheaderType(int nType, int nNativePtr) 
	{
		// For type 2, the image gets its width and a negative left margin of the same size, so it
		// overlaps the title's right edge. Any other type collapses the image to zero width.
		if(nType==2)
		{
			LP_CLICKABELIMG.width=TOOLBAR_IMG_WIDTH;
			LP_CLICKABELIMG.leftMargin=-TOOLBAR_IMG_WIDTH;
			LP_TEXT.width=TOOLBAR_TEXT_WIDTH;
		}
		else{
			
			LP_CLICKABELIMG.width=0;
			LP_CLICKABELIMG.rightMargin=0;

		}
	
		// Stores the type on the header. SetTopBarType later reads it back with GetType to decide
		// whether to recompute the title width.
		mTextView.SetType(nType, nNativePtr);
	}

	/**
	 * Does nothing. Layout choices go through SetTopBarType.
	 */
	@Override
	public void SetToolbarType(int nViewType,int nLayoutStype) 
	{

	}

	/**
	 * Resets every side button's width and margin first, so nothing from the previous type
	 * survives. LP_TEXT and the clickable image are not reset here. This method uses mlayout at
	 * its end, so InitView must have run.
	 */
	@Override
	public void SetTopBarType(int nToolbarType) 
	{		
			LP_ICON.width = 0;
			LP_BACKBTN.width = 0;
			LP_BACKBTN.leftMargin = 0;
			LP_ZDYBTN1.width = 0;
			LP_ZDYBTN1.leftMargin = 0;
			LP_ZDYBTN2.width = 0;
			LP_ZDYBTN2.leftMargin = 0;
			LP_FINDBTN.width = 0;
			LP_FINDBTN.rightMargin = 0;
			LP_MSGBTN.width = 0;
			LP_MSGBTN.rightMargin = 0;
			LP_JYCXFRESHBTN.width = 0;
			LP_JYCXFRESHBTN.rightMargin = 0;
			LP_FONTSIZEBTN.width = 0;
			LP_FONTSIZEBTN.rightMargin = 0;
			switch (nToolbarType) {
			// Each case widens only the controls it shows. Cases with no assignments leave every
			// side button hidden.
			case UIPHONETOPBAR_BKTYPE: // 班卡全屏带返回键
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_ZXTYPE: //当期页面自选股投顾
				LP_FONTSIZEBTN.width = TOOLBAR_BTNFONTSIZE_WIDTH;
				break;
			case UIPHONETOPBAR_MSGTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_HQTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_WEBINHQTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_JYGNTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_SZTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_JYTYPE:
			case UIPHONETOPBAR_JYCDTYPE:
			case UIPHONETOPBAR_LCTYPE:
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_JYEJCDTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_MSGBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_GGTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_ZGNTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_HQSCSCROLL:
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;	
			case UIPHONETOPBAR_ZXXXTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FONTSIZEBTN.width = TOOLBAR_BTNFONTSIZE_WIDTH;
				break;
			// Puts both labels back, because the edit type renames ZDYBTN2. Only ZDYBTN1 is given
			// width here.
			case UIPHONETOPBAR_ZXGTYPE:
				mZdyBtn1.setText("编辑");
				mZdyBtn2.setText("同步");
				LP_ZDYBTN1.width = TOOLBAR_ZDYBTN_WIDTH;
				LP_JYCXFRESHBTN.width = TOOLBAR_BTN_WIDTH;
				LP_FINDBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			// Only ZDYBTN2 is shown, relabelled. Because the logo, back and ZDYBTN1 all have zero
			// width, it sits at the left edge plus its margin.
			case UIPHONETOPBAR_ZXGEDITTYPE:
				mZdyBtn2.setText("完成");

				LP_ZDYBTN2.width = TOOLBAR_ZDYBTN_WIDTH;
				break;
			case UIPHONETOPBAR_LOGINGTYPE:
				break;
			case UIPHONETOPBAR_ZCTYPE:
				break;
			case UIPHONETOPBAR_MCREDITTYPE:
				break;
			case UIPHONETOPBAR_RISK:
				break;
			case UIPHONETOPBAR_WEBVIEW:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				break;
			case UIPHONETOPBAR_SETTYPE:
				LP_BACKBTN.width = TOOLBAR_BTN_WIDTH;
				break;
				
			case UIPHONETOPBAR_STATICZXTYPE:
				// Already 0 from the reset above, so this type shows the same buttons as an
				// unlisted one.
				LP_BACKBTN.width = 0;
				break;
			case UIPHONETOPBAR_SYTYPE:
				break;
			default: 
				break;
			}

			// Margins go only to controls with width, so hidden controls add no gap.
			if(LP_BACKBTN.width!=0)LP_BACKBTN.leftMargin=MARGIN_LEFT;
			if(LP_ZDYBTN1.width!=0)LP_ZDYBTN1.leftMargin=MARGIN_LEFT;
			if(LP_ZDYBTN2.width!=0)LP_ZDYBTN2.leftMargin=MARGIN_LEFT;
			if(LP_FINDBTN.width!=0)LP_FINDBTN.rightMargin=MARGIN_RIGHT;
			if(LP_MSGBTN.width!=0)LP_MSGBTN.rightMargin=MARGIN_RIGHT;
			if(LP_JYCXFRESHBTN.width!=0)LP_JYCXFRESHBTN.rightMargin=MARGIN_RIGHT;
			if(LP_FONTSIZEBTN.width!=0)LP_FONTSIZEBTN.rightMargin=MARGIN_RIGHT;
			// Sums each side group's widths without margins, takes the larger sum, and subtracts
			// twice that from the app width so the centred title clears both sides. For example,
			// HQTYPE with a button width of 82 gives 164 on the right and 82 on the left. With an
			// app width of 1080 the title becomes 1080 - 328 = 752. For other header types,
			// LP_TEXT keeps whatever width it last had.
			if(mTextView.GetType()==1)
			{
				int LeftWidth=LP_MSGBTN.width+LP_FINDBTN.width+LP_JYCXFRESHBTN.width+LP_FONTSIZEBTN.width;
				int RightWith=LP_ICON.width+LP_BACKBTN.width+LP_ZDYBTN1.width+LP_ZDYBTN2.width;
				
				int nOtherWidth = LeftWidth;
				if(nOtherWidth<RightWith)
				{
					nOtherWidth=RightWith;
				}
				LP_TEXT.width = myApp.GetWidth() -nOtherWidth*2;
			}
			
			// Replays the bar animation on every type change.
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.phonetopbaranim);
			mlayout.startAnimation(animation);
	}
	
	@Override
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr)
	{
		// Each handled id either breaks, which passes the message on to super, or returns 0 when
		// its parameters do not match, which skips super.
		int nRet=0;	
		switch (nMsgID) 
		{
		case 0x50000009:
		{
			if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0&&param.getParamTypeByNo(1)==3)
			{
				// The parsed value is discarded. A non-numeric first parameter still throws
				// NumberFormatException.
				Integer.parseInt(param.getParamByNo(0));
				String szJson = param.getParamByNo(1);
				if(szJson==null)
					return 0;
				break;
			}
			return 0;
		}
		case 0x50000052:
			if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0&&param.getParamTypeByNo(1)==0)
			{
				Integer.parseInt(param.getParamByNo(0));
				// The second parameter must be an integer; it is passed to the dialog as its
				// native pointer.
				int nNativePtr = Integer.parseInt(param.getParamByNo(1));
			
				OpenSingleDialog(nNativePtr, 100, "选择", -1, null,
						"取消");
				break;
			}
			return 0;
		
		case 0x5000005D:
			{
				// show or hide the watchlist sync bar below the top bar
				if(param.getParamNum()==2&&param.getParamTypeByNo(0)==0)
				{
					// Only the first parameter is read. Any value above zero shows the bar, and
					// zero or below dismisses it.
					int nFlag = Integer.parseInt(param.getParamByNo(0));
					if(nFlag>0)
					{
						if(mZxgSynBar==null)
						{							
							mZxgSynBar = new UIPhoneZxgSynToolBar(mContext);
							mZxgSynBar.mViewType = 0x40040000;
							
							View tmpView = mZxgSynBar.InitView(mHandler, mContext);
							if(mZxgSynPW==null)
							{
								// The popup is as wide as the main view and as tall as the top
								// bar, and it takes focus.
								mZxgSynPW =new PopupWindow(tmpView, myApp.GetMainViewWidth(), myApp.GetTopBarHeight(), true);
								mZxgSynPW.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
								mZxgSynPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
									
									@Override
									public void onDismiss() {
									}
								});
							}
							mZxgSynPW.setContentView(tmpView);
							
						}
						
						// The isShowing check stops a second show while the popup is already open.
						// It is anchored under mlayout, so InitView must have run first.
						if(!mZxgSynPW.isShowing())
						{
							mZxgSynPW.showAsDropDown(mlayout);
							mZxgSynPW.update();
						}
					
					}
					else
					{
						if(mZxgSynPW!=null&&mZxgSynPW.isShowing())
							mZxgSynPW.dismiss();
					}
					break;
				}
				return 0;
			}
		default:
			break;
		}
		// Reached by unlisted ids and by handled ids that break; super's result is returned
		// unchanged.
		nRet = super.onNotify(nMsgID, param, nCtrlPtr);
		return nRet;
	}

	
	/**
	 * Builds a new Paint on every call. The colour is set twice, and white is the final value.
	 * SetToolBarText uses this paint only to measure text at the given size.
	 */
	public Paint getTextPaint(float fSize)
	{
		Paint mTextPaint=new Paint();
		mTextPaint.setARGB(225, 75, 75, 75);
	    Paint.Style style = mTextPaint.getStyle();
	    mTextPaint.setStyle(style);
	    mTextPaint.setTextSize(fSize);
	    mTextPaint.setColor(Color.WHITE);
	    mTextPaint.setFakeBoldText(true);
	    mTextPaint.setAntiAlias(true);
        return mTextPaint;
	}
}
