package com.privenex.googleservice.chromecast;

import android.content.Context;

import com.google.sample.castcompanionlibrary.cast.DataCastManager;
import com.google.sample.castcompanionlibrary.cast.callbacks.IDataCastConsumer;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.io.IOException;

/**
 * Process-wide wrapper around one PoDataCastManager; most methods dereference mDataCastMgr, so
 * getDataCastManager must run first.
 */
public class PoChromeCastManager {

	private static PoChromeCastManager m_oPoChromeCastManager;
	/**
	 * Static, so the cast manager outlives activities; the context is refreshed on each
	 * getDataCastManager call.
	 */
	static PoDataCastManager mDataCastMgr;
	
	private boolean mIsCastPresent;
	
	
	/**
	 * Double-checked lazy singleton; the lock is taken on the PoLinkHttpInterface class object.
	 */
	public static PoChromeCastManager getInstance()
	{
        if (m_oPoChromeCastManager == null)
        {
            synchronized(PoLinkHttpInterface.class)
            {
                if (m_oPoChromeCastManager == null)
                {
                    m_oPoChromeCastManager = new PoChromeCastManager();
                }
            }
        }
        
        return m_oPoChromeCastManager;
	}

	/**
	 * Creates the cast manager only once, choosing the verify app id when the server type is
	 * either verify server, otherwise the release app id.
	 */
	public DataCastManager getDataCastManager(Context ctx) {
		if (mDataCastMgr == null) {
		    String appID = (HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.VERIFY_SERVER || HttpCommonContext.getServerType() == HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) ? 
		            PoChromeCastDefine.VERRIFY_APP_ID : PoChromeCastDefine.APP_ID;
			mDataCastMgr = PoDataCastManager.initialize(ctx,
					appID, PoChromeCastDefine.NAMESPACE);
			mDataCastMgr.enableFeatures(7);
			mDataCastMgr.setStopOnDisconnect(PoChromeCastDefine.STOP_ON_DISCONNECT);
			// Internal consumer that only records availability so isCastPresent can answer without
			// a UI consumer.
			mDataCastMgr.addDataCastConsumer(new PoDataCastConsumer() {
		        @Override
		        public void onCastAvailabilityChanged(boolean castPresent) {
		            mIsCastPresent = castPresent;
		        }
			});
		}
		
		// Runs on every call, so the manager always holds the latest caller's context.
		mDataCastMgr.setContext(ctx);
		return mDataCastMgr;
	}
	
	/**
	 * False until the cast manager exists, rather than throwing.
	 */
	public boolean isConnected(){
		return (mDataCastMgr == null ) ?  false : mDataCastMgr.isConnected();
	}
	
	public boolean isCastPresent() {
	    return mIsCastPresent;
	}
	
	/**
     * Causes a reconnection if possible to a previously selected CastDevice. If
     * there is a previous CastDevice, and we are not already connected or
     * connecting to it, and we can discover such a device, and we can retrieve
     * the SessionID from the preferences, we attempt to make a connection to
     * the Chromecast device.
     *
     * @param context pass the current foreground activity's context
     * @param showVolumeDialog whether to show the Volume Adjustment dialog or
     * not
     * @param retryTimeoutInSeconds The time in seconds that you want this
     * method to be repeated after the first call has finished. E.g. if this
     * number is 10 seconds, then the first call to this method is successful,
     * but after 3 seconds, connection is lost. We keep trying for another 7
     * seconds to reconnect using the same session.
     */
	public void reconnectSessionIfPossible(Context context, boolean showVolumeDialog,
	    int retryTimeoutInSeconds) {
		if( mDataCastMgr != null){
			mDataCastMgr.reconnectSessionIfPossible(context, showVolumeDialog, retryTimeoutInSeconds);
		}	    
	}
	
    /**
     * Returns the friendly name of the Chromecast device that we are currently
     * connected to. If we are in disconnected state, this will return
     * <code>null</code>.
     */
	public final String getDeviceName() {
	    // Throws if getDataCastManager was never called.
	    return mDataCastMgr.getDeviceName();
	}
	
    public void disconnect(){
        mDataCastMgr.disconnect();
    }
	
    /**
     * Determines, based on some heuristics, if we should consider attempting to
     * recreate a session. If any of the following conditions is true, this will
     * return <code>false</code>:
     * <ul>
     * <li>The device is not CAST-capable</li>
     * <li>We have not ever been connected to a CAST device in the past</li>
     * <li>We have never launched our app on the CAST device (if we are in a
     * reconnecting state, we will assume that our app was launched</li>
     * </ul>
     */
    public final boolean canConsiderSessionRecovery(Context context) {
    	return (mDataCastMgr == null ) ?  false : mDataCastMgr.canConsiderSessionRecovery(context);
    }
    
    
    /**
     * Checks to see if the client selected an option to use notifications and also has a valid and
     * connected ChromeCast session
     */
    public boolean startNotificationService() {
        return mDataCastMgr.startNotificationService();
    }

    /**
     * Stops the running notification service
     */
    public void stopNotificationService() {
        mDataCastMgr.stopNotificationService();
   }
	
    public int getDocCastStatus(){
        return mDataCastMgr.getDocCastStatus();
    }
    
  /**
  * Increments the activity count of the activity that is currently hosting
  * the ChromeCast UI. This is necessary in order to stop ChromeCast app
  * discovery. Without doing so, the discover thread will be using some
  * resources (even in the background), which could drain the battery. The
  * issue is that we need to be able to continue discovery and auto-reconnect
  * attempts even while the VideoCastController is invisible. In order to do
  * this balance, we require the hosting activity that is displaying the UI
  * widgets, which are part of VideoCastControllerFragment, to inform this
  * class that the widget is visible to the user (or not). <em>Use this method
  * when the activity becomes visible, and use {@link #decrementUiCounter()}
  * in its <code>onPause()</code></em>. Must be called from the UI thread.
  */
 public synchronized void incrementUiCounter() {
     mDataCastMgr.incrementUiCounter();
 }

 /**
  * Decrements the activity count of the activity that is currently hosting
  * the ChromeCast UI. This is necessary in order to stop ChromeCast app
  * discovery. Without doing so, the discover thread will be using some
  * resources (even in the background), which could drain the battery.See
  * {@link #incrementUiCounter()} for details. Calling this method does
  * <b>not</b> mean that we destroy the UI widgets; it simply tells the
  * {@link DataCastManager} class that these widgets are not visible to the
  * user.
  */
 public synchronized void decrementUiCounter() {
     mDataCastMgr.decrementUiCounter();
 }
 
    /* 문서 Open 요청을 보낸다.*/
    public void requestDocOpen(String docUrl, String docName){
        // Message is sent before the cast status is marked started, even if sending failed, since
        // send errors are swallowed.
        String msg = PoChromeCastDefine.ChromeMessageType.CC_DOC_OPEN_PREFIX_MSG + docUrl + "?" + docName;
        sendMessageToReceiver(msg);
        mDataCastMgr.onDocCastStart();
    }
    
    public void requestSheetOpen(String DocUrl, String docName){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_SHEET_OPEN_PREFIX_MSG + DocUrl + "?" + docName;
        sendMessageToReceiver(msg);
        mDataCastMgr.onDocCastStart();
    }
    
    public void requestSlideOpen(String DocUrl, String docName){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_SLIDE_OPEN_PREFIX_MSG + DocUrl + "?" + docName;
        sendMessageToReceiver(msg);
        mDataCastMgr.onDocCastStart();
    }
    
    /* Scroll을 요청한다 */
    public void requestScroll(int nScollType){
        // Only the four single directions map to messages; combined or other values leave msg null
        // and that null is still passed on.
        String msg = null;
        switch(nScollType){
            case PoChromeCastDefine.ChromeScrollType.UP:
                msg = PoChromeCastDefine.ChromeMessageType.CC_SCROLL_UP_MSG;
                break;
            case PoChromeCastDefine.ChromeScrollType.DOWN:
                msg = PoChromeCastDefine.ChromeMessageType.CC_SCROLL_DOWN_MSG;
                break;
            case PoChromeCastDefine.ChromeScrollType.LEFT:
                msg = PoChromeCastDefine.ChromeMessageType.CC_SCROLL_LEFT_MSG;
                break;
            case PoChromeCastDefine.ChromeScrollType.RIGHT:
                msg = PoChromeCastDefine.ChromeMessageType.CC_SCROLL_RIGHT_MSG;
                break;
        }
        sendMessageToReceiver(msg);
    }
    
    public void requestDynamicScroll(int MoveX, int MoveY){        
    	String msg = PoChromeCastDefine.ChromeMessageType.CC_SCROLL_DYNAMIC
    					+ MoveX 
    					+ ":" 
    					+ MoveY;
    	
		sendMessageToReceiver(msg);
    }
    
    public void requestZoomIn(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_ZOOM_IN_MSG;
        sendMessageToReceiver(msg);
    }
    
    public void requestZoomOut(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_ZOOM_OUT_MSG;
        sendMessageToReceiver(msg);
    }
    public void requestZoomRate(int nZoomRate){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_ZOOM_RATE+nZoomRate;
        sendMessageToReceiver(msg);
    }    

    @Deprecated
    public void requestMovePage(int nPage){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_MOVE_PAGE+nPage;
        sendMessageToReceiver(msg);
    }
    
    @Deprecated
    public void requestPrevSheet(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_PREV_SHEET;
        sendMessageToReceiver(msg);
    }
    
    @Deprecated
    public void requestNextSheet(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_NEXT_SHEET;
        sendMessageToReceiver(msg);
    }
    
    @Deprecated
    public void requestPrevSlide(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_PREV_SLIDE;
        sendMessageToReceiver(msg);
    }
    
    @Deprecated
    public void requestNextSlide(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_NEXT_SLIDE;
        sendMessageToReceiver(msg);
    }
    
    public void requestPrevPage(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_PREV_PAGE;
        sendMessageToReceiver(msg);
    }
    
    public void requestNextPage(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_NEXT_PAGE;
        sendMessageToReceiver(msg);
    }
    
    
    /**
     * Marks the document cast finished after sending, whether or not the send succeeded.
     */
    public void requestCloseDoc(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_CLOSE_DOC;
        sendMessageToReceiver(msg);
        mDataCastMgr.onDocCastFinish();
        
    }
    
    public void requestCurrentDocInfo(){
        String msg = PoChromeCastDefine.ChromeMessageType.CC_CURRENT_DOC_INFO;
        sendMessageToReceiver(msg);
    }
     
    public void addDataCastConsumer(IDataCastConsumer listener){
        mDataCastMgr.addDataCastConsumer(listener);
    }
    
    public void removeDataCastConsumer(IDataCastConsumer listener){
        mDataCastMgr.removeDataCastConsumer(listener);
    }
    

    /**
     * All send failures, including no connection, are only printed; callers get no signal that a
     * message was lost.
     */
    private void sendMessageToReceiver(String msg) {
        try {
            mDataCastMgr.sendDataMessage(msg, PoChromeCastDefine.NAMESPACE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }

    }
}
