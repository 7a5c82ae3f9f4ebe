/*
 * Wraps one broadcast receiver for storage events behind a registered flag, so register and
 * unregister can each be called repeatedly. Every event becomes a single boolean for the handler,
 * and the handler is called only while the receiver is registered.
 */
package com.privenex.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for external storage broadcasts while registered and tells the handler whether the
 * card went away or came back.
 */
public class UxSdCardListener {

	private final Context mContext;
	private final UxSdCardHandler mHandler;
	/**
	 * Guards both calls; unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	private boolean mRegistered;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only a mount reports false; unmount, removal, bad removal and eject all report true.
			if (Intent.ACTION_MEDIA_MOUNTED.equals(action))
				mHandler.onSdCardStatusChanged(false);
			else
				mHandler.onSdCardStatusChanged(true);
		}
	};

	public UxSdCardListener(Context context, UxSdCardHandler handler) {
		mContext = context;
		mHandler = handler;
	}

	public void registerListener() {
		if (mRegistered)
			return;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// media broadcasts carry a file: URI
		filter.addDataScheme("file");
		mContext.registerReceiver(mReceiver, filter);
		mRegistered = true;
	}

	public void unRegisterListener() {
		if (!mRegistered)
			return;
		mContext.unregisterReceiver(mReceiver);
		mRegistered = false;
	}
}
