package com.Privenex.conversiontracking;

import android.content.Context;

/**
 * Reports app conversions to the DoubleClick network.
 */
public interface DoubleClickConversionReporter {
    void reportWithConversionId(Context context, String conversionId, String conversionLabel, String conversionValue,
            boolean isRepeatable);
}
