/*
 * Builds multi-line dumps of requests and responses for both the Apache HttpClient path and the
 * Volley path, and writes them to logcat at info level under the PO_HTTP_LOG tag. Output is gated
 * by static flags: ENABLE_HTTP_LOG turns logging on, and URLs containing "status/1/" are skipped
 * unless ENABLE_SERVICE_STATUS_LOG is also set. checkOuterLogEnabler can switch both flags on at
 * run time when marker files exist in the app's files directory. That call needs HttpCommonContext
 * to hold a Context first. Each dump includes the AID, BID and SID cookie values read from the
 * shared header manager at the moment of logging.
 */
package com.privenex.httpmodule.common;

import android.util.Log;

import com.android.volley.Request;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resulthandler.PoResultData;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoHttpLogger {
    /**
     * Public mutable static switches shared by every caller. They are read on each log call, so
     * changing them takes effect for the next request or response logged.
     */
    public static boolean ENABLE_HTTP_LOG = false;
    public static boolean ENABLE_SERVICE_STATUS_LOG = false;
    /**
     * Read only once, when the singleton is constructed. Setting it after the first getInstance
     * call has no effect unless setEnablePlatformHttpClientLog is called directly.
     */
    public static boolean ENABLE_PLATFORM_HTTP_LOG = false;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, on the first getInstance
     * call, without explicit locking.
     */
    private static class SingletonHolder {
        public static final PoHttpLogger INSTANCE = new PoHttpLogger();
    }

    public static PoHttpLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PoHttpLogger() {

        if (ENABLE_PLATFORM_HTTP_LOG == true)
            setEnablePlatformHttpClientLog();

    }

    /**
     * Raises the java.util.logging levels of the Apache wire and header loggers to FINEST. It also
     * sets system properties that select commons-logging's SimpleLog at debug level. These
     * properties are JVM-wide, not limited to this module.
     */
    public void setEnablePlatformHttpClientLog() {
        Logger.getLogger("org.apache.http.wire").setLevel(Level.FINEST);

        Logger.getLogger("org.apache.http.headers").setLevel(Level.FINEST);

        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.showdatetime", "true");
        System.setProperty("org.apache.commons.logging.simplelog.log.httpclient.wire", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.http", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.http.headers", "debug");

    }

    /**
     * Any exception, including the UnsupportedOperationException thrown when HttpCommonContext has
     * no Context, is printed and swallowed, and the flags stay unchanged. This method only ever
     * turns flags on, so deleting a marker file later does not turn logging off through it.
     */
    public void checkOuterLogEnabler() {
        try {
            File enablerDir = HttpCommonContext.getApplicationContext().getFilesDir();
            File httpLogEnabler = new File(enablerDir, "polarisoffice_http_log_enabler");
            if (httpLogEnabler.exists() == true) {
                ENABLE_HTTP_LOG = true;
            }

            File httpStatusLogEnabler = new File(enablerDir, "polarisoffice_http_status_log_enabler");
            if (httpStatusLogEnabler.exists() == true) {
                ENABLE_SERVICE_STATUS_LOG = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logRequestVolley(String Url, Map<String, String> headerMap, JSONObject requestJson, boolean isPost, String requestPriority) {
        // Example: with ENABLE_HTTP_LOG true and ENABLE_SERVICE_STATUS_LOG false, a URL containing
        // status/1/get is skipped while one containing account/login is logged. With
        // ENABLE_HTTP_LOG false, nothing is logged at all.
        if (ENABLE_HTTP_LOG && (ENABLE_SERVICE_STATUS_LOG || Url.contains("status/1/") == false)) {
            String requestMethod = (isPost == true ? "POST" : "GET");

            // The cookie values come from the shared header manager, not from headerMap, so they
            // reflect whatever the manager holds when this line runs.
            String AID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieAID();
            String BID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();
            String SID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieSID();

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("======================================================================\n");
            logBuilder.append("▲▲▲▲▲▲▲ VOLLEY REQUEST [" + requestMethod + "] ▲▲▲▲▲▲▲\n");
            logBuilder.append("request client cookie AID [HeaderManager] : " + AID + "\n");
            logBuilder.append("request client cookie BID [HeaderManager] : " + BID + "\n");
            logBuilder.append("request client cookie SID [HeaderManager] : " + SID + "\n");
            // headerMap must not be null, because keySet is called on it. An empty map simply adds
            // no header lines.
            Set<String> rHeaderKeys = headerMap.keySet();
            for (String rHeaderKey : rHeaderKeys) {
                logBuilder.append("request client header > " + rHeaderKey + " : " + headerMap.get(rHeaderKey) + "\n");
            }
            logBuilder.append("request url : " + Url + "\n");
            if (requestJson != null)
                logBuilder.append("request json : " + requestJson.toString() + "\n");
            logBuilder.append("request priority : " + requestPriority + "\n");
            logBuilder.append("======================================================================\n");

            Log.i("PO_HTTP_LOG", logBuilder.toString());
        }
    }

    private void logRequest(String Url, Header[] headers, JSONObject requestJson, boolean isPost, String userAgent, int listenerKey) {
        if (ENABLE_HTTP_LOG && (ENABLE_SERVICE_STATUS_LOG || Url.contains("status/1/") == false)) {
            String requestMethod = (isPost == true ? "POST" : "GET");

            String AID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieAID();
            String BID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();
            String SID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieSID();

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("======================================================================\n");
            logBuilder.append("▲▲▲▲▲▲▲ REQUEST [" + requestMethod + "] ▲▲▲▲▲▲▲\n");
            // A negative listenerKey means there is no mapping key, so the line is omitted. Zero
            // and above are printed.
            if (listenerKey > -1)
                logBuilder.append("API MAPPING KEY - [[ " + listenerKey + " ]]\n");
            logBuilder.append("request client cookie AID [HeaderManager] : " + AID + "\n");
            logBuilder.append("request client cookie BID [HeaderManager] : " + BID + "\n");
            logBuilder.append("request client cookie SID [HeaderManager] : " + SID + "\n");
            // headers must not be null. An empty array yields no header lines.
            for (Header header : headers) {
                logBuilder.append("request client header > " + header.getName() + " : " + header.getValue() + "\n");
            }
            logBuilder.append("request url : " + Url + "\n");
            if (requestJson != null)
                logBuilder.append("request json : " + requestJson.toString() + "\n");
            logBuilder.append("request userAgent : " + userAgent + "\n");
            logBuilder.append("======================================================================\n");

            Log.i("PO_HTTP_LOG", logBuilder.toString());
        }
    }

    public void logRequestPost(PoHttpRequestData requestData, HttpPost httpPost) {
        // All headers on the POST are logged, in contrast to the GET variant below.
        Header[] headers = httpPost.getAllHeaders();
        // Only the first User-Agent header is used, and null is passed when none is set.
        String userAgent = httpPost.containsHeader("User-Agent") == true ? httpPost.getHeaders("User-Agent")[0].getValue() : null;
        logRequest(requestData.Url, headers, requestData.JsonParam, true, userAgent, requestData.listenerKey);
    }

    public void logRequestGet(PoHttpRequestData requestData, HttpGet httpGet) {
        // Only Cookie headers are passed, so other GET headers do not appear in the dump.
        Header[] headers = httpGet.getHeaders("Cookie");
        String userAgent = httpGet.containsHeader("User-Agent") == true ? httpGet.getHeaders("User-Agent")[0].getValue() : null;
        logRequest(requestData.Url, headers, requestData.JsonParam, false, userAgent, requestData.listenerKey);
    }

    public void logRequestForVolley(PoHttpRequestData requestData, Map<String, String> header, boolean isPost, Request.Priority requestPriority) {
        // requestPriority must be non-null, because toString runs here before the enable check
        // inside logRequestVolley, even when logging is off.
        logRequestVolley(requestData.Url, header, requestData.JsonParam, isPost, requestPriority.toString());
    }

    public void logResponse(PoResultData poResultData) {
        // requestData and its Url must be set, since the guard reads them before anything is
        // logged.
        if (ENABLE_HTTP_LOG && (ENABLE_SERVICE_STATUS_LOG || poResultData.requestData.Url.contains("status/1/") == false)) {
            String AID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieAID();
            String BID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();
            String SID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieSID();

            // Status 200 and 204 count as success and leave the banner plain. Any other code, for
            // example 404 or 500, adds HTTP FAILED to the banner.
            String responseFailed =
                    (poResultData.httpStatusCode == HttpStatus.SC_OK || poResultData.httpStatusCode == HttpStatus.SC_NO_CONTENT) == true ? "" : "HTTP FAILED ";

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("======================================================================\n");
            logBuilder.append("▼▼▼▼▼▼▼ RESPONSE " + responseFailed + "▼▼▼▼▼▼▼\n");
            if (poResultData.requestData.listenerKey > -1)
                logBuilder.append("api mapping key - [[ " + poResultData.requestData.listenerKey + " ]]\n");
            // Elapsed time runs from requestData.startMills up to the moment of logging. For
            // example, a start of 1000 and a current time of 1350 prints 350.
            logBuilder.append("connection time mills : " + (System.currentTimeMillis() - poResultData.requestData.startMills) + "\n");
            logBuilder.append("http response : " + poResultData.httpStatusCode + "\n");
            logBuilder.append("request url : " + poResultData.requestData.Url + "\n");
            logBuilder.append("response client cookie AID : " + AID + "\n");
            logBuilder.append("response client cookie BID : " + BID + "\n");
            logBuilder.append("response client cookie SID : " + SID + "\n");
            // The JSON body is skipped only when the category is account and the sub-category is
            // download portrait together. Any other combination logs it.
            if (poResultData.requestData.categoryCode != PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT || poResultData.requestData.subCategoryCode != PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DOWNLOADPORTRAIT) {
                logBuilder.append("reponse json : " + poResultData.result_json);
            }
            if (poResultData.path != null)
                logBuilder.append("downloadPath : " + poResultData.path + "\n");
            // Zero size and zero elapsed time are treated as unset and left out, as are a null
            // path and null exception data.
            if (poResultData.fileSize != 0)
                logBuilder.append("fileSize : " + poResultData.fileSize + "\n");
            if (poResultData.elapsedTime != 0)
                logBuilder.append("elapsedTime : " + poResultData.elapsedTime + "\n");
            if (poResultData.exceptionData != null)
                logBuilder.append("exceptionName : " + poResultData.exceptionData + "\n");
            logBuilder.append("======================================================================\n");

            Log.i("PO_HTTP_LOG", logBuilder.toString());
        }
    }

    public void logResponseForVolley(PoResultData poResultData) {
        // Same layout and guard as logResponse, but with a VOLLEY banner and an extra priority
        // line.
        if (ENABLE_HTTP_LOG && (ENABLE_SERVICE_STATUS_LOG || poResultData.requestData.Url.contains("status/1/") == false)) {
            String AID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieAID();
            String BID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();
            String SID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieSID();

            String responseFailed =
                    (poResultData.httpStatusCode == HttpStatus.SC_OK || poResultData.httpStatusCode == HttpStatus.SC_NO_CONTENT) == true ? "" : "HTTP FAILED ";

            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("======================================================================\n");
            logBuilder.append("▼▼▼▼▼▼▼ VOLLEY RESPONSE " + responseFailed + "▼▼▼▼▼▼▼\n");
            if (poResultData.requestData.listenerKey > -1)
                logBuilder.append("api mapping key - [[ " + poResultData.requestData.listenerKey + " ]]\n");
            logBuilder.append("connection time mills : " + (System.currentTimeMillis() - poResultData.requestData.startMills) + "\n");
            logBuilder.append("http response : " + poResultData.httpStatusCode + "\n");
            logBuilder.append("request url : " + poResultData.requestData.Url + "\n");
            logBuilder.append("response client cookie AID : " + AID + "\n");
            logBuilder.append("response client cookie BID : " + BID + "\n");
            logBuilder.append("response client cookie SID : " + SID + "\n");
            // requestData.priority must be non-null whenever logging is enabled, or toString
            // throws here.
            logBuilder.append("request priority : " + poResultData.requestData.priority.toString() + "\n");
            if (poResultData.requestData.categoryCode != PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT || poResultData.requestData.subCategoryCode != PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DOWNLOADPORTRAIT) {
                logBuilder.append("reponse json : " + poResultData.result_json);
            }
            if (poResultData.path != null)
                logBuilder.append("downloadPath : " + poResultData.path + "\n");
            if (poResultData.fileSize != 0L)
                logBuilder.append("fileSize : " + poResultData.fileSize + "\n");
            if (poResultData.elapsedTime != 0)
                logBuilder.append("elapsedTime : " + poResultData.elapsedTime + "\n");
            if (poResultData.exceptionData != null)
                logBuilder.append("exceptionName : " + poResultData.exceptionData + "\n");
            logBuilder.append("======================================================================\n");

            Log.i("PO_HTTP_LOG", logBuilder.toString());
        }
    }

}
