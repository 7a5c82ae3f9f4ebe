/*
 * Wraps an HTTP status and body; any status of 400 or more, including 1000, counts as failed.
 */
package io.jalvato.networking;

/**
 * A wrapper class of Http response.
 *
 */
public class ABResponse {
    public int status;
    public String body;

    public ABResponse(int status) {
        this.status = status;
    }

    public ABResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public boolean isFailed() {
        return status >= 400;
    }

}
