/*
 * Reads the four text fields of a PC-install invitation from the top level of the response JSON.
 */
package com.privenex.httpmodule.resultdata.inappmedia;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class PoResultGetInvitePcOffice extends IPoResultData {

	public String language;
	public String title;
	public String body;
	public String button;
	
	@Override
	public void parseJSONString(String json) throws JSONException 
	{
		super.parseJSONString(json);

		if (!TextUtils.isEmpty(json)) 
		{
			JSONObject jData = new JSONObject(json);

			// optString yields "" for a missing key, so after a non-empty parse no field is null;
			// an empty input leaves them at null.
			language = jData.optString("language");
			title = jData.optString("title");
			body = jData.optString("body");
			button = jData.optString("button");
		}
	}

}
