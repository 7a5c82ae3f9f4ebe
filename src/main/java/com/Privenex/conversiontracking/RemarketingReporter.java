package com.Privenex.conversiontracking;

import android.content.Context;

import java.util.Map;

/**
 * Reports that the user reached a screen worth remarketing to, with optional custom parameters.
 */
public interface RemarketingReporter {
    void reportWithConversionId(Context context, String conversionId, String remarketingLabel, String modelName,
            Map<String, Object> parameters);

    void reportWithConversionId(Context context, String conversionId, String remarketingLabel, String modelName);
}
