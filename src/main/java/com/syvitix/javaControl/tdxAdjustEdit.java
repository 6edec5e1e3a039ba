package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price edit between a − and a + button (GetLayoutView). A step changes the price by one unit of
 * the last decimal of SetAdjustType, or, in the Hong Kong mode, by the tick of the price band.
 */
public class tdxAdjustEdit extends tdxEditText
{
	/**
	 * Hong Kong bands in thousandths: a price up to GG_BAND[i] moves by GG_TICK[i], above the
	 * last band by the last tick. The same table as UIJyGgtWtView.CalcGgWtjg.
	 */
	private static final int[] GG_BAND = { 250, 500, 10000, 20000, 100000, 200000, 500000, 1000000, 2000000, 5000000 };
	private static final int[] GG_TICK = { 1, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000 };

	private LinearLayout mLayout = null;
	private tdxButton mBtnSub = null;
	private tdxButton mBtnAdd = null;
	private int mnAdjustType = 2;			//小数位数
	private boolean mbGgMode = false;
	private boolean mbEditEnable = true;
	private boolean mbAdjustEnable = true;

	public tdxAdjustEdit(Context context, UIViewBase owner, Handler handler)
	{
		super(context, owner, handler);

		int nBtnWidth = myApp.GetCtrlHeight();
		mBtnSub = new tdxButton(context);
		mBtnSub.setText("－");
		mBtnSub.SetResName("textbutton", "textbutton_p");
		mBtnSub.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AdjustPrice(-1);
			}
		});
		mBtnAdd = new tdxButton(context);
		mBtnAdd.setText("＋");
		mBtnAdd.SetResName("textbutton", "textbutton_p");
		mBtnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AdjustPrice(1);
			}
		});

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.addView(mBtnSub, new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		mLayout.addView(this, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		mLayout.addView(mBtnAdd, new LinearLayout.LayoutParams(nBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public View GetLayoutView()
	{
		return mLayout;
	}

	public void SetAdjustType(int nType)
	{
		mnAdjustType = nType;
	}

	public void SetUseGgMode(boolean bGgMode)
	{
		mbGgMode = bGgMode;
	}

	//价格是否可输入
	public void SetEnableCtrl(boolean bEnable)
	{
		mbEditEnable = bEnable;
		SetReadOnly(!bEnable);
		UpdateButtons();
	}

	//价格是否可调整
	public void SetAdjustEditState(boolean bEnable)
	{
		mbAdjustEnable = bEnable;
		UpdateButtons();
	}

	public boolean IsAdjustEditEnable()
	{
		return mbAdjustEnable;
	}

	private void UpdateButtons()
	{
		mBtnSub.setEnabled(mbEditEnable && mbAdjustEnable);
		mBtnAdd.setEnabled(mbEditEnable && mbAdjustEnable);
	}

	/**
	 * Empty or unreadable text counts as 0; the price never goes below 0.
	 */
	private void AdjustPrice(int nDir)
	{
		BigDecimal dPrice;
		try
		{
			dPrice = new BigDecimal(getText().toString().trim());
		}
		catch (Exception e)
		{
			dPrice = BigDecimal.ZERO;
		}
		int nScale = mnAdjustType;
		BigDecimal dStep = BigDecimal.ONE.movePointLeft(nScale);
		if (mbGgMode)
		{
			// Going down takes the tick of the band just below the price, going up the one just above.
			nScale = 3;
			int nPrice = dPrice.movePointRight(3).intValue() + (nDir < 0 ? -1 : 1);
			int i = 0;
			while (i < GG_BAND.length && nPrice > GG_BAND[i])
				i++;
			dStep = BigDecimal.valueOf(GG_TICK[i]).movePointLeft(3);
		}
		dPrice = (nDir < 0) ? dPrice.subtract(dStep) : dPrice.add(dStep);
		if (dPrice.signum() < 0)
			dPrice = BigDecimal.ZERO;
		setText(dPrice.setScale(nScale, RoundingMode.HALF_UP).toPlainString());
		setSelection(length());
	}
}
