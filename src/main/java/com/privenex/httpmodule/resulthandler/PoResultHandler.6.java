package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.Usage.PoResultAddUsageData;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.httpmodule.resultdata.crash.PoResultCrashReportable;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultEditBannerList;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultPcInstallList;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetCognitoIdResultData;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetConfigResultData;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetServerTimeData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODLastSeedIdResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODRevisionHistoryResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODocumentDownloadResult;
import com.privenex.httpmodule.resultdata.policy.PoResultBMInfoData;
import com.privenex.httpmodule.resultdata.sendlink.PoResultSendLinkData;
import com.privenex.httpmodule.resultdata.sms.PoResultSMSEmailData;
import com.privenex.httpmodule.resultdata.template.PoResultTemplateList;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoStatusData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoTextDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceUploadData;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the Android Handler; each handle* method builds a typed result from a request's JSON,
 * looks up the listener registered for that request and, when one exists, calls it after casting
 * to the listener interface the sub-category expects. A listener of any other type makes that cast
 * throw ClassCastException.
 */
public class PoResultHandler extends Handler {
    
	/**
	 * Dispatches on resultData.requestData.subCategoryCode: 25 and 28 report a download, 26 a
	 * revision history, 27 a last seed id; any other code is silently ignored.
	 * resultData.requestData must be non-null or the first comparison throws.
	 */
	protected void handlePolarisDocumentJSONresult(PoResultData resultData, String result_json) throws JSONException {
		PoHttpRequestData requestData = null;         
		
		if( resultData.requestData.subCategoryCode == 25 ) {
			int nResultCode = -1;
			String szResultMsg = null;
			String szDecryptData = result_json;
			if( szDecryptData != null ) {
				// A non-null body that is not a JSON object makes this constructor throw
				// JSONException, which leaves the method before any listener is called.
				JSONObject oJsonResult = new JSONObject(szDecryptData);
	 	   		nResultCode = oJsonResult.optInt( "resultCode" );
	 	   		szResultMsg = oJsonResult.optString( "resultMsg" );
			}

			requestData = resultData.requestData;
			String requestUrl = requestData.Url;
			
			PoPODocumentDownloadResult	downloadResult;
			downloadResult = new PoPODocumentDownloadResult();
			// optString returns an empty string rather than null for a missing key, so szResultMsg
			// is null only when result_json was null. In that case the code is forced to 0 instead
			// of keeping the -1 set above.
			downloadResult.resultCode = ( szResultMsg == null )? 0: nResultCode;
			downloadResult.resultMsg = szResultMsg;
			downloadResult.requestCategory = "drive/";
			downloadResult.requestSubCategory = "download";
			downloadResult.downloadPath = resultData.path;
			
			// the last path segment of the request URL is the file id
			String[] splitUrl = requestUrl.split("/");
			// split drops trailing empty strings, so a URL ending in "/" still yields the segment
			// before the slash here; ".../files/123/" gives "123".
			String fileId = splitUrl[splitUrl.length-1];
			resultData.fileId = fileId;
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
	
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentDownloadResult(downloadResult);
			
			// Response-time reporting runs whether or not a listener was found, and only for
			// sub-category 25.
			PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(resultData.elapsedTime, "download", resultData.fileSize);
			
		}else if( resultData.requestData.subCategoryCode == 28 ) {
			int nResultCode = -1;
			String szResultMsg = null;
			String szDecryptData = result_json;
			if( szDecryptData != null ) {
				JSONObject oJsonResult = new JSONObject(szDecryptData);
	 	   		nResultCode = oJsonResult.optInt( "resultCode" );
	 	   		szResultMsg = oJsonResult.optString( "resultMsg" );
			}

			requestData = resultData.requestData;
			String requestUrl = requestData.Url;
			PoPODocumentDownloadResult	downloadResult;
			downloadResult = new PoPODocumentDownloadResult();
			downloadResult.resultCode = ( szResultMsg == null )? 0: nResultCode;
			downloadResult.resultMsg = szResultMsg;
			downloadResult.requestCategory = "drive/";
			downloadResult.requestSubCategory = "download";
			downloadResult.downloadPath = resultData.path;
			
			// Takes the last two path segments: for a URL ending ".../abc/7", polarisDocumentId is
			// "abc" and seedId is "7". A URL with fewer than two segments throws
			// ArrayIndexOutOfBoundsException.
			String[] splitUrl = requestUrl.split("/");
			downloadResult.polarisDocumentId = splitUrl[splitUrl.length-2];
			downloadResult.seedId = splitUrl[splitUrl.length-1];
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentDownloadResult(downloadResult);
			}

		} else if( resultData.requestData.subCategoryCode == 26 ) {
			PoPODRevisionHistoryResult historyResultData = new PoPODRevisionHistoryResult();
			historyResultData.parseJSONString(result_json);

			requestData = resultData.requestData;

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentRevisionResult(historyResultData);
			}
		} else if( resultData.requestData.subCategoryCode == 27 ) {
			PoPODLastSeedIdResult seedIdResult = new PoPODLastSeedIdResult();
			seedIdResult.parseJSONString(result_json);

			requestData = resultData.requestData;

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentLastSeedId(seedIdResult);
			}
		}
	}

	/**
	 * Handles the log-collect sub-categories 20000, 20001 and 20002; each one fills in category
	 * and sub-category labels before parsing so the listener always sees them. Any other code does
	 * nothing.
	 */
	protected	void handleLogCollectJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == 20000 ) {
			PoLogCollectGetCognitoIdResultData	oResultData = new PoLogCollectGetCognitoIdResultData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "logcollect/";
			oResultData.requestSubCategory = "cognitoid";
			oResultData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);

			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpLogCollectResultListener)listener).OnGetCognitoIdResult( oResultData );

		} else if( requestData.subCategoryCode == 20001 ) {
			PoLogCollectGetConfigResultData	oResultData = new PoLogCollectGetConfigResultData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "logcollect/";
			oResultData.requestSubCategory = "config";
			oResultData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpLogCollectResultListener)listener).OnGetConfigResult( oResultData );
			}
		} else if( requestData.subCategoryCode == 20002 ) {
			PoLogCollectGetServerTimeData	oResultData = new PoLogCollectGetServerTimeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "logcollect/";
			oResultData.requestSubCategory = "time";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpLogCollectResultListener)listener).OnGetServerTimeResult( oResultData );
		}
	}
	
	/**
	 * Every branch builds the same PoResultOrangeData type and calls the same callback; only
	 * requestSubCategory differs, so the listener must read that field to tell codes 1 to 5 apart.
	 */
	protected	void	handleOrangeJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		 if( requestData.subCategoryCode == 1 ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "access/status";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );

		} else if( requestData.subCategoryCode == 4 ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "access/right";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );

		} else if( requestData.subCategoryCode == 3 ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "association/registexist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );
		
		} else if( requestData.subCategoryCode == 2 ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "association/registnew";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );
		
		} else if( requestData.subCategoryCode == 5 ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "association/nameidcheck";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );
		}
	}
	
	protected	void	handleTemplateJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		 if( requestData.subCategoryCode == 1 ) {
			PoResultTemplateList	oResultData = new PoResultTemplateList();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "document/template/";
			oResultData.requestSubCategory = "list";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpTemplateResultListener)listener).OnTemplateListResult( oResultData );
		}
	}
	
	protected	void	handleUsageJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		 if( requestData.subCategoryCode == 1 ) {
			PoResultUsageData	oResultData = new PoResultUsageData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "usage/";
			oResultData.requestSubCategory = "get";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpGetUsageResultListener)listener).OnHttpGetUsageResult( oResultData );
		
		}else if( requestData.subCategoryCode == 2 ) {
			PoResultAddUsageData	oResultData = new PoResultAddUsageData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "usage/";
			oResultData.requestSubCategory = "add";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpAddUsageResultListener)listener).OnHttpAddUsageResult( oResultData );
		}
	}
	
	/**
	 * Unlike the branches above, no request category labels are set here; the listener receives
	 * requestData as a separate argument instead.
	 */
	protected	void	handleSendLinkJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == 1 ) {
			PoResultSendLinkData	oResultData = new PoResultSendLinkData();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpSendLinkResultListener)listener).OnHttpSendLinkResult(requestData, oResultData );
		}
	}
	
	protected	void	handleBMInfoJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == 1 ) {
			PoResultBMInfoData	oResultData = new PoResultBMInfoData();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpBMInfoListener)listener).OnHttpBMInfoResult( oResultData );
		}
	}
	
	/**
	 * Each sub-category 1 to 4 casts to a different listener interface, so the listener registered
	 * for a request has to implement the one that matches its code.
	 */
	protected	void	handleInAppMediaJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == 1 ) {
			PoResultGetInvitePcOffice	oResultData = new PoResultGetInvitePcOffice();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaListener)listener).OnHttpGetInvitePcOfficeText( oResultData );
		
		}else if( requestData.subCategoryCode == 2 ) {
			PoResultEditBannerList	oResultData = new PoResultEditBannerList();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener)listener).OnHttpGetEditBannerList( oResultData );
		
		}else if( requestData.subCategoryCode == 3 ) {
			PoResultLastNotify	oResultData = new PoResultLastNotify();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener)listener).OnHttpLastNotify( oResultData );
		
		}else if( requestData.subCategoryCode == 4 ) {
			PoResultPcInstallList	oResultData = new PoResultPcInstallList();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener)listener).OnHttpGetPcInstallList( oResultData );
		}
	}
	
	private void handleSMSJsonResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == 1 ) {
			PoResultSMSEmailData	oResultData = new PoResultSMSEmailData();
			oResultData.requestData = requestData;

			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpSMSGetEmailListener)listener).OnHttpSMSGetEmailResult( oResultData );
			
		} 
	}
	
	/**
	 * Reads the JSON body from resultData.result_json, not from a separate parameter, because the
	 * download branches also need path, md5 and fileId.
	 */
	private void handleVMemoJsonResult(PoResultData resultData) throws JSONException {
		if( resultData.requestData.subCategoryCode == 3 ) {
			PoVMemoStatusData oResultData = new PoVMemoStatusData();
			oResultData.requestData = resultData.requestData;
			
			oResultData.parseJSONString(resultData.result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoStatus( oResultData );
			
		} else if( resultData.requestData.subCategoryCode == 4 ) {
			PoVMemoVoiceDownloadData oResultData = new PoVMemoVoiceDownloadData();
			oResultData.requestData = resultData.requestData;
			oResultData.downloadPath = resultData.path;
			oResultData.md5 = resultData.md5;
			
			oResultData.parseJSONString(resultData.result_json);
			
			// The voice id is the second-to-last URL segment; for ".../voice/42/file" it is "42".
			// A URL with fewer than two segments throws.
			String[] splitUrl = resultData.requestData.Url.split("/");
			oResultData.voiceId = splitUrl[splitUrl.length-2];
			
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoVoiceDownload( oResultData );
			
		} else if( resultData.requestData.subCategoryCode == 5 ) {
			PoVMemoTextDownloadData oResultData = new PoVMemoTextDownloadData();
			oResultData.downloadPath = resultData.path;
			oResultData.md5 = resultData.md5;
			// This value is overwritten by the URL-derived id a few lines below, so the URL
			// segment is what the listener sees.
			oResultData.voiceId = resultData.fileId;
			
			oResultData.parseJSONString(resultData.result_json);
			
			String[] splitUrl = resultData.requestData.Url.split("/");
			oResultData.voiceId = splitUrl[splitUrl.length-2];
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoTextDownload( oResultData );
			
		} else if( resultData.requestData.subCategoryCode == 1 ) {
			// Unlike the other branches, requestData is not attached to the upload result.
			PoVMemoVoiceUploadData uploadData = new PoVMemoVoiceUploadData();
			uploadData.parseJSONString(resultData.result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoVoiceUpload( uploadData );
		}
	}
	
	/**
	 * The listener is always called, even for sub-categories other than 1; in that case it gets an
	 * unparsed, default-initialised PoResultCrashReportable.
	 */
	private void handleCrashReportableJasonResult(PoResultData resultData) throws JSONException {
		PoResultCrashReportable oResultData = new PoResultCrashReportable(); 

		if( resultData.requestData.subCategoryCode == 1) {
			oResultData.parseJSONString(resultData.result_json);
		}
		
		PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
		
		if( listener != null )
			 ((PoLinkHttpInterface.OnHttpCrashReportableListener)listener).onHttpCrashReportable(oResultData);
		
	}
}
