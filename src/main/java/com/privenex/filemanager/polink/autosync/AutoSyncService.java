/*
 * Runs an Android service that uploads local files to the PoLink drive automatically, but only
 * while the account is logged in, auto upload is on with storage permission, and the battery is
 * above 25 percent. Each start command gets the sync list ready through
 * AutoUploadDataSyncOperator, either by requesting it from the server (the reply arrives in
 * OnLocalUploadResult) or by building it locally. It then schedules an AutoSyncTask on a Timer
 * that repeats once a day. Upload events from AutoSyncUploader come back to onUploadStatusChanged,
 * which keeps running counts, paths and sizes in preferences and refreshes a single notification
 * with id -1000. When every direct upload has finished, it registers the converted list with the
 * server. If the service is destroyed while auto upload stays enabled and no forced stop was
 * requested, it arms an AlarmManager broadcast to AutoSyncReceiver.
 */
package com.privenex.filemanager.polink.autosync;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.driveapi.sync.log.PoSyncLogUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.operator.FmFolderStatusData;
import com.privenex.filemanager.operator.FmUploadStatusData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.autosync.PoResultAutoSyncData;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * A single instance receives network changes, folder status, upload status and the HTTP results of
 * the local-upload requests. The network listener and the battery receiver are attached in
 * onCreate and detached in onDestroy.
 */
public class AutoSyncService extends Service implements NetworkStatusReceiver.NetworkStatusListener, AutoSyncUploader.OnFolderStatusListener, AutoSyncUploader.onUploadStatusChangeListener, PoLinkHttpInterface.OnHttpLocalUploadResultListener {

    public static final String TAG = AutoSyncService.class.getSimpleName();
    public static final String ACTION_AUTOSYNC_START = "com.privenex.filemanager.polink.autosync.action.ACTION_AUTO_SYNC_START";
    public static final String FOLDER_CHANGED_EVENT = "FOLDER_CHANGED";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, so the sync task repeats once per day.
     */
    final int REPEAT_TIME = 1000 * 60 * 60 * 24;
    /**
     * Only one timer is meant to be live; startAutoSyncTask cancels the previous one before making
     * a new one.
     */
    private Timer mTimer;
    private SharedPreferences oPref;

    private AutoSyncUploader mAutoSyncUploader;
    AutoSyncNotificationFactory mAutoSyncNotiFactory;
    BatteryStatusReceiver mBatteryStatusReceiver;

    /**
     * The task currently scheduled on mTimer. It is cancelled on a folder-changed start and in
     * onDestroy when the stop was forced or auto upload is off.
     */
    private AutoSyncTask mSyncTask;
    private FileObserver mFileObserver;
    /**
     * The last progress step (0 to 5) written to the notification. -1 means none yet, so the first
     * progress event always posts.
     */
    private int mBeforeProgress;

    /**
     * Static so autoSyncServiceStop can set it before stopService reaches onDestroy. onDestroy
     * reads it to decide whether to arm the alarm and then resets it to false.
     */
    public static boolean sIsForceStopService = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PoSyncLogUtils.LOGD(TAG, "==============   onCreate  ");
        // A pending alarm is cancelled once the service is running with auto upload enabled, so
        // the alarm does not fire on top of the live instance.
        if(isCheckAutoEnabled())
            stopServiceAlarm(this);

        mAutoSyncUploader = new AutoSyncUploader(this);
        mAutoSyncUploader.setOnUploadStatusChangeListener(this);
        mAutoSyncUploader.setOnFolderStatusListener(this);
        mAutoSyncNotiFactory = new AutoSyncNotificationFactory(this);

        mBatteryStatusReceiver = new BatteryStatusReceiver();

        // Paired with removeNetworkStatusListener and unRegisterBatteryReceiver in onDestroy;
        // dropping either side leaves a stale listener or causes an unregister error.
        CommonContext.addNetworkStatusListener(this);
        registerBatteryReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PoSyncLogUtils.LOGD(TAG, "==============   onDestroy  ");

        CommonContext.removeNetworkStatusListener(this);
        unRegisterBatteryReceiver();

        // When auto upload is still enabled and the stop was not forced, the alarm is armed and
        // the timer is cancelled, as the restarted service schedules its own. Otherwise the timer
        // and task are cancelled and the force flag is reset for the next run.
        if(isCheckAutoEnabled() && !sIsForceStopService) {
            if(mTimer != null)
                mTimer.cancel();
            startSerivceAlarm();
        } else {
            if(mTimer != null)
            {
                mTimer.cancel();
                mTimer.purge();
            }

            if(mSyncTask != null)
                mSyncTask.cancel();

            sIsForceStopService = false;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PoSyncLogUtils.LOGD(TAG, "==============   onStartCommand  ");
        PoSyncLogUtils.LOGD(TAG, "isEnableAutoUpload : " + isCheckAutoEnabled() );

        // A start flagged isStartUpload is dropped at once at 25 percent battery or less, before
        // the login check runs.
        if(intent != null && intent.getBooleanExtra("isStartUpload", false)) {
            if(BatteryStatusReceiver.getCurrentBatteryLevel(this) <= 25) {
                return super.onStartCommand(intent, flags, startId);
            }
        }

        // Without a login the service stops itself through autoSyncServiceStop. That sets the
        // force flag, so onDestroy does not arm the alarm again.
        if(!PoLinkHttpInterface.getInstance().IHttpAccountIsLogin()) {
            autoSyncServiceStop(this);
            return super.onStartCommand(intent, flags, startId);
        }

        boolean isBatteryStatus = true;
        boolean isUploadFolderChanged = false;
        if(intent != null) {
            // A missing intent or missing extras mean BATTERY_STATUS true and FOLDER_CHANGED
            // false.
            isBatteryStatus = intent.getBooleanExtra("BATTERY_STATUS", true);
            isUploadFolderChanged = intent.getBooleanExtra(FOLDER_CHANGED_EVENT, false);
        }

        // A folder change cancels the running task. A new one is created only if the code below
        // reaches startAutoSyncTask, which low battery or disabled auto upload prevents.
        if(isUploadFolderChanged) {
            if(mSyncTask != null)
                mSyncTask.cancel();
        }

        // At level 25 direct uploads are paused and nothing is scheduled; at 26 they are resumed
        // and the start goes on.
        if(BatteryStatusReceiver.getCurrentBatteryLevel(this) <= 25) {

            PoLinkDriveUtil.pauseDirectUploadEvent(this);

            if(!isBatteryStatus) {
                if(isCheckProcessingUpload()) {
                }
            }
            return super.onStartCommand(intent, flags, startId);

        } else {
            PoLinkDriveUtil.resumeDirectUploadEvent(this);
        }



        // Auto upload counts as disabled when the setting is off or storage permission is missing.
        // stopSelf then leads to onDestroy's else branch, which leaves no alarm armed.
        if(!isCheckAutoEnabled()) {
            stopSelf();
        } else {

            // The listener is set before any request, so the server's reply to the receive request
            // reaches OnLocalUploadResult.
            AutoUploadDataSyncOperator.getInstance().setLocalUploadListener(this);
            // With no upload file path yet, the directory is made and the list is fetched from the
            // server, and the task starts only from the reply. Otherwise the convert list is built
            // from existing data and the task starts at once.
            if(!AutoUploadDataSyncOperator.getInstance().isUploadFilePath()) {
                AutoUploadDataSyncOperator.getInstance().makeUploadCompletePathDirectory();
                AutoUploadDataSyncOperator.getInstance().requestAutoSyncFileReceive();
            } else {
                AutoUploadDataSyncOperator.getInstance().makeConvertList();
                startAutoSyncTask();
            }

            // When content usage is exceeded, KeySyncStopUploadNotificationNotShow is written as
            // true the first time. Later starts find it set and write nothing.
            if (PoLinkUserInfo.getInstance().isContentUsageExceed()) {
                oPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                boolean isShownStopUploadNotification = oPref.getBoolean("KeySyncStopUploadNotificationNotShow", false);
                if (!isShownStopUploadNotification) {
                    SharedPreferences.Editor oEdit = oPref.edit();
                    oEdit.putBoolean("KeySyncStopUploadNotificationNotShow", true);
                    oEdit.apply();
                }
            }

        }


        // Every path returns the superclass result, which is the default restart mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startAutoSyncTask() {
        // The old timer is cancelled even when storage permission is now missing; in that case no
        // new timer or task is created.
        if(mTimer != null)
            mTimer.cancel();

        if(PermissionManager.getInstance().hasStoragePermission(getBaseContext())){
            mTimer = new Timer();
            mSyncTask = new AutoSyncTask(this, mAutoSyncUploader);
            // A delay of 0 runs the first sync immediately; later runs follow at a fixed rate of
            // REPEAT_TIME.
            mTimer.scheduleAtFixedRate(mSyncTask, 0 , REPEAT_TIME);
        }
    }



    /**
     * Called only from onDestroy. It uses the same PendingIntent as stopServiceAlarm, so a later
     * cancel matches this alarm.
     */
    private void startSerivceAlarm() {
        PoSyncLogUtils.LOGD(TAG, "------------> startSerivceAlarm");
        PendingIntent sender = initIntentReceiver(this);

        // Schedule the alarm!
        long alarmStartTime = SystemClock.elapsedRealtime();

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC, alarmStartTime, 0, sender);
    }

    /** Cancels the restart alarm; also when auto upload is turned off in the settings. */
    public static void stopServiceAlarm(Context context) {
        PoSyncLogUtils.LOGD(TAG, "------------> stopServiceAlarm");
        // The intent is rebuilt with the same component, action and request code 0, so
        // PendingIntent matching finds the alarm armed by startSerivceAlarm.
        PendingIntent sender = initIntentReceiver(context);

        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        am.cancel(sender);
    }

    private static PendingIntent initIntentReceiver(Context context) {
        Intent intent = new Intent(context, AutoSyncReceiver.class);
        intent.setAction("com.privenex.filemanager.polink.autosync.RESTART");
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    private void registerBatteryReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        // Registered on the application context, which is also where unRegisterBatteryReceiver
        // removes it. ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the
        // current state right after registering.
        getApplicationContext().registerReceiver(mBatteryStatusReceiver, intentFilter);
    }

    private void unRegisterBatteryReceiver() {
        getApplicationContext().unregisterReceiver(mBatteryStatusReceiver);
    }

    /**
     * Reads KeyUseAutoLocalSynchronize with a default of false and forces false without storage
     * permission. It also points oPref at the default preferences.
     */
    private boolean isCheckAutoEnabled() {
        oPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isEnableAutoUpload = oPref.getBoolean("KeyUseAutoLocalSynchronize", false);
        if (!PermissionManager.getInstance().hasStoragePermission(getApplicationContext())){
            isEnableAutoUpload = false;
        }
        return isEnableAutoUpload;
    }


    @Override
    public void onUploadStatusChanged(final FmUploadStatusData uploadStatusData) {
        PoSyncLogUtils.LOGD(TAG, "onUploadStatusChanged status : " + uploadStatusData.getStatus().toString() + " count : " + uploadStatusData.getCount());

        // All progress state is read from preferences on every event, so counts and sizes survive
        // across events and service restarts until ALL_FINISH clears them.
        final String syncSetPath = AutoSyncPreferenceUtil.getAppPreferencesString(getApplicationContext(), "KeyAutoLocalUploadPath");
        String syncCompletedPath = AutoSyncPreferenceUtil.getAppPreferencesString(getApplicationContext(),"KeySyncCompletePath");
        String syncCompletedDate = AutoSyncPreferenceUtil.getAppPreferencesString(getApplicationContext(),"KeySyncCompleteDate");
        final int allSyncCount= AutoSyncPreferenceUtil.getAppPreferencesInt(getApplicationContext(),"KeySyncAllCount",0);
        int syncCount= AutoSyncPreferenceUtil.getAppPreferencesInt(getApplicationContext(),"KeySyncCompleteCount",0);
        long uploadSize= AutoSyncPreferenceUtil.getAppPreferencesLong(getApplicationContext(),"KeyUploadCompletedAllFileSize",0);
        final boolean isShowProgressNoti = AutoSyncPreferenceUtil.getAppPreferencesBool(getApplicationContext(), "KeySyncFirstProgresss");

        final int uploadCompletedCount;
        // The 1-based index of the file being uploaded. With 3 files already done, the
        // notification shows 4.
        uploadCompletedCount = syncCount + 1;

        PoLinkConvertUtils.convertToPoLinkPath(this,syncSetPath);

        PoSyncLogUtils.LOGD(TAG, "SYNC UPLOAD COUNT : " + syncCount);
        FmFileItem uploadFileItem = uploadStatusData.getUploadItem();

        switch (uploadStatusData.getStatus()){
            case UPLOAD_STATUS_UPLOAD_START:

                // Only direct uploads touch the notification. Once KeySyncFirstProgresss has been
                // set at the end of a full run, no progress notification is posted.
                if(uploadStatusData.isDirectUpload()) {
                    if(!isShowProgressNoti) {
                        // A missing builder resets the step to -1, so the first progress event for
                        // this notification is always posted.
                        if(mAutoSyncNotiFactory.getProgressBuilder() == null) {
                            mBeforeProgress = -1;
                        }
                        notify(-1000, mAutoSyncNotiFactory.getProgressBuilder().build());
                    }
                }
                break;
            case UPLOAD_STATUS_UPLOAD_PROGRESS:
                if(uploadStatusData.isDirectUpload()) {
                    if(!isShowProgressNoti) {
                        if(mAutoSyncNotiFactory.getProgressBuilder() != null) {
                            float result = 0;
                            // Bytes sent over file size as a percentage. For example, 3,000,000 of
                            // 10,000,000 gives 30.0, which becomes 30 and then step 1.
                            result = (float)uploadStatusData.getProgressSize() / (float)uploadFileItem.getSize() * 100;
                            int uploadProgress = (int)result;

                            // progress is shown in 5 steps of 20 percent
                            uploadProgress = uploadProgress /20;

                            // The notification is rebuilt only when the 20-percent step changes,
                            // which is at most six times per file.
                            if(mBeforeProgress != uploadProgress) {
                                NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                                String AllCountString = nf.format(allSyncCount);
                                String CompleteString = nf.format(uploadCompletedCount);

                                mAutoSyncNotiFactory.getProgressBuilder().setContentText(String.format(getString(R.string.autosync_progress_loading), CompleteString, AllCountString));
                                // A maximum of 5 matches the step range, so 100 percent gives step
                                // 5 and a full bar.
                                mAutoSyncNotiFactory.getProgressBuilder().setProgress(5, uploadProgress, false);
                                mAutoSyncNotiFactory.getProgressBuilder().setStyle(new NotificationCompat.BigTextStyle()
                                        .setBigContentTitle(getString(com.privenex.link.R.string.app_name))
                                        .bigText(String.format(getString(R.string.autosync_progress_loading), CompleteString, AllCountString)));
                                mBeforeProgress = uploadProgress;
                                notify(-1000, mAutoSyncNotiFactory.getProgressBuilder().build());
                            }
                        }
                    }
                }
                break;

            case UPLOAD_STATUS_UPLOAD_FINISH:

                if(uploadStatusData.isDirectUpload()) {

                    // Count, colon-separated path and update-time lists, and total size are
                    // updated and all persisted before makeConvertJson builds its output.
                    syncCount++;
                    syncCompletedPath += uploadFileItem.getAbsolutePath() + ":";
                    syncCompletedDate += uploadFileItem.m_nUpdateTime + ":";
                    uploadSize += uploadFileItem.m_nSize;

                    AutoSyncPreferenceUtil.setAppPreferencesInt(getApplicationContext(), "KeySyncCompleteCount", syncCount);
                    AutoSyncPreferenceUtil.setAppPreferencesString(getApplicationContext(), "KeySyncCompletePath", syncCompletedPath);
                    AutoSyncPreferenceUtil.setAppPreferencesString(getApplicationContext(), "KeySyncCompleteDate", syncCompletedDate);
                    AutoSyncPreferenceUtil.setAppPreferencesLong(getApplicationContext(), "KeyUploadCompletedAllFileSize", uploadSize);


                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                    String AllCountString = nf.format(allSyncCount);
                    // syncCount + 1 labels the next file to be uploaded, since this one is now
                    // counted as done.
                    String CompleteString = nf.format(syncCount+1);

                    AutoUploadDataSyncOperator.getInstance().makeConvertJson();

                    if (mAutoSyncNotiFactory.getProgressBuilder() != null) {

                        // When syncCount reaches allSyncCount the last file is done. The
                        // notification is left as is, and the ALL_FINISH case then cancels it.
                        if(syncCount != allSyncCount) {
                            mAutoSyncNotiFactory.getProgressBuilder().setContentText(String.format(getString(R.string.autosync_progress_loading), CompleteString, AllCountString));
                            mAutoSyncNotiFactory.getProgressBuilder().setProgress(5, 0, false);
                            mAutoSyncNotiFactory.getProgressBuilder().setStyle(new NotificationCompat.BigTextStyle()
                                    .setBigContentTitle(getString(com.privenex.link.R.string.app_name))
                                    .bigText(String.format(getString(R.string.autosync_progress_loading), CompleteString, AllCountString)));
                            notify(-1000, mAutoSyncNotiFactory.getProgressBuilder().build());
                        }

                    }

                    PoSyncLogUtils.LOGD(TAG, "UploadComplete one File name : " + uploadFileItem.m_strName);
                }
                break;

            case UPLOAD_STATUS_DIRECT_UPLOAD_ALL_FINISH: //uploadComplete


                if(uploadStatusData.isDirectUpload()) {

                    PoSyncLogUtils.LOGD(TAG, "ALL UploadComplete File Count : " + syncCount);

                    // Marks the first full run as shown and removes the notification. It then
                    // clears the count, size, storage and network flags and the total, so the next
                    // run starts from zero; the completed path and date lists are kept.
                    AutoSyncPreferenceUtil.setAppPreferencesBool(getApplicationContext(), "KeySyncFirstProgresss", true);
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(-1000);
                    AutoSyncPreferenceUtil.removePreferences(getApplicationContext(),"KeySyncCompleteCount");
                    AutoSyncPreferenceUtil.removePreferences(getApplicationContext(),"KeyUploadCompletedAllFileSize");
                    AutoSyncPreferenceUtil.removePreferences(getApplicationContext(),"KeyNotEnoughStorage");
                    AutoSyncPreferenceUtil.removePreferences(getApplicationContext(),"KeyWarningNetwork");
                    AutoSyncPreferenceUtil.removePreferences(getApplicationContext(),"KeySyncAllCount");

                    // The list is registered with the server only when makeConvertJson returns 0.
                    // The reply reaches the REGIST branch of OnLocalUploadResult.
                    int result = AutoUploadDataSyncOperator.getInstance().makeConvertJson();
                    if(result == 0) {
                        AutoUploadDataSyncOperator.getInstance().setLocalUploadListener(this);
                        AutoUploadDataSyncOperator.getInstance().requestAutoSyncFileRegist();
                    }

                }
                break;

            case UPLOAD_STATUS_STORAGE_NOT_ENOUGH:
                PoSyncLogUtils.LOGD(TAG, "Not Enough Storage " );
                // The flag is read now and written 2 seconds later through a Handler on the
                // calling thread's looper, only if it was not already set.
                final boolean isShowStorageNoti = AutoSyncPreferenceUtil.getAppPreferencesBool(getApplicationContext(), "KeyNotEnoughStorage");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowStorageNoti)
                            AutoSyncPreferenceUtil.setAppPreferencesBool(AutoSyncService.this.getApplicationContext(), "KeyNotEnoughStorage", true);
                    }
                }, 2000);
                break;

            case UPLOAD_STATUS_NETWORK_FAIL:
                // The warning flag is set at most once per run, 2 seconds later. ALL_FINISH clears
                // it so a later run can set it again.
                if(!AutoSyncPreferenceUtil.getAppPreferencesBool(getApplicationContext(), "KeyWarningNetwork")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AutoSyncPreferenceUtil.setAppPreferencesBool(AutoSyncService.this.getApplicationContext(), "KeyWarningNetwork", true);

                            // Only logs which condition applied: WiFi on, or no network at all.
                            if(DeviceUtil.isNetworkWIFIEnable(AutoSyncService.this.getApplicationContext())) {
                                PoSyncLogUtils.LOGD(TAG, "Upload WiFi Fail");

                            } else if(!DeviceUtil.isNetworkEnable(AutoSyncService.this.getApplicationContext())) {
                                PoSyncLogUtils.LOGD(TAG, "Upload Network Fail");
                            }

                        }
                    }, 2000);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFolderStatusChanged(final FmFolderStatusData folderStatusData, final FmFileItem folderItem) {

        // Only a HIDE status for the configured upload folder posts a notification. The paths are
        // compared as exact strings, so any difference in form means no match.
        String setSyncPath = AutoSyncPreferenceUtil.getAppPreferencesString(this, "KeyAutoLocalUploadPath");

        // The folder's path as the folder chooser stores the upload path, without a final "/".
        String setFolderPath = folderItem.getAbsolutePath();
        if(folderStatusData.equals(FmFolderStatusData.FOLDER_STATUS_HIDE)) {
            if(setFolderPath.equals(setSyncPath)) {
                showFolderNotExistNotification(folderStatusData);
            }
        }
    }

    @Override
    public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int beforeStatusType, int afterStatusType) {


    }


    //----------------------------------------------------------------------
    //
    // Noti Popup
    //
    //----------------------------------------------------------------------

    private void showBatteryNotification() {
        // Posts the battery warning after 2 seconds with auto-cancel. It shares id -1000, so it
        // replaces the progress notification.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Notification notification = mAutoSyncNotiFactory.getBatteryWaringNotification();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                AutoSyncService.this.notify(-1000, notification);
            }
        }, 2000);
    }

    /**
     * Replaces whatever notification currently holds id -1000, and the user can dismiss it by
     * tapping.
     */
    private void showFolderNotExistNotification(FmFolderStatusData folderStatusData) {
        Notification notification = mAutoSyncNotiFactory.getFolderNotExistNotification(folderStatusData);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notify(-1000, notification);
    }

    /**
     * Every caller passes -1000, so at most one auto-sync notification is visible at a time and
     * each new one replaces the last.
     */
    private void notify(int id, Notification notification) {
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        nm.notify(id, notification);
    }

    //----------------------------------------------------------------------


    public static void autoSyncServiceStop(Context context){
        // The force flag must be set before stopService so that onDestroy skips arming the alarm.
        // The first-sync path preference is removed and direct upload events are cancelled first.
        sIsForceStopService = true;
        AutoSyncPreferenceUtil.removePreferences(context,"KeyFirstAllSyncPath");
        PoLinkDriveUtil.cancelDirectUploadEvent(context);

        Intent asIntent = new Intent(context, AutoSyncService.class);
        context.stopService(asIntent);
    }

    /**
     * Returns true only when a reminder is pending, an upload is in progress, and it is not the
     * case that WiFi is on while WiFi-only mode is off. For example, WiFi on with WiFi-only off
     * gives false.
     */
    private boolean isCheckProcessingUpload(){
        boolean isWifiMode = AutoSyncPreferenceUtil.getAppPreferencesBool(this, "KeyDocLocalUploadWifiOnly");
        if(!PoLinkDriveUtil.isDirectUploadRemind(this))
            return false;
        if(!PoLinkDriveUtil.isProcessingDirectUpload(this))
            return false;
        if(DeviceUtil.isNetworkWIFIEnable(CommonContext.getApplicationContext()) && !isWifiMode)
            return false;
        return true;
    }

    @Override
    public void OnLocalUploadResult(PoHttpRequestData requestData, PoResultAutoSyncData oResultData) {
        PoSyncLogUtils.LOGD(TAG, "Call back OnLocalUploadResult");


        if(requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_RECEIVE) {

            // Result codes 0 and 209 both count as a successful receive and start the task. Any
            // other code is only logged, so nothing is scheduled until the next start command.
            if(oResultData.resultCode == 0 || oResultData.resultCode == 209) {
                PoSyncLogUtils.LOGD(TAG, "DownLoad JSONBinary :" + oResultData.resultCode);

                AutoUploadDataSyncOperator.getInstance().makeConvertList();
                startAutoSyncTask();

            } else {
                PoSyncLogUtils.LOGD(TAG, "DownLoad FAIL JSONBinary");

            }

        } else if(requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOCAL_UPLOAD_REGIST) {
            // The outcome of registering the list is only logged; neither result changes any state
            // here.
            if(oResultData.resultCode == 0) {
                PoSyncLogUtils.LOGD(TAG, "Upload SUCCESS JSONBinary");

            } else {
                PoSyncLogUtils.LOGD(TAG, "Upload FAIL JSONBinary");

            }
        }

    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        // HTTP failures are only logged. No retry or state change follows from here, so a failed
        // receive leaves no task scheduled.
        PoSyncLogUtils.LOGD(TAG, "OnHttpFail :" + httpResult);
    }
}
