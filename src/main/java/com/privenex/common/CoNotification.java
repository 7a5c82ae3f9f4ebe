/*
 * Shows error and confirm AlertDialogs for an activity, and keeps the last shown dialog with its
 * title, message and comment resource ids in static fields. Every Error overload goes through
 * showError, and Confirm builds its own OK/Cancel dialog. onLocale later reads those ids again to
 * replace the showing dialog's texts. When the activity is null or finishing, nothing is shown and
 * the kept ids stay as they were.
 */
package com.privenex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

/**
 * Error and confirm dialogs of the editors. The dialog that shows is kept, so a locale change
 * can reload its texts from their resource ids.
 */
public class CoNotification {

	private static Dialog sDialog;
	private static int sTitleId;
	private static int sMessageId;
	private static int sCommentId;

	/**
	 * An id of 0, or one that cannot be found, gives null instead of an exception.
	 */
	private static CharSequence text(Activity activity, int resId) {
		try {
			return resId != 0 ? activity.getText(resId) : null;
		} catch (android.content.res.Resources.NotFoundException e) {
			return null;
		}
	}

	private static CharSequence message(Activity activity) {
		CharSequence message = text(activity, sMessageId);
		CharSequence comment = text(activity, sCommentId);
		if (comment == null)
			return message;
		// With both present the comment goes on a new line under the message. If only one resolves
		// it is used alone, and with neither the result is null.
		return message == null ? comment : message + "\n" + comment;
	}

	private static void showError(Activity activity, CharSequence title, int titleId, int messageId, int commentId) {
		if (activity == null || activity.isFinishing())
			return;
		sTitleId = titleId;
		sMessageId = messageId;
		sCommentId = commentId;
		if (title == null)
			title = text(activity, titleId);
		// With no title and no resolvable title id, the default error title from resources is
		// used.
		if (title == null)
			title = activity.getText(R.string.cm_error_title);
		sDialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message(activity))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public static void Error(Activity activity, int messageId) {
		showError(activity, null, 0, messageId, 0);
	}

	public static void Error(Activity activity, int titleId, int messageId) {
		showError(activity, null, titleId, messageId, 0);
	}

	/**
	 * The string title is not stored as an id (0 is kept), so onLocale leaves this title as it is.
	 */
	public static void Error(Activity activity, String title, int messageId) {
		showError(activity, title, 0, messageId, 0);
	}

	public static void Error(Activity activity, int titleId, int messageId, int commentId) {
		showError(activity, null, titleId, messageId, commentId);
	}

	public static void Confirm(Activity activity, UiUnitView.OnCommandListener listener, int messageId, UiEnum.EUnitCommand command) {
		Confirm(activity, listener, 0, messageId, command);
	}

	/**
	 * Asks with OK and Cancel; OK sends the command to the listener.
	 */
	public static void Confirm(Activity activity, final UiUnitView.OnCommandListener listener, int titleId, int messageId, final UiEnum.EUnitCommand command) {
		if (activity == null || activity.isFinishing())
			return;
		sTitleId = titleId;
		sMessageId = messageId;
		sCommentId = 0;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(message(activity))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The command goes to the listener with null as its first argument; Cancel
						// only closes the dialog.
						if (listener != null)
							listener.onCommand(null, command);
					}
				})
				.setNegativeButton(android.R.string.cancel, null);
		if (titleId != 0)
			builder.setTitle(titleId);
		sDialog = builder.show();
	}

	/**
	 * Reloads the texts of the showing dialog in the new locale.
	 */
	public static void onLocale(Activity activity) {
		// Only a showing AlertDialog is updated, and a title id that does not resolve keeps the
		// current title.
		if (!(sDialog instanceof AlertDialog) || !sDialog.isShowing())
			return;
		AlertDialog dialog = (AlertDialog) sDialog;
		CharSequence title = text(activity, sTitleId);
		if (title != null)
			dialog.setTitle(title);
		dialog.setMessage(message(activity));
	}
}
