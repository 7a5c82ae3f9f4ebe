/*
 * Parses a recent-files response. Each recentList item carries a myFile flag, a fullName and a
 * nested file object. The file object is converted to a FileDataObject, which then receives the
 * item's own lastAccessTime, replacing any value the converter set. Items are appended to list in
 * response order.
 */
package com.privenex.httpmodule.resultdata.drive;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoDriveResultRecentListData extends IPoResultData {

	public static class RecentFileObject
	{
		public boolean	isMyFile;
		/**
		 * Starts empty so it stays non-null when the Jackson parser finds no fullName key.
		 */
		public String	fullName = "";
		public PoDriveResultFileListData.FileDataObject	filedata;
	}

	public List<RecentFileObject> list = new ArrayList<RecentFileObject>(); 

	@Override
	public void parseJSONString(String strJSON) throws JSONException {

		super.parseJSONString(strJSON);

		if( TextUtils.isEmpty(strJSON) )
			return;

		JSONObject		oJSONObject		= new JSONObject(strJSON);

		JSONArray ojsfileList = oJSONObject.optJSONArray("recentList");
		if(ojsfileList != null)
			for(int i=0 ; i < ojsfileList.length() ; i++)
			{
				JSONObject ojsfile = (JSONObject)ojsfileList.get(i);

				RecentFileObject oFileData = new RecentFileObject();
				oFileData.isMyFile	= ojsfile.optBoolean("myFile");
				oFileData.fullName	= ojsfile.optString("fullName");
				// optJSONObject gives null when file is absent, and the next line needs a non-null
				// filedata, so each item must carry a file object.
				oFileData.filedata	= PoHttpUtils.jsFileToFileData(ojsfile.optJSONObject("file"));
				// Set after conversion so the outer item's lastAccessTime takes precedence; optInt
				// stores 0 when the key is absent.
				oFileData.filedata.lastAccessTime = ojsfile.optInt("lastAccessTime"); 

				list.add(oFileData);
			}
	}

	@Override
	public void parseJsonByJackson(String strJson) throws IOException {

		if( TextUtils.isEmpty(strJson) )
			return;
		
		super.parseJsonByJackson(strJson);

		JsonNode ojsfileList = mJsonRootNode.path("recentList");
		if(ojsfileList != null && ojsfileList.isArray()) {
			for (JsonNode ojsfile : ojsfileList) {
				RecentFileObject oFileData = new RecentFileObject();
				// Keys are read only when present, so missing ones keep the defaults: false, an
				// empty fullName and a null filedata.
				if (ojsfile.has("myFile")) {
					oFileData.isMyFile	= ojsfile.path("myFile").booleanValue();
				}
				
				if (ojsfile.has("fullName")) {
					oFileData.fullName	= ojsfile.path("fullName").textValue();
				}
				
				if (ojsfile.has("file")) {
					oFileData.filedata	= PoJacksonParseUtil.jsFileToFileData(ojsfile.path("file"));
				}
				
				// lastAccessTime is written into filedata, so it depends on a file key being
				// present in the same item.
				if (ojsfile.has("lastAccessTime")) {
					oFileData.filedata.lastAccessTime = ojsfile.path("lastAccessTime").intValue();
				}
				
				list.add(oFileData);
			}
		}
		
	}

}
