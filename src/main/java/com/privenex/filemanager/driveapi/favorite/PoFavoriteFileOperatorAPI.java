/*
 * Exposes the starred (favorite) file list as a file-operation API, fetching it from the server
 * through the shared PoLinkHttpInterface and registering itself to receive the replies. Server
 * results go to PoLinkFavoriteSyncManager, which stores them in the local drive database or the
 * cowork store. Starring and releasing first flag items with shouldSyncStarredTime and store them
 * locally. The change is sent to the server only when the network is enabled and the HTTP
 * interface is not on management; otherwise listeners are simply told to reload from local data.
 * Registered listeners get onUpdate with the Favorite type after each local change or successful
 * server reply.
 */
package com.privenex.filemanager.driveapi.favorite;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory.IOperationEventListener;
import com.privenex.filemanager.driveapi.IFmFileOperationAPI;
import com.privenex.filemanager.driveapi.favorite.manager.PoLinkFavoriteSyncManager;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.httpmodule.define.PoHttpEnum.Favorite;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface.OnHttpFavoriteResultListener;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData.FavoriteFileObject;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PoFavoriteFileOperatorAPI implements IFmFileOperationAPI, OnHttpFavoriteResultListener {

    Context mContext;
    PoLinkFavoriteSyncManager mFavoriteSyncManager;
    /**
     * A listener added twice is kept once, so it gets one onUpdate per event.
     */
    private final Set<IOperationEventListener> mEventListeners = Collections.synchronizedSet(new HashSet<IOperationEventListener>());

    public PoFavoriteFileOperatorAPI(Context a_context) {
        mContext = a_context;
        // A null context falls back to the application context, so the sync manager and database
        // lookups are built with that instead.
        if(a_context == null) {
            mContext = CommonContext.getApplicationContext();
        }
        // The sync manager keeps this object as its IFmFileOperationAPI.
        mFavoriteSyncManager = new PoLinkFavoriteSyncManager(mContext, this);
    }

    @Override
    public FmOperationApiType getOperationAPIType(){
        return FmOperationApiType.Favorite;
    }

    @Override
    public void addEventListener(IOperationEventListener listener) {
        mEventListeners.add(listener);
    }

    @Override
    public void removeEventListener(FmOperationAPIFactory.IOperationEventListener listener) {
        mEventListeners.remove(listener);
    }

    /**
     * Ignores its context argument and always returns true; the list arrives later in
     * OnFavoriteListResult.
     */
    public boolean getFileList(Context context) {
        PoLinkHttpInterface.getInstance().setOnFavoriteResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFavoriteList();
        return true;
    }

    /**
     * Items with an empty file id are skipped. Each stored item triggers syncStarredToServer,
     * which sends every pending item, not just this one. Always returns 0.
     */
    public int setFavoriteUpdateTime(List<FmFileItem> oFavoriteFileList) {
        List<PoDriveRequestFavoriteData> oFavoriteRequestDataList = new ArrayList<PoDriveRequestFavoriteData>();
        for(FmFileItem oFavoriteItem : oFavoriteFileList) {
            if(!TextUtils.isEmpty(oFavoriteItem.m_strFileId)) {
                // after set, the result should be synced with server.
                oFavoriteItem.shouldSyncStarredTime = true;
                mFavoriteSyncManager.updateStarredDataToDB(oFavoriteItem);
            }
        }
        // Listeners reload at once from local data, before any server reply.
        for(IOperationEventListener listener : mEventListeners) {
            listener.onUpdate(getOperationAPIType());
        }
        return 0;
    }

    public void syncStarredTime(){
        mFavoriteSyncManager.syncStarredToServer();
    }

    @Override
    public boolean refresh() {
        // Fetches the server list only when a request can go out; the reply drives the listener
        // update through OnFavoriteListResult.
        if(DeviceUtil.isNetworkEnable(mContext) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
            PoLinkHttpInterface.getInstance().setOnFavoriteResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpFavoriteList();
        } else{
            for(IOperationEventListener listener : mEventListeners) {
                listener.onUpdate(getOperationAPIType());
            }
        }

        return true;
    }

    @Override
    public boolean getFileList(String a_strfileId, boolean bRecrusive) {
        // Folder listing by id is not supported for favorites; always false.
        return false;
    }

    @Override
    public void cancel() {
        PoLinkHttpInterface.getInstance().IHttpCancel();
    }

    @Override
    public int delete(List<FmFileItem> a_listDelete) {
        boolean bRequestAvailable = false;
        // The network check is done once, before any item is changed locally.
        if(DeviceUtil.isNetworkEnable(mContext) && ! PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
            bRequestAvailable = true;

        ArrayList<PoDriveRequestFavoriteData> oList = new ArrayList<>();
        PoDriveRequestFavoriteData oData;
        for(FmFileItem oFileItem: a_listDelete) {
            oData = new PoDriveRequestFavoriteData();
            oData.fileId = oFileItem.m_strFileId;
            oData.star = Favorite.RELEASE.name();
            oList.add(oData);
            // A zero starredTime makes syncStarredLocalToServer send RELEASE for this item if it
            // is resent later.
            oFileItem.starredTime = 0;
            // after release, the result should be synced with server.
            oFileItem.shouldSyncStarredTime = true;
            mFavoriteSyncManager.deleteStarredDataToDB(oFileItem);
        }

        // Registered even when offline, so the reply to any later request from this object reaches
        // OnFavoriteUpdateResult.
        PoLinkHttpInterface.getInstance().setOnFavoriteResultListener(this);
        if (bRequestAvailable) {
            PoLinkHttpInterface.getInstance().IHttpUpdateFavorite(oList);
        } else {
            for(IOperationEventListener listener : mEventListeners) {
                listener.onUpdate(getOperationAPIType());
            }
        }
        return 0;
    }

    public boolean isFavoriteLoaded() {
        return PoLinkDBManager.getInstance(mContext).isLoadedStarredInDb();
    }

    @Override
    public void OnFavoriteListResult(PoDriveResultFavoriteListData oDriveResultData) {
        // Only a zero result code applies the list; the error handler below still runs for every
        // code.
        if (oDriveResultData.resultCode == 0) {

            // Bound to the calling thread's Looper. The sync worker thread sends message 0 when it
            // finishes, so listeners run back on this thread.
            Handler oHandler = new Handler(){
                @Override
                public void handleMessage(Message msg){
                    for(IOperationEventListener listener : mEventListeners) {
                        listener.onUpdate(getOperationAPIType());
                    }
                }
            };
            mFavoriteSyncManager.syncStarred(oDriveResultData, oHandler);
        }
        PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), oDriveResultData.resultCode);
    }

    @Override
    public void OnFavoriteUpdateResult(PoDriveResultFavoriteUpdateData oDriveResultData) {
        // Confirmed files get their sync flag cleared. Files missing from the reply keep
        // shouldSyncStarredTime set, so the next sync resends them.
        if (oDriveResultData.resultCode == 0) {
            for (FavoriteFileObject favoriteFileObject : oDriveResultData.list)
                mFavoriteSyncManager.updateStarredResult(favoriteFileObject);

            for(IOperationEventListener listener : mEventListeners) {
                listener.onUpdate(getOperationAPIType());
            }
        }
    }


    @Override
    public void OnHttpFail(PoHttpRequestData oRequest, int nErrorId) {

    }
}
