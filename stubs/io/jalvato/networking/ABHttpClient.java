package io.jalvato.networking;

import java.io.IOException;

/**
 * Stand-in for the client that sends requests to the attribution service. That service is not
 * rebuilt here and is not reached from this build: every call fails as a network error does, so
 * the request waits in the queue of failed requests.
 */
public class ABHttpClient {

    public ABResponse call(ABRequest request) throws IOException {
        throw new IOException("The attribution service is not reachable: " + request.getMethod() + " " + request.getUrl());
    }
}
