/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A request: what is asked of the service.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

public class RenameRequest {
    public final String apiKey;
    public final String authToken;
    public final String target;
    public final String targetId;
    public final String newName;

    public RenameRequest(String apiKey, String authToken, String target, String targetId, String newName) {
        this.apiKey = apiKey;
        this.authToken = authToken;
        this.target = target;
        this.targetId = targetId;
        this.newName = newName;
    }
}
