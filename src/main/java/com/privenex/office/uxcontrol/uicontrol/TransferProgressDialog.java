/*
 * A DialogFragment whose arguments carry the title, message and file size. onCreateDialog builds a
 * ProgressDialog from them: a horizontal bar from 0 to 100 when the size is positive, and an
 * indeterminate spinner otherwise. Progress set before the dialog exists is kept in mProgress and
 * applied when the dialog is built. A cancel runs the fragment's own handling first, then the
 * listener.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The progress of a file going to or from a cloud storage: a bar in percent when the size is
 * known, a spinner otherwise. Cancelling it tells the cancel listener.
 */
public class TransferProgressDialog extends DialogFragment {

	private DialogInterface.OnCancelListener mCancelListener;
	private ProgressDialog mDialog;
	private int mProgress;

	public static TransferProgressDialog newInstance(String title, String message) {
		// A size of 0 selects the spinner.
		return newInstance(title, message, 0);
	}

	public static TransferProgressDialog newInstance(String title, String message, long fileSize) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putLong("fileSize", fileSize);
		TransferProgressDialog dialog = new TransferProgressDialog();
		dialog.setArguments(args);
		return dialog;
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		mCancelListener = listener;
	}

	/**
	 * Shows the progress in percent.
	 */
	public void setPrgress(int progress) {
		// Stored first, so a value set before onCreateDialog runs, or before the dialog is
		// rebuilt, is not lost.
		mProgress = progress;
		if (mDialog != null)
			mDialog.setProgress(progress);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		mDialog = new ProgressDialog(getActivity());
		mDialog.setTitle(args.getString("title"));
		mDialog.setMessage(args.getString("message"));
		// Only a positive size gives the bar, e.g. 2048; 0 or a negative size gives the spinner.
		// The size is not used for the range, which stays at 100, so callers pass percentages.
		boolean sized = args.getLong("fileSize") > 0;
		mDialog.setProgressStyle(sized ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
		mDialog.setIndeterminate(!sized);
		mDialog.setMax(100);
		mDialog.setProgress(mProgress);
		return mDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (mCancelListener != null)
			mCancelListener.onCancel(dialog);
	}
}
