/*
 * Draws the table-size preview as a fixed grid of 5 columns by 4 rows, highlighting the top-left
 * block of cells covered by the current row and column counts. The activity sets those counts with
 * setRowCol and then invalidates the view, which triggers onDraw.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.polarisoffice.R;

public class InsertTableDrawView extends View
{
    public InsertTableDrawView(Context context) 
    {
		super(context, null);
	}
	public InsertTableDrawView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
    
    int m_nRow = 2;
	int m_nCol = 2;
	@Override
	protected void onDraw(Canvas canvas) 
	{
	    
		int w = getWidth();
		// Cell size uses the same division as the activity's touch listener, so touched cells line
		// up with the drawn ones.
		int one_w = w / 5;
		
		int h = getHeight();
		int one_h = h / 4;

	    Paint pt = new Paint();
	    Bitmap imgLeft = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.inserttable_pressed);
	    Bitmap imgRight = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.inserttable_normal);
	    
	    Rect rc = new Rect();	    
	    
		for(int r = 0; r < 4; r++)
		{
			for(int c = 0; c < 5; c++)
			{
				// Each cell is inset by 2 pixels on every side, leaving a 4-pixel gap between
				// neighbours.
				rc.set(c * one_w + 2, r * one_h + 2, c * one_w + one_w - 2, r * one_h + one_h - 2);
				
				// Counts above 5 columns or 4 rows highlight the whole grid in that direction, and
				// a count of 0 highlights nothing.
				if((c < m_nCol) && (r < m_nRow)){
					if ( imgLeft != null )
					{
						pt.setAntiAlias( true );
						canvas.drawBitmap(imgLeft, null, rc, pt);
					}
					else
					{
    					// If a bitmap fails to decode, a half-transparent filled rectangle is
    					// drawn instead.
    					pt.setARGB(128, 6, 186, 182);
    					canvas.drawRect(rc, pt);
					}					
				} else {
					if ( imgRight != null )
					{
						pt.setAntiAlias( true );
						canvas.drawBitmap(imgRight, null, rc, pt);
					}
					else
					{
						pt.setARGB(128, 60, 60, 60);
						canvas.drawRect(rc, pt);						
					}
				}
			}
		}
		
		super.onDraw(canvas);
	}

	public void setRowCol(int nRow, int nCol)
	{
		m_nRow = nRow;
		m_nCol = nCol;
	}

}
