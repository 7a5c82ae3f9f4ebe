/*
 * Base for server result objects. It reads the common reply fields (result code, message, device
 * limits, level and device list) from a JSON string, either with org.json in parseJSONString or
 * with Jackson in parseJsonByJackson. Subclasses call the base version first and then read their
 * own keys. The Jackson path keeps the parsed tree in mJsonRootNode for them. Both paths call a
 * static showUpdatePremiumService by reflection when the reply has the device-limit code, the user
 * is logged in, and the reply lists more devices than deviceLimit.
 */
package com.privenex.httpmodule.resultdata;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoServerResponseCode;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IPoResultData {
	
	/* 요청 정보 */
	public String				requestCategory;		// 요청정보 구분
	public String				requestSubCategory;		// 요청정보 구분2
	
	/* 요청데이터 */
	public PoHttpRequestData	requestData;			// 요청 데이터
	
	/* 기본 결과 값 */
	public int		resultCode;
	public String	resultMsg;
	public int		deviceLimit;
	public int 		pcDeviceLimit;
	public int 		mobileDeviceLimit;
	public int		level;
	
	/**
	 * Null until a parse builds it. The org.json path replaces it only when the reply has a
	 * deviceList array.
	 */
	public ArrayList<PoAccountResultData.Device> deviceList = null;

	// for Jackson Parser
	protected ObjectMapper mMapper;
	/**
	 * Root of the tree last read by parseJsonByJackson. Subclasses read it after calling super, so
	 * it is set only once that call has run on a non-empty string.
	 */
	protected JsonNode mJsonRootNode;
	
	/**
	 * Null or empty input leaves every field as it was, and malformed JSON throws JSONException.
	 * resultCode, resultMsg and deviceLimit are always overwritten, with 0 or an empty string when
	 * absent. level and the two per-platform limits change only when their keys exist.
	 */
	public void parseJSONString(String jsonString) throws JSONException{
		if( !TextUtils.isEmpty( jsonString )){
		
			JSONObject cJsonResult = new JSONObject( jsonString );
			
			resultCode			= cJsonResult.optInt	( "resultCode" );
			resultMsg			= cJsonResult.optString	( "resultMsg" );
			JSONArray ojsDeviceList = cJsonResult.optJSONArray("deviceList");
			
			deviceLimit = cJsonResult.optInt( "deviceLimit" );
			
			if(cJsonResult.has("level"))
				level = cJsonResult.optInt( "level" );
			if(cJsonResult.has("mobileDeviceLimit"))
				mobileDeviceLimit = cJsonResult.optInt( "mobileDeviceLimit" );
			if(cJsonResult.has("pcDeviceLimit"))
				pcDeviceLimit = cJsonResult.optInt( "pcDeviceLimit" );
			
			if(ojsDeviceList != null){
				deviceList = new ArrayList<PoAccountResultData.Device>();
				for(int devicecount = 0; devicecount < ojsDeviceList.length(); devicecount++){
					// Each element must be a JSON object; any other element makes this cast throw.
					JSONObject ojsfile = (JSONObject) ojsDeviceList.get(devicecount);
					PoAccountResultData.Device oDevice = PoHttpUtils.jsDeviceInfoToDeviceData(ojsfile);
					deviceList.add(oDevice);
					
				}
				// 로그인 상태에서 등록 기기 수가 제한을 넘으면 PoLinkUserInfo를 통해 안내
				if(resultCode == PoServerResponseCode.LIMIT_LOGIN_BY_LIMIT_NUMEROUS_SYNCHRONIZATION
						&& PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()
						&& deviceList.size() > deviceLimit){
					// Example: with the limit code, a logged-in account, deviceLimit 2 and three
					// listed devices, showUpdatePremiumService receives the list, level and the
					// three limits. Any failure of the lookup or the call is swallowed.
					try{
						Class<?> c = Class.forName("com.privenex.common.polink.PoLinkUserInfo");
						Method m = c.getMethod("showUpdatePremiumService", new Class[]{ArrayList.class, int.class, int.class, int.class, int.class});
						m.invoke(null, new Object[]{deviceList, level, deviceLimit, pcDeviceLimit, mobileDeviceLimit});
					}catch(Exception e){}
				}
			}
		}	
	}

	public void parseJsonByJackson(String jsonString) throws IOException{

		if(!TextUtils.isEmpty(jsonString)) {

			mMapper = new ObjectMapper();
			// readTree throws IOException on malformed JSON. Each field below changes only when
			// its key is present, so an absent deviceLimit keeps its earlier value.
			mJsonRootNode = mMapper.readTree( jsonString );

			if(mJsonRootNode.has("resultCode"))
				resultCode = mJsonRootNode.path("resultCode").intValue();

			if(mJsonRootNode.has("resultMsg"))
				resultMsg = mJsonRootNode.path("resultMsg").textValue();

			if(mJsonRootNode.has("deviceLimit"))
				deviceLimit = mJsonRootNode.path("deviceLimit").intValue();

			if(mJsonRootNode.has("level"))
				level = mJsonRootNode.path("level").intValue();

			if(mJsonRootNode.has("mobileDeviceLimit"))
				mobileDeviceLimit = mJsonRootNode.path("mobileDeviceLimit").intValue();

			if(mJsonRootNode.has("pcDeviceLimit"))
				pcDeviceLimit = mJsonRootNode.path("pcDeviceLimit").intValue();

			JsonNode ojsDeviceList = mJsonRootNode.path("deviceList");
			// path never returns null. An absent key gives a missing node whose iterator is empty,
			// so deviceList becomes an empty list here rather than staying null.
			if(ojsDeviceList != null) {
				deviceList = new ArrayList<PoAccountResultData.Device>();
				for(Iterator<JsonNode> ite = ojsDeviceList.iterator(); ite.hasNext();) {
					JsonNode ojsfile = ite.next();
					PoAccountResultData.Device oDevice = PoJacksonParseUtil.jsDeviceInfoToDeviceData(ojsfile);
						deviceList.add(oDevice);
				}
				// 로그인 상태에서 등록 기기 수가 제한을 넘으면 PoLinkUserInfo를 통해 안내
				if(resultCode == PoServerResponseCode.LIMIT_LOGIN_BY_LIMIT_NUMEROUS_SYNCHRONIZATION
						&& PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()
						&& deviceList.size() > deviceLimit) {
						try {
							Class<?> c = Class.forName("com.privenex.common.polink.PoLinkUserInfo");
							Method m = c.getMethod("showUpdatePremiumService", new Class[]{ArrayList.class, int.class, int.class, int.class, int.class});
							m.invoke(null, new Object[]{deviceList, level, deviceLimit, pcDeviceLimit, mobileDeviceLimit});
						} catch (Exception e) {}
				}
			}
		}
	}
}
