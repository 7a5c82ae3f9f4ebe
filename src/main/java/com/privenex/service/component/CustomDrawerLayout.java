/*
 * Drawer layout that sets drawer shadows for both edges at creation. It can also pass touches
 * straight to children instead of intercepting them. When state is restored, it keeps the lock
 * modes that were set before the restore.
 */
package com.privenex.service.component;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.privenex.uilibrary.R;

public class CustomDrawerLayout extends DrawerLayout {

    private boolean mEnableTouch;

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEnableTouch = false;

        init();
    }

    private void init() {

        setDrawerShadow(R.drawable.material_drawer_shadow_right, Gravity.START);
        setDrawerShadow(R.drawable.material_drawer_shadow_left, Gravity.END);
    }

    public boolean isEnableTouch() {
        return mEnableTouch;
    }

    /**
     * When mEnableTouch is true, this returns false so touches go to children without the drawer
     * stealing drags; otherwise DrawerLayout decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (mEnableTouch) ? false : super.onInterceptTouchEvent(ev);
    }

    /**
     * The lock modes are read before super restores the saved state and set again afterwards, so
     * the current locks override the saved ones.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        int leftLockMode = getDrawerLockMode(Gravity.START);
        int rightLockMode = getDrawerLockMode(Gravity.END);
        super.onRestoreInstanceState(state);
        setDrawerLockMode(leftLockMode, Gravity.START);
        setDrawerLockMode(rightLockMode, Gravity.END);
    }
}
