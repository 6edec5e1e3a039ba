/*
 * A View that holds a row, a column and an integer handle to a native grid, and hands both its
 * drawing and its touch events to native methods with those values. A tdxGridCellListener, if set,
 * is told after each touch has been passed on.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.Android.App;

public class tdxGridCell extends View {
	private Context          mContext            		= null;
	private int              mRow                		= 0;
	private int              mCol                		= 0;
	private int              mNativeGridPtr             = 0;
	private App               myApp                      = null;
	
	private tdxGridCellListener		mTdxGridCellListener	= null;
	
	public tdxGridCell(Context context) {
		super(context);
		mContext = context;
		myApp = (App)context.getApplicationContext();
	}
	
	public tdxGridCell(Context context, AttributeSet attrs){
		super(context,attrs);

		mContext = context;
		myApp = (App)context.getApplicationContext();
		
	}
	
	public void SetCellInfo(int nRow,int nCol,int nNativeGridPtr){
		boolean bReDraw = false;
		// Only a change of row or column triggers a redraw; a new handle alone does not.
		if(mRow != nRow || mCol != nCol)bReDraw = true;
		mRow = nRow;
		mCol = nCol;
		mNativeGridPtr = nNativeGridPtr;
		if(bReDraw)invalidate();
	}
	
	public int GetColNo(){
		return mCol;
	}
	
	public int GetRowNo(){
		return mRow;
	}
	
	/**
	 * Changes the row without invalidating, so the cell shows the old row until something else
	 * redraws it.
	 */
	public void SetRowNo(int nRowNo){
		mRow = nRowNo;
	}
	
	public void SetTdxGridCellLinstener(tdxGridCellListener l){
		mTdxGridCellListener = l;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			
		}
		// Every action, not only down and up, is forwarded with the current row and handle before
		// the listener and the default View handling run.
		nativeGridCellTouch(event.getAction(),mRow, mNativeGridPtr);
		if(mTdxGridCellListener != null){
			mTdxGridCellListener.onGridCellTouch();
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override  
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int nHeight = getHeight(); 
		
		nativeGridCellDraw(canvas,mRow,mCol,getWidth(),nHeight,mNativeGridPtr);
		
		return;
	}
	
	private native void nativeGridCellDraw(Canvas canvas,int row,int col,
			   int width,int nHeight,int nNativeGridPtr);
	private native void nativeGridCellTouch(int nAction,int row,int nNativeGridPtr);
	
	public interface tdxGridCellListener{
		public void onGridCellTouch();
	}
}
