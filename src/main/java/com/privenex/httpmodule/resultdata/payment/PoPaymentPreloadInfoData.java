/*
 * Parses after IPoResultData does, reading two flags and two strings. The enums only supply the
 * default names, and the strings are not checked against them.
 */
package com.privenex.httpmodule.resultdata.payment;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * payment/preloadinfo: whether the device came with a preloaded plan or coupon, its level and its
 * kind (PoPreloadLevel and PoPreloadType names).
 */
public class PoPaymentPreloadInfoData extends IPoResultData {

	public enum PoPreloadLevel {
		FREE, SMART
	}

	public enum PoPreloadType {
		NONE, ACER
	}

	public String preloadLevel = PoPreloadLevel.FREE.toString();
	public boolean isCoupon;
	public boolean isPreload;
	public String preloadType = PoPreloadType.NONE.toString();

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			// The current value is the fallback, so on a new object an answer without preloadLevel
			// keeps FREE. Any other text the server sends is stored as it is.
			preloadLevel = json.optString("preloadLevel", preloadLevel);
			isCoupon = json.optBoolean("isCoupon");
			isPreload = json.optBoolean("isPreload");
			preloadType = json.optString("preloadType", preloadType);
		}
	}
}
