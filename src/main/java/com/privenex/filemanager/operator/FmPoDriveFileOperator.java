/*
 * Presents the drive's locally stored folder tree as a browsable list. makeFileList, both
 * onSelectFolder overloads and updateList all rebuild the adapter through makePOLinkFileList,
 * which reads the current path from the database. Navigation keeps the folder stack in the list
 * data: a selected folder goes to modifyStorageStack, while ".." calls removeLastFolder. Remote
 * work such as refresh, properties, file info and cancel goes to the drive sync API. Its
 * callbacks, including onInitState, onResult and onUploadStatusChanged, become operation events.
 * After release the list data is null, so the operator cannot be reused.
 */
package com.privenex.filemanager.operator;

import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI.OnUploadStatusChangeListener;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.operator.FmFileOperator.OnUploadStatusListener;

import java.io.File;
import java.util.ArrayList;

public class FmPoDriveFileOperator extends FmPOCloudFileOperator implements OnUploadStatusChangeListener
{
	/**
	 * When true, the list shows only folders and onResult ignores all drive results.
	 */
	public boolean m_bFolderOnly = false;

	public FmPoDriveFileOperator(Context context, boolean a_bFolderOnly)
	{
		super(context);
		// Each operator gets its own list data, and the folder-only flag chooses its operation
		// mode.
		mFileListData = new FmFileListData();

		if (a_bFolderOnly)
			mFileListData.mOperationMode = FmOperationMode.PoLinkFolder;		
		else
			mFileListData.mOperationMode = FmOperationMode.PoLink;

		mFileListData.setCurrentPath("PATH://drive/");
		m_bFolderOnly = a_bFolderOnly;
		initPoLinkLocalFolder();
	}

	@Override
	public void release()
	{
		// The upload status listener is cleared before the base class releases its resources.
		if(mDriveSyncApi != null)
			mDriveSyncApi.setOnUploadStatusChangeListener(null);
		super.release();
		mFileListData.clearFolderStack();
		// Any list call after this point throws a NullPointerException because the list data is
		// gone.
		mFileListData = null;
	}

	@Override
	public void setUploadStatusListener(OnUploadStatusListener listener)
	{
		mUploadStatusListener = listener;
		// The listener is stored even when the sync API is null, but this object registers for
		// upload callbacks only when the API exists.
		if(mDriveSyncApi != null)
		{
			mDriveSyncApi.setOnUploadStatusChangeListener(this);
		}
	}

	@Override
	protected FmStorageType getStorageFileType()
	{
		return FmStorageType.POLINK;
	}

	@Override
	public int makeFileList(String a_strPath)
	{
		if(a_strPath != null)
		{
			mFileListData.setCurrentPath(a_strPath);
		}

		mFileListData.m_oFileAdapter.clearList();

		return makePOLinkFileList();
	}

	@Override
	public int updateFileList()
	{
		updateList();
		return 0;
	}

	@Override
	public int getProperty(ArrayList<FmFileItem> a_listFileItem)
	{
		if( a_listFileItem != null )
		{
			// Returns 1 for a null or empty list, or 3 once the asynchronous property request is
			// dispatched.
			if ( a_listFileItem.size() < 1 )
				return 1;

			mDriveSyncApi.getProperty(a_listFileItem, this);
			return 3;
		}

		return 1;
	}

	@Override
	public int requestUploadStatus()
	{
		return mDriveSyncApi.getUploadStatus();
	}

	@Override
	public int refresh()
	{
		// Returns 3 as soon as the refresh is dispatched; the list itself updates later through
		// callbacks.
		mDriveSyncApi.refresh();
		return 3;
	}
	
	@Override
	public int onSelectFolder(FmFileItem fileItem)
	{
		String strNewPath = mFileListData.getSubFolderPath(fileItem);
		// A null sub-folder path returns 1 and leaves the list untouched.
		if(strNewPath == null)
			return 1;
		else
		{
			mFileListData.m_oFileAdapter.clearList();
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(strNewPath));
			// ".." matches regardless of case; selecting it pops the folder stack instead of
			// recording a new folder.
			if(fileItem.m_strName.compareToIgnoreCase("..") == 0)
			{
				mFileListData.removeLastFolder();
			}
			else
			{
				mFileListData.modifyStorageStack(fileItem);
			}
			int nReturn = makePOLinkFileList();
			// Results 0 and 12 both send event 256; any other code is returned without an event.
			if (nReturn == 0)
			{
				sendOperationEvent(256, 0, null);
			}
			else if(nReturn == 12)
			{
				sendOperationEvent(256, 0, null);
			}
			return nReturn;
		}

	}

	@Override
	public int onSelectFolder(String folderPath)
	{
		int nReturn = 1;
		// Returns 1 when no folder item or path is found. Unlike the item overload, this one also
		// clears the file list and sends no event.
		FmFileItem objDirItem = getFolderItem(folderPath);
		if(objDirItem != null)
		{
			String Path = objDirItem.getAbsolutePath();
			if(Path != null)
			{
				mFileListData.m_oFileAdapter.clearList();
				mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(Path));
				clearFileList();

				if(objDirItem.m_strName.compareToIgnoreCase("..") == 0)
				{
					mFileListData.removeLastFolder();
				}
				else
				{
					mFileListData.modifyStorageStack(objDirItem);
				}

				nReturn = makePOLinkFileList();
			}
		}
		return nReturn;
	}

	@Override
	public PoLinkFileProperty getOperatorProperty()
	{
		PoLinkFileProperty pro = super.getOperatorProperty();
		mDriveSyncApi.getTotalFileProperty(pro);
		return pro;
	}

	@Override
	public int getSynchronizedFileCount()
	{
		return mDriveSyncApi.getSynchronizeFileCount();
	}

	@Override
	public FmFileItem getFileItemWithFileId(String a_strFileId)
	{
		return mDriveSyncApi.getFileItemWithFileId(a_strFileId);
	}
		
	@Override
	public void setReadPosition(String fileId, int pos)
	{
		PoLinkDBManager webManager = PoLinkDBManager.getInstance(m_oContext);
		// The read position is set on the stored item, its last access time is updated, and the
		// settings are then pushed to the sync API with view-count updating suppressed.
		FmFileItem fileItem = webManager.getPoDriveFile(fileId);
		if(fileItem != null)
		{
			fileItem.docSettingData.setReadPosition(pos);
			fileItem.ignoreUpdatingViewCount = true;
			ArrayList<FmFileItem> items = new ArrayList<FmFileItem>();
			items.add(fileItem);
			setLastAccessTime(fileItem);
			
			mDriveSyncApi.setDocSettingData(fileId, fileItem.docSettingData);			
		}
	}

	@Override
	public int requestFileInfoUpdate(FmFileItem fileItem)
	{
		// The request is asynchronous and always returns 3.
		mDriveSyncApi.getFileInfo(fileItem.m_strFileId);
		return 3;
	}

	/**
	 * Appends to the adapter without clearing it, so callers clear it first; always returns 0.
	 */
	private int makePOLinkFileList()
	{
		PoLinkDBManager webManager = PoLinkDBManager.getInstance(m_oContext);
		String path = FmFileUtil.addPathDelemeter(mFileListData.getCurrentPath());
		FmFileItem parentItem = mFileListData.getCurrentFolder();
		ArrayList<FmFileItem> tempList = webManager.getWebShownFiles(path);

		// add a ".." entry unless we are at the drive root
		if(FmFileUtil.addPathDelemeter(mFileListData.getCurrentPath()).compareToIgnoreCase("PATH://drive/") != 0 && FmFileUtil.addPathDelemeter(mFileListData.getCurrentPath()).compareToIgnoreCase("PATH://") != 0)
		{
			// The ".." entry points at the current path, but inside a shared folder it uses the
			// parent's path joined with the parent's name.
			FmFileItem fileItem= new FmFileItem();
			fileItem.m_bIsFolder = true;
			fileItem.mStorageType = getStorageFileType();
			fileItem.m_strPath = mFileListData.getCurrentPath();
			fileItem.m_strName = "..";
			// The ".." entry gets extension type 8, distinct from the 7 given to real folders
			// below.
			fileItem.m_nExtType = 8;
			if(parentItem != null && parentItem.isSharedFolder())
				fileItem.m_strPath = FmFileUtil.addPathDelemeter(parentItem.m_strPath)+parentItem.m_strName;
			mFileListData.m_oFileAdapter.addList(fileItem);
		}
		for(FmFileItem Item : tempList)
		{
			// Items with an empty name are skipped before any copy is made.
			if(Item.m_strName.length() == 0)
				continue;

			FmFileItem fileItem = Item.clone();
			fileItem.mStorageType = getStorageFileType();
			fileItem.m_strPath = mFileListData.getCurrentPath();
			if(Item.m_bIsFolder)
			{
				fileItem.m_nExtType = 7;
			}
			else
			{
				fileItem.setName(Item.m_strName, Item.m_strExt);
			}

			fileItem.ownerName = "";

			// Filters run in this order: hidden, non-folder in folder-only mode, invalid name,
			// share-received, then file types not shown (folders are exempt).
			if(fileItem.hide)
				continue;

			if(m_bFolderOnly && fileItem.m_nExtType != 7)
				continue;

			if(!FmFileUtil.isAvailableFilename(fileItem.m_strName))
				continue;

			if(fileItem.isShareReceivedFile())
				continue;

			if(fileItem.m_nExtType != 7 && !FmFileUtil.isShownFileType(fileItem.m_nExtType))
				continue;

			// A shared folder takes its reference path and name from the referenced database item.
			// A child of a shared-folder child instead inherits the parent's reference path plus
			// name and is re-pathed under the parent.
			if(fileItem.isSharedFolder())
			{
				FmFileItem referFolder = webManager.getPoDriveFile(fileItem.referenceId);
				if(referFolder != null)
				{
					fileItem.referencePath = referFolder.m_strPath;
					fileItem.referenceName = referFolder.m_strName;
				}				
			}
			else if(parentItem != null && parentItem.isSharedFolderChildItem())
			{
				fileItem.referencePath = FmFileUtil.addPathDelemeter(parentItem.referencePath)+parentItem.referenceName;
				fileItem.m_strPath = FmFileUtil.addPathDelemeter(parentItem.m_strPath)+parentItem.m_strName;
				fileItem.referenceName = fileItem.m_strName;
			}

			if ( !fileItem.isFolder() )
			{
				// Cache status is looked up only for files, never folders.
				PoCacheFileInfo cInfo = PoLinkFileCacheUtil.getCacheFileInfo(fileItem);
				fileItem.isDownload	 = cInfo.isFileCached();
			}
			
			mFileListData.m_oFileAdapter.addList(fileItem);
		}

		// Sorting happens once, after every entry has been added.
		mFileListData.m_oFileAdapter.sortFileList();

		if(m_oIUpdateListener != null)
		{
			if(parentItem == null)
				parentItem = getFolderItem(FmFileUtil.addPathDelemeter(mFileListData.getCurrentPath()));
			if(parentItem != null)
			{
				m_oIUpdateListener.onNotifyCurrentFolder(parentItem);
			}
		}

		return 0;
	}

	@Override
	protected void updateList()
	{
		// While an async operation is running the rebuild is skipped and no event is sent.
		if ( FmFileOperatorStatus.getAsyncOperation() )
		{
			return ;
		}
			
		mFileListData.m_oFileAdapter.clearList();
		int nRet = makePOLinkFileList();
		// Success is sent as event 256; any other code is sent unchanged.
		if (nRet == 0)
		{
			nRet = 256;
		}
		sendOperationEvent(nRet, 0, null);
	}

	@Override
	public void onInitState(FmOperationApiType operationApiType)
	{
		// The async flag is cleared first; otherwise updateList would return early and skip the
		// rebuild.
		FmFileOperatorStatus.clearAsyncOperation();
		updateList();
		sendOperationEvent(2097174, 0, null);
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void onResult(FmOperationApiType operationApiType, int result, int operationMode, int errorCode)
	{
		// Only PoLink results are handled, and only while an activity exists.
		if( operationApiType != FmOperationApiType.PoLink ||
				CommonContext.getFmActivity() == null	)
			return;
		
		if ( m_bFolderOnly )
		{
			return;
		}
		
		if(result == 1)
		{
			switch (operationMode)
			{
			// Mode 2097172 is forwarded with its error code; mode 2097173 checks that the current
			// folder still exists.
			case 2097172:
				if (mOperationEventListener != null)
					sendOperationEvent(operationMode, errorCode, null);
				break;					
			case 2097173:
				checkExistCurrentPath();
				break;
			}
		}
		else if(result == 2)
		{
			// Error 203 sends event 5633 directly. 768, 1024, 1280 and 1281 map to -25, 12, -26
			// and -27 and are sent as 2097171. Other codes send nothing, but async state is
			// cleared for every failure.
			int resultMsg = -1;
			switch(errorCode)
			{
			case 203:
				sendOperationEvent( 5633, 0, null );
				break;
			case 768:
				resultMsg = -25;
				break;
			case 1024:
				resultMsg = 12;
				break;
			case 1280:
				resultMsg = -26;
				break;
			case 1281:
				resultMsg = -27;
				break;
			}

			if( resultMsg != -1 && mOperationEventListener != null )
				sendOperationEvent( 2097171, resultMsg, null);

			FmFileOperatorStatus.clearAsyncOperation();
			FmFileOperatorStatus.DestroyListIterator();
		}
	}

	@Override
	public void cancelPropertyThread()
	{
		super.cancelPropertyThread();
	}

	@Override
	public boolean cancelAction()
	{
		mDriveSyncApi.cancel();
		return true;
	}

	private void checkExistCurrentPath()
	{
		String path =FmFileUtil.addPathDelemeter(mFileListData.getCurrentPath());
		// If the current folder is gone, it sends 2097171 with 22, clears async state and the
		// download item, and cancels. All of this happens only when an event listener is set.
		if(!isExist(path, true))
		{
			if(mOperationEventListener != null)
			{
				sendOperationEvent(2097171, 22, null);
				FmFileOperatorStatus.clearAsyncOperation();
				FmFileOperatorStatus.DestroyListIterator();
				mDownloadFileItem = null;
				cancelAction();
			}
		}
	}

	private void initPoLinkLocalFolder() {
		File oNewPathFile = new File(FmFileDefine.PO_LINK_LOCAL_PATH);
		// mkdir creates only the final directory, and its result is not checked.
		if(oNewPathFile.exists() == false)
			oNewPathFile.mkdir();
	}

	
	@Override
	public boolean isFileDataLoaded()
	{
		return mDriveSyncApi.isDriveFileLoaded();
	}

	
	@Override
	public void initializePath() {
		mFileListData.setCurrentPath("PATH://drive/");
		mFileListData.clearFolderStack();
	}

	@Override
	public void onExceedCapacityStatusChanged( boolean bExceed )
	{
		// The event argument is 1 when capacity is exceeded and 0 otherwise.
		sendOperationEvent( 5633, bExceed ? 1 : 0, null );
	}

	@Override
	public void onFolderStatusChanged(FmFolderStatusData folderStatusData, FmFileItem folder)
	{
		switch(folderStatusData)
		{
			case FOLDER_STATUS_HIDE:
			{
				if(mFolderStatusListener != null)
					mFolderStatusListener.onFolderStatusChanged(folderStatusData, folder);
				break;
			}
			case FOLDER_STATUS_CREATE:
			{
				// Uploads queued in the status are started to their saved destination once the
				// folder has been created.
				if(FmFileOperatorStatus.getUploadFileList().size() > 0)
				{
					upload(FmFileOperatorStatus.getUploadFileList(), FmFileOperatorStatus.getUploadDestPath());
				}
				
				if( mOperationEventListener != null)
				{
					sendOperationEvent(2162688, 0, null);
				}
				break;
			}	
		}
	}

	
	@Override
	public void onDriveCapacityChanged() {
		sendOperationEvent(2097153, 0, null);
	}

	@Override
	public void onUploadStatusChanged(FmUploadStatusData uploadStatusData)
	{
		// The event carries the count as its argument and the status as its object; the upload
		// listener is told afterwards.
		sendOperationEvent( 2097172, uploadStatusData.getCount(), uploadStatusData.getStatus() );

		if( mUploadStatusListener != null )
		{
			mUploadStatusListener.onUploadStatusChanged(uploadStatusData);
		}
	}
}
