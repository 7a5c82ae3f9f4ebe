package com.privenex.googleservice.translation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Builds the intent that hands selected text to the translation app through the platform's
 * process-text action; the translated text comes back as the activity result when the text is
 * not read-only.
 */
public class GoogleTranslationHelper {
    private static final String TRANSLATE_PACKAGE = "com.google.android.apps.translate";

    private final Context mContext;
    private boolean mTranslationSupported;

    public GoogleTranslationHelper(Context context) {
        mContext = context;
    }

    /**
     * The process-text intent for text, aimed at the translation app when it is installed and
     * otherwise left for the user to choose the app.
     */
    public Intent createProcessTextIntentForResolveInfo(String text, boolean readOnly) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
        List<ResolveInfo> handlers = mContext.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : handlers) {
            if (TRANSLATE_PACKAGE.equals(info.activityInfo.packageName)) {
                return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return intent;
    }

    /** Looks up whether any activity takes the process-text action for plain text. */
    public void initTranslationInfo() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        mTranslationSupported = !mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** True when the last initTranslationInfo found an activity to hand the text to. */
    public boolean isTranslationSupportedActivities() {
        return mTranslationSupported;
    }
}
