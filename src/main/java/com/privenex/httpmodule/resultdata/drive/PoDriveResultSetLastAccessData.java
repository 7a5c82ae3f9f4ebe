/*
 * Parses a batch response into list, one SetLastAccessDataObject per element holding a fileId,
 * resultCode and resultMsg. Both parsers take the elements from resultResponseList when present
 * and otherwise from resultList. Each element goes through a jsFileToSetLastAccessDataObject
 * converter.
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

public class PoDriveResultSetLastAccessData extends IPoResultData {

	public static class SetLastAccessDataObject {
		public String fileId;
		public int	resultCode;
		public String resultMsg;		
	}
	
	public List<SetLastAccessDataObject> list = new ArrayList<SetLastAccessDataObject>(); 

	@Override
	public void parseJSONString(String strJSON) throws JSONException {

		super.parseJSONString(strJSON);

		if( TextUtils.isEmpty(strJSON) )
			return;

		JSONObject		oJSONObject		= new JSONObject(strJSON);

		JSONArray ojsfileList = oJSONObject.optJSONArray("resultResponseList");
		// optJSONArray returns null for a key that is absent or not an array, so either case falls
		// back to resultList; when neither is an array, nothing is added.
		if (ojsfileList == null) {
			ojsfileList = oJSONObject.optJSONArray("resultList");
		}
		
		if(ojsfileList != null)
			for(int i=0 ; i < ojsfileList.length() ; i++)
			{
				// Each element must be a JSON object, or this cast throws ClassCastException.
				JSONObject ojsfile = (JSONObject)ojsfileList.get(i);

				SetLastAccessDataObject oFileData = PoHttpUtils.jsFileToSetLastAccessDataObject(ojsfile);
				list.add(oFileData);
			}
	}

	@Override
	public void parseJsonByJackson(String strJson) throws IOException {

		if( TextUtils.isEmpty(strJson) )
			return;
		
		super.parseJsonByJackson(strJson);
		
		JsonNode ojsfileList = mJsonRootNode.path("resultResponseList");
		// path() yields a missing node rather than null
		if (ojsfileList == null || ojsfileList.isMissingNode()) {
			ojsfileList = mJsonRootNode.path("resultList");
		}
 		
		// The check always passes; a missing node iterates as empty, so no entries are added when
		// neither key exists.
		if(ojsfileList != null) {
			for (JsonNode ojsfile : ojsfileList) {
				SetLastAccessDataObject oFileData = PoJacksonParseUtil.jsFileToSetLastAccessDataObject(ojsfile);
				list.add(oFileData);
			}
		}
		
	}

}
