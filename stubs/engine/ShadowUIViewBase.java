/*
 * Stand-in for the native engine's view natives (see Engine): each screen gets a new counterpart
 * number, each view message is printed, and when the start-up view becomes active the stand-in
 * reports the end of start-up to it, as the engine does once its data is loaded.
 */
package engine;

import java.util.Arrays;
import java.util.HashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;

@Implements(UIViewBase.class)
public class ShadowUIViewBase
{
	/** Start-up view type and the engine's "start-up done" message. */
	private static final int INITVIEW_TYPE = 0x10010000;
	private static final int MSG_INITDONE = 268460035;
	/** String answers that callers parse as numbers; the refresh and lock intervals get 1, the least they take. */
	private static final HashSet<Integer> NUMERIC_INFO = new HashSet<Integer>(Arrays.asList(19));
	private static final HashSet<Integer> INTERVAL_INFO = new HashSet<Integer>(Arrays.asList(16593, 16594, 16595));

	@RealObject
	private UIViewBase mView;

	@Implementation
	protected int nativeInitView(int nViewType, String szViewClass, int nParentPtr, UIViewBase aView)
	{
		int nPtr = Engine.NewPtr();
		Engine.mViews.put(nPtr, aView);
		Engine.Log("InitView", aView.getClass().getSimpleName(), szViewClass, Integer.toHexString(nViewType), "->", nPtr);
		return nPtr;
	}

	@Implementation
	protected int nativeOnViewNotify(int nMsgID, tdxParam Param, int nViewPtr)
	{
		Engine.Log("ViewNotify", nViewPtr, nMsgID, Engine.Params(Param));
		if (Engine.mReply != null)
			Engine.mReply.On(mView, nMsgID, Param);
		return 0;
	}

	@Implementation
	protected String nativeGetViewStringInfo(int nInfoType, int nViewPtr)
	{
		return NUMERIC_INFO.contains(nInfoType) ? "0" : INTERVAL_INFO.contains(nInfoType) ? "1" : "";
	}

	@Implementation
	protected void nativeSetActive(int nViewPtr, boolean bActive)
	{
		Engine.Log("SetActive", nViewPtr, bActive);
		if (bActive && mView.mViewType == INITVIEW_TYPE)
			mView.onNotify(MSG_INITDONE, new tdxParam(), 0);
	}

	@Implementation
	protected String[] nativeGetDialogItems(int nDialogId, int nStyle, int nOwnerPtr)
	{
		return Engine.DialogItems;
	}

	@Implementation
	protected void nativeExitView(int nViewPtr)
	{
		Engine.Log("ExitView", nViewPtr);
	}
}
