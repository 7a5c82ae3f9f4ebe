/*
 * Builds the recent-files list by merging locally stored recent entries with shared cowork recent
 * files. The merged list is sorted newest-first, filtered, and added to the adapter up to 100
 * items. makeFileList and updateList both rebuild the adapter from scratch. updateList also
 * reports the outcome as an operation event, and it runs from onInitState and from refresh when
 * the recent data is not yet loaded. onResult turns failure codes from the Recent API into
 * operation events.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FmRecentFileOperator extends FmPOCloudFileOperator
{
	private static final int RECENT_FILE_MAX_COUNT = 100;

	/**
	 * Sorts by lastAccessTime in descending order, so times 50 and 80 put the item at 80 first.
	 * Equal times compare as 0, and Collections.sort keeps their existing order.
	 */
	private final Comparator<FmFileItem> recentComparator = new Comparator<FmFileItem>()
	{
		@Override
		public int compare(FmFileItem lhs, FmFileItem rhs)
		{
			return lhs.lastAccessTime > rhs.lastAccessTime ? -1 : lhs.lastAccessTime < rhs.lastAccessTime ? 1 : 0;
		}
	};

	public FmRecentFileOperator(Context context)
	{
		super(context);

		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = FmOperationMode.Recent;
	}

	@Override
	public void release()
	{
		super.release();
	}

	@Override
	protected FmStorageType getStorageFileType()
	{
		return FmStorageType.RECENT;
	}

	@Override
	public int makeFileList(String a_strPath)
	{
		// Clearing first matters because makeRecentFileList only appends, and leftover entries
		// would count toward the 100-item cap.
		mFileListData.m_oFileAdapter.clearList();

		int nRet = makeRecentFileList();

		return nRet;
	}

	@Override
	public int updateFileList()
	{
		updateList();

		return 0;
	}

	@Override
	public int refresh()
	{
		mRecentFileAPI.refresh();
		if( isFileDataLoaded() == false )
			updateList();

		// 소켓쪽 refresh 플래그 3으로 전송
		return 3;
	}

	public int makeRecentFileList()
	{
		PoLinkDBManager poManager = PoLinkDBManager.getInstance(m_oContext);
		PoLinkCoworkManager coworkManager = PoLinkCoworkManager.getInstance();

		ArrayList<FmFileItem> tempRecentList = poManager.getRecentDataDataList();
		ArrayList<FmFileItem> sharedRecentList = coworkManager.getCoworkRecentFiles(m_oContext);

		// A missing local list ends the build with result 1, so the cowork entries are not shown
		// on their own.
		if(tempRecentList == null)
			return 1;

		// Shared entries join the same list so the sort interleaves them with local ones by access
		// time.
		tempRecentList.addAll(sharedRecentList);

		Collections.sort(tempRecentList, recentComparator);

		for(FmFileItem oFmFileItem : tempRecentList )
		{
			// The cap counts only items actually added, not skipped ones, and is checked before
			// each item, so at most 100 are kept.
			if(mFileListData.m_oFileAdapter.getCount() == RECENT_FILE_MAX_COUNT)
				break;
			if( FmFileUtil.isAvailableFilename( oFmFileItem.m_strName) && oFmFileItem.hide == false && FmFileUtil.isShownFileType(oFmFileItem.m_nExtType) )
			{
				// ownerName이 없으면 내 계정 이름으로 표시
				if( TextUtils.isEmpty( oFmFileItem.ownerName ) )
					oFmFileItem.ownerName = PoLinkUserInfo.getInstance().getUserData().fullName;

				oFmFileItem.mStorageType = getStorageFileType();
				oFmFileItem.setExtType( oFmFileItem.m_strExt );

				// Marks the item as downloaded when a local cache copy exists for it.
				oFmFileItem.isDownload = PoLinkFileCacheUtil.getCacheFileInfo(oFmFileItem).isFileCached();

				// For team-folder entries, the team path is kept in referencePath and m_strPath is
				// replaced by the converted original path.
				if(oFmFileItem.m_strPath.contains("PATH://team/"))
				{
					oFmFileItem.referencePath = oFmFileItem.m_strPath;
					oFmFileItem.m_strPath = PoLinkConvertUtils.convertTeamFolderPathToOrignalPath(m_oContext, oFmFileItem.referencePath);
				}

				mFileListData.m_oFileAdapter.addList( oFmFileItem);
			}
		}

		return 0;
	}

	@Override
	protected void updateList()
	{
		mFileListData.m_oFileAdapter.clearList();
		int nRet = makeRecentFileList();

		// A successful build (0) is reported as event 256; the failure result 1 is sent as is.
		if( nRet == 0 )
			nRet = 256;

		sendOperationEvent ( nRet, 0, null );
	}


	@Override
	public void onInitState( FmOperationApiType operationApiType)
	{
		// Pending async state and the list iterator are cleared before rebuilding, so the new list
		// starts from a reset status.
		FmFileOperatorStatus.clearAsyncOperation();
		FmFileOperatorStatus.DestroyListIterator();

		updateList();
	}

	@Override
	public boolean cancelAction()
	{
		mRecentFileAPI.cancel();
		return true;
	}

	@Override
	public void onResult( FmOperationApiType operationApiType , int a_nCallbackResult, int a_nOperationMode, int a_nErrorCode )
	{
		if(operationApiType == FmOperationApiType.Recent)
		{
			// Only callback result 2 is handled. Code 203 sends event 5633 directly and leaves
			// resultMsg at -1, so no second event follows. Codes 768, 1024, 1280 and 1281 map to a
			// message sent with event 2097171, and any other code sends nothing.
			if( a_nCallbackResult == 2 )
			{
				int resultMsg = -1;
				switch ( a_nErrorCode )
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
				default:
					break;
				}

				if( resultMsg != -1 && mOperationEventListener != null )
					sendOperationEvent( 2097171, resultMsg, null );
			}
		}
	}

	@Override
	public boolean isFileDataLoaded()
	{
		return mRecentFileAPI.isRecentLoaded();
	}
}
