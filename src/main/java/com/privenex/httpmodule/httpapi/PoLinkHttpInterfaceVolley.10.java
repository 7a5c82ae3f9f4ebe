package com.privenex.httpmodule.httpapi;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestJalvaToLogData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestUTMLogData;
import com.privenex.httpmodule.requestdata.template.PoTemplateList;
import com.privenex.httpmodule.requestdata.usage.PoRequestUsageActionData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the HTTP calls on top of PoLinkHttpInterface, mostly through the Volley
 * operator; each method registers its request with mResultHandler before sending it, so the
 * response can be routed back by the two numeric codes given to PoHttpRequestData.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {
	
	private PoHttpVolleyOperator mHttpVolleyOperator;
	private PoHttpValidAPIChecker mHttpVaildAPIChecker;

	@Override
	public void IHttpUpdateFavorite(List<PoDriveRequestFavoriteData> oDriveUpdateFavorite) {
		String Url = getServerApiTargetUrl("2") + "drive/star/update";
		
		// Every endpoint is checked against its base URL first; when the checker refuses, the
		// method returns quietly and nothing is registered or sent.
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {			
			JSONArray ojsFavoriteItemList = new JSONArray();
			for(PoDriveRequestFavoriteData oData : oDriveUpdateFavorite) {
				JSONObject objJson = new JSONObject();
			
				if(oData.fileId != null) {
					objJson.put("fileId", oData.fileId);
					objJson.put("star"	, oData.star);
					objJson.put("isShared", oData.isShared);
					
					// Items without a fileId are skipped, so an empty or all-null list still sends
					// the request, just without usable entries.
					ojsFavoriteItemList.put(ojsFavoriteItemList.length(), objJson);
				}
			
				// This put runs on every loop pass and replaces the same key with the same array
				// each time; when the input list is empty it never runs, and the body goes out as
				// an empty object with no "updateList".
				json.put("updateList", ojsFavoriteItemList);
			}
		} catch (JSONException e) {	}
		
		// The last two arguments are the codes the result handler uses to tell responses apart;
		// they must stay unique for each endpoint, and responses are matched by them alone.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 3, 37);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		// Registration has to come before sending, or a fast response could arrive while no
		// listener is registered for it.
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	// drive template
	

	@Override
	public void IHttpTemplateList(PoTemplateList templateList) {
		String Url = getServerApiTargetUrl("2") + "document/template/list";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();

		try {
			json.put("type"		, templateList.type);
			json.put("language"	, templateList.language);
		} 
		catch (JSONException e) {}

		// Template calls use code 39; 1 marks the list request.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 39, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpTemplateDownload(String templateId) {
	}

	@Override
	public String IHttpTemplateThumbnailDownloadUrl(String templateId) {
		// Only builds the URL and sends nothing, and it skips the API availability check;
		// templateId is appended as is, without encoding.
		return (getServerApiTargetUrl("2") + "document/template/thumbnail/download/" + templateId);
	}
	
	// Error Report
	@Override
	public void IHttpReportDocError(PoRequestDocErrorData requestDocErrorData, Handler progressHandler) {
		String errorReportUrl;
		// Both production server types use the secure report host; every other server type goes to
		// the plain-http test address.
		if(HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.PRODUCTION_SERVER || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER)
			errorReportUrl = "https://cs.docsuite.example/api/pc/errorreport";
		else
			errorReportUrl = "http://203.0.113.10:9995/api/pc/errorreport";
		
		// Error reports go through the older client operator, not Volley, and the progress handler
		// is passed on to it.
		mPrevClientOperator.excuteHttpRequestDocErrorReport(errorReportUrl, requestDocErrorData, progressHandler);
	}
	
	
	// UsageData
	@Override
	public void IHttpGetUsage() {
		String Url = getServerApiTargetUrl("2") + "usage/get";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		// A GET with no body; usage calls share code 40, and 1 marks the read.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 40, 1);
		mResultHandler.registHttpListener(requestData);
		
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpAddUsage(List<PoRequestUsageActionData> oUsageActionDataList) {
		String Url = getServerApiTargetUrl("2") + "usage/add";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray ojsUsageActionItemList = new JSONArray();
			for(PoRequestUsageActionData oData : oUsageActionDataList) {
				JSONObject objJson = new JSONObject();

				objJson.put("editorId"			, oData.editorId);
				objJson.put("fileId"			, oData.fileId);
				objJson.put("ext"				, oData.ext);
				objJson.put("size"				, oData.size);
				objJson.put("fileName"			, oData.fileName);
				objJson.put("actionType"		, oData.actionType);
				objJson.put("documentPosition"	, oData.documentPosition);
				objJson.put("externalCloudType", oData.externalCloudType);
				objJson.put("offline"			, oData.offline);
				objJson.put("editTime"			, oData.editTime);
				objJson.put("userId"			, oData.userId);
				
				ojsUsageActionItemList.put(ojsUsageActionItemList.length(), objJson);
			}
			
			// The client clock at send time, in epoch milliseconds, goes out with the whole batch,
			// not with each action.
			jsonObject.put("requestTime"	, System.currentTimeMillis());
			jsonObject.put("actionList"		, ojsUsageActionItemList);
		} catch (JSONException e) {	}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, jsonObject, 40, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpSendLink(String urlLink) {
		// The caller's URL is used as given, with no availability check, so the caller has to
		// supply a complete address.
		PoHttpRequestData requestData = new PoHttpRequestData(urlLink, null, 41, 1);
		mResultHandler.registHttpListener(requestData);
		
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpGetBMInfo() {
		String Url = getServerApiTargetUrl("2") + "policy/bminfo";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
		{
			return;
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 42, 1);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	// InApp Text
	@Override
	public void IHttpGetInAppMediaInvitePcOfficeText(String language, int deviceType, String version) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/invitepcoffice/text";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			json.put("language", language);
			json.put("deviceType", deviceType);
			json.put("version", version);
		} 
		catch (JSONException e) {}
		
		// All in-app media calls share code 1004, and the second code (1 to 4) tells them apart.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1004, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpGetInAppMediaEditBannerList(String language, int deviceType, String version) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/list/editbanner/filebrowser";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			json.put("language", language);
			json.put("deviceType", deviceType);
			json.put("version", version);
		} 
		catch (JSONException e) {}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1004, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpInAppMediaLastNotify(int deviceType, String language) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/lastnotify";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			// This endpoint names the device field "device", while the other in-app media calls
			// use "deviceType".
			json.put("device", deviceType);
			json.put("language", language);
		} 
		catch (JSONException e) {}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1004, 3);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpGetInAppMediaPcInstallList(String language, int deviceType, String version) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/list/pcinstall";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("language", language);
			json.put("deviceType", deviceType);
			json.put("version", version);
		} 
		catch (JSONException e) {}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1004, 4);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}	
	
	@Override
	public void IHttpGeneralUTMLog(PoRequestUTMLogData requestUTMLogData) {
		// Log calls use the analysis server, not the general API server, so the checker is given
		// that base URL.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "log/generallog/clientlog";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) == false)
				return;
		
		JSONObject json = new JSONObject();
		try {
			JSONObject resultJson = new JSONObject();
			
			json.put("userId"		, requestUTMLogData.userId);
			json.put("type"			, requestUTMLogData.type);
			// The campaign parameters are serialized to JSON, then Base64-encoded, and the result
			// is sent as a string field.
			json.put("log"			, PoEncoder.getBase64encode(requestUTMLogData.gaCampaignParams.toJSONobjectGeranlLog().toString().getBytes()));
			// The raw device id is never sent; only its MD5 digest is.
			json.put("deviceId"		, PoEncoder.makeMD5(requestUTMLogData.deviceId));
		} catch (JSONException e) { }
		
		// UTM and JalvaTo logs share the same endpoint and the same codes 1005/1, so the result
		// handler cannot tell their responses apart.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1005, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	// JalvaTo
	@Override
	public void IHttpGeneralJalvaToLog(PoRequestJalvaToLogData logData) {
		
		// Unlike the UTM log, this path logs both the call and any JSON failure under the
		// AIR_BRIDGE tag, and it leaves the request priority at its default.
		Log.i("AIR_BRIDGE", "PoLinkHttpInterfaceVolley - IHttpGeneralJalvaToLog()");
		
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "log/generallog/clientlog";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) == false)
				return;
		
		JSONObject json = new JSONObject();
		try {
			JSONObject resultJson = new JSONObject();
			
			json.put("userId"		, logData.mUserId);
			json.put("type"			, logData.mType);
			json.put("log"			, PoEncoder.getBase64encode(logData.mJalvaToParams.toJSONobjectGeranlLog().toString().getBytes()));
			json.put("deviceId"		, PoEncoder.makeMD5(logData.mDeviceId));
		} catch (JSONException e) { 
			Log.e("AIR_BRIDGE", "PoLinkHttpInterfaceVolley - IHttpGeneralJalvaToLog() - e :[" + e.getMessage() + "]");
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1005, 1);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpSMSGetEmail(String smsId) {
		// This endpoint uses API version "1", and the checker gets the matching base URL.
		String Url = getServerApiTargetUrl("1") + "sms/getemail";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("smsId", smsId);
		} catch (JSONException e) { }

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1006, 1);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	// Image Download
	@Override
	public void IHttpImageDownload(String url, String imageModifiedTime, PoLinkHttpInterface.OnHttpImageDownloadListener listener) {
		// Image downloads skip the checker and the result handler, and the result goes straight to
		// the given listener.
		mHttpVolleyOperator.requestImageDownload(url, imageModifiedTime, listener);
	}
	
	// VMemo
	@Override
	public void IHttpVMemoVoiceUpload(PoCommonMultiPartUploadData multiPartUploadData, Handler progressHandler) {
		// Voice memo uploads and downloads each have their own server URL types; the status call
		// uses the default API server.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_UPLOAD, "2") + "voicememo/voice/upload";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_UPLOAD, "2"), Url) == false)
			return;
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 1007, 1);
		mResultHandler.registHttpListener(requestData);
		// A multipart upload goes through the older client operator; progressHandler is not passed
		// on.
		mPrevClientOperator.excuteExternalHttpRequestUpload(requestData, multiPartUploadData);
	}
	
	@Override
	public void IHttpVMemoStatus(String fileId) {
		String Url = getServerApiTargetUrl("2") + "voicememo/status";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			json.put("fileId", fileId);
		} catch (JSONException e) { }

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1007, 3);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpVMemoVoiceDownload(String downloadPath, String fileId, Handler progressHandler) {
		// fileId is put into the path unencoded; the trailing "/0/0/" segments are fixed.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2") + "voicememo/voice/download/" + fileId + "/0/0/";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2"), Url) == false)
			return;
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 1007, 4);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, downloadPath, progressHandler);
	}

	@Override
	public void IHttpVMemoTextDownload(String downloadPath, String fileId, int fileRevision, Handler progressHandler) {
		// Same as the voice path, but with the file revision as an extra path segment before
		// "/0/0/".
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2") + "voicememo/text/download/" + fileId + "/" + fileRevision + "/0/0/";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2"), Url) == false)
			return;				
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 1007, 5);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, downloadPath, progressHandler);
	}
	
	// CrashReportable
	@Override
	public void IHttpGetCrashReportable(boolean isChina) {
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API, "2") + "crashreport/reportable";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API, "2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("isChina", isChina);
		} catch (JSONException e) { }
		
		// Unlike most calls here, this one is sent through the older operator's OAuth path, not
		// through Volley.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1009, 1);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpPdfConvertToOffice(String ext, String fileName, String fileId) {
		String Url = getServerApiTargetUrl("1") + "pdf/convert/po";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("ext", ext);
			json.put("fileName", fileName);
			json.put("fileId", fileId);
		} catch (JSONException e) { }
		
		// This conversion request uses API version "1" and code 1008.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1008, 1);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);		
	}
}
