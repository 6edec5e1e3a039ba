/*
 * Arranges its children in a grid. The column count comes from the view's width in
 * density-independent units, and each cell is half as tall as it is wide. A touch-down stores the
 * touch point, and a later click turns that point back into a child index for the item listener.
 * Any listener set with setOnClickListener is called first. While a child is marked as dragged,
 * that child is left out of layout and drawn last. The newPositions list holds one entry per child
 * added with addView(View) and loses the matching entry in removeViewAt.
 */
package com.syvitix.javaControl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvitix.Android.App;

import java.util.ArrayList;

/**
 * The constructor expects an Activity context, because it reads the display density through the
 * Activity's window manager; any other context type fails the cast.
 */
public class DraggableGridViewBottom extends ViewGroup implements View.OnTouchListener,	View.OnClickListener {

	
	
	public static final int MSG_CHANGEXML = 0x1001;
	/**
	 * colCount, the cell sizes and padding are computed only in onLayout, so the coordinate
	 * methods give meaningful results only after the first layout pass.
	 */
	private int colCount;
	private int scroll = 0;
	protected float lastDelta = 0;
	protected Handler handler = new Handler();
	public static float childRatio = 0.9f;
	public static int animT = 150;

	protected OnClickListener secondaryOnClickListener;
	private AdapterView.OnItemClickListener onItemClickListener;

	private int dpi;
	private int mChildWidth;
	protected int mChildHeigth;
	protected int dragged = -1;
	protected int lastX = -1;
	protected int lastY = -1;
	protected int lastTarget = -1;
	protected boolean enabled = true;
	protected boolean touching = false;
	private int padding; // intercolumn spaces
	protected ArrayList<Integer> newPositions = new ArrayList<Integer>();
	protected ArrayList<Integer> flags = new ArrayList<Integer>();

	private App myapp = null;

	private boolean mInite = true;


	private int mBkgColor  = Color.rgb(23, 27, 33);

	public DraggableGridViewBottom(Context context) {
		super(context);
		myapp = (App) context.getApplicationContext();
		// Without this call the framework would not ask getChildDrawingOrder, and a dragged child
		// could be drawn beneath its neighbours.
		setChildrenDrawingOrderEnabled(true);
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		dpi = metrics.densityDpi;

		setOnTouchListener(this);
		// The grid registers itself with the superclass, so it always receives clicks first;
		// callers' listeners are stored instead by the override below.
		super.setOnClickListener(this);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		secondaryOnClickListener = listener;
	}
	@Override
	public void addView(View child) {
		super.addView(child);
		newPositions.add(-1);
	}

	@Override
	public void removeViewAt(int index) {
		super.removeViewAt(index);
		newPositions.remove(index);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The pixel width becomes dp; for example, 1080 px at 480 dpi is 360 dp.
		float w = (r - l) / (dpi / 160.0f);
		colCount = 0;
		// Worked example: 360 dp minus 280 leaves 80, the loop adds one column and subtracts 240,
		// giving -160, then 3 more are added, so colCount is 4. At 280 dp or less the loop never
		// runs and colCount is 3; at 600 dp it is 5.
		w -= 280;
		for (int i = 240; w > 0; i += 40) {
			colCount++;
			w -= i;
		}
		colCount += 3;

		mChildWidth = (r - l) / colCount;
		mChildWidth = Math.round(mChildWidth * childRatio);
		mChildHeigth = mChildWidth/2;
		// Width left over after the cells is split evenly over the gaps around and between
		// columns. At 1080 px with 4 columns, each cell is 243 px wide and 121 px tall, and
		// padding is (1080 - 972) / 5 = 21.
		padding = ((r - l) - mChildWidth * colCount) / (colCount + 1);

		for (int i = 0; i < getChildCount(); i++) {
			// The dragged child is skipped so that layout does not move it.
			if (i != dragged) {
				Point xy = getCoorFromIndex(i);
				getChildAt(i).layout(xy.x, xy.y, xy.x + mChildWidth,xy.y + mChildHeigth);
				getChildAt(i).setBackgroundColor(mBkgColor);
			}
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// With 4 children and child 1 dragged, draw slots 0..3 map to children 0, 2, 3, 1, so the
		// dragged one is drawn on top.
		if (dragged == -1)
			return i;
		else if (i == childCount - 1)
			return dragged;
		else if (i >= dragged)
			return i + 1;
		return i;
	}

	public int getIndexFromCoor(int x, int y) {
		int col = getColorColFromCoor(x);
		// Adding the scroll offset turns a point on the screen into a point on the grid's content.
		// Any gap, or a cell past the last child, gives -1.
		int row = getColorRowFromCoor(scroll + y);
		if (col == -1 || row == -1){
			return -1;
		}
		int index = row * colCount + col;
		if (index >= getChildCount()){
			return -1;
		}
		return index;
	}

	protected int getColorColFromCoor(int coor) {
		// After the leading padding is removed, each step moves one cell plus one gap. With
		// padding 21 and width 243, x = 300 leaves 279, then 15, giving column 1. x = 270 leaves
		// 249, then -15, which is a gap and gives -1.
		coor -= padding;
		int col = 0;
		while (coor > 0) {
			if (coor < mChildWidth) {
				return col;
			}
			coor -= mChildWidth + padding;
			col++;
		}

		return -1;
	}

	protected int getColorRowFromCoor(int coor) {
		// Works like the column lookup, using the cell height in place of the width.
		coor -= padding;
		int row = 0;
		while (coor > 0) {
			if (coor < mChildHeigth) {
				return row;
			}
			coor -= mChildHeigth + padding;
			row++;
		}
		return -1;
	}

	protected Point getCoorFromIndex(int index) {
		int col = index % colCount;
		int row = index / colCount;
		// This is the reverse of the coordinate lookups: the top edge is shifted up by the scroll
		// offset.
		return new Point(padding + (mChildWidth + padding) * col, padding
				+ (mChildHeigth + padding) * row - scroll);
	}
	
	public int getIndexOf(View child) {
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i) == child)
				return i;
		return -1;
	}

	@Override
	public void onClick(View view) {
		// Callers' click listeners run first. The item listener then gets a null parent, the child
		// under the last touch-down, its index, and the row number (index / colCount) as its id.
		if (enabled) {
			if (secondaryOnClickListener != null)
				secondaryOnClickListener.onClick(view);
			if (onItemClickListener != null
					&& getLastIndex() != -1){
				onItemClickListener.onItemClick(null,
						getChildAt(getLastIndex()), getLastIndex(),
						getLastIndex() / colCount);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean ret = true;
		// ACTION_MASK strips the pointer index bits, so multi-touch down and up variants are
		// matched by their base action.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			enabled = true;
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			touching = true;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			if (dragged != -1) {
				getChildAt(dragged);
				lastTarget = -1;
				dragged = -1;
			}
			touching = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
	
		// Returning false whenever no drag is in progress lets the view's default touch handling
		// continue, and that handling is what delivers the click to onClick.
		if (dragged == -1)
			ret = false;
		return ret;
	}

	public int getLastIndex() {
		// Uses the coordinates stored at the most recent touch-down.
		return getIndexFromCoor(lastX, lastY);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
