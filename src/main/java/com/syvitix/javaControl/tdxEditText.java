package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;

import java.util.ArrayList;

import softKeyboard.tdxKeyBoardView;

/**
 * Edit field typed through the app's own keyboard (App.GetTdxKeyBoard()), never the system one.
 * Every keyed change is posted through the handler as 1342177295, and as 1342177296 when the text
 * reaches SetTdxLen; tdxMsgProcess turns both into owner.SendNotify(what, id, text, 0). The other
 * notices go straight to the owner with this field's id.
 */
public class tdxEditText extends EditText
{
	protected App myApp = null;
	protected UIViewBase mOwner = null;
	protected Handler mHandler = null;

	private int mnTdxType = 0;			//1 整数, 3 价格, 4 代码/账号/密码
	private int mnTdxLen = 0;			//最大长度, 0 不限
	private int mnLastLen = 0;
	private boolean mbReadOnly = false;
	private boolean mbFromKey = false;	//键盘输入; text set by the program is not reported

	public tdxEditText(Context context, UIViewBase owner, Handler handler)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mOwner = owner;
		mHandler = handler;

		setSingleLine(true);
		setShowSoftInputOnFocus(false);
		setTextSize(myApp.GetNormalSize());
		setTextColor(myApp.GetXtColorSet("CTRL_TextColor"));
		// The framed background, with its focused look, until SetNoBackGround.
		setBackgroundDrawable(tdxButton.GetStateDrawable(myApp, "editbox", "editbox_focus", android.R.attr.state_focused));
		setPadding(myApp.GetMarginLeft(), 0, myApp.GetMarginLeft(), 0);
		addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (mbFromKey)
					OnTdxTextChanged(s.toString());
				mnLastLen = s.length();
				mbFromKey = false;
			}
		});
	}

	public void SetTdxType(int nType)
	{
		mnTdxType = nType;
		UpdateFilters();
	}

	public void SetTdxLen(int nLen)
	{
		mnTdxLen = nLen;
		UpdateFilters();
	}

	public void SetReadOnly(boolean bReadOnly)
	{
		mbReadOnly = bReadOnly;
		setFocusable(!bReadOnly);
		setFocusableInTouchMode(!bReadOnly);
		setCursorVisible(!bReadOnly);
		if (bReadOnly && myApp.GetTdxKeyBoard() != null)
			myApp.GetTdxKeyBoard().HideKeyBoard(this);
	}

	public void SetTypePassword()
	{
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	//无边框
	public void SetNoBackGround()
	{
		setBackgroundDrawable(null);
	}

	/**
	 * Pops the app keyboard up for this field. The owner's shown view places it; a field whose
	 * owner is not on screen places it itself, and a field with no window gets none.
	 */
	public void ShowKeyBoard()
	{
		tdxKeyBoardView keyBoard = myApp.GetTdxKeyBoard();
		View ownerView = (mOwner != null) ? mOwner.GetShowView() : null;
		if (ownerView == null || ownerView.getWindowToken() == null)
			ownerView = this;
		if (keyBoard != null && !mbReadOnly && ownerView.getWindowToken() != null)
			keyBoard.ShowKeyBoard(this, ownerView);
	}

	//键盘弹出
	public void tdxKeyBoardShow()
	{
		if (mOwner != null)
			mOwner.SendNotify(1342177411, getId(), 0, getId());
	}

	//键盘收起
	public void tdxKeyBoardHide()
	{
		if (mOwner != null)
			mOwner.SendNotify(1342177412, getId(), 0, getId());
	}

	//键盘回车
	public void InputEnter()
	{
		if (mOwner != null)
			mOwner.SendNotify(1342177409, getId(), 0, getId());
	}

	/**
	 * Called by the keyboard before each key changes the text, so that change is reported.
	 */
	public void SetFromKeyFlag()
	{
		mbFromKey = true;
	}

	/**
	 * Called after the clear key emptied the text. The empty text has already gone out as a
	 * change (and as 1342177310 for a field that was full).
	 */
	public void SendCleanMsg()
	{
	}

	/**
	 * Function keys of the code keyboard (上指/深指) go to the owner as keyboard input (1342177316),
	 * key code in slot 0 and this field's id in slot 1.
	 */
	public void SendFuncKeyInputComm(int nKeyCode)
	{
		if (mOwner != null)
			mOwner.SendNotify(1342177316, nKeyCode, getId(), getId());
	}

	@Override
	public void setTextSize(float size)
	{
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bRet = super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && !mbReadOnly)
		{
			ShowKeyBoard();
			//按钮点击
			if (mOwner != null)
				mOwner.SendNotify(1342177353, getId(), 0, getId());
		}
		return bRet;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Slot 1 is the focus flag, 0 when the focus is lost.
		if (mOwner != null)
			mOwner.SendNotify(1342177408, getId(), focused ? 1 : 0, getId());
		// Focus moved here while the keyboard is up (Enter in the previous field): the keys now
		// go to this field.
		tdxKeyBoardView keyBoard = myApp.GetTdxKeyBoard();
		if (focused && keyBoard != null && keyBoard.IsKeyBoardShow())
			ShowKeyBoard();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// The keyboard goes with the field it types into.
		if (myApp.GetTdxKeyBoard() != null)
			myApp.GetTdxKeyBoard().HideKeyBoard(this);
		super.onDetachedFromWindow();
	}

	private void OnTdxTextChanged(String szText)
	{
		int nLen = szText.length();
		PostEditMsg(1342177295, szText);			//输入框内容改变
		if (mnTdxLen > 0)
		{
			if (nLen >= mnTdxLen && mnLastLen < mnTdxLen)
				PostEditMsg(1342177296, szText);	//输入框达到最大长度
			else if (nLen < mnTdxLen && mnLastLen >= mnTdxLen && mOwner != null)
				mOwner.SendNotify(1342177310, getId(), 0, 0);	//输入框最大长度删除
		}
	}

	private void PostEditMsg(int nMsgId, String szText)
	{
		if (mHandler == null)
			return;
		Message msg = new Message();
		msg.what = nMsgId;
		msg.arg1 = getId();
		msg.obj = mOwner;
		Bundle data = new Bundle();
		data.putString("text", szText);
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	/**
	 * Type 1 takes digits only and type 3 digits and a point; SetTdxLen caps the length.
	 */
	private void UpdateFilters()
	{
		ArrayList<InputFilter> filters = new ArrayList<InputFilter>();
		if (mnTdxType == 1)
			filters.add(DigitsKeyListener.getInstance("0123456789"));
		else if (mnTdxType == 3)
			filters.add(DigitsKeyListener.getInstance("0123456789."));
		if (mnTdxLen > 0)
			filters.add(new InputFilter.LengthFilter(mnTdxLen));
		setFilters(filters.toArray(new InputFilter[0]));
	}
}
