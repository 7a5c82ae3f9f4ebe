package io.jalvato.routing;

import android.content.Context;
import android.os.Bundle;

/**
 * Filter before the handling of DeepLink.
 *
 */
public interface DeepLinkFilter {

    /**
     * Filters a deeplink before it is handled.
     *
     * @param url incoming deeplink url
     * @param param mapped parameters as a bundle
     * @param context passed context
     * @return whether to continue handling deeplink progress
     */
    boolean filter(String url, Bundle param, Context context);
}
