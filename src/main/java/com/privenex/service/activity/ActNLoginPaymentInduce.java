/*
 * Offers two ways forward when sign-in cannot continue as it is: upgrading the account, or
 * disconnecting devices. Each opens a child activity for a result: the upgrade screen with request
 * 13, and ActNLoginChangeDevice with request 14 and KEY_PAYMENT_INDCUE set. onActivityResult
 * passes the change-device codes 100 and 109 on to this activity's own caller, and retries the
 * login after an upgrade returns 200. Guest-switch sessions get a confirmation dialog on back, and
 * its visible state is saved so it comes back after recreation.
 */
package com.privenex.service.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;

public class ActNLoginPaymentInduce extends ActNLoginBase
{
    /**
     * Public because ActNLoginChangeDevice reads it to skip its own guest dialog when it is
     * launched from here.
     */
    public static final String KEY_PAYMENT_INDCUE   = "KEY_PAYMENT_INDCUE";
    private static final String KEY_GUEST_CHAGE_SHOW    = "KEY_GUEST_CHAGE_SHOW";

    RelativeLayout mRlContainer;
    ImageView mIvBackground;
    TextView mTvTitle;
    TextView mTvDescription;
    Button mBtUpgradeAccount;
    Button mBtDisconnectDevice;
    /**
     * Kept in a field so that onSaveInstanceState can check whether the dialog is showing.
     */
    Dialog mGuestChangeDlg;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.act_n_login_payment_induce );

        mRlContainer            = (RelativeLayout)findViewById( R.id.rlContainer );
        mIvBackground           = (ImageView)findViewById( R.id.ivBackground );
        mTvTitle                = (TextView)findViewById( R.id.tvTitle );
        mTvDescription          = (TextView)findViewById( R.id.tvDescription );
        mBtUpgradeAccount       = (Button)findViewById( R.id.btnUpgradeAccount );
        mBtDisconnectDevice     = (Button)findViewById( R.id.btnDisconnectDevice );

        FontUtils.setRobotoFont( this, mTvTitle, FontUtils.RobotoFontType.THIN );
        FontUtils.setRobotoFont( this, mTvDescription, FontUtils.RobotoFontType.LIGHT );

        mBtUpgradeAccount.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                recordPaymentEvent( "DisconnectDevice", "LoginOverDevice", "Payment" );

                Intent intent=new Intent( ActNLoginPaymentInduce.this, ActPOSettingUpgradeAccount.class );
                Bundle extra = new Bundle();
				int userlevel = PoLinkLoginSetupData.getInstance().getResponseLevel();
				// Exactly one entry extra is set: KEY_STATUS 11 when the response level counts as
				// an orange-free user, otherwise KEY_ENTRY_PAGE 2.
				if (PoLinkUserInfo.getInstance().isOrangeFreeUser(userlevel))
                {
					extra.putInt( "KEY_STATUS", 11 );
                }
                else
				{
					extra.putInt( "KEY_ENTRY_PAGE", 2 );
				}
                extra.putBoolean( "KEY_SWAP_GUEST", PoLinkLoginSetupData.getInstance().isSwitchGuest() );
                intent.putExtras(extra);

                startActivityForResult( intent, 13 );
            }
        } );

        mBtDisconnectDevice.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                recordClickEvent( "Disconnect" );

                Intent intent = new Intent( ActNLoginPaymentInduce.this, ActNLoginChangeDevice.class );
                // Because of this flag, back on the change-device screen just returns here, so
                // only this screen asks about leaving the guest session.
                intent.putExtra( KEY_PAYMENT_INDCUE, true );
                startActivityForResult( intent, 14 );
            }
        } );

        // The dialog is reopened only on a recreation that carries a saved bundle with the flag
        // set.
        if( mRecreate == true && savedInstanceState != null )
        {
            if( savedInstanceState.getBoolean( KEY_GUEST_CHAGE_SHOW, false ) == true )
                showGuestChangeDlg();
        }
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        // The flag is written only while the dialog is showing. If the key is absent, getBoolean's
        // default of false keeps it closed.
        if( mGuestChangeDlg != null && mGuestChangeDlg.isShowing() == true )
            outState.putBoolean( KEY_GUEST_CHAGE_SHOW, true );

        super.onSaveInstanceState( outState );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent )
    {
        super.onActivityResult( requestCode, resultCode, intent );

        // Codes 100 and 109 from the change-device screen are passed up unchanged and this screen
        // closes. Any other code leaves it open.
        if( requestCode == 14 )
        {
            if( resultCode == 100 )
            {
                setResult( 100 );
                finish();
            }
            else if( resultCode == 109 )
            {
                setResult( 109 );
                finish();
            }
        }
        else if( requestCode == 13 )
        {
            // After an upgrade returns 200, the login is retried. Only
            // GOOGLEPLUS_LOGIN_STATE_LOGIN picks Google here, and every other SNS state goes to
            // Facebook.
            if( resultCode == 200 )
            {
                if( PoLinkLoginSetupData.getInstance().isSNSLoginChangeDevice() == true )
                {
                    if( PoLinkLoginSetupData.getInstance().getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_LOGIN)
                        doGooglePlusLogin();
                    else
                        doFacebookLogin();
                }
                else
                    doLogin( false );
            }
        }
    }

private void initBackground()
{
	// 배경 이미지를 100ms 뒤에 비동기로 불러온다
	new Handler().postDelayed( new Runnable()
	{
		@Override
		public void run()
		{
			new BackgroundImageAsyncTask( ActNLoginPaymentInduce.this, R.drawable.login_bg, mIvBackground, true ).
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}, 100 );
}

    @Override
    public void OnAccountResult( PoAccountResultData oAccountResultData )
    {
        super.OnAccountResult( oAccountResultData );

        if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
        {
            String msg = getString(R.string.string_error_onbbibbo_notime);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        else
        {
            if( oAccountResultData.requestSubCategory.equals( "login" ) == true )
            {
                // Login replies here go straight to the base success or failure handlers.
                if( oAccountResultData.resultCode == 0 )
                    handleLoginSuccessResult( oAccountResultData, false, false );
                else
                    handleLoginFailResult( oAccountResultData, false );
            }
            else if( oAccountResultData.requestSubCategory.equals( "logout" ) == true )
            {
                setResult( 109 );
                finish();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // A guest-switch session must confirm before leaving. Any other session logs "Cancel" and
        // goes back normally.
        if( PoLinkLoginSetupData.getInstance().isSwitchGuest() == true )
            showGuestChangeDlg();
        else
        {
            recordClickEvent( "Cancel" );
            super.onBackPressed();
        }
    }

    private void showGuestChangeDlg()
    {
        // Each call builds a new dialog and replaces the field. With a network, a positive answer
        // requests logout, and its "logout" reply finishes with 109. Without one, it finishes with
        // 109 at once.
        mGuestChangeDlg = DlgFactory.createGuestChangeDeviceDlg( this, new DialogListener()
        {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position)
            {
                if( bPositive == true )
                {
                    if( DeviceUtil.isNetworkEnable( ActNLoginPaymentInduce.this ) == true )
                        requestLogout();
                    else
                    {
                        setResult( 109 );
                        finish();
                    }
                }
            }
        });
        mGuestChangeDlg.show();
    }
}
