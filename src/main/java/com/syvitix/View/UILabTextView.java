/*
 * A strip of labels, shown in a horizontal list inside a view that passes messages to an owner
 * view. addMenuItem fills three lists (names, click ids, action strings) that share indexes.
 * SetCurStkInfo, SetFxtTabFlag, SetLbWidth and setLabType have to be called before InitView,
 * because InitView reads their fields. InitView sends the stock info and label-type requests
 * before it builds the adapter over the name list. Clicked indexes come back through onNotify,
 * which looks up the name and notifies it. Action messages are passed on to the owner.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.LbAdapter;
import com.syvitix.javaControl.tdxButton;

import java.util.ArrayList;

public class UILabTextView extends UIViewBase{
	private static final int MSG_GETLABLETEXT = 0x1001;
	private static final int MSG_SETTABLETEXT = 0x1002;
	private static final int MSG_CLICKITEM = 0x1003;
	private static final int MSG_SETACTION = 0x1004;
	private static final int MSG_GETINITSTAT = 0x1005;
	private static final int MSG_SETINITACTION = 0x1006;
	private static final int MSG_SETXXPKFLAG = 0x1007;
	private static final int MSG_SETFXTTABFLAG = 0x1008;
	
	/**
	 * These lists hold the names, click ids and actions at the same index; addMenuItem is the only
	 * place that adds to them.
	 */
	private ArrayList<String> ls;
	private ArrayList<Integer> mListId = null;
	private ArrayList<String> mListAciton;
	private String LabTypeInfo = "";
	private UIViewBase mOwnerView = null;
	private LbAdapter mlbAdapter = null;
	private int mLbWidth = 0;
	private int mHqCtrlPtr = 0;
	private int mNo = 0;
	private int mFxtSelectNo = 0;
	private boolean mbFxtTabFlag = false;
	private boolean mbHasMoreFlag = false;
	
	public UILabTextView(Context context,UIViewBase aView)
	{
		super(context);
		mNativeClass = "CUILabTextView";
		mOwnerView = aView;
		ls = new ArrayList<String>();
		mListId = new ArrayList<Integer>();
		mListAciton = new ArrayList<String>();
	}
	
	public void setLabType(String str)
	{
		LabTypeInfo = str;
	}
	
	public String getLabType()
	{
		return LabTypeInfo;
	}
	
	public void SetCurStkInfo(int nHqPtr,int nNo){
		mHqCtrlPtr = nHqPtr;
		mNo = nNo;
	}
	
	public void SetFxtTabFlag(boolean bFlag){
		mbFxtTabFlag = bFlag;
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mHandler = ahandler;
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		SetShowView(layout);
		
		// The tab-flag notify goes out before the stock info and label requests.
		if(mbFxtTabFlag){
			OnViewNotify(MSG_SETFXTTABFLAG, null);
		}
		
		tdxParam HqParam = new tdxParam();
		// The pointer and the number are sent as decimal strings with type 0.
		HqParam.setTdxParam(0, 0, "" + mHqCtrlPtr);
		HqParam.setTdxParam(1, 0, "" + mNo);
		
		OnViewNotify(268488735, HqParam);
		tdxParam Param = new tdxParam();
		String LabTypeInfo = this.getLabType();
		Param.setTdxParam(0, 3, LabTypeInfo);
		OnViewNotify(MSG_GETLABLETEXT,Param);
		
		mlbAdapter = new LbAdapter(context, this);
		mlbAdapter.SetStringContent(ls);
		mlbAdapter.SetLbWidth(mLbWidth);
		HorizontialListView listview = new HorizontialListView(context,ahandler);
		
		//层级默认背景
		layout.setBackgroundDrawable(myApp.GetResDrawable("bkg_syzx_unsel"));
		listview.setAdapter(mlbAdapter);
		// When the flag is set, the list sits to the left of a button aligned to the right edge.
		// The button is 60 times GetHRate wide, so a rate of 1.5 gives 90 px.
		if(!mbHasMoreFlag){
		LinearLayout.LayoutParams LP_scList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.addView(listview, LP_scList);
		
		} else {
		RelativeLayout theLayout;
		theLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams LP_sclist = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams LP_btnMore = new RelativeLayout.LayoutParams(
				(int)(myApp.GetHRate() * 60), RelativeLayout.LayoutParams.FILL_PARENT);
		tdxButton theMoreBtn;
		theMoreBtn = new tdxButton(context);
		// The id has to be set before LEFT_OF refers to it, or the list would not be placed next
		// to the button.
		theMoreBtn.setId(MSG_GETLABLETEXT);
		
		LP_btnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		LP_sclist.addRule(RelativeLayout.LEFT_OF, theMoreBtn.getId());

		theLayout.addView(listview, LP_sclist);
		theLayout.addView(theMoreBtn, LP_btnMore);
		layout.addView(theLayout);
		}
		
		return layout;
	}
	
	@Override
	public void addMenuItem(String szResFile,int nClickId,String menuName,int IsCatalog,int IsFullSceen,int nUpdateFlag,int TabNo,int nExpandFlag,int nGroupId)
	{
		ls.add(menuName);
		mListId.add(nClickId);
		mListAciton.add(szResFile);
	}
	
	public int ListLen()
	{
		return mListId.size();
	}
	
	public void  SetLbWidth(int nWidth)
	{
		mLbWidth = nWidth;
	}
	
	/**
	 * mlbAdapter is created in InitView, so this call is valid only after it.
	 */
	public void SetSelectedNo(int nNo)
	{
		mlbAdapter.SetSelectedNo(nNo);
	}
	
	public void LoadInitStat()
	{
		OnViewNotify(MSG_GETINITSTAT, null);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
		case MSG_SETACTION:
		case MSG_SETINITACTION:
			// Exactly three params typed 0, 3, 3 are required; otherwise the case returns 0
			// without super. Which case matched decides the id forwarded to the owner, along with
			// this view's id.
			if(param.getParamNum() == 3 && 
					param.getParamTypeByNo(0) == 0 &&
					param.getParamTypeByNo(1) == 3 &&
					param.getParamTypeByNo(2) == 3)
			{
				int nTypeId = Integer.parseInt(param.getParamByNo(0));
				String szAction = param.getParamByNo(1);
				String szWebpage = param.getParamByNo(2);
				if(mOwnerView != null)
				{
					if(nMsgID == MSG_SETACTION)
						mOwnerView.SendNotify(1342177364, nTypeId,szAction,szWebpage,getId());
					else
						mOwnerView.SendNotify(1342177394, nTypeId,szAction,szWebpage,getId());
				}
			}
			else
				return 0;
			break;
		case MSG_SETXXPKFLAG:
			// The param and control pointer reach the owner unchanged.
			mOwnerView.SendNotify(1342177397, param, nCtrlPtr);
			break;
		case 1342177364:
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
			{
				int nIndexId = Integer.parseInt(param.getParamByNo(0));
				// With three items, index 2 sends the third name, while index 3 is ignored. In
				// both cases control still reaches super.
				if(mListId.size() > 0 && nIndexId < mListId.size())
				{
					String szName = ls.get(nIndexId);
					tdxParam aparam = new tdxParam();
					aparam.setTdxParam(0, 3, szName);
					OnViewNotify(MSG_CLICKITEM,aparam);
					
					// The selection is recorded only when this view's id equals MSG_SETFXTTABFLAG.
					if(getId() == MSG_SETFXTTABFLAG){
						mFxtSelectNo = nIndexId;
					}
				}
			}
			else
				return 0;
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Stays 0 until a click is recorded under the id check in onNotify.
	 */
	public int GetFxtIndex(){
		return mFxtSelectNo;
	}
}
