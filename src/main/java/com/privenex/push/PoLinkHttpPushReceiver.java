package com.privenex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Receives push broadcasts and forwards the parsed data to one listener.
 */
public class PoLinkHttpPushReceiver extends BroadcastReceiver {

	private PoLinkHttpPushReceiverListener m_oReceiverListener;
	protected Context m_oContext = null;

	/**
	 * Push Receiver 를 위한 IntentFilter 를 얻어낸다.<br>
	 * 
	 * @return IntentFilter
	 */
	public IntentFilter getIntentFilter()
	{
		return new IntentFilter(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER);
	}
	
	public interface PoLinkHttpPushReceiverObservable{
		void addListener(PoLinkHttpPushReceiverListener a_oPoLinkHttpPushReceiverListener);
		void removeListener(PoLinkHttpPushReceiverListener a_oPoLinkHttpPushReceiverListener);
	}
	
	public interface PoLinkHttpPushReceiverListener{
		void onPoLinkPushReceived(PoLinkHttpPushData pushData);
	}
	
	/**
	 * Push 를 수신 받기 위한 Event Handler 를 설정한다.<br>
	 * 
	 * @param PushReceiverListener
	 */
	public void setReceiveListener(PoLinkHttpPushReceiverListener PushReceiverListener)
	{
		// Only one listener is held; a later call replaces the earlier one, and null stops
		// delivery.
		m_oReceiverListener = PushReceiverListener;
	}

	/**
	 * * Push 를 받게 되면 Bundle 타입으로 Push Data 를 전달 받는다.<br>
	 * 
	 * @param context
	 * @param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// getAction() may be null for an explicit intent, which makes this call throw.
		if(intent.getAction().equals(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER))
		{
			// If the intent has no "pushextra" bundle, conversion receives null and throws.
			Bundle extras = intent.getBundleExtra("pushextra");
			PoLinkHttpPushData poPushData = PoLinkPushUtil.convertPushDataToPoPushData(extras);

			if(m_oReceiverListener != null)
				m_oReceiverListener.onPoLinkPushReceived(poPushData);			

			// Tells PoLinkPushIntentService that the app is running and took the push, so it does
			// not post a notification of its own.
			context.sendBroadcast(new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_WAKEN_RECEIVER));
		}
	}
}
