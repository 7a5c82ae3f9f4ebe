package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.*;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultRegistByEmail;
import org.json.JSONException;

/**
 * Handler that turns HTTP results into listener callbacks. Each callback casts the registered
 * listener to the interface implied by the request's category and sub-category codes, so a
 * listener registered with the wrong interface for its codes fails with a ClassCastException here.
 */
public class PoResultHandler extends Handler {
    // Routes a failed HTTP result to the listener that matches its request category.
    private void handleJSONFailResult(PoResultData _result) throws JSONException {
        PoResultData result = _result;
        String request_url = result.requestData.Url;
        int categoryCode = result.requestData.categoryCode;
        int subCategoryCode = result.requestData.subCategoryCode;
        PoHttpRequestData data = result.requestData;
        int responseCode = result.httpStatusCode;
        OnHttpResultListener listener;

        // Every case looks up the listener again and skips the callback when it is null. A request
        // whose listener is gone is dropped silently rather than raising an error.
        switch (categoryCode) {
            case 24:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnUserActionResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 4:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpFriendResultListener) listener).OnHttpFail(data,responseCode);
                }
                break;

            case 3:
                listener = getHttpListener(data);

                // Sub-category codes not listed here fall through without any callback. A new
                // drive request code must be added to one of these groups, or its failures are
                // never reported.
                switch (subCategoryCode) {
                    case 1:
                    case 2:
                    case 8:
                    // Listing order inside a case group does not matter. These codes all share the
                    // three-argument OnHttpFail that also passes the exception data.
                    case 3:
                    case 11:
                    case 21:
                    case 17:
                    case 22:
                    case 24:
                    case 26:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 36:
                        if (listener != null) {
                            ((OnHttpDriveResultListener) listener).OnHttpFail(data, responseCode, result.exceptionData);
                        }
                        break;
                    // Codes 5 and 7 get their own download listener type, but their failure
                    // arguments are the same as in the general drive group.
                    case 5:
                    case 7:
                        if (listener != null) {
                            ((OnHttpDriveDownloadResultListener) listener).OnHttpFail(data, responseCode, result.exceptionData);
                        }
                        break;
                    // Code 16 fails without exception data, matching the search listener used for
                    // category 30.
                    case 16:
                        if (listener != null) {
                            ((OnHttpDriveSearchResultListener) listener).OnHttpFail(data, responseCode);
                        }
                        break;
                }
                break;

            case 2:
                listener = getHttpListener(data);
                // Sub-categories 42 to 44 use the local upload listener. Code 100040 uses the
                // email registration listener. Every other account sub-category falls back to the
                // general account listener.
                if (subCategoryCode == 42
                        || subCategoryCode == 43
                        || subCategoryCode == 44) {
                    if (listener != null) {
                        ((OnHttpLocalUploadResultListener) listener).OnHttpFail(data, responseCode);
                    }
                } else if (subCategoryCode == 100040) {
                    if (listener != null) {
                        ((OnHttpAccountRegistByEmailListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                    }
                } else {
                    if (listener != null) {
                        ((OnHttpAccountResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode, result.exceptionData);
                    }
                }
                break;
            case 33:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpCoworkResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 8:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpWeblinkResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 16:
                listener = getHttpListener(data);
                // These five sub-category codes use the binding listener. Any other code in this
                // category, including ones added later, is routed as an OAuth failure.
                if (subCategoryCode == 27
                        || subCategoryCode == 30
                        || subCategoryCode == 31
                        || subCategoryCode == 28
                        || subCategoryCode == 29) {
                    if (listener != null) {
                        ((OnHttpBindingResultListener) listener).OnHttpFail(data, responseCode);
                    }
                } else {
                    if (listener != null) {
                        ((OnHttpOAuthResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                    }
                }
                break;
            case 39:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpTemplateResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case 5:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpTaskResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case 17:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnAnalysisResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case 30:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpDriveSearchResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 27:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpTeamResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 19:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpSharesResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                break;
            case 36:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpOrangeResultListener) listener).OnHttpFail(result.requestData, result.httpStatusCode);
                }
                break;
            case 18:
                listener = getHttpListener(data);
                if(listener != null) {
                    ((OnHttpMessagingResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 9:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpPromotionResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 23:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpSendMailResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 13:
                listener = getHttpListener(data);
                // Only sub-category 13 goes to the preload listener. All other codes in this
                // category are treated as payment failures.
                if (subCategoryCode == 13) {
                    if (listener != null)
                        ((OnHttpPreloadInfoListener) listener).OnHttpFail(data, responseCode);
                } else {
                    if (listener != null)
                        ((OnHttpPaymentResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 11:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpStatusResultListener) listener).OnHttpFail(data, responseCode);
                break;
            case 20:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpAnnounceResultListener) listener).OnHttpFail(data, responseCode);
                break;
            case 35:
                listener = getHttpListener(data);
                if (listener != null)
                    ((OnHttpPODocumentResultListener) listener).OnHttpFail(data, responseCode);
                break;
            case 40:
                listener = getHttpListener(data);
                // Only sub-category 1 is a usage query. Every other code is delivered to the
                // add-usage listener.
                if (subCategoryCode == 1) {
                    if(listener != null)
                        ((OnHttpGetUsageResultListener) listener).OnHttpFail(data, responseCode);
                } else {
                    if(listener != null) {
                        ((OnHttpAddUsageResultListener) listener).OnHttpFail(data, responseCode);
                    }
                }

                break;
            case 42:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpBMInfoListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 1000:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpNotificationResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 1001:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpAppVersionCheckResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 1004:
                listener = getHttpListener(data);
                if (listener != null) {
                    // Sub-categories outside 1 to 4 produce no callback even when a listener is
                    // registered.
                    if (data.subCategoryCode == 1) {
                        ((OnHttpInAppMediaListener) listener).OnHttpFail(data, responseCode);
                    } else if (data.subCategoryCode == 2) {
                        ((OnHttpInAppMediaEditBannerListener) listener).OnHttpFail(data, responseCode);
                    } else if (data.subCategoryCode == 3) {
                        ((OnHttpInAppMediaLastNotifyListener) listener).OnHttpFail(data, responseCode);
                    } else if (data.subCategoryCode == 4) {
                        ((OnHttpInAppMediaPcInstallListListener) listener).OnHttpFail(data, responseCode);
                    }
                }
                break;
            case 1005:
                listener = getHttpListener(data);
                if (listener != null) {
                    // Only sub-category 1 is delivered. Other codes in this category are ignored.
                    if (data.subCategoryCode == 1) {
                        ((OnHttpGeneralLogListener) listener).OnHttpFail(data, responseCode);
                    }
                }
                break;
            case 1003:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpLogCollectResultListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 1006:
                listener = getHttpListener(data);
                if(listener != null)
                    ((OnHttpSMSGetEmailListener) listener).OnHttpFail(data, responseCode);
                break;
            case 1007:
                listener = getHttpListener(data);
                if(listener != null) {
                    ((OnHttpVMemoListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            case 1008:
                listener = getHttpListener(data);
                if (listener != null) {
                    ((OnHttpPdfToOfficeListener) listener).OnHttpFail(data, responseCode);
                }
                break;
            // Requests with no known category are matched by URL prefix instead. The prefixes are
            // compared with startsWith, so the scheme and host must match exactly.
            default:
                if (request_url.startsWith("https://bucket-testbed.storage.example/")
                        || request_url.startsWith("https://bucket.storage.example/")) {
                    handleDMUploadResult(false, result.path, result.exceptionData);
                    // Storage upload URLs stop here so they are not also checked against the
                    // error-report prefixes below.
                    break;
                }
                if(request_url.startsWith("http://203.0.113.10:9995/api/pc/errorreport")
                        || request_url.startsWith("https://cs.vendor.example/api/pc/errorreport")) {
                    // A URL that matches neither group of prefixes ends without any callback.
                    handleDocErrorReportResult(false, result.httpStatusCode);
                }

                break;
        }
    }

    /**
     * Handles the portrait download response. A null resultMsg after parsing counts as a completed
     * download. Any message, error or not, is passed to the listener as account result data.
     */
    private void handleAccountJSONResultDownloadPortrait(PoHttpRequestData requestData, String result_json) throws JSONException{
        PoAccountResultData oAccountResultData = new PoAccountResultData();
        oAccountResultData.requestData = requestData;
        oAccountResultData.requestCategory = "account/";
        oAccountResultData.requestSubCategory = "downloadportrait";
        // Parsing happens before the listener lookup, so malformed JSON throws JSONException out
        // of this method and no callback runs.
        oAccountResultData.parseJSONString(result_json);

        OnHttpResultListener listener;

        // Both branches look up the same listener. Only the callback chosen depends on resultMsg.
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
     * The registration listener receives the parsed data whatever result it carries. Checking for
     * success is left to the listener.
     */
    private void handleAccountJSONResultRegistByEmail(PoHttpRequestData requestData, String result_json) throws JSONException{
        PoAccountResultRegistByEmail oResultData = new PoAccountResultRegistByEmail();
        oResultData.requestData = requestData;
        oResultData.requestCategory = "account/";
        oResultData.requestSubCategory = "registbyemail";
        // A JSONException here propagates before any listener is notified.
        oResultData.parseJSONString(result_json);

        OnHttpResultListener listener = getHttpListener(requestData);
        if(listener != null)
            ((OnHttpAccountRegistByEmailListener)listener).OnHttpAccountRegistByEmailReuslt(oResultData);
    }

    /**
     * Acts only for sub-category 17. Any other code reaching this method does nothing, not even a
     * failure callback.
     */
    private void handleAccountJSONResultDelete(PoHttpRequestData requestData, String result_json) throws JSONException{
        if (requestData.subCategoryCode == 17)
        {
            PoAccountResultData oAccountResultData = new PoAccountResultData();
            oAccountResultData.requestData = requestData;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "deleteaccount";
            // Parsing comes first, so invalid JSON throws before the cookies are reset and before
            // the listener is told.
            oAccountResultData.parseJSONString(result_json);

            // Cookies are cleared before the listener runs, so any request made from inside the
            // callback no longer sends the old session cookies. The reset happens whatever result
            // code the parsed data holds.
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();

            OnHttpResultListener listener = getHttpListener(requestData);
            if(listener != null) {
                ((OnHttpAccountDeleteListener) listener).OnHttpAccountDelete(oAccountResultData);
            }
        }
    }
}
