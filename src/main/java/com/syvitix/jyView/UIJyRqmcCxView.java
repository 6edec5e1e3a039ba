/*
 * Shows a scrollable table of securities with code, name, quantity and operation columns, linked
 * to an order-entry view. InitView lays out a caption, the table and a refresh button, then
 * requests the data from the native side. The reply comes back through onNotify as a JSON array
 * that fills the tdxScrollList. After each fill, the row whose code matches the linked
 * UIJyWtView's current code supplies that view's maximum sell quantity. Tapping a row passes its
 * code to the registered OnSelRqmcListener.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;

import org.json.JSONArray;
import org.json.JSONException;

public class UIJyRqmcCxView extends UIViewBase
{
  /**
   * JAMSG_REQRQMCXX is sent to request the table, and JSMSG_SETRQMCXX is the reply handled in
   * onNotify.
   */
  public static final int JAMSG_REQRQMCXX        = 3;
  private static final int JAMSG_SETZQDM         = 1;
  private static final int JSMSG_SETRQMCXX       = 2;
  
  private UIJyWtView mJyWtView = null;
  private tdxScrollList mtdxScrollList;
  
  private RelativeLayout mLayout;
  
  /**
   * View IDs for the three bands; they are set before the BELOW and ABOVE rules read them with
   * getId.
   */
  private static final int MSGDIALOG_TOP   = 0x1001;
  private static final int MSGDIALOG_VIEW  = 0x1002;
  private static final int MSGDIALOG_BOTTOM= 0x1003;
  
  //是否在请求融券数据
  public boolean mbInReq = false;

  private static final String mszTitle[] = {"代码","名称","可融数量","操作"};
  /**
   * Alignment for each column, in the same order as mszTitle: code left, name and quantity right,
   * operation centred.
   */
  private static final int mGravityInfo[]={Gravity.LEFT | Gravity.CENTER_VERTICAL,
                                            Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                                            Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                                            Gravity.CENTER};
  
  public UIJyRqmcCxView(Context context)
  {
    super(context);
    mNativeClass = "CUIJyRqmccxView";
    
    mtdxScrollList = new tdxScrollList(context);
    mtdxScrollList.SetGravityInfo(mGravityInfo);
    mtdxScrollList.SetHeadInfo(mszTitle);
    mtdxScrollList.SetDataChangeListener(new tdxScrollList.OnDataChangeListener()
    {      
      @Override
      public void onScrollListDataChange() 
      {

      }

      @Override
      public void onScrollListClick(int No) 
      {
        // A tap reads column 0 of the tapped row, which holds the code, and hands it to the
        // listener. Nothing happens if no listener is set.
        if(mSelRqmcListener != null)
        {
          String szDm = mtdxScrollList.GetCellCont(No, 0);
          mSelRqmcListener.onSelRqmc(szDm);
        }
      }    
    });
  }
  
  @Override
  public View InitView(Handler ahandler, Context context)
  {
    super.InitView(ahandler, context);
    mHandler = ahandler;
    
    mLayout = new RelativeLayout(context);
    SetShowView(mLayout);
    
    RelativeLayout layoutTop = new RelativeLayout(context);
    RelativeLayout layoutView = new RelativeLayout(context);
    RelativeLayout layoutBottom = new RelativeLayout(context);
    
    // The top band is 45 units scaled by VRate and the bottom band is 100 units scaled by HRate.
    // The middle band has no fixed height and is stretched between them by the BELOW and ABOVE
    // rules.
    RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(45.0f * myApp.GetVRate()));
    RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(100.0f * myApp.GetHRate()));
    
    layoutTop.setId(MSGDIALOG_TOP);
    layoutTop.setLayoutParams(LP_Top);
    
    layoutView.setId(MSGDIALOG_VIEW);
    layoutView.setLayoutParams(LP_View);
    
    layoutBottom.setId(MSGDIALOG_BOTTOM);
    layoutBottom.setLayoutParams(LP_Bottom);
    
    LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    LP_View.addRule(RelativeLayout.BELOW, layoutTop.getId());
    LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
    LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    
    mLayout.addView(layoutTop);
    mLayout.addView(layoutView);
    mLayout.addView(layoutBottom);
    
    mLayout.setBackgroundColor(0xFF000000);
    RelativeLayout.LayoutParams LP_Child = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    
    tdxTextView aText = new tdxTextView(context, 1);
    aText.setText("以下为融券卖出标的");
    aText.setTextColor(Color.rgb(180, 180, 180));
    aText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    layoutTop.addView(aText, LP_Child);
    
    layoutView.addView(mtdxScrollList.GetShowView(), LP_Child);
    
    RelativeLayout.LayoutParams LP_BtnFresh=new RelativeLayout.LayoutParams((int)(90.0f*myApp.GetHRate()),(int)(90.0f*myApp.GetHRate()));
    LP_BtnFresh.setMargins((int)(10.0f*myApp.GetHRate()), (int)(5.0f*myApp.GetHRate()), 0, 0);
    tdxButton aFreshBtn = new tdxButton(context);
    aFreshBtn.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) 
      {
        // Ignored while a request is outstanding. Otherwise the table is cleared first, so old
        // rows are not shown while the new data is awaited.
        if(!mbInReq)
        {
          mbInReq = true;
          mtdxScrollList.CleanListData();
          OnViewNotify(JAMSG_REQRQMCXX, null);
        }
      }
    });
    aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
    layoutBottom.addView(aFreshBtn,LP_BtnFresh); 
    
    // This first load does not set mbInReq, so the refresh button stays usable while it is
    // pending.
    OnViewNotify(JAMSG_REQRQMCXX, null);
    // Replaces the black background set above with the app's colour set.
    mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
    
    return mLayout;
  }
  
  @Override
  public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
  {
    switch(nMsgID)
    {
      case JSMSG_SETRQMCXX:
      {
        // Cleared before parsing, so even a failed parse lets the refresh button send a new
        // request.
        mbInReq = false;
        String szJson = param.getParamByNo(1);
        try 
        {
          // Parameter 1 holds the table rows as JSON. On a parse error the table keeps what it
          // had, which after a refresh is nothing, since the button cleared it.
          JSONArray theJsonArray = new JSONArray(szJson);
          mtdxScrollList.SetScrollListCont(theJsonArray);
        } 
        catch (JSONException e) 
        {
          e.printStackTrace();
        }
        // Works out the order view's maximum sell quantity again from the fresh rows, for whatever
        // code that view currently holds.
        if(mJyWtView != null)
        {
          SetJyMcZdsl(mJyWtView.GetJyZqdm());
        }
        
        break;
      }
    }
    
    return super.onNotify(nMsgID, param, nCtrlPtr);
  }
  

  
  public void SetJyWtView(UIJyWtView pJyWtView)
  {
    mJyWtView = pJyWtView;
  }
  
  
  /**
   * Scans rows in order, comparing column 0 with szCode, and stops at the first match to pass that
   * row's column 2 quantity to the order view. For example, if row 3's code equals szCode, row 3's
   * quantity text is sent. With no match or a null code, nothing is sent.
   */
  public void SetJyMcZdsl(String szCode)
  {
    if(szCode == null || mtdxScrollList == null)
    {
      return;
    }
    int nSize = mtdxScrollList.mListCont.size();
    for(int i=0;i<nSize;i++)
    {
      String szDm = mtdxScrollList.GetCellCont(i, 0);
      
      if(szCode.equals(szDm))
      {
       String szSl = mtdxScrollList.GetCellCont(i, 2);
        //更新卖出最大数量
        if(mJyWtView != null)
        {
          mJyWtView.SetZdMcSl(szSl);
        }
        return;
      }
    }
  }
  
  
  private OnSelRqmcListener mSelRqmcListener = null;
  public interface OnSelRqmcListener
  {
    void onSelRqmc(String szCode);
  }
  /**
   * Only one listener is kept; a later call replaces it, and null turns off tap reporting.
   */
  public void SetOnSelRqmcListener(OnSelRqmcListener l)
  {
    mSelRqmcListener = l;
  }
}
