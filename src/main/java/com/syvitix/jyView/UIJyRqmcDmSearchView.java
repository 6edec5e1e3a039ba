/*
 * Builds a stock-code search panel with a code input box above one of two child list views, both
 * made through UIViewManage.CreateViewBase in the constructor and shown one at a time in
 * mLayoutNormal. Selections in either list reach the SelGgListener as onSelRqmcGg or onSelDbmGg,
 * with set code -1. In credit mode (GetXtState(5) > 0) the panel opens on the Rqmc list, and
 * onNotify swaps it for the Dbpmc list when input arrives; ReSetCxList swaps it back. Outside
 * credit mode only the Dbpmc list is ever shown. ExitView closes both children after the base
 * class.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;

public class UIJyRqmcDmSearchView extends UIViewBase
{
    /**
     * View ids given to the top bar, the body, the code input box, the close button and the title
     * row.
     */
    private static final int DIALOG_TOP = 0X1001;
    private static final int DIALOG_VIEW = 0X1002;
    private static final int DIALOG_DM = 0X1003;//DM
    private static final int DIALOG_CLOSE = 0X1004;

    private static final int DIALOG_TITLE = 0X1005;



    private tdxTextView mTxtTs = null;
    private tdxEditText mEditDM = null;
    private LinearLayout mLayoutScroll = null;
    private LinearLayout mLayoutNormal = null;
    private LinearLayout mLayoutView = null;

    private View mRqmcptcxView = null;
    private UIViewBase mRqmcptcxViewBase = null;

    private View mDbpmccxView = null;
    private UIViewBase mDbpmccxViewBase = null;

    private SelGgListener  mSelGgListener = null;//选择搜索列表

    /**
     * True while mRqmcptcxView is the list in mLayoutNormal. It is read only inside mbXyjyFlag
     * branches, so outside credit mode its value has no effect.
     */
    private boolean mbShowRqmcFlag = true;
    /**
     * Fixed once in the constructor. It decides which list InitView adds and whether any later
     * swapping happens.
     */
    private boolean mbXyjyFlag = false;//是否信用交易

    //***************************************listener*****************************************
    public interface SelGgListener {
        void onSelDbmGg(int nSetCode,String szCode);
        void onSelRqmcGg(int nSetCode,String szCode);
    }


    public UIJyRqmcDmSearchView(Context context) {
        super(context);

        //是否信用交易
        if (myApp.GetRootView().GetXtState(5) > 0) {
            mbXyjyFlag = true;
        } else {
            mbXyjyFlag = false;
        }

        // The child views are built here, before this panel's own InitView, so SetJySellViewBase
        // can hand them to the order page as soon as construction is done.
        mRqmcptcxViewBase = UIViewManage.CreateViewBase(mContext, 0X51D00000, null);
        mRqmcptcxViewBase.mViewType = 0X51D00000;
        mRqmcptcxView = mRqmcptcxViewBase.InitView(mHandler, mContext);

        // The listener is attached only when the factory returned a UIJyRqmcCxView. A selection is
        // forwarded as onSelRqmcGg with set code -1, and it is dropped if no SelGgListener has
        // been set yet.
        if (mRqmcptcxViewBase instanceof UIJyRqmcCxView){
            UIJyRqmcCxView aRqmcView = (UIJyRqmcCxView)mRqmcptcxViewBase;
            aRqmcView.SetOnSelRqmcListener(new UIJyRqmcCxView.OnSelRqmcListener() {
                @Override
                public void onSelRqmc(String szCode) {
                    if (mSelGgListener != null){
                        mSelGgListener.onSelRqmcGg(-1,szCode);
                    }
                }
            });
        }

        mDbpmccxViewBase= UIViewManage.CreateViewBase(mContext, 0X51F00000, null);
        mDbpmccxViewBase.mViewType = 0X51F00000;
        mDbpmccxView = mDbpmccxViewBase.InitView(mHandler, mContext);

        // Same wiring for the Dbpmc list, forwarded as onSelDbmGg with set code -1.
        if (mDbpmccxViewBase instanceof UIJyDbpmcCxView){
            UIJyDbpmcCxView aDbpmcView = (UIJyDbpmcCxView)mDbpmccxViewBase;
            aDbpmcView.SetOnSelDbpmcListener(new UIJyDbpmcCxView.OnSelDbpmcListener() {
                @Override
                public void onSelRqmc(String szCode) {
                    if (mSelGgListener != null){
                        mSelGgListener.onSelDbmGg(-1,szCode);
                    }
                }
            });
        }

    }

    //选择股票消息
    public void SetSelGgListener(SelGgListener aListener) {
        // Replaces any earlier listener. The child callbacks read this field when a selection
        // happens, so a listener set after construction still receives them.
        mSelGgListener = aListener;
    }

    @Override
    public View InitView(Handler aHandler, Context aContext) {
        // The root vertical layout is registered as the show view and kept in mLayoutScroll. It
        // stacks layoutTop, which holds the input box, over mLayoutView, which holds
        // mLayoutNormal.
        super.InitView(aHandler, aContext);
        mHandler = aHandler;

        LinearLayout.LayoutParams LP_View =null;

        LinearLayout layout = new LinearLayout(aContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        SetShowView(layout);

        mLayoutScroll = layout;

        mLayoutNormal = new LinearLayout(aContext);
        mLayoutNormal.setOrientation(LinearLayout.VERTICAL);

        // Scaled by GetVRate; for example, a rate of 2.0 gives 12 pixels of top padding on the
        // title row.
        int vPadding = (int)(6* myApp.GetVRate());

        //***************Layout Param****************************

        LinearLayout layoutTitle = new LinearLayout(aContext);
        LinearLayout layoutTop = new LinearLayout(aContext);
        mLayoutView = new LinearLayout(aContext);
        layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        layoutTitle.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
        layoutTitle.setId(DIALOG_TITLE);
        LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,(int)(myApp.GetDlgTopHeight()*1.5f));
        layoutTitle.setLayoutParams(LP_Titile);
        layoutTitle.setPadding(0,vPadding,0,0);

        // Heights are derived from GetDlgTopHeight: the title row is 1.5 times it and the top bar
        // 1.1 times it. For example, 60 gives 90 and 66.
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgTopHeight()*1.1f));

        layoutTop.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
        layoutTop.setId(DIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutTop.setPadding((int)(2* myApp.GetVRate()),0,(int)(2* myApp.GetVRate()),0);
        //**********************DIALOG_VIEW**************************************************
        LP_View = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutView.setOrientation(LinearLayout.VERTICAL);
        mLayoutView.setId(DIALOG_VIEW);
        mLayoutView.setLayoutParams(LP_View);

        layout.addView(layoutTop);
        layout.addView(mLayoutView);

        myApp.GetPicMan().GetCachePic("btn_pyxg_yy").getWidth();
        //DlgTitle
        RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(
                myApp.GetWidth()-(int) (65*(myApp.GetHRate())), RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_DM.setMargins((int) (100*(myApp.GetHRate())), 0,0, 0);

        tdxTextView title = new tdxTextView(aContext,1);
        title.setText("股票查询");
        title.setTextSize((int)(1.7*myApp.GetNormalSize()));
        title.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
        title.setBackgroundColor(Color.BLUE);
        title.setLayoutParams(LP_DM);
        layoutTitle.addView(title,LP_DM);

        RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams((int)(50*myApp.GetHRate()),(int)(50*myApp.GetHRate()));
        LP_Close.setMargins(0,0,(int)(10*myApp.GetHRate()),0);
        tdxButton mCloseBtn = new tdxButton(aContext);
        mCloseBtn.setId(DIALOG_CLOSE);
        mCloseBtn.SetResName("btn_close", "btn_close");
        mCloseBtn.setLayoutParams(LP_Close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        layoutTitle.addView(mCloseBtn);

        // code input
        mEditDM = new tdxEditText(aContext, this, mHandler);
        mEditDM.setId(DIALOG_DM);
        mEditDM.setBackgroundDrawable(myApp.GetResDrawable("edit_shzqdm"));
        mEditDM.setPadding((int)(60* myApp.GetHRate()),0,0,0);
        mEditDM.setTextSize(myApp.GetNormalSize());
        mEditDM.setHint(" 请输入股票代码/首字母");
        mEditDM.SetTdxLen(6);
        mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditDM.SetTdxType(4);
        mEditDM.setGravity(Gravity.CENTER_VERTICAL);

        // The input box is 0.9 times the dialog top height, inside the 1.1-times top bar, with 10
        // scaled units of side margin.
        LP_View = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetDlgTopHeight() * 0.9f));
        LP_View.setMargins((int) (10 * myApp.GetHRate()), 0, (int) (10 * myApp.GetHRate()), 0);
        mEditDM.setLayoutParams(LP_View);
        mEditDM.SetNoBackGround();

        layoutTop.addView(mEditDM);

        // txtLine
        LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

        // A two-pixel divider, not scaled, is added to mLayoutNormal first. addView appends, so
        // every list swapped in later sits below it.
        tdxTextView txtLineB = new tdxTextView(aContext, 1);
        txtLineB.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
        txtLineB.setLayoutParams(LP_View);
        mLayoutNormal.addView(txtLineB);

        LP_View = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        // Reset on each InitView. In credit mode this matches the Rqmc list added just below.
        mbShowRqmcFlag = true;

        // In credit mode the panel starts on the Rqmc list. Otherwise it starts on the Dbpmc list,
        // which stays because every swap path checks mbXyjyFlag first.
        if (mbXyjyFlag) {
            mLayoutNormal.addView(mRqmcptcxView);
        } else {
            mLayoutNormal.addView(mDbpmccxView);
        }

        mLayoutNormal.setLayoutParams(LP_View);

        mLayoutView.addView(mLayoutNormal);

        layout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        return layout;
    }

    @Override
    public int onNotify(int nMsgID, tdxParam tdxPm, int lPm) {

        // Both cases swap to the Dbpmc list at most once, guarded by mbShowRqmcFlag, so repeated
        // messages do not remove or add views again.
        switch (nMsgID) {
            case 1342177295:
            case 1342177296: {
                // Handled only when there are exactly two parameters, typed 0 and then 3. The
                // second parameter is the typed text, which is upper-cased (for example, "pa"
                // becomes "PA") and passed to the Dbpmc list whether or not credit mode is on.
                if ((tdxPm.getParamNum() == 2) && (tdxPm.getParamTypeByNo(0) == 0)
                        && (tdxPm.getParamTypeByNo(1) == 3)) {

                    if (mbXyjyFlag){
                        if (mbShowRqmcFlag) {
                            mbShowRqmcFlag = false;
                            mLayoutNormal.removeView(mRqmcptcxView);
                            mLayoutNormal.addView(mDbpmccxView);
                        }
                    }

                    String szData = tdxPm.getParamByNo(1).toUpperCase();
                    ((UIJyDbpmcCxView)mDbpmccxViewBase).SetInputCode(szData);
                }
            }
            break;
            case 1342177408:{
                if (mbXyjyFlag){
                    if (mbShowRqmcFlag) {
                        mbShowRqmcFlag = false;
                        mLayoutNormal.removeView(mRqmcptcxView);
                        mLayoutNormal.addView(mDbpmccxView);
                    }
                }
            }
            break;
        }
        // Every message, handled or not, still goes to the base class.
        return super.onNotify(nMsgID, tdxPm, lPm);
    }

    /**
     * Puts the Rqmc list back after a swap. It does nothing outside credit mode or when that list
     * is already shown. UIJyShzqMcView calls it each time it returns to the search view, so each
     * new search starts from the first list.
     */
    public void ReSetCxList(){
        if (mbXyjyFlag){
            if (!mbShowRqmcFlag) {
                mbShowRqmcFlag = true;
                mLayoutNormal.removeView(mDbpmccxView);
                mLayoutNormal.addView(mRqmcptcxView);
            }
        }
    }

    /**
     * Gives both child views to the order page. A null page is ignored.
     */
    public void SetJySellViewBase(UIJyWtView aJySellViewBase){
        if (aJySellViewBase != null){
            aJySellViewBase.SetJyRqmcCxView((UIJyRqmcCxView)mRqmcptcxViewBase);
            aJySellViewBase.SetJyDbpmcCxView((UIJyDbpmcCxView)mDbpmccxViewBase);
        }
    }

    @Override
    public void tdxActivity() {
        super.tdxActivity();
    }

    @Override
    public void ExitView()
    {
        // Each child is exited after the base class and is skipped if null.
        super.ExitView();

        if (mRqmcptcxViewBase != null){
            mRqmcptcxViewBase.ExitView();
        }

        if (mDbpmccxViewBase != null){
            mDbpmccxViewBase.ExitView();
        }
    }

}
