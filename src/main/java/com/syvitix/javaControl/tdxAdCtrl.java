package com.syvitix.javaControl;

import android.content.Context;
import android.view.View;

import com.syvitix.Android.App;
import com.syvitix.Android.MyGuideView;

/**
 * Wraps a guide view used as an ad display. The constructor sets the guide view's type, builds its
 * view with the app's handler, then loads ad info. Callers place the returned view, can set or
 * read its id through this wrapper, and call Release to exit the guide view.
 */
public class tdxAdCtrl {
	private MyGuideView  mGuideView=null; 
	private App myApp = null;
	private View mShowView=null;
	public tdxAdCtrl(Context context) {
		myApp = (App) context.getApplicationContext();
		mGuideView = new MyGuideView(context);
		// The type is assigned before InitView and LoadAdInfo, so it is already set when they run.
		mGuideView.mViewType = 537853952;
		mShowView = mGuideView.InitView (myApp.GetHandler(), context);
		mGuideView.LoadAdInfo();
	}
	
	public View GetShowView ()
	{
		return mShowView;
	}
	
	public void Release() 
	{
		mGuideView.ExitView();
	}
    
	public void setId(int nId) 
	{  	
    	// Id calls go to the guide's view, which assumes InitView returned a non-null view.
    	mShowView.setId(nId);
    }
    public int getId()
    {
    	return mShowView.getId();
    }
}
