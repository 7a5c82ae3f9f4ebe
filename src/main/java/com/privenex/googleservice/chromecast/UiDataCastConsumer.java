package com.privenex.googleservice.chromecast;

import android.content.Context;

/**
 * The consumer of a cast screen: when the device disconnects, the cast's notification goes too.
 */
public abstract class UiDataCastConsumer extends PoDataCastConsumer {
    protected final Context mContext;
    protected final PoChromeCastManager mCastManager;

    public UiDataCastConsumer(Context context, PoChromeCastManager castManager) {
        mContext = context;
        mCastManager = castManager;
    }

    @Override
    public void onDisconnected() {
        mCastManager.stopNotificationService();
    }
}
