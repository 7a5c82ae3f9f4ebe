/*
 * Acts as a loading screen that performs one of two account steps, chosen by the
 * KEY_GUEST_LOGIN_MODE extra, and then finishes with a result code for the caller. In user-info
 * mode it resets local data and requests user info. In guest-login mode it asks
 * PoLinkGuestLoginOperator to register a guest and, on success, requests user info too.
 * OnAccountResultUserInfo shows the outcome and finishes, while OnHttpFail finishes early for
 * failures of certain request subcategories. The user-info listener added along the way is removed
 * in finish.
 */
package com.privenex.service.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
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
import com.privenex.service.activity.ActNHome;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.util.DeviceUtil;

public class ActNLoginGuest extends ActNLoginUIBase implements PoLinkUserInfo.PoLinkUserInfoListener, PoLinkGuestLoginOperator.GuestRegistListener
{
	public final static String KEY_GUEST_LOGIN_MODE = "KEY_GUEST_LOGIN_MODE";
	
	/**
	 * Values for KEY_GUEST_LOGIN_MODE. Any other value, including the 0 kept when there are no
	 * extras, starts no request.
	 */
	public final static int MODE_USERINFO = 0x01;
	public final static int MODE_GUEST_LOGIN = 0x02;
	
	public final static int REQUEST_GUEST_LOGIN = 100;
	public final static int REQUEST_USERINFO_LOAD = 200;
	
	/**
	 * Results passed to setResult: the login codes in the guest flow, and RESULT_USERINFO_LOAD in
	 * the user-info flow and on user-info failure.
	 */
	public final static int RESULT_USERINFO_LOAD = 200;
	public final static int RESULT_LOGIN_SUCCESS = 100;
	public final static int RESULT_LOGIN_FAIL = 101;
	
	private TextView mTvTitle;
	
	private int mMode = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_n_login_guest);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null)
		{
			mMode = bundle.getInt(KEY_GUEST_LOGIN_MODE);
		}
		
		if(mMode == MODE_USERINFO)
		{
			// With no network it fails at once through handleUserInfoLoadFail and sends no
			// request.
			if(DeviceUtil.isNetworkEnable(this))
			{
				PoLinkFileUtil.resetPOData(this);
				// The listener is added before the request is sent, so the result callback reaches
				// this activity.
				PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		        PoLinkUserInfo.getInstance().requestUserInfo();
			}
			else
			{
				handleUserInfoLoadFail();
			}
		}
		else if(mMode == MODE_GUEST_LOGIN)
		{
			PoLinkGuestLoginOperator.getInstance().setGuestLoginListener( this );
			PoLinkGuestLoginOperator.getInstance().doGuestRegist( this );
		}
		
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		/** 인디케이터 표시 */
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
		// Moves the title below the indicator by adding its height to the top margin.
		params.topMargin += DeviceUtil.getIndicatorHeight(this);
		mTvTitle.setLayoutParams(params);
		
		showLoading();
	}
	
	/**
	 * Shared user-info failure path: toast, hide loading, return RESULT_USERINFO_LOAD, finish. It
	 * runs when offline and when a request of subcategory 14 fails.
	 */
	private void handleUserInfoLoadFail()
	{
		Toast.makeText(ActNLoginGuest.this, getString(R.string.userinfo_load_fali), Toast.LENGTH_SHORT).show();
		hideLoading();
		setResult(RESULT_USERINFO_LOAD);
		finish();
	}
	
	@Override
	public void finish()
	{
		super.finish();
		// Drops this activity from PoLinkUserInfo's listeners on every finish path, whichever mode
		// added it.
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
	}
	
	private void startLinkService()
	{
		Intent intent = new Intent( ActNLoginGuest.this, ActNHome.class );
		intent.putExtra("KEY_REGIST_FROM_APP", PoLinkLoginSetupData.getInstance().isPOStartFromRegist());
		intent.putExtra("KEY_REGIST_FROM_APP", PoLinkLoginSetupData.getInstance().isPOStartFromRegist());

		if(getIntent() != null)
		{
			Bundle bundle = getIntent().getExtras();
			if(bundle != null)
			{
				UIOuterAppData forwardOuterAppData = new UIOuterAppData();
				forwardOuterAppData.setAction(0);
				forwardOuterAppData = bundle.getParcelable( "KEY_OUTER_APP_DATA" );
				intent.putExtra("KEY_OUTER_APP_DATA", forwardOuterAppData);
			}
		}
		startActivity( intent );

		PoLinkHttpInterface.getInstance().IHttpAccountRefusePush( false, false );
	}

	// account callback

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {

	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		if( oAccountResultUserInfoData.resultCode == 0)
		{
			String userName;
			// The display name is fullName when that is set. Otherwise it is the part of the email
			// before '@'; for example, "abc@x" gives "abc". An email with no '@' is used whole.
			if(!TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserData().fullName))
			{
				userName = PoLinkUserInfo.getInstance().getUserData().fullName;
			}
			else
			{
				userName = PoLinkUserInfo.getInstance().getUserEmail();
				int idIndex = userName.indexOf("@");
				if(idIndex >= 0)
				{
					userName = userName.substring(0, idIndex);
				}
			}
			
			// Guest users get no success toast, and the failure toast below is shown whatever the
			// user type.
			if( !PoLinkUserInfo.getInstance().isGuestUser() )
			{
				Toast.makeText(ActNLoginGuest.this, getString(R.string.userinfo_load_success, userName), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(ActNLoginGuest.this, getString(R.string.userinfo_load_fali), Toast.LENGTH_SHORT).show();
		}

		// Only user-info mode sets RESULT_USERINFO_LOAD here. In guest-login mode the
		// RESULT_LOGIN_SUCCESS set in OnRegistGuestResult stays in place.
		if(mMode == MODE_USERINFO)

		setResult(RESULT_USERINFO_LOAD);


		hideLoading();
		ActNLoginGuest.this.finish();
	}

	@Override
	public void OnHttpFail( PoHttpRequestData requestData, int httpResult, String exceptionData ) {
		// Subcategory 14 takes the user-info failure path, and subcategory 3 finishes with
		// RESULT_LOGIN_FAIL. Failures of any other subcategory are ignored, and the activity stays
		// open with loading shown.
		if(requestData.subCategoryCode == 14)
		{
			handleUserInfoLoadFail();
		}
		else if( requestData.subCategoryCode == 3 )
		{
			Toast.makeText(ActNLoginGuest.this, getString(R.string.userinfo_load_fali), Toast.LENGTH_SHORT).show();
			hideLoading();
			setResult(RESULT_LOGIN_FAIL);
			finish();
		}
	}

	@Override
	public void OnAccountResult( PoAccountResultData oAccountResultData ) {
	}

	@Override
	public void OnAccountResultDeviceList(
			PoAccountResultDeviceListData oAccountResultDeviceListData ) {
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(
			PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData )
	{
	}

	@Override
	public void OnAccountResultDownLoadComplete() {
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {

	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(
			PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData ){
	}
		
	@Override
	public void OnRegistGuestResult( PoAccountResultData oResultData )
	{
		// On success, user info is requested. The screen finishes only later, in
		// OnAccountResultUserInfo, with the success result already set. On failure the fail result
		// is set and the activity finishes here.
		if( oResultData.resultCode == 0 )
		{
			PoLinkGuestLoginOperator.getInstance().removeOfflineRegistGuest(ActNLoginGuest.this);
			// Guest mode did not register this listener in onCreate, so it is added here before
			// user info is requested.
			PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
			PoLinkUserInfo.getInstance().requestUserInfo();
			setResult(RESULT_LOGIN_SUCCESS);
		}else{
			setResult(RESULT_LOGIN_FAIL);
			hideLoading();
			finish();
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {

	}

	@Override
	public void OnAccountResultSecurityKeyGenerate( PoAccountResultData oAccountResultData ) {}

	@Override
	public void OnAccountResultEmailLoginInfo(	PoAccountResultEmailLoginInfoData oPoResultData ) {}
	
	@Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordSame) {}
    
    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData){}
    
    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData){}
}
