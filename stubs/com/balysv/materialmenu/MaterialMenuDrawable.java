/*
 * Stand-in for the material menu drawable library (not served by a registry): a navigation icon
 * that draws a burger, an arrow, an X or a check mark in one colour and animates between them.
 */
package com.balysv.materialmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Draws each state as three straight lines and animates by sliding their end points linearly from
 * the old state's lines to the new ones, unlike the library, which turns and bends the bars as it
 * morphs, so transitions look different here.
 */
public class MaterialMenuDrawable extends Drawable implements Animatable {

    public enum IconState { BURGER, ARROW, X, CHECK }

    public enum Stroke {
        REGULAR(3), THIN(2), EXTRA_THIN(1);

        final int width;

        Stroke(int width) {
            this.width = width;
        }
    }

    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final ValueAnimator animator;
    private IconState fromState = IconState.BURGER;
    private IconState iconState = IconState.BURGER;
    private float fraction = 1f;

    /**
     * This stub ignores pressedDuration and draws no press feedback; the library uses it to time
     * the circle it shows while the icon is pressed.
     */
    public MaterialMenuDrawable(Context context, int color, Stroke stroke, int scale, int transformDuration, int pressedDuration) {
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (SIZE_DP * density * scale);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(stroke.width * density * scale);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(transformDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    public void setIconState(IconState state) {
        stop();
        fromState = state;
        iconState = state;
        fraction = 1f;
        invalidateSelf();
    }

    public IconState getIconState() {
        return iconState;
    }

    /** Moves to the given state; with immediate set, without the animation. */
    public void animateIconState(IconState state, boolean immediate) {
        if (immediate) {
            setIconState(state);
            return;
        }
        stop();
        fromState = iconState;
        iconState = state;
        fraction = 0f;
        animator.start();
    }

    @Override
    public void start() {
        if (!animator.isRunning() && fraction < 1f)
            animator.start();
    }

    @Override
    public void stop() {
        if (animator.isRunning())
            animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        float[] from = lines(fromState), to = lines(iconState);
        float w = getBounds().width() > 0 ? getBounds().width() : size;
        float h = getBounds().height() > 0 ? getBounds().height() : size;
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        for (int i = 0; i < from.length; i += 4) {
            float[] p = new float[4];
            for (int j = 0; j < 4; j++)
                p[j] = (from[i + j] + (to[i + j] - from[i + j]) * fraction) * ((j % 2 == 0) ? w : h);
            canvas.drawLine(p[0], p[1], p[2], p[3], paint);
        }
        canvas.restore();
    }

    /** Three line segments (x1, y1, x2, y2 as fractions of the bounds) for a state. */
    private static float[] lines(IconState state) {
        switch (state) {
            case ARROW:
                return new float[] { .2f, .5f, .8f, .5f, .2f, .5f, .5f, .2f, .2f, .5f, .5f, .8f };
            case X:
                return new float[] { .25f, .25f, .75f, .75f, .5f, .5f, .5f, .5f, .25f, .75f, .75f, .25f };
            case CHECK:
                return new float[] { .2f, .55f, .4f, .75f, .4f, .75f, .4f, .75f, .4f, .75f, .8f, .3f };
            default:
                return new float[] { .2f, .3f, .8f, .3f, .2f, .5f, .8f, .5f, .2f, .7f, .8f, .7f };
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
