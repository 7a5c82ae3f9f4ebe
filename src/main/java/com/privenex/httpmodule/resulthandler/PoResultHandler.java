/*
 * Turns finished HTTP responses into typed result objects and delivers each one to the listener
 * registered for its request. Before a request is sent, registHttpListener picks a listener from
 * the setter-filled fields by category, sub-category and URL, stores it in mListenerMap, and
 * writes the returned key into the request. Results arrive either as a Handler message with what
 * 256 carrying a Bundle, or directly through handleVolleyResult, and both go through
 * handleJSONresult. That method sends HTTP 200 to handleJSONSuccessResult and every other status
 * to handleJSONFailResult. Both switch on the request's category to per-feature handlers, which
 * fill a result object, parse the body with parseJSONString or parseJsonByJackson, and call the
 * listener fetched again by key.
 */
package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpLogger;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHTTPDefine.ServerApiCategoryCode;
import com.privenex.httpmodule.define.PoHTTPDefine.ServerAPISubCategoryCode;
import com.privenex.httpmodule.define.PoServerResponseCode;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.*;
import com.privenex.httpmodule.resultdata.account.PoAccountResultRegistByEmail;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddByNumberData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAttributeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendChangedListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendDeleteLastSendTimeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendHideData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendRevisionData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendShowData;
import com.privenex.httpmodule.resultdata.promotion.PoResultPromotionData;
import com.privenex.httpmodule.resultdata.status.PoResultStatusData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.resultdata.weblink.PoResultWeblinkData;
import com.privenex.httpmodule.resultdata.appversion.PoResultAppVersionData;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentIsValidComment;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentList;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentUpdate;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentTeamPayInfo;
import com.privenex.httpmodule.resultdata.payment.PoProductInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDeleteData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDownloadData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesHideData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesInfoData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesListData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnAnalysisResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpAnnounceResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpBindingResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpCouponResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDMUploadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDocErrorReportListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpExternalDownloadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpLocalUploadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpModifyOAuthListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpNotificationResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpOAuthResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpSendMailResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpTeamResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnUserActionResultListener;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.autosync.PoResultAutoSyncData;
import com.privenex.httpmodule.resultdata.binding.PoBindingResultData;
import com.privenex.httpmodule.resultdata.coupon.PoCouponInfoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.privenex.httpmodule.resultdata.notification.PoResultNotificationData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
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
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.pdf.PoPdfToOfficeResult;
import android.util.Log;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveDownloadResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveRecentResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveSearchResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpFavoriteResultListener;
import com.privenex.httpmodule.resultdata.drive.PoDriveFileAuthorityResultData;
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
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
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
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAllListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeInviteData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupCreateData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupLeaveData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupNewMessageCountData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupRenameData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupShareAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupShareListData;

/**
 * Dispatches incoming HTTP results to per-feature handlers, based on the
 * request's category and URL, and keeps the listener references used by
 * those handlers.
 */
public class PoResultHandler extends Handler {
    /**
     * The listener fields below are filled by the public setters at the end of the class.
     * findHttpResultListener reads them when a request is registered, and result delivery later
     * finds the listener by key in mListenerMap rather than through these fields. The DM upload
     * listener is also read directly by handleDMUploadResult. The document error report listener
     * is read only that way, by handleDocErrorReportResult.
     */
    protected PoLinkHttpInterface.OnHttpAccountResultListener m_oOnAccountResultListener;
    /**
     * Chosen at registration for the drive sub-categories in the first group of
     * findHttpResultListener, such as last revision, sync, list, upload, file info and file
     * authority.
     */
    protected PoLinkHttpInterface.OnHttpDriveResultListener m_oOnDriveResultListener;
    protected PoLinkHttpInterface.OnHttpDriveRecentResultListener m_oOnDriveRecentResultListener;
    /**
     * Chosen for the shared folder event list and file list sub-categories. It receives results
     * through OnHttpDriveSharedFolderResultListener and has no failure callback in
     * handleJSONFailResult.
     */
    protected PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener m_oOnDriveSharedFolderResultListner;
    protected PoLinkHttpInterface.OnHttpDriveDownloadResultListener m_oOnDriveDownloadResultListener;
    /**
     * Serves two places: the DRIVE_SEARCH sub-category of the drive category, and the whole search
     * category. So it receives both filename search results and keyword search results.
     */
    protected PoLinkHttpInterface.OnHttpDriveSearchResultListener m_oOnDriveSearchResultListener;
    /**
     * Chosen for the three local-upload account sub-categories: regist, delete and receive.
     * handleAccountJacksonResult forwards their successes to handleLocalUploadResult.
     */
    protected PoLinkHttpInterface.OnHttpLocalUploadResultListener m_oOnLocalUploadResultListener;
    protected PoLinkHttpInterface.OnHttpFriendResultListener m_oOnFriendResultListener;
    protected PoLinkHttpInterface.OnHttpTaskResultListener m_oOnTaskResultListener;
    protected PoLinkHttpInterface.OnHttpPromotionResultListener m_oOnPromotionResultListener;
    protected PoLinkHttpInterface.OnHttpWeblinkResultListener m_oOnWeblinkResultListener;
    protected PoLinkHttpInterface.OnHttpStatusResultListener m_oOnHttpStatusResultListener;
    protected PoLinkHttpInterface.OnHttpPaymentResultListener m_oOnPaymentResultListener;
    /**
     * Chosen for OAuth sub-categories 27, 30, 31, 28 and 29. The same five values are tested in
     * handleOAuthJSONresult and in the OAuth failure case, so all three places must agree.
     */
    protected PoLinkHttpInterface.OnHttpBindingResultListener m_oOnOAuthBindingResultListener;
    protected PoLinkHttpInterface.OnHttpSharesResultListener m_oOnHttpSharesResultListener;
    protected PoLinkHttpInterface.OnHttpFileCommentResultListener m_oOnHttpFileCommentResultListener;
    protected PoLinkHttpInterface.OnHttpAnnounceResultListener m_oOnHttpAnnounceResultListener;
    protected PoLinkHttpInterface.OnHttpSendMailResultListener m_oOnHttpSendMailResultListener;
    protected PoLinkHttpInterface.OnHttpAppVersionCheckResultListener m_oOnHttpAppVersionCheckResultListener;
    protected PoLinkHttpInterface.OnHttpNotificationResultListener m_oOnHttpNotificationResultListener;
    /**
     * Besides being picked by findHttpResultListener for its fixed URL prefixes, this field is
     * called directly by handleDMUploadResult. That happens from the default branches of both the
     * success and failure switches, without a map lookup.
     */
    protected PoLinkHttpInterface.OnHttpDMUploadResultListener m_oOnHttpDMUploadResultListener;
    /**
     * Never chosen by findHttpResultListener. handleDocErrorReportResult reads this field when a
     * result arrives, so the listener in place at that moment is the one told.
     */
    protected PoLinkHttpInterface.OnHttpDocErrorReportListener m_oOnHttpDocErrorReportListener;
    /**
     * Chosen for the OAuth sub-categories equal to API_CATEGORY_OAUTH_FACEBOOK_MODIFY or
     * API_CATEGORY_OAUTH_GOOGLEPLUS_MODIFY. handleOAuthJSONresult casts the stored listener to
     * OnHttpModifyOAuthListener for codes 9 and 8.
     */
    protected PoLinkHttpInterface.OnHttpModifyOAuthListener m_onModifyOAuthListener;
    protected PoLinkHttpInterface.OnAnalysisResultListener m_oOnAnalysisResultListener;
    protected PoLinkHttpInterface.OnHttpTeamResultListener m_oOnHttpTeamResultListener;
    protected PoLinkHttpInterface.OnHttpAccountRegistByEmailListener m_onHttpAccountRegistByEmailListenr;
    protected PoLinkHttpInterface.OnHttpCouponResultListener m_oOnHttpCouponResultListener;
    protected PoLinkHttpInterface.OnHttpAccountDeleteListener m_onHttpAccountDeleteListener;
    protected PoLinkHttpInterface.OnUserActionResultListener m_oOnUserActionResultListener;
    protected PoLinkHttpInterface.OnHttpCoworkResultListener m_oOnHttpCoworkResultListener;
	protected PoLinkHttpInterface.OnHttpExternalDownloadResultListener m_oOnExternalDownloadResultListener;
    protected PoLinkHttpInterface.OnHttpPODocumentResultListener m_oOnHttpPODocumentResultListener;
    /**
     * Serves the log collect category as a whole. Its three result callbacks are chosen in
     * handleLogCollectJSONresult by sub-category values 20000, 20001 and 20002.
     */
    protected PoLinkHttpInterface.OnHttpLogCollectResultListener m_oOnHttpPoKinesisReusltListener;
    protected PoLinkHttpInterface.OnHttpOrangeResultListener m_oOnHttpOrangeResultListener;
    protected PoLinkHttpInterface.OnHttpTemplateResultListener m_oOnHttpTemplateResultListener;
    protected PoLinkHttpInterface.OnHttpGetUsageResultListener m_oOnHttpGetUsageResultListener;
    protected PoLinkHttpInterface.OnHttpAccountResendMailAuthListener m_onHttpAccountResendMailAuthListener;
    protected PoLinkHttpInterface.OnHttpAddUsageResultListener m_oOnHttpAddUsageResultListener;
    protected PoLinkHttpInterface.OnHttpSendLinkResultListener m_oOnHttpSendLinkResultListener;
    protected PoLinkHttpInterface.OnHttpOAuthResultListener m_oOnHttpOAuthResultListener;

    /**
     * Chosen for the policy category. handleBMInfoJSONResult delivers only sub-category 1 to it.
     */
    protected PoLinkHttpInterface.OnHttpBMInfoListener m_oOnHttpBMInfoListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaListener m_oOnHttpInAppMediaListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener m_oOnHttpInAppMediaEditBannerListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener m_onHttpInAppMediaPcInstallListListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener m_onHttpInAppMediaLastNotifyListener;
    protected PoLinkHttpInterface.OnHttpSMSGetEmailListener m_onHttpSMSGetEmailListner;
    /**
     * Chosen for the voice memo category as a whole. handleVMemoJsonResult separates status, voice
     * download, text download and voice upload by sub-category.
     */
    protected PoLinkHttpInterface.OnHttpVMemoListener mOnHttpVMemoListener;
    protected PoLinkHttpInterface.OnHttpPdfToOfficeListener mOnHttpPdfToOfficeListener;
    protected PoLinkHttpInterface.OnHttpCrashReportableListener m_onHttpCrashReportable;

    protected PoLinkHttpInterface.OnHttpMessagingResultListener m_oOnHttpMessagingResultListener;
    protected PoLinkHttpInterface.OnHttpGeneralLogListener m_onHttpGeneralLogListener;
    /**
     * Chosen only for the PAYMENT_PRELOAD_INFO sub-category. Every other payment code gets
     * m_oOnPaymentResultListener, and the success and failure paths cast accordingly.
     */
    protected PoLinkHttpInterface.OnHttpPreloadInfoListener m_oOnHttpPreloadInfoListener;

    /**
     * Owns the link between requests and listeners. registHttpListener stores a listener here and
     * writes the returned key into the request, and getHttpListener reads it back by that key.
     * Every delivery path tests the fetched listener for null or uses instanceof before calling
     * it, so a null lookup drops the result without an exception.
     */
    protected PoHttpListenerMap mListenerMap = new PoHttpListenerMap();
	/**
	 * Chosen for drive sub-categories 38 and 37. On success, handleDriveJacksonResult tells the
	 * two calls apart by the star/list and star/update URL substrings instead of by code.
	 */
	protected PoLinkHttpInterface.OnHttpFavoriteResultListener				m_oOnHttpFavoriteResultListener;

    /**
     * Must run before the request is sent. The listener is resolved now from the current field
     * values, and the key is stored on oRequestData for the result handlers. A request that skips
     * this call has no key of its own to be found by. A setter called afterwards does not change
     * the listener already stored for a registered request.
     */
    public void registHttpListener(PoHttpRequestData oRequestData )
    {
        // May be null when no field matches the category and sub-category, or when the matching
        // setter was never called. The null is stored as it is, and every result path later checks
        // for it.
        PoLinkHttpInterface.OnHttpResultListener listener = findHttpResultListener(oRequestData);
        oRequestData.listenerKey = mListenerMap.registHttpListener(listener);
    }
    
    /**
     * Runs on this Handler's looper thread, so every listener callback reached from here runs on
     * that same thread.
     */
    @Override
    public void handleMessage(Message msg) 
    {
        // IOException and JSONException raised while parsing or dispatching are printed and
        // swallowed. Dispatch stops where the failure happened, and no failure callback is sent
        // for it. Runtime exceptions, such as a ClassCastException from a listener cast or an
        // index error from URL splitting, are not caught and propagate out of the Handler.
        try
        {
            // Only what value 256 is decoded. Any other message is ignored here and only passed to
            // the base Handler below.
            switch( msg.what )
            {
                // JSON result message
                case 256:
                {
                    // The Bundle keys below must match those the sending side writes. A missing
                    // key reads as null for strings and parcelables and as 0 for getInt and
                    // getLong. For example, a missing httpstatuscode becomes 0, which is not 200,
                    // so the result takes the failure path.
                    PoResultData oResultData = new PoResultData();
                    oResultData.result_json = msg.getData().getString("responsejson");
                    oResultData.path = msg.getData().getString("downloadPath");
                    oResultData.exceptionData = msg.getData().getString("exceptionData");
                    oResultData.httpStatusCode = msg.getData().getInt("httpstatuscode");
                    // endUserResponseTime becomes elapsedTime, which the download and upload
                    // handlers pass to the response-time analysis. A 0 from a missing key is
                    // skipped by the handlers that test for a positive value, but is still sent by
                    // those that do not.
                    oResultData.elapsedTime = msg.getData().getInt("endUserResponseTime");
                    oResultData.fileSize = msg.getData().getLong("filesize");
                    // The request comes back from the Bundle as a Parcelable. Its categoryCode,
                    // subCategoryCode, Url and listenerKey must survive that round trip, or
                    // dispatch picks the wrong handler and the listener lookup finds nothing.
                    oResultData.requestData = msg.getData().getParcelable("requestData");
                    oResultData.md5 = msg.getData().getString("md5");
                    
                    // Logged before dispatch, so the response is recorded even when parsing below
                    // throws and no listener is reached.
                    PoHttpLogger.getInstance().logResponse(oResultData);
                    
                    // Every listener callback for this response happens inside this call,
                    // synchronously and on this thread.
                    handleJSONresult(oResultData);

                    break;
                }
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Runs for every message, including what 256 after a finished dispatch or a swallowed
        // exception.
        super.handleMessage(msg);
    }

    /**
     * Entry point for a response that the caller has already assembled into a PoResultData,
     * bypassing the Bundle decoding in handleMessage. It logs through the Volley-specific logger
     * and then follows the same path. Because it is a plain method call, it runs on the caller's
     * thread, not on this Handler's looper. It swallows the same two checked exceptions.
     */
    public void handleVolleyResult(PoResultData oResultData)
    {
        try
        {
            PoHttpLogger.getInstance().logResponseForVolley(oResultData);
            handleJSONresult(oResultData);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only an HTTP status of exactly 200 counts as success. Every other code, including other 2xx
     * codes such as 204, goes to handleJSONFailResult with the body unread. For 200 the body is
     * parsed here only to pull out a device list; the category handlers parse the same string
     * again on their own.
     */
    private void handleJSONresult(PoResultData oResultData) throws JSONException, IOException
    {
        if (oResultData.httpStatusCode == 200) 
        {
            // An empty or null body skips parsing and still reaches handleJSONSuccessResult.
            // Handlers that read the body must therefore cope with null, as
            // handleAppVersionCheckJSONresult and handleAnalysisResult do.
            if (!TextUtils.isEmpty(oResultData.result_json)) 
            {
                // A non-empty body that is not a JSON object throws JSONException here, before
                // handleJSONSuccessResult is called. So no success callback runs for it, and
                // handleMessage or handleVolleyResult prints the exception.
                JSONObject oJsonResult = new JSONObject(oResultData.result_json);
                // optInt gives 0 when resultCode is missing or not a number, so a body without it
                // never matches the device-limit code.
                int nResultCode = oJsonResult.optInt("resultCode");
                
                // result code 121 carries the device list
                if ( nResultCode == PoServerResponseCode.LIMIT_LOGIN_BY_LIMIT_NUMEROUS_SYNCHRONIZATION )
                {
                    // optJSONArray gives null when deviceList is missing or is not an array. In
                    // that case devices keeps the value the PoResultData arrived with, and that
                    // value is what handlePaymentJSONresult receives.
                    JSONArray ojsDeviceList = oJsonResult.optJSONArray("deviceList");
                    if (ojsDeviceList != null)
                    {
                        // A fresh list replaces any earlier value, so devices always reflects only
                        // this response's array, in server order.
                        oResultData.devices = new ArrayList<PoAccountResultData.Device>();
                        for (int index = 0; index < ojsDeviceList.length(); index++) 
                        {
                            // Each element is cast to JSONObject. A non-object entry throws
                            // ClassCastException, which neither caller's catch blocks cover.
                            JSONObject ojsfile = (JSONObject) ojsDeviceList.get(index);
                            // PoHttpUtils converts each raw object. Index i in devices matches
                            // index i in the response array.
                            PoAccountResultData.Device oDevice = PoHttpUtils.jsDeviceInfoToDeviceData(ojsfile);
                            oResultData.devices.add(oDevice);
                        }
                    }
                }
            }
            // Success dispatch runs whether or not a device list was found. Only the payment
            // branch reads devices.
            handleJSONSuccessResult(oResultData);
        }
        else
        {
            handleJSONFailResult(oResultData);
        }
    }

    /**
     * Picks the feature handler by requestData.categoryCode. The account category is split further
     * by URL substrings, and categories without a case fall to fixed URL prefix checks in default.
     * handleStatusJSONresult runs after the switch for every request and filters on its own.
     */
    private void handleJSONSuccessResult(PoResultData oResultData) throws JSONException, IOException
    {
        // Url must be non-null, because the account and default branches call contains or
        // startsWith on it.
        String beReqUrl = oResultData.requestData.Url;
        switch( oResultData.requestData.categoryCode )
        {
            case ServerApiCategoryCode.API_CATEGORY_ACCOUNT:
            {
                // The URL substrings are tested in this order. A URL containing downloadportrait
                // is treated as a portrait download even if it also contains one of the later
                // substrings. Anything unmatched goes to the Jackson-based account handler, which
                // chooses by sub-category.
                if (beReqUrl.contains("downloadportrait") || beReqUrl.contains("download/portrait"))
                {
                    handleAccountJSONResultDownloadPortrait(oResultData.requestData, oResultData.result_json);
                }
                else if (beReqUrl.contains("registbyemail"))
                {
                    // Email registration has its own listener interface, chosen at registration
                    // for API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL.
                    handleAccountJSONResultRegistByEmail(oResultData.requestData, oResultData.result_json);
                }
                else if (beReqUrl.contains("deleteaccount"))
                {
                    // handleAccountJSONResultDelete acts only when the sub-category is
                    // API_CATEGORY_ACCOUNT_DELETE. A deleteaccount URL with any other code
                    // produces no callback.
                    handleAccountJSONResultDelete(oResultData.requestData, oResultData.result_json);
                }
                else {
                    // The download path is passed as the first extra argument. The sub-category
                    // inside decides which account result type parses the body.
                    handleAccountJacksonResult(oResultData.requestData, oResultData.result_json, oResultData.path);
                }
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_DRIVE:
            {
                // The drive handler receives the whole PoResultData, because its download and
                // upload branches need path, md5, elapsed time and file size together.
                handleDriveJacksonResult(oResultData);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_FRIEND:
            {
                handleFriendJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_TASK:
            {
                // The extra arguments keep the order path, elapsedTime boxed to Integer, fileSize
                // boxed to Long. The task handler casts them back by position, so reordering them
                // here breaks its casts.
                handleTaskJSONresult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_PROMOTION:
            {
                handlePromotionJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_WEBLINK:
            {
                // Same positional contract as the task call: index 0 is the saved path, index 1
                // the elapsed time, index 2 the size.
                handleWeblinkJSONresult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_PAYMENT:
            {
                // handleJSONresult fills devices only for the device-limit result code. Otherwise
                // the field keeps whatever the PoResultData arrived with.
                handlePaymentJSONresult(oResultData.requestData, oResultData.result_json, oResultData.devices);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_OAUTH:
            {
                // OAuth handling uses both the sub-category code and the URL. Binding, app id,
                // login, registration and modify replies all arrive through this one call.
                handleOAuthJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_SHARES:
            {
                // The shares download branch casts these extras by position, the same way the task
                // handler does.
                handleSharesJSONResult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT:
            {
                // The extras follow the same positional order as the task call, path first.
                handleFileCommentJSONResult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_NOTIFICATION:
            {
                // Every notification response goes to one handler. It tells a finished download
                // from a parsed reply by whether resultMsg is null.
                handleNotificationJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_VERSION:
            {
                handleAppVersionCheckJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_ANNOUNCE:
            {
                handleAnnounceJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_SENDMAIL:
            {
                handleSendMailJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_USERACTION:
            {
                handleUserActionJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_ANALYSIS:
            {
                // Analysis replies carry only a result code to the listener, never a parsed result
                // object.
                handleAnalysisResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_TEAM:
            {
                handleTeamJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_COUPON:
            {
                handleCouponJsonResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_SEARCH:
            {
                // The search category reuses the drive search listener chosen in
                // findHttpResultListener. Only the keyword sub-category produces a callback.
                handleDriveSearchJacksonResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_COWORK:
            {
                // The cowork download branch reads index 0 of these extras as the saved file path.
                handleCoworkJacksonResult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_EXTERNAL_DOWNLOAD:
            {
                // External downloads have no body to parse; only the request is passed on.
                handleExternalDownloadResult(oResultData.requestData);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT:
            {
                // Gets the whole PoResultData, so the document handler can read path, elapsed time
                // and file size for downloads.
                handlePolarisDocumentJSONresult(oResultData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_LOG_COLLECT:
            {
                // Log collect codes are matched by literal values inside the handler, not by named
                // constants.
                handleLogCollectJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }        
            case ServerApiCategoryCode.API_CATEGORY_ORANGE:
            {
                handleOrangeJSONResult(oResultData.requestData, oResultData.result_json);
                break;        
            }
            case ServerApiCategoryCode.API_CATEGORY_TEMPLATE:
            {
                handleTemplateJSONResult(oResultData.requestData, oResultData.result_json);
                break;

            }
            case ServerApiCategoryCode.API_CATEGORY_USAGE:
            {
                handleUsageJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_SENDLINK:
            {
                handleSendLinkJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_POLICY:
            {
                handleBMInfoJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA:
            {
                handleInAppMediaJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_SMS:
            {
                handleSMSJsonResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO:
            {
                // Voice memo handling needs path and md5 from the full result, not just the body.
                handleVMemoJsonResult(oResultData);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_PDF:
            {
                // Only the PDF convert sub-category is handled inside. Other PDF codes reach no
                // listener on success.
                handlePdfToOfficeJsonResult(oResultData);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_CRASHREPORT_REPORTABLE:
            {
                // The crash-report listener is called for every request in this category, whether
                // or not the body was parsed.
                handleCrashReportableJasonResult(oResultData);
                break;
            }
            case ServerApiCategoryCode.API_CATEGORY_MESSAGING:
            {
                // Messaging uses Jackson-based parsing for every sub-category it handles.
                handleMessagingJacksonResult(oResultData.requestData, oResultData.result_json);
                break;        
            }
            default:
                // Requests outside every listed category are matched against fixed URL prefixes.
                // These listeners are called straight from their fields, not through mListenerMap.
                // Any other URL gets no category callback.
                if (beReqUrl.startsWith("https://feedback-test.storage.example/") || beReqUrl.startsWith("https://feedback.storage.example/"))
                {
                    handleDMUploadResult(true, oResultData.path, null);
                }
                else if (beReqUrl.startsWith("http://203.0.113.10:9995/api/pc/errorreport") || beReqUrl.startsWith("https://support.example/api/pc/errorreport"))
                {
                    // The document error report success always passes status 200, the only status
                    // that reaches this path.
                    handleDocErrorReportResult(true, 200);
                }
                break;
        }
        
        // Status is handled last, after the category handler.
        handleStatusJSONresult(oResultData.requestData, oResultData.result_json);
    }

    // Routes a failed HTTP result to the listener that matches its request category.
    private void handleJSONFailResult(PoResultData _result) throws JSONException {
        // Every case fetches the listener by the request's key and casts it to the interface that
        // findHttpResultListener chose for the same category. The two switches must therefore stay
        // in step. A listener of another type throws ClassCastException here, which handleMessage
        // does not catch.
        PoResultData result = _result;
        String request_url = result.requestData.Url;
        int categoryCode = result.requestData.categoryCode;
        int subCategoryCode = result.requestData.subCategoryCode;
        PoHttpRequestData data = result.requestData;
        // responseCode is the raw HTTP status of the failed call, for example 404 or 500, or 0
        // when the message carried no status.
        int responseCode = result.httpStatusCode;
        OnHttpResultListener listener;

        switch (categoryCode) {
            case ServerApiCategoryCode.API_CATEGORY_USERACTION:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnUserActionResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_FRIEND:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpFriendResultListener) listener).OnHttpFail(data,responseCode);
                }
                break;

            case ServerApiCategoryCode.API_CATEGORY_DRIVE:
                listener = getHttpListener(data);

                // Drive sub-categories are grouped here as they are in findHttpResultListener.
                // Recent-list, shared-folder and favorite sub-categories have no entry, so their
                // failures reach no listener.
                switch (subCategoryCode) {
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LAST_REVISION:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SYNC:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LIST:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SWEEPHIDDENFILES:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEFILE:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_READPOSITION:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD_CHUNK:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FINALIZE_UPLOAD:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEHISTORY:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RESTOREREVISION:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_CANCELUPLOAD:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEAUTHORITY:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM:
                        // Only the general drive and drive download listeners also receive
                        // result.exceptionData along with the status.
                        if (listener != null) {
                            ((OnHttpDriveResultListener) listener).OnHttpFail(data, responseCode, result.exceptionData);
                        }
                        break;
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD:
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_THUMBNAIL:
                        if (listener != null) {
                            ((OnHttpDriveDownloadResultListener) listener).OnHttpFail(data, responseCode, result.exceptionData);
                        }
                        break;
                    case ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SEARCH:
                        // Filename search failures within the drive category use the same
                        // two-argument callback as the separate search category below.
                        if (listener != null) {
                            ((OnHttpDriveSearchResultListener) listener).OnHttpFail(data, responseCode);
                        }
                        break;
                }
                break;

            case ServerApiCategoryCode.API_CATEGORY_ACCOUNT:
                listener = getHttpListener(data);
                // Local-upload, email-registration and general account failures each go to a
                // different interface. Resend-mail-auth and delete sub-categories fall into the
                // last branch. There OnHttpFail is called only if their registered listener also
                // implements OnHttpAccountResultListener.
                if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST
                        || subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_DELETE
                        || subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE) {
                    if (listener != null) {
                        ((OnHttpLocalUploadResultListener) listener).OnHttpFail(data, responseCode);
                    }
                } else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL) {
                    if (listener != null) {
                        ((OnHttpAccountRegistByEmailListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                    }
                } else {
                    if (listener instanceof OnHttpAccountResultListener) {
                        ((OnHttpAccountResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode, result.exceptionData);
                    }
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_COWORK:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpCoworkResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_WEBLINK:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpWeblinkResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_OAUTH:
                listener = getHttpListener(data);
                // These five values are the binding group that findHttpResultListener sends to the
                // binding listener. Other OAuth codes, including the two modify codes, reach
                // OnHttpOAuthResultListener only when the registered listener implements it.
                if (subCategoryCode == 27
                        || subCategoryCode == 30
                        || subCategoryCode == 31
                        || subCategoryCode == 28
                        || subCategoryCode == 29) {
                    if (listener != null) {
                        ((OnHttpBindingResultListener) listener).OnHttpFail(data, responseCode);
                    }
                } else {
                    if (listener instanceof OnHttpOAuthResultListener) {
                        ((OnHttpOAuthResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                    }
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_TEMPLATE:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpTemplateResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_TASK:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpTaskResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_ANALYSIS:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnAnalysisResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_SEARCH:
                listener = getHttpListener(data);
                // Search-category failures use the drive search interface, matching the listener
                // stored for this category at registration.
                if (listener != null) {
                    ((OnHttpDriveSearchResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_TEAM:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpTeamResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_SHARES:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpSharesResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                break;
            case ServerApiCategoryCode.API_CATEGORY_ORANGE:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpOrangeResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_MESSAGING:
                listener = getHttpListener(data);
                if(listener != null) {
                    ((OnHttpMessagingResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_PROMOTION:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpPromotionResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_SENDMAIL:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpSendMailResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_PAYMENT:
                listener = getHttpListener(data);
                // Preload info is split off as in findHttpResultListener, because its listener has
                // a different interface from the rest of payment.
                if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRELOAD_INFO) {
                    if (listener != null)
                        ((OnHttpPreloadInfoListener) listener).OnHttpFail(data, responseCode);
                } else {
                    if (listener != null)
                        ((OnHttpPaymentResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            // Status requests fail through here, although their success is handled after the
            // success switch by handleStatusJSONresult.
            case ServerApiCategoryCode.API_CATEGORY_STATUS:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpStatusResultListener) listener).OnHttpFail(data, responseCode);
                break;
            case ServerApiCategoryCode.API_CATEGORY_ANNOUNCE:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpAnnounceResultListener) listener).OnHttpFail(data, responseCode);
                break;
            case ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpPODocumentResultListener) listener).OnHttpFail(data, responseCode);
                break;
            case ServerApiCategoryCode.API_CATEGORY_USAGE:
                listener = getHttpListener(data);
                // Any usage sub-category other than USAGE_GET is treated as an add-usage failure,
                // matching the listener chosen at registration.
                if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_USAGE_GET) {
                    if(listener != null)
                        ((OnHttpGetUsageResultListener) listener).OnHttpFail(data, responseCode);
                } else {
                    if(listener != null) {
                        ((OnHttpAddUsageResultListener) listener).OnHttpFail(data, responseCode);
                    }
                }

                break;
            case ServerApiCategoryCode.API_CATEGORY_POLICY:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpBMInfoListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_NOTIFICATION:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpNotificationResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_VERSION:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpAppVersionCheckResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA:
                listener = getHttpListener(data);
                // A sub-category outside the four known ones gets no callback, even when a
                // listener is present.
                if (listener != null) {
                    if (data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_INVITEPCOFFICE_TEXT) {
                        ((OnHttpInAppMediaListener) listener).OnHttpFail(data, responseCode);
                    } else if (data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_EDIT_BANNER_LIST) {
                        ((OnHttpInAppMediaEditBannerListener) listener).OnHttpFail(data, responseCode);
                    } else if (data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_LAST_NOTIFY) {
                        ((OnHttpInAppMediaLastNotifyListener) listener).OnHttpFail(data, responseCode);
                    } else if (data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_PCINSTALL_LIST) {
                        ((OnHttpInAppMediaPcInstallListListener) listener).OnHttpFail(data, responseCode);
                    }
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_LOG:
                listener = getHttpListener(data);
                if (listener != null) {
                    // Only the general UTM log sub-category gets a listener at registration, so it
                    // is the only one told of a failure.
                    if (data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_LOG_GENERAL_UTM_LOG) {
                        ((OnHttpGeneralLogListener) listener).OnHttpFail(data, responseCode);
                    }
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_LOG_COLLECT:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpLogCollectResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_SMS:
                listener = getHttpListener(data);
                if(listener != null)
                    ((OnHttpSMSGetEmailListener) listener).OnHttpFail(data, responseCode);
                break;
            case ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO:
                listener = getHttpListener(data);
                if(listener != null) {
                    ((OnHttpVMemoListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case ServerApiCategoryCode.API_CATEGORY_PDF:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpPdfToOfficeListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            // Categories without a case here, such as file comment, coupon, external download or
            // crash reportable, get no failure callback. The exception is a URL that matches one
            // of the fixed prefixes below.
            default:
                if (request_url.startsWith("https://bucket-testbed.storage.example/")
                        || request_url.startsWith("https://bucket.storage.example/")) {
                    // The DM upload listener is read from its field and given the saved path and
                    // exception text. The break stops the error report check that follows.
                    handleDMUploadResult(false, result.path, result.exceptionData);
                    break;
                }
                if(request_url.startsWith("http://203.0.113.10:9995/api/pc/errorreport")
                        || request_url.startsWith("https://cs.vendor.example/api/pc/errorreport")) {
                    // Here the error report listener receives the real HTTP status, whereas the
                    // success path always passes 200.
                    handleDocErrorReportResult(false, result.httpStatusCode);
                }

                break;
        }
    }

    /**
     * A portrait download is judged by resultMsg after parsing. A null message is taken as a
     * finished file download, and the listener gets OnAccountResultDownLoadComplete with no data.
     * Otherwise the parsed result goes to OnAccountResult, so the caller can inspect code and
     * message.
     */
    private void handleAccountJSONResultDownloadPortrait(PoHttpRequestData requestData, String result_json) throws JSONException{
        PoAccountResultData oAccountResultData = new PoAccountResultData();
        oAccountResultData.requestData = requestData;
        oAccountResultData.requestCategory = "account/";
        oAccountResultData.requestSubCategory = "downloadportrait";
        // The category and sub-category strings are set before parsing so they are in place on the
        // object the listener receives.
        oAccountResultData.parseJSONString(result_json);

        OnHttpResultListener listener;

        if (oAccountResultData.resultMsg == null){
            listener = getHttpListener(requestData);
            if(listener != null){
                ((OnHttpAccountResultListener)listener).OnAccountResultDownLoadComplete();
            }
        } else {
            listener = getHttpListener(requestData);
            if(listener != null) {
                ((OnHttpAccountResultListener) listener).OnAccountResult(oAccountResultData);
            }
        }
    }

    /**
     * Parses the email registration reply and hands it to the listener registered for
     * API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL. That listener's interface differs from the general
     * account listener, hence the separate cast.
     */
    private void handleAccountJSONResultRegistByEmail(PoHttpRequestData requestData, String result_json) throws JSONException{
        PoAccountResultRegistByEmail oResultData = new PoAccountResultRegistByEmail();
        oResultData.requestData = requestData;
        oResultData.requestCategory = "account/";
        oResultData.requestSubCategory = "registbyemail";
        oResultData.parseJSONString(result_json);

        OnHttpResultListener listener = getHttpListener(requestData);
        if(listener != null)
            ((OnHttpAccountRegistByEmailListener)listener).OnHttpAccountRegistByEmailReuslt(oResultData);
    }

    /**
     * Acts only for the delete sub-category. Cookies are reset before the listener runs, so by the
     * time the callback executes the header manager's cookies are already cleared.
     */
    private void handleAccountJSONResultDelete(PoHttpRequestData requestData, String result_json) throws JSONException{
        if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DELETE)
        {
            PoAccountResultData oAccountResultData = new PoAccountResultData();
            oAccountResultData.requestData = requestData;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "deleteaccount";
            oAccountResultData.parseJSONString(result_json);

            // Resetting before notifying means nothing the listener does in its callback sees the
            // old session cookies in the header manager.
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();

            OnHttpResultListener listener = getHttpListener(requestData);
            if(listener != null) {
                ((OnHttpAccountDeleteListener) listener).OnHttpAccountDelete(oAccountResultData);
            }
        }
    }

	// For downloads aArgs holds the downloaded file path, the elapsed download time and the file size.
	protected void handleTaskJSONresult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException {
		// Sub-categories are tested in order and at most one branch runs; an unknown sub-category
		// produces no callback. Every branch that is not a completed download sends a
		// PoResultTaskListData to OnTaskResultTaskList. The branches differ in the
		// requestSubCategory string, which lets the listener tell the calls apart.
		if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_CREATE_SHARE) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "create/share";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_LOG_LIST) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "list/log";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_LIST_ATTENDEE) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "list/attendee";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_ADD_ATTENDEE) {
			PoResultTaskListData oResultTaskLogListData = new PoResultTaskListData();
			oResultTaskLogListData.requestData = requestData;
			oResultTaskLogListData.requestCategory = "task/";
			oResultTaskLogListData.requestSubCategory = "add/attendee";
			oResultTaskLogListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskLogListData);

		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_LIST) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "list";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				 ((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_DELETE_ATTENDEE) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "delete/attendee";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);

		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_DOWNLOAD_THUMBNAIL) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "download/thumbnail";
			oResultTaskListData.parseJSONString(result_json);

			// For a thumbnail download, a null resultMsg after parsing is taken as success, and
			// only the saved path from aArgs[0] is reported. A non-null message sends the parsed
			// result to OnTaskResultTaskList instead.
			if(oResultTaskListData.resultMsg == null) {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskDownLoadComplete((String)aArgs[0]);
			} else {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
			}

		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_DOWNLOAD_FILE) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "download/file";
			oResultTaskListData.parseJSONString(result_json);

			// File downloads use the same null-resultMsg rule as thumbnails, but also report
			// timing afterwards.
			if(oResultTaskListData.resultMsg == null){
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskDownLoadComplete((String)aArgs[0]);
			} else {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
			}
			// The unboxing casts require aArgs[1] to be an Integer and aArgs[2] a Long, as
			// handleJSONSuccessResult passes them. Fewer than three extras throws
			// ArrayIndexOutOfBoundsException.
			int nDownloadTime = (Integer)aArgs[1];
			long length = (Long)aArgs[2];
			
			// Timing is reported only for positive values, after the listener call, whichever
			// branch ran. For example, 350 ms for 1048576 bytes gives
			// IHttpAnalysisEndUserResponseTime(350, "download", 1048576), while 0 from a missing
			// Bundle key is skipped.
			if(nDownloadTime > 0)
				PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(nDownloadTime, "download", length);

		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_LOG_COMMENT) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "add/comment";

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_DELETE) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "delete";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_ADD_FILE_COMMENT) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "add/filecomment";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_UPDATE) {

			PoResultTaskListData oResultTaskListData = new PoResultTaskListData();
			oResultTaskListData.requestData = requestData;
			oResultTaskListData.requestCategory = "task/";
			oResultTaskListData.requestSubCategory = "update";
			oResultTaskListData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskListData);
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TASK_SELECT_INFO) {

			final PoResultTaskListData oResultTaskSelectOInfotData = new PoResultTaskListData();
			oResultTaskSelectOInfotData.requestData = requestData;
			oResultTaskSelectOInfotData.requestCategory = "task/";
			oResultTaskSelectOInfotData.requestSubCategory = "get";
			oResultTaskSelectOInfotData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpTaskResultListener) listener).OnTaskResultTaskList(oResultTaskSelectOInfotData);
		}
	}

	/**
	 * Maps each friend sub-category to its own result type and listener callback; an unknown
	 * sub-category produces no callback. All branches share the single listener chosen for the
	 * whole friend category at registration, so that listener must implement every callback used
	 * below.
	 */
	protected void handleFriendJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException{
		if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_SYNC) {
			PoResultFriendData oResultFriendData = new PoResultFriendData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "sync";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_ATTRIBUTE) {
			PoResultFriendAttributeData oResultFriendData = new PoResultFriendAttributeData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "attribute";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendGetAttributes(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_ADD) {
			PoResultFriendAddData oResultFriendData = new PoResultFriendAddData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "add";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendAddResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_ADD_BY_PHONE) {
			PoResultFriendAddByNumberData oResultFriendData = new PoResultFriendAddByNumberData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "addbynumber";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendAddPhoneResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_HIDE) {
			PoResultFriendHideData oResultFriendData = new PoResultFriendHideData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "hide";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendHideResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_SHOW) {
			PoResultFriendShowData oResultFriendData = new PoResultFriendShowData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "hide";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendShowResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_DELETE_LAST_SENDTIME) {
			PoResultFriendDeleteLastSendTimeData oResultFriendData = new PoResultFriendDeleteLastSendTimeData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "deletelastsendtime";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendDeleteLastSendTimeResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_REVISION) {
			PoResultFriendRevisionData oResultFriendData = new PoResultFriendRevisionData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "revision";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendRevisionResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_LIST) {
			PoResultFriendListData oResultFriendData = new PoResultFriendListData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "list";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendListResult(oResultFriendData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FRIEND_CHANGED_LIST) {
			PoResultFriendChangedListData oResultFriendData = new PoResultFriendChangedListData();
			oResultFriendData.requestData = requestData;
			oResultFriendData.requestCategory = "friend/";
			oResultFriendData.requestSubCategory = "changedlist";
			oResultFriendData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpFriendResultListener) listener).OnFriendChangedListResult(oResultFriendData);
		}
		
	}

	/**
	 * Only the promotion info sub-category is handled. Other promotion codes produce no callback
	 * on success.
	 */
	protected void handlePromotionJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException{
		if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_PROMOTION_INFO) {
			PoResultPromotionData oResultData = new PoResultPromotionData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "promotion/";
			oResultData.requestSubCategory = "info";
			oResultData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpPromotionResultListener) listener).OnPromotionResult(oResultData);
		}
	}

	// For downloads aArgs holds the downloaded file path, the elapsed download time and the file size.
	protected void handleWeblinkJSONresult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException{
		// Create results go straight to OnWeblinkResult. Download results branch on resultMsg, as
		// the task downloads do.
		if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_WEBLINK_CREATE) {
			PoResultWeblinkData oResultWeblinkData = new PoResultWeblinkData();
			oResultWeblinkData.requestData = requestData;
			oResultWeblinkData.requestCategory = "weblink/";
			oResultWeblinkData.requestSubCategory = "create";
			oResultWeblinkData.parseJSONString(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpWeblinkResultListener) listener).OnWeblinkResult(oResultWeblinkData);
		} else if (requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_WEBLINK_DOWNLOAD) {

			PoResultWeblinkData oResultWeblinkData = new PoResultWeblinkData();
			oResultWeblinkData.requestData = requestData;
			oResultWeblinkData.requestCategory = "weblink/";
			oResultWeblinkData.requestSubCategory = "download";
			oResultWeblinkData.parseJSONString(result_json);

			// A null resultMsg after parsing counts as a finished download and reports only the
			// saved path. Otherwise the parsed result goes to OnWeblinkResult.
			if(oResultWeblinkData.resultMsg == null){
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpWeblinkResultListener) listener).OnWebLinkDownLoadComplete((String)aArgs[0]);
			} else {
				PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
				if (listener != null)
					((PoLinkHttpInterface.OnHttpWeblinkResultListener) listener).OnWeblinkResult(oResultWeblinkData);
			}

			// Same positional extras as the task handler: index 1 is a boxed Integer time, index 2
			// a boxed Long size. Timing is sent only when positive, after the listener call.
			int nDownloadTime = (Integer)aArgs[1];
			long length = (Long)aArgs[2];
			
			if(nDownloadTime > 0)
				PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(nDownloadTime, "download", length);

		}
	}

	/**
	 * Called after every success dispatch. The check on both category and sub-category makes it do
	 * nothing for any other request, so status get replies are handled here and nowhere else. The
	 * listener is the one registered for the status category.
	 */
	private void handleStatusJSONresult( PoHttpRequestData requestData, String result_json ) throws JSONException {
		if( requestData.categoryCode == ServerApiCategoryCode.API_CATEGORY_STATUS && requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_STATUS_GET ) {
			PoResultStatusData oResultData = new PoResultStatusData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "status/1/";
			oResultData.requestSubCategory = "get";
			oResultData.parseJSONString( result_json );

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null)
				((PoLinkHttpInterface.OnHttpStatusResultListener) listener).OnStatusResult(oResultData);
		}
	}

	
	/**
	 * @brief 결제관련 JSON 값을 각 응답별로 분석하여 PoResultPaymentData 에 담는다.
	 * @param requestData
	 * @param result_json
	 * @param devices
	 * @throws JSONException
	 */
	protected void handlePaymentJSONresult(PoHttpRequestData requestData, String result_json, ArrayList<PoAccountResultData.Device> devices) throws JSONException{
		// The body is parsed once here, and the JSONObject is reused by the branches below. With a
		// null body, resultCode stays -1 and resultMsg stays null. A body lacking those keys gives
		// 0 and an empty string through optInt and optString.
		JSONObject oJsonResult = null;
		int mResultCode = -1;
		String mResultMsg = null;
		
		if(result_json != null){
			oJsonResult = new JSONObject(result_json);	
			mResultCode = oJsonResult.optInt("resultCode");
			mResultMsg = oJsonResult.optString("resultMsg");
		}		
		
		// The common result carries code, message and the device list from handleJSONresult. Each
		// branch adds its own fields and a requestSubCategory string the listener can switch on.
		PoResultPaymentData oResultData = new PoResultPaymentData();
		oResultData.requestData = requestData;
		oResultData.resultCode = mResultCode;
		oResultData.resultMsg = mResultMsg;
		oResultData.requestCategory = "payment/";
		oResultData.deviceList = devices;
		
		// Fetched once for all branches. A preload info request holds an OnHttpPreloadInfoListener
		// and every other payment request an OnHttpPaymentResultListener, matching the casts
		// below.
		PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
		
		switch(requestData.subCategoryCode){
			//결제 시작 Result
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_REGISTER:
				oResultData.requestSubCategory = "payment";
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//등록 여부 확인 Result
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_REGISTER_CHECK:
				oResultData.requestSubCategory = "isregistered";
				// isNull is true for a missing key or a JSON null, so registered keeps its default
				// unless the server sent a value. getBoolean throws JSONException when the value
				// is neither a boolean nor the string true or false.
				if(oJsonResult.isNull("registerd") == false){
					oResultData.registered = oJsonResult.getBoolean("registerd");
				}
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//동시접속 Result
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_CONCURRENCY:
				oResultData.requestSubCategory = "concurrency";
				// Each field is copied only when present and non-null. timeLocked uses optInt, so
				// a present but non-numeric value becomes 0 instead of throwing.
				if(oJsonResult.isNull("level") == false){
					oResultData.level = oJsonResult.getString("level");
				}
				if(oJsonResult.isNull("gateType") == false){
					oResultData.gateType = oJsonResult.getString("gateType");
				}
				if(oJsonResult.isNull("productType") == false){
					oResultData.productType = oJsonResult.getString("productType");
				}
				if(oJsonResult.isNull("idDevice") == false){
					oResultData.idDevice = oJsonResult.getString("idDevice");
				}
				if(oJsonResult.isNull("deviceName") == false){
					oResultData.deviceName = oJsonResult.getString("deviceName");
				}
				if(oJsonResult.isNull("timeLocked") == false){
					oResultData.timelocked = oJsonResult.optInt("timeLocked");
				}
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//상품 정보 목록 가져오기 Result
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRODUCT_INFO_LIST:
				oResultData.requestSubCategory = "productinfolist";
				// infoList entries are converted in order and appended to productList. A missing
				// or non-array infoList adds nothing, and the listener is still called.
				JSONArray ojsProductList = oJsonResult.optJSONArray("infoList"); 
				if(ojsProductList != null){
					for(int i = 0; i < ojsProductList.length(); i++){
						JSONObject oProductJson = (JSONObject)ojsProductList.get(i); 
						PoProductInfoData oProductInfoData = PoHttpUtils.jsProductInfoToProductInfoData(oProductJson);
						oResultData.productList.add(oProductInfoData);
					}
				}
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
			
			//결제 내역 가져오기
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_HISTORY_LIST:
				oResultData.requestSubCategory = "history/list";
				// Same pattern for history: entries under list are converted and appended in
				// server order, and an absent list still leads to a callback.
				JSONArray oJsPaymentHistoryList = oJsonResult.optJSONArray("list");
				if(oJsPaymentHistoryList != null ) {
					for(int i = 0; i < oJsPaymentHistoryList.length(); i++){
						JSONObject oJsPaymentHistory = (JSONObject)oJsPaymentHistoryList.get(i);
						PoPaymentHistoryData oPaymentHistoryData = PoHttpUtils.jsPaymentHistoryToPaymentHistoryData(oJsPaymentHistory);
						oResultData.paymentHistoryList.add(oPaymentHistoryData);
					}
				}
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//Get public key
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PUBLICKEY:
				oResultData.requestSubCategory = "publickey";
				// The public key is copied only when present, so a reply without it reaches the
				// listener with the field at its default.
				if(oJsonResult.isNull("publicKey") == false){
					oResultData.publicKey = oJsonResult.getString("publicKey");
				}
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//get alipay preorder
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PREORDER:
				oResultData.requestSubCategory = "alipay/preorder";
				// The preorder string is taken from paymentParam as it is, without further
				// parsing.
				if(oJsonResult.isNull("paymentParam") == false) {
					oResultData.preorder = oJsonResult.getString("paymentParam");
				}
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
			
			//preload Info
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRELOAD_INFO:
			{
				// The listener receives the separate PoPaymentPreloadInfoData parsed from the raw
				// body, through the preload interface chosen at registration.
				PoPaymentPreloadInfoData oPreloadData = new PoPaymentPreloadInfoData();
				oResultData.requestData = requestData;
				oResultData.requestCategory = "payment/";
				oResultData.requestSubCategory = "preloadinfo";
				
				oPreloadData.parseJSONString(result_json);
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPreloadInfoListener)listener).OnPaymentPreloadInfo(oPreloadData);
				}
				
				break;
			}
			
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_NON_CONSUMABLE_INFO:
			{
				// Non-consumable info gets its own result object and callback, parsed from the raw
				// body rather than from the shared JSONObject.
				PoPaymentNonConsumableInfoData oNonConsumableInfo = new PoPaymentNonConsumableInfoData();
				
				oNonConsumableInfo.requestData = requestData;
				oNonConsumableInfo.requestCategory = "payment/";
				oNonConsumableInfo.requestSubCategory = "teampayinfo";
				
				oNonConsumableInfo.parseJSONString(result_json);
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentNonConsumableInfoResult(oNonConsumableInfo);
				}
				
				break;
			}
			
			//팀요금제 사용자 추가관련
			case ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_TEAM_INFO:
			{
				// Team pay info is parsed separately and attached to the shared result, so the
				// listener receives it through OnPaymentResult together with code, message and
				// devices.
				PoPaymentTeamPayInfo oTeamPayInfo = new PoPaymentTeamPayInfo();
				oTeamPayInfo.requestData = requestData;
				oTeamPayInfo.requestCategory = "payment/";
				oTeamPayInfo.requestSubCategory = "teampayinfo";
				
				oTeamPayInfo.parseJSONString(result_json);
				
				oResultData.teamPayInfo = oTeamPayInfo;
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				
				break;
			}
			
			// Unknown payment sub-categories produce no callback.
			default:
				break;
		}
	}

	
	/**
	 * @brief Shares 관련 JSON 값을 각 응답별로 분석하여 해당 결과 데이터에 담는다.
	 * @param requestData
	 * @param result_json
	 * @throws JSONException
	 */
	protected void handleSharesJSONResult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException{
		// Each shares sub-category has its own result type and callback. The list result is the
		// only one whose requestSubCategory is the empty string.
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SHARES_LIST){
			//Shares List
			PoResultSharesListData oResultData = new PoResultSharesListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "shares/";
			oResultData.requestSubCategory = "";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpSharesResultListener)listener).OnHttpSharesList(oResultData);
			}
		
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SHARES_INFO){
			//Shares info
			PoResultSharesInfoData oResultData = new PoResultSharesInfoData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "shares/";
			oResultData.requestSubCategory = "get";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpSharesResultListener)listener).OnHttpSharesInfo(oResultData);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SHARES_DELETE){
			//Shares delete
			PoResultSharesDeleteData oResultData = new PoResultSharesDeleteData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "shares/";
			oResultData.requestSubCategory = "delete";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpSharesResultListener)listener).OnHttpSharesDelete(oResultData);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SHARES_DOWNLOAD){
			//Shares file get
			PoResultSharesDownloadData oResultData = new PoResultSharesDownloadData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "shares/";
			oResultData.requestSubCategory = "file";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			// The download callback gets the saved path from aArgs[0] together with the parsed
			// body. There is no resultMsg test here, unlike the task and weblink downloads.
			if(listener != null){
				((PoLinkHttpInterface.OnHttpSharesResultListener)listener).OnHttpSharesDownloadComplete((String)aArgs[0], oResultData);
			}
			
			// Timing is sent only when positive, and only after the listener call. aArgs[1] and
			// aArgs[2] must be the boxed Integer and Long that handleJSONSuccessResult supplies.
			int elapsedDownloadTime = (Integer)aArgs[1];
			long fileSize = (Long)aArgs[2];

			if (elapsedDownloadTime > 0) {
				PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(elapsedDownloadTime,
						"download", fileSize);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SHARES_HIDE){
			// Shares history hide
			PoResultSharesHideData oResultData = new PoResultSharesHideData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "shares/";
			oResultData.requestSubCategory = "hide";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpSharesResultListener)listener).OnHttpSharesHide(oResultData);
			}
		}
	}

	
	/**
	 * @brief File Comment 관련 JSON 값을 각 응답별로 분석하여 해당 결과 데이터에 담는다.
	 * @param requestData
	 * @param result_json
	 * @throws JSONException
	 */
	protected void handleFileCommentJSONResult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException{
		// Five sub-categories map one to one to result types and callbacks on the file comment
		// listener. Unknown sub-categories are ignored.
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_CREATE){
			/*
			 * File Comment - Create comment 
			 */
			PoResultFileCommentCreate oResultData = new PoResultFileCommentCreate();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "filecomment/";
			oResultData.requestSubCategory = "getfilecommentlist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpFileCommentResultListener)listener).OnHttpFileCommentCreate(oResultData);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_DELETE){
			/*
			 * File Comment - Delete comment 
			 */
			PoResultFileCommentDelete oResultData = new PoResultFileCommentDelete();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "filecomment/";
			oResultData.requestSubCategory = "getfilecommentlist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpFileCommentResultListener)listener).OnHttpFileCommentDelete(oResultData);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_UPDATE){
			/*
			 * File Comment - Update comment 
			 */
			PoResultFileCommentUpdate oResultData = new PoResultFileCommentUpdate();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "filecomment/";
			oResultData.requestSubCategory = "getfilecommentlist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpFileCommentResultListener)listener).OnHttpFileCommentUpdate(oResultData);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_LIST){
			/*
			 * File Comment - Get comment list 
			 */
			PoResultFileCommentList oResultData = new PoResultFileCommentList();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "filecomment/";
			oResultData.requestSubCategory = "getfilecommentlist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpFileCommentResultListener)listener).OnHttpFileCommentList(oResultData);
			}
			
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT){
			/*
			 * File Comment - Get if the comment is valid 
			 */
			PoResultFileCommentIsValidComment oResultData = new PoResultFileCommentIsValidComment();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "filecomment/";
			oResultData.requestSubCategory = "getfilecommentlist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			if(listener != null){
				((PoLinkHttpInterface.OnHttpFileCommentResultListener)listener).OnHttpFileCommentIsValidComment(oResultData);
			}
			
		} 
	}

	
	/**
	 * @brief handle AppVersionCheck result
	 * @param requestData
	 * @param result_json
	 * @throws JSONException
	 */
	protected void handleAppVersionCheckJSONresult(PoHttpRequestData requestData, String result_json, Object... aoArgs) throws JSONException{
		// Every version request gets a callback. The body is parsed only when present, so a null
		// body delivers an object that holds just the request.
		PoResultAppVersionData oResultAppVersionData = new PoResultAppVersionData();
		oResultAppVersionData.requestData = requestData;
		if(result_json != null){
			oResultAppVersionData.parseJSONString(result_json);
		}
		
		PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
		
		if(listener != null){
			((PoLinkHttpInterface.OnHttpAppVersionCheckResultListener)listener).OnHttpAppVersionResult(oResultAppVersionData);
		}
	}

	/**
	 * Works in two independent steps. The first chain handles the binding sub-categories; the
	 * second is chosen by URL or by account-style sub-category. Both steps are evaluated, so the
	 * second chain's URL tests run even after a binding callback.
	 */
	protected void handleOAuthJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException 
	{
		String requestUrl = requestData.Url;
		int requestSubCategory = requestData.subCategoryCode;
		
		JSONObject oJsonResult = null;
		// A malformed body throws JSONException here, before any callback. The parsed object is
		// read afterwards only by the app id branches.
		if(result_json != null){

			oJsonResult = new JSONObject(result_json);
			oJsonResult.optInt("resultCode");
			oJsonResult.optString("resultMsg");
		}
		
		// qq / wechat / weibo binding callbacks
		if(requestSubCategory == 27
				|| requestSubCategory == 30
				|| requestSubCategory == 31) {
			
			// AUTH - Binding
			PoBindingResultData oBindingtResultCallbackData = new PoBindingResultData();
			oBindingtResultCallbackData.requestData = requestData;
			oBindingtResultCallbackData.requestCategory = "connect/";
			
			if(requestSubCategory == 27)
				oBindingtResultCallbackData.requestSubCategory = "binding/qq/callback";
			else if(requestSubCategory == 30)
				oBindingtResultCallbackData.requestSubCategory = "binding/wechat/callback";
			else if(requestSubCategory == 31)
				oBindingtResultCallbackData.requestSubCategory = "binding/weibo/callback";
			// All three binding callback sub-categories share one result type and one callback.
			// The recorded sub-category string is how the listener tells them apart.
			oBindingtResultCallbackData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpBindingResultListener) listener).OnOAuthBindingResult(oBindingtResultCallbackData);
			}
		}
		else if(requestSubCategory == 28) {	// list binding accounts
			PoBindingResultData oAccountResultBindingListData = new PoBindingResultData();
			oAccountResultBindingListData.requestData = requestData;
			oAccountResultBindingListData.requestCategory = "connect/";
			oAccountResultBindingListData.requestSubCategory = "binding/oauthlist";
			// The binding list and disconnect replies use the same result type and callback as the
			// binding callbacks, with their own path strings.
			oAccountResultBindingListData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpBindingResultListener) listener).OnOAuthBindingResult(oAccountResultBindingListData);
			}
		}
		else if(requestSubCategory == 29) { // disconnect social
			PoBindingResultData oAccountResultBindingData = new PoBindingResultData();
			oAccountResultBindingData.requestData = requestData;
			oAccountResultBindingData.requestCategory = "connect/";
			oAccountResultBindingData.requestSubCategory = "binding/disconnect";
			oAccountResultBindingData.parseJSONString(result_json);

			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpBindingResultListener) listener).OnOAuthBindingResult(oAccountResultBindingData);
			}
		}

		// app id
		if (requestUrl.contains("facebook/appid")) {
			
			// appId is read with optString, so a missing key delivers an empty string rather than
			// failing.
			String appId = oJsonResult.optString("appId");
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpOAuthResultListener) listener).OnHttpOAuthAppIdResult(appId);
			}
		}
		else if(
				requestUrl.contains("qq/appid") ||
				requestUrl.contains("wechat/appid") ||
				requestUrl.contains("weibo/appid") ) {
			
			// These three app id URLs are handled exactly like the first, each passing only the
			// app id string.
			String appId = oJsonResult.optString("appId");
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpOAuthResultListener) listener).OnHttpOAuthAppIdResult(appId);
			}
		}
		// account result 
		else if (requestSubCategory == 6 
				|| requestSubCategory == 16
				|| requestSubCategory == 7 
				|| requestSubCategory == 17
				|| requestSubCategory == 207
				|| requestSubCategory == 307
				|| requestSubCategory == 407
				|| requestSubCategory == 206
				|| requestSubCategory == 306
				|| requestSubCategory == 406
				|| requestSubCategory == 9 
				|| requestSubCategory == 8
				|| requestSubCategory == 26 ) { // azure

			// The sub-category code picks which registration, login or modify path string is
			// recorded on the result before parsing.
			PoAccountResultData oAccountResultData = new PoAccountResultData();
			oAccountResultData.requestData = requestData;
			oAccountResultData.requestCategory = "account/";
			
			if (requestSubCategory == 7) {
				oAccountResultData.requestSubCategory = "regist/facebook/callback";
			}
			else if (requestSubCategory == 6) {
				oAccountResultData.requestSubCategory = "login/facebook/callback";
			}
			else if (requestSubCategory == 17) {
				oAccountResultData.requestSubCategory = "regist/google/callback";
			}
			else if (requestSubCategory == 16) {
				oAccountResultData.requestSubCategory = "login/google/callback";
			}
			else if (requestSubCategory == 207) {
				oAccountResultData.requestSubCategory = "regist/qq/callback";
			}
			else if (requestSubCategory == 307) {
				oAccountResultData.requestSubCategory = "regist/wechat/callback";
			}
			else if (requestSubCategory == 407) {
				oAccountResultData.requestSubCategory = "regist/weibo/callback";
			}
			else if (requestSubCategory == 9) {
				oAccountResultData.requestSubCategory = "modify/facebook/callback";
			}
			else if (requestSubCategory == 8) {
				oAccountResultData.requestSubCategory = "modify/google/callback";
			}
			else if (requestSubCategory == 26) {		// azure
				oAccountResultData.requestSubCategory = "login/azure/callback";
			}
			
			oAccountResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			// Codes split three ways: registration codes to OnHttpOAuthRegistResult, login codes
			// to OnHttpOAuthLoginResult, and 9 and 8 to the modify interface. Each cast assumes
			// findHttpResultListener registered a listener of that interface for the same code.
			if( requestSubCategory == 7 ||			// 페이스북
					requestSubCategory == 17 || 		// google
					requestSubCategory == 207 ||
					requestSubCategory == 307 ||
					requestSubCategory == 407 ) {
				if (listener != null) {
					((OnHttpOAuthResultListener) listener).OnHttpOAuthRegistResult(oAccountResultData);
				}
			}
			else if( requestSubCategory == 6
					|| requestSubCategory == 16 
					|| requestSubCategory == 206
					|| requestSubCategory == 306
					|| requestSubCategory == 406
					|| requestSubCategory == 26 ) {	// azure
				if (listener != null) {
					((OnHttpOAuthResultListener) listener).OnHttpOAuthLoginResult(oAccountResultData);
				}
			}
			else if( requestSubCategory == 9) {
				
				if (listener != null) {
					((OnHttpModifyOAuthListener) listener).OnHttpAccountModifyFacebook(oAccountResultData);
				}
			}
			else if( requestSubCategory == 8) {
				
				if (listener != null) {
					((OnHttpModifyOAuthListener) listener).OnHttpAccountModifyGoogle(oAccountResultData);
				}
			}
		}
	}

	
	/**
	 * List and get share one result type and one callback, and the recorded sub-category string
	 * tells them apart. Other announce codes produce no callback.
	 */
	protected void handleAnnounceJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException {
		
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ANNOUNCE_LIST
				|| requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ANNOUNCE_GET ) {
			
			PoAnnounceResultData oResultData = new PoAnnounceResultData();
			
			oResultData.requestData = requestData;
			oResultData.requestCategory = "announcement/";
			
			if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ANNOUNCE_LIST) {
				oResultData.requestSubCategory = "list";
			}
			else
				oResultData.requestSubCategory = "get";
			
			oResultData.parseJSONString(result_json);
				
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpAnnounceResultListener) listener).OnHttpAnnounceResult(oResultData);
			}
		}
	}

	
	
	/**
	 * Three sub-categories share one result type and one callback and differ only in the recorded
	 * sub-category string. Other codes deliver nothing.
	 */
	protected void handleSendMailJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException {
		
		if(requestData.categoryCode == ServerApiCategoryCode.API_CATEGORY_SENDMAIL) {
			
			PoResultSendMailData oResultData = new PoResultSendMailData();
			oResultData.requestData = requestData;
			
			if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_PCA_DOWNLOAD) {
				
				oResultData.requestCategory = "sendmail/" ;
				oResultData.requestSubCategory = "pcadownload";
				
				oResultData.parseJSONString(result_json);
				OnHttpResultListener listener = getHttpListener(requestData);
				
				if (listener != null) {
					((OnHttpSendMailResultListener) listener).OnHttpSendMailResult(oResultData);
				}
			}
			else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_SYNC_DOWNLOAD) {
				
				oResultData.requestCategory = "sendmail/" ;
				oResultData.requestSubCategory = "sync";
				
				oResultData.parseJSONString(result_json);
				OnHttpResultListener listener = getHttpListener(requestData);
				
				if (listener != null) {
					((OnHttpSendMailResultListener) listener).OnHttpSendMailResult(oResultData);
				}
			}
			else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_PC_OFFIE) {
				
				oResultData.requestCategory = "sendmail/" ;
				oResultData.requestSubCategory = "pcoffice";
				
				oResultData.parseJSONString(result_json);
				OnHttpResultListener listener = getHttpListener(requestData);
				
				if (listener != null) {
					((OnHttpSendMailResultListener) listener).OnHttpSendMailResult(oResultData);
				}
			}
		}
	}

	
	
	/**
	 * Every notification result records the same sub-category string. A null resultMsg after
	 * parsing is taken as a finished download and reported with no data; otherwise the parsed
	 * result is delivered.
	 */
	protected void handleNotificationJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		PoResultNotificationData NotificationResultData = new PoResultNotificationData();
		
		NotificationResultData.requestData = requestData;
		NotificationResultData.requestCategory = "notification/";
		NotificationResultData.requestSubCategory = "notification/download";
		
		NotificationResultData.parseJSONString(result_json);
		
		if(NotificationResultData.resultMsg == null) {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null)
				((OnHttpNotificationResultListener) listener).OnNotificationDownloadComplete();
			
		}
		else {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null)
				((OnHttpNotificationResultListener) listener).OnNotificationResult(NotificationResultData);
		}
	}

	
	/**
	 * Sub-category 1 records action and every other code records click. Both go to
	 * OnAccountResultUserAction with the parsed body.
	 */
	protected void handleUserActionJSONresult(PoHttpRequestData requestData, String result_json, Object... args) throws JSONException {
		
		PoAccountResultUserActionData oResultData = new PoAccountResultUserActionData();
		oResultData.requestData = requestData;
		oResultData.requestCategory = "account/useraction/";
		
		if(requestData.subCategoryCode == 1) {
			oResultData.requestSubCategory = "action";
		}
		else 
			oResultData.requestSubCategory = "click";
				
		oResultData.parseJSONString(result_json);
		
		OnHttpResultListener listener = getHttpListener(requestData);
		if(listener != null) {
			((OnUserActionResultListener) listener).OnAccountResultUserAction(oResultData);
		}		
	}

	
	/**
	 * Reads the field directly instead of mListenerMap, so the listener in place when the result
	 * arrives is the one told. With none set, the result is dropped.
	 */
	private void handleDMUploadResult(boolean success, String filePath, String exceptionData) {
		if(m_oOnHttpDMUploadResultListener != null)
			m_oOnHttpDMUploadResultListener.OnHttpDMUploadResult( success, filePath, exceptionData);
	}

	
	/**
	 * Like the DM upload path, this bypasses the key lookup and reads the field at delivery time.
	 */
	private void handleDocErrorReportResult(boolean success, int httpCode) {
		if(m_oOnHttpDocErrorReportListener != null)
			m_oOnHttpDocErrorReportListener.OnDocErrorReportResult( success, httpCode);
	}

	
	
	/**
	 * result is -1 for a null body and otherwise the resultCode from the body, or 0 when that key
	 * is missing. The listener receives only the request and this code.
	 */
	protected void handleAnalysisResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		int result = -1;
		
		if(result_json != null) {
			JSONObject oJsonResult = new JSONObject(result_json);
			result = oJsonResult.optInt("resultCode");
		}
		
		// 2: error report
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_STORESYNCLOGS) {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null) {
				((OnAnalysisResultListener) listener).OnAnalysisErrorReportResult(requestData, result);
			}
		}
		else {
			OnHttpResultListener listener = getHttpListener(requestData);
			if(listener != null) {
				((OnAnalysisResultListener) listener).OnAnalysisResult(requestData, result);
			}
		}
	
	}

	
	
	/**
	 * Six team sub-categories each parse a PoResultTeamPlanData with their own path string and
	 * callback. The SSO metadata branch passes only the parsed metadataId string, not the result
	 * object.
	 */
	protected void handleTeamJSONresult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEAM_MYAUTHINFO) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "myauthinfo";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanMyAuthInfo(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEAM_AVAILABLESHARE) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "availableshare";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanFileShareLevel(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEAM_SSO_METADATA_ID) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "sso/metadata/id";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamSSOConnectionID(oResultData.metadataId);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEAM_INFO) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "info";
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanTeamInfo(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEAM_EXTERNAL_SHARE_INFO) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "external/share/info";
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamPlanExternalInfo(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEAM_GET_PROPERTIES) {
			
			PoResultTeamPlanData oResultData = new PoResultTeamPlanData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "team/";
			oResultData.requestSubCategory = "getproperties";
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpTeamResultListener) listener).OnHttpTeamProperties(oResultData);
			}
		}
	}

	
	
	/**
	 * Only coupon info is handled; other coupon codes produce no callback.
	 */
	protected void handleCouponJsonResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COUPON_GETINFO) {
			
			PoCouponInfoResultData oResultData = new PoCouponInfoResultData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "coupon/";
			oResultData.requestSubCategory = "info";
			
			oResultData.parseJSONString(result_json);
			
			OnHttpResultListener listener = getHttpListener(requestData);
			if (listener != null) {
				((OnHttpCouponResultListener) listener).OnCouponGetInfoResult(oResultData);
			}
		}
	}

	
	
	/**
	 * Nothing is parsed. The listener receives a PoDriveResultData that holds only the request, so
	 * it must use the request to know which download finished.
	 */
	protected void handleExternalDownloadResult(PoHttpRequestData requestData) throws JSONException {
		
		PoDriveResultData resultData = new PoDriveResultData();
		
		resultData.requestData = requestData;
		
		OnHttpResultListener listener = getHttpListener(requestData);
		if (listener != null) {
			((OnHttpExternalDownloadResultListener) listener).OnExternalDownloadResult(resultData);
		}
	}

	
	/**
	 * Shared by the three local-upload account sub-categories through handleAccountJacksonResult.
	 * The listener gets the request and the parsed PoResultAutoSyncData as separate arguments.
	 */
	protected void handleLocalUploadResult(PoHttpRequestData requestData, String resultJson ) throws JSONException {
		
		PoResultAutoSyncData resultData = new PoResultAutoSyncData();
		resultData.requestData = requestData;
		resultData.parseJSONString(resultJson);
		
		OnHttpResultListener listener = getHttpListener(requestData);
		if (listener != null) {
			((OnHttpLocalUploadResultListener) listener).OnLocalUploadResult(requestData, resultData);
		}
		
	}

    
	/**
	 * Handles four sub-categories: full download, seed download, revision history and last seed
	 * id. The first two build a PoPODocumentDownloadResult themselves from the body and the
	 * request URL; the others let their result types parse the body.
	 */
	protected void handlePolarisDocumentJSONresult(PoResultData resultData, String result_json) throws JSONException {
		PoHttpRequestData requestData = null;         
		
		if( resultData.requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_DOWNLOAD ) {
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
			// resultCode is forced to 0 only when resultMsg is null, which happens only for a null
			// body, because optString returns an empty string for a missing key. For example,
			// {"resultCode":5,"resultMsg":"x"} gives 5, and {} gives 0 from optInt.
			downloadResult.resultCode = ( szResultMsg == null )? 0: nResultCode;
			downloadResult.resultMsg = szResultMsg;
			downloadResult.requestCategory = "drive/";
			downloadResult.requestSubCategory = "download";
			downloadResult.downloadPath = resultData.path;
			
			// the last path segment of the request URL is the file id
			String[] splitUrl = requestUrl.split("/");
			// String.split drops trailing empty strings, so a URL ending in a slash still yields
			// its last real segment.
			String fileId = splitUrl[splitUrl.length-1];
			resultData.fileId = fileId;
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
	
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentDownloadResult(downloadResult);
			
			// Timing is reported unconditionally here, including 0 when the Bundle lacked
			// endUserResponseTime.
			PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(resultData.elapsedTime, "download", resultData.fileSize);
			
		}else if( resultData.requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_GET_SEED_DOWNLOAD ) {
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
			
			String[] splitUrl = requestUrl.split("/");
			// The last two URL segments are taken as document id and seed id. A URL ending
			// /doc42/seed7 gives polarisDocumentId doc42 and seedId seed7. A URL with a single
			// segment throws ArrayIndexOutOfBoundsException.
			downloadResult.polarisDocumentId = splitUrl[splitUrl.length-2];
			downloadResult.seedId = splitUrl[splitUrl.length-1];
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentDownloadResult(downloadResult);
			}

		} else if( resultData.requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_HISTORY ) {
			PoPODRevisionHistoryResult historyResultData = new PoPODRevisionHistoryResult();
			// Revision history parses the raw body directly. A malformed body throws JSONException
			// before the listener is reached.
			historyResultData.parseJSONString(result_json);

			requestData = resultData.requestData;

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentRevisionResult(historyResultData);
			}
		} else if( resultData.requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_LAST_SEEDID ) {
			PoPODLastSeedIdResult seedIdResult = new PoPODLastSeedIdResult();
			// The last seed id result is also parsed straight from the body and delivered through
			// its own callback.
			seedIdResult.parseJSONString(result_json);

			requestData = resultData.requestData;

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
			if( listener != null ) {
				 ((PoLinkHttpInterface.OnHttpPODocumentResultListener)listener).OnPODocumentLastSeedId(seedIdResult);
			}
		}
	}

	/**
	 * Sub-categories 20000, 20001 and 20002 select the three result types built below; any other
	 * code delivers nothing. All three callbacks belong to the one log collect listener.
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
	 * Five sub-categories share PoResultOrangeData and OnOrangeResult. Only the recorded
	 * sub-category string tells the listener which call answered.
	 */
	protected	void	handleOrangeJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		 if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ACCESS_STATUS ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "access/status";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );

		} else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ACCESS_RIGHT ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "access/right";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );

		} else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_REGISTEXIST ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "association/registexist";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );
		
		} else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_REGIST ) {
			PoResultOrangeData	oResultData = new PoResultOrangeData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "orange/";
			oResultData.requestSubCategory = "association/registnew";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpOrangeResultListener)listener).OnOrangeResult( oResultData );
		
		} else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_NAMEID_CHECK ) {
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

	
	/**
	 * Only the template list sub-category is handled; other template codes deliver nothing.
	 */
	protected	void	handleTemplateJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		 if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_TEMPLATE_LIST ) {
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

	
	/**
	 * Get and add use different result types and interfaces, matching the two listeners
	 * findHttpResultListener picks for this category. Registration sends any code other than
	 * USAGE_GET to the add listener, but here only USAGE_ADD is delivered.
	 */
	protected	void	handleUsageJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		 if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_USAGE_GET ) {
			PoResultUsageData	oResultData = new PoResultUsageData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "usage/";
			oResultData.requestSubCategory = "get";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpGetUsageResultListener)listener).OnHttpGetUsageResult( oResultData );
		
		}else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_USAGE_ADD ) {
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
	 * Only sub-category 1 is handled. The listener gets the request alongside the parsed result.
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

	
	/**
	 * Only sub-category 1 is handled, and the parsed result is the only argument.
	 */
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
	 * Each of the four sub-categories has its own listener interface, mirroring the fields chosen
	 * per code at registration, so the cast in each branch matches the field registered for that
	 * code.
	 */
	protected	void	handleInAppMediaJSONResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_INVITEPCOFFICE_TEXT ) {
			PoResultGetInvitePcOffice	oResultData = new PoResultGetInvitePcOffice();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaListener)listener).OnHttpGetInvitePcOfficeText( oResultData );
		
		}else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_EDIT_BANNER_LIST ) {
			PoResultEditBannerList	oResultData = new PoResultEditBannerList();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener)listener).OnHttpGetEditBannerList( oResultData );
		
		}else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_LAST_NOTIFY ) {
			PoResultLastNotify	oResultData = new PoResultLastNotify();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener)listener).OnHttpLastNotify( oResultData );
		
		}else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_PCINSTALL_LIST ) {
			PoResultPcInstallList	oResultData = new PoResultPcInstallList();
			oResultData.requestData = requestData;
			
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener)listener).OnHttpGetPcInstallList( oResultData );
		}
	}

	
	/**
	 * Only the get-email sub-category is handled; the result goes to the listener registered for
	 * the whole SMS category.
	 */
	private void handleSMSJsonResult(PoHttpRequestData requestData, String result_json) throws JSONException {
		if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SMS_GET_EMAIL ) {
			PoResultSMSEmailData	oResultData = new PoResultSMSEmailData();
			oResultData.requestData = requestData;

			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpSMSGetEmailListener)listener).OnHttpSMSGetEmailResult( oResultData );
			
		} 
	}

	
	/**
	 * Sub-categories 3, 4, 5 and 1 select the status, voice download, text download and voice
	 * upload result types; any other code delivers nothing.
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
			// The saved path and md5 are copied from the transfer result so the listener can check
			// the downloaded file.
			oResultData.downloadPath = resultData.path;
			oResultData.md5 = resultData.md5;
			
			oResultData.parseJSONString(resultData.result_json);
			
			// voiceId is the second-to-last URL segment, so a URL ending /v123/file gives v123.
			// Fewer than two segments throws ArrayIndexOutOfBoundsException.
			String[] splitUrl = resultData.requestData.Url.split("/");
			oResultData.voiceId = splitUrl[splitUrl.length-2];
			
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoVoiceDownload( oResultData );
			
		} else if( resultData.requestData.subCategoryCode == 5 ) {
			PoVMemoTextDownloadData oResultData = new PoVMemoTextDownloadData();
			oResultData.downloadPath = resultData.path;
			oResultData.md5 = resultData.md5;
			oResultData.voiceId = resultData.fileId;
			
			oResultData.parseJSONString(resultData.result_json);
			
			// The final voiceId is the second-to-last URL segment, replacing the value taken from
			// fileId before parsing.
			String[] splitUrl = resultData.requestData.Url.split("/");
			oResultData.voiceId = splitUrl[splitUrl.length-2];
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoTextDownload( oResultData );
			
		} else if( resultData.requestData.subCategoryCode == 1 ) {
			PoVMemoVoiceUploadData uploadData = new PoVMemoVoiceUploadData();
			uploadData.parseJSONString(resultData.result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
			
			if( listener != null )
				 ((PoLinkHttpInterface.OnHttpVMemoListener)listener).OnHttpVMemoVoiceUpload( uploadData );
		}
	}

	
	/**
	 * The listener is called for every crash-report request. The body is parsed only for the
	 * REPORTABLE sub-category; otherwise an unparsed PoResultCrashReportable is delivered.
	 */
	private void handleCrashReportableJasonResult(PoResultData resultData) throws JSONException {
		PoResultCrashReportable oResultData = new PoResultCrashReportable(); 

		if( resultData.requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_CRASHREPORT_REPORTABLE) {
			oResultData.parseJSONString(resultData.result_json);
		}
		
		PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener( resultData.requestData );
		
		if( listener != null )
			 ((PoLinkHttpInterface.OnHttpCrashReportableListener)listener).onHttpCrashReportable(oResultData);
		
	}

	/**
	 * Only the convert sub-category is handled, and the result is parsed from the raw body before
	 * delivery.
	 */
	private void handlePdfToOfficeJsonResult(PoResultData resultData) throws JSONException
	{
		if(resultData.requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_PDF_CONVERT_PO) {
	        	    
			PoPdfToOfficeResult oResultData = new PoPdfToOfficeResult();
	        oResultData.requestData = resultData.requestData;
	        oResultData.parseJSONString(resultData.result_json);
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(resultData.requestData);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpPdfToOfficeListener)listener).OnHttpPdfConvertResult(oResultData);
		}
	}

	/**
	 * Dispatches account successes by sub-category through an if-else chain tested in order, so
	 * only the first matching branch runs. Many branches parse a PoAccountResultData with
	 * parseJsonByJackson and call OnAccountResult. Others use dedicated result types or callbacks,
	 * and the local-upload codes go to handleLocalUploadResult.
	 */
	protected void handleAccountJacksonResult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException, IOException {
		
		PoHttpRequestData account_request_data = requestData;
		// Sub-category 2 is matched by its literal value, ahead of the named constants.
		if(account_request_data.subCategoryCode == 2) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "isexist";
	        oAccountResultData.parseJsonByJackson(result_json);

	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "regist";
	        oAccountResultData.parseJsonByJackson(result_json);
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGISTPORTRAIT) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "registportrait";
	        oAccountResultData.parseJsonByJackson(result_json);
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGIN) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "login";
	        oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 5) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "findpw";
	        oAccountResultData.parseJsonByJackson(result_json);
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
			
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGOUT) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "logout";
	        oAccountResultData.parseJsonByJackson(result_json);
	        
	        // Cookies are reset before the listener is told, as in account deletion, so the
	        // callback sees the header manager already cleared.
	        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
			
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_USERINFO) {

			PoAccountResultUserInfoData oAccountResultUserInfoData = new PoAccountResultUserInfoData();
			oAccountResultUserInfoData.requestData = account_request_data;
			oAccountResultUserInfoData.requestCategory = "account/";
			oAccountResultUserInfoData.requestSubCategory = "userinfo";
			// User info uses its own result type and OnAccountResultUserInfo. The advertise info
			// branch below reuses both.
			oAccountResultUserInfoData.parseJsonByJackson(result_json);
	        
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultUserInfo(oAccountResultUserInfoData);
			
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_GET_ADVERTISE_INFO) {
            PoAccountResultUserInfoData oAccountResultUserInfoData = new PoAccountResultUserInfoData();
            oAccountResultUserInfoData.requestData = account_request_data;
            oAccountResultUserInfoData.requestCategory = "account/";
            oAccountResultUserInfoData.requestSubCategory = "getAdvertiseinfo";
            oAccountResultUserInfoData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(null != listener) {
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultUserInfo(oAccountResultUserInfoData);
            }
        } else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICELIST) {

			PoAccountResultDeviceListData oAccountResultDeviceListData = new PoAccountResultDeviceListData();
			oAccountResultDeviceListData.requestData = account_request_data;
			oAccountResultDeviceListData.requestCategory = "account/";
			oAccountResultDeviceListData.requestSubCategory = "devicelist";
			// The device list arrives as a dedicated result type through
			// OnAccountResultDeviceList, separate from the device list attached by
			// handleJSONresult.
			oAccountResultDeviceListData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDeviceList(oAccountResultDeviceListData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICE_DISCONNECT) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "disconnectdevice";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_CREATE_ONETIME_LOGIN) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "createotl";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        // Only the parsed linkUrl string is delivered, not the result object.
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountCreateOneTimeLogin(oAccountResultData.linkUrl);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_MODIFY_USERINFO) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "modifyinfo";
			oAccountResultData.parseJsonByJackson(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);			
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "resendverifymail";
			oAccountResultData.parseJsonByJackson(result_json);

	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        // The cast matches the resend-mail-auth listener chosen at registration for this code,
	        // not the general account listener.
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResendMailAuthListener)listener).OnAccountResendMailAuth(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICE_INFO) {
			
			PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData = new PoAccountResultCurrentDeviceData();
			oAccountResultCurrentDeviceData.requestData = account_request_data;
			oAccountResultCurrentDeviceData.requestCategory = "account/";
			oAccountResultCurrentDeviceData.requestSubCategory = "deviceinfo";
			// Current device info has a dedicated result type and callback, distinct from the
			// device list.
			oAccountResultCurrentDeviceData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null)
            	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultCurrentDeviceInfo(oAccountResultCurrentDeviceData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_UPDATE_DEVICE_NAME) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "updatedevicename";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 5) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "updatepushid";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_THEY_EXIST) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "theyexist";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REFUSEPUSH) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "refusepush";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DISCONNECT_EXPIREPAY) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "disconnectbyexpiredpay";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        // Disconnect-by-expired-pay reuses the general result type but has its own callback,
	        // OnAccountResultDisconnectDeviceInfo.
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDisconnectDeviceInfo(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DISCONNECT_MULTI_DEVICES) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "disconnectdevices";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO) {

			PoAccountResultPremiumExpiryData oAccountResultData = new PoAccountResultPremiumExpiryData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "downgrade/recent";
	        // Premium expiry info parses into PoAccountResultPremiumExpiryData and has its own
	        // callback. Hiding that info goes back to the general OnAccountResult.
	        oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultRecentPremiumExpiryInfo(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO_HIDE) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "downgrade/recent/hide";
			oAccountResultData.parseJsonByJackson(result_json);

	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
        } else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_SECURITYKEY_GENERATE) {

            PoAccountResultData oAccountResultData = new PoAccountResultData();
            oAccountResultData.requestData = account_request_data;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "securitykey/generate";
            oAccountResultData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            // Security key generation delivers the parsed result through its own callback instead
            // of OnAccountResult.
            if(listener != null)
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultSecurityKeyGenerate(oAccountResultData);
        } else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_PASSWORD_CHECK) {
            PoAccountResultData oAccountResultData = new PoAccountResultData();
            oAccountResultData.requestData = account_request_data;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "password/check";
            oAccountResultData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null) {
                boolean bSuccess = false;
                // Only resultCode 0 counts as a passed check. The listener receives a bare
                // boolean: resultCode 0 gives true and any other value gives false.
                if(0 == oAccountResultData.resultCode) {
                    bSuccess = true;
                }
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultPasswordCheck(bSuccess);
            }
        } else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST || account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_DELETE)
            handleLocalUploadResult(requestData, result_json);
        else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE)
            handleLocalUploadResult(requestData, result_json);
        else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_CHANGE_DEVICE_ID) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "changedeviceid";
			// Changing the device id reports through the general OnAccountResult, like most simple
			// account actions.
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_EMAIL_LOGIN_INFO) {

			PoAccountResultEmailLoginInfoData oAccountResultData = new PoAccountResultEmailLoginInfoData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "login/info";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultEmailLoginInfo(oAccountResultData);
		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LANDINGTYPE) {

            // The landing type and email login info branches each have their own result type and
            // callback on the account listener.
            PoAccountResultLandingType oAccountResultData = new PoAccountResultLandingType();
            oAccountResultData.requestData = account_request_data;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "landingtype";
            oAccountResultData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null)
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultLandingType(oAccountResultData);
        } else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICE_EXIST) {

			// Device existence and email list results come from dedicated types and callbacks. An
			// account code that matches no branch delivers nothing.
			PoAccountResultDeviceExist oAccountResultData = new PoAccountResultDeviceExist();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "device/isexist";
	        oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDeviceExist(oAccountResultData);

		} else if(account_request_data.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_EMAIL_LIST) {

			PoAccountResultDeviceEmailList oAccountResultData = new PoAccountResultDeviceEmailList();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "device/emaillist";
	        oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDeviceEmailList(oAccountResultData);

		}
	}

	// Routes a drive JSON response to the matching result type, parses it and passes it to the request's listener.
	protected void handleDriveJacksonResult(PoResultData resultData) throws JSONException, IOException
	{
		// The result is unpacked once. Only the download, upload, finalize and thumbnail branches
		// read path, md5, time or size.
		PoHttpRequestData requestData = resultData.requestData;
		String result_json = resultData.result_json;
		String downloadPath = resultData.path;
		String md5 = resultData.md5;
		int elapsedTime = resultData.elapsedTime;
		long fileSize = resultData.fileSize;
		OnHttpResultListener httpListener = null;

		String requestUrl = requestData.Url;

		// Sub-category branches are tried first. The URL substring branches near the end are
		// reached only when no sub-category matched, and they run in the order readposition,
		// cancelupload, file/authority, star/list, star/update.
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LAST_REVISION)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "lastrevision";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SYNC)
		{
			PoDriveResultSyncData oDriveResultData = new PoDriveResultSyncData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sync";

			oDriveResultData.parseJsonByJackson(result_json);

			// Sync results use a dedicated result type and OnDriveSyncResult, while last revision
			// goes to the generic OnDriveResult.
			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveSyncResult(oDriveResultData);
		}
		else if( requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RECENTLIST )
		{
			PoDriveResultRecentListData oDriveResultData = new PoDriveResultRecentListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "recentlistv2";

			oDriveResultData.parseJsonByJackson(result_json);

			// Recent-list results go to the recent listener chosen at registration, not the
			// general drive listener.
			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveRecentResultListener)httpListener).OnDriveRecentListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_EVENTLIST)
		{
			PoSharedFolderEventResult oDriveResultData = new PoSharedFolderEventResult();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sharedfolder/eventlist";

			oDriveResultData.parseJsonByJackson(result_json);

			// Shared folder events and file lists both go to the shared folder listener, through
			// separate callbacks.
			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveSharedFolderResultListener)httpListener).OnDriveSharedFolderEventListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_FILELIST)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LIST)
		{
			PoDriveResultFileListData oDriveResultData = new PoDriveResultFileListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "list";

			// Parse time is measured around parseJsonByJackson and written to the Android log
			// under the tag time log, in milliseconds.
			long time = System.currentTimeMillis();

			oDriveResultData.parseJsonByJackson(result_json);
			Log.i("time log", "(jackson library) file list parsing time - "+(System.currentTimeMillis() - time));

			// isDriveAll is set only when the request sent JSON parameters, its parentId is empty
			// or absent, and recursive is true. For example, {"parentId":"","recursive":true} sets
			// it, while {"parentId":"f1","recursive":true} or a missing recursive leaves it at its
			// default.
			if(oDriveResultData.requestData.JsonParam != null && (oDriveResultData.requestData.JsonParam.optString("parentId").equals("") && oDriveResultData.requestData.JsonParam.optBoolean("recursive")))
				oDriveResultData.isDriveAll = true;  // 전체 파일리스트 구분 flag true setting.

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveFileListResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD)
		{
			PoDriveResultDownloadData oDriveResultData = new PoDriveResultDownloadData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "download";
			oDriveResultData.downloadPath = downloadPath;
			oDriveResultData.md5 = md5;

			oDriveResultData.parseJsonByJackson(result_json);

			// fileId is the second-to-last URL segment, so a URL ending /f77/x gives f77. A URL
			// with fewer than two segments throws ArrayIndexOutOfBoundsException.
			String[] splitUrl = requestUrl.split("/");

			oDriveResultData.fileId = splitUrl[splitUrl.length - 2];

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveDownloadResultListener)httpListener).OnDriveDownloadResult(oDriveResultData);

			// Download timing is reported even when elapsedTime is 0, unlike the upload branch
			// below.
			PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(elapsedTime, "download", fileSize);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "upload";

			oDriveResultData.parseJsonByJackson(result_json);

			// The md5 from the transfer is copied onto the parsed result when the body produced
			// one, so the listener gets it with the file data.
			if(oDriveResultData.result != null)
				oDriveResultData.result.md5 = md5;

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);

			// Upload timing is reported only for positive times, tagged upload, with the size that
			// was sent.
			if(elapsedTime > 0) PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(elapsedTime, "upload", fileSize);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD_CHUNK)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FINALIZE_UPLOAD)
		{
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "finalizeupload";

			oDriveResultData.parseJsonByJackson(result_json);

			// As with a single upload, the transfer md5 is attached only when parsing produced a
			// result object.
			if(oDriveResultData.result != null)
				oDriveResultData.result.md5 = md5;

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEHISTORY)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RESTOREREVISION)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_THUMBNAIL)
		{
			// Thumbnails reuse the download result type and callback but carry no md5 and report
			// no timing.
			PoDriveResultDownloadData oDriveResultData = new PoDriveResultDownloadData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "thumbnail";
			oDriveResultData.downloadPath = downloadPath;

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveDownloadResultListener)httpListener).OnDriveDownloadResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SETLASTACCESS)
		{
			// Set-last-access, delete-last-access and update-pinup all use
			// PoDriveResultSetLastAccessData and OnDriveSetLastAccessResult. The first two record
			// the same sub-category string, so the listener must read requestData to tell them
			// apart.
			PoDriveResultSetLastAccessData oDriveResultData = new PoDriveResultSetLastAccessData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "setlastaccess";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveRecentResultListener)httpListener).OnDriveSetLastAccessResult(requestData, oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DELETELASTACCESS)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEPINUP)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SEARCH)
		{
			// Filename search inside the drive category goes to the search listener through
			// OnDriveSearchResult.
			PoDriveResultSearchListData oDriveResultData = new PoDriveResultSearchListData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "search/filename";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveSearchResultListener)httpListener).OnDriveSearchResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SWEEPHIDDENFILES)
		{
			// Sweep, update-file and file-info replies all share the generic result type and
			// OnDriveResult, told apart by the recorded sub-category string.
			PoDriveResultData oDriveResultData = new PoDriveResultData();
			oDriveResultData.requestData = requestData;
			oDriveResultData.requestCategory = "drive/";
			oDriveResultData.requestSubCategory = "sweephiddenfiles";

			oDriveResultData.parseJsonByJackson(result_json);

			httpListener = getHttpListener(requestData);

			if(httpListener != null)
				((OnHttpDriveResultListener)httpListener).OnDriveResult(oDriveResultData);
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEFILE)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO)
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
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM)
		{
			// Checksum file info records the same fileinfo string as a plain file info request;
			// the request's sub-category code tells them apart.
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
			// File authority has a dedicated result type and callback on the general drive
			// listener.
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

	
	/**
	 * Each cowork sub-category builds its own result type, parses it with parseJsonByJackson and
	 * calls the matching OnHttpCowork callback. Unknown codes deliver nothing.
	 */
	protected void handleCoworkJacksonResult(PoHttpRequestData requestData, String result_json, Object ... aArgs) throws JSONException, IOException{
		// cowork
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE){
			
			PoResultCoworkCreate oResultData = new PoResultCoworkCreate();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "create";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkCreate(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE){
			PoResultCoworkDelete oResultData = new PoResultCoworkDelete();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "delete";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkDelete(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_LIST){
			
			
			PoResultCoworkList oResultData = new PoResultCoworkList();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "list";
			oResultData.parseJsonByJackson(result_json);
			// page is copied from the request's own JSON parameters, so requestData.JsonParam must
			// be non-null here. A missing page key gives 0.
			oResultData.page = requestData.JsonParam.optInt("page");
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkList(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET){
			
			PoResultCoworkGet oResultData = new PoResultCoworkGet();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "get";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkGet(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE){
			PoResultCoworkAddAttendee oResultData = new PoResultCoworkAddAttendee();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "add/attendee";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkAddAttendee(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE){
			PoResultCoworkDeleteAttendee oResultData = new PoResultCoworkDeleteAttendee();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "delete/attendee";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkDeleteAttendee(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_DOWNLOAD){
			PoResultCoworkDownload oResultData = new PoResultCoworkDownload();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			// The download result is parsed from the body, and the saved path travels separately
			// as the callback's first argument.
			oResultData.requestSubCategory	= "download/file";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				// the first extra argument is the downloaded file's path
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkDownloadComplete((String) aArgs[0], oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_COPY_FILE){
			PoResultCoworkCopyFile oResultData = new PoResultCoworkCopyFile();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "copy/file";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkCopyFile(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_ATTENDANCE){
			PoResultCoworkRecentAttendee oResultData = new PoResultCoworkRecentAttendee();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "recent/attendance";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRecentAttendee(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY){
			PoResultCoworkModifyAuthority oResultData = new PoResultCoworkModifyAuthority();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "modify/authority";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkModifyAuthority(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_HIDE){
			PoResultCoworkHide oResultData = new PoResultCoworkHide();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "hide";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkHide(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST){
			PoResultCoworkNoticeList oResultData = new PoResultCoworkNoticeList();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/list";
			// The notice list, clear, read-mark and unread-count replies each have a dedicated
			// result type on the cowork listener.
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeList(oResultData);
			}
			
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR){
			PoResultCoworkNoticeClear oResultData = new PoResultCoworkNoticeClear();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/clear";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeClear(oResultData);
			}			
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_READ_MARK){
			PoResultCoworkNoticeReadMark oResultData = new PoResultCoworkNoticeReadMark();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/readmark";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeReadMark(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT){
			PoResultCoworkNoticeUnreadCount oResultData = new PoResultCoworkNoticeUnreadCount();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/unreadcount";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkNoticeUnreadCount(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_REFUSE_PUSH){
			PoResultCoworkRefusePush oResultData = new PoResultCoworkRefusePush();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "notice/unreadcount";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRefusePush(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK){
			PoResultCoworkWebLink oResultData = new PoResultCoworkWebLink();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "weblink";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkWebLink(oResultData);
			}
		}		
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE){
			// Re-share and the recent invite operations below follow the same pattern, with one
			// result type and one callback each.
			PoResultCoworkReShare oResultData = new PoResultCoworkReShare();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "reshare";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkReShare(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE){
			PoResultCoworkRecentInvite oResultData = new PoResultCoworkRecentInvite();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "recentinvite";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRecentInvite(oResultData);
			}
		}	
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE){
			PoResultCoworkRecentInviteDelete oResultData = new PoResultCoworkRecentInviteDelete();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "recentinvitedelete";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkRecentInviteDelete(oResultData);
			}
		}
		else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_COWORK_READ_LINK){
			PoResultCoworkReadLink oResultData = new PoResultCoworkReadLink();
			oResultData.requestData			= requestData;
			oResultData.requestCategory		= "cowork/";
			oResultData.requestSubCategory	= "readlink";
			oResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpCoworkResultListener)listner).OnHttpCoworkReadLink(oResultData);
			}
		}
	}

	
	/**
	 * Reached only for the search category. The keyword sub-category is delivered to
	 * OnDriveServerSearchResult, separate from the drive filename search callback
	 * OnDriveSearchResult.
	 */
	protected void handleDriveSearchJacksonResult(PoHttpRequestData requestData, String result_json) throws IOException{
		// Drive
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_SEARCH_KEYWORD){
			PoDriveResultSearchListData oDriveResultData = new PoDriveResultSearchListData();
			oDriveResultData.requestData			= requestData;
			oDriveResultData.requestCategory		= "drive/";
			oDriveResultData.requestSubCategory		= "keyword";
			oDriveResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listner = getHttpListener(requestData);
			if(listner != null){
				((PoLinkHttpInterface.OnHttpDriveSearchResultListener)listner).OnDriveServerSearchResult(oDriveResultData);
			}
		}
	}

	
	/** JacksonParsing 결과 처리 */
	@SuppressWarnings("unchecked")
	protected void handleMessagingJacksonResult(PoHttpRequestData requestData, String result_json, Object... aoArgs) throws IOException
	{
		// Twelve group sub-categories map to one result type and one callback each on the
		// messaging listener; unknown codes deliver nothing.
		OnHttpResultListener listener;
		
    	
		if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_CREATE){
			PoResultGroupCreateData oResultData = new PoResultGroupCreateData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/create";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupCreated(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE){
			// Leave and rename replies parse into their own types, so the listener can read each
			// operation's specific fields.
			PoResultGroupLeaveData oResultData = new PoResultGroupLeaveData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/leave";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupLeave(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME){
			PoResultGroupRenameData oResultData = new PoResultGroupRenameData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/rename";
			
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupRename(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ADD){
			PoResultGroupAttendeeAddData oResultData = new PoResultGroupAttendeeAddData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees/add";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAttendeeAdd(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES){
			
			// The attendee list, share list and message list each have a dedicated list result
			// type.
			PoResultGroupAttendeeListData oResultData = new PoResultGroupAttendeeListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAttendeeList(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_ADD){
			
			PoResultGroupShareAddData oResultData = new PoResultGroupShareAddData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/shares/add";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupShareAdd(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_LIST){
			
			PoResultGroupShareListData oResultData = new PoResultGroupShareListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/shares";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupShareList(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD){
			PoResultGroupMessageAddData oResultData = new PoResultGroupMessageAddData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/msgs/add";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupMessageAdd(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST){
			
			PoResultGroupMessageListData oResultData = new PoResultGroupMessageListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/msgs";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupMessageList(oResultData);
			
		
		
		}else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST){
			
			PoResultGroupAllListData oResultData = new PoResultGroupAllListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAllList(oResultData);
			
		
		
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE){
			
			// Invite and new-message-count results are delivered through separate callbacks.
			PoResultGroupAttendeeInviteData oResultData = new PoResultGroupAttendeeInviteData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees/reinvite";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAttendeeInvite(oResultData);
			
		} else if(requestData.subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT){
			
			PoResultGroupNewMessageCountData oResultData = new PoResultGroupNewMessageCountData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees/reinvite";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupNewMessageCount(oResultData);
			
		
		}
		
	
	}

	
	
	
	
    
	/**
	 * The general account listener. Registration picks it for every account sub-category except
	 * local upload, email registration, resend mail auth and delete. Only requests registered
	 * after this call use it.
	 */
	public void setOnAccountResultListener(OnHttpAccountResultListener a_oOnAccountResultListener)
	{
		m_oOnAccountResultListener = a_oOnAccountResultListener;
	}

	
    /**
     * Registration picks this listener for the general drive group: last revision, sync, list,
     * upload, sweep, update, file info, read position, chunk and finalize upload, history,
     * restore, cancel, authority and checksum info.
     */
    public void setOnDriveResultListener(OnHttpDriveResultListener a_oOnDriveResultListener)
	{
		m_oOnDriveResultListener = a_oOnDriveResultListener;
	}

    
    /**
     * Used for drive download and thumbnail requests registered after this call. Their failures
     * also carry exceptionData.
     */
    public void setOnDriveDownloadResultListener(OnHttpDriveDownloadResultListener a_oOnDriveResultListener)
   	{
   		m_oOnDriveDownloadResultListener = a_oOnDriveResultListener;
   	}

    
    /**
     * Used for recent list, set and delete last access, and update pinup requests registered after
     * this call.
     */
    public void setOnDriveRecentListner(OnHttpDriveRecentResultListener a_oOnDriveRecentResultListener)
	{
		m_oOnDriveRecentResultListener = a_oOnDriveRecentResultListener;
	}

    
    /**
     * Used for shared folder event list and file list requests registered after this call.
     */
    public void setOnDriveSharedFolderResultListner(OnHttpDriveSharedFolderResultListener a_oOnHttpDriveListner)
    {
    	m_oOnDriveSharedFolderResultListner = a_oOnHttpDriveListner;
    }

    
    /**
     * Used for every task request registered after this call. It must implement both
     * OnTaskResultTaskList and OnTaskDownLoadComplete.
     */
    public void setOnTaskResultListener(OnHttpTaskResultListener a_oOnTaskResultListener)
	{
		m_oOnTaskResultListener = a_oOnTaskResultListener;
	}

    
    /**
     * Used for every friend request registered after this call. The one listener receives every
     * friend callback.
     */
    public void setOnFriendResultListener(OnHttpFriendResultListener a_oOnFriendResultListener)
	{
		m_oOnFriendResultListener = a_oOnFriendResultListener;
	}

    
    /**
     * Used for promotion requests registered after this call. Only promotion info produces a
     * success callback.
     */
    public void setOnPromotionResultListener(OnHttpPromotionResultListener a_oOnHttpPromotionResultListener)
    {
    	m_oOnPromotionResultListener = a_oOnHttpPromotionResultListener;
    }

    
    /**
     * Used for weblink create and download requests registered after this call.
     */
    public void setOnWeblinkResultListener(OnHttpWeblinkResultListener a_oOnWeblinkResultListener)
    {
    	m_oOnWeblinkResultListener = a_oOnWeblinkResultListener;
    }

    
    /**
     * Used for status requests, whose get reply is delivered after the success switch by
     * handleStatusJSONresult.
     */
    public void setOnStatusResultListener(OnHttpStatusResultListener a_oOnHttpStatusResultListener)
    {
    	m_oOnHttpStatusResultListener = a_oOnHttpStatusResultListener;
    }

    
    /**
     * Used for every payment sub-category except preload info, which has its own listener.
     */
    public void setOnPaymentResultListener(OnHttpPaymentResultListener a_oOnPaymentResultListener)
    {
    	m_oOnPaymentResultListener = a_oOnPaymentResultListener;
    }

    
    /**
     * Used for the version category. Every version request gets a callback, even with a null body.
     */
    public void setOnAppVersionCheckResultListener(OnHttpAppVersionCheckResultListener a_oOnHttpAppVersionCheckResultListener)
    {
    	m_oOnHttpAppVersionCheckResultListener = a_oOnHttpAppVersionCheckResultListener;
    }

    
    /**
     * Used for every messaging request registered after this call.
     */
    public void setOnHttpMessagingResultListener(OnHttpMessagingResultListener a_osetOnHttpMessagingResultListener){
    	m_oOnHttpMessagingResultListener = a_osetOnHttpMessagingResultListener;
    }

    
    /**
     * Used for every shares request registered after this call, including downloads that also
     * report timing.
     */
    public void setOnHttpSharesResultListener(OnHttpSharesResultListener a_oOnHttpSharesResultListener){
    	m_oOnHttpSharesResultListener = a_oOnHttpSharesResultListener;
    }

    
    /**
     * Used for every cowork request registered after this call.
     */
    public void setOnHttpCoworkResultListener(OnHttpCoworkResultListener a_oOnHttpCoworkResultListener){
    	m_oOnHttpCoworkResultListener = a_oOnHttpCoworkResultListener;
    }

    
    /**
     * Used for file comment requests. This category has no failure case, so only successes reach
     * it.
     */
    public void setOnHttpFileCommentResultListener(OnHttpFileCommentResultListener a_oOnHttpFileCommentResultListener){
    	m_oOnHttpFileCommentResultListener = a_oOnHttpFileCommentResultListener;
    }

    
    /**
     * Used for OAuth codes outside the binding group and the two modify codes: app id, login and
     * registration replies.
     */
    public void setOnHttpOAuthResultListener(OnHttpOAuthResultListener a_oOnHttpOAuthResultListener){
    	m_oOnHttpOAuthResultListener = a_oOnHttpOAuthResultListener;
    }

    
    /**
     * Used for announcement list and get requests registered after this call.
     */
    public void setOnHttpAnnounceResultListener(OnHttpAnnounceResultListener a_oOnHttpAnnounceResultListener){
    	m_oOnHttpAnnounceResultListener = a_oOnHttpAnnounceResultListener;
    }

    
    /**
     * Used for the three send-mail sub-categories registered after this call.
     */
    public void setOnHttpSendMailResultListener(OnHttpSendMailResultListener a_oOnHttpSendMailResultListener){
    	m_oOnHttpSendMailResultListener = a_oOnHttpSendMailResultListener;
    }

    
    /**
     * Used for notification requests; it must implement both the download-complete and the
     * parsed-result callbacks.
     */
    public void setOnHttpNotificationResultListener(OnHttpNotificationResultListener a_oOnHttpNotificationResultListener){
    	m_oOnHttpNotificationResultListener = a_oOnHttpNotificationResultListener;
    }

    
    /**
     * Used for user action requests, on both success and failure.
     */
    public void setOnUserActionResultListener(OnUserActionResultListener a_oOnUserActionResultListener){
    	m_oOnUserActionResultListener = a_oOnUserActionResultListener;
    }

    
    /**
     * Besides registration by URL prefix, this field is read at result time by
     * handleDMUploadResult, so replacing it affects results already in flight.
     */
    public void setOnHttpDMUploadResultListener(OnHttpDMUploadResultListener a_oOnHttpDMUploadResultListener){
    	m_oOnHttpDMUploadResultListener = a_oOnHttpDMUploadResultListener;
    }

    
    /**
     * Used for analysis requests. It receives plain result codes rather than parsed objects.
     */
    public void setOnAnalysisResultListener(OnAnalysisResultListener a_oOnAnalysisResultListener){
    	m_oOnAnalysisResultListener = a_oOnAnalysisResultListener;
    }

    
    /**
     * Used for OAuth sub-categories 27, 30, 31, 28 and 29, registered after this call.
     */
    public void setOnBindingResultListener(OnHttpBindingResultListener a_oOnBindingResultListener){
    	m_oOnOAuthBindingResultListener = a_oOnBindingResultListener;
    }

    
    /**
     * Used for drive filename search and for the whole search category, so it receives both search
     * callbacks.
     */
    public void setOnHttpDriveSearchResultListener(OnHttpDriveSearchResultListener a_oOnDriveSearchResultListener)
    {
    	m_oOnDriveSearchResultListener = a_oOnDriveSearchResultListener; 
    }

    
    /**
     * Used for the team category. The SSO metadata reply reaches it as a bare id string.
     */
    public void setOnHttpTeamPlanResultListener(OnHttpTeamResultListener a_oOnHttpTeamResultListener)
    {
    	m_oOnHttpTeamResultListener = a_oOnHttpTeamResultListener;
    }

    
    /**
     * Used for coupon requests. This category has no failure case, so only coupon info successes
     * reach it.
     */
    public void setOnCouponResultListener(OnHttpCouponResultListener a_oOnHttpCouponResultListener)
    {
    	m_oOnHttpCouponResultListener = a_oOnHttpCouponResultListener;
    }

    
    /**
     * Used for external download requests, which deliver a result holding only the request.
     */
    public void setOnExternalDownloadResultListener(OnHttpExternalDownloadResultListener a_oOnExternalDownloadResultListener)
    {
    	m_oOnExternalDownloadResultListener = a_oOnExternalDownloadResultListener;
    }

    
    /**
     * Used for the three local-upload account sub-categories registered after this call.
     */
    public void setOnLocalUploadResultListener(OnHttpLocalUploadResultListener a_oOnLocalUploadResultListener)
    {
    	m_oOnLocalUploadResultListener = a_oOnLocalUploadResultListener;
    }

    
    /**
     * Used for the document download, seed download, revision history and last seed id requests.
     */
    public void setOnPolarisDocumentResultListener(OnHttpPODocumentResultListener a_oOnHttpPODocumentResultListener)
    {
    	m_oOnHttpPODocumentResultListener = a_oOnHttpPODocumentResultListener;
    }

    
    /**
     * Used for the log collect category registered after this call.
     */
    public void setOnLogCollectReusltListener(OnHttpLogCollectResultListener a_OnHttpKinesisResultListener)
    {
    	m_oOnHttpPoKinesisReusltListener = a_OnHttpKinesisResultListener;
    }

    
    /**
     * Used for the five orange sub-categories registered after this call.
     */
    public void setOnOrangeResultListener(OnHttpOrangeResultListener a_oOnHttpOrangeResultListener) 
    {
		m_oOnHttpOrangeResultListener = a_oOnHttpOrangeResultListener;
	}

	/**
	 * Used for drive sub-categories 38 and 37, whose successes are told apart by URL.
	 */
	public void setOnFavoriteResultListener(PoLinkHttpInterface.OnHttpFavoriteResultListener a_oOnHttpFavoriteResultListener)
	{
		m_oOnHttpFavoriteResultListener	= a_oOnHttpFavoriteResultListener;
	}

	/**
	 * Used for template requests. Only the list sub-category produces a success callback.
	 */
	public void setOnTemplateResultListener(PoLinkHttpInterface.OnHttpTemplateResultListener a_oOnHttpFavoriteResultListener)
	{
		m_oOnHttpTemplateResultListener	= a_oOnHttpFavoriteResultListener;
	}

	/**
	 * Used only for USAGE_GET requests registered after this call.
	 */
	public void setOnGetUsageResultListener(PoLinkHttpInterface.OnHttpGetUsageResultListener a_oOnHttpGetUsageResultListener)
	{
		m_oOnHttpGetUsageResultListener = a_oOnHttpGetUsageResultListener;
	}

	/**
	 * Used for every usage sub-category other than USAGE_GET.
	 */
	public void setOnAddUsageResultListener(PoLinkHttpInterface.OnHttpAddUsageResultListener a_oOnHttpAddUsageResultListener)
	{
		m_oOnHttpAddUsageResultListener = a_oOnHttpAddUsageResultListener;
	}

	/**
	 * Never stored in mListenerMap. handleDocErrorReportResult reads it when an error report
	 * result arrives.
	 */
	public void setOnDocErrorReportResultListener(PoLinkHttpInterface.OnHttpDocErrorReportListener a_oOnHttpDocErrorReportListener)
	{
		m_oOnHttpDocErrorReportListener = a_oOnHttpDocErrorReportListener;
	}

	/**
	 * Used for send link requests. Only sub-category 1 produces a success callback.
	 */
	public void setOnSendLinkResultListener(PoLinkHttpInterface.OnHttpSendLinkResultListener a_oOnHttpSendLinkResultListener)
	{
		m_oOnHttpSendLinkResultListener = a_oOnHttpSendLinkResultListener;
	}

	/**
	 * Used for the policy category. Only sub-category 1 produces a success callback.
	 */
	public void setOnHttpBMInfoListener(PoLinkHttpInterface.OnHttpBMInfoListener listener)
	{
		m_oOnHttpBMInfoListener = listener;
	}

	/**
	 * Used only for the invite PC office text sub-category of in-app media.
	 */
	public void setOnHttpInAppMediaListener(PoLinkHttpInterface.OnHttpInAppMediaListener listener)
	{
		m_oOnHttpInAppMediaListener = listener;
	}

	/**
	 * Used only for the edit banner list sub-category of in-app media.
	 */
	public void setOnHttpInAppMediaEditBannerListener(PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener listener)
	{
		m_oOnHttpInAppMediaEditBannerListener = listener;
	}

	/**
	 * Used only for payment preload info requests, on both success and failure.
	 */
	public void setOnHttpPreloadInfoListener(PoLinkHttpInterface.OnHttpPreloadInfoListener listener){
		m_oOnHttpPreloadInfoListener = listener;
	}

	/**
	 * Used only for the last notify sub-category of in-app media.
	 */
	public void setOnHttpInAppMediaLastNotifyListener(PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener listener){
		m_onHttpInAppMediaLastNotifyListener = listener;
	}

	/**
	 * Used only for the PC install list sub-category of in-app media.
	 */
	public void setOnHttpInAppMedaiPcInstallListListener(PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener listener){
		m_onHttpInAppMediaPcInstallListListener = listener;
	}

	/**
	 * Used only for the general UTM log sub-category of the log category, which has failure
	 * handling but no success case.
	 */
	public void setOnHttpGeneralLogListener(PoLinkHttpInterface.OnHttpGeneralLogListener listener){
		m_onHttpGeneralLogListener = listener;
	}

	/**
	 * Used only for the email registration sub-category, on both success and failure.
	 */
	public void setOnHttpAccountRegistByEmailListener(PoLinkHttpInterface.OnHttpAccountRegistByEmailListener listener){
		m_onHttpAccountRegistByEmailListenr = listener;
	}

	/**
	 * Used for every SMS request. Only get-email produces a success callback.
	 */
	public void setOnHttpSMSGetEmailListener(PoLinkHttpInterface.OnHttpSMSGetEmailListener listener){
		m_onHttpSMSGetEmailListner = listener;
	}

	/**
	 * Used only for the resend mail auth account sub-category, which the success path casts to
	 * this interface.
	 */
	public void setOnHttpAccountResendMailAuthListener(PoLinkHttpInterface.OnHttpAccountResendMailAuthListener listener){
		m_onHttpAccountResendMailAuthListener = listener;
	}

	/**
	 * Used for the two OAuth modify sub-categories. Success callbacks are cast to
	 * OnHttpModifyOAuthListener for codes 9 and 8.
	 */
	public void setOnHttpModifyOAuthListener(PoLinkHttpInterface.OnHttpModifyOAuthListener listener){
		m_onModifyOAuthListener = listener;
	}

	/**
	 * Used only for the account delete sub-category. It is called after cookies are reset.
	 */
	public void setOnHttpAccountDeleteListener(PoLinkHttpInterface.OnHttpAccountDeleteListener listener){
		m_onHttpAccountDeleteListener = listener;
	}

	/**
	 * Used for every voice memo request registered after this call.
	 */
	public void setOnHttpVMemoListener(PoLinkHttpInterface.OnHttpVMemoListener listener){
		mOnHttpVMemoListener = listener;
	}

	/**
	 * Used for crash-report requests. This category has no failure case, so only successes reach
	 * it.
	 */
	public void setOnHttpCrashReportable(PoLinkHttpInterface.OnHttpCrashReportableListener listener){
		m_onHttpCrashReportable = listener;
	}

	/**
	 * Used for PDF requests. Only the convert sub-category produces a success callback.
	 */
	public void setOnHttpPdfToOfficeListener(PoLinkHttpInterface.OnHttpPdfToOfficeListener listener) {
		mOnHttpPdfToOfficeListener = listener;
	}

	/**
	 * Chooses the listener field for a request from its category and, where one category serves
	 * several interfaces, from its sub-category. Anything that matches nothing returns null. The
	 * choice must stay in step with the casts in the success and failure paths, which cast the
	 * stored listener to the interface picked here.
	 */
	private PoLinkHttpInterface.OnHttpResultListener findHttpResultListener(PoHttpRequestData httpRequestData) {

		PoLinkHttpInterface.OnHttpResultListener oResultListener	= null;
		
		String	subUrl				= httpRequestData.Url;
		int		categoryCode		= httpRequestData.categoryCode;
		int		subCategoryCode		= httpRequestData.subCategoryCode;

		switch (categoryCode) 
		{
		case ServerApiCategoryCode.API_CATEGORY_ACCOUNT:
			if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_DELETE
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE) {
				oResultListener = m_oOnLocalUploadResultListener;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL) {
				oResultListener = m_onHttpAccountRegistByEmailListenr;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH) {
				oResultListener = m_onHttpAccountResendMailAuthListener;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DELETE) {
				oResultListener = m_onHttpAccountDeleteListener;
			} else {
				oResultListener = m_oOnAccountResultListener;
			}
			break;

		case ServerApiCategoryCode.API_CATEGORY_DRIVE:
			// Drive sub-categories are split across five listeners plus favorites. A drive code
			// not listed in any group returns null.
			if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LAST_REVISION
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SYNC
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LIST
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SWEEPHIDDENFILES
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEFILE
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_READPOSITION
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD_CHUNK
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FINALIZE_UPLOAD
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEHISTORY
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RESTOREREVISION
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_CANCELUPLOAD
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEAUTHORITY
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM) {
				oResultListener = m_oOnDriveResultListener;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RECENTLIST
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SETLASTACCESS
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEPINUP
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DELETELASTACCESS) {
				oResultListener = m_oOnDriveRecentResultListener;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_EVENTLIST
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_FILELIST) {
				oResultListener = m_oOnDriveSharedFolderResultListner;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SEARCH) {
				oResultListener = m_oOnDriveSearchResultListener;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD 
					|| subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_DRIVE_THUMBNAIL) {
				oResultListener = m_oOnDriveDownloadResultListener;
			} else if (subCategoryCode == 38
					|| subCategoryCode == 37) {
				oResultListener = m_oOnHttpFavoriteResultListener;
			}
			break;
					
		case ServerApiCategoryCode.API_CATEGORY_FRIEND:
			oResultListener = m_oOnFriendResultListener;
			break;
					
		case ServerApiCategoryCode.API_CATEGORY_TASK:
			oResultListener = m_oOnTaskResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_WEBLINK:
			oResultListener = m_oOnWeblinkResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_PROMOTION:
			oResultListener = m_oOnPromotionResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_STATUS:
			oResultListener = m_oOnHttpStatusResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_PAYMENT:
		{
			// Preload info is the one payment code with its own interface, and the success and
			// failure paths cast the same way.
			if(subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRELOAD_INFO)
			{	
				oResultListener = m_oOnHttpPreloadInfoListener;
			}
			else
				oResultListener = m_oOnPaymentResultListener;

		}
			break;

		case ServerApiCategoryCode.API_CATEGORY_OAUTH:
			// These five codes form the binding group; the same values are checked in the failure
			// path and in handleOAuthJSONresult.
			if (subCategoryCode == 27
					|| subCategoryCode == 30
					|| subCategoryCode == 31
					|| subCategoryCode == 28
					|| subCategoryCode == 29) {
				oResultListener = m_oOnOAuthBindingResultListener;
			} else if (subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_OAUTH_FACEBOOK_MODIFY ||
					subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_OAUTH_GOOGLEPLUS_MODIFY) {
				oResultListener = m_onModifyOAuthListener;
        	} else {
				oResultListener = m_oOnHttpOAuthResultListener;
        	}
			break;

		case ServerApiCategoryCode.API_CATEGORY_ANALYSIS:
			oResultListener = m_oOnAnalysisResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_MESSAGING:
			oResultListener = m_oOnHttpMessagingResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_SHARES:
			oResultListener = m_oOnHttpSharesResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_ANNOUNCE:
			oResultListener = m_oOnHttpAnnounceResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_COUPON:
			oResultListener = m_oOnHttpCouponResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_SENDMAIL:
			oResultListener = m_oOnHttpSendMailResultListener;
    	    break;

		case ServerApiCategoryCode.API_CATEGORY_USERACTION:
			oResultListener = m_oOnUserActionResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_TEAM:
			oResultListener = m_oOnHttpTeamResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_SEARCH:
			oResultListener = m_oOnDriveSearchResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_COWORK:
			oResultListener = m_oOnHttpCoworkResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT:
			oResultListener = m_oOnHttpFileCommentResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT:
			oResultListener = m_oOnHttpPODocumentResultListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_ORANGE:
			oResultListener = m_oOnHttpOrangeResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_TEMPLATE:
			oResultListener = m_oOnHttpTemplateResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_USAGE:
		{
			// Any usage code other than USAGE_GET gets the add listener, even one that the success
			// path does not deliver.
			if(subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_USAGE_GET)	
				oResultListener = m_oOnHttpGetUsageResultListener;
			else	
				oResultListener = m_oOnHttpAddUsageResultListener;
		}
			break;
		case ServerApiCategoryCode.API_CATEGORY_SENDLINK:
			oResultListener = m_oOnHttpSendLinkResultListener;
			break;
		case ServerApiCategoryCode.API_CATEGORY_POLICY:
			oResultListener = m_oOnHttpBMInfoListener;
			break;
			
		case ServerApiCategoryCode.API_CATEGORY_NOTIFICATION:
			oResultListener = m_oOnHttpNotificationResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_VERSION:
			oResultListener = m_oOnHttpAppVersionCheckResultListener;
			break;
		case ServerApiCategoryCode.API_CATEGORY_EXTERNAL_DOWNLOAD:
			oResultListener = m_oOnExternalDownloadResultListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_LOG_COLLECT:
			oResultListener = m_oOnHttpPoKinesisReusltListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA:	
		{
			// Each in-app media code has its own field. An unlisted code leaves the result null.
			if(subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_INVITEPCOFFICE_TEXT)
				oResultListener = m_oOnHttpInAppMediaListener;
			else if(subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_EDIT_BANNER_LIST)
				oResultListener = m_oOnHttpInAppMediaEditBannerListener;
			else if( subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_LAST_NOTIFY){
				oResultListener = m_onHttpInAppMediaLastNotifyListener;
			}else if(subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_PCINSTALL_LIST){
				oResultListener = m_onHttpInAppMediaPcInstallListListener;
			}
		}
			break;
		case ServerApiCategoryCode.API_CATEGORY_LOG:
			if(subCategoryCode == ServerAPISubCategoryCode.API_CATEGORY_LOG_GENERAL_UTM_LOG){
				oResultListener = m_onHttpGeneralLogListener;
			}
			break;
		case ServerApiCategoryCode.API_CATEGORY_SMS:
			oResultListener = m_onHttpSMSGetEmailListner;
			break;
		case ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO:
			oResultListener = mOnHttpVMemoListener;
			break;

		case ServerApiCategoryCode.API_CATEGORY_PDF:
			oResultListener = mOnHttpPdfToOfficeListener;
			break;

		case  ServerApiCategoryCode.API_CATEGORY_CRASHREPORT_REPORTABLE:
			oResultListener = m_onHttpCrashReportable;
			break;
		// Categories that are not listed return null unless the URL check below applies.
		default:
			break;
		}

		// Log uploads to the storage hosts are always answered by the DM upload listener.
		if(subUrl.startsWith("https://log-upload-staging.example/") || subUrl.startsWith("https://log-upload.example/"))
		{
			oResultListener = m_oOnHttpDMUploadResultListener;
		}
	
		// The returned value, null included, is what registHttpListener stores under the request's
		// new key.
		return oResultListener;
	}

	
	/**
	 * Result handlers find listeners only through this key lookup. It depends on
	 * registHttpListener having set listenerKey on the same request before it was sent, and on
	 * that key surviving the trip back through the message Bundle.
	 */
	private PoLinkHttpInterface.OnHttpResultListener getHttpListener(PoHttpRequestData httpRequestData)
	{
		return mListenerMap.getHttpResultListener(httpRequestData.listenerKey);
	}
}
