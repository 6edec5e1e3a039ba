/*
 * Builds a trade menu screen: an ExpandableListView stacked above a bottom tdxTab inside a
 * RelativeLayout. The menu data sits in four static tdxExpandableList adapters, one per tab index,
 * shared by every instance. addMenuItem fills them with groups by tab number and with children by
 * group id. InitView sends the load message only while the static mLoadJyMenu flag is false. A tab
 * notify changes mSelected and rebinds the list. Group and child clicks are passed on through
 * OnViewNotify as ids in a tdxParam, and a group action notify runs through JyFuncManage.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.AndroidNew.R;
import com.syvitix.javaControl.tdxExpandableList;
import com.syvitix.javaControl.tdxJyToolBar;
import com.syvitix.javaControl.tdxTab;

public class UIJyTreeMenu extends UIViewBase {
	RelativeLayout mLayout = null ;
	/**
	 * Size of mJyMenuList, so mSelected must stay in 0..3.
	 */
	private static final int MENULIST_NUM = 4;

	private ExpandableListView mJyMenuListView = null ;
	
	private static final int JAMSG_LOADJYMENU = 1;
	private static final int JAMSG_CLICLGROUPID = 2;
	private static final int JAMSG_CLICLCHILDID = 3;
	private static final int JAMSG_GROUPCLICKACTION = 4097;
	private static final int JAMSG_FULLJYVIEW = 4098;
	
	private tdxTab mTab = null ;
	/**
	 * Static, so the menu is requested once for all instances and survives rebuilding the view;
	 * CleanCacheInfo clears it together with mJyMenuList.
	 */
	private static boolean mLoadJyMenu = false ;
	private static tdxExpandableList[] mJyMenuList = null ;
	/**
	 * Index of the shown adapter, taken from the tab notify. A value outside 0..3 makes
	 * InitMenuState throw ArrayIndexOutOfBoundsException.
	 */
	private int mSelected = 0 ;
	private JyFuncManage mJyFuncManage = null ;
	private tdxJyToolBar mTdxJyToolBar = null;

	public UIJyTreeMenu(Context context) {
		super(context);
		mNativeClass = "CUIJyTreeMenuView";
		// Lists are created only when absent, so a later instance shows the data already loaded by
		// an earlier one.
		if ( mJyMenuList == null ){
			mJyMenuList = new tdxExpandableList[ MENULIST_NUM ] ;
			for ( int i=0 ; i<MENULIST_NUM ; i++ )
				mJyMenuList[i] = new tdxExpandableList( context ) ;
		}
		
		
		mJyMenuListView = new ExpandableListView( context ) ;
		mJyMenuListView.setAddStatesFromChildren( false );
		
		mJyMenuListView.setGroupIndicator(null) ;
		// A cache color hint of 0 is transparent, so the background shows through while the list
		// scrolls.
		mJyMenuListView.setCacheColorHint( 0 );		
		
		mJyMenuListView.setDivider( null ) ;
		mJyMenuListView.setChildDivider( myApp.GetResDrawable( "img_fgx_h" ) ) ;
		mJyMenuListView.setDividerHeight( 2 ) ;
		mJyMenuListView.setDrawSelectorOnTop( false ) ;
		mJyMenuListView.setSelector( R.drawable.jymenuselector ) ;
		
		mJyMenuListView.setOnChildClickListener( new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// List positions are turned into menu ids from the selected adapter: the group id
				// first, then the child id inside that group. Both go out as strings in parameter
				// slots 0 and 1 with message 3.
				int nGroupId = mJyMenuList[ mSelected ].GetGroupIdByPosition( groupPosition ) ;
				int nChildId = mJyMenuList[ mSelected ].GetChildIdByPosition( nGroupId , childPosition ) ;

				tdxParam param = new tdxParam() ;
				param.setTdxParam( 0, 0, String.valueOf( nGroupId ) ) ;
				param.setTdxParam( 1, 0, String.valueOf( nChildId ) ) ;
				OnViewNotify(3, param);
				
				mJyMenuListView.setSelected( false ) ;
				// Returning false leaves the click to the list's default handling.
				return false;
			}
		});

		mJyMenuListView.setOnGroupClickListener( new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				int nId = mJyMenuList[ mSelected ].GetGroupIdByPosition( groupPosition ) ;
				tdxParam param = new tdxParam() ;
				param.setTdxParam( 0 , 0 , String.valueOf(nId) ) ;
				OnViewNotify( JAMSG_CLICLGROUPID , param ) ;
				
				mJyMenuListView.setSelected( false ) ;
				// Returning false lets the ExpandableListView still expand or collapse the group
				// after notifying.
				return false;
			}
		});

		mJyMenuListView.setOnGroupExpandListener( new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
		
		mJyFuncManage = new JyFuncManage( context ) ;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		
		mLayout = new RelativeLayout( context ) ;
		SetShowView( mLayout );
		
		mTab = new tdxTab( context , this ) ;
		mTab.setId( 2 );

		// With system state 5 above zero only one tab is shown; otherwise three. Each label is set
		// by tab index.
		if ( myApp.GetRootView().GetXtState( 5 ) > 0 ) {
			mTab.SetTabNum( 1 ) ;
			mTab.SetTabText("信用", 0);
		}
		else {
			mTab.SetTabNum( 3 ) ;
			mTab.SetTabText("交易", 0);
			mTab.SetTabText("基金", 1);
			mTab.SetTabText("金童", 2);
		}
		
		if ( mLoadJyMenu == false ){
			OnViewNotify( JAMSG_LOADJYMENU , null ) ;
			mLoadJyMenu = true ; 
		}
		
		// Binds the adapter for mSelected, and re-expands its flagged groups each time the view is
		// built.
		InitMenuState() ;
		
		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT ,
				RelativeLayout.LayoutParams.MATCH_PARENT );
		mJyMenuListView.setId(1);
		mJyMenuListView.setLayoutParams( LP);

		RelativeLayout.LayoutParams LP_tab = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT ,
				(int)(35 * myApp.GetVRate())	);
		LP_tab.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM , RelativeLayout.TRUE ) ; 
			
		// LP is the object already set on the list, so this rule still applies when the list is
		// added without explicit params.
		LP.addRule( RelativeLayout.ABOVE , mTab.getId() ) ;
		mLayout.addView( mJyMenuListView );
		mLayout.addView( mTab.GetView() , LP_tab );
		
		return mLayout;
	}
	
	@Override
	public int onNotify(int nMsgId, tdxParam pParam, int pCtrlPtr) {
		switch( nMsgId ){
		case 1342177341:
			if ( pParam.getParamNum() == 2 )
			{
				if ( pParam.getParamTypeByNo(0) == 0 )
				{
					
				}
			}
			// Parameter 0 carries the tab index as a decimal string; a non-numeric value makes
			// parseInt throw NumberFormatException.
			mSelected = Integer.parseInt( pParam.getParamByNo(0) );
			InitMenuState() ;
			break;
		case JAMSG_GROUPCLICKACTION:
			// Runs only with exactly two parameters, both of type 3: an action and a page passed
			// to JyFuncManage. The toolbar's tree menu is then closed if one was set.
			if ( pParam.getParamNum() == 2 ){
				if ( pParam.getParamTypeByNo(0) == 3 
						&& pParam.getParamTypeByNo(1) == 3 ){
					String szAction = pParam.getParamByNo(0);
					String szWebpage = pParam.getParamByNo(1);
					mJyFuncManage.ProcessJyAction( szAction , szWebpage , null ) ;
					
					if ( mTdxJyToolBar != null )
						mTdxJyToolBar.CloseTreeMenu();
				}
			}
			break;
		case JAMSG_FULLJYVIEW:
			// Passed on to the application handler as message 1342177321.
			Message msg = new Message() ;
			msg.what = 1342177321 ;
			myApp.GetHandler().sendMessage(msg) ;
			break;
		}
		// Every message, handled above or not, is then passed to super.onNotify.
		return super.onNotify(nMsgId, pParam, pCtrlPtr);
	}
	
	public void SetPadJyToolBar( tdxJyToolBar JyToolBar ){
		mTdxJyToolBar = JyToolBar ;
	}
	
	// 清理缓存数据
	public void CleanCacheInfo() {
		// Both fields are static, so this affects every instance: the next constructor builds
		// empty lists and the next InitView sends the load message again.
		mLoadJyMenu = false ;
		mJyMenuList = null ;
	}
	
	private void InitMenuState(){
		// Groups whose expand flag is positive are opened; all others stay collapsed.
		mJyMenuListView.setAdapter( mJyMenuList[mSelected] ) ;

		for( int i=0 ; i<mJyMenuList[mSelected].getGroupCount() ; i++ ){
			if ( mJyMenuList[mSelected].GetExpandFlag(i) > 0 )
				mJyMenuListView.expandGroup( i );
		}
	}

	@Override
	public void addMenuItem( String szResFile , int nClickId, String menuName, 
			int IsCatalog, int IsFullSceen, int nUpdateFlag , int TabNo, int nExpandFlag, int nGroupId ) {
		int i = 0 ;
		// A negative nGroupId adds a group to tab TabNo; a TabNo of 4 or more is ignored.
		// Otherwise the child is added to each of the four lists whose MenuInfList(nGroupId)
		// returns true, so it can appear in more than one tab.
		if ( nGroupId < 0 ){
			if ( TabNo < 4 ){	
				mJyMenuList[TabNo].AddGroupData( nClickId , menuName , IsCatalog , nExpandFlag ) ;
			}
		}else{
			for ( i=0 ; i<4 ; i++ ){
				if ( mJyMenuList[i].MenuInfList( nGroupId ) ){
					mJyMenuList[i].AddChildData( nGroupId , menuName , nClickId ) ;
				}
			}
		}
	}
}
