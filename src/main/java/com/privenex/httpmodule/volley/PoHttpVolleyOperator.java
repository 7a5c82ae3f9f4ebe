/*
 * Sends JSON GET and POST requests, drive sync requests and image downloads through one Volley
 * queue, and reports each JSON outcome to the PoResultHandler as a PoResultData. All requests
 * share one PoHttpHeaderManager, which supplies request headers and receives response header data.
 * A success is reported as status 200 with the body text. A failure carries either the server's
 * status code or a code chosen by matching exception class names in the error text. The
 * isSyncAPIProgress flag is set when a sync request is queued and cleared in either of its
 * callbacks.
 */
package com.privenex.httpmodule.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.privenex.httpmodule.client.PoHttpHeaderManager;
import com.privenex.httpmodule.client.PoLinkCancelException;
import com.privenex.httpmodule.common.PoHttpLogger;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resulthandler.PoResultData;
import com.privenex.httpmodule.resulthandler.PoResultHandler;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class PoHttpVolleyOperator {

	private RequestQueue mRequestQueue;
	private PoHttpHeaderManager mHeaderManager;
	private PoResultHandler mResultHandler;
	/**
	 * A single boolean rather than a counter, so any sync request's completion clears it.
	 */
	private boolean isProcessSyncAPI;
	public PoHttpVolleyOperator(Context mContext, PoResultHandler resultHandler) {
		super();
		this.mHeaderManager = new PoHttpHeaderManager(mContext);
		this.mResultHandler = resultHandler;
		initRequestQueue(mContext);
	}

	private void initRequestQueue(Context mContext){
		// The old cache is cleared before a new DiskBasedCache is built on the same path, capped
		// at 1024*1024 = 1,048,576 bytes.
		PoHttpUtils.clearVollyCache(mContext);
		Cache cache = new DiskBasedCache(PoHttpUtils.getMakeVolleyCachePath(mContext), 1024*1024);
		Network network = new PoBasicNetwork(new PoHurlStack());
		mRequestQueue = new RequestQueue(cache, network);
		// Starting the queue launches Volley's dispatcher threads; requests added afterwards are
		// processed by them.
		mRequestQueue.start();
	}

	public void setUserAgent(IPOLinkUserAgent agent)
	{
		this.mHeaderManager.setUserAgent(agent);
	}

	public void requestJsonByPostMethod(final PoHttpRequestData requestData) {

		// The JSON parameters are sent as the body string, and a null JsonParam sends no body.
		PoJsonVolleyRequest jsonObjectRequest = new PoJsonVolleyRequest(
				Request.Method.POST,
				requestData.Url,
				requestData.JsonParam == null ? null : requestData.JsonParam.toString(),
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								handleSuccessResponse(requestData, response);
							}
						},
						new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								handleErrorResponse(requestData, error);
							}
						},
						mHeaderManager){
					@Override
					public Priority getPriority() {
						// The caller's priority on the request data decides this request's place
						// in the queue relative to others.
						return requestData.priority;
					}
					@Override
					public Map<String, String> getHeaders() {
						// Headers come from PoJsonVolleyRequest.getHeaders and are logged as they
						// are sent; the logger's boolean argument is true in the POST and sync
						// paths and false in the GET path.
						Map<String, String> map = super.getHeaders();
						PoHttpLogger.getInstance().logRequestForVolley(requestData, map, true, getPriority());
						return map;
					}
				};

				// TODO. Retry Policy 설정
				jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
						25000,
						0,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

				mRequestQueue.add(jsonObjectRequest);
	}

	public void requestJsonByGetMethod(final PoHttpRequestData requestData) {

		PoJsonVolleyRequest jsonObjectRequest = 	new PoJsonVolleyRequest(
				Request.Method.GET,
				requestData.Url,
				null,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						handleSuccessResponse(requestData, response);
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						handleErrorResponse(requestData, error);
					}
				},
				mHeaderManager){
					@Override
					public Priority getPriority() {
						return requestData.priority;
					}
					@Override
					public Map<String, String> getHeaders() {
						Map<String, String> map = super.getHeaders();
						PoHttpLogger.getInstance().logRequestForVolley(requestData, map, false, getPriority());
						return map;
					}
		};

		// TODO. Retry Policy 설정
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				25000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		mRequestQueue.add(jsonObjectRequest);
	}


	/**
	 * Image responses go directly to the given listener rather than through the result handler,
	 * and a null listener silently drops both outcomes; maxWidth and maxHeight of 0 ask Volley not
	 * to scale the bitmap.
	 */
	public void requestImageDownload(final String requestUrl, final String imageModifiedTime,final PoLinkHttpInterface.OnHttpImageDownloadListener listener){

		PoImageVolleyRequest imageVolleyRequest = new PoImageVolleyRequest(
				requestUrl,
				new Response.Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap response) {
						// The last-modified value is read from the shared header manager, where
						// this request's deliverResponse stored it just before this call.
						if( listener != null )
							listener.OnHttpImageDownload(response, mHeaderManager.getImageLastModifiedValue());
					}
				},
				0, 0, null,
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if( listener != null )
							listener.OnHttpFail(error);
					}
				},
				mHeaderManager){
					@Override
					public Priority getPriority() {
						return Priority.NORMAL;
					}
					@Override
					public Map<String, String> getHeaders() {
						Map<String, String> headMap = super.getHeaders();
						// The If-Modified-Since header is added only when a modified time is
						// supplied, which lets the server skip resending an unchanged image.
						if(!TextUtils.isEmpty(imageModifiedTime))
							headMap.put(PoHttpHeaderManager.PoHeaderType.IF_MODIFIED_SINCE.getHeader(), imageModifiedTime);
						return headMap;
					}
		};

		// TODO. Retry Policy 설정
		imageVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(
				25000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		mRequestQueue.add(imageVolleyRequest);
	}

	public void requestDriveSyncApi(final PoHttpRequestData requestData){
		// The flag is set before the request is queued, so isSyncAPIProgress is already true when
		// this method returns.
		isProcessSyncAPI = true;
		PoJsonVolleyRequest jsonObjectRequest = new PoJsonVolleyRequest(
				Request.Method.POST,
				requestData.Url,
				requestData.JsonParam == null ? null : requestData.JsonParam.toString(),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						isProcessSyncAPI = false;
						handleSuccessResponse(requestData, response);
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						isProcessSyncAPI = false;
						handleErrorResponse(requestData, error);
					}
				},
				mHeaderManager){
					@Override
					public Priority getPriority() {
						// Sync requests always run at HIGH priority and ignore
						// requestData.priority.
						return Priority.HIGH;
					}
					@Override
					public Map<String, String> getHeaders() {
						Map<String, String> map = super.getHeaders();
						PoHttpLogger.getInstance().logRequestForVolley(requestData, map, true, getPriority());
						return map;
					}
		};

		// TODO. Retry Policy 설정
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				25000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		mRequestQueue.add(jsonObjectRequest);
	}

	public boolean isSyncAPIProgress()
	{
		return isProcessSyncAPI;
	}


	private void handleSuccessResponse(PoHttpRequestData requestData, Object response)
	{
		PoResultData poResultData = new PoResultData();
		// For these JSON requests the response is the decoded body String.
		poResultData.result_json = response.toString();
		// The actual 2xx code is not read here; every success is reported as 200.
		poResultData.httpStatusCode = 200;
		poResultData.requestData = requestData;

		mResultHandler.handleVolleyResult(poResultData);
	}

	private void handleErrorResponse(PoHttpRequestData requestData, VolleyError error)
	{
		// Stays 0 when there is no server response and the error text matches none of the names
		// below.
		int GetHttpResponseCode = 0;
		PoResultData poResultData = new PoResultData();

		// With no networkResponse, no HTTP reply arrived, so the cause is read from
		// error.toString(). A VolleyError built from a cause carries that cause's text. For
		// example, "com.android.volley.NoConnectionError: java.net.UnknownHostException: ..."
		// matches the first branch and gives 1024. The first matching branch wins, so the order of
		// these checks decides the code.
		if(error.networkResponse == null) {
			String exceptionCause = error.toString();

			if(exceptionCause.contains(UnknownHostException.class.getName())) {
				GetHttpResponseCode = 1024;
			}
			else if(exceptionCause.contains(ConnectException.class.getName())) {
				GetHttpResponseCode = 408;
			}
			else if(exceptionCause.contains(ConnectTimeoutException.class.getName())) {
				GetHttpResponseCode = 408;
			}
			else if(exceptionCause.contains(SocketTimeoutException.class.getName())) {
				GetHttpResponseCode = 408;
			}
			else if(exceptionCause.contains(TimeoutError.class.getName())) {
				GetHttpResponseCode = 408;
			}
			else if(exceptionCause.contains(ServerError.class.getName())) {
				GetHttpResponseCode = 500;
			}
			else if(exceptionCause.contains(ParseError.class.getName())) {
				GetHttpResponseCode = 1283;
			}
			else if(exceptionCause.contains(NetworkError.class.getName())) {
				GetHttpResponseCode = 1024;
			}
			else if(exceptionCause.contains(PoLinkCancelException.class.getName())){
				GetHttpResponseCode = 768;
			}

            /*
             * Other I/O failures, e.g. java.io.IOException: Error sending header: Socket closed
             */
			else if(exceptionCause.contains(IOException.class.getName())){
				GetHttpResponseCode = 1280;
				if(error.getCause() != null){
					String exceptionCaused = error.getCause().toString();
					if(exceptionCaused.toLowerCase().contains("errnoexception")){
						// etc. android.system.ErrnoException: write failed: ECONNRESET (Connection reset by peer)
						// etc. java.lang.OutOfMemoryError: Unable to create internal polling structure; android.system.ErrnoException: epoll_create failed: ENOMEM (Out of memory)
						GetHttpResponseCode = 1281;
					}
				}
			}

			// Exception text is recorded only on this no-response path; server replies leave
			// exceptionData null.
			poResultData.exceptionData = exceptionCause;
		}
		else {
			// The server's own status, such as 404 or 500, is passed through unchanged, and the
			// error body is not copied into result_json.
			GetHttpResponseCode = error.networkResponse.statusCode;
		}


		poResultData.requestData = requestData;
		poResultData.httpStatusCode = GetHttpResponseCode;

		mResultHandler.handleVolleyResult(poResultData);
	}

}
