/*
 * Reads values from a context's theme through obtainStyledAttributes: the action bar height in
 * pixels and the primary, primary-dark and accent colors. Each method recycles its TypedArray once
 * the value is read and falls back to 0 when the attribute is unset.
 */
package com.privenex.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.facebook.R;

public class AppCompatUtils {
	
	
	/**
	 * Get actionbar's height
	 * @param context
	 * @return
	 */
	public static int getActionbarSize( Context context ){
	    
		// Stays 0 for a null context, and also when neither attribute resolves.
		int actionBarSize = 0;
		
		if( context != null ) {
			// Index 0 is the library attribute and index 1 the platform one; the library value
			// wins whenever it is non-zero.
			TypedArray styledAttributes = context.getTheme().obtainStyledAttributes( new int[] { R.attr.actionBarSize, android.R.attr.actionBarSize } );
	    
			// check v7 getActionBarSize
			actionBarSize = styledAttributes.getDimensionPixelSize( 0, 0 );	
		
			// fall back to the platform attribute
			if( actionBarSize == 0 )
				actionBarSize = styledAttributes.getDimensionPixelSize( 1, 0 );
				    	
			// TypedArray instances are pooled, so recycle is needed and the array must not be
			// touched afterwards.
			styledAttributes.recycle();
		}
		return actionBarSize;
	}
	
	/**
	 * Get theme's colorPrimary
	 * @param context
	 * @return
	 */
	public static int getColorPrimary( Context context ){
	    int colorPrimary;
	    // Unlike getActionbarSize there is no null check, so a null context throws, and only the
	    // library attribute is asked for, with no platform fallback.
	    TypedArray styledAttributes = context.getTheme().obtainStyledAttributes( new int[] { R.attr.colorPrimary } );    
		colorPrimary = styledAttributes.getColor( 0, 0 );
	    styledAttributes.recycle();
	    return colorPrimary;
	}
	
	/**
	 * Get theme's colorPrimaryDark
	 * @param context
	 * @return
	 */
	public static int getColorPrimaryDark( Context context ){
	    int colorPrimaryDark;
	    TypedArray styledAttributes = context.getTheme().obtainStyledAttributes( new int[] { R.attr.colorPrimaryDark } );    
	    colorPrimaryDark = styledAttributes.getColor( 0, 0 );
	    styledAttributes.recycle();
	    return colorPrimaryDark;
	}
	
	/**
	 * Get theme's colorAccent
	 * @param context
	 * @return
	 */
	public static int getColorAccent( Context context ){
	    int colorAccent;
	    TypedArray styledAttributes = context.getTheme().obtainStyledAttributes( new int[] { R.attr.colorAccent } );    
	    colorAccent = styledAttributes.getColor( 0, 0 );
	    styledAttributes.recycle();
	    return colorAccent;
	}	
}
