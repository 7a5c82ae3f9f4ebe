package com.Privenex.conversiontracking;

import android.content.Context;
import android.net.Uri;

/**
 * Reports app conversions (an install from a referrer, a purchase) to an ad network.
 */
public interface ConversionReporter {
    /** Records the referrer the app was installed from; true when it was recorded. */
    boolean registerReferrer(Context context, Uri referrerUri);

    void reportWithConversionId(Context context, String conversionId, String conversionLabel, String conversionValue,
            boolean isRepeatable);
}
