// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.core;

import com.zalmetro.sdk.authentication.MSAAuthenticator;
import com.zalmetro.sdk.logger.ILogger;

/**
 * What a client is built from: how it signs in and where it logs.
 */
public interface IClientConfig {
    MSAAuthenticator getAuthenticator();

    ILogger getLogger();
}
