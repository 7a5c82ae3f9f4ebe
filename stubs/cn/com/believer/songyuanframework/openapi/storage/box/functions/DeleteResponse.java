/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). The service's answer to a request.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

public class DeleteResponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
