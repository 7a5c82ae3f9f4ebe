package com.privenex.httpmodule.resultdata.sms;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sms/getemail: the e-mail of the account an SMS campaign id was sent to, for direct login.
 */
public class PoResultSMSEmailData extends IPoResultData {
	public String email;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			email = new JSONObject(jsonString).optString("email");
		}
	}
}
