/*
 * One app-wide instance posts and removes a single ongoing notification under a fixed id while a
 * recording runs. showNotification stores the application context that removeNotification needs,
 * so a removal before any show does nothing. Showing again under the same id replaces the earlier
 * notification.
 */
package com.privenex.office.voicememo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.privenex.office.link.R;

/**
 * The notification shown while a voice recording goes on with the app in the background; a tap
 * on it brings the recorder back.
 */
public class PoVoiceRecorderNotiManager {
	private static final int NOTIFICATION_ID = 0x5650;
	private static final String CHANNEL_ID = "voice_recorder";
	private static PoVoiceRecorderNotiManager sInstance;

	private Context mContext;

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PoVoiceRecorderNotiManager getInstance() {
		if (sInstance == null)
			sInstance = new PoVoiceRecorderNotiManager();
		return sInstance;
	}

	private PoVoiceRecorderNotiManager() {
	}

	public void showNotification(Context context, String title, Intent contentIntent) {
		// The application context is kept, so the singleton holds no activity.
		mContext = context.getApplicationContext();
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null)
			return;
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// From API 26 a notification needs a channel; creating one with an existing id makes
			// no second channel.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, mContext.getString(R.string.editors_vm_recorder_channel), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(mContext);
		}
		// FLAG_UPDATE_CURRENT puts the new intent's extras into an existing PendingIntent with the
		// same request code; FLAG_IMMUTABLE is added only from API 23, where it exists.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
		builder.setSmallIcon(R.drawable.editors_vm_recording)
				.setContentTitle(title)
				.setContentText(mContext.getString(R.string.editors_vm_recording))
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(mContext, NOTIFICATION_ID, contentIntent, flags));
		nm.notify(NOTIFICATION_ID, builder.build());
	}

	public void removeNotification() {
		if (mContext == null)
			return;
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null)
			nm.cancel(NOTIFICATION_ID);
	}
}
