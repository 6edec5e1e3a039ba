/*
 * Builds a stock-search dialog whose body stacks a title bar with a close button, a code input
 * box, and a history area made of a caption, the history list and a clear-history label. The
 * constructor sizes the history area from the record count stored in shared preferences, and
 * InitView builds the views from those sizes. onNotify resizes the same layout params as the typed
 * text changes, forwards list selections to the owner view and closes the dialog. The keyboard
 * mode set in the constructor is switched back in ExitView, so the two stay paired.
 */
package com.syvitix.DialogView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.syvitix.Android.UIDialogBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;

///////////////////////////////////////////////////////////////////////
public class SearchGgDialog extends UIDialogBase 
{
//定义弹框各组成部分的 ID值
	private static final int DIALOG_TOP = 4097;
	private static final int DIALOG_VIEW = 4098;
	private static final int DIALOG_DM = 4099;
	private static final int DIALOG_CLOSE = 4100;
	private static final int DIALOG_TITLE = 4101;
	
	private static final int ID_TITLE = 8192;
	private static final int ID_TS = 8193;
	private static final int ID_LINE = 8194;
	private static final int ID_DEL = 8195;
	private static final int ID_LINEB = 8196;
///////////////////////////////////////////////////////////////////////

	private static int MAXLIST_HEIGHT = 0;
	private tdxTextView mTxtTs = null;
	private tdxEditText mEditDM = null;
	private CTRLListbox mCtrlListbox = null;
	private LinearLayout mLayoutScroll = null;
	/**
	 * Kept as fields so the clear handler and onNotify can change their heights later; the views
	 * hold these same param objects, so editing a height and requesting layout resizes them.
	 */
	private LinearLayout.LayoutParams mLP_TS = null;
	private LinearLayout.LayoutParams mLP_DEL = null;
	private LinearLayout.LayoutParams mLP_LSIT = null;
	/**
	 * mListHeight is only read by InitView; mDELHeight is also read when the input is emptied, so
	 * the clear handler zeroes it to keep the clear label hidden.
	 */
	private int mListHeight = 0;
	private int mRowHeight = 0;
	private int mDELHeight = 0;
	/**
	 * Record count read once from preferences; afterwards only the clear handler changes it.
	 */
	private int mRecordNum = 0;
/////////////////////////////////////////////////
	public SearchGgDialog(Context context)
	{
		super(context);
		// Switches the app-wide keyboard mode for this dialog; ExitView sets it back to false.
		myApp.GetTdxKeyBoard().SetGuyKeyType(true);
		MAXLIST_HEIGHT = (int)(myApp.GetHeight()-myApp.GetDlgTopHeight()*2-8*myApp.GetHRate());
		
		// Sends an empty query to the native view, the same call onNotify makes with the typed
		// text.
		myApp.GetRootView().NotifyNdkRoot(DIALOG_VIEW, "");
		//读取上次保存的记录个数
		SharedPreferences preferences = mContext.getSharedPreferences(SearchGgRecord.SEARCH_RECORD, Activity.MODE_PRIVATE);
		mRecordNum = preferences.getInt(SearchGgRecord.RECORD_NUM, 0);
		// Each history row is twice the font height, e.g. a font height of 24 gives 48-pixel rows,
		// so 3 records make a 144-pixel list.
		mRowHeight = getFontHeight((int)myApp.GetNormalSize()) * 2;
		// With no history the list takes the full height and the clear label gets zero height,
		// which hides it.
		if (mRecordNum == 0)
		{
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;
		}
		else
		{
			mListHeight = mRecordNum * mRowHeight;
			mDELHeight = (int)(1.5 * myApp.GetDlgTopHeight());
		}	
	}
	
////////////////////////////////////////////////
    // 初始化控件
    public View InitView(Handler ahandler, Context context)
    {
    	super.InitView(ahandler, context);
    	mHandler = ahandler;
// 容纳整体滚动区的 最外层布局
		LinearLayout layoutMain = new LinearLayout(context);
		layoutMain.setOrientation(LinearLayout.VERTICAL);
		SetShowView(layoutMain);
		// The outer layout is kept so handlers can call requestLayout on it after changing
		// heights.
		mLayoutScroll = layoutMain;
		// 上边标题栏
		LinearLayout layoutTitle = new LinearLayout(context);
		// 上边输入框栏
		LinearLayout layoutTop = new LinearLayout(context);
		//中间显示模块, 由记录标题 + 记录列表 + 清除按钮组成
		LinearLayout layoutView = new LinearLayout(context);
		// 标题栏参数
		LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgTopHeight()*1.3f));
		// 上边输入框栏参数
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgTopHeight()*1.1f));
		// 中间显示区参数, 填满剩下的高度
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 搜输入框参数
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgTopHeight()*0.9f));
		LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 2);
		mLP_LSIT = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mListHeight);
		mLP_TS = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, myApp.GetDlgTopHeight());
		mLP_DEL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDELHeight);
		LP_GG.setMargins((int)(10 * myApp.GetHRate()), 0, (int)(10 * myApp.GetHRate()), 0);
		
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		layoutTitle.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		layoutTitle.setId(DIALOG_TITLE);
		layoutTitle.setLayoutParams(LP_Titile);
		layoutTitle.setPadding(0, (int)(6 * myApp.GetVRate()), 0, 0);
		layoutTop.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutTop.setPadding((int)(2*myApp.GetVRate()), 0, (int)(2*myApp.GetVRate()), 0);
		layoutView.setOrientation(LinearLayout.VERTICAL);
		layoutView.setId(DIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		
		layoutMain.addView(layoutTitle);
		layoutMain.addView(layoutTop);
		layoutMain.addView(layoutView);
// 标题栏
		myApp.GetPicMan().GetCachePic("btn_pyxg_yy").getWidth();
		
		// Title width is the screen width minus 100 scaled pixels, which leaves room for its
		// 50-pixel left margin and the close button.
		LinearLayout.LayoutParams LP_DM = new LinearLayout.LayoutParams(myApp.GetWidth() - 
				(int)(100*myApp.GetHRate()), LayoutParams.MATCH_PARENT);
		LP_DM.setMargins((int)(50 * myApp.GetHRate()), 0, 0, 0);
		// 创建标题文字
		tdxTextView  DMtitle = new tdxTextView(context, 1);
		DMtitle.setId(ID_TITLE);
		DMtitle.setText("股票查询");
		DMtitle.setTextSize((int)(1.25*myApp.GetNormalSize()));
		DMtitle.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		DMtitle.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		DMtitle.setLayoutParams(LP_DM);
		layoutTitle.addView(DMtitle, LP_DM);
		//关闭按钮
		LinearLayout.LayoutParams LP_Close = new LinearLayout.LayoutParams((int)(50 * myApp.GetHRate()), (int)(50 * myApp.GetHRate()));
		// The negative left margin pulls the close button 10 scaled pixels over the title's right
		// edge.
		LP_Close.setMargins((int)(-10 * myApp.GetHRate()), 0, 0, 0);
		tdxButton mCloseBtn = new tdxButton(context);
		mCloseBtn.setId(DIALOG_CLOSE);
		mCloseBtn.SetResName("btn_close", "btn_close");
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v)
    		{
    			// mDialog may be null, so each cancel in this class is guarded.
    			if(mDialog != null)mDialog.cancel();   			
    		}
		});
		layoutTitle.addView(mCloseBtn, LP_Close);	

// 上边股票代码输入框
		// 创建 显示"代码"的EDIT
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(DIALOG_DM);
		mEditDM.setBackgroundDrawable(myApp.GetResDrawable("edit_shzqdm"));
		mEditDM.setPadding((int)(60 * myApp.GetHRate()), 0, 0, 0);
		mEditDM.setTextSize(myApp.GetNormalSize());
		mEditDM.setHint(" 请输入股票代码/首字母");
		mEditDM.SetTdxLen(6);
		mEditDM.SetNoBackGround();
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.SetTdxType(4);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_GG);
		layoutTop.addView(mEditDM);
		// Requests the keyboard 200 ms later through a handler on the current thread, rather than
		// during InitView itself.
		Handler aHandler = new Handler();
		aHandler.postDelayed(new Runnable() {
            public void run() {
        	mEditDM.ShowKeyBoard();
            }
        }, 200);
		
// ==== 中间显示区 ====
		
		//循环记录显示标题(默认记录）
		mTxtTs = new tdxTextView(context, 0);
		mTxtTs.setId(ID_TS);
		mTxtTs.setText(" 历史查询记录");
		mTxtTs.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		mTxtTs.setTextColor(myApp.GetXtColorSet("Grid_Level_Color"));
		mTxtTs.setLayoutParams(mLP_TS);
		layoutView.addView(mTxtTs);
		tdxTextView txtLine = new tdxTextView(context, 1);
		txtLine.setId(ID_LINE);
		txtLine.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
		txtLine.setLayoutParams(LP_LINE);
		layoutView.addView(txtLine);
		//创建历史滚动记录
		mCtrlListbox = new CTRLListbox(context);
		// The list's control ID is mViewType + 4; onNotify identifies controls by their ID minus
		// mViewType.
		mCtrlListbox.InitControl(mViewType + 4, nNativeViewPtr, ahandler, context, this);	
		mCtrlListbox.setLayoutParams(mLP_LSIT);
		mCtrlListbox.AddStyle(8388608);
		mCtrlListbox.AddExStyle(1073741824);
		layoutView.addView(mCtrlListbox);
		//分隔线
		tdxTextView txtLineB = new tdxTextView(context, 1);
		txtLineB.setId(ID_LINEB);
		txtLineB.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
		txtLineB.setLayoutParams(LP_LINE);
		layoutView.addView(txtLineB);
		//点击清除按钮
		tdxTextView mTxtDEL = new tdxTextView(context, 0);
		mTxtDEL.setId(ID_DEL);
		mTxtDEL.setText("点击清除历史查询记录");
		mTxtDEL.setGravity(Gravity.CENTER);
		mTxtDEL.setTextColor(myApp.GetXtColorSet("Grid_Level_Color"));
		mTxtDEL.setLayoutParams(mLP_DEL);	

		mTxtDEL.SetCommboxFlag(true);
		mTxtDEL.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v)
    		{
			//清除搜索记录
			SharedPreferences preferences = mContext.getSharedPreferences(SearchGgRecord.SEARCH_RECORD, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(SearchGgRecord.RECORD_NUM, 0);
			editor.putString(SearchGgRecord.RECORD_TXT, "");
			editor.commit();					
			mRecordNum = 0;
			mDELHeight = 0;

			// Then restores the empty-history state the constructor sets up: notify the native
			// view again, hide the clear label and give the list the full height.
			myApp.GetRootView().NotifyNdkRoot(DIALOG_VIEW, "");
			mLP_DEL.height = 0;
			mLP_LSIT.height = MAXLIST_HEIGHT;
			// Reassigning the caption's params plus requestLayout on the outer layout makes the
			// changed heights take effect.
			mTxtTs.setLayoutParams(mLP_TS);
			mLayoutScroll.requestLayout();
    		}
		});
		layoutView.addView(mTxtDEL);

		layoutMain.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		return layoutMain;
    }
    
    /**
     * Dispatches notices from controls and the native side; most branches end by passing the code
     * to the base class, but a 268451841 notice without the expected parameters returns 0 without
     * it.
     */
    public int onNotify(int nCode, tdxParam aParam, int CtrlPtr)
    {
    	int rect = 0;
    	switch(nCode)
    	{
    	case 268435459:
    		baseContrlView aCtrl = GetControlByHashCode(CtrlPtr);
    		// Control IDs are offsets from mViewType; offset 2 closes the dialog before the normal
    		// handling.
    		switch(aCtrl.getCtrlID() - mViewType)
    		{ 
    		case 2:
        		if(mDialog != null)mDialog.cancel();
        		rect = super.onNotify(nCode, aParam, CtrlPtr);
        		return rect;
        	default:
        		rect = super.onNotify(nCode, aParam, CtrlPtr);
        		return rect;
    		}
    	case 268451841:
    		// A selection notice needs two parameters, the first of type 0; both are parsed as
    		// integers and logged, then the notice goes to the owner view and the dialog closes.
    		if ((2 == aParam.getParamNum()) && (0 == aParam.getParamTypeByNo(0)))
    		{
       			int nSelRow = Integer.parseInt(aParam.getParamByNo(0));
       			int nDialogId = Integer.parseInt(aParam.getParamByNo(1));

       			Log.e("singleSelD", "====nSelRow=" + nSelRow + "=nDialogId=" + nDialogId);

    			mOwnerView.SendNotify(nCode, aParam, CtrlPtr);
    			if(mDialog != null)mDialog.cancel();
    		}
    		else
    		{
    			return rect;
    		}
        	break;
    	// These two codes close the dialog and raise the same code on the root view with no
    	// parameters.
    	case 268464164:
    		if(mDialog != null)mDialog.cancel();
    		myApp.GetRootView().OnViewNotify(268464164, null);
    		break;
    	case 268464165:
    		if(mDialog != null)mDialog.cancel();
    		myApp.GetRootView().OnViewNotify(268464165, null);
    		break;	
    	case 1342177295:
    	case 1342177296:
    		// Text-change notices: the second parameter, of type 3, is the typed text, upper-cased
    		// before it goes to the native view.
    		if ((2 == aParam.getParamNum()) && (0 == aParam.getParamTypeByNo(0)) && 
    				(3 == aParam.getParamTypeByNo(1))) 
    		{
    			String szData = aParam.getParamByNo(1).toUpperCase();
        		myApp.GetRootView().NotifyNdkRoot(DIALOG_VIEW, szData);
        		// Non-blank text hides the caption and clear label and gives the list the full
        		// height, e.g. typing "pf" sends "PF" and collapses the history area.
        		if (0 != szData.trim().length())
        		{
        			mLP_TS.height = 0;
        			mLP_DEL.height = 0;
        			mLP_LSIT.height = MAXLIST_HEIGHT;
        			
        			mTxtTs.setLayoutParams(mLP_TS);
        			mLayoutScroll.requestLayout();
        		}
        		else
        		{
        			// Blank text restores the history layout, recomputing the list height from
        			// mRecordNum (3 records of 48 pixels give 144) and sending 268488733 to the
        			// list.
        			mLP_TS.height = myApp.GetDlgTopHeight();
        			mLP_DEL.height = mDELHeight;
        			mLP_LSIT.height = (mRecordNum == 0) ? MAXLIST_HEIGHT : mRecordNum * mRowHeight;
        			if(mCtrlListbox != null)
        				mCtrlListbox.OnCtrlNotify(268488733, null);
        			mTxtTs.setLayoutParams(mLP_TS);
        			mLayoutScroll.requestLayout();
        		}
    		}
    		break;		
    	default:
    		rect = super.onNotify(nCode, aParam, CtrlPtr);
        	return rect;
    	}
    	rect = super.onNotify(nCode, aParam, CtrlPtr);
    	return rect;
    }
    
    //获取显示字体高度
    public int getFontHeight(int fontSize)
    {
    	// Negative sizes yield 0; otherwise the height spans from the font's top to its descent,
    	// rounded up.
    	if (fontSize < 0 )
    		return 0;
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent-fm.top);
    }

	//显示小键盘
    public void tdxActivity()
    {
    	// Reopens the keyboard each time the dialog becomes active again.
    	super.tdxActivity();
    	mEditDM.ShowKeyBoard();
    }
    
	//退出函数
	public void ExitView()
	{
		super.ExitView();
		// mHandler is the handler stored in InitView, so InitView must have run before exit.
		mHandler.sendEmptyMessage(1342177396);
		myApp.GetTdxKeyBoard().SetGuyKeyType(false);
	}
}
