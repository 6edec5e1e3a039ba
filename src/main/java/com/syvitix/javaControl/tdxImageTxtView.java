/*
 * Vertical LinearLayout that stacks a picture over a single-line caption, both centred. The
 * picture takes all the height the caption leaves, through weight 1. Its drawable is rebuilt from
 * the stored normal and pressed names whenever either name is set.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.Android.App;

/**
 * Icon above a caption (a bottom-bar button). GetImageTxtView() is this view, so its id and its
 * place on screen are the button's. In a row it takes an equal share of the width.
 */
public class tdxImageTxtView extends LinearLayout
{
	private App myApp = null;
	private ImageView mImage = null;
	private TextView mText = null;
	private String mszNormal = null;
	private String mszPressed = null;

	public tdxImageTxtView(Context context)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// Zero width with weight 1 gives each such view an equal share of a horizontal parent.
		setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

		mImage = new ImageView(context);
		// The image copies this layout's pressed state, so the pressed picture shows when the
		// whole button is pressed.
		mImage.setDuplicateParentStateEnabled(true);
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		mText.setSingleLine(true);
		addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1.0f));
		addView(mText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public View GetImageTxtView()
	{
		return this;
	}

	//fSize: sp
	public void SetTextParam(String szText, float fSize)
	{
		mText.setText(szText);
		mText.setTextSize(fSize);
	}

	public void SetColor(int nColor)
	{
		mText.setTextColor(nColor);
	}

	public void SetImageParam(String szNormal, String szPressed)
	{
		mszNormal = szNormal;
		mszPressed = szPressed;
		UpdateImage();
	}

	/**
	 * The stored pressed name is kept, so only the normal picture changes.
	 */
	public void SetNormalResName(String szNormal)
	{
		mszNormal = szNormal;
		UpdateImage();
	}

	/**
	 * No normal name clears the image. A pressed name that is null or equal to the normal one
	 * gives a single picture.
	 */
	private void UpdateImage()
	{
		mImage.setImageDrawable((mszNormal == null) ? null
				: tdxButton.GetStateDrawable(myApp, mszNormal, mszPressed, android.R.attr.state_pressed));
	}
}
