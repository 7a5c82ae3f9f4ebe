/*
 * Shrinks the text size, one pixel at a time, until the text fits the width inside the padding,
 * starting each time from the size the view was created with. Both size and text changes run the
 * fit, and it measures with a copy of the paint, so only the final size is set on the view.
 */
package com.privenex.common;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size until the text fits its width.
 */
public class FontFitTextView extends TextView {

	private static final float MIN_TEXT_SIZE = 8f;
	private float mMaxTextSize;

	public FontFitTextView(Context context) {
		this(context, null);
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once, in pixels; every refit starts here, so text that was shrunk can grow back
		// when it gets shorter.
		mMaxTextSize = getTextSize();
	}

	private void refitText(int width) {
		if (width <= 0)
			return;
		int available = width - getPaddingLeft() - getPaddingRight();
		String text = getText().toString();
		Paint paint = new Paint(getPaint());
		float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE, getResources().getDisplayMetrics());
		float size = mMaxTextSize;
		paint.setTextSize(size);
		// Example: text too wide at 30px and 29px but fitting at 28px ends at 28px. The loop also
		// stops once the size is no longer above 8sp.
		while (size > minPx && paint.measureText(text) > available) {
			size -= 1f;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw)
			refitText(w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// Before layout getWidth is 0, so this refit returns at once and the fit happens in
		// onSizeChanged.
		refitText(getWidth());
	}
}
