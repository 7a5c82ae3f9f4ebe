/*
 * Builds notifications on one base, the system upload icon with the app name as title. The
 * progress builder is made once and kept, ongoing and determinate with a maximum of 5 and progress
 * 0, so callers update it and build it again. The battery and missing-folder notices are new on
 * each call, and their text is also set as big text so it can show past one line.
 */
package com.privenex.filemanager.polink.autosync;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.privenex.filemanager.operator.FmFolderStatusData;
import com.privenex.office.link.R;

/**
 * Builds the notifications of the automatic upload: its progress, the pause on a low battery, and
 * the upload folder gone.
 */
public class AutoSyncNotificationFactory {

	private final Context mContext;
	private final NotificationCompat.Builder mProgressBuilder;

	public AutoSyncNotificationFactory(Context context) {
		mContext = context;
		mProgressBuilder = newBuilder().setOngoing(true).setProgress(5, 0, false);
	}

	public NotificationCompat.Builder getProgressBuilder() {
		return mProgressBuilder;
	}

	public Notification getBatteryWaringNotification() {
		String text = mContext.getString(R.string.autosync_battery_warning);
		return newBuilder().setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text)).build();
	}

	public Notification getFolderNotExistNotification(FmFolderStatusData folderStatusData) {
		String text = mContext.getString(R.string.autosync_folder_not_exist);
		return newBuilder().setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text)).build();
	}

	/**
	 * Each call returns a fresh builder, so settings on one notification never reach another.
	 */
	private NotificationCompat.Builder newBuilder() {
		return new NotificationCompat.Builder(mContext)
				.setSmallIcon(android.R.drawable.stat_sys_upload)
				.setContentTitle(mContext.getString(com.privenex.link.R.string.app_name));
	}
}
