/*
 * Base of HTTPS requests to sign-in endpoints. Subclasses supply the host for the options stored
 * at construction, the endpoint path, the HTTP request and the parsing of its response, while this
 * class builds the URL from them and collects the headers. initializeHeaders() empties the header
 * list, so any header added through addHeader before it is lost; call it first, then add headers.
 */
package com.amazon.identity.auth.device.endpoint;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to an Amazon sign-in endpoint over HTTPS: its address is the host for the options
 * and the endpoint path, and it carries the app's name and version in its headers.
 */
public abstract class AbstractTokenRequest implements RequestUrlBuilder {
    private final String mAppName;
    private final String mAppVersion;
    private final String mLibVersion;
    private final Bundle mOptions;
    private final List<Header> mHeaders = new ArrayList<Header>();

    protected AbstractTokenRequest(String appName, String appVersion, String libVersion, Bundle options) {
        mAppName = appName;
        mAppVersion = appVersion;
        mLibVersion = libVersion;
        mOptions = options;
    }

    protected abstract TokenResponse generateTokenResponse(HttpResponse response);

    protected abstract void addRequestInfoParameters() throws AuthError;

    public abstract String getEndPoint();

    public abstract String getHost(Bundle configOptions);

    public abstract HttpRequestBase getRequest() throws AuthError;

    protected abstract void consumeRequestContent() throws IOException;

    protected abstract void updateEntity() throws UnsupportedEncodingException, IOException;

    public void initializeHeaders() throws AuthError {
        mHeaders.clear();
    }

    protected void addHeader(Header header) {
        mHeaders.add(header);
    }

    @Override
    public int getPort() {
        // Fixed to the HTTPS default port, matching the https scheme that getRequestUrl puts in
        // front of the host.
        return 443;
    }

    @Override
    public String getRequestUrl() throws AuthError {
        return "https://" + getHost(mOptions) + getEndPoint();
    }
}
