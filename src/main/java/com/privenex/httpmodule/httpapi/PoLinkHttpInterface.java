/*
 * Declares the app's HTTP service facade as an abstract singleton. getInstance lazily builds one
 * PoLinkHttpInterfaceVolley and returns that shared reference to every caller. The base class
 * holds public server URL and payment-gate fields, a status monitor created with the instance, a
 * result handler slot, and a client operator that its user-agent, header and object-provider
 * accessors forward to. Nearly every request is an abstract void method, grouped by service; a few
 * abstract methods instead return a boolean, a status object or a URL string directly. Nested
 * listener interfaces, all extending the empty OnHttpResultListener, pair a callback per result
 * type with a failure callback, and each listener but one is registered through its own abstract
 * setter.
 */
package com.privenex.httpmodule.httpapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.privenex.globaldefine.annotation.ChinaOnly;
import com.privenex.httpmodule.client.PoHttpClientOperator;
import com.privenex.httpmodule.client.PoHttpHeaderManager;
import com.privenex.httpmodule.client.PoHttpObjectProvider;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.http.monitor.PoLinkHttpServiceStatusMonitor;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountDeleteData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountModifyData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.datamining.PoRequestDMUploadData;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveListData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePinupData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveRestoreRevisionData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSetLastAccessData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSyncData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestFinalizePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderEventList;
import com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderFileList;
import com.privenex.httpmodule.requestdata.errorreport.PoRequestErrorReportData;
import com.privenex.httpmodule.requestdata.fileopen.PoRequestFileOpenReportData;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.requestdata.friend.PoRequestFriendData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestJalvaToLogData;
import com.privenex.httpmodule.requestdata.generallog.PoRequestUTMLogData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.oauth.PoRequestOAuthData;
import com.privenex.httpmodule.requestdata.task.PoRequestTaskCreateData;
import com.privenex.httpmodule.requestdata.team.PoRequestTeamPlanData;
import com.privenex.httpmodule.requestdata.template.PoTemplateList;
import com.privenex.httpmodule.requestdata.usage.PoRequestUsageActionData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.Usage.PoResultAddUsageData;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultRegistByEmail;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.appversion.PoResultAppVersionData;
import com.privenex.httpmodule.resultdata.autosync.PoResultAutoSyncData;
import com.privenex.httpmodule.resultdata.binding.PoBindingResultData;
import com.privenex.httpmodule.resultdata.coupon.PoCouponInfoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkAddAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCopyFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkCreatePOFile;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeleteAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDeletePOFile;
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
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentCreate;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentIsValidComment;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentList;
import com.privenex.httpmodule.resultdata.cowork.PoResultFileCommentUpdate;
import com.privenex.httpmodule.resultdata.crash.PoResultCrashReportable;
import com.privenex.httpmodule.resultdata.drive.PoDriveFileAuthorityResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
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
import com.privenex.httpmodule.resultdata.inappmedia.PoResultEditBannerList;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultPcInstallList;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetCognitoIdResultData;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetConfigResultData;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetServerTimeData;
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
import com.privenex.httpmodule.resultdata.notification.PoResultNotificationData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.httpmodule.resultdata.pdf.PoPdfToOfficeResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODLastSeedIdResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODRevisionHistoryResult;
import com.privenex.httpmodule.resultdata.polarisdocument.PoPODocumentDownloadResult;
import com.privenex.httpmodule.resultdata.policy.PoResultBMInfoData;
import com.privenex.httpmodule.resultdata.promotion.PoResultPromotionData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDeleteData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDownloadData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesHideData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesInfoData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesListData;
import com.privenex.httpmodule.resultdata.sms.PoResultSMSEmailData;
import com.privenex.httpmodule.resultdata.status.PoResultStatusData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.httpmodule.resultdata.template.PoResultTemplateList;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoStatusData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoTextDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceUploadData;
import com.privenex.httpmodule.resultdata.weblink.PoResultWeblinkData;
import com.privenex.httpmodule.resulthandler.PoResultHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Unused-member warnings are suppressed for the whole class. Subclasses supply every abstract
 * method. The base keeps the singleton slot, the URL and gate fields, the status monitor, the
 * result handler reference and four thin accessors that delegate to the client operator, so most
 * behaviour a maintainer changes lives in the concrete subclass, not here.
 */
@SuppressWarnings("unused")
public abstract class PoLinkHttpInterface
{
	// SingleTone
	private volatile static PoLinkHttpInterface mPOLinkInstance = null;
	/**
	 * Client operator that getHttpObjectProvider, getHttpHeaderManager, setUserAgent and
	 * getUserAgent all dereference. Nothing in this class assigns it. A subclass therefore has to
	 * set it before any of those four run; while it is still null, each of them throws
	 * NullPointerException on its first dereference.
	 */
	protected  PoHttpClientOperator mPrevClientOperator;
	/**
	 * Evaluated once, when the field initializers run while getInstance constructs the singleton.
	 * Whatever HttpCommonContext returns at that moment is what this field keeps. A context set up
	 * in HttpCommonContext only after the first getInstance call is not picked up here, so
	 * application start-up has to prepare the common context before the first call.
	 */
	protected Context m_oContext = HttpCommonContext.getApplicationContext();

	// ApiServer Url
	public String mApiServerUrl;
	// VMemo Server Url (음성메모)
	public String mVMemoDownloadServerUrl;
	/**
	 * Pairs with the VMemo download URL declared just above it. setVMemoServerUrl takes the upload
	 * URL first and the download URL second, the reverse of the order these two fields are
	 * declared in. Since both arguments are Strings, a swapped call still compiles.
	 */
	public String mVMemoUploadServerUrl;
	// Update Server Url
	public String mUpdateServerUrl;

	/**
	 * setServerUrl takes this URL and the config URL below as its last two parameters, kinesisUrl
	 * then kinesisConfigUrl. setKinesisUrl takes just this pair, as sUrl and sConfigUrl. The field
	 * name is spelled mKinesisSeverUrl, so a search for the word Server will miss it.
	 */
	public String mKinesisSeverUrl;
	/**
	 * Config endpoint of the Kinesis pair. It is passed as the last parameter of setServerUrl and
	 * as the second parameter of setKinesisUrl.
	 */
	public String mKinesisConfigServerUrl;

	/**
	 * Separate from mApiServerUrl. Like every URL field here, it is a public mutable String with
	 * no setter of its own in this class, so any holder of the instance can overwrite it directly.
	 */
	public String mServerUrl;

	// DownLoad Url (for File DownLoad)
	public String mDownloadServerUrl;
	// Analysis Url
	public String mAnalysisServerUrl;
	// Upload Url (for File Upload)
	public String mUploadServerUrl;

    /**
     * Currency string for the payment gate. It is public and has no accessor in this class, so it
     * is read and written directly.
     */
    public String mGateCurrency;
	/**
	 * Typed by the enum nested in PoAccountResultUserInfoData. The field is public, and the
	 * abstract setGateType takes the same enum type. This class does not fix which of the two
	 * paths an implementation or a caller relies on.
	 */
	public PoAccountResultUserInfoData.PoAccountPaymentGateType mGateType;

	// http, https status monitor
	protected PoLinkHttpServiceStatusMonitor m_oStatusMonitor = new PoLinkHttpServiceStatusMonitor();

	// Result handler
	protected PoResultHandler mResultHandler   ;

	/**
	 * The constructor is protected and empty, and the class is abstract, so instances come from
	 * subclasses. getInstance creates the shared one. Field initializers still run on every
	 * construction, so each new instance looks up the context again and gets a fresh status
	 * monitor.
	 */
	protected PoLinkHttpInterface() 
	{
		// No Action
	}
	/**
	 * @brief getInstance method
	 * SingleTone 적용
	 * @return PoLinkHttpInterface
	 */
	public static PoLinkHttpInterface getInstance()
	{
		// First check, without the lock, so calls after the first return without contending for
		// the class monitor. Reading without the lock relies on mPOLinkInstance being volatile. A
		// thread that sees a non-null reference also sees the writes made in the constructor and
		// the field initializers, so it cannot observe a half-built instance.
		if ( mPOLinkInstance == null )
		{
			// Locks on the class object. Threads that all saw null in the first check pass through
			// here one at a time.
			synchronized ( PoLinkHttpInterface.class )
			{
				// Second check, under the lock. A thread that waited at the synchronized block
				// while another thread created the instance now sees it and skips construction.
				// getInstance therefore builds at most one instance.
				if ( mPOLinkInstance == null )
				{
					// The concrete class PoLinkHttpInterfaceVolley is hard-wired here; getInstance
					// has no parameter to choose another. Constructing it also runs this class's
					// field initializers: the context lookup and the new
					// PoLinkHttpServiceStatusMonitor.
					mPOLinkInstance = new PoLinkHttpInterfaceVolley();
				}
			}
		}
		// Returns the same reference on every call after the first. The field is private and
		// static, and nothing in this class clears it, so the instance stays for as long as the
		// class is loaded.
		return mPOLinkInstance;
	}
	
	/**
	 * Forwards to the client operator's object provider. It has the same non-null precondition on
	 * mPrevClientOperator as the other three accessors.
	 */
	public PoHttpObjectProvider getHttpObjectProvider()
	{
		return mPrevClientOperator.getHttpObjProvider();
	}
	
	/**
	 * Forwards to the operator's header manager, so any header change made through the returned
	 * object affects the operator this instance holds.
	 */
	public PoHttpHeaderManager getHttpHeaderManager()
	{
		return mPrevClientOperator.getHttpHeaderManager();
	}
	
	/**
	 * The user agent is stored on the object provider, not on this class. getUserAgent reads it
	 * back through the same provider chain, so both calls depend on mPrevClientOperator pointing
	 * at the same operator.
	 */
	public void setUserAgent(IPOLinkUserAgent userAgent)
	{
		mPrevClientOperator.getHttpObjProvider().setUserAgent(userAgent);
	}
	
	public String getUserAgent()
	{
		return mPrevClientOperator.getHttpObjProvider().getUserAgent();
	}

    /**
     * Abstract, while the public mGateType field next to it is written directly. Both take
     * PoAccountResultUserInfoData.PoAccountPaymentGateType.
     */
    public abstract void setGateType(PoAccountResultUserInfoData.PoAccountPaymentGateType gate);

	/******************************************************************************************
	* Abstract Methods. 
	******************************************************************************************/
	
	/******************************************************************************************
	* Http Service
	******************************************************************************************/
	public abstract void IHttpGetServerTime();
	/**
	 * IHttpCancel is the general cancellation entry point. Uploads get their own
	 * IHttpUploadCancel, and IHttpIsUploadProgress below is the matching synchronous query.
	 */
	public abstract void IHttpCancel();
	public abstract void IHttpUploadCancel();

	/**
	 * Takes the link as a plain String. OnHttpSendLinkResultListener is the listener for this
	 * call; its success callback receives the originating request data together with a generic
	 * IPoResultData.
	 */
	public abstract void IHttpSendLink(String link);

	public abstract void IHttpSendLogDataOver(String data);

	/**
	 * The only request method in this class that takes its listener as a parameter rather than
	 * through a setter. That listener reports failure with the raw VolleyError rather than a
	 * request and a result code.
	 */
	public abstract void IHttpImageDownload(String url, String filePath, OnHttpImageDownloadListener listner);

	/**
	 * Same url and filePath pair as IHttpImageDownload, but there is no listener parameter.
	 */
	public abstract void IHttpNotificationImageDownload(String url, String filePath);

	/**
	 * @brief IHttpIsUploadProgress method
	 *  Upload 중인지 확인
	 * @return boolean
	 */
	public abstract boolean IHttpIsUploadProgress();

	/**
	 * Synchronous query, like IHttpIsUploadProgress. It returns a flag directly instead of
	 * reporting through a listener.
	 */
	public abstract boolean IHttpisSyncAPIProgress();

    @ChinaOnly
    public abstract void IhttpAccountPasswordCheck(String password);

	/**
	 * Plain http and https timeouts are set through separate calls. This class does not define the
	 * unit of the int.
	 */
	public abstract void setHttpTimeOut(int timeOut);

	public abstract void setHttpsTimeOut(int timeOut);

	/******************************************************************************************
	* Status Service
	******************************************************************************************/
	public abstract void IHttpStatusGet();

	/**
	 * Returns its answer directly. IHttpStatusGet above is the request form; its result type,
	 * PoResultStatusData, belongs to OnHttpStatusResultListener.
	 */
	public abstract boolean IHttpStatusIsOnManagement();

	/**
	 * Start and stop are separate calls. m_oStatusMonitor, created with each instance, is of the
	 * monitor class whose nested PoLinkServiceStatusInfo type IHttpGetLastServiceStatus returns.
	 */
	public abstract void IHttpStartServiceStatusMonitor();

	public abstract void IHttpStopServiceStatusMonitor();

	/**
	 * Returns the status-info object synchronously, so a caller can read it without registering a
	 * listener.
	 */
	public abstract PoLinkHttpServiceStatusMonitor.PoLinkServiceStatusInfo IHttpGetLastServiceStatus();

	/******************************************************************************************
	* LogSys Service
	******************************************************************************************/
	public abstract void IHttpCustomAnalysislog(JSONObject oJson);

	/**
	 * Takes a batch: a function name plus a list of report entries. OnAnalysisErrorReportResult in
	 * OnAnalysisResultListener is the callback with this kind of report in its name.
	 */
	public abstract void IHttpSendErrorReporting(String functionName, List<PoRequestErrorReportData> data);

	/**
	 * Takes one report object, unlike the list taken by IHttpSendErrorReporting.
	 */
	public abstract void IHttpSendFileOpenReporting(PoRequestFileOpenReportData data);

	/**
	 * Takes a progress Handler. OnHttpDocErrorReportListener passes back only a success flag and a
	 * result code, with no request data and no separate failure method.
	 */
	public abstract void IHttpReportDocError(PoRequestDocErrorData reportData, Handler progressHandler);

	/**
	 * IHttpGeneralUTMLog and IHttpGeneralJalvaToLog share OnHttpGeneralLogListener, whose success
	 * callback takes the generic IPoResultData.
	 */
	public abstract void IHttpGeneralUTMLog(PoRequestUTMLogData data);

	public abstract void IHttpGeneralJalvaToLog(PoRequestJalvaToLogData data);

	/******************************************************************************************
	* Account Service
	******************************************************************************************/

	public abstract void IHttpAccountDisconnectExpirePay(ArrayList<String> disconnectIdList);

	public abstract void IHttpAccountSettingAutoSync(boolean bValue);

	public abstract void IHttpAccountLandingType();

	public abstract void IHttpAccountEmailLoginInfo(String email);

	public abstract void IHttpAccountUserInfo();

	/**
	 * Overload of the no-argument IHttpAccountUserInfo that passes an int OAuth type, an email and
	 * a token explicitly. Java picks between the two by argument list alone.
	 */
	public abstract void IHttpAccountUserInfo(int oAuthType, String email, String token);
	
	public abstract void IHttpAccountIsExist(String email);

    /**
     * Returns a boolean directly, unlike the void account requests around it.
     */
    public abstract boolean IHttpAccountIsLogin();

	public abstract void IHttpAccountRegist(PoRequestAccountRegistData data);

	public abstract void IHttpAccountModifyUserInfo(PoRequestAccountModifyData modifyData);

	/**
	 * Plural counterpart of IHttpAccountIsExist: it takes a list of addresses instead of one.
	 */
	public abstract void IHttpAccountTheyExist(ArrayList<String> checkedEmails);

	/**
	 * IHttpAccountRegist, IHttpAccountRegistByEmail and IHttpAccountRegistGuest all take
	 * PoRequestAccountRegistData. Only the email form has a dedicated listener, whose result type
	 * is PoAccountResultRegistByEmail.
	 */
	public abstract void IHttpAccountRegistByEmail(PoRequestAccountRegistData data);

	public abstract void IHttpAccountRegistGuest(PoRequestAccountRegistData data);

	/**
	 * The resend-mail listener's failure callback carries a message String in addition to the
	 * result code.
	 */
	public abstract void IHttpAccountResendMailAuth(String email);

	public abstract void IHttpAccountSecurityKeyGenerate();

	/**
	 * This account-level push refusal takes two flags. IHttpCoworkRefusePush takes four, and its
	 * result type lives in the cowork listener.
	 */
	public abstract void IHttpAccountRefusePush(boolean chatAll, boolean nightAll);

	public abstract void IHttpAccountDeviceExist(String deviceId);

	/**
	 * authType is an int alongside the device id.
	 */
	public abstract void IHttpAccountDeviceEmailList(String deviceId, int authType);

	public abstract void IHttpAccountDeviceList();

	/**
	 * One of three disconnect forms. This one takes a single id; IHttpAccountDisconnectMultiDevice
	 * and IHttpAccountDisconnectExpirePay each take a list. OnAccountResultDisconnectDeviceInfo
	 * receives the generic IPoResultData rather than a dedicated type.
	 */
	public abstract void IHttpAccountDisconnectDevice(String disconnectId);

	public abstract void IHttpAccountCurrentDeviceInfo ();

	public abstract void IHttpAccountDisconnectMultiDevice(ArrayList<String> disconnectIdList);

	public abstract void IHttpAccountUpdateDeviceName(String deviceName);

	public abstract void IHttpAccountUpdatePushId(String  pushId);

	public abstract void IHttpAccountChangeDeviceId(String deviceId);

	// Android only
	public abstract void IHttpAccountRegistPortrait(Bitmap degreeBitmap);
	
	/**
	 * Takes only the user id. No destination path or Handler is passed, unlike the file downloads
	 * further down.
	 */
	public abstract void IHttpAccountDownloadPortrait(String userId);

	/**
	 * bizCode, versionName and deviceId are Strings, and areaCode is an int.
	 */
	public abstract void IHttpAccountAdvertiseInfo(String bizCode, int areaCode, String versionName, String deviceId);

	/**
	 * Returns a URL String directly rather than starting a download. IHttpUserThumbnailDownloadUrl
	 * does the same for a given user id.
	 */
	public abstract String IHttpAccountThumbnailDownloadUrl();

	public abstract String IHttpUserThumbnailDownloadUrl(String userId);

	/**
	 * The account listener's OnAccountCreateOneTimeLogin takes a plain URL String rather than a
	 * result object.
	 */
	public abstract void IHttpAccountCreateOneTimeLogin();

	public abstract void IHttpAccountLogin(PoRequestAccountLoginData loginData);

	public abstract void IHttpAccountFindPw(String eMail);

	public abstract void IHttpAccountLogout();

	/**
	 * The delete listener's failure callback adds a message String to the request data and the
	 * code.
	 */
	public abstract void IHttpAccountDelete(PoRequestAccountDeleteData requestData);

	public abstract void IHttpAccountRecentPremiumExpiryInfo();

	/**
	 * Takes the premium pay id as a String and a hide count as an int.
	 */
	public abstract void IHttpAccountRecentPremiumPayInfoHide(
			String premiumPayID, int hideCount);

    /**
     * Register and receive each take a file id; IHttpAccountAutoSyncFileDelete takes none.
     */
    public abstract void IHttpAccountAutoSyncFileRegist(String fileId);

    public abstract void IHttpAccountAutoSyncFileDelete();

    public abstract void IHttpAccountAutoSyncFileReceive(String fileId);
    
    public abstract void IHttpAccountApplactionLock(boolean isLock);

	/**
	 * Phone-number lookup. It has its own OnHttpSMSGetEmailListener, whose result type is
	 * PoResultSMSEmailData.
	 */
	public abstract void IHttpSMSGetEmail(String phoneNumber);

	/******************************************************************************************
	* Announcement, Coupon Service
	******************************************************************************************/
	public abstract void IHttpAnnouncementList(PoRequestAnnounceData data);

	/**
	 * List and get take the same PoRequestAnnounceData. The announce listener has a single success
	 * callback, typed PoAnnounceResultData, for both.
	 */
	public abstract void IHttpAnnouncementGet(PoRequestAnnounceData data);

	public abstract void IHttpCouponGetInfo(String couponCode);

	/******************************************************************************************
	* Analysis Service
	******************************************************************************************/
	public abstract void IHttpAnalysisPushClicked(int pushType, String pushId);
	
	/**
	 * Clicked and received take the same pair of arguments: an int push type and a String push id.
	 */
	public abstract void IHttpAnalysisPushReceived(int pushType, String pushId);
	
	/**
	 * resTime is an int and occurTime a long; this class sets no unit for either.
	 */
	public abstract void IHttpAnalysisEndUserResponseTime(int resTime, String screenName, long occurTime);
	
	public abstract void IHttpAnalysisApplicationLaunched();

	/******************************************************************************************
	* Oauth Binding Service
	******************************************************************************************/
	public abstract void IHttpBindingOauthlist();
	/**
	 * type is a String here, while the OAuth calls below take the OAuth type as an int.
	 */
	public abstract void IHttpBindingDisconnect(String type, String disconnectID);

	/**
	 * requestType is an int. OnHttpOAuthAppIdResult delivers the id as a bare String.
	 */
	public abstract void IHttpOAuthGetAppId(String type, int requestType);
	/**
	 * Login, regist and modify share one parameter list: request data, a token String and an int
	 * OAuth type.
	 */
	public abstract void IHttpOAuthLoginCallback(PoRequestOAuthData data, String token, int oAuthType);
	public abstract void IHttpOAuthRegistCallback(PoRequestOAuthData data, String token, int oAuthType);
	/**
	 * Modify has its own OnHttpModifyOAuthListener, whose failure callback adds a message String.
	 */
	public abstract void IHttpModifyOAuthCallback(PoRequestOAuthData data, String token, int oAuthType);
	public abstract void IHttpOauthBindingQQCallback(String code);
	public abstract void IHttpOauthBindingSinaWeiboCallback(String code);
	/**
	 * The three binding callbacks each take an authorization code; only this one also takes a
	 * state String.
	 */
	public abstract void IHttpOauthBindingWechatCallback(String code, String state);


	/******************************************************************************************
	* COWORK Service
	******************************************************************************************/
	
	public abstract void IHttpCoworkCreate ( final String title, final ArrayList<PoCoworkAttendee> attendeeInfo, final int invitedTime, final boolean use_alive, final String msg);
	
	/**
	 * Takes no arguments. OnHttpCoworkRecentAttendee in the cowork listener carries
	 * PoResultCoworkRecentAttendee.
	 */
	public abstract void IHttpCoworkRecentAttendance();
	
	/**
	 * 최근 참여자 또는 최근 초대사용자 리스트
	 * @param type
	 */
	public abstract void IHttpCoworkRecentInvite(final int type);
	
	/**
	 * 최근 초대사용자  삭제
	 * @param type
	 * @param uid
	 */
	public abstract void IHttpCoworkRecentInviteDelete(final String type, final String uid);
	
	  /**
	   * Paging and filter parameters: start index, page size, fidx, type, keyword and a time-order
	   * flag. IHttpTaskList has an identical parameter list, so the two can be called the same
	   * way.
	   */
	  public abstract void IHttpCoworkList (final int start_idx, final int page_count, final int fidx, final int type, final String search_keyword, final boolean time_order);
	    
    /**
     * Cowork Notice List 
     * @param page_size
     * @param start_index
     * @param notice_type
     * @param read_mark_type
     */
	public abstract void IHttpCoworkNoticeList (final int page_size, final int start_index, final int notice_type, final int read_mark_type);

    /**
     * Takes a list of notice ids and a single flag that applies to all of them.
     */
    public abstract void IHttpCoworkNoticeReadMark (final ArrayList<String> nidList, final boolean read );

    /**
     * Takes an id list plus a clear_all flag.
     */
    public abstract void IHttpCoworkNoticeClear (final ArrayList<String> dwIdList, final boolean clear_all);

    public abstract void IHttpCoworkNoticeUnreadCount ();
	
	public abstract void IHttpCoworkGet(final String coworkId, final String sort);
	
	/**
	 * Hide takes a list and a flag, so one call covers both directions. Delete below takes only
	 * the list.
	 */
	public abstract void IHttpCoworkHide(final ArrayList<String> dwIdList, final boolean hide);

	public abstract void IHttpCoworkDelete(final ArrayList<String> dwIdList);

    /**
     * Authority changes, additions and deletions all take lists of PoCoworkAttendee. Only
     * IHttpCoworkAddAttendee also takes an int authority and a message.
     */
    public abstract void IHttpCoworkModifyAuthority(final String dwId, final ArrayList<PoCoworkAttendee> trustee_list);
	
    public abstract void IHttpCoworkAddAttendee(final String coworkId, final ArrayList<PoCoworkAttendee> attendee, final int authority, final String msg);
	
    public abstract void IHttpCoworkDeleteAttendee(final String coworkId, final ArrayList<PoCoworkAttendee> trustee_list);

	/**
	 * Four independent flags, compared with two in IHttpAccountRefusePush.
	 */
	public abstract void IHttpCoworkRefusePush(final boolean chat, final boolean edit, final boolean comment, final boolean dayNight);

	/**
	 * The favorite list call takes nothing, and the update takes a list of favorite entries.
	 * OnHttpFavoriteResultListener has one success callback for each.
	 */
	public abstract void IHttpFavoriteList();

	public abstract void IHttpUpdateFavorite(List<PoDriveRequestFavoriteData> list);

	/**
	 * Path and file name are passed separately. The external-download listener's success type is
	 * the general PoDriveResultData.
	 */
	public abstract void IHttpExternalFileDownload(final String pathName, final String fileName );

	/**
	 * Takes the same PoRequestDriveUploadData as IHttpDriveFileUpload, but no progress Handler.
	 */
	public abstract void IHttpDriveUpdateFile(PoRequestDriveUploadData data);

	/******************************************************************************************
	* Messaging, Friend Service
	*******************************************************************************************/   
	
	public abstract void IHttpMessagingGroupCreate (final List<PoMessagingAttendeeData> attendees_list, final String broadcast_msg, final ArrayList<String> invite_cipher_uid, final boolean admin_includings, final String msg);
	
	/**
	 * Same paging parameters as IHttpCoworkList, without the keyword.
	 */
	public abstract void IHttpMessagingGroupList(final int start_idx, final int page_count, final int fidx, final int type, final boolean time_order) ;
	
	/**
	 * Messaging groups are identified by a long gidx, while cowork calls identify a cowork by a
	 * String id.
	 */
	public abstract void IHttpMessagingGroupAttendeeList(final long gidx);

	public abstract void IHttpMessagingGroupAttendeeAdd(final long gidx,  final List<PoMessagingAttendeeData> data);
	
	public abstract void IHttpMessagingGroupLeave(final long gidx);
	
    /**
     * Invite takes a single attendee, while IHttpMessagingGroupAttendeeAdd takes a list.
     */
    public abstract void IHttpMessagingGroupAttendeeInvite(final long gidx, final PoMessagingAttendeeData data);

	public abstract void IHttpMessagingGroupRename(final long gidx, final String group_name);

    /**
     * The share ids come with an enable_invite flag and a message.
     */
    public abstract void IHttpMessagingGroupAddShare (final long gidx,  final ArrayList<String> share_cipher_uid_list, final boolean enable_invite, final String share_msg);

	public abstract void IHttpMessagingGroupShareList(final long gidx);
	
	/**
	 * sort and include_old are both ints; include_old is not a boolean like the flags elsewhere in
	 * this group.
	 */
	public abstract void IHttpMessagingGroupMsgList(final long gidx, final int start_idx, final int page_count, final int sort, final int include_old);
	
	/**
	 * Takes a foreground flag but no group id, although it is declared among the group calls.
	 */
	public abstract void IHttpApplicationIsInForeground(final boolean isForeground);
	
	public abstract void IHttpMessagingGroupMsgGet(final long gidx, final int sort);

	/**
	 * img_type is an int given alongside the message text.
	 */
	public abstract void IHttpMessagingGroupMsgAdd(final long gidx, final String message, final int img_type);
	
	public abstract void IHttpMessagingGroupNewMessageCount();

	/**
	 * Every friend call except IHttpFriendGetAttributes, IHttpFriendGetLastRevision and the
	 * deprecated IHttpFriendSync takes an int revision first. OnFriendRevisionResult carries
	 * PoResultFriendRevisionData.
	 */
	public abstract void IHttpFriendAdd(int revision, ArrayList<PoFriendData> friends);

	public abstract void IHttpFriendAddByPhoneNumber(int revision, ArrayList<String> phoneNumbers);

	/**
	 * Friend ids are Long here, while IHttpFriendAddByPhoneNumber takes phone-number Strings.
	 */
	public abstract void IHttpFriendDeleteLastSendTime(int revision, ArrayList<Long> friendIds);

	public abstract void IHttpFriendGetAttributes();

	public abstract void IHttpFriendGetChangedList(int revision);

	public abstract void IHttpFriendGetLastRevision();

	/**
	 * start and count select a page of the list.
	 */
	public abstract void IHttpFriendGetList(int revision, int start, int count);

	public abstract void IHttpFriendHide(int revision, ArrayList<Long> friendIds);

	public abstract void IHttpFriendShow(int revision, ArrayList<Long> friendIds);

	/**
	 * Deprecated, so calls to it compile with a warning. It takes a whole PoRequestFriendData
	 * instead of the revision-first form that the other friend calls use.
	 */
	@Deprecated
	public abstract void IHttpFriendSync(PoRequestFriendData data);

	/******************************************************************************************
	* Pdoc Service
	*******************************************************************************************/        

	public abstract void IHttpPODocumentDownload(String fileUId, String sUrl, Handler obj );
	/**
	 * Overload that adds an explicit savePath; the shorter form above takes none.
	 */
	public abstract void IHttpPODocumentDownload(String fileUId, String sUrl, String savePath, Handler obj );

	/**
	 * IHttpPODocumentLastSeedId and IHttpPODocumentRevisionHistory each take only a URL String
	 * from the caller.
	 */
	public abstract void IHttpPODocumentLastSeedId( String sUrl );

	public abstract void IHttpPODocumentRevisionHistory( String sUrl );

	/******************************************************************************************
	* Task Service. 
	*******************************************************************************************/

	public abstract void IHttpTaskList(final int start_idx, final int page_count, final int fidx, final int type, final String search_keyword, final boolean time_order);

	/**
	 * Creation takes a request object, while most other task calls take bare ids.
	 */
	public abstract void IHttpTaskCreate(PoRequestTaskCreateData taskInfo);

	public abstract void IHttpTaskGetSelectTaskInfo(String tid);

	/**
	 * Sets a task's done flag, identified by uId.
	 */
	public abstract void IHttpTaskUpdate(final String uId, final boolean done);

	/**
	 * Deletes several tasks in one call, taking a list of ids.
	 */
	public abstract void IHttpTaskDelete(final List<String> taskIndexList);

	public abstract void IHttpTaskAddLogComment(final String tid, final String msg);

	/**
	 * revision is a String here, while the friend calls pass revisions as int.
	 */
	public abstract void IHttpTaskGetLogList(final String tid, final int start_idx, final int page_count, final String revision, final boolean time_order);
	
	public abstract void IHttpTaskGetAttendeeList(String taskIndex);

	/**
	 * Add and delete take the same user list type, nested in PoResultTaskListData, so a list read
	 * from a task result can be passed back unchanged.
	 */
	public abstract void IHttpTaskAddAttendeeList(String taskId, List<PoResultTaskListData.TaskListDataUser> attendees);
	
	public abstract void IHttpTaskDeleteAttendeeList(String taskId, List<PoResultTaskListData.TaskListDataUser> attendees);

	/**
	 * @brief thumbnailDownload method
	 * http 태스크 리스트 첨부파일 썸네일 
	 * @param tid tid
	 * @param sUrl 썸네일 url
	 * @param revision 썸네일 revision
	 */
	public abstract void IHttpTaskGetThumbnail(String tid, String sUrl, String revision);

	/**
	 * http 태스크 리스트 첨부파일 다운로드 
	 */
	public abstract void IHttpTaskDocDownload(String tid, String sUrl,String savePath, Handler progressHandler);
	
	/******************************************************************************************
	* Template Service
	*******************************************************************************************/
	public abstract void IHttpTemplateList(PoTemplateList tempType);

	/**
	 * Takes only the template index. OnHttpTemplateResultListener declares a list result and a
	 * failure callback only.
	 */
	public abstract void IHttpTemplateDownload(String templateIndex);
	/**
	 * Returns a URL String synchronously, like IHttpAccountThumbnailDownloadUrl.
	 */
	public abstract String IHttpTemplateThumbnailDownloadUrl(String sUrl);
	
	/******************************************************************************************
	* FileCommnet Service
	*******************************************************************************************/

	public abstract void IHttpFileCommentList(String sUrl, String fid, String full_token, int review, int remove );
	
	/**
	 * Every file-comment call takes the request URL as its first parameter. Create also takes a
	 * file id and a type String, while add takes only the content.
	 */
	public abstract void IHttpFileCommentCreate(String sUrl, String fid, String content, String type);

	public abstract void IHttpFileCommentAdd(String sUrl, String content);
	
	/**
	 * The comment to delete is identified by cid.
	 */
	public abstract void IHttpFileCommentDelete(String sUrl, String cid);
	
	public abstract void IHttpFileCommentUpdate(String sUrl, String content);

	/**
	 * The validity check takes only the URL.
	 */
	public abstract void IHttpFileCommentIsValidComment(String sUrl);
	

	/**
	 * Team calls share OnHttpTeamResultListener. Its success callbacks all take
	 * PoResultTeamPlanData, except the SSO connection id, which arrives as a String.
	 */
	public abstract void IHttpTeamGetMyAuthInfo();

	public abstract void IHttpTeamGetFileShareAvailable(PoRequestTeamPlanData data);

	/**
	 * Takes an address together with an isCheck flag.
	 */
	public abstract void IHttpTeamGetExternalShareInfo(final String address, final boolean isCheck);

	public abstract void IHttpTeamGetProperties();

	public abstract void IHttpTeamSSOConnectionID(String enterpriseCode);
	
	/**
	 * The plan is given as a String.
	 */
	public abstract void IHttpTeamPaymentInfo(String plan);

	public abstract void IHttpTeamGetTeamInfo(final boolean expand);

	/******************************************************************************************
	 * USAGE Service
	 ******************************************************************************************/
	public abstract void IHttpAddUsage(List<PoRequestUsageActionData> item);
        
	/**
	 * Adding and getting usage have separate listeners and separate result types.
	 */
	public abstract void IHttpGetUsage();

	/******************************************************************************************
	 * AppVersions Service
	 ******************************************************************************************/
	public abstract void IHttpAppVersionCheck(final String strPackage, final String strVersion);
	
	/******************************************************************************************
	* Weblink Service
	*******************************************************************************************/
	public abstract void IHttpWeblinkCreate(List< String> fileList);
	
	/**
	 * Takes a save path, a download path and a progress Handler. The weblink listener's
	 * OnWebLinkDownLoadComplete carries a file id String.
	 */
	public abstract void IHttpWeblinkDownload(String strSavePath, String strDownLoadPath, Handler progressHandler);
	
	/******************************************************************************************
	* Drive Service
	******************************************************************************************/
	public abstract void IHttpDriveUpdatePinup(List<PoRequestDrivePinupData> list);
	
	/**
	 * @param folderId
	 * 휴지통 비우기
	 */
	public abstract void IHttpDriveSweepHiddenFiles(final String folderId);

	/**
	 *
	 * 파일의 마지막 읽은 위치 가져오기
	 */
	public abstract void IHttpDriveReadPosition(final String file_id);

	/**
	 * 파일의 최신 리비전 정보 가져오기
	 */
	public abstract void IHttpDriveGetLastRevision();

	/**
	 * Search and server search take the same PoRequestDriveSearchData. The search listener has
	 * separate callbacks for them that share PoDriveResultSearchListData, so the callback name,
	 * not the result type, tells the two apart.
	 */
	public abstract void IHttpDriveSearchFile(PoRequestDriveSearchData formData);

	public abstract void IHttpDriveServerSearch(PoRequestDriveSearchData formData);

	/**
	 * @param listData
	 * 파일 리스트 조회
	 */
	public abstract void IHttpDriveFileList(PoRequestDriveListData listData);

	/**
	 * Partial upload is spread over three calls, each with its own input: a part request, a
	 * finalize request, and a count given as a plain int. OnDrivePartialUploadResult in the drive
	 * listener takes PoDriveResultPartialUploadData.
	 */
	public abstract void IHttpDriveFilePartialUpload(PoRequestDrivePartialUploadData uploadData);
	
	public abstract void IHttpDriveFinalizePartialUpload(PoRequestFinalizePartialUploadData finalData);
	
	public abstract void IHttpDriveFilePartialUploadCount(int count);

	/**
	 * @param uploadData
	 * @param progressHandler
	 * 파일업로드
	 */
	public  abstract void IHttpDriveFileUpload(PoRequestDriveUploadData uploadData,  Handler progressHandler);
	
	/**
	 * @param uploadData
	 * 업로드 취소
	 */
	public  abstract void IHttpDriveFileUploadCancel( PoRequestDriveUploadData uploadData);
	
	/**
	 * Both file-info lookups take the same file id String; the second is named for checksum use.
	 */
	public abstract void IHttpDriveFileInfo(String fileId);
	
	public abstract void IHttpDriveFileInfoForCheckSum(String fileId);

	/**
	 * Delete and set last-access take the same int type and list of entries.
	 * OnDriveSetLastAccessResult also receives the request data it answers.
	 */
	public abstract void IHttpDriveDeleteLastAccess(int type,
			List<PoRequestDriveSetLastAccessData> data);

	public abstract void IHttpDriveSetLastAccess(int type,
                                                 List<PoRequestDriveSetLastAccessData> data);

	public abstract void IHttpDriveFileDownLoad(String filePath, int revisionNum, String savPath, Handler hander);

	/**
	 * Same parameter list as IHttpDriveFileDownLoad, so a caller picks the version by name alone.
	 * revisionNum is an int.
	 */
	public abstract void IHttpDriveFileDownLoadV2(String filePath, int revisionNum, String savPath, Handler hander);

	public abstract void IHttpDriveLocalSaveAs(String filePath, long srcFileId);

	public abstract void IHttpDriveLocalDocumentEdit(String filePath, long srcFileId);

	public abstract void IHttpDriveLocalDocumentView(String filePath, long srcFileId);

	/**
	 * The local save-as, edit and view calls take a path and a long source file id. This one adds
	 * a String file id, so the group carries both id forms.
	 */
	public abstract void IHttpDriveDocumentView(String filePath, String fileId, long srcFileId);

    public abstract void IHttpDriveFileHistory(String fileId);

	public abstract void IHttpDriveFileAuthority(final String fileId);

	/**
	 * Takes a request object. OnDriveFileRestoreRevisionResult in the drive listener carries
	 * PoDriveResultRestoreRevision.
	 */
	public abstract void IHttpDriveFileRestoreRevision(PoRequestDriveRestoreRevisionData revisionData);

	/**
	 * PoDriveResultSyncData has its own callback in the drive listener. IHttpisSyncAPIProgress is
	 * the synchronous query named for sync.
	 */
	public abstract void IHttpDriveSync(final PoRequestDriveSyncData syncData);

	public abstract void IHttpDriveRecentListV2(String option);

	/**
	 * Takes upload data plus a save path. The DM upload listener reports a boolean, a url and a
	 * filename, and declares no failure method.
	 */
	public abstract void IHttpDriveDataminingFileUpload(PoRequestDMUploadData dmData, String savePath);

	/**
	 * fileId is an int here, while most drive calls take file ids as String or long.
	 */
	public abstract void IHttpDriveThumbnail(String sUrl, int fileId,
			String streamId);

	/**
	 * The shared-folder event and file lists have their own request and result types.
	 * OnHttpDriveSharedFolderResultListener declares no failure callback.
	 */
	public abstract void IHttpDriveShareFolderEventList(
			PoRequestSharedFolderEventList dataPack);

    public abstract void IHttpDriveShareFolderFileList(
            PoRequestSharedFolderFileList data);

	/******************************************************************************************
	* O2O Service
	******************************************************************************************/
	public abstract void IHttpOrangeStatus();
	
	/**
	 * OnHttpOrangeResultListener has one success callback, typed PoResultOrangeData, for all the
	 * Orange calls.
	 */
	public abstract void IHttpOrangeNameIdCheck(String nameId);
	
	public abstract void IHttpOrangeRegist(String nameId, PoRequestAccountRegistData data);
	
	/**
	 * Takes an email and a password in addition to the name id and the regist data that
	 * IHttpOrangeRegist takes.
	 */
	public abstract void IHttpOrangeRegistExist(String nameId, PoRequestAccountRegistData data, String eMail, String pw);
	
	public abstract void IHttpOrangeAccessRight();

    /**
     * The type comes from PoHttpEnum.PromotionType.
     */
    public abstract void IHttpPromotionInfo(final PoHttpEnum.PromotionType nType, final String id);
	
	/**
	 * Share ids are Long and file ids are String, given as two parallel lists.
	 */
	public abstract void IHttpShareListDelete(ArrayList<Long> shareIds, ArrayList<String> fileIds);

	public abstract void IHttpShareListHide(ArrayList<String> fileIds, boolean hidden);

	/**
	 * Takes share id, title, size and revision, with a save path and a progress Handler. The
	 * shares listener's download-complete callback carries a file id String.
	 */
	public abstract void IHttpShareDownload(long shareId, String title, long fileSize, long revision, String savePath, Handler progressHandler);
	
	public abstract void IHttpShareInfo(long shareId, String fileId);
	
	/**
	 * All three parameters are ints, so argument order is not checked by the compiler.
	 */
	public abstract void IHttpShareList(int totalCount, int pageCount, int sort);
	
	public abstract void IHttpShareUpdate(long shareId, String fileId, boolean isShared);

	/******************************************************************************************
	* Payment Service
	******************************************************************************************/
	public abstract void IHttpPaymentProductInfo(boolean isAll);
	
	public abstract void IHttpPaymentNonConsumableInfo();

	public abstract void IHttpPaymentPublickey();
	
	public abstract void IHttpPaymentHistory();

	/**
	 * The lock flag is a boxed Boolean, unlike the primitive flags elsewhere, so null is a legal
	 * argument at the call site.
	 */
	public abstract void IHttpPaymentConcurrency(final Boolean lock, String productId);

	/**
	 * Preload info has its own OnHttpPreloadInfoListener, separate from the payment listener.
	 */
	public abstract void IHttpPaymentPreloadInfo();

	/**
	 * Seven parameters: three leading Strings, a float price, a currency String, then two adjacent
	 * booleans. Swapping arguments within either run still compiles.
	 */
	public abstract void IHttpPaymentRegister(String deviceId, String serverId, String consume, float deviceToServerPrice, String deviceToServerCurrency, boolean isConsumable, boolean isIntroduce);
	
	public abstract void IHttpPaymentCheckRegister(String deviceId);
	
	/**
	 * Currency is a String and the amount a float.
	 */
	public abstract void IHttpPaymentPreOrder(String deviceId, String productCurrency, float priceAmount);
	
	/******************************************************************************************
	* Cowork.polobrowser Service
	******************************************************************************************/
	public abstract void IHttpCoworkReShare(final String coworkId, final ArrayList<PoCoworkAttendee> attendees, final String file_cid, final String msg);
	
	public abstract void IHttpCoworkReadLink(String cid);
	
	/**
	 * Takes cid, file id, total size, a long parent CID, a destination path and a progress
	 * Handler. OnHttpCoworkDownloadComplete carries a file id String next to the result.
	 */
	public abstract void IHttpCoworkDownloadFile(String cid, String fileId, long totalSize, long parentCID, String path, Handler progressHandler);

    public abstract void IHttpCoworkCopyFile(final String coworkId, final String fileId, final String path);

	/**
	 * nExpire is an int and nAuth a boolean; ids is a list of Strings.
	 */
	public abstract void IHttpCoworkWebLink(String coworkId, int nExpire, boolean nAuth, boolean passcodeClientSide, ArrayList<String> ids);
	
	/******************************************************************************************
	* PDF Service
	******************************************************************************************/
	public abstract void IHttpPdfConvertToOffice(String folder_id, String filePath, String fileName);

	/******************************************************************************************
	* Crash Service
	******************************************************************************************/
    public abstract void IHttpGetCrashReportable(final boolean isFile);
    
    /******************************************************************************************
	* Local Http Service
	******************************************************************************************/
    public abstract void IHttpGetKinesisConfig();
    /**
     * Takes a URL, while IHttpGetKinesisConfig takes none. The log-collect listener declares
     * OnGetCognitoIdResult and OnGetConfigResult for these two result types, next to the
     * server-time callback.
     */
    public abstract void IHttpGetKinesisCognitoId(String url);

	/******************************************************************************************
	* SendMail Service
	******************************************************************************************/
	public abstract void IHttpSendMailPCADownload();

	/**
	 * The install type comes from PoHTTPDefine.SendEmailPcInstallType; the other two send-mail
	 * calls take no arguments.
	 */
	public abstract void IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType type);

	public abstract void IHttpSendMailSyncDownload();
    
    /******************************************************************************************
	* PoLinkHttpInterface
	*******************************************************************************************/
    /**
     * @brief setServerUrl method
     *  서버 주소 set
     */
    public abstract void setServerUrl (String sUrl, String sDownUrl, String sUpUrl, String sAnalySisUrl, String kinesisUrl, String kinesisConfigUrl);

    /**
     * Takes only the two Kinesis URLs, the same pair setServerUrl takes as its last two
     * parameters.
     */
    public abstract void setKinesisUrl(String sUrl, String sConfigUrl);

    /**
     * @brief setVMemoServerUrl method
     *  VMemo 서버 주소 set
     * @param sUpUrl VMemo 업로드 서버 URL
     * @param sDownUrl VMemo 다운로드 서버 URL
     */
    public abstract void setVMemoServerUrl(String sUpUrl, String sDownUrl);
    

    /**
     * @brief getServerUrl method
     *  서버 주소 get
     * @return String
     */
    public abstract String getServerUrl ();
    /**
     * @brief getServerUrl method
     *  서버 주소 get
     * @param type ServerUrlType
     * @return String
     */
    public abstract String getServerUrl (PoHTTPDefine.ServerUrlType type);

    protected abstract String getServerApiUrl();

    /**
     * Protected URL builders for subclasses. The three getServerApiTargetUrl overloads differ by
     * whether a ServerUrlType, an api String or both are given.
     */
    protected abstract String getServerApiTargetUrl(PoHTTPDefine.ServerUrlType type);

    protected abstract String getServerApiTargetUrl(PoHTTPDefine.ServerUrlType type, String api);

    protected abstract String getServerApiTargetUrl(String api);
	
    /******************************************************************************************
	* Notification Service
	*******************************************************************************************/
    public abstract void IHttpUserActionCheck();
    /**
     * Delete takes an id String. OnUserActionResultListener is the listener whose result type is
     * PoAccountResultUserActionData.
     */
    public abstract void IHttpUserActionDelete(String id);

	/******************************************************************************************
	 * VoiceMemo Service
	 *******************************************************************************************/

	public abstract void IHttpVMemoStatus(String vMemoservice_id);
	/**
	 * insufficient and vMemoservice_id are Strings, i_srcFileId is an int, and a progress Handler
	 * is passed too.
	 */
	public abstract void IHttpVMemoTextDownload(final String insufficient, final String vMemoservice_id, final int i_srcFileId, final Handler progressHandler);
	public abstract void IHttpVMemoVoiceDownload(String vMemoservice_id, String savePath, Handler progressHandler);
	/**
	 * Upload takes the common multipart upload data type rather than a drive-specific one.
	 */
	public abstract void IHttpVMemoVoiceUpload(PoCommonMultiPartUploadData uploadData, Handler progressHandler);

	/******************************************************************************************
	 * InAppMedia Service
	 ******************************************************************************************/
	public abstract void IHttpGetInAppMediaEditBannerList(String version, int requestType, String contentsType);
	public abstract void IHttpGetInAppMediaPcInstallList(String version, int requestType, String contentsType);
	public abstract void IHttpGetInAppMediaInvitePcOfficeText(String version, int requestType, String contentsType);
	/**
	 * The three in-app media list calls take (version, requestType, contentsType). This one takes
	 * (requestType, version): the reverse order, and no contentsType.
	 */
	public abstract void IHttpInAppMediaLastNotify(int requestType, String version);

	/******************************************************************************************
	 * Policy Service
	 ******************************************************************************************/
	public abstract void IHttpGetBMInfo();

	/******************************************************************************************
	 * Listener setters
	 ******************************************************************************************/
	public abstract void setOnAccountDeleteListener(OnHttpAccountDeleteListener listener);

	/**
	 * There is one setter per listener interface below, except OnHttpImageDownloadListener, which
	 * is handed to IHttpImageDownload on each call. Setter names do not follow one pattern, so the
	 * parameter type is the reliable way to find the setter for a listener.
	 */
	public abstract void setOnAccountRegistByEmailResultListener(OnHttpAccountRegistByEmailListener listener);

	public abstract void setOnAccountResendMailAuthListener(OnHttpAccountResendMailAuthListener listener);

	public abstract void setOnAccountResultListener(OnHttpAccountResultListener listener);

	public abstract void setOnAddUsageResultListener(OnHttpAddUsageResultListener listener);

	public abstract void setOnAnalysisResultListener(OnAnalysisResultListener listener);

	public abstract void setOnAppVersionCheckResultListener(OnHttpAppVersionCheckResultListener listener);

	public abstract void setOnDocErrorReportResultListener(OnHttpDocErrorReportListener listener);

	public abstract void setOnDriveDownloadResultListener(OnHttpDriveDownloadResultListener listener);

	/**
	 * Spelled Listner here; its parameter type is OnHttpDriveRecentResultListener.
	 */
	public abstract void setOnDriveRecentListner(OnHttpDriveRecentResultListener listener);

	public abstract void setOnDriveResultListener(OnHttpDriveResultListener listener);

	public abstract void setOnDriveSearchResultListener(OnHttpDriveSearchResultListener listener);

	public abstract void setOnDriveSharedFolderResultListner(OnHttpDriveSharedFolderResultListener listener);

	public abstract void setOnExternalDownloadResultListener(OnHttpExternalDownloadResultListener listener);

	public abstract void setOnFavoriteResultListener(OnHttpFavoriteResultListener listener);

	public abstract void setOnFriendResultListener(OnHttpFriendResultListener listener);

	public abstract void setOnGetUsageResultListener(OnHttpGetUsageResultListener listener);

	public abstract void setOnHttpAnnounceResultListener(OnHttpAnnounceResultListener listener);

	public abstract void setOnHttpBMInfoListener(OnHttpBMInfoListener listener);

	public abstract void setOnHttpBindingResultListener(OnHttpBindingResultListener listener);

	public abstract void setOnHttpCouponResultLIstener(OnHttpCouponResultListener listener);

	public abstract void setOnHttpCoworkResultListener(OnHttpCoworkResultListener listener);

	public abstract void setOnHttpCrashReportableListener(OnHttpCrashReportableListener listener);

	public abstract void setOnHttpDMUploadResultListener(OnHttpDMUploadResultListener listener);

	public abstract void setOnHttpFileCommentResultListener(OnHttpFileCommentResultListener listener);

	public abstract void setOnHttpGeneralLogListener(OnHttpGeneralLogListener listener);

	public abstract void setOnHttpInAppMediaEditBannerListener(OnHttpInAppMediaEditBannerListener listener);

	public abstract void setOnHttpInAppMediaLastNotifyListener(OnHttpInAppMediaLastNotifyListener listener);

	public abstract void setOnHttpInAppMediaListener(OnHttpInAppMediaListener listener);

	public abstract void setOnHttpInAppMediaPcInstallListListenr(OnHttpInAppMediaPcInstallListListener listener);

	public abstract void setOnHttpMessagingResultListener(OnHttpMessagingResultListener listener);

	public abstract void setOnHttpModifyOAuthListener(OnHttpModifyOAuthListener listener);

	public abstract void setOnHttpOAuthResultListener(OnHttpOAuthResultListener listener);

	public abstract void setOnHttpPdfToOfficeListener(OnHttpPdfToOfficeListener listener);

	public abstract void setOnHttpPreloadInfoListener(OnHttpPreloadInfoListener listener);

	public abstract void setOnHttpSMSGetEmailListener(OnHttpSMSGetEmailListener listener);

	public abstract void setOnHttpSendMailResultListener(OnHttpSendMailResultListener listener);

	public abstract void setOnHttpSharesResultListener(OnHttpSharesResultListener listener);

	public abstract void setOnHttpTeamResultListener(OnHttpTeamResultListener listener);

	public abstract void setOnHttpVMemoListener(OnHttpVMemoListener listener);

	/**
	 * The local-upload listener's success callback carries the request data next to
	 * PoResultAutoSyncData.
	 */
	public abstract void setOnLocalUploadResultListener(OnHttpLocalUploadResultListener listener);

	public abstract void setOnLogCollectResultListener(OnHttpLogCollectResultListener listener);

	public abstract void setOnNotificationResultListener(OnHttpNotificationResultListener listener);

	public abstract void setOnOrangeResultListener(OnHttpOrangeResultListener listener);

	public abstract void setOnPaymentResultListener(OnHttpPaymentResultListener listener);

	public abstract void setOnPolarisDocumentResultListener(OnHttpPODocumentResultListener listener);

	public abstract void setOnPromotionResultListener(OnHttpPromotionResultListener listener);

	public abstract void setOnSendLinkResultListener(OnHttpSendLinkResultListener listener);

	public abstract void setOnStatusResultListener(OnHttpStatusResultListener listener);

	public abstract void setOnTaskResultListener(OnHttpTaskResultListener listener);

	public abstract void setOnTemplateResultListener(OnHttpTemplateResultListener listener);

	public abstract void setOnUserActionResultListener(OnUserActionResultListener listener);

	public abstract void setOnWeblinkResultListener(OnHttpWeblinkResultListener listener);

	/******************************************************************************************
	 * INTERFACE
	 *******************************************************************************************/

	/**
	 * @class OnHttpResultListener interface
	 *  
	 * @brief HttpResult Listener
	 */
	public interface OnHttpResultListener
	{

	}

	/**
	 * Main drive listener: one success callback per drive result type, plus a failure callback
	 * that carries the request data, a result code and a message.
	 */
	public interface OnHttpDriveResultListener extends OnHttpResultListener
	{
		void OnDriveResult(PoDriveResultData result);
		
		void OnDriveSyncResult(PoDriveResultSyncData data);
		
		void OnDrivePartialUploadResult(PoDriveResultPartialUploadData data);
	
		void OnDriveFileListResult(PoDriveResultFileListData data);

		void OnDriveFileAuthorityResult(PoDriveFileAuthorityResultData data);
		
		void OnDriveFileHistoryResult(PoDriveResultFileHistoryData data); 
		
		void OnDriveFileRestoreRevisionResult(PoDriveResultRestoreRevision data);
	
		/**
		 * This is the three-argument failure form. Many other listeners here use a two-argument
		 * form without the message, so an implementation has to call the form its listener
		 * declares.
		 */
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode, String sResultMsg);

	}
	

	
	public interface OnHttpDriveDownloadResultListener extends OnHttpResultListener
	{
		public void OnDriveDownloadResult(PoDriveResultDownloadData data);

		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode, String sResultMsg);
	}
	
	/**
	 * Declares no failure callback. Set-last-access results arrive together with the request data
	 * that produced them.
	 */
	public interface OnHttpDriveRecentResultListener extends OnHttpResultListener
	{
		public void OnDriveRecentListResult(PoDriveResultRecentListData data);
		public void OnDriveSetLastAccessResult(PoHttpRequestData requestData, PoDriveResultSetLastAccessData data);
	}
	
	/**
	 * Declares no failure callback.
	 */
	public interface OnHttpDriveSharedFolderResultListener extends OnHttpResultListener
	{		
		public void OnDriveSharedFolderEventListResult(PoSharedFolderEventResult data);
        public void OnDriveSharedFolderFileListResult(PoSharedFolderListResult data);
	}

    public interface OnHttpDriveSearchResultListener extends OnHttpResultListener
    {
        public void OnDriveSearchResult(PoDriveResultSearchListData data);
        public void OnDriveServerSearchResult(PoDriveResultSearchListData data);
        
        /**
         * Failure here carries no message, unlike in the main drive listener.
         */
        void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
    }
	
	/**
	 * Covers the link-creation result, a download-complete callback keyed by file id, and a
	 * two-argument failure.
	 */
	public interface OnHttpWeblinkResultListener extends OnHttpResultListener
	{
		public void OnWeblinkResult(PoResultWeblinkData data);
		
		void OnWebLinkDownLoadComplete(String fid);
		
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
    public interface OnHttpExternalDownloadResultListener extends OnHttpResultListener
    {
    	public void OnExternalDownloadResult(PoDriveResultData data);
    	
    	public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
    }


	/**
	 * Success carries the originating request data next to PoResultAutoSyncData.
	 */
	public interface OnHttpLocalUploadResultListener extends OnHttpResultListener
	{
		public void OnLocalUploadResult(PoHttpRequestData oSendData, PoResultAutoSyncData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	/**
	 * The account listener has one success callback per account result type, plus OnHttpFail with
	 * a message String named sVisibleMsg.
	 */
	public interface OnHttpAccountResultListener extends OnHttpResultListener
	{	
		public void OnAccountResult(PoAccountResultData data);
		
		public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data);
		
		public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data);
		
		public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data);
		
		public void OnAccountResultDeviceList(PoAccountResultDeviceListData data);
		
		public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data);

		/**
		 * Takes the generic IPoResultData rather than a dedicated account type.
		 */
		public void OnAccountResultDisconnectDeviceInfo(IPoResultData data);

		public void OnAccountResultCurrentDeviceInfo (PoAccountResultCurrentDeviceData data );
		
		/**
		 * Receives a URL String rather than a result object.
		 */
		public void OnAccountCreateOneTimeLogin (String strUrl);
		
        public void OnAccountResultUserInfo(PoAccountResultUserInfoData data);

		/**
		 * Takes no argument, so the listener learns only that a download finished.
		 */
		public void OnAccountResultDownLoadComplete(); 

		public void OnAccountResultLandingType(PoAccountResultLandingType data); 

        public void OnAccountResultSecurityKeyGenerate(final PoAccountResultData data);

        /**
         * Carries only whether the password was valid.
         */
        @ChinaOnly
        public void OnAccountResultPasswordCheck(boolean valid);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode,  String sVisibleMsg);
	}
	

	
	/**
	 * One success callback per friend result type, plus a two-argument failure.
	 */
	public interface OnHttpFriendResultListener extends OnHttpResultListener
	{
		
		public void OnFriendListResult(PoResultFriendListData data);
		
		public void OnFriendShowResult(PoResultFriendShowData data);
		
		public void OnFriendHideResult(PoResultFriendHideData data);
		
		public void OnFriendDeleteLastSendTimeResult(PoResultFriendDeleteLastSendTimeData data);
		
		public void OnFriendAddPhoneResult(PoResultFriendAddByNumberData data); 

		public void OnFriendRevisionResult(PoResultFriendRevisionData data);
		
		public void OnFriendChangedListResult(PoResultFriendChangedListData data);

		public void OnFriendGetAttributes(PoResultFriendAttributeData data);
		
		public void OnFriendResult(PoResultFriendData data);

		public void OnFriendAddResult(PoResultFriendAddData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
		
	}
	
	public interface OnHttpAnnounceResultListener extends OnHttpResultListener
	{
		public void OnHttpAnnounceResult(PoAnnounceResultData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpStatusResultListener extends OnHttpResultListener
	{
		public void OnStatusResult(PoResultStatusData data);
		
	    public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	/**
	 * Besides the result and the failure, there is a no-argument download-complete callback.
	 */
	public interface OnHttpNotificationResultListener extends OnHttpResultListener
	{	
		public void OnNotificationResult(PoResultNotificationData data);
		
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	    
		public void OnNotificationDownloadComplete();

	}
	
	/**
	 * Server time, config and Cognito id each have their own result type and callback.
	 */
	public interface OnHttpLogCollectResultListener extends OnHttpResultListener
	{	
		public void OnGetServerTimeResult(PoLogCollectGetServerTimeData data);
		
		public void OnGetConfigResult(PoLogCollectGetConfigResultData data);
		
		public void OnGetCognitoIdResult(PoLogCollectGetCognitoIdResultData data);
			
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	    
	}
	
	public interface OnHttpFavoriteResultListener extends OnHttpResultListener
	{	
		public void OnFavoriteListResult(PoDriveResultFavoriteListData data);
		
		public void OnFavoriteUpdateResult(PoDriveResultFavoriteUpdateData data);
		
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

	}
	
	public interface OnHttpOrangeResultListener extends OnHttpResultListener
	{	
		public void OnOrangeResult(PoResultOrangeData data);
	    public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpTemplateResultListener extends OnHttpResultListener
	{	
		public void OnTemplateListResult(PoResultTemplateList data);
	    public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	/**
	 * Both success callbacks carry only request data and a result code, the same shape as the
	 * failure callback, so the three are told apart by name.
	 */
	public interface OnAnalysisResultListener extends OnHttpResultListener
	{	
		public void OnAnalysisResult(PoHttpRequestData oSendData, int nResultCode);
		
		public void OnAnalysisErrorReportResult(PoHttpRequestData oSendData, int nResultCode);
	    
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpAddUsageResultListener extends OnHttpResultListener
	{
		public void OnHttpAddUsageResult(PoResultAddUsageData data);
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpGetUsageResultListener extends OnHttpResultListener
	{
		public void OnHttpGetUsageResult(PoResultUsageData data);
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}

	/**
	 * Regist and login share PoAccountResultData, and the app id arrives as a bare String.
	 */
	public interface OnHttpOAuthResultListener extends OnHttpResultListener
	{
		void OnHttpOAuthRegistResult(PoAccountResultData data );
		void OnHttpOAuthLoginResult(PoAccountResultData data );
		void OnHttpOAuthAppIdResult(String appId);
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}

	/**
	 * Two provider-named success callbacks share PoAccountResultData; the failure callback adds a
	 * message.
	 */
	public interface OnHttpModifyOAuthListener extends OnHttpResultListener
	{
		void OnHttpAccountModifyGoogle(PoAccountResultData data );
		void OnHttpAccountModifyFacebook(PoAccountResultData data );
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode, String sMsg);
	}
	
	public interface OnHttpCouponResultListener extends OnHttpResultListener
	{		
	    public void OnCouponGetInfoResult(PoCouponInfoResultData data);
	    
	    public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpBindingResultListener extends OnHttpResultListener
	{
		public void OnOAuthBindingResult(PoBindingResultData data);

	    public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	/**
	 * A single callback with a success flag, url and filename. With no failure method, the result
	 * flag is the only outcome signal.
	 */
	public interface OnHttpDMUploadResultListener extends OnHttpResultListener
	{	
	    public void OnHttpDMUploadResult(boolean result, String url, String filename);
	}
	
	public interface OnUserActionResultListener extends OnHttpResultListener
	{
		void OnAccountResultUserAction(PoAccountResultUserActionData data);

		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpSendMailResultListener extends OnHttpResultListener
	{
		public void OnHttpSendMailResult(PoResultSendMailData data);

	    public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	/**
	 * One callback per group operation, each with its own result type, plus a shared two-argument
	 * failure.
	 */
	public interface OnHttpMessagingResultListener extends OnHttpResultListener
	{
		public void OnHttpGroupAllList(PoResultGroupAllListData data);
		
		public void OnHttpGroupAttendeeList(PoResultGroupAttendeeListData data);
		
		public void OnHttpGroupAttendeeAdd(PoResultGroupAttendeeAddData data);		
		
		public void OnHttpGroupAttendeeInvite(PoResultGroupAttendeeInviteData data);

		public void OnHttpGroupLeave(PoResultGroupLeaveData data);

		public void OnHttpGroupRename(final PoResultGroupRenameData data);
		
		public void OnHttpGroupNewMessageCount(PoResultGroupNewMessageCountData data);

		public void OnHttpGroupShareList(PoResultGroupShareListData data);

		public void OnHttpGroupMessageAdd(final PoResultGroupMessageAddData data);
		
		public void OnHttpGroupMessageList(PoResultGroupMessageListData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
		
		public void OnHttpGroupShareAdd(PoResultGroupShareAddData data);
		
		public void OnHttpGroupCreated(PoResultGroupCreateData data);
	}
	
	public interface OnHttpAppVersionCheckResultListener extends OnHttpResultListener
	{	
		public void OnHttpAppVersionResult(PoResultAppVersionData data);
		
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		
	}

	/**
	 * PoResultPaymentData covers the general payment results; non-consumable info has its own
	 * result type.
	 */
	public interface OnHttpPaymentResultListener extends OnHttpResultListener
	{
		public void OnPaymentResult(PoResultPaymentData data);

		public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
		
	public interface OnHttpPreloadInfoListener extends OnHttpResultListener
	{
		public void OnPaymentPreloadInfo(PoPaymentPreloadInfoData data);
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}
	
	public interface OnHttpTeamResultListener extends OnHttpResultListener
	{
		public void OnHttpTeamPlanMyAuthInfo(PoResultTeamPlanData data);

		public void OnHttpTeamSSOConnectionID(final String strData);

		public void OnHttpTeamPlanFileShareLevel(PoResultTeamPlanData data) ;
			
		public void OnHttpTeamPlanExternalInfo(final PoResultTeamPlanData data);
		
		public void OnHttpTeamProperties(final PoResultTeamPlanData data);

		public void OnHttpTeamPlanTeamInfo(final PoResultTeamPlanData data);
		
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
		
	}

	/**
	 * Only two success callbacks: the task-list result and a download-complete keyed by file id.
	 */
	public interface OnHttpTaskResultListener extends OnHttpResultListener
	{
		public void OnTaskResultTaskList(final PoResultTaskListData dataPack);
		
		public void OnTaskDownLoadComplete(String fid);
	
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}

	public interface OnHttpPromotionResultListener extends OnHttpResultListener
	{
		public void OnPromotionResult(PoResultPromotionData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}

	/**
	 * Success receives the request data and the generic IPoResultData.
	 */
	public interface OnHttpSendLinkResultListener extends OnHttpResultListener
	{
		public void OnHttpSendLinkResult(PoHttpRequestData oSendData, IPoResultData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}

	public interface OnHttpBMInfoListener extends OnHttpResultListener
	{
		public void OnHttpBMInfoResult(PoResultBMInfoData data);

		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
	}

	/**
	 * A failure callback comes first, then one callback each for the status, text download, voice
	 * download and voice upload results.
	 */
	public interface OnHttpVMemoListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpVMemoStatus(PoVMemoStatusData data);

		public void OnHttpVMemoTextDownload(PoVMemoTextDownloadData data);

		public void OnHttpVMemoVoiceDownload(PoVMemoVoiceDownloadData data);

		public void OnHttpVMemoVoiceUpload(PoVMemoVoiceUploadData data);
	}

	
	public interface OnHttpPdfToOfficeListener extends OnHttpResultListener
	{
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		void OnHttpPdfConvertResult(PoPdfToOfficeResult data);
	}

	/**
	* @class OnHttpImageDownloadListener interface
	*
	* @brief 이미지 다운로드 종료시
	*/
	public interface OnHttpImageDownloadListener extends OnHttpResultListener
	{
		/**
		 * Failure receives the VolleyError object itself, not a request and a result code as in
		 * the other listeners.
		 */
		public void OnHttpFail(VolleyError volleyError);

		/**
		 * Success gives the Bitmap together with the image address, so one listener can tell
		 * several downloads apart.
		 */
		public void OnHttpImageDownload(Bitmap srcBitmap, String sImageAddress);
	}

	/**
	 * A single callback and no failure method.
	 */
	public interface OnHttpCrashReportableListener extends OnHttpResultListener
	{
		public void onHttpCrashReportable(PoResultCrashReportable data);
	}

	/**
	 * The four in-app media listeners share one shape: a two-argument failure plus one result
	 * callback, each typed for its own request.
	 */
	public interface OnHttpInAppMediaEditBannerListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpGetEditBannerList(PoResultEditBannerList data);
	}

	public interface OnHttpInAppMediaPcInstallListListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpGetPcInstallList(PoResultPcInstallList data);
	}

	public interface OnHttpInAppMediaListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpGetInvitePcOfficeText(PoResultGetInvitePcOffice data);
	}

	public interface OnHttpInAppMediaLastNotifyListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpLastNotify(PoResultLastNotify data);
	}

	public interface OnHttpSMSGetEmailListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpSMSGetEmailResult(PoResultSMSEmailData data);
	}

	public interface OnHttpGeneralLogListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpGeneralUTMLogResult(IPoResultData data);
	}

	public interface OnHttpAccountRegistByEmailListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpAccountRegistByEmailReuslt(PoAccountResultRegistByEmail data);
	}

	public interface OnHttpAccountResendMailAuthListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode, String sMsg);

		public void OnAccountResendMailAuth(PoAccountResultData data);
	}

	/**
	 * The delete listener and the resend-mail listener both carry a message String in their
	 * failure callback.
	 */
	public interface OnHttpAccountDeleteListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode, String sMsg);

		public void OnHttpAccountDelete(PoAccountResultData data);
	}

	/**
	 * Download, revision history and last seed id results each have their own callback.
	 */
	public interface OnHttpPODocumentResultListener extends OnHttpResultListener
	{
		void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnPODocumentDownloadResult(PoPODocumentDownloadResult data);

		public void OnPODocumentRevisionResult(PoPODRevisionHistoryResult data);

		public void OnPODocumentLastSeedId(PoPODLastSeedIdResult data);
	}

	/**
	 * Reports success as a flag plus the code; no request data is passed back.
	 */
	public interface OnHttpDocErrorReportListener extends OnHttpResultListener
	{
		void OnDocErrorReportResult(final boolean success, final int resultCode);
	}

/// Cowork
	public interface OnHttpCoworkResultListener extends OnHttpResultListener{
		/**
		 * One failure callback shared by every cowork request.
		 */
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);

		public void OnHttpCoworkCreate(final PoResultCoworkCreate dataPack);	// create
		public void OnHttpCoworkGet(final PoResultCoworkGet dataPack);
		public void OnHttpCoworkList(final PoResultCoworkList dataPack);
		public void OnHttpCoworkModifyAuthority(final PoResultCoworkModifyAuthority dataPack); // trustee (auth)
		public void OnHttpCoworkAddAttendee(final PoResultCoworkAddAttendee dataPack); // trustee (add)
		public void OnHttpCoworkDeleteAttendee(final PoResultCoworkDeleteAttendee dataPack); // trustee (remove)
		public void OnHttpCoworkReShare(final PoResultCoworkReShare dataPack); // share
		public void OnHttpCoworkHide(final PoResultCoworkHide dataPack);
		public void OnHttpCoworkDelete(final PoResultCoworkDelete dataPack);
		public void OnHttpCoworkCopyFile(final PoResultCoworkCopyFile dataPack);
		public void OnHttpCoworkRefusePush(final PoResultCoworkRefusePush dataPack);
		public void OnHttpCoworkReadLink(final PoResultCoworkReadLink dataPack);
		public void OnHttpCoworkWebLink(final PoResultCoworkWebLink dataPack);
		public void OnHttpCoworkCreatePOFile(final PoResultCoworkCreatePOFile dataPack);
		public void OnHttpCoworkDeletePOFile(final PoResultCoworkDeletePOFile dataPack);
		/**
		 * Download completion carries the file id String with the result, while the other cowork
		 * callbacks take only a result.
		 */
		public void OnHttpCoworkDownloadComplete(String fid, PoResultCoworkDownload data);
		public void OnHttpCoworkRecentAttendee(final PoResultCoworkRecentAttendee dataPack);
		public void OnHttpCoworkRecentInvite(final PoResultCoworkRecentInvite dataPack);
		public void OnHttpCoworkRecentInviteDelete(final PoResultCoworkRecentInviteDelete dataPack);
		public void OnHttpCoworkNoticeList(final PoResultCoworkNoticeList dataPack);
		public void OnHttpCoworkNoticeReadMark (final PoResultCoworkNoticeReadMark dataPack);
		public void OnHttpCoworkNoticeClear (final PoResultCoworkNoticeClear dataPack);
		public void OnHttpCoworkNoticeUnreadCount (final PoResultCoworkNoticeUnreadCount dataPack);
	}
/// Share
	public interface OnHttpSharesResultListener extends OnHttpResultListener{
		/**
		 * Shares listener: info, list, delete and hide results, and a download-complete keyed by
		 * file id.
		 */
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
		public void OnHttpSharesInfo(final PoResultSharesInfoData dataPack);
		public void OnHttpSharesList(final PoResultSharesListData dataPack);
		public void OnHttpSharesDownloadComplete(String fid, PoResultSharesDownloadData data);
		public void OnHttpSharesDelete(final PoResultSharesDeleteData dataPack);
		public void OnHttpSharesHide(final PoResultSharesHideData dataPack);
	}

	/**
	 * File-comment listener: one callback per comment operation, plus a two-argument failure.
	 */
	public interface OnHttpFileCommentResultListener extends OnHttpResultListener{
		public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode);
		public void OnHttpFileCommentList(final PoResultFileCommentList datapack);
		public void OnHttpFileCommentCreate(final PoResultFileCommentCreate datapack);
		public void OnHttpFileCommentDelete(final PoResultFileCommentDelete datapack);
		public void OnHttpFileCommentUpdate(final PoResultFileCommentUpdate datapack);
		public void OnHttpFileCommentIsValidComment(final PoResultFileCommentIsValidComment datapack);
	}


}
