package com.privenex.httpmodule.httpapi;
import android.os.Handler;

import com.android.volley.Request;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.monitor.PoLinkHttpServiceStatusMonitor;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.requestdata.friend.PoRequestFriendData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley-backed implementation of the HTTP interface. Each call builds a URL, checks it with the
 * API checker, builds a JSON body, registers a result listener and then sends the request.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {
	
	// Http Requester
	private PoHttpVolleyOperator mHttpVolleyOperator;
	
	// Http Vaild API Checker
	private PoHttpValidAPIChecker mHttpVaildAPIChecker;	
	
	@Override
	public void IHttpTaskList(int a_StartTime, int a_EndTime, int a_Page, int a_Count, String a_Sort, boolean a_Desc) {
		String Url = getServerApiUrl()+"task/list";
		// If the checker rejects the URL, the method returns with no listener registered and no
		// request sent. The caller then gets no callback at all.
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// Zero means "no bound". put() with a null value removes the key, so startTime is left
			// out of the body rather than sent as 0. For example, a_StartTime = 0 and a_EndTime =
			// 1700 send only "endTime": 1700.
			json.put("startTime", ( a_StartTime == 0 ) ? null : a_StartTime );
			json.put("endTime", 	( a_EndTime == 0 ) 	 ? null : a_EndTime );
			json.put("page", 	  	a_Page);
			json.put("count", 	  	a_Count);
			json.put("sort", 	  	a_Sort);
			json.put("desc", 	  	a_Desc);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 5, 3);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		// The listener is registered before the request is handed to the operator, so it is in
		// place by the time a result comes back.
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);

	}
	
	@Override
	public void IHttpTaskGetThumbnail(String taskId, String fileId, String szThumbnailFiledPath) {
		String Url = getServerApiUrl()+"task/download/thumbnail/"+taskId;
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		
		// Downloads go through mPrevClientOperator instead of Volley. They send no JSON body and
		// set no priority. The file is written to the given path.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 5, 13);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, szThumbnailFiledPath, null);
	}		
	
	@Override
	public void IHttpTaskDocDownload(String taskId, String fileId, String szDownloadFilePath, Handler a_oProgressHandler) {
		String Url = getServerApiUrl()+"task/download/file/"+ taskId +"/"+fileId ;
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(),Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 5, 11);
		mResultHandler.registHttpListener(requestData);
		// The progress handler is passed through, so progress updates reach the caller's Handler.
		// The thumbnail call passes null instead.
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, szDownloadFilePath, a_oProgressHandler);
	}	
	
	@Override
	public void IHttpTaskGetLogList(String taskId, int a_Page, int a_Count, String a_Sort, boolean a_Desc) {
		String Url = getServerApiUrl()+"task/list/log";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			json.put("id", 		  taskId);
			json.put("page", 	  a_Page);
			json.put("count", 	  a_Count);
			json.put("sort", 	  a_Sort);
			json.put("desc", 	  a_Desc);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 5, 7);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpTaskAddLogComment(String taskId, String comment) {
		String Url = getServerApiUrl()+"task/add/comment";
		if( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) ) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			json.put( "id", taskId);
			json.put( "comment", comment);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 5, 10);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener( requestData );
		mHttpVolleyOperator.requestJsonByPostMethod( requestData );
	}
	
	@Override
	public void IHttpTaskGetAttendeeList( String taskId ) {
		String Url = getServerApiUrl()+"task/list/attendee";
		if ( !mHttpVaildAPIChecker.isAvailableAPI( getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			json.put( "id", taskId );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 5, 5);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpTaskDeleteAttendeeList( String taskId, List<PoResultTaskListData.TaskListDataUser> attendeelist ) {
		String Url = getServerApiUrl()+"task/delete/attendee";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsAttendanceList = new JSONArray();
			ojson.put("id", taskId);
			// A null attendeelist throws NullPointerException here. It is not caught by the
			// JSONException handler, so no request is sent. An empty list sends an empty
			// attendanceList.
			for ( PoResultTaskListData.TaskListDataUser attendee : attendeelist ) {
				JSONObject attendeejson = new JSONObject();
				// The userId key is left out when the id is null or is the literal text "null". In
				// both cases the attendee is identified by email alone.
				if ( (null != attendee.userId) && (!attendee.userId.equals("null")) ) {
					attendeejson.put("userId", attendee.userId);
				}
				attendeejson.put("email", attendee.email);
				// Putting at index length() appends, so the array keeps the order of the input
				// list.
				ojsAttendanceList.put( ojsAttendanceList.length() , attendeejson );
			}
			ojson.put( "attendanceList", ojsAttendanceList );
		} catch ( JSONException e ) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 5, 9);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpTaskAddAttendeeList( String taskId, List<PoResultTaskListData.TaskListDataUser> attendeelist ) {
		String Url = getServerApiUrl()+"task/add/attendee";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsAttendanceList = new JSONArray();
			ojson.put("id", taskId);
			for ( PoResultTaskListData.TaskListDataUser attendee : attendeelist ) {
				JSONObject attendeejson = new JSONObject();
				// Same userId filter as the delete call. This call also sends friendId for each
				// attendee.
				if ( (null != attendee.userId) && (!attendee.userId.equals("null")) ) {
					attendeejson.put("userId", attendee.userId);
				}
				attendeejson.put("email", attendee.email);
				attendeejson.put("friendId", attendee.friendId);
				ojsAttendanceList.put( ojsAttendanceList.length() , attendeejson );
			}
			ojson.put( "attendanceList", ojsAttendanceList );
		} catch ( JSONException e ) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 5, 8);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpTaskDelete( List<String> deleteIdList) {
		String Url = getServerApiUrl()+"task/delete";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsIdList = new JSONArray();
			// An empty list sends "idList": []. Duplicate ids are copied as they are.
			for ( String id : deleteIdList ) {
					ojsIdList.put(id);
			}
			ojson.put( "idList", ojsIdList );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 5, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFileCommentAdd(String a_fileId, String a_comment) {
		String Url = getServerApiUrl()+"task/add/filecomment";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			json.put("fileId", a_fileId);
			json.put("comment", a_comment);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 5, 16 );
		requestData.setReqeustPriority( Request.Priority.NORMAL );
		mResultHandler.registHttpListener( requestData );
		mHttpVolleyOperator.requestJsonByPostMethod( requestData );
	}
	
	@Override
	public void IHttpWeblinkCreate( List<String> createdList) {
		String Url = getServerApiUrl()+"weblink/create";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsIdList = new JSONArray();
			// Each id is wrapped as an object, as in {"fileId": id}, not sent as a bare string
			// like the idList of the task delete call.
			for ( String id : createdList ) {
				JSONObject filejson = new JSONObject();
				filejson.put( "fileId", id );
				ojsIdList.put( ojsIdList.length(), filejson );
			}
			ojson.put( "fileIdList", ojsIdList );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData( Url, ojson, 8, 1 );
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod( requestData );
	}
	
	@Override
	public void IHttpWeblinkDownload(String webLinkId, String szDownloadFilePath, Handler a_oProgressHandler) {
		String Url = getServerApiUrl()+"weblink/download/"+webLinkId;
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData( Url, null, 8, 4);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload( requestData, szDownloadFilePath, a_oProgressHandler );
	}
	
	@Deprecated
	@Override
	public void IHttpFriendSync(PoRequestFriendData a_oRequestFriendData) {
		String Url = getServerApiUrl()+"friend/sync";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {

			JSONArray ojsfriendList = new JSONArray();
			
			// A null request object or friendList throws NullPointerException, which is not caught
			// here. eventType must be non-null for toString().
			for (PoRequestFriendData.RequestFriendObject friend : a_oRequestFriendData.friendList) {
				ojsfriendList.put(ojsfriendList.length(), PoHttpUtils.FriendObjectToJSobject(friend));
			}
			
			ojson.put("friendList", ojsfriendList);
			ojson.put("eventType", a_oRequestFriendData.eventType.toString());
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener( requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendGetAttributes() {
		// This endpoint is built on the "1.1" target URL, but the check uses the default API base.
		String Url = getServerApiTargetUrl("1.1")+"friend/attribute";
		if (!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 4, 4);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFriendAdd(int lastRevision, ArrayList<PoFriendData> friendList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/add";
		// From here on, friend calls check the URL against the "1.1" base it was built on.
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsfriendList = new JSONArray();
			
			for (PoFriendData friend : friendList) {
				ojsfriendList.put(ojsfriendList.length(), PoHttpUtils.FriendDataToJSobject(friend));
			}
			
			// The server expects the single-letter keys "l" (list) and "r" (revision). Renaming
			// them changes the wire format.
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 5);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendAddByPhoneNumber(int lastRevision, ArrayList<String> phoneList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/addbynumber";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			// JSONArray(Collection) copies the phone numbers in list order. A null element becomes
			// a JSON null entry.
			JSONArray ojsfriendList = new JSONArray(phoneList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 6);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendHide(int lastRevision, ArrayList<Long> friendIdList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/hide";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			// The friend ids are written as JSON numbers. The same l/r body shape is used by show
			// and deletelastsendtime.
			JSONArray ojsfriendList = new JSONArray(friendIdList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 7);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendShow(int lastRevision, ArrayList<Long> friendIdList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/show";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsfriendList = new JSONArray(friendIdList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 8);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendDeleteLastSendTime(int lastRevision, ArrayList<Long> friendIdList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/deletelastsendtime";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsfriendList = new JSONArray(friendIdList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 10);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendGetLastRevision() {
		String Url = getServerApiTargetUrl("1.1")+"friend/revision";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, 4, 11);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	

	@Override
	public void IHttpFriendGetList(int targetRevision, int page, int count) {
		String Url = getServerApiTargetUrl("1.1")+"friend/list";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			// The single-letter keys here are "r" (revision), "p" (page) and "c" (count).
			ojson.put("r", targetRevision);
			ojson.put("p", page);
			ojson.put("c", count);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 12);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpFriendGetChangedList(int localRevision) {
		String Url = getServerApiTargetUrl("1.1") + "friend/changedlist";
		if (!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return;
		}
		JSONObject ojson = new JSONObject();
		try {
			// Only the caller's local revision is sent. The server decides what has changed since
			// then.
			ojson.put("r", localRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 4, 13);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}
	
	@Override
	public void IHttpPromotionInfo(PoHttpEnum.PromotionType a_oPromotionType, String platformParam) {
		String Url = getServerApiUrl() + "promotion/info";
		if (!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return;
		}
		JSONObject ojson = new JSONObject(); 
		try {
			// The enum is sent by its toString() text, so renaming a constant changes the value
			// sent.
			ojson.put("type",     a_oPromotionType.toString());
			ojson.put("platform", platformParam);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, 9, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}	
	
	// PoLink Task Information 
	@Override
	public void IHttpTaskGetSelectTaskInfo(String taskId) {
		String Url = getServerApiUrl()+"task/get";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			json.put("id", taskId );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 5, 4);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}
	
	@Override
	public void IHttpStatusGet() {
		//# /status/1/get
		String Url = getServerUrl()+"/status/1/get";
		
		// This endpoint lives under the server root, not the API base. The check therefore uses
		// getServerUrl() plus "/" as the base.
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerUrl()+"/", Url) ) {
			return; 
		}
		
		// The test override replaces the URL after the availability check, so the test URL itself
		// is never checked.
		if ( PoLinkHttpServiceStatusMonitor.SERVICE_STATUS_MONITOR_FOR_TEST ) {
			Url = getStatusGetTestServerApiUrl()+"status/1/get";
        }
		
		// An empty JSON object is posted, not a null body as the download calls use.
		JSONObject json = new JSONObject();
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 11, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}
	
	/**
	 * The monitor calls below only delegate to m_oStatusMonitor and add no logic of their own.
	 */
	@Override
	public void IHttpStartServiceStatusMonitor() {
		m_oStatusMonitor.startMonitor();
	}
	
	@Override
	public void IHttpApplicationIsInForeground( boolean isForeground ) {
		m_oStatusMonitor.setIsApplicationForeground( isForeground );
	}
	
	@Override
	public void IHttpStopServiceStatusMonitor() {
		m_oStatusMonitor.stopMonitor();
	}
	
	@Override
	public boolean IHttpStatusIsOnManagement() {
		return m_oStatusMonitor.getIsServiceOnManagement();
	}
	
	@Override
	public PoLinkHttpServiceStatusMonitor.PoLinkServiceStatusInfo IHttpGetLastServiceStatus() {
		return m_oStatusMonitor.getServiceStatusInfo();
	}
	
}
