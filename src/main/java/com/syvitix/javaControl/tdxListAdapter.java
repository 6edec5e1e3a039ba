/*
 * Adapter that shows each string of the public mListStr as a tappable text row of control height,
 * and reports the tapped position to one listener. The list overrides only add(String). Other
 * changes to mListStr, such as add at an index, remove or clear, need the caller to call
 * notifyDataSetChanged itself.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.syvitix.Android.App;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per entry of mListStr. Callers append to mListStr directly, so each add tells the
 * list. A tap on a row calls OnListViewClick(position).
 */
public class tdxListAdapter extends BaseAdapter
{
	public interface OnTdxListViewListener
	{
		void OnListViewClick(int position);
	}

	/**
	 * Anonymous ArrayList that tells this adapter after each single add and passes the add's
	 * return value back.
	 */
	public List<String> mListStr = new ArrayList<String>()
	{
		@Override
		public boolean add(String szItem)
		{
			boolean bRet = super.add(szItem);
			notifyDataSetChanged();
			return bRet;
		}
	};

	private Context mContext = null;
	private App myApp = null;
	private OnTdxListViewListener mListener = null;

	public tdxListAdapter(Context context)
	{
		super();
		mContext = context;
		myApp = (App)context.getApplicationContext();
	}

	public void SetTdxListViewListener(OnTdxListViewListener listener)
	{
		mListener = listener;
	}

	@Override
	public int getCount()
	{
		return mListStr.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mListStr.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		tdxTextView txtRow = new tdxTextView(mContext, 1);
		txtRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtRow.setText(mListStr.get(position));
		txtRow.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight()));
		txtRow.SetCommboxFlag(true);
		// position is captured per row, so the listener gets the index the row had when it was
		// built. With no listener set, taps are ignored.
		txtRow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mListener != null)
					mListener.OnListViewClick(position);
			}
		});
		return txtRow;
	}
}
