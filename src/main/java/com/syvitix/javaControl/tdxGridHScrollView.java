/*
 * Keeps a grid's header and its rows scrolled to the same horizontal offset. The instance marked
 * by SetHeadFlag passes each scroll change to listeners registered on its ScrollViewObserver. Any
 * other instance is a row scroller: it needs SetGridView and SetHeadScroll before it scrolls,
 * records its offset in the grid view's mCurPosL and moves the header to match. On its first draw
 * after being attached, a row scroller jumps to mCurPosL so it lines up with rows already on
 * screen.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class tdxGridHScrollView extends HorizontalScrollView {
    private boolean  mbRecNotify    = true;
    private boolean  mbNeedSendNotify  = true;
    private boolean  bScroll       = false;
        
    private tdxGridView      mGridView      = null;
    private int              scrollLeft     = 0;
    private int              scrollTop      = 0;
    private boolean          bHeadFlag      = false;
    private int              mRowNo         = -1;
    private tdxGridHScrollView mHeadScroll        = null;
   	ScrollViewObserver mScrollViewObserver = new ScrollViewObserver();
    
	public tdxGridHScrollView(Context context) {
		super(context);
		// Focus is turned off only in the single-argument constructor.
		setFocusable(false);
	}

	 public tdxGridHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);      
     }
	
  public tdxGridHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);    
     }

  public boolean CanRecNotify(){
	  return mbRecNotify;    
  }

	
   public void SetGridView(tdxGridView aGridView){
   	mGridView = aGridView;
   }
   
   /**
    * Getl and Gett return the offsets last seen by onScrollChanged, and tdxScoll reapplies them.
    */
   public int Getl(){
   	return scrollLeft;
   }
   
   public int Gett(){
   	return scrollTop;
   }
   
   public void SetHeadFlag(){
   	bHeadFlag = true;
   }
   
   public void tdxScoll(){
   	scrollTo(scrollLeft,scrollTop);
   }
   
   public void SetRowNum(int nRowNo){
   	mRowNo = nRowNo;
   }
   
   public void SetHeadScroll(tdxGridHScrollView aHeadScroll){
   	mHeadScroll = aHeadScroll;
   }
   
   @Override
   protected void onAttachedToWindow() {  
       super.onAttachedToWindow();  
       bScroll = true;
   }  
   
   @Override  
   protected void onDraw(Canvas canvas) {  
       super.onDraw(canvas);  
       // bScroll is set on each attach and cleared after this one-time realignment; the header
       // never clears it but skips the block.
       if(bScroll){
       	if(!bHeadFlag){
    	   if(mGridView != null){
    		   SetNotSendNotify();
    		   // This scrollTo reaches onScrollChanged with l equal to mCurPosL, so it does not
    		   // move the header.
    		   scrollTo(mGridView.mCurPosL,0);        		   
    	   }
    	   bScroll = false;       		   
       	}
       }       
   } 
   
   @Override  
   protected void onDisplayHint(int hint) {  
       super.onDisplayHint(hint);
   } 
   
   public void SetNotSendNotify(){
   	mbNeedSendNotify =false;
   }
   
   @Override  
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {    
       scrollLeft = l;
       scrollTop = t;
       if(bHeadFlag){
		if(mScrollViewObserver!=null){
			mScrollViewObserver.NotifyOnScrollChanged(l, t, oldl, oldt);
       }
   	}else{
   		// Only the first row to reach a new offset moves the header; a row arriving at an offset
   		// already recorded leaves it alone.
   		if(mGridView.mCurPosL != l){
       		mHeadScroll.smoothScrollTo(l, t);
       		mGridView.mCurPosL = l;
   		}
   	}
       
       super.onScrollChanged(l, t, oldl, oldt);  
   }  
   
   public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
   	mScrollViewObserver.AddOnScrollChangedListener(listener);
   }
   
   public void RemoveOnScrollChangedListener(OnScrollChangedListener listener) {
   	mScrollViewObserver.RemoveOnScrollChangedListener(listener);
   }
   
	public static class ScrollViewObserver {  
		List<OnScrollChangedListener> mList = new ArrayList<OnScrollChangedListener>();  
		
		public void AddOnScrollChangedListener(OnScrollChangedListener listener) {  
			// A listener already registered is not added twice, so it is called once per change.
			if (!mList.contains(listener)) {  
				mList.add(listener);  
			}  
		}  
		
		public void RemoveOnScrollChangedListener(OnScrollChangedListener listener) {  
			mList.remove(listener);  
		}  
		
		public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {  
			if (mList == null || mList.size() == 0)  
				return;  
			
			for (int i = 0; i < mList.size(); i++) {  
				if (mList.get(i) != null) {  
					mList.get(i).onScrollChanged(l, t, oldl, oldt);  
				}  
			}  
		}
	}
	
	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
