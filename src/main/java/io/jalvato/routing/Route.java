/*
 * Describes one deeplink pattern and its activity; the annotation default "(none)" is stored as a
 * null description.
 */
package io.jalvato.routing;

public class Route {
    public String route;
    public String description;
    public Class activity;

    public Route(String route, String description, Class activity) {
        this.route = route;
        this.description = "(none)".equals(description) ? null : description;
        this.activity = activity;
    }
}
