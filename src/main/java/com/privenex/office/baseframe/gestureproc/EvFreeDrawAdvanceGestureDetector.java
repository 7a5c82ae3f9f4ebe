/*
 * Variant for free drawing that does not pass events to the Android detector and skips the slop,
 * tap and double-tap handling. A down is reported as onSingleTouchDown, an up or cancel as
 * onSingleTouchUp, and every move as onSingleTouchDrag with the shift since the previous event.
 * Multi-touch actions are not handled.
 */
package com.privenex.office.baseframe.gestureproc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class EvFreeDrawAdvanceGestureDetector extends EvAdvanceGestureDetector
{
	protected static final String LOG_CAT = "EvFreeDrawAdvanceGestureDetector"; 

	public EvFreeDrawAdvanceGestureDetector( Context context, View view, OnEvGestureListener listener )
	{
		super(context, view, listener);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent me)
	{
		if ( v != mView )
			return false;
		if ( mDetector != null )
		{
			float x = me.getX();
			float y = me.getY();
			int action = me.getAction() & MotionEvent.ACTION_MASK;

			switch ( action )
			{
			case MotionEvent.ACTION_DOWN:
				mLastMotionX = x;
				mLastMotionY = y;

				if ( mCurrentDownEvent != null )
				{
					mCurrentDownEvent.recycle();
				}
				mCurrentDownEvent = MotionEvent.obtain(me);

				if ( mListener != null )
				{
					return mListener.onSingleTouchDown( me );
				}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if ( mListener != null )
				{
					return mListener.onSingleTouchUp( me );
				}
			case MotionEvent.ACTION_MOVE:
				// Example: x was 100 and is now 104, so scrollX = -4.
				float scrollX = mLastMotionX - x;
				float scrollY = mLastMotionY - y;

				if ( mCurrentDownEvent != null )
				{
					mCurrentDownEvent.recycle();
				}
				// The stored event becomes a copy of this move, so the listener gets the current
				// position twice plus the delta, not the original down.
				mCurrentDownEvent = MotionEvent.obtain(me);

				mLastMotionX = x;
				mLastMotionY = y;

				if ( mListener != null )
				{
					return mListener.onSingleTouchDrag( mCurrentDownEvent, me, scrollX, scrollY );
				}
				break;
			}

		}
		return false;
	}
}
