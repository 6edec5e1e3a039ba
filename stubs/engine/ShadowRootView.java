/*
 * Stand-in for the native engine's root view (see Engine): colours of a dark scheme, and each
 * setting or command the app sends to the root is printed. No one is logged in, unless a test
 * sets the state.
 */
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.syvitix.Android.RootView;

@Implements(RootView.class)
public class ShadowRootView extends ShadowUIViewBase
{
	/** Dark for background names, light for the rest, so text stays readable. */
	@Implementation
	protected int nativeGetColorByName(String szName, int nRootPtr)
	{
		String szUpper = szName.toUpperCase();
		boolean bBack = szUpper.contains("BACK") || szUpper.endsWith("BARCOLOR") || szUpper.contains("LINE");
		return bBack ? 0xFF1E2228 : 0xFFE8E8E8;
	}

	@Implementation
	protected int nativeGetXtState(int nType, int nRootPtr)
	{
		Integer n = Engine.XtState.get(nType);
		return n == null ? 0 : n;
	}

	@Implementation
	protected void nativeNotifyNdkRoot(int nType, String szValue, int nRootPtr)
	{
		Engine.Log("NotifyNdkRoot", nType, szValue);
	}

	@Implementation
	protected void nativeUpDownZxgFile(int nFlag, int nRootPtr)
	{
		Engine.Log("UpDownZxgFile", nFlag);
	}

	@Implementation
	protected void nativeExitJy(int nRootPtr)
	{
		Engine.Log("ExitJy");
	}
}
