/*
 * Presents the contents of a zip archive as a browsable file list, backed by the shared
 * FmZipManager singleton. That singleton holds the current archive, its entry tree and the
 * selected entry. excuteZipPreview starts reading the archive's entries, and when the manager
 * reports event 1 through onZipEvent, the list is rebuilt from the root. Selecting a folder walks
 * the entry tree for the new current path. Selecting a file extracts it, and FmFileExecutor opens
 * it either at once when the manager returns 1 or later on event 4. Manager results become this
 * operator's return codes and listener events.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.ITreeEntry;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.FmZipManager;
import com.privenex.filemanager.FmZipTreeEntry;

import java.io.File;

public class FmZipFileOperator extends FmFileOperator implements FmZipManager.IZipEventListener {

	private FmZipManager mUnzipManager;
	
	public FmZipFileOperator(Context a_oContext) {
		super(a_oContext);
		
		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = FmOperationMode.Zip;
		// "/" marks the archive root; makeZipFileList compares against it to decide whether to add
		// a ".." row.
		mFileListData.setCurrentPath("/");
		
		m_strRootPath = "/";
		
		// The manager is a shared singleton, so release cancels and releases it for every user.
		mUnzipManager= FmZipManager.instance();
	}

	@Override
	public int refresh() {
		return updateFileList();
	}

	@Override
	public void release() {
		if ( null != mUnzipManager ) {
			mUnzipManager.Cancel();
			mUnzipManager.release();
		}
		mUnzipManager =null;
	}
	

	@Override
	protected FmStorageType getStorageFileType() {
		return FmStorageType.ZIP;
	}

	/**
	 * Returns 1 for a rejected folder, 0 when a folder list is built, the executor's result for a
	 * file extracted at once, 7 when the manager returns 3, and 18 otherwise.
	 */
	@Override
	public int onSelect(FmFileItem a_oFileItem) {
		
		int nRet = 1;
		
		if(a_oFileItem.m_bIsFolder) {
			// A folder whose path has no '/' is not entered.
			if (a_oFileItem.m_strPath.contains("/") == false) {
				return 1;
			}
			
			String strNewPath = mFileListData.getSubFolderPath(a_oFileItem);
			if (strNewPath == null) 
				return 1;
			
			mFileListData.m_oFileAdapter.clearList();
			// The trailing separator is dropped so that the stored path can be compared with "/"
			// and looked up in the entry tree.
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(strNewPath));
			
			nRet = makeZipFileList();
			
			if(nRet == 0) {
				sendOperationEvent(1, 0, null);
			}
			
		} else {
			String strAbsolutePath	 	= a_oFileItem.getAbsolutePath();

			// Extracts only the chosen entry of the current archive; a result of 1 means it can be
			// opened right away.
			int ret = mUnzipManager.unzipSelectFile(mUnzipManager.getCurrentZipFilePath(), strAbsolutePath, null, this);
			
			if (ret == 1){

				FmFileExecutor oFileExecutor = new FmFileExecutor.Builder(m_oContext, mUnzipManager.getZipAbsolutePath(strAbsolutePath), a_oFileItem.m_nExtType)
				.setOpenCategoryType(FmStorageType.ZIP)
				.setisZipPreviewFile(true)
				.create();
				nRet = oFileExecutor.excute();
			}else if(ret == 3) {
				nRet = 7;
			}else {
				nRet = 18;
			}
		}		
		return nRet;
	}


	@Override
	public int makeFileList(String a_strPath) {
		mFileListData.m_oFileAdapter.clearList();
		return makeZipFileList();
	}
	
	
	
	/**
	 * Always returns 0, even when no archive tree is loaded, in which case the list is left empty.
	 */
	private int makeZipFileList(){
		FmZipTreeEntry mUnZipEntry = mUnzipManager.getZipRootEntry();
		
		if (mUnZipEntry != null) {
			
			if (!mFileListData.getCurrentPath().equals("/") ) {
				FmFileItem oFileItem	= new FmFileItem();
				oFileItem.m_bIsFolder	= true;
				oFileItem.mStorageType = FmStorageType.ZIP;
				oFileItem.m_strPath  	= mFileListData.getCurrentPath();
				oFileItem.m_strName  	= "..";
				// The ".." row stores the current path itself and uses type 8, unlike real
				// folders, which get type 7.
				oFileItem.m_nExtType 	= 8;
				oFileItem.m_nUpdateTime	= 0;
				mFileListData.m_oFileAdapter.addList(oFileItem);
			}


			FmZipTreeEntry mUnZipCurrentPathEntry = mUnZipEntry.findEntryByPath(mFileListData.getCurrentPath());
			if (mUnZipCurrentPathEntry != null) {
				for (ITreeEntry<FmFileItem> childEntry : mUnZipCurrentPathEntry.getChildren() ) {
					// Skips type 51, entries with empty names, and hidden names such as
					// ".DS_Store". Files also need a shown type, while every folder is kept.
					if ( (childEntry.getItem().m_nExtType != 51) && !TextUtils.isEmpty(childEntry.getItem().getFileName()) && childEntry.getItem().getFileName().charAt(0) != '.' ) {
						if (!childEntry.getItem().m_bIsFolder) {
							if(FmFileUtil.isShownFileType(childEntry.getItem().m_nExtType)) {
								mFileListData.m_oFileAdapter.addList(childEntry.getItem());
							}
						} else {
							childEntry.getItem().m_nExtType = 7;
							mFileListData.m_oFileAdapter.addList(childEntry.getItem());
						}
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * 최신의 파일 리스트를 새롭게 리스트한다.
	 */
	@Override
	public int updateFileList() {
		
		clearFileList();
		int nRet = makeZipFileList();
		
		if ( nRet == 0 ) {
			sendOperationEvent(1, 0, null);			
		}		
		return nRet;
	}
	
	@Override
	public int excuteZipPreview(String zipAbsolutePath) {
		
		mFileListData.m_oFileAdapter.clearList();
		mFileListData.setCurrentPath("/");
		// Re-applies the current encoding before reading the archive's entries.
		mUnzipManager.setExtractEncodingtype(mUnzipManager.getExtractEncodingtype());
		
		mUnzipManager.unzipEntry(zipAbsolutePath, this);
		
		// Always returns 18; the list is filled later, when event 1 arrives.
		return 18;
	}
	
	@Override
	public int excuteZipFilePassword(String password) {
		int ret;
		
		// When an entry is selected, only that entry is decrypted; otherwise the whole archive is
		// extracted to the stored destination.
		if (!TextUtils.isEmpty(mUnzipManager.getCurrentSelectFilePath())) {
			ret = mUnzipManager.unzipEncryptionSelectFile(mUnzipManager.getCurrentZipFilePath(), mUnzipManager.getCurrentSelectFilePath(), null, this, password);
		}else {
			ret = mUnzipManager.unzipEncryption(mUnzipManager.getCurrentZipFilePath(), mUnzipManager.getZipDestPath(), this, password);
		}
		// Maps the manager result 2 to 18 and 1 to 0; any other result becomes 1.
		return (ret == 2) ? 18 : (ret == 1) ? 0 : 1;
	}
	
	@Override
	public boolean excuteZipEncodingChange(int position) {
		boolean bReturn = false;
		// Reloads the entries only when the encoding actually changes, and returns whether it did.
		if(mUnzipManager.getExtractEncodingtype() != position){
			mUnzipManager.setExtractEncodingtype(position);
			mUnzipManager.refreshZipEntry(this);
			bReturn = true;
		}
		return bReturn;
	}
	
	@Override
	public int excuteZipExtract(String dest) {
		int nRet;
		
		int ret = mUnzipManager.unzip(mUnzipManager.getCurrentZipFilePath(), dest, this);
		boolean bRet = (ret == 2) ? true : false;
		// Maps the manager result 2 to 18 and 3 to 7; any other result becomes 1.
		nRet = (bRet) ? 18 : (ret == 3) ? 7 : 1;	
		return nRet;
	}

	@Override
	public boolean cancelAction() {
		boolean bReturn = true;
		mUnzipManager.Cancel();
		return bReturn;
	}

	@Override
	public void onZipEvent(int event, String a_strExecuteFilePath) {
		
		// Events are ignored while no operation listener is set; otherwise the progress display is
		// stopped first.
		if ( null != mOperationEventListener ) {
			FmFileProgress.stopProgress();
			
			if (event == 4) {
				if (a_strExecuteFilePath != null) {
					File file = new File(a_strExecuteFilePath);
					FmFileItem fileitem = FmFileUtil.makeFileItem(file);
					
					if (fileitem != null) {
						int nExtType = fileitem.getFileExtType();

						// A zip inside the archive is opened as a folder; anything else is executed
						if(nExtType == 23) {
							sendOperationEvent(2, 0, fileitem);
						} else {
							sendOperationEvent(1048576, 0, null);
							
							FmFileExecutor oFileExecutor = new FmFileExecutor.Builder(m_oContext, a_strExecuteFilePath, fileitem.m_nExtType)
														.setOpenCategoryType(FmStorageType.ZIP)
														.setisZipPreviewFile(true)
														.create();

							oFileExecutor.excute();
						}
					}
				}
			} else if(event == 1) {
				
				// Rebuilds from the root; makeFileList ignores its path argument.
				mFileListData.setCurrentPath("/");

				clearFileList();
				makeFileList(null);
				
				sendOperationEvent(1, 0, null);
				
			} else if(event == 3) {
				sendOperationEvent(2097169, 0, null);
			} else if(event == 6) {
				sendOperationEvent(1048576, 0, null);
			} else if(event == 5) {
				sendOperationEvent(2097170, 0, null);
			} else if(event == 7) {
				sendOperationEvent(2097175, 0, null);
			} else if(event == 0) {
				sendOperationEvent(2097185, 0, null);
			}
		}
	}

	@Override
	public void onZipExtracted(FmZipManager.ZipExtractInfo info) {
		// Passes the extraction info to the listener as the event object.
		sendOperationEvent(2097184, 0, info);
	}
	
	@Override
	public void onDownloadProgress(FmOperationApiType type, String path, long lPosBytes){	}

}
