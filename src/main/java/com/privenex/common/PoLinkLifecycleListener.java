/*
 * Application-wide activity lifecycle hook that tracks the current activity and decides when the
 * whole app moves between foreground and background. A resume marks the app foreground at once. If
 * the app had been in the background, the resume also notifies the registered listeners and the
 * HTTP layer. A pause only schedules a delayed check, and a resume within the delay cancels it, so
 * moving between the app's own activities never counts as leaving. Before declaring the app
 * background, the delayed check also asks ActivityManager whether a foreground process still lists
 * this package. The shared state is held in public static flags.
 */
package com.privenex.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.statistics.china.PoLinkChinaAnalytics;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PoLinkLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Delay in milliseconds used on Lollipop and later; earlier versions keep the static default
     * of 500.
     */
    private final int BackgroundCheckDelayedTimeLollipop = 1000;
    private Activity mCurrentActivity;
    private Handler mAppStateHandler = new Handler();
    private Runnable mAppStateRunnable;
    private LinkedList<ApplicationBackgroundStateListener> mAppStateListener;
    /**
     * The app starts as not foreground and paused, so the first resume counts as a move from
     * background to foreground. isBackgroundResume is true after a transition in either direction
     * and false otherwise.
     */
    public static boolean IsAppForeground = false;
    public static boolean IsAppPaused = true;
    public static boolean isBackgroundResume = false;
    public static int BackgroundCheckDelayedTime = 500;

    public interface ApplicationBackgroundStateListener {
        void onBecameBackground(Activity lastActivity);
        void onBecameForeground(Activity currentActivity);
    }

    public PoLinkLifecycleListener() {
        mAppStateRunnable = new Runnable() {
            @Override
            public void run() {
                // The app is declared background only if it was foreground, is still paused after
                // the delay, and ActivityManager confirms it. The current activity supplies the
                // context for that check.
                if (IsAppForeground && IsAppPaused && isApplicationReallyBackground(mCurrentActivity)) {
                    IsAppForeground = false;
                    if(mAppStateListener != null) {
                        Iterator<ApplicationBackgroundStateListener> iterator = mAppStateListener.iterator();
                        while(iterator.hasNext())
                        {
                            iterator.next().onBecameBackground(mCurrentActivity);
                        }
                        PoLinkHttpInterface.getInstance().IHttpApplicationIsInForeground(IsAppForeground);
                    }
                    CoLog.i("PO ActivityLifecycleCallbacks", "Foreground > Background");
                    isBackgroundResume = true;
                } else {
                    isBackgroundResume = false;
                    CoLog.i("PO ActivityLifecycleCallbacks", "Foreground > Foreground");
                }
            }
        };
        mAppStateListener = new LinkedList<ApplicationBackgroundStateListener>();
        // Pre-Lollipop keeps the static's current value, 500 at first; Lollipop and later get
        // 1000. Because the field is static, each construction overwrites it for all readers.
        BackgroundCheckDelayedTime = !DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP) ? BackgroundCheckDelayedTime : BackgroundCheckDelayedTimeLollipop;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public boolean addApplicationBackgroundStateListener( ApplicationBackgroundStateListener listener )
    {
        // Null and duplicate listeners, judged by equals, are rejected, and false is returned.
        if(listener == null || mAppStateListener.contains(listener))
        {
            return false;
        }

        return mAppStateListener.add(listener);
    }

    public boolean removeApplicationBackgroundStateListener( ApplicationBackgroundStateListener listener )
    {
        // Null and unregistered listeners return false without any change.
        if(listener == null || !mAppStateListener.contains(listener))
        {
            return false;
        }

        return mAppStateListener.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivityCreated : " + activity.getLocalClassName() );
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivityStarted : " + activity.getLocalClassName() );
        mCurrentActivity = activity;
        PoLinkGoogleAnalytics.trackActivityStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivityResumed : " + activity.getLocalClassName() );

        mCurrentActivity = activity;
        IsAppPaused = false;

        // Read before the flag is set, so the background-to-foreground case can be detected.
        boolean wasBackground = !IsAppForeground;
        IsAppForeground = true;

        // This cancels the check posted by the preceding pause. For example, if activity A pauses
        // and activity B resumes 300 ms later with a 1000 ms delay, no background event fires.
        if (mAppStateRunnable != null) {
            mAppStateHandler.removeCallbacks(mAppStateRunnable);
        }

        if (wasBackground) {

            if(mAppStateListener != null) {
                Iterator<ApplicationBackgroundStateListener> iterator = mAppStateListener.iterator();
                while(iterator.hasNext())
                {
                    iterator.next().onBecameForeground(mCurrentActivity);
                }

                PoLinkHttpInterface.getInstance().IHttpApplicationIsInForeground(IsAppForeground);
            }
            CoLog.i("PO ActivityLifecycleCallbacks", "Background > Foreground");
            isBackgroundResume = true;
        } else {
            CoLog.i("PO ActivityLifecycleCallbacks", "Foreground > Foreground");
            isBackgroundResume = false;
        }

        PoLinkChinaAnalytics.getInstance().onActivityResume(activity);

        // The launcher badge is reset to 0 on every resume.
        PoLinkServiceUtil.setLauncherBadgeUpdate(0);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivityPaused : " + activity.getLocalClassName() );

        mCurrentActivity = activity;
        IsAppPaused = true;

        // Removing before posting keeps at most one check pending, so only the most recent pause's
        // delay counts.
        if (mAppStateRunnable != null) {
            mAppStateHandler.removeCallbacks(mAppStateRunnable);
        }

        mAppStateHandler.postDelayed(mAppStateRunnable, BackgroundCheckDelayedTime);
        PoLinkChinaAnalytics.getInstance().onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivityStopped : " + activity.getLocalClassName() );
        PoLinkGoogleAnalytics.trackActivityStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivitySaveInstanceState : " + activity.getLocalClassName() );
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CoLog.i( "PO ActivityLifecycleCallbacks", "onActivityDestroyed : " + activity.getLocalClassName() );
    }

    /**
     * Returns true only when no process with IMPORTANCE_FOREGROUND lists this package. A null
     * process list is treated as not background.
     */
    public static boolean isApplicationReallyBackground(Context context)
    {
        CoLog.i( "PO ActivityLifecycleListener", "isApplicationReallyBackground" );
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pis = am.getRunningAppProcesses();
        if(pis != null)
        {
            for (ActivityManager.RunningAppProcessInfo pi : pis)
            {
                if(pi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    for(String pName : pi.pkgList)
                    {
                        if(pName.equals(context.getPackageName()))
                        {
                            CoLog.i( "PO ActivityLifecycleListener", "isApplicationReallyBackground : FALSE");
                            return false;
                        }
                    }
                }
            }
            CoLog.i( "PO ActivityLifecycleListener", "isApplicationReallyBackground : TRUE");
            return true;
        }
        else
        {
            return false;
        }
    }
}
