/*
 * After IPoResultData's parser runs, a non-empty answer is read for three strings at the top
 * level. Missing keys give empty strings, because optString defaults to that.
 */
package com.privenex.httpmodule.resultdata.logcollect;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * logcollect/cognitoid: the identity and token the log collector signs in with.
 */
public class PoLogCollectGetCognitoIdResultData extends IPoResultData {
	public String idenityId;
	public String token;
	public String devProviderId;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			// The key identityId is stored in the field idenityId.
			idenityId = json.optString("identityId");
			token = json.optString("token");
			devProviderId = json.optString("devProviderId");
		}
	}
}
