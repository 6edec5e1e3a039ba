/*
 * Shows a confirmation dialog with a title, a scrollable message, one or two buttons and an
 * optional strip holding a checkbox image and agreement text whose linked titles open local HTML
 * pages. The constructor prepares the strip's views, SetQxktFlag fills its text, and InitView lays
 * out the sections and decides whether the strip gets any height. The flag must therefore be set
 * before InitView for the strip to show. Button presses arrive in onNotify, which sends a numeric
 * notification to the owner view and closes the dialog.
 */
package com.syvitix.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.UIDialogBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.javaControl.tdxTextView;

public class JyWtQrMsgDialog extends UIDialogBase {
	private final static int JYWTQRDIALOG_TOP = 0x01001;
	private final static int JYWTQRDIALOG_VIEW = 0x01002;
	private final static int JYWTQRDIALOG_BOTTOM = 0x01003;
	private final static int JYWTQRDIALOG_SUBVIEW = 0x01004;

	/**
	 * Created in InitView, so it is null until then, and SetCont may only be called after
	 * InitView.
	 */
	private tdxTextView mTextView = null;
	private tdxTextView mSubTextView = null;
	private tdxImageView mFlagCheckBox = null;  
	/**
	 * Set by SetQxktFlag. InitView reads it once to decide whether the agreement strip gets any
	 * height, and 0 hides the strip.
	 */
	private int mQxktFlag = 0;
	
	public JyWtQrMsgDialog(Context context) {
		super(context);
		// The strip's views are built here rather than in InitView so that SetQxktFlag can fill
		// the agreement text before the layout exists.
		mSubTextView = new tdxTextView(context,0);
		mSubTextView.setTextColor(myApp.GetXtColorSet("CTRL_DlgTextColor"));
		mSubTextView.setVerticalScrollBarEnabled(true);
		mSubTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		mFlagCheckBox = new tdxImageView(context);
		mFlagCheckBox = new tdxImageView(context);
		mFlagCheckBox.setBackgroundDrawable(myApp.GetResDrawable("btn_check_on"));
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;

		RelativeLayout QxktyesDialogRootLayout = new RelativeLayout(context);
		super.SetShowView(QxktyesDialogRootLayout);

		RelativeLayout layoutTop = new RelativeLayout(context);
		RelativeLayout layoutView = new RelativeLayout(context);
        LinearLayout layoutSubView = new LinearLayout(context);
		RelativeLayout layoutBottom = new RelativeLayout(context);

		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				myApp.GetDlgTopHeight());
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// Strip height scales with the vertical rate; for example, a rate of 1.5 gives 315 pixels.
		RelativeLayout.LayoutParams LP_SubView = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int)(210*myApp.GetVRate()));
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				myApp.GetDlgBottomHeight());

		layoutTop.setId(JYWTQRDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(JYWTQRDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutView.setBackgroundColor(mClrContBackGroud);
		layoutBottom.setId(JYWTQRDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		layoutSubView.setId(JYWTQRDIALOG_SUBVIEW);
		layoutSubView.setLayoutParams(LP_SubView);

		// The top strip is pinned to the top and the button bar to the bottom. The agreement strip
		// sits directly above the bar, and the message area fills what is left between the top
		// strip and the agreement strip.
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

		LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutSubView.getId());
		
		LP_SubView.addRule(RelativeLayout.ABOVE, layoutBottom.getId());

		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);

		LP_View.setMargins(myApp.GetMarginLeft(), myApp.GetMarginTop(),
				myApp.GetMarginRight(), myApp.GetMarginButtom());

		QxktyesDialogRootLayout.addView(layoutTop);
		QxktyesDialogRootLayout.addView(layoutView);	
		QxktyesDialogRootLayout.addView(layoutSubView);
		QxktyesDialogRootLayout.addView(layoutBottom);

		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		LinearLayout layoutBtn = new LinearLayout(context);
		layoutBtn.setGravity(Gravity.CENTER);
		layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		layoutBtn.setLayoutParams(LP);
		mTextView = new tdxTextView(context, 0);
		mTextView.setTextSize(myApp.GetNormalSize()+2);
		mTextView.setTextColor(myApp.GetXtColorSet("CTRL_DlgTextColor"));
		mTextView.setText(mszCont);
        if (mszCont.indexOf("http://") >= 0)
        {
        	mTextView.setAutoLinkMask(Linkify.WEB_URLS);
        }
		// Text containing a CRLF is left-aligned and other text is centered; SetCont applies the
		// same rule.
		if (mszCont.contains("\r\n"))
		{
			mTextView.setGravity(Gravity.LEFT);
		}
		else
		{
			mTextView.setGravity(Gravity.CENTER);
		}
		mTextView.setVerticalScrollBarEnabled(true);
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTextView.setLayoutParams(LP);
		// The title appears only when mszTitle is set. It takes id offset 3, which onNotify does
		// not handle and therefore only forwards.
		if (null != mszTitle) {
			CTRLDlgTitle TextCaptchTitle = new CTRLDlgTitle(
					context);
			TextCaptchTitle.InitControl(mViewType + 3, nNativeViewPtr, ahandler,
					context, this);
			TextCaptchTitle.setLayoutParams(LP);
			TextCaptchTitle.setText(mszTitle);
			TextCaptchTitle.SetTextColor(mClrTitle);
			layoutTop.addView(TextCaptchTitle);
		}
		// The message text, the buttons, the agreement strip and the dialog background are
		// attached only when at least one button label is set. With neither label, the root holds
		// only empty sections.
		if (null != mszPositiveBtn || null != mszNegativeBtn) {
			int Space = 0;
			// With both buttons, each gets half the dialog width; for example, 600 becomes 300
			// each. A lone button fills the row and uses the full-width background.
			int nBtnWidth = mDialogWidth / 2;

			// The button created here shows mszNegativeBtn and takes id offset 2, which onNotify
			// handles as cancel. It is added first, so it sits on the left with the left-edge
			// background when both buttons exist.
			if (null != mszNegativeBtn) {
				LinearLayout.LayoutParams LP_Btn = null;
				CTRLButton PositiveBtn = new CTRLButton(context);
				PositiveBtn.InitControl(mViewType + 2, nNativeViewPtr, ahandler,
						context, this);
				PositiveBtn.SetFont(0);
				PositiveBtn.setText(mszNegativeBtn);
				
				if (null != mszPositiveBtn) {
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					PositiveBtn.SetResName("btn_dialog_left",
							"btn_dialog_left");
				}
				else {
					LP_Btn = new LinearLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					PositiveBtn.SetResName("btn_dialog_full",
							"btn_dialog_full");
				}
				PositiveBtn.SetTextColor(mNegativeBtnTxtColor);
				// Space is 0 and the top margin is multiplied by 0.0, so all these margins come
				// out as zero.
				LP_Btn.setMargins(0, (int) (0.0f * myApp.GetVRate()), Space, 0);
				
				PositiveBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(PositiveBtn);

			}
			// The button created here shows mszPositiveBtn and takes id offset 1, which onNotify
			// handles as confirm. It is added second, so it sits to the right of the other button.
			if (null != mszPositiveBtn) {
				LinearLayout.LayoutParams LP_Btn = null;
				CTRLButton NegativeBtn = new CTRLButton(context);
				NegativeBtn.InitControl(mViewType + 1, nNativeViewPtr, ahandler,
						context, this);
				NegativeBtn.SetFont(0);
				NegativeBtn.setText(mszPositiveBtn);
				if (null != mszNegativeBtn) {
					LP_Btn = new LinearLayout.LayoutParams(nBtnWidth,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					NegativeBtn.SetResName("btn_dialog_right",
							"btn_dialog_right");
				}
				else {
					LP_Btn = new LinearLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					NegativeBtn.SetResName("btn_dialog_full",
							"btn_dialog_full");
				}
				NegativeBtn.SetTextColor(mPositiveBtnTxtColor);
				LP_Btn.setMargins(Space, (int) (0.0f * myApp.GetVRate()), 0, 0);
				
				NegativeBtn.setLayoutParams(LP_Btn);
				layoutBtn.addView(NegativeBtn);
			}

			layoutView.addView(mTextView);
			layoutBottom.addView(layoutBtn);
			
			// The checkbox image is a square of 40 units scaled by the horizontal rate, and the
			// agreement text takes the rest of the strip.
			LinearLayout.LayoutParams LP_CheckOn = new LinearLayout.LayoutParams((int)(40*myApp.GetHRate()),(int)(40*myApp.GetHRate()));
			LinearLayout.LayoutParams LP_SubTextView = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
			layoutSubView.addView(mFlagCheckBox,LP_CheckOn);
			layoutSubView.addView(mSubTextView,LP_SubTextView);
			// Setting the height on the params already attached to the strip collapses it when no
			// flag was set. The message area then extends down to the button bar.
			if (mQxktFlag == 0)
				LP_SubView.height = 0;
			
			QxktyesDialogRootLayout.setBackgroundDrawable(myApp
					.GetResDrawable("bkg_dialog"));
		}
		return QxktyesDialogRootLayout;
	}
	@Override
	public int onNotify(int wMsgID, tdxParam ntdxParam, int nSubID) {
		switch(wMsgID)
		{
		// Control ids are offsets from mViewType. Offset 1 sends one notification id to the owner
		// and offset 2 sends another, each with mDialogId, and both then cancel the dialog if it
		// exists. Any other offset falls through to default and is only forwarded.
		case 268435459:
			baseContrlView aCtrl=(baseContrlView)GetControlByHashCode(nSubID);

			switch(aCtrl.getCtrlID()-mViewType)
			{
			case 1:
				//确认 
				mOwnerView.SendNotify(1342177297, mDialogId, 0, 0);
				if(mDialog != null)mDialog.cancel();
				return super.onNotify(wMsgID, ntdxParam, nSubID);
			case 2:
                mOwnerView.SendNotify(1342177302, mDialogId, 0, 0);
				//取消
				if(mDialog != null)mDialog.cancel();
				return super.onNotify(wMsgID, ntdxParam, nSubID);
			}
		default:
			return super.onNotify(wMsgID, ntdxParam, nSubID);
		}
	}
	/***
	 * 设置权限开通标识
	 * @param nFlag
	 */
	public void SetQxktFlag(int nFlag)
	{
		mQxktFlag = nFlag;
		// Only the values 0x200, 0x400 and 0x0004 produce agreement text. Any other non-zero flag
		// leaves the strip visible but empty once InitView runs.
		if (mQxktFlag == 0x200)
		{
			SpannableString sp = new SpannableString("我已仔细阅读《退市警示协议书》，并同意和开通的相关协议.");
			// The span runs from index 7 up to, but not including, 15. That covers the title after
			// the opening bracket plus the closing bracket, and a click resolves the key tsjsxys
			// in MyURLSpan.
			sp.setSpan(new MyURLSpan("tsjsxys"), 7, 15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			mSubTextView.setText(sp);
			mSubTextView.setClickable(true);
			// LinkMovementMethod replaces the scrolling method set in the constructor, so that
			// taps reach the clickable span.
			mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else if (mQxktFlag == 0x400 )
		{
			SpannableString sp = new SpannableString("我已仔细阅读《风险警示协议书》，并同意和开通的相关协议.");
			sp.setSpan(new MyURLSpan("fxjsxys"), 7, 15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			mSubTextView.setText(sp);
			mSubTextView.setClickable(true);
			mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else if (mQxktFlag == 0x0004)
		{
			SpannableString sp;
			sp = new SpannableString("我已仔细阅读《风险提示书》、《债券质押式委托协议》，并同意和开通的相关协议.");
			// Two spans are set here. Indices 7 to 13 cover the first bracketed title up to its
			// closing bracket, and 15 to 25 cover the second; each span has its own key.
			sp.setSpan(new MyURLSpan("gzfxtsh"), 7, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new MyURLSpan("gzzqzywtxy"), 15, 25,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSubTextView.setText(sp);
			mSubTextView.setClickable(true);
			mSubTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * Requires InitView to have run, since mTextView is created there. A null text is centered,
	 * because the CRLF check tests for null first.
	 */
	public void SetCont(String szCont) {
		super.SetCont(szCont);
		mTextView.setText(szCont);
		if (null != szCont && szCont.contains("\r\n"))
		{
			mTextView.setGravity(Gravity.LEFT);
		}
		else
		{
			mTextView.setGravity(Gravity.CENTER);
		}
		
		
	}
	
	public void ExitView()
	{
		super.ExitView();
	}
	
	//用于实现html链接点击
	private class MyURLSpan extends ClickableSpan {
		/**
		 * Key chosen by SetQxktFlag; onClick compares it against four fixed keys.
		 */
		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			if (null != mUrl)
			{
				if (mUrl.compareTo("fxjsxys") == 0)
				{
					Dialog aDialog = OpenWebViewDialgog(7 * 1024, "《风险警示协议书》", "file:///"
							+ TdxAndroidActivity.GetUserPath()
							+ "jyhtml" + "/xys/" + "fxjs.html");
					aDialog.setCancelable(true);
				}
				else if (mUrl.compareTo("tsjsxys") == 0) 
				{
					Dialog aDialog = OpenWebViewDialgog(7 * 1024, "《退市警示协议书》", "file:///"
							+ TdxAndroidActivity.GetUserPath()
							+ "jyhtml" + "/xys/" + "tszl.html");
					aDialog.setCancelable(true);
				}
				else if (mUrl.compareTo("gzfxtsh") == 0)
				{
					Dialog aDialog = OpenWebViewDialgog(7 * 1024, "《风险提示书》", "file:///"
							+ TdxAndroidActivity.GetUserPath()
							+ "jyhtml" + "/xys/" + "ryj_jyfxjss_xy.html");
					aDialog.setCancelable(true);
				}
				else if (mUrl.compareTo("gzzqzywtxy") == 0)
				{
					Dialog aDialog = OpenWebViewDialgog(7 * 1024, "《债券质押式委托协议》", "file:///"
							+ TdxAndroidActivity.GetUserPath()
							+ "jyhtml" + "/xys/" + "ryj_hgywxy_xy.html");
					aDialog.setCancelable(true);
				}
			}
		}
	}

}
