/*
 * Holds the app's screen frame of stacked slots: a top bar, a view area with main and sub views, a
 * bottom bar and a Pmd strip, each with its own LayoutParams. Subclasses must create these layouts
 * and LP_ params before the setters run, because the setters use them directly. The setters change
 * LayoutParams heights or swap a slot's child view, and only some of them call requestLayout.
 * initFloatView adds an overlay button through WindowManager whose clicks flip Pmd visibility with
 * SetShowPmd. Pmd visibility is stored in App, so the constructor picks up the last saved state.
 */
package com.syvitix.Android;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidNew.R;

public class UILayoutManage 
{
	//控件Id
	protected static final int mMainlayoutId       = 1;
	protected static final int mTopBarLayoutId     = 2;
	protected static final int mViewLayoutId       = 3;
	protected static final int mMainViewLayoutId   = 4;
	protected static final int mSubViewLayouttId   = 5;
	protected static final int mBottomBarLayoutId  = 6;
	protected static final int mPmdLayoutId        = 7;
	
	/**
	 * These are static, so every tdxRelativeLayout instance writes to the same pair and the last
	 * changed layout pass wins. Both stay 0 until the first such pass.
	 */
	public static int MAINVIEW_HIGH = 0;
	public static int MAINVIEW_WIDTH = 0;
	
	protected MyMainLayout mMainlayout    = null;
	protected RelativeLayout mTopBarLayout = null;
    protected tdxRelativeLayout mViewLayout    = null;
    protected tdxRelativeLayout mMainViewLayout = null; //主表现布局
    protected tdxRelativeLayout mSubViewLayout  = null; //子表现布局
    protected RelativeLayout mBottomBarLayout = null;
    protected RelativeLayout mPmdLayout       = null; //跑马灯布局
    
    protected RelativeLayout.LayoutParams LP_TopBar         = null;//顶部菜单栏布局
    protected RelativeLayout.LayoutParams LP_View           = null;//中间布局
    protected RelativeLayout.LayoutParams LP_MainView       = null;//主表现布局
    protected RelativeLayout.LayoutParams LP_SubView        = null;//子表现布局
    protected RelativeLayout.LayoutParams LP_BottomBar      = null;//底部栏布局
    protected RelativeLayout.LayoutParams LP_Pmd            = null;//跑马灯布局
    protected LinearLayout.LayoutParams LP_Page  = null;
    protected Handler mHandler               = null;
    /**
     * The user's chosen Pmd visibility, read from App in the constructor and changed only by
     * SetShowPmd. A one-time hide leaves it untouched.
     */
    protected boolean mbPmdShow              = true;
    /**
     * Set only while SetHidePmdOneTime has collapsed a visible strip, so that ResetHidePmdOneTime
     * knows a height needs to be restored.
     */
    protected boolean mbHidePmdOneTime       = false;
    
    public App myApp = null;
    private Context mContext = null;
    /**
     * The application context must be an App, or the cast throws ClassCastException.
     */
    public UILayoutManage(Context context)
    {
    	myApp = (App)context.getApplicationContext();
    	mbPmdShow = myApp.GetPmdState();
    	mContext = context;
    }

    /**
     * Any slot built from this class reports its size into the static MAINVIEW fields whenever its
     * bounds change.
     */
    protected class tdxRelativeLayout extends RelativeLayout//将框架布局可关联到一起
    {//屏幕变化设置参数
        public tdxRelativeLayout(Context context) 
        {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
        {
        	// Recorded only on a real change. For example, top 50 and bottom 650 give
        	// MAINVIEW_HIGH = 600.
        	if ( changed )
        	{
        		MAINVIEW_HIGH = bottom - top;
        		MAINVIEW_WIDTH = right - left;
        	}
            super.onLayout(changed, left, top, right, bottom);
        }
    }
    
//---------------------------- 可悬浮切换按钮---------------------------------------------------------------------//
    private WindowManager wm=null;
    // 此wmParams为获取的全局变量，用以保存悬浮窗口的属性
    private WindowManager.LayoutParams wmParams=null;
    private ImageView leftbtn=null;
    private ImageView rightbtn=null;
    /**
     * True while leftbtn is attached to wm. HideFloatView and ResetFloatView check it so that a
     * view is never removed when absent or added twice, which WindowManager rejects.
     */
    private boolean   mbHasFloatBtn = false;
    /**
     * mMainlayout and mPmdLayout must exist before this is called, because the button's click
     * handler uses both. The width is 50 scaled by GetHRate, so a rate of 1.5 gives 75 px, and the
     * height is 4 px less than the Pmd height.
     */
    protected void initFloatView()
    {
        wm=(WindowManager) myApp.getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = 2002;//TYPE_PHONE，这里是系统顶级窗口，显示在透明窗口和应用程序之上
        wmParams.format = 1;//RGBA_8888
        wmParams.flags = 40;//FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE：不获取焦点，不阻塞事件传递到后面的窗口
        // These starting coordinates are replaced in createLeftFloatView before the view is added.
        wmParams.x = 0;//这个坐标与摆放的位置有出入
        wmParams.y = 0;
        wmParams.width  = (int)(50*myApp.GetHRate());//悬浮球 所占屏幕的宽度
        wmParams.height = myApp.GetPmdHeight()-4;//悬浮球 所占屏幕的高度
        createLeftFloatView();
    }
    private void createLeftFloatView()
    {
    	leftbtn = new ImageView(myApp.getApplicationContext());
        leftbtn.setImageResource(R.drawable.arrowhead_down);
        // The icon starts out matching the saved state: an up arrow, faded, when the strip is
        // hidden.
        if ( !mbPmdShow )
        {
        	leftbtn.setImageResource(R.drawable.arrowhead_up);
        	leftbtn.setAlpha(50);
        }
        leftbtn.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	// SetShowPmd only changes LayoutParams.height, so requestLayout is what makes the
            	// new height take effect on screen.
            	if ( mbPmdShow )
            	{
            		leftbtn.setImageResource(R.drawable.arrowhead_up);
                	leftbtn.setAlpha(50);
                	SetShowPmd(false);
                	mMainlayout.requestLayout();
            	}else
            	{
            		leftbtn.setImageResource(R.drawable.arrowhead_down);
                	leftbtn.setAlpha(100);
                	SetShowPmd(true);
                	mMainlayout.requestLayout();
            	}
            }
        });
        wmParams.gravity=83;//BOTTOM | LEFT
        wmParams.x = 2;
        // Sets the button 2 px above the bottom bar and 2 px in from the left edge.
        wmParams.y = myApp.GetBottomBarHeight() + 2;
        // In phone style the button is still added and counted as shown, but with zero size and
        // zero offset.
        if ( myApp.IsPhoneStyle() )
        {
        	wmParams.x = 0;
        	wmParams.y = 0;
        	wmParams.width = 0;
        	wmParams.height = 0;
        }
        wm.addView(leftbtn, wmParams);
        mbHasFloatBtn = true;
    }
    public void HideFloatView()//隐藏悬浮按钮
    {
    	if ( wm == null )
    		return;
    	
    	if ( !mbHasFloatBtn )
    		return;
    	// leftbtn and wmParams are kept, so ResetFloatView can add the same view back later.
    	wm.removeView(leftbtn);
    	mbHasFloatBtn = false;
    }
    /**
     * Does nothing if initFloatView never ran (wm is still null) or if the button is already
     * attached. Otherwise it re-adds the button with its earlier params.
     */
    public void ResetFloatView()
    {
    	if ( wm == null )
    		return;
    	if ( leftbtn == null && wmParams == null )
    		return;
    	else
    	{
    		if ( mbHasFloatBtn )
    			return;
    		wm.addView(leftbtn, wmParams);
        	mbHasFloatBtn = true;
    	}
    }
  //------------------------------------------------------------------------------------------------------------------------//

    public void SetHandler( Handler aHandler ){ mHandler = aHandler; }
    
    public View GetMainLayout(){return mMainlayout;};

    public void AddMainView( UIViewBase aView ){};
    
    public void AddSubView( View aView ){};
    
    public void AddFullView( View aView ){};
    
    /**
     * Only the LayoutParams change here. The bottom bar takes App's height and the top bar
     * collapses to 0; the caller must request a layout.
     */
    public void SetbarHeight()
    {
    	LP_BottomBar.height = myApp.GetBottomBarHeight();
    	LP_TopBar.height = 0;
    }
    public void SetTopBarHeight()
    {
    	LP_TopBar.height = myApp.GetTopBarHeight();
    }
    /**
     * A hidden top bar keeps its content and simply has a height of 0.
     */
    public void SetShowTopBar( boolean bFlag )
    {
    	if ( bFlag )
    		LP_TopBar.height = myApp.GetTopBarHeight();
    	else 
    		LP_TopBar.height = 0;
    }
    public void SetShowPmd( boolean bFlag )
    {
    	// Saved in App first, so that a new UILayoutManage starts in this state. mPmdLayout must
    	// already have LayoutParams, which is true once it has been added to a parent.
    	myApp.SetPmdState(bFlag);
    	if ( bFlag )
    	{
    		mPmdLayout.getLayoutParams().height = myApp.GetPmdHeight();
    		mbPmdShow = true;
    	}
    	else
    	{
    		mPmdLayout.getLayoutParams().height = 0;
    		mbPmdShow = false;
    	}
    }
    public void SetPmdView( View aview )
    {
    	// A null view is ignored and keeps the old content. Unlike the two bar setters, this one
    	// does not request a layout, and LP_Page must be set before it is used.
    	if ( aview != null )
    	{
    		mPmdLayout.removeAllViews();
    		mPmdLayout.addView(aview,LP_Page);
    	}
    }
    public void SetTopBar( View aview )
    {
    	if ( aview != null )
    	{
    		mTopBarLayout.removeAllViews();
    		mTopBarLayout.addView(aview,LP_Page);
    		mMainlayout.requestLayout();
    	}
    }
    public void SetBottomBar( View aview )
    {
    	if ( aview != null )
    	{
    		mBottomBarLayout.removeAllViews();
    		mBottomBarLayout.addView(aview,LP_Page);
    		mMainlayout.requestLayout();
    	}
    }
    public void AddInitView( View ainitview ){}
    public void LoadDefaultLayout(){};
    public void SetHidePmdOneTime()
    {
    	// Collapses the strip without touching mbPmdShow or App, and only when the strip is
    	// currently visible.
    	if ( mbPmdShow )
    	{
    		mbHidePmdOneTime = true;
    		mPmdLayout.getLayoutParams().height = 0;
    	}
    }
    public void ResetHidePmdOneTime()
    {
    	// Restores the height only if the user still wants the strip shown. If SetShowPmd(false)
    	// was called in between, the height stays 0 and only the flag is cleared.
    	if( mbHidePmdOneTime )
    	{
    		mbHidePmdOneTime = false;
    		if ( mbPmdShow )
    			mPmdLayout.getLayoutParams().height = myApp.GetPmdHeight();
    	}
    }
    /**
     * These default hooks do nothing or return 0, and layout subclasses override them.
     */
    public int GetLayoutStyle() {return 0;}
    public void SetFullMainView(){}
    public void SetFullSubView(){}
    public void SetRestoreView(){}
    public int  ChgSubViewStat(){ return 0; }
    public int ChgMainViewStat( boolean bShowMainView ){ return 0; }	
	public void SetLayoutOrient( int nOrientation )
	{
		myApp.SetLayoutOrientation(nOrientation);
	}
	public void SetTmpFullMainView(){}
	public void SetRestoreLayout(){}
	public void initPadPmdBtn(){}
	public void CancelTopBar(){}
	public void ReSetTopBar( int nType ){}
}
