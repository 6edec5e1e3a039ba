/*
 * Builds the screen for choosing and ordering index thumbnails: a top grid holds the selected
 * items and a bottom grid the unselected ones, and tapping an item moves it to the other grid.
 * InitView lays out both grids, two hint rows, a divider and a button row, then sends
 * JAMSG_LOADSELDATA with mHqscPtr. onNotify answers JAMSG_SETSELDATA and JAMSG_SETUNSELDATA
 * messages by adding one tagged thumbnail to the matching grid. The confirm button runs saveData,
 * which reports every tagged ID in grid order, and then posts a message to mHandler. The restore
 * button clears both grids and repeats the load request.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

import java.util.Random;

public class UIHqscEditView extends UIViewBase{
	/**
	 * Bundle key read by setBundleData. UIHqscScrollView puts its nNativeViewPtr under the same
	 * literal string before it opens this screen.
	 */
	public static final String KEY_HQSCNATIVEPTR =  "hqscnativeptr";
	/**
	 * Message IDs passed to OnViewNotify or handled in onNotify. They must keep the values the
	 * receiving side expects.
	 */
	private static final int JAMSG_LOADSELDATA     = 1;
	private static final int JAMSG_SETSELDATA      = 2;
	private static final int JAMSG_SETNEWSELID     = 3;
	private static final int JAMSG_SETNEWSELOVER   = 4;
	private static final int JAMSG_SETUNSELDATA    = 5;
	private static final int JAMSG_SETNEWUNSELID   = 6;

	private tdxButton mBtnOkBig = null;
	private DraggableGridViewTop	  mSelItemView;
	private DraggableGridViewBottom   mUSelItemView;
	private int   mTopColor = Color.rgb(0x10, 0x14, 0x19);
	private int mBottomColor= Color.rgb(0x10, 0x14, 0x19);
	private int mFgxColor   = Color.rgb(0x1D, 0x22, 0x28);
	/**
	 * Stays 0 unless setBundleData finds a bundle. InitView and the restore button send this value
	 * as text in parameter 0.
	 */
	private int mHqscPtr = 0;
	public  UIHqscEditView(Context context) {
		super(context);
		mNativeClass = "CUIHqscEidtView";
	}
	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler,context);
		LinearLayout aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.VERTICAL);
		// The selected grid gets 35% of the screen height. The unselected grid gets the rest minus
		// 3.6 top-bar heights. For example, a height of 1920 with a top bar of 100 gives 672 and
		// 1920-672-360=888.
		int nTopHeight = (int)(0.35D*myApp.GetHeight());
		// ==========选择的指数==================
		LinearLayout.LayoutParams LP_SelView= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,nTopHeight);
		LinearLayout.LayoutParams LP_UnSelView= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(myApp.GetHeight()-nTopHeight-3.6*myApp.GetTopBarHeight()));
		LinearLayout.LayoutParams LP_TXTTS= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int)(0.8*myApp.GetTopBarHeight()));
		LinearLayout.LayoutParams LP_FGX= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int)(1.5*myApp.GetHRate()));
		// Both grids are created before the load request below, so any item messages that reach
		// onNotify have a grid to go into.
		mSelItemView = new DraggableGridViewTop(context);
		mSelItemView.setBackgroundColor(mTopColor);
		mUSelItemView= new DraggableGridViewBottom(context);
		mUSelItemView.setBackgroundColor(mBottomColor);

		tdxParam param = new tdxParam();
		param.setTdxParam(0,0,mHqscPtr+"");
		OnViewNotify(JAMSG_LOADSELDATA,param);

		// //================提示信息====================
		tdxTextView txtTopTs = new tdxTextView(context,0);
		txtTopTs.setId(45056);
		txtTopTs.setText("单击移除/长按拖动排序 ");
		txtTopTs.setTextSize((int)(0.75*myApp.GetNormalSize()));
		txtTopTs.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		txtTopTs.setTextColor(myApp.GetXtColorSet("HQ_LABELCOLOR"));
		txtTopTs.SetCommboxFlag(true);
		txtTopTs.setBackgroundColor(mTopColor);
		txtTopTs.setLayoutParams(LP_TXTTS);
		// 分隔线
		tdxTextView txtFgx = new tdxTextView(context,0);
		txtFgx.setId(45057);
		txtFgx.SetCommboxFlag(true);
		txtFgx.setBackgroundColor(mFgxColor);
		txtFgx.setLayoutParams(LP_FGX);
		// ==========未选择指数======================
		tdxTextView txtBottomTs = new tdxTextView(context,0);
		txtBottomTs.setId(45058);
		txtBottomTs.setText(" 单击选择");
		txtBottomTs.setTextSize((int)(0.75*myApp.GetNormalSize()));
		txtBottomTs.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		txtBottomTs.setTextColor(myApp.GetXtColorSet("HQ_LABELCOLOR"));
		txtBottomTs.SetCommboxFlag(true);
		txtBottomTs.setBackgroundColor(mBottomColor);
		txtBottomTs.setLayoutParams(LP_TXTTS);
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_btnOK= new LinearLayout.LayoutParams(myApp.GetWidth()/2,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btnHY= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btn= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		LP_btnOK.setMargins(1, 0, 2, 0);
		LP_btnHY.setMargins(1, 0, 1, 0);
		tdxTextView txtOK = new tdxTextView(context,0);
		txtOK.setId(0xa000);
		txtOK.setText("确定");
		txtOK.setTextSize((int)(1.00*myApp.GetNormalSize()));
		txtOK.setGravity(Gravity.CENTER);
		txtOK.setTextColor(myApp.GetXtColorSet("Grid_Level_Color"));
		txtOK.SetCommboxFlag(true);
		txtOK.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
		txtOK.setLayoutParams(LP_btnOK);
		// Saves first so that every ID, in its current order, is reported before the message goes
		// to mHandler. arg2 repeats JAMSG_SETNEWSELOVER, and the other values are fixed codes.
		txtOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveData();
				Message msg = new Message();
				msg.what =0x50000001;
				msg.arg2=JAMSG_SETNEWSELOVER;
				msg.arg1=789839872;
				mHandler.sendMessage(msg);
			}
		});
		tdxTextView txtHY = new tdxTextView(context,0);
		txtHY.setId(0xa001);
		txtHY.setText("还原");
		txtHY.setTextSize((int)(1.00*myApp.GetNormalSize()));
		txtHY.setGravity(Gravity.CENTER);
		txtHY.setTextColor(myApp.GetXtColorSet("Grid_Level_Color"));
		txtHY.SetCommboxFlag(true);
		txtHY.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
		txtHY.setLayoutParams(LP_btnOK);
		txtHY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Drops any moves that have not been saved. The grids are emptied before reloading
				// so the reloaded items are not added next to the old ones.
				mSelItemView.removeAllViews();
				mUSelItemView.removeAllViews();
				tdxParam param = new tdxParam();
				param.setTdxParam(0,0,mHqscPtr+"");
				OnViewNotify(JAMSG_LOADSELDATA,param);
				return;
			}
		});
		btnLayout.addView(txtOK,LP_btnOK);
		btnLayout.addView(txtHY,LP_btnHY);
		// Children are stacked top to bottom: selected grid, hint, divider, hint, unselected grid,
		// buttons. The button row fills the height that is left.
		aLayout.addView(mSelItemView,LP_SelView);
		aLayout.addView(txtTopTs,LP_TXTTS);
		aLayout.addView(txtFgx,LP_FGX);
		aLayout.addView(txtBottomTs,LP_TXTTS);
		aLayout.addView(mUSelItemView,LP_UnSelView);
		aLayout.addView(btnLayout,LP_btn);

		aLayout.setBackgroundColor(mBottomColor);

		SetShowView(aLayout);
		setSelViewListeners();
		setUnselViewListeners();
		return aLayout;
	}
	/**
	 * The long-click listener returns false, so it does not consume the event.
	 */
	private void setSelViewListeners() {
		mSelItemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				return false;
			}
		});

		mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The view is detached first because an Android view can belong to only one parent
				// at a time. It keeps its Integer tag, so saveData still finds its ID in the new
				// grid.
				mSelItemView.removeViewAt(position);
				mUSelItemView.addView(view);
			}
		});
	}
	private void setUnselViewListeners() {
		mUSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Mirror of the selected grid's handler: the tapped view moves to the end of the
				// selected grid.
				mUSelItemView.removeViewAt(position);
				mSelItemView.addView(view);
			}
		});
	}
	public int getFontHeight(int fontSize)
	{
		// Negative sizes return 0. Otherwise the height runs from the font's top (a negative
		// offset) down to its descent, rounded up.
		if(fontSize<0)
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);

		Paint.FontMetrics fm = paint.getFontMetrics();

		return (int)Math.ceil(fm.descent - fm.top);
	}
	private Bitmap getThumb(String szName)
	{
		int nFontSize =(int)(1.0f*myApp.GetNormalSize());
		// Each thumbnail is a fifth of the screen wide and half as tall. For example, a width of
		// 1080 gives 216x108.
		int nWidth     =myApp.GetWidth()/5;
		int nHeigth    =nWidth/2;
		Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth,Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setColor(mBottomColor);
		paint.setTextSize(nFontSize);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// The name is centred horizontally with its baseline at 68% of the height,
		// (int)(0.68*108)=73 in the example above. Nothing else is drawn, so the rest of the
		// bitmap stays transparent.
		canvas.drawText(szName, nWidth/2, (int)(0.68*nHeigth),paint);
		return bmp;
	}
	@Override
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr){
		switch (nMsgID){
			case JAMSG_SETSELDATA:
			{
				// Parameter 0 must be a decimal integer, or parseInt throws. The ID is stored as
				// the view's tag, which saveData later reads back.
				int nID = Integer.parseInt(param.getParamByNo(0));
				String szName= param.getParamByNo(1);
				ImageView view = new ImageView(mContext);
				view.setImageBitmap(getThumb(szName));
				view.setTag(nID);
				mSelItemView.addView(view);
			}break;
			case JAMSG_SETUNSELDATA:
			{
				int nID = Integer.parseInt(param.getParamByNo(0));
				String szName= param.getParamByNo(1);
				ImageView view = new ImageView(mContext);
				view.setImageBitmap(getThumb(szName));
				view.setTag(nID);
				mUSelItemView.addView(view);
			}break;
			default:break;
		}
		// Every message, handled here or not, is also passed to the base class.
		return super.onNotify(nMsgID,param,nCtrlPtr);
	}
	public void setBundleData(Bundle data){
		super.setBundleData(data);
		if(data!=null){
			// mHqscPtr is only read in InitView and on restore. If this runs after InitView, the
			// first load request has already sent the old value.
			mHqscPtr = data.getInt(KEY_HQSCNATIVEPTR);
		}
	}
	public void saveData(){
		// Every child is assumed to carry an Integer tag, as set in onNotify. IDs are sent in
		// child order, so the selected grid's visual order is the order reported.
		int nViewNum  = mSelItemView.getChildCount();
		for(int i=0;i<nViewNum;i++){
			View aView = mSelItemView.getChildAt(i);
			Integer nID =(Integer)aView.getTag();
			tdxParam param = new tdxParam();
			param.setTdxParam(0,0,nID+"");
			OnViewNotify(JAMSG_SETNEWSELID,param);
		}
		// The unselected IDs follow all the selected ones. Each group is marked by its own message
		// ID, not by its position.
		int nUnSelViewNum = mUSelItemView.getChildCount();
		for(int i=0;i<nUnSelViewNum;i++){
			View aView = mUSelItemView.getChildAt(i);
			Integer nID =(Integer)aView.getTag();
			tdxParam param = new tdxParam();
			param.setTdxParam(0,0,nID+"");
			OnViewNotify(JAMSG_SETNEWUNSELID,param);
		}
		// Sent last, after every ID message, with the same pointer used for loading.
		tdxParam param = new tdxParam();
		param.setTdxParam(0,0,mHqscPtr+"");
		OnViewNotify(JAMSG_SETNEWSELOVER,param);
	}
	static Random random = new Random();


	@Override
	public void ExitView() {
		super.ExitView();
	}
}
