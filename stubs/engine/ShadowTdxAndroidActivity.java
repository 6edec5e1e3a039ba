/*
 * Stand-in for the native engine's activity natives (see Engine): it creates the root view as the
 * engine does, gives the user data path, and prints the requests the app sends.
 */
package engine;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import android.os.Handler;

import com.syvitix.Android.TdxAndroidActivity;

@Implements(TdxAndroidActivity.class)
public class ShadowTdxAndroidActivity extends ShadowActivity
{
	@RealObject
	private TdxAndroidActivity mActivity;

	@Implementation
	protected void nativeHandleOnCreate(Handler tdxHandler, String packagename, boolean m_bIsAsksysinfo)
	{
		Engine.Log("HandleOnCreate", packagename);
		int nPtr = Engine.NewPtr();
		Engine.mViews.put(nPtr, mActivity.GetRootView(nPtr));
	}

	@Implementation
	protected String nativeGetUserPath()
	{
		return mActivity.getFilesDir().getAbsolutePath() + "/";
	}

	@Implementation
	protected boolean nativeJniFirstRun()
	{
		String[] files = mActivity.getFilesDir().list();
		return files == null || files.length == 0;
	}

	@Implementation
	protected boolean nativeHandleOnDestroy()
	{
		return false;
	}

	@Implementation
	protected void nativeHandleOnMessage(int what, int arg1, int arg2, Object obj)
	{
		Engine.Log("HandleOnMessage", what, arg1, arg2, obj);
	}

	// The web requests print every argument. The names are the declarations', which are stale: the app
	// passes id, name (JsJyReq: function id), data, callback and view pointer, JsWebReq the web id and
	// target first, JsUinfoReq id, OEM flag, callback and view pointer.
	@Implementation
	protected int nativeJsTpReq(String szUrl, String szPic, String szInID, String szsqmd5, int nLen)
	{
		Engine.Log("JsTpReq", szUrl, szPic, szInID, szsqmd5, nLen);
		return 0;
	}

	@Implementation
	protected int nativeJsUinfoReq(String szCommand, int nType, String szStrA, int nLen)
	{
		Engine.Log("JsUinfoReq", szCommand, nType, szStrA, nLen);
		return 0;
	}

	@Implementation
	protected int nativeJsJyReq(String szUrl, int nVetify, String szSqmd5, String szData, int nLen)
	{
		Engine.Log("JsJyReq", szUrl, nVetify, szSqmd5, szData, nLen);
		return 0;
	}

	@Implementation
	protected int nativeJsWebReqWebId(int nWebId, String szUrl, String szData, String szMd5, String szSzqm, String szCookies, int nLen)
	{
		Engine.Log("JsWebReq", nWebId, szUrl, szData, szMd5, szSzqm, szCookies, nLen);
		return 0;
	}
}
