/*
 * Draws one image from a list of drawable IDs on top of the normal button rendering, picked by
 * mCurIdx. Whether Utils reports a right-to-left locale decides both the background and the side
 * the image sits on.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;

public class ImgSelButton extends Button
{
	/**
	 * Index into mImages of the image that onDraw shows; an index at or past the list size shows
	 * no image.
	 */
	private int mCurIdx = 0;
	private ArrayList<Integer> mImages = null;
	private boolean mIsRtol = false;

	public ImgSelButton(Context context)
	{
		this(context, null);
	}

	public ImgSelButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mImages = new ArrayList<Integer>();
		mIsRtol = Utils.isRtolLocaleType(getResources());
		
		if (mIsRtol) {			
			this.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_dropdown_selector_arab));
		}else{			
			this.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.btn_dropdown_selector));
		}
	}
	
	public void addImageID( int id )
	{
		if ( mImages != null )
			mImages.add(id);
	}
	
	/**
	 * Appends every entry of a typed-array resource in order; an entry without a resource ID is
	 * added as 0.
	 */
	public void addAllImageID( int arrayId ) 
	{
		if ( mImages != null )
		{
			TypedArray array = getResources().obtainTypedArray(arrayId);
			for ( int i=0; i<array.length(); ++i ) {
				mImages.add(array.getResourceId(i, 0));
			}
		}
	}
	
	public void setCurrentIdx( int index )
	{
		mCurIdx = index;
		// invalidate makes the new index show on the next draw.
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if ( mImages == null || mImages.size() <= mCurIdx )
			return;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		
		// get image margin value
		int nPaddingL = getPaddingLeft();

		int nHeight = getHeight() ;	

		int nID = mImages.get(mCurIdx);
		// The bitmap is decoded from resources on every draw.
		Bitmap img = BitmapFactory.decodeResource( getContext().getResources(), nID );

		// get image raw size
		int nImgHeight = img.getHeight();
		img.getWidth();
		
	    // Centres the image vertically: a 48 px button with a 30 px image gives top 9 and bottom
	    // 39.
	    int nCalcT = (nHeight-nImgHeight)/2;
		
		Rect dstRect;
		
		// Rect( Left, Top, Right, Bottom )
		if( mIsRtol == true ){
			
			// The image occupies the horizontal span from 3/7 of the width to the right padding.
			// The bottom edge is the top plus the image height.
			dstRect = new Rect( getWidth()*3/7, nCalcT, getWidth()-this.getPaddingRight() , nCalcT + nImgHeight);
			
		}else{
			
			// In left-to-right layouts the image spans from the left padding to 3/7 of the width,
			// ending at x = 60 on a 140 px button. The bitmap is scaled to fill that rect.
			dstRect = new Rect( nPaddingL, nCalcT, getWidth()*3/7, nCalcT + nImgHeight );
			
		}
		canvas.drawBitmap(img, null, dstRect, paint);
	}
}
