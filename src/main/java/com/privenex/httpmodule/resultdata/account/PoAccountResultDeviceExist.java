/*
 * Reads a single exist flag from a reply after the common fields.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 디바이스 존재 여부 결과 Data
*/
public class PoAccountResultDeviceExist extends IPoResultData{
	
	public boolean exist;
	
	public PoAccountResultDeviceExist () { }
	
	public void parseJSONString(String jsonString) throws JSONException{
		super.parseJSONString( jsonString );
		
		if( !TextUtils.isEmpty( jsonString )) {
			JSONObject cJsonResult = new JSONObject( jsonString );
			// optBoolean gives false when exist is missing, so each non-empty parse overwrites the
			// flag.
			exist				= cJsonResult.optBoolean("exist");
		}
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException{

		if(!TextUtils.isEmpty(jsonString)) {

			super.parseJsonByJackson(jsonString);

			// On this path the flag changes only when the reply carries exist.
			if(mJsonRootNode.has("exist"))
				exist = mJsonRootNode.path("exist").booleanValue();
		}
	}
}
