/*
 * Turns the app's server calls into HTTP requests built on the Volley library. Most request
 * methods follow the same steps: build an endpoint URL from the configured server bases, ask
 * mHttpVaildAPIChecker whether that URL may be called, pack the arguments into a JSONObject, and
 * wrap it in a PoHttpRequestData tagged with a category and sub-category code. The request is then
 * registered with the shared mResultHandler and handed to one of two transports:
 * mHttpVolleyOperator for plain JSON GET and POST calls, or mPrevClientOperator for uploads, file
 * downloads, portraits and OAuth-style calls. Server URLs, the payment gate and its currency are
 * instance state that the setters must fill before the request methods read them. Results never
 * come back as return values; they reach whichever listener was installed on mResultHandler
 * through the setOn... methods.
 */
package com.privenex.httpmodule.httpapi;

import com.android.volley.Request;
import com.privenex.httpmodule.client.PoHttpClientOperator;
import com.privenex.httpmodule.client.PoHttpHeaderManager;
import com.privenex.httpmodule.client.PoHttpObjectProvider;
import com.privenex.httpmodule.common.PoHttpValidAPIChecker;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resulthandler.PoResultHandler;
import com.privenex.httpmodule.volley.PoHttpVolleyOperator;

import java.security.InvalidParameterException;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountDeleteData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountModifyData;
import java.util.ArrayList;
import org.json.JSONArray;
import android.os.Handler;
import com.privenex.globaldefine.annotation.ChinaOnly;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.requestdata.datamining.PoRequestDMUploadData;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveListData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSyncData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestFinalizePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePinupData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveRestoreRevisionData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSetLastAccessData;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderEventList;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderFileList;
import com.privenex.httpmodule.requestdata.task.PoRequestTaskCreateData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import java.util.List;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.monitor.PoLinkHttpServiceStatusMonitor;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.requestdata.friend.PoRequestFriendData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.httpmodule.requestdata.oauth.PoRequestOAuthData;
import com.privenex.httpmodule.requestdata.errorreport.PoRequestErrorReportData;
import com.privenex.httpmodule.requestdata.fileopen.PoRequestFileOpenReportData;
import com.privenex.httpmodule.requestdata.team.PoRequestTeamPlanData;
import java.util.Iterator;
import android.util.Log;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestJalvaToLogData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestUTMLogData;
import com.privenex.httpmodule.requestdata.template.PoTemplateList;
import com.privenex.httpmodule.requestdata.usage.PoRequestUsageActionData;

/**
 * HTTP interface implemented on top of Volley.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {

    /**
     * Volley-backed transport used by most request methods for JSON POST and GET, by
     * IHttpDriveSync through requestDriveSyncApi, and by IHttpImageDownload. It is built once in
     * the constructor with the same result handler as the client operator, so responses from both
     * transports end up in one handler.
     */
    private PoHttpVolleyOperator        mHttpVolleyOperator;
    /**
     * Gatekeeper consulted before nearly every request. Each method passes it the API base and the
     * full endpoint URL, and only builds and sends the request when it answers true; on false the
     * method returns with nothing registered and nothing sent. It is constructed over
     * mPrevClientOperator, not over the Volley operator.
     */
    private PoHttpValidAPIChecker       mHttpVaildAPIChecker;

    /**
     * The construction order is fixed by the dependencies. The result handler comes first because
     * both operators take it. The checker comes last because it needs the client operator.
     * m_oContext is an inherited field read at this moment, so both operators receive whatever
     * value it holds when the constructor runs.
     */
    public PoLinkHttpInterfaceVolley() {
        mResultHandler                  = new PoResultHandler();
        mPrevClientOperator             = new PoHttpClientOperator(m_oContext, mResultHandler);
        mHttpVolleyOperator             = new PoHttpVolleyOperator(m_oContext, mResultHandler);
        mHttpVaildAPIChecker            = new PoHttpValidAPIChecker(mPrevClientOperator);
    }

    /**
     * Chooses the currency string that IHttpPaymentProductInfo later sends with the gate. Two gate
     * constants map to "USD" and one maps to "CNY"; any other gate throws
     * InvalidParameterException. The switch reads the field mGateType, not the _gateType argument,
     * so the result is correct only when the field was assigned first, which setGateType does. A
     * null mGateType makes the enum switch throw NullPointerException.
     */
    private void setGateCurrency(PoAccountResultUserInfoData.PoAccountPaymentGateType _gateType) {
        switch (mGateType){
            case ANDROID:
            case AMAZON:
                mGateCurrency = "USD";
                break;
            case ALIPAY:
                mGateCurrency = "CNY";
                break;
            default:
                // When this throws, setGateType has already stored the new gate, so mGateType
                // holds the new value while mGateCurrency keeps whatever currency it had before.
                // Payment requests built after such a failure pair the new gate with the old
                // currency.
                throw new InvalidParameterException("There is no suitable currency for this gate type. Please add suitable currency string for this gate type in `setGateCurrency' method");
        }
    }

    /*****************************************************************************************************
     * HTTP Setter
     *****************************************************************************************************/
    
    @Override
    public void setGateType(PoAccountResultUserInfoData.PoAccountPaymentGateType _gateType) {
        // The field is written before setGateCurrency runs, and that order is required:
        // setGateCurrency switches on mGateType rather than on its parameter. Swapping the two
        // lines would compute the currency from the previous gate.
        mGateType = _gateType;
        // define gate currency
        setGateCurrency(_gateType);
    }

    /**
     * 서버의 URL을 설정하는 함수
     * 
     * @param webserverUrl 호스트 서버 URL
     * @param apiServerUrl api 호출 서버 URL
     * @param analysisServerUrl 분석 서버 URL
     * @param uploadServerUrl 파일 업로드 서버 URL
     * @param downloadServerUrl 파일 다운로드 서버 URL
     * @param updateServerUrl 업데이트 서버 URL
     */
    @Override
    public void setServerUrl(String webserverUrl, String apiServerUrl, String analysisServerUrl, String uploadServerUrl, String downloadServerUrl, String updateServerUrl) {
        // The six bases are stored exactly as given, with no validation or trimming. Every URL
        // builder below appends "/api/..." directly to these strings, so a base that ends in "/"
        // yields a double slash, and a base that was never set is concatenated as the text "null".
        mServerUrl              = webserverUrl;
        mApiServerUrl           = apiServerUrl;
        mAnalysisServerUrl      = analysisServerUrl;
        mUploadServerUrl        = uploadServerUrl;
        mDownloadServerUrl      = downloadServerUrl;
        mUpdateServerUrl        = updateServerUrl;
    }
    
    /**
     * Kinesis의 URL을 설정하는 함수
     */
    @Override
    public void setKinesisUrl(String developerUrl, String configUrl) {
        // Kept apart from the main bases. getServerUrl(ServerUrlType) returns them for the
        // developer and config log-collect types, which IHttpGetKinesisCognitoId,
        // IHttpGetKinesisConfig and IHttpGetServerTime use as the base for their version-2 URLs.
        mKinesisSeverUrl = developerUrl;
        mKinesisConfigServerUrl = configUrl;
    }
    
    /**
     * vMemo의 URL을 설정하는 함수
     * 
     * @param vMemoUploadUrl
     *            업로드 서버 URL
     * @param vMemoDownloadUrl
     *            다운로드 서버 URL
     */
    @Override
    public void setVMemoServerUrl(String vMemoUploadUrl, String vMemoDownloadUrl) {
        // Read only through the SERVER_URL_TYPE_VMEMO_UPLOAD and SERVER_URL_TYPE_VMEMO_DOWNLOAD
        // types, by the voice memo upload and the two voice memo download methods.
        mVMemoUploadServerUrl = vMemoUploadUrl;
        mVMemoDownloadServerUrl = vMemoDownloadUrl;
    }

    /*****************************************************************************************************
     * HTTP Getter
     *****************************************************************************************************/
    
    @Override
    public String getServerUrl() {
        // Returns the raw web base with no "/api/1/" suffix. IHttpStatusGet builds its
        // "/status/1/get" path directly on this value.
        return mServerUrl;
    }
    
    /**
     * ServerUrlType을 입력해서 타겟 URL을 받는 함수
     * 
     * @param urlType URL 타입
     * @return
     */
    @Override
    public String getServerUrl(PoHTTPDefine.ServerUrlType urlType) {
        // Starts as null, so a type constant that has no case below makes this method return null.
        // Callers concatenate the result into URLs, which then begin with the text "null".
        String targetServerUrl = null;
        // A null urlType makes this enum switch throw NullPointerException before any case is
        // tried.
        switch (urlType) {
            case SERVER_URL_TYPE_WEB: {
                targetServerUrl = mServerUrl;
                break;
            }
            case SERVER_URL_TYPE_API: {
                targetServerUrl = mApiServerUrl;
                break;
            }
            case SERVER_URL_TYPE_ANALYSIS: {
                targetServerUrl = mAnalysisServerUrl;
                break;
            }
            case SERVER_URL_TYPE_UPLOAD: {
                targetServerUrl = mUploadServerUrl;
                break;
            }
            case SERVER_URL_TYPE_DOWNLOAD: {
                targetServerUrl = mDownloadServerUrl;
                break;
            }
            case SERVER_URL_TYPE_UPDATE: {
                targetServerUrl = mUpdateServerUrl;
                break;
            }
            case SERVER_URI_TYPE_KINESIS_DEVELOPER: {
                targetServerUrl = mKinesisSeverUrl;
                break;
            }
            case SERVER_URL_TYPE_KINESIS_CONFIG: {
                targetServerUrl = mKinesisConfigServerUrl;
                break;
            }
            case SERVER_URL_TYPE_VMEMO_UPLOAD: {
                targetServerUrl = mVMemoUploadServerUrl;
                break;
            }
            case SERVER_URL_TYPE_VMEMO_DOWNLOAD: {
                targetServerUrl = mVMemoDownloadServerUrl;
                break;
            }
        }
        return targetServerUrl;
    }

    /*****************************************************************************************************
     * HTTP API URL
     *****************************************************************************************************/
    // 현재 목록에 없는 URL이 필요할 경우 getServerApiTargetUrl() 를 활용하면 됨
    
    /**
     * 기본 버전의 API COMMON URL을 가져오는 함수
     * 
     * @return
     */
    @Override
    protected String getServerApiUrl() {
        // Version-1 API base used by most account, drive, task, cowork, messaging and share calls.
        // For a stored API base B the result is B + "/api/1/", and each caller appends its
        // endpoint without a leading slash, e.g. B + "/api/1/account/login".
        return getServerUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API) + "/api/1/";
    }
    
    /**
     * 입력받은 버전으로 변경된 API Common Url을 얻어 오는 함수
     * 
     * @param targetVersion
     * @return
     */
    @Override
    protected String getServerApiTargetUrl(String targetVersion) {
        // The version string replaces the "%s" placeholder, so "2" gives B + "/api/2/" and "1.1"
        // gives B + "/api/1.1/". The argument is not checked, so any text, including an empty
        // string, is placed in the path as given.
        String api_common = getServerUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API) + "/api/%s/";
        // The stored server base becomes part of the format string. A '%' character inside the
        // base would therefore be read as a format specifier by String.format.
        return String.format(api_common, targetVersion);
    }
    
    /**
     * 서버 타입에 따른 API URL을 받는 함수
     * 
     * @param urlType URL 타입
     * @return
     */
    @Override
    protected String getServerApiTargetUrl(PoHTTPDefine.ServerUrlType urlType) {
        // Same fixed "/api/1/" suffix as getServerApiUrl, but on whichever base the type selects.
        // The upload, download and analysis calls use this to reach their own servers, e.g. the
        // upload base U gives U + "/api/1/drive/upload".
        return getServerUrl(urlType) + "/api/1/";
    }
    
    /**
     * 서버 타입과 버전을 입력 받아 API URL을 받는 함수
     * 
     * @param urlType URL 타입
     * @param targetVersion
     * @return
     */
    @Override
    protected String getServerApiTargetUrl(PoHTTPDefine.ServerUrlType urlType, String targetVersion) {
        // Combines the two other overloads: the base chosen by type and the version placed into
        // "%s". For the download type with "2" the result is D + "/api/2/", which
        // IHttpDriveFileDownLoadV2 and the document download methods build on.
        String api_common = getServerUrl(urlType) + "/api/%s/";
        return String.format(api_common, targetVersion);
    }
    
    /**
     * 업데이트 서버의 API URL을 가져오는 함수
     * 
     * @return
     */
    private String getUpdateServerUrl() {
        // Reads mUpdateServerUrl directly and returns the same string as
        // getServerApiTargetUrl(SERVER_URL_TYPE_UPDATE). Only IHttpAppVersionCheck uses it, for
        // both the URL and the checker base.
        return mUpdateServerUrl + "/api/1/";
    }

    private String getStatusGetTestServerApiUrl() {
        // A fixed base that IHttpStatusGet swaps in when the status monitor's test flag is set.
        // setServerUrl does not change it.
        return "http://status-check.example/";
    }

    /*****************************************************************************************************
     * Network Config
     *****************************************************************************************************/

    @Override
    public void setHttpTimeOut(int _timeOut) {
        // Writes a static field of PoHttpObjectProvider, so the value applies to every user of
        // that provider in the process, not just to this instance.
        PoHttpObjectProvider.HTTP_TIMEOUT = _timeOut;
    }

    /**
     * Same as setHttpTimeOut, for the separate static HTTPS timeout field; the two values are
     * independent, so setting one leaves the other unchanged.
     */
    @Override
    public void setHttpsTimeOut(int _timeOut) {
        PoHttpObjectProvider.HTTPS_TIMEOUT = _timeOut;
    }
    
    /**
     * The agent goes to the superclass and to the Volley operator alike, so both receive the same
     * agent object; the client operator is not given it here.
     */
    @Override
    public void setUserAgent(IPOLinkUserAgent _userAgent) {
        super.setUserAgent(_userAgent);
        mHttpVolleyOperator.setUserAgent(_userAgent);
    }

    /*****************************************************************************************************
     * HTTP ResultHandler Result Listeners
     *****************************************************************************************************/

    /**
     * 단말 및 계정 관련 결과를 체크하는 listner를 설정함
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnAccountResultListener
     */
    @Override
    public void setOnAccountResultListener(OnHttpAccountResultListener a_oOnAccountResultListener) {
        // Each listener setter in this block only forwards to mResultHandler. Listeners are held
        // by that handler, not by this class, and none of the request methods below calls a
        // listener directly; responses reach listeners only through the handler.
        mResultHandler.setOnAccountResultListener(a_oOnAccountResultListener);
    }

    /**
     * 이메일 계정 등록 시 응답을 처리하는 listener를 설정함
     *
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnAccountRegistByEmailResultListener(OnHttpAccountRegistByEmailListener listener) {
        mResultHandler.setOnHttpAccountRegistByEmailListener(listener);
    }

    /**
     * 메일 인증 재전송 결과를 처리하는 listener를 설정함
     *
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnAccountResendMailAuthListener(OnHttpAccountResendMailAuthListener listener) {
        mResultHandler.setOnHttpAccountResendMailAuthListener(listener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnHttpModifyOAuthListener(OnHttpModifyOAuthListener listener) {
        mResultHandler.setOnHttpModifyOAuthListener(listener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnAccountDeleteListener(OnHttpAccountDeleteListener listener) {
        mResultHandler.setOnHttpAccountDeleteListener(listener);
    }

    @Override
    public void setOnDriveResultListener(OnHttpDriveResultListener a_oOnDriveResultListener) {
        mResultHandler.setOnDriveResultListener(a_oOnDriveResultListener);
    }

    /**
     * 드라이브 문서 다운로드 요청을 하는 경우 해당 요청에대한 결과를 처리하는 Listener 설정
     *
     * @category SET RESULT LISTENER
     * @param a_oOnDriveDownloadListener
     */
    @Override
    public void setOnDriveDownloadResultListener(OnHttpDriveDownloadResultListener a_oOnDriveDownloadListener) {
        mResultHandler.setOnDriveDownloadResultListener(a_oOnDriveDownloadListener);
    }

    /**
     * 최근 문서 요청에 대한 결과를 처리하는 Listener 설정
     *
     * @category SET RESULT LISTENER
     * @param a_oOnHttpDriveRecentListner
     */
    @Override
    public void setOnDriveRecentListner(OnHttpDriveRecentResultListener a_oOnHttpDriveRecentListner) {
        mResultHandler.setOnDriveRecentListner(a_oOnHttpDriveRecentListner);
    }

    /**
     * 공유 폴더 요청에 대한 결과를 처리하는 Listener 설정
     *
     * @category SET RESULT LISTENER
     * @param a_oOnHttpDriveRecentListner
     */
    @Override
    public void setOnDriveSharedFolderResultListner(OnHttpDriveSharedFolderResultListener a_oOnHttpDriveRecentListner) {
        mResultHandler.setOnDriveSharedFolderResultListner(a_oOnHttpDriveRecentListner);
    }

    /**
     * 드라이브 검색을 요청하는 경우 해당 요청에대한 결과를 처리하는 Listener 설정
     *
     * @category SET RESULT LISTENER
     * @param a_oOnHttpDriveSearchResultListener
     */
    @Override
    public void setOnDriveSearchResultListener(OnHttpDriveSearchResultListener a_oOnHttpDriveSearchResultListener) {
        mResultHandler.setOnHttpDriveSearchResultListener(a_oOnHttpDriveSearchResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnTaskResultListener
     */
    @Override
    public void setOnTaskResultListener(OnHttpTaskResultListener a_oOnTaskResultListener) {
        mResultHandler.setOnTaskResultListener(a_oOnTaskResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnFriendResultListener
     */
    @Override
    public void setOnFriendResultListener(OnHttpFriendResultListener a_oOnFriendResultListener) {
        mResultHandler.setOnFriendResultListener(a_oOnFriendResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnPromotionResultListener
     */
    @Override
    public void setOnPromotionResultListener(OnHttpPromotionResultListener a_oOnPromotionResultListener) {
        mResultHandler.setOnPromotionResultListener(a_oOnPromotionResultListener);
    }

    /**
     * Weblink 관련하여 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnweblinkResultListener
     */
    @Override
    public void setOnWeblinkResultListener(OnHttpWeblinkResultListener a_oOnweblinkResultListener) {
        mResultHandler.setOnWeblinkResultListener(a_oOnweblinkResultListener);
    }

    /**
     * 서비스 상태를 체크하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpStatusResultListener
     */
    @Override
    public void setOnStatusResultListener(OnHttpStatusResultListener a_oOnHttpStatusResultListener) {
        mResultHandler.setOnStatusResultListener(a_oOnHttpStatusResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnHttpPaymentResultListener
     */
    @Override
    public void setOnPaymentResultListener(OnHttpPaymentResultListener a_oOnHttpPaymentResultListener) {
        mResultHandler.setOnPaymentResultListener(a_oOnHttpPaymentResultListener);
    }

    /**
     * 최신버전 체크에 대한 응답을 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpAppVersionCheckResultListener
     */
    @Override
    public void setOnAppVersionCheckResultListener(OnHttpAppVersionCheckResultListener a_oOnHttpAppVersionCheckResultListener) {
        mResultHandler.setOnAppVersionCheckResultListener(a_oOnHttpAppVersionCheckResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnHttpMessagingResultListener
     */
    @Override
    public void setOnHttpMessagingResultListener(OnHttpMessagingResultListener a_oOnHttpMessagingResultListener) {
        mResultHandler.setOnHttpMessagingResultListener(a_oOnHttpMessagingResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnHttpSharesResultListener
     */
    @Override
    public void setOnHttpSharesResultListener(OnHttpSharesResultListener a_oOnHttpSharesResultListener) {
        mResultHandler.setOnHttpSharesResultListener(a_oOnHttpSharesResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnHttpCoworkResultListener
     */
    @Override
    public void setOnHttpCoworkResultListener(OnHttpCoworkResultListener a_oOnHttpCoworkResultListener) {
        mResultHandler.setOnHttpCoworkResultListener(a_oOnHttpCoworkResultListener);
    }

    /**
     * File Comment 에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpFileCommentResultListener
     */
    @Override
    public void setOnHttpFileCommentResultListener(OnHttpFileCommentResultListener a_oOnHttpFileCommentResultListener) {
        mResultHandler.setOnHttpFileCommentResultListener(a_oOnHttpFileCommentResultListener);
    }

    /**
     * OAuth 에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpOAuthResultListener
     */
    @Override
    public void setOnHttpOAuthResultListener(OnHttpOAuthResultListener a_oOnHttpOAuthResultListener) {
        mResultHandler.setOnHttpOAuthResultListener(a_oOnHttpOAuthResultListener);
    }

    /**
     * 공지사항에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpAnnounceResultListener
     */
    @Override
    public void setOnHttpAnnounceResultListener(OnHttpAnnounceResultListener a_oOnHttpAnnounceResultListener) {
        mResultHandler.setOnHttpAnnounceResultListener(a_oOnHttpAnnounceResultListener);
    }

    /**
     * 이메일 에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpSendMailResultListener
     */
    @Override
    public void setOnHttpSendMailResultListener(OnHttpSendMailResultListener a_oOnHttpSendMailResultListener) {
        mResultHandler.setOnHttpSendMailResultListener(a_oOnHttpSendMailResultListener);
    }

    /**
     * Notification 에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_onOnHttpNotificationResultListener
     */
    @Override
    public void setOnNotificationResultListener(OnHttpNotificationResultListener a_onOnHttpNotificationResultListener) {
        mResultHandler.setOnHttpNotificationResultListener(a_onOnHttpNotificationResultListener);
    }

    /**
     * 사용자 활동 정보에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_onOnUserActionResultListener
     */
    @Override
    public void setOnUserActionResultListener(OnUserActionResultListener a_onOnUserActionResultListener) {
        mResultHandler.setOnUserActionResultListener(a_onOnUserActionResultListener);
    }

    /**
     * DM 업로드에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpDMUploadResultListener
     */
    @Override
    public void setOnHttpDMUploadResultListener(OnHttpDMUploadResultListener a_oOnHttpDMUploadResultListener) {
        mResultHandler.setOnHttpDMUploadResultListener(a_oOnHttpDMUploadResultListener);
    }

    /**
     * 분석 요청에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnAnalysisResultListener
     */
    @Override
    public void setOnAnalysisResultListener(OnAnalysisResultListener a_oOnAnalysisResultListener) {
        mResultHandler.setOnAnalysisResultListener(a_oOnAnalysisResultListener);
    }

    /**
     * Binding 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnBindingResultListener
     */
    @Override
    public void setOnHttpBindingResultListener(OnHttpBindingResultListener a_oOnBindingResultListener) {
        // Forwards to setOnBindingResultListener; the handler-side name drops the Http prefix,
        // which matters when searching the handler for this listener.
        mResultHandler.setOnBindingResultListener(a_oOnBindingResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_OnHttpCouponResultListener
     */
    @Override
    public void setOnHttpCouponResultLIstener(OnHttpCouponResultListener a_OnHttpCouponResultListener) {
        // Forwards to setOnCouponResultListener; the interface method's spelling "LIstener" does
        // not carry over to the handler method.
        mResultHandler.setOnCouponResultListener(a_OnHttpCouponResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnHttpTeamResultListener
     */
    @Override
    public void setOnHttpTeamResultListener(OnHttpTeamResultListener a_oOnHttpTeamResultListener) {
        // The team listener is stored through setOnHttpTeamPlanResultListener, a different name
        // from this setter.
        mResultHandler.setOnHttpTeamPlanResultListener(a_oOnHttpTeamResultListener);
    }

    /**
     * 파일을 외부(서버)에서 다운받는 경우 결과를 처리하는 Listner 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpExternalDownloadResultListener
     */
    @Override
    public void setOnExternalDownloadResultListener(OnHttpExternalDownloadResultListener a_oOnHttpExternalDownloadResultListener) {
        mResultHandler.setOnExternalDownloadResultListener(a_oOnHttpExternalDownloadResultListener);
    }

    /**
     * 로컬 파일을 서버로 업로드한 경우 결과를 처리하는 Listner 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpLocalUploadResultListener
     */
    @Override
    public void setOnLocalUploadResultListener(OnHttpLocalUploadResultListener a_oOnHttpLocalUploadResultListener) {
        mResultHandler.setOnLocalUploadResultListener(a_oOnHttpLocalUploadResultListener);
    }

    /**
     * 문서 관련 요청에 대한 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpPODocumentResultListener
     */
    @Override
    public void setOnPolarisDocumentResultListener(OnHttpPODocumentResultListener a_oOnHttpPODocumentResultListener) {
        mResultHandler.setOnPolarisDocumentResultListener(a_oOnHttpPODocumentResultListener);
    }

    /**
     * 로그 수집 요청에 대한 결과를 처리하는 listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpKinesisResultListener
     */
    @Override
    public void setOnLogCollectResultListener(OnHttpLogCollectResultListener a_oOnHttpKinesisResultListener) {
        // The handler method is spelled setOnLogCollectReusltListener; the listener parameter is
        // the same log-collect listener type used by the log-collect request methods.
        mResultHandler.setOnLogCollectReusltListener(a_oOnHttpKinesisResultListener);
    }


    /**
     * Orange 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpOrangeResultListener
     */
    @Override
    public void setOnOrangeResultListener(OnHttpOrangeResultListener a_oOnHttpOrangeResultListener) {
        mResultHandler.setOnOrangeResultListener(a_oOnHttpOrangeResultListener);
    }

    /**
     * 즐겨찾기 관련 요청 결과를 전달받는 Listner 설정
     * @category SET RESULT LISTENER
     * @param a_oOnHttpFavoriteResultListener
     */
    @Override
    public void setOnFavoriteResultListener(OnHttpFavoriteResultListener a_oOnHttpFavoriteResultListener) {
        mResultHandler.setOnFavoriteResultListener(a_oOnHttpFavoriteResultListener);
    }

    /**
     * 템플릿 API 결과를 처리하는 Listener 설정
     * 
     * @category SET RESULT LISTENER
     * @param a_oOnHttpTemplateResultListener
     */
    @Override
    public void setOnTemplateResultListener(OnHttpTemplateResultListener a_oOnHttpTemplateResultListener) {
        mResultHandler.setOnTemplateResultListener(a_oOnHttpTemplateResultListener);
    }

    /**
     * 사용량 조회 요청에 대한 결과를 전달받는 Listner 설정
     * @category SET RESULT LISTENER
     * @param a_oOnHttpGetUsageResultListener
     */
    @Override
    public void setOnGetUsageResultListener(OnHttpGetUsageResultListener a_oOnHttpGetUsageResultListener) {
        mResultHandler.setOnGetUsageResultListener(a_oOnHttpGetUsageResultListener);
    }

    /**
     * 사용량 추가 요청에 대한 결과를 전달받는 Listner 설정
     * @category SET RESULT LISTENER
     * @param a_oOnHttpAddUsageResultListener
     */
    @Override
    public void setOnAddUsageResultListener(OnHttpAddUsageResultListener a_oOnHttpAddUsageResultListener) {
        mResultHandler.setOnAddUsageResultListener(a_oOnHttpAddUsageResultListener);
    }

    /**
     * 파일 에러 보고 요청에 대한 결과를 전달받는 Listener 설정
     * @category SET RESULT LISTENER
     * @param a_oOnHttpDocErrorReportResultListener
     */
    @Override
    public void setOnDocErrorReportResultListener(OnHttpDocErrorReportListener a_oOnHttpDocErrorReportResultListener) {
        mResultHandler.setOnDocErrorReportResultListener(a_oOnHttpDocErrorReportResultListener);
    }

    /**
     * Document Link Send 요청에 대한 결과를 전달받는 Listener 설정
     * @category SET RESULT LISTENER
     * @param a_oOnHttpSendLinkResultListener
     */
    @Override
    public void setOnSendLinkResultListener(OnHttpSendLinkResultListener a_oOnHttpSendLinkResultListener){
        mResultHandler.setOnSendLinkResultListener(a_oOnHttpSendLinkResultListener);
    }

    /**
     * BM 정보 요청에 대한 결과를 전달받는 Listener 설정
     * @category SET RESULT LISTENER
     * @param a_oOnHttpBMInfoListener
     */
    @Override
    public void setOnHttpBMInfoListener(OnHttpBMInfoListener a_oOnHttpBMInfoListener){
        mResultHandler.setOnHttpBMInfoListener(a_oOnHttpBMInfoListener);
    }

    /**
     * In-App Media 결과를 전달받는 Listener 설정
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnHttpInAppMediaListener(OnHttpInAppMediaListener listener){
        mResultHandler.setOnHttpInAppMediaListener(listener);
    }

    /**
     * preload 정보 결과를 전달받는 Listener 설정
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnHttpPreloadInfoListener(OnHttpPreloadInfoListener listener) {
        mResultHandler.setOnHttpPreloadInfoListener(listener);
    }

    /**
     * In-App Media edit banner,
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnHttpInAppMediaEditBannerListener(OnHttpInAppMediaEditBannerListener listener) {
        mResultHandler.setOnHttpInAppMediaEditBannerListener(listener);
    }

    /**
     * In-App Media last notify
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnHttpInAppMediaLastNotifyListener(OnHttpInAppMediaLastNotifyListener listener) {
        mResultHandler.setOnHttpInAppMediaLastNotifyListener(listener);
    }

    /**
     * PC 설치 목록 결과를 전달받는 Listener 설정
     * @category SET RESULT LISTENER
     * @param listenr
     */
    @Override
    public void setOnHttpInAppMediaPcInstallListListenr(OnHttpInAppMediaPcInstallListListener listenr) {
        // Forwards to setOnHttpInAppMedaiPcInstallListListener, whose spelling differs from this
        // setter's name.
        mResultHandler.setOnHttpInAppMedaiPcInstallListListener(listenr);
    }

    /**
     * 일반 로그 결과를 전달받는 Listener 설정
     *
     * @category SET RESULT LISTENER
     * @param listener
     */
    @Override
    public void setOnHttpGeneralLogListener(OnHttpGeneralLogListener listener) {
        mResultHandler.setOnHttpGeneralLogListener(listener);
    }

    /**
     * SMS 를 통한 이메일을 얻기 위해서
     * @param listener
     */
    @Override
    public void setOnHttpSMSGetEmailListener(OnHttpSMSGetEmailListener listener) {
        mResultHandler.setOnHttpSMSGetEmailListener(listener);
    }

    /**
     * vMemo upload/download 의 응답을 받을 listener
     *
     * @param listener
     */
    @Override
    public void setOnHttpVMemoListener(OnHttpVMemoListener listener) {
        mResultHandler.setOnHttpVMemoListener(listener);
    }

    /**
     * 크래시 리포트 가능 여부 응답을 받을 listener
     *
     * @param listener
     */
    @Override
    public void setOnHttpCrashReportableListener(OnHttpCrashReportableListener listener) {
        // The handler method is named setOnHttpCrashReportable, without the Listener suffix.
        mResultHandler.setOnHttpCrashReportable(listener);
    }

    @Override
    public void setOnHttpPdfToOfficeListener(OnHttpPdfToOfficeListener listener) {
        mResultHandler.setOnHttpPdfToOfficeListener(listener);
    }

    /*****************************************************************************************************
     * HTTP Cancel
     *****************************************************************************************************/

    @Override
    public void IHttpCancel() {
        // Only the client operator is told to cancel. Requests already handed to
        // mHttpVolleyOperator, which carry most JSON calls, are not affected by this call.
        mPrevClientOperator.setCancel();
    }

    /**
     * Targets the client operator only, which runs the drive, multipart and portrait uploads;
     * nothing on the Volley side is touched.
     */
    @Override
    public void IHttpUploadCancel() {
        mPrevClientOperator.setUploadCancel();
    }

    /**
     * Reports the client operator's upload state. Volley requests are not part of this answer.
     */
    @Override
    public boolean IHttpIsUploadProgress() {
        return mPrevClientOperator.isUploadProgress();
    }

    /*****************************************************************************************************
     * HTTP API 요청
     *****************************************************************************************************/

    @Override
    public boolean IHttpisSyncAPIProgress() {
        // Asks the Volley operator, which is the same object IHttpDriveSync sends its request to
        // through requestDriveSyncApi.
        return mHttpVolleyOperator.isSyncAPIProgress();
    }

    /**
     * account 관련 API
     */
    @Override
    public void IHttpAccountIsExist(String a_szEmail) {
        // The account methods share one flow: build the URL, check it, build the body, register
        // the request, send it. When the checker refuses, nothing is registered or sent and no
        // listener hears from this call.
        String Url = getServerApiUrl() + "account/isexist";

        // The checker gets the API base and the full URL. getServerApiUrl() is called again
        // instead of reusing a local, which gives the same string unless the server URLs change
        // between the two calls.
        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
            JSONObject json = new JSONObject();

            try {
                // A JSONException here is swallowed, so the request is still sent with whatever
                // keys were added before the failure; the same pattern runs through every
                // body-building block in this class.
                json.put("email", a_szEmail);
            } catch (JSONException e) {
            }

            // The sub-category is the literal 2 rather than a named constant, and the category is
            // the account one. Both codes travel with the request into mResultHandler.
            PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, 2);

            // Registration happens before the request is handed to the operator, so the handler
            // already holds the request when sending starts.
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByPostMethod(requestData);
        }
    }

    @Override
    public void IHttpAccountRegist(PoRequestAccountRegistData a_accountRegistData) {
        String url = getServerApiUrl() + "account/regist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), url)) {
            JSONObject json = new JSONObject();

            try {
                // Two body shapes. Without a password the body carries the contact fields pushId
                // and phoneNumber with existPassword false. With a password it carries the hashed
                // password and a linkId instead, and no existPassword key. The fields added after
                // this branch are sent in both cases.
                if (a_accountRegistData.existPassword == false) {
                    json.put("firstName", a_accountRegistData.firstName);
                    json.put("lastName", a_accountRegistData.lastName);
                    json.put("email", a_accountRegistData.email);
                    json.put("pushId", a_accountRegistData.pushId);
                    json.put("phoneNumber", a_accountRegistData.phoneNumber);
                    json.put("existPassword", false);
                } else {
                    json.put("firstName", a_accountRegistData.firstName);
                    json.put("lastName", a_accountRegistData.lastName);
                    // The password is replaced by the output of PoEncoder.onEncode_SHA256 before
                    // it is put, so the plain password field never enters the JSON body.
                    json.put("password", PoEncoder.onEncode_SHA256(a_accountRegistData.password));
                    json.put("email", a_accountRegistData.email);
                    json.put("linkId", a_accountRegistData.linkId);
                }
                // autoLogin is forced to true here whatever the request data holds;
                // IHttpAccountRegistGuest instead copies the caller's value.
                json.put("autoLogin", true);
                // The raw device id goes through PoEncoder.makeMD5. The same transformed value is
                // set as the BID cookie a few lines below, so the body and the cookie carry the
                // same string.
                json.put("deviceId", PoEncoder.makeMD5(a_accountRegistData.deviceId));

                // adv is optional; the campaign parameters are converted with toJSONObject only
                // when present, and otherwise the key is absent.
                if (a_accountRegistData.gaCampaignParams != null) {
                    json.put("adv", a_accountRegistData.gaCampaignParams.toJSONObject());
                }

                json.put("deviceName", a_accountRegistData.deviceName);
                json.put("manufacturerId", a_accountRegistData.manufacturerId);
                json.put("marketName", a_accountRegistData.marketName);

                // The BID cookie is set inside the try block, so a JSONException from any earlier
                // put skips it. A fresh PoHttpHeaderManager is created for this one call from
                // m_oContext.
                new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(a_accountRegistData.deviceId));

            } catch (JSONException e) {
            }

            PoHttpRequestData requestData = new PoHttpRequestData(url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST);
            // HIGH priority lets Volley take this request from its queue ahead of NORMAL ones;
            // requests without a setReqeustPriority call keep whatever default PoHttpRequestData
            // sets.
            requestData.setReqeustPriority(Request.Priority.HIGH);

            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByPostMethod(requestData);
        }
    }

	//<T/> Account Method.
	@Override
	public void IHttpAccountLogin(PoRequestAccountLoginData a_accountLoginData) {
		// Login mirrors registration: the hashed device id, the hashed password, contact fields
		// and the fixed autoLogin true. It uses a named login sub-category and HIGH priority.
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/login";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				// Uses the same makeMD5 transform of the device id that the registration methods
				// apply, so both calls send the device under the same derived value; unlike
				// registration, no BID cookie is set here.
				json.put("deviceId", PoEncoder.makeMD5(a_accountLoginData.deviceId));
				json.put("email", a_accountLoginData.email);
				json.put("password", PoEncoder.onEncode_SHA256(a_accountLoginData.password));
				json.put("phoneNumber", a_accountLoginData.phoneNumber);
				json.put("pushId", a_accountLoginData.pushId);
				json.put("autoLogin", true);
				json.put("deviceName", a_accountLoginData.deviceName);
				json.put("manufacturerId", a_accountLoginData.manufacturerId);
				json.put("marketName", a_accountLoginData.marketName);
				// adv is added only when campaign parameters exist; a null gaCampaignParams simply
				// leaves the key out.
				if(a_accountLoginData.gaCampaignParams != null){
					json.put("adv", a_accountLoginData.gaCampaignParams.toJSONObject());
				}
			}catch (JSONException e) {
				// Unlike most catch blocks here, the exception is printed; the request is still
				// sent with the keys added so far.
				e.printStackTrace();
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGIN);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	/**
	 * The three binding callbacks go through mPrevClientOperator.excuteHttpRequestOAuth rather
	 * than Volley. Each carries a literal sub-category: 27 here, 30 and 31 in the two methods
	 * below.
	 */
	@Override
	public void IHttpOauthBindingQQCallback(String o_AccessToken) {
		String Url = getServerApiUrl() + "connect/binding/qq/callback";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", o_AccessToken);
			}catch (JSONException e) {
			}

			// A literal sub-category under the OAuth category; the same category with
			// caller-supplied codes is used by IHttpOAuthLoginCallback and its siblings.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, 27);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestOAuth(requestData);
		}
	}

	@Override
	public void IHttpOauthBindingWechatCallback(String o_AccessToken, String o_OpenId) {
		String Url = getServerApiUrl() + "connect/binding/wechat/callback";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", o_AccessToken);
				// This variant sends openId alongside the access token; the other two binding
				// callbacks send the token alone.
				json.put("openId", o_OpenId);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, 30);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestOAuth(requestData);
		}
	}

	@Override
	public void IHttpOauthBindingSinaWeiboCallback(String o_AccessToken) {
		String Url = getServerApiUrl() + "connect/binding/weibo/callback";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("access_token", o_AccessToken);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, 31);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestOAuth(requestData);
		}
	}

	@Override
	public void IHttpBindingOauthlist() {
		String Url = getServerApiUrl() + "connect/binding/oauthlist";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			// The list of bindings is fetched with a GET and a null body, not a POST, through the
			// Volley operator at NORMAL priority.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, 28);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByGetMethod(requestData);
		}
	}

	@Override
	public void IHttpBindingDisconnect(String a_szProviderId,String a_szUserId) {
		String Url = getServerApiUrl() + "connect/binding/disconnect";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// The provider id and the provider-side user id together name the binding to
				// remove; both are put as given.
				json.put("providerId", a_szProviderId);
				json.put("providerUserId", a_szUserId);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, 29);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountFindPw(String a_szEmail) {
		// The local szServerApiUrl is used for the URL, but the checker call computes
		// getServerApiUrl() again; both give the same base.
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/findpw";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("email", a_szEmail);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The literal sub-category 5 here is also used by IHttpAccountUpdatePushId under the
			// same account category, so both requests carry the same pair of codes.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, 5);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public boolean IHttpAccountIsLogin() {
		// Answered locally by the client operator; no request is sent and no listener is involved.
		return mPrevClientOperator.getIsLogin();
	}

	@Override
	public void IHttpAccountLogout() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/logout";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			// Logout is a POST with a null body, tagged with the named logout sub-category.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGOUT);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountModifyUserInfo(PoRequestAccountModifyData a_accountModifyData) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/modifyinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				
				// type is sent as the enum's toString(), and then only the fields that type needs
				// are added. A type with no case below falls to default and sends the type alone.
				// A null type throws NullPointerException at toString(), outside what the
				// JSONException catch handles.
				json.put("type",a_accountModifyData.type.toString());
				switch(a_accountModifyData.type){
					case NAME:
						json.put("firstName", a_accountModifyData.firstName);
						json.put("lastName", a_accountModifyData.lastName);
						break;
					case PASSWORD:
						// A password change sends oldPassword, newPassword and password, each
						// passed through onEncode_SHA256, together with the logoutOtherDevices
						// flag.
						json.put("oldPassword", PoEncoder.onEncode_SHA256(a_accountModifyData.oldPassword));
						json.put("newPassword", PoEncoder.onEncode_SHA256(a_accountModifyData.newPassword));
						json.put("password",PoEncoder.onEncode_SHA256(a_accountModifyData.password));
						json.put("logoutOtherDevices", a_accountModifyData.logoutOtherDevices);
						break;
					case EMAILRECEIVE:
						json.put("emailReceive", a_accountModifyData.emailReceive);
						break;
					case EMAIL:
						json.put("email", a_accountModifyData.email);
						// An email change includes a hashed password only when one was given;
						// otherwise the body is just type and email.
						if(a_accountModifyData.password != null){
							json.put("password", PoEncoder.onEncode_SHA256(a_accountModifyData.password));
						}
						break;
					case SETPASSWORD:
						// SETPASSWORD sends only the new password, hashed; no old password is
						// asked for.
						json.put("newPassword",PoEncoder.onEncode_SHA256(a_accountModifyData.newPassword));
						break;
					case EMAILANDPASSWORD:
						json.put("firstName", a_accountModifyData.firstName);
						json.put("lastName", a_accountModifyData.lastName);
						json.put("email", a_accountModifyData.email);
						json.put("newPassword",PoEncoder.onEncode_SHA256(a_accountModifyData.newPassword));
						// orangeNameId joins the combined name, email and password change only
						// when it is non-null.
						if(a_accountModifyData.orangeNameId != null){
							json.put("orangeNameId", a_accountModifyData.orangeNameId);
						}
						break;
					default:
						break;
				}
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_MODIFY_USERINFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountUserInfo() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/userinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			try {
				// portrait is fixed to false and manufacturerId comes from Build.MANUFACTURER of
				// the running device, not from caller data.
				json.put("portrait", false);
				json.put("manufacturerId", Build.MANUFACTURER);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_USERINFO);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAccountUserInfo(int deviceType, String language, String version) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/userinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				json.put("portrait", false);
				json.put("manufacturerId", Build.MANUFACTURER);
				//add extra data
				json.put("deviceType", deviceType);
				json.put("language", language);
				json.put("version", version);
				json.put("socialProvider", true);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_USERINFO);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountAdvertiseInfo(String userId, int deviceType, String language, String version) {
		// The URL is built on the version-2 base, e.g. B + "/api/2/account/getAdvertiseinfo".
		String szServerApiUrl = getServerApiTargetUrl("2");
		String Url = szServerApiUrl + "account/getAdvertiseinfo";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			try {
				// userId comes from the caller, and manufacturerId again comes from
				// Build.MANUFACTURER of the running device.
				json.put("userId", userId);
				json.put("manufacturerId", Build.MANUFACTURER);
				//add extra data
				json.put("deviceType", deviceType);
				json.put("language", language);
				json.put("version", version);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_GET_ADVERTISE_INFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountDeviceList() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/devicelist";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			// A POST with a null body; the device list is identified only by the session the
			// operator sends with it.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICELIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountRegistPortrait(Bitmap a_RegistPortrait) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/registportrait";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			// No JSON body; the image travels separately as the Bitmap argument handed to the
			// client operator.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGISTPORTRAIT);
			mResultHandler.registHttpListener(requestData);
			// The portrait upload runs on the client operator, so IHttpUploadCancel and
			// IHttpIsUploadProgress, which query that operator, can see it.
			mPrevClientOperator.excuteHttpRequestRegistPortrait(requestData, a_RegistPortrait);
		}
	}

	
	@Override
	public void IHttpAccountDownloadPortrait(String szDownloadFilePath) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/downloadportrait";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DOWNLOADPORTRAIT);
			mResultHandler.registHttpListener(requestData);
			// Writes the download to szDownloadFilePath; the null third argument means no progress
			// handler receives updates.
			mPrevClientOperator.excuteHttpRequestForDownload(requestData,szDownloadFilePath,null);
		}
	}

	/**
	 * Builds a URL and sends nothing. For userId "u1" the result is B +
	 * "/api/1/account/download/portrait/u1"; an empty or null userId leaves the "/userId" suffix
	 * off.
	 */
	@Override
	public String IHttpUserThumbnailDownloadUrl(String userId) {
		String szServerApiTargetUrl = getServerApiUrl();
		String szDownloadUrl = szServerApiTargetUrl + "account/download/portrait";
		if(!TextUtils.isEmpty(userId)) {
			szDownloadUrl += "/" + userId;
		}
		return szDownloadUrl;
	}

	@Override
	public String IHttpAccountThumbnailDownloadUrl() {
		// Also only builds a string, with no checker call; the path is the same one
		// IHttpAccountDownloadPortrait requests.
		String szServerApiUrl = getServerApiUrl();
		return szServerApiUrl + "account/downloadportrait";
	}

	@Override
	public void IHttpAccountDisconnectDevice(String a_szDeviceId) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/disconnectdevice";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// The device id is sent as given, without the makeMD5 step that the login and
				// registration methods apply to their own device id.
				json.put("deviceId", a_szDeviceId);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICE_DISCONNECT);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountDelete(PoRequestAccountDeleteData deleteData) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/deleteaccount";
		// The checker gates the whole method; when it passes, the body and any guest cookie switch
		// below are prepared before sending.
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// Each optional field is sent only when present: password and etcReason when
				// non-empty, reasons when the list is non-null. The password is put as given.
				if(!TextUtils.isEmpty(deleteData.password)){
					json.put("password", deleteData.password);
				}
				if(!TextUtils.isEmpty(deleteData.etcReason)) {
					json.put("etcReason", deleteData.etcReason);
				}
				if(deleteData.reasons != null) {
					// new JSONArray(Collection) copies the reasons in list order.
					JSONArray reasonsArray = new JSONArray(deleteData.reasons);
					json.put("reasons", reasonsArray);
				}
				// Deleting a guest account sends the guest's cookies instead of the current ones
				if(!TextUtils.isEmpty(deleteData.guestAid)) {
					// resetCookies runs before the three setters, so the request goes out with
					// only the guest's AID, BID and SID. guestBid and guestSid are set as given,
					// even when empty, because only guestAid is tested.
					getHttpHeaderManager().resetCookies();
					getHttpHeaderManager().setCookieAID(deleteData.guestAid);
					getHttpHeaderManager().setCookieBID(deleteData.guestBid);
					getHttpHeaderManager().setCookieSID(deleteData.guestSid);
				}
			} catch (JSONException e) {
				//ignored
			}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DELETE);
			// No priority is set, so this request keeps the default from PoHttpRequestData.
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAccountResendMailAuth(final String a_szEmail) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/resendverifymail";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			JSONObject json = new JSONObject();
			try {
				// The email is sent as given; the request asks the server to resend the
				// verification mail for that address.
				json.put("email", a_szEmail);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAccountCreateOneTimeLogin() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/createotl";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			// No body; the one-time login is created for the session the operator sends with the
			// request.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_CREATE_ONETIME_LOGIN);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAccountUpdatePushId(String a_szPushId) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/updatepushid";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// The push id replaces the one registered earlier; this request carries the
				// literal sub-category 5, the same as IHttpAccountFindPw.
				json.put("pushId", a_szPushId);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, 5);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAccountCurrentDeviceInfo() {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/deviceinfo";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			
			// No body; the current device is identified by the session rather than by any id
			// passed here.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICE_INFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAccountUpdateDeviceName(String a_szDeviceName) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/updatedevicename";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// Only the new name is sent; the device it applies to is not named in the body.
				json.put("deviceName", a_szDeviceName);
			}catch (JSONException e) {
			}
			
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_UPDATE_DEVICE_NAME);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountApplactionLock(boolean useLock) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/uselock";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// The lock flag is sent under the key "lock", true to enable and false to disable.
				json.put("lock", useLock);
			}catch (JSONException e) {
				e.printStackTrace();
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_USELOCK);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountRefusePush(boolean notice, boolean share){
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/refusepush";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			try {
				// Both flags are always sent, so a call changes the notice and share push settings
				// together.
				json.put("notice", notice);
				json.put("share", share);
			}catch (JSONException e) {

			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REFUSEPUSH);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountTheyExist(ArrayList<String> emailList) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/theyexist";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// new JSONArray(emailList) copies the list in order, e.g. ["a@x","b@y"] becomes
				// the "emails" array with two entries.
				JSONArray emails =  new JSONArray(emailList);
				json.put("emails", emails);
			}catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_THEY_EXIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountDisconnectExpirePay(ArrayList<String> deviceList) {
		String szServerApiUrl = getServerApiUrl();
		String Url = szServerApiUrl + "account/disconnectbyexpiredpay";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try{
				// The device ids are copied in order into "deviceIds"; they are sent as given, not
				// passed through makeMD5.
				JSONArray ojsdeviceList= new JSONArray(deviceList);
				json.put("deviceIds",ojsdeviceList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DISCONNECT_EXPIREPAY);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpAccountSettingAutoSync(boolean isEnable) {
		// Both the URL and the checker use the version-2 base here, e.g. B +
		// "/api/2/account/setting/autosync".
		String szServerApiUrl = getServerApiTargetUrl("2");
		String Url = szServerApiUrl + "account/setting/autosync";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url)) {
			JSONObject json = new JSONObject();
			try{
				json.put("isUsingAutoSync",isEnable);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_SETTING_AUTOSYNC);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

    @Override
    public void IHttpAccountDisconnectMultiDevice(ArrayList<String> deviceList) {
        String Url = getServerApiUrl() + "account/disconnectdevices";

        // From here on many methods use an early return instead of wrapping the body in the if;
        // the effect is the same: on a refused URL nothing is registered or sent.
        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();

        try {
            JSONArray   ojsdeviceList = new JSONArray(deviceList);

            // Posts to a different endpoint from IHttpAccountDisconnectExpirePay but sends the
            // same "deviceIds" array shape.
            json.put("deviceIds",   ojsdeviceList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DISCONNECT_MULTI_DEVICES);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRecentPremiumExpiryInfo() {
        String Url = getServerApiTargetUrl("2") + "account/downgrade/recent";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        // No body; the request only names the version-2 endpoint and a named sub-category.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRecentPremiumPayInfoHide(String functionId, int type) {
        String Url = getServerApiTargetUrl("2") + "account/downgrade/recent/hide";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();

        try {
            // functionId and type name which entry to hide; both are sent as given.
            json.put("functionId", functionId);
            json.put("type",       type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RECENT_PREMIUM_EXPIRED_INFO_HIDE);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountSecurityKeyGenerate() {
        String Url = getServerApiTargetUrl("2") + "account/securitykey/generate";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        // No body and NORMAL priority; the answer arrives only through the registered listener.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_SECURITYKEY_GENERATE);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountAutoSyncFileRegist(String uploadPath) {
        String Url = getServerApiTargetUrl("2") + "account/device/localupload/regist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        // requestData has a null body; the file itself is described by the multipart data built
        // from uploadPath just below.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST);
        mResultHandler.registHttpListener(requestData);

        // The builder takes only the local path; no other upload option is set before create().
        PoCommonMultiPartUploadData uploadData = new PoCommonMultiPartUploadData.Builder(uploadPath).create();
        // Sent through the client operator's external upload routine, not Volley, so it is visible
        // to that operator's upload cancel and progress calls.
        mPrevClientOperator.excuteExternalHttpRequestUpload(requestData, uploadData);
    }

    @Override
    public void IHttpAccountAutoSyncFileDelete() {
        String Url = getServerApiTargetUrl("2") + "account/device/localupload/delete";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_DELETE);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountAutoSyncFileReceive(String downloadPath) {
        // The URL ends in "localupload/" with no further segment, and the reply is written to
        // downloadPath by the external download routine.
        String Url = getServerApiTargetUrl("2") + "account/device/localupload/";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForExternalDownload(requestData, downloadPath);
    }

    @Override
    public void IHttpAccountChangeDeviceId(String changedId) {
        // Version "1" is passed explicitly, which yields the same base as getServerApiUrl().
        String Url = getServerApiTargetUrl("1") + "account/changedeviceid";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1"), Url) == false)
            return;
        JSONObject   json = new JSONObject();

        try {
            json.put("changedId",         changedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_CHANGE_DEVICE_ID);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @ChinaOnly
    @Override
    public void IhttpAccountPasswordCheck(String password) {
        String Url = getServerApiTargetUrl("2") + "account/password/check";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // The password is hashed with onEncode_SHA256 before it enters the body, as in the
            // login methods.
            json.put("password", PoEncoder.onEncode_SHA256(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_PASSWORD_CHECK);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountEmailLoginInfo(String email) {
        String Url = getServerApiTargetUrl("2") + "account/login/info";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // The email is the only field; the request asks for login information tied to that
            // address.
            json.put("email", email);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_EMAIL_LOGIN_INFO);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountLandingType() {
        String Url = getServerApiTargetUrl("2") + "account/landingtype";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();

        try {
            // type is always the constant 2; callers cannot choose another value.
            json.put("type", 2);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LANDINGTYPE);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountDeviceExist(String deviceId) {
        String Url = getServerApiTargetUrl("2") + "account/device/isexist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        // A GET with no body; the device is identified only by the BID cookie set below.
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_DEVICE_EXIST);
        mResultHandler.registHttpListener(requestData);
        // The BID cookie is set after registration but before the GET is issued, so it is in place
        // when the send call runs; makeMD5 gives the same derived id the login methods send.
        new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(deviceId));

        mHttpVolleyOperator.requestJsonByGetMethod(requestData);
    }

    @Override
    public void IHttpAccountDeviceEmailList(String deviceId, int limitCount) {
        String Url = getServerApiTargetUrl("2") + "account/device/emaillist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // limitCount is sent as given; the device again travels only in the BID cookie set
            // below.
            json.put("limitCount", limitCount);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_EMAIL_LIST);
        mResultHandler.registHttpListener(requestData);
        new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(deviceId));

        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRegistByEmail(PoRequestAccountRegistData a_accountRegistData) {
        String Url = getServerApiTargetUrl("2") + "account/registbyemail";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // existPassword false and autoLogin true are fixed; the caller's values for those
            // fields are ignored here.
            json.put("email",           a_accountRegistData.email);
            json.put("pushId",          a_accountRegistData.pushId);
            json.put("phoneNumber",     a_accountRegistData.phoneNumber);
            json.put("deviceId",        PoEncoder.makeMD5(a_accountRegistData.deviceId));
            json.put("existPassword",   false);
            json.put("autoLogin",       true);
            if(a_accountRegistData.gaCampaignParams != null) {
                json.put("adv", a_accountRegistData.gaCampaignParams.toJSONObject());
            }
            json.put("deviceName", a_accountRegistData.deviceName);
            json.put("manufacturerId", a_accountRegistData.manufacturerId);
            json.put("marketName",a_accountRegistData.marketName);
            // The cookie is set inside the try block, so a JSONException from an earlier put skips
            // it, as in IHttpAccountRegist.
            new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(a_accountRegistData.deviceId));
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST_BY_EMAIL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpAccountRegistGuest(PoRequestAccountRegistData a_accountRegistData) {
        // Uses the same "account/regist" endpoint and sub-category as IHttpAccountRegist; the
        // guest request differs only in its body.
        String Url = getServerApiUrl() + "account/regist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // guest, autoLogin, firstRegist and existPassword are copied from the request data as
            // given, unlike IHttpAccountRegist, which fixes autoLogin to true.
            json.put("guest",           a_accountRegistData.guest);
            json.put("autoLogin",       a_accountRegistData.autoLogin);
            json.put("firstRegist",     a_accountRegistData.firstRegist);
            json.put("existPassword",   a_accountRegistData.existPassword);
            json.put("pushId",          a_accountRegistData.pushId);
            json.put("deviceId",        PoEncoder.makeMD5(a_accountRegistData.deviceId));
            if (a_accountRegistData.gaCampaignParams != null) {
                json.put("adv", a_accountRegistData.gaCampaignParams.toJSONObject());
            }
            json.put("deviceName", a_accountRegistData.deviceName);
            json.put("manufacturerId", a_accountRegistData.manufacturerId);
            json.put("marketName", a_accountRegistData.marketName);
            new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(a_accountRegistData.deviceId));
        } catch (JSONException e) {

        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST);
        requestData.setReqeustPriority(Request.Priority.HIGH);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    /**
     * Asks for the last drive revision with an empty JSONObject body rather than null, at
     * IMMEDIATE priority, which Volley places ahead of HIGH, NORMAL and LOW.
     */
    @Override
    public void IHttpDriveGetLastRevision() {
        //	drive/lastrevision
        String Url = getServerApiUrl() + "drive/lastrevision";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LAST_REVISION);
        requestData.setReqeustPriority(Request.Priority.IMMEDIATE);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveSync(PoRequestDriveSyncData a_DriveSyncData) {
        // drive/sync
        String Url = getServerApiUrl() + "drive/sync";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        // The body holds the caller's known revision, the driveId and the list of local events
        // converted one by one.
        JSONObject  json = new JSONObject();
        JSONArray ojsEventList = new JSONArray();
        try {
            // Each event is converted with PoHttpUtils.syncEventToJSobject and appended at index
            // length(), keeping list order. A null eventList throws NullPointerException, which
            // escapes this JSONException catch and the method.
            for(PoDriveSyncEvent oSyncEvent : a_DriveSyncData.eventList) {
                ojsEventList.put(ojsEventList.length(), PoHttpUtils.syncEventToJSobject(oSyncEvent));
            }

            json.put("revision",    a_DriveSyncData.revision);
            json.put("eventList",   ojsEventList);
            json.put("driveId",     a_DriveSyncData.driveId);
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SYNC);
        mResultHandler.registHttpListener(requestData);
        // Sent through requestDriveSyncApi instead of the generic POST, on the same operator that
        // IHttpisSyncAPIProgress asks.
        mHttpVolleyOperator.requestDriveSyncApi(requestData);
    }

    @Override
    public void IHttpDriveFileList(PoRequestDriveListData a_DriveListData) {
        //drive/list
        String Url = getServerApiUrl() + "drive/list";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            // fileType and fileStatus are sent as their enum toString() values; a null enum throws
            // NullPointerException, which the catch does not cover.
            json.put("parentId",    a_DriveListData.parentId);
            json.put("fileType",    a_DriveListData.fileType.toString());
            json.put("recursive",   a_DriveListData.recursive);
            json.put("path",        a_DriveListData.path);
            json.put("fileStatus",  a_DriveListData.fileStatus.toString());
        } catch (JSONException e) {

        }
        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LIST);
        requestData.setReqeustPriority(Request.Priority.HIGH);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveThumbnail(String fileId, int revision, String szThumbnailFiledPath) {
        //		drive/thumbnail/{fileId}/{revision}
        String Url = getServerApiUrl() + "drive/thumbnail/" + fileId + "/" + revision;

        // The thumbnail URL puts fileId and revision in the path: fileId "f1" with revision 3
        // gives B + "/api/1/drive/thumbnail/f1/3".
        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        // An explicit null progress handler, so the client operator receives no progress target
        // for thumbnails.
        Handler oProgressHandler = null;
        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_THUMBNAIL);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForDownload(requestData, szThumbnailFiledPath, oProgressHandler);
    }

    @Override
    public void IHttpDriveFileDownLoad(String fileId, int revision, String szDownloadFilePath, Handler a_oProgressHandler) {
        // Downloads use the download server base, not the API base: fileId "f1", revision 3 gives
        // D + "/api/1/drive/download/f1/3".
        String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD) + "drive/download/" + fileId + "/" + revision;

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForDownload(requestData, szDownloadFilePath, a_oProgressHandler);
    }

    
    @Override
    public void IHttpDriveFileDownLoadV2(String fileId, int revision, String downlodPath, Handler progressHandler) {
    	// Same path as IHttpDriveFileDownLoad but on version 2 of the download server, e.g. D +
    	// "/api/2/drive/download/f1/3"; the sub-category is the same download code.
    	String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD,"2") + "drive/download/" + fileId + "/" + revision;

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD,"2"), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOWNLOAD);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForDownload(requestData, downlodPath, progressHandler);
    }

    @Override
    public void IHttpDriveFileUpload(PoRequestDriveUploadData a_DriveUploadData, Handler a_oProgressHandler) {
        //drive/upload
        String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD) + "drive/upload";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD);

        mResultHandler.registHttpListener(requestData);
        // The progress upload runs on the client operator, so IHttpUploadCancel can stop it and
        // IHttpIsUploadProgress reports it.
        mPrevClientOperator.excuteHttpRequestProgressUpload(requestData, a_DriveUploadData, a_oProgressHandler);
    }

    @Override
    public void IHttpDriveFilePartialUpload(PoRequestDrivePartialUploadData driveUploadData) {
        // drive/uploadchunk
        String Url = getServerApiUrl() + "drive/uploadchunk";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPLOAD_CHUNK);

        mResultHandler.registHttpListener(requestData);
        // No progress handler; per-chunk concurrency is set separately through
        // IHttpDriveFilePartialUploadCount.
        mPrevClientOperator.excuteHttpRequestPartialUpload(requestData, driveUploadData, null);
    }

    @Override
    public void IHttpDriveFinalizePartialUpload(PoRequestFinalizePartialUploadData driveUploadData) {
        // drive/finalizeupload
        String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD) + "drive/finalizeupload";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_UPLOAD), Url) == false)
            return;

        JSONObject   json = new JSONObject();
        try {
            json.put("eventId",     driveUploadData.eventId);
            json.put("fileId",      driveUploadData.fileId);
            json.put("revision",    driveUploadData.revision);
            json.put("uploadId",    driveUploadData.uploadId);
            JSONArray jsChunkInfoList = new JSONArray();
            // Each chunk becomes an object with its eTag and chunkIndex, appended in list order; a
            // null chunkInfos throws NullPointerException outside the JSONException catch.
            for (PoRequestFinalizePartialUploadData.UploadChunkInfo chunkInfo : driveUploadData.chunkInfos) {
                JSONObject objJson = new JSONObject();
                objJson.put("eTag",         chunkInfo.eTag);
                objJson.put("chunkIndex",   chunkInfo.chunkIndex);

                jsChunkInfoList.put(jsChunkInfoList.length(), objJson);
            }
            json.put("date",            driveUploadData.date);
            json.put("chunkInfos",      jsChunkInfoList);
            json.put("needUpdatePush",  driveUploadData.needUpdatePush);
            json.put("md5",             driveUploadData.md5);

            // inflowRoute is added only when it is non-empty, so an empty string and null are both
            // left out.
            if(TextUtils.isEmpty(driveUploadData.inflowRoute) == false) {
                json.put("inflowRoute", driveUploadData.inflowRoute);
            }
        } catch (JSONException e) {

        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FINALIZE_UPLOAD);
        requestData.setReqeustPriority(Request.Priority.NORMAL);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

    @Override
    public void IHttpDriveDataminingFileUpload(PoRequestDMUploadData a_DriveUploadData, String url) {
        // No URL building, no checker and no registration with mResultHandler: the caller supplies
        // the full URL and the client operator handles the upload alone.
        mPrevClientOperator.excuteHttpRequestDMLogUpload(url, a_DriveUploadData);
    }

    @Override
    public void IHttpDriveRecentListV2(String fileId) {
        // Despite the parameter name, the id is sent as parentId.
        String Url = getServerApiUrl() + "drive/recentlistv2";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
            return;

        JSONObject json = new JSONObject();
        try {
            json.put("parentId", fileId);
        } catch (JSONException e) {
        }

        PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RECENTLIST);
        requestData.setReqeustPriority(Request.Priority.HIGH);
        mResultHandler.registHttpListener(requestData);
        mHttpVolleyOperator.requestJsonByPostMethod(requestData);
    }

	

	@Override
	public void IHttpDriveSetLastAccess(int a_nMaxRecentItemCount, List<PoRequestDriveSetLastAccessData> a_oDriveSetLastAccesstData) {

		// Both the set and the delete methods post to this same endpoint; only the sub-category
		// differs, and that code is what tells the two requests apart.
		String Url = getServerApiUrl() + "drive/setlastaccess";

		// The method body runs only when the checker answers true; otherwise nothing is built or
		// sent.
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				JSONArray	ojsSetLastAccessList	= new JSONArray();
				
				json.put("maxRecentItemCount",	a_nMaxRecentItemCount );
			
				// Entries whose fileId is null are skipped. With three entries where the middle
				// one has a null fileId, recentItemList carries two objects. With an empty input
				// list the key is never added, because the put sits inside the loop.
				for ( PoRequestDriveSetLastAccessData oData : a_oDriveSetLastAccesstData )
				{
					JSONObject objJson = new JSONObject();
					if (oData.fileId != null) {
						objJson.put("fileId", 									oData.fileId);
						objJson.put("accessTime", 								oData.accessTime);
						objJson.put("eliminatedFromRecentList", 				oData.eliminatedFromRecentList);
						objJson.put("taskId", 									oData.taskId);
						// readPosition is sent under the key "position".
						objJson.put("position", 								oData.readPosition);
						objJson.put("ignoreUpdatingViewCount", 					oData.ignoreUpdatingViewCount);
						
						ojsSetLastAccessList.put(ojsSetLastAccessList.length(), objJson);
					}
					
					// The array is put on every iteration, but it is the same array object, so the
					// final body holds the complete list once.
					json.put("recentItemList", ojsSetLastAccessList);
				}
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SETLASTACCESS);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveDeleteLastAccess(int a_nMaxRecentItemCount, List<PoRequestDriveSetLastAccessData> a_oDriveSetLastAccesstData) {

		// Same endpoint and body as IHttpDriveSetLastAccess; only the DELETELASTACCESS
		// sub-category marks this request as a removal.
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
					// Entries with a null fileId are skipped here as well, and an empty list again
					// leaves recentItemList out of the body.
					if (oData.fileId != null) {
						objJson.put("fileId", 													oData.fileId);
						objJson.put("accessTime", 												oData.accessTime);
						objJson.put("eliminatedFromRecentList", 								oData.eliminatedFromRecentList);
						objJson.put("taskId",													oData.taskId);
						objJson.put("position", 												oData.readPosition);
						objJson.put("ignoreUpdatingViewCount",									oData.ignoreUpdatingViewCount);
						
						ojsSetLastAccessList.put(ojsSetLastAccessList.length(), objJson);
					}
					
					json.put("recentItemList", ojsSetLastAccessList);
				}
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DELETELASTACCESS );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveReadPosition(String fileId) {
		
		// Version-2 endpoint; only fileId is sent in the body.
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
																		PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																		PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_READPOSITION );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	@Override
	public void IHttpDriveUpdatePinup(List<PoRequestDrivePinupData> a_oDriveUpdatePinup) {

		String Url = getServerApiUrl() + "drive/updatepinup";

		// Only proceeds when the checker accepts the URL; the body lists each pin change.
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				JSONArray	ojsPinupItemList	= new JSONArray();
				
				// Entries with a null fileId are dropped, and updateList is only put inside the
				// loop, so an empty input sends an empty body.
				for ( PoRequestDrivePinupData oData : a_oDriveUpdatePinup )
				{
					JSONObject objJson = new JSONObject();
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
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEPINUP );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveSearchFile(PoRequestDriveSearchData a_DriveSearchData) {

		String Url = getServerApiUrl() + "drive/search/filename";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			
			try {
				// fileType is sent as its toString(); a null fileType throws NullPointerException
				// outside this catch.
				json.put("keyword", a_DriveSearchData.keyword);		
				json.put("parentId", a_DriveSearchData.parentId);		
				json.put("fileType", a_DriveSearchData.fileType.toString());		
				json.put("isIncludeSharedFile", a_DriveSearchData.isIncludeSharedFile);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SEARCH);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveServerSearch(PoRequestDriveSearchData a_DriveSearchData) {

		// Content search posts to "search/keyword" under the search category, not the drive
		// category used by the file-name search above.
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
				// operatorOR and operatorNOT are always empty strings and highlight is always 1;
				// only the other fields come from the caller.
				json.put("operatorOR", "");					
				json.put("operatorNOT", "");				
				json.put("highlight", 1);  					
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SEARCH, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SEARCH_KEYWORD );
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
				// The folder id is sent under the key "fileId".
				json.put("fileId", folderId); 			
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SWEEPHIDDENFILES);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}

	
	@Override
	public void IHttpDriveUpdateFile(PoRequestDriveUploadData a_DriveUploadData) {

		String Url = getServerApiUrl() + "drive/updatefile";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			// No JSON body; the updated file goes through the client operator's progress upload,
			// like IHttpDriveFileUpload but on the API base and with no progress handler.
			PoHttpRequestData requestData = new PoHttpRequestData( Url, null, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_UPDATEFILE );
			
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestProgressUpload(requestData, a_DriveUploadData, null); 
		}
	}

	
	@Override
	public void IHttpDriveFileInfo(String fileId) {

		String Url = getServerApiUrl() + "drive/fileinfo";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);        
				// Putting null into an org.json JSONObject removes the key, so the body carries
				// only fileId and fileType "FILE"; path and name never appear.
				json.put("path", (Object)null);
				json.put("name", (Object)null);    
				json.put("fileType", "FILE");         
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO);
			requestData.setReqeustPriority(Request.Priority.HIGH);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}

	
	@Override
	public void IHttpDriveShareFolderEventList( PoRequestSharedFolderEventList data ) {
	
		String Url = getServerApiUrl() + "drive/sharedfolder/eventlist";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			JSONArray folderArray	= new JSONArray();
			try {
				// Each shared folder becomes an object with folderId and the revision the client
				// already knows, appended in list order.
				for( PoRequestSharedFolderEventList.SharedFolderEventListRequestItem sharedfolder : data.folderList ) {
				
					JSONObject folderjson	= new JSONObject();
					folderjson.put("folderId", sharedfolder.folderId);
					folderjson.put("revision", sharedfolder.revision);
					
					folderArray.put( folderArray.length() , folderjson );
				}
				json.put("folderList", folderArray);        
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_EVENTLIST);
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
				// Each folder carries folderId and path, and the list-wide options fileType,
				// recursive and fileStatus follow the array.
				for( PoRequestSharedFolderFileList.SharedFolderListRequestItem sharedfolder : data.folderList ) {
				
					JSONObject folderjson	= new JSONObject();
					folderjson.put("folderId", sharedfolder.folderId);
					folderjson.put("path", sharedfolder.path);
					
					folderArray.put( folderArray.length() , folderjson );
				}
				json.put("folderList", folderArray);
				json.put("fileType", data.fileType.toString());
				json.put("recursive", data.recursive);
				json.put("fileStatus", data.fileStatus.toString());
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_SHAREDFOLDER_FILELIST);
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
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEHISTORY);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}

	}

	
	@Override
	public void IHttpDriveFileRestoreRevision( PoRequestDriveRestoreRevisionData restoreRevisionData) {

		String Url = getServerApiUrl() + "drive/restorerevision";
		
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			try {
				// clientKnownFileLastRevision tells the server which revision the client last saw,
				// alongside the revision to restore.
				json.put("fileId", 						restoreRevisionData.fileId);
				json.put("revision", 					restoreRevisionData.revision);
				json.put("clientKnownFileLastRevision", restoreRevisionData.clientKnownFileLastRevision);

			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_RESTOREREVISION);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveFilePartialUploadCount(int count) {

		// Only passes the count to the client operator's partial-upload thread pool; nothing is
		// sent.
		mPrevClientOperator.setPartialUploadThreadPoolCount(count);

	}

	
	@Override
	public void IHttpDriveFileUploadCancel( PoRequestDriveUploadData uploadData ) {

		// Tells the server to drop an upload. The local transfer is stopped by IHttpUploadCancel,
		// which this method does not call.
		String Url = getServerApiUrl() + "drive/cancelupload";
		
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json			= new JSONObject();
			try {
				json.put("fileId", 	uploadData.fileId);
				json.put("revision", uploadData.revision);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_CANCELUPLOAD);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveFileAuthority(String fileId) {

		// Version-2 endpoint for both the URL and the checker; only fileId is sent.
		String Url = getServerApiTargetUrl("2") + "drive/file/authority";
		
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json			= new JSONObject();
			try {
				json.put("fileId", 	fileId);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEAUTHORITY );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	@Override
	public void IHttpDriveFileInfoForCheckSum(String fileId) {

		// Same endpoint and body as IHttpDriveFileInfo; the only differences are the
		// FILEINFO_FOR_CHECKSUM sub-category and NORMAL instead of HIGH priority.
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
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_FILEINFO_FOR_CHECKSUM);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	@Override
	public void IHttpDriveLocalDocumentView(String ext, long size) {

		// The three local-file action reports below share one body shape: ext in upper case, size,
		// and operatedTime in seconds.
		String Url = getServerApiTargetUrl("2") + "drive/action/local/view";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				// toUpperCase() uses the device's default locale. A null ext throws
				// NullPointerException, which the JSONException catch does not handle.
				json.put("ext",				ext.toUpperCase());
				json.put("size", 			size);
				// operatedTime is in whole seconds: a System.currentTimeMillis() value of 12345
				// becomes 12. IHttpAddUsage instead sends milliseconds.
				json.put("operatedTime", 	System.currentTimeMillis()/1000);

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LOCAL_DOCUMENT_VIEW );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	@Override
	public void IHttpDriveDocumentView(String fileId, String ext, long size) {
		String Url = getServerApiTargetUrl("2") + "drive/action/view";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) )
		{
			JSONObject json = new JSONObject();
			try
			{
				// fileId is added only when non-empty, so this call also works for documents that
				// have no server id.
				if( !TextUtils.isEmpty( fileId ) )
				{
					json.put("fileId", fileId);
				}
				
				json.put("ext", ext.toUpperCase());
				json.put("size", size);
				json.put("operatedTime", System.currentTimeMillis()/1000);
			}
			catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE,
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_DOCUMENT_VIEW);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveLocalDocumentEdit(String ext, long size) {
		
		// Same body as the local view report, sent to the local edit endpoint.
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
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LOCAL_DOCUMENT_EDIT );

			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	@Override
	public void IHttpDriveLocalSaveAs(String ext, long size) {
		
		// Same body again, sent to the local save-as endpoint with its own sub-category.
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
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_DRIVE_LOCAL_DOCUMENT_SAVEAS );
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	@Override
	public void IHttpTaskCreate( PoRequestTaskCreateData a_TaskCreateData ) {

		// The body holds the attendee list and the file list, each built in input order.
		String Url = getServerApiUrl() + "task/create/share";

		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) )
		{
			JSONObject json = new JSONObject();
			try {
				json.put("nane", a_TaskCreateData.name);
				
				JSONArray ojsAttendanceList = new JSONArray();
				
				for ( PoResultTaskListData.TaskListDataUser attendee : a_TaskCreateData.attendanceList )
				{
					JSONObject attendeejson = new JSONObject();
					
					// userId is left out when it is null or the literal string "null"; email is
					// always put, even when null, in which case org.json drops the key.
					if ( attendee.userId != null && !attendee.userId.equals("null") )
					{
						attendeejson.put("userId", attendee.userId);
					}
					attendeejson.put("email", attendee.email);
					
					ojsAttendanceList.put( ojsAttendanceList.length(), attendeejson );
				}
				
				json.put("attendanceList", ojsAttendanceList);
				
				JSONArray ofileList = new JSONArray();
				for ( PoResultTaskListData.TaskListDataRepresentFile file : a_TaskCreateData.fileList )
				{
					JSONObject filejson = new JSONObject();
					// Each file carries its id and its order value as given; the array keeps the
					// input list order.
					filejson.put("id", file.id);
					filejson.put("order", file.order);

					ofileList.put( ofileList.length(), filejson );
				}
				json.put("fileList",ofileList);
			} catch (JSONException e) {}

			PoHttpRequestData requestData = new PoHttpRequestData( Url, json, 
																	PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, 
																	PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_CREATE_SHARE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);

			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData); 
		}
	}

	
	
	@Override
	public void IHttpTaskList(int a_StartTime, int a_EndTime, int a_Page, int a_Count, String a_Sort, boolean a_Desc) {
		// Task methods from here on check first and return early when the checker refuses.
		String Url = getServerApiUrl()+"task/list";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// A zero time is turned into null, and putting null removes the key in org.json. With
			// a_StartTime 0 and a_EndTime 500 the body has endTime 500 and no startTime.
			json.put("startTime", ( a_StartTime == 0 ) ? null : a_StartTime );
			json.put("endTime", 	( a_EndTime == 0 ) 	 ? null : a_EndTime );
			json.put("page", 	  	a_Page);
			json.put("count", 	  	a_Count);
			json.put("sort", 	  	a_Sort);
			json.put("desc", 	  	a_Desc);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);

	}

	
	@Override
	public void IHttpTaskGetThumbnail(String taskId, String fileId, String szThumbnailFiledPath) {
		// The thumbnail URL holds only the task id; fileId is not part of the path.
		String Url = getServerApiUrl()+"task/download/thumbnail/"+taskId;
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_DOWNLOAD_THUMBNAIL);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, szThumbnailFiledPath, null);
	}

		
	
	@Override
	public void IHttpTaskDocDownload(String taskId, String fileId, String szDownloadFilePath, Handler a_oProgressHandler) {
		// The file path holds both ids: task "t1" and file "f1" give B +
		// "/api/1/task/download/file/t1/f1".
		String Url = getServerApiUrl()+"task/download/file/"+ taskId +"/"+fileId ;
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(),Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_DOWNLOAD_FILE);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, szDownloadFilePath, a_oProgressHandler);
	}

	
	
	@Override
	public void IHttpTaskGetLogList(String taskId, int a_Page, int a_Count, String a_Sort, boolean a_Desc) {
		String Url = getServerApiUrl()+"task/list/log";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// Paging fields are sent as given under "page", "count", "sort" and "desc".
			json.put("id", 		  taskId);
			json.put("page", 	  a_Page);
			json.put("count", 	  a_Count);
			json.put("sort", 	  a_Sort);
			json.put("desc", 	  a_Desc);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_LOG_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpTaskAddLogComment(String taskId, String comment) {
		String Url = getServerApiUrl()+"task/add/comment";
		if( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) ) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// The comment text is sent as given; the task is named by "id".
			json.put( "id", taskId);
			json.put( "comment", comment);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_LOG_COMMENT);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener( requestData );
		mHttpVolleyOperator.requestJsonByPostMethod( requestData );
	}

	
	@Override
	public void IHttpTaskGetAttendeeList( String taskId ) {
		String Url = getServerApiUrl()+"task/list/attendee";
		if ( !mHttpVaildAPIChecker.isAvailableAPI( getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// Only the task id is sent.
			json.put( "id", taskId );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_LIST_ATTENDEE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpTaskDeleteAttendeeList( String taskId, List<PoResultTaskListData.TaskListDataUser> attendeelist ) {
		String Url = getServerApiUrl()+"task/delete/attendee";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsAttendanceList = new JSONArray();
			ojson.put("id", taskId);
			for ( PoResultTaskListData.TaskListDataUser attendee : attendeelist ) {
				JSONObject attendeejson = new JSONObject();
				// As in IHttpTaskCreate, a null or literal "null" userId is omitted and the email
				// is always put.
				if ( (null != attendee.userId) && (!attendee.userId.equals("null")) ) {
					attendeejson.put("userId", attendee.userId);
				}
				attendeejson.put("email", attendee.email);
				ojsAttendanceList.put( ojsAttendanceList.length() , attendeejson );
			}
			ojson.put( "attendanceList", ojsAttendanceList );
		} catch ( JSONException e ) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_DELETE_ATTENDEE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpTaskAddAttendeeList( String taskId, List<PoResultTaskListData.TaskListDataUser> attendeelist ) {
		String Url = getServerApiUrl()+"task/add/attendee";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsAttendanceList = new JSONArray();
			ojson.put("id", taskId);
			for ( PoResultTaskListData.TaskListDataUser attendee : attendeelist ) {
				JSONObject attendeejson = new JSONObject();
				if ( (null != attendee.userId) && (!attendee.userId.equals("null")) ) {
					attendeejson.put("userId", attendee.userId);
				}
				attendeejson.put("email", attendee.email);
				// Adding attendees also sends friendId, which the delete variant does not.
				attendeejson.put("friendId", attendee.friendId);
				ojsAttendanceList.put( ojsAttendanceList.length() , attendeejson );
			}
			ojson.put( "attendanceList", ojsAttendanceList );
		} catch ( JSONException e ) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_ADD_ATTENDEE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpTaskDelete( List<String> deleteIdList) {
		String Url = getServerApiUrl()+"task/delete";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsIdList = new JSONArray();
			// Ids are put as plain strings in list order.
			for ( String id : deleteIdList ) {
					ojsIdList.put(id);
			}
			ojson.put( "idList", ojsIdList );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_DELETE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFileCommentAdd(String a_fileId, String a_comment) {
		String Url = getServerApiUrl()+"task/add/filecomment";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// Posted under the task category, with the file id and comment as given.
			json.put("fileId", a_fileId);
			json.put("comment", a_comment);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData( Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_ADD_FILE_COMMENT );
		requestData.setReqeustPriority( Request.Priority.NORMAL );
		mResultHandler.registHttpListener( requestData );
		mHttpVolleyOperator.requestJsonByPostMethod( requestData );
	}

	
	@Override
	public void IHttpWeblinkCreate( List<String> createdList) {
		String Url = getServerApiUrl()+"weblink/create";
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url ) ) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsIdList = new JSONArray();
			for ( String id : createdList ) {
				JSONObject filejson = new JSONObject();
				// Each id is wrapped in its own object, so ["f1","f2"] becomes
				// [{"fileId":"f1"},{"fileId":"f2"}].
				filejson.put( "fileId", id );
				ojsIdList.put( ojsIdList.length(), filejson );
			}
			ojson.put( "fileIdList", ojsIdList );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData( Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_WEBLINK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_WEBLINK_CREATE );
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod( requestData );
	}

	
	@Override
	public void IHttpWeblinkDownload(String webLinkId, String szDownloadFilePath, Handler a_oProgressHandler) {
		// The weblink id is placed in the path; the download runs on the client operator with the
		// caller's progress handler.
		String Url = getServerApiUrl()+"weblink/download/"+webLinkId;
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData( Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_WEBLINK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_WEBLINK_DOWNLOAD);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload( requestData, szDownloadFilePath, a_oProgressHandler );
	}

	
	@Deprecated
	@Override
	public void IHttpFriendSync(PoRequestFriendData a_oRequestFriendData) {
		String Url = getServerApiUrl()+"friend/sync";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {

			JSONArray ojsfriendList = new JSONArray();
			
			// Each friend is converted by PoHttpUtils.FriendObjectToJSobject, and eventType is
			// sent as its toString().
			for (PoRequestFriendData.RequestFriendObject friend : a_oRequestFriendData.friendList) {
				ojsfriendList.put(ojsfriendList.length(), PoHttpUtils.FriendObjectToJSobject(friend));
			}
			
			ojson.put("friendList", ojsfriendList);
			ojson.put("eventType", a_oRequestFriendData.eventType.toString());
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_SYNC);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener( requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendGetAttributes() {
		// Friend calls use API version "1.1", e.g. B + "/api/1.1/friend/attribute".
		String Url = getServerApiTargetUrl("1.1")+"friend/attribute";
		if (!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_ATTRIBUTE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpFriendAdd(int lastRevision, ArrayList<PoFriendData> friendList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/add";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsfriendList = new JSONArray();
			
			for (PoFriendData friend : friendList) {
				// Each friend becomes a JSON object through PoHttpUtils.FriendDataToJSobject.
				ojsfriendList.put(ojsfriendList.length(), PoHttpUtils.FriendDataToJSobject(friend));
			}
			
			// Friend requests use one-letter keys: "l" carries the list and "r" the caller's last
			// known revision.
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_ADD);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendAddByPhoneNumber(int lastRevision, ArrayList<String> phoneList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/addbynumber";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			// Phone numbers are sent as plain strings in the "l" array.
			JSONArray ojsfriendList = new JSONArray(phoneList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_ADD_BY_PHONE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendHide(int lastRevision, ArrayList<Long> friendIdList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/hide";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			// Friend ids are Long values copied into "l"; the show, hide and last-send-time calls
			// share this shape.
			JSONArray ojsfriendList = new JSONArray(friendIdList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_HIDE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendShow(int lastRevision, ArrayList<Long> friendIdList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/show";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsfriendList = new JSONArray(friendIdList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_SHOW);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendDeleteLastSendTime(int lastRevision, ArrayList<Long> friendIdList) {
		String Url = getServerApiTargetUrl("1.1")+"friend/deletelastsendtime";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			JSONArray ojsfriendList = new JSONArray(friendIdList);
			
			ojson.put("l", ojsfriendList);
			ojson.put("r", lastRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_DELETE_LAST_SENDTIME);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendGetLastRevision() {
		String Url = getServerApiTargetUrl("1.1")+"friend/revision";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		
		// No body; the answer is the server's current friend revision, delivered through the
		// listener.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_REVISION);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	

	@Override
	public void IHttpFriendGetList(int targetRevision, int page, int count) {
		String Url = getServerApiTargetUrl("1.1")+"friend/list";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return; 
		}
		JSONObject ojson = new JSONObject();
		try {
			// "r" is the target revision, "p" the page and "c" the count per page.
			ojson.put("r", targetRevision);
			ojson.put("p", page);
			ojson.put("c", count);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpFriendGetChangedList(int localRevision) {
		String Url = getServerApiTargetUrl("1.1") + "friend/changedlist";
		if (!mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1.1"), Url)) {
			return;
		}
		JSONObject ojson = new JSONObject();
		try {
			// The local revision lets the server send only the changes made after it.
			ojson.put("r", localRevision);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FRIEND, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FRIEND_CHANGED_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpPromotionInfo(PoHttpEnum.PromotionType a_oPromotionType, String platformParam) {
		String Url = getServerApiUrl() + "promotion/info";
		if (!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return;
		}
		JSONObject ojson = new JSONObject(); 
		try {
			// The promotion type is sent as its toString(); a null type throws
			// NullPointerException outside the catch.
			ojson.put("type",     a_oPromotionType.toString());
			ojson.put("platform", platformParam);
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, ojson, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PROMOTION, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PROMOTION_INFO);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	
	// PoLink Task Information 
	@Override
	public void IHttpTaskGetSelectTaskInfo(String taskId) {
		String Url = getServerApiUrl()+"task/get";
		if(!mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			return; 
		}
		JSONObject json = new JSONObject();
		try {
			// Only the task id is sent, under "id".
			json.put("id", taskId );
		} catch (JSONException e) {
		}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_SELECT_INFO);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	
	@Override
	public void IHttpStatusGet() {
		//# /status/1/get
		String Url = getServerUrl()+"/status/1/get";
		
		if ( !mHttpVaildAPIChecker.isAvailableAPI(getServerUrl()+"/", Url) ) {
			return; 
		}
		
		// The test switch is applied after the checker has approved the normal URL, so in test
		// mode the request goes to the fixed test base without being checked itself.
		if ( PoLinkHttpServiceStatusMonitor.SERVICE_STATUS_MONITOR_FOR_TEST ) {
			Url = getStatusGetTestServerApiUrl()+"status/1/get";
        }
		
		// An empty JSONObject body is sent rather than null.
		JSONObject json = new JSONObject();
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_STATUS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_STATUS_GET);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	
	@Override
	public void IHttpStartServiceStatusMonitor() {
		// The five monitor methods only delegate to the inherited m_oStatusMonitor; none of them
		// sends a request from this class.
		m_oStatusMonitor.startMonitor();
	}

	
	@Override
	public void IHttpApplicationIsInForeground( boolean isForeground ) {
		m_oStatusMonitor.setIsApplicationForeground( isForeground );
	}

	
	@Override
	public void IHttpStopServiceStatusMonitor() {
		m_oStatusMonitor.stopMonitor();
	}

	
	@Override
	public boolean IHttpStatusIsOnManagement() {
		return m_oStatusMonitor.getIsServiceOnManagement();
	}

	
	@Override
	public PoLinkHttpServiceStatusMonitor.PoLinkServiceStatusInfo IHttpGetLastServiceStatus() {
		return m_oStatusMonitor.getServiceStatusInfo();
	}

	
	@Override
	public void IHttpPaymentProductInfo(boolean allList) {
		// The payment methods build and send without consulting mHttpVaildAPIChecker, so their
		// requests go out whatever the checker would say.
		String Url = getServerApiUrl() + "payment/productinfolist";

		JSONObject json = new JSONObject();

		try {
			JSONObject productInfo = new JSONObject();
			// Reads mGateType and mGateCurrency as set by setGateType. A null gate throws
			// NullPointerException at toString(), which the JSONException catch does not handle.
			productInfo.put("gateType", mGateType.toString());
			productInfo.put("currency", mGateCurrency);

			json.put("info", productInfo);
			
			// allList is added only when true; false is expressed by leaving the key out.
			if(allList)
				json.put("allList", allList);
			
		} catch (JSONException e) {
			
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRODUCT_INFO_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpPaymentConcurrency(Boolean a_bLock, String accessLog) {

		String Url = getServerApiUrl() + "payment/concurrency";

		JSONObject json = new JSONObject();

		try {
			// The gate and lock flag are always sent; accessLog only when non-empty.
			json.put("gateType", mGateType.toString());
			json.put("lock", a_bLock);
			
			if (!TextUtils.isEmpty(accessLog))
				json.put("accessLog", accessLog);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_CONCURRENCY);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	
	@Override
	public void IHttpPaymentRegister(String a_strProductType, String a_strReceipt, String a_strSignature, float price, String currency, boolean isFreeTrial, boolean subscription) {

		String Url = getServerApiUrl() + "payment/payment";

		JSONObject json = new JSONObject();

		try {
			json.put("gateType",  mGateType.toString());
			json.put("productType", a_strProductType);
			json.put("receipt", a_strReceipt);
			
			// The gate string is read back from the JSON just written and compared with one gate
			// constant's toString(). For that gate the third argument is sent under a different
			// key; for every other gate it is sent as "signature".
			if(json.getString("gateType").equals(PoAccountResultUserInfoData.PoAccountPaymentGateType.AMAZON.toString())) {
				json.put("amazonUserId", a_strSignature);
			}
			else
				json.put("signature", a_strSignature);
			
			// price is a float put as a JSON number, with the currency string alongside it as
			// given.
			json.put("price", price);
			json.put("currency", currency);
			json.put("is_trial_period", isFreeTrial);
			json.put("subscription", subscription);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_REGISTER);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	@Override
	public void IHttpPaymentPreOrder(String a_strProductType, String a_strSku, float price) {

		String Url = getServerApiUrl() + "payment/alipay/preorder";

		JSONObject json = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			// The pre-order fields are nested under "info" rather than sent at the top level.
			info.put("gateType",  mGateType.toString());
			info.put("productType", a_strProductType);
			info.put("mid", a_strSku);
			// price is sent as text from Float.toString, e.g. 9.99f gives "9.99", and currency is
			// fixed to "CNY" instead of reading mGateCurrency.
			info.put("price",  Float.toString(price));
			info.put("currency",  "CNY");
			json.put("info", info);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PREORDER);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	
	@Override
	public void IHttpPaymentCheckRegister(String orderId) {

		String Url = getServerApiUrl() + "payment/isregistered";

		JSONObject json = new JSONObject();

		try {
			// The gate and the order id together identify the payment being checked.
			json.put("gateType", mGateType.toString());
			json.put("orderId", orderId);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_REGISTER_CHECK);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	@Override
	public void IHttpPaymentHistory() {

		String Url = getServerApiUrl() + "payment/history/list";

		JSONObject json = new JSONObject();

		try {
			// timePurchase is always 0; callers cannot choose another starting point.
			json.put("timePurchase", 0);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_HISTORY_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	
	@Override
	public void IHttpPaymentPublickey() {

		String Url = getServerApiUrl() + "payment/publickey";

		// No body; the three info requests below also send none and are told apart only by
		// sub-category.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PUBLICKEY);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpPaymentPreloadInfo() {

		String Url = getServerApiUrl() + "payment/preloadinfo";

		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_PRELOAD_INFO);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		
	}

	
	@Override
	public void IHttpPaymentNonConsumableInfo() {

		String Url = getServerApiUrl() + "payment/nonconsumableinfo";

		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_NON_CONSUMABLE_INFO);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpTaskUpdate(String taskId, boolean isPublic) {

		String Url = getServerApiUrl() + "task/update";
		
		// Task update only sends the id and the isPublic flag.
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", taskId);
				json.put("isPublic", isPublic);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TASK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TASK_UPDATE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpAppVersionCheck(String appVersionName, String applicationType) {

		// The version check is the only call on the update server; both the URL and the checker
		// use getUpdateServerUrl().
		String Url = getUpdateServerUrl() + "version/get";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getUpdateServerUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// The application type and the current version name are sent as given.
				json.put("applicationType", applicationType);
				json.put("version", appVersionName);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_VERSION, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_VERSION_GET);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpMessagingGroupCreate(List<PoMessagingAttendeeData> attendeeList, String groupName, ArrayList<String> fileList, boolean bPublic, String message) {

		String Url = getServerApiUrl() + "msg/groups/create";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// The attendee list "al" is added only when non-empty, and each attendee's id,
				// name ("an") and email ("e") only when non-empty.
				if(attendeeList != null && attendeeList.size() > 0) {
					JSONArray ojsList= new JSONArray();
					
					for (int i=0 ; i< attendeeList.size() ; i++) {
						PoMessagingAttendeeData oAttendeeData = attendeeList.get(i);
						JSONObject Attendeejson = new JSONObject();
						
						if(!TextUtils.isEmpty(oAttendeeData.id))
							Attendeejson.put("id",oAttendeeData.id);
						
						if(!TextUtils.isEmpty(oAttendeeData.attendeeName))
							Attendeejson.put("an",oAttendeeData.attendeeName);
						
						if(!TextUtils.isEmpty(oAttendeeData.email))
							Attendeejson.put("e",oAttendeeData.email);
						
						ojsList.put(ojsList.length(), Attendeejson);
					}
					json.put("al", ojsList);
				}
				
				json.put("gn", groupName);
				
				// "fid" and the public flag "p" are added together only when files are given, so a
				// group created without files carries no "p" key at all.
				if(fileList != null && fileList.size() > 0 ) {
					JSONArray ojsList= new JSONArray();
					
					for (String fId : fileList)
						ojsList.put(fId);
					
					json.put("fid", ojsList);
					json.put("p", bPublic);
				}
				
				// The message "m" is added only when non-empty.
				if(!TextUtils.isEmpty(message))
					json.put("m",message);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_CREATE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpMessagingGroupLeave(long id) {

		String Url = getServerApiUrl() + "msg/groups/leave";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// The group is named only by its numeric id.
				json.put("id",id);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	@Override
	public void IHttpMessagingGroupRename(long id, String groupName) {

		String Url = getServerApiUrl() + "msg/groups/rename";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",id);
				json.put("gn",groupName);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupList(int page, int count, int maxt, int mint, boolean initialList) {

		String Url = getServerApiUrl() + "msg/groups";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// Paging uses one-letter keys; maxt and mint bound the time window, and "i" marks
				// an initial list request.
				json.put("p",page);
				json.put("c",count);
				json.put("maxt",maxt);
				json.put("mint",mint);
				json.put("i",initialList);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupAttendeeList(long id) {

		String Url = getServerApiUrl() + "msg/groups/attendees";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", id);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	@Override
	public void IHttpMessagingGroupAttendeeAdd(long id, List<PoMessagingAttendeeData> attendeeList) {

		String Url = getServerApiUrl() + "msg/groups/attendees/add";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// "id" names the group; the attendee list follows.
				json.put("id", id);
				
				JSONArray ojsList= new JSONArray();
				
				if(attendeeList != null && attendeeList.size() > 0) {
					
					for  (int i=0 ; i< attendeeList.size() ; i++) {
						
						PoMessagingAttendeeData oAttendeeData = attendeeList.get(i);
						JSONObject Attendeejson = new JSONObject();

						// Unlike group creation, the attendee fields are put without emptiness
						// checks; a null value simply removes that key in org.json.
						Attendeejson.put("id", oAttendeeData.id);
						Attendeejson.put("an",oAttendeeData.attendeeName);
						Attendeejson.put("e",oAttendeeData.email);
						ojsList.put(ojsList.length(), Attendeejson);
						
					}
					
					json.put("al", ojsList);
				}
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ADD);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupMsgAdd(long id, String msg, int localid) {

		String Url = getServerApiUrl() + "msg/groups/msgs/add";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// "lid" carries the caller's local id for the message.
				json.put("id", id);
				json.put("msg",msg);
				json.put("lid",localid);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpShareList(int order, int page, int maxCount) {

		// The share list endpoint ends with a slash: B + "/api/1/shares/".
		String Url = getServerApiUrl() + "shares/";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("o", order);
				json.put("p",page);
				json.put("c",maxCount);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_LIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}

	
	@Override
	public void IHttpShareInfo(long shareId, String fileId) {

		String Url = getServerApiUrl() + "shares/get";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// The file id "fid" is added only when non-empty.
				json.put("id",shareId);
				if (!TextUtils.isEmpty(fileId))
					json.put("fid", fileId);
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_INFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupMsgList(long id, int page, int count, int lastMsgId, int FierMsgId) {

		String Url = getServerApiUrl() + "msg/groups/msgs";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// "lid" is the last message id and "fid" the first; "o" is fixed to true.
				json.put("id", id);
				json.put("p",page);
				json.put("c",count);
				json.put("lid",lastMsgId);
				json.put("fid",FierMsgId);
				json.put("o", true);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupMsgGet(long groupId, int msgId){
		String Url = getServerApiUrl() + "msg/groups/msgs/get";

		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",groupId);
				json.put("mid",msgId);

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_GET);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	
	@Override
	public void IHttpMessagingGroupAddShare(long groupId, ArrayList<String> fileList, boolean isPublic, String message) {

		String Url = getServerApiUrl() + "msg/groups/shares/add";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id", groupId);
				// The file list is copied into "fid" and the public flag is always sent; "msg"
				// only when non-empty.
				json.put("fid", new JSONArray(fileList));
				json.put("p", isPublic);
				
				if(!TextUtils.isEmpty(message))
					json.put("msg", message);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_ADD);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupShareList(long groupId) {

		String Url = getServerApiUrl() + "msg/groups/shares";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",groupId);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_LIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupAttendeeInvite(long groupId, PoMessagingAttendeeData  attendeeData) {

		String Url = getServerApiUrl() + "msg/groups/attendees/reinvite";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				json.put("id",groupId);
				
				JSONObject jsAttendee = new JSONObject();
				// The invitation carries only the attendee's name and email, nested under "a".
				jsAttendee.put("an",attendeeData.attendeeName);
				jsAttendee.put("e",attendeeData.email);
				
				json.put("a",jsAttendee);
				
			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	
	@Override
	public void IHttpMessagingGroupNewMessageCount() {

		String Url = getServerApiUrl() + "msg/groups/nmc";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();
			
			// An empty JSONObject body is sent.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	@Override
	public void IHttpShareListDelete(ArrayList<Long> shareIdList, ArrayList<String> fileIdList) {

		String Url = getServerApiUrl() + "shares/delete";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// Each id list is added only when non-null and non-empty; with both empty the body
				// is an empty object.
				if (shareIdList != null && shareIdList.size() > 0)
					json.put("idl", new JSONArray(shareIdList));

				if (fileIdList != null && fileIdList.size() > 0)
					json.put("fidl", new JSONArray(fileIdList));

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_DELETE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}

	
	@Override
	public void IHttpShareUpdate(long shareId, String fileId, boolean isPublic) {

		String Url = getServerApiUrl() + "shares/update";
		
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {

			JSONObject json = new JSONObject();

			try {
				// All three fields are always sent, even when fileId is null, in which case
				// org.json drops the key.
				json.put("id", shareId);
				json.put("fid", fileId);
				json.put("p", isPublic);

			} catch (JSONException e) {
			}

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_UPDATE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
		
	}

	//===================================
	//Share APIs
	//===================================
	@Override
	public void IHttpShareDownload(long a_lNo, String a_szFileId, long a_lStartPos, long a_lSize, String a_szDownFilePath, Handler a_oProgressHandler)
	{
		// Share downloads use the download server and send a JSON body with the share id, file id,
		// start position "sp" and size "ds", so a range of the file can be requested.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD) + "shares/file";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", a_lNo);
				json.put("fid", a_szFileId);
				json.put("sp", a_lStartPos);
				json.put("ds", a_lSize);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_DOWNLOAD);
			mResultHandler.registHttpListener(requestData);
			// The POST variant of the client operator's download is used because the parameters
			// travel in the body rather than the path.
			mPrevClientOperator.excuteHttpRequestForDownloadPOST(requestData, a_szDownFilePath, a_oProgressHandler);
		}
	}

	@Override
	public void IHttpShareListHide(ArrayList<String> a_oList, boolean a_bHide)
	{
		String Url = getServerApiUrl() + "shares/hide";

		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				if(a_oList != null && a_oList.size() > 0)
				{
					// "fidl" is added only for a non-empty list; "h" is always sent.
					json.put("fidl", new JSONArray(a_oList));
				}

				json.put("h", a_bHide);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_HIDE);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	//=====================================
	//COWORK APIs
	//=====================================
	@Override
	public void IHttpCoworkCreate(String fileId, ArrayList<PoCoworkAttendee>attendanceList, int publicAuthority, boolean isCustomMode, String message) {
		// attendanceList is always present in the body, as an empty array when no attendees are
		// given.
		String Url = getServerApiUrl() + "cowork/create";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				JSONArray ojsList = new JSONArray();
				if(attendanceList != null && attendanceList.size() > 0) {
					for(int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject attendeeJson = new JSONObject();
						// userId and email are each added only when non-empty; authority is always
						// sent.
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							attendeeJson.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							attendeeJson.put("email", oAttendeeData.email);
						attendeeJson.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), attendeeJson);
					}
				}

				json.put("attendanceList", ojsList);
				json.put("fileId", fileId);
				json.put("publicAuthority", publicAuthority);
				json.put("isCustomMode", isCustomMode);
				// message is trimmed and added only when something remains; a null message throws
				// NullPointerException, which escapes the JSONException catch.
				if (!message.trim().isEmpty())
					json.put("message", message.trim());
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkDelete(ArrayList<String> idList){
		String Url = getServerApiUrl() + "cowork/delete";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// The ids are copied in order into "idList".
				JSONArray jsonIdList = new JSONArray(idList);
				json.put("idList", jsonIdList);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkList(int page, int count, int earlyTime,
			int lateTime, String sort, boolean desc) {
		String Url = getServerApiUrl() + "cowork/list";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("page", page);
				json.put("count", count);
				json.put("earlyTime", earlyTime);
				json.put("lateTime", lateTime);
				json.put("sort", "TIME");
				json.put("desc", true);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_LIST);
			// Cowork list and get requests use HIGH priority, unlike most cowork calls.
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkGet(String fileId, String workId) {
		String Url = getServerApiUrl() + "cowork/get";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// Either id can be left empty; each is added only when non-empty.
				if(!TextUtils.isEmpty(fileId))
					json.put("fileId", fileId);
				if(!TextUtils.isEmpty(workId))
					json.put("workId", workId);

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkAddAttendee(String id, ArrayList<PoCoworkAttendee> attendanceList, int publicAuthority, String message) {
		String Url = getServerApiUrl() + "cowork/add/attendee";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);

				// publicAuthority and message are put only inside this branch, so with no
				// attendees the body is just "id".
				if(attendanceList != null && attendanceList.size() > 0)
				{
					JSONArray ojsList = new JSONArray();
					for (int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject jsonAttendee = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							jsonAttendee.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							jsonAttendee.put("email", oAttendeeData.email);
						jsonAttendee.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), jsonAttendee);
					}

					json.put("attendanceList", ojsList);
					json.put("publicAuthority", publicAuthority);
					json.put("message", message);
				}
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_ADD_ATTEDNEE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkDeleteAttendee(String id, ArrayList<PoCoworkAttendee> attendanceList) {
		String Url = getServerApiUrl() + "cowork/delete/attendee";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);

				if(attendanceList != null && attendanceList.size() > 0)
				{
					JSONArray ojsList = new JSONArray();
					for (int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject jsonAttendee = new JSONObject();
						// Removal needs only userId or email; no authority is sent.
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							jsonAttendee.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							jsonAttendee.put("email", oAttendeeData.email);

						ojsList.put(ojsList.length(), jsonAttendee);
					}

					json.put("attendanceList", ojsList);
				}
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DELETE_ATTENDEE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkDownloadFile(String id, String fileId, long startPosition, long downloadSize, String szDownloadFilePath, Handler progressHandler) {
		// Cowork downloads go to the download server with a JSON body giving the range:
		// startPosition and downloadSize.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD) + "cowork/download/file";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);
				json.put("fileId", fileId);
				json.put("startPosition", startPosition);
				json.put("downloadSize", downloadSize);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_DOWNLOAD);
			mResultHandler.registHttpListener(requestData);
			// As with share downloads, the client operator's POST download carries the JSON body.
			mPrevClientOperator.excuteHttpRequestForDownloadPOST(requestData, szDownloadFilePath, progressHandler);
		}
	}

	@Override
	public void IHttpCoworkCopyFile(String id, String fileId, String folderId) {
		String Url = getServerApiUrl() + "cowork/copy/file";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// Copies the file from the cowork into the given folder; all three ids are sent as
				// given.
				json.put("id", id);
				json.put("fileId", fileId);
				json.put("folderId", folderId);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_COPY_FILE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRecentAttendance() {
		String Url = getServerApiUrl() + "cowork/recent/attendance";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			// No body; the answer is the recent attendance list.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_ATTENDANCE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkModifyAuthority(String id, ArrayList<PoCoworkAttendee> attendanceList) {
		String Url = getServerApiUrl() + "cowork/modify/authority";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("id", id);

				if(attendanceList != null && attendanceList.size() > 0)
				{
					JSONArray ojsList = new JSONArray();
					for (int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject jsonAttendee = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							jsonAttendee.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							jsonAttendee.put("email", oAttendeeData.email);
						// Each modified attendee carries the new authority value; userId and email
						// are added only when non-empty.
						jsonAttendee.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), jsonAttendee);
					}

					json.put("attendanceList", ojsList);
				}
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_MODIFY_AUTHORITY);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkHide(ArrayList<String> idList, boolean hide) {
		String Url = getServerApiUrl() + "cowork/hide";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// The ids are copied in order and the same hide flag applies to all of them.
				JSONArray jsonIdList = new JSONArray(idList);
				json.put("idList", jsonIdList);
				json.put("hide", hide);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_HIDE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeList(int page, int count, int earlyTime, int lateTime) {
		String Url = getServerApiUrl() + "cowork/notice/list";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// earlyTime and lateTime bound the notice time window; page and count page through
				// it.
				json.put("page", page);
				json.put("count", count);
				json.put("earlyTime", earlyTime);
				json.put("lateTime", lateTime);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeClear(ArrayList<String> listNoticeId, boolean isClearAll) {
		String Url = getServerApiUrl() + "cowork/notice/clear";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// Both the id list and isClearAll are always sent; the list may be empty when
				// clearing all.
				JSONArray jsonListNoticeId = new JSONArray(listNoticeId);
				json.put("listNoticeId", jsonListNoticeId);
				json.put("isClearAll", isClearAll);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeReadMark(ArrayList<String> listNoticeId, boolean isReadAll) {
		String Url = getServerApiUrl() + "cowork/notice/readmark";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// The notice ids go under "idList" here, while the clear call uses "listNoticeId".
				JSONArray jsonIdList = new JSONArray(listNoticeId);
				json.put("idList", jsonIdList);
				json.put("isReadAll", isReadAll);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_READ_MARK);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkNoticeUnreadCount() {
		String Url = getServerApiUrl() + "cowork/notice/unreadcount";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			// An empty JSONObject body is sent.
			JSONObject json = new JSONObject();

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRefusePush(boolean invite, boolean extend, boolean update, boolean comment) {
		String Url = getServerApiUrl() + "cowork/refusepush";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// All four push flags are always sent together.
				json.put("invite", invite);
				json.put("extend", extend);
				json.put("update", update);
				json.put("comment", comment);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_REFUSE_PUSH);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkWebLink(String fileId, int publicAuthority, boolean isCustomMode, boolean removeAllUser, ArrayList<String> fileIds) {
		String Url = getServerApiUrl() + "cowork/weblink";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);
				json.put("publicAuthority", publicAuthority);
				json.put("isCustomMode", isCustomMode);
				json.put("removeAllUser", removeAllUser);
				// "fileIds" is added only for a non-empty list; the other four fields are always
				// sent.
				if(fileIds != null && fileIds.size() > 0){
					json.put("fileIds", new JSONArray(fileIds));
				}

			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkReShare(String workId, ArrayList<PoCoworkAttendee> attendanceList, String message, String fileId) {
		String Url = getServerApiUrl() + "cowork/reshare";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				JSONArray ojsList = new JSONArray();
				// Built like IHttpCoworkCreate: the list is always present, possibly empty, and
				// each attendee's userId and email are added only when non-empty.
				if(attendanceList != null && attendanceList.size() > 0) {
					for(int i = 0; i < attendanceList.size(); ++i) {
						PoCoworkAttendee oAttendeeData = attendanceList.get(i);

						JSONObject attendeeJson = new JSONObject();
						if (!TextUtils.isEmpty(oAttendeeData.userId))
							attendeeJson.put("userId", oAttendeeData.userId);
						if (!TextUtils.isEmpty(oAttendeeData.email))
							attendeeJson.put("email", oAttendeeData.email);
						attendeeJson.put("authority", oAttendeeData.authority);

						ojsList.put(ojsList.length(), attendeeJson);
					}
				}

				json.put("attendanceList", ojsList);
				json.put("workId", workId);
				json.put("message", message);
				json.put("fileId", fileId);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRecentInvite(int requestCount) {
		String Url = getServerApiUrl() + "cowork/recentinvite";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				// The caller chooses how many recent invitees to ask for.
				json.put("requestCount", requestCount);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpCoworkRecentInviteDelete(String deleteType, String idDelete) {
		String Url = getServerApiUrl() + "cowork/recentinvitedelete";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url))
		{
			JSONObject json = new JSONObject();
			try {
				json.put("deleteType", deleteType);
				// idDelete is added only when non-empty; deleteType is always sent.
				if(!TextUtils.isEmpty(idDelete))
					json.put("idDelete", idDelete);
			} catch (JSONException e) { }

			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RECENT_INVITE_DELETE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	/**
	 * Only the file id is sent; the body variable is named list but holds a JSONObject.
	 */
	@Override
	public void IHttpCoworkReadLink(String fileId) {
		// api url
		String Url = getServerApiUrl() + "cowork/readlink";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("fileId", fileId);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_READ_LINK);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * File-comment calls run under their own category; this one sends the file, the work, the
	 * owner and the comment text.
	 */
	@Override
	public void IHttpFileCommentCreate(String idFile, String idWork, String idDocOwnedUser, String comment) {
		// api url
		String Url = getServerApiUrl() + "filecomment/createfilecomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idFile", idFile);
			list.put("idWork", idWork);
			list.put("idDocOwnerUser", idDocOwnedUser);
			list.put("comment", comment);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_CREATE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * The comment id and file id together name the comment to delete.
	 */
	@Override
	public void IHttpFileCommentDelete(String idComment, String idFile) {
		// api url
		String Url = getServerApiUrl() + "filecomment/deletefilecomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idComment", idComment);
			list.put("idFile", idFile);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_DELETE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * Updates the text of an existing comment by its id.
	 */
	@Override
	public void IHttpFileCommentUpdate(String idComment, String comment) {
		// api url
		String Url = getServerApiUrl() + "filecomment/updatefilecomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idComment", idComment);
			list.put("comment", comment);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_UPDATE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * Paging is by fetchSize and page; the ids are sent as given.
	 */
	@Override
	public void IHttpFileCommentList(String idFile, String idUser, String idDocOwnedUser, int fetchSize, int page) {
		// api url
		String Url = getServerApiUrl() + "filecomment/getfilecommentlist";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idFile", idFile);
			list.put("idUser", idUser);
			list.put("idDocOwnedUser", idDocOwnedUser);
			list.put("fetchSize", fetchSize);
			list.put("page", page);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * Only the comment id is sent.
	 */
	@Override
	public void IHttpFileCommentIsValidComment(String idComment) {
		// api url
		String Url = getServerApiUrl() + "filecomment/isvalidcomment";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("idComment", idComment);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * The endpoint path and the sub-category both come from the caller: a_sCategory_AppId "x"
	 * gives B + "/api/1/connect/x", and a_iSubCategory_AppId is used as the sub-category code
	 * unchanged.
	 */
	@Override
	public void IHttpOAuthGetAppId(String a_sCategory_AppId, int a_iSubCategory_AppId) {

		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		PoHttpRequestData requestData;
		// A null body is sent with POST.
		requestData = new PoHttpRequestData(Url, null,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, a_iSubCategory_AppId);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	/**
	 * Login callbacks go through the client operator's OAuth routine with a caller-chosen path and
	 * sub-category.
	 */
	@Override
	public void IHttpOAuthLoginCallback(PoRequestOAuthData a_oOAuthData, String a_sCategory_AppId, int a_iSubCategory_AppId) {
		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// A fresh header manager sets the BID cookie from makeMD5 of the device id before the body
		// is built, so the cookie is in place before the send.
		PoHttpHeaderManager headerMgr = new PoHttpHeaderManager(m_oContext);
		headerMgr.setCookieBID(PoEncoder.makeMD5(a_oOAuthData.deviceId));

		JSONObject list = new JSONObject();
		try {
			// Both "autologin" and "autoLogin" are put; JSON keys are case-sensitive, so the body
			// carries two separate keys, both true.
			list.put("autologin", true);
			list.put("access_token", a_oOAuthData.access_token);
			list.put("phoneNumber", a_oOAuthData.phoneNumber);
			list.put("pushId", a_oOAuthData.pushId);
			list.put("autoLogin", true);
			list.put("deviceName", a_oOAuthData.deviceName);
			list.put("manufacturerId", a_oOAuthData.manufacturerId);
			list.put("marketName", a_oOAuthData.marketName);
			// orangeNameId and adv are each added only when present.
			if (!TextUtils.isEmpty(a_oOAuthData.orangeNameId)) {
				list.put("orangeNameId", a_oOAuthData.orangeNameId);
			}

			if (a_oOAuthData.gaCampaignParams != null) {
				list.put("adv", a_oOAuthData.gaCampaignParams.toJSONObject());
			}
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, a_iSubCategory_AppId);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpOAuthRegistCallback(PoRequestOAuthData a_oOAuthData, String a_sCategory_AppId, int a_iSubCategory_AppId) {

		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// Registration sets the same derived BID cookie as the login callback.
		PoHttpHeaderManager headerMgr = new PoHttpHeaderManager(m_oContext);
		headerMgr.setCookieBID(PoEncoder.makeMD5(a_oOAuthData.deviceId));

		JSONObject list = new JSONObject();
		try {

			list.put("autologin", true);
			list.put("access_token", a_oOAuthData.access_token);
			// The password is optional here: it is hashed and added only when non-empty.
			if (!TextUtils.isEmpty(a_oOAuthData.password)) {
				list.put("password", PoEncoder.onEncode_SHA256(a_oOAuthData.password));
			}
			list.put("phoneNumber", a_oOAuthData.phoneNumber);
			list.put("pushId", a_oOAuthData.pushId);
			list.put("autoLogin", true);
			list.put("deviceName", a_oOAuthData.deviceName);
			list.put("manufacturerId", a_oOAuthData.manufacturerId);
			list.put("marketName", a_oOAuthData.marketName);
			// openId is added whenever it is non-null, even when empty.
			if (a_oOAuthData.openId != null) {
				list.put("openId", a_oOAuthData.openId);
			}

			if (a_oOAuthData.gaCampaignParams != null) {
				list.put("adv", a_oOAuthData.gaCampaignParams.toJSONObject());
			}

			if (!TextUtils.isEmpty(a_oOAuthData.orangeNameId)) {
				list.put("orangeNameId", a_oOAuthData.orangeNameId);
			}
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, a_iSubCategory_AppId);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpModifyOAuthCallback(PoRequestOAuthData a_oOAuthData, String a_sCategory_AppId, int a_iSubCategory_AppId) {

		// api url
		String Url = getServerApiUrl() + "connect/" + a_sCategory_AppId;

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// The modify callback repeats the registration body and cookie step; the caller's
		// sub-category is what marks it as a modification.
		PoHttpHeaderManager headerMgr = new PoHttpHeaderManager(m_oContext);
		headerMgr.setCookieBID(PoEncoder.makeMD5(a_oOAuthData.deviceId));

		JSONObject list = new JSONObject();
		try {
			list.put("autologin", true);
			list.put("access_token", a_oOAuthData.access_token);
			if (!TextUtils.isEmpty(a_oOAuthData.password)) {
				list.put("password", PoEncoder.onEncode_SHA256(a_oOAuthData.password));
			}
			list.put("phoneNumber", a_oOAuthData.phoneNumber);
			list.put("pushId", a_oOAuthData.pushId);
			list.put("autoLogin", true);
			list.put("deviceName", a_oOAuthData.deviceName);
			list.put("manufacturerId", a_oOAuthData.manufacturerId);
			list.put("marketName", a_oOAuthData.marketName);
			if (a_oOAuthData.openId != null) {
				list.put("openId", a_oOAuthData.openId);
			}

			if (a_oOAuthData.gaCampaignParams != null) {
				list.put("adv", a_oOAuthData.gaCampaignParams.toJSONObject());
			}

			if (!TextUtils.isEmpty(a_oOAuthData.orangeNameId)) {
				list.put("orangeNameId", a_oOAuthData.orangeNameId);
			}
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_OAUTH, a_iSubCategory_AppId);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpAnalysisEndUserResponseTime(int enduserResponseTime, String apiName, long fileSize) {
		// url
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS) + "analysis/enduserresponsetime";
		// Analysis reports go to the analysis server base.
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS), url) == false)
			return;
		
		// param
		JSONObject list = new JSONObject();
		try {
			// The response time, API name and file size are sent as given.
			list.put("endUserResponseTime", enduserResponseTime);
			list.put("api", apiName);
			list.put("size", fileSize);
		} catch (JSONException e) {
		}
		
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_ENDUSERRESPONSETIME);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnalysisApplicationLaunched() {
		// The launch report uses version 2 of the analysis server and carries no body.
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/launched";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), url) == false)
			return;

		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_LAUNCHED);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnalysisPushReceived(int pushEventId, String userId) {
		
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/push/received";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), url) == false)
			return;
		
		// param
		JSONObject list = new JSONObject();
		// The push event id and user id identify which push was received.
		try {
			list.put("pushEventId", pushEventId);
			list.put("userId", userId);
		} catch (JSONException e) {
		}
		
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_PUSH_RECEIVED);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnalysisPushClicked(int pushEventId, String userId) {
		
		String url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/push/clicked";
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), url) == false)
			return;
		
		// param
		JSONObject list = new JSONObject();
		// Same body as the received report, sent to the clicked endpoint.
		try {
			list.put("pushEventId", pushEventId);
			list.put("userId", userId);
		} catch (JSONException e) {
		}
		
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_PUSH_CLICKED);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnnouncementList(PoRequestAnnounceData a_oAnnounceData) {
		// api url
		String Url = getServerApiUrl() + "announcement/list";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		// osType is fixed to "android"; the other fields come from the request data.
		try {
			list.put("date", a_oAnnounceData.date);
			list.put("language", a_oAnnounceData.language);
			list.put("version", a_oAnnounceData.version);
			list.put("clientType", a_oAnnounceData.clientType);
			list.put("osType", "android");
			list.put("isPush", a_oAnnounceData.isPush);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANNOUNCE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANNOUNCE_LIST);
		// Announcement requests use HIGH priority.
		requestData.setReqeustPriority(Request.Priority.HIGH);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpAnnouncementGet(PoRequestAnnounceData a_oAnnounceData) {
		// api url
		String Url = getServerApiUrl() + "announcement/get";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		try {
			list.put("date", a_oAnnounceData.date);
			list.put("language", a_oAnnounceData.language);
			list.put("version", a_oAnnounceData.version);
			list.put("clientType", a_oAnnounceData.clientType);
			list.put("osType", "android");
			list.put("isPush", a_oAnnounceData.isPush);
			// The get call adds announceId to the list call's fields.
			list.put("announceId", a_oAnnounceData.announceId);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANNOUNCE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANNOUNCE_GET);
		requestData.setReqeustPriority(Request.Priority.HIGH);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpCouponGetInfo(String couponId) {
		// api url
		String Url = getServerApiTargetUrl("2") + "coupon/info";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		// api data check
		JSONObject list = new JSONObject();
		// Only the coupon id is sent to the version-2 endpoint.
		try {
			list.put("couponId", couponId);
		} catch (JSONException e) {
		}

		// api execute
		PoHttpRequestData requestData;
		requestData = new PoHttpRequestData(Url, list,
				PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COUPON, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COUPON_GETINFO);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpSendMailPCADownload() {
		// A GET with no body on the version-1 base.
		String url = getServerApiUrl() + "sendmail/pcadownload";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), url) == false)
			return;

		PoHttpRequestData requestData = new PoHttpRequestData(url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SENDMAIL, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_PCA_DOWNLOAD);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpSendMailSyncDownload() {
		// A GET with no body on the version-2 base.
		String url = getServerApiTargetUrl("2") + "sendmail/sync";
		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), url) == false)
			return;


		PoHttpRequestData requestData = new PoHttpRequestData(url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SENDMAIL, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_SYNC_DOWNLOAD);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType type) {
		String url = getServerApiTargetUrl("2") + "sendmail/pcoffice";
		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), url) == false)
			return;


		// a missing install type is sent as NORMAL
		JSONObject list = new JSONObject();
		try {
			if(type == null) {
				list.put("source", PoHTTPDefine.SendEmailPcInstallType.NORMAL.toString());
			} else {
				list.put("source", type.toString());
			}
		} catch (JSONException e) {
		}

        PoHttpRequestData requestData = new PoHttpRequestData(url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SENDMAIL, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SENDMAIL_PC_OFFIE);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

    @Override
    public void IHttpExternalFileDownload(String url, String strDownloadFilePath) {
        // No URL building and no checker: the caller's URL is requested as given and written to
        // strDownloadFilePath by the client operator.
        PoHttpRequestData requestData = new PoHttpRequestData(url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_EXTERNAL_DOWNLOAD, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_EXTERNAL_DOWNLOAD);
        mResultHandler.registHttpListener(requestData);
        mPrevClientOperator.excuteHttpRequestForExternalDownload(requestData, strDownloadFilePath);
    }

	@Override
	public void IHttpNotificationImageDownload(String url, String strDownloadFilePath) {
		// Same external-download path as IHttpExternalFileDownload, tagged under the notification
		// category instead.
		PoHttpRequestData requestData = new PoHttpRequestData(url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_NOTIFICATION, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_NOTIFICATION_DOWNLOAD);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForExternalDownload(requestData, strDownloadFilePath);
	}

	@Override
	public void IHttpUserActionCheck() {
		// api url
		String Url = getServerApiUrl() + "account/useraction/action";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;



		// The literal sub-category 1 marks the action check; IHttpUserActionDelete below uses 2.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_USERACTION, 1);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpUserActionDelete(String clickType) {
		// api url
		String Url = getServerApiUrl() + "account/useraction/click";

		// api valid check
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) == false)
			return;


		// api data check
		JSONObject list = new JSONObject();
		try {
			// The click type is sent as given.
			list.put("type", clickType);
		} catch (JSONException e) {
		}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, list, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_USERACTION, 2);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	// errorReport
	@Override
	public void IHttpSendErrorReporting( String userId, List<PoRequestErrorReportData> errorDataList )
	{
		// The error logs go to the version-1 analysis base.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS) + "analysis/storesynclogs";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS), Url) ) {
			JSONObject json = new JSONObject();
			try {
				JSONArray jsList = new JSONArray();
				for(PoRequestErrorReportData errorData : errorDataList){
					JSONObject errorJson = new JSONObject();
					// position is sent as the enum's ordinal, so the third constant sends 2;
					// reordering that enum changes the numbers the server receives.
					errorJson.put("position", errorData.position.ordinal());
					errorJson.put("time", errorData.time);
					errorJson.put("revision", errorData.revision);
					errorJson.put("fileId", errorData.fileId);
					errorJson.put("fileRevision", errorData.fileRevision);
					errorJson.put("ext", errorData.ext);
					errorJson.put("size", errorData.size);
					errorJson.put("reason", errorData.reason);
					errorJson.put("response", errorData.response);
					errorJson.put("crashed", errorData.crashed);
					errorJson.put("networkInfo", errorData.networkInfo);
					errorJson.put("detail", errorData.detail);
					errorJson.put("userConfirmed", errorData.userConfirmed);
					errorJson.put("modified", errorData.modified);
					// Each report becomes one object appended in list order; a null errorDataList
					// throws NullPointerException outside this catch.
					jsList.put(jsList.length(), errorJson);
				}
				json.put("userId", userId);
				json.put("logList", jsList);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_STORESYNCLOGS);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpSendFileOpenReporting(PoRequestFileOpenReportData openFileData) {
		// The URL uses version 2 of the analysis server.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2" ) + "analysis/file/open";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", openFileData.fileId);
				json.put("extension", openFileData.ext);
				json.put("size", openFileData.size);
				// level and position both receive the same ordinal value.
				json.put("level", openFileData.position.ordinal());
				json.put("position", openFileData.position.ordinal());
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_FILE_OPEN);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetMyAuthInfo() {
		String Url = getServerApiUrl() + "team/myauthinfo";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_MYAUTHINFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetFileShareAvailable(PoRequestTeamPlanData a_oTeamplanData) {
		String Url = getServerApiUrl() + "team/availableshare";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				JSONArray jsList = new JSONArray();
				// The file ids are copied in iteration order into "fileIds".
				Iterator<String> iter = a_oTeamplanData.mFileIds.iterator();
				while (iter.hasNext()) {
					jsList.put(iter.next());
				}
				json.put("fileIds", jsList);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_AVAILABLESHARE);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}

	@Override
	public void IHttpTeamSSOConnectionID(String aEmail) {
		// The SSO lookup uses the version-2 base and sends only the email.
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "team/sso/metadata/id";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("email", aEmail);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_SSO_METADATA_ID);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetTeamInfo(boolean includeMember) {
		String Url = getServerApiUrl() + "team/info";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
			JSONObject json = new JSONObject();
			try {
				// The flag asks for member details to be included.
				json.put("includeMemberInfo", includeMember);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_INFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetExternalShareInfo(String fileId, boolean includeMember) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "team/external/share/info";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);
				// The file id and the member flag are both always sent.
				json.put("includeMyTeamMembers", includeMember);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_EXTERNAL_SHARE_INFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	// Payment
	@Override
	public void IHttpTeamPaymentInfo( String idTeam ) {
		String Url = getServerApiUrl() + "payment/teampayinfo";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url) ) {
			JSONObject json = new JSONObject();
			try {
				// Only the team id is sent; unlike the other payment calls above, this one passes
				// through the checker.
				json.put("idTeam", idTeam);
			} catch (JSONException e) {
			}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PAYMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_TEAM_INFO);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpTeamGetProperties() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "team/getproperties";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			// The property names are fixed here; callers cannot ask for other properties.
			ArrayList<String> properties = new ArrayList<String>();
			properties.add("externalFilePermission");
			properties.add("externalShared");
			JSONArray jsonProperties = new JSONArray(properties);
			JSONObject json = new JSONObject();
			try {
				json.put("properties", jsonProperties);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_GET_PROPERTIES);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpPODocumentDownload( String fileId, String downlodPath, Handler progressHandler ) {
		String aApiTarget = "2";
		// The file id forms the last path segment on the version-2 download server.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/download/" + fileId;
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url , null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_DOWNLOAD);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestForDownload( requestData , downlodPath, progressHandler );
		}
	}

	@Override
	public void IHttpPODocumentDownload(String polarisDocumentId, String seedId, String downlodPath, Handler progressHandler) {
		String aApiTarget = "2";
		// Both ids form the path: document "d1" with seed "s1" gives D +
		// "/api/2/polarisdocument/get/d1/s1".
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/get/" + polarisDocumentId + "/" + seedId;
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			PoHttpRequestData requestData = new PoHttpRequestData( Url , null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_GET_SEED_DOWNLOAD);
			mResultHandler.registHttpListener(requestData);
			mPrevClientOperator.excuteHttpRequestForDownload( requestData , downlodPath, progressHandler );
		}
	}

	@Override
	public void IHttpPODocumentRevisionHistory(String polarisDocumentId) {
		String aApiTarget = "2";
		// The history and last-seed calls also use the version-2 download base, but through Volley
		// rather than the client operator.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/history";
		// polarisDocumentId is sent in the JSON body.
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("polarisDocumentId", polarisDocumentId);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url , json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_HISTORY);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpPODocumentLastSeedId(String polarisDocumentId) {
		String aApiTarget = "2";
		// No priority is set, so this keeps the default from PoHttpRequestData.
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget ) + "polarisdocument/lastseedid";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_DOWNLOAD, aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				json.put("polarisDocumentId", polarisDocumentId);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url , json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_POLARISDOCUMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_POLARISDOCUMENT_LAST_SEEDID);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	// kinesis Http
	@Override
	public void IHttpGetKinesisCognitoId( String devProviderId ) {

		// The developer log-collect base is used with version 2.
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URI_TYPE_KINESIS_DEVELOPER, aApiTarget ) + "logcollect/cognitoid";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URI_TYPE_KINESIS_DEVELOPER, aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				// The current SID cookie is read from the client operator's header manager at call
				// time and placed in the body.
				json.put("sid", mPrevClientOperator.getHttpHeaderManager().getCookieSID());
				if(!TextUtils.isEmpty(devProviderId)) {
					json.put("developerProviderID", devProviderId);
				}
			} catch (JSONException e) {}
			// The sub-category is the literal 20000; the config and time calls below use 20001 and
			// 20002.
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_LOG_COLLECT, 20000);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpGetKinesisConfig() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget ) + "logcollect/config";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget), Url) ) {
			// A POST with no body.
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_LOG_COLLECT, 20001);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpGetServerTime() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget ) + "logcollect/time";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_KINESIS_CONFIG, aApiTarget), Url) ) {
			// Unlike the config call, the server time is fetched with GET.
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_LOG_COLLECT, 20002);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByGetMethod(requestData);
		}
	}

    // android custom log
    @Override
    public void IHttpSendLogDataOver(String size) {
        // size is appended to the query string as given, without URL encoding: "512" gives
        // "...?var1=offlineLogSizeOver:512".
        String Url =  getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/log/access?var1=offlineLogSizeOver:" + size;
        if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) ){
            PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_LOG_DATA_OVER );
            requestData.setReqeustPriority(Request.Priority.NORMAL);
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByGetMethod(requestData);
        }

    }

    @Override
    public void IHttpCustomAnalysislog(JSONObject logjson) {
        String Url =  getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "analysis/log/access?paramSegments=";
        if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl( PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) ){
            // The checker sees the URL before the payload is added; the payload is the Base64 of
            // the JSON's bytes in the platform default charset, appended after the check.
            Url = Url + PoEncoder.getBase64encode( logjson.toString().getBytes());
            // The sub-category is the literal 2001.
            PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ANALYSIS, 2001 );
            requestData.setReqeustPriority(Request.Priority.NORMAL);
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByGetMethod(requestData);
        }
    }

	// Orange Account
	@Override
	public void IHttpOrangeStatus() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/access/status";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			// No body; the request is a version-2 POST.
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ORANGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ACCESS_STATUS);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeAccessRight() {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/access/right";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ORANGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ACCESS_RIGHT);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeRegist(String nameId, PoRequestAccountRegistData a_accountRegistData) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/association/registnew";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				// Two body shapes: an existing-password registration sends the hashed password, if
				// any, and linkId; otherwise the contact fields, the hashed device id and
				// existPassword false. Both shapes include nameId, and the device fields are
				// appended after the branch.
				if(a_accountRegistData.existPassword){
					json.put("nameId", nameId);
					json.put("firstName", a_accountRegistData.firstName);
					json.put("lastName", a_accountRegistData.lastName);
					if (a_accountRegistData.password != null) {
						json.put("password", PoEncoder.onEncode_SHA256(a_accountRegistData.password));
					}
					json.put("email", a_accountRegistData.email);
					json.put("autoLogin", true);
					json.put("linkId", a_accountRegistData.linkId);
				}else{
					json.put("nameId", nameId);
					json.put("firstName", a_accountRegistData.firstName);
					json.put("lastName", a_accountRegistData.lastName);
					json.put("email", a_accountRegistData.email);
					json.put("pushId", a_accountRegistData.pushId);
					json.put("phoneNumber", a_accountRegistData.phoneNumber);
					json.put("deviceId", PoEncoder.makeMD5(a_accountRegistData.deviceId));
					json.put("autoLogin", true);
					json.put("existPassword", false);
				}
				json.put("deviceName", a_accountRegistData.deviceName);
				json.put("manufacturerId", a_accountRegistData.manufacturerId);
				json.put("marketName", a_accountRegistData.marketName);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ORANGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_REGIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeRegistExist(String nameId, PoRequestAccountRegistData a_accountRegistData, String a_azNewEmail, String a_szNewPassword) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/association/registexist";
		if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url)) {
			JSONObject json = new JSONObject();
			try {
				json.put("nameId", nameId);
				json.put("newEmail", a_azNewEmail);
				// Both the new password and the current password are hashed before sending; a null
				// password is passed to the encoder as is.
				json.put("newPassword", PoEncoder.onEncode_SHA256(a_szNewPassword));
				json.put("firstName", a_accountRegistData.firstName);
				json.put("lastName", a_accountRegistData.lastName);
				json.put("password", PoEncoder.onEncode_SHA256(a_accountRegistData.password));
				json.put("email", a_accountRegistData.email);
				json.put("autoLogin", true);
                json.put("linkId", a_accountRegistData.linkId);
                json.put("deviceName", a_accountRegistData.deviceName);
                json.put("manufacturerId", a_accountRegistData.manufacturerId);
                json.put("marketName", a_accountRegistData.marketName);
			} catch (JSONException e) {}


			PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ORANGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_REGISTEXIST);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}
	}

	@Override
	public void IHttpOrangeNameIdCheck(String nameId) {
		String aApiTarget = "2";
		String Url = getServerApiTargetUrl(aApiTarget) + "orange/association/nameidcheck";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(aApiTarget), Url) ) {
			JSONObject json = new JSONObject();
			try {
				// Only the name id is sent, to check whether it is taken.
				json.put("nameId", nameId);
			} catch (JSONException e) {}
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ORANGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_NAMEID_CHECK);
			requestData.setReqeustPriority(Request.Priority.NORMAL);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByPostMethod(requestData);
		}

	}

	@Override
	public void IHttpFavoriteList() {
		String Url = getServerApiTargetUrl("2") + "drive/star/list";
		if( mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) ) {
			// The favorites list is a GET with the literal sub-category 38; the update call uses
			// 37.
			PoHttpRequestData requestData = new PoHttpRequestData( Url ,null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 38);
			requestData.setReqeustPriority(Request.Priority.HIGH);
			mResultHandler.registHttpListener(requestData);
			mHttpVolleyOperator.requestJsonByGetMethod(requestData);
		}

	}

	@Override
	public void IHttpUpdateFavorite(List<PoDriveRequestFavoriteData> oDriveUpdateFavorite) {
		String Url = getServerApiTargetUrl("2") + "drive/star/update";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {			
			JSONArray ojsFavoriteItemList = new JSONArray();
			for(PoDriveRequestFavoriteData oData : oDriveUpdateFavorite) {
				JSONObject objJson = new JSONObject();
			
				// Entries with a null fileId are dropped, and updateList is put only inside the
				// loop, so an empty list sends an empty body.
				if(oData.fileId != null) {
					objJson.put("fileId", oData.fileId);
					objJson.put("star"	, oData.star);
					objJson.put("isShared", oData.isShared);
					
					ojsFavoriteItemList.put(ojsFavoriteItemList.length(), objJson);
				}
			
				json.put("updateList", ojsFavoriteItemList);
			}
		} catch (JSONException e) {	}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_DRIVE, 37);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	// drive template
	

	@Override
	public void IHttpTemplateList(PoTemplateList templateList) {
		String Url = getServerApiTargetUrl("2") + "document/template/list";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();

		try {
			// type and language select the template list.
			json.put("type"		, templateList.type);
			json.put("language"	, templateList.language);
		} 
		catch (JSONException e) {}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEMPLATE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEMPLATE_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpTemplateDownload(String templateId) {
	}

	@Override
	public String IHttpTemplateThumbnailDownloadUrl(String templateId) {
		// Builds a URL only, without a checker call or a request: id "t1" gives B +
		// "/api/2/document/template/thumbnail/download/t1".
		return (getServerApiTargetUrl("2") + "document/template/thumbnail/download/" + templateId);
	}

	
	// Error Report
	@Override
	public void IHttpReportDocError(PoRequestDocErrorData requestDocErrorData, Handler progressHandler) {
		String errorReportUrl;
		// The endpoint is chosen by server type: the two production types get one fixed URL and
		// every other type gets the other; neither depends on setServerUrl.
		if(HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.PRODUCTION_SERVER || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER)
			errorReportUrl = "https://cs.docsuite.example/api/pc/errorreport";
		else
			errorReportUrl = "http://203.0.113.10:9995/api/pc/errorreport";
		
		// No registration with mResultHandler; the client operator sends the report and receives
		// the progress handler directly.
		mPrevClientOperator.excuteHttpRequestDocErrorReport(errorReportUrl, requestDocErrorData, progressHandler);
	}

	
	
	// UsageData
	@Override
	public void IHttpGetUsage() {
		String Url = getServerApiTargetUrl("2") + "usage/get";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		// A GET with no body and no priority set.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_USAGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_USAGE_GET);
		mResultHandler.registHttpListener(requestData);
		
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpAddUsage(List<PoRequestUsageActionData> oUsageActionDataList) {
		String Url = getServerApiTargetUrl("2") + "usage/add";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray ojsUsageActionItemList = new JSONArray();
			// Each usage action becomes one object in input order; a null list throws
			// NullPointerException outside this catch.
			for(PoRequestUsageActionData oData : oUsageActionDataList) {
				JSONObject objJson = new JSONObject();

				objJson.put("editorId"			, oData.editorId);
				objJson.put("fileId"			, oData.fileId);
				objJson.put("ext"				, oData.ext);
				objJson.put("size"				, oData.size);
				objJson.put("fileName"			, oData.fileName);
				objJson.put("actionType"		, oData.actionType);
				objJson.put("documentPosition"	, oData.documentPosition);
				objJson.put("externalCloudType", oData.externalCloudType);
				objJson.put("offline"			, oData.offline);
				objJson.put("editTime"			, oData.editTime);
				objJson.put("userId"			, oData.userId);
				
				ojsUsageActionItemList.put(ojsUsageActionItemList.length(), objJson);
			}
			
			// requestTime is in milliseconds, unlike the seconds sent in operatedTime by the drive
			// action reports.
			jsonObject.put("requestTime"	, System.currentTimeMillis());
			jsonObject.put("actionList"		, ojsUsageActionItemList);
		} catch (JSONException e) {	}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, jsonObject, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_USAGE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_USAGE_ADD);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpSendLink(String urlLink) {
		// The caller's URL is used as given, with no checker call, and fetched with GET under the
		// literal sub-category 1.
		PoHttpRequestData requestData = new PoHttpRequestData(urlLink, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SENDLINK, 1);
		mResultHandler.registHttpListener(requestData);
		
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	@Override
	public void IHttpGetBMInfo() {
		String Url = getServerApiTargetUrl("2") + "policy/bminfo";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
		{
			return;
		}
		
		// The literal sub-category 1 under the policy category; a GET with no body.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_POLICY, 1);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByGetMethod(requestData);
	}

	// InApp Text
	@Override
	public void IHttpGetInAppMediaInvitePcOfficeText(String language, int deviceType, String version) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/invitepcoffice/text";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			// language, deviceType and version are sent as given; the edit-banner and PC-install
			// lists below use the same body shape.
			json.put("language", language);
			json.put("deviceType", deviceType);
			json.put("version", version);
		} 
		catch (JSONException e) {}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_INVITEPCOFFICE_TEXT);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	@Override
	public void IHttpGetInAppMediaEditBannerList(String language, int deviceType, String version) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/list/editbanner/filebrowser";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			json.put("language", language);
			json.put("deviceType", deviceType);
			json.put("version", version);
		} 
		catch (JSONException e) {}
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_EDIT_BANNER_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpInAppMediaLastNotify(int deviceType, String language) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/lastnotify";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			// This call names the device field "device" rather than "deviceType".
			json.put("device", deviceType);
			json.put("language", language);
		} 
		catch (JSONException e) {}
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_LAST_NOTIFY);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpGetInAppMediaPcInstallList(String language, int deviceType, String version) {
		String Url = getServerApiTargetUrl("2") + "inappmedia/list/pcinstall";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("language", language);
			json.put("deviceType", deviceType);
			json.put("version", version);
		} 
		catch (JSONException e) {}

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_INAPPMEDIA, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_INAPPMEDIA_PCINSTALL_LIST);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	
	@Override
	public void IHttpGeneralUTMLog(PoRequestUTMLogData requestUTMLogData) {
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "log/generallog/clientlog";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) == false)
				return;
		
		JSONObject json = new JSONObject();
		try {
			JSONObject resultJson = new JSONObject();
			
			json.put("userId"		, requestUTMLogData.userId);
			json.put("type"			, requestUTMLogData.type);
			// The campaign log is turned into JSON, then Base64-encoded from its bytes; a null
			// gaCampaignParams throws NullPointerException, which escapes the JSONException catch.
			json.put("log"			, PoEncoder.getBase64encode(requestUTMLogData.gaCampaignParams.toJSONobjectGeranlLog().toString().getBytes()));
			// The device id goes through makeMD5, as in the login and registration calls.
			json.put("deviceId"		, PoEncoder.makeMD5(requestUTMLogData.deviceId));
		} catch (JSONException e) { }
		
		// UTM and JalvaTo logs share the same endpoint and the same codes 1005/1, so the result
		// handler cannot tell their responses apart.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_LOG, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_LOG_GENERAL_UTM_LOG);
		requestData.setReqeustPriority(Request.Priority.NORMAL);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	// JalvaTo
	@Override
	public void IHttpGeneralJalvaToLog(PoRequestJalvaToLogData logData) {
		
		// Logs an info line under the tag "AIR_BRIDGE" each time the method is called, before the
		// checker runs.
		Log.i("AIR_BRIDGE", "PoLinkHttpInterfaceVolley - IHttpGeneralJalvaToLog()");
		
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2") + "log/generallog/clientlog";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_ANALYSIS, "2"), Url) == false)
				return;
		
		JSONObject json = new JSONObject();
		try {
			JSONObject resultJson = new JSONObject();
			
			json.put("userId"		, logData.mUserId);
			json.put("type"			, logData.mType);
			// Same encoding as the UTM log: JSON from the parameters, Base64 of its bytes.
			json.put("log"			, PoEncoder.getBase64encode(logData.mJalvaToParams.toJSONobjectGeranlLog().toString().getBytes()));
			json.put("deviceId"		, PoEncoder.makeMD5(logData.mDeviceId));
		} catch (JSONException e) { 
			Log.e("AIR_BRIDGE", "PoLinkHttpInterfaceVolley - IHttpGeneralJalvaToLog() - e :[" + e.getMessage() + "]");
		}
		
		// No priority is set here, so this request keeps the default, unlike the UTM method above.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_LOG, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_LOG_GENERAL_UTM_LOG);
		
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpSMSGetEmail(String smsId) {
		String Url = getServerApiTargetUrl("1") + "sms/getemail";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			// Only the SMS id is sent, to the version-1 base.
			json.put("smsId", smsId);
		} catch (JSONException e) { }

		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SMS, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SMS_GET_EMAIL);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	// Image Download
	@Override
	public void IHttpImageDownload(String url, String imageModifiedTime, PoLinkHttpInterface.OnHttpImageDownloadListener listener) {
		// The whole download is delegated, and the listener goes straight to the Volley operator
		// rather than through mResultHandler.
		mHttpVolleyOperator.requestImageDownload(url, imageModifiedTime, listener);
	}

	
	// VMemo
	@Override
	public void IHttpVMemoVoiceUpload(PoCommonMultiPartUploadData multiPartUploadData, Handler progressHandler) {
		// Voice uploads go to the voice memo upload server, version 2, through the client
		// operator's external upload.
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_UPLOAD, "2") + "voicememo/voice/upload";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_UPLOAD, "2"), Url) == false)
			return;
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO, 1);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteExternalHttpRequestUpload(requestData, multiPartUploadData);
	}

	
	@Override
	public void IHttpVMemoStatus(String fileId) {
		String Url = getServerApiTargetUrl("2") + "voicememo/status";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("2"), Url) == false)
			return;

		JSONObject json = new JSONObject();
		try {
			json.put("fileId", fileId);
		} catch (JSONException e) { }

		// The voice memo sub-categories are literals: 1 for upload, 3 for status, 4 and 5 for the
		// two downloads.
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO, 3);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);
	}

	
	@Override
	public void IHttpVMemoVoiceDownload(String downloadPath, String fileId, Handler progressHandler) {
		// The path ends in "/0/0/": file "v9" gives V + "/api/2/voicememo/voice/download/v9/0/0/".
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2") + "voicememo/voice/download/" + fileId + "/0/0/";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2"), Url) == false)
			return;
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO, 4);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, downloadPath, progressHandler);
	}

	@Override
	public void IHttpVMemoTextDownload(String downloadPath, String fileId, int fileRevision, Handler progressHandler) {
		// The text download adds the revision: file "v9" at revision 2 gives V +
		// "/api/2/voicememo/text/download/v9/2/0/0/".
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2") + "voicememo/text/download/" + fileId + "/" + fileRevision + "/0/0/";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_VMEMO_DOWNLOAD, "2"), Url) == false)
			return;				
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, null, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_VOICE_MEMO, 5);
		mResultHandler.registHttpListener(requestData);
		mPrevClientOperator.excuteHttpRequestForDownload(requestData, downloadPath, progressHandler);
	}

	
	// CrashReportable
	@Override
	public void IHttpGetCrashReportable(boolean isChina) {
		// Builds on the API base by type with version 2, which gives the same base as
		// getServerApiTargetUrl("2").
		String Url = getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API, "2") + "crashreport/reportable";

		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API, "2"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("isChina", isChina);
		} catch (JSONException e) { }
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_CRASHREPORT_REPORTABLE, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_CRASHREPORT_REPORTABLE);
		mResultHandler.registHttpListener(requestData);
		// The request is sent through the client operator's OAuth routine rather than Volley.
		mPrevClientOperator.excuteHttpRequestOAuth(requestData);
	}

	@Override
	public void IHttpPdfConvertToOffice(String ext, String fileName, String fileId) {
		// Posts the extension, file name and file id as given to the version-1 conversion
		// endpoint.
		String Url = getServerApiTargetUrl("1") + "pdf/convert/po";
		
		if(mHttpVaildAPIChecker.isAvailableAPI(getServerApiTargetUrl("1"), Url) == false)
			return;
		
		JSONObject json = new JSONObject();
		try {
			json.put("ext", ext);
			json.put("fileName", fileName);
			json.put("fileId", fileId);
		} catch (JSONException e) { }
		
		PoHttpRequestData requestData = new PoHttpRequestData(Url, json, PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_PDF, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PDF_CONVERT_PO);
		mResultHandler.registHttpListener(requestData);
		mHttpVolleyOperator.requestJsonByPostMethod(requestData);		
	}
}
