package com.privenex.httpmodule.httpapi;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface
{
	private PoHttpVolleyOperator mHttpVolleyOperator;
	private PoHttpValidAPIChecker mHttpVaildAPIChecker;

	//===================================
	//Share APIs
	//===================================
	@Override
	public void IHttpShareDownload(long a_lNo, String a_szFileId, long a_lStartPos, long a_lSize, String a_szDownFilePath, Handler a_oProgressHandler)
	{
		// Downloads use the download server base, not the general API base, and the availability
		// check below is given that same base.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD) + "shares/file";
		// If the checker rejects the URL, nothing is registered or sent and the caller gets no
		// callback from this method.
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", a_lNo);
				json.put("fid", a_szFileId);
				json.put("sp", a_lStartPos);
				json.put("ds", a_lSize);
			} catch (JSONException e) { }

			// A download goes through mPrevClientOperator rather than the Volley operator, because
			// it writes to a file path and reports progress through the handler.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 19, 8);
			// The listener is registered before the request is dispatched. Keep this order in
			// every method here so registration always precedes the send.
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestForDownloadPOST(requestData, a_szDownFilePath, a_oProgressHandler);
		}
	}

	@Override
	public void IHttpShareListHide(ArrayList<String> a_oList, boolean a_bHide)
	{
		String Url = getServerApiUrl() + "shares/hide";

		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// A null or empty list leaves "fidl" out of the body entirely; only "h" is sent.
				if(a_oList != null && a_oList.size() > 0)
				{
					json.put("fidl", new JSONArray(a_oList));
				}

				json.put("h", a_bHide);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 19, 9);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	//=====================================
	//COWORK APIs
	//=====================================
	@Override
	public void IHttpCoworkCreate(String fileId, ArrayList<PoCoworkAttendee>attendanceList, int publicAuthority, boolean isCustomMode, String message) {
		String Url = getServerApiUrl() + "cowork/create";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				JSONArray ojsList = new JSONArray();
				if(attendanceList != null && attendanceList.size() > 0) {
					for(int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject attendeeJson = new JSONObject();
						// userId and email are each added only when non-empty. An attendee with
						// neither is sent with "authority" alone.
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							attendeeJson.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							attendeeJson.put("email", oAttendeeData.email);
						attendeeJson.put("authority", oAttendeeData.authority);

						// put(length(), ...) appends, so the array keeps the list's order.
						ojsList.put(ojsList.length(), attendeeJson);
					}
				}

				json.put("attendanceList", ojsList);
				json.put("fileId", fileId);
				json.put("publicAuthority", publicAuthority);
				json.put("isCustomMode", isCustomMode);
				// A message that is blank after trimming is left out of the body. Otherwise the
				// trimmed text is sent, so "  hi " becomes "hi".
				if (!message.trim().isEmpty())
					json.put("message", message.trim());
			} catch (JSONException e) { }

			// The two numbers after the body identify this request. In this class every cowork
			// call uses 33 with its own second number, and the share calls use 19.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 1);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkDelete(ArrayList<String> idList){
		String Url = getServerApiUrl() + "cowork/delete";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// idList is wrapped as given. Unlike the attendee methods, there is no null or
				// empty check here.
				JSONArray jsonIdList = new JSONArray(idList);
				json.put("idList", jsonIdList);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 2);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkList(int page, int count, int earlyTime,
			int lateTime, String sort, boolean desc) {
		String Url = getServerApiUrl() + "cowork/list";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("page", page);
				json.put("count", count);
				json.put("earlyTime", earlyTime);
				json.put("lateTime", lateTime);
				json.put("sort", "TIME");
				json.put("desc", true);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 3);
			// List and get are sent at HIGH priority. The other cowork calls that set a priority
			// use NORMAL.
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkGet(String fileId, String workId) {
		String Url = getServerApiUrl() + "cowork/get";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// Either id may be empty, and only the non-empty ones are sent. If both are empty,
				// the body is an empty object.
				if(!TextUtils.isEmpty(fileId))
					json.put("fileId", fileId);
				if(!TextUtils.isEmpty(workId))
					json.put("workId", workId);

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 4);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkAddAttendee(String id, ArrayList<PoCoworkAttendee> attendanceList, int publicAuthority, String message) {
		String Url = getServerApiUrl() + "cowork/add/attendee";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);

				// With a null or empty list, only "id" is sent. "publicAuthority" and "message"
				// are then dropped too, because they sit inside this branch.
				if(attendanceList != null && attendanceList.size() > 0)
				{
					JSONArray ojsList = new JSONArray();
					for (int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject jsonAttendee = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							jsonAttendee.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							jsonAttendee.put("email", oAttendeeData.email);
						jsonAttendee.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), jsonAttendee);
					}

					json.put("attendanceList", ojsList);
					json.put("publicAuthority", publicAuthority);
					// message is put as given, without trimming, unlike in cowork create.
					json.put("message", message);
				}
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 5);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkDeleteAttendee(String id, ArrayList<PoCoworkAttendee> attendanceList) {
		String Url = getServerApiUrl() + "cowork/delete/attendee";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);

				// Attendees are sent here without "authority", only their userId and/or email.
				// With a null or empty list, the body holds only "id".
				if(attendanceList != null && attendanceList.size() > 0)
				{
					JSONArray ojsList = new JSONArray();
					for (int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject jsonAttendee = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							jsonAttendee.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							jsonAttendee.put("email", oAttendeeData.email);

						ojsList.put(ojsList.length(), jsonAttendee);
					}

					json.put("attendanceList", ojsList);
				}
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 6);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkDownloadFile(String id, String fileId, long startPosition, long downloadSize, String szDownloadFilePath, Handler progressHandler) {
		// This uses the same download path as the share download: the download base URL and the
		// file-writing operator. No priority is set.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD) + "cowork/download/file";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);
				json.put("fileId", fileId);
				json.put("startPosition", startPosition);
				json.put("downloadSize", downloadSize);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 7);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestForDownloadPOST(requestData, szDownloadFilePath, progressHandler);
		}
	}

	@Override
	public void IHttpCoworkCopyFile(String id, String fileId, String folderId) {
		String Url = getServerApiUrl() + "cowork/copy/file";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);
				json.put("fileId", fileId);
				json.put("folderId", folderId);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 9);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRecentAttendance() {
		String Url = getServerApiUrl() + "cowork/recent/attendance";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			// This request is sent with a null body, not an empty JSON object.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 33, 10);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkModifyAuthority(String id, ArrayList<PoCoworkAttendee> attendanceList) {
		String Url = getServerApiUrl() + "cowork/modify/authority";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);

				// Each attendee carries "authority" here, because that value is what this call
				// sends. With a null or empty list, the body holds only "id".
				if(attendanceList != null && attendanceList.size() > 0)
				{
					JSONArray ojsList = new JSONArray();
					for (int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject jsonAttendee = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							jsonAttendee.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							jsonAttendee.put("email", oAttendeeData.email);
						jsonAttendee.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), jsonAttendee);
					}

					json.put("attendanceList", ojsList);
				}
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 11);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkHide(ArrayList<String> idList, boolean hide) {
		String Url = getServerApiUrl() + "cowork/hide";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// idList is wrapped as given. "hide" applies to every id in the list.
				JSONArray jsonIdList = new JSONArray(idList);
				json.put("idList", jsonIdList);
				json.put("hide", hide);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 12);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeList(int page, int count, int earlyTime, int lateTime) {
		String Url = getServerApiUrl() + "cowork/notice/list";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("page", page);
				json.put("count", count);
				json.put("earlyTime", earlyTime);
				json.put("lateTime", lateTime);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 13);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeClear(ArrayList<String> listNoticeId, boolean isClearAll) {
		String Url = getServerApiUrl() + "cowork/notice/clear";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// The notice ids are sent under "listNoticeId" here. The read-mark call below
				// sends the same kind of list under "idList".
				JSONArray jsonListNoticeId = new JSONArray(listNoticeId);
				json.put("listNoticeId", jsonListNoticeId);
				json.put("isClearAll", isClearAll);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 14);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeReadMark(ArrayList<String> listNoticeId, boolean isReadAll) {
		String Url = getServerApiUrl() + "cowork/notice/readmark";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// The key is "idList", not "listNoticeId" as in the clear call. Keep each key as
				// the server endpoint for that call expects.
				JSONArray jsonIdList = new JSONArray(listNoticeId);
				json.put("idList", jsonIdList);
				json.put("isReadAll", isReadAll);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 15);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeUnreadCount() {
		String Url = getServerApiUrl() + "cowork/notice/unreadcount";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			// An empty object is sent as the body. This differs from the recent-attendance call,
			// which passes null.
			JSONObject json = new JSONObject();

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 16);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRefusePush(boolean invite, boolean extend, boolean update, boolean comment) {
		String Url = getServerApiUrl() + "cowork/refusepush";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("invite", invite);
				json.put("extend", extend);
				json.put("update", update);
				json.put("comment", comment);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 17);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkWebLink(String fileId, int publicAuthority, boolean isCustomMode, boolean removeAllUser, ArrayList<String> fileIds) {
		String Url = getServerApiUrl() + "cowork/weblink";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);
				json.put("publicAuthority", publicAuthority);
				json.put("isCustomMode", isCustomMode);
				json.put("removeAllUser", removeAllUser);
				// "fileIds" is added only for a non-empty list. The other four keys are always
				// sent.
				if(fileIds != null && fileIds.size() > 0){
					json.put("fileIds", new JSONArray(fileIds));
				}

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 18);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkReShare(String workId, ArrayList<PoCoworkAttendee> attendanceList, String message, String fileId) {
		String Url = getServerApiUrl() + "cowork/reshare";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				JSONArray ojsList = new JSONArray();
				// A null or empty list still sends an empty "attendanceList" array. message is put
				// untrimmed and may be null.
				if(attendanceList != null && attendanceList.size() > 0) {
					for(int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject attendeeJson = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							attendeeJson.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							attendeeJson.put("email", oAttendeeData.email);
						attendeeJson.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), attendeeJson);
					}
				}

				json.put("attendanceList", ojsList);
				json.put("workId", workId);
				json.put("message", message);
				json.put("fileId", fileId);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 19);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRecentInvite(int requestCount) {
		String Url = getServerApiUrl() + "cowork/recentinvite";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("requestCount", requestCount);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 31);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRecentInviteDelete(String deleteType, String idDelete) {
		String Url = getServerApiUrl() + "cowork/recentinvitedelete";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("deleteType", deleteType);
				// "deleteType" is always sent. "idDelete" is added only when non-empty.
				if(!TextUtils.isEmpty(idDelete))
					json.put("idDelete", idDelete);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 33, 32);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}
}
