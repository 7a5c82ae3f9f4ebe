/*
 * After IPoResultData's parser, a non-empty answer gives seedId as a string, which is empty when
 * the key is absent. Null or empty text leaves seedId unchanged.
 */
package com.privenex.httpmodule.resultdata.polarisdocument;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * polarisdocument/lastseedid: the newest seed of a document.
 */
public class PoPODLastSeedIdResult extends IPoResultData {
	public String seedId;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			seedId = new JSONObject(jsonString).optString("seedId");
		}
	}
}
