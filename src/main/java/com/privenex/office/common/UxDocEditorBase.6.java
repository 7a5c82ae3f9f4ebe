package com.privenex.office.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import com.privenex.CommonContext;
import com.privenex.common.UDM;
import com.privenex.common.UserClasses;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.link.R;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.uicontrol.UiFindCallback;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment.SaveMode;
import com.privenex.office.uxcontrol.uicontrol.word.UiTextToSpeechPanel;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.io.File;

public abstract class UxDocEditorBase extends UxDocViewerBase implements UDM.UDM_CONTEXT_ID, UDM.USER_DEFINE_MESSAGE, EvAutoSaveProc.OnAutoSaveFiredListener, EvAutoSaveProc.OnModifiedListener, OnObjectChangedListener, E.EV_EDIT_OBJECT_TYPE, E.EV_PEN_MODE, UiFileSaveDialogFragment.OnSavePathDialogListener, UiUnitView.OnCommandListener {

    private int mInsertShapeMode;
    UiFileSaveDialogFragment m_oFileSaveDialog 	= null;
    protected UiFindCallback mFindCallback = null;

    @Override
    public void requestSave() {
        CMLog.i("SAVE", "UxDocEditorBase - requestSave()");
        // Saving before the whole document has loaded would write a partial file, so the request
        // is refused, reported and shown as a save error.
        if(isTotalLoadCompleted() == false) {
            CMLog.e("SAVE", "UxDocEditorBase - requestSave() - isTotalLoadCompleted() == false");
            makeSaveErrorReport();
            showToast(getString(R.string.string_text_filesave_error), 0);
            return;
        }

        // A non-null save path means a save is already under way, so a second request is ignored
        // rather than starting an overlapping engine save.
        if(m_strSavePath != null)
            return;

        // The reflow-text flag is recorded against the current file before any save branch runs,
        // so it is kept even when the save itself returns early.
        FmFileUtil.setFileOpenedByReflowTextMode(getApplicationContext(), new File(getFilePath()), isReflowTextMode());

        // Restored files take their own save path and skip the network, upload-retry and local
        // branches below.
        if(isRestoreFile()) {
            onRestoreFileSave();
        }
        else if(getServiceInterface().isPremiumService() && getServiceInterface().getOpenServiceStorageType().isCloudStorage() && !DeviceUtil.isNetworkEnable(this)) {
            showToast(getString(R.string.string_err_network_connect), 0);
            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.None;
        }
        else if( getServiceData().IsCloudUploadFail() && !CoCoreFunctionInterface.getInstance().isModified() ) {
            // start Upload
            getServiceInterface().startUpload(m_strFilePath, getServiceData().getUploadPath(), getSaveMode());
        }
        else {

            // The scanner is created before isPathExternalOnKitKat, which reads mUsbStorageScanner
            // to check for mounted USB storage.
            mUsbStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());

            // When the path cannot be written on this OS version, the limitation dialog has been
            // shown and the save stops here, before any progress bar appears.
            if(isPathExternalOnKitKat(m_strFilePath)) {
                return;
            }


            setSaveMode(1);
            showSaveProgressBar(-272);

            PoServiceInterface.PoServiceStorageData targetStorageData = getServiceData().getTargetStorageData();
            // The target storage data is read and written back unchanged before its type is
            // checked.
            getServiceData().setTargetStorageData(targetStorageData);

            // Any target other than local storage means the file is saved first and uploaded
            // afterwards.
            if(getServiceData().getTargetStorageData().getServiceStorageType() != PoServiceStorageType.LocalStorage) {
                m_eSavingType = UxOfficeBaseActivity.SAVETYPE.SavingThenUpload;
            }


            // Paths that need the Storage Access Framework cannot be written directly by the
            // engine.
            if (SafHelper.isNeedSAF(m_strFilePath)) {
                // 쓰기 권한이 없는 경우
                boolean canGetPermission = ExtStorageUtils.isAvailableGrantExtSdcardWritePermission();
                boolean hasPermission = ExtStorageUtils.isWritableNormalOrSaf(FmFileDefine.SD_CARD_PATH());
                // Permission can be granted but has not been yet: progress dialogs are closed so
                // they do not stay on screen behind the permission prompt, and the save ends until
                // the user grants access.
                if(canGetPermission && !hasPermission) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (mPDFExportProgressDialog != null && mPDFExportProgressDialog.isShowing()) {
                        mPDFExportProgressDialog.dismiss();
                    }

                    SafHelper.showNeedToExtSDCardWritePermission(this,false);
                    return;
                }
                else {
                    // The engine writes to a temporary path, while m_strSavePath is set to the
                    // real file path so later steps know the intended destination.
                    mEngineSavePath = getTempSavePathForSDCard(m_strFilePath);
                    FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                    SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
                    statusData.isModified = m_oCoreInterface.isModified();
                    // Sync error reporting is told a save started, with the modified flag read
                    // before the engine save begins.
                    SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
                    saveDocument(this, mEngineSavePath);
                    m_strSavePath = m_strFilePath;
                }
            }
            else {
                FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
                SyncStatusData statusData = ErrorReportingUtil.makeSyncStatusDataInEditor(mEditorId, oFileItem);
                statusData.isModified = m_oCoreInterface.isModified();
                SyncErrorReportingManager.getInstance().onDocSaveStarted(statusData);
                // The path returned by saveDocument becomes m_strSavePath and blocks further
                // requests until it is cleared.
                m_strSavePath = saveDocument(this, m_strFilePath);
            }


        }


    }


    /**
     * Saves the document to the PoDrive inbox, reusing an identical file already stored there.
     */
    @Override
    protected void requestSaveToPoDriveInbox() {

        // Both flags are set before either branch so the later save or service result is handled
        // as an inbox save that also updates the starred state.
        mShouldUpdateStarred = true;
        misSaveToPoDriveInbox = true;

        {
            FmFileItem oFileItem = FmFileUtil.makeFileItem(new File(m_strFilePath), getFileId(), getServiceData().getTaskId());
            // The inbox is searched for a file with the same MD5 as the current one, so identical
            // content is not uploaded twice.
            FmFileItem sameFile = getServiceInterface().getSameMD5FileInPath(oFileItem, "PATH://drive/Inbox/");

            //////////////////////////////////////////////////////////////////
            // same file does not exist.                     ================
            if ( sameFile == null) {

                PoServiceInterface.PoServiceStorageData poDriveStoageData = new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink);
                String uploadPath = "PATH://drive/Inbox/";
                // With no match, the engine saves to a temporary path and the upload target is the
                // inbox, through the same path as a user-chosen save location.
                String savePath = PoLinkFileUtil.makeEngineSaveTempPath(m_strFilePath);
                OnFilePathSelected(SaveMode.SAVE, uploadPath, savePath, poDriveStoageData);
                return;

            } else {  //if sameFile exist.           ================

                // With a match, the editor switches to the cached copy of the existing inbox file,
                // taking its file id and local path.
                String localPath = PoLinkFileCacheUtil.getCacheFilePath(sameFile);

                // update fileid and filepath
                setFileId(sameFile.m_strFileId);
                setFilePath(localPath);

                setSavethenUpload("PATH://drive/Inbox/");

                getServiceData().setTargetStorageData(new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));

                // Service result 53 is raised directly, since no engine save or upload is needed
                // for content that is already there.
                onServiceResult(53);

                updateStarredData();
            }
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Save operations
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void onRestoreFileSave() {
        // A restored file that still has a file id is saved into the cache path for that id and
        // revision, then uploaded.
        if(getServiceData().getFileId() != null) {
            setSaveMode(1);
            showSaveProgressBar(-272);

            m_eSavingType = UxOfficeBaseActivity.SAVETYPE.SavingThenUpload;

            String savePath = PoLinkFileCacheUtil.getCacheFilePath(getServiceData().getFileId(), getServiceData().getFileRevision(), m_strFilePath);
            m_strSavePath = saveDocument(this, savePath);
        }
        else if(getServiceInterface().isPremiumService() && FmFileUtil.isExist(m_strRestoreOriginalFilePath)) {

            if(isPathExternalOnKitKat(m_strRestoreOriginalFilePath)) {
                return;
            }

            setSaveMode(1);
            showSaveProgressBar(-272);

            // For example, folder /sdcard/Docs and file path /tmp/a.docx give /sdcard/Docs/a.docx.
            String savePath = m_strRestoreOriginalFilePath +"/"+ FmFileUtil.getFullName(m_strFilePath);
            m_strSavePath = saveDocument(this, savePath);
        }
        else {
            // With no id and no usable original folder, the user has to pick a location.
            showSaveDialog(SaveMode.SAVE);
        }
    }

    // Returns true and shows the storage limitation dialog when the path cannot be saved to on this OS version.
    private boolean isPathExternalOnKitKat(String path) {

        boolean isExternal = false;

        // On Android M and later, only paths inside the app's files or cache directory count as
        // blocked, and only while USB storage is mounted; a null scanner means nothing is blocked.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {

            if(mUsbStorageScanner != null) {
                if(mUsbStorageScanner.isMountedUSBStorage()) {
                    if(path.contains(getFilesDir().getPath()) || path.contains(getCacheDir().getPath())) {
                        isExternal = true;
                    }
                }
            }
            if(isExternal) {
                PoLinkServiceUtil.showKitkatLimitationInformDialog(this, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        // Closing the limitation dialog, by any button, leads to the save location
                        // picker.
                        showSaveDialog(SaveMode.SAVE);
                    }
                });
            }
        }
        else if (Build.VERSION.SDK_INT ==  Build.VERSION_CODES.KITKAT) {
            if(path.startsWith(FmFileDefine.SD_CARD_PATH())) {
                isExternal = true;
                PoLinkServiceUtil.showKitkatLimitationInformDialog(this, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        showSaveDialog(SaveMode.SAVE);
                    }
                });
            }
        }

        return isExternal;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  TTS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void OnTextToSpeachString(String strTTS) {}

    protected void showSaveDialogPassword(final SaveMode aSaveMode) {
        Dialog dlg = DlgFactory.createDefaultDialog(m_Activity,
                    m_Activity.getString(R.string.string_common_contextmenu_saveas),
                    0,
                    m_Activity.getString(R.string.string_save_as_in_password_document),
                    m_Activity.getString(R.string.confirm),
                    m_Activity.getString(R.string.cancel),
                    null, false, new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                            // Only a positive answer opens the save dialog; cancelling leaves the
                            // document unsaved.
                            if(!bPositive) {
                                return;
                            }
                            showSaveDialog(aSaveMode);
                        }
            });
        dlg.show();
    }

    @Override
    protected void showSaveDialog(SaveMode aSaveMode) {
        CMLog.d("PDF_EXPORT", "UxDocEditorBase - showSaveDialog() - aSaveMode : ["+aSaveMode+"], m_strFilePath : ["+m_strFilePath+"]");
        String strFullPath = m_strFilePath;

        // Only document types 1 and 3 go through the new-file name handling; both use a
        // 20-character limit.
        if(getDocType() == 1 || getDocType() == 3) {
            if(isNewFile()) {
                int nMaxLength = -1;
                switch (getDocType()) {
                    case 1:
                        nMaxLength = 20;
                        break;
                    case 3:
                        nMaxLength = 20; // 우선은 똑같이 제한하는 걸로
                        break;
                }

                boolean isSpecialCharacter = true;
                String nFileName = "";

                for(int i=0; i<nFileName.length(); i++) {
                    if(Character.isLetterOrDigit(nFileName.charAt(i))) {
                        isSpecialCharacter = false;
                    }
                }

                if(isSpecialCharacter == false) {
                    if(nFileName.length()>nMaxLength) {
                        nFileName.substring(0, nMaxLength);
                    }
                    if(nFileName != null && nFileName.length()>0) {
                        String extention = "."+FmFileUtil.getFileExtFromPath(m_strFilePath);
                        strFullPath = FmFileUtil.getFilePath(m_strFilePath)+"/"+ nFileName + extention;
                    }
                }
            }
        }

        // Tablets show the save screen as a dialog fragment, other devices as a separate activity
        // whose result comes back under request code 71.
        if (mIsTablet) {
            // A save dialog that is already visible is not opened twice.
            if (m_oFileSaveDialog != null && m_oFileSaveDialog.isVisible()) {
                return;
            }

            m_oFileSaveDialog	= UiFileSaveDialogFragment.newInstance(aSaveMode);
            m_oFileSaveDialog.setFileName(strFullPath);
            if(getServiceData().isPoFormatFile()) {
                m_oFileSaveDialog.setPoFormatPath(getServiceData().getPoFormatPath());
            }

            if(isRestoreFile())
                m_oFileSaveDialog.setCurrentPath(m_strRestoreOriginalFilePath);

            m_oFileSaveDialog.setNewDoc(isNewFile() || isNewTemplateFile());
            m_oFileSaveDialog.setUserLevel(PoLinkUserInfo.getInstance().getUserData().level);
            m_oFileSaveDialog.show(getSupportFragmentManager(), "file_save");
            m_oFileSaveDialog.setOpenStorageType(getServiceInterface().getOpenServiceStorageType().ordinal());
            // The listener is attached after show, so callbacks go to this editor through
            // OnFilePathSelected.
            m_oFileSaveDialog.setOnSaveListener(this, this);
            m_oFileSaveDialog.setServiceInterface(getServiceInterface());
        }
        else {
            Intent intent = new Intent(getApplicationContext(), UiFileSaveActivity.class);
            intent.putExtra("PoServiceStorageData", getServiceData().getTargetStorageData());
            intent.putExtra("POFormat", getServiceData().isPoFormatFile());
            intent.putExtra("POFormatPath", getServiceData().getPoFormatPath());
            intent.putExtra("SaveMode", aSaveMode.ordinal());
            intent.putExtra("Filepath", strFullPath);
            intent.putExtra("FileId", getServiceData().getFileId());
            intent.putExtra("UserLevel", PoLinkUserInfo.getInstance().getUserData().level);
            intent.putExtra("docextensionType", m_nDocExtensionType);
            intent.putExtra("isNewDoc", isNewFile() || isNewTemplateFile());
            intent.putExtra("openStorage", getServiceInterface().getOpenServiceStorageType().ordinal());
            if(isRestoreFile()) {
                intent.putExtra("currentPath", m_strRestoreOriginalFilePath);
            }

            startActivityForResult(intent, 71);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  save
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void doSaveAs() {
        CMLog.i("SAVE", "UxDocEditorBase - doSaveAs()");
        if(isTotalLoadCompleted() == false) {
            CMLog.e("SAVE", "UxDocEditorBase - doSaveAs() - isTotalLoadCompleted() == false");
            makeSaveErrorReport();
            showToast(getString(R.string.string_text_filesave_error), 0);
            return;
        }

        // A read-only, write-protected document first shows a confirmation before the save-as
        // dialog.
        if(isReadOnly() && mWriteProtected)
            showSaveDialogPassword(SaveMode.SAVE);
        else
            showSaveDialog(SaveMode.SAVE);
    }

    public void doSave() {
        File file = new File(m_strFilePath);
        // A file missing on disk is flagged as deleted before choosing how to save.
        if(!file.exists()) {
            m_bDeletedFile = true;
        }
        // Direct saving over the existing file is allowed only for an ordinary, writable,
        // already-saved file in a non-form format when the service permits it; everything else
        // goes to the save dialog.
        if(!isGuideFile() && !isNewFile() && !isReadOnly() && !isNewTemplateFile()
                && !isWeblinkFile() && !isZipTempFile() && !FmFileUtil.isFormatDocumentsType(m_strFilePath) && getServiceInterface().isEnableDirectSaving()) {
            if(getServiceData().isSharedMyFile()) {
                onSharedFileSave();
            } else {
                requestSave();
            }
        } else {
            // New files, modified files and web-link files need a location; an unmodified file
            // only shows a notice.
            if((isNewFile() || isNewTemplateFile()) || (getToolBarUpdater().isModified()) || isWeblinkFile()) {
                showSaveDialog(SaveMode.SAVE);
            }
            else {
                showToast(getString(R.string.string_caution_not_modified),0);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  TTS
    //
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onContextMenuTTSSelect() {
        // TTS 시작시 View mode - fitwidth mode 로 전환
        if(isReflowTextMode() == false) {
            // Reflow text mode already lays text out by width, so the zoom change is only needed
            // outside it.
            m_oCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_WIDTH);
        }

        m_oTTSSelectPanel	= new UiTextToSpeechPanel(this, true);
        m_oTTSSelectPanel.show(true);
        m_oTTSSelectPanel.initialize();
        getSurfaceView().requestLayout();
    }

    @Override
    public void cancelTextMark() {
        int caretMode	= m_oCoreInterface.getCaretInfo().bCaret;

        // Caret mode 2 has an active text mark, which caretMark(4, 0) clears before the keyboard
        // is hidden.
        if(2	== caretMode) {
            m_oCoreInterface.caretMark(4, 0);
        }

        EditorUtil.hideIme(UxDocEditorBase.this, m_oSurfaceView.getWindowToken());
    }

    @Override
    public boolean isTTSMode() {
        return m_oTTSSelectPanel != null && m_oTTSSelectPanel.isTTSMode();
    }

    public boolean isSkipInlineToast() {
        return mInsertShapeMode == 110;
    }

    /*
     * Editor Short Cut key
     * 상위에서 처리되지 않는 Short Cut Key 값에 대해서는 아래 함수에 구현
     */
    @Override
    public boolean processCommonShortcutKey(View v, int nState, int nMeta, int keyCode, boolean isSoftKey) {
        boolean result = false;

        // The superclass gets first chance at each shortcut; only keys it leaves unhandled reach
        // the switch.
        result = super.processCommonShortcutKey(v, nState, nMeta, keyCode, isSoftKey);

        if (result)
            return true;

        switch (keyCode) {
        case KeyEvent.KEYCODE_F:
            if (nMeta == 1) {
                startActionMode(mFindCallback);
                return true;
            }
            break;

        case KeyEvent.KEYCODE_H:
            if (nMeta == 1) {
                // Ctrl+H is consumed in every mode, but opens find only in view mode 0 and not for
                // document type 5.
                if(m_nViewMode == 0 && getDocType() != 5) {
                    startActionMode(mFindCallback);
                }
                return true;
            }
            break;

        case KeyEvent.KEYCODE_Y:
            // Undo and redo are skipped entirely in view mode 1, so the key falls through and
            // returns false.
            if( m_nViewMode != 1 )
                if (nMeta == 1) {
                    // Only state 1 acts; other states of Ctrl+Y or Ctrl+Z are still consumed so
                    // they do nothing else.
                    if (nState == 1) {
                        if (m_oCoreStatusHelper != null && m_oCoreStatusHelper.canRedo())
                            m_oCoreInterface.reDo();
                    }
                    return true;
                }

            break;

        case KeyEvent.KEYCODE_Z:
            if( m_nViewMode != 1 )
                if (nMeta == 1) {
                    CMLog.e("NPC-6097", "UxDocEditorBase - processCommonShortcutKey() - Ctrl + Z, action : ["+nState+"]");
                    if (nState == 1) {
                        if (m_oCoreStatusHelper != null) {
                            boolean canUndo = m_oCoreStatusHelper.canUndo();
                            CMLog.e("NPC-6097", "UxDocEditorBase - processCommonShortcutKey() - Ctrl + Z, m_oCoreStatusHelper.canUndo() : ["+canUndo+"]");
                            // The engine-in-progress flag is set before undo so a repeated Ctrl+Z
                            // cannot start a second undo while the first is running.
                            if(canUndo && !isEngineInProgress()) {
                                setEngineInProgress(true);
                                m_oCoreInterface.unDo();
                            }
                        }
                    }
                    return true;
                }
            break;

        case KeyEvent.KEYCODE_F10:
            // Meta value 4 with F10 opens the inline popup for the current object, after its
            // buttons are refreshed.
            if( nMeta == 4 ) {
                if( nState == 1 ) {
                    updateEnabledObjectInlinePopupButtons();
                    ObjectInlinePopupController oController = getObjectInlinePopupController();
                    oController.show(false, true);
                }

                return true;
            }
            break;
            default:
                break;

        }

        return false;
    }

    /*
     * Shortcut keys handled before the superclass; copy, paste and cut are consumed here.
     */
    @Override
    public boolean processShortcutKey(View v, int nState, int nMeta, int keyCode) {
        boolean bRet = false;

        ALog.d(">> processShortcutKey "+ KeyboardHandler.KeycodeToChar(keyCode));
        ALog.d(">> focus view "+ getCurrentFocus());

        // Without a core status helper no shortcut is processed, not even by the superclass.
        if(m_oCoreStatusHelper == null) {
            return false;
        }

        if (nMeta == 1) {
            switch (keyCode) {

            /////////////////////////////////////////////////
            // Edit
            case KeyEvent.KEYCODE_X:
            case KeyEvent.KEYCODE_C: // 복사
            case KeyEvent.KEYCODE_V: // 붙여넣기
            {
                // For Ctrl+X, Ctrl+C and Ctrl+V this returns false without calling the superclass.
                return bRet;
            }

            default:
                break;
            }
        }
        ALog.d("-- processShortcutKey "+ KeyboardHandler.KeycodeToChar(keyCode) +" no handled..");

        bRet = super.processShortcutKey(v, nState, nMeta, keyCode);
        return bRet;
    }

    public void focusSurface() {
        // Focus is only requested once the surface view exists.
        if(m_oSurfaceView != null) {
            m_oSurfaceView.requestFocus();
        }
    }
}
