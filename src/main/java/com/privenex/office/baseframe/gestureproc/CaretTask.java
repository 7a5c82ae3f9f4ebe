/*
 * Keeps a blinking caret for the editor. A repeating timer flips a visibility flag every 600 ms
 * and sends a message to the gesture callback. DrawCaret then paints the part of the given bitmap
 * under the caret through a colour-inverting paint. CaretOnOff runs on every draw and at
 * construction; it starts the timer when the engine reports a caret and stops it when the caret
 * goes away. The visibility flag and the manual switch must both be true for anything to be drawn.
 */
package com.privenex.office.baseframe.gestureproc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.util.EvMessageTimer;
import com.privenex.office.util.EvMessageTimerTask;

class CaretTask implements E.EV_EDIT_CURSOR_MODE
{
	String LOG_CAT = "CaretTask";
	/**@:caret draw flag*/
	protected boolean mbCursor = false;
	/**
	 * Caller-controlled switch that hides the caret without stopping the blink timer.
	 */
	protected boolean mbManualOnOff = true;

	protected EvMessageTimer	mCaretTimer		= new EvMessageTimer();
	protected EvInterface		mEvInterface	= null;
	protected EvGestureCallback	mCallbackListener = null;
	protected Paint				mPaint;
	
	CaretTask( EvGestureCallback callback )
	{
		mCallbackListener = callback;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// inverts the colors of the content under the caret
		float[] mx = {
		        -1,  0,  0, 0, 255,
		         0, -1,  0, 0, 255,
		         0,  0, -1, 0, 255,
		         0,  0,  0, 1,   0
		};

		// Each colour channel c becomes 255 - c and alpha is kept, so red 200 is drawn as 55.
		ColorMatrix matrix = new ColorMatrix(mx);
		mPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		
		mEvInterface = EvInterface.getInterface();
		
		EV.CARET_INFO caretInfo = mEvInterface.IGetCaretInfo_Editor();
		CaretOnOff( caretInfo );
	}	
	
	protected void TimerOn()
	{
		// The first tick comes after 600 ms and then every 600 ms, so the caret shows and hides in
		// alternate 600 ms periods.
		mCaretTimer.schedule( new DrawCaretTask(), 600, 600);
	}
	
	protected void TimerOff()
	{
		mCaretTimer.cancel();
	}
	
	/**
	 * caret 그리기/그리지 않기 처리하는 루틴
	 * <br>description : caret 그리기/그리지 않기 처리하는 루틴 
	 */
	public class DrawCaretTask extends EvMessageTimerTask 
	{
		public void run()
		{
			EV.CARET_INFO caretInfo = mEvInterface.IGetCaretInfo_Editor();
			// Blinks only while the engine still reports a caret; message code 2 goes to the
			// callback on every flip.
			if( mCallbackListener != null && caretInfo.bCaret == 1 )
			{
				mbCursor = (mbCursor) ? false : true;
				mCallbackListener.ActivityMsgProc( 2, 0, 0, 0, 0, null);
			}
		}		
	}
	
	boolean getManualOnOff()
	{
		return mbManualOnOff;
	}
	
	void setManualOnOff( boolean bOnOff )
	{
		mbManualOnOff = bOnOff;
	}
	
	/**
	 * Returns true only when the engine reports a caret. It starts the timer if the caret is
	 * present but the timer is idle, and stops it if the caret is gone but the timer is still
	 * running.
	 */
	boolean CaretOnOff( EV.CARET_INFO caretInfo )
	{	
		if ( mCaretTimer.isRunning() == false )
		{		
			if( caretInfo.bCaret == 1 )
			{
				TimerOn();
			}	
			else
			{
				return false;
			}
		}
		else
		{	
			if( caretInfo.bCaret == 1 )
			{
				
			}	
			else
			{
				TimerOff();
				return false;
			}	
		}
		return true;
		
	}
	
/**
 * CaretTask 리소스 해제 정의
 */
	public void CaretTaskfinalize()
	{
		mCaretTimer.cancel();
		mCaretTimer = null;
		
		mEvInterface = null;
		mCallbackListener = null;
	}
	

	public void DrawCaret(Canvas canvas, Bitmap cursor)
	{
		EV.CARET_INFO caretInfo = mEvInterface.IGetCaretInfo_Editor();
		if( CaretOnOff( caretInfo ) && mbCursor && mbManualOnOff )
		{    
			try
			{ 
			    // The whole bitmap as a rectangle; intersecting it with the caret box below clips
			    // the caret to the bitmap.
			    RectF area = new RectF(0,0, cursor.getWidth(), cursor.getHeight());
				
			    EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
				// While bit 0x200 of the font attributes is clear, the caret is an upright
				// rectangle; otherwise the mesh branch below is used.
				if ( 0 == (AttInfo.nFontAtt & 0x200 ) )
				{
					if ( !cursor.isRecycled() &&  area.intersect(caretInfo.nX, caretInfo.nY, caretInfo.nX + caretInfo.nWidth, caretInfo.nY + caretInfo.nHeight) )				
					{	
						// Copies only the clipped caret region, so drawing it at the same spot
						// with the inverting paint inverts just that area.
						cursor = Bitmap.createBitmap(cursor,(int)area.left ,(int)area.top, (int)area.width(), (int)area.height());

						canvas.drawBitmap(cursor, area.left,area.top,mPaint);	
			        }
			    }
				else
				{
					// slanted caret for italic text
					float verts[] = new float[8];
				    verts[0] = verts[1] = verts[3] = caretInfo.nY;                 	    				
				    
				    // A 1x1 mesh takes four points in the order top-left, top-right, bottom-left,
				    // bottom-right. The top edge is shifted right by nHeight / tan(75°); for a
				    // height of 40 that is about 10.7 px, which makes the caret lean.
				    verts[0] = (float) ( caretInfo.nX + caretInfo.nHeight / Math.tan(Math.toRadians(75)));            	                 	    	            		   
				    verts[2] = verts[0] + (float) caretInfo.nWidth;
				    
				    verts[4] = caretInfo.nX;
				    verts[6] = caretInfo.nX + caretInfo.nWidth;
				    
				    verts[5] = verts[7] = caretInfo.nY + caretInfo.nHeight;    				        				    	
				    
				    if(!cursor.isRecycled())
				    {
						// The slice is wide enough to cover the shift plus the caret width, e.g.
						// 10.7 + 2 gives 12 px. It is not clipped to the bitmap, so a caret
						// outside the bitmap throws and lands in the catch below.
						cursor = Bitmap.createBitmap(cursor, caretInfo.nX, caretInfo.nY, (int)(verts[2] - verts[4]), caretInfo.nHeight);
						canvas.drawBitmapMesh(cursor,  1, 1, verts, 0, null, 0, mPaint);
				    }
				}
			}
			catch( java.lang.IllegalArgumentException e) // no caret within the content area
			{
				CMLog.d( LOG_CAT, "IllegalArgumentException : No caret within the content area");
			}
		}
	}
}
