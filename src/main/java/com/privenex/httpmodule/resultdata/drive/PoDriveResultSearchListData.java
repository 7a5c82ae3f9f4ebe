/*
 * Parses a search response that may hold two result shapes. list entries become
 * FileSearchDataObject and resultItems entries become FileServerSearchDataObject, each through its
 * own converter in PoHttpUtils or PoJacksonParseUtil. totalSearchCount is read from totalResult
 * together with resultItems. Results are appended, so the lists grow across repeated parses on one
 * instance.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoDriveResultSearchListData extends IPoResultData {
	
	/**
	 * Entry built by jsFileToFileSearchData; ownerName starts empty rather than null.
	 */
	public static class FileSearchDataObject {
		public String	ownerName = "";
		public String	fileId;
		public String	fileName;
		public PoHttpEnum.FileType	fileType;
		public long		size;
		public int		lastModified;
		public int		lastModifiedRevision;
		public int		deletedTime;
		public String	path;
		public boolean	shared;
		
		public int		fileRevision;
		public String	parentId;
		public int		lastAccessTime;
		public boolean	hide;
		public String	taskId;	
		public boolean	pinUp;
		public int 		lastRevision;
		public boolean	weblinkCreated;
	};
	
	/**
	 * Entry built from one resultItems element; lastRevision is a String here, unlike the int
	 * revision fields of the other entry types.
	 */
	public static class FileServerSearchDataObject {
		public String	 	fileId;
		public String	 	fileName;
		public String	 	ownerName;
		public String 		contents;
		public long		 	size;
		public int		 	lastModified;
		public String		path;
		public String		lastRevision;
		public boolean	 	isShared;
	};
	
	/**
	 * Read separately from totalResult, so it need not equal serverSearchResultList.size().
	 */
	public int								totalSearchCount = 0;
	public List<FileSearchDataObject> 		list = new ArrayList<FileSearchDataObject>();
	public List<FileServerSearchDataObject> serverSearchResultList = new ArrayList<FileServerSearchDataObject>();

	@Override
	public void parseJSONString(String strJSON) throws JSONException {

		super.parseJSONString(strJSON);

		if( TextUtils.isEmpty(strJSON) )
			return;

		JSONObject		oJSONObject		= new JSONObject(strJSON);
		
		JSONArray ojsfileList = oJSONObject.optJSONArray("list");
		if(ojsfileList != null)
			for(int i=0 ; i < ojsfileList.length() ; i++)
			{
				// A non-object element throws ClassCastException here.
				JSONObject ojsfile = (JSONObject)ojsfileList.get(i);

				FileSearchDataObject oFileData = PoHttpUtils.jsFileToFileSearchData(ojsfile);
				list.add(oFileData);
			}
		
		JSONArray ojsServerfileList = oJSONObject.optJSONArray("resultItems");
		if(ojsServerfileList != null)
		{
			// totalResult is read only when resultItems is an array, so totalSearchCount stays 0
			// otherwise; optInt also gives 0 for a missing key.
			totalSearchCount = oJSONObject.optInt("totalResult");
			for(int i=0 ; i < ojsServerfileList.length() ; i++)
			{
				JSONObject ojsfile = (JSONObject)ojsServerfileList.get(i);

				FileServerSearchDataObject oFileData = PoHttpUtils.jsFileToFileServerSearchData(ojsfile);
				serverSearchResultList.add(oFileData);
			}
		}
	}

	@Override
	public void parseJsonByJackson(String strJson) throws IOException {

		if( TextUtils.isEmpty(strJson) )
			return;
		
		super.parseJsonByJackson(strJson);
		
		JsonNode ojsfileList = mJsonRootNode.path("list");
		// path() returns a missing node, never null, and iterating a missing node yields nothing,
		// so an absent list adds no entries.
		if(ojsfileList != null) {
			for (JsonNode ojsfile : ojsfileList) {
				FileSearchDataObject oFileData = PoJacksonParseUtil.jsFileToFileSearchData(ojsfile);
				list.add(oFileData);
			}
		}
		
		JsonNode ojsServerfileList = mJsonRootNode.path("resultItems");
		if(ojsServerfileList != null) {
			// Because path() never returns null, this line runs on each non-empty Jackson parse
			// and sets totalSearchCount to 0 when totalResult is absent.
			totalSearchCount = mJsonRootNode.path("totalResult").intValue();
			for (JsonNode ojsfile : ojsServerfileList) {
				FileServerSearchDataObject oFileData = PoJacksonParseUtil.jsFileToFileServerSearchData(ojsfile);
				serverSearchResultList.add(oFileData);
			}
		}
	}
}
