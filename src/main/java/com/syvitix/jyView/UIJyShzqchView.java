/*
 * Hosts a local HTML page in a UIJyWebview plus four trade form views, and shows exactly one of
 * them in a LinearLayout. The constructor creates and initialises all five children. InitView
 * picks the first child from mShowFlag. After that, button commands from the page arrive through
 * onWebCmd, which swaps in the requested form and fills it from five comma-separated fields.
 * mCurViewBase follows the visible child so that tdxActivity reaches only that child, and notify
 * 1342177404 returns to the page.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxParam;

public class UIJyShzqchView extends UIViewBase {
	private View mChWebView = null ;
	private View mMqhqView = null ;
	private View mMqhkView = null ;
	private View mXqhqView = null ;
	private View mXjhkView = null ;
	
	private UIViewBase mChWebViewBase = null ;
	private UIViewBase mMqhqViewBase = null ;
	private UIViewBase mMqhkViewBase = null ;
	private UIViewBase mXqhqViewBase = null ;
	private UIViewBase mXjhkViewBase = null ;
	/**
	 * Null until InitView; it stays null if mShowFlag matches none of the five constants, and then
	 * tdxActivity forwards nothing.
	 */
	private UIViewBase mCurViewBase = null ;
	
	/**
	 * Created in InitView and shared by every child added, so each fills the layout.
	 */
	private LinearLayout.LayoutParams mLP_Child ;
	
	private String mShowFlag = SHOW_CHWEB ;
	/**
	 * Passed to each form through SetShzqChView.
	 */
	private UIViewBase mThisView = this ;
	
	/**
	 * These strings are both the show types for SetShowType and the action names onWebCmd compares
	 * against, so the page must send exactly SHOW_MQHQ, SHOW_XQHQ, SHOW_MQHK or SHOW_XJHK.
	 * SHOW_CHWEB is only a show type.
	 */
	public static final String SHOW_CHWEB = "CHWEB" ;
	public static final String SHOW_MQHQ = "XYMQHQ" ;
	public static final String SHOW_MQHK = "XYMQHK" ;
	public static final String SHOW_XQHQ = "XYXQHQ" ;
	public static final String SHOW_XJHK = "XYXJHK" ;

	private LinearLayout mLayout ;
	
	public UIJyShzqchView(Context context) {
		super(context);

		
		mChWebViewBase = UIViewManage.CreateViewBase(mContext, 
				537198592, null) ;
		mChWebViewBase.mViewType = 537198592 ;
		
		if ( mChWebViewBase instanceof UIJyWebview ){
			UIJyWebview aXychJyWebView = ( UIJyWebview ) mChWebViewBase ;
			aXychJyWebView.SetLoadUrlLaterFlag(true) ;

		// Page button clicks are routed to onWebCmd with their action and parameter strings.
		aXychJyWebView.SetClickWebBtnListener(new UIJyWebview.ClickWebBtnListener() {
			
			@Override
			public void onClickWebBtn(String szAction, String szParam) {
				onWebCmd( szAction , szParam ) ;
			}
		});
		aXychJyWebView.SetUrl( "file:///" + TdxAndroidActivity.GetUserPath() +"jyhtml/queryxy/ch.html" );
		}
		// All children are built now, so switching later only reparents existing views.
		mChWebView = mChWebViewBase.InitView( mHandler , mContext );
		
		
		mMqhqViewBase = UIViewManage.CreateViewBase( mContext , 1343029248 , null ) ;
		mMqhqViewBase.mViewType = 1343029248 ;
		mMqhqView = mMqhqViewBase.InitView( mHandler , mContext );
		
		mMqhkViewBase = UIViewManage.CreateViewBase( mContext , 1343094784 , null ) ;
		mMqhkViewBase.mViewType = 1343094784 ;
		mMqhkView = mMqhkViewBase.InitView( mHandler , mContext );
		
		mXqhqViewBase = UIViewManage.CreateViewBase( mContext , 1343225856 , null ) ;
		mXqhqViewBase.mViewType = 1343225856 ;
		mXqhqView = mXqhqViewBase.InitView( mHandler , mContext );
		
		mXjhkViewBase = UIViewManage.CreateViewBase( mContext , 1343160320 , null ) ;
		mXjhkViewBase.mViewType = 1343160320 ;
		mXjhkView = mXjhkViewBase.InitView( mHandler , mContext );
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		mLayout = new LinearLayout( context ) ;
		mLP_Child = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT ) ;
		
		SetShowView( mLayout );
		
		// compareTo(...) == 0 tests string equality. An unknown type leaves the layout empty, and
		// a null mShowFlag from SetShowType(null) throws NullPointerException here.
		if ( mShowFlag.compareTo(SHOW_CHWEB) == 0 ) {
			mLayout.addView( mChWebView , mLP_Child );
			mCurViewBase = mChWebViewBase ;
		} else if ( mShowFlag.compareTo(SHOW_MQHK) == 0 ) {
			mLayout.addView( mMqhkView , mLP_Child );
			mCurViewBase = mMqhkViewBase ;
		} else if ( mShowFlag.compareTo(SHOW_MQHQ) == 0 ) {
			mLayout.addView( mMqhqView , mLP_Child );
			mCurViewBase = mMqhqViewBase ;
		} else if ( mShowFlag.compareTo(SHOW_XJHK) == 0 ) {
			mLayout.addView( mXjhkView , mLP_Child );
			mCurViewBase = mXjhkViewBase ;
		} else if ( mShowFlag.compareTo(SHOW_XQHQ) == 0 ) {
			mLayout.addView( mXqhqView , mLP_Child );
			mCurViewBase = mXqhqViewBase ;
		}
		
		mLayout.setBackgroundColor( myApp.GetXtColorSet("HQ_BACKCOLOR") );
		
		return mLayout ;
	}

	@Override
	public int onNotify(int nMsgId, tdxParam pParam, int pCtrlPtr) {
		switch( nMsgId )
		{
		// Shows the page again and calls tdxActivity on it, because it becomes the current child
		// without passing through this view's own tdxActivity.
		case 1342177404:
			mLayout.removeAllViews() ;
			mLayout.addView( mChWebView, mLP_Child ) ;
			mCurViewBase = mChWebViewBase ;
			mChWebViewBase.tdxActivity();
			mLayout.invalidate() ;
			break;
		}
		return super.onNotify(nMsgId, pParam, pCtrlPtr);
	}
	
	/**
	 * Read only by InitView, so calling it after the layout exists changes nothing.
	 */
	public void SetShowType( String szType ){
		mShowFlag = szType ;
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		
		// Forwards activation only to the visible child; hidden forms are not activated.
		if ( mCurViewBase != null )
			mCurViewBase.tdxActivity();
	}
	
	// Web page command: switches to the requested sub-view and passes the five comma-separated parameters on
	public void onWebCmd( String szAction , String szParam ){
		String[] szParamArray = null ;
		if ( szAction != null && szParam != null ){
			// A limit of 5 keeps extra commas in the last field and keeps trailing empty fields.
			// Example: "a,b,c,d,e,f" gives five parts with "e,f" last, and "a,b,c,d," gives five
			// parts ending in "". "a,b,c" gives three parts and the command is ignored, as it is
			// with a null argument or an unknown action.
			szParamArray = szParam.split( "," , 5 ) ;
			if ( szParamArray.length == 5 ){
				if ( szAction.compareTo(SHOW_MQHQ) == 0 ){
					// The steps are: clear, attach the form, pass the five fields and the back
					// reference, then make it mCurViewBase so later tdxActivity calls reach it.
					// The other three branches follow the same order.
					mLayout.removeAllViews() ;
					mLayout.addView( mMqhqView , mLP_Child ) ;
					
					((UIJyXyMqhqView)mMqhqViewBase).SetTradeInfo( szParamArray[0], szParamArray[1], 
							szParamArray[2], szParamArray[3], szParamArray[4] ) ;
					((UIJyXyMqhqView)mMqhqViewBase).SetShzqChView( mThisView ) ;
					
					mCurViewBase = mMqhqViewBase ;
					
					mLayout.invalidate() ;
				}else if ( szAction.compareTo(SHOW_XQHQ) == 0 ){
					mLayout.removeAllViews() ;
					mLayout.addView( mXqhqView , mLP_Child ) ;
					((UIJyXyXqhqView)mXqhqViewBase).SetTradeInfo( szParamArray[0], szParamArray[1], 
							szParamArray[2], szParamArray[3], szParamArray[4] ) ;
					((UIJyXyXqhqView)mXqhqViewBase).SetShzqChView( mThisView ) ;
					
					mCurViewBase = mXqhqViewBase ;
					
					mLayout.invalidate() ;
				}else if ( szAction.compareTo(SHOW_MQHK) == 0 ){
					mLayout.removeAllViews() ;
					mLayout.addView( mMqhkView , mLP_Child ) ;
					((UIJyXyMqhkView)mMqhkViewBase).SetTradeInfo( szParamArray[0], szParamArray[1], 
							szParamArray[2], szParamArray[3], szParamArray[4] ) ;
					((UIJyXyMqhkView)mMqhkViewBase).SetShzqChView( mThisView ) ;
					
					mCurViewBase = mMqhkViewBase ;
					
					mLayout.invalidate() ;
				}else if ( szAction.compareTo(SHOW_XJHK) == 0 ){
					mLayout.removeAllViews() ;
					mLayout.addView( mXjhkView , mLP_Child ) ;
					((UIJyXyXjhkView)mXjhkViewBase).SetTradeInfo( szParamArray[0], szParamArray[1], 
							szParamArray[2], szParamArray[3], szParamArray[4] ) ;
					((UIJyXyXjhkView)mXjhkViewBase).SetShzqChView( mThisView ) ;
					
					mCurViewBase = mXjhkViewBase ;
					
					mLayout.invalidate() ;
				}
			}
		}
	}
}
