/*
 * Builds an authenticated GET to the user profile endpoint, sends the stored token as a bearer
 * Authorization header, and wraps the reply in a ProfileResponse. The host is chosen when it is
 * requested. The app's own manifest metadata may first push a development or pre-production
 * override into DefaultLibraryInfo. The library override state then picks an "api" prefix, which
 * is joined to the domain. No body is ever built, so the parameter, content and entity hooks stay
 * empty.
 */
package com.amazon.identity.auth.device.endpoint;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.amazon.identity.auth.device.AccountManagerConstants;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.ProfileHelper;
import com.amazon.identity.auth.device.utils.DefaultLibraryInfo;
import com.amazon.identity.auth.device.utils.MAPLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicHeader;

public class ProfileRequest extends AbstractTokenRequest
{
    private static final String LOG_TAG = ProfileHelper.class.getName();

    private static final String PROFILE_ENDPOINT = "/user/profile";

    private static final String AUTHORIZATION = "Authorization";

    private static final String BEARER_PREFIX = "Bearer ";

    private static final String API_PREFIX = "api";
    public static final String API_PREFIX_PRE_PROD = "api.pre-prod";
    public static final String API_PREFIX_DEVO = "api.integ";

    /**
     * Set only by the constructor and read only when headers are built.
     */
    private String mAuthzToken;

    private final Context mContext;

    public ProfileRequest(final String appName, final String appVersion,
            final String libVersion, final Bundle options, final String authzToken,
            final Context context)
    {
        super(appName, appVersion, libVersion, options);

        mAuthzToken = authzToken;
        mContext = context;
    }

    @Override
    protected TokenResponse generateTokenResponse(HttpResponse response)
    {
        return new ProfileResponse(response);
    }

    /**
     * No request parameters are sent; the token travels in the header alone.
     */
    @Override
    protected void addRequestInfoParameters() throws AuthError
    {}

    @Override
    public String getEndPoint()
    {
        return PROFILE_ENDPOINT;
    }

    @Override
    public void initializeHeaders() throws AuthError
    {
        // Base headers come first, then the bearer header; for example, token "abc" gives
        // "Authorization: Bearer abc".
        super.initializeHeaders();
        addHeader(new BasicHeader(AUTHORIZATION, BEARER_PREFIX + mAuthzToken));
    }

    @Override
    public String getDomain()
    {
        return ".amazon.com";
    }

    @Override
    public String getHost(final Bundle configOptions)
    {
        // Runs on every host lookup, so the app's metadata is checked before the prefix is picked;
        // it can set an override but never clears one.
        updateAppState();

        String prefix;

        switch (DefaultLibraryInfo.getOverrideLibraryState())
        {
            // Any state other than the two forced ones falls back to the plain prefix, which gives
            // "api.amazon.com".
            default:
                prefix = API_PREFIX;
                break;

            case FORCE_DEVO:
                prefix = API_PREFIX_DEVO;
                break;

            case FORCE_PRE_PROD:
                prefix = API_PREFIX_PRE_PROD;
                break;
        }

        // For example, FORCE_DEVO yields "api.integ.amazon.com".
        final String host = prefix + getDomain();
        MAPLog.i(LOG_TAG, "host for request: ".concat(host));

        return host;
    }

    @Override
    public HttpRequestBase getRequest() throws AuthError
    {
        // The full URL comes from getRequestUrl; a GET carries no entity.
        return new HttpGet(getRequestUrl());
    }

    @Override
    protected void consumeRequestContent() throws IOException
    {}

    /**
     * Empty because a GET has no body to encode.
     */
    @Override
    protected void updateEntity() throws UnsupportedEncodingException, IOException
    {}

    private void updateAppState()
    {
        String hostType = getHostType(mContext, mContext.getPackageName());
        // The comparisons are case-insensitive and safe on null, so a null host type sets no
        // override, and neither does the default "www".
        if ("development".equalsIgnoreCase(hostType))
        {
            DefaultLibraryInfo
                    .setOverrideAppState(AccountManagerConstants.OVERIDE_APP_STATE.FORCE_DEVO);
        }
        else if ("gamma".equalsIgnoreCase(hostType))
        {
            DefaultLibraryInfo
                    .setOverrideAppState(AccountManagerConstants.OVERIDE_APP_STATE.FORCE_PRE_PROD);
        }
    }

    private String getHostType(final Context context, final String packageName)
    {
        // Stays "www" only when the package is not found or has no metadata.
        String hostType = "www";
        try
        {
            final ApplicationInfo applicationInfo =
                    context.getPackageManager().getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);

            if (applicationInfo.metaData != null)
            {
                // Bundle.getString returns null if the "host.type" key is absent, which replaces
                // "www".
                hostType = applicationInfo.metaData.getString("host.type");
                MAPLog.d(LOG_TAG, "Host Type " + hostType + " found in package " + packageName);
            }
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            MAPLog.d(LOG_TAG, "No host type found in package " + packageName);
        }
        return hostType;
    }
}
