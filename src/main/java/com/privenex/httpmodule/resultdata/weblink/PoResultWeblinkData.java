/*
 * Parses a JSON body's "list" array into WebLinkObject entries, converting each element through
 * PoHttpUtils.jsFileToWeblinkData after the base class has parsed the same string. Null or empty
 * input, or a missing "list", leaves the list empty.
 */
package com.privenex.httpmodule.resultdata.weblink;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultWeblinkData extends IPoResultData {

	/**
	 * Appended to on each parse and never cleared, so repeated parsing accumulates entries.
	 */
	public List<WebLinkObject> list = new ArrayList<WebLinkObject>();
	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);

		if(!TextUtils.isEmpty(jsonString))
		{
			JSONArray ojsweblinkList = new JSONObject(jsonString).optJSONArray("list");
			if(ojsweblinkList != null)
			{
				for(int i = 0 ; i < ojsweblinkList.length() ; i++)
				{
					JSONObject ojsevent = (JSONObject) ojsweblinkList.get(i);
					WebLinkObject oListData = PoHttpUtils.jsFileToWeblinkData(ojsevent);
					list.add(oListData);
				}
			}
		}
	}

	public static class WebLinkObject {
		public String fileId;
		public String url;
	}
}
