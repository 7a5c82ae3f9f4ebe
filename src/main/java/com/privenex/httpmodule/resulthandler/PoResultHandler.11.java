package com.privenex.httpmodule.resulthandler;

import android.os.Handler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

public class PoResultHandler extends Handler
{
	protected PoLinkHttpInterface.OnHttpAccountResultListener m_oOnAccountResultListener;
	protected PoLinkHttpInterface.OnHttpAccountRegistByEmailListener m_onHttpAccountRegistByEmailListenr;
	protected PoLinkHttpInterface.OnHttpAccountResendMailAuthListener m_onHttpAccountResendMailAuthListener;
	protected PoLinkHttpInterface.OnHttpAccountDeleteListener m_onHttpAccountDeleteListener;

	protected PoLinkHttpInterface.OnHttpVMemoListener mOnHttpVMemoListener;
	protected PoLinkHttpInterface.OnHttpCrashReportableListener m_onHttpCrashReportable;

	protected PoLinkHttpInterface.OnHttpPdfToOfficeListener mOnHttpPdfToOfficeListener;

	/**
	 * Each setter replaces the listener held for its category. Passing null stops delivery, and
	 * with the null checks above the result is simply dropped.
	 */
	public void setOnFavoriteResultListener(PoLinkHttpInterface.OnHttpFavoriteResultListener a_oOnHttpFavoriteResultListener)
	{
		m_oOnHttpFavoriteResultListener	= a_oOnHttpFavoriteResultListener;
	}
	/**
	 * The parameter name says favorite, but the value is stored as the template listener that
	 * category 39 uses.
	 */
	public void setOnTemplateResultListener(PoLinkHttpInterface.OnHttpTemplateResultListener a_oOnHttpFavoriteResultListener)
	{
		m_oOnHttpTemplateResultListener	= a_oOnHttpFavoriteResultListener;
	}

	public void setOnGetUsageResultListener(PoLinkHttpInterface.OnHttpGetUsageResultListener a_oOnHttpGetUsageResultListener)
	{
		m_oOnHttpGetUsageResultListener = a_oOnHttpGetUsageResultListener;
	}
	public void setOnAddUsageResultListener(PoLinkHttpInterface.OnHttpAddUsageResultListener a_oOnHttpAddUsageResultListener)
	{
		m_oOnHttpAddUsageResultListener = a_oOnHttpAddUsageResultListener;
	}

	public void setOnDocErrorReportResultListener(PoLinkHttpInterface.OnHttpDocErrorReportListener a_oOnHttpDocErrorReportListener)
	{
		m_oOnHttpDocErrorReportListener = a_oOnHttpDocErrorReportListener;
	}

	public void setOnSendLinkResultListener(PoLinkHttpInterface.OnHttpSendLinkResultListener a_oOnHttpSendLinkResultListener)
	{
		m_oOnHttpSendLinkResultListener = a_oOnHttpSendLinkResultListener;
	}
	
	protected PoLinkHttpInterface.OnHttpDriveResultListener					m_oOnDriveResultListener;
	protected PoLinkHttpInterface.OnHttpDriveDownloadResultListener			m_oOnDriveDownloadResultListener;
	protected PoLinkHttpInterface.OnHttpDriveRecentResultListener			m_oOnDriveRecentResultListener;
	protected PoLinkHttpInterface.OnHttpDriveSearchResultListener			m_oOnDriveSearchResultListener;
	protected PoLinkHttpInterface.OnHttpDriveSharedFolderResultListener		m_oOnDriveSharedFolderResultListner;
	protected PoLinkHttpInterface.OnHttpFileCommentResultListener			m_oOnHttpFileCommentResultListener;
	protected PoLinkHttpInterface.OnHttpCoworkResultListener				m_oOnHttpCoworkResultListener;
	protected PoLinkHttpInterface.OnHttpNotificationResultListener			m_oOnHttpNotificationResultListener;
	protected PoLinkHttpInterface.OnHttpBMInfoListener						m_oOnHttpBMInfoListener;
	protected PoLinkHttpInterface.OnHttpLogCollectResultListener			m_oOnHttpPoKinesisReusltListener;
	protected PoLinkHttpInterface.OnHttpFriendResultListener				m_oOnFriendResultListener;
	protected PoLinkHttpInterface.OnHttpOrangeResultListener				m_oOnHttpOrangeResultListener;
	protected PoLinkHttpInterface.OnHttpTemplateResultListener				m_oOnHttpTemplateResultListener;
	protected PoLinkHttpInterface.OnAnalysisResultListener					m_oOnAnalysisResultListener;
	protected PoLinkHttpInterface.OnHttpGetUsageResultListener		 		m_oOnHttpGetUsageResultListener;
	protected PoLinkHttpInterface.OnHttpAddUsageResultListener				m_oOnHttpAddUsageResultListener;
	protected PoLinkHttpInterface.OnHttpDocErrorReportListener				m_oOnHttpDocErrorReportListener;
	protected PoLinkHttpInterface.OnHttpPODocumentResultListener			m_oOnHttpPODocumentResultListener;
	protected PoLinkHttpInterface.OnHttpSendLinkResultListener				m_oOnHttpSendLinkResultListener;
	protected PoLinkHttpInterface.OnHttpFavoriteResultListener				m_oOnHttpFavoriteResultListener;
	protected PoLinkHttpInterface.OnHttpAppVersionCheckResultListener		m_oOnHttpAppVersionCheckResultListener;
	protected PoLinkHttpInterface.OnHttpExternalDownloadResultListener		m_oOnExternalDownloadResultListener;

	protected PoLinkHttpInterface.OnHttpCouponResultListener				m_oOnHttpCouponResultListener;
	protected PoLinkHttpInterface.OnHttpInAppMediaListener	m_oOnHttpInAppMediaListener;
	
	protected PoLinkHttpInterface.OnHttpDMUploadResultListener				m_oOnHttpDMUploadResultListener;
	
	protected PoLinkHttpInterface.OnHttpAnnounceResultListener				m_oOnHttpAnnounceResultListener;

	protected PoLinkHttpInterface.OnHttpMessagingResultListener				m_oOnHttpMessagingResultListener;

	protected PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener m_oOnHttpInAppMediaEditBannerListener;

	protected PoLinkHttpInterface.OnHttpPreloadInfoListener	 m_oOnHttpPreloadInfoListener;
	protected PoLinkHttpInterface.OnHttpOAuthResultListener m_oOnHttpOAuthResultListener;

	protected PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener m_onHttpInAppMediaLastNotifyListener;
	protected PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener	m_onHttpInAppMediaPcInstallListListener;
	protected PoLinkHttpInterface.OnHttpGeneralLogListener m_onHttpGeneralLogListener;
	protected PoLinkHttpInterface.OnHttpSMSGetEmailListener m_onHttpSMSGetEmailListner;

	protected PoLinkHttpInterface.OnHttpModifyOAuthListener m_onModifyOAuthListener;


	/**
	 * Used by category 42.
	 */
	public void setOnHttpBMInfoListener(PoLinkHttpInterface.OnHttpBMInfoListener listener)
	{
		m_oOnHttpBMInfoListener = listener;
	}
	public void setOnHttpInAppMediaListener(PoLinkHttpInterface.OnHttpInAppMediaListener listener)
	{
		m_oOnHttpInAppMediaListener = listener;
	}
	public void setOnHttpInAppMediaEditBannerListener(PoLinkHttpInterface.OnHttpInAppMediaEditBannerListener listener)
	{
		m_oOnHttpInAppMediaEditBannerListener = listener;
	}
	public void setOnHttpPreloadInfoListener(PoLinkHttpInterface.OnHttpPreloadInfoListener listener){
		m_oOnHttpPreloadInfoListener = listener;
	}
	public void setOnHttpInAppMediaLastNotifyListener(PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener listener){
		m_onHttpInAppMediaLastNotifyListener = listener;
	}
	/**
	 * Used by category 1004, sub-code 4.
	 */
	public void setOnHttpInAppMedaiPcInstallListListener(PoLinkHttpInterface.OnHttpInAppMediaPcInstallListListener listener){
		m_onHttpInAppMediaPcInstallListListener = listener;
	}
	public void setOnHttpGeneralLogListener(PoLinkHttpInterface.OnHttpGeneralLogListener listener){
		m_onHttpGeneralLogListener = listener;
	}
	/**
	 * Used by category 2, sub-code 100040.
	 */
	public void setOnHttpAccountRegistByEmailListener(PoLinkHttpInterface.OnHttpAccountRegistByEmailListener listener){
		m_onHttpAccountRegistByEmailListenr = listener;
	}
	public void setOnHttpSMSGetEmailListener(PoLinkHttpInterface.OnHttpSMSGetEmailListener listener){
		m_onHttpSMSGetEmailListner = listener;
	}
	/**
	 * Used by category 2, sub-code 20.
	 */
	public void setOnHttpAccountResendMailAuthListener(PoLinkHttpInterface.OnHttpAccountResendMailAuthListener listener){
		m_onHttpAccountResendMailAuthListener = listener;
	}
	/**
	 * Used by category 16, sub-codes 8 and 9.
	 */
	public void setOnHttpModifyOAuthListener(PoLinkHttpInterface.OnHttpModifyOAuthListener listener){
		m_onModifyOAuthListener = listener;
	}
	/**
	 * Used by category 2, sub-code 17.
	 */
	public void setOnHttpAccountDeleteListener(PoLinkHttpInterface.OnHttpAccountDeleteListener listener){
		m_onHttpAccountDeleteListener = listener;
	}

	/**
	 * Used by category 1007.
	 */
	public void setOnHttpVMemoListener(PoLinkHttpInterface.OnHttpVMemoListener listener){
		mOnHttpVMemoListener = listener;
	}
	/**
	 * Used by category 1009.
	 */
	public void setOnHttpCrashReportable(PoLinkHttpInterface.OnHttpCrashReportableListener listener){
		m_onHttpCrashReportable = listener;
	}

	/**
	 * Used by category 1008.
	 */
	public void setOnHttpPdfToOfficeListener(PoLinkHttpInterface.OnHttpPdfToOfficeListener listener) {
		mOnHttpPdfToOfficeListener = listener;
	}

	/**
	 * Picks the listener for a finished request from its category code and sub-category code.
	 * Returns null when nothing matches, so callers must check for null before notifying.
	 */
	private PoLinkHttpInterface.OnHttpResultListener findHttpResultListener(PoHttpRequestData httpRequestData) {

		PoLinkHttpInterface.OnHttpResultListener oResultListener	= null;
		
		// Url is dereferenced after the switch, so a request with a null Url throws there,
		// whatever its category.
		String	subUrl				= httpRequestData.Url;
		int		categoryCode		= httpRequestData.categoryCode;
		int		subCategoryCode		= httpRequestData.subCategoryCode;

		// Each case sets the result once. A category or sub-category with no branch leaves the
		// result null.
		switch (categoryCode) 
		{
		case 2:
			// The upload, registration, resend and delete sub-codes are tested before the final
			// else. Every other category-2 code, known or new, goes to the general account
			// listener.
			if (subCategoryCode == 42
					|| subCategoryCode == 43
					|| subCategoryCode == 44) {
				oResultListener = m_oOnLocalUploadResultListener;
			} else if (subCategoryCode == 100040) {
				oResultListener = m_onHttpAccountRegistByEmailListenr;
			} else if (subCategoryCode == 20) {
				oResultListener = m_onHttpAccountResendMailAuthListener;
			} else if (subCategoryCode == 17) {
				oResultListener = m_onHttpAccountDeleteListener;
			} else {
				oResultListener = m_oOnAccountResultListener;
			}
			break;

		case 3:
			// Category 3 has no else branch. A sub-code missing from every list below returns null
			// rather than falling back to the drive listener.
			if (subCategoryCode == 1
					|| subCategoryCode == 2
					|| subCategoryCode == 8
					|| subCategoryCode == 3
					|| subCategoryCode == 11
					|| subCategoryCode == 21
					|| subCategoryCode == 17
					|| subCategoryCode == 22
					|| subCategoryCode == 24
					|| subCategoryCode == 26
					|| subCategoryCode == 30
					|| subCategoryCode == 31
					|| subCategoryCode == 32
					|| subCategoryCode == 33
					|| subCategoryCode == 36) {
				oResultListener = m_oOnDriveResultListener;
			} else if (subCategoryCode == 13
					|| subCategoryCode == 14
					|| subCategoryCode == 15
					|| subCategoryCode == 35) {
				oResultListener = m_oOnDriveRecentResultListener;
			} else if (subCategoryCode == 18
					|| subCategoryCode == 19) {
				oResultListener = m_oOnDriveSharedFolderResultListner;
			} else if (subCategoryCode == 16) {
				// Sub-code 16 uses the same search listener as category 30, so one listener
				// receives results from both routes.
				oResultListener = m_oOnDriveSearchResultListener;
			} else if (subCategoryCode == 5 
					|| subCategoryCode == 7) {
				oResultListener = m_oOnDriveDownloadResultListener;
			} else if (subCategoryCode == 38
					|| subCategoryCode == 37) {
				// Sub-codes 37 and 38 go to the favorite listener, which is set through
				// setOnFavoriteResultListener even though the code sits under category 3.
				oResultListener = m_oOnHttpFavoriteResultListener;
			}
			break;
					
		case 4:
			oResultListener = m_oOnFriendResultListener;
			break;
					
		case 5:
			oResultListener = m_oOnTaskResultListener;
			break;

		case 8:
			oResultListener = m_oOnWeblinkResultListener;
			break;
			
		case 9:
			oResultListener = m_oOnPromotionResultListener;
			break;

		case 11:
			oResultListener = m_oOnHttpStatusResultListener;
			break;

		case 13:
		{
			// Only sub-code 13 goes to the preload listener. Every other category-13 code goes to
			// the payment listener.
			if(subCategoryCode == 13)
			{	
				oResultListener = m_oOnHttpPreloadInfoListener;
			}
			else
				oResultListener = m_oOnPaymentResultListener;

		}
			break;

		case 16:
			// The binding sub-codes and the modify sub-codes 8 and 9 are tested first. All
			// remaining category-16 codes reach the general OAuth listener.
			if (subCategoryCode == 27
					|| subCategoryCode == 30
					|| subCategoryCode == 31
					|| subCategoryCode == 28
					|| subCategoryCode == 29) {
				oResultListener = m_oOnOAuthBindingResultListener;
			} else if (subCategoryCode == 9 ||
					subCategoryCode == 8) {
				oResultListener = m_onModifyOAuthListener;
        	} else {
				oResultListener = m_oOnHttpOAuthResultListener;
        	}
			break;

		case 17:
			oResultListener = m_oOnAnalysisResultListener;
			break;

		case 18:
			oResultListener = m_oOnHttpMessagingResultListener;
			break;

		case 19:
			oResultListener = m_oOnHttpSharesResultListener;
			break;

		case 20:
			oResultListener = m_oOnHttpAnnounceResultListener;
			break;

		case 21:
			oResultListener = m_oOnHttpCouponResultListener;
			break;
			
		case 23:
			oResultListener = m_oOnHttpSendMailResultListener;
    	    break;

		case 24:
			oResultListener = m_oOnUserActionResultListener;
			break;
			
		case 27:
			oResultListener = m_oOnHttpTeamResultListener;
			break;

		case 30:
			oResultListener = m_oOnDriveSearchResultListener;
			break;
			
		case 33:
			oResultListener = m_oOnHttpCoworkResultListener;
			break;
			
		case 34:
			oResultListener = m_oOnHttpFileCommentResultListener;
			break;
			
		case 35:
			oResultListener = m_oOnHttpPODocumentResultListener;
			break;
			
		case 36:
			oResultListener = m_oOnHttpOrangeResultListener;
			break;

		case 39:
			oResultListener = m_oOnHttpTemplateResultListener;
			break;

		case 40:
		{
			// Only sub-code 1 reads usage. Any other value, including unknown ones, is treated as
			// an add-usage result.
			if(subCategoryCode == 1)	
				oResultListener = m_oOnHttpGetUsageResultListener;
			else	
				oResultListener = m_oOnHttpAddUsageResultListener;
		}
			break;
		case 41:
			oResultListener = m_oOnHttpSendLinkResultListener;
			break;
		case 42:
			oResultListener = m_oOnHttpBMInfoListener;
			break;
			
		case 1000:
			oResultListener = m_oOnHttpNotificationResultListener;
			break;

		case 1001:
			oResultListener = m_oOnHttpAppVersionCheckResultListener;
			break;
		case 1002:
			oResultListener = m_oOnExternalDownloadResultListener;
			break;

		case 1003:
			oResultListener = m_oOnHttpPoKinesisReusltListener;
			break;

		case 1004:	
		{
			// Only sub-codes 1 to 4 are mapped. Other values return null.
			if(subCategoryCode == 1)
				oResultListener = m_oOnHttpInAppMediaListener;
			else if(subCategoryCode == 2)
				oResultListener = m_oOnHttpInAppMediaEditBannerListener;
			else if( subCategoryCode == 3){
				oResultListener = m_onHttpInAppMediaLastNotifyListener;
			}else if(subCategoryCode == 4){
				oResultListener = m_onHttpInAppMediaPcInstallListListener;
			}
		}
			break;
		case 1005:
			// Only sub-code 1 has a listener here. Other category-1005 results return null.
			if(subCategoryCode == 1){
				oResultListener = m_onHttpGeneralLogListener;
			}
			break;
		case 1006:
			oResultListener = m_onHttpSMSGetEmailListner;
			break;
		case 1007:
			oResultListener = mOnHttpVMemoListener;
			break;

		case 1008:
			oResultListener = mOnHttpPdfToOfficeListener;
			break;

		case  1009:
			oResultListener = m_onHttpCrashReportable;
			break;
		default:
			break;
		}

		// Log uploads to the storage hosts are always answered by the DM upload listener.
		if(subUrl.startsWith("https://log-upload-staging.example/") || subUrl.startsWith("https://log-upload.example/"))
		{
			// This override runs after the switch and ignores the category. Moving it earlier
			// would let the switch overwrite it.
			oResultListener = m_oOnHttpDMUploadResultListener;
		}
	
		return oResultListener;
	}
	
	/**
	 * Looks the listener up by the key stored on the request instead of by its category codes.
	 */
	private PoLinkHttpInterface.OnHttpResultListener getHttpListener(PoHttpRequestData httpRequestData)
	{
		return mListenerMap.getHttpResultListener(httpRequestData.listenerKey);
	}
}
