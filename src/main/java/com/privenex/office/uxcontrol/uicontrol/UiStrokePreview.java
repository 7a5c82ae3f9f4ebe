/*
 * Draws a sample stroke into a bitmap and shows it as this ImageView's image. Each constructor
 * sets the paint to a round-capped stroke and builds the curve. Each call to `setCurColor` or
 * `setPenSize` then redraws onto a fresh bitmap with the current colour and width.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A sample stroke in the pen's colour and size, drawn along a curve.
 */
public class UiStrokePreview extends ImageView {

	protected final Context m_oContext;
	protected final Paint m_oPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Canvas m_oCanvas = new Canvas();
	protected Path m_oPreviewPath;
	/**
	 * Pen size is in dp; `updatePreview` multiplies it by the screen density.
	 */
	private int m_nPenSize = 1;

	public UiStrokePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_oContext = context;
		setup();
	}

	public UiStrokePreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_oContext = context;
		setup();
	}

	public UiStrokePreview(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		m_oContext = context;
		setup();
	}

	private void setup() {
		m_oPaint.setStyle(Paint.Style.STROKE);
		m_oPaint.setStrokeCap(Paint.Cap.ROUND);
		initPreview();
	}

	/**
	 * Makes the curve the stroke is drawn along.
	 */
	protected void initPreview() {
		float density = m_oContext.getResources().getDisplayMetrics().density;
		m_oPreviewPath = new Path();
		// Coordinates are dp scaled to pixels: the curve runs from (20,20) to (140,20) dp with
		// control points at (60,0) and (100,40). This keeps it inside the 160×40 dp bitmap apart
		// from the stroke's own width.
		m_oPreviewPath.moveTo(20 * density, 20 * density);
		m_oPreviewPath.cubicTo(60 * density, 0, 100 * density, 40 * density, 140 * density, 20 * density);
	}

	public void setCurColor(int color) {
		m_oPaint.setColor(color);
		updatePreview();
	}

	public void setPenSize(int size) {
		m_nPenSize = size;
		updatePreview();
	}

	public int getPenSize() {
		return m_nPenSize;
	}

	public void updatePreview() {
		float density = m_oContext.getResources().getDisplayMetrics().density;
		// A new bitmap per call means the previous stroke is never drawn over.
		Bitmap bitmap = Bitmap.createBitmap((int) (160 * density), (int) (40 * density), Bitmap.Config.ARGB_8888);
		m_oCanvas.setBitmap(bitmap);
		// For example, size 3 at density 2.0 gives a 6-pixel stroke.
		m_oPaint.setStrokeWidth(m_nPenSize * density);
		m_oCanvas.drawPath(m_oPreviewPath, m_oPaint);
		setImageBitmap(bitmap);
		invalidate();
	}
}
