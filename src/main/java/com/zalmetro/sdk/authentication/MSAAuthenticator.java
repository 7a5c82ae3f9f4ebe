package com.zalmetro.sdk.authentication;

import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;

/**
 * Microsoft account sign-in for an app id and scopes. The Microsoft account service is not
 * rebuilt here: signing in fails, so no account is ever signed in.
 */
public abstract class MSAAuthenticator {

    public abstract String getClientId();

    public abstract String[] getScopes();

    public void login(final ICallback<IAccountInfo> callback) {
        callback.failure(new ClientException("Microsoft account sign-in is not available", null));
    }

    /** The signed-in account, or null. */
    public IAccountInfo getAccountInfo() {
        return null;
    }

    public void logout(final ICallback<Void> callback) {
        callback.success(null);
    }
}
