/*
 * Parses a userAction object from a response into two string lists plus a registration time, an
 * update time and a last action. Both parsers read the same keys. Inside userAction, the org.json
 * path treats dataSet, clickSet, timeRegist, timeUpdate and lastAction as required, while the
 * Jackson path skips any that are absent. The two enums list names, but parsing keeps the raw
 * strings and never converts them to enum values.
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

public class PoAccountResultUserActionData extends IPoResultData
{
	public ArrayList<String> dataSetList;
	public ArrayList<String> clickSetList;
	public int timeRegist;
	public int timeUpdate;
	public String lastAction;
	
	public enum PoAccountUserActionDataSet
	{
		PCA_LOGIN,
		APP_LOGIN,
		UPLOAD,
		SHARE,
		INVITE,
		EMAIL_AUTHENTICATION,
	}
	
	public enum PoAccountUserActionClickSet
	{
		PCA_REWARD,
		INVITE_JOIN_REWARD,	// 초대받은 사람 지급 (초대 참여보상)
		INVITER_REWARD,		// 초대한 사람 지급 (초대 요청보상)
		//지급형태
		UPGRADE_BY_PAYMENT,
		UPGRADE_BY_COUPON,
		UPGRADE_BY_PRELOAD,
		TIP_BY_PAYMENT,
		TIP_BY_COUPON,
		TIP_BY_PRELOAD,
	}
	
	public PoAccountResultUserActionData()
	{
		super();
	}

	@Override
	public void parseJSONString(String jsonString) throws JSONException
	{
		super.parseJSONString(jsonString);

		if (TextUtils.isEmpty(jsonString) == false)
		{
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject oUserActionResult = jsonObject.optJSONObject("userAction");
			if (oUserActionResult != null)
			{
				// getJSONArray throws JSONException when dataSet or clickSet is missing or is not
				// an array, which ends the parse.
				JSONArray dataArr = oUserActionResult.getJSONArray("dataSet");
				JSONArray clickArr = oUserActionResult.getJSONArray("clickSet");

				// An empty array leaves the list unassigned, so on a fresh object dataSet [] keeps
				// dataSetList null.
				if(dataArr != null && dataArr.length() > 0) {
					dataSetList = new ArrayList<String>();
					for (int i = 0, length = dataArr.length(); i < length; ++i) {
						dataSetList.add(dataArr.getString(i));
					}
				}
				if(clickArr != null && clickArr.length() > 0) {
					clickSetList = new ArrayList<String>();
					for(int i=0, length = clickArr.length(); i<length; ++i)
					{
						clickSetList.add(clickArr.getString(i));
					}
				}

				// getInt and getString also throw when their key is missing, so all three keys are
				// required on this path.
				timeRegist = oUserActionResult.getInt("timeRegist");
				timeUpdate = oUserActionResult.getInt("timeUpdate");
				lastAction = oUserActionResult.getString("lastAction");
			}
		}
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException
	{
		if (TextUtils.isEmpty(jsonString) == false)
		{
			super.parseJsonByJackson(jsonString);

			JsonNode oUserActionResult = mJsonRootNode.path("userAction");
			if (oUserActionResult != null)
			{
				JsonNode dataArr = oUserActionResult.path("dataSet");
				JsonNode clickArr = oUserActionResult.path("clickSet");

				if(dataArr != null)
				{
					// Unlike the org.json path, an empty array here yields an empty list, and a
					// missing dataSet leaves the list unchanged.
					if(dataArr.isArray())
					{
						dataSetList = new ArrayList<String>();

						Iterator<JsonNode> arrayItemNodes = dataArr.iterator();
						while (arrayItemNodes.hasNext()) {
							JsonNode data = arrayItemNodes.next();
							// textValue gives null for a non-text element, so a numeric entry is
							// stored as null.
							dataSetList.add(data.textValue());
						}
					}
				}

				if(clickArr!=null)
				{
					if(clickArr.isArray())
					{
						clickSetList = new ArrayList<String>();

						Iterator<JsonNode> arrayItemNodes = clickArr.iterator();
						while (arrayItemNodes.hasNext()) {

							JsonNode click = arrayItemNodes.next();
							clickSetList.add(click.textValue());
						}
					}
				}

				// Scalars are set only when present, so an absent key keeps the value from any
				// earlier parse on this object.
				if(oUserActionResult.has("timeRegist"))
					timeRegist= oUserActionResult.path("timeRegist").intValue();

				if(oUserActionResult.has("timeUpdate"))
					timeUpdate= oUserActionResult.path("timeUpdate").intValue();

				if(oUserActionResult.has("lastAction"))
					lastAction= oUserActionResult.path("lastAction").textValue();
			}
		}
	}
}
