/*
 * Manages the local files and stored state of the linked cloud drive. The make*Path methods build
 * paths under PO_LINK_LOCAL_PATH (or the engine save folder) and create any missing folders one
 * level at a time. The store*Cache methods then copy or move files to those paths. They report the
 * outcome as a Message that makeCacheCallbackMsg builds and sends to the handler held by
 * FmFileOperatorStatus. The reset methods wipe databases, preferences, in-memory singletons, the
 * file cache and the app cache in a fixed order, and the weblink methods turn a file id into a
 * share URL.
 */
package com.privenex.filemanager.driveapi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.util.CMLog;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.recent.database.PoExternalRecentManager;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.vmemo.PoVMemoDriveAPI;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.polink.announce.AnnouncePrefUtil;
import com.privenex.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.privenex.filemanager.polink.database.PoLinkContactDBManager;
import com.privenex.filemanager.polink.database.PoLinkTaskLogDBManager;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.pref.POCloudPreferencesUtil;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.database.WebFileManager;
import com.privenex.httpmodule.encryption.PORSA;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.office.voicememo.voiceRecorder.UxVoiceRecorderDefine;
import com.privenex.service.drive.PODriveHelper;
import com.privenex.service.search.db.PoLinkSearchManager;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.POSInducePreferencesUtil;
import com.privenex.util.PreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * All members are static, and TAG is its only field.
 */
public class PoLinkFileUtil {

    /**
     * The log tag for the sync log lines written by the cache store methods.
     */
    private static final String TAG = PoSyncLogUtils.makeLogTag(PoLinkFileUtil.class);

    /**
     * Only the root folder is created; File.mkdir makes one level, so its parent must already
     * exist, and a failed mkdir is not reported.
     */
    public static void initializePoLinkFileCachePath() {
        // folder check
        File polinkpath = new File(FmFileDefine.PO_LINK_LOCAL_PATH);

        if(false == polinkpath.exists()) {
            polinkpath.mkdir();
        }
    }

    /**
     * Returns PO_LINK_LOCAL_PATH + fileId + "/" + FmFileUtil.getFileName(filename). It creates the
     * root before the per-file folder because mkdir cannot make both at once; for fileId "42" the
     * folder is root + "42/". Only the folders are created, never the file.
     */
    public static String makePoLinkTempPath(String fileId, String filename) {
        String folderPath = FmFileDefine.PO_LINK_LOCAL_PATH + fileId + "/";

        // folder check
        File polinkpath = new File(FmFileDefine.PO_LINK_LOCAL_PATH);
        if(false == polinkpath.exists()) {
            polinkpath.mkdir();
        }

        File folderFile = new File(folderPath);
        if(false == folderFile.exists()) {
            folderFile.mkdir();
        }

        return folderPath + FmFileUtil.getFileName(filename);
    }

    /**
     * Nests three folders, root then "temp_downloadweb/" then the company number, making each in
     * turn. For company 3 the result is root + "temp_downloadweb/3/" + the name part of filename.
     */
    public static String makeCloudTempPath(int company, String filename) {
        String folderPath = FmFileDefine.PO_LINK_LOCAL_PATH + "temp_downloadweb/";

        // folder check
        File polinkpath = new File(FmFileDefine.PO_LINK_LOCAL_PATH);
        if(false == polinkpath.exists()) {
            polinkpath.mkdir();
        }

        File folderFile = new File(folderPath);
        if(false == folderFile.exists()) {
            folderFile.mkdir();
        }

        folderPath = folderPath + company + "/";

        folderFile = new File(folderPath);
        if(false == folderFile.exists()) {
            folderFile.mkdir();
        }

        return folderPath + FmFileUtil.getFileName(filename);
    }

    /**
     * Uses the same pattern under "template/<templateId>/". Unlike the other path builders,
     * filename is appended as given rather than through getFileName, so any separator in it stays
     * in the path and the folders it names are not created.
     */
    public static String makePoLinkTemplateThumbPath (long templateId, String filename) {
        String folderPath = FmFileDefine.PO_LINK_LOCAL_PATH + "template/" + templateId + "/";

        // folder check
        File polinkpath = new File(FmFileDefine.PO_LINK_LOCAL_PATH);
        if(false == polinkpath.exists()) {
            polinkpath.mkdir();
        }

        File templateFolder = new File(FmFileDefine.PO_LINK_LOCAL_PATH + "template/");
        if(false == templateFolder.exists()) {
            templateFolder.mkdir();
        }

        File templateFileFolder = new File(folderPath);
        if(false == templateFileFolder.exists()) {
            templateFileFolder.mkdir();
        }

        return folderPath + filename;
    }

    /**
     * Returns a path inside POLINK_ENGINE_SAVE_TEMP_PATH, creating that folder if it is missing;
     * the file name goes through getFileName.
     */
    public static String makeEngineSaveTempPath(String filename) {
        String folderPath = FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH;

        // folder check
        File polinkpath = new File(FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH);
        if(false == polinkpath.exists()) {
            polinkpath.mkdir();
        }

        File folderFile = new File(folderPath);
        if(false == folderFile.exists()) {
            folderFile.mkdir();
        }

        return folderPath + FmFileUtil.getFileName(filename);
    }

    /**
     * Empties the folder whose paths makeEngineSaveTempPath hands out.
     */
    public static void deleteEngineSaveTempPath() {
        String folderPath = FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH;
        FmFileUtil.deleteFileInFolder(folderPath);
    }

    /**
     * Returns the revision-keyed cache path at once and copies on a new thread, so the file may be
     * absent or partial when the caller gets the path. If filePath already equals the cache path,
     * it returns the path with no copy and no message. If the source is missing, it returns null
     * and sends no message. The copy result reaches callers only through the handler message.
     */
    public static String storePoLinkFileCacheByAsyncTask(String fileId, int nRevision, String filePath, String fileName) {
        String szCachePath = PoLinkFileCacheUtil.getCacheFilePath(fileId, nRevision, fileName);
        if (filePath.equals(szCachePath) == false) {
            final File oSrcFile = new File(filePath);
            final File oDstFile = new File(szCachePath);
            // The final copies let the anonymous Runnable capture the id and revision.
            final String szFileId = fileId;
            final int nFileRevision = nRevision;
            if (oSrcFile.exists() == false) {
                szCachePath = null;
            } else {
                Thread oThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PoSyncLogUtils.LOGD(TAG, "storePoLinkFileCache() start srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath());
                        int nRet = FmFileUtil.copyFile(oSrcFile, oDstFile, null);
                        PoSyncLogUtils.LOGD(TAG, "storePoLinkFileCache() end result : " + nRet + " srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath());

                        Message oMessage = makeCacheCallbackMsg(nRet, szFileId, nFileRevision, oSrcFile, oDstFile);
                        // The handler is read when the copy finishes, not when the method is
                        // called; if none is registered by then, the result is dropped.
                        Handler oHandler = FmFileOperatorStatus.getHandler();
                        if (oHandler != null) {
                            oHandler.sendMessage(oMessage);
                        }
                    }
                });

                // No reference to the thread is kept and it is never joined, so failures are
                // visible only in the log and the message.
                oThread.start();
            }
        }

        return szCachePath;
    }

    /**
     * Synchronous variant keyed by fileId only, with the destination from makePoLinkTempPath,
     * which also creates the folders. It returns 0 when the source is already at the destination
     * and -22 when the source is missing, and sends no message in either case. Otherwise it
     * returns the copy result (bSrcFileKeep true) or the move result (false) and always sends a
     * message.
     */
    public static int storePoLinkCacheFile(String fileId, String filePath, String fileName, boolean bSrcFileKeep) {
        int nRet;
        String szCachePath = makePoLinkTempPath(fileId, fileName);
        if (filePath.equals(szCachePath)) {
            nRet = 0;
        } else {
            File oSrcFile = new File(filePath);
            File oDstFile  = new File(szCachePath);
            if (oSrcFile.exists() == false) {
                nRet = -22;
            } else {
                PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() start srcFile : "+oSrcFile.getAbsolutePath()+" destFile : "+oDstFile.getAbsolutePath() + " keep : " + bSrcFileKeep);
                if(bSrcFileKeep) {
                    nRet = FmFileUtil.copyFile(oSrcFile, oDstFile, null);
                } else {
                    nRet = FmFileUtil.moveFile(oSrcFile, oDstFile);
                }
                PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() end result : " + nRet + " srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath() + " keep : " + bSrcFileKeep);

                // This destination has no revision, so the message carries revision 0.
                Message oMessage = makeCacheCallbackMsg(nRet, fileId, 0, oSrcFile, oDstFile);
                Handler oHandler = FmFileOperatorStatus.getHandler();
                if (oHandler != null) {
                    oHandler.sendMessage(oMessage);
                }
            }
        }

        return nRet;
    }

    /**
     * Same flow as the fileId-only variant, but the destination comes from
     * PoLinkFileCacheUtil.getCacheFilePath, so each revision gets its own cache path, and the
     * message carries nRevision.
     */
    public static int storePoLinkCacheFile(String fileId, int nRevision, String filePath, String fileName, boolean bSrcFileKeep) {
        int nRet;
        String szCachePath = PoLinkFileCacheUtil.getCacheFilePath(fileId, nRevision, fileName);
        if (filePath.equals(szCachePath)) {
            nRet = 0;
        } else {
            File oSrcFile = new File(filePath);
            File oDstFile  = new File(szCachePath);
            if (oSrcFile.exists() == false) {
                nRet = -22;
            } else {
                PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() start srcFile : "+oSrcFile.getAbsolutePath()+" destFile : "+oDstFile.getAbsolutePath() + " keep : " + bSrcFileKeep);
                if(bSrcFileKeep) {
                    nRet = FmFileUtil.copyFile(oSrcFile, oDstFile, null);
                } else {
                    nRet = FmFileUtil.moveFile(oSrcFile, oDstFile);
                }
                PoSyncLogUtils.LOGD(TAG, "storePoLinkCacheFileBySyncTask() end result : " + nRet + " srcFile : " + oSrcFile.getAbsolutePath() + " destFile : " + oDstFile.getAbsolutePath() + " keep : " + bSrcFileKeep);

                Message oMessage = makeCacheCallbackMsg(nRet, fileId, nRevision, oSrcFile, oDstFile);
                Handler oHandler = FmFileOperatorStatus.getHandler();
                if (oHandler != null) {
                    oHandler.sendMessage(oMessage);
                }
            }
        }

        return nRet;
    }

    /**
     * Any old cache file is deleted before the string is written. It returns 0 on success and -22
     * on IOException; other exceptions propagate. No handler message is sent.
     */
    public static int storePoFormatCacheFile(String fileId, int nRevision, String fileName, String poFormatData) {
        int nRet;
        String szCachePath = PoLinkFileCacheUtil.getCacheFilePath(fileId, nRevision, fileName);
        if (FmFileUtil.isExist(szCachePath) == true) {
            FmFileUtil.deleteFile(szCachePath);
        }

        try {
            FmFileUtil.writeStringToFile(szCachePath, poFormatData);
            nRet = 0;
        } catch (IOException e) {
            nRet = -22;
        }
        return nRet;
    }

    /**
     * Always moves, never copies, the local recording to the path the VMemo API gives for
     * strVoiceId. It returns -22 when the source is missing, otherwise the moveFile result.
     */
    public static int storeVMemoVoiceFile (PoVMemoDriveAPI poVMemoDriveAPI, String strVoiceId, String sLocalFileFullPath) {
        int nRet;

        String szCachePath = poVMemoDriveAPI.getVMemoTextVoicePath(strVoiceId);
        File oSrcFile = new File(sLocalFileFullPath);
        File oDstFile  = new File(szCachePath);

        if (oSrcFile.exists() == false) {
            nRet = -22;
        } else {
            nRet = FmFileUtil.moveFile(oSrcFile, oDstFile);
        }

        return nRet;
    }

    /**
     * Packs fileId, filesize, revision (widened to long), fileName and cachePath into the message
     * Bundle; receivers must read them under these exact keys.
     */
    private static Message makeCacheCallbackMsg(int nRet, String fileId, int nRevision, File oSrcFile, File oDstFile) {
        Message oMessage = Message.obtain();
        // The what code is POLINK_UPLOAD_CACHE_OK when nRet is 0 and POLINK_UPLOAD_CACHE_FAIL otherwise. The handler reading
        // FmFileOperatorStatus messages tells success from failure by this code alone.
        oMessage.what = (nRet == 0 ? FmFileDefine.FileOperation.POLINK_UPLOAD_CACHE_OK : FmFileDefine.FileOperation.POLINK_UPLOAD_CACHE_FAIL);
        Bundle oData = new Bundle();
        oData.putString("fileId", fileId);
        // File.length gives 0 for a missing file, so a failed copy usually reports size 0.
        oData.putLong("filesize", oDstFile.length());
        oData.putLong("revision", nRevision);
        // fileName is taken from the destination path even on failure.
        oData.putString("fileName", FmFileUtil.getFileName(oDstFile.getAbsolutePath()));
        // With nRet 0 the receiver gets the destination path. With any other value it gets the
        // source path, which still holds the data after a failed copy or move.
        oData.putString("cachePath", (nRet == 0 ? oDstFile.getAbsolutePath() : oSrcFile.getAbsolutePath()));
        oMessage.setData(oData);
        return oMessage;
    }

    /**
     * Removes everything under the root, including the per-file, temp_downloadweb and template
     * folders made by the path builders.
     */
    public static void deleteAllPoLinkFileCache() {
        String cachePath = FmFileDefine.PO_LINK_LOCAL_PATH;
        FmFileUtil.deleteFileInFolder(cachePath);
    }

    public static void deleteAllRecorderFile() {
        String cachePath = UxVoiceRecorderDefine.ROOT_VOICE_MEMO_PATH;
        FmFileUtil.deleteFileInFolder(cachePath);
    }

    /**
     * Empties seven stores. Beyond what resetPOData clears, it also empties the external recent
     * list and the auto-restore database.
     */
    public static void deleteAllDataBase(Context context) {
        PoLinkDBManager.getInstance(context).deleteAll();
        PoLinkTaskLogDBManager.getInstance(context).deleteAll();
        PoLinkContactDBManager.getInstance(context).deleteAll();
        PoExternalRecentManager.getInstance(context).deleteAll();
        PoLinkSyncEventDBManger.getInstance(context).deleteAll();
        FmAutoRestoreDataBase.getInstance().deleteAll();
        SyncErrorReportingManager.getInstance().deleteAllReportingData();
    }

    /**
     * The friend auto-import flag is set to false and its sync time cleared rather than removed.
     * For most stores the whole file is cleared, but in "PoLink_COMMON_pref" and the package's
     * "_preferences" file only the named keys go and all other keys stay.
     */
    public static void deleteAllSharedPreference(Context context) {
        PoFriendPref.setAutoImport(context, false);
        PoFriendPref.clearAddressSyncTime(context);

        POCloudPreferencesUtil.removeAllPreferences(context);
        POAppPassPreferenceUtil.removeAllPreference(context);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences m_pref = context.getSharedPreferences("pouserinfo_pref", 0); // 0 - for private mode
        // The cleared "pouserinfo_pref" is committed right away, like the stores below.
        m_pref.edit().clear().commit();

        // commit writes synchronously, so each store is cleared on disk before the next step runs.
        SharedPreferences.Editor editor = context.getSharedPreferences("Pref_save_polink", 0).edit();
        editor.clear();
        editor.commit();

        PreferencesUtil.removeAllPreferences(context, "PO_SYNC_AUTO_SEND_MAIL_PREF");
        PreferencesUtil.removeAllPreferences(context, "PO_COUPON_EXPIRED_DATE_pref");
        PreferencesUtil.removePreferences(context, "PoLink_COMMON_pref", "SAVE_AS_PREMIUM_BANNER_SHOW");
        PreferencesUtil.removePreferences(context, "PoLink_COMMON_pref", "COMMON_LOCAL_UPLOAD_OPEN_NUMBER");
        PreferencesUtil.removePreferences(context, "PoLink_COMMON_pref", "COMMON_DOC_IMPORT_CARD_SHOW_TIME");
        PreferencesUtil.removeAllPreferences(context, "PO_HOME_CARD_REMOVE_PREF");
        PreferencesUtil.removeAllPreferences(context, "sync_install_popup_preference");
        PreferencesUtil.removeAllPreferences(context, "_edit_oss_banner");
        PreferencesUtil.removePreferences(context, context.getPackageName() + "_preferences", "warnningBanner");
        PreferencesUtil.removePreferences(context, context.getPackageName() + "_preferences", "FavoriteIconClicCount");
        PreferencesUtil.removeAllPreferences(context, "DIRECT_LOGIN_SMS_ID_PREF");
        PreferencesUtil.removeAllPreferences(context, "AIR_BRIDGE_PREF");
        POSInducePreferencesUtil.removePOSInducePreference(context);
        AnnouncePrefUtil.removeAllPreferences(context);
        PreferencesUtil.removePreferences(context, "PoLink_COMMON_pref", "COMMON_HOME_USED");
        PreferencesUtil.removeAllPreferences(context, "POLink_NEW_NOTICE_PREF");
        PreferencesUtil.removeAllPreferences(context, "VOICE_MEMO_PREF");
        PreferencesUtil.removeAllPreferences(context, "AD_FREE_EDITOR_PREF");
    }

    /**
     * Any running PoLink operator action is cancelled first, so it does not keep working against
     * state that is about to be reset. After that, the friend and cowork managers log out, and
     * message, team, drive id and revision, campaign, drive helper, search and user info data are
     * cleared.
     */
    public static void resetMemoryData(Context context) {
        FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
        if (oPolOperator != null) {
            oPolOperator.cancelAction();
        }

        PoFriendOperator.getInstance().accountLogout();
        PoLinkCoworkManager.getInstance().accountLogout();
        PoLinkMessageManager.getInstance().getData().resetMessageData();
        PoLinkTeamOperator.getInstance().resetTeamInfo(); // Team 정보 초기화

        PoDriveSyncAPI.clearDriveId(context);
        PoDriveSyncAPI.clearDriveLastRevision(context);
        CMLog.e("AIR_BRIDGE", "PoLinkFileUtil - resetAllPOData() - remove AIR_BRIDGE_PREF");

        PoLinkGoogleAnalytics.clearCampaignParams();

        PODriveHelper.clearDrive();
        PoLinkDriveUtil.setInitailizedDriveData(false);
        PoLinkSearchManager.getInstance().resetSearchData();
        PoLinkUserInfo.getInstance().resetUserInfoData();
    }

    /**
     * Full wipe in a fixed order: databases, named and default preferences, memory state, file
     * cache and app cache. It then clears web storage files and accounts and releases the
     * operators and the API map, so later calls build fresh ones. Finally it regenerates the
     * account list and deletes the accounts.
     */
    public static void resetAllPOData(Context context) {
        deleteAllDataBase(context);
        deleteAllSharedPreference(context);
        resetDefaultSharedPreferences(context);
        resetMemoryData(context);
        deleteAllPoLinkFileCache();
        clearApplicationCacheData(context);

        WebFileManager.getInstance(context).deleteAll();
        FmWebStorageAccount.clearData();

        FmFileDomain.instance().releaseAllOperator();
        FmOperationAPIFactory.releaseAPIMap();

        UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter database =  UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(context);
        database.regenerateAccounts();
        List<Account> oAccountList = database.getAccounts();
        // An account whose type is -2 is kept; every other account is deleted.
        for (Account account : oAccountList) {
            if (account.getType() != -2) {
                database.deleteAccount(account);
            }
        }
    }

    /**
     * Lighter reset. It clears five databases (not the external recent list or auto-restore) plus
     * the named preferences, memory state, file cache and app cache. It leaves default
     * preferences, web storage data, operators and accounts untouched.
     */
    public static void resetPOData(Context context) {
        PoLinkDBManager.getInstance(context).deleteAll();
        PoLinkTaskLogDBManager.getInstance(context).deleteAll();
        PoLinkContactDBManager.getInstance(context).deleteAll();
        PoLinkSyncEventDBManger.getInstance(context).deleteAll();
        SyncErrorReportingManager.getInstance().deleteAllReportingData();

        PoLinkFileUtil.deleteAllSharedPreference(context);
        PoLinkFileUtil.resetMemoryData(context);
        PoLinkFileUtil.deleteAllPoLinkFileCache();
        PoLinkFileUtil.clearApplicationCacheData(context);
    }

    /**
     * If the last storage used was USB and no USB device is present, the last storage falls back
     * to Home so the next access does not target a missing device. The drive helper and operators
     * are then released and drive data is marked uninitialized.
     */
    public static void deleteTempData() {
        EStorageType storage = EStorageType.getLastAccessStorage();
        if(storage != null){
            boolean useUSB = storage.equals(EStorageType.USB);
            boolean isExistUSB = FmFileUtil.isExistUSB();
            // Both operands are already plain booleans, so the non-short-circuit & gives the same
            // result as &&.
            if(useUSB&(!isExistUSB)){
                EStorageType.setLastAccessStorage(EStorageType.Home);
            }
        }
        PODriveHelper.clearDrive();
        FmFileDomain.instance().releaseAllOperator();
        PoLinkDriveUtil.setInitailizedDriveData(false);
    }

    /**
     * Clears the whole default SharedPreferences file and commits synchronously.
     */
    public static void resetDefaultSharedPreferences(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.clear();
        prefEditor.commit();
    }

    /**
     * Builds "<server url>/d/<code>", where code is the base62 form of the numeric file id, and
     * appends "?cmt=on" when isComment is true. A null or non-numeric m_strFileId throws inside
     * the try block, so the method returns "".
     */
    public static String getFileWeblinkUrl(FmFileItem item, boolean isComment){
        String strWebLinkUrl;

        String domain = PoLinkHttpInterface.getInstance().getServerUrl();

        String uri = "d";

        try{
            strWebLinkUrl = PoEncoder.getBase62Encode(Long.parseLong(item.m_strFileId));
            // Any CR or LF in the encoded id is removed so the URL stays on one line.
            strWebLinkUrl = strWebLinkUrl.replaceAll("\\n|\\r", "");
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }


        if(isComment){
            String param = "cmt=on"; // 댓글 여부 param
            strWebLinkUrl = String.format("%s/%s/%s?%s", domain, uri, strWebLinkUrl, param);
        }else
            strWebLinkUrl = String.format("%s/%s/%s", domain, uri, strWebLinkUrl);

        return strWebLinkUrl;
    }

    /**
     * Same shape as getFileWeblinkUrl, but the path segment is "fileview", or "textview" when
     * isTxt is true. The id comes from PORSA.getEncryptWeblinkId(fileIdForWeblinkId), and any
     * exception while encoding returns "".
     */
    public static String getFileWeblinkUrlForChromeCast(boolean isTxt, String fileIdForWeblinkId, boolean isComment){
        String strWebLinkUrl;

        String domain = "";

        String uri = "fileview";

        if(isTxt){
            uri = "textview";
        }

        try{
            strWebLinkUrl = PORSA.getEncryptWeblinkId(fileIdForWeblinkId);
            strWebLinkUrl = strWebLinkUrl.replaceAll("\\n|\\r", "");
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }


        if(isComment){
            String param = "cmt=on"; // 댓글 여부 param
            strWebLinkUrl = String.format("%s/%s/%s?%s", domain, uri, strWebLinkUrl, param);
        }else
            strWebLinkUrl = String.format("%s/%s/%s", domain, uri, strWebLinkUrl);

        return strWebLinkUrl;
    }

    /**
     * Deletes every entry in the app cache directory except one named "lib". The cache directory
     * itself is kept.
     */
    public static void clearApplicationCacheData(Context context) {
        File cache = context.getCacheDir();

        if(cache.exists()) {
            String list[] = cache.list();
            for (String name : list) {
                if (!name.equals("lib")) {
                    deleteDir(new File(cache, name));
                }
            }
        }
    }

    /**
     * Deletes depth first, children before parents, because File.delete fails on a non-empty
     * directory. It stops at the first child that cannot be deleted and returns false, leaving the
     * remaining entries in place. A plain file goes straight to delete.
     */
    public static boolean deleteDir(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for(int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if(!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
