/*
 * Narrows the generic notification adapter to push payloads of type PoLinkHttpPushData and adds a
 * yes/no check on whether an item should be shown.
 */
package com.privenex.push.notification;

import android.app.Notification;

import com.privenex.push.PoLinkHttpPushData;

public interface IPushNotificationAdapter extends INotificationAdapter<PoLinkHttpPushData> {
	
	boolean isNeedNotificationShow(PoLinkHttpPushData item);

	int getNotificationID(PoLinkHttpPushData item);

	Notification getNotification(PoLinkHttpPushData item);
}
