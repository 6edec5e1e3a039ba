/*
 * Builds a password-change form with three masked edits (original, new, confirm) and a large "修改"
 * button whose click calls ProcessBtnOk. Callers read the typed values through GetJavaViewInfo,
 * using info types 1 to 3. onNotify clears all three edits when either of its two notifications
 * carries dialog id 1. DisableCtrl and EnableCtrl toggle the edits between read-only and writable.
 * The Enter key moves focus from the original edit to the new edit, then to the confirm edit.
 * InitView must run before GetJavaViewInfo or ProcessKeyBoardEnter, because those two methods use
 * the edit fields without null checks.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.toolbar.UIPhoneTopBar;

public class UIJyXgZjmmView extends UIJyBaseView
{
	/**
	 * View ids for the label rows and the edits; ProcessKeyBoardEnter matches edit ids 2 and 4 to
	 * move focus.
	 */
	private static final int UIJYXGMMVIEW_LABELYSMM = 1;
	private static final int UIJYXGMMVIEW_EDITYSMM = 2;
	private static final int UIJYXGMMVIEW_LABELXMM = 3;
	private static final int UIJYXGMMVIEW_EDITXMM = 4;
	private static final int UIJYXGMMVIEW_LABELQRMM  = 5;
	private static final int UIJYXGMMVIEW_EDITQRMM = 6;

	/**
	 * Compared with the parsed first parameter in onNotify; a match clears the three edits.
	 */
	private static final int DIALOG_XGMMOK = 1;
	
	/**
	 * GetJavaViewInfo maps these to the original, new and confirm edits; any other value goes to
	 * the base class.
	 */
	private static final int INFOTYPE_YSMM = 1;
	private static final int INFOTYPE_XMM = 2;
	private static final int INFOTYPE_QRMM = 3;
	
	private tdxEditText mEditYsmm=null,mEditXmm=null,mEditQrmm=null;
	
	protected JyFuncManage mJyManage = null;
	
	public UIJyXgZjmmView(Context context)
	{
		super(context);
		mNativeClass = "CUIJyXgZjmmView";
		
		mJyManage = new JyFuncManage( context);

		mPhoneTopbarType		= UIPhoneTopBar.UIPHONETOPBAR_JYEJCDTYPE;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		final float nTxtSize 	= myApp.GetNormalSize();
				
		// These are assigned before super.InitView runs, so any use the base makes of them during
		// that call sees these values; JD_MARGIN_B also spaces the rows below.
		JD_MARGIN_L = 0;
		JD_MARGIN_R = 0;
		JD_MARGIN_T = 0;
		JD_MARGIN_B = 2;
		
		int lLabelWidth = 0;
		// The result is truncated by the int cast: a VRate of 1.1 gives 68.75, which becomes 68.
		int nCtrlHeight = (int)(62.5*myApp.GetVRate());//底下按钮 输入按钮高度
		
		RelativeLayout layout = (RelativeLayout)super.InitView(handler,context);

		// This must be set before the edits are built, since each one is constructed with
		// mHandler.
		mHandler = handler;
		
		LinearLayout layoutScroll = new LinearLayout(context);//滚动内容
		// 1 is LinearLayout.VERTICAL, so the hint, the three rows and the button stack from top to
		// bottom.
		layoutScroll.setOrientation(1);
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);
		
		LinearLayout.LayoutParams LP_txtsm 		 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
		LP_txtsm.setMargins(0, (int)(30*myApp.GetVRate()), 0, (int)(30*myApp.GetVRate()));
		
		tdxTextView txtSm = new tdxTextView(context, 1);
		txtSm.setText("您最多可以设置6位新密码，只允许设置0-9");
		txtSm.setTextColor(Color.RED);
		txtSm.setTextSize(myApp.GetNormalSize()*0.8f);
		txtSm.setBackgroundColor(Color.WHITE);
		layoutScroll.addView(txtSm,LP_txtsm);
		
		tdxLabel LabelYsmm = new tdxLabel(context,this);
		LabelYsmm.setId(UIJYXGMMVIEW_LABELYSMM);
		LabelYsmm.setLabelWidth(0);
		LabelYsmm.SetLabelText("原始交易密码:");
		LabelYsmm.setLabelWidth(lLabelWidth);
		LabelYsmm.setBackgroundColor(Color.WHITE);
		
		mEditYsmm = new tdxEditText(context,this,mHandler);
		mEditYsmm.setId(UIJYXGMMVIEW_EDITYSMM);
		mEditYsmm.setTextSize(nTxtSize);
		mEditYsmm.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditYsmm.SetTdxType(4);
		mEditYsmm.SetTypePassword();
		mEditYsmm.setHint("原始交易密码");
		mEditYsmm.setBackgroundDrawable(null);
		LabelYsmm.SetLabelView(mEditYsmm);
		
		layoutScroll.addView(LabelYsmm.GetLabelView(),LP_childlayout);
		
		tdxLabel LabelXmm = new tdxLabel(context,this);
		LabelXmm.setId(UIJYXGMMVIEW_LABELXMM);
		LabelXmm.setLabelWidth(0);
		LabelXmm.SetLabelText("新 交 易 密 码:");
		LabelXmm.setLabelWidth(lLabelWidth);
		LabelXmm.setBackgroundColor(Color.WHITE);
		
		mEditXmm = new tdxEditText(context,this,mHandler);
		mEditXmm.setId(UIJYXGMMVIEW_EDITXMM);
		mEditXmm.setTextSize(nTxtSize);
		mEditXmm.SetTdxType(4);
		mEditXmm.SetTypePassword();
		mEditXmm.setHint("新交易密码");
		mEditXmm.setBackgroundDrawable(null);
		LabelXmm.SetLabelView(mEditXmm);
		
		layoutScroll.addView(LabelXmm.GetLabelView(),LP_childlayout);
		
		tdxLabel LabelQrmm = new tdxLabel(context,this);
		LabelQrmm.setId(UIJYXGMMVIEW_LABELQRMM);
		LabelQrmm.setLabelWidth(0);
		LabelQrmm.SetLabelText("确 认 新 密 码:");
		LabelQrmm.setLabelWidth(lLabelWidth);
		LabelQrmm.setBackgroundColor(Color.WHITE);
		
		mEditQrmm = new tdxEditText(context,this,mHandler);
		mEditQrmm.setId(UIJYXGMMVIEW_EDITQRMM);
		mEditQrmm.setTextSize(nTxtSize);
		mEditQrmm.SetTdxType(4);
		mEditQrmm.SetTypePassword();
		mEditQrmm.setHint("确认新密码");
		mEditQrmm.setBackgroundDrawable(null);
		LabelQrmm.SetLabelView(mEditQrmm);
		
		layoutScroll.addView(LabelQrmm.GetLabelView(),LP_childlayout);
		
	    mBtnOkBig = new tdxButton(mContext);
	    mBtnOkBig.setOnClickListener(new View.OnClickListener() 
	    {
            @Override
            public void onClick(View v)
            {
                ProcessBtnOk(null);
            }
        });
	    mBtnOkBig.setTextColor(Color.WHITE);
	    mBtnOkBig.setTextSize(myApp.GetNormalSize());
	    LinearLayout.LayoutParams LP_BtnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, nCtrlHeight);
	    LP_BtnOK.setMargins((int)(15*myApp.GetHRate()), (int)(30*myApp.GetVRate()), (int)(15*myApp.GetHRate()), 0);
	    mBtnOkBig.setLayoutParams(LP_BtnOK);
	    mBtnOkBig.setText("修改");
	    
	    layoutScroll.addView(mBtnOkBig);
	    
		layoutScroll.setBackgroundColor(Color.rgb(240, 240, 240));
		layout.setBackgroundColor(Color.rgb(240, 240, 240));
		mJyMainView.setBackgroundColor(Color.rgb(240, 240, 240));

		mJyMainView.addView(layoutScroll);
		
		// The base class's bottom area is taken out of the layout, leaving mBtnOkBig as the form's
		// only action.
		layout.removeView(mLayoutBottom);
		
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtrEx)
    {
		switch (nMsgID)
		{
			case 1342177297://弹出提示框
			{
				// Only a message with exactly two parameters, whose first parameter has type 0, is
				// handled; Integer.parseInt throws NumberFormatException if that parameter is not
				// a number.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 )
				{
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch (nDialogId)
					{
						case DIALOG_XGMMOK://修改密码成功	
						{
							if(mEditYsmm != null)
								mEditYsmm.setText("");
							if(mEditXmm != null)
								mEditXmm.setText("");
							if(mEditQrmm != null)
								mEditQrmm.setText("");
						}break;
					}
				}
			}break;
			// This second notification handles dialog id 1 the same way; both cases then fall
			// through to super.onNotify.
			case 1342177302:
			{
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0 )
				{
					
					int nDialogId = Integer.parseInt(param.getParamByNo(0));
					switch (nDialogId)
					{						
						case DIALOG_XGMMOK:
						{
							if(mEditYsmm != null)
								mEditYsmm.setText("");
							if(mEditXmm != null)
								mEditXmm.setText("");
							if(mEditQrmm != null)
								mEditQrmm.setText("");
						}break;
					}
				}
			}break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtrEx);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String szInfo = "";
		// Values are trimmed, so " 123456 " is returned as "123456".
		switch(nInfoType)
		{
			case INFOTYPE_YSMM:
				szInfo = mEditYsmm.getText().toString().trim();
				break;
			case INFOTYPE_XMM:
				szInfo = mEditXmm.getText().toString().trim();
				break;
			case INFOTYPE_QRMM:
				szInfo = mEditQrmm.getText().toString().trim();
				break;
			default:
				szInfo = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return szInfo;
	}
	
	@Override
	public void ExitView()
	{
		super.ExitView();
	}
	
	@Override
	protected void DisableCtrl()
	{
		super.DisableCtrl();
		
		// The null checks let this run before InitView has built the edits.
		if(mEditYsmm != null) 
			mEditYsmm.SetReadOnly(true);
		if(mEditXmm != null) 
			mEditXmm.SetReadOnly(true);
		if(mEditQrmm != null) 
			mEditQrmm.SetReadOnly(true);
	}
	
	@Override
	protected void EnableCtrl()
	{
		super.EnableCtrl();
		
		if(mEditYsmm != null) 
			mEditYsmm.SetReadOnly(false);
		if(mEditXmm != null) 
			mEditXmm.SetReadOnly(false);
		if(mEditQrmm != null) 
			mEditQrmm.SetReadOnly(false);
	}
	
	@Override
	protected void ProcessKeyBoardEnter(int nEditId)
	{
		 // The Enter key on the confirm edit, or on any other id, is left to the base class.
		 switch(nEditId)
		 {
			case UIJYXGMMVIEW_EDITYSMM:
				mEditXmm.requestFocus();
				break;
			case UIJYXGMMVIEW_EDITXMM:

				mEditQrmm.requestFocus();
				break;
			default:
				super.ProcessKeyBoardEnter(nEditId);
				break;
		}
	}
}
