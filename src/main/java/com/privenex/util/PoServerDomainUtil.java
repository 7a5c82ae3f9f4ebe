/*
 * Maps each HttpDefine.PoHttpServerType to the endpoint URLs the app talks to, and switches the
 * active server. serverChange stores the chosen type in POCloudConfig, rebuilds HttpCommonContext
 * with it and the stored custom URL, then calls setServerUrl. setServerUrl asks each lookup method
 * for its URL and pushes the results into the PoLinkHttpInterface singleton. The lookups are plain
 * switches over the type; a null result means that endpoint has no host for that server.
 * setKtServerDomain and setGlobalServerDomain move between the KT types and their global
 * counterparts, based on whether a test server is configured or on the build's default type.
 */
package com.privenex.util;

import android.content.Context;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.BuildConfig;

/**
 * Holds only static methods; the state they act on lives in POCloudConfig, HttpCommonContext and
 * the PoLinkHttpInterface singleton.
 */
public class PoServerDomainUtil {
	
	/**
	 * Switches the active server to _serverType. When it differs from the stored type, the HTTP
	 * context is rebuilt and all endpoint URLs are reloaded. When it matches, only the stored type
	 * is rewritten and logged, so calling it with the current type leaves the endpoints untouched.
	 */
	public static void serverChange(Context _context, HttpDefine.PoHttpServerType _serverType)
	{
		// 변경하려는 서버가 서로 다를때만 서버 URL 갱신
		if (_serverType!= POCloudConfig.getServerType(_context)) {
			if (!_serverType.equals(POCloudConfig.getServerType(_context)))
			{
				// The type is saved before setup. The custom URL is then read from POCloudConfig;
				// the CUSTOM_SERVER lookups later return HttpCommonContext.getCustomServerUrl(),
				// which gets its value from this setup call.
				POCloudConfig.setServerType(_context, _serverType);
				
				HttpCommonContext.setup(HttpCommonContext.Options.create()
						.setApplicationContext(CommonContext.getApplicationContext())
						.setServerType(_serverType)
						.setCustomServerUrl(POCloudConfig.getCustomServerUrl(_context))
						);
			}
			
			// Uses the type read back from HttpCommonContext rather than _serverType, so the URLs
			// follow whatever setup recorded.
			setServerUrl(HttpCommonContext.getServerType());
		}
		
		// Runs on both paths, so the stored type is written even when nothing changed.
		POCloudConfig.setServerType(_context, _serverType);
		
    	Log.d("[user0001]", "current server = " + _serverType);
	}
	
	/**
	 * Points the HTTP interface at the endpoints of the given server type: on a server change, and
	 * at the app's start for the stored type (set up in HttpCommonContext first).
	 */
	public static void setServerUrl(HttpDefine.PoHttpServerType _serverType)
	{
		// Lookups return null for types that lack an endpoint, and those nulls are passed on
		// unchanged. For example, TESTBED_SERVER yields a host only for the main URL and null for
		// every other argument here and below.
		PoLinkHttpInterface.getInstance().setServerUrl(	
				getTargetServerUrl(_serverType), 
				getTargetApiServerUrl(_serverType),
				getTargetAnalysisServerUrl(_serverType),
				getTargetUploadServerUrl(_serverType),
				getTargetDownloadServerUrl(_serverType),
				getTargetUpdateServerUrl(_serverType));
		
		/* Developer Server */
		PoLinkHttpInterface.getInstance().setKinesisUrl(
				getKinesisDeveloperServerUrl(_serverType), 
				getKinesisConfigServerUrl(_serverType));
		
		// Only PRODUCTION_SERVER, VERIFY_SERVER and NEW_VERIFY_SERVER have memo hosts; every other
		// type passes two nulls.
		PoLinkHttpInterface.getInstance().setVMemoServerUrl(
				getTargetVMemoUploadServerUrl(_serverType),
				getTargetVMemoDownloadServerUrl(_serverType)
				);
	}
	
	/**
	 * Main web host for the type. A null _type makes the enum switch throw NullPointerException,
	 * and a constant with no case returns the initial null. CUSTOM_SERVER returns the custom URL
	 * that serverChange set into HttpCommonContext.
	 */
	public static String getTargetServerUrl(HttpDefine.PoHttpServerType _type)
	{
		String sServerUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			sServerUrl = "https://www.docsuite.example";
			break;
		case VERIFY_SERVER:
			sServerUrl = "https://verifycloud.docsuite.example";
			break;
		case STAGING_SERVER:
			sServerUrl = "http://stagingcloud.docsuite.example:9000";
			break;
		case DEV_SERVER:
			sServerUrl = "http://devcloud.docsuite.example:8080";
			break;
		case TESTBED_SERVER:
			sServerUrl = "https://testbed.docsuite.example";
			break;
		case INHOUSE_SERVER:
			sServerUrl = "http://inhouse.docsuite.example";
			break;
		case NEW_VERIFY_SERVER:
			sServerUrl = "https://vf-ca-cloud.docsuite.example";
			break;
			
		case PRODUCTION_CHINA_SERVER:
			sServerUrl = "https://www.docsuite-cn.example";
			break;
			
		case VERIFY_CHINA_SERVER:
			sServerUrl = "https://vfch.docsuite-cn.example";
			break;	
			
		case PRODUCTION_KT_SERVER:
			sServerUrl = "https://www.docsuite-kr.example";
			break;
			
		case VERIFY_KT_SERVER:
			sServerUrl = "https://www.docsuite-kr.example";
			break;
			
		case STAGING_KT_SERVER:
			sServerUrl = "http://stagingcloud.docsuite.example:9990";
			break;
		case CUSTOM_SERVER:
			sServerUrl = HttpCommonContext.getCustomServerUrl();
			break;
		}
		
		return sServerUrl;
	}
	
	
	/**
	 * Update host. STAGING_SERVER, TESTBED_SERVER and CUSTOM_SERVER fall through to the same null
	 * case. Unlike the main and API lookups, CUSTOM_SERVER gets no custom URL here.
	 */
	public static String getTargetUpdateServerUrl(HttpDefine.PoHttpServerType _type)
	{
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			serverUrl = "https://update.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl = "http://verify-update.docsuite.example";
			break;
		case DEV_SERVER:
			serverUrl = "http://devcloud.docsuite.example:18080";
			break;
		case INHOUSE_SERVER:
			serverUrl = "http://inhouse.docsuite.example:18080";
			break;
		case NEW_VERIFY_SERVER: 
			serverUrl = "http://vf-ca-update.docsuite.example";  
			break;
		case PRODUCTION_CHINA_SERVER:
			serverUrl = "https://update.docsuite-cn.example";
			break;
		case VERIFY_CHINA_SERVER: 
			serverUrl = "http://vfch.docsuite-cn.example:18080";
			break;
		case PRODUCTION_KT_SERVER:
			serverUrl = "https://update.docsuite-kr.example";
			break;
		case VERIFY_KT_SERVER:
			serverUrl = "https://update.docsuite-kr.example";
			break;
		case STAGING_KT_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9990";
			break;
		case STAGING_SERVER:
			
		case TESTBED_SERVER:
			
		case CUSTOM_SERVER:
			serverUrl = null;
			break;
		}
		
		return serverUrl;
	}
	
	/**
	 * API host. This and getTargetServerUrl are the only lookups that return the custom URL for
	 * CUSTOM_SERVER; TESTBED_SERVER has no API host.
	 */
	public static String getTargetApiServerUrl(HttpDefine.PoHttpServerType _type)
	{
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			serverUrl = "https://api.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl = "https://verify-api.docsuite.example";
			break;
		case DEV_SERVER:
			serverUrl = "http://devcloud.docsuite.example:8080";
			break;	
		case INHOUSE_SERVER:
			serverUrl = "http://inhouse.docsuite.example"; 
			break;
		case STAGING_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9000";
			break;	
		case NEW_VERIFY_SERVER:
			serverUrl = "https://vf-ca-api.docsuite.example";
			break;
		case PRODUCTION_CHINA_SERVER:
			serverUrl = "https://api.docsuite-cn.example";
			break;
		case VERIFY_CHINA_SERVER:
			serverUrl = "https://vfch.docsuite-cn.example";
			break;
		case PRODUCTION_KT_SERVER:
			serverUrl = "https://api.docsuite-kr.example";
			break;
		case VERIFY_KT_SERVER:
			serverUrl = "https://api.docsuite-kr.example";
			break;
		case STAGING_KT_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9990";
			break;
		case TESTBED_SERVER:
			serverUrl = null;
			break;
		case CUSTOM_SERVER:
			serverUrl = HttpCommonContext.getCustomServerUrl();
			break;
		}
		
		return serverUrl;
	}
	
	/**
	 * Analysis host. TESTBED_SERVER and CUSTOM_SERVER share the null case.
	 */
	public static String getTargetAnalysisServerUrl(HttpDefine.PoHttpServerType _type)
	{
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			serverUrl = "https://analysis.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl = "https://verify-analysis.docsuite.example";
			break;
		case STAGING_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9000";
			break;
		case DEV_SERVER:
			serverUrl = "http://devcloud.docsuite.example:8080";
			break;
		case NEW_VERIFY_SERVER:
			serverUrl = "https://vf-ca-analysis.docsuite.example";
			break;
		case PRODUCTION_CHINA_SERVER:
			serverUrl = "https://analysis.docsuite-cn.example";
			break;
		case VERIFY_CHINA_SERVER:
			serverUrl = "https://vfch.docsuite-cn.example";
			break;
		case PRODUCTION_KT_SERVER:
			serverUrl = "https://analysis.docsuite-kr.example";
			break;
		// VERIFY_KT_SERVER uses the same host as PRODUCTION_KT_SERVER, as in the other getters.
		case VERIFY_KT_SERVER:
			serverUrl = "https://analysis.docsuite-kr.example";
			break;
		case INHOUSE_SERVER:
			serverUrl = "http://inhouse.docsuite.example";
			break;
		case STAGING_KT_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9990";
			break;
		case TESTBED_SERVER:
		case CUSTOM_SERVER:
			serverUrl = null;
			break;
		}
		
		return serverUrl;
	}
	
	/**
	 * Upload host. The KT types differ from the global ones only by domain, and STAGING_KT_SERVER
	 * uses the staging host on a different port from STAGING_SERVER.
	 */
	public static String getTargetUploadServerUrl(HttpDefine.PoHttpServerType _type)
	{
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			serverUrl = "https://upload.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl = "https://verify-upload.docsuite.example";
			break;
		case STAGING_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9000";
			break;
		case DEV_SERVER:
			serverUrl = "http://devcloud.docsuite.example:8080";
			break;
		case INHOUSE_SERVER:
			serverUrl = "http://inhouse.docsuite.example";
			break;
		case NEW_VERIFY_SERVER:
			serverUrl = "https://vf-ca-upload.docsuite.example";
			break;
		case PRODUCTION_CHINA_SERVER:
			serverUrl = "https://upload.docsuite-cn.example";
			break;
		case VERIFY_CHINA_SERVER:
			serverUrl = "https://vfch.docsuite-cn.example";
			break;
		case PRODUCTION_KT_SERVER:
			serverUrl = "https://upload.docsuite-kr.example";
			break;
		case VERIFY_KT_SERVER:
			serverUrl = "https://upload.docsuite-kr.example";
			break;
		case STAGING_KT_SERVER:
			serverUrl = "http://stagingcloud.docsuite.example:9990";
			break;
		case TESTBED_SERVER:
			serverUrl = null;
			break;
		case CUSTOM_SERVER:
			serverUrl = null;
			break;
		}
		
		return serverUrl;
	}
	
	/**
	 * Download host, following the same case pattern as the upload lookup: null for TESTBED_SERVER
	 * and CUSTOM_SERVER.
	 */
	public static String getTargetDownloadServerUrl(HttpDefine.PoHttpServerType _type)
	{
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			serverUrl =  "https://download.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl =  "https://verify-download.docsuite.example";
			break;
		case STAGING_SERVER:
			serverUrl =  "http://stagingcloud.docsuite.example:9000";
			break;
		case DEV_SERVER:
			serverUrl =  "http://devcloud.docsuite.example:8080";
			break;
		case INHOUSE_SERVER:
			serverUrl =  "http://inhouse.docsuite.example";
			break;
		case NEW_VERIFY_SERVER:
			serverUrl =  "https://vf-ca-download.docsuite.example";
			break;
		case PRODUCTION_CHINA_SERVER:
			serverUrl =  "https://download.docsuite-cn.example";
			break;
		case VERIFY_CHINA_SERVER:
			serverUrl =  "https://vfch.docsuite-cn.example";
			break;
		case PRODUCTION_KT_SERVER:
			serverUrl =  "https://download.docsuite-kr.example";
			break;
		case VERIFY_KT_SERVER:
			serverUrl =  "https://download.docsuite-kr.example";
			break;
		case STAGING_KT_SERVER:
			serverUrl =  "http://stagingcloud.docsuite.example:9990";
			break;
		case TESTBED_SERVER:
			serverUrl = null;
			break;
		case CUSTOM_SERVER:
			serverUrl =  null;
			break;
		}
		
		return serverUrl;
	}
	
	public static String getTargetVMemoUploadServerUrl(HttpDefine.PoHttpServerType _type){
		
		// Memo upload host. The default branch sends every type except the three listed to null.
		// For VERIFY_SERVER this is the same host as its main web URL.
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			serverUrl = "https://vmemo-upload.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl = "https://verifycloud.docsuite.example";
			break;
		case NEW_VERIFY_SERVER:
			serverUrl = "https://vf-ca-vmemo-upload.docsuite.example";
			break;
			
		default:
			serverUrl = null;
			break;
		}
		
		return serverUrl;
	}
	
	public static String getTargetVMemoDownloadServerUrl(HttpDefine.PoHttpServerType _type){
		
		// Counterpart of the memo upload lookup, covering the same three types. VERIFY_SERVER
		// again points at its main web host, so both directions share one host there.
		String serverUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
				serverUrl = "https://vmemo-download.docsuite.example";
			break;
		case VERIFY_SERVER:
			serverUrl = "https://verifycloud.docsuite.example";
			break;
		case NEW_VERIFY_SERVER:
			serverUrl = "https://vf-ca-vmemo-download.docsuite.example";
			break;
			
		default:
			serverUrl = null;
			break;
		}
		
		return serverUrl;
	}
	
	
	/* LOG Developer Server */
	public static String getKinesisDeveloperServerUrl(HttpDefine.PoHttpServerType _type){
		
		// Log-auth host, passed as the first Kinesis URL. PRODUCTION_SERVER and
		// PRODUCTION_KT_SERVER share one host. STAGING_SERVER, both China types, DEV_SERVER,
		// INHOUSE_SERVER, TESTBED_SERVER and CUSTOM_SERVER all get null.
		String sKinesisDeveloperUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			sKinesisDeveloperUrl = "https://logauth.docsuite.example";
			break;
		case VERIFY_SERVER:
			sKinesisDeveloperUrl = "http://172.25.0.115:8080";
			break;
		case STAGING_SERVER:
			sKinesisDeveloperUrl = null;
			break;
		case NEW_VERIFY_SERVER:
			sKinesisDeveloperUrl = "http://172.25.0.115:8080";
			break;
			
		case PRODUCTION_CHINA_SERVER:
			sKinesisDeveloperUrl = null;
			break;
			
		case VERIFY_CHINA_SERVER:
			sKinesisDeveloperUrl = null;
			break;
			
		case DEV_SERVER:
		case INHOUSE_SERVER:
			sKinesisDeveloperUrl = null;
			break;
			
		case PRODUCTION_KT_SERVER:
			sKinesisDeveloperUrl = "https://logauth.docsuite.example";
			break;
			
		case VERIFY_KT_SERVER:
			sKinesisDeveloperUrl = "http://172.25.0.115:8080";
			break;
			
		case STAGING_KT_SERVER:
			sKinesisDeveloperUrl = "http://172.25.0.115:8080";
			break;
			
		case TESTBED_SERVER:
		case CUSTOM_SERVER:
			sKinesisDeveloperUrl = null;
			break;
		}
		return sKinesisDeveloperUrl;
	}
	
	public static String getKinesisConfigServerUrl(HttpDefine.PoHttpServerType _type){

		// Log-config host, passed as the second Kinesis URL. It has the same set of null types as
		// the log-auth lookup, and the two production types again share one host.
		String sKinesisConfigServerUrl = null;
		switch(_type){
		case PRODUCTION_SERVER:
			sKinesisConfigServerUrl = "https://logconfig.docsuite.example";
			break;
		case VERIFY_SERVER:
			sKinesisConfigServerUrl = "http://172.25.0.113:8080";
			break;
		case STAGING_SERVER:
			sKinesisConfigServerUrl = null;
			break;
		case NEW_VERIFY_SERVER:
			sKinesisConfigServerUrl = "http://172.25.0.113:8080";
			break;
			
		case PRODUCTION_CHINA_SERVER:
			sKinesisConfigServerUrl = null;
			break;
			
		case VERIFY_CHINA_SERVER:
			sKinesisConfigServerUrl = null;
			break;
			
		case DEV_SERVER:
		case INHOUSE_SERVER:
			sKinesisConfigServerUrl = null;
			break;
			
		case PRODUCTION_KT_SERVER:
			sKinesisConfigServerUrl = "https://logconfig.docsuite.example";
			break;
			
		case VERIFY_KT_SERVER:
			sKinesisConfigServerUrl = "http://172.25.0.115:8080";
			break;
			
		case STAGING_KT_SERVER:
			sKinesisConfigServerUrl = "http://172.25.0.115:8080";
			break;

		case TESTBED_SERVER:
		case CUSTOM_SERVER:
			sKinesisConfigServerUrl = null;
			break;
		}
		return sKinesisConfigServerUrl;
	}
	

	/**
	 * 서버선택을 변경하지 않은 상태에서 지역 전용 서버 연결 설정 방법
	 */
	public static void setKtServerDomain(Context _context) { 
		// With a test server selected, VERIFY_SERVER or NEW_VERIFY_SERVER moves to
		// VERIFY_KT_SERVER and DEV_SERVER moves to STAGING_KT_SERVER. Any other selection, such as
		// STAGING_SERVER, is left as it is. Outside test mode, the KT production type is applied
		// only when the build's default type is PRODUCTION_SERVER.
		if (POCloudConfig.isTestServerType(_context)) { 
		
			// 개발자옵션에서 선택한 서버가 검증서버인 경우
			if (POCloudConfig.getServerType(_context) == HttpDefine.PoHttpServerType.VERIFY_SERVER ||
				POCloudConfig.getServerType(_context) == HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) { 
				// For example, with NEW_VERIFY_SERVER stored, serverChange sees a different type,
				// rebuilds the context and loads the KT verify hosts for every endpoint.
				serverChange(_context, HttpDefine.PoHttpServerType.VERIFY_KT_SERVER);
			} 
			else if (POCloudConfig.getServerType(_context) == HttpDefine.PoHttpServerType.DEV_SERVER) {
				serverChange(_context, HttpDefine.PoHttpServerType.STAGING_KT_SERVER);
			}
		} else {
			// 기본 서버가 실서버인 경우에만 지역 전용 실서버 적용
			if (BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_SERVER) {
				serverChange(_context, HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER);
			}
		}
	}
	
	/**
	 * 지역 전용 서버 대신 글로벌 서버로 접속하도록 함
	 */
	public static void setGlobalServerDomain(Context context){
		// Undoes setKtServerDomain's mapping. VERIFY_KT_SERVER goes to NEW_VERIFY_SERVER, so a
		// stored VERIFY_SERVER that became VERIFY_KT_SERVER comes back as NEW_VERIFY_SERVER.
		if(POCloudConfig.isTestServerType(context)){
			HttpDefine.PoHttpServerType currentServer = POCloudConfig.getServerType(context);
			if(currentServer == HttpDefine.PoHttpServerType.VERIFY_KT_SERVER){
				serverChange(context, HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER);
			}else if(currentServer == HttpDefine.PoHttpServerType.STAGING_KT_SERVER){
				serverChange(context, HttpDefine.PoHttpServerType.DEV_SERVER);
			}else{
				// Any other test type is passed unchanged. Because it equals the stored type,
				// serverChange only rewrites and logs it and does not reload the URLs.
				serverChange(context, currentServer);
			}
		}else{
			// Outside test mode, only a build whose default type is PRODUCTION_SERVER resets to
			// it. That reloads the global URLs if PRODUCTION_KT_SERVER was active and is a no-op
			// reload otherwise.
			if (BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_SERVER) {
				serverChange(context, BuildConfig.DEFAULT_SERVER_TYPE);
			}
		}
	}
}
