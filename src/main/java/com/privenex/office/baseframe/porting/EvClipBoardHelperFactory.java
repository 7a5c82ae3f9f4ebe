/*
 * Builds the clipboard helper for an activity, and always returns the standard implementation
 * backed by the system clipboard.
 */
package com.privenex.office.baseframe.porting;

import android.app.Activity;

import com.privenex.office.evengine.EvClipBoardHelper;

public class EvClipBoardHelperFactory {
	public static EvClipBoardHelper CreateClipBoardHelper(Activity activity)
	{
		return new EvClipBoardHelperStd(activity);
	}
}
