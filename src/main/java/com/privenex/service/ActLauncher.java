/*
 * Runs the app's first screen: it prepares the ribbon view pool, may show a data-usage consent
 * dialog, runs an ActLauncherThread task when UpdateTimeCheckUtil says one is due, and then routes
 * the user onward. Routing goes through onBeforeFowardNext, which turns the launch intent into a
 * UIOuterAppData and picks one of four next steps: the passcode screen, FmLauncherActivity, an
 * in-place web document launch or startLinkService. Results from those screens come back through
 * onActivityResult and usually re-enter the same routing, so onBeforeFowardNext can run several
 * times in one launch. The launcher task survives configuration changes through
 * onRetainCustomNonConfigurationInstance, and the KEY_RECREATE flag written in onSaveInstanceState
 * tells processPreAppInitialize whether to restore that task instead of starting over.
 */
package com.privenex.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.privenex.CommonContext;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.akaribbon.viewpool.RibbonViewPoolManager;
import com.privenex.common.PermissionManager;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoKinesisLogUtil;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkCrashReportable;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.privenex.filemanager.polink.thread.ActLauncherThread;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.banner.external.EditorAdvertisementListener;
import com.privenex.office.banner.external.PoEditorADViewLoader;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.resourcepool.RibbonResourcePoolManager;
import com.privenex.push.PushNotificationManager;
import com.privenex.push.baiducloudpush.BaiduPushService;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.service.activity.ActPOPasscode;
import com.privenex.service.launcher.UIOuterDocumentLauncher;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.service.util.UpdateTimeCheckUtil;
import com.privenex.statistics.china.PoLinkChinaAnalytics;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity that acts as Office Link default Lancher.
 * It conducts update version, check notice and other initialize operation.
 */
public class ActLauncher extends FragmentActivity {

    /**
     * Request code for ActPOPasscode; onActivityResult sends this code to handlePassCodeResult.
     */
    public static final int 	 REQUEST_APPPASSCODE 		     = 0;
    /**
     * Request code for FmLauncherActivity, which is started when an editor or viewer is already
     * open; its result goes to handleMultDocResult.
     */
    public static final int      REQUEST_MULTIDOC 		         = 1;


    /**
     * Argument keys read from the Bundle passed to onCreateDialog for DLG_APP_UPDATE; the title
     * and description become the dialog text.
     */
    private static final String  KEY_TITLE                       = "TITLE";
    private static final String  KEY_DESCRIPTION                 = "DESCRIPTION";
    /**
     * When false the update dialog has no cancel button and its dismissal finishes the activity,
     * which makes the update forced.
     */
    private static final String  KEY_ENABLE_CANCEL               = "ENABLE_CANCEL";
    /**
     * URI opened by the positive button of the update dialog.
     */
    private static final String  KEY_UPDATE_URL                  = "UPDATE_URL";
    /**
     * Dialog id handled in onCreateDialog; any other id falls through to the superclass.
     */
    private static final int 	 DLG_APP_UPDATE 		         = 10000;

    private PoEditorADViewLoader    mAdViewLoader;
    /**
     * True while the update dialog is up; set by the launcher thread callback and by
     * onCreateDialog, cleared on dismiss. onLauncherThreadFinish skips forwarding while it is
     * true, so the dialog's buttons decide what happens next.
     */
    private boolean                 mIsUpdateDialogShowing      = false;

    private PoURIParser parser;

    /**
     * Background launch task. It is null when no update check was due, after finishLauncherTask,
     * or when none was retained across recreation. appInitialize starts a new one only while it is
     * null.
     */
    private ActLauncherThread       mLauncherTask;
    private UIOuterDocumentLauncher mDocumentLauncher;
    /**
     * Kept so the initialization that onCreate posts with a delay can read the saved state after
     * onCreate has returned.
     */
    private Bundle                  mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if( getIntent() != null && getIntent().getAction() != null)
        {
            CMLog.v("LC", "ActLauncher() - onCreate() - ACTION : [" + getIntent().getAction() + "]");
        }
        else
        {
            CMLog.v("LC", "ActLauncher() - onCreate() - ACTION : NULL");
        }

        // The split ABI lists exist from API 21; older releases only report the two CPU_ABI
        // fields.
        if( Build.VERSION.SDK_INT >= 21 )
        {
            CMLog.w("LC", "SUPPORTED_ABIS : " + Arrays.toString(Build.SUPPORTED_ABIS));
            CMLog.w("LC", "SUPPORTED_32_BIT_ABIS : " + Arrays.toString(Build.SUPPORTED_32_BIT_ABIS));
            CMLog.w("LC", "SUPPORTED_64_BIT_ABIS : "+ Arrays.toString(Build.SUPPORTED_64_BIT_ABIS));
        }
        else
        {
            CMLog.w("LC", "CPU_ABI : " + Build.CPU_ABI);
            CMLog.w("LC", "CPU_ABI2 : " + Build.CPU_ABI2);
        }

        super.onCreate(savedInstanceState);

        Boolean isCrashReportable = PreferencesUtil.getAppPreferencesBool(CommonContext.getFmActivity(), "CRASH_REPORTABLE_PREF", "CRASH_REPORTABLE");

        // Crashlytics with its NDK kit starts only for the China flavour and only when the stored
        // crash-report preference is true.
        if(PoLinkServiceUtil.isFlavourChina() && isCrashReportable) {
            Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        }

        mSavedInstanceState = savedInstanceState;

        CommonContext.setFmActivity( this );
        // Asks the server whether crash reports may be sent; the stored answer serves the next start.
        PoLinkCrashReportable.getInstance().requestCrashReportable();
        // The app-passcode background listener stays off while the launcher is shown;
        // startActivity(UIOuterAppData) turns it back on just before leaving for the home or login
        // screen.
        CommonContext.getAppPassManager().removeApplicationBackgoundStateListener();

        setContentView( R.layout.act_launcher );
        // Orientation stays locked for the launcher's lifetime and is released in onDestroy.
        DeviceUtil.lockOrientation( this );


        // Document Launcher 초기화 및 Fragment와 View연결.
        mDocumentLauncher = new UIOuterDocumentLauncher(this);
        // Created before the server check below, so onDestroy can call onDestory on it even when
        // onCreate returns early.
        mDocumentLauncher.bindView((ViewGroup) findViewById(R.id.rlContainer));
        parser = new PoURIParser(this);

        // When this check fails the activity finishes and none of the later setup runs: no ad
        // setup, no ribbon pool, no initialization and no start log.
        if (!PoLinkServiceUtil.checkHasReplaceChinaToGlobalServer(this)) {
            finish();
            return;
        }

        /*video ad scenarioId 설정에 따라 editor에 video ad 삽입유무 설정 동적 처리 작업*/
        if (DeviceUtil.isNetworkEnable(this)) {
            // Runs only with a network. A non-null editor ad group marks the editor as allowed to
            // show ads, and the two scenario branches below only log which scenario was found.
            PoAdvertisementGroupInfo info = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);//현재 Editor만 처리
            CMLog.d("BANNER_ADV", "ActLauncher - onCreate() - PoAdvertisementGroupInfo : [" + info + "]");

            if (info != null) {
                PreferencesUtil.setAppPreferencesBool(this, "EDITOR_ADVERTISEMENT_PREF", "PREF_KEY_CAN_SHOW", true);

                if (info.scenarioId == PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill) {
                    CMLog.d("BANNER_ADV", "ActLauncher - onCreate() - info.scenarioId  : [EDITOR - TASK KILL]");
                } else {
                    CMLog.d("BANNER_ADV", "ActLauncher - onCreate() - info.scenarioId  : [EDITOR - ALWAYS]");
                }
            }
            /*----------------------------------------------------------------*/

            /** OSS Banner */
            /** AD Edit Banner */
            if (info != null && info.scenarioId != PoAdvertisementGroupInfo.PoAdScenarioId.Editor_Task_Kill) {
                // A group with any scenario other than task-kill clears the edit banner listener,
                // its DTO and the ad view. The else branch runs when the group is null or
                // task-kill and the user is logged in: it resets the DTO, registers
                // OSSBannerListener and requests the banner list. Example: a logged-in user with a
                // task-kill group gets the request, while a logged-out user with no group gets
                // neither branch.
                PoLinkHttpInterface.getInstance().setOnHttpInAppMediaEditBannerListener(null);
                OSSBannerListener.getInstance().resetEditBannerDTO();
                EditorAdvertisementListener.getInstance().resetAdvView();
            } else if (PoLinkUserInfo.getInstance().isLogin()) {
                String language = PoInappMediaReqDataUtil.getServerLanguageType(this);
                int devicetype = PoInappMediaReqDataUtil.getDeviceType(this);
                String version = PoInappMediaReqDataUtil.getappVersion(this);
                OSSBannerListener.getInstance().resetEditBannerDTO();
                // The listener is registered before the request is sent, so the response has a
                // receiver.
                PoLinkHttpInterface.getInstance().setOnHttpInAppMediaEditBannerListener(OSSBannerListener.getInstance());
                PoLinkHttpInterface.getInstance().IHttpGetInAppMediaEditBannerList(language, devicetype, version);
                CMLog.d("OSS_BANNER", "ActLauncher - onCreate() AFTER IHttpGetInAppMediaEditBannerList() - version : [" + version + "]");
            }
        }

        // On API 16 and above the ribbon pool is built on a pool thread and initialization is
        // posted 500 ms later on the main thread; below 16 both run synchronously here, one after
        // the other. The delayed runnable reads the stored mSavedInstanceState field.
        if( Build.VERSION.SDK_INT >= 16 ) {
            RibbonViewPoolTask task = new RibbonViewPoolTask();
            // THREAD_POOL_EXECUTOR lets this task run alongside the launcher task, which uses the
            // same executor, instead of queuing behind it on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    processPreAppInitialize(mSavedInstanceState);
                }
            }, 500);
        }
        else {
            long _start = System.currentTimeMillis();
            RibbonViewPoolManager.PrePareViewPool(getLayoutInflater());
            RibbonResourcePoolManager.prepareDrawableCache( this );
            CMLog.i("LC", "RibbonView inflate time - " + (System.currentTimeMillis()-_start));
            processPreAppInitialize(savedInstanceState);
        }

        // kinesis : launch count수 체크
        PoKinesisLogUtil.recordAppStartLog();

        // On API 16 and above this runs before processPreAppInitialize, which is only posted at
        // that point.
        PoLinkServiceUtil.saveUseLoginPref(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * OnBackPressed 이면서 Guest 등록중에 어플 종료 했을 경우 GuestRegistListsener Clear처리.
     */
    @Override
    public void finish(){

        // Runs for every finish() call, including those from dialogs and activity results, not
        // only for Back.
        PoLinkGuestLoginOperator.getInstance().removeUserinfoLoadListener();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        CMLog.v("LC", "ActLauncher() - onDestroy()");

        super.onDestroy();

        mDocumentLauncher.onDestory();

        DeviceUtil.unlockOrientation( this );
    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        CMLog.v("LC", "ActLauncher() - onSaveInstanceState() - outState : [" + outState + "]");

        // Marks the bundle so processPreAppInitialize can tell a recreation from a first start; a
        // fresh launch has no bundle and reads false.
        outState.putBoolean( "KEY_RECREATE", true );
        super.onSaveInstanceState( outState );
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance()
    {
        if( mLauncherTask != null )
        {
            mLauncherTask.setCurrentContext( null ); // workaround : when this activity was destroyed, a background thread might be locked at onProgressUpdate/onPostExecute.
        }
        // The returned task, possibly null, is what getLastCustomNonConfigurationInstance yields
        // in processPreAppInitialize after recreation.
        return mLauncherTask;
    }

    /**
     * Builds the ribbon view pool and drawable cache off the main thread, then notifies the
     * document launcher when done.
     */
    private class RibbonViewPoolTask extends AsyncTask<Void ,Void , Void>
    {
        @Override
        protected void onPreExecute()
        {
            CMLog.i("LC", "ActLauncher - RibbonViewPoolTask - onPreExecute()");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Locks the class object, so two launcher instances building the pool at the same time
            // run one after the other.
            synchronized ( RibbonViewPoolManager.class ) {
                CMLog.i("LC", "ActLauncher - RibbonViewPoolTask - doInBackground()");

                long _start = System.currentTimeMillis();
                RibbonViewPoolManager.PrePareViewPool(getLayoutInflater());
                RibbonResourcePoolManager.prepareDrawableCache( ActLauncher.this );
                CMLog.i("LC", "RibbonView inflate time - " + (System.currentTimeMillis() - _start));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            CMLog.i("LC", "ActLauncher - RibbonViewPoolTask - onPostExecute()");
            // onPostExecute runs on the main thread, so the document launcher is notified there.
            ActLauncher.this.onRibbonViewPoolTaskComplete();
        }
    }

    private void onRibbonViewPoolTaskComplete()
    {
        if( mDocumentLauncher != null ) // Fragment recreated.
        {
            mDocumentLauncher.onRibbonViewPoolTaskCompleted();
        }
    }

    /**
     * When data-usage consent is still needed, only the consent dialog is shown, and its agree
     * button runs processAppInitialize. Otherwise a recreation restores the retained task, and a
     * first start runs the full initialization plus the one-time server requests below.
     */
    private void processPreAppInitialize( Bundle savedInstanceState ) {

        if (PoLinkServiceUtil.needDataUsageConfirm(getApplicationContext())) {

            showDataUsageDialog();

        } else {

            // Example: after rotation the bundle holds KEY_RECREATE=true; a retained task keeps
            // running and nothing new starts, while with no retained task the initialization runs
            // again. A fresh start passes a null bundle and reads false.
            boolean isRecreate = ( savedInstanceState != null ) ? savedInstanceState.getBoolean( "KEY_RECREATE" ) : false;
            CMLog.v("LC", "ActLauncher() - processPreAppInitialize() - isRecreate : [" + isRecreate + "]");
            if( isRecreate )
            {
                // restore the saved launcher task.
                Object retained = getLastCustomNonConfigurationInstance();
                mLauncherTask = (ActLauncherThread) retained;
                if( mLauncherTask == null )
                {
                    processAppInitialize();
                }
            }
            else
            {
                processAppInitialize();

                // These requests run only on a fresh start, not after recreation and not from the
                // consent dialog; requestGetCogniotoId also needs a logged-in user.
                PoLinkBMInfo.getInstance().requestBMInfoData();
                PoKinesisManager.getInstance().requestGetKinesisConfig();
                PoKinesisManager.getInstance().requestGetServerTime();
                if ( PoLinkUserInfo.getInstance().isLogin() ) {
                    PoKinesisManager.getInstance().requestGetCogniotoId();
                }
            }
        }
    }

    /**
     * Starts the service status monitor, creates the messaging container with option 1001, then
     * runs appInitialize. Both the normal path and the consent dialog use this.
     */
    private void processAppInitialize() {
        CMLog.v("LC", "ActLauncher() - processAppInitialize()");

        PoLinkHttpInterface.getInstance().IHttpStartServiceStatusMonitor();

        new PoMessagingContainerFragment.Builder().setOption(1001).create();

        appInitialize(); // check update version and login.
    }

    /**
     * Cancels the launcher task with interruption while it is pending or running, then clears the
     * field, so a later appInitialize would create a new task.
     */
    private void finishLauncherTask() {
        CMLog.v("LC", "ActLauncher() - finishLauncherTask()");

        if(mLauncherTask != null) {
            if(mLauncherTask.getStatus() == AsyncTask.Status.RUNNING || mLauncherTask.getStatus() ==  AsyncTask.Status.PENDING) {
                mLauncherTask.cancel(true);
            }
            mLauncherTask = null;
        }
    }

    /**
     * Central routing step, reached after initialization and again from dialog, result and
     * guest-registration callbacks. A non-zero action means the intent carried outer data: the
     * passcode check comes first, then the open-editor path, then an in-place web document launch
     * or startLinkService. With action 0 only the passcode check remains before startLinkService.
     */
    private void onBeforeFowardNext()
    {
        Intent intent = getIntent();
        // Built fresh on every call, so the launcher task's announcements are attached each time.
        UIOuterAppData outerdata = makeOuterAppData( intent );

        if( outerdata.getAction() != 0 )
        {
            if( checkPassCodeSetting() )
            {
                startAppPasscodeActivity(outerdata);
            }
            else if( checkMultipleLaunch() )
            {
                // With an editor or viewer already open, actions 13, 14 and 15 end the launcher
                // without forwarding for any of the four listed user types; every other case opens
                // FmLauncherActivity for a result.
                if( outerdata.getAction() == 13 || outerdata.getAction() == 14 || outerdata.getAction() == 15 )
                {
                    if( PoLinkUserInfo.getInstance().isB2BUser()
                            || PoLinkUserInfo.getInstance().isKTServiceUser()
                            || PoLinkUserInfo.getInstance().isOrangePremiumUser()
                            || PoLinkUserInfo.getInstance().isOrangeProUser() )
                    {
                        finish();
                        return;
                    }
                }

                startFmLauncherActivity( outerdata );
            }
            else
            {
                // 스캔노트 기존사용자 로그인하면 클라우드 저장정보 갱신필요.
                // Gust 사용자면 원래대로 그대로 진행하도록한다.
                if( PoLinkUserInfo.getInstance().isLogin() && !PoLinkUserInfo.getInstance().isOfflineGuestUser() &&
                        ( outerdata.getAction() == 1
                                || outerdata.getAction() == 11
                                || outerdata.getAction() == 5 ) )
                {
                    // Example: a logged-in user who is not an offline guest, with no passcode and
                    // no open editor, and action 11, gets the document launched here and the
                    // launcher stays. An offline guest with the same action goes to
                    // startLinkService instead.
                    mDocumentLauncher.launchWebLinkDoc(outerdata);

                } else {
                    startLinkService(outerdata);
                }
            }
        }
        else
        {
            if( checkPassCodeSetting() )
            {
                // No outer data exists on this path, so the passcode screen is started without it.
                startAppPasscodeActivity( null );
            }
            else
            {
                startLinkService(outerdata);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 문서 내보내기(Send a Copy)가 동작 중인 경우 Back Key로 종료 방지.
        if (mDocumentLauncher != null && mDocumentLauncher.onBackPressed()) {
            // When the document launcher is null the Back key is ignored.
            super.onBackPressed();
        }
    }

    /**
     * Office Link 앱 초기화
     * 0. 업데이트 체크
     * 1. 공지사항 가져오기
     * 2. 로그인 모드에 따른 사용자 정보 로드
     * 3. 사용자 로컬 설정 및 브로드 케스트 리시버 등록
     */
    private void appInitialize()
    {
        CMLog.v("LC", "ActLauncher() - appInitialize()");

        // Does nothing when a task already exists, as happens when a retained task was restored.
        if( mLauncherTask == null )
        {
            // When no update check is due, the task is skipped entirely and routing starts at
            // once, so makeOuterAppData finds no announcements.
            if ( UpdateTimeCheckUtil.isUpdateTime(this) )
            {
                mLauncherTask = new ActLauncherThread( this, new ActLauncherThread.LauncherThreadCallback()
                {
                    @Override
                    public void onLauncherThreadStart(ActLauncherThread thread)
                    {
                        Log.d("KJS", "onLauncherThreadStart");
                        addTraceMsg("App Launch Start !");
                    }

                    @Override
                    public void onLauncherThreadFinish(ActLauncherThread thread, boolean isCanceled)
                    {
                        // Returning here while another activity is current skips all of the
                        // success work, including initializeAllOperator and the check-time update.
                        if( !CommonContext.getLifecycleListener().getCurrentActivity().equals(ActLauncher.this) )
                        {
                            Log.d("JIDOGOON", "onLauncherThreadFinish (FORCE) : isCanceled - " + isCanceled);
                            return;
                        }

                        Log.d("KJS", "onLauncherThreadFinish : isCanceled - " + isCanceled);
                        addTraceMsg("App Launch Finish !");

                        // 실패한 경우 앱 종료
                        if(isCanceled)
                        {
                            finish();
                        }
                        // 성공한 경우.
                        else
                        {
                            FmFileDomain.instance().initializeAllOperator();
                            // Stores the current time through UpdateTimeCheckUtil, the same
                            // utility appInitialize asks whether an update check is due.
                            UpdateTimeCheckUtil.setUpdateCheckTime(ActLauncher.this, System.currentTimeMillis());
                            if( !mIsUpdateDialogShowing ) {
                                // 업데이트 Dialog Or Force 업데이트가 진행될 때에는 Foward를 수행하지 않는다.
                                onBeforeFowardNext();
                            }
                        }
                    }

                    @Override
                    public void onLauncherTaskStart(ActLauncherThread thread, int taskType)
                    {
                        switch (taskType)
                        {
                            case 1000: // check update version
                                addTraceMsg("Check Update Version ...");
                                Log.d("KJS", "onLauncherTaskFinish : Check Update Version ...");
                                break;
                            case 1002: // get app notice
                                addTraceMsg("Check App Notice ...");
                                Log.d("KJS", "onLauncherTaskFinish : Check App Notice ...");
                                break;
                            case 1003: // initialize app data
                                addTraceMsg("Initialize App Data ...");
                                Log.d("KJS", "onLauncherTaskFinish : Initialize App Data ...");
                                break;
                        }
                    }

                    @Override
                    public void onLauncherTaskStop(ActLauncherThread thread, int taskType, boolean bSuccess, Bundle result)
                    {
                        switch (taskType)
                        {
                            case 1002: // get app notice
                                addTraceMsg("Check App Notice " + ( bSuccess ? "SUCCESS" : "FAIL" ));
                                Log.d("KJS", "onLauncherTaskStop : Check App Notice " + ( bSuccess ? "SUCCESS" : "FAIL" ));
                                break;
                            case 1003: // initialize app data
                                addTraceMsg("Initialize App Data " + ( bSuccess ? "SUCCESS" : "FAIL" ));
                                Log.d("KJS", "onLauncherTaskStop : Initialize User Data " + ( bSuccess ? "SUCCESS" : "FAIL" ));
                                break;
                        }
                    }

                    @Override
                    public void onLauncherAppVersionUpdateNotify(ActLauncherThread thread, boolean dialogShowing) {
                        // The thread reports whether it is showing the update dialog; a true value
                        // stops onLauncherThreadFinish from forwarding.
                        mIsUpdateDialogShowing = dialogShowing;
                    }
                } );


                mLauncherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
            // update가 되지 않은 경우
            else
            {
                onBeforeFowardNext();
            }
        }
    }

    private void addTraceMsg(String msg)
    {
    }

    /**
     * Returns true when a guest registration was started and a callback will continue routing, and
     * false when the caller should open the next screen at once. First case: the SIM check is
     * false, outer data is present and auto-registration is needed; online it registers through
     * mGuestRegistListener and returns true, offline it saves the offline-guest flag and returns
     * false. Second case: an offline-registered guest who is now online starts registration with
     * code 300, whose result reaches handleGuestResult. Anything else returns false.
     */
    private boolean needGuestRegist( UIOuterAppData outerdata )
    {
        boolean bForward = true ;

        if( !PoLinkOrangeDMFIOperator.getInstance().isOrangeSim() && isExistOuterAppdata(outerdata)
                && PoLinkServiceUtil.needAutoGuestRegist( this ) )
        {
            // Auto Guest 등록 Kinesis Log
            PoKinesisLogUtil.recordAutoGuestRegist();

            if( DeviceUtil.isNetworkEnable(this) )
            {
                PoLinkGuestLoginOperator.getInstance().setGuestLoginListener( mGuestRegistListener );
                PoLinkGuestLoginOperator.getInstance().doGuestRegist( this );
            }
            else
            {
                PoLinkGuestLoginOperator.getInstance().saveOfflineRegistGuest( this, true );
                // Offline, registration is deferred; startActivity reads isOfflineRegistGuest when
                // it chooses the next screen.
                bForward = false;
            }
        }
        else if( PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest( this ) && DeviceUtil.isNetworkEnable( this ) )
        {
            PoLinkGuestLoginOperator.getInstance().startRegistGuest( this, 300 );
        }
        else
        {
            bForward = false;
        }

        return bForward;
    }

    private boolean isExistOuterAppdata(UIOuterAppData outerdata)
    {
        // Action 0 means the intent carried no outer data; a null object counts the same way.
        if( outerdata != null && outerdata.getAction() != 0 )
        {
            return true;
        }
        return false;
    }

    private void startLinkService( UIOuterAppData outerdata )
    {
        CMLog.f("LC");
        // The next screen opens only when no guest registration is pending; otherwise the guest
        // listeners or handleGuestResult call onBeforeFowardNext later.
        if( !needGuestRegist( outerdata ) )
        {
        	startActivity(outerdata);
        }
    }

    /**
     * Overloads Activity.startActivity by parameter type; the call on the Intent below goes to the
     * platform method. Opens ActNHome for an offline-registered guest or a logged-in user and
     * ActNLoginMain for anyone else, passing the outer data along.
     */
    private void startActivity(UIOuterAppData outerdata)
    {
        PoLinkUserInfo.getInstance().setApplicationContext( CommonContext.getApplicationContext() );
        CommonContext.getAppPassManager().settingApplicationBackgoundStateListener();

        Intent intent = null;

        // Guest 계정사용자이거나, 로그인 사용자
        if( PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest( this ) || PoLinkUserInfo.getInstance().isLogin() )
        {
            intent = new Intent(this, ActNHome.class);
        }
        else
        {
            intent = new Intent(this, ActNLoginMain.class);
            Bundle bundle = getIntent().getExtras();
            if( bundle != null )
            {
                // Only this guest flag, defaulting to false, is copied from the launch extras to
                // the login screen.
                boolean bOrangeGuest = bundle.getBoolean("KEY_USE_ORANGE_GUEST", false );
                intent.putExtra("KEY_USE_ORANGE_GUEST", bOrangeGuest );
            }
        }
        intent.putExtra("KEY_OUTER_APP_DATA", outerdata);
        // Clearing the task removes the launcher and anything under it from the back stack, and
        // finish ends this instance as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Dispatches by request code: passcode, multi-document, and the guest codes 300 and 301. Other
     * codes reach only the superclass, which is called last in every case.
     */
    @Override
    protected void onActivityResult( int requestcode, int resultcode, Intent intent )
    {
        // PassCode Activity Result
        if( requestcode == REQUEST_APPPASSCODE )
        {
            handlePassCodeResult(resultcode, intent);
        }
        else if( requestcode == REQUEST_MULTIDOC )
        {
            handleMultDocResult(resultcode, intent);
        }
        else if(requestcode == 300 || requestcode == 301 )
        {
            handleGuestResult( resultcode, intent );
        }
        super.onActivityResult(requestcode, resultcode, intent);
    }

    private void handleGuestResult( int resultcode, Intent data )
    {

        // 만료일, 가입취소, 용량부족
        if( resultcode == 100
                || resultcode == 101
                || resultcode == 200 )
        {
            PoKinesisManager.getInstance().changeMode( true );

            onBeforeFowardNext();
        }
    }

    // 1. MultiView 결과처리
    private void handleMultDocResult(int resultcode , Intent data )
    {
        // Results 100 and 200 route the returned outer data: actions 1, 11 and 5 launch the
        // document in place, and other actions go through startLinkService. Unlike
        // onBeforeFowardNext, this path has no login check. Result 300 ends the launcher; other
        // results do nothing.
        if( resultcode == 100
         || resultcode == 200 )
        {
            if(  data != null )
            {
                UIOuterAppData outerdata = data.getParcelableExtra( "KEY_OUTER_DATA" );
                if( outerdata.getAction() == 1
                 || outerdata.getAction() == 11
                 || outerdata.getAction() == 5 )
                {
                    mDocumentLauncher.launchWebLinkDoc(outerdata);
                }
                else
                {
                    startLinkService( outerdata );
                }
            }
        }
        else if( resultcode == 300 )
        {
            finish();
        }
    }

    // 2. PassCode 결과처리.
    private void handlePassCodeResult( int resultcode , Intent intent )
    {
        // The result code is used as an ordinal of PoPasscodeResult, so the passcode screen must
        // return one of its ordinals.
        PoPasscodeDefine.PoPasscodeResult resultstate = PoPasscodeDefine.PoPasscodeResult.values()[resultcode];

        if( resultstate == PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS )
        {
            if( intent != null )
            {
                UIOuterAppData outerdata = (UIOuterAppData)intent.getParcelableExtra( "KEY_OUTER_DATA" );

                // After a correct passcode, the same open-editor test as in onBeforeFowardNext
                // picks between startLinkService and FmLauncherActivity.
                if( !checkMultipleLaunch() )
                {
                    // 로그인이 되어 있으면, FmHome이 아니면 FmHome으로 이동시킨다.
                    startLinkService( outerdata );
                }
                else
                {
                    startFmLauncherActivity( outerdata );
                }
            }
        }
        else
        {
            // Any other result restarts the passcode screen with the same outer data, so the
            // launcher moves on only after a successful entry; a null intent leaves it waiting.
            if( intent != null )
            {
                UIOuterAppData outerdata = (UIOuterAppData)intent.getParcelableExtra( "KEY_OUTER_DATA" );
                // 성공이 아닌 경우 다시 패스코드 화면으로 진입하도록 진행한다.
                startAppPasscodeActivity( outerdata );
            }
        }
    }

    private boolean checkMultipleLaunch()
    {
        // A non-null editor or viewer activity in CommonContext counts as a launch on top of an
        // open document.
        Activity oEditViewer = CommonContext.getEditViewer();

        if( oEditViewer != null )
        {
            CMLog.v("LC", "ActLauncher() - checkMultipleLaunch() - true");
            return true;
        }
        CMLog.v("LC", "ActLauncher() - checkMultipleLaunch() - false");
        return false;
    }

    /**
     * Both the user-type check and a stored passcode are needed; either one alone returns false.
     */
    private boolean checkPassCodeSetting()
    {
        // APP Passcode 설정된값이 있고, Premium or OrangePlan이면 보여주도록 한다.
        return (PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser())
                && CommonContext.getAppPassManager().checkPoPasscodeSetting();
    }

    // 2. PassCode Activity Result에 따른 진행 Activity 설정.
    private void startAppPasscodeActivity( UIOuterAppData outerdata )
    {
        CMLog.v("LC", "ActLauncher() - startAppPasscodeActivity()");

        Intent passCodeintent = new Intent( this, ActPOPasscode.class );
        // The passcode screen opens in lock state. The outer data is attached only when present
        // and comes back under the same key for handlePassCodeResult.
        passCodeintent.putExtra( "STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal() );
        if( outerdata != null ) {
            passCodeintent.putExtra( "KEY_OUTER_DATA" , outerdata );
        }
        startActivityForResult( passCodeintent , REQUEST_APPPASSCODE );
    }

    private void startFmLauncherActivity( UIOuterAppData outerdata )
    {
        CMLog.v("LC", "ActLauncher() - startFmLauncherActivity()");

        Intent launcherintent = new Intent( this, FmLauncherActivity.class );
        // The launcher marker extra is always set to true; the result returns with
        // REQUEST_MULTIDOC to handleMultDocResult.
        launcherintent.putExtra("KEY_ACTLAUNCHER_CHEK", true);

        if( outerdata != null )
        {
            launcherintent.putExtra("KEY_OUTER_DATA" , outerdata );
        }

        startActivityForResult( launcherintent, REQUEST_MULTIDOC );
    }

    // Data 사용 고지 화면
    private void showDataUsageDialog() {
        // The loading bar is hidden once the dialog shows and made visible again when the user
        // agrees and initialization starts.
        final ProgressBar pbLoading = (ProgressBar)findViewById(R.id.pbLoading);
        final Dialog optionDlg = DlgFactory.createDefaultDialog(ActLauncher.this, null, 0,
                getString(R.string.string_cta_data_usage_confirm),
                getString(R.string.string_cta_data_usage_confirm_agree),
                getString(R.string.string_cta_data_usage_confirm_dont_agree),
                null, false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        if(bPositive) {
                            if (pbLoading != null) {
                                pbLoading.setVisibility(View.VISIBLE);
                            }
                            // Consent is stored before push and analytics start;
                            // needDataUsageConfirm is then read again and its new value passed to
                            // setService. This path calls processAppInitialize directly, so the
                            // recreate check and the fresh-start server requests are skipped.
                            PoLinkServiceUtil.setDataUsageConfirm(getApplicationContext());
                            PushNotificationManager.getInstance().register();
                            PoLinkChinaAnalytics.getInstance().initialize();

                            processAppInitialize();

                            boolean needDataUsageConfirm = PoLinkServiceUtil.needDataUsageConfirm(getApplicationContext());
                            PushNotificationManager.getInstance().setService(BaiduPushService.getInstance(), false, needDataUsageConfirm);
                        }

                        if(bNegative) {
                            finish();
                        }
                    }
                });
        // Cancelling the dialog ends the launcher, the same as disagreeing.
        optionDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        optionDlg.show();
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the platform handling, permission results are also forwarded to PermissionManager.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected Dialog onCreateDialog( int id , Bundle args )
    {
        Dialog dlg = null;

        // Expects args to carry the four KEY_ values; they are read once, when the dialog is
        // created.
        if( id == DLG_APP_UPDATE )
        {
            String title = args.getString(KEY_TITLE);
            String description = args.getString(KEY_DESCRIPTION);
            final String targetURL = args.getString(KEY_UPDATE_URL);
            final boolean isCancelEnable = args.getBoolean(KEY_ENABLE_CANCEL);
            dlg = DlgFactory.createDefaultDialog( this,
                    title,
                    0,
                    description,
                    getString(R.string.confirm),
                    isCancelEnable ? getString(R.string.cancel) : null,
                    null,
                    false,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {

                            // Confirm cancels the launcher task, opens the update URI with an
                            // intent that carries only that data, and finishes.
                            if (bPositive) {
                                // 1. ActLauncherThread cancel
                                finishLauncherTask();

                                // 2. call GooglePlay update.
                                Uri uri = Uri.parse(targetURL);
                                Intent intent = new Intent();
                                intent.setData(uri);
                                startActivity(intent);

                                // 3. 끝나면 OfficeLink finish();
                                finish();
                            }
                            else if( bNegative ) {
                                // Cancel, offered only for optional updates, resumes routing.
                                onBeforeFowardNext();
                            }
                        }
                    });
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 취소 가능한 업데이트의 경우 백그라운드로 전환, 강제업데이트의 경우 종료

                    if (isCancelEnable) {
                        // Dismissing an optional update sets the task's status to 1 and lets the
                        // task continue; dismissing a forced update cancels the task and finishes.
                        // Either way the showing flag is cleared.
                        if (mLauncherTask != null) {
                            mLauncherTask.setLauncherStatus(1);
                        }
                    } else {
                        finishLauncherTask();
                        finish();
                    }

                    mIsUpdateDialogShowing = false;
                }
            });

            // 업데이트 가이다아아안 다이얼로그가 떠있는민 체크함
            mIsUpdateDialogShowing = true;
        }
        else {
            dlg = super.onCreateDialog(id , args);
        }
        return dlg;
    }

    /** Listener */
    private final PoLinkGuestLoginOperator.GuestRegistListener mGuestRegistListener = new PoLinkGuestLoginOperator.GuestRegistListener() {
        @Override
        public void OnRegistGuestResult(PoAccountResultData oResultData) {
            // Result code 0 marks the last login as a guest and loads user info; the user-info
            // listener then resumes routing on both success and failure. Any other code resumes
            // routing at once.
            if( oResultData.resultCode == 0 )
            {
                PreferencesUtil.setAppPreferencesBool( ActLauncher.this, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true);
                PoLinkGuestLoginOperator.getInstance().setUserinfoLoadListener(mUserInfoLoadListener);
                PoLinkGuestLoginOperator.getInstance().requestLoadUserinfoLoad();
            }
            else {
                onBeforeFowardNext();
            }
        }

        @Override
        public void OnHttpFail(PoHttpRequestData reqData, int httpResult) { }
    };

    private final PoLinkGuestLoginOperator.UserInfoLoadListener mUserInfoLoadListener = new PoLinkGuestLoginOperator.UserInfoLoadListener() {
        // Both outcomes resume routing, so a failed load does not leave the launcher stuck.
        @Override
        public void OnUserInfoLoad(PoAccountResultUserInfoData oResultData) {
            onBeforeFowardNext();
        }

        @Override
        public void OnHttpFail(PoHttpRequestData reqData, int httpResult) {
            onBeforeFowardNext();
        }
    };

    private UIOuterAppData makeOuterAppData( Intent intent )
    {
        // Parses the intent with PoURIParser, then adds each announcement the launcher task
        // collected; an exception while copying is caught, so routing continues with whatever was
        // already added.
        UIOuterAppData outerdata = parser.makeOuterAppData( intent );
        try {
            if(mLauncherTask != null && mLauncherTask.getAnnounceList() != null) {

                ArrayList<UIAnnounceData> annotationList = mLauncherTask.getAnnounceList().getList();
                for(UIAnnounceData data : annotationList) {
                    Log.d("KJS", "[AnnounceData] " + data.getId() + " " + data.getAnnouncement() + " [" + data.getStartDate() + ", " + data.getEndDate());
                    outerdata.addAnnounceData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // google analytics campaign tracking
        PoLinkGoogleAnalytics.trackCampaign(intent);
        return outerdata;
    }
}
