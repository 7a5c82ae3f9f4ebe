/*
 * Receives callbacks from the document engine and turns them into messages posted on the editor's
 * handler, or into direct calls on the editor activity, the object handler and the clipboard
 * helper. The constructor casts its Context to UxDocEditorBase, so it must be built with such an
 * activity. OnSaveDoc checks the file on disk before it reports success, records user patterns and
 * sync status, and then posts one result message. Undo/redo and copy/cut post refresh messages.
 * The style thumbnail callbacks pass bitmaps to the StyleThumbnailManager singleton.
 */
package com.privenex.office.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.UxUserPatternHelper;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmSettingData;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.util.EditorUtil;

import java.io.File;

public class ICoDocEditorCB implements UDM.USER_DEFINE_MESSAGE, E, E.EV_ERROR_CODE, E.EV_UNREDO_ACTION,
        EvListener.EditorListener {
    private static final String LOG_CAT_TAG = "ICoDocEditorCB";

    /**
     * Editor activity that every callback acts on; it comes from casting the constructor's
     * Context, so any other Context type throws ClassCastException there.
     */
    protected UxDocEditorBase m_oEditor = null;
    protected EvObjectProc m_oObjectHandler = null;
    protected IClipboardHelper m_oClipBoard = null;

    public ICoDocEditorCB(Context a_context, EvObjectProc a_oObj, IClipboardHelper a_oClipBoardHelper) {
        m_oEditor = (UxDocEditorBase) a_context;
        m_oObjectHandler = a_oObj;
        m_oClipBoard = a_oClipBoardHelper;
    }

    @Override
    public void OnSaveDoc(int nRet) {
        // Starts true and is cleared only on the paths that set arg1 to 0 for success; it decides
        // whether Save_Failed is recorded below.
        boolean bFailCheck = true;
        CoLog.d(LOG_CAT_TAG, "OnSaveDoc " + nRet);

        // The message defaults to failure with the raw engine code in arg2; an nRet other than 1
        // or -19 is posted this way unchanged.
        Message oMessage = new Message();
        oMessage.what = -269;
        oMessage.arg1 = 1; // fail
        oMessage.arg2 = nRet;

        switch (nRet) {
        case 1:
            CoLog.d(LOG_CAT_TAG, "EV_PROCESS_SUCCESS | EV_FILE_NOT_MODEFIED = ");

            if(m_oEditor.m_strSavePath != null) {
                // Check that the saved file really exists
                File saveFile = new File(m_oEditor.m_strSavePath);
                // A success code alone is not trusted: a missing or zero-length file is reported
                // as failure, except on a SAF target, where arg1 = 0 with arg2 = 2 asks the editor
                // to copy the engine's staging file there.
                if(!saveFile.exists() || saveFile.length() == 0) {
                    oMessage.arg1 = SafHelper.isNeedSAF(m_oEditor.m_strSavePath) ? 0 : 1;
                    oMessage.arg2 = 2; // save failed
                    CoLog.d(LOG_CAT_TAG, "EV_PROCESS_SUCCESS | File is not exist = ");
                    break;
                } else if(SafHelper.isNeedSAF(m_oEditor.m_strSavePath)) {
                    oMessage.arg1 = 0;
                    oMessage.arg2 = 2; // save failed
                    break;
                }
            } else if(m_oEditor.getSaveMode() == 1 || m_oEditor.getSaveMode() == 2) {
                oMessage.arg1 = 1;
                oMessage.arg2 = -18; // save failed
                CoLog.d(LOG_CAT_TAG, "EV_PROCESS_SUCCESS | File is not exist = ");
                break;
            }

            oMessage.arg1 = 0; // success
            bFailCheck = false;
            // A backup copy is made only when the backup setting is on, the save mode is 1 and the
            // saved file exists.
            Boolean bBackup = FmSettingData.getFmSetting_BackupFile(m_oEditor);
            if(bBackup && m_oEditor.getSaveMode() == 1) {
                File saveFile = new File(m_oEditor.m_strSavePath);
                if(saveFile.exists()) {
                    CoCoreFunctionInterface.getInstance().createBackupFile(m_oEditor, m_oEditor.m_strSavePath);
                }
            }

            break;
        case -19:
            CoLog.d(LOG_CAT_TAG, "EV_FILE_NOT_MODEFIED = ");
            // Not-modified counts as success only for SavingThenEmail; otherwise it is posted as
            // failure with arg2 = -19.
            if(m_oEditor.getSaveType() == UxOfficeBaseActivity.SAVETYPE.SavingThenEmail) {
                oMessage.arg1 = 0; // success
                bFailCheck = false;
            }
            break;
        }

        if(m_oEditor.m_oUserPatternHelper != null) {
            // Save_All is recorded for every save callback, and Save_Failed is recorded as well
            // while bFailCheck is still true.
            m_oEditor.m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, m_oEditor.getDocExtensionType());
            if(bFailCheck == true) {
                m_oEditor.m_oUserPatternHelper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_Failed, m_oEditor.getDocExtensionType());
            }
        }

        // 싱크 정보 전달.
        if(m_oEditor.getSavePath() != null && (m_oEditor.getSaveMode() == 1 || m_oEditor.getSaveMode() == 2)) {
            // Only save modes 1 and 2 with a save path report sync status, and they pass the raw
            // nRet rather than the adjusted arg1/arg2.
            FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_oEditor.getSavePath()), m_oEditor.getFileId(), null);
            SyncStatusData statusData =  ErrorReportingUtil.makeSyncStatusDataInEditor(m_oEditor.getEditorId(), nRet, oFileItem);
            SyncErrorReportingManager.getInstance().onDocSaveEnded(statusData);
        }
        // Every path through the switch, including the early breaks in case 1, ends here, so each
        // callback sends exactly one result message.
        m_oEditor.m_oHandler.sendMessage(oMessage);
    }

    @Override
    public void OnBookMarkEditorMode() {
        CoLog.d(LOG_CAT_TAG, "OnBookMarkEditorMode");
    }

    @Override
    @Deprecated
    public void OnEditOrViewMode(int a_EditViewMode, int EvWord) {
        CoLog.d(LOG_CAT_TAG, "OnEditOrViewMode");
        // Engine mode 1 maps to view mode 0 and any other value maps to 1; the editor switches and
        // rebuilds its menu only when this differs from its current view mode.
        int viewModeType = 1;
        if (a_EditViewMode == 1)
            viewModeType = 0;

        if (viewModeType != m_oEditor.getViewMode()) {
            m_oEditor.changeEditViewMode(viewModeType, EvWord);
            m_oEditor.invalidateOptionsMenu();
        }
    }

    @Override
    public void OnNewDoc(int nRet) {
        CoLog.d(LOG_CAT_TAG, "OnNewDoc");
        // The flag is set at once on the callback thread, while onLoadComplete is posted and runs
        // later on the handler's thread.
        m_oEditor.m_bLoadComplete = true;
        m_oEditor.m_oHandler.post(new Runnable() {
            @Override
            public void run() {
                m_oEditor.onLoadComplete();
            }
        });
    }

    @Override
    public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY a_oMatrix) {
        CoLog.d(LOG_CAT_TAG, "OnObjectPoints");
        m_oObjectHandler.setObjectInfo(a_oMatrix);
    }

    @Override
    public void OnHidAction(int EEV_HID_ACTION) {
        CoLog.d(LOG_CAT_TAG, "OnHidAction");
    }

    @Override
    public void OnInsertTableMode() {
        CoLog.d(LOG_CAT_TAG, "OnInsertTableMode");
    }

    @Override
    public void OnIMEInsertMode() {
        CoLog.d(LOG_CAT_TAG, "OnIMEInsertMode");
    }

    public void OnPaperLayoutMode() {
        CoLog.d(LOG_CAT_TAG, "OnPaperLayoutMode");
    }

    @Override
    public void OnUndoOrRedo(boolean bUndo, int nUndoState, int nCurPage, int nCurLine) {
        CoLog.d(LOG_CAT_TAG, "OnUndoOrRedo");

        // State 0 first sends its own messages (-769 only for doc type 3, then -2304) and falls
        // through to the refresh shared by states 5–13. For example, state 6 on doc type 1 sends
        // -258, -268, -287, -1304, then -775 with nIndex = nCurPage.
        switch (nUndoState) {
        case 0:
            if (m_oEditor.getDocType() == 3)
                m_oEditor.m_oHandler.sendEmptyMessage(-769);
            m_oEditor.m_oHandler.sendEmptyMessage(-2304);
            // falls through
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
            m_oEditor.m_oHandler.sendEmptyMessage(-258);
            if (m_oEditor.getDocType() == 1 || m_oEditor.getDocType() == 3)
                m_oEditor.m_oHandler.sendEmptyMessage(-268);
            if (m_oEditor.getDocType() == 1)
                m_oEditor.m_oHandler.sendEmptyMessage(-287);
            if (nUndoState == 6) {
                m_oEditor.m_oHandler.sendEmptyMessage(-1304);
                EditorUtil.sendUserMessage(m_oEditor.m_oHandler, -775, "nIndex", nCurPage);
            }

            break;
        }

        // Sent for every undo state, including states that no case handles.
        m_oEditor.m_oHandler.sendEmptyMessage(-2048);
    }

    // 클립보드 관련 부분
    public String getClipBoardData() {
        CoLog.d(LOG_CAT_TAG, "getClipBoardData");
        String szClipText = m_oClipBoard.getClipboardText();

        // Empty clipboard text is returned as null, so callers check one value for "no text".
        if(szClipText != null) {
            if(szClipText.isEmpty() == true)
                szClipText = null;
        }
        return szClipText;
    }

    @Override
    public void OnEditCopyCut(int nCutNCopy, int nExistHTML, int nResult, String szPlain, String szHTML, int a_nRetMode, String a_wszImage) {
        CoLog.d(LOG_CAT_TAG, "OnEditCopyCut");
        // Uses the IClipboardHelper singleton rather than the m_oClipBoard field; nothing happens
        // when that singleton is null.
        IClipboardHelper oClip = IClipboardHelper.getInstance();
        if(oClip != null) {
            // For doc type 3 with ret mode 2 the callback is dropped before the result is even
            // checked.
            if(m_oEditor != null && m_oEditor.getDocType() == 3 && a_nRetMode == 2)
                return;

            if(nResult == -1) {
                m_oEditor.onCopyFailed(nResult);
            } else {
                // A successful result passes the copied data together with the current object type
                // to the clipboard helper, then asks for a refresh with -2048.
                oClip.OnEditCopyCut(nCutNCopy, nExistHTML, nResult, szPlain, szHTML, a_nRetMode, a_wszImage, m_oObjectHandler.getObjectType());
                m_oEditor.m_oHandler.sendEmptyMessage(-2048);
            }
        }
    }

    @Override
    public void OnCoreNotify(int nType) {
        CoLog.d(LOG_CAT_TAG, "OnCoreNotify");
        // Types 9 and 10 cast the editor to UxWordEditorActivity and are valid only for that
        // editor. Types 5 and 6 update the object handler's multi-selection flag before the editor
        // is told. Type 7 is ignored while crop mode is on.
        switch (nType) {
        case 10:
            ((UxWordEditorActivity) m_oEditor).onHeaderFooterMode(true);
            break;
        case 9:
            ((UxWordEditorActivity) m_oEditor).onHeaderFooterMode(false);
            break;
        case 13:
            EditorUtil.showToast(m_oEditor, R.string.string_word_headerfooter_textover_message, false);
            break;
        case 11:
            m_oEditor.OnCoreNotifyToast(2);
            break;
        case 12:
            m_oEditor.OnCoreNotifyToast(1);
            break;
        case 7:
            if(CoCoreFunctionInterface.getInstance().getIsCropMode() == false)
                m_oEditor.m_oHandler.sendEmptyMessage(-1319);
            break;
        case 1:
            m_oEditor.onMultiSelectionModeLimitNumber();
            break;
        case 6:
            m_oObjectHandler.setMultiSelectionMode(true);
            m_oEditor.onMultiSelectionModeStarted();
            break;
        case 5:
            m_oObjectHandler.setMultiSelectionMode(false);
            m_oEditor.onMultiSelectionModeFinished();
            break;
        }
    }

    // Not used
    @Override
    public void OnCoreNotify2(int nType, int nCurrentSlideIdx) {
        CoLog.d(LOG_CAT_TAG, "OnCoreNotify2");
    }

    @Override
    public void OnInsertFreeformShapes() {
        m_oEditor.setInsertShapeMode(0);
    }

    @Override
    public void OnFlickingEnd() {

    }

    @Override
    public void OnChangeScreenEnd() {
        m_oEditor.m_oHandler.sendEmptyMessage(-297);
    }

    public void OnTrackReviewModeInfo(int nOptions) {}

    // StyleThumbnail

    @Override
    public void OnGetThumbnailPreview() {
        CMLog.e("StyleThumbnailManager", "OnGetThumbnailPreview");
        StyleThumbnailManager.getInstance().OnBitmapCreateCompleted();
    }

    @Override
    public Bitmap OnGetThumbnailPreviewBitmap(int a_nEventType, int a_nThumbnailIdx, int a_nWidth, int a_nHeight) {
        // Allocates an RGB_565 bitmap of the requested size and files it under the event type. On
        // OutOfMemoryError it returns null and leaves the manager unchanged. The thumbnail index
        // is only logged, because the manager stores bitmaps in arrival order.
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(a_nWidth, a_nHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return newBitmap;
        }
        CMLog.e("StyleThumbnailManager", "nThumbnailIdx " + a_nThumbnailIdx + "  nEventType " + a_nEventType);
        StyleThumbnailManager.getInstance().updateThumbnail(a_nEventType, a_nThumbnailIdx, newBitmap);
        return newBitmap;
    }

    @Override
    public void OnModifiedDoc() {
        // Builds sync status from the open file's path rather than the save path, marks it
        // modified, and then starts the editing-time log.
        FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_oEditor.getFilePath()), m_oEditor.getFileId(), null);
        SyncStatusData statusData =  ErrorReportingUtil.makeSyncStatusDataInEditor(m_oEditor.getEditorId(), oFileItem);
        statusData.isModified = true;

        SyncErrorReportingManager.getInstance().onDocModified(statusData);

        // for analysis an editing time.
        DocumentLogManager.getInstance().recordStartEditLog();
    }

}
