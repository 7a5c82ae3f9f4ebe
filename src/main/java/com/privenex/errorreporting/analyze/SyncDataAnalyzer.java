/*
 * Decides, for each sync lifecycle event, whether and how the stored error report should change,
 * and returns that decision as a DataCommand. analyze dispatches on the status to a per-event
 * rule, then remembers that status and its data. As a result, the rules for exception and save-end
 * events depend on which event came just before. Calls must therefore reach one instance in event
 * order.
 */
package com.privenex.errorreporting.analyze;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.status.SyncCycleInterface.SyncStatus;

import java.io.File;

public class SyncDataAnalyzer extends IDataAnalyzer {

	private Context mContext;
	/**
	 * Starts as ETC; afterwards holds the status passed to the most recent analyze call.
	 */
	private SyncStatus mCurrentStatus = SyncStatus.ETC;
	private SyncStatusData mPreCurrentStausData;
	
	public SyncDataAnalyzer( Context context ) {
		mContext = context;
	}

	public DataCommand analyze(SyncStatus syncStatus, SyncStatusData data) {
		
		DataCommand command;
		switch( syncStatus ) {
		case DOC_OPEN_ :
			command = analyzeDocOpen( data );
			break;
		case DOC_OPENED :
			command = analyzeDocOpenFinished( data );
			break;
		case DOC_TOTAL_LOAD_COMPLETED :
			command = analyzeDocTotalLoadCompleted( data );
			break;
		case DOC_EXCEPTION :
			command = analyzeDocException( data );
			break;
		case DOC_CLOSED :
			command = analyzeDocClose( data );
			break;
		case DOC_SAVE_START :
			command = analyzeDocSaveStart( data );
			break;
		case DOC_SAVE_END :
			command = analyzeDocSaveEnd( data );
			break;
		case DOC_MODIFIED :
			command = analyzeDocModified( data );
			break;
		case SYNC_DRIVE :
			command = analyzeSyncDrive( data );
			break;
		case UPLOAD :
			command = analyzeUpload( data );
			break;
		case DOWNLOAD :
			command = analyzeDownload( data );
			break;
		case ADCALL :
			command = analyzeAd( data );
			break;
		default:
			{
				command = DataCommand.NOT_USED;
			}
			break;
		}
		

		// Updated after the rule has run, even for NOT_USED results, so each rule reads the
		// previous event rather than the current one.
		mCurrentStatus = syncStatus;
		mPreCurrentStausData = data;
		
		return command;
	}

	private DataCommand analyzeDocOpen( SyncStatusData data ) {
		
		return DataCommand.INSERT;
	}
	
	private DataCommand analyzeDocOpenFinished( SyncStatusData data ) {
		
		
		DataCommand command = DataCommand.NOT_USED;
		// Code 1 leaves the record untouched, the listed codes remove it, and any other code marks
		// it with UPDATE.
		switch ( data.errorCode ) {
		case 1 :
		{
		 	command = DataCommand.NOT_USED;
		}
		break;
		// Open results for which the pending record is dropped
		case -40 :
		case -39 :
		case -33 :
		case -22 :
		case -7 :
		case -5 :
			command = DataCommand.DELETE;
		break;
		
		default :
		{
			command = DataCommand.UPDATE;
		}
		break;
		}
		
		return command;
	}
	
	private DataCommand analyzeDocTotalLoadCompleted( SyncStatusData data ) {
		
		return DataCommand.UPDATE;
	}
	
	private DataCommand analyzeDocClose( SyncStatusData data ) {
		
		return DataCommand.NOT_USED;
	}

	private DataCommand analyzeDocException( SyncStatusData data ) {
		
		DataCommand command = DataCommand.NOT_USED;
		
		// Depends on the declaration order of SyncStatus: a previous event declared at or before
		// DOC_SAVE_END updates the latest row's reason, while a later one inserts a new row. The
		// two branches cover every ordinal, so this never returns NOT_USED.
		if ( mCurrentStatus.ordinal() <= SyncStatus.DOC_SAVE_END.ordinal() ) {
			command = DataCommand.UPDATE_REASON;
		} else if ( mCurrentStatus.ordinal() > SyncStatus.DOC_SAVE_END.ordinal() ) {
			command = DataCommand.INSERT;
		}
			
		return command;
	}
	
	private DataCommand analyzeDocSaveStart( SyncStatusData data ) {
		
		return DataCommand.INSERT;
	}
	
	private DataCommand analyzeDocSaveEnd( SyncStatusData data ) {
		
		DataCommand command;
		
		// Checked before the error code, so a missing save path gives UPDATE whatever the code is.
		if ( data.isSavePathNotExist ) {
			return DataCommand.UPDATE;
		}
		
		switch ( data.errorCode ) {
		case 1 :
			
			// mPreCurrentStausData is the previous event's data, usually the save start, and is
			// null for the first event. With code 1, the record is kept as a failure when the size drops
			// from nonzero to 0, the MD5 is unchanged, or the saved file is missing; otherwise it
			// is deleted.
			if ( mPreCurrentStausData != null && mPreCurrentStausData.fileItem != null && data.fileItem != null ) {
				// Example: a previous size of 2048 and a current size of 0 gives UPDATE, while a
				// previous size of 0 skips this test.
				if ( mPreCurrentStausData.fileItem.m_nSize != 0 && data.fileItem.m_nSize == 0 ) {
					command = DataCommand.UPDATE;
					break;
				}
						
				if ( !TextUtils.isEmpty( mPreCurrentStausData.fileItem.md5 ) && !TextUtils.isEmpty( data.fileItem.md5 ) ) {
					if (mPreCurrentStausData.fileItem.md5.equals(data.fileItem.md5)) {
						command = DataCommand.UPDATE;
						break;
					}
				}
				// Only tested when a path is set; the existence check uses the file item's
				// absolute path.
				if ( data.fileItem.m_strPath != null && !new File(data.fileItem.getAbsolutePath()).exists() ) {
					command = DataCommand.UPDATE;
					break;
				}
			
				command = DataCommand.DELETE;
			} else {
				command = DataCommand.DELETE;
			}
			
		break;

		// Any code other than 1 keeps the record as a failure.
		default :
		{
			command = DataCommand.UPDATE;
		}
		break;
		}
		
		return command;
	}
	
	private DataCommand analyzeDocModified( SyncStatusData data ) {
		
		return DataCommand.UPDATE_MODIFIED;
	}
	
	private DataCommand analyzeSyncDrive( SyncStatusData data  ) {
		// Drive, upload, download and ad events are stored only for a nonzero error code; 0 means
		// nothing is recorded.
		return data.errorCode != 0 ? DataCommand.INSERT : DataCommand.NOT_USED;
	}
	
	private DataCommand analyzeUpload( SyncStatusData data  ) {
		return data.errorCode != 0 ? DataCommand.INSERT : DataCommand.NOT_USED;
	}
	
	private DataCommand analyzeDownload( SyncStatusData data  ) {
		return data.errorCode != 0 ? DataCommand.INSERT : DataCommand.NOT_USED;
	}
	private DataCommand analyzeAd( SyncStatusData data  ) {
		return data.errorCode != 0 ? DataCommand.INSERT : DataCommand.NOT_USED;
	}
	
	/**
	 * Besides the plain row operations, UPDATE_REASON, UPDATE_MODIFIED and UPDATE_USER_CONFIRM
	 * patch stored rows in the manager, and NOT_USED means the event is ignored.
	 */
	public enum DataCommand {
		NOT_USED,
		INSERT,
		UPDATE,
		DELETE,
		UPDATE_REASON,
		UPDATE_USER_CONFIRM,
		UPDATE_MODIFIED
	}
}
