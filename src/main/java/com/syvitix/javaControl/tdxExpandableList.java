/*
 * Adapter for a two-level ExpandableListView, filled by AddGroupData and AddChildData and told of
 * each change after every add. Groups keep their insertion order in mGroups, and each child is
 * appended to the group whose click id it names. List positions map straight onto mGroups and each
 * group's child lists, and callers turn them back into click ids through GetGroupIdByPosition and
 * GetChildIdByPosition. Each row is a plain tdxTextView of the app's control height; children sit
 * three margins deeper than groups.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.syvitix.Android.App;

import java.util.ArrayList;

/**
 * Two-level menu: groups keyed by their click id, each holding its child items. A group with an
 * expand flag above 0 is shown expanded.
 */
public class tdxExpandableList extends BaseExpandableListAdapter
{
	/**
	 * One group's entry. mChildName and mChildId are filled in step, so index i of one list
	 * belongs to index i of the other.
	 */
	private class MenuGroup
	{
		int mnClickId;
		String mszName;
		int mnExpandFlag;
		ArrayList<String> mChildName = new ArrayList<String>();
		ArrayList<Integer> mChildId = new ArrayList<Integer>();
	}

	private Context mContext = null;
	private App myApp = null;
	private ArrayList<MenuGroup> mGroups = new ArrayList<MenuGroup>();

	public tdxExpandableList(Context context)
	{
		mContext = context;
		myApp = (App)context.getApplicationContext();
	}

	/**
	 * A repeated click id adds a second group, but FindGroup only ever reaches the first group
	 * with that id.
	 */
	public void AddGroupData(int nClickId, String menuName, int IsCatalog, int nExpandFlag)
	{
		MenuGroup group = new MenuGroup();
		group.mnClickId = nClickId;
		group.mszName = menuName;
		group.mnExpandFlag = nExpandFlag;
		mGroups.add(group);
		notifyDataSetChanged();
	}

	/**
	 * Children whose group id matches no group are dropped without notice.
	 */
	public void AddChildData(int nGroupId, String menuName, int nClickId)
	{
		MenuGroup group = FindGroup(nGroupId);
		if (group == null)
			return;
		group.mChildName.add(menuName);
		group.mChildId.add(nClickId);
		notifyDataSetChanged();
	}

	//是否含有该组
	public boolean MenuInfList(int nGroupId)
	{
		return FindGroup(nGroupId) != null;
	}

	/**
	 * groupPosition indexes mGroups directly, so a position out of range throws
	 * IndexOutOfBoundsException.
	 */
	public int GetGroupIdByPosition(int groupPosition)
	{
		return mGroups.get(groupPosition).mnClickId;
	}

	/**
	 * Takes a group click id, not a position. An unknown id gives 0, while a bad child position
	 * throws; for group 7 with child ids [71, 72], position 1 gives 72.
	 */
	public int GetChildIdByPosition(int nGroupId, int childPosition)
	{
		MenuGroup group = FindGroup(nGroupId);
		return (group != null) ? group.mChildId.get(childPosition) : 0;
	}

	public int GetExpandFlag(int groupPosition)
	{
		return mGroups.get(groupPosition).mnExpandFlag;
	}

	@Override
	public int getGroupCount()
	{
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return mGroups.get(groupPosition).mChildId.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return mGroups.get(groupPosition).mszName;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return mGroups.get(groupPosition).mChildName.get(childPosition);
	}

	/**
	 * Ids are plain positions, in line with hasStableIds() returning false.
	 */
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// Groups get no extra indent, so only the base left margin applies.
		return MakeItemView(mGroups.get(groupPosition).mszName, 0);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		// Children are indented under their group.
		return MakeItemView(mGroups.get(groupPosition).mChildName.get(childPosition), myApp.GetMarginLeft() * 3);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Left padding is the app margin plus nIndent: with a margin of 10, a group gets 10 and a
	 * child gets 10 + 30 = 40.
	 */
	private View MakeItemView(String szName, int nIndent)
	{
		tdxTextView txtItem = new tdxTextView(mContext, 1);
		txtItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txtItem.setPadding(myApp.GetMarginLeft() + nIndent, 0, myApp.GetMarginLeft(), 0);
		txtItem.setText(szName);
		txtItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight()));
		return txtItem;
	}

	/**
	 * Linear search from the front; the first group with a matching id wins.
	 */
	private MenuGroup FindGroup(int nGroupId)
	{
		for (MenuGroup group : mGroups)
		{
			if (group.mnClickId == nGroupId)
				return group;
		}
		return null;
	}
}
