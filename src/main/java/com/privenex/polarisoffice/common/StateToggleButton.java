package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;

/** 
 * Custom Button (상태 2개인 버튼)
 */
public class StateToggleButton extends CheckBox {
	/**
	 * Starts true, so GetState reports 0 or 1 until the first D-pad center key or touch-up clears
	 * it; after that it reports 10 or 11.
	 */
	protected boolean mInit = true;
	/**
	 * -1 means no image; onDraw then draws only the default CheckBox look.
	 */
	private int mBtnDrawableID = -1;
	
	public StateToggleButton(Context context) {
		super(context);
	}
	public StateToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public StateToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * setting Button image
	 * @param btnID drawable ID
	 */
	public void SetButtonImg( int btnID ) {
		mBtnDrawableID = btnID;
	}
	
	/**
	 * returning Button state
	 * @return 0 invalid Background Off
	 * @return 1 invalid Background ON
	 * @return 10 valid Background Off
	 * @return 11 valid Background ON
	 */
	public int GetState(){
		// Encoding: tens digit is 1 once mInit is cleared, units digit is the checked flag, e.g.
		// cleared and checked gives 11.
		return mInit ? (isChecked() ? 1 : 0 ) : (isChecked() ? 11 : 10 );
	}
	
	/**
	 * Button state change
	 * @param state change you want state
	 */
	public void SetState( int state ) {
		// Values other than 0, 1, 10 and 11 fall through the switch and leave the button
		// unchanged.
		if ( state != GetState() ) {
			switch( state ) {
			case 0:	
				mInit = true;
				setChecked(false);
				break;
			case 1:	
				mInit = true;
				setChecked(true);
				break;
			case 10:
				mInit = false;
				setChecked(false);
				break;
			case 11:
				mInit = false;
				setChecked(true);
				break;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		
		// 1. 이미지 get 
		Bitmap img = null;
		// The resource is decoded again on every draw; nothing caches the bitmap.
		if( mBtnDrawableID != -1 ) img = BitmapFactory.decodeResource( getContext().getResources(), mBtnDrawableID );
		 
		if(img != null ) {
			// 2. 그리기 위한 페인트 객체 생성
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			
			int nHeight = getHeight();
			int nWidth = getWidth();

			int nImgHeight = img.getHeight();
			int nImgWidth = img.getWidth();

			// Centers the image; when it is larger than the view the offset goes negative, e.g.
			// view 40 wide and image 60 wide gives -10, so it is clipped evenly on both sides.
			int nLeft = ( nWidth - nImgWidth ) / 2;
			int nTop = ( nHeight- nImgHeight) / 2;

			canvas.drawBitmap(img, nLeft, nTop, paint);							
		}
	}

	@Override
	protected void dispatchSetPressed(boolean pressed) {
		super.dispatchSetPressed(pressed);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		return super.onCreateDrawableState(extraSpace);
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Defers to the CheckBox, so invalidations from its own drawables trigger redraws here.
		return super.verifyDrawable(who);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ( event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
			// Any D-pad center event, down or up, clears mInit before the CheckBox handles the
			// key.
			mInit = false;
		}			
		return super.dispatchKeyEvent(event);
	}	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if ( event.getAction() == MotionEvent.ACTION_UP ) {
			// Clears mInit on touch release even when the release lands outside the button.
			mInit = false;
		}

		return super.dispatchTouchEvent(event);
	}
	
}
