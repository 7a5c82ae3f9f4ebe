/*
 * Shows a popup row of up to ten image buttons next to a selected region of a ShapeDrawingView,
 * offering shape-type choices. Callers reset it with InitItem, queue command ids with AddButton,
 * pass the selection with setRect and then call show. doAction builds one ImageView per queued id,
 * sizes the popup to the measured row and places it just below and right of the selection. A
 * button tap reports its id to the parent through onTypeSelected, and a touch outside reports 0.
 * Every dismiss clears the queued ids and buttons, so the list must be refilled before the next
 * show.
 */
package com.privenex.common.objects;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class ShapeDrawingSuggestWindow extends PopupWindow {

	/**
	 * Capacity of mCmdArray; AddButton ignores further ids once this many are queued.
	 */
	static final int POPUPMENU_MAX_ITEM_SIZE = 10;
	
	UxDocEditorBase mActivity = null;
	/**
	 * Selection in screen coordinates, written by setRect and clamped in doAction before it is
	 * used for placement.
	 */
	Rect mSelectRect = new Rect( 0, 0, 0, 0);

	ShapeDrawingView mParentView = null;

	/**
	 * Global visible rectangle of the parent view as captured by setRect; InitItem does not reset
	 * it.
	 */
	Rect mParentRect = new Rect( 0, 0, 0, 0);

	LinearLayout mRootLinear = null;
	LinearLayout mLinearLayout = null;
	HorizontalScrollView mScrollView = null;
	
	int mItemSize = 0;
	/**
	 * Command ids queued by AddButton; only the first mItemSize entries are valid, and each id
	 * also becomes the id of its ImageView, which the click listener reads back.
	 */
	private int[] mCmdArray = new int[POPUPMENU_MAX_ITEM_SIZE];

	public ShapeDrawingSuggestWindow(UxDocEditorBase activity, ShapeDrawingView parentView) 
	{
		super(activity);

		mActivity = activity;
		mParentView = parentView;

		// The root row holds a horizontal scroll view wrapping mLinearLayout, so a row wider than
		// the popup scrolls sideways.
		mRootLinear = new LinearLayout(activity);
		mRootLinear.setOrientation(LinearLayout.HORIZONTAL);
		mRootLinear.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	
		mScrollView = new HorizontalScrollView(activity);
		mScrollView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		setBackgroundDrawable(null);
		
		// New Add LinearLayout
		mLinearLayout = new LinearLayout(activity);
		mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		mLinearLayout.setGravity(Gravity.CENTER);

		mScrollView.addView(mLinearLayout);
		mRootLinear.addView(mScrollView);
		
		setContentView(mRootLinear);
		
		// A touch outside the popup cancels the suggestion
		mRootLinear.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE only arrives because setOutsideTouchable(true) is set below; the
				// parent gets id 0 through the same callback that button clicks use. Returning
				// false leaves the event unconsumed.
				if( event.getAction()==MotionEvent.ACTION_OUTSIDE) {
					mParentView.onTypeSelected(0);
					dismiss();
				}
				return false;
			}
		});		
		
		setOutsideTouchable(true);
		// An unfocusable popup leaves input focus with the window underneath.
		setFocusable(false);
	}

	/**
	 * Releases the button views and references; afterwards show returns early because mParentView
	 * and mActivity are null.
	 */
	public void PopupMenuFinalize() {
		mRootLinear.removeAllViews();
		mActivity		= null;
		mParentView 	= null;
		mLinearLayout	= null;
		mScrollView 	= null;
		mParentRect 	= null;
		mRootLinear 	= null;
	}
	
	public void showAsDropDown( View anchor, int xoff, int yoff) {
		super.showAsDropDown( anchor, xoff, yoff);
	}
	
	public void dismissPopup() {
		if( isShowing())
			dismiss();
	}
	
	public void show() {
		if(mParentView == null || mActivity == null)
			return;

		doAction();
	}	
	  
	private void doAction() {

		// With no queued ids there is nothing to build or show.
		if( mItemSize == 0)
			return;

		Context context = mParentView.getContext(); 
		float dip_len = EditorUtil.dipToPx(context, 1);
		
		int pw		= mParentRect.width();
		int ph		= mParentRect.height();
		int pTop	= mParentRect.top;
		int pBottom	= mParentRect.bottom;

		// mParentRect stays 0,0,0,0 until a setRect call finds the parent visible, so nothing is
		// shown before a parent area is known.
		if( pw==0 && ph==0 )
			return;

		View.OnClickListener ocl = new View.OnClickListener() {
			public void onClick(View v) {
				// The view id is the command id set below, so this one listener serves every
				// button.
				Excute( v.getId());
			}
		};
		
		for( int i=0 ; i<mItemSize ; ++i) {
			
			int img_resP = getImageRes( mCmdArray[i], true);	
			
			ImageView iv = new ImageView(context);
			iv.setImageResource( img_resP);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			// A single button gets the one-section background; otherwise the first gets the left,
			// the last the right and the rest the middle background, e.g. three ids give left,
			// middle, right.
			if( mItemSize == 1) {
				iv.setBackgroundResource( R.drawable.inline_popup_1section_selector);
			}
			else {
				if( i == 0)
					iv.setBackgroundResource( R.drawable.inline_popup_left_selector);
				else if( i == (mItemSize-1))
					iv.setBackgroundResource( R.drawable.inline_popup_right_selector);
				else
					iv.setBackgroundResource( R.drawable.inline_popup_middle_selector);
			}
			iv.setId( mCmdArray[i]);
			iv.setClickable( true);
			// Each button is 58 by 52 dp, converted with dip_len, the pixel size of one dp; at 2
			// px per dp that is 116 by 104 px.
			iv.setLayoutParams( new LinearLayout.LayoutParams( (int)( 58 * dip_len), (int)( 52 * dip_len)));
			iv.setOnClickListener( ocl);
			mLinearLayout.addView( iv);
		}
		
		// LinearLayout Measure
		mLinearLayout.measure(0, 0);
		int linear_width 	= mLinearLayout.getMeasuredWidth();
		int linear_height 	= mLinearLayout.getMeasuredHeight();
		
		int popup_height = mScrollView.getPaddingTop() + linear_height + mScrollView.getPaddingBottom();
		int popup_width  = mScrollView.getPaddingLeft() + linear_width + mScrollView.getPaddingRight();
		setHeight(popup_height);
		setWidth(popup_width);
		
		// Keeps the selection within the parent's top and bottom, at or right of 0, and with its
		// right edge no greater than the parent width pw.
		if( mSelectRect.top < pTop)
			mSelectRect.top = pTop;
		if( mSelectRect.left < 0)
			mSelectRect.left = 0;
		if( mSelectRect.bottom > pBottom)
			mSelectRect.bottom = pBottom;
		if( mSelectRect.right > pw)
			mSelectRect.right = pw;

		int width = getWidth();
		int height = getHeight();

		int selectHeight = mSelectRect.bottom - mSelectRect.top;
		// The popup's top-left corner goes 1.5 dp right of and 7.5 dp below the selection's
		// bottom-right corner; e.g. right 300, bottom 400 at 2 px per dp give x 303, y 415.
		int x = (int)( mSelectRect.right + (1.5d * dip_len));
		int y = (int)( mSelectRect.bottom + (7.5d * dip_len));
		showAtLocation( mParentView, Gravity.NO_GRAVITY, x, y);
	}
	
	/**
	 * Shifts the view-relative rectangle by the view's global offset p, stores the parent's
	 * visible rectangle, and returns true only when the shifted selection overlaps it; e.g. p
	 * (0,100) turns (10,20,50,60) into (10,120,50,160). If the parent has no visible area, both
	 * rectangles are left unchanged and false is returned.
	 */
	public boolean setRect( int left, int top, int right, int bottom) {

		boolean ret = false;
		Rect r = new Rect();
		Point p = new Point();
		if( mParentView.getGlobalVisibleRect( r, p)) {

			mSelectRect.left    = p.x + left;
			mSelectRect.top	    = p.y + top;
			mSelectRect.right   = p.x + right;
			mSelectRect.bottom  = p.y + bottom;
			mParentRect.set( r);
			
			if( mSelectRect.right > r.left && mSelectRect.left < r.right && mSelectRect.top < r.bottom && mSelectRect.bottom > r.top)
				ret = true;
		}
		return ret;
	}
	
	/**
	 * Ids beyond the tenth are dropped silently; duplicates are kept and each gets its own button.
	 */
	public void AddButton( int cmd_id) {
		if( mItemSize != POPUPMENU_MAX_ITEM_SIZE) {
			mCmdArray[mItemSize] = cmd_id;
			mItemSize++;
		}
	}

	/**
	 * Clears the selection, the queued ids and the built buttons, but keeps mParentRect.
	 */
	public void InitItem() {
		mSelectRect.right 	= mSelectRect.left = mSelectRect.top = mSelectRect.bottom = 0;
		mItemSize = 0;
		mLinearLayout.removeAllViews();
	}
	
	/**
	 * Reports the tapped command id, then dismisses, which empties the queue.
	 */
	protected void Excute( int cmd_id) {
		mParentView.onTypeSelected(cmd_id);
		dismiss();
	}	

	/**
	 * Every dismissal, including a button tap and an outside touch, goes through InitItem, so ids
	 * and buttons never carry over to the next show.
	 */
	public void dismiss() {
		InitItem();
		super.dismiss();
	}
	
	/**
	 * Maps a command id to its selector drawable, with the thousands digit choosing a rotated icon
	 * where one exists; 1000 shares the icon of 301, and an unknown id returns 0.
	 */
	private int getImageRes( int cmd_id, boolean bPressed) {

		int img_res = 0;

		switch(cmd_id) {
		// default resource
		case 201:
			img_res = R.drawable.ico_shape_rectangle_01_selector;
			break;
		case 301:
			img_res = R.drawable.ico_shape_basic_01_selector;
			break;
		case 302:
			img_res = R.drawable.ico_shape_basic_02_selector;
			break;
		case 303:
			img_res = R.drawable.ico_shape_basic_03_selector;
			break;
		case 304:
			img_res = R.drawable.ico_shape_basic_04_selector;
			break;
		case 306:
			img_res = R.drawable.ico_shape_basic_06_selector;
			break;
		case 307:
			img_res = R.drawable.ico_shape_basic_07_selector;
			break;
		case 308:
			img_res = R.drawable.ico_shape_basic_08_selector;
			break;
		case 320:
			img_res = R.drawable.ico_shape_basic_20_selector;
			break;
		case 330:
			img_res = R.drawable.ico_shape_basic_30_selector;
			break;
		case 614:
			img_res = R.drawable.ico_shape_flow_13_selector;
			break;
		case 704:
			img_res = R.drawable.ico_shape_star_banner_04_selector;
			break;
		case 101:
			img_res = R.drawable.ico_shape_line_01_selector;
			break;
		case 419:
			img_res = R.drawable.ico_shape_arrow_19_selector;
			break;
		// 90 angle resource
		case 1302:
			img_res = R.drawable.ico_shape_basic_02_angle90_selector;
			break;
		case 1303:
			img_res = R.drawable.ico_shape_basic_03_angle90_selector;
			break;
		// 180 angle resource
		case 2302:
			img_res = R.drawable.ico_shape_basic_02_angle180_selector;
			break;
		case 2303:
			img_res = R.drawable.ico_shape_basic_03_angle180_selector;
			break;
		// 270 angle resource
		case 3302:
			img_res = R.drawable.ico_shape_basic_02_angle270_selector;
			break;
		case 3303:
			img_res = R.drawable.ico_shape_basic_03_angle270_selector;
			break;
			
		case 1000:
			img_res = R.drawable.ico_shape_basic_01_selector;
			break;
		case 2614:
			img_res = R.drawable.ico_shape_flow_13_angle180_selector;
			break;
		case 2419:
			img_res = R.drawable.ico_shape_arrow_19_angle180_selector;
			break;
		case 2704:
			img_res = R.drawable.ico_shape_star_banner_04_angle180_selector;
			break;
		}
		
		return img_res;
	}
}
