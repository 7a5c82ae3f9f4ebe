/*
 * Singleton hub for push: it holds the active IPushService provider, saves that provider's
 * registration ID with the app version code, and turns incoming push Bundles into system
 * notifications through an IPushNotificationAdapter. setContext must run before setService,
 * sendNotification or the cancel methods, because they all read the static context. Registration
 * data goes to a SharedPreferences file named by the current provider's getServiceName, so each
 * provider keeps its own ID. An empty string from getRegistrationId means no usable ID, and the
 * providers treat that as a cue to register.
 */
package com.privenex.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.privenex.push.notification.IPushNotificationAdapter;

public class PushNotificationManager
{
	/**
	 * Null until setService or setPushServiceInstance runs; methods that need it check for null
	 * and then do nothing or return an empty ID.
	 */
	private IPushService serviceInstance;
	static final String TAG = PushNotificationManager.class.getSimpleName();
	/**
	 * Static and shared by every caller; getApplicationContext throws NullPointerException if
	 * setContext was never called.
	 */
	private static Context mContext;

	private final String EXTRA_MESSAGE = "message";
	private final String PROPERTY_REG_ID = "registration_id";
	private final String PROPERTY_APP_VERSION = "appVersion";

	private PushNotificationManagerListener mNotificationListener;
	private IPushNotificationAdapter mNotificationAdapter;
	private PoLinkHttpPushReceiver.PoLinkHttpPushReceiverObservable mPushReceiverObservable;

	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
	 * makes that creation thread-safe.
	 */
	private static class SingletonHolder
	{
		public static final PushNotificationManager INSTANCE = new PushNotificationManager();
	}

	public static PushNotificationManager getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	public IPushService getPushServiceInstance()
	{
		return serviceInstance;
	}

	public void setPushServiceInstance(IPushService instance)
	{
		serviceInstance = instance;
	}

	public static void setContext(Context context)
	{
		mContext = context;
	}

	public static Context getApplicationContext()
	{
		return mContext.getApplicationContext();
	}

	public void setService(IPushService instance, boolean production, boolean lateRegister)
	{
		setPushServiceInstance(instance);
		if(getPushServiceInstance()!= null)
		{
			// Production mode is passed before register runs because a provider may choose its
			// settings from it, as GCMService does with its sender ID; lateRegister true leaves
			// registration to a later register() call.
			getPushServiceInstance().setProduction(mContext, production);
			if(lateRegister == false)
				getPushServiceInstance().register();
		}

	}

	public void register()
	{
		if(getPushServiceInstance()!= null)
		{
			getPushServiceInstance().register();
		}
	}

	public void setPushNotificationManagerListener(PushNotificationManagerListener listner)
	{
		mNotificationListener = listner;
	}

	public void setPushNotificationAdapter(IPushNotificationAdapter adapter)
	{
		mNotificationAdapter = adapter;
	}

	public void unRegisterService()
	{
		if(serviceInstance != null)
		{
			serviceInstance.unRegister();
		}
	}

	public void storeRegistrationId(Context context, String regId)
	{
		IPushService instance = getPushServiceInstance();
		if(instance != null)
		{
			final SharedPreferences prefs = context.getSharedPreferences(instance.getServiceName(), Context.MODE_PRIVATE);

			int appVersion = getAppVersion(context);
			PushLog.d(TAG, "Saving regId on app version " + appVersion);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(PROPERTY_REG_ID, regId);
			// The version code is stored next to the ID so getRegistrationId can reject the ID
			// after an app update; commit writes synchronously, and its boolean result is ignored.
			editor.putInt(PROPERTY_APP_VERSION, appVersion);
			editor.commit();
		}
	}

	public String getRegistrationId(Context context)
	{
		IPushService instance = getPushServiceInstance();
		if(instance == null)
		{
			PushLog.d(TAG, "Not setup push service");
			return "";
		}

		final SharedPreferences prefs = context.getSharedPreferences(instance.getServiceName(), Context.MODE_PRIVATE);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty())
		{
			PushLog.d(TAG, "Registration not found.");
			return "";
		}

		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		// A missing version defaults to Integer.MIN_VALUE, so an ID saved without one counts as
		// stale. Example: an ID stored at version 41 with the app now at 42 returns empty, and the
		// old ID stays in the file until storeRegistrationId overwrites it.
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion)
		{
			PushLog.d(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private int getAppVersion(Context context)
	{
		try
		{
			// Flags 0 requests only basic package info; NameNotFoundException is rethrown
			// unchecked because the package being queried is the app's own.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	public PoLinkHttpPushReceiver.PoLinkHttpPushReceiverObservable getPushReceiverObservable()
	{
		// Fails fast instead of returning null when setPushReceiverObservable has not run.
		if(mPushReceiverObservable == null)
			throw new RuntimeException("PushReceiverObservable is not Initialized");

		return mPushReceiverObservable;
	}

	public void setPushReceiverObservable(PoLinkHttpPushReceiver.PoLinkHttpPushReceiverObservable observable)
	{
		mPushReceiverObservable = observable;
	}

	public void sendNotification(Bundle msg)
	{
		// Without an adapter the whole message is dropped, and the listener is not called.
		if(mNotificationAdapter != null)
		{
			PoLinkHttpPushData pushData = PoLinkPushUtil.convertPushDataToPoPushData(msg);

			// The listener hears every message before the adapter decides, including messages that
			// end up not shown.
			if(mNotificationListener != null)
				mNotificationListener.OnWillNotify(msg);

			if(mNotificationAdapter.isNeedNotificationShow(pushData))
			{
				int notificationID = mNotificationAdapter.getNotificationID(pushData);
				Notification notification = mNotificationAdapter.getNotification(pushData);

				// A null Notification from the adapter skips posting; reusing an ID replaces the
				// notification already shown under it.
				if(notification != null)
				{
					NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
					mNotificationManager.notify(notificationID, notification);
				}
			}
		}
	}

	/**
	 * Takes the same ID the adapter returned from getNotificationID.
	 */
	public void cancelNotification(int notificationID)
	{
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(notificationID);
	}

	public void cancelAll()
	{
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	public interface PushNotificationManagerListener
	{
		public void OnWillNotify(Bundle extra);
	}
}
