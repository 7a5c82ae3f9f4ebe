/*
 * Implements RemarketingReporter by passing each report straight to AdWordsRemarketingReporter,
 * with no state or checks of its own.
 */
package com.privenex.conversiontracking;

import android.content.Context;

import com.Privenex.conversiontracking.RemarketingReporter;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;

import java.util.Map;

public class GoogleRemarketingConversionReporter implements RemarketingReporter {

    @Override
    public void reportWithConversionId(Context context, String conversionId, String remarketingLabel, String modelName, Map<String, Object> parameters) {
        // This overload passes the caller's parameters map along; the shorter overload below calls
        // the library's variant that takes no map.
        AdWordsRemarketingReporter.reportWithConversionId(context, conversionId, remarketingLabel, modelName, parameters);

    }

    @Override
    public void reportWithConversionId(Context context, String conversionId, String remarketingLabel, String modelName) {
        AdWordsRemarketingReporter.reportWithConversionId(context, conversionId, remarketingLabel, modelName);
    }
}
