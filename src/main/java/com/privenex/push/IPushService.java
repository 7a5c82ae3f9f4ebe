package com.privenex.push;

import android.content.Context;

/**
 * One push provider (GCM, Baidu). PushNotificationManager holds the current one, gives it the
 * context and production flag through setProduction, then calls register and unRegister; the
 * registration ID it gets is kept in regid and stored per getServiceName.
 */
public abstract class IPushService
{
	protected Context mContext;
	protected boolean mProduction;
	protected String regid;

	public void setProduction(Context context, boolean production)
	{
		mContext = context;
		mProduction = production;
	}

	public abstract void register();

	public abstract void unRegister();

	protected abstract void sendRegistrationIdToBackend();

	protected abstract String getServiceName();
}
