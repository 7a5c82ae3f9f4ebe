package com.zalmetro.sdk.authentication;

/**
 * The kinds of account that can sign in.
 */
public enum AccountType {
    MicrosoftAccount,
    ActiveDirectory
}
