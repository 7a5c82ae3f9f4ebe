/*
 * Runs launcher start-up work on an AsyncTask: onPreExecute fires an app-version check, then
 * doInBackground drains a queue of LauncherTaskObject entries one at a time. Each entry issues an
 * asynchronous request, and a listener callback later moves mStatus on. The background loop and
 * the listener callbacks share mStatus, mHasUpdate, mForceClose and mTaskList, and coordinate only
 * by polling mStatus every 500 ms. Progress messages carry results to the UI thread, where
 * onProgressUpdate relays them to LauncherThreadCallback and keeps the latest announcement list.
 * Once an update is reported, mHasUpdate freezes the status and suspends the timeout until the
 * version dialog answers.
 */
package com.privenex.filemanager.polink.thread;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.filemanager.polink.announce.UIAnnounceList;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.office.link.R;
import com.privenex.util.PoLinkAppVersionCheckUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ActLauncherThread extends AsyncTask<Void, ActLauncherThread.LauncherUpdateObject, Void> implements PoLinkUserInfo.PoLinkUserInfoListener, PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkAppVersionCheckUtil.PoLinkAppVersionDialogResultListener, PoLinkAppVersionCheckUtil.PoLinkAppVersionResultListener {
    /**
     * Values of mStatus polled by doInBackground: SLEEP means a task's request is in flight and
     * WAITING also holds the loop, but without counting toward the timeout. Any other value
     * (RUN_NEXT or FINISH) releases the wait, and the loop then ends only if the queue is empty.
     */
    final public static int STATUS_SLEEP = 0;
    final public static int STATUS_RUN_NEXT = 1;
    final public static int STATUS_WAITING = 2;
    final public static int STATUS_FINISH = 3;
    
    /**
     * Codes carried in LauncherUpdateObject.mUpdateState; onProgressUpdate maps each SUCCESS/FAIL
     * pair to onLauncherTaskStop with isSuccess true or false.
     */
    final public static int UPDATE_TASK_START = 100;
    final public static int UPDATE_INITIALIZE_USER_DATA_SUCCESS = 200;
    final public static int UPDATE_INITIALIZE_USER_DATA_FAIL = 201;
    final public static int UPDATE_CHECK_APP_NOTICE_SUCCESS = 300;
    final public static int UPDATE_CHECK_APP_NOTICE_FAIL = 301;
    
    /**
     * Task type identifiers; createTask builds runnables only for TASK_CHECK_APP_NOTICE and
     * TASK_INITIALIZE_USER_DATA and returns null for the others.
     */
    final public static int TASK_CHECK_UPDATE_VERSION= 1000;
    final public static int TASK_SLEEP = 1001;
    final public static int TASK_CHECK_APP_NOTICE = 1002;
    final public static int TASK_INITIALIZE_USER_DATA = 1003;
    final public static int TASK_CHECK_PREMIUM_DATA = 1004;
    
    /**
     * Polling interval of the wait loop and the total sleep budget: 3000 / 500 gives six SLEEP
     * polls before the thread force-closes.
     */
    final private static int SLEEP_DELAY_TIME = 500;
    final private static int MAX_WAITING_TIME = 3000;
    
    private Context mContext;
    private final LauncherThreadCallback mCallback;
    
    private ArrayList<LauncherTaskObject> mTaskList;
    
    /**
     * Read and written by both the background loop and the listener callbacks, hence volatile;
     * mCurrentTaskType lets the listeners tag their result with the task that is running.
     */
    private volatile int mCurrentTaskType;
    private volatile int mStatus;
    /**
     * Accumulated SLEEP time; it is only ever increased, so the 3000 ms budget is shared by all
     * tasks this instance runs rather than reset per task.
     */
    private volatile int mCurrentDelayTime;
    /**
     * While true, setLauncherStatus ignores every call and the force-close timeout is skipped, so
     * the loop holds until OnAppVersionDialogResult clears the flag briefly.
     */
    private volatile boolean mHasUpdate = false;
    
    /**
     * Set when the timeout fires; listener callbacks check it and drop any result that arrives
     * afterwards, and onCancelled reports success as its negation.
     */
    private volatile boolean mForceClose;
    
    /**
     * Assigned on the UI thread from a successful notice result; it stays null until then, or is
     * null when the server list was null.
     */
    private UIAnnounceList mAnnounceList;
    
    public ActLauncherThread(Context context, LauncherThreadCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mForceClose = false;
    }
    
    /**
     * Replaces the context used by later requests, e.g. for the locale and package lookups in
     * doCheckAppNotice.
     */
    public void setCurrentContext(Context context) {
        this.mContext = context;
    }
    
    /**
     * The early return makes mHasUpdate a lock on the status, which is why
     * OnAppVersionDialogResult clears the flag around its own call.
     */
    public synchronized void setLauncherStatus(int status) {
        if(this.mHasUpdate == true) {
            return;
        }
        
        this.mStatus = status;
    }
    
    public UIAnnounceList getAnnounceList() {
        return this.mAnnounceList;
    }
    
    @Override
    protected void onPreExecute() {
        // The queue must exist before the version check, because OnAppVersionResult tests
        // mTaskList for null before acting on the result.
        this.mTaskList = new ArrayList<LauncherTaskObject>();
        
        this.doCheckUpdateVersion();
        
        // Status before the loop starts; doInBackground overwrites it with SLEEP on its first
        // pass.
        this.setLauncherStatus(STATUS_RUN_NEXT);
        
        this.mCallback.onLauncherThreadStart(this);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        
        // Each pass peeks at the head task and marks SLEEP before running it, so a fast listener's
        // RUN_NEXT is not overwritten. It then waits for a listener to change the status.
        while(true) {
            // get my task
            LauncherTaskObject myTask = null;
            if(this.mTaskList.size() > 0) {
                myTask = this.mTaskList.get(0);
            }
            this.setLauncherStatus(STATUS_SLEEP);
            
            // if there is no task... just finish this thread...            
            if(myTask == null) {
                // With an empty queue the thread pauses for one interval and ends with FINISH,
                // which leads to onPostExecute.
                try {
                    Thread.sleep(SLEEP_DELAY_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.setLauncherStatus(STATUS_FINISH);
                break;
            }
            
            Log.i("KJS", "[LauncherTask] Start Task : " + myTask.mTaskType + " , taskQueueSize : " + this.mTaskList.size() );
            
            // notify task start and run task
            LauncherUpdateObject obj = new LauncherUpdateObject(UPDATE_TASK_START, myTask.mTaskType);
            this.mCurrentTaskType = myTask.mTaskType;
            // publishProgress hands the start notice to the UI thread before the request is
            // issued.
            this.publishProgress(obj);
            // Runs on this background thread; the task only issues its request, and the outcome
            // arrives later through a listener method.
            myTask.mTask.run();
            // processed task so, remove from queue
            this.mTaskList.remove(0);
            
            // if task isn't complete, sleep this thread.
            while(this.mStatus == STATUS_SLEEP || this.mStatus == STATUS_WAITING) {
                // An interrupt ends the wait with FINISH; otherwise polling continues until a
                // listener releases the status.
                try {
                    Thread.sleep(SLEEP_DELAY_TIME);
                } catch (InterruptedException e) {
                    Log.d("KJS", "Exception has occur in blocking sleep");
                    e.printStackTrace();
                    this.setLauncherStatus(STATUS_FINISH);
                    break;
                }
                
                Log.d("JIDOGOON", "mStatus = " + mStatus);
                // Only SLEEP time counts toward the budget, so WAITING polls add nothing. Example:
                // with no update pending, six polls add 6 × 500 = 3000 and trigger the force
                // close.
                if(this.mStatus == STATUS_SLEEP) {
                    this.mCurrentDelayTime += SLEEP_DELAY_TIME;
                    if(this.mHasUpdate == false && this.mCurrentDelayTime >= MAX_WAITING_TIME) {
                        Log.d("JIDOGOON", "ForceClose");
                        // Nulling the queue stops further tasks and makes OnAppVersionResult and
                        // OnAppVersionDialogResult skip their queue-based work; returning leads to
                        // onPostExecute.
                        this.mForceClose = true;
                        this.mTaskList.clear();
                        this.mTaskList = null;
                        return null;
                    }
                } 
            }
            
            // no task left, finish
            if(this.mTaskList.size() <= 0) {
                // An emptied queue ends the task; otherwise the outer loop takes the next head.
                break;
            }
        }
        
        return null;
        
    }
    
    @Override
    protected void onProgressUpdate(LauncherUpdateObject... values) {
        super.onProgressUpdate(values);
        
        // Runs on the UI thread; only the first value is read because every publishProgress call
        // here passes exactly one object.
        LauncherUpdateObject msg = values[0];
        switch(msg.mUpdateState) {
            case UPDATE_TASK_START : {
                mCallback.onLauncherTaskStart(this, msg.mTaskType);
            } break;
            case UPDATE_INITIALIZE_USER_DATA_SUCCESS: {
                // Result bundles are passed empty; callers get the announcement list through
                // getAnnounceList instead.
                Bundle result = new Bundle();
                mCallback.onLauncherTaskStop(this, msg.mTaskType, true, result);
            } break;
            case UPDATE_INITIALIZE_USER_DATA_FAIL: {
                Bundle result = new Bundle();
                mCallback.onLauncherTaskStop(this, msg.mTaskType, false, result);
            } break;
            case UPDATE_CHECK_APP_NOTICE_SUCCESS: {
                Bundle result = new Bundle();
                mAnnounceList = msg.mAnnounceList;
                mCallback.onLauncherTaskStop(this, msg.mTaskType, true, result);
            } break;
            case UPDATE_CHECK_APP_NOTICE_FAIL: {
                Bundle result = new Bundle();
                mCallback.onLauncherTaskStop(this, msg.mTaskType, false, result);
            } break;
            default : {
            } break;
        }
    }
    
    @Override
    protected void onCancelled() {
        // Cancellation counts as success unless the timeout forced the close.
        this.mCallback.onLauncherThreadFinish(this, !this.mForceClose);
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        // Skipped when an update was reported, because OnAppVersionDialogResult sends its own
        // finish notice.
        if(this.mHasUpdate == false) {
            this.mCallback.onLauncherThreadFinish(this, false);
        }
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        super.onPostExecute(result);
    }
    
    private void doCheckUpdateVersion() {
        // Passes this as both the version-result listener and the dialog listener, suppresses the
        // up-to-date toast, and passes the build number string resource to the check.
        new PoLinkAppVersionCheckUtil(this).setVersionUpdateDialogListener(this).setNotifyToastOnUpToDate(false).requestCheckAppVersion(mContext.getString(R.string.app_build_version_number));
    }
    
    private void doCheckLandingType() {
        PoLinkUserInfo.getInstance().requestLandingType();
    }
    
    private void doCheckAppNotice() {
        try {
            String strCurDate = DateFormat.format("yyyyMMddTHHmm", System.currentTimeMillis()).toString();
            String strLanguage = "en";
            
            // Maps the device locale to a language code for the request. It falls back to "en"
            // without a context and to the locale's raw language code for unlisted locales, e.g.
            // fr_CA matches neither FRANCE nor FRENCH and ends in the else branch as "fr".
            if(mContext != null) {
                Locale locale = mContext.getResources().getConfiguration().locale;
                if(locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
                    strLanguage = "ko";
                } else if(locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
                    strLanguage = "ja";
                } else if(locale.equals(Locale.CHINA) || locale.equals(Locale.PRC) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
                    strLanguage = "zhCN";
                } else if(locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
                    strLanguage = "zhTW";
                } else if(locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)) {
                    strLanguage = "de";
                } else if(locale.getLanguage().equals("es")) {
                    strLanguage = "es";
                } else if(locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
                    strLanguage = "fr";
                } else if(locale.getLanguage().equals("ru")) {
                    strLanguage = "ru";
                } else if(locale.equals(Locale.ITALIAN) || locale.equals(Locale.ITALY)) {
                    strLanguage = "it";
                } else if (locale.getLanguage().equals("iw")){
                    strLanguage = "iw";
                } else if (locale.getLanguage().equals("ar")){
                    strLanguage = "ar";
                } else if (locale.getLanguage().equals("pt")){
                    strLanguage = "pt";
                } else if(locale.getLanguage().equals("en")) {
                    strLanguage = "en";
                } else {
                    strLanguage = locale.getLanguage();
                }
            }
            
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String strBuildVersion = pInfo.versionName;
            
            String[] rstValue = strBuildVersion.split("\\.");
            // Packs a major.minor.patch version name into one integer, e.g. "5.2.13" gives
            // 5×1000000 + 2×1000 + 13 = 5002013. A name with fewer than three numeric parts throws
            // and is handled by the catch below.
            int    covVersion = Integer.parseInt(rstValue[0])*1000000 + Integer.parseInt(rstValue[1])*1000 + Integer.parseInt(rstValue[2]);
            
            PoRequestAnnounceData announceData = new PoRequestAnnounceData();
            announceData.date           = strCurDate;
            announceData.language       = strLanguage;
            announceData.version        = covVersion;
            announceData.clientType     = "PO5";
            announceData.osType         = "android";
            
            // The listener is registered on the shared interface before the request so that the
            // result reaches OnHttpAnnounceResult.
            PoLinkHttpInterface.getInstance().setOnHttpAnnounceResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpAnnouncementList(announceData);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure moves the loop on instead of leaving it to time out.
            this.setLauncherStatus(STATUS_RUN_NEXT);
        }
    }
    
    /**
     * Wraps the request for a task type in a Runnable that doInBackground runs; unknown types
     * yield null.
     */
    private LauncherTaskObject createTask(int taskType) {
        LauncherTaskObject taskObject = null;
        switch(taskType) {
            case TASK_CHECK_APP_NOTICE : {
                taskObject = new LauncherTaskObject(taskType);
                taskObject.mTask = new Runnable() {
                    @Override
                    public void run() {
                        doCheckAppNotice();
                    }
                };
            } break;
            case TASK_INITIALIZE_USER_DATA : {
                taskObject = new LauncherTaskObject(taskType);
                taskObject.mTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The result comes back through the listener methods such as
                            // OnAccountResultUserInfo; a synchronous exception releases the loop
                            // immediately.
                            PoLinkUserInfo.getInstance().requestUserInfo();
                        } catch (Exception e) {
                            setLauncherStatus(STATUS_RUN_NEXT);
                        }
                    }
                };
            } break;
        }
        
        return taskObject;
    }
    
    @Override
    public void OnHttpAnnounceResult(PoAnnounceResultData oResultData) {
        // Results after a force close are dropped. A null server list still counts as success and
        // publishes a null announcement list.
        if(this.mForceClose == false) {
            UIAnnounceList aList = null;
            
            if(oResultData.list != null) {
                aList = new UIAnnounceList();
                
                for(PoAnnounceResultData.AnnouncementDTO list : oResultData.list) {
                    UIAnnounceData data = new UIAnnounceData();
                    data.setType(list.type);
                    data.setId(list.id);
                    data.setStartDate(list.startDate);
                    data.setStartTime(list.startTime);
                    data.setEndDate(list.endDate);
                    data.setEndTime(list.endTime);
                    data.setAnnouncement(list.announcement);
                    aList.addAnnounce(data);
                }
            }
            
            LauncherUpdateObject obj = new LauncherUpdateObject(UPDATE_CHECK_APP_NOTICE_SUCCESS, TASK_CHECK_APP_NOTICE);
            obj.mAnnounceList = aList;
            this.publishProgress(obj);
            this.setLauncherStatus(STATUS_RUN_NEXT);
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData oRequestData, int a_nHttpResult) {
        if(this.mForceClose == false) {
            // Reported as a user-data failure tagged with the running task type, whichever request
            // failed; the HTTP code travels in mHttpResult.
            LauncherUpdateObject obj = new LauncherUpdateObject(UPDATE_INITIALIZE_USER_DATA_FAIL, mCurrentTaskType);
            obj.mHttpResult = a_nHttpResult;
            this.publishProgress(obj);
            this.setLauncherStatus(STATUS_RUN_NEXT);
        }
    }
    @Override
    public void OnHttpFail(PoHttpRequestData oRequestData, int a_nHttpResult, String exceptionData) {
        // Delegates so that both failure overloads behave the same; exceptionData is not
        // forwarded.
        OnHttpFail(oRequestData, a_nHttpResult);
    }

    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData) {
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
        if(this.mForceClose == false) {
            // resultCode 0 is treated as success and any other code as failure; either way the
            // loop is released.
            if (oAccountResultUserInfoData.resultCode == 0) {
                LauncherUpdateObject obj = new LauncherUpdateObject(UPDATE_INITIALIZE_USER_DATA_SUCCESS, mCurrentTaskType);
                this.publishProgress(obj);
            } else {
                LauncherUpdateObject obj = new LauncherUpdateObject(UPDATE_INITIALIZE_USER_DATA_FAIL, mCurrentTaskType);
                this.publishProgress(obj);
            }
            this.setLauncherStatus(STATUS_RUN_NEXT);
        }
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean a_bResult) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList( PoAccountResultDeviceEmailList oPoResultData) {
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
    }
    
    public static class KEY {
        public static final String ANNOUNCE_LIST = "ANNOUNCE_LIST";
        public static final String HTTP_RESULT = "HTTP_RESULT";
    }
    
    /**
     * Message passed through publishProgress; mAnnounceList is set only for a notice success and
     * mHttpResult only for HTTP failures.
     */
    public class LauncherUpdateObject {
        public LauncherUpdateObject(int status, int taskType) {
            this.mUpdateState = status;
            this.mTaskType = taskType;
        }
        
        int mUpdateState;
        int mTaskType;
        UIAnnounceList mAnnounceList;
        int mHttpResult;
    }
    
    /**
     * A queue entry that pairs a task type with the Runnable that issues its request.
     */
    public class LauncherTaskObject {
        final int mTaskType;
        public LauncherTaskObject(int taskType) {
            this.mTaskType = taskType;
        }
        
        Runnable mTask;

    }

    @Override
    public void OnAppVersionResult(boolean hasUpdate) {
        // A null queue means the thread already force-closed or onPreExecute has not run, so late
        // version results are ignored.
        if(this.mTaskList != null) {
            if(hasUpdate == true) {
                // Setting mHasUpdate freezes the status and disables the timeout, holding the loop
                // until the version dialog answers.
                this.mHasUpdate = true;
                this.setLauncherStatus(STATUS_WAITING);
            }
            this.mCallback.onLauncherAppVersionUpdateNotify(this, this.mHasUpdate);
        }
    }
    
    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {
    }
    
    /**
     * Receiver of lifecycle and per-task notifications; onLauncherThreadFinish can come from
     * onPostExecute, onCancelled or OnAppVersionDialogResult.
     */
    public interface LauncherThreadCallback {
        void onLauncherThreadStart(ActLauncherThread thread);
        void onLauncherTaskStart(ActLauncherThread task, int taskType);
        void onLauncherTaskStop(ActLauncherThread task, int taskType, boolean isSuccess, Bundle result);
        void onLauncherThreadFinish(ActLauncherThread thread, boolean isSuccess);
        void onLauncherAppVersionUpdateNotify(ActLauncherThread thread, boolean hasUpdate);
    }
    @Override
    public void OnAppVersionDialogResult(boolean bIsUpdate, boolean bIsIgnore, boolean bIsCancel) {
        // The dialog has answered, so the UI is first told that no update is pending.
        this.mCallback.onLauncherAppVersionUpdateNotify(this, false);
        
        // Logged-in users with queued tasks continue launching: the flag is dropped just long
        // enough for RUN_NEXT to be accepted, then restored so onPostExecute sends no second
        // finish. Otherwise the thread is finished here once, with bIsUpdate as the success value.
        if(PoLinkUserInfo.getInstance().isLogin() == true && this.mTaskList != null && this.mTaskList.size() != 0) {
            this.mHasUpdate = false;
            this.setLauncherStatus(STATUS_RUN_NEXT);
            this.mHasUpdate = true;
        } else if(this.mStatus != STATUS_FINISH) {
            this.mHasUpdate = false;
            this.setLauncherStatus(STATUS_FINISH);
            this.mCallback.onLauncherThreadFinish(this, bIsUpdate);
            this.mHasUpdate = true;
        }
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
    }
}
