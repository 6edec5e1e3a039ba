/*
 * Switches one LinearLayout between three pages built once in the constructor: a code search view,
 * a sell order page (UIJyWtView) and a UIJyGgtWtView order page. A UISearchGgView selection
 * chooses the page by code length, six characters for the sell page and five for the other, while
 * a UIJyRqmcDmSearchView selection always opens the sell page. Each path also switches to the
 * numeric keyboard. Each order page's back-to-search callback and message 1342177404 put the
 * search view back and reset a UIJyRqmcDmSearchView to its first list. nShowFlag chooses the first
 * page only when InitView runs.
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

public class UIJyShzqMcView extends UIViewBase
{
    /**
     * Values for nShowFlag, read only by InitView. Any value other than SHOW_SEARCH or SHOW_WTSELL
     * shows the UIJyGgtWtView page.
     */
    public static final int SHOW_SEARCH     = 0;
    public static final int SHOW_WTSELL     = 1;
    public static final int SHOW_GGTSELL    = 2;

    /**
     * Created in InitView. The constructor's callbacks and SetCodeInfo's page switching write to
     * it, so page switches need InitView to have run.
     */
    private LinearLayout mLayout;

    private View mJyMcCxView = null;
    private View mJySellShowView = null;
    private View mJyGgtWtView = null;
    private UIViewBase mJyMcCxViewBase = null;
    private UIViewBase mJySellViewBase = null;
    private UIViewBase mJyGgtWtViewBase = null;

    /**
     * Set by SetShowType, or by SetCodeInfo when no layout exists yet.
     */
    private int nShowFlag = SHOW_SEARCH;

    @Override
    public void ExitView() {
        // All three children are dereferenced in the constructor, so they are non-null once
        // construction has finished.
        super.ExitView();

        mJySellViewBase.ExitView();

        mJyMcCxViewBase.ExitView();

        mJyGgtWtViewBase.ExitView();

    }

    @Override
    public void tdxReActivity() {
        super.tdxReActivity();
    }

    public UIJyShzqMcView(Context context){
        super(context);

        // One MATCH_PARENT params object is shared by all three page views.
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // code search view
        mJyMcCxViewBase = UIViewManage.CreateViewBase(mContext, 0X51E00000, null);
        mJyMcCxViewBase.mViewType = 0X51E00000;
        mJyMcCxViewBase.SetViewActiveListenerFlag(1);

        // Only UISearchGgView and UIJyRqmcDmSearchView get a selection listener. For any other
        // type the search view is shown, but a selection changes no page here.
        if (mJyMcCxViewBase instanceof UISearchGgView){
            UISearchGgView aSearchView = (UISearchGgView)mJyMcCxViewBase;
           aSearchView.CreateRqmcView();
           aSearchView.SetSelGgListener(new UISearchGgView.SelGgListener() {
                                            @Override
                                            public void onSelGg(int nSetCode,String szCode) {
                                                // Clearing before adding keeps at most one page in
                                                // mLayout. A code of any other length, for example
                                                // four characters, leaves mLayout empty until
                                                // another page is added.
                                                mLayout.removeAllViews();
                                                myApp.GetTdxKeyBoard().SetNumKeyBoard();
                                                if (szCode.length() == 6){
                                                    mLayout.addView(mJySellShowView);
                                                    ((UIJyWtView)mJySellViewBase).SetCodeInfo(szCode);
                                                } else if (szCode.length() == 5){
                                                    mLayout.addView(mJyGgtWtView);
                                                    ((UIJyGgtWtView)mJyGgtWtViewBase).SetCodeInfo(szCode,nSetCode);
                                                }
                                                mLayout.invalidate();
                                            }
                                        });

        } else if (mJyMcCxViewBase instanceof UIJyRqmcDmSearchView){
            UIJyRqmcDmSearchView aSearchView = (UIJyRqmcDmSearchView)mJyMcCxViewBase;
            // Both callbacks open the sell page regardless of code length and ignore nSetCode.
            // Rqmc selections use the one-argument SetCodeInfo, while Dbm selections pass false as
            // the second argument.
            aSearchView.SetSelGgListener(new UIJyRqmcDmSearchView.SelGgListener() {
                @Override
                public void onSelRqmcGg(int nSetCode,String szCode) {
                    mLayout.removeAllViews();
                    myApp.GetTdxKeyBoard().SetNumKeyBoard();
                    mLayout.addView(mJySellShowView);
                    ((UIJyWtView)mJySellViewBase).SetCodeInfo(szCode);

                    mLayout.invalidate();
                }

                @Override
                public void onSelDbmGg(int nSetCode,String szCode) {
                    mLayout.removeAllViews();
                    myApp.GetTdxKeyBoard().SetNumKeyBoard();
                    mLayout.addView(mJySellShowView);
                    ((UIJyWtView)mJySellViewBase).SetCodeInfo(szCode,false);
                    mLayout.invalidate();
                }
            });

        }

        // The search view is initialised only after its selection listener is attached.
        mJyMcCxView = mJyMcCxViewBase.InitView(mHandler,mContext);
        mJyMcCxView.setLayoutParams(LP_View);


        // The bundle with mmflag 1 is passed both to the factory and through setBundleData.
        Bundle JyBuydata = new Bundle();
        JyBuydata.putInt("mmflag",1);
        //下单界面
        mJySellViewBase = UIViewManage.CreateViewBase(mContext, 0X50020000, JyBuydata);
        mJySellViewBase.SetViewActiveListenerFlag(1);
        mJySellViewBase.setBundleData(JyBuydata);
        mJySellViewBase.mViewType = 0X50020000;

        ((UIJyWtView)mJySellViewBase).SetShzqWtView(this);
        ((UIJyWtView)mJySellViewBase).SetClickXzgpListener(new UIJyWtView.ClickXzgpListener() {
                                                                // Going back to search also restores the first list of
                                                                // a UIJyRqmcDmSearchView, so the next search starts
                                                                // from it.
                                                                @Override
                                                                public void onXzgpBtn() {
                                                                    mLayout.removeAllViews();
                                                                    mLayout.addView(mJyMcCxView);
                                                                    if (mJyMcCxViewBase instanceof UIJyRqmcDmSearchView)
                                                                        ((UIJyRqmcDmSearchView)mJyMcCxViewBase).ReSetCxList();
                                                                    mLayout.invalidate();
                                                                }
                                                            });

        // Initialised after both listeners are set on the sell page.
        mJySellShowView = mJySellViewBase.InitView(mHandler,mContext);
        mJySellShowView.setLayoutParams(LP_View);

        // Runs once the sell page exists, so UIJyRqmcDmSearchView can pass its two list views to
        // it.
        if ((mJyMcCxViewBase != null) && (mJyMcCxViewBase instanceof UIJyRqmcDmSearchView)){
            UIJyRqmcDmSearchView aSearchView = (UIJyRqmcDmSearchView)mJyMcCxViewBase;
            aSearchView.SetJySellViewBase((UIJyWtView)mJySellViewBase);
        }

        Bundle JyGgtdata = new Bundle();
        JyGgtdata.putInt("ggtwtflag",2);
        //下单界面
        mJyGgtWtViewBase = UIViewManage.CreateViewBase(mContext, 0X51100000, JyBuydata);
        mJyGgtWtViewBase.SetViewActiveListenerFlag(1);
        mJyGgtWtViewBase.setBundleData(JyGgtdata);
        mJyGgtWtViewBase.mViewType = 0X50020000;

        ((UIJyGgtWtView)mJyGgtWtViewBase).SetShzqWtView(this);
        ((UIJyGgtWtView)mJyGgtWtViewBase).SetGgtClickXzgpListener(new UIJyGgtWtView.GgtClickXzgpListener() {
            // Same return-to-search steps as the sell page's callback.
            @Override
            public void onXzgpBtn() {
                mLayout.removeAllViews();
                mLayout.addView(mJyMcCxView);
                if (mJyMcCxViewBase instanceof UIJyRqmcDmSearchView)
                    ((UIJyRqmcDmSearchView)mJyMcCxViewBase).ReSetCxList();
                mLayout.invalidate();
            }
        });

        mJyGgtWtView = mJyGgtWtViewBase.InitView(mHandler,mContext);
        mJyGgtWtView.setLayoutParams(LP_View);
    }

    @Override
    public View InitView(Handler aHandler,Context aContext){
        super.InitView(aHandler,aContext);

        // Each call builds a new layout but reuses the page views from the constructor. Android
        // refuses to add a view that still has a parent, so a second InitView would fail unless
        // the old layout had released them.
        mLayout = new LinearLayout(aContext);

        SetShowView(mLayout);

        // Only the page chosen by nShowFlag is added; the others wait for a selection or for
        // SetCodeInfo.
        if (nShowFlag == SHOW_SEARCH) {
            mLayout.addView(mJyMcCxView);
        } else if (nShowFlag == SHOW_WTSELL){
            mLayout.addView(mJySellShowView);
        } else {
            mLayout.addView(mJyGgtWtView);
        }

        mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

        return mLayout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam tdxPm,int lPm)
    {
        switch (nMsgID){
            // Returns to search, restoring the first list of a UIJyRqmcDmSearchView, then forwards
            // 1342177407 to both order pages with the same parameters.
            case 1342177404:
            {
                mLayout.removeAllViews();
                mLayout.addView(mJyMcCxView);
                if (mJyMcCxViewBase instanceof UIJyRqmcDmSearchView)
                    ((UIJyRqmcDmSearchView)mJyMcCxViewBase).ReSetCxList();
                mLayout.invalidate();
                mJySellViewBase.SendNotify(1342177407,tdxPm,lPm);

                mJyGgtWtViewBase.SendNotify(1342177407,tdxPm,lPm);
            }
            break;
        }

        // Every message, including 1342177404, still goes to the base class.
        return  super.onNotify(nMsgID,tdxPm,lPm);
    }

    /**
     * Takes effect only if called before InitView, which is the only reader of nShowFlag.
     */
    public void SetShowType(int nType){
        nShowFlag = nType;
    }

    /**
     * Passes the code to the order page chosen by its length, then shows that page if the layout
     * exists, or otherwise records it in nShowFlag for InitView. For example, "123456" goes to the
     * sell page with mRzrqFlag and "12345" goes to the UIJyGgtWtView page with nSetCode. A null
     * code returns at once.
     */
    public void SetCodeInfo(String szCode,int nSetCode, boolean mRzrqFlag){
        if (szCode == null)
            return;
            if (szCode.length() == 6){
                ((UIJyWtView)mJySellViewBase).SetCodeInfo(szCode,mRzrqFlag);
            } else if (szCode.length() == 5){
                ((UIJyGgtWtView)mJyGgtWtViewBase).SetCodeInfo(szCode,nSetCode);
            }
        // With a layout present, a code of any other length still clears it and adds nothing.
        if (mLayout != null) {
            mLayout.removeAllViews();
            if (szCode.length() == 6) {
                mLayout.addView(mJySellShowView);
            } else if (szCode.length() == 5){
                mLayout.addView(mJyGgtWtView);
            }
        }else{
            // Without a layout, a code of any other length leaves nShowFlag unchanged.
            if (szCode.length() == 6) {
                nShowFlag = SHOW_WTSELL;
            } else if (szCode.length() == 5) {
                nShowFlag = SHOW_GGTSELL;
            }
        }
    }

}
