package com.privenex.office.common;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

/**
 * The IME's connection to a document surface. The IME edits the surface's Editable, whose
 * changes the surface hands on to the engine; the batch edits are counted on the surface so
 * that the caret is not reported to the IME in the middle of one.
 */
public class EvInputConnection extends BaseInputConnection {
	private final UxSurfaceView mView;

	public EvInputConnection(UxSurfaceView a_oView) {
		super(a_oView, true);
		mView = a_oView;
	}

	@Override
	public Editable getEditable() {
		return mView.getEditableText();
	}

	@Override
	public boolean beginBatchEdit() {
		mView.mBatchEditNesting++;
		return true;
	}

	@Override
	public boolean endBatchEdit() {
		if (mView.mBatchEditNesting > 0)
			mView.mBatchEditNesting--;
		return mView.mBatchEditNesting > 0;
	}

	@Override
	public boolean finishComposingText() {
		super.finishComposingText();
		return mView.finishComposingText();
	}
}
