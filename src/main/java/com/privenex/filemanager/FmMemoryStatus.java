package com.privenex.filemanager;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free room on the device storage.
 */
public class FmMemoryStatus {

	/**
	 * @return the bytes free on the external (shared) storage
	 */
	public static long getAvailableExternalMemorySize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
