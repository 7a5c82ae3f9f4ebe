/*
 * Inline popup for the HWP editor that keeps the base behavior except when placing plain text
 * objects. Before the base class builds the popup, create() asks the core engine for cell status
 * info. For object type 0, placement uses the touch point when no inline type is selected or there
 * is no caret, and the engine's caret info otherwise. All other object types use the base
 * placement.
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.graphics.Point;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiViewerInlineButton;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

public class UiViewerInlinePopup extends UiBaseInlinePopup{
	
	public UiViewerInlinePopup(UxHwpEditorActivity a_activity, EvObjectProc a_objProc) {
		super(a_activity, a_objProc);
		mInlineButton = new UiViewerInlineButton(a_activity, mMenuClickListener);
		
	}
	
	// inflater menu
	public boolean create(int a_popupType) {
		boolean isCreateCompleted = false;
		if(a_popupType == -1)
			return isCreateCompleted;
		
		// The engine call's return value is not used here.
		CoCoreFunctionInterface.getInstance().getBWPCellStatusInfo();
		
		isCreateCompleted = super.create(a_popupType);
		
		return isCreateCompleted;
	}
	
	@Override
	protected void onCalculatePosition() {
		onCalculatePosition(false);
	}
	
	@Override
	protected void onCalculatePosition(boolean bPosition) {
		
		switch(mObjectProc.getObjectType()) {	
		case 0:	
			int nSelectedType = mInlineButton.getInlineId();
			CoCoreFunctionInterface core =CoCoreFunctionInterface.getInstance(); 
			EV.CARET_INFO caretInfo = core.getCaretInfo();
			
			// Caret 영역 Rect
			if(nSelectedType == UiInlineFunction.InlineType.NONE.ordinal() || caretInfo.bCaret == 0) {
				Point touchPoint = mObjectProc.getTouchPosition();
				initTouchPointPopupLocation(touchPoint);
			} else {
				// Caret info is passed to the object processor only when its height is positive,
				// but it is still used for placement either way.
				if(caretInfo.nHeight > 0){
					mObjectProc.setCaretInfo(caretInfo);
				}
				initCaretPopupLocation(caretInfo);
				// Requests a redraw of the document surface after placing the popup at the caret.
				mActivity.getSurfaceView().invalidate();
			}
			break;
		default:
			super.onCalculatePosition(bPosition);
		}
	}
}
