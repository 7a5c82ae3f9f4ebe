package com.privenex.service.fragment;

import android.graphics.drawable.Drawable;

/**
 * Contract between the navigator user-info area and its presenter.
 */
public interface FmtHomeNavigatorUserInfoPresenter {
    interface FmtHomeNavigatorUserInfoView {
        void onSetGuestUserInfoProfile();
        void onSetUserInfoProfile(String name, String email);
    }

    void setUserInfoProfile();
    Drawable getUserPortrait();
}
