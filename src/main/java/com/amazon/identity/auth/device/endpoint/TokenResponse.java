package com.amazon.identity.auth.device.endpoint;

import com.amazon.identity.auth.device.AuthError;

/** Defines the interface for a response to an {@link AbstractTokenRequest}.
 */
public interface TokenResponse
{
    /** @return The status code of the HTTP Response.*/
    public int getStatusCode() throws AuthError;

    /** Parse the token response from the service. */
    public void parse() throws AuthError;
}
