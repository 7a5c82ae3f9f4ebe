package com.privenex.common.register;

import com.privenex.common.util.CMLog;

/**
 * Monitor used by a network thread to wake a thread waiting for a step to finish.
 */
public class SyncNetworkingStep {

	public boolean  bEndFromThread = false;	
	private boolean bTurnGiven = false;
	public synchronized void waitTurn() {
		try {
			// Wait until yourTurn has set the condition; a notify that comes before wait
			// is kept in the flag.
			while (!bTurnGiven) {
				wait();
			}
			bTurnGiven = false;
		} catch (InterruptedException e) {
			CMLog.i("< UpdateStep >", e.getMessage());
		}
	}
	
	public synchronized void waitTurn(long timemil) {
		try {
			wait(timemil);
			bTurnGiven = false;
		} catch (InterruptedException e) {
		}
	}
	
    /**
     * notify wakes only one waiting thread.
     */
    public synchronized void yourTurn(boolean isEndOfThread) {
    	bEndFromThread = isEndOfThread;
    	bTurnGiven = true;
        notify();
    }	
	
}
