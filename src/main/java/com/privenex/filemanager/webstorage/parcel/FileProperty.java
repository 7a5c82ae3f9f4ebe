package com.privenex.filemanager.webstorage.parcel;

/**
 * The properties of a web storage file that a storage library fills in (CloudDexLibInterface).
 */
public class FileProperty {
	public int folderCount;
	public int fileCount;
	public long size;
}
