/*
 * Defines the contract for recording document usage events (open, save, save-as, export, close),
 * for uploading and clearing stored records, and holds one shared instance. Callers must run
 * initialize before getInstance, which otherwise throws IllegalStateException.
 */
package com.privenex.usage;

import android.content.Context;

import com.privenex.usage.data.PoUsageInputParam;
import com.privenex.usage.generator.PoUsageDataGenerator;

public abstract class IPoUsageManager {
	protected Context mContext;
	protected PoUsageDataGenerator mDataGenerator;
	protected PoUsageUploadTask mUploadTask;

	/**
	 * Creates the instance only on the first call, always as a POUsageManagerDummy. Every later
	 * call returns that same object and ignores the context it is given.
	 */
	public static IPoUsageManager initialize(Context context) {
		if (mPoUserManager == null) {
			mPoUserManager = new POUsageManagerDummy(context);
		}
		return mPoUserManager;
	}
	
	public static IPoUsageManager getInstance() {
		if (mPoUserManager == null) {
			throw new IllegalStateException("IPoUsageManager object not initialized ");
		}
		return mPoUserManager;
	}
	
	private static volatile IPoUsageManager mPoUserManager = null;
	
	/**
	 * mUploadTask is not set here; subclasses assign it if they need one.
	 */
	protected IPoUsageManager(Context context) {
		mContext = context;
		mDataGenerator = new PoUsageDataGenerator();
	}
	
	public abstract void sendDocOpened(String editorId, PoUsageInputParam pParam);

	public abstract void sendDocSaved(PoUsageInputParam pParam);

	public abstract void sendDocSaveAs(PoUsageInputParam pParam);

	public abstract void sendDocExported(PoUsageInputParam pParam);

	public abstract void sendDocClosed(PoUsageInputParam pParam);
	
	public abstract String generateEditorId(Object object);
	
	public abstract void requestUploadUsageData();
	
	public abstract void clearUsageData();
	
	public abstract void updateUsageUserIdData(String userId);

}
