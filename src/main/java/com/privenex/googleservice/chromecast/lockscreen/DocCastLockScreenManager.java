package com.privenex.googleservice.chromecast.lockscreen;

import android.app.Activity;
import android.media.session.MediaSession;
import android.media.MediaMetadata;

import com.privenex.googleservice.chromecast.PoChromeCastData;

/**
 * Shows the document being cast on the lock screen, as the title of a media session, while the
 * cast screen is open.
 */
public class DocCastLockScreenManager {
    private final Activity mActivity;
    private MediaSession mSession;

    public DocCastLockScreenManager(Activity activity) {
        mActivity = activity;
    }

    public void registerRemoteControlClient(PoChromeCastData castData) {
        unregisterRemoteControlClient();
        mSession = new MediaSession(mActivity, "DocCast");
        mSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, castData == null ? null : castData.fileName)
                .build());
        mSession.setActive(true);
    }

    public void unregisterRemoteControlClient() {
        if (mSession != null) {
            mSession.setActive(false);
            mSession.release();
            mSession = null;
        }
    }
}
