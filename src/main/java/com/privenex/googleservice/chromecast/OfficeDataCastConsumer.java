/*
 * Listens for Cast data-channel events and keeps the last document info that the receiver reports.
 * If a session is already connected when it is built, it asks the receiver for its current
 * document. The reply comes back through onMessageReceived, which keeps only messages on the app
 * namespace that contain the file-id marker and passes them to onCurrentReceiverInfo for parsing.
 * Connection callbacks here only log, so subclasses override them and onCurrentReceiverInfo to
 * act.
 */
package com.privenex.googleservice.chromecast;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.privenex.googleservice.chromecast.util.PoChromeCastUtils;
import com.privenex.statistics.chromecast.PoChromeCastChannel;

public class OfficeDataCastConsumer extends PoDataCastConsumer{

    private Handler mHandler;
    PoChromeCastManager mCastManager;
    private PoChromeCastData mCastdata;
    
    
    public OfficeDataCastConsumer(PoChromeCastChannel channel){
        mHandler = new Handler();
        mCastManager = PoChromeCastManager.getInstance();
        // The request is sent only when connected, and isConnected is false until the manager's
        // DataCastManager has been created.
        if(mCastManager.isConnected()){
            mCastManager.requestCurrentDocInfo();
        }
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata appMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        Log.i(TAG, "onApplicationConnected()");
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "onConnected()");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "onConnectionSuspended()");
    }

    @Override
    public void onDisconnected() {
        Log.i(TAG, "onDisconnected()");
    }

    @Override
    public void onCastAvailabilityChanged(boolean castPresent) {
        
    }

    @Override
    public boolean onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "onConnectionFailed()");
        return false;
    }

    @Override
    public void onFailed(int resourceId, int statusCode) {
        Log.i(TAG, "onFailed()");
       
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        // Messages on any other namespace are ignored.
        if (namespace.equals(PoChromeCastDefine.NAMESPACE) == true) {

            // This is a substring test, not a prefix match, so any message containing the file-id
            // marker anywhere is treated as a current-info reply.
            if (message.contains(PoChromeCastDefine.ChromeReceiverMessageType.CC_RECEIVER_CASTING_CURRENT_INFO_FILEID)==true) { // 현재 Receiver에 정보 수신
                onCurrentReceiverInfo(message);
            }
        }
    }
    
    /**
     * Each matching reply overwrites the previous parse, and subclasses override this method to
     * store the result elsewhere.
     */
    protected void onCurrentReceiverInfo(String datas) {
        mCastdata = PoChromeCastUtils.parseCurrentReceiverInfo(datas);
    }

    @Override
    public void onClickChromeCast() {
        
    }

}
