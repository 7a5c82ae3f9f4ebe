package com.privenex.httpmodule.resultdata.shares;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * shares/get: one share, given at the top level of the answer in the short keys of the messaging
 * data; null when the answer carries no file ("f").
 */
public class PoResultSharesInfoData extends IPoResultData {
	public PoShareData shareData;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			if (json.optJSONObject("f") != null)
				shareData = PoHttpUtils.jsShareDataToShareData(json);
		}
	}
}
