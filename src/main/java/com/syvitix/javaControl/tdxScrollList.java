/*
 * Builds a table view with a fixed header row above a vertical scroll area that holds one row per
 * data record, and all cells share the width evenly. Header text, column alignments and row
 * strings are kept in lists. Each setter (SetHeadInfo, SetGravityInfo, SetScrollListCont,
 * CleanListData) replaces its list and calls initView, which removes every cell and rebuilds the
 * header and rows from those lists. Because a rebuild reads one gravity per header column,
 * SetGravityInfo must be called before SetHeadInfo sets a non-empty header. A registered listener
 * is told after each rebuild, and on a click it receives the data row index.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.Android.TdxApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

//可滚动的列表
public class tdxScrollList {
	protected TdxApp myApp = null;
	/**子类**/
	private class tdxScrollListRow{//行集数据
		public ArrayList<String> mListRow;
		public tdxScrollListRow(){
			mListRow = new ArrayList<String>();
		}
	}

	private Context mContext;
	public ArrayList<tdxScrollListRow> mListCont;	//表格内容集合
	private ArrayList<String> mListHeadInfo;		//表头信息
	private ArrayList<Integer> mListGravity;			//对齐信息
	private LinearLayout mLayout;
	private LinearLayout mScrollChild;  //列表体主内容
	private LinearLayout  mHeadLayout; //表头
	/**
	 * Height in pixels of the header and of every row cell: 47 scaled by the app's vertical rate,
	 * e.g. (int)(47 × 1.5) = 70.
	 */
	private int mCellHeight = 0;
	private Boolean mbLastColClick = true; //最后列是否可以点击
	private ScrollView mScrolLayout;
	public tdxScrollList(Context context){
		myApp = (TdxApp)context.getApplicationContext();
		mContext = context;
		mListCont = new ArrayList<tdxScrollListRow>();
		mListGravity = new ArrayList<Integer>();
		mScrolLayout = new ScrollView(context);
		mScrollChild = new LinearLayout(context);
		mScrollChild.setOrientation(LinearLayout.VERTICAL);
		mScrollChild.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mCellHeight = (int)(47*myApp.GetVRate());
		mHeadLayout = new LinearLayout(context);
		
		mHeadLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		mListHeadInfo = new ArrayList<String>();
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mScrolLayout.addView(mScrollChild,LP_Row);
		// The header keeps a fixed height of one row, and the scroll view added next fills the
		// rest of mLayout.
		LinearLayout.LayoutParams LP_Head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mCellHeight);//表头大小
		mLayout.addView(mHeadLayout,LP_Head);
		LinearLayout.LayoutParams LP_Scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mLayout.addView(mScrolLayout,LP_Scroll);
	}
	//设置表头信息
	public void SetHeadInfo(String[] szListHead){
		// An empty array is ignored, so the previous header stays and no rebuild happens.
		if(0 == szListHead.length) return;
		mListHeadInfo.clear();
		for(int i = 0;i < szListHead.length;i++){
			mListHeadInfo.add(szListHead[i]);
		}
		initView();
	}
	//设置对齐信息
	public void SetGravityInfo(int []nGravityInfo){
		// Empty input keeps the previous alignments; otherwise there is one Gravity value per
		// column, which initView reads by column index j.
		if(0 == nGravityInfo.length) return;
		mListGravity.clear();
		for(int i = 0;i < nGravityInfo.length;i++){
			mListGravity.add(Integer.valueOf(nGravityInfo[i]));
		}
		initView();
	}
	public View GetShowView(){
		return mLayout;
	}

	//初始化每行list内容
	private void initView()
	{
		float fTextSize = myApp.GetNormalSize()*(float) 0.8;
		mScrollChild.removeAllViews();
		mHeadLayout.removeAllViews(); //清所有头
		// Row 0 is the header; row i from 1 onward shows mListCont.get(i-1).
		int nRowNum = mListCont.size() + 1;
		int nColNum = mListHeadInfo.size();
		// With no header there are no columns, so nothing is built and the listener is not
		// notified.
		if(0 == nColNum) return;
		// Each column gets an equal share of the width from GetWidth, e.g. 720 across 3 columns
		// gives 240 pixels per cell.
		int nColWidth = (int)((myApp.GetWidth()-(0*myApp.GetHRate()))/(float)nColNum);//宽度
		LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(nColWidth,mCellHeight);
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		LP_Row.setMargins(0, (int)(2*myApp.GetVRate()), 0, 0);

		for(int i = 0;i < nRowNum;i++)
		{
			LinearLayout LayoutRow = new LinearLayout(mContext);

			LayoutRow.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

			if(0 == i) //是表头
			{
				//创建表头信息
				for(int j = 0;j < nColNum;j++)
				{
					tdxTextView aTxt = new tdxTextView(mContext,1);
					aTxt.setTextSize(fTextSize);
					aTxt.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
					aTxt.setText(mListHeadInfo.get(j));
					// This per-column alignment replaces the one set two lines above.
					aTxt.setGravity(mListGravity.get(j));
					LayoutRow.addView(aTxt,LP_Cell);
				}
				mHeadLayout.addView(LayoutRow);
			}
			else
			{
				// Each record must hold at least nColNum strings, since cell j reads
				// mListRow.get(j).
				final tdxScrollListRow aRowInfo = mListCont.get(i-1);
				for(int j = 0;j < nColNum;j++)
				{
					tdxTextView aTxt = new tdxTextView(mContext,1);
					// Set before setOnClickListener so the tdxTextView keeps this row's layout
					// instead of applying its own clickable alignment, background and padding.
					aTxt.SetCommboxFlag(true);
					// Tags carry the record index into mListCont, which both click handlers pass
					// to onScrollListClick.
					aTxt.setTag(i-1);
					LayoutRow.setTag(i-1);
					//最后列设置成按钮
					if(j == (nColNum-1) && mbLastColClick)
					{
						aTxt.setTextColor(Color.WHITE);
						aTxt.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Integer No = (Integer)v.getTag();
							if (mDataChangeListtener != null)
								mDataChangeListtener.onScrollListClick(No);
						}	
					    });

					   // Gives the clickable cell a fixed button background; the pressed-state
					   // swap stays off because the flag set above blocks it.
					   aTxt.SetCommBoxBkg("textbutton_p", "textbutton_p");					
					}
					aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					aTxt.setTextSize(fTextSize);
					aTxt.setGravity(mListGravity.get(j));
					aTxt.setText(aRowInfo.mListRow.get(j));
					LayoutRow.addView(aTxt,LP_Cell);
				}
				if(!mbLastColClick) {
					LayoutRow.setOnClickListener(new  View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Integer No = (Integer)v.getTag();
							if (mDataChangeListtener != null)
								mDataChangeListtener.onScrollListClick(No);
							
						}});
				}
				mScrollChild.addView(LayoutRow,LP_Row);
				}
		}
		//刷新显示内容
		mScrollChild.requestLayout();
		if(null != mDataChangeListtener)
		{
			// Fires after every rebuild that has columns, so callers can react to header,
			// alignment or content changes.
			mDataChangeListtener.onScrollListDataChange();
		}
	}

	/*
		//设置列表内容
		//theJson: 源数据
		//Json格式:样式如下
		//外层数组
		//    |-----内层数组
		//    |-----内层数组
		//内层数组： 对应tdxScrollList::mListHeadInfo，即表头中有此个属性 	如：["002008","12.34","13.3%"]
	*/
	public void SetScrollListCont(JSONArray theJson)
	{
		if(null == theJson) return;
		mListCont.clear();
		int nSize = theJson.length();
		// Only the first 80 records are kept.
		if(80 < nSize)
		{
			nSize = 80;
		}
		for(int i = 0;i < nSize;i++)
		{
			try
			{
				// If reading an entry throws JSONException, the whole record is skipped and later
				// records move up one index.
				JSONArray aChildJson = theJson.getJSONArray(i);
				int nChildSize = aChildJson.length();
				tdxScrollListRow aListRow = new tdxScrollListRow();
				for(int j = 0;j < nChildSize;j++)
				{
					aListRow.mListRow.add(aChildJson.getString(j));
				}
				mListCont.add(aListRow);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		initView();
	}

	//获取表格某个位置的内容
	public String GetCellCont(int nRow,int nCol)
	{
		// An out-of-range row or column returns an empty string instead of throwing.
		if(nRow >= mListCont.size()) return "";
		if(nCol >= mListHeadInfo.size()) return "";
		return mListCont.get(nRow).mListRow.get(nCol);
	}

	//清除列表内容
	public void CleanListData()
	{
		// Empties the rows but keeps the header, so the rebuild shows the header alone.
		mListCont.clear();
		initView();
	}

	//数据变化监听器
	private OnDataChangeListener mDataChangeListtener;
    //设置监听器
	public void  SetDataChangeListener(tdxScrollList.OnDataChangeListener l){
		mDataChangeListtener = l;//参数赋值
	}

	//数据变化
	public interface OnDataChangeListener
	{
		void onScrollListDataChange();//内容变
		void onScrollListClick(int nNo);//单击

	}
}
