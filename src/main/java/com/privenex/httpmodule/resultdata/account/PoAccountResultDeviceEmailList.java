/*
 * Collects the strings of a reply's emailLists array into emailList, after the common fields,
 * through either parser.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoAccountResultDeviceEmailList extends IPoResultData{
	/**
	 * Created once and only appended to, so parsing twice into one object accumulates both
	 * replies' entries.
	 */
	public ArrayList<String> emailList = new ArrayList<String>();

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		if(!TextUtils.isEmpty(jsonString)){
			super.parseJsonByJackson(jsonString);

			JsonNode jsonEmailList = mJsonRootNode.path("emailLists");
			if(jsonEmailList != null && jsonEmailList.isArray()) {
				for(Iterator<JsonNode> ite = jsonEmailList.iterator(); ite.hasNext();) {
					// textValue adds null for an element that is not a JSON string.
					emailList.add(ite.next().textValue());
				}
			}
		}
	}

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);

		if(!TextUtils.isEmpty(jsonString)){
			JSONObject jsonObject = new JSONObject(jsonString);

			JSONArray jsonEmailLists = jsonObject.optJSONArray("emailLists");
			if(jsonEmailLists != null){
				for(int emailCount = 0; emailCount < jsonEmailLists.length(); emailCount++)
					emailList.add(jsonEmailLists.get(emailCount).toString());
			}	
		}
	}
}
