/*
 * Builds a vertical scroll page of mobileHqscZone controls whose count and content come from
 * messages from the native side. InitView sends JAMSG_LOADZONEINFO with the page number and parent
 * scroll pointer stored by SetScrollInfo, then reads mZoneNum straight away, so JAMSG_SETZONEINFO
 * must have set it through onNotify by then; if it is still 0, no zone is built. Later messages
 * address zones by index into mZoneList to set height, title and the more-button flag, and one
 * message parses a pipe-separated string into a Bundle and opens a ranking view.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileHqscZone;
import com.syvitix.javaControl.tdxScollView;

import java.util.ArrayList;

public class UIHqScView extends UIViewBase {
	private static final int JAMSG_LOADHQSCXXXML = 1; // 加载行情首页信息到控制
	private static final int JAMSG_SETSCTABINFO = 2;  // 设置TAB滚动条信息
	private static final int JAMSG_LOADZONEINFO = 3;  // 加载域信息

	private static final int JAMSG_SETZONEINFO = 4;          // 设置域信息
	/**
	 * Zone i gets control id 4097 + i, e.g. the third zone (i = 2) gets 4099.
	 */
	private static final int UIHQSCVIEW_ZONEIDBASE = 4096+1; // 域的ID起始
	private int   mZoneNum = 0;
	protected tdxScollView mSCrollView = null;
	protected LinearLayout mLayout = null;

	/**
	 * Both values are set by SetScrollInfo and sent with the zone-load request, so SetScrollInfo
	 * has to run before InitView.
	 */
	protected int mCurHqscNo = 0;
	private int mHqscScrollViewPtr = 0;   // 父滚动容器 	
	private ArrayList<mobileHqscZone> mZoneList; 
	
	public UIHqScView(Context context) {
		super(context);	
		mNativeClass = "CUIHqScView";	
		mZoneList = new ArrayList<mobileHqscZone>();
	}	

	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);		
		
		mSCrollView = new tdxScollView(context);
		mSCrollView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		// Zones wrap their content height and stack vertically inside mLayout.
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);		

		//  加载域
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0,0,String.valueOf(mCurHqscNo));
		aParam.setTdxParam(1,0,String.valueOf(mHqscScrollViewPtr));
		OnViewNotify(JAMSG_LOADZONEINFO, aParam);	 

		for( int i = 0;i < mZoneNum;i++ )
		{			
			mobileHqscZone aHqscZone = new mobileHqscZone(context);			
			// The list position, layout position and the index passed to SetHqscViewInfo are all
			// i, which is what the zone-number messages rely on when they call mZoneList.get.
			aHqscZone.InitControl(UIHQSCVIEW_ZONEIDBASE+i, nNativeViewPtr, ahandler, context, this);
		
			mLayout.addView(aHqscZone.GetAddView(), LP_Scroll);
			mZoneList.add(aHqscZone);		
			aHqscZone.SetHqscViewInfo(nNativeViewPtr,i);
					
		}

		mSCrollView.addView(mLayout,LP_Layout);

		SetShowView(mSCrollView);

		return mSCrollView;
	}
		
	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nCtrlPtr)
	{
		switch( nMsgID )
		{
			case JAMSG_SETZONEINFO:			
				// Only stores the count; zones that are already built are neither added nor
				// removed.
				mZoneNum = Integer.parseInt(aParam.getParamByNo(0));
  				break;
			case 268488750: // 设置域高度
			{				
				int nHeight = Integer.parseInt(aParam.getParamByNo(0));
				int nZoneNo = Integer.parseInt(aParam.getParamByNo(1));
				// A zone number outside 0 to mZoneList.size()-1 throws IndexOutOfBoundsException,
				// as in the other zone messages.
				mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.SetZoneHeight(nHeight);
				break;}
			case 268488751:// 设置域头信息
			{	
				int nZoneNo = Integer.parseInt(aParam.getParamByNo(0));
    			String szTitle = aParam.getParamByNo(1);
    			String szMore = aParam.getParamByNo(2);  
    			mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
    			aHqscZone.SetZoneTitle(szTitle,szMore);
    			break;}	
				
			case 268488753: // 按域参数打开排名视图
			{			
				final String szCont = aParam.getParamByNo(1);
				// Param 1 is split on a literal pipe, e.g. "11006|0|14|1|AB" gives domain 11006,
				// target 0, sort column 14, sort type "1" and column type "AB"; fewer than five
				// fields throws ArrayIndexOutOfBoundsException.
				final String[] szParam = szCont.split("\\|");
				final int nDomain  = Integer.parseInt(szParam[0]);
				final int nHostType = Integer.parseInt(szParam[1]);
				final int nSortColId = Integer.parseInt(szParam[2]);
				final String nSortType = szParam[3];
				final String szFlphColType = szParam[4];
				final String szName = aParam.getParamByNo(0);
				
				//  加载模块			
				Bundle aData = new Bundle();
				// These keys are the ones UIHqPmView.setBundleData reads.
				aData.putInt("domain", nDomain);
				aData.putString("name", szName);
				aData.putInt("target", nHostType);
				aData.putString("sorttype", nSortType);
				aData.putString("coltype", szFlphColType);	
				aData.putInt("sortcolid", nSortColId);
				// Domains of 9999 and up, except 11001, open view 789184512; all other domains,
				// including 11001, open 537395200.
				if( (nDomain >= 9999) && (nDomain != 11001) )
					myApp.OpenMainView(789184512, 2,aData);
				else
					myApp.OpenMainView(537395200, 2,aData);
		
			break;}	
			case 268488756:
			{	
				int nZoneNo = Integer.parseInt(aParam.getParamByNo(0));
				int nZoneNoBtnFlag = Integer.parseInt(aParam.getParamByNo(1));
				mobileHqscZone aHqscZone = mZoneList.get(nZoneNo);
				aHqscZone.SetZoneNoMoreBtnFlag(nZoneNoBtnFlag);
				break;
				
			}
		}
		// Every message, handled or not, also goes to the base class.
		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}
		
	@Override
	public void SetScrollInfo(int aNativePtr,int nNo)
	{
		super.SetScrollInfo(aNativePtr,nNo);
		// Only stored here; the values are used the next time InitView runs.
		mCurHqscNo = nNo;
		mHqscScrollViewPtr = aNativePtr;
	}
	
	private void FreeZoneCtrl()
	{
	}
}
