/*
 * Reads seven strings from the top level of the answer after IPoResultData's parser has seen it.
 * One region and stream name pair is for guest logs and another is for developer-authenticated
 * logs; the last three strings are a region, a pool id and a guest id for identities. Null or
 * empty text skips the reading and keeps earlier values, and absent keys yield empty strings.
 */
package com.privenex.httpmodule.resultdata.logcollect;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * logcollect/config: where the log collector sends guest and signed-in logs.
 */
public class PoLogCollectGetConfigResultData extends IPoResultData {
	public String kinesisGuestRegion;
	public String kinesisGuestStreamName;
	public String kinesisDeveloperAuthRegion;
	public String kinesisDeveloperAuthStreamName;
	public String cognitoRegion;
	public String cognitoPoolID;
	public String cognitoGuestAID;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			kinesisGuestRegion = json.optString("kinesisGuestRegion");
			kinesisGuestStreamName = json.optString("kinesisGuestStreamName");
			kinesisDeveloperAuthRegion = json.optString("kinesisDeveloperAuthRegion");
			kinesisDeveloperAuthStreamName = json.optString("kinesisDeveloperAuthStreamName");
			cognitoRegion = json.optString("cognitoRegion");
			cognitoPoolID = json.optString("cognitoPoolID");
			cognitoGuestAID = json.optString("cognitoGuestAID");
		}
	}
}
