/*
 * Wraps a PopupWindow anchored to one view. Content and background are stored by the setters. show
 * runs preShow, which checks the content, calls the onShow hook and sets the window flags, and
 * then opens the popup as a drop-down. Outside touches reach the interceptor set up in the
 * constructor.
 */
package com.privenex.service.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup tied to an anchor view. Subclasses set its content; show() opens it below the anchor,
 * a touch outside closes it.
 */
public class CustomPopupWindow {

	protected final View anchor;
	protected final PopupWindow window;
	protected final WindowManager windowManager;
	private View mContent;
	private Drawable mBackground;

	public CustomPopupWindow(View anchor) {
		this.anchor = anchor;
		this.window = new PopupWindow(anchor.getContext());
		this.windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		// With outside touches enabled in preShow, a touch outside the popup closes it and is
		// consumed.
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					window.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	public void setContentView(View content) {
		mContent = content;
		window.setContentView(content);
	}

	public void setBackgroundDrawable(Drawable background) {
		// Only stored here; it is applied to the window in preShow.
		mBackground = background;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		window.setOnDismissListener(listener);
	}

	/** Called by preShow before the popup opens. */
	protected void onShow() {
	}

	protected void preShow() {
		if (mContent == null)
			throw new IllegalStateException("setContentView was not called before show");
		// Subclasses can still change the content or the background in onShow, because the window
		// is set up after it.
		onShow();
		// Without a background set, a fully transparent color drawable is used.
		window.setBackgroundDrawable(mBackground != null ? mBackground : new ColorDrawable(0));
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
	}

	protected void setPopupWindowAnimation(int animationStyle) {
		window.setAnimationStyle(animationStyle);
	}

	public void show() {
		preShow();
		// Opens below the anchor view.
		window.showAsDropDown(anchor);
	}

	public boolean isShowing() {
		return window.isShowing();
	}

	public void dismiss() {
		window.dismiss();
	}
}
