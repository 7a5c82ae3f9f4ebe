/*
 * Opens search results from the drive cache. makeFileList does nothing and updateList only reports
 * event 256. onSelect returns 8 for unsupported types. A cached file opens from its cache path by
 * one of three routes: type 23, PO-format shortcut or plain execution. An uncached file returns 12
 * when offline and 20 when online, without downloading it.
 */
package com.privenex.filemanager.operator;

import android.content.Context;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.util.DeviceUtil;

public class FmPoSearchFileOperator extends FmPOCloudFileOperator
{
	public FmPoSearchFileOperator(Context context)
	{
		super(context);

		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = FmOperationMode.Search;
	}

	@Override
	protected FmStorageType getStorageFileType()
	{
		return FmStorageType.SEARCH;
	}

	@Override
	protected void updateList()
	{
		int nRet = 256;
		sendOperationEvent(nRet,0,null);
	}

	@Override
	public int makeFileList(String a_strPath)
	{
		return 0;
	}

	@Override
	public int onSelect(FmFileItem fileItem)
	{
		int nReturn = 0;

		// The type check runs before any cache lookup.
		if (FmFileUtil.isSupportFileType(fileItem.m_nExtType) == false)
		{
			return 8;
		}

		PoCacheFileInfo cacheFileInfo = PoLinkFileCacheUtil.getCacheFileInfo(fileItem);
		if(cacheFileInfo.isFileCached())
		{
			if (mOperationEventListener != null)
			{
				sendOperationEvent(256, 0, null);
			}

			// The async state is cleared before the file is opened.
			FmFileOperatorStatus.clearAsyncOperation();
			if(fileItem.getFileExtType() == 23)
			{
				// For type 23 the item's path is replaced with the cache path ending in a slash,
				// and the item is sent as event 2.
				fileItem.m_strPath = FmFileUtil.getPathWithSlash(cacheFileInfo.getAbsoluteCachePath());
				sendOperationEvent(2, 0, fileItem);
			}
			else if(fileItem.isPOFormatFileType())
			{
				String cachePath = PoLinkFileCacheUtil.getCacheFilePath(fileItem);
				nReturn = executePoFormatShortCutFile(fileItem, cachePath);
			}
			else
			{
				String absolutePath = cacheFileInfo.getAbsoluteCachePath();
				nReturn = executeFile(fileItem, absolutePath);
			}
		}
		else
		{
			// Nothing is downloaded here; the code only reports whether a network is available.
			if(!DeviceUtil.isNetworkEnable(m_oContext))
			{
				nReturn = 12;
			}
			else
			{
				nReturn =  20;
			}
		}

		return nReturn;
	}
}
