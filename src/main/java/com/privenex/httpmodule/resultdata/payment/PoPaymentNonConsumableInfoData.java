/*
 * Calls IPoResultData's parser, then reads the single flag isAdFree from non-empty text. The flag
 * stays false when the key is absent or not a boolean.
 */
package com.privenex.httpmodule.resultdata.payment;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * payment/nonconsumableinfo: the one-time purchases of the account (removing ads).
 */
public class PoPaymentNonConsumableInfoData extends IPoResultData {

	public boolean isAdFree;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			isAdFree = new JSONObject(jsonString).optBoolean("isAdFree");
		}
	}
}
