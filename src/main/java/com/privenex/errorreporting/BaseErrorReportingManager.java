package com.privenex.errorreporting;

import android.content.Context;

/**
 * The base of the error reporting managers: the application context they work with, and the
 * manager that was initialized.
 */
public class BaseErrorReportingManager {

	protected static BaseErrorReportingManager mManager = null;

	protected Context mContext;

	protected BaseErrorReportingManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}
}
