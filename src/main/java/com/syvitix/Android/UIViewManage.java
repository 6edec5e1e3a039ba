package com.syvitix.Android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UITopBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates views by type id from the class-name registry, keeps the stack of main views and the
 * pad sub view, and builds the top and bottom bars a view asks for.
 */
public class UIViewManage
{
	private static final int VIEWTYPE_INIT = 0x10010000;	//启动界面,不入栈
	private static final String DEFAULT_TOPBAR = "com.syvitix.toolbar.UIPhoneTopBar";
	private static final String PHONE_BOTTOMBAR = "com.syvitix.toolbar.UIPhoneBottomBar";
	private static final String PAD_BOTTOMBAR = "com.syvitix.toolbar.UIPadBottomBar";

	private static HashMap<Integer, String> mViewClassMap = new HashMap<Integer, String>();

	public UIViewBase mCurVIew = null;	//当前主界面
	public UIViewBase mSubView = null;	//平板子界面
	protected ArrayList<UIViewBase> mViewList = new ArrayList<UIViewBase>();
	protected UITopBar mTopBar = null;
	protected UIBottomBar mBottomBar = null;
	protected Context mContext = null;
	protected Handler mHandler = null;
	protected App myApp = null;

	public UIViewManage(Context context, Handler aHandler)
	{
		mContext = context;
		mHandler = aHandler;
		myApp = (App)context.getApplicationContext();
	}

	/**
	 * The default table. OEM registrations made later replace entries.
	 */
	public static void RegisterClass()
	{
		RegisterClass(VIEWTYPE_INIT, "com.syvitix.View.UIInitView");
		RegisterClass(0x20050000, "com.syvitix.Android.UIJyWebview");
		RegisterClass(0x20070000, "com.syvitix.View.UIHqZxgView");
		RegisterClass(0x20080000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x200A0000, "com.syvitix.View.UISyMenuView");
		RegisterClass(0x200C0000, "com.syvitix.View.UIHqFxtView");
		RegisterClass(0x200D0000, "com.syvitix.View.UIHqXxpkView");
		RegisterClass(0x200E0000, "com.syvitix.View.UIPmdListView");
		RegisterClass(0x20200000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x20300000, "com.syvitix.View.UIHqZhpmView");
		RegisterClass(0x20400000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x20500000, "com.syvitix.View.UISysSetView");
		RegisterClass(0x20700000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x20800000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x20900000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x20A00000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x20E00000, "com.syvitix.View.UIHqGgView");	//平板右侧子界面
		RegisterClass(0x20F00000, "com.syvitix.View.UISyWebView");
		RegisterClass(0x23000000, "com.syvitix.View.UIPadPmMaxView");
		RegisterClass(0x2C000000, "com.syvitix.View.UIHqGgView");
		RegisterClass(0x2F000000, "com.syvitix.View.UIScWebMenu");
		RegisterClass(0x2F020000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x2F030000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x2F040000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x2F050000, "com.syvitix.View.UIHqGgHorizontalView");
		RegisterClass(0x2F060000, "com.syvitix.View.UIHqWebView");
		RegisterClass(0x2F070000, "com.syvitix.View.UIHqScrollView");
		RegisterClass(0x2F0A0000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x2F0B0000, "com.syvitix.View.UIHqZxView");
		RegisterClass(0x2F0D0000, "com.syvitix.View.UIHqWebView");
		RegisterClass(0x2F120000, "com.syvitix.View.UIHqscEditView");
		RegisterClass(0x2F130000, "com.syvitix.View.UIHqScView");
		RegisterClass(0x2F140000, "com.syvitix.View.UIHqscScrollView");
		RegisterClass(0x2F150000, "com.syvitix.View.UISearchGgView");
		RegisterClass(0x2F160000, "com.syvitix.jyView.UIJyzhglView");
		RegisterClass(0x2F170000, "com.syvitix.jyView.UIJyDlzhglView");
		RegisterClass(0x2F180000, "com.syvitix.View.UIHqZxView");
		RegisterClass(0x2F190000, "com.syvitix.View.UIHqPmView");
		RegisterClass(0x30020000, "com.syvitix.DialogView.SingleSelDialog");
		RegisterClass(0x30040000, "com.syvitix.DialogView.SearchGgDialog");
		RegisterClass(0x30050000, "com.syvitix.DialogView.HisFstDialog");
		RegisterClass(0x30080000, "com.syvitix.DialogView.SetParameterDialog");
		// 短信注册: the message box, with the title and buttons the start-up view gives
		RegisterClass(0x30090000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		// the system pages, dialogs or phone pages, and the text and confirm dialogs the code opens
		RegisterClass(0x30060000, "com.syvitix.DialogView.XtMsgDialog");
		RegisterClass(0x300A0000, "com.syvitix.DialogView.XtMsgDialog");
		RegisterClass(0x300B0000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		RegisterClass(0x300D0000, "com.syvitix.View.UIPmdListView");
		RegisterClass(0x300F0000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		RegisterClass(0x30100000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		RegisterClass(0x30200000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		RegisterClass(0x30300000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		RegisterClass(0x30400000, "com.syvitix.DialogView.JyWtQrMsgDialog");
		RegisterClass(0x30500000, "com.syvitix.DialogView.XtMsgDialog");
		RegisterClass(0x30600000, "com.syvitix.DialogView.XtMsgDialog");
		RegisterClass(0x30700000, "com.syvitix.DialogView.XtMsgDialog");
		RegisterClass(0x50010000, "com.syvitix.jyView.UIJyLoginView");
		RegisterClass(0x50020000, "com.syvitix.jyView.UIJyWtView");
		RegisterClass(0x50030000, "com.syvitix.jyView.UIJyWebMenu");
		RegisterClass(0x50040000, "com.syvitix.jyView.UIJyTreeMenu");
		RegisterClass(0x50050000, "com.syvitix.jyView.UIJyXgmmView");
		RegisterClass(0x50060000, "com.syvitix.jyView.UIJyXgZjmmView");
		RegisterClass(0x50080000, "com.syvitix.jyView.UIJyZ2YView");
		RegisterClass(0x50090000, "com.syvitix.jyView.UIJyZjgjView");
		RegisterClass(0x500A0000, "com.syvitix.jyView.UILptbView");
		RegisterClass(0x500D0000, "com.syvitix.jyView.UIJyXyMqhqView");
		RegisterClass(0x500E0000, "com.syvitix.jyView.UIJyXyMqhkView");
		RegisterClass(0x500F0000, "com.syvitix.jyView.UIJyXyXjhkView");
		RegisterClass(0x50100000, "com.syvitix.jyView.UIJyXyXqhqView");
		RegisterClass(0x51100000, "com.syvitix.jyView.UIJyGgtWtView");
		RegisterClass(0x51200000, "com.syvitix.jyView.UIJyScrollView");
		// 银证转账, opened by a web page's "YZZZ"; the form switches to securities -> bank itself
		RegisterClass(0x51400000, "com.syvitix.jyView.UIJyY2ZView");
		RegisterClass(0x51600000, "com.syvitix.jyView.UIJyShzqMrView");
		RegisterClass(0x51700000, "com.syvitix.jyView.UIJyShzqMcView");
		RegisterClass(0x51800000, "com.syvitix.jyView.UIJyXzqsView");
		RegisterClass(0x51900000, "com.syvitix.jyView.UIJyXzyybView");
		RegisterClass(0x51B00000, "com.syvitix.jyView.UIJyShzqchView");
		RegisterClass(0x51C00000, "com.syvitix.jyView.UIJyXgsgScrollView");
		RegisterClass(0x51D00000, "com.syvitix.jyView.UIJyRqmcCxView");
		RegisterClass(0x51E00000, "com.syvitix.jyView.UIJyRqmcDmSearchView");
		RegisterClass(0x51F00000, "com.syvitix.jyView.UIJyDbpmcCxView");
	}

	public static void RegisterClass(int nViewType, String szClassName)
	{
		mViewClassMap.put(nViewType, szClassName);
	}

	/**
	 * The message listeners may supply the view first. Otherwise the registered class is built
	 * through its (Context) constructor. An unknown type or a failure gives null.
	 */
	public static UIViewBase CreateViewBase(Context context, int nViewType, Bundle data)
	{
		App theApp = (App)context.getApplicationContext();
		UIViewBase aView = theApp.GetTdxMsgHandleObserver().NotifyPreCreateView(context, nViewType, data);
		if(aView != null)
			return aView;

		String szClassName = mViewClassMap.get(nViewType);
		if(szClassName == null)
			return null;
		try
		{
			return (UIViewBase)Class.forName(szClassName).getConstructor(Context.class).newInstance(context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public UIViewBase CreateUIView(Context context, int nViewType, int nOpenFlag)
	{
		return CreateUIView(context, nViewType, nOpenFlag, null);
	}

	/**
	 * Flag 5 makes the pad sub view. Otherwise the view becomes the current one: 2 pushes it, 4
	 * exits every view below it first, 1 replaces the current one. The start-up view is current
	 * but never on the stack, and is exited once another view takes its place.
	 */
	public UIViewBase CreateUIView(Context context, int nViewType, int nOpenFlag, Bundle data)
	{
		UIViewBase aView = CreateViewBase(context, nViewType, data);
		if(aView == null)
			return null;
		aView.mViewType = nViewType;

		if(nOpenFlag == 5)
		{
			if(mSubView != null)
				mSubView.ExitView();
			mSubView = aView;
			return aView;
		}
		if(nViewType == VIEWTYPE_INIT)
		{
			mCurVIew = aView;
			return aView;
		}

		if(mCurVIew != null && !mViewList.contains(mCurVIew))
			mCurVIew.ExitView();
		if(nOpenFlag == 4)
		{
			while(!mViewList.isEmpty())
				mViewList.remove(mViewList.size() - 1).ExitView();
		}
		else if(nOpenFlag == 1 && !mViewList.isEmpty())
		{
			mViewList.remove(mViewList.size() - 1).ExitView();
		}
		else if(!mViewList.isEmpty())
		{
			mViewList.get(mViewList.size() - 1).tdxUnActivity();
		}
		mViewList.add(aView);
		mCurVIew = aView;
		return aView;
	}

	/**
	 * 3: the current view was exited and the previous one is current again. 2: nothing to go
	 * back to.
	 */
	public int GetBackUIView()
	{
		int nSize = mViewList.size();
		if(nSize <= 1)
			return 2;
		mViewList.remove(nSize - 1).ExitView();
		mCurVIew = mViewList.get(nSize - 2);
		return 3;
	}

	/**
	 * Builds the bars the view names (or the defaults) when their class differs from the bar
	 * shown, places them with the app's layout manager, then applies the view's top-bar type and
	 * title.
	 */
	public static void CreateBarByViewBase(Context context, UIViewBase aView)
	{
		App theApp = (App)context.getApplicationContext();
		UIViewManage theManage = theApp.GetViewManage();
		UILayoutManage theLayout = theApp.GetUILayoutManage();
		if(theManage == null || theLayout == null || aView == null)
			return;

		String szTopBar = GetBarClassName(aView.mTopBarClass, DEFAULT_TOPBAR);
		if(theManage.mTopBar == null || !theManage.mTopBar.getClass().getName().equals(szTopBar))
		{
			UITopBar aTopBar = (UITopBar)theManage.CreateBar(szTopBar, true);
			if(aTopBar != null)
			{
				if(theManage.mTopBar != null)
					theManage.mTopBar.ExitView();
				theManage.mTopBar = aTopBar;
				theLayout.SetTopBar(aTopBar.InitView(theManage.mHandler, theManage.mContext));
				aTopBar.SetToolbarType(aView.mViewType, theLayout.GetLayoutStyle());
			}
		}

		String szBottomBar = GetBarClassName(aView.mBottomBarClass,
				theApp.IsPadStyle() ? PAD_BOTTOMBAR : PHONE_BOTTOMBAR);
		if(theManage.mBottomBar == null || !theManage.mBottomBar.getClass().getName().equals(szBottomBar))
		{
			UIBottomBar aBottomBar = (UIBottomBar)theManage.CreateBar(szBottomBar, false);
			if(aBottomBar != null)
			{
				if(theManage.mBottomBar != null)
					theManage.mBottomBar.ExitView();
				theManage.mBottomBar = aBottomBar;
				theLayout.SetBottomBar(aBottomBar.InitView(theManage.mHandler, theManage.mContext));
				aBottomBar.SetFoucsBtn(aView.mViewType);
			}
		}

		if(theManage.mTopBar != null)
		{
			theManage.mTopBar.SetTopBarType(aView.mPhoneTopbarType);
			theManage.mTopBar.SetToolBarText(aView.mPhoneTobBarTxt == null ? "" : aView.mPhoneTobBarTxt);
		}
	}

	/**
	 * The name asked for when that class exists, else the default.
	 */
	private static String GetBarClassName(String szClassName, String szDefault)
	{
		if(szClassName == null || szClassName.length() == 0)
			return szDefault;
		try
		{
			Class.forName(szClassName);
			return szClassName;
		}
		catch(ClassNotFoundException e)
		{
			return szDefault;
		}
	}

	/**
	 * Top bars take (Context, Handler), bottom bars (Context).
	 */
	private UIViewBase CreateBar(String szClassName, boolean bTopBar)
	{
		try
		{
			Class<?> aClass = Class.forName(szClassName);
			if(bTopBar)
				return (UIViewBase)aClass.getConstructor(Context.class, Handler.class).newInstance(mContext, mHandler);
			return (UIViewBase)aClass.getConstructor(Context.class).newInstance(mContext);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public UITopBar GetTopBar()
	{
		return mTopBar;
	}

	public UIBottomBar GetBottomBar()
	{
		return mBottomBar;
	}

	public UIViewBase GetSubView()
	{
		return mSubView;
	}

	/**
	 * 手机进入市场页,平板进入最大化排名页
	 */
	public int GetFirstViewId()
	{
		if(myApp.IsPadStyle())
			return 0x23000000;
		return 0x2F140000;
	}

	/**
	 * The message goes to the current view as a notification with arg1 and arg2.
	 */
	public void OnViewNotify(Message msg)
	{
		if(mCurVIew != null)
			mCurVIew.SendNotify(msg.what, msg.arg1, msg.arg2, 0);
	}

	/**
	 * Exits every view, the sub view and the bars.
	 */
	public void Exit()
	{
		if(mCurVIew != null && !mViewList.contains(mCurVIew))
			mCurVIew.ExitView();
		while(!mViewList.isEmpty())
			mViewList.remove(mViewList.size() - 1).ExitView();
		mCurVIew = null;
		if(mSubView != null)
			mSubView.ExitView();
		mSubView = null;
		if(mTopBar != null)
			mTopBar.ExitView();
		mTopBar = null;
		if(mBottomBar != null)
			mBottomBar.ExitView();
		mBottomBar = null;
	}
}
