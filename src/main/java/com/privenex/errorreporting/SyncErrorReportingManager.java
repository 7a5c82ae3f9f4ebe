/*
 * Records document and sync lifecycle events as error-report rows in a local database, acting as
 * the SyncCycleInterface listener. Each callback passes a SyncStatus and its data to a handling
 * method. That method asks SyncDataAnalyzer for a DataCommand and, unless the answer is NOT_USED,
 * builds a row with SyncErrorDataGenerator and applies the command in modifyReportDataBase. Save
 * events may first pass through an asynchronous MD5 step before taking the same path. One instance
 * is created by initialize and must exist before getInstance is called; its upload task starts
 * when it is built and shares its database manager.
 */
package com.privenex.errorreporting;

import android.content.Context;

import com.privenex.errorreporting.analyze.SyncDataAnalyzer;
import com.privenex.errorreporting.analyze.SyncDataAnalyzer.DataCommand;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.data.generator.SyncDataMD5Generator;
import com.privenex.errorreporting.data.generator.SyncErrorDataGenerator;
import com.privenex.errorreporting.database.SyncErrorReportingDBManager;
import com.privenex.errorreporting.status.SyncCycleInterface;
import com.privenex.errorreporting.upload.SyncErrorDataUploadTask;
import com.privenex.errorreporting.utils.ErrorReportingUtil;

public class SyncErrorReportingManager extends BaseErrorReportingManager implements SyncCycleInterface {
	
	/**
	 * Shared instance, also assigned to the base class's mManager; set only by the first
	 * initialize call.
	 */
	protected static SyncErrorReportingManager sInstance = null;
	
	/**
	 * Field initializers run after super(context) returns, so these objects see mContext as the
	 * base constructor left it.
	 */
	private SyncErrorReportingDBManager mDBManager = new SyncErrorReportingDBManager (mContext);
	private SyncDataAnalyzer mDataAnalyzer = new SyncDataAnalyzer( mContext );
	private SyncErrorDataGenerator mDataGenerator = new SyncErrorDataGenerator( mContext );
	
	/**
	 * The upload task is handed this same database manager instance that the event handlers write
	 * through.
	 */
	private SyncErrorDataUploadTask mUploadTask = new SyncErrorDataUploadTask( mContext, mDBManager );
	
	// Set after a native crash; no further error data is recorded
	private boolean mErrorInsertLock;
	
	/**
	 * Creates the instance on the first call only; later calls return it and ignore their context
	 * argument.
	 */
	public static SyncErrorReportingManager initialize(Context context) {

		if ( sInstance == null ) {
			sInstance = new SyncErrorReportingManager( context );
			mManager = sInstance;
		}

		return sInstance;
	}
	
	protected SyncErrorReportingManager( Context context ) {
		super( context );
		
		// Uploading starts as soon as the instance is built, before any event has been recorded.
		mUploadTask.start();
	}

	/**
	 * Throws IllegalStateException until initialize has been called once.
	 */
	public static SyncErrorReportingManager getInstance() {

		if (sInstance == null)
			throw new IllegalStateException("ErrorReportingManager object not initialized ");
		
		return sInstance;
	}

	public void deleteAllReportingData(){
		mDBManager.deleteAll();
	}
	
	@Override
	public void onDocOpenStart(SyncStatusData data) {
		handlingSyncData (SyncStatus.DOC_OPEN_, data ); 
	}
	
	@Override
	public void onDocOpened( SyncStatusData data ) {
		handlingSyncData (SyncStatus.DOC_OPENED, data );
	}

	@Override
	public void onDocTotalLoadCompleted ( SyncStatusData data ) {
		handlingSyncData (SyncStatus.DOC_TOTAL_LOAD_COMPLETED, data );
	}

	@Override
	public void onDocOcurredException( SyncStatusData data ) {
		handlingExceptionSyncData (SyncStatus.DOC_EXCEPTION, data );
	}
	/**
	 * Background and foreground changes are accepted but not recorded.
	 */
	@Override
	public void onDocBackgroundStatus( SyncStatusData data ){
	}
	@Override
	public void onDocForegroundStatus( SyncStatusData data ){
	}	

	@Override
	public void onDocClosed( SyncStatusData data ) {
		handlingSyncData (SyncStatus.DOC_CLOSED, data );
	}

	@Override
	public void onDocSaveStarted( SyncStatusData data ) {
		
		// When total load completion was not reported, the event is analyzed at once; otherwise it
		// goes through the MD5 step so the analyzer can compare file hashes.
		if ( data.isTotalLoadCompleteNotCalled ) {
			handlingSyncData (SyncStatus.DOC_SAVE_START, data );
		} else {
			handlingSyncDataByMD5Hashing (SyncStatus.DOC_SAVE_START, data );
		}
	}
	@Override
	public void onDocSaveEnded( SyncStatusData data ) {
		
		// A missing save path skips hashing; the analyzer maps that case to UPDATE.
		if ( data.isSavePathNotExist ) {
			handlingSyncData (SyncStatus.DOC_SAVE_END, data );
		} else {
			handlingSyncDataByMD5Hashing (SyncStatus.DOC_SAVE_END, data );
		}
	}
	
	@Override
	public void onDocModified ( SyncStatusData data ) {
		handlingSyncData (SyncStatus.DOC_MODIFIED, data );
	}
	
	@Override
	public void onCallSyncDrive ( SyncStatusData data ) {
		handlingSyncData (SyncStatus.SYNC_DRIVE, data );
	}
	
	@Override
	public void onCallUpload ( SyncStatusData data ) {
		handlingSyncData (SyncStatus.UPLOAD, data );
	}
	
	@Override
	public void onCallDownload ( SyncStatusData data ) {
		handlingSyncData (SyncStatus.DOWNLOAD, data );
	}
	@Override	
	public void onCallADError(SyncStatusData data) {
		handlingSyncData (SyncStatus.ADCALL, data );
	}


	/**
	 * Returns false when recording is locked or the analyzer ignores the event; because analyze is
	 * skipped while locked, the analyzer's previous-event state stops advancing too.
	 */
	private boolean handlingSyncData( SyncStatus status, SyncStatusData data ) {
		
		if ( mErrorInsertLock ) {
			return false;
		}
		
		DataCommand command = mDataAnalyzer.analyze( status, data );
		if ( DataCommand.NOT_USED == command ) {
			return false;
		}
		
		SyncErrorReportingData reportingData = mDataGenerator.generate(status, data);
		modifyReportDataBase ( command, reportingData );
		
		return true;
	}
	
	private boolean handlingExceptionSyncData( SyncStatus status, SyncStatusData data ) {
		if ( mErrorInsertLock ) {
			return false;
		}
		
		DataCommand command = mDataAnalyzer.analyze( status, data );
		if ( DataCommand.NOT_USED == command ) {
			return false;
		}
		
		SyncErrorReportingData reportingdata = mDataGenerator.generate(status, data);
		modifyReportDataBase ( command, reportingdata );
		
		// Every exception that gets recorded raises the crash count, native or not, with the
		// native flag passed along.
		ErrorReportingUtil.addCrashCount(mContext, data.isNativeCrash);
		
		if ( data.isNativeCrash ) {
			// Nothing in this class clears the lock, so all later events on this instance are
			// dropped.
			mErrorInsertLock = true;
		}
		
		return true;
	}
	
	/**
	 * Returns true at once, before the hash is known; the real outcome comes later when
	 * onPostExecute feeds the result into handlingSyncData, which also applies the lock check. A
	 * null result drops the event.
	 */
	private boolean handlingSyncDataByMD5Hashing( final SyncStatus status, final SyncStatusData data ) {
		
		SyncDataMD5Generator generator = new SyncDataMD5Generator () {
		    
			@Override
			protected void onPostExecute(SyncStatusData result) {
				
				if ( result != null ) {
					handlingSyncData ( status, result );
				}
			}
		};
		
		generator.execute ( data );
		return true;
	}
	
	/**
	 * INSERT, UPDATE and DELETE hand the generated row straight to the database manager.
	 */
	private void modifyReportDataBase( DataCommand command, SyncErrorReportingData reportingdata ) {
		
		switch ( command ) {
		case INSERT:
				mDBManager.insertSyncErrorData( reportingdata );
			break;
		case UPDATE:
				mDBManager.updateSyncErrorData( reportingdata );
			break;
		case DELETE:
				mDBManager.deleteSyncErrorData( reportingdata );
			break;
		// Only the isModified flag is copied onto the most recent stored row; nothing happens when
		// no row exists.
		case UPDATE_MODIFIED:
			{
				SyncErrorReportingData errorData = mDBManager.getLastestDocErrorReportData();
				if ( errorData != null ) {
					errorData.isModified = reportingdata.isModified;
					mDBManager.updateModifiedSyncErrorData( errorData );
				}
			}
			break;
		// Copies the failure fields onto the most recent stored row, so an exception recorded with
		// this command marks that row instead of adding a new one.
		case UPDATE_REASON :
			{
				SyncErrorReportingData errorData = mDBManager.getLastestDocErrorReportData();
				if ( errorData != null ) {
					errorData.reason = reportingdata.reason;
					errorData.detailReason = reportingdata.detailReason;
					errorData.crashed = reportingdata.crashed;
					errorData.shouldUpload = reportingdata.shouldUpload;
					errorData.shouldUserConfirm = reportingdata.shouldUserConfirm;
					mDBManager.updateSyncErrorData( errorData );
				}
			}
			break;
		// Reached from setUserConfirm with a row the user has answered: it no longer needs
		// confirmation and is marked for upload if kept, while a refusal deletes it. A null row is
		// ignored.
		case UPDATE_USER_CONFIRM :
			if ( reportingdata != null ) {
				reportingdata.shouldUserConfirm = false;
				reportingdata.shouldUpload = true;
				
				if ( reportingdata.userConfirmed ) {
					reportingdata.reason = "user_agree_analyze_document";
					mDBManager.updateSyncErrorData( reportingdata );
				} else {
					mDBManager.deleteSyncErrorData( reportingdata );
				}
			}
			break;
		default:
			break;
		}
	}
	
	public SyncErrorReportingData getShoudUserConfirmReportData() {
		return mDBManager.getShoudUserConfirmReportData();
	}

	public void setUserConfirm( SyncErrorReportingData data ) {
		modifyReportDataBase ( DataCommand.UPDATE_USER_CONFIRM, data );
	}
}
