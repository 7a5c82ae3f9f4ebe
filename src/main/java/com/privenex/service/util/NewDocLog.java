package com.privenex.service.util;

import android.util.Log;

import com.privenex.office.link.BuildConfig;

/**
 * Debug log of the new-document button's layout; written in debug builds only.
 */
public class NewDocLog {
	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG)
			Log.d(tag, msg);
	}
}
