/*
 * Routes UI work for the app through two entry points that share one handler. onActivityMsgHandle
 * runs on Handler messages keyed by msg.what: it creates and swaps main and sub views, changes
 * layout states, updates the top and bottom bars, sets orientation, opens dialogs and forwards
 * JavaScript requests to native methods on the activity. OnRootViewNotify takes notifications with
 * tdxParam arguments, checks their count and types, and mostly turns them into messages posted to
 * mHandler with what codes that onActivityMsgHandle has cases for, so many actions take two steps.
 * Every collaborator is fetched once in the constructor from the App object, and
 * onActivityMsgHandle returns 1 for a handled case and 0 otherwise.
 */
package com.syvitix.Android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvitix.Control.tdxWebView;
import com.syvitix.View.UIPadPmMaxView;
import com.syvitix.View.UISyWebView;
import com.syvitix.javaControl.AutoScrollTextView;
import com.syvitix.jyView.JyFuncManage;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.toolbar.UIBottomBar;
import com.syvitix.toolbar.UIPadBottomBar;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.toolbar.UITopBar;
import com.syvitix.jyView.UIJyLoginView;

public class tdxMsgProcess implements tdxOnMsgProcessImp.OnTdxMsgHandleListener{

	/**
	 * Application object, taken from the context's application context. Every manager, the handler
	 * and the root view cached below come from it.
	 */
	private App myApp = null;
	/**
	 * Set only when the constructor's context is a TdxAndroidActivity, and null otherwise. Many
	 * cases below call it directly.
	 */
	private TdxAndroidActivity mActivity = null;
	/**
	 * Fields are assigned only in the constructor, so later replacements inside App are not seen
	 * here.
	 */
	protected UIViewManage mUIViewManage = null;
	protected UILayoutManage mUILayoutManage = null;
	
	/**
	 * Shared with App. Every what code this class posts to it has a matching case in
	 * onActivityMsgHandle.
	 */
	public Handler mHandler = null;
	/**
	 * Scrolling text view owned by the activity. Message 1342177287 replaces its text and restarts
	 * it with init(null).
	 */
	private AutoScrollTextView mPmdTextView = null;
	private RootView mRootView = null;
	private Context mContext;
	
	/**
	 * Needs a TdxAndroidActivity context, because mActivity is dereferenced while the fields are
	 * filled.
	 */
	public tdxMsgProcess(Context context) 
	{
		mContext = context ;
		myApp = (App)context.getApplicationContext() ;
		if(context instanceof TdxAndroidActivity)
		{
			mActivity = (TdxAndroidActivity) context ;
		}
		mUIViewManage = myApp.GetViewManage();
		mUILayoutManage = myApp.GetUILayoutManage();
		mHandler =  myApp.GetHandler();
		mPmdTextView = mActivity.GetPmdTextView();
		mRootView = myApp.GetRootView() ;
	}

	/**
	 * Returns 1 for cases that end in return 1. It returns 0 for default, when CreateUIView
	 * returns null, and for cases that end in break: the pad mode switch, 1342177396, 1342177399,
	 * 1342177403 and 1342177415.
	 */
	@Override
	public int onActivityMsgHandle(Message msg) 
	{

		switch(msg.what)
		{
		// Opens a main view whose type is arg1, passing arg2 and any bundle to CreateUIView.
		case 1342177281:
			{
				// On phone style this sets the one-shot marquee hide flag. Example: arg1 587202560
				// is not above 1342242816 and is not 537198592, so the flag is reset and the
				// marquee stays. arg1 537198592 sets the flag.
				if(myApp.IsPhoneStyle())
				{					
					if(1342242816>=msg.arg1&&msg.arg1!=537198592)
					{
						mUILayoutManage.ResetHidePmdOneTime();
					}
					else
					{
						mUILayoutManage.SetHidePmdOneTime();
					}
				}	
				// the pad view is already shown: only switch its mode
				if(587202560==msg.arg1&&mUIViewManage.mCurVIew.mViewType==587202560)
				{
					// When the bundle has an "hqmode" value, it picks the mode passed to
					// SetShowMode.
					int nHqMode = 1;
					Bundle aPadInfoData = msg.getData();
					if(aPadInfoData != null)
					{
						nHqMode = aPadInfoData.getInt("hqmode");
					}
					((UIPadPmMaxView)mUIViewManage.mCurVIew).SetShowMode(nHqMode);
					// Leaves the switch, so no new view is created and the method returns 0.
					break;	
				}

				String szFuncName = null;
				// peekData returns null when the message carries no bundle, unlike getData. That
				// is why data is null-checked before use.
				Bundle data = msg.peekData() ;
				UIViewBase aNewView = mUIViewManage.CreateUIView(mContext, msg.arg1, msg.arg2, data) ;
				if(aNewView == null) return 0;
				if(data != null)
				{
					szFuncName = data.getString("name") ;					
					aNewView.setBundleData(data);
				}
				// Opening the pad view also opens a sub view: 1342177317 with arg1 551550976 and
				// arg2 5 is posted, and case 1342177317 builds it when it is processed.
				if(msg.arg1 == 587202560)
				{
					Message msg2 = new Message() ; 
					msg2.what = 1342177317 ;
					msg2.arg1 = 551550976;
					msg2.arg2 = 5;
					mHandler.sendMessage(msg2);
				}
				else if(msg.arg1 == 552599552)
				{
					// For view type 552599552, the main view state changes first. Then 1342177334
					// is posted so the toolbar type is recomputed from the new layout style.
					mUILayoutManage.ChgMainViewStat(true);
					Message msg2 = new Message();
					msg2.what = 1342177334;
					mHandler.sendMessage(msg2);
				}

				// The steps are set bar type, InitView, AddMainView, create bars, then
				// tdxActivity. The back path in case 1342177300 repeats the same sequence for the
				// previous view.
				mActivity.SetBarType(msg.arg1);

				aNewView.InitView(mHandler, mActivity) ;
				mUILayoutManage.AddMainView(aNewView);
				UIViewManage.CreateBarByViewBase(mContext, aNewView) ;
				aNewView.tdxActivity();

				UITopBar topbar = mUIViewManage.GetTopBar();
				// Only views of type 537198592 get a title here. Titles for other types are left
				// to the bars built above.
				if(topbar != null && msg.arg1 == 537198592)
				{
					// szFuncName is null without a bundle or a "name". The generic title is used
					// then.
					if(szFuncName != null)
					{
						topbar.SetToolBarText(szFuncName);
					}
					else
					{
						topbar.SetToolBarText("交易") ;
					}
				}
			}
			return 1 ;
		case 1342177283:
			{
				// Hands the whole message to the view manager unchanged.
				mUIViewManage.OnViewNotify(msg);
			}
			return 1;
		// Resets the layout and then opens the first view by posting 1342177281 with arg2 2, so
		// the view appears only when that message is processed. Pad style also posts the same sub
		// view request used by the pad view path above.
		case 1342177285:
			{
				mUILayoutManage.LoadDefaultLayout();
				if(myApp.IsPadStyle())
				{
					mUILayoutManage.LoadDefaultLayout();
					Message mymsg = new Message();
					mymsg.what = 1342177281;
					mymsg.arg1 = mUIViewManage.GetFirstViewId();		
					mymsg.arg2 = 2;
					mHandler.sendMessage(mymsg);
					// sub
					Message mymsg2 = new Message();
					mymsg2.what = 1342177317;
					mymsg2.arg1 = 551550976;	
					mymsg2.arg2 = 5;
					mHandler.sendMessage(mymsg2);
				}
				else
				{
					Message mymsg = new Message();
					mymsg.what = 1342177281;
					mymsg.arg1 = mUIViewManage.GetFirstViewId();		
					mymsg.arg2 = 2;
					mHandler.sendMessage(mymsg);
				}
			}
			return 1;
		case 1342177286:
			{
				// The toolbar type and the content view reset happen only when a top bar exists.
				UITopBar topbar = mUIViewManage.GetTopBar();
				if(topbar != null )
				{
					topbar.SetToolbarType(msg.arg1,mUILayoutManage.GetLayoutStyle());
					mActivity.setContentView(mUILayoutManage.GetMainLayout());
				}
			}
			return 1;
		case 1342177287:
			{
				// Message.getData never returns null, since it creates an empty Bundle when
				// needed. A missing "txt" key leaves the marquee unchanged.
				String szTxt = msg.getData().getString("txt") ;
				if(szTxt != null)
				{
					mPmdTextView.setText(szTxt);
					mPmdTextView.init(null);
				}
			}
			return 1;
		case 1342177292:
			{
				// Copies bundle fields into a native trade request. A missing int key such as
				// "funcid" or "ndkPtr" reads as 0.
				String szId = msg.getData().getString("id") ;
				int funcid = msg.getData().getInt("funcid") ;
				int nViewPtr =  msg.getData().getInt("ndkPtr") ;
				String szCont = msg.getData().getString("data") ;
				String szCallBack = msg.getData().getString("callback");
				mActivity.nativeJsJyReq(szId, funcid, szCont, szCallBack, nViewPtr);
			}
			return 1;
		case 1342177293:
			{
				// arg1 0 hides the marquee and 1 shows it. Any other value leaves the flag but
				// still reinstalls the main layout.
				if(msg.arg1 == 0)//hide
				{
					mUILayoutManage.SetHidePmdOneTime();
				}
				else if(msg.arg1 == 1) //show
				{
					mUILayoutManage.ResetHidePmdOneTime();
				}
			
				// The content view is reset before init(null), so the marquee restarts inside the
				// layout that now holds it.
				mActivity.setContentView(mUILayoutManage.GetMainLayout());
				if(msg.arg1 == 1) //show
				{
					mPmdTextView.init(null);
				}
			}
			return 1;
		case 1342177294:
			{
				// Sends an empty tdxParam. Only the id 1342177294 carries meaning to the bottom
				// bar.
				tdxParam param = new tdxParam();
				UIBottomBar BottomBar = mUIViewManage.GetBottomBar();
				if(BottomBar != null)
				{
					BottomBar.onNotify(1342177294, param, 0);
				}
			}
			return 1;
		case 1342177295:
		case 1342177296:
			{
				// msg.obj must be a UIViewBase or null; any other type makes the cast throw
				// ClassCastException. The text reaches the view together with the original what
				// code and arg1.
				UIViewBase aView = (UIViewBase)msg.obj;
				String strData = msg.getData().getString("text");
				if(aView != null && strData != null)
				{
					aView.SendNotify(msg.what, msg.arg1, strData, 0);
				}
			}
			return 1;
		case 1342177300:
		{
			//如果是PAD网页
			if(mUIViewManage.mCurVIew.mViewType==552599552&&myApp.IsPadStyle())
			{
				mUILayoutManage.ChgMainViewStat(false);
				Message msg2 = new Message();
				msg2.what = 1342177334;
				mHandler.sendMessage(msg2);
			}
			//通知当前界面，本身返回
			if(mUIViewManage.mCurVIew!=null&&myApp.IsPhoneStyle())
			{
				if (mUIViewManage.mCurVIew.onKeyDown(4, null))
				{
					return 1;
				}
			}
			
			// When GetBackUIView returns 3 and the restored view has a shown view, that view is
			// re-added through the same steps as a new view. It also gets tdxReActivity so it can
			// refresh its state.
			int nBackType = mUIViewManage.GetBackUIView();
			if(nBackType==3&&mUIViewManage.mCurVIew!=null&&mUIViewManage.mCurVIew.GetShowView()!=null)
			{
				mActivity.SetBarType(mUIViewManage.mCurVIew.mViewType);		
				//最后将界面添加进来
				mUILayoutManage.AddMainView(mUIViewManage.mCurVIew);
				UIViewManage.CreateBarByViewBase(mContext, mUIViewManage.mCurVIew) ;
				//通知当前界面，初始化函数
				mUIViewManage.mCurVIew.tdxActivity();
				mUIViewManage.mCurVIew.tdxReActivity();
			}
			return 1;
		}
		case 1342177303:
		{
			// Posted by OnRootViewNotify 268464136, which stores its integer under "int". Only the
			// text is applied here.
			String szTxt = msg.getData().getString("txt") ;
	
			int nSetFontSizeFlag = msg.getData().getInt("int");
			if(szTxt != null)
			{
				UITopBar topbar = mUIViewManage.GetTopBar() ;
				if(topbar != null) 
				{
					topbar.SetToolBarText(szTxt);
					mActivity.setContentView(mUILayoutManage.GetMainLayout());
				}
			}
		}
		return 1;
		case 1342177309:
		{
			// Exits the trade part of the root view first. With arg1 1 and arg2 0, it then posts
			// 1342177345 to return to the default view. A new Message has arg2 0, so the exit
			// messages posted for 12290 and 12291 take this path.
			myApp.GetRootView().ExitJy();
			if(msg.arg1 == 1)
			{
				if(msg.arg2 == 0)
				{
					mHandler.sendEmptyMessage(1342177345);
				}
			}
		}
		return 1;
		case 1342177317:
		{
			// Builds a sub view of type arg1 with a fixed second argument 5. Only type 1342439424
			// receives the message bundle.
			UIViewBase aNewView = mUIViewManage.CreateUIView(mActivity, msg.arg1, 5);
			if(msg.arg1 == 1342439424)
			{
				aNewView.setBundleData(msg.getData());
			}
			// The View returned by InitView is what gets placed in the sub view area.
			View layoutView = aNewView.InitView(mHandler, mActivity);
			mUILayoutManage.AddSubView(layoutView);
			UIViewManage.CreateBarByViewBase(mContext, aNewView);
			aNewView.tdxActivity();
		}
		return 1;
		case 1342177318:
		{
			mUILayoutManage.SetTmpFullMainView();
		}
		return 1;
		case 1342177319:
		{
			// Restores the split layout, puts both views back in normal state, and chooses the
			// toolbar type from the main view.
			mUILayoutManage.SetRestoreView();
			mUIViewManage.mCurVIew.OnNormalState();
			if(mUIViewManage.mSubView != null)
			{
				mUIViewManage.mSubView.OnNormalState();
			}
			int nViewType = mUIViewManage.mCurVIew.GetViewID();
			mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
		}
		return 1;
		case 1342177320:
		{
			// The sub view fills the screen: the main view is told it is minimized, and the
			// toolbar type follows the sub view.
			mUILayoutManage.SetFullSubView();
			mUIViewManage.mCurVIew.OnMinState();
			if(mUIViewManage.mSubView != null)
			{
				mUIViewManage.mSubView.OnMaxState();
			}
			
			int nViewType = mUIViewManage.GetSubView().GetViewID();
			mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
		}
		return 1;
		case 1342177321:
		{
			// The reverse of 1342177320: the main view is maximized, the sub view is minimized,
			// and the toolbar type follows the main view.
			mUILayoutManage.SetFullMainView();
			mUIViewManage.mCurVIew.OnMaxState();
			if(mUIViewManage.mSubView != null)
			{
				mUIViewManage.mSubView.OnMinState();
			}
			int nViewType = mUIViewManage.mCurVIew.GetViewID();
			mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
		}
		return 1;
		case 1342177322:
		{
			// Posted by OnRootViewNotify 8196. arg1 is the number and "ZSINFO" the text passed to
			// the bottom bar.
			int nNum = msg.arg1;
			UIBottomBar bottomBar = mUIViewManage.GetBottomBar();
			if(bottomBar != null )
			{
				String szZsInfo = msg.getData().getString("ZSINFO") ;
				bottomBar.SetZsInfo(szZsInfo,nNum);
			}	
		}
		return 1;
		case 1342177325:
		{	
			// The type check guards the cast, because only type 552599552 is handled as a
			// UISyWebView here.
			if(mUIViewManage.mCurVIew.mViewType==552599552)
			{
				((UISyWebView) mUIViewManage.mCurVIew).OpWebView(msg.arg1);
			}
		}
		return 1;
		case 1342177326:
		{
			// Posted by OnRootViewNotify 8197 with action 2. The text may be null when the root
			// view has no string for that id.
			int nAction = msg.arg1;
			String szText = msg.getData().getString("titlebtn");
			mUIViewManage.GetTopBar().SetTitleBtnInfo(szText, nAction);
		}
		return 1;
		case 1342177327:
		{
			// arg1 10 forces portrait and 11 forces landscape, through setRequestedOrientation(1)
			// and (0). Any other value toggles from the current configuration, where orientation 1
			// is portrait.
			if(msg.arg1 == 10)
			{
				mActivity.setRequestedOrientation(1);
				mUIViewManage.GetTopBar().SetTopBarPortrait();
				mUILayoutManage.SetLayoutOrient(10);
			}
			else if(msg.arg1 == 11)
			{
				mActivity.setRequestedOrientation(0);
				mUILayoutManage.SetLayoutOrient(11);
				// Going to landscape recomputes the toolbar type from the main view, while going
				// to portrait calls SetTopBarPortrait instead.
				int nViewType = mUIViewManage.mCurVIew.GetViewID();
				mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
			}
			else if(mActivity.getResources().getConfiguration().orientation != 1)//current land
			{
				mActivity.setRequestedOrientation(1);//to set port
				mUIViewManage.GetTopBar().SetTopBarPortrait();
				mUILayoutManage.SetLayoutOrient(10);
			}
			else
			{
				mActivity.setRequestedOrientation(0);//to set land
				mUILayoutManage.SetLayoutOrient(11);
				int nViewType = mUIViewManage.mCurVIew.GetViewID();
				mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
			}
		}
		return 1;
		case 1342177328:
		{
			tdxParam param = new tdxParam();
			// arg1 travels as a decimal string in the first slot of a new tdxParam.
			param.setTdxParam(0, 0,String.valueOf(msg.arg1));
			myApp.GetRootView().OnViewNotify(8198, param);
		}
		return 1;
		case 1342177329:
		{
			// 5120 is one of the arg values for which the 268464133 case below opens a
			// non-cancelable dialog. 5376 in case 1342177332 is the other.
			myApp.GetRootView().SendNotify(268464133, 5120, 0, 0);
		}
		return 1;
		case 1342177330:
		{
			// Posted by OnRootViewNotify 8201 and ends the activity.
			mActivity.finish();
		}
		return 1;
		case 1342177332:
		{
			myApp.GetRootView().SendNotify(268464133, 5376, 0, 0);
		}
		return 1;
		case 1342177333:
		{
			mUILayoutManage.ChgSubViewStat();
		}
		return 1;
		case 1342177334:
		{
			int nViewType = mUIViewManage.mCurVIew.GetViewID();
			// In layout style 3 the toolbar type follows the sub view; otherwise it follows the
			// main view.
			if(mUILayoutManage.GetLayoutStyle() == 3)
			{
				nViewType = mUIViewManage.GetSubView().GetViewID();
			}
			mUIViewManage.GetTopBar().SetToolbarType(nViewType,mUILayoutManage.GetLayoutStyle());
		}
		return 1;
		case 1342177335:
		{
			mUIViewManage.GetBottomBar().UnSetBtnFoucs();
		}
		return 1;
		case 1342177336:
		{
			mUIViewManage.GetBottomBar().SetLastFoucsBtnSel();
		}
		return 1;
		case 1342177344:
		{
			UIBottomBar aBar = mUIViewManage.GetBottomBar();
			// Only a UIPadBottomBar has this dialog, so other bottom bars ignore the message.
			if(aBar instanceof UIPadBottomBar)
			{
				((UIPadBottomBar) aBar).HideXtDlg();
			}
		}
		return 1;
		case 1342177345:
		{
			// On phone style, back-to-default is a simulated click on bottom bar button 6. On
			// other styles it acts only when the current view type lies in [1342242816,
			// 1352663040]; otherwise nothing happens.
			if(myApp.IsPhoneStyle())
			{
				mUIViewManage.GetBottomBar().SoftClickBtn(6);
			}
			else if (1342242816<=mUIViewManage.mCurVIew.mViewType
					&&1352663040>=mUIViewManage.mCurVIew.mViewType)
			{
				// Restore is posted before the pad view request, so the split layout comes back
				// before view 587202560 is reused in mode 1.
				Message	msg1 = new Message();
				msg1.what = 1342177319;
				mHandler.sendMessage(msg1);
				
				Message msg2 = new Message();
				msg2.what = 1342177281;
				msg2.arg1 = 587202560;
				msg2.arg2 = 4;
				Bundle data = new Bundle();
				data.putInt("hqmode", 1);
				msg2.setData(data);
				mHandler.sendMessage(msg2);
				// The title button and bottom focus change now, before the two posted messages are
				// processed.
				mUIViewManage.GetTopBar().SetTitleBtnInfo("编辑", 4);
				mUIViewManage.GetBottomBar().SetFoucsBtn(537329664);
			}
		}
		return 1;
		case 1342177346:
		{
			myApp.GetRootView().OpenDialog(5632, "提示1", "未检查到可用网络，请您先设置好网络！", "确定", null) ;
		}
		return 1;
		case 1342177351:
		{
			UIBottomBar aBar = mUIViewManage.GetBottomBar();
			if(aBar instanceof UIPadBottomBar)
			{
				((UIPadBottomBar) aBar).HideXtDlgNoBack();
			}
		}
		return 1;
		case 1342177352:
		{
			tdxParam param = new tdxParam();
			UIBottomBar BottomBar = mUIViewManage.GetBottomBar();
			if(BottomBar != null)
			{
				BottomBar.onNotify(1342177352, param, 0);
			}
		}
		return 1;
		case 1342177358:
		{
			// Same pattern as 1342177292, but with a string name in place of funcid.
			String szId = msg.getData().getString("id") ;
			String szName = msg.getData().getString("name") ;
			String szCont = msg.getData().getString("data") ;
			String szCallBack = msg.getData().getString("callback");
			int nViewPtr =  msg.getData().getInt("ndkPtr") ;
			mActivity.nativeJsTpReq(szId, szName, szCont, szCallBack, nViewPtr);
		}
		return 1;
		case 1342177359:
		{
			String szId = msg.getData().getString("id") ;
			int nOemFlag = msg.getData().getInt("oemflag") ;
			String szCallBack = msg.getData().getString("callback");
			int nViewPtr =  msg.getData().getInt("ndkPtr") ;
			// Reads the OEM flag, which is 0 when the key is absent.
			mActivity.nativeJsUinfoReq(szId, nOemFlag, szCallBack, nViewPtr);
		}
		return 1;
		case 1342177360:
		{
			UITopBar aTopBar = mUIViewManage.GetTopBar();
			// Only a UIPhoneTopBar accepts a top bar type.
			if(aTopBar instanceof UIPhoneTopBar)
			{
				((UIPhoneTopBar) aTopBar).SetTopBarType(msg.arg1);
			}
		}
		return 1;
		case 1342177361:
		{
			String szTxt = msg.getData().getString("topbartxt") ;
			UITopBar aTopBar = mUIViewManage.GetTopBar();
			if(szTxt != null)
			{
				// A null text leaves the title unchanged.
				aTopBar.SetToolBarText(szTxt);
			}
		}
		return 1;
		case 1342177366:
		{
			String szId = msg.getData().getString("id") ;
			String szName = msg.getData().getString("name") ;
			String szCont = msg.getData().getString("data") ;
			String szCallBack = msg.getData().getString("callback");
			String szTarget = msg.getData().getString("target");
			int nViewPtr =  msg.getData().getInt("ndkPtr") ;
			// "tdxWebId" reads as 0 when absent. It selects the target web view on the native
			// side.
			int nWebId = msg.getData().getInt("tdxWebId");
			mActivity.nativeJsWebReqWebId(nWebId, szTarget, szId, szName, szCont, szCallBack, nViewPtr);
		}
		return 1;
		case 1342177370:
		{
			myApp.GetRootView().OpenDialog(0, "提示", "尚未添加功能", null, "取消") ;
		}
		return 1;
		case 1342177376:
		{
			if(mUIViewManage.mCurVIew != null)
			{
				// Asks the current view's shown View to redraw. Posted by OnRootViewNotify
				// 268464156.
				mUIViewManage.mCurVIew.GetShowView().invalidate();
			}
		}
		return 1;
		case 1342177395:
		{
			if(mUIViewManage.mCurVIew != null)
			{
				tdxParam param = new tdxParam();
				// Passes arg1 to the current view as a decimal string.
				param.setTdxParam(0, 0, String.valueOf(msg.arg1));
				mUIViewManage.mCurVIew.onNotify(1342177395, param, 0);
			}
		}
		return 1;
		case 1342177396:
		{
			if(mUIViewManage.mCurVIew != null)
			{
				mUIViewManage.mCurVIew.SendNotify(1342177396, 0, 0, 0);
			}
		}
		// Ends with break, so the method returns 0 after notifying.
		break;
		case 1342177399:
		{
			if(mUIViewManage.mCurVIew != null)
			{
				mUIViewManage.mCurVIew.SendNotify(1342177399, 0, 0, 0);
			}
		}
		break;
		case 1342177403:
		{
			Bundle data = msg.getData();
			Message msg2 = new Message();
			UIViewBase aCurView = mUIViewManage.mCurVIew;
			// When a trade scroll view is current, it takes the bundle directly. Otherwise the
			// same bundle opens view 1361051648, whose CreateUIView call receives it. Both paths
			// return 0.
			if(aCurView != null && aCurView instanceof UIJyScrollView)
			{
				UIJyScrollView aJyScrollView = (UIJyScrollView) aCurView;
				aJyScrollView.SetWtData(data);
				break;
			}
			msg2.what = 1342177281;
			msg2.arg1 = 1361051648;
			msg2.arg2 = 2;
			msg2.setData(data);
			mHandler.sendMessage(msg2);
		}
		break;
		case 1342177415:
		{
			Bundle data = msg.getData();
			Message msg2 = new Message();
			UIViewBase aCurView = mUIViewManage.mCurVIew;
			// Same routing as 1342177403, but it delivers the data through SetXychData.
			if(aCurView != null && aCurView instanceof UIJyScrollView)
			{
				UIJyScrollView aJyScrollView = (UIJyScrollView) aCurView;
				aJyScrollView.SetXychData(data);
				break;
			}
			msg2.what = 1342177281;
			msg2.arg1 = 1361051648;
			msg2.arg2 = 2;
			msg2.setData(data);
			mHandler.sendMessage(msg2);
		}
		break;
		case 1342181502:
		{
			if(mUIViewManage.mCurVIew != null)
			{
				// Forwards the what code, arg1 and arg2 unchanged to the current view.
				mUIViewManage.mCurVIew.SendNotify(msg.what, msg.arg1, msg.arg2, 0);
			}
		}
		return 1;
		default:
			break ;
		}
		
		return 0 ;
	}

	@Override
	public int OnRootViewNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case 8196:
			{
				// Needs exactly two params, the first numeric and the second a string. Otherwise
				// nothing is posted.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{
					int nNum = Integer.parseInt(param.getParamByNo(0));
					String szZsInfo = param.getParamByNo(1);
					Message msg = new Message();
					msg.what = 1342177322;
					msg.arg1 = nNum;
					Bundle aBundle = new Bundle();
					aBundle.putString("ZSINFO", szZsInfo);
					msg.setData(aBundle);
					mHandler.sendMessage(msg);
				}
			}
			break;
		case 8197:
			{
				Message msg = new Message();
				msg.what = 1342177326;
				msg.arg1 = 2;
				Bundle data = new Bundle();
				// Reads string 4097 from the root view for the title button, with action 2.
				String szDomain = myApp.GetRootView().GetViewStringInfo(4097);
				if(szDomain != null)
				{
					data.putString("titlebtn", szDomain);
				}
				else
				{
					data.putString("titlebtn", null);
				}
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
			break;
		case 8201:
			{
				Message mymsg = new Message();
				mymsg.what = 1342177330;
				mHandler.sendMessage(mymsg);
			}
			break;
		case 8206:
			{
				// Opens the root view's exit confirmation directly, without going through the
				// handler.
				mRootView.OpenAskExitDlg();
			}
			break;
		case 8230:
			{
				// Uri.encode percent-escapes the second param so it fits into the query string of
				// the dialog's page.
				String szBase64Khh = param.getParamByNo(1);
				myApp.GetRootView().OpenWebViewDialgog(7424, "L2权限开通",
						"https://business.example/app/pages/level2/regshow.html?khh=" + Uri.encode(szBase64Khh) + "&imei=0000000000");
			}
			break;
		case 268464129:
			{
				// Only the second param is used, as marquee text delivered through 1342177287.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(1) == 3)
				{
					String szTxt = param.getParamByNo(1) ;
					if(szTxt != null)
					{
						Message msg = new Message() ;
						msg.what = 1342177287 ;
						Bundle bundle = new Bundle() ;
						bundle.putString("txt", szTxt) ;
						msg.setData(bundle) ;
						mHandler.sendMessage(msg) ;				
					}
				}
			}
			break ;
		case 268464130:
		case 268464131:
		case 268464132:
		case 268464134:
			{
				// Both params must be numeric. Phone style opens them as a main view type and
				// argument. Other styles open the first as a sub view with argument 5, and the
				// second param is ignored.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{
					Message msg = new Message() ;
					if(myApp.IsPhoneStyle())
					{
						msg.what = 1342177281 ;
						msg.arg1 = Integer.parseInt(param.getParamByNo(0));
						msg.arg2 = Integer.parseInt(param.getParamByNo(1)) ;							
					}
					else
					{
						msg.what = 1342177317;
						msg.arg1 = Integer.parseInt(param.getParamByNo(0));
						msg.arg2 = 5;
					}	
					mHandler.sendMessage(msg);	
				}
			}
			break ;
		case 268464133:
			{
				// The first param picks the dialog. The second only goes into msg.arg2, and this
				// message is never posted.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{					
					Message msg = new Message() ;
					msg.what = 1342177282;
					msg.arg1 = Integer.parseInt(param.getParamByNo(0));
					msg.arg2 = Integer.parseInt(param.getParamByNo(1));
					int DialogW = myApp.GetWidth()-myApp.GetMainViewWidth();
					myApp.GetTopBarHeight();
					myApp.GetMainViewWidth();
					int DialogH = myApp.GetHeight()-myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();
					int DialogL;
					int DialogT;
					// scale of the screen used by the centered dialogs
					float fDialogRate = 0.6f;
					
					int dwcolor = Color.rgb(240, 240, 240);
					Rect DialogPosInfo; 
					
					if(myApp.IsPhoneStyle())
					{
						fDialogRate = 1.0f;
						DialogT = myApp.GetTopBarHeight();
						// The phone margin is one eleventh of the width on each side. Example:
						// width 1100 gives DialogL 100 and DialogW 900, and the height is what
						// remains between the top and bottom bars.
						DialogL = myApp.GetWidth()/11;
						DialogW = myApp.GetWidth()-DialogL*2;
						DialogH = myApp.GetHeight()-myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();
						
						if(msg.arg1==4099)
						{
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4099, 
									810549248, "网络状态", 0, null, "取消", dwcolor, 0, DialogL,DialogT, 
									DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4100)
						{
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4100, 
									811597824, "流量信息", 0,null, "取消", dwcolor, 0, DialogL,DialogT, 
									DialogW, DialogH, 1.0f);				
						}
						else if(msg.arg1==4101)
						{						
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4101, 
									812646400, "关于系统", 0, null, "取消", dwcolor, 0, DialogL,DialogT, 
									DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4102)
						{
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4102, 
									805437440, "设置周期", 0,null, "取消", dwcolor, 0, DialogL,DialogT, 
									DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4103)
						{
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4103, 
									805437440, "设置指标", 0,null, "取消", dwcolor, 0, DialogL,DialogT, 
									DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4104)
						{
							// Left and top -1 with the full screen size, as used for every
							// centered dialog in this method.
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4104, 
									805634048, "历史分时图", 0,null, "取消", dwcolor, 0, -1,-1, 
									myApp.GetWidth(), myApp.GetHeight(), 1.0f);
						}
						else if(msg.arg1==4105)
						{
							// Eight control rows centered vertically. Example: height 1000 and
							// control height 60 give DialogH 480 and DialogT 260.
							DialogH = 8*myApp.GetCtrlHeight();
							DialogT = (myApp.GetHeight() - DialogH)/2;
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4105, 805699584, "设置跑马灯", 
									0, "确认", "取消", dwcolor, 0, DialogL,DialogT, DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4112)
						{
							// A fixed 20-unit margin scaled by GetHRate, with nine control rows
							// centered vertically.
							DialogL = (int) (20.0f*myApp.GetHRate());
							DialogW = myApp.GetWidth()-DialogL*2;
							DialogH = myApp.GetCtrlHeight()*9;
							DialogT = (myApp.GetHeight() - DialogH)/2;																			
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4112, 805830656, "参数设置", 
									0, "确认", "取消", dwcolor, 0, DialogL,DialogT, DialogW, DialogH, 1.0f);									
						}
						else if(msg.arg1==4128)
						{
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4128, 
									805437440, "币种设置", 0,null, "取消", dwcolor, 0, DialogL,DialogT, 
									DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4176)
						{
							// Placed 0.85 of the home list height below the top bar and five
							// control rows tall. The int cast truncates the fractional top.
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4176, 
									806027264, "锁定交易", 0, "确定", "取消", dwcolor, 0, DialogL,
									(int) (DialogT + 0.85*myApp.GetHomeListHeight()), DialogW, myApp.GetCtrlHeight()*5, 1.0f);
						}
						else if(msg.arg1==6656)
						{
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 6656, 
									806027264, "锁定交易", 0, "确定", "取消", dwcolor, 0, DialogL,
									(int) (DialogT + 0.85*myApp.GetHomeListHeight()), DialogW, myApp.GetCtrlHeight()*5, 1.0f);
						}
						else if(msg.arg1==4352)
						{
							mRootView.OpenHqDialog(RootView.ROOTVIEWID, 4352, 
									807403520, "详细分笔", 0, null, "取消");
						}
						else if(msg.arg1==4608)
						{
							// Half the width, full height, centered horizontally. Example: width
							// 1080 gives DialogW 540 and DialogL 270.
							DialogW = myApp.GetWidth()/2;
							DialogH = myApp.GetHeight();
							DialogL = (myApp.GetWidth() - DialogW)/2;
							DialogT = 0;
							
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4608, 
									808452096, "设置指标参数", 0, null, "取消", 
									dwcolor, 0, DialogL,DialogT, DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==4864)
						{
							DialogH = 8*myApp.GetCtrlHeight();
							DialogT = (myApp.GetHeight() - DialogH)/2;
							mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4864, 
									805437440, "复权设置", 0, null, "取消", 
									dwcolor, 0, DialogL,DialogT, DialogW, DialogH, 1.0f);
						}
						else if(msg.arg1==5120)
						{
							Dialog mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5120, 
									805437440, "选择行情主站", 0, null, "取消", 
									dwcolor, 0, -1,-1, (int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
							if(mdlg != null)
							{
								// setCancelable(false) stops the back key from dismissing the
								// dialog, so only its own buttons close it. 5376 below gets the
								// same treatment.
								mdlg.setCancelable(false);
							}
						}
						else if(msg.arg1==5376)
						{
							Dialog mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5376, 
									809500672, "免责声明", 0, "同意", "不同意", 
									dwcolor, 0, -1,-1, (int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
							if(mdlg != null)
							{
								mdlg.setCancelable(false);
							}
						}
						
						// Ends the case, so the non-phone sizing below is never reached on phone
						// style. An id not listed opens nothing.
						break;
					}
					
					// The Rect is used as position plus size: right is read as width and bottom as
					// height, not as far edges. Ids 4102-4105, 4128, 4864, 5120 and 5376 ignore it
					// and use the 60% centered size instead.
					DialogPosInfo = tdxDialogPosMan.GetHqDialogSize(msg.arg1);
					DialogL = DialogPosInfo.left;
					DialogT = DialogPosInfo.top;
					DialogW = DialogPosInfo.right;
					DialogH = DialogPosInfo.bottom;

					if(msg.arg1==4099)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4099, 
								810549248, "网络状态", 0, null, "取消", dwcolor, 0, DialogL,DialogT, 
								DialogW, DialogH, 1.0f);
					}
					else if(msg.arg1==4100)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4100, 
								811597824, "流量信息", 0,null, "取消", dwcolor, 0, DialogL,DialogT, 
								DialogW, DialogH, 1.0f);				
					}
					else if(msg.arg1==4101)
					{						
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4101, 
								812646400, "关于系统", 0, null, "取消", dwcolor, 0, DialogL,DialogT, 
								DialogW, DialogH, 1.0f);
					}
					else if(msg.arg1==4102)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4102, 
								805437440, "设置周期", 0,null, "取消", dwcolor, 0, -1,-1, 
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
					}
					else if(msg.arg1==4103)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4103, 
								805437440, "设置指标", 0,null, "取消", dwcolor, 0, -1,-1,
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
					}
					else if(msg.arg1==4104)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4104, 
								805634048, "历史分时图", 0,null, "取消", dwcolor, 0, -1,-1,
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
					}
					else if(msg.arg1==4105)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4105, 
								805699584, "设置跑马灯", 0, "确认", "取消",
								dwcolor, 0, -1,-1, (int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
					}
					else if(msg.arg1==4112)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4112, 805830656, "参数设置", 
								0, "确认", "取消", dwcolor, 0, DialogL,DialogT, DialogW, DialogH, 1.0f);					
					}
					else if(msg.arg1==4128)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4128, 
								805437440, "币种设置", 0,null, "取消", dwcolor, 0, -1,-1, 
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
					}
					else if(msg.arg1==4176)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4176, 
								806027264, "锁定交易", 0, "确定", "取消", dwcolor, 0, DialogL,DialogT,DialogW, DialogH, 1.0f);
					}
					else if(msg.arg1==6656)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 6656, 
								806027264, "锁定交易", 0, "确定", "取消", dwcolor, 0, DialogL,DialogT,DialogW, DialogH, 1.0f);
					}
					else if(msg.arg1==4352)
					{
						mRootView.OpenHqDialog(RootView.ROOTVIEWID, 4352, 
								807403520, "详细分笔", 0, null, "取消");
					}
					else if(msg.arg1==4608)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4608, 
								808452096, "设置指标参数", 0, null, "取消", dwcolor, 0, DialogL,DialogT, 
								DialogW, DialogH, 1.0f);
					}
					else if(msg.arg1==4864)
					{
						mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 4864, 
								805437440, "复权设置", 0, null, "取消", dwcolor, 0, -1,-1, 
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
					}
					else if(msg.arg1==5120)
					{
						Dialog mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5120, 
								805437440, "选择行情主站", 0, null, "取消", dwcolor, 0, -1,-1, 
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
						if(mdlg != null)
						{
							mdlg.setCancelable(false);
						}
					}
					else if(msg.arg1==5376)
					{
						Dialog mdlg = mRootView.OpenHqDialogEx(RootView.ROOTVIEWID, 5376, 
								809500672, "免责声明", 0, "同意", "不同意", dwcolor, 0, -1,-1, 
								(int)(myApp.GetWidth()*fDialogRate), (int)(myApp.GetHeight()*fDialogRate), 1.0f);
						if(mdlg != null)
						{
							mdlg.setCancelable(false);
						}
					}
				}
			}
			break ;			
		case 268464136:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{					
					// The numeric first param is carried under "int" next to the title text, to be
					// handled in 1342177303.
					int bIn = Integer.parseInt(param.getParamByNo(0));
					
					String szTxt = param.getParamByNo(1) ;
					
					if(szTxt != null)
					{
						Message msg = new Message() ;
						msg.what = 1342177303 ;
						Bundle bundle = new Bundle() ;
						bundle.putString("txt", szTxt) ;
						bundle.putInt("int", bIn);
						msg.setData(bundle) ;
						mHandler.sendMessage(msg) ;				
					}
				}
			}
			break ;
		case 268464137:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{					
					// Dials with a null argument; the second param only acts as a presence check.
					if(param.getParamByNo(1)!=null)
						mRootView.CallPhone(null);
				}
			}
		break ;
		case 268464139:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{					
					// Phone style opens the two numbers as a main view. Other styles ignore them
					// and open dialog 4240.
					if(myApp.IsPhoneStyle())
					{
						Message msg = new Message() ;
						msg.what = 1342177281 ;
						msg.arg1 = Integer.parseInt(param.getParamByNo(0));
						msg.arg2 = Integer.parseInt(param.getParamByNo(1)) ;
						mHandler.sendMessage(msg) ;
					}
					else
					{
						mRootView.OpenHqDialog(RootView.ROOTVIEWID, 4240, 
									806289408, "信息地雷信息", 0, null, "取消");
					}
				}
			}	
			break ;
		case 268464140:
			{
				// Only the first param's type is checked. It names the trade action, and the
				// second is a code.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3)
				{
					String szJyTm = param.getParamByNo(0) ;
					String szJyDm = param.getParamByNo(1) ;
					if(szJyTm != null)
					{						
						Bundle bundle = new Bundle() ;
						bundle.putInt("mmflag", 1) ;			
						// The code goes into the bundle only when its length equals GetGpdmLen, so
						// a code of another length starts the action without "gpdm".
						if(szJyDm.length()==myApp.GetGpdmLen())
						{
							bundle.putString("gpdm",szJyDm);
						}
						JyFuncManage jyManage = new JyFuncManage(mContext) ;
						jyManage.ProcessJyAction(szJyTm, null, bundle);																	
					}
				}
			}
			break ;	
		case 268464141:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{					
					// The next three cases drive the root view's progress dialog: its maximum, its
					// progress, and closing it. InitProDlg in 268464144 prepares it.
					int nMax = Integer.parseInt(param.getParamByNo(0));
					mRootView.SetDlgMax(nMax);
				}
			}
			break ;	
		case 268464142:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{					
					int nProgress = Integer.parseInt(param.getParamByNo(0));
					mRootView.SetDlgProgress(nProgress);
				}
			}
			break ;				
		case 268464143:
			{				
				mRootView.CancelDlg();	
			}
			break ;	
		case 268464144:
			{				
				mRootView.InitProDlg();	
			}
			break ;				
		case 268464147:
			{
				// Has no count or type check, so the first two params must be numeric strings or
				// parseInt throws.
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = Integer.parseInt(param.getParamByNo(0));		
				msg.arg2 = Integer.parseInt(param.getParamByNo(1));
				mHandler.sendMessage(msg);	
			}
			break;
		case 268464148:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0)
				{	
					int nMmFlag = Integer.parseInt(param.getParamByNo(0));	
					int nActiontFlag = Integer.parseInt(param.getParamByNo(1));
					JyFuncManage jyManage = new JyFuncManage(mContext) ; // 登录账号
					Bundle bundle = new Bundle() ;
					// Any nonzero first param becomes mmflag 1. The second param picks the login
					// action: 0 gives LOGINACTION_JYWT, any other value gives
					// LOGINACTION_NOACTION.
					if(nMmFlag==0)
					{
						bundle.putInt("mmflag", 0) ;					
					}
					else
					{
						bundle.putInt("mmflag", 1) ;					
					}

					if(nActiontFlag==0)//首次登录					
					{
						bundle.putInt("loginaction", UIJyLoginView.LOGINACTION_JYWT) ;					
					}
					else
					{
						bundle.putInt("loginaction", UIJyLoginView.LOGINACTION_NOACTION) ;	//重新登录						
					}																	
					
					jyManage.ProcessJyAction("TM_LOGIN", null, bundle);
				}
			}
			break;
		
			case 268464149:
		{
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				myApp.GetRootView().GetXtState(12);
				// The code and setcode come from root view strings 18 and 19. The setcode string
				// must parse as an int.
				String szCode=myApp.GetRootView().GetViewStringInfo(18);
				String pSetcode=myApp.GetRootView().GetViewStringInfo(19);
				int  nopflag = Integer.parseInt(param.getParamByNo(0));
				int  nDomain=Integer.parseInt(pSetcode);
				
				Bundle bundle = new Bundle() ;
				bundle.putBoolean("hasInfo", true);
				bundle.putString("zqdm", szCode);
				bundle.putInt("domain", nDomain);
				
				// The two paths differ only in mmflag: first param 0 gives 0, anything else gives
				// 1. Both post 1342177403, which fills a current trade scroll view or opens view
				// 1361051648 with this bundle.
				if(nopflag==0)
				{
					bundle.putBoolean("fromksmm", true);
					bundle.putInt("mmflag", 0) ;	
					Message msg = new Message();
					msg.what = 1342177403;
					msg.setData(bundle);
					mHandler.sendMessage(msg);	
					// This break leaves the whole switch, not just the if, so the mmflag 1 message
					// is not also sent.
					break;
				}
				
				bundle.putBoolean("fromksmm", true);
				bundle.putInt("mmflag", 1) ;
				Message msg = new Message();
				msg.what = 1342177403;
				msg.setData(bundle);
				mHandler.sendMessage(msg);	
			}
		}
		break;
			case 268464150:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					// Posts whatever what code the first param holds as an empty message. It must
					// be a code onActivityMsgHandle knows, or that call returns 0.
					int nMessageId = Integer.parseInt(param.getParamByNo(0)) ;
					mHandler.sendEmptyMessage(nMessageId);
				}
			}
			break;
			case 268464151:
			case 268464152:
			case 268464153:
			{				
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 &&param.getParamTypeByNo(1) == 0)
				{	
					int nCurRow = Integer.parseInt(param.getParamByNo(0));	
					int nNativePtr = Integer.parseInt(param.getParamByNo(1));
					Bundle aData = new Bundle() ;
					aData.putInt("phctrlptr", nNativePtr) ;	
					aData.putInt("currow", nCurRow) ;
									
					// Each of the three ids maps to one scrollview value. Example: 268464152
					// stores 788856832. All three open main view 788987904 with the row and native
					// pointer.
					if(nMsgID == 268464151)
					{
						aData.putInt("scrollview", 738197504) ;
					}
					else if(nMsgID == 268464152)
					{
						aData.putInt("scrollview", 788856832) ;
					}
					else if(nMsgID == 268464153)
					{
						aData.putInt("scrollview", 537133056) ;
					}
					
					myApp.OpenMainView(788987904, 2, aData);																					
				}
			}
			break;	
			
			case 268464154:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{
					Message msg = new Message() ;
					msg.what = 1342177327 ;
					// A nonzero first param means portrait: arg1 10 and App portrait true. Zero
					// means landscape: arg1 11.
					if(Integer.parseInt(param.getParamByNo(0))!= 0)
					{
						msg.arg1 = 10;
						myApp.SetIsPortrait(true);
					}
					else
					{
						msg.arg1 = 11;
						myApp.SetIsPortrait(false);
					}
					mHandler.sendMessage(msg);	
				}
			}
			break;	
			case 268464155:
			{				
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 3)
				{
					Message msg = new Message() ;
					// The params are validated but unused, and back is handled by 1342177300.
					msg.what = 1342177300 ;
					mHandler.sendMessage(msg);
				}
			}
			break;
			case 268464156:
			{
				mHandler.sendEmptyMessage(1342177376);				
			}
			break;				
			case 268464162:
			{
				final UITopBar topbar = myApp.GetViewManage().GetTopBar();
				if(topbar != null)
				{
					// Sets the title before the trade action loads its page, with an empty action
					// name and a relative page path.
					topbar.SetToolBarText("撤单");
				}
				
				JyFuncManage aMgr = new JyFuncManage(mContext);
				String szdata="query/cd.html";
				aMgr.ProcessJyAction("", szdata, null);
			}
			break;
			case 268464163:
			{				
				mHandler.sendEmptyMessage(1342177399);				
			}
			break;				
			case 268484622:
			{				
				mHandler.sendEmptyMessage(1342177345);				
			}
			break;	
		// Reuses a numeric id that is also a message what code, and forwards the params to the
		// root view as 268464135.
		case 1342177283:
			{
				mRootView.OnViewNotify(268464135, param) ;
			}
			break;
		case 1342177297:
			{
				// The first param is a sub-id and picks one of the root view notifications below.
				// Unknown sub-ids are ignored.
				int nMessageId = Integer.parseInt(param.getParamByNo(0)) ;
				switch(nMessageId)
				{
					case 12289:
					{						
						mRootView.OnViewNotify(8204, param) ;						
					}
					break;
					case 12290:
					{						
						Message msg = new Message() ;
						// arg2 stays 0, so case 1342177309 exits trade and then also posts
						// 1342177345 to go back to the default view.
						msg.what = 1342177309 ;
						msg.arg1 = 1 ;
						mHandler.sendMessage(msg) ;
						mHandler.sendEmptyMessage(1342177344);	//关闭底部栏的系统子菜单
					}
					break;
					case 12291:
					{						
						Message msg = new Message() ;
						msg.what = 1342177309 ;
						msg.arg1 = 1 ;
						mHandler.sendMessage(msg) ;
						mHandler.sendEmptyMessage(1342177344);	//关闭底部栏的系统子菜单
						// Same exit as 12290, followed by a fresh login action that has no bundle.
						JyFuncManage aJyManage = new JyFuncManage(mContext);
						aJyManage.ProcessJyAction("TM_LOGIN", null, null);
					}
					break;
					case 12292:
					{
						mRootView.OnViewNotify(8210, param) ;
					}
					break;
					case 12293:
					{
						mRootView.OnViewNotify(8234, param) ;
					}
					break;
					case 268488713:
					{
						mRootView.OnViewNotify(8200, param) ;
					}
					break;
					default :
						break ;
				}
			}
			break ;
		case 1342177302:
			{
				int nMessageId = Integer.parseInt(param.getParamByNo(0)) ;
				switch(nMessageId)
				{
					case 12289:
					{
						mRootView.OnViewNotify(8205, param);
					}
					break;
					default :
						break ;
				}
			}
			break ;
		case 1342177314:
			{
				// Phone style opens view 537788416 as a main view. Other styles show dialog 4208
				// instead.
				if(myApp.IsPhoneStyle())
				{
					Message msg = new Message() ;
					msg.what = 1342177281 ;
					msg.arg1 = 537788416;
					msg.arg2 = 2;
					mHandler.sendMessage(msg) ;
					break;
				}
				mRootView.OpenHqDialog(RootView.ROOTVIEWID, 4208, 
						806158336, "跑马灯信息", 0, null, "取消");
			}
			break;
		default:
			break;
		}		
		return 0;
	}

	@Override
	public int OnJywebViewNotify(int nMsgID, tdxParam param, int nCtrlPtr,UIJyWebview jyWebView) {
		return 0;
	}

	@Override
	public int OnAndroid_SendData(String id, String name, String Target,
			int datalen, String szData, String szCallBack, tdxWebView aTdxWebView) 
	{
		// Returns 0 without acting on the data.
		return 0;
	}

	@Override
	public UIViewBase onPreCreateView(Context aContext, int nViewType,
			Bundle data) {
		// Returns null without building a view.
		return null;
	}

}
