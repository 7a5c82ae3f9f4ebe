/*
 * Base activity for the login screens. On creation it makes the status bar translucent and, on
 * phones only, locks the orientation to sensor portrait. It also owns one loading dialog, created
 * on the first showLoading call and reused by later showLoading and hideLoading calls.
 */
package com.privenex.service.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.util.DeviceUtil;

public class ActNLoginUIBase extends ActPoAppCompatBase {

    private Dialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        screenLock();
    }

    private void screenLock()
    {
        if( DeviceUtil.isPhone( this ) )
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
    }

    public void showLoading()
    {
        try{

            // Created once on first use; later calls show the same dialog again.
            if( mDlgLoading == null )
                mDlgLoading = DlgFactory.createLoadingDialog( this , false );

            mDlgLoading.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideLoading()
    {
        // Any exception from dismissing is printed and swallowed, so callers never see failures
        // from show or hide.
        try{
            if( mDlgLoading != null && mDlgLoading.isShowing() )
                mDlgLoading.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
