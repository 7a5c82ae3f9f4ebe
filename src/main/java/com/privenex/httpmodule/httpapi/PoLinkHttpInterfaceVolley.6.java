package com.privenex.httpmodule.httpapi;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Volley-based request methods for payment, task, app version, messaging and share APIs.
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {
	
	private PoHttpVolleyOperator mHttpVolleyOperator;
	private PoHttpValidAPIChecker mHttpVaildAPIChecker;
	
	@Override
	public void IHttpPaymentProductInfo(boolean allList) {
		String Url = getServerApiUrl() + "payment/productinfolist";

		JSONObject json = new JSONObject();

		// A JSONException is swallowed in every method here, so a failed put leaves a partial body
		// that is still sent.
		try {
			JSONObject productInfo = new JSONObject();
			productInfo.put("gateType", mGateType.toString());
			productInfo.put("currency", mGateCurrency);

			json.put("info", productInfo);
			
			// The flag goes out only when true, so a false request carries no "allList" key at
			// all, leaving the default to the server.
			if(allList)
				json.put("allList", allList);
			
		} catch (JSONException e) {
			
		}

		// Every call builds the request, sets priority, registers it with the result handler and
		// only then posts it; registering first means the response has a listener waiting when it
		// arrives.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 13, 4);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpPaymentConcurrency(Boolean a_bLock, String accessLog) {

		String Url = getServerApiUrl() + "payment/concurrency";

		JSONObject json = new JSONObject();

		try {
			json.put("gateType", mGateType.toString());
			json.put("lock", a_bLock);
			
			// Empty or null access logs are left out rather than sent as empty strings.
			if (!TextUtils.isEmpty(accessLog))
				json.put("accessLog", accessLog);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 13, 3);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}
	
	@Override
	public void IHttpPaymentRegister(String a_strProductType, String a_strReceipt, String a_strSignature, float price, String currency, boolean isFreeTrial, boolean subscription) {

		String Url = getServerApiUrl() + "payment/payment";

		JSONObject json = new JSONObject();

		try {
			json.put("gateType",  mGateType.toString());
			json.put("productType", a_strProductType);
			json.put("receipt", a_strReceipt);
			
			// The gate type is read back from the JSON just built, so it matches
			// mGateType.toString(); for AMAZON the third argument is sent as the user id instead
			// of a signature.
			if(json.getString("gateType").equals(PoAccountResultUserInfoData.PoAccountPaymentGateType.AMAZON.toString())) {
				json.put("amazonUserId", a_strSignature);
			}
			else
				json.put("signature", a_strSignature);
			
			json.put("price", price);
			json.put("currency", currency);
			json.put("is_trial_period", isFreeTrial);
			json.put("subscription", subscription);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 13, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	@Override
	public void IHttpPaymentPreOrder(String a_strProductType, String a_strSku, float price) {

		String Url = getServerApiUrl() + "payment/alipay/preorder";

		JSONObject json = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("gateType",  mGateType.toString());
			info.put("productType", a_strProductType);
			info.put("mid", a_strSku);
			// Price goes out as a string here, unlike payment/payment where it is a JSON number;
			// for example 9.9f becomes "9.9".
			info.put("price",  Float.toString(price));
			// Currency is fixed to CNY for this preorder regardless of mGateCurrency.
			info.put("currency",  "CNY");
			json.put("info", info);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 13, 7);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}
	
	@Override
	public void IHttpPaymentCheckRegister(String orderId) {

		String Url = getServerApiUrl() + "payment/isregistered";

		JSONObject json = new JSONObject();

		try {
			json.put("gateType", mGateType.toString());
			json.put("orderId", orderId);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 13, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	@Override
	public void IHttpPaymentHistory() {

		String Url = getServerApiUrl() + "payment/history/list";

		JSONObject json = new JSONObject();

		try {
			// Zero is always sent for the purchase time.
			json.put("timePurchase", 0);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 13, 5);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}
	
	@Override
	public void IHttpPaymentPublickey() {

		String Url = getServerApiUrl() + "payment/publickey";

		// A null body is passed, yet the request still goes through the POST path like every other
		// payment call.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 13, 6);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpPaymentPreloadInfo() {

		String Url = getServerApiUrl() + "payment/preloadinfo";

		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 13, 13);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}
	
	@Override
	public void IHttpPaymentNonConsumableInfo() {

		String Url = getServerApiUrl() + "payment/nonconsumableinfo";

		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 13, 14);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpTaskUpdate(String taskId, boolean isPublic) {

		String Url = getServerApiUrl() + "task/update";
		
		// Requests are sent only when the checker accepts this URL for the current server;
		// otherwise the method returns silently and no listener is registered, so callers get no
		// result or error callback.
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", taskId);
				json.put("isPublic", isPublic);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 5, 18);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpAppVersionCheck(String appVersionName, String applicationType) {

		// This call uses the update server rather than the API server, and the check below is made
		// against that same base.
		String Url = getUpdateServerUrl() + "version/get";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getUpdateServerUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("applicationType", applicationType);
				json.put("version", appVersionName);
			} catch (JSONException e) {
			}

			// This request uses category 1001 and id 99999, unlike the small pairs used by
			// payment, task, messaging and share calls; the handler registered below is given
			// these values.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 1001, 99999);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpMessagingGroupCreate(List<PoMessagingAttendeeData> attendeeList, String groupName, ArrayList<String> fileList, boolean bPublic, String message) {

		String Url = getServerApiUrl() + "msg/groups/create";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// Attendees are sent only when the list is non-empty, and each field is added only
				// when non-empty, so an attendee object can be empty.
				if(attendeeList != null && attendeeList.size() > 0) {
					JSONArray ojsList= new JSONArray();
					
					for (int i=0 ; i< attendeeList.size() ; i++) {
						PoMessagingAttendeeData oAttendeeData = attendeeList.get(i);
						JSONObject Attendeejson = new JSONObject();
						
						if(!TextUtils.isEmpty(oAttendeeData.id))
							Attendeejson.put("id",oAttendeeData.id);
						
						if(!TextUtils.isEmpty(oAttendeeData.attendeeName))
							Attendeejson.put("an",oAttendeeData.attendeeName);
						
						if(!TextUtils.isEmpty(oAttendeeData.email))
							Attendeejson.put("e",oAttendeeData.email);
						
						// Appending at index length() adds to the end, same as put(value).
						ojsList.put(ojsList.length(), Attendeejson);
					}
					json.put("al", ojsList);
				}
				
				json.put("gn", groupName);
				
				// The public flag "p" is sent only together with a non-empty file list; with no
				// files it is omitted even when bPublic is true.
				if(fileList != null && fileList.size() > 0 ) {
					JSONArray ojsList= new JSONArray();
					
					for (String fId : fileList)
						ojsList.put(fId);
					
					json.put("fid", ojsList);
					json.put("p", bPublic);
				}
				
				if(!TextUtils.isEmpty(message))
					json.put("m",message);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 2);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpMessagingGroupLeave(long id) {

		String Url = getServerApiUrl() + "msg/groups/leave";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",id);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 3);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	@Override
	public void IHttpMessagingGroupRename(long id, String groupName) {

		String Url = getServerApiUrl() + "msg/groups/rename";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",id);
				json.put("gn",groupName);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 4);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupList(int page, int count, int maxt, int mint, boolean initialList) {

		String Url = getServerApiUrl() + "msg/groups";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("p",page);
				json.put("c",count);
				json.put("maxt",maxt);
				json.put("mint",mint);
				json.put("i",initialList);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 5);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupAttendeeList(long id) {

		String Url = getServerApiUrl() + "msg/groups/attendees";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", id);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 6);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	@Override
	public void IHttpMessagingGroupAttendeeAdd(long id, List<PoMessagingAttendeeData> attendeeList) {

		String Url = getServerApiUrl() + "msg/groups/attendees/add";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", id);
				
				JSONArray ojsList= new JSONArray();
				
				// An empty or null attendee list omits "al" entirely; unlike group creation, each
				// attendee's fields are put without emptiness checks, and a null value leaves that
				// key out.
				if(attendeeList != null && attendeeList.size() > 0) {
					
					for  (int i=0 ; i< attendeeList.size() ; i++) {
						
						PoMessagingAttendeeData oAttendeeData = attendeeList.get(i);
						JSONObject Attendeejson = new JSONObject();

						Attendeejson.put("id", oAttendeeData.id);
						Attendeejson.put("an",oAttendeeData.attendeeName);
						Attendeejson.put("e",oAttendeeData.email);
						ojsList.put(ojsList.length(), Attendeejson);
						
					}
					
					json.put("al", ojsList);
				}
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 7);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupMsgAdd(long id, String msg, int localid) {

		String Url = getServerApiUrl() + "msg/groups/msgs/add";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", id);
				json.put("msg",msg);
				json.put("lid",localid);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 8);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpShareList(int order, int page, int maxCount) {

		String Url = getServerApiUrl() + "shares/";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("o", order);
				json.put("p",page);
				json.put("c",maxCount);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 19, 2);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}
	
	@Override
	public void IHttpShareInfo(long shareId, String fileId) {

		String Url = getServerApiUrl() + "shares/get";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",shareId);
				if (!TextUtils.isEmpty(fileId))
					json.put("fid", fileId);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 19, 3);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupMsgList(long id, int page, int count, int lastMsgId, int FierMsgId) {

		String Url = getServerApiUrl() + "msg/groups/msgs";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", id);
				json.put("p",page);
				json.put("c",count);
				json.put("lid",lastMsgId);
				json.put("fid",FierMsgId);
				// The "o" flag is always true for this list request.
				json.put("o", true);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 9);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupMsgGet(long groupId, int msgId){
		String Url = getServerApiUrl() + "msg/groups/msgs/get";

		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",groupId);
				json.put("mid",msgId);

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 10);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
	
	@Override
	public void IHttpMessagingGroupAddShare(long groupId, ArrayList<String> fileList, boolean isPublic, String message) {

		String Url = getServerApiUrl() + "msg/groups/shares/add";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", groupId);
				// The file list is wrapped as given with no null or empty check, unlike group
				// creation.
				json.put("fid", new JSONArray(fileList));
				json.put("p", isPublic);
				
				if(!TextUtils.isEmpty(message))
					json.put("msg", message);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 11);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupShareList(long groupId) {

		String Url = getServerApiUrl() + "msg/groups/shares";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",groupId);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 12);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupAttendeeInvite(long groupId, PoMessagingAttendeeData  attendeeData) {

		String Url = getServerApiUrl() + "msg/groups/attendees/reinvite";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",groupId);
				
				JSONObject jsAttendee = new JSONObject();
				// Only name and email are sent for a reinvite; the attendee id is not included.
				jsAttendee.put("an",attendeeData.attendeeName);
				jsAttendee.put("e",attendeeData.email);
				
				json.put("a",jsAttendee);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 13);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}
	
	@Override
	public void IHttpMessagingGroupNewMessageCount() {

		String Url = getServerApiUrl() + "msg/groups/nmc";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			// An empty JSON object is posted as the body rather than null.
			JSONObject json = new JSONObject();
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 18, 14);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	@Override
	public void IHttpShareListDelete(ArrayList<Long> shareIdList, ArrayList<String> fileIdList) {

		String Url = getServerApiUrl() + "shares/delete";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// Each id list is added only when non-empty, so calling with both empty sends an
				// empty body.
				if (shareIdList != null && shareIdList.size() > 0)
					json.put("idl", new JSONArray(shareIdList));

				if (fileIdList != null && fileIdList.size() > 0)
					json.put("fidl", new JSONArray(fileIdList));

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 19, 4);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}
	
	@Override
	public void IHttpShareUpdate(long shareId, String fileId, boolean isPublic) {

		String Url = getServerApiUrl() + "shares/update";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", shareId);
				// The file id is put even when null or empty, unlike shares/get, where an empty
				// one is left out.
				json.put("fid", fileId);
				json.put("p", isPublic);

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 19, 5);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

}
