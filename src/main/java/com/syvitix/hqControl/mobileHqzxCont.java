/*
 * Wraps a scrolling text view, coloured from the app's colour set, that shows whatever text is
 * passed in. The setters only change that view, and GetAddView hands it, not this control, to the
 * parent.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.syvitix.Android.App;
import com.syvitix.Android.baseContrlView;
import com.syvitix.javaControl.tdxTextView;

// 资讯内容控件，显示文本内容, 目前没有向对应c++类发送消息
public class mobileHqzxCont extends baseContrlView{
	protected tdxTextView mTextView;
	
	public mobileHqzxCont(Context context) {
		super(context);
		// 获取主题颜色
		App myApp = (App) context.getApplicationContext();
		mType = 16390;
		mszNativeCtrlClass = "CUMobileHqZxCont";
		mTextView = new tdxTextView(context, 0);
		mTextView.setText("欢迎阅读资讯！");
		// 添加主题颜色设置
		mTextView.setBackgroundColor(myApp.GetXtColorSet("CTRL_DlgBackColor"));
		mTextView.setTextColor(myApp.GetXtColorSet("CTRL_DlgTextColor"));
		mTextView.setVerticalScrollBarEnabled(true);
		// The movement method lets the text scroll inside the view by touch, alongside the
		// vertical scroll bar enabled above.
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
	
	public void SetTextCont(String szCont)
	{
		mTextView.setText(szCont);
	}
	
	public void SetTextColor(int color)
	{
		mTextView.setTextColor(color);
	}
	
	public void SetTextBkgColor(int color)
	{
		mTextView.setBackgroundColor(color);
	}
	
	public void SetTextSize(int size)
	{
		mTextView.setTextSize(size);
	}
	
	public void SetTextBold(boolean bBold)
	{
		 TextPaint tp = mTextView.getPaint(); 
		 // Fake bold changes only how the view's paint draws the glyphs, not the font.
		 tp.setFakeBoldText(bBold);
	}
	
	public void SetTextUnderLine(int size)
	{
	}
	
	@Override
	public View GetAddView(){
		// The parent adds the wrapped text view in place of this control.
		return mTextView;
	}
}
