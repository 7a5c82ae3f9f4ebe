/*
 * Links the user-info header to the shared PoLinkUserInfo singleton. Each call reads the current
 * user and either sends name and email to the view or tells it to show the guest layout. It also
 * creates a model tied to itself.
 */
package com.privenex.service.fragment;

import android.graphics.drawable.Drawable;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;

public class FmtHomeNavigatorUserInfoPresenterImpl implements FmtHomeNavigatorUserInfoPresenter
{
	private FmtHomeNavigatorUserInfoView mFmtHomeNavigatorUserInfoView;
	private FmtHomeNavigatorUserInfoModel mFmtHomeNavigatorUserInfoModel;

	public FmtHomeNavigatorUserInfoPresenterImpl( FmtHomeNavigatorUserInfoView fmtHomeNavigatorUserInfoView )
	{
		mFmtHomeNavigatorUserInfoView = fmtHomeNavigatorUserInfoView;
		mFmtHomeNavigatorUserInfoModel = new FmtHomeNavigatorUserInfoModel( this );
	}
	
	@Override
	public void setUserInfoProfile()
	{
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();

        if( userInfo.isGuestUser() )
        {
        	mFmtHomeNavigatorUserInfoView.onSetGuestUserInfoProfile();
        }
        else
        {
        	// The full name comes from the user data record, while the email has its own getter.
        	mFmtHomeNavigatorUserInfoView.onSetUserInfoProfile( userInfo.getUserData().fullName, userInfo.getUserEmail() );
        }
	}

	@Override
	public Drawable getUserPortrait()
	{
		PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
		// Passes the default profile image resource along with the request.
		return userInfo.getUserPortrait( R.drawable.navi_img_profile_default );
	}
}
