/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A request: what is asked of the service.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

import java.io.File;

public class DownloadRequest {
    public final String authToken;
    public final String fileId;
    public final boolean inFile;
    public final File file;

    public DownloadRequest(String authToken, String fileId, boolean inFile, File file) {
        this.authToken = authToken;
        this.fileId = fileId;
        this.inFile = inFile;
        this.file = file;
    }
}
