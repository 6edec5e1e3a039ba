/*
 * Builds a token time-sync form: two labeled password inputs and a multi-line explanation, added
 * under mJyMainView, which the base view creates. Callers read the entered passwords through
 * GetJavaViewInfo with DTLP_MMONE or DTLP_MMTWO. The remaining overrides defer to the base view.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class UILptbView extends UIJyBaseView {
    /**
     * View ids for the labels, the edit fields and the explanation text.
     */
    private static final int UIVIEWL_MMO = 1;
    private static final int UIVIEWL_MMT = 2;
    private static final int UIVIEWE_MMO = 3;
    private static final int UIVIEWE_MMT = 4;
    private static final int UIVIEW_TXT = 5;

    /**
     * Info-type keys that GetJavaViewInfo answers locally. All other keys go to the base view.
     */
    private static final int DTLP_MMONE = 6;
    private static final int DTLP_MMTWO = 7;

    private tdxTextView mTxtmc = null;
    private tdxEditText mEditMmOne = null;
    private tdxEditText mEditMmTwo = null;
    private float mTxtSize = 18;

    public UILptbView(Context context) {
        super(context);
        mNativeClass = "CUILptb";
        App app = (App) context.getApplicationContext();
        // Replaces the default size of 18 with the app's normal text size.
        mTxtSize = app.GetNormalSize();
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        // The base view must build its layout first, because mJyMainView is created there and the
        // inputs are added to it below.
        RelativeLayout layout = (RelativeLayout) (super.InitView(ahandler,
                context));// 父类创建控件
        mHandler = ahandler;

        LinearLayout layoutScroll = new LinearLayout(context);
        layoutScroll.setOrientation(LinearLayout.VERTICAL);

        // 密码1
        tdxLabel txtMmOne = new tdxLabel(context, this);
        txtMmOne.setId(UIVIEWL_MMO);
        txtMmOne.SetLabelStyle(2, "");
        txtMmOne.SetLabelText("令牌密码1:");
        mEditMmOne = new tdxEditText(context, this, mHandler);
        mEditMmOne.setId(UIVIEWE_MMO);
        mEditMmOne.setTextSize(mTxtSize);
        // The edit field is attached to its label, and GetLabelView returns the combined
        // label-and-field view that is added to the column.
        txtMmOne.SetLabelView(mEditMmOne);
        layoutScroll.addView(txtMmOne.GetLabelView());
        // 密码2
        tdxLabel txtMmTwo = new tdxLabel(context, this);
        txtMmTwo.setId(UIVIEWL_MMT);
        txtMmTwo.SetLabelStyle(2, "");
        txtMmTwo.SetLabelText("令牌密码2:");
        mEditMmTwo = new tdxEditText(context, this, mHandler);
        mEditMmTwo.setId(UIVIEWE_MMT);
        mEditMmTwo.setTextSize(mTxtSize);
        txtMmTwo.SetLabelView(mEditMmTwo);
        layoutScroll.addView(txtMmTwo.GetLabelView());

        // 说明文字
        LinearLayout.LayoutParams LP_txt = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight() * 6);
        mTxtmc = new tdxTextView(context, 1);
        mTxtmc.setId(UIVIEW_TXT);
        mTxtmc.setTextSize(mTxtSize);
        mTxtmc.setGravity(Gravity.CENTER);
        mTxtmc.setSingleLine(false);
        mTxtmc.setText("   令牌时间同步说明：动态令牌卡内有一个时钟，如果该时钟的时间与令牌系统的时间误差太大，超出动态令牌系统验证的误差范围，导致系统无法正确验证动态令牌密码，这时需要进行令牌时间同步操作；令牌时间同步操作需要验证动态令牌连续时间段产生的两个密码。\r\n    令牌时间同步操纵方式：先输入当前密码为第一个令牌密码，待密码改变后（约一分钟），立即输入为第二个令牌密码，然后点确定按钮进行令牌时间同步。");
        layoutScroll.addView(mTxtmc, LP_txt);

        mJyMainView.addView(layoutScroll);

        return layout;
    }

    @Override
    public void setBundleData(Bundle data) {

    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    @Override
    public String GetJavaViewInfo(int nInfoType) {
        switch (nInfoType) {
        case DTLP_MMONE:
            // Leading and trailing whitespace is trimmed, so " 123456 " is returned as "123456".
            return mEditMmOne.getText().toString().trim();
        case DTLP_MMTWO:
            return mEditMmTwo.getText().toString().trim();
        default:
            return super.GetJavaViewInfo(nInfoType);

        }

    }

    @Override
    protected void CleanCtrl() {

        super.CleanCtrl();
    }

    @Override
    protected void DisableCtrl() {

        super.DisableCtrl();
    }

    @Override
    protected void EnableCtrl() {

        super.EnableCtrl();
    }
}
