/*
 * Shows a four-column scrolling list filled from a JSON array, plus a refresh button. The list is
 * requested once when InitView builds the screen and again on each refresh press, through
 * OnViewNotify(JAMSG_REQRQMCXX). The reply arrives in onNotify as JSMSG_SETRQMCXX, and mbInReq
 * blocks further refreshes until it does. After each reply, if a UIJyWtView is attached, the row
 * matching its code passes its column-2 value to SetZdMcSl. Clicking a row hands its column-0 code
 * to the registered OnSelDbpmcListener.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 担保品查询
 */
public class UIJyDbpmcCxView extends UIViewBase
{
	
	/**
	 * Sent to request the list; the reply comes back as JSMSG_SETRQMCXX.
	 */
	public static final int JAMSG_REQRQMCXX = 3;
	
	private final static int JAMSG_SETZQDM		= 1;		//设置入口传的代码
	private final static int JSMSG_SETRQMCXX	= 2;		//返回列表数据的消息号
	private final static int JAMSG_SETINPUT = 4;
	
	private final static int MSGDIALOG_TOP = 4097;
	private final static int MSGDIALOG_VIEW	= 4098;
	private final static int MSGDIALOG_BOTTOM = 4099;
	
	private RelativeLayout	mLayout;						//主窗口布局
	private tdxScrollList	mtdxScrollList;
	private static final String[] mszTitle = { "代码","名称","可卖量","操作"};
	/**
	 * One alignment per header column, in the same order as mszTitle.
	 */
	private static final int[] mGravityInfo = { Gravity.LEFT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.RIGHT|Gravity.CENTER_VERTICAL,Gravity.CENTER};

	private	UIJyWtView mJyWtView = null;
	
	/**
	 * Set by a refresh press and cleared when list data arrives; refresh presses are ignored while
	 * it is true.
	 */
	public boolean			mbInReq = false;									//防止正在请求中又去请求
	
	public UIJyDbpmcCxView(Context context)
	{
		super(context);
		mNativeClass = "CUIJyDbpcxView";
		
		mtdxScrollList = new tdxScrollList(context);
		mtdxScrollList.SetGravityInfo( mGravityInfo);
		mtdxScrollList.SetHeadInfo(mszTitle);
		mtdxScrollList.SetDataChangeListener
		( 
			new tdxScrollList.OnDataChangeListener() 
			{
				@Override
				public void onScrollListDataChange() 
				{
				}
				@Override
				public void onScrollListClick(int No) 
				{
					//将单击的代码放到文本框里
					if( mSelDbpmcListener != null ) 
					{
						// Column 0 of the clicked row holds the code handed to the listener.
						String szCode = mtdxScrollList.GetCellCont(No, 0);
						mSelDbpmcListener.onSelRqmc( szCode );
					}
				}
			}
		);
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView( ahandler,context );
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
	    SetShowView(mLayout);
		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);
		
		//控制布局
		 RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT ,
					(int)(50*myApp.GetVRate()));
		 RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		 RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT ,
					(int)(100*myApp.GetHRate()));
		 layoutTop.setId(MSGDIALOG_TOP);
		 layoutTop.setLayoutParams(LP_Top);
		 layoutView.setId(MSGDIALOG_VIEW);
		 layoutView.setLayoutParams(LP_View);
		 layoutBottom.setId(MSGDIALOG_BOTTOM);
		 layoutBottom.setLayoutParams(LP_Bottom);
			
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		LP_View.addRule(RelativeLayout.BELOW,layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE,layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			
		mLayout.addView(layoutTop);
		mLayout.addView(layoutView);
		mLayout.addView(layoutBottom);
			
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));	
			
		RelativeLayout.LayoutParams LP_Child = new RelativeLayout.LayoutParams(
				 RelativeLayout.LayoutParams.MATCH_PARENT, 
				 RelativeLayout.LayoutParams.MATCH_PARENT);
		 //顶部布局中嵌套子布局控件
		
		tdxTextView aText = new tdxTextView( context, 1 ) ;
		aText.setText( "以下为股份信息" );
        aText.setTextColor(Color.rgb(180, 180, 180));
        aText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutTop.addView(aText,LP_Child);
			
		
		layoutView.addView(mtdxScrollList.GetShowView(),LP_Child);

		 RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams(
				 (int)(90*myApp.GetHRate()),
				 (int)(90*myApp.GetHRate()));
		LP_BtnFresh.setMargins((int)(10*myApp.GetHRate()),(int)(5*myApp.GetHRate()),0,0);
		 
		 //刷新
		 tdxButton aFreshBtn = new tdxButton(context);
		 aFreshBtn.setOnClickListener
		 ( 
			 new View.OnClickListener() 
			 {
	        	@Override
	            public void onClick(View v) 
	        	{
	        		if(!mbInReq)
	        		{
	        			mbInReq = true;
	        			// Old rows are cleared before the new request, so the list stays empty
	        			// until the reply arrives.
	        			mtdxScrollList.CleanListData();
	        			OnViewNotify(JAMSG_REQRQMCXX, null);
	        		}
	        	}
	    	 }
		 );
		 
		
		aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh"); 
		layoutBottom.addView(aFreshBtn, LP_BtnFresh );
			
		// The initial request does not set mbInReq, so a refresh press can still send another one
		// before it returns.
		OnViewNotify(JAMSG_REQRQMCXX, null);
			
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		return mLayout;
	}
	@Override
	public int onNotify( int nMsgID , tdxParam aParam , int nCtrlPtr )
	{
		switch( nMsgID )
		{
			case JSMSG_SETRQMCXX:
			{
				mbInReq = false;
				// Parameter 1 carries the JSON array text; a parse failure is only printed,
				// leaving the list as it was, or empty if a refresh cleared it.
				String szJson = aParam.getParamByNo(1);  // json数据
				JSONArray theJsonArray;
				try 
				{
					theJsonArray = new JSONArray(szJson);
					mtdxScrollList.SetScrollListCont(theJsonArray);
				} catch (JSONException e) 
				{
					e.printStackTrace();
				}
				if( mJyWtView != null )
				{
					// Once new rows are in, the attached view's current code is looked up to
					// update its quantity.
					SetJyMcZdsl( mJyWtView.GetJyZqdm() );
				}		
			}
			break;
			default:break;
		}
		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}
	
	
	/**
	 * Sends the code as parameter 0 with type 3; a null code sends nothing.
	 */
	public void SetInputCode( String szCode )
	{
		if( szCode != null )
		{
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0, 3, szCode );
			OnViewNotify(JAMSG_SETINPUT, aParam );
		}
	}
	
	public void SetJyWtView( UIJyWtView pJyWtView )
	{
		mJyWtView = pJyWtView;
	}
	public void SetJyMcZdsl( String szCode )
	{
		if( szCode != null && mtdxScrollList != null )
		{
			// Linear scan where the first row whose column 0 equals szCode wins, and its column-2
			// value goes to mJyWtView; with no match nothing is sent.
			int nSize = mtdxScrollList.mListCont.size();
			for( int i=0;i<nSize;i++ )
			{
				String szDm = mtdxScrollList.GetCellCont(i, 0);
				if( szCode.equals(szDm) )
				{
					String szSl = mtdxScrollList.GetCellCont(i, 2);
					if( mJyWtView != null )
					{
						mJyWtView.SetZdMcSl(szSl);
					}
					return;
				}
			}
		}
		return;
	}
	//选择担保品代码
	private OnSelDbpmcListener	mSelDbpmcListener;					//选择担保品监听器
	public void SetOnSelDbpmcListener( OnSelDbpmcListener l )
	{
		mSelDbpmcListener = l;
	}
	public interface OnSelDbpmcListener
	{
		void onSelRqmc(String szCode);
	}
	
}
