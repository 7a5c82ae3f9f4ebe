package com.privenex.service.controller.activity;

import android.app.Activity;

import com.privenex.service.login.LoginLogWriteListener;

/**
 * The login main screen's controller of the China build (IActLoginMainController loads it by
 * name). The account permission, the auto-start and the guest entry work as elsewhere; the China
 * differences live in the screen (UICNLoginMainController, the app download dialog).
 */
public class ActCNLoginMainController extends ActLoginMainController {

    public ActCNLoginMainController(Activity activity, LoginMainControllerListener listener, LoginLogWriteListener logListener) {
        super(activity, listener, logListener);
    }
}
