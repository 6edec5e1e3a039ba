/*
 * Builds the single-stock screen as a scroll view stacked above a bottom toolbar, and routes this
 * screen's notifications to its chart, quote, disclosure, financial-tab and web controls. The
 * constructor scales the heights and creates the fixed containers. InitView builds the tree once,
 * through initLayout and then initControl, which creates the controls and fills five hot-zone
 * areas. Afterwards onNotify switches the chart pane, loads a local page or the info list into a
 * financial zone, and hides or shows the disclosure area by changing layout widths or heights and
 * requesting layout. setBundleData and SetScrollInfo must run before InitView, because initControl
 * reads the stock details they store.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.hqControl.UMobileHqggZx;
import com.syvitix.hqControl.mobileFst;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.hqControl.mobileHqGg;
import com.syvitix.hqControl.mobileXxpk;
import com.syvitix.javaControl.tdxGgCzToolbar;
import com.syvitix.javaControl.tdxScollView;
import com.syvitix.toolbar.UIPhoneTopBar;

//个股界面类
public class UIHqGgView extends UIViewBase implements tdxWebView.tdxWebViewListener
{	
	//常量定义
	private static final String WEB_ROOT = "mainhtml/";								//网页根目录路径
	/**
	 * Zone 0 holds the chart area; zones 1 to 4 each pair with the tab bar, web view and info
	 * control at index zone minus one, which is why those three arrays have UIHQGG_RCNUM - 1
	 * entries.
	 */
	private static final int UIHQGG_RCNUM = 5;										//热区控件数量
	
	private static final int UIHQVIEW_TOOLBAR = 4103;  								//工具条ID
	private static final int UIHQVIEW_ZX = 4102; 									//显示资讯界面的控件ID
	private static final int UIHQVIEW_HQGG = 4101; 									//个股界面控件ID
	private static final int UIHQVIEW_MAIN = 4100; 									//主窗口背景层控件ID
	private static final int UIHQVIEW_HQZST = 4098; 								//个股分时图界面控件ID
	private static final int UIHQVIEW_HQFXT = 4099; 								//个股分析图界面控件ID
	private static final int UIHQVIEW_HQXXPK = 4097; 								//信息披露界面控件ID
	
	public static final int UIHQVIEW_FXTLAB = 4104;									//分析图界面按扭ID	
	private static final int UIHQVIEW_CWLAB = 8192;									//财务按扭基ID
	/**
	 * Web views get view IDs 12288 + i, apart from the tab IDs 8192 + i, although each is
	 * constructed with the tab ID as its web ID.
	 */
	private static final int UIHQVIEW_WEBID = 12288;								//webview控件ID
	
	private static final int UIHQVIEW_FSTLAYOUT = 1;								//分时界面容器控件ID
	private static final int UIHQVIEW_FXTLAYOUT = 2;								//分析图界面容器控件ID
	private static final int UIHQVIEW_HQGGLAYOUT = 3;								//个股界面容器控件ID
	private static final int UIHQVIEW_XXPKLAYOUT = 4;								//信息披露界面容器控件ID
	private static final int UIHQVIEW_TOPLAYOUT = 5;								//热区顶部控件ID
	private static final int UIHQVIEW_GGFXLAYOUT = 6;								//个股分析图容器控件ID
	
	/**
	 * These values are kept in mFxtShowMask and handed to myApp.SetShowMark.
	 */
	public static final int SHOW_FST = 0x5001;										//分时图
	public static final int SHOW_FXT = 0x5002;										//分析图
	public static final int SHOW_XXPK = 0x5003;										//信息披露
	
	/**
	 * These IDs are used in both directions: 1 and 4 arrive in onNotify, while the others are sent
	 * out through OnViewNotify or GetViewStringInfo.
	 */
	private static final int JAMSG_SETZXGSTAT = 1;									//设置自选股状态
	private static final int JAMSG_OPZXG = 2;										//自选股操作
	private static final int JAMSG_SETCURSTK = 3;									//设置当前股票
	private static final int JAMSG_SETKMMFLAG = 4;									//设置开盘买买标志
	private static final int JAMSG_MRWT = 5;										//买入委托
	private static final int JAMSG_MCWT = 6;										//卖出委托
	private static final int JAMSG_WTCD = 7;										//委托撤单
	private static final int JAMSG_GETCODE = 8;										//获取代码
	
	//热区区域类
	protected class ViewRcZone		
	{
		/**
		 * A zone is a RelativeLayout with a top strip for a tab bar and a content area pinned
		 * below it down to the bottom.
		 */
		public RelativeLayout mRcTop = null;
		public RelativeLayout mRcCont = null;
		/**
		 * These IDs only need to be unique inside one zone layout, because the BELOW rule looks
		 * them up there.
		 */
		private static final int VIEWRCLAYOUT_TOP = 1;
		private static final int VIEWRCLAYOUT_CONT = 2;
		
		public RelativeLayout mLayout = null;
		public RelativeLayout.LayoutParams mLP_Cont = null;
		
		
		/**
		 * The outer HQGG_TOPBAR_HEIGHT is read here, so zones built in initLayout get the value
		 * the constructor has already scaled.
		 */
		public ViewRcZone(Context context)
		{				        
			mRcTop = new RelativeLayout(context);
			mRcTop.setId(VIEWRCLAYOUT_TOP);
	        
	        mRcCont = new RelativeLayout(context);
	        mRcCont.setId(VIEWRCLAYOUT_CONT);
	        
	        mLayout = new RelativeLayout(context);
	        
	        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_TOPBAR_HEIGHT);
	        mLP_Cont = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        
	        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	        mLP_Cont.addRule(RelativeLayout.BELOW, mRcTop.getId());
	        mLP_Cont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	        
	        mRcTop.setLayoutParams(LP_Top);
	        mRcCont.setLayoutParams(mLP_Cont);
	        
	 		mLayout.addView(mRcTop);
	 		mLayout.addView(mRcCont);
		}
		
		public View GetShowView()
		{
			return mLayout;
		}		
	};
	
	
	/**
	 * The tree is mShowLayout (the scroll view plus the toolbar), then mlayout inside the scroll
	 * view, then mTopLayout, mGgfxLayout (zone 0 and disclosure) and zones 1 to 4 in vertical
	 * order.
	 */
	protected RelativeLayout mShowLayout = null;					//界面容器
	protected tdxScollView  mScrolayout  = null;				    //滑动窗口
	protected LinearLayout   mlayout     = null;					//用于滑动容器
	
	// 个股信息头热区容器层
	protected LinearLayout   mTopLayout  = null;					//报价热区区块						
	
	//基本资料,财务风险,新闻公告动态控件层
	protected LinearLayout[] mRcLayoutArray = null;					//热区区域数组
	protected ViewRcZone[] mRcZoneArray = null;                     //热区控件组
	
	protected RelativeLayout mFstLayout = null;                     //分时布局	
	protected RelativeLayout mFxtLayout = null;						//分析图布局
	protected RelativeLayout mXxpkLayout = null;					//信息披露布局
	protected RelativeLayout mHqGgLayout = null;  					//切换个股布局	
	protected LinearLayout mGgfxLayout = null;					    //个股分析布局			
	
	private mobileHqGg mHqGg = null;                                //切换个股界面
	private mobileFst mHqfst = null;								//分时图
	private mobileFxt mhqfxt = null; 								//分析图
	private mobileXxpk mhqXxpk = null;								//信息披露
	
	private tdxGgCzToolbar mToolBar	= null;							//底部工具条
	private UILabTextView mFxtLab = null; 							//分析图按扭
	private UILabTextView[] mCwLab = null; 			                //财务按扭

	private tdxWebView[] mTdxWebView = null;						//网页显示控件
	private UMobileHqggZx[] mHqggZx = null;                         //资讯控件
	
	/**
	 * These are base pixel values; the constructor multiplies them by the device rate and derives
	 * the remaining three from the screen height.
	 */
	private int HQGG_TOPBAR_HEIGHT   = 50;							//自定义顶部热区高度
	private int HQGG_TOOLBAR_HEIGHT  = 112;							//自定义工具条热区高度
	private int HQGG_RCTOP_HEIGHT    = 0;         					//个股界面C1热区高度
	private int HQGG_RCA_HEIGHT      = 0;  				            //个股界面热皮AB热区高度
	private int HQGG_HQZX_HEIGHT     = 0;							//资讯热区高度
	
	
	private boolean mZstStat         = true;						//是否显示分时图
	private boolean mGetCurStkInfo   = true;						//是否获取当前证券
	/**
	 * Both of these are set by SetScrollInfo and sent to the controls as text parameters in
	 * initControl.
	 */
	private int mHqCtrlPtr	         = 0;							//当前行情控件指针
	private int mStkInfoNo	         = 0;							//当前证券序号
	
	/**
	 * Set by setBundleData; when true, initControl first pushes the stored market, code, tag and
	 * name through JAMSG_SETCURSTK.
	 */
	private boolean mbFromWeb		= false;						//是否从H5跳转过来创建的个股		
	private String mszSetCode		= "";							//证券市场
	private String mszCode			= "";							//股票代码
	private String mszHz			= "";							//宏智标识
	private String mszName			= "";
	
	/**
	 * Updated whenever the analysis tab changes, and pushed to myApp again each time tdxActivity
	 * runs.
	 */
	private int mFxtShowMask		= SHOW_FST;						//缺省为分时图显示
	/**
	 * Set to true when message JAMSG_SETKMMFLAG arrives in onNotify.
	 */
	private boolean mKmmflag		= false;						//开盘买卖标志
	
	public UIHqGgView(Context context)
	{
		super(context);
		
		// 界面类型,覆盖基类.
		mNativeClass = "CUIHqGgView";
		
		// 缩放为客户端尺寸.
		HQGG_TOPBAR_HEIGHT   = (int)(HQGG_TOPBAR_HEIGHT*myApp.GetVRate());    
		HQGG_TOOLBAR_HEIGHT  = (int)(HQGG_TOOLBAR_HEIGHT*myApp.GetVRate());
		// Example with rate 1.0 and height 1280: 1280 - 50 - 112 - 50 = 1068, and 1068 * 0.43
		// gives 459 for the top quote block.
		HQGG_RCTOP_HEIGHT    = (int)((myApp.GetHeight() - HQGG_TOPBAR_HEIGHT - HQGG_TOOLBAR_HEIGHT - HQGG_TOPBAR_HEIGHT)*0.43);
		// Continuing the example: (1068 - 459) * 0.95 = 578.55, truncated to 578. The info-list
		// height copies this value.
		HQGG_RCA_HEIGHT      = (int)((myApp.GetHeight() - HQGG_TOPBAR_HEIGHT - HQGG_TOOLBAR_HEIGHT - HQGG_TOPBAR_HEIGHT - HQGG_RCTOP_HEIGHT)*0.95);
		HQGG_HQZX_HEIGHT     = HQGG_RCA_HEIGHT;                       
		
		mPhoneTobBarTxt = "   ";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_GGTYPE;
		
		// The tab, web-view and info arrays stay empty until initControl fills them, and entries
		// whose tab list is empty stay null.
		mRcLayoutArray = new LinearLayout[UIHQGG_RCNUM];
		mRcZoneArray   = new ViewRcZone[UIHQGG_RCNUM];
		
		mCwLab  = new UILabTextView[UIHQGG_RCNUM - 1];
		mTdxWebView = new tdxWebView[UIHQGG_RCNUM - 1];
		mHqggZx = new UMobileHqggZx[UIHQGG_RCNUM - 1];

		mHqGgLayout = new RelativeLayout(context);
		mHqGgLayout.setId(UIHQVIEW_HQGGLAYOUT); 
		
		mFstLayout = new RelativeLayout(context);	
		mFstLayout.setId(UIHQVIEW_FSTLAYOUT);
		
		mXxpkLayout = new RelativeLayout(context);	
		mXxpkLayout.setId(UIHQVIEW_XXPKLAYOUT);

		mFxtLayout = new RelativeLayout(context);
		mFxtLayout.setId(UIHQVIEW_FXTLAYOUT);
				
		mGgfxLayout = new LinearLayout(context);
		mGgfxLayout.setId(UIHQVIEW_GGFXLAYOUT);
		mGgfxLayout.setOrientation(LinearLayout.VERTICAL);
	}
	
	@Override
	public View InitView(Handler handler, Context context) 
	{
		super.InitView(handler, context);
		mHandler = handler;
		
		ViewGroup mView = null;
		// A second call builds nothing and returns the existing outer container.
		if (mScrolayout != null)
		{
			mView = mShowLayout;
		}
		else
		{		  						
			// 主窗口容器层大小充满全屏
			mScrolayout = new tdxScollView(context);
			
			// 热区的容器层
			mlayout = new LinearLayout(context);
			mlayout.setOrientation(LinearLayout.VERTICAL);
			
			RelativeLayout.LayoutParams LP_main = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mlayout.setId(UIHQVIEW_MAIN);
			mlayout.setLayoutParams(LP_main);			
			
			//界面底部按扭条
			mToolBar = new tdxGgCzToolbar(context, this, handler);
			mToolBar.setId(UIHQVIEW_TOOLBAR);
			
			mShowLayout = new RelativeLayout(context);	
			RelativeLayout.LayoutParams LP_Scroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);			    
		    // The scroll view fills the whole parent and the toolbar is added later, so the
		    // toolbar is drawn over the bottom HQGG_TOOLBAR_HEIGHT pixels.
		    RelativeLayout.LayoutParams LP_Toolbar= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_TOOLBAR_HEIGHT);
		    LP_Toolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		    mShowLayout.addView(mScrolayout, LP_Scroll);
			mShowLayout.addView(mToolBar.GetShowView(), LP_Toolbar);		
		   
			SetShowView(mShowLayout);
			mView = mShowLayout;
			
			mScrolayout.addView(mlayout);

			// 整体布局
			initLayout(context);		
			mScrolayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
			
			onLabTextViewInit();
			// The code is read after initControl has applied any stock passed in from a web page.
			mToolBar.SetCurCode(GetViewStringInfo(JAMSG_GETCODE));
		}
		
		return mView;
	}	
	
	//创建布局
	private void initLayout(Context context)
	{
	     // top区块
	     LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_RCTOP_HEIGHT);
	     mTopLayout = new LinearLayout(context);
	     mTopLayout.setId(UIHQVIEW_TOPLAYOUT);
	     mlayout.addView(mTopLayout, LP_TopLayout);	  
	     
	     //其他C1,C2,C3区块
	     for (int i = 0; i < UIHQGG_RCNUM; i++)
		 {			    
			 mRcLayoutArray[i] = new LinearLayout(context);
			 mRcZoneArray[i] = new ViewRcZone(context);									    
			 // Zone 0 goes into mGgfxLayout with the fixed RCA height, and the disclosure layout
			 // follows it at 80% of that height (578 * 0.8 = 462 in the example).
			 if (i == 0)
			 {		
			     //c1区上部控件信息块
				 RelativeLayout.LayoutParams LP_RcZone = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				 mRcLayoutArray[i].addView(mRcZoneArray[i].GetShowView(), LP_RcZone);			
				 
				//资讯热区区块
				 LinearLayout.LayoutParams LP_A = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, HQGG_RCA_HEIGHT);
				 LinearLayout.LayoutParams LP_Xxpk = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(HQGG_RCA_HEIGHT*0.8));
			   			
				 mXxpkLayout.setLayoutParams(LP_Xxpk);						 
				 mGgfxLayout.addView(mRcLayoutArray[i],LP_A);
				 mGgfxLayout.addView(mXxpkLayout);
				 
					//个股布局		
				 LinearLayout.LayoutParams LP_GgfxLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
				 mlayout.addView(mGgfxLayout, LP_GgfxLayout);
			 }
			 else
			 {
			     //C2,C3,C4区块
				 RelativeLayout.LayoutParams LP_RcZone = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);	
				 mRcLayoutArray[i].addView(mRcZoneArray[i].GetShowView(), LP_RcZone);	
				 
				 RelativeLayout.LayoutParams LP_B = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				 mlayout.addView(mRcLayoutArray[i], LP_B);
			 }
			  
			 
		 }
		 
		 initControl(context);
	}
	
	//创建控件和添加至热区区块
	protected void initControl(Context context)	
	{
		if(mbFromWeb)
		{
			// Type 3 marks text values here, while type 0 marks values that onNotify later parses
			// with Integer.parseInt.
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3, mszSetCode);
			param.setTdxParam(1, 3, mszCode);
			param.setTdxParam(2, 3, mszHz);
			param.setTdxParam(3, 3, mszName);
			OnViewNotify(JAMSG_SETCURSTK, param);
		}
			
		// This parameter is built before the controls exist and is reused for every current-stock
		// notification at the end of the method.
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, ""+mHqCtrlPtr);
		param.setTdxParam(1, 0, ""+mStkInfoNo);
		
		//分析按扭条
	    mFxtLab = new UILabTextView(context, this);	
	    mFxtLab.mViewType = 754974720; 
	    mFxtLab.setLabType("FxNodes"); 
	    mFxtLab.SetCurStkInfo(mHqCtrlPtr, mStkInfoNo);
	    mFxtLab.SetFxtTabFlag(true);
	    mFxtLab.InitView(mHandler, context);
	    mFxtLab.setId(UIHQVIEW_FXTLAB);	    
	    
	    //财务按扭条
	    for(int i = 0; i < (UIHQGG_RCNUM - 1); i++)
	    {
	    	mCwLab[i] = new UILabTextView(context, this);
	    	mCwLab[i].mViewType = 754974720; 
	    	mCwLab[i].SetCurStkInfo(mHqCtrlPtr, mStkInfoNo);
	    	int nCwNo = i + 1;
	    	
	    	// Each financial tab bar uses the lab type Cw1Nodes through Cw4Nodes, matching zones 1
	    	// to 4.
	    	mCwLab[i].setLabType("Cw"+nCwNo+"Nodes");  
	    	mCwLab[i].InitView(mHandler, context); 	    	
	    	mCwLab[i].setId(i + UIHQVIEW_CWLAB);	
	    	
	    	// The web view and info control are created only for tab bars that have entries;
	    	// otherwise they stay null and the zone's top strip collapses to height 0.
	    	if( mCwLab[i].ListLen() > 0 )
	    	{
	    		mRcZoneArray[i+1].mRcTop.addView(mCwLab[i].GetShowView());	        
	    		
	    		// Passing i + UIHQVIEW_CWLAB as the web ID lets JsTpAns turn a callback's webId
	    		// back into index i.
	    		mTdxWebView[i] = new tdxWebView(mHandler, context, this, nNativeViewPtr, i + UIHQVIEW_CWLAB);
		    	mTdxWebView[i].setId(i + UIHQVIEW_WEBID);
			    mTdxWebView[i].SetTdxWebViewListener(this); 	        
		        mRcZoneArray[i+1].mRcCont.addView(mTdxWebView[i].GetShowView());
		        
		        mHqggZx[i] = new UMobileHqggZx(context);
		        mHqggZx[i].InitControl(mViewType+UIHQVIEW_ZX, nNativeViewPtr, mHandler, context, this);
			   	mHqggZx[i].setId(UIHQVIEW_ZX);				  
				// The info control starts at height 0 and only gets HQGG_HQZX_HEIGHT when a
				// non-page tab is selected in onNotify.
				RelativeLayout.LayoutParams LP_Hqzx = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);	
					    
			    mRcZoneArray[i+1].mRcCont.addView(mHqggZx[i], LP_Hqzx);		        
	    	}
	    	else
	    	{
	    		mRcZoneArray[i+1].mRcTop.getLayoutParams().height = 0;
	    	}
	    	
	    	//发送按扭点击通知，初始化选中项
	    	mCwLab[i].SendNotify(1342177364, 0, 0, 0);
	    }	      
	    
	    //注意次序
	    mTopLayout.addView(mHqGgLayout);
	    
	    // Both chart layouts share zone 0's content area; the one given width 0 is hidden.
	    mRcZoneArray[0].mRcTop.addView(mFxtLab.GetShowView()); 		
		mRcZoneArray[0].mRcCont.addView(mFstLayout);
		mRcZoneArray[0].mRcCont.addView(mFxtLayout);		
		
		// getLayoutParams is non-null here only because addView above gave both layouts default
		// parameters.
		if(mZstStat)
		{
			mFxtLayout.getLayoutParams().width = 0;			
		}
		else
		{
			mFstLayout.getLayoutParams().width = 0;			
		}	    
		
		// One LayoutParams instance is shared by all four controls below, so changing its fields
		// would resize every one of them.
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
		
	 	mHqGg = new mobileHqGg(context);
	 	mHqGg.InitControl(mViewType+UIHQVIEW_HQGG, nNativeViewPtr, mHandler, context, this);
	 	mHqGg.setId(UIHQVIEW_HQGG);
		mHqGg.setLayoutParams(LP);
		mHqGgLayout.addView(mHqGg);
	    
		mHqfst = new mobileFst(context);
		mHqfst.InitControl(mViewType+UIHQVIEW_HQZST, nNativeViewPtr, mHandler, context, this);
		mHqfst.setId(UIHQVIEW_HQZST);
		mHqfst.setLayoutParams(LP);
		mFstLayout.addView(mHqfst);

		mhqXxpk = new mobileXxpk(context, true);
		mhqXxpk.InitControl(mViewType+UIHQVIEW_HQXXPK, nNativeViewPtr, mHandler, context, this);
		mhqXxpk.setId(UIHQVIEW_HQXXPK);
		mhqXxpk.setLayoutParams(LP);
		mXxpkLayout.addView(mhqXxpk);
		
		mhqfxt = new mobileFxt(context);
		mhqfxt.InitControl(mViewType+UIHQVIEW_HQFXT, nNativeViewPtr, mHandler, context, this);
		mhqfxt.setId(UIHQVIEW_HQFXT);
		mhqfxt.setLayoutParams(LP);
		mFxtLayout.addView(mhqfxt);
		
		//通知各控件当前股票
		if(!mGetCurStkInfo)
		{
			mHqGg.OnCtrlNotify(268488735, param);
			mhqXxpk.OnCtrlNotify(268488735, param);
			mhqfxt.OnCtrlNotify(268488735, param);
			mHqfst.OnCtrlNotify(268488735, param);
			
			//修改c1区域资讯
			for(int i = 0; i < (UIHQGG_RCNUM - 1); i++)
		    {
		    	// Only zones whose tab bar has entries own an info control, so this check avoids
		    	// the null entries.
		    	if( mCwLab[i].ListLen() > 0 )
		    	{
		    		mHqggZx[i].OnCtrlNotify(268488735, param);		    		
		    	}
		    }
			
			OnViewNotify(268488735,param);
		}
	}
	
	//设置参数信息 
	@Override
	public void setBundleData(Bundle data)
	{
		if(data != null)
		{
			// Keys read: fromweb, param1, param2, param3 and name; the strings are read only when
			// fromweb is true.
			mbFromWeb = data.getBoolean("fromweb");
			if(mbFromWeb)
			{
				mszSetCode	= data.getString("param1");
				mszCode		= data.getString("param2");
				mszHz		= data.getString("param3");
				mszName     = data.getString("name");
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID)
		{	 		
			//js方法回调处理
			case JAMSG_SETZXGSTAT:
			{	//自选股刷新通知
				
			    // Malformed parameters return 0 at once, without reaching super.onNotify.
			    if(param.getParamNum() != 2 || param.getParamTypeByNo(0) != 0)
				{
					return 0;
				}	
				
				int nZxgState = Integer.parseInt(param.getParamByNo(0));
				if(mToolBar != null)
				{
					mToolBar.SetZxgStat(nZxgState);
				}
				
			}
			break;
			case JAMSG_SETKMMFLAG:
			{	//开盘买卖标志有效
				mKmmflag = true;
			}
			break;
			
			//用户点击通知
			case 1342177363:
			{
				if(param.getParamNum() != 2 || param.getParamTypeByNo(0) != 0)
				{
					return 0;
				}
				
				// Button IDs 1 and 3 to 6 are handled here; any other ID just breaks and goes on
				// to the base class.
				int nId = Integer.parseInt(param.getParamByNo(0));
				switch(nId)
				{
					case 3: //更多
						OpenDialog(0, "提示", "尚未添加功能", null, "取消");
						break;
					case 4: //买入
					{
						OnViewNotify(JAMSG_MRWT,null);
					}
						break;
					case 5: //卖出
					{
						OnViewNotify(JAMSG_MCWT,null);
					}
					    break;
					case 6: //撤销
					{
						OnViewNotify(JAMSG_WTCD,null);
					}
					    break;
					case 1: //自选股
					{
						// The second parameter is the requested watch-list operation, and it is
						// forwarded as a single type-0 parameter.
						int nOpStat = Integer.parseInt(param.getParamByNo(1));
						//自选股操作
						tdxParam aParam = new tdxParam();
						aParam.setTdxParam(0, 0, ""+nOpStat);
						OnViewNotify(JAMSG_OPZXG,aParam);
					}
						break;
				}
			}
			break;
			
		//UILabTextView 选中项改变消息
		case 1342177364:
		case 1342177394:
		{
			// A selection message must carry a type-0 id, an action name and a page name, in that
			// order.
			if (param.getParamNum() != 3 || param.getParamTypeByNo(0) != 0 || param.getParamTypeByNo(1) != 3 || param.getParamTypeByNo(2) != 3)
			{
				return 0;
			}

			int nTypeId = Integer.parseInt(param.getParamByNo(0));
			String szAction = param.getParamByNo(1);
			String szWebpage = param.getParamByNo(2);
			// nCtrlPtr is compared with the IDs given to the tab bars in initControl: 4104 for the
			// chart tabs, and 8192 to 8195 for the financial ones.
			switch (nCtrlPtr)
			{
				case UIHQVIEW_FXTLAB:
					if (szAction.contentEquals("LAB_ZST"))
					{																		
						mFxtShowMask = SHOW_FST;
						mZstStat = true;
						mFxtLayout.getLayoutParams().width = 0;									
						mFstLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
					}
					else if (szAction.contentEquals("LAB_FXT")) 
					{				
						mFxtShowMask = SHOW_FXT;	
						// LAB_FXT, LAB_FXT_Z and LAB_FXT_Y differ only in the period passed to
						// ResetCurStkZq: 4, 5 or 6.
						mhqfxt.ResetCurStkZq(4);
						mZstStat = false;
						mFxtLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
						mFstLayout.getLayoutParams().width = 0;
					} 
					else if (szAction.contentEquals("LAB_XXPK")) 
					{
						mFxtShowMask = SHOW_XXPK;
						mZstStat = false;
						mXxpkLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;						
						mFstLayout.getLayoutParams().width = 0;
						mFxtLayout.getLayoutParams().width = 0;						
					} 
					else if (szAction.contentEquals("LAB_FXT_Z")) 
					{
						mFxtShowMask = SHOW_FXT;
						mhqfxt.ResetCurStkZq(5);
						mZstStat = false;
						mFxtLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;						
						mFstLayout.getLayoutParams().width = 0;
					} 
					else if (szAction.contentEquals("LAB_FXT_Y")) 
					{
						mFxtShowMask = SHOW_FXT;
						mhqfxt.ResetCurStkZq(6);
						mZstStat = false;
						mFxtLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;				
						mFstLayout.getLayoutParams().width = 0;
					} 						
					
					// Only the 1342177364 message stores the mask in myApp; 1342177394 switches
					// the view without storing it.
					if(nMsgID == 1342177364)
					{
						myApp.SetShowMark(mFxtShowMask);
					}
					
					// Changing LayoutParams fields does not trigger a new layout by itself, so it
					// is requested here. This branch returns 1 and skips super.onNotify.
					mRcZoneArray[0].mRcCont.requestLayout();
					return 1;					 
				default:
					{
						// Example: nCtrlPtr 8193 gives nNo 1, which means mTdxWebView[1],
						// mHqggZx[1] and zone 2.
						int nNo = nCtrlPtr - UIHQVIEW_CWLAB;
						
						if(nNo >= 0 && nNo < (UIHQGG_RCNUM-1))
						{
							// A page name containing htm shows the web view and collapses the info
							// control; any other value does the reverse and passes the type id to
							// the info control.
							if(szWebpage.contains("htm"))
							{								
								if(szWebpage.contains("null.htm"))   //财务信息为空							
								{																					
									mRcZoneArray[nNo+1].mRcCont.setMinimumHeight(HQGG_RCA_HEIGHT);									
								}										
								else
								{													
									mRcZoneArray[nNo+1].mRcCont.setMinimumHeight(HQGG_RCA_HEIGHT);
								}
								
								//webView从固定路径加载本地文件											
								String szXwUrl = "file:///"+TdxAndroidActivity.GetUserPath()+WEB_ROOT+szWebpage;
								
								mTdxWebView[nNo].loadUrl(szXwUrl);
								//不设百分比，两级财务信息需要显示完
								if(szWebpage.contains("stock_zjlx.html"))
								{								
									// This page gets a fixed height scaled by the rate, for
									// example 650 * 1.5 = 975; every other page wraps its content.
									mTdxWebView[nNo].getLayoutParams().height = (int)(650 * myApp.GetVRate());
								}
								else
								{									
									mTdxWebView[nNo].getLayoutParams().height = LayoutParams.WRAP_CONTENT;
								}									
								
								mHqggZx[nNo].getLayoutParams().height = 0;
							}
							else
							{						
								mHqggZx[nNo].getLayoutParams().height = HQGG_HQZX_HEIGHT;
								mHqggZx[nNo].SetTypeId(nTypeId);								
								
								mTdxWebView[nNo].getLayoutParams().height = 0;
							}						
							
							mRcZoneArray[nNo+1].mRcCont.requestLayout();								
						}
					}
					 break;						
			}	
			
		}
		break;
		//自选股信息刷新通知
		case 268472322:
		{ 
			// When the message holds two integers, it is posted to the handler as a Bundle with
			// the keys parantPtr and selno.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0)==0 && param.getParamTypeByNo(1) == 0 )
			{
				int nPtr = Integer.parseInt(param.getParamByNo(0));
				int nSelNo = Integer.parseInt(param.getParamByNo(1));
				
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 788856832;
				msg.arg2 = 2;
				
				//用parentptr去找
				Bundle aData = new Bundle();
				aData.putInt("parantPtr", nPtr);
				aData.putInt("selno", nSelNo);
				
				msg.setData(aData);
				mHandler.sendMessage(msg);
			}					
		}
		break;						
		
		//信息披露区域显示状态
		case 1342177397:
			{
				int nFlag = Integer.parseInt(param.getParamByNo(0));
				if(nFlag > 0)
				{
					// The disclosure area sits inside mlayout through mGgfxLayout, which is why
					// the whole column is laid out again below.
					mXxpkLayout.getLayoutParams().height = (int)(HQGG_RCA_HEIGHT*0.8);
				}
				else
				{
					mXxpkLayout.getLayoutParams().height = 0;
				}					
				
				mlayout.requestLayout();
			}
		break;
		}
		// Cases that break, and any unmatched ID, end here in the base class handler.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	//设置当前滚动信息
	@Override
	public void SetScrollInfo(int nHqCtrlPtr, int nStkIndex)
	{
		// After this call mGetCurStkInfo is false, so a later InitView notifies the controls with
		// this pointer and index.
		super.SetScrollInfo(nHqCtrlPtr, nStkIndex);
		
		mGetCurStkInfo = false;
		
		mHqCtrlPtr = nHqCtrlPtr;
		mStkInfoNo = nStkIndex;	
	}
	
	/**
	 * These listener callbacks are left empty; only JsTpAns acts on web view events.
	 */
	@Override
	public void beginLoadUrl(int nWebId) {
		
	}
	
	@Override
	public void LoadFinished(int nWebId) {
	}
	
	@Override
	public void onProgressChanged(int nWebId, int newProgress) {
		
	}
	
	@Override
	public int JsTpAns(int webId, String callback, int errid, String errinfo,
			String cont, String jscall) {
		// A callback with no function name or no content returns 0 without running any script.
		if (jscall == null || jscall.length() == 0 || cont == null)
		{
			return 0;
		}

		String szJsFunc = "javascript:" + jscall + "('" + escapeJsString(callback) + "','" + escapeJsString(errinfo) + "'," + errid
				+ ",'" + escapeJsString(cont) + "')";
		
		// Only webIds from 8192 to 8195 map to a web view. The null check covers zones whose tab
		// list was empty.
		int nNo = webId - UIHQVIEW_CWLAB;
		if(nNo >= 0 && nNo < (UIHQGG_RCNUM-1))
		{
			if (mTdxWebView[nNo] != null)
			{
				mTdxWebView[nNo].loadUrl(szJsFunc);
				mRcZoneArray[nNo + 1].mRcCont.setMinimumHeight(HQGG_RCA_HEIGHT);
			}
		}

		return 0;
	}
	
	//转义为JavaScript单引号字符串内容
	private static String escapeJsString(String s)
	{
		// A null value becomes the text null, and because it is placed inside quotes the script
		// receives the string 'null'.
		if (s == null)
		{
			return "null";
		}
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '\\': case '\'': case '"': case '\n': case '\r':
				case '\u2028': case '\u2029': case '<': case '>': case '%':
					sb.append(String.format("\\u%04x", (int) c));
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
	
	//与界面通信
	@Override
	public void tdxActivity()
	{
		// This needs InitView to have run, since mFxtLab is created in initControl; it pushes the
		// current chart tab index and mask to myApp.
		super.tdxActivity();
		
		myApp.SetShowIndex(mFxtLab.GetFxtIndex());
		myApp.SetShowMark(mFxtShowMask);
	}
		
	@Override
	public void ExitView()
	{
		// The financial tab loop reads mCwLab without a null check, so it relies on initControl
		// having filled all four entries.
		super.ExitView();
		
		//分析图关闭采样
		if(mFxtLab != null)
		{
			mFxtLab.ExitView();
		}
		
		for(int i = 0; i < (UIHQGG_RCNUM - 1); i++)
	    {
			mCwLab[i].ExitView();		
	    }
	};
	
	/**
	 * Called from InitView once initLayout has created mFxtLab.
	 */
	protected void onLabTextViewInit()
	{
		//调用个股按钮初始化消息
		mFxtLab.LoadInitStat();
	}
}
