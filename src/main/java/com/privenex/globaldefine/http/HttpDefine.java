/*
 * Lists the selectable server targets and, for each service, one fixed base address string per
 * target: web, API, analysis, upload, download, update, two logging services, VMemo upload and
 * download, and the privacy page. No code here links an enum constant to a holder field. The link
 * exists only through names, and the naming differs: ServerUrl puts the target first, while the
 * other holders put the service first and the target last. Not every holder covers every target,
 * so a target without an entry has no address for that service.
 */
package com.privenex.globaldefine.http;

public class HttpDefine {
	
	/**
	 * Each constant passes its own name as its text, so toString returns the same string as
	 * name(). For example, STAGING_KT_SERVER.toString() yields "STAGING_KT_SERVER". A new constant
	 * keeps this only if it passes its own name.
	 */
	public enum PoHttpServerType {
		DEV_SERVER("DEV_SERVER"),
		STAGING_SERVER("STAGING_SERVER"),		// STAGING 서버를 위한 설정
		NEW_VERIFY_SERVER("NEW_VERIFY_SERVER"),
		VERIFY_SERVER("VERIFY_SERVER"),
		VERIFY_CHINA_SERVER("VERIFY_CHINA_SERVER"),
		TESTBED_SERVER("TESTBED_SERVER"),
		INHOUSE_SERVER("INHOUSE_SERVER"),
		PRODUCTION_SERVER("PRODUCTION_SERVER"),
		PRODUCTION_CHINA_SERVER("PRODUCTION_CHINA_SERVER"),
		VERIFY_KT_SERVER("VERIFY_KT_SERVER"),
		STAGING_KT_SERVER("STAGING_KT_SERVER"),
		PRODUCTION_KT_SERVER("PRODUCTION_KT_SERVER"),
		/**
		 * CUSTOM_SERVER has no matching entry in any holder in this file, so its addresses cannot
		 * come from these constants.
		 */
		CUSTOM_SERVER("CUSTOM_SERVER");								// CUSTOM 서버 구조 설정
		
		/**
		 * The text field is neither private nor final, so code in the same package could reassign
		 * it and change what toString returns for that constant everywhere.
		 */
		String mStr;
		PoHttpServerType(String str) {
			mStr = str;
		}
		
		@Override
		public String toString() {
			return mStr;
		}
	};
	
	/**
	 * ServerUrl is the only holder with a testbed entry. Its KT staging field is named
	 * KT_STAGING_SERVER_URL, while the enum constant is STAGING_KT_SERVER.
	 */
	public class ServerUrl {
		/**
		 * The dev and staging addresses are plain http with explicit ports. The same dev and
		 * staging strings appear unchanged in the API, analysis, upload and download holders, so
		 * on those two targets all of these services resolve to one base address.
		 */
		public static final String DEV_SERVER_URL				= "http://devcloud.doccloud.example:8080";
		public static final String STAGING_SERVER_URL			= "http://stagingcloud.doccloud.example:9000";	// STAGING 서버를 위한 URL 설정
		public static final String NEW_VERIFY_SERVER_URL		= "https://vf-ca-cloud.doccloud.example";
		public static final String VERIFY_SERVER_URL			= "https://verifycloud.doccloud.example";
		public static final String VERIFY_CHINA_SERVER_URL		= "https://vfch.doccloud-cn.example";
		public static final String TESTBED_SERVER_URL			= "https://testbed.doccloud.example";
		public static final String INHOUSE_SERVER_URL			= "http://inhouse.doccloud.example";
		public static final String PRODUCTION_SERVER_URL		= "https://www.doccloud.example";
		public static final String PRODUCTION_CHINA_SERVER_URL = "https://www.doccloud-cn.example";
		
		/**
		 * The KT verify and KT production entries hold identical strings here and in every later
		 * holder that has both. Switching between those two targets therefore leaves the addresses
		 * unchanged.
		 */
		public static final String VERIFY_KT_SERVER_URL 		= "https://www.doccloud-kr.example";
		public static final String PRODUCTION_KT_SERVER_URL 	= "https://www.doccloud-kr.example";
		/**
		 * KT staging reuses the staging host, but on port 9990 instead of 9000, still over plain
		 * http.
		 */
		public static final String KT_STAGING_SERVER_URL 		= "http://stagingcloud.doccloud.example:9990";
	};
	
	/**
	 * Unlike ServerUrl, this holder has no testbed entry. Verify, new-verify and production each
	 * get their own host here, separate from the web addresses.
	 */
	public class ApiServerUrl {
		public static final String API_SERVER_URL_DEV = "http://devcloud.doccloud.example:8080";
		public static final String API_SERVER_URL_STAGING = "http://stagingcloud.doccloud.example:9000";	// STAGING 서버를 위한 URL 설정
		public static final String API_SERVER_URL_NEW_VERIFY = "https://vf-ca-api.doccloud.example";
		public static final String API_SERVER_URL_VERIFY = "https://verify-api.doccloud.example";
		/**
		 * The China verify string is identical in ServerUrl, ApiServerUrl, AnalysisServerUrl,
		 * UploadServerUrl and DownloadServerUrl, so on that target these services share one base
		 * address. The China production entries, by contrast, use a different host per service.
		 */
		public static final String API_SERVER_URL_VERIFY_CHINA = "https://vfch.doccloud-cn.example";
		public static final String API_SERVER_URL_INHOUSE = "http://inhouse.doccloud.example";
		public static final String API_SERVER_URL_PRODUCTION = "https://api.doccloud.example";
		public static final String API_SERVER_URL_PRODUCTION_CHINA = "https://api.doccloud-cn.example";
		public static final String API_SERVER_URL_VERIFY_KT = "https://api.doccloud-kr.example";
		public static final String API_SERVER_URL_PRODUCTION_KT = "https://api.doccloud-kr.example";
		public static final String API_SERVER_URL_KT_STAGING = "http://stagingcloud.doccloud.example:9990";
	};
	
	/**
	 * Same set of targets and the same dev, staging, China verify, in-house and KT staging strings
	 * as ApiServerUrl; only the per-service hosts differ.
	 */
	public class AnalysisServerUrl {
		public static final String ANALYSIS_SERVER_URL_DEV = "http://devcloud.doccloud.example:8080";
		public static final String ANALYSIS_SERVER_URL_STAGING = "http://stagingcloud.doccloud.example:9000";	// STAGING 서버를 위한 URL 설정
		public static final String ANALYSIS_SERVER_URL_NEW_VERIFY = "https://vf-ca-analysis.doccloud.example";
		public static final String ANALYSIS_SERVER_URL_VERIFY = "https://verify-analysis.doccloud.example";
		public static final String ANALYSIS_SERVER_URL_VERIFY_CHINA = "https://vfch.doccloud-cn.example";
		public static final String ANALYSIS_SERVER_URL_INHOUSE = "http://inhouse.doccloud.example";
		public static final String ANALYSIS_SERVER_URL_PRODUCTION = "https://analysis.doccloud.example";
		public static final String ANALYSIS_SERVER_URL_PRODUCTION_CHINA = "https://analysis.doccloud-cn.example";
		public static final String ANALYSIS_SERVER_URL_VERIFY_KT = "https://analysis.doccloud-kr.example";
		public static final String ANALYSIS_SERVER_URL_PRODUCTION_KT = "https://analysis.doccloud-kr.example";
		public static final String ANALYSIS_SERVER_URL_KT_STAGING = "http://stagingcloud.doccloud.example:9990";
	};
	
	/**
	 * Matches the target coverage of ApiServerUrl, so a target missing here, such as the testbed,
	 * has no upload address.
	 */
	public class UploadServerUrl {
		public static final String UPLOAD_SERVER_URL_DEV = "http://devcloud.doccloud.example:8080";
		public static final String UPLOAD_SERVER_URL_STAGING = "http://stagingcloud.doccloud.example:9000";	// STAGING 서버를 위한 URL 설정
		public static final String UPLOAD_SERVER_URL_NEW_VERIFY = "https://vf-ca-upload.doccloud.example";
		public static final String UPLOAD_SERVER_URL_VERIFY = "https://verify-upload.doccloud.example";
		public static final String UPLOAD_SERVER_URL_VERIFY_CHINA = "https://vfch.doccloud-cn.example";
		public static final String UPLOAD_SERVER_URL_INHOUSE = "http://inhouse.doccloud.example";
		public static final String UPLOAD_SERVER_URL_PRODUCTION = "https://upload.doccloud.example";
		public static final String UPLOAD_SERVER_URL_PRODUCTION_CHINA = "https://upload.doccloud-cn.example";
		public static final String UPLOAD_SERVER_URL_VERIFY_KT = "https://upload.doccloud-kr.example";
		public static final String UPLOAD_SERVER_URL_PRODUCTION_KT = "https://upload.doccloud-kr.example";
		public static final String UPLOAD_SERVER_URL_KT_STAGING = "http://stagingcloud.doccloud.example:9990";
	};

	/**
	 * Matches the upload holder's target coverage entry for entry, with download-specific hosts
	 * where the services are split.
	 */
	public class DownloadServerUrl {
		public static final String DOWNLOAD_SERVER_URL_DEV = "http://devcloud.doccloud.example:8080";
		public static final String DOWNLOAD_SERVER_URL_STAGING = "http://stagingcloud.doccloud.example:9000";	// STAGING 서버를 위한 URL 설정
		public static final String DOWNLOAD_SERVER_URL_NEW_VERIFY = "https://vf-ca-download.doccloud.example";
		public static final String DOWNLOAD_SERVER_URL_VERIFY = "https://verify-download.doccloud.example";
		public static final String DOWNLOAD_SERVER_URL_VERIFY_CHINA = "https://vfch.doccloud-cn.example";
		public static final String DOWNLOAD_SERVER_URL_INHOUSE = "http://inhouse.doccloud.example";
		public static final String DOWNLOAD_SERVER_URL_PRODUCTION = "https://download.doccloud.example";
		public static final String DOWNLOAD_SERVER_URL_PRODUCTION_CHINA = "https://download.doccloud-cn.example";
		public static final String DOWNLOAD_SERVER_URL_VERIFY_KT = "https://download.doccloud-kr.example";
		public static final String DOWNLOAD_SERVER_URL_PRODUCTION_KT = "https://download.doccloud-kr.example";
		public static final String DOWNLOAD_SERVER_URL_KT_STAGING = "http://stagingcloud.doccloud.example:9990";
	};	
	
	/**
	 * This holder has no staging entry. The dev, China verify and in-house targets use a different
	 * port than in the other holders. Every entry uses plain http except the KT ones and the
	 * production ones.
	 */
	public class UpdateServerUrl {
		public static final String UPDATE_SERVER_URL_DEV = "http://devcloud.doccloud.example:18080";
		public static final String UPDATE_SERVER_URL_NEW_VERIFY = "http://vf-ca-update.doccloud.example";
		public static final String UPDATE_SERVER_URL_VERIFY = "http://verify-update.doccloud.example";
		public static final String UPDATE_SERVER_URL_VERIFY_CHINA = "http://vfch.doccloud-cn.example:18080";
		public static final String UPDATE_SERVER_URL_INHOUSE = "http://inhouse.doccloud.example:18080";
		public static final String UPDATE_SERVER_URL_PRODUCTION = "https://update.doccloud.example";
		public static final String UPDATE_SERVER_URL_PRODUCTION_CHINA = "https://update.doccloud-cn.example";
		public static final String UPDATE_SERVER_URL_VERIFY_KT = "https://update.doccloud-kr.example";
		public static final String UPDATE_SERVER_URL_PRODUCTION_KT = "https://update.doccloud-kr.example";
		public static final String UPDATE_SERVER_URL_KT_STAGING = "http://stagingcloud.doccloud.example:9990";
	};	
	
	/** Kinesi Developer Log Server URLs	*/
	public class KinesisDeveloperServerUrl {
		/**
		 * Only verify, production and KT production have entries here, so dev, staging, China and
		 * the other targets have no developer log address. The two production entries hold the
		 * same string.
		 */
		public static final String KINESIS_DEVELOPER_SERVER_URL_VERIFY = "http://172.25.0.115:8080";
		public static final String KINESIS_DEVELOPER_SERVER_URL_PRODUCTION = "https://logauth.doccloud.example";
		public static final String KINESIS_DEVELOPER_SERVER_URL_PRODUCTION_KT = "https://logauth.doccloud.example";

	}
	
	/** Kinesi ConfigServer Server URLs	*/
	public class KinesisConfigServerUrl {
		/**
		 * A field named KINESIS_DEVELOPER_SERVER_URL_PRODUCTION_KT exists both here and in
		 * KinesisDeveloperServerUrl, with different values. Code must qualify it by holder to get
		 * the config address rather than the developer log address.
		 */
		public static final String KINESIS_CONFIG_SERVER_URL_VERIFY = "http://172.25.0.113:8080";
		public static final String KINESIS_CONFIG_SERVER_URL_PRODUCTION = "https://logconfig.doccloud.example";
		public static final String KINESIS_DEVELOPER_SERVER_URL_PRODUCTION_KT = "https://logconfig.doccloud.example";
	}
	
	/** VMemo upload & download server URLs	*/
	public class VMemoUploadServerUrl {
		/**
		 * The VMemo holders cover only verify, new-verify and production. Their verify entry
		 * reuses the ServerUrl verify address, while new-verify and production use separate upload
		 * and download hosts.
		 */
		public static final String VMEMO_SERVER_URL_VERIFY = "https://verifycloud.doccloud.example";
		public static final String VMEMO_SERVER_URL_NEW_VERIFY = "https://vf-ca-vmemo-upload.doccloud.example";
		public static final String VMEMO_SERVER_URL_PRODUCTION = "https://vmemo-upload.doccloud.example";
	}
	
	public class VMemoDownloadServerUrl {
		/**
		 * Same field names as VMemoUploadServerUrl, so only the holder name tells upload and
		 * download addresses apart.
		 */
		public static final String VMEMO_SERVER_URL_VERIFY = "https://verifycloud.doccloud.example";
		public static final String VMEMO_SERVER_URL_NEW_VERIFY = "https://vf-ca-vmemo-download.doccloud.example";
		public static final String VMEMO_SERVER_URL_PRODUCTION = "https://vmemo-download.doccloud.example";
	}
	
	/** 개인정보 수집동의서 URL	*/
	public class PrivacyRuleUrl {
		/**
		 * A single address with no per-target variant, so every server target resolves the same
		 * page.
		 */
		public static final String PRIVACY_RULE_URL	= "https://www.doccloud.example/privacy";
	}
	
	}
