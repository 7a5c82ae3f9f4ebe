/*
 * Connects callers to the shared HTTP interface for team-plan and team-payment requests, as a
 * process-wide singleton. Each request method first registers this object as the team or payment
 * result listener on PoLinkHttpInterface and then fires the call, so responses come back to the
 * callbacks here. Those callbacks persist what they need: team info goes to PoLinkTeamInfoData,
 * properties go to app preferences and pay info goes to a field. The rest is forwarded to
 * whichever ITeamPlanResultListener or ITeamPropertiesListener was set last, since one of each is
 * held and a new registration replaces the old one. requestKtExpireLogout runs on its own path: it
 * logs the account out and restarts at the login screen.
 */
package com.privenex.common.polink.team;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.team.PoRequestTeamPlanData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentTeamPayInfo;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.activity.ActNLoginSSO;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoLinkTeamOperator extends PoLinkSSOOperator
                implements TeamConstant, PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpTeamResultListener {

	/**
	 * Command codes that callers pass to requestGetTeamProperties; this class only stores them and
	 * echoes them back to the properties listener.
	 */
	public static final int TEAM_PROPERTIES_CMD_SAVE = 0;
	public static final int TEAM_PROPERTIES_CMD_SAVE_AS = 1;
	public static final int TEAM_PROPERTIES_CMD_SHARE = 2;
	public static final int TEAM_PROPERTIES_CMD_SHARE_LINK = 3;
	public static final int TEAM_PROPERTIES_CMD_SEND_DOC = 4;
	public static final int TEAM_PROPERTIES_CMD_ADD_USER = 5;
	public boolean isSSOLogin;
    public PoAccountResultEmailLoginInfoData mLoginData = null;
    /**
     * Loaded from preferences when the singleton is built, and reloaded on every getTeamInfoData
     * call.
     */
    private PoLinkTeamInfoData mTeamInfoData;
    /**
     * Stays null until a team pay info request returns result code 0.
     */
    private PoPaymentTeamPayInfo mTeamPayInfo;

    private ITeamPlanResultListener teamPlanListener;
    private ITeamPropertiesListener teamPropertiesListener;
    private static PoLinkTeamOperator mOperator;

    /**
     * Held between requestGetTeamProperties and its result or failure callback. A second request
     * made before the first answer overwrites it, so both answers report the newer code.
     */
    private int mTeamPropertiesCmdType;
    private ITeamPaymentResultListener mITeamPaymentResultListener;
	private PoLinkTeamOperator() {
        super();

        mTeamInfoData = new PoLinkTeamInfoData();
    }

    /**
     * The instance is created lazily on the first call and reused afterwards, so its cached team
     * data and listeners live as long as the process.
     */
    public static PoLinkTeamOperator getInstance() {

        if (null == mOperator)
            mOperator = new PoLinkTeamOperator();

        return mOperator;
    }

    public void setTeamPlanResultListener(ITeamPlanResultListener aListener){

        teamPlanListener = aListener;
    }

    /**
     * object is an inherited field; each overload that takes it sets it together with the
     * listener.
     */
    public void setTeamPlanResultListener(ITeamPlanResultListener aListener, Object aObject){

        teamPlanListener = aListener;
        object = aObject;
    }


    public void setTeamPlanResultListener(FmtPOCloudBase activity,ITeamPlanResultListener aListener, Object aObject){

        teamPlanListener = aListener;
        object = aObject;
    }

    public void setTeamPlanResultListener(Activity activity,ITeamPlanResultListener aListener, Object aObject){

        teamPlanListener = aListener;
        object = aObject;
    }

    public void setTeamPaymentResultListener(ITeamPaymentResultListener listener ) {
        mITeamPaymentResultListener = listener;
    }

    public void setTeamPropertiesListener(ITeamPropertiesListener listener) {
        teamPropertiesListener = listener;
    }

    @Override
    public void onCreateSSO(String loginUrl, int nSSOLoginType) {
        super.onCreateSSO(loginUrl, nSSOLoginType);

        // Only when neither an activity nor a fragment was set does this fall back to the app's
        // current activity and open the SSO login screen itself, passing the URL under the "URL"
        // extra; otherwise nothing more happens here after the superclass call.
        if(mActivity == null && mParentFragment==null)
        {
            mActivity = CommonContext.getFmActivity();

            Intent it = new Intent(mActivity, ActNLoginSSO.class);
            it.putExtra("URL" ,loginUrl);
            mActivity.startActivity(it);
        }


    }

    public void requestGetTeamPlanMyAuthInfo(){

        // Registering before the call routes its response to this object's callbacks rather than
        // to an earlier listener.
        PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpTeamGetMyAuthInfo();
    }

    public void requestGetTeamInfo(boolean includeMember){

        PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpTeamGetTeamInfo(includeMember);
    }

    public void requestGetTeamExternalInfo(String fileid, boolean includeMember){

        PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpTeamGetExternalShareInfo( fileid, includeMember);
    }

    public void requestTeamPaymentInfo(){
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
        // The payment listener is set instead of the team one, so the answer arrives in
        // OnPaymentResult; the argument is an empty string.
        PoLinkHttpInterface.getInstance().IHttpTeamPaymentInfo( "" );
    }



	public void requestGetFileShareAvailable( ArrayList<FmFileItem> aFileList ){

		// IDs keep the order of aFileList, and an empty list sends an empty ID list.
		ArrayList<String > aFileIds =  new ArrayList<String>();
		for( FmFileItem item : aFileList ){

			aFileIds.add( item.getFileId() );
		}

		PoRequestTeamPlanData aRequestData = new PoRequestTeamPlanData();
		aRequestData.mFileIds = aFileIds;
		PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpTeamGetFileShareAvailable( aRequestData) ;
	}


    public void requestGetSSOConnectionId(String email) {

        PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpTeamSSOConnectionID( email );
    }

    /**
     * Clears the cached team fields through PoLinkTeamInfoData; the properties cache and
     * mTeamPayInfo are left as they are.
     */
    public void resetTeamInfo(){

        mTeamInfoData.resetTeamInfo();
    }

    public void requestGetTeamProperties(int cmdType) {
        mTeamPropertiesCmdType = cmdType;
        PoLinkHttpInterface.getInstance().setOnHttpTeamResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpTeamGetProperties( );
    }

    public PoLinkTeamInfoData getTeamInfoData(){

        // Reloads from preferences on every call. The same instance is returned each time, so
        // holders of an earlier reference see the refreshed fields too.
        mTeamInfoData.loadTeamInfo();
        return mTeamInfoData;
    }

    public PoPaymentTeamPayInfo getPaymentTeamPayInfo(){
        return mTeamPayInfo;
    }

    /**
     * Both cache getters read the "TEAM_PROPERTIES" preferences filled by OnHttpTeamProperties and
     * return false until a properties response has been stored.
     */
    public boolean getCacheExternalFilePermission() {
        return PreferencesUtil.getAppPreferencesBool( CommonContext.getFmActivity(),
                                                        "TEAM_PROPERTIES",
                                                        "PREF_KEY_EXTERNAL_FILE_PERMISSION", false );
    }

    public boolean getCacheExternalSharePermission() {
        return PreferencesUtil.getAppPreferencesBool( CommonContext.getFmActivity(),
                                                        "TEAM_PROPERTIES",
                                                        "PREF_KEY_EXTERNAL_SHARE_PERMISSION", false );
    }

    @Override
	public void OnHttpTeamPlanMyAuthInfo(PoResultTeamPlanData aResultData ) {

        if( teamPlanListener != null ){

            // Only the auth level is forwarded, not the whole result.
            teamPlanListener.OnTeamPlanGetMyAuthInfoResult( aResultData.teamAuthLevel);
        }
    }

	@Override
	public void OnHttpTeamPlanTeamInfo(PoResultTeamPlanData aResultData) {

        // Persisting first and then reloading means the cached fields already match the stored
        // data before the listener runs, so it can call getTeamInfoData.
        mTeamInfoData.writePrefTeamInfo( aResultData );
        mTeamInfoData.loadTeamInfo();

	    if( teamPlanListener != null ){

            teamPlanListener.OnTeamPlanGetTeamInfo(aResultData );
        }
	}

	@Override
	public void OnHttpTeamPlanExternalInfo(PoResultTeamPlanData aResultData) {
	    if( teamPlanListener != null ){

            teamPlanListener.OnTeamPlanGetExternalInfo( aResultData );
        }
	}


    @Override
    public void OnHttpTeamProperties(PoResultTeamPlanData aResultData) {

        // Both flags are stored before the listener is notified, so the listener can already read
        // them back through the cache getters.
        PreferencesUtil.setAppPreferencesBool( CommonContext.getFmActivity(),
                                                    "TEAM_PROPERTIES",
                                                    "PREF_KEY_EXTERNAL_SHARE_PERMISSION",
                                                    aResultData.teamProperties.externalShared );

        PreferencesUtil.setAppPreferencesBool( CommonContext.getFmActivity(),
                                                    "TEAM_PROPERTIES",
                                                    "PREF_KEY_EXTERNAL_FILE_PERMISSION",
                                                    aResultData.teamProperties.externalFilePermission );
        if( teamPropertiesListener != null ) {
            teamPropertiesListener.OnTeamPropertiesResult( aResultData.teamProperties, mTeamPropertiesCmdType );
        }
    }

	@Override
	public void OnHttpTeamPlanFileShareLevel(PoResultTeamPlanData aResultData) {

	    if( teamPlanListener != null ){

            teamPlanListener.OnTeamPlanGetFileShareLevel( aResultData.shareLevel);
        }
	}

    @Override
    public void OnHttpTeamSSOConnectionID(String metadataId) {
        // A null, empty or literal "null" ID (any letter case) is reported as null, so listeners
        // see either a real value or null.
        if(metadataId != null && !metadataId.equalsIgnoreCase("null") && !TextUtils.isEmpty(metadataId)) {
            if( teamPlanListener != null ){
                teamPlanListener.OnTeamPlanSSOConnectionID(metadataId);
            }
        } else {
            if( teamPlanListener != null ){
                teamPlanListener.OnTeamPlanSSOConnectionID(null);
            }
        }
    }

    @Override
    public void OnPaymentResult(PoResultPaymentData oResultPaymentData) {

        // 16: team pay info request
        if( oResultPaymentData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_PAYMENT_TEAM_INFO ){

            // A nonzero result code or any other subcategory leaves mTeamPayInfo unchanged. No
            // listener is notified here, so callers read the value through getPaymentTeamPayInfo.
            if( oResultPaymentData.resultCode == 0 ){

                mTeamPayInfo = oResultPaymentData.teamPayInfo;
            }
        }

    }


    @Override
    public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData oResult) {}

    /** Team 요청 fail */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {

        // A failure is forwarded to both listeners when they are set, whichever request failed;
        // the properties listener also receives the last stored command type.
        if( teamPlanListener != null ) {
            teamPlanListener.OnTeamPlanHttpFail(requestData, httpResult);
        }
        if( teamPropertiesListener != null ) {
            teamPropertiesListener.OnTeamPlanHttpFail( requestData, httpResult, mTeamPropertiesCmdType );
        }
    }

    public void requestKtExpireLogout(){
        // Auto-sync is stopped before the logout request is sent, and it stays stopped even if
        // logout fails.
        AutoSyncService.autoSyncServiceStop(CommonContext.getApplicationContext());
        // The anonymous listener is installed before IHttpAccountLogout so the logout response
        // reaches it; every account callback except OnAccountResult is empty.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener( new PoLinkHttpInterface.OnHttpAccountResultListener()
        {
            @Override
            public void OnAccountResult(PoAccountResultData oAccountResultData)
            {
                // Only a response with subcategory "logout" and result code 0 acts; anything else
                // does nothing.
                if(oAccountResultData.requestSubCategory.equals("logout") && oAccountResultData.resultCode == 0)
                {
                    Activity mOwnerActivity = CommonContext.getFmActivity();
                    // finish comes before startActivity, but the finishing activity can still
                    // launch the login screen. NEW_TASK together with CLEAR_TASK removes the old
                    // task's activities, so Back does not return to them.
                    mOwnerActivity.finish();

                    Intent launchIntent = new Intent( mOwnerActivity, ActNLoginMain.class );
                    launchIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                    launchIntent.putExtra("isKtUserExpire", true );

                    // Before the login screen starts, the launcher badge is set to zero, the user
                    // level is reset, pending uploads are cancelled and all of the app's
                    // notifications are removed.
                    PoLinkServiceUtil.setLauncherBadgeUpdate( 0 );
                    PoLinkUserInfo.getInstance().resetUserLevel();
                    PoLinkDriveUtil.cancelUpload( mOwnerActivity );
                    NotificationManager notiMgr = (NotificationManager)CommonContext.getApplicationContext().getSystemService( Context.NOTIFICATION_SERVICE );
                    notiMgr.cancelAll();
                    mOwnerActivity.startActivity( launchIntent );
                }
            }

            public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData){}

            public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData){}

            public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData){}

            public void OnAccountResultDownLoadComplete(){}

            public void OnAccountCreateOneTimeLogin(String a_strLoginUrl){}

            public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData){}

            public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData){}

            public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData){}

            @Override
            public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {}

            @Override
            public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}

            @Override
            public void OnAccountResultPasswordCheck(boolean passwordSame){}

            public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData){}

            @Override
            public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}

            public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData){}
        } );
        PoLinkHttpInterface.getInstance().IHttpAccountLogout();
    }
}
