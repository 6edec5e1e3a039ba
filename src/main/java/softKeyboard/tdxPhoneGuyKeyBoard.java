/*
 * Builds a numeric soft-keyboard panel out of nested LinearLayouts: a left-hand list of six
 * quick-entry labels next to a 3x4 grid of keys, with a full-width bottom row below. The
 * constructor creates each button, sizes it from the App's screen metrics and attaches it to a
 * row, and the adapter fills the list. Every button click goes through OnKeyClick, which passes
 * the button's view id to the owner view as the second argument of SendNotify with code
 * 0x50000024. A list click sends the matching mListKey entry with the same code. The widgets hang
 * off mLayout rather than this View, so a caller shows the panel by adding the layout that GetView
 * returns.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.Android.App;
import com.syvitix.Android.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;

/**
 * 类名:tdxPhoneGuyKeyBoard
 * 程序:手机软键盘界面
 * 功能:实现手机软键盘的键盘，数字和一些特殊符号的键盘及事件
 *
 */
public class tdxPhoneGuyKeyBoard extends View {
    /**
     * Receives every key notification; OnKeyClick calls it without a null check, so the
     * constructor must be given a non-null owner before any button can be clicked.
     */
    private UIViewBase mOwnerView=null;
    private Context mContext;
    private App myApp=null;
    /**
     * Font size for single-character keys, set to 1.25 times the App's normal size; the keys with
     * longer text labels use a 0.9 factor instead.
     */
    private float mFontSize=0;
    /**
     * Root vertical layout holding the top block and row 4; it is the view handed out by GetView.
     */
    private LinearLayout mLayout=null;
    private LinearLayout mLayoutRow1=null;
    private LinearLayout mLayoutRow2=null;
    private LinearLayout mLayoutRow3=null;
    private LinearLayout mLayoutRow4=null;
    /**
     * Each button's view id is the value sent to the owner when it is clicked, so changing an id
     * changes what the owner receives.
     */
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
    private ListView mListView;
    /**
     * Labels shown in the left list, indexed by adapter position; must stay the same length and
     * order as mListKey.
     */
    private String[] mListStr={
            "上指","深指","600","000","300","002"
    };
    /**
     * Values sent for the list entries, read by position in the adapter's click handler, so index
     * i must match mListStr[i].
     */
    private int[] mListKey={
            0xF00003,	//"上指"
            0xF00004,	//"深指"
            0xF00600,	//"600"
            0xF00000,	//"000"
            0xF00300,	//"300"
            0xF00002	//"002"
    };
    /**
     * Builds the whole panel eagerly: the buttons first, then the layout parameters derived from
     * the App's metrics, then the row tree, and last the list. Nothing appears on screen until a
     * caller attaches GetView().
     */
    public tdxPhoneGuyKeyBoard(Context context,UIViewBase ViewOwner){
        super(context);
        // The application context is cast to App, so the host application class must be App or a
        // subclass, or this line throws ClassCastException.
        myApp = (App)(context.getApplicationContext());
        mFontSize= myApp.GetNormalSize()*1.25f;
        float nWzFontSize = myApp.GetNormalSize()*0.9f;
        mOwnerView = ViewOwner;
        mContext = context;
        // Dark grey text colour shared by all buttons and reused for the list labels.
        int clrtxt=Color.rgb(38,38,38);
        btn1 = new tdxButton(context);
        btn1.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn1.setTypeface(Typeface.DEFAULT);
        // The digit keys use the ASCII code of their label as the id, here 0x31 for "1", so the
        // owner receives the character code.
        btn1.setId(0x31);
        btn1.setText("1");
        btn1.SetTextColor(clrtxt);
        btn1.setTextSize(mFontSize);
        // Each button gets its own anonymous listener, but all of them only forward to OnKeyClick,
        // which reads the id from the clicked view.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn2 = new tdxButton(context);
        btn2.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn2.setTypeface(Typeface.DEFAULT);
        btn2.setId(0x32);
        btn2.setText("2");
        btn2.SetTextColor(clrtxt);
        btn2.setTextSize(mFontSize);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn3 = new tdxButton(context);
        btn3.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn3.setId(0x33);
        btn3.setTypeface(Typeface.DEFAULT);
        btn3.setText("3");
        btn3.SetTextColor(clrtxt);
        btn3.setTextSize(mFontSize);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn4 = new tdxButton(context);
        btn4.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn4.setId(0x34);
        btn4.setTypeface(Typeface.DEFAULT);
        btn4.setText("4");
        btn4.SetTextColor(clrtxt);
        btn4.setTextSize(mFontSize);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn5 = new tdxButton(context);
        btn5.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn5.setId(0x35);
        btn5.setTypeface(Typeface.DEFAULT);
        btn5.setText("5");
        btn5.SetTextColor(clrtxt);
        btn5.setTextSize(mFontSize);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn6 = new tdxButton(context);
        btn6.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn6.setId(0x36);
        btn6.setTypeface(Typeface.DEFAULT);
        btn6.setText("6");
        btn6.SetTextColor(clrtxt);
        btn6.setTextSize(mFontSize);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn7 = new tdxButton(context);
        btn7.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn7.setId(0x37);
        btn7.setTypeface(Typeface.DEFAULT);
        btn7.setText("7");
        btn7.SetTextColor(clrtxt);
        btn7.setTextSize(mFontSize);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn8 = new tdxButton(context);
        btn8.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn8.setId(0x38);
        btn8.setTypeface(Typeface.DEFAULT);
        btn8.setText("8");
        btn8.SetTextColor(clrtxt);
        btn8.setTextSize(mFontSize);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn9 = new tdxButton(context);
        btn9.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btn9.setId(0x39);
        btn9.setTypeface(Typeface.DEFAULT);
        btn9.setText("9");
        btn9.SetTextColor(clrtxt);
        btn9.setTextSize(mFontSize);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn0 = new tdxButton(context);
        btn0.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // Zero follows the same scheme, with id 0x30 being the code of "0".
        btn0.setId(0x30);
        btn0.setTypeface(Typeface.DEFAULT);
        btn0.setText("0");
        btn0.SetTextColor(clrtxt);
        btn0.setTextSize(mFontSize);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnLShift = new tdxButton(context);
        btnLShift.setTypeface(Typeface.DEFAULT);
        btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btnLShift.setId(0xe04b);
        btnLShift.setText("左移");
        btnLShift.SetTextColor(clrtxt);
        btnLShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnRShift = new tdxButton(context);
        btnRShift.setTypeface(Typeface.DEFAULT);
        btnRShift.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnRShift.setId(0xe04d);
        btnRShift.setText("右移");
        btnRShift.SetTextColor(clrtxt);
        btnRShift.setTextSize(nWzFontSize);
        btnRShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btndel = new tdxButton(context);
        btndel.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btndel.setTypeface(Typeface.DEFAULT);
        // The control keys use negative or high ids, so the owner can tell them apart from the
        // digit character codes in the same notification.
        btndel.setId(-5);
        btndel.setText("删除");
        btndel.SetTextColor(clrtxt);
        btndel.setTextSize(nWzFontSize);
        btndel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnCancel = new tdxButton(context);
        btnCancel.setTypeface(Typeface.DEFAULT);
        btnCancel.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnCancel.setId(-3);
        btnCancel.setText("隐藏");
        btnCancel.SetTextColor(clrtxt);
        btnCancel.setTextSize(nWzFontSize);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnDone = new tdxButton(context);
        btnDone.setTypeface(Typeface.DEFAULT);
        btnDone.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        // As a Java int literal 0xffffff9c equals -100, so this id is negative like the other
        // control keys.
        btnDone.setId(0xffffff9c);
        btnDone.setText("确定");
        btnDone.SetTextColor(clrtxt);
        btnDone.setTextSize(nWzFontSize);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnPoint = new tdxButton(context);
        btnPoint.setTypeface(Typeface.DEFAULT);
        btnPoint.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnPoint.setId(0x2e);
        btnPoint.setText(".");
        btnPoint.SetTextColor(clrtxt);
        btnPoint.setTextSize(mFontSize);
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnChg = new tdxButton(context);
        btnChg.setTypeface(Typeface.DEFAULT);
        btnChg.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnChg.setId(-2);
        btnChg.setText("ABC");
        btnChg.SetTextColor(clrtxt);
        btnChg.setTextSize(mFontSize);
        btnChg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnClean = new tdxButton(context);
        btnClean.setTypeface(Typeface.DEFAULT);
        btnClean.SetResName("btn_keyboard.9","btn_keyboard_p.9");
        btnClean.setId(0x3022);
        btnClean.setText("清空");
        btnClean.SetTextColor(clrtxt);
        btnClean.setTextSize(nWzFontSize);
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        // The 81-unit starting size is overwritten just below by the screen-derived key width and
        // height.
        LinearLayout.LayoutParams LP_KeyBtn =new LinearLayout.LayoutParams((int)(81 * myApp.GetHRate()), (int)(81 * myApp.GetHRate()));
        int nMargin=3;
        // Key width is a fifth of the App width, for example 1080 / 5 = 216 px; the list column
        // and the three key columns of each row add up to four of these fifths.
        int nKeyWidth=(myApp.GetWidth()/5);
        // Four rows share the keyboard height after 24 units scaled by HRate are taken off, for
        // example (800 - 24) / 4 = 194 px when HRate is 1.
        int nKeyHeight=(myApp.GetKeyboardHeight()-(int)(24*myApp.GetHRate()))/4;
        LP_KeyBtn.width=nKeyWidth;
        LP_KeyBtn.height=nKeyHeight;
        // Weight 1 lets keys in the same row share any leftover width evenly instead of keeping
        // only the fixed width.
        LP_KeyBtn.weight=1;
        LP_KeyBtn.setMargins((int)(nMargin * myApp.GetHRate()), (int)(nMargin * myApp.GetVRate()),
                (int)(nMargin * myApp.GetHRate()), (int)(nMargin * myApp.GetVRate()));
        // The grey background shows through the 3-unit key margins and acts as the separator lines
        // between keys.
        mLayout =new LinearLayout(context);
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
        // The top block is laid out horizontally: the list column on the left and a vertical stack
        // of rows 1 to 3 on the right.
        LinearLayout aTopLayout=new LinearLayout(context);
        aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout aTopListLayout=new LinearLayout(context);
        LinearLayout aTopKeyRowLayout=new LinearLayout(context);
        aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_TopLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Operator precedence makes this nKeyWidth - (6 * HRate), for example 216 - 6 = 210 px, so
        // the list column is a little narrower than one key.
        LinearLayout.LayoutParams LP_TopListLayout=new LinearLayout.LayoutParams((int)(nKeyWidth-6 * myApp.GetHRate()),
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_TopKeyRowLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_KeyBoard=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_KeyBoardRow4=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //增加左侧列表
        LP_TopListLayout.setMargins((int)(nMargin * myApp.GetHRate()), (int)(nMargin * myApp.GetVRate()),
                (int)(nMargin * myApp.GetHRate()), (int)(5 * myApp.GetVRate()));
        // Assembles the tree: mLayout holds aTopLayout and row 4; aTopLayout holds the list column
        // and aTopKeyRowLayout; aTopKeyRowLayout holds rows 1 to 3.
        aTopLayout.addView(aTopListLayout,LP_TopListLayout);
        aTopLayout.addView(aTopKeyRowLayout,LP_TopKeyRowLayout);
        aTopKeyRowLayout.addView(mLayoutRow1,LP_KeyBoard);
        aTopKeyRowLayout.addView(mLayoutRow2,LP_KeyBoard);
        aTopKeyRowLayout.addView(mLayoutRow3,LP_KeyBoard);
        mLayout.addView(aTopLayout,LP_TopLayout);
        mLayout.addView(mLayoutRow4,LP_KeyBoardRow4);
        // The MarginLayoutParams copy constructor carries over the width, height and margins but
        // not the LinearLayout weight, which is why the weight is set again below.
        LinearLayout.LayoutParams LP_KeyBtnZw =new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)LP_KeyBtn);
        // The top margin is (3 - 2.3) * VRate, truncated to int, for example 0 px at VRate 1 and 1
        // px at VRate 2, so the right-column keys sit slightly higher than the digits.
        LP_KeyBtnZw.setMargins((int)(nMargin*myApp.GetHRate()), (int)((nMargin-2.3)*myApp.GetVRate()),
                (int)(nMargin*myApp.GetHRate()), (int)(nMargin*myApp.GetVRate()));
        LP_KeyBtnZw.weight=1;

        // The same LayoutParams instances are shared by many buttons, so changing one of them
        // later would resize every key that uses it.
        mLayoutRow1.addView(btn1, LP_KeyBtn);
        mLayoutRow1.addView(btn2, LP_KeyBtn);
        mLayoutRow1.addView(btn3, LP_KeyBtn);
        mLayoutRow1.addView(btndel,LP_KeyBtnZw);

        mLayoutRow2.addView(btn4, LP_KeyBtn);
        mLayoutRow2.addView(btn5, LP_KeyBtn);
        mLayoutRow2.addView(btn6, LP_KeyBtn);
        mLayoutRow2.addView(btnCancel,LP_KeyBtnZw);

        mLayoutRow3.addView(btn7, LP_KeyBtn);
        mLayoutRow3.addView(btn8, LP_KeyBtn);
        mLayoutRow3.addView(btn9, LP_KeyBtn);
        mLayoutRow3.addView(btnClean,LP_KeyBtnZw);

        // The 81-unit starting size is replaced straight away by the double-width values.
        LinearLayout.LayoutParams LP_KeyBtnLong =new LinearLayout.LayoutParams((int)(81 * myApp.GetHRate()), (int)(81 * myApp.GetVRate()));
        LP_KeyBtnLong.setMargins((int)(nMargin * myApp.GetHRate()), (int)(nMargin * myApp.GetVRate()),
                (int)(nMargin * myApp.GetHRate()), (int)(nMargin * myApp.GetVRate()));
        // The wide key spans two key widths minus one margin, for example 216 * 2 - 3 = 429 px, so
        // that with its two side margins it lines up with the two columns above it.
        LP_KeyBtnLong.width=(int)(nKeyWidth*2- nMargin * myApp.GetHRate());
        LP_KeyBtnLong.height=nKeyHeight;
        // The bottom row holds the wide mode key, zero and the confirm key. The wide key has no
        // weight, so only the other two take a share of any spare width.
        mLayoutRow4.addView(btnChg,LP_KeyBtnLong);
        mLayoutRow4.addView(btn0, LP_KeyBtn);
        mLayoutRow4.addView(btnDone,LP_KeyBtnZw);

        //设置listbox的数据
        mListView = new ListView(context);
        // The adapter reads mListStr and mListKey directly from the outer instance, so both arrays
        // must be set before the list first lays out.
        mListView.setAdapter(new PhoneGuyKeyAdapter());
        // A zero fading-edge length turns off the fade shading at the ends of the short list.
        mListView.setFadingEdgeLength(0);
        //listbox的布局
        LinearLayout.LayoutParams LP_List=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // A 1-unit top margin, scaled by VRate, keeps the list from touching the edge of its
        // column.
        LP_List.topMargin=(int)(1*myApp.GetVRate());
        aTopListLayout.addView(mListView,LP_List);
    }
    /**
     * Returns the root layout that holds every widget; this View itself draws nothing.
     */
    public View GetView(){
        return mLayout;
    }
    /**
     * Forwards the clicked button's view id as the second SendNotify argument; the caller needs no
     * other mapping from buttons to key values.
     */
    protected void OnKeyClick(View v){
        mOwnerView.SendNotify(0x50000024,v.getId(),0,0);
    }
    //PhoneGuyKeyBoard的adapter内部类
    private class PhoneGuyKeyAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            // The row count comes from mListStr, so adding a label without a matching mListKey
            // entry would throw ArrayIndexOutOfBoundsException when that row is clicked.
            return mListStr.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned because clicks are handled on each row's text view, not
            // through ListView item selection.
            return null;
        }

        @Override
        public long getItemId( int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is never reused, so each row's
            // listener and tag always match its current position.
            LinearLayout layout = new LinearLayout(mContext);
            tdxTextView theTextView = new tdxTextView(mContext,1);
            theTextView.SetCommboxFlag(true);
            theTextView.setGravity(Gravity.CENTER);
            // Storing the position as the tag lets the shared click logic find the row's key
            // without keeping a reference to the adapter.
            theTextView.setTag(position);
            theTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set from an int position, so it comes back as an autoboxed
                    // Integer and unboxes safely when used as an index.
                    Integer pos = (Integer)v.getTag();
                    if(mOwnerView != null)
                    {
                        // For example, a click on position 2, labelled "600", sends mListKey[2] =
                        // 0xF00600 with the same notification code as the buttons.
                        mOwnerView.SendNotify(0x50000024, mListKey[pos], 0, 0);
                    }
                }
            });
            theTextView.setText(mListStr[position]);
            theTextView.setTextColor(Color.rgb(38, 38, 38));
            // Uses the same 0.9 factor as the keyboard's text-label keys so the list matches them.
            theTextView.setTextSize(myApp.GetNormalSize()*0.9f);
            theTextView.setTypeface(Typeface.DEFAULT);

            theTextView.setBackgroundColor(Color.rgb(230, 230, 230));
            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)(50*myApp.GetVRate()));
            // The 3-unit left margin leaves a strip of the grey row background visible beside each
            // label.
            LP_childlayout.setMargins((int)(3*myApp.GetHRate()),0, 0, 0);
            theTextView.setLayoutParams(LP_childlayout);
            //把列表项外层的背景设为深灰色
            layout.setBackgroundColor(Color.rgb(128,128,128));
            // The text view is wrapped in a grey LinearLayout so the grey colour shows through the
            // margin.
            layout.addView(theTextView);
            return layout;
        }

    }
}
