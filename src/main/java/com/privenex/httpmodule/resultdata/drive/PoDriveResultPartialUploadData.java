/*
 * Parses an upload response carrying eventId, chunkIndex, uploadId and eTag. The org.json parser
 * stores empty strings and 0 for missing keys. The Jackson parser leaves a field untouched unless
 * its key is present.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PoDriveResultPartialUploadData extends IPoResultData {
	
	public String eventId;
	public int chunkIndex;
	public String uploadId;
	public String eTag;	
	
	@Override
	public void parseJSONString(String strJSON) throws JSONException {

		super.parseJSONString(strJSON);

		if( TextUtils.isEmpty(strJSON) )
			return;

		JSONObject		oJSONObject		= new JSONObject(strJSON);

		this.eventId 	= oJSONObject.optString("eventId");
		this.chunkIndex 	= oJSONObject.optInt("chunkIndex");
		this.uploadId 	= oJSONObject.optString("uploadId");
		this.eTag		= oJSONObject.optString("eTag"); 
	}

	@Override
	public void parseJsonByJackson(String strJson) throws IOException {

		// Empty input returns before the base parse runs, unlike parseJSONString, which calls the
		// base first.
		if( TextUtils.isEmpty(strJson) )
			return;
		
		super.parseJsonByJackson(strJson);

		// textValue() gives null and intValue() gives 0 when a present key holds a value of
		// another JSON type.
		if (mJsonRootNode.has("eventId")) {
			this.eventId = mJsonRootNode.path("eventId").textValue();
		}
		
		if (mJsonRootNode.has("chunkIndex")) {
			this.chunkIndex = mJsonRootNode.path("chunkIndex").intValue();
		}
		
		if (mJsonRootNode.has("uploadId")) {
			this.uploadId = mJsonRootNode.path("uploadId").textValue();
		}
		
		if (mJsonRootNode.has("eTag")) {
			this.eTag = mJsonRootNode.path("eTag").textValue();
		}
	}
}
