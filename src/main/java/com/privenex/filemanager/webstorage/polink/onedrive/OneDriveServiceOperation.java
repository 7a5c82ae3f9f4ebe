/*
 * Performs the OneDrive file operations for a caller that expects plain integer result codes.
 * login starts OneDriveLoginActivity and waits on the static listener, while the activity fills
 * the static client, token and account name. The file operations reach that client through
 * getOneDriveClient. Each one maps the path "/" to the root id, sends one SDK request, and turns
 * the returned items into FileInfo objects in a list or parcel that the caller supplies. The
 * callback records 4000 or 4001 in mOperationResult before it resumes the waiting thread. Download
 * and upload also broadcast byte counts to a package and action that the caller names.
 */
package com.privenex.filemanager.webstorage.polink.onedrive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privenex.common.WsLog;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.webstorage.parcel.FileInfo;
import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.concurrency.IProgressCallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.extensions.Folder;
import com.zalmetro.sdk.extensions.IOneDriveClient;
import com.zalmetro.sdk.extensions.Item;
import com.zalmetro.sdk.options.Option;
import com.zalmetro.sdk.options.QueryOption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.FileUtils;

/**
 * Runs each OneDrive operation synchronously. It starts an asynchronous SDK request, then blocks
 * the calling thread on a listener of its own until the request's callback resumes it. The results
 * are 4000 for success and 4001 for failure.
 */
public class OneDriveServiceOperation {

    public static final String TAG = OneDriveServiceOperation.class.getSimpleName();

    private Context mContext;
    /**
     * The result code is written by callbacks on the SDK's threads and read by the caller after it
     * is resumed. Operations on the same instance share this single field.
     */
    private int mOperationResult = 4000;

    /**
     * These static fields are shared between the login activity and every instance. They stay set
     * until logout clears them. wsListener is the listener that login waits on and the login
     * activity's finish resumes; every other operation waits on a local listener, so operations
     * that run at once do not resume each other's.
     */
    public static final AtomicReference<IOneDriveClient> mClient = new AtomicReference<IOneDriveClient>();
    /**
     * The streams of the download in progress. They are kept so that cancelAction can close them
     * from another thread, and they keep their values after the copy ends.
     */
    private OutputStream mDownLoadOutputStream;
    private InputStream mDownLoadInputStream;
    public static WebStorageListener wsListener;

    /**
     * Both values are written by the login activity. login treats an empty or null value as a
     * failed sign-in.
     */
    public static String sAuthToken = null;
    public static String sAccountName = null;

    public OneDriveServiceOperation(Context oContext) {
        mContext = oContext;
    }

    /**
     * Synchronized, so login calls on the same instance run one at a time. Each call replaces the
     * static wsListener before it starts the activity, because a used listener returns from pause
     * at once.
     */
    synchronized public int login() {

        wsListener = new WebStorageListener();
        Intent oIntent = new Intent(mContext, OneDriveLoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when mContext is not an activity. The other two flags
        // keep the sign-in screen out of recents and start it without a transition.
        oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        oIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        oIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mContext.startActivity(oIntent);

        try {
            // Waits until the activity's finish resumes the listener (also when that came first).
            // This applies to every operation below.
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            return 4001;
        }

        // Example: the client was built but the drive fetch failed, so the token is set and the
        // name is null, and login returns 4001.
        if(TextUtils.isEmpty(sAuthToken) == false && TextUtils.isEmpty(sAccountName) == false )
            return 4000;

        WsLog.d(TAG, "No Token or Empty name");
        return 4001;
    }

    /**
     * On success, logout drops the client and the account data. After that, the file operations
     * throw from getOneDriveClient until login runs again.
     */
    public int logout() {

        final WebStorageListener wsListener = new WebStorageListener();
        // With no client there is nothing to sign out of, so logout returns 4001 at once without
        // waiting.
        if (mClient.get() == null ) {
            mOperationResult = 4001;
            return mOperationResult;
        }
        mClient.get().getAuthenticator().logout(new ICallback<Void>() {

            @Override
            public void success(Void result) {
                mClient.set(null);
                clearAccountData();
                mOperationResult = 4000;
                wsListener.resumeWebStorageData();
            }

            @Override
            public void failure(ClientException ex) {
                WsLog.d(TAG,"logout : " + ex.getLocalizedMessage());
                mOperationResult = 4001;
                wsListener.resumeWebStorageData();
            }
        });
        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            return 4001;
        }
        return mOperationResult;
    }

    /**
     * Appends one parcel for each child of the folder to fileList and leaves any earlier entries
     * in place. Each parcel's parentPath is the caller's path, not the path the service reports.
     */
    synchronized public int getFileList(String id, String path, ArrayList<FileInfoParcel> fileList)
    {
        final WebStorageListener wsListener = new WebStorageListener();

        String currentFolderId;
        if (path.equals("/")) {
            currentFolderId = OneDriveConstants.ROOT_PATH;
        }
        else {
            currentFolderId = id;
        }

        ICallback<Item> iCallback = new ICallback<Item>() {
            @Override
            public void success(final Item result) {
                // Only the children on the current page are added.
                List<Item> oFileList = result.children.getCurrentPage();
                for (Item oFileObject : oFileList) {
                    FileInfoParcel fileInfoParcel = new FileInfoParcel();
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.id = oFileObject.id;
                    // An item counts as a folder when the service returned a folder facet for it.
                    // Anything else, including a file, becomes a non-folder.
                    fileInfo.isFolder = (oFileObject.folder != null) ? true : false;
                    fileInfo.parentPath = path;
                    fileInfo.name = oFileObject.name;
                    fileInfo.size = oFileObject.size;
                    // updateTime is in milliseconds since the epoch, taken from the Calendar the
                    // SDK returns.
                    fileInfo.updateTime = oFileObject.lastModifiedDateTime.getTimeInMillis();
                    fileInfoParcel.setFileInfo(fileInfo);

                    fileList.add(fileInfoParcel);
                }
                mOperationResult = 4000;
                wsListener.resumeWebStorageData();

            }

            @Override
            public void failure(final ClientException ex) {
                WsLog.d(TAG,"getFileList : " + ex.getLocalizedMessage());
                mOperationResult = 4001;
                wsListener.resumeWebStorageData();
            }
        };
        // The expand option returns the children in the same response, so the folder is listed
        // with one request. If no client is stored, getOneDriveClient throws here before any wait
        // starts.
        getOneDriveClient().getDrive().getItems(currentFolderId).buildRequest()
        .expand(getExpansionOptions(getOneDriveClient()))
        .get(iCallback);

        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            return 4001;
        }

        return mOperationResult;
    }

    /**
     * Creates a folder named after the last segment of newFolderPath, inside the folder given by
     * id, or inside root when targetPath is "/". For example, newFolderPath "/docs/new" under
     * targetPath "/" creates "new" in root.
     */
    public int createFolder(String id, String targetPath, String newFolderPath, FileInfoParcel fileInfoParcel){

        final WebStorageListener wsListener = new WebStorageListener();

        final ICallback<Item> oCallback = new ICallback<Item>() {

            @Override
            public void failure(final ClientException error) {
                WsLog.d(TAG,"createFolder : " + error.getLocalizedMessage());
                mOperationResult = 4001;
                wsListener.resumeWebStorageData();
            }

            @Override
            public void success(final Item createdItem) {
                FileInfo resultFileInfo = new FileInfo();
                resultFileInfo.id = createdItem.id;
                resultFileInfo.name = createdItem.name;
                // Here parentPath comes from the service's parent reference, unlike getFileList
                // and upload, which copy the path the caller passed.
                resultFileInfo.parentPath = createdItem.parentReference.path;
                resultFileInfo.isFolder  = true;
                resultFileInfo.updateTime = createdItem.createdDateTime.getTimeInMillis();
                resultFileInfo.size = createdItem.size;
                fileInfoParcel.setFileInfo(resultFileInfo);

                mOperationResult = 4000;
                wsListener.resumeWebStorageData();
            }
        };

        String folderID = id;
        if (targetPath.equals("/")) {
            folderID = OneDriveConstants.ROOT_PATH;
        }

        Item newItem = new Item();
        newItem.name = FmFileUtil.getFileName(newFolderPath);
        newItem.folder = new Folder();
        getOneDriveClient().getDrive().getItems(folderID).getChildren().buildRequest().create(newItem,
                oCallback);

        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            return 4001;
        }

        return mOperationResult;
    }

    public int delete(String id, final String path, boolean isFolder) {
        final WebStorageListener wsListener = new WebStorageListener();

        getOneDriveClient().getDrive().getItems(id).buildRequest().delete(new ICallback<Void>() {
            @Override
            public void success(final Void response) {
                mOperationResult = 4000;
                wsListener.resumeWebStorageData();
            }

            @Override
            public void failure(final ClientException ex) {
                WsLog.d(TAG,"delete : " + ex.getLocalizedMessage());
                mOperationResult = 4001;
                wsListener.resumeWebStorageData();
            }
        });

        // An interrupt here does not return early. The code is set to 4001 and then returned like
        // any other result.
        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            mOperationResult = 4001;
        }

        return mOperationResult;
    }

    /**
     * Gives the item a new name: the last segment of newPath.
     */
    public int rename(String id, String newPath) {
        final WebStorageListener wsListener = new WebStorageListener();

        Item item = new Item();
        item.name = FmFileUtil.getFileName(newPath);
        // The patch body holds only the new name, so the item keeps its parent folder.
        getOneDriveClient().getDrive().getItems(id).buildRequest().patch(item, new ICallback<Item>() {
            @Override
            public void success(final Item result) {
                mOperationResult = 4000;
                wsListener.resumeWebStorageData();
            }

            @Override
            public void failure(final ClientException ex) {
                WsLog.d(TAG,"rename : " + ex.getLocalizedMessage());
                mOperationResult = 4001;
                wsListener.resumeWebStorageData();
            }
        });

        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            mOperationResult = 4001;
        }

        return mOperationResult;
    }

    public int download(String id, String srcPath, final String filePath, final String packageName, final String action) {
        final WebStorageListener wsListener = new WebStorageListener();
        IProgressCallback<InputStream> callback = new IProgressCallback<InputStream>() {

                    @Override
                    public void progress(final long current, final long max) {
                        // The byte count is narrowed to int, so counts above Integer.MAX_VALUE
                        // wrap. For example, 3,000,000,000 bytes are sent as -1,294,967,296.
                        int fileBytes = (int)current;

                        Intent intent = new Intent();
                        // Request 1005 with response 4010 marks a download progress report.
                        intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1005);
                        intent.putExtra("com.privenex.filemanager.webstorage.RESPONSE", 4010);
                        intent.putExtra("com.privenex.filemanager.webstorage.SIZE", fileBytes);
                        intent.setPackage(packageName);
                        intent.setAction(action);
                        mContext.sendBroadcast(intent);
                    }

                    @Override
                    public void success(final InputStream inputStream) {

                        // This assignment runs before the copy thread starts, so the caller reads
                        // the copy thread's result.
                        mOperationResult = 4000;
                        // Copy the content stream to the local file off the callback thread
                        new Thread() {
                            public void run() {
                                try {
                                    mDownLoadInputStream = inputStream;
                                    // FileOutputStream creates the target file, or truncates it if
                                    // it already exists.
                                    mDownLoadOutputStream = new FileOutputStream(filePath);
                                    byte[] buf = new byte[1024];
                                    int len;
                                    // The content is copied in 1024-byte chunks until read returns
                                    // -1 at the end of the stream.
                                    while ((len = mDownLoadInputStream.read(buf)) > 0) {
                                        mDownLoadOutputStream.write(buf, 0, len);
                                    }
                                    mDownLoadInputStream.close();
                                    mDownLoadOutputStream.close();

                                    mOperationResult = 4000;
                                    wsListener.resumeWebStorageData();

                                } catch (IOException e) {
                                    mOperationResult = 4001;
                                    wsListener.resumeWebStorageData();
                                }

                            }
                        }.start();
                    }

                    @Override
                    public void failure(final ClientException ex) {
                        WsLog.d(TAG,"download : " + ex.getLocalizedMessage());
                        mOperationResult = 4001;
                        wsListener.resumeWebStorageData();
                    }
                };

        // The request hands the item's bytes to the callback as an InputStream. The caller stays
        // paused until either the copy thread or failure resumes the listener.
        getOneDriveClient().getDrive().getItems(id).getContent().buildRequest().get(callback);

        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            mOperationResult = 4001;
        }

        return mOperationResult;
    }

    /**
     * Reads the whole local file into memory and sends it in a single put. The file is not
     * streamed.
     */
    public int upload(String id, String srcPath, final String targetPath, final FileInfoParcel fileInfoParcel, final String packageName, final String action, boolean isUpdate) {
        final WebStorageListener wsListener = new WebStorageListener();

        String currentFolderId = id;
        if (targetPath.equals("/")) {
            currentFolderId = OneDriveConstants.ROOT_PATH;
        }

        File file = new File(srcPath);
        String uploadFileName = FmFileUtil.getFileName(srcPath);
        byte[] fileContents = null;
        try {
            // If the read fails, the operation fails without uploading.
            fileContents = FileUtils.readFileToByteArray(file);
        } catch (IOException e) {
            WsLog.d(TAG,"download : " + e.getLocalizedMessage());
            mOperationResult = 4001;
            return mOperationResult;
        }

        IProgressCallback<Item> callback = new IProgressCallback<Item>() {
            public void progress(final long current, final long max) {
                // The byte count is narrowed to int in the same way as in download.
                int fileBytes = (int)current;

                Intent intent = new Intent();
                // Request 1006 with response 4010 marks an upload progress report.
                intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1006);
                intent.putExtra("com.privenex.filemanager.webstorage.RESPONSE", 4010);
                intent.putExtra("com.privenex.filemanager.webstorage.SIZE", fileBytes);
                intent.setPackage(packageName);
                intent.setAction(action);
                mContext.sendBroadcast(intent);
            }

            @Override
            public void success(final Item item) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.id = item.id;
                fileInfo.isFolder = (item.folder != null) ? true : false;
                // The returned parcel gets targetPath as its parentPath.
                fileInfo.parentPath = targetPath;
                fileInfo.name = item.name;
                fileInfo.size = item.size;
                fileInfo.updateTime = item.lastModifiedDateTime.getTimeInMillis();

                fileInfoParcel.setFileInfo(fileInfo);
                mOperationResult = 4000;
                wsListener.resumeWebStorageData();
            }

            @Override
            public void failure(final ClientException ex) {
                WsLog.d(TAG,"upload : " + ex.getLocalizedMessage());
                mOperationResult = 4001;
                wsListener.resumeWebStorageData();
            }
        };


        // The "replace" conflict behaviour makes the put overwrite an existing item of the same
        // name instead of failing.
        Option option = new QueryOption("@name.conflictBehavior", "replace");
        // When isUpdate is set and the target is not root, id is treated as the file itself and
        // its content is replaced. Otherwise the file is put into the folder by its local name.
        // For example, isUpdate with targetPath "/" takes the second branch under root.
        if (isUpdate == true && currentFolderId.equals(OneDriveConstants.ROOT_PATH) == false) {
            getOneDriveClient().getDrive().getItems(currentFolderId).getContent()
            .buildRequest(Collections.<Option>singletonList(option))
            .put(fileContents, callback);
        }
        else {
            getOneDriveClient().getDrive().getItems(currentFolderId).getChildren().byId(uploadFileName).getContent()
            .buildRequest(Collections.<Option>singletonList(option))
            .put(fileContents, callback);
        }

        try {
            wsListener.pauseWebStorageData();
        } catch (InterruptedException e) {
            mOperationResult = 4001;
        }
        return mOperationResult;
    }


    /**
     * Throws instead of returning a result code when there is no client, that is before login or
     * after logout. The file operations do not catch this exception.
     */
    synchronized IOneDriveClient getOneDriveClient() {
        if (mClient.get() == null) {
            throw new UnsupportedOperationException("Unable to generate a new service object");
        }
        return mClient.get();
    }

    /**
     * The account type in the case label also gets thumbnails expanded inside each child. Every
     * other account type gets the children and the folder's own thumbnails only.
     */
    private String getExpansionOptions(final IOneDriveClient oneDriveClient) {
        final String expansionOptions;
        switch (oneDriveClient.getAuthenticator().getAccountInfo().getAccountType()) {
            case MicrosoftAccount:
                expansionOptions = OneDriveConstants.EXPAND_OPTIONS_FOR_CHILDREN_AND_THUMBNAILS;
                break;
            default:
                expansionOptions = OneDriveConstants.EXPAND_OPTIONS_FOR_CHILDREN_AND_THUMBNAILS_LIMITED;
        }

        return expansionOptions;
    }

    /**
     * Closes whichever download streams are set and returns 4020. It does not resume any listener
     * itself; download returns once its copy fails. An IOException from a close reaches the
     * caller.
     */
    public int cancelAction() throws IOException {

        if (mDownLoadOutputStream != null) {
            mDownLoadOutputStream.close();
        }
        if (mDownLoadInputStream != null) {
            mDownLoadInputStream.close();
        }

        return 4020;
    }

    public String getAccountName() {
        return OneDriveServiceOperation.sAccountName;
    }

    public String getAuthToken() {
        return OneDriveServiceOperation.sAuthToken;
    }

    public void setAuthToken(String authToken) {
        OneDriveServiceOperation.sAuthToken = authToken;
    }

    /**
     * Clears the static token and name, which all instances share. Only logout also clears the
     * client reference.
     */
    public void clearAccountData(){
        sAuthToken = null;
        sAccountName = null;
    }

    // Blocks the calling thread until an asynchronous callback resumes it
    public class WebStorageListener extends Thread {
        /**
         * Once true, it stays true. If resume comes before pause, pause returns at once. For that
         * reason each operation creates a new listener.
         */
        private boolean mResumed = false;

        /**
         * wait is called inside a loop, so a wakeup that arrives before resume was called goes
         * back to waiting.
         */
        synchronized public void pauseWebStorageData() throws InterruptedException{
            while (!mResumed)
                wait();
        }

        synchronized public void resumeWebStorageData(){
            mResumed = true;
            notify();
        }
    }
}
