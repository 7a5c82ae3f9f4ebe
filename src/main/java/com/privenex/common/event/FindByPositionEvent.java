/*
 * Relays each received broadcast, with its context and intent, to the single registered listener;
 * broadcasts that arrive while no listener is set are dropped.
 */
package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FindByPositionEvent extends BroadcastReceiver {
	
	public static final String LG_SELECT_FILE = "filepath";
	
    private FindByPositionListener listener;

    public void setFindByPositionListener(FindByPositionListener findByPosition) {
    	this.listener = findByPosition;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
    	if(this.listener != null){
    		this.listener.isFindByPositionAction(context, intent);
    	}
    }
};
