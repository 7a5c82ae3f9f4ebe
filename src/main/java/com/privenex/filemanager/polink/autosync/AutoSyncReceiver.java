package com.privenex.filemanager.polink.autosync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the automatic upload service again when its restart alarm goes off.
 */
public class AutoSyncReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, AutoSyncService.class));
	}
}
