/*
 * Carries the details of one upload-status report. The status is fixed at construction, while the
 * other fields are filled through setters afterward and read back through getters. Until they are
 * set, they stay false, 0 or null.
 */
package com.privenex.filemanager.operator;

import com.privenex.filemanager.FmFileItem;

public class FmUploadStatusData
{
	private FmOperationUploadStatus status;
	private boolean isDirectUpload;
	private long progressSize;
	private int count;
	private FmFileItem uploadItem;
	private boolean isVMemoUpload;

	/**
	 * The status has no setter, so a changed status needs a new instance.
	 */
	public FmUploadStatusData(FmOperationUploadStatus _status)
	{
		this.status = _status;
	}

	public void setDirectUpload(boolean _isDirectUpload)
	{
		this.isDirectUpload = _isDirectUpload;
	}

	public void setProgressSize(long _progressSize)
	{
		this.progressSize = _progressSize;
	}

	public void setCount(int _count)
	{
		this.count = _count;
	}

	public void setUploadItem(FmFileItem _uploadItem)
	{
		this.uploadItem = _uploadItem;
	}

	public void setIsVMemoVoiceUpload(boolean _isVMemoUpload)
	{
		this.isVMemoUpload = _isVMemoUpload;
	}

	public boolean isDirectUpload()
	{
		return this.isDirectUpload;
	}

	public long getProgressSize()
	{
		return this.progressSize;
	}

	public int getCount()
	{
		return this.count;
	}

	public FmFileItem getUploadItem()
	{
		return this.uploadItem;
	}

	public boolean isVMemoVoiceUpload()
	{
		return this.isVMemoUpload;
	}

	public FmOperationUploadStatus getStatus()
	{
		return this.status;
	}
}
