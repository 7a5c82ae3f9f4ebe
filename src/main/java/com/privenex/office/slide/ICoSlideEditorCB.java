/*
 * Engine drawing works in pairs: a Get call makes a fresh ARGB_8888 bitmap for the engine to draw
 * into and keeps it in a field, and the matching Draw call posts that same bitmap to the thumbnail
 * panel on the UI thread. Because the fields hold only the latest bitmap and page, each Draw must
 * follow its own Get before the next Get replaces them. Slide list changes read the current page
 * from the core interface and reach the panel as Bundle messages built by sendToPanel. Hide checks
 * and undo/redo info make the activity refresh itself, and the note and slide show callbacks
 * return null or do nothing.
 */
package com.privenex.office.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideThumbnailPanelBase;

/**
 * Receives the engine's presentation callbacks for the slide editor: the slide and master
 * thumbnails go to the thumbnail panel, and slides that were inserted, deleted or moved are told
 * to the panel as its insert, delete and move notices (one-based page numbers).
 */
public class ICoSlideEditorCB extends ICoDocEditorCB implements EvListener.PptEditorListener {
	private final UxSlideEditorActivity mSlideActivity;
	private final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	private Bitmap mSlideBitmap;
	private int mSlidePage;
	private Bitmap mMasterBitmap;

	public ICoSlideEditorCB(Context a_context, EvObjectProc a_oObj, IClipboardHelper a_oClipBoardHelper) {
		super(a_context, a_oObj, a_oClipBoardHelper);
		// The cast requires the context to be a UxSlideEditorActivity; any other Context fails
		// here with a ClassCastException.
		mSlideActivity = (UxSlideEditorActivity) a_context;
	}

	/**
	 * Each keys[i] is stored with values[i], so values must be at least as long as keys; the
	 * message is dropped without notice when the panel does not exist yet.
	 */
	private void sendToPanel(final int what, final String[] keys, final int[] values) {
		mSlideActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UiSlideThumbnailPanelBase panel = mSlideActivity.getSlideThumbnailPanel();
				if (panel == null)
					return;
				Message msg = Message.obtain();
				msg.what = what;
				Bundle data = new Bundle();
				for (int i = 0; i < keys.length; i++)
					data.putInt(keys[i], values[i]);
				msg.setData(data);
				panel.sendMessage(msg);
			}
		});
	}

	// ----- thumbnails ---------------------------------------------------------------------------

	@Override
	public Bitmap OnPptGetSlidesBitmap(int width, int height, int nPage, int nFlag, boolean bSparseBitmap, String tempStr) {
		mSlidePage = nPage;
		// Math.max keeps a zero or negative size at one pixel, since createBitmap rejects sizes
		// below one.
		mSlideBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		return mSlideBitmap;
	}

	@Override
	public void OnPptDrawSlidesBitmap(int bSparseBitmap) {
		// The fields are copied now, so the posted runnable shows this bitmap even if another Get
		// replaces them before the UI thread runs it.
		final Bitmap bitmap = mSlideBitmap;
		final int page = mSlidePage;
		mSlideActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UiSlideThumbnailPanelBase panel = mSlideActivity.getSlideThumbnailPanel();
				// Engine pages are one-based and panel slots zero-based, so page 3 goes to
				// thumbnail 2.
				if (panel != null && bitmap != null)
					panel.setThumbnailImage(page - 1, bitmap);
			}
		});
	}

	@Override
	public Bitmap OnPptGetMasterLayoutBitmap(boolean bLayout, int width, int height, int nIndex, int nFlag, int grayMode, boolean bSparseBitmap, String tempStr) {
		mMasterBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		return mMasterBitmap;
	}

	@Override
	public void OnPptDrawMasterLayoutBitmap(final int nIndex, int bSparseBitmap) {
		final Bitmap bitmap = mMasterBitmap;
		mSlideActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UiSlideThumbnailPanelBase panel = mSlideActivity.getSlideThumbnailPanel();
				// Master indices are passed through unchanged, unlike slide page numbers.
				if (panel != null && bitmap != null)
					panel.setMasterThumbnailImage(nIndex, bitmap);
			}
		});
	}

	/** Slide notes are edited as text in the note panel, not drawn by the engine. */
	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nSlideNum, int nZoom) {
		return null;
	}

	@Override
	public void OnPptOnDrawSlidenote(int nZoom) {
	}

	@Override
	public void OnPPTSlideHideCheck(boolean bHide) {
		mSlideActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// bHide is not used; every thumbnail is redrawn, whichever slide changed.
				mSlideActivity.refreshAllThumbnails();
			}
		});
	}

	// ----- slide list changes -------------------------------------------------------------------

	@Override
	public void OnPptSlideexInsert(final int[] pages) {
		mSlideActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The page array is handed to the activity untouched, on the UI thread.
				mSlideActivity.OnPptSlideexInsert(pages);
			}
		});
	}

	@Override
	public void OnPptSlideDelete() {
		// The index is read when the engine calls back, before the message is posted to the UI
		// thread.
		sendToPanel(-772, new String[] { "nIndex" }, new int[] { mCoreInterface.getCurrentPageIndex() });
	}

	@Override
	public void OnPptSlideMoveNext() {
		int nCur = mCoreInterface.getCurrentPageIndex();
		// The slide moved one place forward, so with the current index at 5 the panel moves it
		// from 4 to 5.
		sendToPanel(-773, new String[] { "nFrom", "nTo" }, new int[] { nCur - 1, nCur });
	}

	@Override
	public void OnPptSlideMovePrev() {
		int nCur = mCoreInterface.getCurrentPageIndex();
		// The slide moved one place back, so with the current index at 5 the panel moves it from 6
		// to 5.
		sendToPanel(-773, new String[] { "nFrom", "nTo" }, new int[] { nCur + 1, nCur });
	}

	@Override
	public void OnUndoRedoInfo(int nUndo, int nRedo, int nFlag) {
		mSlideActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The counts and flag are ignored; the activity rebuilds the undo and redo menu
				// items itself.
				mSlideActivity.updateUndoRedoOptionsMenu();
			}
		});
	}

	// ----- slide show (run by UxSlideShowActivity, not by the editor) ---------------------------

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int w, int h) {
		return null;
	}

	@Override
	public void OnPptSlideShowDrawBitmap() {
	}

	@Override
	public void OnPptSlideShowEffectEnd(int a_nFlag) {
	}
}
