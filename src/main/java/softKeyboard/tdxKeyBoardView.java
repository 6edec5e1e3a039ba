/*
 * Runs an on-screen keyboard shown in a PopupWindow whose LinearLayout holds one keyboard panel at
 * a time (letter, number or the alternate number panel) and types into whichever EditText was last
 * attached. ShowKeyBoard attaches the edit and its owner view and shows the popup. Key presses
 * arrive through onNotify and are dispatched by OnKeyInput, which edits the text at the cursor or
 * swaps panels. Each hide path that acts puts the number panel back through SetNumKeyBoard, so the
 * next show starts on numbers. A tdxEditText target is also told about show, hide, clear, enter
 * and function keys.
 */
package softKeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxEditText;

public class tdxKeyBoardView extends UIViewBase{
	/**
	 * Negative codes and the large values below are control codes matched in OnKeyInput; any other
	 * code is inserted as the char with that value, so 49 inserts '1' and 65 inserts 'A'.
	 */
	public static final int KEYVALUE_CANCEL = -3;
	public static final int KEYVALUE_0 = 48;
	public static final int KEYVALUE_1 = 49;
	public static final int KEYVALUE_2 = 50;
	public static final int KEYVALUE_3 = 51;
	public static final int KEYVALUE_4 = 52;
	public static final int KEYVALUE_5 = 53;
	public static final int KEYVALUE_6 = 54;
	public static final int KEYVALUE_7 = 55;
	public static final int KEYVALUE_8 = 56;
	public static final int KEYVALUE_9 = 57;

	//点
	public static final int KEYVALUE_POINT = 46;
	//切换到数字键盘
	public static final int KEYVALUE_CHG123 = -1;

	public static final int KEYVALUE_A = 65;
	public static final int KEYVALUE_B = 66;
	public static final int KEYVALUE_C = 67;
	public static final int KEYVALUE_D = 68;
	public static final int KEYVALUE_E = 69;
	public static final int KEYVALUE_F = 70;
	public static final int KEYVALUE_G = 71;
	public static final int KEYVALUE_H = 72;
	public static final int KEYVALUE_I = 73;
	public static final int KEYVALUE_J = 74;
	public static final int KEYVALUE_K = 75;
	public static final int KEYVALUE_L = 76;
	public static final int KEYVALUE_M = 77;
	public static final int KEYVALUE_N = 78;
	public static final int KEYVALUE_O = 79;
	public static final int KEYVALUE_P = 80;
	public static final int KEYVALUE_Q = 81;
	public static final int KEYVALUE_R = 82;
	public static final int KEYVALUE_S = 83;
	public static final int KEYVALUE_T = 84;
	public static final int KEYVALUE_U = 85;
	public static final int KEYVALUE_V = 86;
	public static final int KEYVALUE_W = 87;
	public static final int KEYVALUE_X = 88;
	public static final int KEYVALUE_Y = 89;
	public static final int KEYVALUE_Z = 90;

	/**
	 * Swaps the letter panel into the layout.
	 */
	public static final int KEYVALUE_CHGABC = -2;

	public static final int KEYVALUE_DEL = -5;

	public static final int KEYVALUE_SPACE = 32;

	public static final int KEYVALUE_DONE = -100;

	/**
	 * Move the cursor one place left or right without changing the text.
	 */
	public static final int KEYVALUE_LSHIFT = 57419;
	public static final int KEYVALUE_RSHIFT = 57421;

	public static final int KEYVALUE_Aa = 12321;
	public static final int KEYVALUE_CLEAN = 12322;

	/**
	 * The first four insert fixed three-digit strings at the cursor; the two ending 03 and 04 are
	 * passed to a tdxEditText instead of typed.
	 */
	public static final int KEYVALUE_000 = 15728640;
	public static final int KEYVALUE_002 = 15728642;
	public static final int KEYVALUE_300 = 15729408;
	public static final int KEYVALUE_600 = 15730176;
	public static final int KEYVALUE_03 = 15728643;
	public static final int KEYVALUE_04 = 15728644;

	public boolean mIsnum = false;
	public boolean mIsupper = false;

	public tdxNumKeyBoard mKeyboardNum = null;
	public tdxAbcKeyBoard mKeyboardAbc = null;
	public tdxPhoneGuyKeyBoard mPhoneGuyKeyBoard = null;

	/**
	 * Chooses which panel serves as the number panel in SetGuyKeyType, the CHG123 key and
	 * SetNumKeyBoard; it is still false while the constructor runs, so the plain number panel is
	 * added first.
	 */
	public boolean mbGuyKeyType = false;

	private LinearLayout mLayout = null;
	private PopupWindow popupWindow;
	private EditText mEdit = null;
	private Context mContext = null;
	private Activity mActivity = null;
	private View mOwnerView = null;

	public tdxKeyBoardView(Activity act, Context context) {
		super(context);
		mContext = context;
		mActivity = act;
		if (mKeyboardAbc == null)
			mKeyboardAbc = new tdxAbcKeyBoard(context,this);
		if (mKeyboardNum == null)
			mKeyboardNum = new tdxNumKeyBoard(context,this);
		if (mPhoneGuyKeyBoard == null)
			mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard(context,this);
		mLayout = new LinearLayout(context);

		final LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if(mbGuyKeyType){
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), LP_KeyBoard);
		}
		else{
			mLayout.addView(mKeyboardNum.GetView(), LP_KeyBoard);
		}
		mLayout.setBackgroundColor(Color.GRAY);// 键盘背景颜色

		// The last argument makes the popup non-focusable, so the EditText keeps focus while keys
		// are pressed.
		popupWindow = new PopupWindow(mLayout,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,false);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	public View GetView(){
		return mLayout;
	}

	/**
	 * Attaches an edit without showing the popup; the cursor goes to the end so typed keys append.
	 */
	public void SetKeyBoardEdit(EditText edit,View OwnerView) {
		mOwnerView = OwnerView;
		mEdit = edit;
		mEdit.setSelection(mEdit.length());
	}

	public void ShowKeyBoard(EditText edit,View OwnerView) {
		// For a new owner the popup is dismissed first, because showAtLocation below only runs
		// when it is not showing; without this it would stay anchored to the old owner, and the
		// old tdxEditText is told it lost the keyboard.
		if(mOwnerView != OwnerView){//新的view来显示
			//先隐藏
			popupWindow.dismiss();
			// for tdxedit
			if(mEdit!=null && mEdit instanceof tdxEditText)
				((tdxEditText)mEdit).tdxKeyBoardHide();
		}

		mOwnerView = OwnerView;
		mEdit = edit;
		mEdit.setSelection(mEdit.length());
		if (!popupWindow.isShowing()) {
			if(myApp.IsPhoneStyle()){
				// Space left below the owner view, e.g. screen height 1920 and owner bottom 1200
				// give 720; a keyboard of height 600 fits, so the offset is passed as -720,
				// otherwise the popup is shown at offset 0.
				int nOffset =  myApp.GetHeight() - OwnerView.getBottom();
				if(myApp.GetKeyboardHeight()<nOffset)
					popupWindow.showAtLocation(OwnerView, Gravity.BOTTOM,0,-nOffset);/*nOffset代表弹出软键盘相对底部的偏移量*/
				else
					popupWindow.showAtLocation(OwnerView,Gravity.BOTTOM,0,0);
				popupWindow.update();
			}
			else{
				// In the non-phone layout the popup is placed with left gravity, shifted by the
				// negative main view width.
				popupWindow.showAtLocation(OwnerView,Gravity.LEFT,-myApp.GetMainViewWidth(),0);
				popupWindow.update();
			}
		}
		// for tdxedit
		if(mEdit!=null && mEdit instanceof tdxEditText)
			((tdxEditText)mEdit).tdxKeyBoardShow();

	}

	public void HideKeyBoard(EditText edit){
		// Only the edit currently attached can hide the keyboard; a call for any other edit does
		// nothing. The panel is reset even if the popup was not showing.
		if(mEdit == edit){
			if(popupWindow.isShowing()) {
				popupWindow.dismiss();

				// for tdxedit
				if(mEdit!=null && mEdit instanceof tdxEditText)
					((tdxEditText)mEdit).tdxKeyBoardHide();
			}

			SetNumKeyBoard();
		}
	}

	public void HideKey(){
		hideKeyboard();
	}

	public void SetGuyKeyType(boolean mbFlag){
		// Rebuilds only when the flag changes, replacing whatever panel is shown, the letter panel
		// included.
		if(mbGuyKeyType != mbFlag){
			mbGuyKeyType = mbFlag;
			if(mbGuyKeyType){
				final LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				mLayout.removeAllViews();
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), LP_KeyBoard);
			}
			else{
				final LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardNum.GetView(), LP_KeyBoard);
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 1342177316://键盘输入
			{
				// The key code must be the first of exactly two parameters and have type 0;
				// parseInt throws NumberFormatException if that text is not an integer.
				// super.onNotify runs for every message.
				if (param.getParamNum() == 2
						&& param.getParamTypeByNo(0) == 0) {
					int nKeyCode = Integer.parseInt(param.getParamByNo(0));
					OnKeyInput(nKeyCode);
				}
				break;
			}
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	protected void OnKeyInput(int nKeyCode)
	{
		// Requires an attached edit: with mEdit still null, as before any ShowKeyBoard or
		// SetKeyBoardEdit, this line throws.
		Editable editable = mEdit.getText();
		if(mEdit instanceof tdxEditText)
			((tdxEditText)mEdit).SetFromKeyFlag();

		// Only the selection start is used, so inserts and deletes work at that position.
		int start = mEdit.getSelectionStart();

		if(nKeyCode == KEYVALUE_CANCEL)//取消键盘事件
		{
			hideKeyboard();
		}
		else if(nKeyCode == KEYVALUE_DONE)//确定键
		{
			if(mEdit instanceof tdxEditText)
				((tdxEditText)mEdit).InputEnter();
		}
		else if(nKeyCode == KEYVALUE_DEL)//删除
		{
			// Removes the char before the cursor: with start 3 the range 2 to 3 is deleted.
			if((editable!=null)&&(editable.length()>0)&&(start>0))
				editable.delete(start-1,start);//删除一个字母
		}
		else if(nKeyCode ==KEYVALUE_LSHIFT)//左移
		{
			if(start>0)
				mEdit.setSelection(start-1);
		}
		else if(nKeyCode ==KEYVALUE_RSHIFT)//右移
		{
			if (start < mEdit.length())
				mEdit.setSelection(start+1);
		}
		else if(nKeyCode == KEYVALUE_CHGABC)//切换到字母
		{
			final LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.removeAllViews();

			// In phone style the letter panel is as wide as the screen.
			final LinearLayout.LayoutParams LP_KeyBoardPhone = new LinearLayout.LayoutParams(
					myApp.GetWidth(),//修改键盘长度与屏幕长度相等
					LinearLayout.LayoutParams.WRAP_CONTENT);

			if(myApp.IsPhoneStyle()){
				mLayout.addView(mKeyboardAbc.GetView(), LP_KeyBoardPhone);
			}
			else{
				mLayout.addView(mKeyboardAbc.GetView(), LP_KeyBoard);
			}
		}
		else if(nKeyCode == KEYVALUE_CHG123)//切换到数字
		{
			final LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayout.removeAllViews();
			if(mbGuyKeyType){
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), LP_KeyBoard);
			}
			else{
				mLayout.addView(mKeyboardNum.GetView(), LP_KeyBoard);
			}
		}
		else if(nKeyCode == KEYVALUE_CLEAN)//清空
		{
			// Empties the text, and a tdxEditText is also sent its clear message.
			mEdit.setText("");

			if(mEdit instanceof tdxEditText)
				((tdxEditText)mEdit).SendCleanMsg();
		}
		else if(nKeyCode == KEYVALUE_04){
			if(mEdit instanceof tdxEditText)
				((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
		}
		else if(nKeyCode == KEYVALUE_03){
			if(mEdit instanceof tdxEditText)
				((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
		}
		else if(nKeyCode == KEYVALUE_000){
			editable.insert(start,"000");
		}
		else if(nKeyCode == KEYVALUE_002){
			editable.insert(start,"002");
		}
		else if(nKeyCode == KEYVALUE_600){
			editable.insert(start,"600");
		}
		else if(nKeyCode == KEYVALUE_300){
			editable.insert(start,"300");
		}
		else //普通按键
		{
			// The key code itself becomes the inserted character.
			editable.insert(start,Character.toString((char)nKeyCode));
		}
	}

	/**
	 * Puts the number panel back, the alternate one when mbGuyKeyType is set.
	 */
	public void SetNumKeyBoard(){
		final LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.removeAllViews();
		if(mbGuyKeyType){
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), LP_KeyBoard);
		}
		else{
			mLayout.addView(mKeyboardNum.GetView(), LP_KeyBoard);
		}
	}

	public boolean IsKeyBoardShow(){
		return popupWindow.isShowing();
	}

	private void hideKeyboard()
	{
		// The tdxEditText is told before the popup is dismissed and the panel reset.
		if(mEdit!=null && mEdit instanceof tdxEditText)
			((tdxEditText)mEdit).tdxKeyBoardHide();

		popupWindow.dismiss();
		SetNumKeyBoard();
	}

	private void SetNextEditFoucs()
	{
		if (mOwnerView != null)
		{
			// Moves focus to the next view below the edit, or forward from the owner view when
			// there is none.
			View nextView = mEdit.focusSearch(View.FOCUS_DOWN);
			if (nextView != null)
				nextView.requestFocus();
			else
				mOwnerView.requestFocus(View.FOCUS_FORWARD);
		}
	}


}
