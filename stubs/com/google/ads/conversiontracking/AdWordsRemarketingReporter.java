/*
 * Stand-in for Google's conversion tracking SDK (not served by a registry; the ad service is not
 * rebuilt): remarketing reports are not sent.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Map;

public class AdWordsRemarketingReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String model,
            Map<String, Object> parameters) {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String model) {
    }
}
