/*
 * Sends each touch to one of two paths, chosen by the pen mode. In marker or eraser mode, every
 * sample of a MotionEvent, including the batched history, is packed into parallel int arrays and
 * passed to the engine singleton in one call. In pointer mode, the surface's bitmap is redrawn
 * with a dot under the finger. sendPenPoints and cancelDrawing share the mDrawing flag: a stroke
 * begins only on ACTION_DOWN and ends on up, cancel, a mode change or cancelDrawing. The draw
 * listener hears each of these starts and stops once.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.slide.UxSlideShowActivity.PenMode;
import com.privenex.office.uxcontrol.uicontrol.slide.SlideShowSurfaceView;

/**
 * The slide show's surface with the presenter's pen: with the marker or the eraser a touch
 * stroke's points go to the engine, which draws or erases the ink on the slide; with the pointer
 * a dot follows the finger over the slide.
 */
public class PaintBoardView extends SlideShowSurfaceView {

	/**
	 * Told when a marker or eraser stroke begins on ACTION_DOWN and when it ends through
	 * cancelDrawing.
	 */
	public interface OnPaintBoardDrawListener {
		void OnDrawStart();

		void OnDrawStop();
	}

	public interface OnPaintBoardSurfaceViewChangedListener {
		void OnPaintBoardSurfaceViewChanged(int w, int h);
	}

	private static final int DEFAULT_PEN_COLOR = Color.RED;
	private static final int DEFAULT_PEN_WIDTH = 7;

	/**
	 * In VIEW mode onTouchEvent returns false, so the view takes no part in the gesture.
	 */
	private PenMode mMode = PenMode.VIEW;
	private int mPenColor = DEFAULT_PEN_COLOR;
	private int mPenWidth = DEFAULT_PEN_WIDTH;
	private int mDocExtensionType;
	/**
	 * True from ACTION_DOWN until up, cancel or cancelDrawing; sendPenPoints drops every event
	 * that arrives while it is false.
	 */
	private boolean mDrawing;
	private OnPaintBoardDrawListener mDrawListener;
	private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PaintBoardView(Context context) {
		super(context);
	}

	public PaintBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPaintBoardDrawListener(OnPaintBoardDrawListener listener) {
		mDrawListener = listener;
	}

	/**
	 * Back to the default pen: red, 7 wide.
	 */
	public void initMarkerSetting() {
		mPenColor = DEFAULT_PEN_COLOR;
		mPenWidth = DEFAULT_PEN_WIDTH;
	}

	public void setExtentionDoctype(int docExtensionType) {
		mDocExtensionType = docExtensionType;
	}

	public void setMode(PenMode mode) {
		// Ends any stroke first, so a stroke begun in one mode cannot keep feeding points after
		// the switch, and the listener gets its stop.
		cancelDrawing();
		mMode = mode;
	}

	public PenMode getMode() {
		return mMode;
	}

	public void setPenColor(int color) {
		mPenColor = color;
	}

	public int getPenColor() {
		return mPenColor;
	}

	public void setPenWidth(int width) {
		mPenWidth = width;
	}

	public int getPenWidth() {
		return mPenWidth;
	}

	/**
	 * Ends a stroke in progress without more points.
	 */
	public void cancelDrawing() {
		// The guard makes repeated calls harmless: OnDrawStop fires once per stroke even when
		// setMode calls this after the stroke has already ended.
		if (mDrawing) {
			mDrawing = false;
			if (mDrawListener != null)
				mDrawListener.OnDrawStop();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes ACTION_DOWN, so the rest of the gesture is delivered here; with
		// false no further events of that gesture arrive.
		switch (mMode) {
		case MARKER:
		case ERASER:
			sendPenPoints(event);
			return true;
		case POINTER:
			drawPointer(event);
			return true;
		default:
			return false;
		}
	}

	private void sendPenPoints(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mDrawing = true;
			if (mDrawListener != null)
				mDrawListener.OnDrawStart();
		}
		// A move that arrives after the stroke was cancelled is ignored until the next
		// ACTION_DOWN.
		if (!mDrawing)
			return;
		// A MotionEvent batches earlier samples as history; for example, 3 historical samples plus
		// the current one give count 4, with the current sample in the last slot.
		int count = event.getHistorySize() + 1;
		int[] x = new int[count], y = new int[count], time = new int[count], pressure = new int[count];
		for (int i = 0; i < count - 1; i++) {
			x[i] = (int) event.getHistoricalX(i);
			y[i] = (int) event.getHistoricalY(i);
			time[i] = (int) event.getHistoricalEventTime(i);
			// Pressure is scaled and truncated: a pressure of 0.5 becomes 127, and 1.0 becomes
			// 255.
			pressure[i] = (int) (event.getHistoricalPressure(i) * 255);
		}
		x[count - 1] = (int) event.getX();
		y[count - 1] = (int) event.getY();
		time[count - 1] = (int) event.getEventTime();
		pressure[count - 1] = (int) (event.getPressure() * 255);
		CoCoreFunctionInterface.getInstance().setPenPosition(x, y, time, pressure, count);
		// The stroke is ended only after sending, so the final up point still reaches the engine.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			cancelDrawing();
	}

	private void drawPointer(MotionEvent event) {
		SurfaceHolder holder = getHolder();
		// lockCanvas returns null while the surface is not ready; in that case nothing is drawn.
		Canvas canvas = holder.lockCanvas();
		if (canvas == null)
			return;
		try {
			// Each frame redraws the slide bitmap first, which wipes out the previous dot before
			// the new one is drawn.
			if (mBitmap != null)
				canvas.drawBitmap(mBitmap, 0, 0, null);
			int action = event.getActionMasked();
			// On up or cancel only the bitmap is drawn, so the dot disappears when the finger
			// lifts.
			if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
				mPointerPaint.setColor(mPenColor);
				// The pen width serves as the radius, so the default dot is 14 pixels across.
				canvas.drawCircle(event.getX(), event.getY(), mPenWidth, mPointerPaint);
			}
		} finally {
			// Posting the canvas in finally means an exception while drawing cannot leave the
			// surface locked.
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
