/*
 * Inline popup for the PDF viewer. It builds the PDF button set and logs an event when creation
 * succeeds. It dismisses the popup on a press outside its bounds and records a page log on
 * dismissal. It picks the anchor point from the viewer's selected object type, falling back to the
 * base positioning.
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiPdfInlineButton;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class UiPdfInlinePopup extends UiBaseInlinePopup {
	private EvViewerObjectProc mViewerObjectProc;

	public UiPdfInlinePopup(UxPdfViewerActivity a_activity, EvObjectProc a_objProc) {
		super(a_activity, a_objProc);
    	mInlineButton    = new UiPdfInlineButton(a_activity, mMenuClickListener);
    	// The cast requires the processor passed in to be a viewer object processor; any other
    	// type throws ClassCastException.
    	mViewerObjectProc = (EvViewerObjectProc)a_objProc;
	}
	
	@Override
	public boolean create(int a_popupType) {
		boolean ret = super.create(a_popupType);
		if (ret) {
			DocumentLogManager.getInstance().recordInlinePopUpEvent("InlineMenu.PDFMenu");
			
			mMainPopup.setOutsideTouchable(true);
			mMainPopup.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View a_view, MotionEvent a_event) {
					if (a_event.getAction() == MotionEvent.ACTION_DOWN) {
						// Touch coordinates are relative to the popup content, so a negative value
						// or one past the width or height means the press landed outside it.
						if (a_event.getX() < 0 || a_event.getY() < 0 || a_event.getX() > mMainPopup.getWidth() || a_event.getY() > mMainPopup.getHeight()) {
							mMainPopup.setFocusable(false);
							mMainPopup.setTouchable(true);
							mMainPopup.setOutsideTouchable(true);
							mMainPopup.dismiss();
						}
					}
					// Returning false lets the event go on to the popup's normal handling, whether
					// or not the popup was just dismissed.
					return false;
				}
			});
			mMainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					DocumentLogManager.getInstance().recordPageLog();
					
				}
			});
		}
		return ret;
	}
	

	@Override
	protected void onCalculatePosition() {
		onCalculatePosition(false);
	}

	@Override
	protected void onCalculatePosition(boolean bPosition)
	{
	     // Cases 6, 9 and 19 anchor to the picture, line and found-text geometry. Cases 0 and 113
	     // both use the last touch point, and any other type uses the base class calculation.
	     switch (mViewerObjectProc.getObjectType()) {
	         case 6:	// picture
	        	 initObjectPopupLocation();
	             break;
	         case 9:	// line
	        	 initTouchPointPopupLocation(mViewerObjectProc.getLineObjectCenterTopPointion());
	        	 break; 
	         case 19:	// text find
	    	     initTouchPointPopupLocation(mViewerObjectProc.getRectObjectCenterTopPosition());
	    	     break;
		     case 0:	// none
		     {
		    	 initTouchPointPopupLocation(mViewerObjectProc.getTouchPosition());
		    	 break;
		     }
		     case 113:	// footnote
		     {
		    	 initTouchPointPopupLocation(mViewerObjectProc.getTouchPosition());
		    	 break;
		     }
	         default:
	        	  super.onCalculatePosition(bPosition);
	    }
	}
	

	@Override
	protected boolean canShow() {
		return true;	// always show popup
	}

}
