/*
 * Builds a placeholder trading page on top of OemJyViewBase. InitView puts a title row into the
 * base scroll area, and setBundleData reads the KEY_TEST extra that OemJyLogin passes when it
 * opens this view after login.
 */
package com.syvitix.oem;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.javaControl.tdxTextView;

/*
 * OemDemoJyView:模拟一个交易界面
 *
 */
public class OemDemoJyView extends OemJyViewBase {
	public OemDemoJyView(Context context) {
		super(context);
	}

	/*
	 * 保留字段
	 */
	public static final String KEY_TEST = "test";



	/*
	 * 视图初始化
	 */
	@Override
	public View InitView(Handler ahandler, Context context) {
		int nHMargin = (int) (10 *  myApp.GetHRate());
		// The base InitView builds the frame and creates mJyMainView, so it must run before
		// anything is added to mJyMainView below.
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		//标题
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int) (20 * myApp.GetVRate()), nHMargin, (int) (5 * myApp.GetVRate()));

		tdxTextView txtJydl = new tdxTextView(context, 1);
		txtJydl.setTextSize(myApp.GetNormalSize() * 1.2f);
		txtJydl.setText("交易首页");
		layoutScroll.addView(txtJydl, LP_Firstchildlayout);

		// A ScrollView takes only one direct child, so rows are collected in layoutScroll first.
		mJyMainView.addView(layoutScroll);
		return layout;
	}

	/**
	 *	附加数据设置接口
	 * @param data
	 *
	 * 		作用：通过界面间接口的方式来，传递一些附加参数
	 */
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if (data != null) {
			String sztest = data.getString(KEY_TEST);
		}
	}
}
