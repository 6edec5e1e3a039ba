/*
 * Keeps a most-recent-first search history as one string plus a count in shared preferences under
 * a configurable name. onNotify puts a new record at the front or moves an existing one there,
 * trimming the tail when the count or length passes its limit, and GetJavaViewInfo reads the count
 * or the string back.
 */
package com.syvitix.DialogView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvitix.Android.tdxParam;

//////////////////////////////////////////////////////////////
//保存和读取查询股票的搜索记录
public class SearchGgRecord 
{
	private Context mContext = null;

	public static final String SEARCH_RECORD = "SEARCH_RECORD";
	public static final String RECORD_NUM = "RECORD_NUM";
	public static final String RECORD_TXT = "RECORD_TXT";
	/**
	 * Defaults to the same preferences file that SearchGgDialog reads and clears.
	 */
	private String mRecordName = SEARCH_RECORD;

	/**
	 * Upper bound on the count; SetMaxRecordNum changes it for later saves only.
	 */
	private int mMaxRecord = 8;
	
	public SearchGgRecord(Context context)
	{
		mContext = context;
	}
	
	public SearchGgRecord(Context context, String szName)
	{
		mContext = context;
		mRecordName = szName;
	}

	public void SetMaxRecordNum(int nNum)
	{
		mMaxRecord = nNum;
	}
	
	//////////////////////////////////////////////////////////////
	// 记录搜索记录信息
	public void onNotify(int nCode, tdxParam aParam, int CtrlPtr)
	{
		switch(nCode)
		{
		case 268464161:
			// Exactly two parameters are expected, the first of type 3 holding the record text.
			if ((2 == aParam.getParamNum()) && (3 == aParam.getParamTypeByNo(0))) 
			{
				String strCont = aParam.getParamByNo(0);
				if (null != strCont)
				{
					//获取上次保存的记录个数
					SharedPreferences preferences = mContext.getSharedPreferences(mRecordName, Activity.MODE_PRIVATE);
					String oldTXTArr = preferences.getString(RECORD_TXT, "");
					int nNum = preferences.getInt(RECORD_NUM, 0);
					// An existing record is detected only where the stored text holds it as a
					// whole record.
					int nValue = findRecord(oldTXTArr, strCont);
					//保存当前操作
					SharedPreferences.Editor editor = preferences.edit();					
					if (-1 == nValue)
					{//如果原来没有记录，则个数+1， 把现在的股票放在首位
						nNum++;
						oldTXTArr =strCont+oldTXTArr;
					}
					else
					{//如原来已有该记录，则删除记录，并把现在记录的放到首位
						// Only the matched whole record is removed. The count stays the
						// same because the entry is only moved to the front.
						oldTXTArr = oldTXTArr.substring(0, nValue) + oldTXTArr.substring(nValue + strCont.length());
						oldTXTArr = strCont + oldTXTArr;
					}
					// Trimming cuts the string at its last ';' up to three times and lowers the
					// count by one even if no ';' is found, e.g. "A;B;C;D;E;F" becomes "A;B;C".
					if ((mMaxRecord < nNum) || (512 < oldTXTArr.length()))
					{//如果大于最大记录数或字符数，则删除最末位的记录值
						for(int i = 0; i < 3; i++)
						{
							int nMark = oldTXTArr.lastIndexOf(";");
							if (-1 != nMark)
							{//防止出错， 如果没有找到";", 不处理
								oldTXTArr = oldTXTArr.substring(0, nMark);	
							}							
						}
						nNum--;
					}
					//保存记录
					editor.putInt(RECORD_NUM, nNum);
					editor.putString(RECORD_TXT, oldTXTArr);
					editor.commit();
				}
			}
			break;
		default:
			break;
		}
	}

	// 查找与整条记录相同的位置，找不到返回-1
	private static int findRecord(String szTXT, String szRec)
	{
		// A hit counts only when it starts and ends on ';' boundaries and the number of ';' before
		// it is a multiple of the record's own count, so it lines up with whole records; e.g.
		// "600000;PFYH;" in "000001;PAYH;600000;PFYH;" is found at 12 with two ';' before it, 2 %
		// 2 == 0, so 12 is returned.
		int nRecSep = szRec.length() - szRec.replace(";", "").length();
		int nPos = szTXT.indexOf(szRec);
		while (-1 != nPos)
		{
			int nEnd = nPos + szRec.length();
			String szHead = szTXT.substring(0, nPos);
			int nHeadSep = szHead.length() - szHead.replace(";", "").length();
			boolean bStart = (0 == nPos) || szRec.startsWith(";") || (';' == szTXT.charAt(nPos - 1));
			boolean bEnd = (szTXT.length() == nEnd) || szRec.endsWith(";") || (';' == szTXT.charAt(nEnd));
			if (bStart && bEnd && ((0 == nRecSep) || (0 == nHeadSep % nRecSep)))
			{
				return nPos;
			}
			// Searching again from one character further also checks overlapping hits.
			nPos = szTXT.indexOf(szRec, nPos + 1);
		}
		return -1;
	}

	//////////////////////////////////////////////////////////////
	// 返回搜索记录信息
	public String GetJavaViewInfo(int nInfo)
	{
	 	String szTXT = "";
		switch(nInfo)
		{ 
		// Code 20481 returns the stored count as text and 20482 the stored string; any other code
		// returns the initial value unchanged.
		case 20481:
			{
				//获取上次保存的记录数目
				SharedPreferences preferences = mContext.getSharedPreferences(mRecordName, Activity.MODE_PRIVATE);
				int nNum = preferences.getInt(RECORD_NUM, 0);
				szTXT = szTXT + nNum;
			}
			break;
		case 20482:
			{
				//获取上次保存的记录
				SharedPreferences preferences = mContext.getSharedPreferences(mRecordName, Activity.MODE_PRIVATE);
				szTXT = preferences.getString(RECORD_TXT, "");
			}
			break;
		default:
			break;
		}
    	return szTXT;
	}
}
