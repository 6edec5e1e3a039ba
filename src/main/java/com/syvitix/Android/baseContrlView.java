/*
 * A View whose drawing, layout, gestures and messages are handed to a native control, identified
 * by the int handle nNativeCtlPtr. Subclasses set mType and mszNativeCtrlClass, and then
 * InitControl creates the native control once, builds the tap gesture detector and registers the
 * view with its owning UIViewBase. After that, onDraw, onLayout, pinch results and OnCtrlNotify
 * each pass the handle to a native method. One-finger touches go through GestureDetector to
 * MySimpleGesture, and touches with more fingers go to ScaleGestureDetector. The static mStopDraw
 * pauses native drawing for every instance at once.
 */
package com.syvitix.Android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

@SuppressLint("NewApi")
public class baseContrlView extends View 
{
	/**
	 * A value of 0 means no native control exists yet, and InitControl uses this to decide whether
	 * to create one.
	 */
	protected int nNativeCtlPtr = 0;
	protected int nNativeParentViewPtr = 0;
	/**
	 * These two fields are passed to nativeInitControl, so a subclass must set them before
	 * InitControl runs.
	 */
	protected int mType = 0;  
	private int mCtrlID = 0;
	public Handler mHandler = null;
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * While true, onTouchEvent takes every touch without passing it to any detector.
	 */
	private boolean mCtrlDisabelState = false;
	protected String mszNativeCtrlClass = "";
	
	protected UIViewBase mOwnerView = null;

	protected TdxApp myApp = null;
	
	/**
	 * Static, so SetDrawable switches native drawing on or off for all controls together.
	 */
	private static boolean mStopDraw = false;
	public baseContrlView(Context context) 
	{
		super(context);
		// The application context must be a TdxApp, or the cast throws.
		myApp = (TdxApp)context.getApplicationContext();
		setFocusable(true);
		ViewConfiguration.getDoubleTapTimeout();
		// Only the scale detector is made here. myDetector stays null until InitControl, so
		// InitControl must run before single-finger touches arrive.
		mScaleGestureDetector=new ScaleGestureDetector(context, new MyScaleGestureListener());
	}

	private native int nativeInitControl( int nType, String szCtrlClass, int nViewPtr, View aview);
	private native int nativeOnCtreateCtrl( int nCtrlPtr );
	private native int nativeOnCtrlNotify( int nMsgID, tdxParam Param, int nCtrlPtr );
	private native void nativeOnDraw( Canvas canvas, int nCtrlPtr);
	private native void nativeOnLayout( int left, int top, int right, int bottom, int nCtrlPtr);
	private native int  nativeOnScale( int direction, int nCtrlPtr);
	public static void SetDrawable( boolean bStopDraw ){ mStopDraw = bStopDraw; }
	public View GetAddView(){ return this; }
	public int getCtrlID(){ return mCtrlID; }
	public int GetNativeCtrlPtr(){ return nNativeCtlPtr; }
	/**
	 * Always returns 0. The handler is replaced on every call, but native setup happens only while
	 * the handle is 0. If nativeInitControl returns 0, the detectors are still built but the id
	 * and owner are not recorded, and a later call tries again.
	 */
	public int InitControl( int nCtrlID, int aNativeParentViewPtr, Handler ahandler, Context context, UIViewBase aViewBase )
	{ 
		mHandler = ahandler;	
		if ( nNativeCtlPtr == 0 )
		{		
			nNativeParentViewPtr = aNativeParentViewPtr;
			nNativeCtlPtr = nativeInitControl(mType, mszNativeCtrlClass, nNativeParentViewPtr, this);
			nativeOnCtreateCtrl(nNativeCtlPtr);
			// MySimpleGesture is built with the native handle, and the same object also serves the
			// double-tap callbacks below.
			MySimleGesturelistener = new MySimpleGesture(nNativeCtlPtr);
			myDetector = new GestureDetector(context, MySimleGesturelistener);
			myDetector.setIsLongpressEnabled(true);
			myDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() 
			{
				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) 
				{ 
					return MySimleGesturelistener.onSingleTapConfirmed(e); 
				}
				@Override
				public boolean onDoubleTapEvent(MotionEvent e) 
				{ 
					return MySimleGesturelistener.onDoubleTapEvent(e); 
				}
				@Override
				public boolean onDoubleTap(MotionEvent e) 
				{ 
					return MySimleGesturelistener.onDoubleTap(e);
				}
			});
			// Only a real handle is stored. The owner keeps this view in a map keyed by the
			// handle, which lets it find the Java view for a native control.
			if ( nNativeCtlPtr != 0 )
			{
				mCtrlID = nCtrlID;
				if ( aViewBase != null )
				{
					aViewBase.AddControlMap(new Integer(nNativeCtlPtr), this );
					mOwnerView = aViewBase;
				}
			}
		}
		return 0; 
	}

	/**
	 * Stays false until onSizeChanged has reported a size that is not zero in both directions,
	 * even if the view is attached and visible.
	 */
	public boolean IsInShow()
	{
		if ( mWidth == 0 || mHeight == 0 )
			return false;
		return isShown();
	}
	
	/**
	 * Constants for mType and for control messages: control types use the 0x3xxx and 0x4xxx
	 * ranges, and the two CTRL_MSG values use 0x5001 and 0x5002.
	 */
	public static class CTRLDef
	{
		public static final int CTRL_TYPE_BUTTON = 0x3001;		// ButtonEdit
		public static final int CTRL_TYPE_MENUBAR = 0x3002;
		public static final int CTRL_TYPE_DLGTITLE = 0x3003;	// DialogTitle
		public static final int CTRL_TYPE_LISTBOX = 0x3004;		// 下拉列表
		public static final int CTRL_TYPE_CTRLXXPK = 0x3005;	// 菜单选牌
		public static final int CTRL_TYPE_TABBAR = 0x3006;
		public static final int CTRL_TYPE_HISFST = 0x3007;
		public static final int CTRL_TYPE_JYMENUBAR = 0x3008;
		
		public static final int CTRL_TYPE_DGHQPM = 0x4000;
		public static final int CTRL_TYPE_SHPM = 0x4001;
		public static final int CTRL_TYPE_FST = 0x4002;
		public static final int CTRL_TYPE_XXPK = 0x4004;
		public static final int CTRL_TYPE_FXT = 0x4003;
		public static final int CTRL_TYPE_HQZX = 0x4005;
		public static final int CTRL_TYPE_HQZXCONT = 0x4006;
		public static final int CTRL_TYPE_HOMETOPFST = 0x4007;
		public static final int CTRL_TYPE_HOMEZX = 0x4008;
		
		public static final int CTRL_TYPE_ZXG = 0x4009; 
		public static final int CTRL_TYPE_PMDLIST = 0x400A;
		public static final int CTRL_TYPE_F10LIST = 0x400B;
		public static final int CTRL_TYPE_HOMEZXCONT = 0x400C;
		public static final int CTRL_TYPE_BKZS = 0x400D;
		public static final int CTRL_TYPE_DPZS = 0x400E;
		public static final int CTRL_TYPE_QH = 0x4010;
		
		public static final int CTRL_TYPE_HK = 0x4020;	
		
		public static final int CTRL_TYPE_ZJLL = 0x4030;	 
		public static final int CTRL_TYPE_ZHPM = 0x4040;
		
		public static final int CTRL_TYPE_SETSYS = 0x4060;
		public static final int CTRL_TYPE_JYCXFACE = 0x4070;
		public static final int CTRL_TYPE_JYCXTOP = 0x4080;
		
		public static final int CTRL_TYPE_F10 = 0x4100;
		
		public static final int CTRL_TYPE_HQMINE = 0x4101;
		public static final int CTRL_TYPE_CW = 0x4102;
		public static final int CTRL_TYPE_FULLTICK = 0x4103;
		public static final int CTRL_TYPE_JYFUNUPDATE = 0x4105;
		public static final int CTRL_TYPE_ZXGEDIT = 0x4104;
		public static final int CTRL_TYPE_SETSC = 0x4106;

		public static final int CTRL_TYPE_FLOWINFO = 0x4108;
		public static final int CTRL_TYPE_JYINFO = 0x410A;
		public static final int CTRL_TYPE_NETSTAT = 0x4107;
		public static final int CTRL_TYPE_PADXTINFO = 0x410B;
		public static final int CTRL_TYPE_DOTRADE = 0x410C;
		public static final int CTRL_TYPE_ABOUTINFO = 0x4109;
		
		public static final int CTRL_TYPE_HQHEIGHT = 0x40D4;		//纵坐标
		public static final int CTRL_TYPE_HQTIME = 0x40D1;			//时间坐标
		public static final int CTRL_TYPE_JYLOCKTIME = 0x40D3;		//交易锁定时间
		public static final int CTRL_TYPE_PHTIME = 0x40D2;			//盘后时间
		
		public static final int CTRL_TYPE_LOCKJYMM = 0x40D5;		//个股锁定密码设置
		public static final int CTRL_TYPE_BKZSSUB = 0x4090;	
		public static final int CTRL_TYPE_HQGG = 0x4112;
		public static final int CTRL_TYPE_JJ = 0x4113;
		public static final int CTRL_TYPE_MG = 0x4115;	
		public static final int CTRL_TYPE_HQ = 0x4114;	
		
		public static final int CTRL_TYPE_HQGGZX = 0x4116;
		public static final int CTRL_TYPE_HQGGZXCONT = 0x4117;
		public static final int CTRL_TYPE_SETBKZS = 0x4111;
		public static final int CTRL_TYPE_HQFIXBLOCK = 0x4120;
		
		public static final int CTRL_TYPE_SDJY = 0x4119;
		public static final int CTRL_TYPE_QCZH = 0x4118;
		
		public static final int CTRL_TYPE_MSG = 0x40B0;	
		public static final int CTRL_TYPE_AH = 0x4050;	
		public static final int CTRL_TYPE_TOPZXG = 0x40A0;
	
		public static final int CTRL_TYPE_SETNET = 0x40C0;	

		
		public static final int CTRL_MSG_BINDSEND = 0x5001;
		public static final int CTRL_MSG_BINDSURE = 0x5002;
	}
	/**
	 * The default reply is 1. SendCtrlNotify routes here in Java and does not reach native code,
	 * so subclasses override this to react.
	 */
	public int onNotify(int nMsgID , tdxParam param, int nCtrlPtr )
	{
		return 1;	
	}
	
	/**
	 * Packs the two ints as decimal strings into slots 0 and 1. For example, 5 and 7 become "5"
	 * and "7".
	 */
	public int SendCtrlNotify( int nMsgID, int param1, int param2,int nCtrlPtr)
	{
		tdxParam Param = new tdxParam();
		Param.setTdxParam(0,0,String.valueOf(param1));
		Param.setTdxParam(1,0,String.valueOf(param2));
		return onNotify(nMsgID,Param,nCtrlPtr);
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// When SetDrawable(true) is in force, only the base View drawing happens.
		if ( !mStopDraw )
		{
			nativeOnDraw(canvas, nNativeCtlPtr);
		}	
	}
	
	@Override
	public void invalidate()
	{
		super.invalidate();	
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) 
	{
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
	{
		super.onLayout(changed, left, top, right, bottom);
		// Passes screen coordinates rather than parent-relative ones, using the size saved by
		// onSizeChanged. A view at screen position (10,100) with size 200x50 sends 10, 100, 210,
		// 150.
		int[] location = new int[2];
		getLocationOnScreen(location);
		nativeOnLayout(location[0],location[1], location[0]+mWidth, location[1]+mHeight, nNativeCtlPtr);
	}
	
	/**
	 * Zooms once per pinch, by comparing the finger span at the end with the span at the start.
	 * onScale returns false, so there is no step-by-step zoom.
	 */
	private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener
	{
		private float beginDist;
		private long beginTime;
		private float EndDist;
		public boolean onScale(ScaleGestureDetector detector) 
		{
			return false;
		}

		public boolean onScaleBegin(ScaleGestureDetector detector) 
		{
			beginDist = detector.getCurrentSpan();
			beginTime = detector.getEventTime();
			return true;
		}

		public void onScaleEnd(ScaleGestureDetector detector) 
		{
			 detector.getEventTime();
			EndDist=detector.getCurrentSpan();
			float sub = Math.abs(EndDist-beginDist);
			// The threshold is 100 scaled by GetHRate. With a rate of 1.5 the span must change by
			// more than 150 px; a growing span sends 1 and a shrinking one sends -1.
			if ( sub > 100 * myApp.GetHRate() )
			{
				if (EndDist > beginDist) 
				{	//放大
					nativeOnScale(1, nNativeCtlPtr);
				}
				else 
				{//缩小
					nativeOnScale(-1, nNativeCtlPtr);
				}
			}
		}
	}
	private ScaleGestureDetector mScaleGestureDetector;

	private GestureDetector myDetector;
	private MySimpleGesture  MySimleGesturelistener;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean ret = false;
        
		// Claiming the event without using it stops a disabled control from reacting and also
		// stops the touch from reaching views behind it.
		if (mCtrlDisabelState)//解决只在控件禁用下才会手势失效的问题
		{
			ret = true;
		}
		else 
		{
			int size = event.getPointerCount(); 
			// ACTION_UP is passed on separately because GestureDetector's listener has no callback
			// for a plain finger lift.
			if (size == 1)
			{
				ret = myDetector.onTouchEvent(event);
				if ( event.getAction() == MotionEvent.ACTION_UP )
				{
					MySimleGesturelistener.onTouchUp(event);
				}
			}
			else
			{
				// With two or more fingers, only the scale detector sees the events, so taps
				// cannot fire mid-pinch.
				ret = mScaleGestureDetector.onTouchEvent(event);
			}
		}
		
		return ret;		
	}
	
	/**
	 * Acts only on a real change, then tells the native side: slot 0 is "1" when the control is
	 * enabled and "0" when it is disabled.
	 */
	public void SetDisableState( boolean bDisable )
	{
		tdxParam param= new tdxParam();
		if ( mCtrlDisabelState != bDisable )
		{
			mCtrlDisabelState = bDisable;
			if ( !bDisable )
			{
				param.setTdxParam(0,0,"1");
			}
			else
			{
				param.setTdxParam(0,0,"0");		
			}
			//通知控件启用状态变化
			OnCtrlNotify(268435460 , param);
		}
	}
	
	/**
	 * A null param is replaced with an empty one, so the native call always receives an object.
	 */
	public int OnCtrlNotify(int nMsgId, tdxParam param)//可将消息传到c++
	{
		if ( param == null )
			param = new tdxParam();
		return nativeOnCtrlNotify(nMsgId, param, nNativeCtlPtr);
	}
}
