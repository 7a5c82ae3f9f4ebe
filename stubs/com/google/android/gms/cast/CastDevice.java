/*
 * Stand-in for Google Cast (play-services-cast, not served by a registry; no cast device is
 * reachable here): a cast device. The one device of the stand-in (DataCastManager) keeps, in
 * order, the messages that the app sends its receiver application; a test reads them.
 */
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastDevice {
    private final String mFriendlyName;
    private final List<String> mMessages = Collections.synchronizedList(new ArrayList<String>());

    public CastDevice(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    /** The messages received since the last connection to this device, oldest first. */
    public List<String> getMessages() {
        synchronized (mMessages) {
            return new ArrayList<String>(mMessages);
        }
    }

    /** A connection starts the device's message log afresh; each message sent is kept. */
    public void onConnected() {
        mMessages.clear();
    }

    public void onMessage(String message) {
        mMessages.add(message);
    }
}
