/*
 * Shows market pages in a horizontal scroll view under a row of tabs plus a "more" button. The
 * tabs are filled through onNotify: JAMSG_SETSCTABINFO appends one name/ID pair, and
 * JAMSG_SETSCTABINFOOK refreshes the tab adapter and the pages. Tapping a tab moves the guide view
 * to that page. Message 0x1000D030 reports a new current index, and the tab list is then scrolled
 * so that tab is in view. Tapping the "more" button, or a tab position past the list, posts a
 * message carrying nNativeViewPtr under the "hqscnativeptr" key.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIHqscScrollView extends UIHqScrollView {
    protected ArrayList<UIViewBase> mListView = null;
    private HorizontialListView mScTabList;
    private scTabAdapter mscTabAdapter;
    private ArrayList<ScTabInfo> mTabInfoList;
    /**
     * Index of the highlighted tab. The adapter compares each position against it, and the scroll
     * logic uses it to place the tab.
     */
    private int mSelectedNo = 0;
    /**
     * Four tab cells fit beside the "more" button. For example, a width of 1080 with HRate 1 gives
     * (1080-75)/4=251.
     */
    private int mTabCellWidth;
    private int mScrollLength = 0;
    private int mBtnMoreWidth = 0;
    private static final int JAMSG_LOADHQSCXXXML = 1;
    private static final int JAMSG_SETSCTABINFO  = 2;
    private static final int JAMSG_RELOADSCTABINFO=3;
    private static final int JAMSG_SETSCTABINFOOK =4;

    private static final int UIHQSCSCROLLVIEW_SCTAB   =     1;
    private static final int UIHQSCSCROLLVIEW_FINDBTN =     2;

    public UIHqscScrollView(Context context) {
        super(context);
        mPhoneTobBarTxt = "行情";
        mPhoneTopbarType= UIPhoneTopBar.UIPHONETOPBAR_HQSCSCROLL;
        mNativeClass = "CUIHqscScrollView";
        mListView = new ArrayList<UIViewBase>(0);
        mTabInfoList  = new ArrayList<ScTabInfo>();
        mBtnMoreWidth = (int)(75*myApp.GetHRate());
        mTabCellWidth = (myApp.GetWidth()-mBtnMoreWidth)/4; // 四个显示位置
    }
    @Override
    public View InitView(Handler handler,Context context) {
        //将滚动视图和按钮放在一起
        LinearLayout theLayout = new LinearLayout(context);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,(int)(60*myApp.GetVRate()));
        LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //创建横向标签列表
        mScTabList = new HorizontialListView(context,handler);
        mScTabList.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        mScTabList.setId(UIHQSCSCROLLVIEW_SCTAB);
        mscTabAdapter = new scTabAdapter();
        mScTabList.setAdapter(mscTabAdapter);
        mScTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position inside the tab list selects that page. Any other position opens the
                // same kind of request as the "more" button.
                if(position<mTabInfoList.size()){//点击标签
                    mGuideView.SetCurPageItem(position);
                    mSelectedNo = position;
                    mscTabAdapter.notifyDataSetChanged();
                }else{
                    // The key matches UIHqscEditView.KEY_HQSCNATIVEPTR, which setBundleData reads.
                    Bundle data = new Bundle();
                    data.putInt("hqscnativeptr",nNativeViewPtr);
                    Message msg = new Message();
                    msg.what        = 0x50000001;
                    msg.arg1        = 789708800;
                    msg.arg2        = 2;
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                }
            }
        });
        //创建一个相对布局
        RelativeLayout theTopLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams LP_ScTab = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams LP_BtnMore = new RelativeLayout.LayoutParams(mBtnMoreWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        //创建按钮
        tdxButton theMoreBtn = new tdxButton(context);
        // The ID is set before addRule(LEFT_OF, getId()) so the tab list can be anchored to the
        // left of this button.
        theMoreBtn.setId(4097);
        theMoreBtn.SetResName("bkg_shzqjytop_sel","bkg_shzqjytop_sel");
        theMoreBtn.setText("");
        theMoreBtn.setTextColor(Color.WHITE);
        theMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putInt("hqscnativeptr",nNativeViewPtr);
                Message msg = new Message();
                msg.what        = 0x50000001;
                msg.arg1        = 788529152;
                msg.arg2        = 2;
                msg.setData(data);
                mHandler.sendMessage(msg);
            }
        });

        // -1 is RelativeLayout.TRUE, which pins the button to the right edge with a fixed width of
        // mBtnMoreWidth.
        LP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        LP_ScTab.addRule(RelativeLayout.LEFT_OF,theMoreBtn.getId());

        mScTabList.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
        theTopLayout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
        theTopLayout.addView(mScTabList,LP_ScTab);
        theTopLayout.addView(theMoreBtn,LP_BtnMore);

        theLayout.addView(theTopLayout,LP_Top);
        // The base scroll view is built before the tabs are loaded. The page count and guide
        // settings are applied to it afterwards.
        View ShowView = super.InitView(handler,context);
        OnViewNotify(JAMSG_LOADHQSCXXXML,null);//加载标签信息
        // Counts whatever JAMSG_SETSCTABINFO messages have added by the time the load request
        // returns.
        mViewNum=mTabInfoList.size();
        mScrollViewType = 789774336;
        mHqCtrlNativePtr =nNativeViewPtr;
        mGuideView.SetDynPageNum(mViewNum);
        mGuideView.SetCurPageItem(0);
        theLayout.addView(ShowView,LP_Scroll);
        SetShowView(theLayout);
        return theLayout;
    }

    @Override
    public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr){
        switch(nMsgID){
            case JAMSG_SETSCTABINFOOK:
                mscTabAdapter.notifyDataSetChanged();
                DataSetChanged();
                break;
            case JAMSG_SETSCTABINFO:
                // Tabs are appended in arrival order with no duplicate check. Nothing is shown
                // until JAMSG_SETSCTABINFOOK refreshes the adapter.
                int nId     = Integer.parseInt(param.getParamByNo(0));
                String szName=param.getParamByNo(1);
                mTabInfoList.add(new ScTabInfo(szName,nId));
                break;
            case JAMSG_RELOADSCTABINFO:
                // removeAll with the list itself empties it. The reload then appends the tabs
                // again from the start.
                mTabInfoList.removeAll(mTabInfoList);
                OnViewNotify(JAMSG_LOADHQSCXXXML,null);
                break;
            case 0x1000D030:
                // Parameter 0 is the new current index. If it equals mSelectedNo, nothing changes
                // and nothing is redrawn.
                int nCurNo= Integer.parseInt(param.getParamByNo(0));
                if(mSelectedNo == nCurNo){
                    //当前点击的位置和上次一样。 啥也不做
                }else{
                    //不一样，判断他的位置是否可见。是否需要滚动
                    int nAllWidth = myApp.GetWidth();
                    int nHdtWidth = nAllWidth - (int)(75*myApp.GetHRate());
                    int nPreNo = mSelectedNo;
                    mSelectedNo = nCurNo;
                    int nCurX   = 0;
                    // nCurX is fixed at 0, so the visible span is taken to start at the list's
                    // origin. The selected tab covers [start, end) in cell widths.
                    int nSelxStart = mTabCellWidth*mSelectedNo;
                    int nSelXEnd   = mTabCellWidth*(mSelectedNo+1);
                    mScrollLength = -1;
                    // Only index 0 (or lower) meets this test, which resets the scroll to 0.
                    if(nSelxStart<=nCurX){
                        mScrollLength = nSelxStart;
                    }else if(nSelXEnd-nCurX>nHdtWidth) {
                        mScrollLength = (nSelXEnd-nCurX-nHdtWidth);
                        // When neither branch applies, for example index 2 ending at 753,
                        // mScrollLength stays -1 and no scroll is posted.
                        mScrollLength = ((mScrollLength+mTabCellWidth-1)/mTabCellWidth)*mTabCellWidth;
                    }
                    if(mScrollLength>-1){
                        // The runnable uses the offset captured here when it fires, 100 ms later.
                        final int nScrollTo = mScrollLength;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mScTabList.scrollTo(nScrollTo);
                            }
                        }, 100);
                    }
                    // Redraws the tabs so the highlight moves to the new mSelectedNo.
                    mscTabAdapter.notifyDataSetChanged(); //刷新一下
                }
                break;
        }
        return super.onNotify(nMsgID,param,nCtrlPtr);
    }
    private class scTabAdapter extends BaseAdapter{
        /**
         * The count covers only the stored tabs. The "more" entry is the separate button in
         * InitView.
         */
        public int getCount(){
            return mTabInfoList.size();
        }
        public Object getItem(int position){return null;};
        public long getItemId(int position){return 0;};
        public View getView(int position,View convertView,ViewGroup parent){
            // Each cell is a fresh layout holding one text view of width mTabCellWidth.
            // convertView is not reused. The selected position gets the "sel" background.
            if(position<mTabInfoList.size()){
                LinearLayout layout = new LinearLayout(mContext);
                tdxTextView theTextView = new tdxTextView(mContext,1);
                theTextView.SetCommboxFlag(false);
                theTextView.setGravity(Gravity.CENTER);
                theTextView.setText(mTabInfoList.get(position).mName);
                theTextView.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
                if(mSelectedNo==position) {
                    theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_sel"));
                }else{
                    theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_unsel"));
                }
                int nWidth = mTabCellWidth;
                theTextView.setHeight(myApp.GetCtrlHeight());
                ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth,ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(theTextView,LP_childlayout);
                return layout;
            }else{
                // A position at or past the end of the list is drawn as an unselected cell
                // labelled 更多 ("more").
                LinearLayout layout = new LinearLayout(mContext);
                tdxTextView theTextView = new tdxTextView(mContext,1);
                theTextView.SetCommboxFlag(false);
                theTextView.setGravity(Gravity.CENTER);
                theTextView.setText("更多");
                theTextView.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
                theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_unsel"));
                int nWidth = mTabCellWidth;
                theTextView.setHeight(myApp.GetCtrlHeight());
                ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth,ViewGroup.LayoutParams.MATCH_PARENT);
                layout.addView(theTextView,LP_childlayout);
                return layout;
            }
        }
    }
    /**
     * Name/ID pair for one tab. The adapter shows mName, and list position, not mId, decides which
     * page a tap selects.
     */
    public class ScTabInfo {
        public ScTabInfo(String szName,int nId){
            mName=szName;
            mId  =nId;
        }
        public String mName;
        public int    mId;
    }
}
