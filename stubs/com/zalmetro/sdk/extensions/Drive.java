// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

/**
 * A user's drive and who owns it.
 */
public class Drive {
    public IdentitySet owner;

    public static class IdentitySet {
        public Identity user;
    }

    public static class Identity {
        public String displayName;
    }
}
