/*
 * Stand-in for Google+ sign-in (play-services-plus, not served by a registry; the service is not
 * rebuilt). Its API's client never reaches a Google+ service: connecting reports the service as
 * missing, so no account or person is ever known.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.plus.model.people.Person;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Plus {

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Scope SCOPE_PLUS_PROFILE = new Scope("https://www.googleapis.com/auth/plus.me");

    public static final class PlusOptions implements Api.ApiOptions.Optional {
        final Set<String> activityTypes;

        private PlusOptions(Set<String> activityTypes) {
            this.activityTypes = activityTypes;
        }

        public static final class Builder {
            private final Set<String> activityTypes = new HashSet<String>();

            public Builder addActivityTypes(String... types) {
                Collections.addAll(activityTypes, types);
                return this;
            }

            public PlusOptions build() {
                return new PlusOptions(activityTypes);
            }
        }
    }

    /** A client of a service that is not there: it never connects (told on the client's looper). */
    private static final class UnavailableClient implements Api.Client {
        private final Handler handler;
        UnavailableClient(Looper looper) { handler = new Handler(looper); }
        @Override public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(new Runnable() {
                @Override public void run() {
                    // The client always reports SERVICE_MISSING on its looper, so a
                    // GoogleApiClient holding this API never connects and reaches its failure
                    // listener instead.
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

    public static final Api<PlusOptions> API = new Api<PlusOptions>("Plus.API",
            new Api.AbstractClientBuilder<UnavailableClient, PlusOptions>() {
                @Override
                public UnavailableClient buildClient(Context context, Looper looper, ClientSettings settings, PlusOptions options,
                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new UnavailableClient(looper);
                }
            }, new Api.ClientKey<UnavailableClient>());

    public static final class AccountApi {
        /** The signed-in account's name; none, as nothing signs in. */
        public static String getAccountName(GoogleApiClient client) {
            if (!client.isConnected())
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            return null;
        }

        /**
         * Empty in this stub, whereas the SDK clears the account chosen for sign-in.
         */
        public static void clearDefaultAccount(GoogleApiClient client) {
        }

        public static void revokeAccessAndDisconnect(GoogleApiClient client) {
            // Only disconnects the client; the SDK revokes the app's granted access and reports
            // the outcome through a pending result, and nothing is revoked here.
            client.disconnect();
        }
    }

    public static final class PeopleApi {
        /** The signed-in person; none, as nothing signs in. */
        public static Person getCurrentPerson(GoogleApiClient client) {
            if (!client.isConnected())
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            // Since no client that uses this API connects, this line is reached only with a client
            // that is connected through other APIs.
            return null;
        }
    }
}
