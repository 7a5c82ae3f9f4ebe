/*
 * Builds, positions and shows an inline menu popup over a voice-memo text editor. The constructor
 * creates the button set and registers this popup for the editor's surface changes. create() then
 * builds the main and "more" popups. show() measures both, computes their screen positions and
 * displays the main popup. Placement follows the activity's toast popup state: caret placement for
 * state 1 and selection-block placement for states 0 and 2. Each path turns the editor's selection
 * rectangle into screen coordinates before handing it to the base-class layout routines. The more
 * popup's position is saved by show() and used later by showMorePopup().
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiVMemoInlineButton;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.util.EditorUtil;

public class UiVMemoInlinePopup extends UiBaseInlinePopup {

	private EditCtrl mEtText;
	private UxVMemoEditorActivity mActivity;
	
	public UiVMemoInlinePopup(UxVMemoEditorActivity a_activity, EditCtrl a_etText) {
		super(a_activity);
		mActivity = a_activity;
		mEtText = a_etText;
		
		// The bitmap is decoded only to read its height, which becomes the vertical gap between
		// the text and the popup.
		Bitmap CenterNormalBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.touch_txtselection_center_bottom_normal);
		mPopupVerticalSpacing = 	CenterNormalBitmap.getHeight() ;
		mPopupHorizontalSpacing = 50;
		// The button set is wired to the inherited menu click listener, so a tap ends up in
		// onMenuClick below.
		mInlineButton = new UiVMemoInlineButton(a_activity, a_etText, mMenuClickListener);
		mEtText.setOnSurfaceChangeListener(this);
	}

	// inflater menu
	public boolean create(int a_popupType) {
		boolean isCreateCompleted = false;
		// A type of -1 means no popup; nothing is built and false is returned, leaving any earlier
		// mMainPopup in place.
		if(a_popupType == -1)
			return isCreateCompleted;
		
		
		mMainPopup = mInlineButton.createMainPopup(a_popupType, mMenuClickListener,mMoreClickListener);
		if(mMainPopup != null) {
			// Dismissing the main popup also hides the more popup, so the secondary menu never
			// stays on screen alone.
			mMainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					hideMorePopup();
				}
			});
			mPopupStyle.initSytle();
			mMorePopup = mInlineButton.createMorePopup();
			
			mMainPopup.setOutsideTouchable(true);
			// Only ACTION_DOWN is checked: a press outside the popup's bounds (for example x = -5,
			// or y past getHeight()) dismisses it. Returning false lets the event continue
			// normally.
			mMainPopup.setTouchInterceptor(new View.OnTouchListener() {
				public boolean onTouch(View a_view, MotionEvent a_event) {
					if(a_event.getAction() == MotionEvent.ACTION_DOWN) {
						if(a_event.getX() < 0 || a_event.getY() < 0 || a_event.getX() > mMainPopup.getWidth() || a_event.getY() > mMainPopup.getHeight()) {
							mMainPopup.setFocusable(false);
							mMainPopup.setTouchable(true);
							mMainPopup.setOutsideTouchable(true);
							mMainPopup.dismiss();
						}
					}
					return false;
				}
			});
			isCreateCompleted = true;
		}
		
		return isCreateCompleted;
	}
	
	
	public void show(boolean bFocusable) {
		show(bFocusable, false);
	}
	
	public void show(boolean bFocusable, boolean bPosition) {

		// Any popup already showing is hidden first, so a second show() call moves the popup
		// rather than stacking a new one. create() must have succeeded, because mMainPopup is used
		// unchecked below.
		hide();
		
		mInlineButton.setFocusable(bFocusable);
		// Both areas start at the origin with their measured sizes; onCalculatePosition() moves
		// them to screen coordinates before they are read below.
		mMainPopupArea = new Rect(0, 0, mInlineButton.getMenuMeasuredWidth(), mInlineButton.getMenuMeasuredHeight());
		mMorePopupArea = new Rect(0, 0, mInlineButton.getMoreMeasuredWidth(), mInlineButton.getMoreMeasuredHeight());
		
		onCalculatePosition();

		initBackgroundResource();

		mMainPopup.showAtLocation(mEtText, Gravity.NO_GRAVITY, mMainPopupArea.left, mMainPopupArea.top);
		
		// Stores the computed origin of the more popup for a later showMorePopup() call.
		mMoreLocation.x = mMorePopupArea.left;
		mMoreLocation.y = mMorePopupArea.top;
	}
	
	
	protected void onCalculatePosition() {
		onCalculatePosition(false);
	}
	
	protected void onCalculatePosition(boolean bPosition) {
		// For a state other than 0, 1 or 2, no placement runs, and the popup appears at the origin
		// set in show().
		switch(mActivity.getToastPopupState()) {
		case 0:
			initLineMarkingPopupLocation();
			break;

		case 1:
			initCaretPopupLocation();
			break;
			
		case 2:
			initLineMarkingPopupLocation();
			break;
		}
		
	}
	
	
	private void initCaretPopupLocation() {

		// With no selection the method returns early, and the areas keep their origin position.
		Rect caretArea = mEtText.getSelectionRect();
		if(caretArea == null)
			return;
		
		// Editor 높이 Offset 계산
		Rect rectVisible = new Rect();
		mEtText.getDrawingRect(rectVisible);
		// The drawing rect's top includes the vertical scroll, so subtracting it turns content
		// coordinates into view coordinates: a caret top of 900 scrolled by 600 becomes 300.
		caretArea.bottom-= rectVisible.top;
		caretArea.top -= rectVisible.top;
		
		int[] nPoint = new int[2];
		mEtText.getLocationOnScreen(nPoint);
		
		// The view's on-screen bounds, used to offset the caret into screen coordinates and to
		// clip the popup's placement.
		Rect viewArea = new Rect(nPoint[0], 			// left
								 nPoint[1], 			// top
								 nPoint[0] + mEtText.getWidth(),  		// right
								 nPoint[1] + mEtText.getHeight());		// bottom
		
		// Screen 상의 Caret 영역
		caretArea.offset(viewArea.left, viewArea.top);
		// View 영역을 제한 Screen 영역
		Rect screenArea = calcScreenArea(viewArea.left, 
									   viewArea.top);
	
		initPopupLocation(caretArea, screenArea, viewArea);
	}

	
	
	/**
	 * 선택영역이 생겼고, Marker가 생성되었을 때 Popup 영역 결정
	 */
	
protected void initLineMarkingPopupLocation() {
		
		// Fixed pixel margins added to the expected popup size when deciding whether the selection
		// leaves room above, below or beside it.
		int InlineToolbarHeight = 50;
		int InlineToolbarWidth = 50;
	
		Rect textBlockArea = mEtText.getSelectionRect();
		if(textBlockArea == null)
			return;
		
		// Editor 높이 Offset 계산
		Rect rectVisible = new Rect();
		mEtText.getDrawingRect(rectVisible);
		textBlockArea.bottom-= rectVisible.top;
		textBlockArea.top -= rectVisible.top;
		
		int[] nPoint = new int[2];
		mEtText.getLocationOnScreen(nPoint);
		
		Rect viewArea = new Rect(nPoint[0], 				// left
								 nPoint[1], 				// top
								 nPoint[0] + mEtText.getWidth(),  		// right
								 nPoint[1] + mEtText.getHeight());		// bottom
		
		// Screen 상의 Caret 영역
		textBlockArea.offset(viewArea.left, viewArea.top);
		
		
		/**
		 * GetSelection Area가 Editor를 벗어 나는 경우 현재 Editor 크기로 지정
		 */
		textBlockArea.right  = textBlockArea.right  <= viewArea.right ?  textBlockArea.right  : viewArea.right;
		// Clips the selection to the view's right and bottom edges, so a block larger than the
		// editor is measured against the visible editor.
		textBlockArea.bottom = textBlockArea.bottom <= viewArea.bottom ? textBlockArea.bottom : viewArea.bottom;
		
		// View 영역을 제한 Screen 영역
		Rect screenArea = calcScreenArea(	viewArea.left, 
										viewArea.top);
		
		// Total height both popups could need. For example, main 60 + more 80 + spacing 20 + 3dp
		// (9 px at density 3) + 50 gives 219.
		int ExpectedTotalPopupHeight =  mMainPopupArea.height()  + mMorePopupArea.height() + mPopupVerticalSpacing + (int)EditorUtil.dipToPx(mActivity,3.0f)  + InlineToolbarHeight;
		int ExpectedTotalPopupWidth =  Math.max(mMainPopupArea.width(),mMorePopupArea.width()) + InlineToolbarWidth;
		
		// A selection starting above the visible area is pinned to the screen area's top, which is
		// the view's top.
		if(textBlockArea.top <= 0)
		{
			textBlockArea.top = screenArea.top;
		}
	
		/* 상하에 붙지 않을 때 */
		if(textBlockArea.top <=ExpectedTotalPopupHeight  && textBlockArea.bottom >=( screenArea.height() -  ExpectedTotalPopupHeight))
		{
			/* 상하좌우에 모두 붙지 않는 경우  */
			if(textBlockArea.left <=ExpectedTotalPopupWidth  && textBlockArea.right  >= (screenArea.width() - ExpectedTotalPopupWidth))
			{
				// Reached when the selection leaves no room above or below and also spans almost
				// the full width, so the popup is centered over it.
				initPopupCenterLocation(textBlockArea, screenArea);
			}
			/* 좌우에만 붙는 경우 */
			else
			{
				// No room above or below, but there is space at a side, so the popup is placed
				// horizontally beside the block.
				initPopupHorizontalLocation(textBlockArea,  screenArea);
			}
		}
		
		/* 기본형태 */
		else
		{
		
			// Enough space above or below the selection for the standard placement.
			initPopupLocation(textBlockArea, screenArea, viewArea);
		}
	}
	

	
	/**
	 * Left and top come from the view's origin, while right and bottom are the display size.
	 * height() is therefore the space below the view's top: a 1920 px display with the view at 200
	 * gives 1720.
	 */
	protected Rect calcScreenArea(int relativeXPos, int relativeYPos) {
		Point size = new Point();
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		display.getSize(size);

		Rect screenArea = new Rect(relativeXPos, 
		   						   relativeYPos,
		   						   size.x,
		   						   size.y);
		return screenArea;
	}

	
	protected float dipToPx(Context context, float value) {
		// Converts dp to pixels with the activity's display metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
	}
	
	
	protected void showMorePopup() {
		if(mMorePopup != null) {
			// The soft keyboard is hidden before the more popup opens at the position saved by
			// show().
			EditorUtil.hideIme(mActivity, mEtText.getWindowToken());
			mMorePopup.showAtLocation(mEtText, Gravity.NO_GRAVITY, mMoreLocation.x, mMoreLocation.y);
		}
	}
	
	
	/**
	 * Each popup is dismissed only when it exists and is showing.
	 */
	protected void hideMainPopup() {
		if(mMainPopup != null && mMainPopup.isShowing()) {
			mMainPopup.dismiss();
		}
		
		if(mMorePopup != null && mMorePopup.isShowing()) {
			mMorePopup.dismiss();
		}
		
	}
	
	@Override
	protected void onMenuClick(View a_view){
		hide();
		// The clicked view's tag must hold an Integer ordinal of FunctionType; any other tag makes
		// the cast or the array index throw.
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[(Integer)a_view.getTag()];
		mActivity.onInlineMenuClick(functionType.getTextId());
	}
	
	
	private int getInlineHeight(){
		
		return 51;
		
	}
}
