/*
 * Builds a form screen on top of UIJyBaseView and keeps its widgets in step with the native class
 * named in mNativeClass. InitView assembles a vertical layoutScroll (info control, quantity row,
 * confirm button) into mJyMainView. onNotify copies a string from incoming JAMSG_SET messages into
 * the matching control, and GetJavaViewInfo hands trimmed field text back for INFOTYPE requests.
 * SetTradeInfo fills the form from caller values, then sends JAMSG_SETLSH and JAMSG_ZQDMMAX.
 * InitView must run before onNotify, GetJavaViewInfo, CleanCtrl or SetTradeInfo, since those
 * dereference the controls it creates.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;

/**
 * 信用现券还券View
 */
public class UIJyXyXqhqView extends UIJyBaseView {

	/**
	 * Passed to GetViewStringInfo in InitView to fetch the starting text of mCommXzgd.
	 */
	private static final int GET_STR_INITGDDM = 0x4001;

	/**
	 * Second argument of OpenSingleDialog, telling apart the "选择股东", "选择证券" and "选择仓位" dialogs
	 * this view opens.
	 */
	private static final int UIJYXYXQHQVIEW_XZGDDIALOG	= 1;
	private static final int UIJYXYXQHQVIEW_XZZQDIALOG	= 2;
	private static final int UIJYXYXQHQVIEW_WTSLDIALOG	= 4;
	
	/**
	 * Keys answered directly by GetJavaViewInfo; any other key goes to the base class.
	 */
	private static final int INFOTYPE_GPCODE	= 1;
	private static final int INFOTYPE_WTSL		= 2;
	private static final int INFOTYPE_GPNAME	= 3;
	private static final int INFOTYPE_ZDWT		= 4;
	
	/**
	 * View ids; the RIGHT_OF and LEFT_OF rules in InitView look up TXTWTSL (7) and BTNCOMMBOX
	 * (27), so those two must stay unique among the views in that row.
	 */
	private static final int UIJYXYXQHQVIEW_TXTXZGD		= 1;
	private static final int UIJYXYXQHQVIEW_COMMXZGD	= 2;
	private static final int UIJYXYXQHQVIEW_TXTZQDM		= 3;
	private static final int UIJYXYXQHQVIEW_EDITZQDM	= 4;	
	private static final int UIJYXYXQHQVIEW_TXTZDKH		= 5;
	private static final int UIJYXYXQHQVIEW_EDITZDKH	= 6;	//编辑框最大可还
	private static final int UIJYXYXQHQVIEW_TXTZQMC		= 13;	//静态框证券名称
	private static final int UIJYXYXQHQVIEW_EDITZQMC	= 14;
	private static final int UIJYXYXQHQVIEW_TXTYHSL		= 16;
	private static final int UIJYXYXQHQVIEW_YHSL		= 17;
	private static final int UIJYXYXQHQVIEW_EDITWTSL	= 8;	//编辑框委托数量
	private static final int UIJYXYXQHQVIEW_TXTWTSL		= 7;	//静态框委托数量
	private static final int UIJYXYXQHQVIEW_EDITWHSL	= 10;	//编辑框未还数量
	private static final int UIJYXYXQHQVIEW_TXTWHSL		= 9;
	private static final int UIJYXYXQHQVIEW_EDITZDJY	= 23;
	private static final int UIJYXYXQHQVIEW_TXTZDJY		= 22;
	private static final int UIJYXYXQHQVIEW_BTNCOMMBOX	= 27; 

	/**
	 * The SET ids are handled in onNotify and carry new text as parameter 0; ZQDMMAX and SETLSH go
	 * the other way through OnViewNotify.
	 */
	private static final int JAMSG_SETWTJG		= 0x1001;
	private static final int JAMSG_SETGDDM		= 0x1002;
	private static final int JAMSG_SETWHSL		= 0x1003;
	private static final int JAMSG_SETZQMC		= 0x1004;
	private static final int JAMSG_SETZDWT		= 0x1005;
	private static final int JAMSG_SETWTSL		= 0x1006;
	private static final int JAMSG_ZQDMMAX		= 0x1007;
	private static final int JAMSG_SETZQDM		= 0x1008;
	private static final int JAMSG_SETYHSL		= 0x1009;
	private static final int JAMSG_SETLSH		= 0x100A;
	
	private tdxTextView			mCommXzgd		= null;
	private tdxEditText			mEditZqdm		= null;
	private tdxTextView			mTxtZdkr		= null;
	private tdxEditText			mEditWtsl  		= null;
	private tdxTextView			mTxtWhsl		= null;
	private tdxTextView			mTxtZqmc		= null;
	private tdxTextView			mTxtYhsl		= null;
	private tdxLabel			mLabelWtsl		= null;
	private tdxTextView         mEditZdjy       = null;
	private tdxLabel            mLabelZdjy      = null;
	private tdxShzqHyxxCtrl     mHyxxCtrl       = null;
	private UIViewBase          mShzqChView     = null;
	/**
	 * Number last given to SetTradeInfo as szHyNo and forwarded with JAMSG_SETLSH; empty until
	 * then.
	 */
	private String              mszLsh          = "";
	
	public UIJyXyXqhqView(Context context) {
		super(context);
		mNativeClass = "CUIJyXyXqhqView";
	}
	
	/**
	 * The view stored here receives notify 1342177404 when the back button of mHyxxCtrl is
	 * clicked; while it is null the click does nothing.
	 */
	public void SetShzqChView(UIViewBase aViewBase){
	    mShzqChView = aViewBase;
	}

	/**
	 * 初始化界面函数
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		// Sizes are scaled by the screen rate, e.g. GetHRate 1.5 gives nPaddingLeft 75 and
		// nLeftMargin 55.
		float nTxtSize = myApp.GetNormalSize();
		int nCtrlHeight = (int)(myApp.GetCtrlHeight( ) * 1.0);
		int nPaddingLeft = (int)(50 * myApp.GetHRate( ));
		
		// The cast throws ClassCastException if the base class ever returns a different layout
		// type.
		RelativeLayout layout = (RelativeLayout)super.InitView(ahandler, context);
		mHandler = ahandler;
		
		//手机版没有底部按钮区域，则去掉该区域
		if( myApp.IsPhoneStyle() ){
			layout.removeView(mLayoutBottom);
		}
		
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		int nLeftMargin = (int)(37 * myApp.GetHRate());
		
		// Used only for the quantity row, giving it the left margin and JD_MARGIN_B below.
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(nLeftMargin, 0, 0, JD_MARGIN_B);
		
		//股东代码
		tdxLabel LabelXzgd = new tdxLabel( context, this );
		LabelXzgd.setId(UIJYXYXQHQVIEW_TXTXZGD);
		LabelXzgd.SetLabelText("股东代码:");
		
		mCommXzgd = new tdxTextView(context, 1);
		mCommXzgd.setId(UIJYXYXQHQVIEW_COMMXZGD);
		mCommXzgd.setTextSize(nTxtSize);
		mCommXzgd.setText(GetViewStringInfo(GET_STR_INITGDDM));
		// Tapping the shareholder field opens the single-choice dialog with a cancel button.
		mCommXzgd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenSingleDialog(nNativeViewPtr, UIJYXYXQHQVIEW_XZGDDIALOG, "选择股东",
						0, null, "取消");
			}
		});
		
		LabelXzgd.SetLabelView(mCommXzgd);
		
		//证券代码
		tdxLabel LabelZqdm = new tdxLabel( context, this );
		LabelZqdm.setId(UIJYXYXQHQVIEW_TXTZQDM);//设置static textview的id值
		LabelZqdm.SetLabelText("证券代码:");
		LabelZqdm.SetLabelStyle(3, " 查找 ");
		LabelZqdm.SetBtnName("btn_xz", "textbutton");						
		
		mEditZqdm = new tdxEditText(context, this, mHandler);
		mEditZqdm.setId(UIJYXYXQHQVIEW_EDITZQDM);//设置edittext的id值
		mEditZqdm.setTextSize(nTxtSize);
		mEditZqdm.SetTdxLen(6);
		mEditZqdm.SetTdxType(4);
		LabelZqdm.SetLabelView(mEditZqdm);
		
		
		//还款标的
		tdxLabel LabelZqmc = new tdxLabel( context, this );
        LabelZqmc.setId(UIJYXYXQHQVIEW_TXTZQMC);//设置static textview的id值
        LabelZqmc.SetLabelText("还款标的");
		
		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(UIJYXYXQHQVIEW_EDITZQMC);//设置edittext的ID值
		mTxtZqmc.setTextSize(nTxtSize);
		mTxtZqmc.setText("");
		mTxtZqmc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mTxtZqmc.setPadding(nPaddingLeft, 0, 0, 0);
		LabelZqmc.SetLabelView(mTxtZqmc);
		
		//应还数量
		tdxLabel LabelYhsl = new tdxLabel( context, this );
		LabelYhsl.setId(UIJYXYXQHQVIEW_YHSL);
		LabelYhsl.SetLabelText( "应还数量:" );
		
		mTxtYhsl = new tdxTextView(context, 1);
		mTxtYhsl.setId(UIJYXYXQHQVIEW_TXTYHSL);//设置static textview的id值
	    mTxtYhsl.setTextSize(nTxtSize);
	    mTxtYhsl.setText("");
	    mTxtYhsl.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	    mTxtYhsl.setPadding(nPaddingLeft, 0, 0, 0);
	    LabelYhsl.SetLabelView(mTxtYhsl);
	    
	    LinearLayout.LayoutParams LP_Hyxx = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
	    // Added first to layoutScroll; SetTradeInfo and JAMSG_SETYHSL later fill its slots 0, 1
	    // and 2.
	    mHyxxCtrl = new tdxShzqHyxxCtrl( mContext, 3, nLeftMargin );
        mHyxxCtrl.SetOnClickHyxxListener(new tdxShzqHyxxCtrl.OnClickHyxxListener() {
            @Override
            public void onClickBackBtn() {
                if( mShzqChView != null ){
                    mShzqChView.SendNotify(1342177404, 0, 0, 0);
                }
            }
        });
        mHyxxCtrl.SetLabelTxt( 2, "应还数量" );
        layoutScroll.addView(mHyxxCtrl.GetShowView(), LP_Hyxx);
        
	    //最大可还
	    tdxLabel LabelZdkr = new tdxLabel( context, this );
	    LabelZdkr.setId(UIJYXYXQHQVIEW_TXTZDKH);//设置static textview的id值
	    LabelZdkr.SetLabelText("最大可还:");

	    mTxtZdkr = new tdxTextView(context, 1);
	    mTxtZdkr.setId(UIJYXYXQHQVIEW_EDITZDKH);//设置edittext的ID值
	    mTxtZdkr.setTextSize(nTxtSize);
	    mTxtZdkr.SetCommBoxBkg( "bkg_text_real", "bkg_text_real");
	    LabelZdkr.SetLabelView(mTxtZdkr);

	    //委托数量
	    mLabelWtsl = new tdxLabel( context, this );
	    mLabelWtsl.setId(UIJYXYXQHQVIEW_TXTWTSL);
	    mLabelWtsl.SetLabelText("卖出数量:");
	    mLabelWtsl.setLabelWidth(0);

	    mEditWtsl = new tdxEditText(context, this, mHandler);
	    mEditWtsl.setId(UIJYXYXQHQVIEW_EDITWTSL);//设置edittext的id值
	    mEditWtsl.setTextSize(nTxtSize);
	    mEditWtsl.SetTdxType(1);
	    mEditWtsl.setBackgroundDrawable( null );
	    mLabelWtsl.SetLabelView(mEditWtsl);
	    
	    mLabelZdjy = new tdxLabel(context, this);
	    mLabelZdjy.setId(UIJYXYXQHQVIEW_TXTZDJY);// 设置static textview的id值
	    mLabelZdjy.setTextColor(Color.rgb(100, 100, 100));
	    mLabelZdjy.setLabelWidth((int) (55 * myApp.GetHRate()));
		mLabelZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
	    mLabelZdjy.SetLabelStyle(2, "股", (int)(35 * myApp.GetHRate( )), -1, -1);
	    mLabelZdjy.SetLabelText("可卖量");
	    

	    // Shows the same value as mTxtZdkr; both are written by JAMSG_SETZDWT, and GetJavaViewInfo
	    // reads this copy for INFOTYPE_ZDWT.
	    mEditZdjy = new tdxTextView(context, tdxTextView.NO_PADDING);
	    mEditZdjy.setId(UIJYXYXQHQVIEW_EDITZDJY);// 设置edittext的ID值
	    mEditZdjy.setTextSize(myApp.GetNormalSize() * 0.65f);
	    mEditZdjy.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	    mLabelZdjy.SetLabelView(mEditZdjy);
	    
	    tdxButton btnComm = new tdxButton(context);
	    btnComm.SetResName("btn_commbox", "btn_commbox");
	    btnComm.setId(UIJYXYXQHQVIEW_BTNCOMMBOX);
	    btnComm.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            // Same dialog call as the shareholder picker, plus the extra argument 8388608.
	            OpenSingleDialog(nNativeViewPtr, UIJYXYXQHQVIEW_WTSLDIALOG, "选择仓位",
	                    0, null, "取消", 8388608);
	        }
	    });
	    
	    LinearLayout layoutKmsl = new LinearLayout(context);
	    new LinearLayout.LayoutParams((int)(myApp.GetLabelWidth( ) * 0.9f), LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout.LayoutParams LP_Cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Row layout: mLabelWtsl pinned left at nWtslWidth, btnComm pinned right at nBtnWidth,
		// mLabelZdjy stretched between them; with GetHRate 1.0 that is 140 px and 60 px.
		RelativeLayout layoutSl = new RelativeLayout(context);
		int nBtnWidth = (int)(60 * myApp.GetHRate());
		int nWtslWidth = (int)(140 * myApp.GetHRate());
		RelativeLayout.LayoutParams LP_SL_wtsl = new RelativeLayout.LayoutParams(nWtslWidth, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_zdwt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		RelativeLayout.LayoutParams LP_SL_R = new RelativeLayout.LayoutParams(nBtnWidth, nCtrlHeight);
		
		// -1 equals RelativeLayout.TRUE, which alignment rules need as their anchor value.
		LP_SL_wtsl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		LP_SL_zdwt.addRule(RelativeLayout.RIGHT_OF, mLabelWtsl.getId());
		LP_SL_zdwt.addRule(RelativeLayout.LEFT_OF, btnComm.getId());
		LP_SL_R.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		LP_SL_zdwt.setMargins(0, 0, 0, 0);
		layoutSl.addView( mLabelWtsl.GetLabelView( ), LP_SL_wtsl);
		layoutSl.addView( mLabelZdjy.GetLabelView( ), LP_SL_zdwt);
		layoutSl.addView( btnComm, LP_SL_R);
		layoutSl.setBackgroundDrawable(myApp.GetResDrawable("editbox_shwtsl"));
		layoutKmsl.addView( layoutSl, LP_Cont );
	    layoutScroll.addView(layoutKmsl, LP_childlayout);
	    
	    
	    //未还数量
	    tdxLabel LabelWhsl = new tdxLabel( context, this );
	    LabelWhsl.setId(UIJYXYXQHQVIEW_TXTWHSL);
	    LabelWhsl.SetLabelText("未还数量:");
	    
	    mTxtWhsl = new tdxTextView(context, 1);
	    mTxtWhsl.setId(UIJYXYXQHQVIEW_EDITWHSL);//设置edittext的ID值
	    mTxtWhsl.setTextSize(nTxtSize);
	    mTxtWhsl.SetCommBoxBkg( "bkg_text_real", "bkg_text_real");
	    LabelWhsl.SetLabelView(mTxtWhsl);
	    
		//现券还券按钮
	    LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight );
		LP_btn.leftMargin = nLeftMargin;
		
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirmation goes through the base class ProcessBtnOk with no argument.
				ProcessBtnOk(null);
			}
		});
		mBtnOkBig.setText("现券还券");
		mBtnOkBig.setTextColor(myApp.GetXtColorSet("CTRL_BtnTextColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		
		layoutScroll.addView(mBtnOkBig, LP_btn);
		
		// Only the inner layoutScroll is added here; the outer layout from the base class is what
		// callers receive.
		mJyMainView.addView(layoutScroll);
		
		return layout;
	}

	/**
	 * view同步通知函数
	 * @param nMsgID 消息ID
	 * @param param 相关消息参数
	 * @return 默认0
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// Every SET case acts only on exactly two parameters whose first is type 3, reads its text
		// from parameter 0, and ignores other shapes.
		String strCont = null;
		switch(nMsgID)
		{
		case JAMSG_SETGDDM:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				strCont = param.getParamByNo(0);
				if (strCont != null)
				{
					mCommXzgd.setText(strCont);
				}
			}	
		}
		break;
		
		case JAMSG_SETWHSL:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				strCont = param.getParamByNo(0);
				if (strCont != null)
				{
					mTxtWhsl.setText(strCont);
				}
			}	
		}
		break;
		
		case JAMSG_SETZDWT:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				strCont = param.getParamByNo(0);
				if (strCont != null)
				{
					mTxtZdkr.setText(strCont);
				}
				if (mEditZdjy != null){
				    mEditZdjy.setText(strCont);
				}
				
				// Fills the quantity with min(zdwt, yhsl): 500 and 300 give 300, 200 and 300 give
				// 200. If either text is not an integer, including null strCont or an empty yhsl,
				// parseInt throws and mEditWtsl stays unchanged.
				try{
				    int nZdwt = Integer.parseInt(strCont);
				    String szYhsl =mTxtYhsl.getText().toString().trim();
				    int nYhsl = Integer.parseInt(szYhsl);
				    int nWtsl = nZdwt;
				    if (nZdwt > nYhsl){
				        nWtsl = nYhsl;
				    }
				    mEditWtsl.setText(""+nWtsl);
				}
				catch(Exception e){
				    
				}
			}
		}
		break;
		
		case JAMSG_SETWTSL:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				strCont = param.getParamByNo(0);
				if (strCont != null)
				{
					mEditWtsl.setText(strCont);
				}
			}	
		}
		break;
		
		case JAMSG_SETZQDM:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				strCont = param.getParamByNo(0);
				if (strCont != null)
				{
					// Clearing must come first, because CleanCtrl empties mEditZqdm and would wipe
					// the new code.
					CleanCtrl();
					mEditZqdm.setText(strCont);					
				}
			}
		}
		break;
		
		case JAMSG_SETYHSL:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
			{
				strCont = param.getParamByNo(0);
				if (strCont != null)
				{
					mTxtYhsl.setText(strCont);
				}
				// The info control gets the count with the "股" suffix, while mTxtYhsl keeps the
				// bare number that JAMSG_SETZDWT parses.
				if( mHyxxCtrl != null ){
	                mHyxxCtrl.SetTxt( 2, strCont + "股" );
	            }
			}
		}
		break;
		// Accepts a single type 0 parameter holding a button id; only id 3 opens the "选择证券"
		// dialog.
		case 1342177308:
	        {
	                if (param.getParamNum() == 1 && param.getParamTypeByNo(0) == 0)
                        {
	                        int nBtnId = Integer.parseInt(param.getParamByNo(0));
	                        if( nBtnId == 3 )
	                        {
	                                OpenSingleDialog(nNativeViewPtr, UIJYXYXQHQVIEW_XZZQDIALOG, "选择证券",
                                                0, null, "取消");
	                        }
                        }
	        }
	        break;
		}
		// The base class sees every message, including those handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * view通知获取数据函数
	 * @param nInfoType 类型
	 * @return 回调字符串
	 */
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		// Returns trimmed text; a key not listed falls to the base class result.
		String strCont = null;
		switch(nInfoType)
		{
		case INFOTYPE_WTSL:
			strCont = mEditWtsl.getText().toString().trim();
			break;
		
		case INFOTYPE_GPCODE:
			strCont = mEditZqdm.getText().toString().trim();
			break;
			
		case INFOTYPE_GPNAME:
		    strCont = mTxtZqmc.getText().toString().trim();
		    break;
		    
		case INFOTYPE_ZDWT:
		    strCont = mEditZdjy.getText().toString().trim();
		    break;
			
		default:
			strCont = super.GetJavaViewInfo(nInfoType);	
		}
		return strCont;
	}
	
	@Override
	protected void ProcessTdxEditMax(int nEditId, String szData)
	{
		// Parameter 0 is the edit's id as type 0 and parameter 1 its text as type 3.
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, String.valueOf(nEditId));
		param.setTdxParam(1, 3, szData);
		OnViewNotify(JAMSG_ZQDMMAX, param);
	}
	
	@Override
	protected void CleanCtrl()
	{
		// Only the three editable fields are emptied here; the name, counts and the maximums shown
		// keep their text.
		super.CleanCtrl();
		mEditZdjy.setText( "" );
		mEditZqdm.setText(""); 
		mEditWtsl.setText("");
	}
	
	@Override
	protected void DisableCtrl()
	{
		super.DisableCtrl();
	}
	
	@Override               
	protected void EnableCtrl()
	{
		super.EnableCtrl();
	}
	
	@Override
	protected void ProcessEditMaxDel(int nEditId) 
	{
		if (nEditId == mEditZqdm.getId())
		{
		}
	}
	
	/**
	 * Resets the editable fields, then writes code, count and name, fills mHyxxCtrl and notifies
	 * the native side.
	 */
	public void SetTradeInfo( String szCode, String szName, String szHyNo, String szNum, String szLx ){
	    CleanCtrl( );
	    mEditZqdm.setText( szCode );
	    mTxtYhsl.setText( szNum );
	    mTxtZqmc.setText( szName );
	    mszLsh = szHyNo;
	    // A null or empty szHyNo shows the fallback text "系统自动顺序还劵" in slot 0.
	    if( szHyNo != null && szHyNo.length() > 0 ){
	        mHyxxCtrl.SetTxt( 0, szHyNo );
	    }
	    else{
	        mHyxxCtrl.SetTxt( 0, "系统自动顺序还劵" );
	    }
	    mHyxxCtrl.SetTxt( 1, szName + "(" + szCode + ")" );
	    // Slot 2 is hidden only when both strings are non-null and empty; szHyNo "" with szNum
	    // "100" still shows "100股".
	    if( szHyNo != null && szHyNo.length() == 0 && szNum != null && szNum.length() == 0){
	        mHyxxCtrl.SetHideNo( 2 );
	    }
	    else{
	        mHyxxCtrl.SetTxt( 2, szNum + "股" );
	    }
	    
	    // JAMSG_SETLSH carries mszLsh as a type 3 parameter; JAMSG_ZQDMMAX is then sent with no
	    // parameters, unlike in ProcessTdxEditMax.
	    tdxParam aParam = new tdxParam();
	    aParam.setTdxParam(0, 3, mszLsh );
	    OnViewNotify(JAMSG_SETLSH, aParam );
	    OnViewNotify(JAMSG_ZQDMMAX, null);
	}
}
