/*
 * Handles the broadcast sent when a notification is tapped: it reads a deep-link URI from the
 * intent data and pulls out integer landing ("land") and announcement ("p") ids. If the intent
 * carries a "pushextra" bundle of type ENDPDFCONVERT, it logs the click. A landing of 6 with a
 * market URL opens that URL and stops there. Otherwise a backgrounded app is relaunched with the
 * original data and extras. In the foreground the ids go to the static listener, or into
 * preferences when no listener is registered.
 */
package com.privenex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinsis.PoKinesisLogUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.HashMap;
import java.util.StringTokenizer;

public class PoNotificationReceiver extends BroadcastReceiver
{
	/**
	 * Callback for taps that arrive while the app is in the foreground; it gets the already-parsed
	 * ids, with 0 meaning absent or not numeric.
	 */
	public interface NotificationClickListener
	{
		public void onNotificationClick(int landing, int announceID);
	};

	/**
	 * Static, so one listener is shared by every receiver instance; null sends foreground taps to
	 * the preferences fallback instead.
	 */
	private static NotificationClickListener mListener = null;

	/**
	 * Replaces any earlier listener; passing null clears it.
	 */
	public static void setNotificationClickListener(NotificationClickListener listener)
	{
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("JIDOGOON", "PoNotificationReceiver onReceive() intent = "+intent);
		
		boolean isApplicationBackground = false;
		
        if (PoLinkLifecycleListener.IsAppForeground == false)
        {
        	isApplicationBackground = true;
        }
        
        // On Lollipop and later the result of isApplicationReallyBackground replaces the
        // flag-based guess entirely.
        if (DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP))
        {
        	isApplicationBackground = PoLinkLifecycleListener.isApplicationReallyBackground(context);
        }
		
	//*********************************************
	//                Deep Link                   *
	//*********************************************
		Uri uri = intent.getData();
        String strHref = (uri != null) ? uri.toString() : null;
		int landing =0;
		int announceId = 0;
		String landingString = null;
		
		if (TextUtils.isEmpty(strHref) == false)
		{
			HashMap<String, String> param = new HashMap<String, String>();
			
			String strAppScheme = PoLinkServiceUtil.getApplicationScheme(context);
			strHref	= strHref.replace(strAppScheme + "://", "");
			
			StringTokenizer st = new StringTokenizer(strHref, "&");
	
			while (st.hasMoreTokens())
			{
				String tokenizer = st.nextToken().trim();
				String[] data = tokenizer.split("=");
				// A token without a value is skipped; in "a=b=c" only "b" is kept, and for a
				// repeated key the later token wins.
				if (data.length < 2)
					continue;
				param.put(data[0], data[1]);
			}
	
			String announce = param.get("p");
			
			landingString = param.get("land");
			
			if (TextUtils.isEmpty(landingString) == false){
				landing = parseIntOrZero(landingString);
			}
			
			if (TextUtils.isEmpty(announce) == false){
				announceId = parseIntOrZero(announce);
			}

		}
		
		
		if(intent != null)
		{
			Bundle bundle = intent.getBundleExtra("pushextra");
			if(bundle != null)
			{
				String push_type = bundle.getString("pushType");
				if(TextUtils.isEmpty(push_type) == false && push_type.equals("ENDPDFCONVERT"))
				{
					PoKinesisLogUtil.recordConversionAlarmClickLog(bundle);
				}
			}
		}
		
		// If the market URL is empty, handling falls through with landing still 6.
		if (landing == 6){
			
			String marketURL = PoLinkServiceUtil.getMarketUrl(context.getApplicationContext());
			if (TextUtils.isEmpty(marketURL) == false){
				Intent marketintent = new Intent();
				marketintent.setData(Uri.parse(marketURL));
				marketintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Started from the application context, which is not an activity, so
				// FLAG_ACTIVITY_NEW_TASK is required.
				CommonContext.getApplicationContext().startActivity(marketintent);
				return;
			}
		}
		
		if(isApplicationBackground == true)
		{
			Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is Background!");
			PackageManager pm = context.getPackageManager();

			

			// Relaunches the app's launcher activity with the same data and all extras, including
			// "pushextra", so the launched activity can parse the link itself.
			Intent oIntent = pm.getLaunchIntentForPackage(context.getPackageName());		
			
            oIntent.setAction(Intent.ACTION_VIEW);

			oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			oIntent.setData(intent.getData());
			oIntent.putExtras(intent);
			
			context.startActivity(oIntent);
		}
		else
		{
			Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is NOT Background! landing = "+landingString);
			Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is NOT Background! landingId = "+landing);
			Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is NOT Background! announceId = "+announceId);
			Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is NOT Background! listener = "+mListener);
			
			if(mListener != null)
			{
				Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is NOT Background! onNotificationClick()");
				mListener.onNotificationClick(landing, announceId);
			}
			else
			{
				// These three values in "PoLink_COMMON_pref" record that an announcement request
				// is pending, along with its landing and id, so they can be read once a screen is
				// ready.
				Log.i("JIDOGOON", "PoNotificationReceiver onReceive() Application is NOT Background! PREF SET TRUE");
				PreferencesUtil.setAppPreferencesBool(context, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", true);
				PreferencesUtil.setAppPreferencesInt(context, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", landing);
				PreferencesUtil.setAppPreferencesInt(context, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", announceId);
			}
		}
		

	}

	/**
	 * Trims the input and returns 0 for text that is not a valid int or does not fit in one: " 12
	 * " gives 12, "12a" gives 0. Callers pass only non-empty strings.
	 */
	private static int parseIntOrZero(String value)
	{
		try
		{
			return Integer.valueOf(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

}
