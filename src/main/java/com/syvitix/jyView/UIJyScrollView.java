/*
 * Builds the trading screen: a horizontal tab strip sits above a paged MyGuideView. The
 * constructor picks the tab set once: five plain tabs, or six credit tabs when GetXtState(5) is
 * positive. Pages are built only when the guide view asks for them, through CreatViewByNo or
 * CreatXyjyViewByNo. They are tracked in mViewBaseArray and mListView and dropped again in
 * onDestroyItem. The selected index mSelectedNo is shared by tab clicks, child-page activity
 * callbacks, onNotify and the bundle setters. setBundleData must run before InitView to take
 * effect, and SetWtData and SetXychData need InitView to have built mGuideView.
 */
package com.syvitix.jyView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.MyGuideView;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.UIViewManage;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;
import java.util.HashMap;
import com.syvitix.toolbar.UIPhoneTopBar;

/**
 * Owns the tab adapter, the guide view and every page it creates, and ends all of them in
 * ExitView.
 */
public class UIJyScrollView extends UIViewBase {

	/**
	 * Bundle keys read by setBundleData, SetWtData and SetXychData; "zqdm", "domain" and
	 * "rzrqflag" are read as literal keys beside them.
	 */
	public static final String KEY_FROMKSMM = "fromksmm";
	public static final String KEY_MMFLAG = "mmflag";
	public static final String KEY_FIRSTGN = "firstgn";
	public static final String KEY_TOXYCH = "toxych";
	public static final String KEY_XYCHPARAM = "xychparam";
	public static final String KEY_XYCHTYPE = "xychtype";	
	
	protected MyGuideView mGuideView = null;
	protected MyGuideView.MyAdpterListener mGuideAdpter = null;

	protected ArrayList<UIViewBase> mListView = null;

	/**
	 * Plain tab labels; the last index opens the menu page built for any unmatched number.
	 */
	private static final String szTabList[] = { "持仓", "买入", "卖出", "撤单",
			"更多" };

	/**
	 * Credit tab labels add 偿还 at index 3, which moves 撤单 to 4 and 更多 to 5.
	 */
	private static final String szXyjyTabList[] = { "持仓", "买入", "卖出", "偿还",
			"撤单", "更多" };
	
	private HorizontialListView mJyTabList;
	private LinearLayout mLayout;
	private JyTabAdapter mjyTabAdapter;
	/**
	 * Index into mCurTabList of the highlighted tab; the adapter, tdxActivity and the scroll
	 * offset all read it.
	 */
	private int mSelectedNo = 0;
	private boolean mJyMrCxFlag = true;
	private boolean mJyMcCxFlag = true;
	private boolean mFromKsmm = false;
	private int mMmflag = 0;
	private String mWtzqDm = "";
	private int mDomain = 0;
	private boolean mbRzrqFlag = true;
	/**
	 * These three flags start true, so the first build of buy, sell or repay applies any pending
	 * preset; they are set true again when data arrives while that page does not exist.
	 */
	private boolean mbFirstCreateBuy = true;
	private boolean mbFirstCreateSell = true;
	private boolean mbFirstCreateCh = true;
	
	private boolean mToXych = false;	//是否跳转到信用偿还
	private String mXychParam = "";		//信用偿还参数
	private String mXychType = "";		//信用偿还类型，默认 CHWEB
	
	/**
	 * Typed references to the live buy, sell and repay pages; onDestroyItem sets them to null so
	 * later events re-arm the first-create flags instead of calling a discarded view.
	 */
	private UIJyShzqMrView mShzqMrView = null;
	private UIJyShzqMcView mShzqMcView = null;
	private UIJyShzqchView mshzqchView = null;
	
	private boolean mbXyjyFlag = false;
	private String[] mCurTabList;
	/**
	 * Equal share of the screen width per tab, also used as the unit for scrolling the strip; for
	 * example 1080 px over 6 tabs gives 180.
	 */
	private int mTabCellWidth;
	/**
	 * Page per tab index, null until the page is built or after it is destroyed.
	 */
	private UIViewBase [] mViewBaseArray;
	
	/**
	 * Name-to-tab table shared by all instances and filled lazily by InitSyMenuInfo.
	 */
	private static HashMap<String, Integer> mJyScrollMap = null;

	public UIJyScrollView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar_JY";
		mPhoneTobBarTxt = "交易";
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_HQSCSCROLL;
		// The mode is decided only here, so an instance keeps its tab set for its whole life.
		if(myApp.GetRootView().GetXtState(5) > 0){
			mbXyjyFlag = true;
			mCurTabList = szXyjyTabList;
		}
		else{
			mbXyjyFlag = false;
			mCurTabList = szTabList;
		}
		// Integer division drops the remainder, e.g. 1080 / 5 = 216 exactly, but 1000 / 6 = 166.
		mTabCellWidth = myApp.GetWidth() / mCurTabList.length;
		mViewBaseArray = new UIViewBase[mCurTabList.length];
		for(int i=0; i<mCurTabList.length; i++){
			mViewBaseArray[i] = null;
		}
	}

	/**
	 * Builds a fresh vertical layout on every call, but the tab strip and guide view only on the
	 * first call, then restores the selected page.
	 */
	public View InitView(Handler ahandler,Context acontext){
		
		super.InitView(ahandler, acontext);
		mLayout = new LinearLayout(acontext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		if(mGuideView == null){
			mListView = new ArrayList<UIViewBase>(0);
			mJyTabList = new HorizontialListView(acontext, ahandler);
			mJyTabList.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
			mjyTabAdapter= new JyTabAdapter();
			mJyTabList.setAdapter(mjyTabAdapter);
			
			mJyTabList.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
			mJyTabList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Positions inside the tab list switch pages; any other position posts message
					// 0x50000001 to the handler instead.
					if(position < mCurTabList.length){
						if(!mbXyjyFlag){
							// For an existing buy or sell page, notify 0x5000007C is sent; if the
							// page is not built yet, its first-create flag is re-armed so the
							// preset is applied when the page is created.
							if(position == 1){
								if(mShzqMrView == null){
									mbFirstCreateBuy = true;
								}
								else{
									mShzqMrView.SendNotify(0x5000007C, 0, 0, 0);
								}
							}
							else if(position == 2){
								if(mShzqMcView == null){
									mbFirstCreateSell = true;
								}
								else{
									mShzqMcView.SendNotify(0x5000007C, 0, 0, 0);
								}
							}
						}
						else{	//信用交易
							if(position == 1){
								if(mShzqMrView == null){
									mbFirstCreateBuy = true;
								}
								else{
									mShzqMrView.SendNotify(0x5000007C, 0, 0, 0);
								}
							}
							else if(position == 2){
								if(mShzqMcView == null){
									mbFirstCreateSell = true;
								}
								else{
									mShzqMcView.SendNotify(0x5000007C, 0, 0, 0);
								}
							}
							else if(position == 3){
								// In credit mode, index 3 is the repay page, looked up through
								// mViewBaseArray rather than mshzqchView.
								if(mViewBaseArray[position] != null){
									mViewBaseArray[position].SendNotify(0x5000007C, 0, 0, 0);
								}
								else{
									mbFirstCreateCh = true;
								}
							}						
						}
						// Page, selection and highlight change together; notifyDataSetChanged
						// repaints the strip with the new mSelectedNo.
						mGuideView.SetCurPageItem(position);
						mSelectedNo = position;
						mjyTabAdapter.notifyDataSetChanged();
					}
					else{
						// The message carries nNativeViewPtr under "hqscnativeptr" together with
						// the fixed arg1 and arg2 values.
						Bundle data = new Bundle();
						data.putInt("hqscnativeptr", nNativeViewPtr);
						Message msg = new Message();
						msg.what = 0x50000001;
						msg.arg1 = 0x2f120000;
						msg.arg2 = 0x02;
						msg.setData(data);

						mHandler.sendMessage(msg);
					}
				}
				
			});
			
			mGuideView = new MyGuideView(acontext);
			mGuideAdpter = new MyGuideView.MyAdpterListener() {
				// Returns 0 for every object, whether or not it is a UIViewBase.
				public int onGetItemPosition(Object aObject) {
					if (aObject != null) {
						if (aObject instanceof UIViewBase) {
							UIViewBase aView = (UIViewBase) aObject;
							aView.getId();

							return 0;
						}
					}
					return 0;
				}

				/**
				 * 生产子界面
				 */
				public UIViewBase onInstantiateItem(int nNo) {
					UIViewBase aView = null;
					if(!mbXyjyFlag){
						aView = CreatViewByNo(nNo);
					}
					else{
						aView = CreatXyjyViewByNo(nNo);
					}
					mListView.add(aView);
					
					// Guards the array bound, since both builders also return the menu page for
					// any larger index.
					if(nNo < mCurTabList.length){
						mViewBaseArray[nNo] = aView;
					}

					return aView;
				}

				/**
				 * 销毁子界面
				 */
				public void onDestroyItem(Object aObject) {
					if (aObject != null) {
						if (aObject instanceof UIViewBase) {
							for(int i=0; i<mCurTabList.length; i++){
								if(mViewBaseArray[i] == aObject){
									mViewBaseArray[i] = null;
								}
							}							
							mListView.remove((Object) aObject);
							if(mShzqMrView == (Object) aObject){
								mShzqMrView = null;
							}
							if(mShzqMcView == (Object) aObject){
								mShzqMcView = null;
							}
							if(mshzqchView == (Object) aObject){
								mshzqchView = null;
							}

							((UIViewBase) aObject).ExitView();
						}
					}
				}
			};
			mGuideView.SetOwner(this);
			mGuideView.mViewType = 537853952;
			mGuideView.InitView(myApp.GetHandler(), acontext);
		}
		mGuideView.SetMyAdpterListener(mGuideAdpter);
		// Page count always equals tab count, so page index and tab index coincide.
		mGuideView.SetDynPageNum(mCurTabList.length);
		mGuideView.SetCurPageItem(0);
		LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(62.5 * this.myApp.GetVRate()));
		LP_ScTab.setMargins(0 , 2, 0, 0);
		LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(mGuideView.GetViewGroup(), LP_GuideView);
		
		this.SetShowView(mLayout);
		
		// Restores a selection kept from an earlier InitView or set by setBundleData through
		// KEY_FIRSTGN.
		if(mSelectedNo != 0){
			mGuideView.SetCurPageItem(mSelectedNo);
			mjyTabAdapter.notifyDataSetChanged();
		}
		
		// A quick-trade entry overrides that selection: mMmflag 0 opens buy (tab 1), and any other
		// value opens sell (tab 2).
		if(mFromKsmm){
			if(mMmflag == 0){// 买入
				mGuideView.SetCurPageItem(1);
				mSelectedNo = 1;
				mjyTabAdapter.notifyDataSetChanged();
			}
			else{
				mGuideView.SetCurPageItem(2);
				mSelectedNo = 2;
				mjyTabAdapter.notifyDataSetChanged();
			}
		}
		return mLayout;
	}
	
	/**
	 * Plain-mode builder: 0 is the holdings web page, 1 buy, 2 sell, 3 the cancel web page, and
	 * anything else the menu page. Each page is initialised, appended to the guide view, and given
	 * a listener that reports its flag index (0 to 4, equal to the tab) to OnChildViewActive.
	 */
	private UIViewBase CreatViewByNo(int nNo){
		UIViewBase aJyShzqBuyView = null;
		
		if(nNo == 0){	//资金股份
			aJyShzqBuyView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aJyShzqBuyView.SetViewActiveListenerFlag(0);
			aJyShzqBuyView.mViewType = 537198592;
			if(aJyShzqBuyView instanceof UIJyWebview){
				UIJyWebview aZjgfJyWebView = (UIJyWebview)aJyShzqBuyView;
				// URL and deferred-load flag are set before InitView so the page starts with its
				// local HTML path.
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + TdxAndroidActivity.GetUserPath() 
						+ "jyhtml/query/zjgf.html");
			}
			View aZjgfShowView = aJyShzqBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aZjgfShowView);
			aJyShzqBuyView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		else if(nNo == 1){	//买入
			aJyShzqBuyView = UIViewManage.CreateViewBase(mContext, 1365245952, null);
			mShzqMrView = (UIJyShzqMrView)aJyShzqBuyView;
			aJyShzqBuyView.SetViewActiveListenerFlag(1);
			aJyShzqBuyView.mViewType = 1365245952;
			// The preset applies only on the first build after the flag was armed, and only for a
			// quick-trade entry with mMmflag 0; it sets show type 1 and the order code, domain and
			// margin flag.
			if(mbFirstCreateBuy){
				mbFirstCreateBuy = false;
				if(mFromKsmm){
					if(mMmflag == 0){
						UIJyShzqMrView aShzqMrView = (UIJyShzqMrView)aJyShzqBuyView;
						aShzqMrView.SetShowType(1);
						aShzqMrView.SetCodeInfo(mWtzqDm, mDomain, mbRzrqFlag);
					}
				}
			}
			View aJyShzqBuyShowView = aJyShzqBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyShzqBuyView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		else if(nNo == 2){	//卖出
			UIViewBase aJyShzqSellView = UIViewManage.CreateViewBase(mContext, 1366294528, null);
			mShzqMcView = (UIJyShzqMcView)aJyShzqSellView;
			aJyShzqSellView.SetViewActiveListenerFlag(2);
			// Same rule as buy, but it requires mMmflag to be exactly 1.
			if(mbFirstCreateSell){
				mbFirstCreateSell = false;
				if(mFromKsmm){
					if(mMmflag == 1){
						UIJyShzqMcView aShzqMcView = (UIJyShzqMcView)aJyShzqSellView;
						aShzqMcView.SetShowType(1);
						aShzqMcView.SetCodeInfo(mWtzqDm, mDomain, mbRzrqFlag);
					}
				}
			}
			aJyShzqSellView.mViewType = 1366294528;
			View aJyShzqBuyShowView = aJyShzqSellView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyShzqSellView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aJyShzqSellView;
		}
		else if(nNo == 3){	//撤单
			UIViewBase aCdView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aCdView.mViewType = 537198592;
			aCdView.SetViewActiveListenerFlag(3);
			if(aCdView instanceof UIJyWebview){
				UIJyWebview aZjgfJyWebView = (UIJyWebview)aCdView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + TdxAndroidActivity.GetUserPath() 
						+ "jyhtml/query/cd.html");
			}
			View aCdShowView = aCdView.InitView(mHandler, mContext);
			mGuideView.AddView(aCdShowView);
			aCdView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aCdView;
		}
		else{		//更多
			UIViewBase aJyWebView = UIViewManage.CreateViewBase(mContext, 1342373888, null);
			aJyWebView.SetViewActiveListenerFlag(4);
			aJyWebView.mViewType = 1342373888;
			View aJyMenuShowView = aJyWebView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyMenuShowView);
			aJyWebView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aJyWebView;
		}

		return aJyShzqBuyView;
	}
	
	/**
	 * Credit-mode builder: it works like the plain one but loads pages from queryxy, uses nNo
	 * itself as the activity flag, and inserts repay at 3, which moves cancel to 4.
	 */
	private UIViewBase CreatXyjyViewByNo(int nNo){
		UIViewBase aJyShzqBuyView = null;
		
		if(nNo == 0){	//资金股份
			aJyShzqBuyView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aJyShzqBuyView.SetViewActiveListenerFlag(nNo);
			aJyShzqBuyView.mViewType = 537198592;
			if(aJyShzqBuyView instanceof UIJyWebview){
				UIJyWebview aZjgfJyWebView = (UIJyWebview)aJyShzqBuyView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + TdxAndroidActivity.GetUserPath() 
						+ "jyhtml/queryxy/zjgf.html");
			}
			View aZjgfShowView = aJyShzqBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aZjgfShowView);
			aJyShzqBuyView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		else if(nNo == 1){	//买入
			aJyShzqBuyView = UIViewManage.CreateViewBase(mContext, 1365245952, null);
			mShzqMrView = (UIJyShzqMrView)aJyShzqBuyView;
			aJyShzqBuyView.SetViewActiveListenerFlag(nNo);
			aJyShzqBuyView.mViewType = 1365245952;
			if(mbFirstCreateBuy){
				mbFirstCreateBuy = false;
				if(mFromKsmm){
					if(mMmflag == 0){
						UIJyShzqMrView aShzqMrView = (UIJyShzqMrView)aJyShzqBuyView;
						aShzqMrView.SetShowType(1);
						aShzqMrView.SetCodeInfo(mWtzqDm, mDomain, mbRzrqFlag);
					}
				}
			}
			View aJyShzqBuyShowView = aJyShzqBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyShzqBuyView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
		}
		else if(nNo == 2){	//卖出
			UIViewBase aJyShzqSellView = UIViewManage.CreateViewBase(mContext, 1366294528, null);
			mShzqMcView = (UIJyShzqMcView)aJyShzqSellView;
			aJyShzqSellView.SetViewActiveListenerFlag(nNo);
			if(mbFirstCreateSell){
				mbFirstCreateSell = false;
				if(mFromKsmm){
					if(mMmflag == 1){
						UIJyShzqMcView aShzqMcView = (UIJyShzqMcView)aJyShzqSellView;
						aShzqMcView.SetShowType(1);
						aShzqMcView.SetCodeInfo(mWtzqDm, mDomain, mbRzrqFlag);
					}
				}
			}
			aJyShzqSellView.mViewType = 1366294528;
			View aJyShzqBuyShowView = aJyShzqSellView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyShzqBuyShowView);
			aJyShzqSellView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aJyShzqSellView;
		}
		//偿还
		else if(nNo == 3){
			UIViewBase aChViewViewBase = UIViewManage.CreateViewBase(mContext, 1370488832, null);
			mshzqchView = (UIJyShzqchView)aChViewViewBase;
			aChViewViewBase.mViewType = 1370488832;
			aChViewViewBase.SetViewActiveListenerFlag(nNo);
			View aChShowView = aChViewViewBase.InitView(mHandler, mContext);

			// Applied after InitView, unlike buy and sell, where the preset comes before it.
			// Because the flag starts true, the first repay build always calls onWebCmd, by
			// default with "CHWEB" and an empty parameter.
			if(mbFirstCreateCh){
				mbFirstCreateCh = false;
				mshzqchView.SetShowType(mXychType);
				mshzqchView.onWebCmd(mXychType, mXychParam);
			}

			mGuideView.AddView(aChShowView);
			aChViewViewBase.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aChViewViewBase;
		}
		else if(nNo == 4){	//撤单
			UIViewBase aCdView = UIViewManage.CreateViewBase(mContext, 537198592, null);
			aCdView.mViewType = 537198592;
			aCdView.SetViewActiveListenerFlag(nNo);
			if(aCdView instanceof UIJyWebview){
				UIJyWebview aZjgfJyWebView = (UIJyWebview)aCdView;
				aZjgfJyWebView.SetLoadUrlLaterFlag(true);
				aZjgfJyWebView.SetUrl("file:///" + TdxAndroidActivity.GetUserPath() 
						+ "jyhtml/queryxy/cd.html");
			}
			View aCdShowView = aCdView.InitView(mHandler, mContext);
			mGuideView.AddView(aCdShowView);
			aCdView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aCdView;
		}
		else{		//更多
			UIViewBase aJyWebView = UIViewManage.CreateViewBase(mContext, 1342373888, null);
			aJyWebView.SetViewActiveListenerFlag(nNo);
			aJyWebView.mViewType = 1342373888;
			View aJyMenuShowView = aJyWebView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyMenuShowView);
			aJyWebView.SetOnViewActiveListener(new ViewActiveListener(){
				@Override
				public void onViewActivity(int nId) {
					OnChildViewActive(nId);
				}
			});
			aJyShzqBuyView = aJyWebView;
		}

		return aJyShzqBuyView;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch(nMsgID){
		case 0x50000055:
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0){
				int nSel = Integer.parseInt(param.getParamByNo(0));
				if(nSel < mCurTabList.length && nSel >= 0){
					mSelectedNo = nSel;
					// The strip scroll is posted with a 100 ms delay; index 3 with 216 px cells
					// scrolls to 648.
					new Handler().postDelayed(new Runnable() {  
						@Override  
						public void run() {  
							mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
						}  
					}, 100);
					myApp.GetTdxKeyBoard().HideKey();
					mjyTabAdapter.notifyDataSetChanged();
					
					if(nSel < mCurTabList.length){
						if(mViewBaseArray[nSel] != null){
							// Only a page that is already built is activated; an unbuilt one waits
							// for the guide view to instantiate it.
							mViewBaseArray[nSel].tdxActivity();
						}
					}					 
				}
			}
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Called by a child page when it becomes active, with the flag index it was given, to keep the
	 * highlight and the strip scroll on that page.
	 */
	private void OnChildViewActive(int nNo){
		mSelectedNo = nNo;
		new Handler().postDelayed(new Runnable() {  
			@Override  
			public void run() {  
				mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
			}  
		}, 100);
		mjyTabAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
		if(mViewBaseArray[mSelectedNo] != null){
			mViewBaseArray[mSelectedNo].tdxActivity();
		}
	}

	@Override
	public void ExitView() {
		super.ExitView();
		if (mGuideView != null) {
			mGuideView.ExitView();
		}
		int nsize = mListView.size();
		for (int i = 0; i < nsize; i++) {
			mListView.get(i).ExitView();
		}
		mLayout.removeView(mJyTabList);
		mLayout.removeView(mGuideView.GetViewGroup());
		mLayout.removeAllViews();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null){
			mFromKsmm = data.getBoolean(KEY_FROMKSMM);
			mMmflag = data.getInt(KEY_MMFLAG);
			mWtzqDm = data.getString("zqdm");
			mDomain = data.getInt("domain");
	
			mSelectedNo = data.getInt(KEY_FIRSTGN);
			if(!mbXyjyFlag && mSelectedNo > 3){	// the table counts the credit tabs; the plain list has no 偿还
				mSelectedNo--;
			}
			
			mToXych = data.getBoolean(KEY_TOXYCH, false);
			mXychParam = data.getString(KEY_XYCHPARAM, "");
			// "CHWEB" is used when the key is absent.
			mXychType = data.getString(KEY_XYCHTYPE, "CHWEB");
			mbRzrqFlag = data.getBoolean("rzrqflag", true);
		}
	}
	
	@SuppressLint("NewApi")
	public void SetXychData(Bundle data){
		if(data != null){
			mToXych = data.getBoolean(KEY_TOXYCH, false);
			mXychParam = data.getString(KEY_XYCHPARAM, "");
			mXychType = data.getString(KEY_XYCHTYPE, "CHWEB");
	
			mGuideView.SetCurPageItem(3);
			mSelectedNo = 3;
			if(mshzqchView == null){
				mbFirstCreateCh = true;
			}
			else{
				mshzqchView.onWebCmd(mXychType, mXychParam);
			}
		}
	}

	/**
	 * Jumps to buy for mMmflag 0 and to sell for any other value. A live page only gets new code
	 * info, without SetShowType; a missing page has its first-create flag re-armed.
	 */
	public void SetWtData(Bundle data){
		if(data!=null){
			mFromKsmm = data.getBoolean(KEY_FROMKSMM);
			mMmflag = data.getInt(KEY_MMFLAG);
			mWtzqDm = data.getString("zqdm");
			mDomain = data.getInt("domain");
			mbRzrqFlag = data.getBoolean("rzrqflag", true); 
			if(mMmflag == 0){// 买入
				mGuideView.SetCurPageItem(1);
				mSelectedNo = 1;
				if(mShzqMrView == null){
					mbFirstCreateBuy = true;
				}
				else{
					mShzqMrView.SetCodeInfo(mWtzqDm, mDomain, mbRzrqFlag);
				}
			}
			else{
				mGuideView.SetCurPageItem(2);
				mSelectedNo = 2;
				if(mShzqMcView == null){
					mbFirstCreateSell = true;
				}
				else{
					mShzqMcView.SetCodeInfo(mWtzqDm, mDomain, mbRzrqFlag);
				}
			}
		}
	}

	/**
	 * Returns null for a null name or an unknown name. The table is built on first lookup. The
	 * numbers are tabs of the credit list; setBundleData maps them onto the plain list.
	 */
	public static Integer GetJyScrollGnById(String szName){
		Integer gnno = null;
		if(szName != null){
			// Fills the table on first use; later calls find it already built.
			InitSyMenuInfo();
			gnno = mJyScrollMap.get(szName);
		}
		return gnno;
	}
	
	private static void InitSyMenuInfo(){
		if(mJyScrollMap == null){
			mJyScrollMap = new HashMap<String, Integer>();
			mJyScrollMap.put("WEB_ZJGF", 0);
			mJyScrollMap.put("TM_MRWT", 1);
			mJyScrollMap.put("TM_MCWT", 2);
			mJyScrollMap.put("WEB_CH", 3);
			// WEB_HZ and WEB_CX both map to 5, the credit 更多 tab.
			mJyScrollMap.put("WEB_HZ", 5);
			mJyScrollMap.put("WEB_CD", 4);
			mJyScrollMap.put("WEB_CX", 5);
		}
	}
	
	/**
	 * Adapter for the tab strip that builds a new cell on every call without reusing convertView;
	 * each cell is one fixed-width label whose background shows whether it equals mSelectedNo.
	 */
	private class JyTabAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mCurTabList.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			theTextView.setText(mCurTabList[position]);
			theTextView.setTextColor(0xFFFFFFFF);
			
			if(mSelectedNo == position){
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_sel"));
			}
			else{
				theTextView.setBackgroundDrawable(myApp.GetResDrawable("bkg_shzqtop_unsel"));
			}
			int nWidth = mTabCellWidth;
			// Height comes from the shared control height while the width is mTabCellWidth, so all
			// tabs fill the screen width evenly.
			theTextView.setHeight(myApp.GetCtrlHeight());
			ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(
					nWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(theTextView, LP_childlayout);
			return layout;
		}
		
	}
}
