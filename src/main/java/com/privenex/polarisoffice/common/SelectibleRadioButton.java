/*
 * Draws a radio button whose checked and unchecked states each can show a bitmap resource centered
 * over the standard drawing. SetButtonImg sets the IDs, and setChecked redraws so the image
 * follows the state.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class SelectibleRadioButton extends RadioButton {
	
	/**
	 * -1 means no image for that state, so onDraw adds nothing.
	 */
	private int mSelecteddDrawableID = -1;
	private int mNormalDrawableID = -1;
	
	public SelectibleRadioButton(Context context)
	{
		super(context,null);
	}

	public SelectibleRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public SelectibleRadioButton( Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public void SetButtonImg(int normalID, int selectedID)
	{
		mSelecteddDrawableID = selectedID;
		mNormalDrawableID = normalID;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		
		int nHeight = getHeight();
		int nWidth = getWidth();
		
		Bitmap img = null;
		// The bitmap is decoded from resources on every draw call.
		if(this.isChecked() && mSelecteddDrawableID != -1) {		
			img = BitmapFactory.decodeResource(getContext().getResources(), mSelecteddDrawableID);
		} else if(!this.isChecked() && mNormalDrawableID != -1) {
			img = BitmapFactory.decodeResource(getContext().getResources(), mNormalDrawableID);
		}
		
		// Draw the state image centered in the view
		if(img != null) {
			int nImgHeight = img.getHeight();
			int nImgWidth = img.getWidth();
			// Integer halving centers the image, e.g. a view 100 wide and an image 40 wide gives
			// left 30.
			int nLeft = (nWidth - nImgWidth)/2;
			int nTop = (nHeight - nImgHeight)/2;
			
			canvas.drawBitmap(img, nLeft, nTop, paint);
		}
	}


	@Override
	public boolean isChecked() {
		return super.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Forces onDraw so the image for the new state appears.
		invalidate();
	}
	
}
