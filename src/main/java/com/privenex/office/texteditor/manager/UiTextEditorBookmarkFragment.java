package com.privenex.office.texteditor.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.office.link.R;

/**
 * The small panel an editor shows after opening a file that was closed elsewhere: one line that
 * takes the reader back to the last position, and a loading icon while the file is read again
 * up to there. A tap on it calls OnTextBookmarkListener.moveToCursor().
 */
public class UiTextEditorBookmarkFragment extends Fragment {
	public interface OnTextBookmarkListener {
		public void moveToCursor();
	}

	private final int mDocType;
	private OnTextBookmarkListener mListener;
	private TextView mText;
	private ProgressBar mLoading;
	private boolean mIsLoading = false;

	public UiTextEditorBookmarkFragment() {
		mDocType = 0;
	}

	@SuppressLint("ValidFragment")
	public UiTextEditorBookmarkFragment(Activity activity, int docType) {
		mDocType = docType;
	}

	public int getDocType() {
		return mDocType;
	}

	public void setOnTextBookmarkListener(OnTextBookmarkListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundResource(R.color.editors_bookmark_bg);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);

		mText = new TextView(getActivity());
		mText.setText(R.string.editors_bookmark_move);
		mText.setTextColor(getResources().getColor(R.color.editors_bookmark_text));
		layout.addView(mText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		mLoading = new ProgressBar(getActivity());
		mLoading.setIndeterminate(true);
		layout.addView(mLoading, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		updateLoading();

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mIsLoading && mListener != null)
					mListener.moveToCursor();
			}
		});
		return layout;
	}

	/** Shows the loading icon while the file is read up to the last position. */
	public void setLodingIcon(boolean bShow) {
		mIsLoading = bShow;
		updateLoading();
	}

	private void updateLoading() {
		if (mLoading != null)
			mLoading.setVisibility(mIsLoading ? View.VISIBLE : View.GONE);
		if (mText != null)
			mText.setEnabled(!mIsLoading);
	}
}
