/*
 * Inline popup for the Word editor. create() queries the core engine's cell status info before the
 * base class builds the popup. When onCalculatePosition receives true, it always places the popup
 * at the touch point. With false, object type 0 is placed at the touch point if no inline type is
 * selected or no caret exists, and at the engine's caret otherwise. Every other object type defers
 * to the base class.
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.graphics.Point;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiWordInlineButton;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.word.UxWordEditorActivity;

public class UiWordInlinePopup extends UiBaseInlinePopup {

	public UiWordInlinePopup(UxWordEditorActivity a_activity, EvObjectProc a_objProc) {
		super(a_activity, a_objProc);
		mInlineButton = new UiWordInlineButton(a_activity, mMenuClickListener);
	}
	
	// inflater menu
	public boolean create(int a_popupType) {
		
		boolean isCreateCompleted = false;
		if(a_popupType == -1)
			return isCreateCompleted;
		
		CoCoreFunctionInterface.getInstance().getBWPCellStatusInfo();
		
		isCreateCompleted = super.create(a_popupType);
		
		return isCreateCompleted;
	}
	
	protected void onCalculatePosition(boolean bPosition) {
		// A true flag skips the object-type check completely and places the popup at the touch
		// position.
		if(true == bPosition) {
			Point touchPoint = mObjectProc.getTouchPosition();
			initTouchPointPopupLocation(touchPoint);
		} else {
			switch(mObjectProc.getObjectType()) {	
			case 0:	
				int nSelectedType = mInlineButton.getInlineId();
				CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
				EV.CARET_INFO caretInfo = core.getCaretInfo();
				
				// Caret 영역 Rect
				if(nSelectedType == UiInlineFunction.InlineType.NONE.ordinal() || caretInfo.bCaret == 0) {
					Point touchPoint = mObjectProc.getTouchPosition();
					initTouchPointPopupLocation(touchPoint);
				} else {
					// Caret info reaches the object processor only when its height is positive,
					// though placement still uses it.
					if(caretInfo.nHeight > 0){
						mObjectProc.setCaretInfo(caretInfo);
					}
					initCaretPopupLocation(caretInfo);
					// The document surface is invalidated so it redraws after the caret-based
					// placement.
					mActivity.getSurfaceView().invalidate();
				}
				break;
			default:
				super.onCalculatePosition(bPosition);
				
			}
		}
		
		
	}
}
