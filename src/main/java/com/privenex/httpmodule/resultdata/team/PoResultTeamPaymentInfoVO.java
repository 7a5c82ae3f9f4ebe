package com.privenex.httpmodule.resultdata.team;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The team's plan: product, currency, expiry (seconds) and whether it is in its grace period.
 * toJSON and parseJson use the server's keys.
 */
public class PoResultTeamPaymentInfoVO {
	public String productType;
	public String currency;
	public int expiredTime;
	public boolean isInGracePeriod;

	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("productType", productType);
		json.put("currency", currency);
		json.put("expiredTime", expiredTime);
		json.put("isInGracePeriod", isInGracePeriod);
		return json;
	}

	public void parseJson(String jsonString) throws JSONException {
		JSONObject json = new JSONObject(jsonString);
		productType = json.optString("productType");
		currency = json.optString("currency");
		expiredTime = json.optInt("expiredTime");
		isInGracePeriod = json.optBoolean("isInGracePeriod");
	}
}
