package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.*;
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

import java.io.IOException;

/**
 * Holds one optional listener per result area, each stored as given by its setter and possibly
 * null. Subclasses read these protected fields when they dispatch parsed HTTP results.
 */
public class PoResultHandler extends Handler {
	
	/** Account */
	protected OnHttpAccountResultListener	m_oOnAccountResultListener;
	protected OnHttpFriendResultListener	m_oOnFriendResultListener;
	
	/** OAuth */
	protected OnHttpOAuthResultListener		m_oOnHttpOAuthResultListener;
	/**
	 * This field is stored by setOnBindingResultListener, whose name does not say OAuth.
	 */
	protected OnHttpBindingResultListener	m_oOnOAuthBindingResultListener;
	protected OnUserActionResultListener	m_oOnUserActionResultListener;
	
	/** Drive */
	protected OnHttpDriveResultListener			m_oOnDriveResultListener;
	protected OnHttpDriveDownloadResultListener	m_oOnDriveDownloadResultListener;
	protected OnHttpDriveRecentResultListener	m_oOnDriveRecentResultListener;
	/**
	 * The field spelling "Listner" is matched by setOnDriveSharedFolderResultListner and must
	 * change with it.
	 */
	protected OnHttpDriveSharedFolderResultListener m_oOnDriveSharedFolderResultListner;
	protected OnHttpDriveSearchResultListener	m_oOnDriveSearchResultListener;
	
	/** resultlistener */
	protected OnHttpTaskResultListener			m_oOnTaskResultListener;
	protected OnHttpWeblinkResultListener		m_oOnWeblinkResultListener;
	protected OnHttpPaymentResultListener		m_oOnPaymentResultListener;
	protected OnHttpPromotionResultListener		m_oOnPromotionResultListener;
	protected OnHttpCouponResultListener		m_oOnHttpCouponResultListener;
	
	protected OnHttpStatusResultListener					m_oOnHttpStatusResultListener;
	protected OnHttpAppVersionCheckResultListener			m_oOnHttpAppVersionCheckResultListener;
	protected OnHttpMessagingResultListener					m_oOnHttpMessagingResultListener;
	protected OnHttpSharesResultListener					m_oOnHttpSharesResultListener;
	protected OnHttpPODocumentResultListener				m_oOnHttpPODocumentResultListener;
	protected OnHttpCoworkResultListener					m_oOnHttpCoworkResultListener;
	protected OnHttpFileCommentResultListener				m_oOnHttpFileCommentResultListener;
	protected OnHttpOrangeResultListener					m_oOnHttpOrangeResultListener;
	protected OnHttpAnnounceResultListener					m_oOnHttpAnnounceResultListener;
	protected OnHttpSendMailResultListener					m_oOnHttpSendMailResultListener;
	protected OnHttpNotificationResultListener				m_oOnHttpNotificationResultListener;
	protected OnHttpDMUploadResultListener					m_oOnHttpDMUploadResultListener;
	protected OnHttpTeamResultListener						m_oOnHttpTeamResultListener;
	protected OnHttpExternalDownloadResultListener			m_oOnExternalDownloadResultListener;
	protected OnHttpLocalUploadResultListener				m_oOnLocalUploadResultListener;
	/**
	 * The field is named for Kinesis, but it holds an OnHttpLogCollectResultListener and is set
	 * through setOnLogCollectReusltListener.
	 */
	protected OnHttpLogCollectResultListener				m_oOnHttpPoKinesisReusltListener;
	
	//analysis
	protected OnAnalysisResultListener						m_oOnAnalysisResultListener;
	
	/** JacksonParsing 결과 처리 */
	@SuppressWarnings("unchecked")
	protected void handleMessagingJacksonResult(PoHttpRequestData requestData, String result_json, Object... aoArgs) throws IOException
	{
		// Declared once and reassigned in every branch. The cast to OnHttpMessagingResultListener
		// is unchecked, so a listener of another type fails with ClassCastException only when its
		// callback is reached.
		OnHttpResultListener listener;
		
    	
		// Codes 2 through 14 each pick one result type and callback; 10, and any code not listed
		// here, fall through every branch, so the response is dropped with no callback and no
		// exception.
		if(requestData.subCategoryCode == 2){
			PoResultGroupCreateData oResultData = new PoResultGroupCreateData();
			oResultData.requestData = requestData;
			// Category and subcategory are set on the result object by hand and are not read back
			// from requestData, so they must be kept in step with the code tested in each branch.
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/create";
			// Parsing runs before the listener lookup, so an IOException from malformed JSON
			// leaves this method before any callback and reaches the caller instead.
			oResultData.parseJsonByJackson(result_json);
			
			// The listener comes from the request rather than from
			// m_oOnHttpMessagingResultListener, so different requests can report to different
			// receivers. A null result means the parsed data is discarded without notice.
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupCreated(oResultData);
			
		} else if(requestData.subCategoryCode == 3){
			PoResultGroupLeaveData oResultData = new PoResultGroupLeaveData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/leave";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupLeave(oResultData);
			
		} else if(requestData.subCategoryCode == 4){
			PoResultGroupRenameData oResultData = new PoResultGroupRenameData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/rename";
			
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupRename(oResultData);
			
		} else if(requestData.subCategoryCode == 7){
			PoResultGroupAttendeeAddData oResultData = new PoResultGroupAttendeeAddData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees/add";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAttendeeAdd(oResultData);
			
		} else if(requestData.subCategoryCode == 6){
			
			// Code 6 is the attendee list, while code 7 above is attendee add; branch order does
			// not matter because each code matches at most one branch.
			PoResultGroupAttendeeListData oResultData = new PoResultGroupAttendeeListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAttendeeList(oResultData);
			
		} else if(requestData.subCategoryCode == 11){
			
			PoResultGroupShareAddData oResultData = new PoResultGroupShareAddData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/shares/add";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupShareAdd(oResultData);
			
		} else if(requestData.subCategoryCode == 12){
			
			PoResultGroupShareListData oResultData = new PoResultGroupShareListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/shares";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupShareList(oResultData);
			
		} else if(requestData.subCategoryCode == 8){
			PoResultGroupMessageAddData oResultData = new PoResultGroupMessageAddData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/msgs/add";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupMessageAdd(oResultData);
			
		} else if(requestData.subCategoryCode == 9){
			
			PoResultGroupMessageListData oResultData = new PoResultGroupMessageListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/msgs";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupMessageList(oResultData);
			
		
		
		}else if(requestData.subCategoryCode == 5){
			
			// Code 5 returns every group, so its subcategory is the bare "groups" with no further
			// path.
			PoResultGroupAllListData oResultData = new PoResultGroupAllListData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAllList(oResultData);
			
		
		
		} else if(requestData.subCategoryCode == 13){
			
			PoResultGroupAttendeeInviteData oResultData = new PoResultGroupAttendeeInviteData();
			oResultData.requestData = requestData;
			oResultData.requestCategory = "msg/";
			oResultData.requestSubCategory = "groups/attendees/reinvite";
			oResultData.parseJsonByJackson(result_json);
			
			listener = getHttpListener(requestData);
			if (listener != null)
				((OnHttpMessagingResultListener)listener).OnHttpGroupAttendeeInvite(oResultData);
			
		} else if(requestData.subCategoryCode == 14){
			
			// This branch reports a new-message count through OnHttpGroupNewMessageCount; the
			// subcategory string set below is the one the code uses as it stands.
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
	 * Each setter replaces any earlier listener for its area and accepts null, which clears it.
	 */
	public void setOnAccountResultListener(OnHttpAccountResultListener a_oOnAccountResultListener)
	{
		m_oOnAccountResultListener = a_oOnAccountResultListener;
	}
	
    public void setOnDriveResultListener(OnHttpDriveResultListener a_oOnDriveResultListener)
	{
		m_oOnDriveResultListener = a_oOnDriveResultListener;
	}
    
    /**
     * The parameter name says drive result, yet the value is a download listener and goes only to
     * the download field.
     */
    public void setOnDriveDownloadResultListener(OnHttpDriveDownloadResultListener a_oOnDriveResultListener)
   	{
   		m_oOnDriveDownloadResultListener = a_oOnDriveResultListener;
   	}
    
    /**
     * The method name uses "Listner" and omits "Result", unlike the other drive setters.
     */
    public void setOnDriveRecentListner(OnHttpDriveRecentResultListener a_oOnDriveRecentResultListener)
	{
		m_oOnDriveRecentResultListener = a_oOnDriveRecentResultListener;
	}
    
    public void setOnDriveSharedFolderResultListner(OnHttpDriveSharedFolderResultListener a_oOnHttpDriveListner)
    {
    	m_oOnDriveSharedFolderResultListner = a_oOnHttpDriveListner;
    }
    
    public void setOnTaskResultListener(OnHttpTaskResultListener a_oOnTaskResultListener)
	{
		m_oOnTaskResultListener = a_oOnTaskResultListener;
	}
    
    public void setOnFriendResultListener(OnHttpFriendResultListener a_oOnFriendResultListener)
	{
		m_oOnFriendResultListener = a_oOnFriendResultListener;
	}
    
    public void setOnPromotionResultListener(OnHttpPromotionResultListener a_oOnHttpPromotionResultListener)
    {
    	m_oOnPromotionResultListener = a_oOnHttpPromotionResultListener;
    }
    
    public void setOnWeblinkResultListener(OnHttpWeblinkResultListener a_oOnWeblinkResultListener)
    {
    	m_oOnWeblinkResultListener = a_oOnWeblinkResultListener;
    }
    
    public void setOnStatusResultListener(OnHttpStatusResultListener a_oOnHttpStatusResultListener)
    {
    	m_oOnHttpStatusResultListener = a_oOnHttpStatusResultListener;
    }
    
    public void setOnPaymentResultListener(OnHttpPaymentResultListener a_oOnPaymentResultListener)
    {
    	m_oOnPaymentResultListener = a_oOnPaymentResultListener;
    }
    
    public void setOnAppVersionCheckResultListener(OnHttpAppVersionCheckResultListener a_oOnHttpAppVersionCheckResultListener)
    {
    	m_oOnHttpAppVersionCheckResultListener = a_oOnHttpAppVersionCheckResultListener;
    }
    
    /**
     * This field is separate from the listener that getHttpListener returns, so setting it does
     * not by itself route the messaging results handled above.
     */
    public void setOnHttpMessagingResultListener(OnHttpMessagingResultListener a_osetOnHttpMessagingResultListener){
    	m_oOnHttpMessagingResultListener = a_osetOnHttpMessagingResultListener;
    }
    
    public void setOnHttpSharesResultListener(OnHttpSharesResultListener a_oOnHttpSharesResultListener){
    	m_oOnHttpSharesResultListener = a_oOnHttpSharesResultListener;
    }
    
    public void setOnHttpCoworkResultListener(OnHttpCoworkResultListener a_oOnHttpCoworkResultListener){
    	m_oOnHttpCoworkResultListener = a_oOnHttpCoworkResultListener;
    }
    
    public void setOnHttpFileCommentResultListener(OnHttpFileCommentResultListener a_oOnHttpFileCommentResultListener){
    	m_oOnHttpFileCommentResultListener = a_oOnHttpFileCommentResultListener;
    }
    
    public void setOnHttpOAuthResultListener(OnHttpOAuthResultListener a_oOnHttpOAuthResultListener){
    	m_oOnHttpOAuthResultListener = a_oOnHttpOAuthResultListener;
    }
    
    public void setOnHttpAnnounceResultListener(OnHttpAnnounceResultListener a_oOnHttpAnnounceResultListener){
    	m_oOnHttpAnnounceResultListener = a_oOnHttpAnnounceResultListener;
    }
    
    public void setOnHttpSendMailResultListener(OnHttpSendMailResultListener a_oOnHttpSendMailResultListener){
    	m_oOnHttpSendMailResultListener = a_oOnHttpSendMailResultListener;
    }
    
    public void setOnHttpNotificationResultListener(OnHttpNotificationResultListener a_oOnHttpNotificationResultListener){
    	m_oOnHttpNotificationResultListener = a_oOnHttpNotificationResultListener;
    }
    
    public void setOnUserActionResultListener(OnUserActionResultListener a_oOnUserActionResultListener){
    	m_oOnUserActionResultListener = a_oOnUserActionResultListener;
    }
    
    public void setOnHttpDMUploadResultListener(OnHttpDMUploadResultListener a_oOnHttpDMUploadResultListener){
    	m_oOnHttpDMUploadResultListener = a_oOnHttpDMUploadResultListener;
    }
    
    public void setOnAnalysisResultListener(OnAnalysisResultListener a_oOnAnalysisResultListener){
    	m_oOnAnalysisResultListener = a_oOnAnalysisResultListener;
    }
    
    public void setOnBindingResultListener(OnHttpBindingResultListener a_oOnBindingResultListener){
    	m_oOnOAuthBindingResultListener = a_oOnBindingResultListener;
    }
    
    public void setOnHttpDriveSearchResultListener(OnHttpDriveSearchResultListener a_oOnDriveSearchResultListener)
    {
    	m_oOnDriveSearchResultListener = a_oOnDriveSearchResultListener; 
    }
    
    /**
     * The method is named for a team plan, but it stores the general OnHttpTeamResultListener.
     */
    public void setOnHttpTeamPlanResultListener(OnHttpTeamResultListener a_oOnHttpTeamResultListener)
    {
    	m_oOnHttpTeamResultListener = a_oOnHttpTeamResultListener;
    }
    
    public void setOnCouponResultListener(OnHttpCouponResultListener a_oOnHttpCouponResultListener)
    {
    	m_oOnHttpCouponResultListener = a_oOnHttpCouponResultListener;
    }
    
    public void setOnExternalDownloadResultListener(OnHttpExternalDownloadResultListener a_oOnExternalDownloadResultListener)
    {
    	m_oOnExternalDownloadResultListener = a_oOnExternalDownloadResultListener;
    }
    
    public void setOnLocalUploadResultListener(OnHttpLocalUploadResultListener a_oOnLocalUploadResultListener)
    {
    	m_oOnLocalUploadResultListener = a_oOnLocalUploadResultListener;
    }
    
    /**
     * This stores the OnHttpPODocumentResultListener, even though the method name spells out the
     * document area instead of using PO.
     */
    public void setOnPolarisDocumentResultListener(OnHttpPODocumentResultListener a_oOnHttpPODocumentResultListener)
    {
    	m_oOnHttpPODocumentResultListener = a_oOnHttpPODocumentResultListener;
    }
    
    /**
     * The parameter is named for Kinesis, but it fills the log-collect listener field.
     */
    public void setOnLogCollectReusltListener(OnHttpLogCollectResultListener a_OnHttpKinesisResultListener)
    {
    	m_oOnHttpPoKinesisReusltListener = a_OnHttpKinesisResultListener;
    }
    
    public void setOnOrangeResultListener(OnHttpOrangeResultListener a_oOnHttpOrangeResultListener) 
    {
		m_oOnHttpOrangeResultListener = a_oOnHttpOrangeResultListener;
	}
	
	
}
