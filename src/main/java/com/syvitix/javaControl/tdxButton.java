package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.widget.Button;

import com.syvitix.Android.App;

/**
 * Button drawn with named pictures from the picture manager: the normal one, and the pressed one
 * while pressed. Text sizes are pixels, as for tdxTextView.
 */
public class tdxButton extends Button
{
	protected App myApp = null;

	public tdxButton(Context context)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		// The themed background stays until SetResName, so getBackground() is never null here.
		setPadding(0, 0, 0, 0);
		setMinWidth(0);
		setMinHeight(0);
		setMinimumWidth(0);
		setMinimumHeight(0);
	}

	public void SetResName(String szNormal, String szPressed)
	{
		setBackgroundDrawable(GetStateDrawable(myApp, szNormal, szPressed, android.R.attr.state_pressed));
	}

	public void SetTextColor(int nColor)
	{
		setTextColor(nColor);
	}

	public void SetFakeBoldText(boolean bFlag)
	{
		getPaint().setFakeBoldText(bFlag);
		invalidate();
	}

	/**
	 * A disabled button takes no clicks and is drawn at half strength.
	 */
	public void SetDisableState(boolean bDisable)
	{
		setEnabled(!bDisable);
		setAlpha(bDisable ? 0.5f : 1.0f);
	}

	public void setTextSize(float size)
	{
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	/**
	 * The picture szState while the view is in nState (pressed, focused ...), else szNormal. Equal
	 * or missing state names give the normal picture alone.
	 */
	static Drawable GetStateDrawable(App app, String szNormal, String szState, int nState)
	{
		if (szState == null || szState.equals(szNormal))
			return app.GetResDrawable(szNormal);
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { nState }, app.GetResDrawable(szState));
		drawable.addState(new int[] {}, app.GetResDrawable(szNormal));
		return drawable;
	}
}
