/*
 * Shows a list of names sent by the native side and reports which entry the user taps. InitView
 * builds the ListView and adapter, then asks for data with JAMSG_GETQSINFO, passing mHostType.
 * Each JAMSG_SETQSINFO appends one entry to mListSimpeQsInfo and its name to the adapter's
 * mListStr, so list positions line up with entries. A tap stores the entry in mQsInfo and sends
 * its id with JAMSG_SELECTQS; JAMSG_SETSELYYB later opens the next view with that id.
 * setBundleData must run before InitView for the request to use the passed host type.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;

import java.util.ArrayList;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyXzqsView extends UIViewBase {

	private ListView mListView = null;
	private tdxListAdapter mTdxListAdapter = null;
	/**
	 * Defaults to 1; setBundleData overwrites it, and Bundle.getInt gives 0 when the key is
	 * absent.
	 */
	private int mHostType = 1;
	private SimpleQsInfo mQsInfo = null;
	
	public final static String KEY_HOSTTYPE = "hosttype";
	
	//消息ID
	public final static int JAMSG_GETQSINFO = 0x0001;
	public final static int JAMSG_SETQSINFO = 0x0002;
	public final static int JAMSG_SELECTQS	= 0x0003;
	public final static int JAMSG_SETSELYYB	= 0x0004;
	public final static int JAMSG_SELOVER   = 0x0005;
	
	public class SimpleQsInfo{
		public int mQsId = 0;
		public String mszQsmc = "";
		
		public SimpleQsInfo(int nQsId, String szQsmc){
			mQsId = nQsId;
			mszQsmc = szQsmc;
		}
	}
	
	private ArrayList<SimpleQsInfo> mListSimpeQsInfo;
	public UIJyXzqsView(Context context) {
		super(context);
		mNativeClass = "CUIJyXzqsView";
		mPhoneTobBarTxt = "选择券商"; 
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_SETTYPE;
		mListSimpeQsInfo = new ArrayList<SimpleQsInfo>();
	}

	@Override
	public View InitView(Handler ahandler, Context context){
		super.InitView(ahandler, context);
		
		mHandler = ahandler;
		
		RelativeLayout layout2 = new RelativeLayout(context);
		layout2.setBackgroundColor( myApp.GetXtColorSet("HQ_BACKCOLOR") );
		SetShowView( layout2 );
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mTdxListAdapter = new tdxListAdapter(context);
		mTdxListAdapter.SetTdxListViewListener(new tdxListAdapter.OnTdxListViewListener() {
			@Override
			public void OnListViewClick(int position) {
				// The position indexes mListSimpeQsInfo, which only holds its order because it is
				// appended alongside mListStr.
				mQsInfo = mListSimpeQsInfo.get(position);
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, "" + mQsInfo.mQsId );
				OnViewNotify(JAMSG_SELECTQS, param);
			}
		});
		mListView = new ListView(context);
		mListView.setAdapter(mTdxListAdapter);
		mListView.setLayoutParams(LP_View);
		mListView.setFadingEdgeLength(0);
		layout2.addView(mListView);
		
		//请求券商信息
		tdxParam param = new tdxParam();
		param.setTdxParam(0, 0, "" + mHostType );
		OnViewNotify(JAMSG_GETQSINFO, param);
		return layout2;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID)
		{
		case JAMSG_SETQSINFO:
		{
			// Parameter 0 is the numeric id, parameter 1 the display name.
			int nQsId = Integer.parseInt(param.getParamByNo(0));
			String szQsmc = param.getParamByNo(1);
			mListSimpeQsInfo.add(new SimpleQsInfo(nQsId, szQsmc));
			mTdxListAdapter.mListStr.add(szQsmc);
			break;
		}
		case JAMSG_SETSELYYB:
		{
			Bundle aData = new Bundle();
			// Passes the entry chosen by the last tap, with the host type, to the view opened
			// next.
			aData.putInt("qsid", mQsInfo.mQsId);
			aData.putInt(UIJyXzqsView.KEY_HOSTTYPE, mHostType);
			myApp.OpenMainView( 1368391680, 2, aData);
			break;
		}
		case JAMSG_SELOVER:
		{
			// Ends the selection by posting message 1342177300 to the handler given to InitView.
			mHandler.sendEmptyMessage(1342177300);
			break;
		}
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void setBundleData( Bundle data ){
		super.setBundleData(data);
		if( data != null ){
			mHostType = data.getInt(UIJyXzqsView.KEY_HOSTTYPE);
		}
	}
	
	
}
