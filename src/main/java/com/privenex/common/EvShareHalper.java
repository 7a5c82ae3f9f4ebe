/*
 * Builds share intents and hands each to the system chooser through one private helper. An image
 * goes out as a single stream; a mail carries zero, one or several attachments, with the send
 * action picked by their count.
 */
package com.privenex.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands a captured image or document files to the apps that share them.
 */
public class EvShareHalper {

	private static void start(Activity activity, Intent intent) {
		try {
			// The chooser gets no title of its own; when no app can take the intent, the exception
			// is printed and the call returns without a dialog.
			activity.startActivity(Intent.createChooser(intent, null));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shares an image file.
	 */
	public static void shareImage(Activity activity, String imagePath) {
		if (imagePath == null)
			return;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		start(activity, intent);
	}

	/**
	 * Opens a mail with the files attached.
	 */
	public static void shareEmail(Activity activity, ArrayList<Uri> attachFiles) {
		// Example: two Uris give ACTION_SEND_MULTIPLE with a list extra, one gives ACTION_SEND
		// with a single stream, and an empty list gives a mail with no stream.
		Intent intent = new Intent(attachFiles.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		if (attachFiles.size() > 1)
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachFiles);
		else if (!attachFiles.isEmpty())
			intent.putExtra(Intent.EXTRA_STREAM, attachFiles.get(0));
		start(activity, intent);
	}
}
