/*
 * Builds its layout in code, so createView must run before show or any setter, because every
 * setter writes to views that createView creates. While a transfer runs, the setters update the
 * file name, the done-of-total count and a percentage bar. The cancel button closes the dialog and
 * then runs the command given to setOnCancelCommand, if there is one.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress of a file transfer (download, copy, validation): a title, the file being
 * transferred, how many files are done of all, a progress bar and a cancel button.
 */
public class UiListProgressDialog extends AppCompatDialog {

	private TextView mTitleView;
	private TextView mFileNameView;
	private TextView mCountView;
	private ProgressBar mProgressBar;
	private Runnable mOnCancelCommand;
	private long mFileSize;

	public UiListProgressDialog(Context context) {
		super(context);
	}

	public void createView(String title) {
		Context context = getContext();
		// Converts 16 dp of padding to pixels: at density 2.0 this gives 32 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		mTitleView = new TextView(context);
		mTitleView.setText(title);
		mFileNameView = new TextView(context);
		mCountView = new TextView(context);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		Button cancelButton = new Button(context);
		cancelButton.setText(android.R.string.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the cancel command runs, so the command sees it closed.
				dismiss();
				if (mOnCancelCommand != null) {
					mOnCancelCommand.run();
				}
			}
		});

		layout.addView(mTitleView);
		layout.addView(mFileNameView);
		layout.addView(mCountView);
		layout.addView(mProgressBar);
		layout.addView(cancelButton);
		// Requested before setContentView, because a window feature must be set before content is
		// added.
		supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}

	public void show(boolean show) {
		// Shows or hides only when the state differs, so the dialog is never shown twice and a
		// hidden dialog is never dismissed.
		if (show) {
			if (!isShowing()) {
				show();
			}
		} else if (isShowing()) {
			dismiss();
		}
	}

	void setTitleText(CharSequence title) {
		mTitleView.setText(title);
	}

	void setTransferFile(FmFileItem fileItem) {
		mFileNameView.setText(fileItem == null ? "" : fileItem.getFullFileName());
		// The size is kept to turn transferred bytes into a percentage. A null item leaves 0,
		// which holds the bar at 0.
		mFileSize = fileItem == null ? 0 : fileItem.m_nSize;
		mProgressBar.setIndeterminate(false);
		mProgressBar.setMax(100);
		mProgressBar.setProgress(0);
	}

	/**
	 * @param transferredSize bytes of the current file transferred so far
	 */
	void setTransferredSize(long transferredSize) {
		// 30 MB of a 120 MB file gives 25. A count past the file size is capped at 100, and a size
		// of 0 shows 0. The multiply comes before the divide so integer division keeps the
		// percentage.
		mProgressBar.setProgress(mFileSize <= 0 ? 0 : (int) Math.min(100, transferredSize * 100 / mFileSize));
	}

	void setCount(int doneCount, int totalCount) {
		// Shows the file in progress, one past those done, capped at the total: 2 done of 5 shows
		// 3/5, and 5 done of 5 shows 5/5. A total of 0 clears the text.
		mCountView.setText(totalCount > 0 ? (Math.min(doneCount + 1, totalCount) + "/" + totalCount) : "");
	}

	void setIndeterminate(boolean indeterminate) {
		mProgressBar.setIndeterminate(indeterminate);
	}

	void setOnCancelCommand(Runnable onCancelCommand) {
		mOnCancelCommand = onCancelCommand;
	}
}
