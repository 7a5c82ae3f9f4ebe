package com.privenex.service.sns;

/**
 * Told how a share to a social network ended; a success carries the post's id.
 */
public interface IShareResultCallback {
    void onSuccess(String postId);

    void onCancel();

    void onError(SnsHelper.ErrorType errorType);
}
