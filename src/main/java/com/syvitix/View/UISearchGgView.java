/*
 * Builds a search dialog: a top bar holding a code edit field, and below it either a history panel
 * (hint text, line, list box, line, clear-history text) or a sub-view made by CreateRqmcView. Edit
 * messages forward the uppercased input as a JAMSG_REQSTR request and resize the panel: non-blank
 * input hides the hint and clear rows and gives the list MAXLIST_HEIGHT, while empty input
 * restores the history sizing. That sizing comes from the record count stored in SharedPreferences
 * under JYGG_RECORD, read by the constructor and ResetLscxInfo. CreateRqmcView has to run before
 * InitView for the sub-view to be placed, and ResetLscxInfo needs InitView first because it
 * changes the layout params InitView creates. A chosen row, or a code from the sub-view, is passed
 * to the SelGgListener.
 */
package com.syvitix.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.DialogView.SearchGgRecord;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyView.UIJyRqmcCxView;

public class UISearchGgView extends UIViewBase {
	/**
	 * Names both the SharedPreferences file, whose "RECORD_NUM" and "RECORD_TXT" entries are read
	 * and cleared here, and the store handed to SearchGgRecord.
	 */
	public static final String		JYGG_RECORD		= "JYGG_RECORD";
	//定义ID
	private static final int		ID_TITLE       		= 0x2000;
	private static final int		ID_TS            	= 0x2001;
	private static final int		ID_LINE            	= 0x2002;
	private static final int		ID_DEL            	= 0x2003;
	private static final int		ID_LINEB            = 0x2004;
	
	/**
	 * DIALOG_LIST is not used as a view id; it is added to mViewType to form the list box control
	 * id.
	 */
	private static final int		DIALOG_CLOSE			= 0x1004;
	private static final int		DIALOG_DM				= 0x1003;
	private static final int		DIALOG_TOP				= 0x1001;
	private static final int		DIALOG_VIEW				= 0x1002;
	private static final int		DIALOG_LIST				= 0x1006;
	private static final int		DIALOG_TITLE			= 0x1005;
	
	//jam消息
	private static final int		JAMSG_REQSTR		= 0x0001;
	private static final int		JAMSG_REDRAWLIST	= 0x0002;
	private static final int		JAMSG_LOADRECORD	= 0x0003;
	private static final int		JAMSG_SELROW		= 0x0004;	//选择行
	private static final int		JAMSG_CLEANCURINFO	= 0x0005;	//清除当前输入信息
	
	//定义数值
	private tdxTextView				mTxtTs				= null;
	private tdxEditText				mEditDM				= null;
	private LinearLayout			mLayoutScroll		= null;
	private LinearLayout			mLayoutNormal		= null;
	/**
	 * Kept as fields so later messages can change heights in place and then call requestLayout,
	 * instead of rebuilding the views.
	 */
	private LinearLayout.LayoutParams	mLP_TS			= null;
	private LinearLayout.LayoutParams	mLP_DEL			= null;
	private LinearLayout.LayoutParams	mLP_LSIT		= null;
	private CTRLListbox			mCtrlListbox		= null;
	private tdxTextView			mTxtDEL				= null;

	private LinearLayout		  mLayoutView			= null;
	/**
	 * List height for the history state; it is set from mRecordNum * mRowHeight, or to
	 * MAXLIST_HEIGHT when there are no records.
	 */
	private int					mListHeight			= 0;
	private int					mRowHeight			= 0;
	/**
	 * Height of the clear-history row, 0 whenever there is no stored history.
	 */
	private int					mDELHeight			= 0;
	private int					mRecordNum			= 0;
	
	/**
	 * Static, so every constructor recomputes it and every instance shares the last value; the
	 * list takes this height when there is no history or when input is being searched.
	 */
	private static int			MAXLIST_HEIGHT		= 0;
	      
	private SearchGgRecord 	 	mSearchRecord;
	private SelGgListener       mSelGgListener = null;
	
	//bool指定，另加子窗体
	private boolean				mbNeedShowRqmc			= false;		//是否需要显示热区搜索子窗体
	private View					mRqmcptcxView			= null;			//热区搜索子窗体
	private UIViewBase			mRqmcptcxViewBase		= null;
	
	public UISearchGgView(Context context) {
		super(context);
		mNativeClass = "CUISearchGgView";

		//初始化控制表
		mSearchRecord = new SearchGgRecord(context, JYGG_RECORD);
		// The record store keeps at most 7 entries.
		mSearchRecord.SetMaxRecordNum(7);
		
		// Example: screen height 1280, dialog top height 80 and HRate 1 give 1280 - 160 - 8 =
		// 1112.
		MAXLIST_HEIGHT = (int)(myApp.GetHeight() - myApp.GetDlgTopHeight() * 2 - 8*myApp.GetHRate());
		
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE);
		mRecordNum = sharedPrefs.getInt("RECORD_NUM", 0);
		// Each row is two font heights tall. Example: with 3 stored records and a font height of
		// 20, a row is 40, the list is 120 and the clear row is 1.5 times the dialog top height.
		mRowHeight = 2 * getFontHeight((int)myApp.GetNormalSize());
		
		if (mRecordNum == 0)
		{
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;
		}
		else
		{
			mListHeight = mRecordNum * mRowHeight;
			mDELHeight  = (int)(myApp.GetDlgTopHeight() * 1.5);
		}
	}

	//创建热区搜索子窗体
	public void CreateRqmcView() {
		// InitView reads this flag to choose between the sub-view and the history panel, so it
		// must be set before InitView runs.
		mbNeedShowRqmc			= true;
		mRqmcptcxViewBase		= UIViewManage.CreateViewBase(mContext, 1372585984, null);
		mRqmcptcxViewBase.mViewType	= 1372585984;
		mRqmcptcxView			= mRqmcptcxViewBase.InitView(mHandler, mContext);
		
		// The selection listener is attached only when the created view is a UIJyRqmcCxView; any
		// other type is still shown but reports nothing.
		if (mRqmcptcxViewBase instanceof UIJyRqmcCxView)
		{
			UIJyRqmcCxView		aRqmcView = (UIJyRqmcCxView)mRqmcptcxViewBase;
			aRqmcView.SetOnSelRqmcListener(new UIJyRqmcCxView.OnSelRqmcListener() {
				
				@Override
				public void onSelRqmc(String szRqCode) {
					if (mSelGgListener != null)
					{
						// Uses -1 as the set code, whereas JAMSG_SELROW passes a set code parsed
						// from its first parameter.
						mSelGgListener.onSelGg(-1, szRqCode);
					}
				}
			});
		}
	}
	
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		mHandler = handler;

		LinearLayout		RootView = new LinearLayout(context);
		RootView.setOrientation(LinearLayout.VERTICAL);
		this.SetShowView(RootView);

		// The root is the layout on which requestLayout is called after any height change.
		mLayoutScroll		= RootView;

		mLayoutNormal		= new LinearLayout(context);
		mLayoutNormal.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout		Titile = new LinearLayout(context);
		LinearLayout		LayoutTop = new LinearLayout(context);
		mLayoutView		= new LinearLayout(context);

		LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetDlgTopHeight() * 1.5f));
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetDlgTopHeight() * 1.1f));
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetDlgTopHeight() * 0.9f));
		LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 2);
		mLP_LSIT = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mListHeight);
		mLP_TS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) myApp.GetDlgTopHeight());
		mLP_DEL = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mDELHeight);
		
		LP_GG.setMargins((int)(10 * myApp.GetHRate()), 0, (int)(10 * myApp.GetHRate()), 0);

		Titile.setOrientation(LinearLayout.HORIZONTAL);
		Titile.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		Titile.setId(DIALOG_TITLE);
		Titile.setLayoutParams(LP_Titile);
		Titile.setPadding(0, (int) (6 * myApp.GetVRate()), 0, 0);

		LayoutTop.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		LayoutTop.setId(DIALOG_TOP);
		LayoutTop.setLayoutParams(LP_Top);
		LayoutTop.setPadding((int) (2 * myApp.GetVRate()), 0, (int) (2 * myApp.GetVRate()), 0);
		
		mLayoutView.setOrientation(LinearLayout.VERTICAL);
		mLayoutView.setId(DIALOG_VIEW);
		mLayoutView.setLayoutParams(LP_View);

		RootView.addView(LayoutTop);
		RootView.addView(mLayoutView);

		//---topbar topbar titile加入
		Bitmap		aBitMap = myApp.GetPicMan().GetCachePic("btn_pyxg_yy");
		int			nHeight = aBitMap.getWidth();
		RelativeLayout.LayoutParams	LP_DM = new RelativeLayout.LayoutParams(
				myApp.GetWidth() - (int)(65 * myApp.GetHRate()),   RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_DM.setMargins((int)(100 * myApp.GetHRate()), 0, 0, 0);
		
		tdxTextView title = new tdxTextView(context, 1);
		title.setId(ID_TITLE);
		title.setText("股票查询");
		title.setTextSize((int) (1.7 * myApp.GetNormalSize()));
		title.setTextColor(myApp.GetXtColorSet("TOPBAR_TxtColor"));
		title.setBackgroundColor(Color.BLUE);
		title.setLayoutParams(LP_DM);
		Titile.addView(title, LP_DM);
		
		//--
        RelativeLayout.LayoutParams	LP_Close = new RelativeLayout.LayoutParams(
        		(int)(50 * myApp.GetHRate()), (int)(50 * myApp.GetHRate()));
        LP_Close.setMargins(0, 0, (int)(10 * myApp.GetHRate()), 0);

        final tdxButton	mCloseBtn = new tdxButton(context);
        mCloseBtn.setId(DIALOG_CLOSE);
        mCloseBtn.SetResName("btn_close", "btn_close");
		mCloseBtn.setLayoutParams(LP_Close);
		mCloseBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
 	 	});
		Titile.addView(mCloseBtn);
		
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(DIALOG_DM);
		mEditDM.setBackgroundDrawable(myApp.GetResDrawable("edit_shzqdm"));
		mEditDM.setPadding((int) (60 * myApp.GetHRate()), 0, 0, 0);
		mEditDM.setTextSize(myApp.GetNormalSize());
		mEditDM.setHint(" 请输入股票代码/首字母");
		mEditDM.SetTdxLen(6);		
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.SetTdxType(4);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.SetNoBackGround();		
		mEditDM.setLayoutParams(LP_GG);

		LayoutTop.addView(mEditDM);
		// ---------------------------------------------------------//

		//历史查询记录
		mTxtTs = new tdxTextView(context, 0);
		mTxtTs.setId(ID_TS);
		mTxtTs.setText(" 历史查询记录");
		mTxtTs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTxtTs.setTextColor(myApp.GetXtColorSet("Grid_Level_Color"));
		mTxtTs.setLayoutParams(mLP_TS);
		mLayoutNormal.addView(mTxtTs);

		//LINE
		tdxTextView		txtLine = new tdxTextView(context, 1);
		txtLine.setId(ID_LINE);
		txtLine.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
		txtLine.setLayoutParams(LP_LINE);
		mLayoutNormal.addView(txtLine);

		//LIST
		mCtrlListbox = new CTRLListbox(context);
		// The control id is mViewType + DIALOG_LIST, and the list shares this view's native
		// pointer and handler.
		mCtrlListbox.InitControl(mViewType+DIALOG_LIST, nNativeViewPtr, handler, context,this);
		mCtrlListbox.setLayoutParams(mLP_LSIT);
		mCtrlListbox.AddStyle(8388608);
		mCtrlListbox.AddExStyle(1073741824);
		mLayoutNormal.addView(mCtrlListbox);

		//LINEB
		txtLine			= new tdxTextView(context, 1);
		txtLine.setId(ID_LINEB);
		txtLine.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
		txtLine.setLayoutParams(LP_LINE);
		mLayoutNormal.addView(txtLine);

		//点击清除历史查询记录
		mTxtDEL = new tdxTextView(context, 0);
		mTxtDEL.setId(ID_DEL);
		mTxtDEL.setText("点击清除历史查询记录");
		mTxtDEL.setGravity(Gravity.CENTER);
		mTxtDEL.setTextColor(myApp.GetXtColorSet("Grid_Level_Color"));
		mTxtDEL.setLayoutParams(mLP_DEL);
		mTxtDEL.SetCommboxFlag(true);
		mTxtDEL.setOnClickListener(new View.OnClickListener() {		//删除历史

			@Override
			public void onClick(View arg0) {
				// Clears the in-memory count and the stored count and text, reloads the list, then
				// collapses the clear row and gives the list MAXLIST_HEIGHT; the hint row keeps
				// its height.
				mRecordNum = 0;
				mDELHeight = 0;
				SharedPreferences sharedPrefs = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putInt("RECORD_NUM", 0);
				editor.putString("RECORD_TXT", "");				
				editor.commit();
				
				OnViewNotify(JAMSG_LOADRECORD, null);
				mLP_DEL.height = 0;
				mLP_LSIT.height = MAXLIST_HEIGHT;
				mTxtTs.setLayoutParams(mLP_TS);
				mLayoutScroll.requestLayout();
			}
		});
		mLayoutNormal.addView(mTxtDEL);
		
		//--创建热区搜索子窗体
		if (mbNeedShowRqmc)
		{
			LinearLayout.LayoutParams LP_RqmcCx = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) (500*myApp.GetVRate()));
			
			mRqmcptcxView.setLayoutParams(LP_View);
			mLayoutView.addView(mRqmcptcxView);
		}
		else
		{
			mLayoutNormal.setLayoutParams(LP_View);
			mLayoutView.addView(mLayoutNormal);
		}
		// Fills the list from stored records as soon as the view exists.
		OnViewNotify(JAMSG_LOADRECORD, null);
		
		RootView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

		return RootView;
	}
	
	public void SetSelGgListener(SelGgListener aListener) {
		mSelGgListener = aListener;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		baseContrlView	aCtrl;
		int				nColIndex;
		String			szData;
		switch (nMsgID) {
		case JAMSG_REDRAWLIST: {
			if (mCtrlListbox != null)
			{
				mCtrlListbox.OnCtrlNotify(268488733, null);
			}
			// In sub-view mode, a redraw switches mLayoutView back to the history panel.
			if (mbNeedShowRqmc)
			{
				mLayoutView.removeAllViews();
				mLayoutView.addView(mLayoutNormal);
			}
			mLayoutScroll.invalidate();
			break;
		}
		
		case 268435459: {
			aCtrl = GetControlByHashCode(nCtrlPtr);
			nColIndex = aCtrl.getCtrlID() - mViewType;
			break;
		}
			
		case JAMSG_SELROW : {	//选择
			// The first parameter is parsed as the set code and the second is the code; a
			// non-numeric first parameter makes parseInt throw NumberFormatException.
			int				nSetCode = Integer.parseInt(param.getParamByNo(0));
			String			szCode = param.getParamByNo(1);
			
			if (mSelGgListener != null)
			{
				mSelGgListener.onSelGg(nSetCode, szCode);
			}
			
			// After the listener is told, the edit text and the current search information are
			// both cleared.
			mEditDM.setText("");
			OnViewNotify(JAMSG_CLEANCURINFO, null);
			
			break;
		}
		
		case 268451841:
			// With exactly two parameters and a first of type 0 the message falls through to the
			// base class; any other shape returns 0 without reaching it.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0) {
				break;
			}
			return 0;
		
		case	1342177295:			//edit控制消息
		case	1342177296:			//char改变消息
			// Acts only on two parameters where the first is type 0 and the second type 3; any
			// other shape is passed straight to the base class.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3) {
				// Uppercased before the request, so "abc" and "ABC" send the same string.
				szData = param.getParamByNo(1).toUpperCase();
				
				tdxParam		aParam = new tdxParam();
				aParam.setTdxParam(0, 3, szData);
				OnViewNotify(JAMSG_REQSTR, aParam);			//查询中英文
				// trim means input made only of spaces is treated as empty and brings back the
				// history sizing.
				if (szData.trim().length() != 0) {
					mLP_TS.height = 0;
					mLP_DEL.height = 0;
					mLP_LSIT.height = MAXLIST_HEIGHT;
					mTxtTs.setLayoutParams(mLP_TS);
					mLayoutScroll.requestLayout();
				} else {		// 输入为空时显示历史记录
					mLP_TS.height = myApp.GetDlgTopHeight();
					mLP_DEL.height = mDELHeight;
					// Example: 4 records at a row height of 40 give a list of 160; with no records
					// the list takes MAXLIST_HEIGHT.
					mLP_LSIT.height = (mRecordNum == 0) ? MAXLIST_HEIGHT : mRecordNum*mRowHeight;
					if(mCtrlListbox != null)
					{
						mCtrlListbox.OnCtrlNotify(268488733,null);
					}
					mTxtTs.setLayoutParams(mLP_TS);
					
					// In sub-view mode, clearing the input puts the sub-view back in place of the
					// history panel.
					if (mbNeedShowRqmc)
					{
						mLayoutView.removeAllViews();
						mLayoutView.addView(mRqmcptcxView);
					}
					
					mLayoutScroll.requestLayout();
				}
			}
			break;
			
		case 268464161:
			// This message is handled by the record store as well as by the base class.
			mSearchRecord.onNotify(nMsgID, param, nCtrlPtr);
			break;
			
		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Answers from the record store whenever one exists, which the constructor always creates.
		if (mSearchRecord != null)
			return mSearchRecord.GetJavaViewInfo(nInfoType);
		else
			return super.GetJavaViewInfo(nInfoType);
	}
	
	/**
	 * Height is descent minus top, rounded up; for example top -18.5 and descent 4.2 give 22.7, so
	 * 23. A negative size returns 0.
	 */
	private int getFontHeight(int fontSize) {
		if(fontSize < 0)
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm= paint.getFontMetrics();
		return (int) Math.ceil(fm.descent-fm.top);
    }
	
	public void tdxActivity() {
		super.tdxActivity();
		// The keyboard is shown each time the view is activated.
		mEditDM.ShowKeyBoard();
	}

	@Override
	public void ExitView() {
		super.ExitView();
		
		// On exit a message goes to the handler, the keyboard type flag is reset and any sub-view
		// is exited too.
		mHandler.sendEmptyMessage(1342177396);
		myApp.GetTdxKeyBoard().SetGuyKeyType(false);
		
		if (mRqmcptcxViewBase != null)
		{
			mRqmcptcxViewBase.ExitView();
		}
	}
	
	/**
	 * Re-reads the stored count and repeats the constructor's sizing, then applies it to the
	 * layout params created in InitView and reloads the list.
	 */
	public void ResetLscxInfo() {
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(JYGG_RECORD, Context.MODE_PRIVATE);
		mRecordNum = sharedPrefs.getInt("RECORD_NUM", 0);
		mRowHeight = 2 * getFontHeight((int)myApp.GetNormalSize());
		
		if (mRecordNum == 0)
		{
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;
		}
		else
		{
			mListHeight = mRecordNum * mRowHeight;
			mDELHeight  = (int)(myApp.GetDlgTopHeight() * 1.5);
		}
		
		mLP_LSIT.height = mListHeight;
		mLP_DEL.height = mDELHeight;
		mTxtDEL.setLayoutParams(mLP_DEL);
		mTxtTs.setLayoutParams(mLP_TS);
		OnViewNotify(JAMSG_LOADRECORD, null);
		mLayoutScroll.requestLayout();
	}
	
	/**
	 * Receives the set code (-1 when the choice came from the sub-view) and the code string.
	 */
	public interface SelGgListener		//个股信息选择监听
	{
		public void onSelGg(int nSetCode, String szCode);
	}
}
