/*
 * Draws a horizontal hue bar made of one-pixel columns and reports the color of the column the
 * user touches or drags over. Init must run before the first draw, since it creates the paint, the
 * nine-patch background and the pointer bitmap that onDraw uses. onSizeChanged lays out the nested
 * rectangles and rebuilds one color per pixel of bar width. Touches set mCurrentHue to a column
 * offset, which drives both the listener's color and the pointer's position in onDraw.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.R;

public class ColorPickerHueView extends View {

	public interface OnColorPickerHueListener{
		public void OnChangeHueBarColor( int nHueBarColor );
	}

	/**
	 * Column offset of the selected hue from the bar's left edge; it is only ever set from an int,
	 * so it can match array indexes exactly.
	 */
	private float	mCurrentHue = 0.0f;
	private Paint	mPaint;
	private int[]	mHueBarColors = null;
	
	private Rect	mHueViewRect = new Rect();
	private Rect	mHueBarBgRect = new Rect();
	private Rect	mHueBarRect = new Rect();
	
	private NinePatch	mHueBarBg = null;
	private Bitmap		mHuePoint = null;
	
	private OnColorPickerHueListener	mListener = null;
	
	public ColorPickerHueView(Context context) {
		super(context);
	}
	
	public ColorPickerHueView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ColorPickerHueView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void Init(OnColorPickerHueListener listener, int nCurrentColor) {
		mListener = listener;
		
		// 색상 Paint 객체 생성
		mPaint = new Paint();
		mPaint.setStrokeWidth(1.0f);
		
		// 색상바 배경과 색상 변경시 표시할 포인터
		Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.ico_color_bg);
		mHueBarBg = new NinePatch( bg, bg.getNinePatchChunk(), "" );
		mHuePoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorpicker_hue_point);
	}

	// 색상바 폭만큼의 색상표를 6구간으로 나누어 생성 (나머지는 구간 경계 색상으로 채움)
	private void SetHueBarColors(int nCount) {

		mHueBarColors = new int[nCount];
		int nIndex = 0;

		// The width splits into six ramps of nQuotient entries plus nRemainder (0 to 5) pure
		// boundary colors, so the array fills exactly; for nCount 200, nQuotient is 33 and
		// nRemainder 2, so a pure yellow and a pure green follow the first two ramps.
		int nQuotient = nCount / 6;
		int nRemainder = nCount % 6;
		// The step makes the last entry of each ramp reach 255: with nQuotient 33, fOffset is
		// 255/32, about 7.97, and 32 steps give 255.
		float fOffset = 255.0f / (nQuotient - 1);

		// 적색 -> 황색
		for (int i = 0; i < nQuotient; i++)
			mHueBarColors[nIndex++] = Color.argb(255, 255, (int)(i * fOffset), 0);
		if (nRemainder > 0)
			mHueBarColors[nIndex++] = Color.argb(255, 255, 255, 0);

		// 황색 -> 녹색
		for (int i = 0; i < nQuotient; i++)
			mHueBarColors[nIndex++] = Color.argb(255, 255 - (int)(i * fOffset), 255, 0);
		if (nRemainder > 1)
			mHueBarColors[nIndex++] = Color.argb(255, 0, 255, 0);

		// 녹색 -> 청록색
		for (int i = 0; i < nQuotient; i++)
			mHueBarColors[nIndex++] = Color.argb(255, 0, 255, (int)(i * fOffset));
		if (nRemainder > 2)
			mHueBarColors[nIndex++] = Color.argb(255, 0, 255, 255);

		// 청록색 -> 청색
		for (int i = 0; i < nQuotient; i++)
			mHueBarColors[nIndex++] = Color.argb(255, 0, 255 - (int)(i * fOffset), 255);
		if (nRemainder > 3)
			mHueBarColors[nIndex++] = Color.argb(255, 0, 0, 255);

		// 청색 -> 자홍색
		for (int i = 0; i < nQuotient; i++)
			mHueBarColors[nIndex++] = Color.argb(255, (int)(i * fOffset), 0, 255);
		if (nRemainder > 4)
			mHueBarColors[nIndex++] = Color.argb(255, 255, 0, 255);

		// 자홍색 -> 적색
		for (int i = 0; i < nQuotient; i++)
			mHueBarColors[nIndex++] = Color.argb(255, 255, 0, 255 - (int)(i * fOffset));
	}

	/**
	 * Finds the entry whose index equals mCurrentHue by a linear scan, and falls back to red when
	 * no index matches.
	 */
	private int getCurrentHueColor() {
		int nColor = Color.RED;

		for ( int i = 0; i < mHueBarColors.length; i++ ) {
			if ( mCurrentHue == i ) {
				nColor = mHueBarColors[i];
				break;
			}
		}
		return nColor;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Dip sizes are converted to pixels for the screen density: nMargin insets the colored bar
		// inside its background, and nPointH leaves room above and below the background for the
		// pointer.
		int nMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.5f, getResources().getDisplayMetrics());
		int nPointH = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.67f, getResources().getDisplayMetrics());
		
		mHueViewRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
		mHueBarBgRect.set(mHueViewRect.left, mHueViewRect.top + nPointH, mHueViewRect.right, mHueViewRect.bottom - nPointH);
		
		mHueBarRect.set(mHueBarBgRect);
		mHueBarRect.inset(nMargin, nMargin);

		SetHueBarColors(mHueBarRect.width());
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mHueBarBg.draw(canvas, mHueBarBgRect );

		// Stays 0 when mCurrentHue matches no column, which puts the pointer at the canvas's left
		// edge.
		int x = 0;
		for (int i = 0; i < mHueBarColors.length; i++) {
			mPaint.setColor(mHueBarColors[i]);
			canvas.drawLine(mHueBarRect.left + i, mHueBarRect.top, mHueBarRect.left + i, mHueBarRect.bottom, mPaint);
			if (mCurrentHue == i) {
				x = mHueBarRect.left + i;
			}
		}
		
		canvas.drawBitmap(mHuePoint, x - mHuePoint.getWidth()/2, (mHueViewRect.height() - mHuePoint.getHeight()) / 2, null);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Clamping to left through right - 1 keeps mCurrentHue between 0 and width - 1, a
			// valid index into mHueBarColors; a touch left of the bar selects column 0.
			int x = Math.max((int)event.getX(), mHueBarRect.left);
			x = Math.min(x, mHueBarRect.right-1);
			
			mCurrentHue = x - mHueBarRect.left;

			mListener.OnChangeHueBarColor(getCurrentHueColor());
			invalidate();
			break;
		}
		// Consuming ACTION_DOWN keeps later ACTION_MOVE events coming, so dragging updates the
		// hue.
		return true;
	}
}
