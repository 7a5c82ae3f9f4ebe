/*
 * Parses a login-info reply: password flag, linked social providers, provider, SSO metadata id and
 * an orange-user flag, which a UCC provider forces to true. The email is taken from the request
 * parameters, not the reply, so requestData must be set before either parse runs.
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

public class PoAccountResultEmailLoginInfoData extends IPoResultData{
	public String email = "";
	public boolean hasPassword;				// 계정 패스워드 존재 여부
	public ArrayList<String> socialProviderList;	// 연동된 계정 종류 리스트
	public boolean isOrangeUser;				// 오렌지 계정 여부
	public String provider = "";				// 가입된 계정의 provider
	public String metaDataIdForSSO;
	public boolean isGyeonggiEdu;

	private static final String PROVIDER_UCC = "UCC";
	
	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		
		JSONObject jsonObject = new JSONObject(jsonString);

		metaDataIdForSSO = jsonObject.optString("metaDataIdForSSO");
		hasPassword = jsonObject.optBoolean("hasPassword");
		isOrangeUser = jsonObject.optBoolean("isOrangeUser");
		provider = jsonObject.optString("provider");

		
		JSONArray providerList = jsonObject.optJSONArray("socialProviderList");
		if (providerList != null) {
			socialProviderList = new ArrayList<>();
			for (int i = 0; i < providerList.length(); i++) {
				socialProviderList.add(providerList.get(i).toString());
			}
		}

		// Example: isOrangeUser false from the reply with provider UCC ends true; any other
		// provider leaves the reply's value.
		if (isOrangeUser == false && !TextUtils.isEmpty(provider) && provider.equals(PROVIDER_UCC))
			isOrangeUser = true;

		// Reads the request's JsonParam; a null requestData makes this throw NullPointerException.
		email = requestData.JsonParam.optString("email");
	}

	@Override
	public void parseJsonByJackson(String jsonString) throws IOException {
		if(!TextUtils.isEmpty(jsonString)){
			super.parseJsonByJackson(jsonString);

			if(mJsonRootNode.has("metaDataIdForSSO"))
				metaDataIdForSSO = mJsonRootNode.path("metaDataIdForSSO").textValue();
			if(mJsonRootNode.has("hasPassword"))
				hasPassword = mJsonRootNode.path("hasPassword").booleanValue();
			if(mJsonRootNode.has("isOrangeUser"))
				isOrangeUser = mJsonRootNode.path("isOrangeUser").booleanValue();
			if(mJsonRootNode.has("provider"))
				provider = mJsonRootNode.path("provider").textValue();

			JsonNode providerList = mJsonRootNode.path("socialProviderList");
			if(providerList != null && providerList.isArray()) {
				socialProviderList = new ArrayList<String>();
				for(Iterator<JsonNode> ite = providerList.iterator(); ite.hasNext();) {
					// This local shadows the provider field, so the UCC check after the loop still
					// reads the field.
					JsonNode provider = ite.next();
					socialProviderList.add(provider.textValue());
					// isGyeonggiEdu is set only on this path, once any provider equals azure, and
					// is never cleared to false.
					if(provider.textValue().equals("azure")) {
						isGyeonggiEdu = true;
					}
				}
			}

			if (isOrangeUser == false && !TextUtils.isEmpty(provider) && provider.equals(PROVIDER_UCC))
				isOrangeUser = true;

			email = requestData.JsonParam.optString("email");
		}
	}
}
