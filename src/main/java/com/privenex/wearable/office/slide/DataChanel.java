/*
 * Wraps a Google Play services GoogleApiClient using the Wearable API and relays its connection
 * and data events to a DataChanelListener. The constructor builds the client without connecting.
 * connect() starts it, onConnected then registers this object as a DataApi listener, and
 * diconnect() removes that listener before disconnecting.
 */
package com.privenex.wearable.office.slide;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Wearable;

public class DataChanel implements GoogleApiClient.ConnectionCallbacks,  GoogleApiClient.OnConnectionFailedListener, DataApi.DataListener {
    private static final String TAG = com.privenex.wearable.office.slide.DataChanel.class.getSimpleName();
    protected GoogleApiClient googleApiClient;

    protected Context context;
    protected DataChanelListener listener;

    public DataChanel(Context context, DataChanelListener listener)
    {
        this.context = context;
        this.listener = listener;
        initGoogleApiClient();
    }

    /**
     * This object is registered for both connection callbacks and failures, so the client calls
     * the three connection methods below.
     */
    protected void initGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();
    }

    /**
     * Wall-clock milliseconds since the epoch, widened to double.
     */
    protected double getTimeStamp()
    {
        return System.currentTimeMillis();
    }


    public void connect()
    {
        googleApiClient.connect();
    }
    public void diconnect()
    {
        Wearable.DataApi.removeListener(googleApiClient, this);
        googleApiClient.disconnect();
    }



    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected: " + bundle);
        // Registered here rather than in connect(), so the client is already connected when the
        // listener is added.
        Wearable.DataApi.addListener(googleApiClient, this);
        listener.onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended: " + i);
        listener.onConnectionSuspended(i);
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed: " + connectionResult);
        listener.onConnectionFailed(connectionResult);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        // The whole buffer reaches the listener first; the loop below only logs each event's type
        // and, for changed items, the URI path.
        listener.onDataChanged(dataEvents);
        Log.d(TAG, "onDataChanged start");

        for(DataEvent event : dataEvents) {
            Log.d(TAG, "onDataChanged: " + event.getType());
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem item = event.getDataItem();
                String path = item.getUri().getPath();
                Log.d(TAG, "onDataChanged: DataEvent.TYPE_CHANGED " + path);
            } else if (event.getType() == DataEvent.TYPE_DELETED) {
                Log.d(TAG, "onDataChanged: DataEvent.TYPE_DELETED");
            }
        }
    }


    public interface DataChanelListener {
        void onConnected(Bundle bundle);
        void onConnectionSuspended(int i);
        void onConnectionFailed(ConnectionResult connectionResult);
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
