/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A request: what is asked of the service.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

public class GetAccountTreeRequest {
    public final String apiKey;
    public final String authToken;
    public final String folderId;
    public final String[] params;

    public GetAccountTreeRequest(String apiKey, String authToken, String folderId, String[] params) {
        this.apiKey = apiKey;
        this.authToken = authToken;
        this.folderId = folderId;
        this.params = params;
    }
}
