/*
 * Records which friend operation (init, update or sync) is running, the server limits that bound
 * it, and caches for its request progress and partial responses. Only one operation is meant to
 * run at a time: isEnableOperation is true only in None, the start methods set a status, and
 * finishOperation returns to None and empties both caches. The limits are static, so they are
 * shared by every instance.
 */
package com.privenex.filemanager.polink.friend;

import com.privenex.httpmodule.requestdata.friend.PoFriendData;

import java.util.ArrayList;

public class PoFriendOperatorStatus {

    public enum OperatorStatus {
        None,
        initFriend,
        updateFriend,
        SyncFriend
    }

    /**
     * -1 means the limits have not been set; because they are static, setAttributes or
     * resetAttributes on any instance changes them for all.
     */
    public static int MAX_COUNT_PER_UPDATE_REQUEST = -1;
    public static int MAX_REVISION_DIFFERENCE = -1;
    public static int MAX_COUNT_PER_PAGE = -1;

    private OperatorStatus mStatus = OperatorStatus.None;

    private PoFriendOperatorReqCacheData mReqCacheData = new PoFriendOperatorReqCacheData();
    private PoFriendOperatorResCacheData mResCacheData = new PoFriendOperatorResCacheData();

    public PoFriendOperatorStatus () {
        resetAttributes();
        resetCacheData();
    }

    public void resetAttributes () {
        mStatus = OperatorStatus.None;
        MAX_COUNT_PER_PAGE = -1;
        MAX_REVISION_DIFFERENCE = -1;
        MAX_COUNT_PER_UPDATE_REQUEST = -1;
    }

    public void resetCacheData () {
        mReqCacheData.reset();
        mResCacheData.reset();
    }

    /**
     * Argument order is per-update-request count, revision difference, per-page count.
     */
    public void setAttributes (int maxCountPerUpdateReq, int maxRevisionDiff, int maxCountPerPage) {
        MAX_COUNT_PER_UPDATE_REQUEST = maxCountPerUpdateReq;
        MAX_REVISION_DIFFERENCE = maxRevisionDiff;
        MAX_COUNT_PER_PAGE = maxCountPerPage;
    }

    public boolean isEnableOperation () {
        if(mStatus == OperatorStatus.None)
            return true;
        else
            return false;
    }

    public OperatorStatus getCurrentOperation () {
        return mStatus;
    }

    /**
     * Clears both caches but keeps the limits.
     */
    public void finishOperation () {
        mStatus = OperatorStatus.None;
        resetCacheData();
    }

    /**
     * The start methods overwrite the status without checking it, so callers must check
     * isEnableOperation first.
     */
    public void startInitFriendOperation () {
        mStatus = OperatorStatus.initFriend;
    }

    public void startSyncFriendOperation () {
        mStatus = OperatorStatus.SyncFriend;
    }

    public void startUpdateFriendOperation () {
        mStatus = OperatorStatus.updateFriend;
    }

    public PoFriendOperatorReqCacheData getReqCacheData () {
        return mReqCacheData;
    }

    public PoFriendOperatorResCacheData getResCacheData () {
        return mResCacheData;
    }

    /**
     * Request-side progress; its fields are package-private, so only code in this package reads
     * them.
     */
    public class PoFriendOperatorReqCacheData {
        int mPage;
        int mAddCount;
        ArrayList<PoFriendData> mFriendList;
        public PoFriendOperatorReqCacheData() {
            mFriendList = new ArrayList<PoFriendData>();
        }
        public void reset(){
            mPage = 0;
            mAddCount = 0;
            mFriendList.clear();
        }
    }

    public class PoFriendOperatorResCacheData {
        public int mLastRevision;
        public int mLastFriendCount;
        public ArrayList<PoFriendData> mFriendList;
        public PoFriendOperatorResCacheData() {
            mFriendList = new ArrayList<PoFriendData>();
        }
        /**
         * -1 marks that no revision or friend count has been received for the current operation.
         */
        public void reset(){
            mLastRevision = -1;
            mLastFriendCount = -1;
            mFriendList.clear();
        }
    }
}
