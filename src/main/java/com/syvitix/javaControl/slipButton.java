package com.syvitix.javaControl;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ToggleButton;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

/**
 * On/off switch ("btn_slip_on"/"btn_slip_off"). A tap flips it and tells the owner with 1342177353
 * (按钮点击): slot 0 this switch's id, slot 1 the new state (1 on, 0 off), control = the id.
 */
public class slipButton extends ToggleButton
{
	private App myApp = null;
	private UIViewBase mOwner = null;

	public slipButton(UIViewBase owner, Context context)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mOwner = owner;
		setTextOn("");
		setTextOff("");
		setChecked(false);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, myApp.GetNormalSize());
		setTextColor(myApp.GetXtColorSet("CTRL_TextColor"));
		setBackgroundDrawable(tdxButton.GetStateDrawable(myApp, "btn_slip_off", "btn_slip_on", android.R.attr.state_checked));
		setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mOwner != null)
					mOwner.SendNotify(1342177353, getId(), isChecked() ? 1 : 0, getId());
			}
		});
	}

	public void SetSlipState(boolean bOn)
	{
		setChecked(bOn);
	}

	public void SetSlibBtnStr(String szOn, String szOff)
	{
		setTextOn(szOn);
		setTextOff(szOff);
		// The shown text follows the current state.
		setChecked(isChecked());
	}
}
