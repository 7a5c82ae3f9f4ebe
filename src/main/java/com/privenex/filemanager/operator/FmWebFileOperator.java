package com.privenex.filemanager.operator;

import android.content.Context;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageFile;

/**
 * Lists the folders and files of the current web storage account (FmWebStorageAccount), as
 * WebStorageAPI read them at sign in. Paths are relative to the account's root ("").
 */
public class FmWebFileOperator extends FmFileOperator {

	protected final boolean m_bFolderOnly;

	public FmWebFileOperator(Context a_oContext, boolean a_bFolderOnly) {
		super(a_oContext);
		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = a_bFolderOnly ? FmOperationMode.WebStorageFolder : FmOperationMode.WebStorage;
		mFileListData.setCurrentPath("");
		m_strRootPath = "";
		m_bFolderOnly = a_bFolderOnly;
	}

	@Override
	protected FmStorageType getStorageFileType() {
		return FmStorageType.WEBSTORAGE;
	}

	@Override
	public void release() {
		WebStorageAPI.getInstance().cancel();
	}

	@Override
	public void initializePath() {
		mFileListData.setCurrentPath(m_strRootPath);
		mFileListData.clearFolderStack();
	}

	@Override
	public int makeFileList(String a_strPath) {
		if (a_strPath != null) {
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_strPath));
		}
		updateList();
		return 0;
	}

	@Override
	public int updateFileList() {
		updateList();
		return 0;
	}

	@Override
	public int refresh() {
		return updateFileList();
	}

	@Override
	public int onSelect(FmFileItem a_oFileItem) {
		if (a_oFileItem.m_bIsFolder) {
			return onSelectFolder(a_oFileItem);
		}
		// a web file opens once it is downloaded
		return 8;
	}

	@Override
	public int onSelectFolder(FmFileItem a_oFileItem) {
		String strNewPath = mFileListData.getSubFolderPath(a_oFileItem);
		if (strNewPath == null) {
			strNewPath = m_strRootPath;
		}
		mFileListData.setCurrentPath(strNewPath);
		updateList();
		return 0;
	}

	@Override
	public int onSelectFolder(String a_strPath) {
		mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_strPath));
		updateList();
		return 0;
	}

	@Override
	public void onDownloadProgress(FmOperationApiType apiType, String a_strPath, long a_nProgress) {
		// web files are downloaded by the web storage threads, not by an operation API
	}

	/**
	 * Builds the list of the current folder and tells the listener.
	 */
	protected void updateList() {
		mFileListData.m_oFileAdapter.clearList();
		int nRet = makeWebFileList();
		mFileListData.m_oFileAdapter.sortFileList();
		sendOperationEvent(nRet == 0 ? 256 : nRet, 0, null);
	}

	/**
	 * @return 0, or 3 while the account is still signing in
	 */
	protected int makeWebFileList() {
		WebStorageAPI api = WebStorageAPI.getInstance();
		if (api.checkLoginThreadAlive()) {
			return 3;
		}
		String strPath = mFileListData.getCurrentPath();
		int nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		String strAccount = FmWebStorageAccount.m_strCurrentID;

		if (strPath.length() > 0) {
			FmFileItem upItem = new FmFileItem();
			upItem.m_bIsFolder = true;
			upItem.mStorageType = FmStorageType.WEBSTORAGE;
			upItem.m_strPath = strPath;
			upItem.m_strName = "..";
			upItem.m_nExtType = 8;
			upItem.serviceType = nServiceType;
			mFileListData.m_oFileAdapter.addList(upItem);
		}

		for (WebStorageFile webFile = api.getFirst(nServiceType, strAccount, strPath); webFile != null;
				webFile = api.getNext(nServiceType, strAccount, strPath)) {
			FmFileItem item = new FmFileItem();
			item.mStorageType = FmStorageType.WEBSTORAGE;
			item.m_bIsFolder = webFile.isFolder;
			item.m_strPath = strPath;
			item.m_nSize = webFile.size;
			item.serviceType = nServiceType;
			// web times are in seconds
			item.m_nUpdateTime = webFile.updateTime * 1000;
			if (webFile.isFolder) {
				item.m_strName = webFile.name;
				item.m_nExtType = 7;
			} else {
				if (m_bFolderOnly) {
					continue;
				}
				item.setName(webFile.name, webFile.ext);
				if (!FmFileUtil.isShownFileType(item.m_nExtType)) {
					continue;
				}
			}
			mFileListData.m_oFileAdapter.addList(item);
		}
		return 0;
	}
}
