/*
 * Draws an image button with a colored rounded bar behind a pen icon. The icon is centered in the
 * view, and the bar is painted in the color last passed to setColor, which defaults to 0 (fully
 * transparent).
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.privenex.polarisoffice.R;

public class PencilLineButton extends ImageButton
{
	public int mColor = 0;
	
	public PencilLineButton(Context context)
	{
		this(context, null);
	} // function PencilLineButton
	
	public PencilLineButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	} // function PencilLineButton
	
	public PencilLineButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	} // function PencilLineButton
	
	public void setColor(int color)
	{
		mColor = color;
	} // function setColor
	 
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		paint.setColor(mColor);
		
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ico_freedraw_pen);
		// Centers the icon: a 100-pixel-wide view with a 60-pixel-wide icon gives x = 50 - 30 =
		// 20.
		int x = (this.getWidth() / 2) - (b.getWidth() / 2);
		int y = (this.getHeight() / 2) - (b.getHeight() / 2);
		// The bar spans from x+9 to x+70, which is 61 pixels wide, and lies between 13 and 7
		// pixels above the icon's bottom, which is 6 pixels tall. It is drawn before the icon, so
		// the icon covers it where they overlap.
		canvas.drawRoundRect(new RectF(x + 9, y + b.getHeight()- 13, x + 70, y + b.getHeight()-7), 2f, 2f, paint);
		canvas.drawBitmap(b, x, y, null);
	} // function onDraw
	
}
