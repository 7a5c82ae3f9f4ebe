package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.content.Intent;

import com.google.sample.castcompanionlibrary.cast.DataCastManager;
import com.privenex.googleservice.chromecast.notification.DocCastNotificationService;

/**
 * The app's cast session: the data channel of the cast library, whether a document is being cast
 * (PoChromeCastDefine.DocCastStatus) and the notification that controls it.
 */
public class PoDataCastManager extends DataCastManager {
    private static PoDataCastManager sInstance;

    private final String mNamespace;
    private int mDocCastStatus = PoChromeCastDefine.DocCastStatus.STATE_IDLE;

    private PoDataCastManager(Context context, String applicationId, String namespace) {
        super(context, applicationId);
        mNamespace = namespace;
    }

    public static synchronized PoDataCastManager initialize(Context context, String applicationId, String namespace) {
        if (sInstance == null) {
            sInstance = new PoDataCastManager(context.getApplicationContext(), applicationId, namespace);
        }
        return sInstance;
    }

    public void onDocCastStart() {
        mDocCastStatus = PoChromeCastDefine.DocCastStatus.STATE_CATING;
    }

    public void onDocCastFinish() {
        mDocCastStatus = PoChromeCastDefine.DocCastStatus.STATE_IDLE;
    }

    public int getDocCastStatus() {
        return mDocCastStatus;
    }

    /**
     * Tells the notification that controls the cast whether to show: while none of the app's cast
     * screens is in view; only while connected to a device.
     */
    public boolean startNotificationService() {
        if (!isConnected()) {
            return false;
        }
        Intent service = new Intent(mContext, DocCastNotificationService.class);
        service.setAction(PoChromeCastDefine.ACTION_VISIBILITY);
        service.putExtra("visible", !isUiVisible());
        return mContext.startService(service) != null;
    }

    @Override
    protected void onUiVisibilityChanged(boolean visible) {
        startNotificationService();
    }

    public void stopNotificationService() {
        mContext.stopService(new Intent(mContext, DocCastNotificationService.class));
    }
}
