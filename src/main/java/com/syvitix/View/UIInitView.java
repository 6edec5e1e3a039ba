/*
 * Shows a startup screen: a background image, a status text and a progress bar whose highlight
 * image moves in steps across it. InitView builds the layout and loads both bar images. The inner
 * layout's onDraw reads the text, step and image widths, so InitView must run before the first
 * draw. onNotify handles numeric messages: it advances the step, replaces the text, opens or
 * closes a dialog, and turns other ids into handler messages or fresh notifies.
 */
package com.syvitix.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.RootView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;

public class UIInitView extends UIViewBase{
	private static final int UNITID_OK		= 0x0001;
	private static final int UNITID_CANCEL	= 0x0002;
	
	private int mProcessPicWidth = 0;
	private int mProcessHlPicWidth = 0; //进度高亮图片宽度
	private Bitmap mProcessBitmap = null;
	private Bitmap mProcessHlBitmap = null; //进度高亮图片
	/**
	 * Highlight position index. The highlight is drawn mDrawStep highlight-widths right of the
	 * bar's left edge, so with a 20 px highlight, step 3 means an offset of 60 px.
	 */
	private int mDrawStep = 1;
	private Paint mpaint = null;
	private String mStrTxt = "欢迎使用星河软件";
	protected initLayout mLayout = null;
	protected App myApp = null;
	
	private boolean bIsOpend = false;
	private Dialog aDialog = null;
	/**
	 * Makes onDraw pass the layout height to the app on the first draw only.
	 */
	private boolean mBFirst = true;
	private float mStrWidth;
	/**
	 * The paint is built here, not in InitView, so the default text is measured before any draw.
	 * Text size is 1.25 times the app's normal size, for example 16 gives 20.
	 */
	public UIInitView(Context context) {
		super(context);
		mNativeClass = "CInitView";
		myApp = (App)context.getApplicationContext();
		if (mpaint == null)
		{
			mpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mpaint.setTextSize((int)(myApp.GetPaintNormalSize() * 1.25));
			mpaint.setColor(Color.WHITE);
		}
		mStrWidth = mpaint.measureText(mStrTxt);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new initLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		mLayout.setBackgroundDrawable(myApp.GetResDrawable("welcome"));
		// Each bitmap width is stored once here and reused on every draw.
		mProcessBitmap = myApp.GetPicMan().GetCachePic("img_process");
		mProcessPicWidth = mProcessBitmap.getWidth();
		
		mProcessHlBitmap = myApp.GetPicMan().GetCachePic("img_process_hl");
		mProcessHlPicWidth = mProcessHlBitmap.getWidth();
		return mLayout;
	}
	protected class initLayout extends LinearLayout{
		public initLayout(Context context)
		{
			super(context);
		}
		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			
			if(mBFirst){
				mBFirst = false;
				myApp.ReSetHeight(getHeight());
			}
			
			int h = getHeight();
			int w = getWidth();
			
			// The products are computed in int before the cast, so fractions are cut off. For
			// h=1001, 3003/4 gives a bar top of 750. With w=480 and a 400 px bar, posX is 40.
			float posY = (float)(h * 3/4);
			float posX = (float)((w - mProcessPicWidth) / 2)  ;
			
			// The text is centred with the float width measured for the current string. Its
			// baseline sits 18 px above the bar.
			float PosXTxt = (float)((w - mStrWidth) / 2) ; 
			float PosYTxt = posY - 18;
			canvas.drawText(mStrTxt, PosXTxt, PosYTxt, mpaint);
			canvas.drawBitmap(mProcessBitmap, posX, posY, null);
			canvas.drawBitmap(mProcessHlBitmap, posX + (mDrawStep * mProcessHlPicWidth), posY, null);
		}
	};
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 268460033:
			// advance the progress highlight, wrapping back to the start
			if(mDrawStep < 5){
				mDrawStep++;
			}
			// From step 4 the increment gives 5, which is reset here, so the highlight cycles
			// through steps 1, 2, 3, 4, 0. postInvalidate queues the redraw and may be called from
			// any thread.
			if(mDrawStep >= 5){
				mDrawStep = 0;
			}
			mLayout.postInvalidate();
			return 1;
		case 268460034:
			// The message is used only when there are exactly two params and the second has type
			// 3. The width is measured again so the new text stays centred.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(1) == 3)
			{
				mStrTxt = param.getParamByNo(1);
				mStrWidth = mpaint.measureText(mStrTxt);
				mLayout.postInvalidate();
			}
			return 1;
		// This case breaks instead of returning, so super.onNotify also sees the message after the
		// handler is sent it.
		case 268460035:
			Message mymsg = new Message();
			mymsg.what = 1342177285;
			mHandler.sendMessage(mymsg);
			break;
			case 268460036:
				// The dialog opens at most once. Once it exists, this case returns 0 and skips
				// super. With wrong params nothing opens, and control falls to break and super.
				if(!bIsOpend && aDialog == null){
				if(param.getParamNum() == 2 && param.getParamTypeByNo(1) == 3)
				{
					bIsOpend = true;
					String strNo = param.getParamByNo(1);
					// The number is stored in the app before the dialog opens.
					// setCancelable(false) keeps the back key from closing it.
					myApp.SetPhoneNo(strNo);
					aDialog = OpenHqDialogEx(RootView.ROOTVIEWID, 0x1030, 0x30090000, "短信注册", 0, null,
							"取消", Color.rgb(240, 240, 240), 0,0xFFFFFFFF, 0xFFFFFFFF, 
							myApp.GetWidth(),myApp.GetHeight(), 1.0f);
					aDialog.setCancelable(false);
				}
				}else{
					return 0;
				}
				break;
			case 268460037:
				myApp.SetExitApp(false);
				// aDialog is not set back to null, so the guard above still blocks a second open.
				// The case returns 1 without calling super.
				if(aDialog != null){
					aDialog.cancel();
				}
				return 1;
		case 268460038:
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				// Integer.valueOf throws NumberFormatException if the first param is not decimal
				// text.
				int nflag = Integer.valueOf(param.getParamByNo(0));
				Message mymsg1 = new Message();
				mymsg1.what = 1342177328;
				mymsg1.arg1 = nflag;
				mHandler.sendMessage(mymsg1);
			}
			break;
			
		case 268460039:
			Message mymsg2 = new Message();
			mymsg2.what = 1342177329;
			mHandler.sendMessage(mymsg2);
			break;
		case 268460040:
			Message mymsg3 = new Message();
			mymsg3.what = 1342177330;
			mHandler.sendMessage(mymsg3);
			break;
		case 268460041:
			Message mymsg4 = new Message();
			mymsg4.what = 1342177332;
			mHandler.sendMessage(mymsg4);
			break;
		case 268460042:
			Message mymsg5 = new Message();
			mymsg5.what = 1342177346;
			mHandler.sendMessage(mymsg5);
			break;
		case 268488726:
			myApp.GetUILayoutManage().initPadPmdBtn();
			break;
		case 1342177297:
			// This case and the next both read a code from the first param and re-notify with it.
			// Their new param carries 1 here and 2 below.
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nCode = Integer.valueOf(param.getParamByNo(0));
				tdxParam pParam = new tdxParam();
				pParam.setTdxParam(0, 0, String.valueOf(1));
				OnViewNotify(nCode, pParam);
			}
			break;
		case 1342177302:
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nCode = Integer.valueOf(param.getParamByNo(0));
				tdxParam pParam = new tdxParam();
				pParam.setTdxParam(0, 0, String.valueOf(2));
				OnViewNotify(nCode, pParam);
			}
			break;
		default:
			break;
		}
		// Only cases that end with break reach here; the cases that return skip the base handling.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
}
