package com.privenex.service.sns;

import android.content.Intent;

/**
 * Sign-in and sharing through a social network account.
 */
public interface SnsHelper {

    /** Why a sign-in or share failed: in the network's own SDK, or elsewhere. */
    enum ErrorType {
        NATIVE,
        ETC
    }

    SnsHelper init();

    void login();

    void logout();

    void connect();

    void disconnect();

    void share(Object shareData);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
