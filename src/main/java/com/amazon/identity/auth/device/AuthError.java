/*
 * Exception for sign-in failures whose message carries the error kind: the detail text is followed
 * by the ERROR_TYPE name in parentheses, e.g. "Profile is not JSON (ERROR_JSON)".
 */
package com.amazon.identity.auth.device;

/**
 * An error of Amazon sign-in, with its kind.
 */
public class AuthError extends Exception {
    private static final long serialVersionUID = 1L;

    public enum ERROR_TYPE {
        ERROR_INVALID_GRANT,
        ERROR_INVALID_TOKEN,
        ERROR_SERVER_RESPONSE,
        ERROR_JSON,
        ERROR_IO,
    }

    public AuthError(String detailMessage, ERROR_TYPE type) {
        super(detailMessage + " (" + type + ")");
    }

    public AuthError(String detailMessage, Throwable cause, ERROR_TYPE type) {
        super(detailMessage + " (" + type + ")", cause);
    }
}
