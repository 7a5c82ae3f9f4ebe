/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt).
 */
package cn.com.believer.songyuanframework.openapi.storage.box.objects;

public class BoxException extends Exception {
    public BoxException(String message) {
        super(message);
    }
}
