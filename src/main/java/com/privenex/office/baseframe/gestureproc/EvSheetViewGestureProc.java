/*
 * Sheet-view gesture handling that drives the engine with IHIDAction touch events instead of the
 * parent's IScroll-based panning. A single finger sends down, move and up actions. A second finger
 * starts a pinch that scales the zoom from the starting finger spacing, and a device tilt during a
 * pinch nudges the zoom further. mTouchStatus ties the handlers together: it is 1 after a touch
 * down, 2 during a pinch and 4 after a pinch ends, and the next single-finger drag restarts the
 * touch from 4. Arrow, page and home/end keys scroll or move pages through the engine.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EV;

public class EvSheetViewGestureProc extends EvViewGestureProc {

    /**
     * Tag for this class's log lines; onMotionTilt also logs one line under the base class tag.
     */
    private final String LOG_CAT = "EvSheetViewGestureProc";

    public EvSheetViewGestureProc(Activity context, View view, EvGestureCallback listener) {
        super(context, view, listener);

        final int ARROW_SCROLL_STEP = 40;
        float stepdp = Utils.getDensityDpi(context);
        final float OFBIMAP_DPI = 240.0F;
        // The pixel step scales the 40-unit arrow step by density relative to 240. A density of
        // 480 gives round(40*480/240) = 80, and 160 gives round(26.67) = 27.
        final int OFFSCROLL_PIXEL_STEP = Math.round(ARROW_SCROLL_STEP*stepdp/OFBIMAP_DPI);
        // Replaces the key listener set by the parent constructor, since a View keeps only one
        // OnKeyListener, so the parent's arrow handling with fixed direction 6 does not apply
        // here.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mView.isFocused()) {
                        // Keys routed from another view are ignored even while this view has
                        // focus.
                        if(mView.equals(v) == false)
                            return false;
                        switch (keyCode) {
                            // Handling D-Pad arrow key: direction is keyCode - KEYCODE_DPAD_UP
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                        		// UP, DOWN, LEFT and RIGHT are Android codes 19 to 22, so they map
                        		// to directions 0 to 3. The x offset is non-zero only for
                        		// left/right and the y offset only for up/down, negative toward
                        		// left and up.
                        		mEvInterface.IScroll(keyCode-19, ARROW_SCROLL_STEP, 
                        				(keyCode==KeyEvent.KEYCODE_DPAD_LEFT)?-OFFSCROLL_PIXEL_STEP:(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)?OFFSCROLL_PIXEL_STEP:0, 
                    					(keyCode==KeyEvent.KEYCODE_DPAD_UP)?-OFFSCROLL_PIXEL_STEP:(keyCode==KeyEvent.KEYCODE_DPAD_DOWN)?OFFSCROLL_PIXEL_STEP:0, 0);
                        		return true;
                        		
                            // Handling PageUp/PageDown 
                            case KeyEvent.KEYCODE_PAGE_UP:
                                // Page Up, Page Down, Home and End pass 1, 3, 0 and 5 to
                                // IMovePage, and each consumes the key.
                                mEvInterface.IMovePage(1, 0);
                                return true;
                            case KeyEvent.KEYCODE_PAGE_DOWN:
                                mEvInterface.IMovePage(3, 0);
                                return true;
                            case KeyEvent.KEYCODE_MOVE_HOME:
                                mEvInterface.IMovePage(0, 0);
                                return true;
                            case KeyEvent.KEYCODE_MOVE_END:
                                mEvInterface.IMovePage(5, 0);
                                return true;
                        }
                    }

                }

                // Key-up events, unfocused or foreign views and any other key code end here, so
                // the view's default handling runs.
                return false;
            }

        });
    }

    /**
     * Overrides the parent without calling it, so the parent's IScroll start and hyperlink lookup
     * do not run here. Listener message 2 is sent before the engine gets the down action at the
     * touch point.
     */
    @Override
    public boolean onSingleTouchDown(MotionEvent e) {
        mCallbackListener.ActivityMsgProc(2, 0, 0, 0, 0, null);
        mTouchStatus = 1;
        mEvInterface.IHIDAction(0, (int) e.getX(), (int) e.getY(), 0);
        return true;
    }

    @Override
    public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //First Single Drag
        if (mTouchStatus == 4)
        {
            // Status 4 is left by onMultiTouchUp. The first drag after a pinch sends a down action
            // at e2 with 27 as the last argument and returns to status 1; later drags send move
            // actions.
            mTouchStatus = 1;
            
            mEvInterface.IHIDAction(0, (int) e2.getX(), (int) e2.getY(), 27);
        }
        else
        {
            mEvInterface.IHIDAction(1, (int) e2.getX(), (int) e2.getY(), 0);
        }

        return true;
    }

    @Override
    public boolean onSingleTouchUp(MotionEvent e) {
        // 이전 모드를 확인해서 DOWN모드인 경우만 UP이벤트 전송
        if (mTouchStatus == 1) {
            // After a pinch that is lifted without a further drag, status is still 4, so no up
            // action is sent. The next onSingleTouchDown sets status 1 again.
            mEvInterface.IHIDAction(2, (int) e.getX(), (int) e.getY(), 0);
            mTouchStatus = 0;
        }
        return true;
    }

    @Override
    public boolean onMultiTouchDown(MotionEvent e) {
        // A pinch can start only from a single-finger touch (status 1). The starting spacing and
        // zoom are the reference for every scale computed in onMultiTouchDrag and onMotionTilt.
        if (mTouchStatus == 1) {
            // 시작 거리, 센터 점 보관
            mMultiTouchPreCenter = midPoint(e);
            mMultiTouchPreSpace = mMultiTouchBeginSpace = spacing(e);
            mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
            mTouchStatus = 2;
            return true;
        }
        return false;
    }

    @Override
    public boolean onMultiTouchUp(MotionEvent e) {
        // Only the change from two pointers to one ends the pinch. Both spacings are set to 1, a
        // non-zero divisor, and mGyroPreviousTime 0 lets the next tilt pass the 15 ms check.
        if (e.getPointerCount() == 2 && mTouchStatus == 2) {
            mMultiTouchBeginSpace = 1;
            mMultiTouchPreSpace = 1;
            mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
            mGyroPreviousTime = 0;
 
            // Status is 1 around the final zoom call (7th argument 2) and then set to 4, which
            // onSingleTouchDrag uses to restart the single-finger touch.
            mTouchStatus = 1;
            mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
 
            mTouchStatus = 4;
            return true;
        }
        return false;
    }

    @Override
    public boolean onMultiTouchDrag(MotionEvent e) {
        if (mTouchStatus == 2) {
            float nfOffset = spacing(e);
            // Spacings of 10 or less are ignored but still consume the event. The new zoom is
            // proportional to finger spacing: begin scale 100, begin spacing 200 and spacing 300
            // give 100*300/200 = 150 before minMax with nMinZoom and nMaxZoom.
            if (nfOffset > 10f) {

                PointF nOffset = midPoint(e);

                int nNewScale = minMax(  (int) (mMultiTouchBeginScale * (nfOffset/mMultiTouchBeginSpace)), getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);

                // The engine is called only when the zoom changes, passing the current midpoint.
                // Unlike the parent, the 7th argument is 1 here.
                if (getConfigInfo().nZoomRatio != nNewScale)
                    mEvInterface.ISetZoom(0, nNewScale, 0, 0, 0, 0, 1, 0, 1, (int) nOffset.x, (int) nOffset.y);

                CMLog.d(LOG_CAT, "onMultiTouchDrag nScale = " + nNewScale);

                // Storing the spacing lets onMotionTilt rebase mMultiTouchBeginSpace onto it.
                // Zeroing mGyroPreviousTime lets the next tilt pass the time check at once.
                mMultiTouchPreSpace = nfOffset; // 기존 Touch Offset. 보관
                mGyroPreviousTime = 0;
            }
    

            return true;
        }
        return false;
    }
 
    @Override
    public void onMotionTilt(int tilt) {
        // Tilt changes zoom only during a pinch and at most once per 15 ms. Tilts of magnitude 3
        // or less return before mGyroPreviousTime is updated.
        if (mTouchStatus == 2) 
        {
            CMLog.d(LOG_CAT, "tilt = " + tilt);
            long gyroCurrentTime = System.currentTimeMillis();
            if (gyroCurrentTime - mGyroPreviousTime >= 15) 
            {
                if(Math.abs(tilt) <= 3){
                    return;
                }    
                EV.CONFIG_INFO info = getConfigInfo();
                
                // Example: tilt 10 becomes (int)14.25 = 14 and is added to the current zoom, so
                // 150 becomes 164 before minMax. The zoom call passes the midpoint saved at pinch
                // start.
                tilt = (int) (tilt * 1.425f);

                int nScale = info.nZoomRatio + tilt;
                nScale = minMax(nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);

                CMLog.d("EvBaseGestureProc", "tilt = " + tilt + " nScale = " + nScale);

                if (getConfigInfo().nZoomRatio != nScale)
                    mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1, 0, 1, (int) mMultiTouchPreCenter.x, (int) mMultiTouchPreCenter.y);

                mGyroPreviousTime = System.currentTimeMillis();
                // Rebasing the begin spacing and scale makes the next finger movement scale from
                // the tilted zoom rather than the zoom at pinch start. With spacing unchanged, the
                // next drag computes nScale * 1 = nScale.
                mMultiTouchBeginSpace = mMultiTouchPreSpace;
                mMultiTouchBeginScale = nScale;
            }
        }
    }
    
    @Override
    protected int getPageInfoType(int nCallBackID) {
        // Same mapping as EvSheetGestureProc: 14 and 16 to 19 give 2, while 27, 61 and 284 give 2
        // only on single-touch models. All others give 0.
        int nPageInfoType = 0;
        switch (nCallBackID) {
            case 14:
            case 16:
            case 17:
                
            case 18:
            case 19:
            nPageInfoType = 2;
            break;
            case 27:
            case 61:
            case 284:
                if (CMModelDefine.isSingleTouchModel()) {
                    nPageInfoType = 2;
                }
                break;
        }
        return nPageInfoType;
    }
}
