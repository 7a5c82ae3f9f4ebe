/*
 * Runs one web-storage rename on a worker thread and reports the outcome through a Handler.
 * Callers set up a Builder with a context, account, file info and three callbacks, then call
 * build(). run() passes both paths through the same FmFileUtil helper and calls
 * WebStorageAPI.rename, handing it this thread. It stores the returned code in
 * FmFileOperatorStatus, posts one of the success, cancel or failure callbacks, and finally calls
 * done().
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

public class RenameThread extends AbstractThread
{
	static public class Builder
	{
		private final Context m_oContext;
		
		/**
		 * Defaults are read from FmWebStorageAccount's current service type and ID when the
		 * Builder is created; account() overrides both.
		 */
		private int m_nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		private String m_strUserId = FmWebStorageAccount.m_strCurrentID;
		
		/**
		 * If fileInfo() is never called, the rename is issued with these empty strings and as a
		 * non-folder.
		 */
		private String m_strTargetPath = "";
		private String m_strRenamePath = "";
		private String m_strFileId = "";
		private boolean m_bIsFolder = false;
		
		private Handler m_oHandler = null;
		private Runnable m_oPostSuccess = null;
		private Runnable m_oPostFailure = null;
		private Runnable m_oPostCancel = null;
		
		public Builder(Context context)
		{
			this.m_oContext = context;
		}
		
		public Builder account(int a_nServiceType, String a_strUserId)
		{
			this.m_nServiceType = a_nServiceType;
			this.m_strUserId = a_strUserId;
			
			return this;
		}
		
		public Builder fileInfo(String a_strFileId, String a_strTargetPath, String a_strRenamePath, boolean a_bIsFolder)
		{
			this.m_strTargetPath = a_strTargetPath;
			this.m_strRenamePath = a_strRenamePath;
			this.m_strFileId = a_strFileId;
			this.m_bIsFolder = a_bIsFolder;
			
			return this;
		}
		
		/**
		 * run() posts to this handler without a null check whenever the matching runnable is
		 * non-null, so a handler must be given if any callback is.
		 */
		public Builder postProcess(Handler handler, Runnable success, Runnable failure, Runnable cancel)
		{
			this.m_oHandler = handler;
			this.m_oPostSuccess = success;
			this.m_oPostFailure = failure;
			this.m_oPostCancel = cancel;
			
			return this;
		}
		
		public RenameThread build()
		{
			return new RenameThread(this);
		}
	}
	
	private final Context m_oContext;
	
	private final int m_nServiceType;
	private final String m_strUserId;
	
	private final String m_strTargetPath;
	private final String m_strRenamePath;
	private final String m_strFileId;
	
	private final boolean m_bIsFolder;
	
	private final Handler handler;
	private final Runnable postSuccess;
	private final Runnable postFailure;
	private final Runnable postCancel;
	
	/**
	 * Private, so instances come only from Builder.build(); every builder field is copied into a
	 * final field, so changing the builder afterwards does not affect a built thread.
	 */
	private RenameThread(Builder builder)
	{
		super("FILE OPERATION");
		
		this.m_oContext = builder.m_oContext;
		
		this.m_nServiceType = builder.m_nServiceType;
		this.m_strUserId = builder.m_strUserId;
		
		this.m_strTargetPath = builder.m_strTargetPath;
		this.m_strRenamePath = builder.m_strRenamePath;
		this.m_strFileId = builder.m_strFileId;
		this.m_bIsFolder = builder.m_bIsFolder;
		
		this.handler = builder.m_oHandler;
		this.postSuccess = builder.m_oPostSuccess;
		this.postFailure = builder.m_oPostFailure;
		this.postCancel = builder.m_oPostCancel;
	}
	
	@Override
	public void run()
	{
		WebStorageAPI webAPI = WebStorageAPI.getInstance();
		
		// Target and new path go through the same helper, so both reach the API in the same form.
		String strTargetPath = FmFileUtil.getRidOfLastPathSeperator(this.m_strTargetPath);
		String strRenamePath = FmFileUtil.getRidOfLastPathSeperator(this.m_strRenamePath);
		
		int result = webAPI.rename(this.m_oContext, this.m_nServiceType, this.m_strUserId, this.m_strFileId, strTargetPath, strRenamePath, this.m_bIsFolder, this);
		FmFileOperatorStatus.setErrorCode(result);
		
		// The result is checked before the cancel flag, so a call that returns 1 is reported as
		// success even if a cancel was requested; any other code is cancel when isCancel() is
		// true, otherwise failure.
		if(result == 1)
		{
			if(this.postSuccess != null)
				this.handler.post(this.postSuccess);
		}
		else if(this.isCancel() == true)
		{
			if(this.postCancel != null)
				this.handler.post(this.postCancel);
			
			// The shared static cancel flag is cleared only on this path, after the cancel
			// callback is queued.
			WebStorageData.m_bCancel = false;
		}
		else
		{
			if(this.postFailure != null)
				this.handler.post(this.postFailure);
		}
		// Runs after the callback has been queued with post(), not after the callback has
		// executed.
		super.done();
	}
}
