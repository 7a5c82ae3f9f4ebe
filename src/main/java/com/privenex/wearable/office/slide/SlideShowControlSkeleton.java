/*
 * Abstract base for a slide-show remote link. It holds the Activity and a RemoteListener, and
 * subclasses supply connecting, disconnecting and sending notifications, finalization, page
 * counts, video bitmaps and playing state. RemoteListener declares the callbacks for messages,
 * actions, video playback and connection coming back.
 */
package com.privenex.wearable.office.slide;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

public abstract class SlideShowControlSkeleton {

    protected Activity                          context;
    protected RemoteListener                    remoteListener;


    public SlideShowControlSkeleton(Activity context, RemoteListener remoteListener)
    {
        this.context = context;
        this.remoteListener = remoteListener;
    }

    public abstract void connect();
    public abstract void diconnect();
    /**
     * Replaces the listener given to the constructor.
     */
    public void setRemoteSlideShowStubListener(RemoteListener remoteListener)
    {
        this.remoteListener = remoteListener;
    }


    public abstract void sendNotification(String action, String page);
    public abstract void sendFinalization();
    public abstract void sendCurrentInfo(int pageCount, int currentPageNum);
    public abstract void sendVideoInfo(int pageCount, int currentPageNum, ArrayList<Bitmap> bitmaps);

    public abstract void notifyPlayingState(boolean playState, int pageNumber, int videoNumber);


    public interface RemoteListener {
        void onMessageR(String message);
        void onReuestedPageListInfo(String action);
        void onCurrentPageInfoReuest(String action);
        void onAction(String action);
        void onPlayVideo(int pageNumber, boolean playState, int videoNumber);
        void onConnected();
        void onUpdatedSomething(String action);
    }
}
