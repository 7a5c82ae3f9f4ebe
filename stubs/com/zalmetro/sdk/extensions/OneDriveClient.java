// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

import android.app.Activity;

import com.zalmetro.sdk.authentication.IAccountInfo;
import com.zalmetro.sdk.authentication.MSAAuthenticator;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.IClientConfig;

/**
 * The OneDrive client of a configuration; it is built once its authenticator has signed in.
 */
public class OneDriveClient implements IOneDriveClient {
    private final IClientConfig mConfig;

    private OneDriveClient(final IClientConfig config) {
        mConfig = config;
    }

    @Override
    public MSAAuthenticator getAuthenticator() {
        return mConfig.getAuthenticator();
    }

    @Override
    public OneDriveRequest getDrive() {
        return new OneDriveRequest();
    }

    public static class Builder {
        private IClientConfig mConfig;

        public Builder fromConfig(final IClientConfig config) {
            mConfig = config;
            return this;
        }

        /** Signs in through the configuration's authenticator, then hands over the client. */
        public void loginAndBuildClient(final Activity activity, final ICallback<IOneDriveClient> callback) {
            mConfig.getAuthenticator().login(new ICallback<IAccountInfo>() {
                @Override
                public void success(final IAccountInfo accountInfo) {
                    callback.success(new OneDriveClient(mConfig));
                }

                @Override
                public void failure(final ClientException ex) {
                    mConfig.getLogger().logError("Sign-in failed", ex);
                    callback.failure(ex);
                }
            });
        }
    }
}
