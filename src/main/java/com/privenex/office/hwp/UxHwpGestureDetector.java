package com.privenex.office.hwp;

import android.content.Context;
import android.view.View;

import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.gesture.UxWordGestureDetector;

/**
 * The editing detector of an HWP document, a word processor document edited by touch as a word
 * document is.
 */
public class UxHwpGestureDetector extends UxWordGestureDetector {
	public UxHwpGestureDetector(Context context, View view, EvCaretTask a_oCaret, EvObjectProc a_oObject, OnGestureDetectEventListener listener) {
		super(context, view, a_oCaret, a_oObject, listener);
	}
}
