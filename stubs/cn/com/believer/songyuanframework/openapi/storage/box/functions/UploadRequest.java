/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A request: what is asked of the service.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

import java.io.File;
import java.util.Map;

public class UploadRequest {
    public final String authToken;
    public final boolean overwrite;
    public final String destinationId;
    public final Map<String, File> files;

    public UploadRequest(String authToken, boolean overwrite, String destinationId, Map<String, File> files) {
        this.authToken = authToken;
        this.overwrite = overwrite;
        this.destinationId = destinationId;
        this.files = files;
    }
}
