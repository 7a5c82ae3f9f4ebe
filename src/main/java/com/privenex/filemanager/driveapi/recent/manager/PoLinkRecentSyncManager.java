/*
 * Keeps the local recent-files list in step with the server. syncRecent runs a RecentSyncTask on
 * the caller's thread. Under the PoDriveSyncAPI class lock, that task reads the local entries not
 * yet sent and replaces every local recent entry with the server list. It then posts the saved
 * entries' access times back to the server and sends message 0 to the given Handler.
 * Share-received files go to the cowork manager's store and all others to PoLinkDBManager, both in
 * the bulk replace and in updateRecentDataToDB. updateLastAccessResult stamps a time on a stored
 * entry named by a set-last-access result.
 */
package com.privenex.filemanager.driveapi.recent.manager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSetLastAccessData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultRecentListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSetLastAccessData;

import java.util.ArrayList;
import java.util.List;

public class PoLinkRecentSyncManager   {

    /**
     * Tolerance in milliseconds added to the current time; an unsynced entry whose last access
     * time lies beyond now plus this value is not sent to the server.
     */
    private static final long LAST_ACCESS_MISMATCH_TIME = 1827387392L;

    private final Context m_oContext;
    private final PoLinkDBManager mPolinkDBManager;
    private final PoLinkCoworkManager mPoLinkCoworkManager;

    public PoLinkRecentSyncManager(Context a_oContext){
        m_oContext = a_oContext;
        mPolinkDBManager = PoLinkDBManager.getInstance(m_oContext);
        mPoLinkCoworkManager = PoLinkCoworkManager.getInstance();
    }

    /**
     * Only sends the recent-list request; nothing is written to the database here.
     */
    public void requestRecentSync() {
        PoLinkHttpInterface.getInstance().IHttpDriveRecentListV2("");
    }

    public void syncRecent(PoDriveResultRecentListData recentData,  Handler callBack){
        // isAsyncTask is false, so the task's run executes on the calling thread and no new thread
        // is started; the caller blocks until the sync ends.
        new RecentSyncTask().syncRecent(recentData, callBack, false);
    }

    public void updateLastAccessResult(PoDriveResultSetLastAccessData.SetLastAccessDataObject lastAccessDataObject) {

        // A file not in the drive DB is ignored. Only an entry whose lastAccessTime is still 0
        // gets the current time, so a time already stored is never overwritten.
        FmFileItem recent = mPolinkDBManager.getPoDriveFile(lastAccessDataObject.fileId);

        if(recent !=null) {
            if(recent.lastAccessTime == 0) {
                recent.lastAccessTime = System.currentTimeMillis();
                ArrayList<FmFileItem> poDriveRecentList = new ArrayList<FmFileItem>();
                poDriveRecentList.add(recent);
                mPolinkDBManager.updateRecentDatas(poDriveRecentList);
            }
        }
    }

    public void updateRecentDataToDB(FmFileItem recentFile) {
        // Share-received files live in the cowork store and are kept out of the drive recent
        // table; other files are wrapped in a one-item list because updateRecentDatas takes a
        // list.
        if (recentFile.isShareReceivedFile()) {
            mPoLinkCoworkManager.getData().updateCoworkRecentFile(recentFile);
        } else {
            ArrayList<FmFileItem> poDriveRecentList = new ArrayList<FmFileItem>();
            poDriveRecentList.add(recentFile);
            mPolinkDBManager.updateRecentDatas(poDriveRecentList);
        }
    }

    class RecentSyncTask extends Thread {
        private PoDriveResultRecentListData oServerRecentData;
        private Handler oResultHandler;

        /**
         * isAsyncTask chooses between start, which runs on a new thread, and a direct run call on
         * the current thread.
         */
        public void syncRecent(PoDriveResultRecentListData oServerRecentData, Handler oResultHandler, boolean isAsyncTask){
            this.oServerRecentData = oServerRecentData;
            this.oResultHandler = oResultHandler;

            if(isAsyncTask)
                start();
            else
                run();
        }

        @Override
        public void run() {
            // The same class lock guards the file-list insert and upload-result runnables, so
            // recent sync never interleaves with those DB writes.
            synchronized (PoDriveSyncAPI.class) {

                long before = System.currentTimeMillis();

                // 로컬의 sync정보를 가져온다
                ArrayList<FmFileItem> oUnSyncRecentList = mPolinkDBManager.getUnSyncRecentDataList();

                // A null list skips the whole sync, and the handler gets no message.
                if (oUnSyncRecentList != null) {
                    // 서버 최근 리스트와 로컬 Db를 동기화 해준다
                    syncRecentServerToLocal(oServerRecentData);
                    // unsync 리스트가 있다면 서버에 전송해준다.
                    if (oUnSyncRecentList.size() > 0) {
                        syncRecentLocalToServer(oUnSyncRecentList);
                    }
                    Log.i("[sync]" , "Recent sync complete Time - " + (System.currentTimeMillis() - before));

                    // The handler is notified only on the non-null path, and oResultHandler must
                    // be non-null there.
                    oResultHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * 서버와 로컬 DB에 저장된 정보를 동기화 처리 한다.
     * @param DriveResultData - 서버 최근 데이터 리스트.
     */
    private void syncRecentServerToLocal(PoDriveResultRecentListData DriveResultData) {

        // 모든 로컬 최근파일을 삭제한다.
        mPolinkDBManager.deleteRecentAll();
        // Cowork recents are cleared too, since the server list below repopulates both stores.
        mPoLinkCoworkManager.getData().deleteCoworkRecentFile();

        // 서버파일을 로컬 DB에 insert한다
        ArrayList<FmFileItem> poDriveRecentList = new ArrayList<FmFileItem>();
        ArrayList<FmFileItem> coworkRecentList = new ArrayList<>();
        for (PoDriveResultRecentListData.RecentFileObject oRecentFileObject : DriveResultData.list) {

            FmFileItem oFmFileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oRecentFileObject.filedata);
            oFmFileItem.isMyFile = oRecentFileObject.isMyFile;
            // Own files take the signed-in user's full name; other files use the name sent with
            // the server entry.
            oFmFileItem.ownerName = oFmFileItem.isMyFile ? PoLinkUserInfo.getInstance().getUserData().fullName : oRecentFileObject.fullName;

            if (oFmFileItem.isShareReceivedFile()) {
                coworkRecentList.add(oFmFileItem);
            } else {
                poDriveRecentList.add(oFmFileItem);
            }
        }

        // Called even with an empty list; the cowork insert is skipped when no share-received
        // files came back.
        mPolinkDBManager.updateRecentDatas(poDriveRecentList);
        if (coworkRecentList.size() > 0) {
            mPoLinkCoworkManager.getData().insertCoworkRecent(coworkRecentList);
        }
    }

    /**
     * unsync 처리된 로컬 DB에 저장된 최근파일정보가 있다면 서버에 전송 한다.
     * @param a_oSyncRecentList - unsync 리스트.
     */
    private void syncRecentLocalToServer(List<FmFileItem> a_oSyncRecentList) {

        ArrayList<PoRequestDriveSetLastAccessData> requestRecentList = new ArrayList<>();
        List<FmFileItem> updateRecentList = new ArrayList<>();

        // 최근파일을 서버에 전송한다 ( unSync 만 )
        long systemTime = System.currentTimeMillis();
        for (FmFileItem oRecentItem : a_oSyncRecentList) {
            // 서버에 저장되어 있는 파일만

            // last access time이 현재시간 기준 LAST_ACCESS_MISMATCH_TIME 이상 앞서지 않는 경우만 sync 처리한다.
            if (oRecentItem.isSynchronized && oRecentItem.lastAccessTime <= systemTime + LAST_ACCESS_MISMATCH_TIME) {
                // A negative stored time becomes positive here, before it is converted and stored
                // back on the item.
                oRecentItem.lastAccessTime = Math.abs(oRecentItem.lastAccessTime);
                PoRequestDriveSetLastAccessData oItem = new PoRequestDriveSetLastAccessData();
                oItem.fileId = oRecentItem.m_strFileId;
                // The server takes whole seconds as an int: 123,456,789 ms becomes 123,456 s.
                oItem.accessTime = (int) (oRecentItem.lastAccessTime / 1000);
                oItem.eliminatedFromRecentList = false;
                oItem.taskId = oRecentItem.taskId;

     			// 읽기 위치(view mode, page, slide)가 설정되어있다면 같이 보낸다.
                if ( oRecentItem.docSettingData.getReadPosition() != -1) {
                    oItem.readPosition = oRecentItem.docSettingData.getReadPosition();
                }
                oItem.ignoreUpdatingViewCount = oRecentItem.ignoreUpdatingViewCount;
                requestRecentList.add(oItem);
                updateRecentList.add(oRecentItem);
            }
        }

        // 서버에 전송한다.
        if (requestRecentList.size() > 0) {
            // All qualifying entries go in one request; nothing is sent when none qualify.
            PoLinkHttpInterface.getInstance().IHttpDriveSetLastAccess(-1,requestRecentList);
        }
    }


}
