package com.syvitix.Android;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures of one native control, sent to native with the control pointer. Positions are screen
 * coordinates, as baseContrlView.onLayout reports the control's rectangle.
 */
public class MySimpleGesture extends GestureDetector.SimpleOnGestureListener
{
	private static final int GESTURE_DOWN = 1;
	private static final int GESTURE_UP = 2;
	private static final int GESTURE_SINGLETAP = 3;
	private static final int GESTURE_DOUBLETAP = 4;
	private static final int GESTURE_LONGPRESS = 5;
	private static final int GESTURE_SCROLL = 6;	// nParam1/2 = distance x/y
	private static final int GESTURE_FLING = 7;		// nParam1/2 = velocity x/y

	private int nNativeCtrlPtr = 0;

	public MySimpleGesture(int nCtrlPtr)
	{
		nNativeCtrlPtr = nCtrlPtr;
	}

	private void SendGesture(int nAction, MotionEvent e, float fParam1, float fParam2)
	{
		nativeOnGesture(nAction, (int)e.getRawX(), (int)e.getRawY(), (int)fParam1, (int)fParam2, nNativeCtrlPtr);
	}

	// true, or the detector would not see the rest of the touch
	@Override
	public boolean onDown(MotionEvent e)
	{
		SendGesture(GESTURE_DOWN, e, 0, 0);
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		SendGesture(GESTURE_SINGLETAP, e, 0, 0);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		SendGesture(GESTURE_DOUBLETAP, e, 0, 0);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		SendGesture(GESTURE_LONGPRESS, e, 0, 0);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		SendGesture(GESTURE_SCROLL, e2, distanceX, distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		SendGesture(GESTURE_FLING, e2, velocityX, velocityY);
		return true;
	}

	// Finger released; baseContrlView calls it after the detector has seen the event.
	public void onTouchUp(MotionEvent e)
	{
		SendGesture(GESTURE_UP, e, 0, 0);
	}

	private native void nativeOnGesture(int nAction, int x, int y, int nParam1, int nParam2, int nCtrlPtr);
}
