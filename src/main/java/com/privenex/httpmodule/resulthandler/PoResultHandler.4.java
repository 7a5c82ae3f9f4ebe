package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON responses for payment, shares, file comments and app version checks, then
 * passes the parsed result to the matching listener.
 */
public class PoResultHandler extends Handler{
	
	/**
	 * @brief 결제관련 JSON 값을 각 응답별로 분석하여 PoResultPaymentData 에 담는다.
	 * @param requestData
	 * @param result_json
	 * @param devices
	 * @throws JSONException
	 */
	protected void handlePaymentJSONresult(PoHttpRequestData requestData, String result_json, ArrayList<PoAccountResultData.Device> devices) throws JSONException{
		JSONObject oJsonResult = null;
		int mResultCode = -1;
		String mResultMsg = null;
		
		// When result_json is null, oJsonResult stays null, resultCode stays -1 and resultMsg
		// stays null. Cases 2 to 7 read oJsonResult directly, so they rely on a non-null body.
		if(result_json != null){
			oJsonResult = new JSONObject(result_json);	
			// optInt gives 0 when "resultCode" is missing, so 0 means a body without a code and -1
			// means no body at all.
			mResultCode = oJsonResult.optInt("resultCode");
			// optString gives an empty string, not null, when "resultMsg" is missing.
			mResultMsg = oJsonResult.optString("resultMsg");
		}		
		
		// The common fields are set once here, so every case below reports the same code, message,
		// category and device list.
		PoResultPaymentData oResultData = new PoResultPaymentData();
		oResultData.requestData = requestData;
		oResultData.resultCode = mResultCode;
		oResultData.resultMsg = mResultMsg;
		oResultData.requestCategory = "payment/";
		oResultData.deviceList = devices;
		
		// The listener is looked up once and cast per case. It must implement the interface that
		// its case casts to, or the cast throws ClassCastException.
		PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
		
		// Unlisted sub-category codes fall to default, so no listener is called and the caller
		// gets no result.
		switch(requestData.subCategoryCode){
			//결제 시작 Result
			case 1:
				oResultData.requestSubCategory = "payment";
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//등록 여부 확인 Result
			case 2:
				oResultData.requestSubCategory = "isregistered";
				// The key is read exactly as "registerd". isNull is true for a missing key and for
				// a JSON null, so registered keeps its default in both cases.
				if(oJsonResult.isNull("registerd") == false){
					oResultData.registered = oJsonResult.getBoolean("registerd");
				}
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//동시접속 Result
			case 3:
				oResultData.requestSubCategory = "concurrency";
				// Each optional field is copied only when it is present and not null, so absent
				// fields keep their defaults on the result object.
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
					// optInt turns a non-numeric value into 0 here instead of throwing.
					oResultData.timelocked = oJsonResult.optInt("timeLocked");
				}
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//상품 정보 목록 가져오기 Result
			case 4:
				oResultData.requestSubCategory = "productinfolist";
				// A missing or non-array "infoList" leaves productList empty, and the listener is
				// still called.
				JSONArray ojsProductList = oJsonResult.optJSONArray("infoList"); 
				if(ojsProductList != null){
					for(int i = 0; i < ojsProductList.length(); i++){
						// Each element must be a JSON object. Any other element makes the cast
						// throw, and the listener is then not called.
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
			case 5:
				oResultData.requestSubCategory = "history/list";
				// A missing or non-array "list" leaves paymentHistoryList empty, and the listener
				// is still called.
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
			case 6:
				oResultData.requestSubCategory = "publickey";
				if(oJsonResult.isNull("publicKey") == false){
					oResultData.publicKey = oJsonResult.getString("publicKey");
				}
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
				
			//get alipay preorder
			case 7:
				oResultData.requestSubCategory = "alipay/preorder";
				if(oJsonResult.isNull("paymentParam") == false) {
					oResultData.preorder = oJsonResult.getString("paymentParam");
				}
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				break;
			
			//preload Info
			case 13:
			{
				// This case reports only oPreloadData. The fields set on oResultData are not
				// passed on, and the listener must be an OnHttpPreloadInfoListener, not a payment
				// result listener.
				PoPaymentPreloadInfoData oPreloadData = new PoPaymentPreloadInfoData();
				oResultData.requestData = requestData;
				oResultData.requestCategory = "payment/";
				oResultData.requestSubCategory = "preloadinfo";
				
				// The whole raw body is parsed again by the preload data object, independent of
				// oJsonResult.
				oPreloadData.parseJSONString(result_json);
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPreloadInfoListener)listener).OnPaymentPreloadInfo(oPreloadData);
				}
				
				break;
			}
			
			case 14:
			{
				// The non-consumable info is delivered through its own callback, not
				// OnPaymentResult, so oResultData is unused in this case.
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
			case 16:
			{
				PoPaymentTeamPayInfo oTeamPayInfo = new PoPaymentTeamPayInfo();
				oTeamPayInfo.requestData = requestData;
				oTeamPayInfo.requestCategory = "payment/";
				oTeamPayInfo.requestSubCategory = "teampayinfo";
				
				// The team pay info is parsed from the raw body, then attached to oResultData so
				// it arrives through the usual OnPaymentResult callback.
				oTeamPayInfo.parseJSONString(result_json);
				
				oResultData.teamPayInfo = oTeamPayInfo;
				
				if(listener != null){
					((PoLinkHttpInterface.OnHttpPaymentResultListener)listener).OnPaymentResult(oResultData);
				}
				
				break;
			}
			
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
		// Only codes 2, 3, 4, 8 and 9 are handled. Any other code returns without calling a
		// listener.
		if(requestData.subCategoryCode == 2){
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
		
		}else if(requestData.subCategoryCode == 3){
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
			
		}else if(requestData.subCategoryCode == 4){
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
			
		}else if(requestData.subCategoryCode == 8){
			//Shares file get
			PoResultSharesDownloadData oResultData = new PoResultSharesDownloadData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "shares/";
			oResultData.requestSubCategory = "file";
			oResultData.parseJSONString(result_json);
			
			PoLinkHttpInterface.OnHttpResultListener listener = this.getHttpListener(requestData);
			// For code 8 the caller must pass aArgs as (String, Integer, Long). aArgs[0] goes to
			// the listener, and the other two are unboxed below, so a null or wrongly typed value
			// throws.
			if(listener != null){
				((PoLinkHttpInterface.OnHttpSharesResultListener)listener).OnHttpSharesDownloadComplete((String)aArgs[0], oResultData);
			}
			
			// This is read after the listener callback, so the listener has already run even if
			// unboxing fails here.
			int elapsedDownloadTime = (Integer)aArgs[1];
			long fileSize = (Long)aArgs[2];

			// Download time is reported only when positive. For example, 1200 with fileSize 5000
			// is sent as a "download" sample, while 0 is skipped.
			if (elapsedDownloadTime > 0) {
				PoLinkHttpInterface.getInstance().IHttpAnalysisEndUserResponseTime(elapsedDownloadTime,
						"download", fileSize);
			}
			
		}else if(requestData.subCategoryCode == 9){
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
		// Only codes 20 to 24 are handled. Any other code returns without calling a listener.
		if(requestData.subCategoryCode == 20){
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
			
		}else if(requestData.subCategoryCode == 21){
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
			
		}else if(requestData.subCategoryCode == 22){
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
			
		}else if(requestData.subCategoryCode == 23){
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
			
		}else if(requestData.subCategoryCode == 24){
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
		PoResultAppVersionData oResultAppVersionData = new PoResultAppVersionData();
		oResultAppVersionData.requestData = requestData;
		// A null body leaves the version data at its defaults, but the listener is still called
		// with it together with requestData.
		if(result_json != null){
			oResultAppVersionData.parseJSONString(result_json);
		}
		
		PoLinkHttpInterface.OnHttpResultListener listener = getHttpListener(requestData);
		
		// The listener must implement OnHttpAppVersionCheckResultListener for this cast to
		// succeed.
		if(listener != null){
			((PoLinkHttpInterface.OnHttpAppVersionCheckResultListener)listener).OnHttpAppVersionResult(oResultAppVersionData);
		}
	}
	
}
