/*
 * Shows a tooltip popup above an anchor view, with a down arrow that moves when the anchor sits
 * near the right edge of its parent. Construction inflates the layout, sets the optional text,
 * then measures and positions the content once, so the anchor's window position and the clamped
 * popup rectangle are cached from that point on. showAsDropDown ignores its argument, adjusts the
 * arrow and places the window with showAtLocation relative to the anchor. A touch interceptor lets
 * touches inside the popup reach it and consumes those outside it.
 */
package com.privenex.service.component;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class ShareLinkTooltip extends PopupWindow {
	private final View mAnchor;
	private View mPopup;
	private final WindowManager mWindowManager;
	private Rect popupRect;
	private Rect anchorRect;

	

	public ShareLinkTooltip(View anchor) {
		super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mAnchor = anchor;
		mWindowManager = (WindowManager)anchor.getContext().getSystemService(Context.WINDOW_SERVICE);

		// An empty text leaves the layout's own tooltip text in place.
		initView("");
	}

	public ShareLinkTooltip(View anchor , String desc) {		
		super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mAnchor = anchor;
		mWindowManager = (WindowManager)anchor.getContext().getSystemService(Context.WINDOW_SERVICE);

		initView(desc);
	}

	
	private void initView(String desc) {
		createView();

		if(!TextUtils.isEmpty(desc)){
			TextView textView = (TextView) mPopup.findViewById(R.id.tvTooltip);
			textView.setText( desc );
		}


		// The window takes its size from the clamped rectangle, which is fixed here at
		// construction.
		Rect rect = getPopupRect();
		setWidth(rect.width());
		setHeight(rect.height());
		setBackgroundDrawable(new BitmapDrawable());
		setContentView(mPopup);
		setTouchable(true);
		setFocusable(false);
		setOutsideTouchable(true);
		// That should be let me handle touch event on popup area
		setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event: presses outside the cached rectangle,
				// compared in raw screen coordinates, and every ACTION_OUTSIDE. Presses inside and
				// all other actions go to the content.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					// Get Touch Rectangle on popup view
					Rect rect = getPopupRect();
					return !rect.contains( (int) event.getRawX(), (int) event.getRawY() );
				} else if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});
	}

	private void createView() {
		mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(R.layout.tooltip_share_link, null);	
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		int aPosition[] = getShowLocation();
		Log.d("LKT", "Show Location : " + aPosition[0] + ", " + aPosition[1]);
		adjustArrowLocation();
		showAtLocation(mAnchor, Gravity.NO_GRAVITY, aPosition[0], aPosition[1]);
	}
	
	/**
	 * Example: parent 1080px, popup 900px, anchor left 300 and 26dp = 78px. Since 1080 - 900 = 180
	 * < 300, the arrow's left margin becomes 78 + 120 = 198. When the anchor lies at or left of
	 * that limit, the arrow keeps its layout position.
	 */
	private void adjustArrowLocation() {
		Rect anchorRect = getAnchorRect();
		
		// 부모 뷰 구함
		View parent = (View) mAnchor.getParent();
		int parentWidth = parent.getWidth();
		int popupWidth  = mPopup.getMeasuredWidth();
		
		if ( (parentWidth - popupWidth) < anchorRect.left ) {
			int diff = (int) DeviceUtil.convertDpToPixel( 26 ) + (anchorRect.left - (parentWidth - popupWidth) );
			
			ImageView ivDownArrow = (ImageView) mPopup.findViewById( com.privenex.uilibrary.R.id.arrow_down);
			final MarginLayoutParams layoutPrams = (MarginLayoutParams) ivDownArrow.getLayoutParams();
			layoutPrams.setMargins( diff, 0, 0, 0 );
			ivDownArrow.setLayoutParams(layoutPrams);
			ivDownArrow.requestLayout();
		}
	}
	
	/**
	 * The x position is always 10dp from the window's left edge, whatever the anchor's position; y
	 * puts the popup's bottom 10dp above the anchor's top.
	 */
	private int[] getShowLocation() {		
		Rect anchorRect = getAnchorRect();		
		mPopup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mPopup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = mPopup.getMeasuredHeight();
		
		int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

		int xPos = (int) DeviceUtil.convertDpToPixel( 10 );
		int yPos = anchorRect.top - rootHeight - (int) DeviceUtil.convertDpToPixel( 10 );
		
		return new int[] {xPos, yPos};
	}

	/**
	 * Anchor bounds in window coordinates are read once and reused, so moving the anchor after
	 * construction has no effect on placement.
	 */
	private Rect getAnchorRect() {
		if(anchorRect == null) {
			int[] location = new int[2];
			mAnchor.getLocationInWindow(location);
			anchorRect = new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1] + mAnchor.getHeight());
		}

		return anchorRect;
	}

	/**
	 * Computed once. The rectangle at the show location is shifted to lie inside the display while
	 * keeping its size; for example, a top of -40 with height 100 becomes top 0 and bottom 100.
	 */
	private Rect getPopupRect() {
		if(popupRect == null) {
			mPopup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mPopup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			int rootWidth = mPopup.getMeasuredWidth();
			int rootHeight = mPopup.getMeasuredHeight();
			int[] popupPoint = getShowLocation();

			int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
			int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

			popupRect = new Rect(popupPoint[0], popupPoint[1], popupPoint[0] + rootWidth, popupPoint[1] + rootHeight);

			if(popupRect.left < 0) {
				popupRect.right = popupRect.right - popupRect.left;
				popupRect.left = 0;
			} 

			if(popupRect.right > screenWidth) {
				popupRect.left = popupRect.left - (popupRect.right - screenWidth);
				popupRect.right = screenWidth;
			}

			if(popupRect.top < 0) {
				popupRect.bottom = popupRect.bottom - popupRect.top;
				popupRect.top = 0;
			}

			if(popupRect.bottom > screenHeight) {
				popupRect.top = popupRect.top - (popupRect.bottom - screenHeight);
				popupRect.bottom = screenHeight;
			}
		}
		return popupRect;
	}
}
