/*
 * Baidu Cloud Push provider, kept as a singleton, that starts Baidu push work only in the China
 * flavour and only when no valid registration ID is stored.
 */
package com.privenex.push.baiducloudpush;

import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.privenex.push.IPushService;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.PoLinkServiceUtil;

public class BaiduPushService extends IPushService
{
	static final String TAG = "BaiduCloudPushService";
	private static final String SERVICE_NAME = "BaiduCloudPushService";

	private static class SingletonHolder
	{
		public static final BaiduPushService INSTANCE = new BaiduPushService();
	}

	public static BaiduPushService getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	@Override
	protected void sendRegistrationIdToBackend()
	{

	}

	@Override
	protected String getServiceName()
	{
		return SERVICE_NAME;
	}

	@Override
	public void register()
	{
		if(PoLinkServiceUtil.isFlavourChina())
		{
			// The lookup uses the provider currently set in PushNotificationManager, so it reads
			// Baidu's stored ID only when this instance is the one installed.
			String regId = PushNotificationManager.getInstance().getRegistrationId(mContext);
			if(regId == null || regId.isEmpty())
			{
				// 0: log in with the API key
				PushManager.startWork(mContext, 0, Utils.getMetaValue(mContext, "baidu_api_key"));
			}
			else
			{
				Log.i(TAG, "register() registered " + regId);
			}

		}

	}

	@Override
	public void unRegister()
	{
		// Stops Baidu push regardless of flavour.
		PushManager.stopWork(mContext);
	}
}
