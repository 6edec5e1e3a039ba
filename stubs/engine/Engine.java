/*
 * Stand-in for the closed native engine (libTdxAndroidCore, libTdxAndroid, libTdxAndroidOemJy),
 * which can't be had here. It is not the engine: it holds the little state its Robolectric shadows
 * share (counterpart numbers) and prints each message the app sends to the engine as one line.
 */
package engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;

public final class Engine
{
	private static int mLastPtr = 0x1000;
	/** Every line printed, so a test can see what reached the engine. */
	public static final List<String> Sent = new ArrayList<String>();
	/** The rows the engine gives a single-choice dialog: none, unless a test hands some. */
	public static String[] DialogItems = null;
	/** The engine's states by type (1 logged in to trading, 2 trading locked): 0, unless a test sets one. */
	public static final Map<Integer, Integer> XtState = new HashMap<Integer, Integer>();
	/** Counterpart number -> Java view, and control number -> the number of its parent view. */
	static final Map<Integer, UIViewBase> mViews = new HashMap<Integer, UIViewBase>();
	static final Map<Integer, Integer> mCtrlParents = new HashMap<Integer, Integer>();
	/** The engine's answers given during a view message (lists, counts), as a test sets them; null gives none. */
	public static Reply mReply = null;

	public interface Reply
	{
		void On(UIViewBase aView, int nMsgID, tdxParam p);
	}

	private Engine()
	{
	}

	/** A new non-zero number for each view or control counterpart. */
	static synchronized int NewPtr()
	{
		return ++mLastPtr;
	}

	/** The slots of a message's parameter, as the engine reads them. */
	static String Params(tdxParam p)
	{
		if (p == null)
			return "[]";
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < p.getParamNum(); i++)
			sb.append(i == 0 ? "" : ", ").append(p.getParamByNo(i));
		return sb.append(']').toString();
	}

	/** One line for each message that reaches the engine. */
	static void Log(String szCall, Object... args)
	{
		StringBuilder sb = new StringBuilder("engine <- ").append(szCall);
		for (Object o : args)
			sb.append(' ').append(o);
		Sent.add(sb.toString());
		System.out.println(sb);
	}

	/** The view whose shown view holds v (v itself or its nearest parent), as the engine addresses it. */
	public static UIViewBase ViewOf(android.view.View v)
	{
		for (; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View)v.getParent() : null)
			for (UIViewBase aView : mViews.values())
				if (aView.GetShowView() == v)
					return aView;
		return null;
	}

	/** The view of this class the engine made a counterpart for last. */
	public static UIViewBase Last(Class<?> aClass)
	{
		int nLast = 0;
		for (Map.Entry<Integer, UIViewBase> e : mViews.entrySet())
			if (aClass.isInstance(e.getValue()) && e.getKey() > nLast)
				nLast = e.getKey();
		return mViews.get(nLast);
	}

	/** The engine's report that an engine-drawn control was pressed (268435459), sent to the view that owns it. */
	public static int Press(baseContrlView aCtrl)
	{
		int nCtrlPtr = aCtrl.GetNativeCtrlPtr();
		return mViews.get(mCtrlParents.get(nCtrlPtr)).onNotify(268435459, new tdxParam(), nCtrlPtr);
	}
}
