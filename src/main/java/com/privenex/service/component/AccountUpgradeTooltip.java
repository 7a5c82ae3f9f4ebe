/*
 * Shows a pop-up tooltip near the top right of the screen, just below the status bar and action
 * bar, whose text carries the remaining-day count from PoLinkUserInfo. The constructor inflates
 * the layout and, only when the tooltip text is non-empty, sizes the window from getPopupRect and
 * installs a touch handler that dismisses it. getPopupRect measures the content, takes its origin
 * from getShowLocation and shifts the rectangle back inside the display, caching the result.
 * showAsDropDown places the window with showAtLocation at the point getShowLocation returns.
 */
package com.privenex.service.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

public class AccountUpgradeTooltip extends PopupWindow {
	
    private final View mAnchor;
    private final WindowManager mWindowManager;
    private View mPopup;
    /**
     * Anchor bounds in window coordinates, computed on the first getAnchorRect call and reused
     * afterwards.
     */
    private Rect mAnchorRect;
    /**
     * Popup bounds after clamping to the display; built once, so later display or text changes do
     * not resize it.
     */
    private Rect mPopupRect;
    private int mActionBarHeight;
    
    private TextView mTvTooTip; 
    
    /**
     * actionBarHeight is in pixels and only moves the popup's top edge; the anchor supplies the
     * context for the window service, inflation and resources.
     */
    public AccountUpgradeTooltip(View anchor, int actionBarHeight) {
        mAnchor = anchor;
        mActionBarHeight = actionBarHeight;
        mWindowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        initView();
        
    }
    
    private void initView(){
    	mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(R.layout.tooltip_account_upgrade, null);
    	mTvTooTip = (TextView)mPopup.findViewById(R.id.tvTooltip);
    	// Text is filled only for these two user types; for anyone else it keeps the layout's
    	// text, and the emptiness check below then decides whether the popup is set up at all.
    	if(PoLinkUserInfo.getInstance().isCouponUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser()){
    		setCheckLevel();
    	}
    	// 이용권 만료 안내 문구가 비어 있는 경우 Tooltip을 보여주지 않음...
    	if(!TextUtils.isEmpty(mTvTooTip.getText().toString())){
    		Rect rect = getPopupRect();
            setWidth(rect.width());
            setHeight(rect.height());
            setBackgroundDrawable(new BitmapDrawable());
            setContentView(mPopup);
            setTouchable(true);
            setFocusable(false);
            setOutsideTouchable(true);
            
            // 팝업 영역 이외 터치 시 dismiss 처리.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A down event inside the rectangle falls through to return false and reaches
                    // the content as usual.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    	Rect r = getPopupRect();
                        
                        // 팝업 영역 이외 터치 시 dismiss 처리.
                        if (!r.contains((int)event.getX(), (int)event.getY())) {
                            dismiss();
                            return true;
                        }
                        
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                        return true;
                    }
                    
                    return false;
                }
            });
    	}
    	
    }
    
    /**
     * Puts the remaining-day count into the upgrade_extension_tooltip format string.
     */
    private void setCheckLevel() {
    	mTvTooTip.setText(String.format(mPopup.getContext().getString(R.string.upgrade_extension_tooltip),
    			PoLinkUserInfo.getInstance().getExpiredRemainDay()));
    }
    
    /**
     * Returns {x, y} with x at the display width and y under the status bar plus action bar, e.g.
     * 63 + 168 = 231; x is not clamped here, only inside getPopupRect.
     */
    private int[] getShowLocation() {
        getAnchorRect();
        
        mPopup.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mPopup.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int measuredW = mPopup.getMeasuredWidth();
        int measuredH = mPopup.getMeasuredHeight();
        
        int displayW = mWindowManager.getDefaultDisplay().getWidth();
        int displayH = mWindowManager.getDefaultDisplay().getHeight();
        int offsetX = displayW;
        int offsetY = getStatusBarHeight() + mActionBarHeight;
        
        int[] aPosition = new int[2];
        aPosition[0] = offsetX;
        aPosition[1] = offsetY;
        
        return aPosition;
    }
    
    private Rect getAnchorRect() {
        if (null == mAnchorRect) {
            int[] location = new int[2];
            mAnchor.getLocationInWindow(location);
            mAnchorRect = new Rect(location[0], location[1],
                    location[0] + mAnchor.getWidth(), location[1] + mAnchor.getHeight());
        }
        
        return mAnchorRect;
    }
    
    /**
     * Example: display 1080x1920, content 400x150, origin (1080, 231) gives (1080, 231, 1480,
     * 381); right exceeds 1080, so it shifts left by 400 to (680, 231, 1080, 381).
     */
    private Rect getPopupRect(){
    	if(null == mPopupRect){
            mPopup.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mPopup.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int measuredW = mPopup.getMeasuredWidth();
            int measuredH = mPopup.getMeasuredHeight();
        	int offset[] = getShowLocation();

            int width = mWindowManager.getDefaultDisplay().getWidth();
            int height = mWindowManager.getDefaultDisplay().getHeight();
            mPopupRect = new Rect(offset[0], offset[1], offset[0] + measuredW, offset[1] + measuredH);
            
            // 팝업이 화면 안에 들어오도록 보정
            if (mPopupRect.left < 0) {
            	mPopupRect.right = mPopupRect.right - mPopupRect.left;
            	mPopupRect.left = 0;
            }
            // Each correction moves the rectangle without resizing it; content wider than the
            // display hits this right-edge step last, so left can end up negative.
            if (mPopupRect.right > width) {
            	mPopupRect.left = mPopupRect.left - (mPopupRect.right - width);
                mPopupRect.right = width;
            }
            
            if (mPopupRect.top < 0) {
            	mPopupRect.bottom = mPopupRect.bottom - mPopupRect.top;
            	mPopupRect.top = 0;
            }
            if (mPopupRect.bottom > height) {
            	mPopupRect.top = mPopupRect.top - (mPopupRect.bottom - height);
                mPopupRect.bottom = height;
            }
    	}
        
        return mPopupRect;
    }
    
    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, and the height
     * then stays 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int screenSize = (mAnchor.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        
        int resourceId = mAnchor.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mAnchor.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    /**
     * The anchor argument is ignored; placement uses the constructor's anchor and
     * getShowLocation's point, which NO_GRAVITY takes as a plain top-left offset.
     */
    @Override
    public void showAsDropDown(View anchor) {
        int offset[] = getShowLocation();
        
        Log.d("KJS", "Show Location : " + offset[0] + ", " + offset[1]);
        
        showAtLocation(mAnchor, Gravity.NO_GRAVITY, offset[0], offset[1]);
    }
}
