package com.privenex.filemanager.webstorage.parcel;

/**
 * A file or folder of a web storage service.
 */
public class FileInfo {
	public String id;
	public String name;
	public String parentPath;
	public boolean isFolder;
	public long updateTime;
	public long size;
}
