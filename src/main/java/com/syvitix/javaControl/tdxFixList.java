/*
 * Shows a fixed table as a vertical stack of rows: the first row holds the header strings and each
 * following row one parsed JSON row, with all cells the same size. SetHeadInfo and SetFixListCont
 * each replace their data and rebuild every child view through initView, so they can be called in
 * either order. Nothing appears until a non-empty header is set, because the header count fixes
 * the column count. Taps on data cells and each finished rebuild are reported through the optional
 * OnDataChangeListener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.TdxApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxFixList {
	
	protected TdxApp myApp = null;
	
	private Context                  mContext   = null;
	private LinearLayout             mLayout    = null;
	private ArrayList<String>        mListHeadInfo   = null;
	private int				         mCellHeight = 0;
	
	public  ArrayList<tdxFixListRow> mListCont = null;
	
	public tdxFixList(Context aContext){
		myApp = (TdxApp)aContext.getApplicationContext();
		mContext = aContext;
		mListCont = new ArrayList<tdxFixListRow>();
			
		mLayout = new LinearLayout(aContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);			
		mLayout.setBackgroundColor(Color.rgb(230, 230, 230));	
		
		// Cell height is 40 scaled by the vertical rate, e.g. 60 pixels at a rate of 1.5.
		mCellHeight = (int)(40*myApp.GetVRate());		
		
		mListHeadInfo = new ArrayList<String>();
	}
	
	public View GetShowView(){
		return (View)mLayout;
	}
	
	private void initView(){
		float fTextSize = myApp.GetNormalSize()*(float)0.8;
		mLayout.removeAllViews();  
		
		// One extra row for the header, which is row 0; data row k is drawn as row k+1.
		int nRowNum = mListCont.size()+1;
		int nColNum = mListHeadInfo.size();
		if( nColNum == 0 ) return;
		// Screen width less a 20-unit horizontal allowance, split evenly; e.g. width 1080, rate
		// 1.5 and three columns give (1080-30)/3 = 350 pixels per cell.
		int nColWidth = (int)((myApp.GetWidth() - 20*myApp.GetHRate())/nColNum);		
		LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(nColWidth , mCellHeight);	
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);		
		LP_Row.setMargins(0, (int)(2*myApp.GetVRate()), 0, 0); 
		tdxFixListRow aRowInfo = null;
		LinearLayout LayoutRow = null;
		int j  = 0;
		for(int i = 0; i < nRowNum ; i++){
			LayoutRow = new LinearLayout(mContext);
			LayoutRow.setBackgroundColor(Color.rgb(242, 242, 242));
			if(i == 0){
				for(j = 0; j<nColNum;j++){
					tdxTextView aTxt = new tdxTextView(mContext,1);
					aTxt.setTextSize(fTextSize);
					aTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					aTxt.setText(mListHeadInfo.get(j));
					LayoutRow.addView(aTxt, LP_Cell);					
				}				
			}else{				
				// Each data row must hold at least as many strings as the header has columns,
				// because get(j) is called for every header column; extra strings are not shown.
				aRowInfo = mListCont.get(i-1);
				for(j = 0; j<nColNum; j++){
					tdxTextView aTxt = null;
					aTxt = new tdxTextView(mContext,1);
					aTxt.SetCommboxFlag(true);
					// The tag carries the zero-based index into mListCont, and the listener field
					// is read at click time, so a listener set after the build still receives
					// clicks.
					aTxt.setTag(i-1);
					aTxt.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							Integer No = (Integer)v.getTag();
							if(mDataChangeListtener != null){
								mDataChangeListtener.onFixListClick(No);
							}
						}
					});
					aTxt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					aTxt.setTextSize(fTextSize);
					aTxt.setText(aRowInfo.mListRow.get(j));
					LayoutRow.addView(aTxt, LP_Cell);
				}
			}
			mLayout.addView(LayoutRow,LP_Row);
		}
		
		mLayout.requestLayout();
		if(mDataChangeListtener != null){
			mDataChangeListtener.onFixListDataChange();
		}
		
	}
	
	public void SetHeadInfo(String [] szListHead){
		// An empty array is ignored and the previous header stays in place.
		if(szListHead.length == 0) return;
		mListHeadInfo.clear();
		for(int i = 0; i<szListHead.length; i++){
			mListHeadInfo.add(szListHead[i]);
		}		
		initView();
	}
	
 	public void SetFixListCont(JSONArray theJson){
		if(theJson == null){ return; }
		mListCont.clear();
		
		int nSize = theJson.length();
		for(int i = 0; i< nSize; i++){
			try {
				JSONArray aChildJson = theJson.getJSONArray(i);
				int nChildSize = aChildJson.length();
				
				tdxFixListRow aListRow = new tdxFixListRow();
				for(int j = 0; j<nChildSize; j++){
					aListRow.mListRow.add(aChildJson.getString(j));
				}
				
				mListCont.add(aListRow);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		initView();
	}
	
	private class tdxFixListRow{
		public  ArrayList<String> mListRow = null;
		public tdxFixListRow(){
			mListRow = new ArrayList<String>();
		}
	}
	
	private OnDataChangeListener mDataChangeListtener = null;
	public void SetDataChangeListener(OnDataChangeListener l){
		mDataChangeListtener = l;
	}
	
	public interface OnDataChangeListener{
		public void onFixListDataChange();
		public void onFixListClick(int nNo);
	}

}
