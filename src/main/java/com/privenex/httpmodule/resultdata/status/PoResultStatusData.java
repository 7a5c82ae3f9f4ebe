package com.privenex.httpmodule.resultdata.status;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of status/1/get: the service status code comes as resultCode (PoServerResponseCode
 * NORMAL_SERVICE_STATUS ... TEMPORARY_ERROR_STATUS_BEFORE_SETTING_MAINTENANCE), and a maintenance
 * window as startTime and endTime in seconds (0 when none).
 */
public class PoResultStatusData extends IPoResultData {

	public long startTime;
	public long endTime;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			startTime = json.optLong("startTime");
			endTime = json.optLong("endTime");
		}
	}
}
