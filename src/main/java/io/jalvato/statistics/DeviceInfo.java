/*
 * Collects device identifiers, display details and app details for statistics payloads, caching
 * each in static fields. initialStaticClass starts a thread that looks up the advertising ID by
 * reflection and stores it along with the ad-tracking flag. That thread counts down the caller's
 * latch when it finishes, even on failure, so a waiter then sees whatever was stored.
 * getDeviceUniqueId prefers the advertising ID and otherwise falls back to a hardware-derived UUID
 * or a stored random one. Screen size is measured on the first request and reused after that.
 */
package io.jalvato.statistics;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import io.jalvato.JalvaTo;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class DeviceInfo {

    /**
     * Cached device UUID; it stays null until getDeviceUuid first computes it, and later calls
     * reuse it.
     */
    private static String uuid;
    private static double density;
    private static int displayWidth;
    private static int displayHeight;
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * Captured once at class load; the advertising-ID lookup uses this value rather than fetching
     * a fresh context.
     */
    private static Context mContext = JalvaTo.getContext();
    private static Boolean isLAT = false;
    /**
     * Empty until the lookup thread stores a result; lockGAID guards the handoff between that
     * thread and readers.
     */
    private static String gaid = "";
    private static Object lockGAID = new Object();

    /**
     * Returns immediately; the latch is counted down in finally, so a waiter is released whether
     * the lookup succeeds or throws.
     */
    public static void initialStaticClass(final CountDownLatch delay) {
        Thread gaidRetreiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle adData = getIdThread();
                    // After a failed lookup the bundle is empty, so this is null and getBoolean
                    // below yields false; getDeviceUniqueId then treats the null ID as absent.
                    String advertisingId = adData.getString("GAID");
                    Boolean isLAT = adData.getBoolean("LAT");
                    setLAT(isLAT);
                    setGAID(advertisingId);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    delay.countDown();
                }
            }
        });

        gaidRetreiveThread.start();
    }

    public static void setGAID(String __gaid) {
        synchronized (lockGAID) {
            gaid = __gaid;
        }
    }

    public static String getGAID() {
        synchronized (lockGAID) {
            return gaid;
        }
    }

    public static void setLAT(Boolean __isLAT) {
        isLAT = __isLAT;
    }

    public static Boolean getLAT() {
        return isLAT;
    }

    public static String getDeviceUniqueId(){
        // Before the lookup thread has stored an ID, gaid is still empty, so the device UUID is
        // returned instead.
        return (gaid != null && !gaid.isEmpty()) ? gaid: getDeviceUuid();
    }

    /**
     * Computes the UUID once and caches it; the telephony-based ID is tried, and if that call
     * throws, a random UUID persisted in shared preferences is used instead.
     */
    public static String getDeviceUuid() {
        if(uuid == null){
            Context context = JalvaTo.getContext();
            if(Build.VERSION.SDK_INT >=23 ){
                if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == android.content.pm.PackageManager.PERMISSION_DENIED){
                    uuid = _getDeviceUUidCustomMake(context);
                }
            }
            try {
                uuid =_getDeviceUUidFromtelephonyService(context);
            }catch (Exception e){
                uuid =  _getDeviceUUidCustomMake(context);
            }
        }
        return uuid;
    }

    /**
     * Generates a random UUID on first use and commits it to private shared preferences, so later
     * calls and later app runs return the same stored value.
     */
    public static String _getDeviceUUidCustomMake(Context context) {
        final SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        String uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);

        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(PREF_UNIQUE_ID, uniqueID);
            editor.commit();
        }
        return uniqueID;
    }

    public static String _getDeviceUUidFromtelephonyService(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Concatenating with an empty string turns a null result into the text "null", so the
        // hashCode calls below never fail on null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // The Android ID hash is the most-significant argument; the least-significant argument is
        // built from the device-ID hash shifted into the upper 32 bits, OR-ed with the SIM serial
        // hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        uuid =  deviceUuid.toString();
        return uuid;
    }

    public static String getScreenSize(){
        // A zero width means the screen has not been measured yet; the first call fills the cached
        // width, height and density, giving results such as "1080x1920".
        if(displayWidth == 0){
            retrieveScreenSize();
        }
        return String.format("%dx%d", displayWidth, displayHeight);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static void retrieveScreenSize() {
        WindowManager w = (WindowManager) JalvaTo.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        density = (double) metrics.density;
        // API 17 and later report the full physical size through getRealSize. API 14 to 16 read
        // the raw size through reflection. Older versions, or a failed reflective call, fall back
        // to the metrics size, which may exclude system decorations.
        if (Build.VERSION.SDK_INT >= 17) {
            Point realSize = new Point();
            d.getRealSize(realSize);
            displayWidth = realSize.x;
            displayHeight = realSize.y;
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                displayWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                displayHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            } catch (Exception e) {
                displayWidth = metrics.widthPixels;
                displayHeight = metrics.heightPixels;
            }
        } else {
            displayWidth = metrics.widthPixels;
            displayHeight = metrics.heightPixels;
        }
    }

    public static String getAppVersion(){
        Context context = JalvaTo.getContext();
        PackageInfo pInfo = null;
        // If the package lookup throws, the text "null" is returned instead of a version name.
        String s = "null";
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            s = pInfo.versionName;
        } catch (Exception e) {}

        return s;
    }

    /**
     * Blocks while the advertising-ID client is queried, so it is called from the lookup thread.
     * Because the class is loaded by name, a missing client library ends in the catch, which logs
     * and returns an empty bundle.
     */
    public static Bundle getIdThread() {
        Bundle retAdData = new Bundle();
        try {
            Class<?> adidClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfoMethod = adidClass.getMethod("getAdvertisingIdInfo", Context.class);
            Object adidInfoObject = getAdvertisingIdInfoMethod.invoke(null, mContext);

            Method isLimitAdTrackingEnabledMethod = adidInfoObject.getClass().getMethod("isLimitAdTrackingEnabled");
            Method getAdIdMethod = adidInfoObject.getClass().getMethod("getId");

            boolean isLAT = (boolean) isLimitAdTrackingEnabledMethod.invoke(adidInfoObject);
            String _id = getAdIdMethod.invoke(adidInfoObject).toString();
            retAdData.putString("GAID", _id);
            // "LAT" holds whether ad tracking is enabled, i.e. the inverse of the limit flag.
            retAdData.putBoolean("LAT", !isLAT);
        } catch (Exception e) {
            Log.d("JalvaTo","Could not fetch GAID");
        }
        return retAdData;
    }

}
