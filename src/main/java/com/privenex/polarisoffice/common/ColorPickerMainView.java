/*
 * Renders a saturation and brightness map for one base color into an off-screen bitmap and reports
 * the pixel color under the user's tap. Init stores the listener, loads the frame and marker
 * bitmaps and fills mMainColors. onSizeChanged must follow Init because it uses the paint and may
 * call the listener; it recreates the bitmap at the inner rectangle's size and paints it.
 * UpdateMainColors repaints for a new base color and re-sends the color at the current touch
 * point. onDraw copies the bitmap to the screen with a marker on that point.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.R;

public class ColorPickerMainView extends View {
	
	public interface OnColorPickerMainListener {
		public void OnChangeColorAndValue(int nColor);
	}

	private Point	mTouchPoint = new Point();
	private Paint	mPaint;
	/**
	 * 256 steps from white at index 0 to the base color at index 255, one per vertical band of the
	 * map.
	 */
	private int[]	mMainColors = new int[256];
	
	private Rect	mMainViewBgRect = new Rect();
	private Rect	mMainViewRect = new Rect();
	private Rect	mMainViewBlackRect = new Rect();
	
	private Canvas	mMainViewCanvas = null;
	private Bitmap	mMainViewBitmap = null;
	private NinePatch	mMainViewBg = null;
	private Bitmap	mBlackPoint = null;
	private Bitmap	mWhitePoint = null;
	
	private OnColorPickerMainListener	mListener = null;
	
	public ColorPickerMainView(Context context) {
		super(context);
	}
	
	public ColorPickerMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ColorPickerMainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void Init(OnColorPickerMainListener listener, int nCurrentColor) {
		mListener = listener;
		
		mPaint = new Paint();
		Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.ico_color_bg);
		mMainViewBg = new NinePatch( bg, bg.getNinePatchChunk(), "" );
		mBlackPoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorpicker_black);
		mWhitePoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorpicker_white);
		
		UpdateMainColors(nCurrentColor);
	}

	public void UpdateMainColors(int nCurrentColor) {

		for (int i = 0; i < 256; i++) {
			// Each channel moves linearly from 255 toward the base value in integer math: for a
			// red of 100 at i = 128, 255 - 155 * 128 / 255 gives 255 - 77 = 178.
			mMainColors[i] = Color.rgb(255 - (255 - Color.red(nCurrentColor)) * i / 255,
										255 - (255 - Color.green(nCurrentColor)) * i / 255,
										255 - (255 - Color.blue(nCurrentColor)) * i / 255);
		}

		// 메인 비트맵 화면 그리기
		DrawMainView();
	}

	// 메인 비트맵 그리기(비트맵에 그라데이션 선을 그려서 이미지를 만듬)
	private void DrawMainView() {
		// The canvas exists only after onSizeChanged, so a call from Init before layout only fills
		// mMainColors.
		if (mMainViewCanvas != null) {
			// 색상 영역 그리기
			float nLineWidth = (float) (mMainViewRect.width() + 1) / 256;
			if (nLineWidth < 1)
				nLineWidth = 1;
			
			mPaint.setStrokeWidth(nLineWidth);
			for (int i = 0; i < 256; i++) {
				// 256 단계 색상 밝기를 나타냄
				int[] colors = new int[] { mMainColors[i], Color.BLACK };
				// Each band fades from its mMainColors entry at the top to black at the bottom, so
				// left to right runs from white to the base color and top to bottom from full
				// brightness to black.
				Shader shader = new LinearGradient(0, 0, 0, mMainViewRect.height() + 1, colors, null, Shader.TileMode.REPEAT);
				mPaint.setShader(shader);
				mMainViewCanvas.drawLine(nLineWidth * i, 0, nLineWidth * i, mMainViewRect.height(), mPaint);
			}
			
			ChangeMainViewColor();
			invalidate();
		}
	}

	// 터치 위치의 색상을 리스너에 전달
	private void ChangeMainViewColor() {
		if (mMainViewRect.contains(mTouchPoint.x, mTouchPoint.y)) {
			// 색상 영역 선택시
			int color = mMainViewBitmap.getPixel(mTouchPoint.x - mMainViewRect.left, mTouchPoint.y - mMainViewRect.top);
			
			mListener.OnChangeColorAndValue(color);
		}
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int nMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		int nBlackW = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 133.33f, getResources().getDisplayMetrics());
		int nBlackH = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 118.67f, getResources().getDisplayMetrics());
		
		mMainViewBgRect.set( getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() );
		mMainViewRect.set(mMainViewBgRect);
		mMainViewRect.inset(nMargin, nMargin);
		// Region at the top-left of the map, where the gradient is lightest; inside it onDraw uses
		// the black marker instead of the white one.
		mMainViewBlackRect.set(mMainViewRect.left, mMainViewRect.top, mMainViewRect.left + nBlackW, mMainViewRect.top + nBlackH);
		
		// Each resize moves the touch point back to the view's center.
		mTouchPoint.set(w / 2, h / 2);

		mMainViewBitmap = Bitmap.createBitmap(mMainViewRect.width(), mMainViewRect.height(), Bitmap.Config.ARGB_8888);
		mMainViewCanvas = new Canvas(mMainViewBitmap);
		
		DrawMainView();

		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		mMainViewBg.draw(canvas, mMainViewBgRect );
		
		// 비트맵 이미지 출력
		canvas.drawBitmap(mMainViewBitmap, mMainViewRect.left, mMainViewRect.top, null);

		if (mMainViewRect.contains(mTouchPoint.x, mTouchPoint.y)) {
			if (mMainViewBlackRect.contains(mTouchPoint.x, mTouchPoint.y)) {
				canvas.drawBitmap(mBlackPoint, mTouchPoint.x - mBlackPoint.getWidth()/2, mTouchPoint.y - mBlackPoint.getHeight()/2, null);
			} else {
				canvas.drawBitmap(mWhitePoint, mTouchPoint.x - mWhitePoint.getWidth()/2, mTouchPoint.y - mWhitePoint.getHeight()/2, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int )event.getX();
			int y = (int )event.getY();
			// Only an ACTION_DOWN inside the map changes the selection; drags and taps outside it
			// are consumed with no effect.
			if (mMainViewRect.contains(x, y)) {
				mTouchPoint.set(x, y);
				ChangeMainViewColor();
				invalidate();
			}
			break;
		}
		return true;
	}

}
