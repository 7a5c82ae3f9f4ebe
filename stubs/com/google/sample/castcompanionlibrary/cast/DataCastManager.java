/*
 * Stand-in for the cast companion library (not served by a registry; no cast device is reachable
 * here): a data cast manager on a network with one cast device, which a test's own call puts on
 * the network or takes off it (setDeviceOnNetwork). Discovery tells the consumers of each change
 * (onCastAvailabilityChanged). The cast buttons handed to addMediaRouterButton offer the device on
 * a tap, as the support library's media route button does (it is not served): picking it connects
 * (onConnected, then onApplicationConnected as the receiver application is launched); while
 * connected a tap offers to disconnect. Messages sent go to the device, which keeps them in order;
 * its receiver application runs on the cloud server (setReceiverUrl): a document, sheet or slide
 * open request names the document's address there, which it loads (the server answers the
 * document's id and name) and, once loaded, tells its name (iframesetting_newlyloaded_{name}); it
 * answers the current-info request with the id and name of the document it shows ("unknown" before
 * any, from its launch at each connection). A disconnect, or the device leaving the network, ends
 * the session (onDisconnected).
 * The app's cast screens count themselves in and out (incrementUiCounter, decrementUiCounter); the
 * first one shown and the last one gone are told to onUiVisibilityChanged, where a subclass shows
 * its notification while none is in view.
 */
package com.google.sample.castcompanionlibrary.cast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCastManager {
    /** The receiver's answer to "currentinfo": the file id and title it casts. */
    private static final String CURRENT_INFO_REQUEST = "currentinfo";
    private static final String CURRENT_INFO = "casting_fileid%s_filetitle%s";
    /** The open requests: the prefix, the document's address under the receiver's server, "?" and its name. */
    private static final String[] OPEN_REQUESTS = { "iframesetting_doc_", "iframesetting_sheet_", "iframesetting_ppt_" };
    private static final String LOADED = "iframesetting_newlyloaded_";

    private static final CastDevice sDevice = new CastDevice("Living Room TV");
    private static final Set<DataCastManager> sManagers = new CopyOnWriteArraySet<DataCastManager>();
    private static boolean sDeviceOnNetwork;
    /** The server that the receiver application runs on. */
    private static String sReceiverUrl;
    /** The receiver's answer to "currentinfo": the document it shows. */
    private static volatile String sCurrentInfo;

    protected Context mContext;
    protected final String mApplicationId;
    protected final Set<IDataCastConsumer> mDataConsumers = new CopyOnWriteArraySet<IDataCastConsumer>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CastDevice mSelectedCastDevice;
    private int mFeatures;
    private boolean mStopOnDisconnect;
    private int mUiCounter;

    protected DataCastManager(Context context, String applicationId) {
        mContext = context;
        mApplicationId = applicationId;
        sManagers.add(this);
    }

    /** The cast device of the network. */
    public static CastDevice getDevice() {
        return sDevice;
    }

    /** Puts the device on the network, or takes it off (which ends a session with it). */
    public static void setDeviceOnNetwork(boolean onNetwork) {
        if (sDeviceOnNetwork == onNetwork)
            return;
        sDeviceOnNetwork = onNetwork;
        for (DataCastManager manager : sManagers) {
            if (!onNetwork)
                manager.disconnect();
            for (IDataCastConsumer consumer : manager.mDataConsumers)
                consumer.onCastAvailabilityChanged(onNetwork);
        }
    }

    /** The server that the receiver application runs on (the cloud server's address). */
    public static void setReceiverUrl(String url) {
        sReceiverUrl = url;
    }

    public void enableFeatures(int capabilities) {
        mFeatures = capabilities;
    }

    public void setStopOnDisconnect(boolean stopOnDisconnect) {
        mStopOnDisconnect = stopOnDisconnect;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void addDataCastConsumer(IDataCastConsumer consumer) {
        if (consumer != null)
            mDataConsumers.add(consumer);
    }

    public void removeDataCastConsumer(IDataCastConsumer consumer) {
        mDataConsumers.remove(consumer);
    }

    /** A tap on the button offers the device found (or, while connected, to disconnect from it). */
    public void addMediaRouterButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder chooser = new AlertDialog.Builder(view.getContext());
                if (isConnected()) {
                    chooser.setTitle(getDeviceName()).setPositiveButton("Disconnect", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disconnect();
                        }
                    });
                } else {
                    String[] devices = sDeviceOnNetwork ? new String[] { sDevice.getFriendlyName() } : new String[0];
                    chooser.setTitle("Cast to").setItems(devices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onDeviceSelected(sDevice);
                        }
                    });
                }
                chooser.show();
            }
        });
    }

    /** Connects to the device and launches the receiver application on it. */
    public void onDeviceSelected(CastDevice device) {
        if (!sDeviceOnNetwork || isConnected())
            return;
        mSelectedCastDevice = device;
        device.onConnected();
        sCurrentInfo = String.format(CURRENT_INFO, "unknown", "");
        for (IDataCastConsumer consumer : mDataConsumers)
            consumer.onConnected();
        for (IDataCastConsumer consumer : mDataConsumers)
            consumer.onApplicationConnected(new ApplicationMetadata(), "", mApplicationId + ":" + device.getFriendlyName(), true);
    }

    public boolean isConnected() {
        return mSelectedCastDevice != null;
    }

    /** The name of the connected device; null when none is connected. */
    public String getDeviceName() {
        return isConnected() ? mSelectedCastDevice.getFriendlyName() : null;
    }

    public void reconnectSessionIfPossible(Context context, boolean showDialog, int timeoutInSeconds) {
    }

    public boolean canConsiderSessionRecovery(Context context) {
        return false;
    }

    public void disconnect() {
        if (!isConnected())
            return;
        mSelectedCastDevice = null;
        for (IDataCastConsumer consumer : mDataConsumers)
            consumer.onDisconnected();
    }

    /**
     * Counts the app's screens showing the cast; the session is kept while any is shown. The first
     * one shown and the last one gone are told to onUiVisibilityChanged.
     */
    public synchronized void incrementUiCounter() {
        if (mUiCounter++ == 0)
            onUiVisibilityChanged(true);
    }

    public synchronized void decrementUiCounter() {
        if (mUiCounter > 0 && --mUiCounter == 0)
            onUiVisibilityChanged(false);
    }

    public boolean isUiVisible() {
        return mUiCounter > 0;
    }

    /** Called when the first of the app's cast screens comes into view or the last one goes. */
    protected void onUiVisibilityChanged(boolean visible) {
    }

    public void sendDataMessage(String message, final String namespace)
            throws IllegalArgumentException, IllegalStateException, IOException, TransientNetworkDisconnectionException,
            NoConnectionException {
        if (message == null || namespace == null)
            throw new IllegalArgumentException("message and namespace are required");
        final CastDevice device = mSelectedCastDevice;
        if (device == null)
            throw new NoConnectionException("No cast device is connected");
        device.onMessage(message);
        if (CURRENT_INFO_REQUEST.equals(message))
            tell(device, namespace, sCurrentInfo);
        for (String prefix : OPEN_REQUESTS)
            if (message.startsWith(prefix))
                open(device, namespace, message.substring(prefix.length(), message.lastIndexOf('?')));
    }

    /** The receiver loads the document's address; once it shows the document, it tells its name. A page that fails to load changes nothing. */
    private void open(final CastDevice device, final String namespace, final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject page = new JSONObject(new String(new URL(sReceiverUrl + "/" + address).openStream().readAllBytes(),
                            StandardCharsets.UTF_8));
                    if (page.getInt("resultCode") != 0)
                        return;
                    sCurrentInfo = String.format(CURRENT_INFO, page.getString("fileId"), page.getString("fileName"));
                    tell(device, namespace, LOADED + page.getString("fileName"));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "cast receiver").start();
    }

    /** A message of the receiver reaches the consumers on the main thread, while its session lasts. */
    private void tell(final CastDevice device, final String namespace, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSelectedCastDevice == device)
                    for (IDataCastConsumer consumer : mDataConsumers)
                        consumer.onMessageReceived(device, namespace, message);
            }
        });
    }
}
