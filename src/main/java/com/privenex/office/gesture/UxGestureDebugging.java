/*
 * Writes one debug line with a scale detector's spans, focus point and scale factor, under the
 * caller's tag and event name.
 */
package com.privenex.office.gesture;

import android.view.ScaleGestureDetector;

import com.privenex.common.util.CMLog;

/**
 * Debug log lines of the gesture detectors.
 */
public class UxGestureDebugging {
	public static void printScaleLog(String a_strTag, String a_strEvent, ScaleGestureDetector detector) {
		// The factor is the current span over the previous span, so both spans are logged beside
		// it.
		CMLog.d(a_strTag, a_strEvent + " span=" + detector.getCurrentSpan() + " previous=" + detector.getPreviousSpan()
				+ " focus=(" + detector.getFocusX() + "," + detector.getFocusY() + ") factor=" + detector.getScaleFactor());
	}
}
