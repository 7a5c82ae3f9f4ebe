package com.privenex.service.controller.activity;

import android.app.Activity;

import com.privenex.service.login.LoginLogWriteListener;

/**
 * The login main screen's controller of the China build (IActLoginMainController loads it by
 * name). The China build has no guest accounts, so the guest entry never shows; the account
 * permission and auto-start are as elsewhere.
 */
public class ActCNLoginMainController extends ActLoginMainController {

    public ActCNLoginMainController(Activity activity, LoginMainControllerListener listener, LoginLogWriteListener logListener) {
        super(activity, listener, logListener);
    }

    @Override
    public boolean checkGuestLoginVisible() {
        return false;
    }
}
