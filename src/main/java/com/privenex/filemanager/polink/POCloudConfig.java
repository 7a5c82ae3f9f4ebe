/*
 * Keeps app-level settings in one preferences file, read and written through PreferencesUtil under
 * fixed keys: the chosen server type, custom addresses and a key, a launch counter and the UI
 * mode. Every method is static and takes a Context only to reach the stored preferences. The
 * server type is saved as the enum constant's toString() text and parsed back by comparing it
 * against each constant in turn. The KT and test checks build on that parsed value, while
 * isGDServerTypeTest looks only at the build's default server type.
 */
package com.privenex.filemanager.polink;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.globaldefine.http.HttpDefine.PoHttpServerType;
import com.privenex.office.link.BuildConfig;
import com.privenex.util.PreferencesUtil;

public class POCloudConfig {

    /**
     * Preferences file passed to every PreferencesUtil call in this class; each key below lives in
     * it.
     */
    private final static String PREF_NAME           = "POLink_AppConfig_pref";

    private final static String SERVER_TYPE         = "SERVER_TYPE";
    private final static String TEST_SERVER_TYPE    = "TEST_SERVER_TYPE";
    private final static String CUSTOM_SERVER_URL   = "CUSTOM_SERVER_URL";
    private final static String CUSTOM_GOOGLE_URL   = "CUSTOM_GOOGLE_URL";
    private final static String CUSTOM_RSS_URL      = "CUSTOM_RSS_URL";
    private final static String CUSTOM_WEBLINK_KEY  = "CUSTOM_WEBLINK_KEY";
    private static final String LAUNCH_COUNT 		= "LAUNCH_COUNT";
    private final static String APP_UI_MODE         = "APP_UI_MODE";

    /**
     * Resolves the stored text back to an enum constant by matching it against each constant's
     * toString(), so a value saved by setServerType(X) reads back as X.
     */
    public static PoHttpServerType getServerType(Context a_oContext) {
        String serverType = PreferencesUtil.getAppPreferencesString(a_oContext, PREF_NAME, SERVER_TYPE);
        // Nothing saved yet (null) or an empty value falls back to the build's DEFAULT_SERVER_TYPE
        // rather than to any stored choice.
        if( serverType == null || serverType.equals("") ) {
            return BuildConfig.DEFAULT_SERVER_TYPE;
        }
        
        // Dev Server
        if( serverType.equals(PoHttpServerType.DEV_SERVER.toString()) ) {
            return PoHttpServerType.DEV_SERVER;
        }
        
        // Staging Server
        if( serverType.equals(PoHttpServerType.STAGING_SERVER.toString()) ) {
            return PoHttpServerType.STAGING_SERVER;
        }
        
        // New Verify Server
        if( serverType.equals(PoHttpServerType.NEW_VERIFY_SERVER.toString()) ) {
            return PoHttpServerType.NEW_VERIFY_SERVER;
        }
        
        // Verify Server
        if( serverType.equals(PoHttpServerType.VERIFY_SERVER.toString()) ) {
            return PoHttpServerType.VERIFY_SERVER;
        }

        // Verify china Server
        if( serverType.equals(PoHttpServerType.VERIFY_CHINA_SERVER.toString()) ) {
            return PoHttpServerType.VERIFY_CHINA_SERVER;
        }
        
        // Production Server
        if( serverType.equals(PoHttpServerType.PRODUCTION_SERVER.toString()) ) {
            return PoHttpServerType.PRODUCTION_SERVER;
        }
        
        // Production china Server
        if( serverType.equals(PoHttpServerType.PRODUCTION_CHINA_SERVER.toString()) ) {
            return PoHttpServerType.PRODUCTION_CHINA_SERVER;
        }
        
        // Custom Server
        if( serverType.equals(PoHttpServerType.CUSTOM_SERVER.toString()) ) {
            return PoHttpServerType.CUSTOM_SERVER;
        }
        
        // Inhouse Server
        if( serverType.equals(PoHttpServerType.INHOUSE_SERVER.toString()) ) {
            return PoHttpServerType.INHOUSE_SERVER;
        }
        
        // VERIFY KT Server
        if( serverType.equals(PoHttpServerType.VERIFY_KT_SERVER.toString()) ) {
            return PoHttpServerType.VERIFY_KT_SERVER;
        }

        // STAGING KT Server
        if( serverType.equals(PoHttpServerType.STAGING_KT_SERVER.toString()) ) {
            return PoHttpServerType.STAGING_KT_SERVER;
        }

        // PRODUCTION KT Server
        if( serverType.equals(PoHttpServerType.PRODUCTION_KT_SERVER.toString()) ) {
            return PoHttpServerType.PRODUCTION_KT_SERVER;
        }
        
        // Any non-empty text that matches none of the checks above ends here, and TESTBED_SERVER
        // has no check of its own; e.g. a stored "abc" yields TESTBED_SERVER, not the build
        // default.
        return PoHttpServerType.TESTBED_SERVER;
    }

    /**
     * True only for the three KT types as resolved by getServerType, so it follows the stored
     * choice or, when none is stored, the build default.
     */
    public static boolean isKtServerType(Context a_oContext) {
        PoHttpServerType oServerType = getServerType(a_oContext);
        if( oServerType.equals(PoHttpServerType.VERIFY_KT_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.STAGING_KT_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.PRODUCTION_KT_SERVER) )
            return true;
        else
            return false;
    }
    
    /**
     * True for ten types, including the KT staging and verify ones; the plain, China and KT
     * production types give false, as does any constant not named here.
     */
    public static boolean isTestServerType(Context a_oContext) {
        PoHttpServerType oServerType = getServerType(a_oContext);
        if( oServerType.equals(PoHttpServerType.DEV_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.STAGING_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.NEW_VERIFY_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.VERIFY_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.VERIFY_CHINA_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.CUSTOM_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.INHOUSE_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.TESTBED_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.STAGING_KT_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.VERIFY_KT_SERVER) )
            return true;
        else
            return false;
    }
    
    /**
     * Same ten-type test as isTestServerType, but applied to BuildConfig.DEFAULT_SERVER_TYPE
     * alone, so it needs no Context and ignores whatever setServerType stored.
     */
    public static boolean isGDServerTypeTest() {
        
        PoHttpServerType oServerType = BuildConfig.DEFAULT_SERVER_TYPE;
        if( oServerType.equals(PoHttpServerType.DEV_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.STAGING_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.NEW_VERIFY_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.VERIFY_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.VERIFY_CHINA_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.CUSTOM_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.INHOUSE_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.TESTBED_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.STAGING_KT_SERVER) )
            return true;
        else if( oServerType.equals(PoHttpServerType.VERIFY_KT_SERVER) )
            return true;
        else
            return false;
    }

    /**
     * Stores the constant's toString() text, which getServerType matches back; a null type throws
     * NullPointerException before anything is written.
     */
    public static void setServerType(Context a_oContext, PoHttpServerType a_oServerType) {
        PreferencesUtil.setAppPreferencesString(a_oContext, PREF_NAME, SERVER_TYPE, a_oServerType.toString());
    }

    /**
     * Returns the stored text as is; no default is supplied here, so callers handle the unset
     * case.
     */
    public static String getCustomServerUrl(Context a_oContext) {
        return PreferencesUtil.getAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_SERVER_URL);
    }

    public static void setCustomServerUrl(Context a_oContext, String a_strServerUrl) {
        PreferencesUtil.setAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_SERVER_URL, a_strServerUrl);
    }

    /**
     * The server that stands for the Google documents service (its feeds and Export addresses),
     * e.g. "http://127.0.0.1:8080"; empty for the service's own addresses.
     */
    public static String getCustomGoogleUrl(Context a_oContext) {
        return PreferencesUtil.getAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_GOOGLE_URL);
    }

    public static void setCustomGoogleUrl(Context a_oContext, String a_strServerUrl) {
        PreferencesUtil.setAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_GOOGLE_URL, a_strServerUrl);
    }

    /**
     * The server that stands for the blog feed (the address of its feed), e.g.
     * "http://127.0.0.1:8080/blog/rss"; empty for the feed's own address.
     */
    public static String getCustomRssUrl(Context a_oContext) {
        return PreferencesUtil.getAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_RSS_URL);
    }

    public static void setCustomRssUrl(Context a_oContext, String a_strServerUrl) {
        PreferencesUtil.setAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_RSS_URL, a_strServerUrl);
    }

    /**
     * The public key (X.509, Base64) of the custom server's web-link viewer, that web-link ids are
     * encrypted with (PORSA); empty for the one in http.xml.
     */
    public static String getCustomWeblinkKey(Context a_oContext) {
        return PreferencesUtil.getAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_WEBLINK_KEY);
    }

    public static void setCustomWeblinkKey(Context a_oContext, String a_strKey) {
        PreferencesUtil.setAppPreferencesString(a_oContext, PREF_NAME, CUSTOM_WEBLINK_KEY, a_strKey);
    }

    public static int getLaunchCount(Context oContext) {
        // Defaults to 0 when the counter has never been written.
        return PreferencesUtil.getAppPreferencesInt(oContext, PREF_NAME, LAUNCH_COUNT, 0);
    }

    public static void addLaunchCount(Context oContext) {
        int nLaunchCount = getLaunchCount(oContext);
        // Read, increment, write: from an unset counter, successive calls store 1, 2, 3; at
        // Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE.
        PreferencesUtil.setAppPreferencesInt(oContext, PREF_NAME, LAUNCH_COUNT, ++nLaunchCount);
    }

    /**
     * Treats the default mode as the fallback: true when nothing is stored, when the value is
     * empty, or when it equals "MODE_DEFAULT" ignoring case; false for "MODE_MATERIAL" or any
     * other text.
     */
    public static boolean isAppUIModeDefault(Context oContext) {
        String strUIMode = PreferencesUtil.getAppPreferencesString(oContext, PREF_NAME, APP_UI_MODE);
        if (TextUtils.isEmpty(strUIMode) || strUIMode.toString().equalsIgnoreCase("MODE_DEFAULT"))
            return true;

        return false;
    }

    /**
     * The strings written here and by setAppUIModeMaterial are what isAppUIModeDefault compares
     * against; only the default one is recognised by name there.
     */
    public static void setAppUIModeDefault(Context oContext) {
        PreferencesUtil.setAppPreferencesString(oContext, PREF_NAME, APP_UI_MODE, "MODE_DEFAULT");
    }

    public static void setAppUIModeMaterial(Context oContext) {
        PreferencesUtil.setAppPreferencesString(oContext, PREF_NAME, APP_UI_MODE, "MODE_MATERIAL");
    }
}
