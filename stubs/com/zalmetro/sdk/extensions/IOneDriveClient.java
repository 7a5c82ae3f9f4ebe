// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.authentication.MSAAuthenticator;

/**
 * A signed-in OneDrive client: its authenticator and the requests on the user's drive.
 */
public interface IOneDriveClient {
    MSAAuthenticator getAuthenticator();

    OneDriveRequest getDrive();
}
