/*
 * Forwards the app's remarketing reports to one GoogleRemarketingConversionReporter, held by a
 * single process-wide instance that is created on first use; callers get it through getInstance()
 * and each report's arguments pass straight through unchanged.
 */
package com.Privenex.conversiontracking;

import android.content.Context;

import com.privenex.conversiontracking.GoogleRemarketingConversionReporter;

import java.util.Map;

/**
 * The app's remarketing reports, sent through the Google remarketing reporter.
 */
public class RemarketingTracking {
    private static RemarketingTracking sInstance;

    private final RemarketingReporter mReporter = new GoogleRemarketingConversionReporter();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RemarketingTracking getInstance() {
        if (sInstance == null) {
            sInstance = new RemarketingTracking();
        }
        return sInstance;
    }

    public void reportWithConversionId(Context context, String conversionId, String remarketingLabel, String modelName,
            Map<String, Object> parameters) {
        mReporter.reportWithConversionId(context, conversionId, remarketingLabel, modelName, parameters);
    }
}
