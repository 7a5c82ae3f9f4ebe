// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.authentication;

/**
 * A signed-in account.
 */
public interface IAccountInfo {
    AccountType getAccountType();

    String getAccessToken();
}
