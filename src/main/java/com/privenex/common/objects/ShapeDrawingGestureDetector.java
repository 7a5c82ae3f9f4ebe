/*
 * A drawing-mode subclass of UxEditorGestureDetector that installs its own advanced gesture
 * detector. It turns off fling, double-tap, long-press and single-tap handling, and routes each
 * touch either into touchHIDAction drawing calls or into pinch zoom. m_nGestureStatus, shared with
 * the superclass, carries the state between callbacks. onMultiTouchDown sets it to 1, onScale may
 * change it through ScaleDataManager, 10 sends drags to touchHIDAction and 11 drives zooming.
 * onScaleEnd turns 11 into 4, and doInTouchUp returns 10, 11 and 4 to 0.
 */
package com.privenex.common.objects;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.common.CoLog;
import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.gesture.ScaleDataManager;
import com.privenex.office.gesture.UxAdvanceTextSelectionGestureDetector;
import com.privenex.office.gesture.UxEditorGestureDetector;
import com.privenex.office.gesture.UxGestureDebugging;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.DrawingModeConfig;

public class ShapeDrawingGestureDetector extends UxEditorGestureDetector {

	private final static String LOG_TAG = "ShapeDrawingGestureDetector";

    boolean isEditing = false;

	private ScaleDataManager		mScaleDataManager;

    public ShapeDrawingGestureDetector(Context context , View view, EvCaretTask a_oCaretHandler, EvObjectProc a_oObjectHandler, OnGestureDetectEventListener a_listener) {
        super(context,view, a_oCaretHandler, a_oObjectHandler, a_listener);
		// The detector created by the superclass is finalized before it is replaced. The new one
		// gets this instance, so its callbacks reach the overrides below, and it becomes the
		// view's touch listener.
		mAdvGestureDetector.AdvanceGesturefinalize();
	    mAdvGestureDetector = new UxAdvanceTextSelectionGestureDetector(context, view, this);
	    view.setOnTouchListener( mAdvGestureDetector );
	    
	    mScaleDataManager = new ScaleDataManager();
    }


	/*
	 * HeaderView 영역 이벤트 처리
	 */
	@Override
	public boolean sendTouchEvent(MotionEvent ev) {

		int SheetHeaderWidth = 0;
		int SheetHeaderHeight = 0;

		// With both header sizes zero, only touches with x > 0 and y > 0 reach the superclass. A
		// touch at x = 0, for example, is consumed here and reports true.
		if(!(ev.getX() <= SheetHeaderWidth)  && !(ev.getY() <= SheetHeaderHeight)) {

			boolean bRet = super.sendTouchEvent(ev);
			// While editing, move events are reported as handled even when the superclass returned
			// false.
			if(isEditing && ev.getAction() == MotionEvent.ACTION_MOVE) {
				bRet = true;
			}
			return bRet;

		}

		return true;
	}

	/**
	 * Drawing 모드에서 Fling 이벤트는 동작하지 않게 한다.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	/**
	 * Drawing 모드에서 onTouchDown은 super로 넘기지 않는다.
	 */
	@Override
	public boolean onTouchDown(MotionEvent e) {
		
		// Returns false without calling super, so the superclass's touch-down handling never runs
		// in this mode.
		return false;
	}

	@Override
	protected boolean doInTouchUp(MotionEvent e){

		boolean bRet = false;
        if(isEditing) {
            isEditing = false;
            
            int nX = (int) e.getX();
            int nY = (int) e.getY();
			// The stored touch-down position is reset to (-1, -1) before the release point is sent
			// with action code 2. The caret is then updated and the status cleared.
			mEvObjectProc.setTouchDownPosition(-1, -1);
			touchHIDAction(2, nX, nY);
            
            updateCaretPos(true, true);

            m_nGestureStatus = 0;
            bRet = true;
        }
        
        // A touch-up also ends statuses 10, 11 and 4, resetting to 0 and reporting the event as
        // handled.
        if(m_nGestureStatus == 10 ||  m_nGestureStatus == 11 || m_nGestureStatus == 4){
        	m_nGestureStatus = 0;
        	bRet = true;
        }
        
        isEditing = false;
        return bRet;
	}

	@Override
    public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean bRet = true;
		CoLog.d(LOG_TAG, "onTouchDrag");

		// While editing, drags go to the superclass, and status 10 sends the current point with
		// action code 1. Status 11 consumes the drag without acting, leaving movement to onScale;
		// any other status reports the drag as unhandled.
		if(isEditing) {
            bRet = super.onTouchDrag(e1, e2, distanceX, distanceY);
        }
        else if(m_nGestureStatus == 10 ) {
        	touchHIDAction(1, (int) e2.getX(), (int) e2.getY());
		}
		else if(m_nGestureStatus != 11)
		{
			bRet =  false;
			
		}
		

        return bRet;
	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		return true;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {

		final String TAG = "ShapeDrawingGestureDetector";
		
		UxGestureDebugging.printScaleLog(TAG, "onScaleBegin", detector);

		// The starting span and zoom ratio are the baseline that onScale scales from.
		m_fDistPre = detector.getCurrentSpan();
		m_nMultiTouchBeginScale = m_oCoreInterface.getCurrentZoomRatio();
		m_oCoreInterface.setScroll(6, -1, 0, 0, 2);

		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
		final String TAG = "ShapeDrawingGestureDetector";
		
		UxGestureDebugging.printScaleLog(TAG, "onScaleEnd", detector);

		// Samples from the finished gesture are dropped so the next pinch is evaluated from
		// scratch.
		mScaleDataManager.clear();

		if(m_nGestureStatus == 11 ) {

			// The baseline span is reset to 1.0f; onScaleBegin sets a real value before the next
			// pinch.
			m_fDistPre = 1.0f;
			m_nGestureStatus = 4;
			
			if(DrawingModeConfig.DEBUG_EXTRACT)
				Log.d("Panning","onScaleEnd:Release");
			
			m_oCoreInterface.setZoom(0, m_oCoreInterface.getCurrentZoomRatio(), 0, 0, 0, 0, 2, 0, 0, 0, 0);

		}

	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		
		final String TAG = "ShapeDrawingGestureDetector";
		
		UxGestureDebugging.printScaleLog(TAG, "onScale", detector);
		
		boolean bRet = false;

		// A sample is added on every call, but the status is re-evaluated only once the buffer is
		// filled and no 10 or 11 decision has been made. A decision therefore sticks until a
		// touch-up or scale end resets it.
		mScaleDataManager.add(detector);
		if(m_nGestureStatus != 10 && m_nGestureStatus != 11 &&
				mScaleDataManager.isFilled() ) 
		{
			m_nGestureStatus = mScaleDataManager.evaluation(m_nGestureStatus);
		}

		if(m_nGestureStatus == 11) {

			bRet = true;
			float fNewDist = detector.getCurrentSpan();
			// Spans of 10 pixels or less are ignored, which keeps a tiny baseline from giving a
			// huge ratio.
			if(fNewDist > 10f) {

				PointF  oPos = new PointF( detector.getFocusX(), detector.getFocusY() );

				// New zoom is the starting zoom times the span ratio. For example, a start of 100
				// with spans going from 200 to 300 gives 150, which minMax then bounds by the
				// core's minimum and maximum zoom ratios.
				int nScale = (int)(m_nMultiTouchBeginScale * (fNewDist/m_fDistPre));
				nScale = minMax(nScale, m_oCoreInterface.getMinZoomRatio(), m_oCoreInterface.getMaxZoomRatio());

				// The listener is told to leave double-page mode whenever the current zoom is not
				// already the minimum.
				if( m_oOnGestureDetectEventListener != null && m_oCoreInterface.getCurrentZoomRatio() != m_oCoreInterface.getMinZoomRatio())
				{
					m_oOnGestureDetectEventListener.onUnRegisterDoublePageMode();
				}

				// setZoom is called only when the ratio actually changes, with the pinch focus
				// point as the last two arguments.
				if( m_oCoreInterface.getCurrentZoomRatio() != nScale ) {

					m_oCoreInterface.setZoom( 0, nScale, 0, 0, 0, 0,
							1, 0, 1, (int)oPos.x, (int)oPos.y);
				}
			}
		}
		return bRet;
	}

	@Override
	public boolean onMultiTouchDown(MotionEvent a_oEvent) {
		
			// The status is set to 1 and action code 0 is sent at the first pointer's position
			// before the superclass handles the event.
			m_nGestureStatus = 1;
			touchHIDAction( 0, (int) a_oEvent.getX(), (int) a_oEvent.getY() );
		return super.onMultiTouchDown(a_oEvent);
	}


	@Override
	public boolean onMultiTouchUp(MotionEvent a_oEvent) {
		return super.onMultiTouchUp(a_oEvent);
	}

}
