/*
 * Shows the navigation drawer's user header: name and email for a signed-in user or a login prompt
 * for a guest, plus the portrait, a settings button and a new-notice badge. The fragment is the
 * view for a presenter made in onCreate. setUserInfoProfile and setUserInfoPortrait go through
 * that presenter, which reads the shared user info and calls back onSetUserInfoProfile or
 * onSetGuestUserInfoProfile. Clicks go to an optional listener. The views are bound in
 * onCreateView and must exist before these methods run.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.office.link.R;
import com.privenex.service.ponotice.PoRssNewNotice;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import me.grantland.widget.AutofitTextView;

/*******************************************************
 * 
 * 내비게이션 상단 유저 정보 레이아웃 View
 * 
 ******************************************************/

public class FmtHomeNavigatorUserInfo extends FmtPoCloudLogBase implements FmtHomeNavigatorUserInfoPresenter.FmtHomeNavigatorUserInfoView
{

    private ImageButton mIbSetting;
    private ImageView mIvUserThumb;
    private View mVNewNotice;
    private FmtHomeNavigatorUserInfoPresenter mPresenter;
    /**
     * Null until setListener is called; both click handlers check for that.
     */
    private FmtHomeNavigatorUserInfoListener mListener;
    private AutofitTextView mTvName;
    private TextView mTvEmail;
    private TextView mTvPleaseLogin;
    
    private static final String TAG = FmtHomeNavigatorUserInfo.class.getSimpleName();

    public interface FmtHomeNavigatorUserInfoListener
    {
        void onClickSetting();
        void onClickInduceLogin();
    }

    public void setListener( FmtHomeNavigatorUserInfoListener listener )
    {
        mListener = listener;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        mPresenter = new FmtHomeNavigatorUserInfoPresenterImpl( this );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );

        mUIController = onFragmentBinded( TAG, this );
    }
    
    @SuppressWarnings( "deprecation" )
	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.fmt_home_navigator_userinfo, null );
		
		mIvUserThumb = (ImageView)view.findViewById( R.id.ivUserThumb );
		mIbSetting = (ImageButton)view.findViewById( R.id.ibSetting );
		mVNewNotice = view.findViewById( R.id.vNewNotice );
		mTvName = (AutofitTextView)view.findViewById( R.id.tvName );
		mTvPleaseLogin = (TextView)view.findViewById( R.id.tvPleaseLogin );
		mTvEmail = (TextView)view.findViewById( R.id.tvEmail );
		
		mIbSetting.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View v )
			{
				onClickSetting( v );
			}
		} );

		// The badge is clickable and leads to the same settings action as the gear button.
		mVNewNotice.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v )
			{
				onClickSetting( v );
			}
		} );
		
		mTvPleaseLogin.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick( View v )
			{
				onClickInduceLogin( v );
			}
		} );
		
		return view;
	}

    public void onClickSetting( View v )
    {
        // Without a listener the click does nothing and no analytics event is sent.
        if( mListener != null )
        {
            mListener.onClickSetting();
            PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue( "NAVIGATOR_CLICK_SETTING" );
        }
    }

    @SuppressWarnings( "deprecation" )
    public void updateNewNoticeFlag()
    {
        // Three stored values drive the badge: a flag under the install preferences, plus a notice
        // count and an enable flag under the notice preferences.
        boolean isNewBadge = PreferencesUtil.getAppPreferencesBool( mActivity, "PC_INSTALL_PREF", "PREF_KEY_POS_START", false );
        int iCount = PreferencesUtil.getAppPreferencesInt( mActivity, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 0 );
        boolean isFlag = PreferencesUtil.getAppPreferencesBool( mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_ENABLE_NOTICE", false );

        // Traced: a stored false on the China flavour asks PoRssNewNotice. A stored false
        // elsewhere reaches the last branch and shows the badge. A stored true hides it when the
        // enable flag is false or the count is above zero, for example count 2. It shows only when
        // the flag is true and the count is 0 or less.
        if( isNewBadge == false && PoLinkServiceUtil.isFlavourChina() ) 
        {
        	isNewBadge = PoRssNewNotice.hasNewNotice( mActivity );
		}
        else if( isNewBadge == true && (isFlag == false || iCount > 0) )
		{
        	isNewBadge = false;
		}
        else
        {
        	isNewBadge = true;
        }
        mVNewNotice.setVisibility( isNewBadge == false ? View.GONE : View.VISIBLE );
    }
    
    public void setUserInfoProfile()
    {
    	mPresenter.setUserInfoProfile();
    }

	@Override
	public void onSetGuestUserInfoProfile()
	{
		mTvName.setVisibility( View.GONE );
		mTvPleaseLogin.setVisibility( View.VISIBLE );
		// Hiding name and email leaves the login prompt as the only text shown.
		mTvEmail.setVisibility( View.GONE );
	}

	/**
	 * Reached from the login prompt, which is visible only in the guest layout.
	 */
	public void onClickInduceLogin( View v )
	{
		if( mListener != null )
		{
			mListener.onClickInduceLogin();
		}
	}
	
	@Override
	public void onSetUserInfoProfile( String name, String email )
	{
		mTvName.setVisibility( View.VISIBLE );
		mTvPleaseLogin.setVisibility( View.GONE );
		mTvName.setText( name );
		mTvEmail.setVisibility( View.VISIBLE );
		mTvEmail.setText( email );
	}
	
	public void setUserInfoPortrait()
	{
		// Replaces the thumbnail with whatever drawable the presenter returns.
		mIvUserThumb.setImageDrawable( mPresenter.getUserPortrait() );
	}
}
