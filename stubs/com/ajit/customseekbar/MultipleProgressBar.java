/*
 * Stand-in for the multiple progress bar library (not served by a registry): a bar drawn as
 * consecutive segments, each a share (percent of the width) in the colour of a colour resource.
 */
package com.ajit.customseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MultipleProgressBar extends View {

    public static class ProgressItem {
        /** A colour resource id. */
        public int color;
        public float progressItemPercentage;
    }

    private final Paint mPaint = new Paint();
    private ArrayList<ProgressItem> mItems = new ArrayList<ProgressItem>();

    public MultipleProgressBar(Context context) {
        super(context);
    }

    public MultipleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(ArrayList<ProgressItem> progressItemsList) {
        mItems = progressItemsList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        for (ProgressItem item : mItems) {
            float right = Math.min(left + width * item.progressItemPercentage / 100f, getWidth() - getPaddingRight());
            mPaint.setColor(getResources().getColor(item.color));
            canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), mPaint);
            left = right;
        }
    }
}
