/*
 * Animates a view's top and bottom margins inside a RelativeLayout from their current values
 * toward given targets. The constructor captures the start values. Each animation frame writes
 * interpolated margins into the view's layout params and then posts a relayout. While that
 * relayout is pending, the surface view shows the document background color, and the posted task
 * clears it again.
 */
package com.privenex.service.anim;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.link.R;

public class ResizeMoveAnimation extends Animation {
    View view;
    int toLeft;
    int fromLeft;
    int toTop;
    int fromTop;
    int toRight;
    int fromRight;
    int toBottom;
    int fromBottom;
    UxSurfaceView mSurfaceView;
    public ResizeMoveAnimation(View v,UxSurfaceView surfaceView, int toLeft, int toTop,
                               int toRight, int toBottom) {
        this.view = v;
        this.toTop = toTop;
        this.toBottom = toBottom;
        this.fromTop = v.getTop();
        // Measured as the gap between the view's bottom edge and its parent's height, so it can be
        // interpolated directly as a bottom margin.
        this.fromBottom = ((View) v.getParent()).getHeight() - v.getBottom();
        this.mSurfaceView = surfaceView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        mSurfaceView.setBackgroundResource(R.color.doc_bg_color);
        // Linear in interpolated time: with fromTop 100 and toTop 0, a time of 0.25 gives 100 - 25
        // = 75.
        float top =  fromTop + (toTop - fromTop) * interpolatedTime;
        float bottom = fromBottom + (toBottom - fromBottom) * interpolatedTime;
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        p.topMargin = (int)top;
        p.bottomMargin = (int)bottom;
        // Relayout and clear the temporary background on the next message loop pass
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.requestLayout();
                mSurfaceView.setBackgroundResource(0);
            }
        });
    }
}
