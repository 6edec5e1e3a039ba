package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitix.Android.App;
import com.syvitix.Android.RootView;

/**
 * The marquee (跑马灯) line: one line of text that scrolls sideways for as long as it is shown.
 * A tap asks the root for the marquee messages (1342177314).
 */
public class AutoScrollTextView extends TextView
{
	private RootView mRootView = null;

	public AutoScrollTextView(Context context, Handler handler, RootView rootView)
	{
		super(context);
		App myApp = (App)context.getApplicationContext();
		mRootView = rootView;
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		setGravity(Gravity.CENTER_VERTICAL);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, myApp.GetNormalSize());
		setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
		setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mRootView != null)
					mRootView.SendNotify(1342177314, 0, 0, 0);
			}
		});
	}

	/**
	 * (Re)starts the scrolling after a new text or after the line is shown again. The marquee
	 * measures the view itself, so windowManager is not needed.
	 */
	public void init(WindowManager windowManager)
	{
		setSelected(false);
		setSelected(true);
	}
}
