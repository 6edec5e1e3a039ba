package com.syvitix.Android;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.Control.tdxWebView;

import java.util.ArrayList;

/**
 * Message listeners of the app (tdxMsgProcess, and the OEM one) and the observer in App that hands
 * each message to all of them, in the order they were added.
 */
public class tdxOnMsgProcessImp
{
	public static interface OnTdxMsgHandleListener
	{
		// 1 = handled
		int onActivityMsgHandle(Message msg);
		int OnRootViewNotify(int nMsgID, tdxParam param, int nCtrlPtr);
		int OnJywebViewNotify(int nMsgID, tdxParam param, int nCtrlPtr, UIJyWebview jyWebView);
		int OnAndroid_SendData(String id, String name, String Target, int datalen, String szData, String szCallBack, tdxWebView aTdxWebView);
		// null = no view of its own for this type
		UIViewBase onPreCreateView(Context aContext, int nViewType, Bundle data);
	}

	public static class tdxMsgHandleObserver
	{
		private ArrayList<OnTdxMsgHandleListener> mListeners = new ArrayList<OnTdxMsgHandleListener>();

		public tdxMsgHandleObserver()
		{
		}

		public void AddOnTdxMsgHandleListener(OnTdxMsgHandleListener l)
		{
			mListeners.add(l);
		}

		// Each notify reaches every listener; the result is true when one of them answered non-zero.
		public boolean NotifyActivityMsgHandle(Message msg)
		{
			boolean bRet = false;
			for (OnTdxMsgHandleListener l : mListeners)
			{
				if (l.onActivityMsgHandle(msg) != 0)
					bRet = true;
			}
			return bRet;
		}

		public boolean NotifyRootViewNotify(int nMsgID, tdxParam param, int nCtrlPtr)
		{
			boolean bRet = false;
			for (OnTdxMsgHandleListener l : mListeners)
			{
				if (l.OnRootViewNotify(nMsgID, param, nCtrlPtr) != 0)
					bRet = true;
			}
			return bRet;
		}

		public boolean NotifyAndroid_SendData(String id, String name, String Target, int datalen, String szData, String szCallBack, tdxWebView aTdxWebView)
		{
			boolean bRet = false;
			for (OnTdxMsgHandleListener l : mListeners)
			{
				if (l.OnAndroid_SendData(id, name, Target, datalen, szData, szCallBack, aTdxWebView) != 0)
					bRet = true;
			}
			return bRet;
		}

		// The first listener that builds a view wins.
		public UIViewBase NotifyPreCreateView(Context aContext, int nViewType, Bundle data)
		{
			for (OnTdxMsgHandleListener l : mListeners)
			{
				UIViewBase aView = l.onPreCreateView(aContext, nViewType, data);
				if (aView != null)
					return aView;
			}
			return null;
		}
	}
}
