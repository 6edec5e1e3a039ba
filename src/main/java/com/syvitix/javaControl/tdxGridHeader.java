/*
 * Wraps one tdxTextView as a grid header cell that acts either as plain text or as a clickable
 * button. SetType switches the mode. Text mode clears the click listener, the background and the
 * stored native pointer. Button mode sets a drawable background and a click listener that sends a
 * notification to the owning UIViewBase. That notification carries the view's current id and the
 * stored native pointer. The other setters pass straight through to the text view.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

public class tdxGridHeader {
	public static final int TDXGRIDHEADER_TXT = 1;
	public static final int TDXGRIDHEADER_BTN = 2;

	private static final int TDXGRIDHEADER_TXTVIEW = 1;

	private tdxTextView	mTxtView = null;
	private int			mType = 1;			// 1:表示文本  2:表示按钮
	/**
	 * Nonzero only after SetType switches to button mode; it is the third argument of the click
	 * notification.
	 */
	private int 		mNativePtr = 0;

	protected App myApp = null;
	private UIViewBase mOwnerView = null;

	public tdxGridHeader(Context context, UIViewBase aView){
		// The same constant serves as the constructor argument and the first id; setId can later
		// replace the id, which changes what a click reports.
		mTxtView = new tdxTextView(context, TDXGRIDHEADER_TXTVIEW);
		mTxtView.setId(TDXGRIDHEADER_TXTVIEW);
		mTxtView.SetCommboxFlag(true);
		myApp = (App) context.getApplicationContext();
		mOwnerView = aView;
	}

	public View GetShowView(){
		return mTxtView;
	}

	public void setText(String szTxt){
		if ( szTxt != null )
		{
			mTxtView.setText(szTxt);
		}
	}

	public void setTextSize(float nSize){
		mTxtView.setTextSize(nSize);
	}

	public void setTextColor(int nColor){
		mTxtView.setTextColor(nColor);
	}

	public void setGravity(int nGravity){
		mTxtView.setGravity(nGravity);
	}

	public void setLayoutParams(ViewGroup.LayoutParams params){
		mTxtView.setLayoutParams(params);
	}

    public void setId(int nId){
    	mTxtView.setId(nId);
    }

    public int getId(){
    	return mTxtView.getId();
    }

    public int GetType(){
    	return mType;
    }

	/**
	 * Any nType other than TDXGRIDHEADER_TXT or TDXGRIDHEADER_BTN leaves the type, pointer,
	 * listener and background as they were.
	 */
	public void SetType(int nType, int nNativePtr){
    	if (nType == TDXGRIDHEADER_TXT)
    	{
    		mType = nType;
    		mNativePtr = 0;
    		mTxtView.setOnClickListener(null);
			mTxtView.setBackgroundDrawable(null);
    	}else if (nType == TDXGRIDHEADER_BTN)
    	{
    		mType = nType;
    		mNativePtr = nNativePtr;
			mTxtView.setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
			mTxtView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id and pointer are read when the click happens, not when the listener is
					// built, so a later setId or SetType changes what is sent.
					if(mOwnerView != null)
						mOwnerView.SendNotify(1342177362, mTxtView.getId(), mNativePtr, 0);
				}
			});
			mNativePtr = nNativePtr;
    	}
    }
}
