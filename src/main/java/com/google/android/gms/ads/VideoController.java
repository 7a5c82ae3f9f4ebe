package com.google.android.gms.ads;

/**
 * Controls the video of an ad view.
 */
public final class VideoController {
}
