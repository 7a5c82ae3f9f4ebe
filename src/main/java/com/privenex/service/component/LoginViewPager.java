package com.privenex.service.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The login screen's pager; swiping between pages can be turned off, leaving page changes to code.
 */
public class LoginViewPager extends ViewPager {

	private boolean mPagingEnabled = true;

	public LoginViewPager(Context context) {
		super(context);
	}

	public LoginViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnable(boolean enable) {
		mPagingEnabled = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return mPagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mPagingEnabled && super.onTouchEvent(event);
	}
}
