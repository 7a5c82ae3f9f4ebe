/*
 * Keeps the last connection type it saw, starting with the type at construction. On each
 * connectivity broadcast it compares that type with the current one, and only a change reaches the
 * listeners. The listeners are called from a snapshot, so a listener may add or remove itself
 * during the call. The receiver hears nothing until it is registered with the filter from
 * getIntentFilter.
 */
package com.privenex.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Tells its listeners when the network connection changes: whether a network is connected now,
 * and the connection type (ConnectivityManager.TYPE_*, -1 for none) before and after.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

	public interface NetworkStatusListener {
		void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int beforeStatusType, int afterStatusType);
	}

	private final ArrayList<NetworkStatusListener> mListeners = new ArrayList<NetworkStatusListener>();
	private int mStatusType;

	public NetworkStatusReceiver(Context context) {
		mStatusType = getStatusType(context);
	}

	public IntentFilter getIntentFilter() {
		return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	public synchronized void addNetworkStatusListener(NetworkStatusListener listener) {
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public synchronized void removeNetworkStatusListener(NetworkStatusListener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int beforeType = mStatusType;
		int afterType = getStatusType(context);
		// A broadcast that leaves the type unchanged, such as TYPE_WIFI followed by TYPE_WIFI,
		// tells no one.
		if (beforeType == afterType) {
			return;
		}
		mStatusType = afterType;

		ArrayList<NetworkStatusListener> listeners;
		synchronized (this) {
			// The list is copied under the lock, so a listener added or removed during the
			// callbacks does not break the loop.
			listeners = new ArrayList<NetworkStatusListener>(mListeners);
		}
		for (NetworkStatusListener listener : listeners) {
			// Any type but -1 counts as connected: TYPE_WIFI to -1 reports false, and -1 to
			// TYPE_MOBILE reports true.
			listener.onNetworkStatusChangeReceived(afterType != -1, beforeType, afterType);
		}
	}

	private static int getStatusType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A network that is present but not connected counts as none (-1), the same as a missing
		// connectivity service.
		return (info != null && info.isConnected()) ? info.getType() : -1;
	}
}
