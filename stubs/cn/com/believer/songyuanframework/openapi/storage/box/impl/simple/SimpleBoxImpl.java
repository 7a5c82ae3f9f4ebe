/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). Every request fails as the service cannot be reached.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.impl.simple;

import cn.com.believer.songyuanframework.openapi.storage.box.BoxExternalAPI;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.*;
import cn.com.believer.songyuanframework.openapi.storage.box.objects.BoxException;

import java.io.IOException;

/**
 * Each call here throws an IOException at once and sends nothing, unlike the library's
 * implementation, which sends the request to the Box service over HTTP.
 */
public class SimpleBoxImpl implements BoxExternalAPI {

    private static IOException unreachable() {
        return new IOException("The Box service is not reachable");
    }

    @Override
    public GetTicketResponse getTicket(GetTicketRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public GetAuthTokenResponse getAuthToken(GetAuthTokenRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public GetAccountTreeResponse getAccountTree(GetAccountTreeRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public CreateFolderResponse createFolder(CreateFolderRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public DeleteResponse delete(DeleteRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public RenameResponse rename(RenameRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public MoveResponse move(MoveRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public UploadResponse upload(UploadRequest request) throws IOException, BoxException {
        throw unreachable();
    }

    @Override
    public void download(DownloadRequest request) throws IOException, BoxException {
        throw unreachable();
    }
}
