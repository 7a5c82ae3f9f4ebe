/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A request: what is asked of the service.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

public class CreateFolderRequest {
    public final String apiKey;
    public final String authToken;
    public final String parentId;
    public final String name;
    public final boolean share;

    public CreateFolderRequest(String apiKey, String authToken, String parentId, String name, boolean share) {
        this.apiKey = apiKey;
        this.authToken = authToken;
        this.parentId = parentId;
        this.name = name;
        this.share = share;
    }
}
