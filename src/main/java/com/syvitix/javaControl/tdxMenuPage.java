/*
 * Builds a four-column GridView of menu items from three parallel lists that addMenuItem fills in
 * step. The inner MenuAdapter reads those lists by position to make one tdxImageTxtView per cell.
 * The grid's item click listener maps the tapped position back to its click id for the owner.
 * GetPageView hands out the grid for placing on screen.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

import java.util.ArrayList;

/**
 * Page of menu items, each an icon (szResFile) above its name, four to a row. A tap sends
 * 1342177298 to the owner with the item's click id in slot 0.
 */
public class tdxMenuPage
{
	private static final int COLNUM = 4;

	private App myApp = null;
	private Context mContext = null;
	private UIViewBase mOwner = null;
	private GridView mGridView = null;
	private MenuAdapter mAdapter = null;
	private ArrayList<String> mResFile = new ArrayList<String>();
	private ArrayList<String> mMenuName = new ArrayList<String>();
	/**
	 * The three lists share indices, and getCount takes its size from mClickId.
	 */
	private ArrayList<Integer> mClickId = new ArrayList<Integer>();

	public tdxMenuPage(Context context, UIViewBase owner)
	{
		mContext = context;
		myApp = (App)context.getApplicationContext();
		mOwner = owner;
		mAdapter = new MenuAdapter();
		mGridView = new GridView(context);
		mGridView.setNumColumns(COLNUM);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (mOwner != null)
					mOwner.SendNotify(1342177298, mClickId.get(position), 0, 0);
			}
		});
	}

	public View GetPageView()
	{
		return mGridView;
	}

	/**
	 * All three lists grow before the adapter is told, so they have equal lengths whenever the
	 * grid asks for cells.
	 */
	public void addMenuItem(String szResFile, int nClickId, String menuName, int IsCatalog, int IsFullSceen, int nUpdateFlag)
	{
		mResFile.add(szResFile);
		mClickId.add(nClickId);
		mMenuName.add(menuName);
		mAdapter.notifyDataSetChanged();
	}

	private class MenuAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mClickId.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mMenuName.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The click id also serves as the row id.
			return mClickId.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			tdxImageTxtView item = new tdxImageTxtView(mContext);
			// A null pressed name makes GetStateDrawable return the normal picture alone.
			item.SetImageParam(mResFile.get(position), null);
			// The size goes to a plain TextView inside tdxImageTxtView, so it is read as sp.
			item.SetTextParam(mMenuName.get(position), 13.0f);
			item.SetColor(myApp.GetXtColorSet("CTRL_TextColor"));
			// Row height is the app width split four ways, e.g. 720 px wide gives 180 px. Cells
			// come out near square when the grid spans that width.
			item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, myApp.GetWidth() / COLNUM));
			return item;
		}
	}
}
