/*
 * Turns touch, fling, pinch, tap, long-press, key and mouse input on a document viewer view into
 * commands on m_oCoreInterface and UI calls on the viewer activity. m_nGestureStatus is the shared
 * state between handlers: touch-down sets it to 1, touch-up resets it to 0 and long press sets 6,
 * while drag, scale and touch-up test it for 4, 2 and 5 to choose what to send. Flings first
 * record the scroll direction on the activity, then may toggle the action bar. Taps pick one of
 * memo, hyperlink, popup or object handling, in a fixed priority order.
 */
package com.privenex.office.gesture;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

public class UxViewerGestureDetector extends UxGestureDetector implements E.EV_HID_ACTION, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_KEY_TYPE, E.EV_EDIT_OBJECT_TYPE, E.EV_ZOOM_TYPE, E.EV_DOCEXTENSION_TYPE{

	protected EvViewerObjectProc mEvViewerObjectProc;
	protected UxDocViewerBase mViewerBaseActivity;
	/**
	 * Y of the latest touch-down, stored before the press is forwarded to the core and the base
	 * class.
	 */
	protected float mPrevTouchDownY;
	
	protected String m_strCurrentSelectedString;

	public UxViewerGestureDetector(UxDocViewerBase a_activity, View a_view, EvViewerObjectProc a_objectProc, OnGestureDetectEventListener a_listener) {		
		super(a_activity, a_view, a_listener);
		mViewerBaseActivity = a_activity;
		mEvViewerObjectProc = a_objectProc;
	}
	
	@Override
	public boolean onTouchDown(MotionEvent e) {
		// A null event is consumed without sending anything, and the same pattern repeats in the
		// other handlers.
		if(e == null) {
			return true;
		}
		mIsDrag = false;	
		CMLog.e( "FULL_VIEW_MODE", "onTouchDown m_nGestureStatus = " + m_nGestureStatus );
		mPrevTouchDownY = e.getY();
		// Status 1 marks an active touch before the base handler runs, and the press (action 0)
		// goes to the core at the truncated coordinates.
		m_nGestureStatus = 1;
				
	    m_oCoreInterface.sendCommonHIDEvent(0, (int)e.getX(), (int)e.getY(), 0, 0, 0);
		return super.onTouchDown(e);
	}
	
	@Override
	public boolean onTouchUp(MotionEvent e) {
		if(e == null) {
			return true;
		}
		mIsDrag = false;			
		// A release event (action 2) is sent only when the gesture reached status 5; every other
		// status is simply reset to 0.
		if (m_nGestureStatus == 5) {
			m_oCoreInterface.sendCommonHIDEvent(2, (int)e.getX(), (int)e.getY(), 0, 0, 0);
		}

		m_nGestureStatus = 0;
		return super.onTouchUp(e);
	}
	
	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if(e2 == null) {
			return true;
		}
		
		CMLog.e( "FULL_VIEW_MODE", "onTouchDrag m_nGestureStatus = " + m_nGestureStatus );
		mIsDrag	= true;
		// From status 4 the first drag re-sends a press carrying the extra argument 27 and
		// switches to status 1, so later drags send move events (action 1). Returning true skips
		// the base drag handling.
		if (m_nGestureStatus == 4) {
			m_nGestureStatus = 1;
			m_oCoreInterface.sendCommonHIDEvent(0, (int)e2.getX(), (int)e2.getY(), 27, 0, 0);
		} else {
			m_oCoreInterface.sendCommonHIDEvent(1, (int)e2.getX(), (int)e2.getY(), 0, 0, 0);
		}
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if(e1 == null || e2 == null) {
			return true;
		}

		CMLog.e( "FULL_VIEW_MODE", "onFling m_nGestureStatus = " + m_nGestureStatus );
		// Runs first so mScrollUp reflects this fling before the action bar is toggled.
		actionbarShowCheck(e1, e2);
		// Vertical only when the Y distance is larger than the X distance, e.g. dx 30 and dy 200
		// hides the memo and toggles the action bar.
		if (Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY() - e2.getY())) {
			if (mViewerBaseActivity.isMemoShowing()) {
				mViewerBaseActivity.hideMemo();
			}
			mViewerBaseActivity.actionbarShowHide(e1.getY(), e2.getY());
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	protected void actionbarShowCheck(MotionEvent e1, MotionEvent e2){
		if (e1==null||e2==null) {
			return;
		}
		float e1y = e1.getY();
		// Screen Y grows downward, so a start below the end means an upward swipe; equal Y counts
		// as not up.
		if(e1y > e2.getY()){
			mViewerBaseActivity.mScrollUp = true;
		} else {
			mViewerBaseActivity.mScrollUp = false;
		}
		
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent a_event) {
		if(a_event == null) {
			return true;
		}
		
		CMLog.d("SCROLL", "UxViewerGestureDetector - onSingleTapConfirmed() - isScrolling() : ["+ isScrolling()+"]");
		
		// A tap that ends a scroll only clears the scroll flag and triggers no tap action.
		if(isScrolling()){
			resetScrollFlag();
			
		}else{
			// Touch했을 때 Memo view가 보여지면 hide시킨다.
			if(mViewerBaseActivity.isMemoShowing()){
				mViewerBaseActivity.hideMemo();
			}
			
			mViewerBaseActivity.updateEnabledObjectInlinePopupButtonsByPoint((int)a_event.getX(), (int)a_event.getY());
			
			// When a memo and a hyperlink are both present in an editor, the object popup is shown
			// instead of either one. The cast runs only when the activity is a UxDocEditorBase.
			if (mViewerBaseActivity.getbMemoText() && mViewerBaseActivity.getbHyperLink() && mViewerBaseActivity instanceof UxDocEditorBase) {
				
				UxDocEditorBase.ObjectInlinePopupController oController = ((UxDocEditorBase)mViewerBaseActivity).getObjectInlinePopupController();
				
				oController.show(false, false, true, (int)a_event.getX(), (int)a_event.getY());
				
			} else if (mViewerBaseActivity.getbMemoText()) {
				
				// The memo is marked active in the core by its id before it is shown.
				m_oCoreInterface.setMemoActivated(mViewerBaseActivity.getHasMemoId());
				
				mViewerBaseActivity.showMemo();
				
			} else if (mViewerBaseActivity.getbHyperLink()) {
				mViewerBaseActivity.showHyperLinkInViewerMode();
			} else {
				CMLog.e( "FULL_VIEW_MODE", "onSingleTapConfirmed" );
				// The PDF subclass skips object handling. Type 0 toggles the action bar, type 3
				// sends caretMark(4, 0), and any other type releases the selection.
				if(this instanceof UxPdfViewerGestureDetector == false){
					int nSelectedObjectType = mEvViewerObjectProc.getObjectType();
					if(nSelectedObjectType == 0){
						mViewerBaseActivity.actionbarShowHide();
					} else if(nSelectedObjectType == 3){
						m_oCoreInterface.caretMark(4, 0);
					} else{
						m_oCoreInterface.releaseAllSelectedObject();
					}
				}
			}
		}
		return true;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// When zoom is blocked the event is rejected even before the null check.
		if (preventZoom) return false;
		if (detector == null) return true;
		
		// Pinch zoom is applied only while the gesture status is 2.
		if (m_nGestureStatus != 2) return false;
		
		detector.getTimeDelta();
		float fCurSpan = detector.getCurrentSpan();
		
		float fSpanDiff = Math.abs(m_fDistPre - fCurSpan);
		
		// Span changes under 10 pixels from m_fDistPre are ignored, and so are spans of 120 or
		// less.
		if ( fSpanDiff < 10 ) {
			return false;
		}
		
		if ( fCurSpan > 120 ) {
			int nCurZoom = m_oCoreInterface.getCurrentZoomRatio();
			// Zoom scales with the span ratio, e.g. begin scale 1000 and span 200 to 300 gives
			// 1500, then it is clamped to the core's min and max.
			int nZoom = (int)((float)m_nMultiTouchBeginScale * ( fCurSpan / m_fDistPre ));
			nZoom = minMax( nZoom, m_oCoreInterface.getMinZoomRatio(), m_oCoreInterface.getMaxZoomRatio() );

			if (m_oOnGestureDetectEventListener != null) {
				if (nCurZoom != m_oCoreInterface.getMinZoomRatio()) {   // on double page mode & not min ratio  =>  un double page mode
					m_oOnGestureDetectEventListener.onUnRegisterDoublePageMode();
				}
			}
			
			// full width view mode에서는 fit to width 비율 아래로 축소하지 않는다.
			if (mViewerBaseActivity.getDocType() == 1 && mViewerBaseActivity.isFullWidthViewMode() && nCurZoom < m_oCoreInterface.getFitToWidthRatio()) {
				// Snaps back to fit-to-width and stops; the test uses the current zoom, not the
				// new target.
				setZoom( 0,  m_oCoreInterface.getFitToWidthRatio(), 0, 0, 0, 0, 1, 0, 1, (int)mCenterPoint.x, (int)mCenterPoint.y );
				return false;
			}
			
			if ( nCurZoom != nZoom && Math.abs(nCurZoom - nZoom) > 200) { // 너무 잦은 zoom 명령을 피하기 위해..
				// E.g. current 1000 with target 1150 (difference 150) sends nothing, but target
				// 1250 is applied.
				setZoom( 0, nZoom , 0, 0, 0, 0 , 1, 0 , 1, (int)mCenterPoint.x, (int)mCenterPoint.y );
			}
		}
		
		return true;
	}

	
	
	
	/**
	 * Passes its arguments to the core unchanged; being protected, subclasses can override it to
	 * alter every zoom sent from onScale.
	 */
	protected void setZoom( 
			  int a_nZoomType
			, int a_nScale
			, int a_nSx
			, int a_nSy 
			, int a_nEx
			, int a_nEy 
			, int a_nKeyType
			, int a_bStep
			, int a_bHaveZoomCenter
			, int a_nZoomCenterX
			, int a_nZoomCenterY 
	)
	{
		m_oCoreInterface.setZoom(a_nZoomType, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, a_nKeyType, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY);
	}
	
	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		if(e == null) {
			return true;
		}

		// Smart zoom process
		boolean ret = false;
		// With the default false the event is reported as unhandled.
		if (isEnabledSmartZoomOnDoubleTap()) {
			m_oCoreInterface.smartZoom((int)e.getX(), (int)e.getY());	
			ret = true;
		}
		
		return ret;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Consumes the raw double tap; any smart zoom happens in onDoubleTapConfirmed.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Status 6 marks a long press. If the view is not a UxSurfaceView, the failed cast is
		// caught and only its stack trace is printed.
		m_nGestureStatus = 6;
		try
		{
			((UxSurfaceView)m_oView).cancelPerformLongClick();
		}
		catch(ClassCastException ex)
		{
			ex.printStackTrace();
		}
		return;
	}
	
	@Override
	public void onLongPressConfirmed(MotionEvent e) {
		
		// Only editor activities get the object popup; plain viewers ignore a confirmed long
		// press.
		if(mViewerBaseActivity instanceof UxDocEditorBase){
			mViewerBaseActivity.updateEnabledObjectInlinePopupButtons();
			
			UxDocEditorBase.ObjectInlinePopupController oController = ((UxDocEditorBase)mViewerBaseActivity).getObjectInlinePopupController();
			oController.show(false, false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The base class gets the key first, and only unhandled ACTION_DOWN events reach this
		// switch. D-pad keys scroll 50 units in their direction (down is +50 Y), and page and
		// home/end keys each send their own movePage code.
		boolean bHandled = super.onKeyDown(keyCode, event);
		if( !bHandled && event.getAction() == KeyEvent.ACTION_DOWN ) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				m_oCoreInterface.setScroll(6, -1, 0, 50, 0 );
				bHandled = true;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				m_oCoreInterface.setScroll(6, -1, -50, 0, 0 );
				bHandled = true;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				m_oCoreInterface.setScroll(6, -1, 0, -50, 0 );
				bHandled = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				m_oCoreInterface.setScroll(6, -1, 50, 0, 0 );
				bHandled = true;
				break;
			case KeyEvent.KEYCODE_PAGE_UP:
				m_oCoreInterface.movePage(1, 0);
				bHandled	= true;
				break;
			case KeyEvent.KEYCODE_PAGE_DOWN:
				m_oCoreInterface.movePage(3, 0);
				bHandled	= true;
				break;
			case KeyEvent.KEYCODE_MOVE_HOME:
				m_oCoreInterface.movePage(0, 0);
				bHandled	= true;
				break;
			case KeyEvent.KEYCODE_MOVE_END:
				m_oCoreInterface.movePage(5, 0);
				bHandled	= true;
				break;
			default:
				break;
			}
		}
		return bHandled;
	}
	
	public String getCurrentSelectedString() {
		return m_strCurrentSelectedString;
	}
	
	/**
	 * double tap 발생시 smart zoom 명령을 내리는 여부
	 * 이 값이 false면 상속받은 주제에서 처리하는것으로 둠.
	 */
	protected boolean isEnabledSmartZoomOnDoubleTap() {
		return false;
	}

	@Override
	public boolean onMouseRightButtonClick( float x, float y) {
		// Only for base object type 0: the touch position is moved to the caret and a long click
		// is triggered from there. True is returned in every case.
		if(mEvViewerObjectProc.getObjectBaseType() == 0) {
			EV.CARET_INFO oInfo = m_oCoreInterface.getCaretInfo();
			
			mEvViewerObjectProc.setTouchPosition(oInfo.nX, oInfo.nY);
			m_oView.performLongClick();
		}
		return true;
	}
}
