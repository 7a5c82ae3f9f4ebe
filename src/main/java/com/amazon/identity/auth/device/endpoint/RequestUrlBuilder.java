/*
 * Contract for request types that supply their full request URL, domain and port.
 */
package com.amazon.identity.auth.device.endpoint;

import com.amazon.identity.auth.device.AuthError;

public interface RequestUrlBuilder
{
    public abstract String getRequestUrl() throws AuthError;

    public abstract String getDomain();

    public abstract int getPort();
}
