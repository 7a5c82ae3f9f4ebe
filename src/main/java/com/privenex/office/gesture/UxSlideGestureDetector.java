package com.privenex.office.gesture;

import android.content.Context;
import android.view.View;

import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;

/**
 * The editing detector of a presentation: its text and shapes are edited by touch just as in a
 * word document. a_nDocType is the editor's document type.
 */
public class UxSlideGestureDetector extends UxWordGestureDetector {
	public UxSlideGestureDetector(Context context, View view, EvCaretTask a_oCaret, EvObjectProc a_oObject, int a_nDocType, OnGestureDetectEventListener listener) {
		super(context, view, a_oCaret, a_oObject, listener);
	}
}
