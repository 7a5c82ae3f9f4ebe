package com.privenex.office.word;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

/**
 * Receives the engine's editor callbacks for word documents and turns them into toolbar
 * refreshes, handler messages and the word editor's own steps (ruler, memo, header and footer,
 * tracked changes). The context passed in must be a UxWordEditorActivity.
 */
public class ICoWordEditorCB extends ICoDocEditorCB implements EvListener.WordEditorListener {
	private final UxWordEditorActivity mWordActivity;
	private UxWordCoreStatusHelper mToolbarUpdater;

	public ICoWordEditorCB(Context a_context, EvObjectProc a_oObj, IClipboardHelper a_oClipBoardHelper) {
		super(a_context, a_oObj, a_oClipBoardHelper);
		mWordActivity = (UxWordEditorActivity) a_context;
		// The status helper is built once loading completes, so it is fetched again when missing.
		mToolbarUpdater = (UxWordCoreStatusHelper) m_oEditor.getToolBarUpdater();
	}

	private UxWordCoreStatusHelper getUpdater() {
		if (mToolbarUpdater == null)
			mToolbarUpdater = (UxWordCoreStatusHelper) mWordActivity.getToolBarUpdater();
		return mToolbarUpdater;
	}

	private void updateToolbar(boolean bCloseProgress) {
		if (getUpdater() != null) {
			mToolbarUpdater.update();
			if (bCloseProgress)
				m_oEditor.m_oHandler.sendEmptyMessage(-258);
		}
	}

	@Override
	public void OnCoreNotify(int a_notifyCode) {
		switch (a_notifyCode) {
		case 1:
			// The multi-selection limit was exceeded: the user is told and the selection dropped.
			EditorUtil.showToast(m_oEditor, R.string.string_editor_exceed_multiselection, false);
			CoCoreFunctionInterface.getInstance().releaseAllSelectedObject();
			break;
		case 9:		// into the header or footer
			mWordActivity.onHeaderFooterMode(false);
			break;
		case 10:	// out of the header or footer
			mWordActivity.onHeaderFooterMode(true);
			break;
		case 11:	// into a footnote or endnote
			m_oEditor.OnCoreNotifyToast(2);
			break;
		case 12:	// back to the body
			m_oEditor.OnCoreNotifyToast(1);
			break;
		case 13:	// the header or footer text is full
			EditorUtil.showToast(m_oEditor, R.string.string_word_headerfooter_textover_message, false);
			break;
		default:
			super.OnCoreNotify(a_notifyCode);
			break;
		}
	}

	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param) {
		if (getUpdater() == null)
			return;
		super.OnObjectPoints(param);
		// A burst of point callbacks is collapsed into one queued refresh.
		Handler handler = mWordActivity.getHandler();
		handler.removeMessages(-1304);
		handler.sendEmptyMessage(-1304);
	}

	@Override
	public void OnInsertTableMode() {
		updateToolbar(true);
	}

	@Override
	public void OnWordCellInsertMode() {
		updateToolbar(true);
	}

	@Override
	public void OnWordCellDeleteMode() {
		updateToolbar(true);
	}

	@Override
	public void OnWordInsertStringMode() {
		updateToolbar(false);
	}

	@Override
	public void OnWordOneSelectCellMode() {
		updateToolbar(false);
	}

	@Override
	public void OnWordMultiSelectCellMode() {
		updateToolbar(false);
	}

	@Override
	public void OnWordPageLayout() {
		updateToolbar(false);
	}

	@Override
	public void OnWordMemoViewMode(final String a_sMemoText, final int a_nMode) {
		mWordActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWordActivity.OnWordMemoViewMode(a_sMemoText, a_nMode);
			}
		});
	}

	@Override
	public Bitmap OnGetRulerbarBitmap(int a_nWidth, int a_nHeight) {
		return mWordActivity.OnGetRulerbarBitmap(a_nWidth, a_nHeight);
	}

	@Override
	public void onRefNote(int nRefType) {
		// Reference types 0 and 3 bring the keyboard back once the note transition has settled.
		if (nRefType == 0 || nRefType == 3) {
			mWordActivity.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mWordActivity.showIme(true);
				}
			}, 200);
		}
	}

	@Override
	public void OnUndoOrRedo(boolean bUndo, int nAction, int nPage1, int nPage2) {
		super.OnUndoOrRedo(bUndo, nAction, nPage1, nPage2);
		mWordActivity.m_oHandler.sendEmptyMessage(-1312);
	}

	@Override
	public void OnRenewBookmarkList() {
		mWordActivity.m_oHandler.sendEmptyMessage(-1317);
	}

	@Override
	public void OnCoreNotify2(int a_notifyCode, int pData) {
		// A finished tree and a finished redraw of a damaged tree refresh the memo list.
		if (a_notifyCode == 1 || a_notifyCode == 2)
			mWordActivity.m_oHandler.sendEmptyMessage(-1312);
	}
}
