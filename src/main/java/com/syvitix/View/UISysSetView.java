/*
 * Builds a system-settings list screen and turns row clicks into actions. The constructor fills an
 * ordered list of SysSetItemInfo rows, which SysSetListAdapter draws with tdxSetListItem. A click
 * goes to DoListClick, which does one of three things: sends the root view a notify with two
 * numeric parameters, posts a handler message, or opens a confirmation dialog. A dialog result
 * comes back through onNotify with the dialog id, and the matching action runs there. The Level2
 * row is one shared object whose text is reset from GetXtState(10) in the constructor, after its
 * dialog, and in tdxReActivity.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxSetListItem;

import java.util.ArrayList;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.Android.baseContrlView.CTRLDef;

public class UISysSetView extends UIViewBase {
	private ListView listView        = null;
    private LinearLayout mLayout     = null;
	/**
	 * Holds the id of the row clicked last; DoListClick sets it.
	 */
	private int mCurrItemId          =  0 ;
	private ArrayList<SysSetItemInfo> mSetItemList;
	/**
	 * A separate reference to the same object stored in mSetItemList, so its text can be changed
	 * in place and shown after notifyDataSetChanged.
	 */
	private SysSetItemInfo            mDll2ItemInfo;
	SysSetListAdapter mListAdapter;
	
	public UISysSetView(Context context) {
		super(context);
		mNativeClass          = "CUISetSystemView";
		mPhoneTobBarTxt       = "系统设置";
		mPhoneTopbarType      = UIPhoneTopBar.UIPHONETOPBAR_SZTYPE; 
		
		mSetItemList = new ArrayList<SysSetItemInfo>();
		// Rows with id 0 act as section headings. In DoListClick they fall to the default case and
		// leave both parameters at -1, so a click on them sends nothing.
		mSetItemList.add(new SysSetItemInfo(0, "", "网络设置", "", ""));
		mSetItemList.add(new SysSetItemInfo(XTSZ_WLZT, PICN_XTSZ_WLZT, "网络状态", "查看当前网络及主站类型", ""));
		mSetItemList.add(new SysSetItemInfo(0, "", "实时行情", "", ""));
		mDll2ItemInfo = new SysSetItemInfo(XTSZ_DLL2, PICN_XTSZ_QCZH,
	    		"登陆Level2账号", "登陆Level2账号，查看实时行情", "");
		mSetItemList.add(mDll2ItemInfo);
		// The starting text depends on whether state 10 is greater than 0.
		if (myApp.GetRootView().GetXtState(10) > 0) {
			mDll2ItemInfo.mszTitle = "已登录Level2账号";
	    	mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
		}
        
		mSetItemList.add(new SysSetItemInfo(0, "", "其他", "", ""));
		mSetItemList.add(new SysSetItemInfo(XTSZ_GSWZ, PICN_XTSZ_GSWZ,
				"公司网站", myApp.GetRootView().GetViewStringInfo(4100), ""));
		mSetItemList.add(new SysSetItemInfo(XTSZ_KFRX, PICN_XTSZ_KFRX,
				"公司电话", myApp.GetRootView().GetViewStringInfo(4108), ""));
		
		listView = new ListView(context);
		mListAdapter = new SysSetListAdapter();
		listView.setAdapter(mListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					// arg2 is the clicked position and is used directly as the index into
					// mSetItemList. No header views are added to the ListView, so positions match
					// list indexes.
					DoListClick(arg2);							
			}			
		});
	}
	
	public void DoListClick(int index){
		int nMsgID;
		int nParam1 = -1;
		int nParam2 = -1;
		// The message id depends on pad style. Each case then picks a parameter pair for pad (a
		// small id, 0) or phone (a large id, 2).
		if (myApp.IsPadStyle())
			nMsgID = 268464133;
    	else
    		nMsgID = 268464147;
		
		SysSetItemInfo ItemInfo = (SysSetItemInfo) mSetItemList.get(index);
		mCurrItemId = ItemInfo.mId;
    	switch (ItemInfo.mId) {
    	case XTSZ_WLZT:
    		if (myApp.IsPadStyle()) {
    			nParam1 = 4099;
        		nParam2 = 0;
    		} else {
    			nParam1 = 810549248;
    			nParam2  = 2;
    		}
    		break;
    		
    	case XTSZ_JMSZ:
    		if (myApp.IsPadStyle()) {
    			nParam1 = 4105;
        		nParam2 = 0;
    		} else {
    			nParam1 = 805699584;
    			nParam2  = 2;
    		}
    		break;
    		
    	case XTSZ_CSSZ:
    		if (myApp.IsPadStyle()) {
    			nParam1 = 4112;
        		nParam2 = 0;
    		} else {
    			nParam1 = 805830656;
    			nParam2  = 2;
    		}
    		break;
    		
    	case XTSZ_CKLL:
    		if (myApp.IsPadStyle()) {
    			nParam1 = 4100;
        		nParam2 = 0;
    		} else {
    			nParam1 = 811597824;
    			nParam2  = 2;
    		}
    		break;
    	case XTSZ_GYXT:
    		if (myApp.IsPadStyle()) {
    			nParam1 = 4101;
        		nParam2 = 0;
    		} else {
    			nParam1 = 812646400;
    			nParam2  = 2;
    		}
    		break;
    	case XTSZ_QCZH:
    		// Dialog cases leave both parameters at -1, so the method returns at the check below.
    		// The real action runs later in onNotify, when the dialog id comes back.
    		this.OpenDialog(DIALOG_QCZH, "提示", "清除本地保存的交易账号!", "确定", "取消");
    		break;
    	case XTSZ_KFRX:{
    		String PhoneNo = myApp.GetRootView().GetViewStringInfo(4108);
    		OpenDialog(DIALOG_DIALPHONE, "提示", "确定拨打客服电话:" + PhoneNo, "确定", "取消");
    		}
    		break;
    	case XTSZ_TCJY:
    		 // Asks for confirmation only when state 1 is nonzero. Otherwise it opens dialog 4369
    		 // with a single button, and onNotify has no branch for that id.
    		 if (myApp.GetRootView().GetXtState(1) != 0) {
    			 this.OpenDialog(DIALOG_TCJY, "提示", "是否退出交易!", "确定", "取消");
    		 } else {
    			this.OpenDialog(4369, "提示", "交易未登录!", "确定", null); 
    		 }
    		break;
    	case XTSZ_SDJY:
    		if (myApp.GetRootView().GetXtState(1) != 0) {
    			this.OpenDialog(DIALOG_SDJY, "提示", "是否锁定交易!", "确定", "取消");
   		 } else {
   			this.OpenDialog(4369, "提示", "交易未登录!", "确定", null); 
   		 }
    		
    		break;
    	case XTSZ_DLL2:
    		// When state 10 is 0, a message goes through the handler. Otherwise the user is asked
    		// to confirm leaving, which is handled as DIALOG_TCL2.
    		if (myApp.GetRootView().GetXtState(10) == 0) {
    			Message msg = new Message();
        		msg.what = 1342177281;
        		msg.arg1 = 0x71100000;
        		msg.arg2 = 2;
        		mHandler.sendMessage(msg);
    		} else {
    			OpenDialog(DIALOG_TCL2, "提示", "是否退出Level2行情!", "确定", "取消");
    		}
    		break;
    	case XTSZ_GSWZ:
    		// This row replaces the pad-dependent message id, so it always sends 268464147 with
    		// 552599552 and 2.
    		nMsgID = 268464147;
    		nParam1 = 552599552;
    		nParam2 = 2;
    		break;
    		default:
                   break;
    	}
    	
    	// A negative parameter means no notify should be sent. For example, the first XTSZ_WLZT
    	// case on a phone gives 810549248 and 2; both are non-negative, so the notify goes out.
    	if ((nParam1 < 0) || (nParam2 < 0)){
    		return;
    	}
    	
        tdxParam Param = new tdxParam();
        // Both values are stored as type 0, as decimal strings.
        Param.setTdxParam(0, 0, String.valueOf(nParam1));
        Param.setTdxParam(1, 0, String.valueOf(nParam2));
        
        myApp.GetRootView().onNotify(nMsgID, Param, 0);
	}
	
	/**
	 * Dialog ids run in sequence from 8193 to 8197, so adding an id must not reuse 4369 or collide
	 * with another dialog id.
	 */
	private final static int DIALOG_DIALPHONE = 8193;
	private final static int DIALOG_SDJY = DIALOG_DIALPHONE + 1;
	private final static int DIALOG_QCZH = DIALOG_SDJY + 1;
	private final static int DIALOG_TCJY = DIALOG_QCZH + 1;
	private final static int DIALOG_TCL2 = DIALOG_TCJY + 1;
	
	@Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 1342177297:
				// Requires exactly two parameters, with parameter 0 of type 0 holding the dialog
				// id as a decimal string; Integer.parseInt throws if the text is not a number.
				if (param.getParamNum() == 2) {
					if (param.getParamTypeByNo(0) == 0) {
						int nDialogId = Integer.parseInt(param.getParamByNo(0));
						switch (nDialogId) {
							case DIALOG_DIALPHONE:
			            		myApp.GetRootView().CallPhone(null);
			            		break;
			            	case DIALOG_SDJY:
			            		/* 锁定 */
			            		myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_SDJY, "");	
			            		break;
			            	case DIALOG_QCZH: 
			            		/* 清除帐号 */
			            		myApp.GetRootView().NotifyNdkRoot(CTRLDef.CTRL_TYPE_QCZH, "");
			            		break;
			            	case DIALOG_TCL2:
			            		// After notify 8229, state 10 is read again to choose the row
			            		// text, and the adapter is refreshed so the list shows it.
			            		myApp.GetRootView().OnViewNotify(8229, null);
			            		if (myApp.GetRootView().GetXtState(10) > 0) {
			            			mDll2ItemInfo.mszTitle = "已登录Level2账号";
			            	    	mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
			            		} else {
			            			mDll2ItemInfo.mszTitle = "登陆Level2账号";
			            	    	mDll2ItemInfo.mszSubTitle = "登陆Level2账号，查看实时行情";
			            		}
			            		mListAdapter.notifyDataSetChanged();
			            		break;
			            	case DIALOG_TCJY:
			            		// Acts only when state 1 equals 1, which is narrower than the
			            		// nonzero check made before this dialog was opened.
			            		if (myApp.GetRootView().GetXtState(1) == 1) {
					    			 Message msg = new Message();
					    			 msg.what = 1342177309;
					    			 msg.arg1 = 1;
					    			 mHandler.sendMessage(msg);
			            		}
			            		break;
						}
					}
				}
				break;
			default:
				break;
		}
	
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		// The ListView is built in the constructor, so InitView only wraps it in a layout and sets
		// the background colour.
		super.InitView(ahandler, context);
		mLayout = new LinearLayout(context);
		mLayout.addView(listView);
		SetShowView(mLayout);
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		return mLayout;
	}
	
	private class SysSetItemInfo {
		public int    mId;
		public String mszLefImg;
		public String mszTitle;
		public String mszSubTitle;
		public String mszRightImg;
		public SysSetItemInfo(int nId, String szLeftImg,
				String szTitle, String szSubTitle, String szRightImg) {
			mId = nId;
			mszLefImg = szLeftImg;
			mszTitle  = szTitle;
			mszSubTitle = szSubTitle;
			mszRightImg = szRightImg;
			
		}
	}
	
	/**
	 * getItem returns null and getItemId returns 0. Click handling goes by position, not by these
	 * methods.
	 */
	private class SysSetListAdapter extends BaseAdapter {
		public SysSetListAdapter() {
		}

		@Override
		public int getCount() {
			return mSetItemList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SysSetItemInfo ItemInfo = (SysSetItemInfo) mSetItemList.get(position);
			// A new row is built on every call and convertView is not reused. Only the left image,
			// title and subtitle are set; mszRightImg is never applied.
			tdxSetListItem ListItem = new tdxSetListItem(mContext, position);
			if (ItemInfo != null) {
				ListItem.SetLeftImg(ItemInfo.mszLefImg);
				ListItem.SetTitle(ItemInfo.mszTitle);
				ListItem.SetSubTitle(ItemInfo.mszSubTitle);
			}
			
			
			return ListItem.GetShowView();
		}
		
	}
	
	 
	@Override
	public void tdxReActivity(){
		super.tdxReActivity();
		if (myApp.GetRootView().GetXtState(10) > 0) {
			mDll2ItemInfo.mszTitle = "已登录Level2账号";
	    	mDll2ItemInfo.mszSubTitle = "欢迎使用Level2行情";
		} else {
			mDll2ItemInfo.mszTitle = "登陆Level2账号";
	    	mDll2ItemInfo.mszSubTitle = "登陆Level2账号，查看实时行情";
		}
		mListAdapter.notifyDataSetChanged();		
	}
	
	/**
	 * Rows are matched by mId in DoListClick, so these values must stay distinct and nonzero,
	 * since 0 marks a heading row.
	 */
	public static final int XTSZ_WLZT  = 1;
	public static final int XTSZ_CSSZ  = 2;
	public static final int XTSZ_JMSZ  = 3;
	public static final int XTSZ_CKLL  = 4;
	public static final int XTSZ_GYXT  = 5;

	public static final int XTSZ_SDJY  = 6;
	public static final int XTSZ_TCJY  = 7;
	public static final int XTSZ_QCZH  = 8;
	public static final int XTSZ_KFRX  = 9;
	public static final int XTSZ_DLL2  = 18;
	public static final int XTSZ_GSWZ  = 17;

	public static final String PICN_XTSZ_WLZT = "img_xtsz_wlzt";
	public static final String PICN_XTSZ_CSSZ = "img_xtsz_cssz";
	public static final String PICN_XTSZ_JMSZ = "img_xtsz_jmsz";
	public static final String PICN_XTSZ_CKLL = "img_xtsz_ckll";
	public static final String PICN_XTSZ_GYXT = "img_xtsz_gyxt";
	
	public static final String PICN_XTSZ_SDJY = "img_xtsz_sdjy";
	public static final String PICN_XTSZ_TCJY = "img_xtsz_tcjy";
	public static final String PICN_XTSZ_QCZH = "img_xtsz_qczh";
	public static final String PICN_XTSZ_KFRX = "img_xtsz_kfrx";	
	public static final String PICN_XTSZ_GSWZ = "img_xtsz_gswz";	

     
}
