/*
 * Builds a panel of labelled value rows with a back image on the left. A horizontal layout holds a
 * left column of fixed width for the image and a vertical stack of label/value rows. Labels start
 * from mszLabel and values start empty. Callers fill or replace them by row index, can collapse a
 * row with SetHideNo, and learn of taps on the image through OnClickHyxxListener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.Android.TdxApp;

import java.util.ArrayList;

//描述：偿还融资业务弹出面板控件
public class tdxShzqHyxxCtrl {
	protected TdxApp myApp = null;
	private LinearLayout mLayout;
	private LinearLayout mLeftLayout;  //左侧布局，放置返回图片 
	private LinearLayout mRightLayout; //右侧布局
	private ArrayList<tdxTextView> mListLabel;
	private ArrayList<tdxTextView> mListTxt;
	/**
	 * Row height in pixels, 0.65 of GetCtrlHeight, e.g. 80 gives 52.
	 */
	private int mCellHight = 0;
	private Context mContext;
	/**
	 * Only three default labels exist, so nRow must not exceed 3 or the constructor reads past the
	 * array.
	 */
	private String[] mszLabel = new String[]{"还款合约","还款标的","应还金额"};//这里每一行的行名
	
	public tdxShzqHyxxCtrl(Context context, int nRow,int nLeftMargin){ 
		//nLeftMargin 左侧的间隔，nRow:要显示为几行
		myApp = (TdxApp)context.getApplicationContext();
		mContext = context;
		float fTxtSize = myApp.GetNormalSize();
		mCellHight = (int)(myApp.GetCtrlHeight()*0.65);  //row 高度
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The left column is exactly nLeftMargin pixels wide and as tall as the panel.
		LinearLayout.LayoutParams LP_LeftLayout = new LinearLayout.LayoutParams(nLeftMargin,LinearLayout.LayoutParams.FILL_PARENT);
		mLeftLayout = new LinearLayout(context);
		mLeftLayout.setLayoutParams(LP_LeftLayout);
		LinearLayout.LayoutParams LP_RightLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		mRightLayout = new LinearLayout(context);
		mRightLayout.setOrientation(LinearLayout.VERTICAL);
		mRightLayout.setLayoutParams(LP_RightLayout);
		// Every label has the same width of 120 scaled pixels so the values line up, and each
		// value cell fills the rest of its row.
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams((int)(120*myApp.GetHRate()),mCellHight);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,mCellHight);
		mListLabel = new ArrayList<tdxTextView>();
		mListTxt = new ArrayList<tdxTextView>();
		for(int i = 0;i < nRow;i++){
			LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout LayoutRow = new LinearLayout(context);
			tdxTextView aLabel = new tdxTextView(context,1);
			aLabel.setTextSize(fTxtSize*(float)0.85);
			aLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			aLabel.setText(mszLabel[i]);//还款合约，还款标的应还金额
			tdxTextView aTxt = new tdxTextView(context,1);
			aTxt.setTextSize(fTxtSize);
			aTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			LayoutRow.addView(aLabel, LP_Label);
			LayoutRow.addView(aTxt,LP_Txt);
			mRightLayout.addView(LayoutRow,LP_Row);
			// Both lists are filled in row order, so index i in each list and child i of
			// mRightLayout refer to the same row.
			mListLabel.add(aLabel);
			mListTxt.add(aTxt);
		}
		mLayout.addView(mLeftLayout);
		mLayout.addView(mRightLayout);

		ImageView aImgView = new ImageView(context);
		aImgView.setImageBitmap(myApp.GetCachePic("img_back"));
		// Top and bottom padding is 1.2 row heights, e.g. (int)(52 × 1.2) = 62 pixels; SetHideNo
		// reduces it once a row is hidden.
		aImgView.setPadding((int)(4*myApp.GetHRate()), (int)(mCellHight*1.2),(int)(4*myApp.GetHRate()), (int)(mCellHight*1.2));
		aImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until SetOnClickHyxxListener has supplied a listener.
				if (null != mClcikHyxxListener) mClcikHyxxListener.onClickBackBtn();
			}
		});

		LinearLayout.LayoutParams LP_Img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mLeftLayout.addView(aImgView,LP_Img);
	}

	//隐藏哪一项
	public void SetHideNo(int nNo){
		// nNo is the row index, and a missing child is ignored. The row's height is set to 0, and
		// the image padding shrinks to 0.75 row heights, e.g. 39 pixels for a 52-pixel row.
		View pView = mRightLayout.getChildAt(nNo);
		if (null != pView){
			pView.getLayoutParams().height = 0;
			View pViewImg = mLeftLayout.getChildAt(0);
			if (null != pViewImg) pViewImg.setPadding((int)(myApp.GetHRate()*4), (int)(mCellHight*0.75),(int)(myApp.GetHRate()*4), (int)(mCellHight*0.75));
		}
	}

	public void SetLabelTxt(int nNo,String szTxt){
		// Null text or an index past the last row is ignored.
		if((null == szTxt) || (nNo >= mListLabel.size())) return;
		tdxTextView aLabel = mListLabel.get(nNo);
		aLabel.setText(szTxt);		
	}

	public void SetTxt(int nNo,String szTxt){
		if((null == szTxt) || (nNo >= mListTxt.size())) return;
		tdxTextView aTxt = mListTxt.get(nNo);
		aTxt.setText(szTxt);
	}

	//清空
	public void CleanCtrl(){
		 // Clears only the values; labels keep their text.
		 int nSize = mListTxt.size();
		 for(int i = 0;i < nSize;i++){
			 mListTxt.get(i).setText("");
		 }
	}
	public View GetShowView(){
		return mLayout;
	}

	//监听事件，返回按钮
	private OnClickHyxxListener mClcikHyxxListener = null;
	public void SetOnClickHyxxListener(OnClickHyxxListener l){
		mClcikHyxxListener = l;
	}

	public interface OnClickHyxxListener{
		void onClickBackBtn();
	}

}
