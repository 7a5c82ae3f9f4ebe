package com.privenex.filemanager;

import android.content.Context;

import com.privenex.filemanager.operator.FmCoworkShareFileOperator;
import com.privenex.filemanager.operator.FmFavoriteFileOperator;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmLocalFileOperator;
import com.privenex.filemanager.operator.FmLocalRecentFileOperator;
import com.privenex.filemanager.operator.FmNewShareFileOperator;
import com.privenex.filemanager.operator.FmPoDriveFileOperator;
import com.privenex.filemanager.operator.FmPoSearchFileOperator;
import com.privenex.filemanager.operator.FmWebFileOperatorSync;
import com.privenex.filemanager.operator.FmZipFileOperator;

import java.util.EnumMap;

/**
 * Holds one file operator per operation mode for the whole process, so every screen that works on
 * a storage shares its listing and its running operations.
 */
public class FmFileDomain {

	private static FmFileDomain mInstance = null;

	private final EnumMap<FmOperationMode, FmFileOperator> mOperators = new EnumMap<FmOperationMode, FmFileOperator>(FmOperationMode.class);

	public static synchronized FmFileDomain instance() {
		if (mInstance == null) {
			mInstance = new FmFileDomain();
		}
		return mInstance;
	}

	/**
	 * The operator of this mode, created on first use.
	 */
	public synchronized FmFileOperator createOperator(Context context, FmOperationMode mode) {
		FmFileOperator operator = mOperators.get(mode);
		if (operator == null) {
			operator = newOperator(context, mode);
			// one local operator class serves the device storage, the SD card and USB storages
			operator.getFileListData().mOperationMode = mode;
			mOperators.put(mode, operator);
		}
		return operator;
	}

	/**
	 * The operator of this mode, or null when none was created.
	 */
	public synchronized FmFileOperator getOperator(FmOperationMode mode) {
		return mOperators.get(mode);
	}

	/**
	 * Every operator goes back to its storage's root.
	 */
	public synchronized void initializeAllOperator() {
		for (FmFileOperator operator : mOperators.values()) {
			operator.initializePath();
		}
	}

	/**
	 * Releases every operator; the next createOperator makes new ones.
	 */
	public synchronized void releaseAllOperator() {
		for (FmFileOperator operator : mOperators.values()) {
			operator.release();
		}
		mOperators.clear();
	}

	private static FmFileOperator newOperator(Context context, FmOperationMode mode) {
		switch (mode) {
			case LocalStorage:
			case LocalExtSDcard:
			case LocalUSB:
				return new FmLocalFileOperator(context, false);
			case LocalStorageFolder:
			case LocalExtSDCardFolder:
			case LocalUSBFolder:
				return new FmLocalFileOperator(context, true);
			case PoLink:
				return new FmPoDriveFileOperator(context, false);
			case PoLinkFolder:
				return new FmPoDriveFileOperator(context, true);
			case Recent:
				return new FmLocalRecentFileOperator(context);
			case Favorite:
				return new FmFavoriteFileOperator(context);
			case Share:
			case NewShare:
				return new FmNewShareFileOperator(context);
			case CoworkShare:
				return new FmCoworkShareFileOperator(context);
			case Search:
				return new FmPoSearchFileOperator(context);
			case WebStorage:
				return new FmWebFileOperatorSync(context, false);
			case WebStorageFolder:
				return new FmWebFileOperatorSync(context, true);
			case Zip:
				return new FmZipFileOperator(context);
			default:
				throw new IllegalArgumentException(mode.toString());
		}
	}
}
