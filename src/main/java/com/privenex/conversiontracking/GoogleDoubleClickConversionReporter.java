/*
 * Forwards DoubleClick conversion reports unchanged to the Google conversion tracking library and
 * keeps no state.
 */
package com.privenex.conversiontracking;

import android.content.Context;

import com.Privenex.conversiontracking.DoubleClickConversionReporter;

public class GoogleDoubleClickConversionReporter implements DoubleClickConversionReporter {

    @Override
    public void reportWithConversionId(Context context, String conversionId, String conversionLabel,
                                            String conversionValue, boolean isRepeatable) {
        // The fully qualified name is required because the implemented interface has the same
        // simple name.
        com.google.ads.conversiontracking.DoubleClickConversionReporter.reportWithConversionId(context, conversionId, conversionLabel, conversionValue, isRepeatable) ;
    }
}
