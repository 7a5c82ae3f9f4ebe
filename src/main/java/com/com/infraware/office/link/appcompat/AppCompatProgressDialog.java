/*
 * Extends the alert dialog by putting a progress layout into its custom-view slot. onCreate
 * builds, according to mProgressStyle, either a horizontal bar with the message above and a
 * percentage below, or a spinner beside the message. It then lets the base dialog lay out and fill
 * the frame. updateProgress() copies the progress fields into the views; each setter calls it, and
 * it does nothing before onCreate. setMessage is redirected to the progress message, so the base
 * dialog's message panel stays empty.
 */
package com.com.infraware.office.link.appcompat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A progress dialog in the AppCompat dialog frame: a spinner (ProgressDialog.STYLE_SPINNER) or a
 * bar with the percentage (ProgressDialog.STYLE_HORIZONTAL), beside the message.
 */
public class AppCompatProgressDialog extends AppCompatAlertDialog {

	private int mProgressStyle = ProgressDialog.STYLE_SPINNER;
	private boolean mIndeterminate;
	private int mMax = 100;
	private int mProgress;
	private CharSequence mProgressMessage;
	private ProgressBar mProgressBar;
	private TextView mMessageText;
	private TextView mPercentText;

	public AppCompatProgressDialog(Context context) {
		this(context, 0);
	}

	public AppCompatProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		LinearLayout layout = new LinearLayout(context);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
		layout.setPadding(0, pad, 0, pad);
		// The style is read only here, so setProgressStyle must be called before the dialog is
		// first shown to have any effect.
		if (mProgressStyle == ProgressDialog.STYLE_HORIZONTAL) {
			layout.setOrientation(LinearLayout.VERTICAL);
			mMessageText = new TextView(context);
			layout.addView(mMessageText);
			mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			layout.addView(mProgressBar);
			mPercentText = new TextView(context);
			mPercentText.setGravity(Gravity.END);
			layout.addView(mPercentText);
		} else {
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			mProgressBar = new ProgressBar(context);
			layout.addView(mProgressBar);
			mMessageText = new TextView(context);
			mMessageText.setPadding(pad * 2, 0, 0, 0);
			layout.addView(mMessageText);
		}
		// The layout is set as the custom view before super.onCreate, so the base dialog's
		// invalidate() places it in the custom panel while building.
		super.setView(layout);
		super.onCreate(savedInstanceState);
		updateProgress();
	}

	private void updateProgress() {
		if (mProgressBar == null)
			return;
		mMessageText.setText(mProgressMessage);
		// A spinner is always indeterminate; the bar is indeterminate only when mIndeterminate is
		// set.
		mProgressBar.setIndeterminate(mIndeterminate || mProgressStyle == ProgressDialog.STYLE_SPINNER);
		mProgressBar.setMax(mMax);
		mProgressBar.setProgress(mProgress);
		if (mPercentText != null)
			mPercentText.setText(mIndeterminate || mMax <= 0 ? "" : String.format(Locale.getDefault(), "%d%%", mProgress * 100 / mMax));
	}

	public void setProgressStyle(int style) {
		mProgressStyle = style;
	}

	public void setIndeterminate(boolean indeterminate) {
		mIndeterminate = indeterminate;
		updateProgress();
	}

	public void setMax(int max) {
		mMax = max;
		updateProgress();
	}

	public int getMax() {
		return mMax;
	}

	public void setProgress(int value) {
		mProgress = value;
		updateProgress();
	}

	public int getProgress() {
		return mProgress;
	}

	@Override
	public void setMessage(CharSequence message) {
		mProgressMessage = message;
		updateProgress();
	}
}
