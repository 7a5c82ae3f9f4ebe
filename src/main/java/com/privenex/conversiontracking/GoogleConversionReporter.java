/*
 * Adapts the app's ConversionReporter interface to the AdWords conversion tracking library. Both
 * methods pass their arguments unchanged to AdWordsConversionReporter's static methods, so callers
 * can depend on the interface alone.
 */
package com.privenex.conversiontracking;

import android.content.Context;
import android.net.Uri;

import com.Privenex.conversiontracking.ConversionReporter;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

public class GoogleConversionReporter implements ConversionReporter {

    @Override
    public boolean registerReferrer(Context context, Uri referrerUri) {
        // The library's boolean result is returned as is.
        return AdWordsConversionReporter.registerReferrer(context, referrerUri);
    }

    @Override
    public void reportWithConversionId(Context context, String conversionId, String conversionLabel,
                                            String conversionValue, boolean isRepeatable) {
        AdWordsConversionReporter.reportWithConversionId(context, conversionId,
                conversionLabel, conversionValue, isRepeatable);
    }
}
