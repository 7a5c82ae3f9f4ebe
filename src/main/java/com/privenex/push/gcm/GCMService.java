/*
 * Google Cloud Messaging provider, kept as a singleton. setProduction picks the sender ID,
 * register fetches a registration ID on a background thread and saves it through
 * PushNotificationManager, and isAvailable tells regular messages apart from GCM status intents.
 * setProduction must run before register, because it is the only place mSenderID is assigned.
 */
package com.privenex.push.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.privenex.push.IPushService;
import com.privenex.push.PushLog;
import com.privenex.push.PushNotificationManager;

import java.io.IOException;

public class GCMService extends IPushService
{
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	static final String TAG = GCMService.class.getSimpleName();
	private static final String SERVICE_NAME = "gcm";
	private String mSenderID;

	private static class SingletonHolder
	{
		public static final GCMService INSTANCE = new GCMService();
	}

	public static GCMService getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	@Override
	protected String getServiceName()
	{
		return SERVICE_NAME;
	}

	@Override
	public void setProduction(Context context, boolean production)
	{
		super.setProduction(context, production);
		// Uses the development ID by default and replaces it when production is true.
		mSenderID = "YOUR_DEVELOPMENT_GCM_SENDER_ID";
		if(production)
			mSenderID = "YOUR_PRODUCTION_GCM_SENDER_ID";
	}

	/**
	 * Created lazily by whichever of launcherGcm, unRegister or the background task needs it
	 * first.
	 */
	GoogleCloudMessaging gcm;

	/**
	 * Unlike register, this registers only when Play Services is usable and no valid ID is stored
	 * for the current app version.
	 */
	public void launcherGcm()
	{
		if (checkPlayServices())
		{
			gcm = GoogleCloudMessaging.getInstance(mContext);
			regid = PushNotificationManager.getInstance().getRegistrationId(mContext);

			if (regid.isEmpty())
			{
				registerInBackground();
			}
		}
		else
		{
			PushLog.d(TAG, "No valid Google Play Services APK found.");
		}
	}

	public boolean checkPlayServices()
	{
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
		// Any result other than SUCCESS returns false; a user-recoverable error only skips the log
		// line.
		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				PushLog.d(TAG, "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	@Override
	public void register()
	{
		registerInBackground();
	}

	@Override
	public void unRegister()
	{
		if(mContext != null)
		{
			if (gcm == null)
			{
				gcm = GoogleCloudMessaging.getInstance(mContext);
			}

			try
			{
				// Runs on the calling thread, unlike registration; an IOException is printed and
				// otherwise ignored.
				gcm.unregister();

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}


	public void registerInBackground()
	{
		new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				String msg = "";
				try
				{
					if (gcm == null)
					{
						gcm = GoogleCloudMessaging.getInstance(mContext);
					}
					// The ID is stored only after register succeeds; on IOException nothing is
					// saved, so getRegistrationId stays empty and a later launcherGcm tries again.
					regid = gcm.register(mSenderID);
					msg = "Device registered, registration ID=" + regid;

					sendRegistrationIdToBackend();
					PushNotificationManager.getInstance().storeRegistrationId(mContext, regid);

				}
				catch (IOException ex)
				{
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
			}
		}.execute(null, null, null);
	}

	@Override
	protected void sendRegistrationIdToBackend()
	{

	}

	public boolean isAvailable(Context context, Intent intent)
	{
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
		String messageType = gcm.getMessageType(intent);

		boolean isPoLinkMessage = false;
		// Only MESSAGE_TYPE_MESSAGE yields true; send errors, deleted-message notices and any
		// other or null type yield false.
		if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)
				&& !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
		{
			if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType))
				isPoLinkMessage = true;
		}
		return isPoLinkMessage;
	}
}
