package com.amazon.identity.auth.device;

/**
 * Constants of Amazon sign-in.
 */
public final class AccountManagerConstants {

    /** Which service stage requests go to: production unless forced to development or pre-production. */
    public enum OVERIDE_APP_STATE {
        NO_OVERRIDE,
        FORCE_DEVO,
        FORCE_PRE_PROD,
    }

    private AccountManagerConstants() {
    }
}
