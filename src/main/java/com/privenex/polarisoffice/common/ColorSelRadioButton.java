/*
 * Draws a radio button as a colour swatch. SetButtonColor resolves a colour resource, builds the
 * fill and outline paints and loads the idle background bitmap. onDraw then paints that bitmap
 * when the button is idle, a padded filled square (or a transparency image for a transparent
 * colour) and a 1-pixel outline. SetButtonColor must run before the first draw because onDraw uses
 * the bitmap it loads. setChecked invalidates the view so the idle background appears or
 * disappears with the checked state.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.privenex.polarisoffice.R;

public class ColorSelRadioButton extends RadioButton {

	private int mColor = Color.TRANSPARENT;
	private Paint mFillPaint = null;
	private Paint mStrokePaint = null;
	private Bitmap mBgColor = null;
	
	public ColorSelRadioButton(Context context) {
	    super(context);
    }

	public ColorSelRadioButton(Context context, AttributeSet attrs) {
	    super(context, attrs);
    }
	
	public ColorSelRadioButton(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
    }
	
	public int GetButtonColor()
	{
		return mColor;
	}
	
	public void SetButtonColor(int aColor)
	{
		// aColor is a colour resource id, not an ARGB value, and the resolved value is what
		// GetButtonColor returns. When it resolves to transparent, no fill paint is made here and
		// onDraw draws the transparency image instead.
		mColor = getResources().getColor(aColor);

		if( mColor != Color.TRANSPARENT )
		{
			mFillPaint = new Paint();
			mFillPaint.setStyle(Paint.Style.FILL);
			mFillPaint.setColor( mColor );
		}
		
		mStrokePaint = new Paint();
		mStrokePaint.setStyle( Paint.Style.STROKE );
		mStrokePaint.setStrokeWidth(1f);
		mStrokePaint.setColor(getResources().getColor(R.color.color_line));
		
		mBgColor = BitmapFactory.decodeResource(getResources(), R.drawable.ico_color_bg);
		
		setBackgroundResource(R.drawable.colorsel_radiobtn_selector);		
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		// The idle bitmap is drawn only when the button is not checked, not focused and not
		// pressed. It is centred by halving the leftover space on each axis.
		if( isChecked() == false && isFocused() == false && isPressed() == false )
		{
			canvas.drawBitmap(mBgColor, (getWidth()-mBgColor.getWidth()) / 2, (getHeight() - mBgColor.getHeight()) / 2, null);
		}
		
		// 7.33 dp converted to pixels and truncated. At density 2.0 this is 14 px, so a 60x60
		// button gets fillRc (14,14,46,46).
		int padding = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 7.33f, getResources().getDisplayMetrics() );
		Rect fillRc = new Rect(0,0,0,0);
		Rect clientRc = new Rect(0,0, getWidth(), getHeight() );
			
		// A side shorter than twice the padding leaves that pair of edges at 0. fillRc is then
		// empty, and neither the fill nor the outline is drawn.
		if( clientRc.width() >= padding * 2 )
		{
			fillRc.left = clientRc.left + padding;
			fillRc.right = clientRc.right - padding;
		}
		if( clientRc.height() >= padding * 2 )
		{
			fillRc.top = clientRc.top + padding;
			fillRc.bottom = clientRc.bottom - padding;
		}
		
		if( mColor == Color.TRANSPARENT )
		{
			// Decoded on each draw and scaled into the padded area. That area is used even when
			// the button is too small for fillRc.
			Bitmap trans = BitmapFactory.decodeResource(getResources(), R.drawable.ico_color_transparency);
			
			Rect bmpRc = new Rect( 0, 0, trans.getWidth(), trans.getHeight() );
			Rect drawRc = new Rect( padding, padding, getWidth() - padding, getHeight() - padding);
			canvas.drawBitmap(trans, bmpRc, drawRc, null);
		}
		else
		{
			if( fillRc.isEmpty() == false )
				canvas.drawRect(fillRc, mFillPaint);
		}
		
		if( fillRc.isEmpty() == false )
			canvas.drawRect(fillRc, mStrokePaint);
    }
	
	public boolean isChecked()
	{
		return super.isChecked();
	}
	
	public void setChecked( boolean checked )
	{
		super.setChecked(checked);
		
		invalidate();
	}
}
