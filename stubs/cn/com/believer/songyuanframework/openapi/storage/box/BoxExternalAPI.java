/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt).
 */
package cn.com.believer.songyuanframework.openapi.storage.box;

import cn.com.believer.songyuanframework.openapi.storage.box.functions.*;
import cn.com.believer.songyuanframework.openapi.storage.box.objects.BoxException;

import java.io.IOException;

public interface BoxExternalAPI {
    GetTicketResponse getTicket(GetTicketRequest request) throws IOException, BoxException;

    GetAuthTokenResponse getAuthToken(GetAuthTokenRequest request) throws IOException, BoxException;

    GetAccountTreeResponse getAccountTree(GetAccountTreeRequest request) throws IOException, BoxException;

    CreateFolderResponse createFolder(CreateFolderRequest request) throws IOException, BoxException;

    DeleteResponse delete(DeleteRequest request) throws IOException, BoxException;

    RenameResponse rename(RenameRequest request) throws IOException, BoxException;

    MoveResponse move(MoveRequest request) throws IOException, BoxException;

    UploadResponse upload(UploadRequest request) throws IOException, BoxException;

    void download(DownloadRequest request) throws IOException, BoxException;
}
