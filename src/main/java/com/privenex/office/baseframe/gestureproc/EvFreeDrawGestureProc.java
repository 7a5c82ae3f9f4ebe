/*
 * Turns pen touches into free-hand drawing calls on the editor engine while keeping the engine's
 * pen mode in step with the stylus. The constructor swaps in a free-draw gesture detector and
 * picks meta-state bit masks from the platform release. Each touch down, drag and up first runs
 * setPenMode, which compares the event's meta state with those masks and tells the engine about
 * any mode change. While dragging in mode 1, the batched historical points go to
 * IHTCSetPenPosition; in mode 2, the current point goes to IHIDAction. Touch up ends the stroke
 * and puts the default mode back.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

public class EvFreeDrawGestureProc extends EvBaseGestureProc implements E.EV_HTC_PEN_MODE
{
    final String LOGCAT = "EvFreeDrawGestureProc";
    /**
     * Scratch buffers reused on every drag. Only the first N slots written for that event are
     * valid, and N is passed with them.
     */
    private int[] mX = new int[256];
    private int[] mY = new int[256];

    /**
     * Masks tested against MotionEvent.getMetaState(). They stay zero unless the constructor sets
     * them, and a zero mask never matches.
     */
    protected int AMETA_PEN_ON = 0;
    protected int AMETA_ERASER_ON = 0;
    protected int AMETA_SIDE_SWITCH_ON = 0;

    /**
     * The mode restored after each touch up. mCurrentPenMode tracks the mode last given to the
     * engine, so the engine is only called when the mode actually changes.
     */
    protected int mDefaultPenMode = 0;
    protected int mCurrentPenMode = 0;

    public EvFreeDrawGestureProc(Activity activity, View view, EvGestureCallback callback, int nDefaultPenMode)
    {
        super(activity, view, callback);
        // The base detector is finalized before it is replaced. The view's touch listener is then
        // reset so that events reach the new detector and not the discarded one.
        mAdvGestureDetector.AdvanceGesturefinalize();
        mAdvGestureDetector = new EvFreeDrawAdvanceGestureDetector(activity, view, this);
        view.setOnTouchListener(mAdvGestureDetector);
        mCurrentPenMode = nDefaultPenMode;
        mDefaultPenMode = nDefaultPenMode;
        
        // Pen meta state bits differ between platform versions
        String osVer = Build.VERSION.RELEASE;
        // Only releases starting with "2.3" or "3" get masks. For any other release all three stay
        // 0, so the eraser test in setPenMode never fires and drawing stays in the default mode.
        if(osVer.startsWith("2.3"))
        {
            AMETA_PEN_ON 			= 0x00000200;
            AMETA_ERASER_ON 		= 0x00000400;
            AMETA_SIDE_SWITCH_ON 	= 0x00000800;
        }
        else if(osVer.startsWith("3"))
        {
            AMETA_PEN_ON 			= 0x02000000;
            AMETA_ERASER_ON 		= 0x04000000;
            AMETA_SIDE_SWITCH_ON 	= 0x08000000;
        }
        else if(osVer.startsWith("4"))
        {
        }
    }

    /**
     * These overrides turn off taps, long presses, multi-touch, flings, double taps and motion
     * gestures while drawing with the pen.
     */
    @Deprecated
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e)
    {
        return false;
    }

    @Deprecated
    public void onLongPress(final MotionEvent e)
    {
        return;
    }

    @Deprecated
    public boolean onMultiTouchDown(final MotionEvent event)
    {
        return false;
    }

    @Deprecated
    public boolean onMultiTouchUp(final MotionEvent event)
    {
        return false;
    }

    @Deprecated
    public boolean onMultiTouchDrag(final MotionEvent event)
    {
        return false;
    }

    @Deprecated
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY)
    {
        return false;
    }

    @Deprecated
    public boolean onDoubleTap(final MotionEvent e)
    {
        return false;
    }

    @Deprecated
    public boolean onDoubleTapConfirmed(final MotionEvent e)
    {
        return false;
    }


    @Deprecated
    public void onMotionPanningGyro(final int x, final int y)
    {
        return;
    }

    @Deprecated
    public void onMotionTilt(final int x)
    {
        return;
    }

    @Deprecated
    public void onMotionTwoTapping()
    {
        return;
    }

    /**
     * Picks mode 2 while the eraser bit is set in the event's meta state, and the default mode
     * otherwise.
     */
    protected void setPenMode(MotionEvent event) {

        int nMetaState = event.getMetaState();

        int newPenMode = mCurrentPenMode;

        if ((nMetaState & AMETA_ERASER_ON) != 0) {

            newPenMode = 2;
        }
        else
            newPenMode = mDefaultPenMode;

        if (mCurrentPenMode != newPenMode) {
            mCurrentPenMode = newPenMode;

            int x = (int)event.getX();
            int y = (int)event.getY();

            // With status 0 no stroke is open, so only the mode is sent. With status 1 a stroke is
            // in progress.
            switch (mTouchStatus) {
            case 0:
                mEvInterface.IHTCSetPenMode(newPenMode);
                break;
            case 1:
                // Restart the stroke so the new pen mode applies while dragging
                mEvInterface.IHIDAction(2, x, y, 0);
                mEvInterface.IHTCSetPenMode(newPenMode);
                mEvInterface.IHIDAction(0, x, y, 0);
                break;
            default:
                break;
            }
        }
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
        CMLog.i(LOGCAT, "onPenEvent : action down x: " + event.getX() + "y: " + event.getY());

        // The mode is checked while mTouchStatus is still at its pre-touch value, so a change at
        // touch down takes the plain case-0 path and does not restart a stroke.
        setPenMode(event);
        mTouchStatus = 1;
        int x = (int)event.getX();
        int y = (int)event.getY();
        mEvInterface.IHIDAction(0, x, y, 0);

        return super.onSingleTouchDown(event);
    }

    @Override
    public boolean onSingleTouchUp(MotionEvent event)
    {
        CMLog.i(LOGCAT, "onPenEvent : action up x: " + event.getX() + "y: " + event.getY());

        // The stroke is closed before the mode is reset, so the closing call still runs under the
        // mode used for the stroke.
        mEvInterface.IHIDAction(2, (int)event.getX(), (int)event.getY(), 0);
        mTouchStatus = 0;
        if (mCurrentPenMode != mDefaultPenMode) {
            mCurrentPenMode = mDefaultPenMode;
            mEvInterface.IHTCSetPenMode(mDefaultPenMode);
        }

        return true;
    }

    @Override
    public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent event, float distanceX, float distanceY)
    {
            CMLog.i(LOGCAT, "onPenEvent : pen move : x: " + event.getX() + "y: " + event.getY());

            // Runs on every move, so pressing or releasing the eraser mid-stroke switches mode at
            // once.
            setPenMode(event);
            if (mCurrentPenMode == 1) {
                    int N = event.getHistorySize();
                    // Example: a move batching 3 samples fills mX[0..2] and mY[0..2] and sends
                    // count 3. With no history (N == 0), the current point is sent alone with
                    // count 1.
                    if (N > 0 && N < 100) {
                            for (int i = 0; i < N; i++) {
                                    mX[i] = (int)event.getHistoricalX(i);
                                    mY[i] = (int)event.getHistoricalY(i);
                                    CMLog.i(LOGCAT, "onPenEvent : pen hist_move x: " + mX[i] + "y: " + mY[i]);
                            }
                            mEvInterface.IHTCSetPenPosition(mX, mY, N);
                    }
                    else if (N == 0) {

                            mX[0] = (int)event.getX();
                            mY[0] = (int)event.getY();
                            mEvInterface.IHTCSetPenPosition(mX, mY, 1);
                    }
            }
            else if (mCurrentPenMode == 2)
                    mEvInterface.IHIDAction(1, (int)event.getX(), (int)event.getY(), 0);

        return true;
    }

}
