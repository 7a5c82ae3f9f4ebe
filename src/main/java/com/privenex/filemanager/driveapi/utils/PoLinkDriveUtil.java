/*
 * Static entry points that route drive, recent, share, cowork and favorite actions to file
 * operators held by FmFileDomain or to operation APIs returned by FmOperationAPIFactory. Most
 * operator-based methods reuse the operator already registered for a mode and create one through
 * createOperator only when getOperator returns null, then delegate a single call. Upload, update
 * and copy wrap the one item in a one-element list and set the Recent operator as the async target
 * on FmFileOperatorStatus before starting the operation. Settings readers use the default shared
 * preferences, and one static flag records whether drive data was initialized.
 */
package com.privenex.filemanager.driveapi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.favorite.PoFavoriteFileOperatorAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkSyncEventDBManger;
import com.privenex.filemanager.operator.FmFavoriteFileOperator;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.filemanager.operator.FmPoDriveFileOperator;

import java.util.ArrayList;

public class PoLinkDriveUtil {
    
 	/**
 	 * Always builds a new operator for the given mode instead of looking up a registered one, then
 	 * records the access time for the file on it.
 	 */
 	public static void setLastAccessTime( Context context, FmFileItem targetfile,  FmOperationMode operationMode) {
		FmFileOperator oTargetOperator = FmFileDomain.instance().createOperator(context, operationMode);
		oTargetOperator.setLastAccessTime(targetfile);
	}
	
	/**
	 * Uses a newly created PoLinkFolder operator and stops the shared progress indicator only
	 * after makeNewFolder has returned.
	 */
	public static void poLinkNewFolder(Context context, String szTargetPath, String szNewFolderName)
	{
		FmFileOperator oTargetOperator = FmFileDomain.instance().createOperator(context, FmOperationMode.PoLinkFolder);
		// Points the operator's file list at the same folder that is passed to makeNewFolder, so
		// its listing state and the create call refer to one path.
		oTargetOperator.getFileListData().setCurrentPath(szTargetPath);
		oTargetOperator.makeNewFolder(szTargetPath, szNewFolderName);
		FmFileProgress.stopProgress();
	}

	/**
	 * Reuses the registered PoLink operator or creates one; the cast requires the PoLink mode to
	 * yield a FmPoDriveFileOperator, otherwise it throws ClassCastException.
	 */
	public static FmFileItem getPoLFileItemByFileId(Context context, String fileId) {
		FmPoDriveFileOperator oPolOperator = (FmPoDriveFileOperator)FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = (FmPoDriveFileOperator)FmFileDomain.instance().createOperator( context, FmOperationMode.PoLink );
		}
		return oPolOperator.getFileItemWithFileId(fileId);
	}
	
	/**
	 * Same get-or-create lookup as above; returns whatever int onSelect produces for the item
	 * unchanged.
	 */
	public static int excuteFileItem(Context context, FmFileItem fileItem)
	{
		FmPoDriveFileOperator oPolOperator = (FmPoDriveFileOperator)FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = (FmPoDriveFileOperator)FmFileDomain.instance().createOperator( context, FmOperationMode.PoLink );
		}
		return oPolOperator.onSelect(fileItem);
	}
	
	/**
	 * Stores the read position for the file id through the PoLink operator, creating that operator
	 * first when none is registered.
	 */
	public static void setReadPosition(Context context,String fileId, int pos)
	{
		FmPoDriveFileOperator oPolOperator = (FmPoDriveFileOperator)FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = (FmPoDriveFileOperator)FmFileDomain.instance().createOperator( context, FmOperationMode.PoLink );
		}
		oPolOperator.setReadPosition(fileId, pos);
	}
	
	/**
	 * Goes through the Favorite operator rather than PoLink, and returns the int result of
	 * setStarredTime as is.
	 */
	public static int setStarredTime(Context context, FmFileItem fileItem)
	{
		FmFavoriteFileOperator oPolOperator = (FmFavoriteFileOperator)FmFileDomain.instance().getOperator(FmOperationMode.Favorite);
		if( oPolOperator == null )
		{
			oPolOperator = (FmFavoriteFileOperator)FmFileDomain.instance().createOperator( context, FmOperationMode.Favorite );
		}
		return oPolOperator.setStarredTime(fileItem);
	}

	public static void poLinkupload(Context context, FmFileItem uploadFile, String destPath, Handler resultHandler) {
		if ( destPath == null || destPath.length() < 1 )
		{
			destPath = "PATH://drive/";
		}
		ArrayList<FmFileItem> oSelectedList = new ArrayList< FmFileItem >(); 
		oSelectedList.add(uploadFile);
		FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = FmFileDomain.instance().createOperator( context, FmOperationMode.PoLink );
		}
		// The Recent operator is fetched without a create fallback, so whatever getOperator
		// returns, including null, becomes the async target.
		FmFileOperatorStatus.setAsyncTargetOperator(FmFileDomain.instance().getOperator(FmOperationMode.Recent));
		// The result handler is registered before upload is called, so it is already in place when
		// the upload begins reporting.
		FmFileOperatorStatus.setHandler(resultHandler);
		oPolOperator.upload(oSelectedList, destPath);
	}
	
	/**
	 * Unlike poLinkupload, the destination is passed as given with no default, the handler is left
	 * unchanged, and update is called instead of upload.
	 */
	public static void poLinkFileupdate(Context a_oContext, FmFileItem uploadFile, String szDestPath, Handler oResultHandler) {

		ArrayList<FmFileItem> oSelectedList = new ArrayList< FmFileItem >(); 
		oSelectedList.add(uploadFile);
		FmPoDriveFileOperator oPolOperator = (FmPoDriveFileOperator) FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = (FmPoDriveFileOperator) FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.PoLink );
		}
		FmFileOperatorStatus.setAsyncTargetOperator(FmFileDomain.instance().getOperator(FmOperationMode.Recent));
		oPolOperator.update(oSelectedList, szDestPath);
	}

	/**
	 * Returns the int produced by copy directly; the Recent operator is set as async target first,
	 * as in upload and update.
	 */
	public static int poLinkFileCopy(Context a_oContext, FmFileItem copydFile, String destPath) {

		ArrayList<FmFileItem> oCopyList = new ArrayList< FmFileItem >(); 
		oCopyList.add(copydFile);
		FmPoDriveFileOperator oPolOperator = (FmPoDriveFileOperator) FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = (FmPoDriveFileOperator) FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.PoLink );
		}
		FmFileOperatorStatus.setAsyncTargetOperator(FmFileDomain.instance().getOperator(FmOperationMode.Recent));
		return oPolOperator.copy(oCopyList, destPath);
	}
	
	/**
	 * Writes the same FmFileOperatorStatus handler that poLinkupload sets, so whichever call runs
	 * last decides where results go.
	 */
	public static void registSyncCallbackHandler(Handler handler) {
		FmFileOperatorStatus.setHandler(handler);
	}
	
	/**
	 * Refreshes the PoLink operator, creating it first when none is registered.
	 */
	public static void synchronizePoDrive(Context a_oContext) {

		FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.PoLink);
		if( oPolOperator == null )
		{
			oPolOperator = FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.PoLink );
		}
		oPolOperator.refresh();
	}

	/**
	 * Same get-or-create-then-refresh pattern, applied to the Recent mode.
	 */
	public static void syncronizeRecent(Context a_oContext) {

		FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.Recent);
		if( oPolOperator == null )
		{
			oPolOperator = FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.Recent );
		}
		oPolOperator.refresh();
	}
    
    /**
     * Same pattern for the CoworkShare mode.
     */
    public static void syncronizeCowork(Context a_oContext) {
        
        FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.CoworkShare);
        if( oPolOperator == null )
        {
            oPolOperator = FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.CoworkShare );
        }
        oPolOperator.refresh();
	}

    /**
     * Goes through the PoLink sync API from the factory, not an FmFileDomain operator, to set or
     * clear the sync lock.
     */
    public static void setDriveSyncLock(Context context, boolean locked) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        polinkApi.setDriveSyncLock(locked);
    }

    /**
     * Same get-or-create-then-refresh pattern for the Share mode.
     */
    public static void syncronizeShare(Context a_oContext) {
        
        FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.Share);
        if( oPolOperator == null )
        {
            oPolOperator = FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.Share );
        }
        oPolOperator.refresh();
	} 

	/**
	 * Same pattern for the Favorite mode.
	 */
	public static void syncronizeFavorite(Context a_oContext) {

		FmFileOperator oPolOperator = FmFileDomain.instance().getOperator(FmOperationMode.Favorite);
		if( oPolOperator == null )
		{
			oPolOperator = FmFileDomain.instance().createOperator( a_oContext, FmOperationMode.Favorite );
		}
		oPolOperator.refresh();
	} 

	/**
	 * True only when the sync event database reports at least one remind event; a count of zero
	 * gives false.
	 */
	public static boolean isSyncEventRemind(Context a_oContext) {
		PoLinkSyncEventDBManger oSyncDBMgr = PoLinkSyncEventDBManger.getInstance(a_oContext);
		return oSyncDBMgr.getSyncEventRemindCount() > 0;
	}
	
	public static boolean isAutoSynchronizeWiFiOnly(Context a_oContext) {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(a_oContext);
		// Reads false when the key has never been stored.
		return localSharedPreferences.getBoolean("KeyautoSynchronizeWifiOnly", false );
	}
	
	public static boolean isDirectUploadWiFiOnly(Context a_oContext) {
		SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(a_oContext);
		// Reads true when the key has never been stored, the opposite default from the
		// auto-synchronize setting.
		return localSharedPreferences.getBoolean("KeyDocLocalUploadWifiOnly", true);
	}
	
	public static boolean isDriveFileLoaded(Context context) {
        // Each direct-upload query and control method from here on fetches the PoLink sync API
        // from the factory and forwards one call to it.
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        return polinkApi.isDriveFileLoaded();
		
	}

	public static void cancelDirectUploadEvent(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        polinkApi.cancelDirectUploadEvent();
	}

	public static boolean isDirectUploadRemind(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        return polinkApi.isDirectUploadRemind();
	}

	public static boolean isProcessingDirectUpload(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        return polinkApi.isProcessingDirectUpload();
	}

	public static void resumeDirectUploadEvent(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        polinkApi.resumeDirectUploadEvent();
	}

	public static void pauseDirectUploadEvent(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        polinkApi.pauseDirectUploadEvent();
	}

	public static void isPauseDirectUpload(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        polinkApi.isPauseDirectUpload();
	}

	public static void cancelUpload(Context context) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        polinkApi.uploadCancel();
	}

	/**
	 * Uses the Favorite operation API rather than the PoLink one.
	 */
	public static void syncStarredTime(Context context) {
        PoFavoriteFileOperatorAPI polinkApi = (PoFavoriteFileOperatorAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.Favorite);
        polinkApi.syncStarredTime();
	}

	public static FmFileItem getSameMD5FileInPath(Context context, FmFileItem checkFile, String destPath) {
        PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        // Returns what the sync API finds in destPath whose MD5 matches checkFile.
        return polinkApi.getSameMD5FileInPath(checkFile, destPath); 
	}
	
	public static int getSynchronizedFileCount(Context context) {
		PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
		// Returns 0 without asking for a count when no PoLink API is available or the current user
		// is a guest.
		if(polinkApi == null || PoLinkUserInfo.getInstance().isGuestUser()) {
			return 0;
		}
		return polinkApi.getSynchronizeFileCount();
	}

	public static void setIsAllowUploadBigSize(Context context, boolean isAllow) {
		PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
		// The setting is skipped with no error when the factory returns no API.
		if(polinkApi != null) polinkApi.setIsAllowUploadBigSize(isAllow);
	}
	
	public static boolean isAllowUploadBigSize(Context context) {
		PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
		// False when no API is available; otherwise the API's answer.
		return polinkApi != null && polinkApi.isAllowUploadBigSize();
	}
	
	public static boolean hasUploadBigSizeFile(Context context) {
		PoDriveSyncAPI polinkApi = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
		// False when no API is available, so the caller sees no big-size upload pending.
		return polinkApi != null && polinkApi.hasUploadBigSizeFile();
	}
	
	/**
	 * Refreshes the PoLink, Recent, CoWorkShare and Favorite APIs in that order, skipping any type
	 * for which the factory returns null; Share is not in this list.
	 */
	public static void syncPoDriveAllData(Context context){
		FmOperationApiType[] arrTypes = {FmOperationApiType.PoLink, FmOperationApiType.Recent, FmOperationApiType.CoWorkShare, FmOperationApiType.Favorite};
		for(FmOperationApiType apitype : arrTypes) {
	        IFmFileOperationAPI api = FmOperationAPIFactory.getOperationAPI(context, apitype);
	        if(api != null) api.refresh();
		}
	}
	
	/**
	 * Process-wide flag that starts false and changes only through setInitailizedDriveData.
	 */
	private static boolean isInitailizedDriveData = false;
    public static boolean isInitailizedDriveData() {
        return isInitailizedDriveData;
    }
    public static void setInitailizedDriveData(boolean isInitailized) {
        isInitailizedDriveData = isInitailized;
    }
}
