/*
 * Parses an account reply on top of the common fields. It reads an existence flag, failure count,
 * link, user id and level, device limit, payment expiry, and a security key with its remaining and
 * expiry times. It also reads a device list, a provider list and per-email existence results. The
 * org.json path overwrites scalars with defaults when keys are absent; the Jackson path changes
 * only the keys that are present.
 */
package com.privenex.httpmodule.resultdata.account;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.jackson.PoJacksonParseUtil;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 계정 정보 결과 Data
 */
public class PoAccountResultData extends IPoResultData{
	
	public boolean					exist;
	public int						failCount;
	public long						userCapacity;
	public String					linkUrl;
	public String					userId;
	public int						userLevel;
	public int						limitedDeviceCount;
	public long						lastPaymentExpiredTime;
	public String					securityKey;
	public long						securityKeyRemainTime;
	public long						securityKeyExpireTime;			// 계정에 대한 보안키 유효시간
	public ArrayList<String>		providerList;
	public int                      timeRegist;
    public String                   email;
    public String                   firstName;
    public String                   lastName;
    public boolean                  emailReceive;
    public String                   Local;
	/**
	 * One entry per element of the reply's results array. It stays as it was when that array is
	 * missing or, on the org.json path, empty.
	 */
	public ArrayList<ExistEmail> emails;
	
	public long		driveUsage;
	public long		trashcanUsage;
	/**
	 * Built from the same deviceList array the base class reads into deviceList, so the two lists
	 * hold separately created Device objects.
	 */
	public ArrayList<Device>		devicelist;
	
	public boolean	portrait;
	public int payDueDate;
	
	/**
	 * Pairs an email address from the results array with the server's exist flag for it.
	 */
	public static class ExistEmail {
		public String email;
		public boolean exist;
	}

	/**
	 * One device entry, produced from each deviceList element by the shared converters.
	 */
	public static class Device {
		public String	deviceId;
		public boolean	isOn;
		public String	deviceName;
		public int		lastAccessTime;
		public boolean	requester;
		public String	type;
		public String	locale;
		public String	ipAddress;
	}
	
	public PoAccountResultData(){
		
	}
	
	/**
	 * Base fields are read first. Null or empty input then changes nothing else, and malformed
	 * JSON throws JSONException.
	 */
	public void parseJSONString(String jsonString) throws JSONException{
		super.parseJSONString( jsonString );
		
		if( !TextUtils.isEmpty( jsonString )) {

			JSONObject jsonObj = new JSONObject( jsonString );
			
			// The opt getters return false, 0 or an empty string for missing keys, so every scalar
			// here is overwritten on each parse.
			exist				= jsonObj.optBoolean("exist");
			failCount 			= jsonObj.optInt		("failCount");
			linkUrl				= jsonObj.optString		("linkUrl");
			userId				= jsonObj.optString		("userId");
			userLevel			= jsonObj.optInt		("userLevel");
			limitedDeviceCount	= jsonObj.optInt		("limitedDeviceCount");
			lastPaymentExpiredTime = jsonObj.optLong	("lastPaymentExpiredTime");
			securityKey			= jsonObj.optString		("securityKey");
			// The reply names these keys timeRemain and timeExpire.
			securityKeyRemainTime	= jsonObj.optLong	("timeRemain");
			securityKeyExpireTime	= jsonObj.optLong	("timeExpire");
            
            JSONArray ojsDeviceList = jsonObj.optJSONArray("deviceList");
            if(ojsDeviceList != null){
                devicelist = new ArrayList<Device>();
                for(int devicecount = 0; devicecount < ojsDeviceList.length(); devicecount++){
                    // As in the base class, a non-object element makes this cast throw.
                    JSONObject ojsfile = (JSONObject) ojsDeviceList.get(devicecount);
                    Device oDevice = PoHttpUtils.jsDeviceInfoToDeviceData(ojsfile);
                    devicelist.add(oDevice);
                }
            }

            // providerList is replaced only when the reply has the array; otherwise the previous
            // list, possibly null, stays.
            JSONArray ojsProviderList = jsonObj.optJSONArray("providerList");
            if(ojsProviderList != null){
                providerList = new ArrayList<String>();
                for(int count = 0; count < ojsProviderList.length(); count++){
                	String provider = ojsProviderList.getString(count);
                    providerList.add(provider);
                }
            }

            JSONArray results = jsonObj.optJSONArray("results");
            // An empty results array leaves emails untouched here, while the Jackson path builds
            // an empty list. Example: results [{email: a, exist: true}] yields one ExistEmail with
            // exist true.
            if(results != null && results.length() > 0) {
            	emails = new ArrayList<PoAccountResultData.ExistEmail>();
	            for(int i=0; i<results.length(); i++){
	            	JSONObject jsExistEmail = results.getJSONObject(i);
            		ExistEmail existEmail = new ExistEmail();
            		existEmail.email = jsExistEmail.optString("email");
            		// Missing keys give an empty email and exist false.
            		existEmail.exist = jsExistEmail.optBoolean("exist");
            		emails.add(existEmail);
	            }
            }
		}
	}
	
	/**
	 * Null or empty input skips everything, including the base parse. Malformed JSON throws
	 * IOException from the base readTree.
	 */
	public void parseJsonByJackson(String jsonString) throws IOException{

		if(!TextUtils.isEmpty(jsonString)) {

			super.parseJsonByJackson(jsonString);

			// Each scalar changes only when its key is present, so values from an earlier parse
			// survive absent keys.
			if(mJsonRootNode.has("exist"))
				exist = mJsonRootNode.path("exist").booleanValue();
			if(mJsonRootNode.has("failCount"))
				failCount = mJsonRootNode.path("failCount").intValue();
			if(mJsonRootNode.has("linkUrl"))
				linkUrl = mJsonRootNode.path("linkUrl").textValue();
			if(mJsonRootNode.has("userId"))
				userId = mJsonRootNode.path("userId").textValue();
			if(mJsonRootNode.has("userLevel"))
				userLevel = mJsonRootNode.path("userLevel").intValue();
			if(mJsonRootNode.has("limitedDeviceCount"))
				limitedDeviceCount = mJsonRootNode.path("limitedDeviceCount").intValue();
			if(mJsonRootNode.has("lastPaymentExpiredTime"))
				lastPaymentExpiredTime = mJsonRootNode.path("lastPaymentExpiredTime").longValue();
			if(mJsonRootNode.has("securityKey"))
				securityKey = mJsonRootNode.path("securityKey").textValue();
			if(mJsonRootNode.has("timeRemain"))
				securityKeyRemainTime = mJsonRootNode.path("timeRemain").longValue();
			if(mJsonRootNode.has("timeExpire"))
				securityKeyExpireTime = mJsonRootNode.path("timeExpire").longValue();

			JsonNode ojsDeviceList = mJsonRootNode.path("deviceList");
			// The isArray check matters because path returns a missing node rather than null.
			// Without it, an absent key would still replace the list with an empty one.
			if(ojsDeviceList != null && ojsDeviceList.isArray()) {
				devicelist = new ArrayList<Device>();
				for(Iterator<JsonNode> ite = ojsDeviceList.iterator(); ite.hasNext();) {
					JsonNode ojsfile = ite.next();
						Device oDevice = PoJacksonParseUtil.jsDeviceInfoToDeviceData(ojsfile);
						devicelist.add(oDevice);
				}
			}

			JsonNode ojsProviderList = mJsonRootNode.path("providerList");
			if(ojsProviderList != null && ojsProviderList.isArray()) {
				providerList = new ArrayList<String>();
				for(Iterator<JsonNode> ite = ojsProviderList.iterator(); ite.hasNext();) {
					JsonNode provider = ite.next();
					// textValue gives null for a non-text element, so the list may hold nulls.
					providerList.add(provider.textValue());
				}
			}

			JsonNode results = mJsonRootNode.path("results");
			if(results != null && results.isArray()) {
				emails = new ArrayList<ExistEmail>();
				for(Iterator<JsonNode> ite = results.iterator(); ite.hasNext();) {
					JsonNode jsExistEmail = ite.next();
					ExistEmail existEmail = new ExistEmail();
					// An element lacking email or exist leaves null or false in the new entry.
					if(jsExistEmail.has("email"))
						existEmail.email = jsExistEmail.path("email").textValue();
					if(jsExistEmail.has("exist"))
						existEmail.exist = jsExistEmail.path("exist").booleanValue();
					emails.add(existEmail);
				}
			}
		}
	}
}
