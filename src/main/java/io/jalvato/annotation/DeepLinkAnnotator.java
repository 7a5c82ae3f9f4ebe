/*
 * Scans the activities declared in the app's package, loads each class without initializing it,
 * and reads its @DeepLink annotation. Each pattern in an annotation is registered with the Router
 * singleton and also recorded as a Route in a static list, which getScannedRoutes exposes. A
 * single try block wraps the whole scan, so one failing activity ends the scan; patterns
 * registered before the failure stay registered.
 */
package io.jalvato.annotation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import io.jalvato.Logger;
import io.jalvato.routing.Route;
import io.jalvato.routing.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Use reflection-based auto-scanner to find and register DeepLink activities.
 *
 */
public class DeepLinkAnnotator {

    /**
     * Grows on every scanAndRegister call and is never cleared, so scanning twice records each
     * route twice.
     */
    private static List<Route> scannedRoutes = new ArrayList<>();

    public static void scanAndRegister(Context context) {
        Router router = Router.getInstance();
        try {
            ActivityInfo[] activities = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES)
                    .activities;
            for (ActivityInfo activityInfo : activities) {
                // Passing false means static initializers of the activity do not run just for the
                // annotation lookup.
                Class<?> activityClass = Class.forName(activityInfo.name, false, context.getClassLoader());
                DeepLink deepLink = activityClass.getAnnotation(DeepLink.class);
                if (deepLink != null && deepLink.value() != null) {
                    for (String pattern : deepLink.value()) {
                        router.register(pattern, activityClass);
                        scannedRoutes.add(new Route(pattern, deepLink.desc(), activityClass));
                        Logger.d("Found @DeepLink activity : %s => %s", pattern, activityClass.getSimpleName());
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("Failed to register an activity.", e);
        }
    }

    /**
     * Returns the live list itself, so callers see later scans and can modify it.
     */
    public static List<Route> getScannedRoutes() {
        return scannedRoutes;
    }
}
