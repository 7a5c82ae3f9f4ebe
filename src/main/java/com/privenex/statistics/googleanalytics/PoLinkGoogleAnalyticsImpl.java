/*
 * Sends app usage to Google Analytics and keeps the install campaign data that account
 * registration reads. All hits go through one lazily built static tracker, whose tracking ID
 * depends on the installing store and the LG flavour. Screen views are sent only for activities
 * listed in a fixed class-name table. Campaign data arrives as a deep-link URI or a raw referrer
 * string, is cached in mCampaignParams, and its raw referrer is kept in SharedPreferences, so
 * getCampaignParams can rebuild it after the process restarts.
 */
package com.privenex.statistics.googleanalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.privenex.CommonContext;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.slide.UxSlideShowActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.activity.ActNHomePOSInduce;
import com.privenex.service.activity.ActNLoginLogin;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.activity.ActNLoginPOSInduce;
import com.privenex.service.activity.ActNLoginRegist;
import com.privenex.service.activity.ActNLoginSNS;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.search.ActFileSearch;
import com.privenex.service.setting.ActPOSetting;
import com.privenex.service.setting.ActPOSettingAccountChangeName;
import com.privenex.service.setting.ActPOSettingAccountChangePw;
import com.privenex.service.setting.ActPOSettingAccountDevice;
import com.privenex.service.setting.ActPOSettingAccountSetting;
import com.privenex.service.setting.ActPOSettingAddressBook;
import com.privenex.service.setting.ActPOSettingAppPasscode;
import com.privenex.service.setting.ActPOSettingGeneralDoc;
import com.privenex.service.setting.ActPOSettingGeneralSync;
import com.privenex.service.setting.ActPOSettingRecommend;
import com.privenex.service.setting.ActPOSettingSyncDocAutoUpload;
import com.privenex.service.setting.ActPOSettingWebView;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.PoLinkServiceUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PoLinkGoogleAnalyticsImpl
{
    public static final String PO_GOOGLE_ANALYTICS_REFERRER_KEY = "POLink_GOOGLE_ANALYTICS_REFERRER";
    /**
     * Name of the SharedPreferences file that holds the raw referrer under
     * PO_GOOGLE_ANALYTICS_REFERRER_KEY; it resolves to "POLink_GOOGLE_ANALYTICS_REFERRER_pref".
     */
    public static final String PO_GOOGLE_ANALYTICS_REFERRER_PREF = PO_GOOGLE_ANALYTICS_REFERRER_KEY + "_pref";

    private static String GOOGLE_ANALYTICS_KEY_DEV = "YOUR_GA_TRACKING_ID_DEV";
    private static String GOOGLE_ANALYTICS_KEY_DEV_LG = "YOUR_GA_TRACKING_ID_DEV_LG";
    private static String GOOGLE_ANALYTICS_KEY_PRODUCTION = "YOUR_GA_TRACKING_ID_PRODUCTION";
    private static String GOOGLE_ANALYTICS_KEY_PRODUCTION_LG = "YOUR_GA_TRACKING_ID_PRODUCTION_LG";

    /**
     * Created once, on first use, by getGATracker; every track method sends through it.
     */
    private static Tracker mTracker = null;
    /**
     * Maps a fully qualified activity class name to the screen name reported to Analytics; it
     * stays null until convertScreenName first needs it.
     */
    private static HashMap<String, String> mScreenNameMap = null;
    /**
     * Cached campaign fields shared by the URI path, the referrer-string path and
     * getCampaignParams; it is null until one of them parses a referrer that contains "utm".
     */
    private static PoRequestAccountRegistData.GACampaignParams mCampaignParams = null;

    /**
     * Returns null when the package manager has no installer on record for this app, for example
     * when the app was sideloaded.
     */
    private static String getAppInstaller( Context context ) {

        PackageManager pm = context.getPackageManager();
        return pm.getInstallerPackageName(context.getPackageName());
    }

    /**
     * Only installs from the Google Play Store ("com.android.vending") get a production ID; a null
     * or any other installer falls to the dev IDs. The LG flavour then picks the _LG variant in
     * either branch.
     */
    private static String getTrackingId(Context context)
    {
        String installer = getAppInstaller(context);
        if(installer != null && installer.equals("com.android.vending")) {
            if( PoLinkServiceUtil.isFlavourLGE() )
                return GOOGLE_ANALYTICS_KEY_PRODUCTION_LG;
            else
                return GOOGLE_ANALYTICS_KEY_PRODUCTION;
        } else {

            if( PoLinkServiceUtil.isFlavourLGE() )
                return GOOGLE_ANALYTICS_KEY_DEV_LG;
            else
                return GOOGLE_ANALYTICS_KEY_DEV;
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot build two trackers. Automatic activity
     * tracking is turned off because trackActivityStart and trackActivityStop report screens by
     * hand, and only for mapped classes.
     */
    private static synchronized Tracker getGATracker()
    {
        if(mTracker == null)
        {
            Context context = CommonContext.getApplicationContext();
            GoogleAnalytics GA = GoogleAnalytics.getInstance( context );
            mTracker = GA.newTracker( getTrackingId(context) );
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.enableAutoActivityTracking(false);
            mTracker.setAppInstallerId(getAppInstaller(context));
        }

        return mTracker;
    }

    /**
     * Activities not put in this table return null from convertScreenName, so their start and stop
     * are logged and skipped rather than tracked.
     */
    private static void initScreenName()
    {
        mScreenNameMap = new HashMap<String, String>();

        mScreenNameMap.put(ActNHome.class.getName(), "파일 브라우저");
        mScreenNameMap.put(ActNHomePOSInduce.class.getName(), "POS 설치 유도 (파일브라우저-자동)");
        mScreenNameMap.put(ActPOSInduce.class.getName(), "POS 설치 유도 (파일브라우저/설정-수동)");
        mScreenNameMap.put(ActFileSearch.class.getName(), "파일 브라우저 > 검색");
        mScreenNameMap.put(ActNLoginMain.class.getName(), "로그인 대기");
        mScreenNameMap.put(ActNLoginLogin.class.getName(), "일반 로그인");
        mScreenNameMap.put(ActNLoginRegist.class.getName(), "일반 회원가입");
        mScreenNameMap.put(ActNLoginSNS.class.getName(), "SNS 로그인");
        mScreenNameMap.put(ActNLoginPOSInduce.class.getName(), "POS 설치 유도 (로그인)");
        mScreenNameMap.put(UxWordEditorActivity.class.getName(), "워드 에디터");
        mScreenNameMap.put(UxPdfViewerActivity.class.getName(), "PDF 뷰어");
        mScreenNameMap.put(UxSheetEditorActivity.class.getName(), "시트 에디터");
        mScreenNameMap.put(UxSlideEditorActivity.class.getName(), "슬라이드 에디터");
        mScreenNameMap.put(UxSlideShowActivity.class.getName(), "슬라이드 쇼");
        mScreenNameMap.put(UxTextEditorActivity.class.getName(), "텍스트 에디터");
        mScreenNameMap.put(ActPOSetting.class.getName(), "앱 설정");
        mScreenNameMap.put(UxHwpEditorActivity.class.getName(), "HWP 에디터");
        mScreenNameMap.put(ActPOSettingWebView.class.getName(), "앱 설정 > 공지사항/Copyright");
        mScreenNameMap.put(ActPOSettingUpgradeAccount.class.getName(), "앱 설정 > 서비스 소개");
        mScreenNameMap.put(ActPOSettingAccountDevice.class.getName(), "앱 설정 > 내 장치");
        mScreenNameMap.put(ActPOSettingGeneralDoc.class.getName(), "앱 설정 > 문서");
        mScreenNameMap.put(ActPOSettingAccountSetting.class.getName(), "앱 설정 > 계정");
        mScreenNameMap.put(ActPOSettingAccountChangeName.class.getName(), "앱 설정 > 계정 > 이름 변경");
        mScreenNameMap.put(ActPOSettingRecommend.class.getName(), "앱 설정 > 추천하기");
        mScreenNameMap.put(ActPOSettingAccountChangePw.class.getName(), "앱 설정 > 계정 > 비밀번호 변경");
        mScreenNameMap.put(ActPOSettingAppPasscode.class.getName(), "앱 설정 > 앱 잠금");
        mScreenNameMap.put(ActPOSettingAddressBook.class.getName(), "앱 설정 > 주소록 관리");
        mScreenNameMap.put(ActPOSettingSyncDocAutoUpload.class.getName(), "앱 설정 > 문서 자동 업로드");
        mScreenNameMap.put(ActPOSettingGeneralSync.class.getName(), "앱 설정 > 동기화");

    }

    /**
     * Returns null for any class name missing from the table; callers treat that as "do not
     * track".
     */
    private static String convertScreenName( String className )
    {
        // 최초 1번만 초기화.
        if(mScreenNameMap == null)
            initScreenName();

        return mScreenNameMap.get(className);
    }

    /**
     * Returns null unless the URI has a "referrer" query parameter containing "utm" and also a
     * top-level utm_source parameter. Even when utm_source is missing, the referrer is still saved
     * to preferences and mCampaignParams is still filled. Any exception is printed, and whatever
     * map was built so far is returned.
     */
    private static Map<String, String> getReferrerMapFromUri(Uri uri)
    {

        Map<String, String> referrerMap = null;
        try {
            if(uri == null)
                return referrerMap;

            String referrer = uri.getQueryParameter("referrer");
            if(referrer != null && referrer.contains("utm"))
            {
                setReferrerPreference(referrer);

                // These values come from the URI's own query string, not from inside the referrer
                // value; setCampaignParamsFromReferrer is the path that parses the referrer text
                // itself.
                String utm_campaign = uri.getQueryParameter("utm_campaign");
                String utm_source = uri.getQueryParameter("utm_source");
                String utm_medium = uri.getQueryParameter("utm_medium");
                String utm_term = uri.getQueryParameter("utm_term");
                String utm_content = uri.getQueryParameter("utm_content");
                String gclid = uri.getQueryParameter("gclid");
                String smID = uri.getQueryParameter("po");

                if( mCampaignParams == null )
                    mCampaignParams = new PoRequestAccountRegistData.GACampaignParams();

                mCampaignParams.setReferrer(referrer);
                mCampaignParams.setUtmCampaign(utm_campaign);
                mCampaignParams.setUtmSource(utm_source);
                mCampaignParams.setUtmMedium(utm_medium);
                mCampaignParams.setUtmTerm(utm_term);
                mCampaignParams.setUtmContent(utm_content);
                mCampaignParams.setGclid(gclid);

                // 캠페인 트레킹 ( 이미 referrer 가 관련 파라미터인것 확인되었으므로 )
                String uriString = uri.toString();

                if(utm_source == null)
                    return referrerMap;

                // The hit map is built from the whole URI string, so the Analytics library reads
                // the campaign fields from it again rather than from the locals above.
                referrerMap = new HitBuilders.EventBuilder().setCampaignParamsFromUrl(uriString).build();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        return referrerMap;
    }

    /**
     * Returns "" when nothing has been saved; setCampaignParamsFromReferrer ignores that value
     * because it holds no "utm".
     */
    private static String getReferrerPreference()
    {
        SharedPreferences sp = CommonContext.getApplicationContext().getSharedPreferences(PO_GOOGLE_ANALYTICS_REFERRER_PREF, 0);
        return sp.getString(PO_GOOGLE_ANALYTICS_REFERRER_KEY, "");
    }

    /**
     * commit() writes synchronously, so the referrer is on disk before this method returns.
     */
    private static void setReferrerPreference( String referrer )
    {
        SharedPreferences sp = CommonContext.getApplicationContext().getSharedPreferences(PO_GOOGLE_ANALYTICS_REFERRER_PREF, 0);
        SharedPreferences.Editor prefEditor = sp.edit();
        prefEditor.putString(PO_GOOGLE_ANALYTICS_REFERRER_KEY, referrer);
        prefEditor.commit();
    }

    /**
     * After a restart the cache is empty, so it is rebuilt from the saved referrer. The method can
     * still return null when no referrer was saved or the saved one lacks "utm".
     */
    public static PoRequestAccountRegistData.GACampaignParams getCampaignParams()
    {
        // 저장된 값이 없다면 한번더 preference 에서 캐온다.
        if(mCampaignParams == null)
        {
            // preference 에서 캐올 경우 referrer 만 저장되어 있으므로,
            // setCampaignParamsFromReferrer 통해서 강제로 각 파라미터를 넣어준다.
            String referrer = getReferrerPreference();
            setCampaignParamsFromReferrer(referrer);
        }

        return mCampaignParams;
    }

    /**
     * clear() drops every entry in the referrer preferences file, not just the referrer key.
     * Resetting the cache as well stops getCampaignParams from handing back the old values.
     */
    public static void clearCampaignParams()
    {
        SharedPreferences sp = CommonContext.getApplicationContext().getSharedPreferences(PO_GOOGLE_ANALYTICS_REFERRER_PREF, 0);
        SharedPreferences.Editor prefEditor = sp.edit();
        prefEditor.clear().commit();

        PoLinkGoogleAnalyticsImpl.mCampaignParams = null;
    }

    /**
     * Only the side effects of parsing are kept here (preference and cache); the returned hit map
     * is thrown away, so nothing is sent. trackCampaign is the call that also sends.
     */
    public static void setCampaignParamsFromUri(Uri uri)
    {
        getReferrerMapFromUri(uri);
    }

    /**
     * The "utm" check runs before trim, and the trimmed but still-encoded string is what gets
     * saved to preferences.
     */
    public static void setCampaignParamsFromReferrer( String referrer )
    {
        if(referrer == null || !referrer.contains("utm"))
            return;

        referrer = referrer.trim();
        setReferrerPreference(referrer);

        Map<String, String> referrerMap = new HashMap<String, String>();
        try {
            // The whole string is decoded once to reveal the & and = separators, then each piece
            // is decoded again. For example, "utm_source%3Dgoogle%26utm_medium%3Dcpc" becomes
            // "utm_source=google&utm_medium=cpc", giving {utm_source: google, utm_medium: cpc}.
            referrer = URLDecoder.decode(referrer, "UTF-8");
            String[] params = referrer.split("&");
            for(String param : params) {
                // A pair without "=" maps to "". For "a=b=c" only "b" is kept, because values past
                // the second piece are dropped.
                String[] keyValuePair = param.split("=");
                String key = URLDecoder.decode(keyValuePair[0], "UTF-8");
                String value = "";
                if(keyValuePair.length > 1) {
                    value = URLDecoder.decode(keyValuePair[1], "UTF-8");
                }

                referrerMap.put(key, value);
            }

            // Keys absent from the referrer come back null, and those nulls are written into the
            // cached params below.
            String utm_campaign = referrerMap.get("utm_campaign");
            String utm_source = referrerMap.get("utm_source");
            String utm_medium = referrerMap.get("utm_medium");
            String utm_term = referrerMap.get("utm_term");
            String utm_content = referrerMap.get("utm_content");
            String gclid = referrerMap.get("gclid");

            //캠페인 로그테스트
            Log.d("POLINK_GA", "Found referrer : " + referrer);
            Log.d("POLINK_GA", "receive utm_campaign : " + utm_campaign);
            Log.d("POLINK_GA", "receive utm_source : " + utm_source);
            Log.d("POLINK_GA", "receive utm_medium : " + utm_medium);
            Log.d("POLINK_GA", "receive utm_term : " + utm_term);
            Log.d("POLINK_GA", "receive utm_content : " + utm_content);
            Log.d("POLINK_GA", "receive gclid : " + gclid);

            // 캠페인 트레킹 ( 이미 referrer 가 관련 파라미터인것 확인되었으므로 )
            if (PoLinkGoogleAnalyticsImpl.mCampaignParams == null)
                PoLinkGoogleAnalyticsImpl.mCampaignParams = new PoRequestAccountRegistData.GACampaignParams();

            // The decoded referrer is cached, while preferences hold the encoded form. Each later
            // reload from preferences therefore decodes it afresh.
            mCampaignParams.setReferrer(referrer);
            mCampaignParams.setUtmCampaign(utm_campaign);
            mCampaignParams.setUtmSource(utm_source);
            mCampaignParams.setUtmMedium(utm_medium);
            mCampaignParams.setUtmTerm(utm_term);
            mCampaignParams.setUtmContent(utm_content);
            mCampaignParams.setGclid(gclid);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a campaign hit only when getReferrerMapFromUri returns a map, that is, when the
     * intent's data URI has a "utm" referrer and a utm_source parameter.
     */
    public static void trackCampaign( Intent intent )
    {
        // 캠페인 Analytics 추적
        if(intent == null)
            return;

        Uri uri = intent.getData();
        if(uri == null)
            return;

        Map<String, String> referrerMap = getReferrerMapFromUri(uri);
        if(referrerMap != null)
            getGATracker().send(referrerMap);

    }

    // Activity 시작.
    public static void trackActivityStart( Activity act )
    {
        // Screens are keyed by the runtime class, so a subclass of a mapped activity is not
        // matched and is not tracked.
        Class<? extends Activity> clazz = act.getClass();
        String className = clazz.getName();

        String screenName = convertScreenName(className);
        if(TextUtils.isEmpty(screenName))
        {
            Log.d("GA", "ignore tracking IN = className [" + className + "]");
        }
        else
        {
            // The screen name stays set on the shared tracker, so hits sent before the matching
            // trackActivityStop also carry it.
            Log.d("GA", "tracking IN = screenName [" + screenName + "]");
            // Set screen name.
            getGATracker().setScreenName(screenName);

            // Send a screen view.
            getGATracker().send(new HitBuilders.AppViewBuilder().build());
        }
    }

    // Activity 종료
    public static void trackActivityStop( Activity act )
    {
        Class<? extends Activity> clazz = act.getClass();
        String className = clazz.getName();

        // Stop uses the same lookup as start, so the screen name is cleared only for activities
        // that set one.
        String screenName = convertScreenName(className);
        if(TextUtils.isEmpty(screenName))
        {
            Log.d("GA", "ignore tracking OUT = className [" + className + "]");
        }
        else
        {
            Log.d("GA", "tracking OUT = screenName [" + screenName + "]");
            getGATracker().setScreenName(null);
        }

    }

    /**
     * A null value is sent as 0, because the builder's setValue takes a primitive long.
     */
    public static void trackEvent(String category, String action, String lable, Long value)
    {
        Map<String, String> event = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(lable)
                .setValue(value == null ? 0 : value).build();

        getGATracker().send(event);
    }

    /**
     * Builds one transaction hit. Item hits from trackEcommerceItem are tied to it by passing the
     * same orderId.
     */
    public static void trackEcommerceTransaction(String orderId, String affilation, double revenue, double tax, double shipping, String currency)
    {
        Map<String, String> transaction = new HitBuilders.TransactionBuilder()
                .setTransactionId(orderId)
                .setAffiliation(affilation)
                .setRevenue(revenue)
                .setTax(tax)
                .setShipping(shipping)
                .setCurrencyCode(currency)
                .build();

        getGATracker().send(transaction);
    }

    /**
     * Quantity is a count of units, and price is per unit in the given currency code, matching the
     * transaction with the same orderId.
     */
    public static void trackEcommerceItem(String orderId, String itemName, String itemSKU, String itemCategory, double price, long quantity, String currency)
    {
        Map<String, String> item = new HitBuilders.ItemBuilder()
                .setTransactionId(orderId)
                .setName(itemName)
                .setSku(itemSKU)
                .setCategory(itemCategory)
                .setPrice(price)
                .setQuantity(quantity)
                .setCurrencyCode(currency)
                .build();

        getGATracker().send(item);
    }



}
