/*
 * Draws the image and, while the marker flag is on, paints a filled bar over it. The bar's color
 * can be changed by the caller, and its dip bounds are converted to pixels for the screen density.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privenex.util.EditorUtil;

public class MarkerModeImageView extends ImageView {
	private Paint mPaint = null;
	private Rect mColorRect = null;
	private boolean mbMarker = true;

	public MarkerModeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MarkerModeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarkerModeImageView(Context context) {
		super(context);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MarkerModeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	/**
	 * Every constructor calls this, so mPaint and mColorRect are set before setColor or onDraw can
	 * use them.
	 */
	private void init(){
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0xffE32D0F);
		
		//10,42,50,44
		mColorRect = new Rect();
		// Left 10, top 42, right 50, bottom 44 gives a bar 40 dip wide and 2 dip tall at fixed
		// offsets, whatever the view size.
		mColorRect.set((int)EditorUtil.dipToPx(getContext(), 10),
				(int)EditorUtil.dipToPx(getContext(), 42),
				(int)EditorUtil.dipToPx(getContext(), 50),
				(int)EditorUtil.dipToPx(getContext(), 44));
	}
	
	public void setMarker(boolean bMarker){
		mbMarker = bMarker;
	}
	
	public void setColor(int color){
		mPaint.setColor(color);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// A null rect means init has not run yet. A square size (w equal to h) leaves the bar as
		// it is.
		if( mColorRect == null || w == h){
			return;
		}
		
		mColorRect.set((int)EditorUtil.dipToPx(getContext(), 10),
				(int)EditorUtil.dipToPx(getContext(), 42),
				(int)EditorUtil.dipToPx(getContext(), 50),
				(int)EditorUtil.dipToPx(getContext(), 44));
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The bar is drawn after super.onDraw, so it lies on top of the image. setMarker does not
		// invalidate, so a change shows on the next redraw.
		if(mbMarker)canvas.drawRect(mColorRect, mPaint);
	}
}
