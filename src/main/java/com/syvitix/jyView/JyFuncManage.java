/*
 * Maps trade action names to view types and opens the matching view through App.OpenMainView, or
 * posts a handler message for exit and for unknown actions that have no page. InitJyFuncMap must
 * run before ProcessJyAction gets a non-null action, since the lookup uses the static map. Buy and
 * sell share one view type and are told apart by the mmflag in the Bundle. Without a login, they
 * open the login view first with the pending order. In dialog mode the static flags let only one
 * view open until ResetOpenJyFlag clears the lock.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvitix.Android.App;
import com.syvitix.Android.RootView;

import java.util.HashMap;

/**
 * 交易功能分发：按功能号(TM_*)或网页打开对应的交易界面，界面通过句柄消息 1342177281 打开。
 */
public class JyFuncManage
{
	//交易界面以对话框方式打开
	public static boolean mbJyDialogType = false;
	//对话框方式下已打开交易界面
	private static boolean mbOpenJyFlag = false;
	private static HashMap<String, Integer> mJyFuncMap = null;

	private App myApp = null;
	private Handler mHandler = null;

	public JyFuncManage(Context context)
	{
		myApp = (App)context.getApplicationContext();
		mHandler = myApp.GetHandler();
	}

	public static void InitJyFuncMap()
	{
		mJyFuncMap = new HashMap<String, Integer>();
		mJyFuncMap.put("TM_LOGIN", 0x50010000);		//交易登录
		// TM_MRWT and TM_MCWT share one value; ProcessJyAction tells them apart by the action
		// name.
		mJyFuncMap.put("TM_MRWT", 0x51200000);		//买入
		mJyFuncMap.put("TM_MCWT", 0x51200000);		//卖出
		mJyFuncMap.put("TM_XGMM", 0x50050000);		//修改交易密码
		mJyFuncMap.put("TM_Y2ZZZ", 0x51400000);		//银行转证券
		mJyFuncMap.put("TM_Z2YZZ", 0x50080000);		//证券转银行
	}

	public static void ResetOpenJyFlag()
	{
		mbOpenJyFlag = false;
	}

	/**
	 * Replaces the handler the constructor took from App.GetHandler(); later messages go to this
	 * one.
	 */
	public void InitView(Handler handler, Context context)
	{
		mHandler = handler;
	}

	public void ProcessJyAction(String szAction, String szWebPage, Bundle data)
	{
		RootView aRootView = myApp.GetRootView();
		if ("TM_TCJY".equals(szAction))	//退出交易
		{
			Message msg = new Message();
			msg.what = 1342177309;
			msg.arg1 = 1;
			mHandler.sendMessage(msg);
			return;
		}
		if ("TM_DEFAULTCX".equals(szAction))	//PAD登录后的默认查询页
		{
			// A positive GetXtState(5) picks the queryxy page, otherwise the query page.
			myApp.SetWebPage(aRootView.GetXtState(5) > 0 ? "queryxy/zjgf.html" : "query/zjgf.html");
			OpenView(537198592, 4, data);
			return;
		}
		// A null action skips the map and takes the web page path.
		Integer nViewType = (szAction == null) ? null : mJyFuncMap.get(szAction);
		if (nViewType == null)
		{
			if (szWebPage == null || szWebPage.length() == 0)
			{
				mHandler.sendEmptyMessage(1342177370);	//尚未添加功能
				return;
			}
			myApp.SetWebPage(szWebPage);
			OpenView(537198592, 2, data);
			return;
		}
		// The buy and sell entries both reach this branch.
		if (nViewType == 0x51200000)
		{
			int nMmFlag = "TM_MCWT".equals(szAction) ? 1 : 0;
			// The login view carries the order kind in loginaction and mmflag.
			if (aRootView.GetXtState(1) == 0)	//未登录先登录，登录后再委托
			{
				Bundle aLogin = new Bundle();
				aLogin.putInt("loginaction", UIJyLoginView.LOGINACTION_JYWT);
				aLogin.putInt("mmflag", nMmFlag);
				OpenView(0x50010000, 2, aLogin);
				return;
			}
			// A missing Bundle is created so the flags can be stored; a caller's Bundle is changed
			// in place.
			if (data == null)
				data = new Bundle();
			data.putInt("mmflag", nMmFlag);
			data.putInt("firstgn", UIJyScrollView.GetJyScrollGnById(szAction));
			String szCode = data.getString("gpdm");
			// The stock comes from root view string 18 only when no gpdm was passed and hasInfo is
			// true. The domain comes from string 19, or 0 when that string is not numeric.
			if (szCode == null && data.getBoolean("hasInfo"))	//取当前行情的股票
			{
				szCode = aRootView.GetViewStringInfo(18);
				String szSetcode = aRootView.GetViewStringInfo(19);
				data.putInt("domain", myApp.IsStringCanToNum(szSetcode) ? Integer.parseInt(szSetcode) : 0);
			}
			// Any code found marks the order as opened with a stock, stored under zqdm.
			if (szCode != null)
			{
				data.putBoolean("fromksmm", true);
				data.putString("zqdm", szCode);
			}
		}
		OpenView(nViewType, 2, data);
	}

	private void OpenView(int nViewType, int nOpenFlag, Bundle data)
	{
		// In dialog mode a second open is ignored until ResetOpenJyFlag. Outside dialog mode the
		// flag is still set but blocks nothing.
		if (mbJyDialogType && mbOpenJyFlag)
			return;
		mbOpenJyFlag = true;
		// Web views always get a Bundle, even an empty one.
		if (data == null && nViewType == 537198592)	//网页界面在setBundleData中取网页
			data = new Bundle();
		myApp.OpenMainView(nViewType, nOpenFlag, data);
	}
}
