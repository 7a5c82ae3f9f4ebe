/*
 * Keeps local drive records of shared folders in step with the server. makeSharedFolderMap builds
 * an id-to-revision map from the database, keeping only visible shared folders whose reference
 * folder is stored. The request methods send event-list or file-list queries through the HTTP
 * singleton and register this task as the listener. The two result callbacks write changes to the
 * database, rebuild the map, and then notify observers. Revisions written in one round are read
 * back through the rebuilt map on the next event-list request.
 */
package com.privenex.filemanager.driveapi.sync.sharedfolder;

import android.content.Context;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.sync.IPoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderEventList;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderFileList;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class PoSharedFolderSyncTask extends Observable implements PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener {

	private PoSharedFolderEventHandler mEventHandler;
	private PoLinkDBManager mPolinkDBManager;

	/**
	 * Keyed by shared folder id; it holds only folders that passed the filters in
	 * makeSharedFolderMap, and it is rebuilt after each database change.
	 */
	private HashMap<String,PoSharedFolderObject> mFolderObjectMap ;
	
	public PoSharedFolderSyncTask(Context oContext, IPoDriveSyncAPI oPoLinkAPI){
		mEventHandler		= new PoSharedFolderEventHandler(oContext,oPoLinkAPI);
		mEventHandler.setSharedFolderManager(this);
		mPolinkDBManager	= PoLinkDBManager.getInstance(oContext);

		makeSharedFolderMap();
	}

	public void requestSharedFolderSync() {
		// Every tracked folder is included; with an empty map no request is sent and no callback
		// follows.
		Iterator<String> it = mFolderObjectMap.keySet().iterator();

		List<String> requestSyncFolderList = new ArrayList<String>();

		while ( it.hasNext() ) {
			String key = it.next();
			requestSyncFolderList.add(key);
		}
		
		if(requestSyncFolderList.size() > 0){
			requestShareFolderEventList(requestSyncFolderList);
		}
		
	}
	
	public void requestShareFolderEventList(List<String> oFolderList) {
		PoLinkHttpInterface.getInstance().setOnDriveSharedFolderResultListner(this);
		PoRequestSharedFolderEventList oRequestData	= new PoRequestSharedFolderEventList();		
		
		for(String oFolderId : oFolderList){
			PoRequestSharedFolderEventList.SharedFolderEventListRequestItem oReqFolderItem = new PoRequestSharedFolderEventList.SharedFolderEventListRequestItem();
			oReqFolderItem.folderId		= oFolderId;
			// Each id must be a key of mFolderObjectMap, because get on a missing id returns null
			// before getRevision is called; the revision sent is the last one stored for that
			// folder.
			oReqFolderItem.revision = mFolderObjectMap.get(oFolderId).getRevision();
			oRequestData.folderList.add(oReqFolderItem);
		}

		PoLinkHttpInterface.getInstance().IHttpDriveShareFolderEventList(oRequestData);	
	}

	public void requestShareFolderFileList(List<FmFileItem> sharedFolderList) {
		PoLinkHttpInterface.getInstance().setOnDriveSharedFolderResultListner(this);
		PoRequestSharedFolderFileList oReqData	= new PoRequestSharedFolderFileList();
		
		for(FmFileItem oSharedFolerFile : sharedFolderList){		
			PoRequestSharedFolderFileList.SharedFolderListRequestItem oReqFolderItem	= new PoRequestSharedFolderFileList.SharedFolderListRequestItem();
			oReqFolderItem.folderId		= oSharedFolerFile.m_strFileId;
			oReqData.folderList.add(oReqFolderItem);
		}
		// Requests every file status and type with recursive set, so that fileList in the result
		// can carry each folder's contents.
		oReqData.fileStatus		= PoHttpEnum.FileStatus.ALL;
		oReqData.fileType		= PoHttpEnum.FileType.ALL;
		oReqData.recursive		= true;
		PoLinkHttpInterface.getInstance().IHttpDriveShareFolderFileList(oReqData);
	}


	public void requestShareFolderFileList(FmFileItem sharedFolder) {
		PoLinkHttpInterface.getInstance().setOnDriveSharedFolderResultListner(this);
		PoRequestSharedFolderFileList oReqData	= new PoRequestSharedFolderFileList();
		
		PoRequestSharedFolderFileList.SharedFolderListRequestItem oReqFolderItem	= new PoRequestSharedFolderFileList.SharedFolderListRequestItem();
		oReqFolderItem.folderId		= sharedFolder.m_strFileId;
		oReqData.folderList.add(oReqFolderItem);

		oReqData.fileStatus		= PoHttpEnum.FileStatus.ALL;
		oReqData.fileType		= PoHttpEnum.FileType.ALL;
		oReqData.recursive		= true;
		PoLinkHttpInterface.getInstance().IHttpDriveShareFolderFileList(oReqData);
	}

	public void makeSharedFolderMap() {
		if(mFolderObjectMap != null){
			mFolderObjectMap.clear();
		}
		
		// The map is replaced rather than patched, so folders hidden or deleted since the last
		// build drop out.
		mFolderObjectMap = new HashMap<String,PoSharedFolderObject>();
		ArrayList<FmFileItem> sharedFolderList = mPolinkDBManager.getSharedFolderList();
		for(FmFileItem sharedFolder : sharedFolderList){
			if(!sharedFolder.hide){
				// A shared folder with no stored reference folder is left out until a file-list
				// result inserts that reference; isSyncronizedSharedFolderList reports exactly
				// this gap.
				if(mPolinkDBManager.getPoDriveFile(sharedFolder.referenceId) != null){
					PoSharedFolderObject sharedFolderObejct = new PoSharedFolderObject(sharedFolder.m_strFileId,sharedFolder.sharedFolderDriveResion);					
					mFolderObjectMap.put(sharedFolder.m_strFileId, sharedFolderObejct);
				}
			}
		}
	}

	private void updateSyncFolderRevision(String folderId, int revision) {
		
		// An id with no stored record is ignored, so its revision is not advanced and the next
		// event request asks again from the old revision.
		FmFileItem fileitem = mPolinkDBManager.getPoDriveFile(folderId);		
		if(fileitem != null){
			fileitem.sharedFolderDriveResion = revision;
			mPolinkDBManager.insertPoDriveFile(fileitem);
		}
	}

	public void deleteSharedFolderData(FmFileItem deletedFileItem){
		FmFileItem referFileItem = mPolinkDBManager.getPoDriveFile(deletedFileItem.referenceId);

		if(referFileItem != null){
			// Removes every stored item under the reference folder's path, then the reference
			// itself; once the reference is gone, the folder fails the check in
			// makeSharedFolderMap and leaves the map.
			ArrayList<FmFileItem> deletedFilelist = mPolinkDBManager.getPoDriveFilesByContainPath(referFileItem.getAbsolutePath());
			for(FmFileItem ofileItem : deletedFilelist){
				mPolinkDBManager.deleteFile(ofileItem);
			}

			mPolinkDBManager.deleteFile(referFileItem);
			makeSharedFolderMap();
		}
	}

	/**
	 * Returns true on an empty list; it returns false as soon as one visible shared folder lacks
	 * its reference record.
	 */
	public boolean isSyncronizedSharedFolderList(){
		ArrayList<FmFileItem> sharedFolderList = mPolinkDBManager.getSharedFolderList();
		boolean resultFlag = true;
		for(FmFileItem sharedFolder: sharedFolderList){
			if(!sharedFolder.hide){
				if(mPolinkDBManager.getPoDriveFile(sharedFolder.referenceId) == null){
					resultFlag = false;
					break;
				}
			}
		}
		return resultFlag;
	}
	
	public  void requestSharedFolderFileList(){
		ArrayList<FmFileItem> sharedFolderList = mPolinkDBManager.getSharedFolderList();
		ArrayList<FmFileItem> requestSharedFolderList = new ArrayList<FmFileItem>();
		for(FmFileItem sharedFolder: sharedFolderList){
			if(!sharedFolder.hide){
				requestSharedFolderList.add(sharedFolder);
			}
		}
		
		if(requestSharedFolderList.size() > 0){
			requestShareFolderFileList(requestSharedFolderList);
		} else{
			// With nothing visible to request no callback will come, so the map is rebuilt here
			// directly.
			makeSharedFolderMap();
		}
	}
	
	@Override
	public void OnDriveSharedFolderEventListResult(PoSharedFolderEventResult oDriveResultData) {

		// A nonzero result code skips all updates and notifications.
		if(oDriveResultData.resultCode == 0){
			for(PoSharedFolderEventResult.SharedFolderEventObject sharedFolderObject : oDriveResultData.list){
				for(PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult syncEvent : sharedFolderObject.eventList){
					// setChanged is called only when the handler reports a change, so
					// notifyObservers below reaches observers only if at least one event changed
					// something.
					if(mEventHandler.handleSharedFolderSyncEvent(syncEvent)){
						setChanged();
					}
				}
				// Runs after the folder's events are applied, so the stored revision never moves
				// past events that have not been handled.
				updateSyncFolderRevision(sharedFolderObject.folderId,sharedFolderObject.revision);
			}

			// Rebuilding after the revision writes makes the next requestShareFolderEventList send
			// the new revisions.
			makeSharedFolderMap();
			notifyObservers();
		}
	}

	@Override
	public void OnDriveSharedFolderFileListResult(PoSharedFolderListResult oDriveResultData) {

		if(oDriveResultData.resultCode == 0){
			ArrayList<FmFileItem> oFmFileList = new ArrayList<FmFileItem>();

			for(PoSharedFolderListResult.SharedFolderItem sharedFolderData : oDriveResultData.list){				
				FmFileItem referFolderItem =  PoLinkConvertUtils.convertFileDataObjectToFmFileItem(sharedFolderData.referenceFolderInfo);
				// The reference folder records the shared folder's id in originalId, which links
				// the two stored records.
				referFolderItem.originalId = sharedFolderData.sharedFolderInfo.fileId;
				oFmFileList.add(referFolderItem);
				
				FmFileItem fileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(sharedFolderData.sharedFolderInfo);
				// A zero revision stops the whole callback before anything for this folder is
				// inserted; items from earlier folders are already stored by then.
				if(sharedFolderData.revision == 0){
					throw new IllegalStateException("sharedFolderData.revision is 0");
				}
				
				fileItem.sharedFolderDriveResion = sharedFolderData.revision;
				oFmFileList.add(fileItem);
				
				for(PoDriveResultFileListData.FileDataObject childFile : sharedFolderData.fileList){
					fileItem =  PoLinkConvertUtils.convertFileDataObjectToFmFileItem(childFile);				
					oFmFileList.add(fileItem);
				}

				if(oFmFileList.size() > 0){
					mPolinkDBManager.insertPoDriveFiles(oFmFileList);
					setChanged();
				}
			}

			makeSharedFolderMap();
			notifyObservers();
		}
	}

}
