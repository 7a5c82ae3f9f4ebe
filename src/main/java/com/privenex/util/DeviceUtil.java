package com.privenex.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Device facts the screens ask for: phone or tablet, screen and bar sizes, network state, locale,
 * memory and installed apps.
 */
public class DeviceUtil {

	/**
	 * One of the Configuration.SCREENLAYOUT_SIZE_* constants.
	 */
	public static int getScreenSize(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	/**
	 * SMALL and NORMAL screens count as phone; LARGE, XLARGE and UNDEFINED as tablet.
	 */
	public static boolean isPhone(Context context) {
		int size = getScreenSize(context);
		return size == Configuration.SCREENLAYOUT_SIZE_NORMAL || size == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	public static boolean isTablet(Context context) {
		return !isPhone(context);
	}

	/**
	 * A tablet whose shortest side is under 720 dp.
	 */
	public static boolean is7InchTablet(Context context) {
		return isTablet(context) && context.getResources().getConfiguration().smallestScreenWidthDp < 720;
	}

	public static double getDeviceInches(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		getDisplay(context).getRealMetrics(dm);
		double x = dm.widthPixels / (double) dm.xdpi;
		double y = dm.heightPixels / (double) dm.ydpi;
		return Math.sqrt(x * x + y * y);
	}

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static boolean isLandscapeMode(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	private static Display getDisplay(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	/**
	 * The display size in pixels, or in dp when bToDPI is true.
	 */
	public static Point getScreenSize(Context context, boolean bToDPI) {
		Point size = new Point();
		getDisplay(context).getSize(size);
		if (bToDPI) {
			size.x = (int) convertPixelToDp(size.x);
			size.y = (int) convertPixelToDp(size.y);
		}
		return size;
	}

	public static int getRealScreenWidth(Context context) {
		Point size = new Point();
		getDisplay(context).getRealSize(size);
		return size.x;
	}

	public static int getRealScreenHeight(Context context) {
		Point size = new Point();
		getDisplay(context).getRealSize(size);
		return size.y;
	}

	/**
	 * Multiplies by the system display density.
	 */
	public static float convertDpToPixel(int dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	public static float convertPixelToDp(int px) {
		return px / Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * True when the running API level is at least checkVersion.
	 */
	public static boolean checkEnableVersion(int checkVersion) {
		return Build.VERSION.SDK_INT >= checkVersion;
	}

	/**
	 * KitKat alone: there apps may not write to the external SD card outside their own folders,
	 * and no document tree can be granted for it (that comes with Lollipop).
	 */
	public static boolean isKitkat() {
		return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
	}

	public static boolean isOverLollipop() {
		return checkEnableVersion(Build.VERSION_CODES.LOLLIPOP);
	}

	/**
	 * The platform print framework came with KitKat.
	 */
	public static boolean isSupportNativeCloudPrint() {
		return checkEnableVersion(Build.VERSION_CODES.KITKAT);
	}

	public static boolean isKindleDevice() {
		return "Amazon".equals(Build.MANUFACTURER);
	}

	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * The height of the status indicator that a translucent status bar lays over the content:
	 * the status bar height from KitKat on, 0 before.
	 */
	public static int getIndicatorHeight(Context context) {
		return checkEnableVersion(Build.VERSION_CODES.KITKAT) ? getStatusBarHeight(context) : 0;
	}

	public static int getNavigationBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * Tablets before Android 4.2 show the status bar in the system bar at the bottom.
	 */
	public static boolean isStatusBarAtBottom(Context context) {
		return isTablet(context) && !checkEnableVersion(Build.VERSION_CODES.JELLY_BEAN_MR1);
	}

	/**
	 * True when a network is available and connected.
	 */
	public static boolean isNetworkEnable(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null)
			return false;
		NetworkInfo info = connManager.getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}

	public static boolean isNetworkWIFIEnable(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null)
			return false;
		NetworkInfo info = connManager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Locale getLocale(Context context) {
		return context.getResources().getConfiguration().locale;
	}

	public static boolean isLocaleKorea(Context context) {
		return Locale.KOREAN.getLanguage().equals(getLocale(context).getLanguage());
	}

	public static boolean isLocaleChina(Context context) {
		Locale locale = getLocale(context);
		return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) && Locale.CHINA.getCountry().equals(locale.getCountry());
	}

	public static void hideSoftKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus == null)
			focus = activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	/**
	 * Holds the activity in its current orientation until unlockOrientation.
	 */
	public static void lockOrientation(Activity activity) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		int orientation;
		if (landscape)
			orientation = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		else
			orientation = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		activity.setRequestedOrientation(orientation);
	}

	public static void unlockOrientation(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	public static boolean isInstalledApp(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True when an app of the MegaStudy partner is installed.
	 */
	public static boolean isExistMegaStudyApp(Context context) {
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName != null && info.packageName.toLowerCase(Locale.US).contains("megastudy"))
				return true;
		}
		return false;
	}

	/**
	 * The e-mail addresses of the accounts on the device, offered for a direct login.
	 */
	public static ArrayList<String> getDirectLoginEmailList(Context context) {
		ArrayList<String> emails = new ArrayList<>();
		try {
			for (Account account : AccountManager.get(context).getAccounts()) {
				if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches() && !emails.contains(account.name))
					emails.add(account.name);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return emails;
	}

	/**
	 * The volume UUID of the removable SD card, or "" when there is none.
	 */
	public static String getSDcardUID(Context context) {
		StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		if (sm != null && checkEnableVersion(Build.VERSION_CODES.N)) {
			for (StorageVolume volume : sm.getStorageVolumes()) {
				if (volume.isRemovable() && volume.getUuid() != null)
					return volume.getUuid();
			}
		}
		return "";
	}

	/**
	 * Free memory of the system in bytes.
	 */
	public static long getAvailableNativeMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}

	/**
	 * What the Java heap may still grow by, in bytes.
	 */
	public static long getAvailableRuntimeMemory() {
		Runtime rt = Runtime.getRuntime();
		return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
	}

	/**
	 * Free bytes of the internal storage.
	 */
	public static long getInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
