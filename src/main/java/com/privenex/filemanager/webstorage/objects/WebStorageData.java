package com.privenex.filemanager.webstorage.objects;

import com.privenex.filemanager.webstorage.WebStorageException;
import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.privenex.filemanager.webstorage.parcel.FileProperty;
import com.privenex.filemanager.webstorage.service.SimpleTreeNode;

import java.io.File;
import java.util.ArrayList;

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

	/**
	 * A request handed to a storage service waits on wsListener until the service's reply
	 * (WebStorageDataReceiver) resumes it with its result code; the reply's data lands in the
	 * fields below. m_bCancel marks that the user cancelled the running request.
	 */
	public static boolean m_bCancel = false;
	public WebStorageListener wsListener = new WebStorageListener();
	public ArrayList<FileInfoParcel> fileInfoList = null;
	public FileProperty property = null;
	public FileInfoParcel uploadFileInfo = null;
	public FileInfoParcel copyFileInfo = null;
	public int downloadedBytes = 0;

	public static class WebStorageListener {
		public int result = -1;
		private boolean resumed = false;

		/**
		 * Waits for the reply, at most timeoutMillis; a reply that never came counts as a time-out
		 * (4004).
		 */
		public synchronized int pauseWebStorageData(long timeoutMillis) throws InterruptedException {
			long end = System.currentTimeMillis() + timeoutMillis;
			while (!resumed && System.currentTimeMillis() < end)
				wait(Math.max(1, end - System.currentTimeMillis()));
			int r = resumed ? result : 4004;
			resumed = false;
			return r;
		}

		public synchronized void resumeWebStorageData() {
			resumed = true;
			notifyAll();
		}
	}

	/**
	 * The bytes of the running download so far, as its service reports them.
	 */
	public void onDownloadProgress(int currentBytes) {
		downloadedBytes = currentBytes;
	}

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
    public abstract boolean 		updateFile(SimpleTreeNode node, File file) throws WebStorageException;
}
