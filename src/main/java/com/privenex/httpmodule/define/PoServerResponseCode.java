package com.privenex.httpmodule.define;

/**
 * Holds the numeric result codes compared against server responses. SUCCESS is 0; other values are
 * grouped by topic below, but the numeric ranges interleave, so the grouping is only loose.
 */
public class PoServerResponseCode {

	public final static int SUCCESS = 0;

	/* ################################################################################## */
	// File 관련
	public final static int NO_AUTHORITY = 101;
	/**
	 * 101 and 103 belong with the 100-range auth codes even though they are placed under the file
	 * heading.
	 */
	public final static int WRONG_PASSWORD = 103; // Password Error (Upload/Download/Delete 시 S31 에서)

	public final static int ALREADY_EXIST_FILE = 204; // SetMD5의 UniqueID, 같은 MD5, 다른 생성일자

	public final static int NO_EXIST_BINARY = 209; // 서버에서 파일 다운로드시 없는 경우
	public final static int NO_EXIST_SHARE_ID = 205; // 다운로드시 없는 파일인 경우
	/**
	 * 202 covers several causes (slow server compression, thread creation failure, a duplicate
	 * reported by the client), so it alone does not tell which one happened.
	 */
	public final static int ERROR_SYNCHRONIZATION = 202; // 서버에서 압축할 때 시간이 너무 오래 걸리거나 스레드 만들기 실패 시 발생, 클라에서 Duplicated 가 발생시 Error fix 되면 이 Error 발생
	public final static int EXCEED_MAXIMUN_FILE_UPLOAD_SIZE = 211;    // 서버에 설정된 최대 파일 업로드 가능 크기
	public final static int EXCEED_MAXIMUN_CAPACITY = 203;
	public final static int NO_EXIST_THUMBNAIL = 220; // 썸네일 존재 안할 때
	public final static int NO_CERTIFICATION = 100; // 서버에서 인증 되지 않았을 때 발생
	public final static int NO_EXIST_FILE = 200; // 삭제할 파일, 복사할 원본, 썸네일 없는 경우, Upload 시
	/**
	 * 304 marks a server-side timeout where the raw response arrives null, so the body cannot be
	 * read when this code is seen.
	 */
	public final static int EOF_ERROR = 304; // Server 에서 API 실행시 Timeout 되서 RowResponse 가 Null 로 넘어올때

	public final static int DOCUMENT_ERROR_PARAMETER = 201; // 한 개라도 parameter 중 형식이 틀린 것이 있을 경우(dual 일 때 시간값을 잘못 입력했을 경우 등)
	public final static int ALREADY_EXIST_SAME_FILE_NAME = 215; // 현재 폴더 내에 존재하는 파일명이 이미 존재 할 경우 Error code
	public final static int OCCURED_REVISION_CONFLICT = 216; // 강제 업데이트시 revision 충돌시(복사, 이동, 삭제, 업데이트, 강제업로드 등)

	public final static int ALREADY_UPLOADED_FILE_IS_REQUESTED_UPLOAD_ONE_MORE = 221; // 업로드가 진행된 파일의 업로드를 다시 요청한 경우에 Error (바이너리의 삭제가 되어졌을 경우)
	public final static int WRONG_OPERATION = 222; // 잘못된 조작

	public final static int PARTLY_FAIL_MULTI_PROCESSING = 210; // 파일 delete / copy / move 등에서 벌크로 들어온 리스트에서 한 개라도 실패 할 경우 (error 가 있다고 표시한다)

	/**
	 * 403 is used for a friend-list revision mismatch, not as the HTTP status of the same number.
	 */
	public final static int NOT_LAST_REVISION = 403; // revision 이 다를 때 friendlist 에서 대한것(revision 이 다르면 서버가 update 불가)
	/**
	 * 218 and 219 differ: 219 means a gap in the revision sequence, 218 a request for a list at
	 * revision 0.
	 */
	public final static int ERROR_REVISION = 219; // Revision 이 Hole 이 생겼을때
	public final static int SYNC_UNABLEOUTOF_REVISON = 218; // Revision이 0인 리스트를 요청했을때 

	public final static int NO_EXIST_DEVICE = 108;  // 밀어서 잠금 해제하려 했으나 해당 단말이 등록되어 있지 않은 경우
	public final static int EXPIRED_REGIST_PUSH = 107; // Device 등록 후 오래 사용하지 않아 해당 등록이 lifetime expire 된 경우
	public final static int NO_EXIST_ONE_TIME_LINK = 110; // Expire 처리된 주소. 링크만 보고 찾을 수 없는 경우에 발생
	public final static int EXPIRED_ONE_TIME_LINK = 111; // Expire 처리된 주소이나 1회만 사용 가능해서 해당 링크를 이전에 사용한 경우에 발생
	public final static int EXCEED_FOLDER_NAME_LENGTH = 223; // 폴더의 이름이 너무 길 경우(글자 수 제한)
	public final static int ERROR_WHEN_DELETE_NO_DELETED_FILE = 228; // Deleted file 정보가 없을 때 Deleted 처리로 들어왔을때 
	public final static int ERROR_WHEN_FILE_PART_DOWNLOAD_REQUEST_TO_WRONG_FIELD = 229; // support 하지 않는 file filed 에 대해 partdownload 를 요청한 경우 	

	public final static int EXCEED_FILE_NAME_LENGTH = 224;        // 파일 이름의 글자 수가 길 경우
	public final static int FORBID_CONTROL_TO_DRIVE_SELF = 225;         // 해당 API에서 하지 않아야 할 행위를 한 경우(현재 최상위 폴더를 이동하거나 삭제하는 등 조작하려 했을때)
	public final static int ERROR_WHEN_MOVE_OR_RENAME_DELETED_FILE = 227;         // 지워진 파일을 대상으로 루틴을 수행한 경우

	public final static int FORBID_ACCESS_TO_OTHER_USER_FILE_FOLDER = 226;         // 해당 utent 가 아닌 유저의 폴더에 접근 하려 한경우 (other user 에 대한 추천 기능)

	/* ################################################################################## */
	// Auth 관련
	public final static int NO_AUTHORITY_THIS_RESOURCE = 116;	// 어카운트 정지 (구글에서 삭제한 계정, Disabled account, revoked account 등)
	/**
	 * 118 includes a negative expirePeriod on device registration, which the client would send
	 * itself.
	 */
	public final static int NO_AUTHORITY_THIS_OPERATION = 118;	// 디바이스 등록 요청에서, expirePeriod에 음수 값이 서버로 들어가거나, 다른 수정 시도가 있었을 경우
	public final static int NO_EXIST_PASSWORD = 129;	// 리와인드나 비밀번호 변경 시, 현재 비밀번호가 사용자 DB에 존재하지 않는 경우(D1경우)
	public final static int KTUCLOUD_USER_INVITE_ERROR = 172;	// PO to KTU CLOUD INVITE 시 회사 email 이 이미 가입되어 있을 경우
	public final static int ACCOUNT_DISENABLED_NOT_CERTIFICATED_WITHIN_7_DAYS = 112;	// 인증 되지 않은 어카운트에서 사용기간 7일 초과
	/**
	 * The 20000 to 20005 block reports service status rather than an error: 20000 is normal
	 * service, 20001 and 20002 are maintenance in progress, 20003 is scheduled maintenance, 20004
	 * is a failed maintenance request, and 20005 is a temporary error before maintenance is set.
	 */
	public final static int BE_SCHEDULED_REGULAR_MAINTENANCE = 20003; // 정기점검 예정 상태
	public final static int TEMPORARY_ERROR_STATUS_BEFORE_SETTING_MAINTENANCE = 20005; // 점검 일정 설정 전 임시 오류 상태
	public final static int NORMAL_SERVICE_STATUS = 20000; // 정상 인경우
	public final static int IN_PROGRESS_REGULAR_MAINTENANCE = 20001; // 정기 점검 중
	public final static int IN_PROGRESS_TEMPORARY_MAINTENANCE = 20002; // 임시 점검 중
	public final static int ERROR_RESPONSE_MAINTENANCE_SERVER = 20004; // 점검관련 요청이 네트워크 문제로 실패한 경우

	/**
	 * 121 is returned when the number of devices signed in at the same time exceeds the limit.
	 */
	public final static int LIMIT_LOGIN_BY_LIMIT_NUMEROUS_SYNCHRONIZATION = 121;	// 동시 접속 기기 수 초과
	public final static int EXPIRED_ACCESS_TOKEN = 106; // 시간이 지난 액세스토큰을 사용한 경우
	public final static int EXPIRED_WEB_LINK = 212; // 비로그인 공유시 기간이 만료된 링크를 사용한 경우
	public final static int NO_CERTIFICATE_DEVICE = 109;  // 호출 시, 미등록 된 unique id를 사용한 경우
	public final static int LOGGED_OUT_BY_EXPIRED_PREMIUM = 131; // 결제 만료에 의한 free 전환 시점에서 로그인 불가 경우 (Expired된 Device)
	public final static int BINDING_DISCONNECT_ACCOUNT_TEMPORARY = 133;	// 보조계정 연결 해제 실패 (임시 계정)
	public final static int BINDING_DISCONNECT_NOT_EXIST_ACCOUNT_SNS = 134;	// 보조계정 연결 해제 실패 (본계정과 연결되지 않은 보조계정 연결해제 시도시)
	public final static int LOGGED_OUT_BY_LIFT_DEVICE = 117;	// 리프트 기기로 로그아웃
	public final static int LOCK_UP_BY_PASSWORD_ERROR = 113;	// 비밀번호 잘못 입력으로 Lock up
	public final static int WRONG_ACCESS_TOKEN = 114;	// 액세스토큰 조작한 경우
	public final static int ERROR_WHEN_DISCONNECT_BY_EXPIREDPAY = 132;	// Subscription priod 기간이 넘어서 disconnect 를 요청한 경우
	public final static int ALREADY_CERTIFICATED_ACCOUNT = 115;	// 이미 인증 되었으나, 다시 인증하려는 계정
	public final static int LOGGED_OUT_BY_UNVERIFIED_USER_USINGTIME_EXPIRED = 123;	// 복수 단말 사용이 막혀져 있고 본계정으로 끝까지 인증을 완료하지 못해 디바이스에서 로그아웃된 경우
	public final static int OAUTH_TOKEN_NOT_PERMITTED = 126;	// 허가 되지 않는 Client(외부 Provider) 정보로 인증을 시도할 경우
	public final static int PROVIDER_ERROR = 127;	// 계정제공업체 오류(e.g. SNS API서버 문제)

	/**
	 * 10000 and 10001 are general request errors, separate from the 105 and 201 parameter errors
	 * kept for the account and file calls.
	 */
	public final static int ERROR_REQUEST_PARAMETER = 10000;	// 클라이언트 요청 값 오류
	public final static int UNSUPPORTED_FUNCTION = 10001;	// 지원하지 않은 API

	public final static int LOGGED_OUT_BY_CHANGE_PASSWORD = 120;	// 비밀번호 변경으로 로그아웃당함(Restore password를 요청한 계정의 다른 access token을 만료)
	public final static int LOGGED_OUT_BY_DELETE_ACCOUNT = 119;	// 회원탈퇴에 의한 로그아웃
	/**
	 * 122 means the account was deleted earlier and signed up again; the server still holds the
	 * old member record, so the user goes through email verification again.
	 */
	public final static int DELETED_ACCOUNT = 122;	// 회원 탈퇴 후 재가입 어카운트의 경우(서버에 회원정보가 가입 시 존재하기 때문에 go email verify 하도록 함. 즉, 어카운트 정지나 임시차단이 과거에 들어 왔던 경우)
	public final static int EXIST_PROVIDER = 130;	// EXIST 또는 RESET PASSWORD를 가입Provider와 다른 Provider connect로 요청 했을 경우
	public final static int PROVIDER_ACCOUNT_EMAIL_NOT_EXIST = 128;	// invite user 가 email을 가져오지 못했을때 발생 (provider accout 의 email 이 존재 하지 않을 때 )

	public final static int NO_EXIST_ID = 102; // 아이디 잘못 입력으로 강제 종료
	public final static int ACCOUNT_ERROR_PARAMETER = 105;    // 잘못된 파라미터 입력(e.g. expire period 이상값, 비어있는 필수 파라미터)
	public final static int ALREADY_EXIST_ID = 104; // 이미 회원이 존재
	public final static int IS_NOT_COUPON_USER = 1001;	// Attachable Coupon 전용 계정인 case 에서만 발생됨
	public final static int IS_NOT_COUPON_USE_PERIOD = 1007;	// 쿠폰 기간이 아닙니다
	public final static int NOT_EXIST_GROUP = 900;
	public final static int NOT_EXIST_MESSAGE = 901;
	public final static int NOT_AFTER_SEND_INVITATION_EMAIL_INVITE_1_DAY = 902; // 메일 초대후 1일 경과 
	public final static int NOT_GROUP_ATTENDEE_INFO = 903; //그룹 참석자가 아닌 경우
	/* ################################################################################## */
	// Party 관련
	public final static int EXCEED_MAXIMUM_ATTENDANCE_COUNT = 502;
	/**
	 * The 500 to 507 block covers tasks and doccast; 506 reports a file changed while a doccast
	 * was running.
	 */
	public final static int NO_EXIST_TASK_ON_CONTAINED_ID = 500;
	public final static int ALREADY_FINISH_DOCCAST = 504;
	public final static int CHAMGED_FILE_DURING_DOCCAST = 506;

	public final static int THIS_FILE_IS_NOT_CONTAINED_TASK = 501;
	public final static int EXCEED_MAXIMUM_FILE_COUNT = 505;
	public final static int ELAPSE_END_TIME_MORE_ONE_HOUR = 503;
	public final static int NO_EXIST_BCOMMENT_AFTER_REQUEST_TIME = 507; // 명시적으로 하단에서 from parameter 에 의해 이후 의 데이터만 reqeust 했는데 존재 하지 않는 경우
	/* ################################################################################## */

	/* ################################################################################## */
	// 폴라리스 오피스 앱에서 사용되는 Error에 대한 정의
	public final static int NOTPERMITTEDPOLARISDOCUMENT = 253; // PLD 파일 신규 생성 금지
	/* ################################################################################## */

	/* ################################################################################## */
	// 서버에서 관리중인 프로모션 정보가 없을 때
	public final static int NO_EXIST_PROMOTION_INFORMATION = 600;
	/**
	 * 600 and 601 report whether the server holds promotion information, not a failure.
	 */
	public final static int EXIST_PROMOTION_INFORMATION = 601;
	/* ################################################################################## */

	/* ################################################################################## */
	// 친구 동기화 관련, Error Code 400 ~ 404
	public final static int NOT_SUPPORT_THIS_FRIEND_SYNC_EVENT = 400; // 지원하지 않는 친구 동기화 이벤트를 요청하는 경우
	/**
	 * The friend sync codes run from 400 to 404, but 403 sits with the revision codes above; 404
	 * is for a broken attribute limit, for example a priority outside 0 to 4 or an invite state
	 * outside 0 to 3.
	 */
	public final static int OPERATION_ERROR_FRIEND_SYNC_EVENT = 401; // 친구 동기화 이벤트 동작이 에러 발생, Type 용 에러 코드
	public final static int NO_EXIST_THIS_FRIEND = 402; // 수정 요청시 존재하지 않는 친구 정보를 수정 요청할 경우 발생
	public final static int FRIEND_ATTRIBUTE_INFRACTION = 404; // 친구 Attribute 제약을 위배하는 경우, 예를들어 우선순위 0~4,invite상태 0~3등
	/* ################################################################################## */

	/* ################################################################################## */
	// 새로운 SYNC API 의 데이터 세팅 에러
	public final static int NO_EXIST_THIS_DATA = 208;
	/* ################################################################################## */

	/* ################################################################################## */
	// 결제 정보 요청 에러
	public final static int RECEIPT_ERROR = 802;
	/**
	 * The payment block mixes the 800-range codes with generic 300, 301 and 302, so the 300-range
	 * values can come from calls that have nothing to do with payment.
	 */
	public final static int PAYMENT_SERVER_ERROR = 803;
	public final static int DUPLICATE_BILLING_ERROR = 804;
	public final static int SERVER_ERROR = 300;
	public final static int PAYMENT_MUTUAL_EXCLUSION_LOCK_ERROR = 805;
	public final static int UNKNOWN_ERROR = 301;
	public final static int NOT_EXIST_PAYMENT_HISTORY_INFOMATION = 806;

	/**
	 * 800 and 801 are subscription states (expired, payment cleared), not request failures.
	 */
	public final static int SUBSCRIPTION_EXPIRATION = 800;
	public final static int PAYMENT_CLEARED = 801;
	public final static int UNKNOWN_ERROR2 = 302;
	/* ################################################################################## */

	/* ################################################################################## */
	// Coupon 관련 에러
	public final static int NOT_EXIST_COUPON = 1000; // 1) 입력한 쿠폰 번호가 존재하지 않음. 2) (클라이언트에서 입력받은) 쿠폰 번호가 없음
	/**
	 * The coupon codes run from 1000 to 1009, but 1001 and 1007 are defined under the auth
	 * heading.
	 */
	public final static int USING_ANOTHER_COUPON = 1002; // 이미 다른 쿠폰으로 Premium 서비스 적용 되어 있는 경우
	public final static int EXPIRED_COUPON = 1004; // 쿠폰 기간이 만기된 경우
	public final static int ALREADY_USED_COUPON = 1003; // 쿠폰을 리딤한 계정의 사용 이미 완료된 상황
	public final static int COUPON_REGISTED_BUT_NOT_APPLY = 1006; // DB 작업 오류에서 발생한 경우
	public final static int NOT_USE_REGIST_EXPIRED = 1005; // 없을 경우 (timelog 기록 join 된 결과가 없을경우
	public final static int CANNOT_USE_SAME_COUPON_USED = 1008; // 이미 사용했었던 case 에서 발생됨
	public final static int DISABLED_COUPON = 1009;
	/* ################################################################################## */

	/* ################################################################################## */
	// 아마존 언더그라운드 관련 에러
	public final static int AMAZON_UNDERGROUND_ACCOUNT = 1500; // 아마존 언더그라운드 사용중 에러
	/**
	 * 1501 means the device is in use with Amazon Underground but under a different account.
	 */
	public final static int NOT_AMAZON_UNDERGROUND_ACCOUNT = 1501; // 아마존 언더그라운드 사용중인데 다른 계정으로 사용한 경우
	/* ################################################################################## */

	/* ################################################################################## */
	// 검색 서비스 에러 코드
	public final static int NOSEARCHDATA = 1200;
	/* ################################################################################## */

	/* ################################################################################## */
	// in app goods 관련 에러
	public final static int ANNOUNCE_IS_EXPIRED = 1800; // 공지 기간이 만료 됨
	public final static int ANNOUNCE_IS_NOT_TARGET_USER = 1801; // 공지의 대상이 아님.
	/* ################################################################################## */

	/* ################################################################################## */
	// 강제 업데이트 요청
	public final static int DEMAND_FORCING_UPDATE_VERION = 700;
	/* ################################################################################## */

	//Login 관련 He Cmd Error
	public final static int LOGIN_INFO_KT_USER_LIMIT = 143;
	/**
	 * 143 and 144 are login limits for KT users and for global users.
	 */
	public final static int LOGIN_INFO_GLOBAL_USER_LIMIT = 144;
	/******************************** shared link 정책 관련 ***************************************/
	// 부분 유료 유저에 대한 shared link 제한 정책에 대한 대응 에러 코드
	public final static int TEAM_EXTERNAL_SHARE_LIMIT = 161;
	/**
	 * 161 and 162 limit external sharing for users on partly paid plans, for teams and team
	 * folders respectively.
	 */
	public final static int TEAM_FOLDER_EXTERNAL_SHARE_LIMIT = 162;


	/*********************************** Co-work Error Code ***********************************/
	public final static int COWORK_ERROR_DATAOUTFLOW = 2105; // Max data count 를 벗어난 request 시 발생되는 에러
}
