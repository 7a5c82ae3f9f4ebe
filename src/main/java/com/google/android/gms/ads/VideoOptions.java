package com.google.android.gms.ads;

/**
 * How the video of an ad plays.
 */
public final class VideoOptions {
}
