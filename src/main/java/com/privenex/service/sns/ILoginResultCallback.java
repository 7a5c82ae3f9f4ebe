package com.privenex.service.sns;

/**
 * Told how a social network sign-in ended.
 */
public interface ILoginResultCallback {
    void onSuccess();

    void onError(SnsHelper.ErrorType errorType);
}
