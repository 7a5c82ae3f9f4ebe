/*
 * Build constants from android.os.Build and Build.VERSION, plus the default locale's country and
 * language and the current time zone, are read once into static fields when the class loads. Each
 * instance also records the calling application's process name, target SDK level, UID and flag
 * bits, taken from the Context's ApplicationInfo.
 */
package com.amazon.identity.auth.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.format.Time;

import java.util.Locale;

public class DeviceInfo {
   private final String processName;
   private final int targetSdkVersion;
   private final int uid;
   private final int flags;
   private String deviceId;
   private static final String LOG_TAG = DeviceInfo.class.getName();
   public static final String EMPTY_FIELD = "unknown";
   private static final String board = android.os.Build.BOARD;
   private static final String bootloader = android.os.Build.BOOTLOADER;
   private static final String brand = android.os.Build.BRAND;
   private static final String cpu_abi = android.os.Build.CPU_ABI;
   private static final String cpu_api2 = android.os.Build.CPU_ABI2;
   private static final String device = android.os.Build.DEVICE;
   private static final String display = android.os.Build.DISPLAY;
   private static final String fingerprint = android.os.Build.FINGERPRINT;
   private static final String hardware = android.os.Build.HARDWARE;
   private static final String host = android.os.Build.HOST;
   private static final String id = android.os.Build.ID;
   public static final String manufacturer = android.os.Build.MANUFACTURER;
   public static final String model = android.os.Build.MODEL;
   private static final String product = android.os.Build.PRODUCT;
   private static final String radio = android.os.Build.RADIO;
   private static final String tags = android.os.Build.TAGS;
   /**
    * Build time, held as milliseconds since the epoch rather than a formatted string.
    */
   private static final long time = android.os.Build.TIME;
   private static String type = android.os.Build.TYPE;
   private static String user = android.os.Build.USER;
   private static final String codename;
   private static final String incremental;
   public static final String release;
   public static final int sdk_version;
   private static final String country;
   private static final String language;
   private static final String timezone;

   public DeviceInfo(Context context) throws AuthError {
      // The four values are copied from ApplicationInfo once, so later changes to that object are
      // not reflected here.
      ApplicationInfo appInfo = context.getApplicationInfo();
      this.processName = appInfo.processName;
      this.targetSdkVersion = appInfo.targetSdkVersion;
      this.uid = appInfo.uid;
      this.flags = appInfo.flags;
   }

   /**
    * Delegates to Object.toString, so the result is the class name and hash code, not any of the
    * captured fields.
    */
   public String toString() {
      return super.toString();
   }

   static {
      // The static initializer runs once per class load, so country, language and time zone
      // reflect the defaults at that moment; later locale or zone changes are not picked up.
      codename = android.os.Build.VERSION.CODENAME;
      incremental = android.os.Build.VERSION.INCREMENTAL;
      release = android.os.Build.VERSION.RELEASE;
      sdk_version = android.os.Build.VERSION.SDK_INT;
      country = Locale.getDefault().getCountry();
      language = Locale.getDefault().getLanguage();
      timezone = Time.getCurrentTimezone();
   }
}
