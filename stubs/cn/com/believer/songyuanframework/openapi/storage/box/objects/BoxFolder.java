/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A folder on Box.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.objects;

public class BoxFolder {
    private String folderId;

    public String getFolderId() {
        return folderId;
    }
}
