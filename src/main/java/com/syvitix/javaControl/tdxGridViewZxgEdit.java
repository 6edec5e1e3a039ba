/*
 * Shows a reorderable list on a DragSortListView, fed by a SimpleDragSortCursorAdapter over a
 * MatrixCursor that holds only row indices. The header holds three tdxGridCell cells at row 0.
 * Each list row holds three cells that carry a row number, a column number and the native pointer.
 * SetGridRow replaces the cursor with rows 0 to n-1. After drags, getView renumbers the cells from
 * getCursorPosition, and GetCurNo reports the resulting order. SetRelateNativePtr hands this
 * object to native code.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.Android.App;
import com.syvitix.AndroidNew.R;

import java.util.ArrayList;
import java.util.List;

public class tdxGridViewZxgEdit implements tdxGridCell.tdxGridCellListener{

	private App myApp = null;
	protected Context mContext = null;
	private int mNativePtr = 0;

	protected int mCellHeight = 140;
	protected int mCellWidth = 240;

	/**
	 * Header and rows each use ZXGEDITCOLNUM cells; mLP_Col has MAX_COLNUM entries, of which only
	 * the first three are indexed.
	 */
	private static final int ZXGEDITCOLNUM = 3;
	private static final int MAX_COLNUM = 5 ;

	private LinearLayout mLayout = null;
	private LinearLayout mHead = null;

	private MatrixCursor mCursor = null ;

	private DragSortListView mDslv = null ;

	private SimpleDragSortCursorAdapter madapter = null;
	private LinearLayout.LayoutParams[] mLP_Col;

	public tdxGridViewZxgEdit(Context context, int nNativePtr){
		myApp = (App)context.getApplicationContext();
		mContext = context;
		mNativePtr = nNativePtr;

        this.mCellWidth = (int)((myApp.GetWidth() - 200 * myApp.GetHRate()) / 3) ;

		mLP_Col = new LinearLayout.LayoutParams[MAX_COLNUM];
		for (int i = 0; i < MAX_COLNUM; i++){
			// WRAP_CONTENT with weight 1 lets the cells share the row width equally; the height is
			// 63 scaled by the vertical rate.
			mLP_Col[i] = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(63 * myApp.GetVRate()));
			mLP_Col[i].weight = 1;
		}

		String[] cols = { "RowNo" };
		int[] ids = {R.id.linearCont};
		// Starts with no cursor, so the list is empty until SetGridRow runs.
		madapter = new MAdapter(mContext,
				R.layout.list_item_click_remove, null, cols, ids, 0);
		// linearCont is a LinearLayout the adapter cannot bind; getView fills its cells.
		madapter.setViewBinder(new SimpleDragSortCursorAdapter.ViewBinder() {
			public boolean setViewValue(View view, Cursor cursor, int nColumn) { return true; }
		});

		mLayout = (LinearLayout) LayoutInflater.from(
				context).inflate(R.layout.cursor_main,
				null);
		mHead = (LinearLayout) mLayout
				.findViewById(R.id.linearCont);
		RelativeLayout HeadCont = (RelativeLayout)mLayout.findViewById(R.id.head) ;
		HeadCont.setBackgroundColor(myApp.GetXtColorSet("GridLineColor")) ;
		// Header cells are row 0 with columns 0, 1 and 2.
		for (int i = 0; i < ZXGEDITCOLNUM ; i++) {
			tdxGridCell aGridCell = new tdxGridCell(mContext) ;
			aGridCell.SetCellInfo(0, i, mNativePtr);
			aGridCell.setLayoutParams(mLP_Col[i]);
			mHead.addView(aGridCell);
		}

		mDslv = (DragSortListView) mLayout.findViewById(android.R.id.list);
		mDslv.setAdapter(madapter);
		mDslv.setBackgroundColor(myApp.GetXtColorSet("GridBackColor"));

		// This cursor is never given to the adapter; SetGridRow builds the one the list shows.
		mCursor = new MatrixCursor(new String[]{"_id", "RowNo"},12) ;
	}

	public void SetRelateNativePtr() {
		nativeRelateNativeCtrl(mNativePtr, this);
	}

	public View GetAddView(){return mLayout;}

	public void SetGridRow(int nRow) {
		// A new cursor each time; changeCursor closes the old one and tells the list.
		mCursor = new MatrixCursor(new String[]{"_id", "RowNo"}, nRow);
		// Each row holds _id i and RowNo as the text of i. For example, nRow 3 gives (0,"0"),
		// (1,"1") and (2,"2").
		for ( int i=0; i<nRow; i++)
		{
			mCursor.newRow().add(i).add("" + i) ;
		}
		madapter.changeCursor(mCursor) ;
		mLayout.requestLayout();
	}

	/**
	 * getCursorPositions lists, in current display order, the cursor position behind each row. For
	 * example, dragging the last of three rows to the top would give 2, 0, 1.
	 */
	public int[] GetCurNo()
	{
		ArrayList<Integer> list = madapter.getCursorPositions() ;
		int nCount = list.size() ;
		int[] buf = new int[nCount] ;
		for(int i=0; i<nCount; i++)
		{
			buf[i] = list.get(i) ;
		}
		return buf ;
	}

	@Override
	public void onGridCellTouch() {
	}

	private class MAdapter extends SimpleDragSortCursorAdapter {
		private Context mContext;

		public MAdapter(Context ctxt, int rmid, Cursor c, String[] cols,
						int[] ids, int something) {
			super(ctxt, rmid, c, cols, ids, something);
			mContext = ctxt;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;

			v = super.getView(position, convertView, parent);
			v.setClickable(false);
			View tv = v.findViewById(R.id.linearCont);
			v.findViewById(R.id.ListItem);
			View Img1 = v.findViewById(R.id.drag_handle);
			// The drag handle and the remove view are restyled on every call, whether the row view
			// is new or reused.
			if ( Img1 != null )
			{
				Img1.setBackgroundColor(myApp.GetXtColorSet("GridBackColor"));
				if ( Img1 instanceof ImageView)
				{
					((ImageView)Img1).setPadding(0, 0, 0, 0);
					((ImageView)Img1).setImageDrawable(myApp.GetResDrawable("img_zxgtd"));
				}
			}

			View Img11 = v.findViewById(R.id.click_remove);
			if ( Img11 != null )
			{
				Img11.setBackgroundColor(myApp.GetXtColorSet("GridBackColor"));
				if ( Img11 instanceof ImageView)
				{
					((ImageView)Img11).setPadding(0, 0, 0, 0);
					((ImageView)Img11).setImageDrawable(myApp.GetResDrawable("img_zxgsc"));
				}
			}

			// Cells are built only the first time a row view is used and are kept in the tag.
			// Later calls renumber them and set the top margin for the row's current position.
			Object tag = tv.getTag();
			if (tag == null) {
				if ( tv instanceof LinearLayout )
				{
					// Row numbers come from the cursor position plus 1, so the first data row is 1
					// and the header keeps 0.
					ViewHolder aHolder = new ViewHolder(mContext, getCursorPosition(position) + 1, ZXGEDITCOLNUM);
					v.setId(position+1) ;
					tv.setTag(aHolder);

					LinearLayout aLayout = (LinearLayout) tv;
					LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(62.5 * myApp.GetVRate()));
					// Only list position 0 also gets a top margin, which separates it from the
					// header; every row gets a scaled bottom margin.
					if ( position == 0 )
						LP_Layout.setMargins(0, (int)(1.0f * myApp.GetVRate()), 0, (int)(1.0f * myApp.GetVRate()));
					else
						LP_Layout.setMargins(0, 0, 0, (int)(1.0f * myApp.GetVRate()));
					LP_Layout.weight = 1;
					for (int i = 0; i < aHolder.GetColNum(); i++) {
						aLayout.addView(aHolder.mScrollList.get(i), LP_Layout);
						aHolder.mScrollList.get(i).setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR")) ;
					}

					// If the container is not a LinearLayout, no holder is made and the row is
					// returned without cells.
					return v;
				}
			} else {
				// 拖动排序后按游标中的实际位置刷新行号
				int nIndex = getCursorPosition(position);
				if ( tag instanceof ViewHolder ) {
					ViewHolder aHolder = (ViewHolder)tag;
					aHolder.SetTdxGridCellRowNo(nIndex + 1);
					v.setId(position+1) ;
					for (int i = 0; i < aHolder.GetColNum(); i++) {
						LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) aHolder.mScrollList.get(i).getLayoutParams();
						// The top margin is recomputed because a reused view can move into or out
						// of position 0.
						LP.topMargin = ( position == 0 ) ? (int)(1.0f * myApp.GetVRate()) : 0;
						aHolder.mScrollList.get(i).setLayoutParams(LP);
					}
				}
			}
			return v;
		}
	}

	private class ViewHolder {
		public List<tdxGridCell> mScrollList;
		private int mColNum = 0;

		/**
		 * Cells start with mLP_Col params; getView replaces them with its own params when it adds
		 * the cells to the row.
		 */
		public ViewHolder(Context context, int nRowNo, int ColNum) {
			this.mColNum = ColNum;
			mScrollList = new ArrayList<tdxGridCell>(ColNum);
			for (int i = 0; i < ColNum; i++) {
				tdxGridCell aGridCell = new tdxGridCell(mContext);
				aGridCell.SetCellInfo(nRowNo, i, mNativePtr);
				aGridCell.setLayoutParams(mLP_Col[i]);
				aGridCell.setClickable(false);
				mScrollList.add(aGridCell);
			}
		}
		public int GetColNum() {
			return mColNum;
		}

		/**
		 * Changes only the row number; each cell keeps its column number.
		 */
		public void SetTdxGridCellRowNo(int nRowNo) {
			for (int i = 0; i < this.mColNum; i++) {
				this.mScrollList.get(i).SetRowNo(nRowNo);
			}
		}
	}
	private native void nativeRelateNativeCtrl(int nNativeObj, Object tdxGrid) ;
}
