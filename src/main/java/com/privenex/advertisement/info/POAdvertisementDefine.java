package com.privenex.advertisement.info;

public class POAdvertisementDefine
{
    /**
     * Ad networks that can serve ads.
     */
    public enum AdVendor {
        UNKNOWN,
        ADMOB,
        CAULY
    }

    /*
     * 광고의 위치 정보
     */
    public enum AdType {
        /**
         * Both the CAULY registration and getCaulyAdInfo depend on these constant names, so
         * renaming one means updating those call sites too.
         */
        NATIVE_HOME_TOP,            // 홈 최상단
        NATIVE_HOME_BOTTOM,         // 홈 최하단

        NATIVE_LIST_TOP,            // 문서 리스트 최상단
        NATIVE_LIST_BOTTOM,         // 문서 리스트 최하단

        NATIVE_RECENT_LIST_TOP,     // 최근 문서 최상단
        NATIVE_RECENT_LIST_BOTTOM,  // 최근 문서 최하단

        NATIVE_SHARE_LIST,          // 공유문서
        NATIVE_FAVORITE_LIST,       // 즐겨찾기 문서
        NATIVE_CLOUD_LIST,          // 클라우드 문서
        NATIVE_LOCAL_LIST,          // 로컬 문서

        NATIVE_EDITOR_ALLTIME,      // 상시 광고 (뷰어/편집기)
        NATIVE_EDITOR_TASKKILL,     // 테스크킬 광고 (뷰어/편집기)


        NATIVE_CLOSE_DIALOG,        // 종료 다이얼로그
        NATIVE_CLOSE_FRONT,         // 종료 풀스크린 광고

        /**
         * Stands for no ad slot; the Cauly provider does not register it.
         */
        NONE

    }

    /*
     * AD 정보 업데이트 시간을 의미하는데, 현재는 24시간을 기본으로 한다.
     */
    public static final long AD_GROUP_INFO_DELAY_TIME   = 24 * 60 * 60 * 1000;

    /*
     * Admob AD_UNITID
     */
    public static final String ADMOB_TEST_AD_UNIT_ID            = "ca-app-pub-3940256099942544/2247696110";

    // public : 편집기 하단 상주 배너 광고
    public static final String ADMOB_OPEN_DOCUMENT_ALLTIME      = "YOUR_ADMOB_OPEN_DOCUMENT_ALLTIME_AD_UNIT_ID";
    // public : 편집기 태스크 킬 광고
    public static final String ADMOB_OPEN_DOCUMENT_TASK_KILL    = "YOUR_ADMOB_OPEN_DOCUMENT_TASK_KILL_AD_UNIT_ID";
    // public : 홈의 최근 문서 리스트 최상단
    public static final String ADMOB_HOME_CARD_TOP              = "YOUR_ADMOB_HOME_CARD_TOP_AD_UNIT_ID";
    // public : 홈의 최근 문서 리스트 최하단
    public static final String ADMOB_HOME_CARD_BOTTOM           = "YOUR_ADMOB_HOME_CARD_BOTTOM_AD_UNIT_ID";
    // public : 최근 열어본 문서 리스트 최상단
    public static final String ADMOB_RECENT_TOP                 = "YOUR_ADMOB_RECENT_TOP_AD_UNIT_ID";
    // public : 최근 열어본 문서 리스트 최하단
    public static final String ADMOB_RECENT_BOTTOM              = "YOUR_ADMOB_RECENT_BOTTOM_AD_UNIT_ID";
    // public : 작업 문서 리스트(로컬/클라우드/즐겨찾기/공유) 최상단
    public static final String ADMOB_SHARE                      = "YOUR_ADMOB_SHARE_AD_UNIT_ID";
    /**
     * Favorite, cloud and local share the comment above with the share unit: list tops of the
     * working document lists.
     */
    public static final String ADMOB_FAVORITE                   = "YOUR_ADMOB_FAVORITE_AD_UNIT_ID";
    public static final String ADMOB_CLOUD                      = "YOUR_ADMOB_CLOUD_AD_UNIT_ID";
    public static final String ADMOB_LOCAL                      = "YOUR_ADMOB_LOCAL_AD_UNIT_ID";
    // public : 작업 문서 리스트(로컬/클라우드/즐겨찾기/공유) 최하단
    public static final String ADMOB_PODRIVE_BOTTOM             = "YOUR_ADMOB_PODRIVE_BOTTOM_AD_UNIT_ID";
    // public : 작업 문서 리스트(로컬/클라우드/즐겨찾기/공유) 최상단
    public static final String ADMOB_PODRIVE_TOP                = "YOUR_ADMOB_PODRIVE_TOP_AD_UNIT_ID";
    // public : 종료 다이얼로그 광고
    public static final String ADMOB_EXIT_DIALOG                = "YOUR_ADMOB_EXIT_DIALOG_AD_UNIT_ID";
    // public : 전면 광고 (종료시)
    public static final String ADMOB_EXIT_FRONT                 = "YOUR_ADMOB_EXIT_FRONT_AD_UNIT_ID";

    /*
    * ADX AD_UNITID
     */
    public static final String ADX_HOME_CARD_TOP                = "YOUR_ADX_HOME_CARD_TOP_AD_UNIT_ID";
    /**
     * These ADX units cover the same slots as the ADMOB entries with matching suffixes.
     */
    public static final String ADX_RECENT_TOP                   = "YOUR_ADX_RECENT_TOP_AD_UNIT_ID";
    public static final String ADX_SHARE                        = "YOUR_ADX_SHARE_AD_UNIT_ID";
    public static final String ADX_FAVORITE                     = "YOUR_ADX_FAVORITE_AD_UNIT_ID";
    public static final String ADX_CLOUD                        = "YOUR_ADX_CLOUD_AD_UNIT_ID";
    public static final String ADX_LOCAL                        = "YOUR_ADX_LOCAL_AD_UNIT_ID";
    public static final String ADX_PODRIVE_TOP                  = "YOUR_ADX_PODRIVE_TOP_AD_UNIT_ID";
    public static final String ADX_OPEN_DOCUMENT_ALLTIME        = "YOUR_ADX_OPEN_DOCUMENT_ALLTIME_AD_UNIT_ID";
    public static final String ADX_OPEN_DOCUMENT_TASK_KILL      = "YOUR_ADX_OPEN_DOCUMENT_TASK_KILL_AD_UNIT_ID";
    public static final String ADX_EXIT_DIALOG                  = "YOUR_ADX_EXIT_DIALOG_AD_UNIT_ID";

    /*
     * DFP AD_UNITID
     */
    public static final String DFP_NETWORK_ID                   = "/YOUR_DFP_NETWORK_ID/";

    // china : 최근 열어본 문서 리스트 상단
    public static final String DFP_CHINA_RECENT_TOP             = "DFPAn_China_RecentDocument";
    // china : 홈의 최근 문서 리스트 최상단
    public static final String DFP_CHINA_HOME_CARD_TOP          = "DFPAn_China_HomeCard";
    // china : 작업 문서 리스트(로컬/클라우드/즐겨찾기/공유) 최상단
    public static final String DFP_CHINA_PODRIVE_TOP            = "DFPAn_China_MyPolarisDrive";
    // china : 작업 문서 리스트(로컬/클라우드/즐겨찾기/공유) 최상단
    public static final String DFP_CHINA_SHARE                  = "DFPAn_China_SharedDocs";
    /**
     * Favorite, cloud and local follow the same working-list-top placement as the share unit
     * above.
     */
    public static final String DFP_CHINA_FAVORITE               = "DFPAn_China_StarredDocs";
    public static final String DFP_CHINA_CLOUD                  = "DFPAn_China_OtherCloudDrive";
    public static final String DFP_CHINA_LOCAL                  = "DFPAn_China_OtherStorage";
    // china : 전면 광고
    public static final String DFP_CHINA_INTERSTITIAL           = "DFPAn_China_Interstitial";
    // china : 편집기 상단 배너 광고
    public static final String DFP_CHINA_OPEN_DOCUMENT_ALLTIME  = "DFPAn_China_EditBanner";
    // china : 종료 다이얼로그 광고
    public static final String DFP_CHINA_EXIT_DIALOG            = "DFPAn_China_ExitDialog";



    /*
     * CAULY AD_UNITID
     */

    public static final String CAULY_PO_SAMPLE_APPCODE          = "CAULY";  // SDK sample 용 테스트 코드
    /**
     * The Cauly provider registers the literal "CAULY", which equals CAULY_PO_SAMPLE_APPCODE, and
     * not this constant.
     */
    public static final String CAULY_PO_APPCODE                 = "YOUR_CAULY_APP_CODE";  // Real CAULY app key


    /*
     * 광고 AD_VENDOR_TYPE_ERROR_CODE
     */
    public enum AdErrorResult {

        /**
         * The first seven values are the targets of the Cauly code mapping; OK means a paid ad.
         */
        OK("유료 광고"),
        NON_CHARGEABLE_AD("무료 광고"),
        NO_FILLED_AD("광고 없음"),
        APP_CODE_INVAILID("app code 불일치"),
        SERVER_ERROR("서버 에러"),
        SDK_ERROR("SDK 에러"),
        NOT_ALLOWED_MINIMUM_INTERVAL("최소 요청 주기 미달"),

        /*Admob*/
        INTERNAL_ERROR("내부 오류"),
        /**
         * INTERNAL_ERROR through NETWORK_ERROR are not produced by the Cauly mapping.
         */
        INVALID_REQUEST("유효하지 않는 UNIT ID"),
        NETWORK_ERROR("네트워크 접속 에러"),

        /**
         * Fallback for any vendor code that has no mapping.
         */
        UNKNOWN_ERROR("알수 없는 에러");

        private String mDescription;

        AdErrorResult(String description){
            mDescription = description;
        }

        public String getDescription() {
            return mDescription;
        }
    }
}
