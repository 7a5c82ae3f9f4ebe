/*
 * Shows a tooltip popup next to an anchor view, with a down arrow aimed at the anchor. The
 * constructor inflates one of two layouts, chosen by orientation and DeviceUtil.isPhone, then
 * measures the content, computes the position and fixes the window size. Because of this, the
 * anchor's window position and size are captured at construction and cached in anchorRect and
 * popupRect for every later call. showAsDropDown ignores its argument, moves the arrow when the
 * popup would pass the right edge of the anchor's parent, and places the window with
 * showAtLocation. A touch interceptor lets touches inside the popup through and consumes those
 * outside it.
 */
package com.privenex.service.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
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

import com.privenex.CommonContext;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class PCInstollTolltip extends PopupWindow {
	private final View mAnchor;
	private View mPopup;
	private final WindowManager mWindowManager;
	private Rect popupRect;
	private Rect anchorRect;
	/**
	 * Extra width in pixels, set only on landscape phones and zero otherwise; it is added to the
	 * text's right margin and subtracted from the measured width when centring the arrow.
	 */
	private int mRightMagine;
	
	public PCInstollTolltip(View anchor , String desc) {		
		super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mAnchor = anchor;
		mWindowManager = (WindowManager)anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		
		initView(desc);
	}
	
	private void createView() {
		// Base extra right margin for the tooltip text, 4dp, widened on landscape phones.
		int left = (int)DeviceUtil.convertDpToPixel(4);
		
		Configuration conf = CommonContext.getApplicationContext().getResources().getConfiguration();
		if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation && DeviceUtil.isPhone( mAnchor.getContext())) {
			mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(R.layout.tooltip_share_link, null);
			// Difference between the real screen width and the width DeviceUtil.getScreenSize
			// reports.
			mRightMagine = DeviceUtil.getRealScreenWidth(mAnchor.getContext() ) - DeviceUtil.getScreenSize(mAnchor.getContext(), false).x;
			left +=mRightMagine;
		}else{
			mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(R.layout.tooltip_share_link_port, null);
		}
		
		TextView tvTooltip = (TextView) mPopup.findViewById(R.id.tvTooltip);		
		MarginLayoutParams layoutPrams = (MarginLayoutParams) tvTooltip.getLayoutParams();		
		layoutPrams.setMargins(layoutPrams.leftMargin, layoutPrams.topMargin, layoutPrams.rightMargin + left , layoutPrams.bottomMargin);
		tvTooltip.setLayoutParams(layoutPrams);		
	}
	
	private void initView(String desc) {
		createView();		
		if(!TextUtils.isEmpty(desc)){
			TextView textView = (TextView) mPopup.findViewById(R.id.tvTooltip);
			textView.setText( desc );
		}
		// The window size comes from the cached rectangle, so it is fixed here, at construction.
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
				// Returning true consumes the event. A press outside the cached popup rectangle,
				// in raw screen coordinates, is consumed, and one inside reaches the content;
				// ACTION_OUTSIDE is always consumed and other actions pass through.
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

	@Override
	public void showAsDropDown(View anchor) {
		int aPosition[] = getShowLocation();
		Log.d("KJS", "Show Location : " + aPosition[0] + ", " + aPosition[1]);
		// The centre passed in is the popup's x plus half its width without mRightMagine.
		adjustArrowLocation(aPosition[0] + (int) ((mPopup.getMeasuredWidth() - mRightMagine) * 0.5));
		showAtLocation(mAnchor, Gravity.NO_GRAVITY, aPosition[0], aPosition[1]);
	}
	
	/**
	 * Example: parent 1080px wide, popup 400px, anchor at left 900 and 100px wide, arrow 40px, no
	 * extra margin, 10dp = 30px. Since 1080 - 400 = 680 < 900, the branch runs. The centre is 870
	 * + 200 = 1070, and 1070 + 200 > 1080, so the popup's left is taken as 680. The arrow margin
	 * becomes 900 - 680 + 50 - 20 = 250, under the anchor's middle.
	 */
	private void adjustArrowLocation( int locationCenter) {
		
		Rect anchorRect = getAnchorRect();
		
		// 부모 뷰 구함
		View parent = (View) mAnchor.getParent();
		int parentWidth = parent.getWidth();
		int popupWidth = mPopup.getMeasuredWidth() - mRightMagine;
		
		int popupHalfWidth = (int) (popupWidth * 0.5);
		
		// Runs only when the popup cannot start at the anchor's left without passing the parent's
		// right edge; otherwise the arrow keeps its layout position.
		if ( (parentWidth - popupWidth) < anchorRect.left ) {
			int logcationX ;
			if((locationCenter + popupHalfWidth > parentWidth )){
				logcationX = parentWidth - popupWidth;
			}else{
				logcationX = locationCenter - popupHalfWidth;
			}
			
			ImageView ivDownArrow = (ImageView) mPopup.findViewById( com.privenex.uilibrary.R.id.arrow_down);
			final MarginLayoutParams layoutPrams = (MarginLayoutParams) ivDownArrow.getLayoutParams();

			int arrowHalfWidth = (int) (ivDownArrow.getMeasuredWidth() * 0.5);
			// Despite its name, this value is applied as the arrow's left margin.
			int newRightMargin = anchorRect.left- logcationX + (int) (mAnchor.getMeasuredWidth() * 0.5 ) - arrowHalfWidth;
			layoutPrams.setMargins( newRightMargin, 0, 0, 0 );	
			ivDownArrow.setLayoutParams(layoutPrams);
			ivDownArrow.requestLayout();
		}
		
	}
	
	/**
	 * Starts 10dp left of the anchor and 10dp below it; when the screen is wider than tall, the
	 * popup goes 10dp above the anchor instead. Example: anchor top 800, popup height 120 and 10dp
	 * = 30px give y = 650.
	 */
	private int[] getShowLocation() {		
		Rect anchorRect = getAnchorRect();		
		mPopup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mPopup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = mPopup.getMeasuredHeight();
		
		Point screen = DeviceUtil.getScreenSize( CommonContext.getApplicationContext(), false );
		int screenWidth = screen.x;
		int screenHeight = screen.y;
		
		int xPos = anchorRect.left - (int) DeviceUtil.convertDpToPixel( 10 );
		int yPos = anchorRect.bottom + (int) DeviceUtil.convertDpToPixel( 10 );
		
		// On landscape, show above the anchor
		if ( screenWidth > screenHeight ) { 
		yPos = anchorRect.top - rootHeight - (int) DeviceUtil.convertDpToPixel( 10 );
		}
		
		int[] aPosition = new int[] {xPos, yPos};	
		
		
		return aPosition;
	}
	
	/**
	 * Computed once. The rectangle at the show location is shifted to lie within the display while
	 * keeping its size; for example, left -20 and right 280 become 0 and 300. A popup larger than
	 * the display ends up at its right and bottom edges.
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
	
	/**
	 * Anchor bounds in window coordinates, cached on first use.
	 */
	private Rect getAnchorRect() {
		if(anchorRect == null) {
			int[] location = new int[2];
			mAnchor.getLocationInWindow(location);
			anchorRect = new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1] + mAnchor.getHeight());
		}
		
		return anchorRect;
	}
}
