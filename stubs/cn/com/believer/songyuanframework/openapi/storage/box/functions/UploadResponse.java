/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). The service's answer to a request.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.functions;

import cn.com.believer.songyuanframework.openapi.storage.box.objects.UploadResult;

import java.util.ArrayList;
import java.util.List;

public class UploadResponse {
    private String status;
    private final List<UploadResult> uploadResultList = new ArrayList<UploadResult>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<UploadResult> getUploadResultList() {
        return uploadResultList;
    }
}
