/*
 * Lays the adapter's views side by side in a horizontal LinearLayout inside a
 * HorizontalScrollView. An observer on the current adapter rebuilds every child on any data
 * change. A GestureDetector fed from dispatchTouchEvent turns single taps into item clicks by
 * matching the tap's x against each child's left and right edges.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal strip of the adapter's views, rebuilt whenever the adapter's data changes. A tap on
 * item p reaches the item click listener and, for the strip adapters of this package, their
 * DealListTap(p).
 */
public class HorizontialListView extends HorizontalScrollView
{
	private LinearLayout mItemLayout = null;
	private ListAdapter mAdapter = null;
	private AdapterView.OnItemClickListener mOnItemClicked = null;
	private GestureDetector mGesture = null;

	/**
	 * Both a change and an invalidation rebuild the strip from scratch, since no views are kept
	 * for reuse.
	 */
	private DataSetObserver mDataObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			FillItems();
		}

		@Override
		public void onInvalidated()
		{
			FillItems();
		}
	};

	public HorizontialListView(Context context, Handler handler)
	{
		super(context);
		setHorizontalScrollBarEnabled(false);
		// With fill-viewport on, a row narrower than the strip is stretched to the strip's width.
		setFillViewport(true);
		mItemLayout = new LinearLayout(context);
		mItemLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mItemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				OnItemTap(e);
				return true;
			}
		});
	}

	public void setAdapter(ListAdapter adapter)
	{
		// The observer moves from the old adapter to the new one, so a replaced adapter no longer
		// triggers rebuilds.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mDataObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mDataObserver);
		FillItems();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		mOnItemClicked = listener;
	}

	//横向滚动到x
	public void scrollTo(int x)
	{
		// A one-argument overload that scrolls smoothly on x only; y stays 0.
		smoothScrollTo(x, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// The items still see the touch (pressed look); the tap itself is handled here.
		mGesture.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void FillItems()
	{
		mItemLayout.removeAllViews();
		if (mAdapter == null)
			return;
		// getView receives null as the view to reuse, so the adapter builds a new view for every
		// position on every rebuild.
		for (int i = 0; i < mAdapter.getCount(); i++)
			mItemLayout.addView(mAdapter.getView(i, null, mItemLayout));
	}

	private void OnItemTap(MotionEvent e)
	{
		// The tap's x is relative to the visible area, while child bounds are in the row's
		// coordinates. Example: a tap at 40 with the strip scrolled by 200 hits the child covering
		// 240.
		int x = (int)e.getX() + getScrollX();
		for (int i = 0; i < mItemLayout.getChildCount(); i++)
		{
			View child = mItemLayout.getChildAt(i);
			if (x < child.getLeft() || x >= child.getRight())
				continue;
			// The AdapterView argument is null, so listeners must not rely on it.
			if (mOnItemClicked != null)
				mOnItemClicked.onItemClick(null, child, i, mAdapter.getItemId(i));
			if (mAdapter instanceof LbAdapter)
				((LbAdapter)mAdapter).DealListTap(i);
			else if (mAdapter instanceof JylxAdapter)
				((JylxAdapter)mAdapter).DealListTap(i);
			else if (mAdapter instanceof BkzsAdapter)
				((BkzsAdapter)mAdapter).DealListTap(i);
			// Only the first child whose span contains x is handled.
			break;
		}
	}
}
