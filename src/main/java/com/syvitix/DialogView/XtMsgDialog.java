package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.syvitix.Android.tdxParam;
import com.syvitix.toolbar.UIPhoneTopBar;

import java.util.HashMap;

/**
 * The system pages (设置跑马灯, 设置主站, 网络状态, 流量信息, 关于系统): the message box, whose text the
 * engine sets through SetCont. In a dialog the opener gives the title and buttons. Opened as a
 * phone page it takes the same ones, with the title in the top bar; it is then its own owner, so
 * its answer goes to its counterpart and Back leaves the page.
 */
public class XtMsgDialog extends JyWtQrMsgDialog {
	// title, OK and Cancel of each page, as the dialogs of the same type give them
	private static final HashMap<Integer, String[]> mPageMap = new HashMap<Integer, String[]>();
	static {
		mPageMap.put(0x30060000, new String[] {"设置跑马灯", "确认", "取消"});
		mPageMap.put(0x300A0000, new String[] {"设置主站", "确定", "取消"});
		mPageMap.put(0x30500000, new String[] {"网络状态", null, "取消"});
		mPageMap.put(0x30600000, new String[] {"流量信息", null, "取消"});
		mPageMap.put(0x30700000, new String[] {"关于系统", null, "取消"});
	}

	public XtMsgDialog(Context context) {
		super(context);
		mPhoneTopbarType = UIPhoneTopBar.UIPHONETOPBAR_SZTYPE;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		String[] szPage = mPageMap.get(mViewType);
		if (mOwnerView == null && szPage != null) {
			mOwnerView = this;
			mPhoneTobBarTxt = szPage[0];
			mszPositiveBtn = szPage[1];
			mszNegativeBtn = szPage[2];
			mDialogWidth = myApp.GetMainViewWidth();
		}
		return super.InitView(ahandler, context);
	}

	@Override
	public int onNotify(int wMsgID, tdxParam ntdxParam, int nSubID) {
		if (mOwnerView == this && (wMsgID == 1342177297 || wMsgID == 1342177302)) {
			OnViewNotify(wMsgID, ntdxParam);
			mHandler.sendEmptyMessage(1342177300);
		}
		return super.onNotify(wMsgID, ntdxParam, nSubID);
	}
}
