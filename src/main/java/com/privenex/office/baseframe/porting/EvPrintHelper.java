/*
 * Reports printing as unsupported: isSupportPrint always returns false and the constructor keeps
 * nothing.
 */
package com.privenex.office.baseframe.porting;

import android.app.Activity;
import android.content.Context;

public class EvPrintHelper 
{
	public EvPrintHelper(Activity activity)
	{
	}
	
	public static boolean isSupportPrint(Context context)
	{
		return false;
	}
}
