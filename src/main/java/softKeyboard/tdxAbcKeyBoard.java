/*
 * Builds a four-row key layout once in the constructor and reports each tap to the owner view
 * through SendNotify. Key sizes are computed before the first AddKey call because every key reads
 * them when it is added. mLetterBtn holds the buttons by their offset from 'A', which SetUpper
 * walks to relabel them. mbUpper is the only state shared by the case key and OnKeyClick.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.javaControl.tdxButton;

/**
 * Letter keyboard: three rows of letters and a row with 123 (back to digits), space, hide and
 * done. Each key sends its id to the owner view as the key code, as the number keyboards do. The
 * case key is handled here: in lower case a letter key sends the lower-case char.
 */
public class tdxAbcKeyBoard extends View
{
	private static final String[] mRowKeys = { "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };
	private static final int KEYMARGIN = 3;

	private UIViewBase mOwnerView = null;
	private Context mContext = null;
	private App myApp = null;
	private LinearLayout mLayout = null;
	private tdxButton[] mLetterBtn = new tdxButton[26];
	/**
	 * The keyboard starts in upper case, so letter taps send capitals until the case key is
	 * pressed.
	 */
	private boolean mbUpper = true;
	private int mKeyWidth = 0;
	private int mKeyHeight = 0;

	public tdxAbcKeyBoard(Context context, UIViewBase ViewOwner)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mContext = context;
		mOwnerView = ViewOwner;
		float nFontSize = myApp.GetNormalSize()*1.25f;
		float nWzFontSize = myApp.GetNormalSize()*0.9f;

		// 手机版十个键占满屏宽, 四行占键盘高度; 其他版式用固定键宽
		mKeyWidth = (int)(81 * myApp.GetHRate());
		mKeyHeight = (int)(81 * myApp.GetVRate());
		if (myApp.IsPhoneStyle())
		{
			// On phones, ten keys and their twenty side margins fill the width, e.g. (1080 - 60) /
			// 10 = 102 at HRate 1, and four rows with eight vertical margins fill the keyboard
			// height, e.g. (800 - 24) / 4 = 194.
			mKeyWidth = (int)((myApp.GetWidth() - 20 * KEYMARGIN * myApp.GetHRate()) / 10.0f);
			mKeyHeight = (int)((myApp.GetKeyboardHeight() - 8 * KEYMARGIN * myApp.GetVRate()) / 4.0f);
		}

		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(Color.rgb(128,128,128));
		mLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout[] aRow = new LinearLayout[4];
		for (int i = 0; i < aRow.length; i++)
		{
			aRow[i] = new LinearLayout(context);
			aRow[i].setOrientation(LinearLayout.HORIZONTAL);
			aRow[i].setGravity(Gravity.CENTER_HORIZONTAL);
			mLayout.addView(aRow[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		// 大小写切换键在第三行左端
		tdxButton btnCase = AddKey(aRow[2], tdxKeyBoardView.KEYVALUE_Aa, "Aa", nWzFontSize, 1);
		// This listener replaces the one AddKey set, so the case key only toggles case and sends
		// nothing to the owner.
		btnCase.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SetUpper(!mbUpper);
			}
		});
		for (int i = 0; i < mRowKeys.length; i++)
		{
			for (int j = 0; j < mRowKeys[i].length(); j++)
			{
				char cKey = mRowKeys[i].charAt(j);
				// Each letter button's id is its character code, and it is stored at its offset,
				// e.g. 'Q' is id 81 in slot 16; the three rows hold all 26 letters once, so every
				// slot SetUpper reads is filled.
				mLetterBtn[cKey - 'A'] = AddKey(aRow[i], cKey, String.valueOf(cKey), nFontSize, 1);
			}
		}
		AddKey(aRow[2], tdxKeyBoardView.KEYVALUE_DEL, "删除", nWzFontSize, 2);

		AddKey(aRow[3], tdxKeyBoardView.KEYVALUE_CHG123, "123", nFontSize, 2);
		AddKey(aRow[3], tdxKeyBoardView.KEYVALUE_SPACE, "空格", nWzFontSize, 4);
		AddKey(aRow[3], tdxKeyBoardView.KEYVALUE_CANCEL, "隐藏", nWzFontSize, 2);
		AddKey(aRow[3], tdxKeyBoardView.KEYVALUE_DONE, "确定", nWzFontSize, 2);
	}

	/**
	 * Returns the container holding the key rows, not this View.
	 */
	public View GetView()
	{
		return mLayout;
	}

	// 建一个键: 宽nSpan个键位, id即键值
	private tdxButton AddKey(LinearLayout aRow, int nKeyCode, String szText, float fFontSize, int nSpan)
	{
		tdxButton btn = new tdxButton(mContext);
		btn.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		btn.setTypeface(Typeface.DEFAULT);
		btn.setId(nKeyCode);
		btn.setText(szText);
		btn.SetTextColor(Color.rgb(38,38,38));
		btn.setTextSize(fFontSize);
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		});
		int nMarginH = (int)(KEYMARGIN * myApp.GetHRate());
		int nMarginV = (int)(KEYMARGIN * myApp.GetVRate());
		// A wide key covers nSpan keys plus the gaps between them. For example, with key width
		// 102, margin 3 and span 2, the width is 204 + 6 = 210, the same as two keys and the 3 + 3
		// gap between them.
		LinearLayout.LayoutParams LP_Key = new LinearLayout.LayoutParams(mKeyWidth * nSpan + 2 * nMarginH * (nSpan - 1), mKeyHeight);
		LP_Key.setMargins(nMarginH, nMarginV, nMarginH, nMarginV);
		aRow.addView(btn, LP_Key);
		return btn;
	}

	private void SetUpper(boolean bUpper)
	{
		mbUpper = bUpper;
		for (int i = 0; i < mLetterBtn.length; i++)
		{
			char cKey = (char)('A' + i);
			mLetterBtn[i].setText(String.valueOf(mbUpper ? cKey : Character.toLowerCase(cKey)));
		}
	}

	// 把按键id作为键值发给宿主, 小写时字母键发小写字母
	protected void OnKeyClick(View v)
	{
		int nKeyCode = v.getId();
		// Only ids from 'A' to 'Z' are lowered; every other key id is sent unchanged.
		if (!mbUpper && nKeyCode >= 'A' && nKeyCode <= 'Z')
			nKeyCode = Character.toLowerCase(nKeyCode);
		mOwnerView.SendNotify(1342177316, nKeyCode, 0, 0);
	}
}
