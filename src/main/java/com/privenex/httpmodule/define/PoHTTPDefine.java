/*
 * Holds the shared constants of the HTTP layer: timeout and retry settings, the upload chunk size,
 * API path fragments and their integer request codes, JSON response keys, header and multipart
 * values, result message codes and a few server base URLs. Nothing here runs; other classes read
 * these values. Almost every field is a static final compile-time constant, so javac copies its
 * value into each class that uses it, and changing one means recompiling those classes. A request
 * path is built in layers: a prefix from SERVER_API_URL or SERVER_API_TARGET_URL, then a category
 * from ServerApiCategory (which ends in '/'), then an operation from ServerAPISubCategory. The
 * integer classes mirror those names by number, so account category 2 with login subcode 4 stands
 * beside "account/" plus "login".
 */
package com.privenex.httpmodule.define;

/**
 * <PRE>
 * 1. ClassName	: PoHTTPDefine
 * 2. FileName	: PoHTTPDefine.java
 * 3. Package	: com.privenex.httpmodule.define
 * 4. Commnet	: HTTP 모듈 Define 클래스로 HTTP 설정 상수/열거형을 정의.
 * </PRE>
 */
public class PoHTTPDefine {

    /**
     * This is an inner, non-static class that serves only as a namespace. Its constant can still
     * be read as PoHTTPDefine.ServiceStatus.PO_SERVICE_STATUS_INTENT_FILTER without creating any
     * instance, because a static final String initialised from a literal is a compile-time
     * constant.
     */
    public class ServiceStatus {
        /**
         * The value is matched by exact text. Any code that sends it and any code that listens for
         * it must take it from this one constant. If the spelling changes on one side only, the
         * two sides never meet.
         */
        public static final String PO_SERVICE_STATUS_INTENT_FILTER = "com.privenex.office.link.servicestatus";
    }

    // HTTP 타임 아웃 값 등 설정
    public static final int PO_CONNECTION_TIMEOUT = 25000;                    // HTTP connection time out
    /**
     * This has the same value as the plain connection timeout above, so both kinds of connection
     * wait equally long. Keeping them as separate constants lets one be tuned without touching the
     * other.
     */
    public static final int PO_CONNECTION_SSL_TIMEOUT = 25000;                // HTTP with SSL connection time out
    /**
     * This is shorter than both connection timeouts (10000 against 25000). The DATA-named pair
     * below uses 60000 for the connection and socket settings alike.
     */
    public static final int PO_SOCKET_TIMEOUT = 10000;                        // HTTP socket timeout
    /**
     * Zero means no additional attempt: a request is sent once, and its failure is reported
     * directly. This holds as long as callers read the field as the number of retries after the
     * first try, as its comment says.
     */
    public static final int PO_MAX_RETRIES = 0;                                // HTTP retry count
    /**
     * 5242880 is 5 × 1024 × 1024, which matches the 5MB in the comment. For example, a file of
     * 12582912 bytes (12 × 1024 × 1024), cut in order at this size, gives two full chunks and a
     * final chunk of 2097152 bytes.
     */
    public static final int PO_PARTIAL_UPLOAD_CHUNK_SIZE = 5242880;            // Partial Upload 5MB Chunk
    /**
     * This is the only field in the file without final. It is therefore not inlined into callers
     * but read at run time, and an assignment anywhere in the process changes the value that every
     * later reader sees. It starts at 1.
     */
    public static int PO_PARTIAL_UPLOAD_THREAD_POOL_SIZE = 1;                // Partial Upload Thread Pool Size
    /**
     * This is the longer counterpart of PO_CONNECTION_TIMEOUT (60000 against 25000). Nothing here
     * links the two; each caller picks which one it passes.
     */
    public static final int PO_CONECTION_DATA_TIMEOUT = 60000;
    /**
     * This is the longer counterpart of PO_SOCKET_TIMEOUT, six times its 10000.
     */
    public static final int PO_SOCKET_DATA_TIMEOUT = 60000;
    public static final int DOWNLOADPROGRESS = 18;
    public static final int UPLOADPROGRESS = 120;
    /**
     * This repeats the 60000 of PO_SOCKET_DATA_TIMEOUT but is its own constant, so this one kind
     * of call can be given a different limit without affecting the others.
     */
    public static final int PO_SYNCCOPYEVENT_SOCKET_TIMEOUT = 60000;
    /**
     * This is the fixed prefix for API version 1. It begins and ends with '/'. Appending a
     * category such as "account/" and then an operation such as "login" therefore yields
     * "/api/1/account/login", with no doubled or missing separator.
     */
    public static final String SERVER_API_URL = "/api/1/";
    /**
     * This is a format pattern for a prefix with any version. String.format(SERVER_API_TARGET_URL,
     * "2") gives "/api/2/", and formatting with "1" gives exactly SERVER_API_URL. The pattern
     * holds a single %s, so only the first argument is used and any further ones are ignored.
     * Calling it with no argument throws MissingFormatArgumentException.
     */
    public static final String SERVER_API_TARGET_URL = "/api/%s/";
    /**
     * The value is upper case. String.equals compares case-sensitively, so a received "time" would
     * not match this constant.
     */
    public static final String TASK_SORT_TYPE_TIME = "TIME";

    public static final String SYNC_INSTALL_COUPON = "PCA_INSTALL";

    /**
     * These are key names read from the server's JSON result object. Key lookup in JSON objects is
     * case-sensitive, so each name must match the server's spelling letter for letter, including
     * the capital C and M below.
     */
    public class ServerResponseAttr {
        /**
         * This key names the server's own outcome code inside the response body. It is separate
         * from the HTTP status line, which MSG_PO_RESULT_HTTP_ERROR reports on its own.
         */
        public static final String PO_SERVER_RESULT_CODE = "resultCode";
        public static final String PO_SERVER_RESULT_MESSAGE = "resultMsg";
        public static final String PO_SERVER_RESULT_EXIST = "exist";
    }

    // API category의 Depth를 1층으로 한정. 앞으로 추가사항이 있으면, 여기에 category 상수 추가
    public class ServerApiCategory {
        // 2depth까지로 사용
        public static final String API_CATEGORY_STATUS = "status/1/"; //Server API와 연동을 위해 사용.(API결과와 서버상태를 체크한다)
        /**
         * Every category here ends in '/', and no operation text in ServerAPISubCategory starts
         * with one, so the two join directly. Without the trailing slash, "account" + "login"
         * would run together as "accountlogin".
         */
        public static final String API_CATEGORY_NOTIFICATION = "notification/";
        public static final String API_CATEGORY_CRASHREPORT = "crashreport/";                        // CrashReport API get Reportable
        /**
         * This path has two segments and begins with the same "account/" as API_CATEGORY_ACCOUNT.
         * Its operations "action" and "click" therefore sit under account/useraction/ rather than
         * directly under account/. It still has its own code, 24, not 2.
         */
        public static final String API_CATEGORY_USERACTION = "account/useraction/";                // User Action API Category
        public static final String API_CATEGORY_VOICE_MEMO = "voicememo/";
        public static final String API_CATEGORY_SMS = "sms/";
        public static final String API_CATEGORY_LOG = "log/";
        public static final String API_CATEGORY_PDF = "pdf/";
        public static final String API_CATEGORY_INAPPMEDIA = "inappmedia/";
        /**
         * This pairs with code 2 in ServerApiCategoryCode. For example, "/api/1/" + "account/" +
         * "isexist" forms "/api/1/account/isexist".
         */
        public static final String API_CATEGORY_ACCOUNT = "account/";
        public static final String API_CATEGORY_FRIEND = "friend/";
        public static final String API_CATEGORY_TASK = "task/";
        public static final String API_CATEGORY_PAYMENT = "payment/";
        /**
         * The constant is named OAUTH but its path text is "connect/", so search for both when
         * tracing sign-in requests. The login, regist, modify, appid and binding paths in
         * ServerAPISubCategory all follow this category.
         */
        public static final String API_CATEGORY_OAUTH = "connect/";
        public static final String API_CATEGORY_ANALYSIS = "analysis/";
        /**
         * Every messaging operation text below starts with "groups". For example, "msg/" +
         * "groups/msgs/add" gives "msg/groups/msgs/add".
         */
        public static final String API_CATEGORY_MESSAGING = "msg/";
        public static final String API_CATEGORY_ANNOUNCE = "announcement/";
        public static final String API_CATEGORY_COUPON = "coupon/";
        public static final String API_CATEGORY_LOG_COLLECT = "logcollect/";
        /**
         * Drive operations include the upload pair "uploadchunk" and "finalizeupload", which go
         * after this category, as in "drive/uploadchunk".
         */
        public static final String API_CATEGORY_DRIVE = "drive/";
        public static final String API_CATEGORY_WEBLINK = "weblink/";
        public static final String API_CATEGORY_PROMOTION = "promotion/";
        public static final String API_CATEGORY_SENDMAIL = "sendmail/";
        public static final String API_CATEGORY_SHARES = "shares/";
        public static final String API_CATEGORY_ORANGE = "orange/";
        public static final String API_CATEGORY_COWORK = "cowork/";
        public static final String API_CATEGORY_SEARCH = "search/";
        public static final String API_CATEGORY_TEAM = "team/";
        public static final String API_CATEGORY_VERSION = "version/";
        public static final String API_CATEGORY_POLARISDOCUMENT = "polarisdocument/";
        public static final String API_CATEGORY_FILE_COMMENT = "filecomment/";
        public static final String API_CATEGORY_USAGE = "usage/";
        /**
         * Like the user-action category, this spans two segments, so "document/template/" + "list"
         * forms "document/template/list".
         */
        public static final String API_CATEGORY_TEMPLATE = "document/template/";
        public static final String API_CATEGORY_POLICY = "policy/";
    }

    /**
     * This is the numeric twin of ServerApiCategory, matched by constant name; ACCOUNT, for
     * example, is 2 here and "account/" there. Every value in this class differs from every other,
     * so any code can key a switch or a map without clashing, and a new code must keep that true.
     * The values form two ranges: small numbers from 2 to 42, and a run from 1000 to 1009.
     */
    public class ServerApiCategoryCode {
        // 2depth 까지로 사용
        public static final int API_CATEGORY_NOTIFICATION = 1000;
        public static final int API_CATEGORY_VERSION = 1001;
        /**
         * This code sits in the 1000 run alongside VERSION and NOTIFICATION. Its subcode twin is
         * API_CATEGORY_EXTERNAL_DOWNLOAD, 99997, in ServerAPISubCategoryCode.
         */
        public static final int API_CATEGORY_EXTERNAL_DOWNLOAD = 1002;
        public static final int API_CATEGORY_LOG_COLLECT = 1003;
        public static final int API_CATEGORY_INAPPMEDIA = 1004;
        public static final int API_CATEGORY_LOG = 1005;
        public static final int API_CATEGORY_SMS = 1006;
        public static final int API_CATEGORY_VOICE_MEMO = 1007;
        public static final int API_CATEGORY_PDF = 1008;
        /**
         * This is the last of the consecutive 1000–1009 run; the next entry in that run would be
         * 1010.
         */
        public static final int API_CATEGORY_CRASHREPORT_REPORTABLE = 1009;
        /**
         * This is the twin of "account/". The ACCOUNT_* subcodes in ServerAPISubCategoryCode
         * identify an operation only together with this code, because the same numbers recur in
         * other groups.
         */
        public static final int API_CATEGORY_ACCOUNT = 2;            // BM서버 참조
        /**
         * Its path "account/useraction/" lies under account/, yet this code is 24, not 2. A
         * user-action request is therefore told apart from other account requests by its category
         * code, not only by its subcode.
         */
        public static final int API_CATEGORY_USERACTION = 24;            // User Action
        public static final int API_CATEGORY_FRIEND = 4;                // PMS 참조
        public static final int API_CATEGORY_TASK = 5;
        /**
         * This is the twin of "status/1/", the only category text above that carries a number
         * segment of its own.
         */
        public static final int API_CATEGORY_STATUS = 11;
        public static final int API_CATEGORY_PAYMENT = 13;
        public static final int API_CATEGORY_OAUTH = 16;                // BM서버 참조
        public static final int API_CATEGORY_ANALYSIS = 17;            // Analysis API Category
        public static final int API_CATEGORY_MESSAGING = 18;            // BM서버 참조
        public static final int API_CATEGORY_ANNOUNCE = 20;            // Announce API
        public static final int API_CATEGORY_COUPON = 21;
        public static final int API_CATEGORY_PROMOTION = 9;
        public static final int API_CATEGORY_WEBLINK = 8;
        public static final int API_CATEGORY_DRIVE = 3;
        public static final int API_CATEGORY_SHARES = 19;
        public static final int API_CATEGORY_SENDMAIL = 23;
        public static final int API_CATEGORY_ORANGE = 36;
        public static final int API_CATEGORY_TEAM = 27;
        public static final int API_CATEGORY_POLARISDOCUMENT = 35;
        public static final int API_CATEGORY_FILE_COMMENT = 34;
        public static final int API_CATEGORY_COWORK = 33;
        public static final int API_CATEGORY_SEARCH = 30;
        public static final int API_CATEGORY_DATAMINING_UPLOAD = 26;
        public static final int API_CATEGORY_USAGE = 40;
        public static final int API_CATEGORY_TEMPLATE = 39;

        /**
         * This pairs with subcode API_CATEGORY_SEND_LINK, 1.
         */
        public static final int API_CATEGORY_SENDLINK = 41;
        /**
         * This is the highest of the small codes; the next free one in that range is 43.
         */
        public static final int API_CATEGORY_POLICY = 42;
    }

    /**
     * These are operation codes grouped by category. The numbers repeat across groups
     * (TASK_DELETE, COWORK_DELETE and ACCOUNT_ISEXIST are all 2), so a subcode means something
     * only next to its ServerApiCategoryCode. Most groups count up from 1 in small steps, plus a
     * few high runs: 10001–10004 for drive document actions, 20000–20002 for the datamining
     * requests, and 99997–99999 for version, notification and external download.
     */
    public class ServerAPISubCategoryCode {
        // 3depth 까지로 사용

        public static final int API_CATEGORY_ACCOUNT_USERACTION_CHECK = 1;            // 계정 동의
        /**
         * Together with 1 above, these two user-action codes pair with the texts "action" and
         * "click" in ServerAPISubCategory.
         */
        public static final int API_CATEGORY_ACCOUNT_USERACTION_DELETE = 2;            // 계정 이용 거절

        /**
         * This is used with category code 11 and the text "get", giving "status/1/get" after the
         * prefix.
         */
        public static final int API_CATEGORY_STATUS_GET = 1;

        /**
         * This shares the value 1 with ANNOUNCE_LIST on the next line, so only the category code
         * tells the two requests apart.
         */
        public static final int API_CATEGORY_BMINFO = 1;
        public static final int API_CATEGORY_ANNOUNCE_LIST = 1;
        /**
         * The announcement group uses 1 and 3; 2 is not taken by any announcement constant here.
         */
        public static final int API_CATEGORY_ANNOUNCE_GET = 3;

        /**
         * Its text twin "generallog/clientlog" spans two segments, unlike most operation texts.
         */
        public static final int API_CATEGORY_LOG_GENERAL_UTM_LOG = 1;
        public static final int API_CATEGORY_SMS_GET_EMAIL = 1;

        /**
         * Friend codes use 1, 4 to 8 and 10 to 13. The numbers 2, 3 and 9 are not used by any
         * friend constant, but they are free only within this group.
         */
        public static final int API_CATEGORY_FRIEND_SYNC = 1;
        public static final int API_CATEGORY_FRIEND_ATTRIBUTE = 4;
        public static final int API_CATEGORY_FRIEND_ADD = 5;
        public static final int API_CATEGORY_FRIEND_ADD_BY_PHONE = 6;
        public static final int API_CATEGORY_FRIEND_HIDE = 7;
        public static final int API_CATEGORY_FRIEND_SHOW = 8;
        public static final int API_CATEGORY_FRIEND_DELETE_LAST_SENDTIME = 10;
        public static final int API_CATEGORY_FRIEND_REVISION = 11;
        public static final int API_CATEGORY_FRIEND_LIST = 12;
        public static final int API_CATEGORY_FRIEND_CHANGED_LIST = 13;

        /**
         * Task codes are not listed in numeric order (LOG_LIST, 7, follows DELETE_ATTENDEE, 9).
         * Check the whole group before adding one; within it, 6, 12, 14, 15 and 17 are unused.
         */
        public static final int API_CATEGORY_TASK_CREATE_SHARE = 1;
        public static final int API_CATEGORY_TASK_DELETE = 2;
        public static final int API_CATEGORY_TASK_LIST = 3;
        public static final int API_CATEGORY_TASK_SELECT_INFO = 4;
        public static final int API_CATEGORY_TASK_LIST_ATTENDEE = 5;
        public static final int API_CATEGORY_TASK_ADD_ATTENDEE = 8;
        public static final int API_CATEGORY_TASK_DELETE_ATTENDEE = 9;
        public static final int API_CATEGORY_TASK_LOG_LIST = 7;
        public static final int API_CATEGORY_TASK_LOG_COMMENT = 10;
        public static final int API_CATEGORY_TASK_DOWNLOAD_FILE = 11;
        public static final int API_CATEGORY_TASK_DOWNLOAD_THUMBNAIL = 13;
        public static final int API_CATEGORY_TASK_ADD_FILE_COMMENT = 16;
        public static final int API_CATEGORY_TASK_UPDATE = 18;

        /**
         * The account group is the largest and mostly uses values below 60, with a few five- and
         * six-digit codes further down. Read the full list before picking a new number.
         */
        public static final int API_CATEGORY_ACCOUNT_ISEXIST = 2;
        public static final int API_CATEGORY_ACCOUNT_REGIST = 3;
        public static final int API_CATEGORY_ACCOUNT_LOGIN = 4;
        public static final int API_CATEGORY_ACCOUNT_LOGOUT = 6;
        /**
         * Two distinct portrait downloads exist: this one, 10, with text "downloadportrait", and
         * the next one, 11, with text "download/portrait".
         */
        public static final int API_CATEGORY_ACCOUNT_DOWNLOADPORTRAIT = 10;
        public static final int API_CATEGORY_ACCOUNT_DOWNLOAD_PORTRAIT = 11;
        public static final int API_CATEGORY_ACCOUNT_USERINFO = 14;
        public static final int API_CATEGORY_ACCOUNT_PASSWORD_CHECK = 39;
        public static final int API_CATEGORY_ACCOUNT_THEY_EXIST = 28;                // 계정 존재 여부 확인
        public static final int API_CATEGORY_ACCOUNT_REFUSEPUSH = 29;                    // 푸시 거부 설정
        public static final int API_CATEGORY_ACCOUNT_PUSH_APIKEY = 30;
        public static final int API_CATEGORY_ACCOUNT_UPDATE_PUSH_ID = 5;                // 푸시 id update 설정
        public static final int API_CATEGORY_ACCOUNT_MODIFY_USERINFO = 7;                // 사용자 정보 수정 설정
        public static final int API_CATEGORY_ACCOUNT_REGISTPORTRAIT = 8;                //프로필 이미지 등록
        public static final int API_CATEGORY_ACCOUNT_CREATE_ONETIME_LOGIN = 13;        // One Time Login을 위한 Code 생성
        public static final int API_CATEGORY_ACCOUNT_DEVICELIST = 15;                    // 디바이스 정보 리스트 확보
        public static final int API_CATEGORY_ACCOUNT_USELOCK = 27;                    // 잠금 사용 설정
        public static final int API_CATEGORY_ACCOUNT_LANDINGTYPE = 52;                    // 프로그레스 화면 유형
        public static final int API_CATEGORY_ACCOUNT_DEVICE_DISCONNECT = 16;            // 디바이스 접속 해제
        public static final int API_CATEGORY_ACCOUNT_CHANGE_DEVICE_ID = 22;            // 디바이스 ID 변경
        public static final int API_CATEGORY_ACCOUNT_DEVICE_INFO = 24;                    // 디바이스 정보
        public static final int API_CATEGORY_ACCOUNT_UPDATE_DEVICE_NAME = 25;            // 디바이스 이름 변경
        public static final int API_CATEGORY_ACCOUNT_DEVICE_EXIST = 10039;                // 디바이스 존재 여부 확인
        public static final int API_CATEGORY_ACCOUNT_DISCONNECT_EXPIREPAY = 32;        // 계정 접속 해제 ( 결재 만료 )
        public static final int API_CATEGORY_ACCOUNT_DISCONNECT_MULTI_DEVICES = 35;    // 복수 디바이스 접속 해제
        public static final int API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO = 36;    // 최근 Paid expire 정보
        /**
         * This pairs with the two-segment text "setting/autosync".
         */
        public static final int API_CATEGORY_ACCOUNT_SETTING_AUTOSYNC = 33;            // Auto Sync 설정 변경
        public static final int API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO_HIDE = 37;    // 최근 Paid expire 정보 숨기기
        public static final int API_CATEGORY_ACCOUNT_FINDPW = 5;
        public static final int API_CATEGORY_ACCOUNT_DELETE = 17;
        public static final int API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH = 20;
        public static final int API_CATEGORY_ACCOUNT_EMAIL_LIST = 10041;
        public static final int API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL = 100040;            // 계정 등록 ( email )
        public static final int API_CATEGORY_ACCOUNT_SECURITYKEY_GENERATE = 10036;    // Security Key Generation
        public static final int API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST = 42;        // Local Upload
        public static final int API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_DELETE = 43;        // Local Upload Delete
        public static final int API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE = 44;        // Local Upload Receive
        /**
         * This pairs with "getAdvertiseinfo", the only operation text in this file with an
         * upper-case letter.
         */
        public static final int API_CATEGORY_ACCOUNT_GET_ADVERTISE_INFO = 58;        // 스플래시 광고용 데이터 받기(json)
        public static final int API_CATEGORY_ACCOUNT_EMAIL_LOGIN_INFO = 45;            // EMail Type Login

        /**
         * Template codes 1 to 3 pair with "list", "download" and "thumbnail/download". They follow
         * the two-segment category "document/template/", which has code 39.
         */
        public static final int API_CATEGORY_TEMPLATE_LIST = 1;
        public static final int API_CATEGORY_TEMPLATE_DOWNLOAD = 2;
        public static final int API_CATEGORY_TEMPLATE_THUMBNAIL = 3;

        /**
         * Usage codes 1 and 2 pair with "get" and "add" under "usage/" (category code 40).
         */
        public static final int API_CATEGORY_USAGE_GET = 1;
        public static final int API_CATEGORY_USAGE_ADD = 2;

        /**
         * Payment codes run 1 to 7, then 13, 14 and 16 further down. The numbers 8 to 12 and 15
         * are not used within this group.
         */
        public static final int API_CATEGORY_PAYMENT_REGISTER = 1;
        public static final int API_CATEGORY_PAYMENT_REGISTER_CHECK = 2;
        public static final int API_CATEGORY_PAYMENT_CONCURRENCY = 3;
        public static final int API_CATEGORY_PAYMENT_PRODUCT_INFO_LIST = 4;
        public static final int API_CATEGORY_PAYMENT_HISTORY_LIST = 5;
        public static final int API_CATEGORY_PAYMENT_PUBLICKEY = 6;
        public static final int API_CATEGORY_PAYMENT_PREORDER = 7;
        public static final int API_CATEGORY_PAYMENT_PRELOAD_INFO = 13;
        public static final int API_CATEGORY_PAYMENT_TEAM_INFO = 16;                    // 팀 결재 정보
        public static final int API_CATEGORY_PAYMENT_NON_CONSUMABLE_INFO = 14;            // Non-Consumable Item 요청

        /**
         * These in-app media codes run 1 to 4 and pair with the texts in ServerAPISubCategory, two
         * of which ("list/pcinstall" and "list/editbanner/filebrowser") span several segments.
         */
        public static final int API_CATEGORY_INAPPMEDIA_INVITEPCOFFICE_TEXT = 1;    // Invite PC Office
        public static final int API_CATEGORY_INAPPMEDIA_EDIT_BANNER_LIST = 2;
        public static final int API_CATEGORY_INAPPMEDIA_LAST_NOTIFY = 3;            // PC 미설치자를 위한 마지막 알림 API
        public static final int API_CATEGORY_INAPPMEDIA_PCINSTALL_LIST = 4;        // PC 미설치자 리스트

        /**
         * Within each provider, APPID, LOGIN and REGIST end in 4, 6 and 7: here 4, 6 and 7. The
         * two blocks that follow repeat that last digit, with 200, 300 and 400 added.
         */
        public static final int API_CATEGORY_OAUTH_FACEBOOK_LOGIN = 6;                //로그인시 사용
        public static final int API_CATEGORY_OAUTH_FACEBOOK_REGIST = 7;            //신규 계정 생성시 사용
        public static final int API_CATEGORY_OAUTH_FACEBOOK_MODIFY = 9;            //페이스북 연동계정에 이메일 붙이기
        public static final int API_CATEGORY_OAUTH_GOOGLEPLUS_LOGIN = 16;
        public static final int API_CATEGORY_OAUTH_GOOGLEPLUS_REGIST = 17;
        public static final int API_CATEGORY_OAUTH_GOOGLEPLUS_MODIFY = 8;
        public static final int API_CATEGORY_OAUTH_AZURE_LOGIN = 26;                    // azure oauth 로그인

        /**
         * This follows the same pattern one hundred higher: 204 APPID, 206 LOGIN, 207 REGIST. The
         * next two providers use 304/306/307 and 404/406/407.
         */
        public static final int API_CATEGORY_OAUTH_QQ_APPID = 204;
        public static final int API_CATEGORY_OAUTH_QQ_LOGIN = 206;
        public static final int API_CATEGORY_OAUTH_QQ_REGIST = 207;

        public static final int API_CATEGORY_OAUTH_WECHAT_APPID = 304;
        public static final int API_CATEGORY_OAUTH_WECHAT_LOGIN = 306;
        public static final int API_CATEGORY_OAUTH_WECHAT_REGIST = 307;

        public static final int API_CATEGORY_OAUTH_SINAWEIBO_APPID = 404;
        public static final int API_CATEGORY_OAUTH_SINAWEIBO_LOGIN = 406;
        public static final int API_CATEGORY_OAUTH_SINAWEIBO_REGIST = 407;

        public static final int API_CATEGORY_OAUTH_FACEBOOK_APPID = 4;

        /**
         * Binding codes run 26 to 31 and pair with the "binding/..." texts and "oauthurl" under
         * the "connect/" category.
         */
        public static final int API_CATEGORY_BINDING_OAUTH_URL = 26;
        public static final int API_CATEGORY_BINDING_QQ_CALLBACK = 27;
        public static final int API_CATEGORY_BINDING_OAUTH_LIST = 28;
        public static final int API_CATEGORY_BINDING_OAUTH_DISCONNECT = 29;
        public static final int API_CATEGORY_BINDING_WECHAT_CALLBACK = 30;
        public static final int API_CATEGORY_BINDING_SINAWEIBO_CALLBACK = 31;

        /**
         * Analysis request codes run 1 to 6. Each pairs with a text such as "enduserresponsetime"
         * or "push/clicked" under "analysis/".
         */
        public static final int API_CATEGORY_ANALYSIS_ENDUSERRESPONSETIME = 1;
        public static final int API_CATEGORY_ANALYSIS_STORESYNCLOGS = 2;
        public static final int API_CATEGORY_ANALYSIS_FILE_OPEN = 3;
        public static final int API_CATEGORY_ANALYSIS_LAUNCHED = 4;
        public static final int API_CATEGORY_ANALYSIS_PUSH_RECEIVED = 5;
        public static final int API_CATEGORY_ANALYSIS_PUSH_CLICKED = 6;
        /**
         * At 2001, this stands far from the 1–6 requests above. Its text twin is
         * API_CATEGORY_ANALYSIS_LOG_DATA_EXPIRE, "log/access?".
         */
        public static final int API_CATEGORY_ANALYSIS_LOG_DATA_OVER = 2001;                // Log Data 만료 응답

        /**
         * Messaging codes cover 2 to 14 but are listed out of order. All of them pair with texts
         * starting with "groups" under "msg/" (category code 18).
         */
        public static final int API_CATEGORY_MESSAGING_GROUP_LIST = 5;
        public static final int API_CATEGORY_MESSAGING_GROUP_ATTENDEES = 6;
        public static final int API_CATEGORY_MESSAGING_GROUP_ADD = 7;
        public static final int API_CATEGORY_MESSAGING_GROUP_CREATE = 2;
        public static final int API_CATEGORY_MESSAGING_GROUP_LEAVE = 3;
        public static final int API_CATEGORY_MESSAGING_GROUP_RENAME = 4;
        public static final int API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE = 13;
        public static final int API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT = 14;
        public static final int API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD = 8;
        public static final int API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST = 9;
        public static final int API_CATEGORY_MESSAGING_GROUP_MESSAGE_GET = 10;
        public static final int API_CATEGORY_MESSAGING_GROUP_SHARE_ADD = 11;
        public static final int API_CATEGORY_MESSAGING_GROUP_SHARE_LIST = 12;

        /**
         * The coupon, voice memo, weblink, promotion and send-link codes that follow each form
         * small groups starting at 1 or 2.
         */
        public static final int API_CATEGORY_COUPON_GETINFO = 2;
        public static final int API_CATEGORY_VOICEMEMO_VOICE_UPLOAD = 1;
        public static final int API_CATEGORY_VOICEMEMO_TEXT_UPDATE = 2;
        public static final int API_CATEGORY_VOICEMEMO_STATUS = 3;
        public static final int API_CATEGORY_VOICEMEMO_VOICE_DOWNLOAD = 4;
        public static final int API_CATEGORY_VOICEMEMO_TEXT_DOWNLOAD = 5;
        public static final int API_CATEGORY_WEBLINK_CREATE = 1;
        public static final int API_CATEGORY_WEBLINK_DOWNLOAD = 4;
        public static final int API_CATEGORY_PROMOTION_INFO = 2;
        public static final int API_CATEGORY_SEND_LINK = 1;

        /**
         * Share codes use 2 to 5, 8 and 9. Code 3 pairs with "get", 8 with "file" and 9 with
         * "hide".
         */
        public static final int API_CATEGORY_SHARES_LIST = 2;
        public static final int API_CATEGORY_SHARES_INFO = 3;
        public static final int API_CATEGORY_SHARES_DELETE = 4;
        public static final int API_CATEGORY_SHARES_UPDATE = 5;
        public static final int API_CATEGORY_SHARES_DOWNLOAD = 8;
        public static final int API_CATEGORY_SHARES_HIDE = 9;

        /**
         * Cowork codes run 1 to 7, 9 to 19 and 31 to 33. The favorite codes 37 and 38 further down
         * are also marked as cowork by their comments.
         */
        public static final int API_CATEGORY_COWORK_CREATE = 1;
        public static final int API_CATEGORY_COWORK_DELETE = 2;
        public static final int API_CATEGORY_COWORK_LIST = 3;
        public static final int API_CATEGORY_COWORK_GET = 4;
        public static final int API_CATEGORY_COWORK_ADD_ATTEDNEE = 5;
        public static final int API_CATEGORY_COWORK_DELETE_ATTENDEE = 6;
        public static final int API_CATEGORY_COWORK_DOWNLOAD = 7;
        public static final int API_CATEGORY_COWORK_RECENT_ATTENDANCE = 10;
        public static final int API_CATEGORY_COWORK_MODIFY_AUTHORITY = 11;
        public static final int API_CATEGORY_COWORK_HIDE = 12;
        public static final int API_CATEGORY_COWORK_NOTICE_LIST = 13;
        public static final int API_CATEGORY_COWORK_NOTICE_CLEAR = 14;
        public static final int API_CATEGORY_COWORK_NOTICE_READ_MARK = 15;
        public static final int API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT = 16;
        public static final int API_CATEGORY_COWORK_REFUSE_PUSH = 17;
        public static final int API_CATEGORY_COWORK_WEBLINK = 18;
        public static final int API_CATEGORY_COWORK_RE_SHARE = 19;
        public static final int API_CATEGORY_COWORK_COPY_FILE = 9;
        public static final int API_CATEGORY_COWORK_RECENT_INVITE = 31;
        public static final int API_CATEGORY_COWORK_RECENT_INVITE_DELETE = 32;

        /**
         * This takes 33, the next number after the recent-invite pair 31 and 32.
         */
        public static final int API_CATEGORY_COWORK_READ_LINK = 33;

        public static final int API_CATEGORY_SEARCH_KEYWORD = 2;

        /**
         * File comment codes run 20 to 24 and pair with texts such as "createfilecomment" under
         * "filecomment/" (category code 34).
         */
        public static final int API_CATEGORY_FILE_COMMENT_CREATE = 20;
        public static final int API_CATEGORY_FILE_COMMENT_DELETE = 21;
        public static final int API_CATEGORY_FILE_COMMENT_UPDATE = 22;
        public static final int API_CATEGORY_FILE_COMMENT_LIST = 23;
        public static final int API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT = 24;

        public static final int API_CATEGORY_CRASHREPORT_REPORTABLE = 1;                        // CrashReport API get Reportable
        /**
         * This is the top of a run that counts down: 99999 version, 99998 notification download,
         * 99997 external download. Their category codes are 1001, 1000 and 1002 in the 1000 run of
         * ServerApiCategoryCode.
         */
        public static final int API_CATEGORY_VERSION_GET = 99999;
        public static final int API_CATEGORY_NOTIFICATION_DOWNLOAD = 99998;            //Notification 다운로드.
        public static final int API_CATEGORY_EXTERNAL_DOWNLOAD = 99997;
        /**
         * The drive group mixes small codes from 1 to 36 with the 10001–10004 run below. Within
         * it, 4, 6, 12, 20, 23, 25, 27, 28, 29 and 34 are unused.
         */
        public static final int API_CATEGORY_DRIVE_LAST_REVISION = 1;
        public static final int API_CATEGORY_DRIVE_SYNC = 2;
        public static final int API_CATEGORY_DRIVE_UPLOAD = 3;
        public static final int API_CATEGORY_DRIVE_DOWNLOAD = 5;
        /**
         * These four codes, 10001 to 10004, pair with the texts "action/view",
         * "action/local/view", "action/local/edit" and "action/local/saveas".
         */
        public static final int API_CATEGORY_DRIVE_DOCUMENT_VIEW = 10001;
        public static final int API_CATEGORY_DRIVE_LOCAL_DOCUMENT_VIEW = 10002;
        public static final int API_CATEGORY_DRIVE_LOCAL_DOCUMENT_EDIT = 10003;
        public static final int API_CATEGORY_DRIVE_LOCAL_DOCUMENT_SAVEAS = 10004;
        public static final int API_CATEGORY_DRIVE_THUMBNAIL = 7;
        public static final int API_CATEGORY_DRIVE_SWEEPHIDDENFILES = 11;
        /**
         * The chunk upload and its finalizing step use 24 and 26; 25 is not used in the drive
         * group.
         */
        public static final int API_CATEGORY_DRIVE_UPLOAD_CHUNK = 24;
        public static final int API_CATEGORY_DRIVE_FINALIZE_UPLOAD = 26;
        public static final int API_CATEGORY_DRIVE_LIST = 8;
        public static final int API_CATEGORY_DRIVE_RECENTLIST = 13;

        public static final int API_CATEGORY_DRIVE_SEARCH = 16;

        public static final int API_CATEGORY_DRIVE_UPDATEFILE = 21;
        public static final int API_CATEGORY_DRIVE_CANCELUPLOAD = 32;
        public static final int API_CATEGORY_DRIVE_SHAREDFOLDER_EVENTLIST = 18;
        public static final int API_CATEGORY_DRIVE_SHAREDFOLDER_FILELIST = 19;
        public static final int API_CATEGORY_DRIVE_READPOSITION = 22;
        public static final int API_CATEGORY_DRIVE_FILEINFO = 17;
        public static final int API_CATEGORY_DRIVE_UPDATEPINUP = 15;
        public static final int API_CATEGORY_DRIVE_FILEHISTORY = 30;
        public static final int API_CATEGORY_DRIVE_FILEAUTHORITY = 33;
        public static final int API_CATEGORY_DRIVE_SETLASTACCESS = 14;
        /**
         * The set and delete last-access requests share the path text "setlastaccess". Only these
         * codes, 14 and 35, tell them apart.
         */
        public static final int API_CATEGORY_DRIVE_DELETELASTACCESS = 35;
        public static final int API_CATEGORY_DRIVE_RESTORATION_LIST = 9;
        public static final int API_CATEGORY_DRIVE_RESTOREREVISION = 31;
        /**
         * This shares the text "fileinfo" with API_CATEGORY_DRIVE_FILEINFO. Codes 17 and 36 are
         * what distinguish the two requests.
         */
        public static final int API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM = 36;

        /**
         * Sendmail codes are 1, 4 and 6. They pair with "pcadownload", "sync" and "pcoffice" under
         * "sendmail/" (category code 23).
         */
        public static final int API_CATEGORY_SENDMAIL_PCA_DOWNLOAD = 1;
        public static final int API_CATEGORY_SENDMAIL_PC_OFFIE = 6;
        public static final int API_CATEGORY_SENDMAIL_SYNC_DOWNLOAD = 4;

        /**
         * These codes run 1 to 5. Code 4, the access-right check, is listed last.
         */
        public static final int API_CATEGORY_ORANGE_ACCESS_STATUS = 1;                // orange 접속 현황
        public static final int API_CATEGORY_ORANGE_ASSOCIATION_REGIST = 2;                // orange 단체 계정 등록
        public static final int API_CATEGORY_ORANGE_ASSOCIATION_REGISTEXIST = 3;            // orange 기존 계정을 단체 계정으로 등록
        public static final int API_CATEGORY_ORANGE_ASSOCIATION_NAMEID_CHECK = 5;        // orange 단체 Name ID Check
        public static final int API_CATEGORY_ORANGE_ACCESS_RIGHT = 4;                    // orange Access Right(접속권한)확인/갱신

        /**
         * This group uses 25 to 28, listed out of order, and pairs with "download", "history",
         * "lastseedid" and "get".
         */
        public static final int API_CATEGORY_POLARISDOCUMENT_DOWNLOAD = 25;            // PolarisDocument에서 사용
        public static final int API_CATEGORY_POLARISDOCUMENT_GET_SEED_DOWNLOAD = 28;
        public static final int API_CATEGORY_POLARISDOCUMENT_HISTORY = 26;
        public static final int API_CATEGORY_POLARISDOCUMENT_LAST_SEEDID = 27;

        /**
         * Team codes are spread out: 4, 14, 29, 32 to 34, and 51 to 53.
         */
        public static final int API_CATEGORY_TEAM_MYAUTHINFO = 14;
        public static final int API_CATEGORY_TEAM_SSO_METADATA_SET = 32;
        public static final int API_CATEGORY_TEAM_SSO_METADATA = 33;
        public static final int API_CATEGORY_TEAM_SSO_METADATA_ID = 34;                // SSO 로그인을 위한 ID 반환
        public static final int API_CATEGORY_TEAM_EXTERNAL_SHARE_INFO = 51;            // 팀원 이외의 사용자와 외부 공유가 가능한지 판단하는 정보
        public static final int API_CATEGORY_TEAM_AVAILABLESHARE = 29;                    // Polaris Viewer 오픈을 위한 공유 가능 여부 확인
        public static final int API_CATEGORY_TEAM_GET_PROPERTIES = 52;                    // Team Properties 가져오기
        public static final int API_CATEGORY_TEAM_SET_PROPERTIES = 53;                    // Team Properties 설정하기
        public static final int API_CATEGORY_TEAM_INFO = 4;                    // 팀 페이지 정보 가져오기 ( Configlist )

        //for Datamining
        public static final int API_CATEGORY_GET_COGNITO_ID = 20000;            // Cognito identityId 얻기
        /**
         * The datamining run covers 20000 to 20002 and is declared out of numeric order (20002
         * here, 20001 below). The next free value is 20003.
         */
        public static final int API_CATEORY_GET_SERVER_TIME = 20002;            // 서버시간 구하기

        public static final int API_CATEGORY_GET_CONFIG = 20001;

        /**
         * This pairs with category code 1008, "pdf/".
         */
        public static final int API_CATEGORY_PDF_CONVERT_PO = 1;

        /**
         * This pairs with "star/update", and 38 with "star/list".
         */
        public static final int API_CATEGORY_FAVORITE_UPDATE = 37;                // Cowork 즐겨찾기 갱신
        public static final int API_CATEGORY_FAVORITE_LIST = 38;                        // Cowork 즐겨찾기 리스트
    }

    /**
     * This holds the path text for each operation, appended after a category. None starts with
     * '/', because every category already ends with one. The same text recurs across categories
     * ("get", "list", "download", "sync"), so a value identifies an operation only once its
     * category is known.
     */
    public class ServerAPISubCategory {
        public static final String API_CATEGORY_ACCOUNT_USERACTION_CHECK = "action";
        public static final String API_CATEGORY_ACCOUNT_USERACTION_DELETE = "click";

        public static final String API_CATEGORY_STATUS_GET = "get";

        public static final String API_CATEGORY_BMINFO = "bminfo";
        public static final String API_CATEGORY_ANNOUNCE_LIST = "list";
        public static final String API_CATEGORY_ANNOUNCE_GET = "get";

        /**
         * This spans two segments, so "log/" + this gives "log/generallog/clientlog".
         */
        public static final String API_CATEGORY_LOG_GENERAL_UTM_LOG = "generallog/clientlog";
        public static final String API_CATEGORY_SMS_GET_EMAIL = "getemail";

        public static final String API_CATEGORY_CRASHREPORT_REPORTABLE = "reportable";

        public static final String API_CATEGORY_FRIEND_SYNC = "sync";                            // Friend SYNC
        public static final String API_CATEGORY_FRIEND_ATTRIBUTE = "attribute";                        // Friend Attribute Update
        public static final String API_CATEGORY_FRIEND_ADD = "add";                            // Friend Add
        public static final String API_CATEGORY_FRIEND_ADD_BY_PHONE = "addbynumber";                // Friend Add ( Phone Number )
        public static final String API_CATEGORY_FRIEND_HIDE = "hide";                                // 친구 숨기기
        public static final String API_CATEGORY_FRIEND_SHOW = "show";                                // 친구 숨기기 취소
        public static final String API_CATEGORY_FRIEND_DELETE_LAST_SENDTIME = "deletelastsendtime";    // 개인 비서 관련
        public static final String API_CATEGORY_FRIEND_REVISION = "revision";                            // 개인 비서 관련
        public static final String API_CATEGORY_FRIEND_LIST = "list";                                    // 친구 목록
        public static final String API_CATEGORY_FRIEND_CHANGED_LIST = "changedlist";                    // 변경된 친구 목록

        /**
         * This also spans two segments: "task/create/share".
         */
        public static final String API_CATEGORY_TASK_CREATE_SHARE = "create/share";                    // 공유 생성
        public static final String API_CATEGORY_TASK_DELETE = "delete";                                // 공유 삭제
        public static final String API_CATEGORY_TASK_LIST = "list";                                    // 공유 파일 리스트
        public static final String API_CATEGORY_TASK_SELECT_INFO = "get";                                // 공유 정보
        public static final String API_CATEGORY_TASK_LIST_ATTENDEE = "list/attendee";                    // 공유 참석자 리스트
        public static final String API_CATEGORY_TASK_ADD_ATTENDEE = "add/attendee";                    // 공유 참여자 추가
        public static final String API_CATEGORY_TASK_DELETE_ATTENDEE = "delete/attendee";            // 공유 참여자 삭제
        public static final String API_CATEGORY_TASK_LOG_LIST = "list/log";                            // 공유 로그 리스트
        public static final String API_CATEGORY_TASK_DOWNLOAD_FILE = "download/file";                // 공유 파일 다운로드
        public static final String API_CATEGORY_TASK_LOG_COMMENT = "add/comment";                        // 공유 로그에 대한 댓글 추가
        public static final String API_CATEGORY_TASK_DOWNLOAD_THUMBNAIL = "download/thumbnail";        // 공유 파일에 대한 썸네일 다운로드
        public static final String API_CATEGORY_TASK_ADD_FILE_COMMENT = "add/filecomment";            // 공유 파일에 댓글 추가
        public static final String API_CATEGORY_TASK_UPDATE = "update";

        public static final String API_CATEGORY_ACCOUNT_ISEXIST = "isexist";
        public static final String API_CATEGORY_ACCOUNT_THEY_EXIST = "theyexist";
        public static final String API_CATEGORY_ACCOUNT_REGIST = "regist";
        public static final String API_CATEGORY_ACCOUNT_FINDPW = "findpw";
        public static final String API_CATEGORY_ACCOUNT_LOGIN = "login";
        public static final String API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH = "resendverifymail";
        public static final String API_CATEGORY_ACCOUNT_LOGOUT = "logout";
        public static final String API_CATEGORY_ACCOUNT_MODIFY_USERINFO = "modifyinfo";
        public static final String API_CATEGORY_ACCOUNT_REGISTPORTRAIT = "registportrait";
        public static final String API_CATEGORY_ACCOUNT_UPDATE_PUSH_ID = "updatepushid";
        public static final String API_CATEGORY_ACCOUNT_USERINFO = "userinfo";
        public static final String API_CATEGORY_ACCOUNT_REFUSEPUSH = "refusepush";
        public static final String API_CATEGORY_ACCOUNT_USELOCK = "uselock";
        public static final String API_CATEGORY_ACCOUNT_LANDING_TYPE = "landingtype";
        public static final String API_CATEGORY_ACCOUNT_DELETE = "deleteaccount";
        /**
         * This and the next line are separate operations: "account/downloadportrait" and
         * "account/download/portrait" form different paths.
         */
        public static final String API_CATEGORY_ACCOUNT_DOWNLOADPORTRAIT = "downloadportrait";
        public static final String API_CATEGORY_ACCOUNT_DOWNLOAD_PORTRAIT = "download/portrait";
        public static final String API_CATEGORY_ACCOUNT_SETTING_AUTOSYNC = "setting/autosync";
        public static final String API_CATEGORY_ACCOUNT_PASSWORD_CHECK = "password/check";
        public static final String API_CATEGORY_ACCOUNT_DEVICELIST = "devicelist";
        public static final String API_CATEGORY_ACCOUNT_CHANGE_DEVICE_ID = "changedeviceid";
        public static final String API_CATEGORY_ACCOUNT_CREATE_ONETIME_LOGIN = "createotl";
        public static final String API_CATEGORY_ACCOUNT_DEVICE_INFO = "deviceinfo";
        public static final String API_CATEGORY_ACCOUNT_UPDATE_DEVICE_NAME = "updatedevicename";
        public static final String API_CATEGORY_ACCOUNT_DISCONNECT_EXPIREPAY = "disconnectbyexpiredpay";
        public static final String API_CATEGORY_ACCOUNT_DISCONNECT_MULTI_DEVICES = "disconnectdevices";
        public static final String API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO = "downgrade/recent";
        /**
         * This extends the previous text by one segment, "downgrade/recent/hide", for the hide
         * request.
         */
        public static final String API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO_HIDE = "downgrade/recent/hide";
        public static final String API_CATEGORY_ACCOUNT_DEVICE_EXIST = "device/isexist";
        public static final String API_CATEGORY_ACCOUNT_DEVICE_EMAIL_LIST = "device/emaillist";
        public static final String API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL = "registbyemail";        //Create An Account( Email Registed )
        public static final String API_CATEGORY_ACCOUNT_SECURITYKEY_GENERATE = "securitykey/generate";
        public static final String API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST = "device/localupload/regist";
        public static final String API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_DELETE = "device/localupload/delete";
        /**
         * The trailing '/' means whatever is appended next becomes a further path segment, as in
         * "device/localupload/" + x.
         */
        public static final String API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE = "device/localupload/";
        public static final String API_CATEGORY_ACCOUNT_DEVICE_DISCONNECT = "disconnectdevice";
        /**
         * This is the only operation text here with an upper-case letter. Keep the exact letters,
         * since URL paths are compared as written.
         */
        public static final String API_CATEGORY_ACCOUNT_GET_ADVERTISE_INFO = "getAdvertiseinfo";
        public static final String API_CATEGORY_ACCOUNT_EMAIL_LOGIN_INFO = "login/info";

        public static final String API_CATEGORY_VOICEMEMO_STATUS = "status";
        public static final String API_CATEGORY_VOICEMEMO_TEXT_UPDATE = "text/update";
        public static final String API_CATEGORY_VOICEMEMO_VOICE_UPLOAD = "voice/upload";
        /**
         * Like the text download below, this ends in '/', so a value appended after it forms the
         * final path segment.
         */
        public static final String API_CATEGORY_VOICEMEMO_VOICE_DOWNLOAD = "voice/download/";
        public static final String API_CATEGORY_VOICEMEMO_TEXT_DOWNLOAD = "text/download/";

        public static final String API_CATEGORY_COUPON_GETINFO = "info";

        public static final String API_CATEGORY_INAPPMEDIA_INVITEPCOFFICE_TEXT = "invitepcoffice/text";
        public static final String API_CATEGORY_INAPPMEDIA_PCINSTALL_LIST = "list/pcinstall";
        public static final String API_CATEGORY_INAPPMEDIA_LAST_NOTIFY = "lastnotify";

        public static final String API_CATEGORY_INAPPMEDIA_EDIT_BANNER_LIST = "list/editbanner/filebrowser";

        public static final String API_CATEGORY_SENDMAIL_PCA_DOWNLOAD = "pcadownload";
        public static final String API_CATEGORY_SENDMAIL_SYNC_DOWNLOAD = "sync";
        public static final String API_CATEGORY_SENDMAIL_PC_OFFIE = "pcoffice";


        public static final String API_CATEGORY_ANALYSIS_ENDUSERRESPONSETIME = "enduserresponsetime";
        public static final String API_CATEGORY_ANALYSIS_STORESYNCLOGS = "storesynclogs";
        public static final String API_CATEGORY_ANALYSIS_FILE_OPEN = "file/open";
        public static final String API_CATEGORY_ANALYSIS_LAUNCHED = "launched";
        public static final String API_CATEGORY_ANALYSIS_PUSH_RECEIVED = "push/received";
        public static final String API_CATEGORY_ANALYSIS_PUSH_CLICKED = "push/clicked";
        /**
         * This ends in '?', so text appended directly after it becomes the query string of the
         * URL.
         */
        public static final String API_CATEGORY_ANALYSIS_LOG_DATA_EXPIRE = "log/access?";

        public static final String API_CATEGORY_OAUTH_FACEBOOK_APPID = "facebook/appid";
        public static final String API_CATEGORY_OAUTH_FACEBOOK_LOGIN = "login/facebook/callback";
        public static final String API_CATEGORY_OAUTH_FACEBOOK_REGIST = "regist/facebook/callback";
        public static final String API_CATEGORY_OAUTH_FACEBOOK_MODIFY = "modify/facebook/callback";
        public static final String API_CATEGORY_OAUTH_GOOGLEPLUS_LOGIN = "login/google/callback";
        public static final String API_CATEGORY_OAUTH_GOOGLEPLUS_REGIST = "regist/google/callback";
        public static final String API_CATEGORY_OAUTH_GOOGLEPLUS_MODIFY = "modify/google/callback";
        public static final String API_CATEGORY_OAUTH_AZURE_LOGIN = "login/azure/callback";                //azure oauth 로그인

        public static final String API_CATEGORY_BINDING_QQ_CALLBACK = "binding/qq/callback";
        public static final String API_CATEGORY_BINDING_WECHAT_CALLBACK = "binding/wechat/callback";
        public static final String API_CATEGORY_BINDING_SINAWEIBO_CALLBACK = "binding/weibo/callback";

        /**
         * Unlike the other binding texts, this has no "binding/" segment.
         */
        public static final String API_CATEGORY_BINDING_OAUTH_URL = "oauthurl";
        public static final String API_CATEGORY_BINDING_OAUTH_LIST = "binding/oauthlist";
        public static final String API_CATEGORY_BINDING_OAUTH_DISCONNECT = "binding/disconnect";

        public static final String API_CATEGORY_OAUTH_QQ_APPID = "qq/appid";
        public static final String API_CATEGORY_OAUTH_QQ_REGIST = "regist/qq/callback";

        public static final String API_CATEGORY_OAUTH_WECHAT_APPID = "wechat/appid";
        public static final String API_CATEGORY_OAUTH_WECHAT_REGIST = "regist/wechat/callback";

        public static final String API_CATEGORY_OAUTH_SINAWEIBO_APPID = "weibo/appid";
        public static final String API_CATEGORY_OAUTH_SINAWEIBO_REGIST = "regist/weibo/callback";

        public static final String API_CATEGORY_PAYMENT_REGISTER = "payment";
        public static final String API_CATEGORY_PAYMENT_REGISTER_CHECK = "isregistered";
        public static final String API_CATEGORY_PAYMENT_CONCURRENCY = "concurrency";
        public static final String API_CATEGORY_PAYMENT_PRODUCT_INFO_LIST = "productinfolist";
        public static final String API_CATEGORY_PAYMENT_HISTORY_LIST = "history/list";
        public static final String API_CATEGORY_PAYMENT_PUBLICKEY = "publickey";
        public static final String API_CATEGORY_PAYMENT_PREORDER = "alipay/preorder";
        public static final String API_CATEGORY_PAYMENT_PRELOAD_INFO = "preloadinfo";
        public static final String API_CATEGORY_PAYMENT_TEAM_INFO = "teampayinfo";
        public static final String API_CATEGORY_PAYMENT_NON_CONSUMABLE_INFO = "nonconsumableinfo";


        public static final String API_CATEGORY_COWORK_CREATE = "create";
        public static final String API_CATEGORY_COWORK_DELETE = "delete";
        public static final String API_CATEGORY_COWORK_LIST = "list";
        public static final String API_CATEGORY_COWORK_GET = "get";
        public static final String API_CATEGORY_COWORK_ADD_ATTEDNEE = "add/attendee";
        public static final String API_CATEGORY_COWORK_DELETE_ATTENDEE = "delete/attendee";
        public static final String API_CATEGORY_COWORK_DOWNLOAD = "download/file";
        public static final String API_CATEGORY_COWORK_RECENT_ATTENDANCE = "recent/attendance";
        public static final String API_CATEGORY_COWORK_MODIFY_AUTHORITY = "modify/authority";
        public static final String API_CATEGORY_COWORK_HIDE = "hide";
        public static final String API_CATEGORY_COWORK_NOTICE_LIST = "notice/list";
        public static final String API_CATEGORY_COWORK_NOTICE_CLEAR = "notice/clear";
        public static final String API_CATEGORY_COWORK_NOTICE_READ_MARK = "notice/readmark";
        public static final String API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT = "notice/unreadcount";
        public static final String API_CATEGORY_COWORK_REFUSE_PUSH = "refusepush";
        public static final String API_CATEGORY_COWORK_WEBLINK = "weblink";
        public static final String API_CATEGORY_COWORK_RE_SHARE = "reshare";
        public static final String API_CATEGORY_COWORK_COPY_FILE = "copy/file";
        public static final String API_CATEGORY_COWORK_RECENT_INVITE = "recentinvite";
        public static final String API_CATEGORY_COWORK_RECENT_INVITE_DELETE = "recentinvitedelete";
        public static final String API_CATEGORY_COWORK_READ_LINK = "readlink";

        public static final String API_CATEGORY_DRIVE_DOCUMENT_VIEW = "action/view";
        public static final String API_CATEGORY_DRIVE_LOCAL_DOCUMENT_VIEW = "action/local/view";
        public static final String API_CATEGORY_DRIVE_LOCAL_DOCUMENT_EDIT = "action/local/edit";
        public static final String API_CATEGORY_DRIVE_LOCAL_DOCUMENT_SAVEAS = "action/local/saveas";
        public static final String API_CATEGORY_DRIVE_THUMBNAIL = "thumbnail";
        public static final String API_CATEGORY_DRIVE_LAST_REVISION = "lastrevision";
        public static final String API_CATEGORY_DRIVE_SWEEPHIDDENFILES = "sweephiddenfiles";
        public static final String API_CATEGORY_DRIVE_SYNC = "sync";
        public static final String API_CATEGORY_DRIVE_DOWNLOAD = "download";
        public static final String API_CATEGORY_DRIVE_LIST = "list";
        /**
         * The "v2" is part of the path text itself and is sent as written.
         */
        public static final String API_CATEGORY_DRIVE_RECENTLIST = "recentlistv2";
        public static final String API_CATEGORY_DRIVE_UPLOAD_CHUNK = "uploadchunk";
        public static final String API_CATEGORY_DRIVE_FINALIZE_UPLOAD = "finalizeupload";
        public static final String API_CATEGORY_DRIVE_READPOSITON = "file/readposition";
        public static final String API_CATEGORY_DRIVE_FILEINFO = "fileinfo";
        public static final String API_CATEGORY_DRIVE_FILEAUTHORITY = "file/authority";
        /**
         * This is the same text as API_CATEGORY_DRIVE_FILEINFO. Only their codes, 17 and 36, keep
         * the two requests apart.
         */
        public static final String API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM = "fileinfo";
        public static final String API_CATEGORY_DRIVE_UPLOAD = "upload";
        public static final String API_CATEGORY_DRIVE_UPDATEFILE = "updatefile";
        public static final String API_CATEGORY_DRIVE_SEARCH = "search/filename";
        public static final String API_CATEGORY_DRIVE_SETLASTACCESS = "setlastaccess";
        /**
         * This is the same text as API_CATEGORY_DRIVE_SETLASTACCESS. The subcodes 14 and 35 are
         * what tell the two requests apart.
         */
        public static final String API_CATEGORY_DRIVE_DELETELASTACCESS = "setlastaccess";
        public static final String API_CATEGORY_DRIVE_CANCELUPLOAD = "cancelupload";
        public static final String API_CATEGORY_DRIVE_SHAREDFOLDER_LIST = "sharedfolder/list";
        public static final String API_CATEGORY_DRIVE_SHAREDFOLDER_EVENTLIST = "sharedfolder/eventlist";
        public static final String API_CATEGORY_DRIVE_UPDATEPINUP = "updatepinup";
        public static final String API_CATEGORY_DRIVE_FILEHISTORY = "filehistory";
        public static final String API_CATEGORY_DRIVE_RESTOREREVISION = "restorerevision";
        public static final String API_CATEGORY_DRIVE_RESTORATION_LIST = "listforclientrestoration";

        public static final String API_CATEORY_GET_SERVER_TIME = "time";
        public static final String API_CATEGORY_GET_COGNITO_ID = "cognitoid";
        public static final String API_CATEGORY_GET_CONFIG = "config";

        public static final String API_CATEGORY_WEBLINK_CREATE = "create";
        public static final String API_CATEGORY_WEBLINK_DOWNLOAD = "download";

        public static final String API_CATEGORY_PROMOTION_INFO = "info";

        public static final String API_CATEGORY_SEARCH_KEYWORD = "keyword";

        public static final String API_CATEGORY_TEMPLATE_LIST = "list";
        public static final String API_CATEGORY_TEMPLATE_DOWNLOAD = "download";
        public static final String API_CATEGORY_TEMPLATE_THUMBNAIL = "thumbnail/download";

        public static final String API_CATEGORY_USAGE_GET = "get";
        public static final String API_CATEGORY_USAGE_ADD = "add";

        public static final String API_CATEGORY_SHARES_LIST = "";
        public static final String API_CATEGORY_SHARES_INFO = "get";
        public static final String API_CATEGORY_SHARES_DELETE = "delete";
        public static final String API_CATEGORY_SHARES_UPDATE = "update";
        public static final String API_CATEGORY_SHARES_DOWNLOAD = "file";
        public static final String API_CATEGORY_SHARES_HIDE = "hide";

        public static final String API_CATEGORY_MESSAGING_GROUP_CREATE = "groups/create";
        public static final String API_CATEGORY_MESSAGING_GROUP_LEAVE = "groups/leave";
        public static final String API_CATEGORY_MESSAGING_GROUP_RENAME = "groups/rename";
        /**
         * This is the shortest messaging text. Others extend it, such as "groups/msgs", which
         * "groups/msgs/add" and "groups/msgs/get" extend in turn.
         */
        public static final String API_CATEGORY_MESSAGING_GROUP_LIST = "groups";
        public static final String API_CATEGORY_MESSAGING_GROUP_ATTENDEES = "groups/attendees";
        public static final String API_CATEGORY_MESSAGING_GROUP_ADD = "groups/attendees/add";
        public static final String API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE = "groups/attendees/reinvite";
        public static final String API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT = "groups/nmc";
        public static final String API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD = "groups/msgs/add";
        public static final String API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST = "groups/msgs";
        public static final String API_CATEGORY_MESSAGING_GROUP_MESSAGE_GET = "groups/msgs/get";
        public static final String API_CATEGORY_MESSAGING_GROUP_SHARE_ADD = "groups/shares/add";
        public static final String API_CATEGORY_MESSAGING_GROUP_SHARE_LIST = "groups/shares";

        public static final String API_CATEGORY_ORANGE_ACCESS_STATUS = "access/status";                // orange 접속 현황
        public static final String API_CATEGORY_ORANGE_ASSOCIATION_REGIST = "association/registnew";    // orange 단체계정 등록
        public static final String API_CATEGORY_ORANGE_ASSOCIATION_REGISTEXIST = "association/registexist";    // orange 기존계정 단체계정 등록
        public static final String API_CATEGORY_ORANGE_ASSOCIATION_NAMEID_CHECK = "association/nameidcheck";    // orange Name ID 중복 확인
        public static final String API_CATEGORY_ORANGE_ACCESS_RIGHT = "access/right";                        // orange Access Right 확인/갱신

        public static final String API_CATEGORY_POLARISDOCUMENT_DOWNLOAD = "download";                    // PolarisDocument에서 사용
        public static final String API_CATEGORY_POLARISDOCUMENT_GET_SEED_DOWNLOAD = "get";
        public static final String API_CATEGORY_POLARISDOCUMENT_HISTORY = "history";
        public static final String API_CATEGORY_POLARISDOCUMENT_LAST_SEEDID = "lastseedid";

        /**
         * This text already includes "notification/"; its code, 99998, is used with category code
         * 1000.
         */
        public static final String API_CATEGORY_NOTIFICATION_DOWNLOAD = "notification/download";

        public static final String API_CATEGORY_TEAM_MYAUTHINFO = "myauthinfo";
        public static final String API_CATEGORY_TEAM_SSO_METADATA_SET = "sso/metadata/set";
        public static final String API_CATEGORY_TEAM_SSO_METADATA = "sso/metadata";
        public static final String API_CATEGORY_TEAM_SSO_METADATA_ID = "sso/metadata/id";
        public static final String API_CATEGORY_TEAM_EXTERNAL_SHARE_INFO = "external/share/info";
        public static final String API_CATEGORY_TEAM_INFO = "info";
        public static final String API_CATEGORY_TEAM_GET_PROPERTIES = "getproperties";
        public static final String API_CATEGORY_TEAM_SET_PROPERTIES = "setproperties";
        public static final String API_CATEGORY_TEAM_AVAILABLESHARE = "availableshare";                // Polaris Viewer 오픈을 위한 공유 가능 여부 확인

        public static final String API_CATEGORY_FAVORITE_LIST = "star/list";                    //즐겨찾기 리스트
        public static final String API_CATEGORY_FAVORITE_UPDATE = "star/update";                    //즐겨찾기 갱신

        public static final String API_CATEGORY_FILE_COMMENT_CREATE = "createfilecomment";
        public static final String API_CATEGORY_FILE_COMMENT_DELETE = "deletefilecomment";
        public static final String API_CATEGORY_FILE_COMMENT_UPDATE = "updatefilecomment";
        public static final String API_CATEGORY_FILE_COMMENT_LIST = "getfilecommentlist";
        public static final String API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT = "isvalidcomment";
    }

    /**
     * This is a bare directory name with no separator. Where the directory ends up depends on the
     * parent path it is joined to.
     */
    public static final String VOLLEY_CACHE_DIR = "volley_cache";

    /**
     * These are kinds of server address. No address is attached to any constant here. Code that
     * switches on these values, stores ordinal() or compares name() relies on their order and
     * spelling, so new kinds are safest added at the end.
     */
    public static enum ServerUrlType {
        SERVER_URL_TYPE_WEB,
        SERVER_URL_TYPE_API,
        SERVER_URL_TYPE_ANALYSIS,
        SERVER_URL_TYPE_UPLOAD,
        SERVER_URL_TYPE_DOWNLOAD,
        SERVER_URL_TYPE_UPDATE,
        /**
         * This constant's prefix is SERVER_URI_TYPE_, not SERVER_URL_TYPE_, so a search for the
         * latter misses it.
         */
        SERVER_URI_TYPE_KINESIS_DEVELOPER,    // For Datamining
        SERVER_URL_TYPE_KINESIS_CONFIG,
        SERVER_URL_TYPE_VMEMO_UPLOAD,
        SERVER_URL_TYPE_VMEMO_DOWNLOAD
    }

    // For DataMining
    public class DataMiningServerUrl {
        /**
         * Each of the three base URLs ends in '/', so a relative path is joined directly after it.
         * Choosing between the development, production and regional base is left to the code that
         * reads them.
         */
        public static final String DEV_DATAMING_SERVER_URL = "https://userpattern-testbed.data-host.example/";
        public static final String PRODUCTION_DATAMING_SERVER_URL = "https://userpattern.data-host.example/";
        public static final String CHINA_DATAMINING_SERVER_URL = "https://cn-userpattern.data-host.example/";
    }


    /**
     * This header reports how a response body is compressed. When its value is PO_ENCODING_GZIP,
     * the body is gzip data that must be inflated before it can be parsed.
     */
    public static final String HEADER_CONTENT_ENCOIDNG = "Content-Encoding";
    public static final String PO_ACCEPT_ALL = "*/*";
    /**
     * This is identical in text to PO_CONTENT_TYPE_JSON. One states what the client accepts, the
     * other what it sends.
     */
    public static final String PO_ACCEPT_JSON = "application/json;charset=UTF-8";
    public static final String PO_CONTENT_TYPE_JSON = "application/json;charset=UTF-8";
    /**
     * This is a wildcard over all image subtypes, broader than the PNG-only
     * PO_CONTENT_TYPE_THUMBNAIL.
     */
    public static final String PO_CONTENT_TYPE_IMAGE = "image/*";
    /**
     * This lists two compressions the client can handle. A server may use either one, or none.
     */
    public static final String PO_ACCEPT_ENCODING = "gzip, deflate";
    public static final String PO_ENCODING_GZIP = "gzip";

    /**
     * This boundary is announced in PO_UPLOAD_CONTENT_TYPE. In a multipart body, each part is
     * introduced by "--" followed by this exact text, and the text must not occur inside any
     * part's data; otherwise the receiver splits the body in the wrong place.
     */
    public static final String PO_MULTIPART_BONDARAY = "----PolarisCloudBoundarykAjKJVBABj2xhbKQ";
    /**
     * This is built by compile-time concatenation into the full header value "multipart/form-data;
     * boundary=" followed by the boundary above. Editing the boundary therefore updates this value
     * automatically.
     */
    public static final String PO_UPLOAD_CONTENT_TYPE = "multipart/form-data; boundary=" + PO_MULTIPART_BONDARAY;

    // Datamining
    public static final String PO_DATAMINING_UPLOAD_BONDARAY = "----WebKitFormBoundary4hsgLDpz2eIBuWzf";
    /**
     * This uses its own boundary, so datamining uploads announce a different Content-Type value
     * from PO_UPLOAD_CONTENT_TYPE. Each body must use the boundary that matches its header.
     */
    public static final String PO_UPLOAD_DATAMINING = "multipart/form-data; boundary=" + PO_DATAMINING_UPLOAD_BONDARAY;
    /**
     * This names PNG specifically, a narrower type than PO_CONTENT_TYPE_IMAGE.
     */
    public static final String PO_CONTENT_TYPE_THUMBNAIL = "image/png";

    // Cookie 저장 관련
    public static final String PREF_COOKIE_DATA = "po_cookie";

    //Server message Loding type

    public static final int MSG_PO_RESULT = 0x0100;    // 서비스 호출 성공
    /**
     * 0x0100 + 0x0100 = 0x0200 (512). The request completed, but the HTTP status code signalled
     * failure, which sets it apart from MSG_PO_RESULT (0x0100, 256).
     */
    public static final int MSG_PO_RESULT_HTTP_ERROR = MSG_PO_RESULT + 0x0100; // 서비스 호출 성공이지만, HTTP Code error

    /**
     * 0x0100 + 0x0300 = 0x0400 (1024).
     */
    public static final int MSG_NOT_CONNECT = MSG_PO_RESULT + 0x0300;    // 서버 접속 실패
    /**
     * 0x0100 + 0x0200 = 0x0300 (768). This is declared after MSG_NOT_CONNECT but is smaller, and
     * the declaration order has no effect because both are constant expressions.
     */
    public static final int MSG_CANCEL = MSG_PO_RESULT + 0x0200;    // 작업 취소

    /**
     * 0x0100 + 0x0400 = 0x0500 (1280). It opens the run in which the next three codes add 1, 2 and
     * 3.
     */
    public static final int MSG_IO_FAILED = MSG_PO_RESULT + 0x0400;    // 파일 IO 실패( 여러 이유가 있겠지만...)
    /**
     * 1280 + 1 = 1281.
     */
    public static final int MSG_IO_FAILED_NO_SPACE = MSG_IO_FAILED + 1;  // 파일 IO 실패 : 내부 스토리지 공간 부족

    /**
     * 1280 + 2 = 1282. This is numbered from MSG_IO_FAILED even though it describes a login state.
     */
    public static final int MSG_NOT_LOGIN = MSG_IO_FAILED + 2;    // 로그인이 안된 상태

    /**
     * 1282 + 1 = 1283. All eight message codes (256, 512, 768, 1024, 1280, 1281, 1282, 1283) are
     * distinct. A further code written as this plus 1 would be 1284, still below the next 0x0100
     * step at 0x0600 (1536).
     */
    public static final int MSG_RESULT_PARSE_ERROR = MSG_NOT_LOGIN + 1; // Json Parse Exception

    /**
     * This is a plain list of kinds with no values attached. ordinal() follows declaration order,
     * from NORMAL 0 and POPUP 1 through BANNER3 11 and DEEPLINK 12 to CARD11 18. Inserting a name
     * in the middle shifts every later ordinal.
     */
    public static enum SendEmailPcInstallType {
        NORMAL, POPUP, NAVDRAWTOOLTIP, OVERFLOWMENU, BANNER1, BANNER2, PUSH, HOMECARD, LOGIN, AUTOLOGIN, SHARETIP,    // 공유 화면에서 설치 유도할때.
        BANNER3, DEEPLINK, TOOLTIP,
        /**
         * The trailing comma after CARD11 is legal Java and adds no constant; a new value can go
         * after it, as ordinal 19.
         */
        CARD7, CARD8, CARD9, CARD10, CARD11,
    }

    // Crash Report CS Server
    public class DocErrorReportCSServerUrl {
        /**
         * These are full endpoint URLs including the path, unlike the DataMining bases, which end
         * in '/'. Both end in the same "/api/pc/errorreport" path, so only the host part differs
         * between them.
         */
        public static final String DEV_REPORT_SERVER_URL = "http://203.0.113.10:9995/api/pc/errorreport";
        public static final String PRODUCTION_REPORT_SERVER_URL = "https://cs.office-vendor.example/api/pc/errorreport";
    }
}
