package com.syvitix.javaControl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * DraggableGridViewBottom that a long press lets the user reorder: the pressed item follows the
 * finger and is put where it is let go. Taps still reach the item click listener.
 */
public class DraggableGridViewTop extends DraggableGridViewBottom
{
	private OnLongClickListener secondaryOnLongClickListener = null;

	public DraggableGridViewTop(Context context)
	{
		super(context);
		// Long clicks come here first; the caller's listener is kept aside as for clicks.
		super.setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View view)
			{
				if (secondaryOnLongClickListener != null && secondaryOnLongClickListener.onLongClick(view))
					return true;
				return StartDrag();
			}
		});
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener)
	{
		secondaryOnLongClickListener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (dragged != -1)
		{
			int nAction = event.getAction() & MotionEvent.ACTION_MASK;
			int x = (int)event.getX();
			int y = (int)event.getY();
			if (nAction == MotionEvent.ACTION_MOVE)
			{
				// onLayout leaves the dragged child alone, so it stays where it is put here.
				View child = getChildAt(dragged);
				int nLeft = x - child.getWidth() / 2;
				int nTop = y - child.getHeight() / 2;
				child.layout(nLeft, nTop, nLeft + child.getWidth(), nTop + child.getHeight());
				invalidate();
				return true;
			}
			if (nAction == MotionEvent.ACTION_UP || nAction == MotionEvent.ACTION_CANCEL)
			{
				touching = false;
				DropAt((nAction == MotionEvent.ACTION_UP) ? getIndexFromCoor(x, y) : -1);
				return false;
			}
		}
		return super.onTouch(view, event);
	}

	private boolean StartDrag()
	{
		int nIndex = getLastIndex();
		if (nIndex == -1)
			return false;
		dragged = nIndex;
		// A parent scroller must not take the drag away.
		ViewParent parent = getParent();
		if (parent != null)
			parent.requestDisallowInterceptTouchEvent(true);
		invalidate();
		return true;
	}

	/**
	 * Moves the dragged child to nTarget; a drop outside the items leaves the order as it was.
	 */
	private void DropAt(int nTarget)
	{
		int nFrom = dragged;
		dragged = -1;
		lastTarget = -1;
		if (nTarget != -1 && nTarget != nFrom)
		{
			View child = getChildAt(nFrom);
			detachViewFromParent(nFrom);
			attachViewToParent(child, nTarget, child.getLayoutParams());
		}
		requestLayout();
		invalidate();
	}
}
