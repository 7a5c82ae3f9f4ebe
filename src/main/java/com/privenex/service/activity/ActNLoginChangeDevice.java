/*
 * Shows the account's device limits and its registered devices, lets the user pick devices to
 * disconnect, sends that request, and then retries sign-in by the same route that led here. A
 * PoLoginDevicePresenter draws the device rows into mLlDevices, and reports selection changes
 * through the DevicePresenterCallback methods, which refresh the disconnect button. Pressing the
 * button passes the presenter's selected IDs to doChangeDevice. Server replies then come back
 * through OnAccountResult, which branches on requestSubCategory. The limits, the device list and
 * the login route all come from the shared PoLinkLoginSetupData singleton, which must be filled
 * before this activity starts.
 */
package com.privenex.service.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.device.IPoDevicePresenter;
import com.privenex.service.device.PoLoginDevicePresenter;
import com.privenex.service.device.data.PoUserDeviceInfo;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.PoServerDomainUtil;

import java.util.ArrayList;

public class ActNLoginChangeDevice extends ActNLoginBase implements IPoDevicePresenter.DevicePresenterCallback
{
    private static final String KEY_SELECT_DEVICE_ID = "KEY_LAST_DEVICE_ID";

    RelativeLayout mRlContainer;
    ImageView mIvBackground;
    TextView mTvTitle;
    TextView mTvDescription;
    LinearLayout mLlDevices;
    Button mBtnDisconnect;

    /**
     * Owns the device rows and the current selection. It is built in onCreate, and both the button
     * handler and the disconnect reply read its selection.
     */
    IPoDevicePresenter mDevicePresenter;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.act_n_login_change_device );

        mRlContainer    = (RelativeLayout)findViewById( R.id.rlContainer );
        mIvBackground   = (ImageView)findViewById( R.id.ivBackground );
        mTvTitle        = (TextView)findViewById( R.id.tvTitle );
        mTvDescription  = (TextView)findViewById( R.id.tvDescription );
        mLlDevices      = (LinearLayout)findViewById( R.id.llDevices );
        mBtnDisconnect  = (Button)findViewById( R.id.btnDisconnect );

        FontUtils.setRobotoFont( this, mTvTitle, FontUtils.RobotoFontType.THIN );
        FontUtils.setRobotoFont( this, mTvDescription, FontUtils.RobotoFontType.LIGHT );
        FontUtils.setRobotoFont( this, mBtnDisconnect, FontUtils.RobotoFontType.LIGHT );

        // Sets the server domain from the setup data before this screen sends any request, so
        // logout, disconnect and re-login all go to the same server.
        if( PoLinkLoginSetupData.getInstance().isKtUser() == true )
            PoServerDomainUtil.setKtServerDomain( this );
        else
            PoServerDomainUtil.setGlobalServerDomain( this );

        setDeviceCountDesc();

        ArrayList<UIDeviceInfo> deviceList = PoLinkLoginSetupData.getInstance().getDeviceList();
		PoLinkLoginSetupData setupdata = PoLinkLoginSetupData.getInstance();
		// The presenter gets the same limits that setDeviceCountDesc shows, so the list and the
		// description text agree.
		PoUserDeviceInfo user = new PoUserDeviceInfo(setupdata.getResponseLevel(), setupdata.getDeviceLimit(), setupdata.getMobileDeviceLimit(), setupdata.getPcDeviceLimit());
        mDevicePresenter = new PoLoginDevicePresenter( this, mLlDevices, user);
        // The callback is registered before the list is filled, so any callback raised while
        // filling reaches updateDisconnectButton.
        mDevicePresenter.setDevicePresenterCallback( this );
        mDevicePresenter.updateDeviceListView( deviceList );

        mRlContainer.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );

        mBtnDisconnect.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The selected IDs are read when the button is clicked, not when the list is
                // built. The reply arrives in OnAccountResult with sub-category
                // "disconnectdevices".
                doChangeDevice( mDevicePresenter.getDisconnectDeviceIdList() );
            }
        } );

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mTvTitle.getLayoutParams();
        // Moves the title down by the indicator height from DeviceUtil, on top of the margin set
        // in the layout.
        params.topMargin += DeviceUtil.getIndicatorHeight( this );
        mTvTitle.setLayoutParams( params );

        updateActCreateLog( "DisconnectDevice", "LoginOverDevice" );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = getIntent();
        // The guest dialog appears only for a guest-switch session that was not opened from
        // ActNLoginPaymentInduce. That screen sets KEY_PAYMENT_INDCUE to true and shows its own
        // dialog, so here back just returns to it.
        if( intent != null && intent.getBooleanExtra( ActNLoginPaymentInduce.KEY_PAYMENT_INDCUE, false ) == false &&
                PoLinkLoginSetupData.getInstance().isSwitchGuest() )
        {
            Dialog dlg = DlgFactory.createGuestChangeDeviceDlg( this, new DialogListener()
            {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position)
                {
                    if( bPositive == true )
                    {
                        // With a network, logout is requested and its "logout" reply sets result
                        // 109 and finishes. Without one, the activity ends at once with the same
                        // 109, so the caller sees one code either way.
                        if( DeviceUtil.isNetworkEnable( ActNLoginChangeDevice.this ) == true )
                            requestLogout();
                        else
                        {
                            setResult( 109 );
                            finish();
                        }
                    }
                }
            });
            dlg.show();
        }
        else
            super.onBackPressed();
    }

private void initBackground()
{
	// 배경 이미지를 100ms 뒤에 비동기로 불러온다
	new Handler().postDelayed( new Runnable()
	{
		@Override
		public void run()
		{
			new BackgroundImageAsyncTask( ActNLoginChangeDevice.this, R.drawable.login_bg, mIvBackground, true ).
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}, 100 );
}

    /**
     * Picks the description string from the three limits. For example, 3/3/3 uses the
     * single-number string with 3. A total of 5 with PC 2 and mobile 3 uses
     * change_device_limit_desc with (3, 2). PC 1 and mobile 3 uses change_device_limit_desc2 with
     * (3, 1). Both two-number strings get the mobile limit first.
     */
    private void setDeviceCountDesc()
    {
    	int limit = PoLinkLoginSetupData.getInstance().getDeviceLimit();
    	int pcLimit = PoLinkLoginSetupData.getInstance().getPcDeviceLimit();
    	int MobileLimit = PoLinkLoginSetupData.getInstance().getMobileDeviceLimit();

    	if(limit == pcLimit && limit == MobileLimit)
    	{
    		mTvDescription.setText( getString( R.string.login_change_device_limit, limit));
    	}
    	else
    	{
    		if(pcLimit>1)
    		{
    			mTvDescription.setText(getString(R.string.change_device_limit_desc, MobileLimit, pcLimit));
    		}
    		else{
    			mTvDescription.setText(getString(R.string.change_device_limit_desc2, MobileLimit, pcLimit));
    		}
    	}
    }

    private void updateDisconnectButton( boolean isDisconnectUsable, int selectDeviceCount )
    {
        // The count in the label and the enabled state come in as separate values from the
        // presenter, and each is applied as given.
        mBtnDisconnect.setText(getString(R.string.btn_disconnect, selectDeviceCount));
        mBtnDisconnect.setEnabled( isDisconnectUsable );
    }

    @Override
    public void OnAccountResult( PoAccountResultData oAccountResultData )
    {
        super.OnAccountResult( oAccountResultData );

        // While the HTTP layer reports management status, a toast is shown and the reply is not
        // routed any further. The base class handler has already run above.
        if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
        {
            String msg = getString(R.string.string_error_onbbibbo_notime);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        else
        {
            if( oAccountResultData.requestSubCategory.equals( "login" ) == true )
            {
                if( oAccountResultData.resultCode == 0 )
                {
                    // Level 10 always goes straight to the success handler. For any other level,
                    // when needOragneDMFIRegist is true, the level is stored and the external page
                    // is opened instead of finishing the login.
                    if(oAccountResultData.level != 10)
                    {
                        if( needOragneDMFIRegist() == true )
                        {
                            PoLinkUserInfo.getInstance().setUserLevel( oAccountResultData.level );
                            PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage( ActNLoginChangeDevice.this, oAccountResultData.userId, PoLinkLoginSetupData.getInstance().getLoginEmail() );
                        }
                        else
                            handleLoginSuccessResult(oAccountResultData, false, false);
                    }
                    else
                        handleLoginSuccessResult(oAccountResultData, false, false);
                }
                else
                    handleLoginFailResult( oAccountResultData, false );
            }
            else if( oAccountResultData.requestSubCategory.equals( "disconnectdevices" ) == true )
            {
                if( oAccountResultData.resultCode == 0 )
                {
					// Logs the presenter's selection before anything changes it, so the log names
					// exactly the devices just disconnected.
					recordDisconnectDevice();
                    hideLoading();

                    PoLinkLoginSetupData loginSetupData = PoLinkLoginSetupData.getInstance();
                    // Retries the same login route that was interrupted. An SNS login uses Google
                    // for any of the five Google states, otherwise Azure when the provider is
                    // "azure", otherwise Facebook. An SSO login returns 100 so the caller redoes
                    // it. Any other login uses doLogin. A non-zero result code gets no handling in
                    // this method.
                    if(loginSetupData.isSNSLoginChangeDevice() == true )
                    {
                		if( loginSetupData.getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_LOGIN ||
                				loginSetupData.getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_INTEGRATE ||
                				loginSetupData.getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH ||
                				loginSetupData.getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN ||
                				loginSetupData.getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST)
                    		doGooglePlusLogin();
                    	else
                    	{
                    		// The isEmpty check also catches a null provider, so equals is never
                    		// called on null.
                    		if(!TextUtils.isEmpty(loginSetupData.getProvider()) && loginSetupData.getProvider().equals("azure"))
                    		{
                    			doGyeonggiLogin(loginSetupData.getAzureToken());
                    		}
                    		else
                    			doFacebookLogin();
                    	}
                    }
                    else if ( loginSetupData.isSSOLoginChangeDevice() == true ) // SSO 로그인이면
                    {
                        setResult( 100 );
                        finish();
                    }
                    else
                        doLogin( false );
                }
            }
            else if( oAccountResultData.requestSubCategory.equals( "logout" ) == true )
            {
                setResult( 109 );
                finish();
            }
        }
    }

    /**
     * Builds a "|"-separated list of device categories for one analytics event. For example, a
     * phone, a web client and a Mac give "phone|web|mac". An unknown type in first place leaves
     * the string empty, so the next known type becomes the first entry. Unknown types later on are
     * skipped. An empty selection logs "".
     */
    private void recordDisconnectDevice()
    {
        String device = "";
        ArrayList<UIDeviceInfo> disconnectDeviceList = mDevicePresenter.getDisconnectDeviceInfoList();
        for( UIDeviceInfo uiDevice : disconnectDeviceList )
        {
            if( device.length() == 0 )
            {
                String strFirst = getLogDeviceType( uiDevice.getDeviceType() );
                device = strFirst != null ? strFirst : "";
            }
            else
            {
                String strDevice = getLogDeviceType( uiDevice.getDeviceType() );
                if( strDevice != null )
                    device += "|" + strDevice;
            }
        }

        recordClickEvent( "Login", "DisconnectDeviceName", device );
    }

	public String getLogDeviceType( String deviceType )
	{
		String logDeviceType = null;
		
		// Matches the raw type string against the PoDeviceType names. A null or unknown string
		// matches nothing and returns null, which callers must handle.
		if( UIDeviceInfo.PoDeviceType.WEB.toString().equals( deviceType ) || UIDeviceInfo.PoDeviceType.MOBILE_WEB.toString().equals( deviceType ))
			logDeviceType = "web";
		else if( UIDeviceInfo.PoDeviceType.ANDROID_PHONE.toString().equals( deviceType ) || 
				UIDeviceInfo.PoDeviceType.APPLE_IPHONE.toString().equals( deviceType ) ||
				UIDeviceInfo.PoDeviceType.FIRE_PHONE.toString().equals( deviceType ))
			logDeviceType = "phone";
		else if( UIDeviceInfo.PoDeviceType.ANDROID_TABLET.toString().equals( deviceType ) || 
				UIDeviceInfo.PoDeviceType.APPLE_IPAD.toString().equals( deviceType ) ||
				UIDeviceInfo.PoDeviceType.FIRE_TABLET.toString().equals( deviceType ))
			logDeviceType = "tablet";
		else if( UIDeviceInfo.PoDeviceType.PC_AGENT.toString().equals( deviceType ) ||
				UIDeviceInfo.PoDeviceType.PC_OFFICE.toString().equals( deviceType ))
			logDeviceType = "pc";
		else if( UIDeviceInfo.PoDeviceType.MAC.toString().equals( deviceType ) )
			logDeviceType = "mac";
		
		return logDeviceType;
	}

    /**
     * Both presenter callbacks do the same thing: they refresh the button's label and enabled
     * state.
     */
    @Override
    public void onUpdateDeviceList( boolean isDisconnectUsable, int selectDeviceCount )
    {
        updateDisconnectButton( isDisconnectUsable, selectDeviceCount );
    }

    @Override
    public void onCheckDevice( boolean isDisconnectUsable, int selectDeviceCount )
    {
        updateDisconnectButton( isDisconnectUsable, selectDeviceCount );
    }
}
