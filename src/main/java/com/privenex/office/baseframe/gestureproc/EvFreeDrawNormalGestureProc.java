/*
 * Drives free drawing from plain finger touches. It also lets two fingers pinch-zoom, tracked
 * through the shared mTouchStatus field. A single touch starts a stroke (status 1), drags extend
 * it, and lift ends it, all through IHIDAction. A second finger during a stroke switches to pinch
 * (status 2), which scales the zoom ratio from the finger spacing via ISetZoom. Lifting out of the
 * pinch leaves status 4, so the next drag starts a new stroke. A double tap starts a stroke at
 * once with status 5.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EV;

public class EvFreeDrawNormalGestureProc extends EvBaseGestureProc
{
    final String LOGCAT = "EvFreeDrawNormalGestureProc";
    
    public EvFreeDrawNormalGestureProc(Activity activity, View view, EvGestureCallback callback)
    {
        super(activity, view, callback);
    }

    @Override
    protected void getScrollBarRect(RectF eHorzScrollRect, RectF eVertScrollRect)
    {
        EV.SCROLLINFO_EDITOR screenInfo = mEvInterface.IGetScrollInfo_Editor();
        getScrollBarRect(eHorzScrollRect, eVertScrollRect, screenInfo.nCurPosX, screenInfo.nCurPosY, screenInfo.nWidth, screenInfo.nHeight);
    }

    @Override
    public boolean onSingleTouchDown(MotionEvent event)
    {
        // A double tap has already begun the stroke, so the down event is swallowed and no second
        // start is sent.
        if (mTouchStatus == 5)
        {
            return true;
        }

        super.onSingleTouchDown(event);

        // A stroke starts only if the status is still 0 after the base handler has run.
        if (mTouchStatus == 0)
        {
            mTouchStatus = 1;
            mEvInterface.IHIDAction(0, (int)event.getX(), (int)event.getY(), 0);
        }

        return true;
    }
    
    @Override
    public boolean onSingleTouchUp(MotionEvent event)
    {
        // Only statuses 1 and 5 have an open stroke to close. After a pinch (status 2 or 4)
        // nothing is sent, but the status still drops to 0.
        if (mTouchStatus == 1)
        {
            mEvInterface.IHIDAction(2, (int)event.getX(), (int)event.getY(), 0);
        }
        else if (mTouchStatus == 5)
        {
            mEvInterface.IHIDAction(2, (int)event.getX(), (int)event.getY(), 0);
        }

        mTouchStatus = 0;
        return true;
    }

    @Override
    public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent event, float distanceX, float distanceY)
    {

        // This is the first drag after a pinch was released. It opens a fresh stroke at the
        // current point, passing 27 as the last argument instead of 0.
        if (mTouchStatus == 4)
        {
            mTouchStatus = 1;
            mEvInterface.IHIDAction(0, (int)event.getX(), (int)event.getY(), 27);
        }
        else if (mTouchStatus == 1 || mTouchStatus == 5)
        {
            mEvInterface.IHIDAction(1, (int)event.getX(), (int)event.getY(), 0);
        }

        return true;
    }

    @Override
    public boolean onMultiTouchDown(final MotionEvent event)
    {
        boolean handled = false;

        // A pinch can begin only from an active single-finger stroke. The centre, spacing and
        // starting zoom recorded here are the baseline for the ratio in onMultiTouchDrag.
        if (mTouchStatus == 1)
        {
            mMultiTouchPreCenter    = midPoint(event);
            mMultiTouchBeginSpace    = spacing(event);
            mMultiTouchPreSpace        = mMultiTouchBeginSpace;
            mMultiTouchBeginScale    = getConfigInfo().nZoomRatio;

            mTouchStatus = 2;
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onMultiTouchUp(final MotionEvent event)
    {
        boolean handled = false;

        // This applies only when the up event still counts two pointers and a pinch is in
        // progress.
        if( event.getPointerCount() == 2 &&
            mTouchStatus == 2)
        {
            // The spacings are set back to 1.0 so that no stale ratio carries into a later pinch,
            // and the zoom is committed at the current ratio.
            mMultiTouchPreSpace        = 1.0f;
            mMultiTouchBeginSpace    = 1.0f;
            mMultiTouchBeginScale    = getConfigInfo().nZoomRatio;
            mGyroPreviousTime        = 0;
            mTouchStatus = 1;

            mEvInterface.ISetZoom(0,
                                  getConfigInfo().nZoomRatio, 0, 0, 0, 0,
                                  2, 0, 0, 0, 0);

            mTouchStatus = 4;
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onMultiTouchDrag(final MotionEvent event)
    {
        boolean handled = false;

        if( mTouchStatus == 2)
        {
            float nCurSpace = spacing(event);
            // Spacings of 10 or less are skipped, which keeps the division away from near-zero
            // finger distances.
            if( nCurSpace > 10.0f )
            {
                PointF pt = midPoint( event );
                // Example: a start scale of 100, a start spacing of 200 and a current spacing of
                // 300 give 150. That is clamped to nMinZoom..nMaxZoom and applied around the
                // finger midpoint only if it differs from the current ratio.
                int nScale = (int)(mMultiTouchBeginScale * (nCurSpace / mMultiTouchBeginSpace));
                nScale = minMax( nScale, getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom);

                if (getConfigInfo().nZoomRatio != nScale)
                {
                    mEvInterface.ISetZoom(0,
                                            nScale, 0, 0, 0, 0,
                                            1, 0, 1, (int)pt.x, (int)pt.y);
                }

                CMLog.d(LOGCAT, "onMultiTouchDrag nScale = " + nScale);

                mMultiTouchPreSpace = nCurSpace;
                mGyroPreviousTime = 0;
            }

            handled = true;
        }

        return handled;
    }    

    @Deprecated
    public boolean onSingleTapConfirmed(final MotionEvent event)
    {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        // The stroke starts at the tap point. Status 5 makes the following touch down skip its own
        // start, while drags and the lift still extend and close the stroke.
        mTouchStatus = 5;
        mEvInterface.IHIDAction(0, (int)event.getX(), (int)event.getY(), 0);
        return false;
    }

    @Deprecated
    public boolean onDoubleTapConfirmed(MotionEvent event)
    {
        return false;
    }

    @Deprecated
    public void onLongPress(final MotionEvent event)
    {
    }
}
