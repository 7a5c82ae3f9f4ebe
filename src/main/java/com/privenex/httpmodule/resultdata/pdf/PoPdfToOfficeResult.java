package com.privenex.httpmodule.resultdata.pdf;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pdf/convert/po: the id of the conversion the server started, and its message (Detail).
 */
public class PoPdfToOfficeResult extends IPoResultData {
	public String convertId;
	public String Detail;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			convertId = json.optString("convertId");
			Detail = json.optString("Detail");
		}
	}
}
