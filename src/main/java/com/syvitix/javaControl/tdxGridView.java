/*
 * Builds a grid with a frozen header inflated from R.layout.gridview: a header row above an
 * XListView. Both the header and each row split into fixed columns and a horizontally scrolling
 * part. The header and every row cell use the same LayoutParams objects in mLP_Col, so the width
 * and height setters change shared objects. Header scrolling reaches each row through a listener
 * that is registered when that row view is inflated. Cell clicks, pull-down refresh and load-more
 * go to native methods keyed by mNativePtr. SetRelateNativePtr hands this object to the native
 * side.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.App;
import com.syvitix.AndroidNew.R;

import java.util.ArrayList;
import java.util.List;

public class tdxGridView implements  XListView.IXListViewListener, tdxGridCell.tdxGridCellListener{

	/**
	 * mLP_Col has exactly this many entries; SetGridColNum clamps the column count to it so that
	 * column indices into mLP_Col stay in range.
	 */
	private static final int MAX_COLNUM = 32 ;

	private RelativeLayout mLayout = null;
	private XListView mListView1 = null;
	private MyAdapter myAdapter = null;
	private RelativeLayout mHead = null ;

	private int mFixColNum = 1;
	/**
	 * The header counts as row 0. The adapter therefore shows mTotalRowNum - mFixRowNum rows, and
	 * cell row numbers are the list position plus 1. For example, SetGridRow(11) gives 10 list
	 * rows numbered 1 to 10.
	 */
	private int mFixRowNum = 1;
	private int mTotalColNum = 0;
	private int mTotalRowNum = 1;
	private int mNativePtr = 0 ;

	protected Context mContext = null;
	/**
	 * The constructor replaces this default with 70 scaled by GetVRate before the column params
	 * copy it. mCellWidth is only the starting width of every column.
	 */
	int mCellHeight = 70;
	int mCellWidth = 200;

	public int mCurPosL = 0;

	private LinearLayout.LayoutParams[] mLP_Col;

	/**
	 * Returns false for every action, so the header and the list still handle their own touches.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {

			switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN: {
				}break;
				
				case MotionEvent.ACTION_MOVE:{
				}break;
				case MotionEvent.ACTION_UP: {
				}break;
			}
			return false;
		}
		
	}

	private App myApp = null;
	public tdxGridView(Context context, int nNativePtr) {
		myApp = (App)context.getApplicationContext();
		// The height must be computed before mLP_Col is filled, because each LayoutParams copies
		// it.
		mCellHeight = (int)(70 * myApp.GetVRate()) ;
		mContext = context;
		mNativePtr = nNativePtr;
		
		mLP_Col = new LinearLayout.LayoutParams[MAX_COLNUM];
        for (int i = 0; i < MAX_COLNUM; i++){
        	mLP_Col[i] = new LinearLayout.LayoutParams(mCellWidth, mCellHeight); 
        }

		mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gridview, null);
		mHead = (RelativeLayout) mLayout.findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(myApp.GetXtColorSet("GridLineColor")) ;
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// Sets the header height directly on its existing layout params, at 50.5 scaled by the
		// vertical rate.
		mHead.getLayoutParams().height = ((int) (50.5 * myApp.GetVRate()));

		tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
		// Rows later find this same scroll view by R.id.horizontalScrollView1 and link their own
		// scroll views to it.
		headSrcrollView.SetHeadFlag();

		mListView1 = (XListView) mLayout.findViewById(R.id.listView1);
		mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

		myAdapter = new MyAdapter(context, this, R.layout.griditem);
		mListView1.setAdapter(myAdapter);
		// Both pull directions stay off until SetLoadPreStat or SetLoadNextStat enables them.
		mListView1.setPullRefreshEnable(false);
		mListView1.setPullLoadEnable(false);
		mListView1.setXListViewListener(this);
		mListView1.setHorizontalFadingEdgeEnabled(false);
		mListView1.setVerticalFadingEdgeEnabled(false);	
		mListView1.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
		mLayout.setBackgroundColor(myApp.GetXtColorSet("GridBackColor")) ;
		
		// With the initial counts (total 0, fixed 1), this builds one fixed header cell and no
		// scrolling cells until SetGridColNum is called.
		CreateHeader();
	}

	public void SetHeadBackGroud(String szPicName)
	{
		if ( szPicName != null )
			mHead.setBackgroundDrawable(myApp.GetResDrawable(szPicName)) ;
	}

	public void SetHeadBackColor(int nColor)
	{
		mHead.setBackgroundColor(nColor) ;
	}

	public View GetAddView(){return mLayout;}

	/**
	 * The constructor does not register with native code; this call must be made for the native
	 * side to receive this object.
	 */
	public void SetRelateNativePtr() {
		nativeRelateNativeCtrl(mNativePtr, this);
	}

	/**
	 * Removes every cell from both header layouts and then rebuilds them, so repeated calls do not
	 * pile up cells. Header cells take row 0; fixed cells get columns 0 to mFixColNum-1 and
	 * scrolling cells continue the numbering. For example, with total 5 and fixed 2, the fixed
	 * cells are columns 0 and 1 and the scrolling cells are 2, 3 and 4. If either layout is not
	 * found, nothing changes.
	 */
	protected void CreateHeader() {
		if (mHead != null){

			tdxInterceptScrollContainer container = (tdxInterceptScrollContainer) mHead
					.findViewById(R.id.scroollContainter);
			LinearLayout aScrollColLayout = (LinearLayout) mHead.findViewById(R.id.ScrollColLayout1);
			if (aScrollColLayout != null) {
				LinearLayout aFixColLayout = (LinearLayout) mHead.findViewById(R.id.FixColLayout1);
				if (aFixColLayout != null) {
					aScrollColLayout.removeAllViews();
					aFixColLayout.removeAllViews();

					for (int i = 0; i < mFixColNum; i++) {
						tdxGridCell aCell = new tdxGridCell(mContext);
						aFixColLayout.addView(aCell, mLP_Col[i]);
						aCell.SetCellInfo(0, i, mNativePtr);
						aCell.SetTdxGridCellLinstener(this);

						aCell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Log.i("ontclick", "gridCell");
								// A click sends the clicked cell's column number to native code
								// and redraws the header.
								if (v instanceof tdxGridCell) {
									nativeOnClickHeader(((tdxGridCell) v)
											.GetColNo(), mNativePtr);
								}
								mHead.invalidate() ;
							}
						});
					}
					for (int i = 0; i < mTotalColNum - mFixColNum; i++) {
						tdxGridCell aCell = new tdxGridCell(mContext);
						aScrollColLayout.addView(aCell,
								mLP_Col[mFixColNum + i]);
						aCell.SetCellInfo(0, mFixColNum + i, mNativePtr);
						aCell.SetTdxGridCellLinstener(this);

						aCell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Log.i("ontclick", "gridCell");
								if (v instanceof tdxGridCell) {
									nativeOnClickHeader(((tdxGridCell) v)
											.GetColNo(), mNativePtr);
								}
								mHead.invalidate();
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Clamps the total to MAX_COLNUM first and then the fixed count to the total. For example,
	 * (40, 50) becomes 32 total with 32 fixed, which leaves no scrolling cells. Only the header is
	 * rebuilt here; row views build their cells once, when first inflated.
	 */
	public void SetGridColNum(int nTotalColNum, int nFixColNum){
		if (nTotalColNum > MAX_COLNUM) nTotalColNum = MAX_COLNUM;
 		if (nFixColNum > nTotalColNum) nFixColNum = nTotalColNum;

		mTotalColNum = nTotalColNum;
		mFixColNum = nFixColNum;

		CreateHeader();
	}

	/**
	 * Changes only the shared LayoutParams objects and requests no layout; cells already attached
	 * hold these same objects.
	 */
	public void SetGridColWidth(int nWidth)
	{
		for (int i = 0; i < MAX_COLNUM; i++){
        	mLP_Col[i].width = nWidth ;
        }
	}

	public void SetGridColWidth(int[] buff){
		if (buff == null)
			return ;
		// Updates the first min(length, 32) columns. For example, a 5-entry array sets columns 0
		// to 4, other columns keep their widths, and entries beyond 32 are ignored.
		int nMinNum = Math.min(buff.length, MAX_COLNUM);
		for (int i = 0; i < nMinNum; i++){
			mLP_Col[i].width = buff[i] ;
		}
	}

	/**
	 * Refreshes the adapter count, jumps back to the top row and asks for a new layout.
	 */
	public void SetGridRow(int nRow) {
		mTotalRowNum = nRow ;
		myAdapter.notifyDataSetChanged() ;
		mListView1.setSelection(0) ;
		mLayout.requestLayout() ;
	}
	
	public void SetGridRowHeight(int nHeight){
		for (int i = 0; i < MAX_COLNUM; i++){
        	mLP_Col[i].height = nHeight;
        }
	}

	public int GetGridHeight()
	{
		return mLayout.getHeight() ;
	}

	/**
	 * As an inner class, the adapter reads the grid's row and column counts, mLP_Col, mHead and
	 * mNativePtr directly.
	 */
	public class MyAdapter extends BaseAdapter{

		/**
		 * getView appends every holder it creates here.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		private tdxGridView mGridView = null ;
		private LayoutInflater mInflater;
		private Context mContext = null ;
		private int id_row_layout;
		public MyAdapter (Context context, tdxGridView aGridView, int id_row_layout) {
			this.mContext = context ;
			this.mGridView = aGridView;
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return mTotalRowNum - mFixRowNum;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder holder;
			if (convertView == null ){ // 新建行视图并生成固定列和滚动列的单元格
				convertView = mInflater.inflate(id_row_layout, null);
				holder = new ViewHolder();
				tdxGridHScrollView scrollView1 = (tdxGridHScrollView) convertView
						.findViewById(R.id.horizontalScrollView1);
				// Each new row's scroll view is linked to the header's scroll view, and a listener
				// added to the header scroll view makes the row follow it with smoothScrollTo.
				tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead
						.findViewById(R.id.horizontalScrollView1);
				scrollView1.setHorizontalFadingEdgeEnabled(false);
				scrollView1.SetGridView(mGridView);
				scrollView1.SetRowNum(position);
				
				scrollView1.SetHeadScroll(headSrcrollView);

				LinearLayout aFixColLayout = (LinearLayout) convertView.findViewById(R.id.FixColLayout1);
				LinearLayout aScrollColLayout = (LinearLayout) scrollView1.findViewById(R.id.ScrollColLayout1);
				aScrollColLayout.setClickable(false) ;
				holder.scrollView = scrollView1;

				holder.mScrollList = new ArrayList<tdxGridCell>();
				holder.mFixList = new ArrayList<tdxGridCell>();
				// Fixed cells report clicks through nativeOnClickFixItem with their row number;
				// they get no cell touch listener.
				for (int i = 0; i < mFixColNum; i++) {
					tdxGridCell aCell = new tdxGridCell(mContext);
					aFixColLayout.addView(aCell, mLP_Col[i]);
					holder.mFixList.add(aCell);

					aCell.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if ( v instanceof tdxGridCell )
							{
								nativeOnClickFixItem(((tdxGridCell)v).GetRowNo(), mNativePtr);
							}
						}
					});
				}
				for (int i = 0; i < mTotalColNum - mFixColNum; i++) {
					tdxGridCell aCell = new tdxGridCell(mContext);
					aScrollColLayout.addView(aCell,
							mLP_Col[mFixColNum + i]);
					holder.mScrollList.add(aCell);

					// Scrolling cells report touches to the grid, and onGridCellTouch then redraws
					// the list.
					aCell.SetTdxGridCellLinstener(mGridView) ;
					aCell.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if ( v instanceof  tdxGridCell) {
								nativeOnclickItem(((tdxGridCell) v).GetRowNo(), mNativePtr);
							}
						}
					});

				}
				// One listener is added to the header for each row view inflated.
				headSrcrollView
						.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
								scrollView1));
				convertView.setTag(holder);
				mHolderList.add(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Runs for both new and recycled views, so a reused row gets its new row number. List
			// position 0 becomes row 1, because row 0 is the header.
			for (int i = 0; i < holder.mFixList.size(); i++) {
				holder.mFixList.get(i).SetCellInfo(position+1, i, mNativePtr);
			}

			for(int i=0; i<holder.mScrollList.size(); i++){
				holder.mScrollList.get(i).SetCellInfo(position+1, mFixColNum+i, mNativePtr);
			}
			return convertView;
		}

		protected View CreatetdxHScrollView() {
			return null;
		}

		class OnScrollChangedListenerImp implements
				tdxGridHScrollView.OnScrollChangedListener {
			tdxGridHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(tdxGridHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}

	class ViewHolder {
		tdxGridHScrollView scrollView;
		public List<tdxGridCell> mScrollList;
		public List<tdxGridCell> mFixList;
	}

	/**
	 * Any nonzero flag enables load-more; 0 disables it.
	 */
	public void SetLoadNextStat(int nFlag){
		if ( nFlag == 0)
			mListView1.setPullLoadEnable(false);
		else
			mListView1.setPullLoadEnable(true);
	}

	/**
	 * Any nonzero flag enables pull-down refresh; 0 disables it.
	 */
	public void SetLoadPreStat(int nFlag){
		if( nFlag == 0)
			mListView1.setPullRefreshEnable(false) ;
		else
			mListView1.setPullRefreshEnable(true) ;
	}

	/**
	 * Ends both pull indicators and redraws the list.
	 */
	public void onDataReced()
	{
		mListView1.stopRefresh() ;
		mListView1.stopLoadMore() ;
		mListView1.invalidate() ;
	}

	@Override
	public void onRefresh() {
		nativeReqPreData(mNativePtr);
	}

	@Override
	public void onLoadMore() {
		nativeReqMoreData(mNativePtr);
	}

	private void onLoad() {
		mListView1.stopRefresh();
		mListView1.stopLoadMore();
		mListView1.setRefreshTime("刚刚");
	}
		
	private native void nativeReqPreData(int nNativeObj) ;
	private native void nativeReqMoreData(int nNativeObj) ;
	private native void nativeRelateNativeCtrl(int nNativeObj, Object tdxGrid) ;
	private native void nativeOnClickHeader(int nNativeObj, int nNativeLManager) ;
	private native void nativeOnclickItem(int nNativePtr, int nNativeObj);
	private native void nativeOnClickFixItem(int nNativePtr, int nNativeObj);

	@Override
	public void onGridCellTouch() {
		mListView1.invalidate();
	}

	/**
	 * Both getters read the header's scroll view, which the rows follow.
	 */
	public int GetHeadl(){
		tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead
				.findViewById(R.id.horizontalScrollView1);
		return headSrcrollView.Getl() ;
	}

	public int GetHeadt(){
		tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead
				.findViewById(R.id.horizontalScrollView1);
		return headSrcrollView.Gett() ;
	}

	/**
	 * A zero width or height means the grid has no laid-out area, so it reports false even when
	 * isShown is true.
	 */
	public boolean IsInShow()
	{
		if ( mLayout.getWidth() == 0 || mLayout.getHeight() == 0 )
		{
			return false ;
		}
		return mLayout.isShown() ;
	}
}
