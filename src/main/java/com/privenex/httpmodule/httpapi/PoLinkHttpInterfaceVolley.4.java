package com.privenex.httpmodule.httpapi;
import android.text.TextUtils;

import com.android.volley.Request;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePinupData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveRestoreRevisionData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSetLastAccessData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderEventList;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderFileList;
import com.privenex.httpmodule.requestdata.task.PoRequestTaskCreateData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP interface implementation on top of Volley. Each request method builds a
 * JSON body, registers a listener and sends a POST request.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface
{
	/**
	 * Sends every JSON request in this class as a POST and must be set before any request method
	 * runs.
	 */
	private PoHttpVolleyOperator mHttpVolleyOperator;
	/**
	 * Every request method asks this checker whether the URL is available before building a body;
	 * if it says no, nothing is registered or sent.
	 */
	private PoHttpValidAPIChecker mHttpVaildAPIChecker;
	

	/**
	 * Reports recently accessed files and sends them with the recent-list limit.
	 */
	@Override
	public void IHttpDriveSetLastAccess(int a_nMaxRecentItemCount, List<PoRequestDriveSetLastAccessData> a_oDriveSetLastAccesstData) {

		// Shares its URL with IHttpDriveDeleteLastAccess. The two calls differ only in the last
		// constructor argument, 14 here and 35 there.
		String Url = getServerApiUrl() + "drive/setlastaccess";

		// The base URL is passed next to the full URL so the checker can judge the endpoint by its
		// path under that base.
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				JSONArray	ojsSetLastAccessList	= new JSONArray();
				
				json.put("maxRecentItemCount",	a_nMaxRecentItemCount );
			
				// A null list throws NullPointerException here; it is not a JSONException, so the
				// catch below does not take it.
				for ( PoRequestDriveSetLastAccessData oData : a_oDriveSetLastAccesstData )
				{
					JSONObject objJson = new JSONObject();
					// Items with a null fileId are skipped, so fewer entries than inputs can be
					// sent.
					if (oData.fileId != null) {
						objJson.put("fileId", 									oData.fileId);
						objJson.put("accessTime", 								oData.accessTime);
						objJson.put("eliminatedFromRecentList", 				oData.eliminatedFromRecentList);
						objJson.put("taskId", 									oData.taskId);
						objJson.put("position", 								oData.readPosition);
						objJson.put("ignoreUpdatingViewCount", 					oData.ignoreUpdatingViewCount);
						
						// Putting at index length() appends, so indexes stay contiguous even when
						// items are skipped.
						ojsSetLastAccessList.put(ojsSetLastAccessList.length(), objJson);
					}
					
					// The key is only written inside the loop. An empty list sends no
					// recentItemList key, not an empty array. If every item is skipped, an empty
					// array is sent.
					json.put("recentItemList", ojsSetLastAccessList);
				}
			} catch (JSONException e) {}

			// Any JSONException above is swallowed, and whatever part of the body was built is
			// still sent.
			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	14);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			// The listener is registered before the request is queued, so a fast response still
			// finds its handler.
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Builds the same body as IHttpDriveSetLastAccess against the same endpoint. Only the last
	 * constructor argument, 35, tells the two results apart.
	 */
	@Override
	public void IHttpDriveDeleteLastAccess(int a_nMaxRecentItemCount, List<PoRequestDriveSetLastAccessData> a_oDriveSetLastAccesstData) {

		String Url = getServerApiUrl() + "drive/setlastaccess";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				JSONArray ojsSetLastAccessList = new JSONArray();
				
				json.put("maxRecentItemCount", a_nMaxRecentItemCount);
			
				for ( PoRequestDriveSetLastAccessData oData : a_oDriveSetLastAccesstData )
				{
					JSONObject objJson = new JSONObject();
					if (oData.fileId != null) {
						objJson.put("fileId", 													oData.fileId);
						objJson.put("accessTime", 												oData.accessTime);
						objJson.put("eliminatedFromRecentList", 								oData.eliminatedFromRecentList);
						objJson.put("taskId",													oData.taskId);
						objJson.put("position", 												oData.readPosition);
						objJson.put("ignoreUpdatingViewCount",									oData.ignoreUpdatingViewCount);
						
						ojsSetLastAccessList.put(ojsSetLastAccessList.length(), objJson);
					}
					
					// As in IHttpDriveSetLastAccess, an empty input list leaves recentItemList out
					// of the body entirely.
					json.put("recentItemList", ojsSetLastAccessList);
				}
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	35 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Uses the base URL for target "2" rather than the default base, and checks availability
	 * against that same base.
	 */
	@Override
	public void IHttpDriveReadPosition(String fileId) {
		
		String Url = getServerApiTargetUrl("2") + "drive/file/readposition";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				JSONArray 	ojsSetReadPositionList	= new JSONArray();
				
				json.put("fileId", 	fileId);

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																		3, 
																		22 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	/**
	 * Sends pin-up changes for a list of files.
	 */
	@Override
	public void IHttpDriveUpdatePinup(List<PoRequestDrivePinupData> a_oDriveUpdatePinup) {

		String Url = getServerApiUrl() + "drive/updatepinup";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				JSONArray	ojsPinupItemList	= new JSONArray();
				
				for ( PoRequestDrivePinupData oData : a_oDriveUpdatePinup )
				{
					JSONObject objJson = new JSONObject();
					// Entries with a null fileId are dropped. With an empty input list, no
					// updateList key is sent.
					if (oData.fileId != null) {
						objJson.put("fileId",			oData.fileId);
						objJson.put("pinup",			oData.pinup);
						objJson.put("taskId",			oData.taskId);
						objJson.put("pinupTime",		oData.pinupTime);
						
						ojsPinupItemList.put(ojsPinupItemList.length(), objJson);
					}
					
					json.put("updateList", ojsPinupItemList);
				}
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	15 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Searches by file name only.
	 */
	@Override
	public void IHttpDriveSearchFile(PoRequestDriveSearchData a_DriveSearchData) {

		String Url = getServerApiUrl() + "drive/search/filename";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			
			try {
				json.put("keyword", a_DriveSearchData.keyword);		
				json.put("parentId", a_DriveSearchData.parentId);		
				// fileType must be non-null; its toString() result is sent, and a null value
				// throws NullPointerException outside the JSONException catch.
				json.put("fileType", a_DriveSearchData.fileType.toString());		
				json.put("isIncludeSharedFile", a_DriveSearchData.isIncludeSharedFile);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	16);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Unlike the drive calls, this request passes 30 rather than 3 as its second constructor
	 * argument.
	 */
	@Override
	public void IHttpDriveServerSearch(PoRequestDriveSearchData a_DriveSearchData) {

		String Url = getServerApiUrl() + "search/keyword";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("keyword", a_DriveSearchData.keyword);				
				json.put("typeKeyword", a_DriveSearchData.typeKeyword);			
				json.put("typeDocs", a_DriveSearchData.typeDocs);    
				json.put("contentsLength", a_DriveSearchData.contentsLength);
				json.put("operatorAND", a_DriveSearchData.operatorAND);    
				json.put("resultCount", a_DriveSearchData.resultCount);        
				json.put("startPage", a_DriveSearchData.startPage);  
				// operatorOR and operatorNOT are always sent as empty strings, and highlight is
				// always 1, whatever the caller passes.
				json.put("operatorOR", "");					
				json.put("operatorNOT", "");				
				json.put("highlight", 1);  					
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	30, 
																	2 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}
	
	@Override
	public void IHttpDriveSweepHiddenFiles(String folderId) {

		String Url = getServerApiUrl() + "drive/sweephiddenfiles";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", folderId); 			
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	11);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}
	
	/**
	 * The upload goes through mPrevClientOperator rather than the Volley operator, with a null
	 * JSON body. Its data travels in a_DriveUploadData.
	 */
	@Override
	public void IHttpDriveUpdateFile(PoRequestDriveUploadData a_DriveUploadData) {

		String Url = getServerApiUrl() + "drive/updatefile";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			PoHttpRequestData requestData = new PoHttpRequestData( Url, null, 
																	3, 
																	21 );
			
			// The listener is still registered first, as for the Volley requests.
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestProgressUpload(requestData, a_DriveUploadData, null); 
		}
	}
	
	/**
	 * Sends the same body as IHttpDriveFileInfoForCheckSum. This one runs at HIGH priority with
	 * 17; the other runs at NORMAL with 36.
	 */
	@Override
	public void IHttpDriveFileInfo(String fileId) {

		String Url = getServerApiUrl() + "drive/fileinfo";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);        
				// The (Object) cast selects put(String, Object). With a null value, org.json
				// removes the key instead of writing a JSON null, so path and name are left out.
				json.put("path", (Object)null);
				json.put("name", (Object)null);    
				json.put("fileType", "FILE");         
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	17);
			requestData.setReqeustPriority(Request.Priority.HIGH);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}
	
	/**
	 * Each shared folder is sent with the revision the client knows for it.
	 */
	@Override
	public void IHttpDriveShareFolderEventList( PoRequestSharedFolderEventList data ) {
	
		String Url = getServerApiUrl() + "drive/sharedfolder/eventlist";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			JSONArray folderArray	= new JSONArray();
			try {
				// A null data.folderList throws NullPointerException. An empty list sends
				// "folderList": [].
				for( PoRequestSharedFolderEventList.SharedFolderEventListRequestItem sharedfolder : data.folderList ) {
				
					JSONObject folderjson	= new JSONObject();
					folderjson.put("folderId", sharedfolder.folderId);
					folderjson.put("revision", sharedfolder.revision);
					
					folderArray.put( folderArray.length() , folderjson );
				}
				json.put("folderList", folderArray);        
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	18);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	@Override
	public void IHttpDriveShareFolderFileList(PoRequestSharedFolderFileList data) {
		String Url = getServerApiUrl() + "drive/sharedfolder/list";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			JSONArray folderArray	= new JSONArray();
			try {
				for( PoRequestSharedFolderFileList.SharedFolderListRequestItem sharedfolder : data.folderList ) {
				
					JSONObject folderjson	= new JSONObject();
					folderjson.put("folderId", sharedfolder.folderId);
					folderjson.put("path", sharedfolder.path);
					
					folderArray.put( folderArray.length() , folderjson );
				}
				json.put("folderList", folderArray);
				// fileType and fileStatus must be non-null, because toString() is called on them.
				json.put("fileType", data.fileType.toString());
				json.put("recursive", data.recursive);
				json.put("fileStatus", data.fileStatus.toString());
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	19);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	@Override
	public void IHttpDriveFileHistory(String fileId) {

		String Url = getServerApiUrl() + "drive/filehistory";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);        
			
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	30);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}
	
	/**
	 * clientKnownFileLastRevision is sent along with the target revision.
	 */
	@Override
	public void IHttpDriveFileRestoreRevision( PoRequestDriveRestoreRevisionData restoreRevisionData) {

		String Url = getServerApiUrl() + "drive/restorerevision";
		
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			try {
				json.put("fileId", 						restoreRevisionData.fileId);
				json.put("revision", 					restoreRevisionData.revision);
				json.put("clientKnownFileLastRevision", restoreRevisionData.clientKnownFileLastRevision);

			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	31);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Only changes the upload thread-pool size on mPrevClientOperator; no request is sent.
	 */
	@Override
	public void IHttpDriveFilePartialUploadCount(int count) {

		mPrevClientOperator.setPartialUploadThreadPoolCount(count);

	}
	
	@Override
	public void IHttpDriveFileUploadCancel( PoRequestDriveUploadData uploadData ) {

		String Url = getServerApiUrl() + "drive/cancelupload";
		
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			try {
				json.put("fileId", 	uploadData.fileId);
				json.put("revision", uploadData.revision);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	32);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Like IHttpDriveReadPosition, this call uses the target-"2" base for both the URL and the
	 * availability check.
	 */
	@Override
	public void IHttpDriveFileAuthority(String fileId) {

		String Url = getServerApiTargetUrl("2") + "drive/file/authority";
		
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json			= new JSONObject();
			try {
				json.put("fileId", 	fileId);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	33 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	/**
	 * Same body as IHttpDriveFileInfo but a different last argument, 36, so the two responses can
	 * be told apart.
	 */
	@Override
	public void IHttpDriveFileInfoForCheckSum(String fileId) {

		String Url = getServerApiUrl() + "drive/fileinfo";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);        
				json.put("path", (Object)null);
				json.put("name", (Object)null);    
				json.put("fileType", "FILE");         
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	36);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	/**
	 * Reports viewing a local document by extension and size only, with no fileId.
	 */
	@Override
	public void IHttpDriveLocalDocumentView(String ext, long size) {

		String Url = getServerApiTargetUrl("2") + "drive/action/local/view";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				// ext must be non-null; a null value throws NullPointerException, which the
				// JSONException catch does not take.
				json.put("ext",				ext.toUpperCase());
				json.put("size", 			size);
				// Time is sent in whole seconds. For example, 1700000000123 ms becomes 1700000000.
				json.put("operatedTime", 	System.currentTimeMillis()/1000);

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	10002 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	/**
	 * fileId is optional. A null or empty id leaves the key out, so the body matches the local
	 * view call apart from the URL and 10001.
	 */
	@Override
	public void IHttpDriveDocumentView(String fileId, String ext, long size) {
		String Url = getServerApiTargetUrl("2") + "drive/action/view";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				if( !TextUtils.isEmpty( fileId ) )
				{
					json.put("fileId", fileId);
				}
				
				// ext.toUpperCase() uses the default locale and throws on a null ext.
				json.put("ext", ext.toUpperCase());
				json.put("size", size);
				json.put("operatedTime", System.currentTimeMillis()/1000);
			}
			catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3,
																	10001);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Same body shape as the local view call, sent with 10003.
	 */
	@Override
	public void IHttpDriveLocalDocumentEdit(String ext, long size) {
		
		String Url = getServerApiTargetUrl("2") + "drive/action/local/edit";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("ext",				ext.toUpperCase());
				json.put("size", 			size);
				json.put("operatedTime", 	System.currentTimeMillis()/1000);

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	10003 );

			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
	
	/**
	 * Same body shape as the local view call, sent with 10004.
	 */
	@Override
	public void IHttpDriveLocalSaveAs(String ext, long size) {
		
		String Url = getServerApiTargetUrl("2") + "drive/action/local/saveas";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("ext",				ext.toUpperCase());
				json.put("size", 			size);
				json.put("operatedTime", 	System.currentTimeMillis()/1000);

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	3, 
																	10004 );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	/**
	 * Creates a shared task with attendees and files.
	 */
	@Override
	public void IHttpTaskCreate( PoRequestTaskCreateData a_TaskCreateData ) {

		String Url = getServerApiUrl() + "task/create/share";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				// The key is written as "nane", exactly as it appears here.
				json.put("nane", a_TaskCreateData.name);
				
				JSONArray ojsAttendanceList = new JSONArray();
				
				for ( PoResultTaskListData.TaskListDataUser attendee : a_TaskCreateData.attendanceList )
				{
					JSONObject attendeejson = new JSONObject();
					
					// A userId that is null, or the literal string "null", leaves the userId key
					// out. Email is always put, so an attendee may be identified by email alone.
					if ( attendee.userId != null && !attendee.userId.equals("null") )
					{
						attendeejson.put("userId", attendee.userId);
					}
					attendeejson.put("email", attendee.email);
					
					ojsAttendanceList.put( ojsAttendanceList.length(), attendeejson );
				}
				
				json.put("attendanceList", ojsAttendanceList);
				
				JSONArray ofileList = new JSONArray();
				// Each file is sent with its id and order. A null fileList or attendanceList
				// throws NullPointerException before anything is sent.
				for ( PoResultTaskListData.TaskListDataRepresentFile file : a_TaskCreateData.fileList )
				{
					JSONObject filejson = new JSONObject();
					filejson.put("id", file.id);
					filejson.put("order", file.order);

					ofileList.put( ofileList.length(), filejson );
				}
				json.put("fileList",ofileList);
			} catch (JSONException e) {}

			// This request uses 5 and 1, unlike the 3 used by the drive calls.
			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	5, 
																	1);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}
}
