package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.tdxParam;

/**
 * Pad ranking / watchlist list in the main area (0x23000000). It is the ranking view with a show
 * mode: the bundle's "hqmode" when it opens, and SetShowMode when it is opened again while
 * current.
 */
public class UIPadPmMaxView extends UIHqPmView {
	private static final int JAMSG_SETSHOWMODE = 4;	// 设置显示模式

	private int mHqMode = 0;

	public UIPadPmMaxView(Context context) {
		super(context);
		mNativeClass = "CUIPadPmMaxView";
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		View aView = super.InitView(ahandler, context);
		SetShowMode(mHqMode);
		return aView;
	}

	@Override
	public void setBundleData(Bundle aData)
	{
		// Only "hqmode" is read; the ranking keys of UIHqPmView are not part of this bundle.
		if (aData != null)
		{
			mHqMode = aData.getInt("hqmode");
		}
	}

	public void SetShowMode(int nHqMode)
	{
		mHqMode = nHqMode;
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 0, String.valueOf(nHqMode));
		OnViewNotify(JAMSG_SETSHOWMODE, aParam);
	}

	@Override
	public void OnMaxState()
	{
		super.OnMaxState();
		SetHqMaxState(true);
	}

	@Override
	public void OnNormalState()
	{
		super.OnNormalState();
		SetHqMaxState(false);
	}
}
