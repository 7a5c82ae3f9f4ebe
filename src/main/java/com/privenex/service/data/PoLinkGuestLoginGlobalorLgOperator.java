/*
 * Turns a guest account into a Google, Facebook or email-and-password account by building a
 * request from stored login data and device details, then sending it through the shared HTTP
 * interface singleton. Each switch method registers this object as the listener on that interface
 * before issuing its call, so the reply comes back to the callbacks here. Each callback forwards
 * to the superclass, except the device email list callback, which does nothing. The
 * PoLinkLoginSetupData singleton is the shared state: it supplies tokens, passwords and
 * registration fields, and its registration email is updated before a social switch request goes
 * out.
 */
package com.privenex.service.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountModifyData;
import com.privenex.httpmodule.requestdata.oauth.PoRequestOAuthData;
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
import com.privenex.office.link.R;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.statistics.jalvato.PoJalvaTo;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.PoLinkServiceUtil;

public class PoLinkGuestLoginGlobalorLgOperator extends PoLinkGuestLoginOperator 
	implements 
		PoLinkHttpInterface.OnHttpAccountDeleteListener,
		PoLinkHttpInterface.OnHttpAccountResultListener,
		PoLinkHttpInterface.OnHttpModifyOAuthListener
{
	//---------------------------------------------------------------------------------
	//	PO OAuth
	//---------------------------------------------------------------------------------
	@Override
	public boolean doGuestSwitchGoogle(Context context)
	{
		// Google user info must already be stored; when it is null the method sends nothing and
		// returns false.
		GooglePlusUserInfo oUserInfo = PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo();
		if ( oUserInfo != null )
		{
			PoRequestOAuthData oRequest		= new PoRequestOAuthData();
			oRequest.access_token			= PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusAccessToken();
			oRequest.deviceId 				= PoLinkServiceUtil.getDeviceId( context );
			oRequest.password				= PoLinkLoginSetupData.getInstance().getGooglePlusPassword();
			oRequest.pushId 				= PushNotificationManager.getInstance().getRegistrationId(context);
			oRequest.deviceName				= Build.MODEL;
			// Campaign data comes from JalvaTo when it holds parameters, otherwise from Google
			// Analytics, so only one source is ever sent.
			if ( PoJalvaTo.getIntance().hasJalvaToParams() ) {
				oRequest.gaCampaignParams 	= PoJalvaTo.getIntance().getConvertedJalvaToParams();
			}else {
				oRequest.gaCampaignParams 	= PoLinkGoogleAnalytics.getCampaignParams();
			}
			oRequest.manufacturerId			= Build.MANUFACTURER;
			// The market name comes from a string resource, so it follows whatever resources the
			// build ships with.
			oRequest.marketName				= context.getString(R.string.market_name);
			
			// The Orange name id is copied only when it is non-empty; otherwise the request field
			// keeps its default.
			if(!TextUtils.isEmpty(PoLinkOrangeDMFIOperator.getInstance().getNameId())){			// orange
				oRequest.orangeNameId = PoLinkOrangeDMFIOperator.getInstance().getNameId();
			}
			
			// The Google email becomes the registration email before the request is sent, so
			// PoLinkLoginSetupData.isRegist() already reports true for a non-empty email while the
			// reply is pending.
			PoLinkLoginSetupData.getInstance().setRegEmail( oUserInfo.getPlusUserEmail() );
			// The listener must be set before the call so that the reply reaches this object
			// rather than a previously registered listener.
			PoLinkHttpInterface.getInstance().setOnHttpModifyOAuthListener( this );
			// The path and sub-category code select the Google modify endpoint; returning true
			// only means the request was issued, not that the switch succeeded.
			PoLinkHttpInterface.getInstance().IHttpModifyOAuthCallback( oRequest, "modify/google/callback", PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_OAUTH_GOOGLEPLUS_MODIFY );
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean doGuestSwitchFacebook( Context context )
	{
        PoLinkLoginSetupData.FacebookUserInfo oUserInfo = PoLinkLoginSetupData.getInstance().getFacebookUserInfo();
        // Facebook needs both stored user info and an unexpired access token; if either check
        // fails, no request is made and false is returned.
        if ( oUserInfo != null &&  !oUserInfo.getAccessToken().isExpired() )
        {
        	PoRequestOAuthData oRequest		= new PoRequestOAuthData();
			oRequest.access_token			= oUserInfo.getAccessToken().getToken();
			oRequest.deviceId 				= PoLinkServiceUtil.getDeviceId( context );
			oRequest.pushId 				= PushNotificationManager.getInstance().getRegistrationId(context);
			oRequest.deviceName				= Build.MODEL;
			if ( PoJalvaTo.getIntance().hasJalvaToParams() ) {
				oRequest.gaCampaignParams 	= PoJalvaTo.getIntance().getConvertedJalvaToParams();
			}else {
				oRequest.gaCampaignParams 	= PoLinkGoogleAnalytics.getCampaignParams();
			}
			oRequest.manufacturerId			= Build.MANUFACTURER;
			oRequest.marketName				= context.getString(R.string.market_name);
			// The Facebook password is read from the singleton in the same way as the Google
			// password in the Google switch.
			oRequest.password				= PoLinkLoginSetupData.getInstance().getFacebookPassword();
			if(!TextUtils.isEmpty(PoLinkOrangeDMFIOperator.getInstance().getNameId())){			// orange
				oRequest.orangeNameId = PoLinkOrangeDMFIOperator.getInstance().getNameId();
			}
			// As in the Google switch, the Facebook email is stored as the registration email
			// before the request goes out.
			PoLinkLoginSetupData.getInstance().setRegEmail( oUserInfo.getUserEmail() );
			PoLinkHttpInterface.getInstance().setOnHttpModifyOAuthListener( this );
			// The same OAuth-modify call is used with the Facebook path and sub-category code, so
			// only these two arguments distinguish the endpoints.
			PoLinkHttpInterface.getInstance().IHttpModifyOAuthCallback( oRequest, "modify/facebook/callback", PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_OAUTH_FACEBOOK_MODIFY );
			
			return true;
		}
	
		return false;
	}
	
	/**
	 * Sends an account-modify request built entirely from the registration fields in
	 * PoLinkLoginSetupData; there is no precondition check and no return value, unlike the social
	 * switches.
	 */
	@Override
	public void doGuestSwitchRegist()
	{
		// guest 회원 정보창에서 이메일, 암호 수정 시 (modify.account)
    	PoRequestAccountModifyData oModifyData = new PoRequestAccountModifyData();
    	// This type makes the server treat the request as a change of both email and password; the
    	// new password is the stored registration password.
    	oModifyData.type		= PoHttpEnum.ModifyUserInfoType.EMAILANDPASSWORD;
	    oModifyData.firstName	= PoLinkLoginSetupData.getInstance().getRegFirstName();
	    oModifyData.lastName	= PoLinkLoginSetupData.getInstance().getRegLastName();
	    oModifyData.email 		= PoLinkLoginSetupData.getInstance().getRegEmail();
	    oModifyData.newPassword = PoLinkLoginSetupData.getInstance().getRegPw();
	    // Unlike the social switches, the Orange name id is copied without an emptiness check, so
	    // an empty value is sent as is.
	    oModifyData.orangeNameId = PoLinkOrangeDMFIOperator.getInstance().getNameId();
		// The account-result listener is registered here instead of the OAuth one, so the reply
		// arrives through the OnAccount callbacks below.
		PoLinkHttpInterface.getInstance().setOnAccountResultListener( this );
		PoLinkHttpInterface.getInstance().IHttpAccountModifyUserInfo( oModifyData );
    
	}
	
	/**
	 * This callback and the ones after it only pass results to PoLinkGuestLoginOperator, so the
	 * handling itself lives in the superclass.
	 */
	@Override
	public void OnHttpAccountDelete(PoAccountResultData a_oResultAccountData)
	{
		super.OnHttpAccountDelete(a_oResultAccountData);
	}

	@Override
	public void OnHttpAccountModifyFacebook(
			PoAccountResultData oResultAccountData)
	{
		super.OnHttpAccountModifyFacebook(oResultAccountData);
	}

	@Override
	public void OnHttpAccountModifyGoogle(PoAccountResultData oResultAccountData)
	{
		super.OnHttpAccountModifyGoogle(oResultAccountData);
	}

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData)
	{
		super.OnAccountResult(oAccountResultData);
	}

	@Override
	public void OnAccountResultUserInfo(
			PoAccountResultUserInfoData oAccountResultUserInfoData)
	{
		super.OnAccountResultUserInfo(oAccountResultUserInfoData);
	}

	@Override
	public void OnAccountResultDeviceList(
			PoAccountResultDeviceListData oAccountResultDeviceListData)
	{
		super.OnAccountResultDeviceList(oAccountResultDeviceListData);
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(
			PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData)
	{
		super.OnAccountResultCurrentDeviceInfo(oAccountResultCurrentDeviceData);
	}

	@Override
	public void OnAccountResultDownLoadComplete()
	{
		super.OnAccountResultDownLoadComplete();
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl)
	{
		super.OnAccountCreateOneTimeLogin(a_strLoginUrl);
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData)
	{
		super.OnAccountResultDisconnectDeviceInfo(oPoResultData);
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(
			PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData)
	{
		super.OnAccountResultRecentPremiumExpiryInfo(oAccountResultPremiumExpireData);
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData)
	{
		super.OnAccountResultSecurityKeyGenerate(oAccountResultData);
	}

	@Override
	public void OnAccountResultEmailLoginInfo(
			PoAccountResultEmailLoginInfoData oPoResultData)
	{
		super.OnAccountResultEmailLoginInfo(oPoResultData);
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData)
	{
		super.OnAccountResultLandingType(oPoResultData);
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean bPasswordCheck)
	{
		super.OnAccountResultPasswordCheck(bPasswordCheck);
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData)
	{
		super.OnAccountResultDeviceExist(oPoResultData);
	}

	/**
	 * Device email list results stop here: this callback does not forward to the superclass,
	 * unlike every other callback in this class.
	 */
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData)
	{

	}
	
	/**
	 * Transport failures for any request sent from this class are handled by the superclass.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData oRequestData, int nHttpResult, String strException)
	{
		super.OnHttpFail(oRequestData, nHttpResult, strException); 
	}

}
