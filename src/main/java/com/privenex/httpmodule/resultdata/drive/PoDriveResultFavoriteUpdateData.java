/*
 * Parses a favorite-update response. Each object in the "resultList" array becomes a
 * FavoriteFileObject holding its fileId and its starredTime, scaled from seconds to milliseconds.
 * Either parser fills the same list, appending without clearing it. A missing or non-array
 * resultList leaves the list empty.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoDriveResultFavoriteUpdateData extends IPoResultData {

	public List<FavoriteFileObject> list = new ArrayList<FavoriteFileObject>();


	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		
		if(TextUtils.isEmpty(jsonString))
			return;
		
		JSONObject json = new JSONObject(jsonString);
		
		JSONArray ojsfileList = json.optJSONArray("resultList");
		
		if(ojsfileList == null)
			return;
		
		for(int i =0 , size = ojsfileList.length(); i < size; i++){
			// Each resultList element must be a JSON object, or the cast throws
			// ClassCastException.
			JSONObject ojsfile = (JSONObject)ojsfileList.get(i);
			
			FavoriteFileObject oFavoriteFileData = new FavoriteFileObject();
			
			oFavoriteFileData.fileId = ojsfile.optString("fileId");
			// Seconds times 1000: 1600 becomes 1600000, and an absent value gives 0.
			oFavoriteFileData.starredTime = ojsfile.optLong("starredTime") * 1000;
			
			list.add(oFavoriteFileData);
		}
		
	}
	

	
	/**
	 * fileId stays null when a Jackson entry lacks the key, while the org.json parser sets "" in
	 * that case.
	 */
	public static class FavoriteFileObject {
		
		public String fileId;
		public long starredTime = 0L;
	}
	
	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		// The empty check runs before the base call, so null or empty input never reaches the base
		// parser.
		if(TextUtils.isEmpty(jsonString))
			return;
		
		super.parseJsonByJackson(jsonString);
		
		if (mJsonRootNode.has("resultList")) {
			JsonNode ojsFileList = mJsonRootNode.path("resultList");
			if(ojsFileList == null || !ojsFileList.isArray())
				return;
			
			for (JsonNode ojsfile : ojsFileList) {
				FavoriteFileObject oFavoriteFileData = new FavoriteFileObject();
				
			    // fileId
				if (ojsfile.has("fileId"))
					oFavoriteFileData.fileId = ojsfile.path("fileId").textValue();
			    // starredTime
				if (ojsfile.has("starredTime"))
					oFavoriteFileData.starredTime = ojsfile.path("starredTime").longValue() * 1000;
				
				list.add(oFavoriteFileData);
			}
		}

	}
}
