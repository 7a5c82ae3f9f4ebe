package com.privenex.httpmodule.client;

import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Makes the HttpClient objects, requests and connections of the older (non-Volley) request path,
 * each with the timeouts of PoHTTPDefine and the User-Agent set through setUserAgent.
 */
@SuppressWarnings("deprecation")
public class PoHttpObjectProvider {

	/** Connection timeouts for plain and TLS requests; setHttpTimeOut and setHttpsTimeOut change them. */
	public static int HTTP_TIMEOUT = PoHTTPDefine.PO_CONNECTION_TIMEOUT;
	public static int HTTPS_TIMEOUT = PoHTTPDefine.PO_CONNECTION_SSL_TIMEOUT;

	private static final String MULTIPART_BOUNDARY = "----PolarisCloudBoundarykAjKJVBABj2xhbKQ";

	private IPOLinkUserAgent mUserAgent;

	public void setUserAgent(IPOLinkUserAgent userAgent) {
		mUserAgent = userAgent;
	}

	public String getUserAgent() {
		return mUserAgent == null ? null : mUserAgent.getUserAgent();
	}

	/**
	 * A client for one request. Data transfers (uploads, downloads) get the longer data timeouts;
	 * other calls the HTTP or HTTPS timeout.
	 */
	public DefaultHttpClient getHttpClient(boolean isDataTransfer, boolean isSSL) {
		HttpParams params = new BasicHttpParams();
		if (isDataTransfer) {
			HttpConnectionParams.setConnectionTimeout(params, PoHTTPDefine.PO_CONECTION_DATA_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, PoHTTPDefine.PO_SOCKET_DATA_TIMEOUT);
		} else {
			HttpConnectionParams.setConnectionTimeout(params, isSSL ? HTTPS_TIMEOUT : HTTP_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, PoHTTPDefine.PO_SOCKET_TIMEOUT);
		}
		return new DefaultHttpClient(params);
	}

	/**
	 * Answers sent with Content-Encoding gzip are unpacked before the operator reads them.
	 */
	public HttpResponseInterceptor getHttpInterceptorforGzipEncodig() {
		return new HttpResponseInterceptor() {
			@Override
			public void process(HttpResponse response, HttpContext context) throws IOException {
				HttpEntity entity = response.getEntity();
				if (entity == null)
					return;
				Header encoding = entity.getContentEncoding();
				if (encoding == null)
					return;
				for (HeaderElement element : encoding.getElements()) {
					if (element.getName().equalsIgnoreCase("gzip")) {
						response.setEntity(new GzipDecompressingEntity(entity));
						return;
					}
				}
			}
		};
	}

	private void setUserAgentHeader(HttpRequestBase request) {
		String userAgent = getUserAgent();
		if (userAgent != null)
			request.setHeader("User-Agent", userAgent);
	}

	/**
	 * A POST; a multipart one leaves the content type to its entity, any other sends JSON.
	 */
	public HttpPost getHttpPost(String url, boolean isMultipart) {
		HttpPost post = new HttpPost(url);
		if (!isMultipart) {
			post.setHeader("Content-Type", "application/json; charset=utf-8");
			post.setHeader("Accept", "application/json");
			post.setHeader("Accept-Encoding", "gzip");
		}
		setUserAgentHeader(post);
		return post;
	}

	/**
	 * OAuth calls post form fields (see PoHttpClientOperator.excuteHttpRequestOAuth) and read JSON.
	 */
	public HttpPost getHttpPostOAuth(String url) {
		HttpPost post = new HttpPost(url);
		post.setHeader("Accept", "application/json");
		post.setHeader("Accept-Encoding", "gzip");
		setUserAgentHeader(post);
		return post;
	}

	public HttpPost getHttpPostDatamining(String url) {
		return getHttpPost(url, true);
	}

	public HttpPost getHttpPostDocErrorReport(String url) {
		return getHttpPost(url, true);
	}

	public HttpGet getHttpGet(String url) {
		HttpGet get = new HttpGet(url);
		setUserAgentHeader(get);
		return get;
	}

	public HttpGet getHttpGetImage(String url) {
		HttpGet get = new HttpGet(url);
		get.setHeader("Accept", "image/*");
		setUserAgentHeader(get);
		return get;
	}

	/**
	 * A connection ready to POST a multipart body written by hand with the upload boundary.
	 */
	public HttpURLConnection getURLConnection(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(PoHTTPDefine.PO_CONECTION_DATA_TIMEOUT);
		con.setReadTimeout(PoHTTPDefine.PO_SOCKET_DATA_TIMEOUT);
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + MULTIPART_BOUNDARY);
		String userAgent = getUserAgent();
		if (userAgent != null)
			con.setRequestProperty("User-Agent", userAgent);
		return con;
	}
}
