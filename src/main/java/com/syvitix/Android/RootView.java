package com.syvitix.Android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Java side of the native root view. Native creates it through TdxAndroidActivity.GetRootView, so
 * InitView never runs on it; SetRootViewInfo gives it the native pointer. Every message it gets is
 * handed to the app's listeners (OnRootViewNotify).
 */
public class RootView extends UIViewBase
{
	/**
	 * Native parent pointer for dialogs opened on behalf of the root; the root's own pointer.
	 */
	public static int ROOTVIEWID = 0;

	private ProgressDialog mProDlg = null;

	public RootView(Context context)
	{
		super(context);
	}

	public void SetRootViewInfo(Handler ahandler, int nPtr)
	{
		mHandler = ahandler;
		nNativeViewPtr = nPtr;
		ROOTVIEWID = nPtr;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		if (param == null)
			param = new tdxParam();
		myApp.GetTdxMsgHandleObserver().NotifyRootViewNotify(nMsgID, param, nCtrlPtr);
		// The answer of a dialog the root owns (OK, Cancel, a chosen row) also goes to the engine,
		// which asked for the dialog.
		if (nMsgID == 1342177297 || nMsgID == 1342177302 || nMsgID == 268451841)
			OnViewNotify(nMsgID, param);
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	public void NotifyNdkRoot(int nType, String szValue)
	{
		nativeNotifyNdkRoot(nType, szValue, nNativeViewPtr);
	}

	public int GetColorByName(String szName)
	{
		return nativeGetColorByName(szName, nNativeViewPtr);
	}

	public int GetXtState(int nType)
	{
		return nativeGetXtState(nType, nNativeViewPtr);
	}

	public boolean IsAddZxg()
	{
		return nativeIsAddZxg(nNativeViewPtr);
	}

	public String GetTopBarInfo()
	{
		return nativeGetTopBarInfo(nNativeViewPtr);
	}

	public void UpDownZxgFile(int nFlag)
	{
		nativeUpDownZxgFile(nFlag, nNativeViewPtr);
	}

	/**
	 * Text of a file under the user data path, "" when it cannot be read.
	 */
	public String GetLocalFile(String szRelPath, String szFlag)
	{
		File aFile = new File(myApp.GetUserDataPath(), szRelPath);
		byte[] buf = new byte[(int)aFile.length()];
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(aFile);
			int nLen = 0;
			while (nLen < buf.length)
			{
				int n = in.read(buf, nLen, buf.length - nLen);
				if (n < 0)
					break;
				nLen += n;
			}
			return new String(buf, 0, nLen, "UTF-8");
		}
		catch (IOException e)
		{
			return "";
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	// null dials the service hotline
	public void CallPhone(String szPhoneNo)
	{
		if (szPhoneNo == null)
			szPhoneNo = GetViewStringInfo(4108);
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (szPhoneNo == null ? "" : szPhoneNo)));
		mContext.startActivity(intent);
	}

	/**
	 * OK and Cancel come back here as dialog 12289, which OnRootViewNotify turns into 8204 (exit)
	 * and 8205.
	 */
	public void OpenAskExitDlg()
	{
		OpenDialog(12289, "提示", "是否退出系统?", "确定", "取消");
	}

	public void InitProDlg()
	{
		CancelDlg();
		mProDlg = new ProgressDialog(mContext);
		mProDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProDlg.show();
	}

	public void SetDlgMax(int nMax)
	{
		if (mProDlg != null)
			mProDlg.setMax(nMax);
	}

	public void SetDlgProgress(int nProgress)
	{
		if (mProDlg != null)
			mProDlg.setProgress(nProgress);
	}

	public void CancelDlg()
	{
		if (mProDlg != null)
		{
			mProDlg.cancel();
			mProDlg = null;
		}
	}

	//退出交易
	public void ExitJy()
	{
		nativeExitJy(nNativeViewPtr);
	}

	private native void nativeNotifyNdkRoot(int nType, String szValue, int nRootPtr);
	private native int nativeGetColorByName(String szName, int nRootPtr);
	private native int nativeGetXtState(int nType, int nRootPtr);
	private native boolean nativeIsAddZxg(int nRootPtr);
	private native String nativeGetTopBarInfo(int nRootPtr);
	private native void nativeUpDownZxgFile(int nFlag, int nRootPtr);
	private native void nativeExitJy(int nRootPtr);
}
