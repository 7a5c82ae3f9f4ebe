/*
 * Turns touch events for one view into the callbacks of OnEvGestureListener. onTouch first passes
 * each event to an Android GestureDetector, whose callbacks (double tap, long press, fling,
 * scroll, confirmed single tap) set mTouchState. Its own switch then reads that state to handle
 * drags after a double tap or long press, multi-touch, and confirming a double tap on the
 * following up. A delayed TAP handler message works only as a timer: while it is pending, a new
 * down is still within the double-tap timeout. The listener must not be null;
 * AdvanceGesturefinalize releases the view, detector and listener.
 */
package com.privenex.office.baseframe.gestureproc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.privenex.common.util.CMLog;

public class EvAdvanceGestureDetector implements View.OnTouchListener,
		GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener
{
    protected static final String LOG_CAT = "EvAdvanceGestureDetector"; 
    
    protected static final int STATUS_NONE = 0;
    protected static final int STATUS_DOUBLETAP = 1;
    protected static final int STATUS_FLING = 2;
    protected static final int STATUS_LONGPRESS = 3;
	/**
	 * Set by the detector callbacks and reset to STATUS_NONE on every up, so it only lives for one
	 * gesture.
	 */
	protected int mTouchState = STATUS_NONE;

    /**
     * Event time of the down that started a double tap; the up compares against it.
     */
    protected long mDoubleTapBeginTime = 0;
	
	protected GestureDetector mDetector;
	protected OnEvGestureListener mListener;
	
	protected float mLastMotionX;
	protected float mLastMotionY;
	
	protected View mView;
	
	/**
	 * The slop values are stored squared so they can be compared with squared distances without a
	 * square root.
	 */
	private int mTouchSlopSquare;
	/**
	 * Fixed at 20 px (400 squared) and not scaled by density; once a touch moves past it, the next
	 * down cannot count as a double tap.
	 */
	private int mBiggerTouchSlopSquare = 20 * 20;
	private int mDoubleTapSlopSquare;
	
	private static final int TAP = 3;
	
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
	
	protected MotionEvent mCurrentDownEvent;
	private MotionEvent mPreviousUpEvent;
	private boolean mAlwaysInTapRegion;
	private boolean mAlwaysInBiggerTapRegion;
	private boolean mStillDown;
	
	private final Handler mHandler = new GestureHandler();
	
	public EvAdvanceGestureDetector( Context context, View view, OnEvGestureListener listener )
	{
		if ( listener == null )
			throw new NullPointerException( "EvAdvanceGestureDetector must not be null" );

		mView = view;
		mDetector = new GestureDetector( context, this );
		mDetector.setOnDoubleTapListener( this );
		
		mListener = listener;
		
		ViewConfiguration configuration = ViewConfiguration.get(context);
		final int touchSlop		= configuration.getScaledTouchSlop();
		final int doubleTapSlop	= configuration.getScaledDoubleTapSlop();
		
		mTouchSlopSquare		= touchSlop * touchSlop;
		mDoubleTapSlopSquare	= doubleTapSlop * doubleTapSlop;
	}
    
    public void AdvanceGesturefinalize()
    {
    	if ( mDetector != null )
    	{
    		mDetector.setOnDoubleTapListener( null );
    	}
        mView = null;
        
        mDetector = null;
		mListener = null;
    }   
    
    public void setIsLongpressEnabled( boolean isLongpressEnabled )
    {
    	if ( mDetector != null )
    	{
    		mDetector.setIsLongpressEnabled( isLongpressEnabled );
    	}
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent me)
	{
		// Events from any other view are ignored and not consumed.
		if ( v != mView )
			return false;
		
		if ( mDetector != null )
		{
			// Fed first, so onDoubleTap, onLongPress and onFling have already updated mTouchState
			// when the switch below reads it.
			mDetector.onTouchEvent( me );

			float x = me.getX();
			float y = me.getY();
			int action = me.getAction() & MotionEvent.ACTION_MASK;

			// Any action other than down, up or move (cancel, pointer down or up) drops a
			// double-tap or long-press state.
			if ( mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONGPRESS )
			{
				switch ( action )
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_MOVE:
						break;
					default:
					{
						// Oops!!
						CMLog.d( LOG_CAT, "Oops!! mTouchState = " + mTouchState );
						mTouchState = STATUS_NONE;
					}
				}
			}
			
			switch ( action )
			{
			case MotionEvent.ACTION_DOWN:
				
    			// A pending TAP means this down came within the timeout of the previous one. The
    			// marker is always cleared, and a fresh one is posted only when this down is not
    			// taken as the second tap.
    			boolean hadTapMessage = mHandler.hasMessages(TAP);
    			if (hadTapMessage) mHandler.removeMessages(TAP);
    			if ((mCurrentDownEvent != null) && (mPreviousUpEvent != null) && hadTapMessage &&
    			        isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, me)) 
    			{
    				// There was a previous touch
    			}
    			else 
    			{
    					mHandler.sendEmptyMessageDelayed( TAP, DOUBLE_TAP_TIMEOUT);
    			}

				mLastMotionX = x;
				mLastMotionY = y;

				if ( mCurrentDownEvent != null )
				{
					mCurrentDownEvent.recycle();
				}
				// A copy is kept because the framework reuses the event object; the old copy is
				// recycled first.
				mCurrentDownEvent = MotionEvent.obtain(me);
                mAlwaysInTapRegion = true;
                mAlwaysInBiggerTapRegion = true;
                mStillDown = true;
				
				if ( mListener != null )
				{
					return mListener.onSingleTouchDown( me );
					
				}
				break;
			case MotionEvent.ACTION_UP:

                mStillDown = false;
                MotionEvent currentUpEvent = MotionEvent.obtain(me);
				boolean ret = mListener.onSingleTouchUp( me );
				
				if ( mTouchState == STATUS_DOUBLETAP )
				{
					mHandler.removeMessages(TAP);
					// Example: the second tap goes down at 1000 ms. An up at 1300 ms confirms the
					// double tap; an up at 1400 ms only logs a cancel.
					if( me.getEventTime() - mDoubleTapBeginTime < 350) //350ms 이내시 double tap 동작이라 판단.
					{

						if( mListener != null )
							mListener.onDoubleTapConfirmed( me );
					}
					else
                        CMLog.d( LOG_CAT, "Double tap canceled, endTime - startTime = " + (me.getEventTime() - mDoubleTapBeginTime));
				}
				mTouchState = STATUS_NONE;

                if (mPreviousUpEvent != null) {
                    mPreviousUpEvent.recycle();
                }
                // Kept for isConsideredDoubleTap on the next down, after the older copy is
                // recycled.
                mPreviousUpEvent = currentUpEvent;
				
				return ret;
			case MotionEvent.ACTION_MOVE:
				
				// Handles moves for two fingers, or for one finger after a double tap or long
				// press; a plain one-finger scroll arrives through onScroll instead.
				if(me.getPointerCount() == 2 || ((me.getPointerCount() == 1) && (mTouchState == STATUS_DOUBLETAP || mTouchState == STATUS_LONGPRESS)))
				{
					// The previous position minus the current one, so moving 10 px right gives
					// scrollX = -10.
					float scrollX = mLastMotionX - x;
					float scrollY = mLastMotionY - y;
					// While still inside the touch slop, the total shift since the down is
					// measured. For a slop of 8 (64 squared), a shift of (6,6) gives 72 and ends
					// the tap region, which reports the first drag and drops the TAP marker.
					if (mAlwaysInTapRegion) 
					{
			                int deltaX = (int) (x - mCurrentDownEvent.getX());
			                int deltaY = (int) (y - mCurrentDownEvent.getY());
			                int distance = (deltaX * deltaX) + (deltaY * deltaY);
			                if (distance > mTouchSlopSquare) 
			                {
			    				mLastMotionX = x;
			    				mLastMotionY = y;	                	
			                    mAlwaysInTapRegion = false;
				    			mHandler.removeMessages(TAP);
					    		

								if( mListener != null )
								{
									if(me.getPointerCount() == 2)
										mListener.onMultiTouchDrag(me);									
									else
										return mListener.onSingleTouchDrag( mCurrentDownEvent, me, scrollX, scrollY );

								}
			                }
			                if (distance > mBiggerTouchSlopSquare) 
			                {
			                    mAlwaysInBiggerTapRegion = false;
			                }
		                }
		                else 
		                {
			                // Once out of the slop, a move is reported only after at least 1 px.
			                // The last position is left alone until then, so smaller steps add up.
			                if (Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) 
			                {
								mLastMotionX = x;
								mLastMotionY = y;
								if ( mListener != null )				
									if(me.getPointerCount() == 2)
									{
										mListener.onMultiTouchDrag(me);
									}
									else
										return mListener.onSingleTouchDrag( mCurrentDownEvent, me, scrollX, scrollY );
			                }
		                }
				}
				else if ( me.getPointerCount() == 2 )
				{
					if ( mListener != null )
					{
						mListener.onMultiTouchDrag( me );
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				cancel();
				break;
			// With the masked action this is any extra pointer going down. Pending taps are
			// cleared, and only the step to exactly two pointers is reported.
			case MotionEvent.ACTION_POINTER_1_DOWN:
				cancel();
				
				if ( me.getPointerCount() == 2 )
				{
					if ( mListener != null )
					{
						return mListener.onMultiTouchDown( me );
					}
				}				
				break;
			case MotionEvent.ACTION_POINTER_UP:
				
				// The count still includes the lifting pointer, so 2 means it is going back to a
				// single finger.
				if ( me.getPointerCount() == 2 )
				{
					if ( mListener != null )
					{
						return mListener.onMultiTouchUp( me );
					}
					
				}				
				cancel();
				break;
			}
		}

		return false;
	}
	
	/**
	 * Drops the pending TAP marker, so the next down cannot be paired with an earlier tap.
	 */
	public void cancel()
	{
        mHandler.removeMessages(TAP);
        mStillDown = false;
	}
	
	/**
	 * A second down counts as a double tap only if three things hold: the first touch stayed
	 * inside the 20 px region, the gap after the first up is within the timeout, and the two downs
	 * are closer than the double-tap slop. For a slop of 100 px, downs 60 px apart pass (3600 <
	 * 10000).
	 */
	protected boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
	            MotionEvent secondDown) 
	{
	    if (!mAlwaysInBiggerTapRegion) {
	            return false;
	    }
	        
	    if (secondDown.getEventTime() - firstUp.getEventTime() > DOUBLE_TAP_TIMEOUT) {
	            return false;
	    }

	    int deltaX = (int)firstDown.getX() - (int)secondDown.getX();
	    int deltaY = (int)firstDown.getY() - (int)secondDown.getY();
	    return (deltaX * deltaX + deltaY * deltaY < mDoubleTapSlopSquare);
	}
	
	/**
	 * Debug helper that logs the action name and each pointer's id and position. For pointer down
	 * or up, the shifted action bits add the pointer index.
	 */
	protected void dumpEvent( MotionEvent me )
	{
		String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,"POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
		StringBuilder sb = new StringBuilder();
		int action = me.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		
		sb.append( "event ACTION_" ).append( names[actionCode]);
		
		if ( actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
		{
			sb.append( "(pid " ).append( action >> MotionEvent.ACTION_POINTER_ID_SHIFT );
			sb.append( ")" );
		}
		
		sb.append( "[" );
		for( int i = 0; i < me.getPointerCount(); i++ )
		{
			sb.append( "#" ).append( i );
			sb.append( "(pid " ).append( me.getPointerId( i ) );
			sb.append( ")=").append( (int)me.getX( i ));
			sb.append( ",").append( (int)me.getY( i ));
			if ( i + 1 < me.getPointerCount() )
			{
				sb.append( ";");
			}
		}
		sb.append( "]");

		CMLog.d( "Event dump", sb.toString() );
	}

	/**
	 * handleMessage does nothing; the TAP messages are only queried with hasMessages and removed.
	 */
	private class GestureHandler extends Handler 
	{
		GestureHandler() {
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }
		
		@Override
	    public void handleMessage(Message msg) {	        
	        switch (msg.what) 
	        {
	            case TAP:
	                break;
	        }
	    }    
	}
	
	// from OnGestureListener
	@Override
	public final boolean onDown(MotionEvent e)
	{
		// Returning false here does not stop the Android detector from tracking the gesture;
		// onTouch's result comes from the listener.
		return false;
	}
	
	@Override
	public final boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
	{
		mTouchState = STATUS_FLING;
		if ( mListener != null )
		{
			return mListener.onFling( e1, e2, velocityX, velocityY );
		}
		return false;
	}
	
	@Override
	public final void onLongPress(MotionEvent e)
	{
		mHandler.removeMessages(TAP);
		// A long press is ignored while a double tap is in progress, so the two states never
		// replace each other.
		if ( mListener != null && mTouchState != STATUS_DOUBLETAP )
		{
			mTouchState = STATUS_LONGPRESS;
			mListener.onLongPress(e);
		}
	}
	
	@Override
	public final boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
	{
		if ( mListener != null )
		{
			// One-finger scrolling reaches the listener here, with the detector's distances
			// (previous minus current).
			return mListener.onSingleTouchDrag( e1, e2, distanceX, distanceY );
		}
		return false;
	}
	
	@Override
	public final void onShowPress(MotionEvent e) { }
	
	@Override
	public final boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) 
	{
		CMLog.d( LOG_CAT, "mTouchState = STATUS_DOUBLETAP" );
		mTouchState = STATUS_DOUBLETAP;
		// The start time is taken from the second down so that the up can measure the 350 ms
		// window.
		mDoubleTapBeginTime = e.getEventTime();
		
		if ( mListener != null )
		{
			return mListener.onDoubleTap( e );
		}
		return false;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) 
	{ 
		if ( e.getActionMasked() == MotionEvent.ACTION_DOWN )
			mDoubleTapBeginTime = e.getEventTime();
		return false;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		if ( mListener != null )
		{
			return mListener.onSingleTapConfirmed( e );
		}
		return false;
	}
	
	
	/**
	 * For down, up, both single-finger drag paths in onTouch and multi-touch down and up, the
	 * return value becomes onTouch's result. The return of onDoubleTapConfirmed is ignored, and so
	 * is that of onMultiTouchDrag.
	 */
	public interface OnEvGestureListener
	{
		public boolean onSingleTouchDown( MotionEvent me );
		public boolean onSingleTouchUp( MotionEvent me );
		public boolean onSingleTouchDrag( MotionEvent me1, MotionEvent me2, float distanceX, float distanceY );
		public boolean onMultiTouchDown( MotionEvent me );
		public boolean onMultiTouchUp( MotionEvent me );
		public boolean onMultiTouchDrag( MotionEvent me );

		public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY );
		public boolean onDoubleTap( MotionEvent me );
		public boolean onSingleTapConfirmed( MotionEvent me );
		public boolean onDoubleTapConfirmed( MotionEvent me );
		public void onLongPress( MotionEvent me );
	}
}
