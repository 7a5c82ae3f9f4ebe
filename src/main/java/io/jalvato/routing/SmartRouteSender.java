/*
 * Queues one POST per route that has a description, with the body {"android": {"deeplink",
 * "description"}}, through RequestOperator. The requests are therefore held until the install
 * check finishes. Routes that keep the "(none)" default have a null description and are skipped.
 */
package io.jalvato.routing;

import io.jalvato.networking.ABRequest;
import io.jalvato.networking.Param;
import io.jalvato.networking.RequestOperator;

import java.util.List;

/**
 * Sending app router list to the server.
 *
 */
public class SmartRouteSender {
    private static final String URL = "https://core.sdk-service.example/mobile/apps/routings";

    public static void send(List<Route> routes) {
        for (Route route : routes) {
            if (route.description != null) {
                Param data = new Param()
                        .put("android", new Param()
                                .put("deeplink", route.route)
                                .put("description", route.description));
                RequestOperator queue = RequestOperator.getInstance();
                queue.enqueue(new ABRequest("POST", URL).setParameter(data));
            }
        }
    }
}
