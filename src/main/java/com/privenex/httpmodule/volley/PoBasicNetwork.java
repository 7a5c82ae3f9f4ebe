package com.privenex.httpmodule.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Network that answers with a PoNetworkResponse: besides Volley's name-to-value map, which keeps
 * only one value per header name, it carries every header line, so PoJsonVolleyRequest can read
 * each Set-Cookie of a response.
 */
public class PoBasicNetwork extends BasicNetwork {

	public PoBasicNetwork(BaseHttpStack httpStack) {
		super(httpStack);
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		NetworkResponse response = super.performRequest(request);
		List<com.android.volley.Header> allHeaders = response.allHeaders;
		Header[] headerArr = new Header[allHeaders == null ? 0 : allHeaders.size()];
		for (int i = 0; i < headerArr.length; i++) {
			com.android.volley.Header header = allHeaders.get(i);
			headerArr[i] = new BasicHeader(header.getName(), header.getValue());
		}
		return new PoNetworkResponse(response.statusCode, response.data, response.headers, response.notModified, headerArr);
	}
}
