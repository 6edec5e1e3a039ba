/*
 * Shows a menu page inside a full-size LinearLayout and turns menu actions into opened main views.
 * The tdxMenuPage is built in the constructor, receives items through addMenuItem, and supplies
 * the view that InitView places in the layout. When onNotify gets message 3 carrying an action
 * name, the name is looked up in a static name-to-id table and the matching main view is opened.
 * The table is filled once and shared by every instance and by GetMenuIdByName.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxMenuPage;

import java.util.HashMap;

public class UISyMenuView  extends UIViewBase{
	public UISyMenuView(Context context) {
		super(context);
		mNativeClass = "CUISyMenuView";
		// The page is created here, before InitView asks it for its page view, so items can be
		// added to it as soon as the view exists.
		mMenuPage = new tdxMenuPage(context, this);
		// The table is filled only on the first construction; later calls return at once because
		// the map is no longer null.
		InitSyMenuInfo();
	}


	
	@Override
	public View InitView(Handler ahandler, Context context){
		super.InitView(ahandler, context);
		
		LinearLayout Layout = new LinearLayout(context);
		SetShowView(Layout);
		OnViewNotify(1, null);
		LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout.addView(mMenuPage.GetPageView(), Lp);
		return Layout;
	}
	
	@Override
	public void addMenuItem(String szResFile, int nClickId,
			String menuName, int IsCatalog, int IsFullSceen,
			int nUpdateFlag, int TabNo, int nExpandFlag, int nGroupId) {
			
		// Only the first six arguments reach the menu page; TabNo, nExpandFlag and nGroupId are
		// not passed on.
		mMenuPage.addMenuItem(szResFile, nClickId, menuName, IsCatalog, IsFullSceen, nUpdateFlag);
	}
	
	@Override
	//收到数据
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 3:
				// The action is read only when there are exactly two parameters and parameter 1
				// has type code 3. For example, "HOME_HK" maps to 545259520, which is passed to
				// OpenMainView with 4. Names not in the table give null and open nothing.
				if (param.getParamNum() == 2) {
					if (param.getParamTypeByNo(1) == 3) {
						String szAction = param.getParamByNo(1);
						
						Integer nId = mSyMenuMap.get(szAction);
						if (nId != null) {
							myApp.OpenMainView(nId, 4, null);
						}
					}
				}
				break;
			case 1342177298:
				OnViewNotify(2, param);
				break;
			default :
				break;
		}
		
		// Every message, handled here or not, still goes on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


	
	private static HashMap<String, Integer> mSyMenuMap = null;
	private static void InitSyMenuInfo() {
		if  (mSyMenuMap == null) {
			mSyMenuMap = new HashMap<String, Integer>();
			mSyMenuMap.put("HOME_ZJLL", 	547356672);
			mSyMenuMap.put("HOME_DPZS", 	544210944);
			mSyMenuMap.put("HOME_ZHBK", 	538968064);
			mSyMenuMap.put("HOME_ZHPM", 	540016640);
			mSyMenuMap.put("HOME_QHHY", 	546308096);
			mSyMenuMap.put("HOME_HK", 		545259520);
			mSyMenuMap.put("HOME_AHDZ", 	541065216);
			mSyMenuMap.put("HOME_JJ", 		788660224);
			mSyMenuMap.put("HOME_MG", 		788791296);
			mSyMenuMap.put("HOME_HQ", 		788725760);
			mSyMenuMap.put("HOME_XTSZ", 	542113792);
			mSyMenuMap.put("HOME_VS", 		812646400);
			mSyMenuMap.put("HOME_HQGG", 	738197504);
			mSyMenuMap.put("FGN_SXSJ", 		805830656);
			mSyMenuMap.put("FGN_WLZT", 		810549248);
			
		}
	}
	
	/**
	 * A null name returns null without touching the table. The initializer is called first, so
	 * lookups work even before any UISyMenuView has been constructed.
	 */
	public static Integer GetMenuIdByName(String szName) {
		if (szName == null)
			return null;
		InitSyMenuInfo();
		return mSyMenuMap.get(szName);
	}
	
	private tdxMenuPage           mMenuPage = null;
	private static final int JAMSG_SETSYMENUINFO    = 1;
	private static final int JAMSG_CLICKMENUITEM    = 2;
	private static final int JAMSG_SETMENUACTION    = 3;
	
}
