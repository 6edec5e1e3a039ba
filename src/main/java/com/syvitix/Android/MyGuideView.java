package com.syvitix.Android;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Horizontal pager. Its pages are built and destroyed on demand through MyAdpterListener, and the
 * owner is told the selected page with 1342177365.
 */
public class MyGuideView extends UIViewBase
{
	public static interface MyAdpterListener
	{
		UIViewBase onInstantiateItem(int nNo);
		void onDestroyItem(Object o);
		int onGetItemPosition(Object o);
	}

	protected ViewPager mViewPager = null;
	protected GuideAdapter mAdapter = null;
	protected MyAdpterListener mAdpterListener = null;
	protected UIViewBase mOwner = null;
	protected int mPageNum = 0;
	protected View mAddView = null;	//建页时由AddView交来的页面
	protected HashMap<Object, View> mPageMap = new HashMap<Object, View>();

	public MyGuideView(Context context)
	{
		super(context);
	}

	public static void SetInflater(LayoutInflater inflater)
	{
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mViewPager = new ViewPager(context);
		mAdapter = new GuideAdapter();
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int nPage)
			{
				if(mOwner != null)
					mOwner.SendNotify(1342177365, nPage, 0, 0);
			}

			@Override
			public void onPageScrolled(int nPage, float fOffset, int nOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int nState)
			{
			}
		});
		SetShowView(mViewPager);
		return mViewPager;
	}

	public ViewGroup GetViewGroup()
	{
		return mViewPager;
	}

	public void SetOwner(UIViewBase owner)
	{
		mOwner = owner;
	}

	public void SetMyAdpterListener(MyAdpterListener listener)
	{
		mAdpterListener = listener;
	}

	public void SetDynPageNum(int nNum)
	{
		mPageNum = nNum;
		mAdapter.notifyDataSetChanged();
	}

	public void SetCurPageItem(int nNo)
	{
		mViewPager.setCurrentItem(nNo);
	}

	/**
	 * Called by onInstantiateItem with the page it has just built.
	 */
	public void AddView(View aView)
	{
		mAddView = aView;
	}

	public void notifyDataSetChanged()
	{
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 广告页由引擎提供,没有广告信息时不显示页面
	 */
	public void LoadAdInfo()
	{
		SetDynPageNum(0);
	}

	protected class GuideAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return mPageNum;
		}

		/**
		 * The page is the view handed to AddView, else the built view's show view, else an empty
		 * view. The item is the built view, so onDestroyItem receives it.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int nNo)
		{
			mAddView = null;
			UIViewBase aView = null;
			if(mAdpterListener != null)
				aView = mAdpterListener.onInstantiateItem(nNo);
			View aPage = mAddView;
			if(aPage == null && aView != null)
				aPage = aView.GetShowView();
			if(aPage == null)
				aPage = new View(mContext);
			if(aPage.getParent() != container)
			{
				if(aPage.getParent() != null)
					((ViewGroup)aPage.getParent()).removeView(aPage);
				container.addView(aPage);
			}
			Object aItem = aView != null ? aView : aPage;
			mPageMap.put(aItem, aPage);
			// 页面在布局时才建, 晚于SetCurPageItem: 当前页建好后再告诉owner, 由它激活
			if(mOwner != null && aView != null && nNo == mViewPager.getCurrentItem())
				mOwner.SendNotify(1342177365, nNo, 0, 0);
			return aItem;
		}

		@Override
		public void destroyItem(ViewGroup container, int nNo, Object object)
		{
			View aPage = mPageMap.remove(object);
			if(aPage != null)
				container.removeView(aPage);
			if(mAdpterListener != null)
				mAdpterListener.onDestroyItem(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return mPageMap.get(object) == view;
		}

		/**
		 * A refresh builds the pages again. The owners' onGetItemPosition answers 0 for every page,
		 * which is no position, so it is not asked.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}
	}
}
