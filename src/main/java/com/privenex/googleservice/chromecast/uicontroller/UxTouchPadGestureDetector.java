package com.privenex.googleservice.chromecast.uicontroller;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.googleservice.chromecast.PoChromeCastDefine;

/**
 * Turns gestures on the remote's touch pad into directions (PoChromeCastDefine.ChromeScrollType
 * bits): a swipe gives the direction it moved in, a pinch gives zoom in or out. It also keeps the
 * zoom rate the receiver was last sent.
 */
public class UxTouchPadGestureDetector implements View.OnTouchListener {

    public interface OnDirectionReceiveListener {
        void OnDirectionReceived(int nDirection);
    }

    private static final int DEFAULT_ZOOM = 100;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnDirectionReceiveListener mListener;
    private int mCurrentZoom = DEFAULT_ZOOM;

    public UxTouchPadGestureDetector(Activity activity, UiTouchPadView touchPadView) {
        mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                report(directionOf(e2.getX() - e1.getX(), e2.getY() - e1.getY()));
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float mScale;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                report(zoomOf(mScale));
            }
        });
        touchPadView.setOnTouchListener(this);
    }

    /** The direction bits of a swipe by (dx, dy), along its longer axis. */
    protected int directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? PoChromeCastDefine.ChromeScrollType.LEFT : PoChromeCastDefine.ChromeScrollType.RIGHT;
        }
        return dy < 0 ? PoChromeCastDefine.ChromeScrollType.UP : PoChromeCastDefine.ChromeScrollType.DOWN;
    }

    /** The direction bits of a pinch that scaled by scale. */
    protected int zoomOf(float scale) {
        if (scale > 1f) {
            return PoChromeCastDefine.ChromeScrollType.ZOOMIN;
        }
        return scale < 1f ? PoChromeCastDefine.ChromeScrollType.ZOOMOUT : PoChromeCastDefine.ChromeScrollType.NOT_AVAILABLE;
    }

    private void report(int direction) {
        if (mListener != null && direction != PoChromeCastDefine.ChromeScrollType.NOT_AVAILABLE) {
            mListener.OnDirectionReceived(direction);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // The pad itself still draws the touch points.
        return false;
    }

    public void setOnDirectionReceiveListener(OnDirectionReceiveListener listener) {
        mListener = listener;
    }

    public int getCurrentZoom() {
        return mCurrentZoom;
    }

    public void setCurrentZoom(int zoom) {
        mCurrentZoom = zoom;
    }
}
