/*
 * Shows one of three prebuilt child views in a single LinearLayout: a code search view, a buy view
 * for 6-character codes (UIJyWtView) and a buy view for 5-character codes (UIJyGgtWtView). The
 * constructor creates and initialises all three and wires their listeners. Picking a code in the
 * search view opens the buy view that matches its length, and each buy view's listener button
 * returns to search. Before InitView, the wanted child is only recorded in nShowFlag; after it,
 * SetCodeInfo and the listeners swap mLayout's child directly. ExitView and notify 1342177404 are
 * forwarded to the children.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxParam;
import com.syvitix.View.UISearchGgView;

public class UIJyShzqMrView extends UIViewBase {
	private View mJyMrCxView = null ;
	private View mJyBuyShowView = null ;
	private View mJyGgtWtView = null ;
	
	private UIViewBase mJyMrCxViewBase = null ;
	private UIViewBase mJyBuyViewBase = null ;
	private UIViewBase mJyGgtWtViewBase = null ;
	
	/**
	 * Read only by InitView to pick the first child; any value other than SHOW_SEARCH or
	 * SHOW_WTBUY falls into the final else and shows the 5-character view.
	 */
	private int nShowFlag = 0 ; 
	
	public static final int SHOW_SEARCH = 0x0 ; 
	public static final int SHOW_WTBUY = 0x1 ; 
	public static final int SHOW_GGTBUY = 0x2 ; 

	/**
	 * Null until InitView runs. Every switch calls removeAllViews first because the same child
	 * views are reattached again and again, and Android refuses to add a view that still has a
	 * parent.
	 */
	private LinearLayout  mLayout ;

	public UIJyShzqMrView(Context context) {
		super(context);
		
		mJyMrCxViewBase = UIViewManage.CreateViewBase( mContext , 
				   789905408 , null ) ;
		mJyMrCxViewBase.mViewType = 789905408 ;
		mJyMrCxViewBase.SetViewActiveListenerFlag(1);
		
		// The selection listener is attached only when the factory really returns a
		// UISearchGgView, so picking a code switches views only in that case.
		if ( mJyMrCxViewBase instanceof UISearchGgView ){
			UISearchGgView aSearchView = ( UISearchGgView ) mJyMrCxViewBase ;
			aSearchView.SetSelGgListener(new UISearchGgView.SelGgListener() {
				@Override
				public void onSelGg(int nSetCode, String szCode) {
					// A code of any length other than 5 or 6 leaves the layout empty after this
					// clear.
					mLayout.removeAllViews();
					
					// 6-digit codes go to the normal buy view, 5-digit codes to the HK connect view
					if ( szCode.length() == 6 ){
						mLayout.addView( mJyBuyShowView );
						((UIJyWtView) mJyBuyViewBase).SetCodeInfo(szCode);
					}else if ( szCode.length() == 5 ){
						mLayout.addView( mJyGgtWtView );
						((UIJyGgtWtView) mJyGgtWtViewBase).SetCodeInfo(szCode, nSetCode);
					}
					mLayout.invalidate();
				}
			});
		}
		// The children are initialised here in the constructor with the base class's handler and
		// context, so later switches only reattach finished views.
		mJyMrCxView = mJyMrCxViewBase.InitView(mHandler, mContext);
		
		Bundle JyBuydata = new Bundle() ;
		JyBuydata.putInt("mmflag", 0);
		
		mJyBuyViewBase = UIViewManage.CreateViewBase( mContext , 1342308352 , JyBuydata ) ;
		mJyBuyViewBase.SetViewActiveListenerFlag(1);
		mJyBuyViewBase.setBundleData( JyBuydata ) ;
		mJyBuyViewBase.mViewType = 1342308352 ;
		
		((UIJyWtView) mJyBuyViewBase).SetShzqWtView( this ) ;
		((UIJyWtView) mJyBuyViewBase).SetClickXzgpListener( new UIJyWtView.ClickXzgpListener(){
			@Override
			public void onXzgpBtn() {
				// Returns to the search view and calls ResetLscxInfo on it, the same steps used by
				// the 5-character view's listener and by notify 1342177404.
				mLayout.removeAllViews() ;
				mLayout.addView( mJyMrCxView );
				((UISearchGgView) mJyMrCxViewBase).ResetLscxInfo() ;
				mLayout.invalidate();
			}
		});
		mJyBuyShowView = mJyBuyViewBase.InitView(mHandler, mContext);
		
		
		Bundle JyGgtdata = new Bundle() ;
		JyGgtdata.putInt("ggtwtflag", 1);
		
		mJyGgtWtViewBase = UIViewManage.CreateViewBase( mContext , 1360003072 , JyBuydata ) ;
		mJyGgtWtViewBase.SetViewActiveListenerFlag(1);
		mJyGgtWtViewBase.setBundleData( JyGgtdata ) ;
		mJyGgtWtViewBase.mViewType = 1342308352 ;
		
		((UIJyGgtWtView) mJyGgtWtViewBase).SetShzqWtView( this ) ;
		((UIJyGgtWtView) mJyGgtWtViewBase).SetGgtClickXzgpListener( new UIJyGgtWtView.GgtClickXzgpListener(){

			@Override
			public void onXzgpBtn() {
				mLayout.removeAllViews() ;
				mLayout.addView( mJyMrCxView );
				((UISearchGgView) mJyMrCxViewBase).ResetLscxInfo() ;
				mLayout.invalidate();
			}
			
		});
		mJyGgtWtView = mJyGgtWtViewBase.InitView(mHandler, mContext);
		
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		mLayout = new LinearLayout( context );
		SetShowView( mLayout );
		
		// Example: SetCodeInfo("12345", …) called before InitView sets nShowFlag to SHOW_GGTBUY
		// (2), so the else branch adds mJyGgtWtView.
		if ( nShowFlag == SHOW_SEARCH )
			mLayout.addView( mJyMrCxView );
		else if ( nShowFlag == SHOW_WTBUY )
			mLayout.addView( mJyBuyShowView );
		else
			mLayout.addView( mJyGgtWtView );
		
		mLayout.setBackgroundColor( myApp.GetXtColorSet( "HQ_BACKCOLOR" ));
		return mLayout;
		
	}
	
	@Override
	public int onNotify(int nMsgId, tdxParam pParam, int pCtrlPtr) {
		switch( nMsgId ){
		// Goes back to search, then passes 1342177407 to both buy views whichever was shown;
		// afterwards the message still reaches super.onNotify.
		case 1342177404:
			mLayout.removeAllViews() ;
			mLayout.addView(mJyMrCxView);
			( ( UISearchGgView ) mJyMrCxViewBase ).ResetLscxInfo() ;
			mLayout.invalidate();
			
			mJyBuyViewBase.SendNotify( 1342177407 , pParam , pCtrlPtr ) ;
			mJyGgtWtViewBase.SendNotify( 1342177407 , pParam , pCtrlPtr ) ;
			break;
		}
		return super.onNotify(nMsgId, pParam, pCtrlPtr);
	}
	
	/**
	 * Has an effect only if called before InitView; once mLayout exists, nothing reads nShowFlag
	 * again.
	 */
	public void SetShowType( int nType ){
		nShowFlag = nType ;
	}
	
	/**
	 * A null code changes nothing. The code goes to the matching child first (mbRzrqFlag only on
	 * the 6-character path, nSetCode only on the 5-character path), then that child is either
	 * shown now or recorded for InitView. Example: "123456" reaches UIJyWtView.SetCodeInfo and
	 * mJyBuyShowView is shown.
	 */
	public void SetCodeInfo( String szCode  , int nSetCode , boolean mbRzrqFlag ) {
		if ( szCode == null )
			return;
			if ( szCode.length() == 6 )
				((UIJyWtView) mJyBuyViewBase).SetCodeInfo( szCode, mbRzrqFlag );
			else if ( szCode.length() == 5 )
				((UIJyGgtWtView) mJyGgtWtViewBase).SetCodeInfo(szCode, nSetCode);
		
		if ( mLayout != null ){
			mLayout.removeAllViews() ;
	
			if ( szCode.length() == 6 )
				mLayout.addView( mJyBuyShowView );
			else if ( szCode.length() == 5 )
				mLayout.addView( mJyGgtWtView );
		}else{
			if ( szCode.length() == 6 )
				nShowFlag = SHOW_WTBUY ;
			else if ( szCode.length() == 5 )
				nShowFlag = SHOW_GGTBUY ;
		}
	}
	
	@Override
	public void tdxReActivity() {
		// Every reactivation resets the search view, even when a buy view is on screen.
		super.tdxReActivity() ;
		
		( ( UISearchGgView ) mJyMrCxViewBase ).ResetLscxInfo() ;
	}
	
	@Override
	public void ExitView(){
		// Every child gets ExitView, not only the visible one.
		super.ExitView();
		mJyBuyViewBase.ExitView();
		mJyMrCxViewBase.ExitView();
		mJyGgtWtViewBase.ExitView();
	}
	
}
