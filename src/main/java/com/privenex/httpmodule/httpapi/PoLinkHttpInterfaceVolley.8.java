package com.privenex.httpmodule.httpapi;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.httpmodule.client.PoHttpHeaderManager;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.httpmodule.requestdata.oauth.PoRequestOAuthData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each API method follows the same order: build the URL, return early if the checker rejects it,
 * fill the JSON body, then register the listener before the request is handed to an operator. The
 * two integers passed to PoHttpRequestData pair a category with a sub-category, and the result
 * handler uses them to route the response.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {

	private PoHttpVolleyOperator          mHttpVolleyOperator;
	private PoHttpValidAPIChecker         mHttpVaildAPIChecker;

	@Override
	public void IHttpCoworkReadLink(String fileId) {
		// api url
		String Url = getServerApiUrl() + "cowork/readlink";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		// JSONException is swallowed in every method. The request is still sent with whatever keys
		// were put before the failure.
		try {
			// With org.json, putting a null value removes the key, so a null fileId sends an empty
			// body rather than an explicit null.
			list.put("fileId", fileId);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				33, 33);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		// The listener is registered before the request is sent, so even a response that arrives
		// at once finds a handler.
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFileCommentCreate(String idFile, String idWork, String idDocOwnedUser, String comment) {
		// api url
		String Url = getServerApiUrl() + "filecomment/createfilecomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idFile", idFile);
			list.put("idWork", idWork);
			// The key sent here is "idDocOwnerUser", while the list request below sends
			// "idDocOwnedUser". JSON keys are matched exactly, so neither should be changed
			// without matching the server.
			list.put("idDocOwnerUser", idDocOwnedUser);
			list.put("comment", comment);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				34, 20);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFileCommentDelete(String idComment, String idFile) {
		// api url
		String Url = getServerApiUrl() + "filecomment/deletefilecomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idComment", idComment);
			list.put("idFile", idFile);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				34, 21);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFileCommentUpdate(String idComment, String comment) {
		// api url
		String Url = getServerApiUrl() + "filecomment/updatefilecomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idComment", idComment);
			list.put("comment", comment);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				34, 22);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFileCommentList(String idFile, String idUser, String idDocOwnedUser, int fetchSize, int page) {
		// api url
		String Url = getServerApiUrl() + "filecomment/getfilecommentlist";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idFile", idFile);
			list.put("idUser", idUser);
			list.put("idDocOwnedUser", idDocOwnedUser);
			list.put("fetchSize", fetchSize);
			list.put("page", page);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				34, 23);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFileCommentIsValidComment(String idComment) {
		// api url
		String Url = getServerApiUrl() + "filecomment/isvalidcomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idComment", idComment);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				34, 24);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpOAuthGetAppId(String a_sCategory_AppId, int a_iSubCategory_AppId) {

		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		PoHttpRequestData requestData;
		// There is no body, so the only input the server receives is the category in the path. The
		// sub-category is chosen by the caller and only tags the response.
		requestData = new PoHttpRequestData(Url, null,
				16, a_iSubCategory_AppId);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpOAuthLoginCallback(PoRequestOAuthData a_oOAuthData, String a_sCategory_AppId, int a_iSubCategory_AppId) {
		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// The BID cookie is set from an MD5 of deviceId before the request is sent, so it travels
		// with this login. A null deviceId reaches makeMD5 unchecked.
		PoHttpHeaderManager headerMgr = new PoHttpHeaderManager(m_oContext);
		headerMgr.setCookieBID(PoEncoder.makeMD5(a_oOAuthData.deviceId));

		JSONObject list = new JSONObject();
		try {
			// Both "autologin" and "autoLogin" are put. Because keys are case-sensitive, these are
			// two distinct fields and both are sent as true.
			list.put("autologin", true);
			list.put("access_token", a_oOAuthData.access_token);
			list.put("phoneNumber", a_oOAuthData.phoneNumber);
			list.put("pushId", a_oOAuthData.pushId);
			list.put("autoLogin", true);
			list.put("deviceName", a_oOAuthData.deviceName);
			list.put("manufacturerId", a_oOAuthData.manufacturerId);
			list.put("marketName", a_oOAuthData.marketName);
			// orangeNameId is sent only when it is non-null and non-empty, so an empty string
			// omits the key rather than sending "".
			if (!TextUtils.isEmpty(a_oOAuthData.orangeNameId)) {
				list.put("orangeNameId", a_oOAuthData.orangeNameId);
			}

			// Campaign parameters are nested as an object under "adv", and only when present.
			if (a_oOAuthData.gaCampaignParams != null) {
				list.put("adv", a_oOAuthData.gaCampaignParams.toJSONObject());
			}
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list, 16, a_iSubCategory_AppId);
		mResultHandler.registHttpListener(requestData);
		// The OAuth calls go through mPrevClientOperator instead of the Volley operator and set no
		// priority.
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpOAuthRegistCallback(PoRequestOAuthData a_oOAuthData, String a_sCategory_AppId, int a_iSubCategory_AppId) {

		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		PoHttpHeaderManager headerMgr = new PoHttpHeaderManager(m_oContext);
		headerMgr.setCookieBID(PoEncoder.makeMD5(a_oOAuthData.deviceId));

		JSONObject list = new JSONObject();
		try {

			list.put("autologin", true);
			list.put("access_token", a_oOAuthData.access_token);
			// The password is sent only as a SHA-256 digest, and only when non-empty, so an
			// account without one sends no password key.
			if (!TextUtils.isEmpty(a_oOAuthData.password)) {
				list.put("password", PoEncoder.onEncode_SHA256(a_oOAuthData.password));
			}
			list.put("phoneNumber", a_oOAuthData.phoneNumber);
			list.put("pushId", a_oOAuthData.pushId);
			list.put("autoLogin", true);
			list.put("deviceName", a_oOAuthData.deviceName);
			list.put("manufacturerId", a_oOAuthData.manufacturerId);
			list.put("marketName", a_oOAuthData.marketName);
			// openId is checked only for null, so an empty string is still sent.
			if (a_oOAuthData.openId != null) {
				list.put("openId", a_oOAuthData.openId);
			}

			if (a_oOAuthData.gaCampaignParams != null) {
				list.put("adv", a_oOAuthData.gaCampaignParams.toJSONObject());
			}

			if (!TextUtils.isEmpty(a_oOAuthData.orangeNameId)) {
				list.put("orangeNameId", a_oOAuthData.orangeNameId);
			}
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list, 16, a_iSubCategory_AppId);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpModifyOAuthCallback(PoRequestOAuthData a_oOAuthData, String a_sCategory_AppId, int a_iSubCategory_AppId) {

		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		PoHttpHeaderManager headerMgr = new PoHttpHeaderManager(m_oContext);
		headerMgr.setCookieBID(PoEncoder.makeMD5(a_oOAuthData.deviceId));

		JSONObject list = new JSONObject();
		try {
			list.put("autologin", true);
			list.put("access_token", a_oOAuthData.access_token);
			// This body is built the same way as in the register callback, and the two are kept
			// identical key for key.
			if (!TextUtils.isEmpty(a_oOAuthData.password)) {
				list.put("password", PoEncoder.onEncode_SHA256(a_oOAuthData.password));
			}
			list.put("phoneNumber", a_oOAuthData.phoneNumber);
			list.put("pushId", a_oOAuthData.pushId);
			list.put("autoLogin", true);
			list.put("deviceName", a_oOAuthData.deviceName);
			list.put("manufacturerId", a_oOAuthData.manufacturerId);
			list.put("marketName", a_oOAuthData.marketName);
			if (a_oOAuthData.openId != null) {
				list.put("openId", a_oOAuthData.openId);
			}

			if (a_oOAuthData.gaCampaignParams != null) {
				list.put("adv", a_oOAuthData.gaCampaignParams.toJSONObject());
			}

			if (!TextUtils.isEmpty(a_oOAuthData.orangeNameId)) {
				list.put("orangeNameId", a_oOAuthData.orangeNameId);
			}
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list, 16, a_iSubCategory_AppId);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpAnalysisEndUserResponseTime(int enduserResponseTime, String apiName, long fileSize) {
		// url
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS) + "analysis/enduserresponsetime";
		// Analysis calls resolve a separate analysis server URL and pass that same base to the
		// checker. The base must be computed the same way in both places, or the check compares
		// against the wrong host.
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS), url) == false)
			return;
		
		// param
		JSONObject list = new JSONObject();
		try {
			list.put("endUserResponseTime", enduserResponseTime);
			list.put("api", apiName);
			// fileSize is a long and is stored as a JSON number.
			list.put("size", fileSize);
		} catch (JSONException e) {
		}
		
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, list, 17, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnalysisApplicationLaunched() {
		// The "2" argument selects a variant of the analysis base URL. It is repeated in the check
		// on the next line and must stay the same in both places.
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/launched";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), url) == false)
			return;

		PoHttpRequestData requestData;
		// The launch event carries no body. The sub-categories 4, 5 and 6 separate the launched,
		// received and clicked events in the response routing.
		requestData = new PoHttpRequestData(url, null, 17, 4);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnalysisPushReceived(int pushEventId, String userId) {
		
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/push/received";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), url) == false)
			return;
		
		// param
		JSONObject list = new JSONObject();
		try {
			list.put("pushEventId", pushEventId);
			list.put("userId", userId);
		} catch (JSONException e) {
		}
		
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, list, 17, 5);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnalysisPushClicked(int pushEventId, String userId) {
		
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/push/clicked";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), url) == false)
			return;
		
		// param
		JSONObject list = new JSONObject();
		try {
			list.put("pushEventId", pushEventId);
			list.put("userId", userId);
		} catch (JSONException e) {
		}
		
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, list, 17, 6);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnnouncementList(PoRequestAnnounceData a_oAnnounceData) {
		// api url
		String Url = getServerApiUrl() + "announcement/list";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("date", a_oAnnounceData.date);
			list.put("language", a_oAnnounceData.language);
			list.put("version", a_oAnnounceData.version);
			list.put("clientType", a_oAnnounceData.clientType);
			// osType is fixed to "android" and not taken from the request data.
			list.put("osType", "android");
			list.put("isPush", a_oAnnounceData.isPush);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				20, 1);
		// Announcements use HIGH priority, while every other Volley call here uses NORMAL.
		requestData.setReqeustPriority(Request.Priority.HIGH);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnnouncementGet(PoRequestAnnounceData a_oAnnounceData) {
		// api url
		String Url = getServerApiUrl() + "announcement/get";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("date", a_oAnnounceData.date);
			list.put("language", a_oAnnounceData.language);
			list.put("version", a_oAnnounceData.version);
			list.put("clientType", a_oAnnounceData.clientType);
			list.put("osType", "android");
			list.put("isPush", a_oAnnounceData.isPush);
			// This body is the same as the list request's body plus announceId.
			list.put("announceId", a_oAnnounceData.announceId);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				20, 3);
		requestData.setReqeustPriority(Request.Priority.HIGH);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpCouponGetInfo(String couponId) {
		// api url
		String Url = getServerApiTargetUrl("2") + "coupon/info";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("couponId", couponId);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				21, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpSendMailPCADownload() {
		String url = getServerApiUrl() + "sendmail/pcadownload";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), url) == false)
			return;

		PoHttpRequestData requestData = new PoHttpRequestData(url, null, 23, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		// These mail triggers use GET with no body, while the pcoffice variant below uses POST.
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpSendMailSyncDownload() {
		String url = getServerApiTargetUrl("2") + "sendmail/sync";
		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), url) == false)
			return;


		PoHttpRequestData requestData = new PoHttpRequestData(url, null, 23, 4);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType type) {
		String url = getServerApiTargetUrl("2") + "sendmail/pcoffice";
		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), url) == false)
			return;


		// a missing install type is sent as NORMAL
		JSONObject list = new JSONObject();
		try {
			// A null type falls back to NORMAL, so "source" is always present.
			if(type == null) {
				list.put("source", PoHTTPDefine.SendEmailPcInstallType.NORMAL.toString());
			} else {
				list.put("source", type.toString());
			}
		} catch (JSONException e) {
		}

        PoHttpRequestData requestData = new PoHttpRequestData(url, list, 23, 6);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

    @Override
    public void IHttpExternalFileDownload(String url, String strDownloadFilePath) {
        // External downloads skip the API checker, and the URL is used exactly as given. The IDs
        // 1002/99997 and 1000/99998 keep the two download kinds apart when responses are routed.
        PoHttpRequestData requestData = new PoHttpRequestData(url, null, 1002, 99997);
        mResultHandler.registHttpListener(requestData);
        // The file is written to strDownloadFilePath by the previous client operator, not by
        // Volley.
        mPrevClientOperator.excuteHttpRequestForExternalDownload(requestData, strDownloadFilePath);
    }

	@Override
	public void IHttpNotificationImageDownload(String url, String strDownloadFilePath) {
		PoHttpRequestData requestData = new PoHttpRequestData(url, null, 1000, 99998);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForExternalDownload(requestData, strDownloadFilePath);
	}

	@Override
	public void IHttpUserActionCheck() {
		// api url
		String Url = getServerApiUrl() + "account/useraction/action";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;



		// The action check sends a POST with no body. The click variant below sends only "type".
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 24, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpUserActionDelete(String clickType) {
		// api url
		String Url = getServerApiUrl() + "account/useraction/click";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;


		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("type", clickType);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, list, 24, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
}
