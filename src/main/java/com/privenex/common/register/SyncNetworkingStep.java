package com.privenex.common.register;

import com.privenex.common.util.CMLog;

/**
 * Monitor used by a network thread to wake a thread waiting for a step to finish.
 */
public class SyncNetworkingStep {

	public boolean  bEndFromThread = false;	
	public synchronized void waitTurn() {
		try {
			// notify without a set condition is lost if it comes before wait, so the caller may
			// block forever.
			wait();
		} catch (InterruptedException e) {
			CMLog.i("< UpdateStep >", e.getMessage());
		}
	}
	
	public synchronized void waitTurn(long timemil) {
		try {
			wait(timemil);
		} catch (InterruptedException e) {
		}
	}
	
    /**
     * notify wakes only one waiting thread.
     */
    public synchronized void yourTurn(boolean isEndOfThread) {
    	bEndFromThread = isEndOfThread;
        notify();
    }	
	
}
