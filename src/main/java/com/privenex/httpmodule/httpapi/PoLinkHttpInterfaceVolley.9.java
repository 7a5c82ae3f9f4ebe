package com.privenex.httpmodule.httpapi;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.requestdata.errorreport.PoRequestErrorReportData;
import com.privenex.httpmodule.requestdata.fileopen.PoRequestFileOpenReportData;
import com.privenex.httpmodule.requestdata.team.PoRequestTeamPlanData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley-backed implementation of PoLinkHttpInterface. Every call follows one pattern: build the
 * URL, ask mHttpVaildAPIChecker whether that URL may be called under its base, build the JSON
 * body, register the request with mResultHandler, then hand it to an operator. If the checker
 * refuses, nothing is sent and no listener is registered.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface
{
	private PoHttpVolleyOperator mHttpVolleyOperator;
	private PoHttpValidAPIChecker mHttpVaildAPIChecker;

	// errorReport
	@Override
	public void IHttpSendErrorReporting( String userId, List<PoRequestErrorReportData> errorDataList )
	{
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS) + "analysis/storesynclogs";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS), Url) ) {
			JSONObject json = new JSONObject();
			try {
				JSONArray jsList = new JSONArray();
				for(PoRequestErrorReportData errorData : errorDataList){
					JSONObject errorJson = new JSONObject();
					// position is sent as its enum ordinal, so reordering that enum changes what
					// the server receives.
					errorJson.put("position", errorData.position.ordinal());
					errorJson.put("time", errorData.time);
					errorJson.put("revision", errorData.revision);
					errorJson.put("fileId", errorData.fileId);
					errorJson.put("fileRevision", errorData.fileRevision);
					errorJson.put("ext", errorData.ext);
					errorJson.put("size", errorData.size);
					errorJson.put("reason", errorData.reason);
					errorJson.put("response", errorData.response);
					errorJson.put("crashed", errorData.crashed);
					errorJson.put("networkInfo", errorData.networkInfo);
					errorJson.put("detail", errorData.detail);
					errorJson.put("userConfirmed", errorData.userConfirmed);
					errorJson.put("modified", errorData.modified);
					// Putting at index length() appends, so logList keeps the order of
					// errorDataList. An empty list sends an empty logList array.
					jsList.put(jsList.length(), errorJson);
				}
				json.put("userId", userId);
				json.put("logList", jsList);
			} catch (JSONException e) {}
			// The two numbers are passed as they stand to PoHttpRequestData. Each method uses its
			// own pair, and the response is routed by that pair.
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, 17, 2);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			// Registration comes before dispatch so the listener is already in place when a fast
			// response arrives.
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpSendFileOpenReporting(PoRequestFileOpenReportData openFileData) {
		// The base URL here is built with target "2", but the checker below gets the base without
		// a target. Keep the two calls as they are when editing.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2" ) + "analysis/file/open";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", openFileData.fileId);
				json.put("extension", openFileData.ext);
				json.put("size", openFileData.size);
				// level and position both carry position.ordinal().
				json.put("level", openFileData.position.ordinal());
				json.put("position", openFileData.position.ordinal());
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, 17, 3);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetMyAuthInfo() {
		String Url = getServerApiUrl() + "team/myauthinfo";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			// No body is built, so null is passed as the JSON.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 27, 14);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetFileShareAvailable(PoRequestTeamPlanData a_oTeamplanData) {
		String Url = getServerApiUrl() + "team/availableshare";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				JSONArray jsList = new JSONArray();
				// Each file id becomes one string entry in fileIds, in iterator order. An empty
				// mFileIds sends an empty array.
				Iterator<String> iter = a_oTeamplanData.mFileIds.iterator();
				while (iter.hasNext()) {
					jsList.put(iter.next());
				}
				json.put("fileIds", jsList);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 27, 29);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}

	@Override
	public void IHttpTeamSSOConnectionID(String aEmail) {
		String aApiTarget = "2";
		// The same base string is built again for the checker, so the two calls must keep the same
		// target argument.
		String Url = getServerApiTargetUrl(aApiTarget) + "team/sso/metadata/id";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("email", aEmail);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 27, 34);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetTeamInfo(boolean includeMember) {
		String Url = getServerApiUrl() + "team/info";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("includeMemberInfo", includeMember);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 27, 4);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetExternalShareInfo(String fileId, boolean includeMember) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "team/external/share/info";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);
				json.put("includeMyTeamMembers", includeMember);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 27, 51);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	// Payment
	@Override
	public void IHttpTeamPaymentInfo( String idTeam ) {
		String Url = getServerApiUrl() + "payment/teampayinfo";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("idTeam", idTeam);
			} catch (JSONException e) {
			}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, 13, 16);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetProperties() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "team/getproperties";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			ArrayList<String> properties = new ArrayList<String>();
			properties.add("externalFilePermission");
			properties.add("externalShared");
			// The array is built from the list before the try block. Only the put into json can
			// throw there.
			JSONArray jsonProperties = new JSONArray(properties);
			JSONObject json = new JSONObject();
			try {
				json.put("properties", jsonProperties);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 27, 52);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpPODocumentDownload( String fileId, String downlodPath, Handler progressHandler ) {
		String aApiTarget = "2";
		// fileId is appended raw to the path. Any slash or reserved character in it changes the
		// URL.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/download/" + fileId;
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url , null, 35, 25);
			mResultHandler.registHttpListener(requestData);
			// Downloads go through mPrevClientOperator, not the Volley operator, and set no
			// request priority. Progress is reported through progressHandler, and the file is
			// written to downlodPath.
			mPrevClientOperator.excuteHttpRequestForDownload( requestData , downlodPath, progressHandler );
		}
	}

	@Override
	public void IHttpPODocumentDownload(String polarisDocumentId, String seedId, String downlodPath, Handler progressHandler) {
		String aApiTarget = "2";
		// Both ids are appended raw as two path segments, in the order document id then seed id.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/get/" + polarisDocumentId + "/" + seedId;
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url , null, 35, 28);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestForDownload( requestData , downlodPath, progressHandler );
		}
	}

	@Override
	public void IHttpPODocumentRevisionHistory(String polarisDocumentId) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/history";
		// polarisDocumentId is not put in any body here. The request is sent with a null JSON
		// body.
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url , null, 35, 26);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpPODocumentLastSeedId(String polarisDocumentId) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/lastseedid";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("polarisDocumentId", polarisDocumentId);
			} catch (JSONException e) {}
			// Unlike its neighbours, this request sets no priority.
			PoHttpRequestData requestData = new PoHttpRequestData( Url , json, 35, 27);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	// kinesis Http
	@Override
	public void IHttpGetKinesisCognitoId( String devProviderId ) {

		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URI_TYPE_KINESIS_DEVELOPER, aApiTarget ) + "logcollect/cognitoid";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URI_TYPE_KINESIS_DEVELOPER, aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				// The sid is taken from the cookie header manager when the call is made. If it
				// changes later, this request keeps the old value.
				json.put("sid", mPrevClientOperator.getHttpHeaderManager().getCookieSID());
				// developerProviderID is left out entirely when it is null or empty, rather than
				// sent empty.
				if(!TextUtils.isEmpty(devProviderId)) {
					json.put("developerProviderID", devProviderId);
				}
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, 1003, 20000);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpGetKinesisConfig() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget ) + "logcollect/config";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, 1003, 20001);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpGetServerTime() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget ) + "logcollect/time";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, 1003, 20002);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			// This is a GET, unlike the POSTs around it, so the JSON body is null.
			mHttpVolleyOperator.requestJsonByGetMethod(requestData);
		}
	}

    // android custom log
    @Override
    public void IHttpSendLogDataOver(String size) {
        // size is concatenated into the query string without encoding. It follows
        // "offlineLogSizeOver:" inside var1.
        String Url =  getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/log/access?var1=offlineLogSizeOver:" + size;
        if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) ){
            // This shares its number pair with IHttpCustomAnalysislog, so the handler cannot tell
            // the two apart by that pair.
            PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, 17, 2001 );
            requestData.setReqeustPriority(Request.Priority.NORMAL);
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByGetMethod(requestData);
        }

    }

    @Override
    public void IHttpCustomAnalysislog(JSONObject logjson) {
        String Url =  getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/log/access?paramSegments=";
        // The check runs on the URL before the payload is appended, so the availability check sees
        // only the fixed prefix.
        if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) ){
            // The log JSON is sent as Base64 in the query string, with no body.
            // toString().getBytes() uses the platform default charset, and a long log makes a long
            // URL.
            Url = Url + PoEncoder.getBase64encode( logjson.toString().getBytes());
            PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, 17, 2001 );
            requestData.setReqeustPriority(Request.Priority.NORMAL);
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByGetMethod(requestData);
        }
    }

	// Orange Account
	@Override
	public void IHttpOrangeStatus() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/access/status";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 36, 1);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeAccessRight() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/access/right";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 36, 4);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeRegist(String nameId, PoRequestAccountRegistData a_accountRegistData) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/association/registnew";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				// Accounts with a password send the password hash and linkId. Accounts without one
				// send pushId, phone number and an MD5 of deviceId instead, and flag existPassword
				// false.
				if(a_accountRegistData.existPassword){
					json.put("nameId", nameId);
					json.put("firstName", a_accountRegistData.firstName);
					json.put("lastName", a_accountRegistData.lastName);
					// A null password leaves the key out rather than hashing null.
					if (a_accountRegistData.password != null) {
						json.put("password", PoEncoder.onEncode_SHA256(a_accountRegistData.password));
					}
					json.put("email", a_accountRegistData.email);
					json.put("autoLogin", true);
					json.put("linkId", a_accountRegistData.linkId);
				}else{
					json.put("nameId", nameId);
					json.put("firstName", a_accountRegistData.firstName);
					json.put("lastName", a_accountRegistData.lastName);
					json.put("email", a_accountRegistData.email);
					json.put("pushId", a_accountRegistData.pushId);
					json.put("phoneNumber", a_accountRegistData.phoneNumber);
					json.put("deviceId", PoEncoder.makeMD5(a_accountRegistData.deviceId));
					json.put("autoLogin", true);
					json.put("existPassword", false);
				}
				// These device fields are sent on both branches.
				json.put("deviceName", a_accountRegistData.deviceName);
				json.put("manufacturerId", a_accountRegistData.manufacturerId);
				json.put("marketName", a_accountRegistData.marketName);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 36, 2);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeRegistExist(String nameId, PoRequestAccountRegistData a_accountRegistData, String a_azNewEmail, String a_szNewPassword) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/association/registexist";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("nameId", nameId);
				json.put("newEmail", a_azNewEmail);
				// Both passwords are hashed with no null guard here, unlike IHttpOrangeRegist.
				json.put("newPassword", PoEncoder.onEncode_SHA256(a_szNewPassword));
				json.put("firstName", a_accountRegistData.firstName);
				json.put("lastName", a_accountRegistData.lastName);
				json.put("password", PoEncoder.onEncode_SHA256(a_accountRegistData.password));
				json.put("email", a_accountRegistData.email);
				json.put("autoLogin", true);
                json.put("linkId", a_accountRegistData.linkId);
                json.put("deviceName", a_accountRegistData.deviceName);
                json.put("manufacturerId", a_accountRegistData.manufacturerId);
                json.put("marketName", a_accountRegistData.marketName);
			} catch (JSONException e) {}


			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 36, 3);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeNameIdCheck(String nameId) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/association/nameidcheck";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("nameId", nameId);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, 36, 5);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}

	@Override
	public void IHttpFavoriteList() {
		String Url = getServerApiTargetUrl("2") + "drive/star/list";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, 3, 38);
			// This is the only request in this class set to HIGH priority. It is also sent by GET.
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByGetMethod(requestData);
		}

	}
}
