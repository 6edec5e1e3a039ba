/*
 * Holds app-wide screen metrics, layout sizes, mode flags and shared references such as the root
 * view, view manager, handler, keyboard and picture manager, which other code reads through
 * getters. InitData reads the default display and calls SetShowMode to derive horizontal and
 * vertical scale rates. It then fills the layout sizes through SetPhoneConfig or SetPadConfig, and
 * pushes the stock mode and font sizes to the native layer through nativeSetProperty. The static
 * initializer loads the native libraries first, onCreate calls nativeInitalize, and
 * ExitApplication calls nativeFinalize before ending the process. The layout style must be set
 * before InitData, because the scaling branch depends on it.
 */
package com.syvitix.Android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.syvitix.jyView.JyFuncManage;

import java.util.HashMap;

import softKeyboard.tdxKeyBoardView;
import com.syvitix.Android.baseContrlView.CTRLDef;

/**
 * Until setters or InitData change them, the instance defaults to phone layout, AB stock mode,
 * landscape orientation and normal show mode.
 */
public class App extends CrashApplication{
    public final static boolean WEB_DEBUG = false;
    public final static String APPCFG_DEBUGURL = "http://203.0.113.184:8080/test/";

    public final static String APPCFG_HQTHML = "mainhtml/";
    public final static String APPCFG_JYHTML = "jyhtml/";
    public final static String APPCFG_ZXHTML = "mainhtml/zxinfo/";

    /**
     * SetLayoutStyle stores PHONE only for exactly this value, and any other value becomes PAD.
     */
    public final static int APP_LAYOUTSTYLE_PHONE = 1;
    public final static int APP_LAYOUTSTYLE_PAD = 2;

    /**
     * SetLayoutOrientation stores only PORTRAIT or LANDSCAPE, so SCREEN_AUTO and any other value
     * are kept as landscape.
     */
    public final static int SCREEN_PORTRAIT = 10;
    public final static int SCREEN_LANDSCAPE = 11;
    public final static int SCREEN_AUTO = 12;

    /**
     * SetShowMode assigns these buckets from the pixel size of the screen, in ascending order of
     * size.
     */
    public final static int SHOWMODE_NOSUP = 0;
    public final static int SHOWMODE_SMALL = 1;
    public final static int SHOWMODE_NARMOL = 2;
    public final static int SHOWMODE_LARGE = 3;
    public final static int SHOWMODE_HUGE = 4;

    /**
     * SetStkMode gives a code length of 5 for XG and 6 for QH and AB, and maps unknown values to
     * AB.
     */
    public final static int STKMODE_AB = 0;
    public final static int STKMODE_XG = 1;
    public final static int STKMODE_QH = 2;

    /**
     * Base font sizes, which SetPhoneConfig, SetPadConfig and SetNdkProperty multiply by
     * sqrt(HRate*VRate).
     */
    public final static float PHONEFONT_NOMAL = 23.0f;
    public final static float PADFONT_NOMAL = 15.5f;

    public final static int TDX_ONE_LEVEL = 0x00000001;
    public final static int QS_TWO_LEVEL  = 0x00000002;
    private int mStkMode = STKMODE_AB;
    private int mZxMode = TDX_ONE_LEVEL;

    // Reference pad screen used for scaling
    private final static int APP_BZWIDTH = 1024 ;
    private final static int APP_BZHEIGHT = 600 ;
    private final static float APP_BZDESITY = 1.5F ;
    /**
     * With these dpi values as the denominator, a pad whose xdpi and ydpi match them gets a pad
     * font rate of exactly 1.
     */
    private final static float APP_BZXDPI = 168.89351f ;
    private final static float APP_BZYDPI = 169.33333f ;

    private int mLayoutStyle = APP_LAYOUTSTYLE_PHONE ;
    private int mShowMode = SHOWMODE_NARMOL;
    private int mLayoutOrientation = SCREEN_LANDSCAPE;
    private RootView mRootView = null;
    private UIViewManage mViewMan  = null;
    private String mUserDataPath = null ;
    private String mPhoneNo = null ;
    private Display mDisplay = null;
    private int mHeight = 0;
    private int mStateTitleHeight = 0;
    private int mWindowHeight = 0;
    private int mKeyboardHeight = 0;
    private int mWidth = 0;
    private float mXdpi = 0;
    private float mYdpi = 0;
    private float mdensity = 0;
    private float mScaleDensity = 0;
    /**
     * The sizes from here down are defaults only; InitData overwrites the bar, control, dialog,
     * label, menu, home-list and font sizes through SetPhoneConfig or SetPadConfig.
     */
    private int mJyMenuNumPerPage = 16;
    private int mCtrlHeight = 60;
    private int mTopBarHeight = 60;
    private int mBottomBarHeight = 75;
    private float mNormalSize = 16;
    private float mPaintNormalSize = 16;
    private int mHomeListHeight = 130;
    /**
     * Field initializers run in order, so the dialog heights take the initial value 60 of
     * mCtrlHeight; later changes to mCtrlHeight do not carry over.
     */
    private int mDlgTopHeight = mCtrlHeight;
    private int mDlgBottomHeight = mCtrlHeight;
    private int mLabelWidth = 125;
    private int mPmdHeight = 40;
    private int mSubMenuHeight = 350;

    private boolean mbPmdOnOff = true;
    private String mSzWebPage = null;

    /**
     * Pad default width; InitData replaces it with the full width on phones or with 325/1024 of
     * the screen width on pads.
     */
    private int mMainViewWidth = 325 ;
    private int mGpdmLen = 6;

    private tdxPicManage mTdxPicManage = null;

    private float mFontRate = 1.0f;
    public final static float FF_xs = 1.0f ;

    private Handler mHandler = null;
    private boolean mbCpImgToSdFlag = true;
    private HashMap<String, String> mWebInfoMap = new HashMap<String, String>();
    /**
     * Both rates start at 1.0, and the phone branch of SetShowMode multiplies into these values.
     */
    private float mHRate = 1.0f;
    private float mVRate = 1.0f;
    private tdxKeyBoardView mTdxKeyBoard = null;


    /**
     * Replaced by DisplayMetrics.densityDpi in InitData.
     */
    private int mDevDpi = 320;
    private int mMarginLeft = 10;
    private int mMarginRight = 10;
    private int mMarginTop = 12;
    private int mMarginButtom = 12;


    private int mShowMark = 20481;
    private int mShowIndex = 0;

    private boolean mIsPortrait = true;
    private boolean mbExitApp = false;

    private Window mWindow = null;

    public UILayoutManage GetUILayoutManage() {
        return mUILayoutManage;
    }

    public void SetUILayoutManage(UILayoutManage uILayoutManage) {
        this.mUILayoutManage = uILayoutManage;
    }

    protected UILayoutManage mUILayoutManage = null;

    public Window getWindow() {
        return mWindow;
    }

    public void setWindow(Window window) {
        mWindow = window;
    }

    public void SetExitApp(boolean bExitApp) {
        mbExitApp = bExitApp;
    }

    public boolean IsExitApp()
    {
        return mbExitApp;
    }
    /**
     * Checks only the first character, so "12a" passes while "-5", "" and null do not.
     */
    public boolean IsStringCanToNum(String str)
    {
        if(str!=null&&str.length()>0&&str.charAt(0)>='0'&&('9'>=str.charAt(0)))
            return true;

        return false;
    }

    /**
     * A non-null argument is required. Every '@' becomes '&', and the regex in replaceAll is
     * harmless because '@' has no special meaning there.
     */
    public void SetWebPage(String szWebPage){
        if (-1 == szWebPage.indexOf("@")) {
            mSzWebPage = szWebPage;
        } else {
            mSzWebPage = szWebPage.replaceAll("@", "&");
        }
    }

    public String GetWebPage(){
        return mSzWebPage;
    }

    /**
     * Before InitData or ReSetHeight runs, this returns the fallback 800. After that it returns
     * the live display height minus the bar height measured in ReSetHeight; for example, a 1920
     * display with ReSetHeight(1848) gives 1920 - 72 = 1848.
     */
    public int GetHeight()
    {
        if(mHeight == 0)
            return 800;

        return mDisplay.getHeight() - mStateTitleHeight ;
    }

    public int GetWindowHeight()
    {
        return mWindowHeight;
    }

    /**
     * Takes 38% of GetHeight, truncated, so 1848 gives 702.24 and then 702.
     */
    public int GetKeyboardHeight()
    {
        mKeyboardHeight = (int)(GetHeight() * 0.38);
        return mKeyboardHeight;
    }

    /**
     * mWidth is only filled by InitData, so on phones this is 0 until InitData has run.
     */
    public int GetMainViewWidth()
    {
        return IsPadStyle() ? mMainViewWidth : mWidth ;
    }

    /**
     * mDisplay must already be set by InitData. The gap between the display height and the given
     * height is kept as the status and title height that GetHeight subtracts.
     */
    public void ReSetHeight(int nHeight)
    {
        mHeight = nHeight;
        mStateTitleHeight = mDisplay.getHeight() - mHeight ;

        if( mRootView != null )
        {
            // The root view receives the new height as a decimal string.
            mRootView.NotifyNdkRoot( CTRLDef.CTRL_TYPE_HQHEIGHT,"" + mHeight);
        }
    }

    public int GetStateTitleHeight()
    {
        return mStateTitleHeight ;
    }

    /**
     * Returns the fallback 480 before InitData has fetched the display.
     */
    public int GetWidth()
    {
        if( mDisplay == null )
            return 480;

        return mDisplay.getWidth();
    }

    public void SetPhoneNo(String strPhoneNo )
    {
        mPhoneNo = strPhoneNo ;
    }

    public String GetPhoneNo()
    {
        // Lazily turns null into an empty string, so callers never get null.
        if( mPhoneNo == null )
            mPhoneNo = "" ;
        return mPhoneNo ;
    }

    public void SetViewManage(UIViewManage ViewMan )
    {
        mViewMan = ViewMan ;
    }

    public UIViewManage GetViewManage()
    {
        return mViewMan ;
    }

    public void SetRootView(RootView aRootView)
    {
        mRootView = aRootView ;
    }

    public RootView GetRootView()
    {
        return mRootView ;
    }

    public void SetUserDataPath(String Path)
    {
        mUserDataPath = Path;
    }

    public String GetUserDataPath()
    {
        return mUserDataPath;
    }

    public void SetHandler(Handler aHander)
    {
        mHandler = aHander ;
    }

    public Handler GetHandler()
    {
        return mHandler ;
    }

    /**
     * Static, so the map is shared by every instance; it is created only inside InitData, which
     * must therefore run before GetDialogMap.
     */
    private static HashMap<Integer, Object> mDialogMap = null ;
    public HashMap<Integer, Object> GetDialogMap()
    {
        // Once the map holds 100 entries, it is cleared entirely on the next call, which caps its
        // size but drops every earlier entry.
        if( 100 <= mDialogMap.size() )
            mDialogMap.clear() ;

        return mDialogMap ;
    }

    public void SetTdxKeyBoard(tdxKeyBoardView KeyBoard)
    {
        // Setting the same instance does nothing. A different one first deactivates and exits the
        // previous keyboard, if any, so only one stays active.
        if (mTdxKeyBoard != KeyBoard)
        {
            if (mTdxKeyBoard != null)
            {
                mTdxKeyBoard.tdxUnActivity();
                mTdxKeyBoard.ExitView() ;
            }

            mTdxKeyBoard = KeyBoard ;
        }
    }

    public tdxKeyBoardView GetTdxKeyBoard()
    {
        return mTdxKeyBoard;
    }

    public int GetDevDpi()
    {
        return mDevDpi;
    }

    public boolean IsCpImgToSd()
    {
        return mbCpImgToSdFlag;
    }

    public void OemInit(Context context)
    {
    }

    /**
     * The order matters here: the display sizes feed SetShowMode, the rates it produces feed the
     * config methods, and the main view width must be ready before SetStkMode and tdxDialogPosMan
     * read it.
     */
    public void InitData()
    {
        // The display is fetched once and reused by GetWidth, GetHeight and ReSetHeight.
        if( mDisplay == null )
            mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mHeight = mDisplay.getHeight();
        // mWindowHeight keeps the raw getHeight value, while mHeight and mWidth are replaced by
        // the DisplayMetrics pixels just below.
        mWindowHeight = mDisplay.getHeight();
        mWidth = mDisplay.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);

        mHeight = dm.heightPixels ;
        mWidth = dm.widthPixels ;
        mDevDpi = dm.densityDpi;
        mXdpi = dm.xdpi;
        mYdpi = dm.ydpi;
        mdensity = dm.density;
        // The mean of xdpi and ydpi divided by 160; a 320 by 320 dpi screen gives 2.0.
        mdensity = ( mXdpi + mYdpi ) / 320.0f;
        mScaleDensity = dm.scaledDensity;
        double dialogPixel = Math.sqrt(Math.pow(mHeight, 2) + Math.pow(mWidth, 2));
        double d = dialogPixel / (160 *mdensity);

        String s = Build.BRAND;
        String s1 = Build.MODEL;

        // Must run before either config method, because both scale their sizes by the rates set
        // here.
        SetShowMode(mWidth,mHeight);
        if(IsPhoneStyle())
        {
            mMainViewWidth = mWidth ;
            SetPhoneConfig(mHeight,mShowMode) ;
        }
        else
        {
            // Example: a 1280-pixel-wide pad gives 325*1280/1024 = 406.25, which becomes 406 after
            // integer division.
            mMainViewWidth = (325 * dm.widthPixels)/1024;
            SetPadConfig(mHeight) ;
        }

        if( mDialogMap == null )
            mDialogMap = new HashMap<Integer, Object>() ;


        // Re-sends the current mode now that mMainViewWidth is final, so the native side receives
        // the real width.
        SetStkMode( mStkMode ) ;

        tdxDialogPosMan.initScreenInfo(this, mMainViewWidth,mWidth, mHeight, mHRate, mVRate);

        // Runs last, so mFontRate ends as sqrt(HRate*VRate) on both layouts, replacing the pad
        // value computed in SetShowMode.
        SetNdkProperty();
    }

    public void SetLayoutOrientation( int nOrientation )
    {
        if( nOrientation == SCREEN_PORTRAIT )
        {
            mLayoutOrientation = SCREEN_PORTRAIT ;
        }
        else
        {
            mLayoutOrientation = SCREEN_LANDSCAPE ;
        }
    }

    public boolean isLandscape()
    {
        return mLayoutOrientation != SCREEN_PORTRAIT ;
    }

    public boolean isPortait()
    {
        return mLayoutOrientation == SCREEN_PORTRAIT ;
    }

    public void SetLayoutStyle( int nStyle )
    {
        if( nStyle == APP_LAYOUTSTYLE_PHONE )
        {
            mLayoutStyle = APP_LAYOUTSTYLE_PHONE ;
        }
        else
        {
            mLayoutStyle = APP_LAYOUTSTYLE_PAD ;
        }
    }

    public int GetLayoutStyle()
    {
        return mLayoutStyle ;
    }

    public boolean IsPhoneStyle()
    {
        return mLayoutStyle == APP_LAYOUTSTYLE_PHONE ;
    }

    public boolean IsPadStyle()
    {
        return mLayoutStyle != APP_LAYOUTSTYLE_PHONE ;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes Java networking prefer IPv4 addresses for the rest of the process.
        System.setProperty("java.net.preferIPv6Addresses", "false");

        JyFuncManage.InitJyFuncMap() ;
        // The native libraries are loaded by the static initializer, so nativeInitalize can be
        // called here.
        nativeInitalize();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Runs the keyboard cleanup and native finalization before System.exit(0) terminates the
     * process, so no code after this call runs.
     */
    public void ExitApplication()
    {
        if (mTdxKeyBoard != null)
        {
            mTdxKeyBoard.tdxUnActivity();
            mTdxKeyBoard.ExitView() ;
        }

        nativeFinalize();
        System.exit(0);
    }

    public int GetSdkVersion()
    {
        return Build.VERSION.SDK_INT ;
    }

    public int GetShowMode()
    {
        return mShowMode ;
    }

    // Derives scale rates and the show mode from the screen size
    private void SetShowMode(int nWidth ,int nHeight)
    {
        if(mLayoutStyle == APP_LAYOUTSTYLE_PHONE)
        {
            // Phone rates are relative to 480x800; for example, 1080x1920 gives VRate 2.4 and
            // HRate 2.25.
            mVRate *= ((double)nHeight / 800 ) ;
            mHRate *= ((double)nWidth / 480 ) ;

            // Phone buckets use the height alone, so a 1920-high phone is LARGE and 2000 or more
            // is HUGE.
            if(nHeight < 600)
            {
                mShowMode = SHOWMODE_NOSUP ;
            }
            else if(nHeight < 900)
            {
                mShowMode = SHOWMODE_SMALL ;
            }
            else if(nHeight < 1320)
            {
                mShowMode = SHOWMODE_NARMOL;
            }
            else if(nHeight < 2000)
            {
                mShowMode = SHOWMODE_LARGE;
            }
            else
            {
                mShowMode = SHOWMODE_HUGE ;
            }
        }
        else
        {
            // Pad rates are relative to the 1024x600 reference and are assigned rather than
            // multiplied; for example, 1280x800 gives VRate 1.333 and HRate 1.25.
            mVRate = (float)nHeight / APP_BZHEIGHT ;
            mHRate = (float)nWidth / APP_BZWIDTH ;

            mFontRate = (float)Math.sqrt(mYdpi * mXdpi / (APP_BZXDPI * APP_BZYDPI ));
            // The natural log damps the dpi ratio: the reference dpi gives ln(1) + 1 = 1, and
            // twice the reference gives about 1.69.
            mFontRate = (float)Math.log(mFontRate) + 1.0f;
            // Each pad bucket needs both dimensions under its bounds, otherwise it falls through.
            // For example, 1280x720 fails 1280 < 1280 and lands in LARGE. Only the smallest bucket
            // also shrinks both rates by 0.75.
            if( nWidth < 800 && nHeight < 480 )
            {
                mVRate *= 0.75 ;
                mHRate *= 0.75 ;
                mShowMode = SHOWMODE_NOSUP ;
            }
            else if( nWidth < 1024 && nHeight < 600 )
            {
                mShowMode = SHOWMODE_SMALL ;
            }
            else if( nWidth < 1280 && nHeight < 800 )
            {
                mShowMode = SHOWMODE_NARMOL ;
            }
            else if( nWidth < 1920 && nHeight < 1080 )
            {
                mShowMode = SHOWMODE_LARGE ;
            }
            else
            {
                mShowMode = SHOWMODE_HUGE ;
            }
        }
    }

    public float GetVRate()
    {
        return mVRate ;
    }

    public float GetHRate()
    {
        return mHRate ;
    }

    /**
     * On a 1080x1920 phone with VRate 2.4 and HRate 2.25, the control height is 144, the sub-menu
     * height is 864 (45% of the raw height), and the paint size is 23*sqrt(5.4), about 53.4.
     */
    public void SetPhoneConfig(int nHeight ,int nMode)
    {
        SetSubMenuHeight((int)(nHeight * 0.45f));
        SetPmdHeight((int)(40.0f * mVRate ));
        SetLabelWidth((int)(115.0f * mHRate));
        SetCtrlHeight((int)(60.0f * mVRate ));
        SetDlgBottomHeight((int)(70.0f * mVRate ));
        SetDlgTopHeight((int)(60.0f * mVRate ));
        SetTopBarHeight((int)(62.5 * mVRate ));
        SetBottomBarHeight((int)(71.0f * mVRate ));
        SetNormalSize(23.0f * mVRate);
        SetHomeListHeight((int) (140.0f * mVRate));
        float fFontXs = (float)Math.sqrt(mHRate*mVRate);
        SetPaintNormalSize(PHONEFONT_NOMAL * fFontXs);

    }

    /**
     * Every pad size, the sub-menu height included, comes from the reference pad values times the
     * rates; for example, VRate 1.333 gives a control height of 60.
     */
    public void SetPadConfig(int nHeight)
    {
        SetSubMenuHeight((int)(300.0f * mVRate));
        SetPmdHeight((int)(30.0f * mVRate ));
        SetLabelWidth((int)(95.0f * mHRate));
        SetCtrlHeight((int)(45.0f * mVRate ));
        SetDlgTopHeight((int)(32.0f * mVRate ));
        SetDlgBottomHeight((int)(35.0f * mVRate ));
        SetTopBarHeight((int)(40.0f * mVRate ));
        SetBottomBarHeight((int)(50.0f * mVRate ));
        SetNormalSize(PADFONT_NOMAL * mVRate);
        SetHomeListHeight((int) (120.0f * mVRate));
        float fFontXs = (float)Math.sqrt(mHRate*mVRate);
        SetPaintNormalSize(PADFONT_NOMAL * fFontXs);
    }

    public void SetPmdState(boolean bOn)
    {
        mbPmdOnOff = bOn ;
    }

    public boolean GetPmdState()
    {
        return mbPmdOnOff ;
    }

    public void SetLabelWidth(int nLabelWidth)
    {
        mLabelWidth = nLabelWidth ;
    }

    public int GetLabelWidth()
    {
        return mLabelWidth ;
    }


    public int GetPmdHeight()
    {
        return 0;
    }

    public void SetPmdHeight(int nPmdHeight)
    {
        mPmdHeight = nPmdHeight ;
    }

    /**
     * SMALL, NARMOL and LARGE return fixed sizes and ignore the scaled value, so only NOSUP and
     * HUGE return what SetHomeListHeight stored.
     */
    public int GetHomeListHeight()
    {
        {
            if(mShowMode == SHOWMODE_SMALL)
                return (int) (140.0f );
            else if(mShowMode == SHOWMODE_NARMOL)
                return (int) (210.0f );
            else if(mShowMode == SHOWMODE_LARGE)
                return (int) (315.0f );
        }

        return mHomeListHeight;
    }

    public void SetHomeListHeight(int nHomeListHeight)
    {
        mHomeListHeight = nHomeListHeight ;
    }

    public float GetNormalSize()
    {
        return mNormalSize ;
    }

    public void SetNormalSize(float nNormalSize)
    {
        mNormalSize = nNormalSize ;
    }
    public float GetPaintNormalSize()
    {
        return mPaintNormalSize ;
    }
    public void SetPaintNormalSize(float nPaintNormalSize)
    {
        mPaintNormalSize = nPaintNormalSize ;
    }

    public int GetCtrlHeight()
    {
        return mCtrlHeight;
    }

    public void SetCtrlHeight(int nCtrlHeight)
    {
        mCtrlHeight = nCtrlHeight ;
    }

    public int GetTopBarHeight()
    {
        return mTopBarHeight ;
    }

    public void SetTopBarHeight(int nTopBarHeight)
    {
        mTopBarHeight = nTopBarHeight ;
    }

    public int GetBottomBarHeight()
    {
        return mBottomBarHeight ;
    }

    public void SetBottomBarHeight(int nBottomBarHeight)
    {
        mBottomBarHeight = nBottomBarHeight ;
    }

    public int GetDlgTopHeight()
    {
        return mDlgTopHeight;
    }

    public void SetDlgTopHeight(int nDlgTopHeight)
    {
        mDlgTopHeight = nDlgTopHeight ;
    }

    public int GetDlgBottomHeight()
    {
        return mDlgBottomHeight;
    }

    public void SetDlgBottomHeight(int nDlgBottomHeight)
    {
        mDlgBottomHeight = nDlgBottomHeight ;
    }

    public int GetSubMenuHeight()
    {
        return mSubMenuHeight;
    }

    public void SetSubMenuHeight(int nSubMenuHeight)
    {
        mSubMenuHeight = nSubMenuHeight ;
    }

    // Passes the scaled font sizes to the native layer
    protected void SetNdkProperty()
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float scaledDensity = dm.scaledDensity;
        // Both branches set mFontRate to sqrt(HRate*VRate); for example, 2.25 and 2.4 give about
        // 2.32, so the native normal phone font becomes 23*2.32, about 53.4.
        if(IsPhoneStyle() )
        {
            float fFontXs = (float)Math.sqrt(mHRate*mVRate);
            mFontRate = fFontXs;
            nativeSetProperty(NDK_FONT_TYNY,18f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL,19.3f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL_EX,21f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL_ONE,21.5f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL_TWO,22f * fFontXs);
            nativeSetProperty(NDK_FONT_NORMAL,PHONEFONT_NOMAL * fFontXs);
            nativeSetProperty(NDK_FONT_NORMAL_EX,24f * fFontXs);
            nativeSetProperty(NDK_FONT_LARGE,26.5f * fFontXs);
            nativeSetProperty(NDK_FONT_LARGE_EX,27.5f * fFontXs);
            nativeSetProperty(NDK_FONT_HUGE,28.8f * fFontXs);
            nativeSetProperty(NDK_FONT_HUGE_EX,30f * fFontXs);
        }
        else
        {
            float fFontXs = (float)Math.sqrt(mHRate*mVRate);
            mFontRate = fFontXs;
            nativeSetProperty(NDK_FONT_TYNY,10.5f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL,12.5f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL_EX,13.5f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL_ONE,14.5f * fFontXs);
            nativeSetProperty(NDK_FONT_SMALL_TWO,15f * fFontXs);
            nativeSetProperty(NDK_FONT_NORMAL,PADFONT_NOMAL * fFontXs);
            nativeSetProperty(NDK_FONT_NORMAL_EX,16f * fFontXs);
            nativeSetProperty(NDK_FONT_LARGE,18.5f * fFontXs);
            nativeSetProperty(NDK_FONT_LARGE_EX,20.5f * fFontXs);
            nativeSetProperty(NDK_FONT_HUGE,22.5f * fFontXs);
            nativeSetProperty(NDK_FONT_HUGE_EX,25.5f * fFontXs);
        }
    }

        public float GetFontRate()
    {
        return mFontRate;
    }

    /**
     * Every call pushes the code length, the mode and the current main view width to the native
     * layer. The int values widen to float for nativeSetProperty.
     */
    public void SetStkMode( int nMode )
    {
        if( nMode == STKMODE_XG )
        {
            mStkMode = nMode ;
            mGpdmLen = 5 ;
        }
        else if( nMode == STKMODE_QH )
        {
            mStkMode = nMode ;
            mGpdmLen = 6 ;
        }
        else
        {
            mStkMode = STKMODE_AB ;
            mGpdmLen = 6 ;
        }

        nativeSetProperty(NDK_GPDMLEN, mGpdmLen ) ;
        nativeSetProperty(NDK_STKMODE, mStkMode ) ;
        nativeSetProperty(NDK_MAINVIEW_WIDTH, mMainViewWidth ) ;
    }

    public boolean IsXGMode()
    {
        return mStkMode == STKMODE_XG ;
    }

    public boolean IsQHMode()
    {
        return mStkMode == STKMODE_QH ;
    }

    public boolean IsABMode()
    {
        return mStkMode == STKMODE_AB ;
    }

    public int GetGpdmLen()
    {
        return mGpdmLen ;
    }

    public static final int ANDROID_DEFAULT = 9 ;
    public static final int ANDROID_DEFAULTBOLD = 10 ;
    public static final int FF_EFFRAHEAVY = 0;
    public static final int FF_EFFRABOLDITALIC = 1;
    public static final int FF_EFFRAHEAVYITALIC = 2;
    public static final int FF_EFFRAITALIC = 3;
    public static final int FF_EFFRALIGHTITALIC = 4;
    public static final int FF_EFFRALIGHT = 5;
    public static final int FF_EFFRAMEDIUMITALIC = 6;
    public static final int FF_EFFRAMEDIUM = 7;
    public static final int FF_EFFRA = 8;


    private Typeface FF_EffraHeavy;
    private Typeface FF_EffraBoldItalic;
    private Typeface FF_EffraHeavyItalic;
    private Typeface FF_EffraItalic;
    private Typeface FF_EffraLightItalic;
    private Typeface FF_EffraLight;
    private Typeface FF_EffraMediumItalic;
    private Typeface FF_EffraMedium;
    private Typeface FF_Effra;
    /**
     * Loads nine typefaces from the app assets. Until this runs, each custom face field is null.
     */
    public void LoadFontTtf(){
        FF_EffraHeavy = Typeface.createFromAsset(getAssets(), "fonts/Effra Heavy.ttf");
        FF_EffraBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/Effra Bold Italic.ttf");
        FF_EffraHeavyItalic = Typeface.createFromAsset(getAssets(), "fonts/Effra Heavy Italic.ttf");
        FF_EffraItalic = Typeface.createFromAsset(getAssets(), "fonts/Effra Italic.ttf");
        FF_EffraLightItalic = Typeface.createFromAsset(getAssets(), "fonts/Effra Light Italic.ttf");
        FF_EffraLight = Typeface.createFromAsset(getAssets(), "fonts/Effra Light.ttf");
        FF_EffraMediumItalic = Typeface.createFromAsset(getAssets(), "fonts/Effra Medium Italic.ttf");
        FF_EffraMedium = Typeface.createFromAsset(getAssets(), "fonts/Effra Medium.ttf");
        FF_Effra = Typeface.createFromAsset(getAssets(), "fonts/Effra.ttf");

    }
    /**
     * Ids 9 and 10 map to the platform default faces. Any unknown id falls back to the regular
     * custom face, which is null if LoadFontTtf has not run.
     */
    public Typeface GetFontFace(int nType){
        Typeface typeface;
        switch (nType)
        {
            case FF_EFFRAHEAVY:
                typeface = FF_EffraHeavy;
                break;
            case FF_EFFRABOLDITALIC:
                typeface = FF_EffraBoldItalic;
                break;
            case FF_EFFRAHEAVYITALIC:
                typeface = FF_EffraHeavyItalic;
                break;
            case FF_EFFRAITALIC:
                typeface = FF_EffraItalic;
                break;
            case FF_EFFRALIGHTITALIC:
                typeface = FF_EffraLightItalic;
                break;
            case FF_EFFRALIGHT:
                typeface = FF_EffraLight;
                break;
            case FF_EFFRAMEDIUMITALIC:
                typeface = FF_EffraMediumItalic;
                break;
            case FF_EFFRAMEDIUM:
                typeface = FF_EffraMedium;
                break;
            case FF_EFFRA:
                typeface = FF_Effra;
                break;
            case ANDROID_DEFAULT:
                typeface = Typeface.DEFAULT;
                break;
            case ANDROID_DEFAULTBOLD:
                typeface = Typeface.DEFAULT_BOLD;
                break;
            default:
                typeface = FF_Effra;
                break;
        }
        return typeface;
    }

    // Property ids understood by nativeSetProperty
    private static final int NDK_FONT_TYNY=1;
    private static final int NDK_FONT_SMALL=2;
    private static final int NDK_FONT_SMALL_EX=3;
    private static final int NDK_FONT_SMALL_ONE=4;
    private static final int NDK_FONT_SMALL_TWO=5;
    private static final int NDK_FONT_NORMAL=6;
    private static final int NDK_FONT_NORMAL_EX=7;
    private static final int NDK_FONT_LARGE=8;
    private static final int NDK_FONT_LARGE_EX=9;
    private static final int NDK_FONT_HUGE=10;
    private static final int NDK_FONT_HUGE_EX=11;
    private static final int NDK_GPDMLEN=12;
    private static final int NDK_STKMODE=13;
    private static final int NDK_MAINVIEW_WIDTH=14;
    private native void nativeInitalize();

    private native void nativeSetProperty(int nProperty, float fValue);
    private native void nativeFinalize();

    /**
     * Each App instance owns a single observer, and AddMsgProcessListener registers listeners on
     * it for other code to reach through GetTdxMsgHandleObserver.
     */
    private tdxOnMsgProcessImp.tdxMsgHandleObserver mMsgHandleObserver = new tdxOnMsgProcessImp.tdxMsgHandleObserver() ;
    public tdxOnMsgProcessImp.tdxMsgHandleObserver GetTdxMsgHandleObserver()
    {
        return mMsgHandleObserver ;
    }

    public void AddMsgProcessListener(tdxOnMsgProcessImp.OnTdxMsgHandleListener l)
    {
        mMsgHandleObserver.AddOnTdxMsgHandleListener( l );
    }

    /**
     * Runs once, when the class is initialised and before onCreate, so the native methods are
     * bound before nativeInitalize is called. The core library is loaded first.
     */
    static
    {
        System.loadLibrary("TdxAndroidCore");
        System.loadLibrary("TdxAndroid");
        System.loadLibrary("TdxAndroidOemJy");
        UIViewManage.RegisterClass() ;
    }

    public void SetIsPortrait(boolean bIsPortrait) {
        this.mIsPortrait = bIsPortrait;
    }

    public boolean IsPortrait() {
        return this.mIsPortrait;
    }

    public void SetShowMark(int nMark) {
        this.mShowMark = nMark;
    }

    public int GetShowMark() {
        return mShowMark;
    }

    public void SetShowIndex(int nIndex) {
        this.mShowIndex = nIndex;
    }

    public int GetShowIndex() {
        return mShowIndex;
    }

    public void SetTdxPicManage(tdxPicManage TdxPicManage) {
        mTdxPicManage = TdxPicManage;
    }

    public tdxPicManage GetPicMan() {
        return mTdxPicManage;
    }

    /**
     * These picture getters delegate to the manager, which must be set through SetTdxPicManage
     * first.
     */
    public Drawable GetResDrawable(String szPicName) {
        return mTdxPicManage.GetResDrawable(szPicName);
    }

    public Bitmap GetCachePic(String szPicName) {
        return mTdxPicManage.GetCachePic(szPicName);
    }

    public Drawable GetResDrawableEx(String szPicName, int nStyle) {
        // The resource must be a BitmapDrawable for the cast to succeed. It repeats horizontally
        // and stretches its edge pixels vertically.
        BitmapDrawable drawable = (BitmapDrawable) mTdxPicManage.GetResDrawable(szPicName);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        drawable.setDither(true);
        return drawable;
    }

    public void setJyMenuNumPerPage(int nNum) {
        mJyMenuNumPerPage = nNum;
    }

    public int GetJyMenuNumPerPage() {
        return mJyMenuNumPerPage;
    }

    /**
     * The margins scale with the rates; for example, VRate 2.4 turns the bottom margin of 12 into
     * 28.8, which becomes 28.
     */
    public int GetMarginButtom() {
        return (int) (mMarginButtom * GetVRate());
    }

    public int GetMarginLeft() {
        return (int) (mMarginLeft * GetHRate());
    }

    public int GetMarginTop() {
        return (int) (mMarginTop * GetVRate());
    }

    public int GetMarginRight() {
        return (int) (mMarginRight * GetHRate());
    }

    public int GetXtColorSet(String szColorName) {
        // Returns 0 when no root view is set.
        return mRootView == null ? 0 : mRootView.GetColorByName(szColorName);
    }

    /**
     * Unlike GetXtColorSet, this needs a root view to be set.
     */
    public String getRootViewString(int nType) {
        return GetRootView().GetViewStringInfo(nType);
    }

    public int GetStringWidth(String str) {
        // A fresh Paint uses its default text size, so the width does not reflect any of the app
        // font sizes.
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int textWidth = (int) mTextPaint.measureText(str);
        return textWidth;
    }
    public void InitJyLockTime() {
        // This method and LockJy forward fixed notification codes to the root view and do nothing
        // without one.
        if (mRootView != null) {
            mRootView.OnViewNotify(8208, null);
        }
    }
    public void LockJy() {
        if (mRootView != null) {
            mRootView.OnViewNotify(8209, null);
        }
    }

    /**
     * A handler must already be set through SetHandler. The bundle is attached only when it is
     * non-null, and the message is queued rather than handled inline.
     */
    public void OpenMainView(int nViewType, int OpenFlag, Bundle aData) {
        Message msg = new Message();
        msg.what = 1342177281;
        msg.arg1 = nViewType;
        msg.arg2 = OpenFlag;
        if (aData != null) msg.setData(aData);
        mHandler.sendMessage(msg);
    }


    public int GetZxMode() {
        return mZxMode;
    }

    public void SetValue(String szkey, String szValue) {
        mWebInfoMap.put(szkey, szValue);
    }

    public String GetValue(String szKey) {
        // A missing key yields an empty string rather than null, while a key stored with a null
        // value still returns null.
        return mWebInfoMap.containsKey(szKey) ? mWebInfoMap.get(szKey) : "";
    }

    public void RemoveValue(String szKey) {
        mWebInfoMap.remove(szKey);
    }

}
