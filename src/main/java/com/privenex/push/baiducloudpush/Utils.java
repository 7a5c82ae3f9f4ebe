package com.privenex.push.baiducloudpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the push settings that the manifest carries as application meta-data.
 */
public class Utils
{
	/**
	 * The meta-data value under metaKey, or null when the application declares none.
	 */
	public static String getMetaValue(Context context, String metaKey)
	{
		if (context == null || metaKey == null)
			return null;
		try
		{
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			return metaData == null ? null : metaData.getString(metaKey);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
