/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A request: what is asked of the service.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

public class GetAuthTokenRequest {
    public final String apiKey;
    public final String ticket;

    public GetAuthTokenRequest(String apiKey, String ticket) {
        this.apiKey = apiKey;
        this.ticket = ticket;
    }
}
