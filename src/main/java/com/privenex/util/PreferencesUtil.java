/*
 * Stores, reads and deletes single string, int, long and boolean values in an Android
 * SharedPreferences file chosen by name, and keeps Uri values as strings in the app's default
 * preferences file. Each call fetches its file through the given Context and then reads or edits
 * one key, or clears the file. Writes to a named file are committed before the method returns. The
 * class itself keeps no state. A null Context makes the named-file setters and removers do nothing
 * and makes their getters return a default: the empty string, 0, false or the caller's value.
 * Nested classes hold the string constants passed as file names and keys.
 */
package com.privenex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

/**
 * Has no fields, so callers may use any Context and call the methods in any order. Every method
 * opens its preferences file again on each call, and the nested classes only supply the file-name
 * and key arguments.
 */
public class PreferencesUtil {

    // shared에 string값을 설정한다.
    public static void    setAppPreferencesString(Context context, String PREFERENCE_NAME, String key, String value){
        // A null Context is ignored and nothing is written. Every setter and remover that takes a
        // file name follows this same rule.
        if (context == null) return;

        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app. The same name always
        // opens the same file, and a name never used before starts with no keys.
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning, so any getter called afterwards sees the
        // value. Each setter call opens its own editor, so storing several keys this way means one
        // commit per key.
        editor.commit();
    }

    /**
     * Same flow as the string setter, but stores an int. Reading this key later through a getter
     * of another type, such as getAppPreferencesLong, makes SharedPreferences throw
     * ClassCastException.
     */
    public static void    setAppPreferencesInt(Context context, String PREFERENCE_NAME, String key, int value){
        if (context == null) return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stores a long with a synchronous commit. A key written here must be read back with
     * getAppPreferencesLong, not with the int getters.
     */
    public static void    setAppPreferencesLong(Context context, String PREFERENCE_NAME, String key, long value){
        if(context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Stores a boolean with a synchronous commit. Either of the two boolean getters reads it back.
     */
    public static void    setAppPreferencesBool(Context context, String PREFERENCE_NAME, String key, boolean value){
        if(context == null)
            return;

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns the empty string both when the Context is null and when the key is absent. A caller
     * therefore cannot tell a missing value from one stored as an empty string.
     */
    public static String  getAppPreferencesString(Context context, String PREFERENCE_NAME, String key){
        if(context == null) {
            return "";
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return pref.getString(key, "");
    }

    /**
     * Falls back to 0 for a null Context or a missing key. For example, on a fresh file this
     * returns 0, and after setAppPreferencesInt(ctx, name, key, 7) it returns 7.
     */
    public static int getAppPreferencesInt(Context context, String PREFERENCE_NAME, String key){
        if(context == null) {
            return 0;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return pref.getInt(key, 0);
    }

    /**
     * Overload for keys where 0 is a meaningful stored value. The caller's default is returned for
     * a null Context or a missing key; for example, a default of -1 on a fresh file yields -1,
     * while a stored 0 yields 0.
     */
    public static int getAppPreferencesInt(Context context, String PREFERENCE_NAME, String key, int default_value){
        if(context == null) {
            return default_value;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return pref.getInt(key, default_value);
    }

    /**
     * This is the only long getter, so the caller always supplies the default. That default comes
     * back unchanged when the Context is null or the key was never set.
     */
    public static long getAppPreferencesLong(Context context, String PREFERENCE_NAME, String key, long default_value){
        if(context == null) {
            return default_value;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return pref.getLong(key, default_value);
    }

    /**
     * Starts from false and uses that value both as the null-Context result and as the lookup
     * default. It therefore behaves like the four-argument overload called with false.
     */
    public static boolean getAppPreferencesBool(Context context, String PREFERENCE_NAME, String key){
        boolean returnValue = false;
        if(context == null) {
            return returnValue;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        returnValue = pref.getBoolean(key, returnValue);
        return returnValue;
    }

    /**
     * Returns default_value when the Context is null or the key is absent. A stored false still
     * wins over a default of true, because the default is used only for a missing key.
     */
    public static boolean getAppPreferencesBool(Context context, String PREFERENCE_NAME, String key, boolean default_value){
        if(context == null) {
            return default_value;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return pref.getBoolean(key, default_value);
    }

    /**
     * Deletes one key with a synchronous commit, so getters called later return their defaults for
     * it. Removing a key that is not present leaves the file as it was.
     */
    public static void removePreferences(Context context, String PREFERENCE_NAME, String key){
        if(context == null)
            return;
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * clear() drops every key in the named file and leaves other files untouched. commit() makes
     * the clearing take effect before this method returns.
     */
    public static void removeAllPreferences(Context context, String PREFERENCE_NAME) {
        if(context == null)
            return;
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Retrieve Uri object currently stored in SharedPreferences
     *
     * @param context
     * @param key
     * @return Uri object
     */
    public static Uri getSharedPreferenceUri(Context context, String key) {
        // Unlike the methods above, the Uri helpers use the app's default preferences file instead
        // of a named one. A key written here is therefore not seen by getters that take a
        // PREF_NAME file name.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The lookup default is null, so a missing key gives a null Uri instead of a Uri parsed
        // from an empty string.
        String uriString = preferences.getString(key, null);
        // Uri.parse does not validate its input, so whatever string was stored under the key comes
        // back wrapped as a Uri.
        return uriString != null ? Uri.parse(uriString) : null;
    }

    /**
     * Set Uri preference to SharedPreferences
     *
     * @param context
     * @param key
     * @param uri
     */
    public static void setSharedPreferenceUri(Context context, String key, @Nullable Uri uri) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // In SharedPreferences, putting null for a key removes that key. A null uri therefore
        // makes getSharedPreferenceUri return null afterwards, the same as for a key that was
        // never set.
        if (uri == null) {
            editor.putString(key, null);
        } else {
            // Stores the Uri's string form. getSharedPreferenceUri turns that string back into a
            // Uri with Uri.parse, so the value read back has the same string form as the one
            // written.
            editor.putString(key, uri.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background,
        // unlike the commit() used by the named-file setters. A getSharedPreferenceUri call in
        // this process still sees the new value immediately.
        editor.apply();
    }


    // SharedPreferences 를 사용하는 Preference 파일이름들을 모아놓은 곳
    public static class PREF_NAME
    {
        /**
         * Each value in PREF_NAME is passed as PREFERENCE_NAME and becomes the preferences file
         * name. Changing a string here opens a different, empty file, and values saved under the
         * old name are no longer read.
         */
        public static final String  COMMON_PREF     = "PoLink_COMMON_pref";
        public static final String  ANNOUNCE_PREF   = "POLink_ANNOUNCE_pref";

        public static final String  PO_OTG_PREF     = "PO_OTG_PREF";

        public static final String  NEW_DOC_GUIDE_PREF        = "POLink_NEWDOC_pref";             // 신규문서 세부 리스트
        public static final String  MESSAGE_BUTTON_POS        = "POLink_MESSAGE_BUTTON_POS_pref"; // 메세지 버튼 위치 저장
        public static final String  GUIDE_ANIMATION_PREF      = "POLink_Guide_Animation_pref";
        public static final String  PO_TUTORIAL_PREF          = "PO_LINK_TUTORIAL";               // 튜토리얼
        public static final String  NOTICE_ANNOUNCE_PREF      = "POLink_NOTICE_ANNOUNCE_pref";

        public static final String  PO_HOME_CARD_REMOVE_PREF  = "PO_HOME_CARD_REMOVE_PREF";      // 홈 메인 카드 지우기

        public static final String  PO_SYNC_AUTO_SEND_MAIL_PREF  = "PO_SYNC_AUTO_SEND_MAIL_PREF"; // 오토씽크 자동메일 발송

        public static final String  PC_INSTALL_PREF = "PC_INSTALL_PREF";

        public static final String  APP_PREF = "POLink_AppConfig_pref";        // App 정보
        public static final String  USE_LOGIN = "POLink_USELOGIN_pref";         // App 로그인정보

        public static final String  PO_USER_CONDITION_PREF      = "POlink_user_conditions_pref";    // user condition

        // extend saved path
        public static final String  DOCSAVE_PREF = "POLink_DOCSAVE_pref";        // New Document Save Path

        public static final String  EMAIL_SAVE_PREF = "POLink_EMAILSAVE_pref";   // E-Mail Attach Save Path
        public static final String  CRASH_COUNT_PREF = "CRASH_COUNT_pref"; // Crash Count

        public static final String  VOICE_MEMO_PREF = "VOICE_MEMO_PREF";   // 음성 메모 Preference
        public static final String  VOICE_MEMO_PERMISSION_PREF = "VOICE_MEMO_PERMISSION_PREF"; //음성 메모 권한 Preference

        public static final String  NO_REVIEW_PREF = "POLink_NOREVIEW_pref";

        // Edit OSS Banner Preference
        public static final String  EDIT_OSS_BANNER_PREF = "_edit_oss_banner";

        public static final String NEWDOC_POSITION_PREF = "NEWDOC_POSITION_pref";

        public static final String PO_COUPON_EXPIRED_DATE_PREF = "PO_COUPON_EXPIRED_DATE_pref";

        public static final String PO_AMAZON_CLOUD_PREF = "PO_Amazon_Cloud_Pref";

        public static final String PO_DOWNLOAD_PORTRAIT_TIME = "PO_Download_Portrait_Pref";

        public static final String TEAM_PROPERTIES = "TEAM_PROPERTIES";

        public static final String PO_TOOLTIP_PREF = "PO_TOOLTIP_PREF";

        public static final String PO_RSS_NOTICE_PREF = "POLink_ADMINCENTER_NOTICE_NOTICE_pref";

        // 새로운 소식 표시하기 위한 preference 정보
        public static final String PO_NEW_NOTICE_PREF = "POLink_NEW_NOTICE_PREF";

        public static final String DIRECT_LOGIN_SMS_ID_PREF = "DIRECT_LOGIN_SMS_ID_PREF";

        public static final String GUEST_LOGIN_PREF = "GUEST_LOGIN_PREF";

        public static final String AIR_BRIDGE_PREF = "AIR_BRIDGE_PREF";

        public static final String EDITOR_ADVERTISEMENT_PREF = "EDITOR_ADVERTISEMENT_PREF";

        public static final String LOGIN_USER_AGREE_PREF = "LOGIN_USER_AGREE_PREF";

        // Ad Free 광고 관련 PREF
        public static final String AD_FREE_GUIDE_PREF = "AD_FREE_GUIDE_PREF";

        public static final String CRASH_REPORTABLE_PREF = "CRASH_REPORTABLE_PREF";

        public static final String AD_FREE_EDITOR_PREF = "AD_FREE_EDITOR_PREF";

        public static final String PDF_TO_OFFICE_PREF = "PDF_TO_OFFICE_PREF";

        public static final String PO_EXT_SDCARD_PREF = "PO_EXT_SDCARD_PREF";
    }

    /**
     * 편집 광고 설정 정보 프리퍼런스
     */
    public static class EDITOR_ADVERTISEMENT_PREF {
        /**
         * The nested classes from here on hold key names, not file names. A key only locates a
         * value inside the file the caller pairs it with, and renaming a key's string makes
         * earlier stored data look absent.
         */
        public static final String PREF_KEY_CAN_SHOW = "PREF_KEY_CAN_SHOW";
        public static final String PREF_KEY_REQUEST_AD_GROUP_INFO_TIME = "PREF_KEY_REQUEST_AD_GROUP_INFO_TIME";
    }

    /**
     * 새로운 소식
     */
    public static class PREF_NEW_NOTICE {
        public static final String PREF_NEW_NOTICE_COUNT = "PREF_NEW_NOTICE_COUNT";
        public static final String PREF_NEW_NOTICE_TIME = "PREF_NEW_NOTICE_TIME";
        public static final String PREF_LAST_NOTICE_TIME = "PREF_LAST_NOTICE_TIME";

        public static final String PREF_NEW_ENABLE_NOTICE = "PREF_NEW_ENABLE_NOTICE";
    }

    /**
     * The single key here is kept in its own class, apart from the file-name constants. It is used
     * the same way as any other key: with a file or with the Uri helpers, as the caller chooses.
     */
    public static class PREF_KEY_USB_URI {
        public static final String PREF_INTERNAL_URI_USB = "PREF_INTERNAL_URI_USB";
    }

    public static class PREF_KEY_EXTSDCARD_URI {
        public static final String PREF_INTERNAL_URI_EXTSDCARD = "PREF_INTERNAL_URI_EXTSDCARD";
    }

    public static class PREF_KEY_CRASH {
        public static final String CRASH_PREF_KEY_NATIVE_CRASH_COUNT = "CRASH_PREF_KEY_NATIVE_CRASH_COUNT";
        public static final String CRASH_PREF_KEY_UI_CRASH_COUNT = "CRASH_PREF_KEY_UI_CRASH_COUNT";
    }

    public static class PREF_KEY_EXPIRE_COUPON {
        public static final String EXPIRE_COUPON_PREF_DDAY  = "EXPIRE_COUPON_PREF_DDAY";
        public static final String EXPIRE_COUPON_PREF_DDAY_IS_SHOW = "_EXPIRE_COUPON_PREF_DDAY_IS_SHOW";
    }

    public static class PREF_KEY_POS_INDUCE {
        public static final String POS_INDUCE_SHOW_COUNT  = "POS_INDUCE_SHOW_COUNT";
        public static final String POS_INDUCE_SHOW_TIME   = "POS_INDUCE_SHOW_TIME";
    }

    public static class PREF_KEY_NEW_DOC_POSITION {
        //플로팅 버튼
        public static final String NEWDOC_HORIZONTAL_RIGHT_MARGIN               = "NEWDOC_HORIZONTAL_RIGHT_MARGIN";
        public static final String NEWDOC_HORIZONTAL_BOTTOM_MARGIN              = "NEWDOC_HORIZONTAL_BOTTOM_MARGIN";
        public static final String NEWDOC_VERTICAL_RIGHT_MARGIN                 = "NEWDOC_VERTICAL_RIGHT_MARGIN";
        public static final String NEWDOC_VERTICAL_BOTTOM_MARGIN                = "NEWDOC_VERTICAL_BOTTOM_MARGIN";
        public static final String NEWDOC_VERTICAL_SCALED                 = "NEWDOC_VERTICAL_SCALED";

        //툴팁
        public static final String NEWDOC_TOOLTIP_HORIZONTAL_RIGHT_MARGIN       = "NEWDOC_TOOLTIP_HORIZONTAL_RIGHT_MARGIN";
        public static final String NEWDOC_TOOLTIP_HORIZONTAL_BOTTOM_MARGIN      = "NEWDOC_TOOLTIP_HORIZONTAL_BOTTOM_MARGIN";
        public static final String NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN         = "NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN";
        public static final String NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN        = "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN";
    }

    public static class PREMIUM_PREF_KEY_TIP_CARD {
        public static final String KEY_TIP_CARD_SHOW = "KEY_PREMIUM_TIP_CARD_SHOW";
    }

    public static class PREF_KEY_FAVORITE_GUIDE {
        public static final String KEY_FAVORITE_GUIDE_SHOW = "KEY_FAVORITE_GUIDE_SHOW";
    }

    public static class PREF_KEY_DOWNLOAD_PORTRAIT_TIME {
        public static final String KEY_DOWNLOAD_PORTRAIT_TIME = "KEY_DOWNLOAD_PORTRAIT_TIME";
    }

    public static class PREF_KEY_AMAZONCLOUD {
        public static final String PREF_KEY_ACD_TIME = "KEY_ACD_TIME";
        public static final String PREF_KEY_ACD_FIRST_COMPLETE_LOGIN = "KEY_ACD_FIRST_COMPLETE_LOGIN";
    }

    public static class PREF_KEY_OTF {
        public static final String PREF_KEY_SHOW_OTG = "KEY_SHOW_OTG";
    }

    public static class PREF_KEY_HOME_INAPP_MEDIA {
        public static final String PREF_KEY_LAST_SHOW_CARD_INDEX = "KEY_LAST_SHOW_CARD_INDEX";
    }

    public static class PREF_KEY_WARMING_USAGE_EXCEED {
        public static final String PREF_KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME = "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME";
    }

    public static class PREF_KEY_PC_INSTALL {
        public static final String PREF_KEY_HOME_PC_INSTALL_SHOW_TIME   = "PREF_KEY_HOME_PC_INSTALL_SHOW_TIME"; // PC Install 팝업 카드 보여진 시간 저장 PREF
        public static final String PREF_KEY_HOME_PC_INSTALL_COUNT       = "PREF_KEY_HOME_PC_INSTALL_COUNT";     // PC Install 팝업 카드 보여진 횟수 저장 PREF
        public static final String PREF_KEY_POS_START                   = "PREF_KEY_POS_START";                 // Po 시작 시간 저장 PREF
    }

    public static class PREF_KEY_REVIEW {
        public static final String REVIEW_PREF_KEY_DEFAULT = "KEY_REVIEW";
        public static final String REVIEW_PREF_KEY_NO_CRASH_WITHIN_MONTH = "KEY_NO_CRASH_WITHIN_MONTH";            // 한달 이내 크래시가 난적 있는지
        public static final String REVIEW_PREF_KEY_NO_CRASH_WITHIN_MONTH_STARTTIME = "KEY_NO_CRASH_WITHIN_MONTH_STARTTIME";  // 무크래시 기능 적용된 시간
    }

    public static class PREF_KEY_VOICE_MEMO {
        public static final String DIALOG_VIEW_COUNT = "DIALOG_VIEW_COUNT";
        public static final String TOOLTIP_VIEW_COUNT = "TOOLTIP_VIEW_COUNT";
    }

    public static class PREF_KEY_VOICE_MEMO_PERMISSION {
        public static final String REQUEST_VOICE_MEMO_PERMISSION = "REQUEST_VOICE_MEMO_PERMISSION";
    }

    /**
     * These keys are plain strings with no type attached. Whichever typed setter writes one of
     * them fixes the getter that must later read it.
     */
    public static class PREF_KEY_COMMON {
        public static final String COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED = "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED";
        public static final String COMMON_PREF_KEY_MTP_COUNT_SENDED_TO_GA = "COMMON_PREF_KEY_MTP_COUNT_SENDED_TO_GA"; // Anaylze 보내졌는지 기록
        public static final String PO_SYNC_AUTO_SEND_MAIL_KEY_SEND_SUCESS = "PO_SYNC_AUTO_SEND_MAIL_KEY_SEND_SUCESS"; // 오토씽크 자동메일 발송 성공 여부

        public static final String COMMON_SAVE_AS_PREMIUM_BANNER_SHOW = "SAVE_AS_PREMIUM_BANNER_SHOW";

        public static final String CONTENT_SEARCH_OPERATION_GUIDE_SHOW = "CONTENT_SEARCH_OPERATION_GUIDE_SHOW";

        public static final String COMMON_SHARE_LINK_TOOLTIP_SHOWN = "COMMON_SHARE_LINK_TOOLTIP_SHOWN";

        public static final String COMMON_SHARE_LINK_PC_TOOLTIP_TIME = "COMMON_SHARE_LINK_PC_TOOLTIP_TIME";

        public static final String COMMON_SHARE_LINK_PC_TOOLTIP_SHOWN = "COMMON_SHARE_LINK_PC_TOOLTIP_SHOWN";

        public static final String COMMON_SHARE_LINK_PC_TOOLTIP_NEED_SHOW = "COMMON_SHARE_LINK_PC_TOOLTIP_NEED_SHOW";

        public static final String COMMON_DOC_IMPORT_CARD_SHOW_TIME = "COMMON_DOC_IMPORT_CARD_SHOW_TIME";

        public static final String COMMON_NEED_REQUEST_ANNOUNCEMENT = "COMMON_NEED_REQUEST_ANNOUNCEMENT";
        public static final String COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING = "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING";
        public static final String COMMON_NEED_REQUEST_ANNOUNCEMENT_ANNOUNCE_ID = "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID";

        public static final String COMMON_HOME_USED = "COMMON_HOME_USED";

        public static final String COOMMON_PO_OFFICE_INSTALL_SEND_MAIL = "COOMMON_PO_OFFICE_INSTALL_SEND_MAIL";

        // 디바이스 UUID 정보
        public static final String COMMON_DEVICE_UUID = "COMMON_DEVICE_UUID";

        // 중국 서버를 글로벌 서버로 변경
        public static final String HAS_REPLACE_CHINA_TO_GLOBAL_SERVER = "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER";

        // China CTA 개인정보 동의 여부
        public static final String COMMON_CHINA_CTA_DATA_USAGE_CONFIRM = "COMMON_CHINA_CTA_DATA_USAGE_CONFIRM";
        public static final String COMMON_LOCAL_UPLOAD_OPEN_NUMBER = "COMMON_LOCAL_UPLOAD_OPEN_NUMBER";
        public static final String COMMON_SEARCH_NETWORK_POPUP_SHOW = "SEARCH_NETWORK_POPUP_SHOW";
    }

    public static class AIR_BRIDGE_PREF {
        public static final String PREF_KEY_PO = "PREF_KEY_PO";
        public static final String PREF_KEY_MEDIUM = "PREF_KEY_MEDIUM";
        public static final String PREF_KEY_LABEL = "PREF_KEY_LABEL";
        public static final String PREF_KEY_CAMPAIGN = "PREF_KEY_CAMPAIGN";
        public static final String PREF_KEY_TERM = "PREF_KEY_TERM";
        public static final String PREF_KEY_CONTENT = "PREF_KEY_CONTENT";
    }

    public static class LOGIN_USER_AGREE_PREF {
        public static final String DIRECT_LOGIN_AGREE = "DIRECT_LOGIN_AGREE";
    }

    public static class AD_FREE_GUIDE_PREF {
        public static final String PREF_KEY_CLOSED_AFTER_DAY = "PREF_KEY_CLOSED_AFTER_DAY";
        public static final String PREF_KEY_CLOSE_COUNT = "PREF_KEY_CAN_SHOW";
    }

    public static class GUEST_LOGIN_PREF {
        public static final String PREF_KEY_IS_GUEST_LAST_USER = "PREF_KEY_IS_LAST_LOGIN_USER_GUEST";
        public static final String PREF_KEY_GUEST_REGIST_TIME = "PREF_KEY_GUEST_REGIST_TIME";
    }

    public static class DIRECT_LOGIN_SMS_ID_PREF {
        public static final String PREF_KEY_SMS_ID = "PREF_KEY_SMS_ID";
    }
    /**
     * PREF_KEY_USE_LOGIN is a key, while PREF_NAME.USE_LOGIN is a file name. The two go into
     * different arguments of the helpers above.
     */
    public static class USE_LOGIN_PREF {
        public static final String PREF_KEY_USE_LOGIN = "PREF_KEY_USE_LOGIN";
    }

    public static class PREF_KEY_TEAM_PROPERTYIES {
        public static final String PREF_KEY_EXTERNAL_FILE_PERMISSION = "PREF_KEY_EXTERNAL_FILE_PERMISSION"; //외부 파일 공유 권한
        public static final String PREF_KEY_EXTERNAL_SHARE_PERMISSION = "PREF_KEY_EXTERNAL_SHARE_PERMISSION"; //폴더 외부 공유 권한
    }

    public static class PREF_KEY_CRASH_REPORTABLE {
        public static final String CRASH_REPORTABLE = "CRASH_REPORTABLE";
    }

    public static class PREF_KEY_AD_FREE_EDITOR {
        public static final String VIEW_COUNT = "VIEW_COUNT"; // 광고 무료 편집기 노출 카운트
        public static final String SHOW_TIME = "SHOW_TIME"; // 광고 무료 편집기 버튼 노출 시간
    }

    public static class PREF_KEY_PDF_TO_OFFICE {
        /**
         * As with every key class here, only the name is defined. The value's type and its file
         * come from the calling code.
         */
        public static final String EXP_COUNT                = "EXP_COUNT";
    }
}
