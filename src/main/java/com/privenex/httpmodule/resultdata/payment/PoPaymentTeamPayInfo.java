/*
 * After IPoResultData's parser, non-empty text is read for the subscription state, a grace flag
 * and a due date. The state is turned into the PaymentStatus enum by its exact name.
 */
package com.privenex.httpmodule.resultdata.payment;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * payment/teampayinfo: the state of the team's subscription and when the next payment is due
 * (seconds).
 */
public class PoPaymentTeamPayInfo extends IPoResultData {

	public enum PaymentStatus {
		NONE, SUBSCRIBE_CANCELLED
	}

	public PaymentStatus paymentStatus = PaymentStatus.NONE;
	public boolean isInGracePeriod;
	public long payDueDate;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			String status = json.optString("paymentStatus");
			// The reset comes first so that a missing or unknown name, such as cancelled in lower
			// case, ends as NONE and not as a value from an earlier parse.
			paymentStatus = PaymentStatus.NONE;
			for (PaymentStatus value : PaymentStatus.values()) {
				if (value.name().equals(status))
					paymentStatus = value;
			}
			isInGracePeriod = json.optBoolean("isInGracePeriod");
			payDueDate = json.optLong("payDueDate");
		}
	}
}
