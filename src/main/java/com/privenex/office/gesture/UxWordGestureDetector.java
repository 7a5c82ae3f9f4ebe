package com.privenex.office.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.common.EvCaretTask;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;

/**
 * The editing detector of a word document. Lifting the finger ends what the touch began: a
 * dragged caret handle places the caret, anything else sends the engine the release and lets go
 * of the object handle.
 */
public class UxWordGestureDetector extends UxEditorGestureDetector {

	public UxWordGestureDetector(Context context, View view, EvCaretTask a_oCaret, EvObjectProc a_oObject, OnGestureDetectEventListener listener) {
		super(context, view, a_oCaret, a_oObject, listener);
	}

	@Override
	protected boolean doInTouchUp(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		mEvObjectProc.setTouchDownPosition(-1, -1);
		if (m_nGestureStatus == 1 || m_nGestureStatus == 3 || m_nGestureStatus == 5) {
			if (mEvObjectProc.isCaretDisplay() && mEvObjectProc.getObjectInfo().mSelectedImage.isEqual(EvObjectProc.IndicatorType.leftTop)) {
				mEvObjectProc.moveCaret(x, y);
			} else {
				touchHIDAction(2, x, y);
				mEvObjectProc.checkObjectPoint(x, y, false);
			}
		}
		m_nGestureStatus = 0;
		return true;
	}
}
