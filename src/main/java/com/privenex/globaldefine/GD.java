package com.privenex.globaldefine;

/**
 * Build-time switches grouped into nested holder classes.
 */
public class GD {
	
	public static class ClassName {
		public static final String FACEBOOK_SHARE_ACTIVITY = "com.privenex.common.polink.sns.facebook.ActFacebookShare";
	}

	
	/**
	 * The flags are static final boolean constants, so the compiler can fold them. Code guarded by
	 * a false flag is then left out of the build, and changing a flag needs a rebuild.
	 */
	public static class DANCHOO {
		public static final boolean REMOVE_ORANGE_SIM_CHECK = false;
		/** Orange  유료 버전 */
		public static final boolean ENABLE_ORANGE_PRO = false;
		/** Orange  체험판 버전 */
		public static final boolean ENABLE_ORANGE_GUEST = false;
		/** 벤더사별 특정 오버더보더라인 작업 대응. 이 매크로의 디폴트값은 false. 설정값을 true로하면 오버더보더라인 작업이 동작함.*/
		public static final boolean ENABLE_OVER_THE_DBOUNDARY_LINE_FOR_DEDUG = false;
		
		/** Android 6.0 이상 Dynamic Permissions 지원 */
		public static final boolean SUPPORT_DYNAMIC_PERMISSION = true;
		
	}
	
	
	public static class KDW {
		
		/** using Google Volley or Thread + Handler */
		public static final boolean HTTP_MODULE_USE_VOLLEY = true;
		
		/** Android 4.0 이상 지원되는 Activity transition 지원  */
		public static final boolean USE_ACTIVITY_TRANSITION = false;
		
		/** 광고 지원 여부 */
		public static final boolean SUPPORT_ADVERTISEMENT = true;
		
		/**
		 * drive 모듈에서의 partial upload 사용하지 않음.
		 */
		public static final boolean SUPPORT_DRIVE_PARTIAL_UPLOAD = false;
		
		/**
		 * 드라이브 파일 버전 관리 기능 사용하지 않음
		 */
		public static final boolean SUPPORT_MANAGE_DRIVE_FILE_VERISON = false;
	}

	public static class KDH {
		public static final boolean SHOW_AD_LOG_TOAST = false;												//광고 관련 로그출력용 토스트 보여줌 플래그비활성화
		
		/** Global 모듈에서 중국모듈 빌드부분 지원 */
		public static final boolean ENABLE_GLOBAL_CHINA = true;
	}
	
	/**
	 * Empty holders stay so their group names keep resolving.
	 */
	public static class SCV {
	}

	public static class JUNS {
		/** Add Cloud Account in Viewer */
		public static final boolean ENABLE_ADD_CLOUD_IN_OFFICE = false;
	}
	
	public static class LKT {
		/** 열어본 문서 동기화 */
		public static final boolean SUPPORT_RECENT_CLOUD_DOCUMENT = false;
		/** 로컬 DB manage */
		public static final boolean SUPPORT_FILE_REFORTING_DB_MANAGING = false;
		/** AD Option Setting */
		public static final boolean SUPPORT_SET_AD_OPTION = false;
	}
	
	public static class BSC {
	}
}
