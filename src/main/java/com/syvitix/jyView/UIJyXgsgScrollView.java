/*
 * Hosts a five-tab screen: a horizontal strip of labels on top and a paged MyGuideView below, with
 * one child UIViewBase per page. Pages are built on demand through the
 * MyGuideView.MyAdpterListener, which records each page in mListView and in mViewBaseArray by its
 * index. mSelectedNo is the shared selection state. Tab clicks, child-view activation callbacks
 * and the 0x50000055 notification all update it, then refresh the strip so the highlight follows.
 * tdxActivity forwards activation to whichever page is selected, if that page exists yet.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.MyGuideView;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyXgsgScrollView extends UIViewBase
{
    
    /**
     * The labels' count drives the page count, the tab width and the size of mViewBaseArray, so
     * adding a label adds a page slot everywhere.
     */
    private static final String[] szTabList = {"发行","申购","配号","中签","行情"};
    private LinearLayout mLayout;
    //页面切换的tab
    private HorizontialListView mTabList = null;

    //tab适配器
    private JyXgsgAdapter mXgsgAdapter;

    protected MyGuideView mGuideView = null;

    //页面切换适配器
    protected MyGuideView.MyAdpterListener  mGuideAdpter = null;

    protected ArrayList<UIViewBase> mListView = null;
    /**
     * Index into szTabList and mViewBaseArray; read by the adapter to pick the highlighted cell
     * and by the delayed scroll runnables.
     */
    private int mSelectedNo = 0;
    /**
     * Screen width split evenly among the tabs with integer division, e.g. 1080 / 5 = 216, so five
     * cells fill the strip.
     */
    private int mTabCellWidth;
    /**
     * Slot per tab holding the live page view, or null when that page has not been built or was
     * destroyed.
     */
    private UIViewBase[] mViewBaseArray;

    public  UIJyXgsgScrollView( Context context )
    {
        super( context );
        mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_HQSCSCROLL;
        // Any remainder from the division is simply left unused, e.g. a width of 1081 still gives
        // 216 per tab.
        mTabCellWidth = myApp.GetWidth()/szTabList.length;
        mViewBaseArray = new UIViewBase[szTabList.length];

        for(int i = 0; i < szTabList.length; i++){
            mViewBaseArray[i] = null;
        }
    }
    public View InitView(Handler hand, Context context) {
        super.InitView(hand, context);
        mLayout = new LinearLayout( context );
        mLayout.setOrientation( LinearLayout.VERTICAL );
        // Tab strip, adapter, guide view and page listener are created only on the first call;
        // later calls reuse them and only rebuild the outer layout.
        if( mGuideView == null ) {
            mListView = new ArrayList<UIViewBase>(0);
            mTabList =  new HorizontialListView( context, hand );
            mTabList.setBackgroundColor( myApp.GetXtColorSet("HQ_BACKCOLOR") );
            mXgsgAdapter = new JyXgsgAdapter();
            mTabList.setAdapter( mXgsgAdapter );
            mTabList.setBackgroundDrawable( myApp.GetResDrawable("bkg_topbar") );
            mTabList.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A position inside the label range switches the guide page and moves the
                    // highlight; any other position posts a message carrying nNativeViewPtr to
                    // mHandler instead.
                    if( position < szTabList.length ) {
                        mGuideView.SetCurPageItem( position );
                        mSelectedNo = position;
                        mXgsgAdapter.notifyDataSetChanged();
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("hqscnativeptr", nNativeViewPtr);
                        Message msg = new Message();
                        msg.what =  0x50000001;
                        msg.arg1 =  0x2f120000;
                        msg.arg2 = 2;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }
            } );
            mGuideView = new MyGuideView( context );

            mGuideAdpter = new MyGuideView.MyAdpterListener() {
                @Override
                public int onGetItemPosition(Object object) {
                    //该指针对应的EmbedView Id
                    if( object != null && object instanceof UIViewBase ) {
                        ((UIViewBase) object).getId();
                    }
                    return 0;
                }

                @Override
                public UIViewBase onInstantiateItem(int No) {
                    //为No页建立新页面,并设置监听接收,添加对应的ViewBase
                    UIViewBase aView = CreateViewByNo( No );
                    mListView.add( aView );
                    if( No < szTabList.length ){
                        mViewBaseArray[No] = aView;
                    }
                    return aView;
                }

                @Override
                public void onDestroyItem(Object object) {
                    // Every slot pointing at the destroyed page is cleared before ExitView runs,
                    // so later activation calls skip it rather than reaching a page that has
                    // exited.
                    if( object != null && object instanceof UIViewBase){
                        for( int i = 0;i < szTabList.length;i++ ){
                            if( mViewBaseArray[i] == object){
                                mViewBaseArray[i] = null;
                            }
                        }
                        mListView.remove( object );
                        ((UIViewBase) object).ExitView();
                    }
                }
            };
            mGuideView.SetOwner( this );
            mGuideView.mViewType =  0x200F0000;
            mGuideView.InitView( myApp.GetHandler(),
                    context);
        }
        // The listener is attached before the page count and current page are set on the guide
        // view.
        mGuideView.SetMyAdpterListener( mGuideAdpter );
        mGuideView.SetDynPageNum( szTabList.length );
        mGuideView.SetCurPageItem( 0 );
        // Strip height is 62.5 scaled by the vertical rate, truncated to int, e.g. a rate of 2
        // gives 125.
        LinearLayout.LayoutParams  LP_ScTab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(62.5*myApp.GetVRate()));
        LinearLayout.LayoutParams  LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // On a repeated InitView the reused strip and guide view still belong to the previous
        // layout; Android refuses to add a view that already has a parent, so each is detached
        // first.
        if( mTabList.getParent() instanceof ViewGroup ) {
            ((ViewGroup) mTabList.getParent()).removeView( mTabList );
        }
        if( mGuideView.GetViewGroup().getParent() instanceof ViewGroup ) {
            ((ViewGroup) mGuideView.GetViewGroup().getParent()).removeView( mGuideView.GetViewGroup() );
        }
        mLayout.addView( mTabList, LP_ScTab );
        mLayout.addView( mGuideView.GetViewGroup(), LP_GuideView );
        SetShowView( mLayout );
        return mLayout;
    }

    /**
     * Builds, initialises and registers the page for one index: 1 and 4 are native views created
     * by type code, while 0, 2, 3 and any other index use a web view type. Each page is added to
     * mGuideView and reports activation back through OnChildViewActive.
     */
    private UIViewBase CreateViewByNo( int nNo ){
        UIViewBase aXgsgView;
        if( nNo == 4 ) {
            aXgsgView = UIViewManage.CreateViewBase( mContext, 0x2f190000, null);
            // The page number is given as the listener flag, and OnChildViewActive treats the id
            // it receives as a tab index.
            aXgsgView.SetViewActiveListenerFlag(nNo);
            aXgsgView.mViewType = 0x2f190000;
            View aZjgfShowView = aXgsgView.InitView(mHandler, mContext);
            mGuideView.AddView(aZjgfShowView);
            aXgsgView.SetOnViewActiveListener( new UIViewBase.ViewActiveListener() {
                @Override
                public void onViewActivity( int nId ) {
                    OnChildViewActive( nId );
                }
            });
        }
        else if( nNo == 1 ) {
            aXgsgView = UIViewManage.CreateViewBase( mContext, 0x50020000, null);
            aXgsgView.SetViewActiveListenerFlag(nNo);
            aXgsgView.mViewType = 0x50020000;
            // The bundle is attached before InitView so the child sees these options while it
            // builds its UI.
            Bundle bundle = new Bundle();
            bundle.putBoolean( "xgsg",true );
            bundle.putInt( "mmflag",0 );
            aXgsgView.setBundleData( bundle );
            View aZjgfShowView = aXgsgView.InitView(mHandler, mContext);
            mGuideView.AddView(aZjgfShowView);
            aXgsgView.SetOnViewActiveListener( new UIViewBase.ViewActiveListener() {
                @Override
                public void onViewActivity( int nId ) {
                    OnChildViewActive( nId );
                }
            });
        }
        else if( nNo == 2 ) {
            UIViewBase aZqView = UIViewManage.CreateViewBase( mContext, 0x20050000, null);
            aZqView.SetViewActiveListenerFlag(nNo);
            aZqView.mViewType = 0x20050000;
            // The URL is set only when the created view really is a UIJyWebview, and before
            // InitView, with loading flagged to happen later.
            if( aZqView instanceof UIJyWebview ){
                UIJyWebview aZjgfJyWebView = (UIJyWebview)aZqView;
                aZjgfJyWebView.SetLoadUrlLaterFlag( true );
                aZjgfJyWebView.SetUrl("file:///" + TdxAndroidActivity.GetUserPath() + "jyhtml/query/ph.html");
            }
            View aZjgfShowView = aZqView.InitView(mHandler, mContext);
            mGuideView.AddView( aZjgfShowView );
            aZqView.SetOnViewActiveListener( new UIViewBase.ViewActiveListener() {
                @Override
                public void onViewActivity( int nId ) {
                    OnChildViewActive( nId );
                }
            });
            aXgsgView = aZqView;
        }
        else if( nNo == 3 ) {
            UIViewBase aPhView = UIViewManage.CreateViewBase( mContext, 0x20050000, null);
            aPhView.SetViewActiveListenerFlag(nNo);
            aPhView.mViewType = 0x20050000;
            if( aPhView instanceof UIJyWebview ){
                UIJyWebview aZjgfJyWebView = (UIJyWebview)aPhView;
                aZjgfJyWebView.SetLoadUrlLaterFlag( true );
                aZjgfJyWebView.SetUrl("file:///" + TdxAndroidActivity.GetUserPath() + "jyhtml/query/zq.html");
            }
            View aZjgfShowView = aPhView.InitView(mHandler, mContext);
            mGuideView.AddView( aZjgfShowView );
            aPhView.SetOnViewActiveListener( new UIViewBase.ViewActiveListener() {
                @Override
                public void onViewActivity( int nId ) {
                    OnChildViewActive( nId );
                }
            });
            aXgsgView = aPhView;
        }
        else{
            UIViewBase afxView = UIViewManage.CreateViewBase( mContext, 0x20050000, null);
            afxView.SetViewActiveListenerFlag(nNo);
            afxView.mViewType = 0x20050000;
            if( afxView instanceof UIJyWebview ){
                UIJyWebview aZjgfJyWebView = (UIJyWebview)afxView;
                aZjgfJyWebView.SetLoadUrlLaterFlag( true );
                aZjgfJyWebView.SetUrl("https://business.broker.example/app/pages/sdt_xgfxhxgss/xgfx.htm");
            }
            View aZjgfShowView = afxView.InitView(mHandler, mContext);
            mGuideView.AddView( aZjgfShowView );
            afxView.SetOnViewActiveListener( new UIViewBase.ViewActiveListener() {
                @Override
                public void onViewActivity( int nId ) {
                    OnChildViewActive( nId );
                }
            });
            aXgsgView = afxView;
        }
        return aXgsgView;
    }

    @Override
    public int onNotify( int msgID, tdxParam tdxpar, int nsrcHandle) {
        // Expects exactly two parameters whose first is of type 0 and holds the tab index as text;
        // Integer.parseInt throws on non-numeric text.
        final int UI_SET_CURRENT_SELECT = 0x50000055;
        switch (msgID) {
            case UI_SET_CURRENT_SELECT://设置当前选中的页面
                if( tdxpar.getParamNum() == 2 && tdxpar.getParamTypeByNo( 0 )== 0 ){
                    int nSel = Integer.parseInt( tdxpar.getParamByNo(0) );
                    // Out-of-range indices are ignored entirely, leaving the selection and the
                    // strip untouched.
                    if( nSel < szTabList.length && nSel >= 0){
                        mSelectedNo = nSel;
                        // The scroll runs 100 ms later and reads mSelectedNo at that moment, so a
                        // newer selection made in between wins; e.g. index 3 with 216-pixel cells
                        // scrolls to 648.
                        new Handler().postDelayed(new Runnable() {
                            public void run()
                            {
                                mTabList.scrollTo( mTabCellWidth*mSelectedNo );
                            }
                        }, 100);
                        myApp.GetTdxKeyBoard().HideKey();
                        mXgsgAdapter.notifyDataSetChanged();

                        // Only a page that has already been instantiated is activated; an unbuilt
                        // page is left alone.
                        if( nSel < szTabList.length && mViewBaseArray[nSel] != null){
                            mViewBaseArray[nSel].tdxActivity();
                        }

                    }
                }
                break;
        }
        // The message is always passed on to the base class, whether or not it was handled here.
        return super.onNotify( msgID, tdxpar, nsrcHandle );
    }

    /**
     * Called from a child page's activation listener to sync the strip with the page now shown,
     * using the same delayed scroll and highlight refresh as onNotify.
     */
    private void OnChildViewActive( int nNo ){
        mSelectedNo = nNo;

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run()
            {
                mTabList.scrollTo( mTabCellWidth*mSelectedNo );
            }
        }, 100);
        mXgsgAdapter.notifyDataSetChanged();
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
        // mSelectedNo is used directly as the array index, so it must already lie within the tab
        // range.
        if( mViewBaseArray[mSelectedNo ] != null){
            mViewBaseArray[mSelectedNo ].tdxActivity();
        }
    }

    //表头Adapter
    private class JyXgsgAdapter extends BaseAdapter
    {
        /**
         * Item identity is not used: getItem returns null and every id is 0, so the strip relies
         * on positions alone.
         */
        @Override
        public int getCount() {
            return szTabList.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is built on every call, ignoring convertView, so notifyDataSetChanged
            // redraws all labels with the current highlight.
            LinearLayout layout = new LinearLayout( mContext );
            tdxTextView theTextView = new tdxTextView( mContext,1 );
            theTextView.SetCommboxFlag( false );
            theTextView.setGravity(Gravity.CENTER);
            theTextView.setText(szTabList[position]);
            theTextView.setTextColor(android.graphics.Color.WHITE);
            // Only the selected position gets the highlight background; the others keep the
            // strip's own background.
            if( mSelectedNo == position ) {
                theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqjytop_sel"));
            }
            // Each cell is mTabCellWidth wide, so all tabs together span the screen width measured
            // in the constructor.
            int nWidth = mTabCellWidth;
            theTextView.setHeight( myApp.GetCtrlHeight() );
            ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth,ViewGroup.LayoutParams.MATCH_PARENT);
            layout.addView(theTextView,LP_childlayout);
            return layout;
        }
    }
}
