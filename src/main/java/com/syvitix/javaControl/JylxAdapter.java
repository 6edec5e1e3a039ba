/*
 * Supplies a two-entry list of trading-type labels as buttons that split the screen width evenly,
 * and the selected position gets its own background. DealListTap stores the tapped position and
 * reports it to the owning login view through onNotify with code 8193, with the position as text
 * in a tdxParam. SetSelectedNo changes the highlight and asks the list to refresh.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.tdxParam;
import com.syvitix.jyView.UIJyLoginView;

public class JylxAdapter extends BaseAdapter{
	 
	private Context mContext = null;
	private App myApp = null;
	private int mSelectedNo = 0;
	
	protected Handler mHandler = null;
	private UIJyLoginView mOwner = null;

	public  String[] pJylx = { "普通交易", "信用交易" };
	
	public JylxAdapter(Handler ahandler, Context c, UIJyLoginView owner) { 
		super();
		mOwner = owner;
		mHandler = ahandler;
		mContext = c;
		myApp = (App) c.getApplicationContext();
	}
	
	public void DealListTap(int nId)
	{
		// The selection is stored here, but only SetSelectedNo calls notifyDataSetChanged, so a
		// tap alone does not rebuild the rows.
		mSelectedNo = nId;
		tdxParam Param = new tdxParam ();
		Param.setTdxParam(0, 0, "" + nId );
		// With no owner view, the tap is only recorded locally.
		if( mOwner!= null )
			mOwner.onNotify(8193, Param , 0);
	}
	
	public void SetSelectedNo(int nNo)
	{
		mSelectedNo = nNo;
        notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return pJylx.length;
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
		// Every button gets the same id. Rows are told apart by the layout's id, which is set to
		// the position.
		buttonSc.setId(123);
		buttonSc.setText(pJylx[position]);
		buttonSc.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		buttonSc.getBackground().setAlpha(0);
		if (mSelectedNo == position)
		{
			buttonSc.SetResName("bkg_shzqtop_sel", "bkg_shzqtop_sel");
		}
		else
		{
			buttonSc.SetResName("bkg_shzqtop_unsel", "bkg_shzqtop_unsel");
		}
		buttonSc.setHeight(myApp.GetCtrlHeight());
		// Each button gets an equal share of the app width, so 1080 px with two labels gives 540
		// px each.
		ViewGroup.LayoutParams LP_childlayout=new ViewGroup.LayoutParams(myApp.GetWidth()/pJylx.length, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonSc.setLayoutParams(LP_childlayout);
		layout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
		layout.addView(buttonSc);
		layout.setId(position);
	    return layout;
	}
	public void onMyTouchEvent(MotionEvent event, View child)
	{
		if( child!=null)child.onTouchEvent(event);
	}
}
