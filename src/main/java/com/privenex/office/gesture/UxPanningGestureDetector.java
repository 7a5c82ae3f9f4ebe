/*
 * Editor gesture detector that only pans and pinch-zooms. It replaces the inherited touch listener
 * with a UxAdvanceTextSelectionGestureDetector. A one-finger drag is sent to the engine as a
 * scroll offset from the previous touch position, while taps, double taps and multi-touch events
 * are consumed without action. During a two-finger gesture, each scale event is added to
 * ScaleDataManager; once it is filled, its evaluation decides the status, and only
 * GESTURE_PEN_PINCH_ZOOM zooms. onScaleEnd clears the samples so each pinch is evaluated afresh.
 */
package com.privenex.office.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.evengine.CoCoreFunctionInterface;

public class UxPanningGestureDetector extends UxEditorGestureDetector
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// UxPanningGestureDetector const variable
	///////////////////////////////////////////////////////////////////////////////////////////////
	private static final String LOG_TAG = "UxPanningGestureDetector";
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// UxPanningGestureDetector member variable
	///////////////////////////////////////////////////////////////////////////////////////////////
	int mPreFocusX = 0;
	int mPreFocusY = 0;
	/**
	 * Collects scale events for the current pinch; it is cleared in onScaleEnd and queried in
	 * onScale.
	 */
	ScaleDataManager mScaleDataManager;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// UxPanningGestureDetector member method
	///////////////////////////////////////////////////////////////////////////////////////////////

	public UxPanningGestureDetector(Context context, View view, final EvCaretTask a_oCaret, final EvObjectProc a_oObject,
			OnGestureDetectEventListener a_oOnGestureDetectEventListener) {
          super(context, view, a_oCaret, a_oObject, a_oOnGestureDetectEventListener);
          
          // The base constructor has already created a detector and attached it to the view, so
          // that detector is finalized before the text-selection detector takes its place as the
          // listener.
          mAdvGestureDetector.AdvanceGesturefinalize();
          mAdvGestureDetector = new UxAdvanceTextSelectionGestureDetector(context, view, this);
          view.setOnTouchListener(mAdvGestureDetector);
          
		  mScaleDataManager = new ScaleDataManager();
    }
	
	// touch
	@Override
	public boolean onTouchDown(MotionEvent e) {
		
		// Overriding this drops the base listener's onTouchDown notification, and recording the
		// down position gives the first drag a reference point.
		requestFocusOnSurfaceViewOnTouchDown();
		m_nGestureStatus = GESTURE_DRAG;
		
		mPreFocusX = (int) e.getX();
	    mPreFocusY = (int) e.getY();
		
		return true;
	}
	
	@Override
	protected boolean doInTouchUp( MotionEvent e )	{
    	// Ending the touch resets the status to GESTURE_NONE, so a later drag scrolls only after a
    	// new touch down.
    	m_nGestureStatus = GESTURE_NONE; 
    	return true;
	}

	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean bResult = false;
		
		if (m_nGestureStatus == GESTURE_DRAG) 
		{
			int nX = (int)e2.getX();
	        int nY = (int)e2.getY();
	        
			// The offset is previous minus current, so moving the finger right from x = 200 to x =
			// 230 sends -30; the distance arguments are ignored.
			int moveDistanceX = mPreFocusX - nX;
	        int moveDistanceY = mPreFocusY - nY;
	        CoCoreFunctionInterface oInstance = CoCoreFunctionInterface.getInstance();
			oInstance.setScroll(6, -1, moveDistanceX, moveDistanceY, 0);
			// Updating the reference point makes each call send only the movement since the
			// previous event.
			mPreFocusX = nX;
			mPreFocusY = nY;
			bResult = true;
		}

		return bResult;
	}
	
	/**
	 * Tap callbacks return true, so they are consumed without doing anything.
	 */
	@Override
	public boolean onSingleTapConfirmed( MotionEvent e )
	{
		return true;
	}

	@Override
	public boolean onMultiTouchDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onMultiTouchUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		boolean bResult = false;

		UxGestureDebugging.printScaleLog(LOG_TAG, "onScaleBegin", detector);
		// Unlike the base, the status stays GESTURE_DRAG and no focus point is stored; the zoom
		// anchor comes from each onScale event, and zoom locking is not checked here.
		if (m_nGestureStatus == GESTURE_DRAG){
			m_fDistPre            = detector.getCurrentSpan();
			m_nMultiTouchBeginScale = m_oCoreInterface.getCurrentZoomRatio();
			m_oCoreInterface.setScroll(6, -1, 0, 0, 2);
			bResult = true;
		}
		return bResult;
	}
	
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
		UxGestureDebugging.printScaleLog(LOG_TAG, "onScaleEnd", detector);
		// Samples are cleared on every scale end, so the next pinch starts with an empty manager.
		mScaleDataManager.clear();
		
		// A pinch that was evaluated as panning leaves its status unchanged here; only a pinch
		// zoom commits its ratio and switches to GESTURE_LATE_DRAG.
		if (m_nGestureStatus == GESTURE_PEN_PINCH_ZOOM)
		{
			m_fDistPre = 1.0f;
			m_nGestureStatus = GESTURE_LATE_DRAG;
			Log.d("Panning", "onScaleEnd:Release");
			m_oCoreInterface.setZoom(0, m_oCoreInterface.getCurrentZoomRatio(), 0, 0, 0, 0, 2, 0, 0, 0, 0);
		}
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		boolean bResult = true;

		UxGestureDebugging.printScaleLog(LOG_TAG, "onScale", detector);
		mScaleDataManager.add(detector);
		
		// Once the evaluation picks pen panning or pinch zoom, the status is kept for the rest of
		// the gesture and no longer re-evaluated.
		if(m_nGestureStatus != UxEditorGestureDetector.GESTURE_PEN_PANNING && m_nGestureStatus != UxEditorGestureDetector.GESTURE_PEN_PINCH_ZOOM)
		{
			if( mScaleDataManager.isFilled())
			{
				m_nGestureStatus = mScaleDataManager.evaluation( m_nGestureStatus);
			}
		}


			if(m_nGestureStatus == GESTURE_PEN_PINCH_ZOOM)
			{
				float fDist = detector.getCurrentSpan(); 
				// The span must exceed 10 px, and unlike the base there is no noise filter or
				// 200-step threshold, so any change in the ratio is sent.
				if (fDist >10)
				{
					PointF centerPoint = new PointF(detector.getFocusX(),detector.getFocusY());
					
					// For example, a start ratio of 1000, a start span of 200 and a current span
					// of 300 give 1500 before clamping.
					int nScale = (int)(m_nMultiTouchBeginScale * (fDist / m_fDistPre));
		
					nScale = minMax(nScale, m_oCoreInterface.getMinZoomRatio(), m_oCoreInterface.getMaxZoomRatio());
					
					if (m_oOnGestureDetectEventListener != null && m_oCoreInterface.getCurrentZoomRatio() != m_oCoreInterface.getMinZoomRatio() ) {
						m_oOnGestureDetectEventListener.onUnRegisterDoublePageMode();
					}

					if( m_oCoreInterface.getCurrentZoomRatio()  != nScale )
					{
						m_oCoreInterface.setZoom( 0, nScale, 0, 0, 0, 0, 1, 0, 1, (int)centerPoint.x, (int)centerPoint.y );
					}
				}
			}
			else 
			{
				// Returns false in any status other than pinch zoom, including while samples are
				// still being collected.
				bResult = false;
			}
		return bResult;
	}
	
}
