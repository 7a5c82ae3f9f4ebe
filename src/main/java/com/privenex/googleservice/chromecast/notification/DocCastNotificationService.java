/*
 * Keeps a notification for the document being cast, built from a custom RemoteViews layout and
 * posted through startForeground only while the visible flag is set. onCreate attaches to the
 * shared PoChromeCastManager and adds a consumer whose callbacks react to disconnects, status
 * changes and messages on one cast namespace. onStartCommand handles three actions: change the
 * document, stop the session, and show or hide the notification. build() fills mNotification from
 * mCastData, so the callbacks and the commands share those two fields along with mVisible.
 */
package com.privenex.googleservice.chromecast.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.google.android.gms.cast.CastDevice;
import com.google.sample.castcompanionlibrary.cast.exceptions.CastException;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.sample.castcompanionlibrary.utils.LogUtils;
import com.privenex.common.notification.NotiFactory;
import com.privenex.filemanager.FmFileIcon;
import com.privenex.filemanager.FmFileTypeMap;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.PoChromeCastManager;
import com.privenex.googleservice.chromecast.PoDataCastConsumer;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class DocCastNotificationService extends Service {

    /**
     * Only when true are the remote-control click targets wired into the notification layout.
     */
    boolean mIsIcsOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    private static final String TAG = LogUtils.makeLogTag(DocCastNotificationService.class);

    public static final String ACTION_LAUNCH_CHOMRE_CAST = "com.privenex.googleservice.chromecast.notification.ACTION_LAUNCH_CHOMRE_CAST";
    /**
     * Used by startForeground and by cancel, so both act on the same notification.
     */
    private static int NOTIFICATION_ID = 4096;

    private PoChromeCastManager mCastManager;
    private PoDataCastConsumer mConsumer;
    private Notification mNotification;
    /**
     * Last status read from the manager; only 100 (leave the foreground) and 1000 (rebuild and
     * repost) cause any action.
     */
    private int mStatus;
    private Class<?> mTargetActivity;
    /**
     * Starts false, so nothing is posted until an ACTION_VISIBILITY intent arrives with visible
     * set to true.
     */
    private boolean mVisible;
    private BroadcastReceiver mBroadcastReceiver;
    private PoChromeCastData mCastData;

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // Registered here and unregistered in onDestroy, so each service instance holds exactly
        // one registration.
        registerReceiver(mBroadcastReceiver, filter);

        mCastManager = PoChromeCastManager.getInstance();
        mCastManager.getDataCastManager(this);
        // stopSelf only requests the stop; the rest of onCreate still runs and the consumer is
        // still added, and onDestroy later removes it.
        if (!mCastManager.isConnected()) {
            stopSelf();
        }

        mConsumer = new PoDataCastConsumer() {
            @Override
            public void onApplicationDisconnected(int errorCode) {
                stopSelf();
            }

            @Override
            public void onDisconnected() {
                // The notification is cancelled before stopping, so a disconnect leaves nothing in
                // the status bar.
                super.onDisconnected();
                removeNotification();
                stopSelf();
            }

            @Override
            public void onApplicationStatusChanged(String appStatus) {

                // appStatus only triggers the update; the status itself is read from the manager,
                // not parsed from the string.
                if (appStatus != null) {
                    int status = mCastManager.getDocCastStatus();
                    onRemoteMediaPlayerStatusUpdated(status);
                }
            }

            @Override
            public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
                if (namespace.equals("urn:x-cast:polarisoffice.com.pochromecast")) {
                    if (message.contains("iframesetting_newlyloaded_")) {

                        // Strips the prefix to get the document name: prefix followed by
                        // "Report.docx" gives "Report.docx", whose extension "docx" is then mapped
                        // to a doctype through FmFileTypeMap.
                        String docname = message.replace("iframesetting_newlyloaded_", "");
                        // The fixed ready marker means no document is shown, so the notification
                        // is cleared instead of rebuilt.
                        if (docname.equals("Polaris Office Chromecast Ready"))
                            removeNotification();
                        else {

                            mCastData = new PoChromeCastData();
                            mCastData.fileName = docname;
                            String ext = FmFileUtil.getFileExtString(mCastData.fileName);
                            mCastData.doctype = FmFileUtil.convertFileType(FmFileTypeMap.getFileType(ext));

                            if (mCastData != null) {
                                try {
                                    build(mCastData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A document change rebuilds the notification even when it is
                                // hidden; it is posted only while visible.
                                if (mVisible && mNotification != null) {
                                    startForeground(NOTIFICATION_ID, mNotification);
                                }
                            }
                        }
                    }
                }
            }
        };
        mCastManager.addDataCastConsumer(mConsumer);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.privenex.googleservice.chromecast.action.ACTION_CHANGEDOC".equals(action)) {

                // A missing "castdata" extra leaves mCastData null and skips the rebuild.
                mCastData = intent.getParcelableExtra("castdata");
                if (mCastData != null) {
                    try {
                        build(mCastData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (mVisible && mNotification != null) {
                        startForeground(NOTIFICATION_ID, mNotification);
                    }
                }
            }
            else if ("com.privenex.googleservice.chromecast.action.ACTION_STOP".equals(action)) {
                stopApplication();
            }
            else if ("com.privenex.googleservice.chromecast.action.ACTION_VISIBILITY".equals(action)) {
                // A missing extra counts as hidden; stopForeground(true) also removes the
                // notification.
                mVisible = intent.getBooleanExtra("visible", false);
                if (mVisible && mNotification != null) {
                    startForeground(NOTIFICATION_ID, mNotification);
                } else {
                    stopForeground(true);
                }
            }
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which restores the document or the visibility it set.
        return START_REDELIVER_INTENT;
    }

    private void removeNotification() {
         ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private void onRemoteMediaPlayerStatusUpdated(int doccastStatus) {
        mStatus = doccastStatus;
        switch (mStatus) {
            case 100:
                stopForeground(true);
                break;
            case 1000:
                try {
                    // mCastData may still be null here, in which case build uses the default title
                    // and sets no icon. If build throws, the repost is skipped as well, because
                    // both are inside the try.
                    build(mCastData);
                    if (mVisible) {
                        startForeground(NOTIFICATION_ID, mNotification);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

        if (mCastManager != null && mConsumer != null) {
            // Removing the consumer stops the manager from calling back into a destroyed service.
            mCastManager.removeDataCastConsumer(mConsumer);
            mCastManager = null;
        }
    }

    /**
     * The target activity class is looked up once by name (dialog version on tablets, full-screen
     * otherwise) and cached; a ClassNotFoundException reaches the callers, which catch Exception.
     */
    private RemoteViews build(PoChromeCastData info) throws CastException, TransientNetworkDisconnectionException, NoConnectionException, ClassNotFoundException {

        if (mTargetActivity == null) {
            if (DeviceUtil.isTablet(this))
                mTargetActivity = Class.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastDialogActivity");
            else
                mTargetActivity = Class.forName("com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity");
        }

        String packageName = getApplicationContext().getPackageName();
        PackageManager pm = getPackageManager();
        Intent oIntent = pm.getLaunchIntentForPackage(packageName);
        oIntent.setAction(ACTION_LAUNCH_CHOMRE_CAST);
        oIntent.putExtra("castdata", info);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always opens the most recently built document.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, oIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.doccast_custom_notification);
        if (mIsIcsOrAbove) {
            addPendingIntents(rv);
        }
        if (info != null) {
            // The file icon is chosen from the extension of fileName.
            int iconResId = FmFileIcon.getFileResID(FmFileUtil.getFileExtFromPath(info.fileName));
            rv.setImageViewResource(R.id.iconView, iconResId);
        }
        // The title is the bare file name with its format extension removed, or a fixed default
        // when there is no cast data.
        rv.setTextViewText(R.id.titleView, info == null ? "PolarisOffice": PoLinkConvertUtils.removePoFormatExtension(FmFileUtil.getFileName(info.fileName)));
        // The subtitle is a formatted string that includes the current device name.
        String castingTo = getResources().getString(R.string.string_connecting_to_device, mCastManager.getDeviceName());
        rv.setTextViewText(R.id.subTitleView, castingTo);
        mNotification = NotiFactory.createChromeCastNotification(this, rv, pendingIntent);
        mNotification.contentView = rv;

        return rv;
    }

    /**
     * Wires five broadcast PendingIntents to the layout's arrow and close views. Each uses request
     * code 0 but a different action, so the system keeps them as separate PendingIntents, and
     * setPackage limits delivery to this app.
     */
    private void addPendingIntents(RemoteViews rv) {
        Intent upIntent = new Intent("com.privenex.googleservice.chromecast.action.ACTION_MOVE_UP");
        upIntent.setPackage(getPackageName());
        PendingIntent upPendingIntent = PendingIntent.getBroadcast(this, 0, upIntent, 0);

        Intent downIntent = new Intent("com.privenex.googleservice.chromecast.action.ACTION_MOVE_DOWN");
        downIntent.setPackage(getPackageName());
        PendingIntent downPendingIntent = PendingIntent.getBroadcast(this, 0, downIntent, 0);

        Intent leftIntent = new Intent("com.privenex.googleservice.chromecast.action.ACTION_MOVE_LEFT");
        leftIntent.setPackage(getPackageName());
        PendingIntent leftPendingIntent = PendingIntent.getBroadcast(this, 0, leftIntent, 0);

        Intent rightIntent = new Intent("com.privenex.googleservice.chromecast.action.ACTION_MOVE_RIGHT");
        rightIntent.setPackage(getPackageName());
        PendingIntent rightPendingIntent = PendingIntent.getBroadcast(this, 0, rightIntent, 0);

        Intent closeIntent = new Intent("com.privenex.googleservice.chromecast.action.ACTION_STOP");
        closeIntent.setPackage(getPackageName());
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0, closeIntent, 0);

        rv.setOnClickPendingIntent(R.id.moveupView, upPendingIntent);
        rv.setOnClickPendingIntent(R.id.movedownView, downPendingIntent);
        rv.setOnClickPendingIntent(R.id.moveleftView, leftPendingIntent);
        rv.setOnClickPendingIntent(R.id.moverightView, rightPendingIntent);
        rv.setOnClickPendingIntent(R.id.removeView, closePendingIntent);

    }

    private void stopApplication() {
        try {
            // Disconnect failures are swallowed so that stopSelf below still runs.
            mCastManager.disconnect();
        } catch (Exception e) {
        }
        stopSelf();
    }

}
