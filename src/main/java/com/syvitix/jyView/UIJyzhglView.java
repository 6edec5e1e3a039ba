/*
 * Shows a trade-account management screen: a column header, a scrolling list of accounts ending
 * with an "add account" row, and a button to log out of all accounts. The constructor builds these
 * pieces, and InitView places them in top, middle and bottom regions. InitView then asks for the
 * account list, and tdxReActivity asks again. When onNotify receives JAMSG_SETJYUSERINFO, it
 * parses the JSON into mJyUserList and rebuilds the rows. A click on a row or its delete image
 * records mCurSelRow and opens a confirm dialog. The dialog's event returns through onNotify,
 * which sends exit or delete for that row's login account, so mCurSelRow must index the current
 * mJyUserList.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyzhglView extends UIViewBase {
    // Dialog
    private static final int DIALOG_TCZH = 1; // 退出当前交易账户
    private static final int DIALOG_SCZH = 2; // 删除交易账户
    private static final int DIALOG_ALLTCZH = 3; // 退出全部交易账户
    // JaMessage
    private static final int JAMSG_GETJYUSERINFO = 1;
    private static final int JAMSG_SETJYUSERINFO = 2;
    private static final int JAMSG_EXITCURJYZH = 3;
    private static final int JAMSG_SCURJYZH = 4;
    private static final int JAMSG_EXITALLJYZH = 5;

    /**
     * View ids for the three regions, so that the middle region's BELOW and ABOVE rules can refer
     * to the top and bottom regions.
     */
    private static final int UIJYZHGL_TOP = 0x1001;
    private static final int UIJYZHGL_VIEW = 0x1002;
    private static final int UIJYZHGL_BOTTOM = 0x1003;

    private RelativeLayout mlayout;
    private LinearLayout mHeadLayout;
    private LinearLayout mAddZhLayout;
    private ScrollView mScrolLayout;
    private LinearLayout mScrollChild;

    private int mCellHeight = 0;
    private int mTotalColWidth = 0; // 每行所有列宽度
    private int mDelImageWidth = 0; // 删除区域宽度
    private int mRightPadding = 0; // 右边的空出来区域

    protected tdxButton mBtnTcjy = null;

    private final String[] mszHeadStr = { "交易业务", "所属券商",
            "交易账号" };// 标题
    /**
     * Each rate is a share of mTotalColWidth and the rates sum to 1.0. There must be one rate per
     * header title and per text cell in a row (three).
     */
    private final float[] mColWidthRate = { 0.25f, 0.32f, 0.43f }; // 每列宽度比例

    private int mScrollBackColor = Color.rgb(29, 34, 40); // 除去删除之后的背景色
    private int mRowBackColor = myApp
            .GetXtColorSet("HQ_BACKCOLOR"); // 行底色
    private int mAcitveTxtColor = Color.rgb(155, 28, 29); // 当前交易账户行字体颜色
    private int mOnLineTxtColor = 0xffffffff; // 在线字体颜色
    private int mOffLineTxtColor = Color.rgb(105, 105, 105); // 离线字体颜色

    /**
     * -1 means no row is chosen. Row and delete-image clicks set it, and the dialog branches in
     * onNotify read it.
     */
    private int mCurSelRow = -1; // 当前选中行

    private ArrayList<JyUserInfo> mJyUserList;

    public UIJyzhglView(Context context) {
        super(context);
        mNativeClass = "CUIJyzhglView";
        mPhoneTobBarTxt = "账号管理";
        mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_JYTYPE;

        float fTextSize = myApp.GetNormalSize() * 0.8f;

        mCellHeight = (int) (62.5 * myApp.GetVRate()); // 每行高度
        mDelImageWidth = (int) (50 * myApp.GetHRate()); // 删除区域宽度
        mRightPadding = (int) (5 * myApp.GetHRate()); // 右边的空出来区域
        // Example: on a screen 1080 wide with an HRate of 1, the width is 1080 - 50 - 5 = 1025.
        // The int-cast column widths are then 256, 328 and 440.
        mTotalColWidth = myApp.GetWidth() - mDelImageWidth - mRightPadding; // 总的列宽度

        // head
        mHeadLayout = new LinearLayout(context);
        mHeadLayout.setBackgroundColor(mScrollBackColor);
        // Left padding of the delete-area width shifts the header titles right, so they sit over
        // the text columns rather than over the delete images.
        mHeadLayout.setPadding(mDelImageWidth, 0, 0, 0);
        for (int i = 0; i < mszHeadStr.length; ++i) {
            LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(
                    (int) (mTotalColWidth * mColWidthRate[i]),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            tdxTextView aTxt = new tdxTextView(mContext, 1);
            aTxt.setTextSize(fTextSize);
            aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            aTxt.setText(mszHeadStr[i]);
            mHeadLayout.addView(aTxt, LP_Cell);
        }

        // 添加交易账号
        mAddZhLayout = new LinearLayout(context);
        mAddZhLayout.setBackgroundColor(mRowBackColor);
        tdxTextView aTxt = new tdxTextView(mContext, 1);
        aTxt.setGravity(Gravity.CENTER);
        aTxt.setText("+添加新账号");
        aTxt.setTextColor(0xffffffff);
        LinearLayout.LayoutParams LP_AddZh = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
        LP_AddZh.setMargins(0, (int) (1 * myApp.GetVRate()), 0,
                (int) (1 * myApp.GetVRate()));
        mAddZhLayout.addView(aTxt, LP_AddZh); // 添加交易账户行
        // Opens the login flow with no follow-up action and no preset account, unlike a row click,
        // which presets the login number.
        mAddZhLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JyFuncManage aJyManage = new JyFuncManage(mContext);
                Bundle aBundle = new Bundle();
                aBundle.putInt("loginaction", UIJyLoginView.LOGINACTION_NOACTION);
                aJyManage.ProcessJyAction("TM_LOGIN", null, aBundle);
            }
        });

        // 滚动层
        mScrolLayout = new ScrollView(context);
        mScrollChild = new LinearLayout(context);
        mScrollChild.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The add row is kept as a field because each rebuild in onNotify removes it with
        // removeAllViews and appends it again as the last child.
        mAddZhLayout.setLayoutParams(LP_Row);
        mScrollChild.addView(mAddZhLayout);
        mScrollChild.setBackgroundColor(mScrollBackColor);

        mScrolLayout.addView(mScrollChild, LP_Row);

        // 退出全部交易按钮
        RelativeLayout.LayoutParams LP_btn = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (62.5 * myApp
                        .GetHRate()));
        LP_btn.setMargins((int) (20 * myApp.GetHRate()), 0,
                (int) (20 * myApp.GetHRate()), 0);
        mBtnTcjy = new tdxButton(mContext);
        mBtnTcjy.setText("退出全部交易");
        mBtnTcjy.setTextColor(0xffffffff);
        mBtnTcjy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tdxMessageBox(DIALOG_ALLTCZH, "提示", "确认全部退出交易", "确定",
                        "取消");
            }
        });
        mBtnTcjy.setLayoutParams(LP_btn);

        // The list stays empty until onNotify receives JAMSG_SETJYUSERINFO.
        mJyUserList = new ArrayList<UIJyzhglView.JyUserInfo>();
    }

    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);

        mHandler = ahandler;
        mlayout = new RelativeLayout(context);
        mlayout.setBackgroundColor(mRowBackColor);
        SetShowView(mlayout);

        RelativeLayout layoutTop = new RelativeLayout(context);
        RelativeLayout layoutView = new RelativeLayout(context);
        RelativeLayout layoutBottom = new RelativeLayout(context);

        RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgTopHeight());
        RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (150 * myApp.GetVRate()));

        layoutTop.setId(UIJYZHGL_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutView.setId(UIJYZHGL_VIEW);
        layoutView.setLayoutParams(LP_View);
        layoutBottom.setId(UIJYZHGL_BOTTOM);
        layoutBottom.setLayoutParams(LP_Bottom);

        // -1 equals RelativeLayout.TRUE for rules that take no anchor.
        LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1); // 置于容器顶部

        // The middle region fills the space between the fixed-height top and bottom regions. This
        // depends on the ids set above.
        LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId()); // 在XX之下
        LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId()); // 在XX之上

        LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1); // 置于容器底部

        mlayout.addView(layoutTop);
        mlayout.addView(layoutView);
        mlayout.addView(layoutBottom);

        RelativeLayout.LayoutParams LP_Head = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_Head.setMargins(0, (int) (2 * myApp.GetVRate()), 0,
                (int) (1 * myApp.GetVRate())); // 上留2边，下留1边
        layoutTop.setBackgroundColor(0xff000000);
        layoutTop.addView(mHeadLayout, LP_Head);

        RelativeLayout.LayoutParams LP_Scroll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutView.addView(mScrolLayout, LP_Scroll);// 中间滚动区域

        // 按钮区域
        layoutBottom.addView(mBtnTcjy);

        // Requests the account list. The rows appear only after onNotify receives
        // JAMSG_SETJYUSERINFO.
        OnViewNotify(JAMSG_GETJYUSERINFO, null);

        return mlayout;
    }

    @Override
    public void tdxReActivity() {
        // After the base reactivation, the list is requested again so that online and offline
        // states are current when the screen returns.
        super.tdxReActivity();

        // 重刷下列表
        OnViewNotify(JAMSG_GETJYUSERINFO, null);
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
        // Event message: parameter 0 holds, as text, the dialog id that was passed to
        // tdxMessageBox.
        case 1342177297: // 事件响应
        {
            switch (Integer.parseInt(param.getParamByNo(0))) {
            case DIALOG_TCZH: {
                // Ignored when no row has been chosen, because mCurSelRow is still -1.
                if (mCurSelRow >= 0) {
                    JyUserInfo aJyUserInfo = mJyUserList.get(mCurSelRow);
                    tdxParam aParam = new tdxParam();
                    // Passes the chosen account's login number as parameter 0 of the exit request.
                    aParam.setTdxParam(0, 3, aJyUserInfo.mszDlzh);
                    OnViewNotify(JAMSG_EXITCURJYZH, aParam);
                }
            }
                break;
            case DIALOG_SCZH: {
                if (mCurSelRow >= 0) {
                    JyUserInfo aJyUserInfo = mJyUserList.get(mCurSelRow);
                    tdxParam aParam = new tdxParam();
                    aParam.setTdxParam(0, 3, aJyUserInfo.mszDlzh);
                    // Delete request for the same chosen account. This dialog opens only for
                    // offline accounts.
                    OnViewNotify(JAMSG_SCURJYZH, aParam);
                }
            }
                break;
            case DIALOG_ALLTCZH:
                OnViewNotify(JAMSG_EXITALLJYZH, null);
                break;
            default:
                break;
            }
        }
            break;
        // Parameter 1 holds a JSON array of rows. Each row is an array of [online flag, trade
        // type, broker name, login account, bind info].
        case JAMSG_SETJYUSERINFO: // 设置交易账户信息
        {
            String szJson = param.getParamByNo(1);
            // 原生结构 有如下信息
            // 状态 交易类型 券商名称 账号 绑定的账号
            try {
                // Empties the old entries before parsing. On a JSONException, the method returns 0
                // without rebuilding the views and without calling super.onNotify.
                mJyUserList.removeAll(mJyUserList);
                JSONArray aJsonArray = new JSONArray(szJson);
                int nRow = aJsonArray.length(); // 行数
                for (int i = 0; i < nRow; ++i) {
                    JSONArray theJson = aJsonArray.getJSONArray(i);
                    JyUserInfo aJyUserInfo = new JyUserInfo(theJson);
                    mJyUserList.add(aJyUserInfo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }

            // 构建界面显示
            mScrollChild.removeAllViews();
            final int nJyUserRow = mJyUserList.size();
            LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams LP_Del = new LinearLayout.LayoutParams(
                    mDelImageWidth, mCellHeight);
            LP_Del.leftMargin = (int) (10 * myApp.GetHRate());
            LP_Row.setMargins(0, (int) (1 * myApp.GetVRate()), 0,
                    (int) (1 * myApp.GetVRate())); // 上下1像素的间距
            LinearLayout.LayoutParams LP_BindCell = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (mCellHeight * 0.7f)); // 绑定信息
            LP_BindCell.setMargins((int) (3 * myApp.GetHRate()), 0,
                    (int) (3 * myApp.GetHRate()), 0);
            float fTextSize = myApp.GetNormalSize() * 0.85f;
            String szCurDlzh = myApp.GetRootView().GetViewStringInfo(
                    4119); // 当前登录账号
            for (int i = 0; i < nJyUserRow; ++i) {
                LinearLayout RowLayout = new LinearLayout(mContext);
                RowLayout.setBackgroundColor(mRowBackColor);
                RowLayout.setPadding(0, 0, mRightPadding, 0);
                JyUserInfo aJyUserInfo = mJyUserList.get(i);

                tdxImageView aDelImage = new tdxImageView(mContext);
                aDelImage.SetResName("delbtn_normal", "delbtn_normal");
                RowLayout.addView(aDelImage, LP_Del); // 添加删除按钮

                // The row index is stored as the tag so that the click handler can find its entry.
                // The index matches mJyUserList only until the next rebuild.
                aDelImage.setTag(i);
                aDelImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int nNo = (Integer) v.getTag();
                        mCurSelRow = nNo;
                        JyUserInfo aJyUserInfo = mJyUserList.get(nNo);
                        // For an online account, the delete image offers to exit it. For an
                        // offline account, it offers to delete it.
                        if (aJyUserInfo.mOnLineFlag > 0) {
                            tdxMessageBox(DIALOG_TCZH, "提示", "是否退出账号："
                                    + aJyUserInfo.mszDlzh, "确定", "取消");
                        } else {
                            tdxMessageBox(DIALOG_SCZH, "提示", "是否删除账号："
                                    + aJyUserInfo.mszDlzh, "确定", "取消");
                        }
                    }
                });

                // Only the first three fields (trade type, broker and account) are shown. The bind
                // info at GetStrByIndex index 3 is not displayed.
                for (int j = 0; j < 3; ++j) {
                    LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(
                            (int) (mTotalColWidth * mColWidthRate[j]),
                            mCellHeight);

                    tdxTextView aTxt = new tdxTextView(mContext, 1);
                    aTxt.setTextSize(fTextSize);
                    aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    aTxt.setText(aJyUserInfo.GetStrByIndex(j));

                    if (aJyUserInfo.mOnLineFlag > 0) {
                        aTxt.setTextColor(mOnLineTxtColor);
                    } else {
                        aTxt.setTextColor(mOffLineTxtColor);
                    }

                    // Case-insensitive match with the current login account. This colour overrides
                    // the online/offline colour set just before.
                    if (szCurDlzh.equalsIgnoreCase(aJyUserInfo.mszDlzh))
                        aTxt.setTextColor(mAcitveTxtColor); // 设置当前账号行

                    RowLayout.addView(aTxt, LP_Cell);

                }

                RowLayout.setTag(i);
                RowLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int nNo = (Integer) v.getTag();
                        mCurSelRow = nNo;
                        JyUserInfo aJyUserInfo = mJyUserList.get(nNo);
                        // Clicking an online row offers to exit the account. Clicking an offline
                        // row starts a login with that account's number preset under "yhxxdlzh".
                        if (aJyUserInfo.mOnLineFlag > 0) {
                            tdxMessageBox(DIALOG_TCZH, "提示", "是否退出账号："
                                    + aJyUserInfo.mszDlzh, "确定", "取消");
                        } else {
                            // 离线，切换登录
                            JyFuncManage aJyManage = new JyFuncManage(
                                    mContext);
                            Bundle data = new Bundle();
                            data.putInt("loginaction", UIJyLoginView.LOGINACTION_NOACTION);
                            data.putString("yhxxdlzh", aJyUserInfo.mszDlzh);

                            aJyManage.ProcessJyAction("TM_LOGIN", null, data);
                        }

                    }
                });

                mScrollChild.addView(RowLayout, LP_Row);
            }

            // Appends the add row last, so it always follows the account rows, even when the list
            // is empty.
            mScrollChild.addView(mAddZhLayout); // 添加交易账户行
            mScrollChild.requestLayout();

        }
            break;
        default:
            break;
        }
        // Every path except a JSON parse failure reaches the base handler.
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Holds one parsed account row. The fields are read by fixed positions 0 to 4, so a row with
     * fewer than five elements throws a JSONException and aborts the whole list parse.
     */
    protected class JyUserInfo {
        public int mOnLineFlag = 0;
        public String mszQsmc = "";
        public String mszJylx = "";
        public String mszDlzh = "";
        public String mszBind = ""; // 绑定信息

        public JyUserInfo(JSONArray aJsonArray) throws JSONException {
            mOnLineFlag = aJsonArray.getInt(0);
            mszJylx = aJsonArray.getString(1);
            mszQsmc = aJsonArray.getString(2);
            mszDlzh = aJsonArray.getString(3);
            mszBind = aJsonArray.getString(4);
        }

        // 根据列号取值
        public String GetStrByIndex(int nIndex) {
            // Indexes 0 to 3 follow the column order in mszHeadStr, plus the bind info. Any other
            // index yields an empty string.
            String szRet = "";
            switch (nIndex) {
            case 0:
                szRet = mszJylx;
                break;
            case 1:
                szRet = mszQsmc;
                break;
            case 2: // 账号
                szRet = mszDlzh;
                break;
            case 3:
                szRet = mszBind;
                break;
            default:
                break;
            }

            return szRet;
        }
    }
}
