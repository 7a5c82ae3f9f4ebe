/*
 * Stand-in for Google's conversion tracking SDK (not served by a registry; the ad service is not
 * rebuilt): DoubleClick conversion reports are not sent.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

public class DoubleClickConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
    }
}
