/*
 * Shows a MyGuideView pager whose pages are child views of one type, built lazily by page number
 * and tied to a native ranking control. setBundleData supplies the control pointer, the starting
 * row and the child view type. InitView asks for the page count and then installs an adapter whose
 * callbacks create, register and destroy children in mListView. Selection messages and activation
 * reach the child whose id equals the page number, one message is broadcast to every live child,
 * and ExitView shuts down the pager and every remaining child.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.MyGuideView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxParam;

import java.util.ArrayList;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIHqScrollView extends UIViewBase {

	/**
	 * Bundle keys read by setBundleData; for a missing key getInt yields 0.
	 */
	public static final String KEY_SCROLLVIEW = "scrollview";//具体滚动视图
	public static final String KEY_PMCTRLPTR  = "phctrlptr"; //排名控制的本地ID
	public static final String KEY_CURROW     = "currow";

	/**
	 * Sent with the control pointer; the JAMSG_SETPAGENUM reply in onNotify sets mViewNum.
	 */
	protected static final int JAMSG_GETPAGENUM = 1; // 获取pagenum 用
	protected static final int JAMSG_SETPAGENUM = 2; // 设置页数

	protected MyGuideView mGuideView = null;
	protected MyGuideView.MyAdpterListener mGuideAdpter = null;
	protected ArrayList<UIViewBase> mListView = null;

	protected int   mHqCtrlNativePtr = 0; // 行情控件的本地ID
	protected int 	mViewNum  = 0; // 页数
	protected int   mSelNo    = 0; // 当前所选序号

	protected int	mScrollViewType = 0; // 具体滚动视图的type

	/**
	 * Nothing in this class sets it false, so InitView installs the dynamic adapter.
	 */
	protected boolean mUseDynView = true;   // 是否使用动态加载新页

	public UIHqScrollView(Context context) {
		super(context);
		mNativeClass = "CUIHqScrollView";
		mListView = new ArrayList<UIViewBase>(0);	
		
		 // 设置顶部工具条标题
		mPhoneTobBarTxt = "   ";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_GGTYPE;
	}

	@Override
	public View InitView(Handler ahandler,Context context)
	{
		super.InitView(ahandler,context);
		mGuideView = new MyGuideView(context);
		mGuideView.SetOwner(this);
		mGuideView.mViewType = 537853952;
		View aShowView = mGuideView.InitView(myApp.GetHandler(), context);
		SetShowView(aShowView);

		// 设置具体滚动视图的基本信息
		if (mHqCtrlNativePtr != 0)
		{
			tdxParam aParam = new tdxParam();
			aParam.setTdxParam(0,0, ""+mHqCtrlNativePtr);
			OnViewNotify(JAMSG_GETPAGENUM, aParam);
		}

		// 是否使用动态加载
		if (mUseDynView)
		{
			mGuideAdpter = new MyGuideView.MyAdpterListener() {

				@Override
				public int onGetItemPosition(Object object) {

					if (object != null && object instanceof UIViewBase)
					{
						((UIViewBase)object).getId();
					}
					return 0;
				}

				@Override
				public void onDestroyItem(Object object) {

					// Removing the child before it exits means GetViewByNo no longer finds that
					// page.
					if (object != null && object instanceof UIViewBase)
					{
						mListView.remove(object);
						((UIViewBase)object).ExitView();
					}

				}

				@Override
				public UIViewBase onInstantiateItem(int nNo) {
					// Each page is a new view of mScrollViewType that gets its page number through
					// SetScrollInfo before InitView, in the order UIHqScView needs; the id set
					// afterwards is the page number GetViewByNo matches.
					UIViewBase aView = UIViewManage.CreateViewBase(mContext, mScrollViewType, null);
					if (aView == null)
						return null;

					aView.mViewType = mScrollViewType;
					aView.SetScrollInfo(mHqCtrlNativePtr, nNo);
					aView.InitView(mHandler, mContext);
					aView.setId(nNo);

					mListView.add(aView);

					return aView;
				}
			};

			mGuideView.SetMyAdpterListener(mGuideAdpter);
			// Set after the listener is attached; mSelNo is the starting row from the bundle.
			mGuideView.SetDynPageNum(mViewNum);
			mGuideView.SetCurPageItem(mSelNo);
		}

		return aShowView;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int nCtrlPtr) {

		switch(nMsgID)
		{
		case JAMSG_SETPAGENUM:
			if( aParam.getParamNum() == 2 && aParam.getParamTypeByNo(0) == 0)
				mViewNum = Integer.parseInt( aParam.getParamByNo(0));
			break;
		case 1342177365:
			if( aParam.getParamNum() == 2 && aParam.getParamTypeByNo(0) == 0)
			{
				int nSel = Integer.parseInt(aParam.getParamByNo(0));
				// Out-of-range selections are ignored, e.g. with 5 pages a value of 5 or -1 leaves
				// mSelNo unchanged.
				if( nSel < mViewNum && nSel >= 0 )
				{
					mSelNo = nSel;
					// A page the pager has not built yet is not in mListView, so only mSelNo
					// changes.
					UIViewBase aHqGgView = GetViewByNo(nSel);
					if( aHqGgView != null )
						aHqGgView.tdxActivity();
				}
			}
			break;
		case 1342177395 :
			// Forwards this message to each live child, then to the base class below.
			int nsize = mListView.size();
			for(int i=0;i<nsize;i++)
				mListView.get(i).onNotify(nMsgID, aParam, nCtrlPtr);
			break;

		}
		return super.onNotify(nMsgID, aParam, nCtrlPtr);
	}

	@Override
	public  void setBundleData(Bundle aData)
	{
		super.setBundleData(aData);
		if (aData != null)
		{
			mHqCtrlNativePtr = aData.getInt(KEY_PMCTRLPTR);
			mSelNo = aData.getInt(KEY_CURROW);
			mScrollViewType = aData.getInt(KEY_SCROLLVIEW);
		}
	}

	@Override
	public void tdxActivity(){
		super.tdxActivity();
		// Activation passes on to the selected child when it has been built.
		UIViewBase aView = GetViewByNo(mSelNo);
		if(aView != null)
			aView.tdxActivity();
	}

	/**
	 * Linear search by view id, where ids are the page numbers set in onInstantiateItem.
	 */
	private UIViewBase GetViewByNo(int nNo)
	{
		for( int i=0;i<mListView.size();i++ )
		{
			UIViewBase aViewBase = mListView.get(i);
			if( aViewBase.getId() == nNo )
				return aViewBase;
		}
		return null;
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
		
		if(mGuideView != null)
			mGuideView.ExitView();
		
		int nsize = mListView.size();
		for(int i=0;i<nsize;i++)
			mListView.get(i).ExitView();
		// Empties the list once every child has exited.
		mListView.removeAll(mListView);		
	}


	protected void DataSetChanged()
	{
		mGuideView.notifyDataSetChanged();
	}


}
