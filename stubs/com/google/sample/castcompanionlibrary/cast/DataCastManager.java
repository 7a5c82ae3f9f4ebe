/*
 * Stand-in for the cast companion library (not served by a registry; no cast device is reachable
 * here): a data cast manager that never finds a device, so it is never connected and no message
 * can be sent.
 */
package com.google.sample.castcompanionlibrary.cast;

import android.content.Context;

import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DataCastManager {
    protected Context mContext;
    protected final String mApplicationId;
    protected final Set<IDataCastConsumer> mDataConsumers = new CopyOnWriteArraySet<IDataCastConsumer>();
    private int mFeatures;
    private boolean mStopOnDisconnect;
    private int mUiCounter;

    protected DataCastManager(Context context, String applicationId) {
        mContext = context;
        mApplicationId = applicationId;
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

    public boolean isConnected() {
        return false;
    }

    /** The name of the connected device; none. */
    public String getDeviceName() {
        return null;
    }

    public void reconnectSessionIfPossible(Context context, boolean showDialog, int timeoutInSeconds) {
    }

    public boolean canConsiderSessionRecovery(Context context) {
        return false;
    }

    public void disconnect() {
        for (IDataCastConsumer consumer : mDataConsumers)
            consumer.onDisconnected();
    }

    /** Counts the app's screens showing the cast; the session is kept while any is shown. */
    public synchronized void incrementUiCounter() {
        mUiCounter++;
    }

    public synchronized void decrementUiCounter() {
        if (mUiCounter > 0)
            mUiCounter--;
    }

    public void sendDataMessage(String message, String namespace)
            throws IllegalArgumentException, IllegalStateException, IOException, TransientNetworkDisconnectionException,
            NoConnectionException {
        if (message == null || namespace == null)
            throw new IllegalArgumentException("message and namespace are required");
        throw new NoConnectionException("No cast device is connected");
    }
}
