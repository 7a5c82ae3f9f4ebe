package io.jalvato;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import io.jalvato.networking.ABRequest;
import io.jalvato.networking.ABResponse;
import io.jalvato.statistics.DeviceInfo;
import io.jalvato.statistics.Stats;

import org.json.JSONObject;

/**
 * Asks the service whether this install came from a link clicked before the app was installed
 * (a deferred link); if so, the link's token is kept and the link handed to the simple link
 * handler with its query parameters.
 */
public class DeferredChecker {

    public static void check(final Context context) {
        Stats.deferredCheck(DeviceInfo.getDeviceUuid(), new ABRequest.Callback() {
            @Override
            public void done(ABRequest request, ABResponse response) {
                if (response.isFailed() || response.body == null) {
                    Logger.d("No deferred link");
                    return;
                }
                try {
                    JSONObject body = new JSONObject(response.body);
                    String link = body.optString("deeplink", null);
                    if (link == null) {
                        return;
                    }
                    Uri uri = Uri.parse(link);
                    Bundle params = new Bundle();
                    for (String name : uri.getQueryParameterNames()) {
                        params.putString(name, uri.getQueryParameter(name));
                    }
                    TransactionStore.setSimplelinkToken(uri.getLastPathSegment());
                    JalvaTo.handleSimpleLink(link, params, context);
                } catch (Exception e) {
                    Logger.e("Failed to read the deferred link", e);
                }
            }
        });
    }
}
