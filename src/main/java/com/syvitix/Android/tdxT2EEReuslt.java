/*
 * Holds one parsed T2EE reply: the header values, an ordered list of field keys that fixes each
 * column's index, descriptions of those fields keyed by field key, and the data rows as string
 * lists. A builder calls AddResultInfo, AddFieldID and AddFieldInfo, then AddFieldCont once per
 * row. GetReturnItem then finds the key's position in mFieldKeyList and reads that position from
 * the chosen row. JSON errors inside the Add methods are printed and swallowed, leaving defaults
 * or partial data instead of throwing.
 */
package com.syvitix.Android;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxT2EEReuslt {
	/**
	 * One data row, stored as strings in column order. Because this is an inner class, each
	 * instance needs an enclosing tdxT2EEReuslt.
	 */
	public class tdxFieldItem
	{
		private ArrayList<String> mFieldItemList = new ArrayList<String>();
		
		public tdxFieldItem(){}
		
		public tdxFieldItem(JSONArray aJsonArray) throws JSONException{
			this.AddFieldItem(aJsonArray);
		}
		
		public String GetFieldItem(int nIndex){
			// An index at or past the end returns an empty string, so a short row reads as blank
			// values instead of failing.
			if( nIndex >= this.mFieldItemList.size() )
				return "";
			return this.mFieldItemList.get(nIndex);
		}
		
		public void AddFieldItem(JSONArray aJsonArray) throws JSONException{
			// Only the first call fills the row; later calls on a non-empty row are ignored. If
			// reading fails part way, the items already added stay and the row is then frozen in
			// that state.
			if( this.mFieldItemList.size() > 0 )
				return ;
			int nNum = aJsonArray.length();
			for(int i=0; i<nNum; i++)
				this.mFieldItemList.add(aJsonArray.getString(i));
		}
	}
	
	/**
	 * Describes one field, read positionally from an eight-element array in the order the fields
	 * below are declared. A missing entry, or a non-numeric entry where an int is read, makes the
	 * constructor throw JSONException.
	 */
	public class tdxFieldInfo
	{
		public int mFieldID=0;
		public String mFieldKey="";
		public String mFieldName="";
		public int mDataType=0;
		public int mAlign=0;
		public int mWidth=0;
		public int mHideFlag=0;
		public int mCatheFlag=0;
		
		public tdxFieldInfo(JSONArray aJsonArray) throws JSONException{
			this.mFieldID  = aJsonArray.getInt(0);
			this.mFieldKey = aJsonArray.getString(1);
			this.mFieldName = aJsonArray.getString(2);
			this.mDataType = aJsonArray.getInt(3);
			this.mAlign = aJsonArray.getInt(4);
			this.mWidth = aJsonArray.getInt(5);
			this.mHideFlag = aJsonArray.getInt(6);
			this.mCatheFlag = aJsonArray.getInt(7);
		}
	}
	/**
	 * String constants naming field keys, usable as szFieldKey in GetReturnItem; each value equals
	 * its constant name without the KEY_ prefix.
	 */
	public static class tdxT2EEKey{
		public static final String KEY_CUST_ID   = "CUST_ID";   // 客户唯一标识
		public static final String KEY_KHH       = "KHH";       // 客户号
		public static final String KEY_ACCOUNT   = "ACCOUNT";   // 交易账号 ( AID + SID)
		public static final String KEY_MARKET_CODE   = "MARKET_CODE";   // 证券市场
		public static final String KEY_OP_ACC    = "OP_ACC";    // 二维码 验证账号
		public static final String KEY_STATUS    = "STATUS";    // 用户状态
		public static final String KEY_OP_MFRS   = "OP_MFRS";
		public static final String KEY_OP_IP     = "OP_IP";     // 申请客户ip
		public static final String KEY_OP_MAC    = "OP_MAC";    // 申请客户Mac
		public static final String KEY_LAST_DATE = "LAST_DATE"; // 登录日期
		public static final String KEY_LAST_TIME = "LAST_TIME"; // 登录时间

	 	public static final String KEY_UP_DATE   = "UP_DATE";   // 资料更新日期
		public static final String KEY_UP_TIME   = "UP_TIME";    // 资料更新时间
		
		public static final String KEY_PHONE      = "PHONE"; // 手机
		public static final String KEY_CPHONE     = "CPHONE";// 绑定手机
		public static final String KEY_BD_CPHONE  = "BD_CPHONE";// 绑定手机
		public static final String KEY_EMAIL      = "EMAIL";// 邮箱
		public static final String KEY_BD_EMAIL   = "BD_EMAIL";// 邮箱
		public static final String KEY_PNUM       = "PNUM";// 屏数
		public static final String KEY_ADDR       = "ADDR";// 地址
		public static final String KEY_POST       = "POST";// 邮编
		public static final String KEY_CTY        = "CTY";// 国籍
		public static final String KEY_UPDAY      = "UPDAY";// 更新日期
		public static final String KEY_GDDM       = "GDDM";// 股东号码
		public static final String KEY_TERMTYPE   = "TERMTYPE";// 终端类型
		public static final String KEY_TERMOS     = "TERMOS";// 操作系统
		public static final String KEY_TERMPROG   = "TERMPROG";// 终端配置
		public static final String KEY_IP         = "IP";// IP地址
		public static final String KEY_L2ID       = "L2ID";// 数字格式 TCP链接ID
		public static final String KEY_CITY       = "CITY";// 城市
		public static final String KEY_NAME       = "NAME";// 用户姓名
		public static final String KEY_NICK       = "NICK";// 用户昵称
		public static final String KEY_PROV       = "PROV";// 省份
		public static final String KEY_AID        = "AID";// 交易账号 ( AID + SID)
		public static final String KEY_SID        = "SID";// 市场子账号 ( 0上海 1深圳 )        
		public static final String KEY_SEX        = "SEX";  //  用户性别  
		public static final String KEY_NATION     = "NATION"; //  民族      
		public static final String KEY_ZJHM       = "ZJHM";  //  证件号码  
		public static final String KEY_ZJLX       = "ZJLX";  //  证件类型  
		public static final String KEY_ZJMC       = "ZJMC";  //  证件名称  
		public static final String KEY_REAL       = "REAL";  //  基金实名  
		public static final String KEY_ATYPE      = "ATYPE";  //  基金账号类型  
		public static final String KEY_BTYPE      = "BTYPE";  //  基金账号类型  
		public static final String KEY_TDX_ATYPE  = "TDX_ATYPE";  //  基金账号类型  
		public static final String KEY_TDX_BTYPE  = "TDX_BTYPE";  //  基金账号类型  
		
		public static final String KEY_ZHZT      = "ZHZT";    //  账户状态  
		public static final String KEY_TXPWD     = "TXPWD";   //  交易密码  
		public static final String KEY_DEMO      = "DEMO";   //  检测文本  
		public static final String KEY_FLOGIN    = "FLOGIN";
		public static final String KEY_MFRS      = "MFRS";
		public static final String KEY_MONTH     = "MONTH";
		public static final String KEY_SOURCE    = "SOURCE";
		public static final String KEY_TIME      = "TIME";
		public static final String KEY_RGON      = "RGON";
		public static final String KEY_XGFS      = "XGFS";
		public static final String KEY_YZM       = "YZM";
		public static final String KEY_ADDRENG   = "ADDRENG";
		public static final String KEY_ANS       = "ANS";
		public static final String KEY_ASK       = "ASK";
		public static final String KEY_BFLAG     = "BFLAG";
		public static final String KEY_BTZJZH    = "BTZJZH";
		public static final String KEY_CP_RISK_LEVEL  = "CP_RISK_LEVEL";
		public static final String KEY_KH_RISK_LEVEL  = "KH_RISK_LEVEL";  //  客户风险等级  
		
		public static final String KEY_RISK_EVAL_ST  = "RISK_EVAL_ST"; // 风评状态
		public static final String KEY_RISK_EVAL_ST_NAME = "RISK_EVAL_ST_NAME"; // 风评状态 
		
		public static final String KEY_CPDM      = "CPDM";
		public static final String KEY_PAGE      = "PAGE";
		public static final String KEY_NPWD      = "NPWD";
		public static final String KEY_OPT       = "OPT";
		public static final String KEY_OPWD      = "OPWD";
		public static final String KEY_DATE      = "DATE";
		public static final String KEY_EDATE     = "EDATE";
		public static final String KEY_SDATE     = "SDATE";
		public static final String KEY_APASD     = "APASD";
		public static final String KEY_ATZJZH    = "ATZJZH";
		public static final String KEY_EDU       = "EDU";
		public static final String KEY_FUN       = "FUN";
		public static final String KEY_GTLYYB    = "GTLYYB";
		public static final String KEY_GTRYYB    = "GTRYYB";
		public static final String KEY_GTZJZH    = "GTZJZH";
		public static final String KEY_GUID      = "GUID";
		public static final String KEY_LIMIT     = "LIMIT";
		public static final String KEY_LOCAL     = "LOCAL";
		public static final String KEY_LOGIN     = "LOGIN";
		public static final String KEY_LOGINYYB  = "LOGINYYB";
		public static final String KEY_REALYYB   = "REALYYB";
		public static final String KEY_RELATION  = "RELATION";
		public static final String KEY_TDXID     = "TDXID";
		public static final String KEY_TYPE      = "TYPE";
		public static final String KEY_UPPWD     = "UPPWD";
		public static final String KEY_ZH_AID    = "ZH_AID";
		public static final String KEY_NAID      = "NAID";
		public static final String KEY_OAID      = "OAID";
	}
	
	/**
	 * Stays -1 until AddResultInfo reads the header, so -1 also marks a result whose first header
	 * element was never read.
	 */
	public int mErrorCode = -1;
	public String mErrorInfo = "";
	/**
	 * Number of data rows announced by the header, and the number of row arrays that
	 * ProecessT2EEResult reads. It stays 0 if the header fails before index 2, and then no rows
	 * are read.
	 */
	public int mReturnNum = 0;
	public String mPos = "";
	/**
	 * Keyed by mFieldKey, so a later description with the same key replaces the earlier one.
	 * GetReturnItem does not consult this map.
	 */
	public HashMap<String,tdxFieldInfo> mFieldInfoMap = new HashMap<String,tdxFieldInfo>();
	/**
	 * A key's position in this list is the column index used for every row, so it must match the
	 * order of values in each row array.
	 */
	public ArrayList<String> mFieldKeyList = new ArrayList<String>();
	
	/**
	 * Each AddFieldCont call appends one row, so the nth call fills row n-1. GetReturnItem(key)
	 * without a row number reads row 0.
	 */
	public ArrayList<tdxFieldItem> mFieldContList = new ArrayList<tdxFieldItem>();
	
	public tdxT2EEReuslt(){
		mErrorCode = -1;
		mErrorInfo = "";
		mReturnNum = 0;
		mPos = "";
		mFieldInfoMap = new HashMap<String,tdxFieldInfo>();
		mFieldKeyList = new ArrayList<String>();
		
		mFieldContList = new ArrayList<tdxFieldItem>();
	}
	
	public String GetReturnItem(String szFieldKey){
		return GetReturnItem(szFieldKey, 0);
	}
	
	/**
	 * Example: keys [KHH, NAME] and row 0 [001, x] give GetReturnItem("NAME", 0) = "x". A null
	 * key, a row past the end, an unknown key or a row too short for the column all yield an empty
	 * string.
	 */
	public String GetReturnItem(String szFieldKey, int nRow){
		if( szFieldKey == null || nRow >= mFieldContList.size() )
			return "";
		int nCol = mFieldKeyList.indexOf(szFieldKey);
		if( nCol == -1 )
			return "";
		tdxFieldItem aFieldItem = mFieldContList.get(nRow);
		if( aFieldItem == null )
			return "";
		return aFieldItem.GetFieldItem(nCol);
	}

	public void AddResultInfo(JSONArray aJsonArray){
		try {
			// The values are read in order and the first failure stops the rest. For example, a
			// failure at index 1 leaves mReturnNum at its previous value, which is 0 on a fresh
			// object.
			this.mErrorCode = aJsonArray.getInt(0);
			this.mErrorInfo = aJsonArray.getString(1);
			this.mReturnNum = aJsonArray.getInt(2);
			this.mPos = aJsonArray.getString(3);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void AddFieldInfo(JSONArray aJsonArray){
		int nInfoNum = aJsonArray.length();
		// Each description is parsed in its own try, so one malformed entry is printed and skipped
		// while the rest are still added.
		for(int i=0; i<nInfoNum; i++){
			try {
				JSONArray aJsonFieldInfo = aJsonArray.getJSONArray(i);
				tdxFieldInfo aFileInfo = new tdxFieldInfo(aJsonFieldInfo);
				this.mFieldInfoMap.put(aFileInfo.mFieldKey, aFileInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void AddFieldID(JSONArray aJsonArray){
		// Keys are taken only once. A second call after the list is filled does nothing, which
		// keeps column indexes stable for rows already added.
		if( this.mFieldKeyList.size() > 0 )
			return ;
		int nNum = aJsonArray.length();
		for(int i=0; i<nNum; i++)
		{
			try {
				mFieldKeyList.add(aJsonArray.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void AddFieldCont(JSONArray aJsonArray)
	{
		try {
			mFieldContList.add(new tdxFieldItem(aJsonArray));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
