/*
 * Mutable holder with public fields for the details of an opened document: its position, file
 * identity, size, storage type, time, offline flag and user id.
 */
package com.privenex.usage.data;

import com.privenex.common.service.PoServiceStorageType;

public class PoUsageInputParam {

	public PoUsageEnum.DocumentPosition openDocumentPosition = PoUsageEnum.DocumentPosition.NONE;
	public String fileId = "";
	public String ext = "";
	public PoServiceStorageType storageType = PoServiceStorageType.None;
	public long size;
	public String fileName  ="";
	public long time;
	public boolean offline;
	public String userId = "";
	
	/**
	 * Assigns every field from its argument, so the field initializers are replaced even by null
	 * arguments.
	 */
	public PoUsageInputParam(PoUsageEnum.DocumentPosition documentType, String fileId, String ext, long fileSize, String fileName, PoServiceStorageType storageType, long time, boolean isOffline, String userId) {
		this.openDocumentPosition = documentType;
		this.fileId = fileId;
		this.ext = ext;
		this.size = fileSize;
		this.storageType = storageType;
		this.fileName = fileName;
		this.time = time;
		this.offline = isOffline;
		this.userId = userId;
		
	}

	@Override
	public String toString() {
		// Leaves out time, offline and userId.
		return "openDocumentPosition : " + openDocumentPosition.toString() + " fileId : " + fileId + " ext : " + ext + " size : " + size + " \n storageType : " + storageType.toString() + " fileName : " + fileName;
	}

}
