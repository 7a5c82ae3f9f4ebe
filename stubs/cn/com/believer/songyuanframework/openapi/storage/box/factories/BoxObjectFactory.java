/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt).
 */
package cn.com.believer.songyuanframework.openapi.storage.box.factories;

import cn.com.believer.songyuanframework.openapi.storage.box.objects.BoxAbstractFile;

public class BoxObjectFactory {
    public static BoxAbstractFile createBoxAbstractFile() {
        return new BoxAbstractFile();
    }
}
