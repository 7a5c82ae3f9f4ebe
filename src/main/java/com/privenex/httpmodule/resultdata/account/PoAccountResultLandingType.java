/*
 * Reads an integer status from a reply into mStatus after the common fields.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PoAccountResultLandingType extends IPoResultData {
	public int mStatus;
	
	public PoAccountResultLandingType () {}
	
	/**
	 * There is no empty check: an empty string reaches new JSONObject and throws JSONException. A
	 * missing status gives 0.
	 */
	public void parseJSONString(String jsonString) throws JSONException{
		super.parseJSONString( jsonString );
		
		JSONObject jsonObj = new JSONObject( jsonString );
		mStatus = jsonObj.optInt("status");
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException{

		if(!TextUtils.isEmpty(jsonString)) {

			super.parseJsonByJackson(jsonString);

			// On this path mStatus keeps its earlier value when status is absent.
			if(mJsonRootNode.has("status"))
				mStatus = mJsonRootNode.path("status").intValue();
		}
	}

}
