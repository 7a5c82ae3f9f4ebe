/*
 * Turns single-finger touches into engine pen input. Down and up go to IHIDAction with the touch
 * coordinates, and drags, only in pen mode 1, pass their points through IHTCSetPenPosition using
 * two reused coordinate buffers. setPenMode shows the view for modes 1 and 2, hides it for 0, and
 * tells the engine. destory resets the engine to mode 0 and drops the detector and interface.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.gestureproc.EvAdvanceGestureDetector;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;

public class FreeDrawOverlayView extends View implements E.EV_HTC_PEN_MODE, E.EV_HID_ACTION
{
	static final String LOG_CAT = "FreeDrawOverlayView";
	
	protected EvAdvanceGestureDetector 	mAdvGestureDetector	= null;
	protected EvInterface 				mEvInterface 		= null;
	protected int 						mPenMode 			= 0;
	
	/**
	 * Reused across drags; one call writes at most 99 points, and only the count passed to the
	 * engine says how many slots are current.
	 */
	private int[] 						mX 					= new int[256];
	private int[] 						mY 					= new int[256];
		
	public FreeDrawOverlayView(Context context)
	{
		this(context, null);
	}
		
	public FreeDrawOverlayView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	@SuppressWarnings("deprecation")
	public FreeDrawOverlayView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mEvInterface = EvInterface.getInterface();
		
		mAdvGestureDetector = new EvAdvanceGestureDetector(context, this, new EvAdvanceGestureDetector.OnEvGestureListener()
		{			
			@Override
			public boolean onSingleTouchUp(MotionEvent e)
			{
				CMLog.i(LOG_CAT, "onPenEvent : action up x: " + e.getX() +  "y: " +  e.getY());				
				mEvInterface.IHIDAction(2, (int)e.getX(), (int)e.getY(), 0);	
				return true;
			}
			
			@Override
			public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// In any other mode, drags are consumed without drawing.
				if(mPenMode != 1)
					return true;
				
				CMLog.i(LOG_CAT, "onPenEvent : pen move : x: " + e2.getX() +  "y: " +  e2.getY());
				
				int histSize = e2.getHistorySize();
	            // A history of 1 to 99 points is sent as is, for example 3 points fill slots 0 to
	            // 2 with count 3. A history of 0 sends only the current point with count 1, and
	            // 100 or more sends nothing for that event.
	            if ((histSize > 0) && (histSize < 100))
	            {
					for(int i = 0 ; i < histSize ; i++)
					{								
						mX[i] = (int)e2.getHistoricalX(i);
					    mY[i] = (int)e2.getHistoricalY(i);
					    
						CMLog.i(LOG_CAT, "onPenEvent : pen hist_move x: " + mX[i] +  "y: " +  mY[i]);
					}						
					mEvInterface.IHTCSetPenPosition(mX, mY, histSize);
	            }
				else if(histSize == 0)
				{
					mX[0] = (int)e2.getX();
					mY[0] = (int)e2.getY();	
				    
				    mEvInterface.IHTCSetPenPosition(mX, mY, histSize + 1);
				}
				return true;
			}
			
			@Override
			public boolean onSingleTouchDown(MotionEvent e)
			{
				CMLog.i(LOG_CAT, "onPenEvent : action down x: " + e.getX() +  "y: " +  e.getY());
				
				mEvInterface.IHIDAction(0, (int)e.getX(), (int)e.getY(), 0);	
				return true;
			}
			
			// Multi-touch, tap, double-tap, long-press and fling return false or do nothing, so
			// only single down, drag and up reach the engine.
			@Override
			@Deprecated
			public boolean onMultiTouchDown(MotionEvent e) { return false; }
			
			@Override
			@Deprecated
			public boolean onMultiTouchUp(MotionEvent e) { return false; }
			
			@Override
			@Deprecated
			public boolean onMultiTouchDrag(MotionEvent e) { return false; }

			@Override
			@Deprecated
			public boolean onSingleTapConfirmed(MotionEvent e) { return false; }
			
			@Override
			@Deprecated
			public boolean onDoubleTap(MotionEvent e) { return false; }
			
			@Override
			@Deprecated
			public boolean onDoubleTapConfirmed(MotionEvent e) { return false; }
			
			@Override
			@Deprecated
			public void onLongPress(MotionEvent e) { }
			
			@Override
			@Deprecated
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }
		});
		
		setOnTouchListener(mAdvGestureDetector);
	}
	
	public void destory()
	{
		// Engine pen mode goes back to 0 before the interface reference is dropped.
		mEvInterface.IHTCSetPenMode(0);
		
		mAdvGestureDetector = null;
		mEvInterface 		= null;
	}
	
	public void setPenMode(int penMode)
	{	
		// Repeating the current mode skips the engine call. Because mPenMode starts at 0, a first
		// setPenMode(0) changes nothing.
		if(mPenMode == penMode)
			return;
		
		switch(penMode)
		{
			case 0:
				setVisibility(View.INVISIBLE);
				break;
				
			case 1:
			case 2:
				setVisibility(View.VISIBLE);
				break;
				
			// Any other mode, such as 3, keeps the current visibility and mode and makes no engine
			// call.
			default:
				return;
		}
		
		mPenMode = penMode;
		mEvInterface.IHTCSetPenMode(mPenMode);
	}
}
