/*
 * Runs the voice-memo recording screen as the view half of a presenter pair. The activity builds
 * its widgets, hands itself to a UxVoiceRecorderPresenterImpl, and forwards clicks and app
 * background and foreground events to the presenter. The presenter reports back through the
 * VoiceRecorderView callbacks. Start, complete and a confirmed cancel put up a shared loading
 * dialog before calling the presenter, and the record-state callbacks take it down and swap the
 * record button image. Recording starts from onInit and is retried after a permission grant from
 * either permission path. Leaving goes through showCancelDialog, which closes at once when nothing
 * is recording and otherwise pauses behind a confirmation dialog.
 */
package com.privenex.office.voicememo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.akaribbon.util.RibbonUtils;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.voicememo.voiceRecorder.UxVoiceRecorderPresenter;
import com.privenex.office.voicememo.voiceRecorder.UxVoiceRecorderPresenterImpl;
import com.privenex.util.EditorUtil;

public class UxVoiceRecorderActivity extends UxVMemoBaseActivity implements View.OnClickListener, PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxVoiceRecorderPresenter.VoiceRecorderView {

    private final String TAG = "LOG_VoiceRecorder";

    /**
     * Assigned in onCreate and used by nearly every method, so every callback and click assumes
     * onCreate has already run.
     */
    private UxVoiceRecorderPresenter mRecorderPresenter;
    /**
     * Loading dialog built lazily by showLoading and reused for each later show; it is null until
     * the first show.
     */
    private Dialog mDlgLoading;

    private TextView mTvCancel;
    private TextView mTvComplete;
    private TextView mTvTime;
    private ProgressBar mPbEffect;
    private Button mBtnStart;
    private TextView mActionBarTitle;
    private ImageButton mActionBarIcon;
    private LinearLayout mActionBarIconlay;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        // Assigned before super.onCreate so the document type is already set while the base
        // class's onCreate runs.
        setDocType( 34 );

        super.onCreate( savedInstanceState );

        setContentView( R.layout.voice_recoder_layout );
        initLayout();
        mRecorderPresenter = new UxVoiceRecorderPresenterImpl( this );
        // The view is attached before init, so any callback that init triggers, such as onInit,
        // has an activity to reach.
        mRecorderPresenter.setView( this );
        mRecorderPresenter.init();

    }

    private void initLayout(){

        mTvCancel = (TextView)findViewById( R.id.tvCancel );
        mTvComplete = (TextView)findViewById( R.id.tvComplete );
        mTvTime = (TextView)findViewById( R.id.tvTime );
        mPbEffect = (ProgressBar) findViewById( R.id.pbEffect );
        mBtnStart = (Button) findViewById( R.id.btn_Start );

        mTvCancel.setOnClickListener( this );
        mBtnStart.setOnClickListener( this );
        mTvComplete.setOnClickListener( this );

        // Complete stays disabled until onStartRecord reports a recording, so there is nothing to
        // finish before then.
        mTvComplete.setEnabled( false );

    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        Log.d( TAG, "onNewIntent()" );
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d( TAG, "onResume()" );
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        switch ( requestCode ) {

            // For request code 10, recording is retried only when the inherited
            // m_isPermissionsResultDenied flag is false.
            case 10 :
                if ( !m_isPermissionsResultDenied ) {
                    mRecorderPresenter.startVoiceRecord();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult ( int requestCode,  int resultCode,  Intent data ) {

        super.onActivityResult(requestCode, resultCode, data);

        switch( requestCode ){

            // On return from the permission screen the permissions are checked again, and
            // recording starts only if they are now held; otherwise nothing happens.
            case PermissionHelper.REQ_VOICEMEMO_PERMISSION :
                if ( PermissionHelper.isVmPermission( UxVoiceRecorderActivity.this ) ) {
                    mRecorderPresenter.startVoiceRecord();
                }
                break;

        }

    }

    @Override
    public void finish() {

        Log.d( TAG, "finish()" );
        // Unregistering before the presenter tears down the record page stops later background or
        // foreground events from reaching it.
        CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener( this );
        mRecorderPresenter.finishRecordPage();
        super.finish();
    }

    @Override
    protected void onDestroy() {

        Log.d( TAG, "onDestroy()" );
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the cancel text, so an active recording is not dropped
        // without confirmation.
        showCancelDialog();
    }

    @Override
    public void onBecameBackground( Activity activity ) {

        Log.d( TAG, "onBecameBackground updateNotificationTime()" );
        // The presenter hears of the event first, then the base class handles it.
        mRecorderPresenter.onBecameBackground();
        super.onBecameBackground( activity );
    }

    @Override
    public void onBecameForeground( Activity activity ) {

        Log.d( TAG, "onBecameForeground" );
        mRecorderPresenter.onBecameForeground();
        super.onBecameForeground( activity );
    }

    @Override
    public void onInit() {

        // onUpdateTitle writes to mActionBarTitle, which is assigned only in setCustomActionBar,
        // so the action bar is built before the presenter is asked for the title.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setCustomActionBar();

        mRecorderPresenter.updateTitle();
        mRecorderPresenter.startVoiceRecord();

    }

    @Override
    public void onUpdateTitle( String title ) {

        mActionBarTitle.setText( title );
    }

    @Override
    public void onCancel() {

        hideLoading();
        finish();

    }

    @Override
    public void onGetToolTipMsg( String TooltipMsg ) {

        EditorUtil.showToolTip( this , mActionBarIconlay , TooltipMsg );
    }

    @Override
    public void onStartRecord() {

        Log.d( "onStartRecord", "onStartRecord" );

        hideLoading();
        Toast.makeText( this, getString( R.string.vm_record_start_toast_msg ), Toast.LENGTH_LONG ).show();
        updateRecordingBtn( true );
        // Complete becomes usable from the first started recording onward.
        mTvComplete.setEnabled( true );

    }

    @Override
    public void onStopRecord() {

        hideLoading();
        updateRecordingBtn( false );
    }

    @Override
    public void onRecordPause() {
        hideLoading();
        updateRecordingBtn( false );
    }

    @Override
    public void onRecordResume() {
        hideLoading();
        updateRecordingBtn( true );
    }

    @Override
    public void onUpdateEffect( int effectValue ) {
        mPbEffect.setProgress( effectValue );
    }

    @Override
    public void onGetRecordTime( String time ) {
        mTvTime.setText( time );
    }

    @Override
    public void onMicroPhoneNotAvailable() {

        hideLoading();
        Toast.makeText( this, getString( R.string.vm_not_MicroPhoneNot_Available ), Toast.LENGTH_LONG ).show();
        updateRecordingBtn( false );
    }

    @Override
    public void onRecordTimeOver() {
        updateRecordingBtn( false );
    }

    @Override
    protected void setCustomActionBar() {

        // The action bar view is inflated once and reused if this runs again, while the child
        // lookups below repeat each time.
        if( mActionBarView == null )
            mActionBarView = getLayoutInflater().inflate( R.layout.actionbar_vm_recorder, null );

        final ActionBar actionBar = getSupportActionBar();
        mActionBarTitle = (TextView)mActionBarView.findViewById( R.id.actionbar_title );
        mActionBarIconlay = (LinearLayout)mActionBarView.findViewById( R.id.actionbar_icon_lay );

        mActionBarTitle.setTextColor( Color.WHITE );
        mActionBarIcon = (ImageButton) mActionBarView.findViewById( R.id.actionbar_icon );

        mActionBarIcon.setImageDrawable( RibbonUtils.getDrawableStateList( this, R.drawable.p7_ab_ico_spx ) );
        actionBar.setCustomView( mActionBarView, new ActionBar.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT ) );
        actionBar.setDisplayShowTitleEnabled( false );
        actionBar.setDisplayShowCustomEnabled( true );
        // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM alone, so only the
        // custom view is shown.
        actionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
    }

    @Override
    public void onClick( View v ) {

        if ( v.equals( mTvCancel ) ) {

            showCancelDialog();

        } else if ( v.equals( mTvComplete ) ) {

            // Loading goes up before the presenter call, and a state callback such as
            // onStartRecord or onStopRecord takes it down.
            showLoading();
            mRecorderPresenter.onClickComplete();

        } else if ( v.equals( mBtnStart ) ) {

            showLoading();
            mRecorderPresenter.onClickStart();

        }

    }

    private void showCancelDialog(){

        // With no recording under way there is nothing to lose, so the screen closes without
        // asking.
        if ( !mRecorderPresenter.isRecordStart() ) {
            finish();
            return;
        }

        final String title = getString( R.string.vm_cancel_dialog_title );
        final String desc = getString( R.string.vm_record_start_cancel_dlg_msg );
        final String Positive = getString( R.string.vm_cancel_dialog_title );
        final String Negative = getString( R.string.vm_cancel_dialog_cancel );
        final Dialog dialog = DlgFactory.createDefaultDialog( this, title, 0, desc, Positive, Negative, null, true, new DialogListener() {

            @Override
            public void onClickDialogItem( boolean bPositive, boolean bNegative, boolean bNeutral, int position ) {

                // On confirm, loading is shown and the presenter cancels; the onCancel callback is
                // where loading is hidden and the activity finished.
                if ( bPositive ) {
                    showLoading();
                    mRecorderPresenter.onClickCancel();
                }
                if ( bNegative ) {
                    // resume the recording paused while the dialog is shown
                    mRecorderPresenter.onClickStart();
                }
            }
        });
        dialog.show();

        // The recording is paused only after the dialog is up and stays paused until a button is
        // chosen; Negative restarts it through onClickStart.
        mRecorderPresenter.cancelDialogRecordPause();
    }

    private void showLoading(){

        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // presenter call after showLoading still runs.
        try{
            if( mDlgLoading == null ){
                mDlgLoading = DlgFactory.createLoadingDialog( this, false );
            }
            mDlgLoading.show();
        }catch ( Exception e ){
            e.printStackTrace();
        }
    }

    private void hideLoading(){

        try{
            // Does nothing when no loading dialog exists yet or it is already hidden.
            if ( mDlgLoading != null && mDlgLoading.isShowing() ) {
                mDlgLoading.dismiss();
            }
        }catch ( Exception e ){
            e.printStackTrace();
        }
    }

    private void updateRecordingBtn( boolean isRecord ){

        // True shows the pause image and false the record image; for example, onRecordPause passes
        // false and the button shows record again.
        if ( isRecord ) {
            mBtnStart.setBackgroundResource( R.drawable.vm_btn_pause );
        } else {
            mBtnStart.setBackgroundResource( R.drawable.vm_btn_record );
        }
    }
}
