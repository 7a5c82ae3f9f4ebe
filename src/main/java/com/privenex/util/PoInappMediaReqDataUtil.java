/*
 * Builds request values that describe the device. getServerLanguageType turns the device locale
 * into a language code, getappVersion passes the package version through, and getDeviceType sends
 * the device kind as the ordinal of the deviceType enum.
 */
package com.privenex.util;

import android.content.Context;

import java.util.Locale;

public class PoInappMediaReqDataUtil {
	public static String getServerLanguageType(Context mContext)
	{
		// Reads the primary locale from the resources configuration, not Locale.getDefault().
		Locale locale = mContext.getResources().getConfiguration().locale;
		String language;

		// Locale.equals compares language and country together, so the order of branches and the
		// constants chosen decide which locales map where; any locale with no match reaches the
		// final else.
		if( locale.equals( Locale.KOREA ) || locale.equals( Locale.KOREAN  )) {
			language = "ko";
		}
		else if( locale.equals( Locale.JAPAN ) || locale.equals( Locale.JAPANESE  )) {
			language = "ja";
		}
		else if( locale.equals( Locale.CHINA ) || locale.equals( Locale.PRC ) || locale.equals( Locale.SIMPLIFIED_CHINESE  )) {
			language = "zhCN";
		}
		else if( locale.equals( Locale.TAIWAN ) || locale.equals( Locale.TRADITIONAL_CHINESE )) {
			language = "zhTW";
		}
		else if(locale.equals( Locale.GERMAN ) || locale.equals( Locale.GERMANY ))	{
			language = "de";
		}
		else if(locale.getLanguage().equals( "es" ))	{
			language = "es";
		}
		else if(locale.equals( Locale.FRANCE ) || locale.equals( Locale.FRENCH ))		{
			language = "fr";
		}
		else if(locale.getLanguage().equals( "ru" ))	{
			language = "ru";
		}
		else if(locale.equals( Locale.ITALIAN ) || locale.equals( Locale.ITALY ))	{
			language = "it";
		}
		else if(locale.getLanguage().equals( "iw" ))	{
			language = "iw";
		}
		else if(locale.getLanguage().equals( "ar" ))	{
			language = "ar";
		}
		else if(locale.getLanguage().equals( "pt" ))	{
			language = "pt";
		}
		else if(locale.getLanguage().equals( "en" ))	{
			language = "en";
		}
		else {
			// Fallback: the raw language code of the locale, for example "nl" for nl_NL.
			language = locale.getLanguage();
		}

		return language;
	}
	
	public static String getappVersion(Context mContext)
	{
		return PoLinkServiceUtil.getPackageVersion(mContext);
	}
	
	/**
	 * The result is an ordinal, so with the enum order below a phone gives 2, a tablet 3, a Kindle
	 * phone 8 and a Kindle tablet 9.
	 */
	public static int getDeviceType(Context mContext)
	{
		int devType;
		
		deviceType platType = deviceType.ANDROID_PHONE;
		devType = platType.ordinal();;
		
		if(DeviceUtil.isKindleDevice())
		{
			if(DeviceUtil.isTablet(mContext))
				platType = deviceType.FIRE_TABLET;
			else
				platType = deviceType.FIRE_PHONE;
			
			devType = platType.ordinal();
		} else
		{
			if(DeviceUtil.isTablet(mContext))
				platType = deviceType.ANDROID_TABLET;
			else
				platType = deviceType.ANDROID_PHONE;
			
			devType = platType.ordinal();
		}
		
		return devType;
	}
	
	/**
	 * The declaration order is the numeric value sent; reordering or inserting constants changes
	 * what getDeviceType returns.
	 */
	enum deviceType
	{
		WEB,
		MOBILE_WEB,
		ANDROID_PHONE,
		ANDROID_TABLET,
		APPLE_IPHONE,
		APPLE_IPAD,
		PC_AGENT,
		MAC,
		FIRE_PHONE,
		FIRE_TABLET
	}
}
