/*
 * Holds only a reference to the user-info presenter that creates it; it stores no user data and
 * offers no methods.
 */
package com.privenex.service.fragment;

public class FmtHomeNavigatorUserInfoModel
{
	private FmtHomeNavigatorUserInfoPresenter mFmtHomeNavigatorUserInfoPresenter;

	public FmtHomeNavigatorUserInfoModel( FmtHomeNavigatorUserInfoPresenter fmtHomeNavigatorUserInfoPresenter )
	{
		mFmtHomeNavigatorUserInfoPresenter = fmtHomeNavigatorUserInfoPresenter;
	}
}
