/*
 * Offers plain text to the apps that accept ACTION_SEND through the system chooser, shown without
 * a title.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Hands text to the apps that share it.
 */
public class UtilShareAPI {

	public static void SendText(Activity activity, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			// When no activity can take the chooser, the exception is only printed and the call
			// returns normally.
			activity.startActivity(Intent.createChooser(intent, null));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
