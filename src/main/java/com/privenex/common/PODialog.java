/*
 * Lets callers build the app's alert dialog with plain DialogInterface listeners. Each setter
 * forwards to one inner AppCompat builder and returns this for chaining. Button listeners pass
 * through a single adapter that calls them and reports false back to the dialog. create and show
 * return whatever the inner builder makes.
 */
package com.privenex.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.com.infraware.office.link.appcompat.AppCompatAlertDialog;
import com.com.infraware.office.link.appcompat.AppCompatDialogInterface;

/**
 * The app's own message dialog: title and icon, message, a view at the bottom, and up to three
 * buttons that close it after telling their listener.
 */
public class PODialog extends AppCompatAlertDialog {

	public PODialog(Context context) {
		super(context);
	}

	public static class Builder {
		/**
		 * Receives every setting made on this builder; nothing is stored here besides it.
		 */
		private final AppCompatAlertDialog.Builder mBuilder;

		public Builder(Context context) {
			mBuilder = new AppCompatAlertDialog.Builder(context);
		}

		/**
		 * Shared by all three buttons, so a change here changes how every button click is handled.
		 */
		private static AppCompatDialogInterface.AppCompatOnClickListener wrap(final DialogInterface.OnClickListener listener) {
			return new AppCompatDialogInterface.AppCompatOnClickListener() {
				@Override
				public boolean onClick(AppCompatDialogInterface dialog, int which) {
					// A null listener is skipped, so a button can be added with no action of its
					// own.
					if (listener != null)
						listener.onClick(dialog, which);
					// False is returned for every click, whether or not a listener ran.
					return false;
				}
			};
		}

		public Builder setTitle(CharSequence title) { mBuilder.setTitle(title); return this; }
		public Builder setIcon(int iconId) { mBuilder.setIcon(iconId); return this; }
		public Builder setMessage(CharSequence message) { mBuilder.setMessage(message); return this; }
		/**
		 * The bottom view is the one the inner builder takes through setView.
		 */
		public Builder setBottomView(View view) { mBuilder.setView(view); return this; }
		public Builder setCancelable(boolean cancelable) { mBuilder.setCancelable(cancelable); return this; }

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mBuilder.setPositiveButton(text, wrap(listener));
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mBuilder.setNegativeButton(text, wrap(listener));
			return this;
		}

		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mBuilder.setNeutralButton(text, wrap(listener));
			return this;
		}

		public AppCompatAlertDialog create() {
			return mBuilder.create();
		}

		public AppCompatAlertDialog show() {
			return mBuilder.show();
		}
	}
}
