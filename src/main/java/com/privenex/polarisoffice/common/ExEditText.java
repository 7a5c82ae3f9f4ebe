/*
 * Edit text that lets a listener intercept the back and menu keys before the input method handles
 * them.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ExEditText extends EditText
{
	// IME OnKeyPre Listener
	public interface OnKeyPreImeListener
	{
		public boolean onKeyPreIme(int keyCode, KeyEvent event);
	};
	protected OnKeyPreImeListener mOnKeyPreImeListener;	
	public void setOnKeyPreImeListener(OnKeyPreImeListener l)
	{
		mOnKeyPreImeListener = l;
	}
	
	public ExEditText( Context context )
	{
	    super( context );
	}

	public ExEditText( Context context , AttributeSet attrSet)
	{
	    super( context , attrSet );
	}

	@Override
	public boolean onKeyPreIme( int keyCode , KeyEvent event )
	{
		// IME OnKeyPre 리스너 사용자 정의
		if( mOnKeyPreImeListener != null && event.getAction() == KeyEvent.ACTION_DOWN )
		{
			// Only key-down events for these two keys reach the listener, and only when one is
			// set. Its return value decides whether the key is consumed. Everything else returns
			// false and continues to normal handling.
			if( keyCode == KeyEvent.KEYCODE_BACK ||
				keyCode == KeyEvent.KEYCODE_MENU )
			{
				return mOnKeyPreImeListener.onKeyPreIme( keyCode , event );				
			}
		}
		return false;
	}	
}
