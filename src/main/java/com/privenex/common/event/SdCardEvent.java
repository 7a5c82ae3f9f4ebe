package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that hands the action of each SD card broadcast to one listener; with no
 * listener set, broadcasts are dropped.
 */
public class SdCardEvent extends BroadcastReceiver {

	private SdCardListener listener;

	public void setSdListener(SdCardListener sdListener) {
		this.listener = sdListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.listener != null)
			this.listener.isSdCardAction(intent.getAction());
	}
}
