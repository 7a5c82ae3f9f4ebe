// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.core;

/**
 * An error of a client request.
 */
public class ClientException extends RuntimeException {
    public ClientException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
