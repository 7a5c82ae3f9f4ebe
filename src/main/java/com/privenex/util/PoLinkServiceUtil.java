/*
 * Static helpers for the app's linked online service. They gate requests on network and
 * maintenance state, and build support, notice, feed and help URLs from the device, the locale,
 * the build flavour and the signed-in user. The browser helpers then open those URLs. Device
 * identity comes from the hardware serial, falling back to the secure Android ID and then to a
 * UUID kept in shared preferences. Package install and update times and preference flags drive
 * one-time decisions such as the no-crash prompt, the server-switch re-login and remembering that
 * a login was used. Many methods reach the application context through CommonContext, so it must
 * be set before they run.
 */
package com.privenex.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginMain;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class PoLinkServiceUtil
{
	/**
	 * Serial values that getDeviceId treats as not identifying the device. Both are mutable public
	 * statics, so reassigning them changes which serials trigger the fallback.
	 */
	public static String ANDROID_DEFAULT_SERIAL = "0123456789ABCDEF";
	public static String ANDROID_DEFAULT_SERIAL_UNKNOWN = "unknown";
	
	/**
	 * Package id that getScannerMarketUrl puts into its store link.
	 */
	public static final String PACKAGE_NAME_POLARIS_SCANNER = "com.privenex.polarisscanner";
	
	/**
	 * Selects the page path segment in getCustomerSupportUrl: QnA, FaQ or Report.
	 */
	public static enum CUSTOMER_SUPPORT_URL_TYPE
	{
		CS_URL_DEFAULT, CS_URL_FAQ, CS_URL_REPORT_BLAME
	};
	
	// ------------------------------------------------------------------------
	// Service Connect
	// ------------------------------------------------------------------------
	public static boolean checkServiceConnection(final Activity activity, boolean bNetworkConnect, final boolean bCheckOnManagement)
	{
		// Returns true only when no enabled check fails. The network check runs first and is
		// skipped when bNetworkConnect is false. The toast and the dialog are posted with
		// runOnUiThread, so a worker thread may call this, and the false result returns before the
		// feedback actually shows.
		if( bNetworkConnect && DeviceUtil.isNetworkEnable(activity.getApplicationContext()) == false) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
				}
			});
			return false;
		}
		else if(bCheckOnManagement && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) 
		{
			activity.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					DlgFactory.createServiceOnManagementDialog(activity).show();
				}
			});
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * 구매이력 구매단위가 월로 구매된 항목인지 체크한다.
	 */
	public static boolean isPaymentHistoryMonth(String productType)
	{
		// Matches MONTH anywhere in the string, so a value like PAID1_MONTH1 gives true. A null
		// productType throws NullPointerException.
		return productType.contains("MONTH");
	}
	
	/**
	 * 구매이력의 구매단위 기간을 가져온다.
	 */
	public static int getPaymentHistoryPeriod(String productType)
	{
		// -1 stays the result for an unknown prefix, or when parsing fails and the exception is
		// caught.
		int period = -1;
	
		if(productType.startsWith("PAID1_") || productType.startsWith("PAID2_"))
		{
			try
			{
				// PAID1_ and PAID2_ have the same length, so one substring serves both. Every
				// non-digit is then removed: PAID2_MONTH12 becomes MONTH12 and then 12. Digits are
				// joined, so PAID1_M1Y2 gives 12. With no digits left, Integer.valueOf gets an
				// empty string, throws, and -1 is returned.
				period = Integer.valueOf(productType.substring("PAID1_".length()).replaceAll("\\D+", ""));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(productType.startsWith("SMART_"))
		{
			try
			{
				// Same digit extraction after the SMART_ prefix; for example, SMART_YEAR1 gives 1.
				period = Integer.valueOf(productType.substring("SMART_".length()).replaceAll("\\D+", ""));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(productType.startsWith("PROFESSIONAL_"))
		{
			try
			{
				period = Integer.valueOf(productType.substring("PAID1_".length()).replaceAll("\\D+", ""));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return period;
	}
	
    // ------------------------------------------------------------------------
    // Link
    // ------------------------------------------------------------------------
	public static final String ACTION_INTENT_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
	public static final String EXTRA_BADGE_COUNT_PACKAGE_NAME = "badge_count_package_name";
	public static final String EXTRA_BADGE_COUNT_CLASS_NAME = "badge_count_class_name";
	public static final String EXTRA_BADGE_COUNT = "badge_count";
	
	/**
	 * Sent as the badge class name, so the receiver can tie the count to that launcher class
	 * within this package.
	 */
	public static final String CLASS_NAME = "com.privenex.service.ActLauncher";
	// com.privenex.service.ActLauncher
	public static void setLauncherBadgeUpdate(int count)
	{
		// Throws NullPointerException when no application context is registered, instead of
		// skipping the broadcast.
		Context context = CommonContext.getApplicationContext();
		
		if( context != null )
		{
			Intent intent = new Intent(ACTION_INTENT_BADGE_COUNT_UPDATE);
			intent.putExtra(EXTRA_BADGE_COUNT_PACKAGE_NAME, context.getPackageName());
			intent.putExtra(EXTRA_BADGE_COUNT_CLASS_NAME, CLASS_NAME);
			intent.putExtra(EXTRA_BADGE_COUNT, count);
			
			context.sendBroadcast(intent);
		}
		else 
		{
			throw new NullPointerException("ApplicationContext is NULL");
		}
	}
	
	public static String getMarketUrl(Context context)
	{
		// Store link for this app's own package id, read through the application context.
		return "market://details?id=" + context.getApplicationContext().getPackageName();
	}
	
	public static String getScannerMarketUrl(Context context)
	{
		return "market://details?id=" + PACKAGE_NAME_POLARIS_SCANNER;
	}
	
	public static String getPackageVersion(Context context)
	{
		// An empty string is returned when the package lookup throws NameNotFoundException.
		String version = "";
		
		try
		{
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionName;
		} 
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		return version;
	}
	
	public static String getApplicationScheme(Context context) 
	{
		return context.getString(R.string.polarisoffice_app_scheme);
	}

	// service page id used for the notice page
	public static int getPageId()
	{
		// Fixed value for the page_id placeholder of the notice URL template.
		return 4;
	}
	
	public static String getNoticeUrl()
	{
		// Returns the template still unformatted. The caller fills five placeholders in order:
		// page id, device string, language string and two integers. Any server type other than the
		// two verify types keeps the default host.
		String url = "http://notice.docsuite.example/ponotify/?page_id=%d&dev=%s&lang=%s&lv=%d&time=%d";
		if (POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER)) 
		{
			url = "http://vf-notice.docsuite.example/ponotify/?page_id=%d&dev=%s&lang=%s&lv=%d&time=%d";
		}
		else if (POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.VERIFY_SERVER)) 
		{
			url = "http://verify-notice.docsuite.example/ponotify/?page_id=%d&dev=%s&lang=%s&lv=%d&time=%d";
		}
		
		return url;
	}
	
	public static String getRssUrl(String lang)
	{
		// Checked in order: the China flavour wins whatever lang is; then ko, split by whether the
		// server is production; then jp; everything else gets the default feed. Outside the China
		// flavour, a null lang throws NullPointerException.
		return (ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)) 		?	"http://blog.sina.com.cn/rss/2734686785.xml" 
			 : (lang.equals("ko")) 														?	(POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER) ? "http://blog.docsuite.example/rss" : "http://blog.rss.naver.com/sampleblog.xml")
			 : (lang.equals("jp")) 														?	"http://jp.docsuite.example/?feed=rss2"
			 																			:	"http://feed.docsuite.example/feed/";
	}
	
	/************************************************************************************************
	 *	Device List Icon
	 ************************************************************************************************/
	/*pop_device_ico_android_phone		:	ANDROID_PHONE
			pop_device_ico_android_tablet	:	ANDROID_TABLET
			pop_device_ico_fire_phone		:	FIRE_PHONE
			pop_device_ico_fire_tablet		:	FIRE_TABLET
			pop_device_ico_iphone			:	APPLE_IPHONE
			pop_device_ico_ipad				:	APPLE_IPAD
			pop_device_ico_pc_mac			:	MAC
			pop_device_ico_pc_window		:	PC_AGENT, WEB, MOBILE_WEB, PC_OFFICE*/
	public static int getDeviceImage(String deviceType)
	{
		// 0 is returned for a null or empty type, and means no drawable. Any other unrecognised
		// type falls back to the Android phone icon.
		int imageId = 0;
		
		if(!TextUtils.isEmpty(deviceType))
		{
			if(deviceType.equals("ANDROID_TABLET"))
			{
				imageId = R.drawable.pop_device_ico_android_tablet;
			}
			else if(deviceType.equals("ANDROID_PHONE"))
			{
				imageId = R.drawable.pop_device_ico_android_phone;
			}
			else if(deviceType.equals("FIRE_TABLET"))
			{
				imageId = R.drawable.pop_device_ico_fire_tablet;
			}
			else if(deviceType.equals("FIRE_PHONE"))
			{
				imageId = R.drawable.pop_device_ico_fire_phone;
			}
			else if(deviceType.equals("APPLE_IPAD"))
			{
				imageId = R.drawable.pop_device_ico_ipad;
			}
			else if(deviceType.equals("APPLE_IPHONE"))
			{
				imageId = R.drawable.pop_device_ico_iphone;
			}
			else if(deviceType.equals("PC_AGENT") || deviceType.equals("WEB") || deviceType.equals("MOBILE_WEB") || deviceType.equals("PC_OFFICE"))
			{
				imageId = R.drawable.pop_device_ico_pc_window;
			}
			else if(deviceType.equals("MAC"))
			{
				imageId = R.drawable.pop_device_ico_pc_mac;
			}
			else
			{
				imageId = R.drawable.pop_device_ico_android_phone;
			}
		}
		
		return imageId;
	}
	
	// ------------------------------------------------------------------------
	// Open Customer Support Web Page
	// ------------------------------------------------------------------------
	public static void openCustomerSupport(CUSTOMER_SUPPORT_URL_TYPE type)
	{
		// The current activity serves as the context for the tablet check and the string
		// resources, so one must be present.
		Activity targetActivity = CommonContext.getLifecycleListener().getCurrentActivity();
		String FAQUrl = getCustomerSupportUrl(targetActivity, type);
		// true asks openUrlInExternalBrowser to try the stock browser first and then fall back to
		// any handler.
		openUrlInExternalBrowser(FAQUrl, true);
	}

	public static void openUndergroundFAQDocImport(Context context)
	{
		// Korean and Japanese are matched by language only, so a locale with a country, such
		// as ko_KR, still gets its category. Chinese must equal zh_CN exactly.
		Locale lakLocale = Locale.getDefault();
		// The lowercased language goes into lang unchanged, unlike getCustomerSupportUrl, which
		// remaps several codes.
		String languageCode = lakLocale.getLanguage().toLowerCase();
		// Counts as market-locked whenever the recorded installer is not the Google Play store,
		// including when no installer is recorded.
		boolean isMarketLock = isInstalledByGooglePlay() == false;
		String productCode = "POLA";
		String appendPostfix = "";
		
		if(isMarketLock)
		{
			appendPostfix = " (No GooglePlay)";
		}
		
		// The Amazon flavour overrides the postfix. Otherwise isFlavourChina, which returns true,
		// sets POLACN and clears the no-Google-Play postfix.
		if(isFlavourAmazon())
		{
			productCode = "POAM";
			appendPostfix = " (Amazon Kindle)";
		}
		else if(isFlavourChina())
		{
			productCode = "POLACN";
			appendPostfix = "";
		}
		
		// 812 stays for every language not matched below.
		String categoryId = "812";
		if(lakLocale.getLanguage().equals(Locale.KOREAN.getLanguage()))
		{
			categoryId = "813";
		}
		else if(lakLocale.getLanguage().equals(Locale.JAPANESE.getLanguage()))
		{
			categoryId = "814";
		}
		else if(lakLocale.equals(Locale.SIMPLIFIED_CHINESE))
		{
			categoryId = "815";
		}
		
		// Fills the 13 placeholders in order; only the model and postfix pass through URLEncoder.
		String faqUrl = String.format("http://mcs.docsuite.example/%s?" +
				"code=%s&lang=%s&name=%s&email=%s&path=%s&" +
				"devicetype=%s&devicemodel=%s&os=%s&osVersion=%s&deviceManufacturer=%s&version=%s&" +
				"idx=%s&search_txt=underground", 
				"FaQ", 
				productCode, 
				languageCode, 
				PoLinkUserInfo.getInstance().getUserData().fullName, 
				PoLinkUserInfo.getInstance().getUserEmail(), 
				"CP01", 								// path
				DeviceUtil.isTablet(context) ? "2" : "1", 	// devicetype
				URLEncoder.encode(android.os.Build.MODEL + appendPostfix),
				"1", 								// os 1.Android 
				android.os.Build.VERSION.RELEASE,
				android.os.Build.MANUFACTURER,
				context.getString(R.string.app_build_version_number) + "(" + getPackageVersion(context) + ")",
				categoryId);
		openUrlInExternalBrowser(faqUrl, true);
	}
	
	private static String getCustomerSupportUrl(Context context, CUSTOMER_SUPPORT_URL_TYPE type)
    {
		Locale lakLocale = Locale.getDefault();
		String languageCode = lakLocale.getLanguage().toLowerCase();
		// Locale.KOREA is ko_KR and Locale.KOREAN is plain ko, so only those two map to kr.
		// Another Korean variant such as ko_KP keeps ko. Japanese is handled the same way. The
		// legacy codes iw and in, which Java reports for Hebrew and Indonesian, are sent as he and
		// id.
		if (lakLocale.equals(Locale.KOREA) || lakLocale.equals(Locale.KOREAN))
		{
			languageCode = "kr";
		}
		else if (lakLocale.equals(Locale.JAPAN) || lakLocale.equals(Locale.JAPANESE))
		{
			languageCode = "jp";
		}
		else if (lakLocale.getLanguage().equals("iw"))
		{
			languageCode = "he";
		}
		else if (lakLocale.getLanguage().equals("in"))
		{
			languageCode = "id";
		}
		
		boolean isMarketLock = isInstalledByGooglePlay() == false;
		String productCode = "POLA";
		String appendPostfix = "";
		
		if(isMarketLock)
		{
			appendPostfix = " (No GooglePlay)";
		}
		// Amazon is checked first, then isFlavourChina, which returns true and so sets POLA_ZH
		// with an empty postfix.
		if(isFlavourAmazon())
		{
			productCode = "POAM";
			appendPostfix = " (Amazon Kindle)";
		}
		else if(isFlavourChina())
		{
			productCode = "POLA_ZH";
			appendPostfix = "";
		}
		else if(PoLinkUserInfo.getInstance().isOrangeProUser())
		{
			productCode = "PORD";
		}
		
		// QnA is the starting value, and the switch covers all three enum values.
		String urlType = "QnA";
		switch(type)
		{
		case CS_URL_DEFAULT:
			urlType = "QnA";
			break;
		case CS_URL_FAQ:
			urlType = "FaQ";
			break;
		case CS_URL_REPORT_BLAME:
			urlType = "Report";
			break;
		}
		
		// Guests send an empty email and their user id in user_id. Other users send their email
		// and an empty user_id.
		String usrEmail = PoLinkUserInfo.getInstance().getUserEmail();
		String user_id = "";
		if (PoLinkUserInfo.getInstance().isGuestUser()) 
		{
			usrEmail = "";
			user_id = PoLinkUserInfo.getInstance().getUserData().userId;
		}

		String nUrl = String.format("http://mcs.docsuite.example/%s?" +
									"code=%s&lang=%s&name=%s&email=%s&path=%s&" +
									"devicetype=%s&devicemodel=%s&os=%s&osVersion=%s&deviceManufacturer=%s&version=%s&" +
									"user_id=%s&country=",
								 	urlType, productCode, languageCode, PoLinkUserInfo.getInstance().getUserData().fullName, usrEmail, "CP01", 
								 	DeviceUtil.isTablet(context) ? "2" : "1", URLEncoder.encode(android.os.Build.MODEL + appendPostfix),
								 	"1", android.os.Build.VERSION.RELEASE, android.os.Build.MANUFACTURER,
								 	context.getString(R.string.app_build_version_number) + "(" + getPackageVersion(context) + ")",
								 	user_id);	// country is left empty
		
		return nUrl;
    }
	
	// ------------------------------------------------------------------------
	// Device Instance Id 
	// ------------------------------------------------------------------------
	
	private static PackageManager getPackageManager()
	{
		// Needs the application context to be registered in CommonContext.
		return CommonContext.getApplicationContext().getPackageManager();
	}
	public static boolean isInstalledByGooglePlay()
	{
		final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
		boolean isInstalledByGooglePlay = false;
		PackageManager packageManager = getPackageManager();
		// When the platform reports no installer, the result is null, which counts as not
		// installed by Google Play.
		String installer = packageManager.getInstallerPackageName(CommonContext.getApplicationContext().getPackageName());
		if(installer != null && installer.equals(GOOGLE_PLAY_PACKAGE_NAME))
		{
			isInstalledByGooglePlay = true;
		}
		return isInstalledByGooglePlay;
	}
	private static PackageInfo getPackageInfo()
	{
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		try
		{
			// On NameNotFoundException the result stays null, and both callers check for that.
			packageInfo = packageManager.getPackageInfo(CommonContext.getApplicationContext().getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		return packageInfo;
	}

	public static String getOldDeviceId()
	{
		// Raw hardware serial, without the fallbacks that getDeviceId applies.
		return Build.SERIAL;
	}
	
	public static String getDeviceId(Context context)
	{
    	String serial = Build.SERIAL;
    	// Three-step fallback: the serial, then ANDROID_ID, then a persisted UUID. Besides empty
    	// values, the two fixed ANDROID_ID strings listed below are also rejected.
    	if( serial.equals(ANDROID_DEFAULT_SERIAL) || serial.equalsIgnoreCase(ANDROID_DEFAULT_SERIAL_UNKNOWN) )
    	{
    		serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    		
    		if( TextUtils.isEmpty(serial) || serial.equals("9774d56d682e549c") || serial.equals("2d524e306c1020936c325e2cfdd50220") )
    		{
    			serial = getDeviceUUId(context);
    		}
    	}
    	
    	return serial;
	}
	
	private static String getDeviceUUId(Context context)
	{
		// The first call generates a random UUID and stores it, so later calls return the same
		// string until that preference is cleared.
		String key = PreferencesUtil.getAppPreferencesString(context, "PoLink_COMMON_pref", "COMMON_DEVICE_UUID");
		if(TextUtils.isEmpty(key))
		{
			key = UUID.randomUUID().toString();
			PreferencesUtil.setAppPreferencesString(context, "PoLink_COMMON_pref", "COMMON_DEVICE_UUID", key);
		}
		return key;
	}
	
	public static boolean isFirstUser()
	{
		// True only when the first install time equals the last update time, meaning the app has
		// not been updated since install. Returns false when package info is unavailable.
		PackageInfo packageInfo = getPackageInfo();
		if( packageInfo == null )
		{
			return false;
		}
		long firstInstalledTime = packageInfo.firstInstallTime;
		long lastUpdateTime = packageInfo.lastUpdateTime;
		if(firstInstalledTime == lastUpdateTime)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	private static long getStartDatetimeOfNoCrashWithinMonth()
	{
		// 0, the default, means no start time has been recorded yet.
		long giveUpDate = PreferencesUtil.getAppPreferencesLong(CommonContext.getApplicationContext(), "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH_STARTTIME", 0);
		if(giveUpDate <= 0)
		{
			PackageInfo packageInfo = getPackageInfo();
			if( packageInfo == null )
			{
				// -1 is not saved, so the next call tries the package lookup again.
				giveUpDate = -1;
			}
			else
			{
				long firstInstalledTime = packageInfo.firstInstallTime;
				long lastUpdateTime = packageInfo.lastUpdateTime;
				// Uses the install time for a never-updated app and the last update time
				// otherwise. Once saved, later updates do not move it, because the stored value is
				// read first.
				if(firstInstalledTime == lastUpdateTime)
				{
					giveUpDate = firstInstalledTime;
				}
				else
				{
					giveUpDate = lastUpdateTime;
				}
				PreferencesUtil.setAppPreferencesLong(CommonContext.getApplicationContext(), "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH_STARTTIME", giveUpDate);
			}
		}
		return giveUpDate;
	}
	public static boolean needsNoCrashWithinMonthPopUpRequired()
	{
		boolean needsDebugPopUp = false;
		long giveUpDate = getStartDatetimeOfNoCrashWithinMonth();
		long currentMills = System.currentTimeMillis();
		// A negative start time, meaning package info was missing, disables the prompt.
		if(giveUpDate >= 0)
		{
			Calendar calendar =  Calendar.getInstance();
			calendar.setTimeInMillis(giveUpDate);
			
			// Production servers wait 30 days from the start time, other servers only 30 minutes.
			// For example, a start time T on production qualifies at T plus 30 days.
			if(isProductionServer())
			{
				calendar.add(Calendar.DATE, 30);
			}
			else
			{
				calendar.add(Calendar.MINUTE, 30);
			}
			
			// The prompt also requires a crash count of zero or less, read with a default of 0.
			if( (currentMills >= calendar.getTimeInMillis()) && (ErrorReportingUtil.getCrashCount(CommonContext.getApplicationContext(), 0) <= 0))
			{
				needsDebugPopUp = true;
			}
		}
		
		return needsDebugPopUp;
	}
	public static boolean checkWithinMonthNewNotify(long newNotifyTime)
	{
		// Returns true once 30 or more days have passed since newNotifyTime. A negative time
		// always gives false.
		boolean isEnabled = false;
		long currentMills = System.currentTimeMillis();
		if(newNotifyTime >= 0)
		{
			Calendar calendar =  Calendar.getInstance();
			calendar.setTimeInMillis(newNotifyTime);
			calendar.add(Calendar.DATE, 30);
			
			if( (currentMills >= calendar.getTimeInMillis()))
			{
				isEnabled = true;
			}
		}
		
		return isEnabled;
	}
	
	public static boolean checkHasReplaceChinaToGlobalServer(Context context)
	{
		// Returns false when it has reset the data and launched the login screen, and true
		// otherwise. The flag is set true in both branches, so a user who is logged out at the
		// first call never gets the reset later.
		boolean isSuccess = true;
		// 최초 로그인시 처음으로 Global Server 로 변경한 것인지 확인
		if( PoLinkUserInfo.getInstance().isLogin() == true && PreferencesUtil.getAppPreferencesBool(context, "POLink_AppConfig_pref" , "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER", false) == false )
		{
			// Sync 관련 데이터 초기화
			PoLinkFileUtil.resetPOData(context);
			// 교체 완료 표시
			PreferencesUtil.setAppPreferencesBool(context, "POLink_AppConfig_pref" , "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER", true);
			// Cookies Reset
			PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
			// POLink_USELOGIN_pref / POLink_EMAILSAVE_pref
			PreferencesUtil.removeAllPreferences(context, "POLink_USELOGIN_pref");
			PreferencesUtil.removeAllPreferences(context, "POLink_EMAILSAVE_pref");
			
			Intent	intent = new Intent( context, ActNLoginMain.class );
			// FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-activity context such
			// as the application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			context.startActivity( intent );
			
			isSuccess = false;
		}
		else
		{
			PreferencesUtil.setAppPreferencesBool(context, "POLink_AppConfig_pref" , "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER", true);
		}
		
		return isSuccess;
	}
	
	public static boolean isProductionServer()
	{
		// Both the global and the China production server types count as production.
		return ((POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER)) || POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER));
	}
	
	public static boolean isFlavourGlobalOrLG()
	{
		return ((ServiceConstants.type.equals(DefaultServiceConstants.Type.GLOBAL)) ||
				(ServiceConstants.type.equals(DefaultServiceConstants.Type.LGE)));
	}
	
	public static boolean isFlavourGlobal()
	{
		return (ServiceConstants.type.equals(DefaultServiceConstants.Type.GLOBAL));
	}
	
	public static boolean isFlavourLGE()
	{
		return (ServiceConstants.type.equals(DefaultServiceConstants.Type.LGE));
	}
	
	public static boolean isFlavourChina()
	{
		return true;
	}
	
	public static boolean isFlavourAmazon()
	{
		return (ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON));
	}
	
	public static boolean isFlavourAcer()
	{
		return (ServiceConstants.type.equals(DefaultServiceConstants.Type.ACER));
	}
	
	public static boolean isGlobalChina()
	{
		return true;
	}
	
	public static void openUrlInExternalBrowser(String url, boolean isDefaultBrowser)
	{
		// The stock browser class is named directly. If startActivity throws, for example because
		// that activity is absent or there is no current activity, the catch retries once with
		// isDefaultBrowser false so the system picks a handler. A second failure is only printed,
		// and the flag stops any further recursion.
		Activity targetActivity = CommonContext.getLifecycleListener().getCurrentActivity();
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(url));
			if( isDefaultBrowser )
			{
				intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
			}
			targetActivity.startActivity(intent);
		}
		catch (Exception e)
		{
			if( isDefaultBrowser )
				openUrlInExternalBrowser(url, false);
			else
				e.printStackTrace();
		}
	}
	
	public static boolean needDataUsageConfirm(Context context)
	{
		// Reads false when the key was never written.
		return PreferencesUtil.getAppPreferencesBool(context, "PoLink_COMMON_pref", "COMMON_CHINA_CTA_DATA_USAGE_CONFIRM", false);
	}
	
	public static void setDataUsageConfirm(Context context)
	{
		PreferencesUtil.setAppPreferencesBool(context, "PoLink_COMMON_pref", "COMMON_CHINA_CTA_DATA_USAGE_CONFIRM", false);
	}
	
	public static void showKitkatLimitationInformDialog(Context context, DialogListener onPositiveButtonClickListener)
	{
		String message = "";
		// The KitKat message takes priority; API level M gets the OTG/USB message instead.
		if(DeviceUtil.isKitkat())
		{
			message = context.getString(R.string.external_sd_save_limitation_on_kitkat_new);
		}
		else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
		{
			message = context.getString(R.string.otg_usb_save_limitation_over_marshmallow);
		}
		
		Dialog kitkatWarningDialog = DlgFactory.createDefaultDialog(context, null, 0, message, context.getString(R.string.cm_btn_ok), null, null, true, onPositiveButtonClickListener);
		
		kitkatWarningDialog.show();
	}
	public static String getChinaAlipayWebPaymentUrl()
	{
		// Appends the path to the HTTP interface's current server URL, so the page follows
		// whichever server is selected.
		return PoLinkHttpInterface.getInstance().getServerUrl().concat("/view/alipay");
	}
	
	public static String getChinaAlipayWebPaymentCompleteUrl()
	{
		return PoLinkHttpInterface.getInstance().getServerUrl().concat("/view/paycomplete");
	}
	
	public static String getHelpGrantExtSdcardUrl()
	{
		Configuration config = CommonContext.getApplicationContext().getResources().getConfiguration();
		// The language comes from the application's resource configuration rather than
		// Locale.getDefault. default is placed just before en, so any unmatched language falls
		// through to the English page.
		String lang = config.locale.getLanguage();
		String helpGrantUrl = "";

		switch (lang)
		{
		case "kr":
		case "ko":
			helpGrantUrl = "http://m.cs.docsuite.example/FaQ_View?idx=2049&lang=ko";
			break;
		case "cn":
		case "ch":
		case "zh":
			helpGrantUrl = "http://m.cs.docsuite.example/FaQ_View?idx=2052&lang=cn";
			break;
		case "jp":
		case "ja":
			helpGrantUrl = "http://m.cs.docsuite.example/FaQ_View?idx=2051&lang=jp";
			break;
		default:
		case "en":
			helpGrantUrl = "http://m.cs.docsuite.example/FaQ_View?idx=2050&lang=en";
			break;
		}

		return helpGrantUrl;
	}
	
	public static void sendVerifyMail(Activity activity, PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener listener)
	{
		// The request is sent only when the network is up and the service is not under
		// maintenance. Otherwise the check has already shown feedback, and the listener is not
		// registered.
		if( checkServiceConnection(activity, true, true) )
		{
			// The listener goes onto the shared singleton before the request, replacing any
			// listener registered earlier.
			PoLinkAccountHttpOperator.getInstance().setPoLinkAccountHttpListener(listener);
			PoLinkAccountHttpOperator.getInstance().requestSendVerifyMail(activity);
		}
	}
	
	public static void resetLoginData()
	{
		final Context context = CommonContext.getApplicationContext();
		// Cancels every notification this app has posted, then resets the user level and calls
		// changeMode(false) on the kinesis manager.
		NotificationManager notiMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notiMgr.cancelAll();
		PoLinkUserInfo.getInstance().resetUserLevel();
		PoKinesisManager.getInstance().changeMode(false);
	}
	
	public static boolean isUseLogin(Context context)
	{
		// True if the use-login flag is set or a saved email value is non-empty.
		return (PreferencesUtil.getAppPreferencesBool(context, "POLink_USELOGIN_pref", "PREF_KEY_USE_LOGIN", false) ||
			!TextUtils.isEmpty(PreferencesUtil.getAppPreferencesString(context, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK")));
	}
	public static boolean needAutoGuestRegist(Context context)
	{
		// Automatic guest registration is needed only when nobody is logged in and no earlier
		// login was recorded.
		return !PoLinkUserInfo.getInstance().isLogin() && !isUseLogin(context);
	}
	
	public static void saveUseLoginPref(Context context)
	{
		// Applies only while logged in. A non-offline guest also gets
		// PREF_KEY_IS_LAST_LOGIN_USER_GUEST set to true; a non-guest leaves it untouched.
		if(PoLinkUserInfo.getInstance().isLogin() == true)
		{
			PreferencesUtil.setAppPreferencesBool(context, "POLink_USELOGIN_pref", "PREF_KEY_USE_LOGIN", true);
			
			if(PoLinkUserInfo.getInstance().isGuestUser())
			{
				if(PoLinkUserInfo.getInstance().isOfflineGuestUser())
				{
					boolean IsLastLoginUserGuest = PreferencesUtil.getAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false);
					PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", IsLastLoginUserGuest);
				}
				else
				{
					PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true);
				}
			}
		}
	}
}
