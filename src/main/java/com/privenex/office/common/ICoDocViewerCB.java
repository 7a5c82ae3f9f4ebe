package com.privenex.office.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.spellchecker.Words;

import java.util.ArrayList;

/**
 * Receives the engine's viewer callbacks for a document screen: it hands out the bitmaps the
 * engine draws into, puts each finished drawing on the surface, and turns initialization, loading,
 * page moves, printing, text to speech and spell checking into the viewer's own steps, on the
 * viewer's UI thread.
 */
public class ICoDocViewerCB implements EvListener.ViewerListener {
	protected final UxSurfaceView m_oView;
	protected final EvViewerObjectProc m_oObjectHandler;
	protected final UxDocViewerBase m_oViewer;
	protected final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();

	private int m_nCurrentPageIndex = -1;
	private int m_nLastZoomRatio = -1;
	private final ArrayList<Bitmap> m_aChartThumbnails = new ArrayList<Bitmap>();

	public ICoDocViewerCB(UxSurfaceView a_oView, EvViewerObjectProc a_oObjectHandler, UxDocViewerBase a_oViewer) {
		m_oView = a_oView;
		m_oObjectHandler = a_oObjectHandler;
		m_oViewer = a_oViewer;
	}

	private void runOnUi(Runnable r) {
		m_oViewer.runOnUiThread(r);
	}

	private void sendIndexMessage(int what, String key, int value) {
		if (m_oViewer.m_oHandler == null)
			return;
		Message msg = m_oViewer.m_oHandler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putInt(key, value);
		msg.setData(data);
		msg.sendToTarget();
	}

	/** The page the screen shows, as the sheet bar or the slide list report it. */
	public void changeCurrentPageIndex(int a_nIndex) {
		m_nCurrentPageIndex = a_nIndex;
		sendIndexMessage(-316, "nIndex", a_nIndex);
	}

	// ----- drawing ------------------------------------------------------------------------------

	@Override
	public Bitmap GetBitmap(int required_width, int required_height) {
		return m_oView.getBitmap(required_width, required_height);
	}

	/** A drawing is finished: it goes on the screen, and a new zoom or page is shown. */
	@Override
	public void OnDrawBitmap(int a_nCallId, int a_bShowAutomap, int a_nUpdateActionType, int RectFlag, int[] RectArray) {
		m_oView.m_nCallBackID = a_nCallId;
		m_oView.drawAllContents();
		m_oViewer.onUpdateBitMap();
		int nZoom = m_oCoreInterface.getCurrentZoomRatio();
		if (m_nLastZoomRatio != -1 && nZoom != m_nLastZoomRatio && m_oViewer.m_oHandler != null)
			m_oViewer.m_oHandler.sendEmptyMessage(-315);
		m_nLastZoomRatio = nZoom;
		int nPage = m_oCoreInterface.getCurrentPageIndex();
		if (nPage != m_nCurrentPageIndex) {
			m_nCurrentPageIndex = nPage;
			sendIndexMessage(-316, "nIndex", nPage);
		}
	}

	@Override
	public void OnObjectPoints(final EV.EDITOR_OBJECT_POINTARRAY pArray) {
		if (m_oObjectHandler != null)
			m_oObjectHandler.setObjectInfo(pArray);
		m_oView.drawAllContents();
	}

	// ----- loading ------------------------------------------------------------------------------

	@Override
	public void OnInitComplete(final int result) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.onInitComplete(result);
			}
		});
	}

	/** The document is open; the flag tells whether it keeps a bookmark of the last position. */
	@Override
	public void OnLoadComplete(boolean bBookmarkExist) {
		m_oViewer.m_bLoadComplete = true;
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.onLoadComplete();
			}
		});
	}

	@Override
	public void OnLoadFail(final int result) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.onLoadFail(result);
			}
		});
	}

	@Override
	public void OnTotalLoadComplete() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.onPageLoadComplete();
				m_oViewer.onTotalLoadComplete();
			}
		});
	}

	/** The engine works on something long: the viewer shows its wait dialog until the end. */
	@Override
	public void OnProgressStart(int dwMax) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.setEngineInProgress(true);
			}
		});
		if (m_oViewer.m_oHandler != null)
			m_oViewer.m_oHandler.sendEmptyMessage(-290);
	}

	@Override
	public void OnProgress(int progress, int limit) {
		if (progress >= limit && m_oViewer.m_oHandler != null)
			m_oViewer.m_oHandler.sendEmptyMessage(-258);
	}

	@Override
	public void OnPageMove(int a_nCurPage, int a_nTotalPage, final int a_nErrorCode) {
		sendIndexMessage(-286, "nPageCount", a_nTotalPage);
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.OnPageMove(a_nErrorCode);
			}
		});
	}

	@Override
	public void OnFlickingEnd() {
		if (m_oViewer.m_oHandler != null)
			m_oViewer.m_oHandler.sendEmptyMessage(-317);
	}

	@Override
	public void OnCloseDoc() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.onClosedDocument();
			}
		});
	}

	/** The engine stopped working on the document: the screen closes. */
	@Override
	public void OnTerminate() {
		OnCloseDoc();
	}

	@Override
	public void OnSaveDoc(int result) {
	}

	// ----- search, text and resources ---------------------------------------------------------

	@Override
	public void OnSearchMode(int a_nResult, int a_nProcessCount, int a_nTotalPage, int a_nCurPage) {
	}

	@Override
	public String OnGetResID(int id) {
		return "";
	}

	@Override
	public void OnTextToSpeachString(final String str) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.OnTextToSpeachString(str);
			}
		});
	}

	@Override
	public void OnSeekListResult(final int totalPage, final int buf_size, final String page_memo, final int active_page, final int total_text_limit) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				m_oViewer.OnSeekListResult(totalPage, buf_size, page_memo, active_page, total_text_limit);
			}
		});
	}

	/** A word of the document to check: it is queued in the editor's spell checker. */
	@Override
	public void OnSpellCheck(String szSpellInfo, int nLen, int nClass, int nPageNum, int nObjectID, int nNoteNum, int nParaIndex, int nColIndex, int nDicCount) {
		if (m_oViewer.m_oHandler == null || szSpellInfo == null)
			return;
		Message msg = m_oViewer.m_oHandler.obtainMessage(-1320);
		msg.obj = new Words(szSpellInfo, nLen, nClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex);
		msg.sendToTarget();
	}

	// ----- printing -----------------------------------------------------------------------------

	@Override
	public void OnPrintMode(final String str) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (m_oViewer.getPrintHelper() != null)
					m_oViewer.getPrintHelper().OnPrintMode(str);
			}
		});
	}

	@Override
	public void OnPrintedCount(final int nTotalCount) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (m_oViewer.getPrintHelper() != null)
					m_oViewer.getPrintHelper().OnPrintedCount(nTotalCount);
			}
		});
	}

	@Override
	public void OnSheetGoToCell(int error) {
	}

	// ----- thumbnails ---------------------------------------------------------------------------

	@Override
	public Bitmap GetPageThumbnailBitmap(int width, int height, int page_index) {
		return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
	}

	@Override
	public void OnDrawGetPageThumbnail(int formpos) {
	}

	@Override
	public Bitmap GetThumbnailBitmap(int width, int height, int position) {
		return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
	}

	@Override
	public void OnDrawThumbnailBitmap(int position) {
	}

	/** One chart style preview per call; getChartThumbnailBitmap() hands the set to the chart panel. */
	@Override
	public Bitmap GetChartThumbnailBitmap(int width, int height, int chart_index) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		synchronized (m_aChartThumbnails) {
			if (chart_index == 0)
				m_aChartThumbnails.clear();
			m_aChartThumbnails.add(bitmap);
		}
		return bitmap;
	}

	@Override
	public void OnDrawGetChartThumbnail(int formpos) {
	}

	public Bitmap[] getChartThumbnailBitmap() {
		synchronized (m_aChartThumbnails) {
			return m_aChartThumbnails.toArray(new Bitmap[m_aChartThumbnails.size()]);
		}
	}
}
