package com.syvitix.javaControl;

import android.content.Context;
import android.widget.ImageButton;

import com.syvitix.Android.App;

/**
 * Image button showing a named picture, and the pressed picture while pressed. The themed
 * background is kept, so callers can make it transparent.
 */
public class tdxImageButton extends ImageButton
{
	private App myApp = null;

	public tdxImageButton(Context context)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
	}

	public void SetResName(String szNormal, String szPressed)
	{
		setImageDrawable(tdxButton.GetStateDrawable(myApp, szNormal, szPressed, android.R.attr.state_pressed));
	}
}
