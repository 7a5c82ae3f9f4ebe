/*
 * Parses the common fields and then the reply's nested device object into flat fields: id, on
 * flag, name, last access time, requester flag, locale, type, IP address and push id. Both parse
 * methods read the same device object but treat absent keys differently.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 현재 디바이스 정보 결과 Data <br>
 * 응답의 device 항목을 파싱한다.
 */
public class PoAccountResultCurrentDeviceData extends IPoResultData{
	public String			deviceId;
	public boolean			isOn;
	public String			deviceName;		// 디바이스 이름
	public int				lastAccessTime;	// 최종 접속 시간
	public boolean			requester;
	public String           ipAddress;		// IP주소
	public String			pushId;			// push 아이디
	
	public String			locale;  // 디바이스 언어설정
	public String			type;  // 디바이스 유형
	
	public PoAccountResultCurrentDeviceData () 
	{
		
	}
	
	/**
	 * Base fields are read first. A null or empty string then changes nothing more, and a missing
	 * or non-object device key leaves every device field as it was.
	 */
	public void parseJSONString(String jsonString) throws JSONException
	{
		super.parseJSONString( jsonString );
		
		if( !TextUtils.isEmpty( jsonString )) {
			
			JSONObject cJsonResult = new JSONObject( jsonString );
			JSONObject oDeviceResult = cJsonResult.optJSONObject("device");
			
			if(oDeviceResult != null){
				// With a device object present, each field is overwritten, getting an empty
				// string, false or 0 when its key is absent.
				deviceId	= oDeviceResult.optString	("deviceId");
				isOn		= oDeviceResult.optBoolean	("isOn");
				deviceName	= oDeviceResult.optString	("deviceName");
				lastAccessTime	= oDeviceResult.optInt	("lastAccessTime");
				requester	= oDeviceResult.optBoolean	("requester");
				locale		= oDeviceResult.optString("locale");
				type		= oDeviceResult.optString	("type");
				ipAddress	= oDeviceResult.optString	("ipAddress");
				pushId		= oDeviceResult.optString	("pushId");
			}
		}
	}
	
	public void parseJsonByJackson(String jsonString) throws IOException{

		if(!TextUtils.isEmpty(jsonString)) {

			// The base parse sets mJsonRootNode, which the next line needs.
			super.parseJsonByJackson(jsonString);

			JsonNode oDeviceResult = mJsonRootNode.path("device");
			// path returns a missing node rather than null, so this check always passes. An absent
			// device key instead makes every has below false and leaves the fields unchanged.
			if(oDeviceResult != null) {
				if(oDeviceResult.has("deviceId"))
					deviceId = oDeviceResult.path("deviceId").textValue();
				if(oDeviceResult.has("isOn"))
					isOn = oDeviceResult.path("isOn").booleanValue();
				if(oDeviceResult.has("deviceName"))
					deviceName = oDeviceResult.path("deviceName").textValue();
				if(oDeviceResult.has("lastAccessTime"))
					lastAccessTime = oDeviceResult.path("lastAccessTime").intValue();
				if(oDeviceResult.has("requester"))
					requester = oDeviceResult.path("requester").booleanValue();
				if(oDeviceResult.has("locale"))
					locale = oDeviceResult.path("locale").textValue();
				if(oDeviceResult.has("type"))
					type = oDeviceResult.path("type").textValue();
				if(oDeviceResult.has("ipAddress"))
					ipAddress = oDeviceResult.path("ipAddress").textValue();
				if(oDeviceResult.has("pushId"))
					pushId = oDeviceResult.path("pushId").textValue();
			}
		}
	}
}
