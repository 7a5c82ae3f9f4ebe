/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt).
 */
package cn.com.believer.songyuanframework.openapi.storage.box.factories;

import cn.com.believer.songyuanframework.openapi.storage.box.functions.*;

import java.io.File;
import java.util.Map;

public class BoxRequestFactory {
    public static GetTicketRequest createGetTicketRequest(String apiKey) {
        return new GetTicketRequest(apiKey);
    }

    public static GetAuthTokenRequest createGetAuthTokenRequest(String apiKey, String ticket) {
        return new GetAuthTokenRequest(apiKey, ticket);
    }

    public static GetAccountTreeRequest createGetAccountTreeRequest(String apiKey, String authToken, String folderId, String[] params) {
        return new GetAccountTreeRequest(apiKey, authToken, folderId, params);
    }

    public static CreateFolderRequest createCreateFolderRequest(String apiKey, String authToken, String parentId, String name, boolean share) {
        return new CreateFolderRequest(apiKey, authToken, parentId, name, share);
    }

    public static DeleteRequest createDeleteRequest(String apiKey, String authToken, String target, String targetId) {
        return new DeleteRequest(apiKey, authToken, target, targetId);
    }

    public static RenameRequest createRenameRequest(String apiKey, String authToken, String target, String targetId, String newName) {
        return new RenameRequest(apiKey, authToken, target, targetId, newName);
    }

    public static MoveRequest createMoveRequest(String apiKey, String authToken, String target, String targetId, String destinationId) {
        return new MoveRequest(apiKey, authToken, target, targetId, destinationId);
    }

    public static UploadRequest createUploadRequest(String authToken, boolean overwrite, String destinationId, Map<String, File> files) {
        return new UploadRequest(authToken, overwrite, destinationId, files);
    }

    public static DownloadRequest createDownloadRequest(String authToken, String fileId, boolean inFile, File file) {
        return new DownloadRequest(authToken, fileId, inFile, file);
    }
}
