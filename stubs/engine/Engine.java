/*
 * Stand-in for the closed native engine (libTdxAndroidCore, libTdxAndroid, libTdxAndroidOemJy),
 * which can't be had here. It is not the engine: it holds the little state its Robolectric shadows
 * share (counterpart numbers) and prints each message the app sends to the engine as one line.
 */
package engine;

import com.syvitix.Android.tdxParam;

public final class Engine
{
	private static int mLastPtr = 0x1000;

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
		System.out.println(sb);
	}
}
