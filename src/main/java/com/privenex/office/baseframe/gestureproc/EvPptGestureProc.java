/*
 * Edit-mode gesture handler that differs from EvEditGestureProc only by turning on long-press
 * detection in its detector and logging that it was created.
 */
package com.privenex.office.baseframe.gestureproc;

import android.app.Activity;
import android.view.View;

import com.privenex.common.util.CMLog;

public class EvPptGestureProc extends EvEditGestureProc {

    public EvPptGestureProc(Activity context, View view, EvGestureCallback listener) {
        super(context, view, listener);

        mAdvGestureDetector.setIsLongpressEnabled(true);

        CMLog.d("EvPptGestureProc", "EvPptGestureProc");
    }

}
