package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnAnalysisResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpAnnounceResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpBindingResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpCouponResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDMUploadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDocErrorReportListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpExternalDownloadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpLocalUploadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpModifyOAuthListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpNotificationResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpOAuthResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpSendMailResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpTeamResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnUserActionResultListener;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.autosync.PoResultAutoSyncData;
import com.privenex.httpmodule.resultdata.binding.PoBindingResultData;
import com.privenex.httpmodule.resultdata.coupon.PoCouponInfoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.privenex.httpmodule.resultdata.notification.PoResultNotificationData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import org.json.JSONException;
import org.json.JSONObject;

// Handlers that parse JSON responses for account, binding, announcement, sendmail,
// notification, team, coupon, drive and analysis requests, and dispatch the parsed
// results to the matching listener.
public class PoResultHandler extends Handler {

	protected OnHttpDMUploadResultListener m_oOnHttpDMUploadResultListener;
	protected OnHttpDocErrorReportListener m_oOnHttpDocErrorReportListener;

	/**
	 * Routes OAuth-related responses by subcategory code and by request URL. The binding chain and
	 * the app-id/account chain are separate if-chains, so one response can reach two listeners if
	 * it matches both.
	 */
	protected void handleOAuthJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException 
	{
		String requestUrl = requestData.Url;
		int requestSubCategory = requestData.subCategoryCode;
		
		JSONObject oJsonResult = null;
		if(result_json != null){

			oJsonResult = new JSONObject(result_json);
			oJsonResult.optInt("resultCode");
			oJsonResult.optString("resultMsg");
		}
		
		// qq / wechat / weibo binding callbacks
		if(requestSubCategory == 27
				|| requestSubCategory == 30
				|| requestSubCategory == 31) {
			
			// AUTH - Binding
			PoBindingResultData oBindingtResultCallbackData = new PoBindingResultData();
			oBindingtResultCallbackData.requestData = requestData;
			oBindingtResultCallbackData.requestCategory = "connect/";
			
			if(requestSubCategory == 27)
				oBindingtResultCallbackData.requestSubCategory = "binding/qq/callback";
			else if(requestSubCategory == 30)
				oBindingtResultCallbackData.requestSubCategory = "binding/wechat/callback";
			else if(requestSubCategory == 31)
				oBindingtResultCallbackData.requestSubCategory = "binding/weibo/callback";
			oBindingtResultCallbackData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpBindingResultListener) listener).OnOAuthBindingResult(oBindingtResultCallbackData);
			}
		}
		else if(requestSubCategory == 28) {	// list binding accounts
			PoBindingResultData oAccountResultBindingListData = new PoBindingResultData();
			oAccountResultBindingListData.requestData = requestData;
			oAccountResultBindingListData.requestCategory = "connect/";
			oAccountResultBindingListData.requestSubCategory = "binding/oauthlist";
			oAccountResultBindingListData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpBindingResultListener) listener).OnOAuthBindingResult(oAccountResultBindingListData);
			}
		}
		else if(requestSubCategory == 29) { // disconnect social
			PoBindingResultData oAccountResultBindingData = new PoBindingResultData();
			oAccountResultBindingData.requestData = requestData;
			oAccountResultBindingData.requestCategory = "connect/";
			oAccountResultBindingData.requestSubCategory = "binding/disconnect";
			oAccountResultBindingData.parseJSONString(result_json);

			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpBindingResultListener) listener).OnOAuthBindingResult(oAccountResultBindingData);
			}
		}

		// app id
		if (requestUrl.contains("facebook/appid")) {
			
			String appId = oJsonResult.optString("appId");
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpOAuthResultListener) listener).OnHttpOAuthAppIdResult(appId);
			}
		}
		else if(
				requestUrl.contains("qq/appid") ||
				requestUrl.contains("wechat/appid") ||
				requestUrl.contains("weibo/appid") ) {
			
			String appId = oJsonResult.optString("appId");
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpOAuthResultListener) listener).OnHttpOAuthAppIdResult(appId);
			}
		}
		// account result 
		else if (requestSubCategory == 6 
				|| requestSubCategory == 16
				|| requestSubCategory == 7 
				|| requestSubCategory == 17
				|| requestSubCategory == 207
				|| requestSubCategory == 307
				|| requestSubCategory == 407
				|| requestSubCategory == 206
				|| requestSubCategory == 306
				|| requestSubCategory == 406
				|| requestSubCategory == 9 
				|| requestSubCategory == 8
				|| requestSubCategory == 26 ) { // azure

			// The category and subcategory strings record which endpoint produced this result, so
			// a shared listener can tell the results apart.
			PoAccountResultData oAccountResultData = new PoAccountResultData();
			oAccountResultData.requestData = requestData;
			oAccountResultData.requestCategory = "account/";
			
			if (requestSubCategory == 7) {
				oAccountResultData.requestSubCategory = "regist/facebook/callback";
			}
			else if (requestSubCategory == 6) {
				oAccountResultData.requestSubCategory = "login/facebook/callback";
			}
			else if (requestSubCategory == 17) {
				oAccountResultData.requestSubCategory = "regist/google/callback";
			}
			else if (requestSubCategory == 16) {
				oAccountResultData.requestSubCategory = "login/google/callback";
			}
			else if (requestSubCategory == 207) {
				oAccountResultData.requestSubCategory = "regist/qq/callback";
			}
			else if (requestSubCategory == 307) {
				oAccountResultData.requestSubCategory = "regist/wechat/callback";
			}
			else if (requestSubCategory == 407) {
				oAccountResultData.requestSubCategory = "regist/weibo/callback";
			}
			else if (requestSubCategory == 9) {
				oAccountResultData.requestSubCategory = "modify/facebook/callback";
			}
			else if (requestSubCategory == 8) {
				oAccountResultData.requestSubCategory = "modify/google/callback";
			}
			else if (requestSubCategory == 26) {		// azure
				oAccountResultData.requestSubCategory = "login/azure/callback";
			}
			
			oAccountResultData.parseJSONString(result_json);
			
			// Registration, login and modify results go to different listener methods. The
			// listener must implement the interface for its branch, or the cast throws
			// ClassCastException.
			OnHttpResultListener listener = getHttpListener(requestData);
			if( requestSubCategory == 7 ||			// 페이스북
					requestSubCategory == 17 || 		// google
					requestSubCategory == 207 ||
					requestSubCategory == 307 ||
					requestSubCategory == 407 ) {
				if (listener != null) {
					((OnHttpOAuthResultListener) listener).OnHttpOAuthRegistResult(oAccountResultData);
				}
			}
			else if( requestSubCategory == 6
					|| requestSubCategory == 16 
					|| requestSubCategory == 206
					|| requestSubCategory == 306
					|| requestSubCategory == 406
					|| requestSubCategory == 26 ) {	// azure
				if (listener != null) {
					((OnHttpOAuthResultListener) listener).OnHttpOAuthLoginResult(oAccountResultData);
				}
			}
			else if( requestSubCategory == 9) {
				
				if (listener != null) {
					((OnHttpModifyOAuthListener) listener).OnHttpAccountModifyFacebook(oAccountResultData);
				}
			}
			else if( requestSubCategory == 8) {
				
				if (listener != null) {
					((OnHttpModifyOAuthListener) listener).OnHttpAccountModifyGoogle(oAccountResultData);
				}
			}
		}
	}

	
	/**
	 * Only codes 1 ("list") and 3 ("get") produce a result. Any other announcement code is ignored
	 * silently.
	 */
	protected void handleAnnounceJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException {
		
		if(requestData.subCategoryCode == 1
				|| requestData.subCategoryCode == 3 ) {
			
			PoAnnounceResultData oResultData = new PoAnnounceResultData();
			
			oResultData.requestData = requestData;
			oResultData.requestCategory = "announcement/";
			
			// The else branch covers only code 3, because the enclosing test admits just 1 and 3.
			if(requestData.subCategoryCode == 1) {
				oResultData.requestSubCategory = "list";
			}
			else
				oResultData.requestSubCategory = "get";
			
			oResultData.parseJSONString(result_json);
				
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpAnnounceResultListener) listener).OnHttpAnnounceResult(oResultData);
			}
		}
	}
	
	
	/**
	 * Only category 23 is handled. Within it, subcategories 1, 4 and 6 each get a label, and any
	 * other subcategory produces no callback.
	 */
	protected void handleSendMailJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException {
		
		if(requestData.categoryCode == 23) {
			
			PoResultSendMailData oResultData = new PoResultSendMailData();
			oResultData.requestData = requestData;
			
			if(requestData.subCategoryCode == 1) {
				
				oResultData.requestCategory = "sendmail/" ;
				oResultData.requestSubCategory = "pcadownload";
				
				oResultData.parseJSONString(result_json);
				OnHttpResultListener listener = getHttpListener(requestData);
				
				if (listener != null) {
					((OnHttpSendMailResultListener) listener).OnHttpSendMailResult(oResultData);
				}
			}
			else if(requestData.subCategoryCode == 4) {
				
				oResultData.requestCategory = "sendmail/" ;
				oResultData.requestSubCategory = "sync";
				
				oResultData.parseJSONString(result_json);
				OnHttpResultListener listener = getHttpListener(requestData);
				
				if (listener != null) {
					((OnHttpSendMailResultListener) listener).OnHttpSendMailResult(oResultData);
				}
			}
			else if(requestData.subCategoryCode == 6) {
				
				oResultData.requestCategory = "sendmail/" ;
				oResultData.requestSubCategory = "pcoffice";
				
				oResultData.parseJSONString(result_json);
				OnHttpResultListener listener = getHttpListener(requestData);
				
				if (listener != null) {
					((OnHttpSendMailResultListener) listener).OnHttpSendMailResult(oResultData);
				}
			}
		}
	}
	
	
	/**
	 * A null resultMsg after parsing is taken as a completed download and gets the no-argument
	 * callback. Any message delivers the parsed data instead.
	 */
	protected void handleNotificationJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		PoResultNotificationData NotificationResultData = new PoResultNotificationData();
		
		NotificationResultData.requestData = requestData;
		NotificationResultData.requestCategory = "notification/";
		NotificationResultData.requestSubCategory = "notification/download";
		
		NotificationResultData.parseJSONString(result_json);
		
		// The listener is looked up separately in each branch, so the outcome depends only on
		// whether parsing set resultMsg.
		if(NotificationResultData.resultMsg == null) {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null)
				((OnHttpNotificationResultListener) listener).OnNotificationDownloadComplete();
			
		}
		else {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null)
				((OnHttpNotificationResultListener) listener).OnNotificationResult(NotificationResultData);
		}
	}
	
	/**
	 * Subcategory 1 is labelled "action", and every other code is labelled "click".
	 */
	protected void handleUserActionJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException {
		
		PoAccountResultUserActionData oResultData = new PoAccountResultUserActionData();
		oResultData.requestData = requestData;
		oResultData.requestCategory = "account/useraction/";
		
		if(requestData.subCategoryCode == 1) {
			oResultData.requestSubCategory = "action";
		}
		else 
			oResultData.requestSubCategory = "click";
				
		oResultData.parseJSONString(result_json);
		
		OnHttpResultListener listener = getHttpListener(requestData);
		if(listener != null) {
			((OnUserActionResultListener) listener).OnAccountResultUserAction(oResultData);
		}		
	}
	
	/**
	 * These two use listener fields set on this handler rather than the per-request listener
	 * lookup, and they do nothing while the field is null.
	 */
	private void handleDMUploadResult(boolean success, String filePath, String exceptionData) {
		if(m_oOnHttpDMUploadResultListener != null)
			m_oOnHttpDMUploadResultListener.OnHttpDMUploadResult( success, filePath, exceptionData);
	}
	
	private void handleDocErrorReportResult(boolean success, int httpCode) {
		if(m_oOnHttpDocErrorReportListener != null)
			m_oOnHttpDocErrorReportListener.OnDocErrorReportResult( success, httpCode);
	}
	
	
	/**
	 * The result stays -1 when there is no response body, so listeners can tell "no body" apart
	 * from a parsed code. A body without resultCode gives 0 from optInt.
	 */
	protected void handleAnalysisResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		int result = -1;
		
		if(result_json != null) {
			// Malformed JSON throws JSONException to the caller before any listener is notified.
			JSONObject oJsonResult = new JSONObject(result_json);
			result = oJsonResult.optInt("resultCode");
		}
		
		// 2: error report
		if(requestData.subCategoryCode == 2) {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null) {
				((OnAnalysisResultListener) listener).OnAnalysisErrorReportResult(requestData, result);
			}
		}
		else {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null) {
				((OnAnalysisResultListener) listener).OnAnalysisResult(requestData, result);
			}
		}
	
	}
	
	
	/**
	 * Each handled team subcategory maps to its own endpoint label and listener method. Unlisted
	 * codes produce no callback.
	 */
	protected void handleTeamJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		if(requestData.subCategoryCode == 14) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "myauthinfo";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanMyAuthInfo(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 29) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "availableshare";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanFileShareLevel(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 34) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "sso/metadata/id";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			// This branch passes only the parsed metadataId, not the whole result object.
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamSSOConnectionID(oResultData.metadataId);
			}
		}
		else if(requestData.subCategoryCode == 4) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "info";
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanTeamInfo(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 51) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "external/share/info";
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanExternalInfo(oResultData);
			}
		}
		else if(requestData.subCategoryCode == 52) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "getproperties";
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamProperties(oResultData);
			}
		}
	}
	
	
	/**
	 * Only subcategory 2 (coupon info) is handled.
	 */
	protected void handleCouponJsonResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		if(requestData.subCategoryCode == 2) {
			
			PoCouponInfoResultData oResultData = new PoCouponInfoResultData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "coupon/";
			oResultData.requestSubCategory = "info";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpCouponResultListener) listener).OnCouponGetInfoResult(oResultData);
			}
		}
	}
	
	
	/**
	 * No response body is parsed here. The listener receives a drive result carrying only the
	 * originating request.
	 */
	protected void handleExternalDownloadResult(PoHttpRequestData requestData) throws JSONException {
		
		PoDriveResultData resultData = new PoDriveResultData();
		
		resultData.requestData = requestData;
		
		OnHttpResultListener listener = getHttpListener(requestData);
		if (listener != null) {
			((OnHttpExternalDownloadResultListener) listener).OnExternalDownloadResult(resultData);
		}
	}
	
	/**
	 * This result object has no category labels set. The listener also receives the request itself
	 * alongside the parsed data.
	 */
	protected void handleLocalUploadResult(PoHttpRequestData requestData, String resultJson ) throws JSONException {
		
		PoResultAutoSyncData resultData = new PoResultAutoSyncData();
		resultData.requestData = requestData;
		resultData.parseJSONString(resultJson);
		
		OnHttpResultListener listener = getHttpListener(requestData);
		if (listener != null) {
			((OnHttpLocalUploadResultListener) listener).OnLocalUploadResult(requestData, resultData);
		}
		
	}
	
	
}
