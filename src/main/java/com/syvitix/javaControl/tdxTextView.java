/*
 * A TextView set up with the app's font, text size and colours. It can show a normal/pressed
 * background pair when made clickable, and it passes horizontal flings to an owner view. The
 * constructor picks the style from SingleFlag. setOnClickListener switches to the clickable look
 * unless SetCommboxFlag(true) was called first, and onTouchEvent swaps the two backgrounds during
 * a touch.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

public  class  tdxTextView  extends TextView
{
	/**
	 * Passing this as SingleFlag skips the side padding; because it is at least 1, it still gets
	 * the single-line centred style.
	 */
	public static int NO_PADDING = 10; //特殊对齐标识

	protected App myApp = null;
	protected boolean mBCommboxFlag = false;//是否使用点击状态
	protected boolean mTabFlag = false;//为true时设置点击监听不改变样式
	protected String mszNormalBkg = "commbox";
	protected String mszPressedBkg = "commbox_p";

	private GestureDetector mGD = null;

	private UIViewBase mOwner = null;
	
	public tdxTextView(Context context,int SingleFlag)
	{
		super(context);
		
		myApp = (App)context.getApplicationContext();
		setTextSize(myApp.GetNormalSize());
		setTextColor(Color.BLACK);
		setTypeface(myApp.GetFontFace(0));
		// Any flag of 1 or more gives centred, single-line text in CTRL_TextColor instead of
		// black.
		if(1 <= SingleFlag) 
		{
			setTextColor(myApp.GetXtColorSet("CTRL_TextColor"));
			setGravity(Gravity.CENTER);
			setSingleLine(true);
		}

		if(NO_PADDING != SingleFlag) setPadding(myApp.GetMarginLeft(),0,myApp.GetMarginLeft(),0);
		
		mGD = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
				// Without an owner, flings are not consumed. Flings that are mostly vertical are
				// ignored; otherwise the sign of velocityX chooses one of two notify codes, for
				// right or left.
				if(null == mOwner) return false;
				
				float xLast = e1.getX();
				float yLast = e1.getY();
				float x = e2.getX();
				float y = e2.getY();
				if(Math.abs(xLast-x) < Math.abs(yLast-y)) return false;
				if(0 < velocityX)//右滑动
				{
					mOwner.onNotify(1342177343, null,0);
				}
				else //左滑动
				{
					mOwner.onNotify(1342177342, null,0);
				}
				return true;
			}
		});
	}

	public void SetOwner(UIViewBase Owner){
		mOwner = Owner;
	}
	
	public void setGravity(int gravity)
	{
		super.setGravity(gravity);
	}


	public void setTextColor(int color)
	{
		super.setTextColor(color);
	}

	public void setTextSize(float size)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float value = dm.scaledDensity;

		// TextView.setTextSize(float) takes sp, so dividing by scaledDensity turns size into
		// pixels, e.g. 30 with scaledDensity 2 becomes 15 sp, which draws as 30 pixels.
		super.setTextSize(size/value*1);
	}

	public void SetCommBoxBkg(String szNormal,String szPressed)
	{
		if(null != szNormal) mszNormalBkg = szNormal;
		if(null != szPressed) mszPressedBkg = szPressed;
		// Either name can be updated alone, but the background is applied right away only when
		// both are given.
		if((null != szNormal) && (null != szPressed)) setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
	}

	public void setOnClickListener(View.OnClickListener l)
	{
		super.setOnClickListener(l);
		// With mTabFlag set, only the listener is stored: there is no left alignment, background,
		// padding or pressed-state swap.
		if (mTabFlag) return;
		setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mBCommboxFlag = true;
		
		setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
		// Replaces the constructor's side padding with 30 scaled pixels on the right only.
		setPadding(0, 0, (int)(30*myApp.GetHRate()), 0);
	}
	public void SetCommboxFlag(boolean bflag){
		mTabFlag = bflag;
	}
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			myApp.InitJyLockTime();//初始化交易登录超时时间
		}
		if(mBCommboxFlag){
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				setBackgroundDrawable(myApp.GetResDrawable(mszPressedBkg));
				invalidate();
			}
			else
			{
				// Any other action, including moves, restores the normal background.
				setBackgroundDrawable(myApp.GetResDrawable(mszNormalBkg));
				invalidate();
			}
		}
		
		// Every event also goes to the gesture detector before normal TextView handling, and that
		// handling sets the return value.
		mGD.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public void setBackgroundDrawable(Drawable background)
	{
		super.setBackgroundDrawable(background);
	}	
}
