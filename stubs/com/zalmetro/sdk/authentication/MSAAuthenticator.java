// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.authentication;

import com.zalmetro.sdk.concurrency.ICallback;

/**
 * Stand-in for the Microsoft account sign-in of an app id and scopes (the sign-in service is not
 * rebuilt here): signing in signs the drive stand-in's owner in at once, with a session token.
 */
public abstract class MSAAuthenticator {

    private static int sSession = 0;
    private IAccountInfo mAccountInfo;

    public abstract String getClientId();

    public abstract String[] getScopes();

    public void login(final ICallback<IAccountInfo> callback) {
        final String token = "standin-token-" + (++sSession);
        mAccountInfo = new IAccountInfo() {
            @Override
            public AccountType getAccountType() {
                return AccountType.MicrosoftAccount;
            }

            @Override
            public String getAccessToken() {
                return token;
            }
        };
        callback.success(mAccountInfo);
    }

    /** The signed-in account, or null. */
    public IAccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public void logout(final ICallback<Void> callback) {
        mAccountInfo = null;
        callback.success(null);
    }
}
