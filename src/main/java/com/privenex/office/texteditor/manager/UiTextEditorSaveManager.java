/*
 * Saves text editor documents. It decides whether a save goes straight to the current path, goes
 * to a restore location, or first asks for a location (a dialog fragment on tablets,
 * UiFileSaveActivity otherwise). Every save path ends in startSaveProgress. That builds a
 * SaveProgress whose constructor shows a progress dialog and checks writability on the calling
 * thread. Its run method then performs the listener's save on a worker thread and posts the result
 * back through mHandler. mSavingType carries the save intent across these asynchronous steps, and
 * mIsAutoSaveMode marks timer-driven saves so completion records restore data. setListener must
 * run before any save, since the save paths dereference mListener and mServiceInterface.
 */
package com.privenex.office.texteditor.manager;

import static com.privenex.filemanager.FmFileDefine.AUTO_RESTORE_PATH;
import static com.privenex.filemanager.FmFileDefine.ROOT_FILE_MANAGER_PATH;
import static com.privenex.filemanager.FmFileDefine.SD_CARD_PATH;
import static com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle.eUS_Dialog3Button;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoServiceExecutor;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.USBStorageScanner;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.common.EvAutoSaveProc.OnAutoSaveFiredListener;
import com.privenex.office.common.EvAutoSaveProc.OnModifiedListener;
import com.privenex.office.common.UxOfficeBaseActivity.SAVETYPE;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.texteditor.listener.UiTextEditorSaveListener;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment.OnSavePathDialogListener;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveDialogFragment.SaveMode;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnitView.OnCommandListener;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.io.File;
import java.io.IOException;

/**
 * Three roles: it receives auto-save timer ticks, answers whether the temp file changed, and
 * receives the path chosen in the save dialog.
 */
public class UiTextEditorSaveManager implements OnAutoSaveFiredListener, OnModifiedListener, OnSavePathDialogListener {

    // scrcap 템프파일 PATH
    private static final String SCREEN_CROP_FILE_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.capture_crop_temp.jpeg";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this manager. Auto-save work and SaveProgress results return to that thread through it.
     */
    private Handler mHandler = null;
    private UiTextEditorSaveListener mListener = null;
    /**
     * Carries what should happen after a save across dialogs and threads. For example,
     * SavingThenClose set before the save dialog becomes SavingUploadAndClose in
     * OnFilePathSelected. It is reset to None after a normal completion or a cancel.
     */
    private SAVETYPE mSavingType = SAVETYPE.None;
    private AppCompatActivity mActivity = null;
    /**
     * Created once, then reused; later calls only reset its texts and commands.
     */
    private UiMessageDialog mSaveConfirmDialog = null;
    private UiFileSaveDialogFragment mFileSaveDialog = null;
    private boolean mIsPreviewTempFile = false;
    private boolean mIsRestoreFile = false;
    private boolean mIsRestoreNewFile = false;
    private boolean mIsNewFile = false;
    private boolean mIsWebFile = false;
    /**
     * Passed unchanged as the docextensionType extra to UiFileSaveActivity; nothing here reassigns
     * it.
     */
    private int mDocExtensionType = 12;
    /**
     * True only while a timer-fired save runs. It makes startSaveProgress skip checkEmptyString
     * and sends onSaveComplete into the restore branch. onSaveComplete or onSaveError clear it.
     */
    private boolean mIsAutoSaveMode = false;
    /**
     * Set when the user picks a path in the save dialog, reported to the listener on completion,
     * then cleared.
     */
    private boolean mIsSaveAs = false;
    private String mRestoreOriginalFilePath = null;
    /**
     * Path of the last auto-save file written, or set through setRestoreFilePath.
     * deleteAutoSavedFile removes the file and its database entry by this path.
     */
    private String mRestoreFilePath = null;
    private PoServiceStorageType mOpenStorageType;
    private Toast mToast = null;
    /**
     * Stays null until the first saveFile(SAVETYPE) or save-confirm handling; while null,
     * isPathExternalOnKitKat skips its USB check.
     */
    private USBStorageScanner mUsbStorageScanner = null;
    /**
     * Shared by SaveProgress and saveFile(String). Each new SaveProgress replaces it, and
     * saveFile(String) dismisses it when asking for SD card permission.
     */
    ProgressDialog mProgressDialog = null;
    private PoDocInfoInterface mDocSyncInterface;
    private PoServiceExecutor mServiceInterface;

    /**
     * Must be called on a thread with a Looper (normally the UI thread), because the Handler built
     * here binds to it.
     */
    public UiTextEditorSaveManager(AppCompatActivity activity){
        mActivity = activity;
        mHandler = new Handler();
    }

    public void setListener(UiTextEditorSaveListener listener, PoDocInfoInterface docSyncInterface, PoServiceInterface oServiceInterface) {
        mListener = listener;
        mDocSyncInterface = docSyncInterface;
        // The cast throws ClassCastException if the given service is not a PoServiceExecutor.
        mServiceInterface = (PoServiceExecutor) oServiceInterface;
    }

    /**
     * These flags choose the save route. New, web and restore-new files always go through the save
     * dialog; restore files go through onRestoreFileSave.
     */
    public void setFileInfo(boolean isNewFile, boolean isWebFile, boolean tempFile, boolean isRestoreFile, boolean isRestoreNewFile, String restoreOriginalFilePath) {
        mIsPreviewTempFile = tempFile;
        mIsRestoreFile = isRestoreFile;
        mIsRestoreNewFile = isRestoreNewFile;
        mIsNewFile = isNewFile;
        mIsWebFile = isWebFile;
        mRestoreOriginalFilePath = restoreOriginalFilePath;
    }

    public void setOpenStorageType(PoServiceStorageType openStorageType) {
        mOpenStorageType = openStorageType;
    }

    public boolean isRestoreFile() {
        return mIsRestoreFile;
    }
    public boolean isNewFile(){
        return  mIsNewFile;
    }
    public boolean isWebFile(){
        return  mIsWebFile;
    }
    public boolean isTempFile(){
        return  mIsPreviewTempFile;
    }
    /**
     * Registers this manager for timer ticks and the modified check before starting the timer
     * through init.
     */
    public void setAutoSave(){
        //Setting AutoSave Interface
        EvAutoSaveProc.getInstance().addOnAutoSaveFiredListener(this);
        //Setting AutoSave Interface
        EvAutoSaveProc.getInstance().setIsModifiedListener(this);
        //Start AutoSave Timer Task
        EvAutoSaveProc.getInstance().init();
    }
    /**
     * Only the fired listener is removed here; the modified listener set in setAutoSave stays
     * registered.
     */
    public void onStopAutoSave() {
        EvAutoSaveProc.getInstance().removeAutoSaveFiredListener(this);
        EvAutoSaveProc.getInstance().TimerOff();
    }

    @Override
    public boolean isTempFileModified() {
        return mListener.getTempFileModified();
    }

    @Override
    public boolean OnAutoSaveFired() {
        boolean fired = false;
        if(isTempFileModified() && mListener.isEnableSave()){
            //autoSave routine
            mHandler.post(new Runnable(){
                @Override
                public void run() {
                    //경로의 폴더가 없다면 생성.
                    File oFolder = new File(AUTO_RESTORE_PATH);
                    if (oFolder == null || oFolder.exists() == false)
                    {
                        oFolder.mkdir();
                    }

                    // The file name is appended directly to AUTO_RESTORE_PATH. For example,
                    // getFileName "memo" gives AUTO_RESTORE_PATH followed by memo.txt; the same
                    // string is rebuilt in onSaveComplete.
                    File oRestoreFile = new File(AUTO_RESTORE_PATH + mListener.getFileName() + ".txt");

                    if (oRestoreFile == null || oRestoreFile.exists() == false)
                    {
                        // A failure here is only logged; the save below still goes ahead.
                        try {
                            oRestoreFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Set before startSaveProgress so that SaveProgress passes auto-save mode to
                    // the listener and the posted completion takes the restore branch.
                    mIsAutoSaveMode = true;
                    startSaveProgress(AUTO_RESTORE_PATH + mListener.getFileName() + ".txt", false);
                }

            });
            fired = true;
        }
       return fired;
    }

    /**
     * Routing, in order: any file that needs a location (new, web, restore-new, or a service
     * without direct saving) opens the save dialog. A restore file goes to onRestoreFileSave.
     * Anything else saves in place, after a network check for premium cloud storage. On the
     * in-place route the caller's saveType is replaced with SavingThenUpload.
     */
    public void saveFile(SAVETYPE saveType) {
        mSavingType = saveType;

        // A fresh scanner is made for each save so the USB check in isPathExternalOnKitKat sees
        // the current mount state.
        mUsbStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());

        if(mIsNewFile || mIsWebFile || mIsRestoreNewFile || !mServiceInterface.isEnableDirectSaving()) {
            showSaveAsDialog();
        } else {
            if(mIsRestoreFile) {
                onRestoreFileSave();
            } else {
                if ( (mServiceInterface.isPremiumService()) && mServiceInterface.getOpenServiceStorageType().isCloudStorage() ){
                    if (!DeviceUtil.isNetworkEnable(mActivity)) {
                        showToast(mActivity.getResources().getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT);
                        // Reset so that no later completion acts on the abandoned request.
                        mSavingType = SAVETYPE.None;
                        return;
                    }
                }
                // On a restricted path the inform dialog is already shown, and any button on it
                // opens the save dialog; nothing is saved here.
                if (isPathExternalOnKitKat(mListener.getFilePath())) {
                    return;
                }
                mSavingType = SAVETYPE.SavingThenUpload;
                startSaveProgress(mListener.getFilePath(), false);
            }
        }
    }

    /**
     * Three outcomes. With a file id, it saves into the cache path for that id and revision. For a
     * premium service whose original folder still exists, it saves into that folder under the
     * current file name. Otherwise it opens the save dialog.
     */
    private void onRestoreFileSave() {
        if (mServiceInterface.getFileId() != null) {
            mSavingType = SAVETYPE.SavingThenUpload;
            String save_path = mListener.getSavePathForRestoredFile();
            // Must come before the cache path is built, since getCacheFilePath is given
            // mListener.getFilePath(), which now returns the restored save path.
            mListener.onChangeFilePath(save_path);
            startSaveProgress(PoLinkFileCacheUtil.getCacheFilePath(mServiceInterface.getFileId(), mServiceInterface.getFileRevision(), mListener.getFilePath()), false);
        } else if ( mServiceInterface.isPremiumService() && FmFileUtil.isExist(mRestoreOriginalFilePath) ) {
            if (isPathExternalOnKitKat(mRestoreOriginalFilePath)) {
                return;
            }
            // For example, original folder /docs and current path /x/memo.txt give /docs/memo.txt,
            // assuming getFullName returns the name with its extension.
            String save_path = mRestoreOriginalFilePath + "/" + FmFileUtil.getFullName(mListener.getFilePath());
            mListener.onChangeFilePath(save_path);
            startSaveProgress(save_path, false);
        } else {
            showSaveDialog(SaveMode.SAVE);
        }
    }

    /**
     * Checks writability; it does not write the file. Returns true when a save may proceed. On
     * failure it has already called onSaveError or shown the SD card permission request. For SAF
     * paths it may swap strFileName for the activity's SD card temp path and store it in
     * mEngineSavePath, which SaveProgress.run and onSaveComplete read later.
     */
    private boolean saveFile(String strFileName) {

        int nErrorCode = 0;

        // if SDCARD, check external intent
        if (SafHelper.isNeedSAF(strFileName)) {

            boolean bAvailPermission = false;
            boolean bIsWritable = false;

            bAvailPermission = ExtStorageUtils.isAvailableGrantExtSdcardWritePermission();
            bIsWritable = ExtStorageUtils.isWritableNormalOrSaf(FmFileDefine.SD_CARD_PATH());

            // Only when a write grant could be obtained but the SD card is not yet writable does
            // it stop and ask for permission. In every other SAF case it continues with the temp
            // path.
            if( bAvailPermission && !bIsWritable) {
                //progressdialog dismiss
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                SafHelper.showNeedToExtSDCardWritePermission((UxTextEditorActivity) mActivity, false);
                return false;
            } else {
                if ( mActivity instanceof UxTextEditorActivity) {
                    UxTextEditorActivity activity = (UxTextEditorActivity)mActivity;
                    strFileName = ((UxTextEditorActivity)mActivity).getTempSavePathForSDCard(strFileName);
                    activity.mEngineSavePath = strFileName;
                }
            }
        }

        try
        {
            File oFile = new File(strFileName);

            // An existing file must be writable; a new file needs a writable parent folder. A path
            // with no parent makes getParentFile return null, and the resulting exception is
            // handled below with code 4.
            if ( (oFile.exists() == true && oFile.canWrite() == false) ||
                 (oFile.exists() == false && oFile.getParentFile().canWrite() == false) )
            {
                    // Code 1 for paths under ROOT_FILE_MANAGER_PATH, code 2 for any other
                    // location.
                    if( strFileName.indexOf(ROOT_FILE_MANAGER_PATH) == 0 )
                        nErrorCode = 1; // internal
                    else
                        nErrorCode = 2; // external

                    mListener.requestFocus();
                    onSaveError(nErrorCode);
                    return false;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();

            // Code 4 is also what SaveProgress and saveAndClose report when the listener's save
            // fails.
            nErrorCode = 4;
            onSaveError(nErrorCode);
            return false;
        }

        mListener.requestFocus();
        return true;
    }

    /**
     * 쓰기가 제한된 경로인지 확인하고, 제한된 경우 안내 다이얼로그를 표시한다.
     * @param path
     * @return 제한된 경로이면 true
     */
    private boolean isPathExternalOnKitKat(String path) {
        // Returns true, after showing an inform dialog, for two cases. On Android M and later: a
        // USB storage is mounted and the path is inside the app's files or cache folder. On KitKat
        // exactly: the path is under the SD card. Lollipop versions and anything below KitKat
        // always return false. Every button of the inform dialog opens the save dialog.
        int nCurVersion = android.os.Build.VERSION.SDK_INT;
        if(nCurVersion >= android.os.Build.VERSION_CODES.M){
            // USB 저장소가 마운트된 상태에서 앱 내부 경로에 저장하는 경우
            if( mUsbStorageScanner != null && mUsbStorageScanner.isMountedUSBStorage() &&
                    ( path.contains(mActivity.getFilesDir().getPath()) || path.contains(mActivity.getCacheDir().getPath()) ) ) {

                PoLinkServiceUtil.showKitkatLimitationInformDialog(mActivity, new DialogListener(){

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nItemPosition) {
                        showSaveDialog(SaveMode.SAVE);
                    }
                });
                return true;
            }

        }
        else if(nCurVersion == android.os.Build.VERSION_CODES.KITKAT)  {
            //SD PATH 에 write 제한
            if( path.startsWith(SD_CARD_PATH()) ) {

                PoLinkServiceUtil.showKitkatLimitationInformDialog(mActivity, new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nItemPosition) {
                        showSaveDialog(SaveMode.SAVE);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when a save-before-close dialog was shown. It returns false when the document
     * is unchanged and not a restored file, so the caller can close without asking.
     */
    public boolean saveAsConfirm(){
        if(mListener.isChanged() || mIsRestoreFile ) {
            if ( mSaveConfilrmCreateView() ) {
                return true;
            }
        }
        return false;
    }
    /**
     * 저장 확인 알림창을 보여준다.
     */
    private boolean mSaveConfilrmCreateView()
    {
        if (mSaveConfirmDialog == null)
        {
            if(mIsRestoreFile){
                mSaveConfirmDialog = new UiMessageDialog(mActivity, mActivity.getResources().getString(R.string.string_doc_close_save_confirm_Title), mActivity.getResources().getString(R.string.string_slideshow_save), eUS_Dialog3Button);
                mSaveConfirmDialog.createView();
            }else {
                mSaveConfirmDialog = new UiMessageDialog(mActivity, mActivity.getResources().getString(R.string.string_doc_close_save_confirm_Title), mActivity.getResources().getString(R.string.string_doc_close_save_confirm_message), eUS_Dialog3Button);
                mSaveConfirmDialog.createView();
            }
        }
        else
        {
            if(mIsRestoreFile){
                mSaveConfirmDialog.setTitle(mActivity.getResources().getString(R.string.string_doc_close_save_confirm_Title));
                mSaveConfirmDialog.setTextMessage(mActivity.getResources().getString(R.string.string_slideshow_save));
            }else {
                mSaveConfirmDialog.setTitle(mActivity.getResources().getString(R.string.string_doc_close_save_confirm_Title));
                mSaveConfirmDialog.setTextMessage(mActivity.getResources().getString(R.string.string_doc_close_save_confirm_message));
            }
        }
        mSaveConfirmDialog.setPositiveText(R.string.string_filesave_save);
        mSaveConfirmDialog.setNeutralText(R.string.string_common_button_cancel);
        mSaveConfirmDialog.setNegativeText(R.string.string_filesave_nosave);
        mSaveConfirmDialog.setPositiveDismissCommand(EUnitCommand.eUC_Doc_Close_Save_Confirm, 0);
        mSaveConfirmDialog.setNeutralDismissCommand(EUnitCommand.eUC_Doc_Close_Save_Cancel, 0);
        mSaveConfirmDialog.setNegativeDismissCommand(EUnitCommand.eUC_Doc_Close_Save_No, 0);
        mSaveConfirmDialog.setCancelDismissCommand(EUnitCommand.eUC_Doc_Close_Save_Cancel, 0);
        mSaveConfirmDialog.registerCommandListener( new OnCommandListener() {

            @Override
            public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... a_aoArgs) {
                switch (a_eCommand)
                {
                    case eUC_Doc_Close_Save_Confirm:
                    // Documents that need a location open the save dialog and mark
                    // SavingThenClose; OnFilePathSelected later upgrades that to
                    // SavingUploadAndClose. An unchanged document only gets a toast, and the
                    // editor stays open.
                    if(mIsNewFile || mIsWebFile || mIsPreviewTempFile || !mServiceInterface.isEnableDirectSaving()) {
                        //untitled file or previewfiile
                        if(mListener.isChanged()) {
                            showSaveAsDialog();
                            mSavingType = SAVETYPE.SavingThenClose;
                        } else {
                            showToast(mActivity.getString(R.string.string_caution_not_modified), Toast.LENGTH_LONG);
                        }
                    }
                    else if(mIsRestoreFile) {
                        //nomal filesave task
                        mSavingType = SAVETYPE.SavingThenClose;
                        // saveFile(SAVETYPE) may reassign mSavingType. In-place saves set
                        // SavingThenUpload, which is upgraded just below to SavingUploadAndClose.
                        // If it opened the save dialog instead, SavingThenClose remains for
                        // OnFilePathSelected to upgrade.
                        saveFile(mSavingType);

                        if(mSavingType == SAVETYPE.SavingThenUpload) {
                            mSavingType = SAVETYPE.SavingUploadAndClose;
                        }
                    }
                    else {
                        //nomal filesave task
                        mUsbStorageScanner = new USBStorageScanner(CommonContext.getApplicationContext());
                        // On Lollipop and later, a mounted USB storage sends the save through the
                        // dialog instead of saving in place.
                        if(DeviceUtil.checkEnableVersion(android.os.Build.VERSION_CODES.LOLLIPOP)){
                            if(mUsbStorageScanner != null && mUsbStorageScanner.isMountedUSBStorage()) {
                                showSaveAsDialog();
                            }else {
                                mListener.setSaveMode(1);
                                startSaveProgress(mListener.getFilePath(), false);
                                // Assigned after startSaveProgress returns. The completion that
                                // reads it is posted through mHandler once the worker thread
                                // finishes, so it comes after this assignment.
                                mSavingType = SAVETYPE.SavingUploadAndClose;
                            }
                        } else {
                            mListener.setSaveMode(1);
                            startSaveProgress(mListener.getFilePath(), false);
                                mSavingType = SAVETYPE.SavingUploadAndClose;
                        }
                    }
                        break;
                    case eUC_Doc_Close_Save_No:
                        // Declining the save also discards any auto-save copy and its restore
                        // entry before the activity finishes.
                        deleteAutoSavedFile();
                        mListener.finishActivity();
                        break;
                    case eUC_Doc_Close_Save_Cancel:
                        mSavingType = SAVETYPE.None;
                        break;
                }
            }
        });

        mSaveConfirmDialog.show(true);
        return true;
    }

    /**
     * 텍스트뷰어 SaveAs 다이얼로그 표시
     */
    public void showSaveAsDialog()
    {
        showSaveDialog(SaveMode.SAVE);
    }

    /**
     * On tablets a new fragment is made only when none exists or the current one is hidden, so
     * repeated calls while it is shown do nothing. Otherwise UiFileSaveActivity is started, and
     * its result goes to the activity's onActivityResult with request code 71. mOpenStorageType
     * must be set beforehand, since its ordinal is read on both branches.
     */
    protected void showSaveDialog(SaveMode aSaveMode) {
        if( DeviceUtil.isTablet(mActivity)) {
            if(mFileSaveDialog == null || mFileSaveDialog.isVisible() == false) {
                mFileSaveDialog = UiFileSaveDialogFragment.newInstance(aSaveMode);
                mFileSaveDialog.setFileName(mListener.getFilePath());
                mFileSaveDialog.setUserLevel(PoLinkUserInfo.getInstance().getUserData().level);
                mFileSaveDialog.setNewDoc(isNewFile());

                if (isRestoreFile()) {
                    mFileSaveDialog.setCurrentPath(mRestoreOriginalFilePath);
                }

                mFileSaveDialog.show(mActivity.getSupportFragmentManager(), "file_save");
                // Attached after show; the chosen path then arrives in OnFilePathSelected.
                mFileSaveDialog.setOnSaveListener(mDocSyncInterface, this);
                mFileSaveDialog.setServiceInterface(mServiceInterface);
                mFileSaveDialog.setOpenStorageType(mOpenStorageType.ordinal());
            }
        } else {
            Intent saveIntent = new Intent(mActivity, UiFileSaveActivity.class);

            saveIntent.putExtra("PoServiceStorageData", mServiceInterface.getTargetStorageData());
            saveIntent.putExtra("SaveMode", aSaveMode.ordinal());
            saveIntent.putExtra("Filepath", mListener.getFilePath());

            final String fileId = mListener.getFileId();
            saveIntent.putExtra("FileId", fileId);

            final int level = PoLinkUserInfo.getInstance().getUserData().level;
            saveIntent.putExtra("UserLevel", level);
            saveIntent.putExtra("docextensionType", mDocExtensionType);
            saveIntent.putExtra("docextensionType", mDocExtensionType);

            saveIntent.putExtra("isNewDoc", isNewFile());
            saveIntent.putExtra("openStorage", mOpenStorageType.ordinal());

            // Lets the save screen open in the restored file's original folder.
            if (isRestoreFile()) {
                saveIntent.putExtra("currentPath", mRestoreOriginalFilePath);
            }

            mActivity.startActivityForResult(saveIntent, 71);
        }
    }

    @Override
    public void OnFilePathSelected(SaveMode a_eSaveMode, String a_szUploadPath, String a_szLocalPath, PoServiceStorageData serviceStoragedata) {
        // 저장
        if(a_eSaveMode == SaveMode.SAVE){

            //상태값..save as
            mIsSaveAs = true;

            //temp 저장을 하기위해 파일 uploadPath 를 변경한다
            mListener.setSelectPath(a_szUploadPath);

            if(mSavingType == SAVETYPE.SavingThenClose) {
                mSavingType = SAVETYPE.SavingUploadAndClose;
            }
            else {
                mSavingType = SAVETYPE.SavingThenUpload;
            }

            String szFilePath = a_szLocalPath;
            if ( szFilePath != null && szFilePath.length() > 0 )
            {
                mListener.onChangeFilePath(szFilePath);
            }

            //기존 서비스 스토리지에 정보를 세팅한다.
            mServiceInterface.setTargetStorageData(serviceStoragedata);

            startSaveProgress(mListener.getFilePath(), false);
        }
    }


    /**
     * 파일 저장 오류에 대한 처리.
     *
     * @param a_nErrorCode
     *            오류 코드
     */
    private void onSaveError(int a_nErrorCode) {
        String szSaveFailMsg = null;

        mListener.onSaveError(a_nErrorCode);

        switch (a_nErrorCode)
        {
            default:
                szSaveFailMsg = mActivity.getString(R.string.string_common_filesave_resultmsg_error);
                showToast(szSaveFailMsg + "(" + a_nErrorCode + ")", Toast.LENGTH_LONG);
                break;
        }
        mIsAutoSaveMode = false;
    }

    /**
     * 파일 저장 완료시(또는 취소).
     *
     */
    private void onSaveComplete()
    {
        if (mIsAutoSaveMode)
        {
            // 자동 파일 복구 정보 저장
            String localPath = AUTO_RESTORE_PATH + mListener.getFileName() + ".txt";

            DocumentLogManager.getInstance().recordAutoSaveEventLog(localPath);

            if ((mIsNewFile) || (mIsRestoreNewFile)) {
                FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(mActivity, localPath, null, "PATH://drive/", true);
            } else if (mServiceInterface.getTargetStorageData().getServiceStorageType() == PoServiceStorageType.PoLink) {
                if (mIsRestoreFile) {
                    FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(mActivity, localPath, mListener.getFileId(), mRestoreOriginalFilePath, false);
                } else {
                    FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(mActivity, localPath, mListener.getFileId(), mListener.getCurrentPath(), false);
                }
            } else if ( (mServiceInterface.isPremiumService()) && (mServiceInterface.getTargetStorageData().getServiceStorageType() == PoServiceStorageType.LocalStorage)) {
                FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(mActivity, localPath, null, FmFileUtil.getFilePath(mListener.getFilePath()), false);
            } else {
                FmAutoRestoreDataBase.getInstance().addAutoRestoreDB(mActivity, localPath, null, "PATH://drive/", false);
            }

            // Kept so a later normal save or "Don't save" can delete this copy through
            // deleteAutoSavedFile.
            mRestoreFilePath = localPath;

            mListener.onResetTempFileChanged();
            mIsAutoSaveMode = false;
        }
        else // 일반적인 파일 저장인 경우.
        {
            // After a successful save the document has a real location, so later saves can go in
            // place instead of through the dialog.
            mIsNewFile = false;
            mIsWebFile = false;

            if (mActivity instanceof UxTextEditorActivity) {
                // 엔진 저장 임시 파일을 사용하는 경우 ( SD Card ) 에만 호출
                if (((UxTextEditorActivity)mActivity).mEngineSavePath != null) {
                    mListener.onTempSaveComplete(mIsAutoSaveMode, mIsSaveAs, mSavingType);
                } else {
                    mListener.onSaveComplete(mIsAutoSaveMode, mIsSaveAs, mSavingType);
                }
            } else {
                mListener.onSaveComplete(mIsAutoSaveMode, mIsSaveAs, mSavingType);
            }
            mIsRestoreFile = false;
            mSavingType = SAVETYPE.None;
            mIsSaveAs = false;

            deleteAutoSavedFile();
        }
    }

    /**
    *
    * @brief   저장하고 종료처리.
    * @param   aSavingType   저장상태 값
    * @return  void
    */
   public void saveAndClose(SAVETYPE aSavingType){
       mSavingType = aSavingType;

       if(isNewFile()){
           mListener.setSelectPath("PATH://drive/");
           mServiceInterface.setTargetStorageData(new PoServiceStorageData(PoServiceStorageType.PoLink));
           String strFileName = FmFileUtil.getFileName(mListener.getFilePath());
           final String strTempPath = PoLinkFileUtil.makeEngineSaveTempPath(strFileName);
           if (strTempPath != null && strTempPath.length() > 0 ) {
               mListener.onChangeFilePath(strTempPath);
           }
           // When the temp path is empty, the file path is left unchanged, but the check still
           // runs on strTempPath.
           if (!this.saveFile(strTempPath)) {
               return;
           }
       }else{
           if (!this.saveFile(mListener.getFilePath())) {
               return;
           }
       }
       // Arguments: no delete after save, and not auto-save mode.
       if (!mListener.onStartSaveProcess(mListener.getFilePath(), true, false, false)) {
           onSaveError(4);
           return;
       }
       onSaveComplete();
   }

   /**
    * Saves text info for the current path. It re-applies that path only when it lies outside the
    * auto-restore folder, so an auto-save location does not become the document path. Then the
    * displayed name is refreshed.
    */
   public void upLoadTextInfo()
   {
        final String strTempPath = mListener.getFilePath();
        mListener.saveTextInfo(strTempPath);

        // 자동저장이 아닌 경우에만 현재 상태의 FilePath를 초기화 해준다.
        if( !strTempPath.contains(AUTO_RESTORE_PATH) ){
            mListener.onChangeFilePath(strTempPath);
        }
        // UI 파일명 변경
        mListener.onChangeFielName(mListener.getFilePath());
   }

    @Override
    public void OnSaveDialogCancelDismiss() {
        // Only forwarded; mSavingType is not reset here.
        mListener.OnSaveDialogCancleDismiss();
    }

    @Override
    public void OnSaveDialogDismiss() {

    }
    /**
    *
    * @brief  저장 프로그래스 표시  오픈용
    * @param  a_szPath 저장하고자 하는 path
    * @param a_bDelete 공유시 삭제
    * @return void
    */
   public void startSaveProgress(String a_szPath, boolean a_bDelete){
       if(mListener != null && !mIsAutoSaveMode)
           mListener.checkEmptyString();

       new SaveProgress(a_szPath, a_bDelete).start();
   }

   /**
    * Uses the outer class's mProgressDialog, so a second save started before the first ends
    * replaces the dialog the first will dismiss.
    */
   private class SaveProgress extends Thread{
       private String mPath;
       private boolean mDelete = false;
       private boolean mIsFail = false;

       SaveProgress(String a_szPath, boolean a_bDelete){
           // If there is no listener, or saving is disabled, the constructor leaves mPath unset
           // and shows nothing; run then returns at its own guard.
           if(mListener != null){
               // 저장할 수 없는 상태면 Progress를 보이지 않는다.
               if(!mListener.isEnableSave())
                   return;

               this.mPath = a_szPath;
               this.mDelete = a_bDelete;
               mProgressDialog = new ProgressDialog(mActivity);
               mProgressDialog.setCancelable(false);
               mProgressDialog.setCanceledOnTouchOutside(false);
               mProgressDialog.setTitle(R.string.string_progress_app_name_version);
               mProgressDialog.setMessage(mActivity.getResources().getString(R.string.string_progress_saving));
               mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                   @Override
                   public void onDismiss(DialogInterface arg0) {
                       mListener.onSaveProgress(false);
                   }
               });

               mProgressDialog.show();

               // A failed path check sets mIsFail and closes the progress dialog here, because
               // run() then returns before posting the dismiss.
               if(!saveFile(mPath)){
                   mIsFail = true;
               }
               // Reported even when the check failed; dismissing the dialog just below then
               // reports false through the dismiss listener.
               mListener.onSaveProgress(true);
               if (mIsFail && mProgressDialog.isShowing()) {
                   mProgressDialog.dismiss();
               }
           }
       }

       @Override
       public void run(){

           // 저장할 수 없는 상태이거나 저장 준비에 실패한 경우 무시한다.
           if(mListener == null || !mListener.isEnableSave() || mIsFail )
               return;

           // SAF paths save to mEngineSavePath, which saveFile(String) set during the
           // constructor's check, rather than to mPath.
           if ( SafHelper.isNeedSAF(mPath) ) {
               if ( mActivity instanceof UxTextEditorActivity) {
                   mIsFail = !mListener.onStartSaveProcess( ((UxTextEditorActivity)mActivity).mEngineSavePath, true, mDelete, mIsAutoSaveMode);
               }
           } else {
               mIsFail = !mListener.onStartSaveProcess( mPath, true, mDelete, mIsAutoSaveMode);
           }
           // The dismiss and the completion or error handling are posted to the Handler made in
           // the constructor. This keeps the dialog and listener callbacks on that thread rather
           // than on this worker thread.
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   // The dismiss fires the listener's onSaveProgress(false) before the error or
                   // completion handling below.
                   mProgressDialog.dismiss();
                   if (mIsFail)
                       onSaveError(4);
                   else
                       onSaveComplete();
               }
           });
       }
   }

    /**
    *
    * @brief   자동 복구 임시 파일 삭제
    */
    public void deleteAutoSavedFile()
    {
       if ( mRestoreFilePath != null && mRestoreFilePath.length() > 0 )
       {
           CMLog.f("RestoreFile", "UiTextEditorSaveManager - deleteAutoSavedFile() - mRestoreFilePath : [" + mRestoreFilePath + "]");

           File oFile = new File(mRestoreFilePath);
           if ( oFile.exists() ){
               oFile.delete();
           }

           //Restore File DB삭제
           FmAutoRestoreDataBase.getInstance().deleteAutoRestoreDoc(mActivity, mRestoreFilePath);
       }
   }

   /**
    * Refreshes the visible confirm dialog's texts after a language change. It sets the general
    * close-save message for all documents.
    */
   public void onLocale(){
       if(mSaveConfirmDialog != null && mSaveConfirmDialog.isVisiable()){
           mSaveConfirmDialog.setTitle(mActivity.getResources().getString(R.string.string_doc_close_save_confirm_Title));
           mSaveConfirmDialog.setTextMessage(mActivity.getResources().getString(R.string.string_doc_close_save_confirm_message));
           mSaveConfirmDialog.setPositiveText(R.string.string_filesave_save);
           mSaveConfirmDialog.setNeutralText(R.string.string_common_button_cancel);
           mSaveConfirmDialog.setNegativeText(R.string.string_filesave_nosave);
       }
   }

   /**
    * Reuses a single Toast. A toast already showing, or one without a view, is cancelled first, so
    * rapid messages replace each other instead of queueing.
    */
   public void showToast(String a_strToastString, int a_nToastDuration)
   {

       if (mToast == null)
       {
           mToast = Toast.makeText(mActivity, a_strToastString, a_nToastDuration);
       }
       else
       {
           if ((mToast.getView() == null || mToast.getView().isShown()))
               mToast.cancel();

           mToast.setText(a_strToastString);
           mToast.setDuration(a_nToastDuration);
       }

       mToast.show();
   }

   /**
    * Lets a reopened restore document point deleteAutoSavedFile at its existing auto-save file.
    */
   public void setRestoreFilePath(String path){
       mRestoreFilePath = path;
   }

   /**
    * Adopts a save dialog fragment created elsewhere and points its save listener at this manager,
    * so its path choice reaches OnFilePathSelected.
    */
   public void notifyRestoreSaveDialog(UiFileSaveDialogFragment dialog){
       mFileSaveDialog = dialog;
       mFileSaveDialog.setOnSaveListener(mDocSyncInterface, this);
   }

   public UiFileSaveDialogFragment getFileSaveDialog(){
       return mFileSaveDialog;
   }

	/**
	 * 저장 다이얼로그의 PO Drive 폴더 리스트 업데이트
	 */
	public void refreshPODriveFolderList() {
		// No-op while no tablet save dialog has been created.
		if (mFileSaveDialog != null) {
			mFileSaveDialog.refreshPODriveFolderList();
		}
	}

    /**
     * Unlike refreshPODriveFolderList, there is no null check: mFileSaveDialog must already exist,
     * either from showSaveDialog on a tablet or from notifyRestoreSaveDialog.
     */
    public void onPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType) {
        mFileSaveDialog.onPropertiesResult(externalFilePermission, externalShared, cmdType);
    }
}
