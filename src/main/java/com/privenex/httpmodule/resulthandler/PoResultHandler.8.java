package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import android.util.Log;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveDownloadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveRecentResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveSearchResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpFavoriteResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpResultListener;
import com.privenex.httpmodule.resultdata.drive.PoDriveFileAuthorityResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultDownloadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultPartialUploadData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRecentListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRestoreRevision;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSetLastAccessData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderListResult;

import java.io.IOException;
import org.json.JSONException;

public class PoResultHandler extends Handler
{
	// Routes a drive JSON response to the matching result type, parses it and passes it to the request's listener.
	protected void handleDriveJacksonResult(PoResultData resultData) throws JSONException, IOException
	{
		PoHttpRequestData requestData = resultData.requestData;
		String result_json = resultData.result_json;
		String downloadPath = resultData.path;
		String md5 = resultData.md5;
		int elapsedTime = resultData.elapsedTime;
		long fileSize = resultData.fileSize;
		OnHttpResultListener httpListener = null;

		// requestData.Url is read on every call, so a null Url throws here even for code-matched
		// branches that never use it.
		String requestUrl = requestData.Url;

		// Each branch fills the same three tag fields before parsing, so the listener can tell
		// which drive request the result belongs to even when several requests share one result
		// class.
		if(requestData.subCategoryCode == 1)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "lastrevision";

			oDriveResultData.parseJsonByJackson(result_json);

			// The listener is looked up only after a successful parse and cast to the interface
			// for this subcategory. A listener of another type throws ClassCastException; a null
			// listener skips the callback.
			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 2)
		{
			PoDriveResultSyncData oDriveResultData = new PoDriveResultSyncData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sync";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveSyncResult(oDriveResultData);
		}
		else if( requestData.subCategoryCode == 13 )
		{
			PoDriveResultRecentListData oDriveResultData = new PoDriveResultRecentListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "recentlistv2";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveRecentResultListener)httpListener).OnDriveRecentListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 18)
		{
			PoSharedFolderEventResult oDriveResultData = new PoSharedFolderEventResult();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sharedfolder/eventlist";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveSharedFolderResultListener)httpListener).OnDriveSharedFolderEventListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 19)
		{
			PoSharedFolderListResult oDriveResultData = new PoSharedFolderListResult();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sharedfolder/list";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveSharedFolderResultListener)httpListener).OnDriveSharedFolderFileListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 8)
		{
			PoDriveResultFileListData oDriveResultData = new PoDriveResultFileListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "list";

			// The time is taken just before parsing so the logged value covers only the Jackson
			// file-list parse, in milliseconds.
			long time = System.currentTimeMillis();

			oDriveResultData.parseJsonByJackson(result_json);
			Log.i("time log", "(jackson library) file list parsing time - "+(System.currentTimeMillis() - time));

			// Marks the result as the whole-drive listing only when the request asked for an empty
			// parentId together with recursive=true. optString returns "" for a missing key, so a
			// request with no parentId but recursive=true is also flagged.
			if(oDriveResultData.requestData.JsonParam != null && (oDriveResultData.requestData.JsonParam.optString("parentId").equals("") && oDriveResultData.requestData.JsonParam.optBoolean("recursive")))
				oDriveResultData.isDriveAll = true;  // 전체 파일리스트 구분 flag true setting.

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveFileListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 5)
		{
			PoDriveResultDownloadData oDriveResultData = new PoDriveResultDownloadData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "download";
			oDriveResultData.downloadPath = downloadPath;
			oDriveResultData.md5 = md5;

			oDriveResultData.parseJsonByJackson(result_json);

			// Takes the second-to-last path segment of the request URL as the file id, so the URL
			// must end in ".../<fileId>/<something>". A trailing slash does not shift it, since
			// split drops trailing empty strings; a URL with fewer than two segments throws
			// ArrayIndexOutOfBoundsException.
			String[] splitUrl = requestUrl.split("/");

			oDriveResultData.fileId = splitUrl[splitUrl.length - 2];

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveDownloadResultListener)httpListener).OnDriveDownloadResult(oDriveResultData);

			// The download timing is always reported, even when elapsedTime is zero or negative;
			// the upload branch reports only when elapsedTime is above zero.
			PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(elapsedTime, "download", fileSize);
		}
		else if(requestData.subCategoryCode == 3)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "upload";

			oDriveResultData.parseJsonByJackson(result_json);

			// The md5 comes from the transfer side, not from the JSON, so it is attached after
			// parsing; when parsing leaves result null, the md5 is dropped without error.
			if(oDriveResultData.result != null)
				oDriveResultData.result.md5 = md5;

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);

			// Upload timing is reported only for a positive elapsedTime, so a zero or negative
			// value never reaches the analysis call.
			if(elapsedTime > 0) PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(elapsedTime, "upload", fileSize);
		}
		else if(requestData.subCategoryCode == 24)
		{
			PoDriveResultPartialUploadData oDriveResultData = new PoDriveResultPartialUploadData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "uploadchunk";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDrivePartialUploadResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 26)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "finalizeupload";

			oDriveResultData.parseJsonByJackson(result_json);

			// As with the plain upload, the transfer md5 is set on the parsed result only when one
			// was produced.
			if(oDriveResultData.result != null)
				oDriveResultData.result.md5 = md5;

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 30)
		{
			PoDriveResultFileHistoryData oDriveResultData = new PoDriveResultFileHistoryData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "filehistory";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveFileHistoryResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 31)
		{
			PoDriveResultRestoreRevision oDriveResultData = new PoDriveResultRestoreRevision();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "restorerevision";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveFileRestoreRevisionResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 7)
		{
			PoDriveResultDownloadData oDriveResultData = new PoDriveResultDownloadData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			// Thumbnails reuse the download result type and callback but set no md5 and do not
			// report timing.
			oDriveResultData.requestSubCategory = "thumbnail";
			oDriveResultData.downloadPath = downloadPath;

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveDownloadResultListener)httpListener).OnDriveDownloadResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 14)
		{
			PoDriveResultSetLastAccessData oDriveResultData = new PoDriveResultSetLastAccessData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "setlastaccess";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveRecentResultListener)httpListener).OnDriveSetLastAccessResult(requestData, oDriveResultData);
		}
		else if(requestData.subCategoryCode == 35)
		{
			PoDriveResultSetLastAccessData oDriveResultData = new PoDriveResultSetLastAccessData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "setlastaccess";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveRecentResultListener)httpListener).OnDriveSetLastAccessResult(requestData, oDriveResultData);
		}
		else if(requestData.subCategoryCode == 15)
		{
			PoDriveResultSetLastAccessData oDriveResultData = new PoDriveResultSetLastAccessData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory ="drive/";
			oDriveResultData.requestSubCategory = "updatepinup";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener!=null)
				((OnHttpDriveRecentResultListener)httpListener).OnDriveSetLastAccessResult(requestData, oDriveResultData);
		}
		else if(requestData.subCategoryCode == 16)
		{
			PoDriveResultSearchListData oDriveResultData = new PoDriveResultSearchListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "search/filename";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveSearchResultListener)httpListener).OnDriveSearchResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 11)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sweephiddenfiles";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 21)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "updatefile";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 17)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "fileinfo";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == 36)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "fileinfo";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if (requestUrl.contains("file/readposition"))
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "file/readposition";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);
			if (httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestUrl.contains("cancelupload"))
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "cancelupload";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestUrl.contains("file/authority"))
		{
			PoDriveFileAuthorityResultData oDriveResultData = new PoDriveFileAuthorityResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "file/authority";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveFileAuthorityResult(oDriveResultData);
		}
		else if(requestUrl.contains("star/list"))
		{
			PoDriveResultFavoriteListData oDriveResultData = new PoDriveResultFavoriteListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "star/list";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpFavoriteResultListener)httpListener).OnFavoriteListResult(oDriveResultData);
		}
		else if(requestUrl.contains("star/update"))
		{
			PoDriveResultFavoriteUpdateData oDriveResultData = new PoDriveResultFavoriteUpdateData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "star/update";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpFavoriteResultListener)httpListener).OnFavoriteUpdateResult(oDriveResultData);
		}

	}

}
