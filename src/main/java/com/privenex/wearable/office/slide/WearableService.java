/*
 * Factory that returns the wearable-backed controller, exposed to callers only as
 * SlideShowControlSkeleton.
 */
package com.privenex.wearable.office.slide;

import android.app.Activity;

public class WearableService {
    public static SlideShowControlSkeleton createSlideShowSkeletonInstance(
            Activity activity,
            SlideShowControlSkeleton.RemoteListener listener) {
        return new SlideShowRemoteExtension(activity, listener);
    }
}
