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

/**
 * HTTP interface implemented on top of Volley.
 */
public class PoLinkHttpInterfaceVolley extends PoLinkHttpInterface {

    private PoHttpVolleyOperator        mHttpVolleyOperator;
    private PoHttpValidAPIChecker       mHttpVaildAPIChecker;

    /**
     * Both operators share one result handler. Listeners set through this class therefore receive
     * results from both the Volley path and the older client path. The API checker is built on the
     * older client operator.
     */
    public PoLinkHttpInterfaceVolley() {
        mResultHandler                  = new PoResultHandler();
        mPrevClientOperator             = new PoHttpClientOperator(m_oContext, mResultHandler);
        mHttpVolleyOperator             = new PoHttpVolleyOperator(m_oContext, mResultHandler);
        mHttpVaildAPIChecker            = new PoHttpValidAPIChecker(mPrevClientOperator);
    }

    /**
     * Maps the gate type to the currency string used for payments. Only ANDROID, AMAZON and ALIPAY
     * are supported, and any other value throws InvalidParameterException. The switch reads the
     * field, not the parameter, so mGateType must be assigned before this is called.
     */
    private void setGateCurrency(PoAccountResultUserInfoData.PoAccountPaymentGateType _gateType) {
        // A null mGateType makes this switch throw NullPointerException before the default branch
        // is reached.
        switch (mGateType){
            case ANDROID:
            case AMAZON:
                mGateCurrency = "USD";
                break;
            case ALIPAY:
                mGateCurrency = "CNY";
                break;
            default:
                throw new InvalidParameterException("There is no suitable currency for this gate type. Please add suitable currency string for this gate type in `setGateCurrency' method");
        }
    }

    /*****************************************************************************************************
     * HTTP Setter
     *****************************************************************************************************/
    
    @Override
    public void setGateType(PoAccountResultUserInfoData.PoAccountPaymentGateType _gateType) {
        // This must come first, because setGateCurrency switches on this field rather than on its
        // argument.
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
        mVMemoUploadServerUrl = vMemoUploadUrl;
        mVMemoDownloadServerUrl = vMemoDownloadUrl;
    }

    /*****************************************************************************************************
     * HTTP Getter
     *****************************************************************************************************/
    
    @Override
    public String getServerUrl() {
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
        // Stays null for any enum constant without a case. Callers that append a path will then
        // produce the text "null" followed by that path.
        String targetServerUrl = null;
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
        // The version string is inserted unchanged. For example, a version of "2" gives <api
        // server>/api/2/.
        String api_common = getServerUrl(PoHTTPDefine.ServerUrlType.SERVER_URL_TYPE_API) + "/api/%s/";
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
        // Same version 1 suffix, but applied to the server chosen by urlType instead of the API
        // server.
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
        String api_common = getServerUrl(urlType) + "/api/%s/";
        return String.format(api_common, targetVersion);
    }
    
    /**
     * 업데이트 서버의 API URL을 가져오는 함수
     * 
     * @return
     */
    private String getUpdateServerUrl() {
        // Reads the field directly rather than going through getServerUrl, with the same version 1
        // suffix.
        String api_common = mUpdateServerUrl + "/api/1/";
        return api_common;
    }

    private String getStatusGetTestServerApiUrl() {
        String api_common = "http://status-check.example/";
        return api_common;
    }

    /*****************************************************************************************************
     * Network Config
     *****************************************************************************************************/

    @Override
    public void setHttpTimeOut(int _timeOut) {
        // Writes a static field, so the new timeout applies to every user of PoHttpObjectProvider,
        // not just this instance.
        PoHttpObjectProvider.HTTP_TIMEOUT = _timeOut;
    }

    @Override
    public void setHttpsTimeOut(int _timeOut) {
        // Static as well, shared across all instances.
        PoHttpObjectProvider.HTTPS_TIMEOUT = _timeOut;
    }
    
    @Override
    public void setUserAgent(IPOLinkUserAgent _userAgent) {
        // The user agent is stored in the superclass and also handed to the Volley operator,
        // because Volley requests take it from the operator. Dropping either call leaves one
        // request path with a stale user agent.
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
        // Every listener setter replaces the one listener held by the shared result handler. Only
        // the most recently set listener of each kind receives results.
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
        mResultHandler.setOnBindingResultListener(a_oOnBindingResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_OnHttpCouponResultListener
     */
    @Override
    public void setOnHttpCouponResultLIstener(OnHttpCouponResultListener a_OnHttpCouponResultListener) {
        mResultHandler.setOnCouponResultListener(a_OnHttpCouponResultListener);
    }

    /**
     * @category SET RESULT LISTENER
     * @param a_oOnHttpTeamResultListener
     */
    @Override
    public void setOnHttpTeamResultListener(OnHttpTeamResultListener a_oOnHttpTeamResultListener) {
        // The team listener is passed to the handler's team plan setter.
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
        // Forwards to the handler's method as it is spelled there.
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
        // Forwards to the handler's method as it is spelled there.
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
        // Cancels only requests on the older client operator. Requests queued on the Volley
        // operator are not affected by this call.
        mPrevClientOperator.setCancel();
    }

    @Override
    public void IHttpUploadCancel() {
        // Same as above, this affects only the older client operator.
        mPrevClientOperator.setUploadCancel();
    }

    @Override
    public boolean IHttpIsUploadProgress() {
        return mPrevClientOperator.isUploadProgress();
    }

    /*****************************************************************************************************
     * HTTP API 요청
     *****************************************************************************************************/

    @Override
    public boolean IHttpisSyncAPIProgress() {
        // Reports sync progress from the Volley operator, whereas the upload progress check above
        // asks the older client operator.
        return mHttpVolleyOperator.isSyncAPIProgress();
    }

    /**
     * account 관련 API
     */
    @Override
    public void IHttpAccountIsExist(String a_szEmail) {
        // Builds the endpoint on the version 1 API base, so the checker below receives the same
        // base and full URL pair that every other request uses.
        String Url = getServerApiUrl() + "account/isexist";

        // The request is only sent when the checker accepts this base and URL pair. Otherwise the
        // method returns without sending anything and without registering a listener, so no result
        // callback fires.
        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), Url)) {
            JSONObject json = new JSONObject();

            // A JSONException from put is swallowed, so the request still goes out with whatever
            // fields were already added. A null email only omits the key, because JSONObject.put
            // with a null value removes that name.
            try {
                json.put("email", a_szEmail);
            } catch (JSONException e) {
            }

            // The two integer arguments are passed straight through to the request data. They are
            // what ties this request to its result, so they must stay in step with the result
            // handler's expectations.
            PoHttpRequestData requestData = new PoHttpRequestData(Url, json, 2, 2);

            // The listener is registered before the request is queued. Volley may deliver the
            // response as soon as the request is queued, so registering afterwards could miss it.
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByPostMethod(requestData);
        }
    }

    @Override
    public void IHttpAccountRegist(PoRequestAccountRegistData a_accountRegistData) {
        // Uses the same version 1 API base as the other account calls. The checker below is given
        // that identical base.
        String url = getServerApiUrl() + "account/regist";

        if (mHttpVaildAPIChecker.isAvailableAPI(getServerApiUrl(), url)) {
            JSONObject json = new JSONObject();

            try {
                // Registration without a password sends the push ID, the phone number and an
                // explicit existPassword of false, but no password or linkId. The password branch
                // sends those two fields instead and never sets existPassword.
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
                    // Only the SHA-256 encoding of the password goes into the body, never the raw
                    // value.
                    json.put("password", PoEncoder.onEncode_SHA256(a_accountRegistData.password));
                    json.put("email", a_accountRegistData.email);
                    json.put("linkId", a_accountRegistData.linkId);
                }
                // autoLogin is sent as true on both branches, so this request always asks for
                // automatic login.
                json.put("autoLogin", true);
                // The device ID is sent as its MD5 encoding. The same encoding is stored as the
                // BID cookie further down, so the body value and the cookie match.
                json.put("deviceId", PoEncoder.makeMD5(a_accountRegistData.deviceId));

                // The adv object is added only when campaign parameters are present. A null value
                // skips the key entirely.
                if (a_accountRegistData.gaCampaignParams != null) {
                    json.put("adv", a_accountRegistData.gaCampaignParams.toJSONObject());
                }

                json.put("deviceName", a_accountRegistData.deviceName);
                json.put("manufacturerId", a_accountRegistData.manufacturerId);
                json.put("marketName", a_accountRegistData.marketName);

                // The BID cookie is set while the body is being built, before the request is sent.
                // A JSONException thrown by any earlier put skips this line, and the request is
                // then sent without the cookie update.
                new PoHttpHeaderManager(m_oContext).setCookieBID(PoEncoder.makeMD5(a_accountRegistData.deviceId));

            } catch (JSONException e) {
            }

            // Only the second integer differs from the isexist request, which sends 2, 2, so that
            // value is what separates this call from the existence check.
            PoHttpRequestData requestData = new PoHttpRequestData(url, json, 2, 3);
            // Registration is queued at Volley's HIGH priority, so it is dispatched ahead of
            // normal-priority requests already waiting in the queue.
            requestData.setReqeustPriority(Request.Priority.HIGH);

            // As in IHttpAccountIsExist, the listener must be registered before the request is
            // queued so the response has somewhere to go.
            mResultHandler.registHttpListener(requestData);
            mHttpVolleyOperator.requestJsonByPostMethod(requestData);
        }
    }

}
