/*
 * Parses a PC-install promotion response, keeping only the first entry of "list". equals compares
 * just id, lastModifiedTime and resourceUrl, so two results count as the same content when those
 * three match.
 */
package com.privenex.httpmodule.resultdata.inappmedia;

import android.text.TextUtils;

import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoResultPcInstallList extends IPoResultData {

	/**
	 * The value -1 stays when the list is empty or the input is empty, which marks that no entry
	 * was parsed.
	 */
	public long id = -1;
	public String language;
	public int rotationPeriod;
	public int rotationTimes;
	public String menu;
	public String text;
	public int landingPage;
	public boolean autoClose;
	public String resourceUrl;
	public int activationStartTime;
	public int activationEndTime;
	public int lastModifiedTime;	// 변경 유무족크용 변수	

	/*
	 * parsing
	 */
	@Override
	public void parseJSONString(String json) throws JSONException 
	{
		super.parseJSONString(json);
		
		if (!TextUtils.isEmpty(json)) 
		{
			JSONObject jData = new JSONObject(json);

			// getJSONArray throws JSONException when "list" is missing or not an array.
			JSONArray jList = jData.getJSONArray("list");
			if (jList != null && jList.length() > 0) 
			{
				// Later entries are ignored.
				JSONObject data = (JSONObject) jList.get(0);

				// getLong throws when the first entry lacks "id", leaving the fields before it set
				// and those after it unset.
				id = data.getLong("id");
				language = data.optString("language");
				rotationPeriod = data.optInt("rotationPeriod");
				rotationTimes = data.optInt("rotationTimes");
				menu = data.optString("menu");
				text = data.optString("text");
				landingPage = data.optInt("landingPage");
				autoClose = data.optBoolean("autoClose");
				resourceUrl = data.optString("resourceUrl");
				activationStartTime = data.optInt("activationStartTime");
				activationEndTime = data.optInt("activationEndTime");
				lastModifiedTime = data.optInt("lastModifiedTime");
			}
		}
	}

	/*
	 * 컨텐츠 변경 유무 확인용
	 */
	@Override
	public boolean equals(Object o) 
	{
		boolean result = false;

		if (null == o)
			return false;

		if (o instanceof PoResultPcInstallList) 
		{
			PoResultPcInstallList targetData = (PoResultPcInstallList) o;

			// For example, two results with id 5, lastModifiedTime 100 and the same URL are equal
			// even when their text differs; TextUtils.equals also treats two null URLs as equal.
			if ( id == targetData.id
					&& lastModifiedTime == targetData.lastModifiedTime
					&& TextUtils.equals(resourceUrl, targetData.resourceUrl) )
				result = true;
		}
		
		return result;
	}
}
