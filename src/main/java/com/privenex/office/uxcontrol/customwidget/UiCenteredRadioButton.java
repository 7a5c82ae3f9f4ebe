/*
 * Takes the radio button's image away from RadioButton and draws it itself. The drawable is stored
 * here and null is given to the superclass, which then draws no image at the left. State changes
 * are copied to the drawable, and onDraw places it in the centre of the view.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A radio button whose button image is drawn in the middle of the view (as an image choice, with
 * no label beside it).
 */
public class UiCenteredRadioButton extends RadioButton {

	private Drawable mButtonDrawable;

	public UiCenteredRadioButton(Context context) {
		super(context);
	}

	public UiCenteredRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setButtonDrawable(Drawable drawable) {
		mButtonDrawable = drawable;
		// Passing null to the superclass stops it from drawing the image at the left edge as well.
		super.setButtonDrawable(null);
		if (drawable != null)
			drawable.setCallback(this);
		refreshDrawableState();
		invalidate();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Copies the checked and pressed states to the drawable, so a selector shows the right
		// image.
		if (mButtonDrawable != null && mButtonDrawable.isStateful()) {
			mButtonDrawable.setState(getDrawableState());
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mButtonDrawable == null)
			return;
		int width = mButtonDrawable.getIntrinsicWidth();
		int height = mButtonDrawable.getIntrinsicHeight();
		// For example, a 100-pixel-wide view with a 40-pixel drawable gives left 30; a drawable
		// wider than the view gives a negative offset and is cut off evenly on both sides.
		int left = (getWidth() - width) / 2;
		int top = (getHeight() - height) / 2;
		mButtonDrawable.setBounds(left, top, left + width, top + height);
		mButtonDrawable.draw(canvas);
	}
}
