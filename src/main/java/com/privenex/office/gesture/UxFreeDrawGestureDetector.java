package com.privenex.office.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;

/**
 * The detector while the pen tools are on: one finger draws with the current pen mode (pen,
 * highlighter, eraser, ...) instead of scrolling. A stroke is a touch down, the pen positions of
 * every move (with their history, time and pressure) and a touch up, all sent to the engine; two
 * fingers still zoom. Pen mode 0 means no pen, and touches then do nothing here.
 */
public class UxFreeDrawGestureDetector extends UxGestureDetector {
	private int mPenMode;
	private boolean mDrawing = false;

	public UxFreeDrawGestureDetector(Context context, View view, EvViewerObjectProc a_oObjectHandler, OnGestureDetectEventListener listener) {
		super(context, view, listener);
		// A stroke starts with its first pixel, so the detector that reports every move is used.
		mAdvGestureDetector.AdvanceGesturefinalize();
		mAdvGestureDetector = new UxAdvanceTextSelectionGestureDetector(context, view, this);
		mAdvGestureDetector.setEvScrollListener(this);
		view.setOnTouchListener(mAdvGestureDetector);
		mPenMode = m_oCoreInterface.getPenMode();
	}

	public int getPenMode() {
		return mPenMode;
	}

	public void setPenMode(int a_nPenMode) {
		setPenMode(a_nPenMode, true);
	}

	/** bPenDraw tells the engine whether the mode draws on the page. */
	public void setPenMode(int a_nPenMode, boolean a_bPenDraw) {
		mPenMode = a_nPenMode;
		m_oCoreInterface.setPenMode(a_nPenMode, a_bPenDraw);
	}

	@Override
	public boolean onTouchDown(MotionEvent e) {
		m_nGestureStatus = GESTURE_DRAG;
		if (mPenMode != 0 && e.getPointerCount() == 1) {
			mDrawing = true;
			m_oCoreInterface.sendCommonHIDEvent(0, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), (int) (e.getPressure() * 255));
		}
		return super.onTouchDown(e);
	}

	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (!mDrawing)
			return false;
		int n = e2.getHistorySize();
		int[] x = new int[n + 1];
		int[] y = new int[n + 1];
		int[] t = new int[n + 1];
		int[] p = new int[n + 1];
		for (int i = 0; i < n; i++) {
			x[i] = (int) e2.getHistoricalX(i);
			y[i] = (int) e2.getHistoricalY(i);
			t[i] = (int) e2.getHistoricalEventTime(i);
			p[i] = (int) (e2.getHistoricalPressure(i) * 255);
		}
		x[n] = (int) e2.getX();
		y[n] = (int) e2.getY();
		t[n] = (int) e2.getEventTime();
		p[n] = (int) (e2.getPressure() * 255);
		m_oCoreInterface.setPenPosition(x, y, t, p, n + 1);
		return true;
	}

	@Override
	public boolean onTouchUp(MotionEvent e) {
		if (mDrawing) {
			mDrawing = false;
			m_oCoreInterface.sendCommonHIDEvent(2, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), 0);
		}
		m_nGestureStatus = GESTURE_NONE;
		return super.onTouchUp(e);
	}

	/** A second finger ends the stroke, so that the two fingers can zoom. */
	@Override
	public boolean onMultiTouchDown(MotionEvent e) {
		if (mDrawing) {
			mDrawing = false;
			m_oCoreInterface.sendCommonHIDEvent(2, (int) e.getX(), (int) e.getY(), 0, (int) e.getEventTime(), 0);
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public void onLongPressConfirmed(MotionEvent e) {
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
	public boolean onMouseRightButtonClick(float fX, float fY) {
		return false;
	}
}
