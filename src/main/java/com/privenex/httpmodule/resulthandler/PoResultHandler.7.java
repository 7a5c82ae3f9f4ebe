package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.pdf.PoPdfToOfficeResult;

import java.io.IOException;
import org.json.JSONException;

/**
 * Turns raw JSON replies into typed result objects and passes them to the listener registered for
 * the originating request.
 */
public class PoResultHandler extends Handler
{
	private void handlePdfToOfficeJsonResult(PoResultData resultData) throws JSONException
	{
		// Only sub category 1 is handled. Any other code returns without parsing the reply or
		// notifying anyone.
		if(resultData.requestData.subCategoryCode == 1) {
	        	    
			PoPdfToOfficeResult oResultData = new PoPdfToOfficeResult();
	        oResultData.requestData = resultData.requestData;
	        // Parsing runs before the listener lookup. A malformed reply throws JSONException out
	        // of this method, and no callback is made.
	        oResultData.parseJSONString(resultData.result_json);
	        	    
	        // The cast assumes that whoever registered for this request implements
	        // OnHttpPdfToOfficeListener. A listener of another type fails here with
	        // ClassCastException instead of being skipped.
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(resultData.requestData);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpPdfToOfficeListener)listener).OnHttpPdfConvertResult(oResultData);
		}
	}

	/**
	 * Routes an account reply by requestData.subCategoryCode to a result type and a listener
	 * callback. Each branch fills in the same fields and then parses the reply. A code that
	 * matches no branch produces no parsing and no callback. Parse errors propagate as
	 * JSONException or IOException before any listener is called. aArgs is not read.
	 */
	protected void handleAccountJacksonResult(PoHttpRequestData requestData, String result_json, Object... aArgs) throws JSONException, IOException {
		
		PoHttpRequestData account_request_data = requestData;
		// The codes are not in numeric order, and the first matching branch wins. A new branch
		// added for an existing code is never reached.
		if(account_request_data.subCategoryCode == 2) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        // requestCategory and requestSubCategory record which endpoint produced this result.
	        // They are plain strings, set before parsing, and listeners may read them.
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "isexist";
	        // If parsing throws, the listener is never called, so the caller gets no failure
	        // callback from this method.
	        oAccountResultData.parseJsonByJackson(result_json);

	        // The listener is looked up per request. A null result means nobody waits for this
	        // reply, and the parsed data is dropped.
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 3) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "regist";
	        oAccountResultData.parseJsonByJackson(result_json);
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 8) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "registportrait";
	        oAccountResultData.parseJsonByJackson(result_json);
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 4) {
			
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
			
		} else if(account_request_data.subCategoryCode == 6) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "logout";
	        oAccountResultData.parseJsonByJackson(result_json);
	        
	        // Cookies are cleared after the logout reply is parsed and before the listener runs,
	        // so the listener already sees a cleared cookie state. The reset happens even when no
	        // listener is registered. It is skipped if parsing throws.
	        PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
	        	    
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
			
		} else if(account_request_data.subCategoryCode == 14) {

			// User info has its own result type and callback, unlike the generic OnAccountResult
			// used by most branches.
			PoAccountResultUserInfoData oAccountResultUserInfoData = new PoAccountResultUserInfoData();
			oAccountResultUserInfoData.requestData = account_request_data;
			oAccountResultUserInfoData.requestCategory = "account/";
			oAccountResultUserInfoData.requestSubCategory = "userinfo";
			oAccountResultUserInfoData.parseJsonByJackson(result_json);
	        
	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultUserInfo(oAccountResultUserInfoData);
			
		} else if(account_request_data.subCategoryCode == 58) {
            // Code 58 reuses the user info result type and the same OnAccountResultUserInfo
            // callback as code 14. A listener that handles both can tell them apart only by
            // requestSubCategory or requestData.
            PoAccountResultUserInfoData oAccountResultUserInfoData = new PoAccountResultUserInfoData();
            oAccountResultUserInfoData.requestData = account_request_data;
            oAccountResultUserInfoData.requestCategory = "account/";
            oAccountResultUserInfoData.requestSubCategory = "getAdvertiseinfo";
            oAccountResultUserInfoData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(null != listener) {
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultUserInfo(oAccountResultUserInfoData);
            }
        } else if(account_request_data.subCategoryCode == 15) {

			// The device list reply is parsed into its own type and delivered through
			// OnAccountResultDeviceList.
			PoAccountResultDeviceListData oAccountResultDeviceListData = new PoAccountResultDeviceListData();
			oAccountResultDeviceListData.requestData = account_request_data;
			oAccountResultDeviceListData.requestCategory = "account/";
			oAccountResultDeviceListData.requestSubCategory = "devicelist";
			oAccountResultDeviceListData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDeviceList(oAccountResultDeviceListData);
		} else if(account_request_data.subCategoryCode == 16) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "disconnectdevice";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 13) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "createotl";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        // One-time login hands the listener only the parsed linkUrl, not the whole result
	        // object. Any result code or error from the reply is not passed on here.
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountCreateOneTimeLogin(oAccountResultData.linkUrl);
		} else if(account_request_data.subCategoryCode == 7) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "modifyinfo";
			oAccountResultData.parseJsonByJackson(result_json);

			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);			
		} else if(account_request_data.subCategoryCode == 20) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "resendverifymail";
			oAccountResultData.parseJsonByJackson(result_json);

	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        // Resending the verify mail casts to a different listener interface than the other
	        // account branches. A listener registered for this request must implement
	        // OnHttpAccountResendMailAuthListener, or the cast throws ClassCastException.
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResendMailAuthListener)listener).OnAccountResendMailAuth(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 24) {
			
			// The current device info is parsed into PoAccountResultCurrentDeviceData and
			// delivered through its own callback.
			PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData = new PoAccountResultCurrentDeviceData();
			oAccountResultCurrentDeviceData.requestData = account_request_data;
			oAccountResultCurrentDeviceData.requestCategory = "account/";
			oAccountResultCurrentDeviceData.requestSubCategory = "deviceinfo";
			oAccountResultCurrentDeviceData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null)
            	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultCurrentDeviceInfo(oAccountResultCurrentDeviceData);
		} else if(account_request_data.subCategoryCode == 25) {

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
		} else if(account_request_data.subCategoryCode == 28) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "theyexist";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 29) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "refusepush";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 32) {

			// The disconnect-by-expired-payment reply uses the generic result type but a separate
			// callback, OnAccountResultDisconnectDeviceInfo.
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "disconnectbyexpiredpay";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDisconnectDeviceInfo(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 35) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "disconnectdevices";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 36) {

			// The recent downgrade reply uses the premium expiry result type. Hiding it (code 37)
			// returns only the generic result.
			PoAccountResultPremiumExpiryData oAccountResultData = new PoAccountResultPremiumExpiryData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "downgrade/recent";
	        oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultRecentPremiumExpiryInfo(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 37) {
			
			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "downgrade/recent/hide";
			oAccountResultData.parseJsonByJackson(result_json);

	        PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
        } else if(account_request_data.subCategoryCode == 10036) {

            // Codes in the 10000 range sit beside the small codes in the same field and are
            // matched exactly like them.
            PoAccountResultData oAccountResultData = new PoAccountResultData();
            oAccountResultData.requestData = account_request_data;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "securitykey/generate";
            oAccountResultData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null)
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultSecurityKeyGenerate(oAccountResultData);
        } else if(account_request_data.subCategoryCode == 39) {
            PoAccountResultData oAccountResultData = new PoAccountResultData();
            oAccountResultData.requestData = account_request_data;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "password/check";
            oAccountResultData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null) {
                boolean bSuccess = false;
                // The password check result is reduced to a boolean. Only resultCode 0 counts as
                // success, and any other code, including an error the server reported, reaches the
                // listener as false.
                if(0 == oAccountResultData.resultCode) {
                    bSuccess = true;
                }
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultPasswordCheck(bSuccess);
            }
        } else if(account_request_data.subCategoryCode == 42)
            handleLocalUploadResult(requestData, result_json);
        else if(account_request_data.subCategoryCode == 44)
            handleLocalUploadResult(requestData, result_json);
        else if(account_request_data.subCategoryCode == 22) {

			PoAccountResultData oAccountResultData = new PoAccountResultData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "changedeviceid";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResult(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 45) {

			// The login info reply has its own result type, so the listener receives the email
			// login details rather than a generic result.
			PoAccountResultEmailLoginInfoData oAccountResultData = new PoAccountResultEmailLoginInfoData();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "login/info";
			oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultEmailLoginInfo(oAccountResultData);
		} else if(account_request_data.subCategoryCode == 52) {

            // The landing type reply is parsed into PoAccountResultLandingType and delivered
            // through OnAccountResultLandingType.
            PoAccountResultLandingType oAccountResultData = new PoAccountResultLandingType();
            oAccountResultData.requestData = account_request_data;
            oAccountResultData.requestCategory = "account/";
            oAccountResultData.requestSubCategory = "landingtype";
            oAccountResultData.parseJsonByJackson(result_json);
            
            PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
            if(listener != null)
                ((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultLandingType(oAccountResultData);
        } else if(account_request_data.subCategoryCode == 10039) {

			// The device existence check uses its own result type, separate from the account
			// isexist reply (code 2).
			PoAccountResultDeviceExist oAccountResultData = new PoAccountResultDeviceExist();
	        oAccountResultData.requestData = account_request_data;
	        oAccountResultData.requestCategory = "account/";
	        oAccountResultData.requestSubCategory = "device/isexist";
	        oAccountResultData.parseJsonByJackson(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(account_request_data);
	        if(listener != null)
	        	((PoLinkHttpInterface.OnHttpAccountResultListener)listener).OnAccountResultDeviceExist(oAccountResultData);

		} else if(account_request_data.subCategoryCode == 10041) {

			// The per-device email list is parsed into PoAccountResultDeviceEmailList and
			// delivered through OnAccountResultDeviceEmailList.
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

}
