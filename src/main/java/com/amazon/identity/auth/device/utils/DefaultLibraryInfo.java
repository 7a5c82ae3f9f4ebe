package com.amazon.identity.auth.device.utils;

import com.amazon.identity.auth.device.AccountManagerConstants.OVERIDE_APP_STATE;

/**
 * The library's settings: the service stage its requests are forced to, if any.
 */
public final class DefaultLibraryInfo {
    private static OVERIDE_APP_STATE sOverrideState = OVERIDE_APP_STATE.NO_OVERRIDE;

    private DefaultLibraryInfo() {
    }

    public static synchronized OVERIDE_APP_STATE getOverrideLibraryState() {
        return sOverrideState;
    }

    public static synchronized void setOverrideAppState(OVERIDE_APP_STATE state) {
        sOverrideState = state;
    }
}
