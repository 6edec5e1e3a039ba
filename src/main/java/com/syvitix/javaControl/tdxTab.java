/*
 * Horizontal LinearLayout of equal-width tdxButtons, rebuilt by SetTabNum; mnSelected is the one
 * state the buttons share. A click stores its index, repaints every tab through UpdateTabs and
 * then notifies the owner. So the highlight is already current when the owner reacts.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

/**
 * Row of equal tabs. Choosing tab i highlights it and sends 1342177341 to the owner, slot 0 = i.
 * GetView() is the row itself, so the id set here serves layout rules.
 */
public class tdxTab extends LinearLayout
{
	private App myApp = null;
	private UIViewBase mOwner = null;
	private tdxButton[] mTabBtn = new tdxButton[0];
	/**
	 * Kept across SetTabNum while it is still in range.
	 */
	private int mnSelected = 0;

	public tdxTab(Context context, UIViewBase owner)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mOwner = owner;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public void SetTabNum(int nNum)
	{
		removeAllViews();
		mTabBtn = new tdxButton[nNum];
		for (int i = 0; i < nNum; i++)
		{
			// Final copy of i for the click listener to capture.
			final int nTab = i;
			mTabBtn[i] = new tdxButton(getContext());
			mTabBtn[i].setTextSize(myApp.GetNormalSize());
			mTabBtn[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mnSelected = nTab;
					UpdateTabs();
					if (mOwner != null)
						mOwner.SendNotify(1342177341, nTab, 0, 0);
				}
			});
			addView(mTabBtn[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}
		// A selection past the new count falls back to tab 0; e.g. with tab 3 selected,
		// SetTabNum(2) selects tab 0.
		if (mnSelected >= nNum)
			mnSelected = 0;
		UpdateTabs();
	}

	public void SetTabText(String szText, int nIndex)
	{
		if (nIndex >= 0 && nIndex < mTabBtn.length)
			mTabBtn[nIndex].setText(szText);
	}

	public View GetView()
	{
		return this;
	}

	private void UpdateTabs()
	{
		for (int i = 0; i < mTabBtn.length; i++)
		{
			if (i == mnSelected)
			{
				mTabBtn[i].SetResName("bkg_shzqtop_sel", "bkg_shzqtop_sel");
				mTabBtn[i].setTextColor(Color.WHITE);
			}
			else
			{
				// An unselected tab shows the selected picture while pressed. The selected tab
				// uses one picture for both states.
				mTabBtn[i].SetResName("bkg_shzqtop_unsel", "bkg_shzqtop_sel");
				mTabBtn[i].setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
			}
		}
	}
}
