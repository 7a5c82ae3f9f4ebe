/*
 * Runs cloud file requests that arrive as intents on one shared OneDriveServiceOperation and
 * reports each outcome back as a broadcast. Every non-null intent gets its own thread. The thread
 * reads the request code and the routing extras, calls the matching operation, and turns any
 * exception into result 4001. The reply carries the request code, result, service and login id,
 * and goes to the package and action named in the incoming intent. The operation object is built
 * once in onCreate and is shared by all threads.
 */
package com.privenex.filemanager.webstorage.polink.onedrive;

import android.app.IntentService;
import android.content.Intent;

import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;

import java.util.ArrayList;

public class WSOneDriveService extends IntentService {

    /**
     * Created once in onCreate and shared by every worker thread, so concurrent requests all act
     * on the same instance and its loaded token.
     */
    private OneDriveServiceOperation mOneDriveOperation;
    /**
     * Holds only the most recently started worker; each new request overwrites it.
     */
    private Thread runningThread = null;

    public WSOneDriveService() {
        super("WSOneDriveService");
    }

    /**
     * Builds the reply broadcast from the message fields. A null packageName leaves the intent
     * unrestricted to any package, and the action decides which receivers match.
     */
    private Intent getResponse(ResponseMessage resMsg) {
        Intent intent = new Intent();
        intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", resMsg.request);
        intent.putExtra("com.privenex.filemanager.webstorage.RESPONSE", resMsg.result);
        intent.putExtra("com.privenex.filemanager.webstorage.SERVICE", resMsg.service);
        intent.putExtra("com.privenex.filemanager.webstorage.LOGINID", resMsg.loginId);
        intent.setPackage(resMsg.packageName);
        intent.setAction(resMsg.action);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The operation receives the application context rather than the service itself.
        if (mOneDriveOperation == null)
            mOneDriveOperation = new OneDriveServiceOperation(getApplicationContext());
    }

    /**
     * Bypasses the IntentService queue, so onHandleIntent runs here on the calling thread; it
     * stays quick by handing the work to startThread. START_STICKY asks the system to restart the
     * service after it is killed, and such a restart can deliver a null intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent has no reply address, so the error reply goes out with request -1, result
        // 4001, and no package or action.
        if(intent == null) {
            Intent response = getResponse(new ResponseMessage(-1, 4001));
            sendBroadcast(response);
        } else {
             startThread(intent);
        }
    }

    /**
     * Mutable reply fields. Only request and result are set by the constructor; the rest stay null
     * or 0 until they are filled from the incoming intent.
     */
    private class ResponseMessage {
        int request;
        int result;
        String packageName;
        int service;
        String loginId;
        String action;

        public ResponseMessage(int req, int res) {
            request = req;
            result = res;
        }
    }

    private void startThread(final Intent intent) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The result starts as 4001, so any branch that never assigns it replies with that
                // code. A missing REQUEST extra gives 0, which falls to the default branch: for
                // example, an intent with no REQUEST extra broadcasts request 0 and result 4001.
                ResponseMessage resMsg = new ResponseMessage(intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", 0), 4001);
                Intent response = null;
                resMsg.packageName = intent.getStringExtra("com.privenex.filemanager.webstorage.FM_PACKAGE");
                resMsg.action = intent.getStringExtra("com.privenex.filemanager.webstorage.FM_ACTION");
                // Service defaults to -1 when the extra is absent. These routing values are echoed
                // back unchanged by getResponse.
                resMsg.service = intent.getIntExtra("com.privenex.filemanager.webstorage.SERVICE", -1);
                resMsg.loginId = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
                switch (resMsg.request) {
                    case 1000:
                        try {
                            // An existing client is logged out first, so login starts from a fresh
                            // session.
                            if (OneDriveServiceOperation.mClient.get() != null)
                                mOneDriveOperation.logout();
                            resMsg.result = mOneDriveOperation.login();
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            // Runs on success and failure alike, so the reply always carries the
                            // current account name and token, even after a failed login.
                            response = getResponse(resMsg);
                            response.putExtra("com.privenex.filemanager.webstorage.LOGINID", mOneDriveOperation.getAccountName());
                            response.putExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1", mOneDriveOperation.getAuthToken());
                        }
                        break;
                    case 1001:
                        try {
                            // The caller's token is loaded into the shared operation before each
                            // authenticated call, so every request supplies its own token.
                            mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            resMsg.result = mOneDriveOperation.logout();
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                        }
                        break;
                    case 1002:
                        ArrayList<FileInfoParcel> fileInfoList = new ArrayList<FileInfoParcel>();
                        try {
                            // The break inside try still runs the finally block, so once login
                            // returns the caller gets result 4001 with an empty list.
                            if (OneDriveServiceOperation.mClient.get() == null) {
                                // not signed in yet: log in and answer with the default result
                                mOneDriveOperation.login();
                                break;
                            }
                            mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            resMsg.result = mOneDriveOperation.getFileList(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), fileInfoList);
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                            // getFileList fills this list in place; after a failure the reply
                            // still carries whatever the list holds.
                            response.putExtra("com.privenex.filemanager.webstorage.FILE_LIST", fileInfoList);
                        }
                        break;
                    case 1003:
                        // createFolder fills this parcel in place, and the parcel is sent even
                        // when the call fails.
                        FileInfoParcel info = new FileInfoParcel();
                        try {
                            mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            resMsg.result = mOneDriveOperation.createFolder(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH2"), info);
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                            response.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", info);
                        }
                        break;
                    case 1004:
                        try {
                            mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            resMsg.result = mOneDriveOperation.delete(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), intent.getBooleanExtra("com.privenex.filemanager.webstorage.ISFOLDER", false));
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                        }
                        break;
                    case 1005:
                        mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                        try {
                            // download also receives the reply package and action taken from the
                            // incoming intent.
                            resMsg.result = mOneDriveOperation.download(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.FILE_PATH"), resMsg.packageName, resMsg.action);
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                        }
                        break;
                    case 1006:
                        FileInfoParcel fileInfo1 = new FileInfoParcel();
                        mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                        try {
                            // Same call as request 1016, except that the final flag is false.
                            resMsg.result = mOneDriveOperation.upload(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.FILE_PATH"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), fileInfo1, resMsg.packageName, resMsg.action, false);
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                            response.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", fileInfo1);
                        }
                        break;
                    case 1007:
                        try {
                            mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                            resMsg.result = mOneDriveOperation.rename(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH2"));
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                        }
                        break;
                    case 1012:
                        try {
                            // No token is loaded for cancelAction, so it acts on the shared
                            // operation in its current state.
                            resMsg.result = mOneDriveOperation.cancelAction();
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                        }
                        break;
                    case 1016:
                        FileInfoParcel fileInfo2 = new FileInfoParcel();
                        mOneDriveOperation.setAuthToken(intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1"));
                        try {
                            resMsg.result = mOneDriveOperation.upload(intent.getStringExtra("com.privenex.filemanager.webstorage.FILEID"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.FILE_PATH"),
                                    intent.getStringExtra("com.privenex.filemanager.webstorage.PATH"), fileInfo2, resMsg.packageName, resMsg.action, true);
                        } catch (Exception e) {
                            resMsg.result = 4001;
                        } finally {
                            response = getResponse(resMsg);
                            response.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", fileInfo2);
                        }
                        break;
                    default:
                        // Unknown codes reply with the default result 4001 without calling the
                        // operation.
                        response = getResponse(resMsg);
                }
                if (response != null) {
                    sendBroadcast(response);
                }
                // stopSelf() without a start id asks the whole service to stop once this worker
                // has broadcast its reply, not just this request.
                stopSelf();
            }
        };

        // A new thread is started per request, so several requests can run on the shared operation
        // at the same time.
        runningThread = new Thread(runnable);
        runningThread.start();
    }
}
