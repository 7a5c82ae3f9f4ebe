package com.privenex.office.gesture;

import android.view.View;

import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxDocViewerBase;

/**
 * The detector of a word document in view mode: scrolling, zooming, marking text and opening
 * links as in every viewer.
 */
public class UxWordViewerGestureDetector extends UxViewerGestureDetector {
	public UxWordViewerGestureDetector(UxDocViewerBase a_activity, View a_view, EvViewerObjectProc a_objectProc, OnGestureDetectEventListener a_listener) {
		super(a_activity, a_view, a_objectProc, a_listener);
	}
}
