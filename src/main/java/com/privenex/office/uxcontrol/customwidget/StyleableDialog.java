/*
 * Builds an AlertDialog subclass: the Builder records a title, a content view and up to three
 * buttons, and create() applies only the parts that were set. A button is added only when its text
 * is non-null, so a listener given with null text is dropped.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * The editors' dialog: an AlertDialog with a builder for the parts they set.
 */
public class StyleableDialog extends AlertDialog {

	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle;
		private View mView;
		private CharSequence mPositiveText, mNegativeText, mNeutralText;
		private DialogInterface.OnClickListener mPositiveListener, mNegativeListener, mNeutralListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setView(View view) {
			mView = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNeutralText = text;
			mNeutralListener = listener;
			return this;
		}

		/**
		 * Each call makes a new dialog from the recorded parts but does not show it.
		 */
		public StyleableDialog create() {
			StyleableDialog dialog = new StyleableDialog(mContext);
			if (mTitle != null)
				dialog.setTitle(mTitle);
			if (mView != null)
				dialog.setView(mView);
			if (mPositiveText != null)
				dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
			if (mNegativeText != null)
				dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
			if (mNeutralText != null)
				dialog.setButton(BUTTON_NEUTRAL, mNeutralText, mNeutralListener);
			return dialog;
		}
	}

	public StyleableDialog(Context context) {
		super(context);
	}

	/**
	 * The negative button, or null when the dialog has none.
	 */
	public Button getButtonNegative() {
		// AlertDialog also returns null here until the dialog has been created, for example before
		// show().
		return getButton(BUTTON_NEGATIVE);
	}
}
