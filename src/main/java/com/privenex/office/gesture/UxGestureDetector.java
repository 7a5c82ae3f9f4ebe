/*
 * Abstract base that turns touch callbacks from a UxAdvanceGestureDetector, which the constructor
 * installs as the view's touch listener, into document engine commands: flings become flick calls
 * and pinches become zoom calls. A single status field, m_nGestureStatus, tracks the gesture in
 * progress. A pinch only starts from GESTURE_DRAG, moves to GESTURE_CHANGE_SCALE and ends in
 * GESTURE_LATE_DRAG. preventZoom, set through lockScaling, blocks all three scale callbacks. Tap,
 * long press, drag and double tap handling is left abstract for subclasses, and the key, IME and
 * caret hooks default to doing nothing.
 */
package com.privenex.office.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.privenex.common.CoLog;
import com.privenex.common.util.CMLog;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.OnScrollListener;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.util.DeviceUtil;

public abstract class UxGestureDetector implements UxAdvanceGestureDetector.OnEvGestureListener, UxAdvanceGestureDetector.OnEvScrollListener, 
														 E.EV_KEY_TYPE, E.EV_SCROLL_COMMAND_TYPE, E.EV_SCROLL_FACTOR_TYPE, E.EV_ZOOM_TYPE {
	// gesture status
	public static final int GESTURE_NONE							= 0x00;
	public static final int GESTURE_DRAG							= 0x01;
	public static final int GESTURE_CHANGE_SCALE					= 0x02;
	public static final int GESTURE_FLING							= 0x03;
	public static final int GESTURE_LATE_DRAG						= 0x04;
	public static final int GESTURE_DOUBLE_TAP						= 0x05;
	public static final int GESTURE_LONG_PRESS						= 0x06;
	public static final int GESTURE_SINGLE_UP						= 0x07;
	public static final int GESTURE_MULTI_TOUCH_DOWN				= 0x08;
	public static final int GESTURE_MULTI_TOUCH_MOVE				= 0x09;
	public static final int GESTURE_PEN_PANNING						= 0x0A;
	public static final int GESTURE_PEN_PINCH_ZOOM					= 0x0B;

	private static final String LOG_CAT = "UxBaseGestureDetector";
	
	/**
	 * This stays null when the context is not a UxDocViewerBase, so onFling and isScrolling check
	 * it before use.
	 */
	private UxDocViewerBase   m_oActivity;
	protected View                m_oView;
	protected CoCoreFunctionInterface   m_oCoreInterface = null;
	protected OnGestureDetectEventListener   m_oOnGestureDetectEventListener;
	protected UxAdvanceGestureDetector mAdvGestureDetector = null;

	protected float       m_fDistPre = 0;
	protected int         m_nMultiTouchBeginScale = 0;
	protected boolean     m_bSearchMode = false;

	protected MotionEvent m_oCurDownEvent = null;
	
	/**
	 * Holds the pinch focus captured in onScaleBegin, which onScale uses as the zoom anchor;
	 * onScaleEnd resets it to (0, 0).
	 */
	protected PointF        mCenterPoint = null;
	protected OnScrollListener mOnScrollListener;

	// for calculate fling condition
	private int mScaledTouchSlop = -1;
	/**
	 * Both fling thresholds start at -1 and get their real values in the constructor before any
	 * callback can use them.
	 */
	private int mMinFlingVelocity = -1;
	private boolean misPhone = false;
	
	/**
	 * When true, onScaleBegin, onScale and onScaleEnd do nothing, so an ongoing pinch neither
	 * zooms nor resets its state.
	 */
	protected boolean preventZoom = false;
	/**
	 * Only onFling, onScaleBegin and onScaleEnd change this here; the GESTURE_DRAG state that a
	 * pinch needs must be set by a subclass.
	 */
	protected int m_nGestureStatus = GESTURE_NONE;
	/**
	 * Cleared by onFling and read by isStatusDrag, which requires this flag together with the
	 * GESTURE_DRAG status.
	 */
	protected boolean mIsDrag = false;
	
	public UxGestureDetector(Context context, View view, OnGestureDetectEventListener a_oOnGestureDetectEventListener) {
		if(context instanceof UxDocViewerBase){
			m_oActivity = (UxDocViewerBase) context;
		}
		
		mAdvGestureDetector = new UxAdvanceGestureDetector(context, view, this);
		mAdvGestureDetector.setEvScrollListener(this);
		
		// Replaces any touch listener already on the view, so from here on every touch on it goes
		// through the advanced detector and back into this object's callbacks.
		view.setOnTouchListener(mAdvGestureDetector);
		
		m_oView                        = view;
		m_oCoreInterface               = CoCoreFunctionInterface.getInstance();
		m_oOnGestureDetectEventListener = a_oOnGestureDetectEventListener;

		mCenterPoint = new PointF(0, 0);
		
		ViewConfiguration conf = ViewConfiguration.get(context);
		// The thresholds are stricter than the platform defaults: if the platform slop is 8 px, a
		// fling must move at least 16 px, and the minimum velocity is four times the platform
		// value.
		mScaledTouchSlop = conf.getScaledTouchSlop() * 2;
		mMinFlingVelocity = conf.getScaledMinimumFlingVelocity() * 4;
		
		// Chooses the divisor onFling applies to fling velocities: 9 on phones, 5 on other
		// devices.
		misPhone = DeviceUtil.isPhone(context);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	// UxAdvanceGestureDetector interface
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	// touch
	@Override
	public boolean onTouchDown(MotionEvent e)                  { m_oOnGestureDetectEventListener.onTouchDown(); return true; }
	@Override
	public boolean onTouchUp(MotionEvent e)                    { m_oOnGestureDetectEventListener.onTouchUp(); return true; }
	@Override
	public abstract boolean onSingleTapConfirmed(MotionEvent e);
	@Override
	public abstract void onLongPress(MotionEvent e);
	@Override
	public abstract void onLongPressConfirmed(MotionEvent e);
	@Override
	public abstract boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
	public void cancelGesture(){}
	
	// double tap
	@Override
	public abstract boolean onDoubleTap(MotionEvent e);
	@Override
	public abstract boolean onDoubleTapConfirmed(MotionEvent e);
	
	// flick
	public void onFlick(int nX, int nY) {}
	/**
	 * Forwards a fling to the engine only if the finger moved at least the doubled touch slop on
	 * one axis and at least one axis reaches the fling velocity threshold; otherwise nothing is
	 * sent, but the status still becomes GESTURE_FLING.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		 if  (  e1 != null &&
        				e2 != null ) {
        		
        		m_nGestureStatus = GESTURE_FLING;
        		// 속도를 설정한다.
        		int nVX = (int)velocityX;
        		int nVY = (int)velocityY;

        		int nDistanceX = (int)(e2.getX() - e1.getX());
        		if( nDistanceX < 0 )
        		{
        			nDistanceX *= -1;
        		}

        		int nDistanceY = (int)(e2.getY() - e1.getY());
        		if( nDistanceY < 0 )
        		{
        			nDistanceY *= -1;
        		}

        		// Both axes below the slop means the fling is treated as a tap-sized movement and
        		// ignored.
        		if( mScaledTouchSlop > nDistanceX && 
        				mScaledTouchSlop > nDistanceY )
        		{
        		}
        		else
        		{
        			// absolute velocity for the threshold check
        			if( nVX < 0 )
        			{
        				nVX = (int)velocityX * -1;
        			}

        			if( nVY < 0 )
        			{
        				nVY = (int)velocityY * -1;
        			}

                   // sensitivity setting
        			if( mMinFlingVelocity > nVX && 
        					mMinFlingVelocity > nVY)
        			{
        			}
        			else
        			{
        				// Only one axis can be zeroed, X first. With a threshold of 200, vx =
        				// -1800 and vy = 100, velocityY becomes 0 and X is kept.
        				if( mMinFlingVelocity > nVX )
        				{
        					velocityX = 0;
        				}
        				else if ( mMinFlingVelocity > nVY )
        				{
        					velocityY = 0;
        				}
        				else
        				{
        					// nothing
        				}
        				
        				// Velocities are negated so the engine moves the content along with the
        				// finger, then scaled down. In the example above, a phone gives nVX = 1800
        				// / 9 = 200 and nVY = 0.
        				nVX = (int)velocityX * -1;
                       nVY = (int)velocityY * -1;

                       if ( misPhone ) {
                    	   nVX /= 9;
                    	   nVY /= 9;
                       } else {
                    	   nVX /= 5;
                    	   nVY /= 5;
                       }
        				mIsDrag = false;

        				// The fling flag is set on the viewer activity unless it is a sheet
        				// editor.
        				if( m_oActivity != null && !(m_oActivity instanceof UxSheetEditorActivity) ){
		                    m_oActivity.setFlingFlag(true);		                    
		          	  	}
        				// The engine receives the scaled velocity, and the subclass hook then
        				// receives the release position.
        				m_oCoreInterface.flick(nVX, nVY);
        				this.onFlick((int)e2.getX(), (int)e2.getY());
        				
        				if ( m_oOnGestureDetectEventListener != null )
        					m_oOnGestureDetectEventListener.onFling();
        			}
        		}
        	}
       // Returns true whether or not the fling passed the thresholds, so callers cannot tell a
       // rejected fling from a handled one.
       return true;
	}
	
	// scale
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		boolean bResult = false;

		// A pinch is accepted only while a drag is in progress; returning false leaves every field
		// unchanged.
		if (!preventZoom && m_nGestureStatus == GESTURE_DRAG) {
			m_fDistPre            = detector.getCurrentSpan();
			m_nGestureStatus        = GESTURE_CHANGE_SCALE;
			// Captures the starting span and zoom ratio, which onScale later treats as fixed
			// reference values.
			m_nMultiTouchBeginScale = m_oCoreInterface.getCurrentZoomRatio();
			
			m_oCoreInterface.setScroll(6, -1, 0, 0, 2);
			mCenterPoint.set(detector.getFocusX(), detector.getFocusY());
			if ( m_oOnGestureDetectEventListener != null )
				m_oOnGestureDetectEventListener.onScaleBegin();
			bResult = true;
		}

		return bResult;
	}
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (!preventZoom)
		{
			if (m_nGestureStatus == GESTURE_CHANGE_SCALE) {
				// Resetting the reference span to 1.0f keeps a later onScale from dividing by a
				// stale span.
				m_fDistPre = 1.0f;
				m_nGestureStatus = GESTURE_LATE_DRAG;
				// Commits the pinch at the ratio reached so far, then switches to
				// GESTURE_LATE_DRAG so the rest of the touch is not handled as a fresh drag.
				m_oCoreInterface.setZoom(0, m_oCoreInterface.getCurrentZoomRatio(), 0, 0, 0, 0,
						2, 0, 0, 0, 0);
			}
			// Listeners hear about the scale end whenever zoom is unlocked, even if this pinch
			// never reached GESTURE_CHANGE_SCALE.
			mCenterPoint.set(0, 0);
			if ( m_oOnGestureDetectEventListener != null )
				m_oOnGestureDetectEventListener.onScaleEnd();
		}
	}
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		boolean bResult = false;
		
		if (!preventZoom)
		{
			if (m_nGestureStatus == GESTURE_CHANGE_SCALE) {
				float fDist = detector.getCurrentSpan();
				// m_fDistPre is not updated during the pinch, so this compares against the
				// starting span: until the fingers have moved 10 px from where they began, the
				// method returns false.
				if (Math.abs(m_fDistPre - fDist) < 10)
				{
					// Noise
				}
				else
				{
					// Spans of 120 px or less never zoom, but they still return true.
					if (fDist > 120) {
						int nCurScale = m_oCoreInterface.getCurrentZoomRatio();;
						// The new ratio is proportional to the span growth from the start. With a
						// start ratio of 1000, a start span of 300 and a current span of 450, it
						// is 1500 before clamping.
						int nScale = (int)(m_nMultiTouchBeginScale * (fDist / m_fDistPre));
						nScale = minMax(nScale, m_oCoreInterface.getMinZoomRatio(), m_oCoreInterface.getMaxZoomRatio());
						
						// Double-page mode is dropped whenever the current ratio is not already
						// the minimum.
						if (m_oOnGestureDetectEventListener != null && nCurScale != m_oCoreInterface.getMinZoomRatio() ) {
							m_oOnGestureDetectEventListener.onUnRegisterDoublePageMode();
						}

						if( nCurScale != nScale ){
							// Steps of 200 or less are skipped, which limits how often the engine
							// re-renders during a pinch.
							if( Math.abs(nCurScale - nScale) > 200 ){
								m_oCoreInterface.setZoom(0, nScale, 0, 0, 0, 0,
										1, 0, 1, (int)mCenterPoint.x, (int)mCenterPoint.y);
							}
						}
					}
					
					// True tells the scale detector that the event was consumed, even when no zoom
					// was sent.
					bResult = true;
				}
			}
		}
		return bResult;
	}	
	

	///////////////////////////////////////////////////////////////////////////////////////////////
	// class public method
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public void setSearchMode(boolean a_bSearchMode) {
		m_bSearchMode = a_bSearchMode;
	}
	
	public boolean isSearchMode() {
		return m_bSearchMode;
	}

	public abstract boolean onMouseRightButtonClick(float fX, float fY);

	///////////////////////////////////////////////////////////////////////////////////////////////
	// class protected method
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	//	Returns the distance between the two pointers
	protected float spacing(MotionEvent event)
	{
		// Reads pointer index 1, so the event must carry at least two pointers; midPoint has the
		// same requirement.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		
		return (float)Math.sqrt(x * x + y * y);
	}
	
	//	Calculates the midpoint between the two pointers
	protected PointF midPoint(MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		return new PointF(x / 2, y / 2);
	}

	//	Ensures that the specified value is between min and max values
	protected int minMax(int nValue, int nMin, int nMax)
	{
		// Values below nMin return nMin at once, so if nMin exceeds nMax the minimum wins. For
		// example, minMax(50, 100, 80) returns 100.
		if (nValue < nMin)
			return nMin;
		nValue = nValue > nMax ? nMax : nValue;
		
		return nValue;
	}

	//	Returns the current configuration info of the current object
	public EV.CONFIG_INFO getConfigInfo(){
		return m_oCoreInterface.getConfig();
	}
	
	//	Returns the current status of gesture detector 
	public int getGestureStatus(){
		return m_nGestureStatus;
	}
	
	//	Prints a log cat use for debugging
	protected void logTouchInfo(String a_strTouchEvent){		
		String strGesture = null;
		
		// Statuses without a case, such as the multi-touch and pen ones, leave strGesture null,
		// and the log then shows "null".
		switch( m_nGestureStatus )
		{
		case 0: strGesture = "GESTURE_NONE";         break;	
		case 1: strGesture = "GESTURE_DRAG";         break;                                 
		case 2: strGesture = "GESTURE_CHANGE_SCALE"; break;                                 
		case 3: strGesture = "GESTURE_FLING";        break;                                  
		case 4: strGesture = "GESTURE_LATE_DRAG";    break;                                  
		case 5: strGesture = "GESTURE_DOUBLE_TAP";   break;                                 
		case 6: strGesture = "GESTURE_LONG_PRESS";   break;                                 
		case 7: strGesture = "GESTURE_SINGLE_UP";    break;                                 
		}
		
		CoLog.d(LOG_CAT , "Touch is " + a_strTouchEvent );
		CoLog.d(LOG_CAT , "Gesture is " + strGesture );
	}
	
	/**
	 * The multi-touch defaults return false, marking the event as not consumed; subclasses that
	 * want two-finger input override them.
	 */
	@Override
	public boolean onMultiTouchDown(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onMultiTouchUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onMultiTouchDrag(MotionEvent e) {
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// overridable method
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean updateCaret() { return false; }

	public	void	onTextChanged( boolean p_bComposing, CharSequence text, int start, int before, int count )	{}	

	public	boolean onKeyDown(int a_nKeyCode, KeyEvent a_oEvent) { return false; }
	public	boolean onKeyUp(int a_nKeyCode, KeyEvent a_oEvent) { return false; }

	public	void	updateCaretPos( boolean bSoft, boolean bHard )					{}
	
	public	boolean finishComposingText()	{return false;}

	public	boolean onShowIme(boolean visible){return true;}
	
	public	void	onUpdateSelection(int index){}
	
	public	void	setPrevText(CharSequence text){}
	
	public	boolean	processShortcutKey(int keyCode, int keyMod, int keyExdMet){return false;}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean sendTouchEvent(MotionEvent ev){
		// Sends an event through the same path as real touches on the view, so the status and
		// callbacks react as if the user had touched it.
		return mAdvGestureDetector.onTouch(m_oView, ev);
	}

	public int getXforPopup(){
		return 0;
	}
	
	public int getYforPopup(){
		return 0;
	}

	public boolean isStatusDrag(){
		// True only if the status is GESTURE_DRAG and mIsDrag is set; onFling clears mIsDrag, so a
		// fling ends this state.
		return m_nGestureStatus == GESTURE_DRAG && mIsDrag == true;
	}
	
	public void lockScaling(){
		// Affects only the scale callbacks; drag and fling handling keep working.
		preventZoom = true;
	}
	
	public void unLockScaling(){
		preventZoom = false;
	}

	public boolean isScrolling(){

		// Reports false for a viewer whose document type is 2, whatever the detector's flag says.
		if (m_oActivity != null && m_oActivity.getDocType() == 2 )
			return false;
		else
			return mAdvGestureDetector.misScrolling;

	}
	
	public void resetScrollFlag(){
		CMLog.f("SCROLL");
		// Also sets the detector's force flag, so the detector can tell this reset apart from a
		// scroll that ended on its own.
		mAdvGestureDetector.misScrolling = false;
		mAdvGestureDetector.mForceScrollFlagChange = true;
	}
	
	public void setScrollListener(OnScrollListener l){
		mOnScrollListener = l;
	}

	@Override
	public void onScrollEnd() {
		// Does nothing until setScrollListener has registered a listener.
		if (mOnScrollListener != null)
			mOnScrollListener.onScrollEnd();
	}


}
