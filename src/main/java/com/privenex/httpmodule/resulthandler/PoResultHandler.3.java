package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddByNumberData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAttributeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendChangedListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendDeleteLastSendTimeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendHideData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendRevisionData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendShowData;
import com.privenex.httpmodule.resultdata.promotion.PoResultPromotionData;
import com.privenex.httpmodule.resultdata.status.PoResultStatusData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.resultdata.weblink.PoResultWeblinkData;
import org.json.JSONException;

/**
 * Turns raw JSON responses into typed result objects and hands them to the listener registered for
 * each request. Every branch sets requestData and the category strings before parsing, so the
 * listener sees which endpoint produced the data. A subcategory code with no branch is silently
 * ignored.
 */
public class PoResultHandler extends Handler {

	// For downloads aArgs holds the downloaded file path, the elapsed download time and the file size.
	protected void handleTaskJSONresult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException {
		// Each listener is cast to OnHttpTaskResultListener without a check; a listener of another
		// type throws ClassCastException after the response has been parsed.
		if (requestData.subCategoryCode == 1) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "create/share";
			oResultTaskLogListData.parseJSONString(result_json);

			// A null listener means the result is parsed and then dropped; nothing else is
			// notified.
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);
		} else if(requestData.subCategoryCode == 7) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "list/log";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);
		} else if(requestData.subCategoryCode == 5) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "list/attendee";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);
		} else if(requestData.subCategoryCode == 8) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "add/attendee";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);

		} else if (requestData.subCategoryCode == 3) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "list";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				 ((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == 9) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "delete/attendee";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);

		} else if(requestData.subCategoryCode == 13) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "download/thumbnail";
			oResultTaskListData.parseJSONString(result_json);

			// A null resultMsg is taken as a successful download, so only the file path in
			// aArgs[0] reaches the listener and the parsed data is dropped. A non-null message
			// sends the parsed data through OnTaskResultTaskList instead, so the listener never
			// gets both calls.
			if(oResultTaskListData.resultMsg == null) {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskDownLoadComplete((String)aArgs[0]);
			} else {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
			}

		} else if(requestData.subCategoryCode == 11) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "download/file";
			oResultTaskListData.parseJSONString(result_json);

			// A null resultMsg means success and hands over only the file path in aArgs[0].
			// Otherwise the parsed data goes to OnTaskResultTaskList. Unlike the thumbnail branch,
			// this one also records the download time afterwards.
			if(oResultTaskListData.resultMsg == null){
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskDownLoadComplete((String)aArgs[0]);
			} else {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
			}
			// aArgs[1] must be a boxed Integer and aArgs[2] a boxed Long; any other type throws
			// ClassCastException, and fewer than three arguments throws
			// ArrayIndexOutOfBoundsException. This runs after the listener callback on both the
			// success and error paths, so a failing cast still reports the result first.
			int nDownloadTime = (Integer)aArgs[1];
			long length = (Long)aArgs[2];
			
			// Response time is recorded only for a positive elapsed time; zero or a negative value
			// skips analytics but the listener has already been told.
			if(nDownloadTime > 0)
				PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(nDownloadTime, "download", length);

		} else if(requestData.subCategoryCode == 10) {

			// This branch never calls parseJSONString, so the listener gets an object that carries
			// only the request and category strings, whatever result_json holds.
			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "add/comment";

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == 2) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "delete";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == 16) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "add/filecomment";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == 18) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "update";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == 4) {

			// Unlike the other branches, this variable is final, but it is used the same way as
			// the others.
			final PoResultTaskListData oResultTaskSelectOInfotData = new PoResultTaskListData();
			oResultTaskSelectOInfotData.requestData = requestData;
			oResultTaskSelectOInfotData.requestCategory = "task/";
			oResultTaskSelectOInfotData.requestSubCategory = "get";
			oResultTaskSelectOInfotData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskSelectOInfotData);
		}
	}

	/**
	 * Parses a friend response into the result type for its subcategory; a JSONException from
	 * parsing reaches the caller before any listener is called.
	 */
	protected void handleFriendJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException{
		// Each listener is cast to OnHttpFriendResultListener without a check, and each
		// subcategory maps to its own result type and callback. Codes 2, 3 and 9 are not handled
		// here, so their responses are dropped.
		if (requestData.subCategoryCode == 1) {
			PoResultFriendData oResultFriendData = new PoResultFriendData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "sync";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 4) {
			PoResultFriendAttributeData oResultFriendData = new PoResultFriendAttributeData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "attribute";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendGetAttributes(oResultFriendData);
		} else if (requestData.subCategoryCode == 5) {
			PoResultFriendAddData oResultFriendData = new PoResultFriendAddData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "add";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendAddResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 6) {
			PoResultFriendAddByNumberData oResultFriendData = new PoResultFriendAddByNumberData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "addbynumber";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendAddPhoneResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 7) {
			PoResultFriendHideData oResultFriendData = new PoResultFriendHideData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "hide";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendHideResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 8) {
			PoResultFriendShowData oResultFriendData = new PoResultFriendShowData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			// This uses the same "hide" subcategory string as code 7, so a listener can tell show
			// from hide only by the callback that fires (OnFriendShowResult) or by the data type,
			// not by requestSubCategory.
			oResultFriendData.requestSubCategory = "hide";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendShowResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 10) {
			PoResultFriendDeleteLastSendTimeData oResultFriendData = new PoResultFriendDeleteLastSendTimeData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "deletelastsendtime";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendDeleteLastSendTimeResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 11) {
			PoResultFriendRevisionData oResultFriendData = new PoResultFriendRevisionData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "revision";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendRevisionResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 12) {
			PoResultFriendListData oResultFriendData = new PoResultFriendListData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "list";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendListResult(oResultFriendData);
		} else if (requestData.subCategoryCode == 13) {
			PoResultFriendChangedListData oResultFriendData = new PoResultFriendChangedListData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "changedlist";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendChangedListResult(oResultFriendData);
		}
		
	}

	protected void handlePromotionJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException{
		// Only subcategory 2 is handled; any other promotion response is dropped without notice.
		if (requestData.subCategoryCode == 2) {
			PoResultPromotionData oResultData = new PoResultPromotionData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "promotion/";
			oResultData.requestSubCategory = "info";
			oResultData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpPromotionResultListener) listener).OnPromotionResult(oResultData);
		}
	}

	// For downloads aArgs holds the downloaded file path, the elapsed download time and the file size.
	protected void handleWeblinkJSONresult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException{
		// Only codes 1 (create) and 4 (download) are handled. The listener must implement
		// OnHttpWeblinkResultListener or the cast throws ClassCastException.
		if (requestData.subCategoryCode == 1) {
			PoResultWeblinkData oResultWeblinkData = new PoResultWeblinkData();
			oResultWeblinkData.requestData = requestData;
			oResultWeblinkData.requestCategory = "weblink/";
			oResultWeblinkData.requestSubCategory = "create";
			oResultWeblinkData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpWeblinkResultListener) listener).OnWeblinkResult(oResultWeblinkData);
		} else if (requestData.subCategoryCode == 4) {

			PoResultWeblinkData oResultWeblinkData = new PoResultWeblinkData();
			oResultWeblinkData.requestData = requestData;
			oResultWeblinkData.requestCategory = "weblink/";
			oResultWeblinkData.requestSubCategory = "download";
			oResultWeblinkData.parseJSONString(result_json);

			// A null resultMsg means success: only the downloaded path in aArgs[0] is passed on.
			// Otherwise the parsed result goes through OnWeblinkResult.
			if(oResultWeblinkData.resultMsg == null){
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpWeblinkResultListener) listener).OnWebLinkDownLoadComplete((String)aArgs[0]);
			} else {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpWeblinkResultListener) listener).OnWeblinkResult(oResultWeblinkData);
			}

			// aArgs[1] must be a boxed Integer and aArgs[2] a boxed Long; any other type throws
			// ClassCastException. This runs after the listener callback on both paths, so the
			// result is delivered before any cast failure.
			int nDownloadTime = (Integer)aArgs[1];
			long length = (Long)aArgs[2];
			
			// Only a positive download time is reported to analytics; the file size in bytes goes
			// along with it.
			if(nDownloadTime > 0)
				PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(nDownloadTime, "download", length);

		}
	}

	/**
	 * Parses a status response and passes it to the status listener. The method is private, so it
	 * can be reached only from inside this class.
	 */
	private void handleStatusJSONresult( PoHttpRequestData requestData, String result_json ) throws JSONException {
		// Besides the subcategory, the category code must be 11 here; any other pairing is ignored
		// and no callback fires.
		if( requestData.categoryCode == 11 && requestData.subCategoryCode == 1 ) {
			PoResultStatusData oResultData = new PoResultStatusData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "status/1/";
			oResultData.requestSubCategory = "get";
			oResultData.parseJSONString( result_json );

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpStatusResultListener) listener).OnStatusResult(oResultData);
		}
	}
}
