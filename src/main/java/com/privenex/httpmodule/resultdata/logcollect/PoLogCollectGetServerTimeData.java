/*
 * Once IPoResultData's parser runs, a non-empty answer has its serverTime read as a long. If that
 * key is absent or not numeric the value is 0, and null or empty text keeps the old value.
 */
package com.privenex.httpmodule.resultdata.logcollect;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * logcollect/time: the server clock in milliseconds.
 */
public class PoLogCollectGetServerTimeData extends IPoResultData {
	public long serverTime;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			serverTime = new JSONObject(jsonString).optLong("serverTime");
		}
	}
}
