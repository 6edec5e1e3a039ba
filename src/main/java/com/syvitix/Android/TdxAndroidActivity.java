/*
 * Hosts the app's single screen and bridges the Java UI to a native core. Creation picks a pad
 * (landscape, fullscreen) or phone (portrait) setup, and both paths run the same order: native
 * init, first-run asset copy into the native-provided user path, picture index load, device
 * metrics sent to native, then layout, view manager, scrolling notice bar and first view. All
 * messages go through m_Handler, which splits them by id between the Java message observer and
 * native code. The remaining methods are callbacks for device, network, picture, font and file
 * queries, plus the back-key and teardown flow.
 */
package com.syvitix.Android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.syvitix.PadPart.UIPadLayoutManage;
import com.syvitix.PhonePart.UIPhoneLayoutManage;
import com.syvitix.javaControl.AutoScrollTextView;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import softKeyboard.tdxKeyBoardView;

/*****************************************************************************
 * 功能： Android main Activity
 ****************************************************************************/
public class TdxAndroidActivity extends Activity
{
	/*! \brief 用户数据路径
	 */
	private static String mUserPath = "";

	
	/*! \brief 界面管理类
	 */
	protected UIViewManage mUIViewManage = null;
	/*! \brief 动画效果类
	 */
	protected Animation mAnimation = null;
	/*! \brief Layout管理类
	 */
	protected UILayoutManage mUILayoutManage = null;
	/*! \brief 实现息屏锁定函数
	 */
	private ScreenListener mScreenListener = null;
	
	/*! \brief 设备imei
	 */
	private String imei = null;
	/*! \brief 设备MAC
	 */
	private String mac = null;
	
	
	/**
	 * 提供给C调用，获取Activity对应的宿主路径
	 */
	public static String GetUserPath()
	{
		return mUserPath;
	}
	
	
	/**
	 * PMD滚动提示条 textview
	 */
	private AutoScrollTextView mPmdTextView = null;
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(final Bundle savedInstanceState)
	{
		// The app object and handler are registered before the style setup below, because both
		// Init methods pass m_Handler on and read myApp.
		super.onCreate(savedInstanceState);
		
		myApp = (TdxApp) getApplicationContext();
		mAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  
		mAnimation.setDuration(600);
		myApp.LoadFontTtf();	//加载字体

		mTdxPicManage = new tdxPicManage(getApplicationContext());
		myApp.SetTdxPicManage(mTdxPicManage);

		myApp.SetHandler(m_Handler);
		mAnimationController = new AnimationController();
		//先处理，在加载界面层
		if (myApp.GetSdkVersion() > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Exactly one style is set up; each forces its own orientation and builds its own layout
		// manager.
		if (myApp.IsPadStyle())
			InitPadStyle();
		else
			InitPhoneStyle();

		// 检测息屏
		OutoLockJy();

		// The keyboard is built after the layout exists and handed to the app object for later
		// use.
		myApp.AddMsgProcessListener(new tdxMsgProcess(TdxAndroidActivity.this));

		//提前创建键盘
		tdxKeyBoardView KeyBoard = new tdxKeyBoardView(TdxAndroidActivity.this, this);
		myApp.SetTdxKeyBoard(KeyBoard);

		myApp.setWindow(getWindow());
		myApp.OemInit(this);
	}

	/**
	 * 当息屏时，判断界面，退回登录之前的界面
	 */
	public void OutoLockJy() {
		/// 检测息屏
		mScreenListener = new ScreenListener(this);
		mScreenListener.begin(new ScreenListener.ScreenStateListener() {

			@Override
			public void onUserPresent() {
			}

			@Override
			public void onScreenOn() {
			}

			@Override
			public void onScreenOff() {
				// 息屏，返回
				if (!myApp.IsExitApp())
					myApp.GetRootView().OnViewNotify(8232, null);
			}
		});
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// 监听手机横向还是纵向
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) //横向
		{
			myApp.SetIsPortrait(false);
			mUILayoutManage.SetShowTopBar(false);
			
		}else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)//纵向
		{
			myApp.SetIsPortrait(true);
			mUILayoutManage.SetShowTopBar(true);
		}
		
	}
	
	/*! \brief 初始化平板界面
	 */
	protected void InitPadStyle()
	{
		// Must run before setContentView at the end of this method, because Android rejects window
		// features requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) // 只允许横屏
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Cpp初始化数据
		nativeHandleOnCreate(m_Handler, myApp.getPackageName(), false);
		
		//判断并拷贝默认文件
		initDefaultFile();
		
		myApp.InitData();
        // On a first run this is the first load of the picture index, after initDefaultFile has
        // copied the assets.
        LoadSdcardResPicInfo();
        nativeSetDevSpInfo(myApp.GetHRate(), myApp.GetVRate(), myApp.GetLayoutStyle(), myApp.GetShowMode(), myApp.GetDevDpi());

		// Only built when absent, so an existing layout manager is reused.
		if(mUILayoutManage == null)
			mUILayoutManage= new UIPadLayoutManage(this);
		myApp.SetUILayoutManage(mUILayoutManage);

		MyGuideView.SetInflater(getLayoutInflater());

		mUIViewManage = new UIViewManage(this, m_Handler);
		myApp.SetViewManage(mUIViewManage);
		mUILayoutManage.SetHandler(m_Handler);
		//PMD view
		mPmdTextView = new AutoScrollTextView(this, m_Handler,mRootView);
		mUILayoutManage.SetPmdView(mPmdTextView);
		// Depends on mbFisrtRun, which initDefaultFile set above, so it must stay after that call.
		ClearCacheDir();

		//直接设置内容
		UIViewBase initView = mUIViewManage.CreateUIView(this, 268500992, 2);
		mUILayoutManage.AddInitView(initView.InitView(m_Handler, this));
		initView.tdxActivity();

		this.setContentView(mUILayoutManage.GetMainLayout());
	}

	/*! \brief 初始化手机界面
	 */
	protected void InitPhoneStyle(){
		// Same sequence as InitPadStyle, but portrait only and with the status bar kept visible.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 只允许竖屏
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		//Cpp初始化数据
		nativeHandleOnCreate(m_Handler, myApp.getPackageName(), false);

		//判断并拷贝默认文件
		initDefaultFile();

		myApp.InitData();
		LoadSdcardResPicInfo();
		nativeSetDevSpInfo(myApp.GetHRate(), myApp.GetVRate(), myApp.GetLayoutStyle(), myApp.GetShowMode(), myApp.GetDevDpi());

		if(mUILayoutManage == null)
			mUILayoutManage= new UIPhoneLayoutManage(this);
		myApp.SetUILayoutManage(mUILayoutManage);

		MyGuideView.SetInflater(getLayoutInflater());

		mUIViewManage = new UIViewManage(this, m_Handler);
		myApp.SetViewManage(mUIViewManage);
		mUILayoutManage.SetHandler(m_Handler);
		//PMD view
		mPmdTextView = new AutoScrollTextView(this, m_Handler,mRootView);
		mUILayoutManage.SetPmdView(mPmdTextView);
		ClearCacheDir();

		//直接设置内容
		UIViewBase initView = mUIViewManage.CreateUIView(this, 268500992, 2);
		mUILayoutManage.AddInitView(initView.InitView(m_Handler, this));
		initView.tdxActivity();
		this.setContentView(mUILayoutManage.GetMainLayout());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (myApp.IsPadStyle()) {
			// Pad only: floating views are hidden while paused and restored in onResume.
			mUILayoutManage.HideFloatView();
		}
	}

	@Override
	protected void onResume() {
		if (myApp.IsPadStyle()) {
			mUILayoutManage.ResetFloatView();
			// Re-forces landscape on each resume in pad style, in case the requested orientation
			// changed while away.
			if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) // 只允许横屏
			{
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}

		super.onResume();
	}

	public void initDefaultFile() {
		try {
			// Probe of the asset root; if it throws, the method returns before setting the user
			// path, so mUserPath stays as it was and mbFisrtRun stays false.
			getResources().getAssets().list("");
		} catch (IOException e) {
			return;
		}

		mUserPath = nativeGetUserPath();
		myApp.SetUserDataPath(mUserPath);

		//判断是不是第一次启动
		boolean bfirst = mbFisrtRun = nativeJniFirstRun();
		// Assets are copied only on a first run with a non-null path; otherwise the picture index
		// is reloaded from files already on storage.
		if(bfirst && mUserPath != null)
		{
			CopyAssets("tdxCfg", mUserPath);
		}
		else
		{
			// 加载图片索引表
			LoadSdcardResPicInfo();
		}
	}
	
	private void CopyAssets(String assetDir, String dir) {
		// Any asset path containing "respic" is skipped unless the app allows copying images to
		// storage.
		if(!myApp.IsCpImgToSd() && assetDir.contains("respic"))
			return;

		String[] files;
		try {
			files = getResources().getAssets().list(assetDir);
		} catch (IOException e1) {
			return;
		}
		
		File mWorkingPath = new File(dir);
		// if this directory does not exists, make one.
		if (!mWorkingPath.exists()) {
			mWorkingPath.mkdirs();
		}

		for (int i = 0; i < files.length; i++) {
			try {				
				String fileName = files[i];
				// a name without '.' is treated as a folder.
				if (fileName.contains(".")) {
					File outFile = new File(mWorkingPath, fileName);
					// These two files are kept if already present, so copying never overwrites
					// them; every other existing file is deleted and rewritten.
					if((fileName.compareTo("bindInfo.xml") == 0 || fileName.compareTo("ZXG.blk")==0)  && outFile.exists())
						continue;
						
					if (outFile.exists())
						outFile.delete();
					InputStream in = null;
					OutputStream out = null;
					try {
						if (assetDir.length() != 0)
							in = getAssets().open(assetDir + "/" + fileName);
						else
							in = getAssets().open(fileName);
						out = new FileOutputStream(outFile);

						// The buffer is sized from available() and reused by the loop until read
						// returns 0 or less.
						int length   = in.available();
						byte[] buf   = new byte[length];
						int len      = 0;
						while ((len = in.read(buf)) > 0)
						{
							out.write(buf, 0, len);
						}
					} finally {
						// Nested finally blocks close the output stream even if closing the input
						// stream throws.
						try {
							if (in != null)
								in.close();
						} finally {
							if (out != null)
								out.close();
						}
					}
					// After copying, any name containing ".tpg" or ".zip" is unpacked by native
					// code into the same folder; for example "tdxCfg/sub/a.zip" lands in dir +
					// "sub/" and is unpacked there.
					if(fileName.contains(".tpg") || fileName.contains(".zip"))
					{
					    String path = mWorkingPath+"/"+fileName;
					    nativeUnzipFile(path, dir);
					}

				} else {

					// Recursion appends the folder name and "/" to both the asset path and the
					// target path; the root asset path takes no leading slash.
					if (assetDir.length() == 0)
						CopyAssets(fileName, dir + fileName + "/");
					else
						CopyAssets(assetDir + "/" + fileName, dir + fileName
								+ "/");
				}
			} catch (Exception e) {
				// Each entry has its own catch, so one failed file does not stop the rest of the
				// copy.
				e.printStackTrace();
			}
		}
	}
	
	/*! \brief 返回键处理
	 * 	 @param [in] int keyCode,KeyEvent event
	 *   @return boolean 是否已处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		
		boolean bHandle = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Only the back key is handled here; every other key goes straight to the framework
			// default below.
			if(mUIViewManage.mCurVIew != null){
				if(mUIViewManage.mCurVIew.mViewType == 552599552
						&& myApp.IsPadStyle()){
					mUILayoutManage.ChgMainViewStat(false);
					//右边区域界面也需要相应的改变
					Message msg1 = new Message();
					// 1342177334 is above 1342177280, so m_Handler routes it to HandlerOnMessage,
					// not to native code.
					msg1.what = 1342177334;
					m_Handler.sendMessage(msg1);
				}
				
				if(myApp.IsPhoneStyle()){
					// In phone style the current view may consume back itself, which ends handling
					// before any view switch.
					if(mUIViewManage.mCurVIew.onKeyDown(keyCode, event)){
						return bHandle;
					}

				}


			}
			
			///判断返回的界面
			int nBackType = mUIViewManage.GetBackUIView();
			// GetBackUIView result 3 re-shows the current view with its bars, result 2 opens the
			// exit prompt, and any other value falls through to the framework default.
			if(nBackType == 3){
				if(mUIViewManage.mCurVIew != null && mUIViewManage.mCurVIew.GetShowView() != null)
				{
					// 切换topbar
					SetBarType(mUIViewManage.mCurVIew.mViewType);
					mUILayoutManage.AddMainView(mUIViewManage.mCurVIew);
					mUIViewManage.mCurVIew.tdxActivity();
					mUIViewManage.mCurVIew.tdxReActivity();
				}
				return bHandle;
			}
			else if(nBackType == 2){
				mRootView.OpenAskExitDlg();
				return bHandle;
			}
		}
		bHandle = super.onKeyDown(keyCode, event);
		return bHandle;
		
	}
	
	/*! \brief 屏幕触模判断
	 * 	 @param [in] event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only finger-down events that no view consumed reach here; each one calls the app's
		// lock-timer reset.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			myApp.InitJyLockTime();

		return super.onTouchEvent(event);

	}
	
	/*! \brief 销毁接口
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Native teardown decides whether the whole app ends; only then are the screen listener,
		// view manager and application shut down.
		boolean bExitApp = nativeHandleOnDestroy();
		if (bExitApp)
		{
			// 注销息屏事件
			if (mScreenListener != null)
				mScreenListener.unregisterListener();
			
			if (mUIViewManage != null)
				mUIViewManage.Exit();

			// Works because the application object is a TdxApp, which extends App.
			App theApp = (App) getApplicationContext();
			theApp.ExitApplication();
		}
	}
	
	private void ClearCacheDir() {
        // Runs only on a first run, and only deletes paths containing the package name, so only
        // folders under the app's own package path are emptied; the folder is then recreated
        // empty.
        if(mbFisrtRun){
            //若是第一次，清空cache加载界面
            String szCacheDir = myApp.GetRootView().GetViewStringInfo(4118);
            if(szCacheDir.contains(getPackageName())){
                DeleteFolder(szCacheDir);
                newFolder(szCacheDir);
            }
        }
    }
	
	/*! \brief 分发界面层消息与cpp消息
	 */
	public Handler m_Handler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			// Ids strictly between 1342177280 and Integer.MAX_VALUE are UI messages; all others,
			// including Integer.MAX_VALUE itself and any negative id, go to native code.
			if (msg.what < Integer.MAX_VALUE && msg.what > 1342177280) //界面层消息号
			{
				HandlerOnMessage(msg);
			}
			else //cpp核心消息
			{
				nativeHandleOnMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
			}
			super.handleMessage(msg);
		}
	};

	/*! \brief 界面层消息处理
	 */
	public void HandlerOnMessage(Message msg)
	{
		// The observer's return value is ignored; nothing else happens either way.
		if (myApp.GetTdxMsgHandleObserver().NotifyActivityMsgHandle(msg))
		{
			
		}
	}
	
	/*! \brief 为顶部栏，底部栏刷新图标
	 * 	 @param [in] mViewType
	 */
	public void SetBarType(int mViewType)
	{
		//更新TopBar背景图
		UITopBar topbar = mUIViewManage.GetTopBar();
		if (topbar!= null)
		{
			topbar.SetToolbarType(mViewType, mUILayoutManage.GetLayoutStyle());
			// The content view is set again only when a top bar exists, so its new type takes
			// effect; the bottom bar just moves its focused button.
			this.setContentView(mUILayoutManage.GetMainLayout());
		}
		UIBottomBar bottombar = mUIViewManage.GetBottomBar();
		if (bottombar!= null)
		{
			bottombar.SetFoucsBtn(mViewType);
		}
	}
	
	/*! \brief PMD文本提示
	 */
	public AutoScrollTextView GetPmdTextView()
	{
		return mPmdTextView;
	}
	
	
	/*! \brief 
	 * 	 @param [in] nPtr 通信回调的指针
	 */
	private RootView mRootView = null;
	public RootView GetRootView(int nPtr)
	{
		// Each call builds a new RootView and replaces both the stored one and the one held by
		// myApp, wiring it to m_Handler and the native pointer.
		mRootView = new RootView(this);
		myApp.SetRootView(mRootView);
		mRootView.SetRootViewInfo(m_Handler, nPtr);
		return mRootView;
	}
	
	
	/*! \brief 获取网络状态
	 *   @return int -1-无网络连接，0-未连接，1-移动网络，2-WIFI网络
	 */
	public int checkNetworkInfo() {
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		{
			NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
			// 没有网络连接
			if (activeNetInfo == null)
			{
				// With no active network the result is -1; mobile is checked before WiFi, so 1
				// wins when both are connected, and 0 means an active network of neither connected
				// type.
				return -1;
			}
			
			{
				NetworkInfo network = conMan
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (network != null
						&& network.getState() == NetworkInfo.State.CONNECTED
						)
					return 1;
			}

			{
				NetworkInfo network = conMan
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (network != null
						&& network.getState() == NetworkInfo.State.CONNECTED)
					return 2;
			}
		}
		return 0;
	}

	/*! \brief 获取设备唯一标识
	 *   @return 设备标识
	 */
	public String getDevId() {
		if (imei == null) {
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Falls back to the WiFi MAC only when the device id is null, and strips colons, so
			// "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
			imei = telephonyManager.getDeviceId();
			if(imei == null)
			{
				//等于null移动网络没有授予权限，使用mac地址
				WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();

				imei = info.getMacAddress();
				if(imei != null)
					imei= imei.replaceAll(":", "");
			}
		}
		return imei;
	}

	/*! \brief 获取设备MAC
	 *   @return MAC地址，无则为设备标识
	 */
	public String getDevMac() {
		if (mac == null) {
			WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();

			mac = info.getMacAddress();
			// The telephony fallback is stored unchanged, with no colon stripping.
			if(mac == null)
			{
				TelephonyManager telephonyManager = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				mac = telephonyManager.getDeviceId();
			}
			else
				mac = mac.replaceAll(":", "");
		}
		return mac;
	}

	/*! \brief 获取设备唯一标识
	 *   @return imei、MAC或随机UUID
	 */
	public String GetGUID()
	{
		// Priority is imei, then mac, then a random UUID; the UUID is not stored, so while both
		// are null each call returns a different value.
		if(imei == null)
			getDevId();
		String guid= "";
		if(imei != null)
			guid = imei;
		else
		{
			if(mac == null)
				getDevMac();
			if(mac != null)
				guid = mac;
			else
			{
				UUID locationID = UUID.randomUUID();
				guid = locationID.toString();
			}
		}
		return guid;
	}
	

	
	/*! \brief 获取设备IP
	 *   @return IPv4地址打包成的int
	 */
	public int getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback address that is 4 bytes long, so IPv6 entries
					// are skipped.
					if (!inetAddress.isLoopbackAddress()) {
						byte[] ip = inetAddress.getAddress();
						
						if(ip.length == 4)
						{
							return (ip[3] & 0xFF) + ((ip[2] & 0xFF)<<8) +((ip[1] & 0xFF)<<16)+((ip[0] & 0xFF)<<24);
						}
					}
				}
			}
		} catch (SocketException e) {

		}
		// Returned when no IPv4 address is found or listing interfaces throws.
		return 0;
	}
	
	/*! \brief 获取设备手机号码
	 *   @return 手机号码
	 */
	public String getPhoneNo()
	{
		 TelephonyManager mTelephonyMgr = 
		 (TelephonyManager)getSystemService(TELEPHONY_SERVICE);  
		 String PhoneNo = mTelephonyMgr.getLine1Number();  
		 if(PhoneNo == null)  
		 {  
			 // A null line number becomes an empty string, so callers never receive null.
			 PhoneNo = "";  
		 } 
		 return PhoneNo;
	}
	
	/*! \brief Toast一个字符串
	 * 	 @param [in] bDefaultPos 1代表正常显示，其他代表在中间显示
	 */
	public void SetToast(String pShow, int bDefaultPos, int x, int y)
	{
		//显示Toast
		  if(bDefaultPos == 1)//正常显示
		  {
			  // Durations 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
			  Toast.makeText(getApplicationContext(), pShow, 0).show();
		  }
		  else//自定义
		  {
			  // This branch shows pShow centred on screen and takes nothing from x or y.
			  Toast toast = Toast.makeText(getApplicationContext(), pShow, 1);
			  toast.setGravity(Gravity.CENTER, 0, 0);
			  toast.show(); 
		  }
	}
	
	/**
	  * 通过图片名字获取图片
	  * 
	  * @param imageName
	  *            图片名称
	  * @return 图片id
	  */
	public int getResourceIdFromName(String imageName) {
	    // 我们可以利用getIdentifier方法由图片名字获取到图片的id
	    Context ctx = this.getBaseContext();
	    // getIdentifier returns 0 when no drawable has that name.
	    int resId = getResources().getIdentifier(imageName, "drawable",
	            ctx.getPackageName());
	    // 返回图片的ID值
	    return resId;
	}
	
	public native void JniRedirectFile(String strFile, byte[] buffer, int len);
	
	/*! \brief 增加/取消增值业务提供的功能
	 * 	 @param [in] strPhoneNo 运营商电话,  isOpen true开启,false关闭
	 */
	public void SetService(String strPhoneNo, boolean isOpen)
	{
		
	}
	
	protected void showServiceInfoDialog() {
		
	}
	
	//重新加载图片索引
	public void LoadSdcardResPicInfo()
	{
		mTdxPicManage.LoadSdcardPictureInfo();
	}
	
	/**
	 * 从指定路径HashMap中获取ui图片
	 */
	public Bitmap GetPicBitmap(String szFileName)
	{
		return mTdxPicManage.GetCachePic(szFileName);
	}
	
	/**
	 * 按运行时指定文件名、序号，读取ui图片
	 */
	public Bitmap GetPicBitmapRunTime(String szPath, String szFileName, int nFlag)
	{
		return mTdxPicManage.GetPicBitmapRuntime(szPath, szFileName, nFlag);
	}
	
	/*! \brief //1：资源图片 2: 图片路径
	 *	@param [in] szpath
	 *  @param [in] szFileName
	 *  @param [in] nFlag
	 *  @return 0失败， 1成功
	 */
	public int LoadPicByName(String szpath, String szFileName, int nFlag)
	{
		// Flag 1 loads a bundled resource picture; any other value loads from szpath on storage.
		if(nFlag == 1)
		{
			Bitmap bm = mTdxPicManage.LoadResPic(szFileName);
			if(bm == null)
				return 0;
		}
		else
		{
			Bitmap bm = mTdxPicManage.LoadSdcardPic(szpath, szFileName);
			if(bm == null)
				return 0;
		}
		return 1;
	}

	/*! \brief 获取字体的高度
	 * 	 @param [in] 字体大小
	 *   @return 字体高度
	 */
	public int getFontHeight(int fontSize)
	{
		// Negative sizes give 0; otherwise the height is the span from the font's top to its
		// descent, rounded up.
		if(fontSize < 0)
			return 0;
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int)Math.ceil(fm.descent - fm.top);
	}
	
	/*! \brief
	 * 	 @param[in] nType 配置项类型
	 *   @return 返回具体数值
	 */
	public int GetTdxCfgInfo(int nType)
	{
		switch(nType)
		{
			// Only this id has a value; every other id yields 0.
			case 268492814: // 主界面宽度
			{
				return myApp.GetMainViewWidth();
			}
			
			default:
				return 0;
		}
	}

	
	/*! \brief 初始化应用
	 */
	public native void nativeHandleOnCreate(Handler tdxHandler,
			String packagename, boolean m_bIsAsksysinfo);
	
	public native String nativeGetUserPath();
	
	public native boolean nativeJniFirstRun();
	
	public native int nativeJsTpReq(String szUrl, String szPic, String szInID, String szsqmd5, int nLen);

	public native int nativeJsUinfoReq(String szCommand, int nType, String szStrA, int nLen);

	public native int nativeJsJyReq(String szUrl, int nVetify, String szSqmd5, String szData, int nLen);
	
	public native int nativeUnzipFile(String strFileName, String strDir);
	
	//web通信
	//szUrl 要访问的url
	//szData 要访问的内容
	//nLen szData的长度
	public native int nativeJsWebReqWebId(int nWebId,String szUrl, String szData, String szMd5,  String szSzqm, String szCookies, int nLen);

	/*! \brief 接收和发送cpp消息
	 */
	public native void nativeHandleOnMessage(int what, int arg1, int arg2,
			Object obj);
	
	/*! \brief cpp资源销毁
	 *   @return bExitApp 是否结束程序
	 */
	public native boolean nativeHandleOnDestroy();
	/*! \brief app进入到后台或前台
	 */
	public native void nativeSetActive(boolean bActive);
	
	/*! \brief 获取设备参数信息，传到cpp
	 */
	public native void nativeSetDevSpInfo(float fhRate, float fvRate,
			int nLayoutStyle, int nShowMode, int nDevDpi);

	/**
	 * 获取设备信息
	 */
	public String GetDevInfo()
	{
		// Joined with underscores as brand_model_sdk_release, using the string SDK field.
		String szInfo = Build.BRAND+"_"+Build.MODEL+"_"+Build.VERSION.SDK+"_"+Build.VERSION.RELEASE;
		return szInfo;
	}
					
	/**
	 * 更新版本，下载后直接安装
	 */
	public void TdxUpdate(String szUpdateFile)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the file with the APK MIME type so the system installer handles it.
		intent.setDataAndType(Uri.fromFile(new File(szUpdateFile)), "application/vnd.android.package-archive");
		this.startActivity(intent);
	}
	
	/**
	 * 是否显示左树
	 */
	public int IsLefViewShow()
	{
		if(mUILayoutManage != null)
		{
			int nStyle = mUILayoutManage.GetLayoutStyle();
			// Layout styles 1 and 3 report 1; any other style, or no layout manager yet, reports
			// 0.
			if(nStyle == 3 || nStyle == 1)
			{
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * 设置Paint的字体
	 * 
	 */
	public void SetPaintStyle(Paint aPaint, int nType)
	{
		if(aPaint != null)
		{
			Typeface typeface = myApp.GetFontFace(nType);
			// The paint keeps its current typeface when no face exists for nType.
			if(typeface != null)
			{
				aPaint.setTypeface(typeface);
			}
		}
	}
	
	//android 删除文件相关
	public void newFolder(String folderPath) {
		
        String filePath = folderPath;
        try {
            filePath = filePath.toString();
            File myFilePath = new File(filePath);
            if (!myFilePath.exists()) {
                // mkdir creates only the last path component, so the parent must already exist.
                myFilePath.mkdir();
            }
        } catch (Exception e) {
           System.out.println("新建目录操纵出错");
           e.printStackTrace();
        }
    }

    @Override
    public boolean deleteFile(String filePath) {

		File file = new File(filePath);
		// Takes a full path instead of a name in the app's private folder, and deletes only
		// regular files; anything else returns false.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}

		return false;
    }

    public boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // A trailing separator is added so the path always names a folder.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        // Deletes children recursively and stops at the first failure, leaving the folder in place
        // and returning false.
        for (int i = 0; i < files.length; i++) {

            if (files[i].isFile()) {

                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            else {

                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {

            return false;
        }
        // The folder itself is removed only after all its children are gone.
        if (dirFile.delete()) {
            return true;
        }
        else {

            return false;
        }
    }

    public boolean DeleteFolder(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
		else {
			// Dispatches on the path's type; a missing path returns false.
			if (file.isFile()) {
				return deleteFile(filePath);
			} else {
				return deleteDirectory(filePath);
			}
		}
    }
    
	//图片管理
	private tdxPicManage mTdxPicManage = null;

	private TdxApp myApp = null;

	private int msgState = -1;
	
	//动画控制器
	private AnimationController mAnimationController = null; 
	

	private boolean mbFisrtRun = false;
}
