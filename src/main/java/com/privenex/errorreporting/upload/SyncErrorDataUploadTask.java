/*
 * A TimerTask that periodically loads pending error reports from SyncErrorReportingDBManager,
 * filters them, converts them to request objects and sends them through PoLinkHttpInterface, then
 * handles the server's answer. start() schedules this instance on a new Timer. Each run checks
 * login, network and stored count before loading reports into mErrorReportList. That field is
 * shared with the result callback: on success the callback rewrites the database from it, keeping
 * only reports that still need user confirmation. A TimerTask can be scheduled only once, so
 * start() must be called once per instance.
 */
package com.privenex.errorreporting.upload;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.database.SyncErrorReportingDBManager;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.errorreport.PoRequestErrorReportData;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class SyncErrorDataUploadTask extends TimerTask implements PoLinkHttpInterface.OnAnalysisResultListener {

    /**
     * Holds the full list loaded by the latest run, before filtering; the success callback works
     * on this whole list, not only on the entries that were sent.
     */
    List<SyncErrorReportingData> mErrorReportList;
    
    Context mContext;
    SyncErrorReportingDBManager mDbManager;
    
    public SyncErrorDataUploadTask(Context context, SyncErrorReportingDBManager dbManager) {
        mContext = context;
        mDbManager = dbManager;
        
    }
    
    public void start() {
        Timer oTimer = new Timer();
        // Fixed-delay schedule of 60,000 ms initial delay and 3,600,000 ms period with the default
        // values. Runs happen on the Timer's own background thread, not the UI thread. Calling
        // start() twice makes schedule throw IllegalStateException.
        oTimer.schedule(this, ErrorReportingDefine.ERROR_UPLOAD_TIMER_DELAYED_TIME * 1000, ErrorReportingDefine.ERROR_UPLOAD_TIMER_CYCLE_TIME * 1000);
    }
    
    @Override
    public void run() {
        // If any precondition fails, this cycle is skipped without touching the database; the next
        // attempt comes one period later.
        if (canUploadData() == false ) {
            return;
        }
        
        mErrorReportList = mDbManager.getUploadErrorReportDatas();
        if (mErrorReportList == null) {
            return;
        }
        
        uploadReportData(mErrorReportList);
    }
    
    public void uploadReportData(List<SyncErrorReportingData> errorReportList) {
        
        // Removes reports with an ignored reason or with shouldUpload false; the input list itself
        // is left unchanged.
        List<SyncErrorReportingData> filteredErrorDataList = ErrorReportingUtil.filteringErrorReportData(errorReportList);
        
        // When nothing is left to send, the stored upload reports are deleted and the loaded list
        // is cleared, and no request goes out this cycle.
        if (filteredErrorDataList.size() == 0) {
            mDbManager.deleteAllUploadErrorReportDatas();
            errorReportList.clear();
            return;
        }
        
        List<PoRequestErrorReportData> requestReportList = new ArrayList<PoRequestErrorReportData>();
        
        for (SyncErrorReportingData reportData : filteredErrorDataList) {
            // Checked before each add, so the comparison uses the list size before the new entry.
            if (requestReportList.size() > ErrorReportingDefine.ERROR_UPLOAD_MAX_COUNT) {
                break;
            }
            requestReportList.add(ErrorReportingUtil.convertSyncErrorDataToRequestErrorData(reportData));
        }
        
        // A request is sent only for these five server types. For any other type nothing is sent
        // and nothing is deleted, so the same reports are loaded again on the next run.
        if (HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.STAGING_SERVER 
                || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER
                || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.VERIFY_SERVER
                || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER
                || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.PRODUCTION_SERVER) {
            
            // The listener is registered on the shared singleton just before sending, so the error
            // report result is routed back to this task.
            PoLinkHttpInterface.getInstance().setOnAnalysisResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpSendErrorReporting(PoLinkUserInfo.getInstance().getUserData().userId, requestReportList);
        }
    }
    
    /**
     * All three must hold: a logged-in user, an enabled network, and at least one stored report.
     */
    private boolean canUploadData() {
    
        if (PoLinkUserInfo.getInstance().isLogin() == false) {
            return false;
        }

        if (DeviceUtil.isNetworkEnable(mContext) == false) {
            return false;
        }
        
        if (mDbManager.getErrorReportingCount() < 1) {
            return false;
        }

        return true;
    }
    
    @Override
    public void OnAnalysisResult(PoHttpRequestData requestData, int code) {}

    @Override
    public void OnAnalysisErrorReportResult(PoHttpRequestData requestData, int resultCode) {
        // 2: error report request, 0: success, 114: logout required
        if (requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_STORESYNCLOGS) {
            // A result of 0 means the send succeeded, and only then are stored reports removed. A
            // result of 114 logs the account out and leaves the database unchanged.
            if ( resultCode == 0 ) {
                // Skips the database rewrite when there is nothing in the loaded list; clearing
                // afterwards prevents the next result from acting on the same entries.
                if(mErrorReportList.size() > 0) {
                    deleteResultErrorReport(mErrorReportList);
                }
                mErrorReportList.clear();
            } else if (resultCode == 114) {
                PoLinkHttpInterface.getInstance().IHttpAccountLogout();
            }
        }
    }

    /**
     * Nothing is deleted on HTTP failure, so the reports stay stored and are loaded again on the
     * next run.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
    }
    
    /**
     * Clears uploaded reports, keeping only those that still need user confirmation (marked as not to upload).
     */
    private void deleteResultErrorReport(List<SyncErrorReportingData> resultList) {
        
        // Only reports that need user confirmation survive. Setting shouldUpload to false makes
        // filtering skip them on later runs and makes generateUploadPreventedReportData return
        // them.
        List<SyncErrorReportingData> keepErrorReportList = new ArrayList<SyncErrorReportingData>();
        for (SyncErrorReportingData result : resultList) {
            if (result.shouldUserConfirm) {
                result.shouldUpload = false;
                keepErrorReportList.add(result);
            }
        }
        
        // The kept reports are written back only after the delete, so they end up as the only
        // stored entries from this batch.
        mDbManager.deleteAllUploadErrorReportDatas();
        mDbManager.insertSyncErrorDatas(keepErrorReportList);
    }
    
}
