/*
 * Parses the response to an email registration request into a result type plus the data that type
 * carries. Both parsers read an integer resultType and map it through
 * getPoRegistByEmailReSultEnumType. They then fill deviceExist for DEVICE_EXIST or a new loginInfo
 * for LOGIN_INFO, and REGIST and NONE fill nothing extra. parseJSONString uses org.json, and
 * parseJsonByJackson uses the inherited mJsonRootNode.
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

public class PoAccountResultRegistByEmail  extends IPoResultData
{
	public enum PoRegistByEmailReSultType
	{
		NONE,

		DEVICE_EXIST,		//최대 Device 사용자 발생
		LOGIN_INFO,			//미인증 유저 발생 => Login 정보 반환
		REGIST,				//가입시켜주세요 발생
	}

	/**
	 * Set on every parse of a non-empty string and null before that.
	 */
	public PoRegistByEmailReSultType resultType;

	public boolean deviceExist;
	public PoAccountResultEmailLoginInfoData loginInfo;

	public PoAccountResultRegistByEmail()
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

			// optInt yields 0 for a missing or non-numeric resultType, which maps to NONE.
			int nResultType = jsonObject.optInt("resultType");
			resultType = getPoRegistByEmailReSultEnumType(nResultType);

			if(resultType.equals(PoRegistByEmailReSultType.DEVICE_EXIST))
			{
				// Expects deviceExist to be an object holding a boolean exist; a missing exist
				// reads as false.
				deviceExist = jsonObject.optJSONObject("deviceExist").optBoolean("exist");
			}
			else if(resultType.equals(PoRegistByEmailReSultType.LOGIN_INFO))
			{
				// A fresh loginInfo replaces any earlier one, and its socialProviderList stays
				// null when the array is absent.
				loginInfo = new PoAccountResultEmailLoginInfoData();
				JSONObject jsLoginInfo = jsonObject.optJSONObject("loginInfo");

				loginInfo.metaDataIdForSSO = jsLoginInfo.optString("metaDataIdForSSO");
				loginInfo.hasPassword = jsLoginInfo.optBoolean("hasPassword");
				loginInfo.isOrangeUser = jsLoginInfo.optBoolean("isOrangeUser");

				JSONArray providerList = jsLoginInfo.optJSONArray("socialProviderList");

				if (providerList != null)
				{
					loginInfo.socialProviderList = new ArrayList<String>();

					for (int i = 0; i < providerList.length(); i++)
					{
						// toString keeps non-string entries as their JSON text, so ["google", 5]
						// gives "google" and "5".
						loginInfo.socialProviderList.add(providerList.get(i).toString());
					}
				}

			}
		}
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException
	{
		if (TextUtils.isEmpty(jsonString) == false)
		{
			super.parseJsonByJackson(jsonString);

			int nResultType= mJsonRootNode.path("resultType").intValue();
			resultType = getPoRegistByEmailReSultEnumType(nResultType);

			if(resultType.equals(PoRegistByEmailReSultType.DEVICE_EXIST))
			{
				deviceExist = mJsonRootNode.path("deviceExist").path("exist").booleanValue();
			}
			else if(resultType.equals(PoRegistByEmailReSultType.LOGIN_INFO))
			{
				loginInfo = new PoAccountResultEmailLoginInfoData();

				JsonNode jsLoginInfo= mJsonRootNode.path("loginInfo");
				// Each loginInfo field is set only when its key exists, so absent keys keep the
				// new object's defaults.
				if(jsLoginInfo.has("metaDataIdForSSO"))
					loginInfo.metaDataIdForSSO= jsLoginInfo.path("metaDataIdForSSO").textValue();

				if(jsLoginInfo.has("hasPassword"))
					loginInfo.hasPassword= jsLoginInfo.path("hasPassword").booleanValue();

				if(jsLoginInfo.has("isOrangeUser"))
					loginInfo.isOrangeUser= jsLoginInfo.path("isOrangeUser").booleanValue();


				JsonNode providerList= jsLoginInfo.path("socialProviderList");
				if(providerList!=null)
				{
					// A missing socialProviderList gives a missing node, not an array, so the list
					// stays null; textValue gives null for any non-text entry.
					if(providerList.isArray())
					{
						loginInfo.socialProviderList = new ArrayList<String>();

						Iterator<JsonNode> arrayItemNodes = providerList.iterator();
						while (arrayItemNodes.hasNext()) {
							JsonNode data = arrayItemNodes.next();
							loginInfo.socialProviderList.add(data.textValue());
						}
					}
				}

			}
		}
	}

	/**
	 * Maps the server code: 1 gives DEVICE_EXIST, 2 LOGIN_INFO, 3 REGIST, and any other value,
	 * such as 0 or 4, NONE.
	 */
	private PoRegistByEmailReSultType getPoRegistByEmailReSultEnumType(int nResultType)
	{
		return (nResultType==1) ? PoRegistByEmailReSultType.DEVICE_EXIST : (nResultType==2) ? PoRegistByEmailReSultType.LOGIN_INFO : (nResultType==3) ? PoRegistByEmailReSultType.REGIST : PoRegistByEmailReSultType.NONE;
	}
}
