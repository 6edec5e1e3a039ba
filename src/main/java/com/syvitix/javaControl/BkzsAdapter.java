/*
 * Supplies a list with five fixed category labels, each drawn as a button with a transparent
 * background inside a new LinearLayout, and marks one position as selected by giving it a
 * different background resource pair. SetShowIndex limits an index to 1..3, makes it the selection
 * and hands it to DealListTap, which passes the number as text to the app's root view under
 * CTRL_TYPE_SETBKZS. getView builds new views on every call and never reuses convertView.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.baseContrlView.CTRLDef;

public class BkzsAdapter extends BaseAdapter{
	
	public static String[] pBkzs = { "综合板块", "行业分类", "概念板块", "风格板块", "地区板块"};
	private Context mContext = null;
	private App myApp = null;
	private int mSelectedNo = 0;
	private int mShowIndex = 1;
	  
	public BkzsAdapter(Context c) {
		super();
		mContext = c;
		myApp = (App) c.getApplicationContext();
	}
	public void DealListTap(int nId)
	{
		// The number is turned into a string by concatenating it with an empty string, so 2 is
		// sent as "2".
		myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_SETBKZS, "" + nId);
	}
	
	public void SetShowIndex(int nIndex)
	{
		// Out-of-range values fall back to 1: 0 or 4 become 1, while 2 is kept as given.
		if ((nIndex < 1) || (nIndex > 3))
		{
			nIndex = 1;	
		}
		mShowIndex = nIndex;
		mSelectedNo = mShowIndex;
		DealListTap(mSelectedNo);
	}
	/**
	 * Only records the position; the new highlight shows the next time getView builds the rows.
	 */
	public void SetSelectedNo(int nNo)
	{
		mSelectedNo = nNo;
	}

	@Override
	public int getCount() {
		return pBkzs.length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is the item, boxed as an Integer, and it also serves as the id
		// below.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = new LinearLayout(mContext);
		tdxButton buttonSc = new tdxButton(mContext);
		// The button and its wrapping layout both take the position as their id, so a touched row
		// can be mapped back to its label.
		buttonSc.setId(position);
		buttonSc.setText(pBkzs[position]);
		buttonSc.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
		buttonSc.getBackground().setAlpha(0);
		// The selected row passes the same resource name for both arguments, while the other rows
		// pass two different names.
		if (mSelectedNo == position)
		{
			buttonSc.SetResName("bkg_syzx_unsel", "bkg_syzx_unsel");
		}
		else
		{
			buttonSc.SetResName("bkg_syzx_sel", "bkg_syzx_unsel");
		}
		buttonSc.setHeight(myApp.GetCtrlHeight());
		// The fixed width of 100 is scaled by the app's horizontal rate, so a rate of 1.5 gives
		// 150 pixels.
		int nWidth = (int)(100 * myApp.GetHRate());
		ViewGroup.LayoutParams LP_childlayout=new ViewGroup.LayoutParams(nWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonSc.setLayoutParams(LP_childlayout);
		layout.addView(buttonSc);
		layout.setId(position);
	    return layout;
	}
	public void onMyTouchEvent(MotionEvent event, View child)
	{
		// Forwards the event to the given child and ignores a null child.
		if( child!=null)child.onTouchEvent(event);
	}
}
