package com.privenex.httpmodule.httpapi;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountDeleteData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountModifyData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each account or binding call builds its URL from the server API base, checks it with
 * mHttpVaildAPIChecker and, only if allowed, registers the listener and dispatches the request.
 * When the check fails, nothing is sent and no listener is registered.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {

	/**
	 * Sends the JSON GET and POST requests for most calls in this class.
	 */
	private PoHttpVolleyOperator 	mHttpVolleyOperator;
	/**
	 * Decides per URL whether a call may be sent at all.
	 */
	private PoHttpValidAPIChecker 	mHttpVaildAPIChecker;

	//<T/> Account Method.
	@Override
	public void IHttpAccountLogin(PoRequestAccountLoginData a_accountLoginData) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/login";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				// The device ID is MD5-hashed and the password SHA-256-hashed before sending, so
				// the server never receives either in raw form.
				json.put("deviceId", PoEncoder.makeMD5(a_accountLoginData.deviceId));
				json.put("email", a_accountLoginData.email);
				json.put("password", PoEncoder.onEncode_SHA256(a_accountLoginData.password));
				json.put("phoneNumber", a_accountLoginData.phoneNumber);
				json.put("pushId", a_accountLoginData.pushId);
				// This endpoint always requests auto-login; callers cannot turn it off.
				json.put("autoLogin", true);
				json.put("deviceName", a_accountLoginData.deviceName);
				json.put("manufacturerId", a_accountLoginData.manufacturerId);
				json.put("marketName", a_accountLoginData.marketName);
				// The "adv" block is added only when campaign parameters exist, so the key is
				// absent rather than null.
				if(a_accountLoginData.gaCampaignParams != null){
					json.put("adv", a_accountLoginData.gaCampaignParams.toJSONObject());
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 4);
			// Login runs at high priority, ahead of normal-priority account calls.
			requestData.setReqeustPriority(Request.Priority.HIGH);
			// Registering the listener before dispatching means the result handler already knows
			// the request when the response comes back.
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOauthBindingQQCallback(String o_AccessToken) {
		String Url = getServerApiUrl() + "connect/binding/qq/callback";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", o_AccessToken);
			}catch (JSONException e) {
			}

			// OAuth binding callbacks go through mPrevClientOperator rather than the Volley
			// operator.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 16, 27);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestOAuth(requestData);
		}
	}

	@Override
	public void IHttpOauthBindingWechatCallback(String o_AccessToken, String o_OpenId) {
		String Url = getServerApiUrl() + "connect/binding/wechat/callback";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", o_AccessToken);
				json.put("openId", o_OpenId);
			}catch (JSONException e) {
			}
			
			// WeChat binding also needs the open ID alongside the access token.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 16, 30);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestOAuth(requestData);
		}
	}

	@Override
	public void IHttpOauthBindingSinaWeiboCallback(String o_AccessToken) {
		String Url = getServerApiUrl() + "connect/binding/weibo/callback";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", o_AccessToken);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 16, 31);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestOAuth(requestData);
		}
	}

	@Override
	public void IHttpBindingOauthlist() {
		String Url = getServerApiUrl() + "connect/binding/oauthlist";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			// The binding list is the one call here sent with GET, so it has no body.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 16, 28);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByGetMethod(requestData);
		}
	}

	@Override
	public void IHttpBindingDisconnect(String a_szProviderId,String a_szUserId) {
		String Url = getServerApiUrl() + "connect/binding/disconnect";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("providerId", a_szProviderId);
				json.put("providerUserId", a_szUserId);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 16, 29);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountFindPw(String a_szEmail) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/findpw";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("email", a_szEmail);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The email is sent as given, with no hashing or normalising.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 5);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public boolean IHttpAccountIsLogin() {
		// The answer comes from mPrevClientOperator's state; no request is made.
		return mPrevClientOperator.getIsLogin();
	}

	@Override
	public void IHttpAccountLogout() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/logout";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			// Logout posts with a null body; the session is identified by the request itself.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 6);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountModifyUserInfo(PoRequestAccountModifyData a_accountModifyData) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/modifyinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				
				// The type name is always sent, so even an unmatched type posts a body holding
				// only "type".
				json.put("type",a_accountModifyData.type.toString());
				switch(a_accountModifyData.type){
					case NAME:
						json.put("firstName", a_accountModifyData.firstName);
						json.put("lastName", a_accountModifyData.lastName);
						break;
					// A password change sends three hashed values plus the logout-other-devices
					// flag.
					case PASSWORD:
						json.put("oldPassword", PoEncoder.onEncode_SHA256(a_accountModifyData.oldPassword));
						json.put("newPassword", PoEncoder.onEncode_SHA256(a_accountModifyData.newPassword));
						json.put("password",PoEncoder.onEncode_SHA256(a_accountModifyData.password));
						json.put("logoutOtherDevices", a_accountModifyData.logoutOtherDevices);
						break;
					case EMAILRECEIVE:
						json.put("emailReceive", a_accountModifyData.emailReceive);
						break;
					case EMAIL:
						json.put("email", a_accountModifyData.email);
						// For an email change the password is optional and is hashed only when
						// present.
						if(a_accountModifyData.password != null){
							json.put("password", PoEncoder.onEncode_SHA256(a_accountModifyData.password));
						}
						break;
					// Setting a password sends only the new hashed password, with no old one to
					// check.
					case SETPASSWORD:
						json.put("newPassword",PoEncoder.onEncode_SHA256(a_accountModifyData.newPassword));
						break;
					case EMAILANDPASSWORD:
						json.put("firstName", a_accountModifyData.firstName);
						json.put("lastName", a_accountModifyData.lastName);
						json.put("email", a_accountModifyData.email);
						json.put("newPassword",PoEncoder.onEncode_SHA256(a_accountModifyData.newPassword));
						// orangeNameId is sent only when non-null.
						if(a_accountModifyData.orangeNameId != null){
							json.put("orangeNameId", a_accountModifyData.orangeNameId);
						}
						break;
					default:
						break;
				}
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 7);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountUserInfo() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/userinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			try {
				// The portrait is not requested with the user info; it has its own download
				// endpoint.
				json.put("portrait", false);
				json.put("manufacturerId", Build.MANUFACTURER);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 14);
			// User info is also fetched at high priority.
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	/**
	 * This overload sends the same ID pair (2, 14) as the no-argument version but adds device
	 * type, language, version and the social-provider flag.
	 */
	@Override
	public void IHttpAccountUserInfo(int deviceType, String language, String version) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/userinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("portrait", false);
				json.put("manufacturerId", Build.MANUFACTURER);
				//add extra data
				json.put("deviceType", deviceType);
				json.put("language", language);
				json.put("version", version);
				// socialProvider is always true in this overload.
				json.put("socialProvider", true);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 14);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountAdvertiseInfo(String userId, int deviceType, String language, String version) {
		// The URL is built from target "2" rather than the default API base.
		String szServerApiUrl = getServerApiTargetUrl("2");
		String Url = szServerApiUrl + "account/getAdvertiseinfo";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			try {
				json.put("userId", userId);
				json.put("manufacturerId", Build.MANUFACTURER);
				//add extra data
				json.put("deviceType", deviceType);
				json.put("language", language);
				json.put("version", version);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 58);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountDeviceList() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/devicelist";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 15);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountRegistPortrait(Bitmap a_RegistPortrait) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/registportrait";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 8);
			mResultHandler.registHttpListener(requestData);
			// The bitmap is handed to mPrevClientOperator, which carries out the upload; the
			// request data itself has no JSON body.
			mPrevClientOperator.excuteHttpRequestRegistPortrait(requestData, a_RegistPortrait);
		}
	}
	
	@Override
	public void IHttpAccountDownloadPortrait(String szDownloadFilePath) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/downloadportrait";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 10);
			mResultHandler.registHttpListener(requestData);
			// The file is written to szDownloadFilePath; the third argument is passed as null.
			mPrevClientOperator.excuteHttpRequestForDownload(requestData,szDownloadFilePath,null);
		}
	}

	/**
	 * Builds a URL only; no request is sent.
	 */
	@Override
	public String IHttpUserThumbnailDownloadUrl(String userId) {
		String szServerApiTargetUrl = getServerApiUrl();
		String szDownloadUrl = szServerApiTargetUrl + "account/download/portrait";
		// With a null or empty userId the base portrait URL is returned without a trailing slash,
		// e.g. "…account/download/portrait".
		if(!TextUtils.isEmpty(userId)) {
			szDownloadUrl += "/" + userId;
		}
		return szDownloadUrl;
	}

	@Override
	public String IHttpAccountThumbnailDownloadUrl() {
		String szServerApiUrl = getServerApiUrl();
		return szServerApiUrl + "account/downloadportrait";
	}

	@Override
	public void IHttpAccountDisconnectDevice(String a_szDeviceId) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/disconnectdevice";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("deviceId", a_szDeviceId);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 16);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountDelete(PoRequestAccountDeleteData deleteData) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/deleteaccount";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// Each optional field is added only when non-empty, so blank values are left out
				// rather than sent as empty strings.
				if(!TextUtils.isEmpty(deleteData.password)){
					json.put("password", deleteData.password);
				}
				if(!TextUtils.isEmpty(deleteData.etcReason)) {
					json.put("etcReason", deleteData.etcReason);
				}
				// The reasons list is sent as a JSON array only when it is non-null.
				if(deleteData.reasons != null) {
					JSONArray reasonsArray = new JSONArray(deleteData.reasons);
					json.put("reasons", reasonsArray);
				}
				// Deleting a guest account sends the guest's cookies instead of the current ones
				if(!TextUtils.isEmpty(deleteData.guestAid)) {
					// Existing cookies are cleared first so no AID, BID or SID from the current
					// session mixes with the guest values.
					getHttpHeaderManager().resetCookies();
					getHttpHeaderManager().setCookieAID(deleteData.guestAid);
					getHttpHeaderManager().setCookieBID(deleteData.guestBid);
					getHttpHeaderManager().setCookieSID(deleteData.guestSid);
				}
			} catch (JSONException e) {
				//ignored
			}
			// No priority is set here, unlike most account calls in this class.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 17);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpAccountResendMailAuth(final String a_szEmail) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/resendverifymail";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("email", a_szEmail);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 20);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpAccountCreateOneTimeLogin() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/createotl";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 13);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpAccountUpdatePushId(String a_szPushId) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/updatepushid";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("pushId", a_szPushId);
			}catch (JSONException e) {
			}
			
			// This uses the same ID pair (2, 5) as IHttpAccountFindPw.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 5);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpAccountCurrentDeviceInfo() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/deviceinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 2, 24);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpAccountUpdateDeviceName(String a_szDeviceName) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/updatedevicename";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("deviceName", a_szDeviceName);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 25);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountApplactionLock(boolean useLock) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/uselock";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// Sends only the lock flag; the server applies the change.
				json.put("lock", useLock);
			}catch (JSONException e) {
				e.printStackTrace();
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 27);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountRefusePush(boolean notice, boolean share){
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/refusepush";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			try {
				// Push refusal for notices and shares is set together in one call.
				json.put("notice", notice);
				json.put("share", share);
			}catch (JSONException e) {

			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 29);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountTheyExist(ArrayList<String> emailList) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/theyexist";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// The whole email list is sent as one "emails" array in a single request.
				JSONArray emails =  new JSONArray(emailList);
				json.put("emails", emails);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 28);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountDisconnectExpirePay(ArrayList<String> deviceList) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/disconnectbyexpiredpay";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try{
				// Device IDs are sent together under "deviceIds" in one request.
				JSONArray ojsdeviceList= new JSONArray(deviceList);
				json.put("deviceIds",ojsdeviceList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 32);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountSettingAutoSync(boolean isEnable) {
		String szServerApiUrl = getServerApiTargetUrl("2");
		String Url = szServerApiUrl + "account/setting/autosync";

		// Here both the URL and the checked base come from target "2".
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url)) {
			JSONObject json = new JSONObject();
			try{
				// The single flag enables or disables auto-sync.
				json.put("isUsingAutoSync",isEnable);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 33);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

}
