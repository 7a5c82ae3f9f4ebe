package com.privenex.filemanager.webstorage.objects;

import com.privenex.filemanager.webstorage.WebStorageException;
import com.privenex.filemanager.webstorage.service.SimpleTreeNode;

import java.io.File;

/**
 * Base for storage back ends: the tree operations are abstract, and the temp-file, folder and
 * password settings are shared.
 */
public abstract class WebStorageData {
	
	// Temp Path
	public static final String TEMP_PATH		= "/sdcard/.temp/";
	
	// Settings
	public String tmpFile = null;
	public String tmpFolderId = null;
	
	// Password
	public String password = null;
	// Session tokens that the service issued at sign in
	public String authToken1 = null;
	public String authToken2 = null;

	// File
	public void setTmpFile(String tmpFile) {
		this.tmpFile = tmpFile;
	}
	
	// Folder
	public void setTmpFolder(String tmpFolderId) {
		this.tmpFolderId = tmpFolderId;
	}

	// Password
	public void setPassword( String password ){
		this.password = password;
	}
	/**
	 * A null on either side always gives false, even when both are null.
	 */
	public boolean checkPassword( String password ){
		if( this.password == null || password == null )
			return false;

		if( this.password.compareTo( password ) == 0 ){
			return true;
		}
		
		return false;
	}
	
    public abstract void 			login(String userId, String password) 	throws WebStorageException;
    public abstract void 			refreshEntryTree() 						throws WebStorageException;
    public abstract SimpleTreeNode 	getEntryTree();
    
    public abstract String 			encodeTitle(String title);
    public abstract String 			decodeTitle(String title);
    
    public abstract void 			createFolder(SimpleTreeNode node, String newFolderName) throws WebStorageException;
    public abstract void 			removeEntry(SimpleTreeNode node) throws WebStorageException;
    public abstract void 			renameEntry(SimpleTreeNode node, String newEntryName) throws WebStorageException;
    public abstract void 			moveEntry(SimpleTreeNode srcNode, SimpleTreeNode dstNode) throws WebStorageException;
    
    public abstract String 			downloadFile(SimpleTreeNode downloadNode, String newFileName) throws WebStorageException;
    public abstract boolean 		uploadFile(SimpleTreeNode node, File file) throws WebStorageException;
}
