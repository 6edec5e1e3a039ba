/*
 * Static helpers: two parsers that turn a server reply into row data, format checks for strings,
 * and a renderer that draws a Drawable into a Bitmap. parseNewprotocal1 slices bracketed text by
 * hand into a list of maps, with the header map first. ProecessT2EEResult parses the reply as a
 * JSON array and fills a tdxT2EEReuslt. The helpers share no state.
 */
package com.syvitix.Android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxJsonJx {
	 /**
	  * Entry 0 of the result maps ErrorCode, ErrorInfo, Num, Cookies and POS to the first group's
	  * values. Each later entry maps the second group's field names to one row's values. Splitting
	  * is done only on ] and on a comma, so values must not contain either character.
	  */
	 public static ArrayList<HashMap<String, String>> parseNewprotocal1(String datastr) {
		 ArrayList<HashMap<String, String>> resultArray = new ArrayList<HashMap<String, String>>();
		 
		//解析前端返回的报文   删除首尾的半角全角空格
		 String regStartSpace = "^[ 　]*"; // 开头的空格
		 String regEndSpace = "[ 　]*$";   // 结尾的空格
		 
		 int mFrontPos = "[[".length();
		 
		 datastr = datastr.replaceAll(regStartSpace, "");
		 datastr = datastr.replaceAll(regEndSpace, "");
		 int mLastPos = datastr.lastIndexOf("]");
		 
		 // mFrontPos-1 is 1, so this drops the leading [ and everything from the last ] onward.
		 // Each group after the first still begins with ,[ and the loop below removes those two
		 // characters.
		 String str = datastr.substring(mFrontPos-1, mLastPos);
		 String[] StrArray = str.split("\\]");  // 以]隔开 第一个为头，第二个为title
		 // 第一行字段处理
		 String[] head = StrArray[0].toString().substring(1).split(","); // head[2] 为总行数。 
		 // 第2-N行每一行消息处理
		 for (int m = 1; m < StrArray.length; m++) {
			String headStr = StrArray[m];
			StrArray[m] = headStr.toString().substring(2); 
		 }
		 // 字段处理
		 // [["GDDM","CPBM","XM",... "TXDZTM"]
		 String fieldStr = StrArray[1];
		 String[] fieldName = fieldStr.toString().split(",");
		 
		 // 处理返回头部信息 
		 HashMap<String,String> headInfo = new HashMap<String, String>(); // 头结构描述
		 headInfo.put("ErrorCode", head[0].trim());
		 headInfo.put("ErrorInfo", head[1].trim());
		 headInfo.put("Num",       head[2].trim());
		 headInfo.put("Cookies",   head[3].trim());
		 headInfo.put("POS",       head[4].trim());
		 resultArray.add(headInfo); // 把头加入到结果
		 
		 int num = Integer.parseInt(head[2].trim()); // 行数
		 for (int i = 1; i <= num; i++) {
			 HashMap<String,String> hm = new HashMap<String, String>(); // 一行的结构描述
			 // ["12323","qqq","adf",....."x端记录"]
			 String[] list = StrArray[i + 2].split(",");
			 for (int j = 0; j < fieldName.length; j++) {
				 String key = fieldName[j];
				 // Keeps the text between the first two quotes, so "GDDM" becomes GDDM. Values
				 // instead lose their first and last character.
				 key = key.split("\"")[1]; // 把字段的"去掉
				 
				 String value = list[j];
				 value = value.substring(1, value.length()-1); // 把前后的"去掉
				 hm.put(key, value);
			 }
		
			 resultArray.add(hm);
		 }
		
		return resultArray;
	}
	
	 // 处理T2EE的数据
	 public static tdxT2EEReuslt ProecessT2EEResult(String szResult){
		 tdxT2EEReuslt aT2EEResult = new tdxT2EEReuslt();
		 try {
			 JSONArray aJsonResult = new JSONArray(szResult);
			 aT2EEResult.AddResultInfo(aJsonResult.getJSONArray(0));
			 aT2EEResult.AddFieldID(aJsonResult.getJSONArray(1));
			 aT2EEResult.AddFieldInfo(aJsonResult.getJSONArray(2));
			 // mReturnNum is set by AddResultInfo above and bounds this loop. With a value of 2,
			 // the arrays at 3 and 4 become rows.
			 for(int i=0; i<aT2EEResult.mReturnNum; i++){
				 aT2EEResult.AddFieldCont(aJsonResult.getJSONArray(i+3));
			 }
			 return aT2EEResult;
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		 
		 // A missing or malformed top-level array ends here, and the caller gets null.
		 return null;
	 }
	 
	 /**是否是数字*/
	public static boolean isNumeric(String str){  
		// The * lets the empty string match, so "" counts as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");  
		Matcher isNum = pattern.matcher(str);  
		return isNum.matches();  
	 }
	
	 /**是否是手机号  **/
	 public static boolean isMobileNO(String mobiles){  
		 // Matches exactly 11 digits: a 1, then one of 3, 4, 5 or 8, then nine more digits.
		 String regular = "1[3458]{1}\\d{9}"; //要匹配的手机正则表达式
		 Pattern p = Pattern.compile(regular);  
		 Matcher m = p.matcher(mobiles);
		 return m.matches();  
	 }
	 
	 /**是否是邮箱*/
	 public static boolean isEmail(String email){  
		 String str="^[A-Za-z0-9][\\w\\-\\.]{3,12}@([\\w\\-]+\\.)+[\\w]{2,3}$"; //要匹配的邮箱正则表达式
		 Pattern p = Pattern.compile(str);  
		 Matcher m = p.matcher(email);
		 return m.matches();  
	 }
	 
	 /*** 是否为身份证号码*/
	 public static boolean isSfzhm(String shzhm){
		 // Matches 15 or 18 characters, all of them digits except the last, which may also be a
		 // letter.
		 Pattern idNumPattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
		 Matcher idNumMatcher = idNumPattern.matcher(shzhm);
		 return idNumMatcher.matches();
	 }
		
	 /*** Drawable转为Bitmap*/
	 public static Bitmap drawableToBitmap(Drawable drawable) {
		 // ARGB_8888 keeps transparency; RGB_565 is used only when the drawable reports itself
		 // opaque.
		 Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable
				 .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				 : Bitmap.Config.RGB_565);
		 Canvas canvas = new Canvas(bitmap);
		 // Without these bounds, draw would use whatever bounds the drawable had before and could
		 // scale or clip the image.
		 drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		 drawable.draw(canvas);
		 return bitmap;
	 }
	 
	
}
