package com.privenex.errorreporting.exceptionhandler;

import android.util.Log;

import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;

/**
 * Catches an exception that would end the app while a document is open and records it with the
 * document in the error reporting, then hands it on to the handler that was there before. It
 * installs itself when first asked for.
 */
public class OfficeUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static OfficeUncaughtExceptionHandler sInstance;

	private final Thread.UncaughtExceptionHandler mPrevious;
	private FmFileItem mDocFileItem;

	private OfficeUncaughtExceptionHandler() {
		mPrevious = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static synchronized OfficeUncaughtExceptionHandler getInstance() {
		if (sInstance == null)
			sInstance = new OfficeUncaughtExceptionHandler();
		return sInstance;
	}

	/**
	 * The document now open, or null when none is.
	 */
	public void setDocFileItem(FmFileItem fileItem) {
		mDocFileItem = fileItem;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		FmFileItem item = mDocFileItem;
		if (item != null) {
			try {
				SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(Log.getStackTraceString(throwable), item);
				SyncErrorReportingManager.getInstance().onDocOcurredException(data);
			} catch (RuntimeException e) {
				// error reporting was not initialized
			}
		}
		if (mPrevious != null)
			mPrevious.uncaughtException(thread, throwable);
	}
}
