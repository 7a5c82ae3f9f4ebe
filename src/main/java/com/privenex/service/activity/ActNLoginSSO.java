/*
 * Hosts a PoWebView for single sign-on using the "TYPE" and "URL" extras from the caller. The web
 * view calls back through PoWebView.UIChannel to swap a progress overlay, hide the keyboard and
 * report completion. onFinished routes the outcome by type to the Orange AMEA or DMFI operator, or
 * returns a code to the caller, and then closes the screen. A back press returns
 * RESULT_SSOLOGIN_CANCEL and clears the web view's cookies.
 */
package com.privenex.service.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.office.link.R;
import com.privenex.service.sso.PoWebView;
import com.privenex.util.DeviceUtil;

public class ActNLoginSSO extends Activity implements PoWebView.UIChannel {

    /**
     * The result code returned to the caller when the user leaves with the back key.
     */
    public static final int RESULT_SSOLOGIN_CANCEL = 1112;

    private RelativeLayout  mProgress;

    private PoWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are held in portrait, following the sensor; other devices may rotate.
        if (DeviceUtil.isPhone(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.act_n_login_sso);
        initLayout();
    }

    private void initLayout() {
        mProgress = (RelativeLayout) findViewById(R.id.rlSSOProgress);
        mWebView = (PoWebView) findViewById(R.id.wvSSO);

        // A missing TYPE extra defaults to 0, which onFinished routes to the AMEA operator.
        mWebView.init(getIntent().getIntExtra("TYPE", 0), this);
        mWebView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The web view is stopped and destroyed after the activity's own teardown.
        mWebView.stopLoading();
        mWebView.destroy();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_SSOLOGIN_CANCEL);
        super.onBackPressed();
        mWebView.removeCookie();
    }


    /******************************************************
     * UI
     ******************************************************/
    @Override
    public void requestShowProgress() {
        // The progress overlay and the web view are shown alternately, never both at once.
        mProgress.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    @Override
    public void requestHideProgress() {
        mProgress.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestHideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /******************************************************
     * Intent
     ******************************************************/
    @Override
    public void onFinished(int type, int resultCode, String strResult) {
        // Type 1 strips quotes and surrounding spaces first, so "\" abc \"" reaches DMFI as "abc".
        // Type 2 returns the code with RESULT_CANCELED and clears cookies.
        switch (type) {
            case 0:
                PoLinkOrangeAMEAOperator.getInstance().OnOrangeFinished(type, resultCode, strResult);
                break;

            case 1:
                PoLinkOrangeDMFIOperator.getInstance().OnOrangeFinished(type, resultCode, strResult.replace("\"", "").trim());
                break;

            case 2:
                Intent intent = new Intent();
                intent.putExtra("code", strResult);
                setResult(Activity.RESULT_CANCELED, intent);
                mWebView.removeCookie();
                break;

            default:
                break;
        }

        // Stopping and finishing are posted with runOnUiThread, so they run on the UI thread
        // whichever thread called onFinished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.stopLoading();
                finish();
            }
        });
    }
}
