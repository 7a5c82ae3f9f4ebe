/*
 * Wraps a title-less, non-cancellable Dialog that holds an indeterminate ProgressBar centred in
 * its window. show and dismiss each check the dialog's state first, so calling either twice in a
 * row does nothing the second time.
 */
package com.privenex.office.uxcontrol.progress;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown over a document screen while its document opens; it cannot be cancelled.
 */
public class DocumentOpenProgress {

	private final Activity mActivity;
	private final Dialog mDialog;

	public DocumentOpenProgress(Activity activity) {
		mActivity = activity;
		mDialog = new Dialog(activity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ProgressBar progress = new ProgressBar(activity);
		progress.setIndeterminate(true);
		mDialog.setContentView(progress);
		mDialog.getWindow().setGravity(Gravity.CENTER);
		mDialog.setCancelable(false);
	}

	public void show() {
		// Nothing is shown over an activity that is finishing, because a dialog added to a window
		// that is going away could fail. The isShowing check keeps a repeated call from showing it
		// again.
		if (!mActivity.isFinishing() && !mDialog.isShowing())
			mDialog.show();
	}

	public void dismiss() {
		if (mDialog.isShowing())
			mDialog.dismiss();
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}
}
