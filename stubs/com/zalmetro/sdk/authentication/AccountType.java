// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.authentication;

/**
 * The kinds of account that can sign in.
 */
public enum AccountType {
    MicrosoftAccount,
    ActiveDirectory
}
