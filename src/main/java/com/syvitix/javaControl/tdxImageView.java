package com.syvitix.javaControl;

import android.content.Context;
import android.widget.ImageView;

import com.syvitix.Android.App;

/**
 * Image view showing a named picture, and the pressed picture while a clickable view is pressed.
 */
public class tdxImageView extends ImageView
{
	private App myApp = null;

	public tdxImageView(Context context)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
	}

	public void SetResName(String szNormal, String szPressed)
	{
		setImageDrawable(tdxButton.GetStateDrawable(myApp, szNormal, szPressed, android.R.attr.state_pressed));
	}
}
