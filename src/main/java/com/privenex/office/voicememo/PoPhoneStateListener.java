/*
 * Adapts the telephony call-state callback to the narrower PhoneStateCheckListener, passing on
 * only the call state and dropping the incoming number.
 */
package com.privenex.office.voicememo;

import android.telephony.PhoneStateListener;

public class PoPhoneStateListener extends PhoneStateListener {

	public interface PhoneStateCheckListener {
		abstract void onCallStateChanged(int state);
	}
	
	private PhoneStateCheckListener mListener = null;
	
	public PoPhoneStateListener(PhoneStateCheckListener Listener) {
		mListener = Listener;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		
		// With no listener given, the forwarding step does nothing.
		if(mListener != null)
			mListener.onCallStateChanged(state);
	}
}
