/*
 * Turns one sync-cycle status and its status data into a filled SyncErrorReportingData record for
 * error reporting. generate is the single entry point. It asks private helpers for the report
 * position, a short reason code, a longer detail text and several flags. When a file item is
 * present it also copies the file details, and it then remembers the status and data it was given.
 * Those remembered values are the only state kept between calls. The confirm-user check and the
 * save-end checks compare the current call with the previous one, so the order in which statuses
 * arrive changes the result.
 */
package com.privenex.errorreporting.data.generator;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.status.SyncCycleInterface;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.util.DeviceUtil;

import java.io.File;

public class SyncErrorDataGenerator extends IDataGenerator{

	/**
	 * Data passed to the previous generate call. It is null until generate has run once, and while
	 * it is null the previous-call comparisons fall through.
	 */
	private SyncStatusData mPreCurrentStausData;
	/**
	 * Status passed to the previous generate call, read only by the confirm-user check.
	 */
	private SyncCycleInterface.SyncStatus mPreSatus;
	/**
	 * Used for the network type, operator name and available native memory lookups.
	 */
	Context mContext;

	public SyncErrorDataGenerator(Context context)
	{
		mContext = context;
	}

	/**
	 * Builds one report per call. The helpers run before the two remembered fields are overwritten
	 * at the end, so they see the previous call's data and status. If those assignments moved up,
	 * each comparison would match the current call against itself. userConfirmed always starts
	 * false.
	 */
	@Override
	public SyncErrorReportingData generate(SyncCycleInterface.SyncStatus status, SyncStatusData data) {

		SyncErrorReportingData reportData = new SyncErrorReportingData();

		reportData.position = getErrorReportPosition(status, data);
		reportData.time = ErrorReportingUtil.getCurrentLocalTime();
		reportData.revision = data.revision;
		reportData.reason = getReason(status, data);
		// errorCode is stored as text, so 1 becomes "1".
		reportData.response = Integer.toString(data.errorCode);
		reportData.crashed = isCrashed(status);
		reportData.networkType = ErrorReportingUtil.getNetworkType(mContext);
		reportData.networkOperator = ErrorReportingUtil.getNetworkOperatorName(mContext);
		reportData.isDocClosed = isDocClosed(status);
		reportData.isSaveFinished = isSaveFinished(status);
		reportData.detailReason = getDetailReason(status, data);
		reportData.shouldUserConfirm = isShoudConfirmUser(status, data);
		reportData.shouldUpload = isShoudUpload(status, data);
		reportData.userConfirmed = false;
		reportData.isModified = isModified(status, data);
		reportData.editorId = data.editorId;

		// With no file item, the file name, id, revision, extension and size keep the record's
		// defaults.
		FmFileItem currentItem = data.fileItem;
		if(null != currentItem)
		{
			reportData.fileName = currentItem.getFullFileName();
			reportData.fileId = currentItem.m_strFileId;
			reportData.fileRevision = currentItem.lastRevision;
			reportData.ext = currentItem.m_strExt;
			reportData.size = currentItem.m_nSize;
		}

		mPreCurrentStausData = data;
		mPreSatus = status;
		return reportData;
	}

	/**
	 * Maps the status to a report position and falls back to ETC for statuses with no case, such
	 * as DOC_EXCEPTION and ADCALL. For save statuses the data flags decide: a missing
	 * total-load-complete gives DOC_OPENING, otherwise a missing save path gives DOC_OPEN_CLOSE,
	 * and only when neither flag is set is the position SAVE.
	 */
	private PoHttpEnum.ErrorReportPosition getErrorReportPosition(SyncCycleInterface.SyncStatus status, SyncStatusData data)
	{
		PoHttpEnum.ErrorReportPosition position = PoHttpEnum.ErrorReportPosition.ETC;

		switch(status)
		{
		case DOC_OPEN_:
		case DOC_OPENED:
			position = PoHttpEnum.ErrorReportPosition.DOC_OPENING;
			break;
		case DOC_TOTAL_LOAD_COMPLETED:
		case DOC_CLOSED:
			position = PoHttpEnum.ErrorReportPosition.DOC_OPEN_CLOSE;
			break;
		case DOC_SAVE_START:
		case DOC_SAVE_END:

			if(data.isTotalLoadCompleteNotCalled)
			{
				position = PoHttpEnum.ErrorReportPosition.DOC_OPENING;
			}
			else if(data.isSavePathNotExist)
			{
				position = PoHttpEnum.ErrorReportPosition.DOC_OPEN_CLOSE;
			}
			else
			{
				position = PoHttpEnum.ErrorReportPosition.SAVE;
			}
			break;
		case SYNC_DRIVE:
			position = PoHttpEnum.ErrorReportPosition.SYNC;
			break;
		case UPLOAD:
			position = PoHttpEnum.ErrorReportPosition.UPLOAD;
			break;
		case DOWNLOAD:
			position = PoHttpEnum.ErrorReportPosition.DOWNLOAD;
			break;
		}

		return position;
	}

	/**
	 * Only DOC_EXCEPTION counts as a crash; native and non-native exceptions are not told apart
	 * here.
	 */
	private boolean isCrashed(SyncCycleInterface.SyncStatus status)
	{
		if(status == SyncCycleInterface.SyncStatus.DOC_EXCEPTION)
		{
			return true;
		}
		return false;
	}
	/**
	 * Returns true for every input and ignores both parameters.
	 */
	private boolean isShoudUpload(SyncCycleInterface.SyncStatus status, SyncStatusData data)
	{
		return true;
	}

	private boolean isModified(SyncCycleInterface.SyncStatus status, SyncStatusData data)
	{
		return data.isModified;
	}

	/**
	 * True only when all of these hold: the previous call had a file item whose id is non-empty
	 * and parses to a number above zero, the current data is a native crash, the current status is
	 * DOC_EXCEPTION, and the previous status was DOC_OPEN_. Example: a DOC_OPEN_ call with file id
	 * "42", followed by a DOC_EXCEPTION call with isNativeCrash set, gives true; the same crash
	 * after DOC_OPENED gives false.
	 */
	private boolean isShoudConfirmUser(SyncCycleInterface.SyncStatus status, SyncStatusData data)
	{
		//이전 오픈 파일 정보 존재 여부
		if(null != mPreCurrentStausData &&
				null != mPreCurrentStausData.fileItem &&
				!TextUtils.isEmpty(mPreCurrentStausData.fileItem.m_strFileId)&&
				0 < Long.parseLong(mPreCurrentStausData.fileItem.m_strFileId))
		{
			//네이티브 크래시인지 확인
			if(data.isNativeCrash)
			{
				//현재 상태가 exception인지 확인
				if(status == SyncCycleInterface.SyncStatus.DOC_EXCEPTION)
				{
					//이전 상태가 doc_open_인지 확인
					if(mPreSatus == SyncCycleInterface.SyncStatus.DOC_OPEN_)
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * True for every status except DOC_OPENED, so save, sync and exception statuses all report the
	 * document as closed.
	 */
	private boolean isDocClosed(SyncCycleInterface.SyncStatus status)
	{
		if(status != SyncCycleInterface.SyncStatus.DOC_OPENED)
		{
			return true;
		}
		return false;
	}

	/**
	 * True for every status except DOC_SAVE_START.
	 */
	private boolean isSaveFinished(SyncCycleInterface.SyncStatus status)
	{
		if(status != SyncCycleInterface.SyncStatus.DOC_SAVE_START)
		{
			return true;
		}
		return false;
	}

	/**
	 * Produces the short reason code from the status. The open and save checks treat an errorCode
	 * of 1 as success.
	 */
	private String getReason(SyncCycleInterface.SyncStatus status, SyncStatusData syncStatusData )
	{
		String reason = "unknown";

		switch(status)
		{
		case DOC_OPEN_: 
		{
			reason = "doc_open_finish_not_called";
			break;
		}
		case DOC_OPENED: 
		{			
			// With errorCode 1 the reason stays "unknown".
			if( 1 != syncStatusData.errorCode ) 
			{
				reason = "engine_open_error";
			}

			break;
		}
		case DOC_CLOSED: 
		{
			reason = "unknown";
			break;
		}
		case DOC_TOTAL_LOAD_COMPLETED: 
		{
			reason = "doc_close_not_called";

			break;
		}
		case DOC_SAVE_START: 
		{
			if(syncStatusData.isTotalLoadCompleteNotCalled)
			{
				reason = "doc_total_load_complete_not_called";
			}
			else 
			{
				reason = "doc_save_finish_not_called";
			}			
			break;
		}
		case DOC_SAVE_END: 
		{
			// Starts empty, so a successful save that matches none of the checks below reports an
			// empty reason rather than "unknown".
			reason = "";

			if(syncStatusData.isSavePathNotExist)
			{
				reason = "editor_to_sync_flow_error";
			}
			else if( 1 != syncStatusData.errorCode ) 
			{
				reason = "engine_save_error";
			}			
			else
			{
				// These checks compare against the previous call's file item, so they need an
				// earlier generate call that had a file item. They run in order and stop at the
				// first hit: the size went from non-zero to zero (for example 2048 to 0), then an
				// unchanged non-empty md5, then a saved path that no longer exists on disk.
				if(null != mPreCurrentStausData && null != mPreCurrentStausData.fileItem &&
						null != syncStatusData.fileItem)
				{
					//크기가 0이 되는 경우
					if(0 != mPreCurrentStausData.fileItem.m_nSize && 0 == syncStatusData.fileItem.m_nSize)
					{
						reason = "doc_file_size_zero_after_saving";
					}
					//저장 후 정보 변경이 일어나지 않는 경우
					else if(!TextUtils.isEmpty(mPreCurrentStausData.fileItem.md5)&&
							!TextUtils.isEmpty(syncStatusData.fileItem.md5)&&
							mPreCurrentStausData.fileItem.md5.equals(syncStatusData.fileItem.md5))
					{
						reason = "doc_file_not_modified_after_saving";
					}
					//저장 후 파일이 존재하지 않을 수 있는 경우 
					else if(!new File(syncStatusData.fileItem.getAbsolutePath()).exists())
					{
						reason = "doc_file_not_exist_after_saving";
					}
				}
			}
			break;
		}
		// errorCode is matched against the ErrorReportingDefine constants in order; any other
		// code, including 1, becomes server_response_error.
		case SYNC_DRIVE: 
		{
			if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR)
			{
				reason = "database_error";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DELETED_FILE_DB)
			{
				reason = "sync_file_deleted";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_FILE_IO_ERROR)
			{
				reason = "sync_file_io_exception";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_SHOULD_CHECK_FILE)
			{
				reason = "sync_should_check_file";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_FULL_SYNC_FILE_COUNT_NOT_MATCHED)
			{
				reason = "full_sync_file_count_not_matched";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_BIG_SIZE_UPLOAD_PAUSE)
			{
				reason = "big_size_sync_upload_paused";
			}
			else
			{
				reason = "server_response_error";
			}
			break;
		}
		case UPLOAD: 
		{
			reason = "server_response_error";
			break;
		}
		case DOWNLOAD: 
		{			
			reason = "sync_file_download_error";
			break;
		}
		case DOC_EXCEPTION: 
		{			
			if(syncStatusData.isNativeCrash)
			{
				reason = "doc_occured_native_crash";
			}
			else
			{
				reason = "doc_occured_exception";
			}
			break;
		}
		case ADCALL: 
		{			
			reason = "ad_group_info_response_error";
			break;
		}
		default:
			reason = "unknown";
			break;
		}

		return reason;
	}

	/**
	 * Follows the same status branches as getReason but builds longer text. It adds the error code
	 * or the data's reason string and line breaks, and for save-end and sync failures it appends a
	 * device block with storage and heap sizes.
	 */
	private String getDetailReason(SyncCycleInterface.SyncStatus status, SyncStatusData syncStatusData )
	{
		String reason = "unknown";

		switch(status)
		{
		case DOC_OPEN_: 
		{
			reason = "doc_open_finish_not_called";
			break;
		}
		case DOC_OPENED: 
		{			
			if( 1 != syncStatusData.errorCode ) 
			{
				reason = "engine_open_error" + " : " + syncStatusData.errorCode;
			}

			break;
		}
		case DOC_CLOSED: 
		{
			reason = "unknown";
			break;
		}
		case DOC_TOTAL_LOAD_COMPLETED: 
		{
			reason = "doc_close_not_called";
			break;
		}
		case DOC_SAVE_START: 
		{
			if(syncStatusData.isTotalLoadCompleteNotCalled)
			{
				reason = "doc_total_load_complete_not_called";
			}
			else 
			{
				reason = "doc_save_finish_not_called";
			}			
			break;
		}
		case DOC_SAVE_END: 
		{
			reason = "";

			if(syncStatusData.isSavePathNotExist)
			{
				reason = "editor_to_sync_flow_error";
			}
			else if( 1 != syncStatusData.errorCode ) 
			{
				// reason is empty at this point, so += gives the same result as assignment;
				// errorCode 5, for example, yields "engine_save_error : 5" plus a newline.
				reason += "engine_save_error" + " : " + syncStatusData.errorCode + "\n";
			}			
			else
			{
				// Unlike getReason, this branch handles missing previous or current file items
				// first, and in that case leaves the text empty.
				if(null == mPreCurrentStausData || null == mPreCurrentStausData.fileItem ||
						null == syncStatusData.fileItem)
				{
					reason = "";
				}
				//크기가 0이 되는 경우
				else if(0 != mPreCurrentStausData.fileItem.m_nSize && 0 == syncStatusData.fileItem.m_nSize)
				{
					reason = "doc_file_size_zero_after_saving" + "\n";
				}
				//저장 후 정보 변경이 일어나지 않는 경우
				else if(!TextUtils.isEmpty(mPreCurrentStausData.fileItem.md5)&&
						!TextUtils.isEmpty(syncStatusData.fileItem.md5)&&
						mPreCurrentStausData.fileItem.md5.equals(syncStatusData.fileItem.md5))
				{
					reason = "doc_file_not_modified_after_saving" + "\n";
				}
				//저장 후 파일이 존재하지 않을 수 있는 경우 
				else if(!new File(syncStatusData.fileItem.getAbsolutePath()).exists())
				{
					reason = "doc_file_not_exist_after_saving" + "\n";
				}
			}
			
			// The device block is added only when a save-end reason was found, so a clean save
			// still returns an empty string.
			if(0 != reason.length())
			{
				reason += "[device info]\n";
				reason += "available internal storage memory size " + DeviceUtil.getInternalMemorySize() + "\n";
				reason += "available native heap size " + DeviceUtil.getAvailableNativeMemory(mContext) + "\n";
				reason += "available Runtime heap size " + DeviceUtil.getAvailableRuntimeMemory() + "\n";
			}

			break;
		}
		case SYNC_DRIVE: 
		{
			if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DATABASE_ERROR)
			{
				reason = "database_error" + " : " + syncStatusData.reason + "\n";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_DELETED_FILE_DB)
			{
				reason = "sync_file_deleted" + " : " + syncStatusData.reason + "\n";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_FILE_IO_ERROR)
			{
				reason = "sync_file_io_exception" + " : " + syncStatusData.reason + "\n";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_SHOULD_CHECK_FILE)
			{
				reason = "sync_should_check_file" + " : " + syncStatusData.reason + "\n";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_FULL_SYNC_FILE_COUNT_NOT_MATCHED)
			{
				// For this code and the next, the data's reason goes on its own line instead of
				// after a colon.
				reason = "full_sync_file_count_not_matched" + "\n" + syncStatusData.reason + "\n";
			}
			else if(syncStatusData.errorCode == ErrorReportingDefine.ERROR_REASON_CODE_SYNC_BIG_SIZE_UPLOAD_PAUSE)
			{
				reason = "big_size_sync_upload_paused" + "\n" + syncStatusData.reason + "\n";
			}
			else
			{
				reason = "server_response_error" + " : " + syncStatusData.errorCode + "\n";
			}
			
			// Every branch above starts with a fixed code, so the text never equals "unknown" here
			// and the device block is appended for every sync status.
			if(!reason.equals("unknown"))
			{
				reason += "[device info]\n";
				reason += "available internal storage memory size " + DeviceUtil.getInternalMemorySize() + "\n";
				reason += "available native heap size " + DeviceUtil.getAvailableNativeMemory(mContext) + "\n";
				reason += "available Runtime heap size " + DeviceUtil.getAvailableRuntimeMemory() + "\n";	
			}
			break;
		}
		case UPLOAD: 
		{
			reason = "server_response_error";
			break;
		}
		case DOWNLOAD: 
		{			
			reason = "sync_file_download_error" + " : " + syncStatusData.reason + "\n";
			break;
		}
		case DOC_EXCEPTION: 
		{			
			if(syncStatusData.isNativeCrash)
			{
				reason = "doc_occured_native_crash";
			}
			else
			{
				reason = "doc_occured_exception";
			}
			// The data's reason is appended for both native and non-native exceptions, giving for
			// example "doc_occured_exception : " followed by that text.
			reason += " : " + syncStatusData.reason;

			break;
		}
		case ADCALL: 
		{			
			// The local time goes into the detail text here as well as into the record's time
			// field.
			reason = "ad_group_info_response_error" + "\n";
			reason += "local time : " + ErrorReportingUtil.getCurrentLocalTime();
			break;
		}
		default:
			reason = "unknown";
			break;
		}

		return reason;
	}
}
