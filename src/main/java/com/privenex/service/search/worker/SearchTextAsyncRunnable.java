/*
 * Searches drive file contents and reports results in category 1. run splits the keyword and
 * writes the split back into the shared request. It then does one of three things: rebuilds a
 * previous result list from the local database on refresh, reports an empty result for users who
 * pass neither plan check, or sends a paged server request. The server reply arrives in
 * OnDriveServerSearchResult. There each hit is matched to a local drive item or a shared item, and
 * drive hits that cannot be shown are counted as invalid.
 */
package com.privenex.service.search.worker;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.service.search.FileSearchMgr;

import java.util.ArrayList;

public class SearchTextAsyncRunnable extends SearchAsyncRunnable implements
		PoLinkHttpInterface.OnHttpDriveSearchResultListener {

	public String[] keywords;
	/**
	 * Sent as contentsLength in each server request.
	 */
	public final int CONTENT_LENGTH = 128;
	/**
	 * Counts drive hits that are missing from, or hidden in, the local database. It is only ever
	 * incremented, so it sums over every reply this instance handles.
	 */
	public int invalidItemCount = 0;

    public FileSearchMgr.SearchRequestData mRequest;

	public SearchTextAsyncRunnable(Context aContext,
                                   SearchAsyncRunnable.ISearchResultListener aListener,
                                   FileSearchMgr.SearchRequestData aData) {
		m_oContext = aContext;
		mResultListener = aListener;
		mRequest = aData;
	}

	@Override
	public void run() {
		// An empty or blank keyword gives an empty array, which is reported as an empty result.
		keywords = makeKeywordToken(mRequest.mKeyword);
		// An empty token array skips the request and goes straight to the empty result.
		if (keywords.length == 0) {
			search();
			return;
		}

		// 마지막 keyword로 검색하고 나머지 keyword는 AND 조건으로 전달한다.
		mRequest.mKeyword = keywords[keywords.length - 1];

		// For "a b c", mKeyword becomes "c" and mPrevKeywords becomes "a b " with a trailing
		// space. A single token leaves mPrevKeywords empty.
		StringBuilder prevKey = new StringBuilder();
		for (int i = 0; i < keywords.length - 1; i++) {
			prevKey.append(keywords[i]);
			prevKey.append(" ");
		}
		mRequest.mPrevKeywords = prevKey.toString();

		// A refresh rebuilds from mRefreshList and never contacts the server.
		if (mRequest.mRefresh) {
			refresh(mRequest);
		}else if (!(PoLinkUserInfo.getInstance().isPremiumServiceUser() ||
				PoLinkUserInfo.getInstance().isLgPlanServiceUser())) {
			search();
		} else {
			search(mRequest);
		}
	}

	/**
	 * Reports an empty category 1 result with a total of 0. mKeywords is not set on this result.
	 */
	private void search() {
		ArrayList<FmFileItem> oFmFileList = new ArrayList<FmFileItem>();
		FileSearchMgr.SearchResultData resultData = new FileSearchMgr.SearchResultData();
		resultData.mCategory = 1;
		resultData.mFileList = oFmFileList;
		resultData.mTotalResultCount = 0;
		resultData.mRequest = mRequest;
		mResultListener.onSearchCompleted(resultData);
	}

	/**
	 * Asks for up to MAX_RESULT_COUNT (20) content matches per page, starting at mStartPage. The
	 * earlier tokens go in operatorAND.
	 */
	private void search(final FileSearchMgr.SearchRequestData aRequestData) {

		PoRequestDriveSearchData searchData = new PoRequestDriveSearchData();
		searchData.keyword = aRequestData.mKeyword;
		searchData.typeKeyword = "contents";
		searchData.contentsLength = CONTENT_LENGTH;
		searchData.operatorAND = aRequestData.mPrevKeywords;
		searchData.resultCount = MAX_RESULT_COUNT;
		searchData.startPage = aRequestData.mStartPage;

		// The reply is handled in OnDriveServerSearchResult, since OnDriveSearchResult is empty in
		// this class.
		PoLinkHttpInterface.getInstance().setOnDriveSearchResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpDriveServerSearch(searchData);
	}

	private void refresh(final FileSearchMgr.SearchRequestData aReqeustData) {
		final ArrayList<FmFileItem> oFmFileList = refreshFmFileItems(aReqeustData.mRefreshList);

		FileSearchMgr.SearchResultData resultData = new FileSearchMgr.SearchResultData();
		resultData.mCategory = 1;
		resultData.mFileList = oFmFileList;
		resultData.mKeywords = keywords;
		resultData.mRequest = mRequest;
		mResultListener.onSearchCompleted(resultData);
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
		mResultListener.onSearchTextFail();
	}

	@Override
	public void OnDriveSearchResult(PoDriveResultSearchListData oDriveResultData) {
	}

	@Override
	public void OnDriveServerSearchResult(
			PoDriveResultSearchListData oDriveResultData) {
		final ArrayList<FmFileItem> oFmFileList = makeFmFileItems(oDriveResultData);

		FileSearchMgr.SearchResultData resultData = new FileSearchMgr.SearchResultData();
		resultData.mCategory = 1;
		resultData.mFileList = oFmFileList;
		resultData.mKeywords = keywords;
		// The total comes from the server's count, not from the list size, because makeFmFileItems
		// can drop hits.
		resultData.mTotalResultCount = oDriveResultData.totalSearchCount;
		resultData.mInvalidItemCount = invalidItemCount;
		resultData.mRequest = mRequest;
		mResultListener.onSearchCompleted(resultData);
	}

	private ArrayList<FmFileItem> makeFmFileItems(
			PoDriveResultSearchListData oDriveResultData) {

		ArrayList<FmFileItem> oFmFileList = new ArrayList<FmFileItem>();

		for (PoDriveResultSearchListData.FileServerSearchDataObject oFileObject: oDriveResultData.serverSearchResultList) {
			// A hit counts as shared when it is flagged shared and its path holds neither the
			// drive marker nor the team marker.
			if (oFileObject.isShared && isShareItem(oFileObject)) { // Share
				FmFileItem fileItemWithFileId = PoLinkCoworkManager.getInstance().getCoworkFileInfo(m_oContext, oFileObject.fileId);
				if (fileItemWithFileId == null) {
					// Share DB에 없는 항목은 검색 결과로 새로 만든다.
					oFmFileList.add(makeSharedFileItem(oFileObject));
					continue;
				}
				// Hidden cowork items are skipped silently and are not added to invalidItemCount.
				if (!fileItemWithFileId.hide) {
					fileItemWithFileId.setContents(oFileObject.contents);
					setFileItemCached(fileItemWithFileId);
					oFmFileList.add(fileItemWithFileId);
				}
			} else { // Drive
				// Drive hits are replaced by the local database record, with the server's contents
				// snippet attached.
				FmFileItem fileItemWithFileId = PoLinkDBManager.getInstance(m_oContext).getPoDriveFile(oFileObject.fileId);
				if (fileItemWithFileId != null && !fileItemWithFileId.hide) {
					fileItemWithFileId.setContents(oFileObject.contents);
					fileItemWithFileId.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
					setFileItemCached(fileItemWithFileId);
					oFmFileList.add(fileItemWithFileId);
				} else {
					invalidItemCount++;
				}
			}
		}

		return oFmFileList;
	}

	/**
	 * Re-reads each earlier item from the drive database. Received share files are dropped, and so
	 * are items that are now missing or hidden.
	 */
	private ArrayList<FmFileItem> refreshFmFileItems(final ArrayList<FmFileItem> fileList) {
		final ArrayList<FmFileItem> refreshFileList = new ArrayList<>();

		for (FmFileItem fileItem: fileList) {
			if (!fileItem.isShareReceivedFile()) {
				FmFileItem refreshFile = PoLinkDBManager.getInstance(m_oContext).getPoDriveFile(fileItem.m_strFileId);
				if (refreshFile != null && !refreshFile.hide) {
					// The contents snippet is carried over from the earlier item.
					refreshFile.setContents(fileItem.contents);
					refreshFile.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;
					setFileItemCached(refreshFile);
					refreshFileList.add(refreshFile);
				}
			}
		}

		return refreshFileList;
	}

	private boolean isShareItem(
			PoDriveResultSearchListData.FileServerSearchDataObject oFileObject) {
		boolean result = false;

		if (!oFileObject.path.contains("PATH://drive/") &&
				!oFileObject.path.contains("PATH://team/")) {
			result = true;
		}

		return result;
	}

	private void setFileItemCached(FmFileItem fileItemWithFileId) {
		fileItemWithFileId.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItemWithFileId).isFileCached();
	}

	/**
	 * Builds a NEW_SHARE item straight from a hit that has no cowork record.
	 */
	private FmFileItem makeSharedFileItem(
			PoDriveResultSearchListData.FileServerSearchDataObject oFileObject) {
		FmFileItem fileItemWithFileId = new FmFileItem();
		fileItemWithFileId.mStorageType = FmStorageType.NEW_SHARE;
		fileItemWithFileId.m_strFileId = oFileObject.fileId;
		// Integer.parseInt throws NumberFormatException if lastRevision is null or not numeric.
		fileItemWithFileId.lastRevision = Integer.parseInt(oFileObject.lastRevision);
		fileItemWithFileId.m_strName = FmFileUtil.getFilenameWithoutExt(oFileObject.fileName);
		fileItemWithFileId.m_strExt = FmFileUtil.getFileExtString(oFileObject.fileName);
		fileItemWithFileId.m_bIsFolder = false;
		fileItemWithFileId.setExtType(fileItemWithFileId.m_strExt);
		fileItemWithFileId.ownerName = oFileObject.ownerName;
		fileItemWithFileId.contents = oFileObject.contents;
		fileItemWithFileId.shared = true;
		fileItemWithFileId.isMyFile = false;
		// Converts seconds to milliseconds, with the long cast applied before the multiplication
		// so it cannot overflow an int.
		fileItemWithFileId.m_nUpdateTime = ((long) oFileObject.lastModified) * 1000;
		fileItemWithFileId.m_nSize = oFileObject.size;
		fileItemWithFileId.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(fileItemWithFileId).isFileCached();
		return fileItemWithFileId;
	}
}
