/*
 * Hosts one mobileHq ranking control in a vertical LinearLayout and tells it, once when the view
 * is built, which list to show. setBundleData has to run before InitView to matter: it fills the
 * domain, name, target, column type, sort type and sort column fields and sets mBFromWebMenu.
 * InitView uses that flag and mViewType to choose between a view-type request and a six-field
 * ranking request. tdxReActivity repeats the view-type request only when no bundle arrived, and
 * onNotify updates the top bar before passing every message to the base class.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.hqControl.mobileHq;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIHqPmView extends UIViewBase {
	
	/**
	 * Message ids local to this view; of these, onNotify matches only UIHQPM_SETTOPBARTXT.
	 */
	private static final int UIHQPMVIEW_HQPM = 1;
	private static final int UIHQPM_SETTOPBARTXT = 2;
	private static final int UIHQPM_SETWEBMENUTYPE = 3;
	
	private mobileHq mHqzxg = null;
	/**
	 * Set to true by setBundleData for any non-null Bundle; nothing here sets it back to false.
	 */
	private boolean mBFromWebMenu = false;   // 是否来源于webMenu
	private String  mStrName = "";
	private int		mDomain = 0;
	private int 	mTarget = 0;
	private int     mSortColId = 0; 
	private String  mStrColType = ""; 
	/**
	 * Null when the bundle has no sorttype key; InitView then sends -1 in the sort slot.
	 */
	private String 	szSortType = "";
	
	public UIHqPmView(Context context) {
		super(context);
		mNativeClass = "CUIHqPmView";
		mPhoneTobBarTxt = "";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_HQTYPE;
	}
	
	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);
		mHandler = ahandler;	
		
		LinearLayout aLinearLayout = new LinearLayout(context);
		aLinearLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(aLinearLayout);
		
		// Replaces the top-bar type set by the constructor, so after InitView the web-in-hq type
		// applies.
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_WEBINHQTYPE; 
		
		/* 创建行情控制 */
		mHqzxg = new mobileHq(context);
		// The control gets id mViewType + 1 and this view's native pointer, and it must exist
		// before the OnCtrlNotify calls below.
		mHqzxg.InitControl(mViewType + 1,nNativeViewPtr, ahandler, context,this);
		
		LinearLayout.LayoutParams LP_FF = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		/* 将镶嵌视图添加到父节点中 */
		aLinearLayout.addView(mHqzxg.GetAddView(),LP_FF);
		
		// Three paths: no bundle, the fixed 790167552 view type (taken even when a bundle was
		// given), or the bundle-driven ranking.
		if( mBFromWebMenu == false && mViewType != 790167552)
		{
			 tdxParam aParam = new tdxParam();			
			 // Slot 0 carries the view type as decimal text, e.g. mViewType 5 is sent as "5".
			 aParam.setTdxParam(0, 0, String.valueOf(mViewType));
			 mHqzxg.OnCtrlNotify(268488739,aParam);
		}
		else if( mViewType == 790167552)
		{
			 String szTarget = "0";
			 // Same six-slot layout as the bundle branch: domain, name, target, column type, sort
			 // type, sort column; type 0 slots hold numbers as text, type 3 slots hold strings.
			 tdxParam aParam = new tdxParam();
			 aParam.setTdxParam(0, 0, "11006");
			 aParam.setTdxParam(1, 3, "\u6b21\u65b0\u80a1");
			 aParam.setTdxParam(2, 0, szTarget); 
			 aParam.setTdxParam(3, 3, "AB");
			 // Here the sort slot is -1 only when szSortType is null, otherwise the fixed value 1
			 // whatever its text.
			 if( szSortType == null )
			 {
				aParam.setTdxParam(4, 0, "-1");
			 }
			 else
			 {
				aParam.setTdxParam(4, 0, "1");
			 }
			 aParam.setTdxParam(5, 0, String.valueOf(14));
			 mHqzxg.OnCtrlNotify(268488741, aParam);	
			
		}
		else
		{
			// webMenu
			 tdxParam aParam = new tdxParam();
			 // Values come from setBundleData; for keys missing from the bundle, getInt gives 0
			 // and getString gives null.
			 aParam.setTdxParam(0, 0, String.valueOf(mDomain));
			 aParam.setTdxParam(1, 3, mStrName);
			 aParam.setTdxParam(2, 0, String.valueOf(mTarget));
			 aParam.setTdxParam(3, 3, mStrColType);
			 if( szSortType == null )
			 {
				 aParam.setTdxParam(4, 0, "-1");				 
			 }
			 else
			 {
				 aParam.setTdxParam(4, 0, szSortType);
			 }
			 aParam.setTdxParam(5, 0, String.valueOf(mSortColId));
			 mHqzxg.OnCtrlNotify(268488741, aParam);
		}
		
		return aLinearLayout;
	}
	
	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		
		// Only the no-bundle case re-sends the view-type request, and it goes through OnViewNotify
		// rather than the control; a bundle-driven view sends nothing here.
		if( mBFromWebMenu == false )
		{
			 tdxParam aParam = new tdxParam();			
			 aParam.setTdxParam(0, 0, String.valueOf(mViewType));
			 OnViewNotify(268488739,aParam);			
		}
	}
		
	/**
	 * Requires InitView to have created mHqzxg.
	 */
	public void SetHqMaxState(boolean bMaxFlag)
	{		
		mHqzxg.SetHqMaxState(bMaxFlag);
	}
	
	@Override
	public void setBundleData(Bundle aData)
	{
		super.setBundleData(aData);
		if (aData!=null)
		{
			mBFromWebMenu = true;
			
			mDomain = aData.getInt("domain");
			mStrName = aData.getString("name");
			mTarget = aData.getInt("target");
			mStrColType =  aData.getString("coltype");
			szSortType = aData.getString("sorttype");
			mSortColId = aData.getInt("sortcolid");	
			
			// The bundle's name becomes the top-bar text.
			mPhoneTobBarTxt = mStrName;
		}
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nCtrlPtr) {
		switch( nMsgID )
		{
		case UIHQPM_SETTOPBARTXT:
			if(mUITopBar!=null)
			{
				// Accepts exactly two params, a numeric type then a text; any other shape is
				// skipped but still forwarded to the base class.
				if(aParam.getParamNum()==2&&aParam.getParamTypeByNo(0)==0 
						&&aParam.getParamTypeByNo(1)==3)
				{
					// nType above 0 switches the grid header style, and nType 0 also stores the
					// text in mPhoneTobBarTxt; e.g. (0, "X") sets the bar and the field, (1, "X")
					// sets the bar and header style, while a negative type only sets the bar text.
					int nType = Integer.parseInt(aParam.getParamByNo(0));	
					
					String szTxt = aParam.getParamByNo(1);

					if(mUITopBar!=null&&mUITopBar instanceof UIPhoneTopBar)
					{
						UIPhoneTopBar aTopBar = (UIPhoneTopBar)mUITopBar;
						/* 更换按钮的样式*/
						if( nType > 0 )
						{
							aTopBar.SetGridheaderType(2, nNativeViewPtr);
						}
						if( szTxt != null )
						{
							aTopBar.SetToolBarText(szTxt);
						}
					}
	
					if(nType==0)
						mPhoneTobBarTxt = szTxt;
					
					// Redraws the shown layout so the changed bar state appears.
					GetShowView().invalidate();
				}			
			}
			break;
		default:
			break;
		}

		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}
}
