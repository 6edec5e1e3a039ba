/*
 * Builds a four-row numeric soft keyboard from tdxButton keys and reports each key press to an
 * owner view as an integer id. The constructor creates each button, gives it a label, style and
 * id, and attaches a click listener that calls OnKeyClick. OnKeyClick passes the id to the owner
 * through SendNotify. The keys are then placed into four horizontal rows stacked in one vertical
 * LinearLayout. That layout, not this View, holds the keys, so callers must attach what GetView
 * returns.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.javaControl.tdxButton;

public class tdxNumKeyBoard extends View{
    /**
     * Receives every key notification. It is stored without a check, so a null owner fails only on
     * the first key press.
     */
    private UIViewBase mOwnerView = null;
    /**
     * Root of the visible keyboard: a vertical stack of the four row layouts, returned by GetView.
     */
    private LinearLayout  mLayout = null;
	private LinearLayout  mLayoutRow1 = null;
	private LinearLayout  mLayoutRow2 = null;
	private LinearLayout  mLayoutRow3 = null;
	private LinearLayout  mLayoutRow4 = null;
	private App myApp = null;

    /**
     * Text size for digit and symbol keys, 1.25 times the app's normal size truncated to int; a
     * normal size of 20 gives 25.
     */
    private int mFontSize = 0;

    public tdxButton btn1;
    public tdxButton btn2;
    public tdxButton btn3;
    public tdxButton btn4;
    public tdxButton btn5;
    public tdxButton btn6;
    public tdxButton btn7;
    public tdxButton btn8;
    public tdxButton btn9;
    public tdxButton btn0;
    public tdxButton btnLShift;
    public tdxButton btnRShift;
    public tdxButton btndel;
    public tdxButton btnCancel;
    public tdxButton btnDone;
    public tdxButton btnPoint;
    public tdxButton btnChg;
    public tdxButton btnClean;

    /**
     * The application context must be an App, or the cast below throws ClassCastException. Each
     * button must exist before the row layouts at the end add it.
     */
    public tdxNumKeyBoard(Context context, UIViewBase ViewOwner) {
        super(context);
        myApp = (App)context.getApplicationContext();
		mFontSize = (int)(myApp.GetNormalSize()*1.25f);
		// Smaller text size for the keys labelled with words, 0.9 times the normal size kept as a
		// float; a normal size of 20 gives 18.0.
		float nWzFontSize = myApp.GetNormalSize()*0.9f;
        mOwnerView = ViewOwner;
        int clrtxt = Color.rgb(38,38,38);

        btn1=new tdxButton(context);
        btn1.setTypeface(Typeface.DEFAULT);
        btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // A digit key's id is its character code, so '1' gives 49. OnKeyClick sends this id
        // unchanged, and the id is the only thing that tells the owner which key was pressed.
        btn1.setId('1');
        btn1.setText("1");
        btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
        // Each key's listener only routes to OnKeyClick, so what a key does is decided entirely by
        // how the owner handles its id.
        btn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn2=new tdxButton(context);
        btn2.setTypeface(Typeface.DEFAULT);
        btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn2.setId('2');
        btn2.setText("2");
        btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
        btn2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn3=new tdxButton(context);
        btn3.setTypeface(Typeface.DEFAULT);
        btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn3.setId('3');
        btn3.setText("3");
        btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
        btn3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });


        btn4=new tdxButton(context);
        btn4.setTypeface(Typeface.DEFAULT);
        btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn4.setId('4');
        btn4.setText("4");
        btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
        btn4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn5=new tdxButton(context);
        btn5.setTypeface(Typeface.DEFAULT);
        btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn5.setId('5');
        btn5.setText("5");
        btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
        btn5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn6=new tdxButton(context);
        btn6.setTypeface(Typeface.DEFAULT);
        btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn6.setId('6');
        btn6.setText("6");
        btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
        btn6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });


        btn7=new tdxButton(context);
        btn7.setTypeface(Typeface.DEFAULT);
        btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn7.setId('7');
        btn7.setText("7");
        btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
        btn7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn8=new tdxButton(context);

        btn8.setTypeface(Typeface.DEFAULT);
        btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn8.setId('8');
        btn8.setText("8");
        btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
        btn8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn9=new tdxButton(context);
        btn9.setTypeface(Typeface.DEFAULT);
        btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn9.setId('9');
        btn9.setText("9");
        btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
        btn9.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn0=new tdxButton(context);

        btn0.setTypeface(Typeface.DEFAULT);
        btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn0.setId('0');
        btn0.setText("0");
        btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
        btn0.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btnLShift=new tdxButton(context);

        btnLShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
		// Keys without a single character use fixed integer ids instead. These must stay distinct
		// from each other and from the character codes, because the id is the only value sent on a
		// click.
		btnLShift.setId(57419);
		btnLShift.setText("左移");
        btnLShift.setTypeface(Typeface.DEFAULT);
        btnLShift.SetTextColor(clrtxt);

        btnLShift.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });


        btnRShift=new tdxButton(context);

        btnRShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnRShift.setId(57421);
		btnRShift.setText("右移");
        btnRShift.setTypeface(Typeface.DEFAULT);
        btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);

        btnRShift.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btndel=new tdxButton(context);

        btndel.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // The negative ids used here and below (-5, -3, -100, -2) cannot collide with a character
        // code, since a char value is never negative.
        btndel.setId(-5);
		btndel.setText("删除");
        btndel.setTypeface(Typeface.DEFAULT);
        btndel.SetTextColor(clrtxt);
		btndel.setTextSize(nWzFontSize);

        btndel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }

        });

		btnCancel = new tdxButton(context);

		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnCancel.setId(-3);
		btnCancel.setText("隐藏");
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(nWzFontSize);
                

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}

		});

		btnDone = new tdxButton(context);

		btnDone.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnDone.setId(-100);
		btnDone.setText("确定");
		btnDone.setTypeface(Typeface.DEFAULT);
		btnDone.SetTextColor(clrtxt);
		btnDone.setTextSize(nWzFontSize);

		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}

		});
		
			btnPoint = new tdxButton(context);

			btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
			// '.' has character code 46, so the point key sends 46, just as each digit key sends
			// its own code.
			btnPoint.setId('.');
			btnPoint.setText(".");
			btnPoint.setTypeface(Typeface.DEFAULT);
			btnPoint.SetTextColor(clrtxt);
			btnPoint.setTextSize(mFontSize);

			btnPoint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnKeyClick(v);
				}

			});

			btnChg = new tdxButton(context);

			btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
			btnChg.setId(-2);
			btnChg.setText("ABC");
			btnChg.setTypeface(Typeface.DEFAULT);
			btnChg.SetTextColor(clrtxt);
			btnChg.setTextSize(mFontSize);

			btnChg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnKeyClick(v);
				}

			});

			btnClean = new tdxButton(context);

			btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
			btnClean.setId(12322);
			btnClean.setText("清空");
			btnClean.SetTextColor(clrtxt);
			btnClean.setTypeface(Typeface.DEFAULT);
			btnClean.setTextSize(nWzFontSize);

			btnClean.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnKeyClick(v);
				}

			});

        // The gray background shows through the key margins, so it appears as the gaps between
        // keys.
        mLayout = new LinearLayout(context);
        mLayout.setBackgroundColor(Color.rgb(128,128,128));
        mLayout.setOrientation(LinearLayout.VERTICAL);


        mLayoutRow1=new LinearLayout(context);
        mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);

        mLayoutRow2=new LinearLayout(context);
        mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);

        mLayoutRow3=new LinearLayout(context);
        mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);

        mLayoutRow4=new LinearLayout(context);
        mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);


        // The default key size scales a base of 81 by the app's horizontal and vertical rates, in
        // pixels and with no margins. With rates of 1.5 and 1.2, a key is 121 by 97 after
        // truncation.
        LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)(81* myApp.GetHRate()),(int)(81* myApp.GetVRate()));
        App app = (App)context.getApplicationContext();
		int nMargin=4;
        if(app.IsPhoneStyle())
        {
            // four keys per row share the screen width and the keyboard height
            LP_KeyBtn.width=  (int)((app.GetWidth()- 16* myApp.GetHRate())/4.0f);
            // Worked example: a width of 1080 with HRate 1 gives (1080-16)/4 = 266 per key, and a
            // keyboard height of 800 with VRate 1 gives (800-32)/4 = 192.
            LP_KeyBtn.height=(int)((app.GetKeyboardHeight()-32* myApp.GetVRate())/4.0f);
            LP_KeyBtn.weight = 1;
            // Margins of 4 scaled by each rate go on every side, so neighbouring keys are
            // separated by 8 scaled units.
            LP_KeyBtn.setMargins( (int)(nMargin* myApp.GetHRate()),(int)(nMargin* myApp.GetVRate()),(int)(nMargin* myApp.GetHRate()),(int)(nMargin* myApp.GetVRate()));
        }

        // The cast selects the MarginLayoutParams copy constructor. It carries over width, height
        // and margins but not weight, which is why weight is set again below.
        LinearLayout.LayoutParams LP_KeyBtnZw = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) LP_KeyBtn);
        // The right-hand word keys get a smaller top margin of (4 - 2.3) = 1.7 times VRate,
        // truncated: VRate 1 gives 1 and VRate 2 gives 3. Unlike LP_KeyBtn outside phone style,
        // these margins are applied in both styles.
        LP_KeyBtnZw.setMargins( (int)(nMargin* myApp.GetHRate()),(int) ( (nMargin-2.3)  * myApp.GetVRate())   ,(int)(nMargin* myApp.GetHRate()),(int)(nMargin* myApp.GetVRate()));
        LP_KeyBtnZw.weight = 1;

        // Rows wrap their keys in both directions, so each row's size comes from its keys' sizes
        // and margins.
        LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // One LayoutParams object is shared by the digit-style keys. The parent keeps that
        // reference, so changing LP_KeyBtn after this point changes every key that uses it.
        mLayoutRow1.addView(btn1, LP_KeyBtn);
        mLayoutRow1.addView(btn2, LP_KeyBtn);
        mLayoutRow1.addView(btn3, LP_KeyBtn);
        // Each row ends with a word-labelled key in the right column using LP_KeyBtnZw.
        mLayoutRow1.addView(btndel, LP_KeyBtnZw);


        mLayoutRow2.addView(btn4, LP_KeyBtn);
        mLayoutRow2.addView(btn5, LP_KeyBtn);
        mLayoutRow2.addView(btn6, LP_KeyBtn);
        mLayoutRow2.addView(btnCancel, LP_KeyBtnZw);

        mLayoutRow3.addView(btn7, LP_KeyBtn);
        mLayoutRow3.addView(btn8, LP_KeyBtn);
        mLayoutRow3.addView(btn9, LP_KeyBtn);
        mLayoutRow3.addView(btnClean, LP_KeyBtnZw);
		
		// Bottom row, left to right, sends ids -2, 48, 46 and -100.
		mLayoutRow4.addView(btnChg,LP_KeyBtn);
        mLayoutRow4.addView(btn0, LP_KeyBtn);
        mLayoutRow4.addView(btnPoint, LP_KeyBtn);
        mLayoutRow4.addView(btnDone, LP_KeyBtnZw);

        // Rows stack top to bottom in the order added: 1-2-3, 4-5-6, 7-8-9, then the bottom row.
        mLayout.addView(mLayoutRow1,LP_KeyBoard);
        mLayout.addView(mLayoutRow2,LP_KeyBoard);
        mLayout.addView(mLayoutRow3,LP_KeyBoard);
        mLayout.addView(mLayoutRow4,LP_KeyBoard);
    }

    /**
     * Returns the same layout instance on each call; it is built once in the constructor and is
     * the view that must be attached to show the keys.
     */
    public View GetView()
    {
        return mLayout;
    }

    // forwards the pressed key's id to the owner view
    protected void OnKeyClick(View v)
    {
        // The key id goes as the second argument, followed by zeros. The first argument is the
        // same constant for every key, so only the id distinguishes them; pressing 7 sends 55.
        mOwnerView.SendNotify( 1342177316,v.getId(),0,0);
    }
}
