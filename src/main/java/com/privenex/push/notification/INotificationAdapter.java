package com.privenex.push.notification;

import android.app.Notification;

/**
 * Adapter that turns one item of type T into a system notification and the id it is posted under.
 */
public interface INotificationAdapter<T> {

	/**
	 * Returns the notification id for this item. An item that gets the same id as an earlier one
	 * shares that notification slot.
	 */
	int getNotificationID(T item);

	/**
	 * NOTE 알림에 표시될 항목에 구성한다.
	 */
	Notification getNotification(T item);
}
