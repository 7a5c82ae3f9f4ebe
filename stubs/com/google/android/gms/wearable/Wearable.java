/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here). Its API's client never connects, listeners hear nothing and
 * every put fails as with no device connected.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public class Wearable {

    private static final Status NOT_CONNECTED = new Status(CommonStatusCodes.API_NOT_CONNECTED, "No wearable device is connected");

    /** A client of a service that is not there: it never connects (told on the client's looper). */
    private static final class UnavailableClient implements Api.Client {
        private final Handler handler;
        UnavailableClient(Looper looper) { handler = new Handler(looper); }
        @Override public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(new Runnable() {
                @Override public void run() {
                    // Every connect attempt fails with SERVICE_MISSING, so the data and message
                    // APIs below never run with a connected client.
                    callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                }
            });
        }
        @Override public void disconnect() {}
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {}
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {}
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("Wearable.API",
            new Api.AbstractClientBuilder<UnavailableClient, Api.ApiOptions.NoOptions>() {
                @Override
                public UnavailableClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new UnavailableClient(looper);
                }
            }, new Api.ClientKey<UnavailableClient>());

    public static final DataApi DataApi = new DataApi() {
        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
            return PendingResults.immediatePendingResult(NOT_CONNECTED);
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
            return PendingResults.immediatePendingResult(NOT_CONNECTED);
        }

        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, final PutDataRequest request) {
            // The SDK stores a put item in the local data layer even when no device is connected;
            // here each put fails with API_NOT_CONNECTED and gives no item.
            return PendingResults.<DataItemResult>immediatePendingResult(new DataItemResult() {
                @Override
                public Status getStatus() {
                    return NOT_CONNECTED;
                }

                @Override
                public DataItem getDataItem() {
                    return null;
                }
            });
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
            // No listener is registered, so no message ever arrives, unlike the SDK, which
            // registers it on a connected client.
            return PendingResults.immediatePendingResult(NOT_CONNECTED);
        }
    };
}
