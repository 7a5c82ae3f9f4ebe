package com.privenex.office.hwp;

import android.view.View;

import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.gesture.UxViewerGestureDetector;

/**
 * The detector of an HWP document in view mode, as in every viewer.
 */
public class UxHwpViewerGestureDetector extends UxViewerGestureDetector {
	public UxHwpViewerGestureDetector(UxDocViewerBase a_activity, View a_view, EvViewerObjectProc a_objectProc, OnGestureDetectEventListener a_listener) {
		super(a_activity, a_view, a_objectProc, a_listener);
	}
}
