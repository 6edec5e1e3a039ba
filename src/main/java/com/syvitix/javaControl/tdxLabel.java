package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;

/**
 * Form row [label | value view | suffix text (style 2) or button (style 3)]. The row itself is the
 * label view, so its id serves layout rules. A tap on the suffix or the button sends 1342177308
 * to the owner with one type-0 parameter, this row's id.
 */
public class tdxLabel extends LinearLayout
{
	private static final int STYLE_SUFFIX = 2;		//后缀文字
	private static final int STYLE_BUTTON = 3;		//按钮

	private App myApp = null;
	private UIViewBase mOwner = null;
	private tdxTextView mTxtLabel = null;
	private View mValueView = null;
	private tdxTextView mTxtSuffix = null;
	private tdxButton mBtn = null;

	public tdxLabel(Context context, UIViewBase owner)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mOwner = owner;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(myApp.GetCtrlHeight());

		mTxtLabel = new tdxTextView(context, 1);
		mTxtLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		addView(mTxtLabel, new LinearLayout.LayoutParams(myApp.GetLabelWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public View GetLabelView()
	{
		return this;
	}

	public void SetLabelText(String szText)
	{
		mTxtLabel.setText(szText);
	}

	/**
	 * 0 lets the label take the width of its text.
	 */
	public void setLabelWidth(int nWidth)
	{
		mTxtLabel.getLayoutParams().width = (nWidth > 0) ? nWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
		mTxtLabel.requestLayout();
	}

	public void setTextColor(int nColor)
	{
		mTxtLabel.setTextColor(nColor);
		if (mTxtSuffix != null)
			mTxtSuffix.setTextColor(nColor);
	}

	public void setTextSize(float size)
	{
		mTxtLabel.setTextSize(size);
		if (mTxtSuffix != null)
			mTxtSuffix.setTextSize(size);
	}

	/**
	 * The value view fills the room between the label and the suffix or button.
	 */
	public void SetLabelView(View aView)
	{
		SetValueView(aView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	public void SetLabelView(View aView, int nWidth)
	{
		SetValueView(aView, new LinearLayout.LayoutParams(nWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void SetLabelStyle(int nStyle, String szText)
	{
		SetLabelStyle(nStyle, szText, 0, -1, -1);
	}

	/**
	 * Style 2 puts szText after the value, style 3 a button with szText. A width of 0 fits the
	 * text; a colour of -1 keeps the default one.
	 */
	public void SetLabelStyle(int nStyle, String szText, int nWidth, int nColor, int nBkColor)
	{
		if (mTxtSuffix != null)
			removeView(mTxtSuffix);
		if (mBtn != null)
			removeView(mBtn);
		mTxtSuffix = null;
		mBtn = null;

		View tailView = null;
		if (nStyle == STYLE_SUFFIX)
		{
			mTxtSuffix = new tdxTextView(getContext(), 1);
			mTxtSuffix.setTextSize(mTxtLabel.getTextSize());
			mTxtSuffix.setTextColor(mTxtLabel.getCurrentTextColor());
			mTxtSuffix.setText(szText);
			mTxtSuffix.SetCommboxFlag(true);
			if (nColor != -1)
				mTxtSuffix.setTextColor(nColor);
			if (nBkColor != -1)
				mTxtSuffix.setBackgroundColor(nBkColor);
			tailView = mTxtSuffix;
		}
		else if (nStyle == STYLE_BUTTON)
		{
			mBtn = new tdxButton(getContext());
			mBtn.setTextSize(mTxtLabel.getTextSize());
			mBtn.setText(szText);
			mBtn.setTextColor((nColor != -1) ? nColor : mTxtLabel.getCurrentTextColor());
			if (nBkColor != -1)
				mBtn.setBackgroundColor(nBkColor);
			tailView = mBtn;
		}
		if (tailView == null)
			return;
		tailView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, String.valueOf(getId()));
				if (mOwner != null)
					mOwner.SendNotify(1342177308, param, 0);
			}
		});
		int nTailWidth = (nWidth > 0) ? nWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
		addView(tailView, new LinearLayout.LayoutParams(nTailWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * A row without suffix or button gets a suffix for the text.
	 */
	public void SetSuffixText(String szText)
	{
		if (mTxtSuffix != null)
			mTxtSuffix.setText(szText);
		else if (mBtn == null)
			SetLabelStyle(STYLE_SUFFIX, szText);
	}

	public CharSequence GetSuffixText()
	{
		return (mTxtSuffix != null) ? mTxtSuffix.getText() : "";
	}

	public void SetBtnName(String szNormal, String szPressed)
	{
		if (mBtn != null)
			mBtn.SetResName(szNormal, szPressed);
	}

	public void SetBtnText(String szText)
	{
		if (mBtn != null)
			mBtn.setText(szText);
	}

	//后缀文字的背景
	public void SetTextBkg(String szNormal, String szPressed)
	{
		if (mTxtSuffix != null)
			mTxtSuffix.setBackgroundDrawable(tdxButton.GetStateDrawable(myApp, szNormal, szPressed, android.R.attr.state_pressed));
	}

	private void SetValueView(View aView, LinearLayout.LayoutParams lp)
	{
		if (mValueView != null)
			removeView(mValueView);
		mValueView = aView;
		if (aView != null)
			addView(aView, 1, lp);
	}
}
