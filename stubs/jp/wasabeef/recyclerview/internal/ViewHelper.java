/*
 * Stand-in for the recycler view animators library (its support-library versions are not served
 * by a registry): puts back a view that an animation moved, faded, scaled or turned.
 */
package jp.wasabeef.recyclerview.internal;

import android.view.View;

public final class ViewHelper {

    public static void clear(View v) {
        v.animate().cancel();
        v.setAlpha(1);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setRotation(0);
        v.setRotationX(0);
        v.setRotationY(0);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        v.setPivotY(v.getMeasuredHeight() / 2f);
    }
}
