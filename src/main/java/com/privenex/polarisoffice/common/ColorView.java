/*
 * Paints a solid colour swatch with a 1-pixel black border. onSizeChanged records the view bounds,
 * and onDraw fills them black and then fills the rectangle inset by one pixel with mColor. onDraw
 * relies on mClientRc, which is only set once a size change has been reported.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

class ColorView extends View
{
	int 	mColor 		= Color.WHITE;
	Rect	mClientRc 	= null;
	
	public ColorView(Context context)
	{
	    super(context);
	}
	
	public ColorView(Context context, AttributeSet attrs)
	{
	    super(context, attrs);
	}
	
	public ColorView(Context context, AttributeSet attrs, int defStyle)
	{
	    super(context, attrs, defStyle);
	}
	
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		if( mClientRc == null )
		{
			mClientRc = new Rect();
		}
		mClientRc.set(0, 0, w, h);
	}
	
	public void setColor( int aColor )
	{
		// Only stores the colour. Nothing here invalidates the view, so the new colour shows on
		// the next redraw.
		mColor = aColor;
	}
	
	public int getColor()
	{
		return mColor;
	}
	
	@Override
	protected void onDraw( Canvas canvas )
	{
		Paint fillPaint = new Paint();
		
		Rect fillRect = new Rect();
		
		// For a 40x20 view this gives (1,1,39,19), which leaves the outer ring of pixels black.
		fillRect.set( mClientRc.left + 1, mClientRc.top + 1, mClientRc.right - 1, mClientRc.bottom - 1 );
		
		
		fillPaint.setColor(Color.BLACK);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(mClientRc, fillPaint);
		fillPaint.setColor(mColor);
		fillPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(fillRect, fillPaint);
	}
}
