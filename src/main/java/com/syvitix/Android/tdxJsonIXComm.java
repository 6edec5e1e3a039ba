package com.syvitix.Android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造json格式: a flat JSON object of key/value pairs, built for a request or parsed from a page.
 */
public class tdxJsonIXComm
{
	private JSONObject mJson = new JSONObject();

	public tdxJsonIXComm()
	{
	}

	// Text that does not parse leaves the object empty, so every Get then throws JSONException.
	public tdxJsonIXComm(String szJson, boolean bParse)
	{
		try
		{
			if (szJson != null)
				mJson = new JSONObject(szJson);
		}
		catch (JSONException e)
		{
		}
	}

	public void Add(String szKey, String szValue) throws JSONException
	{
		mJson.put(szKey, szValue);
	}

	public void Add(String szKey, int nValue) throws JSONException
	{
		mJson.put(szKey, nValue);
	}

	public String GetString()
	{
		return mJson.toString();
	}

	public String GetString(String szKey) throws JSONException
	{
		return mJson.getString(szKey);
	}

	public int GetInt(String szKey) throws JSONException
	{
		return mJson.getInt(szKey);
	}
}
