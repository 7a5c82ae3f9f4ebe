/*
 * Stand-in for the floating action button library (the app used a changed copy of it that cannot
 * be had): a round image button in a normal and a pressed colour, of the normal or the mini size,
 * with a title that its menu shows as a label beside it and that is read out as its description.
 */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

public class FloatingActionButton extends ImageButton {

	public static final int SIZE_NORMAL = 0;
	public static final int SIZE_MINI = 1;

	private int mSize = SIZE_NORMAL;
	private int mColorNormal = 0xFF607D8B;
	private int mColorPressed = 0xFF37474F;
	private String mTitle;
	/** The label that the menu shows beside this button, once it is added to one. */
	TextView mLabel;

	public FloatingActionButton(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER);
		setPadding(0, 0, 0, 0);
		updateBackground();
	}

	public void setSize(int size) {
		mSize = size;
		requestLayout();
	}

	public void setColorNormal(int color) {
		mColorNormal = color;
		updateBackground();
	}

	public void setColorPressed(int color) {
		mColorPressed = color;
		updateBackground();
	}

	public void setIcon(int iconResId) {
		setImageResource(iconResId);
	}

	public void setTitle(String title) {
		mTitle = title;
		setContentDescription(title);
		if (mLabel != null)
			mLabel.setText(title);
	}

	public String getTitle() {
		return mTitle;
	}

	/** The button's width and height in pixels: 56dp, or 40dp for the mini size. */
	int getDiameter() {
		return Math.round((mSize == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int diameter = getDiameter();
		setMeasuredDimension(diameter, diameter);
	}

	private void updateBackground() {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, circle(mColorPressed));
		background.addState(new int[0], circle(mColorNormal));
		setBackground(background);
	}

	private static Drawable circle(int color) {
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(color);
		return circle;
	}
}
