package com.privenex.service.fragment;


/**
 * Contract between the navigator sync area and its presenter, which picks the status the view shows.
 */
public interface FmtHomeNavigatorSyncPresenter {
    interface FmtHomeNavigatorSyncView {
        boolean isNetworkEnabled();
        boolean isSyncEventRemind();
        void onSetStatusComplete();
        void onSetStatusDisconnected();
        void onSetStatusEventRemind();
        void onSetStatusNormal();
        void onSetStatusStart();
    }

    void checkSyncStatusArea();
    void startSyncProgressArea();
    void stopSyncProgressArea();
}
