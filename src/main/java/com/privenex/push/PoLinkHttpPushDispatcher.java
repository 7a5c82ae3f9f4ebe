/*
 * Fans one push out to any number of subscribers. It is itself a listener, so a single receiver
 * can feed it while many listeners attach through addListener.
 */
package com.privenex.push;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener;
import com.privenex.push.PoLinkHttpPushReceiver.PoLinkHttpPushReceiverObservable;

import java.util.ArrayList;

public class PoLinkHttpPushDispatcher implements PoLinkHttpPushReceiverListener, PoLinkHttpPushReceiverObservable{
	
	/**
	 * Kept in registration order. Adding a listener twice keeps both entries, each is called, and
	 * remove drops only the first one.
	 */
	ArrayList<PoLinkHttpPushReceiverListener> m_oSubPushReceiver;
	public PoLinkHttpPushDispatcher() {
		m_oSubPushReceiver = new ArrayList<PoLinkHttpPushReceiverListener>();
	}

	@Override
	public void addListener(PoLinkHttpPushReceiverListener a_oPoLinkHttpPushReceiverListener) {
		m_oSubPushReceiver.add(a_oPoLinkHttpPushReceiverListener);
	}
	@Override
	public void removeListener(PoLinkHttpPushReceiverListener a_oPoLinkHttpPushReceiverListener) {
		m_oSubPushReceiver.remove(a_oPoLinkHttpPushReceiverListener);
	}

	@Override
	public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {
		
		// A push is dropped while no account is logged in, or when the data or its type is null.
		// Listeners therefore only see pushes that have a type.
		if(!(PoLinkHttpInterface.getInstance().IHttpAccountIsLogin())) {
			return;
		}
		
		if(pushData == null)
		{
			return;
		}
		
		if(pushData.pushType == null)
		{
			return;
		}

		for(PoLinkHttpPushReceiverListener oPushListener : m_oSubPushReceiver) {
			oPushListener.onPoLinkPushReceived(pushData);
		}
	}

}
