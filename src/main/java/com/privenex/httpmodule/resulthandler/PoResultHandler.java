package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpLogger;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches incoming HTTP results to per-feature handlers, based on the
 * request's category and URL, and keeps the listener references used by
 * those handlers.
 */
public class PoResultHandler extends Handler {
    protected PoLinkHttpInterface.OnHttpAccountResultListener m_oOnAccountResultListener;
    protected PoLinkHttpInterface.OnHttpDriveResultListener m_oOnDriveResultListener;
    protected PoLinkHttpInterface.OnHttpDriveRecentResultListener m_oOnDriveRecentResultListener;
    protected PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener m_oOnDriveSharedFolderResultListner;
    protected PoLinkHttpInterface.OnHttpDriveDownloadResultListener m_oOnDriveDownloadResultListener;
    protected PoLinkHttpInterface.OnHttpDriveSearchResultListener m_oOnDriveSearchResultListener;
    protected PoLinkHttpInterface.OnHttpLocalUploadResultListener m_oOnLocalUploadResultListener;
    protected PoLinkHttpInterface.OnHttpFriendResultListener m_oOnFriendResultListener;
    protected PoLinkHttpInterface.OnHttpTaskResultListener m_oOnTaskResultListener;
    protected PoLinkHttpInterface.OnHttpPromotionResultListener m_oOnPromotionResultListener;
    protected PoLinkHttpInterface.OnHttpWeblinkResultListener m_oOnWeblinkResultListener;
    protected PoLinkHttpInterface.OnHttpStatusResultListener m_oOnHttpStatusResultListener;
    protected PoLinkHttpInterface.OnHttpPaymentResultListener m_oOnPaymentResultListener;
    protected PoLinkHttpInterface.OnHttpBindingResultListener m_oOnOAuthBindingResultListener;
    protected PoLinkHttpInterface.OnHttpSharesResultListener m_oOnHttpSharesResultListener;
    protected PoLinkHttpInterface.OnHttpFileCommentResultListener m_oOnHttpFileCommentResultListener;
    protected PoLinkHttpInterface.OnHttpAnnounceResultListener m_oOnHttpAnnounceResultListener;
    protected PoLinkHttpInterface.OnHttpSendMailResultListener m_oOnHttpSendMailResultListener;
    protected PoLinkHttpInterface.OnHttpAppVersionCheckResultListener m_oOnHttpAppVersionCheckResultListener;
    protected PoLinkHttpInterface.OnHttpNotificationResultListener m_oOnHttpNotificationResultListener;
    protected PoLinkHttpInterface.OnHttpDMUploadResultListener m_oOnHttpDMUploadResultListener;
    protected PoLinkHttpInterface.OnHttpDocErrorReportListener m_oOnHttpDocErrorReportListener;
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
    protected PoLinkHttpInterface.OnHttpLogCollectResultListener m_oOnHttpPoKinesisReusltListener;
    protected PoLinkHttpInterface.OnHttpOrangeResultListener m_oOnHttpOrangeResultListener;
    protected PoLinkHttpInterface.OnHttpTemplateResultListener m_oOnHttpTemplateResultListener;
    protected PoLinkHttpInterface.OnHttpGetUsageResultListener m_oOnHttpGetUsageResultListener;
    protected PoLinkHttpInterface.OnHttpAccountResendMailAuthListener m_onHttpAccountResendMailAuthListener;
    protected PoLinkHttpInterface.OnHttpAddUsageResultListener m_oOnHttpAddUsageResultListener;
    protected PoLinkHttpInterface.OnHttpSendLinkResultListener m_oOnHttpSendLinkResultListener;
    protected PoLinkHttpInterface.OnHttpOAuthResultListener m_oOnHttpOAuthResultListener;

    protected PoLinkHttpInterface.OnHttpBMInfoListener m_oOnHttpBMInfoListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaListener m_oOnHttpInAppMediaListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener m_oOnHttpInAppMediaEditBannerListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener m_onHttpInAppMediaPcInstallListListener;
    protected PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener m_onHttpInAppMediaLastNotifyListener;
    protected PoLinkHttpInterface.OnHttpSMSGetEmailListener m_onHttpSMSGetEmailListner;
    protected PoLinkHttpInterface.OnHttpVMemoListener mOnHttpVMemoListener;
    protected PoLinkHttpInterface.OnHttpPdfToOfficeListener mOnHttpPdfToOfficeListener;
    protected PoLinkHttpInterface.OnHttpCrashReportableListener m_onHttpCrashReportable;

    protected PoLinkHttpInterface.OnHttpMessagingResultListener m_oOnHttpMessagingResultListener;
    protected PoLinkHttpInterface.OnHttpGeneralLogListener m_onHttpGeneralLogListener;
    protected PoLinkHttpInterface.OnHttpPreloadInfoListener m_oOnHttpPreloadInfoListener;

    protected PoHttpListenerMap mListenerMap = new PoHttpListenerMap();

    /**
     * The listener is found from the request data and stored in the map; the returned key is
     * written back into the request so the result handlers can find that listener later.
     */
    public void registHttpListener(PoHttpRequestData oRequestData )
    {
        PoLinkHttpInterface.OnHttpResultListener listener = findHttpResultListener(oRequestData);
        oRequestData.listenerKey = mListenerMap.registHttpListener(listener);
    }
    
    /**
     * Only message 256 is handled; any other what value just goes on to the base Handler.
     */
    @Override
    public void handleMessage(Message msg) 
    {
        try
        {
            switch( msg.what )
            {
                // JSON result message
                case 256:
                {
                    // Every field is read from the message Bundle; missing string keys give null
                    // and missing numbers give 0, so a message without "httpstatuscode" counts as
                    // a failure, not a success.
                    PoResultData oResultData = new PoResultData();
                    oResultData.result_json = msg.getData().getString("responsejson");
                    oResultData.path = msg.getData().getString("downloadPath");
                    oResultData.exceptionData = msg.getData().getString("exceptionData");
                    oResultData.httpStatusCode = msg.getData().getInt("httpstatuscode");
                    oResultData.elapsedTime = msg.getData().getInt("endUserResponseTime");
                    oResultData.fileSize = msg.getData().getLong("filesize");
                    // requestData may come back null if the sender left it out; handleJSONresult
                    // does not check for that.
                    oResultData.requestData = msg.getData().getParcelable("requestData");
                    oResultData.md5 = msg.getData().getString("md5");
                    
                    PoHttpLogger.getInstance().logResponse(oResultData);
                    
                    // Parsing and dispatch run on the thread this Handler is bound to, so
                    // listeners are called on that thread.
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
        
        // The base handler is called for every message, handled or not.
        super.handleMessage(msg);
    }

    /**
     * Results already built by the Volley path enter here, skipping the Bundle unpacking but
     * taking the same parsing and dispatch route and the same exception handling.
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
     * Fills in the device list for result code 121, then splits success from failure on the HTTP
     * status alone.
     */
    private void handleJSONresult(PoResultData oResultData) throws JSONException, IOException
    {
        // Only status 200 counts as success; every other code, including other 2xx codes, goes to
        // the fail path with no JSON parsing.
        if (oResultData.httpStatusCode == 200) 
        {
            // An empty or null body skips parsing but still reaches the success handler, so
            // category handlers must cope with a null or empty result_json.
            if (!TextUtils.isEmpty(oResultData.result_json)) 
            {
                JSONObject oJsonResult = new JSONObject(oResultData.result_json);
                // optInt returns 0 when "resultCode" is missing or not numeric, so a body without
                // it never matches 121.
                int nResultCode = oJsonResult.optInt("resultCode");
                
                // result code 121 carries the device list
                if ( nResultCode == 121 )
                {
                    JSONArray ojsDeviceList = oJsonResult.optJSONArray("deviceList");
                    if (ojsDeviceList != null)
                    {
                        // devices stays null unless the result code is 121 and "deviceList" is an
                        // array; the payment handler receives that list and must accept null.
                        oResultData.devices = new ArrayList<PoAccountResultData.Device>();
                        for (int index = 0; index < ojsDeviceList.length(); index++) 
                        {
                            // The cast assumes every element is a JSON object; a string or number
                            // element throws ClassCastException, which the JSONException and
                            // IOException catches in the callers do not catch.
                            JSONObject ojsfile = (JSONObject) ojsDeviceList.get(index);
                            PoAccountResultData.Device oDevice = PoHttpUtils.jsDeviceInfoToDeviceData(ojsfile);
                            oResultData.devices.add(oDevice);
                        }
                    }
                }
            }
            // The success handler runs even after a 121 body whose device list was absent, so the
            // device list is optional for it.
            handleJSONSuccessResult(oResultData);
        }
        else
        {
            handleJSONFailResult(oResultData);
        }
    }

    /**
     * Sends a successful result to the handler for its request category, then always to the status
     * handler.
     */
    private void handleJSONSuccessResult(PoResultData oResultData) throws JSONException, IOException
    {
        // requestData and its Url are dereferenced without a null check; a result missing
        // "requestData" fails here with a NullPointerException.
        String beReqUrl = oResultData.requestData.Url;
        // Category codes are matched by number; the order of cases has no effect, but a code not
        // listed falls to the URL checks in default.
        switch( oResultData.requestData.categoryCode )
        {
            case 2:
            {
                // Order matters: contains() is a substring match, so the more specific account
                // paths are tested before the general account handler, which takes anything left.
                if (beReqUrl.contains("downloadportrait") || beReqUrl.contains("download/portrait"))
                {
                    handleAccountJSONResultDownloadPortrait(oResultData.requestData, oResultData.result_json);
                }
                else if (beReqUrl.contains("registbyemail"))
                {
                    handleAccountJSONResultRegistByEmail(oResultData.requestData, oResultData.result_json);
                }
                else if (beReqUrl.contains("deleteaccount"))
                {
                    handleAccountJSONResultDelete(oResultData.requestData, oResultData.result_json);
                }
                else {
                    // Only the general account handler receives the download path.
                    handleAccountJacksonResult(oResultData.requestData, oResultData.result_json, oResultData.path);
                }
                break;
            }
            case 3:
            {
                handleDriveJacksonResult(oResultData);
                break;
            }
            case 4:
            {
                handleFriendJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 5:
            {
                handleTaskJSONresult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case 9:
            {
                handlePromotionJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 8:
            {
                handleWeblinkJSONresult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case 13:
            {
                handlePaymentJSONresult(oResultData.requestData, oResultData.result_json, oResultData.devices);
                break;
            }
            case 16:
            {
                handleOAuthJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 19:
            {
                handleSharesJSONResult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case 34:
            {
                handleFileCommentJSONResult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case 1000:
            {
                handleNotificationJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 1001:
            {
                handleAppVersionCheckJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 20:
            {
                handleAnnounceJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 23:
            {
                handleSendMailJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 24:
            {
                handleUserActionJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 17:
            {
                handleAnalysisResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 27:
            {
                handleTeamJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 21:
            {
                handleCouponJsonResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 30:
            {
                handleDriveSearchJacksonResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 33:
            {
                handleCoworkJacksonResult(oResultData.requestData, oResultData.result_json, oResultData.path, oResultData.elapsedTime, oResultData.fileSize);
                break;
            }
            case 1002:
            {
                handleExternalDownloadResult(oResultData.requestData);
                break;
            }
            case 35:
            {
                handlePolarisDocumentJSONresult(oResultData, oResultData.result_json);
                break;
            }
            case 1003:
            {
                handleLogCollectJSONresult(oResultData.requestData, oResultData.result_json);
                break;
            }        
            case 36:
            {
                handleOrangeJSONResult(oResultData.requestData, oResultData.result_json);
                break;        
            }
            case 39:
            {
                handleTemplateJSONResult(oResultData.requestData, oResultData.result_json);
                break;

            }
            case 40:
            {
                handleUsageJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 41:
            {
                handleSendLinkJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 42:
            {
                handleBMInfoJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 1004:
            {
                handleInAppMediaJSONResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 1006:
            {
                handleSMSJsonResult(oResultData.requestData, oResultData.result_json);
                break;
            }
            case 1007:
            {
                handleVMemoJsonResult(oResultData);
                break;
            }
            case 1008:
            {
                handlePdfToOfficeJsonResult(oResultData);
                break;
            }
            case 1009:
            {
                handleCrashReportableJasonResult(oResultData);
                break;
            }
            case 18:
            {
                handleMessagingJacksonResult(oResultData.requestData, oResultData.result_json);
                break;        
            }
            default:
                // Uncategorised requests are recognised only by URL prefix; a request matching
                // neither prefix gets no category handler, only the status handler below.
                if (beReqUrl.startsWith("https://feedback-test.storage.example/") || beReqUrl.startsWith("https://feedback.storage.example/"))
                {
                    // Reaching this branch always reports the upload as successful, because only
                    // status 200 results arrive here.
                    handleDMUploadResult(true, oResultData.path, null);
                }
                else if (beReqUrl.startsWith("http://203.0.113.10:9995/api/pc/errorreport") || beReqUrl.startsWith("https://support.example/api/pc/errorreport"))
                {
                    // The status passed is fixed at 200 for the same reason: failures never come
                    // through the success path.
                    handleDocErrorReportResult(true, 200);
                }
                break;
        }
        
        // Status is handled last, after the category handler.
        handleStatusJSONresult(oResultData.requestData, oResultData.result_json);
    }

}
