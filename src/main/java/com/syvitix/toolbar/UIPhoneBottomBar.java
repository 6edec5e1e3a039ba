/*
 * Builds a phone bottom navigation bar of icon-and-label tabs and turns taps into view-switch
 * messages posted through the handler inherited from UIBottomBar. Each tab's view id doubles as
 * the case key that OnClickImageBtn and SoftClickBtn switch on. The arg1 codes those messages
 * carry are the same codes SetFoucsBtn maps back to a tab, so a switched view can re-highlight its
 * own tab. mImText_Focus and mImText_LastFocus hold the current and previous tab, and onNotify
 * uses them to step back one tab. Id 11 opens a second-level menu in a PopupWindow that is created
 * on first use and then reused.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxImageTxtView;
import com.syvitix.jyView.JyFuncManage;

/**
 * Holds one tdxImageTxtView per tab and adds selection tracking, icon switching and the popup menu
 * on top of UIBottomBar.
 */
public class UIPhoneBottomBar extends UIBottomBar {
    /**
     * Unselected and selected label colours are static, so every constructor call reloads both
     * from the colour set and all instances share the latest values.
     */
    private static int mUnselTextColor = Color.rgb(220, 220, 220);
    private static int mselTextColor = Color.rgb(255, 255, 255);

    protected tdxImageTxtView mImText_SY = null;// 首页模块
    protected tdxImageTxtView mImText_ZXG = null;// 自选模块
    protected tdxImageTxtView mImText_PH = null;// 市场模块
    protected tdxImageTxtView mImText_JY = null;// 交易模块
    protected tdxImageTxtView mImText_ZX = null;// 资讯模块
    protected tdxImageTxtView mImText_Focus = null;// 焦点模块
    protected tdxImageTxtView mImText_LastFocus = null;// 上一个焦点模块
    protected tdxImageTxtView mImText_MORE = null;// 更多模块
    protected tdxImageTxtView mImText_BK = null;// 板块模块

    protected android.widget.LinearLayout.LayoutParams LP_IBTN = null;

    protected LinearLayout.LayoutParams LA_IBTN = null;
    /**
     * Label text size passed to SetTextParam for every tab.
     */
    protected float mLab_Size = 12.5f;
    
    /**
     * Created on the first open of the more menu and kept afterwards; later opens only swap its
     * content view.
     */
    private PopupWindow popupWindow = null;
    /**
     * Replaced by a new UIPhoneSecBottomBar each time the more menu opens; ExitView exits the
     * latest one.
     */
    private UIPhoneSecBottomBar mSecMenuBar = null;// 更多菜单

    /**
     * Builds all seven tabs up front, giving each a label, a normal and a pressed icon name, an id
     * and a click listener. InitView only places these views and never creates them.
     */
    public UIPhoneBottomBar(Context context) {
        super(context);
        mUnselTextColor = myApp.GetXtColorSet("BottomBarTxtColor");
        mselTextColor = myApp.GetXtColorSet("BottomBarSelTxtColor");

        mClassName = "com.syvitix.toolbar.UIPhoneBottomBar";
        if (mImText_SY == null)
            mImText_SY = new tdxImageTxtView(context);
        if (mImText_ZXG == null)
            mImText_ZXG = new tdxImageTxtView(context);
        if (mImText_PH == null)
            mImText_PH = new tdxImageTxtView(context);
        if (mImText_JY == null)
            mImText_JY = new tdxImageTxtView(context);
        if (mImText_ZX == null)
            mImText_ZX = new tdxImageTxtView(context);
        if (mImText_MORE == null)
            mImText_MORE = new tdxImageTxtView(context);
        if (mImText_BK == null)
            mImText_BK = new tdxImageTxtView(context);

        mImText_SY.SetTextParam("我", mLab_Size);
        mImText_SY.SetColor(mselTextColor);
        mImText_SY.SetImageParam("btn_bottombar_sy", "btn_bottombar_sy_p");
        // The ids set here (1, 6, 7, 8, 9, 11, 14) are the case labels in OnClickImageBtn and
        // SoftClickBtn, so changing one means changing both switches.
        mImText_SY.setId(1);
        // The listener first recolours labels by flag through SetColor, then OnClickImageBtn
        // repaints icons and colours again through SetImageButton and dispatches the tab's action.
        mImText_SY.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_SY, "SY");
                OnClickImageBtn(mImText_SY);
            }
        });

        mImText_ZXG.SetTextParam("自选", mLab_Size);
        mImText_ZXG.SetImageParam("btn_bottombar_zxg", "btn_bottombar_zxg_p");
        mImText_ZXG.setId(6);
        mImText_ZXG.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_ZXG, "ZXG");
                OnClickImageBtn(mImText_ZXG);
            }
        });

        mImText_PH.SetTextParam("市场", mLab_Size);
        mImText_PH.SetImageParam("btn_bottombar_ph", "btn_bottombar_ph_p");
        mImText_PH.setId(7);
        mImText_PH.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_PH, "PH");
                OnClickImageBtn(mImText_PH);
            }
        });

        mImText_JY.SetTextParam("交易", mLab_Size);
        mImText_JY.SetImageParam("btn_bottombar_jy", "btn_bottombar_jy_p");
        mImText_JY.setId(8);
        mImText_JY.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_JY, "JY");
                OnClickImageBtn(mImText_JY);
            }
        });

        mImText_ZX.SetTextParam("资讯", mLab_Size);
        mImText_ZX.SetImageParam("btn_bottombar_zx", "btn_bottombar_zx_p");
        mImText_ZX.setId(9);
        mImText_ZX.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_ZX, "ZX");
                OnClickImageBtn(mImText_ZX);
            }
        });

        mImText_MORE.SetTextParam("我", mLab_Size);
        mImText_MORE.SetImageParam("btn_bottombar_gd", "btn_bottombar_gd_p");
        mImText_MORE.setId(11);
        mImText_MORE.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_MORE, "MORE");
                OnClickImageBtn(mImText_MORE);
            }
        });

        mImText_BK.SetTextParam("板块", mLab_Size);
        mImText_BK.SetImageParam("btn_bottombar_bk", "btn_bottombar_bk_p");
        mImText_BK.setId(14);
        mImText_BK.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetColor(mImText_BK, "BK");
                OnClickImageBtn(mImText_BK);
            }
        });

        // The market tab starts as current with no previous tab, so an onNotify restore has
        // nothing to step back to until a tap or SetFoucsBtn records one.
        mImText_LastFocus = null;
        mImText_Focus = mImText_PH;

    }

    @Override
    public View InitView(Handler vHandle, Context mViewParent) {
        super.InitView(vHandle, mViewParent);
        // Tabs are laid out left to right as 自选, 市场, 资讯, 交易, 我, centred on the bar colour from the
        // colour set.
        LinearLayout vv = new LinearLayout(mViewParent);
        vv.setOrientation(LinearLayout.HORIZONTAL);
        vv.setGravity(Gravity.CENTER);
        vv.setBackgroundColor(myApp.GetXtColorSet("BottomBarColor"));

        SetShowView(vv);

        vv.addView(mImText_ZXG.GetImageTxtView());
        vv.addView(mImText_PH.GetImageTxtView());
        vv.addView(mImText_ZX.GetImageTxtView());
        vv.addView(mImText_JY.GetImageTxtView());
        vv.addView(mImText_SY.GetImageTxtView());

        return vv;
    }

    /**
     * Recolours labels only, chosen by the flag string: all six tab labels get the unselected
     * colour, then the one named by the flag gets the selected colour. A flag such as "MORE"
     * matches none, so every label stays unselected.
     */
    protected void SetColor(View mBtn, String Flag) {

        mImText_SY.SetColor(mUnselTextColor);
        mImText_ZXG.SetColor(mUnselTextColor);
        mImText_PH.SetColor(mUnselTextColor);
        mImText_BK.SetColor(mUnselTextColor);
        mImText_ZX.SetColor(mUnselTextColor);
        mImText_JY.SetColor(mUnselTextColor);

        if (Flag.equals("SY")) {
            mImText_SY.SetColor(mselTextColor);
        } else if (Flag.equals("ZXG")) {
            mImText_ZXG.SetColor(mselTextColor);
        } else if (Flag.equals("PH")) {
            mImText_PH.SetColor(mselTextColor);
        } else if (Flag.equals("BK")) {
            mImText_BK.SetColor(mselTextColor);
        } else if (Flag.equals("ZX")) {
            mImText_ZX.SetColor(mselTextColor);
        } else if (Flag.equals("JY")) {
            mImText_JY.SetColor(mselTextColor);
        }
    }

    /**
     * Repaints the tapped tab, records the previous tab and dispatches by view id. This method
     * never assigns mImText_Focus; that is left to SetFoucsBtn and onNotify.
     */
    @Override
    protected void OnClickImageBtn(View vView) {
        int Id = vView.getId();
    	// Id 11 skips both the repaint and the previous-tab update, so opening the more menu
    	// leaves the highlighted tab and its history as they were.
    	if (Id != 11)
            SetImageButton((tdxImageTxtView) vView); // 设置底栏按钮
        // Tapping the tab that is already current still repaints it above, but returns before any
        // message is sent or any previous tab is recorded.
        if (mImText_Focus == vView) {
            return;
        }
        if (Id != 11)
            mImText_LastFocus = mImText_Focus;

        switch (Id) {
            case 11:// 更多
            {
                // A new second-level bar is built on every tap and points back at this bar, so its
                // own selections can reach this bar.
                mSecMenuBar = new UIPhoneSecBottomBar(mContext);
                mSecMenuBar.SetBottombarView(this);
                mSecMenuBar.mViewType = 1073938432;

                View tmpView = mSecMenuBar.InitView(mHandler, mContext);

                if (popupWindow == null) {
                    // The popup spans the main view width and the bottom bar height; the final
                    // true argument makes it focusable.
                    popupWindow = new PopupWindow(tmpView, myApp.GetMainViewWidth(),
                            myApp.GetBottomBarHeight(),
                            true);
                    popupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                popupWindow.setContentView(tmpView);

                // The isShowing check stops a second tap from showing the popup again while it is
                // already open.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(mImText_MORE);
                    popupWindow.update();
                }

                break;
            }
            case 1: // 首页
            {
                // Every tab message uses the same what code and arg2 4. Only arg1 picks the
                // target, and SetFoucsBtn maps these arg1 codes back to tabs: for example
                // 537526272 selects the 我 tab and 537329664 the 自选 tab.
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                SwitchView.arg1 = 537526272;
                SwitchView.arg2 = 4;// 首页底部栏
                mHandler.sendMessage(SwitchView);
                break;
            }
            case 6: // 自选
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                SwitchView.arg1 = 537329664;// 进入自选

                SwitchView.arg2 = 4;// 首页底部栏
                mHandler.sendMessage(SwitchView);
                break;
            }
            case 8: // 交易
            {
                // When root state 1 is 0, the trade manager runs its TM_LOGIN action instead of
                // switching. Otherwise, root state 2 equal to 1 sends a notify to the root view,
                // and any other value posts a switch with 1361051648, which SetFoucsBtn maps to
                // the trade tab.
                if (myApp.GetRootView().GetXtState(1) == 0) {
                    mJyManage.ProcessJyAction("TM_LOGIN", null, null);
                } else {
                    if (myApp.GetRootView().GetXtState(2) == 1)
                    {
                    	myApp.GetRootView().SendNotify(268464133, 0x1050, 0, 0);
                    } else {
                         Message Switch = new Message();
                         Switch.what = 1342177281;
                         Switch.arg1 = 1361051648;
                         Switch.arg2 = 4;
                         mHandler.sendMessage(Switch);

                    }
                }
                break;
            }
            case 7: // 市场
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                SwitchView.arg1 = 788529152;
                SwitchView.arg2 = 4;
                SwitchView.arg1 = 789839872;// 首页底部栏
                mHandler.sendMessage(SwitchView);
                break;
            }
            case 9: // 资讯
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                // Zx mode 2 selects 790102016 and any other mode selects 789250048; SetFoucsBtn
                // maps both codes to the 资讯 tab.
                if (myApp.GetZxMode() == 2)
                    SwitchView.arg1 = 790102016;
                else
                    SwitchView.arg1 = 789250048;
                SwitchView.arg2 = 4;

                mHandler.sendMessage(SwitchView);
                break;
            }
            case 14: {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                // SetFoucsBtn maps 538968064 back to the 板块 tab.
                SwitchView.arg1 = 538968064;
                SwitchView.arg2 = 4;

                mHandler.sendMessage(SwitchView);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Maps a view code to its tab, highlights that tab and records the move. For example,
     * 789839872 selects the market tab; if the current tab was 资讯, the previous tab becomes 资讯 and
     * the current becomes market. An unmatched code leaves SelIB null, so every tab is drawn
     * unselected and the current tab becomes null.
     */
    @Override
    public void SetFoucsBtn(int byBtnID) {
        tdxImageTxtView SelIB = null;
        switch (byBtnID) {
            case 537526272: // 首页
            {
                SelIB = mImText_SY;
                break;
            }
            case 537329664: // 自选
            {
                SelIB = mImText_ZXG;
                break;
            }
            case 1361051648: // 交易
            case 537198592:
            case 1342373888:
            case 1342439424: {
                SelIB = mImText_JY;
                break;
            }
            case 788529152: // 市场
            case 789839872: {
                SelIB = mImText_PH;
                break;
            }
            case 789250048:
            case 790102016:
            case 537460736: // 资讯
            {
                SelIB = mImText_ZX;
                break;
            }
            case 538968064: // 板块
            {
                SelIB = mImText_BK;
                break;
            }
            default:
                break;
        }
        // When JyFuncManage.mbJyDialogType is false, two more codes also select the trade tab;
        // when it is true, they select no tab.
        if (!JyFuncManage.mbJyDialogType) {
            switch (byBtnID) {
                case 1342242816:
                case 1342308352:
                    SelIB = mImText_JY;
                    break;
            }
        }
        SetImageButton(SelIB);
        // Only a real change shifts the current tab into the previous one, so repeated calls with
        // the same code keep the older previous tab.
        if (mImText_Focus != SelIB) {
            mImText_LastFocus = mImText_Focus;
            mImText_Focus = SelIB;
        }
    }

    /**
     * Resets the six tabs to their normal icon names and unselected colour, then gives only the
     * matching tab its "_p" icon and the selected colour.
     */
    private void SetImageButton(tdxImageTxtView mIB) {

        mImText_SY.SetNormalResName("btn_bottombar_sy");
        mImText_ZXG.SetNormalResName("btn_bottombar_zxg");
        mImText_ZX.SetNormalResName("btn_bottombar_zx");
        mImText_PH.SetNormalResName("btn_bottombar_ph");
        mImText_JY.SetNormalResName("btn_bottombar_jy");
        mImText_BK.SetNormalResName("btn_bottombar_bk");

        mImText_SY.SetColor(mUnselTextColor);
        mImText_ZXG.SetColor(mUnselTextColor);
        mImText_PH.SetColor(mUnselTextColor);
        mImText_BK.SetColor(mUnselTextColor);
        mImText_JY.SetColor(mUnselTextColor);
        mImText_ZX.SetColor(mUnselTextColor);

        // Matching is by reference, so passing null or the more tab matches none of the branches
        // and leaves all six tabs unselected.
        if (mIB == mImText_SY) {
            mImText_SY.SetNormalResName("btn_bottombar_sy_p");
            mImText_SY.SetColor(mselTextColor);
        } else if (mIB == mImText_ZXG) {
            mImText_ZXG.SetNormalResName("btn_bottombar_zxg_p");
            mImText_ZXG.SetColor(mselTextColor);
        } else if (mIB == mImText_ZX) {
            mImText_ZX.SetNormalResName("btn_bottombar_zx_p");
            mImText_ZX.SetColor(mselTextColor);
        } else if (mIB == mImText_PH) {
            mImText_PH.SetNormalResName("btn_bottombar_ph_p");
            mImText_PH.SetColor(mselTextColor);
        } else if (mIB == mImText_JY) {
            mImText_JY.SetNormalResName("btn_bottombar_jy_p");
            mImText_JY.SetColor(mselTextColor);
        } else if (mIB == mImText_BK) {
            mImText_BK.SetNormalResName("btn_bottombar_bk_p");
            mImText_BK.SetColor(mselTextColor);
        }
    }

    /**
     * Handles the step-back event, then always passes the event on to UIBottomBar and returns its
     * result.
     */
    @Override
    public int onNotify(int Event, tdxParam Param, int viewId) {
        switch (Event) {
            // Worked trace: with previous 市场 and current 资讯, this repaints 资讯, sets current to 市场
            // and clears previous. If the previous tab was trade, it is first replaced by the
            // current tab, so current stays where it is instead of returning to trade.
            case 1342177294: {

                if (mImText_LastFocus != null) {
                    if (mImText_LastFocus == mImText_JY)
                        mImText_LastFocus = mImText_Focus;
                    if (mImText_Focus != null)
                        SetImageButton(mImText_Focus);
                    mImText_Focus = mImText_LastFocus;
                    mImText_LastFocus = null;
                }

            }
            break;
        }
        return super.onNotify(Event, Param, viewId);
    }

    /**
     * Runs a tab's action by id without a tap, using the same ids and messages as OnClickImageBtn
     * but with no repaint and no previous-tab update.
     */
    @Override
    public void SoftClickBtn(int key) {
        boolean bClickFlag = false;
        switch (key) {
            case 1: //我
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                SwitchView.arg1 = 537526272;
                SwitchView.arg2 = 4;// 首页底部栏
                mHandler.sendMessage(SwitchView);
                bClickFlag = true;
                break;
            }
            case 6: //自选
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                SwitchView.arg1 = 537329664;// 进入自选

                SwitchView.arg2 = 4;// 首页底部栏
                mHandler.sendMessage(SwitchView);
                bClickFlag = true;
                break;
            }
            case 7: //市场
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                SwitchView.arg1 = 788529152;
                SwitchView.arg2 = 4;
                mHandler.sendMessage(SwitchView);
                bClickFlag = true;
                break;
            }
            case 8: //交易
            {
                // Unlike the tap path, the logged-in branch here skips the root state 2 check and
                // always posts the trade switch.
                if (myApp.GetRootView().GetXtState(1) == 0) {
                    mJyManage.ProcessJyAction("TM_LOGIN", null, null);
                } else {
                     Log.e("OnClickImageBtn", "=========BOTTOMBAR_JY=====");
                     Message Switch = new Message();
                     Switch.what = 1342177281;
                     Switch.arg1 = 1361051648;
                     Switch.arg2 = 4;
                     mHandler.sendMessage(Switch);

                }
            }
                // The flag is set after the trade block, so the login branch also counts as a
                // click for clearing the previous tab.
                bClickFlag = true;
                break;
            case 9: //资讯
            {
                Message SwitchView = new Message();
                SwitchView.what = 1342177281;
                if (myApp.GetZxMode() == 2)
                    SwitchView.arg1 = 790102016;
                else
                    SwitchView.arg1 = 789250048;
                SwitchView.arg2 = 4;

                mHandler.sendMessage(SwitchView);
                bClickFlag = true;
                break;
            }
            case 11://更多
            {
                // Any earlier second-level bar is exited before a new one replaces it.
                if (mSecMenuBar != null)
                    mSecMenuBar.ExitView(); // 退出二级菜单
                mSecMenuBar = new UIPhoneSecBottomBar(mContext);
                mSecMenuBar.mViewType = 1073938432;
                View tmpView = mSecMenuBar.InitView(mHandler, mContext);
                mSecMenuBar.SetBottombarView(this);

                if (popupWindow == null) {
                    popupWindow = new PopupWindow(tmpView, myApp.GetMainViewWidth(),
                            myApp.GetBottomBarHeight(),
                            true);
                    popupWindow.setBackgroundDrawable(myApp.GetResDrawable("bkg_secmenu"));
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                popupWindow.setContentView(tmpView);

                if (!popupWindow.isShowing()) {
                    // Here the popup is anchored below the 自选 tab's view.
                    popupWindow.showAsDropDown(mImText_ZXG.GetImageTxtView());
                    popupWindow.update();
                }
                break;
            }
            default:
                break;
        }
        // Keys 1, 6, 7, 8 and 9 clear the previous tab, so a later onNotify restore does nothing;
        // key 11 and unknown keys leave it as it was.
        if (bClickFlag)
            mImText_LastFocus=null;
    }

    /**
     * Dismisses the more-menu popup only if it is on screen, keeping the PopupWindow object so the
     * next open reuses it.
     */
    public void ClosePupoView() {
        // the popup is only created once the "more" menu has been opened
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow.update();
        }
    }

    @Override
    public void ExitView()
    {
    	// Exits the base bar first, then the most recent second-level bar if the more menu was
    	// ever opened.
    	super.ExitView();
    	if(mSecMenuBar != null)
        {
    		mSecMenuBar.ExitView();
        }
    }
}
