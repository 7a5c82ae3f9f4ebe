/*
 * NetworkResponse that also keeps the raw Apache Header array, so repeated header names survive
 * for PoJsonVolleyRequest to pass to the header manager.
 */
package com.privenex.httpmodule.volley;

import com.android.volley.NetworkResponse;

import java.util.Map;

import org.apache.http.Header;

public class PoNetworkResponse extends NetworkResponse {

	public final Header[] mHeaderArr;

	public PoNetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, Header[] headerArr) {
		super(statusCode, data, headers, notModified);
		mHeaderArr = headerArr;
	}
}
