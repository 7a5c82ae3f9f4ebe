/*
 * Runs one cowork or file comment server request in the background and blocks until the shared
 * HTTP interface reports back. The request is chosen by its API category and sub category and read
 * from the request data by parameter name. The matching listener method stores the response in
 * mResultData and clears bLock, which ends the polling loop in doInBackground. Successful
 * responses are then post-processed on the worker thread, mostly by updating data held by
 * PoLinkCoworkManager. The callback is told the outcome on the main thread as start, success,
 * failure or cancellation.
 */
package com.privenex.filemanager.polink.cowork;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreatePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeletePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDownload;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkModifyAuthority;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeClear;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeList;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeReadMark;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkNoticeUnreadCount;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReShare;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkReadLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInvite;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRecentInviteDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkRefusePush;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkWebLink;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentIsValidComment;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentList;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentUpdate;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Each instance wraps one PoLinkCoworkReqData and, being an AsyncTask, can be executed only once,
 * so a new task is needed per request. It registers itself as the listener on the
 * PoLinkHttpInterface singleton just before sending, and the result then arrives through one of
 * the On* methods below.
 */
public class PoLinkCoworkAPITask extends AsyncTask<Object, Object, Object> implements PoLinkHttpInterface.OnHttpCoworkResultListener, PoLinkHttpInterface.OnHttpFileCommentResultListener {
	private static final String TAG = PoLinkCoworkAPITask.class.getSimpleName();

	/**
	 * Sleep time in milliseconds between checks of bLock, so a response is noticed up to about 300
	 * ms after its listener method runs.
	 */
	private static final int INTERVAL = 300;

	/**
	 * Filled either by a listener method when the server answers or directly by requestCoworkAPI
	 * for requests that send nothing; doInBackground and onPostExecute read it only after bLock is
	 * cleared.
	 */
	PoLinkCoworkResData mResultData;
	final PoLinkCoworkReqData mRequestData;
	final PoLinkCoworkAPICallback mCallback;
	/**
	 * Starts true and is cleared by whichever listener method or placeholder branch completes the
	 * request; volatile makes that write, which can come from another thread, visible to the
	 * polling loop.
	 */
	volatile boolean bLock = true;

	public PoLinkCoworkAPITask(final PoLinkCoworkReqData requestData, final PoLinkCoworkAPICallback callback) {
		this.mRequestData = requestData;
		this.mCallback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// AsyncTask calls onPreExecute on the main thread before doInBackground, so the callback
		// learns of the task before any request is sent.
		this.mCallback.onCoworkAPITaskStart(this, mRequestData);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Measures the whole wait from sending the request to leaving the loop, and logs it below.
		long startMills = System.currentTimeMillis();
		// The request call returns once the request is handed to the HTTP interface; the response
		// comes back later through a listener method, which is why the loop below is needed.
		requestCoworkAPI(mRequestData);

		// Busy-waits in 300 ms steps until a listener clears bLock; an interrupt also ends the
		// wait, whether or not a result has been stored.
		while(bLock) {
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				e.printStackTrace();
				bLock = false;
			}
		}
		long endMills = System.currentTimeMillis();

		CoLog.d(TAG, "[Cowork API Result] The time taken to receive response : " + (endMills-startMills));

		// A result counts as successful only when both its request category and request sub
		// category are non-empty, and TextUtils.isEmpty treats null as empty; onPostExecute uses
		// the same test, so success handling and the success callback always agree.
		if(!TextUtils.isEmpty(mResultData.getResult().requestCategory) && !TextUtils.isEmpty(mResultData.getResult().requestSubCategory)) {
			// Post-processing runs here on the worker thread, before onPostExecute, so cached data
			// is already updated when the success callback fires.
			handleResultSuccessData(mRequestData, mResultData);
		}

		return null;
	}

	// Category 33 is the cowork API, category 34 the file comment API
	private void requestCoworkAPI(PoLinkCoworkReqData requestData) {
		int apiCategory = requestData.getAPICategory();
		int apiSubCategory = requestData.getSubAPICategory();

		// Each branch reads its parameters by name and casts them, so a missing parameter unboxed
		// to int or boolean throws NullPointerException, and a value of the wrong type throws
		// ClassCastException.
		if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE) {
			String fileId = (String) requestData.getParam("fileId");
			ArrayList<PoCoworkAttendee> attendeeList = (ArrayList<PoCoworkAttendee>) requestData.getParam("attendanceList");
			int publicAuthority = (int) requestData.getParam("publicAuthority");
			boolean isCustomMode = (boolean) requestData.getParam("isCustomMode");
			String message = (String) requestData.getParam("message");

			// The listener must be set before the request is issued so the response is routed to
			// this task rather than to an earlier listener on the shared singleton.
			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkCreate(fileId, attendeeList, publicAuthority, isCustomMode, message);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE) {
			// The same "idList" key is also used by the hide and read mark requests.
			ArrayList<String> idList = (ArrayList<String>) requestData.getParam("idList");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkDelete(idList);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_LIST) {
			// earlyTime and lateTime are read as int, so the request data must hold Integer values
			// for them, not Long.
			int page = (int)requestData.getParam("page");
			int count = (int)requestData.getParam("count");
			int earlyTime = (int)requestData.getParam("earlyTime");
			int lateTime = (int)requestData.getParam("lateTime");
			String sort = (String)requestData.getParam("sort");
			boolean desc = (boolean)requestData.getParam("desc");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkList(page, count, earlyTime, lateTime, sort, desc);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
			String fileId = (String)requestData.getParam("fileId");
			String workId = (String)requestData.getParam("workId");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkGet(fileId, workId);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE) {
			String id = (String)requestData.getParam("id");
			ArrayList<PoCoworkAttendee> attendeeList = (ArrayList<PoCoworkAttendee>) requestData.getParam("attendanceList");
			int publicAuthority = (int) requestData.getParam("publicAuthority");
			String message = (String) requestData.getParam("message");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkAddAttendee(id, attendeeList, publicAuthority, message);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE) {
			String id = (String)requestData.getParam("id");
			ArrayList<PoCoworkAttendee> attendeeList = (ArrayList<PoCoworkAttendee>) requestData.getParam("attendanceList");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkDeleteAttendee(id, attendeeList);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DOWNLOAD) {
			// Sub category 7 sends no request here
			mResultData = new PoLinkCoworkResData(new IPoResultData() {});
			bLock = false;
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_COPY_FILE) {
			String id = (String)requestData.getParam("id");
			String fileId = (String)requestData.getParam("fileId");
			String folderId = (String)requestData.getParam("folderId");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkCopyFile(id, fileId, folderId);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_ATTENDANCE) {
			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkRecentAttendance();
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY) {
			String id = (String)requestData.getParam("id");
			ArrayList<PoCoworkAttendee> attendeeList = (ArrayList<PoCoworkAttendee>) requestData.getParam("attendanceList");
			

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkModifyAuthority(id, attendeeList);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_HIDE) {
			ArrayList<String> idList = (ArrayList<String>) requestData.getParam("idList");
			boolean hide = (boolean)requestData.getParam("hide");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkHide(idList, hide);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST) {
			int page = (int)requestData.getParam("page");
			int count = (int)requestData.getParam("count");
			int earlyTime = (int)requestData.getParam("earlyTime");
			int lateTime = (int)requestData.getParam("lateTime");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkNoticeList(page, count, earlyTime, lateTime);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR) {
			ArrayList<String> listNoticeId = (ArrayList<String>) requestData.getParam("listNoticeId");
			boolean isClearAll = (boolean)requestData.getParam("isClearAll");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkNoticeClear(listNoticeId, isClearAll);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT) {

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkNoticeUnreadCount();
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_READ_MARK) {
			ArrayList<String> idList = (ArrayList<String>) requestData.getParam("idList");
			boolean isReadAll = (boolean)requestData.getParam("isReadAll");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkNoticeReadMark(idList, isReadAll);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_REFUSE_PUSH) {
			boolean invite = (boolean)requestData.getParam("invite");
			boolean extend = (boolean)requestData.getParam("extend");
			boolean update = (boolean)requestData.getParam("update");
			boolean comment = (boolean)requestData.getParam("comment");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkRefusePush(invite, extend, update, comment);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK) {
			String fileId = (String)requestData.getParam("fileId");
			int publicAuthority = (int)requestData.getParam("publicAuthority");
			boolean isCustomMode = (boolean)requestData.getParam("isCustomMode");
			boolean removeAllUser = (boolean)requestData.getParam("removeAllUser");
			ArrayList<String> fileIds = (ArrayList<String>) requestData.getParam("fileIds");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkWebLink(fileId, publicAuthority, isCustomMode, removeAllUser, fileIds);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE) {
			String workId = (String)requestData.getParam("workId");
			ArrayList<PoCoworkAttendee> attendanceList = (ArrayList<PoCoworkAttendee>) requestData.getParam("attendanceList");
			String message = (String)requestData.getParam("message");
			String fileId  = (String)requestData.getParam("fileId");
			// A missing fileId is sent as an empty string instead of null; the other parameters of
			// this branch are passed as they are.
			if(fileId == null)	fileId = "";

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkReShare(workId, attendanceList, message, fileId);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_CREATE) {
			String idFile = (String)requestData.getParam("idFile");
			String idWork = (String)requestData.getParam("idWork");
			String idDocOwnedUser = (String)requestData.getParam("idDocOwnedUser");
			String comment = (String)requestData.getParam("comment");

			// File comment requests register the file comment listener instead of the cowork
			// listener, and the cowork listener is left as it was.
			PoLinkHttpInterface.getInstance().setOnHttpFileCommentResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpFileCommentCreate(idFile, idWork, idDocOwnedUser, comment);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_DELETE) {
			String idComment = (String)requestData.getParam("idComment");
			String idFile = (String)requestData.getParam("idFile");

			PoLinkHttpInterface.getInstance().setOnHttpFileCommentResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpFileCommentDelete(idComment, idFile);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_UPDATE) {
			String idComment = (String)requestData.getParam("idComment");
			String comment = (String)requestData.getParam("comment");

			PoLinkHttpInterface.getInstance().setOnHttpFileCommentResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpFileCommentUpdate(idComment, comment);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_LIST) {
			String idFile = (String)requestData.getParam("idFile");
			String idUser = (String)requestData.getParam("idUser");
			String idDocOwnedUser = (String)requestData.getParam("idDocOwnedUser");
			int fetchSize = (int)requestData.getParam("fetchSize");
			int page = (int)requestData.getParam("page");

			PoLinkHttpInterface.getInstance().setOnHttpFileCommentResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpFileCommentList(idFile, idUser, idDocOwnedUser, fetchSize, page);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT) {
			String idComment = (String)requestData.getParam("idComment");

			PoLinkHttpInterface.getInstance().setOnHttpFileCommentResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpFileCommentIsValidComment(idComment);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE) {
			// The number of recent invites requested is fixed here at 10 and is not taken from the
			// request data.
			final int requestCount = 10;
			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkRecentInvite(requestCount);
		} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE) {
			String deleteType = (String)requestData.getParam("deleteType");
			// idDelete is read only when deleteType is "GROUP" in any letter case, and every other
			// type sends an empty id; a null deleteType throws NullPointerException.
			String idDelete = "";
			if(deleteType.equalsIgnoreCase("GROUP"))
				idDelete = (String)requestData.getParam("idDelete");

			PoLinkHttpInterface.getInstance().setOnHttpCoworkResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpCoworkRecentInviteDelete(deleteType, idDelete);
		} else {
			// Any category and sub category pair not handled above gets an empty placeholder
			// result and is released at once, so it ends in onCoworkAPITaskFail without a server
			// call.
			mResultData = new PoLinkCoworkResData(new IPoResultData() {});
			bLock = false;
		}
	}

	/**
	 * Called only for results that passed the category test, and picks the follow-up step by the
	 * original request's category pair, not by the type of the result.
	 */
	private void handleResultSuccessData(PoLinkCoworkReqData requestData, PoLinkCoworkResData resultData) {
		int apiCategory = requestData.getAPICategory();
		int apiSubCategory = requestData.getSubAPICategory();

		if(resultData != null) {
			// Create, delete, add attendee, delete attendee and web link change what is shared, so
			// each of them triggers a cowork sync through PoLinkDriveUtil.
			if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK) {
				// Uses the application context because this code runs on the worker thread and
				// holds no Activity.
				PoLinkDriveUtil.syncronizeCowork(CommonContext.getApplicationContext());
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_LIST
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DOWNLOAD
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_COPY_FILE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_ATTENDANCE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_HIDE) {

			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST) {
				// Times the history update for the log below.
				long startMills = System.currentTimeMillis();
				final PoResultCoworkNoticeList result = resultData.getCoworkNoticeList();
				CoLog.w(TAG, "-----------------------------Handle DB Start------------------------------------");
				// Page 1 starts a fresh history, so stored history is cleared before the new
				// entries are added, and the first entry's notice id is saved as the last read id;
				// later pages are appended without clearing.
				if(result.page == 1) {
					PoLinkCoworkManager.getInstance().getData().clearHistoryData();
					// On an empty first page the history is still cleared, but the stored last
					// read id stays as it was.
					if(result.historyList.size() > 0) {
						PoCoWorkPref.setNoticeLastReadId(result.historyList.get(0).idNotice);
					}
				}

				// Runs for every page, so for page 1 it fills the history that was just cleared.
				PoLinkCoworkManager.getInstance().getData().updateHistoryList(result.historyList);
				long finishMills = System.currentTimeMillis();
				CoLog.w(TAG, "-----------------------------Handle DB Finish------------------------------------");
				CoLog.e(TAG, "Handle CoworkNoticeList time : " + (finishMills-startMills));
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR) {
				resultData.getCoworkNoticeClear();
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_READ_MARK) {
				resultData.getCoworkNoticeReadMark();
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT) {
				// Two counts come back from one response: the cowork unread count goes to the
				// cowork data, and the new message count goes to the message manager.
				final PoResultCoworkNoticeUnreadCount result = resultData.getCoworkNoticeUnreadCount();
				PoLinkCoworkManager.getInstance().getData().setUnreadCount(result.unreadCount);
				PoLinkMessageManager.getInstance().sendNewMsgCount(result.newMessageCount);
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_REFUSE_PUSH) {
				resultData.getCoworkRefusePush();
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE) {
				resultData.getCoworkReShare();
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_CREATE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_DELETE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_UPDATE
					|| apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_LIST) {

			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE) {
				final PoResultCoworkRecentInvite result = resultData.getCoworkRecentInvite();
				PoLinkCoworkManager.getInstance().getData().updateRecentInvite(result);
			} else if(apiCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && apiSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE) {
				final PoResultCoworkRecentInviteDelete result = resultData.getCoworkRecentInviteDelete();
				// The local cache changes only when the server returns result code 0; any other
				// code leaves the cached recent invites untouched.
				if(result.resultCode == 0) {
					String deleteType = (String)requestData.getParam("deleteType");
					// Matching here is exact and case-sensitive, so only "ALL" and "GROUP" written
					// this way change the cache.
					if( deleteType.equals("ALL") ) {
						// For "ALL", a newly constructed PoResultCoworkRecentInvite is passed to
						// updateRecentInvite in place of a server response.
						PoResultCoworkRecentInvite dummyResponse = new PoResultCoworkRecentInvite();
						PoLinkCoworkManager.getInstance().getData().updateRecentInvite(dummyResponse);
					} else if( deleteType.equals("GROUP") ) {
						// For "GROUP", the same idDelete that was sent to the server picks which
						// group is removed locally.
						String idInvite = (String)requestData.getParam("idDelete");
						PoLinkCoworkManager.getInstance().getData().deleteRecentInviteGroup(idInvite);
					}
				}
			}
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);

		// Any publishProgress call made while the task runs reports failure to the callback with
		// whatever mResultData holds at that moment.
		this.mCallback.onCoworkAPITaskFail(this, mRequestData, mResultData);
	}

	@Override
	protected void onPostExecute(Object object) {
		super.onPostExecute(object);

		// Runs on the main thread after doInBackground and repeats its success test, so
		// handleResultSuccessData has run if and only if onCoworkAPITaskSuccess is called.
		if(!TextUtils.isEmpty(mResultData.getResult().requestCategory) && !TextUtils.isEmpty(mResultData.getResult().requestSubCategory)) {
			this.mCallback.onCoworkAPITaskSuccess(this, mRequestData, mResultData);
		} else {
			this.mCallback.onCoworkAPITaskFail(this, mRequestData, mResultData);
		}
	}

	@Override
	protected void onCancelled(Object object) {
		super.onCancelled(object);

		// When the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
		// neither the success callback nor the fail callback is called.
		this.mCallback.onCoworkAPITaskCanceled(this, mRequestData);
	}


	////////////////////////////////////////////////////////////////////////////////////////////
	////// OnHttpCoworkResultListener
	////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void OnHttpCoworkCreate(PoResultCoworkCreate oResult) {
		// Every listener method below follows the same order: it stores the wrapped result and
		// then clears bLock. The volatile write after the assignment guarantees the loop sees
		// mResultData once it leaves.
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkDelete(PoResultCoworkDelete oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkList(PoResultCoworkList oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkGet(PoResultCoworkGet oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkAddAttendee(PoResultCoworkAddAttendee oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkDeleteAttendee(PoResultCoworkDeleteAttendee oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkCopyFile(PoResultCoworkCopyFile oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkRecentAttendee(PoResultCoworkRecentAttendee oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkModifyAuthority(PoResultCoworkModifyAuthority oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkHide(PoResultCoworkHide oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
    public void OnHttpCoworkCreatePOFile(PoResultCoworkCreatePOFile oResult) {
		// No branch in requestCoworkAPI sends this request, but if the interface delivers this
		// result to this listener it still completes the task.
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
    }

	@Override
	public void OnHttpCoworkDeletePOFile(PoResultCoworkDeletePOFile oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	
	@Override
	public void OnHttpCoworkNoticeList(PoResultCoworkNoticeList oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkNoticeClear(PoResultCoworkNoticeClear oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkDownloadComplete(String downloadPath, PoResultCoworkDownload oResult) {
		// Only the result object is kept, and downloadPath is not stored in mResultData.
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkNoticeReadMark(PoResultCoworkNoticeReadMark oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkNoticeUnreadCount(PoResultCoworkNoticeUnreadCount oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkRefusePush(PoResultCoworkRefusePush oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;	
	}

	@Override
	public void OnHttpCoworkWebLink(PoResultCoworkWebLink oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;		
	}

	@Override
	public void OnHttpCoworkReShare(PoResultCoworkReShare oResult) {
		mResultData = new PoLinkCoworkResData(oResult);
		bLock = false;		
	}


	////////////////////////////////////////////////////////////////////////////////////////////
	////// OnHttpFileCommentResultListener
	////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void OnHttpFileCommentCreate(PoResultFileCommentCreate oResult) {
		// File comment results are wrapped the same way as cowork results, and
		// handleResultSuccessData does nothing more for them after the wrap.
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpFileCommentDelete(PoResultFileCommentDelete oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpFileCommentUpdate(PoResultFileCommentUpdate oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpFileCommentList(PoResultFileCommentList oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpFileCommentIsValidComment(PoResultFileCommentIsValidComment oResult) {
		mResultData = new PoLinkCoworkResData(oResult);		
		bLock = false;
	}

	@Override
	public void OnHttpCoworkRecentInvite(PoResultCoworkRecentInvite oResult) {
		mResultData = new PoLinkCoworkResData(oResult);
		bLock = false;
	}

	@Override
	public void OnHttpCoworkRecentInviteDelete(PoResultCoworkRecentInviteDelete oResult) {
		mResultData = new PoLinkCoworkResData(oResult);
		bLock = false;
	}

	@Override
	public void OnHttpCoworkReadLink(PoResultCoworkReadLink oResult) {
		// No branch in requestCoworkAPI sends a read link request, but a delivered result still
		// ends the wait like any other.
		mResultData = new PoLinkCoworkResData(oResult);
		bLock = false;
	}


	////////////////////////////////////////////////////////////////////////////////////////////
	////// OnHttpResultListener
	////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void OnHttpFail(PoHttpRequestData oRequestData, int nStatusCode) {
		// A failure has no server result, so an empty result is built that carries only the failed
		// request data, and nStatusCode is not stored. If its request category fields stay empty,
		// the test in onPostExecute sends the task to onCoworkAPITaskFail.
		IPoResultData oResultData = new IPoResultData() {};
		oResultData.requestData = oRequestData;

		mResultData = new PoLinkCoworkResData(oResultData);		
		bLock = false;
	}

	/**
	 * onCoworkAPITaskStart comes first, on the main thread. Success or fail then follows from
	 * onPostExecute, or canceled follows from onCancelled, and all of these also run on the main
	 * thread. The task itself is passed in each call so that one callback can tell concurrent
	 * tasks apart.
	 */
	public interface PoLinkCoworkAPICallback {
		public void onCoworkAPITaskStart(final PoLinkCoworkAPITask task, final PoLinkCoworkReqData requestData);
		public void onCoworkAPITaskCanceled(final PoLinkCoworkAPITask task, final PoLinkCoworkReqData requestData);
		public void onCoworkAPITaskFail(final PoLinkCoworkAPITask task, final PoLinkCoworkReqData requestData, final PoLinkCoworkResData resultData);
		public void onCoworkAPITaskSuccess(final PoLinkCoworkAPITask task, final PoLinkCoworkReqData requestData, final PoLinkCoworkResData resultData);
	}
}
