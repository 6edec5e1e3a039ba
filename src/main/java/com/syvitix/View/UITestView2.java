/*
 * Test screen: a horizontal blue layout holding two plain buttons, a CTRLButton and a Spinner.
 * Each plain button posts message 1342177281 through the handler with its own arg1 and arg2 set to
 * 2. The CTRLButton gets control id mViewType + 1; its click arrives in onNotify as message
 * 268435459 and opens a single-choice dialog, whose result OnDialogProcess logs.
 */
package com.syvitix.View;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.syvitix.Android.RootView;
import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.baseContrlView;
import com.syvitix.Android.tdxParam;
import com.syvitix.Control.CTRLButton;

public class UITestView2 extends UIViewBase{
	
	private static final int UITESTVIEW2_BTN1 = 1;
	private static final int UITESTVIEW2_DIALOG1 = 4097;

	public UITestView2(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		// The click listeners read mHandler when they fire, so it is set here before any button is
		// added.
		mHandler = ahandler;
		
		LinearLayout layout2 = new LinearLayout(context);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		SetShowView(layout2);
		
		Button btn1 = new Button(context);
		Button btn2 = new Button(context);
		
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 537198592;
				msg.arg2 = 2;
				mHandler.sendMessage(msg);
				
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 537067520;
				msg.arg2 = 2;
				mHandler.sendMessage(msg);
			}
		});
		
		btn1.setText("Button1");
		btn2.setText("Button2");
		LinearLayout.LayoutParams LP_FF =  new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LP_FF.setMargins(0, 0, 0, 0);
		LP_FF.height = 100;
		LP_FF.width = 200;
		// LP_FF2 copies the margins of LP_FF and then gets its own size. LP_FF itself is reused
		// for btn1, the CTRLButton and the Spinner.
		LinearLayout.LayoutParams LP_FF2 = new  LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) LP_FF);
		layout2.addView(btn1, LP_FF);
		LP_FF2.height = 100;
		LP_FF2.width = 200;
		layout2.addView(btn2, LP_FF2);
		
		CTRLButton ctrlButton = new CTRLButton(context);
		// The control id is mViewType + 1, so onNotify subtracts mViewType to get back
		// UITESTVIEW2_BTN1.
		ctrlButton.InitControl((mViewType+ 1), nNativeViewPtr, ahandler, context, this);
		ctrlButton.SetFont(0);
		ctrlButton.setText("java设置");
		layout2.addView(ctrlButton, LP_FF);
		
		EditText textViewAA = new EditText(context);
		Spinner aSpinnser = new Spinner(context);
		layout2.addView(aSpinnser, LP_FF);
		

		layout2.setBackgroundColor(Color.BLUE);
		return layout2;
	}
	
	@Override
	//收到数据
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 268435459 :{
				baseContrlView aCtrl = GetControlByHashCode(nCtrlPtr);
				// For example, with mViewType 100 the button's id is 101; 101 - 100 gives 1, which
				// is UITESTVIEW2_BTN1.
				switch (aCtrl.getCtrlID() - mViewType) {
					case UITESTVIEW2_BTN1 :
						CharSequence[] yy = new CharSequence[]{"测试1","测试2","测试3","测试4","测试5"};
						// Opens dialog UITESTVIEW2_DIALOG1 under RootView.ROOTVIEWID; its result
						// comes back to OnDialogProcess with the same id.
						OpenSingleDialog(RootView.ROOTVIEWID, UITESTVIEW2_DIALOG1, "选择测试", 4, "确定", "fou");
						break;
					default :
						break;
				}
				break;
			}
				
			default :
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	@Override
	protected void OnDialogProcess(int nDialogId, int nWhatId) {
		switch (nDialogId) {
		
		case UITESTVIEW2_DIALOG1:
			    // Only the positive and negative buttons are logged; any other nWhatId does
			    // nothing.
			    if (nWhatId == DialogInterface.BUTTON_POSITIVE) {
					Log.e("HandleMessage.TDXMSG_DIALGO_OK", "======press OK=====");
				} else if (nWhatId == DialogInterface.BUTTON_NEGATIVE) {
					Log.e("HandleMessage.TDXMSG_DIALGO_OK", "======press Cancel=====");
				}
			    break;
		default:
		    break;
		}

	}
	
	
}
