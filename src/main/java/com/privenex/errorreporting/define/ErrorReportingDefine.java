/*
 * Holds the constants the error-reporting code reads: switches for UI exception reporting, the
 * upload timer's delay and period in seconds, a cap on request entries, negative reason codes, the
 * string reasons stored on reports, and the reasons that filtering drops before upload.
 * SyncErrorDataUploadTask multiplies the timer values by 1000 to get milliseconds.
 * ErrorReportingUtil.isContainIgnoreReason checks each report's reason against
 * IGNORE_ERROR_REASON.
 */
package com.privenex.errorreporting.define;

public class ErrorReportingDefine {
    public static final boolean REPORT_ALL_UI_EXCEPTION = true;
    /**
     * Derived from REPORT_ALL_UI_EXCEPTION, so turning that switch off also turns off call stack
     * reporting.
     */
    public static final boolean REPORT_EXCEPTION_CALL_STACK = REPORT_ALL_UI_EXCEPTION;
    
    /**
     * Seconds before the first upload run; start() multiplies by 1000, so 60 becomes a 60,000 ms
     * initial delay. The field is not final, so a new value only takes effect if set before
     * start() is called.
     */
    public static int ERROR_UPLOAD_TIMER_DELAYED_TIME = 60;
    /**
     * Seconds between upload runs: 60 * 60 = 3600 s, passed to Timer.schedule as 3,600,000 ms, one
     * hour.
     */
    public static int ERROR_UPLOAD_TIMER_CYCLE_TIME = 60 * 60;
    /**
     * Limit on request entries, compared against the request list size before each add in
     * uploadReportData.
     */
    public static int ERROR_UPLOAD_MAX_COUNT = 50;
    
    
    /**
     * Negative integer codes, -1 through -6, one per listed sync failure case, kept separate from
     * the string reasons below.
     */
    public static int ERROR_REASON_CODE_SYNC_DATABASE_ERROR = -1;
    public static int ERROR_REASON_CODE_SYNC_DELETED_FILE_DB = -2;
    public static int ERROR_REASON_CODE_SYNC_FILE_IO_ERROR = -3;
    public static int ERROR_REASON_CODE_SYNC_SHOULD_CHECK_FILE = -4;
    public static int ERROR_REASON_CODE_FULL_SYNC_FILE_COUNT_NOT_MATCHED = -5;
    public static int ERROR_REASON_CODE_SYNC_BIG_SIZE_UPLOAD_PAUSE = -6;
    
    
    /**
     * Inner class that is not static; because its members are compile-time String constants, they
     * are read as SyncErrorReason.X without an outer instance. The values are the reason strings
     * stored on reports and sent to the server.
     */
    public class SyncErrorReason {
        public static final String ERROR_REASON_UNKNOWND = "unknown";
        public static final String ERROR_REASON_ENGINE_OPEN = "engine_open_error";
        public static final String ERROR_REASON_ENGINE_SAVE = "engine_save_error";
        public static final String ERROR_REASON_DATABASE_ERROR = "database_error";
        public static final String ERROR_REASON_SYNC_FILE_IO_EXCEPTION = "sync_file_io_exception";
        public static final String ERROR_REASON_SYNC_FILE_DELETED = "sync_file_deleted";
        public static final String ERROR_REASON_SYNC_FILE_DOWNLOAD_ERROR = "sync_file_download_error";
        public static final String ERROR_REASON_TEXT_SAVE = "text_save_error";
        public static final String ERROR_REASON_HTTP_ERROR = "http_error";
        public static final String ERROR_REASON_SERVER_RESPOENSE_ERROR = "server_response_error";
        public static final String ERROR_REASON_EDITOR_TO_SYNC_FLOW_ERROR = "editor_to_sync_flow_error";
        
        public static final String ERROR_REASON_DOC_BACKGROUND_STATUS_KILL = "doc_background_status_killed";
        public static final String ERROR_REASON_DOC_CLOSE_NOT_CALL = "doc_close_not_called";
        public static final String ERROR_REASON_DOC_OPEN_FINISH_NOT_CALL = "doc_open_finish_not_called";
        public static final String ERROR_REASON_DOC_OCCURED_EXCEPTION = "doc_occured_exception";
        public static final String ERROR_REASON_DOC_OCCURED_NATIVIE_CRASH = "doc_occured_native_crash";
        public static final String ERROR_REASON_DOC_FILE_SIZE_ZERO_AFTER_SAVING = "doc_file_size_zero_after_saving";
        public static final String ERROR_REASON_DOC_FILE_NOT_EXIST_AFTER_SAVING = "doc_file_not_exist_after_saving";
        public static final String ERROR_REASON_DOC_SAVE_FINISH_NOT_CALL = "doc_save_finish_not_called";
        public static final String ERROR_REASON_DOC_FILE_NOT_MODIFIED_AFTER_SAVING = "doc_file_not_modified_after_saving";
        
        public static final String ERROR_REASON_SYNC_SHOULD_CHECK_FILE = "sync_should_check_file";
        
        public static final String ERROR_REASON_TOTAL_LOAD_COMPLETE_NOT_CALLED = "doc_total_load_complete_not_called";
        
        public static final String ERROR_REASON_FULL_SYNC_FILE_COUNT_NOT_MATCHED = "full_sync_file_count_not_matched";
        
        public static final String ERROR_REASON_SYNC_BIG_SIZE_UPLOAD_PAUSE = "big_size_sync_upload_paused";
        
        public static final String ERROR_REASON_USER_AGREE_ANALYZE_DOCUMENT = "user_agree_analyze_document";
        
        public static final String ERROR_REASON_AD_GROUP_INFO_RESPONSE_ERROR = "ad_group_info_response_error";

    }
    
    /**
     * Reports whose reason contains any of these strings are dropped by filteringErrorReportData.
     * The match is by substring, so a longer reason that includes one of them is dropped too.
     */
    public static final String[] IGNORE_ERROR_REASON = {
        SyncErrorReason.ERROR_REASON_DOC_CLOSE_NOT_CALL,
        SyncErrorReason.ERROR_REASON_DOC_OPEN_FINISH_NOT_CALL,
        SyncErrorReason.ERROR_REASON_DOC_BACKGROUND_STATUS_KILL
    };

}
