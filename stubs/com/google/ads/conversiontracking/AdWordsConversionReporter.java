/*
 * Stand-in for Google's conversion tracking SDK (not served by a registry; the ad service is not
 * rebuilt): no referrer is recorded and no report is sent.
 */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

public class AdWordsConversionReporter {

    public static boolean registerReferrer(Context context, Uri referrerUri) {
        return false;
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
    }
}
