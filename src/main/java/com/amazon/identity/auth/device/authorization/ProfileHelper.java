package com.amazon.identity.auth.device.authorization;

/**
 * Fetches the signed-in user's profile; its name tags the profile request's log lines.
 */
public final class ProfileHelper {
    private ProfileHelper() {
    }
}
