/*
 * Detects the app's return to the foreground from activity lifecycle callbacks. Only
 * onActivityResumed acts: when StateContainer says the app is in the background, it reports
 * Stats.foreground and marks the state as foreground. All other callbacks are empty.
 */
package io.jalvato.statistics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.jalvato.Logger;

/**
 * Reports the app's return to the foreground: the first activity resumed after the app went to
 * the background.
 */
@TargetApi(14)
class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        if (StateContainer.isInBackground()) {
            Stats.foreground();
            // The state is cleared after reporting, so further resumes while the app stays in
            // front report nothing.
            StateContainer.foreground();
            Logger.d("App is on foreground.");
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
