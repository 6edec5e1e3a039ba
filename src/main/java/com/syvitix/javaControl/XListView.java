/*
 * Adds a header tip and a footer tip to a ListView, each wrapped in a holder, and drives them from
 * onTouchEvent. Moving the finger down at the top grows the header by the move divided by
 * PULL_RATE. Releasing past mTipHeight starts a refresh; otherwise the header collapses. Upward
 * moves at the last row add up in mPullUp and start a load on release once they exceed PULL_RATE
 * times mTipHeight. mbRefreshing and mbLoading block a new start until the owner calls stopRefresh
 * or stopLoadMore.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * ListView with pull down to refresh and pull up (or a tap on "加载更多") to load more, each only
 * while enabled. The listener is called once per pull until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView
{
	public interface IXListViewListener
	{
		public void onRefresh();

		public void onLoadMore();
	}

	private static final float PULL_RATE = 1.8f;	//手指移动距离与提示区拉开高度之比

	private IXListViewListener mListener = null;
	private tdxTextView mHeaderView = null;
	private tdxTextView mFooterView = null;
	private boolean mbRefreshEnable = false;
	private boolean mbLoadEnable = false;
	private boolean mbRefreshing = false;
	private boolean mbLoading = false;
	private String mszRefreshTime = null;
	private float mLastY = -1;
	private float mPullUp = 0;
	private int mTipHeight = 0;

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The threshold and open height of a tip: 50 dp in pixels, e.g. 100 px at density 2.0.
		mTipHeight = (int)(50 * getResources().getDisplayMetrics().density);

		mHeaderView = new tdxTextView(context, 1);
		// Added as not selectable, so the tip is not a clickable list item; the footer's own click
		// listener handles taps on it.
		addHeaderView(TipHolder(mHeaderView), null, false);

		mFooterView = new tdxTextView(context, 1);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.SetCommboxFlag(true);
		mFooterView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				StartLoadMore();
			}
		});
		addFooterView(TipHolder(mFooterView), null, false);
	}

	public void setPullRefreshEnable(boolean bEnable)
	{
		mbRefreshEnable = bEnable;
		// A header that shows a running refresh stays open until stopRefresh.
		if (!bEnable && !mbRefreshing)
			SetTipHeight(mHeaderView, 0);
	}

	public void setPullLoadEnable(boolean bEnable)
	{
		mbLoadEnable = bEnable;
		// The text is reset only when no load is running, so an active "正在加载..." is kept.
		if (!mbLoading)
			mFooterView.setText("加载更多");
		// The footer is at full tip height while loading is enabled and hidden otherwise.
		SetTipHeight(mFooterView, bEnable ? mTipHeight : 0);
	}

	public void setXListViewListener(IXListViewListener listener)
	{
		mListener = listener;
	}

	public void stopRefresh()
	{
		if (mbRefreshing)
		{
			mbRefreshing = false;
			SetTipHeight(mHeaderView, 0);
		}
	}

	public void stopLoadMore()
	{
		if (mbLoading)
		{
			mbLoading = false;
			mFooterView.setText("加载更多");
		}
	}

	//上次刷新时间
	public void setRefreshTime(String szTime)
	{
		mszRefreshTime = szTime;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		int nAction = ev.getAction() & MotionEvent.ACTION_MASK;
		// A value of -1 means there is no reference point, e.g. after a release, so the first
		// event seen sets one.
		if (nAction == MotionEvent.ACTION_DOWN || mLastY == -1)
			mLastY = ev.getRawY();
		if (nAction == MotionEvent.ACTION_MOVE)
		{
			// Positive when the finger moved down since the last event, negative when it moved up.
			float fDelta = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int nHeader = mHeaderView.getLayoutParams().height;
			// An already open header also follows upward moves, so it can be pushed closed before
			// release.
			if (mbRefreshEnable && !mbRefreshing && getFirstVisiblePosition() == 0 && (nHeader > 0 || fDelta > 0))
			{
				// Pulling down at the top opens the header.
				nHeader = Math.max(0, nHeader + (int)(fDelta / PULL_RATE));
				// The header has just grown by delta / PULL_RATE, e.g. 50 px for a 90 px move.
				// Past mTipHeight the text switches to the release prompt.
				SetTipHeight(mHeaderView, nHeader);
				mHeaderView.setText(((nHeader > mTipHeight) ? "松开刷新" : "下拉刷新")
						+ ((mszRefreshTime != null) ? "  最近更新:" + mszRefreshTime : ""));
				// Keeps the list on its first row while the header opens.
				setSelection(0);
			}
			else if (mbLoadEnable && !mbLoading && getLastVisiblePosition() == getCount() - 1 && fDelta < 0)
			{
				// Pulling up at the end.
				mPullUp -= fDelta;
			}
		}
		else if (nAction == MotionEvent.ACTION_UP || nAction == MotionEvent.ACTION_CANCEL)
		{
			// Cleared so the next gesture sets a fresh reference point.
			mLastY = -1;
			if (!mbRefreshing && mHeaderView.getLayoutParams().height > 0)
			{
				// Example: with mTipHeight 100, a header at 120 starts a refresh and settles at
				// 100, while one at 80 collapses to 0.
				if (mbRefreshEnable && mHeaderView.getLayoutParams().height > mTipHeight)
					StartRefresh();
				else
					SetTipHeight(mHeaderView, 0);
			}
			// Example: with mTipHeight 100, upward moves totalling 200 give 111 > 100 and start a
			// load; StartLoadMore still checks its flags.
			if (mPullUp / PULL_RATE > mTipHeight)
				StartLoadMore();
			// Reset on every release, so partial pulls never add up across gestures.
			mPullUp = 0;
		}
		return super.onTouchEvent(ev);
	}

	private void StartRefresh()
	{
		mbRefreshing = true;
		// The header stays open at tip height until stopRefresh closes it.
		SetTipHeight(mHeaderView, mTipHeight);
		mHeaderView.setText("正在刷新...");
		if (mListener != null)
			mListener.onRefresh();
	}

	private void StartLoadMore()
	{
		// This check also covers the footer tap, which does not pass through the touch checks.
		if (!mbLoadEnable || mbLoading)
			return;
		mbLoading = true;
		mFooterView.setText("正在加载...");
		if (mListener != null)
			mListener.onLoadMore();
	}

	/**
	 * The list measures a row of height 0 to fit its content, so each tip sits in a holder that
	 * takes the tip's own height, 0 while hidden.
	 */
	private View TipHolder(View tipView)
	{
		LinearLayout holder = new LinearLayout(getContext());
		holder.addView(tipView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		return holder;
	}

	private void SetTipHeight(View tipView, int nHeight)
	{
		// Relies on the tip already having LayoutParams; TipHolder gives both tips theirs in the
		// constructor.
		tipView.getLayoutParams().height = nHeight;
		tipView.requestLayout();
	}
}
