/*
 * Static helpers for error reporting: classify the active network, format a throwable and its
 * direct cause as text, read the operator name and current time in seconds, and build
 * SyncStatusData objects for editor and sync events. They also convert stored reports into request
 * objects, split report lists for upload, and keep UI and native crash counters in app
 * preferences. filteringErrorReportData and generateUploadPreventedReportData use the same
 * shouldUpload test, but only the first also applies the ignore list.
 */
package com.privenex.errorreporting.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.define.ErrorReportingDefine;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.httpmodule.requestdata.errorreport.PoRequestErrorReportData;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorReportingUtil {
    
    /**
     * 네트워크 정보를 FmFileDefine.NetworkType으로 반환
     * @param context
     * @return FmFileDefine.NetworkType
     */
    static public FmFileDefine.NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which leads to
        // NO_CONECTION.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE && activeNetwork.isConnected()) {
                // 2G/3G/4G
                int networkType = activeNetwork.getSubtype();
                
                // 3G
                if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                    // Among mobile subtypes, only EVDO_A, LTE and EHRPD get their own type.
                    return FmFileDefine.NetworkType.CDMA;
                }
                
                // 4G
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return FmFileDefine.NetworkType.LTE;
                } else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                    return FmFileDefine.NetworkType.eHRPD;
                }

            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI && activeNetwork.isConnected()) {
                return FmFileDefine.NetworkType.WIFI;
            }
        }
        // Reached when there is no active network, the network is not connected, its type is
        // neither mobile nor Wi-Fi, or its mobile subtype is not one of the three matched above,
        // for example HSPA.
        return FmFileDefine.NetworkType.NO_CONECTION;
    }

    static public String getExceptionTrace(Throwable e) {
        StackTraceElement[] arr = e.getStackTrace();
        // Builds the text as toString(), a blank line, then one line per stack frame indented by
        // four spaces.
        String report = e.toString() + "\n\n";
        for (int i = 0; i < arr.length; i++) {
            report += "    " + arr[i].toString() + "\n";
        }
        // Also append the cause and its stack trace
        Throwable cause = e.getCause();
        // Only the direct cause is appended, with its header on one line and its frames indented
        // the same way. Deeper causes in the chain are not included.
        if (cause != null) {
            report += cause.toString() + "\n";
            arr = cause.getStackTrace();
            for (int i = 0; i < arr.length; i++) {
                report += "    " + arr[i].toString() + "\n";
            }
        }
        return report;
    }

    static public String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }
    
    static public int getCurrentLocalTime() {
        // Epoch milliseconds divided by 1000 and cast to int, with no time zone adjustment. For
        // example, 1,500,123 ms gives 1500.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Each factory sets only the fields it takes; the other SyncStatusData fields keep whatever
     * values a new SyncStatusData holds.
     */
    static public SyncStatusData makeSyncStatusDataInEditor(String editorId, int errorCode, FmFileItem fileItem) {
        SyncStatusData statusData = new SyncStatusData();
        statusData.editorId = editorId;
        statusData.fileItem = fileItem;
        statusData.errorCode = errorCode;
        return statusData;
    }
    
    static public SyncStatusData makeSyncStatusDataInEditor(String editorId, FmFileItem fileItem) {
        SyncStatusData statusData = new SyncStatusData();
        statusData.editorId = editorId;
        statusData.fileItem = fileItem;
        return statusData;
    }
    
    static public SyncStatusData makeSyncStatusData(String reason, FmFileItem fileItem) {
        SyncStatusData statusData = new SyncStatusData();
        statusData.fileItem = fileItem;
        statusData.reason = reason;
        return statusData;
    }
    
    static public SyncStatusData makeSyncStatusData(int revision, int errorCode, FmFileItem fileItem) {
        SyncStatusData statusData = new SyncStatusData();
        statusData.fileItem = fileItem;
        statusData.errorCode = errorCode;
        statusData.revision = revision;
        return statusData;
    }
    
    static public SyncStatusData makeSyncStatusData(int errorCode, FmFileItem fileItem) {
        SyncStatusData statusData = new SyncStatusData();
        statusData.fileItem = fileItem;
        statusData.errorCode = errorCode;
        return statusData;
    }
    
    
    static public PoRequestErrorReportData convertSyncErrorDataToRequestErrorData(SyncErrorReportingData errorData) {
    
        PoRequestErrorReportData requestErrorData = new PoRequestErrorReportData();
     
        requestErrorData.position = errorData.position;
        requestErrorData.time = errorData.time;
        requestErrorData.revision = errorData.revision;
        
        requestErrorData.fileId = errorData.fileId;
        requestErrorData.fileRevision = errorData.fileRevision;
        requestErrorData.ext = errorData.ext;
        requestErrorData.size = errorData.size;
        
        requestErrorData.reason = errorData.reason;
        requestErrorData.response = errorData.response;
        requestErrorData.crashed = errorData.crashed;
        
        // Joins networkType.toString(), a slash and the operator name into one field, for example
        // "WIFI/" followed by the operator name.
        requestErrorData.networkInfo = errorData.networkType.toString() + "/" + errorData.networkOperator;
        requestErrorData.detail = errorData.detailReason;
        
        requestErrorData.userConfirmed = errorData.userConfirmed;
        requestErrorData.modified = errorData.isModified;
        
        return requestErrorData;
    }

    /**
     * Returns a new list in input order, holding reports that match no ignore reason and have
     * shouldUpload true; the input list is not modified.
     */
    public static List<SyncErrorReportingData> filteringErrorReportData(List<SyncErrorReportingData> errorList) {
        List<SyncErrorReportingData> filteredErrorList = new ArrayList<SyncErrorReportingData>();
        for (SyncErrorReportingData errorData : errorList) {
            if (isContainIgnoreReason(errorData) == false && canUpload(errorData)) {
                filteredErrorList.add(errorData);
            }
        }
        return filteredErrorList;
    }

    public static boolean isContainIgnoreReason(SyncErrorReportingData errorData) {
        boolean result = false;
        for (String ignoreReasen : ErrorReportingDefine.IGNORE_ERROR_REASON) {
            // Substring match: any reason containing an ignored string counts, and the first hit
            // ends the search.
            if (errorData.reason.contains(ignoreReasen)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private static boolean canUpload(SyncErrorReportingData errorData) {
        if (errorData.shouldUpload == false) {
            return false;
        }
        return true;
    }
    
    /**
     * Returns reports with shouldUpload false whatever their reason, so ignored reasons can still
     * appear here.
     */
    public static List<SyncErrorReportingData> generateUploadPreventedReportData(List<SyncErrorReportingData> errorList) {
        List<SyncErrorReportingData> uploadPreventedReportData = new ArrayList<SyncErrorReportingData>();
        for (SyncErrorReportingData errorData : errorList) {
            if (canUpload(errorData) == false) {
                uploadPreventedReportData.add(errorData);
            }
        }
        return uploadPreventedReportData;
    }
    
    public static void addCrashCount(Context context, boolean isNativeCrash) {
        
        // Reads the UI or native counter, starting from 0 when unset, and stores the value plus
        // one under the same key in the "CRASH_COUNT_pref" store.
        int nLastCrashCount = PreferencesUtil.getAppPreferencesInt
                (context, "CRASH_COUNT_pref", isNativeCrash? 
                                "CRASH_PREF_KEY_NATIVE_CRASH_COUNT" : "CRASH_PREF_KEY_UI_CRASH_COUNT"  
                        , 0x0000);
        
        PreferencesUtil.setAppPreferencesInt(context, "CRASH_COUNT_pref", isNativeCrash? 
                "CRASH_PREF_KEY_NATIVE_CRASH_COUNT" : "CRASH_PREF_KEY_UI_CRASH_COUNT", nLastCrashCount+1);
    }

    // flag: 1 = UI crashes, 2 = native crashes, otherwise both
    public static int getCrashCount(Context context, int flag) {
        int uiCrashCount = PreferencesUtil.getAppPreferencesInt(context, "CRASH_COUNT_pref",
                "CRASH_PREF_KEY_UI_CRASH_COUNT", 0x0000);
        int nativeCrashCount = PreferencesUtil.getAppPreferencesInt(context, "CRASH_COUNT_pref",
                "CRASH_PREF_KEY_NATIVE_CRASH_COUNT", 0x0000);
        int crashCount = 0;

        // With 3 UI crashes and 2 native crashes stored, flag 1 gives 3, flag 2 gives 2, and any
        // other flag, such as 0, gives 5.
        switch (flag) {
            case 1:
                crashCount = uiCrashCount;
                break;
            case 2:
                crashCount = nativeCrashCount;
                break;
            default:
                crashCount = uiCrashCount + nativeCrashCount;
                break;
        }
        return crashCount;

    }
}
