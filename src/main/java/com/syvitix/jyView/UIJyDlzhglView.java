/*
 * Shows the trading accounts as a list and reports which one the user picks. InitView builds the
 * ListView and immediately asks the native side for account data. The reply arrives in onNotify as
 * a JSON array of arrays, which is parsed into DlJyUserInfo entries held in mListDlJyUserInfo.
 * DlzhqhLstAdapter reads that list to draw one three-cell row per account. A row tap sends the row
 * index and the account's mKhh back through OnViewNotify, then calls the registered
 * OnDlzhSelListener.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.Android.UIViewBase;
import com.syvitix.Android.tdxParam;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UIJyDlzhglView extends UIViewBase
{
  /**
   * Message IDs exchanged with the native side: GET and SEL are sent from this class through
   * OnViewNotify, while SET and CHGCURJYZH are received in onNotify.
   */
  private static final int JAMSG_GETJYDLUSERINFO       = 1;
  private static final int JAMSG_SETJYDLUSERINFO       = 2;
  private static final int JAMSG_SELJYZH               = 3;
  private static final int JAMSG_CHGCURJYZH            = 4;
  
  //交易账户项目
  protected class DlJyUserInfo
  {
    public int mZzhflag      = 0;
    public String mJylx      = "";
    public String mQsmc      = "";
    public String mKhh       = "";
    public String mZjzh      = "";
    
    /**
     * Reads one inner array by position: index 0 as an int flag, then indices 1 to 3 as strings.
     * Fields are filled in order, so a short array or a wrongly typed element stops parsing there,
     * and the later fields keep their empty defaults.
     */
    public DlJyUserInfo(JSONArray aJsonArray)
    {
      try 
      {
        mZzhflag = aJsonArray.getInt(0);
        mJylx = aJsonArray.getString(1);
        mQsmc = aJsonArray.getString(2);
        mKhh  = aJsonArray.getString(3);
      } 
      catch (JSONException e) 
      {
        e.printStackTrace();
      }
    }
    
    /**
     * Maps column 0 to mJylx, 1 to mQsmc, 2 to mKhh and 3 to mZjzh; any other index yields an
     * empty string. The adapter asks only for indices 0 to 2.
     */
    public String GetStrByIndex(int nIndex)
    {
      String szTmp = "";
      switch(nIndex)
      {
        case 0:
          szTmp = mJylx;
          break;
        case 1:
          szTmp = mQsmc;
          break;
        case 2:
          szTmp = mKhh;
          break;
        case 3:
          szTmp = mZjzh;
          break;
        default:
          break;  
      }
      return szTmp;
    }
  }
  
  private ArrayList<DlJyUserInfo>   mListDlJyUserInfo;

  private ListView mListView;
  private int mCellHeight = 0;
  private int mColWidth = 0;
  private float mfTextSize = 0;
  /**
   * Read once from the app colour set when the view is constructed; every row drawn later uses
   * this stored value.
   */
  private int   mRowBackColor = myApp.GetXtColorSet("HQ_BACKCOLOR");
  private DlzhqhLstAdapter mDlzhqhAdapter;
  private OnDlzhSelListener mDlzhSelListener = null;
  
  public UIJyDlzhglView(Context context)
  {
    super(context);
    mNativeClass = "CUIJyDlzhglView";
    
    // The width left after a 50-unit horizontal margin is split into four column units. For
    // example, width 1080 with HRate 1 gives (1080-50)/4 = 257.5, truncated to 257.
    mfTextSize = myApp.GetNormalSize() * 0.85f;
    mCellHeight = (int) (myApp.GetVRate() * 62.5);
    mColWidth = (int)((myApp.GetWidth() - (50.0f * myApp.GetHRate())) / 4.0f);
    mListDlJyUserInfo = new ArrayList<DlJyUserInfo>(); 
  }
  
  @Override
  public View InitView(Handler ahandler, Context context)
  {
    super.InitView(ahandler, context);
    mDlzhqhAdapter = new DlzhqhLstAdapter();
    mListView = new ListView(context);
    mListView.setAdapter(mDlzhqhAdapter); 
    // Left empty; taps are handled by the click listener that each row view installs in getView.
    mListView.setOnItemClickListener(
      new  ListView.OnItemClickListener()  
      {  
          @Override  
          public void onItemClick(AdapterView<?> parent, View view,  
                  int position, long id)  
          {  

          }  
      }
     );
    
    // Issued only after mDlzhqhAdapter exists, because the SET reply calls notifyDataSetChanged on
    // it.
    OnViewNotify(JAMSG_GETJYDLUSERINFO, null);//选项后马上请求
    
    return mListView;
  }
  
  @Override
  public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
  {
    switch(nMsgID)
    {
      case JAMSG_SETJYDLUSERINFO:
      {
        // Parameter 1 carries the accounts as a JSON array whose elements are themselves arrays,
        // one per account. The list is emptied first, so each reply replaces the previous
        // accounts.
        String szJsonStr = param.getParamByNo(1);
        mListDlJyUserInfo.removeAll(mListDlJyUserInfo);
        try
        {
          JSONArray theJsonArray = new JSONArray(szJsonStr);
          int nLen = theJsonArray.length();
          for(int i = 0; i < nLen; i++)
          {
            JSONArray UserInfoJsonArray = theJsonArray.getJSONArray(i);
            DlJyUserInfo aDlJyUserInfo = new DlJyUserInfo(UserInfoJsonArray);
            mListDlJyUserInfo.add(aDlJyUserInfo);
          }
        }
        catch (JSONException e) 
        {
          // On malformed JSON, accounts parsed before the bad element stay in the list and the
          // finally block still refreshes the adapter. Returning 0 skips the base class handler.
          e.printStackTrace();
          return 0;
        }
        finally
        {
          mDlzhqhAdapter.notifyDataSetChanged();
        }
        break;
      }
      
      //改变本地当前交易账户与Active一致
      case JAMSG_CHGCURJYZH:
      {
        // Passes the change on through mHandler, carrying JAMSG_CHGCURJYZH in arg2. With no break,
        // control falls through to default and then reaches the base handler.
        Message msg = new Message();
        msg.what = 1342177281;
        msg.arg1 = 1361051648;
        msg.arg2 = JAMSG_CHGCURJYZH;

        mHandler.sendMessage(msg);
      }
      default:
        break;
    }
    return super.onNotify(nMsgID, param, nCtrlPtr);
  }
  
  public class DlzhqhLstAdapter extends BaseAdapter
  {
    @Override
    public int getCount() 
    { 
      return mListDlJyUserInfo.size();
    }

    @Override
    public Object getItem(int position) 
    {
      return null;
    }

    @Override
    public long getItemId(int position) 
    {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
      LinearLayout RowLayout = new LinearLayout(mContext);
      RowLayout.setBackgroundColor(mRowBackColor);
      
      DlJyUserInfo aJyUserInfo = mListDlJyUserInfo.get(position);
      
      // Cell widths are 1, 1.4 and 1.6 column units, four units in all, so a row spans the width
      // computed in the constructor. With a 257-pixel unit the cells are 257, 359 and 411 pixels.
      LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(mColWidth, mCellHeight);
      LinearLayout.LayoutParams LP_CellM = new LinearLayout.LayoutParams((int)(1.4 * mColWidth), mCellHeight);
      LinearLayout.LayoutParams LP_CellX = new LinearLayout.LayoutParams((int)(1.6 * mColWidth), mCellHeight);
      
      // Only the first three fields are drawn, all right-aligned; the value of i picks the cell
      // width.
      for(int i=0;i<3;i++)
      {
        tdxTextView aTxt = new tdxTextView(mContext,1);
        aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        aTxt.setText(aJyUserInfo.GetStrByIndex(i));
        aTxt.setTextSize(mfTextSize);
        if(i == 2)
        {
          RowLayout.addView(aTxt, LP_CellX);
        }
        else if(i == 1)
        {
          RowLayout.addView(aTxt, LP_CellM);
        }
        else
        {
          RowLayout.addView(aTxt, LP_Cell);
        }
      }
      
      // The position is stored as the row's tag, so the click handler reads which account was
      // tapped from the view it receives.
      RowLayout.setTag(Integer.valueOf(position));
      RowLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v) 
        {
          int nPos = (Integer)v.getTag();
          DlJyUserInfo aJyUser= mListDlJyUserInfo.get(nPos);
          tdxParam param = new tdxParam();
          // Slot 0 holds the row index as text and slot 1 holds the account's mKhh. The native
          // side is notified before the Java listener runs.
          param.setTdxParam(0,0,nPos+"");
          param.setTdxParam(1,3,aJyUser.mKhh);
          OnViewNotify(JAMSG_SELJYZH,param);
          //发送更改资金页面的账户事件
          if (mDlzhSelListener != null)
          {
            mDlzhSelListener.onDlzhSel();
          }
        }
      });
      
      return RowLayout;
    }
  }
  
  public interface OnDlzhSelListener 
  {
    void onDlzhSel();
  }
  
  /**
   * Only one listener is kept; a later call replaces it, and passing null stops the callback.
   */
  public void SetDataChangeListener(OnDlzhSelListener l)
  {
    mDlzhSelListener = l;
  }
}
