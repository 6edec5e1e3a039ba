package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

import java.util.ArrayList;

/**
 * Shows a caller-supplied list of labels as buttons of equal width, and the selected one gets
 * white text and a different background. Row width depends on the label count: up to five labels
 * share the app width, and anything else is sized as a sixth of it. DealListTap sends the tapped
 * index to the owning view as notification 1342177364. SetStringContent must be called before the
 * list is drawn, because getCount reads the label list directly.
 */
public class LbAdapter extends BaseAdapter{
	 
	private Context mContext = null;
	private App myApp = null;
	private ArrayList<String> strlable;
	private int mSelectedNo = 0;
	private int mWidth = 0;
	private UIViewBase mOwnerView = null;
	
	public LbAdapter(Context c, UIViewBase aView ) {
		super();
		mOwnerView = aView;
		mContext = c;
		myApp = (App) c.getApplicationContext();
	}
	
	public void DealListTap(int nId)
	{
		if( mOwnerView!= null )
			mOwnerView.SendNotify(1342177364, nId, 0, 0);
	}
	
	public void SetStringContent( ArrayList<String> ls)
	{
		// The list is kept by reference, and the width is recomputed at once from its size.
		strlable = ls;
		// With 4 labels and a width of 1080, each button is 270 px; with 8 labels, or an empty
		// list, each is 180 px, since 1080 / 6 = 180.
		if ((getCount() > 0) && (getCount() <=5))
		{
			mWidth = myApp.GetWidth()/getCount();
		}
		else
		{
			mWidth = myApp.GetWidth()/6;
		}
	}

	public void SetLbWidth(int nWidth)
	{
		// Widths below 3 are ignored and the previous width stays. Unlike SetStringContent, there
		// is no five-label cap: 900 px with 8 labels gives 112 px each.
		if (nWidth >= 3)
		{
			if (strlable != null && getCount() > 0)
			{
				mWidth = nWidth/getCount();
			}
			else
			{
				mWidth = nWidth/6;
			}
		}
	}

	public void SetSelectedNo(int nNo)
	{
		mSelectedNo = nNo;
        // Invalidation, not a plain change notice, tells the list to drop its current views, so
        // every row is rebuilt with the new highlight.
        notifyDataSetInvalidated();
	}


	@Override
	public int getCount() {
		// Throws if SetStringContent has not yet supplied a list.
		return strlable.size();
	}

	@Override
	public Object getItem(int position) {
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
		buttonSc.setId(position);
		buttonSc.setText(strlable.get(position));
		if (mSelectedNo == position)
		{
			buttonSc.setTextColor(Color.WHITE);
			buttonSc.SetResName("bkg_syzx_unsel", "bkg_syzx_unsel");
		}
		else
		{
			buttonSc.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
			buttonSc.SetResName("bkg_syzx_sel", "bkg_syzx_sel");
		}
		buttonSc.setHeight(myApp.GetCtrlHeight());
		// The button fills the row's height, while its width is the shared per-label width.
		ViewGroup.LayoutParams LP_childlayout=new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		buttonSc.setLayoutParams(LP_childlayout);
		layout.addView(buttonSc);
		layout.setId(position);
		// The wrapper is marked clickable so that taps on the row reach the list.
		layout.setClickable(true);
	    return layout;
	}
	public void onMyTouchEvent(MotionEvent event, View child)
	{
		if( child!=null)child.onTouchEvent(event);
	}
}
