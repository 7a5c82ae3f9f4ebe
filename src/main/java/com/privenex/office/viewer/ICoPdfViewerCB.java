/*
 * Receives PDF viewer callbacks from the document engine and relays them to the PDF viewer
 * activity. Most callbacks become direct method calls; object selection points and save results
 * are instead posted as messages to the activity's handler. Annotation selection spans two
 * callbacks: OnSetCurrAnnot caches the annotation and its style, and a later OnSetNextAnnot hands
 * that cached pair to the activity. Save results become a handler message and, for save modes 1
 * and 2, are also reported to the sync error reporting manager, as are document modifications.
 * Several listener callbacks have empty bodies.
 */
package com.privenex.office.viewer;

import android.os.Message;

import com.privenex.common.CoLog;
import com.privenex.common.objects.Annotation;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.common.EvPDFObjectProc;
import com.privenex.office.common.ICoDocViewerCB;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.saf.SafHelper;

import java.io.File;

public class ICoPdfViewerCB extends ICoDocViewerCB implements EvListener.PdfViewerListener
{
	public static final String LOG_CAT = "ICoPdfViewerCB";
	
	UxPdfViewerActivity m_oActivity = null;
	private EvPDFObjectProc m_oPDFObjectHandler = null;
	
	/**
	 * Annotation built by the latest OnSetCurrAnnot and read by OnSetNextAnnot; null until the
	 * first OnSetCurrAnnot.
	 */
	private Annotation m_oAnnotation;
	/**
	 * Style of the cached annotation; -1 means nothing is cached yet, which makes OnSetNextAnnot
	 * do nothing. A style of -1 sent by the engine has the same effect.
	 */
	private int m_nCurrentAnnotationStyle = -1;

	public ICoPdfViewerCB(UxSurfaceView a_oView, UxPdfViewerActivity a_oActivity, EvPDFObjectProc a_oPDFObjectHandler)
	{
		super(a_oView, null, a_oActivity);
		m_oActivity = a_oActivity;
		m_oPDFObjectHandler = a_oPDFObjectHandler;
	}

	@Override
	public void OnSetPrevAnnot( int nPageNum, int nIndex, int nType, 
			int nStyle, float left, float top, 
			float right, float bottom, String strString, 
			int AnnotItem, int color, float Thickness, 
			int fillColor ) 
	{
	}

	@Override
	public void OnSetCurrAnnot( int nPageNum, int nIndex, int nType, 
			int nStyle, float left, float top, 
			float right, float bottom, String strString, 
			int AnnotItem, int color, float Thickness, 
			int fillColor, float opacity) 
	{
		// The subtype argument is fixed at 0 here, whereas OnCreateAnnot passes nSubType in the
		// same slot.
		m_oAnnotation = new Annotation(nPageNum, nIndex, nType,
		        nStyle, left, top, right, bottom, strString,
		        AnnotItem, color, fillColor, Thickness, 0, 0, opacity);
		m_nCurrentAnnotationStyle = nStyle;
	}

	@Override
	public void OnSetNextAnnot( int nPageNum, int nIndex, int nType, 
			int nStyle, float left, float top, 
			float right, float bottom, String strString, 
			int AnnotItem, int color, float Thickness, int fillColor ) 
	{
		// Forwards the annotation cached by OnSetCurrAnnot rather than building one from this
		// callback's own arguments.
		if (m_nCurrentAnnotationStyle != -1)
			m_oActivity.onSelectAnnotation(m_oAnnotation, m_nCurrentAnnotationStyle);
	}

	@Override
	public void OnReceivePrevAnnot( int nPageNum, int nIndex, int nType, 
			int nStyle, String strString, float left, 
			float top, float right, float bottom, 
			int AnnotItem, int color, int Thickness) 
	{
	}

	@Override
	public void OnReceiveNextAnnot( int nPageNum, int nIndex, int nType, 
			int nStyle, String strString, float left, 
			float top, float right, float bottom, 
			int AnnotItem, int color, int Thickness) 
	{
	}

	@Override
	public void printAnnot() {
	}

	@Override
	public void OnPDFHyperLink( String strString, int left, int top, int right, int bottom ) 
	{
	    m_oActivity.onClickHyperlink(strString);
	}
	
	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	{
	    // The object handler is optional; when present it receives every point update, including
	    // those during a drag.
	    if (m_oPDFObjectHandler != null)
	        m_oPDFObjectHandler.setObjectInfo(param);
	    
	    // While a drag is in progress, or before the gesture detector exists, points still reach
	    // the object handler but no handler message is posted to the activity.
	    if (m_oActivity.getGestureDetector() == null || m_oActivity.getGestureDetector().isStatusDrag())
	        return;
	    
	    // Removing any pending -1304 message before sending keeps at most one queued from this
	    // method, so a burst of point updates yields a single handler run.
	    if (m_oActivity.getHandler().hasMessages(-1304))
	        m_oActivity.getHandler().removeMessages(-1304);
	    m_oActivity.getHandler().sendEmptyMessage(-1304);
	}
	
	@Override
	public void OnEditCopyCut(int caller, int nType, int nResult, String text, String data, int AnnotItem)
	{
	    m_oActivity.OnEditCopyCut(caller, nType, nResult, text, data, AnnotItem);
	}
	
	@Override
	public void OnSingleTap(int posX, int posY)
	{
	    // Only a flag is set on the activity; the tap coordinates are not forwarded.
	    m_oActivity.setSingleTapInPDF(true);
	}
	
	@Override
	public void OnSaveDoc(int bOk)
	{
	    CoLog.d(LOG_CAT, "OnSaveDoc");
	    // arg1 defaults to 1 and arg2 carries the raw result code; e.g. a bOk of -17 gives what
	    // -269, arg1 1, arg2 -17.
	    Message oMessage = new Message();
	    oMessage.what = -269;
	    oMessage.arg1 = 1;
	    oMessage.arg2 = bOk;
	    
	    // Every case except 1 only logs, leaving the message exactly as built above.
	    switch (bOk)
	    {
	    case -80:
	        CoLog.d(LOG_CAT,"EV_SYSTEM_MEMORY_ERROR = ");
	        break;
	    case -16:
	        CoLog.d(LOG_CAT,"EV_FILE_CREATE_ERROR = ");
	        break;
	    case -17:
	        CoLog.d(LOG_CAT,"EV_FILE_WRITE_ERROR = ");
	        break;
	    case -18:
	        CoLog.d(LOG_CAT,"EV_FILE_STORAGE_ERROR = ");
	        break;
	    case -19:
	        CoLog.d(LOG_CAT,"EV_FILE_NOT_MODEFIED = ");
	        break;
	    case 32:
	        CoLog.d(LOG_CAT,"EV_DOCUMENT_TRUNCATED = ");
	        break;
	    case -1:
	        CoLog.d(LOG_CAT,"EV_MEMORY_ERROR = ");
	        break;
	    case 48:
	        CoLog.d(LOG_CAT,"EV_REPAIRED_PAGE = ");
	        break;
	    // A result of 1 clears arg1 to 0; e.g. a save path for which SafHelper.isNeedSAF is false
	    // gives arg1 0, arg2 1, while a SAF path gives arg1 0, arg2 2.
	    case 1:
	        CoLog.d(LOG_CAT, "EV_PROCESS_SUCCESS | EV_FILE_NOT_MODEFIED = ");
	        oMessage.arg1 = 0;
	        if (SafHelper.isNeedSAF(m_oViewer.getSavePath()))
            {
                oMessage.arg1 = 0;
                oMessage.arg2 = 2;
            }
	        break;
	    default:
	        CoLog.d(LOG_CAT,"EV_INTERNAL_ERROR = ");
	        break;
	    }
	    
	    // FOR FILE ERROR REPORTING
        if(m_oViewer.getSaveMode() == 1
                || m_oViewer.getSaveMode() == 2)
        {
            // Reporting needs a save path to build the file item; with a null path nothing is
            // reported, but the message is still sent.
            if( m_oViewer.getSavePath() != null )
            {
                FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_oViewer.getSavePath()), m_oViewer.getFileId(), null);
                SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusDataInEditor(m_oViewer.getEditorId(), bOk, oFileItem);
                SyncErrorReportingManager.getInstance().onDocSaveEnded(syncData);
            }
        }
	    
        // Sent after the optional error report, on every call whatever the result code.
        m_oActivity.m_oHandler.sendMessage(oMessage);
	}
	
	@Override
	public void OnReceiveAnnot()
	{
	}

    @Override
    public void OnSelectAnnots(int left,
                               int top,
                               int right,
                               int bottom,
                               boolean bSameThickness,
                               float nThickness,
                               boolean bSameColor,
                               int color,
                               boolean bSameFillColor,
                               int fillColor,
                               boolean bSameOpacity,
                               float opacity)
    {
        m_oActivity.OnSelectAnnots(left, top, right, bottom, bSameThickness, nThickness, bSameColor, color, bSameFillColor, fillColor, bSameOpacity, opacity);
    }

	@Override
	public void OnCreateAnnot( int AnnotItem, int nIndex, int nType, 
	        int nSubType, int nPageNum, int nTime, 
	        String text, String contents, String author, 
	        String subject, int style, int color, 
	        int fillColor, int thickness, float opacity,
	        int posX, int posY, 
	        float left, float top, float right, float bottom) 
	{
	    Annotation oNewAnnotation = new Annotation(nPageNum, nIndex, nType, 
	                                                style, left, top, right, bottom, text,
	                                                AnnotItem, color, fillColor, thickness, nSubType, 0, opacity);
	    // nTime is passed to the activity alongside the annotation rather than stored in it.
	    m_oActivity.onCreateAnnotation(oNewAnnotation, nTime);
	}

	@Override
	public void OnMoveAnnot( int AnnotItem, float left, float top, float right, float bottom ) 
	{
	    m_oActivity.onMoveAnnotation(AnnotItem, left, top, right, bottom);
	}
	
	@Override
	public int OnPDFAnnotationCount(int nAnnotCnt)
	{
	    return m_oActivity.OnPDFAnnotationCount(nAnnotCnt);
	}

	@Override
    public void OnModifiedDoc()
    {
        // FOR FILE ERROR REPORTING
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_oActivity.getFilePath()), m_oActivity.getFileId(), null);
        SyncStatusData syncData = ErrorReportingUtil.makeSyncStatusDataInEditor(m_oActivity.getEditorId(), oFileItem);
        syncData.isModified = true;
        SyncErrorReportingManager.getInstance().onDocModified(syncData);
    }
	
}
