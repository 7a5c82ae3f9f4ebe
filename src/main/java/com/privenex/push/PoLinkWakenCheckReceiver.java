/*
 * Listens for the waken broadcast that PoLinkHttpPushReceiver sends after handing a push to the
 * running app. It records receipt in a static flag and notifies an optional listener.
 */
package com.privenex.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PoLinkWakenCheckReceiver extends BroadcastReceiver {

	private onPoLinkWakenListener m_onPoLinkWakenListener;
	protected Context m_oContext = null;

	/**
	 * Static, so it is shared by every instance. This class only ever sets it to true.
	 */
	public static boolean m_isWakenReceived = false;

	public void setonPoLinkWakenListener(onPoLinkWakenListener a_onPoLinkWakenListener)
	{
		m_onPoLinkWakenListener = a_onPoLinkWakenListener;
	}
	
	/**
	 * Push Receiver 를 위한 IntentFilter 를 얻어낸다.<br>
	 * 
	 * @return IntentFilter
	 */
	public IntentFilter getIntentFilter()
	{
		return new IntentFilter(PushServiceDefine.PushServiceConstants.PO_LINK_WAKEN_RECEIVER);
	}
	
	public interface onPoLinkWakenListener {
		void onPoLinkWaken();	
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equals(PushServiceDefine.PushServiceConstants.PO_LINK_WAKEN_RECEIVER))
		{
			m_isWakenReceived = true;
			
			// The flag is set even when no listener is attached.
			if(m_onPoLinkWakenListener != null)
			m_onPoLinkWakenListener.onPoLinkWaken();
		}
	}
}
