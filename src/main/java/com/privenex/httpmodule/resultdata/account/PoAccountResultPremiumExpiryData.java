/*
 * Holds an account response about premium expiry: payment history, function id, type, expired and
 * hide, filled from a JSON string by either of two parsers. parseJSONString uses org.json and sets
 * every scalar field on each call. parseJsonByJackson reads the inherited mJsonRootNode after the
 * superclass parse and overwrites only the keys that are present.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PoAccountResultPremiumExpiryData extends PoAccountResultData
{
	public PoPaymentHistoryData PaymentHistoryData;
	public String functionId;
	public int type;
	/**
	 * Boxed so it can stay null: the Jackson path leaves it null when expired is absent, while the
	 * org.json path stores false.
	 */
	public Boolean expired;
	public boolean hide;

	public PoAccountResultPremiumExpiryData()
	{
		super();
	}
	@Override
	public void parseJSONString(String jsonString) throws JSONException
	{
		super.parseJSONString(jsonString);

		if (TextUtils.isEmpty(jsonString) == false)
		{
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONObject oJsPaymentHistory = jsonObj.optJSONObject("paymentInfo");

			// PaymentHistoryData keeps its previous value when paymentInfo is missing or is not an
			// object.
			if (oJsPaymentHistory != null)
			{
				PaymentHistoryData = PoHttpUtils.jsPaymentHistoryToPaymentHistoryData(oJsPaymentHistory);
			}
			functionId = jsonObj.optString("functionId");
			type = jsonObj.optInt("type");
			expired = jsonObj.optBoolean("expired");
			hide= jsonObj.optBoolean("hide");

		}
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException
	{
		if (TextUtils.isEmpty(jsonString) == false)
		{
			super.parseJsonByJackson(jsonString);

			// path returns a missing node rather than null for an absent key, so the converter
			// below is called even when paymentInfo is absent.
			JsonNode oJsPaymentHistory = mJsonRootNode.path("paymentInfo");

			if(oJsPaymentHistory!=null)
			{
				PaymentHistoryData= PoJacksonParseUtil.jsPaymentHistoryToPaymentHistoryData(oJsPaymentHistory);
			}

			if(mJsonRootNode.has("functionId"))
				functionId= mJsonRootNode.path("functionId").textValue();

			if(mJsonRootNode.has("type"))
				type = mJsonRootNode.path("type").intValue();

			if(mJsonRootNode.has("expired"))
				expired = mJsonRootNode.path("expired").booleanValue();

			if(mJsonRootNode.has("hide"))
				hide= mJsonRootNode.path("hide").booleanValue();
		}
	}
}
