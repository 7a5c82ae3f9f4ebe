/*
 * Bridges the shared PoLinkHttpInterface singleton and one PoFormatAPICallback. Each request
 * method first registers this object as the singleton's document-result listener and then fires
 * the call. Each result callback is forwarded to the registered callback if one is set. Download
 * progress arrives as handler messages and is forwarded the same way.
 */
package com.privenex.filemanager.driveapi.poforamt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODLastSeedIdResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODRevisionHistoryResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODocumentDownloadResult;

public class PoFormatHttpAPI implements PoLinkHttpInterface.OnHttpPODocumentResultListener {
	Context mContext;
	/**
	 * Holds one callback at a time, and registering again replaces it. Results that arrive while
	 * none is set are dropped.
	 */
	PoFormatAPICallback mCallBack;
	
	public PoFormatHttpAPI(Context a_context) {
		mContext = a_context;
	}
	
	public void registPoFormatAPICallback(PoFormatAPICallback a_Callback) {
		mCallBack = a_Callback;
	}
	
	/**
	 * Always returns true. The real outcome comes later through the callback.
	 */
	public boolean reqeustDownloadPOFormatLastSeed(String a_PolarisDocumentId, String a_DownloadTargetPath) {
		PoLinkHttpInterface.getInstance().setOnPolarisDocumentResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpPODocumentDownload(a_PolarisDocumentId, a_DownloadTargetPath, mProgressHandler);
		return true;
	}
	
	public boolean reqeustDownloadPOFormatSeed(String a_PolarisDocumentId, int a_SeedId, String a_DownloadTargetPath) {
		PoLinkHttpInterface.getInstance().setOnPolarisDocumentResultListener(this);
		// The seed id is sent as its decimal string, so seed 7 becomes "7".
		PoLinkHttpInterface.getInstance().IHttpPODocumentDownload(a_PolarisDocumentId, Integer.toString(a_SeedId), a_DownloadTargetPath, mProgressHandler);
		return true;
	}
	
	public void requestPOFormatRevisionHistory(String a_PolarisDocumentId) {
		PoLinkHttpInterface.getInstance().setOnPolarisDocumentResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpPODocumentRevisionHistory(a_PolarisDocumentId);
	}
	
	public void requestPOFormatLastSeedId(String a_PolarisDocumentId) {
		PoLinkHttpInterface.getInstance().setOnPolarisDocumentResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpPODocumentLastSeedId(a_PolarisDocumentId);
	}
	
	/***********************************************************************
	 * 
	 * Interface callback function
	 * 
	 ***********************************************************************/
	@Override
	public void OnPODocumentRevisionResult(PoPODRevisionHistoryResult a_ResultData) {
		if(mCallBack != null) {
			mCallBack.OnPODocumentRevisionResult(a_ResultData);
		}
	}

	@Override
	public void OnPODocumentLastSeedId(PoPODLastSeedIdResult a_ResultData) {
		if(mCallBack != null) {
			mCallBack.OnPODocumentLastSeedId(a_ResultData);
		}
	}

	@Override
	public void OnPODocumentDownloadResult(PoPODocumentDownloadResult a_ResultData) {
		if(mCallBack != null) {
			mCallBack.OnPODocumentDownloadResult(a_ResultData);
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData a_Data, int a_nHttpResult) {
		if(mCallBack != null) {
			mCallBack.OnHttpFail(a_Data, a_nHttpResult);
		}
	}
	/***********************************************************************
	 * 
	 * Handler function
	 * 
	 ***********************************************************************/	
	Handler mProgressHandler = new Handler(){
		public void handleMessage(Message msg) {
			// Only message code 18 is handled. Any other code is ignored.
			switch (msg.what) {
	         // download progress message
	         case 18:
	        	 // arg1 is an int, so sizes travel only up to Integer.MAX_VALUE and are widened to
	        	 // long for the callback.
	        	 int lFileSize = msg.arg1;
	        	 String strPath = (String)msg.obj;
	        	 if(mCallBack != null) {
		        	 mCallBack.OnPoDocumentDownloadProgress(strPath, lFileSize);
	        	 }
	        	 break;
			}
		}
	};
}
