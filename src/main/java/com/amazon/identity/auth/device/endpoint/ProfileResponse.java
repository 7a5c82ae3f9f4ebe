/*
 * Interprets the profile endpoint's HTTP response. parse() turns a 401 into an invalid-token error
 * and any other non-200 status into a server-response error. Otherwise it reads the body as text
 * into a JSON object kept in mProfile.
 */
package com.amazon.identity.auth.device.endpoint;

import com.amazon.identity.auth.device.AuthError;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The answer of the profile endpoint: the user's profile as JSON, or an error.
 */
public class ProfileResponse implements TokenResponse {
    private final HttpResponse mResponse;
    private JSONObject mProfile;

    public ProfileResponse(HttpResponse response) {
        mResponse = response;
    }

    @Override
    public int getStatusCode() {
        return mResponse.getStatusLine().getStatusCode();
    }

    @Override
    public void parse() throws AuthError {
        // 401 is checked before the general non-200 case, so a rejected token gets its own error
        // kind rather than the server-response one.
        if (getStatusCode() == 401) {
            throw new AuthError("The access token is not valid", AuthError.ERROR_TYPE.ERROR_INVALID_TOKEN);
        }
        if (getStatusCode() != 200) {
            throw new AuthError("Profile request failed with HTTP " + getStatusCode(), AuthError.ERROR_TYPE.ERROR_SERVER_RESPONSE);
        }
        // Read failures and malformed JSON are each wrapped with their cause and their own error
        // kind.
        try {
            mProfile = new JSONObject(EntityUtils.toString(mResponse.getEntity()));
        } catch (IOException e) {
            throw new AuthError("Profile could not be read", e, AuthError.ERROR_TYPE.ERROR_IO);
        } catch (JSONException e) {
            throw new AuthError("Profile is not JSON", e, AuthError.ERROR_TYPE.ERROR_JSON);
        }
    }
}
