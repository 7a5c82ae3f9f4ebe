/*
 * Searches file names and reports one merged, sorted result in category 0 through the listener.
 * run tokenizes the keyword and picks a path. A guest without storage permission gets an empty
 * result and a permission failure. A refresh request or an offline device searches the local drive
 * database and the device media list right away. Otherwise a drive search request is sent, and
 * OnDriveSearchResult later merges the same local hits with shared files from the reply. The
 * keywords field is set in search and read again by that callback, so search must run before any
 * reply arrives.
 */
package com.privenex.service.search.worker;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.PermissionManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.database.PoMTPContentResolver;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.service.search.FileSearchMgr;
import com.privenex.service.search.SearchItemComparator;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SearchFileNameRunnable extends SearchAsyncRunnable implements
		PoLinkHttpInterface.OnHttpDriveSearchResultListener {

	private FileSearchMgr.SearchRequestData mRequestData;
	/**
	 * Keyword tokens, set in search and reused by OnDriveSearchResult; every result sends them
	 * back to the listener.
	 */
	private String[] keywords;

	public SearchFileNameRunnable(Context aContext,
			ISearchResultListener aListener, FileSearchMgr.SearchRequestData aData) {
		m_oContext = aContext;
		mResultListener = aListener;
		mRequestData = aData;
	}

	@Override
	public void run() {
		// The list is null on the server path, so postExecute does nothing there and the reply
		// callback reports instead.
		ArrayList<FmFileItem> list = search(mRequestData.mKeyword);
		postExecute(list);
	}

	private ArrayList<FmFileItem> search(final String aKeyword) {

		keywords = makeKeywordToken(aKeyword);

		ArrayList<FmFileItem> list = null;
		ArrayList<FmFileItem> LocalSearchList = new ArrayList<FmFileItem>();

		// In this branch the list is empty but not null, so postExecute still calls
		// onSearchCompleted after onSearchPermissionFail, and both callbacks fire.
		if (PoLinkUserInfo.getInstance().isGuestUser()
				&& !PermissionManager.getInstance().hasStorageReadWritePermission(m_oContext)) {
			list = LocalSearchList;
			mResultListener.onSearchPermissionFail();
		} else if (mRequestData.mRefresh || !DeviceUtil.isNetworkEnable(m_oContext)) {
			// Device media files are listed only with storage permission; without it, only the
			// drive database hits are returned.
			if(PermissionManager.getInstance().hasStorageReadWritePermission(m_oContext)){
				LocalSearchList = PoMTPContentResolver.getInstance(m_oContext).
						getMTPFileList(FmFileDefine.MTP_CONTENT_URI, keywords);
			}
			list = searchInPoDriveLocal(keywords, false);
			list.addAll(LocalSearchList);
		} else {
			// list stays null here; the result comes back asynchronously through
			// OnDriveSearchResult or OnHttpFail.
			serverSearch(aKeyword);
		}

		return list;
	}

	/**
	 * Copies each database name match into a new POLINK item and keeps only those that pass the
	 * hide, path and type checks below. a_bFolderOnly keeps only items with ext type 7, and every
	 * call in this class passes false.
	 */
	private ArrayList<FmFileItem> searchInPoDriveLocal(String[] a_strName, boolean a_bFolderOnly) {

		ArrayList<FmFileItem> oFileList = new ArrayList<FmFileItem>();
		ArrayList<FmFileItem> tempList = PoLinkDBManager.getInstance(m_oContext).getPoDriveFilesbyName(a_strName);

		for (FmFileItem Item : tempList) {
			// skip parent entries and unnamed items
			if(Item.m_strName.equalsIgnoreCase("..") || Item.m_strName.length() == 0) {
				continue;
			}

			FmFileItem oFileItem = new FmFileItem();
			oFileItem.m_bIsFolder = Item.m_bIsFolder;
			oFileItem.mStorageType = FmStorageType.POLINK;
			oFileItem.m_strPath = Item.m_strPath;
			oFileItem.m_nSize = Item.m_nSize;
			oFileItem.m_strName = "..";

			// Folders keep the raw name and get ext type 7. Files go through setName with their
			// extension instead.
			if(Item.m_bIsFolder) {
					oFileItem.m_strName = Item.m_strName;
					oFileItem.m_nExtType = 7;
			} else {
				oFileItem.setName(Item.m_strName, Item.m_strExt);
			}

			oFileItem.ownerName = Item.ownerName;
			oFileItem.m_nUpdateTime = Item.m_nUpdateTime;
			oFileItem.m_strFileId = Item.m_strFileId;
			oFileItem.contentSrc = Item.contentSrc;
			oFileItem.m_strParentFileId = Item.m_strParentFileId;
			oFileItem.lastRevision = Item.lastRevision;
			oFileItem.lastFileRevision = Item.lastFileRevision;
			oFileItem.lastAccessTime = Item.lastAccessTime;
			oFileItem.pinUp = Item.pinUp;
			oFileItem.hide = Item.hide;
			oFileItem.weblinkCreated = Item.weblinkCreated;
			oFileItem.shared = Item.shared;
			oFileItem.deletedTime = Item.deletedTime;
			oFileItem.lastModifiedRevision = Item.lastModifiedRevision;
			oFileItem.taskId = Item.taskId;
			// isDownload reflects whether a cached copy of the file exists locally.
			oFileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(oFileItem).isFileCached();
			oFileItem.isMyFile = Item.isMyFile;
			oFileItem.isSynchronized = Item.isSynchronized;
			oFileItem.starredTime = Item.starredTime;
			// The owner is shown as the signed-in user's full name, replacing the value copied
			// above.
			oFileItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;

			if(a_bFolderOnly && oFileItem.m_nExtType != 7)
				continue;

			boolean isHide = false;
			boolean isInvalidPath = false;

			// A team path whose conversion returns the same string is hidden. A path that holds
			// neither the team marker nor the drive marker is treated as invalid.
			if (oFileItem.getPath().contains("PATH://team/")) {
				String path = PoLinkConvertUtils.convertTeamFolderPathToOrignalPath(m_oContext, oFileItem.getPath());
				if (path.equals(oFileItem.getPath())) {
					isHide = true;
				}
			} else if (!oFileItem.m_strPath.contains("PATH://team/")
                    && !oFileItem.m_strPath.contains("PATH://drive/")) {
				isInvalidPath = true;
			}

			// An item is kept only if none of the three hide or invalid flags is set and its ext
			// type is a shown type, 7 or 8.
			if (!oFileItem.hide && !isHide && !isInvalidPath) {
				if ((FmFileUtil.isShownFileType(oFileItem.m_nExtType)
						|| (oFileItem.m_nExtType == 7))
						|| (oFileItem.m_nExtType == 8)) {
					oFileList.add(oFileItem);
				}
			}
		}
		return oFileList;
	}

	/**
	 * Asks for files only, including shared files, under the user's drive id.
	 */
	private void serverSearch(String keyword) {
		PoRequestDriveSearchData searchData = new PoRequestDriveSearchData();
		searchData.keyword = keyword;
		searchData.parentId = PoDriveSyncAPI.getDriveId();
		searchData.fileType = PoHttpEnum.FileType.FILE;
		searchData.isIncludeSharedFile = true;
		// The listener is registered before the request is sent, so that the reply reaches this
		// instance.
		PoLinkHttpInterface.getInstance().setOnDriveSearchResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpDriveSearchFile(searchData);
	}

	/**
	 * Receives null on the server path and then skips reporting. needServerSearch is false because
	 * no server reply went into this list.
	 */
	private void postExecute(final ArrayList<FmFileItem> fmFileItems) {
		if (fmFileItems != null) {
			Collections.sort(fmFileItems, new SearchItemComparator(0));

			FileSearchMgr.SearchResultData resultData = new FileSearchMgr.SearchResultData();
			resultData.mCategory = 0;
			resultData.mFileList = fmFileItems;
			resultData.mRequest = mRequestData;
			resultData.mKeywords = keywords;
			resultData.mTotalResultCount = fmFileItems.size();
			resultData.needServerSearch = false;

			mResultListener.onSearchCompleted(resultData);
		}
	}

	/**
	 * Repeats the offline local search and adds the shared files found by the server. The merged
	 * list is sorted with the same comparator and marked needServerSearch = true.
	 */
	@Override
	public void OnDriveSearchResult(PoDriveResultSearchListData oDriveResultData) {

		ArrayList<FmFileItem> LocalSearchList = new ArrayList<>();
		if(PermissionManager.getInstance().hasStorageReadWritePermission(m_oContext)){
			LocalSearchList = PoMTPContentResolver.getInstance(m_oContext).
                    getMTPFileList(FmFileDefine.MTP_CONTENT_URI, keywords);
		}

		ArrayList<FmFileItem> oFmFileList = searchInPoDriveLocal(keywords,
				false);
		final ArrayList<FmFileItem> newShareItems = makeSharedReceiveItems(oDriveResultData);
		oFmFileList.addAll(newShareItems);
		oFmFileList.addAll(LocalSearchList);

		Collections.sort(oFmFileList, new SearchItemComparator(0));

		FileSearchMgr.SearchResultData resultData = new FileSearchMgr.SearchResultData();
		resultData.mCategory = 0;
		resultData.mFileList = oFmFileList;
		resultData.mRequest = mRequestData;
		resultData.mKeywords = keywords;
		resultData.mTotalResultCount = oFmFileList.size();
		resultData.needServerSearch = true;

		mResultListener.onSearchCompleted(resultData);
	}

	/**
	 * Left empty because this class only sends the file search request.
	 */
	@Override
	public void OnDriveServerSearchResult(
			PoDriveResultSearchListData oDriveResultData) {
		// Do nothing
	}

	/**
	 * Keeps a server hit only if it is a visible file, shared with a non-empty owner name, known
	 * to the cowork manager, and of a shown file type.
	 */
	private ArrayList<FmFileItem> makeSharedReceiveItems(
			PoDriveResultSearchListData oDriveResultData) {
		final ArrayList<FmFileItem> resultList = new ArrayList<FmFileItem>();

		for (PoDriveResultSearchListData.FileSearchDataObject fileObject : oDriveResultData.list) {
			if (fileObject.fileType == PoHttpEnum.FileType.FILE) {
				// 보관함 숨기기나 완전 삭제가 반영되지 않은 경우 먼저 거른다.
				if (fileObject.hide)
					continue;

                if(!fileObject.shared || TextUtils.isEmpty(fileObject.ownerName))
					continue;

				// A hit is dropped if the cowork manager has no local record for it. If the record
				// exists, its starredTime is copied onto the new item.
				FmFileItem item = PoLinkCoworkManager.getInstance().getCoworkFileInfo(m_oContext, fileObject.fileId);

				if (item == null)
					continue;

				FmFileItem fileItem = makeFmFileItem(fileObject);
				if (!FmFileUtil.isShownFileType(fileItem.m_nExtType))
					continue;

				// makeFmFileItem always sets isMyFile to false, so in practice only the user's
				// verification status decides here.
				if (!PoLinkUserInfo.getInstance().isUserStatusUnVerified() || fileItem.isMyFile) {
					fileItem.shared = true;
					fileItem.isMyFile = false;
					fileItem.ownerName = fileObject.ownerName;
					fileItem.starredTime = item.starredTime;

					resultList.add(fileItem);
				}
			}
		}

		return resultList;
	}

	/**
	 * Builds a NEW_SHARE item from one server search hit. The name and extension are split from
	 * fileName, and the ext type is derived from the extension.
	 */
	private FmFileItem makeFmFileItem(
			PoDriveResultSearchListData.FileSearchDataObject fileSearchDataObject) {
		FmFileItem fileItem = new FmFileItem();

		fileItem.m_strFileId = fileSearchDataObject.fileId;
		fileItem.m_strParentFileId = fileSearchDataObject.parentId;
		fileItem.taskId = fileSearchDataObject.taskId;
		// shareId is parsed from taskId only when taskId is non-empty.
		if (!TextUtils.isEmpty(fileSearchDataObject.taskId)) {
			fileItem.shareId = PoLinkConvertUtils
					.convertStringToLong(fileSearchDataObject.taskId);
		}

		fileItem.m_strName = FmFileUtil
				.getFilenameWithoutExt(fileSearchDataObject.fileName);
		fileItem.m_strExt = FmFileUtil
				.getFileExtString(fileSearchDataObject.fileName);
		fileItem.m_bIsFolder = false;
		fileItem.setExtType(fileItem.m_strExt);
		fileItem.lastRevision = fileSearchDataObject.lastRevision;
		fileItem.lastFileRevision = fileSearchDataObject.fileRevision;
		// Converts seconds to milliseconds. The long cast comes first so that the product does not
		// overflow an int: 1,700,000,000 × 1000 = 1.7e12, which is far beyond the int maximum.
		fileItem.m_nUpdateTime = ((long) fileSearchDataObject.lastModified) * 1000;
		fileItem.m_strUpdateTime = null;

		fileItem.lastModifiedRevision = fileSearchDataObject.lastModifiedRevision;
		fileItem.m_nSize = fileSearchDataObject.size;
		fileItem.lastAccessTime = fileSearchDataObject.lastAccessTime;
		fileItem.pinUp = fileSearchDataObject.pinUp;
		fileItem.hide = fileSearchDataObject.hide;
		fileItem.weblinkCreated = fileSearchDataObject.weblinkCreated;
		fileItem.shared = fileSearchDataObject.shared;
		fileItem.m_strPath = fileSearchDataObject.path;
		fileItem.isMyFile = false;
		fileItem.mStorageType = FmStorageType.NEW_SHARE;
		fileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItem).isFileCached();

		return fileItem;
	}

	/**
	 * Any HTTP failure of the drive search is reported as a file-name search failure, and no
	 * result is sent.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		mResultListener.onSearchFileNameFail();
	}

}
