/*
 * Declares the operations a cloud storage library must offer: login and logout, token handling,
 * and file search, listing, upload, download, rename, delete and folder creation. Each returns an
 * int status, while lists and properties travel through caller-created objects passed as
 * arguments.
 */
package com.privenex.dex;

import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.privenex.filemanager.webstorage.parcel.FileProperty;

import java.util.ArrayList;

public interface CloudDexLibInterface {


	public int login(String userId, String authToken);

	public int logout();

	public void setAccountId(String accountId);

	public void setAuthToken(String interfaceId, String authToken);

	public String getAuthToken1();

	public int search(String keyword, ArrayList<FileInfoParcel> files);

	public int getProperty(String path, int type_id, FileProperty prop);

	/**
	 * Callers must allocate both the files list and the separate childInfo parcel before calling.
	 */
	public int getFileList(String path, String parentName, String interfaceId, ArrayList<FileInfoParcel> files, FileInfoParcel childInfo);

	public int isEmpty(String filePath, String name);

	public int update(String id, String path, String filename, String old_name, FileInfoParcel finfo);

	public int upload(String src_path, String target_path, String name, FileInfoParcel finfo);

	public int createFolder(String foldename, String pathname, String name, FileInfoParcel finfo);

	public int download(String id, String src_path, String tmp_path, String target_path, String filename);

	public int delete(String id, String path, boolean isFolder);

	public int rename(String path, String src_name, boolean isFolder);

    public int cancelAction();
}
