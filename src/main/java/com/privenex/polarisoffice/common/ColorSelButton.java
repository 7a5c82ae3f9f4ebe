/*
 * Dropdown-style button that paints a filled swatch of its current color, choosing its background,
 * text gravity and swatch position by text direction; a color of 0 shows the R.string.dm_none text
 * instead of a blank label.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

public class ColorSelButton extends Button {
	
	private int	mColor = 0;
	private Paint	mPaint = new Paint();
	/**
	 * True for right-to-left locales; read once when the button is constructed.
	 */
	private boolean mIsRtol = false;
	
	public ColorSelButton(Context context) {
		this(context, null);
	}
	
	public ColorSelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		self_init();
	}

	private void self_init(){
		
		mIsRtol = Utils.isRtolLocaleType(this.getResources());
		if ( mIsRtol ){
			setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.btn_dropdown_selector_arab));
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		} else {
			setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.btn_dropdown_selector));
			setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}

		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		setTextColor(Color.WHITE);
	}
	
	public int getColor(){
		return mColor;
	}
	
	public void setColor(int color){
		mColor = color;
		mPaint.setColor(color);
		
		
		// 0 is fully transparent black, so the swatch would not show and text is displayed
		// instead.
		if( mColor == 0 )
		{
			setText(R.string.dm_none);
		}
		else
		{
			setText("");
		}
		invalidate();

	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
			// For right-to-left the swatch sits at the right end, twice the left padding wide and
			// ending at the right padding; otherwise it runs from the left padding to half the
			// inner width. In both cases its top is 5 pixels below the top padding.
			if(mIsRtol){
				canvas.drawRect( getWidth() - (getPaddingLeft()*2), getPaddingTop()+5, 
						getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), mPaint);
			}
			else{
				canvas.drawRect(getPaddingLeft(), getPaddingTop()+5, 
						(getWidth() - getPaddingRight()) / 2, getHeight() - getPaddingBottom(), mPaint);
		}
	}
}
