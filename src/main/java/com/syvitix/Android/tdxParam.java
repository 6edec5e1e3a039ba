package com.syvitix.Android;

import java.util.ArrayList;

/**
 * Parameter list passed between Java and native with every notify. Each slot holds a string and a
 * type code: 0 = integer as a decimal string, 3 = text.
 */
public class tdxParam
{
	private ArrayList<String> mValues = new ArrayList<String>();
	private ArrayList<Integer> mTypes = new ArrayList<Integer>();

	public tdxParam()
	{
	}

	/**
	 * Slots below nNo that were never set stay null with type 0, and the count becomes nNo + 1.
	 */
	public void setTdxParam(int nNo, int nType, String szValue)
	{
		while (mValues.size() <= nNo)
		{
			mValues.add(null);
			mTypes.add(0);
		}
		mValues.set(nNo, szValue);
		mTypes.set(nNo, nType);
	}

	// An unset slot gives null rather than throwing.
	public String getParamByNo(int nNo)
	{
		if (nNo < 0 || nNo >= mValues.size())
			return null;
		return mValues.get(nNo);
	}

	public int getParamTypeByNo(int nNo)
	{
		if (nNo < 0 || nNo >= mTypes.size())
			return -1;
		return mTypes.get(nNo);
	}

	public int getParamNum()
	{
		return mValues.size();
	}
}
