/*
 * Shows two rows of eight color swatches, each drawn inside a shadow frame, and selects one by
 * touch. The colors come from the static COLORS array, which every instance shares. Its last slot,
 * index 15, holds a custom color; until userSet is true that slot is drawn as a rainbow bitmap and
 * choosing it notifies no listener. onLayout must run before onDraw, because initColorPicker loads
 * the drawables and builds the rainbow and scratch bitmaps that drawColors uses. Touches are
 * mapped to a row and column, stored as the selected index and passed on as a color.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.R;

public class ColorPickerView extends View{

	private static final int COLOR_RAW_NUM 			= 2;
	private static final int COLOR_COLUMN_NUM 		= 8;															// 한줄의 컬러 갯수
	private int COLOR_WIDTH;																	// 컬러 이미지의 가로 크기
	private int COLOR_HEIGHT;																	// 컬러 이미지의 세로 크기
	private int COLOR_SHADOW_WIDTH;																// 컬러 이미지의 그림자 가로 크기
	private int COLOR_SHADOW_HEIGHT;															// 컬러 이미지의 그림자 세로 크기
	private int COLOR_PICKER_WIDTH;																// 컬러 Picker의 가로 크기
	private int COLOR_PICKER_HEIGHT;															// 컬러 Picker의 세로 크기
	private int MARGIN = 2;																		// 선택된 컬러 선택 표시를 위한 영역
	private int GAP = 1;               															// 컬러와 컬러 사이의 간격
	private int POSITION_GAP = 2; 																// 선택된 특정 색상 적용을 위한 보정값 
	private boolean	setting = false;


	/**
	 * Index into COLORS of the selected swatch: the top row holds 0 to 7 and the bottom row 8 to
	 * 15.
	 */
	private int mCurColrIndx = 3;
	/**
	 * Set only by setColorIndex; setVisibility falls back to it when the custom slot was selected
	 * without userSet.
	 */
	private int mPrevColorIdx = 0;
	public boolean userSet = false;
	
	public int MAX_COLOR_INDEX = COLOR_COLUMN_NUM*COLOR_RAW_NUM - 1;
	
	 // 색상을 선택하고 변경 이벤트 처리
	private ColorChangedListener mColorChangedListener;   

	/**
	 * Static, so when setSelectorColor writes the last entry, every instance's palette changes;
	 * index 0 and index 15 both start as white.
	 */
	public static final int[] COLORS = { Color.rgb(255, 255, 255),				Color.rgb(252, 255, 44),		Color.rgb(255, 131, 93),
		 				Color.rgb(255, 54, 91),		Color.rgb(255, 73, 200),		Color.rgb(203, 133, 255), 
		 				Color.rgb(56, 168, 254),	Color.rgb(52, 103, 254),		Color.rgb(22, 204, 121),
		 				Color.rgb(1, 147, 46),		Color.rgb(4, 103, 46),			Color.rgb(165, 165, 165),
		 				Color.rgb(114, 114, 114),	Color.rgb(48, 48, 48),			Color.rgb(0, 0, 0),
		 				Color.rgb(255, 255, 255)};

	 
	private Drawable mColorShadow;																// 컬러 Picker 의 그림자 Drawable 
	private Drawable mSelectDrawable;															// 선택된 컬러 Drawable 		
	private Bitmap rainbow;
	private Bitmap colored;
	private Context context;
	
	public ColorPickerView (Context context){
		super(context);
	}
	
	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}


	public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/*****************************************************************
	 * 설정
	 *****************************************************************/
	public void setColorIndex(int idx) {
		mPrevColorIdx = mCurColrIndx;
		mCurColrIndx = idx;
	}
	
	public int getColorIndex() {
		return mCurColrIndx;
	}
	
	/*****************************************************************
	 * 컬러 피커 에 대한 설정
	 *****************************************************************/
	
	// 컬러피커의 폭과 높이 설정 
	private void initColorPicker(int nWidth, int nHeight) {
		
		COLOR_PICKER_WIDTH 		= nWidth;
		COLOR_PICKER_HEIGHT 	= nHeight;
		
		if (mColorShadow == null) {
			mColorShadow 			= getResources().getDrawable(R.drawable.pen_color_shadow);
			
			COLOR_SHADOW_WIDTH = mColorShadow.getIntrinsicWidth();
			COLOR_SHADOW_HEIGHT = mColorShadow.getIntrinsicHeight();
			
			COLOR_WIDTH = COLOR_SHADOW_WIDTH -2;
			COLOR_HEIGHT = COLOR_SHADOW_HEIGHT - 2;
			
			mColorShadow.setBounds(new Rect(0 , 0, COLOR_SHADOW_WIDTH, COLOR_SHADOW_HEIGHT));
		}
		// Whatever the block above set, COLOR_WIDTH and COLOR_HEIGHT end up equal to the shadow's
		// intrinsic size on every call.
		COLOR_WIDTH = mColorShadow.getIntrinsicWidth();
		COLOR_HEIGHT = mColorShadow.getIntrinsicHeight();
		
		if (mSelectDrawable == null) { 
			mSelectDrawable = getResources().getDrawable(R.drawable.pen_color_focus);
		}

		int nAlphaLevel = 255;
		int[] gradientColors = new int[6];
		float[] gradientPosition = new float[6];
		// Six stops at 0, 0.2 through 1.0, packed as fully opaque ARGB ints: red, yellow, green,
		// cyan, blue, magenta.
		for (int i = 0; i < 6; i ++){
			switch(i){
				case 0:{
					gradientPosition[i] = 0.0f;
					gradientColors[i] = ((nAlphaLevel << 24) | (255 << 16) | 0 | 0);
				} break;
				case 1:{
					gradientPosition[i] = 0.2f;
					gradientColors[i] = ((nAlphaLevel << 24) | (255 << 16) | (255 << 8) | 0);
				} break;
				case 2:{
					gradientPosition[i] = 0.4f;
					gradientColors[i] = ((nAlphaLevel << 24) | (0 << 16) | (255 << 8) | 0);
				} break;
				case 3:{
					gradientPosition[i] = 0.6f;
					gradientColors[i] = ((nAlphaLevel << 24) | (0 << 16) | (255 << 8) | 255);
				} break;
				case 4:{
					gradientPosition[i] = 0.8f;
					gradientColors[i] = ((nAlphaLevel << 24) | (0 << 16) | 0 | 255);
				} break;
				case 5:{
					gradientPosition[i] = 1.0f;
					gradientColors[i] = ((nAlphaLevel << 24) | (255 << 16) | 0 | 255);
				} break;
			}
		}
		
		// Built once: the gradient fills the inner area and the shadow frame is drawn over it,
		// giving the custom slot its rainbow face.
		if (rainbow == null) {
			rainbow = Bitmap.createBitmap(COLOR_SHADOW_WIDTH, COLOR_SHADOW_HEIGHT, Bitmap.Config.RGB_565);
			Canvas mCanvas = new Canvas(rainbow);
			LinearGradient mShader = new LinearGradient(0, 0, COLOR_SHADOW_WIDTH - POSITION_GAP*2, 0, gradientColors, gradientPosition, Shader.TileMode.CLAMP);
			
			Paint mPaint = new Paint();
			mPaint.setShader(mShader);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setDither(true);

			mCanvas.drawRect(new Rect(POSITION_GAP, POSITION_GAP, COLOR_WIDTH, COLOR_HEIGHT), mPaint);
			mColorShadow.draw(mCanvas);	
		}
		
		// Scratch bitmap that setShadowColor redraws for each plain swatch.
		if (colored == null) {
			colored = Bitmap.createBitmap(COLOR_SHADOW_WIDTH, COLOR_SHADOW_HEIGHT, Bitmap.Config.ARGB_8888);
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		
		// Hiding the picker while the custom slot is selected and userSet is false restores the
		// previous index, so the rainbow slot does not stay selected.
		if(visibility == View.GONE)
		{
			if (mCurColrIndx == MAX_COLOR_INDEX)
			{
				if(userSet == false)
					mCurColrIndx = mPrevColorIdx;
			}
		}
	}
	
	public void setSelectorColor (int nColor){
		setting = true;
		mCurColrIndx = COLOR_COLUMN_NUM*COLOR_RAW_NUM-1;
		COLORS[mCurColrIndx] = nColor;
		invalidate();
	}
	
	private void changeColor(float x, float y, boolean state) {
		// COLOR_PICKER_WIDTH comes from the laid-out width, so pl is 0 after onLayout; pt splits
		// the top and bottom rows at half the view height.
		int pl = (getWidth() - COLOR_PICKER_WIDTH) / 2;
		int pt = getHeight() / 2;
		
		// 캔버스 탭한 부분에 해당하는 색배열의 인덱스를 구한다.
		int nColorIndex = 0, cur_x = pl + COLOR_SHADOW_WIDTH + MARGIN;

		// Walks the column right edges (shadow width plus MARGIN, then plus GAP per column) until
		// one lies beyond x; an x past the last edge keeps column 7. With a 40-pixel shadow the
		// edges are 42, 83 and 124, so x = 50 gives column 1.
		for( int i=1; i<COLOR_COLUMN_NUM+1; i++ )
		{
			nColorIndex = i - 1;
			if(cur_x > x )
				break;
			
			cur_x += (COLOR_SHADOW_WIDTH + GAP);
		}

		// 위칸, 아래칸 구분
		if( y >= pt )
			nColorIndex = nColorIndex + COLOR_COLUMN_NUM;
		
		mCurColrIndx = nColorIndex;
		
		invalidate();
			// Every swatch except the custom slot reaches the listener; the custom slot does only
			// once userSet is true.
			if(mCurColrIndx != MAX_COLOR_INDEX || userSet) {
				if(mColorChangedListener != null)
					mColorChangedListener.onColorChanged(COLORS[mCurColrIndx]);
			}
	}
	
	private void setShadowColor(int nColor){
		// Clearing first keeps the previous swatch's pixels from showing through the frame's
		// transparent parts.
		colored.eraseColor(Color.TRANSPARENT);
		Canvas mCanvas = new Canvas(colored);
		Paint cPaint = new Paint();
		// OR-ing 0xFF into the top byte makes the fill opaque whatever alpha nColor carries.
		cPaint.setColor(0xFF << 24 | nColor);
		cPaint.setStyle(Paint.Style.FILL);
		mCanvas.drawRect(new Rect(MARGIN, MARGIN, COLOR_WIDTH, COLOR_HEIGHT), cPaint);
		mColorShadow.draw(mCanvas);	
	}
	
	public void setuserSet(boolean val)
	{
		userSet = val;
	}
	
	private void drawColors(Canvas canvas) {
		int nPosX = MARGIN;
		int nPosY = MARGIN;
		Rect rect = new Rect();
		Rect seldrect = new Rect();
		int nIdx = 0;

		// 캔버스에 COLORS에 설정된 값으로 색배열을 출력한다.
		for( int i=0; i<COLOR_RAW_NUM; i++ )
		{
			int curX = MARGIN;							// 컬러 시작 X 좌표
			// Rows sit one shadow height plus MARGIN apart; columns advance by shadow width plus
			// GAP.
			int curY = MARGIN + ( COLOR_SHADOW_HEIGHT + MARGIN   )*i;

			// 한 행에 8개의 컬러를 출력한다.
			for(int j=0; j<COLOR_COLUMN_NUM; j++ )
			{
				rect.set(curX, curY, curX + COLOR_SHADOW_WIDTH, curY + COLOR_SHADOW_WIDTH );
				nIdx = i * COLOR_COLUMN_NUM + j;

				// This is index 15, the custom slot, which shows the rainbow until userSet is
				// true.
				if( j==7 && i==1 && !userSet ){

					canvas.drawBitmap(rainbow, rect.left, rect.top, null);
					
				}else{
					
					setShadowColor(COLORS[i*COLOR_COLUMN_NUM + j]);
					canvas.save();
					canvas.translate(rect.left, rect.top);
					canvas.drawBitmap(colored, 0, 0, null);
					canvas.restore();
				}
				
				if( nIdx == mCurColrIndx )
					seldrect.set(rect);

				curX += COLOR_SHADOW_WIDTH + GAP;
			}
		}
		// The focus frame is grown by MARGIN on each side and drawn after all swatches, so it lies
		// on top of them.
		seldrect.left -= MARGIN;
		seldrect.right += MARGIN;
		seldrect.top -= MARGIN;
		seldrect.bottom += MARGIN;
		mSelectDrawable.setBounds(seldrect);
		mSelectDrawable.draw(canvas);
	}
	
	public void setColor(int nColor){
		int nSize = COLORS.length;
		for (int i = 0; i < nSize; i++){
			// Takes the first exact ARGB match, so white selects index 0; a color not in the
			// palette becomes the custom slot.
			if (COLORS[i] == nColor){
				mCurColrIndx = i;
				return;
			}
		}
		setSelectorColor(nColor);
	}

	public int getColor(){
		return COLORS[mCurColrIndx];
	}
	
	public void setColorchangedListener(ColorChangedListener nColorChangeListener){
		mColorChangedListener = nColorChangeListener; 
	}
	
	public interface ColorChangedListener{
		public void onColorChanged(int color);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Sizes and bitmaps are prepared only when the bounds change; later calls reuse the
		// drawables and bitmaps already created.
		if (changed) {
			initColorPicker(right - left, bottom - top);	
		}
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawColors(canvas);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Both lifting and dragging select the swatch under the finger.
				changeColor( x, y, true );
				break;
			case MotionEvent.ACTION_MOVE:
				changeColor( x, y, false );
				break;
		}
		return super.onTouchEvent(event);
	}


	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_UP:
				break;
		}
		return super.dispatchTrackballEvent(event);
	}

	
}
