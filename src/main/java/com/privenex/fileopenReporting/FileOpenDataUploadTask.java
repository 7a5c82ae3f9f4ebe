/*
 * A TimerTask that repeatedly reads all stored file-open reports from FileOpenReportingDBManager
 * and sends them to the server through PoLinkHttpInterface. start() schedules it on a new Timer,
 * which fires at once and then once per cycle. Each run() proceeds only while the user is logged
 * in and the network is available. An empty table leads to deleteAll. Otherwise each record
 * becomes its own request, with this task registered as the analysis result listener.
 */
package com.privenex.fileopenReporting;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.fileopen.PoRequestFileOpenReportData;
import com.privenex.util.DeviceUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class FileOpenDataUploadTask extends TimerTask implements PoLinkHttpInterface.OnAnalysisResultListener {

	Context context;
	List<FileOpenReportingData> mFileOpenReportList;
	List<FileOpenReportingData> mUploadFileOpenReportList;
	FileOpenReportingDBManager mDbManager;
	
	public FileOpenDataUploadTask(Context context,FileOpenReportingDBManager dbManager) {
		this.context = context;
		this.mDbManager = dbManager;
	}
	
	public void start() {
		Timer oTimer = new Timer();
		// Timer periods are in milliseconds, so the cycle constant in seconds is multiplied by
		// 1000; a value of 60 gives 60000 ms. A TimerTask can be scheduled only once, so calling
		// start() a second time throws IllegalStateException.
		oTimer.schedule(this, 0, ErrorReportingDefine.ERROR_UPLOAD_TIMER_CYCLE_TIME * 1000);
	}
	
	@Override
	public void run() {
		if(canUploadData()) {
			if(mUploadFileOpenReportList != null) {
				mUploadFileOpenReportList.clear();
			}
			// Returns null when the database read fails, and then nothing is sent in this cycle.
			this.mFileOpenReportList = this.mDbManager.getFileOpenReportDatas();
			if(this.mFileOpenReportList != null) {
				this.uploadReportData(this.mFileOpenReportList);
			}
		}
	}
	
	public void uploadReportData(List<FileOpenReportingData> list) {
		// An empty result still calls deleteAll on the table before returning.
		if(list.size() == 0) {
			mDbManager.deleteAll();
			list.clear();
		} else {
			// Each record gets its own request object and is sent on its own.
			for( FileOpenReportingData oFileOpenReportingData : list)
			{
				PoRequestFileOpenReportData oReqData = new PoRequestFileOpenReportData();
				oReqData.fileId = oFileOpenReportingData.fileId;
				oReqData.ext = oFileOpenReportingData.ext;
				oReqData.size = oFileOpenReportingData.size;
				oReqData.level = oFileOpenReportingData.level;
				oReqData.position = oFileOpenReportingData.position;
			
				// Records are sent only for these five server types; for any other type the loop
				// builds each request and sends nothing.
				if(HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.STAGING_SERVER ||
						HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER ||
						HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.VERIFY_SERVER ||
						HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER ||
						HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.PRODUCTION_SERVER) {
					// The listener is set again before every send, on the shared
					// PoLinkHttpInterface instance.
					PoLinkHttpInterface.getInstance().setOnAnalysisResultListener(this);
					PoLinkHttpInterface.getInstance().IHttpSendFileOpenReporting(oReqData);
				}
			}
		}
	}
	
	private boolean canUploadData() {
		// Both login and network availability must hold; either one missing skips the whole cycle.
		return PoLinkUserInfo.getInstance().isLogin() && DeviceUtil.isNetworkEnable(this.context);
	}
	
	@Override
	public void OnAnalysisResult(PoHttpRequestData requestData, int result) {
		// Only responses for the file-open analysis sub-category are looked at; all others are
		// ignored.
		if( requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_FILE_OPEN ) {
			if( result != 0 )
			{
			}
		}
	}

	@Override
	public void OnAnalysisErrorReportResult(PoHttpRequestData requestData, int result) {
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int result) {
	}

}
