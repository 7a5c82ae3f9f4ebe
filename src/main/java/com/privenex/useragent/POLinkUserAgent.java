/*
 * Builds the HTTP User-Agent string: app version, a parenthesised group of OS name, OS version and
 * language tag, then client type with build number, package version and device model. Device
 * values pass through getAcceptableUAString so their parentheses, commas and spaces cannot break
 * that group. The model is sanitized once at class load, while the language tag is re-read from
 * the current locale on every getUserAgent call.
 */
package com.privenex.useragent;

import android.content.Context;

import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.Locale;

public class POLinkUserAgent implements IPOLinkUserAgent {
	
	private Context m_context;
	private final static String CLIENT_TYPE = "PolarisPlugin";
	private final static String APP_VERSION = "Polaris/5.0";
	private final static String MODEL = getAcceptableUAString(android.os.Build.MODEL);
	private final static String CLIENT_MODEL_HEADER = "Model";
	private final static String CLIENT_VERSION_HEADER = "Version";
	private static final String USER_AGENT_PHONE = "phone";
	private static final String USER_AGENT_TABLET = "pad";
	/**
	 * Static, so all instances share it; each getUserAgent call overwrites it, and the initial
	 * value is never used in a built string.
	 */
	private static String LANG_CODE = "ko-KR";

    public POLinkUserAgent(Context context) {
    	m_context = context;
    }
    /**
     * Appends "pad" or "phone" to the service's OS name prefix, depending on whether DeviceUtil
     * reports a tablet.
     */
    private String getOSName(){
    	if (DeviceUtil.isTablet(m_context.getApplicationContext())) return ServiceConstants.getOsNamePrefix() + USER_AGENT_TABLET;
    	else return ServiceConstants.getOsNamePrefix() + USER_AGENT_PHONE;
    }
    
    /**
     * The token is "fire" for the AMAZON service type and "android" otherwise, followed by the
     * sanitized OS release.
     */
    private String getOSVersion(){
    	if(ServiceConstants.type == DefaultServiceConstants.Type.AMAZON) {
    		return "fire" + "/" + POLinkUserAgent.getAcceptableUAString(android.os.Build.VERSION.RELEASE);
    	} else {
    		return "android" + "/" + POLinkUserAgent.getAcceptableUAString(android.os.Build.VERSION.RELEASE);
    	}
    }

    
	/**
	 * Replaces each parenthesis and comma with an underscore, then each whitespace run with one
	 * underscore; for example "X1 (LTE)" becomes "X1__LTE_". A null source throws.
	 */
	private static String getAcceptableUAString(String source)
	{
		String output = source;
		output = output.replaceAll("\\(", "_");
		output = output.replaceAll("\\)", "_");
		output = output.replaceAll("\\,", "_");

		output = output.replaceAll("\\s+", "_");
		return output;
	}
    
    @Override
	public String getUserAgent() {
		StringBuilder agentString = new StringBuilder();

		// Read from the application context's configuration, so the tag follows the app-wide
		// locale; language "ko" and country "KR" give "ko-KR".
		Locale oLocale = m_context.getApplicationContext().getResources().getConfiguration().locale;
		
		LANG_CODE = oLocale.getLanguage() + "-" + oLocale.getCountry();
		agentString.append(APP_VERSION).append(" (").append(getOSName()).append(", ").append(getOSVersion()).append(", ").append(getAcceptableUAString( LANG_CODE )).append(") ").append(CLIENT_TYPE).append("/").append(m_context.getString(R.string.app_build_version_number)).append(" ").append(CLIENT_VERSION_HEADER).append("/").append(PoLinkServiceUtil.getPackageVersion(m_context)).append(" ").append(CLIENT_MODEL_HEADER).append("/").append(MODEL);
		
		
		return agentString.toString();
	}
}
