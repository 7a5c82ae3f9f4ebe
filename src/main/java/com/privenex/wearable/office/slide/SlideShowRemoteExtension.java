/*
 * Links a slide show running on the phone with a paired wearable through the Wearable Data Layer.
 * Outgoing updates (notification, finalization, page counts, thumbnails, play state) check the
 * client held by dataChanel and publish a timestamped DataMap on a fixed path. Incoming data items
 * reach onDataChanged, are routed by URI path to handlers that read the DataMap, and are then
 * handed to remoteListener on the activity's UI thread. connect must come first; only after
 * onConnected is the message listener registered and remoteListener told it may start.
 */
package com.privenex.wearable.office.slide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SlideShowRemoteExtension extends SlideShowControlSkeleton implements DataChanel.DataChanelListener {
    private static final String TAG = SlideShowRemoteExtension.class.getSimpleName();

    /**
     * Bound to the main looper, so runnables posted from the message callback run on the UI thread
     * whichever thread delivers the message.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * DateFormat.format(Object) accepts a Number and reads it as milliseconds since the epoch, so
     * the TIMESTAMP doubles from incoming maps can be passed in directly after autoboxing.
     */
    protected SimpleDateFormat dateFormatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
    /**
     * Sent as the UPDATED_DATA string list by sendCurrentInfo.
     */
    ArrayList<String> list = new ArrayList<String>();


    /**
     * Registered in onConnected; it copies the path and payload off the event before posting, so
     * the runnable needs nothing from the event itself.
     */
    protected MessageApi.MessageListener messageListener = new MessageApi.MessageListener() {
        @Override
        public void onMessageReceived(MessageEvent messageEvent) {
            final String path = messageEvent.getPath();
            final byte[] data = messageEvent.getData();
            // Decodes the payload with the platform default charset.
            final String str = new String(data);
            Log.d(TAG, "onMessageReceived = " + path);
            // handler posts to the main looper unless a subclass replaces it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onMessageReceived Runnable" + path + " " + str);


                }
            });
        }
    };


    /**
     * Owns googleApiClient, which every send method and onConnected use, and supplies the
     * timestamps put into each outgoing map.
     */
    DataChanel dataChanel;

    public SlideShowRemoteExtension(Activity activity, RemoteListener listener) {
        super(activity, listener);
        // Passing this as the listener routes the client's connection and data callbacks to the
        // DataChanelListener methods below.
        dataChanel = new DataChanel(activity, this);
    }

    @Override
    public void connect() {
        dataChanel.connect();
    }

    @Override
    public void diconnect() {
        dataChanel.diconnect();
    }

    ////////////////////////////////////////////////////////////////////////
    // DataChanelListener

    @Override
    public void onConnected(final Bundle bundle) {
        // Uses googleApiClient, so it waits for the connection callback; remoteListener is told
        // only after the listener is in place.
        Wearable.MessageApi.addListener(dataChanel.googleApiClient, messageListener);
        remoteListener.onConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onDataChanged(final DataEventBuffer dataEventBuffer) {
        Log.d(TAG, "onDataChanged start");

        // Only TYPE_CHANGED events are dispatched; a deleted item is logged and otherwise ignored.
        for (DataEvent event : dataEventBuffer) {
            Log.d(TAG, "onDataChanged: " + event.getType());

            if (event.getType() == DataEvent.TYPE_CHANGED) {
                // DataItem changed
                DataItem item = event.getDataItem();
                String path = item.getUri().getPath();

                Log.d(TAG, "onDataChanged: DataEvent.TYPE_CHANGED " + path);
                // Paths match case-insensitively, so an item at /request_action still reaches
                // onAction; any other path, for example /FOO, goes to onUpdatedSomething with the
                // path itself as the status.
                if (path.equalsIgnoreCase("/REQUEST_INIT_INFO")) {
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                    onReuestedPageListInfo(dataMap);
                } else if (path.equalsIgnoreCase("/REQUEST_CURRENT_INFO")) {
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                    onCurrentPageInfoReuest(dataMap);
                } else if (item.getUri().getPath().equalsIgnoreCase("/REQUEST_ACTION")) {
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                    onAction(dataMap);
                } else if (item.getUri().getPath().equalsIgnoreCase("/REQUEST_PLAY_CONTROL")) {
                    DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                    onPlay(dataMap);
                } else {
                    onUpdatedSomething(path);
                }

            } else if (event.getType() == DataEvent.TYPE_DELETED) {
                Log.d(TAG, "onDataChanged: DataEvent.TYPE_DELETED");
                // DataItem deleted
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // SlideShowControlSkeleton = Notify ( Mobile -> Wearable)

    @Override
    public void sendNotification(String title, String content) {
        // While disconnected the update is dropped with an error log rather than queued; each send
        // method below follows the same rule.
        if (false == dataChanel.googleApiClient.isConnected()) {
            Log.e(TAG, "No connection to wearable available!");
        } else {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/NOTIFICATION_STARTED_SHOW");
            // The timestamp makes two puts with otherwise equal fields differ, as long as
            // getTimeStamp returns a new value each call, so the wearable still sees a change.
            dataMapRequest.getDataMap().putDouble("TIMESTAMP", dataChanel.getTimeStamp());
            dataMapRequest.getDataMap().putString("NOTIFICATION_TITLE", title);
            dataMapRequest.getDataMap().putString("NOTIFICATION_CONTENT", content);
            PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
            Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataRequest);
        }

    }

    @Override
    public void sendFinalization() {
        if (false == dataChanel.googleApiClient.isConnected()) {
            Log.e(TAG, "No connection to wearable available!");
        } else {
            // Only the timestamp is sent; the path by itself marks the end of the show.
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/NOTIFICATION_ENDED_SHOW");
            dataMapRequest.getDataMap().putDouble("TIMESTAMP", dataChanel.getTimeStamp());

            PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
            Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataRequest);
        }

    }


    @Override
    public void sendCurrentInfo(int totalCount, int currentIndex) {
        Log.d(TAG, "sendCurrentInfo currentIndex:" + currentIndex);
        if (false == dataChanel.googleApiClient.isConnected()) {
            Log.e(TAG, "No connection to wearable available!");
        } else {
            // Page counts go out on /UPDATED_INIT_INFO, whereas sendVideoInfo uses
            // /UPDATED_CURRENT_INFO, so the receiver tells the two apart by path.
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/UPDATED_INIT_INFO");
            dataMapRequest.getDataMap().putStringArrayList("UPDATED_DATA", list);
            dataMapRequest.getDataMap().putInt("TOTAL_INDEX_COUNT", totalCount);
            dataMapRequest.getDataMap().putInt("CURRENT_INDEX", currentIndex);
            dataMapRequest.getDataMap().putDouble("TIMESTAMP", dataChanel.getTimeStamp());

            PutDataRequest putDataReq = dataMapRequest.asPutDataRequest();
            Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataReq);
            Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataReq);
        }
    }

    @Override
    public void sendVideoInfo(int totalCount, int currentIndex, ArrayList<Bitmap> lit) {
        Log.d(TAG, "sendVideoInfo currentIndex:" + currentIndex);
        if (false == dataChanel.googleApiClient.isConnected()) {
            Log.e(TAG, "No connection to wearable available!");
        } else {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/UPDATED_CURRENT_INFO");
            dataMapRequest.getDataMap().putInt("TOTAL_INDEX_COUNT", totalCount);
            dataMapRequest.getDataMap().putInt("CURRENT_INDEX", currentIndex);
            dataMapRequest.getDataMap().putDouble("TIMESTAMP", dataChanel.getTimeStamp());

            // A null list or null entries are skipped, so the result can be shorter than lit: [a,
            // null, b] yields two thumbnail maps, and b then sits at index 1.
            ArrayList<DataMap> DataMapList = new ArrayList<DataMap>();
            if (null != lit) {
                for (Bitmap bitmap : lit) {
                    if (null != bitmap) {
                        addBitmapWithDataMapList(DataMapList, bitmap);
                    }
                }
            }
            // UPDATED_DATA holds a DataMap list here but a string list in sendCurrentInfo; the
            // receiver must read it according to the path.
            dataMapRequest.getDataMap().putDataMapArrayList("UPDATED_DATA", DataMapList);

            PutDataRequest putDataReq = dataMapRequest.asPutDataRequest();
            PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataReq);

            pendingResult = Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataReq);
            // The callback only logs whether the put succeeded; no retry follows a failure.
            pendingResult.setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    DataApi.DataItemResult dataItemResult = (DataApi.DataItemResult) result;

                    if (!dataItemResult.getStatus().isSuccess()) {
                        Log.d(TAG, "putList sync result fail");
                    } else {
                        Log.d(TAG, "putList sync result success");
                    }
                }
            });
        }
    }

    @Override
    public void notifyPlayingState(boolean playing, int pageIndex, int indexOfVideoList) {
        Log.d(TAG, "notifyPlayingState playing:" + playing);

        if (false == dataChanel.googleApiClient.isConnected()) {
            Log.e(TAG, "No connection to wearable available!");
        } else {
            PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/UPDATED_PLAY_CONTROL_STATE");
            // The boolean becomes the PLAY or STOP string, the same words onPlay parses on the way
            // in.
            if (playing) {
                dataMapRequest.getDataMap().putString("PLAY_CONTROL_STATE", "PLAY");
            } else {
                dataMapRequest.getDataMap().putString("PLAY_CONTROL_STATE", "STOP");
            }
            dataMapRequest.getDataMap().putInt("CURRENT_INDEX", pageIndex);
            dataMapRequest.getDataMap().putInt("PLAY_CONTROL_INDEX", indexOfVideoList);
            dataMapRequest.getDataMap().putDouble("TIMESTAMP", dataChanel.getTimeStamp());

            PutDataRequest putDataReq = dataMapRequest.asPutDataRequest();
            Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataReq);
            Wearable.DataApi.putDataItem(dataChanel.googleApiClient, putDataReq);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // Wearable -> Mobile Request

    protected void onAction(final DataMap dataMap) {
        dateFormatter.format(dataMap.getDouble("TIMESTAMP"));

        // Read here on the data thread, then captured as a final local for the UI-thread runnable.
        final String actionType = dataMap.getString("ACTION_TYPE");

        // runOnUiThread runs the runnable at once if already on the UI thread, otherwise queues it
        // there.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remoteListener.onAction(actionType);
            }
        });
    }

    protected void onPlay(final DataMap dataMap) {
        dateFormatter.format(dataMap.getDouble("TIMESTAMP"));
        final String Play = dataMap.getString("PLAY_CONTROL_TYPE");
        // DataMap.getInt returns 0 for a missing key, so an absent index reads as page 0.
        final int pageIndex = dataMap.getInt("CURRENT_INDEX");
        final int index = dataMap.getInt("PLAY_CONTROL_INDEX");
        final boolean playing;

        // Anything other than PLAY in any case, such as STOP or PAUSE, counts as not playing.
        if (Play.equalsIgnoreCase("PLAY")) {
            playing = true;
        } else {
            playing = false;
        }

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remoteListener.onPlayVideo(pageIndex, playing, index);
            }
        });
    }

    /**
     * Receives the unmatched data item path from onDataChanged and forwards it unchanged on the UI
     * thread.
     */
    protected void onUpdatedSomething(final String status) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remoteListener.onUpdatedSomething(status);
            }
        });
    }

    protected void onReuestedPageListInfo(DataMap dataMap) {
        // The double is cut to whole milliseconds before formatting, so 1234.9 and 1234.0 give the
        // same string, shown in the device's default time zone.
        final String time = dateFormatter.format(dataMap.getDouble("TIMESTAMP"));
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remoteListener.onReuestedPageListInfo(time);
            }
        });
    }

    protected void onCurrentPageInfoReuest(DataMap dataMap) {
        // Same formatting as onReuestedPageListInfo; only the listener method differs.
        final String time = dateFormatter.format(dataMap.getDouble("TIMESTAMP"));
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remoteListener.onCurrentPageInfoReuest(time);
            }
        });
    }

    /**
     * Each thumbnail gets its own DataMap under ITEM_THUMBNAIL, so the list keeps the order in
     * which bitmaps were added.
     */
    protected void addBitmapWithDataMapList(ArrayList<DataMap> DataMapList, Bitmap bitmap) {
        Asset createFromBitmap = createAssetFromBitmap(bitmap);

        DataMap dataMap = new DataMap();
        dataMap.putAsset("ITEM_THUMBNAIL", createFromBitmap);

        DataMapList.add(dataMap);
    }

    /**
     * Encodes the bitmap as PNG in memory; PNG is lossless, so the quality argument of 100 has no
     * effect on the bytes.
     */
    protected static Asset createAssetFromBitmap(Bitmap bitmap) {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        return Asset.createFromBytes(byteStream.toByteArray());
    }

}
