/*
 * Keeps one process-wide object between drive revision history and the caller: it forwards
 * history, restore, download and cancel requests to the drive sync API and receives that API's
 * version results because it registers itself as their listener when built. History results are
 * converted into PoFileHistoryData, and each entry's isDownload flag is set from the local cache
 * before the data goes to the single registered callback. Opening a revision works only once its
 * cached copy exists. The cache path is always derived from file id, revision, name and size,
 * which makes download, cache check and open agree on one location.
 */
package com.privenex.filemanager.polink.fileversion;

import android.content.Context;
import android.view.View;

import com.privenex.filemanager.FmFileTypeMap;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.operator.FmFileExecutor;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.filemanager.polink.fileversion.PoFileHistoryData.HistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultDownloadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;

public class PoDriveFileVersionMgr implements  PoDriveSyncAPI.OnDriveFileVersionResultListener

{
	/**
	 * Shared instance, created on the first getInstance call; the Context given then is kept for
	 * the object's whole life.
	 */
	private static PoDriveFileVersionMgr mFileSearchMgr = null;
	
	
	private Context mContext;
	
	private IPoDriveSyncAPI mDriveSyncApi = null;
	
	public  interface FileVersionCallBack 
	{
		public void OnFileVersionListUpdate(PoFileHistoryData fileHistoryData);
		public void OnDownload(boolean isSuccess, String fileID);
	}
	/**
	 * Only one callback is held, so registering replaces the previous one; with null, results
	 * still arrive but are dropped.
	 */
	private FileVersionCallBack mFileVersionCallBack = null;
	
	/**
	 * Later calls return the existing instance and ignore their Context argument.
	 */
	public static PoDriveFileVersionMgr getInstance(Context aContext)
	{
		if(mFileSearchMgr == null)
			mFileSearchMgr = new PoDriveFileVersionMgr(aContext);
		return mFileSearchMgr;
	}
	
	private PoDriveFileVersionMgr(Context aContext)
	{
		mContext = aContext;
		// Registering this object as listener routes every result of the requests below back into
		// the two On... handlers at the end of this class.
		mDriveSyncApi = (IPoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(mContext, FmOperationApiType.PoLink);
		mDriveSyncApi.setOnDriveFileVersionResultListener(this);
	}
	public void registFileVersionCallBack(FileVersionCallBack aCallBack)
	{
		mFileVersionCallBack = aCallBack;
	}
	public void requestFileHistory(String fileid)
	{
		mDriveSyncApi.requestFileHistory(fileid);
	}
	public void requestFileRestoreRevision(String fileId, int serverknownrevision, int clientknownrevision)
	{
		mDriveSyncApi.requestFileRestoreRevision(fileId, serverknownrevision, clientknownrevision);
	}
	/**
	 * The download target comes from the same four values that requestFileExcute and
	 * checkCachedHistoryData use, so a finished download later counts as cached.
	 */
	public void requestFileDownload(String aFileid, HistoryData aData)
	{
		PoCacheFileInfo localPath = PoLinkFileCacheUtil.getCacheFileInfo(aFileid, aData.revision, aData.name, aData.size);
		mDriveSyncApi.download(aFileid, aData.revision, localPath.getAbsoluteCachePath());
	}
	public void requestFileDownloadCancel()
	{
		mDriveSyncApi.cancel();
	}
	/**
	 * Opens the cached copy of a revision, with its file type taken from the cache path's
	 * extension; if no cached copy exists nothing happens, and 0 is returned in both cases.
	 */
	public int requestFileExcute(String aFileid, HistoryData aData)
	{
		PoCacheFileInfo sLocalPath = PoLinkFileCacheUtil.getCacheFileInfo(aFileid, aData.revision, aData.name, aData.size);
		if(sLocalPath.isFileCached())
		{
			String localPath = sLocalPath.getAbsoluteCachePath();
			String ext = FmFileUtil.getFileExtString(localPath);
			int fileType = FmFileTypeMap.getFileType(ext);

			FmFileExecutor executor = new FmFileExecutor.Builder(mContext, sLocalPath.getAbsoluteCachePath(), fileType)
			.setPoDrivePath(PoLinkConvertUtils.convertToPoLinkPath(mContext, localPath))
			.setOpenCategoryType(FmStorageType.POLINK)
			.create();

			executor.excute();
		}
		return 0;
	}
	/**
	 * Same as the method above, but also hands the given view to the executor builder.
	 */
	public int requestFileExcute(String aFileid, HistoryData aData, View aTransitionView)
	{
		PoCacheFileInfo sLocalPath = PoLinkFileCacheUtil.getCacheFileInfo(aFileid, aData.revision, aData.name, aData.size);
		if(sLocalPath.isFileCached())
		{
			String localPath = sLocalPath.getAbsoluteCachePath();
			String ext = FmFileUtil.getFileExtString(localPath);
			int fileType = FmFileTypeMap.getFileType(ext);
			FmFileExecutor executor = new FmFileExecutor.Builder(mContext, sLocalPath.getAbsoluteCachePath(), fileType)
			.setPoDrivePath(PoLinkConvertUtils.convertToPoLinkPath(mContext, localPath))
			.setOpenCategoryType(FmStorageType.POLINK)
			.setSharedObjectTransitionView(aTransitionView)
			.create();

			executor.excute();
		}
		return 0;
	}
	/**
	 * Converts the server result, then marks which revisions already sit in the local cache.
	 */
	private PoFileHistoryData manufactFileHistoryData(PoDriveResultFileHistoryData oHistoryData)
    {
		PoFileHistoryData tHistoryData = PoLinkConvertUtils.convertResultFileHistoryToPoFileHistoryData( oHistoryData);
		
		this.checkCachedHistoryData(tHistoryData);
		
		return tHistoryData;
    }
	/**
	 * Changes the entries in place; an empty history list leaves the data unchanged.
	 */
	private void checkCachedHistoryData(PoFileHistoryData tHistoryData)
    {
		String sFileId = tHistoryData.fileId;
		
		for(HistoryData iTData : tHistoryData.historyList )
		{
			PoCacheFileInfo localPath = PoLinkFileCacheUtil.getCacheFileInfo(sFileId, iTData.revision, iTData.name, iTData.size);
			iTData.isDownload  = localPath.isFileCached();
			
		}
		
    }
	@Override
	public void OnDriveFileHistoryResult(PoDriveResultFileHistoryData oHistoryData, boolean bIsSuccess)
	{
		// Failed history results are dropped without telling the callback, so a waiting caller
		// gets no answer.
		if(bIsSuccess == false)
			return;
		
		PoFileHistoryData tHistoryData = manufactFileHistoryData(oHistoryData);
		
		if(mFileVersionCallBack != null)	
			mFileVersionCallBack.OnFileVersionListUpdate(tHistoryData);
	}

	@Override
	public void OnDriveFileHistoryDownloadResult(String fileID, PoDriveResultDownloadData oHistoryData) 
	{
		// A null result or a nonzero result code is reported to the callback as a failed
		// download.
		boolean isSuccess = oHistoryData != null && oHistoryData.resultCode == 0;
		if(mFileVersionCallBack != null)	
			mFileVersionCallBack.OnDownload(isSuccess, fileID);
	}
	
}
