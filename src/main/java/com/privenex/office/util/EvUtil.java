/*
 * Static helpers for views and the soft keyboard. They compute centre points of views and rects,
 * and build a rect of a view's size around a given centre. They show and hide the soft keyboard
 * through one cached InputMethodManager, and turn a string into a hex listing of its chars.
 * getInputMethodManager, setInputMethodManager, showIme and hideIme all share mImm, so whichever
 * call first fetches the service fixes the instance that every later call uses.
 */
package com.privenex.office.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.common.util.CMLog;

public class EvUtil {
	
	/**
	 * One shared Rect reused by getItemRectByCenter; every call overwrites it, so callers must
	 * copy it before the next call if they keep it.
	 */
	private static Rect mRect = new Rect();
	private static InputMethodManager	mImm = null;
	
	public static int getCenterXOfView( View a_View )
	{
		return a_View.getLeft() + a_View.getWidth() / 2;
	}
	
	public static int getCenterYOfView( View a_View )
	{
		return a_View.getTop() + a_View.getHeight() / 2;
	}
	
	public static int getCenterXOfRect( Rect a_Rect )
	{
		return (a_Rect.left + a_Rect.right) / 2;
	}
	
	public static int getCenterYOfRect( Rect a_Rect )
	{
		return (a_Rect.top + a_Rect.bottom) / 2;
	}
	
	public static InputMethodManager getInputMethodManager( Context context )
	{
		if(mImm == null)
		{
			mImm =  ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		}
		
		return mImm;
	}
	
	public static void setInputMethodManager( InputMethodManager imm)
	{
		CMLog.e("EvUtil","setInputMethodManager imm: " + imm);
		mImm = imm;
	}
	
	public static void showIme( View view )
	{
		InputMethodManager _imm;
		Context context = view.getContext();
		
		if( mImm != null ) {
			_imm = mImm;
		}
		else {
			_imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			setInputMethodManager(_imm);
		}
		if( _imm != null ) {
			_imm.showSoftInput(view,0);
		}
	}
	
	public static void hideIme( Context context , IBinder windowToken)
	{
		InputMethodManager _imm;
		
		if( mImm != null ) {
			_imm = mImm;
		}
		else {
			_imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			setInputMethodManager(_imm);
		}
		if( _imm != null && _imm.isActive() ) {
			_imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	public static final Rect getItemRectByCenter(View v, int centerX, int centerY)
	{
		// Halves use integer division: width 5 gives halfWidth 2, so the rect is 4 wide, not 5.
		int halfWidth	= v.getWidth() / 2;
		int halfHeight	= v.getHeight() / 2;
		mRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
		return mRect;
	} 
	
	public static String stringToHexa( String a_String )
	{
		char s = ' ';
		StringBuffer buff = new StringBuffer(a_String.length()*3);
		
		for( int i = 0 ; i < a_String.length() ; i++ )
		{
			int c = a_String.charAt(i);
			
			// Hex digits are unpadded and each is followed by a space, so "Az" gives "41 7a ".
			buff.append(Integer.toHexString(c)).append(s);
		}
		
		return buff.toString();
	}
}
