/*
 * Turns document events into usage records through the shared data generator and stores them in a
 * local database, then uploads the stored records on request. Each send method logs its input,
 * asks the generator for a record tagged with its action, and inserts the record only when one is
 * returned, so a null record is dropped. The database manager is shared with the upload task,
 * which removes rows once the server accepts them.
 */
package com.privenex.usage;

import android.content.Context;

import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.usage.data.PoUsageData;
import com.privenex.usage.data.PoUsageEnum;
import com.privenex.usage.data.PoUsageInputParam;
import com.privenex.usage.database.PoUsageDBManager;

import java.util.ArrayList;

public class PoUsageManager extends IPoUsageManager {
	private static final String TAG = PoSyncLogUtils.makeLogTag(PoUsageManager.class);
	private PoUsageDBManager mUsageDBManager;

	protected PoUsageManager(Context context) {
		super(context);
		// The database manager is initialized before the upload task receives it, so both work on
		// the same instance.
		mUsageDBManager = new PoUsageDBManager();
		mUsageDBManager.initialize(mContext);
		mUploadTask = new PoUsageUploadTask(mContext, mUsageDBManager);
	}

	@Override
	public void sendDocOpened(String editorId, PoUsageInputParam pParam) {
		PoUsageLogUtils.LOGD(TAG, "sendDocOpend PoUsageParam : " + pParam);
		// Only the OPEN event hands the editor id to the generator; the other events pass just
		// their parameters.
		mDataGenerator.setEditorId(editorId);
		PoUsageData pUsageData = mDataGenerator.generateUsageData(PoUsageEnum.UserAction.OPEN, pParam);
		if (pUsageData != null) {
			PoUsageLogUtils.LOGD(TAG, "sendDocOpend PoUsageData : " + pUsageData);
			mUsageDBManager.insertUsageData(pUsageData);
		}
	}

	@Override
	public void sendDocSaved(PoUsageInputParam pParam) {
		PoUsageLogUtils.LOGD(TAG, "sendDocSaved PoUsageParam : " + pParam);
		PoUsageData pUsageData = mDataGenerator.generateUsageData(PoUsageEnum.UserAction.SAVE, pParam);
		if (pUsageData != null) {
			PoUsageLogUtils.LOGD(TAG, "sendDocSaved PoUsageData : " + pUsageData);
			mUsageDBManager.insertUsageData(pUsageData);
		}

	}

	@Override
	public void sendDocSaveAs(PoUsageInputParam pParam) {
		PoUsageLogUtils.LOGD(TAG, "sendDocSaveAs PoUsageParam : " + pParam);
		PoUsageData pUsageData = mDataGenerator.generateUsageData(PoUsageEnum.UserAction.SAVEAS, pParam);
		if (pUsageData != null) {
			PoUsageLogUtils.LOGD(TAG, "sendDocSaveAs PoUsageData : " + pUsageData);
			mUsageDBManager.insertUsageData(pUsageData);
		}
	}

	@Override
	public void sendDocExported(PoUsageInputParam pParam) {
		PoUsageLogUtils.LOGD(TAG, "sendDocExported PoUsageParam : " + pParam);
		PoUsageData pUsageData = mDataGenerator.generateUsageData(PoUsageEnum.UserAction.EXPORT, pParam);
		if (pUsageData != null) {
			PoUsageLogUtils.LOGD(TAG, "sendDocExported PoUsageData : " + pUsageData);
			mUsageDBManager.insertUsageData(pUsageData);
		}
	}

	@Override
	public void sendDocClosed(PoUsageInputParam pParam) {
		PoUsageLogUtils.LOGD(TAG, "sendDocClosed PoUsageParam : " + pParam);
		PoUsageData pUsageData = mDataGenerator.generateUsageData(PoUsageEnum.UserAction.CLOSE, pParam);
		if (pUsageData != null) {
			PoUsageLogUtils.LOGD(TAG, "sendDocClosed PoUsageParam : " + pParam);
			mUsageDBManager.insertUsageData(pUsageData);
			// Runs only when a CLOSE record was produced, after that record has been inserted; if
			// generation returns null, the generator's temporary data is kept.
			mDataGenerator.clearTemp();
		}
	}
	
	@Override
	public String generateEditorId(Object object) {
		// Concatenates the current time in milliseconds with the object's hash code and keeps the
		// first 16 characters. With a 13-digit time and a hash code of 12345678, the id is the 13
		// time digits followed by "123". A null object throws NullPointerException.
		String editorId = Long.toString(System.currentTimeMillis());
		editorId += Integer.toString(object.hashCode());
		return editorId.substring(0, 16);
	}

	@Override
	public void requestUploadUsageData() {
		// Reads every stored record and hands the whole list to the upload task, which sends it in
		// batches.
		ArrayList<PoUsageData> usageDataList = mUsageDBManager.getUsageDataList();
		mUploadTask.uploadUsage(usageDataList);
	}
	
	@Override
	public void clearUsageData() {
		mUsageDBManager.deleteUsageDataAll();
	}
	
	@Override
	public void updateUsageUserIdData(String userId) {
		mUsageDBManager.updateUserIdDataAll(userId);
	}

}
