/*
 * Bundles a Handler with success, failure and cancel callbacks; mUiUpdateHandler is not set by the
 * constructor and stays null until assigned directly.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;

public class WebInfoContainer
{
	public Handler mHandler = null;
	public Handler mUiUpdateHandler = null;
	
	public Runnable mRunnableSuccess = null;
	public Runnable mRunnableFail = null;
	public Runnable mRunnableCancel = null;
	
	public WebInfoContainer( Runnable aRunnableSuccess, Runnable aRunnableFail, Runnable aRunnableCancel, Handler aHandler )
	{
		mRunnableSuccess = aRunnableSuccess;
		mRunnableFail = aRunnableFail;
		mRunnableCancel = aRunnableCancel;
		mHandler = aHandler;
	}
	
}
