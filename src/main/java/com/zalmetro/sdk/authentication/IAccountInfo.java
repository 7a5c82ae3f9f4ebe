package com.zalmetro.sdk.authentication;

/**
 * A signed-in account.
 */
public interface IAccountInfo {
    AccountType getAccountType();

    String getAccessToken();
}
