package com.privenex.service.controller.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.office.link.R;
import com.privenex.service.login.LoginLogWriteListener;
import com.privenex.service.login.controller.activity.IActLoginMainController;
import com.privenex.util.PoLinkServiceUtil;

/**
 * The login main screen's controller outside China (IActLoginMainController loads it by name).
 * At a fresh start it asks for the device accounts (GET_ACCOUNTS): once they may be read, the
 * screen offers the device's e-mail addresses for a one-tap start (onAutoStartLogin). It also
 * decides whether the guest entry shows.
 */
public class ActLoginMainController extends IActLoginMainController {

    /** The launcher passes this for an Orange SIM whose user may go on as a guest. */
    private boolean mUseOrangeGuest;
    /** A guest adding another account comes with this; the guest entry is not offered again. */
    private boolean mSwitchLogin;

    public ActLoginMainController(Activity activity, LoginMainControllerListener listener, LoginLogWriteListener logListener) {
        super(activity, listener, logListener);
    }

    @Override
    public void handleIntentData() {
        Bundle extras = mActivity.getIntent() != null ? mActivity.getIntent().getExtras() : null;
        mUseOrangeGuest = extras != null && extras.getBoolean("KEY_USE_ORANGE_GUEST", false);
        mSwitchLogin = extras != null && extras.getBoolean("KEY_SWITCH_LOGIN", false);
        mListener.onGuestLoginVisible(checkGuestLoginVisible());
    }

    /**
     * True when the accounts can be read now (the caller then starts the auto-start login). At a
     * fresh start without the permission it is asked for, and a grant starts the auto-start login
     * later; a recreated screen does not ask again.
     */
    @Override
    public boolean checkPermission(boolean bRecreate) {
        if (PermissionManager.getInstance().hasAccountPermission(mActivity))
            return true;
        if (bRecreate)
            return false;

        PermissionInfo info = new PermissionInfo();
        info.bUseCustomDlg = false;
        return PermissionManager.getInstance().requestPermission(info, mActivity, Manifest.permission.GET_ACCOUNTS, new PermissionManager.PermissionInterface() {
            @Override
            public void onPermissionsResult(PermissionInfo result) {
                if (result.result == PermissionManager.PERMISSION_SUCCESS)
                    mListener.onAutoStartLogin();
            }

            @Override
            public void onPermissionDlgShow(PermissionInfo result, int type) {
                if (mLogWriteListener != null)
                    mLogWriteListener.onPermissionDlgShow(result, type);
            }

            @Override
            public void onPermissionDlgHide(PermissionInfo result, int type, boolean isOK) {
                if (mLogWriteListener != null)
                    mLogWriteListener.onPermissionDlgHide(result, type, isOK);
            }

            @Override
            public void onDontRedmand(PermissionInfo result, int type) {
                if (mLogWriteListener != null)
                    mLogWriteListener.onPermissionDontRedmand(result, type);
            }

            @Override
            public void onShowSettingMenu(PermissionInfo result) {
            }

            @Override
            public String getPermissionCustomDlgStr(PermissionInfo result, boolean isRedemand) {
                return mActivity.getString(isRedemand ? R.string.permission_request_acounts_redemand : R.string.permission_request_acounts);
            }
        });
    }

    /**
     * The guest entry shows for a signed-out user of a build with guest accounts (global and LG),
     * unless a guest is adding another account; with an Orange SIM only when the launcher allowed
     * the Orange guest.
     */
    @Override
    public boolean checkGuestLoginVisible() {
        if (mSwitchLogin || PoLinkUserInfo.getInstance().isLogin())
            return false;
        if (PoLinkOrangeDMFIOperator.getInstance().isOrangeSim())
            return mUseOrangeGuest;
        return PoLinkServiceUtil.isFlavourGlobalOrLG();
    }
}
