/*
 * Declares what a file item handled by the service must expose: sharing, caching, upload and
 * drive-usage flags, ids, times, revision and paths, conversion from PoServiceStorageType to
 * FmStorageType, current and previous storage data, and a PoUsageInputParam built from a string
 * argument. It has no code of its own, so all behavior, including null handling, comes from the
 * implementing classes.
 */
package com.privenex.common.service;

import com.privenex.filemanager.FmStorageType;
import com.privenex.usage.data.PoUsageInputParam;

public interface IPoServiceData {
	
	boolean isPoLinkSyncFile();
	boolean isShared();
	boolean isSharedFolderChildItem();
	boolean isPoFormatFile();
	boolean isDriveUsageExceed();
	boolean IsCloudUploadFail();
	boolean isSharedMyFile(); 	// 공유한 파일이면서 MyFile에 속하는 파일
	boolean isMyFile();
	boolean IsFileCached();

	FmStorageType convertServiceStorageToFmStorageType(PoServiceStorageType eStorageType);
	FmStorageType getOpenStorageType();
	
	long getShareId();
	long getShareCreateTime();
	long getStarredDataTime();
	int getFileRevision();
	
	String getFileId();
	String getTaskId();
	String getFilePath(String docType);
	String getUploadPath();
	String getPoDrivePath();
	String getPoFormatPath();
	String getOwnerName();
	
	PoServiceInterface.PoServiceStorageData getTargetStorageData();

	void setShared(boolean a_bShared);
	void setFileId(String fileId); 
	void setIsPoForamtFile(boolean a_bIsPoFormat); 
	void setStarredDataTime(long a_lTime);
	void setUploadPath(String a_sPath);
	
	void setMyFile(boolean a_bMyFile);
	void setTargetStorageData(PoServiceInterface.PoServiceStorageData storageData);
	void setPrevStorageData(PoServiceInterface.PoServiceStorageData prevData);

	PoUsageInputParam makeUsageParam(String sAdv);
}
