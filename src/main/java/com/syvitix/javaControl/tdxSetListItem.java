/*
 * Builds a settings-list row in a RelativeLayout: an optional left icon, a title along the top, a
 * subtitle along the bottom below the title, and a right icon, with both text lines placed between
 * the icons. The child ids 1 to 4 let the RIGHT_OF, LEFT_OF and BELOW rules point at sibling
 * views. The constructor scales the base sizes once by the app's horizontal and vertical rates.
 * Later setters change the shared LayoutParams objects in place, so hiding an icon means setting
 * its width to 0.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.App;

//文件描述：设置列表项
public class tdxSetListItem {
    /**
     * These ids only need to be unique among this layout's children, which is all the
     * RelativeLayout rules require.
     */
    private static final int TDXSETLISTITEM_LEFTIMG = 1;//左图标ID
    private static final int TDXSETLISTITEM_TITLE = 2;//标题ID
    private static final int  TDXSETLISTITEM_SUBTITLE = 3;//子标题ID
    private static final int  TDXSETLISTITEM_RIGHTIMG = 4;//右图标ID
    private Context mContext = null;
    private App myApp = null;
    private RelativeLayout mLayout = null;//布局
    private tdxImageView mLeftImg = null;//左图标
    private tdxTextView mTitleTxt = null;//标题控件
    private tdxTextView mSubTitleTxt = null;//子标题控件
    private tdxImageView mRightImg = null;//右图标
    private RelativeLayout.LayoutParams LP_LeftImg = null;//左图标布局
    private RelativeLayout.LayoutParams LP_Title = null;//标题布局
    private RelativeLayout.LayoutParams LP_SubTitle = null;//子标题布局
    private RelativeLayout.LayoutParams LP_RightImg = null;//右图标布局
    /**
     * Base sizes before scaling; the constructor overwrites each one with its scaled pixel value.
     */
    private int nLeftImg_Width = 55;//左图标的宽度
    /**
     * Starts at 0, so after scaling the right icon is 0 pixels wide even when SetShowRight(true)
     * is called.
     */
    private int nRightImg_width = 0;//右图表的宽度
    private int nSubTitle_high = 40;//子标题的高度
    private int mTitle_high = 55;//标题高度

    public tdxSetListItem(Context context, int position) {
        mContext = context;
        myApp = (App) context.getApplicationContext();
        // e.g. a horizontal rate of 1.5 makes the left icon (int)(55 × 1.5) = 82 pixels wide.
        nLeftImg_Width = (int) (nLeftImg_Width * myApp.GetHRate());//按屏幕比例缩放
        nRightImg_width = (int) (nRightImg_width * myApp.GetHRate());
        nSubTitle_high = (int) (nSubTitle_high * myApp.GetVRate());
        mTitle_high = (int) (mTitle_high * myApp.GetVRate());
        mLayout = new RelativeLayout(context);
        mLeftImg = new tdxImageView(context);
        mLeftImg.setId(TDXSETLISTITEM_LEFTIMG);//左图标ID赋值
        mTitleTxt = new tdxTextView(context, 1);
        mTitleTxt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mTitleTxt.setId(TDXSETLISTITEM_TITLE);//标题
        mTitleTxt.setTextColor(myApp.GetXtColorSet("Grid_Other_Color"));
        mSubTitleTxt = new tdxTextView(context,1);
        mSubTitleTxt.setGravity(Gravity.LEFT);
        mSubTitleTxt.setTextSize((int) (myApp.GetNormalSize()*0.8));
        mSubTitleTxt.setId(TDXSETLISTITEM_SUBTITLE);//子标题
        mSubTitleTxt.setTextColor(myApp.GetXtColorSet("Grid_Other_Color"));
        mRightImg = new tdxImageView(context);
        mRightImg.setId(TDXSETLISTITEM_RIGHTIMG);//右图标
        LP_LeftImg = new RelativeLayout.LayoutParams(nLeftImg_Width, RelativeLayout.LayoutParams.FILL_PARENT);
        LP_LeftImg.setMargins((int) (10*myApp.GetHRate()), (int) (10*myApp.GetHRate()), 0, (int) (8*myApp.GetHRate()));
        mLeftImg.setLayoutParams(LP_LeftImg);
        LP_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, mTitle_high);
        mTitleTxt.setLayoutParams(LP_Title);
        mTitleTxt.setText("");
        LP_SubTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, nSubTitle_high);
        mSubTitleTxt.setLayoutParams(LP_SubTitle);
        mSubTitleTxt.setText("");
        LP_RightImg = new RelativeLayout.LayoutParams(nRightImg_width, RelativeLayout.LayoutParams.FILL_PARENT);
        mRightImg.setLayoutParams(LP_RightImg);
        // -1 is RelativeLayout.TRUE, the anchor value that parent-alignment rules such as
        // ALIGN_PARENT_LEFT expect.
        LP_LeftImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        LP_RightImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        LP_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        LP_SubTitle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        // Title and subtitle stretch between the two icons, so when an icon's width is 0 the text
        // takes that space.
        LP_Title.addRule(RelativeLayout.RIGHT_OF,mLeftImg.getId());
        LP_Title.addRule(RelativeLayout.LEFT_OF, mRightImg.getId());
        LP_SubTitle.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
        LP_SubTitle.addRule(RelativeLayout.RIGHT_OF, mLeftImg.getId());
        LP_SubTitle.addRule(RelativeLayout.LEFT_OF, mRightImg.getId());
        mLayout.addView(mLeftImg);
        mLayout.addView(mTitleTxt);
        mLayout.addView(mSubTitleTxt);
        mLayout.addView(mRightImg);
        mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
    }
    //获取view
    public View GetShowView() {
        return mLayout;
    }
    //左图标显示flag
    public void SetShowLeft(boolean bflag) {
        if (bflag) {
            // Restores the scaled width kept in nLeftImg_Width; requestLayout then applies the
            // changed params.
            LP_LeftImg.width = nLeftImg_Width;
        } else {
            LP_LeftImg.width = 0;
        }
        mLayout.requestLayout();
    }
    //右图标显示flag
    public void SetShowRight(boolean bflag) {
        if (bflag) {
            LP_RightImg.width = nRightImg_width;
        } else {
            LP_RightImg.width = 0;
        }
        mLayout.requestLayout();
    }

    public void SetTitle(String szTxt) {
        mTitleTxt.setText(szTxt);
    }
    public void SetSubTitle(String szTxt) {
        mSubTitleTxt.setText(szTxt);
    }

    public void SetSubTitleGravity(int nGravity) {
        mSubTitleTxt.setGravity(nGravity);
    }
    public void SetSubTitleHeight(int nSubTitleHigh){
        // The argument is an unscaled height and is scaled like the constructor's values, e.g. 40
        // at vertical rate 1.5 gives 60.
        LP_SubTitle.height = (int)(nSubTitleHigh *myApp.GetVRate());
    }
    public void setTextColor(int color){
        // Replaces the Grid_Other_Color set in the constructor on both text lines.
        mTitleTxt.setTextColor(color);
        mSubTitleTxt.setTextColor(color);
    }
    //左图标
    public void SetLeftImg(String szLeftImg) {
        // A null name or one shorter than three characters means no icon: the icon collapses to
        // width 0 with a small left margin, and the subtitle height drops to 0 so only the title
        // shows.
        if (null != szLeftImg && szLeftImg.length() >= 3) {
            mLeftImg.SetResName(szLeftImg, szLeftImg);
        } else {
            LP_LeftImg.width = 0;
            LP_LeftImg.setMargins((int) (3 * myApp.GetHRate()), (int) (10 * myApp.GetHRate()), 0, (int) (0 * myApp.GetHRate()));
            LP_SubTitle.height = 0;
        }
    }
}
