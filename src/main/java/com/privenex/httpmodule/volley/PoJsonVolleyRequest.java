/*
 * Volley request that sends an optional JSON body string and returns the response body as a
 * String. Request headers come from the shared PoHttpHeaderManager. parseNetworkResponse first
 * passes the response headers to that manager and then decodes the body, unzipping it when it is
 * gzip-encoded and otherwise using the charset named in the headers. Decoding failures become a
 * ParseError, which PoHttpVolleyOperator's error handling maps by class name.
 */
package com.privenex.httpmodule.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.privenex.httpmodule.client.PoHttpHeaderManager;
import com.privenex.httpmodule.client.PoHttpStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class PoJsonVolleyRequest extends JsonRequest<String> {

	private PoHttpHeaderManager mHeaderManager;

	public PoJsonVolleyRequest(int method, String url, String jsonRequest,
			Response.Listener<String> listener, Response.ErrorListener errorListener, PoHttpHeaderManager headerManager) {
		// Both branches of the conditional give the same value; a null body means the request
		// sends none.
		super(method, url, jsonRequest == null ? null : jsonRequest,
				listener, errorListener);
		this.mHeaderManager = headerManager;
	}

	public PoJsonVolleyRequest(String url, String jsonRequest, Response.Listener<String> listener, Response.ErrorListener errorListener, PoHttpHeaderManager headerManager) {
		// The method follows from the body: a null body gives GET and any other string gives POST.
		this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener, headerManager);
	}

	@Override
	public Map<String, String> getHeaders() {
		PoHttpHeaderManager.PoHeaderType[] types = {
				PoHttpHeaderManager.PoHeaderType.LOGIN_COOKIE,
				PoHttpHeaderManager.PoHeaderType.CONTENT_TYPE_JSON,
				PoHttpHeaderManager.PoHeaderType.ACCEPT_JSON,
				PoHttpHeaderManager.PoHeaderType.USER_AGENT,
				PoHttpHeaderManager.PoHeaderType.ACCEPT_ENCODING_GZIP };

		return mHeaderManager.getRequestHeader(types);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {

			// A PoNetworkResponse carries the full Header array, which can hold repeated header
			// names that the map keeps only once, so the manager gets that array when it is
			// available.
			if(response instanceof PoNetworkResponse){
				mHeaderManager.setResponseHeaderData(((PoNetworkResponse) response).mHeaderArr);
			} else {
				mHeaderManager.setResponseHeaderData(response.headers);

			}

			String resultString = null;
			String contentEncoding = response.headers.get("Content-Encoding");

			// Only the exact value "gzip" takes this branch; any other encoding value falls
			// through to plain charset decoding.
			if(contentEncoding != null && contentEncoding.equals("gzip")) {
				ByteArrayOutputStream baos = PoHttpStream.decodingGzipStream(response.data);
				// ByteArrayOutputStream.toString() uses the platform default charset, not the
				// charset from the response headers.
				resultString = baos.toString();
			}
			else {
				// HttpHeaderParser.parseCharset falls back to ISO-8859-1 when Content-Type names
				// no charset.
				resultString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			}

			return Response.success(
					resultString,
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));

		} catch (IOException e) {
			// Gzip decoding failures become a ParseError with no cause attached.
			return Response.error(new ParseError());
		}
	}

}
