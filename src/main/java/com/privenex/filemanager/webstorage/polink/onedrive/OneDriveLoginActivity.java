/*
 * Runs the interactive sign-in that OneDriveServiceOperation.login waits on. onCreate builds an
 * SDK client from a config that carries the client id and scopes. When the build succeeds, the
 * access token and client go into OneDriveServiceOperation's static fields, and requestAccountName
 * fetches the drive to read the owner's display name. A failed login, a failed drive fetch and a
 * successful drive fetch all end in finish. finish resumes the static listener, so the waiting
 * login call wakes up and checks what was stored.
 */
package com.privenex.filemanager.webstorage.polink.onedrive;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.common.constants.EStorageType;
import com.zalmetro.sdk.authentication.MSAAuthenticator;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.core.DefaultClientConfig;
import com.zalmetro.sdk.core.IClientConfig;
import com.zalmetro.sdk.extensions.Drive;
import com.zalmetro.sdk.extensions.IOneDriveClient;
import com.zalmetro.sdk.extensions.OneDriveClient;
import com.zalmetro.sdk.logger.LoggerLevel;

public class OneDriveLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createOneDriveClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private IClientConfig createConfig() {
        final MSAAuthenticator msaAuthenticator = new MSAAuthenticator() {
            @Override
            public String getClientId() {
                return OneDriveConstants.CLINET_ID;
            }

            @Override
            public String[] getScopes() {
                return OneDriveConstants.SCOPES;
            }
        };

        // The authenticator is anonymous and returns the constants on each call. Changing the
        // client id or scopes in OneDriveConstants therefore changes what this login requests.
        final IClientConfig config = DefaultClientConfig.createWithAuthenticator(msaAuthenticator);
        config.getLogger().setLoggingLevel(LoggerLevel.Debug);

        return config;
    }

    /**
     * The SDK shows its sign-in flow over this activity and reports back through the callback. A
     * null result is ignored: nothing is stored and finish is not called from this path.
     */
    synchronized void createOneDriveClient() {
        new OneDriveClient.Builder().fromConfig(createConfig()).loginAndBuildClient(OneDriveLoginActivity.this,
                new ICallback<IOneDriveClient>() {
                    @Override
                    public void success(final IOneDriveClient result) {
                        if (result != null) {
                            // The token is stored before the client and the account name. login
                            // later requires this token, together with a non-empty name.
                            OneDriveServiceOperation.sAuthToken = result.getAuthenticator().getAccountInfo()
                                    .getAccessToken();
                            OneDriveServiceOperation.mClient.set(result);
                            requestAccountName();
                        }
                    }

                    @Override
                    public void failure(final ClientException error) {
                        finish();
                    }
                });
    }

    public synchronized void requestAccountName() {
        if (OneDriveServiceOperation.mClient.get() != null) {
            OneDriveServiceOperation.mClient.get().getDrive().buildRequest().get(new ICallback<Drive>() {

                @Override
                public void success(final Drive result) {
                    // An empty display name is replaced with the storage type's string, so a
                    // successful fetch still gives login a name to check.
                    OneDriveServiceOperation.sAccountName = result.owner.user.displayName;
                    if (TextUtils.isEmpty(OneDriveServiceOperation.sAccountName)) {
                        OneDriveServiceOperation.sAccountName = EStorageType.OneDrive.toString();
                    }
                    finish();
                }

                @Override
                public void failure(final ClientException ex) {
                    // Clearing the name makes login return 4001 even though a token and client
                    // were already stored.
                    OneDriveServiceOperation.sAccountName = null;
                    finish();
                }
            });
        }
    }

    @Override
    public void finish() {

        // wsListener is created by login before it starts this activity, and login stays paused
        // until this call resumes it. Any way of closing the activity that skips finish leaves
        // login waiting.
        OneDriveServiceOperation.wsListener.resumeWebStorageData();

        super.finish();
    }

}
