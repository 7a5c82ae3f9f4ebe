/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). The outcome of one uploaded file.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.objects;

public class UploadResult {
    private BoxAbstractFile file;

    public BoxAbstractFile getFile() {
        return file;
    }
}
