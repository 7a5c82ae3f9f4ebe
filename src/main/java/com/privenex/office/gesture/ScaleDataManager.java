package com.privenex.office.gesture;

import android.view.ScaleGestureDetector;

import java.util.ArrayList;

/**
 * Tells a two-finger pan from a pinch. It collects the first samples of a scale gesture; once
 * filled, a gesture whose span changed more than its focus moved is a pinch zoom, one whose focus
 * moved more is panning. Changes below a few pixels decide nothing yet.
 */
public class ScaleDataManager {
	private static final int SAMPLE_COUNT = 5;
	private static final float MIN_CHANGE = 8f;

	private final ArrayList<float[]> mSamples = new ArrayList<float[]>();

	public void add(ScaleGestureDetector detector) {
		mSamples.add(new float[] { detector.getCurrentSpan(), detector.getFocusX(), detector.getFocusY() });
	}

	public boolean isFilled() {
		return mSamples.size() >= SAMPLE_COUNT;
	}

	public void clear() {
		mSamples.clear();
	}

	/** The gesture status after the samples: pinch zoom, panning, or a_nStatus while undecided. */
	public int evaluation(int a_nStatus) {
		if (mSamples.isEmpty())
			return a_nStatus;
		float[] first = mSamples.get(0);
		float[] last = mSamples.get(mSamples.size() - 1);
		float spanChange = Math.abs(last[0] - first[0]);
		float focusMove = (float) Math.hypot(last[1] - first[1], last[2] - first[2]);
		if (spanChange < MIN_CHANGE && focusMove < MIN_CHANGE)
			return a_nStatus;
		return spanChange > focusMove ? UxGestureDetector.GESTURE_PEN_PINCH_ZOOM : UxGestureDetector.GESTURE_PEN_PANNING;
	}
}
