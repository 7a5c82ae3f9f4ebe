/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt).
 */
package cn.com.believer.songyuanframework.openapi.storage.box.impl.simple.core;

import java.util.Properties;

public class BoxHTTPManager {
    private static final BoxHTTPManager INSTANCE = new BoxHTTPManager();
    private final Properties config = new Properties();

    public static BoxHTTPManager getBoxHTTPManager() {
        return INSTANCE;
    }

    /** The HTTP settings; none, as no service is reached. */
    public Properties getConfig() {
        return config;
    }
}
