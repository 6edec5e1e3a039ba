/*
 * Stand-in for the native engine's control natives (see Engine): each engine-drawn control gets a
 * new counterpart number, and each control message is printed.
 */
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import android.view.View;

import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

@Implements(baseContrlView.class)
public class ShadowBaseContrlView extends ShadowView
{
	@Implementation
	protected int nativeInitControl(int nType, String szCtrlClass, int nViewPtr, View aview)
	{
		int nPtr = Engine.NewPtr();
		Engine.mCtrlParents.put(nPtr, nViewPtr);
		Engine.Log("InitControl", szCtrlClass, nViewPtr, "->", nPtr);
		return nPtr;
	}

	@Implementation
	protected int nativeOnCtrlNotify(int nMsgID, tdxParam Param, int nCtrlPtr)
	{
		Engine.Log("CtrlNotify", nCtrlPtr, nMsgID, Engine.Params(Param));
		return 0;
	}
}
