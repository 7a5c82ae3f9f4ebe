package com.privenex.httpmodule.resultdata.orange;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orange/ calls (access status, access right, registration): the partner account's current level
 * and, where the server sends one, the page to go on to (the text "null" when it has none).
 */
public class PoResultOrangeData extends IPoResultData {
	public int currentlevel;
	public String redirectUrl;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			currentlevel = json.optInt("currentlevel");
			redirectUrl = json.optString("redirectUrl");
		}
	}
}
