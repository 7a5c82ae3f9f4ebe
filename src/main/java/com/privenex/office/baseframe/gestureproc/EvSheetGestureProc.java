/*
 * Specializes EvEditGestureProc for its callback listener. Key presses on the focused view are
 * forwarded to the listener. Long press and double tap are routed by the current object control
 * type and selection index. Single taps are consumed with no action, and getPageInfoType maps
 * callback IDs to a page info type.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.define.CMModelDefine;

public class EvSheetGestureProc extends EvEditGestureProc {

    public EvSheetGestureProc(Activity context, View view, EvGestureCallback listener) {
        super(context, view, listener);

        mAdvGestureDetector.setIsLongpressEnabled(true);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key is consumed only when the view has focus and the listener returns 1 for
                // message 12. Otherwise returning false lets the view handle the key normally.
                if (v.isFocused()) {
                    // Send Key Input Event.
                    if (mCallbackListener.ActivityMsgProc(12, keyCode, 0, 0, 0, event) == 1)
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Because && binds tighter than ||, the type-0 branch also needs selection index -1. Type
        // 0 with index 2 falls through to the parent's long press handling.
        if (GetObjCtrlType() == 1 || GetObjCtrlType() == 11 || GetObjCtrlType() == 12
                || GetObjCtrlType() == 0 && GetObjCtrlSelIndex() == -1) {
            mCallbackListener.ActivityMsgProc(4, (int) e.getX(), (int) e.getY(), 0, 0, null);
        } else {
            super.onLongPress(e);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only records status 5; the double-tap action itself runs in onDoubleTapConfirmed.
        mTouchStatus = 5;
        return true;
    }

    @Override
    public boolean onDoubleTapConfirmed(MotionEvent e) {
        // Control types other than 0 and 1 get no double-tap action, but the event is still
        // consumed.
        if (GetObjCtrlType() == 0 || GetObjCtrlType() == 1) {
            mCallbackListener.ActivityMsgProc(1, 0, 0, 0, 0, null);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    protected int getPageInfoType(int nCallBackID) {
        int nPageInfoType = 0;
        switch (nCallBackID) {
            // 14, 16 and 17 have no statements and fall through, so they share the result 2 with
            // 18 and 19.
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
                // 27, 61 and 284 give 2 only on single-touch models and 0 otherwise; every ID not
                // listed also gives 0.
                if (CMModelDefine.isSingleTouchModel()) {
                    nPageInfoType = 2;
                }
                break;
        }
        return nPageInfoType;
    }
}
