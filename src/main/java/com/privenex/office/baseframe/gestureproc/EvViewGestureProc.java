/*
 * Gesture and key handling for a document view that scrolls, zooms and follows hyperlinks through
 * the engine interface. A single finger scrolls with IScroll, whose last argument is 1 at touch
 * down, 0 while dragging and 2 when the scroll ends at touch up, pinch start or long press. Two
 * fingers pinch-zoom from the spacing and zoom saved at pinch start, and a confirmed double tap
 * toggles between fit-to-width zoom and three times it. A touch that starts on a hyperlink reports
 * the link on touch up unless a long press came first. mTouchStatus links the handlers: 1 after
 * touch down, 2 during a pinch, 6 after a long press and 0 after touch up.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EV;

public class EvViewGestureProc extends EvBaseGestureProc {
    private final String LOG_CAT = "EvViewGestureProc";

    /**
     * Set when a touch down lands on a hyperlink and cleared on every touch up, so it spans only
     * one touch.
     */
    private boolean mHyperLinkMode = false;

    public EvViewGestureProc(Activity context, View view, EvGestureCallback listener) {
        super(context, view, listener);

        mAdvGestureDetector.setIsLongpressEnabled(true);

        final int ARROW_SCROLL_STEP = 40;
        float stepdp = Utils.getDensityDpi(context);
        final float OFBIMAP_DPI = 240.0F;

        // A density of 480 gives round(40*480/240) = 80 pixels per arrow press.
        final int OFFSCROLL_PIXEL_STEP = Math.round(ARROW_SCROLL_STEP*stepdp/OFBIMAP_DPI);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isUsedKeyEvent=false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mView.isFocused()) {

                        if(mView.equals(v) == false)
                            return false;

                        switch (keyCode) {

                            // Handling D-Pad arrow key
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // All four arrows pass direction 6, and the signed x/y offsets
                                // give the way: left gives (-step, 0) and down gives (0, +step).
                                mEvInterface.IScroll(6, ARROW_SCROLL_STEP,
                                        (keyCode==KeyEvent.KEYCODE_DPAD_LEFT)?-OFFSCROLL_PIXEL_STEP:(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)?OFFSCROLL_PIXEL_STEP:0,
                                        (keyCode==KeyEvent.KEYCODE_DPAD_UP)?-OFFSCROLL_PIXEL_STEP:(keyCode==KeyEvent.KEYCODE_DPAD_DOWN)?OFFSCROLL_PIXEL_STEP:0, 0);
                                isUsedKeyEvent=true;
                                break;

                            // Handling PageUp/PageDown
                            case KeyEvent.KEYCODE_PAGE_UP:
                                mEvInterface.IMovePage(1, 0);
                                isUsedKeyEvent=true;
                                break;
                            case KeyEvent.KEYCODE_PAGE_DOWN:
                                mEvInterface.IMovePage(3, 0);
                                isUsedKeyEvent=true;
                                break;
                            case KeyEvent.KEYCODE_MOVE_HOME:
                                mEvInterface.IMovePage(0, 0);
                                isUsedKeyEvent=true;
                                break;
                            case KeyEvent.KEYCODE_MOVE_END:
                                mEvInterface.IMovePage(5, 0);
                                isUsedKeyEvent=true;
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Only key-down events on this focused view with one of the listed keys are
                // consumed. Everything else returns false so default handling runs.
                return isUsedKeyEvent;
            }
        });
    }

    @Override
    public boolean onSingleTouchDown(MotionEvent e) {
        // The base handler runs first. Then a new single-finger scroll starts and the engine is
        // asked whether a hyperlink lies under the finger.
        super.onSingleTouchDown(e);

        mTouchStatus = 1;
        mEvInterface.IScroll(6, -1, 0, 0, 1);
        EV.HYPERLINK_INFO hyperlinkInfo =  mEvInterface.IGetHyperLinkInfoEx((int) e.getX(), (int) e.getY());

        // mHyperLinkMode is never cleared in this method, only in onSingleTouchUp.
        if (hyperlinkInfo.bUse == 1)
            mHyperLinkMode = true;

        return true;
    }

    @Override
    public boolean onSingleTouchUp(MotionEvent e) {

        // A long press has already ended the scroll and set status 6, so only status 1 ends it
        // here.
        if(mTouchStatus == 1) {
            mEvInterface.IScroll(6, -1, 0, 0, 2);
        }

        // No hyperlink jump after a long press
        if(mHyperLinkMode && mTouchStatus != 6) {
            // The link is looked up again at the release point, not reused from touch down, and
            // its szHyperLink goes to the listener as message 6.
            EV.HYPERLINK_INFO hyperlinkInfo =  mEvInterface.IGetHyperLinkInfoEx((int) e.getX(), (int) e.getY());
            CMLog.d(LOG_CAT, "hyperlinkInfo.szHyperLink = " + hyperlinkInfo.szHyperLink);
            CMLog.d(LOG_CAT, "hyperlinkInfo.szHyperText = " + hyperlinkInfo.szHyperText);
            mCallbackListener.ActivityMsgProc(6, 0, 0, 0, 0, hyperlinkInfo.szHyperLink);
        }
        // Both are reset on every release, whatever path the touch took.
        mHyperLinkMode = false;
        mTouchStatus = 0;
        return true;
    }

    @Override
    public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        CMLog.d(LOG_CAT, "onSingleTouchDrag mTouchState =" + mTouchStatus);
        // Drags scroll only in status 1, and onMultiTouchUp returns status to 1, so the finger
        // left after a pinch scrolls again. During a pinch (2) or after a long press (6), the drag
        // is not consumed.
        if (mTouchStatus == 1) {
            mEvInterface.IScroll(6, -1, (int) distanceX, (int) distanceY, 0);
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onMultiTouchDown(MotionEvent e) {
        if (mTouchStatus == 1) {
            // 시작 거리, 센터 점 보관
            mMultiTouchPreCenter = midPoint(e);
            mMultiTouchPreSpace = mMultiTouchBeginSpace = spacing(e);
            mTouchStatus = 2;
            mMultiTouchBeginScale = getConfigInfo().nZoomRatio;

            // The single-finger scroll is ended before the pinch takes over.
            mEvInterface.IScroll(6, -1, 0, 0, 2);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMultiTouchUp(MotionEvent e) {
        // Only the change from two pointers to one ends the pinch. Status returns to 1 so the
        // remaining finger can keep scrolling, and the final zoom call passes 2 as its 7th
        // argument.
        if (e.getPointerCount() == 2 && mTouchStatus == 2) {
            mMultiTouchBeginSpace = 1;
            mMultiTouchPreSpace = 1;
            mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
            mGyroPreviousTime = 0;
            CMLog.d(LOG_CAT, "onMultiTouchUp");
            mTouchStatus = 1;
            mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMultiTouchDrag(MotionEvent e) {
        if (mTouchStatus == 2) {
            float nfOffset = spacing(e);
            // A spacing of 15 or less is ignored but the event is still consumed. Otherwise the
            // scale is the begin zoom times spacing over begin spacing, e.g. 200 * 150/300 = 100,
            // passed through minMax with nMinZoom and nMaxZoom.
            if (nfOffset > 15f) {

                PointF nOffset = midPoint(e);

                int nNewScale = minMax((int) (mMultiTouchBeginScale * (nfOffset / mMultiTouchBeginSpace)), getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);
                if (getConfigInfo().nZoomRatio != nNewScale) {
                    mEvInterface.ISetZoom(0, nNewScale, 0, 0, 0, 0, 0, 0, 1, (int) nOffset.x, (int) nOffset.y);
                }
                
                CMLog.d(LOG_CAT, "onMultiTouchDrag nScale = " + nNewScale);

                mMultiTouchPreSpace = nfOffset; // Touch Offset 기존 거리를 보관
                mGyroPreviousTime = 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Consumes the first tap of a double tap; the zoom change waits for onDoubleTapConfirmed.
        return true;
    }

    @Override
    public boolean onDoubleTapConfirmed(MotionEvent e) {
        EV.CONFIG_INFO info = getConfigInfo();
        // Toggles zoom: above fit-to-width it returns to fit-to-width, otherwise it zooms to three
        // times it. With fit-to-width 100, zoom 150 gives 100 and zoom 100 gives 300.
        int nZoomRatio = (info.nZoomRatio > info.nFitToWidthZoomValue)? info.nFitToWidthZoomValue : info.nFitToWidthZoomValue*3;
        CMLog.d(LOG_CAT, "onDoubleTap ScreenZoomRatio ZoomRatio = " + nZoomRatio);
        
        // The engine is called only when the target differs from the current zoom, passing the tap
        // point.
        if (info.nZoomRatio != nZoomRatio) {
            mEvInterface.ISetZoom(0, nZoomRatio, 0, 0, 0, 0, 0, 1, 1, (int)e.getX(), (int)e.getY());
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Single tap and long press both send message 7 with the point; the 4th argument is 0 here
        // and 1 for a long press.
        mCallbackListener.ActivityMsgProc(7, (int)e.getX(), (int)e.getY(), 0, 0, null);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Ends an active scroll and sets status 6, which stops onSingleTouchUp from ending the
        // scroll again or following a hyperlink.
        if (mTouchStatus == 1) {
            mEvInterface.IScroll(6, -1, 0, 0, 2);
        }
        mTouchStatus = 6;
        mCallbackListener.ActivityMsgProc(7, (int)e.getX(), (int)e.getY(), 1, 0, null);
    }

    @Override
    protected void getScrollBarRect(RectF hor, RectF ver) {
        // Reads the current screen position from the engine and hands its origin and size to the
        // six-argument overload.
        EV.SCREEN_INFO si = mEvInterface.IGetScreenPos();

        getScrollBarRect(hor, ver, si.nX, si.nY, si.nWidth, si.nHeight);
    }
}
