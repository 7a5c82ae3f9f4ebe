/*
 * Presents a folder of the device's local storage as a file list and runs file actions on it.
 * Listing walks the current folder with java.io.File: it fills the list held in mFileListData and
 * reports the folder through the update listener. Folders with more than 300 entries are handed to
 * LocalFileOperationAPI to load in the background. Copy, move, delete and property requests also
 * go to LocalFileOperationAPI and return a pending code at once. Their outcomes come back through
 * onResult, onCopyProgress and the other callbacks, which send operation events and rebuild the
 * list. A multi-item copy runs one item at a time, with the remaining items and the target path
 * kept in FmFileOperatorStatus between callbacks.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Message;

import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmLocalFileObserver;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.localstorage.LocalFileOperationAPI;
import com.privenex.filemanager.driveapi.recent.database.PoExternalRecentManager;
import com.privenex.filemanager.localstorage.thread.LocalPropertyThread;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSetLastAccessData;
import com.privenex.office.uxcontrol.uiunit.UiEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FmLocalFileOperator extends FmFileOperator implements
		FmLocalFileObserver.IFileObservingListener, LocalFileOperationAPI.ILocalEventListener, LocalPropertyThread.OnLocalPropertyDataListener{

	/**
	 * Longest name rename accepts for a file, counted without the extension, which rename adds
	 * back.
	 */
	static final int MAXFILENAME = 80;
	/**
	 * Longest name rename accepts for a folder.
	 */
	static final int MAXFOLDERNAME = 85;
	
	/**
	 * Does the file-system work off the caller's path and reports back through this object's
	 * callbacks; it is set to null by release, so no file action may run after that.
	 */
	LocalFileOperationAPI mLocalFileOperationAPI;
	/**
	 * Watches the current folder; it is created here but only starts observing once
	 * onSelectFolder(String) points it at a path.
	 */
	FmLocalFileObserver		m_oFileObserver;
	
	// list folders only
	boolean m_bFolderOnly = false;
		
	/**
	 * Folder-only mode selects LocalStorageFolder as the operation mode and, in makeLocalFileList,
	 * drops every non-folder entry. Both the current path and the root start at the file manager
	 * root constant.
	 */
	public FmLocalFileOperator(Context context, boolean a_bFolderOnly) {
		super(context);
		
		mFileListData = new FmFileListData();
		if(a_bFolderOnly == true)
		{
			mFileListData.mOperationMode = FmOperationMode.LocalStorageFolder;
		}
		else
		{
			mFileListData.mOperationMode = FmOperationMode.LocalStorage;
		}
		mFileListData.setCurrentPath(FmFileDefine.ROOT_FILE_MANAGER_PATH);
		m_strRootPath = FmFileDefine.ROOT_FILE_MANAGER_PATH;
		
		m_bFolderOnly = a_bFolderOnly;
		
		m_oFileObserver = new FmLocalFileObserver(m_oContext, this);
		
		mLocalFileOperationAPI = new LocalFileOperationAPI(context, this);
	}

	@Override
	public void release() {
		// Stops the observer first, so no change in the watched folder triggers a refresh after
		// the API reference is dropped.
		m_oFileObserver.stopObserving();
		mLocalFileOperationAPI = null;
	}
	
	@Override
	protected FmStorageType getStorageFileType() {
		return FmStorageType.LOCAL;
	}
	
	@Override
	public void setRootPath(String a_szRootPath) {
		if( a_szRootPath != null)
		{
			// The trailing separator is stripped so that paths built later with "/" + name have no
			// doubled separator.
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_szRootPath));
			m_strRootPath =	FmFileUtil.getRidOfLastPathSeperator(a_szRootPath);
		}
		else
		{
			mFileListData.setCurrentPath(FmFileDefine.ROOT_FILE_MANAGER_PATH);
			m_strRootPath =	FmFileUtil.getRidOfLastPathSeperator(FmFileDefine.ROOT_FILE_MANAGER_PATH);
		}
	}
	
	@Override
	public int makeFileList(String a_strPath) {
		
		
		if(a_strPath != null)
		{
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_strPath));
		}
		// makeLocalFileList only appends to the adapter, so the old entries must be cleared before
		// the list is rebuilt.
		mFileListData.m_oFileAdapter.clearList();
		return makeLocalFileList();
	}
	
	@Override
	public int updateFileList() {
		
		clearFileList();
		
		int nRet = makeLocalFileList();
		if(nRet == 0)
		{
			// Event 1 is sent only for a list built synchronously; result 3 means the large-folder
			// loader is still running.
			onEvent(getOperationMode(), 1, 0, null);
		}
		
		return nRet;
	}

	@Override
	public int getRefreshedFileCount()
	{
		File oPathFile = new File(mFileListData.getCurrentPath());
		
		int nRealFileCount = FmFileUtil.get1DepthCount(oPathFile);
		FmFileItem oFileItem  = mFileListData.getFileItem(0);
		// getFileItem(0) is null when the list holds no item, as in the storage root when the
		// folder is empty. The ".." entry is counted on top of the real children, so a folder
		// with 5 children shows a refreshed count of 6.
		if(oFileItem != null && oFileItem.m_strName.compareToIgnoreCase("..") == 0)
		{
			nRealFileCount++;
		}
		
		return nRealFileCount;
	}

	@Override
	public int makeNewFolder(String targetPath, String a_strFolderName) {
		// no support '/'
		String s;
		
		// A name with '/' after its first character is rejected with 1 before anything touches the
		// disk.
		if( a_strFolderName.indexOf("/") > 0)
			return 1;
		if(a_strFolderName.contains(" "))
		{
			// trim drops only leading and trailing whitespace: " Docs " becomes "Docs", while "My
			// Docs" keeps its inner space.
			s = a_strFolderName.trim();
		}
		else
		{
			s = a_strFolderName;
		}
		String strNewFolderPath = mFileListData.getCurrentPath() + "/" + s;
		
		// The result codes are 0 when the folder was made and the list refreshed, 1 when the API
		// could not make it, and 9 when something already exists at that path.
		if(FmFileUtil.isExist(strNewFolderPath) == false)
		{
			if(mLocalFileOperationAPI.makeDir(strNewFolderPath))
			{
				updateFileList();
				return 0;
			}
			
			return 1;
		}
		else
		{
			return 9;
		}
	
	}
	
	@Override
	public int rename(FmFileItem a_oOldItem, String a_strNewName) {
		String	strNewFilePath	= null;
		String	strCurPath		= a_oOldItem.getPath();
		
		// Invalidate source file
		File	oldFile = new File(a_oOldItem.getAbsolutePath());
		// A source that has vanished since it was listed returns -4 before any name check runs.
		if(oldFile.exists() == false)
		{
			return -4;
		}
		
		// CheckName : check name length
		if( true == oldFile.isDirectory() )
		{
			// The length limits apply to the new name as typed. For a file, "summary" is measured
			// and ".docx" is added afterwards, so it does not count against the 80 characters.
			if( a_strNewName.length() > FmLocalFileOperator.MAXFOLDERNAME )
			{
				return -18;
			}
		}
		else
		{
			if( a_strNewName.length() > FmLocalFileOperator.MAXFILENAME )
			{
				return -18;
			}
		}
		
		// Create New destination file path
		if(a_oOldItem.m_bIsFolder == false
				&& a_oOldItem.getFileExtName() != null)
		{
			// The extension is added back, so renaming "report.docx" to "summary" targets
			// strCurPath + "/summary.docx".
			strNewFilePath	= strCurPath+"/"+a_strNewName+"."+a_oOldItem.getFileExtName();
		}
		else
		{
			strNewFilePath	= strCurPath+"/"+a_strNewName;
		}
		
		// Check Existing file name
		if( FmFileUtil.isExist(strNewFilePath) == true)
		{
			// An existing target is never overwritten; the rename stops here with 9.
			return 9;
		}
		
		if(mLocalFileOperationAPI.rename(a_oOldItem.getAbsolutePath(),
										 strNewFilePath) == true)
		{
			updateFileList();
			return 0;
		}
		
		return 1;
	}

	@Override
	public int onSelect(FmFileItem a_oFileItem) {
		
		int nRet = 0;
		
		// The branches are tried in order: folder, then file type 23 (sent as event 2 with the
		// item), then PO-format shortcut, then the default executor.
		if (a_oFileItem.m_bIsFolder)		// Folder
		{
			nRet = onSelectFolder(a_oFileItem);
		}
		else if(a_oFileItem.getFileExtType() == 23)
		{
			sendOperationEvent(2, 0, a_oFileItem);
		}
		else if(a_oFileItem.isPOFormatFileType() == true)
		{
			nRet = executePoFormatShortCutFile(a_oFileItem, a_oFileItem.getAbsolutePath());
		}
		else								// File
		{
			String strAbsolutePath = a_oFileItem.getAbsolutePath();
			nRet = executeFile(a_oFileItem, strAbsolutePath);
		}
		return nRet;
	}
	
	@Override
	public int onSelectFolder(FmFileItem a_oFileItem) {
		String strNewPath;
		File	oFileItem = new File(a_oFileItem.getAbsolutePath());
		int nFileTypeVal = 0;
		
		if(oFileItem.exists() == true)
		{
			// CreateNewPath
			strNewPath = mFileListData.getSubFolderPath(a_oFileItem);
			// A null sub-folder path returns 1 and leaves both the list and the current path
			// untouched.
			if( strNewPath == null )
			{
				return 1;
			}
			
			// The list is cleared before the path changes because makeLocalFileList appends to it
			// and adds a fresh ".." entry.
			mFileListData.m_oFileAdapter.clearList();
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(strNewPath));
			
			nFileTypeVal = makeLocalFileList();
			if(nFileTypeVal == 0)
			{
				// Navigation event 1 is sent only for a synchronous listing. A large folder
				// returns 3 here and is reported later by the loader.
				sendOperationEvent(1, 0, null);
			}
		}
		else
		{
			// 22 tells the caller that the chosen folder no longer exists on disk.
			nFileTypeVal = 22;
		}
		return nFileTypeVal;
	}
	
	@Override
	public int onSelectFolder(String a_strPath) {
		
		int nRet = 1;
		
		File oFolderItem = new File(a_strPath);
		if(oFolderItem.exists() == true)
		{
			mFileListData.m_oFileAdapter.clearList();
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_strPath));

			clearFileList();
			int nListRet = makeLocalFileList();
			if (m_oFileObserver != null) {
				// The observer is re-created for the new current path on each call, so it always
				// tracks the folder being shown.
				m_oFileObserver.createFileObserver(mFileListData.getCurrentPath());
				m_oFileObserver.startObserving();
			}
			// Unlike onSelectFolder(FmFileItem), this also notifies when the folder is loading in
			// the background (3). The method returns 0 whenever the path exists, whatever the
			// listing returned.
			if (nListRet == 0 || nListRet == 3)
			{
				onEvent(getOperationMode(), 1, 0, null);
			}
			nRet = 0;
		}
				
		return nRet;
	}

	@Override
	public int copy(ArrayList<FmFileItem> copyFileList, String destCopyPath) {
		// The caller's list is copied, so later changes to it do not affect a copy that runs
		// across several callbacks.
		ArrayList<FmFileItem> srcFileList = new ArrayList<FmFileItem>(copyFileList);
		
		FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileCopy, null, srcFileList);
		
		// The target path is stored in the shared status because onResult, not this method, starts
		// each later item.
		FmFileOperatorStatus.setTargetPathName(destCopyPath);
		Iterator<FmFileItem> oListIterator;
		oListIterator = FmFileOperatorStatus.CreateListIterator();

		if(oListIterator != null && oListIterator.hasNext())
		{
			FmFileItem copyFile = oListIterator.next();
			// Only the first item starts here; each later one is started from onResult after the
			// previous copy reports -45.
			return nextCopy(copyFile, destCopyPath);
		}

		// 32 is returned both when an item was started and when the list was empty.
		return 32;
	}

	@Override
	public int move(ArrayList<FmFileItem> moveList, String parentPath) {

		ArrayList<FmFileItem> srcFileList = new ArrayList<FmFileItem>(moveList);
		// The destination is given a trailing path delimiter before it is handed to the API.
		String s = FmFileUtil.addPathDelemeter(parentPath);
		
		mLocalFileOperationAPI.move(srcFileList, s);
		// 33 means only that the move was submitted; its outcome arrives through onResult.
		return 33;
	}

	@Override
	public int deleteFile(List<FmFileItem> deleteList) {
		
		ArrayList<FmFileItem> srcFileList = new ArrayList<FmFileItem>(deleteList);
		mLocalFileOperationAPI.delete(srcFileList);
		// 3 means the delete was submitted; completion arrives through onResult.
		return 3;
	}

	@Override
	public void onEvent(FmOperationMode operationMode, int a_eFileOperation,
			int a_nIndex, Object object) {
		
		// Events are dropped when no operation listener is registered.
		if (mOperationEventListener != null)
			sendOperationEvent(a_eFileOperation, a_nIndex, object);
	}
	
	//-------------------------------------------------------------------------------------------------------------------------------
	// make local file list
	//
	// param	none
	// return	0 - success, 3 - loading asynchronously (big folder), other - error
	//-------------------------------------------------------------------------------------------------------------------------------
	public int makeLocalFileList()
	{
		// Stays 1 when the folder does not exist or listFiles returns null, for example when the
		// folder cannot be read.
		int nRET = 1;
		
		// not in root path : add parent folder item
		if( !FmFileUtil.isLocalStorageRootPath(mFileListData.getCurrentPath()))
		{
			// The ".." entry goes in first, so index 0 holds it. getRefreshedFileCount relies on
			// this when it adds one for it.
			FmFileItem oFileItem = new FmFileItem();
			oFileItem.m_bIsFolder = true;
			oFileItem.mStorageType = FmStorageType.LOCAL;
			oFileItem.m_strPath = mFileListData.getCurrentPath();
			oFileItem.m_strName = "..";
			oFileItem.m_nExtType = 8;
			mFileListData.m_oFileAdapter.addList(oFileItem);
		}
		
		File oCurrentPathFile;
		if(mFileListData.getCurrentPath() != null)
		{
			oCurrentPathFile = new File(mFileListData.getCurrentPath());
		}
		else
		{
			// A null current path is listed as the file manager root.
			oCurrentPathFile = new File(FmFileDefine.ROOT_FILE_MANAGER_PATH);
		}
		if(oCurrentPathFile.exists() == true)
		{
			File fileList[] = oCurrentPathFile.listFiles();
			
			if(fileList != null)
			{
				// folders with more than 300 entries are loaded asynchronously
				if(fileList.length > 300)
				{
					// In this branch the list holds only the ".." entry, or nothing at the root.
					// The API fills the rest and nothing is sorted here.
					ArrayList<File> listFile = new ArrayList<File>( Arrays.asList(fileList) );
					FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_File_Big_Folder_Loading, null, null);
					mLocalFileOperationAPI.makeLocalFileList(listFile, mFileListData.getCurrentPath());
					
					if(m_oIUpdateListener != null)
					{
						m_oIUpdateListener.onNotifyCurrentFolder(getFolderItem(FmFileUtil.getRidOfLastPathSeperator(mFileListData.getCurrentPath())));
					}
					
					return 3;
				}
				for(File file : fileList)
				{
					// listFiles never returns empty names, so charAt(0) is always valid;
					// dot-prefixed entries are left out.
					if (file.getName().charAt(0) == '.') // skip hidden entries
					{
						continue;
					}
					FmFileItem oFileItem = new FmFileItem();
					
					oFileItem.mStorageType = FmStorageType.LOCAL;
					oFileItem.m_strPath = mFileListData.getCurrentPath();
					oFileItem.m_nUpdateTime = file.lastModified();
					
					if(file.isDirectory() == true)	// folder
					{
						oFileItem.m_strName		= file.getName();
						oFileItem.m_bIsFolder	= true;
						oFileItem.m_nSize		= 0;
						// Folders are added whatever m_bFolderOnly is; type 7 marks a folder and
						// type 8 the ".." entry.
						oFileItem.m_nExtType	= 7;
						
						mFileListData.m_oFileAdapter.addList(oFileItem);
					}
					else if(m_bFolderOnly == false)
					{
						oFileItem.m_bIsFolder	= false;
						// The checks below use m_strName and m_nExtType after this call, so they
						// depend on setName filling them from the file name.
						oFileItem.setName(file.getName(), "");
						oFileItem.m_nSize		= file.length();
						oFileItem.inflowRoute	= PoDataMiningEnum.PoInflowRoute.SDCARD;
						
						// check unsupported file
						if(false == FmFileUtil.isAvailableFilename( oFileItem.m_strName))	continue;
						// skip files of type 51
						if(oFileItem.m_nExtType == 51)	continue;
						// skip file types that are not shown
						if(FmFileUtil.isShownFileType(oFileItem.m_nExtType) == false)	continue;
						mFileListData.m_oFileAdapter.addList(oFileItem);
					}
				}
				
				// Sorting runs after every entry is added.
				mFileListData.m_oFileAdapter.sortFileList();
				
				if(m_oIUpdateListener != null)
				{
					m_oIUpdateListener.onNotifyCurrentFolder(getFolderItem(FmFileUtil.getRidOfLastPathSeperator(mFileListData.getCurrentPath())));
				}
				
				nRET = 0;
			}
		}
		
		return nRET;
	}

	protected int nextCopy(FmFileItem copyFile, String destCopyPath) {
		// The item is recorded as the current async item so that progress and result callbacks can
		// be tied to it.
		FmFileOperatorStatus.setAsyncOperationFileItem(copyFile);
	
		ArrayList<FmFileItem> srcFileList = new ArrayList<FmFileItem>();
		srcFileList.add(copyFile);
		// Each call hands the API a one-item list; the copy chain in onResult moves to the next
		// item only after this one reports.
		mLocalFileOperationAPI.copy(srcFileList, destCopyPath);

		return 32;
	}
	
	@Override
	public void onUpdateList() {
		// Event 4 goes out before the rebuild, which may itself send event 1.
		onEvent(getOperationMode(), 4, 0, null);
		this.updateFileList();
	}
	
	@Override
	public boolean isExist(String fileName) {
		return FmFileUtil.isExist(fileName);
	}

	@Override
	public boolean isExist(String fileName, boolean isFolder) {
		return FmFileUtil.isExist(fileName);
	}
	
	@Override
	public int getProperty(ArrayList<FmFileItem> a_listFileItem) {
		if(a_listFileItem == null || a_listFileItem.size() < 1)
			return 1;
		
		// Folder and file counts and total size come back later through setData. Completion
		// arrives through onResult operation 29.
		mLocalFileOperationAPI.getProperty(m_oContext, a_listFileItem, this);
		
		return 3;
	}
	
	@Override
	public void setData(int folderCount, int fileCount, long totalSize) {
		// The true flag is passed with every update that comes from the local property thread.
		if( m_oPropertyListener!=null ) m_oPropertyListener.setData(folderCount, fileCount, totalSize, true);
	}
	
	@Override
	public void cancelPropertyThread() {
		super.cancelPropertyThread();
		
		// Also cancels any file operation the API has running, beyond the property thread that the
		// base class stops.
		mLocalFileOperationAPI.cancelFileOperation();
	}
	
	@Override
	public boolean cancelAction()
	{
		// The shared async state and the copy iterator are cleared before the API is cancelled, so
		// no further item of a multi-copy is taken from them.
		FmFileOperatorStatus.clearAsyncOperation();
		FmFileOperatorStatus.DestroyListIterator();
		
		// Returns whatever the API reports for the cancel.
		return mLocalFileOperationAPI.cancelFileOperation();
	}
	
	@Override
	public  int refresh() {
		return updateFileList();
	}
	
	@Override
	public FmFileItem getFolderItem(String a_strSrcName)
	{
		File oCurrentPathFile = new File(a_strSrcName);
		
		FmFileItem oFileItem = new FmFileItem();
		
		oFileItem.mStorageType = FmStorageType.LOCAL;
		
		// parent path of the folder
		String strNewFolderPath = a_strSrcName;
		// a_strSrcName must contain '/'; the parent is the text before the last one, so
		// "/storage/emulated/0/Docs" gives path "/storage/emulated/0" and name "Docs". With no
		// '/', substring(0, -1) throws StringIndexOutOfBoundsException.
		int nlastPathIndex = strNewFolderPath.lastIndexOf("/");
		strNewFolderPath = strNewFolderPath.substring(0, nlastPathIndex);
		
		oFileItem.m_strPath       = strNewFolderPath;
		oFileItem.m_nUpdateTime   = oCurrentPathFile.lastModified();
		
		oFileItem.m_strName       = oCurrentPathFile.getName();
		oFileItem.m_bIsFolder     = true;
		oFileItem.m_nSize         = 0;    
		oFileItem.m_nExtType      = 7;
		
		// add this root node
		if(FmFileDefine.ROOT_FILE_MANAGER_PATH.equals(a_strSrcName))
		{
			// Only an exact string match with the root constant marks the item as root, so the
			// same path with a trailing separator does not.
			oFileItem.m_bisRoot = true;
		}
		
		return oFileItem;
	}
	
	@Override
	public void initializePath()
	{
		mFileListData.setCurrentPath(m_strRootPath);
	}
	
	@Override
	public void setLastAccessTime( FmFileItem oFileItem )
	{
		// Auto-restore files are never added to the recent list.
		if( oFileItem.m_isAutoRestoreFile)
			return;
		
		//RECENT MANAGEMENT LOGIC
		List<FmFileItem> oRecentList = new ArrayList<FmFileItem>();
		oRecentList.add( oFileItem );
		setLastAccessTime( oRecentList );
	}
	
	private void setLastAccessTime( List<FmFileItem> oRecentFileList )
	{
		ArrayList<PoRequestDriveSetLastAccessData> oList = new ArrayList<PoRequestDriveSetLastAccessData>();
		ArrayList<FmFileItem> recentList = new ArrayList<FmFileItem>();
		
		for( FmFileItem oRecentItem : oRecentFileList )
		{

			// Each item is cloned, so stamping the access time does not change the caller's item.
			FmFileItem item = oRecentItem.clone();
			
			item.lastAccessTime = System.currentTimeMillis();
			
			PoRequestDriveSetLastAccessData oItem = new PoRequestDriveSetLastAccessData();
			oItem.fileId = item.m_strFileId;
			// The stamp is converted from milliseconds to whole seconds: 12345678 ms becomes
			// 12345.
			oItem.accessTime = (int)( item.lastAccessTime / 1000 );
			oItem.eliminatedFromRecentList = false;
			oItem.taskId = item.taskId;
			oItem.ignoreUpdatingViewCount = true;
			oList.add(oItem);
			
			recentList.add(item);
		}
		
		// Only the cloned, time-stamped items are stored as recent entries.
		PoExternalRecentManager.getInstance(m_oContext).insertRecentDatas(recentList);
	}
	
	@Override
	public int executePoFormatShortCutFile(FmFileItem fileItem)
	{
		return executePoFormatShortCutFile(fileItem, fileItem.getAbsolutePath());
	}
	
	@Override
	protected int executeFile(final FmFileItem fileItem, String filePath) {
		FmFileExecutor.Builder builder = new FmFileExecutor.Builder(m_oContext,
																	filePath,
																	fileItem.m_nExtType)
		.setisRestoreFile(fileItem.m_isAutoRestoreFile)
		.setRestoreFileId(fileItem.m_strRestoreFileId)
		.setRestoreOriginalFilePath(fileItem.m_strRestoreOriginalFilePath)
		.setRestoreNewFile(fileItem.m_isRestoreNewFile)
		.setCurrentPath(mFileListData.getCurrentPath())
		.setPoDrivePath(fileItem.getPath())
		.setOpenCategoryType(FmStorageType.LOCAL)
		.setIsFileCached(true);

		// For PO-format files the item's own path is also passed as the shortcut path.
		if(fileItem.isPOFormatFileType())
			builder.setPoFormatShortcutFilePath(fileItem.getAbsolutePath());

		FmFileExecutor executor = builder.create();
		int nRet =  executor.excute();
		
		//recent update
		if(nRet == 0) {
			// Only a successful open (0) clears ignoreUpdatingViewCount on the caller's item and
			// adds it to the recent list.
			fileItem.ignoreUpdatingViewCount = false;
			setLastAccessTime(fileItem);
		}
		
		return nRet;
	}
	
	@Override
	public int executePoFormatSeedFile(FmFileItem poFormatItem)
	{
		// The seed file at the executor's path is opened with the restore and path settings of
		// poFormatItem; the method returns 1 whatever executeFile returns.
		executeFile(poFormatItem, mPoFormatExecutor.getSeedFilePath());
		
		return 1;
	}

	@Override
	public void onDownloadProgress(FmOperationApiType apiType, String a_strPath, long a_nProgress) {
		// Do nothing
		return;
	}

	@Override
	public void onCopyProgress(String a_strPath, long a_nProgress) {
		// Progress is cast to int and sent as event 2097186, with the path as the event object.
		sendOperationEvent(2097186, (int) a_nProgress, a_strPath);
	}

	@Override
	public void onUpdate() {
		updateFileList();
	}

	@Override
	public void onResult(int a_nOperation, int a_nResult, String a_strFileName) {
		
		switch (a_nOperation)
		{
		case 1:
			// copy result : -45 means the item was copied
			if (a_nResult == -45)
			{
				Iterator<FmFileItem> oListIterator;
				oListIterator = FmFileOperatorStatus.getListIterator();
				
				// Success count is increased before the next item is started, so the count stays
				// right even if that next copy fails.
				FmFileOperatorStatus.increaseSuccessCount();
				
				if(oListIterator != null && oListIterator.hasNext())
				{
					sendOperationEvent(2097187, 0, null);
					
					FmFileItem copyFile = oListIterator.next();
					// The target path comes from the shared status because this callback does not
					// receive it.
					nextCopy(copyFile, FmFileOperatorStatus.getTargetPathName());
				}
				else
				{
					FmFileOperatorStatus.clearAsyncOperation();
					FmFileOperatorStatus.DestroyListIterator();
					
					sendOperationEvent(2097189, 0, a_strFileName);
				}
				
				// The list is rebuilt after every copied item, so results appear while the
				// remaining items are still copying.
				updateFileList();
			} 
			else
			{
				sendOperationEvent(2097191, a_nResult, a_strFileName);

				FmFileOperatorStatus.clearAsyncOperation();
				FmFileOperatorStatus.DestroyListIterator();
			}
			
			break;
			
		case 2:
			if (a_nResult == 0)
			{
				// On 0, event 2097188 is sent and the list is rebuilt. Any other result is sent as
				// 2097190 with the code, and the list is left as it was.
				sendOperationEvent(2097188, 0, a_strFileName);
				updateFileList();
			} 
			else 
			{
				sendOperationEvent(2097190, a_nResult, a_strFileName);
			}
			break;
			
		case 3:
			if (a_nResult == 0)
			{
				// On 0, event 5634 is sent and the list is rebuilt. Failures send 2097192 with the
				// file name but not the result code.
				sendOperationEvent(5634, 0, null);
				updateFileList();
			} 
			else 
			{
				sendOperationEvent(2097192, 0, a_strFileName);
			}
			break;
			
		case 25:
			{
				// the list is refreshed whatever the result is
				Message renameResultMsg = Message.obtain();
				renameResultMsg.what = 0;
				
				// The list is rebuilt for operation 25 on every result, whether it succeeded or
				// failed.
				updateFileList();
			}
			break;
			
		case 29:
			// onComplete runs only on success and only when a property listener is registered;
			// failures give no callback.
			if(a_nResult == 0 && m_oPropertyListener != null)
			{
				m_oPropertyListener.onComplete();
			}
			break;
		default:
			// Operation codes not handled above are ignored.
			break;
		}
		
	}
	
}
