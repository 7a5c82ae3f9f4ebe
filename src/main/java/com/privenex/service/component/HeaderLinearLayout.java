/*
 * Extends LinearLayout so that one optional header view sits at child index 0. It offers counting,
 * removal and visibility helpers that act on every other child and leave the header alone. The
 * header is tracked in mHeaderView and recognised by equals as the helpers walk the children.
 */
package com.privenex.service.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HeaderLinearLayout extends LinearLayout {
    
    private View mHeaderView;
    private int mChildVisibility = View.VISIBLE;
    private static final int HEADER_ITEM = 0;
    private static final int LIST_ITEM = 1;
    
    public HeaderLinearLayout(Context context) {
        super(context);
    }

    public HeaderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeaderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Null is rejected with a NullPointerException. An earlier header is removed before the new
     * one is inserted at index 0, ahead of all list children.
     */
    public void setHeaderView(View view) {
        if(view == null) {
            throw new NullPointerException("Add header fail, view is NULL");
        }
        if(mHeaderView != null){
            removeView(mHeaderView);
        }
        mHeaderView = view;
        addView(view, HEADER_ITEM);
        invalidate();
    }
    
    public View getHeaderView() {
        return mHeaderView;
    }
    
    public boolean isExistHeader() {
        return (getHeaderView() != null) ? true : false;
    }
    
    /**
     * One is subtracted when a header is set; for example, a header plus four items gives 4. The
     * result relies on the header still being a child.
     */
    public int getChildCountWithoutHeader() {
        
        int nTotalCnt = getChildCount();
        int nRealCnt = nTotalCnt; 
        
        if (mHeaderView != null)
            nRealCnt--;

        return nRealCnt;
    }

    /**
     * After a removal, cur steps back so the child that shifted into that index is checked next.
     * nTotalCnt is read once, and getChildAt beyond the remaining children returns null, which the
     * check skips.
     */
    public void removeAllViewsWithoutHeader() {
        
        int nTotalCnt = getChildCount();
        
        for (int cur = 0; cur < nTotalCnt; cur++) {
            
            View v = getChildAt(cur);
            if (v != null) {
                if (!v.equals(mHeaderView)) {
                    removeView(v);
                    cur--;
                }
            }
        }
    }
    
    /**
     * Removes only the first non-header child and returns true. It returns false when the header
     * is the only child or there are no children.
     */
    public boolean removeViewsWithoutHeader() {
        
        int nTotalCnt = getChildCount();
        boolean bRet = false;
        
        for (int cur = 0; cur < nTotalCnt; cur++) {
            View v = getChildAt(cur);
            if (v != null) {
                if (!v.equals(mHeaderView)) {
                    removeView(v);
                    bRet = true;
                    break;
                }
            }
        }
        
        return bRet;
    }

    /**
     * Removes up to nCount non-header children, earliest first. Calls after they run out change
     * nothing, and an nCount of zero or less removes none.
     */
    public void removeViewsWithoutHeader(int nCount) {

        for (int cur = 0; cur < nCount; cur++)
            removeViewsWithoutHeader();
    }
    
    /**
     * The value is also stored for getChildVisibility; views added later keep their own
     * visibility.
     */
    public void setVisibilityWithoutHeader(int visibility) {
        
        mChildVisibility = visibility;
        
        int nTotalCnt = getChildCount();
        for (int cur = 0; cur < nTotalCnt; cur++) {
            
            View v = getChildAt(cur);
            if (v != null) {
                if (!v.equals(mHeaderView)) {
                    v.setVisibility(visibility);
                }
            }
        }
    }
    
    public int getChildVisibility() {
        return mChildVisibility;
    }
    
}
