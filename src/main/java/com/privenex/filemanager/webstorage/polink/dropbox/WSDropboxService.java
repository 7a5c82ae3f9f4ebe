/*
 * Runs Dropbox operations requested by intents and reports each outcome as a broadcast back to the
 * caller. Each started intent gets its own thread, which reads the request code and reply routing
 * extras, lazily creates one DropboxServiceOperation shared by all threads, and runs the matching
 * operation while holding that object's lock. Requests therefore run one at a time, except cancel.
 * Most operations first load the auth token from the intent. The reply carries request, result,
 * service and login id, with result 4001 whenever the operation throws or the request code is
 * unknown.
 */
package com.privenex.filemanager.webstorage.polink.dropbox;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;

import java.util.ArrayList;

public class WSDropboxService extends IntentService {

    /**
     * Set in onCreate and handed to DropboxServiceOperation when the shared instance is first
     * built.
     */
    private Context context;
    /**
     * Created once under the service's monitor and shared by every request thread; it also serves
     * as the lock that makes requests wait for each other.
     */
    private DropboxServiceOperation dropboxOperation;
    private  ArrayList<String> newKey;

    /**
     * Holds only the thread of the latest request, since each call replaces it.
     */
    private Thread runningThread = null;

    public WSDropboxService() {
        super("WSDropboxService");
    }

    /**
     * Copies the message into a new intent; setPackage limits delivery of the broadcast to the
     * caller's package, and the action decides which of its receivers match.
     */
    private Intent getResponse(ResponseMessage msg) {
        Intent response = new Intent();
        response.putExtra("com.privenex.filemanager.webstorage.REQUEST", msg.request);
        response.putExtra("com.privenex.filemanager.webstorage.RESPONSE", msg.result);
        response.putExtra("com.privenex.filemanager.webstorage.SERVICE", msg.service);
        response.putExtra("com.privenex.filemanager.webstorage.LOGINID", msg.loginId);
        response.setPackage(msg.packageName);
        response.setAction(msg.action);
        return response;
    }

    /**
     * Only request and result come from the constructor; package, action, service and login id
     * stay null or zero until the request thread fills them from the intent.
     */
    private class ResponseMessage {
        String packageName;
        String action;
        int request;
        int result;
        int service;
        String loginId;
        public ResponseMessage(int request, int result) {
            this.request = request;
            this.result = result;
        }
    }

    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls onHandleIntent directly on the calling thread instead of going through
        // IntentService's queue, so the work runs on the thread spawned there; 1 is
        // Service.START_STICKY.
        onHandleIntent(intent);
        return 1;
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            // Without an intent there is nothing to route by, so the reply has request -1, result
            // 4001 and a null package and action.
            Intent response = getResponse(new ResponseMessage(-1, 4001));
            sendBroadcast(response);
        } else {
            runningThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ResponseMessage message = new ResponseMessage(
                            intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", 0),
                            4001
                    );

                    message.packageName = intent.getStringExtra("com.privenex.filemanager.webstorage.FM_PACKAGE");
                    message.action = intent.getStringExtra("com.privenex.filemanager.webstorage.FM_ACTION");
                    message.service = intent.getIntExtra("com.privenex.filemanager.webstorage.SERVICE", -1);
                    message.loginId = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
                    newKey = intent.getStringArrayListExtra("com.privenex.filemanager.webstorage.DROPBOX_KEY");

                    // Creating the operation under the service's monitor keeps two threads
                    // starting at once from building two instances.
                    synchronized (WSDropboxService.this) {
                    if (null == dropboxOperation) {
                        dropboxOperation = new DropboxServiceOperation(context);
                    }
                    }

                    Intent response = null;
                    // A cancel request locks a fresh object, so it never waits behind a running
                    // operation that holds the shared lock, which lets it interrupt that
                    // operation.
                    synchronized (message.request == 1012 ? new Object() : dropboxOperation) {
                    switch (message.request) {
                        case 1000:
                            try {
                                message.result = dropboxOperation.login();
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                                // The login reply overrides the login id with the account id and
                                // also returns the new token, and the token is then cleared from
                                // the shared object so the next request cannot reuse it.
                                response.putExtra("com.privenex.filemanager.webstorage.LOGINID", dropboxOperation.getAccountId());
                                response.putExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1", dropboxOperation.getAuthToken());
                                dropboxOperation.clearToken();
                            }
                            break;

                        case 1001:
                            try {
                                dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                                message.result = dropboxOperation.logout();
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                                dropboxOperation.clearToken();
                            }
                            break;

                        case 1002:
                            ArrayList<FileInfoParcel> fileList = new ArrayList<FileInfoParcel>();
                            try {
                                dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                                // getFileList fills fileList in place and returns the result code
                                // sent in every piece.
                                message.result = dropboxOperation.getFileList(intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), fileList);

                                // send the list in chunks of 300 entries, the remainder goes in the final response
                                while (fileList.size() >= 300) {
                                    ArrayList<FileInfoParcel> subfileList = new ArrayList<FileInfoParcel>();
                                    subfileList.addAll(fileList.subList(0, 300));
                                    // Clearing the sublist view removes the sent entries from
                                    // fileList, which is what makes the loop end. For 650 entries,
                                    // two broadcasts of 300 go out with HASMORE true, and the
                                    // final reply has 50 entries with HASMORE false. For exactly
                                    // 600, the final list is empty.
                                    fileList.subList(0, 300).clear();
                                    response = getResponse(message);
                                    response.putExtra("com.privenex.filemanager.webstorage.HASMORE", true);
                                    response.putExtra("com.privenex.filemanager.webstorage.FILE_LIST", subfileList);
                                    if (null != response) {
                                        sendBroadcast(response);
                                    }
                                }
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                // Runs after an exception too, so the final reply then holds
                                // whatever entries had not yet been sent, with result 4001.
                                response = getResponse(message);
                                response.putExtra("com.privenex.filemanager.webstorage.HASMORE", false);
                                response.putExtra("com.privenex.filemanager.webstorage.FILE_LIST", fileList);
                                dropboxOperation.clearToken();
                            }
                            break;

                        case 1003:
                            FileInfoParcel fileInfoParcel = new FileInfoParcel();
                            try {
                                dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                                // The created folder's details are written into fileInfoParcel and
                                // sent back under the FILE_INFO key.
                                message.result = dropboxOperation.createFolder(intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), intent.getStringExtra("com.privenex.filemanager.webstorage.PATH2"), fileInfoParcel);
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                                response.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", fileInfoParcel);
                            }
                            break;

                        case 1004:
                            try {
                                dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                                message.result = dropboxOperation.delete(intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"));
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                            }
                            break;

                        case 1005:
                            dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            try {
                                // The caller's package and action are passed into the download
                                // itself as well as used for the final reply.
                                message.result = dropboxOperation.download(intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"),
                                        intent.getStringExtra("com.privenex.filemanager.webstorage.FILE_PATH"), message.packageName, message.action);
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                            }
                            break;

                        // Both request codes take the same upload path.
                        case 1006:
                        case 1016:
                            FileInfoParcel fileInfo = new FileInfoParcel();
                            dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            try {
                                message.result = dropboxOperation.upload(intent.getStringExtra("com.privenex.filemanager.webstorage.FILE_PATH"),
                                        intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), fileInfo, message.packageName, message.action);
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                                // Only a 4006 result adds the LIMIT_SIZE extra, with the fixed
                                // value "150".
                                if (message.result == 4006) {
                                    response.putExtra("com.privenex.filemanager.webstorage.LIMIT_SIZE", "150");
                                }
                                response.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", fileInfo);
                            }
                            break;

                        case 1009:
                            try {
                                dropboxOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                                message.result = dropboxOperation.isEmpty(intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"));
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                            }
                            break;

                        case 1012:
                            try {
                                // After the cancel attempt the session is logged out and the token
                                // cleared, whether or not cancelAction threw.
                                message.result = dropboxOperation.cancelAction();
                            } catch (Exception e) {
                                message.result = 4001;
                            } finally {
                                response = getResponse(message);
                                dropboxOperation.logout();
                                dropboxOperation.clearToken();
                            }
                            break;

                        default:
                            // An unknown request code still gets a reply, with result 4001.
                            response = getResponse(message);
                            break;
                    }
                    }
                    if (null != response) {
                        sendBroadcast(response);
                    }
                    // Stops the service after this request's reply is sent.
                    stopSelf();
                }
            });
            runningThread.start();
        }
    }
}
