/*
 * Volley image request that sends the shared header set and passes the response's Last-Modified
 * value back through the header manager. parseNetworkResponse runs on a Volley network thread and
 * keeps the header in a field. deliverResponse runs on the delivery thread and copies the value to
 * the header manager before the Bitmap listener runs, and the listener in PoHttpVolleyOperator
 * reads it from there. Because the manager is shared, the stored value is whatever the most recent
 * image delivery set.
 */
package com.privenex.httpmodule.volley;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.privenex.httpmodule.client.PoHttpHeaderManager;

import java.util.Map;

public class PoImageVolleyRequest extends ImageRequest {

	private PoHttpHeaderManager mHeaderManager;

	private String mLastModified;

	public PoImageVolleyRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
			Response.ErrorListener errorListener, PoHttpHeaderManager headerManager) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		this.mHeaderManager = headerManager;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Uses the same five header types as PoJsonVolleyRequest, so image requests also carry the
		// login cookie, user agent and JSON content headers.
		PoHttpHeaderManager.PoHeaderType[] types = {
				PoHttpHeaderManager.PoHeaderType.LOGIN_COOKIE,
				PoHttpHeaderManager.PoHeaderType.CONTENT_TYPE_JSON,
				PoHttpHeaderManager.PoHeaderType.ACCEPT_JSON,
				PoHttpHeaderManager.PoHeaderType.USER_AGENT,
				PoHttpHeaderManager.PoHeaderType.ACCEPT_ENCODING_GZIP };

		return mHeaderManager.getRequestHeader(types);
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		// The value is kept on this request and stored on the shared header manager just before
		// the response listener runs. It is null if the header is absent.
		mLastModified = response.headers.get(PoHttpHeaderManager.PoHeaderType.LAST_MODIFIED.getHeader());
		return super.parseNetworkResponse(response);
	}

	@Override
	protected void deliverResponse(Bitmap response) {
		mHeaderManager.setImageLastModifiedValue(mLastModified);
		super.deliverResponse(response);
	}
}
