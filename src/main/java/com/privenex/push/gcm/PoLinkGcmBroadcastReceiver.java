package com.privenex.push.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands each to PoLinkPushIntentService under a wake lock, which the
 * service releases with completeWakefulIntent when it is done.
 */
public class PoLinkGcmBroadcastReceiver extends WakefulBroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ComponentName service = new ComponentName(context.getPackageName(), PoLinkPushIntentService.class.getName());
		startWakefulService(context, intent.setComponent(service));
		setResultCode(android.app.Activity.RESULT_OK);
	}
}
