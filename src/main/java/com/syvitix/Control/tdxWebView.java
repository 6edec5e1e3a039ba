/*
 * Hosts a WebView inside a FrameLayout with a progress spinner, and bridges page JavaScript to the
 * app's native functions. Pages call Android_SendData and Android_WebMenu on the object registered
 * as "tdx_java". These route each request by target or menu type into Messages. The Messages go
 * either to the caller's handler (mHandler) or to this instance's mLocalHander, which opens views,
 * runs trading actions, notifies the owner view or answers storage requests by calling back into
 * the page. The WebViewClient keeps links with the same scheme and host as the current or index
 * URL inside the view; the chrome client drives the spinner and shows JS alert/confirm as native
 * dialogs. Listener callbacks identify the view by the layout id given to setId. mLocalFuncList,
 * mSccdMap, mSyJyParam and animation are static, so every instance shares them.
 */
package com.syvitix.Control;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.AndroidNew.R;
import com.syvitix.View.UISyMenuView;
import com.syvitix.jyView.JyFuncManage;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.toolbar.UITopBar;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.syvitix.jyView.UIJyLoginView;

public class tdxWebView 
{
	/**
	 * Index page address, loaded by SetWebViewStr and used as one of the two origins kept inside
	 * the view; SetIndexUrl ignores null, so this never becomes null.
	 */
	private String mszIndexUrl="";
    private WebView mWebView = null;
    private Context mContext = null;
    private Handler mHandler = null;
    
    /**
     * Container handed out by GetShowView; it holds the spinner and the WebView, and its id is the
     * value reported to tdxWebViewListener.
     */
    protected  FrameLayout mlayout=null;
    /**
     * Static, so every instance shares one animation object; it is reloaded each time a page
     * reaches 100% progress.
     */
    protected  static Animation animation;      //加载等待动画;
    protected ProgressBar progbar=null;
    
    private App     myApp = null;
    /**
     * Forwarded under NDKPTR in the bundles sent to mHandler so the receiver can tell which native
     * view issued the request; ReSetViewInfo replaces it.
     */
    private int     mViewPtr = 0;
    /**
     * Passed as the last argument of owner notifications coming from the "Local" target, and under
     * TDXWEBID for empty-target requests.
     */
    private int     mTdxWebId = 0;
    private tdxWebViewListener mTdxWebViewListener = null;
    private UIViewBase mOwnerView = null;
    /**
     * Holds the same context as mContext; both are assigned from the constructor argument, and the
     * handler code uses them interchangeably.
     */
    private Context mcontext = null;
    /**
     * While true, loadUrl skips a URL equal to mszCurUrl; no code here sets it to false.
     */
    private boolean mbCacheMode = true;
    /**
     * Last non-javascript URL accepted by loadUrl; besides the reload check it is one of the two
     * origins shouldOverrideUrlLoading keeps in the view.
     */
    private String mszCurUrl="";
    /**
     * Sent under OEMFLAG with user-info requests built by JsUinfoReq.
     */
    private int mOemWebFlag=0;
    public  boolean mFromWoHtml=false;//标记url是否为用户中心页面
    /**
     * Starts at 1 and is reassigned only in the MSG_WEBVIEWACTIVITY case, where a positive value
     * stays 1, so the scroll target stays at y = 1.
     */
    private int mAcitivePos = 1;//记录当前webview滚动的位置
    
    /**
     * Every callback receives mlayout.getId(), not mTdxWebId, so a listener only tells views apart
     * if setId was called on each.
     */
    public interface tdxWebViewListener
    {
    	public void beginLoadUrl(int id);
    	public void onProgressChanged(int id, int newProgress);
        public void LoadFinished(int id);		
	}
    
    /**
     * Target strings compared against the Target argument of Android_SendData; they are static but
     * not final, so any code could reassign them.
     */
    public static String TARGET_JY = "JY";
    public static String TARGET_TP = "TP";
    public static String TARGET_LOCAL = "Local";
    public static String NAME_JY = "FuncID";
    public static String NAME_HQ = "HQ";
    public static String DFH_URL="";
    
    /**
     * Shared by all instances and filled once by InitCdInfo.
     */
    private static HashMap<String , Integer> mSccdMap = null;
    
    /**
     * Bundle keys used in the Messages this class sends and in the ones mLocalHander unpacks;
     * sender and receiver must use the same key strings.
     */
    public static final String ID = "id";
    public static final String TARGET = "target";
    public static final String FUNCID = "funcid";
    public static final String FUNCNAME = "name";
    public static final String FUNCDATA = "data";
    public static final String TDXWEBID = "tdxWebId";
    public static final String STORE_TYPE = "LocalStorageType" ;
    public static final String GET = "get" ;
    public static final String SET = "set" ;
    public static final String DEL = "del" ;
    public static final String VALUE = "value";
    public static final String KEY = "key";
    public static final String CALLBACK = "callback";
    public static final String OEMFLAG = "oemflag";
    public static final String NDKPTR = "ndkPtr";
    
    public static final String PHONE_ATYPE = "340";
    public static final String KEY_TARGET="target";
    public static final String KEY_COLTYPE="coltype";
    public static final String KEY_ACTION="action";
    public static final String KEY_NAME="name";
    public static final String KEY_WEBPAGE="webpage";
    public static final String KEY_PARAM1="param1";
    public static final String KEY_PARAM2="param2";
    public static final String KEY_PARAM3="param3";
    public static final String KEY_FROMWEB="fromweb";//标记从web页面发出的请求
    public static final String KEY_FROMWO="fromwo";//标记从web页面中用户中心发出的请求
    //网页菜单功能类型
    public static final String GN_GD="0";
    /**
     * Android_WebMenu compares gntype with these values case-insensitively; GN_WEB and JF_TARGET
     * share the value "2".
     */
    public static final String GN_FL="1";
    public static final String JF_TARGET="2";
    public static final String GN_WEB="2";
    public static final String GN_JYWEB="4";//交易类型网页
    public static final String GN_ZXWEB="6";//资讯类型网页
    public static final String GN_ZX="3";
    public static final String GN_FIXBLOCK="5";//精选栏
    public static final String KEY_SORTCOLID="sortcolid";//排序值
    public static final String KEY_SORTTYPE="sorttype";//排序方式
    public static final String KEY_DOMAIN="domain";
    
	/**
	 * what codes handled by mLocalHander; they are not in numeric order, and MSG_WTCH (17) and
	 * MSG_XGMM (18) come after MSG_OPENSCOLLJY (16).
	 */
	public static final int MSG_JYNOLOGIN = 1;//交易未登录
	public static final int MSG_JYDL      = 2;//交易登录
	public static final int MSG_L2DL      = 3;//L2登录
	public static final int MSG_TOYZZZ    = 4;
	public static final int MSG_QCHC      = 5;//清除缓存
	public static final int MSG_RELOGINL2 = 6;//重新登录L2
	public static final int MSG_HQPZ      = 7;//行情配置
	public static final int MSG_JYZHGL    = 8;//交易账户管理
	public static final int MSG_WTCH      = 17;
	public static final int MSG_WTMR      = 9;//委托买入
	public static final int MSG_WTMC      = 10;//委托卖出
	public static final int MSG_TCJY      = 11;//退出交易
	public static final int MSG_SETLOGINFLAG      = 14;
	public static final int MSG_SJWTKTQR  = 12;
	public static final int MSG_DZQMYDS   = 13;
	public static final int MSG_XGMM   = 18;//修改密码
	public static final int MSG_WEBVIEWACTIVITY      = 15;//WebView 滚动
    public static final int MSG_OPENSCOLLJY = 16;//打开交易滚动条功能
	
    public static final int MSG_SENDFILE = 800;//发送文件
    /**
     * Static list filled by the first constructor call only, because later calls find it
     * non-empty.
     */
    public static ArrayList<String> mLocalFuncList = new ArrayList<String>();
    
    /**
     * Static copy of the last scroll-trading request bundle built in DoGD, read back through
     * GetSyJyParam; it is null until that branch runs.
     */
    private static Bundle mSyJyParam =null;
    
	@SuppressLint("NewApi")
	public tdxWebView (Handler aHandler ,Context context ,UIViewBase ViewOwener,int nViewPtr,int nWebId)
	{    
        // The application context must be an App instance or this cast throws ClassCastException.
        myApp=(App)context.getApplicationContext();        
        // Fills the shared mSccdMap on the first construction; later calls return at once.
        InitCdInfo();        
        if(mLocalFuncList.isEmpty())
        {
        	mLocalFuncList.add("PUL:tdxWebLoad");
        	mLocalFuncList.add("PUL:tdxBackCommit");
        	mLocalFuncList.add("PUL:tdxOpenChoiceDlg");
        	mLocalFuncList.add("PUL:tdxMessageBox");
        }
		mcontext = context;
		mOwnerView = ViewOwener;
		
		// The spinner is added before the WebView, so the WebView sits above it; onProgressChanged
		// hides the WebView while loading so the spinner shows through.
		mlayout = new FrameLayout(context);		
		progbar= new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        progbar.setVisibility(View.GONE);
        progbar.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        FrameLayout.LayoutParams pros = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT);    		 
        progbar.setLayoutParams(pros);  
		
		mlayout.addView(progbar);
		mTdxWebId = nWebId;
		mViewPtr  = nViewPtr;
        mContext = context;
        mHandler = aHandler;

        FrameLayout.LayoutParams LP_webView=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);       
		mWebView = new WebView(context); 
      	mlayout.addView(mWebView, LP_webView);
        //支持JavaScript       
        WebSettings webSettings = mWebView.getSettings();          
        // JavaScript must be on for the "tdx_java" bridge and for the javascript: calls this class
        // injects (setPartHeight, Frame_Dpi, storage callbacks).
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); 		// js弹窗 
        webSettings.setDomStorageEnabled(true);                               //使js的localstorage起作用
 		webSettings.setGeolocationEnabled(true); //启用地理定位
        
        mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        mWebView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Only the site or local pages that the program loaded stay here with the bridge;
				// a link to any other site opens in the browser.
				Uri aUri = Uri.parse(url);
				// Compares only scheme and host: a link that differs in path or query from the
				// current or index URL stays here, while the same host under another scheme
				// leaves.
				for (String szOwnUrl : new String[]{mszCurUrl, mszIndexUrl})
				{
					Uri aOwnUri = Uri.parse(szOwnUrl);
					if (TextUtils.equals(aUri.getScheme(), aOwnUri.getScheme()) && TextUtils.equals(aUri.getHost(), aOwnUri.getHost()))
					{
						return false;
					}
				}
				// If no app can handle the link the exception is dropped, and the method still
				// returns true, so the WebView does not load it either.
				try
				{
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, aUri));
				}
				catch (ActivityNotFoundException e)
				{
				}
				return true;
			}			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Runs setPartHeight in the loaded page after every finished load; the page has to
				// define that function.
				String szJsOFunc= "javascript:setPartHeight()";
				mWebView.loadUrl(szJsOFunc);
			
				super.onPageFinished(view, url);
				
				if (mTdxWebViewListener != null)
				{
					// Reported after the page's own finish handling so the listener sees a
					// completed load.
					mTdxWebViewListener.LoadFinished(mlayout.getId());
				}
			}			
        });
		
		class MyWebChromeClient extends WebChromeClient
        {
        	@Override
        	public void onProgressChanged(WebView view, int newProgress) 
        	{
            	// Below 100 the WebView is hidden and the spinner shows the value; at 100 the
            	// spinner animates out, the WebView returns and the owner is notified. For
            	// example, 40 shows 40% on the spinner, and 100 reveals the page.
            	progbar.setMax(100);
            	if (newProgress < 100)
            	{
            		mWebView.setVisibility(View.GONE);
            		progbar.setVisibility(View.VISIBLE);
            		progbar.setProgress(newProgress);
            	}
            	else
            	{
            		progbar.setProgress(100);
            		//网页数据请求完成
            		animation = AnimationUtils.loadAnimation(mcontext, R.anim.animation);
            		progbar.startAnimation(animation);
            		progbar.setVisibility(View.GONE);
            		mWebView.setVisibility(View.VISIBLE);
            		if (mOwnerView != null) 
        			{
    					mOwnerView.SendNotify(1342177375, null, 0);
    				}
				}
            	// The listener gets every progress value, including the final 100, after the
            	// visibility change above.
            	if (mTdxWebViewListener != null)
            	{
            		mTdxWebViewListener.onProgressChanged(mlayout.getId(), newProgress);		
				}
            	super.onProgressChanged(view, newProgress);
        	}
        	
        	/**
        	 * Returning true tells the WebView the app shows the alert itself; result.confirm must
        	 * run or the page's script stays blocked, and setCancelable(false) leaves OK as the
        	 * only way out.
        	 */
        	@Override
	        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	        {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
	            builder.setTitle("温馨提示：");  
	            builder.setMessage(message);
	            builder.setPositiveButton(android.R.string.ok,
	                    new AlertDialog.OnClickListener(){
	                    public void onClick(DialogInterface dialog, int which){
	                    	result.confirm();
	                    }
	            });
	            builder.setCancelable(false);
	            builder.create();
	            builder.show();
	            return true;
	        }		
					        
	        /**
	         * OK confirms and Cancel cancels, so the page's confirm() returns true or false.
	         */
	        @Override
	        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
	        {
	           AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
	           b.setTitle("温馨提示：");  
	           b.setMessage(message);
	           b.setPositiveButton("确定",new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int which){
	            	result.confirm();
	            	} 
	           });
	           b.setNegativeButton("取消", new DialogInterface.OnClickListener(){
	        	   public void onClick(DialogInterface dialog, int which){
	        		   result.cancel();
	        		   }
	           });
	           // Calls cancel if the dialog is cancelled, so the waiting script is still released.
	           b.setOnCancelListener(new DialogInterface.OnCancelListener(){
	        	   public void onCancel(DialogInterface dialog){
	        		   result.cancel();
	        		   }
	           });
	             // The key listener consumes every key, including Back, so the dialog can only be
	             // closed with its two buttons.
	             b.setOnKeyListener(new DialogInterface.OnKeyListener(){
	            	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
	            		Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event );
	            		return true;
	            	}
	             });
	             AlertDialog dialog = b.create();
	             dialog.show();
	             return true;
	        }
		};  
			
        mWebView.setWebChromeClient(new MyWebChromeClient());     
        // Exposes the anonymous object to page scripts as window.tdx_java; its methods run on a
        // WebView thread, which is why they hand work to handlers by Message instead of touching
        // views.
        mWebView.addJavascriptInterface(new Object()
        {
        	//网页向本地发送请求时调用该函数
            public int Android_SendData(String id , String name ,String Target ,int datalen ,String szData ,String szCallBack)
            {
            	boolean bFlag = myApp.GetTdxMsgHandleObserver()
                						.NotifyAndroid_SendData(id, name, Target, datalen, szData, szCallBack, mThisObj);
                if (bFlag == true)
                {
                	return 1;
				}
                // Later bundles store the callback name, so null is turned into an empty string
                // first.
                if (szCallBack == null)
                {
                	szCallBack = "";
				}
                
        		if (id.contains("Returnbutton"))
            	{
            		mLocalHander.sendEmptyMessage(1342177410);
            		return 1;
            	}
            	else if(id.contains("Return_back"))
            	{            		
            		mHandler.sendEmptyMessage(1342177300);
            		return 1;
            	}
            	
                // An empty Target is posted to mHandler as an "HQ" request; the code then
                // continues down the chain, where "HQ" matches no branch, so the call returns 0.
                if (0 == Target.length())
                {
                	Target = "HQ";
                	Message msg = new Message();
		    		msg.what = 1342177366;    		
		    		Bundle data = new Bundle();    		
		    		data.putString(ID, id);
                	data.putString(FUNCNAME, name);
		            data.putString(FUNCDATA, szData);  
		            data.putString(CALLBACK, szCallBack);
		            data.putInt(TDXWEBID, mTdxWebId);
		            data.putInt(NDKPTR, mViewPtr);
		            data.putString(TARGET, Target);                	
		    		msg.setData(data);
		    		mHandler.sendMessage(msg);	
				}
                
                // A six-character id gets domain -1 and any other length -2; for example "123456"
                // gives -1 and "12345" gives -2.
                if (Target.compareTo("CCMR") == 0)     //关联委托买入
                {
                	Message msg = new Message();
		    		msg.what = MSG_WTMR;    		
		    		Bundle data = new Bundle();    		
		    		data.putString("zqdm", id);	
                	if (id.length() == 6)
					{
	                	data.putInt("domain",-1);
					}
                	else
                	{
                		data.putInt("domain",-2);
					}
		    		msg.setData(data);
		    		mLocalHander.sendMessage(msg);		    		
				}
                else if (Target.compareTo("CCMC") == 0)
                {
                	Message msg = new Message();
		    		msg.what = MSG_WTMC;    		
		    		Bundle data = new Bundle();    		
		    		data.putString("zqdm", id);		    		
                	if (id.length() == 6)
					{
	                	data.putInt("domain",-1);
					}
                	else
                	{
                		data.putInt("domain",-2);
					}
		    		msg.setData(data);
		    		mLocalHander.sendMessage(msg);	
				}
                else if (Target.compareTo("CCDBPMC") == 0)
                {
                	Message msg = new Message();
		    		msg.what = MSG_WTMC;    		
		    		Bundle data = new Bundle();    		
		    		data.putString("zqdm", id);		    		
                	if (id.length() == 6)
					{
	                	data.putInt("domain",-1);
					}
                	else
                	{
                		data.putInt("domain",-2);
					}
                	// Same as CCMC except that the sell request is flagged with rzrqflag = false.
                	data.putBoolean("rzrqflag", false);
		    		msg.setData(data);
		    		mLocalHander.sendMessage(msg);			    		
				}
                else if (Target.compareTo("XYMQHK") == 0 || Target.compareTo("XYXJHK") == 0 
                     || Target.compareTo("XYMQHQ") == 0 || Target.compareTo("XYXQHQ") == 0)
                {  
                	Message msg = new Message();
		    		msg.what = MSG_WTCH;    		
		    		Bundle data = new Bundle();    		
		    		data.putBoolean("toxych", true);
		    		data.putString("xychparam", id);
		    		data.putString("xychtype", Target);
		    		msg.setData(data);
		    		mLocalHander.sendMessage(msg);
                }
                else if (Target.compareTo("SjwtCheck") == 0)
                {
                	// id becomes arg1 when it parses as an int; any non-numeric id falls back to
                	// 1.
                	Message msg = new Message();
		    		msg.what = MSG_SJWTKTQR;  
		    		try
		    		{
		    			msg.arg1 = Integer.parseInt(id);
		    		}
		    		catch (Exception e)
		    		{
		    			msg.arg1 = 1;
		    		}		    		
		    		mLocalHander.sendMessage(msg);  
                }
                else if (Target.compareTo("DzqyCheck") == 0)
                {
                	Message msg = new Message();                	
		    		msg.what = MSG_DZQMYDS;  
		    		try 
		    		{
		    			msg.arg1 = Integer.parseInt(id);
					} catch (Exception e) 
					{
						msg.arg1 = 1;
					}
		    		mLocalHander.sendMessage(msg);
                }
                else if (Target.compareTo(TARGET_JY) == 0)
                {
					// Splits on the first colon only, so "FuncID:1234" gives ["FuncID", "1234"]; a
					// name with no colon returns 0.
					String [] namearray = name.split(":", 2);                 
					 if ( namearray.length != 2)
					 {
						 return 0;
					 }
					 // Any second part containing "uinfo" is a user-info request, whatever the
					 // first part says.
					 if (namearray[1].contains("uinfo"))
					 {//获取用户信息;
						  JsUinfoReq(id, szCallBack);
						  return 0;
					 }
					 else if (namearray[0].compareTo(NAME_JY) == 0)
                     {
	                     String strData = "";
	                     try 
	                     {
	                    	 // Rebuilds the string from its default-charset bytes read back as
	                    	 // UTF-8 before JsJyReq flattens it with parseJsonMulti.
	                    	 strData = new String(szData.getBytes(),"utf-8");
	                    	 Log.e("===Android_SendJyData=====", strData);
	                     } catch (UnsupportedEncodingException e) 
	                     {
	                    	 e.printStackTrace();
	                     }
	                     if (null == szCallBack)
	                     {
	                    	 szCallBack = "";
	                     }
	                     return JsJyReq(id, Integer.parseInt(namearray[1]), strData, szCallBack);
                     }
				}
                else if (Target.compareTo("XYMQHQ") == 0 || Target.compareTo("XYXQHQ") == 0
                     || Target.compareTo("XYMQHK") == 0 || Target.compareTo("XYXJHK") == 0)
                {
                	Message msg = new Message();
		    		msg.what = 1342177413;    		
		    		Bundle aData = new Bundle();    		
		    		aData.putString(KEY_ACTION, Target);
		    		aData.putString("actionparam", id);
		    		msg.setData(aData);
		    		mLocalHander.sendMessage(msg);
		    		
		    		return 1;
                }
                else if(Target.compareTo(TARGET_LOCAL) == 0)
                {
                	Message msg = new Message();                	
		    		msg.what = 1342177374;    		
		    		Bundle data = new Bundle();    		
		    		data.putString(ID, id);
                	data.putString(FUNCNAME, name);
		            data.putString(FUNCDATA, szData);  
		            data.putString(CALLBACK, szCallBack);
		            data.putString(TARGET, Target);  
		    		msg.setData(data);
		    		mLocalHander.sendMessage(msg);
                }
                else if(Target.compareTo(TARGET_TP) == 0)
                {
                    // The request is forwarded only when both name and data are present; otherwise
                    // nothing is sent and 0 is returned.
                    if (null != name && null != szData)
                    {
                        if (null == szCallBack)
                        {
		                   szCallBack = "";
                        }
                    	Message msg = new Message();
    		    		msg.what = 1342177358;    		
    		    		Bundle data = new Bundle();    		
    		    		data.putString(ID, id);
                    	data.putString(FUNCNAME, name);
    		            data.putString(FUNCDATA, szData);  
    		            data.putString(CALLBACK, szCallBack);
    		            data.putInt(NDKPTR, mViewPtr);                	
    		    		msg.setData(data);
    		    		mHandler.sendMessage(msg);	
                    }
				}
                else if (Target.compareTo("YZZZ") == 0 )
				{
					mLocalHander.sendEmptyMessage(MSG_TOYZZZ);
				}
                
            	return 0;
            }
            //网页菜单调用本地功能
            public int Android_WebMenu(String gntype,String gnname,String gnid,String webpage,String param1,String param2,String param3)
            {
            	if(gntype==null || gnid==null)
            		return 0;
            //webmenu请求控制
            if(gntype.equalsIgnoreCase(GN_WEB))
            {
            	// GN_WEB, GN_ZXWEB and GN_FIXBLOCK build the same bundle and the same what/arg2
            	// and differ only in arg1.
            	Bundle aData = new Bundle();
                aData.putString(KEY_ACTION, gnid);
                aData.putString(KEY_NAME, gnname);
                aData.putString(KEY_WEBPAGE, webpage);
                aData.putString(KEY_PARAM1, param1);
                aData.putString(KEY_PARAM2, param2);
                aData.putString(KEY_PARAM3, param3);
                
                Message msg=new Message();  
        		msg.setData(aData);
        		msg.what=1342177281;
        		msg.arg1 = 788922368;
        		msg.arg2 = 2;                
	    	    mHandler.sendMessage(msg);						
            }        
            else if(gntype.equalsIgnoreCase(GN_ZXWEB))
            {
            	Bundle aData = new Bundle();
                aData.putString(KEY_ACTION, gnid);
                aData.putString(KEY_NAME, gnname);
                aData.putString(KEY_WEBPAGE, webpage);
                aData.putString(KEY_PARAM1, param1);
                aData.putString(KEY_PARAM2, param2);
                aData.putString(KEY_PARAM3, param3);
                
                Message msg=new Message();  
        		msg.setData(aData);
        		msg.what=1342177281;
        		msg.arg1 = 789250048;
        		msg.arg2 = 2;                
	    	    mHandler.sendMessage(msg);	            	
			}
            else if(gntype.equalsIgnoreCase(GN_FL))
            {
            	// param1 is the domain and param2 the target, both parsed as ints; only a domain
            	// of 0 or more is forwarded, so -1 is dropped.
            	int nDomain = Integer.parseInt(param1);
            	if( (-1)<nDomain)
            	{
            		int nTarget=Integer.parseInt(param2);
            		Bundle aData = new Bundle();  
            		aData.putInt(KEY_DOMAIN, nDomain);
            		aData.putString(KEY_NAME, gnname);
            		aData.putInt(KEY_TARGET, nTarget);
            		aData.putString(KEY_COLTYPE, param3);
                    Message msg=new Message();  
            		msg.setData(aData);                    
            		msg.what=1342177368;
    	    		mLocalHander.sendMessage(msg);
            	}            	
            }            	
            else if(gntype.equalsIgnoreCase(GN_GD))
            {
            	DoGD(gnname, gnid, webpage, param1, param2, param3);
            }            	
            else if(gntype.equalsIgnoreCase(GN_JYWEB))
            {
            	// Trading web pages open only when trading is logged in (state 1 not 0) and state
            	// 2 is not 1; the other two cases post the matching prompt message instead.
            	if (myApp.GetRootView().GetXtState(1) == 0) 	//未登录
            	{
            		mLocalHander.sendEmptyMessage(1342177392);
				}
            	else if (myApp.GetRootView().GetXtState(2) == 1)
            	{ 
					mLocalHander.sendEmptyMessage(1342177393);
				}
            	else
            	{
            		Bundle aData = new Bundle();
            		aData.putBoolean(KEY_FROMWEB, true);
            		aData.putString(KEY_ACTION,gnid);
                    aData.putString(KEY_NAME,gnname);
                    aData.putString(KEY_WEBPAGE, webpage);
                    aData.putString(KEY_PARAM1, param1);
                    aData.putString(KEY_PARAM2, param2);
                    aData.putString(KEY_PARAM3, param3);
                    //用户中心发出的指令
                    if (mFromWoHtml) 
                    {
                    	aData.putBoolean(KEY_FROMWO, true);
                    }
                    Message msg=new Message();  
                    msg.setData(aData);                    
                    msg.what=1342177371;
                    msg.arg1 = 1;
    	    		mLocalHander.sendMessage(msg);    	    		
            	}            	
			}
            else if(gntype.equalsIgnoreCase(GN_FIXBLOCK))
            {
            			//精选栏
            		Bundle aData = new Bundle();
                    aData.putString(KEY_ACTION, gnid);
                    aData.putString(KEY_NAME, gnname);
                    aData.putString(KEY_WEBPAGE, webpage);
                    aData.putString(KEY_PARAM1, param1);
                    aData.putString(KEY_PARAM2, param2);
                    aData.putString(KEY_PARAM3, param3);
                    
                    Message msg=new Message();  
            		msg.setData(aData);
            		msg.what=1342177281;
            		msg.arg1 = 789381120;
            		msg.arg2 = 2;                
		    	    mHandler.sendMessage(msg);	                    
            }
        return 0;
        }
	public int Andorid_Style() 
	{
		return 1;
	}
            public void  Andorid_Dpi()
            {
            	
            }
            }, "tdx_java");        	
	}    
/**
 * 功能辅助-视图跳转
 */
@SuppressLint("HandlerLeak")
public Handler mLocalHander = new Handler()
  {
	
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) 
			{
			case MSG_JYDL: 
			{	//跳转交易
				// Not logged in: start the trading login flow; logged in: ask mHandler to open the
				// trading view with arg2 = 4.
				if (myApp.GetRootView().GetXtState(1) == 0) 	//未登录					
				{
					JyFuncManage aJyManage =new JyFuncManage(mcontext);
					Bundle bParam= new Bundle();
					aJyManage.ProcessJyAction("TM_LOGIN", null, null);		
				}
				else//已登陆跳转交易
				{	
					Log.e("OnClickImageBtn", "=========BOTTOMBAR_JY=====");
					Message aMsg=new Message();
					aMsg.what = 1342177281;
					aMsg.arg1 = 1361051648;
					aMsg.arg2 = 4;
					mHandler.sendMessage(aMsg);
				}
			}
			break;
			
			case MSG_L2DL://L2登录
			{
				// Only acts when trading is not logged in: the root view is notified and the login
				// runs with LOGINACTION_SCHQ; when already logged in this message does nothing.
				if (myApp.GetRootView().GetXtState(1) == 0)    //未登录交易时先登录交易
				{		
					myApp.GetRootView().OnViewNotify(8233,null);
					JyFuncManage aJyManage =new JyFuncManage(mcontext);
					Bundle bParam= new Bundle();
					bParam.putInt("loginaction", UIJyLoginView.LOGINACTION_SCHQ);
					aJyManage.ProcessJyAction("TM_LOGIN", null, bParam);	
				}					
			}
			break;
			
			case MSG_TOYZZZ:
			{
				Message aMsg=new Message();	
				aMsg.what = 1342177281;
				aMsg.arg1 = 1363148800;
				aMsg.arg2= 2;
				mHandler.sendMessage(aMsg);
			}
			break;
			
			case MSG_QCHC://清缓存
			{
				Toast.makeText(mContext, "缓存文件已清除!", Toast.LENGTH_SHORT).show();
			}
			break;
			
			case MSG_RELOGINL2:
			{
				myApp.GetRootView().OnViewNotify(8231,null);
				Message msg2=new Message();
				msg2.what=1342177281;
				msg2.arg2= 4;
				msg2.arg1=789839872;
				mHandler.sendMessage(msg2);
			}
			break;
			
			case MSG_HQPZ://行情配置
			{
				if (mOwnerView != null) 
				{
					mOwnerView.SendNotify(1342177400, 0, 0, 0);
				}
			}
			break;
			
			case MSG_JYZHGL://交易账户管理
				{
					Message aMsg=new Message();
					aMsg.what = 1342177281;
					aMsg.arg1 = 789970944;
					aMsg.arg2 = 2;				
					mHandler.sendMessage(aMsg);
				}
				break;
			
			case MSG_WTMR://委托买入
			{
				// Reuses the incoming bundle (zqdm, domain, optional rzrqflag) and adds fromksmm
				// and mmflag, with 0 for buy and 1 for sell below, before forwarding it to
				// mHandler.
				Bundle data = msg.getData();	
				data.putBoolean("fromksmm", true);		
				data.putInt("mmflag", 0);        		
        		Message msg2 = new Message();
        		msg2.what = 1342177403;    		
        		msg2.setData(data);
        		mHandler.sendMessage(msg2);
			}
			break;
			
			case MSG_WTMC://委托卖出
			{
				Bundle data = msg.getData();	
				data.putBoolean("fromksmm", true);
				data.putInt("mmflag", 1);    			
        		Message msg2 = new Message();
        		msg2.what = 1342177403;    		
        		msg2.setData(data);
        		mHandler.sendMessage(msg2);
			}
			break;
			
			case MSG_TCJY://退出交易
			{
				JyFuncManage jyManage = new JyFuncManage(mContext);
				jyManage.ProcessJyAction("TM_TCJY", null, null);	
			}
			break;
			
			case MSG_SJWTKTQR:
			{
				if (null != mOwnerView) 
				{
					mOwnerView.SendNotify(1342177405, msg.arg1, 0, 0);
				}
			}
			break;
			
			case MSG_DZQMYDS:
			{
				if (null != mOwnerView) 
				{
					mOwnerView.SendNotify(1342177406, msg.arg1, 0, 0);
				}
				
			}
			break;
			
			case MSG_WEBVIEWACTIVITY://WebView 滚动
			{
				// The field is 1 on entry, so this keeps it at 1 and scrolls the page to y = 1.
				if (mAcitivePos > 0)
				{
					mAcitivePos = 1;
				}
				else
				{
					mAcitivePos = -1;
				}
				mWebView.scrollTo(0, mAcitivePos);
			}
			break;
			
			case MSG_OPENSCOLLJY:
		    {//打开交易滚动条功能			
				// Forwards the bundle from DoGD, which carries firstgn, with the open-view code
				// and arg2 = 2.
				Bundle aData = msg.getData();				
				Message aMsg = new Message();
				aMsg.what = 1342177281;
				aMsg.arg1 = 1361051648;
				aMsg.arg2 = 2;
				aMsg.setData(aData);
				mHandler.sendMessage(aMsg);
		    }
		    break;		
			
			case MSG_WTCH:
			{
				Bundle data = msg.getData();
				Message aMsg=new Message();
				aMsg.what = 1342177415;
				aMsg.setData(data);
				mHandler.sendMessage(aMsg);
			}
			break;
			
			case MSG_XGMM://修改密码
			{
				JyFuncManage jyManage = new JyFuncManage(mContext);
				jyManage.ProcessJyAction("TM_XGMM", null, null);
			}
			break;
			
			case 1342177367:
			{
				Bundle data = msg.getData();
				String szAction = data.getString(KEY_ACTION);
				// The param1 value is read but not used; only action and param2 reach
				// ProcessJyAction.
				data.getString(KEY_PARAM1);
				String szParam2 = data.getString(KEY_PARAM2);
				JyFuncManage jyManage = new JyFuncManage(mcontext);
				jyManage.ProcessJyAction(szAction, szParam2, null);
			}
			break;
			
			case 1342177368:
			{
				Bundle data = msg.getData();
				int nDomain = data.getInt(KEY_DOMAIN);
				// Domains below 9999 open one main view and the rest another; for example 5 takes
				// the first branch and 10001 the second.
				if (nDomain < 9999)
				{
					myApp.OpenMainView(537395200, 2, data);
				}
				else
				{
					myApp.OpenMainView(789184512, 2, data);
				}
			}
			break;
			
			case 1342177371:
			{
				Bundle data = msg.getData();
				if (data != null)
				{
					// param1 supplies the trading action and webpage its argument; the menu name
					// becomes the top bar title when a top bar exists.
					String szAction = data.getString(KEY_PARAM1);
					String szWebPage = data.getString(KEY_WEBPAGE);
					String szTxt = data.getString(KEY_NAME);
					UITopBar topbar = myApp.GetViewManage().GetTopBar();
					if (topbar != null)
					{
						topbar.SetToolBarText(szTxt);
					}
					JyFuncManage aJyFuncMan = new JyFuncManage(mcontext);
					aJyFuncMan.ProcessJyAction(szAction, szWebPage, data);
				}
			}
			break;
			
			case 1342177374://网页调用本地功能
			{
				Bundle data = msg.getData();
				String szId = data.getString(ID);
				String szName = data.getString(FUNCNAME);
				String szFuncData = data.getString(FUNCDATA);
				String szCallBack = data.getString(CALLBACK);
				// Packs id, name, data and callback into slots 0 to 3, all of type 3; if there is
				// no owner view the case ends before any dispatch.
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 3, szId);
				param.setTdxParam(1, 3, szName);
				param.setTdxParam(2, 3, szFuncData);
				param.setTdxParam(3, 3, szCallBack);
				if (null == mOwnerView)
				{
					break;
				}
				if (szName.equals("PUL:tdxWebLoad"))
				{
					mOwnerView.SendNotify(1342181496, param, mTdxWebId);
				}
				else if (szName.equals("PUL:tdxBackCommit"))
				{
					// 不做处理
				}
				else if (szName.equals("PUL:get_img_config"))
				{
					mOwnerView.SendNotify(1342181504, param, mTdxWebId);
				}
				else if (szName.equals("PUL:ToGesture"))
				{
					mOwnerView.SendNotify(1342181507, param, mTdxWebId);
				}
				else if (szName.equals("PUL:EmailYYM"))
				{
					mOwnerView.SendNotify(1342181508, param, mTdxWebId);
				}
				else if (szName.equals("PUL:Query_GD"))
				{
					mOwnerView.SendNotify(1342181505, param, mTdxWebId);
				}
				else if (szName.equals("PUL:tdxOpenChoiceDlg"))
				{
					mOwnerView.SendNotify(1342181497, param, mTdxWebId);
				}
				else if (szName.equals("PUL:tdxMessageBox"))
				{
					mOwnerView.SendNotify(1342181499, param, mTdxWebId);
				}
				else if (szName.equalsIgnoreCase("FuncId:openurl"))
				{//外部浏览器打开网址
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					// For openurl the callback argument carries the address; it is opened by
					// another app, and mHandler is then sent the same code the Return_back id
					// uses.
					Uri content_url = Uri.parse(szCallBack);
					intent.setData(content_url);
					mContext.startActivity(intent);
					mHandler.sendEmptyMessage(1342177300);
				}
				else if (szName.equalsIgnoreCase("PUL:TdxLocalStorage"))
				{//本地存储：设置、读取、删除
					try
					{
						// Expects an array whose first object holds LocalStorageType, key and
						// value, where key and value are JSON objects indexed "0", "1", and so on.
						// For example, key {"0":"a","1":"b"} with value {"0":"x","1":"y"} and type
						// set stores a=x and b=y.
						JSONArray arr = new JSONArray(szFuncData);
						JSONObject result = (JSONObject) arr.get(0);
						String szStoreType = result.getString(STORE_TYPE);
						String szKey = result.getString(KEY);
						String szValue = result.getString(VALUE);
						JSONObject objKey = new JSONObject(szKey);
						JSONObject objValue = null;
						// A value that does not parse leaves objValue null, which makes a set
						// store nothing; get and delete do not need a value.
						try
						{
							objValue = new JSONObject(szValue);
						}
						catch (Exception e)
						{
						}
						int length = objKey.length();
						if (szStoreType.equals(SET))
						{
							for (int i = 0; objValue != null && i < length; i++)
							{
								myApp.SetValue(objKey.getString(String.valueOf(i)),
										objValue.getString(String.valueOf(i)));
							}
						}
						else if (szStoreType.equals(GET))
						{
							// Builds {"a":…,"b":…} from the stored values and calls the page
							// function named by szCallBack with that JSON as a single-quoted
							// string.
							JSONObject jsonObject = new JSONObject();
							for (int i = 0; i < length; i++)
							{
								jsonObject.put(objKey.getString(String.valueOf(i)),
										myApp.GetValue(objKey.getString(String.valueOf(i))));
							}
							// 结果放入单引号字符串，需转义反斜杠和单引号
							String szResult = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
							String szJsFunc = "javascript:" + szCallBack + "('" + szResult + "')";
							mWebView.loadUrl(szJsFunc);
						}
						else
						{
							for (int i = 0; i < length; i++)
							{
								myApp.RemoveValue(objKey.getString(String.valueOf(i)));
							}
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					// Names not matched above go to the owner under the same code this message
					// arrived with.
					mOwnerView.SendNotify(1342177374, param, mTdxWebId);
				}
			}
			break;
			
			case 1342177392://未登录
			{
				// The prompt goes to the root view, but only when this instance has an owner view.
				if (null != mOwnerView)
				{
					myApp.GetRootView().SendNotify(268464148, 0, 1, 0);
				}
			}
			break;
			
			case 1342177393:
			{			
				myApp.GetRootView().SendNotify(268464133, 6656, 0, 0);
			}		
			break;
			
			case 1342177410:
			{
				if (null != mOwnerView)
				{
					mOwnerView.SendNotify(1342177410, null, 0);
				}
			}
			break;
			
			case 1342177413:
			{
				if (null != mOwnerView)
				{
					Bundle aData = msg.getData();
					String szAction = aData.getString(KEY_ACTION);
					String szParam = aData.getString("actionparam");
					mOwnerView.SendNotify(1342177413, szAction, szParam, 0);
				}
			}
			break;
			
			default:
				break;
		}
	}
};   
	
	/**
	 * Passed to the message observer in Android_SendData so it knows which web view sent a
	 * request.
	 */
	private tdxWebView mThisObj = this;
	
	public void SetFromWoHtmlFlag(boolean bFromWo){
		mFromWoHtml = bFromWo;
	}
	
	/**
	 * Checks gnid for the fixed function names first, then param1 for cache clear, logout,
	 * password change and account management, and finally looks the name up in the menu tables.
	 * Returns 1 only when that lookup branch is reached and not left early; the fixed-name
	 * branches return 0, and FGN_ZXKH does nothing.
	 */
	public int DoGD(String gnname,String gnid,String webpage,String param1,String param2,String param3) {
		int zxglResult = 0;
		if(gnid.equalsIgnoreCase("FGN_ZXKH")){//资讯开户
			
		}
		else if (gnid.equalsIgnoreCase("FGN_JYLD"))	//交易弹框
		{
            // State 2 equal to 1 shows the prompt; any other value starts the trading login path
            // through MSG_JYDL.
            if (myApp.GetRootView().GetXtState(2) == 1)		//登录过L2
            {
            	mLocalHander.sendEmptyMessage(1342177393);
			}
            else//未登录的时候-则弹框-进行交易登录
            {
            	mLocalHander.sendEmptyMessage(MSG_JYDL);
			}
		}
		else if (gnid.equalsIgnoreCase("FGN_XGSG")) 
		{//申购
			if (myApp.GetRootView().GetXtState(1) == 0)
			{
				mLocalHander.sendEmptyMessage(1342177392);
				
			}
			else if (myApp.GetRootView().GetXtState(2) == 1)//已登录L2
			{
				mLocalHander.sendEmptyMessage(1342177393);
			}
			else 
			{
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg2 = 2;
				msg.arg1 = 1371537408;
				mHandler.sendMessage(msg);
			}
		}
		else if(gnid.equalsIgnoreCase("FGN_L2DL"))//登录L2
		{
			// State 10 equal to 1 opens the target view at once; otherwise an unlogged trading
			// session goes through MSG_L2DL, and a logged-in one through MSG_RELOGINL2.
			if (myApp.GetRootView().GetXtState(10) == 1) 
			{
            	Message msg2=new Message();
				msg2.what=1342177281;
				msg2.arg2= 4;
				msg2.arg1=789839872;
				mHandler.sendMessage(msg2);
			}
			else if (myApp.GetRootView().GetXtState(1) == 0) 	//未登录，先登录交易
			{
				mLocalHander.sendEmptyMessage(MSG_L2DL);
			}
			else
			{
				mLocalHander.sendEmptyMessage(MSG_RELOGINL2);
			}
		}
		else if(gnid.equalsIgnoreCase("FGN_HQPZ"))//行情配置
		{
			mLocalHander.sendEmptyMessage(MSG_HQPZ);	
		}
		else if("FGN_QCHC".equalsIgnoreCase(param1))//清缓存
		{
			mLocalHander.sendEmptyMessage(MSG_QCHC);
		}
		else if("TM_TCJY".equalsIgnoreCase(param1))//退出交易
		{
			if (myApp.GetRootView().GetXtState(1) == 0) 
			{	
				// 未登录交易时不做处理
			}
			else {
				mLocalHander.sendEmptyMessage(MSG_TCJY);
			}
		}
		else if ("TM_XGMM".equalsIgnoreCase(param1))//修改密码
		{
			mLocalHander.sendEmptyMessage(MSG_XGMM);
		}
		else if("FGN_JYLD".equalsIgnoreCase(param1))//交易账户管理
		{
			mLocalHander.sendEmptyMessage(MSG_JYZHGL);
		}
		else
					         {
				 // Tries gnid as a menu name first and falls back to param1; the scroll-trading
				 // table is checked only by gnid.
				 Integer nId = UISyMenuView.GetMenuIdByName(gnid);
				 if (null == nId)
				 {
					 nId = UISyMenuView.GetMenuIdByName(param1);
				 }
				 Integer nScrollJyId = UIJyScrollView.GetJyScrollGnById(gnid);//判断是否转向交易滚动条功能
				 if(nId != null)
				 {             //webmenu请求控制
						Bundle aData = new Bundle();
						aData.putBoolean(KEY_FROMWEB, true);
				        aData.putString(KEY_ACTION, gnid);
				        aData.putString(KEY_NAME, gnname);
				        aData.putString(KEY_WEBPAGE, webpage);
				        aData.putString(KEY_PARAM1, param1);
				        aData.putString(KEY_PARAM2, param2);
				        aData.putString(KEY_PARAM3, param3);
				        myApp.OpenMainView(nId,2,aData);//打开非滚动条交易功能
				    }
		
					else if (nScrollJyId != null)
	            	{//打开交易滚动条功能
		          		Bundle aData = new Bundle();
		          		
		          		if (myApp.GetRootView().GetXtState(1) == 0) 	//未登录
	                	{
							mLocalHander.sendEmptyMessage(1342177392);
							
							return 0;
		                }
		          		
		          		aData.putBoolean(KEY_FROMWEB, true);//标记从web页面发出的请求
	            		aData.putString(KEY_ACTION,gnid);
	                    aData.putString(KEY_NAME,gnname);
	                    aData.putString(KEY_WEBPAGE, webpage);
	                    aData.putString(KEY_PARAM1, param1);
	                    aData.putString(KEY_PARAM2, param2);
	                    aData.putString(KEY_PARAM3, param3);
	                    
	                    if (mFromWoHtml) 
	                    {
	                    	aData.putBoolean(KEY_FROMWO, true);
	                    }
	                        
	            		
	            		// Saved before the state 2 check, so GetSyJyParam holds the request even
	            		// when that check stops here; it is copied before firstgn is added, so it
	            		// does not carry that key.
	            		mSyJyParam = new Bundle(aData);
	            		
					if(myApp.GetRootView().GetXtState(2)==1)
					{
						mLocalHander.sendEmptyMessage(1342177393);
						return 0;
					}
					
					Message msg = new Message();	   		 
					msg.setData(aData);	  		 		  	     		 
					if (null == nScrollJyId)
					{
						msg.what = 1342177371;
					}
					else {
						aData.putInt("firstgn", nScrollJyId);
						msg.what = MSG_OPENSCOLLJY;
					}
					mLocalHander.sendMessage(msg);
					
			        }		
			else
			{
				// Neither table knows the name, so mHandler is told with a bare message.
				mHandler.sendEmptyMessage(1342177370);
			}
			zxglResult = 1;
		}
		
		return zxglResult;
	}

	public  void SetOemFlag(int nFlag) 
	{
		mOemWebFlag = nFlag;
	}

	/**
	 * A null argument is ignored and the previous index URL kept.
	 */
	public void SetIndexUrl(String szUrl)
	{
		if (null != szUrl) 
		{
			mszIndexUrl = szUrl;
		}
	}
	public String GetIndexUrl()
	{
		return mszIndexUrl;
	}
	
	public View GetShowView()
	{
		return mlayout;
	}
	
	public void SetBackColor(int nColor)
	{
		mlayout.setBackgroundColor(nColor);
	}
	/**
	 * Sets the id that every tdxWebViewListener callback reports.
	 */
	public void setId(int nId)
	{
		mlayout.setId(nId);
	}
	
	public int getId()
	{
		return mlayout.getId();
	}
	
	/**
	 * Any string containing "javascript:" is run at once without updating mszCurUrl or notifying
	 * the listener. Other URLs load only if they differ from mszCurUrl while caching is on, so
	 * calling loadUrl twice with the same address loads it once; Refresh reloads it.
	 */
	public void loadUrl(String szUrl)
	{
		if (null != szUrl) 
		{
			if (szUrl.contains("javascript:"))
			{
				mWebView.loadUrl(szUrl);
			}
			else if (mbCacheMode == false || szUrl.equals(mszCurUrl) == false)
			{
				if (mTdxWebViewListener != null)
				{
					mTdxWebViewListener.beginLoadUrl(mlayout.getId());		
				}
				mWebView.loadUrl(szUrl);
				mszCurUrl = szUrl;
			}
		}
	}
	
	/**
	 * Later requests and notifications use the new owner and pointer; messages already queued are
	 * handled with the owner current at that moment.
	 */
	public void ReSetViewInfo(UIViewBase ViewOwener,int nViewPtr)
	{
		mOwnerView = ViewOwener;
		mViewPtr   = nViewPtr;
	}

	/**
	 * description:用户信息查询请求
	 * @param id  网页传递过来的id
	 * @param szCallBack  客户回调接口
	 * @return 1
	 */
	protected int JsUinfoReq(String id,String szCallBack)
	{
	 Message msg = new Message();	    	 
	 msg.what = 1342177359;//消息		     		 
	 Bundle data = new Bundle();	
	 
	 szCallBack = (szCallBack == null) ? "" : szCallBack;	    		 
	 data.putString(ID, id);
	 data.putInt(OEMFLAG, mOemWebFlag);
	 data.putString(CALLBACK, szCallBack);
	 data.putInt(NDKPTR, mViewPtr);
	 msg.setData(data);
	 
	 mHandler.sendMessage(msg);
	 return 1;
	
	}
    /**
     * description:交易数据请求
     * @param id  网页传递过来的id
     * @param funcId  交易接口类型
     * @param szCont  交易请求内容
     * @param szCallBack  客户回调接口
     * @return 1
     */
	protected int JsJyReq(String id, int funcId, String szCont, String szCallBack)
	{	
	// The JSON array is flattened to "key=value& " pairs before it goes to mHandler.
	String s = parseJsonMulti(szCont);
	Message msg = new Message();	    	 
 	msg.what = 1342177292;//消息		     		 
 	Bundle data = new Bundle();	
 	szCallBack = (szCallBack == null) ? "" : szCallBack;
 	   		 
 	data.putString(ID, id);
 	data.putInt(FUNCID, funcId);
 	data.putString(FUNCDATA, s);
 	data.putString(CALLBACK, szCallBack);
 	data.putInt(NDKPTR, mViewPtr);
 	msg.setData(data);
 	 
 	mHandler.sendMessage(msg);
	 return 1;
	}   
	/**
	 * Posts the scroll nudge with a 50 ms delay instead of scrolling directly.
	 */
	public void WebViewActivity()
	{
		Message msg=new Message();
		msg.what=MSG_WEBVIEWACTIVITY;
		mLocalHander.sendMessageDelayed(msg, 50);                 //消息50MS触发事件
	}
	
	public String getUrl() {
        return mWebView.getUrl();
    }
	
	/**
	 * Loads the index page straight into the WebView, bypassing loadUrl, so mszCurUrl is not
	 * updated and beginLoadUrl is not reported.
	 */
	public void SetWebViewStr()
	{
		
		mWebView.loadUrl(mszIndexUrl);
	}
	
	//设置不同设备dpi
	public void SetWebDpi()
	{
		// Only pad layouts send a DPI; the value is clamped to 70..400, so 480 becomes 400 and 60
		// becomes 70.
		if (!myApp.IsPadStyle()) //手机不修改dpi
		{
			return;
		}
		int nDpi = myApp.GetDevDpi();
		if (nDpi < 70)
		  nDpi = 70;
		if (nDpi > 400)
		  nDpi = 400;
		String szJsFunc= "javascript:Frame_Dpi('"+ nDpi +"')";
		mWebView.loadUrl(szJsFunc);
	}
	
	public void clearCache(boolean bFlag)
	{
		mWebView.clearCache(bFlag);
	}
	
	public String GetCurSzUrl()
	{
		return mszCurUrl;
	}
	
	public void SetTdxWebViewListener(tdxWebViewListener l) 
	{ 
        mTdxWebViewListener = l; 
	} 
	
	public ViewGroup.LayoutParams getLayoutParams()
	{
		return mWebView.getLayoutParams();
	}
	
	/**
	 * Takes only the first key of each object: [{"a":"1"},{"b":"2"}] gives "a=1& b=2& " with a
	 * trailing "& ". An empty array gives "", and text that does not parse as a JSON array also
	 * returns "".
	 */
	private String parseJsonMulti(String strResult) {
        String s = "";
		try 
        {
 			JSONArray jsonObjs = new JSONArray(strResult);
 			for (int i = 0; i < jsonObjs.length(); i++)
 			{
 			JSONObject tmpObj = jsonObjs.getJSONObject(i);
 			Iterator<String> keys = tmpObj.keys();
 			String szKey = keys.next();
 			String szValue = tmpObj.getString(szKey);
 			s += (szKey + "=" + szValue + "& ");
		}		
 	} 
	catch (JSONException e) 
	{
		System.out.println("Jsons parse error !");
		e.printStackTrace();
		return "";
	}
        return s;
	}
	
	public void GoBack()
	{
		mWebView.goBack();
	}
	
	public void Refresh()
	{
		mWebView.reload();
	}
	
	public WebView GetWebView()
	{
		return mWebView;
	}
	
	public int GetViewPtr()
	{
        return mViewPtr;
	}
	
	/**
	 * Builds the shared map on the first call only; SPE_DY and SPE_BLFROM both map to 10006.
	 */
	protected void InitCdInfo() 
	{
		if (null != mSccdMap) 
		{
			return;
		}
		mSccdMap = new HashMap<String, Integer>();
		mSccdMap.put("SPE_ALL", 10000);
		mSccdMap.put("SPE_HY1", 10001);
	    mSccdMap.put("SPE_HY2", 10002);
	    mSccdMap.put("SPE_HY3", 10003);
	    mSccdMap.put("SPE_GN",  10004);
	    mSccdMap.put("SPE_FG",  10005);
	    mSccdMap.put("SPE_DY",  10006);
	    mSccdMap.put("SPE_BLFROM", 10006);
	}

	/**
	 * 目前仅支持PNG
	 * @param bitmap
	 * @return
	 */
	public static String bitmaptoString(Bitmap bitmap)
	{
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		
		return Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Returns the shared bundle from the last scroll-trading request in DoGD, or null if there has
	 * been none.
	 */
	public static Bundle GetSyJyParam()
	{
		return mSyJyParam;
	}
}
