/*
 * Turns a web-link creation response into a link id, a creation time and, when present, per-file
 * results. Both parsers run the base parse, read the top-level "id" and "createTime", and map each
 * element of "mulitiWeblinkList" into a CoworkMultiWeblinkServiceResult. The list is rebuilt on
 * each parse that finds the array.
 */
package com.privenex.httpmodule.resultdata.cowork;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 웹링크 만들기 결과 DTO
 */
public class PoResultCoworkWebLink extends IPoResultData {

	public String id;
	
	public int createTime;
	
	/**
	 * Stays null unless the response holds the array; callers must check for null before
	 * iterating.
	 */
	public ArrayList<CoworkMultiWeblinkServiceResult> multiResultList;
	
	public PoResultCoworkWebLink() {
		
	}
	
	@Override 
	public void parseJSONString(String jsonString) throws JSONException {

		super.parseJSONString(jsonString);

		if (TextUtils.isEmpty(jsonString) == false) {
			
			JSONObject 	jsonObject = new JSONObject(jsonString);
			
			// optString gives an empty string and optInt gives 0 for absent keys, so this path
			// always overwrites both fields.
			this.id = jsonObject.optString("id");
			this.createTime = jsonObject.optInt("createTime");
			
			// The key is read exactly as written; the array must appear under this name in the
			// response.
			JSONArray jsonArray = jsonObject.optJSONArray("mulitiWeblinkList");
			if ( jsonArray != null ) {
				multiResultList = new ArrayList<CoworkMultiWeblinkServiceResult>();
				
				for ( int i = 0; i < jsonArray.length(); i++ ) {
					JSONObject object = (JSONObject) jsonArray.get(i);
					
					CoworkMultiWeblinkServiceResult result = new CoworkMultiWeblinkServiceResult();
					result.coworkId = object.optString("coworkId");
					result.fileId = object.optString("fileId");
					result.createTime = object.optInt("createTime");
					result.resultCode = object.optInt("resultCode");
					
					multiResultList.add(result);
				}
			}
		}
	}

	// Jackson [S]
	@Override 
	public void parseJsonByJackson(String jsonString) throws IOException {

		if ( TextUtils.isEmpty(jsonString) )
			return;

		super.parseJsonByJackson(jsonString);

		// Absent keys are skipped, so id stays null and createTime stays 0 unless set; textValue
		// gives null for a non-text node.
		if ( mJsonRootNode.has("id") )
			this.id = mJsonRootNode.path("id").textValue();
		
		if ( mJsonRootNode.has("createTime") )
			this.createTime = mJsonRootNode.path("createTime").intValue();
			
		JsonNode jsonArray = mJsonRootNode.path("mulitiWeblinkList");
		if ( jsonArray != null && jsonArray.isArray() ) {
			multiResultList = new ArrayList<CoworkMultiWeblinkServiceResult>();
				
			// Each element gets a fresh result object; fields absent from an element keep Java
			// defaults, null for strings and 0 for ints.
			for ( JsonNode object : jsonArray ) {
				CoworkMultiWeblinkServiceResult result = new CoworkMultiWeblinkServiceResult();

				if ( object.has("coworkId") )
					result.coworkId = object.path("coworkId").textValue();

				if ( object.has("fileId") )
					result.fileId = object.path("fileId").textValue();
				
				if ( object.has("createTime") )
					result.createTime = object.path("createTime").intValue();

				if ( object.has("resultCode") )
					result.resultCode = object.path("resultCode").intValue();

				multiResultList.add(result);
			}
		}
	}
	// Jackson [E]
	
	public class CoworkMultiWeblinkServiceResult {
		public String coworkId;
		public String fileId;
		public int createTime;
		/**
		 * Per-file status code read from "resultCode"; 0 when the key is absent.
		 */
		public int resultCode;
	}
}
