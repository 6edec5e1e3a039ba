/*
 * Builds a row of image buttons inside a RelativeLayout, each placed by a left margin in one of
 * four slots, and reports presses to the owner view through SendNotify with one shared message
 * code and the button's constant. The initial set, added by InitLayout, holds an optional Xd
 * button, an optional Zd button and the OpZxg toggle. Xd swaps in the Qx, Mr, Mc and Cd buttons,
 * and Qx clears them and runs InitLayout again. Zd opens a full-screen popup holding a WebView
 * that loads a page for the code given to SetCurCode.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

@SuppressLint("NewApi")
public class tdxGgCzToolbar{
	public static final int TDXGGCZTOOLBAR_OPZXG  = 1;
	public static final int TDXGGCZTOOLBAR_TXTSM  = 2;
	public static final int TDXGGCZTOOLBAR_MORE   = 3;
	public static final int TDXGGCZTOOLBAR_MR     = 4;
	public static final int TDXGGCZTOOLBAR_MC     = 5;
	public static final int TDXGGCZTOOLBAR_CD     = 6;
	public static final int TDXGGCZTOOLBAR_ZD     = 7;
	
	/**
	 * Static, so one popup and one WebView are shared by toolbar instances of the same context.
	 * The first ShowZdWeb call from a context creates them.
	 */
	protected static PopupWindow mPopupWindow    = null;
	protected static WebView     httpWebView     = null;
	/**
	 * Unscaled sizes; the constructor multiplies each by the horizontal rate once, e.g. 76 and 22
	 * become 114 and 33 at a rate of 1.5.
	 */
	private   int                BTN_WIDTH       = 38*2;
	private   int                BTN_GAP         = 11*2;
	
	protected RelativeLayout     mlayout         = null;
	protected tdxImageButton     mBtnOpZxg       = null;
	protected tdxImageButton     mBtnXd          = null;
	protected tdxImageButton     mBtnQx          = null;
	protected tdxImageButton     mBtnMr          = null;
	protected tdxImageButton     mBtnMc          = null;
	protected tdxImageButton     mBtnCd          = null;
	
	protected tdxImageButton     mBtnZd          = null;
	
	protected App                myApp           = null;
	protected Context            mContext        = null;
	
	protected UIViewBase         mOwnerView      = null;
	/**
	 * True while the OpZxg button offers to add; the constructor seeds it from the root view and
	 * each click flips it.
	 */
	protected boolean            bAddZxg         = true;
	private String               mszCode         = "";
	private int    mToolbarHeight = 0;
	
	public tdxGgCzToolbar(Context aContext,UIViewBase OwnerView,Handler handle){
		myApp  = (App)aContext.getApplicationContext();
		mContext = aContext;
		bAddZxg = myApp.GetRootView().IsAddZxg();
		mOwnerView = OwnerView;
		
		mlayout = new RelativeLayout(aContext);

		BTN_WIDTH = (int)(myApp.GetHRate()*BTN_WIDTH);
		BTN_GAP = (int)(BTN_GAP*myApp.GetHRate());

		mBtnOpZxg = new tdxImageButton(aContext);
		// Only this button and Zd receive ids, which equal their TDXGGCZTOOLBAR constants.
		mBtnOpZxg.setId(TDXGGCZTOOLBAR_OPZXG);
		
		if(bAddZxg){
			mBtnOpZxg.SetResName("btn_gg_addzxg", "btn_gg_addzxg");		        
		}else{
			mBtnOpZxg.SetResName("btn_gg_delzxg", "btn_gg_delzxg");		 
		}

		mBtnOpZxg.setPadding(0, 0, 0, 0);
		mBtnOpZxg.setAlpha((float)0.9);
		mBtnOpZxg.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
                if (mOwnerView != null) {
                	// The value sent is the state before the click, 1 when adding and 0 when
                	// removing; the flag and icon flip only afterwards.
                	int nAddZxg = 0;
                	if(bAddZxg) nAddZxg = 1;
        			mOwnerView.SendNotify(1342177363, TDXGGCZTOOLBAR_OPZXG, nAddZxg, 0);
        		}	
                
                if(bAddZxg){
                	bAddZxg = false;
                	mBtnOpZxg.SetResName("btn_gg_delzxg", "btn_gg_delzxg");    
        		}else{
        			bAddZxg = true;
        			mBtnOpZxg.SetResName("btn_gg_addzxg", "btn_gg_addzxg");         				
        		}
            }

        });
		RelativeLayout.LayoutParams LP_OpBtn = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);	
		LP_OpBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_OpBtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Slot k sits at BTN_GAP*(2k+1)+BTN_WIDTH*k from the left; this is slot 3, e.g. 33*7+114*3
		// = 573 pixels at a rate of 1.5, the same slot Cd uses.
		LP_OpBtn.setMargins(BTN_GAP*7+BTN_WIDTH*3, 0, 0, 0);
		mBtnOpZxg.setLayoutParams(LP_OpBtn);  
		
		mBtnXd = new tdxImageButton(aContext);
		mBtnXd.SetResName("btn_gg_xd", "btn_gg_xd");
		mBtnXd.setPadding(0, 0, 0, 0);
		mBtnXd.setAlpha((float)0.9);
		mBtnXd.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
            	// Replaces the initial buttons with the order set: Qx in slot 0, Mr in 1, Mc in 2
            	// and Cd in 3, so Mc and Cd take the places Zd and OpZxg held.
            	mlayout.removeAllViews();
				mlayout.addView(mBtnQx);
				mlayout.addView(mBtnMr);
				mlayout.addView(mBtnMc);
				mlayout.addView(mBtnCd);                
            }
        });
		
		RelativeLayout.LayoutParams LP_Xd = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);		
		LP_Xd.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Xd.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Xd.setMargins(BTN_GAP, 0, 0, 0);
		mBtnXd .setLayoutParams(LP_Xd);
		
		mBtnQx = new tdxImageButton(aContext);
		mBtnQx.SetResName("btn_gg_qx", "btn_gg_qx");
		mBtnQx.setPadding(0, 0, 0, 0);
		mBtnQx.setAlpha((float)0.9);
		mBtnQx.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
            	// Clearing first is required: InitLayout only adds, and ViewGroup.addView throws
            	// for a child that still has a parent.
            	mlayout.removeAllViews();  
            	InitLayout();                
            }
        });
		
		RelativeLayout.LayoutParams LP_Qx = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);		
		LP_Qx.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Qx.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Qx.setMargins(BTN_GAP, 0, 0, 0);
		mBtnQx.setLayoutParams(LP_Qx);
		
		mBtnMr = new tdxImageButton(aContext);
		mBtnMr.setPadding(0, 0, 0, 0);
		mBtnMr.setAlpha((float)0.9);
		mBtnMr.SetResName("btn_gg_mr", "btn_gg_mr");
		mBtnMr.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
            	// Unlike the OpZxg handler, the Mr, Mc and Cd handlers call the owner without a
            	// null check, so they need a non-null owner view.
            	mOwnerView.SendNotify(1342177363, TDXGGCZTOOLBAR_MR, 0, 0);                
            }
        });
		
		RelativeLayout.LayoutParams LP_Mr = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);
		LP_Mr.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Mr.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Mr.setMargins(BTN_GAP*3+BTN_WIDTH, 0, 0, 0);
		mBtnMr.setLayoutParams(LP_Mr);
		
		mBtnMc = new tdxImageButton(aContext);
		mBtnMc.setPadding(0, 0, 0, 0);
		mBtnMc.setAlpha((float)0.9);		
		mBtnMc.SetResName("btn_gg_mc", "btn_gg_mc");
		mBtnMc.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
            	mOwnerView.SendNotify(1342177363, TDXGGCZTOOLBAR_MC, 0, 0);
            }
        });
		RelativeLayout.LayoutParams LP_Mc = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);		
		LP_Mc.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Mc.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Mc.setMargins(BTN_GAP*5+BTN_WIDTH*2, 0, 0, 0);
		mBtnMc.setLayoutParams(LP_Mc);
				
		mBtnCd = new tdxImageButton(aContext);
		mBtnCd.setPadding(0, 0, 0, 0);
		mBtnCd.setAlpha((float)0.9);		
		mBtnCd.SetResName("btn_gg_cd", "btn_gg_cd");
		mBtnCd.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
            	mOwnerView.SendNotify(1342177363, TDXGGCZTOOLBAR_CD, 0, 0);                
            }
        });
		RelativeLayout.LayoutParams LP_Cd = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);		
		LP_Cd.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_Cd.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		LP_Cd.setMargins(BTN_GAP*7+BTN_WIDTH*3, 0, 0, 0);
		mBtnCd.setLayoutParams(LP_Cd);
		
		mBtnZd = new tdxImageButton(aContext);
		mBtnZd.setId(TDXGGCZTOOLBAR_ZD);
		mBtnZd.SetResName("btn_gg_zd", "btn_gg_zd");
		mBtnZd.setPadding(0, 0, 0, 0);
		mBtnZd.setAlpha((float)0.9);
		mBtnZd.setOnClickListener(new View.OnClickListener(){  
            public void onClick(View  v){  
            	ShowZdWeb();
            }
        });		
		RelativeLayout.LayoutParams LP_ZD = new RelativeLayout.LayoutParams(BTN_WIDTH,BTN_WIDTH);		
		LP_ZD.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		LP_ZD.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Slot 2, shared with Mc; the two are never in the layout at the same time.
		LP_ZD.setMargins(BTN_GAP*5+BTN_WIDTH*2, 0, 0, 0);
		mBtnZd.setLayoutParams(LP_ZD);  		
		
		InitLayout();
		
	}
	
	public void InitLayout(){		
		if(mlayout != null){
			// Xd is added only when this root-view state is 0, and Zd only for the two stock-type
			// values tested below; OpZxg is always added.
			int nCloseVer = myApp.GetRootView().GetXtState(4); 
			if(nCloseVer == 0){
				mlayout.addView(mBtnXd);
			}
			
			int nStockType = myApp.GetRootView().GetXtState(12); 
			if(nStockType == 0 || nStockType == 11){
				mlayout.addView(mBtnZd);
			}
			mlayout.addView(mBtnOpZxg);			
		}
	}	
	
	public void ShowZdWeb(){
		// The WebView is built once per context and reused by later calls and by other instances.
		if(httpWebView != null && httpWebView.getContext() != mContext){
			// A shared WebView built for another context is torn down together with the popup that
			// wraps it, before a new one is made for this context.
			if(mPopupWindow != null) mPopupWindow.dismiss();
			mPopupWindow = null;
			httpWebView.destroy();
			httpWebView = null;
		}
		if(httpWebView == null){
			LinearLayout.LayoutParams LP_httpWebView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			
			httpWebView = new WebView(mContext);
			WebSettings httpWebSettings = httpWebView.getSettings();
			// JavaScript is on and the cache is bypassed, so each open fetches the page afresh.
			httpWebSettings.setJavaScriptEnabled(true); 
			httpWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);        
			httpWebView.setBackgroundColor(Color.LTGRAY);
			 
			httpWebView.setVerticalScrollBarEnabled(false);
			httpWebView.setHorizontalScrollBarEnabled(false);
			
			
			httpWebView.setLayoutParams(LP_httpWebView);
			
			httpWebView.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning the superclass result lets the WebView load the new URL itself
					// after its current content is cleared.
					httpWebView.clearView();					 					 
					return super.shouldOverrideUrlLoading(view, url);
				}
	
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);					 										
				}
				
			});				
		}

		// The page is reloaded on every call, even when the WebView is reused.
		httpWebView.clearView();		
		// The code appended is the last non-null value given to SetCurCode, if any.
		String szUrl = "http://page.example/zdweb/mobileweb/ggzs/ggzdindex.htm?tradingcode=" + mszCode;		
		httpWebView.loadUrl(szUrl);
		
		if(mPopupWindow == null){
			// The popup fills the app's reported width and height and is focusable, so it takes
			// input until dismissed.
			mPopupWindow = new PopupWindow(httpWebView,myApp.GetWidth(),myApp.GetHeight(),true);
			mPopupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  
		        @Override  
		        public void onDismiss() {  
		        	// Replacing the page on dismiss leaves the next ShowZdWeb call to load it
		        	// again.
		        	if(httpWebView != null)httpWebView.loadUrl("blank.html");	
		        }  
		    });  
		}

		// Anchoring to mlayout uses this toolbar's window, so a popup made by an earlier instance
		// of the same context is shown over the current one.
		mPopupWindow.showAtLocation(mlayout,Gravity.BOTTOM,0,0);
	}
	
	public void SetCurCode(String szCode){
		// A null code is ignored and the previous one is kept; the value is used on the next
		// ShowZdWeb call.
		if(szCode != null)mszCode = szCode;
	}
	
	public void SetToolbarHeight(int nHeight){
		mToolbarHeight = nHeight;
	}
	
	public void setId(int id){
		// The id lives on the root layout returned by GetShowView.
		mlayout.setId(id);
	}
	
	public int getId(){
		return mlayout.getId();
	}
	
	public View GetShowView(){
		return (View)mlayout;
	}	
	
	/**
	 * A positive state means the next click sends the remove request; the icon follows the flag.
	 */
	public void SetZxgStat(int nStat){
		if(nStat > 0) bAddZxg = false;
		else  bAddZxg = true;
		mBtnOpZxg.SetResName(bAddZxg ? "btn_gg_addzxg" : "btn_gg_delzxg", bAddZxg ? "btn_gg_addzxg" : "btn_gg_delzxg");
	}
	
}
