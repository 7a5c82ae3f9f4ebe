/*
 * Builds the app's notifications on top of NotificationCompat. Each public method first gets a
 * builder from createNotificationBuilder, which sets the app name as the default title and the
 * icons for the running platform version. The method then adds its own text, style, alerts, tap
 * intent and wearable background before building. Most kinds share the same alerts: default sound,
 * the vibration pattern and blinking lights. The two RemoteViews kinds are ongoing and not
 * auto-cancelled, and the upload progress kind is returned unbuilt so the caller can keep updating
 * it.
 */
package com.privenex.common.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.link.R;
import com.privenex.util.DeviceUtil;

public class NotiFactory {
	
	private static int DEFAULT_CONTENT_TITLE = R.string.app_name;
	/**
	 * Large icon, used only when the version check in createNotificationBuilder fails.
	 */
	private static int DEFAULT_LARGE_ICON = com.privenex.office.link.R.drawable.ico_notification_logo;
	private static int DEFAULT_SMALL_ICON = com.privenex.office.link.R.drawable.ico_indicator_logo;
	/**
	 * Accent colour, applied only on the branch where the version check passes.
	 */
	private static int DEFAULT_COLOR = Color.rgb(60, 125, 240);
	/**
	 * Pattern in milliseconds: wait 200, vibrate 300, pause 100.
	 */
	private static long[] DEFAULT_VIBRATION = new long[]{200, 300, 100};
	/**
	 * Lights blink 400 ms on and 100 ms off, paired with DEFAULT_LIGHT_OFF_MS in every setLights
	 * call.
	 */
	private static int DEFAULT_LIGHT_ON_MS = 400;
	private static int DEFAULT_LIGHT_OFF_MS = 100;
	private String DEFAULT_NOTIFIACTION_PICTURE_PATH = FmFileDefine.PO_LINK_NOTIFICATION_PATH;
	
	/**
	 * The caller's title replaces the default app-name title, and BigTextStyle repeats the title
	 * and full text in the expanded view. The number is shown as a count on the notification, and
	 * tapping it fires the intent and dismisses it.
	 */
	public static Notification createMessageNotification(Context context, String contentTitle, String contentText, String ticker, int number, PendingIntent intent) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setContentTitle(contentTitle)
			.setContentText(contentText)
			.setTicker(ticker)
			.setNumber(number)
			.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle)
			.bigText(contentText))
			.setDefaults(NotificationCompat.DEFAULT_SOUND)
			.setVibrate(DEFAULT_VIBRATION)
			.setLights(context.getResources().getColor(com.privenex.office.link.R.color.noti_blue_circle), DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)
			.setAutoCancel(true)
			.setPriority(Notification.PRIORITY_MAX)
			.setContentIntent(intent)
			.extend(new NotificationCompat.WearableExtender().setBackground(BitmapFactory.decodeResource(context.getResources(), com.privenex.office.link.R.drawable.bg_square)));
			
		return builder.build();
	}
	
	/**
	 * No title is set here, so the app-name title from createNotificationBuilder stays, and the
	 * expanded title is the same app_name string through DEFAULT_CONTENT_TITLE.
	 */
	public static Notification createCoworkNotification(Context context, String contentText, String ticker, int number, PendingIntent intent) {
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setContentText(contentText)
			.setTicker(ticker)
			.setNumber(number)
			.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(context.getString(DEFAULT_CONTENT_TITLE))
			.bigText(contentText))
			.setDefaults(NotificationCompat.DEFAULT_SOUND)
			.setVibrate(DEFAULT_VIBRATION)
			.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)
			.setAutoCancel(true)
			.setPriority(Notification.PRIORITY_MAX)
			.setContentIntent(intent)
			.extend(new NotificationCompat.WearableExtender().setBackground(BitmapFactory.decodeResource(context.getResources(), com.privenex.office.link.R.drawable.bg_square)));

		return builder.build();
	}
	
	/**
	 * Same as createCoworkNotification, plus an open-document action that fires wearableIntent.
	 */
	public static Notification createCoworkNotificationWithWearable(Context context, String contentText, String ticker, int number, PendingIntent intent, PendingIntent wearableIntent) {
		// The action is added only to the WearableExtender, so it shows on a paired wearable and
		// not on the phone.
		NotificationCompat.Action wearableAction = new NotificationCompat.Action.Builder(com.privenex.office.link.R.drawable.icon_open_document, context.getString(com.privenex.office.link.R.string.open_document), wearableIntent).build();

		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setContentText(contentText)
			.setTicker(ticker)
			.setNumber(number)
			.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(context.getString(DEFAULT_CONTENT_TITLE))
			.bigText(contentText))
			.setDefaults(NotificationCompat.DEFAULT_SOUND)
			.setVibrate(DEFAULT_VIBRATION)
			.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)
			.setAutoCancel(true)
			.setPriority(Notification.PRIORITY_MAX)
			.setContentIntent(intent)
			.extend(new NotificationCompat.WearableExtender()
			.setBackground(BitmapFactory.decodeResource(context.getResources(), com.privenex.office.link.R.drawable.bg_square)).addAction(wearableAction));

		return builder.build();
	}
	
	/**
	 * The ticker reuses contentText, and no title is set, so the app name stays as the title.
	 */
	public static Notification createNoticeNotification(Context context, String contentText, Bitmap bitmap, PendingIntent intent) {

		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setContentText(contentText)
			.setTicker(contentText)
			.setDefaults(NotificationCompat.DEFAULT_SOUND)
			.setVibrate(DEFAULT_VIBRATION)
			.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)
			.setAutoCancel(true)
			.setPriority(Notification.PRIORITY_MAX)
			.setContentIntent(intent)
			.extend(new NotificationCompat.WearableExtender().setBackground(BitmapFactory.decodeResource(context.getResources(), com.privenex.office.link.R.drawable.bg_square)));
		
		// Only with a bitmap does the notification get an expanded style: the picture, with
		// contentText as its summary line. With null it keeps the collapsed layout only.
		if(bitmap != null) {	
			NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
			bigPicture.setSummaryText(contentText);
			bigPicture.bigPicture(bitmap);
			builder.setStyle(bigPicture);
		}
		
		return builder.build();
	}
	
	/**
	 * Returned as a builder so the caller can call setProgress again and rebuild as the upload
	 * advances. It starts at 0 out of uploadFileSize as a determinate bar, with no sound,
	 * vibration, lights or tap intent.
	 */
	public static NotificationCompat.Builder createAutoSyncUploadProgressNotification(Context context, String contentText, String ticker, int uploadFileSize) {
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setContentText(contentText)
			.setTicker(ticker)
			.setAutoCancel(false)
			.setProgress(uploadFileSize, 0, false)
			.extend(new NotificationCompat.WearableExtender().setBackground(BitmapFactory.decodeResource(context.getResources(), com.privenex.office.link.R.drawable.bg_square)));

		return builder;
	}
	
	/**
	 * autoCencel decides whether tapping the notification dismisses it. The BigTextStyle is set
	 * last, after the wearable extender, which does not affect the result.
	 */
	public static Notification createAutoSyncMessageNotification(Context context, String contentTitle, String contentText, String ticker, PendingIntent intent, boolean autoCencel) {
		
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setContentTitle(contentTitle)
		.setContentText(contentText)
		.setTicker(ticker)
		.setDefaults(NotificationCompat.DEFAULT_SOUND)
		.setVibrate(DEFAULT_VIBRATION)
		.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)
		.setAutoCancel(autoCencel)
		.setContentIntent(intent)
		.extend(new NotificationCompat.WearableExtender().setBackground(BitmapFactory.decodeResource(context.getResources(), com.privenex.office.link.R.drawable.bg_square)))
		.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText));
			
		return builder.build();
	}	
	
	/**
	 * Shared starting point for every public method, so a change here alters all notification
	 * kinds.
	 */
	private static NotificationCompat.Builder createNotificationBuilder(Context context) {
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(context.getString(R.string.app_name));
		
		// When DeviceUtil.checkEnableVersion accepts LOLLIPOP, only the accent colour and small
		// icon are set. Otherwise a large bitmap icon is decoded as well.
		if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
			
			builder.setColor(DEFAULT_COLOR);
			builder.setSmallIcon(DEFAULT_SMALL_ICON);			
		} else {
			
			// The resource is decoded again on every call; nothing here caches the bitmap.
			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), DEFAULT_LARGE_ICON);
			builder.setLargeIcon(largeIcon);
			builder.setSmallIcon(DEFAULT_SMALL_ICON);
		}
		
		return builder;
	}
	
	/**
	 * The custom RemoteViews replace the standard content layout. setOngoing keeps it from being
	 * swiped away, yet it still sounds, vibrates and blinks when posted.
	 */
	public static Notification createChromeCastNotification(Context context, RemoteViews rv, PendingIntent intent) {
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
			.setVibrate(DEFAULT_VIBRATION)
			.setLights(Color.BLUE, DEFAULT_LIGHT_ON_MS, DEFAULT_LIGHT_OFF_MS)
			.setAutoCancel(false).setContentIntent(intent)
			.setContent(rv)
			.setOngoing(true);
			
		return builder.build();
	}
	
	/**
	 * Like createChromeCastNotification but silent: no sound, vibration or lights are set.
	 */
	public static Notification createDocRecorderNotification(Context context, RemoteViews rv, PendingIntent intent) {
		NotificationCompat.Builder builder = createNotificationBuilder(context);
		builder.setAutoCancel(false).setContentIntent(intent)
			.setContent(rv).setOngoing(true);
		return builder.build();
	}
}
