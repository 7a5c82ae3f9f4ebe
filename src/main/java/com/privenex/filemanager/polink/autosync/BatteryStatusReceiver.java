package com.privenex.filemanager.polink.autosync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Tells the automatic upload service when the battery falls to the low level (25 percent) or
 * rises above it, so uploads pause and resume.
 */
public class BatteryStatusReceiver extends BroadcastReceiver {

	private static final int LOW_BATTERY_LEVEL = 25;

	private Boolean mIsLow = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isLow = getBatteryLevel(intent) <= LOW_BATTERY_LEVEL;
		if (mIsLow != null && mIsLow != isLow) {
			Intent serviceIntent = new Intent(context, AutoSyncService.class);
			serviceIntent.putExtra("BATTERY_STATUS", !isLow);
			context.startService(serviceIntent);
		}
		mIsLow = isLow;
	}

	/**
	 * @return the battery level in percent; 100 when the device tells none
	 */
	public static int getCurrentBatteryLevel(Context context) {
		Intent status = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return status == null ? 100 : getBatteryLevel(status);
	}

	private static int getBatteryLevel(Intent status) {
		int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		return (level < 0 || scale <= 0) ? 100 : level * 100 / scale;
	}
}
