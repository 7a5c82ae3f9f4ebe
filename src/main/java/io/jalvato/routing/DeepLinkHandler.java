/*
 * Called by Router with the URL and parameters when its pattern matches.
 */
package io.jalvato.routing;

import android.content.Context;
import android.os.Bundle;

public interface DeepLinkHandler {
    void onLink(String url, Bundle param, Context context);
}
