package com.privenex.office.uxcontrol.uicontrol.word;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

import java.util.Locale;

/**
 * Reads the document aloud: a bar at the bottom of the screen with play/pause and close. The
 * engine hands the text piece by piece (the selection, or from the current place on); each piece
 * is spoken and the next one asked for when it ends.
 */
public class UiTextToSpeechPanel {

	/** Engine text request: from the current place, the selection, the piece after the last. */
	private static final int TEXT_CURRENT = 0, TEXT_SELECTED = 1, TEXT_NEXT = 2;

	private final Activity mActivity;
	private final boolean mSelectMode;
	private TextToSpeech mTts;
	private LinearLayout mBar;
	private Button mPlayButton;
	private boolean mPlaying;
	private boolean mTTSMode;

	public UiTextToSpeechPanel(Activity activity, boolean selectMode) {
		mActivity = activity;
		mSelectMode = selectMode;
	}

	/**
	 * Starts the speech engine; reading begins once it is ready.
	 */
	public void initialize() {
		mTTSMode = true;
		mTts = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.SUCCESS || mTts == null)
					return;
				mTts.setLanguage(Locale.getDefault());
				mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
					@Override
					public void onStart(String utteranceId) {
					}

					@Override
					public void onDone(String utteranceId) {
						if (mPlaying && !mSelectMode)
							CoCoreFunctionInterface.getInstance().getTextToSpeachString(TEXT_NEXT);
					}

					@Override
					public void onError(String utteranceId) {
					}
				});
				play();
			}
		});
	}

	private void play() {
		mPlaying = true;
		updatePlayButton();
		CoCoreFunctionInterface.getInstance().getTextToSpeachString(mSelectMode ? TEXT_SELECTED : TEXT_CURRENT);
	}

	private void pause() {
		mPlaying = false;
		updatePlayButton();
		if (mTts != null)
			mTts.stop();
	}

	/**
	 * Speaks a piece of text the engine handed over.
	 */
	public void speechString(String text) {
		if (mTts == null || !mPlaying || text == null || text.length() == 0) {
			if (text != null && text.length() == 0)
				pause();
			return;
		}
		mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
	}

	public boolean isTTSMode() {
		return mTTSMode;
	}

	public boolean isVisible() {
		return mBar != null && mBar.getVisibility() == View.VISIBLE;
	}

	/**
	 * Shows or hides the bar; hiding it ends reading.
	 */
	public void show(boolean show) {
		if (show) {
			if (mBar == null)
				createBar();
			mBar.setVisibility(View.VISIBLE);
		} else {
			if (mBar != null)
				mBar.setVisibility(View.GONE);
			pause();
			mTTSMode = false;
		}
	}

	private void createBar() {
		mBar = new LinearLayout(mActivity);
		mBar.setOrientation(LinearLayout.HORIZONTAL);
		mBar.setBackgroundColor(0xFFEEEEEE);
		mPlayButton = new Button(mActivity);
		mPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlaying)
					pause();
				else
					play();
			}
		});
		Button close = new Button(mActivity);
		close.setText(R.string.string_common_button_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(false);
			}
		});
		mBar.addView(mPlayButton);
		mBar.addView(close);
		updatePlayButton();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mBar, params);
	}

	private void updatePlayButton() {
		if (mPlayButton != null)
			mPlayButton.setText(mPlaying ? R.string.string_tts_pause : R.string.string_tts_play);
	}

	/**
	 * Pauses reading when the screen goes to the background.
	 */
	public void onPause() {
		pause();
	}

	/**
	 * The bar keeps its place at the bottom in both orientations.
	 */
	public void changeOrientation() {
		if (mBar != null)
			mBar.requestLayout();
	}

	/**
	 * Shows the buttons' texts in the new language.
	 */
	public void onLocale() {
		updatePlayButton();
	}

	/**
	 * Ends reading and lets the speech engine go.
	 */
	@Override
	public void finalize() {
		mPlaying = false;
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
			mTts = null;
		}
		if (mBar != null && mBar.getParent() instanceof ViewGroup)
			((ViewGroup) mBar.getParent()).removeView(mBar);
		mBar = null;
	}
}
