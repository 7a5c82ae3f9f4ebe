package com.privenex.tutorial.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * One thing a tutorial points at: where it is on the screen, the icon drawn over it, and the
 * text shown near it with a line from the text to the target.
 */
public class TargetInfo {

	public static final int TEXT_LINE_DIRECTION_VERTICAL = 0;
	public static final int TEXT_LINE_DIRECTION_HORIZONTAL = 1;

	public static final int TEXT_LINE_COLOR_BLUE = 0xFF2B7BE4;
	public static final int TEXT_LINE_COLOR_GREEN = 0xFF1E9E50;
	public static final int TEXT_LINE_COLOR_ORANGE = 0xFFE8731C;
	public static final int TEXT_LINE_COLOR_RED = 0xFFD9342B;

	public static final int TARGET_BG_BLUE = 0xCC0A3A78;
	public static final int TARGET_BG_GREEN = 0xCC0B4D26;
	public static final int TARGET_BG_ORANGE = 0xCC6B3008;
	public static final int TARGET_BG_RED = 0xCC661410;

	private final View mView;
	private final Rect mFixedRect;

	private int mIconId;
	private boolean mAnimation;
	private int mBackground = 0xCC000000;
	private String mText;
	private int mTextGravity;
	private int mTextX, mTextY;
	private int mTextViewWidth, mTextViewHeight;
	private final Rect mTextPadding = new Rect();
	private int mTextLineColor;
	private int mTextLineDirection = TEXT_LINE_DIRECTION_VERTICAL;

	/**
	 * A target that follows the view's place on the screen.
	 */
	TargetInfo(View view) {
		mView = view;
		mFixedRect = null;
	}

	/**
	 * A target at a fixed place on the screen.
	 */
	TargetInfo(Rect rect) {
		mView = null;
		mFixedRect = new Rect(rect);
	}

	/**
	 * The target's bounds on the screen; throws NullPointerException for a target whose view is
	 * gone.
	 */
	public Rect getRect() {
		if (mFixedRect != null)
			return new Rect(mFixedRect);
		int[] location = new int[2];
		mView.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + mView.getWidth(), location[1] + mView.getHeight());
	}

	/**
	 * The centre of the target on the screen.
	 */
	public Point getPoint() {
		Rect rect = getRect();
		return new Point(rect.centerX(), rect.centerY());
	}

	public void setIconId(int iconId) { mIconId = iconId; }
	public int getIconId() { return mIconId; }
	public void setAnimation(boolean animation) { mAnimation = animation; }
	public boolean isAnimation() { return mAnimation; }
	public void setBackground(int color) { mBackground = color; }
	public int getBackground() { return mBackground; }
	public void setText(String text) { mText = text; }
	public String getText() { return mText; }
	public void setTextGravity(int gravity) { mTextGravity = gravity; }
	public int getTextGravity() { return mTextGravity; }

	public void setTextPosition(int x, int y) {
		mTextX = x;
		mTextY = y;
	}

	public Point getTextPosition() { return new Point(mTextX, mTextY); }
	public void setTextViewWidth(int width) { mTextViewWidth = width; }
	public int getTextViewWidth() { return mTextViewWidth; }
	public void setTextViewHeight(int height) { mTextViewHeight = height; }
	public int getTextViewHeight() { return mTextViewHeight; }
	public void setTextPadding(int left, int top, int right, int bottom) { mTextPadding.set(left, top, right, bottom); }
	public Rect getTextPadding() { return mTextPadding; }
	/** 0 draws no line. */
	public void setTextLineColor(int color) { mTextLineColor = color; }
	public int getTextLineColor() { return mTextLineColor; }
	public void setTextLineDirection(int direction) { mTextLineDirection = direction; }
	public int getTextLineDirection() { return mTextLineDirection; }
}
