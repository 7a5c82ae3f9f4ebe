/*
 * Builds the request headers the HTTP operators send and reads the response headers they get back.
 * For requests, getRequestHeader and the setRequest…CookieData methods join the stored AID, BID
 * and SID into one Cookie value. For responses, each setResponseHeaderData overload first clears
 * the content type and transfer encoding, then passes every header to readResponseHeader, which
 * stores a known Set-Cookie and records the body's type and encoding. The cookies live in the
 * shared preferences file, so a Set-Cookie read by one instance goes out with every instance's
 * next request. The content fields belong to this instance and hold only the last response.
 */
package com.privenex.httpmodule.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Request headers and the session cookies AID, BID and SID. The server hands the cookies out with
 * Set-Cookie; they are kept in the app's preferences, so every instance (the Volley operator's,
 * the client operator's, one made just to set BID) sees the same session. The content type and
 * transfer encoding of the last response are kept for the download paths.
 */
public class PoHttpHeaderManager {

	/**
	 * Each constant carries its wire header name. IF_MODIFIED_SINCE and LAST_MODIFIED have no case
	 * in getRequestHeader, so that method never adds them.
	 */
	public enum PoHeaderType {
		LOGIN_COOKIE("Cookie"),
		CONTENT_TYPE_JSON("Content-Type"),
		ACCEPT_JSON("Accept"),
		USER_AGENT("User-Agent"),
		ACCEPT_ENCODING_GZIP("Accept-Encoding"),
		IF_MODIFIED_SINCE("If-Modified-Since"),
		LAST_MODIFIED("Last-Modified");

		private final String mHeader;

		PoHeaderType(String header) {
			mHeader = header;
		}

		public String getHeader() {
			return mHeader;
		}
	}

	/**
	 * Preferences file that holds the three cookies, so they outlive this object and the process.
	 */
	private static final String PREF_NAME = "polink_http_cookie";
	private static final String COOKIE_AID = "AID";
	private static final String COOKIE_BID = "BID";
	private static final String COOKIE_SID = "SID";

	private final Context mContext;
	private IPOLinkUserAgent mUserAgent;
	/**
	 * This field and the next are set back to null at the start of each setResponseHeaderData
	 * call, so null means the last response lacked that header.
	 */
	private String mContentType;
	private String mContentTransferEncoding;
	/**
	 * Only set and read through its accessors; response parsing never touches it.
	 */
	private String mImageLastModified;

	public PoHttpHeaderManager(Context context) {
		mContext = context;
	}

	public void setUserAgent(IPOLinkUserAgent agent) {
		mUserAgent = agent;
	}

	private SharedPreferences getPrefs() {
		return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	private String getCookie(String name) {
		return getPrefs().getString(name, null);
	}

	private void setCookie(String name, String value) {
		// commit writes synchronously, so the value is stored before this returns and the next
		// getCookie in any instance sees it.
		getPrefs().edit().putString(name, value).commit();
	}

	public String getCookieAID() {
		return getCookie(COOKIE_AID);
	}

	public String getCookieBID() {
		return getCookie(COOKIE_BID);
	}

	public String getCookieSID() {
		return getCookie(COOKIE_SID);
	}

	public void setCookieAID(String aid) {
		setCookie(COOKIE_AID, aid);
	}

	public void setCookieBID(String bid) {
		setCookie(COOKIE_BID, bid);
	}

	public void setCookieSID(String sid) {
		setCookie(COOKIE_SID, sid);
	}

	/**
	 * All three are removed in one edit, so a later getLoginCookieValue returns "" and no Cookie
	 * header is sent.
	 */
	public void resetCookies() {
		getPrefs().edit().remove(COOKIE_AID).remove(COOKIE_BID).remove(COOKIE_SID).commit();
	}

	/**
	 * Joins the cookies in the fixed order AID, BID, SID and skips any that are missing. With
	 * AID=a1 and SID=s9 stored and no BID, the result is "AID=a1; SID=s9". With none stored, it is
	 * "".
	 */
	private String getLoginCookieValue() {
		StringBuilder cookie = new StringBuilder();
		appendCookie(cookie, COOKIE_AID, getCookieAID());
		appendCookie(cookie, COOKIE_BID, getCookieBID());
		appendCookie(cookie, COOKIE_SID, getCookieSID());
		return cookie.toString();
	}

	private static void appendCookie(StringBuilder cookie, String name, String value) {
		if (value == null)
			return;
		// The separator is added only after an earlier pair, so the value never starts with "; ".
		if (cookie.length() > 0)
			cookie.append("; ");
		cookie.append(name).append('=').append(value);
	}

	private String getUserAgentValue() {
		return mUserAgent == null ? null : mUserAgent.getUserAgent();
	}

	/**
	 * The headers of the given types, by header name; a type without a value (no cookie yet, no
	 * user agent) is left out.
	 */
	public Map<String, String> getRequestHeader(PoHeaderType[] types) {
		HashMap<String, String> headers = new HashMap<String, String>();
		for (PoHeaderType type : types) {
			String value = null;
			switch (type) {
				case LOGIN_COOKIE:
					value = getLoginCookieValue();
					// An empty value becomes null, so the header is left out instead of sent
					// empty.
					if (value.length() == 0)
						value = null;
					break;
				case CONTENT_TYPE_JSON:
					value = "application/json; charset=utf-8";
					break;
				case ACCEPT_JSON:
					value = "application/json";
					break;
				case USER_AGENT:
					value = getUserAgentValue();
					break;
				case ACCEPT_ENCODING_GZIP:
					value = "gzip";
					break;
				default:
					break;
			}
			// If a type appears twice in the array, it overwrites its own key with the same value.
			if (value != null)
				headers.put(type.getHeader(), value);
		}
		return headers;
	}

	public void setRequestLoginCookieData(HttpRequestBase request) {
		String cookie = getLoginCookieValue();
		if (cookie.length() > 0)
			request.setHeader(PoHeaderType.LOGIN_COOKIE.getHeader(), cookie);
	}

	public void setRequestLoginCookieData(HttpURLConnection connection) {
		String cookie = getLoginCookieValue();
		if (cookie.length() > 0)
			connection.setRequestProperty(PoHeaderType.LOGIN_COOKIE.getHeader(), cookie);
	}

	/**
	 * Before sign-up there is no session yet: only the device cookie BID goes along.
	 */
	public void setRequestRegistCookieData(HttpRequestBase request) {
		// Sends "BID=" plus the value alone, even when AID or SID are stored.
		String bid = getCookieBID();
		if (bid != null)
			request.setHeader(PoHeaderType.LOGIN_COOKIE.getHeader(), COOKIE_BID + "=" + bid);
	}

	public void ResponseHeaderData(HttpClient client, HttpResponse response) {
		setResponseHeaderData(response.getAllHeaders());
	}

	public void setResponseHeaderData(Header[] headers) {
		// Cleared before the null check, so a null header array also leaves both fields null.
		mContentType = null;
		mContentTransferEncoding = null;
		if (headers == null)
			return;
		for (Header header : headers) {
			readResponseHeader(header.getName(), header.getValue());
		}
	}

	public void setResponseHeaderData(Map<String, String> headers) {
		mContentType = null;
		mContentTransferEncoding = null;
		if (headers == null)
			return;
		for (Map.Entry<String, String> header : headers.entrySet()) {
			readResponseHeader(header.getKey(), header.getValue());
		}
	}

	private void readResponseHeader(String name, String value) {
		if (name == null || value == null)
			return;
		if (name.equalsIgnoreCase("Set-Cookie")) {
			// Only the name=value pair before the first ';' is the cookie; the rest are attributes.
			String pair = value.split(";", 2)[0];
			int eq = pair.indexOf('=');
			// Rejects a pair with no '=' or an empty name, such as "=x".
			if (eq <= 0)
				return;
			String cookieName = pair.substring(0, eq).trim();
			String cookieValue = pair.substring(eq + 1).trim();
			// Other cookie names are ignored. For example, "SID=abc; Path=/; HttpOnly" stores SID
			// as "abc", and "SID=" stores an empty value.
			if (cookieName.equals(COOKIE_AID) || cookieName.equals(COOKIE_BID) || cookieName.equals(COOKIE_SID))
				setCookie(cookieName, cookieValue);
		} else if (name.equalsIgnoreCase("Content-Type")) {
			// If a response carries this header more than once, the last value wins.
			mContentType = value;
		} else if (name.equalsIgnoreCase("Content-Transfer-Encoding")) {
			// Content-Transfer-Encoding is set unconditionally, while Transfer-Encoding only fills
			// an empty field. Content-Transfer-Encoding therefore wins whichever header comes
			// first.
			mContentTransferEncoding = value;
		} else if (name.equalsIgnoreCase("Transfer-Encoding") && mContentTransferEncoding == null) {
			// A streamed body without Content-Transfer-Encoding is told apart by "chunked".
			mContentTransferEncoding = value;
		}
	}

	public String getContentType() {
		return mContentType;
	}

	public String getContentTransferEncoding() {
		return mContentTransferEncoding;
	}

	public void setImageLastModifiedValue(String value) {
		mImageLastModified = value;
	}

	public String getImageLastModifiedValue() {
		return mImageLastModified;
	}
}
