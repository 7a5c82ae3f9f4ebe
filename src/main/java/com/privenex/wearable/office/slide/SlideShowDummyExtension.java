/*
 * No-op SlideShowControlSkeleton: every connection and send method has an empty body, so it sends
 * nothing and never calls the stored RemoteListener.
 */
package com.privenex.wearable.office.slide;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class SlideShowDummyExtension extends SlideShowControlSkeleton {

    public SlideShowDummyExtension(Activity context, RemoteListener remoteListener) {
        super(context, remoteListener);
    }

    @Override
    public void connect() {

    }
    public void diconnect()
    {

    }


    public void sendNotification(String action, String page) {

    }
    public void sendFinalization() {

    }
    public void sendCurrentInfo(int pageCount, int currentPageNum) {

    }
    public void sendVideoInfo(int pageCount, int pageNum, ArrayList<Bitmap> bitmaps) {

    }
    public void notifyPlayingState(boolean playState, int pageNumber, int videoNumber) {

    }
}
