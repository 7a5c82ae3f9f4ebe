/*
 * Keeps starred state consistent between the server and two local stores. Share-received files go
 * to the cowork manager, and all others go to the PoLinkDBManager database. A local change stays
 * flagged with shouldSyncStarredTime until updateStarredResult records the server's confirmation.
 * A full server list is applied on a worker thread: both stores are wiped and refilled from the
 * server, except for files with pending local changes, which are then pushed. The caller's Handler
 * is signalled at the end. Outgoing requests use PoLinkHttpInterface, whose registered listener
 * receives the replies.
 */
package com.privenex.filemanager.driveapi.favorite.manager;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.sync.PoDriveSyncAPI;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData;

import java.util.ArrayList;
import java.util.List;

public class PoLinkFavoriteSyncManager {
    private final Context mContext;
    private Handler mHandler = new Handler();
    private final PoLinkDBManager mPolinkDBManager;
    private final PoLinkCoworkManager mPoLinkCoworkManager;
    private final IFmFileOperationAPI mPoLinkAPI;

    public PoLinkFavoriteSyncManager(Context context, IFmFileOperationAPI oPoLinkAPI) {
        mContext = context;
        mPoLinkAPI = oPoLinkAPI;
        mPolinkDBManager = PoLinkDBManager.getInstance(mContext);
        mPoLinkCoworkManager = PoLinkCoworkManager.getInstance();
    }

    /**
     * Each call starts a new thread; concurrent calls are serialized by the lock taken in run.
     */
    public void syncStarred(PoDriveResultFavoriteListData StarredData, Handler callBack){
        StarredSyncTask oStarredSyncThread = new StarredSyncTask();
        oStarredSyncThread.syncStarred(StarredData, callBack);
    }

    /**
     * Looks in the drive database first, then the cowork store; an id found in neither is ignored.
     */
    public void updateStarredResult(PoDriveResultFavoriteUpdateData.FavoriteFileObject StarredDataObject){
        // update poLinkDB
        FmFileItem starred = mPolinkDBManager.getPoDriveFile(StarredDataObject.fileId);
        if(starred == null)
            starred = mPoLinkCoworkManager.getCoworkFileInfo(mContext, StarredDataObject.fileId);

        if (starred != null) {
            starred.shouldSyncStarredTime = false;
            if (starred.isShareReceivedFile()) {
                mPoLinkCoworkManager.getData().updateCoworkStarredFile(starred);
            } else {
                PoLinkDBManager.getInstance(mContext).insertStarredDatas(starred);
            }
        }
    }

    /**
     * Stores the item, then immediately pushes every pending item in both stores.
     */
    public void updateStarredDataToDB(FmFileItem StarredFile){
        if (StarredFile.isShareReceivedFile()) {
            mPoLinkCoworkManager.getData().updateCoworkStarredFile(StarredFile);
        } else {
            mPolinkDBManager.insertStarredDatas(StarredFile);
        }
        syncStarredToServer();
    }

    /**
     * Unlike the update path, this does not push to the server; the caller sends the request
     * itself. Non-cowork items are rewritten with their current starredTime rather than removed.
     */
    public void deleteStarredDataToDB(FmFileItem StarredFile){
        if(StarredFile.isShareReceivedFile()) {
            mPoLinkCoworkManager.getData().removeCoworkStarredFile(StarredFile);
        } else {
            mPolinkDBManager.insertStarredDatas(StarredFile);
        }
    }

    class StarredSyncTask extends Thread {
        private PoDriveResultFavoriteListData oServerStarredData;
        private Handler oResultHandler;

        public void syncStarred(PoDriveResultFavoriteListData oServerStarredData, Handler oResultHandler){
            this.oServerStarredData = oServerStarredData;
            this.oResultHandler = oResultHandler;
            // A Thread can be started only once, which is why syncStarred creates a new task per
            // call.
            start();
        }

        @Override
        public void run() {
            // Serializes with any other code locking PoDriveSyncAPI.class, including other sync
            // tasks.
            synchronized(PoDriveSyncAPI.class) {
                // Pending items must be read before syncStarredServerToLocal wipes the stores.
                // They are written back in syncStarredLocalToServer, so reading them later would
                // lose them.
                ArrayList<FmFileItem> oUnSyncStarredList = mPolinkDBManager.getUnSyncStarredDataList();
                ArrayList<FmFileItem> oUnSyncCoWorkStarredList = mPoLinkCoworkManager.getShouldSyncCoworkStarredFiles(mContext);
                // merge two array list
                oUnSyncStarredList.addAll(oUnSyncCoWorkStarredList);

                // sync  server data
                syncStarredServerToLocal(oServerStarredData, oUnSyncStarredList);

                // sync local data
                if (oUnSyncStarredList.size() > 0)
                    syncStarredLocalToServer(oUnSyncStarredList);

                // run on a worker thread, so notify the main thread through the handler.
                oResultHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Example: the server lists A and B, and A has a pending local change. Only B is inserted from
     * the server copy, and A is restored later from the pending list.
     */
    private void syncStarredServerToLocal(PoDriveResultFavoriteListData StarredData, ArrayList<FmFileItem> oUnSyncStarredList){

        mPolinkDBManager.deleteStarredAll();
        mPoLinkCoworkManager.getData().deleteCoworkStarredFile();

        ArrayList<FmFileItem> poDriveStarredList = new ArrayList<FmFileItem>();
        ArrayList<FmFileItem> coworkStarredList = new ArrayList<FmFileItem>();


        for(PoDriveResultFavoriteListData.FavoriteFileObject oStarredFileObject : StarredData.list){
            FmFileItem oFmFileItem = PoLinkConvertUtils.convertFileDataObjectToFmFileItem(oStarredFileObject.filedata);
            // The server's starredTime replaces whatever the converted file data carried.
            oFmFileItem.starredTime = oStarredFileObject.starredTime;
            if (!isContainInUnSyncFiles(oUnSyncStarredList, oFmFileItem)) {
                if(oFmFileItem.isShareReceivedFile())
                    coworkStarredList.add(oFmFileItem);
                else
                    poDriveStarredList.add(oFmFileItem);
            }
        }

        // The drive insert runs even for an empty list; the cowork insert only runs when there is
        // something to add.
        mPolinkDBManager.insertStarredDatas(poDriveStarredList);
        if(coworkStarredList.size() > 0)
            mPoLinkCoworkManager.getData().insertCoworkStarred(coworkStarredList);
    }

    public void syncStarredToServer() {
        ArrayList<FmFileItem> oUnSyncStarredList = mPolinkDBManager.getUnSyncStarredDataList();
        ArrayList<FmFileItem> oUnSyncCoWorkStarredList = mPoLinkCoworkManager.getShouldSyncCoworkStarredFiles(mContext);

        // Only the drive-side list is null-checked before merging.
        if(oUnSyncStarredList == null)
            oUnSyncStarredList = new ArrayList<FmFileItem>();

        // merge two array list
        oUnSyncStarredList.addAll(oUnSyncCoWorkStarredList);
        // sync local data
        if (oUnSyncStarredList.size() > 0)
            syncStarredLocalToServer(oUnSyncStarredList);
    }

    /**
     * Only flagged items are considered. All of them are rewritten locally, but only those with
     * isSynchronized set are sent. Example: starredTime 0 sends RELEASE, and any positive value
     * sends SET.
     */
    public void syncStarredLocalToServer(List<FmFileItem> a_oSyncStarredList) {

        ArrayList<PoDriveRequestFavoriteData> requestStarredList = new ArrayList<PoDriveRequestFavoriteData>();
        List<FmFileItem> updateStarredList = new ArrayList<FmFileItem>();

        for (FmFileItem oStarredItem : a_oSyncStarredList) {
            if (oStarredItem.shouldSyncStarredTime) {
                if(oStarredItem.isSynchronized) {
                    String starValue = oStarredItem.starredTime > 0 ? PoHttpEnum.Favorite.SET.name() : PoHttpEnum.Favorite.RELEASE.name();

                    PoDriveRequestFavoriteData oItem = new PoDriveRequestFavoriteData();
                    oItem.fileId = oStarredItem.m_strFileId;
                    oItem.star = starValue;
                    // The shared flag is passed along with each request entry.
                    oItem.isShared = oStarredItem.shared;
                    requestStarredList.add(oItem);
                }
                updateStarredList.add(oStarredItem);
            }
        }

        if (updateStarredList.size() > 0) {
            // set immediately
            for(FmFileItem fileItem : updateStarredList) {
                if(fileItem.isShareReceivedFile())
                    mPoLinkCoworkManager.getData().updateCoworkStarredFile(fileItem);
                else
                    mPolinkDBManager.insertStarredDatas(fileItem);
            }
        }

        // request starred time update
        if (requestStarredList.size() > 0)
            PoLinkHttpInterface.getInstance().IHttpUpdateFavorite(requestStarredList);
    }

    /**
     * Matches by file id with equals, a linear scan per server entry.
     */
    private boolean isContainInUnSyncFiles(ArrayList<FmFileItem> unSyncedStarredList, FmFileItem StarredItem) {
        for (FmFileItem oUnSyncStarred : unSyncedStarredList) {
            if (oUnSyncStarred.m_strFileId.equals(StarredItem.m_strFileId)) {
                return true;
            }
        }
        return false;
    }
}
