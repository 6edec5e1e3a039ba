/*
 * Works out dialog rectangles from screen settings stored in static fields by initScreenInfo,
 * using 800x480 until that call. left and top give the position, while right and bottom give a
 * width and height rather than edges. myApp is set only by initScreenInfo, so the cases that use
 * it need that call first.
 */
package com.syvitix.Android;

import android.graphics.Rect;

public class tdxDialogPosMan {
	private static App myApp = null;
	private static float mHRate = 1.0f;
	private static float mVRate = 1.0f;
	private static int   mWidth = 800;
	private static int   mHeight = 480;
	private static int   mMainWidth = 325;
	public static void initScreenInfo(App aApp,int nMainWidth,int nWidth,int nHeight,float fHRate,float fVRate)
	{
		myApp = aApp;
		mMainWidth = nMainWidth; 
		mWidth = nWidth;
		mHeight = nHeight;
		mVRate = fVRate;
		mHRate = fHRate;
	}
	
	public static Rect GetHqDialogSize(int nDialogType)	  
	{
		// The starting size is 400x300 scaled by the rates. Each case below overrides it.
		Rect DialogPosInfo = new Rect (-1,-1,(int)(mHRate*400),(int)(mVRate*300));		
		switch ( nDialogType )
		{
			case 4099:
			case 4100:
			case 4101:
			case 4112:
			case 4176:
			case 4608:
			case 6656:
				// Docks the dialog at the right edge, as wide as the main panel and filling the
				// height between the two bars.
				DialogPosInfo.left = mWidth - mMainWidth;
				DialogPosInfo.top = myApp.GetTopBarHeight();
				DialogPosInfo.right = mMainWidth;
				DialogPosInfo.bottom = mHeight - myApp.GetTopBarHeight() - myApp.GetBottomBarHeight();
				break;
			case 4102:
			case 4103:
			case 4128:
			case 4864:
			case 5120:
			case 5888:
				DialogPosInfo.right =  (int)(mHRate * 320);
				DialogPosInfo.bottom = (int)(mVRate * 400);
				break;
			case 4104:
			case 4208:
			case 4224:
			case 4240:
			case 4352:
			case 5376:
				DialogPosInfo.right =  (int)(700 * mHRate);
				DialogPosInfo.bottom = (int)(mVRate * 400);
				break;
			case 4369:
				DialogPosInfo.right =  (int)(mHRate * 320);
				DialogPosInfo.bottom = (int)(220 * mVRate);
				break;
			case 5632:
				DialogPosInfo.right =  (int)(mHRate * 320);
				DialogPosInfo.bottom = (int)(180 * mVRate);
				break;	
			case 6912:
				DialogPosInfo.right =  mWidth;
				DialogPosInfo.bottom = mHeight;
				break;	
			default:
				// For an unlisted type on the default 800x480 screen, this gives 520x240.
				DialogPosInfo.right =  (int)(mWidth*0.65);
				DialogPosInfo.bottom = (int)(mHeight*0.5);
				break;
		}
		
		return DialogPosInfo;
	}
}
